/*
 * Shows nearby parking estates as markers on an AMap map, lets the user pick one to see a driving
 * route and an info popup, and drives the reservation, navigation and door-key Bluetooth flows
 * from that map. A one-shot location fix sets both the user position and the query centre, fetches
 * estates and redraws markers; later camera moves re-query once the centre has shifted far enough.
 * Selecting a marker starts a drive-route search, and its callback opens the popup and draws the
 * route. On resume the active order is fetched, and it feeds a countdown or an elapsed-time
 * counter in the reserved banner. The door-key button starts a chain of service start commands and
 * broadcasts, handled by the inner receiver, that ends in a lock-down command.
 */
package com.dravirix.ihome.main.map;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.businessowner.api.CityConfigService;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ReserveInfoActivity;
import com.dravirix.ihome.activity.ParkingInfoActivity;
import com.dravirix.ihome.activity.ParkingListActivity;
import com.dravirix.ihome.activity.ParkingReserveActivity;
import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.bean.EstateInfo;
import com.dravirix.ihome.bean.TimePeriod;
import com.dravirix.ihome.lock.ble.BleLockManager;
import com.dravirix.ihome.lock.bluetooth.BluetoothLock;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.main.map.navi.GPSNaviActivity;
import com.dravirix.ihome.main.map.navi.RouteOverlay;
import com.dravirix.ihome.main.map.util.BitmapUtil;
import com.dravirix.ihome.network.api.inquiry.OrderApi;
import com.dravirix.ihome.network.api.inquiry.ParkingApi;
import com.dravirix.ihome.network.api.lock.LockApi;
import com.dravirix.ihome.network.client.ApiClient;
import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;
import com.dravirix.ihome.network.model.inquiry.orderusing.OrderUsingRequest;
import com.dravirix.ihome.network.model.inquiry.orderusing.OrderUsingResponse;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyRequest;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyResponse;
import com.dravirix.ihome.network.model.lock.DoorLockReq;
import com.dravirix.ihome.network.model.lock.DoorLockRes;
import com.dravirix.ihome.persistence.Access;
import com.dravirix.ihome.persistence.AccessDao;
import com.dravirix.ihome.persistence.UserLockBean;
import com.dravirix.ihome.util.CountDownHelper;
import com.dravirix.ihome.util.DistanceUtil;
import com.dravirix.ihome.util.EncodeUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.KeyDialog;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.popupwindow.InfoPopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 主页地图 Fragment
 */

