/*
 * Lets the user pick a bill filter, either a single year and month or a start-to-end day range,
 * and returns it to the calling screen as intent extras. onCreate first builds defaults from
 * today's date. loadFilterFromIntent then overrides them with any filter passed in, using the same
 * extra keys that onFinishClicked writes back. isDayFilter chooses which panel is shown and which
 * result is built, and isStartSelected decides whether the three day wheels edit the start fields
 * or the end fields. Each wheel listener copies its centred item into those fields and refreshes
 * the matching label, and the day range is checked before it is returned.
 */
package com.dravirix.ihome.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 账单筛选页面
 */

public class BillFilterActivity extends BaseActivity {
    private static final String TAG = BillFilterActivity.class.getSimpleName();
    /**
     * Days per month indexed by month minus one, so index 0 is January; February holds 28 and the
     * leap day is added by daysInMonth or by the day-wheel setup code.
     */
    public static int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.btn_bill_switch_filter_month)
    Button mBtnSwitchFilterMonth;
    @BindView(R.id.btn_bill_switch_filter_day)
    Button mBtnSwitchFilterDay;
    @BindView(R.id.tv_bill_month_filter)
    TextView mTvMonthFilter;
    @BindView(R.id.wv_bill_month_filter_month)
    WheelView mWvMonthFilterMonthPicker;
    @BindView(R.id.wv_bill_month_filter_year)
    WheelView mWvMonthFilterYearPicker;
    @BindView(R.id.wv_bill_day_filter_year)
    WheelView mWvDayFilterYearPicker;
    @BindView(R.id.wv_bill_day_filter_month)
    WheelView mWvDayFilterMonthPicker;
    @BindView(R.id.wv_bill_day_filter_day)
    WheelView mWvDayFilterDayPicker;
    @BindView(R.id.tv_bill_day_filter_start)
    TextView mTvDayFilterStart;
    @BindView(R.id.tv_bill_day_filter_end)
    TextView mTvDayFilterEnd;
    @BindView(R.id.underline_bill_day_filter_start)
    View mUnderlineStart;
    @BindView(R.id.underline_bill_day_filter_end)
    View mUnderlineEnd;
    @BindView(R.id.ll_bill_filter_month)
    LinearLayout mLlMonthFilter;
    @BindView(R.id.ll_bill_filter_day)
    LinearLayout mLlDayFilter;
    // 月筛选选中的年月
    private int selectedYear;
    /**
     * The month is 1-based, matching the month wheel's item text and the label.
     */
    private int selectedMonth;
    // 筛选模式，true--日筛选，false--月筛选
    private boolean isDayFilter = false;
    // 日期标志，true--选择开始日期，false--选择结束日期
    private boolean isStartSelected = true;
    // 开始日期和结束日期
    private int startYear;
    /**
     * Months in these fields are 1-based, as shown in the labels and wheel items, unlike
     * Calendar.MONTH, which starts at 0.
     */
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    // 今天的日期
    private int todayYear;
    /**
     * Filled by initDefaultDates; todayYear also sets the last entry of the day-filter year wheel.
     */
    private int todayMonth;
    private int todayDay;

    /**
     * Built in initDateFormat and used only by validateDateRange to parse the composed
     * year-month-day strings.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Card flip animator sets inflated in loadAnimators once the screen views are set up.
     */
    private AnimatorSet flipOutAnimator;
    private AnimatorSet flipInAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_filter;
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initScreenViews();
        loadAnimators();
    }

    /**
     * 初始化视图
     */
    private void initScreenViews() {
        initToolbar();
        // isDayFilter is still false here, so the month panel shows and the day panel is hidden.
        updateFilterVisibility();
        initMonthPickers();
        initDefaultDates();
        initDateFormat();
        // initMonthPickers and initDefaultDates set today's values first, so loadFilterFromIntent,
        // run last, can overwrite them and can fall back to them when an extra is missing.
        loadFilterFromIntent();
    }

    /**
     * 从进入该页面的intent中获取筛选条件，确定显示的筛选模式并更新对应的控件
     */
    private void loadFilterFromIntent() {
        Intent intent = getIntent();
        // Type 1 is a month filter and 2 a day range; the default 0, or any other value, matches
        // no case and keeps today's defaults.
        int filterType = intent.getIntExtra("filter_type", 0);
        switch (filterType) {
            case 1:
                // 进入前的月筛选条件
                selectedYear = intent.getIntExtra("year", selectedYear);
                selectedMonth = intent.getIntExtra("month", selectedMonth);
                // Centring is done by item text rather than index, since the year list starts at
                // 1970 and the month list may stop at the current month.
                mWvMonthFilterYearPicker.setCenterItem(String.valueOf(selectedYear));
                mWvMonthFilterMonthPicker.setCenterItem(String.valueOf(selectedMonth));
                updateMonthLabel();
                break;
            case 2:
                // 进入前的日筛选条件
                // 触发一次切换点击事件，切换到日筛选模式
                mBtnSwitchFilterMonth.performClick();
                // 读取开始和结束日期
                startYear = intent.getIntExtra("start_year", 1970);
                startMonth = intent.getIntExtra("start_month", 1);
                startDay = intent.getIntExtra("start_day", 1);
                endYear = intent.getIntExtra("end_year", 1970);
                endMonth = intent.getIntExtra("end_month", 1);
                endDay = intent.getIntExtra("end_day", 1);
                // 将日筛选的三个选择器定位到开始日期
                mWvDayFilterYearPicker.setCenterItem(String.valueOf(startYear));
                mWvDayFilterMonthPicker.setCenterItem(String.valueOf(startMonth));
                mWvDayFilterDayPicker.setCenterItem(String.valueOf(startDay));
                // 更新开始和结束时间的显示
                updateDateLabel(true);
                updateDateLabel(false);
                break;
        }
    }

    /**
     * 初始化时间格式化工具
     */
    private void initDateFormat() {
        // validateDateRange parses its year-month-day strings with this format, and a string the
        // pattern rejects makes that check fail.
        dateFormat = new SimpleDateFormat(getString(R.string.timeformat5), Locale.CHINA);
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // 判空，防止ActionBar未成功初始化导致NullPointerException
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // 设置ActionBar是否显示Logo/返回按钮
            bar.setDisplayHomeAsUpEnabled(true);
            // 设置ActionBar是否显示Title文字
            bar.setDisplayShowTitleEnabled(false);
        }
        // 设置返回按钮点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this way sets no result, so the caller receives the default cancelled
                // result.
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.bill_select_time));
    }

    /**
     * 根据筛选模式设置不同筛选条件对应的视图的显示状态
     */
    private void updateFilterVisibility() {
        mLlMonthFilter.setVisibility(isDayFilter ? View.GONE : View.VISIBLE);
        mLlDayFilter.setVisibility(isDayFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化月筛选的选择器
     */
    private void initMonthPickers() {
        //获取当前的日期
        Calendar today = Calendar.getInstance();
        int tempYear = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based month items.
        int tempMonth = today.get(Calendar.MONTH) + 1;
        selectedYear = tempYear;
        selectedMonth = tempMonth;
        updateMonthLabel();

        // Years run from 1970 up to the current year, so a year's index is the year minus 1970,
        // which is used just below.
        for (int i = 1970; i <= tempYear; i++) {
            mWvMonthFilterYearPicker.addItem(String.valueOf(i));
        }
        // The year wheel starts on the current year, so at first only the months up to the current
        // one are offered.
        for (int i = 1; i <= tempMonth; i++) {
            mWvMonthFilterMonthPicker.addItem(String.valueOf(i));
        }
        // Index-based centring: year minus 1970 and month minus 1 point at the current year and
        // month.
        mWvMonthFilterYearPicker.setCenterItem(tempYear - 1970);
        mWvMonthFilterMonthPicker.setCenterItem(tempMonth - 1);

        mWvMonthFilterYearPicker.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                // This local shadows the field and keeps the month that was centred before the
                // list is rebuilt.
                int selectedMonth = Integer.valueOf((String) mWvMonthFilterMonthPicker.getCenterItem());
                mWvMonthFilterMonthPicker.clearItems();
                // The current year offers months 1 to tempMonth; any earlier year offers all 12.
                int defMonth12 = mWvMonthFilterYearPicker.getCenterItem().equals(String.valueOf(tempYear)) ? tempMonth : 12;
                for (int i = 1; i <= defMonth12; i++) {
                    mWvMonthFilterMonthPicker.addItem(String.valueOf(i));
                }
                mWvMonthFilterMonthPicker.refresh();
                if (mWvMonthFilterYearPicker.getCenterItem().equals(String.valueOf(tempYear))) {
                    // Example: with tempMonth 5, moving to the current year while month 9 is
                    // centred rebuilds the list as 1 to 5 and centres index 4, month 5, so the
                    // field stays within range.
                    if (selectedMonth > tempMonth) {
                        mWvMonthFilterMonthPicker.setCenterItem(tempMonth - 1);
                        BillFilterActivity.this.selectedMonth = Integer.valueOf((String) mWvMonthFilterMonthPicker.getCenterItem());
                    }
                }
                // The year field is written after the month list is settled, so the label shows
                // the new year with a month that exists for it.
                BillFilterActivity.this.selectedYear = Integer.valueOf((String) mWvMonthFilterYearPicker.getCenterItem());
                updateMonthLabel();
            }
        });
        mWvMonthFilterMonthPicker.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                BillFilterActivity.this.selectedMonth = Integer.valueOf((String) mWvMonthFilterMonthPicker.getCenterItem());
                updateMonthLabel();
            }
        });
    }

    /**
     * 初始化日筛选的选择器和默认日期（开始日期为30天前）
     */
    private void initDefaultDates() {
        // 初始化结束日期
        Calendar today = Calendar.getInstance();
        todayYear = today.get(Calendar.YEAR);
        todayMonth = today.get(Calendar.MONTH) + 1;
        todayDay = today.get(Calendar.DAY_OF_MONTH);
        endYear = todayYear;
        endMonth = todayMonth;
        endDay = todayDay;
        // 初始化开始日期，默认为30天前
        today.add(Calendar.DATE, -30);
        // Calendar.add rolls over month and year boundaries, so a today early in January gives a
        // start date in December of the previous year.
        startYear = today.get(Calendar.YEAR);
        startMonth = today.get(Calendar.MONTH) + 1;
        startDay = today.get(Calendar.DAY_OF_MONTH);
        // 更新开始和结束时间的显示
        updateDateLabel(true);
        updateDateLabel(false);
        // 初始化日筛选下方的选择器
        initDayPickers();
    }

    /**
     * 初始化日筛选下方的三个选择器
     */
    private void initDayPickers() {
        // 初始化年份选择
        for (int i = 1970; i <= todayYear; i++) {
            mWvDayFilterYearPicker.addItem(String.valueOf(i));
        }

        // 初始化月份选择
        for (int i = 1; i <= 12; i++) {
            mWvDayFilterMonthPicker.addItem(String.valueOf(i));
        }

        // 初始化日期选择
        // 注意初始化DAY，取决于开始日期
        for (int i = 1; i <= DAYS_IN_MONTH[startMonth - 1]; i++) {
            mWvDayFilterDayPicker.addItem(String.valueOf(i));
        }
        // 二月有可能有29天
        if (startMonth == 2 && isLeapYear(startYear)) {
            mWvDayFilterDayPicker.addItem("29");
        }

        // 设置初始值
        mWvDayFilterYearPicker.setCenterItem(String.valueOf(todayYear));
        mWvDayFilterMonthPicker.setCenterItem(String.valueOf(startMonth));
        mWvDayFilterDayPicker.setCenterItem(String.valueOf(startDay));

        // 设置YEAR滚轮选择监听器
        mWvDayFilterYearPicker.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                // These locals shadow the month-filter fields of the same names and only read the
                // day wheels.
                int selectedYear = Integer.valueOf((String) mWvDayFilterYearPicker.getCenterItem());
                int selectedMonth = Integer.valueOf((String) mWvDayFilterMonthPicker.getCenterItem());

                if (isLeapYear(selectedYear) && selectedMonth == 2) {
                    // The 29th is appended only when the day list holds exactly 28 items, so a
                    // February list that already has 29 is left alone.
                    if (mWvDayFilterDayPicker.getItemCount(false) == 28) {
                        mWvDayFilterDayPicker.addItem("29");
                        mWvDayFilterDayPicker.refresh();
                    }
                }
                // isStartSelected routes the change to the start or end year, and the matching
                // label is then rebuilt from the fields.
                if (isStartSelected) {
                    startYear = selectedYear;
                } else {
                    endYear = selectedYear;
                }
                updateDateLabel(isStartSelected);
            }
        });
        // 设置MONTH滚轮选择监听器
        mWvDayFilterMonthPicker.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                int selectedMonth = Integer.valueOf((String) mWvDayFilterMonthPicker.getCenterItem());
                int selectedDay = Integer.valueOf((String) mWvDayFilterDayPicker.getCenterItem());
                // maxDay comes from daysInMonth with the year currently centred, so February gets
                // 29 days in leap years.
                int maxDay = daysInMonth(Integer.valueOf((String) mWvDayFilterYearPicker.getCenterItem()), selectedMonth);

                // 按所选月份重建天数列表
                mWvDayFilterDayPicker.clearItems();
                for (int i = 1; i <= maxDay; i++) {
                    mWvDayFilterDayPicker.addItem(String.valueOf(i));
                }

                // Example: with day 31 centred and the month moved to 4, maxDay is 30, so the day
                // is clamped to 30 before it is centred and stored.
                if (selectedDay > maxDay) {
                    selectedDay = maxDay;
                }

                mWvDayFilterDayPicker.refresh();
                mWvDayFilterDayPicker.setCenterItem(String.valueOf(selectedDay));
                if (isStartSelected) {
                    startMonth = selectedMonth;
                    startDay = selectedDay;
                } else {
                    endMonth = selectedMonth;
                    endDay = selectedDay;
                }
                updateDateLabel(isStartSelected);
            }
        });
        // 设置DAY滚轮选择监听器
        mWvDayFilterDayPicker.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                int selectedDay = Integer.valueOf((String) mWvDayFilterDayPicker.getCenterItem());
                if (isStartSelected) {
                    startDay = selectedDay;
                } else {
                    endDay = selectedDay;
                }
                updateDateLabel(isStartSelected);
            }
        });
    }

    /**
     * 将日筛选的选择器同步到当前选中的开始或结束日期
     */
    private void syncDayPickers() {
        mWvDayFilterYearPicker.setCenterItem(String.valueOf(isStartSelected ? startYear : endYear));
        mWvDayFilterMonthPicker.setCenterItem(String.valueOf(isStartSelected ? startMonth : endMonth));
        // The day list is rebuilt for the chosen date's year and month, so switching from a start
        // in a 31-day month to an end in February shows only 28 or 29 days.
        int maxDay = daysInMonth(isStartSelected ? startYear : endYear, isStartSelected ? startMonth : endMonth);
        mWvDayFilterDayPicker.clearItems();
        for (int i = 1; i <= maxDay; i++) {
            mWvDayFilterDayPicker.addItem(String.valueOf(i));
        }
        mWvDayFilterDayPicker.setCenterItem(String.valueOf(isStartSelected ? startDay : endDay));
        // All three wheels are refreshed once at the end, after their centres and items have been
        // set.
        mWvDayFilterYearPicker.refresh();
        mWvDayFilterMonthPicker.refresh();
        mWvDayFilterDayPicker.refresh();
    }

    /**
     * 更新月筛选的日期显示
     */
    private void updateMonthLabel() {
        // No zero padding is added, so month 3 gives text ending in "-3".
        StringBuffer date = new StringBuffer();
        date.append(selectedYear).append("-").append(selectedMonth);
        mTvMonthFilter.setText(date.toString());
    }

    /**
     * 更新日筛选的日期显示
     */
    private void updateDateLabel(boolean isStartTime) {
        StringBuffer date = new StringBuffer();
        // Builds year-month-day without padding, from the start fields when isStartTime is true
        // and from the end fields otherwise, and writes only the matching label.
        date.append(isStartTime ? startYear : endYear).append("-")
                .append(isStartTime ? startMonth : endMonth).append("-")
                .append(isStartTime ? startDay : endDay);
        if (isStartTime) {
            mTvDayFilterStart.setText(date.toString());
        } else {
            mTvDayFilterEnd.setText(date.toString());
        }
    }

    /**
     * 判断是否闰年
     */
    private boolean isLeapYear(int year) {
        // && binds tighter than ||, so a year is leap when it is divisible by 4 but not by 100, or
        // divisible by 400; 1900 is not leap, while 2000 and 2024 are.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 获取某年某月的天数
     */
    private int daysInMonth(int year, int month) {
        // month must be 1 to 12 or the array index fails; for example, year 2000 and month 2 give
        // 28 + 1 = 29.
        return DAYS_IN_MONTH[month - 1] + (month == 2 && isLeapYear(year) ? 1 : 0);
    }

    /**
     * 加载动画
     */
    private void loadAnimators() {
        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_anim_out);
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_anim_in);
    }

    /**
     * 验证日时间的范围
     */
    private boolean validateDateRange() {
        StringBuffer start = new StringBuffer();
        StringBuffer end = new StringBuffer();

        start.append(startYear).append("-").append(startMonth).append("-").append(startDay);
        end.append(endYear).append("-").append(endMonth).append("-").append(endDay);

        try {
            // Both dates are parsed with dateFormat and compared in epoch milliseconds; equal
            // start and end dates pass, since only a strictly later start is rejected.
            if (dateFormat.parse(start.toString()).getTime() > dateFormat.parse(end.toString()).getTime()) {
                ToastUtil.showToast(this, "开始时间不能大于结束时间");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @OnClick
    public void onFinishClicked() {
        // Only the day range is validated; the month result is returned as picked.
        if (isDayFilter) {
            if (validateDateRange()) {
                // 日筛选模式，选择开始和结束日期
                Intent intent = new Intent();
                // These keys and filter type values match those read by loadFilterFromIntent, so
                // passing the result back in restores the same filter.
                intent.putExtra("filter_type", 2);
                intent.putExtra("start_year", startYear);
                intent.putExtra("start_month", startMonth);
                intent.putExtra("start_day", startDay);
                intent.putExtra("end_year", endYear);
                intent.putExtra("end_month", endMonth);
                intent.putExtra("end_day", endDay);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // 月筛选模式，选择年份和月份
            Intent intent = new Intent();
            intent.putExtra("filter_type", 1);
            intent.putExtra("year", selectedYear);
            intent.putExtra("month", selectedMonth);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick
    public void onStartAndEndSwitchClicked(View view) {
        // The clicked view's id decides which date is edited: the start text container selects the
        // start date, and any other view selects the end date.
        isStartSelected = view.getId() == R.id.ll_bill_filter_day_text_start;
        // The active date's text and underline take the theme colour, and the other pair takes the
        // title colour.
        int colorStart = ContextCompat.getColor(mContext, isStartSelected ? R.color.theme_start_color : R.color.title_text);
        int colorEnd = ContextCompat.getColor(mContext, isStartSelected ? R.color.title_text : R.color.theme_start_color);
        mTvDayFilterStart.setTextColor(colorStart);
        mUnderlineStart.setBackgroundColor(colorStart);
        mTvDayFilterEnd.setTextColor(colorEnd);
        mUnderlineEnd.setBackgroundColor(colorEnd);
        // Moves the three wheels to the date now being edited.
        syncDayPickers();
    }


    @OnClick
    public void onSwitchClicked() {
        // Both switch buttons are bound to this method, and loadFilterFromIntent calls it through
        // performClick, so each call flips the mode once.
        isDayFilter = !isDayFilter;
        // Only the month switch button's text changes to name the current mode.
        mBtnSwitchFilterMonth.setText(getString(isDayFilter ? R.string.day_filter : R.string.month_filter));
        updateFilterVisibility();
    }
}
