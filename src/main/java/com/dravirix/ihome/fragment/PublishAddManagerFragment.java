/*
 * Lets the current user publish some number of their unpublished parking spaces, either once or
 * repeating on chosen weekdays. initViews marks all seven days as selected, wires the weekday
 * toggles and the repeat switch, and requests the user's unpublished spaces. That response fills
 * parkingIds and unPublishedCount. On a publish click, onViewClicked checks the entered count
 * against unPublishedCount and takes that many IDs from the front of parkingIds. It sends one
 * request per ID, counting successes in publishedCount, and closes the host activity once every
 * request has succeeded. The dayChecked array is shared by the toggle listeners,
 * isAllDaysDeselected, selectAllDays and getDayOfWeek.
 */
package com.dravirix.ihome.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.ui.PublishManagerCarportActivity;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.service.parkleft.ParkLeftService;
import com.dravirix.ihome.network.service.park.PublishParkService;
import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.parkleft.ParkingLeftResponse;
import com.dravirix.ihome.network.model.park.publish.PublishparkRequest;
import com.dravirix.ihome.network.model.park.publish.PublishparkResponse;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class PublishAddManagerFragment extends BaseFragment {

    /**
     * Returned by getFragmentTag as this fragment's tag.
     */
    public static final String TAG = PublishAddManagerFragment.class.getSimpleName();

    @BindView(R.id.et_publish_num)
    EditText mEtPublishNum;

    @BindView(R.id.tv_publish_max_number)
    TextView mTvPublishMaxNumber;

    @BindView(R.id.iv_publish_switch_repeat)
    SwitchButton mIvSwitchRepeat;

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

    /**
     * Number of publish requests that have succeeded in the current batch; reset to 0 before each
     * batch and compared with selectedParkingIds.size() to decide when to finish.
     */
    private int publishedCount;
    /**
     * Size of the unpublished list from the last successful fetch; it stays 0 until that response
     * arrives, so a publish click before then is rejected as not enough spaces.
     */
    private int unPublishedCount;
    /**
     * One flag per weekday, index 0 for Sunday through 6 for Saturday, matching the listeners in
     * initDayViews; true means the day is selected.
     */
    private boolean[] dayChecked;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Unpublished space IDs in the order the server returned them; each publish takes the first N
     * of them.
     */
    private ArrayList<Integer> parkingIds;
    /**
     * The IDs chosen for the current publish click, rebuilt from parkingIds on every click.
     */
    private ArrayList<Integer> selectedParkingIds;
    /**
     * Reused list that holds the single PublishBean attached to each request.
     */
    private List<PublishparkRequest.PublishBean> publishBeans;

    public static PublishAddManagerFragment newInstance() {
        return new PublishAddManagerFragment();
    }

    /**
     * Appends to parkingIds without clearing it. initViews creates a fresh list just before calling
     * this.
     */
    private void fetchUnPublishedParking() {
        // Requests the user's parking summary keyed by phone number; the reply is asynchronous, so
        // unPublishedCount stays 0 until onResponse runs.
        String phoneNum = UserUtil.getUser(context).getPhone();
        ParkLeftService parkLeftService = ApiConfig.createService(ParkLeftService.class);
        BaseRequest parkLeftRequest = new BaseRequest(phoneNum);
        Call<ParkingLeftResponse> parkingLeftResponseCall = parkLeftService.getParkLeft(parkLeftRequest);
        parkingLeftResponseCall.enqueue(new Callback<ParkingLeftResponse>() {

            //响应回调
            @Override
            public void onResponse(Call<ParkingLeftResponse> call, Response<ParkingLeftResponse> response) {
                // Only HTTP 200 with errcode 1 counts as success; any other response, and
                // onFailure, leave the IDs, count and label unchanged.
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    List<ParkingLeftResponse.DataBean.UnPublishParkingBean> unPublishParking = response.body().getData().getUnPublishParking();
                    for (int i = 0; i < unPublishParking.size(); i++) {
                        int id = unPublishParking.get(i).getId();
                        parkingIds.add(id);
                    }
                    // Sets the count that onViewClicked checks; e.g. three unpublished spaces set
                    // it to 3 and put 3 after the remaining-count prefix in the label.
                    unPublishedCount = unPublishParking.size();
                    mTvPublishMaxNumber.setText("剩余" + String.valueOf(unPublishParking.size()));
                }
            }

            //请求失败回调
            @Override
            public void onFailure(Call<ParkingLeftResponse> call, Throwable t) {

            }
        });
    }

    private void loadAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in);
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out);
    }

    /**
     * Gives each of the seven weekday views the same toggle behaviour, each bound to its own index
     * in dayChecked.
     */
    private void initDayViews() {
        //星期天点击事件监听
        mTvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The styling is chosen from the flag before it flips. A selected day (true) gets
                // accent text on the default background, its deselected look. An unselected day
                // gets white text on the accent background.
                mTvSunday.setTextColor(dayChecked[0] ? ContextCompat.getColor(context, R.color.colorAccent)
                        : ContextCompat.getColor(context, R.color.white));
                mTvSunday.setBackground(dayChecked[0] ? ContextCompat.getDrawable(context, R.drawable.bg_default)
                        : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                dayChecked[0] = !dayChecked[0];
                // Clearing the last selected day does not leave an empty set. It hides the picker,
                // turns the repeat switch off and reselects all seven days, so at least one flag
                // stays true for getDayOfWeek.
                if (isAllDaysDeselected()){
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    selectAllDays();
                }
            }
        });

        //星期一点击事件监听
        mTvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the Sunday handler, using index 1.
                mTvMonday.setTextColor(dayChecked[1] ? ContextCompat.getColor(context, R.color.colorAccent)
                        : ContextCompat.getColor(context, R.color.white));
                mTvMonday.setBackground(dayChecked[1] ? ContextCompat.getDrawable(context, R.drawable.bg_default)
                        : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                dayChecked[1] = !dayChecked[1];
                if (isAllDaysDeselected()){
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    selectAllDays();
                }
            }
        });

        //星期二点击事件监听
        mTvTuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTuesday.setTextColor(dayChecked[2] ? ContextCompat.getColor(context, R.color.colorAccent)
                        : ContextCompat.getColor(context, R.color.white));
                mTvTuesday.setBackground(dayChecked[2] ? ContextCompat.getDrawable(context, R.drawable.bg_default)
                        : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                dayChecked[2] = !dayChecked[2];
                if (isAllDaysDeselected()){
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    selectAllDays();
                }
            }
        });

        //星期三点击事件监听
        mTvWednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvWednesday.setTextColor(dayChecked[3] ? ContextCompat.getColor(context, R.color.colorAccent)
                        : ContextCompat.getColor(context, R.color.white));
                mTvWednesday.setBackground(dayChecked[3] ? ContextCompat.getDrawable(context, R.drawable.bg_default)
                        : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                dayChecked[3] = !dayChecked[3];
                if (isAllDaysDeselected()){
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    selectAllDays();
                }
            }
        });

        //星期四点击事件监听
        mTvThursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvThursday.setTextColor(dayChecked[4] ? ContextCompat.getColor(context, R.color.colorAccent)
                        : ContextCompat.getColor(context, R.color.white));
                mTvThursday.setBackground(dayChecked[4] ? ContextCompat.getDrawable(context, R.drawable.bg_default)
                        : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                dayChecked[4] = !dayChecked[4];
                if (isAllDaysDeselected()){
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    selectAllDays();
                }
            }
        });

        //星期五点击事件监听
        mTvFriday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvFriday.setTextColor(dayChecked[5] ? ContextCompat.getColor(context, R.color.colorAccent)
                        : ContextCompat.getColor(context, R.color.white));
                mTvFriday.setBackground(dayChecked[5] ? ContextCompat.getDrawable(context, R.drawable.bg_default)
                        : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                dayChecked[5] = !dayChecked[5];
                if (isAllDaysDeselected()){
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    selectAllDays();
                }
            }
        });

        //星期六点击事件监听
        mTvSaturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSaturday.setTextColor(dayChecked[6] ? ContextCompat.getColor(context, R.color.colorAccent)
                        : ContextCompat.getColor(context, R.color.white));
                mTvSaturday.setBackground(dayChecked[6] ? ContextCompat.getDrawable(context, R.drawable.bg_default)
                        : ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
                dayChecked[6] = !dayChecked[6];
                if (isAllDaysDeselected()){
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    selectAllDays();
                }
            }
        });
    }

    /**
     * 全部选中
     */
    private void selectAllDays() {
        // Restores the all-selected state set in initViews, in both the array and the views.
        dayChecked[0] = true;
        dayChecked[1] = true;
        dayChecked[2] = true;
        dayChecked[3] = true;
        dayChecked[4] = true;
        dayChecked[5] = true;
        dayChecked[6] = true;

        // Accent background with white text is the selected look that the toggle handlers also
        // apply.
        mTvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
        mTvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
        mTvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
        mTvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
        mTvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
        mTvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));
        mTvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_coloraccent));

        mTvSunday.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvMonday.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvTuesday.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvWednesday.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvThursday.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvFriday.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvSaturday.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Builds a comma-separated list of selected day indices, with Sunday as 0. For example,
     * Sunday, Tuesday and Saturday selected give "0,2,6," and then "0,2,6" once the trailing comma
     * is removed.
     */
    private String getDayOfWeek() {
        StringBuilder dayOfWeek = new StringBuilder();
        // Requires at least one selected day: with none, the builder stays empty and
        // deleteCharAt(-1) would throw. The toggle handlers restore all days whenever the last one
        // is cleared.
        for (int i = 0; i < dayChecked.length; i++) {
            if (dayChecked[i]) {
                dayOfWeek.append(i).append(",");
            }
        }
        //结果去掉尾部的逗号
        dayOfWeek.deleteCharAt(dayOfWeek.length() - 1);
        return dayOfWeek.toString();
    }

    /**
     * 判断七天是否全部没有选中
     */
    private boolean isAllDaysDeselected(){
        // Counts unselected days; every day is off only when the count equals the array length, 7.
        int count = 0;
        for (int i = 0; i < dayChecked.length; i++) {
            if (!dayChecked[i]){
                count++;
            }
        }
        return count == dayChecked.length;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_add_manager;
    }

    protected String getFragmentTag() {
        return TAG;
    }

    /**
     * Order matters here: dayChecked must exist before any weekday click reaches the listeners.
     * The three lists must also exist before fetchUnPublishedParking, whose callback adds to
     * parkingIds.
     */
    @Override
    protected void initViews() {
        //显示重复日期的7个按钮，默认选中是全部的7个按钮
        dayChecked = new boolean[]{true, true, true, true, true, true, true};

        //初始化7天日期选择
        initDayViews();

        //加载动画
        loadAnimations();

        parkingIds = new ArrayList<>();
        selectedParkingIds = new ArrayList<>();
        publishBeans = new ArrayList<>();

        //获取未发布车位
        fetchUnPublishedParking();

        //开关按钮控制重复点击事件
        mIvSwitchRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows the weekday picker only while the repeat switch is on.
                mLlDatePickView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A click on the repeat bar toggles the switch, whose listener then shows or hides the picker;
     * the publish button runs validation and sends the requests.
     */
    @OnClick({R.id.rl_repeat_bar, R.id.btn_to_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_repeat_bar:
                //点击是否重复按钮
                mIvSwitchRepeat.toggle();
                break;
            case R.id.btn_to_publish:
                //点击发布按钮
                publishBeans.clear();//清除上次的数据

                // An empty count field stops here with a prompt asking for the number of spaces.
                if (TextUtils.isEmpty(mEtPublishNum.getText().toString())) {
                    ToastUtil.showToast(context, "请输入要发布的车位数量");
                    break;
                }

                // Integer.valueOf throws NumberFormatException for text that is not an integer.
                int publishNum = Integer.valueOf(mEtPublishNum.getText().toString());

                // Zero is rejected here only when spaces exist; with none available, zero falls
                // through to the next check and is reported as not enough spaces.
                if (publishNum == 0 && unPublishedCount > 0) {
                    ToastUtil.showToast(context, "发布车位数需要大于0");
                    break;
                }

                // With unPublishedCount 3, entering 4 is rejected and entering 2 proceeds; with
                // unPublishedCount 0, every entry is rejected.
                if (publishNum > unPublishedCount || unPublishedCount == 0) {
                    ToastUtil.showToast(context, "车位不足");
                    break;
                } else {
                    // Resets the success counter and the selection so each click starts a fresh
                    // batch.
                    publishedCount = 0;
                    selectedParkingIds.clear();
                    // After a single fetch, parkingIds holds unPublishedCount IDs, and publishNum
                    // is at most that, so indices 0 to publishNum-1 are in range.
                    for (int i = 0; i < publishNum; i++) {
                        int parkingId = parkingIds.get(i);
                        selectedParkingIds.add(parkingId);
                    }

                    PublishParkService publishPark = ApiConfig.createService(PublishParkService.class);
                    PublishparkRequest publishParkRequest = new PublishparkRequest();
                    // Sends one request per selected ID, each carrying one publish entry that
                    // starts now and ends at TimeUtil's day-end time.
                    for (Integer selectedParkingId : selectedParkingIds) {
                        PublishparkRequest.PublishBean publishBean = new PublishparkRequest.PublishBean();
                        publishParkRequest.setParkingId(selectedParkingId);

                        //设置开始时间为当前时间
                        long millis = System.currentTimeMillis();
                        publishBean.setStartTime(millis);

                        //设置结束时间为当天结束时间
                        long dayEnd = TimeUtil.getInstance().getDayEndMillis();
                        publishBean.setEndTime(dayEnd);

                        // Repeat on sends mode 2 with the selected days, e.g. "1,2,3,4,5" for
                        // Monday to Friday; repeat off sends mode 1 with an empty day list.
                        if (mIvSwitchRepeat.isChecked()) {
                            publishBean.setMode(2);
                            publishBean.setDayOfWeek(getDayOfWeek());
                        } else {
                            publishBean.setMode(1);
                            publishBean.setDayOfWeek("");
                        }


                        publishBeans.clear();
                        publishBeans.add(publishBean);

                        publishParkRequest.setPublish(publishBeans);
                        publishPark.publishPark(publishParkRequest).enqueue(new Callback<PublishparkResponse>() {
                            //响应回调
                            @Override
                            public void onResponse(Call<PublishparkResponse> call, Response<PublishparkResponse> response) {
                                // Each success raises publishedCount, and the success toast and
                                // finish happen only when it reaches the number of selected IDs.
                                // With 3 IDs, the third success closes the screen. The cast
                                // assumes the host is PublishManagerCarportActivity. Any other
                                // response shows a failure toast and leaves the screen open.
                                if (response.code() == 200 && response.body().getErrcode() == 1) {
                                    publishedCount++;
                                    if (publishedCount == selectedParkingIds.size()) {
                                        ToastUtil.showToast(context, "发布成功");
                                        //关闭当前Activity
                                        ((PublishManagerCarportActivity) context).finish();
                                    }
                                } else {
                                    ToastUtil.showToast(context, "发布失败");
                                }
                            }

                            //请求失败回调
                            @Override
                            public void onFailure(Call<PublishparkResponse> call, Throwable t) {
                                // A network failure shows the connection-error string, and that
                                // request never counts toward publishedCount, so the screen stays
                                // open.
                                ToastUtil.showToast(context, getString(R.string.network_connect_error));
                            }
                        });
                    }

                }
                break;
        }
    }


}
