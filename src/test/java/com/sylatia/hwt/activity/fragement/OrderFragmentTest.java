/*
 * Tests the order list screen, which RecyclerViewActivity opens for the "ORDER_LIST" action. A
 * signed-in user with one paid order and one reserved order should see both rows, each with its
 * own status, station, progress area and action buttons. Tapping a row opens the order detail, the
 * first button of a reserved order opens ChargeTypeActivity, and the second button cancels the
 * order. The static helpers rows, text, buttons and labels read rows and buttons out of the list.
 * They also serve other screen tests that show the same row layout.
 */
package com.sylatia.hwt.activity.fragement;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.charge.ChargeTypeActivity;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.activity.recycler.RecyclerViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.newOrder;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.order;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.state;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderFragmentTest extends AppTestCase {

    /** The list's data rows (no footer) after a layout pass, top to bottom. */
    public static List<View> rows(Activity a) {
        // Robolectric runs no real layout pass, so the RecyclerView is measured and laid out here
        // on a 1080×1920 frame. Without that it has no child views. Only rows that fit in 1920 px
        // exist as children, so a longer list is cut off at the bottom.
        RecyclerView rv = ((EasyRecyclerView) a.findViewById(R.id.recyclerView)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only holders of view type 0 count as rows, so any other item type in the list is
            // skipped.
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * row has no such view.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each child of the row's ll_right container is one action, and its clickable label is the
     * btn_action view inside it. The list keeps the on-screen order from left to right.
     */
    static List<TextView> buttons(View row) {
        List<TextView> out = new ArrayList<>();
        ViewGroup g = (ViewGroup) row.findViewById(R.id.ll_right);
        for (int i = 0; i < g.getChildCount(); i++) out.add((TextView) g.getChildAt(i).findViewById(R.id.btn_action));
        return out;
    }

    /**
     * Gives the button captions in the same order as buttons, so they can be compared with a whole
     * expected list at once.
     */
    static List<String> labels(View row) {
        List<String> out = new ArrayList<>();
        for (TextView b : buttons(row)) out.add(b.getText().toString());
        return out;
    }

    /**
     * The paid order is made first and the reserved one second. The test expects the reserved
     * order at the top (index 0) and the paid order below it.
     */
    @Test
    public void listsOrdersWithTheirActions() {
        String paid = newOrder(8), reserved = order(1);
        RecyclerViewActivity a = launch(RecyclerViewActivity.class, new Intent("ORDER_LIST"));
        waitFor(() -> rows(a).size() == 2);
        View top = rows(a).get(0), bottom = rows(a).get(1);
        assertEquals("已预约", text(top, R.id.tv_order_type));
        assertEquals("西湖文化广场充电站", text(top, R.id.tv_station_name));
        assertEquals(Arrays.asList("开始充电", "取消预约"), labels(top));
        assertEquals("已支付", text(bottom, R.id.tv_order_type));
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(Arrays.asList("评价"), labels(bottom));
        bottom.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(paid, next.getExtras().getString("order_id"));
        // The first button of the reserved row is "开始充电". It must start ChargeTypeActivity for
        // this same order id.
        buttons(top).get(0).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChargeTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(reserved, next.getExtras().getString("order_id"));
        // The second button, "取消预约", opens a confirmation. After confirming, the backend holds
        // state 3 for the order, and the top row shows "已取消" with no action buttons.
        buttons(top).get(1).performClick();
        tap("确定");
        waitFor(() -> "已取消".equals(text(rows(a).get(0), R.id.tv_order_type)));
        assertEquals(3, state(reserved));
        assertEquals(0, buttons(rows(a).get(0)).size());
    }
}
