/*
 * Recycler adapter for charging orders whose rows carry action buttons. OnCreateViewHolder gives
 * each new OrderListViewHolder the listener set here. The interface passes the order id, action
 * code, tag, payment method and charging total of the clicked row.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.HaoConnect.results.ChargingOrderResult;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Charging orders, one OrderListViewHolder row each; the rows' action buttons report to the
 * listener.
 */
public class OrderListAdapter extends RecyclerArrayAdapter<ChargingOrderResult> {

    public interface OnBtnActionClickListener {
        void onBtnActionClick(String orderId, int actionCode, String actionTag, int paymentMethod, double chargingTotal);
    }

    private OnBtnActionClickListener onBtnActionClickListener;

    public OrderListAdapter(Context context) {
        super(context);
    }

    public void setOnBtnActionClickListener(OnBtnActionClickListener onBtnActionClickListener) {
        // The listener is handed over only in OnCreateViewHolder, so only holders created after
        // this call receive the new one.
        this.onBtnActionClickListener = onBtnActionClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListViewHolder(parent, onBtnActionClickListener);
    }
}
