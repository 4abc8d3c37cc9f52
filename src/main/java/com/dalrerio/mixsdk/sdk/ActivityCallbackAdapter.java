/*
 * A base class of empty lifecycle hooks. EaglePlatform forwards host activity events to the
 * instance registered through EagleSDK.setActivityCallback, and EagleSDK.init calls onCreate, so a
 * subclass overrides only the events it needs.
 */
package com.dalrerio.mixsdk.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Host activity callbacks a channel can register with EagleSDK. Every method does nothing here.
 */
public class ActivityCallbackAdapter {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * perms and grantResults arrive unchanged from EaglePlatform.onRequestPermissionResult.
     */
    public void onRequestPermissionResult(int requestCode, String[] perms, int[] grantResults) {
    }
}
