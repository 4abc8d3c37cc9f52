/*
 * Drives the game activity's SDK bridge end to end under Robolectric. Each test starts the app
 * through TestApp, sometimes after editing the package meta-data. It then calls the activity's
 * login, pay, submitData, exit and other entry points and checks two outputs: the messages sent to
 * Unity and the QuickSDK and EagleSDK log lines. Channel events such as a cancelled login or an
 * account switch are fired directly on QuickSDK's notifiers. Meta-data edits are undone after each
 * test, and TestApp.reset clears the SDK singletons and flags, so tests do not depend on their
 * order.
 */
package com.BriroTia.gosdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.BriroTia.AndroidPatcher.LauncherActivity;
import com.BriroTia.qc.TestApp;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SDKUnityPlayerActivityTest {
    /**
     * One pay request as Unity would send it. PayAmount 600 is expected to reach the channel as
     * amount 6.0, so the bridge divides by 100.
     */
    private static final String PAY = "{\"ProductID\":\"p1\",\"ProductName\":\"Gems\",\"ProductDesc\":\"60 gems\",\"PayAmount\":600,"
            + "\"PAY_ORDER_EXTRA\":\"ext\",\"PAY_ROLE_ID\":\"r1\",\"PAY_ROLE_NAME\":\"Hero\",\"PAY_ROLE_LEVEL\":\"10\",\"VipLevel\":\"2\","
            + "\"PAY_SERVER_ID\":\"7\",\"PAY_SERVER_NAME\":\"S7\",\"OrderID\":\"order-1\"}";
    /**
     * The two permissions that must both be granted for the bridge to skip its request, with a
     * grant result for each in the same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /**
     * Copy of the meta-data taken before each test, because tests edit the live bundle the
     * activity reads.
     */
    private Bundle savedMetaData;

    @Before
    public void saveMetaData() {
        savedMetaData = new Bundle(metaData());
    }

    @After
    public void restore() {
        // Clearing and refilling the same bundle, rather than replacing it, keeps the object the
        // package info holds.
        metaData().clear();
        metaData().putAll(savedMetaData);
        TestApp.reset();
    }

    @Test
    public void emptyProductCodeFailsInitAndLoginThenDoesNothing() {
        // An empty product code makes init fail with code 2, after which login sends nothing to
        // Unity.
        metaData().putString("Quick_product_code", "");
        MainActivity game = TestApp.start();
        assertTrue(logs("EagleSDK").toString(), logs("EagleSDK").stream().anyMatch(m -> m.startsWith("init result.code:2")));
        game.login();
        assertEquals(Collections.emptyList(), TestApp.unity());
    }

    @Test
    public void requestedPermissionsGrantedInitAndDeniedFailInit() {
        metaData().putBoolean("Quick_requestPermissions", true);
        MainActivity game = TestApp.start();
        // 233 is the request code the bridge uses for its permission request; init waits for the
        // answer, so a login before it sends nothing.
        assertEquals(233, shadowOf(game).getLastRequestedPermission().requestCode);
        game.login();
        assertEquals(Collections.emptyList(), TestApp.unity());
        // Granting both permissions completes init, and only then does login reach Unity.
        game.onRequestPermissionsResult(233, PERMISSIONS, GRANTED);
        game.login();
        assertTrue(TestApp.lastUnity().startsWith("SDKManager.OnLogin {\"IsLogin\":true"));

        game = TestApp.start();
        ShadowLog.clear();
        // A denial of the first permission alone fails init with code 2 and the no-permission
        // message.
        game.onRequestPermissionsResult(233, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(logs("EagleSDK").contains("init result.code:2;msg:no permission with init"));
        game.login();
        assertEquals(Collections.emptyList(), TestApp.unity());
    }

    @Test
    public void permissionsAreRequestedUnlessBothAreGranted() {
        metaData().putBoolean("Quick_requestPermissions", true);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(PERMISSIONS[0]);
        // With only one of the two granted, the request is still made; the second start checks the
        // other one alone.
        assertEquals(233, shadowOf(TestApp.start()).getLastRequestedPermission().requestCode);
        app.denyPermissions(PERMISSIONS[0]);
        app.grantPermissions(PERMISSIONS[1]);
        assertEquals(233, shadowOf(TestApp.start()).getLastRequestedPermission().requestCode);

        // With both granted no request is made and init proceeds straight away.
        app.grantPermissions(PERMISSIONS);
        MainActivity game = TestApp.start();
        assertNull(shadowOf(game).getLastRequestedPermission());
        game.login();
        assertTrue(TestApp.lastUnity().startsWith("SDKManager.OnLogin {\"IsLogin\":true"));
    }

    @Test
    public void loginSendsTheUserAndAgainTheSameWhileSignedIn() throws Exception {
        MainActivity game = TestApp.start();
        game.login();
        UserInfo user = User.getInstance().getUserInfo();
        // Arg carries the channel token and UserName the uid; channelID and the two bind-mobile
        // flags are fixed values here.
        JSONObject login = json("SDKManager.OnLogin ");
        assertTrue(login.getBoolean("IsLogin"));
        assertEquals(user.getToken(), login.getString("Arg"));
        assertEquals(user.getUID(), login.getString("UserName"));
        assertEquals("1", login.getString("channelID"));
        assertFalse(login.getBoolean("isShowBindMobileIcon"));
        assertFalse(login.getBoolean("isBindMobile"));

        // A second login while signed in resends an identical message, so the user stays the same.
        game.login();
        assertEquals(2, TestApp.unity().size());
        assertEquals(TestApp.unity().get(0), TestApp.lastUnity());
    }

    @Test
    public void cancelledLoginSendsFailure() throws Exception {
        TestApp.start();
        // A cancel from the channel reports IsLogin false with Arg "failure" and no UserName.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        JSONObject login = json("SDKManager.OnLogin ");
        assertFalse(login.getBoolean("IsLogin"));
        assertEquals("failure", login.getString("Arg"));
        assertFalse(login.has("UserName"));
    }

    @Test
    public void logoutSendsOnLogOutAndSignsOut() {
        MainActivity game = TestApp.start();
        game.login();
        String first = TestApp.lastUnity();
        game.logout();
        assertEquals("SDKManager.OnLogOut ", TestApp.lastUnity());
        assertFalse(User.getInstance().isLogin(game));
        game.login();
        // After logout, a new login yields a message that differs from the first, so the earlier
        // user is not reused.
        assertNotEquals(first, TestApp.lastUnity());
    }

    @Test
    public void switchAccountLogsOut() {
        MainActivity game = TestApp.start();
        game.login();
        game.switchAccount();
        assertEquals("SDKManager.OnLogOut ", TestApp.lastUnity());
        assertFalse(User.getInstance().isLogin(game));
    }

    @Test
    public void accountSwitchedInTheChannelSendsOnLogOutThenTheNewUser() throws Exception {
        // A switch made in the channel's own UI is reported as OnLogOut followed by OnLogin for
        // the new uid and token, the last two Unity messages.
        TestApp.start().login();
        UserInfo user = new UserInfo();
        user.setUID("u2");
        user.setToken("t2");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
        List<String> unity = TestApp.unity();
        assertEquals("SDKManager.OnLogOut ", unity.get(unity.size() - 2));
        JSONObject login = json("SDKManager.OnLogin ");
        assertTrue(login.getBoolean("IsLogin"));
        assertEquals("t2", login.getString("Arg"));
        assertEquals("u2", login.getString("UserName"));
    }

    @Test
    public void payReachesTheChannelAndUnpaidAnswersFailure() throws Exception {
        MainActivity game = TestApp.start();
        game.login();
        game.pay(PAY);
        // The first QuickSDK log line records the order and role handed to the channel, showing
        // how PAY's fields map onto the channel's order and role info.
        String order = logs("QuickSDK").get(0);
        assertTrue(order, order.startsWith("pay: OrderInfo{cpOrderID=order-1, goodsName=Gems, count=1, amount=6.0, goodsID=p1, extrasParams=ext}, "
                + "role: GameRoleInfo{serverID=7, serverName=S7, gameRoleName=Hero, gameRoleID=r1, gameUserLevel=10, vipLevel=2,"));
        JSONObject pay = json("SDKManager.OnPay ");
        // With Payment's test flag off (reset sets it false), the order stays unpaid and Unity
        // gets IsSucess false with a message naming that.
        assertFalse(pay.getBoolean("IsSucess"));
        assertTrue(pay.getString("Msg").contains("unpaid"));
    }

    @Test
    public void paidOrderAnswersItsOrderId() {
        MainActivity game = TestApp.start();
        game.login();
        // With the flag on, success carries the game's OrderID as Msg.
        Payment.setPaysForTest(true);
        game.pay(PAY);
        assertEquals("SDKManager.OnPay {\"IsSucess\":true,\"Msg\":\"order-1\"}", TestApp.lastUnity());
    }

    @Test
    public void payFailsWithoutNetworkAndIsDroppedWhenSignedOut() throws Exception {
        MainActivity game = TestApp.start();
        game.login();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes pay answer failure with the network-unavailable message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.pay(PAY);
        JSONObject pay = json("SDKManager.OnPay ");
        assertFalse(pay.getBoolean("IsSucess"));
        assertEquals("The network now is unavailable", pay.getString("Msg"));

        // A fresh start without login: pay is dropped, leaving no channel log and no Unity
        // message.
        game = TestApp.start();
        ShadowLog.clear();
        game.pay(PAY);
        assertEquals(Collections.emptyList(), logs("QuickSDK"));
        assertEquals(Collections.emptyList(), TestApp.unity());
    }

    @Test
    public void productNameFromMetaDataNamesEveryOrder() {
        // Quick_product_name in meta-data overrides ProductName, so every order is named Diamonds
        // instead of Gems.
        metaData().putString("Quick_product_name", "Diamonds");
        MainActivity game = TestApp.start();
        game.login();
        game.pay(PAY);
        assertTrue(logs("QuickSDK").get(0).contains("goodsName=Diamonds,"));
    }

    @Test
    public void roleDataReachesTheChannelOnCreateEnterAndUpdateOnly() {
        MainActivity game = TestApp.start();
        // Five submissions, of which only createRole, enterGame and updates reach setGameRoleInfo,
        // in that order; selServer and exitGame are not logged.
        for (String type : new String[]{"selServer", "createRole", "enterGame", "updates", "exitGame"}) {
            game.submitData("{\"OPPORTUNITY_TYPE\":\"" + type + "\",\"ZONE_ID\":\"7\",\"ZONE_NAME\":\"S7\",\"ROLE_ID\":\"r1\",\"ROLE_NAME\":\"Hero\","
                    + "\"ROLE_LEVEL\":\"10\",\"VIP\":\"2\",\"GAME_MONEY\":\"500\",\"RASTER_TIME_LEVELUP\":\"1700000000\",\"ROLE_CREATE_TIME\":\"1690000000\"}");
        }
        List<String> roles = logs("QuickSDK");
        assertEquals(roles.toString(), 3, roles.size());
        assertTrue(roles.get(0), roles.get(0).startsWith("setGameRoleInfo: GameRoleInfo{serverID=7, serverName=S7, gameRoleName=Hero, gameRoleID=r1, "
                + "gameUserLevel=10, vipLevel=2, gameBalance=500, partyName=无, roleCreateTime=1690000000,"));
        // Only the createRole entry is flagged isCreateRole true.
        assertTrue(roles.get(0).endsWith("isCreateRole: true"));
        assertTrue(roles.get(1).endsWith("isCreateRole: false"));
        assertTrue(roles.get(2).endsWith("isCreateRole: false"));
    }

    @Test
    public void confirmedExitSendsOnExitClosesAndKillsWithoutRestart() {
        MainActivity game = TestApp.start();
        // isRestart is set to show that a confirmed exit kills the process without starting the
        // launcher again.
        LauncherActivity.isRestart = true;
        game.exit();
        // The exit dialog's positive button, found by its label, sends OnExit 1, finishes the
        // activity, kills the process and clears currentActivity.
        press(AlertDialog.BUTTON_POSITIVE, "确定");
        assertEquals("SDKManager.OnExit 1", TestApp.lastUnity());
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(MainActivity.currentActivity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksAndCancelDoesNothing() {
        MainActivity game = TestApp.start();
        game.onBackPressed();
        // The negative button dismisses the dialog with no Unity message, no finish and no kill.
        press(AlertDialog.BUTTON_NEGATIVE, "取消");
        assertEquals(Collections.emptyList(), TestApp.unity());
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertSame(game, MainActivity.currentActivity);
    }

    @Test
    public void channelIdsComeFromMetaData() {
        MainActivity game = TestApp.start();
        // Ids are read from application meta-data: the game id as an int and the rest as strings.
        assertEquals(1001, game.getGosdkGameId());
        assertEquals(Arrays.asList("1002", "1003", "1004", "1005", "dp_app_id", "dp_api_token"), Arrays.asList(game.getXtSdkAppId(),
                game.getCwSdkAppId(), game.getQwSdkAppId(), game.getQlSdkAppId(), game.getDpSdkAppId(), game.getDpSdkAppToken()));
        // With its key removed the XT id falls back to "0", while the DP id becomes null.
        metaData().remove("XT_APP_ID");
        metaData().remove("cn.dpsdk.appid");
        assertEquals("0", game.getXtSdkAppId());
        assertNull(game.getDpSdkAppId());
    }

    @Test
    public void openUrlViewsTheUrl() {
        TestApp.start();
        // OpenUrl is static and starts an ACTION_VIEW intent for the given address.
        MainActivity.OpenUrl("https://example.com/news");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news"), view.getData());
    }

    @Test
    public void bindMobileAndCustomerServiceAreNotOfferedByQuickSdk() {
        MainActivity game = TestApp.start();
        game.openBindMobileView("bind");
        game.openCustomerService("1");
        // The looper is idled so that any work these calls post would run before checking that
        // neither one sends Unity a message nor starts an activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestApp.unity().isEmpty());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    private static Bundle metaData() {
        // Reaches the package's mutable info through the shadow package manager, so edits are seen
        // when the activity reads its meta-data at start.
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /**
     * Collects the messages logged under a tag, in logging order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Checks that the last Unity message starts with the given prefix and parses the rest as JSON;
     * it fails the test if another message came last.
     */
    private static JSONObject json(String prefix) throws Exception {
        String last = TestApp.lastUnity();
        assertTrue(last, last.startsWith(prefix));
        return new JSONObject(last.substring(prefix.length()));
    }

    /**
     * Clicks a dialog button after checking its label, then idles the looper so the click's
     * handlers run and the dialog is confirmed dismissed.
     */
    private static void press(int which, String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
