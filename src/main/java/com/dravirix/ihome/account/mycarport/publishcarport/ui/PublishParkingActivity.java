/*
 * Lets the user publish a parking spot's available time window, or change an existing one, by
 * picking a start and end time on two wheels and optionally a set of repeating weekdays. Startup
 * reads the spot and any existing publication from the intent, then asks the presenter for the
 * minimum share period. Whether that call succeeds or fails, initRepeatFromItem sets the weekday
 * state and builds the wheel lists. Wheel picks and weekday taps update the shared startTime,
 * endTime and weekSelected fields. For user type 2 without a publishId, each change also asks the
 * server how many spots are free in that window. The publish button turns those fields into a
 * new-publish, manager-publish or modify request, depending on user type and whether a publishId
 * was passed.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.publishcarport.presenter.PublishContract;
import com.dravirix.ihome.account.mycarport.publishcarport.presenter.PublishModifyContract;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishTimeBean;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishManagerReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishManagerRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishMinTimeRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishNumReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishNumRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishParkingReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishParkingRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.SwitchButton;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.loadingview.LoadingDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublishParkingActivity extends MvpActivity implements PublishModifyContract.PublishModifyView,
    PublishContract.PublishView {

  @BindView(R.id.tv_back_toolbar)
  ImageView mImgBackToolbar;
  @BindView(R.id.tv_title_toolbar)
  TextView mTvTitleToolbar;
  @BindView(R.id.btn_publish_parking)
  Button mBtnPublish;
  @BindView(R.id.iv_publish_switch_repeat)
  SwitchButton mIvSwitchRepeat;
  @BindView(R.id.scroll_publish_parking)
  ScrollView mScroll;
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
  @BindView(R.id.tv_tip)
  LinearLayout mLlTvTip;
  @BindView(R.id.ll_date_pick_view)
  LinearLayout mLlDatePickView;
  @BindView(R.id.wheel_start)
  WheelView mWheelStart;
  @BindView(R.id.wheel_end)
  WheelView mWheelEnd;
  @BindView(R.id.et_search_publish_num)
  EditText mEditText;
  @BindView(R.id.ll_manager_num)
  LinearLayout mLlManagerNum;

  /**
   * Existing publication from the intent. Its mode and dayOfWeek seed the repeat state, and a user
   * type 1 modify takes its publish id from here.
   */
  private PublishListRes.DataBean.PublishListBean parkingItem;
  private int parkingLotId;
  private int parkingLocId;
  private String parkingName;
  /**
   * A non-empty publishId means this screen modifies an existing publication instead of creating
   * one. It changes the title, the button text and the request type, and it turns off the count
   * query.
   */
  private String publishId;
  private ArrayWheelAdapter startAdapter;
  private ArrayWheelAdapter endAdapter;
  /**
   * Minimum gap between start and end, in minutes. It is replaced by the server's min share period
   * when that call succeeds, and the end list begins this far after the chosen start.
   */
  private int intervalMinutes = 30;

  /**
   * Selected weekdays, with index 0 for Sunday through 6 for Saturday. This matches the order
   * weekTextViews is filled and the numbers sent in repeatWeekdays.
   */
  private boolean[] weekSelected = {false, false, false, false, false, false, false};

  private List<TextView> weekTextViews = new ArrayList<>();

  /**
   * Rebuilt by updateRepeatState just before each request: a comma-separated list of weekday
   * indices, and 1 or 0 for repeat on or off.
   */
  private String repeatWeekdays;
  private int repeatFlag;

  /**
   * Wheel contents; each entry pairs its label with the epoch millis that is sent to the server.
   */
  private List<PublishTimeBean> startTimes = new ArrayList<>();
  private List<PublishTimeBean> endTimes = new ArrayList<>();

  /**
   * Currently chosen window in epoch millis. refreshTimeOptions sets it from the first entry of
   * each list, and the wheel listeners update it on each pick.
   */
  private long endTime;
  private long startTime;
  private PublishModifyContract.PublishModifyPresenter modifyPresenter;
  /**
   * Last successful count reply. Its count caps the manager's input, and its parklocIds supply the
   * ids that are sent.
   */
  private PublishNumRes.DataBean publishNum;
  private LoadingDialog mLoadingDialog;

  /**
   * Rebuilds the start list in 15-minute steps ending 15 minutes before TimeUtil's day end, then
   * builds the matching end list. It resets startTime and endTime to the first entry of each list.
   */
  private void refreshTimeOptions(int timeInterval, long todayTime, boolean openRepeat) {

    startTimes.clear();

    long timeIntervalMillis = timeInterval * 60 * 1000;
    long dayEndMillis = (TimeUtil.getInstance().getDayEndMillis());

    long start;
    // With repeat on, the whole day is offered, because the window recurs on other days; with
    // repeat off, only the time left until day end is offered.
    if (openRepeat) {
      start = dayEndMillis - TimeUtil.getInstance().getDayStartMillis();
    } else {
      start = dayEndMillis - todayTime;
    }
    // Counts whole 15-minute slots. For example, 110 minutes left gives 7, so starts run from 105
    // down to 15 minutes before day end. With under 15 minutes left the count is 0, nothing is
    // rebuilt, and startTime and endTime keep their previous values.
    int timeCount = (int) (start / (15 * 60 * 1000L));
    if ((timeCount) > 0) {
      List<Long> timeList = new ArrayList<>();
      for (int i = 0; i < timeCount; i++) {
        timeList.add((dayEndMillis - (i + 1) * (15 * 60 * 1000L)));
      }

      // timeList was built counting back from day end, so it is walked backwards to put the
      // earliest start first.
      for (int i = timeList.size() - 1; i >= 0; i--) {
        long value = timeList.get(i);
        startTimes.add(new PublishTimeBean(timeFormat.format(new Date(value)), value));
      }
      setStartAdapter(startTimes);

      // The last element of timeList is the earliest start, which the start wheel now shows at
      // item 0, so the end list begins intervalMinutes after it.
      long value = timeList.get(timeCount - 1);
      buildEndTimes(value + timeIntervalMillis);

      if (startTimes.size() > 0 && endTimes.size() > 0) {
        startTime = startTimes.get(0).getBackTime();
        endTime = endTimes.get(0).getBackTime();
      }
    }
  }

  /**
   * Fills endTimes with 15-minute steps from endStartTime and rebinds the end wheel at item 0.
   * With intervalMinutes 30 the count is 96 - 2 = 94, and because the loop is inclusive it gives
   * 95 entries spanning 23.5 hours.
   */
  private void buildEndTimes(long endStartTime) {
    endTimes.clear();
    long startTime = endStartTime;  // 结束时间的开始结束为开始时间+时间间隔
    int timeCount = ((24 * 60) / 15) - (intervalMinutes / 15);
    for (int i = 0; i <= timeCount; i++) {
      String timeString = timeFormat.format(new Date(startTime));
      // Entries at or past day end get a next-day prefix on their label; their millis are left
      // unchanged.
      if (startTime >= (TimeUtil.getInstance().getDayEndMillis())) {
        timeString = ("次日 ") + timeString;
      }
      endTimes.add(new PublishTimeBean(timeString, startTime));
      startTime += (15 * 60 * 1000L);
    }
    setEndAdapter(endTimes);
  }

  /**
   * A new adapter is shown at item 0, so the wheel's visible pick matches element 0, which callers
   * store as the current time.
   */
  private void setStartAdapter(List<PublishTimeBean> startTimes) {
    startAdapter = new ArrayWheelAdapter(startTimes);
    mWheelStart.setAdapter(startAdapter);
    mWheelStart.setCurrentItem(0);
  }

  private void setEndAdapter(List<PublishTimeBean> endTimes) {
    endAdapter = new ArrayWheelAdapter(endTimes);
    mWheelEnd.setAdapter(endAdapter);
    mWheelEnd.setCurrentItem(0);
  }

  /**
   * Flips one weekday and repaints its button, but never leaves all seven days cleared. If the
   * flip would empty the set, it is undone and the repeat switch is toggled instead.
   */
  private void toggleWeek(int index) {
    Drawable btnWeekGDrawable = ContextCompat.getDrawable(mContext, R.drawable.btn_week_g);
    Drawable btnWeekDrawable = ContextCompat.getDrawable(mContext, R.drawable.btn_week);

    weekSelected[index] = !weekSelected[index];

    boolean isChecked = weekSelected[index];

    // isChecked ends up true if any day is still selected after the flip.
    if (!isChecked) {
      for (boolean week : weekSelected) {
        if (week) {
          isChecked = true;
          break;
        }
      }
    }

    if (isChecked) {
      // Selected days take btn_week and cleared days take btn_week_g.
      if (weekSelected[index]) {
        weekTextViews.get(index).setBackground(btnWeekDrawable);
      } else {
        weekTextViews.get(index).setBackground(btnWeekGDrawable);
      }
    } else {
      // 至少保留一天被选中，否则恢复该天并切换重复开关
      weekSelected[index] = !weekSelected[index];
      mIvSwitchRepeat.toggle();
    }
  }

  /**
   * Styles both wheels and fills them with ten blank placeholder entries until initRepeatFromItem
   * supplies real times.
   */
  private void initWheels() {
    mWheelStart.setCyclic(false);
    mWheelEnd.setCyclic(false);
    mWheelStart.setDividerColor(getResources().getColor(R.color.theme_start_color));
    mWheelStart.setTextColorCenter(getResources().getColor(R.color.theme_start_color));
    mWheelEnd.setDividerColor(getResources().getColor(R.color.theme_start_color));
    mWheelEnd.setTextColorCenter(getResources().getColor(R.color.theme_start_color));
    List<PublishTimeBean> timeList = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      timeList.add(new PublishTimeBean("", 0));
    }
    setStartAdapter(timeList);
    setEndAdapter(timeList);
    mWheelStart.setOnItemSelectedListener(position -> {
      // The size check skips picks made while the placeholders are still shown or while the real
      // list is empty.
      if (startTimes.size() > position) {
        startTime = startTimes.get(position).getBackTime();
        // Changing the start rebuilds the end list from start plus interval and snaps endTime to
        // its first entry, so the end cannot sit before the new minimum.
        long endStartTime = startTime + intervalMinutes * 60 * 1000;
        buildEndTimes(endStartTime);
        endTime = endTimes.get(0).getBackTime();
        requestPublishNum();
      }
    });
    mWheelEnd.setOnItemSelectedListener(position -> {
      if (endTimes.size() > position) {
        endTime = endTimes.get(position).getBackTime();
        requestPublishNum();
      }
    });
  }

  /**
   * weekTextViews must be filled in Sunday-to-Saturday order so that toggleWeek's index addresses
   * the right view.
   */
  private void initListeners() {
    weekTextViews.add(mTvSunday);
    weekTextViews.add(mTvMonday);
    weekTextViews.add(mTvTuesday);
    weekTextViews.add(mTvWednesday);
    weekTextViews.add(mTvThursday);
    weekTextViews.add(mTvFriday);
    weekTextViews.add(mTvSaturday);

    mWheelStart.setOnTouchListener((view, motionEvent) -> {
      // Stops the ScrollView from taking drags that start on a wheel; returning false still lets
      // the wheel handle the event.
      mScroll.requestDisallowInterceptTouchEvent(true);
      return false;
    });
    mWheelEnd.setOnTouchListener((view, motionEvent) -> {
      mScroll.requestDisallowInterceptTouchEvent(true);
      return false;
    });

    // Turning repeat on shows the weekday row and widens the start list to the whole day; turning
    // it off limits starts to the rest of today. In both cases the count is requested again.
    mIvSwitchRepeat.setOnCheckedChangeListener((compoundButton, checked) -> {
      if (checked) {
        mLlTvTip.setVisibility(View.VISIBLE);
        mLlDatePickView.setVisibility(View.VISIBLE);
      } else {
        mLlTvTip.setVisibility(View.GONE);
        mLlDatePickView.setVisibility(View.GONE);
      }
      refreshTimeOptions(intervalMinutes, System.currentTimeMillis(), checked);
      requestPublishNum();
    });
  }

  /**
   * Converts the switch and weekSelected into request fields. For example, with Sunday and
   * Wednesday selected this gives repeatWeekdays "0,3" and repeatFlag 1. With the switch off, or
   * with no day selected, it sends 0 and an empty string.
   */
  private void updateRepeatState() {
    repeatFlag = 0;
    repeatWeekdays = "";
    if (mIvSwitchRepeat.isChecked()) {
      repeatFlag = 1;
      for (int i = 0; i < 7; i++) {
        if (weekSelected[i]) {
          repeatWeekdays += i + ",";
        }
      }
      if (repeatWeekdays.length() > 0) {
        // Drops the trailing comma left by the loop.
        repeatWeekdays = repeatWeekdays.substring(0, repeatWeekdays.length() - 1);
      } else {
        repeatFlag = 0;
        repeatWeekdays = "";
      }
    } else {
      repeatFlag = 0;
      repeatWeekdays = "";
    }
  }

  /**
   * Sets the starting weekday and repeat state, builds the wheel lists and requests the first
   * count. It is reached from both onMinTimeLoaded and onMinTimeError, so it runs after the
   * interval is known or after the default 30 has been kept.
   */
  private void initRepeatFromItem() {
    if (parkingItem != null) {
      if (parkingItem.getMode() == 1) {
        String weekList = parkingItem.getDayOfWeek();
        // dayOfWeek holds comma-separated weekday indices, and each is flipped once from the
        // all-cleared start. A day listed twice is therefore cleared again, and a non-number makes
        // Integer.valueOf throw.
        String[] weekArray = weekList.split(",");
        for (int i = 0; i < weekArray.length; i++) {
          int week = Integer.valueOf(weekArray[i]);
          toggleWeek(week);
        }
        mIvSwitchRepeat.setChecked(true);
        refreshTimeOptions(intervalMinutes, System.currentTimeMillis(), true);
        mLlTvTip.setVisibility(View.VISIBLE);
        mLlDatePickView.setVisibility(View.VISIBLE);
      } else {
        // Without repeat, Sunday is preselected so the weekday set is not empty if the user later
        // turns repeat on.
        toggleWeek(0);
        mIvSwitchRepeat.setChecked(false);
        refreshTimeOptions(intervalMinutes, System.currentTimeMillis(), false);
        mLlTvTip.setVisibility(View.GONE);
        mLlDatePickView.setVisibility(View.GONE);
      }
    } else {
      toggleWeek(0);
      mIvSwitchRepeat.setChecked(false);
      refreshTimeOptions(intervalMinutes, System.currentTimeMillis(), false);
      mLlTvTip.setVisibility(View.GONE);
      mLlDatePickView.setVisibility(View.GONE);
    }
    requestPublishNum();
  }

  /**
   * Runs only for user type 2 creating a new publication. It disables publish until onNumLoaded or
   * onNumError answers, and asks how many spots are free for the current window and weekdays.
   */
  private void requestPublishNum() {
    boolean isManager = UserUtil.getUser(mContext).getUserType() == 2;
    boolean isNoModify = publishId == null || TextUtils.isEmpty(publishId);
    if (isManager && isNoModify) {
      mBtnPublish.setEnabled(false);
      updateRepeatState();
      // The last argument is the current time in millis as a string, as in every request built
      // here.
      PublishNumReq publishNumReq = new PublishNumReq(UserUtil.getUser(mContext).getUserId(), startTime, endTime, repeatFlag, repeatWeekdays, System.currentTimeMillis() + "");
      ((PublishContract.PublishPresenter) mPresenter).loadNum(publishNumReq);
    }
  }

  @Override
  public void onModifyError() {
    ToastUtil.showToast(mContext, "发布失败");
    mLoadingDialog.dismiss();
  }

  /**
   * Success needs HTTP 200 and error code 2000. The dialog then adds one line for each nonzero
   * count: spots published, spots deferred because they are booked, and spots rejected for
   * overlapping times.
   */
  @Override
  public void onModifySuccess(Response<PublishModifyRes> publishModifyResApiResponse) {
    mLoadingDialog.dismiss();
    if (publishModifyResApiResponse.code() == 200 && publishModifyResApiResponse.body().getErrorCode() == 2000) {
      if (publishModifyResApiResponse.body().getData() != null) {
        StringBuilder message = new StringBuilder();
        if (publishModifyResApiResponse.body().getData().getSuccessNumber() > 0) {
          message.append(publishModifyResApiResponse.body().getData().getSuccessNumber() + "个车位发布成功。\n");
        }
        if (publishModifyResApiResponse.body().getData().getTobeAlterNmuber() > 0) {
          message.append(publishModifyResApiResponse.body().getData().getTobeAlterNmuber() + "个车位已被预约，当用户离场后，将按新的时间发布车位。\n");
        }
        if (publishModifyResApiResponse.body().getData().getRepetNumber() > 0) {
          message.append(publishModifyResApiResponse.body().getData().getRepetNumber() + "个车位存在重合的发布时段，无法修改。\n");
        }
        // If all three counts are zero the message is empty, so a failure text is shown instead.
        if (TextUtils.isEmpty(message.toString())) {
          message.append("发布失败");
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", message.toString());
        // Closing the dialog leaves the screen, and tapping outside cannot dismiss it.
        confirmDialog.setOnCloseListener(view -> onBackPressed());
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        // The cancel button is hidden, leaving a single confirm button.
        confirmDialog.setShowCancel(false);
        confirmDialog.setButtonText("", "我知道了");

        // Refresh events are posted only on this path, not when a failure toast is shown.
        BusManager.getInstance().post(new EventMessages.CarportRefreshEvent(true));
        BusManager.getInstance().post(new EventMessages.RefreshParkingEvent(true));
      } else {
        ToastUtil.showToast(mContext, "修改失败");
      }
    } else {
      ToastUtil.showToast(mContext, "修改失败");
    }
  }

  /**
   * The modify presenter lives beside mPresenter from createPresenter; it is attached here and
   * detached in onDestroy.
   */
  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    modifyPresenter = new PublishModifyContract.PublishModifyPresenter();
    modifyPresenter.attachView(this);
    mLoadingDialog = new LoadingDialog(mContext);
  }

  /**
   * Reads the spot ids, the name, an optional publishId and the existing item from the intent,
   * with 0 as the default for missing ids. User type 2 gets a create or modify title and sees the
   * count input only when creating; other types see the parking name as the title.
   */
  @Override
  protected void initData() {
    parkingLotId = getIntent().getIntExtra("parking_lot_id", 0);
    parkingLocId = getIntent().getIntExtra("parking_loc_id", 0);
    parkingName = getIntent().getStringExtra("parking_name");
    publishId = getIntent().getStringExtra("publish_id");
    parkingItem = (PublishListRes.DataBean.PublishListBean) getIntent().getSerializableExtra("parking_item_info");

    if (UserUtil.getUser(mContext).getUserType() == 2) {
      if (publishId == null || TextUtils.isEmpty(publishId)) {
        mTvTitleToolbar.setText("发布车位");
        mLlManagerNum.setVisibility(View.VISIBLE);
      } else {
        mTvTitleToolbar.setText("修改时段");
        mLlManagerNum.setVisibility(View.GONE);
      }
    } else {
      mTvTitleToolbar.setText(String.valueOf(parkingName));
      mLlManagerNum.setVisibility(View.GONE);
    }

    if (publishId != null && !TextUtils.isEmpty(publishId)) {
      mBtnPublish.setText("发布");
    }
    initWheels();
    // After this wiring the min time is requested, and the wheels keep their placeholders until
    // that reply reaches initRepeatFromItem.
    initListeners();
    ((PublishContract.PublishPresenter) mPresenter).loadMinTime(mContext, parkingLotId);
  }

  /**
   * Formats 24-hour HH:mm labels for both wheels and is shared by all instances.
   */
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

  /**
   * Handles the reply to a user type 1 new publish. Success posts a refresh event and closes the
   * screen. Error code 2504 gets the overlap toast and keeps the screen open so another window can
   * be chosen.
   */
  @Override
  public void onParkingLoaded(Response<PublishParkingRes> resApiResponse) {
    mLoadingDialog.dismiss();
    if (resApiResponse.code() == 200 && resApiResponse.body().getErrorCode() == 2000) {
      ToastUtil.showToast(mContext, "发布成功");
      BusManager.getInstance().post(new EventMessages.CarportRefreshEvent(true));
      finish();
    } else if (resApiResponse.body() != null && resApiResponse.body().getErrorCode() == 2504) {
      ToastUtil.showToast(mContext, "发布时间重合，请重新选择。");
    } else {
      ToastUtil.showToast(mContext, "发布失败");
    }
  }

  @Override
  public void onParkingError() {
    ToastUtil.showToast(mContext, "发布失败");
    mLoadingDialog.dismiss();
  }

  /**
   * Only a fully successful reply replaces intervalMinutes; otherwise the default 30 stays. The
   * lists are built in both cases.
   */
  @Override
  public void onMinTimeLoaded(Response<PublishMinTimeRes> res) {
    if (res.code() == 200 && res.body().getErrorCode() == 2000 && res.body().getData() != null) {
      intervalMinutes = res.body().getData().getMinSharePeriod();
    }
    initRepeatFromItem();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_parking_owner_publish;
  }

  /**
   * Handles the reply to a manager publish. The button is disabled before the checks, and only
   * success closes the screen; 2504 and other failures just show a toast.
   */
  @Override
  public void onManagerLoaded(Response<PublishManagerRes> publishManagerResApiResponse) {
    mBtnPublish.setEnabled(false);
    mLoadingDialog.dismiss();
    if (publishManagerResApiResponse.code() == 200 && publishManagerResApiResponse.body().getErrorCode() == 2000) {
      ToastUtil.showToast(mContext, "发布成功");
      finish();
    } else if (publishManagerResApiResponse.body() != null && publishManagerResApiResponse.body().getErrorCode() == 2504) {
      ToastUtil.showToast(mContext, "发布时间重合，请重新选择。");
    } else {
      ToastUtil.showToast(mContext, "发布失败");
    }
  }

  /**
   * Delegates to newPresenter. Every cast of mPresenter in this class needs the result to be a
   * PublishPresenter.
   */
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  /**
   * Re-enables publish whatever the outcome. On success it stores the reply and shows the free
   * count as the input hint; a failed reply keeps the previous publishNum.
   */
  @Override
  public void onNumLoaded(Response<PublishNumRes> publishNumResApiResponse) {
    mBtnPublish.setEnabled(true);
    if (publishNumResApiResponse.code() == 200 && publishNumResApiResponse.body().getErrorCode() == 2000
        && publishNumResApiResponse.body().getData() != null) {
      publishNum = publishNumResApiResponse.body().getData();
      mEditText.setHint("当前时段可发布" + publishNum.getCount() + "个车位");
    }
  }

  /**
   * Protected hook, so a subclass can supply a different PublishPresenter.
   */
  protected PublishContract.PublishPresenter newPresenter() {
    return new PublishContract.PublishPresenter();
  }

  /**
   * Handles the publish button, the seven weekday buttons, the repeat row and back.
   */
  @OnClick({R.id.tv_back_toolbar, R.id.btn_publish_parking, R.id.tv_sunday, R.id.tv_monday, R.id.tv_tuesday,
      R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday, R.id.rl_repeat_bar})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_publish_parking:
        // Request fields are rebuilt from the current switch and weekdays just before sending.
        updateRepeatState();
        // Equal start and end times are rejected as well.
        if (startTime >= endTime) {
          ToastUtil.showToast(mContext, "开始时间要小于结束时间");
          break;
        }
        if (UserUtil.getUser(mContext).getUserType() == 1) {
          if (publishId != null && !TextUtils.isEmpty(publishId)) {
            // A user type 1 modify reads the id from parkingItem, so that extra must come with
            // publish_id.
            PublishModifyReq publishModifyReq = new PublishModifyReq(parkingItem.getPublishId() + "", startTime, endTime, repeatFlag, parkingLotId, repeatWeekdays, System.currentTimeMillis() + "");
            modifyPresenter.modify(mContext, publishModifyReq);
          } else {
            PublishParkingReq resPublishParkingReq = new PublishParkingReq(parkingLocId, UserUtil.getUser(mContext).getUserId(), parkingLotId, startTime, endTime, repeatFlag, repeatWeekdays, System.currentTimeMillis() + "");
            ((PublishContract.PublishPresenter) mPresenter).loadParking(resPublishParkingReq);
          }
        } else if (UserUtil.getUser(mContext).getUserType() == 2) {
          if (publishId != null && !TextUtils.isEmpty(publishId)) {
            // A user type 2 modify sends publishId itself.
            PublishModifyReq publishModifyReq = new PublishModifyReq(publishId + "", startTime, endTime, repeatFlag, parkingLotId, repeatWeekdays, System.currentTimeMillis() + "");
            modifyPresenter.modify(mContext, publishModifyReq);
          } else {
            // Manager checks run in order: a free count above zero, input present, input above
            // zero, and input not above the free count.
            if (publishNum == null || publishNum.getCount() <= 0) {
              ToastUtil.showToast(mContext, "该时段暂无可发布车位");
              break;
            }

            if (TextUtils.isEmpty(mEditText.getText().toString())) {
              ToastUtil.showToast(mContext, "请输入要发布的数量");
              break;
            }

            int inputNum = Integer.valueOf(mEditText.getText().toString());

            if (inputNum <= 0) {
              ToastUtil.showToast(mContext, "发布失败");
              break;
            }

            if (inputNum > publishNum.getCount()) {
              ToastUtil.showToast(mContext, "您输入的发布数量大于最大可发布数量");
              break;
            }

            // Takes the first inputNum ids from the server's list. For example, ids "11,12,13"
            // with input 2 gives "11,12".
            String parklocIds = "";
            String[] parklocArray = publishNum.getParklocIds().split(",");
            for (int i = 0; i < inputNum; i++) {
              if (i == (inputNum - 1)) {
                parklocIds += parklocArray[i];
              } else {
                parklocIds += parklocArray[i] + ",";
              }
            }

            PublishManagerReq publishManagerReq = new PublishManagerReq(parklocIds, UserUtil.getUser(mContext).getUserId(), publishNum.getParklotId(), startTime, endTime, repeatFlag, repeatWeekdays, System.currentTimeMillis() + "");
            ((PublishContract.PublishPresenter) mPresenter).loadManager(publishManagerReq);
          }
        }
        // Each validation failure breaks out of the switch before this line, so the dialog appears
        // only after the checks pass.
        mLoadingDialog.show();
        break;
      case R.id.tv_sunday:
        // Weekday taps flip the day and request a new count, because the repeat days are part of
        // the count query.
        toggleWeek(0);
        requestPublishNum();
        break;
      case R.id.tv_monday:
        toggleWeek(1);
        requestPublishNum();
        break;
      case R.id.tv_tuesday:
        toggleWeek(2);
        requestPublishNum();
        break;
      case R.id.tv_wednesday:
        toggleWeek(3);
        requestPublishNum();
        break;
      case R.id.tv_thursday:
        toggleWeek(4);
        requestPublishNum();
        break;
      case R.id.tv_friday:
        toggleWeek(5);
        requestPublishNum();
        break;
      case R.id.tv_saturday:
        toggleWeek(6);
        requestPublishNum();
        break;
      case R.id.rl_repeat_bar:
        // Tapping anywhere on the repeat row toggles the switch.
        mIvSwitchRepeat.toggle();
        requestPublishNum();
        break;
      case R.id.tv_back_toolbar:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * A failure still builds the lists with the default interval, so the wheels do not stay on
   * placeholders.
   */
  @Override
  public void onMinTimeError() {
    initRepeatFromItem();
  }

  @Override
  public void onManagerError() {
    mLoadingDialog.dismiss();
    ToastUtil.showToast(mContext, "发布失败");
  }

  /**
   * Only re-enables publish; the hint and publishNum keep their last values.
   */
  @Override
  public void onNumError() {
    mBtnPublish.setEnabled(true);
  }

  /**
   * Detaches the modify presenter that init attached.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (modifyPresenter != null) {
      modifyPresenter.detachView(this);
    }
  }
}
