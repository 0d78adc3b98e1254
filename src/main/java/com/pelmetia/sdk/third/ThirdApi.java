/*
 * Adapts the host SDK's ISYApi calls onto KyzhLib and reports each outcome back through SYSDK's
 * callback, using status 1 for success and 2 for failure. Initialization reads three
 * comma-separated channel parameters, starts KyzhLib, then registers the account listeners. A
 * login that arrives before initialization succeeds sets a flag and starts initialization; the
 * success handler then runs the login. Pay and role submission build KyzhLib's arguments on the UI
 * thread from the SY model objects. The exit dialog only reports the player's choice back through
 * the callback.
 */
package com.pelmetia.sdk.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.open.ISYApi;
import com.pelmetia.sdk.open.SYSDK;
import com.pelmetia.sdk.qudao.LoginInfo;

public class ThirdApi implements ISYApi {
    private static final String TAG = "jiusiwan";
    /**
     * Gates every showLog call; while true, each message goes to the debug log under TAG.
     */
    private boolean isShowLog = true;
    /**
     * Filled from channel_param by initSdk; app_id is reused later as the appid in each LoginInfo
     * that login builds.
     */
    private String app_id, login_key, pay_key;
    /**
     * True while a KyzhLib login is in flight, so repeated login calls start no second attempt;
     * both login callbacks clear it.
     */
    private boolean startLogin;
    /**
     * Set by login when it finds the SDK uninitialized, so that a later init success runs the
     * pending login.
     */
    private boolean canAutoLogin;
    /**
     * Set only in the init success callback; login checks it to decide between logging in and
     * starting initialization, and initSdk returns early once it is set.
     */
    private boolean initSuccess;

    private Activity getActivity() {
        // Dialogs and KyzhLib.init use SYSDK's current activity rather than the caller's; the log
        // line dereferences it, so it must not be null here.
        Activity activity = SYSDK.getInstance().getActivity();
        showLog("activity:" + activity.getClass().getName());
        return activity;
    }

    private void showLog(String msg) {
        if (isShowLog){
            Log.d(TAG, msg);
        }
    }

    // channel_param 格式: app_id,login_key,pay_key
    private String[] getParams() {
        // String.valueOf turns a missing entry into the text "null", which still splits into a
        // single element.
        String param = String.valueOf(ConfigInfo.getInstance().getConfigInfo().get("channel_param"));
        showLog("third api param:" + param);
        // The caller needs at least three elements; for example, "a,b,c" yields app_id "a",
        // login_key "b" and pay_key "c".
        return param.split(",");
    }


    /**
     * 初始化SDK
     */
    @Override
    public void initSdk(final Context context) {
        // A repeat call after success returns without invoking the init callback again; calls made
        // before success reach KyzhLib.init each time.
        if (initSuccess) {
            return;
        }
        // getParams reads and splits the config on each of these three lines.
        app_id = getParams()[0];
        login_key = getParams()[1];
        pay_key = getParams()[2];

        KyzhLib.init(getActivity(), app_id, login_key, pay_key, true, true, new InitListener() {
            @Override
            public void success() {
                initSuccess = true;
                showLog("初始化成功");
                SYSDK.getInstance().getCallBack().initSdk("初始化成功", 1);
                // The listeners are registered only after init succeeds, once per successful
                // initialization.
                setListeners();
                if (canAutoLogin) {
                    // The cast requires that the context given to initSdk be an Activity; login's
                    // own call passes its activity, so the pending login reuses it.
                    login((Activity) context);
                }
            }

            @Override
            public void error() {
                showLog("初始化失败");
                SYSDK.getInstance().getCallBack().initSdk("初始化失败", 2);
            }
        });
    }

    /**
     * 设置切换账号和注销事件
     */
    private void setListeners() {
        // An account switch reported by KyzhLib reaches the host as a logout, with 1 on success
        // and 2 on failure.
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                showLog("账号切换成功");
                SYSDK.getInstance().getCallBack().logout("注销", 1);
            }

