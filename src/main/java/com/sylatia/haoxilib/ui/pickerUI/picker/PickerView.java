/*
 * Builds a bottom popup in code: a bar with cancel and confirm buttons sits above a single-column
 * wheel list. setData fills the wheel. show dims the activity window and pops the panel up from
 * the bottom of the decor view. Both buttons dismiss the popup, and the dismiss listener then sets
 * the window back to full opacity. Confirm dismisses first, then reports the position of the
 * centred wheel item to the listener if one is set.
 */
package com.sylatia.haoxilib.ui.pickerUI.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;

import java.util.List;

/**
 * 底部弹出的单列滚轮选择框，确定时回调居中项的位置
 */
public class PickerView {

    /**
     * Kept for filling the wheel and for dimming and restoring this activity's window.
     */
    private final Activity mActivity;
    private final MPopView mPopView;
    private final PickerUIListView mPicker;
    private final Button btn_cancel, btn_ok;
    private OnSelectedItemListener onSelectedItemListener;

    public PickerView(Activity activity) {
        mActivity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        btn_cancel = new Button(activity);
        btn_cancel.setText("取消");
        btn_ok = new Button(activity);
        btn_ok.setText("确定");
        bar.addView(btn_cancel);
        // A zero-width view with weight 1 takes all spare width, so cancel sits at the left edge
        // and confirm at the right.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(btn_ok);
        root.addView(bar);
        mPicker = new PickerUIListView(activity, null);
        root.addView(mPicker);

        mPopView = new MPopView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopView.setAnimationStyle(R.style.anim_popup_wheel);
        // Restoring alpha in the dismiss listener, not in each button handler, covers both
        // buttons, since each one calls dismiss.
        mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIHelper.removeWindowAlpha(mActivity);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopView.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopView.dismiss();
                // With no listener set, confirm only closes the panel.
                if (onSelectedItemListener != null) {
                    onSelectedItemListener.onSelectedItem(mPicker.getItemInListCenter());
                }
            }
        });
    }

    public void setData(List<String> data, int selectedPosition) {
        // Call this before show so the wheel already holds the items and the starting selection
        // when it appears.
        mPicker.setItems(mActivity, data, 0, selectedPosition, true);
    }

    public void setBtnTextColor(int color) {
        btn_cancel.setTextColor(color);
        btn_ok.setTextColor(color);
    }

    public void show() {
        // Dims the window before showing; the dismiss listener above sets alpha back to 1.
        UIHelper.setWindowAlpha(mActivity);
        mPopView.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
        this.onSelectedItemListener = onSelectedItemListener;
    }

    public interface OnSelectedItemListener {
        void onSelectedItem(int position);
    }
}
