/*
 * Input filter that rebuilds the text an edit would produce and keeps the edit only if the result
 * is digits with at most two decimals, not above maxAmount.
 */
package com.dravirix.ihome.util.helper;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only an amount with at most two decimals and not above the maximum.
 */
public class AmountInputFilter implements InputFilter {

    private final double maxAmount;

    public AmountInputFilter(Context context, double maxAmount) {
        this.maxAmount = maxAmount;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // An empty result is accepted so the field can be cleared.
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d+(\\.\\d{0,2})?") || Double.parseDouble(result) > maxAmount) {
            // Returning the replaced span keeps the old text, e.g. a third decimal typed into
            // "1.23" is dropped, while "1." passes.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
