// Stand-in for Android-PickerView 4 (com.contrarywind:Android-PickerView), which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * A picker of one to three linked wheels at the bottom of the activity, over a dimmed screen,
 * with cancel and confirm. The second wheel lists the options under the first wheel's choice, the
 * third those under the second's. Confirm hands the chosen indexes to the listener.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final WheelView[] wheels = new WheelView[3];
    private final FrameLayout root;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        root = new FrameLayout(options.context);
        root.setBackgroundColor(options.outSideColor);
        root.setClickable(true);
        root.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColorWheel);
        panel.setClickable(true);
        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = text("取消", options.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(options.textContentTitle, options.textColorTitle);
        TextView submit = text("确定", options.textColorConfirm);
        submit.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                        items2 == null ? 0 : wheels[1].getCurrentItem(),
                        items3 == null ? 0 : wheels[2].getCurrentItem(), v);
            }
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        panel.addView(titleBar);
        LinearLayout wheelRow = new LinearLayout(options.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(options.context);
            wheels[i].setCyclic(false);
            wheels[i].setTextSize(options.textSizeContent);
            wheels[i].setDividerColor(options.dividerColor);
            wheels[i].setTextColorCenter(options.textColorCenter);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnItemSelectedListener(index -> linkSecond(0));
        wheels[1].setOnItemSelectedListener(index -> linkThird(0));
        panel.addView(wheelRow);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView text(String s, int color) {
        TextView view = new TextView(options.context);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(s);
        view.setTextColor(color);
        return view;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(items1));
        wheels[0].setCurrentItem(clamp(options.option1, items1.size()));
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        linkSecond(options.option2);
        linkThird(options.option3);
    }

    private static int clamp(int index, int size) {
        return index >= 0 && index < size ? index : 0;
    }

    private void linkSecond(int selected) {
        int first = wheels[0].getCurrentItem();
        if (items2 != null && first < items2.size()) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(items2.get(first)));
            wheels[1].setCurrentItem(clamp(selected, items2.get(first).size()));
            linkThird(0);
        }
    }

    private void linkThird(int selected) {
        int first = wheels[0].getCurrentItem();
        int second = wheels[1].getCurrentItem();
        if (items3 != null && first < items3.size() && second < items3.get(first).size()) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(items3.get(first).get(second)));
            wheels[2].setCurrentItem(clamp(selected, items3.get(first).get(second).size()));
        }
    }

    /**
     * Nothing is shown when the context is not an Activity. The panel is added to the content view
     * with none of the library's slide-in animation.
     */
    public void show() {
        if (!isShowing() && options.context instanceof Activity) {
            ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
