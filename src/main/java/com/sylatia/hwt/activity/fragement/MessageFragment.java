/*
 * Lists the logged-in user's messages in a swipe-refresh list, ten per page, using the base
 * class's paging. requestDataFromNetwork builds the request for one page. Its handler passes page
 * 1 to refreshView and later pages to updateView.
 */
package com.sylatia.hwt.activity.fragement;

import android.os.Bundle;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.activity.base.BaseSwipeRefreshFragment;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.adapter.MessageListAdapter;
import com.sylatia.hwt.net.ApiClientBiz;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageFragment extends BaseSwipeRefreshFragment{
    private MyProgressDialog myProgressDialog;

    @Override
    protected RecyclerArrayAdapter getRecyclerAdapter() {
        return new MessageListAdapter(getMyActivity());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The dialog is created here so that it exists before any request tries to show it.
        myProgressDialog = new MyProgressDialog(getMyActivity().getFragmentManager());
    }

    @Override
    protected void requestDataFromNetwork(final int page) {
        // A logged-out user gets no request and no change to the list.
        if (AppContext.getInstance().isLogined()){
            // Past page 1, once the base class has flagged the list as empty or fully loaded,
            // resetPage is called instead of making another request.
            if (page > 1 && (isEmptyData || isLoadFullData)){
                resetPage(null);
            }else {
                Map<String, Object> params = new HashMap<>();
                params.put("page",page);
                params.put("size",10);
                params.put("target_user_id", AppContext.getInstance().getLoginUser().getIdString());
                // The blocking dialog appears only for a first-page load that is not a
                // pull-to-refresh, since the refresh spinner already shows progress in that case.
                if (page == 1 && !easyRecyclerView.getSwipeToRefresh().isRefreshing() && myProgressDialog != null){
                    myProgressDialog.show();
                }
                ApiClientBiz.getInstance().requestData(getMyActivity(),"DoRequestMessage",params
                        ,new HaoResultHttpResponseHandler() {
                            @Override
                            public void onSuccess(HaoResult result) {
                                myProgressDialog.dismiss();
                                ArrayList<Object> mDatas = result.findAsList("results>");
                                if(page == 1){
                                    refreshView(mDatas);
                                }else {
                                    updateView(mDatas);
                                }
                            }

                            @Override
                            public void onFail(HaoResult result) {
                                myProgressDialog.dismiss();
                                // On failure the list still gets a null result for this page
                                // through the same refreshView or updateView path, before the
                                // error is reported.
                                if (page == 1){
                                    refreshView(null);
                                }else {
                                    updateView(null);
                                }
                                ErrorUtils.doError(getMyActivity(),result);
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
