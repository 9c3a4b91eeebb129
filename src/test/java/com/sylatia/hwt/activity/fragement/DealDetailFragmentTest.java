/*
 * Lists the account's transactions on RecyclerViewActivity opened with the DEAL_DETAIL action and
 * narrows them with the popup filter. One charge order is created first, so the list holds its
 * cost followed by the +100.00 entry. The filter buttons then switch between top-up only, cost
 * only and all.
 */
package com.sylatia.hwt.activity.fragement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.recycler.RecyclerViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.sylatia.hwt.activity.fragement.OrderFragmentTest.rows;
import static com.sylatia.hwt.activity.fragement.OrderFragmentTest.text;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.detail;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DealDetailFragmentTest extends AppTestCase {

    static List<String> amounts(Activity a) {
        List<String> out = new ArrayList<>();
        // Reads each row's amount in display order, so the result compares directly with an
        // expected list.
        for (View row : rows(a)) out.add(text(row, R.id.tv_cost));
        return out;
    }

    static void filter(Activity a, int button) {
        a.findViewById(R.id.ll_right).performClick();
        // The filter buttons live in the popup opened by the right-hand view, found as the
        // application's latest PopupWindow; idling lets the filtered list refresh.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsTransactionsAndFiltersThem() {
        // The expected cost is the order's chargingTotal written through StringUtils.toString with
        // a leading minus, matching how the list shows money spent.
        String spent = "-" + StringUtils.toString(detail(newOrder(8)).find("chargingTotal"));
        RecyclerViewActivity a = launch(RecyclerViewActivity.class, new Intent("DEAL_DETAIL"));
        waitFor(() -> amounts(a).equals(Arrays.asList(spent, "+100.00")));
        assertEquals("注册赠送", text(rows(a).get(1), R.id.tv_pay_type));
        filter(a, R.id.btn_charge);
        waitFor(() -> amounts(a).equals(Arrays.asList("+100.00")));
        // Choosing the top-up filter also relabels the right-hand text with that filter's name.
        assertEquals("充值", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        filter(a, R.id.btn_cost);
        waitFor(() -> amounts(a).equals(Arrays.asList(spent)));
        filter(a, R.id.btn_all);
        waitFor(() -> amounts(a).size() == 2);
    }
}
