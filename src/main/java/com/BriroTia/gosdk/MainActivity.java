/*
 * Unity activity that keeps at most one live instance in the static currentActivity, reads SDK ids
 * from application meta-data, and starts SDK setup through the inherited sdkInit. onCreate refuses
 * to run while the static status equals STATUS_FORCE_KILLED, and onSdkExit reports the exit to
 * Unity before it finishes the activity and clears currentActivity.
 */
package com.BriroTia.gosdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.BriroTia.AndroidPatcher.LauncherActivity;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends SDKUnityPlayerActivity {
    /**
     * Starts at STATUS_FORCE_KILLED, so needProtectApp stays true and every onCreate finishes at
     * once until setAppStatus stores another value, such as STATUS_NORMAL.
     */
    private static int mAppStatus=-1;
    public static final int STATUS_FORCE_KILLED = -1;public static final int STATUS_NORMAL = 0x270F;
    public static MainActivity currentActivity = null;

    /**
     * Needs currentActivity to have been set by a completed onCreate; while it is null, as before
     * onCreate or after onSdkExit, startActivity throws NullPointerException.
     */
    public static void OpenUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        currentActivity.startActivity(intent);
    };

    public static boolean needProtectApp() {
        if(mAppStatus==STATUS_FORCE_KILLED)
            return true;

        return false;
    }

    public  static void setAppStatus(int appState){
        mAppStatus=appState;
    }
    public int getGosdkGameId() {
        return Utils.getApplicationMetaDataInt(this, "cn.gosdk.gameId");

    }
    public String getXtSdkAppId() {
        return String.valueOf(Utils.getApplicationMetaDataInt(this, "XT_APP_ID"));
    }
    public String getCwSdkAppId() {
        return String.valueOf(Utils.getApplicationMetaDataInt(this, "CW_APP_ID"));
    }
    public String getQwSdkAppId() {
        return String.valueOf(Utils.getApplicationMetaDataInt(this, "QW_APPID"));
    }
    public String getDpSdkAppId() {
        return Utils.getApplicationMetaData(this, "cn.dpsdk.appid");
    }
    public String getDpSdkAppToken() {
        return Utils.getApplicationMetaData(this, "cn.dpsdk.apiToken");
    }
    public String getQlSdkAppId() {
        return String.valueOf(Utils.getApplicationMetaDataInt(this,"QL_APPID"));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强杀被
        if(needProtectApp())
        {
            this.finish();
            return;
        }
        // Activity does not override Object.equals, so this compares identity: a second instance
        // created while the first is registered is finished without running sdkInit.
        if(currentActivity!=null&&!currentActivity.equals(this)){
            Log.i(TAG, "onCreate: activity重复");
            this.finish();
            return;
        }
        if(currentActivity==null){
            Log.i(TAG, "----------currentActivity111----------");
        }else if(currentActivity.equals(this)){
            Log.i(TAG, "---------currentActivity222-----------");
        }
        currentActivity=this;
        Log.i(TAG, "onCreate: start sdkInit");
        sdkInit();
        Log.i(TAG, "onCreate: finish sdkInit");
    }

    @Override
    protected void onSdkExit() {
        // Unity gets OnExit with argument 1 before the activity finishes; currentActivity is
        // cleared last, so a later onCreate can register a new instance.
        super.onSdkExit();
        UnityPlayer.UnitySendMessage("SDKManager", "OnExit", "1");

        this.finish();
        LauncherActivity.ExitApp();
        currentActivity=null;
    }

}
