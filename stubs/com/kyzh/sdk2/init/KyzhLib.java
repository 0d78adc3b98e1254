// Stand-in for the channel's SDK (a sign-in and billing service no registry serves): a plain replacement, not the real library.
// Sign-in is a guest account with a new uid and token; billing always answers unpaid; it has no
// account screens of its own, so the switch and logoff listeners are taken and never called.
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.text.TextUtils;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

public class KyzhLib {
    private static boolean initialised;
    private static String uid;

    public static void init(Activity activity, String appId, String loginKey, String payKey, boolean log, boolean landscape, InitListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(loginKey) || TextUtils.isEmpty(payKey)) {
            listener.error();
            return;
        }
        initialised = true;
        uid = null;
        listener.success();
    }

    public static void startLogin(AccountListener listener) {
        if (!initialised) {
            listener.error("not initialised");
            return;
        }
        uid = UUID.randomUUID().toString();
        listener.success(UUID.randomUUID().toString(), uid);
    }

    public static void logOut(LogoutListener listener) {
        if (uid == null) {
            listener.error("not signed in");
            return;
        }
        uid = null;
        listener.success();
    }

    public static void pushRoleInfo(String roleName, String roleId, String level, String power, String serverId, String serverName, GuestLoginListener listener) {
        if (uid == null) {
            listener.error("not signed in");
        } else {
            listener.success();
        }
    }

    public static void startPay(Activity activity, String cpOrderId, String serverId, String amount, String roleId, String ext, PayListener listener) {
        listener.error("unpaid");
    }

    public static void setChangeAmountListener(LogoutListener listener) {
    }

    public static void LogoffAmount(GuestLoginListener listener) {
    }
}
