/*
 * Payment request decoded from Unity JSON by Gson; Parse returns null for null or empty input.
 */
package com.BriroTia.gosdk;

import com.google.gson.Gson;

public class PayParams {
    public String ProductID;
    public String ProductName;
    public String ProductDesc;
    /**
     * pay divides this by 100 with integer division, so 650 becomes a price of 6 and 99 becomes 0.
     */
    public int PayAmount;
    public String PAY_ORDER_EXTRA;
    public String PAY_ROLE_ID;
    public String PAY_ROLE_NAME;
    public String PAY_ROLE_LEVEL;
    public String VipLevel;
    public String PAY_SERVER_ID;
    public String PAY_SERVER_NAME;
    public String OrderID;
    public String MX_EXTENSION;
    public  String CallbackParams;
    public  String CallbackUrl;

    public static PayParams Parse(String value)
    {
        if(value == null || value.isEmpty())
            return null;

        Gson gson = new Gson();
        return gson.fromJson(value, PayParams.class);
    }

}
