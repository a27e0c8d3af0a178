/*
 * Runs the home screen: it gets a location fix through AMap, asks the index presenter for parking
 * around the last search point, and shows the result as map markers, as a horizontal card picker
 * and as three tabbed lists in a sliding panel. allParkings, carParkings, bikeParkings and
 * displayedParkings hold that data; displayedParkings is rebuilt from the selected tab, and then
 * the cards, the markers and the driving route to the selected parking are redrawn from it. A
 * second presenter loads an activity list once, and a status response drives a running-time banner
 * and a door-key button that opens Bluetooth locks. Connectivity broadcasts can start an update
 * check. onCreate must run initMap before the location request, and initParkingList must create
 * the Bluetooth helper before onStart registers its receiver.
 */
package com.dravirix.ihome.main;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterReq;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterRes;
import com.dravirix.ihome.account.actioncenter.contract.ActionCenterContract;
import com.dravirix.ihome.account.message.ui.MessageCenterActivity;
import com.dravirix.ihome.account.myaccount.ui.PersonalCenterActivity;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingRes;
import com.dravirix.ihome.main.index.model.entity.IndexMessageRes;
import com.dravirix.ihome.main.index.presenter.IndexContract;
import com.dravirix.ihome.main.index.ui.IndexActionActivity;
import com.dravirix.ihome.main.index.ui.IndexRecommendAdapter;
import com.dravirix.ihome.main.index.ui.ParkingListFragment;
import com.dravirix.ihome.main.map.navi.GpsNavigateActivity;
import com.dravirix.ihome.main.map.navi.NaviRoute;
import com.dravirix.ihome.main.map.util.BitmapUtil;
import com.dravirix.ihome.main.map.util.CameraUtil;
import com.dravirix.ihome.main.reserve.ui.ImmediateReserveActivity;
import com.dravirix.ihome.main.reserve.ui.ParkingInfoActivityH5;
import com.dravirix.ihome.main.seacher.parkingseacher.ui.MapSearchActivity;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.lock.UserLockResponse;
import com.dravirix.ihome.update.AppUpdater;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.GeoUtil;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.SpUtil;
import com.dravirix.ihome.util.TabLayoutUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UpdateManager;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.bluetooth.Bluetooth;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.PopupListView;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.guideview.GuideBuilder;
import com.dravirix.ihome.view.guideview.GuideComponent;
import com.dravirix.ihome.view.guideview.GuideView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Acts as the map's LocationSource and as the AMap location callback, so location requests go from
 * the map into activate and come back through onLocationChanged. It is also the view for both
 * presenters.
 */
public class MainActivity extends MvpActivity implements AMapLocationListener, LocationSource, ActionCenterContract.ActionCenterView, IndexContract.IndexView {

