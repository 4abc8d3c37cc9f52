/*
 * Forwards the host activity's lifecycle callbacks to the QuickSDK singleton, always passing the
 * context held by EagleSDK. It also continues a pending init or login once a permission result
 * arrives. For the request codes requestCode_i and requestCode_b, a result either calls
 * QuickSDKManager init or User login, or reports an error code through EagleSDK.onResult. EagleSDK
 * must already hold a context before these callbacks run, since most of them dereference it.
 */
package com.dalrerio.mixsdk.sdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.dalrerio.mixsdk.sdk.log.Log;
import com.quicksdk.Sdk;
import com.quicksdk.User;

public class ActivityAdapter extends ActivityCallbackAdapter {
    private static ActivityAdapter instance;

    /**
     * Created on first call, and every later call returns that same instance.
     */
    public static ActivityAdapter getInstance() {
        if (instance == null) {
            instance = new ActivityAdapter();
        }
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to QuickSDK first, whatever its request code, and only then is checked
        // here.
        Sdk.getInstance().onActivityResult(EagleSDK.getInstance().getContext(), requestCode, resultCode, data);
        switch (requestCode) {
            case QuickSDKManager.requestCode_b:
                // Settings.canDrawOverlays exists only from API 23, so on older versions this case
                // does nothing and login is not retried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(EagleSDK.getInstance().getContext())) {
                        User.getInstance().login(EagleSDK.getInstance().getContext());
                    } else {
                        // Code 5 means the user came back from the overlay settings screen without
                        // granting the permission.
                        EagleSDK.getInstance().onResult(5, "login no permission");
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        writeLog("EagleQuickSDK, onCreate：" + EagleSDK.getInstance().getContext().getClass().getSimpleName());
        Sdk.getInstance().onCreate(EagleSDK.getInstance().getContext());
        // Calling onStart here means QuickSDK receives a start notification right after create.
        onStart();
    }

    /**
     * Messages are logged at error level even though they only trace the lifecycle.
     */
    private void writeLog(String message) {
        Log.e("EagleSDK", message);
    }

    @Override
    public void onStart() {
        writeLog("EagleQuickSDK, onStart：" + EagleSDK.getInstance().getContext().getClass().getSimpleName());
        Sdk.getInstance().onStart(EagleSDK.getInstance().getContext());
    }

    @Override
    public void onPause() {
        writeLog("EagleQuickSDK, onPause：" + EagleSDK.getInstance().getContext().getClass().getSimpleName());
        Sdk.getInstance().onPause(EagleSDK.getInstance().getContext());
    }

    @Override
    public void onResume() {
        writeLog("EagleQuickSDK, onResume：" + EagleSDK.getInstance().getContext().getClass().getSimpleName());
        Sdk.getInstance().onResume(EagleSDK.getInstance().getContext());
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        Sdk.getInstance().onNewIntent(newIntent);
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(EagleSDK.getInstance().getContext());
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(EagleSDK.getInstance().getContext());
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(EagleSDK.getInstance().getContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] perms, int[] grantResults) {
        writeLog("EagleQuickSDK, onRequestPermissionResult：" + EagleSDK.getInstance().getContext().getClass().getSimpleName());
        writeLog("EagleQuickSDK, onRequestPermissionResult：requestCode " + requestCode);

        // An interrupted permission request delivers empty results, treated as denied
        switch (requestCode) {
            case QuickSDKManager.requestCode_i:
                // Only the first entry of grantResults is checked, so this assumes a single
                // permission was requested under this code.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    QuickSDKManager.getInstance().init();
                } else {
                    // Code 2 means a denied or interrupted permission request and is also reported
                    // for a denied login request.
                    EagleSDK.getInstance().onResult(2, "no permission with init");
                }
                break;
            // A granted runtime permission for this code starts login directly, the same step the
            // overlay check in onActivityResult leads to.
            case QuickSDKManager.requestCode_b:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    User.getInstance().login(EagleSDK.getInstance().getContext());
                } else {
                    EagleSDK.getInstance().onResult(2, "no permission with login");
                }
                break;
        }
    }
}
