/*
 * Maps list scroll states to pause and resume. Idle always resumes, while a touch scroll and a
 * fling each pause only when their own flag is set. Subclasses supply what pausing does.
 */
package com.sylatia.haoxilib.interfaces;

import android.widget.AbsListView;

/**
 * 列表滚动时暂停图片加载，停止后恢复
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if (scrollState == SCROLL_STATE_FLING ? pauseOnFling : pauseOnScroll) {
            pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public abstract void pause();

    public abstract void resume();
}
