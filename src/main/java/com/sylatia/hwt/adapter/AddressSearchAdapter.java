/*
 * Recycler list adapter for charging-station search results, building each row with
 * AddressSearchViewHolder.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.HaoConnect.results.ChargingStationResult;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AddressSearchAdapter extends RecyclerArrayAdapter<ChargingStationResult>{
   public AddressSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressSearchViewHolder(parent);
    }

}