    /**
     * Also returned by getPageName as this screen's page name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so it outlives this instance. Holds the last successful fix that had a non-empty
     * city. The search button reads it, and requestLocationPermission replays it while
     * lastLocateTime is under 60 seconds old.
     */
    public static AMapLocation lastLocation;
    /**
     * Static switch read by ConnectivityReceiver; while it is false, connectivity broadcasts never
     * start an update check.
     */
    public static boolean updateCheckEnabled = true;
    /**
     * Static handle to the guide most recently built by showGuide.
     */
    public static GuideView guideView;
    /**
     * Created in initRouteSearch. Every searchDriveRoute call goes through it, so it must exist
     * before any route is requested.
     */
    private RouteSearch routeSearch;
    /**
     * Route currently on the map; clearRoutes removes its polylines before the next route is
     * drawn.
     */
    private NaviRoute naviRoute;
    private DriveRouteResult driveRouteResult;
    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.item_picker)
    DiscreteScrollView itemPicker;
    @BindView(R.id.tab_type_parking)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.img_show_type)
    ImageView mIvType;
    @BindView(R.id.img_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.tv_index_message)
    TextView mTvIndexMessage;
    @BindView(R.id.map_contain)
    RelativeLayout mRelationLayout;
    @BindView(R.id.ll_transparent_drag_view)
    FrameLayout mLlTranDragView;
    @BindView(R.id.img_home_message_tip)
    ImageView mIvMessageTip;
    @BindView(R.id.iv_door_key)
    ImageButton mBtnDoorKey;
    /**
     * Request code for the location settings screen. onActivityResult only reacts to code 3, so
     * returning from settings starts nothing here.
     */
    private int gpsRequestCode = 10;
    /**
     * Built lazily in activate and torn down in deactivate and onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Set by activate and cleared on deactivate or on a failed fix. While it is null,
     * requestLocationPermission re-enables the location layer instead of replaying lastLocation.
     */
    private OnLocationChangedListener locationListener;
    /**
     * Tab titles by index. Index 0 shows allParkings, 1 shows carParkings and 2 shows
     * bikeParkings, matching the three fragments and the switches in onPageSelected and
     * showEmptyParking.
     */
    private String[] tabTitles = new String[]{"全部", "约车场", "约车位"};
    private List<Fragment> fragments;
    private MainPagerAdapter pagerAdapter;
    public AMap aMap;
    /**
     * Filled by setParkingCallback in initParkingList; showEmptyParking calls it 500 ms after a
     * successful load.
     */
    public ParkingCallback parkingCallback;
    /**
     * Tab index last selected. showEmptyParking uses it to decide which list fills
     * displayedParkings.
     */
    private int selectedTab;
    /**
     * Markers currently on the map, kept so that refreshMarkers can remove every one before
     * redrawing.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Every parking from the last successful response. carParkings receives those of type 1 and
     * bikeParkings those of type 2; other types appear only here.
     */
    private List<IndexEmptyParkingRes.DataBean.ParklotsBean> allParkings = new ArrayList<>();
    /**
     * List that the picker, the markers and the card click handlers index into. After any load or
     * tab change it holds at least one bean, because an emptyData placeholder is added when
     * nothing matches.
     */
    private List<IndexEmptyParkingRes.DataBean.ParklotsBean> displayedParkings = new ArrayList<>();
    private List<IndexEmptyParkingRes.DataBean.ParklotsBean> carParkings = new ArrayList<>();
    private List<IndexEmptyParkingRes.DataBean.ParklotsBean> bikeParkings = new ArrayList<>();
    private IndexRecommendAdapter recommendAdapter;
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * True labels markers with reservable counts, false with fees; the img_show_type button
     * toggles it.
     */
    private boolean showCarIcon = true;
    /**
     * Id of the highlighted parking. Zero means nothing is chosen yet, and the img_show_type
     * handler then picks the first displayed parking.
     */
    private int selectedParkId;
    /**
     * Time of the last successful fix, used for the 60-second reuse window in
     * requestLocationPermission.
     */
    private long lastLocateTime;
    /**
     * Time of the back press that showed the exit toast.
     */
    private long lastBackPressTime;
    private List<ActionCenterRes.DataBean> actionList;
    /**
     * Makes the action list request run at most once per activity instance, whichever parking
     * callback arrives first.
     */
    private boolean actionChecked;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Coordinates of the gesture on the transparent drag view; on ACTION_UP the touch listener
     * compares moveY with downY.
     */
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    /**
     * Position of the last successful fix; every route search starts here.
     */
    private LatLng userLatLng;
    /**
     * Centre of the last parking search. It starts at the user's fix and moves when the map is
     * panned far enough, while userLatLng stays at the fix.
     */
    private LatLng lastSearchLatLng;
    /**
     * Main-thread handler that posts countdownRunnable; removeCallbacks only cancels the runnable
     * on this same handler.
     */
    private Handler handler = new Handler();
    /**
     * Order id from the status response, passed to ReservingInfoActivity when the banner is
     * tapped.
     */
    private int orderId;
    private Bluetooth bluetooth;
    /**
     * Comes from the Bluetooth helper; registered in onStart and unregistered in onStop.
     */
    private Bluetooth.ConnectLockReceiver lockReceiver;
    /**
     * Locks the user may open, rebuilt from each status response. The door-key button is shown
     * only while it has entries.
     */
    private List<UserLockResponse.DataBean.AccessListBean> accessList = new ArrayList<>();
    private ActionCenterContract.ActionCenterPresenter actionCenterPresenter;
    /**
     * Height of the map container, measured again before every draw; onPanelSlide uses it to size
     * the map.
     */
    private int mapHeight;
    /**
     * Full height in px of the drag hint area: 180 dp converted in initLayoutMetrics.
     */
    private int panelHeight;
    /**
     * Elapsed parking seconds. showMessage sets it from stopTime / 1000, and each tick adds one.
     */
    private int remainingSeconds;
    /**
     * Each tick adds a second, rewrites the banner and reposts itself one second later, so it
     * keeps running until removed from handler. Example: stopTime 90500 ms gives 90, and the first
     * tick shows the text for 91 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            remainingSeconds++;
            String chineseTime = TimeUtil.formatChinese(remainingSeconds);
            mTvIndexMessage.setText(String.valueOf("您已停车 " + chineseTime));
            scheduleCountdown();
        }
    };

    /**
     * LocationSource callback that drops the listener and stops and destroys the client. Nulling
     * the client makes the next activate build a fresh one.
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
     * The base class's presenter is the index presenter; callers cast presenter to
     * IndexContract.Presenter. The action center presenter is kept apart and created in
     * initialize.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createIndexPresenter();
    }

    /**
     * Turns on EventBus registration so that receiveLoginSuccess receives login events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Dialog that cannot be dismissed by back or outside touch. The positive button opens the
     * system location settings and the negative button only closes it.
     */
    public void showGpsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel,
                        (dialogInterface, i) -> {
                        }
                )
                .setPositiveButton(R.string.setting,
                        (dialogInterface, i) -> {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, gpsRequestCode);
                        }
                ).setCancelable(false).show();
    }

    /**
     * Factory behind createPresenter; it is protected so a subclass can return a different index
     * presenter.
     */
    protected IndexContract.Presenter createIndexPresenter() {
        return new IndexContract.Presenter();
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * When the status request fails, both the banner and the door key are hidden.
     */
    @Override
    public void showMessageError() {
        mTvIndexMessage.setVisibility(View.GONE);
        mBtnDoorKey.setVisibility(View.GONE);
    }

    /**
     * On a failed parking request, the picker gets a placeholder card only when nothing is shown,
     * so an earlier result stays visible. The one-time action request and the first-open guide
     * follow, as in showEmptyParking.
     */
    @Override
    public void showEmptyParkingError() {
        if (displayedParkings.size() == 0) {
            IndexEmptyParkingRes.DataBean.ParklotsBean bean = new IndexEmptyParkingRes.DataBean.ParklotsBean();
            bean.setEmptyData(true);
            displayedParkings.add(0, bean);
            recommendAdapter.notifyDataSetChanged();
        }
        if (!actionChecked) {
            // 请求活动列表
            actionChecked = !actionChecked;
            actionCenterPresenter.loadActionCenter(
                    new ActionCenterReq(1, 0, "" + System.currentTimeMillis()));
        }
        // The flag is written false before the guide is posted, so the guide appears on the first
        // parking callback of the first launch only.
        boolean firstOpen = SpUtil.getBoolean(context, "first open", true);
        if (firstOpen) {
            SpUtil.putBoolean(context, "first open", false);
            new Handler().postDelayed(() -> showGuide(), 500);
        }
    }

    /**
     * One handler for all header and map buttons, chosen by view id.
     */
    @OnClick({R.id.img_home_search, R.id.img_home_mine, R.id.img_home_message, R.id.img_position, R.id.img_refresh, R.id.img_show_type, R.id.tv_index_message, R.id.iv_door_key})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_home_message:
                // An empty token counts as logged out, so the message center opens only for a
                // logged-in user.
                if (!TextUtils.isEmpty(UserUtil.getUser(context).getToken())) {
                    MessageCenterActivity.start(context);
                } else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.img_home_mine:
                PersonalCenterActivity.start(context);
                break;
            case R.id.img_home_search:
                // Search needs a known location; before the first fix with a city, a tap does
                // nothing.
                if (lastLocation != null) {
                    double latitude = lastLocation.getLatitude();
                    double longitude = lastLocation.getLongitude();
                    MapSearchActivity.start(context, latitude, longitude);
                }
                break;
            case R.id.img_position:
                // Runs the location flow again and also refreshes the status banner.
                requestLocationPermission();
                ((IndexContract.Presenter) presenter).requestMessage(context);
                break;
            case R.id.img_refresh:
                // Reloads parking around lastSearchLatLng and refreshes the banner.
                loadNearbyParking();
                ((IndexContract.Presenter) presenter).requestMessage(context);
                break;
            case R.id.img_show_type:
                // Flips the marker labels between counts and fees; the redraw below applies the
                // new mode to every marker.
                showCarIcon = !showCarIcon;
                if (showCarIcon) {
                    mIvType.setImageResource(R.drawable.home_car);
                } else {
                    mIvType.setImageResource(R.drawable.home_money);
                }
                // With no selection yet, the first displayed parking becomes focused so the redraw
                // still highlights one marker.
                if (selectedParkId == 0) {
                    if (displayedParkings.size() > 0) {
                        selectedParkId = displayedParkings.get(0).getId();
                    }
                }
                refreshMarkers(selectedParkId);
                break;
            case R.id.iv_door_key:
                // Dialogs raised by connecting are turned off for this flow; checkBluetooth shows
                // the connecting dialog itself.
                bluetooth.setShowDialogOnConnect(false);
                // With exactly one lock the user goes straight to connecting. checkBluetooth runs
                // 500 ms after the disconnect request is sent to the service.
                if (accessList.size() == 1) {
                    // 跳转到开锁界面
                    bluetooth.setLockName(accessList.get(0).getBtName());
                    bluetooth.setPassword(accessList.get(0).getBtPwd());
                    disconnectLock();
                    new Handler().postDelayed(this::checkBluetooth, 500);
                } else {
                    // Otherwise the user picks a lock from a popup, and the chosen entry goes
                    // through the same disconnect and delayed check before the popup closes.
                    PopupListView.Builder builder = new PopupListView.Builder(this);
                    for (int i = 0; i < accessList.size(); i++) {
                        builder.addAccess(accessList.get(i));
                    }
                    PopupListView popupListView = builder.create();
                    popupListView.show();
                    popupListView.setOnItemSelectListener(new PopupListView.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            bluetooth.setLockName(accessList.get(position).getBtName());
                            bluetooth.setPassword(accessList.get(position).getBtPwd());
                            disconnectLock();
                            new Handler().postDelayed(MainActivity.this::checkBluetooth, 500);
                            popupListView.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_index_message:
                // Tapping the banner opens the order named in the last status response.
                Intent intent = new Intent(context, ReservingInfoActivity.class);
                intent.putExtra("order_id", orderId);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Removes the drawn polylines only. naviRoute itself is kept until handleDriveRoute replaces
     * it.
     */
    private void clearRoutes() {
        if (naviRoute != null) {
            for (Polyline polyline : naviRoute.getPolylines()) {
                polyline.remove();
            }
        }
    }

    /**
     * Listens for Wi-Fi state and connectivity broadcasts; onDestroy unregisters the receiver.
     */
    private void registerNetworkReceiver() {
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * The pre-draw listener is never removed, so mapHeight follows every layout pass. It returns
     * true so that drawing goes on.
     */
    private void initLayoutMetrics() {
        mRelationLayout.getViewTreeObserver().addOnPreDrawListener(() -> {
            mapHeight = mRelationLayout.getMeasuredHeight();
            return true;
        });
        panelHeight = DensityUtils.dpToPx(context, 180);
    }

    /**
     * Starts an update check when a usable network connects, under the gates below.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (updateCheckEnabled) {
                // Only for env 2; every other environment checks for updates through UpdateManager
                // in onCreate.
                if (ApiConfig.env == 2) {
                    // Skipped while the persisted update_dialog_showing flag is true. Only
                    // CONNECTIVITY_ACTION is handled, because the Wi-Fi actions carry no
                    // EXTRA_NETWORK_INFO read here.
                    if (!SpUtil.getBoolean(context, "update_dialog_showing", false)
                            && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                            // Wi-Fi and mobile connections both start the check; other network
                            // types do nothing.
                            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                new AppUpdater(activity).checkUpdate();
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                new AppUpdater(activity).checkUpdate();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts a single tick one second ahead. The runnable reposts itself, so callers must remove it
     * before starting it again or ticks double up.
     */
    private void scheduleCountdown() {
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Location flow: both location permissions, then GPS, then either a reused fix or a new
     * request.
     */
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        boolean gpsEnabled = GeoUtil.isGpsEnabled(MainActivity.this);
                        if (gpsEnabled) {
                            if (locationListener != null) {
                                // A recent fix is replayed to the map listener instead of locating
                                // again. Example: a fix from 40 s ago is reused, while one from 70
                                // s ago leads to a new request.
                                if (lastLocation != null && System.currentTimeMillis() - lastLocateTime < 60000) {
                                    locationListener.onLocationChanged(lastLocation);
                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                                } else {
                                    // Enabling the my-location layer makes the map call activate
                                    // on this LocationSource, which starts a fresh single fix.
                                    aMap.setMyLocationEnabled(true);
                                }
                            } else {
                                // Without an active listener, for example after a failed fix, the
                                // only way back in is to enable the layer again.
                                aMap.setMyLocationEnabled(true);
                            }
                        } else {
                            // Permission is granted but GPS is off, so the user is asked to open
                            // the settings.
                            showGpsDialog();
                        }
                    } else {
                        ToastUtil.showToast(context, "获取位置权限失败");
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only errorCode 1000 is handled; other codes return silently. From a result with paths, the
     * first path is drawn with traffic colouring, and turn-node icons are hidden.
     */
    private void handleDriveRoute(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == 1000) {
            // A null result or a null path list shows the retry toast; a non-null but empty path
            // list draws nothing.
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    this.driveRouteResult = driveRouteResult;
                    DrivePath drivePath = this.driveRouteResult.getPaths()
                            .get(0);
                    naviRoute = new NaviRoute(context, aMap, drivePath,
                            this.driveRouteResult.getStartPos(),
                            this.driveRouteResult.getTargetPos(), null);
                    naviRoute.setNodeIconVisible(false); // 转弯小点
                    naviRoute.setTrafficEnabled(true);
                    naviRoute.startNavi();
                    naviRoute.drawRoute();
                } else if (driveRouteResult != null && driveRouteResult
                        .getPaths() == null) {
                    ToastUtil.showToast(context, "获取路径规划失败，请重试");
                }
            } else {
                ToastUtil.showToast(context, "获取路径规划失败，请重试");
            }
        }
    }

    /**
     * Renders a styled TextView into a bitmap and uses it as the marker icon. The label and
     * background depend on type, showCarIcon and whether the parking is focused.
     */
    private void addParkingMarker(IndexEmptyParkingRes.DataBean.ParklotsBean parkingBean, int focusId) {
        LatLng parkingPosition = new LatLng(parkingBean.getLat(), parkingBean.getLng());
        TextView carView = new TextView(this);
        carView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        carView.setTextColor(ContextCompat.getColor(context, R.color.white));
        carView.setGravity(Gravity.CENTER);
        carView.setPadding(0, 0, 0, 12);
        boolean hasSpace = false;
        // Type 0 is always grey. It shows the total amount when show is 0 and the left amount
        // otherwise, and it ignores showCarIcon.
        if (parkingBean.getType() == 0) {
            carView.setBackgroundResource(R.drawable.map_gray);
            int spaceCount = parkingBean.getShow();
            if (spaceCount == 0) {
                carView.setText(String.valueOf(parkingBean.getTotalAmount()));
            } else {
                carView.setText(String.valueOf(parkingBean.getLeftAmount()));
            }
        } else {
            // Other types show either the reservable count on the car background or the fee,
            // without trailing zeros, on the money background.
            if (showCarIcon) {
                carView.setText(String.valueOf(parkingBean.getReservableAmount()));
                carView.setBackgroundResource(R.drawable.map_car);
            } else {
                carView.setText(NumberFormatUtil.removeTrailingZero(parkingBean.getParkingFee()));
                carView.setBackgroundResource(R.drawable.map_money);
            }
            hasSpace = true;
        }
        // The focused parking overrides any background with the checked style.
        if (parkingBean.getId() == focusId) {
            carView.setBackgroundResource(R.drawable.map_check);
        }
        Bitmap bitmap = BitmapUtil.viewToBitmap(carView);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(parkingPosition);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // Markers with hasSpace get a higher zIndex than type 0 markers, and the focused one the
        // highest of all, so it draws on top of overlapping markers.
        if (hasSpace) {
            markerOption.zIndex(2.1474826E9f);
        }
        if (parkingBean.getId() == focusId) {
            markerOption.zIndex(2.1474836E9f);
        }
        Marker marker = aMap.addMarker(markerOption);
        // The park id stored on the marker is what the marker click listener reads back.
        marker.setObject(parkingBean.getId());
        markers.add(marker);
    }

    /**
     * Sets up the map: UI controls, zoom limits, this class as location source, and the camera and
     * marker listeners.
     */
    private void initMap(Bundle savedInstanceState) {
        // The map view must receive onCreate before getMap, and later the pause, resume and
        // destroy calls from this activity's lifecycle.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setIndoorSwitchEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(true);
        // Starts at zoom 16 and blocks zooming out past 13.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMinZoomLevel(13);
        // 设置定位监听
        aMap.setLocationSource(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Fully transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            // After a pan, parking is reloaded only when the new centre is at least 200 (by
            // GeoUtil.calculateDistance) from the last search point; that centre then becomes the
            // new search point.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                new Handler().postDelayed(() -> {
                    // Before the first fix lastSearchLatLng is null, so camera moves trigger no
                    // search.
                    if (lastSearchLatLng != null) {
                        if (GeoUtil.calculateDistance(lastSearchLatLng, cameraPosition.target) >= 200) {
                            lastSearchLatLng = cameraPosition.target;
                            loadNearbyParking();
                        }
                    }
                }, 0);
            }
        });
        // Maps the tapped marker's park id to its index in displayedParkings and scrolls the
        // picker there. The picker's item listener then refocuses the marker and routes to it.
        aMap.setOnMarkerClickListener(marker -> {
            if (marker.getObject() != null) {
                selectedParkId = (int) marker.getObject();
                for (int i = 0; i < displayedParkings.size(); i++) {
                    if (displayedParkings.get(i).getId() == selectedParkId) {
                        CameraUtil.scrollToPosition(itemPicker, i);
                        break;
                    }
                }
            }
            // Returns true for every marker, so the click counts as handled here.
            return true;
        });
    }

    /**
     * Creates the three list fragments and wires tab changes to displayedParkings, the markers and
     * the route.
     */
    private void initParkingList() {
        // Must exist before onStart, which takes its receiver; onCreate runs this method first.
        bluetooth = new Bluetooth(context);
        fragments = new ArrayList<>();
        fragments.add(new ParkingListFragment());
        fragments.add(new ParkingListFragment());
        fragments.add(new ParkingListFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive, so each fragment's view can be found when the
        // lists are pushed to them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a 600 ms delay, displayedParkings is rebuilt from the list of the new tab,
                // the cards are refreshed, and the route and focus move to the first entry.
                new Handler().postDelayed(() -> {
                    displayedParkings.clear();
                    selectedTab = position;
                    // 自己，转换
                    LatLonPoint myLatLonPoint = userLatLng != null
                            ? new LatLonPoint(userLatLng.latitude, userLatLng.longitude) : null;
                    // 更改列表数据集合
                    switch (selectedTab) {
                        case 0:
                            displayedParkings.addAll(allParkings);
                            break;
                        case 1:
                            displayedParkings.addAll(carParkings);
                            break;
                        case 2:
                            displayedParkings.addAll(bikeParkings);
                            break;
                        default:
                            break;
                    }
                    // An empty tab still shows one placeholder card, so the picker and the code
                    // after it always see at least one bean.
                    if (displayedParkings.size() == 0) {
                        IndexEmptyParkingRes.DataBean.ParklotsBean bean = new IndexEmptyParkingRes.DataBean.ParklotsBean();
                        bean.setEmptyData(true);
                        displayedParkings.add(bean);
                    }
                    recommendAdapter.notifyDataSetChanged();
                    // 更改路线规划和marker刷新
                    if (displayedParkings.size() > 0) {
                        // A route is searched only once a fix exists; selection and marker refresh
                        // happen either way.
                        if (myLatLonPoint != null) {
                            LatLonPoint latLonPoint = new LatLonPoint(displayedParkings.get(0).getLat(),
                                    displayedParkings.get(0).getLng());
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(myLatLonPoint, latLonPoint);
                            searchDriveRoute(fromAndTo, 12);
                        }
                        selectedParkId = displayedParkings.get(0).getId();
                    } else {
                        clearRoutes();
                    }
                    refreshMarkers(selectedParkId);
                }, 600);
                // Points the sliding panel's scroll handling at the selected fragment's list. A
                // fragment whose view is not created yet throws here, and the exception is
                // swallowed.
                try {
                    ParkingListFragment listFragment = (ParkingListFragment) fragments.get(position);
                    RecyclerViewEmptySupport recyclerView = listFragment.getView().findViewById(R.id.rv_index_parking_all);
                    mLayout.setScrollableView(recyclerView);
                } catch (Exception e) {
                    // empty
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Tab strip margins are set after layout, once the strip has been measured.
        tabLayout.post(() -> TabLayoutUtil.setTabStripMargins(tabLayout, 30, 30, 0));
        // The callback passes its argument (allParkings) to the first fragment; the other two read
        // carParkings and bikeParkings straight from the fields. The panel's scrollable view is
        // then set again for the current page.
        setParkingCallback(parklots -> {
            ((ParkingListFragment) fragments.get(0)).updateParkingList(parklots);
            ((ParkingListFragment) fragments.get(1)).updateParkingList(carParkings);
            ((ParkingListFragment) fragments.get(2)).updateParkingList(bikeParkings);
            try {
                ParkingListFragment listFragment =
                        (ParkingListFragment) fragments.get(viewPager.getCurrentItem());
                RecyclerViewEmptySupport recyclerView =
                        listFragment.getView().findViewById(R.id.rv_index_parking_all);
                mLayout.setScrollableView(recyclerView);
            } catch (Exception e) {
                // empty
            }
        });
    }

    /**
     * Sets up the card picker over displayedParkings, the sliding panel, the drag hint area and
     * the card click actions.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPicker() {
        initLayoutMetrics();
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        recommendAdapter = new IndexRecommendAdapter(this, displayedParkings);
        // The infinite wrapper repeats the cards without end, so adapter positions must be mapped
        // back with getRealPosition.
        infiniteAdapter = InfiniteScrollAdapter.wrap(recommendAdapter);
        itemPicker.setAdapter(infiniteAdapter);
        itemPicker.setItemTransitionTimeMillis(150);
        itemPicker.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.9f)
                        .build());
        // When a card settles, its parking becomes focused and a drive route to it is searched.
        // Without a fix nothing happens, not even the focus change.
        itemPicker.addOnItemChangedListener((currentItemHolder, adapterPosition) -> {
            if (userLatLng != null) {
                LatLonPoint myPlace = new LatLonPoint(userLatLng.latitude, userLatLng.longitude);
                LatLonPoint itemPlace = null;
                if (displayedParkings.size() > 0) {
                    // The result of infiniteAdapter.getRealPosition is used as the index into displayedParkings,
                    // not the raw adapter position.
                    int position = infiniteAdapter.getRealPosition(adapterPosition);
                    itemPlace = new LatLonPoint(displayedParkings.get(position).getLat(), displayedParkings.get(position).getLng());
                    selectedParkId = displayedParkings.get(infiniteAdapter.getRealPosition(adapterPosition)).getId();
                    refreshMarkers(selectedParkId);
                }
                if (itemPlace != null) {
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(myPlace, itemPlace);
                    searchDriveRoute(fromAndTo, 12);
                }
            }
        });
        mLayout.setDragView(R.id.dragView);
        // The panel stops at 55% of its range when opened from the card's more button.
        mLayout.setAnchorPoint(0.55f);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // 上滑时收起拖动提示区，并调整地图高度
                ViewGroup.LayoutParams dragParams = mLlTranDragView.getLayoutParams();
                // The drag hint area shrinks linearly and reaches zero halfway up. Example:
                // slideOffset 0.25 gives panelHeight × 0.5, and 0.6 gives 0.
                if (1 - slideOffset * 2 >= 0) {
                    dragParams.height = (int) (panelHeight * (1 - (slideOffset * 2)));
                } else {
                    dragParams.height = 0;
                }
                mLlTranDragView.setLayoutParams(dragParams);
                // Fades out quickly: alpha is 0 from slideOffset 0.1 up, and negative values there
                // have the effect of 0.
                mLlTranDragView.setAlpha(1 - (slideOffset * 10));
                // Below 0.54 the map keeps its full measured height. Above that it shrinks to 45%
                // of it, for example 1000 px becomes 450 px.
                if (slideOffset < 0.54) {
                    ViewGroup.LayoutParams params = mapView.getLayoutParams();
                    params.height = mapHeight;
                    mapView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = mapView.getLayoutParams();
                    params.height = (int) (mapHeight - (mapHeight * 0.55f));
                    mapView.setLayoutParams(params);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState != SlidingUpPanelLayout.PanelState.COLLAPSED) {

                } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {

                }
            }
        });
        // Tracks drags on the transparent hint area over the map.
        mLlTranDragView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时坐标
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 移动时的坐标
                    moveX = event.getX();
                    moveY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // 当松开手时事件
                    if (moveY - downY > 0 && Math.abs(moveY - downY) > 25) {
                        return false;
                    } else if (moveY - downY < 0 && Math.abs(moveY - downY) > 25) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        // Tapping the faded area closes the panel.
        mLayout.setFadeOnClickListener(v -> mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        // The card's more button opens the panel to its anchor point.
        recommendAdapter.setMoreClickListener(() -> mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED));
        recommendAdapter.setNaviClickListener(bean -> {
            double naviLat;
            double naviLng;
            // Dedicated navigation coordinates are used only when both are non-zero; otherwise the
            // parking's own position is the target.
            if (bean.getNaviLat() != 0.0 && bean.getNaviLng() != 0.0) {
                naviLat = bean.getNaviLat();
                naviLng = bean.getNaviLng();
            } else {
                naviLat = bean.getLat();
                naviLng = bean.getLng();
            }
            NaviLatLng target = new NaviLatLng(naviLat, naviLng);
            Intent intent = new Intent(context, GpsNavigateActivity.class);
            intent.putExtra("target", target);
            startActivity(intent);
            // Counts the navigation click in analytics with the list as source.
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("source", "列表");
            MobclickAgent.onEvent(context, "count_navi_click", eventMap);
        });
        // Reservation needs a token; without one the login screen opens. The analytics event is
        // sent either way.
        recommendAdapter.setReserveClickListener(position -> {
            if (!TextUtils.isEmpty(UserUtil.getUser(context).getToken())) {
                int parkId = displayedParkings.get(position).getId();
                int parkType = displayedParkings.get(position).getType();
                ImmediateReserveActivity.launch(context, parkId, parkType);
            } else {
                LoginActivity.start(context);
            }
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("source", "停车场卡片");
            MobclickAgent.onEvent(context, "count_reserve_click", eventMap);
        });
        // Opens the web detail page for the parking at this card position.
        recommendAdapter.setInfoClickListener(position -> {
            Intent intent = new Intent(context, ParkingInfoActivityH5.class);
            int parkId = displayedParkings.get(position).getId();
            intent.putExtra("park_id", parkId);
            startActivity(intent);
        });
    }

    /**
     * Three outcomes: no adapter shows a toast; a disabled adapter asks to enable it with request
     * code 3, and onActivityResult then shows the connecting dialog; an enabled adapter shows the
     * dialog at once.
     */
    private void checkBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtil.showToast(context, "初始化蓝牙失败");
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 3);
            } else {
                bluetooth.showConnectingDialog();
            }
        }
    }

    /**
     * Asks BluetoothManagerService to drop its current lock connection before a new lock is
     * chosen.
     */
    private void disconnectLock() {
        Intent intent = new Intent(this, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
        startService(intent);
    }

    /**
     * Needs both a fix and a search point. Otherwise it restarts the location flow, whose
     * successful fix calls this method again. The spin animation only runs when a request is
     * actually sent.
     */
    private void loadNearbyParking() {
        if (userLatLng != null && lastSearchLatLng != null) {
            animateRefresh();
            ((IndexContract.Presenter) presenter).requestEmptyParking(lastSearchLatLng, userLatLng, 500);
        } else {
            // 重新请求定位
            requestLocationPermission();
        }
    }

    /**
     * Only drive results are used. Each new result first removes the previous route, so at most
     * one route is on the map.
     */
    private void initRouteSearch() {
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                clearRoutes();
                handleDriveRoute(driveRouteResult, errorCode);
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
     * Removes every existing marker, then adds one per displayed parking, so a marker's label,
     * style and zIndex always match the current mode and focus.
     */
    public void refreshMarkers(int focusId) {
        if (markers != null) {
            if (markers.size() > 0) {
                for (Marker marker : markers) {
                    marker.remove();
                }
                markers.clear();
            }
        }
        for (int i = 0; i < displayedParkings.size(); i++) {
            addParkingMarker(displayedParkings.get(i), focusId);
        }
    }

    /**
     * Opens the activity screen only for HTTP 200, error code 2000 and a non-empty data list; any
     * other response is ignored.
     */
    @Override
    public void showActionCenter(Response<ActionCenterRes> response) {
        if (response.code() == 200) {
            if (response.body().getErrorCode() == 2000) {
                if (response.body().getData() != null) {
                    actionList = new ArrayList<>();
                    actionList.addAll(response.body().getData());
                    if (actionList.size() > 0) {
                        Intent intent = new Intent(context, IndexActionActivity.class);
                        Bundle bundle = new Bundle();
                        // The list is an ArrayList, which is Serializable, so the cast holds for
                        // the bundle.
                        bundle.putSerializable("new_action_data", (Serializable) actionList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * The action center presenter lives beside the base presenter; it is attached here and
     * detached in onDestroy.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        actionCenterPresenter = new ActionCenterContract.ActionCenterPresenter();
        actionCenterPresenter.attachView(this);
    }

    /**
     * Asynchronous. The result arrives in onDriveRouteSearched, which clears the old route and
     * draws the new one. mode is passed through unchanged, and every caller here passes 12.
     */
    public void searchDriveRoute(RouteSearch.FromAndTo fromAndTo, int mode) {
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    public void setParkingCallback(ParkingCallback callback) {
        this.parkingCallback = callback;
    }

    /**
     * Shows the loading view, which onLocationChanged hides. The client is created once with high
     * accuracy and a single fix, and each call starts one more fix.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        loadingView.show();
        this.locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
    }

    /**
     * On success, the response replaces all four lists and the tab's list fills displayedParkings.
     * The focus moves to the first entry, the markers are redrawn, and the fragments are updated
     * 500 ms later.
     */
    @Override
    public void showEmptyParking(Response<IndexEmptyParkingRes> response) {
        if (response.code() == 200) {
            if (response.body().getErrorCode() == 2000) {
                if (response.body().getData() != null &&
                        response.body().getData().getParklots() != null &&
                        response.body().getData().getParklots().size() > 0) {
                    allParkings.clear();
                    displayedParkings.clear();
                    carParkings.clear();
                    bikeParkings.clear();
                    allParkings.addAll(response.body().getData().getParklots());
                    // Type 2 goes to bikeParkings and type 1 to carParkings; other types stay in
                    // allParkings only.
                    for (int i = 0; i < allParkings.size(); i++) {
                        if (allParkings.get(i).getType() == 2) {
                            bikeParkings.add(allParkings.get(i));
                        } else if (allParkings.get(i).getType() == 1) {
                            carParkings.add(allParkings.get(i));
                        }
                    }
                    switch (selectedTab) {
                        case 0:
                            displayedParkings.addAll(allParkings);
                            break;
                        case 1:
                            displayedParkings.addAll(carParkings);
                            break;
                        case 2:
                            displayedParkings.addAll(bikeParkings);
                            break;
                        default:
                            break;
                    }
                    if (displayedParkings.size() == 0) {
                        IndexEmptyParkingRes.DataBean.ParklotsBean bean = new IndexEmptyParkingRes.DataBean.ParklotsBean();
                        bean.setEmptyData(true);
                        displayedParkings.add(bean);
                    }
                    recommendAdapter.notifyDataSetChanged();
                    // The focus always resets to the first displayed parking, which may be the
                    // placeholder.
                    selectedParkId = displayedParkings.get(0).getId();
                    refreshMarkers(selectedParkId);
                    new Handler().postDelayed(() -> {
                        if (parkingCallback != null) {
                            parkingCallback.onParkingsLoaded(allParkings);
                        }
                    }, 500);
                } else {
                    // With no parkings or with a failed response, an earlier list is kept, and a
                    // placeholder appears only when the picker was empty.
                    if (displayedParkings.size() == 0) {
                        IndexEmptyParkingRes.DataBean.ParklotsBean bean = new IndexEmptyParkingRes.DataBean.ParklotsBean();
                        bean.setEmptyData(true);
                        displayedParkings.add(bean);
                        recommendAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                if (displayedParkings.size() == 0) {
                    IndexEmptyParkingRes.DataBean.ParklotsBean bean = new IndexEmptyParkingRes.DataBean.ParklotsBean();
                    bean.setEmptyData(true);
                    displayedParkings.add(bean);
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (displayedParkings.size() == 0) {
                IndexEmptyParkingRes.DataBean.ParklotsBean bean = new IndexEmptyParkingRes.DataBean.ParklotsBean();
                bean.setEmptyData(true);
                displayedParkings.add(bean);
                recommendAdapter.notifyDataSetChanged();
            }
        }
        // Runs on every parking callback, but the flag lets the action list be requested only the
        // first time.
        if (!actionChecked) {
            // 请求活动列表
            actionChecked = !actionChecked;
            actionCenterPresenter.loadActionCenter(
                    new ActionCenterReq(1, 0, "" + System.currentTimeMillis()));
        }
        boolean firstOpen = SpUtil.getBoolean(context, "first open", true);
        if (firstOpen) {
            SpUtil.putBoolean(context, "first open", false);
            new Handler().postDelayed(() -> showGuide(), 500);
        }
    }

    /**
     * One 400 ms spin of the refresh icon per request sent.
     */
    public void animateRefresh() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(400);
        objectAnimator.start();
    }

    /**
     * Rebuilds the lock list and the banner from the status response. The lock list is cleared
     * first, so the door key hides unless this response brings locks.
     */
    @Override
    public void showMessage(Response<IndexMessageRes> response) {
        accessList.clear();
        if (response.code() == 200) {
            if (response.body().getErrorCode() == 2000) {
                if (response.body().getData() != null) {
                    // Any running timer is removed before the fields are reset, so only one tick
                    // chain is ever posted.
                    handler.removeCallbacks(countdownRunnable);
                    // 获取时间
                    remainingSeconds = (int) (response.body().getData().getStopTime() / 1000);
                    orderId = response.body().getData().getOrderId();
                    mTvIndexMessage.setVisibility(View.VISIBLE);
                    List<IndexMessageRes.DataBean.AccessListBean> accessBean
                            = response.body().getData().getAccessList();
                    if (accessBean != null && accessBean.size() > 0) {
                        for (int i = 0; i < accessBean.size(); i++) {
                            // Each access entry is copied into the lock bean type the popup and
                            // Bluetooth helper use, with state set to -1.
                            UserLockResponse.DataBean.AccessListBean userAccessBean =
                                    new UserLockResponse.DataBean.AccessListBean();
                            userAccessBean.setId(accessBean.get(i).getId());
                            userAccessBean.setName(accessBean.get(i).getName());
                            userAccessBean.setBtName(accessBean.get(i).getBtName());
                            userAccessBean.setBtPwd(accessBean.get(i).getBtPwd());
                            userAccessBean.setState(-1);
                            accessList.add(userAccessBean);
                        }
                    }
                    // A state not matched below leaves the banner text as it was before; only the
                    // parked state starts the timer.
                    int state = response.body().getData().getState();
                    switch (state) {
                        case 1300:
                            // 预约中
                            mTvIndexMessage.setText("已为您保留车位，请在5分钟内完成支付。");
                            break;
                        case 1301:
                            // 已支付，未停车的订单
                            SimpleDateFormat df = new SimpleDateFormat("HH点mm分", Locale.CHINA);
                            long time = response.body().getData().getStartTime();
                            String dateString = df.format(new Date(time));
                            mTvIndexMessage.setText("车位预约成功，入场时间" + dateString + "。");
                            break;
                        case 1302:
                            // 正在停车
                            scheduleCountdown();
                            break;
                        case 1303:
                            // 已出场但欠费
                            mTvIndexMessage.setText("您有待支付订单，记得支付哦！");
                            break;
                    }
                } else {
                    // Data null with error code 2000 hides the banner. A non-200 status or another
                    // error code leaves its visibility as it was.
                    mTvIndexMessage.setVisibility(View.GONE);
                }
            }
        }
        if (accessList != null && accessList.size() > 0) {
            mBtnDoorKey.setVisibility(View.VISIBLE);
        } else {
            mBtnDoorKey.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Builds a guide over the card picker that neither auto-dismisses nor can be cancelled, and
     * stores it in the static guideView.
     */
    public void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setBackgroundColor(R.color.transparent)
                .setTargetView(itemPicker)
                .setAutoDismiss(false)
                .setTargetId(R.id.item_picker)
                .setCancellable(false)
                .setEnabled(true);
        builder.setOnGuideListener(new GuideBuilder.OnGuideListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismissed() {

            }
        });
        builder.addComponent(new GuideComponent());
        guideView = builder.build();
        guideView.setAutoDismiss(false);
        guideView.show(this);
    }

    /**
     * Only the Bluetooth enable request (code 3) is handled, and only when the user agreed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            bluetooth.showConnectingDialog();
        }
    }

    /**
     * Two presses within 2000 ms send the user to the home screen without finishing this activity.
     * Example: a press at 0 ms shows the toast, one at 1500 ms goes home, one at 2500 ms shows the
     * toast again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast(context, getString(R.string.press_again_to_quit_ihome));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * The order matters. The map must exist before the location request, the picker adapter before
     * any parking result, and the Bluetooth helper before onStart. Environments other than 2 check
     * for updates here instead of in ConnectivityReceiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        initMap(savedInstanceState);
        initPicker();
        initParkingList();
        initRouteSearch();
        requestLocationPermission();
        registerNetworkReceiver();
        if (ApiConfig.env != 2) {
            new UpdateManager(context).checkUpdate();
        }
    }

    /**
     * Stops the timer, the map, the location client, the network receiver and the action
     * presenter; the lock receiver is handled in onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownRunnable);
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        if (actionCenterPresenter != null) {
            actionCenterPresenter.detachView(this);
        }
    }

    /**
     * Hides the loading view started by activate. Fixes are ignored unless a listener is active.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        loadingView.hide();
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                lastLocateTime = System.currentTimeMillis();
                // 保存
                if (aMapLocation.getCity() != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    lastLocation = aMapLocation;
                }
                userLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // A fresh fix resets the search point to the user's position, so the parking load
                // below searches around the user.
                lastSearchLatLng = userLatLng;
                loadNearbyParking();
                aMap.moveCamera(CameraUpdateFactory
                        .changeLatLng(new LatLng(aMapLocation.getLatitude(),
                                aMapLocation.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                locationListener.onLocationChanged(aMapLocation);
            } else {
                // Dropping the listener makes the next location request go through
                // setMyLocationEnabled again.
                locationListener = null;
                Log.e("AMapErr", "定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo());
                ToastUtil.showToastWithAppContext("定位失败");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Clears any running timer before asking for the status again; showMessage restarts it for a
     * parked order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        JPushInterface.onResume(this);
        handler.removeCallbacks(countdownRunnable);
        ((IndexContract.Presenter) presenter).requestMessage(context);
    }

    /**
     * Writes nothing into outState and skips the superclass call, so no state is saved through
     * this bundle.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Registers the Bluetooth helper's receiver for the lock connection and lock result actions
     * while the screen is visible; onStop unregisters it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        lockReceiver = bluetooth.getReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravirix.ihome.lock.broad.CONNECT");
        filter.addAction("action.RX_CURRENT_STATUS");
        filter.addAction("action.RX_PASSWORD_RESULT");
        filter.addAction("com.cram.connection_state_change");
        filter.addAction("action.RX_LOCK_RESULT");
        filter.addAction("action.RX_LOCK_RF_START_UP");
        filter.addAction("action.RX_LOCK_RF_STOP_UP");
        filter.addAction("extra.RX_LOCK_RF_LOCK_STATE");
        registerReceiver(lockReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lockReceiver != null) {
            unregisterReceiver(lockReceiver);
        }
    }

    /**
     * After a login event, nearby parking is reloaded, or the location flow restarts if there is
     * no fix yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginSuccess(EventMessages.LoginEvent loginEvent) {
        if (loginEvent != null) {
            loadNearbyParking();
        }
    }

    /**
     * Receives the full parking list after a successful load, 500 ms after the markers and cards
     * are updated.
     */
    public interface ParkingCallback {
        void onParkingsLoaded(List<IndexEmptyParkingRes.DataBean.ParklotsBean> parkinglots);
    }

    /**
     * Serves the three fragments and their titles by index, so fragments and tabTitles must have
     * the same length.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
