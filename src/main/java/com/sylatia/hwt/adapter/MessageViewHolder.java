/*
 * Binds one system notification row: an icon loaded from a URL by Universal Image Loader, a title
 * coloured by unread state, the date and the text, with NoUnderlineSpan laid over the whole
 * description.
 */
package com.sylatia.hwt.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.HaoConnect.results.SystemNotificationResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;
import com.sylatia.hwt.utils.NoUnderlineSpan;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessageViewHolder extends BaseViewHolder<SystemNotificationResult>{

    /**
     * These are looked up by field initializers, which run after the super constructor has
     * received the layout.
     */
    ImageView iv_icon = $(R.id.iv_icon);
    TextView tv_title = $(R.id.tv_title);
    TextView tv_date = $(R.id.tv_date);
    TextView tv_desc = $(R.id.tv_desc);

    public MessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_message_item);
    }

    @Override
    public void setData(SystemNotificationResult data) {
        super.setData(data);
        // A null item leaves every view as it was.
        if (data!=null){

            ImageLoader.getInstance().displayImage(StringUtils.toString(data.find("icon")),iv_icon);

            int unread = StringUtils.toInt(data.findUnread());

            // Only an unread value of exactly 1 gets a black title; 0, a missing value or any
            // other value uses text_light.
            if (unread == 1){
                tv_title.setTextColor(Color.BLACK);
            }else{
                tv_title.setTextColor(getContext().getResources().getColor(R.color.text_light));
            }

            tv_title.setText(StringUtils.toString(data.findTitle()));
            tv_date.setText(StringUtils.toString(data.findCreateTime()));
            tv_desc.setText(StringUtils.toString(data.findContent()));

            NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();

            // getText returns a Spannable only for spannable buffer types; for plain text the span
            // step is skipped, and otherwise the span covers the text from 0 to its full length.
            if (tv_desc.getText() instanceof Spannable) {
                Spannable s = (Spannable) tv_desc.getText();
                s.setSpan(mNoUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

    }
}
