/*
 * Runs the feedback form. It loads a list of selectable problems, lets the user tick problems,
 * type a remark and pick up to four images, then submits them through FeedbackPresenter. The
 * problems list is shared with ProblemAdapter, so checkbox taps change the same objects that
 * onCommitClicked later reads; selectedMedia is shared with PicSelectAdapter and the picker in the
 * same way. The commit button is enabled only while at least one problem is ticked. It is disabled
 * when a submission starts, and onSubmitFailed or a delayed check three seconds later turns it
 * back on.
 */
package com.dravirix.ihome.account.feedback.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.feedback.contract.FeedbackContract;
import com.dravirix.ihome.account.feedback.model.entity.ProblemListRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.feedback.parking.FeedbackParkingResponse;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.FixRecyclerView;
import com.dravirix.ihome.view.MyGridView;
import com.dravirix.ihome.view.SpacesItemDecoration;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.dravirix.ihome.view.loadingview.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈
 */

public class FeedbackActivity extends MvpActivity implements
        FeedbackContract.FeedbackView {

    private final static String TAG = FeedbackActivity.class.getSimpleName();

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;
    @BindView(R.id.btn_cs_commit)
    Button mBtnCommit;
    @BindView(R.id.et_cs_note)
    EditText mEtRemark;
    @BindView(R.id.rv_feedback_img)
    FixRecyclerView mRvFeedImg;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.gv_feed_back)
    MyGridView mGvFeedList;
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;

    private PicSelectAdapter picAdapter;
    private ProblemAdapter feedAdapter;

    private int estateId;

    /**
     * The same list instance is given to ProblemAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ProblemListRes.DataBean.ProblemsBean> problems = new ArrayList<>();
    /**
     * Holds the current picks. The picker receives it to preselect them, and onActivityResult
     * replaces its contents.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Holds only the toolbar id; it is passed to every showLoading and showError call on the
     * progress layout.
     */
    private List<Integer> progressIds = new ArrayList<>();

    private LoadingDialog loadingView;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化反馈列表
     */
    private void initFeedList() {
        feedAdapter = new ProblemAdapter(context);
        mGvFeedList.setAdapter(feedAdapter);
        // Toggles the tapped problem, then scans for any checked one. The loop stops at the first
        // true, so with three problems where only the last is checked, b becomes true at index 2.
        // An empty list leaves b false and the button disabled.
        feedAdapter.setOnProblemCheckListener(position -> {
            if (problems.get(position).isChecked()) {
                problems.get(position).setChecked(false);
            } else {
                problems.get(position).setChecked(true);
            }
            boolean b = false;
            for (int i = 0; i < problems.size(); i++) {
                b = problems.get(i).isChecked();
                if (b) {
                    break;
                }
            }
            mBtnCommit.setEnabled(b);
        });
    }

    /**
     * 初始化图片上传配置
     */
    private void initImageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFeedImg.setLayoutManager(layoutManager);
        mRvFeedImg.addItemDecoration(new SpacesItemDecoration(10, 0));
        picAdapter = new PicSelectAdapter(this);
        picAdapter.setData(selectedMedia);
        mRvFeedImg.setAdapter(picAdapter);
        mImgAdd.setOnClickListener(view -> {
            openImagePicker();
        });

        // Tapping a thumbnail drops that image and reopens the picker with the remaining images
        // preselected.
        picAdapter.setOnItemClickListener(position -> {
            selectedMedia.remove(position);
            openImagePicker();
            picAdapter.notifyDataSetChanged();
            mImgAdd.setVisibility(View.VISIBLE);
        });
        // After any removal fewer than four images remain, so the add button is always shown
        // again.
        picAdapter.setOnDeleteClickListener(position -> {
            selectedMedia.remove(position);
            picAdapter.notifyDataSetChanged();
            mImgAdd.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Request code 188 must match the case in onActivityResult. It allows up to 4 images plus
        // the camera option, and passing selectedMedia keeps earlier picks checked.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .enableCrop(false)
                .isCamera(true)
                .glideOverride(100, 100)
                .selectionMedia(selectedMedia)
                .forResult(188);
    }

    /**
     * Each image becomes a part named "file" carrying its file name. If building a part throws,
     * the loop stops and the parts made so far are returned.
     */
    private List<MultipartBody.Part> buildImageParts() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        try {
            for (int i = 0; i < selectedMedia.size(); i++) {
                File file = new File(selectedMedia.get(i).getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                parts.add(part);
            }
        } catch (Exception e) {

        }
        return parts;
    }

    @Override
    public void onFeedbackSubmitted(Response<FeedbackParkingResponse> response) {
        // Only HTTP 200 with error_code 2000 shows the thank-you dialog and clears the picker
        // cache; any other response just closes the loading dialog.
        loadingView.dismiss();
        if (response.code() == 200) {
            FeedbackParkingResponse body = response.body();
            if (body.getError_code() == 2000) {
                PictureFileUtils.deleteCacheDirFile(FeedbackActivity.this);
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "温馨提示", "感谢您的反馈，我们将尽快为您处理。");
                confirmDialog.setOnConfirmClickListener(v -> {
                    // Confirming goes through onBackPressed, so the cache cleanup there runs
                    // before the screen closes.
                    onBackPressed();
                });
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
                confirmDialog.showCancelButton(false);
                confirmDialog.setButtonText("", "我知道了");
            }
        }
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the launcher gives no estateId; the value is later sent as
        // parklot_id.
        estateId = getIntent().getIntExtra("estateId", 0);
        loadingView = new LoadingDialog(context);
        mTvTitleToolbar.setText("意见反馈");
        mImgBackToolbar.setOnClickListener(v -> onBackPressed());
        // The adapters are created before loadProblems starts, because the response callbacks call
        // feedAdapter.
        initImageList();
        initFeedList();
        progressIds.add(R.id.toolbar);
        mProgressLayout.showLoading(progressIds);
        ((FeedbackContract.FeedbackPresenter) presenter).loadProblems();
    }

    @Override
    public void onProblemListLoaded(Response<ProblemListRes> response) {
        // Both checks are required. Either a non-200 status or a different error code shows the
        // retry view.
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            mProgressLayout.showContent();
            problems.clear();
            problems.addAll(response.body().getData().getProblems());
            feedAdapter.setProblems(problems);
            feedAdapter.notifyDataSetChanged();
        } else {
            mProgressLayout.showError(R.drawable.img_empty_order, "", "", getResources().getString
                    (R.string.retry_without_net), v -> {
                mProgressLayout.showLoading(progressIds);
                // Retry shows the loading state first and reloads after 500 ms.
                new Handler().postDelayed(() -> ((FeedbackContract.FeedbackPresenter) presenter).loadProblems(), 500L);
            }, progressIds);
        }
    }

    @Override
    public void onProblemListFailed() {
        // A network or conversion failure shows the same retry view as a rejected response.
        mProgressLayout.showError(R.drawable.img_empty_order, "", "",
                getResources().getString(R.string.retry_without_net),
                v -> {
                    mProgressLayout.showLoading(progressIds);
                    new Handler().postDelayed(() -> ((FeedbackContract.FeedbackPresenter) presenter).loadProblems(), 500L);
                }, progressIds);
    }

    @Override
    public void onSubmitFailed() {
        loadingView.dismiss();
        // Re-enabling the button lets the user try again after the failure toast.
        mBtnCommit.setEnabled(true);
        ToastUtil.showToast(context, "网络连接异常");
    }

    public boolean hasNetwork() {
        return NetworkUtil.isNetworkConnected(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own FeedbackPresenter. The casts
        // to FeedbackPresenter elsewhere depend on it returning one.
        return newPresenter();
    }

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    protected FeedbackContract.FeedbackPresenter newPresenter() {
        return new FeedbackContract.FeedbackPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; cancelling the picker leaves the previous selection
        // untouched.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case 188:
                    selectedMedia.clear();
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(images);
                    picAdapter.setData(selectedMedia);
                    picAdapter.notifyDataSetChanged();
                    // Four is the picker's maximum, so the add button hides only when that limit
                    // is reached.
                    if (selectedMedia.size() == 4) {
                        mImgAdd.setVisibility(View.GONE);
                    } else {
                        mImgAdd.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Removes the picker's cached files before leaving, on both the back key path and the
        // dialog-confirm path.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onBackPressed();
    }

    @OnClick(R.id.btn_cs_commit)
    public void onCommitClicked() {
        try {
            // Disabled first so that repeated taps cannot start a second submission while this one
            // is pending.
            mBtnCommit.setEnabled(false);
            loadingView.show();
            String remark = mEtRemark.getText().toString().trim();
            int userId = UserUtil.getUser(context).getUserId();
            List<Integer> problemIds = new ArrayList<>();
            // Collects the ids of ticked problems in list order.
            for (int i = 0; i < problems.size(); i++) {
                if (problems.get(i).isChecked()) {
                    problemIds.add(problems.get(i).getId());
                }
            }
            int parkingLotId = estateId;
            List<MultipartBody.Part> parts = new ArrayList<>();
            // With no images the list stays empty, so no file parts are sent.
            if (selectedMedia != null && selectedMedia.size() > 0) {
                parts = buildImageParts();
            }
            // Three seconds after the request starts, if the device reports a connection and the
            // loading dialog is still up, the thank-you dialog is shown without waiting for the
            // response; otherwise the button is only re-enabled. onFeedbackSubmitted and
            // onSubmitFailed both dismiss the loading dialog, so a response within three seconds
            // keeps this dialog from appearing a second time.
            new Handler().postDelayed(() -> {
                if (hasNetwork() && loadingView.isShowing()) {
                    mBtnCommit.setEnabled(true);
                    loadingView.dismiss();
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, "温馨提示", "感谢您的反馈，我们将尽快为您处理。");
                    confirmDialog.setOnConfirmClickListener(v -> {
                        onBackPressed();
                    });
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.show();
                    confirmDialog.showCancelButton(false);
                    confirmDialog.setButtonText("", "我知道了");
                } else {
                    mBtnCommit.setEnabled(true);
                }
            }, 3000);
            ((FeedbackContract.FeedbackPresenter) presenter).submitFeedback(remark, userId, problemIds, parkingLotId, parts);
        } catch (Exception e) {
            // Any exception while preparing the request only closes the loading dialog.
            loadingView.dismiss();
        }
    }
}
