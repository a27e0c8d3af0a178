/*
 * Shows a parking reservation screen for one lot and submits the reservation. onCreate sets the
 * tip text and reads the intent extras, taking the lot either from "estate" or, when that is null,
 * from "estateSearch". From these it fills a four-entry value array for the menu list, then sets
 * up the toolbar and the list. Tapping the last menu row opens SelectCarActivity, and its result
 * replaces the plate. The reserve button sends a ReserveService request. A reply with errcode 1
 * opens PaymentActivity and closes this screen; errcodes 300, 301 and 203 each show their own
 * dialog.
 */
package com.dravirix.ihome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.selectcar.ui.SelectCarActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.adapter.ParkingReserveMenuAdapter;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyResponse;
import com.dravirix.ihome.network.model.park.detail.EstateRes;
import com.dravirix.ihome.network.model.park.reserve.ReserveRequest;
import com.dravirix.ihome.network.model.park.reserve.ReserveResponse;
import com.dravirix.ihome.network.service.park.ReserveService;
import com.dravirix.ihome.pay.ui.PaymentActivity;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.util.SpUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.view.FixRecyclerView;
import com.dravirix.ihome.view.dialog.ConfirmDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

/**
 * 车位预约Activity
 */
public class ParkingReserveActivity extends BaseActivity {

    /**
     * Returned from getLogTag and used as the tag in this class's debug logs.
     */
    private static final String TAG = ParkingReserveActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    /**
     * Labels for the menu rows. The length of this array decides which row opens car selection,
     * because only the last index reacts to taps.
     */
    @BindArray(R.array.parking_reserve_info)
    String[] mParkingReserveInfo;

    @BindView(R.id.rv_parking_reserve)
    FixRecyclerView mRvParkingReserve;

    @BindView(R.id.tv_parking_name)
    TextView mTvParkingName;

    @BindView(R.id.tv_tip_three)
    TextView mTvTipThree;

    @BindView(R.id.tv_plot_info)
    TextView mTvPlot;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * Display values that run parallel to the labels: 0 is the guarantee fee, 1 is the end time, 2
     * is the fee-standard text and 3 is the plate. The adapter holds this same array, so
     * onActivityResult changes an entry and then calls notifyDataSetChanged.
     */
    private String[] menuValues;
    /**
     * The plate used for the request. While it is null or empty, the reserve button only shows a
     * toast.
     */
    private String plateNum;

    /**
     * Taken from the first parking entry or from estateSearch. It is shown truncated to a whole
     * number, but the full double is sent to payment as pay_fee.
     */
    private double guaranteeFee;

    /**
     * Read from the extras with a default of 0, and written to SpUtil only after a successful
     * reservation.
     */
    private int freeCancellationTime;

    private String freeCancellationTip;

    /**
     * Built on the first tap on the fee tip and reused on every later tap.
     */
    private MaterialDialog feeDialog;

    private ParkingReserveMenuAdapter menuAdapter;

    /**
     * The lot passed from search. It is used wherever estate is null and is read without its own
     * null check, so a caller must supply at least one of the two extras.
     */
    private EstateRes.DataBean estateSearch;

