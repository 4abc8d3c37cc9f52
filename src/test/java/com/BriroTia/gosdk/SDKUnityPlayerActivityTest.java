package com.BriroTia.gosdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import com.BriroTia.AndroidPatcher.LauncherActivity;
import com.BriroTia.qc.TestApp;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SDKUnityPlayerActivityTest {
    private static final String PAY = "{\"ProductID\":\"p1\",\"ProductName\":\"Gems\",\"ProductDesc\":\"60 gems\",\"PayAmount\":1999,"
            + "\"PAY_ROLE_ID\":\"r1\",\"PAY_ROLE_NAME\":\"Hero\",\"PAY_ROLE_LEVEL\":\"10\",\"VipLevel\":\"2\","
            + "\"PAY_SERVER_ID\":\"1\",\"PAY_SERVER_NAME\":\"S1\",\"OrderID\":\"order-1\"}";

    private static String role(String type) {
        return "{\"OPPORTUNITY_TYPE\":\"" + type + "\",\"ZONE_ID\":\"7\",\"ZONE_NAME\":\"S7\",\"ROLE_ID\":\"r1\",\"ROLE_NAME\":\"Hero\","
                + "\"ROLE_LEVEL\":\"10\",\"VIP\":\"2\",\"GAME_MONEY\":\"500\",\"RASTER_TIME_LEVELUP\":\"1700000000\",\"ROLE_CREATE_TIME\":\"1690000000\"}";
    }

    private static String loginMessage(String uid, String token) {
        return "SDKManager.OnLogin {\"IsLogin\":true,\"Arg\":\"" + token + "\",\"UserName\":\"" + uid
                + "\",\"isBindMobile\":false,\"isShowBindMobileIcon\":false,\"channelID\":\"1\",\"LoginTime\":0}";
    }

    private static String loggedInMessage() {
        UserInfo user = User.getInstance().getUserInfo();
        return loginMessage(user.getUID(), user.getToken());
    }

    private static final String LOGIN_FAILED = "SDKManager.OnLogin {\"IsLogin\":false,\"Arg\":\"failure\",\"isShowBindMobileIcon\":false,\"LoginTime\":0}";

    private static List<String> quickSdkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void press(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int which = text.equals("确定") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
        assertEquals(text, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSendsTheChannelUserAndALaterLoginTheSameUser() {
        MainActivity game = TestApp.start();
        game.login();
        String message = loggedInMessage();
        assertEquals(message, TestApp.lastUnity());
        game.login();
        assertEquals(List.of(message, message), TestApp.unity());
    }

    @Test
    public void cancelledOrFailedLoginSendsIsLoginFalseAndLoginWaitsForInit() {
        MainActivity game = TestApp.start();
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("denied", "");
        assertEquals(List.of(LOGIN_FAILED, LOGIN_FAILED), TestApp.unity());

        QuickSDK.getInstance().getInitNotifier().onFailed("down", "");
        game.login();
        assertEquals(2, TestApp.unity().size());
        assertFalse(User.getInstance().isLogin(game));

        QuickSDK.getInstance().getInitNotifier().onSuccess();
        game.login();
        assertEquals(loggedInMessage(), TestApp.lastUnity());
    }

    @Test
    public void logoutSendsOnLogOutAndSignsTheChannelOut() {
        MainActivity game = TestApp.start();
        game.login();
        game.logout();
        assertEquals("SDKManager.OnLogOut ", TestApp.lastUnity());
        assertFalse(User.getInstance().isLogin(game));
    }

    @Test
    public void switchAccountLogsOutAndAChannelSwitchSendsTheNewUser() {
        MainActivity game = TestApp.start();
        game.login();
        game.switchAccount();
        assertEquals("SDKManager.OnLogOut ", TestApp.lastUnity());
        assertFalse(User.getInstance().isLogin(game));

        UserInfo other = new UserInfo();
        other.setUID("u2");
        other.setToken("t2");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(other);
        List<String> unity = TestApp.unity();
        assertEquals(List.of("SDKManager.OnLogOut ", loginMessage("u2", "t2")), unity.subList(unity.size() - 2, unity.size()));
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        assertEquals(LOGIN_FAILED, TestApp.lastUnity());
    }

    @Test
    public void paidOrderSendsOnPayWithTheGameOrderIdAndThePriceInYuan() {
        MainActivity game = TestApp.start();
        game.login();
        Payment.setPaysForTest(true);
        game.pay(PAY);
        assertEquals("SDKManager.OnPay {\"IsSucess\":true,\"Msg\":\"order-1\"}", TestApp.lastUnity());
        String order = quickSdkLog().get(0);
        assertTrue(order, order.startsWith("pay: OrderInfo{cpOrderID=order-1, goodsName=Gems, count=1, amount=19.0, goodsID=p1,"));
        assertTrue(order, order.contains("serverID=1, serverName=S1, gameRoleName=Hero, gameRoleID=r1, gameUserLevel=10, vipLevel=2,"));
    }

    @Test
    public void failedPayReachesUnityAndPayWhileLoggedOutSendsNothing() {
        MainActivity game = TestApp.start();
        game.login();
        game.pay(PAY);
        assertEquals("SDKManager.OnPay {\"IsSucess\":false,\"Msg\":\"支付失败:unpaid: this stand-in takes no payment\"}", TestApp.lastUnity());

        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Payment.setPaysForTest(true);
        game.pay(PAY);
        assertEquals("SDKManager.OnPay {\"IsSucess\":false,\"Msg\":\"The network now is unavailable\"}", TestApp.lastUnity());

        game.logout();
        game.pay(PAY);
        assertEquals("SDKManager.OnLogOut ", TestApp.lastUnity());
    }

    @Test
    public void enteringTheGameReportsTheRoleToTheChannel() {
        MainActivity game = TestApp.start();
        game.login();
        game.submitData(role("enterGame"));
        List<String> reports = quickSdkLog();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("setGameRoleInfo: GameRoleInfo{serverID=7, serverName=S7, gameRoleName=Hero,"
                + " gameRoleID=r1, gameUserLevel=10, vipLevel=2, gameBalance=500, partyName=无, roleCreateTime=1690000000, partyId=0,"));
        assertTrue(reports.get(0), reports.get(0).endsWith("isCreateRole: false"));
    }

    @Test
    public void onlyCreatedRolesAndLevelUpsAreReportedBesidesEnteringTheGame() {
        MainActivity game = TestApp.start();
        for (String type : new String[]{"createRole", "updates", "exitGame", "selServer"}) {
            game.submitData(role(type));
        }
        List<String> reports = quickSdkLog();
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).endsWith("isCreateRole: true"));
        assertTrue(reports.get(1).endsWith("isCreateRole: false"));
    }

    @Test
    public void confirmedExitSendsOnExitClosesTheGameAndEndsTheAppWithoutRestart() {
        MainActivity game = TestApp.start();
        LauncherActivity.isRestart = true;
        game.exit();
        assertEquals("是否退出游戏?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        press("确定");
        assertEquals("SDKManager.OnExit 1", TestApp.lastUnity());
        assertTrue(game.isFinishing());
        assertNull(MainActivity.currentActivity);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksFirstAndCancelKeepsTheGameRunning() {
        MainActivity game = TestApp.start();
        game.onBackPressed();
        press("取消");
        assertTrue(TestApp.unity().isEmpty());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        press("确定");
        assertEquals("SDKManager.OnExit 1", TestApp.lastUnity());
        assertTrue(game.isFinishing());
    }

    @Test
    public void bindMobileAndCustomerServiceAreNotOfferedByQuickSdk() {
        MainActivity game = TestApp.start();
        game.openBindMobileView("bind");
        game.openCustomerService("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestApp.unity().isEmpty());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        TestApp.reset();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLog.reset();
        game.pause().resume();
        List<String> traces = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EagleSDK")) {
            traces.add(item.msg);
        }
        assertEquals(List.of("EagleQuickSDK, onPause：MainActivity", "EagleQuickSDK, onResume：MainActivity"), traces);
    }

    @Test
    public void permissionAndOverlayResultsDecideInitAndLogin() {
        MainActivity game = TestApp.start();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        game.onRequestPermissionsResult(233, new String[]{"android.permission.READ_PHONE_STATE"}, denied);
        game.login();
        assertTrue(TestApp.unity().isEmpty());
        game.onRequestPermissionsResult(233, new String[0], new int[0]);
        game.login();
        assertTrue(TestApp.unity().isEmpty());
        game.onRequestPermissionsResult(233, new String[]{"android.permission.READ_PHONE_STATE"}, granted);
        game.login();
        assertEquals(loggedInMessage(), TestApp.lastUnity());

        game.logout();
        Intent overlay = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        game.startActivityForResult(overlay, 234);
        shadowOf(game).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertEquals(LOGIN_FAILED, TestApp.lastUnity());
        ShadowSettings.setCanDrawOverlays(true);
        game.startActivityForResult(overlay, 234);
        shadowOf(game).receiveResult(overlay, Activity.RESULT_OK, null);
        assertEquals(loggedInMessage(), TestApp.lastUnity());
    }
}
