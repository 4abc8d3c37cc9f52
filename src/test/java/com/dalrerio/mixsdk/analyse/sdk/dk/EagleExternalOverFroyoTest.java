/*
 * Tests that EagleExternalOverFroyo keeps one string in a named file on external storage. Each
 * write overwrites the value, and it is read back even after the singleton is rebuilt.
 */
package com.dalrerio.mixsdk.analyse.sdk.dk;

import android.content.Context;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EagleExternalOverFroyoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clearing the static singleton before and after every test makes each getInstance call build
     * a new store with the name it is given.
     */
    @Before
    @After
    public void reset() throws Exception {
        Field instance = EagleExternalOverFroyo.class.getDeclaredField("mEagleExternalOverFroyo");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void writtenValueIsReadBackFromTheFile() throws Exception {
        EagleExternalOverFroyo store = EagleExternalOverFroyo.getInstance(context, "eagle.dk");
        store.write("first value");
        store.write("device-1");
        assertEquals("device-1", store.read());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.BriroTia.qc/eagle.dk").isFile());
        // A fresh instance has nothing in memory, so reading the last value proves it came from
        // the file.
        reset();
        assertEquals("device-1", EagleExternalOverFroyo.getInstance(context, "eagle.dk").read());
    }

    @Test
    public void emptyNameIsRefused() {
        // getInstance accepts the empty name; only read and write throw.
        EagleExternalOverFroyo store = EagleExternalOverFroyo.getInstance(context, "");
        assertThrows(RuntimeException.class, store::read);
        assertThrows(RuntimeException.class, () -> store.write("value"));
    }
}
