/*
 * UnderlineSpan subclass that turns underlining off for the text it covers.
 */
package com.sylatia.hwt.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
