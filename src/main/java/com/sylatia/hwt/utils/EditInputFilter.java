/*
 * Limits amount input in an EditText: every edit is checked as the whole text it would produce.
 * For example, with 6 integers and 2 decimals, "12.3" plus "45" gives "12.345", which is refused.
 */
package com.sylatia.hwt.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：最多maxIntegers位整数、maxDecimals位小数
 */
public class EditInputFilter implements InputFilter {

    private String mPattern;

    public EditInputFilter(int maxIntegers, int maxDecimals) {
        mPattern = "\\d{0," + maxIntegers + "}(\\.\\d{0," + maxDecimals + "})?";
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null accepts the change and "" drops it; the empty text and a lone "." both
        // match the pattern.
        return result.matches(mPattern) ? null : "";
    }
}
