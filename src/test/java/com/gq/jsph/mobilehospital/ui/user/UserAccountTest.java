/*
 * Drives the account screens (registration, login, password reset and change, the user centre and
 * card binding) in Robolectric against a HospitalServer started by LiveServer for each test.
 * Helpers open a screen, type into fields by id and tap buttons. LiveServer.waitFor then blocks on
 * a condition over the screen, the latest toast or the server's records. Results are checked on
 * the screen, in UserSession and through server.accounts() and server.count(path). Input-rule
 * cases are asserted straight after the tap, with no wait, and a request count of 0 shows they
 * were refused before any request.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.LiveServer;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.model.UserInfo;

import hospital.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * Server for the current test, used to read stored accounts and SMS codes and to count the
     * requests made to each path.
     */
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveServer.start();
        // Clears the toasts of earlier tests, so that getTextOfLatestToast and shownToastCount see
        // only this test's toasts.
        ShadowToast.reset();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() runs create, start and resume, so the views are laid out and clickable when this
        // returns.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, and the text must match exactly.
        LiveServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps login without waiting, so callers can check either the validation toast or the server's
     * reply.
     */
    private static UserLoginActivity logIn(String name, String password) throws Exception {
        UserLoginActivity login = open(UserLoginActivity.class);
        type(login, R.id.userName, name);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_in).performClick();
        return login;
    }

    private static void loggedIn(String name, String password) throws Exception {
        UserLoginActivity login = logIn(name, password);
        // The login screen finishing is the only sign of success used here.
        LiveServer.waitFor(login::isFinishing);
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        UserRegisterGetCodeActivity register = open(UserRegisterGetCodeActivity.class);
        type(register, R.id.phone, "13900000009");
        register.findViewById(R.id.btn_getcode).performClick();
        // Both must hold: the toast alone does not show that the countdown has started.
        LiveServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())
                && !register.getCodeButton.isEnabled());
        assertTrue(text(register, R.id.btn_getcode).endsWith("秒后重新获取"));
        // Sends a message with what, arg1 and arg2 all 0 to the screen's handler. The next two
        // lines expect it to re-enable the button and restore its label, instead of waiting out
        // the countdown.
        register.handler.obtainMessage(0, 0, 0).sendToTarget();
        LiveServer.waitFor(register.getCodeButton::isEnabled);
        assertEquals("获取验证码", text(register, R.id.btn_getcode));

        String code = server.accounts().smsCode("13900000009");
        // Picks a code that cannot match the sent one: if the real code is "000000" it types
        // "111111", otherwise "000000".
        type(register, R.id.code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.userName, "wangwu01");
        type(register, R.id.real_name, "王五");
        type(register, R.id.idcard, "32010219900303345X");
        type(register, R.id.password, "abc123");
        type(register, R.id.confirm_password, "abc123");
        register.findViewById(R.id.register).performClick();
        waitForToast("验证码错误");
        // The refused attempt must not have created the account.
        assertEquals(null, server.accounts().account("wangwu01"));

        // A taken name is refused; the next tap checks the code again before registering.
        type(register, R.id.code, code);
        type(register, R.id.userName, "zhangsan");
        register.findViewById(R.id.register).performClick();
        waitForToast("用户名已被注册");
        type(register, R.id.userName, "wangwu01");
        register.findViewById(R.id.register).performClick();
        LiveServer.waitFor(register::isFinishing);
        // Success finishes the screen with RESULT_OK, saves the password and also logs the new
        // user in.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("abc123", server.accounts().account("wangwu01").getString("password"));
        assertTrue(UserSession.isLoggedIn(register));
        assertEquals("wangwu01", UserSession.getUserInfo(register).userName);
    }

    @Test
    public void logInChecksThePasswordAndStoresTheTickedOptions() throws Exception {
        UserLoginActivity login = logIn("zhangsan", "wrong1");
        waitForToast("用户名或密码错误");
        // A wrong password leaves the session logged out, and the screen stays open for a retry.
        assertFalse(UserSession.isLoggedIn(login));

        ((CheckBox) login.findViewById(R.id.auto_login)).setChecked(true);
        // The same screen is reused; only the password changes and the name stays as typed.
        type(login, R.id.password, "123456");
        login.findViewById(R.id.login_in).performClick();
        LiveServer.waitFor(login::isFinishing);
        UserInfo info = UserSession.getUserInfo(login);
        assertTrue(info.rememberPassword && info.autoLogin && UserSession.isLoggedIn(login));
        assertEquals("张三", info.realName);
        // A newly opened login screen comes back with the saved password filled in.
        assertEquals("123456", text(open(UserLoginActivity.class), R.id.password));
    }

    @Test
    public void logInInputRulesAndNetworkFailure() throws Exception {
        // Each row is a name, a password and the toast expected for it. The toast is read at once,
        // with no wait, so the check happens on the tap.
        String[][] cases = {{"", "x", "请输入用户名"}, {"zhang san", "x", "用户名只能由字母和数字组成"},
                {"zhangsan", "", "请输入密码"}, {"zhangsan", "12 34", "密码只能由字母和数字组成"}};
        for (String[] each : cases) {
            logIn(each[0], each[1]);
            assertEquals(each[2], ShadowToast.getTextOfLatestToast());
        }
        // One toast per case; this count relies on the reset in setUp.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(0, server.count("/user/login.do"));

        // Sets the JVM-wide http.proxyPort property to 1; the next login is expected to end in the
        // network-failure toast.
        System.setProperty("http.proxyPort", "1");
        logIn("zhangsan", "123456");
        waitForToast("网络异常，请检查网络后重试");
    }

    @Test
    public void aReplyAfterTheScreenIsGoneIsDropped() throws Exception {
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class).setup();
        type(controller.get(), R.id.userName, "zhangsan");
        type(controller.get(), R.id.password, "123456");
        controller.get().findViewById(R.id.login_in).performClick();
        // The screen is destroyed before the server's reply can arrive.
        controller.pause().stop().destroy();
        // First waits until the request has reached the server. The sleep lets the reply come
        // back, and idling the main looper runs any callback it queued, which must not log the
        // user in.
        LiveServer.waitFor(() -> server.count("/user/login.do") == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn(controller.get()));
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        UserFindPswActivity find = open(UserFindPswActivity.class);
        type(find, R.id.phone, "13800000001");
        find.findViewById(R.id.btn_getcode).performClick();
        // The SMS code exists on the server only once the request has been handled, so its
        // appearance is the wait condition.
        LiveServer.waitFor(() -> server.accounts().smsCode("13800000001") != null);
        type(find, R.id.code, server.accounts().smsCode("13800000001"));
        type(find, R.id.password, "newpass1");
        type(find, R.id.psw_confirm, "newpass1");
        find.findViewById(R.id.registration).performClick();
        LiveServer.waitFor(find::isFinishing);
        // Logging in with the new password proves the reset took effect.
        loggedIn("zhangsan", "newpass1");
    }

    @Test
    public void changePasswordRulesAndTheServersCheck() throws Exception {
        loggedIn("zhangsan", "123456");
        UserChangePsdActivity change = open(UserChangePsdActivity.class);
        // Each row is old, new and confirm password plus the expected toast. The rows show the
        // order of the checks: old password, then new, then confirm, then whether new and confirm
        // match.
        String[][] cases = {{"", "", "", "请输入原密码"}, {"12345", "", "", "密码至少6位"},
                {"123 456", "", "", "密码只能由字母和数字组成"}, {"123456", "", "", "请输入新密码"},
                {"123456", "abc", "", "新密码至少6位"}, {"123456", "abc de!", "", "新密码只能由字母和数字组成"},
                {"123456", "abcdef", "", "请输入确认密码"}, {"123456", "abcdef", "abc", "确认密码至少6位"},
                {"123456", "abcdef", "abc de!", "确认密码只能由字母和数字组成"},
                {"123456", "abcdef", "abcdeg", "两次输入的新密码不一致"}};
        for (String[] each : cases) {
            type(change, R.id.old_password, each[0]);
            type(change, R.id.new_password, each[1]);
            type(change, R.id.password_config, each[2]);
            change.findViewById(R.id.registration).performClick();
            assertEquals(each[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the rule cases may send a request.
        assertEquals(0, server.count("/user/changePassword.do"));

        // New password is still "abcdef" from the loop's last row; only the old password and the
        // confirmation are set here.
        type(change, R.id.old_password, "654321");
        type(change, R.id.password_config, "abcdef");
        change.findViewById(R.id.registration).performClick();
        waitForToast("原密码错误");
        type(change, R.id.old_password, "123456");
        change.findViewById(R.id.registration).performClick();
        LiveServer.waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("abcdef", server.accounts().account("zhangsan").getString("password"));
    }

    private static void clickYes() {
        // Taps the positive button of the most recent dialog. Idling the main looper then runs the
        // work it posted before the caller asserts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T submitCard(Class<T> type, String card, String password) {
        T screen = open(type);
        // A null card leaves the card field as it is, for the screens that act on the card already
        // bound.
        if (card != null) {
            type(screen, R.id.treatement_card, card);
        }
        type(screen, R.id.treatement_card_password, password);
        // Returns without waiting for the reply.
        screen.findViewById(R.id.edit_commit).performClick();
        return screen;
    }

    @Test
    public void userCenterBindsQueriesUnbindsAndLogsOut() throws Exception {
        loggedIn("zhangsan", "123456");
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity center = controller.get();
        assertEquals("zhangsan", text(center, R.id.login_name_01));
        // With no card bound, the bind section is shown.
        assertEquals(View.VISIBLE, center.findViewById(R.id.bind_card_layout).getVisibility());
        center.findViewById(R.id.btn_bind_card).performClick();
        // getNextStartedActivity takes the started intent from the queue; the test then opens the
        // bind screen itself instead of running that intent.
        assertEquals(UserBindCardActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        UserBindCardActivity bind = submitCard(UserBindCardActivity.class, "10001", "0000");
        // A wrong card password gives an error message on the screen and does not bind.
        LiveServer.waitFor(() -> text(bind, R.id.message).equals("绑定失败:\n诊疗卡密码错误"));
        UserBindCardActivity bound = submitCard(UserBindCardActivity.class, "10001", "1234");
        LiveServer.waitFor(() -> text(bound, R.id.message).equals("绑定成功"));
        assertEquals("10001", server.accounts().account("zhangsan").getString("cardNo"));

        // Pausing and resuming the centre makes it show the new card number.
        controller.pause().resume();
        assertEquals("10001", text(center, R.id.user_card_id));
        center.findViewById(R.id.btn_balance).performClick();
        assertEquals(UserBalanceActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        // Balance needs only the card password, so the card field is left alone.
        UserBalanceActivity balance = submitCard(UserBalanceActivity.class, null, "1234");
        LiveServer.waitFor(() -> text(balance, R.id.message).equals("当前余额：256.50"));
        controller.pause().resume();
        assertEquals("256.50", text(center, R.id.user_card_balance));

        center.findViewById(R.id.unbind_card).performClick();
        // Unbinding asks for confirmation before the unbind screen opens.
        clickYes();
        assertEquals(UserUnBindCardActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        UserUnBindCardActivity unbind = submitCard(UserUnBindCardActivity.class, null, "1234");
        LiveServer.waitFor(() -> text(unbind, R.id.message).equals("解除绑定成功"));
        assertFalse(server.accounts().account("zhangsan").has("cardNo"));
        controller.pause().resume();
        // Once the card is unbound, the user's card details are hidden after a resume.
        assertEquals(View.GONE, center.findViewById(R.id.user_info_layout).getVisibility());

        center.findViewById(R.id.exit).performClick();
        clickYes();
        // Exit, after confirmation, closes the centre, opens the login screen, clears the session
        // and sends exactly one logout request.
        LiveServer.waitFor(center::isFinishing);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn(center));
        assertEquals(1, server.count("/user/logout.do"));
    }

    @Test
    public void infoBindingChecksTheCardHolder() throws Exception {
        loggedIn("zhangsan", "123456");
        UserInfoDetailActivity detail = open(UserInfoDetailActivity.class);
        type(detail, R.id.treatement_card, "30001");
        detail.findViewById(R.id.edit_commit).performClick();
        // Card 30001 is refused because its holder's ID number differs from the user's; the screen
        // stays open for another try.
        waitForToast("持卡人身份证号与您的不符");
        type(detail, R.id.treatement_card, "10001");
        detail.findViewById(R.id.edit_commit).performClick();
        LiveServer.waitFor(detail::isFinishing);
        assertTrue(UserSession.hasBoundCard(detail));
    }
}
