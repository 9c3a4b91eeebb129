/*
 * Typed access to one charging station record. Each method calls find with a single key, so the
 * lookup runs inside this object's results. A missing key or a JSON null returns null.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Accessors for one charging station record; each method reads one key by exact spelling.
 */
public class ChargingStationResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStationName() {
        return find("stationName");
    }

    public Object findAddress() {
        return find("address");
    }

    /**
     * Numbers come back as Integer, Long or Double depending on how the server wrote them, or as
     * String if they were quoted.
     */
    public Object findLatitude() {
        return find("latitude");
    }

    public Object findLongitude() {
        return find("longitude");
    }

    public Object findParkingFeeRate() {
        return find("parkingFeeRate");
    }

    public Object findUsualTimeRate() {
        return find("usualTimeRate");
    }

    public Object findScore() {
        return find("score");
    }

    public Object findPileCount() {
        return find("pileCount");
    }
}
