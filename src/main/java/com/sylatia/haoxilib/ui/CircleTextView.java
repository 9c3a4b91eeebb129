/*
 * A text button drawn over a filled circle. onDraw paints the circle before the text so the text
 * stays on top. setPressed starts a looping animator that changes mScale, and each frame redraws
 * with the circle's radius scaled by it.
 */
package com.sylatia.haoxilib.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.sylatia.hwt.R;

/**
 * 圆形按钮：文字画在实心圆上，pressed时圆形呼吸动画
 */
public class CircleTextView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mScale = 1f;
    private ValueAnimator mAnimator;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The default fill is the app color until setColor replaces it.
        mPaint.setColor(getResources().getColor(R.color.app_color));
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The old animator is cancelled first, so at most one runs and releasing always leaves the
        // circle at full size.
        cancelAnimator();
        mScale = 1f;
        invalidate();
        if (pressed) {
            // It shrinks from full size to 90% over 800 ms and grows back, repeating until it is
            // cancelled.
            mAnimator = ValueAnimator.ofFloat(1f, 0.9f);
            mAnimator.setDuration(800);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        }
    }

    /**
     * 页面销毁时停止动画
     */
    public void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, e.g. 100x60 px gives 30, and at scale 0.9 it gives
        // 27.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * mScale, mPaint);
        super.onDraw(canvas);
    }
}
