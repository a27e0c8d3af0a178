/*
 * Lets the user publish one of their parking spaces for a time slot, either within the rest of
 * today or repeating over chosen weekdays. initViews fills the weekday views, wires the listeners,
 * builds the start and end wheels in 30-minute steps and asks the presenter for the user's spaces.
 * onParkingOwnedLoaded fills the space wheel and starts a serial chain of config requests.
 * onMinSharingPeriodLoaded stores each estate's minimum sharing period and rebuilds the time
 * wheels. Picking a space or flipping the repeat switch also rebuilds them, and submit sends mode,
 * days, times and space id to the presenter, whose reply arrives in onPublishResult.
 */
package com.dravirix.ihome.account.publishcarport.businessowner.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.businessowner.contract.PublishCarportContract;
import com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.ui.PublishAddManagerFragment;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.bean.ParkingSpaceBean;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.network.model.park.publish.PublishparkResponse;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.SwitchButton;
import com.dravirix.ihome.view.WheelView;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PublishCarportOwnerFragment extends MvpFragment implements PublishCarportContract.View2 {

    /**
     * @_tips: TAG
     */
    public final static String TAG = PublishAddManagerFragment.class.getSimpleName();
    /**
     * @_tips: day title
     */

    @BindView(R.id.tv_sunday)
    TextView mTvSunday;
    @BindView(R.id.tv_monday)
    TextView mTvMonday;
    @BindView(R.id.tv_tuesday)
    TextView mTvTuesday;
    @BindView(R.id.tv_wednesday)
    TextView mTvWednesday;
    @BindView(R.id.tv_thursday)
    TextView mTvThursday;
    @BindView(R.id.tv_friday)
    TextView mTvFriday;
    @BindView(R.id.tv_saturday)
    TextView mTvSaturday;
    /**
     * @_tips: repeat
     */
    @BindView(R.id.img_repeat_icon)
    SwitchButton mIvSwitchRepeat;
    /**
     * @_tips: select date picker
     */
    @BindView(R.id.ll_date_picker_view)
    LinearLayout mLlDatePickView;
    /**
     * @_tips: date picker
     */
    @BindView(R.id.wv_date_picker_id)
    WheelView mWvParkingName;
    @BindView(R.id.wv_date_picker_start)
    WheelView mWvStartTime;
    @BindView(R.id.wv_date_picker_end)
    WheelView mWvEndTime;
    /**
     * @_tips: scrollview
     */
    @BindView(R.id.scroll_content_id)
    ScrollView mScroll;

    /**
     * Epoch milliseconds of the wheel items currently chosen as start and end; submit refuses when
     * startTime is not before endTime.
     */
    private long startTime;
    private long endTime;

    /**
     * Labels the wheel items and is also the text used to re-find the previous start and end item
     * when the wheels are rebuilt.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Index into parkingIds and estateIds of the space centred on the space wheel; -1 when its id
     * is not found.
     */
    private int selectedParkingIndex = 0;

    /**
     * Estate whose config request is in flight, used as the map key when the answer arrives.
     */
    private Integer currentEstateId;

    private int configIndex = 0;

    /**
     * Index 0 is Sunday through 6 Saturday, matching dayViews and the numbers sent in the days
     * string; all start selected.
     */
    private boolean[] selectedDays = new boolean[]{true, true, true, true, true, true, true};
    private List<TextView> dayViews = new ArrayList<>();
    private List<ParkingSpaceBean> parkingItems = new ArrayList<>();
    private List<Integer> estateIds = new ArrayList<>();
    private List<Integer> parkingIds = new ArrayList<>();
    /**
     * Estate id to minimum sharing period in minutes; an estate missing here makes the wheels fall
     * back to 30 minutes.
     */
    private HashMap<Integer, Integer> minSharingPeriods = new HashMap<>();

    public static PublishCarportOwnerFragment newInstance() {
        PublishCarportOwnerFragment fragment = new PublishCarportOwnerFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_add_owner;
    }

    /**
     * 根据所选日期变换颜色
     *
     * @param day
     */
    private void toggleDay(int day) {
        boolean hasDaySelected = false;

        int white = ContextCompat.getColor(context, R.color.white);
        int accent = ContextCompat.getColor(context, R.color.theme_start_color);
        Drawable whiteBg = ContextCompat.getDrawable(context, R.drawable.bg_colorwhite);
        Drawable accentBg = ContextCompat.getDrawable(context, R.drawable.bg_coloraccent);

        // Flipping first lets the check below see the state the user asked for.
        selectedDays[day] = !selectedDays[day];

        hasDaySelected = selectedDays[day] ? true : false;

        if (!hasDaySelected) {
            for (int i = 0; i < 7; i++) {
                if (selectedDays[i]) {
                    hasDaySelected = true;
                    break;
                }
            }
        }

        if (hasDaySelected) {
            // A selected day shows white text on the accent background, an unselected one accent
            // text on white.
            dayViews.get(day).setTextColor(selectedDays[day] ? white : accent);
            dayViews.get(day).setBackground(selectedDays[day] ? accentBg : whiteBg);
        } else {
            // no day left: restore the day and switch repeating off
            selectedDays[day] = selectedDays[day] ? false : true;
            mIvSwitchRepeat.toggle();
        }
    }

    @Override
    protected void initViews() {

        // Stops the ScrollView from taking over vertical drags on the wheel; returning false still
        // lets the wheel handle the touch itself.
        mWvParkingName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScroll.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mWvStartTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScroll.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mWvEndTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScroll.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Added in Sunday-to-Saturday order so dayViews.get(i) matches selectedDays[i]; this must
        // happen before any toggleDay call.
        dayViews.add(mTvSunday);
        dayViews.add(mTvMonday);
        dayViews.add(mTvTuesday);
        dayViews.add(mTvWednesday);
        dayViews.add(mTvThursday);
        dayViews.add(mTvFriday);
        dayViews.add(mTvSaturday);

        setupListeners();

        // Passing isInit=true makes the first build take startTime and endTime from the wheels,
        // since no earlier choice exists to restore.
        setupTimeWheels(30, System.currentTimeMillis(), true);

        ((PublishCarportContract.Presenter) presenter).requestParkingOwned(context);
    }

    protected PublishCarportContract.Presenter newPresenter() {
        return new PublishCarportContract.Presenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.rl_repeat_bar, R.id.tv_sunday, R.id.tv_monday,
            R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday,
            R.id.tv_saturday, R.id.btn_publish_owner_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_repeat_bar:
                mIvSwitchRepeat.toggle();
                break;
            case R.id.tv_sunday:
                toggleDay(0);
                break;
            case R.id.tv_monday:
                toggleDay(1);
                break;
            case R.id.tv_tuesday:
                toggleDay(2);
                break;
            case R.id.tv_wednesday:
                toggleDay(3);
                break;
            case R.id.tv_thursday:
                toggleDay(4);
                break;
            case R.id.tv_friday:
                toggleDay(5);
                break;
            case R.id.tv_saturday:
                toggleDay(6);
                break;
            case R.id.btn_publish_owner_submit:
                // With no spaces loaded there is no id to publish, so the user is told to get a
                // space first.
                if (parkingItems == null || parkingItems.size() == 0) {
                    ToastUtil.show(context, "您还没有车位，快去申请一个吧！");
                    break;
                }

                int mode = 2;
                String days = null;

                // Repeating uses mode 2 with a comma list of day numbers, and one-off uses mode 1
                // with null days. Example: Sunday, Wednesday and Saturday on build "0,3,6,", and
                // the substring drops the trailing comma. toggleDay keeps at least one day on, so
                // the list is never empty.
                if (mIvSwitchRepeat.isChecked()) {
                    mode = 2;
                    days = "";

                    for (int i = 0; i < 7; i++) {
                        if (selectedDays[i]) {
                            days += i + ",";
                        }
                    }
                    days = days.substring(0, days.length() - 1);
                } else {
                    mode = 1;
                    days = null;
                }

                if (startTime >= endTime) {
                    ToastUtil.show(context, "结束时间要大于开始时间");
                    break;
                }

                // Only publishes when the centred space maps to a known id; otherwise the click
                // does nothing further.
                if (selectedParkingIndex >= 0 && parkingIds != null && parkingIds.size() > selectedParkingIndex) {
                    ((PublishCarportContract.Presenter) presenter).publishPark(mode, days, startTime, endTime, parkingIds.get(selectedParkingIndex));
                }

                break;
        }
    }

    /**
     * 初始化时间滑轮
     *
     * @param minSharingPeriod
     * @param timestamp
     */
    private void setupTimeWheels(int minSharingPeriod, long timestamp, boolean isInit) {

        // Clearing first keeps a rebuild from appending to the old items.
        mWvStartTime.clearItems();
        mWvEndTime.clearItems();

        long millis;
        // Minutes converted to milliseconds, e.g. 30 becomes 1,800,000.
        long min = minSharingPeriod * 60 * 1000;

        millis = TimeUtil.getInstance().getDayEndMillis();

        // Integer division drops any remainder shorter than one period, and a timestamp past day
        // end gives zero or fewer items.
        int maxNum = (int) ((millis - timestamp) / min);

        List<Long> wheelData = new ArrayList<>();

        // steps back from the end of the day until the given timestamp
        for (int i = 0; i < maxNum; i++) {
            wheelData.add(millis);
            millis -= min;
        }

        // Walks the list backwards so both wheels list times in ascending order.
        for (int i = wheelData.size() - 1; i >= 0; i--) {
            mWvEndTime.addItem(timeFormat.format(wheelData.get(i)), wheelData.get(i));
            mWvStartTime.addItem(timeFormat.format(wheelData.get(i) - min), wheelData.get(i) - min);
        }

        mWvStartTime.refresh();
        mWvEndTime.refresh();

        // Centring on index 0 selects the earliest slot, one period long.
        if (maxNum > 0) {
            mWvStartTime.setCenterItem(0);
            mWvEndTime.setCenterItem(0);
        }

        // Rebuilds re-centre on the previous startTime and endTime, then take the times the wheels show.
        if (isInit && mWvStartTime != null && mWvEndTime != null) {
            startTime = (long) mWvStartTime.getCenterItem();
            endTime = (long) mWvEndTime.getCenterItem();
        }

        // Tries to re-centre on the earlier choice by its "HH:mm" text. When maxNum is 0 the reads
        // below are skipped, so startTime and endTime keep their old values.
        mWvStartTime.setCenterItem(timeFormat.format(startTime));
        mWvEndTime.setCenterItem(timeFormat.format(endTime));
        if (maxNum > 0) {
            startTime = (long) mWvStartTime.getCenterItem();
            endTime = (long) mWvEndTime.getCenterItem();
        }
    }

    /**
     * 设定监听器
     */
    private void setupListeners() {
        mWvParkingName.setSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected() {
                // The space wheel's items carry parking ids, so the centred item is an id and is
                // mapped back to an index.
                Integer parkingId = 0;
                if (mWvParkingName != null) {
                    parkingId = (Integer) mWvParkingName.getCenterItem();
                }

                selectedParkingIndex = parkingIds.indexOf(parkingId);

                // When the estate's period is not known yet, 30-minute steps are used. Repeating
                // starts from the day start so the whole day is offered, while one-off starts from
                // now.
                if (selectedParkingIndex < 0 || estateIds.size() <= selectedParkingIndex || minSharingPeriods.get(estateIds.get(selectedParkingIndex)) == null) {
                    if (mIvSwitchRepeat.isChecked()) {
                        setupTimeWheels(30, TimeUtil.getInstance().getDayStartMillis(), false);
                    } else {
                        setupTimeWheels(30, System.currentTimeMillis(), false);
                    }
                    return;
                }

                if (mIvSwitchRepeat.isChecked()) {
                    setupTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)), TimeUtil.getInstance().getDayStartMillis(), false);
                } else {
                    setupTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)), System.currentTimeMillis(), false);
                }

            }
        });

        // The start and end wheels only record the chosen value; checking that start is before end
        // waits until submit.
        mWvStartTime.setSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected() {
                if (mWvStartTime != null) {
                    startTime = (long) mWvStartTime.getCenterItem();
                }
            }
        });

        mWvEndTime.setSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected() {
                if (mWvEndTime != null) {
                    endTime = (long) mWvEndTime.getCenterItem();
                }
            }
        });

        mIvSwitchRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same period and start-point choice as the space wheel listener, driven by the
                // new switch state rather than the current one.
                if (selectedParkingIndex < 0 || estateIds.size() <= selectedParkingIndex || minSharingPeriods.get(estateIds.get(selectedParkingIndex)) == null) {
                    if (isChecked == true) {
                        setupTimeWheels(30, TimeUtil.getInstance().getDayStartMillis(), false);
                    } else {
                        setupTimeWheels(30, System.currentTimeMillis(), false);
                    }
                } else {
                    if (isChecked == true) {
                        setupTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)), TimeUtil.getInstance().getDayStartMillis(), false);
                    } else {
                        setupTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)), System.currentTimeMillis(), false);
                    }
                }
                // The day picker appears only while repeating, so the day list is hidden whenever
                // mode 1 would be sent.
                mLlDatePickView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onPublishResult(Response<PublishparkResponse> response) {
        // Code 200 with errcode 1 counts as success and closes the host activity. Errcode 1001
        // reports an overlapping time period, and anything else reports a general failure.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            ToastUtil.show(context, "发布成功");
            getActivity().finish();
        } else if (response.body() != null && response.body().getErrcode() == 1001) {
            ToastUtil.show(context, "发布时间段重复");
        } else {
            ToastUtil.show(context, "发布失败");
        }
    }

    @Override
    public void onParkingOwnedLoaded(Response<ParkingOwnedResponse> response) {
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            parkingIds.clear();
            // Flattens estates into one entry per space. Each space's estate id is appended
            // alongside, so estateIds gets one entry per space, repeated for estates that hold
            // several.
            for (ParkingOwnedResponse.DataBean.EstateBean estateBean : response.body().getData().getEstate()) {
                for (ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean parkingListBean : estateBean.getParkingList()) {
                    // A space with no name is labelled with the text "null" on the wheel.
                    parkingItems.add(new ParkingSpaceBean(parkingListBean.getId(), parkingListBean.getParkingName() == null ? "null" : parkingListBean.getParkingName()));
                    estateIds.add(estateBean.getId());
                }
            }

            if (estateIds != null && estateIds.size() > 0) {
                // Sends one config request per entry in estateIds, including repeats when an
                // estate has several spaces, one at a time so each response belongs to
                // currentEstateId. onMinSharingPeriodLoaded sends the next one.
                configIndex = 0;
                currentEstateId = estateIds.get(configIndex);
                ((PublishCarportContract.Presenter) presenter).requestCityConfig(currentEstateId);
            }

            // The ids are appended in the same order as parkingItems, which keeps index i of
            // parkingIds paired with index i of estateIds.
            if (parkingItems != null && parkingItems.size() > 0) {
                for (ParkingSpaceBean parkingSpaceBean : parkingItems) {
                    mWvParkingName.addItem(parkingSpaceBean.getName(), parkingSpaceBean.getId());
                    parkingIds.add(parkingSpaceBean.getId());
                }
                mWvParkingName.refresh();
                // Centres the first space. selectedParkingIndex starts at 0, which points at that
                // space before any selection event.
                mWvParkingName.setCenterItem(0);
            }
        }
    }

    @Override
    public void onMinSharingPeriodLoaded(Response<CityConfigResponse> response) {
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            // Rebuilding after each answer lets the wheels switch to the selected space's real
            // period as soon as its estate's answer arrives; one-off timing from now is always
            // used here, whatever the repeat switch shows.
            minSharingPeriods.put(currentEstateId, response.body().getData().getMinSharingPeriod());
            if (selectedParkingIndex < 0 || estateIds.size() <= selectedParkingIndex || minSharingPeriods.get(estateIds.get(selectedParkingIndex)) == null) {
                setupTimeWheels(30, System.currentTimeMillis(), false);
            } else {
                setupTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)), System.currentTimeMillis(), false);
            }
        }
        // Advances even when the response failed, so one bad answer does not stop the remaining
        // requests.
        configIndex++;
        if (configIndex < estateIds.size()) {
            currentEstateId = estateIds.get(configIndex);
            ((PublishCarportContract.Presenter) presenter).requestCityConfig(currentEstateId);
        }
    }
}
