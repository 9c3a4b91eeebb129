/*
 * Binds one account transaction row: amount, description, time and balance as text, plus an icon
 * picked from Config by transaction type and payment method.
 */
package com.sylatia.hwt.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.HaoConnect.results.AccountTransactionResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;
import com.sylatia.hwt.config.Config;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DealDetailViewHolder extends BaseViewHolder <AccountTransactionResult>{

    /**
     * Field initializers run after the super constructor call, so these lookups happen once the
     * layout passed to super has been set up.
     */
    TextView tv_type = $(R.id.tv_type);
    TextView tv_cost = $(R.id.tv_cost);
    ImageView iv_icon = $(R.id.iv_icon);
    TextView tv_pay_type = $(R.id.tv_pay_type);
    TextView tv_pay_time = $(R.id.tv_pay_time);
    TextView tv_last_money_str = $(R.id.tv_last_money_str);
    TextView tv_last_money = $(R.id.tv_last_money);

    public DealDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_deal_detail_item);
    }

    @Override
    public void setData(AccountTransactionResult data) {
        super.setData(data);

        String type = StringUtils.toString(data.find("transactionTypeTag"));

        tv_cost.setText(StringUtils.toString(data.find("signedTransactionAmount")));

        tv_pay_type.setText(StringUtils.toString(data.find("transDescLocal>descTag")));

        tv_pay_time.setText(StringUtils.toString(data.findCreateTime()));

        tv_last_money.setText(StringUtils.toString(data.findAccountBalance()));

        int transType = StringUtils.toInt(data.findTransactionType());

        // Types 2 and 3 always use the first icon, type 1 maps its payment method to an icon, and
        // any other type sets no icon.
        if (transType == 2 || transType == 3){
            iv_icon.setImageResource(Config.PAY_TYPE_RES[0]);
        } else if (transType == 1){

            int payType = StringUtils.toInt(data.findPaymentMethod());

            // Config.PAY_TYPE and Config.PAY_TYPE_RES are read as parallel arrays: if payType
            // equals PAY_TYPE[2], the icon is PAY_TYPE_RES[2]. With no match, the loop ends
            // without setting an icon, and PAY_TYPE_RES must be at least as long as PAY_TYPE.
            for (int i = 0; i<Config.PAY_TYPE.length;i++) {
                int val = Config.PAY_TYPE[i];
                if (payType == val) {
                    iv_icon.setImageResource(Config.PAY_TYPE_RES[i]);
                    break;
                }
            }
        }
    }
}
