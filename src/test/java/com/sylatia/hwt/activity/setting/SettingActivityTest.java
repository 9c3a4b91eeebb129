/*
 * Tests the settings screen. The tests cover changing the password with an SMS code, sending a
 * suggestion, checking for a new version, clearing the cache, and logging out. Each one starts
 * from SettingActivity, follows the screen that it starts, and then checks the backend through
 * requests or private fields of server read by reflection. The version tests replace the versions
 * on the server's seed data before the screen asks for them.
 */
package com.sylatia.hwt.activity.setting;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.haoxilib.utils.MD5Utils;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.ScreenTest;
import com.sylatia.hwt.activity.user.ForgetPasswordActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ScreenTest {
    /**
     * One account shared by the password and logout tests. The password test changes the password
     * stored for it.
     */
    private static final String PHONE = "13900000031";

    /**
     * Resolves a string resource through the app context, so assertions compare with the same text
     * the screen shows.
     */
    private static String s(int res) {
        return AppContext.getInstance().getString(res);
    }

    /**
     * Fills the code, the new password and its confirmation, in that order, and then submits.
     */
    private static void type(ForgetPasswordActivity f, String code, String pwd, String again) {
        ((EditText) f.findViewById(R.id.et_vcode)).setText(code);
        ((EditText) f.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) f.findViewById(R.id.et_new_pwd_ensure)).setText(again);
        click(f.findViewById(R.id.btn_submit));
    }

    @Test
    public void changePasswordLogsOutAndNewPasswordSignsIn() {
        signIn(PHONE);
        SettingActivity setting = launch(SettingActivity.class, null);
        click(setting.findViewById(R.id.tv_modify_pwd));
        ForgetPasswordActivity f = launch(ForgetPasswordActivity.class, started(setting, ForgetPasswordActivity.class));
        click(f.findViewById(R.id.btn_vcode));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        // The code is taken from the toast by removing every non-digit, so any other digit in the
        // toast text would end up in the code too.
        String code = ShadowToast.getTextOfLatestToast().replaceAll("\\D", "");
        type(f, code, "654321", "654320");
        assertEquals(s(R.string.error_new_pwd_again), ShadowToast.getTextOfLatestToast());
        type(f, code, "654321", "654321");
        answer(s(R.string.pwd_success_to_login), "确定");
        waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
        started(f, LoginActivity.class);
        assertFalse(AppContext.getInstance().isLogined());
        // Checked through the backend: the MD5 of the new password logs in with errorCode 0, and
        // the MD5 of "123456" must now be refused with errorCode 1.
        assertEquals(0, request("DoLogin", params("account", PHONE, "password", MD5Utils.md5("654321"))).errorCode);
        assertEquals(1, request("DoLogin", params("account", PHONE, "password", MD5Utils.md5("123456"))).errorCode);
    }

    /**
     * Runs without signIn. A submit with empty text must be refused with the empty_suggest toast,
     * and only the second submit stores the text.
     */
    @Test
    public void suggestionIsStoredAndEmptyTextRefused() throws Exception {
        SettingActivity setting = launch(SettingActivity.class, null);
        click(setting.findViewById(R.id.tv_suggest));
        SuggestActivity suggest = launch(SuggestActivity.class, started(setting, SuggestActivity.class));
        click(suggest.findViewById(R.id.btn_right));
        assertEquals(s(R.string.empty_suggest), ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_content)).setText("希望多建快充桩");
        click(suggest.findViewById(R.id.btn_right));
        answer(s(R.string.success_suggest), "确定");
        assertTrue(suggest.isFinishing());
        // The server's private suggestions field is read by reflection, and its toString must
        // contain the submitted text.
        Field stored = StubServer.class.getDeclaredField("suggestions");
        stored.setAccessible(true);
        assertTrue(stored.get(server).toString().contains("希望多建快充桩"));
    }

    /**
     * The first tap on the version row must answer no_version. A file is then made in the cache
     * dir so that clearing has something to delete.
     */
    @Test
    public void versionCheckAndClearCache() throws Exception {
        SettingActivity setting = launch(SettingActivity.class, null);
        click(setting.findViewById(R.id.rl_version));
        waitFor(() -> s(R.string.no_version).equals(ShadowToast.getTextOfLatestToast()));
        File cached = new File(setting.getCacheDir(), "image.cache");
        new FileOutputStream(cached).close();
        click(setting.findViewById(R.id.rl_clear));
        answer(s(R.string.confirm_clear_data), "确定");
        assertFalse(cached.exists());
        assertEquals(s(R.string.cleard_success), ShadowToast.getTextOfLatestToast());
        // With the cache now empty, the second tap shows the cleard_data toast straight away, and
        // no confirmation is answered.
        click(setting.findViewById(R.id.rl_clear));
        assertEquals(s(R.string.cleard_data), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Offers version "1.0.1" with platform given as a number. MainActivityTest gives platform as
     * the string "3". The update dialog with "立即更新" must appear.
     */
    @Test
    public void aNewerVersionWithTwoDotsIsOffered() throws Exception {
        JsonObject v = new JsonObject();
        v.addProperty("platform", 3);
        v.addProperty("version", "1.0.1");
        // The versions field is looked up on the declared type of seed, and then set on the seed
        // object of this server.
        Field seed = StubServer.class.getDeclaredField("seed"), versions = seed.getType().getDeclaredField("versions");
        seed.setAccessible(true);
        versions.setAccessible(true);
        versions.set(seed.get(server), Collections.singletonList(v));
        click(launch(SettingActivity.class, null).findViewById(R.id.rl_version));
        dialogWith("立即更新");
    }

    /**
     * The three login values are saved before logging out and put back afterwards. DoGetMyInfo
     * must then be refused with errorCode 6, which shows the backend no longer accepts the old
     * login and not only the app forgot it.
     */
    @Test
    public void logoutSignsOutOnBackendAndApp() {
        signIn(PHONE);
        // The login is kept in the "haoconnect" preferences under Userid, Logintime and Checkcode.
        // An empty string stands in for a missing key.
        SharedPreferences auth = AppContext.getInstance().getSharedPreferences("haoconnect", 0);
        String[] triple = {auth.getString("Userid", ""), auth.getString("Logintime", ""), auth.getString("Checkcode", "")};
        SettingActivity setting = launch(SettingActivity.class, null);
        click(setting.findViewById(R.id.btn_exit));
        answer(s(R.string.exit_ensure), "确定");
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        started(setting, LoginActivity.class);
        assertFalse(AppContext.getInstance().isLogined());
        // Puts the saved values back into HaoConnect, so the next request is sent with the old
        // login.
        HaoConnect.setCurrentUserInfo(triple[0], triple[1], triple[2]);
        assertEquals(6, request("DoGetMyInfo", null).errorCode);
    }
}
