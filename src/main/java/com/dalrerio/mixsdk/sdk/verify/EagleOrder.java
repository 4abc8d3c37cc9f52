package com.dalrerio.mixsdk.sdk.verify;

/**
 * A paid order, identified by the game's order number.
 */
public class EagleOrder {
    private String order;

    public EagleOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
