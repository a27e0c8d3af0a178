/*
 * Loads the reservation terms for one parking lot, lets the user pick an entry time and a plate,
 * and submits the reservation, then either opens payment or settles a zero-fee order through a
 * second presenter. onViewReady asks the reserve presenter for data, and onImmediateReserveLoaded
 * hands it to showReserveData. That method fills the views and then runs mergeReserveRanges,
 * buildAvailableRanges, buildTimeOptions and applyDefaultEntryTime in that order, each reading the
 * field the previous one built. A picker choice recomputes entryTime, cutOffTime, slotStartTime
 * and the fee. Submitting calls confirmReserve, whose answer in onReserveConfirmed leads either to
 * PaymentActivity or to payReserve, which reports back in onReserveSuccess.
 */
package com.dravirix.ihome.main.reserve.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.selectcar.ui.SelectCarActivity;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.main.reserve.api.ReserveRange;
import com.dravirix.ihome.main.reserve.immediate.ReserveContract;
import com.dravirix.ihome.main.reserve.util.TimeParseUtil;
import com.dravirix.ihome.network.model.immediatereserve.ImmediateReserveResponse;
import com.dravirix.ihome.network.model.immediatereserve.ReserveResponse;
import com.dravirix.ihome.pay.model.entity.PayParkingRes;
import com.dravirix.ihome.pay.model.entity.PayReserveReq;
import com.dravirix.ihome.pay.model.entity.PayReserveRes;
import com.dravirix.ihome.pay.payment.PaymentContract;
import com.dravirix.ihome.pay.ui.PaymentActivity;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.customview.ItemImemediateReserveView;
import com.dravirix.ihome.view.load.ProgressLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two views at once: reservation callbacks come from the MVP presenter, and payment
 * callbacks come from payPresenter, which this activity creates and attaches itself.
 */
