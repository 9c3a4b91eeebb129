/*
 * Builds a dialog in code as a vertical column: title, message, a content frame, a full-row OK
 * button and a right-aligned row with negative and positive buttons. Each setter returns this so
 * calls can be chained before show. Everything but the content frame and the button row starts
 * hidden. The OK, negative and positive buttons appear only once given a listener.
 */
package com.sylatia.haoxilib.ui.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;

/**
 * Material风格对话框：标题、内容(文字或自定义View)、整行的OK按钮和取消/确定按钮栏。
 * 按钮点击不会自动关闭对话框；按钮未设置或设置null监听时隐藏。
 */
public class MaterialDialog {

    private final Dialog mDialog;
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final FrameLayout mContentLayout;
    private final Button mOkButton;
    private final LinearLayout mButtonLayout;
    private final Button mNegativeButton;
    private final Button mPositiveButton;

    public MaterialDialog(Context context) {
        mDialog = new Dialog(context);
        // Has to be called before setContentView, because window features can't change after the
        // content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The 16 dp converts to pixels, so the padding scales with screen density.
        int padding = DisplayUtil.dip2px(context, 16);
        root.setPadding(padding, padding, padding, padding);
        // The title stays hidden until setTitle gets a non-empty string.
        mTitleView = add(root, new TextView(context), false);
        mTitleView.setTextSize(18);
        mMessageView = add(root, new TextView(context), false);
        mContentLayout = add(root, new FrameLayout(context), true);
        // The OK button stays hidden until setOkButton gets a listener.
        mOkButton = add(root, button(context, "确定"), false);
        // The row starts visible but its two buttons start hidden, so it takes no height until one
        // of them is set.
        mButtonLayout = add(root, new LinearLayout(context), true);
        mButtonLayout.setGravity(Gravity.END);
        mNegativeButton = add(mButtonLayout, button(context, "取消"), false);
        mPositiveButton = add(mButtonLayout, button(context, "确定"), false);
        mDialog.setContentView(root);
    }

    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        return button;
    }

    /**
     * Hands back the same view typed as passed, so a construction step can add and assign a field
     * at once.
     */
    private static <V extends View> V add(ViewGroup parent, V view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(view);
        return view;
    }

    private MaterialDialog setButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        // A null listener both clears the click handler and hides the button.
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(String message, int gravity) {
        mMessageView.setText(message);
        mMessageView.setGravity(gravity);
        // Shown even for empty text, unlike the title.
        mMessageView.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setContentView(View view) {
        // Any earlier custom view is removed, so the frame holds at most one.
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        return this;
    }

    public void setLayoutWithBg(boolean withBg) {
        mContentLayout.setBackgroundColor(withBg ? Color.WHITE : Color.TRANSPARENT);
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(mPositiveButton, text, listener);
    }

    public MaterialDialog setPositiveButton(View.OnClickListener listener) {
        // Keeps the button's current text, which is "确定" unless it was changed.
        return setButton(mPositiveButton, mPositiveButton.getText(), listener);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(mNegativeButton, text, listener);
    }

    public MaterialDialog setNegativeButton(View.OnClickListener listener) {
        return setButton(mNegativeButton, mNegativeButton.getText(), listener);
    }

    public MaterialDialog setOkButton(View.OnClickListener listener) {
        return setButton(mOkButton, mOkButton.getText(), listener);
    }

    public Button getPositiveButton() {
        return mPositiveButton;
    }

    public Button getOkButton() {
        return mOkButton;
    }

    public void setButtonLayoutVisible(boolean visible) {
        mButtonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWindowWidth(int width) {
        // The width is in pixels, and the height wraps the content.
        mDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
