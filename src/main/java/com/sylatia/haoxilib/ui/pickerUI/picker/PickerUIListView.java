/*
 * A wheel-style picker column. The items are padded with two blank rows at each end and shown five
 * rows tall. selectListItem scrolls item i to the top row, which puts it in the middle row,
 * highlights it and can notify the listener. Taps and the scroll settling both go through it, and
 * setItems must run before any selection.
 */
package com.sylatia.haoxilib.ui.pickerUI.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择列：显示5行，上下各有2行空白，中间一行为选中项。
 * 点击或滚动停止后选中项居中并通知监听。
 */
public class PickerUIListView extends ListView {

    private static final int PADDING_ROWS = 2;
    private final int mRowHeight;
    /**
     * Holds the displayed rows, blanks included. mItems holds only the real items, so row = item +
     * 2.
     */
    private final List<String> mRows = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private List<String> mItems = new ArrayList<>();
    /**
     * Passed back unchanged to the listener so one listener can tell several columns apart.
     */
    private int mWhich;
    /**
     * An index into mItems, not into mRows.
     */
    private int mCenter;
    private PickerUIItemClickListener mListener;

    public PickerUIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = DisplayUtil.dip2px(context, 40);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        mAdapter = new ArrayAdapter<String>(context, 0, mRows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView != null ? (TextView) convertView : new TextView(getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight));
                tv.setGravity(Gravity.CENTER);
                tv.setText(getItem(position));
                // E.g. with mCenter 0, row 2 is black and every other row is gray.
                tv.setTextColor(position == mCenter + PADDING_ROWS ? Color.BLACK : Color.GRAY);
                return tv;
            }
        };
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the blank rows map below 0 or past the end and are ignored.
                int item = position - PADDING_ROWS;
                if (item >= 0 && item < mItems.size()) {
                    selectListItem(item, true);
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                View top = getChildAt(0);
                if (scrollState != SCROLL_STATE_IDLE || top == null || mItems.isEmpty()) {
                    return;
                }
                // The first visible row k puts item k in the middle. If more than half the top row
                // has scrolled off, e.g. 70 px of a 120 px row, the next item is taken.
                int item = getFirstVisiblePosition() + (-top.getTop() > mRowHeight / 2 ? 1 : 0);
                // Clamped so the bottom padding can't pick an index past the last item.
                selectListItem(Math.min(item, mItems.size() - 1), true);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly five rows, whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mRowHeight * (PADDING_ROWS * 2 + 1), MeasureSpec.EXACTLY));
    }

    public void setItems(Context context, List<String> items, int which, int position, boolean itemsClickables) {
        // The caller's list is kept as it is, while the rows are copied into mRows.
        mItems = items;
        mWhich = which;
        mRows.clear();
        for (int i = 0; i < PADDING_ROWS; i++) {
            mRows.add("");
        }
        mRows.addAll(items);
        for (int i = 0; i < PADDING_ROWS; i++) {
            mRows.add("");
        }
        // When false, the view is disabled, so tapping rows does not select them.
        setEnabled(itemsClickables);
        selectListItem(position, false);
    }

    /**
     * 将第position项移到中间；notify为true时通知监听
     */
    public void selectListItem(int position, boolean notify) {
        mCenter = position;
        // Row position goes to the top. With two blank rows above, e.g. position 3 shows rows 3 to
        // 7, and row 5, which is item 3, sits in the middle.
        setSelection(position);
        mAdapter.notifyDataSetChanged();
        if (notify && mListener != null) {
            // position must be a valid index in mItems, or get throws.
            mListener.onItemClickItemPickerUI(mWhich, position, mItems.get(position));
        }
    }

    /**
     * position为列表行号（含上方2行空白）
     */
    public void setNewPositionCenter(int position) {
        // Converts a row number to an item index, e.g. row 4 gives item 2.
        selectListItem(position - PADDING_ROWS, true);
    }

    public int getItemInListCenter() {
        return mCenter;
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        mListener = listener;
    }

    public interface PickerUIItemClickListener {
        void onItemClickItemPickerUI(int which, int position, String valueResult);
    }
}
