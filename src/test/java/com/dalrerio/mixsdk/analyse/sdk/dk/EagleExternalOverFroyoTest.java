package com.dalrerio.mixsdk.analyse.sdk.dk;

import android.content.Context;
import android.os.Environment;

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

    @Before
    public void resetStatics() throws ReflectiveOperationException {
        newProcess();
    }

    private static void newProcess() throws ReflectiveOperationException {
        Field instance = EagleExternalOverFroyo.class.getDeclaredField("mEagleExternalOverFroyo");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void fileInTheAppsExternalFolderKeepsTheLastWriteAcrossProcesses() throws ReflectiveOperationException {
        EagleExternalOverFroyo store = EagleExternalOverFroyo.getInstance(context, "device.txt");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.BriroTia.qc/device.txt").isFile());
        assertEquals("", store.read());
        store.write("first value");
        store.write("id-42");
        newProcess();
        assertEquals("id-42", EagleExternalOverFroyo.getInstance(context, "device.txt").read());
    }

    @Test
    public void storeWithoutAFileNameRefusesToReadOrWrite() {
        EagleExternalOverFroyo store = EagleExternalOverFroyo.getInstance(context, "");
        assertThrows(RuntimeException.class, store::read);
        assertThrows(RuntimeException.class, () -> store.write("x"));
    }
}
