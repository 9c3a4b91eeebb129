/*
 * Shows a bottom popup grid of five share targets and sends the page through Umeng's ShareAction
 * to the one tapped. The caller sets the title, content, target URL and UMShareListener. They are
 * read when an item is tapped, not when show is called. show dims the activity window to alpha
 * 0.7, and the popup's dismiss listener sets it back to 1. Closing through the cancel button or
 * through dismiss therefore restores the window.
 */
package com.sylatia.hwt.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.sylatia.haoxilib.ui.pickerUI.picker.MPopView;
import com.sylatia.hwt.R;
import com.sylatia.hwt.adapter.ShareAdapter;
import com.sylatia.hwt.bean.Icons;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class  ShareView {
	private MPopView mPopView;
	private Activity mActivity;
	private String targetUrl;
	private String content;
	private String title;
	private List<Icons> mDatas = new ArrayList<Icons>();
	private LayoutInflater mInflater;
	private View sharView;
	private GridView mGridView;
	private UMShareListener umShareListener;
	private Button btn_cancel;

	public ShareView(Activity activity) {
		this.mActivity = activity;
		mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
		initData();
		initView();
	}

	/**
	 * 设置页面标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setUmShareListener(UMShareListener umShareListener) {
		this.umShareListener = umShareListener;
	}

	/**
	 * 设置页面简介
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 设置页面 网址
	 * 
	 * @param targetUrl
	 */
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	private void initData() {
		// The list order is the grid order: onItemClick uses the tapped position to index mDatas,
		// so the adapter must keep this order.
		mDatas.clear();
		mDatas.add(new Icons("QQ", R.mipmap.share_icon_qq, SHARE_MEDIA.QQ));
		mDatas.add(new Icons("QQ空间",R.mipmap.share_icon_qzone, SHARE_MEDIA.QZONE));
		mDatas.add(new Icons("微信好友",R.mipmap.share_icon_weixin, SHARE_MEDIA.WEIXIN));
		mDatas.add(new Icons("微信朋友圈",R.mipmap.share_icon_pengyouquan, SHARE_MEDIA.WEIXIN_CIRCLE));
		mDatas.add(new Icons("新浪微博",R.mipmap.share_icon_sina, SHARE_MEDIA.SINA));

	}

	private void initView() {
		// Reuses an already inflated view. The listeners, adapter and popup below are still
		// created on every initView call.
		if(sharView==null){
			sharView = mInflater.inflate(R.layout.layout_share_view, null);
			mGridView = (GridView) sharView.findViewById(R.id.mGridView);
			btn_cancel = (Button) sharView.findViewById(R.id.btn_cancel);
		}
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing here fires the dismiss listener, which restores the window alpha.
				mPopView.dismiss();
			}

		});

		mGridView.setAdapter(new ShareAdapter(mActivity, mDatas));
		mPopView = new MPopView(sharView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mPopView.setAnimationStyle(R.style.anim_popup_wheel);
		mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp =mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
			}
		});

	}

	public void show() {

		// Installed on every show, replacing the previous listener.
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The shared image is always the app's launcher icon, decoded again on every tap.
				UMImage image = new UMImage(mActivity, BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher));
				// The platform comes from the Icons entry at the tapped position. Null fields are
				// handed to the builder as they are.
				new ShareAction(mActivity).setPlatform(mDatas.get(position).getShare_media()).withMedia(image).withTargetUrl(targetUrl).withText(content).withTitle(title).setCallback(umShareListener).share();
			}
		});
		mPopView.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// Dimmed after the popup is placed; the dismiss listener in initView sets alpha back to 1.
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = 0.7f;
		mActivity.getWindow().setAttributes(lp);
	}

	public void dismiss(){
		mPopView.dismiss();
	}
}
