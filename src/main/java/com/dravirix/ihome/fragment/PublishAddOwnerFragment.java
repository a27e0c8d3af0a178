/*
 * Lets an owner pick a parking space, a start and end time, and optionally the weekdays to repeat
 * on, then posts them as one publish request. initViews starts one request per city for its
 * minimum sharing period, fills the parking wheel and collects the day views. The start and end
 * wheels only get their listeners once every city has replied. Choosing a parking space or
 * flipping the repeat switch rebuilds the time wheels. startTime, endTime, selectedParking and
 * selectedDays follow the user's choices and are read when the user submits.
 */
package com.dravirix.ihome.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.businessowner.api.CityConfigService;
import com.dravirix.ihome.activity.PublishParkingAddActivity;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.bean.ParkingSpaceBean;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;
import com.dravirix.ihome.network.model.park.publish.PublishparkRequest;
import com.dravirix.ihome.network.model.park.publish.PublishparkResponse;
import com.dravirix.ihome.network.service.park.PublishParkService;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.WheelView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Publishes one sharing window for one of the owner's parking spaces. setParkingList and
 * setCityIds must be called before initViews runs.
 */
public class PublishAddOwnerFragment extends BaseFragment {

	public static final String TAG = PublishAddOwnerFragment.class.getSimpleName();
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

	@BindView(R.id.iv_publish_switch_repeat)
	ImageView mIvSwitchRepeat;
	@BindView(R.id.ll_date_pick_view)
	LinearLayout mLlDatePickView;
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
	@BindView(R.id.wv_publish_parking_name)
	WheelView mWvParkingName;
	@BindView(R.id.wv_publish_parking_start_time)
	WheelView mWvStartTime;
	@BindView(R.id.wv_publish_parking_end_time)
	WheelView mWvEndTime;

	Unbinder unbinder;
	private PublishParkingAddActivity activity;
	private boolean repeatEnabled = false;
	/**
	 * Position in parkingIds of the centred parking wheel item. The start wheel listener also uses
	 * it to index sharingPeriods.
	 */
	private int selectedParking = 0;
	/**
	 * 0~6 表示周日到周六
	 */
	private boolean[] selectedDays = new boolean[]{true, true, true, true, true, true, true};
	private List<TextView> dayViews = new ArrayList<>();
	private List<ParkingSpaceBean> parkingList;
	/**
	 * These hold epoch millis of the centred start and end items. The wheel listeners and
	 * refreshTimeWheels update them, and submit sends them.
	 */
	private long startTime = 0;
	private long endTime = 0;
	/**
	 * Parking ids in the same order as the parking wheel items, so indexOf maps a wheel value back
	 * to its position.
	 */
	private List<Integer> parkingIds = new ArrayList<>();
	private List<Integer> cityIds;
	/**
	 * Minutes, one entry per city in cityIds order. Each entry is seeded before its request
	 * starts, so a reply can overwrite its own slot.
	 */
	private List<Integer> sharingPeriods = new ArrayList<>();
	/**
	 * Counts city replies, failed ones included. The start and end wheels get their listeners once
	 * every city has replied; a city that failed keeps its seeded 30 minutes.
	 */
	private int loadedCount = 0;

	public static PublishAddOwnerFragment newInstance() {
		return new PublishAddOwnerFragment();
	}

	public void setParkingList(List<ParkingSpaceBean> parkingList) {
		this.parkingList = parkingList;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_publish_add_owner;
	}

	public void setCityIds(List<Integer> cityIds) {
		this.cityIds = cityIds;
	}

	@Override
	protected void initViews() {
		bindActivity();

		initCityConfigs();
		setupParkingWheel();
		initDayViews();
	}

	public List<ParkingSpaceBean> getParkingList() {
		return parkingList;
	}

