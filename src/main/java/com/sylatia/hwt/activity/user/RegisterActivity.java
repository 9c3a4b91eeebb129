/*
 * Registers a new account with a nickname, phone, SMS code and password. The code button requires
 * a non-empty 11-character phone, sends "DoSendSms" with the register purpose and starts a
 * 60-second countdown on success. The register button validates the fields in a fixed order and
 * sends "DoRegister" with the MD5 of the trimmed password. After registering, or when the login
 * link is tapped, any LoginActivity is finished through AppManager and a new one is started before
 * this screen closes. Failures are shown through ErrorUtils.showError rather than the base
 * callback.
 */
package com.sylatia.hwt.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.MD5Utils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.utils.CountTimer;
import com.sylatia.hwt.utils.EditTextUtils;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 注册页面 */
public class RegisterActivity extends AppBaseActivity {

	private EditText et_name,et_phone,et_vcode, et_pwd;
	private Button btn_vcode ;
	private CountTimer countTimer;
	/**
	 * Messages by index: 0 name, 1 phone, 2 code, 3 password. They are passed one or two at a time
	 * below.
	 */
	private int[] errorMsgs = { R.string.register_empty_name,R.string.register_empty_phone,
			R.string.register_empty_vcode, R.string.register_empty_pwd,	 };
	private String mAction;
	/**
	 * A new 60000 ms timer ticking every 1000 ms is bound to btn_vcode after each successful send.
	 */
	private void initTimer() {
		countTimer = new CountTimer(mContext, 60*1000L, 1000L);
		countTimer.setBtn(btn_vcode);
		countTimer.start();
	}

	/**
	 * Null until a first successful send.
	 */
	private void stopTimer() {
		if (countTimer != null)
			countTimer.cancel();
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_register);
		initHeader(R.string.title_register);
		Intent i = getIntent();
			if(i==null){
				finish();
			}else{
				mAction = i.getAction();
			
				et_name = (EditText) findViewById(R.id.et_name);
				et_phone = (EditText) findViewById(R.id.et_phone);
				et_vcode = (EditText) findViewById(R.id.et_vcode);
				et_pwd = (EditText) findViewById(R.id.et_pwd);
				btn_vcode = (Button) findViewById(R.id.btn_vcode);
			}
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void addEvent() {
		btn_vcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(StringUtils.isEmpty(et_phone.getText().toString())){
					ToastUtils.toast(R.string.register_empty_phone);
					// Focus moves back to the phone field so the user can fill it in.
					et_phone.requestFocus();
					return;
				}
				if(et_phone.getText().toString().length()!=11){
					ToastUtils.toast(R.string.phone_length);
					return;
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("telephone", et_phone.getText().toString());
				params.put("usefor", Config.SEND_SMS_TYPE_REGISTER);
				showProgress(getResources().getString(R.string.loading_msg));
				requestData("DoSendSms", params, new ApiRequestCallback() {

					@Override
					public void onSuccess(HaoResult msg) {
						dismissProgress();
						ToastUtils.toast(msg.errorStr);
						initTimer();
						
					}

					@Override
					public void onFail(final HaoResult content) {
						dismissProgress();
						et_phone.requestFocus();
						ErrorUtils.showError(mContext, content);
					}
				});
				
			}
		});
		
		findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run name, phone, phone length, then code and password together, and the
				// first failure stops the submit.
				if(!EditTextUtils.validateIsInput(et_name,	errorMsgs[0]))
					return;
				if(!EditTextUtils.validateIsInput(et_phone,
						errorMsgs[1]))
					return;
				if(et_phone.getText().toString().length()!=11){
					ToastUtils.toast(R.string.phone_length);
					return;
				}
				
				if(!EditTextUtils.validateIsInput(new EditText[]{et_vcode, et_pwd },
						new int[]{errorMsgs[2], errorMsgs[3]}))
					return;
					Map<String, Object> params = new HashMap<String, Object>();
					// The nickname is sent as typed, the phone and code trimmed, and only the MD5
					// hash of the trimmed password.
					params.put("nickname", et_name.getText().toString());
					params.put("telephone", et_phone.getText().toString().trim());
					params.put("verify_code", et_vcode.getText().toString().trim());
					params.put("password", MD5Utils.md5(et_pwd.getText().toString().trim()));
					showProgress();
					requestData("DoRegister", params, new ApiRequestCallback(){

						@Override
						public void onSuccess(HaoResult msg) {
							dismissProgress();
							
							ToastUtils.toast(R.string.register_success);
							// A LoginActivity already open is finished before a new one starts, so
							// the user lands on a fresh login screen.
							AppManager.getInstance().finishActivity(LoginActivity.class);
							UIHelper.startActivity(mContext, LoginActivity.class);
							finish();
						}

						@Override
						public void onFail(final HaoResult content) {
							dismissProgress();
							ErrorUtils.showError(mContext, content);
						
						}
					});
			}
		});
		
		
		// The login link takes the same path to LoginActivity as a successful registration.
		findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppManager.getInstance().finishActivity(LoginActivity.class);
				UIHelper.startActivity(mContext, LoginActivity.class);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Cancels a running countdown so it stops updating the button after the screen is gone.
		stopTimer();
	}

 
}
