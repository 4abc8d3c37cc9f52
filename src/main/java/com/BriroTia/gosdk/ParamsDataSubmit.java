/*
 * Role and server report parsed from Unity JSON by Gson; submitData copies its fields onto the
 * SDK's UserExtraData and parses several of these strings as numbers.
 */
package com.BriroTia.gosdk;

import com.google.gson.Gson;

public class ParamsDataSubmit {
    //进入游戏中的状态通知参数 enterGame，选择区服触发的参数 selServer，升级触发的参数 updates；创建角色触发的参数 createRole,离开游戏触发参数 exitGame
    public static final String ENTERGAME = "enterGame";
    public static final String UPDATES = "updates";
    public static final String EXITGAME = "exitGame";
    public static final String CREATEROLE = "createRole";

    /**
     * submitData matches this against the constants above; a null value throws
     * NullPointerException in its string switch, and any other string, selServer included, falls
     * back to report type 1.
     */
    public String OPPORTUNITY_TYPE;//通知状态（enterGame$updates$createRole：密）
    //区服信息
    public String ZONE_ID;//区服ID（密）
    public String ZONE_NAME;//区服名称（密）
    //角色信息
    public String ROLE_ID;//角色ID（密）
    public String ROLE_NAME;//角色名称（密）
    public String ROLE_GENDER;//性别（公）
    public String ROLE_PROFESSION_NAME;//职业名称（密）
    public String ROLE_PROFESSION_ID;//职业id（密）
    public String ROLE_LEVEL;//等级（密）
    public String VIP;//vip等级（公）
    public String GAME_MONEY;//游戏币（密）
    public String ROLE_POWER_VALUE;//战力（密）
    public String ROLE_FRIEND_LIST;//好友关系（公）
    public String UNION_NAME;//工会名称（密）
    public String ROLE_UNION_ID;//玩家工会id（密）
    public String ROLE_UNION_TITLE_NAME;//角色工会职务名称（密）
    public String ROLE_UNION_TITLE_ID;//角色工会职务id，为数字需传入，（密）
    public String ROLE_VIP_LEVEL;//角色等级Vip数字格式等级（密）
    public String RASTER_TIME_LEVELUP;//升级时间linux时间戳秒为单位(密)
    public String RASTER_LAST_ROLE_NAME;//最后一次登录的角色名称(密）
    public String ROLE_CREATE_TIME;//角色创建时间linux时间戳秒为单位(密)
    /**
     * Returns null for null or empty input; JSON keys must match the upper-case field names
     * exactly, because Gson maps them by field name.
     */
    public static ParamsDataSubmit Parse(String value)
    {
        if(value == null || value.isEmpty())
            return null;

        Gson gson = new Gson();
        return gson.fromJson(value, ParamsDataSubmit.class);
    }
}
