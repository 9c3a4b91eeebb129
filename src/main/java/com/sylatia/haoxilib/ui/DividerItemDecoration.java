/*
 * Extends the support library divider and lets a caller supply a drawable when constructing it.
 */
package com.sylatia.haoxilib.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * RecyclerView分割线，可指定分割线Drawable
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        // Replaces the default divider drawable, and that drawable sets the line's thickness.
        setDrawable(divider);
    }
}
