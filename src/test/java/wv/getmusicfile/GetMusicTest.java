/*
 * Tests GetMusic.searchMusicAsync against a fake media provider. The search runs on a GetMusic
 * thread and keeps music rows that are long and large enough and whose path does not start with
 * the given prefix. It reports them, or a missing-permission error, as the last message TestApp
 * records.
 */
package wv.getmusicfile;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetMusicTest {
    /**
     * Row 1 of the provider in the JSON form the search sends, with the keys in this order.
     */
    private static final String KEPT = "{\"path\":\"/music/a.mp3\",\"duration\":20001,\"size\":102401,\"id\":1,\"title\":\"A\",\"artist\":\"Ann\"}";

    /**
     * Registered under the media store authority so the search's query lands here. Each query
     * makes fresh rows and keeps them in rows, so a test can check they were closed.
     */
    public static class MediaLibrary extends ContentProvider {
        static MatrixCursor rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            rows = new MatrixCursor(new String[]{"is_music", "_id", "title", "artist", "_data", "duration", "_size"});
            rows.addRow(new Object[]{1, 1, "A", "Ann", "/music/a.mp3", 20001, 102401});
            // Rows 2 to 5 each fail one rule: duration 20000 is not above 20000, size 102400 is
            // not above 102400, is_music is 0, and the last path is under /game/.
            rows.addRow(new Object[]{1, 2, "Short", "Ann", "/music/short.mp3", 20000, 900000});
            rows.addRow(new Object[]{1, 3, "Small", "Ann", "/music/small.mp3", 90000, 102400});
            rows.addRow(new Object[]{0, 4, "Ring", "Ann", "/music/ring.mp3", 90000, 900000});
            rows.addRow(new Object[]{1, 5, "Game", "Ann", "/game/b.mp3", 90000, 900000});
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String found(String... rows) {
        // Slashes are written escaped as \/ in the sent JSON, so the expected text escapes them
        // too.
        return "AETManager.OnSearchFinishedCallBack {\"musicInfoList\":[" + String.join(",", rows).replace("/", "\\/") + "]}";
    }

    private static String search(String prefix) throws InterruptedException {
        GetMusic.searchMusicAsync(prefix);
        // The search thread is found among live threads by its type and joined, for up to 10 s,
        // before the result is read.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof GetMusic) {
                thread.join(10000);
            }
        }
        return TestApp.lastUnity();
    }

    private static MainActivity start() {
        MainActivity activity = TestApp.start();
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return activity;
    }

    @Test
    public void findsLongLargeMusicOutsideThePrefix() throws Exception {
        start();
        assertEquals(found(KEPT), search("/game/"));
        // The search closes the cursor it queried.
        assertTrue(MediaLibrary.rows.isClosed());
    }

    @Test
    public void emptyPrefixLeavesNothingOutAndNoPermissionIsAnError() throws Exception {
        MainActivity activity = start();
        // With an empty prefix the /game/ row is kept too, after row 1 in cursor order.
        assertEquals(found(KEPT, "{\"path\":\"/game/b.mp3\",\"duration\":90000,\"size\":900000,\"id\":5,\"title\":\"Game\",\"artist\":\"Ann\"}"), search(""));
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("AETManager.OnErrorCallBack 没有READ_EXTERNAL_STORAGE权限！", search("/game/"));
    }
}
