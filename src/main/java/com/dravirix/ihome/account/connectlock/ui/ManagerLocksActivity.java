/*
 * Screen that lists locks from the presenter and lets the user search, page, pick rows and send a
 * control command to the picked locks. initView attaches the adapter and asks for page 0.
 * Pull-to-refresh, search edits and the retry button reset pageNum to 0, and load-more increments
 * it; onLockListLoaded then replaces or appends rows depending on pageNum. Row taps and the
 * select-all toggle rebuild selectedIds, and the control button turns that string into the ids
 * sent with the chosen command. Results come back through onLockControlResult or onNetworkError.
 */
package com.dravirix.ihome.account.connectlock.ui;

import retrofit2.Response;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.contract.ManagerLockContract;
import com.dravirix.ihome.account.connectlock.model.ManagerLockControlRes;
import com.dravirix.ihome.account.connectlock.model.ManagerLockListRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.dialog.ControlDialog;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.dravirix.ihome.view.loadingview.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ManagerLocksActivity extends MvpActivity implements ManagerLockContract.View {
    @BindView(R.id.frame_root)
    FrameLayout frameLayout;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitle;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.rv_lock_list)
    RecyclerViewEmptySupport mRvLock;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;

    @BindView(R.id.ll_manager_bottom_toolbar)
    LinearLayout mLlBottomBar;

    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;

    @BindView(R.id.img_select_tag)
    ImageView mImgSelectAllTag;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Page asked for most recently; while it is 0, the next successful load replaces dataList
     * instead of appending to it.
     */
    private int pageNum = 0;
    private ManagerLockAdapter adapter;
    /**
     * The one list shared with the adapter; selection flags live on its rows, so clearing it also
     * drops the picks.
     */
    private List<ManagerLockListRes.DataBean> dataList = new ArrayList<>();

    /**
     * Lock ids of picked rows, each followed by a comma, e.g. "7,9,"; null or empty means nothing
     * is picked, which the control button checks.
     */
    private StringBuilder selectedIds;
    /**
     * True when every row is picked; it drives the select-all image and decides whether a
     * select-all tap picks or clears.
     */
    private boolean allSelected;
    /**
     * Command sent last (1, 2 or 3), kept so onLockControlResult can choose its toast.
     */
    private int controlCommand;
    private LoadingDialog loadingDialog;

    /**
     * Anchors the dialog's window at the bottom centre, lifted 40 from the bottom edge (y counts
     * from the gravity edge), with the translate animation style.
     */
    private void showAtBottom(Dialog loadingDialog) {
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.animTranslate);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 40;
        window.setAttributes(lp);
    }


    /**
     * Refresh restarts at page 0 and load-more asks for the next page, both with the current
     * search text so paging stays within the same filter.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 0;
            ((ManagerLockContract.Presenter) presenter).loadLockList(context, pageNum, mEtSearch.getText().toString());
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Once pageNum is nonzero, onLockListLoaded appends the reply to dataList instead
                // of replacing it.
                pageNum++;
                ((ManagerLockContract.Presenter) presenter).loadLockList(context, pageNum, mEtSearch.getText().toString());
            }
        });

    }

    /**
     * Ends whichever refresh or load-more is running so its indicator stops, then shows the
     * network-error view; its retry button reloads page 0 with an empty search string after 500
     * ms.
     */
    @Override
    public void showError() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        mProgressLayout.showNetworkError(R.drawable.img_network_empty, "",
                "",
                getResources().getString(R.string.retry_without_net), view -> {
                    mProgressLayout.showLoading();
                    new Handler().postDelayed(() -> {
                        pageNum = 0;
                        ((ManagerLockContract.Presenter) presenter).loadLockList(context, pageNum, "");

                    }, 500);

                });
        ToastUtil.showToast("网络连接异常");
    }

    @Override
    public void onLockListLoaded(Response<ManagerLockListRes> response) {
        // Both indicators are finished first, so they stop whichever branch below runs.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        mProgressLayout.showContent();
        // Only code() of 200 together with error code 2000 counts as success. Anything else empties
        // the list and the selection.
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            // A successful reply with null data leaves the rows, the selection and the load-more
            // state as they were.
            if (response.body().getData() != null) {
                // Page 0 is a fresh query, so the old rows, the count label and selectedIds are
                // reset before adding; later pages append to what is there.
                if (pageNum == 0) {
                    dataList.clear();
                    mTvSelectNum.setText(String.valueOf(0));
                    selectedIds = null;
                }
                dataList.addAll(response.body().getData());
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
                // An empty list gets a white background and a hidden bottom bar; any rows bring
                // back the activity background and the bar.
                frameLayout.setBackgroundResource(dataList.size() > 0 ? R.color.bg_activity : R.color.white);
                mLlBottomBar.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                // Select-all is cleared after every page because new rows have joined the list;
                // rows from earlier pages keep their flags, and selectedIds is not rebuilt here.
                allSelected = false;
                mImgSelectAllTag.setImageResource(R.drawable.ic_my_car_select);

                // Exactly 50 rows leaves load-more available; any other count, e.g. 23 or 0, marks
                // the list finished so no further page is asked for.
                if (response.body().getData().size() == 50) {
                    refreshLayout.setLoadmoreFinished(false);

                } else {
                    refreshLayout.setLoadmoreFinished(true);
                }
            }
        } else {
            dataList.clear();
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
            selectedIds = null;
            frameLayout.setBackgroundResource(R.color.white);
            mLlBottomBar.setVisibility(View.GONE);

        }

    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(context);
        mTvTitle.setText("控制车锁");
        mRvLock.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(this, 1));
        mRvLock.addItemDecoration(itemDecoration);
        mRvLock.setEmptyView(mIvEmpty);
        adapter = new ManagerLockAdapter(context);
        mRvLock.setAdapter(adapter);
        ((ManagerLockContract.Presenter) presenter).loadLockList(context, pageNum, "");
        mProgressLayout.showLoading();
        setupRefresh();


        // A tap flips that row's flag, then the whole selection is counted again from dataList, so
        // the ids and the count match the flags afterwards, e.g. picking ids 7 and 9 out of three
        // rows gives "7,9," and a count of 2.
        adapter.setOnItemClickListener(position -> {
            dataList.get(position).setSelect(!dataList.get(position).isSelect());
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();

            selectedIds = new StringBuilder();
            int selectNum = 0;

            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelect()) {
                    selectedIds.append(dataList.get(i).getLockId()).append(",");
                    selectNum++;
                }
            }
            // True only when every row is picked; with a single row, one tap is enough.
            allSelected = selectNum == dataList.size();
            mImgSelectAllTag.setImageResource(allSelected ? R.drawable.ic_my_car_selected : R.drawable.ic_my_car_select);
            mTvSelectNum.setText(String.valueOf(selectNum));

        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change restarts at page 0 with the new text; because pageNum is set
                // first, the reply replaces the list.
                if (charSequence != null) {

                    pageNum = 0;
                    ((ManagerLockContract.Presenter) presenter).loadLockList(context, pageNum, charSequence.toString());

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * On success the toast depends on controlCommand, with commands 2 and 3 sharing one message.
     * On failure the server's error message is shown, or the HTTP status message when there is no
     * body, since Retrofit gives a null body for non-2xx replies. Either way the loading dialog is
     * dismissed.
     */
    @Override
    public void onLockControlResult(Response<ManagerLockControlRes> response) {
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            if (controlCommand == 2 || controlCommand == 3) {
                Toast.makeText(context, "车锁正在降下", Toast.LENGTH_SHORT).show();
            } else if (controlCommand == 1) {
                Toast.makeText(context, "车锁正在升起", Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtil.showToast(response.body() != null ? response.body().getErrorMessage() : response.message());
        }
        loadingDialog.dismiss(500);

    }

    /**
     * Only the loading dialog closes; the rows and the selection stay as they were, so the same
     * command can be sent again.
     */
    @Override
    public void onNetworkError() {
        Toast.makeText(context, "网络无连接", Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss(500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_locks;
    }


    @OnClick({R.id.tv_back_toolbar, R.id.ll_select_all_tag, R.id.tv_control_locks})
    public void onClicks(View view) {
        int selectNum = 0;
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
            case R.id.ll_select_all_tag:
                // Select-all either clears every row (when allSelected is true) or picks them all
                // and builds selectedIds as it goes; clearing ends with selectedIds null. E.g.
                // three rows with ids 4, 5 and 6 give "4,5,6," and a count of 3.
                selectedIds = new StringBuilder();
                for (int i = 0; i < dataList.size(); i++) {
                    if (allSelected) {
                        selectNum = 0;
                        dataList.get(i).setSelect(false);
                        selectedIds = null;
                    } else {
                        selectNum = dataList.size();
                        dataList.get(i).setSelect(true);
                        selectedIds.append(dataList.get(i).getLockId()).append(",");
                    }
                }
                allSelected = !allSelected;
                mTvSelectNum.setText(String.valueOf(selectNum));
                mImgSelectAllTag.setImageResource(allSelected ? R.drawable.ic_my_car_selected : R.drawable.ic_my_car_select);
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_control_locks:
                // Null or empty selectedIds means nothing is picked, so no dialog opens.
                if (selectedIds == null || TextUtils.isEmpty(selectedIds.toString())) {
                    ToastUtil.showToast("请选择车位编号");

                } else {
                    // Drops the trailing comma, so "7,9," becomes "7,9"; the three dialog actions
                    // below capture ids.
                    String ids = selectedIds.toString().substring(0,selectedIds.toString().length()-1);
                    ControlDialog controlDialog = new ControlDialog(context);
                    showAtBottom(controlDialog);
                    // The first action sends command 2, the second 3 and the third 1; each stores
                    // controlCommand before the request so onLockControlResult can word its toast.
                    controlDialog.setOnFirstListener(() -> {
                        controlCommand = 2;
                        loadingDialog.showLoading();
                        ((ManagerLockContract.Presenter) presenter).controlLocks(context,ids , controlCommand);
                    });

                    controlDialog.setOnSecondListener(() -> {
                        controlCommand = 3;

                        loadingDialog.showLoading();
                        ((ManagerLockContract.Presenter) presenter).controlLocks(context,ids , controlCommand);

                    });
                    controlDialog.setOnThirdListener(() -> {
                        controlCommand = 1;
                        loadingDialog.showLoading();
                        ((ManagerLockContract.Presenter) presenter).controlLocks(context,ids , controlCommand);
                    });
                    controlDialog.show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Delegates to newPresenter, which a subclass can override to supply a different
     * ManagerLockContract.Presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ManagerLockContract.Presenter newPresenter() {
        return new ManagerLockContract.Presenter();
    }
}
