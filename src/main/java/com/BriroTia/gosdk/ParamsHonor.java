package com.BriroTia.gosdk;

/**
 * Plain holder. Every value is a string, numbers included.
 */
public class ParamsHonor {
    public String SUBMIT_ROLE_ID;//玩家角色ID
    public String SUBMIT_GAME_HONOR_ID;//游戏荣誉id
    public String SUBMIT_GAME_HONOR_NAME;//游戏荣誉名称
    public String SUBMIT_GAME_HONOR_DETAIL;//玩家获得的游戏荣誉信息，json格式
    public String SUBMIT_ROLE_NAME;//角色名称
    public String SUBMIT_ROLE_LEVEL;//玩家等级
    public String SUBMIT_VIP;//vip等级
}
