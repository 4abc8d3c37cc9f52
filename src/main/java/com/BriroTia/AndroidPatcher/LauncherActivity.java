package com.BriroTia.AndroidPatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.BriroTia.gosdk.MainActivity;

/**
 * The app's launcher: marks the start as normal, so the game activity and the browser do not
 * close themselves, then opens the game activity.
 */
public class LauncherActivity extends Activity {
    /**
     * When true, ExitApp starts the launcher again before it ends the process. exit() sets it
     * false.
     */
    public static boolean isRestart = false;
    private static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        MainActivity.setAppStatus(MainActivity.STATUS_NORMAL);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static void ExitApp() {
        if (isRestart && appContext != null) {
            Intent intent = new Intent(appContext, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
