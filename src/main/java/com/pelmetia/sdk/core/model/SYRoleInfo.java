/*
 * Carries the game's current character to SYSDK.submitRoleInfo as a plain bean: the game sets the
 * string fields and the channel implementation reads them.
 */
package com.pelmetia.sdk.core.model;

/**
 * 角色信息，游戏填写
 */
public class SYRoleInfo {
    private String roleName;
    /**
     * SYSDKTest sets only roleId and still expects success once signed in, so the other fields may
     * stay null.
     */
    private String roleId;
    /**
     * Level and fightValue are text, such as "10" and "1200" in ExampleGame; nothing here checks
     * that they are numeric.
     */
    private String roleLevel;
    private String fightValue;
    private String serverId;
    private String serverName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getFightValue() {
        return fightValue;
    }

    public void setFightValue(String fightValue) {
        this.fightValue = fightValue;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
