// Plain stand-in for QuickSDK, a channel sign-in and billing service that no package registry
// serves: only the members this project calls, in simple working code of our own.
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private int count;
    private double amount;
    private String goodsID;
    private String extrasParams;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    @Override
    public String toString() {
        return "OrderInfo{cpOrderID=" + cpOrderID + ", goodsName=" + goodsName + ", count=" + count
                + ", amount=" + amount + ", goodsID=" + goodsID + ", extrasParams=" + extrasParams + "}";
    }
}
