// Plain stand-in for QuickSDK, a channel sign-in and billing service that no package registry
// serves: only the members this project calls, in simple working code of our own.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import java.util.UUID;

/**
 * Signs a guest in at once: no screen, a new uid and token each time.
 */
public class User {
    private static User instance;
    private UserInfo userInfo;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        UserInfo info = new UserInfo();
        info.setUID("guest-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        info.setUserName("guest");
        info.setToken(UUID.randomUUID().toString());
        userInfo = info;
        LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
        if (notifier != null) {
            notifier.onSuccess(info);
        }
    }

    public boolean isLogin(Activity activity) {
        return userInfo != null;
    }

    /**
     * Null when signed out.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void logout(Activity activity) {
        userInfo = null;
        LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i("QuickSDK", "setGameRoleInfo: " + roleInfo + ", isCreateRole: " + isCreateRole);
    }
}
