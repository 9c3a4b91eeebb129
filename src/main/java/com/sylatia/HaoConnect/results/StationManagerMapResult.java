/*
 * Reads the fields of a record linking a station to a manager; each getter hands one fixed key to
 * the inherited find and returns the raw Object. managerID and managerLocal are separate keys, and
 * nothing here combines or converts them.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class StationManagerMapResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findUserID() {
        return find("userID");
    }

    public Object findManagerID() {
        return find("managerID");
    }

    public Object findManagerLocal() {
        return find("managerLocal");
    }

    public Object findStationID() {
        return find("stationID");
    }

    public Object findCreateTime() {
        return find("createTime");
    }

    public Object findModifyTime() {
        return find("modifyTime");
    }
}
