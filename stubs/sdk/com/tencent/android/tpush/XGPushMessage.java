// Stand-in for the message fields shared by Tencent XG push SDK's results (title, content, custom content).
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Only title, content and custom content are kept; the SDK's results also carry a message id.
 */
public abstract class XGPushMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushMessage(Intent intent) {
        title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
