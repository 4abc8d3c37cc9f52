package com.dalrerio.mixsdk.sdk;

import android.os.Bundle;

/**
 * The SDK settings, read from the application's manifest meta-data.
 */
public class SDKParams {
    private Bundle data;

    public SDKParams(Bundle data) {
        this.data = data;
    }

    /**
     * Any value as text, e.g. the int 12 gives "12". Null when the key is absent.
     */
    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * True for a boolean true or the text "true".
     */
    public boolean getBoolean(String key) {
        Object value = data.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return "true".equals(value);
    }

    /**
     * 0 when the key is absent or not a number.
     */
    public int getInt(String key) {
        Object value = data.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return 0;
    }
}
