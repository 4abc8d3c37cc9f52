/*
 * Login result for Unity; Gson omits null fields, so unset Boolean and String fields are left out
 * while the primitive fields always appear.
 */
package com.BriroTia.gosdk;

import com.google.gson.Gson;

public class ParmasLoginCallback {
    public Boolean IsLogin;
    public String Arg;
    public String MemId;
    public String UserName;
    public Boolean isBindMobile;
    public boolean isShowBindMobileIcon;
    public String channelID;
    public long LoginTime;

    public String ToJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
