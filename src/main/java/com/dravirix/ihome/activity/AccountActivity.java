/*
 * Runs the account page: a header with the avatar, phone number and user id, and a menu list whose
 * rows depend on the stored user type. Each resume re-reads login state from `UserPrefs`, redraws
 * the header and rebuilds the menu. `loadMenuItems` fills the shared icon, title and subtitle
 * lists, then `loadAccountInfo` asynchronously writes the balance and coupon count into subtitle
 * slots 0 and 1. Changing the avatar runs permission check, camera or gallery, `onActivityResult`,
 * `AvatarUploadTask` (save to a JPEG) and `uploadAvatarFile` (multipart upload). Request codes 1
 * to 4 tie each started activity or permission request to its result handler.
 */
package com.dravirix.ihome.activity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;
import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.MenuAdapter;
import com.dravirix.ihome.persistence.model.UserInfo;
import com.dravirix.ihome.network.service.avatar.AvatarService;
import com.dravirix.ihome.network.service.avatar.AvatarUploadService;
import com.dravirix.ihome.network.service.coupon.CouponService;
import com.dravirix.ihome.network.service.pay.AccountService;
import com.dravirix.ihome.network.service.signin.UserTypeService;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.avatar.ImgHeadRes;
import com.dravirix.ihome.network.model.avatar.UploadAvatarResponse;
import com.dravirix.ihome.network.model.coupon.CouponNumRequest;
import com.dravirix.ihome.network.model.coupon.CouponNumResponse;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.network.model.signin.UserTypeRequest;
import com.dravirix.ihome.network.model.signin.UserTypeResponse;
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.DensityUtil;
import com.dravirix.ihome.util.ImageUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.PhoneFormatUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.FixRecyclerView;
import com.dravirix.ihome.view.decoration.MenuItemDecoration;
import com.dravirix.ihome.view.dialog.PayCancelDialog;
import com.dravirix.ihome.view.popupwindow.RoundConerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 我的账户页面
 */
