package com.dalrerio.mixsdk.sdk.log;

/**
 * The SDK's log, written to the Android log.
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
