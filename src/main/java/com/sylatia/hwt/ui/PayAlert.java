/*
 * Builds a confirm-payment MaterialDialog holding the total amount, a radio group of three payment
 * methods and a progress bar. A change in the radio group records the choice in checkedPosition
 * and enables the positive button. The exception is picking the account balance while canPay is
 * false, which greys the button out and disables it. setAccount fills in the amounts and canPay,
 * and setPaymentMethod or setChecked preselects a method. show installs the positive-button
 * listener, which can call getCheckedPosition to learn the choice.
 */
package com.sylatia.hwt.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.config.Config;

/**
 * Payment dialog. checkedPosition is 0 for account balance, 1 for rdo_pay_wexin, 2 for
 * rdo_pay_ali, and -1 while none is checked.
 */
public class PayAlert {
	private MaterialDialog materialDialog;
	private Activity mActivity;
	private TextView tv_total_pay;
	private RadioGroup rgp_pay;
	private RadioButton rdo_account_total, rdo_pay_wexin, rdo_pay_ali;
	private LayoutInflater mInflater;
	private int checkedPosition=-1;
	private ProgressBar mProgressBar;
	/**
	 * Set only by setAccount and false until then, so choosing the balance before setAccount
	 * disables the positive button.
	 */
	private boolean canPay;
	public PayAlert(Activity activity) {
		this.mActivity = activity;
		mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
		init();
	}

	private void init() {

		View view = mInflater.inflate(R.layout.layout_pay_alert, null);
		tv_total_pay = (TextView) view.findViewById(R.id.tv_total_pay);
		rgp_pay = (RadioGroup) view.findViewById(R.id.rgp_pay);
		// This listener reads materialDialog, which is assigned further down in init. It is
		// attached after inflation, so only checks made after construction reach it.
		rgp_pay.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Enabled first for every choice, so switching from an unaffordable balance to
				// another method re-enables the button.
				materialDialog.getPositiveButton().setEnabled(true);
				materialDialog.getPositiveButton().setBackgroundResource(R.drawable.material_btn_bg);
				if (checkedId == R.id.rdo_account_total) {
					checkedPosition=0;
					if(!canPay){
						materialDialog.getPositiveButton().setBackgroundResource(R.drawable.material_btn_grey_bg);
						materialDialog.getPositiveButton().setEnabled(false);
					}
				} else if (checkedId == R.id.rdo_pay_wexin) {
					checkedPosition=1;
				} else if (checkedId == R.id.rdo_pay_ali) {
					checkedPosition=2;
				}
			}
		});
		rdo_account_total = (RadioButton) view.findViewById(R.id.rdo_account_total);
		rdo_pay_wexin = (RadioButton) view.findViewById(R.id.rdo_pay_wexin);
		rdo_pay_ali = (RadioButton) view.findViewById(R.id.rdo_pay_ali);
		mProgressBar = (ProgressBar) view.findViewById(R.id.mProgressBar);
		materialDialog = UIHelper.showMaterialDialog(mActivity, "确认支付", view);
		materialDialog.setLayoutWithBg(true);
		materialDialog.setWindowWidth(DisplayUtil.dip2px(mActivity, 280));

		materialDialog.setOkButton(null);
		materialDialog.setNegativeButton(new OnClickListener() {

			@Override
			public void onClick(View v) {
				materialDialog.dismiss();
			}
		});
		materialDialog.setCanceledOnTouchOutside(true);
	}

	public int getCheckedPosition() {
		return checkedPosition;
	}

	public void setPaymentMethod(int paymentMethod) {
		// Config.PAY_TYPE[0] maps to the balance, PAY_TYPE[2] to rdo_pay_wexin and PAY_TYPE[1] to
		// rdo_pay_ali. Any other value clears the selection.
		if (paymentMethod == Config.PAY_TYPE[0]) {
			setChecked(0);
		} else if (paymentMethod ==Config.PAY_TYPE[2]) {
			setChecked(1);
		}else if (paymentMethod == Config.PAY_TYPE[1]) {
			setChecked(2);
		}else{
			setChecked(-1);
		}
	}

	public void setChecked(int position) {
		switch (position) {
		case -1:
			rdo_account_total.setChecked(false);
			rdo_pay_wexin.setChecked(false);
			rdo_pay_ali.setChecked(false);
			// Unchecking still calls the group listener with the old button, so reset afterwards.
			checkedPosition=-1;
			break;
		case 0:
			// Checking a button goes through the group listener, which sets checkedPosition and
			// the state of the positive button.
			rdo_account_total.setChecked(true);
			break;
		case 1:
			rdo_pay_wexin.setChecked(true);
			break;
		case 2:
			rdo_pay_ali.setChecked(true);
			break;
		// Values other than -1 to 2 leave both the selection and checkedPosition unchanged.
		default:
			break;
		}
	}

	public void setAccount(String totalPay, String accountTotal, boolean canpay) {
		canPay=canpay;
		tv_total_pay.setText(totalPay);
		// Only the enabled case touches the positive button here. With canpay false, the button is
		// disabled later, when the balance option is chosen.
		if(canpay){
			if (materialDialog != null){
				 materialDialog.getPositiveButton().setEnabled(true);
				 materialDialog.getPositiveButton().setBackgroundResource(R.drawable.material_btn_bg);
			}
			rdo_account_total.setText("账户余额 " + accountTotal + "元");
			rdo_account_total.setTextColor(mActivity.getResources().getColor(R.color.text_color));
		}else{
			String orign="账户余额 " + accountTotal + "元";
			rdo_account_total.setTextColor(mActivity.getResources().getColor(R.color.text_light));
			// Appends the shortfall note on a new line and hands the text_yellow colour and
			// orign.length() as an offset to StringUtils.getSpannableString.
			rdo_account_total.setText(StringUtils.getSpannableString(orign+"\n（余额不足）", mActivity.getResources().getColor(R.color.text_yellow), orign.length(), 0));
		}
	
	}
	public void showProgressBar(){
		mProgressBar.setVisibility(View.VISIBLE);
	}
	public void hideProgressBar(){
		mProgressBar.setVisibility(View.GONE);
	}

	public void show(OnClickListener onClickListener) {
		if (materialDialog != null) {
			// The dialog is closed, given the new positive listener and shown again. This works
			// whether or not the dialog is already open, and it replaces any earlier listener.
			materialDialog.dismiss();
			materialDialog.setPositiveButton( onClickListener);
			materialDialog.show();
		}
	}

	public void dismiss() {
		if (materialDialog != null) {
			materialDialog.dismiss();
		}
	}
}
