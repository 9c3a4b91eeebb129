/*
 * Tests paying and recharging. A charged order paid from the balance must become paid, with the
 * fee taken from the balance. Paying by Alipay or WeChat without a successful result must leave
 * the order at state 7 and the balance at "100.00", and so must recharge attempts through either
 * channel. WeChat's reply is produced by launching WXPayEntryActivity with the Intent the paying
 * screen started.
 */
package com.sylatia.hwt.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.detail;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.open;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.newOrder;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.pay;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.shown;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.state;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.tap;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTypeActivityTest extends AppTestCase {

    /**
     * Replaces the default EventBus the same way as OrderDetailActivityTest, because these tests
     * also open detail screens that listen for payment events.
     */
    @Before
    public void freshBus() throws Exception {
        new OrderDetailActivityTest().freshBus();
    }

    /**
     * The balance as the backend formats it. The tests compare it with two-decimal strings such as
     * "100.00".
     */
    static String balance() {
        return StringUtils.toString(request("DoGetMyInfo", params()).find("accountTotal"));
    }

    /** WeChat answers the pay request the screen sent (the stand-in answers "cancelled"). */
    static void wechatAnswers(Activity payer) {
        // Waits until the paying screen has started an activity. That started Intent is then
        // handed to WXPayEntryActivity, and the "支付已取消" dialog must appear.
        waitFor(() -> shadowOf(payer).peekNextStartedActivity() != null);
        launch(WXPayEntryActivity.class, shadowOf(payer).getNextStartedActivity());
        waitFor(() -> shown("支付已取消") != null);
    }

    @Test
    public void paysAnOrderByBalance() {
        String id = newOrder(6);
        // The fee is in cents. chargingTotal 1.23 gives 123, and Math.round keeps a value such as
        // 1.2299999 from dropping to 122.
        long fee = Math.round(StringUtils.toDouble(detail(id).find("chargingTotal")) * 100);
        assertTrue(fee > 0);
        OrderDetailActivity a = open(id);
        pay(a, R.id.rdo_account_total);
        waitFor(() -> "已支付".equals(text(a, R.id.tv_order_status)));
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, state(id));
        // The expected balance starts from 10000 cents. With a fee of 123 it is 9877 / 100.0
        // formatted as "98.77". Locale.ROOT keeps the decimal point a dot.
        assertEquals(String.format(Locale.ROOT, "%.2f", (10000 - fee) / 100.0), balance());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        String id = newOrder(6);
        OrderDetailActivity a = open(id);
        pay(a, R.id.rdo_pay_ali);
        // Without the PaidAlipay shadow the Alipay attempt must end with the "支付失败" toast, and the
        // backend must hold state 7.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, state(id));
        pay(a, R.id.rdo_pay_wexin);
        wechatAnswers(a);
        assertEquals(7, state(id));
        assertEquals("100.00", balance());
    }

    /**
     * The first attempt uses the screen's default choice and goes through WeChat. After the
     * cancelled answer, "确定" must finish the screen. The second screen chooses Alipay and must
     * fail with "支付失败".
     */
    @Test
    public void rechargeAnswersUnpaid() {
        signIn("13800000001");
        PayTypeActivity p = launch(PayTypeActivity.class, new Intent("action_charge"));
        ((EditText) p.findViewById(R.id.et_money)).setText("50");
        p.findViewById(R.id.btn_ok).performClick();
        wechatAnswers(p);
        tap("确定");
        assertTrue(p.isFinishing());
        PayTypeActivity q = launch(PayTypeActivity.class, new Intent("action_charge"));
        ((EditText) q.findViewById(R.id.et_money)).setText("50");
        // Idling after choosing the Alipay radio button lets the choice take effect before OK is
        // pressed.
        q.findViewById(R.id.rdo_zhifubao).performClick();
        shadowOf(getMainLooper()).idle();
        q.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100.00", balance());
        // After both unpaid attempts the balance is unchanged, and the deal records filtered by
        // transaction_type 1 hold exactly one entry.
        assertEquals(1, request("DoRequestDealRecord", params("transaction_type", "1")).findAsList("results>").size());
    }
}
