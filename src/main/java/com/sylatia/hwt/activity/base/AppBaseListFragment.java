/*
 * Gives list fragments a page counter, a sample list and setMode, which uses the number of loaded
 * rows to decide whether the pull-to-refresh list may still pull up for more pages and whether an
 * end-of-data footer is shown. The footer is kept in a field between calls, so it is added at most
 * once and removed when a full set arrives.
 */
package com.sylatia.hwt.activity.base;

import android.view.View;

import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshBase;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshListView;
import com.sylatia.hwt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppBaseListFragment extends BaseFragment {

    protected int mCurrentPage = 0;

    protected PullToRefreshListView initListView(View view, onRefreshListener refreshListener, mOnItemClickListener itemClickListener) {
        return null;
    }

    /**
     * Builds ten maps, each holding the single key "test" mapped to "test0" through "test9".
     */
    protected List<Map<String, Object>> getTestData() {
        List<Map<String, Object>> mDatas = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("test", "test"+i);
            mDatas.add(item);
        }
        return mDatas;
    }

    private View footerView;

    /**
     * pageIndex counts pages of ten rows. The empty view is hidden first and shown again only when
     * no rows have loaded.
     */
    protected void setMode(ArrayList<Object> mDatas, int pageIndex, PullToRefreshListView mListView, View vemtpy,boolean showfooter) {
        vemtpy.setVisibility(View.GONE);
        vemtpy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the empty view only resets the page counter to 0.
                mCurrentPage = 0;
            }
        });
        if (mDatas.size() == 0) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            vemtpy.setVisibility(View.VISIBLE);
        } else if (mDatas.size() < pageIndex * 10) {
            if(showfooter){
                // The null check stops the footer from being inflated and added twice on repeated
                // short pages.
                if(footerView == null){
                    footerView = getMyActivity().getLayoutInflater().inflate(R.layout.layout_footer_no_data,null);
                    mListView.getRefreshableView().addFooterView(footerView);
                }
            }
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            // A full set, such as 20 rows at pageIndex 2, turns pull-up loading back on and drops
            // any footer, so it can be added again later.
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
            if(footerView != null){
                mListView.getRefreshableView().removeFooterView(footerView);
                footerView = null;
            }
        }
    }

    protected abstract class onRefreshListener {

        public abstract void onRefreshListView();
    }

    protected abstract class mOnItemClickListener {
        public abstract void onItemClick(int position);
    }
}