public class ImmediateReserveActivity extends MvpActivity<ReserveContract.ReservePresenter>
        implements ReserveContract.ReserveView, PaymentContract.PaymentView {

    @BindView(R.id.toolbar)
    CustomToolBar mToolbar;
    @BindView(R.id.tv_parking_name)
    TextView mTvParkingName;
    @BindView(R.id.tv_parking_address)
    TextView mTvParkingAddress;
    @BindView(R.id.tv_parking_type)
    TextView mTvParkingType;
    @BindView(R.id.tv_charge_rule)
    TextView mTvChargeRule;
    @BindView(R.id.item_entry_time)
    ItemImemediateReserveView mItemEntryTime;
    @BindView(R.id.item_cut_off_time)
    ItemImemediateReserveView mItemCutOffTime;
    @BindView(R.id.item_car_num)
    ItemImemediateReserveView mItemCarNum;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.tv_reserve_money)
    TextView mTvReserveMoney;
    @BindView(R.id.tv_immediate_reserve)
    TextView mTvImmediateReserve;
    @BindView(R.id.relative_park)
    RelativeLayout mRelativePark;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * The extras written here are read back in onViewReady, which defaults to 0 for a missing park
     * id and -1 for a missing park type.
     */
    public static void launch(Context context, int id, int parkType) {
        Intent intent = new Intent(context, ImmediateReserveActivity.class);
        intent.putExtra("park_id", id);
        intent.putExtra("park_type", parkType);
        context.startActivity(intent);
    }

    /**
     * Built in onViewReady and passed to every loading, error and empty state of mProgressLayout,
     * so those calls must not run before onViewReady.
     */
    List<Integer> toolbarIds;

    /**
     * Kept apart from the MVP presenter: it is attached in initialize and detached in onDestroy,
     * so payReserve results reach this activity only while it is alive.
     */
    private PaymentContract.PaymentPresenter payPresenter;

    private OptionsPickerView pickerView;
    /**
     * Parallel to minuteOptions: entry i of minuteOptions holds the minute labels for hour label
     * i, and the picker's first column index selects both. buildTimeOptions appends to both lists
     * and neither is ever cleared.
     */
    private List<String> hourOptions = new ArrayList<>();
    private List<List<String>> minuteOptions = new ArrayList<>();
    /**
     * Server slots with start and end in epoch milliseconds. Submitting is refused while this list
     * is empty.
     */
    private List<ImmediateReserveResponse.DataBean.ReserveTimeListBean> reserveTimeList = new ArrayList<>();
    /**
     * Fee tiers read by updateReserveMoney; replaced wholesale in showReserveData and may be null.
     */
    private List<ImmediateReserveResponse.DataBean.FeeListBean> feeList = new ArrayList<>();

    private int parkId;
    /**
     * -1 marks no chosen plate, the same default onActivityResult uses when the extra is absent.
     */
    private int plateId = -1;
    private int orderId;
    private int parklotId;
    private int parkType;

    /**
     * Picker granularity and safety margin: a range must start at least this far after now, and
     * its last selectable time is one step before its end.
     */
    private int stepMinutes = 15;
    /**
     * entryTime and cutOffTime are epoch milliseconds. entryTime stays 0 until a default or a
     * picked time is applied, and the submit check then rejects it as past.
     */
    private long entryTime;
    private long cutOffTime;
    private String plateNo;
    /**
     * Start of the slot chosen by updateCutOffTime; sent with the reservation so the server knows
     * which slot the booking falls in.
     */
    private long slotStartTime;
    /**
     * reserveRanges holds slots merged into continuous spans; availableRanges holds the part of
     * each span that can still be booked from now.
     */
    private ArrayList<ReserveRange> reserveRanges;
    private List<ReserveRange> availableRanges;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The payment presenter is attached here, before any reservation can be confirmed, so
        // payReserve always has a view to report to.
        super.initialize(savedInstanceState);
        payPresenter = new PaymentContract.PaymentPresenter();
        payPresenter.attachView(this);
    }

    protected ReserveContract.ReservePresenter createPresenter() {
        return new ReserveContract.ReservePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns a new ReservePresenter each time it is called.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immediate_reserve;
    }

    @Override
    protected void onViewReady() {
        parkId = getIntent().getIntExtra("park_id", 0);
        parkType = getIntent().getIntExtra("park_type", -1);

        toolbarIds = new ArrayList<>();
        toolbarIds.add(R.id.toolbar);

        // A retry from the offline error page reloads without checking the network again; a failed
        // load then comes back through onReserveState.
        if (NetworkUtil.isNetworkConnected(context)) {
            mProgressLayout.showLoading(toolbarIds);
            presenter.enterImmediateReserve(context, parkId);
        } else {
            mProgressLayout.showError(R.drawable.img_network_empty, null, null, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProgressLayout.showLoading(toolbarIds);
                    presenter.enterImmediateReserve(context, parkId);
                }
            }, toolbarIds);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result with data replaces plateNo and
        // plateId; a missing plate id falls back to -1.
        if (data != null && resultCode == RESULT_OK) {
            plateNo = data.getStringExtra("plate_num");
            plateId = data.getIntExtra("plate_id", -1);
            mItemCarNum.setRightText(plateNo);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReserveState(int state) {
        // State 1 only closes the submit spinner if it is showing. State 0 swaps the page for an
        // error view whose retry repeats the initial load. Other values are ignored.
        switch (state) {
            case 1:
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                    ToastUtil.showToastWithAppContext("");
                }
                break;

            case 0:
                mProgressLayout.showError(R.drawable.img_network_empty,null,null,"",view -> {
                    mProgressLayout.showLoading(toolbarIds);
                    presenter.enterImmediateReserve(context, parkId);
                },toolbarIds);
                break;

            default:
                break;
        }
    }

    @Override
    public void onParkingSuccess(Response<PayParkingRes> parkingResponseApiResponse) {

    }

    @Override
    public void onParkingError(Throwable e) {

    }

    @Override
    public void onReserveSuccess(Response<PayReserveRes> payReserveResApiResponse) {
        // The order detail screen opens only when the body exists, the error code is 2000 and
        // isZero is 1. It uses orderId, which onReserveConfirmed stored before calling payReserve.
        // Every other outcome stays on this screen with a toast.
        if (payReserveResApiResponse.body() != null && payReserveResApiResponse.body().getErrorCode() == 2000 && payReserveResApiResponse.body().getData().getIsZero() == 1) {
            Intent intent = new Intent(context, ReservingInfoActivity.class);
            intent.putExtra("order_id", orderId);
            startActivity(intent);
            ToastUtil.showToastWithAppContext("");
            finish();
            return;
        }
        // Shows the server's message when a body exists, otherwise the generic network error
        // string.
        ToastUtil.showToastWithAppContext(payReserveResApiResponse.body() != null ? payReserveResApiResponse.body().getErrorMessage() : getString(R.string.network_connect_error));

    }

    @Override
    public void onReserveError(Throwable e) {
        ToastUtil.showToastWithAppContext(this.getString(R.string.network_connect_error));
    }

    @Override
    public void onImmediateReserveLoaded(Response<ImmediateReserveResponse> immediateReserveResponse) {

        // Any code other than 2000 only toasts the message and leaves mProgressLayout in its
        // loading state.
        if (immediateReserveResponse.body().getError_code() == 2000) {

            ImmediateReserveResponse.DataBean data = immediateReserveResponse.body().getData();

            // The content is shown first and then replaced by the empty view when data is null.
            mProgressLayout.showContent();

            if (data != null) {
                showReserveData(data);
            } else {
                mProgressLayout.showEmpty(R.drawable.img_empty_order,null,null,toolbarIds);
            }

            return;
        }

        ToastUtil.showToastWithAppContext(immediateReserveResponse.body().getError_message());
    }

    @Override
    public void onReserveConfirmed(Response<ReserveResponse> reserveResponseApiResponse) {
        // With code 2000, orderId is saved for onReserveSuccess. A positive total fee goes to
        // PaymentActivity with pay type 1. A zero or negative fee is paid at once through
        // payPresenter, and its result arrives in onReserveSuccess.
        if (reserveResponseApiResponse.body().getError_code() == 2000) {

            orderId = reserveResponseApiResponse.body().getData().getOrderId();

            if (reserveResponseApiResponse.body().getData().getTotalFee() > 0) {
                Intent intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("pay_type", 1);
                intent.putExtra("", reserveResponseApiResponse.body().getData().getTotalFee());
                startActivity(intent);

            } else {
                // The order id comes from the response, and the last argument is the current time
                // in milliseconds as a string.
                PayReserveReq payReserveReq = new PayReserveReq(
                        reserveResponseApiResponse.body().getData().getOrderId()
                        , 1
                        , 0
                        , 1
                        , ""
                        , ""
                        , "" + System.currentTimeMillis()
                );
                payPresenter.payReserve(payReserveReq);
            }

        } else if (reserveResponseApiResponse.body().getError_code() == 2900) {
            ToastUtil.showToastWithAppContext("\u60a8\u8fd8\u6709\u8ba2\u5355\u672a\u5b8c\u6210");
        } else if (reserveResponseApiResponse.body().getError_code() == 2904) {
            ToastUtil.showToastWithAppContext("\u8be5\u8f66\u8f86\u5df2\u5b58\u5728\u9884\u7ea6\u8ba2\u5355");
        } else {
            ToastUtil.showToastWithAppContext(reserveResponseApiResponse.body().getError_message());
        }

        // Runs after every branch, closing the spinner opened on submit and sending a message
        // built from parklotId.
        loadingView.dismiss();
        MessageUtil.sendMessage(context, "" + parklotId + "]", 2);
    }

    @OnClick({R.id.item_entry_time, R.id.item_car_num, R.id.tv_immediate_reserve, R.id.relative_park})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_car_num:
                // The current plate text is passed along; the chosen plate comes back through
                // onActivityResult.
                SelectCarActivity.start(context, mItemCarNum.getRightText());
                break;

            case R.id.item_entry_time:
                // The picker opens only after buildTimeOptions has produced at least one hour with
                // its minutes.
                if (hourOptions.size() > 0 && minuteOptions.size() > 0) {
                    showEntryTimePicker();
                }
                break;
            case R.id.relative_park:
                Intent intent = new Intent(this,ParkingInfoActivityH5.class);
                intent.putExtra("park_id",parkId);
                startActivity(intent);
                break;

            case R.id.tv_immediate_reserve:
                // The checks run in order: slots exist, a plate is set, the entry time is not
                // past. Only then is the spinner shown; onReserveConfirmed closes it.
                MobclickAgent.onEvent(context, "count_reserve_submit", "");

                if (reserveTimeList.size() == 0) {
                    ToastUtil.showToastWithAppContext("\u8f66\u4f4d\u5df2\u7ecf\u88ab\u7ea6\u6ee1\u4e86");
                    return;
                }


                if (TextUtils.isEmpty(plateNo)) {
                    ToastUtil.showToastWithAppContext("");
                    return;
                }

                // Also rejects the case where no entry time was ever applied, because entryTime is
                // then 0.
                if (entryTime < System.currentTimeMillis()) {
                    ToastUtil.showToastWithAppContext("\u5165\u573a\u65f6\u95f4\u5df2\u8fc7\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                    return;
                }

                loadingView.show();

                long cutOffTime = this.cutOffTime ;
                // The cut-off time is passed in two argument positions with the same value,
                // together with the slot start and entry time chosen by updateCutOffTime.
                presenter.confirmReserve(context, parkId, plateId, slotStartTime, cutOffTime, entryTime, this.cutOffTime);
                break;
        }

    }

    private void showReserveData(ImmediateReserveResponse.DataBean data) {
        // The server's plate id replaces any earlier value, so a plate picked before this load is
        // overwritten.
        parklotId = data.getParklotId();
        plateId = data.getPlateId();

        // The reminder text embeds the free-cancellation minutes and maxDelayTime minutes from the
        // response.
        int maxDelayTime = data.getMaxDelayTime();
        mTvRemind.setText("1.\u8bf7\u6309\u65f6\u5230\u9884\u7ea6\u8f66\u4f4d\u505c\u8f66\u3002\n2.\u9884\u7ea6\u6210\u529f\u540e"
                + data.getFreeCancellationTime()
                + "\u5206\u949f\u5185\u53ef\u4ee5\u514d\u8d39\u53d6\u6d88\u8ba2\u5355\u3002\n3.\u8d85\u65f6" + maxDelayTime
                + "\u5206\u949f\u672a\u8fdb\u573a\u8ba2\u5355\u81ea\u52a8\u53d6\u6d88\u3002\n4.\u8d85\u8fc7\u9884\u7ea6\u65f6\u95f4\u672a\u79bb\u5f00\uff0c\u8d85\u65f6\u90e8\u5206\u5c06\u6536\u53d6\u8d85\u65f6\u8d39\u7528\u3002");

        mTvParkingName.setText(data.getParklotName());
        mTvParkingAddress.setText(data.getAddress());

        String parkKind = null;

        // A kind outside 0 to 2 leaves parkKind null, which is passed to setText.
        switch (data.getParklotKind()) {
            case 0:
                parkKind = "";
                break;

            case 1:
                parkKind = "";
                break;

            case 2:
                parkKind = "";
                break;

            default:
                break;
        }

        mTvParkingType.setText(parkKind);

        if (TextUtils.isEmpty(data.getFeeIntro())) {
            mTvChargeRule.setText("");
        } else {
            mTvChargeRule.setText(data.getFeeIntro());
        }


        // The server's plate is the default; picking a car later replaces plateNo and plateId.
        plateNo = data.getPlateNo();
        if (TextUtils.isEmpty(plateNo)) {
            mItemCarNum.setRightText("");
        } else {
            mItemCarNum.setRightText(plateNo);
        }

        feeList = data.getFeeList();

        // Slots are appended to the existing list, not assigned, so reserveTimeList is never null.
        List<ImmediateReserveResponse.DataBean.ReserveTimeListBean> ReserveTimeList = data.getReserveTimeList();
        if (ReserveTimeList != null) {
            this.reserveTimeList.addAll(ReserveTimeList);
        }

        // With no slots, a dialog that cannot be dismissed lets the user only leave the screen.
        // The steps below still run on the empty lists, so no options and no default time are
        // produced.
        if (reserveTimeList.size() == 0) {
            new AlertDialog.Builder(context)
                    .setMessage("\u8f66\u4f4d\u5df2\u7ecf\u88ab\u7ea6\u6ee1\u4e86")
                    .setPositiveButton("", (dialogInterface, i) -> finish())
                    .setCancelable(false)
                    .create().show();
        }

        if (reserveTimeList != null) {

            // The order matters: ranges are merged, trimmed to what is still bookable, turned into
            // picker options, and the first one becomes the default entry time.
            mergeReserveRanges();

            buildAvailableRanges();

            buildTimeOptions();

            applyDefaultEntryTime();
        }
    }

    /**
     * Shows the picker for choosing the entry hour and minute.
     */
    private void showEntryTimePicker() {
        // options1 indexes both hourOptions and the outer minuteOptions list, and option2 the
        // inner list. The third column is null, so options3 is not used.
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {

            MobclickAgent.onEvent(activity, "count_reserve_enter_time", "\u9009\u62e9\u5165\u573a\u65f6\u95f4");

            String entry_hour = hourOptions.get(options1);
            String entry_minute = minuteOptions.get(options1).get(option2);

            int hour = TimeParseUtil.parseTime(entry_hour);
            int minute = TimeParseUtil.parseTime(entry_minute);


            if (entry_hour.startsWith("")) {
                // Adding 24 hours puts the time on the next day: hour 1 and minute 30 give 25 ×
                // 3,600,000 + 30 × 60,000 = 91,800,000 ms after today's start.
                entryTime = (hour + 24) * 60 * 60 * 1000 + minute * 60 * 1000 + DateUtil.getTodayStartMillis();
                mItemEntryTime.setRightText(DateUtil.formatTime(entryTime, ""));
            } else {
                entryTime = hour * 60 * 60 * 1000 + minute * 60 * 1000 + DateUtil.getTodayStartMillis();
                mItemEntryTime.setRightText(DateUtil.formatTime(entryTime, ""));
            }


            // The cut-off depends on the new entryTime, so it must be recomputed before it is
            // shown and saved.
            updateCutOffTime();

            mItemCutOffTime.setRightText(DateUtil.formatTime(cutOffTime, ""));

            // The fee is looked up from the milliseconds between now and the chosen entry.
            updateReserveMoney(entryTime - System.currentTimeMillis());

            // The selection is handed to the presenter together with the lot id.
            presenter.saveSelectTime(context, parklotId, entryTime, cutOffTime);
        }).setBgColor(-1).setTitleBgColor(-1)
                .setTitleText("\u9009\u62e9\u5165\u573a\u65f6\u95f4")
                .setTitleColor(ContextCompat.getColor(context, R.color.major_text))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.major_text))
                .setSubmitColor(ContextCompat.getColor(context, R.color.theme_start_color))
                .setDividerColor(ContextCompat.getColor(context, R.color.theme_start_color))
                .setCancelColor(R.color.button_bord)
                .setContentTextSize(20)
                .setSelectOptions(0, 0)
                .setOutSideCancelable(false)
                .setBackgroundId(0x66000000)
                .build();

        // The null third list makes a two-column linked picker, and setSelectOptions(0, 0)
        // preselects the first hour and minute.
        pickerView.setPicker(hourOptions, minuteOptions, null);
        pickerView.show();
    }

    /**
     * Takes the cut-off time and slot start from the latest-ending slot that contains the entry time.
     */
    private void updateCutOffTime() {
        // Requires entryTime to lie inside at least one slot, because times.get(0) below throws
        // IndexOutOfBoundsException when nothing matches. Both slot ends count as inside.
        List<ImmediateReserveResponse.DataBean.ReserveTimeListBean> times = new ArrayList<>();

        for (int i = 0; i < reserveTimeList.size(); i++) {
            long start_time = reserveTimeList.get(i).getStartTime();
            long end_time = reserveTimeList.get(i).getEndTime();
            int id = reserveTimeList.get(i).getId();


            if (entryTime >= start_time && entryTime <= end_time) {
                times.add(new ImmediateReserveResponse.DataBean
                        .ReserveTimeListBean(
                        id, start_time, end_time));
            }

        }


        // Picks the matching slot with the latest end; on equal ends the later slot wins because
        // of >=. For slots 9:00–11:00 and 10:00–12:00 with entry 10:30, the first pass takes 11:00
        // from 9:00, and the second takes 12:00 from 10:00.
        long firstCutOffTime = times.get(0).getEndTime();

        for (int i = 0; i < times.size(); i++) {

            if (times.size() == 1) {
                cutOffTime = times.get(0).getEndTime();
                slotStartTime = times.get(0).getStartTime();
                break;
            }

            long nextCutOffTime = times.get(i).getEndTime();

            if (nextCutOffTime >= firstCutOffTime) {

                cutOffTime = times.get(i).getEndTime();
                slotStartTime = times.get(i).getStartTime();
                firstCutOffTime = nextCutOffTime;
            }
        }
    }

    /**
     * Uses the start of the first available range as the default entry time.
     */
    private void applyDefaultEntryTime() {
        // With no available range, entryTime keeps its value and the cut-off and fee are not
        // shown.
        if (availableRanges.size() == 0) {
            return;
        }

        // The first range's start lies inside a merged span, which updateCutOffTime needs to find
        // a containing slot.
        entryTime = availableRanges.get(0).getStartTime();
        updateCutOffTime();
        mItemEntryTime.setRightText(DateUtil.formatTime(entryTime, ""));

        mItemCutOffTime.setRightText(DateUtil.formatTime(cutOffTime, ""));
        updateReserveMoney(entryTime - System.currentTimeMillis());
    }

    /**
     * Keeps the ranges that can still be booked from now plus one step and marks those ending after today.
     */
    private void buildAvailableRanges() {

        // currentTime is now plus one step, so a range must leave at least that much lead time.
        // Each range's isNextDay flag records whether it ends at or after the end of today.
        availableRanges = new ArrayList<>();
        long todayEndTime = TimeUtil.getInstance().getDayEndMillis();
        long currentTime = System.currentTimeMillis() + stepMinutes * 60 * 1000;

        for (int i = 0; i < reserveRanges.size(); i++) {

            // endTime here holds the range's start, and rangeEnd its end.
            long endTime = reserveRanges.get(i).getStartTime();
            long rangeEnd = reserveRanges.get(i).getEndTime();

            boolean isNextDay = rangeEnd >= todayEndTime;

            // A range that starts at or after currentTime is kept whole. One that has started is
            // kept only if at least one step remains after currentTime, with its start moved up.
            // Anything else is dropped.
            if (currentTime <= endTime) {
                availableRanges.add(new ReserveRange(endTime, rangeEnd, isNextDay));
            } else if (currentTime > endTime && currentTime <= (rangeEnd - stepMinutes * 60 * 1000)) {

                int min = Integer.valueOf(DateUtil.formatTime(currentTime, "mm"));
                int sec = Integer.valueOf(DateUtil.formatTime(currentTime, "ss"));
                long cTime;

                // round the start up to the next quarter hour
                if (min == 0) {
                    cTime = currentTime;
                } else if (min > 0 && min <= 15) {
                    cTime = DateUtil.toMinuteMillis(currentTime) + (15 - min) * 60 * 1000;
                } else if (min > 15 && min <= 30) {
                    cTime = DateUtil.toMinuteMillis(currentTime) + (30 - min) * 60 * 1000;
                } else if (min > 30 && min <= 45) {
                    cTime = DateUtil.toMinuteMillis(currentTime) + (45 - min) * 60 * 1000;
                } else {
                    cTime = DateUtil.toMinuteMillis(currentTime) + (60 - min) * 60 * 1000;
                }

                availableRanges.add(new ReserveRange(cTime, rangeEnd, isNextDay));
            }
        }


    }

    /**
     * Builds the hour and minute options of the entry time picker.
     */
    private void buildTimeOptions() {
        // Each range contributes one hour label and one minute list per hour, from its start to
        // one step before its end, so the last offered time still leaves a full step before the
        // range closes.
        for (int i = 0; i < availableRanges.size(); i++) {

            long rangeStart = availableRanges.get(i).getStartTime();
            long rangeEnd = availableRanges.get(i).getEndTime() - stepMinutes * 60 * 1000;

            // Hours on the far side of midnight are counted as 24 and up so the loop can cross it.
            // For 22:30 to 01:00, the last time is 00:45, giving hours 22 with minutes 30 and 45,
            // 23 with all four quarters, and 24 with 0 through 45.
            if (availableRanges.get(i).isNextDay()) {

                int hourStart = Integer.valueOf(DateUtil.formatTime(rangeStart, "HH"))
                        + (rangeStart >= TimeUtil.getInstance().getDayEndMillis() ? 24 : 0);
                int hourEnd = Integer.valueOf(DateUtil.formatTime(rangeEnd, "HH")) + 24;

                for (int j = hourStart; j <= hourEnd; j++) {

                    // Minutes count up from the range's start minute, so a start at minute 7
                    // yields 7, 22, 37 and 52.
                    if (j == hourStart) {
                        int minStart = Integer.valueOf(DateUtil.formatTime(rangeStart, "mm"));

                        List<String> minutes = new ArrayList<>();

                        while (minStart < 60) {
                            minutes.add(minStart + "");
                            minStart += stepMinutes;
                        }

                        minuteOptions.add(minutes);

                    } else if (j == hourEnd) {
                        int minEnd = Integer.valueOf(DateUtil.formatTime(rangeEnd, "mm"));

                        List<String> minutes = new ArrayList<>();

                        int end = 0;

                        while (end <= minEnd) {
                            minutes.add(end + "");
                            end += stepMinutes;
                        }

                        minuteOptions.add(minutes);

                    } else if (j == hourStart && j == hourEnd) {
                        int minStart = Integer.valueOf(DateUtil.formatTime(rangeStart, "mm"));

                        int minEnd = Integer.valueOf(DateUtil.formatTime(rangeEnd, "mm"));

                        List<String> minutes = new ArrayList<>();

                        while (minStart <= minEnd) {
                            minutes.add(minStart + "");
                            minStart += stepMinutes;
                        }

                        minuteOptions.add(minutes);
                    } else {
                        List<String> minutes = new ArrayList<>();

                        for (int k = 0; k < 60; k += stepMinutes) {
                            minutes.add(k + "");
                        }

                        minuteOptions.add(minutes);
                    }

                    // Hours counted past midnight are labeled by subtracting 24, so hour 24 is
                    // shown as 0.
                    if (j >= 24) {
                        hourOptions.add("" + (j - 24) + "");
                    } else {
                        hourOptions.add(j + "");
                    }
                }

            } else {

                int hourStart = Integer.valueOf(DateUtil.formatTime(rangeStart, "HH"));
                int hourEnd = Integer.valueOf(DateUtil.formatTime(rangeEnd, "HH"));

                // For a same-day range of 10:15 to 12:00, the last time is 11:45, giving hour 10
                // with minutes 15, 30 and 45, and hour 11 with 0, 15, 30 and 45.
                for (int j = hourStart; j <= hourEnd; j++) {


                    if (j == hourStart && j != hourEnd) {
                        int minStart = Integer.valueOf(DateUtil.formatTime(rangeStart, "mm"));

                        List<String> minutes = new ArrayList<>();

                        while (minStart < 60) {
                            minutes.add((minStart) + "");
                            minStart += stepMinutes;
                        }
                        minuteOptions.add(minutes);

                    } else if (j == hourEnd && j != hourStart) {
                        int minEnd = Integer.valueOf(DateUtil.formatTime(rangeEnd, "mm"));

                        List<String> minutes = new ArrayList<>();

                        int end = 0;

                        while (end <= minEnd) {
                            minutes.add(end + "");
                            end += stepMinutes;
                        }

                        minuteOptions.add(minutes);

                    } else if (j == hourStart && j == hourEnd) {
                        int minStart = Integer.valueOf(DateUtil.formatTime(rangeStart, "mm"));

                        int minEnd = Integer.valueOf(DateUtil.formatTime(rangeEnd, "mm"));

                        List<String> minutes = new ArrayList<>();

                        while (minStart <= minEnd) {
                            minutes.add(minStart + "");
                            minStart += stepMinutes;
                        }

                        minuteOptions.add(minutes);
                    } else {
                        List<String> minutes = new ArrayList<>();

                        for (int k = 0; k < 60; k += stepMinutes) {
                            minutes.add(k + "");
                        }

                        minuteOptions.add(minutes);
                    }

                    hourOptions.add(j + "");
                }
            }
        }
    }

    /**
     * Shows the fee for the given time until entry.
     */
    private void updateReserveMoney(long time) {
        // Takes the first tier whose finishTime, in minutes, converted to milliseconds is at least
        // the given time, and falls back to the last tier otherwise. With tiers 30 → 2.0 and 60 →
        // 3.0, 45 minutes gives 3.0 and 90 minutes also gives 3.0. A null or empty list shows 0.0.
        double fee = 0.00;

        if (feeList != null && feeList.size() > 0) {
            for (int i = 0; i < feeList.size(); i++) {
                long feeTime = feeList.get(i).getFinishTime() * 60L * 1000L;

                if (time <= feeTime) {
                    fee = feeList.get(i).getFee();
                    break;
                }

                if (i == feeList.size() - 1) {
                    fee = feeList.get(feeList.size() - 1).getFee();
                    break;
                }
            }
        }


        mTvReserveMoney.setText(fee + "");
    }

    /**
     * Merges overlapping reservable slots into continuous ranges.
     */
    private void mergeReserveRanges() {

        // Walks the slots in list order and merges a slot into the current span when it starts at
        // or before the span's end, so touching slots join. For 9–10, 10–11 and 12–13 the result
        // is 9–11 and 12–13. An empty list yields no ranges, and a single slot is added as it is.
        reserveRanges = new ArrayList<>();

        long end = 0;
        long start = 0;

        for (int i = 0; i < reserveTimeList.size(); i++) {

            long rangeStart = reserveTimeList.get(i).getStartTime();
            long rangeEnd = reserveTimeList.get(i).getEndTime();

            if (reserveTimeList.size() == 1) {
                reserveRanges.add(new ReserveRange(rangeStart, rangeEnd));
                break;
            }

            // Both values being 0 marks the first pass, when the current span is seeded from the
            // first slot.
            if (start == 0 && end == 0) {
                start = rangeStart;
                end = rangeEnd;
            }

            if (rangeStart > end) {
                reserveRanges.add(new ReserveRange(start, end));

                // When the last slot opens a new span, that slot must be added here, because the
                // loop ends without another flush.
                if (i == reserveTimeList.size() - 1) {
                    reserveRanges.add(new ReserveRange(rangeStart, rangeEnd));
                    start = rangeStart;
                    end = rangeEnd;
                } else {
                    start = rangeStart;
                    end = rangeEnd;
                }

            } else {
                start = Math.min(rangeStart, start);
                end = Math.max(rangeEnd, end);

                // The final merged span is added only on the last pass, since spans are otherwise
                // flushed only when a gap appears.
                if (i == reserveTimeList.size() - 1) {
                    reserveRanges.add(new ReserveRange(start, end));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the payment presenter is detached here.
        if(payPresenter!=null) {
            payPresenter.detachView(this);
        }
    }
}