public class AccountActivity extends BaseActivity {
    private static final String TAG = AccountActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.iv_avatar)
    RoundConerView mIvAvatar;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.rv_menu_account)
    FixRecyclerView mRvMenuAccount;
    @BindView(R.id.ll_account_header)
    LinearLayout mLlAccountHeader;

    /**
     * Created once in `setupMenuList` with the three lists below, and notified whenever their
     * contents change.
     */
    private MenuAdapter menuAdapter;
    /**
     * The three lists are cleared and refilled in place by `loadMenuItems`, never reassigned, so
     * the same objects stay in use from `setupMenuList` onward.
     */
    private ArrayList<Integer> iconIds;
    private ArrayList<Integer> titleIds;
    private ArrayList<String> subtitles;
    private MenuItemDecoration menuDecoration;

    /**
     * The JPEG the camera writes to or the upload reads from. It is reassigned by `refreshHeader`
     * (named from `avatarName`) and by `AvatarUploadTask` (a fresh name).
     */
    private File avatarFile;
    private PayCancelDialog photoDialog;
    private String phoneNum;
    private String avatarName;
    /**
     * Absolute path of `avatarFile`, used by `scanMediaFile` and `decodeScaledBitmap`.
     */
    private String avatarPath;
    private int userId;
    /**
     * True when the stored phone number is non-empty. It is set in `onResume` and gates every menu
     * and header action.
     */
    private boolean loggedIn;
    /**
     * Latest balance from `loadAccountInfo`, passed to the wallet screen as a float.
     */
    private double balance;
    /**
     * 0, 1 or 2. It picks the menu layout in `loadMenuItems` and the target of a clicked row in
     * `setMenuClickListener`.
     */
    private int userType;

    /**
     * `iconResIds`, `titleResIds` and `subtitleDefaults` are parallel nine-entry arrays. An index
     * from the get...MenuIndexes methods picks the same entry in all three.
     */
    private int[] iconResIds = new int[]{
            R.drawable.img_account_my_wallet,
            R.drawable.img_account_coupon,
            R.drawable.img_account_my_cars,
            R.drawable.img_account_my_reservation,
            R.drawable.img_account_order_manage,
            R.drawable.img_account_publish_parking,
            R.drawable.img_account_parking_space,
            R.drawable.img_account_my_locks,
            R.drawable.img_account_my_message};

    private int[] titleResIds = new int[]{
            R.string.my_wallet_text,
            R.string.coupon_text,
            R.string.my_cars,
            R.string.my_reservation,
            R.string.order_manage,
            R.string.publish_parking_spaces,
            R.string.my_parkings_spaces,
            R.string.my_locks,
            R.string.message_center};

    /**
     * Starting subtitle per menu entry. Slots 0 and 1 are later overwritten with balance and
     * coupon text.
     */
    private String[] subtitleDefaults = new String[]{
            " ",
            " ",
            "",
            "",
            "",
            "",
            "发布车位成为业主",
            "",
            ""};

    /**
     * 此页面的启动方法
     *
     * @param context 调用者的上下文
     */
    public static void start(Context context) {
        // Plain explicit intent with no extras. All state is read from `UserPrefs` on resume.
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Online service and feedback need a logged-in user and otherwise open login. Dialing needs no
     * login. Settings gets the login flag.
     */
    @OnClick({R.id.tv_online_service, R.id.tv_feedback, R.id.tv_call_service, R.id.tv_edit})
    public void onMoreClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.tv_online_service:
                if (loggedIn) {
                    OnlineServiceActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.tv_feedback:
                if (loggedIn) {
                    FeedbackActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.tv_call_service:
                // 调用拨号界面
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(""));
                startActivity(intent);
                break;
            case R.id.tv_edit:
                // 更多
                SettingActivity.start(mContext, loggedIn);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before the check below. `onResume` reads it again after this.
        phoneNum = UserPrefs.getInstance(mContext).getPhoneNum();
        initLists();
        initViews();
        // Avatar fetching is only attempted for a logged-in user. The stored phone number is the
        // lookup key.
        if (!phoneNum.equals("")) {
            loadAvatar(UserPrefs.getInstance(mContext).getPhoneNum());
        }
    }

    /**
     * Customer layout: wallet, coupon, cars, reservation, parking spaces and messages, so six rows
     * map to positions 0 to 5.
     */
    public int[] getCustomerMenuIndexes() {
        return new int[]{0, 1, 2, 3, 6, 8};
    }

    /**
     * Type 1 shows all nine entries, so each position equals its array index.
     */
    public int[] getAllMenuIndexes() {
        return new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
    }

    /**
     * Agent layout: wallet, order manage, publish parking and messages, at positions 0 to 3.
     */
    public int[] getAgentMenuIndexes() {
        return new int[]{0, 4, 5, 8};
    }

    /**
     * load avatar
     *
     * @param fileName the file name
     */
    private void loadAvatar(String fileName) {
        // Asks the avatar service for the stored file name of this phone number, then lets Picasso
        // fetch the image by that name.
        Call<ImgHeadRes> call = RetrofitClient.create(AvatarService.class).fetchAvatar(fileName);
        call.enqueue(new Callback<ImgHeadRes>() {
            @Override
            public void onResponse(Call<ImgHeadRes> call, Response<ImgHeadRes> response) {
                if (response.isSuccessful()) {
                    try {
                        // Scaled to a 60dp square and center-cropped. RGB_565 uses two bytes per
                        // pixel instead of four.
                        Picasso
                                .with(mContext)
                                .load("https://www.parking-app.example/api/avatar/" + response.body().getData().getFileName())
                                .placeholder(R.drawable.parting_mine_head)
                                .error(R.drawable.parting_mine_head)
                                .resize(DensityUtil.dipToPx(mContext, 60.0F), DensityUtil.dipToPx(mContext, 60.0F))
                                .centerCrop()
                                .config(Bitmap.Config.RGB_565)
                                .into(mIvAvatar);
                    } catch (Exception ex) {
                        // Any exception while building the request, such as a missing body, falls
                        // back to the default head image set as the view background.
                        mIvAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.parting_mine_head));
                    }
                } else {
                    mIvAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.parting_mine_head));
                }
            }

            @Override
            public void onFailure(Call<ImgHeadRes> call, Throwable ex) {
                mIvAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.parting_mine_head));
            }
        });
    }

    /**
     * 检查相机和存储空间权限
     */
    private void checkCameraPermission() {
        // The camera path needs both camera and storage permission. If either is missing, both are
        // requested together.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // Request code 2 is matched in `onRequestPermissionsResult`, which opens the camera
            // only if both are granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Only proceeds when some app can handle image capture. Otherwise nothing happens.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A file creation failure leaves `photoFile` null and the camera is not started.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createAvatarFile();
            } catch (IOException e) {
            }

            if (photoFile != null) {
                Uri photoUri;

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    photoUri = FileProvider.getUriForFile(this, "com.dravirix.ihome.provider",
                            photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Request code 1 tells `onActivityResult` that a photo was written to
                // `avatarFile`.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * 创建照片文件
     *
     * @return 照片文件
     * @throws IOException IO异常
     */
    private File createAvatarFile() throws IOException {
        // Uses whatever `avatarFile` `refreshHeader` last set. An existing file is deleted so the
        // camera writes a fresh one, and the same File object is returned.
        if (avatarFile.exists()) {
            avatarFile.delete();
        } else {
            avatarFile.createNewFile();
        }

        return avatarFile;
    }

    /**
     * 拿到头像图片上传
     */
    private void uploadAvatar() {
        // Decodes the captured photo at about the avatar view size, then re-saves and uploads it
        // in the background task.
        Bitmap bitmap = decodeScaledBitmap(avatarPath, mIvAvatar);
        new AvatarUploadTask().execute(bitmap);
    }

    /**
     * 更新图库使图片在相册中显示
     */
    private void scanMediaFile() {
        // Broadcasts the captured file's path so the media scanner indexes it and it shows in the
        // gallery.
        Intent scanFileIntent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(avatarPath));
        scanFileIntent.setData(contentUri);
        sendBroadcast(scanFileIntent);
    }

    /**
     * 上传头像图片文件
     */
    private void uploadAvatarFile() {
        // Uploads only when the avatar's directory exists and holds at least one file. Otherwise
        // it returns silently.
        File avatarDirFile = avatarFile.getParentFile();

        if (avatarDirFile.isDirectory() && avatarDirFile.listFiles().length != 0) {
            AvatarUploadService service = RetrofitClient.create(AvatarUploadService.class);
            // The phone number goes encrypted as a separate multipart field next to the image
            // part.
            RequestBody description =
                    RequestBody.create(MediaType.parse("multipart/form-data"),
                            CryptoUtil.encrypt(phoneNum));
            RequestBody body =
                    RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
            LogUtil.d(TAG, "file length is " + avatarFile.length());

            // The server-side name is `avatarName` plus ".jpg". The success path below reloads the
            // avatar by that same name.
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", avatarName + ".jpg", body);
            Call<UploadAvatarResponse> call = service.upload(imgPart, description);
            call.enqueue(new Callback<UploadAvatarResponse>() {
                @Override
                public void onResponse(Call<UploadAvatarResponse> call, Response<UploadAvatarResponse> response) {
                    // Success needs both HTTP 200 and errcode 1. Any other response shows nothing.
                    if (response.code() == 200 && response.body().getErrcode() == 1) {
                        Picasso
                                .with(mContext)
                                .load("https://www.parking-app.example/api/avatar/" + avatarName + ".jpg")
                                .placeholder(R.drawable.parting_mine_head)
                                .error(R.drawable.parting_mine_head)
                                .resize(DensityUtil.dipToPx(mContext, 60.0F), DensityUtil.dipToPx(mContext, 60.0F))
                                .centerCrop()
                                .config(Bitmap.Config.RGB_565)
                                .into(mIvAvatar);
                        ToastUtil.show(mContext, "头像更换成功");
                    }
                }

                @Override
                public void onFailure(Call<UploadAvatarResponse> call, Throwable ex) {
                    ToastUtil.show(mContext, "头像更换失败");
                }
            });
        }
    }

    /**
     * Asks the server for this user's type and id. Runs from `onResume` only while the stored type
     * is 0.
     */
    private void fetchUserType() {
        UserTypeService service = RetrofitClient.create(UserTypeService.class);
        UserTypeRequest request = new UserTypeRequest(CryptoUtil.encrypt(phoneNum));
        Call<UserTypeResponse> call = service.queryUserType(request);
        call.enqueue(new Callback<UserTypeResponse>() {
            @Override
            public void onResponse(Call<UserTypeResponse> call, Response<UserTypeResponse> response) {
                // On success the result is persisted and the menu is rebuilt. `loadMenuItems`
                // re-reads the type from prefs, so the new type takes effect immediately.
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    // Store user info
                    UserInfo userInfo = new UserInfo(phoneNum, response.body().getData().getType(),
                            response.body().getData().getUserId());
                    UserPrefs.saveUserInfo(mContext, userInfo);
                    loadMenuItems();
                }
            }

            @Override
            public void onFailure(Call<UserTypeResponse> call, Throwable ex) {
                ToastUtil.show(mContext, getString(R.string.network_connect_error));
            }
        });
    }

    /**
     * 得到图像解码缩放比例，计算出缩放比例后，得到图像解码Bitmap的对象
     *
     * @param path      文件路径
     * @param imageView 显示bitmap的imageView
     * @return 展示的Bitmap
     */
    private Bitmap decodeScaledBitmap(String path, ImageView imageView) {
        // Target size is the view's current pixel size, so the view must already be laid out.
        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // First pass reads only the image dimensions without allocating pixels.
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, bmOptions);
        int width = bmOptions.outWidth;
        int height = bmOptions.outHeight;

        // Integer ratio of the smaller side. For example, a 3000×4000 photo into a 180×180 view
        // gives min(16, 22) = 16. The decoder uses powers of two, so the result is about 187×250.
        int scaleFactor = Math.min(width / targetW, height / targetH);
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;

        return BitmapFactory.decodeFile(path, bmOptions);
    }

    /**
     * 从相册中选择图片
     */
    private void pickImageFromGallery() {
        // Request code 3 routes the chosen image back to `handleGalleryResult`.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 3);
    }

    /**
     * 处理从相册返回的intent
     *
     * @param data Intent
     */
    private void handleGalleryResult(Intent data) {
        // Decodes the picked image at full size from its content URI. If it cannot be opened, the
        // task still runs with a null bitmap.
        Uri imageUri = data.getData();
        ContentResolver resolver = getContentResolver();
        Bitmap image = null;

        try {
            image = BitmapFactory.decodeStream(resolver.openInputStream(imageUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        new AvatarUploadTask().execute(image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Cancelling the camera or gallery does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Code 1 is the camera. The photo is indexed first, then re-encoded and uploaded.
                scanMediaFile();
                uploadAvatar();
            } else if (requestCode == 3) {
                handleGalleryResult(data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 came from `checkCameraPermission` and requires both camera and storage grants.
        // Code 4 came from `checkStoragePermission`.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtil.show(mContext, "没有相应的权限");
            }
        } else

        if (requestCode == 4) {
            // A denied storage permission for the gallery gives no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageFromGallery();
            }
        }
        // Called last for every request code so other handlers still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 监听点击的menuItem
     *
     * @param menuAdapter menuAdapter
     */
    private void setMenuClickListener(MenuAdapter menuAdapter) {
        menuAdapter.setOnMenuItemClickListener(new MenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // Any row opens login when logged out, whatever the user type.
                if (!loggedIn) {
                    LoginActivity.start(mContext);
                } else {
                    // Positions index the visible rows, not the full arrays, so one position opens
                    // different screens per type. For example, position 1 is coupons for types 0
                    // and 1 but order management for type 2, whose list is {0, 4, 5, 8}.
                    switch (position) {
                        case 0:
                            WalletActivity.startWithValue(mContext, (float) balance);
                            break;
                        case 1:
                            if (2 == userType) {
                                OrderManageActivity.start(mContext);
                            } else {
                                CouponActivity.start(mContext);
                            }
                            break;
                        case 2:
                            // For type 2, position 2 is publish parking. Publishing is allowed
                            // only while more than 30 minutes (1,800,000 ms) remain before today's
                            // deadline.
                            if (2 == userType) {
                                // 距今日最晚发布时间超过30分钟才可发布
                                if (DateUtil.getInstance().getDeadlineMillis()
                                        - System.currentTimeMillis()
                                        > 1800000L) {
                                    Intent intent = new Intent(mContext, PublishCarportActivity.class);
                                    intent.putExtra("into_tag", 2);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(mContext, "已超过今日最晚发布时间！");
                                }
                            } else {
                                MyCarsActivity.start(mContext);
                            }
                            break;
                        case 3:
                            if (2 == userType) {
                                MessageCenterActivity.start(mContext);
                            } else {
                                ReserveListActivity.start(mContext);
                            }
                            break;
                        case 4:
                            // Position 4 is the parking-space row in the customer list (index 6)
                            // and order management in the full list (index 4).
                            if (userType == 0) {
                                MyCarportActivity.start(mContext);
                            } else {
                                OrderManageActivity.start(mContext);
                            }
                            break;
                        case 5:
                            if (userType == 0) {
                                MessageCenterActivity.start(mContext);
                            } else {
                                // Type 1 reaches publish here at position 5, with into_tag 1. Type
                                // 2 uses into_tag 2 above.
                                if (DateUtil.getInstance().getDeadlineMillis()
                                        - System.currentTimeMillis()
                                        > 1800000L) {
                                    Intent intent = new Intent(mContext, PublishCarportActivity.class);
                                    intent.putExtra("into_tag", 1);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(mContext, "已超过今日最晚发布时间！");
                                }
                            }
                            break;
                        // Positions 6 to 8 exist only in the nine-row list of type 1.
                        case 6:
                            MyCarportActivity.start(mContext);
                            break;
                        case 7:
                            MyLocksActivity.start(mContext);
                            break;
                        case 8:
                            MessageCenterActivity.start(mContext);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * init lists
     */
    private void initLists() {
        // Must run before `initViews`, since `setupMenuList` hands these lists to the adapter.
        iconIds = new ArrayList<>();
        titleIds = new ArrayList<>();
        subtitles = new ArrayList<>();
    }

    /**
     * 初始化所有view
     */
    private void initViews() {
        setupToolbar();
        setupMenuList();
    }

    /**
     * 刷新头部显示
     */
    private void refreshHeader() {
        // For a logged-in user, the avatar file path is rebuilt from the current `avatarName` in
        // the app's external pictures directory.
        if (loggedIn) {
            File externalFilesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            avatarFile = new File(externalFilesDir, avatarName + ".jpg");
            avatarPath = avatarFile.getAbsolutePath();
            mTvPhoneNum.setText(PhoneFormatUtil.format(phoneNum));
            // Locale.CHINA fixes the digit formatting of the user id.
            mTvUserId.setText(String.format(Locale.CHINA, "userId: %d", userId));
        } else {
            mIvAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.parting_mine_head));
            mTvPhoneNum.setText(mContext.getString(R.string.click_to_login_ihome));
        }
        // The header listener is replaced on every resume, so it follows the current `loggedIn`
        // value.
        mLlAccountHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loggedIn) {
                    showAvatarDialog();
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
    }

    /**
     * 加载菜单
     */
    private void loadMenuItems() {
        // Cleared first so that repeated calls from `onResume` and `fetchUserType` do not append
        // duplicate rows.
        iconIds.clear();
        titleIds.clear();
        subtitles.clear();

        userType = UserPrefs.getInstance(mContext).getUserType();

        // 根据用户类型选择菜单项
        switch (userType) {
            // Type 0 customers and type 1 users use decoration type 3, and type 2 agents use type
            // 0. Any other type leaves the lists empty.
            case 0:
                for (int i = 0; i < getCustomerMenuIndexes().length; i++) {
                    iconIds.add(iconResIds[getCustomerMenuIndexes()[i]]);
                    titleIds.add(titleResIds[getCustomerMenuIndexes()[i]]);
                    subtitles.add(subtitleDefaults[getCustomerMenuIndexes()[i]]);
                    menuDecoration.setDecorationType(3);
                }
                break;
            case 2:
                for (int j = 0; j < getAgentMenuIndexes().length; j++) {
                    iconIds.add(iconResIds[getAgentMenuIndexes()[j]]);
                    titleIds.add(titleResIds[getAgentMenuIndexes()[j]]);
                    subtitles.add(subtitleDefaults[getAgentMenuIndexes()[j]]);
                    menuDecoration.setDecorationType(0);
                }
                break;
            case 1:
                for (int k = 0; k < getAllMenuIndexes().length; k++) {
                    iconIds.add(iconResIds[getAllMenuIndexes()[k]]);
                    titleIds.add(titleResIds[getAllMenuIndexes()[k]]);
                    subtitles.add(subtitleDefaults[getAllMenuIndexes()[k]]);
                    menuDecoration.setDecorationType(3);
                }
                break;
            default:
                break;
        }

        // Subtitle slots can only be filled after the rows exist, so account info loads after the
        // lists are rebuilt.
        loadAccountInfo();
    }

    /**
     * 加载账户信息
     */
    private void loadAccountInfo() {
        // Nothing is requested for a logged-out user. Rows keep their default subtitles.
        if (loggedIn) {
            AccountService accountService = RetrofitClient.create(AccountService.class);
            Call<AccountResponse> call =
                    accountService.queryAccount(new AccountRequest(CryptoUtil.encrypt(phoneNum), 0.00));
            call.enqueue(new Callback<AccountResponse>() {
                @Override
                public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                    if (response.code() == 200 && response.body().getErrcode() == 1) {
                        // Stores the balance for the wallet row's click handler and refreshes slot
                        // 0 when the response arrives.
                        balance = response.body().getData().getAccount();
                        subtitles.set(0, String.format(Locale.CHINA, "", balance));
                        menuAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<AccountResponse> call, Throwable ex) {
                    ToastUtil.show(mContext, getString(R.string.network_connect_error));
                }
            });

            // 显示优惠券个数
            if (2 == userType) {
                // Agents have no coupon row at position 1, so slot 1 is blanked instead of
                // queried.
                subtitles.set(1, "");
            } else {
                CouponNumRequest couponNumRequest = new CouponNumRequest(CryptoUtil.encrypt(phoneNum));
                CouponService couponService = RetrofitClient.create(CouponService.class);
                Call<CouponNumResponse> couponCall =
                        couponService.queryCouponNum(couponNumRequest);
                couponCall.enqueue(new Callback<CouponNumResponse>() {
                    @Override
                    public void onResponse(Call<CouponNumResponse> call, Response<CouponNumResponse> response) {
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            int couponNum = response.body().getData().getCouponNum();
                            // Slot 1 is the coupon row for types 0 and 1. It is refreshed
                            // asynchronously, independent of the balance call.
                            subtitles.set(1, String.format(Locale.CHINA, "", couponNum));
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponNumResponse> call, Throwable ex) {
                        ToastUtil.show(mContext, getString(R.string.network_connect_error));
                    }
                });
            }

            // Only type 1 has nine rows, so slot 6 (the parking-space entry) is cleared only for
            // it.
            if (1 == userType) {
                subtitles.set(6, "");
            }

            // Refreshes the synchronous subtitle changes. The two callbacks notify again when
            // their data arrives.
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The toolbar's own title is hidden and the text goes in `mTvTitleToolbar`. The navigation
     * arrow closes the page.
     */
    private void setupToolbar() {
        // 将该toolbar设置为Activity的toolbar
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.my_account_text));
        mTvEdit.setText(getString(R.string.more_text));
    }

    /**
     * 设置账户信息菜单
     */
    private void setupMenuList() {
        // Nested scrolling is off so the list scrolls together with its surrounding layout.
        mRvMenuAccount.setHasFixedSize(true);
        mRvMenuAccount.setNestedScrollingEnabled(false);
        mRvMenuAccount.setLayoutManager(new LinearLayoutManager(mContext));
        menuDecoration = new MenuItemDecoration();
        mRvMenuAccount.addItemDecoration(menuDecoration);
        // Built once with the empty lists, which `loadMenuItems` later fills.
        menuAdapter = new MenuAdapter(mContext, iconIds, titleIds, subtitles);
        mRvMenuAccount.setAdapter(menuAdapter);
        setMenuClickListener(menuAdapter);
    }

    /**
     * 显示修改头像选择器
     */
    private void showAvatarDialog() {
        // The picker dialog is built once and reused on later header clicks.
        if (photoDialog == null) {
            photoDialog = new PayCancelDialog(
                    mContext);
            photoDialog.setOnPhotoPickerListener(new PayCancelDialog.OnPhotoPickerListener() {
                @Override
                public void onCameraClick(View view) {
                    // The camera choice first checks that a camera exists, then permissions. The
                    // gallery choice only checks storage permission.
                    if (ActivityCollector.isCameraAvailable(mContext)) {
                        checkCameraPermission();
                    } else {
                        ToastUtil.show(mContext, "没有检测到相机");
                    }
                }

                @Override
                public void onGalleryClick(View view) {
                    checkStoragePermission();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * 检查存储空间权限
     */
    private void checkStoragePermission() {
        // Request code 4 leads to `pickImageFromGallery` once permission is granted.
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (storagePermission == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    4);
        }
    }

    /**
     * Writes the chosen bitmap to a new JPEG off the main thread, then uploads on the UI thread.
     */
    private class AvatarUploadTask extends AsyncTask<Bitmap, Void, Void> {
        @Override
        protected Void doInBackground(Bitmap... params) {
            try {
                File externalFilesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // A new timestamp-plus-phone name gives each upload a distinct file. It updates
                // the shared `avatarName`, `avatarFile` and `avatarPath` fields from the
                // background thread.
                avatarName = System.currentTimeMillis() + phoneNum;
                avatarFile = new File(externalFilesDir, avatarName + ".jpg");
                avatarPath = avatarFile.getAbsolutePath();
                avatarFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // `avatarFile` was just assigned, so the save runs even if creating the file threw.
            if (avatarFile != null) {
                ImageUtil.saveBitmap(params[0], avatarFile);
            }

            // View changes and starting the Retrofit call are posted to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvAvatar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.parting_mine_head));
                    uploadAvatarFile();
                }
            });

            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mIvAvatar.setDegree(12.0F);
        userId = UserPrefs.getInstance(mContext).getUserId();
        phoneNum = UserPrefs.getInstance(mContext).getPhoneNum();
        // Login state is refreshed before `refreshHeader` and `loadMenuItems`, since both branch
        // on it.
        loggedIn = !phoneNum.equals("");
        refreshHeader();
        userType = UserPrefs.getInstance(mContext).getUserType();

        LogUtil.d(TAG, "user type is " + userType);

        // Rebuilt on every resume, so a change made on another screen shows up when the user
        // returns.
        loadMenuItems();

        // Type 0 is also the stored default, so the type is re-queried from the server until a
        // non-zero type is saved.
        if (UserPrefs.getInstance(mContext).getUserType() == 0) {
            fetchUserType();
        }
    }
}
