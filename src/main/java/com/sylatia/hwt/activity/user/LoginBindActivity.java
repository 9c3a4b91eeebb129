/*
 * Binds a phone number and password to the current account. The code button checks for an
 * 11-character phone, sends "DoSendSms" with the modify-phone purpose and starts a 60-second
 * countdown on success. The OK button validates all four fields and matching passwords, then sends
 * "DoBindLogin" with the MD5 of the password. A returned user with a usable id replaces the saved
 * login user, and a dialog then closes the screen. Leaving through the header's left button or the
 * Back key asks for confirmation first.
 */
package com.sylatia.hwt.activity.user;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.haoxilib.utils.MD5Utils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.utils.CountTimer;
import com.sylatia.hwt.utils.EditTextUtils;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 登录后绑定手机号*/
public class LoginBindActivity extends AppBaseActivity {
	private EditText et_phone,et_vcode, et_pwd,et_pwd_again;
	private Button btn_vcode,btn_ok;
	private ImageButton ivbtn_left;
	/**
	 * Listed in the same order as the four fields passed with it to validateIsInput.
	 */
	private int[] errorMsgs = { R.string.register_empty_phone,
			R.string.register_empty_vcode, R.string.empty_new_pwd,	R.string.empty_new_pwd_again };
	private CountTimer countTimer;
    /**
     * Creates a fresh 60000 ms timer ticking every 1000 ms on btn_vcode after each successful
     * send.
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
		setContentView(R.layout.activity_login_bind);
		initHeader(R.string.title_bind_phone);
		// Looked up so addEvent can route it through backInfo, the same way as the Back key.
		ivbtn_left = (ImageButton) findViewById(R.id.ivbtn_left);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_vcode = (EditText) findViewById(R.id.et_vcode);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_pwd_again = (EditText) findViewById(R.id.et_pwd_again);
		btn_vcode = (Button) findViewById(R.id.btn_vcode);
		btn_ok = (Button) findViewById(R.id.btn_ok);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void addEvent() {
		ivbtn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backInfo(R.string.bind_back_ensure);
			}
		});
		btn_vcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(StringUtils.isEmpty(et_phone.getText().toString())){
					ToastUtils.toast(R.string.hint_please_phone);
					return;
				}
				if(et_phone.getText().toString().length()!=11){
					ToastUtils.toast(R.string.phone_length);
					return;
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("telephone",et_phone.getText().toString());
				// The purpose value is the modify-phone type, not the register or password type.
				params.put("usefor", Config.SEND_SMS_TYPE_MODIFYPHONE);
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
						super.onFail(content);
					}
				});
			}
		});
		
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty and wrong-length phones get their own messages before the generic check of
				// all fields.
				if(StringUtils.isEmpty(et_phone.getText().toString())){
					ToastUtils.toast(R.string.register_empty_phone);
					return;
				}
				if(et_phone.getText().toString().length()!=11){
					ToastUtils.toast(R.string.phone_length);
					return;
				}
				
				if(!EditTextUtils.validateIsInput(new EditText[]{ et_phone,et_vcode, et_pwd,et_pwd_again },
						errorMsgs))
					return;
				
				// Both password entries must match exactly as typed.
				if(!et_pwd_again.getText().toString().equals(et_pwd.getText().toString())){
					ToastUtils.toast(R.string.error_new_pwd_again);
					return;
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("telephone", et_phone.getText().toString().trim());
				params.put("verify_code", et_vcode.getText().toString().trim());
				params.put("newpassword", MD5Utils.md5(et_pwd.getText().toString().trim()));
				showProgress();
				requestData("DoBindLogin", params, new ApiRequestCallback() {

					@Override
					public void onSuccess(final HaoResult msg) {
						dismissProgress();
						// The finally block shows the success dialog even if the cast or the save
						// throws, so the screen can still be closed.
						try{
							if (msg != null) {
								// A result of another type throws here, and the exception is only
								// printed.
								UserResult loginUserResult = (UserResult) msg;
								String userId = StringUtils.toString(
										loginUserResult.findId());
								// An empty id or "0" means no usable user, and the saved login is
								// then left unchanged.
								if (!StringUtils.isEmpty(userId) && !userId.equals("0")){
									User baseUser = new User(loginUserResult);
									AppContext.getInstance().saveLoginUser(baseUser);
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}finally{
							UIHelper.showAlertDialog(LoginBindActivity.this, "", getResources().getString(R.string.bind_login_success), new UIHelper.onSureClickListener() {
								
								@Override
								public void onSureClick() {
									
									LoginBindActivity.this.finish();
									
								}
							});
						}
					}

					@Override
					public void onFail(final HaoResult content) {
						dismissProgress();
						super.onFail(content);
					}
				});
			}
		});
	}
	/**
	 * Shows a confirmation dialog; the screen closes only when the user confirms, and cancelling
	 * keeps it open.
	 */
	private void backInfo(int strRes) {
		UIHelper.showConfirm(this, getResources().getString(strRes), new UIHelper.onSureClickListener() {
			
			@Override
			public void onSureClick() {
				LoginBindActivity.this.finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the system does not close the screen without the
		// confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backInfo(R.string.bind_back_ensure);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// Stops a running countdown when the screen is destroyed.
		stopTimer();
	}
}
