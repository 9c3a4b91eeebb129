/*
 * Shows a bottom popup with three scrolling list columns for province, city and district, plus OK
 * and cancel buttons. The caller fills each column with setProvince, setCity and setDistrict. It
 * can react to an item click in one column, for example by loading the next column, through the
 * per-column listeners. OK closes the popup and reports the three centred positions through
 * OnSelectedItemListener. UIHelper.setWindowAlpha is applied in show, and
 * UIHelper.removeWindowAlpha runs from the popup's dismiss listener rather than from either
 * button.
 */
package com.sylatia.hwt.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.sylatia.haoxilib.ui.pickerUI.picker.MPopView;
import com.sylatia.haoxilib.ui.pickerUI.picker.PickerUIListView;
import com.sylatia.haoxilib.ui.pickerUI.picker.PickerUIListView.PickerUIItemClickListener;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;

import java.util.List;

public class AreaPickView {
	private MPopView mPopView;
	private Activity mActivity;
	private LayoutInflater mInflater;
	private PickerUIListView picker_province, picker_city,picker_district;
	private Button btn_ok, btn_cancel;

	/**
	 * Kept so the setXSelected methods can refuse to select in a column whose list is still null
	 * or empty.
	 */
	private List<String> mProvince, mCity,mDistrict;

	private OnSelectedProvinceListener onSelectedProvinceListener;
	private OnSelectedCityListener onSelectedCityListener;
	private OnSelectedDistrictListener onSelectedDistrictListener;

	public AreaPickView(Activity activity) {
		this.mActivity = activity;
		mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
		init();
	}

	private void init() {
		View pickView = mInflater.inflate(R.layout.layout_area_picker, null);
		picker_province = (PickerUIListView) pickView.findViewById(R.id.picker_province);
		picker_city = (PickerUIListView) pickView.findViewById(R.id.picker_city);
		picker_district = (PickerUIListView) pickView.findViewById(R.id.picker_district);
		
		btn_cancel=(Button)pickView.findViewById(R.id.btn_cancel);
		// Default cancel action. setonCancelListener replaces this listener outright, so a
		// replacement must call dismiss itself if the popup should close.
		btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			dismiss();
			}
		});
		btn_ok= (Button)pickView.findViewById(R.id.btn_ok);
		
		mPopView = new MPopView(pickView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopView.setAnimationStyle(R.style.anim_popup_wheel);
		mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				UIHelper.removeWindowAlpha(mActivity);
			}
		});

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				// With no listener set, OK only closes the popup.
				if (onSelectedItemListener != null) {
					// Each position is read from that picker's centred item at tap time, not from
					// the last item-click events.
					onSelectedItemListener.onSelectedItem(picker_province.getItemInListCenter(),picker_city.getItemInListCenter(),picker_district.getItemInListCenter());
				}
			}
		});

		picker_province.setOnClickItemPickerUIListener(new PickerUIItemClickListener() {

			@Override
			public void onItemClickItemPickerUI(final int which, final int position, String valueResult) {
				// Exceptions thrown by the caller's listener are printed and swallowed here, so
				// they never escape the picker's click handling.
				try {
					if (onSelectedProvinceListener != null) {
						onSelectedProvinceListener.onSelectedItem(position, valueResult);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		picker_city.setOnClickItemPickerUIListener(new PickerUIItemClickListener() {

			@Override
			public void onItemClickItemPickerUI(final int which, final int position, String valueResult) {
				try {
					if (onSelectedCityListener != null) {
						// Passes the province column's current centred position along with the
						// city position, so the listener can index nested city data without
						// tracking the province itself.
						onSelectedCityListener.onSelectedItem(picker_province.getItemInListCenter(),position, valueResult);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		picker_district.setOnClickItemPickerUIListener(new PickerUIItemClickListener() {

			@Override
			public void onItemClickItemPickerUI(final int which, final int position, String valueResult) {
				try {
					if (onSelectedDistrictListener != null) {
						onSelectedDistrictListener.onSelectedItem(position, valueResult);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void setProvince(List<String> data) {
		mProvince = data;
		picker_province.setItems(mActivity, mProvince, 0, 0,true);
	}

	public void setCity(List<String> data) {
		mCity = data;
		picker_city.setItems(mActivity, mCity, 0, 0,true);
	}
	public void setDistrict(List<String> data) {
		mDistrict = data;
		picker_district.setItems(mActivity, mDistrict, 0, 0,true);
	}

	/**
	 * Does nothing while the province list is null or empty, so setProvince must come first; the
	 * position is passed on without a range check.
	 */
	public void setProvinceSelected(int position) {
		if (mProvince != null && mProvince.size() > 0) {
			picker_province.selectListItem(position, true);
		}
	}

	public void setCitySelected(int position) {
		if (mCity != null && mCity.size() > 0) {
			picker_city.selectListItem(position, true);
		}
	}

	public void setDistrictSelected(int position) {
		if (mDistrict != null && mDistrict.size() > 0) {
			// Unlike the other two columns, this uses setNewPositionCenter and adds 2 to the
			// position, so district 0 is passed as 2 and district 3 as 5.
			picker_district.setNewPositionCenter(position+2);
		}
	}

	public void setBtnTextColor(int resColor) {
		btn_cancel.setTextColor(resColor);
		btn_ok.setTextColor(resColor);
	}

	public void show() {
		if (mPopView != null) {
			UIHelper.setWindowAlpha(mActivity);
			// Anchored to the activity's decor view with bottom gravity and no offset, so the
			// popup sits along the bottom edge of the window.
			mPopView.showAtLocation(mActivity.getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
		}
	}

	public void dismiss() {
		// Only dismisses a visible popup, so calling this twice, or before show, does nothing.
		if (mPopView != null && mPopView.isShowing()) {
			mPopView.dismiss();
		}
	}

	public void setonCancelListener(OnClickListener onCancelListener) {
		btn_cancel.setOnClickListener( onCancelListener);
	}

	/**
	 * Public and may be null. It is read on each OK tap, so it can be set or replaced at any time.
	 */
	public OnSelectedItemListener onSelectedItemListener;

	public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
		this.onSelectedItemListener = onSelectedItemListener;
	}

	public void setOnSelectedProvinceListener(
			OnSelectedProvinceListener onSelectedProvinceListener) {
		this.onSelectedProvinceListener = onSelectedProvinceListener;
	}

	public void setOnSelectedCityListener(
			OnSelectedCityListener onSelectedCityListener) {
		this.onSelectedCityListener = onSelectedCityListener;
	}

	/**
	 * The positions are column indexes of the centred items, not the item values.
	 */
	public interface OnSelectedItemListener {
		public void onSelectedItem(int provincePosition,int cityPosition, int districtPosition);
	}
	public interface OnSelectedProvinceListener {
		public void onSelectedItem(int position, String value);
	}

	public interface OnSelectedCityListener {
		public void onSelectedItem(int provincePosition, int cityPosition, String value);
	}
	public interface OnSelectedDistrictListener {
		public void onSelectedItem(int district, String value);
	}
	public void setOnSelectedDistrictListener( OnSelectedDistrictListener onSelectedDistrictListener){
		this.onSelectedDistrictListener =onSelectedDistrictListener;
	}

}
