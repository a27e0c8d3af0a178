/*
 * Lets a parking-space owner pick one of their spaces, a start and end slot on today's time wheels
 * and, optionally, a set of repeat weekdays, then posts that as a publish request. Setup first
 * builds the wheels with 30-minute slots from now, then fetches the owner's spaces; each space
 * adds aligned entries to parkingSpots, estateIds and parkingIds and triggers a city-config
 * request. That config's minimum sharing period, keyed by estate id, sets the slot length.
 * Changing the space, the repeat switch or receiving a config reply rebuilds the wheels through
 * updateTimeWheels, while the wheel listeners keep startTime and endTime equal to the centred
 * items.
 */
package com.dravirix.ihome.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.businessowner.api.CityConfigService;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.bean.ParkingSpaceBean;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.network.model.park.publish.PublishparkRequest;
import com.dravirix.ihome.network.model.park.publish.PublishparkResponse;
import com.dravirix.ihome.network.service.inquiry.ParkingOwnedApi;
import com.dravirix.ihome.network.service.park.PublishParkService;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.SwitchButton;
import com.dravirix.ihome.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Description: 业主发布车位时间的界面
 */
public class PublishCarportOwnerFragment extends BaseFragment {
    public static final String TAG = PublishAddManagerFragment
            .class.getSimpleName();
    /**
     * Formats slot millis as HH:mm labels in the device's default time zone; updateTimeWheels also
     * re-centres the wheels by these labels, so a stored time matches a new slot only when hour
     * and minute agree.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale
            .CHINA);
    /**
     * Outer scroll view that the wheel touch listeners stop from intercepting drags.
     */
    @BindView(R.id.scroll_repeat)
    ScrollView mScroll;
    @BindView(R.id.wv_publish_parking_name)
    WheelView mWvParkingName;
    @BindView(R.id.wv_publish_parking_start_time)
    WheelView mWvStartTime;
    @BindView(R.id.wv_publish_parking_end_time)
    WheelView mWvEndTime;
    /**
     * When checked, slots start from the day-start millis and the weekday row is shown, and submit
     * sends repeat type 2 instead of 1.
     */
    @BindView(R.id.iv_publish_switch_repeat)
    SwitchButton mIvSwitchRepeat;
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
     * Weekday row, made visible only while the repeat switch is on.
     */
    @BindView(R.id.ll_date_pick_view)
    LinearLayout mLlDatePickView;
    private Unbinder unbinder;
    /**
     * Epoch milliseconds of the chosen slot pair. Set by the wheel listeners or by a rebuild, and
     * sent as-is on submit.
     */
    private long startTime, endTime;
    /**
     * Position in parkingIds, estateIds and parkingSpots of the space centred on the parking
     * wheel; it becomes -1 when the wheel's id is not found, and the period lookups check for that
     * before indexing.
     */
    private int selectedParkingIndex = 0;
    /**
     * Repeat flags indexed Sunday = 0 to Saturday = 6, matching weekdayViews and the day numbers
     * sent on submit; toggleRepeatDay never lets all seven become false.
     */
    private boolean[] repeatDays = {true, true, true, true, true, true, true};
    private List<TextView> weekdayViews = new ArrayList<>();
    private List<ParkingSpaceBean> parkingSpots = new ArrayList<>();
    /**
     * Estate id of each listed space, one entry per space rather than per estate, so
     * estateIds.get(i) is the estate of parkingSpots.get(i) and parkingIds.get(i).
     */
    private List<Integer> estateIds = new ArrayList<>();
    private List<Integer> parkingIds = new ArrayList<>();
    /**
     * Minimum sharing period in minutes per estate id, filled by config replies; an absent key
     * makes every caller fall back to 30 minutes.
     */
    private HashMap<Integer, Integer> minSharingPeriods = new HashMap<>();

    public static PublishCarportOwnerFragment newInstance() {
        return new PublishCarportOwnerFragment();
    }

