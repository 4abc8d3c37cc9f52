/*
 * Checks how NotchUtils.getNotchRate turns brand-specific notch signals into a fraction of the
 * longer screen side. The brand comes from ShadowBuild, the system feature from the package
 * manager shadow, and the values from ShadowSystemProperties overrides. Those overrides stay set
 * for the later steps of a test. Every expected rate divides by 470, the longer side of the
 * default test screen.
 */
package com.brirotia.notchphone;

import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotchUtilsTest {
    /**
     * Feature flag that, with the matching brand, lets the notch property be read; without it the
     * rate stays 0.
     */
    private static final String OPPO_FEATURE = "com.oppo.feature.screen.heteromorphism";

    @Test
    public void oppoNotchHeightOverTheLongerScreenSide() {
        MainActivity activity = TestApp.start();
        ShadowBuild.setBrand("OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature(OPPO_FEATURE, true);
        // The last number, 96, is the expected notch height in px, so the rate is 96 / 470 ≈
        // 0.2043.
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "[323,0:757,96]");
        assertEquals(96f / 470f, NotchUtils.getNotchRate(), 1e-6f);
    }

    @Test
    public void otherFormsBrandsAndDevicesWithoutANotch() {
        MainActivity activity = TestApp.start();
        ShadowBuild.setBrand("OPPO");
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "323,0:757,96");
        assertEquals(0f, NotchUtils.getNotchRate(), 0f);
        shadowOf(activity.getPackageManager()).setSystemFeature(OPPO_FEATURE, true);
        // Without brackets the same numbers do not yield 96: with the feature on, the expected
        // height falls to 80 px, so 80 / 470 ≈ 0.1702.
        assertEquals(80f / 470f, NotchUtils.getNotchRate(), 1e-6f);

        ShadowBuild.setBrand("Xiaomi");
        assertEquals(0f, NotchUtils.getNotchRate(), 0f);
        // Here the notch is flagged by a property rather than measured, and the expected height is
        // the platform status bar height.
        ShadowSystemProperties.override("ro.miui.notch", "1");
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        assertEquals(statusBar / 470f, NotchUtils.getNotchRate(), 1e-6f);

        // The properties set above stay in place, so these brands give 0 by brand alone.
        for (String brand : new String[]{"vivo", "HUAWEI", "samsung"}) {
            ShadowBuild.setBrand(brand);
            assertEquals(brand, 0f, NotchUtils.getNotchRate(), 0f);
        }
    }
}
