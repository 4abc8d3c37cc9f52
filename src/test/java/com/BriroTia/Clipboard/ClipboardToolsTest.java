/*
 * Tests the static clipboard bridge. Before InitActivity it answers Unity with 0 for a copy and
 * null for a paste. Afterwards it writes to and reads from the system clipboard and reports 1 for
 * a copy.
 */
package com.BriroTia.Clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClipboardToolsTest {

    @Test
    public void copiesToAndReadsTheSystemClipboardOnceInitActivityHasRun() throws Exception {
        MainActivity activity = TestApp.start();
        // The helper keeps its context in statics, so they are cleared to mimic a process where
        // InitActivity was never called.
        for (String name : new String[]{"clipboard", "unityContext", "unityActivity"}) {
            ReflectionHelpers.setStaticField(ClipboardTools.class, name, null);
        }
        ClipboardTools.CopyTextToClipboard("OnCopy", "too early");
        assertEquals("SDKManager.OnCopy 0", TestApp.lastUnity());
        ClipboardTools.GetTextFromClipboard("OnPaste");
        assertEquals("SDKManager.OnPaste null", TestApp.lastUnity());

        ClipboardTools.InitActivity(activity);
        ClipboardTools.GetTextFromClipboard("OnPaste");
        // An initialised bridge with an empty system clipboard still reports null.
        assertEquals("SDKManager.OnPaste null", TestApp.lastUnity());
        ClipboardManager system = activity.getSystemService(ClipboardManager.class);
        // A clip set straight on the system service stands for text copied in another app.
        system.setPrimaryClip(ClipData.newPlainText("other app", "copied elsewhere"));
        ClipboardTools.GetTextFromClipboard("OnPaste");
        assertEquals("SDKManager.OnPaste copied elsewhere", TestApp.lastUnity());

        ClipboardTools.CopyTextToClipboard("OnCopy", "hello world");
        assertEquals("SDKManager.OnCopy 1", TestApp.lastUnity());
        assertEquals("hello world", system.getPrimaryClip().getItemAt(0).getText().toString());
        ClipboardTools.GetTextFromClipboard("OnPaste");
        assertEquals("SDKManager.OnPaste hello world", TestApp.lastUnity());
    }
}
