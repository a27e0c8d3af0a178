/*
 * Shows the account screen: a header with avatar, formatted phone number and user id, and a menu
 * list whose items depend on the stored user type. Login state and user fields are read from
 * UserUtil, while the presenter fetches balance, coupon count, user type and avatar, and each
 * callback writes into the shared subtitle list and notifies the adapter. Login state is re-read
 * on every resume. Changing the avatar goes through the source dialog, permission checks, the
 * camera or gallery result, saving the bitmap to a file and uploading it, with a loading dialog
 * open from that result until the upload callback.
 */
package com.dravirix.ihome.account.myaccount.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.ui.MyLocksActivity;
import com.dravirix.ihome.account.coupon.ui.CouponActivity;
import com.dravirix.ihome.account.feedback.ui.FeedbackActivity;
import com.dravirix.ihome.account.message.ui.MessageCenterActivity;
import com.dravirix.ihome.account.more.SettingActivity;
import com.dravirix.ihome.account.myaccount.contract.AccountContract;
import com.dravirix.ihome.account.myaccount.photo.PhotoHelper;
import com.dravirix.ihome.account.mycar.carlist.ui.MyCarsActivity;
import com.dravirix.ihome.account.mycarport.carportlist.ui.MyCarportActivity;
import com.dravirix.ihome.account.publishcarport.PublishCarportActivity;
import com.dravirix.ihome.account.onlineservice.OnlineServiceActivity;
import com.dravirix.ihome.account.order.ordermanager.ui.OrderManageActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.adapter.AccountMenuAdapter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.network.model.avatar.UploadAvatarResponse;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.network.model.signin.UserTypeResponse;
import com.dravirix.ihome.util.BitmapFileUtils;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.KeyboardUtil;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.FixRecyclerView;
import com.dravirix.ihome.view.dialog.AvatarSourceDialog;
import com.dravirix.ihome.view.itemDecoration.AccountMenuItemDecoration;
import com.dravirix.ihome.view.popupwindow.RoundConerView;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 我的页面
 */
public class AccountActivity extends MvpActivity<AccountContract.Presenter> implements AccountContract.AccountView {

    private static final String TAG = AccountActivity.class.getSimpleName();

