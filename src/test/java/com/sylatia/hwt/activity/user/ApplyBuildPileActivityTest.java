/*
 * Tests the apply-to-build-a-pile screen. Before each test a user is signed in and the screen is
 * launched. The area comes from a popup with province, city and district wheels. The test reads
 * the result on the screen and in the server's private applications list. A full application must
 * be stored with the area code and the typed fields. Missing fields must be refused with a toast,
 * and nothing must be stored.
 */
package com.sylatia.hwt.activity.user;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.sylatia.hwt.activity.user.LoginActivityTest.PHONE;
import static com.sylatia.hwt.activity.user.LoginActivityTest.click;
import static com.sylatia.hwt.activity.user.LoginActivityTest.confirm;
import static com.sylatia.hwt.activity.user.LoginActivityTest.dialogText;
import static com.sylatia.hwt.activity.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: apply to build a pile, the area chosen in the three-wheel picker. */
public class ApplyBuildPileActivityTest extends AppTestCase {
    /**
     * Set anew by open before each test. pickArea and the tests work on this instance.
     */
    private ApplyBuildPileActivity apply;

    /**
     * Runs before each test, so both tests begin signed in on a fresh screen.
     */
    @Before
    public void open() {
        signIn(PHONE);
        apply = launch(ApplyBuildPileActivity.class, null);
    }

    /** Picks the rows (after 不限 at 0) of province, city and district, then OK. */
    private void pickArea(int province, int city, int district) {
        // The tap is repeated until the province wheel has more than four entries, meaning the
        // area data has loaded. A popup that is still empty is dismissed, so popups do not pile
        // up.
        waitFor(() -> {
            click(apply.findViewById(R.id.tv_build_area));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (((ListView) popup.getContentView().findViewById(R.id.picker_province)).getCount() > 4) return true;
            popup.dismiss();
            return false;
        });
        // The newest popup is the one the loop left open with a loaded province wheel.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] wheels = {R.id.picker_province, R.id.picker_city, R.id.picker_district}, rows = {province, city, district};
        for (int i = 0; i < 3; i++) {
            ListView wheel = picker.findViewById(wheels[i]);
            // Each wheel is clicked at list position row + 2, so row 1 is position 3. The wheels
            // are clicked in order province, city, district, because each choice fills the next
            // wheel.
            wheel.performItemClick(null, rows[i] + 2, 0);
        }
        click(picker.findViewById(R.id.btn_ok));
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> applications() throws Exception {
        java.lang.reflect.Field field = server.getClass().getDeclaredField("applications");
        field.setAccessible(true);
        return (List<JsonObject>) field.get(server);
    }

    /**
     * pickArea(1, 1, 3) must give "北京市 北京市 朝阳区" on screen and store area code "110105" with the
     * application.
     */
    @Test
    public void appliesWithTheChosenArea() throws Exception {
        pickArea(1, 1, 3);
        assertEquals("北京市 北京市 朝阳区", ((TextView) apply.findViewById(R.id.tv_build_area)).getText().toString());
        type(apply, R.id.et_address, "朝阳路1号");
        type(apply, R.id.et_count, "4");
        type(apply, R.id.et_reason, "小区车位多");
        click(apply.findViewById(R.id.btn_submit));
        waitFor(() -> dialogText() != null && dialogText().contains(apply.getString(R.string.submit_success)));
        confirm();
        assertTrue(apply.isFinishing());
        JsonObject stored = applications().get(0);
        // The stored area is the code of the chosen district.
        assertEquals("110105", stored.get("areaID").getAsString());
        assertEquals("朝阳路1号", stored.get("address").getAsString());
        assertEquals(4, stored.get("applyPileCount").getAsInt());
        assertEquals("小区车位多", stored.get("note").getAsString());
    }

    /**
     * The fields are filled in two steps, so each missing one is seen on its own: first the area,
     * then the field checked with the hint_build_apply toast.
     */
    @Test
    public void requiredFieldsAreRefused() throws Exception {
        type(apply, R.id.et_address, "朝阳路1号");
        type(apply, R.id.et_count, "4");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals(apply.getString(R.string.hint_build_area), ShadowToast.getTextOfLatestToast());
        // The area is now chosen, but the reason field is still empty. The next submit must fail
        // on that field.
        pickArea(2, 1, 0);
        click(apply.findViewById(R.id.btn_submit));
        assertEquals(apply.getString(R.string.hint_build_apply), ShadowToast.getTextOfLatestToast());
        settle();
        // settle lets any late dialog appear before the check. No success dialog and an empty list
        // show that nothing was sent.
        assertNull(dialogText());
        assertTrue(applications().isEmpty());
    }
}
