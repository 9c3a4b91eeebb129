/*
 * Sets up a RecyclerView as a vertical list: a linear layout manager, the caller's adapter wrapped
 * in an alpha-animating adapter, and a divider decoration.
 */
package com.sylatia.hwt.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.recycleranimator.adapter.AlphaAnimatorAdapter;
import com.sylatia.haoxilib.ui.recycleranimator.adapter.AnimatorAdapter;

public class RecyclerViewUtils {

    public static void addProperty(RecyclerView recyclerView, Context context, RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The RecyclerView is given the wrapper, not the caller's adapter directly.
        AnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(adapter, recyclerView);
        recyclerView.setAdapter(animatorAdapter);
        // 竖向分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }
}
