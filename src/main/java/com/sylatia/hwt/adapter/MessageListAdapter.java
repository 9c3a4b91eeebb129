/*
 * Recycler adapter for system notification results. The base class holds the items, and every new
 * row is a MessageViewHolder created on parent, whatever the view type.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.HaoConnect.results.SystemNotificationResult;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * System notifications, one MessageViewHolder row each.
 */
public class MessageListAdapter extends RecyclerArrayAdapter<SystemNotificationResult> {
    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }
}
