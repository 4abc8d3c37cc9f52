/*
 * Tests PhoneInfo over a game activity started through TestApp, faking device facts with
 * Robolectric shadows: build fields, telephony values, permissions, the active network and battery
 * broadcasts. Each getter is read after its shadow is set, so the assertions show where a value
 * comes from and what it falls back to when a permission or a network is missing.
 */
package com.BriroTia.getphoneinfo;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.BriroTia.gosdk.MainActivity;
import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {
    private MainActivity activity;

    private PhoneInfo start() {
        activity = TestApp.start();
        return new PhoneInfo(activity);
    }

    /**
     * Replaces the active network with a connected one of the given type and subtype, which
     * getNetworkType turns into a label.
     */
    private void network(int type, int subtype) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    private void battery(int level, int scale) {
        // Broadcasts reach receivers through the main looper, so idling it delivers this one
        // before the next assertion.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsTheDeviceThroughTheGameActivity() {
        PhoneInfo info = start();
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("MI 8");
        ShadowBuild.setVersionRelease("9");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperator("46001");
        shadowOf(telephony).setDeviceId("867530912345678");
        shadowOf(telephony).setSubscriberId("460011234567890");
        network(ConnectivityManager.TYPE_WIFI, 0);

        assertEquals("Xiaomi", info.getBrand());
        assertEquals("9", info.getSystemVersion());
        assertEquals("MI 8", info.getDeviceType());
        assertEquals("中国联通", info.getIsp());
        assertEquals("wifi", info.getNetworkType());
        // The expected size is the default screen of Robolectric's emulated device, written as
        // width*height.
        assertEquals("320*470", info.getResolutionRatio());
        assertEquals("867530912345678", info.getImei());
        assertEquals("460011234567890", info.getIMSI());
        // Losing the permission after setup makes getIMSI fall back to "unknow".
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertEquals("unknow", info.getIMSI());
        assertFalse(info.getCPU().isEmpty());
        assertTrue(info.getTotalMemory() > 0);
        String mac = info.getMAC();
        // The MAC may be absent on the emulated device; when present it must be six
        // colon-separated hex pairs.
        assertTrue(mac, mac == null || mac.matches("\\p{XDigit}{2}(:\\p{XDigit}{2}){5}"));

        // No battery broadcast has arrived yet, so the level starts at 0.
        assertEquals(0, info.getBatteryState());
        battery(45, 50);
        // Level 45 on a scale of 50 gives 45 * 100 / 50 = 90 percent.
        assertEquals(90, info.getBatteryState());
        info.stopGetBatteryState();
        battery(5, 50);
        // Stopping twice must not throw, and the 5/50 broadcast sent after the first stop must
        // leave the last reading of 90 in place.
        info.stopGetBatteryState();
        assertEquals(90, info.getBatteryState());
    }

    @Test
    public void ispNeedsReadPhoneStateAndNamesTheThreeCarriers() {
        PhoneInfo info = start();
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperator("46001");
        // With READ_PHONE_STATE denied the carrier name is empty, even though a SIM operator is
        // set.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("", info.getIsp());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(telephony).setSimOperator("46007");
        assertEquals("中国移动", info.getIsp());
        shadowOf(telephony).setSimOperator("46003");
        assertEquals("中国电信", info.getIsp());
        // An operator code outside the three known ones also yields an empty name.
        shadowOf(telephony).setSimOperator("46011");
        assertEquals("", info.getIsp());
    }

    @Test
    public void networkTypeNamesTheMobileGeneration() {
        PhoneInfo info = start();
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2g", info.getNetworkType());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EVDO_0);
        assertEquals("3g", info.getNetworkType());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("4g", info.getNetworkType());
        // A mobile subtype the mapping does not cover reads as "unknow", while no active network
        // at all reads as an empty string.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN);
        assertEquals("unknow", info.getNetworkType());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("", info.getNetworkType());
    }
}
