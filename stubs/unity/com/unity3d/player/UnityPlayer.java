// Stand-in for the Unity engine's UnityPlayer, which no registry serves: it holds the current
// Activity and prints each message that Unity would deliver to a game object.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
