/*
 * Exposes the fields of an SMS record held in a HaoResult. Each getter passes one fixed key to the
 * inherited find and returns its Object unconverted; nothing is stored here, so call order does
 * not matter.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class SmsResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findStatus() {
        return find("status");
    }

    public Object findUserID() {
        return find("userID");
    }

    public Object findTelephone() {
        return find("telephone");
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
}
