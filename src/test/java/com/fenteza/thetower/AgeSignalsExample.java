package com.fenteza.thetower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part and no more: makes an Activity the current one and calls the plug-in as the
 * game's scripts would, with the game object's name and the input given by -D properties
 * (-Dcase for checkFakeAgeSignals). The answers print as they reach the game object.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeSignalsExample {

    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        String object = System.getProperty("object", "AgeSignals");
        AgeSignalsPlugin.checkFakeAgeSignals(object, Integer.getInteger("case"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
