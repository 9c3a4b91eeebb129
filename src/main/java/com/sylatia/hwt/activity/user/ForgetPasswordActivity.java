/*
 * Resets a password by SMS verification code in one of two modes, chosen by the launching intent's
 * action. In the "MODIFY_PWD" mode the phone comes from the saved login user and the field is
 * locked; in any other mode the user types the phone. The code button sends "DoSendSms" and, on
 * success, starts a 60-second CountTimer on itself. The submit button validates the fields, checks
 * that both passwords match, and sends "DoForgetPwd" with the MD5 of the new password. The shared
 * `phone` field carries the number from initView or the click handlers into both requests.
 */
package com.sylatia.hwt.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.MD5Utils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.setting.SettingActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.utils.CountTimer;
import com.sylatia.hwt.utils.EditTextUtils;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 找回密码页面 */
public class ForgetPasswordActivity extends AppBaseActivity {
	private EditText et_phone,et_vcode, et_pwd,et_new_pwd_ensure;
	private Button btn_vcode ;
	private CountTimer countTimer;
	/**
	 * Each message array is listed in the same order as the EditText array passed with it.
	 * errorMsgsChangePwd has no phone entry because the phone field is not validated in modify
	 * mode.
	 */
	private int[] errorMsgs = { R.string.register_empty_phone,
			R.string.register_empty_vcode, R.string.empty_new_pwd,	R.string.empty_new_pwd_again };
	private int[] errorMsgsChangePwd = {
			R.string.register_empty_vcode, R.string.empty_new_pwd,	R.string.empty_new_pwd_again };
	/**
	 * Number sent to the server. In modify mode it is set once from the login user and stays "" if
	 * none is saved, so the code button then shows forget_phone. Otherwise it is refreshed from
	 * et_phone on each click.
	 */
	String phone="";
	private String mAction;
	private String title ;
	/**
	 * Builds a new 60000 ms countdown ticking every 1000 ms and bound to btn_vcode. It runs only
	 * after the server accepts an SMS send, so a failed send leaves the button usable.
	 */
	private void initTimer() {
		countTimer = new CountTimer(mContext, 60*1000L, 1000L);
		countTimer.setBtn(btn_vcode);
		countTimer.start();
	}

	/**
	 * The timer exists only after a first successful send, hence the null check.
	 */
	private void stopTimer() {
		if (countTimer != null)
			countTimer.cancel();
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_forget_password);
		// Default title; modify mode replaces it with the intent's "title" extra before initHeader
		// runs.
		title = getResources().getString(R.string.title_forgetpwd);
		
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_vcode = (EditText) findViewById(R.id.et_vcode);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		btn_vcode = (Button) findViewById(R.id.btn_vcode);
		et_phone.setBackgroundResource(R.drawable.et_bg_stroke);
		et_new_pwd_ensure = (EditText) findViewById(R.id.et_new_pwd_ensure);
		
