/*
 * Collects invoice details for a finished transaction and posts them to the invoice/add endpoint.
 * initView reads the transaction id and type from the launching Intent. addEvent shows or hides
 * the company block as the personal/company choice changes. doSubmit validates the form, builds
 * the request map and closes the screen once the server accepts it.
 */
package com.sylatia.hwt.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class InvoiceActivity extends AppBaseActivity {

    /**
     * Both values come from the launching Intent in initView and are sent unchanged with the
     * submission.
     */
    private String transaction_id;
    private int transaction_type;

    @BindView(R.id.rgp_type)
    RadioGroup rgp_type;
    @BindView(R.id.rdo_persional)
    RadioButton rdo_persional;
    @BindView(R.id.rdo_company)
    RadioButton rdo_company;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initHeader("发票信息");

        // This matches the default personal selection set on the next line; after that, the
        // listener in addEvent keeps visibility in step.
        ll_company.setVisibility(View.GONE);
        rdo_persional.setChecked(true);
        transaction_id = getIntent().getStringExtra("order_id");
        // A missing extra reads as 0, and that case only shows a toast while the screen stays
        // open.
        transaction_type = getIntent().getIntExtra("TRANSACTION_TYPE", 0);
        if (transaction_type == 0) {
            ToastUtils.toast("交易类型不正确");
        }
    }

    @Override
    protected void addEvent() {
        rgp_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the personal button, including the company one, shows
                // the company fields.
                if (i == R.id.rdo_persional) {
                    ll_company.setVisibility(View.GONE);
                } else {
                    ll_company.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void doSubmit() {

        // Checks run in form order and stop at the first empty field; the company name is required
        // only when company is selected.
        if (rdo_company.isChecked() && TextUtils.isEmpty(et_company.getText().toString())) {
            ToastUtils.toast("请填写单位名称");
            return;
        }
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.toast("请填写收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.toast("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(et_address.getText().toString())) {
            ToastUtils.toast("请填写详细地址");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("transaction_id", transaction_id);
        map.put("transaction_type", transaction_type);
        // 1 means personal, 2 means company.
        map.put("issue_type", rdo_persional.isChecked() ? 1 : 2);
        // The company name is sent for both types. If a name was typed and the user then switched
        // to personal, the hidden field still holds that text and it is sent anyway.
        map.put("company_name", et_company.getText().toString());
        map.put("content", "充电服务费");
        map.put("recipient_name", et_name.getText().toString());
        map.put("telephone", et_phone.getText().toString());
        map.put("address", et_address.getText().toString());

        HaoConnect.request("invoice/add", map, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult hr) {
                ToastUtils.toast("提交成功");
                finish();
            }

            @Override
            public void onFail(HaoResult hr) {
                // Runs the base failure handling first, then shows the server's error text; the
                // screen stays open so the user can retry.
                super.onFail(hr);
                ToastUtils.toast(hr.errorStr);
            }
        }, this);
    }
}
