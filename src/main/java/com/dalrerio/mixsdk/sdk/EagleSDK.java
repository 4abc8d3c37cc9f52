package com.dalrerio.mixsdk.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalrerio.mixsdk.sdk.impl.listeners.ISDKOrderIDListener;
import com.dalrerio.mixsdk.sdk.log.Log;
import com.dalrerio.mixsdk.sdk.platform.EagleInitListener;
import com.dalrerio.mixsdk.sdk.verify.EagleOrder;
import com.dalrerio.mixsdk.sdk.verify.EagleToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the game activity, the SDK params and the channel adapters, and turns channel results into
 * EagleInitListener calls.
 */
public class EagleSDK {
    private static final String TAG = "EagleSDK";
    private static EagleSDK instance;

    private Activity context;
    private EagleInitListener listener;
    private SDKParams sdkParams;
    private EagleUserAdapter userAdapter;
    private ActivityCallbackAdapter activityCallback;

    /**
     * The pay waiting for its result, set by setPayListener and cleared when the result arrives.
     */
    private String payOrderID;
    private ISDKOrderIDListener payListener;

    private EagleSDK() {
    }

    public static EagleSDK getInstance() {
        if (instance == null) {
            instance = new EagleSDK();
        }
        return instance;
    }

    /**
     * The params must be read before the channel adapter is created, because QuickSDKManager reads
     * them in its constructor. The init result arrives through onResult with code 1 or 2.
     */
    public void init(Activity activity, EagleInitListener listener) {
        this.context = activity;
        this.listener = listener;
        this.sdkParams = readSDKParams(activity);
        this.userAdapter = new QuickUser();
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    /**
     * Null when the application has no meta-data.
     */
    private SDKParams readSDKParams(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : new SDKParams(metaData);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "read meta-data failed: " + e.getMessage());
            return null;
        }
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public EagleUserAdapter getUserAdapter() {
        return userAdapter;
    }

    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    /**
     * The meta-data value Eagle_Channel, 0 when there is none.
     */
    public int getCurrChannel() {
        return sdkParams == null ? 0 : sdkParams.getInt("Eagle_Channel");
    }

    public void setPayListener(String orderID, ISDKOrderIDListener payListener) {
        this.payOrderID = orderID;
        this.payListener = payListener;
    }

    /**
     * 1 and 2 are init results, 5 a failed login, and 0, 10, 11 and 33 pay results. Any other code
     * is only logged.
     */
    public void onResult(int code, String msg) {
        switch (code) {
            case 1:
            case 2:
                listener.onInitResult(code, msg);
                break;
            case 5:
                listener.onLoginResult(5, null);
                break;
            case 0:
            case 10:
            case 11:
            case 33:
                listener.onPayResult(code, msg);
                ISDKOrderIDListener orderListener = payListener;
                String orderID = payOrderID;
                payListener = null;
                payOrderID = null;
                if (orderListener != null) {
                    if (code == 10) {
                        orderListener.onSuccess(new EagleOrder(orderID));
                    } else {
                        orderListener.onFailed(code, msg);
                    }
                }
                break;
            default:
                Log.i(TAG, "result code:" + code + ";msg:" + msg);
                break;
        }
    }

    public void onLoginResult(String json) {
        listener.onLoginResult(4, parseToken(json));
    }

    public void onSwitchAccount(String json) {
        listener.onSwitchAccount(parseToken(json));
    }

    /**
     * json is {"uid":"...","token":"..."}, as QuickSDKManager writes it.
     */
    private EagleToken parseToken(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            return new EagleToken(jo.optString("uid", null), jo.optString("token", null));
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void exitGame() {
        listener.onExit();
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
