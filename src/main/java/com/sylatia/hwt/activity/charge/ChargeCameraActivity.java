/*
 * Builds its input form in code and routes the typed charger code to another screen. initView
 * creates a vertical layout with a hint, a single-line text field and an OK button. addEvent sends
 * the trimmed text to handleCode when the button is clicked, and initData does nothing. handleCode
 * picks the next screen from the shape of the text, then finishes this one.
 */
package com.sylatia.hwt.activity.charge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.chargestation.ChargeGunListActivity;
import com.sylatia.hwt.activity.chargestation.ChargePileDetailActivity;
import com.sylatia.hwt.activity.common.WebViewActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.config.IntentConfig;
import com.sylatia.hwt.utils.ToastUtils;

/**
 * The charge tab's scanner. With no camera, the user types the text on the charger: its QR
 * content or its pile number, which is handed to the screen that resolves it.
 */
public class ChargeCameraActivity extends AppBaseActivity {
    private EditText et_code;
    private Button btn_ok;

    @Override
    protected void initView() {
        // 16 dp converted to pixels for the current screen density, applied on all four sides.
        int pad = DisplayUtil.dip2px(this, 16);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView tv_hint = new TextView(this);
        tv_hint.setText("请输入充电桩上的编号或二维码内容");
        et_code = new EditText(this);
        et_code.setSingleLine(true);
        btn_ok = new Button(this);
        btn_ok.setText("确定");
        layout.addView(tv_hint);
        layout.addView(et_code);
        layout.addView(btn_ok);
        setContentView(layout);
    }

    @Override
    protected void addEvent() {
        // btn_ok is created in initView, so initView has to run before this.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCode(et_code.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * A charger URL goes to the web page, digits are a pile number, anything else is QR text.
     */
    private void handleCode(String code) {
        // An empty entry only shows a toast, and the screen stays open for another try.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.toast("请输入充电桩编号");
            return;
        }
        Bundle bundle = new Bundle();
        // The URL check runs first, so any text containing Config.KEY_URL goes to the web view,
        // even if it is all digits.
        if (code.contains(Config.KEY_URL)) {
            bundle.putString(IntentConfig.ACTION_VALUE, code);
            UIHelper.startActivity(this, WebViewActivity.class, IntentConfig.ACTION_CAMERA, bundle);
        } else if (code.matches("\\d+")) {
            bundle.putString(IntentConfig.PILE_NUMBER, code);
            UIHelper.startActivity(this, ChargeGunListActivity.class, bundle);
        } else {
            bundle.putString(IntentConfig.ACTION_VALUE, code);
            // The raw text is passed with scan type 1 to ChargePileDetailActivity.
            bundle.putInt(IntentConfig.CHARGING_SACN_TYPE, 1);
            UIHelper.startActivity(this, ChargePileDetailActivity.class, bundle);
        }
        // Finishing after any of the three launches removes this input screen from the back stack.
        finish();
    }
}
