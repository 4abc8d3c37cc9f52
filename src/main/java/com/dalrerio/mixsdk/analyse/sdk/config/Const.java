package com.dalrerio.mixsdk.analyse.sdk.config;

public class Const {
    /**
     * Log tag of the analyse module.
     */
    public static final String TAG = "EagleAnalyse";
}