            @Override
            public void error(String msg) {
                showLog("账号切换失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });
        // The logoff outcome is also routed to the logout callback, so the host cannot tell it
        // from a switch by the callback alone.
        KyzhLib.LogoffAmount(new GuestLoginListener() {
            @Override
            public void success() {
                showLog("注销成功");
                SYSDK.getInstance().getCallBack().logout("注销成功", 1);
            }

            @Override
            public void error(String msg) {
                showLog("注销失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });
    }

    /**
     * 登陆，未初始化时先初始化，成功后自动登陆
     */
    @Override
    public void login(final Activity activity) {
        if (initSuccess) {
            showLog("开始登录");
            // While a login is pending, another call only logs "开始登录" and produces no callback.
            if (!startLogin) {
                startLogin = true;
                KyzhLib.startLogin(new AccountListener() {
                    @Override
                    public void success(String token, String uid) {
                        startLogin = false;
                        showLog("登录成功: " + uid);
                        // The host receives KyzhLib's token and uid together with this adapter's
                        // app_id.
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setUid(uid);
                        loginInfo.setToken(token);
                        loginInfo.setAppid(app_id);
                        SYSDK.getInstance().getCallBack().login(loginInfo, 1);
                    }

                    @Override
                    public void error(String msg) {
                        startLogin = false;
                        showLog("登录失败,msg:" + msg);
                        SYSDK.getInstance().getCallBack().login("登录失败", 2);
                    }
                });
            }
        } else {
            showLog("未初始化成功");
            // The actual login is deferred to the init success handler; if init fails, the host
            // gets only the init failure callback.
            canAutoLogin = true;
            initSdk(activity);
        }
    }

    /**
     * 切换账号
     */
    @Override
    public void switchAccount(Activity activity) {
        showLog("调用切换账号");
        // Switching accounts performs the same KyzhLib.logOut as logout, and its result goes
        // through the logout callback; no new login is started here.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                showLog("注销成功");
                SYSDK.getInstance().getCallBack().logout("注销成功", 1);
            }

            @Override
            public void error(String msg) {
                showLog("注销失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });
    }

    /**
     * 注销
     */
    @Override
    public void logout(Activity activity) {
        showLog("调用注销");
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                showLog("注销成功");
                SYSDK.getInstance().getCallBack().logout("注销成功", 1);
            }

            @Override
            public void error(String msg) {
                showLog("注销失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });
    }

    /**
     * 退出，弹框让玩家确认
     */
    @Override
    public void exit(Activity activity) {
        showLog("调用退出");
        // The dialog neither finishes the activity nor stops the process; the host acts on status
        // 1 (confirm) or 2 (cancel).
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("是否要退出")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLog("退出游戏");
                        SYSDK.getInstance().getCallBack().exit("退出", 1);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLog("取消退出");
                        SYSDK.getInstance().getCallBack().exit("取消退出", 2);
                    }
                }).create();
        dialog.show();
    }

    /**
     * 唤起支付页面
     */
    @Override
    public void pay(final SYOrderInfo syOrderInfo, final Activity activity) {
        // The catch covers the logging and the posting to the UI thread; exceptions inside run()
        // happen later on that thread, outside this try.
        try {
            showLog("开始支付," + syOrderInfo.toString());

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String cpOrderId = syOrderInfo.getCpOrderId();
                    String serverId = syOrderInfo.getServerId();
                    String amount =syOrderInfo.getMoney();
                    String  charid =syOrderInfo.getRoleId();
                    String extinfo = "";
                    // The order's money string is passed unchanged as the amount, and the role id
                    // is passed as the character id.
                    KyzhLib.startPay(activity, cpOrderId, serverId, amount, charid, extinfo,  new PayListener() {
                        @Override
                        public void success(String orderId) {
                            showLog("支付成功,订单号为" + orderId);
                            // The host receives the SY order's own ids and extra string; KyzhLib's
                            // orderId is only logged.
                            SYSDK.getInstance().getCallBack().pay(1, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());

                        }

                        @Override
                        public void error(String error) {
                            showLog("支付失败,msg:" + error);
                            SYSDK.getInstance().getCallBack().pay(2, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());

                        }

                    });

                }
            });

        } catch (Exception e) {
            showLog("创建支付订单出错,msg：" + e.getMessage());
            // Failure here is reported with the same status 2 and ids as a KyzhLib payment error,
            // so the host sees a single failure form.
            SYSDK.getInstance().getCallBack().pay(2, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());
        }
    }

    /**
     * 上传玩家角色信息
     */
    @Override
    public void submitRoleInfo(final SYRoleInfo syRoleInfo, final Activity activity) {
        try {
            showLog("上传角色信息," + syRoleInfo.toString());

            // The fields are read and pushRoleInfo is called on the UI thread; the caller's thread
            // returns right after posting.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String roleName = syRoleInfo.getRoleName();
                    String charId = syRoleInfo.getRoleId();
                    String level = syRoleInfo.getRoleLevel();
                    // The role's fight value is sent as KyzhLib's power argument.
                    String power = syRoleInfo.getFightValue();
                    String serverId = syRoleInfo.getServerId();
                    String serverName = syRoleInfo.getServerName();
                    KyzhLib.pushRoleInfo(roleName, charId, level, power, serverId, serverName, new GuestLoginListener() {
                        @Override
                        public void success() {
                            showLog("上传角色信息成功");
                            SYSDK.getInstance().getCallBack().submitRoleInfo("上传角色信息成功", 1);
                        }

                        @Override
                        public void error(String msg) {
                            showLog("上传角色信息失败");
                            SYSDK.getInstance().getCallBack().submitRoleInfo("上传角色信息失败", 2);
                        }
                    });
                }
            });
        } catch (Exception e) {
            showLog("上传角色信息出错,msg:" + e.getMessage());
            // The host gets status 2 with a message distinct from the KyzhLib error case, which
            // separates local exceptions from upload failures.
            SYSDK.getInstance().getCallBack().submitRoleInfo("上传角色信息出错", 2);
        }
    }

    /**
     * 显示浮窗，不做处理
     */
    @Override
    public void showFloatWindow(Activity activity) {

    }

    /**
     * 生命周期回调，不做处理
     */
    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * This and the remaining lifecycle hooks are empty; KyzhLib receives no lifecycle, intent,
     * back-press or permission events from this adapter.
     */
    @Override
    public void onNewIntent(Activity activity,Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Activity results are not passed on, so nothing in this class reacts to a returning activity.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    /**
     * Permission results end here with no effect and no callback to the host.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
