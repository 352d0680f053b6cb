package com.fenteza.thetower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsResult;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAgeSignalsManagerFactory.class,
        instrumentedPackages = "com.google.android.play.agesignals.AgeSignalsManagerFactory")
public class AgeSignalsPluginTest {
    /**
     * Kept so tearDown can put the real output back; otherwise later tests would print into this
     * buffer.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Autoflush makes each println land in the buffer at once.
        System.setOut(new PrintStream(sent, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    /** What reaches the game object once the main looper has run. */
    private String received() {
        shadowOf(Looper.getMainLooper()).idle();
        // Trimming drops the line separator that println adds.
        String message = sent.toString().trim();
        // Reset so the next check sees only its own message.
        sent.reset();
        return message;
    }

    private String check(Integer status, Integer lower, Integer upper) {
        ShadowAgeSignalsManagerFactory.manager.setNextAgeSignalsResult(AgeSignalsResult.builder()
                .setUserStatus(status).setAgeLower(lower).setAgeUpper(upper).build());
        AgeSignalsPlugin.checkAgeSignals("Game");
        return received();
    }

    @Test
    public void checkAgeSignalsSendsStatusAndBounds() {
        assertEquals("UnitySendMessage(Game, OnAgeSignalsResult, SUPERVISED,13,17)", check(1, 13, 17));
        // Null bounds are sent as -1, as the last three cases show; a null status is sent as null,
        // and status 9 is sent as its number.
        assertEquals("UnitySendMessage(Game, OnAgeSignalsResult, DECLARED,-1,-1)", check(5, null, null));
        assertEquals("UnitySendMessage(Game, OnAgeSignalsResult, null,-1,-1)", check(null, null, null));
        assertEquals("UnitySendMessage(Game, OnAgeSignalsResult, 9,18,-1)", check(9, 18, null));
    }

    @Test
    public void checkAgeSignalsReportsErrors() {
        AgeSignalsException error = new AgeSignalsException(-3);
        ShadowAgeSignalsManagerFactory.manager.setNextAgeSignalsException(error);
        AgeSignalsPlugin.checkAgeSignals("Game");
        assertEquals("UnitySendMessage(Game, OnAgeSignalsError, " + error.getMessage() + ")", received());

        // With no current Activity, the plug-in reports no_activity rather than an answer from the
        // fake manager.
        UnityPlayer.currentActivity = null;
        AgeSignalsPlugin.checkAgeSignals("Game");
        assertEquals("UnitySendMessage(Game, OnAgeSignalsError, no_activity)", received());
    }

    @Test
    public void checkFakeAgeSignalsSendsTheCaseAnswer() {
        // Each case number picks a canned answer; case 7 is sent as an error to
        // OnAgeSignalsTestError.
        AgeSignalsPlugin.checkFakeAgeSignals("Game", 2);
        assertEquals("UnitySendMessage(Game, OnAgeSignalsTestResult, DECLARED,13,15)", received());
        AgeSignalsPlugin.checkFakeAgeSignals("Game", 7);
        assertEquals("UnitySendMessage(Game, OnAgeSignalsTestError, NETWORK_ERROR(-3))", received());
        AgeSignalsPlugin.checkFakeAgeSignals("Game", 12);
        assertEquals("UnitySendMessage(Game, OnAgeSignalsTestResult, VERIFIED,18,-1)", received());
    }
}
