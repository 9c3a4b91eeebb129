/*
 * Receives WeChat SDK callbacks through IWXAPI.handleIntent, both at creation and when a running
 * instance is handed a new intent. A pay response becomes a message for order detail listeners,
 * and any response ends the screen.
 */
package com.sylatia.hwt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.event.OrderDetailEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands the pay result to this screen. It is passed on as an OrderDetailEvent (what 800,
 * arg1 the result code, 0 paid, obj its message) and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.WECHAT_APPID);
        // handleIntent returns false when the intent holds nothing it can handle. No callback
        // would then come to finish the screen, so it closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Message msg = new Message();
            msg.what = Config.MESSAGE_PAY_WECHAT_RESULT;
            msg.arg1 = resp.errCode;
            if (resp.errCode == 0) {
                msg.obj = "支付成功";
            } else if (resp.errCode == -2) {
                msg.obj = "支付已取消";
            } else {
                msg.obj = StringUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr;
            }
            GlobalEventBus.sendMessage(msg, OrderDetailEvent.class.getName());
        }
        // Responses of other types are not forwarded, but they still close the screen.
        finish();
    }
}
