package com.fenteza.thetower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeSignalsPluginTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        System.setOut(new PrintStream(sent, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    /** What reaches the game object once the main looper has run. */
    private String received() {
        shadowOf(Looper.getMainLooper()).idle();
        String message = sent.toString().trim();
        sent.reset();
        return message;
    }

    @Test
    public void checkFakeAgeSignalsSendsTheCaseAnswer() {
        AgeSignalsPlugin.checkFakeAgeSignals("Game", 2);
        assertEquals("UnitySendMessage(Game, OnAgeSignalsTestResult, DECLARED,13,15)", received());
        AgeSignalsPlugin.checkFakeAgeSignals("Game", 7);
        assertEquals("UnitySendMessage(Game, OnAgeSignalsTestError, NETWORK_ERROR(-3))", received());
        AgeSignalsPlugin.checkFakeAgeSignals("Game", 12);
        assertEquals("UnitySendMessage(Game, OnAgeSignalsTestResult, VERIFIED,18,-1)", received());
    }
}
