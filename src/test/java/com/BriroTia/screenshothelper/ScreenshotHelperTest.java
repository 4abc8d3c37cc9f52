/*
 * Tests saving image bytes to the gallery. The app icon PNG is handed to ScreenshotHelper, and the
 * test expects exactly one file in a DCIM/JDBH folder. The folder sits under external storage when
 * it is mounted and under the app's files directory when it is not.
 */
package com.BriroTia.screenshothelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotHelperTest {

    private static File saveAndFind(MainActivity activity, File root) throws Exception {
        // Reads the icon straight from the source tree, so the test depends on the working
        // directory being the module root.
        ScreenshotHelper.SaveImageToGalley(activity, Files.readAllBytes(Paths.get("src/main/res/drawable/app_icon.png")));
        File[] saved = new File(root, "DCIM/JDBH").listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void savesAJpegUnderDcimJdbhAndAsksForAMediaScan() throws Exception {
        MainActivity activity = TestApp.start();
        // With storage mounted, a media-scan broadcast for the saved file is also expected,
        // checked as the last broadcast sent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File image = saveAndFind(activity, Environment.getExternalStorageDirectory());
        assertTrue(image.getName(), image.getName().endsWith(".jpg"));
        assertTrue(image.length() > 0);
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(image), scan.getData());
    }

    @Test
    public void savesUnderTheAppFilesWhenNoStorageIsMounted() throws Exception {
        MainActivity activity = TestApp.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File image = saveAndFind(activity, activity.getFilesDir());
        assertTrue(image.length() > 0);
    }
}
