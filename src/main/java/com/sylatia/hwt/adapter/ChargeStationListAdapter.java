/*
 * Binds a list of charging stations into RecyclerView rows, and adds a footer row for any other
 * view type. onBindViewHolder reads each ChargingStationResult and fills in the name, address,
 * fees and charger counts. It also computes a straight-line distance from the shared
 * AppContext.myLocation when both positions are known, and wires the order button to OrderEngine.
 * The data list is held by reference, so the caller's later edits show up once the RecyclerView is
 * notified. setActivity must be called before any order click, because the click hands that field,
 * not the constructor's Context, to OrderEngine.
 */
package com.sylatia.hwt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.HaoConnect.results.ChargingStationResult;
import com.sylatia.haoxilib.adapter.BaseLoadRecyclerAdapter;
import com.sylatia.haoxilib.adapter.FootViewHolder;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.engine.OrderEngine;
import com.sylatia.hwt.utils.Utils;

import java.util.ArrayList;

public class ChargeStationListAdapter  extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Elements at item positions are cast to ChargingStationResult, so the list must hold only
     * that type there.
     */
    private ArrayList<Object> mDatas;


    /**
     * The highlight colour is resolved once in the constructor and reused for every row's spans
     * and for the enabled order button's text.
     */
    private int textApp;

    public ChargeStationListAdapter(Context mContext, ArrayList<Object> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        textApp = mContext.getResources().getColor(R.color.app_text1);
    }

    /**
     * This is passed to OrderEngine.orderChargePile on click; it stays null until setActivity
     * runs, so a click before that passes null.
     */
    private Activity activity;

    public void setActivity(Activity context) {
        this.activity = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which this class does not override; only TYPE_ITEM
        // gets a station row, and every other value gets the load-more footer.
        if (viewType == BaseLoadRecyclerAdapter.TYPE_ITEM) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chargestation, parent, false));
        } else {
            //上拉加载更多布局文件
            return new FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_list_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Footer holders fall through untouched; only station rows are bound.
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;

                final ChargingStationResult bean = (ChargingStationResult) mDatas.get(position);

                final String id = StringUtils.toString(bean.findId());

                viewHolder.tv_station_name.setText(StringUtils.toString(bean.findStationName()));

                viewHolder.tv_address.setText(StringUtils.toString(bean.findAddress()));

                // The distance is cleared first because holders are recycled; without this, a row
                // whose station lacks coordinates would keep the previous station's distance.
                viewHolder.tv_distance.setText("");

                double latitude = StringUtils.toDouble(bean.findLatitude());
                double longitude = StringUtils.toDouble(bean.findLongitude());


                // A coordinate of exactly 0 on either side counts as unknown, so no distance is
                // shown then.
                if (AppContext.myLocation != null && AppContext.myLocation.getLatitude() != 0
                        && AppContext.myLocation.getLongitude() != 0 && latitude != 0 && longitude != 0) {

                    String distance = Utils.calculateLineDistance(AppContext.myLocation.getLatitude(),
                            AppContext.myLocation.getLongitude(),
                            latitude,
                            longitude);
                    viewHolder.tv_distance.setText(distance);

                }

                String parkingFeeTitle = StringUtils.toString(bean.find("parkingFeeTypeLocal>feeTypeTitle"));
                String feeUnit = StringUtils.toString(bean.find("chargingFeeLocal>chargingFeeUnit"));


                // The rate and its title are joined into one string before the span is built, e.g.
                // a rate of 5 and a title of "/h" become "5/h"; textApp and the trailing numbers
                // go straight to StringUtils.getSpannableString.
                viewHolder.tv_parking_fees.setText(
                        StringUtils.getSpannableString(
                                mContext,
                                R.string.tv_parking_fees,
                                StringUtils.toString(bean.findParkingFeeRate()) + parkingFeeTitle,
                                textApp,
                                4,
                                0
                        )
                );

                viewHolder.tv_fees.setText(
                        StringUtils.getSpannableString(
                                mContext,
                                R.string.tv_fees,
                                StringUtils.toString(bean.findUsualTimeRate()) + feeUnit,
                                textApp,
                                3, 0
                        )
                );

                // Charger counts go through StringUtils.toInt and are rendered with + "", so the
                // span helper receives a String.
                int totalGunCount = StringUtils.toInt(bean.find("chargerCount"));

                viewHolder.tv_total_station.setText(
                        StringUtils.getSpannableString(
                                mContext,
                                R.string.tv_total_gun,
                                totalGunCount + "",
                                textApp,
                                1, -4
                        )
                );

                int availableChargerCount = StringUtils.toInt(bean.find("availableChargerCount"));

                viewHolder.tv_spare_station.setText(
                        StringUtils.getSpannableString(
                                mContext,
                                R.string.tv_spare_station,
                                availableChargerCount + "",
                                textApp,
                                2, -1
                        )
                );

                // Ordering is offered only when the station reports at least one charger; the
                // available count is shown but not checked here.
                if (totalGunCount > 0) {

                    viewHolder.btn_order.setEnabled(true);
                    viewHolder.btn_order.setBackgroundResource(R.drawable.btn_bg);
                    viewHolder.btn_order.setTextColor(textApp);

                    // A new listener is set on each bind, so the click carries this row's id,
                    // captured as a final local.
                    viewHolder.btn_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderEngine.orderChargePile(activity, id);
                        }
                    });

                } else {
                    // A disabled button does not dispatch clicks, so a listener left over from an
                    // earlier bind of this recycled holder cannot fire.
                    viewHolder.btn_order.setEnabled(false);
                    viewHolder.btn_order.setBackgroundResource(R.drawable.btn_grey_bg);
                    viewHolder.btn_order.setTextColor(Color.WHITE);

                }

            }

        }catch (Exception e){
            // Any exception, such as a bad cast or a failing find, is printed here, and the row's
            // remaining views keep their earlier contents.
            e.printStackTrace();
        }

    }

    /**
     * Caches the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_station_name;
        TextView tv_address;
        TextView tv_distance;
        TextView tv_parking_fees;
        TextView tv_fees;
        TextView tv_total_station;
        TextView tv_spare_station;

        Button btn_order;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_station_name = (TextView) itemView.findViewById(R.id.tv_station_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_parking_fees = (TextView) itemView.findViewById(R.id.tv_parking_fees);
            tv_fees = (TextView) itemView.findViewById(R.id.tv_fees);
            tv_total_station = (TextView) itemView.findViewById(R.id.tv_total_station);
            tv_spare_station = (TextView) itemView.findViewById(R.id.tv_spare_station);

            btn_order = (Button) itemView.findViewById(R.id.btn_order);
        }
    }
}
