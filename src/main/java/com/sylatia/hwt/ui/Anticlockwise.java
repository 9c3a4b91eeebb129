/*
 * Countdown built on Chronometer. initTime puts the base in the future. On each tick the seconds
 * left are worked out again from that base and shown in elapsed-time format.
 */
package com.sylatia.hwt.ui;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 倒计时控件：initTime(秒)后start()，每秒显示剩余时间，到0时回调OnTimeCompleteListener
 */
public class Anticlockwise extends Chronometer {

    private OnTimeCompleteListener mListener;

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long left = updateTimeText();
                // This runs on every tick that finds no time left, not just the first, for as long
                // as the chronometer keeps ticking.
                if (left <= 0 && mListener != null) {
                    mListener.onTimeComplete();
                }
            }
        });
    }

    public void initTime(long seconds) {
        // The seconds become an elapsedRealtime target and are shown at once. For example, 90 puts
        // the base 90000 ms ahead and displays 01:30.
        setBase(SystemClock.elapsedRealtime() + seconds * 1000);
        updateTimeText();
    }

    private long updateTimeText() {
        // Adding 999 before dividing rounds up, so 1500 ms left shows as 2 seconds and 0 appears
        // only once the base is reached. max clamps overdue values to 0.
        long left = Math.max(0, (getBase() - SystemClock.elapsedRealtime() + 999) / 1000);
        setText(DateUtils.formatElapsedTime(left));
        return left;
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
