/*
 * Shows a web page in an embedded WebView with a title bar and a hidden bottom toolbar for back,
 * forward, refresh and opening the page in the system browser. initView reads the URL, title and
 * action from the launching Intent and sets up the views, addEvent routes WebView touches to a
 * gesture detector, and initData loads the URL. Each page-finished callback stores the loaded URL
 * in mCurrentUrl, and refresh and the system-browser button then act on it. A double tap toggles
 * the toolbar with slide animations, and under the ACTION_CAMERA action a matching loaded page
 * hands off to the charge pile detail screen.
 */
package com.sylatia.hwt.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.chargestation.ChargePileDetailActivity;

public class WebViewActivity extends AppBaseActivity implements View.OnClickListener {

	private ProgressBar mProgress;
	private WebView mWebView;
	private Context context;

	private String mCurrentUrl;

	private CookieManager cookie;

	private LinearLayout mLayoutBottom;
	private ImageView mImgBack, mImgForward, mImgRefresh, mImgSystemBrowser;

	private GestureDetector mGestureDetector;
	private Animation animBottomIn, animBottomOut;

	/**
	 * Its parity selects the toolbar direction, and starting at 1 makes the first double tap show
	 * the toolbar.
	 */
	private int doubleTapCount = 1;

	private TextView tvTitle;
	private String title;
	private Intent intent;

