/*
 * Shared harness for the Robolectric tests. reset puts SDK singletons and app flags back to their
 * process-start values. start then runs the launcher and builds the game activity from the intent
 * it started. unity and lastUnity read back what was sent to Unity.
 */
package com.BriroTia.qc;

import android.content.Intent;

import com.BriroTia.AndroidPatcher.LauncherActivity;
import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.gosdk.SDKUnityPlayerActivity;
import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.mixsdk.sdk.QuickSDKManager;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, and reads what Unity received.
 */
public final class TestApp {

    /**
     * Puts back the statics that a new process starts with: Robolectric keeps them between tests.
     */
    public static void reset() {
        set(EagleSDK.class, "instance", null);
        set(QuickSDKManager.class, "instance", null);
        set(QuickSDK.class, "instance", null);
        set(User.class, "instance", null);
        set(SDKUnityPlayerActivity.class, "isLogined", false);
        set(SDKUnityPlayerActivity.class, "isInitSuccess", false);
        set(MainActivity.class, "mAppStatus", MainActivity.STATUS_FORCE_KILLED);
        // currentActivity, isRestart and the payment test flag are static too and are cleared the
        // same way.
        MainActivity.currentActivity = null;
        LauncherActivity.isRestart = false;
        Payment.setPaysForTest(false);
    }

    /**
     * Launches LauncherActivity and then the game activity it asks for.
     */
    public static MainActivity start() {
        // Reset first, so each start behaves like a cold launch whatever earlier tests left.
        reset();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The game activity is built from the launcher's own intent, so any extras it sets reach
        // onCreate.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Every UnitySendMessage so far, as "gameObject.method message".
     */
    public static List<String> unity() {
        List<String> messages = new ArrayList<>();
        // Messages are read from the log under the tag "Unity", in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String lastUnity() {
        List<String> messages = unity();
        // Null when nothing has been sent.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Writes a static field by reflection, even a private one; a missing field fails the test as
     * an AssertionError.
     */
    private static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
