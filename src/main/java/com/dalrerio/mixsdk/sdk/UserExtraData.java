/*
 * A mutable record of a role's state. The game fills it and passes it to
 * EaglePlatform.submitExtraData, which forwards it to the channel's user adapter. dataType names
 * the event being reported, and the other fields describe the role, its server and its party.
 */
package com.dalrerio.mixsdk.sdk;

/**
 * Role data the game reports to the channel. dataType: 1 server chosen, 2 role created, 3 entered
 * game, 4 level up, 5 left game.
 */
public class UserExtraData {
    private int dataType;
    private int moneyNum;
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    /**
     * Text here, while PayParams keeps roleLevel as an int.
     */
    private String roleLevel;
    /**
     * Has a setter but no getter, like partyMasterID and partyMasterName.
     */
    private long roleLevelUpTime;
    /**
     * A number here, while PayParams keeps serverId as text.
     */
    private int serverID;
    private String serverName;
    private String partyID;
    private String partyMasterID;
    private String partyName;
    private String partyMasterName;
    private String vip;
    /**
     * Neither this field nor power has a setter, which is why their getters return only the
     * defaults.
     */
    private int roleGender;
    private String power;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPartyID() {
        return partyID;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * Never set by the game: always 0.
     */
    public int getRoleGender() {
        return roleGender;
    }

    /**
     * Never set by the game: always null.
     */
    public String getPower() {
        return power;
    }
}
