/*
 * Fade-in version of the animating wrapper: each bound item view is animated from fully
 * transparent to opaque.
 */
package com.sylatia.haoxilib.ui.recycleranimator.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项渐显
 */
public class AlphaAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    public AlphaAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected Animator getAnimator(View view) {
        // A new animator runs on every bind, so an item that is bound again also fades in again
        // over 300 ms.
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300);
    }
}
