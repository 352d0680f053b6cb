package com.fenteza.thetower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsResult;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Does Unity's part and no more: makes an Activity the current one and calls the plug-in as the
 * game's scripts would, with the game object's name and the input given by -D properties
 * (-Dcase for checkFakeAgeSignals; else -Dstatus, -Dlower, -Dupper or -Derror for what Play's
 * stand-in answers to checkAgeSignals). The answers print as they reach the game object.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAgeSignalsManagerFactory.class,
        instrumentedPackages = "com.google.android.play.agesignals.AgeSignalsManagerFactory")
public class AgeSignalsExample {

    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        String object = System.getProperty("object", "AgeSignals");
        if (System.getProperty("case") != null) {
            AgeSignalsPlugin.checkFakeAgeSignals(object, Integer.getInteger("case"));
        } else {
            if (System.getProperty("error") != null) {
                ShadowAgeSignalsManagerFactory.manager.setNextAgeSignalsException(
                        new AgeSignalsException(Integer.getInteger("error")));
            } else {
                ShadowAgeSignalsManagerFactory.manager.setNextAgeSignalsResult(AgeSignalsResult.builder()
                        .setUserStatus(Integer.getInteger("status"))
                        .setAgeLower(Integer.getInteger("lower"))
                        .setAgeUpper(Integer.getInteger("upper"))
                        .build());
            }
            AgeSignalsPlugin.checkAgeSignals(object);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
