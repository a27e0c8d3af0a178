/*
 * Inflates a bubble for the personal page, made of an icon, a label and a count badge, and
 * configures them from XML attributes. The badge is then updated through setMsgCount.
 */
package com.dravirix.ihome.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;

/**
 * 描述：我的界面的bubble
 */
public class ItemPersonalBubbleView extends LinearLayout {

    TextView couponNum;
    TextView text;
    ImageView couponIcon;

    public ItemPersonalBubbleView(Context context) {
        this(context, null);
    }

    public ItemPersonalBubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPersonalBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_buble, this, true);
        couponNum = view.findViewById(R.id.tv_mine_coupon_num);
        text = view.findViewById(R.id.tv_text);
        couponIcon = view.findViewById(R.id.iv_coupon);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemPersonalBubbleView);
        // With no icon attribute, the resource id falls back to -1, which is passed straight to
        // setImageResource. The badge starts hidden unless index 1 is true.
        int couponIconSource = typedArray.getResourceId(0, -1);
        String textStr = typedArray.getString(2);
        boolean showNum = typedArray.getBoolean(1,false);
        typedArray.recycle();

        //set value
        text.setText(textStr);
        couponIcon.setImageResource(couponIconSource);
        couponNum.setVisibility(showNum?VISIBLE:GONE);

    }

    /**
     * Zero hides the badge. Any other count shows it, printing 1 to 99 as is and capping larger
     * values, so 5 shows "5" and 150 shows "99+". A negative count such as -3 is below 100 and is
     * printed as "-3".
     */
    public void setMsgCount(int count) {

        if (count == 0) {
            couponNum.setVisibility(GONE);
        } else {
            couponNum.setVisibility(VISIBLE);
            if (count < 100) {
                couponNum.setText(count + "");
            } else {
                couponNum.setText("99+");
            }
        }

        invalidate();
    }
}
