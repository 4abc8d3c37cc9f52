/*
 * Receives the outcome of openBindMobilePage as a code and text.
 */
package com.dalrerio.mixsdk.sdk.listeners;

public interface EagleBindMobileListener {

    void onResult(int code, String content);
}
