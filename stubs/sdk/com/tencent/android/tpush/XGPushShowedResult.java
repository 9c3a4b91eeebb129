// Stand-in for Tencent XG push SDK's XGPushShowedResult: a shown notification.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult extends XGPushMessage {
    public XGPushShowedResult(Intent intent) {
        super(intent);
    }
}