		Intent i = getIntent();
	      if (i != null) {
	          mAction = i.getAction();
	          // The empty check comes first so that equals runs only on a non-empty action.
	          if(!StringUtils.isEmpty(mAction)&&mAction.equals("MODIFY_PWD")){
	        	  title = i.getStringExtra("title");
	        	  et_phone.setEnabled(false);
	        	  et_phone.setBackgroundColor(Color.TRANSPARENT);
	        	  if(AppContext.getInstance().getLoginUser()!=null){
	        		  phone = AppContext.getInstance().getLoginUser().getPhone();
	        	  }
	        	  // The field shows a label in front of the number, so its text cannot be sent.
	        	  // Both handlers use `phone` instead in this mode.
	        	  et_phone.setText("手机号："+phone);
	          }else{
	        	  // Forgot mode caps typing at 11 characters, the same length the submit handler
	        	  // requires.
	        	  et_phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
	          }
	      }
		initHeader(title);
 
	}

	@Override
	protected void initData() {
		
		
	}

	@Override
	protected void addEvent() {
		
		
		btn_vcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, Object> params = new HashMap<String, Object>();
				// The phone is read from the field only outside modify mode, where the field holds
				// the bare number.
				if(StringUtils.isEmpty(mAction)||!mAction.equals("MODIFY_PWD")){
					phone = et_phone.getText().toString();
				}
				if(StringUtils.isEmpty(phone) ){
					ToastUtils.toast(R.string.forget_phone);
					return;
				}
				params.put("telephone", phone);
				params.put("usefor", Config.SEND_SMS_TYPE_MODIFYPWD);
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
						et_phone.requestFocus();
					}
				});
				
			}
		});
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, Object> params = new HashMap<String, Object>();
				// Modify mode validates code and both passwords. Forgot mode checks the phone
				// alone, then its length, then all four fields, stopping at the first failure.
				if (!StringUtils.isEmpty(mAction)&&mAction.equals("MODIFY_PWD")) {
					//修改密码
					if(!EditTextUtils.validateIsInput(new EditText[]{ et_vcode, et_pwd,et_new_pwd_ensure },
							errorMsgsChangePwd))
						return;
				}else{
					//忘记密码
					if(!EditTextUtils.validateIsInput(et_phone,
							errorMsgs[0]))
						return;
					if(et_phone.getText().toString().length()!=11){
						ToastUtils.toast(R.string.phone_length);
						return;
					}
					if(!EditTextUtils.validateIsInput(new EditText[]{ et_phone,et_vcode, et_pwd,et_new_pwd_ensure },
							errorMsgs))
						return;
					
					// The trimmed number is stored in `phone`, which the request reads below.
					phone = et_phone.getText().toString().trim();
				}
				
				//再次输入新密码是否一样
				if(!et_new_pwd_ensure.getText().toString().equals(et_pwd.getText().toString())){
					ToastUtils.toast(R.string.error_new_pwd_again);
					return;
				}
			
				
				params.put("telephone", phone);
				params.put("verify_code", et_vcode.getText().toString().trim());
				// Only the MD5 hash of the trimmed new password leaves the device.
				params.put("newpassword", MD5Utils.md5(et_pwd.getText().toString().trim()));
				showProgress("");
				requestData("DoForgetPwd", params, new ApiRequestCallback() {

					@Override
					public void onSuccess(HaoResult msg) {
						
						dismissProgress();
						String modify = "";
						// The success dialog and what follows depend on the mode.
						if(!StringUtils.isEmpty(mAction)&&mAction.equals("MODIFY_PWD")){
							modify = getResources().getString(R.string.pwd_success_to_login);
							UIHelper.showAlertDialog(ForgetPasswordActivity.this, "", modify, new UIHelper.onSureClickListener() {
								
								@Override
								public void onSureClick() {
									//退出登录后跳转到登录页
									showProgress();
									// Both outcomes of the logout run the same cleanup, so the
									// user reaches LoginActivity even when the logout request
									// fails.
									requestData("DoLogout", null, new ApiRequestCallback() {

										@Override
										public void onSuccess(HaoResult msg) {
											dismissProgress();
											//清除缓存数据
											AppContext.getInstance().clearLogin();
											// Closes the SettingActivity through AppManager before
											// opening the login screen.
											AppManager.getInstance().finishActivity(SettingActivity.class);
											ForgetPasswordActivity.this.startActivity(new Intent(mContext, LoginActivity.class));
											ForgetPasswordActivity.this.finish();
										}

										@Override
										public void onFail(final HaoResult content) {
											dismissProgress();
											super.onFail(content);
							
											AppContext.getInstance().clearLogin();
											AppManager.getInstance().finishActivity(SettingActivity.class);
											ForgetPasswordActivity.this.startActivity(new Intent(mContext, LoginActivity.class));
											ForgetPasswordActivity.this.finish();
										}
									});

								}
							});
						}else{
							modify = getResources().getString(R.string.pwd_success_to_set);
							UIHelper.showAlertDialog(ForgetPasswordActivity.this, "", modify, new UIHelper.onSureClickListener() {
								
								@Override
								public void onSureClick() {
									// Forgot mode clears the stored login and closes this screen,
									// with no new screen opened.
									AppContext.getInstance().clearLogin();
									finish();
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

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Cancels a running countdown so it stops updating the button of a destroyed screen.
		stopTimer();
	}

 
}
