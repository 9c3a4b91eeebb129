/*
 * Shows the logged-in user's transaction records in a paged, swipe-refreshable list, optionally
 * filtered by transaction type. refreshData picks the filter from a tab index and reloads page 1.
 * requestDataFromNetwork builds the request, shows a progress dialog for first loads and passes
 * the results to the base list.
 */
package com.sylatia.hwt.activity.fragement;

import android.os.Bundle;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.activity.base.BaseSwipeRefreshFragment;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.adapter.DealDetailAdapter;
import com.sylatia.hwt.net.ApiClientBiz;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DealDetailFragment extends BaseSwipeRefreshFragment {

	private MyProgressDialog myProgressDialog;
	/**
	 * Sent as the transaction_type parameter; when null or empty the parameter is left out and all
	 * types are requested.
	 */
	private String transaction_type;

	@Override
	protected RecyclerArrayAdapter getRecyclerAdapter() {
		return new DealDetailAdapter(getMyActivity());
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		myProgressDialog = new MyProgressDialog(getMyActivity()
				.getFragmentManager());
	}

	@Override
	protected void setItemDivider(boolean isdefault) {
		super.setItemDivider(false);
	}

	@Override
	protected void requestDataFromNetwork(final int page) {
		// Nothing is requested while no user is logged in.
		if (AppContext.getInstance().isLogined()) {
			// Once the base class has flagged the list as empty or fully loaded, later pages are
			// not fetched and resetPage is called instead.
			if (page > 1 && (isEmptyData || isLoadFullData)) {
				resetPage(null);
			} else {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("page", page);
				params.put("size", 10);
				if (!StringUtils.isEmpty(transaction_type)) {
					params.put("transaction_type", transaction_type);
				}
				params.put("user_id", AppContext.getInstance().getLoginUser()
						.getIdString());
				if (page == 1) {
					// Only page 1 can show the dialog, and it is skipped when the swipe gesture
					// already shows its own spinner.
					if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
						if (myProgressDialog != null) {
							myProgressDialog.show();
						}
					}
				}
				ApiClientBiz.getInstance().requestData(getMyActivity(),
						"DoRequestDealRecord", params,
						new HaoResultHttpResponseHandler() {
							@Override
							public void onSuccess(HaoResult result) {
								// The dialog is dismissed in both callbacks, so it closes whether
								// the request succeeds or fails.
								myProgressDialog.dismiss();
								ArrayList<Object> mDatas = result
										.findAsList("results>");
								if (page == 1) {
									refreshView(mDatas);
								} else {
									updateView(mDatas);
								}
							}

							@Override
							public void onFail(HaoResult result) {
								myProgressDialog.dismiss();

								if (page == 1) {
									refreshView(null);
								} else {
									updateView(null);
								}
								ErrorUtils.doError(getMyActivity(), result);
							}
						});
			}
		}

	}

	/**
	 * Tag 0 clears the filter, 1 requests types 2 and 3, and 2 requests type 1; any other tag
	 * keeps the previous filter, and page 1 is requested again in every case.
	 */
	public void refreshData(int tag) {
		if (tag == 0) {
			transaction_type = "";
		} else if (tag == 1) {
			transaction_type = "2,3";
		} else if (tag == 2) {
			transaction_type = "1";
		}
		requestDataFromNetwork(1);
	}
}
