/*
 * Drives MainActivity through permission results, activity results and lifecycle steps, and checks
 * what reaches the game. TestApp.lastUnity and TestApp.unity report the messages sent, and an
 * ActivityCallbackAdapter registered on EagleSDK records lifecycle calls. Request code 234 is the
 * one tied to sign-in, both for the phone-state permission and for the overlay settings result.
 * TestApp.reset after each test clears the shared app state.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.BriroTia.AndroidPatcher.LauncherActivity;
import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdapterTest {
    private static final String[] PHONE = {"android.permission.READ_PHONE_STATE"};

    @After
    public void reset() {
        TestApp.reset();
    }

    @Test
    public void grantedLoginPermissionSignsIn() {
        MainActivity game = TestApp.start();
        // A single granted result for request 234 is enough to run sign-in, which reports IsLogin
        // true.
        game.onRequestPermissionsResult(234, PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(TestApp.lastUnity(), TestApp.lastUnity().startsWith("SDKManager.OnLogin {\"IsLogin\":true"));
    }

    @Test
    public void deniedLoginPermissionFailsInitSoLoginDoesNothing() {
        MainActivity game = TestApp.start();
        // An empty results array counts as denied; the failed init then makes login() send
        // nothing, and the denial itself sends nothing either.
        game.onRequestPermissionsResult(234, PHONE, new int[0]);
        game.login();
        assertEquals(Collections.emptyList(), TestApp.unity());
    }

    @Test
    public void overlayResultSignsInOnlyWhenOverlaysAreAllowed() {
        MainActivity game = TestApp.start();
        Intent request = new Intent("overlay");
        // With overlays not allowed, result 234 gives the fixed failure message with LoginTime 0.
        ShadowSettings.setCanDrawOverlays(false);
        game.startActivityForResult(request, 234);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("SDKManager.OnLogin {\"IsLogin\":false,\"Arg\":\"failure\",\"isShowBindMobileIcon\":false,\"LoginTime\":0}", TestApp.lastUnity());

        ShadowSettings.setCanDrawOverlays(true);
        game.startActivityForResult(request, 234);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(TestApp.lastUnity(), TestApp.lastUnity().startsWith("SDKManager.OnLogin {\"IsLogin\":true"));

        // Clearing the log drops the two earlier messages, which the empty-list check below would
        // otherwise see, so that check only sees what request 235 sends.
        ShadowLog.clear();
        game.startActivityForResult(request, 235);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        // Any other request code, here 235, sends nothing.
        assertEquals(Collections.emptyList(), TestApp.unity());
    }

    @Test
    public void lifecycleReachesTheRegisteredCallback() {
        // Resets first, then starts through LauncherActivity, whose next started intent is used to
        // build MainActivity.
        TestApp.reset();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, next).setup();
        List<String> calls = new ArrayList<>();
        // Registered after setup, so the create, start and resume done by setup are not recorded.
        EagleSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override public void onStart() { calls.add("start"); }
            @Override public void onRestart() { calls.add("restart"); }
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onDestroy() { calls.add("destroy"); }
            @Override public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            @Override public void onConfigurationChanged(Configuration config) { calls.add("configuration"); }
            @Override public void onRequestPermissionResult(int code, String[] perms, int[] results) { calls.add("permission " + code); }
        });
        // restart() yields restart then start; the unchanged configuration copy reaches
        // onConfigurationChanged without a destroy in between.
        game.pause().stop().restart().resume().newIntent(new Intent())
                .configurationChange(new Configuration(game.get().getResources().getConfiguration()));
        // The request code is passed on to the callback, so 7 shows as permission 7.
        game.get().onRequestPermissionsResult(7, PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        game.pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "stop", "restart", "start", "resume", "newIntent", "configuration", "permission 7",
                "pause", "stop", "destroy"), calls);
    }
}
