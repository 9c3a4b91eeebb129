/*
 * Row holder for a charging-station search result that shows the station name and address in the
 * row layout passed to the super constructor.
 */
package com.sylatia.hwt.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.HaoConnect.results.ChargingStationResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 地址搜索列表项
 */
public class AddressSearchViewHolder extends BaseViewHolder<ChargingStationResult> {
    /**
     * Field initializers look up views in the item view that the super constructor inflates from
     * layout_address_search_item.
     */
    TextView tv_title = $(R.id.tv_title);
    TextView tv_desc = $(R.id.tv_desc);
    TextView tv_judge = $(R.id.tv_judge);


    public AddressSearchViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_address_search_item);
    }

    @Override
    public void setData(ChargingStationResult bean) {
        super.setData(bean);
        // With a null bean the texts are left as they were, so a recycled row keeps its previous
        // content.
        if(bean!=null){
            tv_title.setText(StringUtils.toString(bean.findStationName()));
            tv_desc.setText(StringUtils.toString(bean.findAddress()));
        }
    }


}
