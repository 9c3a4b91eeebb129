/*
 * Checks the unread badge on the Me screen's message-centre row. The test waits for the badge to
 * appear, opens the message list from that row and waits for an entry containing "欢迎使用". It then
 * brings the main screen back and expects the badge to be hidden.
 */
package com.sylatia.hwt.activity.fragement;

import android.view.View;

import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.ScreenTest;
import com.sylatia.hwt.activity.main.MainActivity;
import com.sylatia.hwt.activity.recycler.RecyclerViewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class MessageFragmentTest extends ScreenTest {

    @Test
    public void messagesListedAndBadgeClearedOnceRead() {
        signIn("13900000021");
        ActivityController<MainActivity> app = openMe();
        View row = meRow(app.get(), "消息中心");
        View badge = row.findViewById(R.id.tv_msg_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        click(row);
        RecyclerViewActivity list = launch(RecyclerViewActivity.class, started(app.get(), RecyclerViewActivity.class));
        waitFor(() -> listText(list, "欢迎使用") != null);
        // Pausing and resuming the main screen makes it show its data again without restarting it,
        // so the check on the same badge view shows whether reading the list cleared the count.
        app.pause().resume();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
