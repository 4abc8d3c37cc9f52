/*
 * Exposes the QuickSDK channel through the EagleUserAdapter interface, delegating each user call
 * to the QuickSDKManager singleton.
 */
package com.dalrerio.mixsdk.sdk;

import com.dalrerio.mixsdk.sdk.utils.Arrays;

public class QuickUser extends EagleUserAdapter {

    /**
     * Building this object creates the manager and starts initialization, possibly after a
     * permission prompt.
     */
    public QuickUser() {
        QuickSDKManager.getInstance().readInit();
    }

    private String[] supportedMethods = {"login", "exit", "logout", "submitExtraData"};

    @Override
    public void login() {
        QuickSDKManager.getInstance().login();
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        QuickSDKManager.getInstance().submitExtraData(userExtraData);
    }

    @Override
    public void logout() {
        QuickSDKManager.getInstance().logout();
    }

    @Override
    public void exit() {
        QuickSDKManager.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }
}
