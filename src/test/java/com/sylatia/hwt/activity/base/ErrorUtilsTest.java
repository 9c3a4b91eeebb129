/*
 * Tests ErrorUtils.doError by the dialogs it shows and the screens it starts, using the ScreenTest
 * helpers.
 */
package com.sylatia.hwt.activity.base;

import android.app.Activity;
import android.content.Intent;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.recycler.RecyclerViewActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.activity.user.LoginBindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ErrorUtilsTest extends ScreenTest {

    /**
     * Builds a bare HaoResult with just the code and text set, so doError can be called without a
     * request.
     */
    private static HaoResult result(int code, String text) {
        HaoResult result = new HaoResult();
        result.errorCode = code;
        result.errorStr = text;
        return result;
    }

    @Test
    public void invalidSessionForcesLogout() {
        signIn("13900000051");
        // Logging out on the backend keeps the app's local login. The next request therefore meets
        // an invalid session while the app still counts as signed in.
        request("DoLogout", null);
        assertTrue(AppContext.getInstance().isLogined());
        RecyclerViewActivity messages = launch(RecyclerViewActivity.class,
                new Intent(AppContext.getInstance(), RecyclerViewActivity.class).setAction("MESSAGE"));
        dialogWith("请先登录");
        // The local login is already cleared while the dialog is showing, before the user taps OK.
        assertFalse(AppContext.getInstance().isLogined());
        answer("请先登录", "确定");
        started(messages, LoginActivity.class);
        assertTrue(messages.isFinishing());
    }

    @Test
    public void bindCodeOffersBindingOtherCodesAlert() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 1057 opens a prompt whose OK starts LoginBindActivity. Code 1 shows the backend's
        // own text, and -1 with empty text shows the network error string.
        ErrorUtils.doError(screen, result(1057, "请先绑定手机号"));
        answer(screen.getString(R.string.bind_please), "确定");
        started(screen, LoginBindActivity.class);
        ErrorUtils.doError(screen, result(1, "该充电桩当前不可预约"));
        dialogWith("该充电桩当前不可预约");
        ErrorUtils.doError(screen, result(-1, ""));
        dialogWith(screen.getString(R.string.net_request_error));
    }
}
