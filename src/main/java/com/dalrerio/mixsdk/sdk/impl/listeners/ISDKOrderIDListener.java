package com.dalrerio.mixsdk.sdk.impl.listeners;

import com.dalrerio.mixsdk.sdk.verify.EagleOrder;

/**
 * Result of one pay call.
 */
public interface ISDKOrderIDListener {

    void onSuccess(EagleOrder order);

    void onFailed(int code, String msg);
}
