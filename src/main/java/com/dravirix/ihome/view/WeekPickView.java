/*
 * Lets the user switch each weekday on or off and reports the chosen days as a short label.
 * selected holds one flag per day, index 0 for Sunday through 6 for Saturday, all true at
 * construction. Each day's click listener restyles its TextView from the old flag and then flips
 * it, and getSelectDayInfo() reads the same array to build the label.
 */
package com.dravirix.ihome.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class WeekPickView extends LinearLayout {
    private boolean[] selected;

    private Context context;

    TextView sundayView, mondayView, tuesdayView, wednesdayView, thursdayView, fridayView, saturdayView;

    public WeekPickView(Context context) {
        this(context, null);
    }

    public WeekPickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekPickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_date_pickview, this, true);
        initViews();
    }

    private void initViews() {
        // Index order matches the weeks labels in getSelectDayInfo(), Sunday first; every day
        // starts selected.
        selected = new boolean[]{true, true, true, true, true, true, true};
        sundayView = (TextView) findViewById(R.id.tv_sunday);
        mondayView = (TextView) findViewById(R.id.tv_monday);
        tuesdayView = (TextView) findViewById(R.id.tv_tuesday);
        wednesdayView = (TextView) findViewById(R.id.tv_wednesday);
        thursdayView = (TextView) findViewById(R.id.tv_thursday);
        fridayView = (TextView) findViewById(R.id.tv_friday);
        saturdayView = (TextView) findViewById(R.id.tv_saturday);
        // Has to follow the lookups above, because it sets listeners on the TextView fields they
        // fill.
        bindClickListeners();
    }

    /**
     * The seven listeners differ only in the view and the array index they use, so a change to one
     * day's behaviour has to be repeated in each block.
     */
    private void bindClickListeners() {
        sundayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both style calls read the flag before it flips: a selected day gets accent text
                // on bg_default, an unselected one white text on bg_coloraccent.
                sundayView.setTextColor(selected[0] ? ContextCompat.getColor(context, R.color.colorAccent) : ContextCompat.getColor(context, R.color.white));
                sundayView.setBackground(selected[0] ? ContextCompat.getDrawable(context, R.drawable.bg_default) : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                selected[0] = !selected[0];
            }
        });
        mondayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mondayView.setTextColor(selected[1] ? ContextCompat.getColor(context, R.color.colorAccent) : ContextCompat.getColor(context, R.color.white));
                mondayView.setBackground(selected[1] ? ContextCompat.getDrawable(context, R.drawable.bg_default) : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                selected[1] = !selected[1];
            }
        });
        tuesdayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tuesdayView.setTextColor(selected[2] ? ContextCompat.getColor(context, R.color.colorAccent) : ContextCompat.getColor(context, R.color.white));
                tuesdayView.setBackground(selected[2] ? ContextCompat.getDrawable(context, R.drawable.bg_default) : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                selected[2] = !selected[2];
            }
        });
        wednesdayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wednesdayView.setTextColor(selected[3] ? ContextCompat.getColor(context, R.color.colorAccent) : ContextCompat.getColor(context, R.color.white));
                wednesdayView.setBackground(selected[3] ? ContextCompat.getDrawable(context, R.drawable.bg_default) : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                selected[3] = !selected[3];
            }
        });
        thursdayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                thursdayView.setTextColor(selected[4] ? ContextCompat.getColor(context, R.color.colorAccent) : ContextCompat.getColor(context, R.color.white));
                thursdayView.setBackground(selected[4] ? ContextCompat.getDrawable(context, R.drawable.bg_default) : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                selected[4] = !selected[4];
            }
        });
        fridayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fridayView.setTextColor(selected[5] ? ContextCompat.getColor(context, R.color.colorAccent) : ContextCompat.getColor(context, R.color.white));
                fridayView.setBackground(selected[5] ? ContextCompat.getDrawable(context, R.drawable.bg_default) : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                selected[5] = !selected[5];
            }
        });
        saturdayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saturdayView.setTextColor(selected[6] ? ContextCompat.getColor(context, R.color.colorAccent) : ContextCompat.getColor(context, R.color.white));
                saturdayView.setBackground(selected[6] ? ContextCompat.getDrawable(context, R.drawable.bg_default) : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                selected[6] = !selected[6];
            }
        });
    }

    /**
     * Returns false at the first cleared flag; true only when all seven flags are set.
     */
    private boolean isAllSelected() {
        for (boolean state : selected) {
            if (!state) {
                return false;
            }
        }
        return true;
    }

    /**
     * When every day is set, the label is a single whole-week text in parentheses. Otherwise it
     * lists the labels of the set days in Sunday-first order, separated by commas, e.g. Monday and
     * Wednesday alone give (一,三).
     */
    public String getSelectDayInfo() {
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        if (isAllSelected()) {
            builder.append("一周)");
            return builder.toString();
        } else {
            int i = 0;
            while (i < selected.length) {
                if (selected[i]) {
                    builder.append(weeks[i]).append(",");
                }
                i++;
            }
            // The loop leaves a comma after the last label; it is removed before the closing
            // parenthesis is added.
            return builder.deleteCharAt(builder.length() - 1).append(")").toString();
        }
    }
}