    /**
     * 加载最小发布时间配置
     * @param index 小区列表的索引
     */
    private void loadMinSharingPeriod(final int index) {
        // Requests the config for the estate of space index; spaces in the same estate each send
        // their own request and write the same key.
        ApiConfig.createService(CityConfigService.class)
                .getCityConfig(new CityConfigRequest(estateIds.get(index)))
                .enqueue(new Callback<CityConfigResponse>() {
                    @Override
                    public void onResponse(Call<CityConfigResponse> call, Response<CityConfigResponse>
                            response) {
                        // Only an HTTP 200 with errcode 1 stores a period; other codes and
                        // failures are dropped, so that estate keeps the 30-minute default.
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                minSharingPeriods.put(estateIds.get(index), response.body().getData()
                                        .getMinSharingPeriod());
                                // The reply can arrive after onDestroyView has unbound the views,
                                // leaving the wheel null; the period is still stored but no
                                // rebuild is attempted.
                                if (mWvStartTime == null) {
                                    return;
                                }
                                // Each reply rebuilds the wheels for the space currently selected,
                                // not necessarily the one this reply was for, and starts from the
                                // current time with restore false whatever the repeat switch
                                // shows.
                                if (selectedParkingIndex != -1 && estateIds.size() > selectedParkingIndex &&
                                        minSharingPeriods.get(estateIds.get(
                                        selectedParkingIndex)) != null) {
                                    updateTimeWheels(minSharingPeriods.get(
                                            estateIds.get(selectedParkingIndex)),
                                            System.currentTimeMillis(), false);
                                } else {
                                    // 其余情况通通使用默认的30分钟
                                    updateTimeWheels(30, System.currentTimeMillis(), false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CityConfigResponse> call, Throwable throwable) {

                    }
                });
    }

    /**
     * 更新时间滚轮
     *
     * @param timeInterval 时间间隔（分钟）
     * @param beginTime    开始时间
     * @param restore      是否用滚轮当前项初始化开始和结束时间
     */
    private void updateTimeWheels(int timeInterval, long beginTime, boolean restore) {
        mWvStartTime.clearItems();
        mWvEndTime.clearItems();
        // Slot length in millis, computed in int arithmetic before widening: 30 minutes gives
        // 1,800,000.
        long timeStamp = timeInterval * 60 * 1000;
        long endEndTime = TimeUtil.getInstance().getDayEndMillis();
        // Whole slots between beginTime and the day-end millis from TimeUtil; a partial slot is
        // dropped, and a beginTime at or past that point gives zero or fewer and leaves both
        // wheels empty.
        int itemCount = (int) ((endEndTime - beginTime) / timeStamp);
        List<Long> wheelItems = new ArrayList<>();
        long endEndTmp = endEndTime;
        // Slot ends are collected backwards from the day end E, so slots align to the day end
        // rather than to beginTime; for example 80 minutes before E with 30-minute slots gives
        // itemCount 2 and ends E and E-30min.
        for (int i = 0; i < itemCount; i++) {
            wheelItems.add(endEndTmp);
            endEndTmp -= timeStamp;
        }
        // Adding in reverse puts the earliest slot first, and each start item is its end minus one
        // slot, so the example gives a start wheel of E-60min, E-30min and an end wheel of
        // E-30min, E, all valued in millis.
        for (int j = wheelItems.size() - 1; j >= 0; j--) {
            mWvEndTime.addItem(timeFormat.format(wheelItems.get(j)), wheelItems.get(j));
            mWvStartTime.addItem(timeFormat.format(wheelItems.get(j) - timeStamp), wheelItems.get(j) - timeStamp);
        }
        mWvStartTime.refresh();
        mWvEndTime.refresh();
        // Centring is skipped on an empty wheel; the restore branch then finds no centre item and
        // leaves the stored times as they were.
        if (itemCount > 0) {
            mWvStartTime.setCenterItem(0);
            mWvEndTime.setCenterItem(0);
        }
        // Only a restoring rebuild overwrites the stored times, using the first slot pair.
        // Otherwise the earlier selection is re-centred by its "HH:mm" label, and the stored times
        // then follow whatever the wheels show.
        if (restore) {
            if (mWvStartTime.getCenterItem() != null && mWvEndTime.getCenterItem() != null) {
                startTime = (Long) mWvStartTime.getCenterItem();
                endTime = (Long) mWvEndTime.getCenterItem();
            }
        }
        mWvStartTime.setCenterItem(timeFormat.format(startTime));
        mWvEndTime.setCenterItem(timeFormat.format(endTime));
        // The stored times are refreshed from the wheels only when both show an item, so on empty
        // wheels they keep their old values.
        if (mWvStartTime.getCenterItem() != null && mWvEndTime.getCenterItem() != null) {
            startTime = (Long) mWvStartTime.getCenterItem();
            endTime = (Long) mWvEndTime.getCenterItem();
        }

    }

    /**
     * 修改重复天数
     *
     * @param whichDay 星期的索引，0 为周日
     */
    private void toggleRepeatDay(int whichDay) {
        // A selected day is drawn as white text on the accent background, a cleared day as accent
        // text on white.
        int themeAccentColor = android.support.v4.content.ContextCompat.getColor(mContext, R.color.theme_start_color);
        int whiteColor = android.support.v4.content.ContextCompat.getColor(mContext, R.color.white);
        Drawable whiteDrawable = android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.bg_colorwhite);
        Drawable accentDrawable = android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent);
        // The flip happens first, and hasTrue starts as the new state, so turning a day on needs
        // no scan.
        repeatDays[whichDay] = !repeatDays[whichDay];
        boolean hasTrue = repeatDays[whichDay];
        // 先检验一遍，是否有true存在，如果有，就可以点击
        if (!hasTrue) {
            for (int i = 0; i < 7; i++) {
                if (repeatDays[i]) {
                    hasTrue = true;
                    break;
                }
            }
        }
        if (hasTrue) {
            weekdayViews.get(whichDay).setTextColor(repeatDays[whichDay] ? whiteColor :
                    themeAccentColor);
            weekdayViews.get(whichDay).setBackground(repeatDays[whichDay] ? accentDrawable :
                    whiteDrawable);
        } else {
            // Undoes the flip when it would clear the last selected day: with only Monday on,
            // tapping Monday sets it false, the scan finds none, and this sets it back to true,
            // while its colours, not repainted, still show it selected.
            repeatDays[whichDay] = !repeatDays[whichDay] ? true : false;
            // With no day left to drop, the tap flips the repeat switch instead of clearing the
            // day.
            mIvSwitchRepeat.toggle();
        }

    }

