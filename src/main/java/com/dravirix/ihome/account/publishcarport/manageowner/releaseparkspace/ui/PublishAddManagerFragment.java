/*
 * Lets a manager publish a chosen number of unpublished parking spaces, using the repeat schedule
 * set on screen. initViews wires the weekday toggles and the repeat switch, then asks the
 * presenter for the remaining spaces. onParkingLeftLoaded records the ids of those spaces and the
 * count that caps the input. Pressing publish checks the entered count, takes that many ids from
 * the front of parkingIds, and passes them to the presenter with the repeat flag and a comma list
 * of day indexes. onPublishResult counts successful results and closes the host activity once
 * every selected space has succeeded.
 */
package com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.contract.PublishContract;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.network.model.park.parkleft.ParkingLeftResponse;
import com.dravirix.ihome.network.model.park.publish.PublishparkRequest;
import com.dravirix.ihome.network.model.park.publish.PublishparkResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.SwitchButton;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PublishAddManagerFragment extends MvpFragment<PublishContract.Presenter>
        implements PublishContract.View {

    public static final String TAG = PublishAddManagerFragment.class.getSimpleName();
    @BindView(R.id.tv_publish_max_number)
    TextView mTvPublishMaxNumber;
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
    @BindView(R.id.ll_date_pick_view)
    LinearLayout mLlDatePickView;


    @BindView(R.id.et_publish_num)
    EditText mEtPublishNum;
    // 下标 0 为周日
    private boolean[] selectedDays = {true, true, true, true, true, true, true};
    /**
     * Ids of the unpublished spaces in response order, appended by onParkingLeftLoaded; publishing
     * takes ids starting at index 0.
     */
    private ArrayList<Integer> parkingIds = new ArrayList<>();
    /**
     * Ids sent in the current publish; its size is the number of successes onPublishResult waits
     * for before closing.
     */
    private ArrayList<Integer> selectedParkingIds = new ArrayList<>();
    /**
     * Size of the last successfully loaded list; it stays 0 until a load succeeds, and at 0 every
     * publish attempt is refused.
     */
    private int maxParkingCount;
    /**
     * Successful publish results since the last accepted press of publish; it is reset to 0 before
     * each request.
     */
    private int publishedCount;
    /**
     * Passed to the presenter with each publish and emptied at the start of every press.
     */
    private List<PublishparkRequest.PublishBean> publishBeans = new ArrayList<>();
    public static PublishAddManagerFragment newInstance() {
        return new PublishAddManagerFragment();
    }

    /**
     * Dereferences the bound views, so it must run after they are bound; initViews calls it before
     * the load starts.
     */
    private void setupListeners() {

        mTvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Colors follow the state before the flip. A selected day (true) is repainted with
                // accent text on the default background, and an unselected day with white text on
                // the accent background. Only then is the flag flipped.
                mTvSunday.setTextColor(selectedDays[0] ? ContextCompat.getColor(mContext, R.color.colorAccent) :
                        ContextCompat.getColor(mContext, R.color.white));
                mTvSunday.setBackground(selectedDays[0] ? ContextCompat.getDrawable(mContext, R.drawable.bg_default) :
                        ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
                selectedDays[0] = !selectedDays[0];
                // Clearing the last selected day turns the repeat switch off, hides the picker and
                // restores all seven days as selected.
                if (isNoDaySelected()) {
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    resetDaySelection();
                }
            }
        });
        // Monday through Saturday repeat the Sunday handler with indexes 1 to 6; when editing one,
        // keep its index, its view and the order of steps matched.
        mTvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvMonday.setTextColor(selectedDays[1] ? ContextCompat.getColor(mContext, R.color.colorAccent) :
                        ContextCompat.getColor(mContext, R.color.white));
                mTvMonday.setBackground(selectedDays[1] ? ContextCompat.getDrawable(mContext, R.drawable.bg_default) :
                        ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
                selectedDays[1] = !selectedDays[1];
                if (isNoDaySelected()) {
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    resetDaySelection();
                }
            }
        });
        mTvTuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvTuesday.setTextColor(selectedDays[2] ? ContextCompat.getColor(mContext, R.color.colorAccent) :
                        ContextCompat.getColor(mContext, R.color.white));
                mTvTuesday.setBackground(selectedDays[2] ? ContextCompat.getDrawable(mContext, R.drawable.bg_default) :
                        ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
                selectedDays[2] = !selectedDays[2];
                if (isNoDaySelected()) {
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    resetDaySelection();
                }
            }
        });
        mTvWednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvWednesday.setTextColor(selectedDays[3] ? ContextCompat.getColor(mContext, R.color.colorAccent) :
                        ContextCompat.getColor(mContext, R.color.white));
                mTvWednesday.setBackground(selectedDays[3] ? ContextCompat.getDrawable(mContext, R.drawable.bg_default) :
                        ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
                selectedDays[3] = !selectedDays[3];
                if (isNoDaySelected()) {
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    resetDaySelection();
                }
            }
        });
        mTvThursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvThursday.setTextColor(selectedDays[4] ? ContextCompat.getColor(mContext, R.color.colorAccent) :
                        ContextCompat.getColor(mContext, R.color.white));
                mTvThursday.setBackground(selectedDays[4] ? ContextCompat.getDrawable(mContext, R.drawable.bg_default) :
                        ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
                selectedDays[4] = !selectedDays[4];
                if (isNoDaySelected()) {
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    resetDaySelection();
                }
            }
        });
        mTvFriday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvFriday.setTextColor(selectedDays[5] ? ContextCompat.getColor(mContext, R.color.colorAccent) :
                        ContextCompat.getColor(mContext, R.color.white));
                mTvFriday.setBackground(selectedDays[5] ? ContextCompat.getDrawable(mContext, R.drawable.bg_default) :
                        ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
                selectedDays[5] = !selectedDays[5];
                if (isNoDaySelected()) {
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    resetDaySelection();
                }
            }
        });
        mTvSaturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSaturday.setTextColor(selectedDays[6] ? ContextCompat.getColor(mContext, R.color.colorAccent) :
                        ContextCompat.getColor(mContext, R.color.white));
                mTvSaturday.setBackground(selectedDays[6] ? ContextCompat.getDrawable(mContext, R.drawable.bg_default) :
                        ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
                selectedDays[6] = !selectedDays[6];
                if (isNoDaySelected()) {
                    mLlDatePickView.setVisibility(View.GONE);
                    mIvSwitchRepeat.setChecked(false);
                    resetDaySelection();
                }
            }
        });
        // Only shows or hides the day picker and leaves selectedDays untouched, so days chosen
        // before repeat was turned off are still what getRepeatDays reports.
        mIvSwitchRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mLlDatePickView.setVisibility(View.VISIBLE);
                } else {
                    mLlDatePickView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 重置星期选择
     */
    private void resetDaySelection() {
        // Puts every day back to selected and paints all labels in the selected style, white text
        // on the accent background, which is the style the toggle listeners treat as true.
        selectedDays[0] = true;
        selectedDays[1] = true;
        selectedDays[2] = true;
        selectedDays[3] = true;
        selectedDays[4] = true;
        selectedDays[5] = true;
        selectedDays[6] = true;
        mTvSunday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
        mTvMonday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
        mTvTuesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
        mTvWednesday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
        mTvThursday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
        mTvFriday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
        mTvSaturday.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coloraccent));
        mTvSunday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvMonday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvTuesday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvWednesday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvThursday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvFriday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvSaturday.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * 根据用户对星期的选择来返回重复日期
     *
     * @return 重复日期的字符串，以半角逗号分隔
     */
    private String getRepeatDays() {
        // Appends each selected index followed by a comma, then removes the final comma. For
        // example, Sunday, Tuesday and Saturday selected gives 0,2,6, and all seven selected gives
        // 0,1,2,3,4,5,6.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (selectedDays[i]) {
                builder.append(i).append(",");
            }
        }
        // Needs at least one selected day so the builder is not empty; the toggle listeners ensure
        // this by resetting whenever every day is cleared.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Counts the unselected days and reports true only when all seven are false.
     */
    private boolean isNoDaySelected() {
        int count = 0;
        for (int i = 0; i < 7; i++) {
            if (!selectedDays[i]) {
                count++;
            }
        }
        return count == 7;
    }

    @OnClick({R.id.btn_to_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_publish:
                // Emptied on every press, including presses rejected below, so the presenter
                // always starts from an empty list.
                publishBeans.clear();
                if (TextUtils.isEmpty(mEtPublishNum.getText().toString())) {
                    ToastUtil.show(mContext, "请输入要发布的车位数量");
                    break;
                }
                int publishCount = Integer.valueOf(mEtPublishNum.getText().toString());
                // A count of zero gets its own message only when spaces remain; with none left,
                // the next check reports a shortage instead.
                if (publishCount == 0 && maxParkingCount > 0) {
                    ToastUtil.show(mContext, "发布车位数需要大于0");
                    break;
                }
                // Example: with 5 spaces loaded, entering 6 is refused and entering 3 passes.
                // Entering 0 when maxParkingCount is 0 also ends here.
                if (publishCount>maxParkingCount||maxParkingCount==0) {
                    ToastUtil.show(mContext, "车位不足");
                    break;
                }
                // Reset before sending so that onPublishResult counts only this round's results.
                publishedCount = 0;
                selectedParkingIds.clear();
                // Takes the first publishCount ids. Because publishCount is at most
                // maxParkingCount, which equals the size of the last loaded list, the index stays
                // within the ids added to parkingIds.
                for (int i=0;i<publishCount;i++){
                    int id = parkingIds.get(i);
                    selectedParkingIds.add(id);
                }
                // getRepeatDays is called whatever the switch state, so a day string is always
                // built and sent alongside the flag.
                mPresenter.publishParking(selectedParkingIds,publishBeans,mIvSwitchRepeat.isChecked(),getRepeatDays());
                break;
            // Toggling the switch fires its checked-change listener, which shows or hides the day
            // picker.
            case R.id.rl_repeat_bar:
                mIvSwitchRepeat.toggle();
                break;
            default:break;
        }
    }

    @Override
    public void onParkingLeftLoaded(Response<ParkingLeftResponse> response) {
        // Nothing changes unless code() is 200 and errcode is 1. Otherwise the max stays at its
        // previous value, which is 0 before any load.
        if (response.code() == 200) {
            if (response.body().getErrcode() == 1) {
                List<ParkingLeftResponse.DataBean.UnPublishParkingBean> data = response.body().getData().getUnPublishParking();
                for (int i=0;i<data.size();i++){
                    int id = data.get(i).getId();
                    parkingIds.add(id);
                }
                // The remaining count shown on screen and the publish cap both come from this
                // list's size.
                maxParkingCount = data.size();
                mTvPublishMaxNumber.setText("剩余"+String.valueOf(data.size()));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_add_manager;
    }

    @Override
    protected void initViews() {
        // Listeners are attached before the load is requested; until onParkingLeftLoaded succeeds,
        // the cap stays 0.
        setupListeners();
        mPresenter.getParkingLeft(mContext);
    }

    @Override
    protected PublishContract.Presenter newPresenter() {
        return new PublishContract.Presenter();
    }

    @Override
    public void onPublishResult(Response<PublishparkResponse> response) {
        // A non-200 code, or an errcode other than 1, shows the failure toast for that single
        // result and leaves the success count unchanged.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            publishedCount ++;
            // The success toast appears and the activity closes only once the number of successful
            // results equals the number of selected spaces.
            if(publishedCount==selectedParkingIds.size()){
                // mContext is cast to PublishManagerCarportActivity, so this fragment must be
                // hosted by that activity for the close to work.
                ToastUtil.show(mContext, "发布成功");
                ((PublishManagerCarportActivity) mContext).finish();
            }
        } else {
            ToastUtil.show(mContext, "发布失败");
        }
    }
}
