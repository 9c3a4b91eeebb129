/*
 * Robolectric tests that drive the login screen's login, register, forgot-password and QQ panels
 * against the test backend, then check toasts, dialogs, the signed-in user and the UserEvents
 * posted. The tests type into fields, click views and idle the main looper, then poll with waitFor
 * before asserting. Each test subscribes to EventBus in open and unsubscribes in close, so
 * userEvents holds only the events of that one test. The static helpers (click, type, dialogText,
 * confirm, toastedCode) are also imported by the other user-screen tests.
 */
package com.sylatia.hwt.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.MD5Utils;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.event.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-26: the login screen's login, register, forgot-password and third-party panels. */
public class LoginActivityTest extends AppTestCase {
    /**
     * Eleven digits, so it passes the screen's phone-length rule; the ten-digit variant in
     * loginFormRulesAndWrongPassword is the one that fails it. Other test classes use it through a
     * static import.
     */
    static final String PHONE = "13800000001";
    /**
     * Holds the message.what of each UserEvent in arrival order, so "[1]" means exactly one event,
     * with what equal to 1.
     */
    private final List<Integer> userEvents = new ArrayList<>();
    private LoginActivity login;

    @Subscribe
    public void onUserEvent(UserEvent event) {
        userEvents.add(event.getMessage().what);
    }

    @Before
    public void open() {
        // EventBus only delivers to onUserEvent while this is registered, and registration has to
        // come before launch so events posted during the screen's start are recorded too.
        EventBus.getDefault().register(this);
        login = launch(LoginActivity.class, null);
    }

    @After
    public void close() {
        // Without this, the test instance would stay registered and keep collecting events posted
        // by later tests.
        EventBus.getDefault().unregister(this);
    }

