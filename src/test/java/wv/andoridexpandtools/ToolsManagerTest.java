/*
 * Tests that ToolsManager reports network changes to the object named by Init, as OnConnect
 * messages naming the kind of connection. These messages arrive only while its receiver is
 * registered. start() resets the static state by reflection, so each test begins uninitialized and
 * unregistered. connect() fakes a network change and returns what was sent.
 */
package wv.andoridexpandtools;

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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsManagerTest {
    private MainActivity activity;

    private void start() {
        activity = TestApp.start();
        ReflectionHelpers.setStaticField(ToolsManager.class, "isInited", false);
        ReflectionHelpers.setStaticField(ToolsManager.class, "myReceiver", null);
        GlobleString.ToolGameObjectName = null;
    }

    /**
     * A negative type means no active network. Counting messages before the broadcast and idling
     * the main looper after it lets the method return the new message, or null when none was sent.
     */
    private String connect(int type, int subtype) {
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        int before = TestApp.unity().size();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return TestApp.unity().size() == before ? null : TestApp.lastUnity();
    }

    @Test
    public void connectivityChangesReachTheNamedObjectUntilUnregistered() {
        start();
        // Unregistering before any registration does not throw.
        ToolsManager.unRegistNetReceiver(activity);
        ToolsManager.Init("NetWatch");
        ToolsManager.registNetReceiver(activity);
        assertEquals("NetWatch.OnConnect Wifi", connect(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("NetWatch.OnConnect Mobile_4G", connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        // No active network reports Break.
        assertEquals("NetWatch.OnConnect Break", connect(-1, 0));
        ToolsManager.unRegistNetReceiver(activity);
        // A second unregister is harmless, and after it no change is reported.
        ToolsManager.unRegistNetReceiver(activity);
        assertEquals(null, connect(ConnectivityManager.TYPE_WIFI, 0));
    }

    @Test
    public void emptyNameIsIgnoredAndMobileKindsAreNamed() {
        start();
        // An empty name leaves the receiver silent even though it is registered.
        ToolsManager.Init("");
        ToolsManager.registNetReceiver(activity);
        assertEquals(null, connect(ConnectivityManager.TYPE_WIFI, 0));

        ToolsManager.Init("NetWatch");
        // Null after a valid name keeps NetWatch as the target.
        ToolsManager.Init(null);
        ToolsManager.registNetReceiver(activity);
        assertEquals("NetWatch.OnConnect Mobile_2G", connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS));
        assertEquals("NetWatch.OnConnect Mobile_3G", connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA));
        // Both HSPA and EVDO_0 count as 3G.
        assertEquals("NetWatch.OnConnect Mobile_3G", connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EVDO_0));
        assertEquals("NetWatch.OnConnect Mobile_UnKnown", connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN));
        // Ethernet is neither wifi nor mobile and sends nothing.
        assertEquals(null, connect(ConnectivityManager.TYPE_ETHERNET, 0));
    }
}
