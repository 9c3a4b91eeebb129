/*
 * Grid adapter for share targets that builds each cell in code as one centred TextView, with the
 * item's icon drawn above its title.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.hwt.bean.Icons;

import java.util.List;

/**
 * Share targets in the share grid, in list order: the icon above its title.
 */
public class ShareAdapter extends ArrayAdapter<Icons> {

    public ShareAdapter(Context context, List<Icons> datas) {
        // Resource id 0 means no row layout. getView below builds its views in code and never
        // inflates one.
        super(context, 0, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is a TextView built here earlier, so only its icon and text are reset. A
        // new cell gets 10 dp of vertical padding and half that between icon and text; at density
        // 3 that is 30 px and 15 px.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = DisplayUtil.dip2px(getContext(), 10);
            tv.setPadding(0, pad, 0, pad);
            tv.setCompoundDrawablePadding(pad / 2);
        }
        Icons icon = getItem(position);
        // The drawable goes in the top slot; 0 leaves the left, right and bottom slots empty.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icon.getRes(), 0, 0);
        tv.setText(icon.getTitle());
        return tv;
    }
}
