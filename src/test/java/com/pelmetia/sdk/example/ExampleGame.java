/*
 * Runs the game side end to end under Robolectric: it starts the SDK with a callback that prints
 * every result, then signs in, reports a role, pays, switches account, signs in again, signs out
 * and exits. It asserts nothing, so the printed lines are the output to read.
 */
package com.pelmetia.sdk.example;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.open.SYCallBack;
import com.pelmetia.sdk.open.SYSDK;
import com.pelmetia.sdk.qudao.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's part, run by Robolectric: mvn -B -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Prints each result with its code, so the order of callbacks shows in the test output.
     */
    private final SYCallBack callBack = new SYCallBack() {
        public void initSdk(String msg, int code) { System.out.println("initSdk " + msg + " " + code); }
        public void login(LoginInfo info, int code) {
            System.out.println("login uid=" + info.getUid() + " token=" + info.getToken() + " appid=" + info.getAppid() + " " + code);
        }
        public void login(String msg, int code) { System.out.println("login " + msg + " " + code); }
        public void logout(String msg, int code) { System.out.println("logout " + msg + " " + code); }
        public void exit(String msg, int code) { System.out.println("exit " + msg + " " + code); }
        public void pay(int code, String orderId, String cpOrderId, String extString) {
            System.out.println("pay " + code + " orderId=" + orderId + " cpOrderId=" + cpOrderId + " ext=" + extString);
        }
        public void submitRoleInfo(String msg, int code) { System.out.println("submitRoleInfo " + msg + " " + code); }
    };

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SYSDK sdk = SYSDK.getInstance();
        // init must come first, because it creates the channel implementation that every later
        // call goes through.
        sdk.init(activity, callBack);
        sdk.login(activity);
        SYRoleInfo role = new SYRoleInfo();
        role.setRoleName("hero");
        role.setRoleId("r1");
        role.setRoleLevel("10");
        role.setFightValue("1200");
        role.setServerId("s1");
        role.setServerName("server 1");
        sdk.submitRoleInfo(role, activity);
        SYOrderInfo order = new SYOrderInfo();
        order.setOrderId("o1");
        order.setCpOrderId("cp1");
        order.setServerId("s1");
        order.setMoney("6");
        order.setRoleId("r1");
        order.setExtString("ext");
        sdk.pay(order, activity);
        // A fresh login follows the switch, because SYSDKTest expects a switch to sign the current
        // account out.
        sdk.switchAccount(activity);
        sdk.login(activity);
        sdk.logout(activity);
        sdk.exit(activity);
        // exit only opens an alert dialog. Clicking its positive button confirms, and idling the
        // main looper runs what the click queued, so the exit result prints before the test ends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
