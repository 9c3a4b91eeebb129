/*
 * Tests asking for an invoice on a paid order. The screen is opened with the order id and
 * TRANSACTION_TYPE 2, and the company option is chosen. The first submit has no company name and
 * must be refused with a toast. The second submit must finish the screen and leave exactly one
 * invoice record in the backend's private invoices list, which the test reads by reflection.
 */
package com.sylatia.hwt.activity.order;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.sylatia.hwt.activity.order.OrderDetailActivityTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceActivityTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    @Test
    public void requestsAnInvoiceForAPaidOrder() throws Exception {
        String id = newOrder(8);
        // newOrder(8) signs in and makes a paid order, so the invoice is requested for a paid
        // order.
        InvoiceActivity a = launch(InvoiceActivity.class, new Intent().putExtra("order_id", id).putExtra("TRANSACTION_TYPE", 2));
        a.findViewById(R.id.rdo_company).performClick();
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_address)).setText("杭州市西湖区文三路1号");
        // Submitting with name, phone and address filled but no company name checks the rule for
        // company invoices.
        a.findViewById(R.id.btn_submit).performClick();
        // Idling the main looper runs any work posted by the click, so the toast exists before it
        // is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_company)).setText("星桥科技");
        a.findViewById(R.id.btn_submit).performClick();
        // The screen finishing is the sign that the request completed. The success toast is
        // checked only after that.
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The invoices field is read by reflection. A size of 1 also shows that the first, refused
        // submit stored nothing.
        Field f = server.getClass().getDeclaredField("invoices");
        f.setAccessible(true);
        List<JsonObject> invoices = (List<JsonObject>) f.get(server);
        assertEquals(1, invoices.size());
        JsonObject invoice = invoices.get(0);
        // The key joins 2 and the order id with a bar, so for order id "17" it would be "2|17".
        assertEquals("2|" + id, invoice.get("key").getAsString());
        assertEquals(2, invoice.get("issueType").getAsInt());
        assertEquals("星桥科技", invoice.get("companyName").getAsString());
        assertEquals("张三", invoice.get("recipientName").getAsString());
        assertTrue(invoice.get("address").getAsString().startsWith("杭州市"));
    }
}