    /**
     * avatarName, avatarFile and avatarPath describe one JPEG under the app's external Pictures
     * directory; saveAvatar sets all three, onResume rebuilds file and path from the current name,
     * and the camera flow is given avatarFile and later decodes from avatarPath.
     */
    private String avatarPath;
    private String avatarName;
    private File avatarFile;
    private AvatarSourceDialog avatarDialog;
    private AccountMenuItemDecoration menuDecoration;

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.rv_menu_account)
    FixRecyclerView mRvMenuAccount;
    @BindView(R.id.iv_menu_account_avatar) 
    RoundConerView mIvAvatar;
    @BindView(R.id.tv_menu_account_phone)
    TextView mTvPhoneNum;
    @BindView(R.id.ll_account_header) 
    LinearLayout mLlAccountHeader;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;

    /**
     * Set in initViews and again in onResume from whether the stored phone number is non-empty.
     * The click handlers use it without checking again.
     */
    private boolean loggedIn;

    /**
     * Re-read from the stored user in initViews and onResume; saveAvatar appends it to the avatar
     * file name.
     */
    private String phoneNum;
    /**
     * Values 0, 1 and 2 pick a menu layout in refreshMenu, and the item click handler reads the
     * same field to map a position back to a screen, so both depend on it holding the stored type.
     */
    private int userType;
    @SuppressWarnings("FieldCanBeLocal")
    private int userId;
    private double balance;

    // 菜单每个item对应的图标res id和标题res id
    private int[] menuIconResIds = {
        R.drawable.img_account_my_wallet, R.drawable.img_account_coupon, R.drawable.img_account_my_cars,
        R.drawable.img_account_my_reservation, R.drawable.img_account_order_manage, R.drawable.img_account_publish_parking,
        R.drawable.img_account_parking_space, R.drawable.img_account_my_locks, R.drawable.img_account_my_message
    };
    /**
     * Parallel to menuIconResIds and menuSubtitleDefaults: all three have 9 entries and one index
     * names one menu item, so an index list in refreshMenu picks icon, title and default subtitle
     * together.
     */
    private int[] menuTitleResIds = {
        R.string.my_wallet_text, R.string.coupon_text, R.string.my_cars, R.string.my_reservation,
        R.string.order_manage, R.string.publish_parking_spaces, R.string.my_parkings_spaces,
        R.string.my_locks, R.string.message_center
    };
    // 菜单每个item对应subtitle的默认值
    private String[] menuSubtitleDefaults = {" ", " ", "", "", "", "", "发布车位成为业主", "", ""};

    // 菜单图标res id列表、标题res id列表和subtitle列表
    private ArrayList<Integer> iconResIdList = new ArrayList<>();
    /**
     * Refilled by refreshMenu and read by menuAdapter; subtitle slots 0 and 1 are later
     * overwritten by the balance and coupon callbacks.
     */
    private ArrayList<Integer> titleResIdList = new ArrayList<>();
    private ArrayList<String> subtitleList = new ArrayList<>();

    private AccountMenuAdapter menuAdapter;


    /**
     * 启动AccountActivity
     * @param context 上下文
     */
    public static void start(Context context) {
        // Starts the screen with no extras; everything shown is read from the stored user or
        // fetched by the presenter.
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }


    @Override
    protected AccountContract.Presenter createPresenter() {
        // Delegates to the protected newPresenter, which a subclass can override to supply another
        // presenter.
        return newPresenter();
    }


    @Override
    protected String getPageTag() {
        return TAG;
    }


    @Override
    protected void initViews() {
        // The toolbar becomes the action bar so its up arrow shows; the built-in title is hidden
        // because mTvTitleToolbar carries the title text.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Up navigation only finishes this activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitleToolbar.setText(getString(R.string.my_account_text));
        mTvEdit.setText(getString(R.string.more_text));

        // Login is judged only by whether the stored phone number is empty; the avatar is
        // requested only when logged in.
        phoneNum = UserUtil.getUser(mContext).getPhoneNum();
        loggedIn = !TextUtils.isEmpty(phoneNum);
        if (loggedIn) {
            mPresenter.loadAvatar(mContext);
        }  

        // 初始化菜单
        mRvMenuAccount.setHasFixedSize(true);
        mRvMenuAccount.setNestedScrollingEnabled(false);
        mRvMenuAccount.setLayoutManager(new LinearLayoutManager(mContext));
        // Kept in a field because refreshMenu switches its divider mode per user type.
        menuDecoration = new AccountMenuItemDecoration();
        mRvMenuAccount.addItemDecoration(menuDecoration);
        // The adapter receives the three list fields themselves; refreshMenu refills those same
        // lists and then notifies it, so the adapter must exist before refreshMenu runs.
        menuAdapter = new AccountMenuAdapter(mContext, iconResIdList, titleResIdList, subtitleList);
        mRvMenuAccount.setAdapter(menuAdapter);
        refreshMenu();
        setMenuClickListener(menuAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // wasLoggedIn holds the state from initViews or the previous resume, so coming back from
        // the login screen with a phone number now stored reloads the avatar and menu once, while
        // an ordinary resume while logged in does not.
        boolean wasLoggedIn = loggedIn;
        phoneNum = UserUtil.getUser(mContext).getPhoneNum();
        loggedIn = !TextUtils.isEmpty(phoneNum);
        if (loggedIn && !wasLoggedIn) {
            mPresenter.loadAvatar(mContext);
            refreshMenu();
        }
        if (loggedIn) {
            // Header fields are refreshed on every logged-in resume; e.g. userId 42 shows as
            // "userId: 42".
            userId = UserUtil.getUser(mContext).getUserId();
            userType = UserUtil.getUser(mContext).getUserType();
            mTvPhoneNum.setText(PhoneUtil.formatPhone(phoneNum));
            mTvUserId.setText(String.format(Locale.CHINA, "userId: %d", userId));
            // Rebuilds avatarFile and avatarPath from the current avatarName, so the camera opened
            // later from the dialog gets the same file that onActivityResult decodes through
            // avatarPath.
            File tmpAvatarDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            avatarFile = new File(tmpAvatarDir, avatarName + ".jpg");
            avatarPath = avatarFile.getAbsolutePath();
            // A stored type of 0 triggers a server lookup; onUserTypeLoaded saves the result and
            // rebuilds the menu, so a user whose type changed to 1 or 2 then sees that layout.
            if (UserUtil.getUser(mContext).getUserType() == 0) {
                mPresenter.loadUserType(mContext);
            }
        } else {
            // Logged out: the default head image replaces the avatar and a login prompt replaces
            // the phone number.
            mIvAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.parting_mine_head));
            mTvPhoneNum.setText(mContext.getString(R.string.click_to_login_ihome));
        }
    }


    @Override
    public void onAccountLoaded(Response<AccountResponse> response) {
        // Runs only when the code is 200 and errcode is 1; otherwise the subtitle keeps its old
        // text.
        // Slot 0 is the wallet item in every non-empty menu layout, so 12.5 shows as "¥ 12.50".
        if (response.code() == 200) {
            if (response.body().getErrcode() == 1 && !subtitleList.isEmpty()) {
                balance = response.body().getData().getAccount();
                subtitleList.set(0, String.format(Locale.CHINA, "¥ %.2f", balance));
                menuAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onCouponNumLoaded(Response<UserTypeResponse> response) {
        // Success is error_code 2000; the count goes into slot 1, the coupon item in the type 0
        // and type 1 layouts, which are the only ones that request it, e.g. 3 becomes "3 张".
        if (response.code() == 200) {
            if (response.body().getError_code() == 2000) {
                int couponNum = response.body().getData().getCouponCount();
                subtitleList.set(1, String.format(Locale.CHINA, "%d 张", couponNum));
                menuAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onUserTypeLoaded(Response<UserTypeResponse> response) {
        // Saves the fetched type into the stored user, then rebuilds the menu so it matches the
        // new type.
        if (response.code() == 200 && response.body().getError_code() == 2000) {
            // The stored user is read, changed and saved back, so later getUserType reads in
            // onResume and refreshMenu see the fetched type.
            UserBean userBean = UserUtil.getUser(mContext);
            userBean.setUserType(response.body().getData().getUserType());
            UserUtil.saveUser(mContext, userBean);
            refreshMenu();
        }
    }


    @Override
    public void onAvatarLoaded(Response<UserTypeResponse> imgHeadResResponse) {
        // Loads the returned avatar URL into the round view at 60 dp square, center cropped,
        // decoded as RGB_565 (2 bytes per pixel, no alpha); the default head image shows while
        // loading and on a load error.
        if (imgHeadResResponse.isSuccessful()) {
            try {
                Picasso.with(mContext).load(
                    imgHeadResResponse.body().getData().getAvatarPath()).placeholder(R.drawable.parting_mine_head)
                    .error(R.drawable.parting_mine_head).resize(DensityUtils.dp2px(mContext, 60), DensityUtils.dp2px(mContext, 60)).centerCrop()
                    .config(Bitmap.Config.RGB_565).into(mIvAvatar);
            } catch (Exception e) {
                // An exception while building the request, such as one from a null body or data,
                // falls back to the default head image as background.
                mIvAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.parting_mine_head));
            }
        }
    }


    @Override
    public void onAvatarUploaded(Response<UploadAvatarResponse> response) {
        // Closes the loading dialog opened in onActivityResult whatever the outcome; only code 200
        // with error_code 2000 counts as success.
        loadingDialog.dismissLoading();
        if (response.code() == 200 && response.body().getError_code() == 2000) {
            // Shows the file that saveAvatar wrote and passed to uploadAvatar.
            Picasso.with(mContext).load(avatarFile).placeholder(R.drawable.parting_mine_head)
                .error(R.drawable.parting_mine_head).resize(DensityUtils.dp2px(mContext, 60), DensityUtils.dp2px(mContext, 60)).centerCrop()
                .config(Bitmap.Config.RGB_565).into(mIvAvatar);
            ToastUtil.showToast(mContext, "头像更换成功");
        }
    }


    /**
     * A failed user-info or avatar request closes the loading shown for an upload.
     */
    @Override
    public void onRefreshDone() {
        loadingDialog.dismissLoading();
    }


    /**
     * 新建Presenter
     * @return Presenter
     */
    protected AccountContract.Presenter newPresenter() {
        return new AccountContract.Presenter();
    }


    /**
     * 刷新菜单
     */
    private void refreshMenu() {
        // All three lists are cleared before refilling so a type change leaves no items from the
        // old layout; clearing also drops the balance and coupon text, which is why both are
        // fetched again below.
        iconResIdList.clear();
        titleResIdList.clear();
        subtitleList.clear();

        userType = UserUtil.getUser(mContext).getUserType();
        // The balance is requested for every type; onAccountLoaded leaves the list alone when it
        // stayed empty, which happens for a type other than 0, 1 or 2.
        mPresenter.loadAccount(mContext);
        
        // Positions per type: 0 gives wallet, coupon, cars, reservation, parking spaces, messages;
        // 1 gives all nine in array order; 2 gives wallet, order manage, publish parking,
        // messages. onItemClick maps positions back using the same type.
        switch (userType) {
            case 0:
                addBaseMenuItems();
                mPresenter.loadCouponNum(mContext);
                break;
            case 1:
                int[] citizenMenuIndices = {0, 1, 2, 3, 4, 5, 6, 7, 8};
                for (int i = 0; i < citizenMenuIndices.length; i++) {
                    iconResIdList.add(menuIconResIds[citizenMenuIndices[i]]);
                    titleResIdList.add(menuTitleResIds[citizenMenuIndices[i]]);
                    subtitleList.add(menuSubtitleDefaults[citizenMenuIndices[i]]);
                    menuDecoration.setDividerMode(3);
                }
                // Type 1 keeps the parking-spaces item but blanks its default prompt, which only
                // the type 0 layout shows.
                subtitleList.set(6, "");
                mPresenter.loadCouponNum(mContext);
                break;
            case 2:
                int[] ownerMenuIndices = {0, 4, 5, 8};
                for (int i = 0; i < ownerMenuIndices.length; i++) {
                    iconResIdList.add(menuIconResIds[ownerMenuIndices[i]]);
                    titleResIdList.add(menuTitleResIds[ownerMenuIndices[i]]);
                    subtitleList.add(menuSubtitleDefaults[ownerMenuIndices[i]]);
                    menuDecoration.setDividerMode(0);
                }
                // Slot 1 here is order manage, which shows no subtitle.
                subtitleList.set(1, "");
                break;
            default:
        }
        // One notify after the rebuild; the server callbacks notify again when they fill in the
        // balance or coupon count.
        menuAdapter.notifyDataSetChanged();
    }


    /**
     * 添加基础菜单项
     */
    private void addBaseMenuItems() {
        // Array indices 0, 1, 2, 3, 6, 8 become positions 0 to 5, so position 4 is the
        // parking-spaces item and position 5 is messages.
        int[] baseMenuIndices = {0, 1, 2, 3, 6, 8};
        for (int i = 0; i < baseMenuIndices.length; i++) {
            iconResIdList.add(menuIconResIds[baseMenuIndices[i]]);
            titleResIdList.add(menuTitleResIds[baseMenuIndices[i]]);
            subtitleList.add(menuSubtitleDefaults[baseMenuIndices[i]]);
            menuDecoration.setDividerMode(3);
        }
    }


    /**
     * 设置菜单点击监听器
     * @param adapter AccountMenuAdapter
     */
    private void setMenuClickListener(AccountMenuAdapter adapter) {
        adapter.setOnItemClickListener(new AccountMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // While logged out, any item opens the login screen whatever its position.
                if (!loggedIn) {
                    LoginActivity.start(mContext);
                } else {
                    // Positions name different items per layout, so cases 1 to 5 branch on
                    // userType; e.g. position 4 is parking spaces for type 0 but order manage for
                    // type 1. Positions 6 to 8 exist only in the type 1 layout.
                    switch (position) {
                        case 0:
                            // 我的钱包
                            startActivity(new Intent(mContext, WalletActivity.class));
                            break;
                        case 1:
                            if (2 == userType) {
                                OrderManageActivity.start(mContext);
                            } else {
                                CouponActivity.start(mContext);
                            }
                            break;
                        case 2:
                            if (2 != userType) {
                                MyCarsActivity.start(mContext);
                            } else { 
                                // Publishing is allowed only while getDayEndMillis is more than
                                // 1,800,000 ms (30 minutes) ahead of now; otherwise a toast says
                                // today's latest publish time has passed.
                                if (TimeUtil.getInstance().getDayEndMillis() - System.currentTimeMillis() > 1800000) {
                                    Intent intent = new Intent(mContext, PublishCarportActivity.class);
                                    // into_tag is 2 when publishing from position 2 of the type 2
                                    // layout and 1 from position 5 of the type 1 layout.
                                    intent.putExtra("into_tag", 2);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "已超过今日最晚发布时间！");
                                }
                            }
                            break;
                        case 3:
                            // 我的预约/消息中心
                            if (2 == userType) {
                                MessageCenterActivity.start(mContext);
                            } else {
                                ReserveListActivity.start(mContext);    
                            }
                            break;
                        case 4:
                            if (userType == 0) {
                                MyCarportActivity.start(mContext);
                            } else {
                                OrderManageActivity.start(mContext);
                            }
                            break;
                        case 5:
                            if (userType == 0) {
                                MessageCenterActivity.start(mContext);
                            }else {
                                // Same 30-minute cutoff as the type 2 publish item.
                                if (TimeUtil.getInstance().getDayEndMillis() - System.currentTimeMillis() > 1800000) {
                                    Intent intent = new Intent(mContext, PublishCarportActivity.class);
                                    intent.putExtra("into_tag", 1);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "已超过今日最晚发布时间！");
                                }
                            }
                            break;
                        case 6:
                            // 我的车位
                            MyCarportActivity.start(mContext);
                            break;
                        case 7:
                            // 我的智能锁
                            MyLocksActivity.start(mContext);
                            break;
                        case 8:
                            // 消息中心
                            MessageCenterActivity.start(mContext);
                            break;
                        default:
                    }
                }
            }
        });
    }


    /**
     * 保存头像
     */
    private void saveAvatar(Bitmap bitmap) {
        try {
            File tmpAvatarDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // A new name on each save, current millis followed by the phone number, e.g. 1000 and
            // "555" give "1000555.jpg", so each upload gets its own file.
            avatarName = System.currentTimeMillis() + phoneNum;
            avatarFile = new File(tmpAvatarDir, avatarName + ".jpg");
            avatarPath = avatarFile.getAbsolutePath();
            //noinspection ResultOfMethodCallIgnored
            avatarFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (avatarFile != null) {
            BitmapFileUtils.saveBitmapToFile(bitmap, avatarFile);

        }
        // Uploads only when the file's directory holds at least one file; the upload callback then
        // shows avatarFile in the header.
        File fileTmpDir = avatarFile.getParentFile();
        if (fileTmpDir.isDirectory() && fileTmpDir.listFiles().length != 0) {
            mPresenter.uploadAvatar(mContext, avatarFile, avatarName);
        }
    }


    /**
     * 显示头像选择Dialog
     */
    private void showAvatarDialog() {
        // The dialog and its listener are built once and reused on later header taps.
        if (avatarDialog == null) {
            avatarDialog = new AvatarSourceDialog(mContext);
            avatarDialog.setListener(new AvatarSourceDialog.AvatarSourceListener() {
                @Override
                public void onCameraSelected(View view) {
                    // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is
                    // missing both are requested with code 2, and onRequestPermissionsResult opens
                    // the camera once both are granted.
                    if (!KeyboardUtil.hasCamera((Context) mContext)) {
                        ToastUtil.showToast(mContext, "没有检测到相机");
                    } else {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                            new PhotoHelper(mContext).openCamera(avatarFile);
                        } else {
                            ActivityCompat.requestPermissions(AccountActivity.this, new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, 2);
                        }
                    }
                }


                @Override
                public void onGallerySelected(View view) {
                    // The gallery needs only storage permission, requested with code 4.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                        new PhotoHelper(mContext).openGallery();
                    } else {
                        ActivityCompat.requestPermissions(AccountActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 4);
                    }
                }
            });
        }
        avatarDialog.show();
    }


    @SuppressWarnings("unused")
    @OnClick
    public void onMoreClick(View view) {
        // Settings and the call-service dial work without login; header, online service and
        // feedback send a logged-out user to the login screen.
        switch (view.getId()) {
            case R.id.ll_account_header:
                // 头像
                if (loggedIn) {
                    showAvatarDialog();
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.tv_edit:
                // 设置
                SettingActivity.start(mContext);
                break;
            case R.id.tv_online_service:
                // 在线客服
                if (loggedIn) {
                    OnlineServiceActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.tv_feedback:
                // 建议反馈
                if (loggedIn) {
                    FeedbackActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.tv_call_service:
                // 客服电话
                Intent callServiceIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                startActivity(callServiceIntent);
                break;
            default:
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is handled as the camera result read back from avatarPath, which is first
        // passed to scanMediaFile and then decoded downsampled against mIvAvatar; code 3 takes the
        // gallery image from the returned intent.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            if (requestCode == 1) {
                // 拍照
                new PhotoHelper(mContext).scanMediaFile(avatarPath);
                bitmap = new PhotoHelper(mContext).decodeSampledBitmap(avatarPath, mIvAvatar);
            } else if (requestCode == 3) {
                // 从返回的data中获取图片
                bitmap = new PhotoHelper(mContext).decodeImageFromIntent(data, null);
            }
            // This loading dialog stays up until onAvatarUploaded or onRefreshDone dismisses it.
            loadingDialog.showLoading();
            // 将bitamp保存到本地
            saveAvatar(bitmap);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 is the camera pair requested as CAMERA then WRITE_EXTERNAL_STORAGE, so both
        // results are checked; a denial shows a toast.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1]
                == PackageManager.PERMISSION_GRANTED) {
                new PhotoHelper(mContext).openCamera(avatarFile);
            } else {
                ToastUtil.showToast(mContext, "没有相应的权限");
            }
        } else if (requestCode == 4) {
            // Code 4 retries the gallery once storage is granted; a denial shows nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new PhotoHelper(mContext).openGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
