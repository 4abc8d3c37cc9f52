/*
 * Payment outcome flag and message; ToJson serializes both with Gson for Unity's OnPay.
 */
package com.BriroTia.gosdk;

import com.google.gson.Gson;

public class ParamsPayCallback {
    public Boolean IsSucess;
    public String Msg;

    public String ToJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
