/*
 * Shows one parking lot's details: it reads the lot id from the launching intent, fetches the lot
 * from the server, and fills the name, address, counts, distance, type, fee and picture banner.
 * What the fee area and reserve entry show depends on the lot's type: type 1 gets a grid of shared
 * time periods, and type 2 gets a guarantee fee plus a latest entry time. The loaded estate is
 * kept in a field, and clicks are ignored until it arrives. Tapping reserve fetches city settings,
 * adds them to the launching extras bundle and opens a reserve screen; other taps open feedback or
 * GPS navigation.
 */
package com.dravirix.ihome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.feedback.ui.FeedbackActivity;
import com.dravirix.ihome.account.publishcarport.businessowner.api.CityConfigService;
import com.dravirix.ihome.adapter.TimePeriodAdapter;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.bean.TimePeriod;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.main.map.util.DistanceFormatter;
import com.dravirix.ihome.main.map.navi.GpsNavigateActivity;
import com.dravirix.ihome.main.reserve.ui.ImmediateReserveActivity;
import com.dravirix.ihome.network.api.estate.EstateService;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;
import com.dravirix.ihome.network.model.park.detail.EstateReq;
import com.dravirix.ihome.network.model.park.detail.EstateRes;
import com.dravirix.ihome.util.BannerImageLoader;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.GeoUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.youth.banner.Banner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类名：ParkingInfoActivity
 * 类功能描述：车位详细信息
 */
