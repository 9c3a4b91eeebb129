/*
 * Wraps SwipeRefreshLayout around one refreshable view that each subclass creates. Children added
 * later, such as those inflated from layout XML, are sent into that view, so the pull gesture
 * refreshes the whole content. The refresh event is forwarded to a typed listener that receives
 * this container, and onRefreshComplete hides the spinner.
 */
package com.sylatia.haoxilib.ui.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新容器：内部创建可刷新的View(T)，布局中的子View放入其中
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in the constructor so that mRefreshableView is set before any child from XML is
        // added.
        mRefreshableView = createRefreshableView(context);
        // super.addView skips the override below, which would otherwise try to add the view into
        // itself.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The spinner that SwipeRefreshLayout adds in its constructor comes before the refreshable view.
        if (mRefreshableView == null) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(final OnRefreshListener<T> listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes this container so that one listener shared by several views can tell
                // which one refreshed.
                listener.onRefresh(PullToRefreshBase.this);
            }
        });
    }

    public void onRefreshComplete() {
        // Call this when loading ends; until then the spinner keeps showing.
        setRefreshing(false);
    }

    /**
     * 两种模式都可下拉刷新
     */
    public void setMode(Mode mode) {
        setEnabled(true);
    }
}
