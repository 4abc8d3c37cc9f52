package com.dalrerio.mixsdk.sdk;

import android.app.Activity;

import com.dalrerio.mixsdk.sdk.listeners.EagleBindMobileListener;

/**
 * User functions of a channel. The base supports nothing: every action does nothing and every
 * question answers false.
 */
public class EagleUserAdapter {

    public void login() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void switchLogin() {
    }

    public void openBindMobilePage(Activity activity, String msg, EagleBindMobileListener listener) {
    }

    public void openCustomerService(String serverId) {
    }

    public boolean isBindMobile() {
        return false;
    }
}
