package com.BriroTia.gosdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class Utils {

    /**
     * 0 when the key is absent or not an int.
     */
    public static int getApplicationMetaDataInt(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? 0 : metaData.getInt(key);
    }

    /**
     * The value as text, e.g. the int 12 gives "12". Null when the key is absent.
     */
    public static String getApplicationMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return null;
        }
        Object value = metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
