/*
 * Holds one purchase that the game fills in and passes to SYSDK.pay; every field is a plain string
 * with no checks, so null or empty values pass through unchanged.
 */
package com.pelmetia.sdk.core.model;

/**
 * 订单信息，游戏填写
 */
public class SYOrderInfo {
    /**
     * SYSDKTest expects this value, with orderId and extString, to come back unchanged in
     * SYCallBack.pay.
     */
    private String cpOrderId;
    private String serverId;
    /**
     * The amount is kept as text, such as "6" in the tests; nothing here parses or validates it.
     */
    private String money;
    private String roleId;
    private String orderId;
    private String extString;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExtString() {
        return extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }
}
