// Plain stand-in for QuickSDK, a channel sign-in and billing service that no package registry
// serves: only the members this project calls, in simple working code of our own.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

/**
 * Takes no money: every order is answered unpaid, unless a test has switched paying on.
 */
public class Payment {
    private static Payment instance;
    private static boolean paysForTest = false;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /**
     * For tests only: true makes every following order succeed.
     */
    public static void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("QuickSDK", "pay: " + orderInfo + ", role: " + roleInfo);
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (notifier == null) {
            return;
        }
        if (paysForTest) {
            notifier.onSuccess("sdk-" + UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            notifier.onFailed(orderInfo.getCpOrderID(), "unpaid: this stand-in takes no payment", "");
        }
    }
}