	/**
	 * 获取城市共享时长
	 */
	private void loadSharingPeriod(final int index) {

		// index is final, so each callback writes the slot of its own city whatever order the
		// replies arrive in.
		Call<CityConfigResponse> call = ApiConfig.createService(CityConfigService.class)
				.getCityConfig(new CityConfigRequest(cityIds.get(index)));

		final long startedAt = System.currentTimeMillis();

		call.enqueue(new Callback<CityConfigResponse>() {
			@Override
			public void onResponse(Call<CityConfigResponse> call, Response<CityConfigResponse> response) {
				// This runs on every reply, so the first city to answer already schedules the
				// spinner's dismissal.
				dismissLoadingDelayed(startedAt);

				// Only HTTP 200 with errcode 1 counts as success. Otherwise the seeded 30 minutes
				// stays.
				if (response.code() == 200 && response.body().getErrcode() == 1) {
					sharingPeriods.set(index, response.body().getData().getMinSharingPeriod());
				}

				loadedCount++;
				// Bound views are null after onDestroyView, so a reply that arrives late skips
				// setting up the wheels.
				if (loadedCount == cityIds.size() && mWvStartTime != null) {
					setupTimeWheels();
				}
			}
			@Override
			public void onFailure(Call<CityConfigResponse> call, Throwable throwable) {
				activity.showLoading(false);
				ToastUtil.showToast(context, "网络连接异常");

				loadedCount++;
				if (loadedCount == cityIds.size() && mWvStartTime != null) {
					setupTimeWheels();
				}
			}
		});
	}

