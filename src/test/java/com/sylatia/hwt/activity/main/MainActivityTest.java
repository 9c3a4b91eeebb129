/*
 * Tests the app's main screen. The first test puts a newer version record into the backend's seed
 * data by reflection and signs in. It then launches MainActivity and expects the four bottom tabs,
 * an update dialog showing the record's content, and the device's push token stored on the user
 * record. The second test runs with no user signed in: it expects the order tab to open
 * LoginActivity and the Me tab to hide the top bar. The field helper reads private fields of the
 * backend objects by reflection.
 */
package com.sylatia.hwt.activity.main;

import android.view.View;

import com.google.gson.JsonObject;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static com.sylatia.hwt.activity.fragement.MainFragmentTest.clickText;
import static com.sylatia.hwt.activity.fragement.MainFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the home shell. */
public class MainActivityTest extends AppTestCase {

    /**
     * The version record must be in place before MainActivity starts, because the check runs as
     * the screen starts up. That is why the seed is changed before signIn and launch.
     */
    @Test
    public void startChecksVersionAndReportsDeviceToken() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("platform", "3");
        version.addProperty("version", "99.0");
        version.addProperty("content", "新版本说明");
        version.addProperty("actionType", 103);
        // The record's versions list on seed is replaced outright with a one-entry list, so this
        // is the only version the backend offers.
        Object seed = field(server, "seed");
        Field versions = seed.getClass().getDeclaredField("versions");
        versions.setAccessible(true);
        versions.set(seed, Collections.singletonList(version));
        // The user id from signIn is the key used later to find this user in the backend's users
        // map.
        String userId = signIn("13800000002").getIdString();

        MainActivity main = launch(MainActivity.class, null);
        settle();
        assertEquals(Arrays.asList("主页", "订单", "充电", "我的"), texts(main.findViewById(R.id.ll_tabs)));
        // The latest dialog is taken to be the update prompt. Its view tree is searched for the
        // content text "新版本说明".
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新版本说明"));
        Object user = ((Map<?, ?>) field(server, "users")).get(userId);
        // The backend should have stored exactly the token that XGPushConfig reports for the
        // application context.
        assertEquals(XGPushConfig.getToken(RuntimeEnvironment.getApplication()), field(user, "deviceToken"));
    }

    /**
     * No signIn here, so the order tab must turn the user away to LoginActivity rather than show
     * orders.
     */
    @Test
    public void ordersTabNeedsLoginAndMeTabHidesTopBar() {
        MainActivity main = launch(MainActivity.class, null);
        settle();
        clickText(main.findViewById(R.id.ll_tabs), "订单");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickText(main.findViewById(R.id.ll_tabs), "我的");
        assertEquals(View.GONE, main.findViewById(R.id.rl_top).getVisibility());
    }

    /** What the stand-in backend holds. */
    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class of the owner. A field declared in a
        // superclass is not found and a NoSuchFieldException is thrown.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
