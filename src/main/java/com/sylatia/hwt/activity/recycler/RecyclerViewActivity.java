/*
 * Hosts one of three fragments, chosen by the launching Intent's action string, and sets the
 * header title to match. initView turns the action into actionIdex by its position in ACTIONS, and
 * initData then creates the FRAGMENTS entry at that same index by reflection and adds it. For the
 * deal-detail page, index 1, the header's right area opens a filter popup. Its three buttons are
 * tagged 0 to 2 and feed popClickListener, which records clickedIndex, updates the header label
 * and asks the current DealDetailFragment to refresh with that tag.
 */
package com.sylatia.hwt.activity.recycler;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.activity.BaseFragmentActivity;
import com.sylatia.haoxilib.ui.pickerUI.picker.MPopView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.fragement.DealDetailFragment;
import com.sylatia.hwt.activity.fragement.MessageFragment;
import com.sylatia.hwt.activity.fragement.OrderFragment;

public class RecyclerViewActivity extends BaseFragmentActivity {

	@BindView(R.id.ll_right)
	LinearLayout ll_right;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.iv_arrow)
	ImageView iv_arrow;


	/**
	 * TITLES, ACTIONS and FRAGMENTS are parallel arrays indexed by actionIdex and must stay in the
	 * same order; e.g. action "ORDER_LIST" gives index 2, title R.string.order and OrderFragment.
	 */
	public static final int[] TITLES = new int[]{R.string.title_message_list
			, R.string.title_deal_detail,R.string.order};
	private static final String ACTIONS[] = {"MESSAGE", "DEAL_DETAIL","ORDER_LIST"};
	private static final Class[] FRAGMENTS = {MessageFragment.class, DealDetailFragment.class,OrderFragment.class};
	
	private  String mAction;
	/**
	 * Stays 0 when a non-null action matches no ACTIONS entry, so an unknown action falls back to
	 * the message list.
	 */
	private int actionIdex;
	private String[] menuArr;
	private MPopView mPopView;
	/**
	 * Last chosen filter tag (0 btn_all, 1 btn_cost, 2 btn_charge); it picks the highlighted
	 * button each time the popup opens.
	 */
	private int clickedIndex = 0;

	@OnClick(R.id.ivbtn_left)
	public void backClick(){
		finish();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_fragment;
	}

	@Override
	protected int getFragmentContentId() {
		return R.id.contentView;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		Intent intent = getIntent();
		mAction = intent.getAction();
		// With no action there is nothing to show, so the else branch finishes the activity.
		if(mAction != null){
			for(int i=0;i<ACTIONS.length;i++){
				if(mAction.equals(ACTIONS[i])){
					actionIdex = i;
					break;
				}
			}
			TextView textView = (TextView) findViewById(R.id.tv_title);
			textView.setText(TITLES[actionIdex]);
			// Hidden by default; only index 1, the deal-detail page, shows the filter trigger.
			ll_right.setVisibility(View.GONE);
			if(actionIdex == 1){
				ll_right.setVisibility(View.VISIBLE);
				menuArr = getResources().getStringArray(R.array.arr_deal_menu);
				// The label starts on the first menu entry, matching the initial clickedIndex of
				// 0.
				tv_right.setText(menuArr[0]);
				ll_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						iv_arrow.setImageResource(R.mipmap.arrow_up);
						//popwindow弹出之后背景变暗，被覆盖的view
						View viewPop = getLayoutInflater().inflate(R.layout.deal_detail_pop_view, null);
						viewPop.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mPopView != null)
									mPopView.dismiss();
							}
						});
						// A fresh popup is built on every tap; mPopView holds the latest one so
						// the background tap and popClickListener can dismiss it.
						mPopView = new MPopView(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
						UIHelper.setWindowAlpha(RecyclerViewActivity.this);
						mPopView.showAsDropDown(ll_right, -1, -1);
						// Runs on any dismissal, whether from a background tap or a filter choice,
						// restoring the window alpha and the down arrow.
						mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								UIHelper.removeWindowAlpha(RecyclerViewActivity.this);
								iv_arrow.setImageResource(R.mipmap.arrow_bottom);
							}
						});
						TextView btn_all = (TextView) viewPop.findViewById(R.id.btn_all);
						// Tags carry the filter index that popClickListener reads back with
						// StringUtils.toInt.
						btn_all.setTag(0);
						TextView btn_cost = (TextView) viewPop.findViewById(R.id.btn_cost);
						btn_cost.setTag(1);
						TextView btn_charge = (TextView) viewPop.findViewById(R.id.btn_charge);
						btn_charge.setTag(2);
						// All three are reset to the normal color first, so only the button
						// matching clickedIndex ends up highlighted.
						btn_all.setTextColor(getResources().getColor(R.color.text_color));
						btn_cost.setTextColor(getResources().getColor(R.color.text_color));
						btn_charge.setTextColor(getResources().getColor(R.color.text_color));
						if (clickedIndex == 0)
							btn_all.setTextColor(getResources().getColor(R.color.app_text));
						else if (clickedIndex == 1)
							btn_cost.setTextColor(getResources().getColor(R.color.app_text));
						else if (clickedIndex == 2)
							btn_charge.setTextColor(getResources().getColor(R.color.app_text));
						btn_all.setOnClickListener(popClickListener);
						btn_cost.setOnClickListener(popClickListener);
						btn_charge.setOnClickListener(popClickListener);
					}
				});
			}
		}else{
			finish();
		}
	}
	public View.OnClickListener popClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Tag is 0, 1 or 2 from the popup button; it becomes both the remembered selection and
			// the argument to refreshData.
			int tag = StringUtils.toInt(v.getTag());
			clickedIndex = tag;
			if(v instanceof TextView) {
				TextView tv = ((TextView)v);
				tv_right.setText(tv.getText());
			}

			// Looked up by DealDetailFragment's simple name; refresh is only sent if the result
			// really is that type.
			Fragment fragment = getCurrentFragment(DealDetailFragment.class.getSimpleName());
			if (fragment != null && fragment instanceof DealDetailFragment) {
				((DealDetailFragment) fragment).refreshData(tag);
			}
			if (mPopView != null){
				mPopView.dismiss();
			}
		}
	};

	@Override
	protected void addEvent() {

	}

	@Override
	protected void initData() {
		try {
			// Depends on actionIdex having been chosen in initView; Class.newInstance needs an
			// accessible no-argument constructor, and any failure is only printed, leaving no
			// fragment added.
			BaseFragment baseFragment=(BaseFragment) FRAGMENTS[actionIdex].newInstance();
			addFragment(baseFragment);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadData(boolean showPro) {


	}

}
