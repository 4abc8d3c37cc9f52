package com.BriroTia.gosdk;

/**
 * Plain holder. Every value is a string, including the numeric status and levels.
 */
public class ParamsTask {
    public String ROLE_ID;//角色ID
    public String ROLE_NAME;//角色名称
    public String GAME_TASK_ID;//任务id
    public String GAME_TASK_NAME;//任务名称
    public String GAME_TASK_DETAIL;//玩家获得的游戏任务信息
    public String ROLE_LEVEL;//角色等级
    public String GAME_TASK_STATUS;//任务状态1完成2进行3失败
    public String VIP;//vip等级
}
