/*
 * Shows parking estates near the user on a Baidu map, lets the user pick one to plan a driving
 * route, reserve a space or navigate, and drives a Bluetooth parking lock through a separate
 * service. A location fix from LocationListener centers the map and calls searchNearbyEstates,
 * whose network result is filtered and drawn by drawEstateMarkers. Tapping a marker runs
 * planRouteToMarker, which opens the estate popup; its reserve button goes through queryCityConfig
 * to a booking screen. On resume queryUsingOrder looks for an order in progress, which leads to
 * the countdown banner and door passwords. Lock control sends intents to a service and reads the
 * replies in StatusReceiver, keeping connection and lock state in fields.
 */
package com.dravirix.ihome.fragment;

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
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dravirix.ihome.R;
import com.dravirix.ihome.activity.BaseActivity;
import com.dravirix.ihome.activity.LoginActivity;
import com.dravirix.ihome.activity.MainActivity;
import com.dravirix.ihome.activity.ParkingListActivity;
import com.dravirix.ihome.activity.ParkingReserveActivity;
import com.dravirix.ihome.activity.ReserveInfoActivity;
import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.bean.ParkingPopupData;
import com.dravirix.ihome.bean.TimeSlot;
import com.dravirix.ihome.bean.location.CityLocation;
import com.dravirix.ihome.constant.ParkingType;
import com.dravirix.ihome.overlay.RouteOverlay;
import com.dravirix.ihome.lock.ble.BleLockManager;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.lock.bluetooth.BluetoothLock.LockState;
import com.dravirix.ihome.network.service.configuration.CityConfigService;
import com.dravirix.ihome.network.service.inquiry.OrderUsingApi;
import com.dravirix.ihome.network.service.inquiry.ParkingEmptyApi;
import com.dravirix.ihome.network.service.lock.DoorLockApi;
import com.dravirix.ihome.network.client.RetrofitClient;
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
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.CoordinateUtil;
import com.dravirix.ihome.util.CountDownTimer;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.DensityUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.KeyListDialog;
import com.dravirix.ihome.view.dialog.ConfirmDialog2;
import com.dravirix.ihome.view.dialog.ListDialog;
import com.dravirix.ihome.view.popupwindow.ParkingPopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Map fragment laid out from fragment_park_map; mContext, mRootView and the loading dialog come
 * from BaseFragment, and the view fields below are bound by ButterKnife before initViews uses
 * them.
 */
public class ParkMapFragment extends BaseFragment {

