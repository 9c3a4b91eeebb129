/*
 * Demo list adapter that shows each string of the base adapter's data in an item row and uses a
 * footer row for load state. onCreateViewHolder picks the layout by view type, and
 * onBindViewHolder picks what to bind by holder class, so the two must agree.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.adapter.BaseLoadRecyclerAdapter;
import com.sylatia.haoxilib.adapter.FootViewHolder;
import com.sylatia.hwt.R;

public class TestAdapter extends BaseLoadRecyclerAdapter<String> {

    public TestAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item, parent, false);
            holder = new TestHolder(view);
        } else {
            View foot = LayoutInflater.from(context).inflate(R.layout.layout_list_footer,
                    parent, false);
            holder = new FootViewHolder(foot);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TestHolder) {
            TestHolder eventHolder = (TestHolder) holder;
            // Item positions index mData directly, so an item row's position must fall within the
            // data list.
            eventHolder.tv_title.setText(mData.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer's text and progress-bar visibility come from the base adapter's current
            // load state.
            footViewHolder.foot_hint.setText(getStateDescription());
            footViewHolder.foot_progressBar.setVisibility(getProgressBarVisiable());
        }
    }

    class TestHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public TestHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
