/*
 * Holds the footer row's hint text and progress bar, looked up once when the holder is made.
 */
package com.sylatia.haoxilib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylatia.hwt.R;

/**
 * "加载更多"底部栏，布局为R.layout.layout_list_footer
 */
public class FootViewHolder extends RecyclerView.ViewHolder {

    public TextView foot_hint;
    public ProgressBar foot_progressBar;

    public FootViewHolder(View itemView) {
        super(itemView);
        // Both fields are null if the inflated layout lacks these ids.
        foot_hint = (TextView) itemView.findViewById(R.id.foot_hint);
        foot_progressBar = (ProgressBar) itemView.findViewById(R.id.foot_progressBar);
    }
}
