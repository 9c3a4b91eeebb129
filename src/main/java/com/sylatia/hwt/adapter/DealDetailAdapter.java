/*
 * Adapter for account transaction records that creates a DealDetailViewHolder for every view type;
 * all field binding happens in that holder's setData.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.HaoConnect.results.AccountTransactionResult;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DealDetailAdapter extends RecyclerArrayAdapter<AccountTransactionResult>{


    public DealDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DealDetailViewHolder(parent);
    }

}