	private String mAction;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_webview);
		context = this;
		intent = getIntent();
		if (intent != null) {
			mAction = intent.getAction();
			// The URL arrives in the ACTION_VALUE extra; if it is absent the field stays null and
			// initData loads nothing.
			mCurrentUrl = intent.getStringExtra("ACTION_VALUE");
			title = intent.getStringExtra("title");

			// The ABOUT action ignores any supplied URL and opens the fixed about page instead.
			if (mAction != null && mAction.equals("ABOUT")) {
				mCurrentUrl = "http://api.charging.example/app/pages/about.php";
			}

		}
		UIHelper.HxLog(mCurrentUrl);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.ivbtn_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The title bar back button steps back through web history first and
						// closes the screen only when there is no history left.
						if (mWebView.canGoBack()) {
							mWebView.goBack();
						} else {
							finish();
						}
					}
				});
		mProgress = (ProgressBar) findViewById(R.id.progress);

		// 底栏
		mLayoutBottom = (LinearLayout) findViewById(R.id.browser_bottom);
		// The toolbar starts hidden and appears only after a double tap.
		mLayoutBottom.setVisibility(View.GONE);

		mImgBack = (ImageView) findViewById(R.id.browser_back);
		mImgForward = (ImageView) findViewById(R.id.browser_forward);
		mImgRefresh = (ImageView) findViewById(R.id.browser_refresh);
		mImgSystemBrowser = (ImageView) findViewById(R.id.browser_system_browser);

		mImgBack.setOnClickListener(this);
		mImgForward.setOnClickListener(this);
		mImgRefresh.setOnClickListener(this);
		mImgSystemBrowser.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.mWebView);


		initBarAnim();
		// Settings and clients must be in place before initData calls loadUrl, or the first page
		// would load without JavaScript or the page-finished callback.
		initWebView();
		mGestureDetector = new GestureDetector(context, new MyGestureListener());
	}

	@Override
	protected void addEvent() {
		// 设置手势监听
		mWebView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result lets touches it does not consume still reach the
				// WebView for scrolling and zooming.
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	protected void initData() {
		if (!StringUtils.isEmpty(mCurrentUrl)) {
			// The first load goes through StringUtils.getUrl, while refresh later loads
			// mCurrentUrl as stored.
			mWebView.loadUrl(StringUtils.getUrl(mCurrentUrl));
		}
		tvTitle.setText(title);
	}

	private void initBarAnim() {
		animBottomIn = AnimationUtils.loadAnimation(context,
				R.anim.anim_bottom_in);
		animBottomOut = AnimationUtils.loadAnimation(context,
				R.anim.anim_bottom_out);

		animBottomIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLayoutBottom.setVisibility(View.VISIBLE);
			}
		});

		animBottomOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits until the slide-out ends, so the toolbar stays visible while it
				// animates away.
				mLayoutBottom.setVisibility(View.GONE);
			}
		});
	}

	// 重写returnBtn，使其点击goback而不退出browser
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops web history when possible; otherwise the activity finishes and the key is
		// still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			} else {// 退出browser
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.browser_back:
			mWebView.goBack();
			break;

		case R.id.browser_refresh:
			// Clears the cache, then reloads the last finished URL rather than the one from the
			// Intent.
			mWebView.clearCache(true);
			mWebView.loadUrl(mCurrentUrl);
			break;

		case R.id.browser_system_browser:
			try {
				// A failure to parse or to find an app for ACTION_VIEW is caught and shown as a
				// toast instead of crashing.
				Uri uri = Uri.parse(mCurrentUrl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			} catch (Exception e) {
				UIHelper.toast(this, "网页地址错误");
			}
			break;
		case R.id.browser_forward:
			mWebView.goForward();
			break;
		}

	}

	protected void onUrlLoading(WebView view, String url) {
		mProgress.setVisibility(View.VISIBLE);
		UIHelper.HxLog("onUrlLoading");
	}

	protected void onUrlFinished(WebView view, String url) {
		// Storing the finished URL here is what makes refresh and the system-browser button follow
		// the page the user navigated to.
		this.mCurrentUrl = url;
		mProgress.setVisibility(View.GONE);

		UIHelper.HxLog("onUrlFinished");
		// Only screens opened with ACTION_CAMERA react, and only to pages whose URL contains the
		// charger marker.
		if (mAction != null && mAction.equals("ACTION_CAMERA")
				&& mCurrentUrl
						.contains("target=charger&app=fengchao&charger_id=")) {
			// For example, a URL ending in &pile_no=A12 yields A12, which is passed on as
			// charger_id; an empty or missing pile_no leaves this page open.
			String pileNo = Uri.parse(mCurrentUrl).getQueryParameter(
					"pile_no");
			if (!StringUtils.isEmpty(pileNo)) {
				UIHelper.HxLog(mCurrentUrl + " pile_no" + pileNo);
				Bundle bundle = new Bundle();
				bundle.putString("charger_id", pileNo);
				UIHelper.startActivity(this, ChargePileDetailActivity.class,
						bundle);
				// Finishing removes this page from the back stack, so Back from the detail screen
				// does not return here.
				finish();
			}
		}

	}

	protected void onWebTitle(WebView view, String title) {
		UIHelper.HxLog("onWebTitle");
		if (context != null && mWebView != null) {

		}
	}

	protected void onWebIcon(WebView view, Bitmap icon) {

	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void initWebView() {
		cookie = CookieManager.getInstance();

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		// With no caching, every load fetches the page from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadWithOverviewMode(true);
		// These two settings exist only from API 11, hence the version check and the NewApi
		// suppression.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setDisplayZoomControls(false);
		}

		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			onWebTitle(view, title);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
			onWebIcon(view, icon);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			// The spinner is hidden once progress passes 90, before onPageFinished fires.
			if (newProgress > 90) {
				mProgress.setVisibility(View.GONE);
			}
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Delegating to the default keeps link navigation inside this WebView.
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			UIHelper.HxLog("url:"+url);
			onUrlFinished(view, url);
		}
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Incrementing in both branches alternates show and hide: count 1 shows and becomes 2,
			// count 2 hides and becomes 3.
			if (doubleTapCount % 2 != 0) {
				doubleTapCount++;
				// A GONE view is not drawn, so its animation would never run.
				mLayoutBottom.setVisibility(View.VISIBLE);
				mLayoutBottom.startAnimation(animBottomIn);
			} else {
				doubleTapCount++;
				// The toolbar is still visible here; the out animation's end listener sets it
				// GONE.
				mLayoutBottom.startAnimation(animBottomOut);
			}
			return super.onDoubleTap(e);
		}

	}
}
