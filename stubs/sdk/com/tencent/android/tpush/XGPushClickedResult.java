// Stand-in for Tencent XG push SDK's XGPushClickedResult: a notification clicked (action 0) or cleared (2).
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends XGPushMessage {
    private final long actionType;

    public XGPushClickedResult(Intent intent) {
        super(intent);
        actionType = intent.getLongExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0);
    }

    public long getActionType() {
        return actionType;
    }
}
