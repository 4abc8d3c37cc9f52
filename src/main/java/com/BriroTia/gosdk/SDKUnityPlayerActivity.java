/*
 * Bridges a Unity game to the EaglePlatform channel SDK. Its public methods take strings or JSON
 * and forward requests to EaglePlatform, and results come back through the static listener or
 * per-call listeners as UnitySendMessage calls to the SDKManager object. Init and login state live
 * in static flags that every instance shares, and login is ignored until onInitResult reports
 * success. Each lifecycle, result, intent, configuration and permission event is also forwarded to
 * EaglePlatform.
 */
package com.BriroTia.gosdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.BriroTia.AndroidPatcher.LauncherActivity;
import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.mixsdk.sdk.ProductQueryResult;
import com.dalrerio.mixsdk.sdk.UserExtraData;
import com.dalrerio.mixsdk.sdk.impl.listeners.ISDKOrderIDListener;
import com.dalrerio.mixsdk.sdk.listeners.EagleBindMobileListener;
import com.dalrerio.mixsdk.sdk.platform.EagleInitListener;
import com.dalrerio.mixsdk.sdk.platform.EaglePlatform;
import com.dalrerio.mixsdk.sdk.verify.EagleOrder;
import com.dalrerio.mixsdk.sdk.verify.EagleToken;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SDKUnityPlayerActivity extends UnityPlayerActivity {
    /**
     * Log tag shared with MainActivity, which reads it as an inherited field.
     */
    protected static final String TAG = "eaglesdk";
    /**
     * Static, so one login state covers all instances; it is set true on login or account switch
     * and false on failure, logout or a local fallback sign-out.
     */
    private static boolean isLogined = false;
    /**
     * Gate for login: only an init result code of 1 sets it, and code 2 clears it.
     */
    private static boolean isInitSuccess = false;

    /**
     * Static listener shared by every instance and passed to EaglePlatform.init by sdkInit; its
     * callbacks reach Unity without holding an activity, except onExit, which looks the activity
     * up through EagleSDK.
     */
    public static EagleInitListener listener = new EagleInitListener() {
        @Override
        public void onInitResult(int code, String message) {
            Log.d("EagleSDK", "init result.code:" + code + ";msg:" + message);
            // Codes other than 1 and 2 leave isInitSuccess unchanged.
            switch (code) {
                case 1: {// 初始化成功，必须收到此回调才允许拉起登录界面
                    isInitSuccess = true;
                    break;
                }
                case 2: { // 初始化失败，此时所有功能均不可用（登录，切换登录，充值）
                    isInitSuccess = false;
                    // 空任务，1.5s 后执行
                    TimerTask timerTask = new TimerTask() {
                        public void run() {
                        }
                    };

                    Timer timer = new Timer();
                    timer.schedule(timerTask, 1500);
                    break;
                }
            }
        }

        @Override
        public void onLoginResult(int code, EagleToken token) {
            // Only codes 4 and 5 are handled; any other code sends nothing to Unity and leaves
            // isLogined as it was.
            switch (code) {
                case 4: {// 登录成功
                    //回调登录成功事件
                    isLogined = true;

                    // The JSON carries the token as Arg and the numeric user id as UserName;
                    // isShowBindMobileIcon tells Unity whether the channel supports bindMobile.
                    ParmasLoginCallback loginCallback = new ParmasLoginCallback();
                    loginCallback.IsLogin = true;
                    loginCallback.Arg = token.getToken();
                    loginCallback.UserName = String.valueOf(token.getUserID());
                    loginCallback.channelID = String.valueOf(EagleSDK.getInstance().getCurrChannel());
                    loginCallback.isShowBindMobileIcon = EaglePlatform.getInstance().isSupportMethod("bindMobile");
                    loginCallback.isBindMobile = EaglePlatform.getInstance().isBindMobile();

                    // 登录成功调用回调方法
                    UnityPlayer.UnitySendMessage("SDKManager", "OnLogin", loginCallback.ToJson());
                    Log.i(TAG, "Login sucess");
                    break;

                }
                case 5: {// 登录失败
                    isLogined = false;

                    // On failure Arg holds the literal failure and the token fields stay unset, so
                    // IsLogin is the field that separates this message from a success.
                    ParmasLoginCallback loginCallback = new ParmasLoginCallback();
                    loginCallback.IsLogin = false;
                    loginCallback.Arg = "failure";
                    // 登录失败调用回调方法
                    UnityPlayer.UnitySendMessage("SDKManager", "OnLogin", loginCallback.ToJson());
                    Log.i(TAG, "Login failure, message: " + "failure");

                    break;
                }
            }
        }

        // Unity receives OnLogOut and then OnLogin, in that order, with the new account's token
        // built the same way as for a successful login.
        @Override
        public void onSwitchAccount(EagleToken token) {
            // 切换账号成功,请更新相关数据
            UnityPlayer.UnitySendMessage("SDKManager", "OnLogOut", "");

            isLogined = true;

            ParmasLoginCallback loginCallback = new ParmasLoginCallback();
            loginCallback.IsLogin = true;
            loginCallback.Arg = token.getToken();
            loginCallback.UserName = String.valueOf(token.getUserID());
            loginCallback.channelID = String.valueOf(EagleSDK.getInstance().getCurrChannel());
            loginCallback.isShowBindMobileIcon = EaglePlatform.getInstance().isSupportMethod("bindMobile");
            loginCallback.isBindMobile = EaglePlatform.getInstance().isBindMobile();

            // 登录成功调用回调方法
            UnityPlayer.UnitySendMessage("SDKManager", "OnLogin", loginCallback.ToJson());
            Log.i(TAG, "Login sucess");
        }

        @Override
        public void onLogout() {
            // 游戏应当处理相应的角色注销逻辑
            isLogined = false;
            UnityPlayer.UnitySendMessage("SDKManager", "OnLogOut", "");
        }

        @Override
        public void onLoginFail(int code, String message) {

        }

        // pay reports to Unity through its own ISDKOrderIDListener; this callback only logs the
        // code and message.
        @Override
        public void onPayResult(int code, String message) {
            Log.d("EagleSDK", "pay result. code:" + code + ";msg:" + message);
        }

        @Override
        public void onProductQueryResult(List<ProductQueryResult> list) {

        }

        // Depends on the context held by EagleSDK being an SDKUnityPlayerActivity, such as the
        // activity that sdkInit passes to init; any other type makes the cast throw
        // ClassCastException.
        @Override
        public void onExit() {
            ((SDKUnityPlayerActivity) EagleSDK.getInstance().getContext()).onSdkExit();
        }
    };

    /**
     * Does nothing until isInitSuccess is true, so a call made before init code 1 is dropped
     * rather than queued; the result arrives later through onLoginResult.
     */
    public void login() {
        Log.i(TAG, "login: ");
        if (isInitSuccess) {
            if (EaglePlatform.getInstance().isSupportMethod("login")) {
                EaglePlatform.getInstance().login(this);
            } else {
                Log.i(TAG, "渠道不支持该功能");
            }
        }
    }

    /**
     * Prefers the channel's switchLogin, then logout; if neither is supported it signs the game
     * out locally by clearing isLogined and sending OnLogOut, since no SDK call is made in that
     * branch.
     */
    public void switchAccount() {
        if (EaglePlatform.getInstance().isSupportMethod("switchLogin")) {
            EaglePlatform.getInstance().switchLogin();
        } else if (EaglePlatform.getInstance().isSupportMethod("logout")) {
            EaglePlatform.getInstance().logout();
        } else {
            //如果不支持切换登录，必须清理游戏数据
            isLogined = false;
            UnityPlayer.UnitySendMessage("SDKManager", "OnLogOut", "");
        }
    }

    /**
     * Same fallback chain as switchAccount in reverse order: logout first, then switchLogin, then
     * a local sign-out.
     */
    public void logout() {
        Log.i(TAG, "logout: ");
        if (EaglePlatform.getInstance().isSupportMethod("logout")) {
            EaglePlatform.getInstance().logout();
        } else if (EaglePlatform.getInstance().isSupportMethod("switchLogin")) {
            EaglePlatform.getInstance().switchLogin();
        } else {
            //如果不支持注销，必须清理游戏数据
            isLogined = false;// 注销状态设为未登录状态
            UnityPlayer.UnitySendMessage("SDKManager", "OnLogOut", "");
        }
    }

    public void exit() {
        Log.i(TAG, "exit: ");
        //通知客户端不重启
        LauncherActivity.isRestart=false;
        EaglePlatform.getInstance().exitSDK();
    }

    /**
     * msg is passed through to the bind page; if the channel lacks bindMobile, nothing is shown
     * and Unity gets no OnBindMobile message.
     */
    public void openBindMobileView(final String msg) {
        // The support check and the page opening run inside the Runnable handed to
        // EagleSDK.runOnMainThread, which captures the final msg.
        EagleSDK.getInstance().runOnMainThread(new Runnable(){
            @Override
            public void run() {
                if (EaglePlatform.getInstance().isSupportMethod("bindMobile")){
                    EaglePlatform.getInstance().openBindMobilePage(SDKUnityPlayerActivity.this, msg, new EagleBindMobileListener(){
                        @Override
                        public void onResult(int code, String content){
                            ParamsBindMobile bp = new ParamsBindMobile();
                            bp.code = code;
                            bp.msg = content;
                            // Every result is forwarded to Unity whether it succeeded or not; code
                            // 1 counts as success only for the log line.
                            UnityPlayer.UnitySendMessage("SDKManager","OnBindMobile", bp.ToJson().toString());
                            if(code == 1){

                                Log.i(TAG, "BindMobile succeed, message: " + "");
                            }else{
                                Log.i(TAG, "BindMobile failed, message: " + bp.msg);
                            }
                        }
                    });
                }
            }
        });

    }

    public void openCustomerService(String serverId) {
        Log.i(TAG, "openCustomerService: ");
        // Forwards serverId unchanged, with no support check, unlike login or bindMobile.
        EaglePlatform.getInstance().openCustomerService(serverId);
    }

    /**
     * Converts the Unity PayParams JSON into the SDK's PayParams and starts payment; msg must be
     * non-empty, valid JSON, because a null from Parse makes the first field read throw
     * NullPointerException.
     */
    public void pay(String msg) {
        //需要支付的参数赋值PayParam
        com.dalrerio.mixsdk.sdk.PayParams payParams = new com.dalrerio.mixsdk.sdk.PayParams();
        PayParams params = PayParams.Parse(msg);
//（切记，必须为人民币元,后边多加两个0）
        payParams.setBuyNum(1);//购买物品数量（必须非0）
        payParams.setCoinNum(0);//购买游戏币数量（非游戏币渠道请写0）
        payParams.setExtension(params.PAY_ORDER_EXTRA);//扩展字段，支付成功回调给游戏服务器
        // PayAmount is in hundredths: integer division turns 1000 into 10 and drops any remainder,
        // so 1050 also gives 10.
        payParams.setPrice(params.PayAmount / 100);
        Log.i(params.PayAmount / 100 + "", "-------------8888888-------99999999");
        payParams.setProductId(params.ProductID);//商品id（游戏服务器自定义id，非渠道商品id），必须非空，不用不填字符串
        payParams.setProductName(params.ProductName);//商品名称（非空）
        payParams.setProductDesc(params.ProductDesc);//商品描述（非空）
        payParams.setGameName("");//游戏名（非渠道游戏名称，非空）
        payParams.setRoleId(params.PAY_ROLE_ID);//角色id（非空）
        // PAY_ROLE_LEVEL must be a decimal integer string; null or text throws
        // NumberFormatException before pay is reached.
        payParams.setRoleLevel(Integer.parseInt(params.PAY_ROLE_LEVEL));//角色等级（非空）
        payParams.setRoleName(params.PAY_ROLE_NAME);//角色名称（非空）
        payParams.setServerId(params.PAY_SERVER_ID);//服务器id（非渠道服务器id，非空）
        payParams.setServerName(params.PAY_SERVER_NAME);//服务器名称（非空）
        payParams.setVip(params.VipLevel);//vip等级（非空）
        payParams.setGameOrderID(params.OrderID);//游戏端订单号（非空）
        payParams.setPayNotifyUrl(params.CallbackUrl);//支付成功回调地址（非空）
        payParams.setRatio(1);//代币比率-----（元宝和人民币的比率，比如1000元宝等于1元人民币，则设为1000，所有渠道参数统一）

        // The listener reports to Unity's OnPay as JSON: IsSucess true carries the SDK order id,
        // and false carries the failure message.
        EaglePlatform.getInstance().pay(this, payParams, new ISDKOrderIDListener() {
            // A null order on success sends nothing to Unity, so the game gets neither a success
            // nor a failure message for that call.
            @Override
            public void onSuccess(EagleOrder mdkOrder) {
                // 获取到订单号, 透传给游戏服务端
                if (null != mdkOrder) {
                    ParamsPayCallback payCallback = new ParamsPayCallback();
                    payCallback.IsSucess = true;
                    payCallback.Msg = mdkOrder.getOrder();

                    String result = payCallback.ToJson();
                    Log.i(TAG, "Pay sucess, message: " + payCallback.Msg);
                    UnityPlayer.UnitySendMessage("SDKManager", "OnPay", result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ParamsPayCallback payCallback = new ParamsPayCallback();
                payCallback.IsSucess = false;
                payCallback.Msg = msg;
                String result = payCallback.ToJson();
                Log.i(TAG, "Pay failed, message: " + payCallback.Msg);
                UnityPlayer.UnitySendMessage("SDKManager", "OnPay", result);
            }
        });
    }

    /**
     * Maps the Unity report JSON onto UserExtraData and submits it; msg must parse to a non-null
     * object and each numeric string below must parse, or the method throws before submitExtraData
     * runs.
     */
    public void submitData(String msg) {
        ParamsDataSubmit submitInfo = ParamsDataSubmit.Parse(msg);
        UserExtraData extraData = new UserExtraData();
        // 1选服 2创建角色 3进入游戏 4升级 5退出游戏
        int type = 1;
        // type keeps its default of 1, server selection, for selServer or any unmatched string.
        switch (submitInfo.OPPORTUNITY_TYPE) {
            case ParamsDataSubmit.ENTERGAME:
                type = 3;
                break;
            case ParamsDataSubmit.UPDATES:
                type = 4;
                break;
            case ParamsDataSubmit.CREATEROLE:
                type = 2;
                break;
            case ParamsDataSubmit.EXITGAME:
                type = 5;
                break;
        }
        extraData.setDataType(type);
        // GAME_MONEY and ZONE_ID go through Integer.parseInt and the two time fields through
        // Long.parseLong, so non-numeric text, or a value out of range for its type, throws
        // NumberFormatException.
        extraData.setMoneyNum(Integer.parseInt(submitInfo.GAME_MONEY));//角色游戏币余额
        extraData.setRoleCreateTime(Long.parseLong(submitInfo.ROLE_CREATE_TIME));//角色创建时间，sdk不是采用字符串格式时间，需要游戏方传长整型（时间戳）
        extraData.setRoleID(submitInfo.ROLE_ID);//角色id
        extraData.setRoleName(submitInfo.ROLE_NAME);//角色名称
        extraData.setRoleLevel(submitInfo.ROLE_LEVEL);//设置角色等级
        extraData.setRoleLevelUpTime(Long.parseLong(submitInfo.RASTER_TIME_LEVELUP));//角色升级时间，sdk不是采用字符串格式时间，需要游戏方传长整型（时间戳）
        extraData.setServerID(Integer.parseInt(submitInfo.ZONE_ID));//区服id
        extraData.setServerName(submitInfo.ZONE_NAME);//区服名
        // The guild fields are fixed placeholders, identical in every report.
        extraData.setPartyID("0");//公会id
        extraData.setPartyMasterID("0");//公会会长id
        extraData.setPartyName("无");//公会名称
        extraData.setPartyMasterName("无");//公会会长名
        extraData.setVip(submitInfo.VIP);//角色vip等级

        EaglePlatform.getInstance().submitExtraData(extraData);
    }

    /**
     * Back does not call super and so does not close the activity; it asks the SDK to exit, and
     * the activity finishes through onExit and onSdkExit.
     */
    @Override
    public void onBackPressed() {
        // 在基类进行拦截
        EaglePlatform.getInstance().exitSDK();
    }

    /**
     * MainActivity.listener is the inherited static listener, the same object as listener here;
     * MainActivity.onCreate calls this.
     */
    void sdkInit() {
        EaglePlatform.getInstance().init(this, MainActivity.listener);

    }

    /**
     * The six lifecycle overrides notify EaglePlatform before calling super, while the result,
     * intent, configuration and permission overrides call super first.
     */
    @Override
    protected void onStart() {
        EaglePlatform.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onRestart() {
        EaglePlatform.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        EaglePlatform.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        EaglePlatform.getInstance().onResume();
        super.onResume();

    }

    @Override
    protected void onStop() {
        EaglePlatform.getInstance().onStop();
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        EaglePlatform.getInstance().onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestcode, int resultCode, Intent data) {
        super.onActivityResult(requestcode, resultCode, data);
        EaglePlatform.getInstance().onActivityResult(requestcode, resultCode, data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EaglePlatform.getInstance().onNewIntent(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EaglePlatform.getInstance().onConfigurationChanged(newConfig);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EaglePlatform.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);

    }

    /**
     * Empty hook called from the listener's onExit; MainActivity overrides it to notify Unity and
     * finish.
     */
    protected void onSdkExit() {
    }
}
