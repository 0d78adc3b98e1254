/*
 * Serves as the single shared entry point: init stores the activity and callback, creates the
 * channel implementation and starts it, and every later call goes unchanged to that
 * implementation.
 */
package com.pelmetia.sdk.open;

import android.app.Activity;

import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.third.ThirdApi;

/**
 * 游戏调用的入口，先 init，再调用其他接口
 */
public class SYSDK {
    private static final SYSDK instance = new SYSDK();
    /**
     * Kept from init so channel code can reach it through getActivity; the activity passed to
     * login or pay does not replace it.
     */
    private Activity activity;
    private SYCallBack callBack;
    private ISYApi api;

    public static SYSDK getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public SYCallBack getCallBack() {
        return callBack;
    }

    public void init(Activity activity, SYCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // Each init swaps in a new ThirdApi, so calling init again restarts the channel. A call
        // made before the first init throws NullPointerException because api is still null.
        api = new ThirdApi();
        api.initSdk(activity);
    }

    public void login(Activity activity) {
        api.login(activity);
    }

    public void switchAccount(Activity activity) {
        api.switchAccount(activity);
    }

    public void logout(Activity activity) {
        api.logout(activity);
    }

    public void exit(Activity activity) {
        api.exit(activity);
    }

    public void pay(SYOrderInfo syOrderInfo, Activity activity) {
        api.pay(syOrderInfo, activity);
    }

    public void submitRoleInfo(SYRoleInfo syRoleInfo, Activity activity) {
        api.submitRoleInfo(syRoleInfo, activity);
    }
}
