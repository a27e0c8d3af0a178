/*
 * Inflates a toolbar layout into this LinearLayout and fills its back button, middle title, right
 * text and right icon from XML attributes, which are read once in the constructor. After
 * construction, the public setters change the title, the right text, its visibility and the click
 * listeners directly on the inflated child views.
 */
package com.dravirix.ihome.view.customview;

import android.app.Activity;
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
 * 描述：自定义toolBar
 */
public class CustomToolBar extends LinearLayout {

    ImageView ivLeftBack;
    TextView middleTitle;
    TextView rightText;
    ImageView rightIcon;


    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_toorbar, this, true);

        // getAttribute
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        // Attributes are read by raw position in the CustomToolBar styleable array, not by named
        // constants, so each index must match the styleable's generated order. A missing string
        // attribute gives null.
        String middleText = typedArray.getString(2);
        String rightTitle = typedArray.getString(3);
        boolean showTvRight = typedArray.getBoolean(5, false);
        boolean showRightIcon = typedArray.getBoolean(1, false);
        int rightTextColor = typedArray.getColor(4, Color.BLACK);     //设置默认字体颜色是黑色
        int rightIconSource = typedArray.getResourceId(0, R.drawable.ic_setting); //设置默认资源文件是setting图标
        typedArray.recycle();       //释放资源

        //initialze
        ivLeftBack = view.findViewById(R.id.iv_left_back);
        middleTitle = view.findViewById(R.id.tv_middle_title);
        rightText = view.findViewById(R.id.tv_right);
        rightIcon = view.findViewById(R.id.iv_right);

        //set value
        middleTitle.setText(middleText);
        // The right text and right icon stay hidden unless their boolean attributes are true.
        // Their text, color and icon are still applied while hidden, so a later visibility change
        // shows them already set.
        rightText.setVisibility(showTvRight ? VISIBLE : GONE);
        rightText.setText(rightTitle);
        rightText.setTextColor(rightTextColor);
        rightIcon.setVisibility(showRightIcon ? VISIBLE : GONE);
        rightIcon.setImageResource(rightIconSource);

        //返回键，如果直接嵌套在Activity布局中，有默认点击事件
        ivLeftBack.setOnClickListener(v -> ((Activity) context).finish());
    }

    //设置左侧return点击事件
    public void setLefeOnClickListener(View.OnClickListener listener){
        // Replaces the default listener, which casts the constructor's context to Activity on
        // click and finishes it. A toolbar whose context is not an Activity needs this call before
        // its back button is clicked.
        ivLeftBack.setOnClickListener(listener);
    }

    //设置中部标题
    public void setMiddleText(String text){
        middleTitle.setText(text);
    }

    //设置头部右侧text点击事件
    public void setRightOnClickListener(View.OnClickListener listener){
        rightText.setOnClickListener(listener);
    }

    //设置头部右侧textview的文本
    public void setRightText(String text){
        rightText.setText(text);
    }

    //设置头部右侧textview可见
    public void setRightTvVisiable(boolean visiable){
        rightText.setVisibility(visiable?VISIBLE:GONE);
    }

}
