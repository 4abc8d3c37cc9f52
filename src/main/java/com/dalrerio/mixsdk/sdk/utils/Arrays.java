package com.dalrerio.mixsdk.sdk.utils;

public class Arrays {

    /**
     * True when value equals one of the array's items. A null array contains nothing.
     */
    public static boolean contain(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
