/*
 * Checks the launch path under Robolectric. The launcher finishes after starting the game
 * activity, which becomes the current activity and lets a login reach Unity. A game activity
 * opened without the launcher, or while another is current, finishes at once.
 */
package com.BriroTia.AndroidPatcher;

import android.content.Intent;

import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherOpensTheGameActivityWhoseSdkInitLetsLoginThrough() {
        TestApp.reset();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertTrue(launcher.get().isFinishing());
        // The launcher's intent is read from the application's record of started activities and
        // replayed to build the game activity, as Android would.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(game.isFinishing());
        assertSame(game, MainActivity.currentActivity);

        game.login();
        assertTrue(TestApp.lastUnity(), TestApp.lastUnity().startsWith("SDKManager.OnLogin {\"IsLogin\":true"));
    }

    @Test
    public void gameActivityClosesWithoutTheLauncherAndWhenOneIsRunning() {
        TestApp.reset();
        // Right after reset no launcher has run, so a game activity built directly is expected to
        // finish during creation.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());

        MainActivity first = TestApp.start();
        // A second game activity started while the first is current closes itself and leaves the
        // first one registered.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(second.isFinishing());
        assertSame(first, MainActivity.currentActivity);
    }
}
