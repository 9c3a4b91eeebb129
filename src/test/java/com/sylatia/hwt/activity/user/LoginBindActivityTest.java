/*
 * Robolectric tests for the phone-binding screen, which a user who signed in through a third party
 * fills in with an SMS code and a new password typed twice. Each test first creates that union
 * user on the backend, stores it as the signed-in user, opens the screen and types the phone
 * number. One test runs the full bind and checks both the backend and the local user, and the
 * other checks that a password mismatch is caught on the screen.
 */
package com.sylatia.hwt.activity.user;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sylatia.hwt.activity.user.LoginActivityTest.PHONE;
import static com.sylatia.hwt.activity.user.LoginActivityTest.click;
import static com.sylatia.hwt.activity.user.LoginActivityTest.confirm;
import static com.sylatia.hwt.activity.user.LoginActivityTest.dialogText;
import static com.sylatia.hwt.activity.user.LoginActivityTest.toastedCode;
import static com.sylatia.hwt.activity.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 27: a user signed in through a third party binds a phone. */
public class LoginBindActivityTest extends AppTestCase {
    private LoginBindActivity bind;

    @Before
    public void unionUser() {
        // Creates the union user on the backend; saving it in AppContext makes LoginBindActivity
        // open as that signed-in user.
        HaoResult result = request("DoLoginByOtherWay", params("union_type", "2", "union_token", "qq_1", "nickname", "QQ用户"));
        AppContext.getInstance().saveLoginUser(new User((UserResult) result));
        bind = launch(LoginBindActivity.class, null);
        // The phone is typed once here, because both tests bind or try to bind the same number.
        type(bind, R.id.et_phone, PHONE);
    }

    /**
     * Fills the code, the password and its repeat, then presses OK, which is the step that sends
     * the bind.
     */
    private void fill(String code, String password, String again) {
        type(bind, R.id.et_vcode, code);
        type(bind, R.id.et_pwd, password);
        type(bind, R.id.et_pwd_again, again);
        click(bind.findViewById(R.id.btn_ok));
    }

    @Test
    public void bindsThePhoneToTheUser() {
        // The code has to be requested before toastedCode can read it from the toast.
        click(bind.findViewById(R.id.btn_vcode));
        fill(toastedCode(), "abc123", "abc123");
        waitFor(() -> dialogText() != null && dialogText().contains(bind.getString(R.string.bind_login_success)));
        // The screen closes only after the success dialog is confirmed.
        confirm();
        assertEquals(true, bind.isFinishing());
        // The backend's profile and the locally stored user must both carry the new phone
        // afterwards.
        assertEquals(PHONE, ((UserResult) request("DoGetMyInfo", null)).findTelephone());
        assertEquals(PHONE, AppContext.getInstance().getLoginUser().getPhone());
    }

    @Test
    public void passwordMismatchIsRefusedWithoutRequest() {
        // The code "123456" is never checked, because the two passwords differ in their last
        // character.
        fill("123456", "abc123", "abc124");
        assertEquals(bind.getString(R.string.error_new_pwd_again), ShadowToast.getTextOfLatestToast());
        // After all pending work has run, no dialog appears and the screen stays open.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(bind.isFinishing());
    }
}
