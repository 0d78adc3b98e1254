/*
 * Checks the SDK's observable behaviour through SYCallBack: each callback appends a short "name
 * code" entry to calls, and tests assert on the latest entry or on the whole sequence. SYSDK and
 * ConfigInfo are shared singletons, so every test starts with init to get a new channel
 * implementation. initWith restores the shipped channel_param after trying a changed one. Mockito
 * static mocks take over the channel library to reach the paid path and to capture the listeners
 * it receives at init.
 */
package com.pelmetia.sdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.any;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.qudao.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SYSDKTest {
    /**
     * Entries in call order, such as "pay 2 o1 cp1 ext"; JUnit creates one instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set only by the login overload that carries LoginInfo; it stays null if login reports just a
     * message.
     */
    private LoginInfo loginInfo;
    private Activity activity;
    /**
     * The same SYSDK in every test, so its activity and callback carry over until init replaces
     * them.
     */
    private final SYSDK sdk = SYSDK.getInstance();

    private final SYCallBack callBack = new SYCallBack() {
        public void initSdk(String msg, int code) { calls.add("initSdk " + code); }
        public void login(LoginInfo info, int code) { loginInfo = info; calls.add("login " + code); }
        public void login(String msg, int code) { calls.add("login " + code); }
        public void logout(String msg, int code) { calls.add("logout " + code); }
        public void exit(String msg, int code) { calls.add("exit " + code); }
        public void pay(int code, String orderId, String cpOrderId, String extString) {
            calls.add("pay " + code + " " + orderId + " " + cpOrderId + " " + extString);
        }
        public void submitRoleInfo(String msg, int code) { calls.add("submitRoleInfo " + code); }
    };

    @Before
    public void setUp() {
        // A new activity per test; setup() drives it through its lifecycle to the resumed state.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Throws IndexOutOfBoundsException if nothing was reported, so a missing callback fails the
     * test.
     */
    private String last() {
        return calls.get(calls.size() - 1);
    }

    private void initWith(String channelParam) {
        // put returns the value it replaces. It is kept so the finally block can restore it even
        // if init throws; without the restore, later tests would start from the changed setting.
        Object shipped = ConfigInfo.getInstance().getConfigInfo().put("channel_param", channelParam);
        try {
            sdk.init(activity, callBack);
        } finally {
            ConfigInfo.getInstance().getConfigInfo().put("channel_param", shipped);
        }
    }

    @Test
    public void initSucceedsWithShippedParamsAndFailsOnAnEmptyField() {
        sdk.init(activity, callBack);
        assertEquals("initSdk 1", last());
        // With the middle comma-separated field empty, init is expected to report code 2.
        initWith("app_id,,pay_key");
        assertEquals("initSdk 2", last());
    }

    @Test
    public void loginGivesChannelAccountAndRetriesAFailedInit() {
        sdk.init(activity, callBack);
        sdk.login(activity);
        assertEquals("login 1", last());
        assertNotNull(loginInfo.getUid());
        assertNotNull(loginInfo.getToken());
        assertEquals("app_id", loginInfo.getAppid());

        // An empty first field makes this init fail. The next login is then expected to retry init
        // with the shipped setting that initWith restored and to sign in, which appends initSdk 2,
        // initSdk 1, login 1.
        initWith(",login_key,pay_key");
        sdk.login(activity);
        assertEquals("[initSdk 1, login 1, initSdk 2, initSdk 1, login 1]", calls.toString());
    }

    @Test
    public void switchAccountSignsOutOnlyWhenSignedIn() {
        sdk.init(activity, callBack);
        sdk.login(activity);
        // The first switch signs out the account that login created and reports logout 1; the
        // second finds no account and reports logout 2.
        sdk.switchAccount(activity);
        assertEquals("logout 1", last());
        sdk.switchAccount(activity);
        assertEquals("logout 2", last());
    }

    @Test
    public void logoutSignsOut() {
        sdk.init(activity, callBack);
        sdk.login(activity);
        sdk.logout(activity);
        assertEquals("logout 1", last());
    }

    @Test
    public void exitReportsConfirmAndCancel() {
        sdk.init(activity, callBack);
        // exit only shows a dialog; its result comes after a button is clicked and the main looper
        // is idled to process the click.
        sdk.exit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit 1", last());
        sdk.exit(activity);
        // Cancelling is expected to report exit 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit 2", last());
    }

    @Test
    public void payReportsTheOrderUnpaidOrPaid() {
        sdk.init(activity, callBack);
        SYOrderInfo order = new SYOrderInfo();
        order.setOrderId("o1");
        order.setCpOrderId("cp1");
        order.setExtString("ext");
        order.setMoney("6");
        sdk.pay(order, activity);
        // Without a mock, the test expects the order to be reported unpaid, with code 2 and the
        // game's own orderId, cpOrderId and extString.
        assertEquals("pay 2 o1 cp1 ext", last());
        try (MockedStatic<KyzhLib> channel = Mockito.mockStatic(KyzhLib.class)) {
            // Makes startPay call its seventh argument, the PayListener, with success. The
            // channel's id "channel1" is expected not to replace the game's orderId o1 in the
            // result; closing the try restores the real static methods.
            channel.when(() -> KyzhLib.startPay(any(), any(), any(), any(), any(), any(), any())).thenAnswer(call -> {
                ((PayListener) call.getArgument(6)).success("channel1");
                return null;
            });
            sdk.pay(order, activity);
        }
        assertEquals("pay 1 o1 cp1 ext", last());
    }

    @Test
    public void submitRoleInfoNeedsASignedInAccount() {
        sdk.init(activity, callBack);
        SYRoleInfo role = new SYRoleInfo();
        role.setRoleId("r1");
        // Before login, the role report is expected to fail with code 2.
        sdk.submitRoleInfo(role, activity);
        assertEquals("submitRoleInfo 2", last());
        sdk.login(activity);
        sdk.submitRoleInfo(role, activity);
        assertEquals("submitRoleInfo 1", last());
    }

    @Test
    public void channelSwitchAndLogoffReachTheGameAsLogout() {
        ArgumentCaptor<LogoutListener> change = ArgumentCaptor.forClass(LogoutListener.class);
        ArgumentCaptor<GuestLoginListener> logoff = ArgumentCaptor.forClass(GuestLoginListener.class);
        // CALLS_REAL_METHODS keeps the library's real behaviour during init while recording its
        // calls, so the listeners passed at init can be captured afterwards.
        try (MockedStatic<KyzhLib> channel = Mockito.mockStatic(KyzhLib.class, Mockito.CALLS_REAL_METHODS)) {
            sdk.init(activity, callBack);
            channel.verify(() -> KyzhLib.setChangeAmountListener(change.capture()));
            channel.verify(() -> KyzhLib.LogoffAmount(logoff.capture()));
        }
        // Calling the captured listeners directly plays the channel's own account switch and
        // logoff; each success is expected to reach the game as logout 1 and each error as logout
        // 2.
        change.getValue().success();
        change.getValue().error("e");
        logoff.getValue().success();
        logoff.getValue().error("e");
        assertEquals("[initSdk 1, logout 1, logout 2, logout 1, logout 2]", calls.toString());
    }
}
