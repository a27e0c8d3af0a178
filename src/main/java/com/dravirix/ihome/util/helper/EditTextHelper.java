/*
 * Sets an EditText's filters for taxpayer id entry, replacing any filters it had.
 */
package com.dravirix.ihome.util.helper;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextHelper {

    /**
     * For a taxpayer id: capitals, at most 20 characters.
     */
    public static void applyFilters(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
    }
}
