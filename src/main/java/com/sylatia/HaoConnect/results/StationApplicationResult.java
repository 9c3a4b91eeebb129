package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Reads the fields of a station application record through the inherited find of HaoResult. Every
 * getter is a one-line lookup with a fixed key and returns the raw Object, so callers must cast or
 * parse values such as longitude, latitude or applyPileCount themselves. The class holds no state.
 */
public class StationApplicationResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findUserID() {
        return find("userID");
    }

    /**
     * auditState is its own key, read apart from status; neither getter consults the other.
     */
    public Object findAuditState() {
        return find("auditState");
    }

    public Object findStationName() {
        return find("stationName");
    }

    public Object findPictures() {
        return find("pictures");
    }

    public Object findAreaID() {
        return find("areaID");
    }

    public Object findLongitude() {
        return find("longitude");
    }

    public Object findLatitude() {
        return find("latitude");
    }

    public Object findAddress() {
        return find("address");
    }

    public Object findApplyPileCount() {
        return find("applyPileCount");
    }

    public Object findNote() {
        return find("note");
    }

    public Object findCreateTime() {
        return find("createTime");
    }

    public Object findModifyTime() {
        return find("modifyTime");
    }
}
