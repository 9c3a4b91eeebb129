/*
 * Lists charging stations that match a search keyword and reports the chosen station to the rest
 * of the app. The keyword arrives through an EventBus ChargeStationEvent, which starts a fresh
 * load of page 1, and requestDataFromNetwork serves each page through loadData. Tapping a row
 * posts the station object on the global bus for UserEvent listeners. The fragment registers with
 * EventBus in initView and unregisters in onDestroy, so it receives events only between the two.
 */
package com.sylatia.hwt.activity.fragement;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.ChargingStationResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.activity.base.BaseSwipeRefreshFragment;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.adapter.AddressSearchAdapter;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.ChargeStationEvent;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.event.UserEvent;
import com.sylatia.hwt.net.ApiClientBiz;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressSearchFragment extends BaseSwipeRefreshFragment {

	private String keyWord;

	@Override
	protected RecyclerArrayAdapter getRecyclerAdapter() {
		return new AddressSearchAdapter(getMyActivity());
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		// An empty keyword makes loadData do nothing, so no request is sent until a search event
		// arrives.
		keyWord = "";
	}

	@Override
	protected void setItemDivider(boolean isdefault) {
		// The argument is ignored and true is always passed, so this list uses the default
		// divider.
		super.setItemDivider(true);
	}

	@Override
	public void onItemClick(int position) {
		super.onItemClick(position);
		ChargingStationResult result = (ChargingStationResult) mDataAdapter
				.getItem(position);
		if (result != null) {
			String lng = StringUtils.toString(result.findLongitude());
			String lat = StringUtils.toString(result.findLatitude());
			// Longitude and latitude are only logged; the whole result object goes into the
			// message.
			UIHelper.HxLog("lng:" + lng + " lat:" + lat);
			Message message = new Message();
			message.obj = result;
			message.what = Config.MESSAGE_SEARCH_STATION;
			// Receivers on the UserEvent channel recognise this message by
			// Config.MESSAGE_SEARCH_STATION.
			GlobalEventBus.sendMessage(message, UserEvent.class.getName());
		}
	}

	@Override
	protected void requestDataFromNetwork(int page) {
		loadData(page);
	}

	private void loadData(final int page) {
		if (!StringUtils.isEmpty(keyWord)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("keyword", keyWord);
			// Pages hold 10 items each, and numbering starts at 1.
			params.put("page", page);
			params.put("size", 10);
			ApiClientBiz.getInstance().requestData(getMyActivity(),
					"DoRequestChargeStation", params,
					new HaoResultHttpResponseHandler() {
						@Override
						public void onSuccess(HaoResult result) {
							ArrayList<Object> mDatas = result
									.findAsList("results>");
							// Page 1 replaces the list through refreshView and later pages go to
							// updateView; onFail makes the same split but passes null.
							if (page == 1) {
								refreshView(mDatas);
							} else {
								updateView(mDatas);
							}
						}

						@Override
						public void onFail(HaoResult result) {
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

	@Subscribe
	public void onEventMainThread(ChargeStationEvent event) {
		// Only messages with what == 1 carry a search keyword; other ChargeStationEvents are
		// ignored.
		if (event != null
				&& event.getMessage() != null
				&& event.getMessage().what == 1) {
			keyWord = StringUtils.toString(event.getMessage().obj);
			requestDataFromNetwork(1);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
