package com.sylatia.hwt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.MapsInitializer;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.haoxilib.utils.MD5Utils;
import com.sylatia.hwt.bean.APIServer;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for every test: the stand-in backend on 127.0.0.1 saved as the app's API server,
 * the stand-in device position, the AMap network switched off, and the location and storage
 * permissions granted as the user grants them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String HERE = "30.2741,120.1551";
    protected StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = StubServer.start(0);
        APIServer api = new APIServer();
        api.setCheckedId(1);
        api.setBaseUrl("127.0.0.1:" + server.port());
        AppContext.getInstance().saveServer(api);
        System.setProperty("amap.location", HERE);
        MapsInitializer.setNetworkEnable(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("amap.location");
    }

    /** Runs the main looper until the condition holds; loopj answers on its own threads. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1000; i++) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Lets the answers of the requests under way arrive. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** One request through the app's own client; answers the result, success or not. */
    public static HaoResult request(String key, Map<String, Object> params) {
        final HaoResult[] answer = new HaoResult[1];
        ApiClientBiz.getInstance().requestData(AppContext.getInstance(), key, params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                answer[0] = result;
            }

            @Override
            public void onFail(HaoResult result) {
                answer[0] = result;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The SMS code the backend made for that phone and usage. */
    public static String smsCode(String phone, int usefor) {
        String text = request("DoSendSms", params("telephone", phone, "usefor", usefor)).errorStr;
        return text.replaceAll("\\D", "");
    }

    /** Registers the phone with password "123456" and signs in as the app does. */
    public static User signIn(String phone) {
        request("DoRegister", params("telephone", phone, "verify_code", smsCode(phone, 1), "password", MD5Utils.md5("123456")));
        HaoResult result = request("DoLogin", params("account", phone, "password", MD5Utils.md5("123456")));
        User user = new User((UserResult) result);
        AppContext.getInstance().saveLoginUser(user);
        return user;
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
