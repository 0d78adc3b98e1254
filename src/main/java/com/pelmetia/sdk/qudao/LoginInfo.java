/*
 * Account handed to the game through SYCallBack.login after the channel signs in; SYSDKTest
 * expects uid and token to be set and appid to be "app_id" with the shipped config.
 */
package com.pelmetia.sdk.qudao;

/**
 * 渠道登录结果，交给游戏
 */
public class LoginInfo {
    private String uid;
    private String token;
    private String appid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
