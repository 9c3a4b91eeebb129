/*
 * Robolectric tests for the push receiver: they broadcast a push feedback intent with a click or
 * show type and custom JSON content, then check which screen opens or that the open order list
 * refreshes. Before each test all tracked activities are finished, so no screen from an earlier
 * test is on top. push idles after sending, so the receiver's work is done before the assertions.
 * The custom content holds a numeric type t and a value v; 17 with a URL and 3 with an empty value
 * are the cases checked here.
 */
package com.sylatia.hwt.receiver;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.ScreenTest;
import com.sylatia.hwt.activity.common.WebViewActivity;
import com.sylatia.hwt.activity.recycler.RecyclerViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.tencent.android.tpush.XGPushBaseReceiver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageReceiverTest extends ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noScreenOnTop() {
        // Clears the screen stack left by earlier tests, so the receiver sees no screen on top.
        AppManager.getInstance().finishAllActivityExceptMe(null);
    }

    /** The push stand-in's broadcast of a notification shown or clicked with custom content {t, v}. */
    private void push(int type, int t, String v) {
        // The custom content becomes {"t":<type>,"v":"<value>"}; v is inserted as it is, without
        // escaping.
        app.sendBroadcast(new Intent(ACTION_FEEDBACK).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_TITLE, "星桥")
                .putExtra(EXTRA_CONTENT, "订单消息").putExtra(EXTRA_CUSTOM_CONTENT, "{\"t\":" + t + ",\"v\":\"" + v + "\"}"));
        idle();
    }

    @Test
    public void clickedNotificationOpensItsScreen() {
        String url = "http://127.0.0.1:" + server.port() + "/notice";
        // A click with t 17 opens WebViewActivity; launching it with that intent must load exactly
        // the given URL.
        push(TYPE_NOTIFICATION_CLICKED, 17, url);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, shadowOf((WebView) launch(WebViewActivity.class, web).findViewById(R.id.mWebView)).getLastLoadedUrl());
        // A click with t 3 opens the list screen with the ORDER_LIST action.
        push(TYPE_NOTIFICATION_CLICKED, 3, "");
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(RecyclerViewActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("ORDER_LIST", list.getAction());
    }

    @Test
    public void shownNotificationRefreshesTheOrderListOnTop() {
        signIn("13900000041");
        RecyclerViewActivity list = launch(RecyclerViewActivity.class, new Intent(app, RecyclerViewActivity.class).setAction("ORDER_LIST"));
        // Settling first lets the list finish its own first load, so the assertion below sees the
        // list before the reservation.
        settle();
        assertNull(listText(list, "已预约"));
        request("DoRequestOrderPile", params("charger_id", "1001"));
        // A shown notification (not a click) with t 3 refreshes the order list on top and starts
        // no new screen.
        push(TYPE_NOTIFICATION_SHOWED, 3, "");
        waitFor(() -> listText(list, "已预约") != null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
