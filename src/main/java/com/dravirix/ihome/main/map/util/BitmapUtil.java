/*
 * Measures the TextView with no size limit, lays it out at its measured size and draws it onto a
 * bitmap of that size.
 */
package com.dravirix.ihome.main.map.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

/**
 * Renders a view that is not on screen, such as a map marker's label, into a bitmap.
 */
public class BitmapUtil {

  public static Bitmap viewToBitmap(TextView view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    // Math.max keeps each side at least one pixel, because createBitmap rejects a zero width or
    // height.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1),
        Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }
}