    /**
     * Sends one config request per listed space, not per distinct estate; replies arrive in any
     * order and each one rebuilds the wheels.
     */
    private void loadCityConfigs() {
        if (null != estateIds && estateIds.size() > 0) {
            for (int i = 0; i < estateIds.size(); i++) {
                loadMinSharingPeriod(i);
            }
        }
    }

    /**
     * 填充泊车的车位信息
     */
    private void populateParkingWheel() {
        if (null != parkingSpots && parkingSpots.size() > 0) {
            for (ParkingSpaceBean parkingItem : parkingSpots) {
                // Each wheel item's value is the space id, which the parking listener maps back to
                // an index through parkingIds; parkingIds is filled in the same order as
                // parkingSpots, keeping the three lists aligned.
                mWvParkingName.addItem(parkingItem.getName(), parkingItem.getId());
                parkingIds.add(parkingItem.getId());
            }
            mWvParkingName.refresh();
            // The first space is centred and selected; an empty list leaves the wheel empty and
            // the index unchanged.
            mWvParkingName.setCenterItem(0);
            selectedParkingIndex = 0;
        }
    }

    /**
     * 设置滚轮的监听器
     */
    private void setWheelListeners() {
        // 车位选择
        mWvParkingName.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                // The centred item's value is a space id; with no centre item id 0 is looked up,
                // and when indexOf finds no match it gives -1, which sends the rebuild to the
                // 30-minute default.
                Integer tmpSelectedParking = 0;
                if (null != mWvParkingName.getCenterItem())
                    tmpSelectedParking = (Integer) mWvParkingName.getCenterItem();
                selectedParkingIndex = parkingIds.indexOf(tmpSelectedParking);
                if (selectedParkingIndex != -1 && estateIds.size() > selectedParkingIndex &&
                        minSharingPeriods.get(estateIds.get(selectedParkingIndex)) != null) {
                    // With repeat on, the slots start at the day-start millis; with repeat off, at
                    // the current time.
                    if (mIvSwitchRepeat.isChecked()) {
                        updateTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)),
                                TimeUtil.getInstance().getDayStartMillis(), false);
                    } else {
                        updateTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)),
                                System.currentTimeMillis(), false);
                    }
                } else {
                    // 默认的30分钟
                    if (mIvSwitchRepeat.isChecked()) {
                        updateTimeWheels(30, TimeUtil.getInstance().getDayStartMillis(), false);
                    } else {
                        updateTimeWheels(30, System.currentTimeMillis(), false);
                    }
                }
            }
        });
        // 开始时间选择
        mWvStartTime.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                // The start and end listeners store the centred item's millis value, which submit
                // sends unchanged.
                if (null != mWvStartTime.getCenterItem())
                    startTime = (long) mWvStartTime.getCenterItem();
            }
        });
        // 结束时间选择
        mWvEndTime.setSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect() {
                if (null != mWvEndTime.getCenterItem())
                    endTime = (long) mWvEndTime.getCenterItem();
            }
        });
        // Same rebuild choice as the parking listener, driven by the new checked state b; the
        // weekday row is then shown only while repeat is on.
        mIvSwitchRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedParkingIndex != -1 && estateIds.size() > selectedParkingIndex &&
                        minSharingPeriods.get(estateIds.get(selectedParkingIndex)) != null) {
                    if (b) {
                        updateTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)),
                                TimeUtil.getInstance().getDayStartMillis(), false);
                    } else {
                        updateTimeWheels(minSharingPeriods.get(estateIds.get(selectedParkingIndex)),
                                System.currentTimeMillis(), false);
                    }
                } else {
                    if (b) {
                        // 默认的30分钟
                        updateTimeWheels(30, TimeUtil.getInstance().getDayStartMillis(), false);
                    } else {
                        updateTimeWheels(30, System.currentTimeMillis(), false);
                    }
                }
                mLlDatePickView.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 获取用户名下的车位
     */
    private void loadParkingOwned() {
        // The request carries the user's account passed through EncryptUtil.encrypt, plus the
        // fixed value 1.
        ParkingOwnedRequest parkingOwnedRequest = new ParkingOwnedRequest(
                EncryptUtil.encrypt(UserUtil.getUser(mContext).getAccount()), 1);
        ApiConfig.createService(ParkingOwnedApi.class).getParkingOwned(parkingOwnedRequest)
                .enqueue(new Callback<ParkingOwnedResponse>() {
                    @Override
                    public void onResponse(Call<ParkingOwnedResponse> call, Response<ParkingOwnedResponse>
                            response) {
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                if (mWvParkingName == null) {
                                    return;
                                }
                                // parkingIds is rebuilt by populateParkingWheel from parkingSpots,
                                // so it is emptied first.
                                parkingIds.clear();
                                // Flattens estates into one entry per space, adding the estate id
                                // next to each space so index i of both lists refers to the same
                                // space.
                                for (ParkingOwnedResponse.DataBean.EstateBean bean
                                        : response.body().getData().getEstate()) {
                                    for (ParkingOwnedResponse.DataBean.EstateBean
                                            .ParkingListBean parkingListBean
                                            : bean.getParkingList()) {
                                        // A missing name is shown as the literal text "null".
                                        String parkingName = "null";
                                        if (parkingListBean.getParkingName() != null) {
                                            parkingName = parkingListBean.getParkingName();
                                        }
                                        parkingSpots.add(new ParkingSpaceBean(parkingListBean.getId(),
                                                parkingName));
                                        estateIds.add(bean.getId());
                                    }
                                }
                                // 加载配置信息
                                loadCityConfigs();
                                populateParkingWheel();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ParkingOwnedResponse> call, Throwable throwable) {

                    }
                });
    }

    /**
     * The order must run Sunday to Saturday so a view's index matches repeatDays, onViewClicked
     * and the numbers sent on submit.
     */
    private void initWeekdayViews() {
        weekdayViews.add(mTvSunday);
        weekdayViews.add(mTvMonday);
        weekdayViews.add(mTvTuesday);
        weekdayViews.add(mTvWednesday);
        weekdayViews.add(mTvThursday);
        weekdayViews.add(mTvFriday);
        weekdayViews.add(mTvSaturday);
    }

    /**
     * 滚动时禁止滚动容器的滚动
     */
    private void setWheelTouchListeners() {
        // Each wheel asks the scroll view not to intercept the current gesture, so vertical drags
        // turn the wheel instead of scrolling the page; returning false leaves the event to the
        // wheel's own handling.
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_carport_owner;
    }

    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initViews() {
        // Listeners and the weekday list are set before the first build, which passes restore true
        // so startTime and endTime are seeded from the first 30-minute slot before any space or
        // config is known.
        setWheelTouchListeners();
        initWeekdayViews();
        setWheelListeners();
        updateTimeWheels(30, System.currentTimeMillis(), true);
        loadParkingOwned();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields and click handlers from the inflated view; the
        // unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the pending network callbacks check before
        // touching the wheels.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_sunday, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday,
            R.id.tv_friday, R.id.tv_saturday})
    public void onViewClicked(View view) {
        // Maps the tapped view to its day index, Sunday 0 through Saturday 6.
        switch (view.getId()) {
            case R.id.tv_sunday:
                toggleRepeatDay(0);
                break;
            case R.id.tv_monday:
                toggleRepeatDay(1);
                break;
            case R.id.tv_tuesday:
                toggleRepeatDay(2);
                break;
            case R.id.tv_wednesday:
                toggleRepeatDay(3);
                break;
            case R.id.tv_thursday:
                toggleRepeatDay(4);
                break;
            case R.id.tv_friday:
                toggleRepeatDay(5);
                break;
            case R.id.tv_saturday:
                toggleRepeatDay(6);
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    @OnClick(R.id.btn_publish_owner_submit)
    public void onSubmitClicked() {
        // Without any space there is nothing to publish, so only a prompt is shown.
        if (null != parkingSpots && parkingSpots.size() > 0) {
            int repeatType;
            String repeatDay = null;
            // Repeat on sends type 2 with the selected day indices joined by commas, so Sunday,
            // Monday and Saturday give "0,1,6," trimmed to "0,1,6"; repeat off sends type 1 with
            // no day list.
            if (mIvSwitchRepeat.isChecked()) {
                repeatType = 2;
                String days = "";
                for (int i = 0; i < 7; i++) {
                    if (repeatDays[i]) {
                        days += i + ",";
                    }
                }
                // Trimming the last comma relies on at least one day being on, which
                // toggleRepeatDay keeps.
                repeatDay = days.substring(0, days.length() - 1);
            } else {
                repeatType = 1;
            }
            // Times are compared as millis, so equal start and end are rejected too.
            if (startTime >= endTime) {
                ToastUtil.showToast(mContext, "结束时间要大于开始时间");
            } else {
                PublishparkRequest.PublishBean publishBean = new PublishparkRequest.PublishBean
                        (startTime, endTime, repeatType, repeatDay);
                List<PublishparkRequest.PublishBean> publishBeanList = new ArrayList<>();
                publishBeanList.add(publishBean);
                // The space id comes from parkingIds at the selected index, and a single period is
                // sent per request.
                PublishparkRequest publishparkRequest = new PublishparkRequest(
                        parkingIds.get(selectedParkingIndex),
                        publishBeanList);
                ApiConfig.createService(PublishParkService.class).publishPark(publishparkRequest)
                        .enqueue(new Callback<PublishparkResponse>() {
                            @Override
                            public void onResponse(Call<PublishparkResponse> call, Response<PublishparkResponse>
                                    response) {
                                // HTTP 200 with errcode 1 closes the hosting activity; errcode
                                // 1001 shows the overlapping-period message, and anything else a
                                // generic failure.
                                if (response.code() == 200 && response.body().getErrcode() == 1) {
                                    ToastUtil.showToast(mContext, "发布成功");
                                    getActivity().finish();
                                } else if (response.body() != null && response.body().getErrcode() == 1001) {
                                    ToastUtil.showToast(mContext, "发布时间段重复");
                                } else {
                                    ToastUtil.showToast(mContext, "发布失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<PublishparkResponse> call, Throwable throwable) {
                                // A transport failure shows the connection-error toast and leaves
                                // the form as it was.
                                ToastUtil.showToast(mContext, "网络连接异常");
                            }
                        });
            }

        } else {
            ToastUtil.showToast(mContext, "您还没有车位，快去申请一个吧！");
        }
    }

    /**
     * 点击重复栏切换重复开关
     */
    @OnClick(R.id.rl_repeat_bar)
    public void onRepeatSwitchClicked() {
        // Lets a tap anywhere on the repeat bar flip the switch.
        mIvSwitchRepeat.toggle();
    }


}
