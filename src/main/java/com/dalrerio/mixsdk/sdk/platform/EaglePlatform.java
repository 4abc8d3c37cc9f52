/*
 * Gives the game one singleton entry point into the SDK. Each user call looks up EagleSDK's user
 * adapter afresh and forwards to it, and each lifecycle call looks up the registered
 * ActivityCallbackAdapter the same way. pay stores the order number and listener in EagleSDK
 * before QuickSDKManager starts the payment. Before EagleSDK.init the adapter is null, so user
 * calls do nothing and both boolean queries answer false; the activity callback stays null until
 * setActivityCallback is called.
 */
package com.dalrerio.mixsdk.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dalrerio.mixsdk.sdk.ActivityCallbackAdapter;
import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.mixsdk.sdk.EagleUserAdapter;
import com.dalrerio.mixsdk.sdk.PayParams;
import com.dalrerio.mixsdk.sdk.QuickSDKManager;
import com.dalrerio.mixsdk.sdk.UserExtraData;
import com.dalrerio.mixsdk.sdk.impl.listeners.ISDKOrderIDListener;
import com.dalrerio.mixsdk.sdk.listeners.EagleBindMobileListener;

/**
 * What the game calls. User functions go to the channel's user adapter, lifecycle events to the
 * registered activity callback; before init there is neither, and the calls do nothing.
 */
public class EaglePlatform {
    /**
     * The class holds no other state; everything it forwards to lives in EagleSDK.
     */
    private static EaglePlatform instance;

    private EaglePlatform() {
    }

    public static EaglePlatform getInstance() {
        if (instance == null) {
            instance = new EaglePlatform();
        }
        return instance;
    }

    public void init(Activity activity, EagleInitListener listener) {
        // Reads the SDK params and creates the QuickUser adapter, so it must run before any user
        // function does anything.
        EagleSDK.getInstance().init(activity, listener);
    }

    private EagleUserAdapter user() {
        return EagleSDK.getInstance().getUserAdapter();
    }

    private ActivityCallbackAdapter callback() {
        return EagleSDK.getInstance().getActivityCallback();
    }

    /**
     * The activity argument is not passed on; the adapter's login takes none.
     */
    public void login(Activity activity) {
        if (user() != null) {
            user().login();
        }
    }

    public void logout() {
        if (user() != null) {
            user().logout();
        }
    }

    public void exitSDK() {
        if (user() != null) {
            user().exit();
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (user() != null) {
            user().submitExtraData(extraData);
        }
    }

    public boolean isSupportMethod(String methodName) {
        // False both before init and when the adapter does not support the method; the
        // EagleUserAdapter base answers false for every name.
        return user() != null && user().isSupportMethod(methodName);
    }

    public void switchLogin() {
        if (user() != null) {
            user().switchLogin();
        }
    }

    public void openBindMobilePage(Activity activity, String msg, EagleBindMobileListener listener) {
        if (user() != null) {
            user().openBindMobilePage(activity, msg, listener);
        }
    }

    public void openCustomerService(String serverId) {
        if (user() != null) {
            user().openCustomerService(serverId);
        }
    }

    public boolean isBindMobile() {
        return user() != null && user().isBindMobile();
    }

    /**
     * The listener hears the result of this pay, once.
     */
    public void pay(Activity activity, PayParams params, ISDKOrderIDListener listener) {
        // The listener is stored before the payment starts, so a result reported during
        // QuickSDKManager.pay still finds it. A second pay before the first result replaces the
        // stored pair, and the earlier listener then hears nothing.
        EagleSDK.getInstance().setPayListener(params.getOrderID(), listener);
        QuickSDKManager.getInstance().pay(params);
    }

    /**
     * ActivityCallbackAdapter also has onCreate and onBackPressed; EagleSDK.init calls onCreate,
     * and onBackPressed has no forwarder here.
     */
    public void onStart() {
        if (callback() != null) {
            callback().onStart();
        }
    }

    public void onRestart() {
        if (callback() != null) {
            callback().onRestart();
        }
    }

    public void onPause() {
        if (callback() != null) {
            callback().onPause();
        }
    }

    public void onResume() {
        if (callback() != null) {
            callback().onResume();
        }
    }

    public void onStop() {
        if (callback() != null) {
            callback().onStop();
        }
    }

    public void onDestroy() {
        if (callback() != null) {
            callback().onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback() != null) {
            callback().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (callback() != null) {
            callback().onNewIntent(intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (callback() != null) {
            callback().onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback() != null) {
            callback().onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
