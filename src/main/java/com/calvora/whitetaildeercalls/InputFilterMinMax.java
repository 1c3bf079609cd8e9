package com.calvora.whitetaildeercalls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the text it leaves is blank or a whole number from min to max.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if(result.isEmpty()) {
            return null;
        }
        if(result.matches("[0-9]+")) {
            try {
                int value = Integer.parseInt(result);
                if(value >= min && value <= max) {
                    return null;
                }
            } catch (NumberFormatException e) {
                // Too many digits for an int, so out of range.
            }
        }
        // Refuses the edit: the field keeps its text.
        return "";
    }
}
