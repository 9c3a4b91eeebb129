// Stand-in for EasyRecyclerView's RecyclerArrayAdapter: a list of items plus a load-more / no-more footer row.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_MORE = -2, TYPE_NO_MORE = -3;
    private final List<T> data = new ArrayList<>();
    private int moreRes, noMoreRes;
    private OnLoadMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private OnItemClickListener itemClickListener;
    /** The footer shown: 0 none, TYPE_MORE or TYPE_NO_MORE. */
    private int footer;
    /** onLoadMore was called and no page has arrived since. */
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        loading = false;
        setFooter(items == null || items.isEmpty() ? TYPE_NO_MORE : TYPE_MORE);
    }

    public void clear() {
        data.clear();
        loading = false;
        footer = 0;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void stopMore() {
        setFooter(TYPE_NO_MORE);
    }

    public void resumeMore() {
        setFooter(TYPE_MORE);
        if (moreListener != null) {
            loading = true;
            moreListener.onLoadMore();
        }
    }

    private void setFooter(int type) {
        footer = moreListener == null ? 0 : type;
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreRes = layoutRes;
        moreListener = listener;
    }

    public void setNoMore(int layoutRes, OnNoMoreListener listener) {
        noMoreRes = layoutRes;
        noMoreListener = listener;
    }

    /** The error footer follows pauseMore, which the app never calls: accepted for its call shape only. */
    public void setError(int layoutRes, OnErrorListener listener) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private int footerRes() {
        return footer == TYPE_MORE ? moreRes : footer == TYPE_NO_MORE ? noMoreRes : 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every data row gets view type 0 here; the library lets subclasses choose the type by
        // overriding getViewType.
        return position < data.size() ? 0 : footer;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(footerRes(), parent, false);
            // onNoMoreShow is never called in this stub, unlike the library, which calls it when
            // the no-more footer appears; only clicks reach the listener.
            if (viewType == TYPE_NO_MORE && noMoreListener != null) {
                v.setOnClickListener(view -> noMoreListener.onNoMoreClick());
            }
            return new BaseViewHolder(v) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null && holder.getAdapterPosition() >= 0) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < data.size()) {
            holder.setData(data.get(position));
        } else if (footer == TYPE_MORE && !loading) {
            loading = true;
            moreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
