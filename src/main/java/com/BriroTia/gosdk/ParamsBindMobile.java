/*
 * Bind-mobile result code and message, which ToJson turns into JSON with Gson.
 */
package com.BriroTia.gosdk;

import com.google.gson.Gson;

public class ParamsBindMobile {
    public int code;
    public String msg;

    public String ToJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
