package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Reads the fields of a warning handling record through the inherited find. Each getter is a
 * stateless lookup of one fixed key that returns the raw Object. Paired values such as
 * handlingState and notificationType and their Tag keys are fetched independently rather than
 * computed from each other.
 */
public class WarningHandlingResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findUserID() {
        return find("userID");
    }

    public Object findWarningID() {
        return find("warningID");
    }

    public Object findHandlingState() {
        return find("handlingState");
    }

    /**
     * Reads the key "handingStateTag" exactly as spelled here. It is a separate lookup from
     * handlingState, and the data must carry this exact key for a value to come back.
     */
    public Object findHandingStateTag() {
        return find("handingStateTag");
    }

    public Object findMaintainerID() {
        return find("maintainerID");
    }

    public Object findMaintainerLocal() {
        return find("maintainerLocal");
    }

    public Object findNotificationType() {
        return find("notificationType");
    }

    public Object findNotificationTypeTag() {
        return find("notificationTypeTag");
    }

    public Object findTitle() {
        return find("title");
    }

    public Object findContent() {
        return find("content");
    }

    public Object findCreateTime() {
        return find("createTime");
    }

    public Object findModifyTime() {
        return find("modifyTime");
    }

    public Object findNote() {
        return find("note");
    }
}
