/*
 * Base for list adapters with a "load more" footer. The row count is the data size plus one, and
 * the last position is the footer row. The loading flag sets both the footer text and whether the
 * progress bar shows.
 */
package com.sylatia.haoxilib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 带"加载更多"底部栏的适配器基类：最后一行为footer
 */
public abstract class BaseLoadRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    protected Context context;
    protected List<T> mData = new ArrayList<>();
    /** true while a page is loading, false when there is no more data */
    protected boolean loading = true;

    public BaseLoadRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Even with no data the count is 1, and position 0 is then the footer.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 10 items, positions 0 to 9 are items and position 10 is the footer.
        return position == mData.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public String getStateDescription() {
        return loading ? "正在加载..." : "没有更多了";
    }

    public int getProgressBarVisiable() {
        // Hidden with GONE, so the footer shrinks to the text alone.
        return loading ? View.VISIBLE : View.GONE;
    }
}
