// Stand-in for Tencent XG push SDK's XGPushTextMessage: a text (pass-through) message.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage extends XGPushMessage {
    public XGPushTextMessage(Intent intent) {
        super(intent);
    }
}
