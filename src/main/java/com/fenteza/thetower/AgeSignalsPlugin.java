/*
 * Connects Unity script code to the Play age signals service and reports back through
 * UnityPlayer.UnitySendMessage to the GameObject named by callbackObject. A real check runs
 * asynchronously; on success sendResult and statusName turn the result into a "status,lower,upper"
 * string for OnAgeSignalsResult, and failures go to OnAgeSignalsError. checkFakeAgeSignals sends
 * strings of the same shape to separate test callbacks.
 */
package com.fenteza.thetower;

import android.app.Activity;

import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;
import com.google.android.play.agesignals.model.AgeSignalsVerificationStatus;
import com.unity3d.player.UnityPlayer;

public class AgeSignalsPlugin {

    public static void checkAgeSignals(final String callbackObject) {
        Activity activity = UnityPlayer.currentActivity;
        // Without a current activity no request is made; Unity gets "no_activity" at once instead
        // of waiting for a callback.
        if (activity == null) {
            UnityPlayer.UnitySendMessage(callbackObject, "OnAgeSignalsError", "no_activity");
            return;
        }

        // The method returns before either listener runs. A failure whose message is null is
        // reported as "unknown_error".
        AgeSignalsManagerFactory.create(activity).checkAgeSignals(AgeSignalsRequest.builder().build())
            .addOnSuccessListener(result -> sendResult(callbackObject, result))
            .addOnFailureListener(e -> UnityPlayer.UnitySendMessage(callbackObject,
                "OnAgeSignalsError", e.getMessage() != null ? e.getMessage() : "unknown_error"));
    }

    // Sends hardcoded test results without querying the age signals service
    public static void checkFakeAgeSignals(String callbackObject, int testCase) {
        String result;
        // Case 7 sends to OnAgeSignalsTestError and returns before the result message. Any
        // unlisted value, such as 0 or 8, falls to the default.
        switch (testCase) {
            case 1: result = "SUPERVISED,13,17"; break;
            case 2: result = "DECLARED,13,15"; break;
            case 3: result = "SUPERVISED_APPROVAL_PENDING,13,17"; break;
            case 4: result = "SUPERVISED_APPROVAL_DENIED,13,17"; break;
            case 5: result = "UNKNOWN,-1,-1"; break;
            case 6: result = "null,-1,-1"; break;
            case 7: UnityPlayer.UnitySendMessage(callbackObject, "OnAgeSignalsTestError", "NETWORK_ERROR(-3)"); return;
            default: result = "VERIFIED,18,-1"; break;
        }
        UnityPlayer.UnitySendMessage(callbackObject, "OnAgeSignalsTestResult", result);
    }

    private static void sendResult(String callbackObject, AgeSignalsResult result) {
        String userStatus = statusName(result.userStatus());
        // Missing bounds become -1, so SUPERVISED with lower 13 and no upper gives
        // "SUPERVISED,13,-1".
        int lower = result.ageLower() != null ? result.ageLower() : -1;
        int upper = result.ageUpper() != null ? result.ageUpper() : -1;
        UnityPlayer.UnitySendMessage(callbackObject, "OnAgeSignalsResult", userStatus + "," + lower + "," + upper);
    }

    /**
     * A null status gives "null". An unmatched code is returned as its number in text.
     */
    private static String statusName(Integer status) {
        if (status == null) return "null";
        if (status == AgeSignalsVerificationStatus.VERIFIED) return "VERIFIED";
        if (status == AgeSignalsVerificationStatus.SUPERVISED) return "SUPERVISED";
        if (status == AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_PENDING) return "SUPERVISED_APPROVAL_PENDING";
        if (status == AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_DENIED) return "SUPERVISED_APPROVAL_DENIED";
        if (status == AgeSignalsVerificationStatus.UNKNOWN) return "UNKNOWN";
        if (status == AgeSignalsVerificationStatus.DECLARED) return "DECLARED";
        return String.valueOf(status);
    }
}
