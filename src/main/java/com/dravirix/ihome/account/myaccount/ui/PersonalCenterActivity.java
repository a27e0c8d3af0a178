/*
 * Personal center screen. It shows the user's phone, avatar, coupon count and reservation period,
 * switches between three menu layouts by user type, and lets the user replace the avatar. Each
 * resume while logged in draws the menu from the cached type and asks the AvatarPresenter to
 * reload it; onUserTypeLoaded saves a changed type through UserUtil and redraws. Avatar
 * replacement works in steps: the header tap requests camera permission, AvatarSourceDialog picks
 * camera or gallery through PhotoHelper, onActivityResult decodes into headerBitmap,
 * savePhotoAndUpload writes a JPEG and uploads it, and onAvatarUploaded displays it. The photo
 * fields carry state between these steps.
 */
package com.dravirix.ihome.account.myaccount.ui;

import retrofit2.Response;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.actioncenter.ui.ActionCenterActivity;
import com.dravirix.ihome.account.connectlock.ui.MyLocksActivity;
import com.dravirix.ihome.account.coupon.ui.CouponActivityH5;
import com.dravirix.ihome.account.feedback.ui.FeedbackActivity;
import com.dravirix.ihome.account.more.SettingActivity;
import com.dravirix.ihome.account.myaccount.avatar.AvatarContract;
import com.dravirix.ihome.account.myaccount.photo.PhotoHelper;
import com.dravirix.ihome.account.mycar.carlist.ui.MyCarsActivity;
import com.dravirix.ihome.account.mycarport.carportlist.ui.MyCarportActivity;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.PublishParkingActivity;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.PublishQueryActivity;
import com.dravirix.ihome.account.onlineservice.OnlineServiceActivity;
import com.dravirix.ihome.account.order.ordermanager.ui.OrderManageActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.network.model.avatar.UploadAvatarResponse;
import com.dravirix.ihome.network.model.signin.UserTypeResponse;
import com.dravirix.ihome.util.BitmapFileUtils;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.KeyboardUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.customview.ItemPersonalBubbleView;
import com.dravirix.ihome.view.customview.ItemPersonalCenterView;
import com.dravirix.ihome.view.dialog.AvatarSourceDialog;
import com.dravirix.ihome.view.loadingview.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends MvpActivity implements AvatarContract.AvatarView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.rl_img)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.cir_header_img)
    CircleImageView mCirHeaderImg;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    @BindView(R.id.tv_call_service)
    TextView mTvCallService;
    @BindView(R.id.tv_online_service)
    TextView mTvOnlineService;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.mine_activity)
    TextView mMineActivity;
    @BindView(R.id.rl_img_copy)
    RelativeLayout mRelativeLayoutImg;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.item_mine_wallet)
    ItemPersonalCenterView mItemMineWallet;
    @BindView(R.id.item_mine_reserve)
    ItemPersonalCenterView mItemMineReserve;
    @BindView(R.id.item_mine_car)
    ItemPersonalCenterView mItemMineCar;
    @BindView(R.id.item_publish_car)
    ItemPersonalCenterView mItemPublishCar;
    @BindView(R.id.item_mine_order_manager)
    ItemPersonalCenterView mItemMineOrderManager;
    @BindView(R.id.item_mine_connect_lock)
    ItemPersonalCenterView mItemMineConnectLock;
    @BindView(R.id.item_manager_order_manager)
    ItemPersonalCenterView mItemManagerOrderManager;
    @BindView(R.id.item_manager_publish_car)
    ItemPersonalCenterView mItemManagerPublishCar;
    @BindView(R.id.item_mine_query_publish)
    ItemPersonalCenterView mItemMineQueryPublish;
    @BindView(R.id.linear_business)
    LinearLayout mLinearBuiness;
    @BindView(R.id.linear_manager)
    LinearLayout mLinearManager;
    @BindView(R.id.linear_scrollView)
    LinearLayout mLinearScroll;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.item_buble_view)
    ItemPersonalBubbleView mItemBubleView;
    @BindView(R.id.holder_view)
    View holderView;
    /**
     * Cached user type, read from the stored user in initData. onUserTypeLoaded compares it with
     * the server's value to decide whether to save and redraw.
     */
    private int userType;
    /**
     * Base file name without extension, assigned in savePhotoAndUpload. initData and the camera
     * path build their file name from whatever value it holds at that moment.
     */
    private String photoName;
    /**
     * The camera writes into this file, and the request-code-1 result reads it back through
     * photoPath, so the two fields must always name the same file.
     */
    private File photoFile;
    private String phone;
    /**
     * The most recently chosen image: decoded in onActivityResult, written to photoFile before the
     * upload, and shown in the header only after the upload succeeds.
     */
    private Bitmap headerBitmap;
    private PhotoHelper photoHelper;
    private String photoPath;
    private AvatarSourceDialog photoDialog;
    /**
     * Both values come from the last successful user-type response.
     */
    private int couponCount;
    private String reservePeriod;
    private LoadingDialog loadingView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 测量view高度
     *
     * @param view view
     * @return 高度
     */
    private int measureHeight(View view) {
        // UNSPECIFIED on both axes lets the view report its full natural height, not one clipped
        // to the screen; adjustHolderHeight needs that height to size the filler view.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 根据用户类型切换显示的菜单
     *
     * @param type 用户类型
     */
    private void updateViewsForUserType(int type) {
        // Type 0 shows the business menu without the order-manager and lock items, type 1 shows
        // the business menu with them, and type 2 shows only the manager menu. Any other value
        // leaves every visibility as it was, but the holder is still resized.
        switch (type) {
            case 0:
                mLinearManager.setVisibility(View.GONE);
                mLinearBuiness.setVisibility(View.VISIBLE);
                mItemMineOrderManager.setVisibility(View.GONE);
                mItemMineConnectLock.setVisibility(View.GONE);
                break;
            case 1:
                mLinearManager.setVisibility(View.GONE);
                mLinearBuiness.setVisibility(View.VISIBLE);
                mItemMineOrderManager.setVisibility(View.VISIBLE);
                mItemMineConnectLock.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLinearBuiness.setVisibility(View.GONE);
                mLinearManager.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The filler height depends on which sections are visible, so it must be recomputed after
        // every visibility change.
        adjustHolderHeight();
    }

    /**
     * Makes holderView fill the gap between the scroll content and the bottom of the screen.
     */
    private void adjustHolderHeight() {
        LinearLayout.LayoutParams holderLp = (LinearLayout.LayoutParams) holderView.getLayoutParams();
        // The holder is reset to WRAP_CONTENT before measuring, so its previous fixed height is
        // not counted in the content height.
        holderLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holderView.setLayoutParams(holderLp);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        LogUtil.verbose("asd", "screenHeight=" + screenHeight);
        int linearHeight = measureHeight(mLinearScroll);
        LogUtil.verbose("asd", "linearHeight=" + linearHeight);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderView.getLayoutParams();
        // For example, a 1920px screen with 1500px of content gives a 420px holder.
        layoutParams.height = screenHeight - linearHeight;
        holderView.setLayoutParams(layoutParams);
    }

    RxPermissions rxPermissions;

    /**
     * Creates the permission, photo and loading helpers. If the user is logged in, it also
     * precomputes the camera target file in the app's external pictures directory and caches the
     * user type. That branch assumes UserUtil returns a user whenever login is reported.
     */
    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
        photoHelper = new PhotoHelper(context);
        loadingView = new LoadingDialog(context);
        if (KeyboardUtil.isLoggedIn(context)) {
            File imageFileDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            photoFile = new File(imageFileDir, photoName + ".jpg");
            photoPath = photoFile.getAbsolutePath();
            userType = UserUtil.getUser(context).getUserType();
        }
    }

    /**
     * The dialog and its listener are created once and reused on later taps.
     */
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new AvatarSourceDialog(context);
            photoDialog.setListener(new AvatarSourceDialog.AvatarSourceListener() {
                @Override
                public void onCameraSelected(View view) {
                    if (KeyboardUtil.hasCamera((Context) context)) {
                        // photoFile is still null when initData ran while logged out, so the
                        // camera target is built here on first use.
                        if (photoFile == null) {
                            File imageFileDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            photoFile = new File(imageFileDir, photoName + ".jpg");
                            photoPath = photoFile.getAbsolutePath();
                        }
                        photoHelper.openCamera(photoFile);
                    } else {
                        ToastUtil.showToastWithAppContext("没有检测到相机");
                    }
                }

                @Override
                public void onGallerySelected(View view) {
                    photoHelper.openGallery();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * Writes headerBitmap to a new JPEG and uploads it. Each call makes a fresh name from the
     * current millis plus the phone, for example 1000 and "555" give "1000555.jpg". photoFile and
     * photoPath are then replaced, so a later camera capture reuses this file, which prepareFile
     * deletes first.
     */
    private void savePhotoAndUpload() {
        try {
            File imageFileDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            photoName = System.currentTimeMillis() + phone;
            photoFile = new File(imageFileDir, photoName + ".jpg");
            photoPath = photoFile.getAbsolutePath();
            // An IOException is only logged; the method continues with the file reference already
            // set.
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photoFile != null) {
            BitmapFileUtils.saveBitmapToFile(headerBitmap, photoFile);
        }
        // The upload is sent only when the parent path is a directory listing at least one file.
        // Otherwise the loading dialog shown by onActivityResult stays open.
        File imageFileDir = photoFile.getParentFile();
        if (imageFileDir.isDirectory()) {
            File[] files = imageFileDir.listFiles();
            if (files.length != 0) {
                ((AvatarContract.AvatarPresenter) presenter).uploadAvatar(context, photoFile, photoName);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://拍照
                    // Request 1 is the camera: the photo is already in photoPath, so the file is
                    // indexed and then decoded scaled to the header view's size.
                    photoHelper.scanMediaFile(photoPath);
                    headerBitmap = photoHelper.decodeSampledBitmap(photoPath, mCirHeaderImg);
                    break;
                case 3://相册
                    // Request 3 is the gallery: if the URI cannot be opened, the previous
                    // headerBitmap is kept.
                    headerBitmap = photoHelper.decodeImageFromIntent(data, headerBitmap);
                    break;
                default:
                    break;
            }
            // The loading dialog and upload run after the switch for every OK result. The dialog
            // is dismissed by onAvatarUploaded or onRefreshDone.
            loadingView.show();
            savePhotoAndUpload();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAvatarPresenter();
    }

    protected AvatarContract.AvatarPresenter createAvatarPresenter() {
        return new AvatarContract.AvatarPresenter();
    }

    @Override
    public void onUserTypeLoaded(Response<UserTypeResponse> response) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        // 2000 表示请求成功
        if (2000 == response.body().getError_code()) {
            UserTypeResponse.DataBean dataBean = response.body().getData();
            if (dataBean != null) {
                // Only a changed type is saved and redrawn, because onResume already drew the
                // cached one.
                if (userType != dataBean.getUserType()) {
                    //更新用户类型
                    UserBean userBean = UserUtil.getUser(context);
                    userBean.setUserType((dataBean.getUserType()));
                    UserUtil.saveUser(context, userBean);
                    updateViewsForUserType(dataBean.getUserType());
                }
                couponCount = dataBean.getCouponCount();
                mItemBubleView.setMsgCount(couponCount);
                reservePeriod = dataBean.getReservePeriod();
                // A non-null reservation period shows its text and a dot on the reservation row;
                // null hides both.
                if (reservePeriod != null) {
                    mItemMineReserve.setRightTextVisiable(true);
                    mItemMineReserve.setDotVisiable(true);
                    mItemMineReserve.setRightText(reservePeriod);
                } else {
                    mItemMineReserve.setRightTextVisiable(false);
                    mItemMineReserve.setDotVisiable(false);
                }
                String avatarUrl = dataBean.getAvatarPath();
                // The avatar is loaded as a 60dp square, center-cropped in RGB_565, with the
                // default drawable as placeholder and error image. A null URL leaves the current
                // image in place.
                if (avatarUrl != null) {
                    Picasso.with(context).load(avatarUrl).placeholder(R.drawable.mine_touxiang)
                            .error(R.drawable.mine_touxiang)
                            .resize(DensityUtils.dp2px(context, 60),
                                    DensityUtils.dp2px(context, 60))
                            .centerCrop()
                            .config(Bitmap.Config.RGB_565).into(mCirHeaderImg);
                }
            }
        } else {
            ToastUtil.showToastWithAppContext(response.body().getError_message());
        }
    }

    @Override
    public void onAvatarUploaded(Response<UploadAvatarResponse> baseImageResponse) {
        loadingView.dismiss();
        if (2000 == baseImageResponse.body().getError_code()) {
            mCirHeaderImg.setImageBitmap(headerBitmap);
            ToastUtil.showToastWithAppContext("头像更换成功");
        } else {
            ToastUtil.showToastWithAppContext(baseImageResponse.body().getError_message());
        }
    }

    @Override
    public void onRefreshDone() {
        updateViewsForUserType(UserUtil.getUser(context).getUserType());
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleReserve(EventMessages.MessageEvent messageEvent) {
        if ("取消预约".equals(messageEvent.message)) {
            mItemMineReserve.setRightTextVisiable(false);
            mItemMineReserve.setDotVisiable(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_copy;
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                int statusBarHeight = getResources()
                        .getDimensionPixelSize(resourceId);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
                layoutParams.height = layoutParams.height + statusBarHeight;
                mRelativeLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams relativeParams
                        = (RelativeLayout.LayoutParams) mIvSetting.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.bottomMargin = mIvBack.getPaddingRight();
                mIvSetting.setLayoutParams(relativeParams);
            }
        }
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (KeyboardUtil.isLoggedIn(context)) {
            // Draws the cached type immediately, so the menu is correct before the server reply;
            // onUserTypeLoaded redraws only if the type changed.
            updateViewsForUserType(userType);
            ((AvatarContract.AvatarPresenter) presenter).loadUserType(context);
            mRefreshLayout.setEnableRefresh(true);
            phone = UserUtil.getUser(context).getPhone();
            mTvPhone.setText(PhoneUtil.formatPhone(phone));
            mRefreshLayout.setOnRefreshListener(refreshLayout -> ((AvatarContract.AvatarPresenter) presenter).loadUserType(context));
        } else {
            // Logged-out state: placeholder text, the default avatar, the type-0 menu and no
            // pull-to-refresh.
            mTvPhone.setText("登录注册");
            Picasso.with(context).load(R.drawable.mine_touxiang)
                    .resize(DensityUtils.dp2px(context, 60),
                            DensityUtils.dp2px(context, 60))
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565).into(mCirHeaderImg);
            updateViewsForUserType(0);
            mRefreshLayout.setEnableRefresh(false);
        }
        mRefreshLayout.setEnableLoadmore(false);
    }

    @OnClick({
            R.id.iv_back, R.id.iv_setting, R.id.cir_header_img, R.id.tv_wallet,
            R.id.tv_call_service, R.id.tv_feedback, R.id.tv_online_service,
            R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                SettingActivity.start(context);
                break;
            case R.id.tv_phone:
                if (KeyboardUtil.isLoggedIn(context)) {
                    mTvPhone.setClickable(false);
                } else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.cir_header_img:
                if (KeyboardUtil.isLoggedIn(context)) {
                    rxPermissions
                            .request(Manifest.permission.CAMERA
                            )
                            .subscribe((Consumer<Boolean>) granted -> {
                                if (granted) {
                                    showPhotoDialog();
                                } else {
                                    ToastUtil.showToastWithAppContext("亲，没有拍照权限无法使用此功能哦");
                                }
                            });
                } else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.tv_call_service:
                new AlertDialog.Builder(context)
                        .setTitle("400-000-0000")
                        .setNegativeButton("取消",
                                (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("呼叫",
                                (dialog, which) -> rxPermissions
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe((Consumer<Boolean>) granted -> {
                                            if (granted) {
                                                startActivity(new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:" + 4000000000L)));
                                            } else {
                                                ToastUtil.showToastWithAppContext("亲，没有拨打电话权限无法使用此功能哦");
                                            }
                                        })).create().show();
                break;
            case R.id.tv_online_service:
                if (KeyboardUtil.isLoggedIn(context)) {
                    OnlineServiceActivity.start(context);
                } else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.tv_feedback:
                if (KeyboardUtil.isLoggedIn(context)) {
                    FeedbackActivity.start(context);
                } else {
                    LoginActivity.start(context);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.item_buble_view, R.id.mine_activity, R.id.tv_wallet, R.id.item_mine_reserve,
            R.id.item_mine_car, R.id.item_publish_car,
            R.id.item_mine_connect_lock, R.id.item_mine_order_manager})
    public void onViewBuisnessClicked(View view) {
        if (!KeyboardUtil.isLoggedIn(context)) {
            LoginActivity.start(context);
        } else {
            switch (view.getId()) {
                case R.id.item_buble_view:
                    Intent intent = new Intent(context, CouponActivityH5.class);
                    intent.putExtra("couponId", -1);
                    startActivity(intent);
                    break;
                case R.id.mine_activity:
                    startActivity(new Intent(context, ActionCenterActivity.class));
                    break;
                case R.id.tv_wallet:
                    startActivity(new Intent(context, WalletActivity.class));
                    break;
                case R.id.item_mine_car:
                    MyCarsActivity.start(context);
                    break;
                case R.id.item_mine_reserve:
                    ReserveListActivity.start(context);
                    break;
                case R.id.item_mine_order_manager:
                    OrderManageActivity.start(context);
                    break;
                case R.id.item_mine_connect_lock://连接锁
                    MyLocksActivity.start(context);
                    break;
                case R.id.item_publish_car://发布车位
                    MyCarportActivity.start(context);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.item_manager_publish_car, R.id.item_manager_order_manager,
            R.id.item_mine_wallet, R.id.item_mine_query_publish})
    public void onViewManagerClicked(View view) {
        if (!KeyboardUtil.isLoggedIn(context)) {
            LoginActivity.start(context);
        } else {
            switch (view.getId()) {
                case R.id.item_manager_publish_car:
                    startActivity(new Intent(context, PublishParkingActivity.class));
                    break;
                case R.id.item_manager_order_manager:
                    OrderManageActivity.start(context);
                    break;
                case R.id.item_mine_wallet:
                    startActivity(new Intent(context, WalletActivity.class));
                    break;
                case R.id.item_mine_query_publish:
                    startActivity(new Intent(context, PublishQueryActivity.class));
                    break;
                default:
                    break;
            }
        }
    }
}
