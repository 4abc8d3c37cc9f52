// Plain stand-in for QuickSDK, a channel sign-in and billing service that no package registry
// serves: only the members this project calls, in simple working code of our own.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

public class Sdk {
    private static Sdk instance;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /**
     * Succeeds when both the product code and key are given, and fails otherwise.
     */
    public void init(Activity activity, String productCode, String productKey) {
        InitNotifier notifier = QuickSDK.getInstance().getInitNotifier();
        if (notifier == null) {
            return;
        }
        if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey)) {
            notifier.onSuccess();
        } else {
            notifier.onFailed("product code or product key missing", "");
        }
    }

    public void exit(Activity activity) {
        ExitNotifier notifier = QuickSDK.getInstance().getExitNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
