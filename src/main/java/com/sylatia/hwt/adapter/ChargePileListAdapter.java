/*
 * Recycler adapter for a charger list that shows each charger's name, number, current type,
 * parking space, gun number and availability, with a checkbox for picking one charger. Choices are
 * kept as charger ids in the public selected list, and the checkbox state is rebuilt from that
 * list on every bind. Unavailable chargers are removed from the list and have their checkbox
 * hidden. With isActivity set, no row shows a checkbox. Row taps are passed to onItemClickListener
 * with the bound position.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.results.ChargerResult;
import com.sylatia.haoxilib.adapter.BaseRecyclerAdapter;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;

import java.util.ArrayList;

/**
 * 充电桩列表适配器
 */
public class ChargePileListAdapter extends BaseRecyclerAdapter{
    /**
     * Ids of checked chargers; the click handler clears it before adding, so a click leaves at
     * most one id.
     */
    public ArrayList<String> selected = new ArrayList<>();
    /**
     * When true, every row hides its checkbox, whatever the charger's availability.
     */
    private boolean isActivity;
    private int textColor;

    public ChargePileListAdapter(Context context) {
        super(context);
        // Colour used for the value part of the spannable status lines built in onBindViewHolder.
        textColor = context.getResources().getColor(R.color.app_text1);
        selected.clear();
    }

    public ChargePileListAdapter(Context context, boolean isActivity) {
        this(context);
        this.isActivity = isActivity;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            // Items in mData are cast to ChargerResult, so the data list must hold only that type.
            final ChargerResult itemValue = (ChargerResult)mData.get(position);
            final MyViewHolder myViewHolder = (MyViewHolder)holder;
            final String id = StringUtils.toString(itemValue.findId());
            myViewHolder.tv_pile_name.setText("桩名称："+StringUtils.toString(itemValue.find("pileName")));
            myViewHolder.tv_charge_pile_num.setText(String.format(context.getResources().getString(R.string.tv_charge_pile_model),StringUtils.toString(itemValue.findPileNo())));
            myViewHolder.tv_charge_pile_type.setText(StringUtils.getSpannableString(context, R.string.tv_charge_pile_type, StringUtils.toString(itemValue.find("currentTypeTag")), textColor,4,0));
            myViewHolder.tv_charge_park_num.setText(StringUtils.getSpannableString(context, R.string.tv_charge_park_num, StringUtils.toString(itemValue.find("parkingSpaceNo")),textColor, 4, 0));
            myViewHolder.tv_charge_gun_num.setText(StringUtils.getSpannableString(context, R.string.tv_charge_pile_gun_num, StringUtils.toString(itemValue.find("chargerNoTag")), textColor, 4, 0));
            myViewHolder.tv_charge_pile_status.setText(StringUtils.getSpannableString(context, R.string.tv_charge_pile_status, StringUtils.toString(itemValue.find("isAvailableTag")),textColor, 4, 0));

            // Reset first because a recycled holder still carries the previous row's checked
            // state; it is checked again only if this row's id is in selected.
            myViewHolder.btn_chk.setSelected(false);
            if(selected.contains(id)){
                myViewHolder.btn_chk.setSelected(true);
            }


            // Example: a charger whose id is in selected but whose isAvailable is false loses its
            // id, is unchecked and has its checkbox hidden, so an unavailable charger cannot stay
            // chosen.
            boolean isAvailable = StringUtils.toBoolean(itemValue.find("isAvailable"));
            if(isAvailable){
                myViewHolder.btn_chk.setVisibility(View.VISIBLE);
            }else{
                selected.remove(id);
                myViewHolder.btn_chk.setSelected(false);
                myViewHolder.btn_chk.setVisibility(View.GONE);
            }

            // Runs after the availability check, so it also hides checkboxes that the available
            // branch just made visible.
            if(isActivity){
                myViewHolder.btn_chk.setVisibility(View.GONE);

            }

            //单选：每次点击先清空已选
            myViewHolder.btn_chk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: tapping a checked box leaves nothing selected, while tapping
                    // another row clears the old id and adds the new one, and notifyDataSetChanged
                    // rebinds all rows so the previous box shows unchecked.
                    selected.clear();
                    if(v.isSelected()){
                        v.setSelected(false);
                    }else{
                        v.setSelected(true);
                        selected.add(id);
                    }
                    notifyDataSetChanged();
                }
            });

            myViewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Uses the position captured when this row was bound.
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_charge_pile,parent,false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_pile_name)
        TextView tv_pile_name;
        @BindView(R.id.tv_charge_pile_num)
        TextView tv_charge_pile_num;
        @BindView(R.id.tv_charge_pile_type)
        TextView tv_charge_pile_type;
        @BindView(R.id.tv_charge_park_num)
        TextView tv_charge_park_num;
        @BindView(R.id.tv_charge_gun_num)
        TextView tv_charge_gun_num;
        @BindView(R.id.tv_charge_pile_status)
        TextView tv_charge_pile_status;
        @BindView(R.id.btn_chk)
        ImageButton btn_chk;
        View mItemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // Fills the @BindView fields through ChargePileListAdapter$MyViewHolder$$ViewBinder;
            // mItemView is set first as the row's click target.
            ButterKnife.bind(this,itemView);
        }

    }
}
