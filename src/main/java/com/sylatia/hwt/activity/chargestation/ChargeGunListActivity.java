/*
 * Lists the charging guns of one pile, named by the pile number passed in the starting intent, and
 * opens the detail screen for the gun the user picks. initView must run before addEvent and
 * initData, because both use the adapter and empty view it sets up. initData asks the server for
 * the pile's chargers. A single result skips the list and goes straight to the detail screen, and
 * several fill the adapter. None, or a failure, shows a tappable empty view that reruns the
 * request.
 */
package com.sylatia.hwt.activity.chargestation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.ChargerResult;
import com.sylatia.haoxilib.adapter.BaseRecyclerAdapter;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.adapter.ChargePileListAdapter;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:充电桩枪列表
 */

public class ChargeGunListActivity extends AppBaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View empty_view;
    private ChargePileListAdapter adapter;
    private String pile_no;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_charge_gun_list);
        ButterKnife.bind(this);
        initHeader("");

        // This is null when the extra is absent, and it is put into the request map unchanged
        // either way.
        pile_no = getIntent().getStringExtra("pile_number");

        adapter = new ChargePileListAdapter(this, true);
        RecyclerViewUtils.addProperty(mRecyclerView, this, adapter);
    }

    @Override
    protected void addEvent() {
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // Opens the detail screen with the same bundle that the single-result shortcut in initData
        // builds, scan type 2, so both routes reach that screen alike.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChargerResult pile = (ChargerResult) adapter.getDataSet().get(position);
                String charger_id = StringUtils.toString(pile.findId());
                Bundle bundle = new Bundle();
                bundle.putString("charger_id", charger_id);
                bundle.putInt("charging_scan_type", 2);
                UIHelper.startActivity(ChargeGunListActivity.this, ChargePileDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pile_no", pile_no);

        showProgress();

        // Hidden before each request so that a retry from the empty view does not leave it showing
        // while loading.
        empty_view.setVisibility(View.GONE);

        ApiClientBiz.getInstance().requestData(this, "DoRequestPiles", params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();

                ArrayList<Object> listData = result.findAsList("results>");
                if (listData != null && listData.size() > 0) {
                    ChargerResult charger = (ChargerResult) listData.get(0);
                    // The title is taken from the first charger's station, even when the list
                    // holds several chargers.
                    initHeader(StringUtils.toString(charger.find("stationLocal>stationName")));

                    if (listData.size() == 1) {
                        String charger_id = StringUtils.toString(charger.findId());
                        Bundle bundle = new Bundle();
                        bundle.putString("charger_id", charger_id);
                        bundle.putInt("charging_scan_type", 2);
                        UIHelper.startActivity(ChargeGunListActivity.this, ChargePileDetailActivity.class, bundle);
                        // Finishing removes this screen, so going back from the detail does not
                        // return to a one-item list.
                        finish();
                    } else {
                        adapter.resetDataSet(listData);
                    }
                } else {
                    // Reached when the list is null or empty.
                    empty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(HaoResult result) {
                dismissProgress();
                ErrorUtils.doError(ChargeGunListActivity.this, result);
                empty_view.setVisibility(View.VISIBLE);
            }
        });
    }
}