public class ParkingInfoActivity extends BaseActivity {
    /**
     * The view fields below are filled by ParkingInfoActivity_ViewBinding from these layout ids
     * and set back to null on unbind.
     */
    @BindView(R.id.toolbar_center)
    Toolbar mTbAbout;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvToolbarTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_parking_name)
    TextView mTvParkingName;
    @BindView(R.id.tv_parking_type)
    TextView mTvParkingType;
    @BindView(R.id.tv_parking_address)
    TextView mTvParkingAddress;
    @BindView(R.id.tv_parking_info_parking_fee)
    TextView mTvParkingFee;
    @BindView(R.id.rv_parking_info_time_period)
    RecyclerView mRvTimePeriod;
    @BindView(R.id.ll_fee_time_layout)
    LinearLayout mLlFeeTimeLayout;
    @BindView(R.id.tv_parking_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_empty_parking)
    TextView mTvEmpty;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.ll_like_fee)
    LinearLayout mLlLikeFee;
    @BindView(R.id.ll_reserve)
    LinearLayout mLlReserve;
    @BindView(R.id.tv_reserve_fee)
    TextView mTvReserveFee;
    @BindView(R.id.tv_distance)
    TextView mTvdistance;
    /**
     * Always keeps two decimals and at least one integer digit, so 5 becomes "5.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * Stays 0 when the launching intent carries no "parking_info" extra.
     */
    private int parkingId;
    private TimePeriodAdapter timePeriodAdapter;
    /**
     * Every shared time period of a type 1 lot; rebuilt by buildTimePeriods on each
     * showEstateDetail call.
     */
    private List<TimePeriod> timePeriods;
    /**
     * The cells the grid actually shows: at most four, the last of which may be a "more" cell.
     */
    private List<TimePeriod> displayTimePeriods = new ArrayList<>();
    /**
     * Null until the detail request succeeds; onClick does nothing while it is null.
     */
    private EstateRes.DataBean estate;
    /**
     * The launching intent's extras, reused by startReserve as the bundle forwarded to the reserve
     * screen; when null, the reserve button goes back instead.
     */
    private Bundle target;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initToolbar and the RecyclerView setup use the bound
        // view fields.
        initToolbar();
        target = getIntent().getExtras();
        if (target != null) {
            parkingId = target.getInt("parking_info", 0);
        } else {
            parkingId = getIntent().getIntExtra("parking_info", 0);
        }

        mRvTimePeriod.setHasFixedSize(true);
        // Two columns, so the four cells at most become two rows.
        mRvTimePeriod.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter starts with the empty list; showEstateDetail supplies the real cells once
        // the detail arrives.
        timePeriodAdapter = new TimePeriodAdapter(mContext, (ArrayList<TimePeriod>) displayTimePeriods);
        mRvTimePeriod.setAdapter(timePeriodAdapter);

        loadEstateDetail();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private void initToolbar() {
        setSupportActionBar(mTbAbout);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mTbAbout.setTitle("");
        mTbAbout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvToolbarTitle.setText("车场详情");
    }

    /**
     * 加载车场详情
     */
    private void loadEstateDetail() {
        // Both callbacks dismiss this dialog, so it closes on success and on failure alike.
        loadingDialog.showLoading();
        ApiConfig.createService(EstateService.class)
                .getEstateDetail(new EstateReq(parkingId))
                .enqueue(new Callback<EstateRes>() {
                    @Override
                    public void onResponse(Call<EstateRes> call, Response<EstateRes> response) {
                        loadingDialog.dismissLoading();
                        // Success needs HTTP 200, a body and errcode 1; anything else only shows a
                        // failure toast.
                        if (response != null && response.body() != null && response.code() == 200 && response.body().getErrcode() == 1) {
                            estate = response.body().getData();
                            if (estate != null) {
                                // The text fields are filled before the banner is set up.
                                showEstateDetail(estate);
                                // 初始化mBanner
                                //设置图片加载器
                                mBanner.setImageLoader(new BannerImageLoader());
                                List<String> images = new ArrayList<>();
                                // Each image path is prefixed with ApiConfig.baseUrl. A null or
                                // empty list leaves the banner with no images.
                                if (estate.getImglist() != null && estate.getImglist().size() > 0) {
                                    for (int i = 0; i < estate.getImglist().size(); i++) {
                                        images.add(ApiConfig.baseUrl + estate.getImglist().get(i));
                                    }
                                }
                                mBanner.setImages(images);
                                //设置轮播时间
                                mBanner.setDelayTime(3000);
                                mBanner.start();
                            }
                        } else {
                            ToastUtil.showToast(mContext, "获取车场详情失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<EstateRes> call, Throwable t) {
                        loadingDialog.dismissLoading();
                        ToastUtil.showToast(mContext, "服务器异常");
                    }
                });
    }

    /**
     * 显示Estate详情
     */
    public void showEstateDetail(EstateRes.DataBean estate) {
        mTvParkingName.setText(estate.getName());
        mTvParkingAddress.setText(estate.getAddress());
        if (estate.getFeeInfo() != null && !TextUtils.isEmpty(estate.getFeeInfo()) && !estate.getFeeInfo().equals("undefined")) {
            mTvIntroduce.setText(estate.getFeeInfo());
        } else {
            mTvIntroduce.setText("暂无数据");
        }

        mTvAmount.setText(estate.getParkingAmount() + "");
        // Distance is shown only once the home map has a location; estate Y is latitude and X
        // is longitude.
        if (MainActivity.lastLocation != null) {
            // The double distance is truncated to an int before formatting, so 1234.9 is shown as
            // 1234.
            double distance = GeoUtil.calculateDistance(new LatLng(MainActivity.lastLocation.getLatitude(), MainActivity.lastLocation.getLongitude()), new LatLng(estate.getY(), estate.getX()));
            mTvdistance.setText(DistanceFormatter.format((int) distance));
        }
        // A free count of 0 shows the no-data text instead of "0".
        mTvEmpty.setText(estate.getAmount() == 0 ? "暂无数据" : estate.getAmount() + "");

        // Type 0 hides the label, and 1, 2 and 3 show indoor, outdoor and both; any other value
        // leaves the label as it was.
        switch (estate.getParkingType()) {
            case 0:
                mTvParkingType.setVisibility(View.GONE);
                mTvParkingType.setText("暂无数据");
                break;
            case 1:
                mTvParkingType.setVisibility(View.VISIBLE);
                mTvParkingType.setText("室内");
                break;
            case 2:
                mTvParkingType.setVisibility(View.VISIBLE);
                mTvParkingType.setText("室外");
                break;
            case 3:
                mTvParkingType.setVisibility(View.VISIBLE);
                mTvParkingType.setText("室内+室外");
                break;
        }


        // Type 1 lots show a unit price and a time period grid; type 2 lots with free spaces show
        // a guarantee fee and a latest entry time.
        if (estate.getType() == 1) {
            mLlReserve.setVisibility(View.VISIBLE);
            mLlLikeFee.setVisibility(View.GONE);
            if (estate.getAmount() > 0 && estate.getMinUnitPrice() > 0) {
                mTvParkingFee.setVisibility(View.VISIBLE);
                // Uses the minimum unit price with the parking_info_fee_format resource, and only
                // when there are free spaces and the price is above 0.
                mTvParkingFee.setText(String.format(Locale.CHINA, mContext.getString(R.string.parking_info_fee_format), estate.getMinUnitPrice()));
            } else {
                mTvParkingFee.setVisibility(View.GONE);
            }
            // Replaces the list instead of clearing it, so setData below must pass the new list to
            // the adapter.
            displayTimePeriods = new ArrayList<>();
            mRvTimePeriod.setVisibility(View.VISIBLE);
            buildTimePeriods(estate);
            // With four or fewer periods all are shown. With five, the first three are shown plus
            // a "more" cell, which still makes four cells.
            if (timePeriods.size() <= 4) {
                displayTimePeriods.addAll(timePeriods);
            } else {
                for (int i = 0; i < 3; i++) {
                    TimePeriod timePeriod = timePeriods.get(i);
                    displayTimePeriods.add(timePeriod);
                }
                displayTimePeriods.add(new TimePeriod("更多", "时段"));
            }
            timePeriodAdapter.setData((ArrayList<TimePeriod>) displayTimePeriods);
            timePeriodAdapter.notifyDataSetChanged();
        } else if (estate.getType() == 2) {
            if (estate.getAmount() > 0) {
                mLlReserve.setVisibility(View.VISIBLE);
                mLlLikeFee.setVisibility(View.VISIBLE);
                mLlFeeTimeLayout.setVisibility(View.VISIBLE);

                if (estate.getAmount() > 0) {
                    // The guarantee fee is shown with a yuan sign in front.
                    mTvReserveFee.setText("￥" + estate.getGuaranteeFee());
                } else {
                    mTvReserveFee.setText("");
                }

                SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                String time;
                //判断当前时间
                if (TimeUtil.getInstance().getDayEndMillis() - System.currentTimeMillis() > 60 * 60 * 1000) {
                    time = sf.format(new Date(System.currentTimeMillis() + 60 * 60 * 1000));
                } else {
                    time = "00:00";
                }
                // %.0f prints the guarantee fee with no decimals, for example 12.0 gives "12".
                String str = String.format(Locale.CHINA, "预约费用: ¥ %.0f  |  最晚入场时间：%s", estate.getGuaranteeFee(), time);
                SpannableString spanStr = new SpannableString(str);
                // Index 6 is the first character after the six-character label and space. The span
                // takes 2 characters for the currency sign and space, plus as many characters as
                // the integer minimum unit price has digits; a price of 5.0 gives "5", so the end
                // is 9.
                int startIndex = 6;
                int endIndex = startIndex + 2 + String.valueOf((int) estate.getMinUnitPrice()).length();
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange));
                spanStr.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The last five characters are the "HH:mm" entry time, which is also colored
                // orange.
                spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange)), str.length() - 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvParkingFee.setText(spanStr);
            } else {
                mLlReserve.setVisibility(View.GONE);
                mLlFeeTimeLayout.setVisibility(View.GONE);
            }
        }

        // 用户类型为2或没有空余车位时，隐藏预约入口
        if (UserUtil.getUser(mContext) != null && UserUtil.getUser(mContext).getUserType() == 2 || this.estate.getAmount() == 0) {
            mLlReserve.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_feedback, R.id.tv_btn_reserve, R.id.tv_distance})
    public void onClick(View view) {
        // Clicks made before the detail has loaded are ignored.
        if (estate != null) {
            switch (view.getId()) {
                case R.id.ll_feedback:
                    // A user with an empty token is sent to login instead of feedback.
                    if (TextUtils.isEmpty(UserUtil.getUser(mContext).getToken())) {
                        LoginActivity.start(mContext);
                    } else {
                        Intent jumpToFeedbackActivity = new Intent(mContext, FeedbackActivity.class);
                        jumpToFeedbackActivity.putExtra("estateId", estate.getEstateId());
                        startActivity(jumpToFeedbackActivity);
                    }
                    break;
                case R.id.tv_btn_reserve:
                    //立刻预约
                    if (TextUtils.isEmpty(UserUtil.getUser(mContext).getToken())) {
                        LoginActivity.start(mContext);
                    } else {
                        // Without an extras bundle there is nothing to forward, so the screen goes
                        // back instead of reserving.
                        if (target != null) {
                            startReserve(estate.getEstateId(), estate.getIntroduction());
                        } else {
                            onBackPressed();
                        }
                    }
                    break;
                case R.id.tv_distance:
                    double x, y;
                    // The separate parking coordinates are used only when both are nonzero;
                    // otherwise the lot's own X/Y are used.
                    if (estate.getParkingX() != 0 && estate.getParkingY() != 0) {
                        x = estate.getParkingX();
                        y = estate.getParkingY();

                    } else {
                        x = estate.getX();
                        y = estate.getY();

                    }
                    // NaviLatLng takes latitude first, so Y comes before X.
                    NaviLatLng endLatlng = new NaviLatLng(y, x);
                    Intent intent = new Intent(mContext, GpsNavigateActivity.class);
                    intent.putExtra("target", endLatlng);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    //生成时间段
    private void buildTimePeriods(EstateRes.DataBean estate) {
        // Left empty unless the lot is type 1 and has at least one share, so the grid then shows
        // no cells.
        timePeriods = new ArrayList<>();
        if (estate.getType() == 1 && estate.getShares() != null && estate.getShares().size() != 0) {
            TimePeriod timePeriod;
            for (EstateRes.DataBean.SharesBean shares : estate.getShares()) {
                // The start and end times of each share are formatted as "HH:mm".
                String startTimeStr = DateUtil.formatTime(shares.getStartTime(), "HH:mm");
                String endTimeStr = DateUtil.formatTime(shares.getEndTime(), "HH:mm");
                timePeriod = new TimePeriod(startTimeStr, endTimeStr);
                timePeriods.add(timePeriod);
            }
        }
    }

    /**
     * 开始预约车位
     */
    private void startReserve(final int estateId, final String introduction) {
        ApiConfig.createService(CityConfigService.class)
                .getCityConfig(new CityConfigRequest(estateId))
                .enqueue(new Callback<CityConfigResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CityConfigResponse> call, @NonNull Response<CityConfigResponse> response) {
                        // Proceeds only on HTTP 200 with errcode 1; any other result shows the
                        // network error toast.
                        if (response.code() == 200 && response.body().getErrcode() == 1) {

                            try {
                                //判断是否超过今日最晚约车时间
                                if (estate.getType() == 2 && TimeUtil.getInstance().getDayEndMillis() - System.currentTimeMillis() < response.body().getData().getMinSharingPeriod() * 60000L) {
                                    ToastUtil.showToast(mContext, "该车位已超过今日最晚约车时间");
                                } else {
                                    Intent intent;
                                    // Type 1 opens ImmediateReserveActivity with the park id and
                                    // type as extras; other types open ParkingReserveActivity with
                                    // the bundle only.
                                    if (estate.getType() == 1) {
                                        intent = new Intent(mContext, ImmediateReserveActivity.class);
                                        intent.putExtra("park_id", estateId);
                                        intent.putExtra("park_type", estate.getType());
                                    } else {
                                        intent = new Intent(mContext, ParkingReserveActivity.class);
                                    }
                                    // These keys are written into the launching extras bundle
                                    // itself, so they stay there for later taps.
                                    target.putInt("minSharingPeriod", response.body().getData().getMinSharingPeriod());
                                    target.putInt("minChargingPeriod", response.body().getData().getMinChargingPeriod());
                                    target.putInt("freeCancellationTime", response.body().getData().getFreeCancellationTime());
                                    if (introduction != null && !TextUtils.isEmpty(introduction)) {
                                        target.putString("introduction", introduction);
                                    }

                                    // The loaded estate is added under "estateSearch" only when
                                    // the caller gave no "estate" entry.
                                    if (target.getSerializable("estate") == null) {
                                        target.putSerializable("estateSearch", estate);
                                    }

                                    intent.putExtras(target);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CityConfigResponse> call, @NonNull Throwable t) {
                        ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
                    }
                });
    }

}