    static void click(View view) {
        // performClick only queues work the screen posts to the main looper, and idling runs that
        // work before the caller asserts anything.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** All texts of the latest dialog, or null when none was shown. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null both when no dialog exists and when the latest one is hidden, so callers can
        // poll on "not null and contains ...".
        return dialog == null || !dialog.isShowing() ? null : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Button extends TextView, so button labels are collected here as well; each text is
        // followed by "|" and the tree is walked depth-first.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    /** Presses the positive (确定) button of the latest dialog. */
    static void confirm() {
        // Fails if no dialog was ever shown (null), and also if the dialog has no visible button,
        // because the index becomes -1.
        List<View> buttons = buttons(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The positive button is taken to be the last visible button in depth-first layout order.
        click(buttons.get(buttons.size() - 1));
    }

    private static List<View> buttons(View view) {
        List<View> list = new ArrayList<>();
        // isShown excludes buttons that are hidden or sit inside hidden parents, so a dialog's
        // unused button slots don't shift which button counts as last.
        if (view instanceof android.widget.Button && view.isShown()) list.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list.addAll(buttons(((ViewGroup) view).getChildAt(i)));
        return list;
    }

    /** The SMS code the app toasted after 获取验证码. */
    static String toastedCode() {
        // Waits until the latest toast mentions 验证码; String.valueOf turns a missing toast into
        // "null", so the check works before any toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码"));
        // Drops every non-digit character, so any other digit in the toast text would end up in
        // the code too.
        return ShadowToast.getTextOfLatestToast().replaceAll("\\D", "");
    }

    private void submit() {
        // tv_submit is a TextSwitcher, so the click goes to the child it currently shows, not to
        // the switcher.
        click(((TextSwitcher) login.findViewById(R.id.tv_submit)).getCurrentView());
    }

    private void loginWith(String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        submit();
    }

    /** Opens the panel, asks for the SMS code and submits it (or a wrong one) with the password "abc123". */
    private void submitWithSmsCode(int panel, int phone, int codeButton, int code, int password, boolean rightCode) {
        click(login.findViewById(panel));
        type(login, phone, PHONE);
        click(login.findViewById(codeButton));
        String sent = toastedCode();
        // A wrong code always differs from the sent one: if the SMS code is "000000", "111111" is
        // typed, and any other code gets "000000".
        type(login, code, rightCode ? sent : sent.equals("000000") ? "111111" : "000000");
        type(login, password, "abc123");
        submit();
    }

    @Test
    public void loginWithPhoneAndPasswordSignsInAndCloses() {
        // signIn creates the account and clearLogin then signs it out locally, so the screen
        // starts signed out while the backend still knows the phone; the test relies on that
        // account accepting "123456".
        signIn(PHONE);
        AppContext.getInstance().clearLogin();
        loginWith(PHONE, "123456");
        waitFor(login::isFinishing);
        // The toast is read only after the screen finishes, so the success toast must be the
        // latest one shown.
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, AppContext.getInstance().getLoginUser().getPhone());
        assertEquals("[1]", userEvents.toString());
    }

    @Test
    public void loginFormRulesAndWrongPassword() {
        signIn(PHONE);
        AppContext.getInstance().clearLogin();
        // Each row holds phone, password and the toast expected: an empty phone, a ten-digit phone
        // and an empty password.
        String[][] cases = {{"", "123456", login.getString(R.string.register_empty_phone)},
                {"1380000000", "123456", login.getString(R.string.phone_length)},
                {PHONE, "", login.getString(R.string.register_empty_pwd)}};
        for (String[] c : cases) {
            loginWith(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // After every queued task has run, there is still no dialog, so all three rejections
        // stayed local and none reached the error dialog that the backend's answer brings up.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        loginWith(PHONE, "654321");
        // A wrong password keeps the user on the screen and shows the backend's message in a
        // dialog, not in a toast.
        waitFor(() -> dialogText() != null && dialogText().contains("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(AppContext.getInstance().isLogined());
    }

    @Test
    public void registerWithSmsCodeThenBackToLogin() {
        submitWithSmsCode(R.id.tab_register, R.id.et_register_phone, R.id.btn_vcode, R.id.et_vcode, R.id.et_register_pwd, true);
        waitFor(() -> login.getString(R.string.register_success).equals(ShadowToast.getTextOfLatestToast()));
        // Registration ends by switching vs_parent back to the login layout.
        assertEquals(R.id.layout_login, ((android.widget.ViewSwitcher) login.findViewById(R.id.vs_parent)).getCurrentView().getId());
        // The backend stores the password so that its MD5 digest works as a login, which proves
        // registration saved "abc123".
        assertEquals(0, request("DoLogin", params("account", PHONE, "password", MD5Utils.md5("abc123"))).errorCode);
    }

    @Test
    public void registerWithWrongCodeShowsTheBackendError() {
        submitWithSmsCode(R.id.tab_register, R.id.et_register_phone, R.id.btn_vcode, R.id.et_vcode, R.id.et_register_pwd, false);
        waitFor(() -> dialogText() != null && dialogText().contains("验证码错误"));
        // A non-zero errorCode here shows that the rejected code left no account behind.
        assertTrue(request("DoLogin", params("account", PHONE, "password", MD5Utils.md5("abc123"))).errorCode != 0);
    }

    @Test
    public void forgotPasswordSetsANewOneThatSignsIn() {
        signIn(PHONE);
        AppContext.getInstance().clearLogin();
        submitWithSmsCode(R.id.tv_forgetpwd, R.id.et_for_phone, R.id.btn_for_vcode, R.id.et_for_vcode, R.id.et_for_pwd, true);
        // The new password only takes effect after this dialog is confirmed; confirm then returns
        // vs_content to the login panel.
        waitFor(() -> dialogText() != null && dialogText().contains(login.getString(R.string.pwd_success_to_set)));
        confirm();
        assertEquals(R.id.rl_login, ((android.widget.ViewSwitcher) login.findViewById(R.id.vs_content)).getCurrentView().getId());
        // Logging in with "abc123" shows that the new password replaced the one set by signIn.
        loginWith(PHONE, "abc123");
        waitFor(login::isFinishing);
        assertTrue(AppContext.getInstance().isLogined());
    }

    @Test
    public void thirdPartyLoginSignsInAndAsksToBindAPhone() {
        click(login.findViewById(R.id.ivbtn_qq));
        waitFor(login::isFinishing);
        assertTrue(AppContext.getInstance().getLoginUser().getNickName().startsWith("QQ用户"));
        // A union user without a phone is signed in but sent on to LoginBindActivity, and no
        // UserEvent is posted.
        assertEquals(LoginBindActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(userEvents.isEmpty());
        // once the union user has a phone, the same login just signs in
        assertEquals(0, request("DoBindLogin", params("telephone", PHONE, "verify_code", smsCode(PHONE, 4), "newpassword", "x")).errorCode);
        // A fresh screen replaces the finished one; open() has already registered the subscriber,
        // so userEvents keeps counting across both launches.
        login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.ivbtn_qq));
        waitFor(login::isFinishing);
        // This time no screen is started and exactly one UserEvent is posted.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("[1]", userEvents.toString());
    }
}
