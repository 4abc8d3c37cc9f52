/*
 * Tests the banner TipsFloatUtil adds to the activity window. The banner text is the notice
 * repeated, and removeFloatView takes the banner away. A banner asked for before the activity
 * exists only appears on a later createFloatWindow call. The singleton and its static
 * shouldCreateFloatWindow flag are reset around each test.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.BriroTia.qc.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TipsFloatUtilTest {

    @Before
    @After
    public void reset() throws Exception {
        Field instance = TipsFloatUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TipsFloatUtil.shouldCreateFloatWindow = false;
        TestApp.reset();
    }

    @Test
    public void bannerShowsTheNoticeUntilRemoved() {
        Activity game = TestApp.start();
        TipsFloatUtil.getInstance().openTestEnvironment("测试服");
        assertEquals(Collections.singletonList(repeated("测试服")), banners(game));
        TipsFloatUtil.getInstance().removeFloatView();
        assertEquals(Collections.emptyList(), banners(game));
    }

    @Test
    public void bannerOpenedBeforeInitIsAddedOnceLater() {
        // Removing when nothing is shown is harmless.
        TipsFloatUtil.getInstance().removeFloatView();
        TipsFloatUtil.getInstance().openTestEnvironment();
        Activity game = TestApp.start();
        assertEquals(Collections.emptyList(), banners(game));
        // Two calls still give one banner, with the default notice.
        TipsFloatUtil.getInstance().createFloatWindow();
        TipsFloatUtil.getInstance().createFloatWindow();
        assertEquals(Collections.singletonList(repeated("当前为测试环境")), banners(game));
    }

    /**
     * Ten copies of the notice, each followed by eight tabs; a 3-character notice gives 10 × 11 =
     * 110 characters.
     */
    private static String repeated(String notice) {
        return String.join("", Collections.nCopies(10, notice + "\t\t\t\t\t\t\t\t"));
    }

    /**
     * Collects the text of each TextView held by the activity's window manager, skipping other
     * views.
     */
    private static List<String> banners(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
