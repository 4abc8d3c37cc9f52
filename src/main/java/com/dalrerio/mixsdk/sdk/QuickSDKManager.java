/*
 * Bridges the game-facing EagleSDK layer to the QuickSDK channel. It reads channel settings from
 * EagleSDK's parameters and initializes QuickSDK, optionally only after the phone-state and
 * storage permissions are granted. It then forwards login, logout, role reporting, exit and
 * payment calls to QuickSDK. Their outcomes arrive asynchronously through notifiers registered
 * once in the constructor, which turn each QuickSDK event into an EagleSDK callback, mostly
 * onResult with a numeric code. Every call takes EagleSDK's current activity as its context, so
 * EagleSDK needs a current activity whenever these methods run.
 */
package com.dalrerio.mixsdk.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dalrerio.mixsdk.sdk.log.Log;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONObject;

public class QuickSDKManager {
    private static QuickSDKManager instance;
    /**
     * Product code and key handed to Sdk.init; both stay null when EagleSDK has no parameters.
     */
    private String quickCode;
    private String quickKey;

    /**
     * Optional goods name; when non-empty, pay sends it in place of each order's own product name.
     */
    private String produceName;
    private boolean isLandscape;
    /**
     * When true, readInit checks permissions before initializing instead of initializing straight
     * away.
     */
    private boolean isRequest;

    /**
     * Request code tagged on the permission request that initSDK makes.
     */
    public static final int requestCode_i = 233;
    public static final int requestCode_b = 234;

    private QuickSDKManager() {
        // Parameters must be parsed first because setIsLandScape just below reads isLandscape from
        // them, and the notifiers are registered here so they are in place before init can run,
        // since readInit reaches init only through getInstance.
        parseSDKParams();
        EagleSDK.getInstance().setActivityCallback(ActivityAdapter.getInstance());//通用的activity回调实现类
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        initQkNotifiers();
    }

    public static QuickSDKManager getInstance() {
        if (instance == null) {
            instance = new QuickSDKManager();
        }
        return instance;
    }

    /**
     * 解析sdk参数
     */
    private void parseSDKParams() {
        // Without parameters every field keeps its default: null code, key and name, isLandscape
        // false and no permission step.
        SDKParams sdkParams = EagleSDK.getInstance().getSDKParams();
        if (sdkParams != null) {
            // Only the exact string "landscape" selects landscape; any other value or a missing
            // key leaves it false.
            isLandscape = "landscape".equals(sdkParams.getString("Game_Orientation"));
            quickCode = sdkParams.getString("Quick_product_code");
            quickKey = sdkParams.getString("Quick_product_key");
            produceName = sdkParams.getString("Quick_product_name");
            isRequest = sdkParams.getBoolean("Quick_requestPermissions"); //是否先申请权限再初始化
        }
    }

    //0 初始化
    public void readInit() {
        writeLog("isRequest " + isRequest);
        if (isRequest) {
            initSDK();//先获取权限，再初始化SDK
        } else {
            init();
        }
    }

