package com.dalrerio.mixsdk.analyse.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Helpers for the app's directory in external storage
 */
public class ExternalOverFroyoUtils {

    /**
     * With an empty uniqueName the result is the package directory itself.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = getExternalCacheDir(context).getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Obtains the app's directory in the external storage root, named after its package name
     *
     * @param context
     * @return external storage root + "/" + package name
     */
    public static File getExternalCacheDir(Context context) {
        // For package "com.example.app" this gives the external storage root followed by
        // "/com.example.app".
        String packageName = "/" + context.getPackageName();
        return new File(Environment.getExternalStorageDirectory().getPath() + packageName);
    }

    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        // When this version check fails, external storage is reported as removable.
        if (AndroidVersionCheckUtils.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

}
