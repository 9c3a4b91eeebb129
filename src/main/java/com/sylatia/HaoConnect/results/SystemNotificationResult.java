package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Accessors for one system notification; unread is 1 for an unread one.
 */
public class SystemNotificationResult extends HaoResult {
    public Object findTitle() {
        return find("title");
    }

    public Object findContent() {
        return find("content");
    }

    public Object findCreateTime() {
        return find("createTime");
    }

    public Object findUnread() {
        return find("unread");
    }
}