public class ParkingMapFragment extends BaseFragment implements AMapLocationListener,
        AMap.InfoWindowAdapter, LocationSource {

    public static final String TAG = ParkingMapFragment.class.getSimpleName();

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.iv_door_key)
    ImageView mImgDoorPass;
    @BindView(R.id.tv_reserve_count_down_time)
    TextView mTvReserveCountDownTime;
    @BindView(R.id.tv_fast_enter)
    TextView mTvFastEnter;
    @BindView(R.id.iv_map_number)
    ImageView mIvSwitchNumAndPrice;
    @BindView(R.id.ll_has_reserved)
    LinearLayout mLlHasReserved;

    /**
     * Static copy of the last fix whose city was non-empty; it is written only in
     * onLocationChanged, so it stays null until such a fix arrives.
     */
    public static AMapLocation currentLocation;

    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    public AMap map;
    private UiSettings uiSettings;
    /**
     * Estate behind the marker last opened; refreshMarkers keeps it on the map even when a new
     * query no longer returns it, and clearRoute resets it to null.
     */
    private ParkingEmptyResponse.DataBean.EstateBean selectedEstate;
    /**
     * Raw estates from the last successful nearby query, plus the selected estate if it was
     * prepended; refreshMarkers filters these by pricing mode into filteredEstates.
     */
    private List<ParkingEmptyResponse.DataBean.EstateBean> estates;
    private List<ParkingEmptyResponse.DataBean.EstateBean> filteredEstates;
    /**
     * Markers drawn by the last refresh; refreshMarkers removes each of them from the map before
     * drawing a new set.
     */
    private List<Marker> markers;
    private Marker selectedMarker;
    private LatLng myLatLng;
    /**
     * Centre of the last nearby query; null until the first fix, which also keeps camera-change
     * queries from running before a location is known.
     */
    private LatLng cameraLatLng;
    private MarkerOptions markerOptions;
    /**
     * When true, markers show the count of free spaces and the nearest-estate badge; when false
     * they show the lowest price and the cheapest badge.
     */
    private boolean showNumber;
    /**
     * Set by the location and refresh buttons so the next refreshMarkers clears the route and
     * popup instead of keeping the selected estate; refreshMarkers and the camera and marker
     * listeners reset it.
     */
    private boolean moveToMyLocation;

    /**
     * Request code used when opening the system location settings; onActivityResult does not act
     * on it.
     */
    private int gpsRequestCode = 10;

    public InfoPopupWindow infoPopup;

    private LayoutInflater inflater;

    private RouteSearch routeSearch;
    private DriveRouteResult routeResult;
    private RouteOverlay routeOverlay;


    private EstateListener estateListener;

    private ArrayList<TimePeriod> shareTimes;

    private CountDownHelper countDownHelper;
    private Handler handler = new Handler();
    /**
     * Seconds shown in the reserved banner when the order is not in state 31; it starts from the
     * order's stop time divided by 1000 and timerRunnable adds one each second.
     */
    private int countDownSeconds;
    /**
     * Minutes added to the countdown end for estates of type 1; taken from the city config when an
     * active order is loaded.
     */
    private int freeCancellationTime;

    /**
     * Door keys shown by the key button, ordered by id from the local database, with server
     * entries placed at the front by fetchDoorPasswords.
     */
    private List<Access> accesses;

    private LockReceiver lockReceiver;
    private String lockName;
    private String lockPassword;
    private MaterialDialog connectDialog;
    /**
     * Whether the lock reported a password already set, which picks checking over setting the
     * password.
     */
    private boolean passwordSet;
    /**
     * Holds an ordinal of BluetoothLock.LockState, updated from lock broadcasts and passed to the
     * service with each down-lock command.
     */
    private int lockState;
    /**
     * Last value of the connection_state_change extra; the key button resends a down command
     * directly only while this is 1 and bluetoothConnected is true.
     */
    private int connectionState;
    private boolean bluetoothConnected;

    private KeyDialog keyDialog;

    /**
     * Index of the key last chosen from the key dialog; tapping the same index again while
     * connected skips reconnecting.
     */
    private int selectedKeyIndex;

    /**
     * Loads door passwords for the given parking space and, on a non-empty list, makes the first
     * entry the current lock target and merges all entries in front of the stored keys. The key
     * icon is hidden only when nothing came back and no stored keys exist.
     */
    private void fetchDoorPasswords(int parkingId) {

        ApiClient.create(LockApi.class)
                .queryDoorLock(new DoorLockReq(parkingId))
                .enqueue(new Callback<DoorLockRes>() {
                    @Override
                    public void onResponse(Call<DoorLockRes> call, Response<DoorLockRes> response) {
                        // Success needs both HTTP 200 and errcode 1; any other answer leaves the
                        // existing keys and only hides the icon if there are none.
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            if (response.body().getData() != null
                                    && response.body().getData().getPasswordDataList() != null
                                    && response.body().getData().getPasswordDataList().size() > 0) {
                                mImgDoorPass.setVisibility(View.VISIBLE);
                                // The first server entry becomes the lock to connect to, so a
                                // single-key tap uses it without opening the dialog.
                                lockName = response.body().getData().getPasswordDataList().get(0).getBtName();
                                lockPassword = response.body().getData().getPasswordDataList().get(0).getPasswords();
                                accesses.clear();
                                // The list is reloaded from the database each time, so server
                                // entries from an earlier call are not carried over twice.
                                accesses = ((IhomeApplication) mContext.getApplicationContext()).getDaoSession()
                                        .getAccessDao().queryBuilder()
                                        .orderAsc(AccessDao.Properties.Id)
                                        .build().list();
                                if (accesses == null) {
                                    accesses = new ArrayList<>();
                                }
                                for (int i = 0; i < response.body().getData().getPasswordDataList().size(); i++) {
                                    // Server keys are built with -1 in the fixed numeric fields;
                                    // requestOrderUsing later drops entries whose state is -1 once
                                    // no order is active.
                                    Access access = new Access(null, -1,
                                            response.body().getData().getPasswordDataList().get(i).getName(),
                                            response.body().getData().getPasswordDataList().get(i).getPasswords(),
                                            response.body().getData().getPasswordDataList().get(i).getType(),
                                            -1, -1,
                                            response.body().getData().getPasswordDataList().get(i).getActiveTime(),
                                            response.body().getData().getPasswordDataList().get(i).getBtName());
                                    // Inserting each entry at index 0 reverses the server order in
                                    // front of the stored keys: server keys A, B followed by
                                    // stored key S give B, A, S.
                                    accesses.add(0, access);
                                }
                            } else if (accesses == null || accesses.size() == 0) {
                                mImgDoorPass.setVisibility(View.GONE);
                            }

                        } else {
                            if (accesses == null || accesses.size() == 0) {
                                mImgDoorPass.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DoorLockRes> call, Throwable t) {
                        if (accesses == null || accesses.size() == 0) {
                            mImgDoorPass.setVisibility(View.GONE);
                        }
                        ToastUtil.show(mContext, "网络错误");
                    }
                });
    }

    /**
     * Starts or restarts the reserved countdown to endTime. For type 1 the free-cancellation
     * minutes are added first, for example 15 minutes adds 900000 ms. The remaining time is always
     * measured from the current clock.
     */
    private void startCountDown(int type, long endTime) {
        if (type == 1) {
            endTime += freeCancellationTime * 60000L;
        }
        if (countDownHelper == null) {
            // The helper is created once and reused; later calls only reset its remaining time, so
            // onTick and onFinish are set up a single time.
            countDownHelper = new CountDownHelper(endTime - System.currentTimeMillis(), 1000) {
                @Override
                public void onFinish() {
                    cancel();
                    // When the countdown ends the reserved banner is hidden.
                    mLlHasReserved.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long l) {
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm ss", Locale.CHINA);
                    // 减去时区偏移，使剩余毫秒数按时长格式显示
                    String countDown = dateFormat.format(l - TimeZone.getDefault().getRawOffset());
                    // The view can be unbound while ticks still arrive, hence the null check.
                    if (mTvReserveCountDownTime != null) {
                        mTvReserveCountDownTime.setText(countDown);
                    }
                }
            };
        } else {
            countDownHelper.setRemainingTime(endTime - System.currentTimeMillis());
        }
        countDownHelper.start();
    }

    /**
     * Fetches the city config for an estate and then takes one of two paths: with null data it
     * checks the sharing period and opens the reservation or list screen, and with order data it
     * stores the free-cancellation time and hands the order to handleOrderUsing.
     */
    private void requestCityConfig(final int estateId, final OrderUsingResponse.DataBean data,
                                   final String introduction) {
        ApiClient.create(CityConfigService.class)
                .queryCityConfig(new CityConfigRequest(estateId))
                .enqueue(new Callback<CityConfigResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CityConfigResponse> call,
                                  @NonNull Response<CityConfigResponse> response) {
                        if (response.code() == 200 && response.body()
                                .getErrcode() == 1) {
                            if (data == null) {
                                // In unit-price mode the reservation is refused when the latest
                                // reserve time is closer than the minimum sharing period. For
                                // example, with minSharingPeriod 60 the limit is 3600000 ms, so a
                                // latest reserve time 40 minutes away shows the toast.
                                if (((MainActivity) mContext).isUnitPriceMode()
                                        && (TimeUtil.getInstance().getLatestReserveTime()
                                        - System.currentTimeMillis())
                                        < response.body()
                                        .getData().getMinSharingPeriod() * 60000L) {
                                    ToastUtil.show(mContext, "该车位已超过今日最晚约车时间");
                                } else {
                                    Intent intent;
                                    if (((MainActivity) mContext).isUnitPriceMode()) {
                                        intent = new Intent(getActivity(), ParkingListActivity.class);
                                    } else {
                                        intent = new Intent(getActivity(), ParkingReserveActivity.class);
                                    }
                                    // This is the marker's own Bundle, so the config values put
                                    // into it stay on the marker for later clicks as well.
                                    Bundle bundle = (Bundle) selectedMarker.getObject();
                                    bundle.putInt("minSharingPeriod", response.body()
                                            .getData().getMinSharingPeriod());
                                    bundle.putInt("minChargingPeriod", response.body()
                                            .getData().getMinChargingPeriod());
                                    bundle.putInt("freeCancellationTime", response.body()
                                            .getData().getFreeCancellationTime());
                                    if (introduction != null && !TextUtils.isEmpty(introduction)) {
                                        bundle.putString("introduction", introduction);
                                    }
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // The popup is dismissed only after the next screen has been
                                    // started.
                                    infoPopup.dismissPopup();
                                }
                            } else {
                                // Must be stored before handleOrderUsing, because startCountDown
                                // reads it for type 1 estates.
                                freeCancellationTime = response.body().getData().getFreeCancellationTime();
                                handleOrderUsing(data);
                            }
                        } else {
                            ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CityConfigResponse> call, @NonNull Throwable t) {
                        ToastUtil.show(mContext, getString(R.string.network_connect_error));
                    }
                });
    }

    /**
     * Draws the first path of a successful drive search as a coloured line without node icons and
     * zooms to fit it. Empty or missing results show a toast, and a failing code is shown as a
     * plain number.
     */
    private void handleDriveRoute(DriveRouteResult result, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    routeResult = result;

                    final DrivePath drivePath = routeResult.getPaths().get(0);
                    routeOverlay = new RouteOverlay(mContext, map, drivePath,
                            routeResult.getStartPos(), routeResult.getTargetPos(), null);
                    routeOverlay.setNodeIconVisibility(false);
                    routeOverlay.setColorfulLine(true);
                    // The overlay is new, so removeFromMap before addToMap only makes sure it is
                    // not drawn twice.
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();

                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, "暂无结果");
                }
            } else {
                ToastUtil.show(mContext, "暂无结果");
            }
        } else {
            ToastUtil.show(mContext, "" + code);
        }
    }

    /**
     * Loads door keys for the ordered space, then picks the banner mode by order state: state 31
     * counts down to the latest parking time, and any other state shows a counter that goes up,
     * starting from countDownSeconds.
     */
    private void handleOrderUsing(OrderUsingResponse.DataBean data) {
        fetchDoorPasswords(data.getOrder().getParking().getId());
        int type = data.getEstate().getType();
        long startTime = data.getOrder().getStartTime();
        if (data.getOrder().getState() == 31) {
            mTvFastEnter.setText("距最晚停车时间");
            startCountDown(type, startTime);
        } else {
            // isAdded guards the views and getString-free text updates because this runs from a
            // network callback that can arrive after the fragment is detached.
            if (isAdded()) {
                mTvFastEnter.setText("停车时间");
                String count = TimeUtil.formatDuration(countDownSeconds);
                mTvReserveCountDownTime.setText(count);
                postCountDown();
            }
            // Cancels any countdown left from an earlier state-31 order so only the counter that
            // goes up runs.
            stopCountDown();
        }
    }

    /**
     * Renders a custom marker view to a bitmap and adds it at the estate position, storing the
     * estate in a Bundle on the marker so click handlers can read it back. Estates with free
     * spaces show a count or price badge. Estates without free spaces show a plain blue or red
     * pin.
     */
    private void addEstateMarker(ParkingEmptyResponse.DataBean.EstateBean data) {
        boolean show = true;
        // Y is used as latitude and X as longitude throughout this class.
        LatLng latLng = new LatLng(data.getY(), data.getX());
        View view = inflater.inflate(R.layout.custom_map_marker, null);
        TextView btn = (TextView) view.findViewById(R.id.btn_marker_pop);
        ImageView ivMarker = (ImageView) view.findViewById(R.id.iv_marker);
        TextView tvMarker = (TextView) view.findViewById(R.id.tv_marker);
        if (data.getParkingList().size() > 0) {
            if (showNumber) {
                btn.setVisibility(data.isMinDistanceBln() ? View.VISIBLE : View.GONE);
                btn.setText("距离最近");
                ivMarker.setImageResource(R.drawable.img_park_marker_num);
                tvMarker.setText(String.valueOf(data.getParkingList().size()));
                tvMarker.setTextColor(ContextCompat.getColor(mContext, R.color.map_marker_num));
            } else {
                btn.setVisibility(data.isMinPriceBln() ? View.VISIBLE : View.GONE);
                btn.setText("价格最低");
                ivMarker.setImageResource(R.drawable.img_park_marker_money);
                float price;
                // Type 1 estates show the minimum unit price and other types the minimum guarantee
                // price. The format rounds to whole yuan, so 12.6 shows as ¥13.
                if (data.getType() == 1) {
                    price = (float) data.getMinUnitPrice();
                } else {
                    price = (float) data.getMinGuaranteePrice();
                }

                tvMarker.setText(String.format(Locale.CHINA, "¥%.0f", price));
                tvMarker.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
            }
        } else {
            show = false;
            tvMarker.setText(String.valueOf(""));
            ivMarker.setImageResource(showNumber ? R.drawable.map_blue : R.drawable.map_red);
        }

        // The selected estate never shows the nearest or cheapest badge, so the badge does not
        // cover its popup.
        if (selectedEstate != null && data.getId() == selectedEstate.getId()) {
            btn.setVisibility(View.GONE);
        }

        Bitmap bitmap = BitmapUtil.fromView(view);
        markerOptions = new MarkerOptions();
        markerOptions.position(latLng);

        // Estates with free spaces get the highest z-index so they are drawn over estates without
        // any.
        if (show){
            markerOptions.zIndex(Integer.MAX_VALUE);
        }

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        Marker marker = map.addMarker(markerOptions);
        Bundle bundle = new Bundle();
        bundle.putSerializable("estate", data);
        marker.setObject(bundle);
        markers.add(marker);
    }

    /**
     * Reads the estate from the selected marker, fills an EstateInfo and shows or updates the
     * popup, then wires the info, navigation and reserve actions. The popup is created once, so
     * showReserve only takes effect on the first call.
     */
    private void showEstateInfo(boolean showReserve) {
        selectedEstate = (ParkingEmptyResponse.DataBean.EstateBean)
                ((Bundle) selectedMarker.getObject()).getSerializable("estate");
        if (selectedEstate != null) {
            if (infoPopup == null) {
                infoPopup = new InfoPopupWindow(mContext, getActivity(), showReserve);
            }
            if (!infoPopup.isPopupShowing()) {
                infoPopup.showPopup(mRootView);
            }
            String name = selectedEstate.getName();
            double price = 0;
            // The price stays 0 for estates without free spaces, and only estates with spaces get
            // price and count set.
            if (selectedEstate.getParkingList().size() > 0) {
                price = ((MainActivity) mContext).isUnitPriceMode() ?
                        selectedEstate.getMinUnitPrice() : selectedEstate.getMinGuaranteePrice();
            }
            int parkingCount = selectedEstate.getParkingList().size();
            LatLng parkingLatLng = new LatLng(selectedEstate.getY(), selectedEstate.getX());
            // Needs myLatLng from a location fix; the marker click that leads here builds its
            // route from the same value.
            int distance = (int) DistanceUtil.calculateDistance(parkingLatLng, myLatLng);
            buildShareTimes();
            EstateInfo estate = new EstateInfo();
            estate.setName(name);
            estate.setDistance(distance);
            if (selectedEstate.getParkingList().size() > 0) {
                estate.setPrice((float) price);
                estate.setParkingNum(parkingCount);
                estate.setHasEmptyParking(true);
            } else {
                // Without free spaces the popup shows the total space count and the address, with
                // an empty string for a missing address.
                estate.setParkingNum(selectedEstate.getParkingAmount());
                estate.setHasEmptyParking(false);
                estate.setAddress((selectedEstate.getAddress() == null) ? "" : selectedEstate.getAddress());
            }
            estate.setShareTimes(shareTimes);
            infoPopup.setUnitPriceMode(((MainActivity) mContext).isUnitPriceMode());
            infoPopup.setEstateInfo(estate);
            infoPopup.setParkingLabel((selectedEstate.getParkingList().size() == 0) ? "总车位" : "空泊位");
            infoPopup.setOnInfoClickListener(new InfoPopupWindow.OnInfoClickListener() {
                @Override
                public void onInfoClick() {
                    Intent intent = new Intent(mContext, ParkingInfoActivity.class);
                    Bundle bundle = (Bundle) selectedMarker.getObject();
                    bundle.putInt("parking_info", selectedEstate.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            infoPopup.setOnNaviClickListener(new InfoPopupWindow.OnNaviClickListener() {
                @Override
                public void onNaviClick() {
                    double x, y;
                    // The parking entrance point is used only when both coordinates are non-zero;
                    // otherwise the estate point is the navigation target.
                    if (selectedEstate.getParkingX() == 0 || selectedEstate.getParkingY() == 0) {
                        x = selectedEstate.getX();
                        y = selectedEstate.getY();
                    } else {
                        x = selectedEstate.getParkingX();
                        y = selectedEstate.getParkingY();
                    }
                    // NaviLatLng takes latitude first, which is the Y value.
                    NaviLatLng targetPoint = new NaviLatLng(y, x);
                    Intent intent = new Intent(mContext, GPSNaviActivity.class);
                    intent.putExtra("target", targetPoint);
                    startActivity(intent);
                }

                @Override
                public void onReserveClick() {
                    // An empty account means not logged in, so the login screen opens instead of a
                    // reservation.
                    if (TextUtils.isEmpty(UserUtil.getInstance(mContext).getAccount())) {
                        LoginActivity.start(mContext);
                    } else {
                        if (selectedEstate.getParkingList().size() == 0) {
                            ToastUtil.show(mContext, "车位不足");
                        } else {
                            // Passing null order data makes requestCityConfig take the reservation
                            // path.
                            requestCityConfig(selectedEstate.getId(), null, selectedEstate.getIntroduction());
                        }
                    }
                }
            });
        }
    }

    /**
     * Turns a password result into the CONNECT broadcast that LockReceiver handles: 0x10 is sent
     * without info, and any other value is sent with an info text, which the receiver treats as a
     * failure.
     */
    private void sendLockResult(int result) {
        if (result == 0x10) {
            Intent connectIntent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            mContext.sendBroadcast(connectIntent);
        } else {
            Intent connectIntent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            connectIntent.putExtra("info", "密码错误");
            mContext.sendBroadcast(connectIntent);
        }
    }

    /**
     * Handles the lock broadcasts registered in onStart and moves the key flow forward: current
     * status leads to a password check or set, the password result leads to a CONNECT broadcast,
     * and a CONNECT without info sends the down command. The other actions only update lockState
     * or connectionState.
     */
    private class LockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.dravirix.ihome.lock.broad.CONNECT":
                    String info = intent.getStringExtra("info");
                    // A CONNECT is acted on only while the connect dialog is showing, so a
                    // broadcast that comes after the dialog closed changes nothing.
                    if (connectDialog != null && connectDialog.isShowing()) {
                        if (info != null) {
                            bluetoothConnected = false;
                            ToastUtil.show(mContext, info + ",请稍后重试");
                        } else {
                            bluetoothConnected = true;
                            sendLockDown();
                        }
                        connectDialog.dismiss();
                    }
                    break;
                case "action.RX_CURRENT_STATUS":
                    LogUtil.d(TAG, "password state is " + intent.getIntExtra("extra.mm_state", -1));
                    LogUtil.d(TAG, "battery state is " + intent.getIntExtra("extra.battery_level", -1));
                    LogUtil.d(TAG, "lock state is " + intent.getIntExtra("extra.lock_state", -1));
                    passwordSet = intent.getIntExtra("extra.mm_state", -1) == 1;
                    Bundle bundle = new Bundle();
                    // The stored password must be exactly 6 characters; otherwise the flow stops
                    // here and the dialog is closed.
                    if (lockPassword.length() != 6) {
                        ToastUtil.show(mContext, "密码不匹配，请联系客服");
                        if (connectDialog != null && connectDialog.isShowing()) {
                            connectDialog.dismiss();
                        }
                    } else {
                        int[] passwordArray = new int[6];
                        for (int i = 0; i < 6; i++) {
                            // Each character is parsed on its own, so "123456" becomes
                            // {1,2,3,4,5,6}; a non-digit character makes Integer.valueOf throw.
                            passwordArray[i] = Integer.valueOf(lockPassword.substring(i, i + 1));
                        }
                        bundle.putIntArray("extra.EXTRA_PASSWORD", passwordArray);
                        bundle.putInt("extra.EXTRA_ROLE", UserLockBean.LOCK_ROLE.OWNER.ordinal());
                        LogUtil.d(TAG, "isPassword already set " + passwordSet);
                        if (passwordSet) {
                            BleLockManager.getInstance().sendAction(mContext, "action.CHECKING_PASSWORD", bundle);
                        } else {
                            BleLockManager.getInstance().sendAction(mContext, "action.SETTING_PASSWORD", bundle);
                        }
                        // The default 3 is used when the extra is missing; only 1 maps to DOWN,
                        // and every other value maps to UP.
                        if (intent.getIntExtra("extra.lock_state", 3) == 1) {
                            lockState = BluetoothLock.LockState.DOWN.ordinal();
                        } else {
                            lockState = BluetoothLock.LockState.UP.ordinal();
                        }
                    }
                    break;
                case "action.RX_PASSWORD_RESULT":
                    LogUtil.d(TAG, "password result received");
                    int actionId = intent.getIntExtra("extra.psw_action", -1);
                    int result = intent.getIntExtra("extra.psw_result", -1);
                    LogUtil.d(TAG, "actionId is " + actionId + ", result is " + result + ", isPassword set " + passwordSet);
                    // Action 1 always reports its result, while action 2 reports it only when a
                    // password was already set.
                    if (actionId == 1) {
                        sendLockResult(result);
                    } else {
                        if (actionId == 2 && passwordSet) {
                            sendLockResult(result);
                        }
                    }
                    break;
                case "com.cram.connection_state_change":
                    int newState = intent.getIntExtra("extra.connection_state_new", -1);
                    connectionState = newState;
                    break;
                case "action.RX_LOCK_RESULT":
                    int result1 = intent.getIntExtra("extra.lock_result", 10);
                    // A result of 0x10 or 0x20 completes the movement: UP if the lock was rising
                    // and DOWN in every other case.
                    if (result1 == 0x10 || result1 == 0x20) {
                        if (lockState == BluetoothLock.LockState.UPPING.ordinal()) {
                            lockState = BluetoothLock.LockState.UP.ordinal();
                        } else {
                            lockState = BluetoothLock.LockState.DOWN.ordinal();
                        }
                    } else if (result1 == 0x30) {
                        // Any 0x30 result leaves the lock in ERROR and shows an error toast.
                        lockState = BluetoothLock.LockState.ERROR.ordinal();
                        if (lockState == BluetoothLock.LockState.DOWNING.ordinal()) {
                            ToastUtil.show(mContext, "降锁错误");
                        } else {
                            ToastUtil.show(mContext, "升锁错误");
                        }
                    }
                    LogUtil.d(TAG, "RX_LOCK_RESULT is " + result1);
                    break;
                case "action.RX_LOCK_RF_START_UP":
                    lockState = BluetoothLock.LockState.UPPING.ordinal();
                    break;
                case "action.RX_LOCK_RF_STOP_UP":
                    // A missing extra counts as false, so the lock is then marked as ERROR.
                    if (intent.getBooleanExtra("extra.EXTRA_LOCK_RF_STOP_UP", false)) {
                        lockState = BluetoothLock.LockState.UP.ordinal();
                    } else {
                        lockState = BluetoothLock.LockState.ERROR.ordinal();
                    }
                    break;
                case "extra.RX_LOCK_RF_LOCK_STATE":
                    if (intent.getBooleanExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false)) {
                        lockState = BluetoothLock.LockState.DOWN.ordinal();
                    } else {
                        lockState = BluetoothLock.LockState.UP.ordinal();
                    }
                    break;
            }
        }
    }

    /**
     * Ticks the counter that goes up once a second by posting itself again through postCountDown;
     * onPause, onResume and onDestroy remove it from the handler.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            countDownSeconds++;
            String count = TimeUtil.formatDuration(countDownSeconds);
            if (mTvReserveCountDownTime != null) {
                mTvReserveCountDownTime.setText(count);
            }
            postCountDown();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parking_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MapView must receive onCreate before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        if (!isGpsEnabled()) {
            showGpsDialog();
        }
        initMap();
        initRouteSearch();
    }

    /**
     * Creates the shared lists and configures the map: fixed zoom 16 with a minimum of 13, no
     * rotate or tilt gestures, and a location dot with a transparent accuracy circle. It also
     * installs the camera, marker and map-click listeners that drive re-querying and selection.
     */
    private void initMap() {
        estates = new ArrayList<>();
        filteredEstates = new ArrayList<>();
        markers = new ArrayList<>();
        shareTimes = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);

        if (map == null) {
            map = mapView.getMap();
        }
        uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setIndoorSwitchEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        map.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
        map.setMinZoomLevel(13f);
        // Setting this fragment as the location source makes the map call activate and deactivate
        // when the location layer is enabled or disabled.
        map.setLocationSource(this);// 设置定位监听
        map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 自定义系统定位蓝点
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        map.setMyLocationStyle(myLocationStyle);
        map.setInfoWindowAdapter(this);

        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Camera moves are ignored until the first fix sets cameraLatLng, and moves under
                // 200 by DistanceUtil from the last query centre are ignored so small pans do not
                // trigger a new query.
                if (cameraLatLng != null) {
                    double distance = DistanceUtil.calculateDistance(cameraLatLng, cameraPosition.target);
                    if (distance < 200) {
                        return;
                    }
                    cameraLatLng = cameraPosition.target;
                    moveToMyLocation = false;
                    fetchNearbyEstates();
                }
            }
        });

        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only estate markers carry an object, so other markers do nothing here.
                if (marker.getObject() != null) {
                    moveToMyLocation = false;
                    selectedMarker = marker;
                    // The route starts at the last fix, so a fix is required before any marker
                    // click.
                    LatLonPoint startPoint = new LatLonPoint(myLatLng.latitude, myLatLng.longitude);
                    LatLonPoint endPoint = new LatLonPoint(marker.getPosition().latitude,
                            marker.getPosition().longitude);
                    final RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(startPoint, endPoint);
                    searchDrivingRoute(ft, 0);
                }
                // Returning false lets the map also run its own marker handling.
                return false;
            }
        });

        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping the empty map only closes the popup; it keeps the route and the selected
                // estate.
                if (infoPopup != null) {
                    infoPopup.dismissPopup();
                }
            }
        });
    }

    /**
     * Queries estates around the camera centre using the user position and the constant 500, then
     * on success replaces the estate list and redraws the markers. Failures are ignored, and a
     * missing position or centre only shows a toast.
     */
    private void fetchNearbyEstates() {
        if (myLatLng != null && cameraLatLng != null) {
            // The refresh icon spins on every query attempt, whether it succeeds or not.
            startRefreshAnimation();
            ApiClient.create(ParkingApi.class).queryParkingEmpty(new ParkingEmptyRequest(cameraLatLng.longitude,
                    cameraLatLng.latitude, myLatLng.longitude, myLatLng.latitude, 500))
                    .enqueue(new Callback<ParkingEmptyResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<ParkingEmptyResponse> call,
                                      @NonNull Response<ParkingEmptyResponse> response) {
                            if (response.code() == 200 && response.body()
                                    .getErrcode() == 1) {
                                // The list is cleared only after a successful answer, so a failed
                                // call keeps the old markers.
                                estates.clear();
                                estates.addAll(response.body().getData().getEstate());
                                refreshMarkers();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ParkingEmptyResponse> call, @NonNull Throwable t) {
                        }
                    });
        } else {
            ToastUtil.show(mContext, "位置信息获取失败");
        }
    }

    /**
     * Builds the share time periods for the selected estate's popup. In unit-price mode every
     * share of every space is listed. Otherwise only the first share of each space is used. Times
     * are divided by 1000 and formatted as HH:mm.
     */
    private void buildShareTimes() {
        if (((MainActivity) mContext).isUnitPriceMode()) {
            // shareTimes is cleared only in unit-price mode; in the other mode new periods are
            // added to whatever the list already holds.
            shareTimes.clear();
            List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean> times =
                    new ArrayList<>();
            for (int i = 0; i < selectedEstate.getParkingList().size(); i++) {
                times.addAll(selectedEstate.getParkingList().get(i).getShares());
            }
            if (times != null && times.size() != 0) {
                for (ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean sharesBean : times) {
                    String start = TimeUtil.getInstance().formatTime(
                            String.valueOf(sharesBean.getStartTime() / 1000), "HH:mm");
                    String end = TimeUtil.getInstance().formatTime(
                            String.valueOf(sharesBean.getEndTime() / 1000), "HH:mm");
                    TimePeriod timePeriod = new TimePeriod(start, end);
                    shareTimes.add(timePeriod);
                }
            }
        } else {
            List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean> parkingList =
                    selectedEstate.getParkingList();
            if (parkingList == null || parkingList.size() == 0) {
            } else {
                for (ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean parkingBean : parkingList) {
                    ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean sharesBean =
                            parkingBean.getShares().get(0);
                    String start = TimeUtil.getInstance().formatTime(
                            String.valueOf(sharesBean.getStartTime() / 1000), "HH:mm");
                    String end = TimeUtil.getInstance().formatTime(
                            String.valueOf(sharesBean.getEndTime() / 1000), "HH:mm");
                    TimePeriod timePeriod = new TimePeriod(start, end);
                    shareTimes.add(timePeriod);
                }
            }
        }
    }

    /**
     * Registers the route listener once; only drive results are handled, and they open the popup,
     * remove the previous route lines and draw the new route.
     */
    private void initRouteSearch() {
        routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int i) {
                hideProgress();
                // Users of type 2 get the popup without the reserve action.
                boolean showReserve = UserUtil.getInstance(mContext).getUserType() != 2;
                showEstateInfo(showReserve);
                // Old polylines are removed before the new overlay is drawn, so only one route
                // shows at a time.
                if (routeOverlay != null) {
                    List<Polyline> polylines = routeOverlay.getPolylines();
                    for (Polyline polyline : polylines) {
                        polyline.remove();
                    }
                }
                handleDriveRoute(result, i);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
    }

    /**
     * Asks the server for the user's active order. With an order it shows the banner, seeds
     * countDownSeconds and loads the city config, which then calls handleOrderUsing. Without one
     * it hides the banner and drops the keys that came from the server.
     */
    private void requestOrderUsing() {
        ApiClient.create(OrderApi.class)
                .queryOrderUsing(new OrderUsingRequest(
                        EncodeUtil.encode(UserUtil.getInstance(mContext).getAccount())))
                .enqueue(new Callback<OrderUsingResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<OrderUsingResponse> call,
                                  @NonNull Response<OrderUsingResponse> response) {
                        if (response.code() == 200 && response.body()
                                .getErrcode() == 1) {
                            if (response.body().getData() != null
                                    && response.body().getData().getEstate() != null) {
                                mLlHasReserved.setVisibility(View.VISIBLE);
                                // The stop time divided by 1000 is used as the starting seconds of
                                // the counter that goes up.
                                countDownSeconds = (int) (response.body().getData()
                                        .getOrder().getStopTime() / 1000);
                                requestCityConfig(response.body().getData().getEstate().getId(),
                                        response.body().getData(), null);
                            } else {
                                mLlHasReserved.setVisibility(View.GONE);

                                if (accesses != null && accesses.size() > 0) {
                                    // Stepping i back after a removal keeps the next element from
                                    // being skipped: states [-1, -1, 0] leave only the 0 entry.
                                    for (int i = 0; i < accesses.size(); i++) {
                                        if (accesses.get(i).getState() == -1) {
                                            accesses.remove(i);
                                            i--;
                                        }
                                    }
                                }

                                if (accesses == null || accesses.size() == 0) {
                                    mImgDoorPass.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<OrderUsingResponse> call, @NonNull Throwable t) {
                        mLlHasReserved.setVisibility(View.GONE);
                        if (isAdded()) {
                            ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        }
                    }
                });
    }

    /**
     * Posts a single tick; each tick schedules the next, so the counter runs until the callback is
     * removed.
     */
    private void postCountDown() {
        handler.postDelayed(timerRunnable, 1000);
    }

    private void stopCountDown() {
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }

    /**
     * Begins the Bluetooth connect step: without an adapter it shows a toast, with the adapter off
     * it asks to enable it under request code 3 and continues in onActivityResult, and otherwise
     * it opens the connect dialog.
     */
    private void checkBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtil.show(mContext, "初始化蓝牙失败");
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                Intent requestBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(requestBluetooth, 3);
            } else {
                showConnectDialog();
            }
        }
    }

    /**
     * The dialog is built once and reused, and showing it starts the connection: onShow checks for
     * BLE support and starts the Bluetooth service with the current lockName. The rest of the flow
     * comes back through LockReceiver.
     */
    private void showConnectDialog() {
        if (connectDialog == null) {
            connectDialog = new MaterialDialog.Builder(mContext)
                    .title("连接中")
                    .content("请等待...")
                    .progress(true, 0)
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                                ToastUtil.show(mContext, "不支持蓝牙低能耗特性");
                                dialogInterface.dismiss();
                            } else {
                                Intent startIntent = new Intent(mContext, BluetoothManagerService.class);
                                startIntent.setAction("com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT");
                                startIntent.putExtra("com.dravirix.ihome.lock.extra.LOCK_NAME", lockName);
                                mContext.startService(startIntent);
                            }
                        }
                    })
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {

                        }
                    })
                    .build();
        }
        connectDialog.show();
    }

    /**
     * Sends the down command to the Bluetooth service together with the current lockState ordinal.
     */
    private void sendLockDown() {
        Intent shakeIntent = new Intent(mContext, BluetoothManagerService.class);
        shakeIntent.setAction("com.dravirix.ihome.lock.action.DOWN_LOCK");
        shakeIntent.putExtra("com.dravirix.ihom.lock.action.LOCK_STATE", lockState);
        mContext.startService(shakeIntent);
    }

    private void disconnectLock() {
        Intent disconnectIntent = new Intent(mContext, BluetoothManagerService.class);
        disconnectIntent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
        mContext.startService(disconnectIntent);
    }

    /**
     * Removes all drawn markers and redraws those that fit the pricing mode: type 1 in unit-price
     * mode, type 2 otherwise. The filtered list and the user position then go to the estate
     * listener. A location or refresh action clears the route and popup; otherwise the selected
     * estate is put back at the front if the new results lack it.
     */
    public void refreshMarkers() {
        if (estates != null) {
            filteredEstates.clear();
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    marker.remove();
                }
            }

            if (moveToMyLocation) {
                clearRoute();
                if (infoPopup != null) {
                    infoPopup.dismissPopup();
                }
                moveToMyLocation = false;
            } else {
                if (selectedEstate != null) {
                    boolean flag = true;
                    for (int i = 0; i < estates.size(); i++) {
                        if (estates.get(i).getId() == selectedEstate.getId()) {
                            flag = false;
                        }
                    }
                    if (flag) {
                        estates.add(0, selectedEstate);
                    }
                }
            }

            for (int i = 0; i < estates.size(); i++) {
                // Uses getActivity rather than mContext, so this must run while the fragment is
                // attached to MainActivity.
                if (((MainActivity) getActivity()).isUnitPriceMode()) {
                    if (estates.get(i).getType() == 1) {
                        addEstateMarker(estates.get(i));
                        filteredEstates.add(estates.get(i));
                    }
                } else {
                    if (estates.get(i).getType() == 2) {
                        addEstateMarker(estates.get(i));
                        filteredEstates.add(estates.get(i));
                    }
                }
            }
            if (estateListener != null) {
                estateListener.onEstatesChanged(filteredEstates, myLatLng);
            }
        }
    }

    /**
     * Starts an asynchronous drive route search with the given mode and shows progress until
     * onDriveRouteSearched hides it.
     */
    public void searchDrivingRoute(RouteSearch.FromAndTo ft, int routeMode) {
        showProgress("");
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(ft, routeMode,
                null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    public void setEstateListener(EstateListener estateListener) {
        this.estateListener = estateListener;
    }

    /**
     * Receives the filtered estate list and the user position after each marker refresh.
     */
    public interface EstateListener {
        void onEstatesChanged(List<ParkingEmptyResponse.DataBean.EstateBean> estates,
                              LatLng myLatLng);
    }

    @OnClick({R.id.btn_enter_order,
            R.id.iv_map_number,
            R.id.iv_door_key,
            R.id.iv_map_location,
            R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter_order:
                Intent intent = new Intent(mContext, ReserveInfoActivity.class);
                intent.putExtra("current_order", true);
                mContext.startActivity(intent);
                break;
            case R.id.iv_map_number:
                // Toggling redraws every marker, because the count and price views are baked into
                // marker bitmaps.
                showNumber = !showNumber;
                if (showNumber) {
                    mIvSwitchNumAndPrice.setImageResource(R.drawable.img_park_num);
                } else {
                    mIvSwitchNumAndPrice.setImageResource(R.drawable.img_park_money);
                }
                refreshMarkers();
                break;
            case R.id.iv_door_key:
                // Exactly one key goes straight to that lock; any other count opens the key
                // picker.
                if (accesses.size() == 1) {
                    // An established connection with state 1 sends the down command again without
                    // reconnecting.
                    if (bluetoothConnected && connectionState == 1) {
                        sendLockDown();
                    } else {
                        lockName = accesses.get(0).getBtName();
                        lockPassword = accesses.get(0).getPassword();
                        // The old connection is dropped first, and the connect step starts 200 ms
                        // later on a new Handler.
                        disconnectLock();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkBluetooth();
                            }
                        }, 200);
                    }
                } else {
                    KeyDialog.KeyDialogBuilder builder = new KeyDialog.KeyDialogBuilder((BaseActivity) mContext);
                    for (int i = 0; i < accesses.size(); i++) {
                        builder.addAccess(accesses.get(i));
                    }
                    keyDialog = builder.build();
                    keyDialog.showDialog();
                    keyDialog.setOnKeyItemClickListener(new KeyDialog.OnKeyItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Choosing the same key while still connected sends the command
                            // directly; any other choice switches the target lock and reconnects.
                            if (selectedKeyIndex == position && bluetoothConnected &&
                                    connectionState == 1) {
                                sendLockDown();
                            } else {
                                selectedKeyIndex = position;
                                lockName = accesses.get(position).getBtName();
                                lockPassword = accesses.get(position).getPassword();
                                disconnectLock();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkBluetooth();
                                    }
                                }, 200);
                            }
                            keyDialog.dismissDialog();
                        }
                    });
                }
                break;
            case R.id.iv_map_location:
                if (isGpsEnabled()) {
                    // Set before the location request so the refresh that follows the fix clears
                    // the route and popup.
                    moveToMyLocation = true;
                    // Confirmation is skipped once MainActivity has recorded that location was
                    // confirmed; otherwise enabling location waits for the dialog.
                    if (MainActivity.locationConfirmed) {
                        map.setMyLocationEnabled(true);
                    } else {
                        ConfirmDialog locationDialog = new ConfirmDialog(mContext, "定位当前位置", "确认定位到当前位置？");
                        locationDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(View v) {
                                map.setMyLocationEnabled(true);
                            }
                        });
                        locationDialog.show();
                    }
                } else {
                    showGpsDialog();
                }
                break;
            case R.id.iv_refresh:
                // Marks this refresh as one that clears the route and popup, then queries around
                // the last camera centre.
                moveToMyLocation = true;
                fetchNearbyEstates();
                break;
        }
    }

    /**
     * Called by the map when the location layer is enabled; creates the client on first use with
     * high accuracy and a single fix, then starts locating. The result comes back to
     * onLocationChanged.
     */
    @Override
    public void activate(OnLocationChangedListener locationSource) {
        showProgress("");
        locationListener = locationSource;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext());//初始化定位
            AMapLocationListener locationListener = this;
            locationOption = new AMapLocationClientOption();//初始化定位参数
            locationClient.setLocationListener(locationListener);//设置定位回调监听

            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
            locationOption.setOnceLocation(true);//设置是否只定位一次,默认为false

            locationClient.setLocationOption(locationOption);//设置定位参数
        }
        locationClient.startLocation();//启动定位
    }

    /**
     * Drops the map's listener and destroys the client, so the next activate builds a new one.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Spins the refresh icon two full turns (0 to 720 degrees) over 800 ms, speeding up as it
     * goes.
     */
    public void startRefreshAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRefresh, "rotation",
                0f, 720f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(800);
        animator.start();
    }

    /**
     * Both adapter methods return null, so this class supplies no custom info window view.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Checks only the GPS provider, so network-only location counts as disabled.
     */
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; Cancel just closes it, and Settings
     * opens the system location settings.
     */
    public void showGpsDialog() {
        new AlertDialog.Builder(getContext()).setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, gpsRequestCode);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Forgets the selected estate and removes the current route lines; the overlay object itself
     * is kept.
     */
    public void clearRoute() {
        selectedEstate = null;
        if (routeOverlay != null) {
            List<Polyline> polylines = routeOverlay.getPolylines();
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 comes from the Bluetooth enable prompt; only an accepted prompt goes on to the
        // connect dialog.
        if (requestCode == 3 &&
                resultCode == Activity.RESULT_OK) {
            showConnectDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        // Stops the tick chain so the runnable does not touch views after destruction.
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * On a successful fix this stores the city, makes the fix both the user position and the query
     * centre, fetches estates, recentres at zoom 16, and passes the fix to the map so it draws the
     * dot. Errors are only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        hideProgress();
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // The static location and the city in MainActivity are updated only when the fix
                // carries a non-empty city.
                if (amapLocation.getCity() != null && !TextUtils.isEmpty(amapLocation.getCity())) {
                    currentLocation = amapLocation;
                    ((MainActivity) mContext).setCity(currentLocation.getCity());
                }
                myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                cameraLatLng = myLatLng;
                fetchNearbyEstates();
                map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                map.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
                locationListener.onLocationChanged(amapLocation);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // The counter that goes up stops while paused; it starts again only when an order response
        // calls handleOrderUsing.
        handler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (NetworkUtil.isConnected(mContext)) {
            // The order request is asynchronous, so the removeCallbacks below runs before any new
            // counter is posted by its response.
            requestOrderUsing();
        }
        if (handler != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Registers the lock receiver for every lock action and loads the stored keys to decide
     * whether the key icon shows; onStop undoes the registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        lockReceiver = new LockReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dravirix.ihome.lock.broad.CONNECT");
        intentFilter.addAction("action.RX_CURRENT_STATUS");
        intentFilter.addAction("action.RX_PASSWORD_RESULT");
        intentFilter.addAction("com.cram.connection_state_change");
        intentFilter.addAction("action.RX_LOCK_RESULT");
        intentFilter.addAction("action.RX_LOCK_RF_START_UP");
        intentFilter.addAction("action.RX_LOCK_RF_STOP_UP");
        intentFilter.addAction("extra.RX_LOCK_RF_LOCK_STATE");
        mContext.registerReceiver(lockReceiver, intentFilter);

        accesses = ((IhomeApplication) mContext.getApplicationContext()).getDaoSession()
                .getAccessDao().queryBuilder()
                .orderAsc(AccessDao.Properties.Id)
                .build().list();
        if (accesses != null && accesses.size() > 0) {
            mImgDoorPass.setVisibility(View.VISIBLE);
        } else {
            mImgDoorPass.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The lock is disconnected before the receiver is unregistered, and this runs each time
        // the fragment stops.
        disconnectLock();
        mContext.unregisterReceiver(lockReceiver);
    }
}
