/*
 * Inflates an order information row and sets its left label, right text and right text color from
 * XML attributes. Afterwards callers can change only the right text.
 */
package com.dravirix.ihome.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class ItemOrderInfoView extends LinearLayout {

    TextView leftText;
    TextView rightText;
    /**
     * This instance field is initialized before the constructor body reads attributes, so it is
     * ready as the fallback color for index 2 of the styleable.
     */
    int defaultColor = Color.parseColor("#1a1a1a");

    public ItemOrderInfoView(Context context) {
        this(context, null);
    }

    public ItemOrderInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ItemOrderInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_item_order_info, this, true);
        leftText = view.findViewById(R.id.tv_left);
        rightText = view.findViewById(R.id.tv_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemOrderInfoView);
        // Indices 0 and 1 are the left and right strings. A null from a missing attribute leaves
        // that TextView empty.
        String left = typedArray.getString(0);
        String right = typedArray.getString(1);
        int color = typedArray.getColor(2, defaultColor);
        typedArray.recycle();

        //set Values
        leftText.setText(left);
        rightText.setText(right);
        rightText.setTextColor(color);
    }
    /**
     * Changes only the text; the color chosen at construction stays.
     */
    public void setRightText(String text){
        rightText.setText(text);
    }
}
