/*
 * Builds a single row view for one charging pile from a ChargerResult, filling its labels and
 * setting up its reserve button. Available piles get an enabled button that logs the user in if
 * needed and otherwise starts the reservation flow in OrderEngine; unavailable piles get a
 * disabled grey button labelled with the server's unavailability text.
 */
package com.sylatia.hwt.engine;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.sylatia.HaoConnect.results.ChargerResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.utils.TextViewUtils;

public class PileViewEngine {

    /**
     * 获取充电桩控件
     * @param activity
     * @param object
     * @return
     */
    public static View addChargePile(final Activity activity, Object object, final OrderEngine.OnOrderPileListener onOrderPileListener) {

        // A null object still returns the freshly inflated, unfilled row.
        View itemView = activity.getLayoutInflater().inflate(R.layout.layout_charge_pile, null);
        if (object != null) {
            ChargerResult itemValue = (ChargerResult) object;
            final String pileId = StringUtils.toString(itemValue.findId());

            // The isAvailable flag alone decides whether the row can start a reservation.
            boolean isAvailable = StringUtils.toBoolean(itemValue.find("isAvailable"));
            TextViewUtils.setTextViewText(itemView,
                    new int[]{
                            R.id.tv_gun_name,
                            R.id.tv_charge_num,
                            R.id.tv_gun_num,
                            R.id.tv_charge_type,
                            R.id.tv_park_num,
                    },
                    new Object[]{
                            itemValue.find("pileName"),
                            itemValue.findPileNo(),
                            itemValue.find("chargerNoTag"),
                            itemValue.find("currentTypeTag"),
                            itemValue.find("parkingSpaceNo"),

                    }
            );

            Button btn_order = (Button) itemView.findViewById(R.id.btn_order);
            if (isAvailable) {
                btn_order.setEnabled(true);
                btn_order.setBackgroundResource(R.drawable.btn_bg);
                btn_order.setTextColor(Color.parseColor("#d9b76d"));

                btn_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Login is checked at click time, so a user who logs in after the row was
                        // built can reserve without the row being rebuilt.
                        if(!AppContext.getInstance().isLogined()){
                            UIHelper.startActivity(activity, LoginActivity.class);
                        }else {
                            // finishCurrent is false, so an error redirecting to an existing order
                            // leaves this screen open.
                            OrderEngine.doRequestChargeOrder(activity, pileId,onOrderPileListener,false);
                        }
                    }
                });
            } else {
                btn_order.setEnabled(false);
                btn_order.setBackgroundResource(R.drawable.btn_grey_bg);
                btn_order.setTextColor(Color.WHITE);
                // The disabled button shows the server-supplied reason text in place of its
                // reserve label.
                btn_order.setText(StringUtils.toString(itemValue.find("isAvailableTag")));
            }

        }
        return itemView;
    }

}
