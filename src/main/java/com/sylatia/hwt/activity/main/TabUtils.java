/*
 * Builds a row of equal-width bottom tabs inside a given LinearLayout and highlights one of them.
 * initTabs inflates one tab per icon with its title and reports taps by position to a listener.
 * setTabView reads the tabs back from the layout's children, marks one position selected and
 * colors every title. setTabView has an effect only after initTabs has filled the layout.
 */
package com.sylatia.hwt.activity.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.hwt.R;

public class TabUtils {
    private Context context;
    private LinearLayout ll_tabs;
    public TabUtils(Context context,LinearLayout ll_tabs){
        this.context = context;
        this.ll_tabs = ll_tabs;
    }

    public void initTabs(int[] drawables,int[] titles,final OnTabItemClickListener onTabItemClickListener){
        // Existing children are removed first, so calling initTabs again replaces the tabs instead
        // of appending to them.
        ll_tabs.removeAllViews();

        if (drawables != null && drawables.length > 0) {
            // titles must be at least as long as drawables, because entry i pairs icon i with
            // title i.
            for (int i = 0; i < drawables.length; i++) {
                View tabView = LayoutInflater.from(context).inflate(R.layout.tab_indicator, null);
                // Zero width with weight 1 gives each tab an equal share of the row. Inflating
                // with a null parent drops the layout's own params, so they are set here.
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                Drawable drawable = context.getResources().getDrawable(drawables[i]);

                TextView tv_title = (TextView)tabView.findViewById(R.id.tab_title);

                tv_title.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null, null);
                tv_title.setText(titles[i]);

                ll_tabs.addView(tabView);
                // The index is copied into a final local so each listener reports its own
                // position. When the listener is null, taps are ignored.
                final int index = i;
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onTabItemClickListener != null) {
                            onTabItemClickListener.onTabItemClick(index);
                        }

                    }
                });
            }
        }

    }

    /**
     * Example: with four tabs and checkedIndex 1, tab 1 is selected with app_color and the others
     * get tab_normal. An index outside 0 to 3 leaves every tab unselected. Each tab view must
     * contain R.id.tab_title.
     */
    public void setTabView(final int checkedIndex) {
        int tabsSize = ll_tabs.getChildCount();
        if (tabsSize > 0) {
            for (int i = 0; i < tabsSize; i++) {
                View v = ll_tabs.getChildAt(i);
                TextView textView = (TextView) v.findViewById(R.id.tab_title);
                if (i == checkedIndex) {
                    v.setSelected(true);
                    textView.setTextColor(context.getResources().getColor(R.color.app_color));
                } else {
                    v.setSelected(false);
                    textView.setTextColor(context.getResources().getColor(R.color.tab_normal));
                }
            }
        }
    }



    public interface OnTabItemClickListener {
        public void onTabItemClick(int position);
    }
}
