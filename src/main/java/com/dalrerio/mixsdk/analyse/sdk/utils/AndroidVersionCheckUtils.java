/*
 * A single static check of Build.VERSION.SDK_INT against a fixed API level.
 */
package com.dalrerio.mixsdk.analyse.sdk.utils;

import android.os.Build;

public class AndroidVersionCheckUtils {

    /**
     * True from Android 2.3 (API 9) on.
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
