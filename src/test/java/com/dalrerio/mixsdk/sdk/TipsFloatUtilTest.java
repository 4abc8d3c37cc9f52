package com.dalrerio.mixsdk.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TipsFloatUtilTest {

    @Before
    public void resetStatics() throws ReflectiveOperationException {
        Field instance = TipsFloatUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TipsFloatUtil.shouldCreateFloatWindow = false;
    }

    private static List<TextView> banners(Activity activity) {
        List<TextView> banners = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view instanceof TextView) {
                banners.add((TextView) view);
            }
        }
        return banners;
    }

    private static String repeated(String notice) {
        return String.join("", Collections.nCopies(10, notice + "\t\t\t\t\t\t\t\t"));
    }

    @Test
    public void testEnvironmentBannerScrollsTheNoticeUntilRemoved() {
        MainActivity game = TestApp.start();
        TipsFloatUtil.getInstance().openTestEnvironment("测试服");
        List<TextView> banners = banners(game);
        assertEquals(1, banners.size());
        TextView banner = banners.get(0);
        assertEquals(repeated("测试服"), banner.getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, banner.getEllipsize());
        assertTrue(banner.isSelected());

        TipsFloatUtil.getInstance().removeFloatView();
        assertTrue(banners(game).isEmpty());
        TipsFloatUtil.getInstance().removeFloatView();
        TipsFloatUtil.getInstance().createFloatWindow();
        assertTrue(banners(game).isEmpty());
    }

    @Test
    public void bannerOpenedBeforeTheGameActivityShowsTheDefaultNoticeOnceItCan() {
        TestApp.reset();
        TipsFloatUtil.getInstance().openTestEnvironment();
        MainActivity game = TestApp.start();
        assertTrue(banners(game).isEmpty());
        TipsFloatUtil.getInstance().createFloatWindow();
        TipsFloatUtil.getInstance().createFloatWindow();
        List<TextView> banners = banners(game);
        assertEquals(1, banners.size());
        assertEquals(repeated("当前为测试环境"), banners.get(0).getText().toString());
    }
}
