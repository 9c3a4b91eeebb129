/*
 * Base for RecyclerView adapters over an untyped list. resetDataSet replaces the contents and
 * redraws. Subclasses use onItemClickListener to report taps.
 */
package com.sylatia.haoxilib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * RecyclerView适配器基类，数据集为mData
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected ArrayList<Object> mData = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<Object> getDataSet() {
        // Returns the live list itself, so edits made through it need a notify call to show.
        return mData;
    }

    public void resetDataSet(ArrayList<Object> data) {
        // clear runs first, so data must not be this same list, or it ends up empty.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