    private ParkingEmptyResponse.DataBean.EstateBean estate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_reserve;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: loadExtras fills menuValues and estate, which setupScreenViews then reads to
        // build the menu adapter and toolbar.
        initTips();
        loadExtras();
        setupScreenViews();
    }

    /**
     * getExtras() returns null when the intent carries no extras, and this method reads from the
     * bundle straight away, so the screen must be started with extras.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        estate =(ParkingEmptyResponse.DataBean.EstateBean) bundle.getSerializable("estate");
        estateSearch = (EstateRes.DataBean) bundle.getSerializable("estateSearch");

        // Four slots, one per menu row. If estate has an empty parking list, slot 0 is never set
        // and stays null.
        menuValues = new String[4];

        // 设置免费取消订单的时间
        freeCancellationTime = bundle.getInt("freeCancellationTime", 0);

        // The plot text is shown only when an "introduction" extra exists; otherwise the view is
        // hidden.
        String introduction = bundle.getString("introduction");
        if (null != introduction) {
            mTvPlot.setText(introduction);
            mTvPlot.setVisibility(View.VISIBLE);
        } else
            mTvPlot.setVisibility(View.GONE);

        if (estate != null) {
            mTvParkingName.setText(estate.getName());
            if (estate.getParkingList().size() > 0) {
                guaranteeFee = estate.getParkingList().get(0).getGuaranteeFee();
                // The cast truncates toward zero, so a guaranteeFee of 10.8 is shown as "¥ 10".
                menuValues[0] = String.format(Locale.CHINA, "¥ %d", (int) guaranteeFee);
            }
        } else {
            mTvParkingName.setText(estateSearch.getName());
            guaranteeFee = estateSearch.getGuaranteeFee();
            menuValues[0] = String.format(Locale.CHINA, "¥ %d", (int) guaranteeFee);
        }

        // The row shows the day end as HH:mm only when more than one hour (3,600,000 ms) is left
        // before it. For example, with 1,800,000 ms left the check fails and the row shows
        // "00:00".
        if (TimeUtil.getInstance().getDayEndMillis() - System.currentTimeMillis() > 60 * 60 * 1000) {
            menuValues[1] = DateUtil.formatTime(TimeUtil.getInstance().getDayEndMillis(), "HH:mm");
        } else {
            menuValues[1] = "00:00";
        }

        // 设置服务费用标准
        menuValues[2] = "参考停车场收费标准";

        // The plate comes from the stored user data. An empty plate shows the prompt text, and
        // otherwise the plate is followed by an arrow.
        plateNum = UserUtil.getPlateNum(mContext);
        if (TextUtils.isEmpty(plateNum)) {
            menuValues[3] = "请选择  >";
        } else {
            menuValues[3] = plateNum + "  >";
        }
    }

    private void setupScreenViews() {
        setupToolbar();
        setupRecycler();
    }

    private void setupRecycler() {
        mRvParkingReserve.setLayoutManager(new LinearLayoutManager(this));
        mRvParkingReserve.setHasFixedSize(true);
        mRvParkingReserve.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // The adapter gets the label and value arrays themselves, so later edits to menuValues
        // show once the adapter is notified.
        menuAdapter = new ParkingReserveMenuAdapter(mContext, mParkingReserveInfo, menuValues);
        bindMenuListener(menuAdapter);
        mRvParkingReserve.setAdapter(menuAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText("车位预约");
        // The address and the name-tap target come from whichever source is present. Tapping the
        // name opens ParkingInfoActivity with the lot id under "parking_info": estate.getId() in
        // one case, estateSearch.getEstateId() in the other.
        if (estate != null) {
            mTvAddress.setText(estate.getAddress());
            mTvParkingName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentParking = new Intent(mContext, ParkingInfoActivity.class);
                    intentParking.putExtra("parking_info", estate.getId());
                    mContext.startActivity(intentParking);
                }
            });
        } else {
            mTvAddress.setText(estateSearch.getAddress());
            mTvParkingName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentParking = new Intent(mContext, ParkingInfoActivity.class);
                    intentParking.putExtra("parking_info", estateSearch.getEstateId());
                    mContext.startActivity(intentParking);
                }
            });
        }
        // The toolbar's navigation icon closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindMenuListener(ParkingReserveMenuAdapter adapter) {
        adapter.setOnMenuItemClickListener(new ParkingReserveMenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the last row reacts; taps on other rows are ignored. With four labels, only
                // position 3 opens SelectCarActivity.
                if (position == mParkingReserveInfo.length - 1) {
                    Intent intent = new Intent(mContext, SelectCarActivity.class);
                    // The current plate is passed as "default_car" only when a non-empty one is
                    // stored.
                    if (UserUtil.getPlateNum(mContext) != null && !TextUtils.isEmpty(UserUtil.getPlateNum(mContext))) {
                        intent.putExtra("default_car", UserUtil.getPlateNum(mContext));
                    }
                    // Request code 1 pairs with case 1 in onActivityResult.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled selection, are ignored, so the
        // previous plate stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The chosen plate replaces both plateNum and row 3, and the list is redrawn.
                    plateNum = data.getStringExtra("plate_num");
                    menuValues[3] = plateNum + "  >";
                    menuAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 初始化温馨提示文字
     */
    private void initTips() {
        // The color span from 13 to 19 covers the bracketed title at the end of this 19-character
        // string. If the text changes, these indices must change with it.
        SpannableString spannableString = new SpannableString("2、了解更多计费信息请阅读《计费说明》");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_start_color)), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTipThree.setText(spannableString);
        // This fixed text is the fee dialog's content. It is not built from freeCancellationTime.
        freeCancellationTip = "预约开始时间后15分钟内可以免费取消订单";
    }

    /**
     * One handler serves both ids and chooses its branch by the clicked view's id. The clicks
     * reach it through the binding class.
     */
    @OnClick({R.id.tv_tip_three, R.id.btn_reserve})
    public void onReserve(View view) {
        switch (view.getId()) {
            case R.id.btn_reserve:
                if (TextUtils.isEmpty(plateNum)) {
                    ToastUtil.showToast(ParkingReserveActivity.this, "请先选择车辆！");
                } else {
                    // The loading dialog shown here is dismissed by reserve on each of its paths:
                    // the login prompt, a server reply and a network failure.
                    loadingDialog.showLoading();
                    // If more than one hour is left before day end, the window runs from now plus
                    // 3,600,000 ms to day end. Otherwise it is the final millisecond, from day end
                    // − 1 to day end. For example, with 7,200,000 ms left the start is now +
                    // 3,600,000. The field estate is passed even when it is null; reserve then
                    // falls back to estateSearch.
                    if (TimeUtil.getInstance().getDayEndMillis() - (System.currentTimeMillis() + (60 * 60 * 1000)) > 0) {
                        reserve(estate, System.currentTimeMillis() + (60 * 60 *
                                1000), TimeUtil.getInstance().getDayEndMillis(), plateNum);
                    } else {
                        reserve(estate, TimeUtil.getInstance().getDayEndMillis() - 1, TimeUtil.getInstance().getDayEndMillis(), plateNum);
                    }
                    // reserve only queues the request, so the plate is saved right away, whatever
                    // the result turns out to be.
                    UserUtil.savePlateNum(mContext, plateNum);
                }
                break;

            case R.id.tv_tip_three:
                showFeeDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 展示费用说明的Dialog
     */
    private void showFeeDialog() {
        if (feeDialog == null) {
            feeDialog = new MaterialDialog.Builder(this)
                    .title("预约费与计费说明")
                    .titleColor(ContextCompat.getColor(mContext, R.color.theme_start_color))
                    .content(freeCancellationTip)
                    .contentColor(ContextCompat.getColor(mContext, R.color.major_text))
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The positive button only dismisses the dialog, so it can be shown
                            // again by the next tap.
                            feeDialog.dismiss();
                        }
                    })
                    .cancelable(true)
                    .build();
        }
        feeDialog.show();
    }

    /**
     * 预约停车位
     *
     * @param estate     选中的小区
     */
    public void reserve(ParkingEmptyResponse.DataBean.EstateBean estate, long startTime, long endTime, String plateNum) {
        // The login check reads the stored user's phone. The request sends it too, encrypted.
        final String phoneNum = UserUtil.getUser(mContext).getPhone();
        // The lot id is chosen the same way as for the request. It is final so the response
        // callback can use it in the saved message.
        final int logId;
        if (estate != null) {
            logId = estate.getId();
        } else {
            logId = estateSearch.getEstateId();
        }
        // With no stored phone, no request is sent. The user is offered the login screen and has
        // to tap reserve again afterwards.
        if (TextUtils.isEmpty(phoneNum)) {
            loadingDialog.dismissLoading();
            new MaterialDialog.Builder(mContext).title("去登录")
                    .content("确定登录吗？")
                    .positiveText("登录")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            LoginActivity.start(mContext);
                        }
                    })
                    .show();
            return;
        }
        // The request carries the encrypted phone, the lot id, the start and end times and the
        // plate. enqueue runs the call asynchronously, and Retrofit on Android delivers the
        // callbacks on the main thread.
        ApiConfig.createService(ReserveService.class).reserve(new ReserveRequest(
                EncryptUtil.encrypt(phoneNum),
                estate != null ?
                        estate.getId() : estateSearch.getEstateId(),
                startTime, endTime, plateNum)).enqueue(new Callback<ReserveResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReserveResponse> call, @NonNull Response<ReserveResponse> response) {
                // The loading dialog is dismissed first on every reply, whatever its content.
                loadingDialog.dismissLoading();
                // Success needs both HTTP 200 and errcode 1.
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    LogUtil.debug(TAG, "successfully reserved");
                    // Any exception while building the payment intent, for example missing order
                    // data, is only logged; the user stays on this screen with no message.
                    try {
                        Intent intent = new Intent(activity, PaymentActivity.class);
                        // pay_type 1 and the full guaranteeFee tell PaymentActivity what to
                        // charge.
                        intent.putExtra("pay_fee", guaranteeFee);
                        intent.putExtra("pay_type", 1);
                        intent.putExtra("order_id", response.body().getData().getOrder().getId());
                        // The order creation time and the free-cancellation time are stored in
                        // SpUtil.
                        SpUtil.putString(mContext, "orderCreateTime", String.valueOf(System.currentTimeMillis()));
                        SpUtil.putInt(mContext, "freeCancellationTime", freeCancellationTime);
                        activity.startActivity(intent);
                        // This screen finishes, so going back from payment does not return here.
                        activity.finish();
                        MessageUtil.saveMessage(mContext, "预约[" + logId + "]", 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.debug(TAG, "null orderId");
                    }
                } else {
                    // Only a non-null body is examined. Retrofit gives a null body for non-2xx
                    // replies, and any errcode other than 300, 301 or 203 shows nothing.
                    if (response.body() != null) {
                        if (response.body().getErrcode() == 300) {
                            // For errcode 300, confirming opens the reservation list.
                            ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "您已有预约订单", "请先完成支付或取消该订单才可重新预约。");
                            confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(View clickedView) {
                                    ReserveListActivity.start(mContext);
                                }
                            });
                            confirmDialog.show();
                            confirmDialog.setButtonText("我知道了", "查看订单");
                        } else if (response.body().getErrcode() == 301) {
                            // For errcode 301, the dialog cannot be dismissed by tapping outside
                            // it, and "去停车" opens the reservation list.
                            new MaterialDialog.Builder(mContext)
                                    .title("预约失败")
                                    .content("您已有预约的订单")
                                    .positiveText("去停车")
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            ReserveListActivity.start(mContext);
                                        }
                                    })
                                    .show();
                        } else if (response.body().getErrcode() == 203) {
                            // For errcode 203, the positive button opens ParkingAllActivity with
                            // the lot, either through the start helper or through an intent extra,
                            // depending on the source.
                            new MaterialDialog.Builder(mContext)
                                    .title("预约失败")
                                    .content("没有满足条件的时段")
                                    .positiveText("查看全部可预约时段")
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The check reads the field, but the call passes the
                                            // method's estate parameter. onReserve passes that
                                            // same field, so both agree.
                                            if (ParkingReserveActivity.this.estate != null) {
                                                ParkingAllActivity.start(mContext, estate);
                                            } else {
                                                Intent intent = new Intent(mContext, ParkingAllActivity.class);
                                                intent.putExtra("estate_key_search", estateSearch);
                                                startActivity(intent);
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReserveResponse> call, @NonNull Throwable t) {
                // A transport failure dismisses the loading dialog and shows a network-error
                // toast.
                loadingDialog.dismissLoading();
                ToastUtil.showToast(mContext, "网络连接异常");
            }
        });
    }
}
