/*
 * Generic ListView adapter that reads rows straight from the list it was given, so edits to that
 * list appear after notifyDataSetChanged. getView gets a ViewHolder for layoutId through
 * ViewHolder.get, passing the recycled convertView along. It then hands the holder, the item and
 * the position to the subclass's convert, which fills the row.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a live list: each row is a ViewHolder of layoutId, filled by convert.
 */
public abstract class HuBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private int layoutId;

    public HuBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still needs a non-null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getmConvertView();
    }

    public abstract void convert(ViewHolder viewHolder, T item, int position);
}
