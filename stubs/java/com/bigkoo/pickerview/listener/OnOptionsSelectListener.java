// Stand-in for Android-PickerView 4 (com.contrarywind:Android-PickerView), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** The options chosen when the picker is confirmed: one index per wheel (0 for an unused wheel). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
