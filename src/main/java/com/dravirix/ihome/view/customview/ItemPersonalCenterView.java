/*
 * Inflates a menu row of the personal center, with an icon, a title, a right value and a dot
 * marker, and fills them from XML attributes. Callers can then change the value text and toggle
 * the visibility of the value and the dot.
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
 * 描述：个人中心的选项栏
 */
public class ItemPersonalCenterView extends LinearLayout {

    TextView menuValue;
    ImageView menuIcon;
    TextView menuTitle;
    ImageView dot;

    public ItemPersonalCenterView(Context context) {
        this(context, null);
    }

    public ItemPersonalCenterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPersonalCenterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_personal_center, this, true);
        menuIcon = view.findViewById(R.id.iv_menu_account);
        menuTitle = view.findViewById(R.id.tv_menu_title);
        menuValue = view.findViewById(R.id.tv_menu_value);
        dot = view.findViewById(R.id.dot);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemPersonalCenterView);
        // These are raw styleable positions: 2 is the icon, 1 the title, 3 the value, 4 the
        // value's visibility and 0 the dot's visibility. Both booleans default to false, so the
        // value and the dot start hidden. A missing icon passes -1 to setImageResource.
        int iconSource = typedArray.getResourceId(2, -1);
        String menuTitleStr = typedArray.getString(1);
        String menuValueStr = typedArray.getString(3);
        boolean showTv = typedArray.getBoolean(4, false);
        boolean showDot = typedArray.getBoolean(0, false);
        typedArray.recycle();
        //set value
        menuIcon.setImageResource(iconSource);
        menuTitle.setText(menuTitleStr);
        menuValue.setVisibility(showTv ? VISIBLE : GONE);
        menuValue.setText(menuValueStr);
        dot.setVisibility(showDot?VISIBLE:GONE);

    }

    /**
     * Setting text does not show the value. When the visibility attribute was false,
     * setRightTextVisiable(true) is also needed.
     */
    public void setRightText(String text) {
        menuValue.setText(text);
    }

    public void setRightTextVisiable(boolean visiable) {
        menuValue.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * Toggles only the dot; the icon, title and value are left as they are.
     */
    public void setDotVisiable(boolean visiable){
        dot.setVisibility(visiable?VISIBLE:GONE);
    }
}
