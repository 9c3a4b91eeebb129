/*
 * Passes creation, binding, item count, view types and ids through to a wrapped adapter, and
 * starts an animation on the item view after each bind. Change notifications from the wrapped
 * adapter are sent again from this wrapper. For that reason the RecyclerView must be given this
 * wrapper, not the inner adapter. Subclasses only supply the Animator.
 */
package com.sylatia.haoxilib.ui.recycleranimator.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包装一个Adapter，绑定每一项时播放getAnimator给出的动画。
 * 被包装Adapter的数据变化会转发给本Adapter。
 */
public abstract class AnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> mAdapter;

    public AnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        // This observer is the only link from the inner adapter's notify calls to this wrapper's
        // observers; without it the list would never see data changes.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is sent on as a full data change, so every visible item is bound again
                // instead of a single move being reported.
                notifyDataSetChanged();
            }
        });
    }

    protected abstract Animator getAnimator(View view);

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        // The animation starts after the inner bind, so it runs on a view that already holds its
        // data.
        getAnimator(holder.itemView).start();
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }
}