    public void initSDK() {
        int result = 0;
        boolean permission;
        try {
            // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the
            // sum is 0 only when both are granted; for example, phone state granted and storage
            // denied gives 0 + -1 = -1, which leads to the request.
            result = ContextCompat.checkSelfPermission(EagleSDK.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE);
            result += ContextCompat.checkSelfPermission(EagleSDK.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permission = (result == PackageManager.PERMISSION_GRANTED);

            if (permission) {
                init();  //true
            } else {   //false
                // On this branch init is not called; the request only prompts the user.
                ActivityCompat.requestPermissions(EagleSDK.getInstance().getContext(), new String[]
                        {
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, requestCode_i);
            }
        } catch (Exception e) {
            // Any exception from the checks also ends in the permission request rather than in
            // init.
            ActivityCompat.requestPermissions(EagleSDK.getInstance().getContext(), new String[]
                    {
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }, requestCode_i);
        }
    }

    public void init() {
        // Starts QuickSDK initialization; the outcome is reported later through the InitNotifier
        // registered in initQkNotifiers, not by this call.
        Sdk.getInstance().init(EagleSDK.getInstance().getContext(), quickCode, quickKey);
    }

    /**
     * Chains one handler per QuickSDK event onto the shared QuickSDK instance and maps results to
     * EagleSDK codes: 1 init success, 2 init failure, 5 any login or account-switch failure or
     * cancel, 9 logout failure, 10 payment success, 11 payment failure, 33 payment cancel and 37
     * exit failure.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {//初始化消息接收接口
                    @Override
                    public void onSuccess() {
                        writeLog("初始化成功");
                        EagleSDK.getInstance().onResult(1, "初始化成功");
                    }

                    @Override
                    public void onFailed(String error, String trace) {
                        writeLog("初始化失败:" + error);
                        EagleSDK.getInstance().onResult(2, "初始化失败:" + error);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {//登录消息接收接口
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A success that carries null user info is dropped without any callback to
                        // EagleSDK.
                        if (userInfo != null) {
                            writeLog("登陆成功" +
                                    "\n\rUserID:  " + userInfo.getUID() +
                                    "\n\rUserName:  " + userInfo.getUserName());
                            String sid = userInfo.getUID();
                            String token = userInfo.getToken();
                            // The game receives the UID and token as the JSON text built by
                            // encodeLoginResult, not as the UserInfo object.
                            EagleSDK.getInstance().onLoginResult(encodeLoginResult(sid, token));
                        }
                    }

                    @Override
                    public void onCancel() {
                        writeLog("取消登陆");
                        //取消登陆         5
                        EagleSDK.getInstance().onResult(5, "取消登陆:");
                    }

                    @Override
                    public void onFailed(String error, String trace) {
                        writeLog("登陆失败:" + error);
                        //登陆失败         5
                        EagleSDK.getInstance().onResult(5, "登陆失败:" + error);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {//注销消息接收接口
                    @Override
                    public void onSuccess() {
                        writeLog("注销成功");
                        // Logout success uses the dedicated onLogout callback rather than a result
                        // code.
                        EagleSDK.getInstance().onLogout();
                    }

                    @Override
                    public void onFailed(String error, String trace) {
                        writeLog("注销失败:" + error);
                        EagleSDK.getInstance().onResult(9, "注销失败:" + error);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {//切换账号消息接收接口
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            writeLog("切换账号成功" +
                                    "\n\rUserID:  " + userInfo.getUID() +
                                    "\n\rUserName:  " + userInfo.getUserName());
                            // Uses the same JSON format as login, but delivered through
                            // onSwitchAccount instead of onLoginResult.
                            EagleSDK.getInstance().onSwitchAccount(encodeLoginResult(userInfo.getUID(), userInfo.getToken()));
                        }
                    }

                    @Override
                    public void onFailed(String error, String trace) {
                        writeLog("切换账号失败:" + error);
                        //切换账号失败       5
                        EagleSDK.getInstance().onResult(5, "切换账号失败:" + error);
                    }

                    @Override
                    public void onCancel() {
                        writeLog("取消切换账号");
                        //取消切换账号         5
                        EagleSDK.getInstance().onResult(5, "取消切换账号:");
                    }
                })
                .setPayNotifier(new PayNotifier() {//支付消息接收接口
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // Both order IDs go only to the log; EagleSDK receives just the fixed
                        // success message.
                        writeLog("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                        //支付成功
                        EagleSDK.getInstance().onResult(10, "支付成功");
                    }

                    @Override
                    public void onFailed(String cpOrderID, String error, String trace) {
                        writeLog("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + error);
                        //支付失败
                        EagleSDK.getInstance().onResult(11, "支付失败:" + error);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        writeLog("支付取消，cpOrderID:" + cpOrderID);
                        //支付取消
                        EagleSDK.getInstance().onResult(33, "支付取消");
                    }
                })
                .setExitNotifier(new ExitNotifier() {//退出消息接收接口
                    // Exit success asks EagleSDK to end the game and sends no result code.
                    @Override
                    public void onSuccess() {
                        //退出游戏
                        EagleSDK.getInstance().exitGame();

                    }

                    @Override
                    public void onFailed(String error, String trace) {
                        writeLog("退出失败：" + error);
                        //退出失败 37
                        EagleSDK.getInstance().onResult(37, "退出失败:" + error);
                    }
                });
    }

    //1 登陆
    public void login() {
        // An existing session is reused: the cached user info is reported at once, without calling
        // User.login.
        if (User.getInstance().isLogin(EagleSDK.getInstance().getContext())) {
            UserInfo userInfo = User.getInstance().getUserInfo();
            if (userInfo != null) {
                EagleSDK.getInstance().onLoginResult(encodeLoginResult(userInfo.getUID(), userInfo.getToken()));
            } else {
                // Being logged in while having no cached user info is treated as a login failure.
                EagleSDK.getInstance().onResult(5, "登录失败！！！");//CODE_LOGIN_FAIL = 5;
            }
        } else {
            try {
                // A fresh login's result arrives through the LoginNotifier; only an exception
                // thrown here is reported synchronously, as code 5.
                User.getInstance().login(EagleSDK.getInstance().getContext());
            } catch (Exception ex) {
                writeLog("login exception ");
                EagleSDK.getInstance().onResult(5, "login fail");
            }
        }

    }

    //2 注销
    public void logout() {
        // The outcome comes back through the LogoutNotifier: onLogout on success, code 9 on
        // failure.
        User.getInstance().logout(EagleSDK.getInstance().getContext());
    }

    //3 上传数据
    public void submitExtraData(UserExtraData extraData) {
        // A null argument is ignored without any callback.
        if (extraData == null)
            return;
        // Only data types 2, 3 and 4 are forwarded; every other type falls out of the switch
        // without doing anything.
        switch (extraData.getDataType()) {
            case 2:
            case 3:
            case 4:
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                // Concatenating with "" turns the value into its string form; for example, 12
                // becomes "12".
                gameRoleInfo.setServerID("" + extraData.getServerID());
                gameRoleInfo.setServerName(extraData.getServerName());
                gameRoleInfo.setGameRoleName(extraData.getRoleName());
                gameRoleInfo.setGameRoleID(extraData.getRoleID());
                gameRoleInfo.setGameUserLevel(extraData.getRoleLevel());
                gameRoleInfo.setVipLevel(extraData.getVip());
                gameRoleInfo.setGameBalance("" + extraData.getMoneyNum());
                gameRoleInfo.setPartyName(extraData.getPartyName());
                long roleCreateTime = extraData.getRoleCreateTime();
                // The creation time is sent as its decimal string, for example 1500000000 becomes
                // "1500000000", in whatever unit UserExtraData holds.
                String strRoleCreateTime = roleCreateTime + "";
                writeLog(strRoleCreateTime);
                gameRoleInfo.setRoleCreateTime(strRoleCreateTime);
                gameRoleInfo.setPartyId(extraData.getPartyID());
                // Gender code 0 maps to "男"; any other value, not only 1, maps to "女".
                gameRoleInfo.setGameRoleGender(extraData.getRoleGender() == 0 ? "男" : "女");
                gameRoleInfo.setGameRolePower(extraData.getPower());
                gameRoleInfo.setPartyRoleId("");
                gameRoleInfo.setPartyRoleName("");
                // The profession ID reuses the role ID, while the party role and profession fields
                // are sent empty.
                gameRoleInfo.setProfessionId(extraData.getRoleID());
                gameRoleInfo.setProfession("");
                gameRoleInfo.setFriendlist("无");
                // 类型为2时作为新建角色上报
                User.getInstance().setGameRoleInfo(EagleSDK.getInstance().getContext(), gameRoleInfo, extraData.getDataType() == 2);
                break;
        }
    }

    //4 退出
    public void exit() {
        // act is final so the dialog's click listener can use it.
        final Activity act = EagleSDK.getInstance().getContext();
        // When QuickSDK shows its own exit dialog, exit is called directly; otherwise a local
        // dialog asks first, its positive button calls exit and the null negative listener only
        // closes the dialog, leaving the game running.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(act);
        } else {
            new AlertDialog.Builder(act)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(act);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    //5 充值 支付
    public void pay(PayParams payParams) {
        // Null params are ignored without any callback.
        if (payParams == null)
            return;
        Activity act = EagleSDK.getInstance().getContext();
        boolean hasLogin = User.getInstance().isLogin(act);
        // A missing login is only logged, and no result code reaches EagleSDK, so the caller gets
        // no callback at all.
        if (!hasLogin) {
            Log.e("EagleSDK", "the user do not login!");
            return;
        }

        //检测网络
        boolean networkAvailable = SDKTools.isNetworkAvailable(act);
        if (!networkAvailable) {
            // No network is reported with code 0 before anything is sent to QuickSDK.
            EagleSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(payParams.getServerId());
        gameRoleInfo.setServerName(payParams.getServerName());
        gameRoleInfo.setGameRoleName(payParams.getRoleName());
        gameRoleInfo.setGameRoleID(payParams.getRoleId());
        // Level and coin count become strings by concatenation; for example, level 30 gives "30".
        gameRoleInfo.setGameUserLevel(payParams.getRoleLevel() + "");
        gameRoleInfo.setVipLevel(payParams.getVip());
        gameRoleInfo.setGameBalance(payParams.getCoinNum() + "");
        gameRoleInfo.setPartyName("");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(payParams.getOrderID());

        // A configured Quick_product_name overrides the product name of every order; an empty or
        // missing one keeps the order's own name.
        if (TextUtils.isEmpty(produceName)) {
            orderInfo.setGoodsName(payParams.getProductName());
        } else {
            orderInfo.setGoodsName(produceName);
        }
        orderInfo.setCount(payParams.getBuyNum());
        orderInfo.setAmount(payParams.getPrice());
        orderInfo.setGoodsID(payParams.getProductId());
        orderInfo.setExtrasParams(payParams.getExtension());
        // The outcome comes back through the PayNotifier as code 10, 11 or 33.
        Payment.getInstance().pay(act, orderInfo, gameRoleInfo);
    }

    /**
     * Builds {"uid": sid, "token": token}; if put throws, the stack trace is printed and the
     * partly filled object is still returned, so the text can lack keys.
     */
    private String encodeLoginResult(String sid, String token) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", sid);
            jo.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jo.toString();
    }

    /**
     * Every message is logged at error level under the "EagleSDK" tag, whether or not it reports a
     * failure.
     */
    private void writeLog(String msg) {
        Log.e("EagleSDK", msg);
    }
}
