/*
 * Settings screen that shows the app version and cache size and offers password change, feedback,
 * version check, cache clearing and logout. ButterKnife binds the views and click handlers in
 * initView. Each onResume fetches the logged-in user's details and stores them through AppContext,
 * and toModifyPwd reads the stored phone from there. Logout clears the local login and returns to
 * LoginActivity whether the server call succeeds or fails.
 */
package com.sylatia.hwt.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.activity.user.ForgetPasswordActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.activity.user.LoginBindActivity;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.net.UserApiClientBiz;
import com.sylatia.hwt.net.VersionApiClientBiz;
import com.sylatia.hwt.utils.ToastUtils;

public class SettingActivity extends AppBaseActivity {

	@BindView(R.id.tv_modify_pwd)
	TextView tv_modify_pwd;
	@BindView(R.id.tv_version)
	TextView tv_version;
	@BindView(R.id.tv_cache)
	TextView tv_cache;

	/**
	 * Set after a confirmed clear; later taps in this activity's lifetime only toast that the data
	 * is already cleared.
	 */
	private boolean clearData;
	private boolean showVersion = false;
	private String phone;

	@OnClick(R.id.tv_modify_pwd)
	public void toModifyPwd(View view) {
		// An empty phone on the stored user means no phone is bound, so the user is offered
		// LoginBindActivity instead of the password screen.
		if(StringUtils.isEmpty(AppContext.getInstance().getLoginUser().getPhone())){
			UIHelper.showAlertDialog(mContext, "", getResources().getString(R.string.bind_please), new UIHelper.onSureClickListener() {
				@Override
				public void onSureClick() {
					UIHelper.startActivity(SettingActivity.this,LoginBindActivity.class);
				}
			});
		}else{
			Bundle bundle = new Bundle();
			bundle.putString("title", tv_modify_pwd.getText().toString());
			// Passes the "MODIFY_PWD" action and this row's text as the "title" extra.
			UIHelper.startActivity(this, ForgetPasswordActivity.class, "MODIFY_PWD",bundle);
		}
	}

	@OnClick(R.id.tv_suggest)
	public void suggest() {
		UIHelper.startActivity(mContext, SuggestActivity.class);
	}

	@OnClick(R.id.rl_version)
	public void checkVersion() {
		// When offline only an alert is shown; no progress or request is started.
		if(!UIHelper.isNetwork(mContext)) {
			UIHelper.showAlert(mContext,getResources().getString(R.string.no_net));
		}else{
			showVersion = false;
			showProgress("正在检查版本...");
			VersionApiClientBiz.getInstance().requestVersion(this, false, new VersionApiClientBiz.OnRequestCompleteListener() {
				@Override
				public void onComplete(HaoResult result) {
					// Progress is dismissed on completion; onFail hands the result to ErrorUtils.
					dismissProgress();
				}

				@Override
				public void onFail(HaoResult haoResult) {
					ErrorUtils.doError(mContext,haoResult);
				}
			});
		}
	}

	@OnClick(R.id.rl_clear)
	public void clearCache() {
		if(!clearData){
			UIHelper.showConfirm(mContext, getResources().getString(R.string.confirm_clear_data), new UIHelper.onSureClickListener() {
				@Override
				public void onSureClick() {
					AppContext.getInstance().clearAppCache();
					clearData = true;
					// The cache size is recomputed after clearing, not assumed to be zero.
					tv_cache.setText(AppContext.getInstance().caculateCacheSize());
					ToastUtils.toast(R.string.cleard_success);
				}
			});
		}else{
			ToastUtils.toast(R.string.cleard_data);
		}
	}

	@OnClick(R.id.btn_exit)
	public void exit() {
		UIHelper.showConfirm(mContext, getResources().getString(R.string.exit_ensure), new UIHelper.onSureClickListener() {
			@Override
			public void onSureClick() {
				showProgress();
				// Both callbacks call startLogin, so the local logout goes ahead even when the
				// server request fails.
				requestData("DoLogout", null,
						new ApiRequestCallback() {

							@Override
							public void onSuccess(HaoResult result) {
								startLogin();
							}

							@Override
							public void onFail(HaoResult result) {
								startLogin();
							}
						});
			}
		});

	}

	private void startLogin() {
		// Login is cleared before LoginActivity opens, and finish removes the settings screen from
		// the back stack.
		AppContext.getInstance().clearLogin();
		dismissProgress();
		UIHelper.startActivity(mContext, LoginActivity.class);
		finish();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		initHeader(R.string.title_setting);
	}

	@Override
	protected void addEvent() {

	}

	@Override
	protected void initData() {
		tv_version.setText("V"+AppContext.getInstance().getVersionName());
		tv_cache.setText(AppContext.getInstance().caculateCacheSize());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a phone bound on another screen is in the stored user by the
		// next toModifyPwd tap.
		loadData(true);
	}

	private void loadData(final boolean showProgress) {
		// Offline, it shows a message and returns before any progress is shown.
		if(!UIHelper.isNetwork(this)){
			showFailMsg("当前网络不可用，请检查网络连接");
			return;
		}

		if(showProgress) {
			showProgress();
		}
		UserApiClientBiz.getInstance().getMyDetail(this, new UserApiClientBiz.OnGetUserDetailListener() {

			@Override
			public void onFail(HaoResult result) {
				// Progress is only dismissed if this call showed it, so a call made with
				// showProgress false does not close another dialog.
				if(showProgress) {
					dismissProgress();
				}
			}

			@Override
			public void onGetUserDetail(User user) {
				// Only stores the user; none of this screen's views are updated from it.
				AppContext.getInstance().saveLoginUser(user);
			}

			@Override
			public void onComplete() {
				if(showProgress) {
					dismissProgress();
				}
			}
		});
	}

}