    public static final String TAG = ParkMapFragment.class.getSimpleName();

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_reserve_countdown_time)
    TextView mTvReserveCountDownTime;
    @BindView(R.id.ll_has_reserved)
    LinearLayout mLlHasReserved;
    @BindView(R.id.iv_map_number)
    ImageView mIvSwitchNumAndPrice;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.img_door_pass)
    ImageView mImgDoorPass;

    private CountDownTimer countDownTimer;
    /**
     * Last fix from the location client, written by LocationListener and read by startBaiduNavi
     * and the locate button; being static, it is shared by every instance of this fragment and
     * stays null until the first fix arrives.
     */
    public static BDLocation currentLocation;
    /**
     * User position from the latest fix; route searches start here and marker and popup distances
     * are measured from it.
     */
    private LatLng myLatLng;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private LocationListener locationListener;
    /**
     * When true the markers show how many free spaces an estate has, otherwise its lowest price;
     * startLocating resets it to false on every relocate.
     */
    private boolean showNumberMode = false;
    private EstatesListener estatesListener;
    /**
     * Filter read by drawEstateMarkers, buildTimeSlots, the popup and queryCityConfig; it also
     * decides which booking activity queryCityConfig opens.
     */
    private ParkingType parkingType = ParkingType.RESERVE_PARKING;
    /**
     * Raw estates from the last successful search, before the parking-type filter;
     * drawEstateMarkers rebuilds estateList and estateMarkerList from it on every redraw.
     */
    private List<ParkingEmptyResponse.DataBean.EstateBean> allEstates = new ArrayList<>();
    /**
     * Request code for the location settings screen opened from the GPS dialog.
     */
    private int gpsRequestCode = 10;
    /**
     * Together with connectionState this gates the door key button: only when this is true and
     * connectionState is 1 does a tap lower the lock directly instead of reconnecting first.
     */
    private boolean lockConnected;
    /**
     * Bluetooth name and password of the lock in use; set from the chosen key or from the
     * door-password query, and read by the connect dialog and by StatusReceiver when it sends the
     * password.
     */
    private String lockName;
    private String lockPassword;
    /**
     * Latest value from the connection-state broadcast, or -1 when that broadcast carried no state
     * extra.
     */
    private int connectionState;
    private MaterialDialog connectDialog;
    private StatusReceiver statusReceiver;
    private boolean passwordSet;
    /**
     * Ordinal of LockState, updated from the lock broadcasts and sent along with every lower-lock
     * intent.
     */
    private int lockState;
    private KeyListDialog keyListDialog;
    /**
     * Keys loaded from the local database, plus door passwords fetched for an order in progress;
     * the door key button builds its choices from this list.
     */
    private List<Access> accessList;
    /**
     * Index of the key last picked in the key dialog; picking the same index again while connected
     * lowers the lock instead of reconnecting.
     */
    private int selectedKeyIndex;
    private RouteOverlay routeOverlay;
    private ParkingPopupWindow parkingPopupWindow;
    private Marker selectedMarker;
    /**
     * Map center at the time of the last search; the pan listener only searches again once the map
     * center has moved more than 200 m away from it.
     */
    private LatLng lastMapCenter;
    /**
     * nearestLatLng and lowestPriceLatLng hold the nearest priced estate and the cheapest estate
     * from the last draw, used by showPriceInfoWindow; both are null when no drawn estate has a
     * non-zero price.
     */
    private LatLng nearestLatLng;
    private LatLng lowestPriceLatLng;
    /**
     * Distance in meters between the user and the selected estate, shown in the popup.
     */
    private int distanceToMyLocation;
    private ParkingPopupData popupInfo;
    /**
     * estateList holds the estates of the chosen parking type; estateMarkerList holds only those
     * that actually got a marker, and that is the list passed to the listener.
     */
    private List<ParkingEmptyResponse.DataBean.EstateBean> estateList;
    private List<ParkingEmptyResponse.DataBean.EstateBean> estateMarkerList;
    private ArrayList<TimeSlot> timeSlots;
    /**
     * Free-cancellation minutes from the city config of the order in progress; startCountDown adds
     * them to the order start time.
     */
    private int freeCancelMinutes;
    private ParkingEmptyResponse.DataBean.EstateBean selectedEstate;
    private ArrayList<String> mapAppNames;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_park_map;
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    /**
     * Sets up the map, starts a location fix and reloads estates after the user pans. The pan
     * listener compares the settled center with lastMapCenter. Before the first fix lastMapCenter
     * is null, distanceBetween catches the failure and returns 0, so no search runs. Example: a
     * pan of 0.003° latitude is about 334 m, above 200, so the new center is saved, the refresh
     * icon spins and estates around it are fetched; a 0.001° pan, about 111 m, is ignored.
     */
    @Override
    protected void initViews() {
        initMap();
        startLocating();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus status, int i) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                double distance = distanceBetween(status.target, lastMapCenter);
                if (distance > 200) {
                    lastMapCenter = status.target;
                    rotateRefreshIcon();
                    searchNearbyEstates(status.target);
                }
                // Any change that settles below zoom 14 is pushed back to 14, so the user can
                // never stay zoomed out further than that.
                if (status.zoom < 14) {
                    setMapZoom(14.0f);
                }
            }
        });

    }

    /**
     * Searches around the current map center rather than the user's position, so the results match
     * what is on screen; does nothing before the map exists.
     */
    public void refreshEstates() {
        if (baiduMap != null) {
            searchNearbyEstates(baiduMap.getMapStatus().target);
        }
    }

    // 绘制车场锚点
    public void drawEstateMarkers() {
        // Nothing is drawn until initAccessAndLists has created the lists. All map overlays are
        // cleared so the markers are rebuilt from scratch for the current filter and display mode.
        if (estateList != null) {
            estateList.clear();
            estateMarkerList.clear();
            baiduMap.clear();

            // 根据筛选条件获取地点
            if (parkingType == ParkingType.SHARED_PARKING) {
                for (ParkingEmptyResponse.DataBean.EstateBean estateBean : allEstates) {
                    if (estateBean.getType() == ParkingType.SHARED_PARKING.ordinal()) {
                        estateList.add(estateBean);
                    }
                }
            } else if (parkingType == ParkingType.RESERVE_PARKING) {
                for (ParkingEmptyResponse.DataBean.EstateBean estateBean : allEstates) {
                    if (estateBean.getType() == ParkingType.RESERVE_PARKING.ordinal()) {
                        estateList.add(estateBean);
                    }
                }
            }

            // Both positions are recomputed on every draw. The nearest check is strict, so the
            // first of two equally near estates wins; the price check uses >=, so the last of
            // equally cheap ones wins. Estates whose price is 0, which includes every estate
            // without free spaces, are never chosen. Example: prices 8, 5, 5 at A, B, C make C the
            // lowest-price position.
            nearestLatLng = null;
            lowestPriceLatLng = null;
            double minDistance = Double.MAX_VALUE;
            double minPrice = Double.MAX_VALUE;
            for (int i = 0; i < estateList.size(); i++) {
                final ParkingEmptyResponse.DataBean.EstateBean estateBean = estateList.get(i);
                // An estate gets a marker if its type code is 2, or if its type code is 1 and it
                // has at least one free space; other type codes, and type-1 estates with no free
                // spaces, are skipped entirely.
                if (estateBean.getType() == 2 || (estateBean.getType() == 1 && estateBean.getParkingList().size() > 0)) {
                    estateMarkerList.add(estateBean);
                    LatLng point = new LatLng(estateBean.getY(), estateBean.getX());

                    View markerView = View.inflate(mContext, R.layout.custom_map_marker, null);
                    ImageView markerIcon = (ImageView) markerView.findViewById(R.id.iv_marker);
                    TextView markerText = (TextView) markerView.findViewById(R.id.tv_marker);

                    // The price stays 0 when there are no free spaces; otherwise shared parking
                    // uses the minimum unit price and other types the minimum guarantee price. In
                    // price mode it is printed without decimals, so 5.6 shows as ¥6.
                    float unitPrice = 0.0f;
                    if (estateBean.getParkingList().size() > 0) {
                        if (parkingType == ParkingType.SHARED_PARKING) {
                            unitPrice = (float) estateBean.getMinUnitPrice();
                        } else {
                            unitPrice = (float) estateBean.getMinGuaranteePrice();
                        }
                    }

                    // The number shown in number mode is the size of the free-parking list, not
                    // the estate's total parking amount.
                    int restParking = estateBean.getParkingList().size();

                    if (showNumberMode) {
                        markerIcon.setImageResource(R.drawable.img_park_marker_num);
                        markerText.setText(String.valueOf(restParking));
                        markerText.setTextColor(ContextCompat.getColor(mContext, R.color.map_marker_num));
                    } else {
                        markerIcon.setImageResource(R.drawable.img_park_marker_money);
                        markerText.setText(String.format(Locale.CHINA, "¥%.0f", unitPrice));
                        markerText.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    }

                    // Type-2 estates with no free spaces overwrite the label set above with an
                    // empty text and get a plain pin whose color follows the current display mode.
                    if (estateBean.getParkingList().size() == 0 && estateBean.getType() == 2) {
                        markerText.setText(String.valueOf(""));
                        markerIcon.setImageResource(showNumberMode ? R.drawable.map_blue : R.drawable.map_red);
                    }

                    // The map draws markers from bitmaps, so the inflated view is measured with no
                    // size limit, laid out at that measured size and rendered into its drawing
                    // cache; without the measure and layout steps the view would have zero size
                    // and nothing to render.
                    markerView.setDrawingCacheEnabled(true);
                    markerView.measure(
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                                    .makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED));
                    markerView.layout(0, 0,
                            markerView.getMeasuredWidth(),
                            markerView.getMeasuredHeight());
                    markerView.buildDrawingCache();

                    BitmapDescriptor customMarker = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(markerView.getDrawingCache()));

                    MarkerOptions options = new MarkerOptions()
                            .position(point)
                            .icon(customMarker)
                            .zIndex(5);

                    // The estate is stored on the marker so planRouteToMarker, showEstatePopup and
                    // queryCityConfig can read it back later under the key "estate".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("estate", estateBean);

                    Marker marker = (Marker) (baiduMap.addOverlay(options));
                    marker.setToTop();
                    marker.setExtraInfo(bundle);

                    // Distance is measured from the user's last fix, not from the map center, so
                    // the nearest label follows the user even after panning away.
                    double distance = DistanceUtil.getDistance(point, myLatLng);
                    // 显示最近的点
                    if (minDistance > distance && unitPrice != 0.0f) {
                        nearestLatLng = point;
                        minDistance = distance;
                    }

                    // 显示最低价
                    if (minPrice >= unitPrice && unitPrice != 0.0f) {
                        minPrice = unitPrice;
                        lowestPriceLatLng = point;
                    }
                }
            }

            // The price label is shown only when a listener is set and at least one marker was
            // drawn; the listener itself is told even when the list is empty.
            if (estatesListener != null) {
                estatesListener.onEstatesUpdated(estateMarkerList, myLatLng);
                if (estateMarkerList.size() != 0) {
                    showPriceInfoWindow();
                }
            }
        }
    }

    public void setParkingType(ParkingType parkingType) {
        this.parkingType = parkingType;
    }


    public void setEstatesListener(EstatesListener estatesListener) {
        this.estatesListener = estatesListener;
    }

    // 地址编码接口
    public GeoPoint geocodeAddress(String address) {
        GeoPoint point = null;
        if (address != null) {
            Geocoder coder = new Geocoder(mContext, Locale.CHINA);
            try {
                List<Address> addressList = coder.getFromLocationName(address, 1);
                if (!addressList.isEmpty()) {
                    Address ad = addressList.get(0);
                    double latitude = ad.getLatitude();
                    double longitude = ad.getLongitude();
                    System.out.println("经度：" + latitude);
                    System.out.println("纬度：" + longitude);
                    point = new GeoPoint(latitude, longitude);
                }
            } catch (IOException e) {
                ToastUtil.show(mContext, "位置信息错误");
                e.printStackTrace();
            }
        }
        return point;
    }

    /**
     * Opens Baidu Map navigation from the last fix to the selected marker, so currentLocation and
     * selectedMarker must already be set. If the app is missing or too old the library throws and
     * a toast says so instead.
     */
    public void startBaiduNavi() {
        try {
            NaviParaOption para = new NaviParaOption();
            para.startPoint(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            para.startName("从这里开始");
            para.endPoint(selectedMarker.getPosition());
            para.endName("到这里结束");
            BaiduMapNavigation.openBaiduMapNavi(para, getContext());
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            ToastUtil.show(mContext, "您尚未安装百度地图或地图版本过低");
        }
    }


    /**
     * Handles each location fix. Loading is hidden first so even a null fix closes the dialog
     * opened by startLocating. A fix feeds the my-location dot and sets myLatLng and lastMapCenter
     * before the search, so marker distances and the 200 m pan check have a reference. It then
     * tells MainActivity the city, animates to the fix and searches around it, and finally stores
     * the fix in currentLocation and UserPrefs. mContext must be a MainActivity or the cast
     * throws.
     */
    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            hideLoading();
            if (bdLocation == null) {
                return;
            } else {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locData);

                myLatLng = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                lastMapCenter = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());

                // update city
                ((MainActivity) mContext).updateCity(bdLocation.getCity());
                moveToLocation(bdLocation);
                rotateRefreshIcon();
                searchNearbyEstates(myLatLng);
                currentLocation = bdLocation;
                UserPrefs.saveLocation(mContext, new CityLocation(bdLocation.getProvince(),
                        bdLocation.getCity(), bdLocation.getLatitude(),
                        bdLocation.getLongitude()));
            }
        }
    }


    /**
     * Spins the refresh icon two full turns in 600 ms, starting slowly and speeding up; it is only
     * visual feedback for a reload.
     */
    public void rotateRefreshIcon() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 720f);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(600);
        objectAnimator.start();
    }

    /**
     * Only the zoom level is put into the new map status; the change is applied at once, without
     * animation.
     */
    public void setMapZoom(float zoom) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoom);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(msu);
    }

    /**
     * A null location is ignored; otherwise the map animates to the fix's latitude and longitude.
     */
    public void moveToLocation(BDLocation location) {
        if (location != null) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            animateToLatLng(ll);
        }
    }

    private void animateToLatLng(LatLng ll) {
        if (ll != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * Jumps to the point without animation and searches around it 300 ms later; the Handler posts
     * to the looper of the calling thread, and the delayed search still uses the given point, not
     * the map center at that time.
     */
    public void moveAndRefresh(final LatLng ll) {
        if (ll != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.setMapStatus(mapStatusUpdate);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchNearbyEstates(ll);
                }
            }, 300);
        }
    }

    /**
     * The map is cleared and the popup closed even when the point is null, in which case no
     * request is sent. The request passes longitude before latitude. Results replace allEstates
     * and are drawn only for HTTP 200 with errcode 1; any other answer leaves the old list in
     * place and the map empty.
     */
    private void searchNearbyEstates(LatLng ll) {
        baiduMap.clear();
        if (parkingPopupWindow != null) {
            parkingPopupWindow.dismissPopup();
        }
        if (ll != null) {
            LogUtil.d("MainActivity", "go into show in around");
            ParkingEmptyApi parkingEmptyApi = RetrofitClient.createService(ParkingEmptyApi.class);
            LatLngBounds latLngBounds = baiduMap.getMapStatus().bound;
            parkingEmptyApi.queryParkingEmpty(new ParkingEmptyRequest(ll.longitude, ll.latitude, 500))
                    .enqueue(new Callback<ParkingEmptyResponse>() {
                        @Override
                        public void onResponse(Call<ParkingEmptyResponse> call, Response<ParkingEmptyResponse> response) {
                            if (response.code() == 200 && response.body().getErrcode() == 1) {
                                allEstates.clear();
                                allEstates.addAll(response.body().getData().getEstate());
                                drawEstateMarkers();
                            }
                        }

                        @Override
                        public void onFailure(Call<ParkingEmptyResponse> call, Throwable throwable) {
                            // The failure toast needs getString, which only works while the
                            // fragment is attached, so it is skipped after detach.
                            if (isAdded()) {
                                ToastUtil.show(mContext, getString(R.string.network_connect_error));
                            }
                        }
                    });
        }
    }

    /**
     * The GPS check runs each time the view is created, before the base class inflates the layout;
     * the dialog only offers the settings screen and does not block view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (!isGpsEnabled()) {
            showGpsDialog();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the GPS provider counts, so network-based location alone still leads to the GPS dialog.
     */
    public boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; cancel just closes it, and the
     * settings button opens the system location settings with gpsRequestCode.
     */
    public void showGpsDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, gpsRequestCode);
                            }
                        }).setCancelable(false).show();
    }

    /**
     * The location client is stopped and its listener unregistered before the map view is
     * destroyed, so no fix arrives for a destroyed map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * The map view has its own lifecycle, so pause, resume, save and destroy are passed on to it
     * from the fragment's callbacks.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * Each time the fragment returns to the foreground it looks for an order in progress, but only
     * when a network connection is present.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        if (NetworkUtil.isConnected(mContext)) {
            queryUsingOrder();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_door_key, R.id.btn_enter_order, R.id.iv_map_number, R.id.iv_refresh, R.id.iv_map_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_door_key: {
                // With exactly one key it is used directly; with zero or several the choice goes
                // through KeyListDialog. accessList must already be loaded, which onStart does.
                if (accessList.size() != 1) {
                    KeyListDialog.KeyListDialogBuilder builder = new KeyListDialog.KeyListDialogBuilder((BaseActivity) mContext);
                    for (int i = 0; i < accessList.size(); i++) {
                        builder.addAccess(accessList.get(i));
                    }
                    keyListDialog = builder.build();
                    keyListDialog.showDialog();
                    keyListDialog.setOnItemClickListener(new KeyListDialog.KeyItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A tap on the key that is already connected lowers the lock. Any
                            // other choice stores its name and password, asks the service to drop
                            // the current connection and, 200 ms later, runs checkBluetooth so the
                            // disconnect is sent before the new connect.
                            if (selectedKeyIndex == position && lockConnected && connectionState == 1) {
                                sendLockDownIntent();
                            } else {
                                selectedKeyIndex = position;
                                lockName = accessList.get(position).getBtName();
                                lockPassword = accessList.get(position).getPassword();
                                sendDisconnectIntent();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkBluetooth();
                                    }
                                }, 200);
                            }
                            keyListDialog.dismissDialog();
                        }
                    });
                } else {
                    if (lockConnected && connectionState == 1) {
                        sendLockDownIntent();
                    } else {
                        lockName = accessList.get(0).getBtName();
                        lockPassword = accessList.get(0).getPassword();
                        sendDisconnectIntent();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkBluetooth();
                            }
                        }, 200);
                    }
                }
                break;
            }
            case R.id.btn_enter_order:
                ReserveInfoActivity.start(mContext);
                break;
            // Switches between count and price mode and refetches; the new mode takes effect when
            // drawEstateMarkers redraws from the response.
            case R.id.iv_map_number:
                showNumberMode = !showNumberMode;
                if (showNumberMode) {
                    mIvSwitchNumAndPrice.setImageResource(R.drawable.img_park_num);
                } else {
                    mIvSwitchNumAndPrice.setImageResource(R.drawable.img_park_money);
                }
                refreshEstates();

                break;
            // The manual refresh searches around the current map center, not around the user.
            case R.id.iv_refresh:
                rotateRefreshIcon();
                refreshEstates();
                break;
            case R.id.iv_map_location:
                if (isGpsEnabled()) {
                    // If MainActivity has no chosen city, or it matches the city of the last fix,
                    // the map relocates at once; otherwise the user confirms first and
                    // MainActivity.currentCity is then set to the fix's city. Without GPS the
                    // settings dialog is shown instead.
                    if (MainActivity.currentCity == null || MainActivity.currentCity.equals(currentLocation.getCity())) {
                        startLocating();
                    } else {
                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext, "定位当前位置", "确认定位到当前位置？");
                        confirmDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View view) {
                                startLocating();
                                MainActivity.currentCity = currentLocation.getCity();
                            }
                        });
                        confirmDialog.show();
                    }
                } else {
                    showGpsDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Continues to showConnectDialog only when an adapter exists and is on. When Bluetooth is off
     * it asks the user to turn it on with request code 3, and onActivityResult resumes the flow;
     * with no adapter a toast ends it.
     */
    private void checkBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Ensures Bluetooth is available on the device and it is enabled. If not,
        // displays a dialog requesting user permission to enable Bluetooth.
        if (mBluetoothAdapter == null) {
            ToastUtil.show(mContext, "初始化蓝牙失败");
        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 3);
        } else {
            showConnectDialog();
        }
    }

    /**
     * Every marker tap plans a driving route to that marker, which in turn opens the estate popup.
     */
    private class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            planRouteToMarker(marker);
            return false;
        }
    }

    /**
     * selectedMarker is set first because the popup, navigation and booking all read it. The
     * driving search runs from the user's last fix to the marker and only its driving callback
     * does any work. isAdded guards the callback because the result can arrive after the fragment
     * is detached.
     */
    private void planRouteToMarker(final Marker marker) {
        if (marker != null) {
            selectedMarker = marker;
            showLoading(getString(R.string.route_plan));
            RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
            routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    if (isAdded()) {
                        hideLoading();
                        // isAddOrder is true for any account state other than 2; it only reaches
                        // the popup the first time the popup is created.
                        boolean isAddOrder = UserPrefs.getInstance(mContext).getAccountState() != 2;
                        // The popup opens before the route result is checked, so it appears even
                        // when no route is found.
                        showEstatePopup(isAddOrder);
                        if (drivingRouteResult.getRouteLines() == null) {
                            ToastUtil.show(mContext, getString(R.string.plan_route_not_found));
                        } else if (drivingRouteResult.getRouteLines().size() <= 0) {
                            ToastUtil.show(mContext, getString(R.string.plan_route_not_found));
                        } else {
                            // Only the first route is used and its length stored; the previous
                            // overlay is removed so only one route is ever on the map, and
                            // zoomToSpan fits the map to it.
                            DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
                            distanceToMyLocation = drivingRouteLine.getDistance();
                            if (routeOverlay != null) {
                                routeOverlay.removeFromMap();
                                routeOverlay = null;
                            }
                            routeOverlay = new RouteOverlay(baiduMap);
                            routeOverlay.setData(drivingRouteLine);
                            routeOverlay.addToMap();
                            routeOverlay.zoomToSpan();
                        }
                    }
                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                }
            });
            PlanNode start = PlanNode.withLocation(myLatLng);
            PlanNode end = PlanNode.withLocation(marker.getPosition());
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(start).to(end));
        }
    }

    /**
     * Loads the keys from the database sorted by id and shows the door icon only if there are any.
     * The working lists are created here, so this must run before any marker draw, estate popup or
     * navigation choice, since those use them.
     */
    private void initAccessAndLists() {
        accessList = ((IhomeApplication) mContext.getApplicationContext()).getDaoSession().getAccessDao().
                queryBuilder().orderAsc(AccessDao.Properties.Id).build().list();
        if (accessList != null && accessList.size() > 0) {
            mImgDoorPass.setVisibility(View.VISIBLE);
        } else {
            mImgDoorPass.setVisibility(View.GONE);
        }

        estateMarkerList = new ArrayList<>();
        timeSlots = new ArrayList<>();
        mapAppNames = new ArrayList<>();
        estateList = new ArrayList<>();
        estateMarkerList = new ArrayList<>();
    }

    /**
     * Sets zoom 17 with no zoom buttons, buildings or tilt gesture. Marker taps plan a route, and
     * a tap on empty map closes the estate popup.
     */
    private void initMap() {
        // 不显示缩放比例尺
        mMapView.showZoomControls(false);

        // 获得Map
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 缩放
        final float zoom = 17.0f;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoom);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(msu);
        baiduMap.setBuildingsEnabled(false);

        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        // bind marker click listener
        MarkerClickListener markerClickListener = new MarkerClickListener();
        baiduMap.setOnMarkerClickListener(markerClickListener);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                hideParkingPopup();
            }
        });
    }

    public void hideParkingPopup() {
        if (parkingPopupWindow != null && parkingPopupWindow.isPopupShowing()) {
            parkingPopupWindow.dismissPopup();
        }
    }

    /**
     * Each call builds a new location client and listener, resets to price mode, zooms to 17 and
     * turns on the my-location layer. The loading dialog stays up until LocationListener receives
     * a fix.
     */
    public void startLocating() {
        showLoading("");
        initLocationClient();
        resetPriceMode();
        setMapZoom(17.0f);
        baiduMap.setMyLocationEnabled(true);
        if (!locationClient.isStarted()) {
            locationClient.start();
            locationClient.requestLocation();
        }
    }

    /**
     * Called from onStop; locationClient must already exist, which holds once initViews has run
     * startLocating.
     */
    private void stopLocating() {
        baiduMap.setMyLocationEnabled(false);
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * The client is built on the application context so it does not hold the activity.
     */
    private void initLocationClient() {
        locationClient = new LocationClient(mContext.getApplicationContext());
        setLocationOption();

        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * bd09ll coordinates match the map's own coordinate system, and address info is needed because
     * LocationListener reads the city and province from each fix.
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // 打开gps
        option.setOpenGps(true);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);

        locationClient.setLocOption(option);
    }

    /**
     * Also resets the toggle icon so it matches the mode the next draw will use.
     */
    private void resetPriceMode() {
        showNumberMode = false;
        mIvSwitchNumAndPrice.setImageResource(R.drawable.img_park_money);
    }

    /**
     * The label sits 52 dp above its marker because of the negative offset. Number mode labels the
     * nearest estate, price mode the cheapest; isAdded is checked because getString needs an
     * attached fragment.
     */
    private void showPriceInfoWindow() {
        final View view = View.inflate(mContext, R.layout.bg_park_popup, null);
        TextView mark = (TextView) view.findViewById(R.id.btn_marker_pop);
        InfoWindow infoWindow = null;
        if (showNumberMode) {
            if (nearestLatLng != null && isAdded()) {
                mark.setText(getString(R.string.nearest_distance));
                infoWindow = new InfoWindow(mark, nearestLatLng, DensityUtil.dp2px(mContext, -52.0f));
            }
        } else {
            if (lowestPriceLatLng != null && isAdded()) {
                mark.setText(getString(R.string.lowest_price));
                infoWindow = new InfoWindow(mark, lowestPriceLatLng, DensityUtil.dp2px(mContext, -52.0f));
            }
        }
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * The dialog is built once and reused; its show listener sends the connect request, so every
     * time it opens a new connection attempt starts. Devices without Bluetooth LE get a toast and
     * the dialog closes; otherwise it stays open until StatusReceiver dismisses it.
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
                                Intent intent = new Intent(mContext, BluetoothManagerService.class);
                                intent.setAction("com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT");
                                intent.putExtra("com.dravirix.ihome.lock.extra.LOCK_NAME", lockName);
                                mContext.startService(intent);
                            }
                        }
                    }).dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    }).build();
        }
        connectDialog.show();
    }

    /**
     * Only request code 3, the Bluetooth enable request, with RESULT_OK continues to the connect
     * dialog; if the user refuses, the flow ends silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user enabled Bluetooth.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            showConnectDialog();
        }
    }

    /**
     * Asks the lock service to lower the lock, passing the tracked lockState ordinal as an extra.
     */
    private void sendLockDownIntent() {
        Intent intent = new Intent(mContext, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DOWN_LOCK");
        intent.putExtra("com.dravirix.ihom.lock.action.LOCK_STATE", lockState);
        mContext.startService(intent);
    }

    /**
     * Drops the current lock connection; used before switching keys and whenever the fragment
     * stops.
     */
    private void sendDisconnectIntent() {
        Intent intent = new Intent(mContext, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
        mContext.startService(intent);
    }


    /**
     * The receiver is registered here and removed in onStop, so lock broadcasts only reach this
     * fragment while it is started; the key list is reloaded from the database on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        statusReceiver = new StatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravirix.ihome.lock.broad.CONNECT");
        filter.addAction("action.RX_CURRENT_STATUS");
        filter.addAction("action.RX_PASSWORD_RESULT");
        filter.addAction("com.cram.connection_state_change");
        filter.addAction("action.RX_LOCK_RESULT");
        filter.addAction("action.RX_LOCK_RF_START_UP");
        filter.addAction("action.RX_LOCK_RF_STOP_UP");
        filter.addAction("extra.RX_LOCK_RF_LOCK_STATE");
        mContext.registerReceiver(statusReceiver, filter);

        initAccessAndLists();
    }

    /**
     * Leaving the screen stops locating and drops the lock connection, so a later key tap always
     * reconnects.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopLocating();
        sendDisconnectIntent();
        mContext.unregisterReceiver(statusReceiver);
    }

    /**
     * Receives the lock service's replies. The usual sequence is status report, password result,
     * connect result, then lock movement updates, with each step updating the fields the door key
     * button reads.
     */
    private class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // Ignored unless the connect dialog is showing. No "info" extra means success: the
                // lock is marked connected and lowered at once. Any info text is shown as an error
                // and the lock is marked disconnected; in both cases the dialog closes.
                case "com.dravirix.ihome.lock.broad.CONNECT": {
                    String err = intent.getStringExtra("info");
                    if (connectDialog != null && connectDialog.isShowing()) {
                        if (err != null) {
                            lockConnected = false;
                            ToastUtil.show(mContext, err + ",请稍后重试");
                        } else {
                            lockConnected = true;
                            sendLockDownIntent();
                        }
                        connectDialog.dismiss();
                    }
                    break;
                }
                // Sent after connecting. extra.mm_state equal to 1 means a password is already
                // set, so it is checked; otherwise it is set. The password must be exactly 6
                // characters, or a toast is shown and the dialog closes. Each character becomes
                // one digit, so "204816" becomes [2,0,4,8,1,6]; a non-digit throws
                // NumberFormatException. A reported lock state of 1 maps to DOWN, anything else to
                // UP, and a missing extra defaults to 3 and so to UP.
                case "action.RX_CURRENT_STATUS": {
                    LogUtil.d(TAG, "password state is " + intent.getIntExtra("extra.mm_state", -1));
                    LogUtil.d(TAG, "battery state is " + intent.getIntExtra("extra.battery_level", -1));
                    LogUtil.d(TAG, "lock state is " + intent.getIntExtra("extra.lock_state", -1));

                    passwordSet = (intent.getIntExtra("extra.mm_state", -1) == 1);

                    Bundle bundle = new Bundle();
                    if (lockPassword.length() != 6) {
                        ToastUtil.show(mContext, "密码不匹配，请联系客服");
                        if (connectDialog != null && connectDialog.isShowing()) {
                            connectDialog.dismiss();
                        }
                        break;
                    }
                    int[] password = new int[6];
                    for (int i = 0; i < password.length; i++) {
                        password[i] = Integer.valueOf(lockPassword.substring(i, i + 1));
                    }
                    bundle.putIntArray("extra.EXTRA_PASSWORD", password);
                    bundle.putInt("extra.EXTRA_ROLE", UserLockBean.LOCK_ROLE.OWNER.ordinal());
                    LogUtil.d(TAG, "isPassword already set " + passwordSet);
                    if (passwordSet) {
                        BleLockManager.getInstance().sendAction(mContext, "action.CHECKING_PASSWORD", bundle);
                    } else {
                        BleLockManager.getInstance().sendAction(mContext, "action.SETTING_PASSWORD", bundle);
                    }
                    if (intent.getIntExtra("extra.lock_state", 3) == 1) {
                        lockState = LockState.DOWN.ordinal();
                    } else {
                        lockState = LockState.UP.ordinal();
                    }
                    break;
                }
                // A result for action 1 is always passed on; one for action 2 only when the lock
                // reported a password already set. sendLockResultBroadcast turns it into a CONNECT
                // broadcast that comes back into this same receiver and closes the connect dialog.
                case "action.RX_PASSWORD_RESULT": {
                    LogUtil.d(TAG, "password is ******");
                    int actionId = intent.getIntExtra("extra.psw_action", -1);
                    int result = intent.getIntExtra("extra.psw_result", -1);
                    LogUtil.d(TAG, "actionId is " + actionId + ", result is " + result + ", isPassword set " + passwordSet);
                    if (actionId == 1) {
                        sendLockResultBroadcast(result);
                    } else if (actionId == 2 && passwordSet) {
                        sendLockResultBroadcast(result);
                    }
                    break;
                }
                case "com.cram.connection_state_change":
                    int newState = intent.getIntExtra("extra.connection_state_new", -1);
                    connectionState = newState;
                    break;
                // 0x10 or 0x20 ends a movement: UPPING becomes UP, any other state becomes DOWN.
                // 0x30 sets ERROR and shows an error toast. A missing extra defaults to decimal
                // 10, which matches none of these, so it is only logged.
                case "action.RX_LOCK_RESULT": {
                    int result = intent.getIntExtra("extra.lock_result", 10);
                    if (result == 0x10 || result == 0x20) {
                        if (lockState == LockState.UPPING.ordinal()) {
                            lockState = LockState.UP.ordinal();
                        } else {
                            lockState = LockState.DOWN.ordinal();
                        }
                    } else if (result == 0x30) {
                        lockState = LockState.ERROR.ordinal();
                        if (lockState == LockState.DOWNING.ordinal()) {
                            ToastUtil.show(mContext, "降锁错误");
                        } else {
                            ToastUtil.show(mContext, "升锁错误");
                        }
                    }
                    LogUtil.d(TAG, "RX_LOCK_RESULT is " + result);
                    break;
                }
                // A start-rising signal sets UPPING, so the next 0x10 or 0x20 lock result resolves
                // to UP.
                case "action.RX_LOCK_RF_START_UP":
                    lockState = LockState.UPPING.ordinal();
                    break;
                // A stop-rising signal with the flag true means the lock reached UP; false or a
                // missing flag means ERROR.
                case "action.RX_LOCK_RF_STOP_UP": {
                    boolean stopUp = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_STOP_UP", false);
                    if (stopUp) {
                        lockState = LockState.UP.ordinal();
                    } else {
                        lockState = LockState.ERROR.ordinal();
                    }
                    break;
                }
                // A true flag means the lock is down; false or a missing flag means up.
                case "extra.RX_LOCK_RF_LOCK_STATE": {
                    boolean lockRfLockState = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false);
                    if (lockRfLockState) {
                        lockState = LockState.DOWN.ordinal();
                    } else {
                        lockState = LockState.UP.ordinal();
                    }
                    break;
                }
            }
        }

    }

    /**
     * 0x10 becomes a CONNECT broadcast without info, which StatusReceiver treats as success; any
     * other value carries "密码错误", which StatusReceiver shows followed by ",请稍后重试".
     */
    private void sendLockResultBroadcast(int result) {
        if (result == 0x10) {
            Intent intent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            mContext.sendBroadcast(intent);
        } else {
            Intent intent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            intent.putExtra("info", "密码错误");
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Two paths share this call. With a null order it starts a booking for the selected marker;
     * with an order it stores the free-cancellation minutes and continues in handleUsingOrder. Any
     * answer other than HTTP 200 with errcode 1, and any failure, shows the network error toast.
     */
    private void queryCityConfig(final int estateId, final OrderUsingResponse.DataBean order, final String introduction) {
        RetrofitClient.createService(CityConfigService.class)
                .queryCityConfig(new CityConfigRequest(estateId))
                .enqueue(new Callback<CityConfigResponse>() {
                    @Override
                    public void onResponse(Call<CityConfigResponse> call, Response<CityConfigResponse> response) {
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            if (order == null) {
                                // For shared parking, booking is refused when less than the
                                // minimum sharing period remains before today's end. Example: a
                                // minimum of 60 minutes with 45 minutes left gives 2,700,000 <
                                // 3,600,000 ms, so the toast is shown.
                                if (parkingType == ParkingType.SHARED_PARKING && DateUtil.getInstance().getTodayEndTime() - System.currentTimeMillis() < response.body().getData().getMinSharingPeriod() * 60000L) {
                                    ToastUtil.show(mContext, "该车位已超过今日最晚约车时间");
                                } else {
                                    Intent intent;

                                    if (parkingType == ParkingType.SHARED_PARKING) {
                                        intent = new Intent(getActivity(), ParkingListActivity.class);
                                    } else {
                                        intent = new Intent(getActivity(), ParkingReserveActivity.class);
                                    }
                                    // The marker's extra bundle, which already holds "estate",
                                    // gets the config values and a non-empty introduction, and
                                    // becomes the extras of the booking screen.
                                    Bundle bundle = selectedMarker.getExtraInfo();
                                    bundle.putInt("minSharingPeriod", response.body().getData().getMinSharingPeriod());
                                    bundle.putInt("minChargingPeriod", response.body().getData().getMinChargingPeriod());
                                    bundle.putInt("freeCancellationTime", response.body().getData().getFreeCancellationTime());
                                    if (introduction != null && !TextUtils.isEmpty(introduction)) {
                                        bundle.putString("introduction", introduction);
                                    }
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    parkingPopupWindow.dismissPopup();
                                }
                            } else {
                                freeCancelMinutes = response.body().getData().getFreeCancellationTime();
                                handleUsingOrder(order);
                            }
                        } else {
                            ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<CityConfigResponse> call, Throwable throwable) {
                        ToastUtil.show(mContext, getString(R.string.network_connect_error));
                    }
                });
    }

    /**
     * For type 2 the countdown ends the free-cancellation minutes after the start time, for
     * example 15 minutes adds 900,000 ms; for other types the start time itself is the end. The
     * timer is created once; later calls reset its duration and restart it.
     */
    private void startCountDown(int type, long startTime) {
        final long countDownTime;
        if (type == 2) {
            countDownTime = startTime + freeCancelMinutes * 60000L;
        } else {
            countDownTime = startTime;
        }

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countDownTime - System.currentTimeMillis(), 1000) {

                @Override
                public void onFinish() {
                    // At zero the timer stops itself and hides the reservation banner.
                    cancel();
                    mLlHasReserved.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm ss", Locale.CHINA);
                    // Turns a duration into clock text by formatting it as a time in the default
                    // zone after removing that zone's raw offset. Example: 3,725,000 ms left shows
                    // as "01:02 05".
                    String time = simpleDateFormat.format(millisUntilFinished - TimeZone.getDefault().getRawOffset());
                    if (mTvReserveCountDownTime != null) {
                        mTvReserveCountDownTime.setText(time);
                    }
                }
            };
        } else {
            countDownTimer.setMillisInFuture(countDownTime - System.currentTimeMillis());
        }

        countDownTimer.start();
    }

    /**
     * Does nothing when no countdown was ever started.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Queries the signed-in account's order in progress. With an order and estate, the banner
     * shows and queryCityConfig continues to handleUsingOrder. Without one, the banner hides and
     * key entries with state -1 are dropped, the door icon hiding if no key is left.
     */
    private void queryUsingOrder() {
        RetrofitClient.createService(OrderUsingApi.class)
                .queryOrderUsing(new OrderUsingRequest(CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getAccount())))
                .enqueue(new Callback<OrderUsingResponse>() {
                    @Override
                    public void onResponse(Call<OrderUsingResponse> call, Response<OrderUsingResponse> response) {
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            // if has reserving order
                            if (response.body().getData() != null && response.body().getData().getEstate() != null) {
                                mLlHasReserved.setVisibility(View.VISIBLE);
                                queryCityConfig(response.body().getData().getEstate().getId(), response.body().getData(), null);
                            } else {
                                mLlHasReserved.setVisibility(View.GONE);
                                if (accessList != null && accessList.size() > 0) {
                                    // Stepping i back after a removal keeps the loop on the entry
                                    // that slid into that slot. Example: states [-1, -1, 0] leave
                                    // only the last entry.
                                    for (int i = 0; i < accessList.size(); i++) {
                                        if (accessList.get(i).getState() == -1) {
                                            accessList.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                if (accessList == null || accessList.size() == 0) {
                                    mImgDoorPass.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderUsingResponse> call, Throwable throwable) {
                        // The banner is hidden on failure even if an order exists, so it only
                        // reflects a successful answer.
                        mLlHasReserved.setVisibility(View.GONE);
                        if (isAdded()) {
                            ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        }
                    }
                });
    }

    // 处理进行中的订单：查询门禁密码并显示倒计时
    private void handleUsingOrder(OrderUsingResponse.DataBean order) {
        queryDoorPasswords(order.getOrder().getParking().getId());
        int type = order.getEstate().getType();
        long startTime = order.getOrder().getStartTime();
        if (order.getOrder().getState() == 31) {
            startCountDown(type, startTime);
        } else {
            if (isAdded()) {
                mTvReserveCountDownTime.setText(getString(R.string.quick_entrance_default_time));
            }
            cancelCountDown();
        }
    }

    /**
     * On a non-empty answer the icon shows, the first password's lock name and password become
     * current, the key list is reloaded from the database and every fetched password is put in
     * front. An empty answer, an error or a failure hides the icon only when no key is left; a
     * failure also shows a toast.
     */
    private void queryDoorPasswords(int parkingId) {
        RetrofitClient.createService(DoorLockApi.class)
                .queryDoorLock(new DoorLockReq(parkingId))
                .enqueue(new Callback<DoorLockRes>() {
                    @Override
                    public void onResponse(Call<DoorLockRes> call, Response<DoorLockRes> response) {
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            if (response.body().getData() != null && response.body().getData().getPasswordDataList() != null
                                    && response.body().getData().getPasswordDataList().size() > 0) {
                                List<DoorLockRes.DataBean.PasswordDataListBean> passwordList = response.body().getData().getPasswordDataList();
                                mImgDoorPass.setVisibility(View.VISIBLE);
                                lockName = passwordList.get(0).getBtName();
                                lockPassword = passwordList.get(0).getPasswords();
                                accessList.clear();
                                accessList = ((IhomeApplication) mContext.getApplicationContext()).getDaoSession().getAccessDao().
                                        queryBuilder().orderAsc(AccessDao.Properties.Id).build().list();
                                if (accessList == null) {
                                    accessList = new ArrayList<>();
                                }
                                // Each entry goes to index 0, so fetched passwords end up in
                                // reverse order ahead of stored keys: fetched [p1, p2] and stored
                                // [k1] give [p2, p1, k1].
                                for (int i = 0; i < passwordList.size(); i++) {
                                    DoorLockRes.DataBean.PasswordDataListBean passwordData = passwordList.get(i);
                                    Access access = new Access(null, -1, passwordData.getName(), passwordData.getPasswords(),
                                            passwordData.getType(), -1, -1, passwordData.getActiveTime(), passwordData.getBtName());
                                    accessList.add(0, access);
                                }
                            } else if (accessList == null || accessList.size() == 0) {
                                mImgDoorPass.setVisibility(View.GONE);
                            }
                        } else if (accessList == null || accessList.size() == 0) {
                            mImgDoorPass.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<DoorLockRes> call, Throwable throwable) {
                        if (accessList == null || accessList.size() == 0) {
                            mImgDoorPass.setVisibility(View.GONE);
                        }
                        ToastUtil.show(mContext, "网络错误");
                    }
                });
    }

    /**
     * The popup is created once, so the isAddOrder flag only matters on the first call; each later
     * call refills it from the selected marker's estate and the current parking type.
     */
    private void showEstatePopup(boolean isAddOrder) {
        if (parkingPopupWindow == null) {
            parkingPopupWindow = new ParkingPopupWindow(mContext, getActivity(), isAddOrder);
        }

        if (!parkingPopupWindow.isPopupShowing()) {
            parkingPopupWindow.showPopup(mRootView);
        }

        parkingPopupWindow.setParkingType(parkingType);

        selectedEstate = (ParkingEmptyResponse.DataBean.EstateBean) selectedMarker.getExtraInfo().getSerializable("estate");
        String title = selectedEstate.getName();
        double unitPrice = 0;

        if (selectedEstate.getParkingList().size() > 0) {
            if (parkingType == ParkingType.SHARED_PARKING) {
                unitPrice = (float) selectedEstate.getMinUnitPrice();
            } else {
                unitPrice = (float) selectedEstate.getMinGuaranteePrice();
            }
        }
        int restParking = selectedEstate.getParkingList().size();

        // Straight-line distance, not driving distance; the popup is filled before the driving
        // callback stores the route length, so it shows this value.
        distanceToMyLocation = (int) DistanceUtil.getDistance(new LatLng(selectedEstate.getY(), selectedEstate.getX()), myLatLng);

        // Runs before the popup data is filled because popupInfo takes the timeSlots list built
        // here.
        buildTimeSlots();

        if (popupInfo == null) {
            popupInfo = new ParkingPopupData();
        }

        popupInfo.setName(title);
        popupInfo.setDistance(distanceToMyLocation);

        // With free spaces the popup shows the price and the free count; without them it shows the
        // estate's total parking amount and its address, empty when absent, and the label switches
        // from "空泊位" to "总车位".
        if (selectedEstate.getParkingList().size() > 0) {
            popupInfo.setPrice((float) unitPrice);
            popupInfo.setParkingCount(restParking);
            popupInfo.setHasParking(true);
        } else {
            popupInfo.setParkingCount(selectedEstate.getParkingAmount());
            popupInfo.setHasParking(false);
            popupInfo.setAddress(selectedEstate.getAddress() == null ? "" : selectedEstate.getAddress());
        }
        popupInfo.setTimeSlots(timeSlots);
        parkingPopupWindow.setData(popupInfo);
        parkingPopupWindow.setParkingLabel(selectedEstate.getParkingList().size() == 0 ? "总车位" : "空泊位");

        parkingPopupWindow.setListener(new ParkingPopupWindow.ParkingPopupListener() {
            @Override
            public void onNavigate() {
                showNavigationChooser();
            }

            // Reserving needs a signed-in account, else the login screen opens; an estate with no
            // free spaces only gets a toast, otherwise the city config is fetched to start the
            // booking.
            @Override
            public void onReserve() {
                if (TextUtils.isEmpty(UserPrefs.getInstance(mContext).getAccount())) {
                    LoginActivity.start(mContext);
                } else {
                    if (selectedEstate.getParkingList().size() == 0) {
                        ToastUtil.show(mContext, "车位不足");
                    } else {
                        queryCityConfig(selectedEstate.getId(), null, selectedEstate.getIntroduction());
                    }
                }
            }
        });
    }

    /**
     * With no map app installed it opens Baidu's web map in a browser; otherwise the user picks
     * from the detected apps.
     */
    private void showNavigationChooser() {
        detectMapApps();
        if (mapAppNames.size() == 0) {
            openDefaultMap();
        } else {
            ListDialog listDialog = new ListDialog(mContext, mapAppNames);
            listDialog.setListener(new ListDialog.ListDialogListener() {
                @Override
                public void onItemSelected(int position) {
                    // The dialog's position is reduced by one before indexing mapAppNames, so
                    // position 1 selects the first detected app.
                    switch (mapAppNames.get(position - 1)) {
                        case "百度地图":
                            startBaiduNavi();
                            break;
                        case "高德地图":
                            openAmap();
                            break;
                        case "腾讯地图":
                            openTencentMap();
                            break;
                        default:
                            break;
                    }
                }
            });
            listDialog.showDialog();
        }
    }

    private void openDefaultMap() {
        openBaiduWebMap();
    }

    /**
     * Opens Baidu's web marker page at the selected marker, titled with the estate name and
     * showing the count of free spaces.
     */
    private void openBaiduWebMap() {
        String uri = "http://api.map.baidu.com/marker?location=" +
                selectedMarker.getPosition().latitude +
                "," +
                selectedMarker.getPosition().longitude +
                "&title=" +
                selectedEstate.getName() +
                "&content=空车位数：" +
                selectedEstate.getParkingList().size() +
                "&output=html&src=misshare";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }


    /**
     * Builds a Tencent Map driving-route link to the converted coordinates of the selected marker;
     * any exception, from the conversion or from starting the activity, ends in the coordinate
     * error toast.
     */
    private void openTencentMap() {
        try {
            double[] coord = CoordinateUtil.toTencentCoordinate(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
            StringBuilder url = new StringBuilder();
            url.append("qqmap://map/routeplan?type=drive&from=&");
            url.append("fromcoord&to=")
                    .append(selectedEstate.getName()).append("&tocoord=")
                    .append(coord[1]).append(",")
                    .append(coord[0])
                    .append("&policy=0&referer=misshare");
            Intent intent = new Intent();
            intent.setData(Uri.parse(url.toString()));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(mContext, "经纬度错误");
        }
    }

    /**
     * Builds an Amap navigation link to the converted coordinates; as with Tencent Map, any
     * exception ends in the coordinate error toast.
     */
    private void openAmap() {
        try {
            double[] coord = CoordinateUtil.toAmapCoordinate(selectedMarker.getPosition().latitude,
                    selectedMarker.getPosition().longitude);
            StringBuilder url = new StringBuilder();
            url.append("androidamap://navi?sourceApplication=misshare&");
            url.append("lat=").append(coord[0]).append("&lon=").append(coord[1])
                    .append("&dev=1&style=2");
            Intent intent = new Intent();
            intent.setData(Uri.parse(url.toString()));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(mContext, "经纬度错误");
        }
    }


    /**
     * The list is rebuilt on each call, in the order Baidu, Amap, Tencent, which is also the order
     * the chooser shows.
     */
    private void detectMapApps() {
        mapAppNames.clear();
        if (ActivityCollector.isAppInstalled("com.baidu.BaiduMap")) {
            mapAppNames.add("百度地图");
        }
        if (ActivityCollector.isAppInstalled("com.autonavi.minimap")) {
            mapAppNames.add("高德地图");
        }
        if (ActivityCollector.isAppInstalled("com.tencent.map")) {
            mapAppNames.add("腾讯地图");
        }
    }

    /**
     * Rebuilds the popup's time slots for the selected estate. Shared parking collects every share
     * of every free space; reservation parking takes only the first share of each space. Times are
     * passed to formatTime in whole seconds as strings and shown as HH:mm.
     */
    private void buildTimeSlots() {
        timeSlots.clear();
        List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean> shares;
        if (parkingType == ParkingType.SHARED_PARKING) {
            shares = new ArrayList<>();
            for (int i = 0; i < selectedEstate.getParkingList().size(); i++) {
                shares.addAll(selectedEstate.getParkingList().get(i).getShares());
            }
            if (shares == null || shares.size() == 0) {
                return;
            }

            for (ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean share : shares) {
                String date = DateUtil.getInstance().formatTime(String.valueOf(share.getStartTime() / 1000), "HH:mm");
                String time1 = DateUtil.getInstance().formatTime(String.valueOf(share.getEndTime() / 1000), "HH:mm");
                TimeSlot timeSlot = new TimeSlot(date, time1);
                timeSlots.add(timeSlot);
            }
        } else if (parkingType == ParkingType.RESERVE_PARKING) {
            List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean> shareList = selectedEstate.getParkingList();
            if (shareList == null || shareList.size() == 0) {
                return;
            }
            for (ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean share : shareList) {
                // Each listed space must have at least one share, since the first is read without
                // a size check.
                ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean shares = share.getShares().get(0);
                String date = DateUtil.getInstance().formatTime(String.valueOf(shares.getStartTime() / 1000), "HH:mm");
                String time1 = DateUtil.getInstance().formatTime(String.valueOf(shares.getEndTime() / 1000), "HH:mm");
                TimeSlot timeSlot = new TimeSlot(date, time1);
                timeSlots.add(timeSlot);
            }
        }
    }

    // 计算两点间的球面距离（米）
    public double distanceBetween(LatLng a, LatLng b) {
        double pi = Math.PI;
        double er = 6371.004;
        double distance = 0;
        try {
            double radlat1 = pi / 180 * a.latitude;
            double radlat2 = pi / 180 * b.latitude;
            double radlon1 = pi / 180 * a.longitude;
            double radlon2 = pi / 180 * b.longitude;
            distance = er
                    * (Math.acos(Math.sin(radlat1) * Math.sin(radlat2)
                    + Math.cos(radlat1)
                    * Math.cos(radlat2)
                    * Math.cos(radlon2 - radlon1)));
            distance = distance * 1000;
        } catch (Exception e) {
            ToastUtil.show(mContext, "经纬度为空");
        }
        return distance;
    }

    /**
     * Receives the estates that got markers and the user's last position after every redraw.
     */
    public interface EstatesListener {
        void onEstatesUpdated(List<ParkingEmptyResponse.DataBean.EstateBean> estateBeanList, LatLng latLng);
    }
}
