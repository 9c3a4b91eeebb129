/*
 * Inflates a layout once and caches its child views, so an adapter can reuse rows in the
 * convertView style. get returns the holder stored as the tag of a recycled row, or builds a new
 * one. The setters find views through a per-holder cache and return this, so calls can be chained.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewHolder {
    /**
     * Maps each view id to the view found under mConvertView; getView fills it on first use.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    private ImageLoader imageLoader;
    public static final String TYPE_TEXTVIEW = "1";
    public static final String TYPE_BUTTON = "2";

    public View getmConvertView() {
        return mConvertView;
    }

    private int mPosition;

    public ViewHolder(Context context, int layoutId) {
        mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, null);
        // Storing the holder as the row's tag is what lets get recover it when the row comes back
        // as convertView.
        mConvertView.setTag(this);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView,
                                 int layoutId, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(context, layoutId);
        } else {
            // A non-null convertView must be a row this class inflated; its tag is cast back to
            // the holder, and layoutId is ignored.
            holder = (ViewHolder) convertView.getTag();

        }
        holder.mPosition = position;
        return holder;
    }

    /**
     * 通过控件的id来获取一个控件
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A cache miss searches the row once and stores the result; the cast on return relies
            // on the caller's target type.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 为TextView或Button设置字符串
     */
    public ViewHolder setTextViewText(int viewId, String text, String type) {
        // A type other than TYPE_TEXTVIEW or TYPE_BUTTON sets nothing but still returns this.
        if (type.equals(TYPE_TEXTVIEW)) {
            TextView v = getView(viewId);
            v.setText(text);
        } else if (type.equals(TYPE_BUTTON)) {
            Button v = getView(viewId);
            v.setText(text);
        }
        return this;
    }

    public ViewHolder setTextViewText(int viewId, String text, String type, boolean goneWhenEmpty) {
        View gv = getView(viewId);
        // Empty text changes only visibility and leaves whatever text the view already had.
        if (TextUtils.isEmpty(text)) {
            if (goneWhenEmpty) {
                gv.setVisibility(View.GONE);
            } else {
                gv.setVisibility(View.VISIBLE);
            }
        } else {
            gv.setVisibility(View.VISIBLE);
            if (type.equals(TYPE_TEXTVIEW)) {
                TextView v = (TextView) gv;
                v.setText(text);
            } else if (type.equals(TYPE_BUTTON)) {
                Button v = (Button) gv;
                v.setText(text);
            }
        }
        return this;
    }

    public ViewHolder displayImage(int viewId, String uri) {
        ImageView v = getView(viewId);
        // An empty uri leaves the view's current image in place.
        if (!TextUtils.isEmpty(uri)) {
            imageLoader.displayImage(uri, v);
        }
        return this;
    }

    public ViewHolder displayImage(int viewId, int drawRes) {
        ImageView v = getView(viewId);
        v.setImageResource(drawRes);
        return this;
    }

    public ViewHolder setView(int viewId, int visibility,
                              View.OnClickListener listener) {
        View v = getView(viewId);
        v.setVisibility(visibility);
        // A null listener keeps any listener already set on the view.
        if (listener != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setView(int viewId, View.OnClickListener listener) {
        View v = getView(viewId);
        if (listener != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }
}
