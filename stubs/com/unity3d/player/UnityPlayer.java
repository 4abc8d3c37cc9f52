// Stand-in for Unity, the host engine (not rebuilt here): only what the project calls.
// Each UnitySendMessage is logged under the tag "Unity" as "gameObject.method message".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
