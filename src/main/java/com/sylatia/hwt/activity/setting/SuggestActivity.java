/*
 * Feedback form: the header's submit button sends the text as "content" in a "DoSuggest" request,
 * and a watcher keeps a length counter up to date. initView builds the header and looks up the
 * views, and addEvent attaches the watcher to et_content, so it needs initView to have run first.
 * On success the field is cleared and the dialog's confirm closes the screen; on failure the
 * progress is dismissed and the base callback's failure handling runs.
 */
package com.sylatia.hwt.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SuggestActivity extends AppBaseActivity {

	private EditText et_content;
	private TextView tvCount;
	/**
	 * Used only as the counter's denominator; the length of the input is not limited here.
	 */
	private int totalCount = 300;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_suggest);
		initHeader(R.string.title_suggest, R.string.btn_submit,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Empty text only shows a toast; no request is sent.
						if (StringUtils.isEmpty(et_content.getText().toString())) {
							ToastUtils.toast(R.string.empty_suggest);
							return;
						} else {
							showProgress();
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("content", et_content.getText()
									.toString());
							requestData("DoSuggest", params,
									new ApiRequestCallback() {
										@Override
										public void onSuccess(HaoResult result) {
											dismissProgress();
											et_content.setText("");
											UIHelper.showAlertDialog(
													SuggestActivity.this,
													"",
													getResources()
															.getString(
																	R.string.success_suggest),
													new UIHelper.onSureClickListener() {
														@Override
														public void onSureClick() {
															finish();
														}
													});
										}

										@Override
										public void onFail(HaoResult result) {
											dismissProgress();
											// Falls through to the base ApiRequestCallback's
											// failure handling after hiding progress.
											super.onFail(result);
										}
									});
						}

					}
				});
		et_content = (EditText) findViewById(R.id.et_content);
		tvCount = (TextView) findViewById(R.id.tvCount);
	}

	@Override
	protected void addEvent() {
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// s is the whole current text, so the counter shows its total length, e.g. 45
				// characters gives "45/300".
				tvCount.setText(s.length() + "/" + totalCount);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void initData() {
	}

}
