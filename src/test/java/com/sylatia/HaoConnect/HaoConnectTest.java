/*
 * Sends requests through the app's own client to the local backend from AppTestCase and checks
 * what reaches the handlers. On success it expects typed result objects, on failure the backend's
 * code and text. It expects a non-zero code when the server is down. It also checks that a request
 * made after clearing the login no longer returns a user.
 */
package com.sylatia.HaoConnect;

import com.sylatia.HaoConnect.results.ChargingStationResult;
import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.AppTestCase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The client rules of issue 3: url.xml key → backend → typed result; errors and the auth triple. */
public class HaoConnectTest extends AppTestCase {

    @Test
    public void answerArrivesAsTypedResults() {
        HaoResult answer = request("DoRequestChargeStation", params("keyword", "武林", "page", 1, "size", 10));
        assertEquals(0, answer.errorCode);
        // The list path returns typed ChargingStationResult objects, whose nested fields are
        // reached by ">" paths.
        List<Object> list = answer.findAsList("results>");
        assertEquals(1, list.size());
        ChargingStationResult station = (ChargingStationResult) list.get(0);
        assertEquals("武林广场充电站", station.findStationName());
        assertEquals("元/度", station.find("chargingFeeLocal>chargingFeeUnit"));
    }

    @Test
    public void errorCodeReachesOnFail() {
        HaoResult answer = request("DoRequestChargeStationDetail", params("id", "999"));
        assertEquals(1, answer.errorCode);
        assertEquals("充电站不存在", answer.errorStr);
    }

    @Test
    public void networkFailureReachesOnFail() {
        server.stop();
        // Zero retries and a 1000 ms timeout make the failure come fast. The finally puts back 5
        // and 1500 because the client is a static shared by later tests.
        HaoHttpClient.client.setMaxRetriesAndTimeout(0, 1000);
        try {
            assertNotEquals(0, request("DoRequestChargeStation", params("page", 1)).errorCode);
        } finally {
            HaoHttpClient.client.setMaxRetriesAndTimeout(5, 1500);
        }
    }

    @Test
    public void authInfoSignsLaterRequests() {
        // Signing in saves the login user, which the client uses to sign DoGetMyInfo.
        signIn("13800000004");
        assertTrue(request("DoGetMyInfo", params()) instanceof UserResult);
        AppContext.getInstance().clearLogin();
        // After clearLogin the same request must come back with error code 6 instead of a user.
        assertEquals(6, request("DoGetMyInfo", params()).errorCode);
    }
}
