/*
 * A CountDownTimer that drives a verification-code button. On each tick it disables the button and
 * shows the whole seconds left, and when it finishes it re-enables the button and restores its
 * label and colour. setBtn must be called before start(), because both callbacks use btn.
 */
package com.sylatia.hwt.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;

/**
 * 获取验证码倒计时
 *
 */
public class CountTimer extends CountDownTimer {

	private Button btn;
	private Context mContext;

	public void setBtn(Button button) {
		this.btn = button;
	}

	public CountTimer(Context context, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mContext = context;
		UIHelper.HxLog("初始化倒计时：时长 "+millisInFuture+ " 间隔" +countDownInterval );

	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setEnabled(false);
		
		// Integer division drops the fraction, so 59500 ms remaining shows "59 S".
		btn.setText(millisUntilFinished / 1000 + " S");
		btn.setTextColor(mContext.getResources().getColor(R.color.tab_login_notchecked));
	}

	@Override
	public void onFinish() {
		btn.setEnabled(true);
		btn.setText(mContext.getResources().getString(R.string.btn_vcode));
		btn.setTextColor(mContext.getResources().getColor(R.color.app_color));
	}
}
