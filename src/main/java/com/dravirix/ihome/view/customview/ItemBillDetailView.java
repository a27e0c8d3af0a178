/*
 * Inflates a two-column bill detail row and sets its left label and right value from XML
 * attributes in the constructor. Callers can replace either text later.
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

/**
 * 描述：账单详情样式
 */
public class ItemBillDetailView extends LinearLayout {

    TextView leftText;
    TextView rightValue;


    public ItemBillDetailView(Context context) {
        this(context, null);
    }

    public ItemBillDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBillDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_bill_detail, this, true);
        leftText = view.findViewById(R.id.tv_left_text);
        rightValue = view.findViewById(R.id.tv_right_value);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemBillDetailView);
        // Attributes are read by raw styleable index: 0 and 2 give the two strings and 1 gives the
        // right value's color. A missing string yields null, which leaves that TextView empty.
        String left = typedArray.getString(0);
        String right = typedArray.getString(2);
        // Without a color attribute the value falls back to #333333. Despite its name, this
        // variable holds a color int, not a resource id.
        int resourceId = typedArray.getColor(1, Color.parseColor("#333333")); //默认深灰色
        typedArray.recycle();

        leftText.setText(left);
        rightValue.setText(right);
        rightValue.setTextColor(resourceId);
    }

    public void setLeftText(String text){
        leftText.setText(text);
    }

    public void setRightText(String text){
        rightValue.setText(text);
    }
}
