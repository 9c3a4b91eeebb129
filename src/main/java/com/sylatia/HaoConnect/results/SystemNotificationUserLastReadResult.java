/*
 * Reads the fields of a per-user last-read notification record; each getter passes one fixed key
 * to the inherited find and returns the Object unconverted, with no state kept.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class SystemNotificationUserLastReadResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findUserID() {
        return find("userID");
    }

    public Object findNotificationID() {
        return find("notificationID");
    }

    public Object findCreateTime() {
        return find("createTime");
    }

    public Object findModifyTime() {
        return find("modifyTime");
    }
}
