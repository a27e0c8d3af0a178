/*
 * Inflates one row of the reservation form, with a left label, a right text and a right arrow, and
 * configures them from XML attributes in the constructor. Afterwards the right text can be read
 * and written.
 */
package com.dravirix.ihome.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;

/**
 * 描述：预约，立即预定中的每一栏
 */
public class ItemImemediateReserveView extends LinearLayout {

    TextView leftText;
    TextView rightText;
    ImageView rightArrow;

    public ItemImemediateReserveView(Context context) {
        this(context, null);
    }

    public ItemImemediateReserveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemImemediateReserveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_imemediate_reserve, this, true);
        leftText = view.findViewById(R.id.tv_left);
        rightText = view.findViewById(R.id.tv_right);
        rightArrow = view.findViewById(R.id.iv_right_arrow);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemImemediateReserveView);
        String leftString = typedArray.getString(0);
        String rightString = typedArray.getString(1);
        // The arrow is shown by default and is hidden only when index 3 is explicitly false. The
        // right text color defaults to #999999.
        boolean showRight = typedArray.getBoolean(3, true);
        int rightTextCollor = typedArray.getColor(2, Color.parseColor("#999999"));
        typedArray.recycle();
        //set value
        leftText.setText(leftString);
        rightText.setText(rightString);
        rightText.setTextColor(rightTextCollor);
        rightArrow.setVisibility(showRight?VISIBLE:GONE);
    }

    /**
     * Takes a CharSequence, so styled text can be set; getRightText returns only its characters,
     * through toString.
     */
    public void setRightText(CharSequence text){
        rightText.setText(text);
    }

    /**
     * Returns an empty string, not null, when no text was set, because a TextView keeps empty text
     * in place of null.
     */
    public String getRightText(){
        return rightText.getText().toString();
    }


}
