/*
 * Checks the me tab of MainActivity through ScreenTest's helpers. Signed in, it shows the nickname
 * saved on the backend and the balance; signed out, it offers login. Its share and about rows open
 * a share popup and the about page.
 */
package com.sylatia.hwt.activity.fragement;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.ScreenTest;
import com.sylatia.hwt.activity.common.WebViewActivity;
import com.sylatia.hwt.activity.main.MainActivity;
import com.sylatia.hwt.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends ScreenTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInShowsNameAndBalanceFromBackend() {
        signIn("13900000011");
        // The nickname is saved on the backend before the tab opens, so the name shown must come
        // from the backend answer.
        request("DoSaveMyInfo", params("nickname", "小桥"));
        MainActivity main = openMe().get();
        waitFor(() -> "小桥".equals(text(main, R.id.tv_name)));
        assertEquals("余额：100.00", text(main, R.id.tv_balance));
        assertTrue(main.findViewById(R.id.ll_btns).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void signedOutOffersLogin() {
        MainActivity main = openMe().get();
        assertTrue(main.findViewById(R.id.tv_login).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.ll_btns).getVisibility());
        // Tapping the user area while signed out is expected to start LoginActivity.
        click(main.findViewById(R.id.rl_user));
        started(main, LoginActivity.class);
    }

    @Test
    public void shareToAPlatformToastsSuccess() {
        MainActivity main = openMe().get();
        click(meRow(main, "分享"));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView grid = pop.getContentView().findViewById(R.id.mGridView);
        // getView builds a fresh view for position 2 from the adapter; performItemClick sends that
        // view with position 2 and id 2 to the grid's item click listener, as a tap on the third
        // cell would.
        View wechat = grid.getAdapter().getView(2, null, grid);
        assertEquals("微信好友", ((TextView) wechat).getText().toString());
        grid.performItemClick(wechat, 2, 2);
        idle();
        // The toast text starts with a space, and the comparison is exact.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutRowLoadsAboutPage() {
        MainActivity main = openMe().get();
        click(meRow(main, "关于我们"));
        Intent intent = started(main, WebViewActivity.class);
        assertEquals("ABOUT", intent.getAction());
        // WebViewActivity is launched from the captured intent itself, so the ABOUT action decides
        // which page it loads; the last loaded URL is compared with the fixed about page address.
        WebView web = (WebView) launch(WebViewActivity.class, intent).findViewById(R.id.mWebView);
        assertEquals("http://api.charging.example/app/pages/about.php", shadowOf(web).getLastLoadedUrl());
    }
}