	/**
	 * A reply within 2000 ms hides the spinner 1000 ms later: one after 300 ms hides at about 1300
	 * ms. A reply after 2500 ms hides it at once.
	 */
	private void dismissLoadingDelayed(long startedAt) {
		// loading最短显示1s
		if (System.currentTimeMillis() - startedAt <= 2000) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.showLoading(false);
				}
			}, 1000);
		} else {
			activity.showLoading(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// ButterKnife's unbind sets the bound view fields to null, and the callbacks' null checks
		// depend on that.
		unbinder.unbind();
	}

	@OnClick({R.id.tv_sunday, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday,
			R.id.tv_friday, R.id.tv_saturday})
	public void onViewClicked(View view) {
		// Days map to 0 for Sunday through 6 for Saturday, the same order as selectedDays and
		// dayViews.
		switch (view.getId()) {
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
			default:
				break;
		}
	}

	@OnClick(R.id.iv_publish_switch_repeat)
	public void onRepeatSwitchClicked() {
		repeatEnabled = !repeatEnabled;

		// INVISIBLE keeps the day row's space. Rebuilding the wheels afterwards resets start and
		// end to the first slot.
		mLlDatePickView.setVisibility(repeatEnabled ? View.VISIBLE : View.INVISIBLE);
		mIvSwitchRepeat.setImageResource(repeatEnabled ? R.drawable.img_switch_on : R.drawable.img_switch_off);

		refreshTimeWheels();
	}

	private void bindActivity() {
		if (getActivity() instanceof PublishParkingAddActivity) {
			activity = (PublishParkingAddActivity) getActivity();
		}
	}

	private void initCityConfigs() {
		// With no cities the repeat switch is disabled and no requests start, so setupTimeWheels
		// is never reached from here.
		if (cityIds == null || cityIds.size() <= 0) {
			mIvSwitchRepeat.setEnabled(false);
			return;
		}

		mIvSwitchRepeat.setEnabled(true);
		activity.showLoading(true);
		for (int i = 0; i < cityIds.size(); i++) {
			// Seeding before enqueueing sizes the list before any reply calls set on its index.
			sharingPeriods.add(30);
			loadSharingPeriod(i);
		}
	}

	private void setupParkingWheel() {
		if (parkingList == null || parkingList.size() <= 0) {
			return;
		}

		for (ParkingSpaceBean parkingSpace : parkingList) {
			// Each wheel item carries the parking id as its value, which the select listener casts
			// back to Integer.
			mWvParkingName.addItem(parkingSpace.getName(), parkingSpace.getId());
			parkingIds.add(parkingSpace.getId());
		}
		mWvParkingName.refresh();
		mWvParkingName.setCenterItem(0);
		mWvParkingName.setSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void onSelect() {
				if (mWvParkingName != null) {
					Integer parkingId = (Integer) mWvParkingName.getCenterItem();
					// indexOf finds the first position holding that id.
					selectedParking = parkingIds.indexOf(parkingId);
					refreshTimeWheels();
				}
			}
		});
	}

	private void initDayViews() {
		mLlDatePickView.setVisibility(View.INVISIBLE);

		// The add order must follow the day indexes 0 to 6.
		dayViews.add(mTvSunday);
		dayViews.add(mTvMonday);
		dayViews.add(mTvTuesday);
		dayViews.add(mTvWednesday);
		dayViews.add(mTvThursday);
		dayViews.add(mTvFriday);
		dayViews.add(mTvSaturday);
	}

	private void setupTimeWheels() {
		// The listeners are attached only after every city has replied, so the end-time choices
		// use the final periods.
		refreshTimeWheels();
		mWvStartTime.setSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void onSelect() {
				if (mWvStartTime != null) {
					startTime = (long) mWvStartTime.getCenterItem();
				}

				mWvEndTime.clearItems();
				// 根据共享时长填充结束时间数据项
				int sharingPeriod = 30;
				if (sharingPeriods.size() != 0) {
					sharingPeriod = sharingPeriods.get(selectedParking);
				}
				// End choices start one sharing period after the start and step by that period up
				// to the day end. For example, a 60 minute period and a 20:00 start give 21:00,
				// 22:00 and so on.
				long maxEndTime = startTime + sharingPeriod * 60 * 1000;
				boolean endTimeInRange = false;
				// This local endTime hides the field, which is why the field is named through the
				// outer class below.
				long endTime = TimeUtil.getInstance().getDayEndMillis();
				for (long end = maxEndTime; end <= endTime; end = end + sharingPeriod * 60 * 1000) {
					mWvEndTime.addItem(timeFormat.format(end), end);
					if (end == PublishAddOwnerFragment.this.endTime) {
						endTimeInRange = true;
					}
				}
				mWvEndTime.refresh();

				// The previous end time stays centred if it is still offered; otherwise the first
				// choice is centred.
				if (endTimeInRange) {
					mWvEndTime.setCenterItem(timeFormat.format(PublishAddOwnerFragment.this.endTime));
				} else {
					mWvEndTime.setCenterItem(0);
				}
			}
		});

		mWvEndTime.setSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void onSelect() {
				if (mWvEndTime != null) {
					endTime = (long) mWvEndTime.getCenterItem();
				}
			}
		});
	}

	private void refreshTimeWheels() {
		mWvStartTime.clearItems();
		mWvEndTime.clearItems();
		long endTime = TimeUtil.getInstance().getDayEndMillis();
		// Counts the whole 30 minute slots left before the day end. With 110 minutes left it gives
		// 3; with 20 minutes it gives 0 and both wheels stay empty.
		int timeCount = (int) ((endTime - System.currentTimeMillis()) / (30 * 60 * 1000));
		List<Long> timeList = new ArrayList<>();
		// 定为30min
		for (int i = 0; i < timeCount; i++) {
			timeList.add(endTime);
			endTime -= 30 * 60 * 1000;
		}
		// Walking backwards lists the earliest slot first, and each start is 30 minutes before its
		// paired end. With day end E and 3 slots, the starts are E-90, E-60 and E-30, and the ends
		// are E-60, E-30 and E.
		for (int i = timeList.size() - 1; i >= 0; i--) {
			mWvEndTime.addItem(timeFormat.format(timeList.get(i)), timeList.get(i));
			mWvStartTime.addItem(timeFormat.format(timeList.get(i) - 30 * 60 * 1000), timeList.get(i) - 30 * 60 * 1000);
		}
		mWvStartTime.refresh();
		mWvEndTime.refresh();
		if (timeCount > 0) {
			mWvStartTime.setCenterItem(0);
			mWvEndTime.setCenterItem(0);
		}

		if (timeCount > 0 && mWvStartTime != null && mWvEndTime != null) {
			startTime = (long) mWvStartTime.getCenterItem();
			// this is required because a local endTime hides the field in this method.
			this.endTime = (long) mWvEndTime.getCenterItem();
		}
	}

	/**
	 * 切换某一天的选中状态
	 *
	 * @param day 0~6 表示周日到周六
	 */
	private void toggleDay(int day) {
		int selectedTextColor = ContextCompat.getColor(context, R.color.theme_start_color);
		int textWhiteColor = ContextCompat.getColor(context, R.color.white);
		Drawable whiteBg = ContextCompat.getDrawable(context,
				R.drawable.bg_colorwhite);
		Drawable accentBg = ContextCompat.getDrawable(context,
				R.drawable.bg_coloraccent);
		// selectedDays starts all true, so the first tap on a day deselects it.
		selectedDays[day] = !selectedDays[day];

		// 不能全部设置为false
		boolean atLeastOneSelected = selectedDays[day];
		if (!atLeastOneSelected) {
			for (int i = 0; i < 0 + 7; i++) {
				if (selectedDays[i]) {
					atLeastOneSelected = true;
					break;
				}
			}
		}

		if (atLeastOneSelected) {
			// A selected day shows white text on the accent background; an unselected day shows
			// the theme colour on white.
			dayViews.get(day).setTextColor(selectedDays[day] ? textWhiteColor : selectedTextColor);
			dayViews.get(day).setBackground(selectedDays[day] ? accentBg : whiteBg);
		} else {
			// Clearing the last selected day is undone, and the repeat switch is flipped instead.
			// The day row can only be tapped while it is visible, which is while repeat is on, so
			// this turns repeat off.
			selectedDays[day] = !selectedDays[day];
			onRepeatSwitchClicked();
		}
	}

	@OnClick(R.id.btn_publish_owner_submit)
	public void onSubmitClicked() {
		if (parkingList == null || parkingList.size() <= 0) {
			ToastUtil.showToast(context, "您还没有车位，快去申请一个吧！");
			return;
		}

		// 1 means a single window, and 2 means it repeats on repeatDays.
		int repeatType = 1;
		String repeatDays = null;
		if (repeatEnabled) {
			repeatType = 2;
			// 用逗号隔开, 0~6
			repeatDays = "";
			for (int i = 0; i < 7; i++) {
				if (selectedDays[i]) {
					repeatDays += i + ",";
				}
			}
			// Drops the trailing comma, so Sunday, Tuesday and Friday give "0,2,5". The string is
			// never empty here because toggleDay keeps at least one day selected.
			repeatDays = repeatDays.substring(0, repeatDays.length() - 1);
		}

		PublishparkRequest.PublishBean publishBean = new PublishparkRequest.PublishBean(startTime, endTime, repeatType,
				repeatDays);
		List<PublishparkRequest.PublishBean> publishBeanList = new ArrayList<>();
		publishBeanList.add(publishBean);
		ApiConfig.createService(PublishParkService.class)
				.publishPark(new PublishparkRequest(
						parkingIds.get(selectedParking),
						publishBeanList))
				.enqueue(new Callback<PublishparkResponse>() {
					@Override
					public void onResponse(Call<PublishparkResponse> call, Response<PublishparkResponse> response) {
						// Only success shows a message and closes the activity. Other replies
						// leave the screen without any message.
						if (response.code() == 200 && response.body().getErrcode() == 1) {
							ToastUtil.showToast(context, "发布成功");
							activity.finish();
						}
					}

					@Override
					public void onFailure(Call<PublishparkResponse> call, Throwable throwable) {
						ToastUtil.showToast(context, "网络连接异常");
					}
				});
	}
}
