package com.dalrerio.mixsdk.sdk.platform;

import com.dalrerio.mixsdk.sdk.ProductQueryResult;
import com.dalrerio.mixsdk.sdk.verify.EagleToken;

import java.util.List;

/**
 * Receives the SDK's results. Codes: 1 init ok, 2 init failed, 4 login ok, 5 login failed, 0 no
 * network, 10 paid, 11 pay failed, 33 pay cancelled.
 */
public interface EagleInitListener {

    void onInitResult(int code, String message);

    void onLoginResult(int code, EagleToken token);

    void onSwitchAccount(EagleToken token);

    void onLogout();

    void onLoginFail(int code, String message);

    void onPayResult(int code, String message);

    void onProductQueryResult(List<ProductQueryResult> list);

    /**
     * The channel has confirmed that the game exits.
     */
    void onExit();
}
