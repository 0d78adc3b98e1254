/*
 * Receives every SDK result, with code 1 for success and 2 for failure; login has one overload
 * that carries the account and one that carries only a message.
 */
package com.pelmetia.sdk.open;

import com.pelmetia.sdk.qudao.LoginInfo;

/**
 * 游戏实现的回调，code 1 成功，2 失败
 */
public interface SYCallBack {
    void initSdk(String msg, int code);

    void login(LoginInfo loginInfo, int code);

    void login(String msg, int code);

    void logout(String msg, int code);

    void exit(String msg, int code);

    void pay(int code, String orderId, String cpOrderId, String extString);

    void submitRoleInfo(String msg, int code);
}
