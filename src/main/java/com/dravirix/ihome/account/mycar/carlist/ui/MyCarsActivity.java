/*
 * Shows the user's car plates in a paged, pull-to-refresh list and lets the user add plates or
 * delete a selection. A SelectCarPresenter loads pages into plates through showPlates. The
 * DeleteCarPresenter from getPresenter sends deletions, and their result comes back in
 * onDeleteResult. The toolbar's right text toggles editMode, which switches the bottom button
 * between add and delete and shows the per-row select icons. Every onResume leaves edit mode and
 * reloads from page 0, so the list is fresh after returning from AddCarsActivity.
 */
package com.dravirix.ihome.account.mycar.carlist.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.addcar.ui.AddCarsActivity;
import com.dravirix.ihome.account.mycar.carlist.deletecar.DeleteCarContract;
import com.dravirix.ihome.account.mycar.carlist.model.PlateNumBean;
import com.dravirix.ihome.account.mycar.selectcar.presenter.SelectCarContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.carplate.deletecar.DeleteCarPlateResponse;
import com.dravirix.ihome.network.model.carplate.querycar.QueryCarPlateResponse;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆列表
 */

public class MyCarsActivity extends MvpActivity implements DeleteCarContract.DeleteCarView, SelectCarContract.SelectCarView {
    private static final String TAG = MyCarsActivity.class.getSimpleName();
    @BindView(R.id.rv_my_cars)
    RecyclerViewEmptySupport mRvMyCars;
    @BindView(R.id.ll_add_car_empty)
    LinearLayout mLlEmptyCars;
    @BindView(R.id.btn_add_cars)
    Button mBtnAddOrDelete;
    @BindView(R.id.toolbar)
    CustomToolBar mToolBar;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    /**
     * View ids passed to each showLoading and showError call. initViews fills it with only the
     * toolbar id.
     */
    List<Integer> progressIgnoreIds;

    private PlateNumAdapter adapter;
    /**
     * The adapter is given this same list instance in initRecycler, so it is changed in place
     * rather than replaced.
     */
    private ArrayList<PlateNumBean> plates = new ArrayList<>();
    /**
     * Snapshot of the selected rows, taken by collectSelected before each delete. onDeleteResult
     * removes these rows from plates.
     */
    private ArrayList<PlateNumBean> selectedPlates = new ArrayList<>();
    private boolean editMode;
    /**
     * Zero-based page index sent to loadPlates. A response of exactly pageSize items is taken to
     * mean that more pages may exist.
     */
    private int page = 0;
    private int pageSize = 20;
    private SelectCarContract.SelectCarPresenter presenter;
    /**
     * Set by deleteSelected when every row is selected. onDeleteResult reads it to choose between
     * clearing the list and removing only the selection.
     */
    private boolean deleteAll;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCarsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets the selected flag on every row but does not notify the adapter. The toolbar listener
     * redraws afterwards through setItemsEditable.
     */
    private void selectAll(boolean selectState) {
        if (plates == null || plates.size() == 0)
            return;
        for (PlateNumBean plateNumBean : plates) {
            plateNumBean.setSelected(selectState);
        }
    }

    /**
     * Applies one page of query results. With error code 2000, a page-0 response first clears
     * plates, then each returned plate is appended unselected and not editable. Load-more is
     * enabled only when a full page came back: 20 items enables it, 7 disables it. Any other code
     * shows the server's error_message as a toast.
     */
    private void onQueryPlates(Response<QueryCarPlateResponse> apiResponse) {
        mProgressLayout.showContent();
        // Ends whichever refresh or load-more gesture started this request before the data is
        // applied.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        int errorCode = apiResponse.body().getError_code();
        if (errorCode == 2000) {
            if (page == 0) {
                plates.clear();
                adapter.notifyDataSetChanged();
            }
            List<QueryCarPlateResponse.DataBean.PlatesBean> responsePlates = apiResponse.body().getData().getPlates();
            if (responsePlates.size() != 0) {
                for (QueryCarPlateResponse.DataBean.PlatesBean plate : responsePlates) {
                    PlateNumBean bean = new PlateNumBean(plate.getPlateId(), plate.getNumber(), false, false);
                    plates.add(bean);
                }
                if (responsePlates.size() == pageSize) {
                    mRefreshLayout.setEnableLoadmore(true);
                } else {
                    mRefreshLayout.setEnableLoadmore(false);
                }

                // A non-empty page leaves edit mode and restores the add-state toolbar text and
                // button.
                editMode = false;
                setItemsEditable(false);
                mBtnAddOrDelete.setVisibility(View.VISIBLE);
                mToolBar.setRightText("编辑");
                mBtnAddOrDelete.setText(getString(R.string.add_a_car));
            } else {
                //车辆列表为空
                hideAddButton();
            }
            // White background when the list is empty, a non-white one otherwise.
            mProgressLayout.setBackgroundColor(plates.size() == 0 ? Color.WHITE : Color.parseColor("#f5f5f5"));
        } else {
            ToastUtil.showToastWithAppContext(apiResponse.body().getError_message());
        }
    }

    /**
     * Sets every row's editable flag, which controls the select icon in PlateNumAdapter, then
     * redraws the whole list. It also serves to redraw selection changes made by selectAll.
     */
    private void setItemsEditable(boolean state) {
        if (plates != null && plates.size() != 0) {
            for (PlateNumBean plate : plates) {
                plate.setEditable(state);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh restarts at page 0. Load-more advances page before requesting, so page holds
     * the last page asked for, and the retry actions reuse it.
     */
    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            presenter.loadPlates(mContext, page);
        });
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            presenter.loadPlates(mContext, page);
        });
    }

    private void initRecycler() {
        mRvMyCars.setHasFixedSize(true);
        mRvMyCars.setEmptyView(mLlEmptyCars);
        mRvMyCars.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMyCars.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // The adapter receives the plates list itself, so later changes to plates appear after
        // notifyDataSetChanged.
        adapter = new PlateNumAdapter(mContext, R.layout.item_plate_num);
        adapter.setData(plates);
        mRvMyCars.setAdapter(adapter);

        // A tap toggles selection only in edit mode. Outside edit mode, taps do nothing.
        adapter.setOnItemClickListener((view1, holder, position) -> {
            if (editMode) {
                PlateNumBean curPlateNum = plates.get(position);
                curPlateNum.setSelected(!curPlateNum.isSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initToolBar() {
        // Entering edit mode clears all earlier selections and turns the bottom button into
        // delete. Leaving it restores the add text. Either way, setItemsEditable shows or hides
        // the row icons and redraws.
        mToolBar.setRightOnClickListener(v -> {
            editMode = !editMode;
            if (editMode) {
                mToolBar.setRightText("完成");
                mBtnAddOrDelete.setText(getString(R.string.delete));
                selectAll(false);
            } else {
                //非编辑模式
                mToolBar.setRightText("编辑");
                mBtnAddOrDelete.setText(getString(R.string.add_a_car));
            }
            setItemsEditable(editMode);
        });
    }

    /**
     * Clears the toolbar's right text and hides the bottom button, leaving no edit toggle or add
     * button in the list area.
     */
    private void hideAddButton() {
        mToolBar.setRightText("");
        mBtnAddOrDelete.setVisibility(View.GONE);
    }


    /**
     * Rebuilds selectedPlates from the rows' selected flags, in list order. It leaves the list
     * empty when there are no plates.
     */
    private void collectSelected() {
        selectedPlates.clear();
        if (plates == null || plates.size() == 0)
            return;
        for (int i = 0; i < plates.size(); i++) {
            PlateNumBean plate = plates.get(i);
            if (plate.isSelected()) {
                selectedPlates.add(plate);
            }
        }
    }

    /**
     * Needs a non-empty selectedPlates, which onViewClicked checks, because the trailing comma is
     * cut with substring(0, length - 1). For example, ids 3 and 7 become "3,7," and then "3,7".
     */
    private void deleteSelected() {
        // Equal sizes mean every row is selected. On that path, onDeleteResult clears the stored
        // plate number.
        if (selectedPlates.size() == plates.size()) {
            deleteAll = true;
            StringBuilder ids = new StringBuilder();
            for (PlateNumBean selectedPlate : selectedPlates) {
                int plateId = selectedPlate.getPlateId();
                ids.append(plateId + ",");
            }
            String delete_ids = ids.toString().substring(0, ids.toString().length() - 1);
            ((DeleteCarContract.DeleteCarPresenter) mPresenter).deleteCar(mContext, delete_ids);
        } else {
            deleteAll = false;
            StringBuilder ids = new StringBuilder();
            // Walks the selection from last to first, so ids 3 then 7 are sent as "7,3". If a
            // selected plate's normalized number equals the stored plate number, the stored number
            // is cleared here, before the server answers.
            for (int i = selectedPlates.size() - 1; i >= 0; i--) {
                String number = selectedPlates.get(i).getNumber();
                if (PhoneUtil.normalizePlateNum(number).equals(UserUtil.getPlateNum(mContext))) {
                    UserUtil.clearPlateNum(mContext);
                }
                int plate_id = selectedPlates.get(i).getPlateId();
                ids.append(plate_id + ",");
            }
            String delete_ids = ids.toString().substring(0, ids.toString().length() - 1);
            ((DeleteCarContract.DeleteCarPresenter) mPresenter).deleteCar(mContext, delete_ids);
        }
    }

    /**
     * Back in edit mode with rows present only leaves edit mode. Selected flags stay set until the
     * next entry into edit mode clears them. In any other state the activity finishes.
     */
    private void handleBack() {
        if (editMode && plates.size() != 0) {
            mToolBar.setRightText("编辑");
            mBtnAddOrDelete.setText(getString(R.string.add_a_car));
            setItemsEditable(false);
            editMode = !editMode;
        } else {
            finish();
        }
    }


    @Override
    public void onDeleteResult(Response<DeleteCarPlateResponse> apiResponse) {
        int errorCode = apiResponse.body().getError_code();
        if (errorCode == 2000) {
            if (deleteAll) {
                plates.clear();
                UserUtil.clearPlateNum(mContext);
                hideAddButton();
            } else {
                plates.removeAll(selectedPlates);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToastWithAppContext(apiResponse.body().getError_message());
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        presenter = new SelectCarContract.SelectCarPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initViews() {
        initToolBar();
        initRefresh();
        initRecycler();

        progressIgnoreIds = new ArrayList<>();
        progressIgnoreIds.add(R.id.toolbar);
    }

    @Override
    public void showPlates(Response<QueryCarPlateResponse> apiResponse) {
        onQueryPlates(apiResponse);
    }

    /**
     * Supplies the DeleteCarPresenter that deleteSelected and onDeleteResult depend on;
     * deleteSelected reaches it by casting mPresenter.
     */
    protected DeleteCarContract.DeleteCarPresenter newPresenter() {
        return new DeleteCarContract.DeleteCarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cars;
    }

    @Override
    protected String getTitleName() {
        return TAG;
    }

    @Override
    protected BasePresenter getPresenter() {
        return newPresenter();
    }

    @Override
    public void showError() {
        mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProgressLayout.showLoading(progressIgnoreIds);
                        presenter.loadPlates(mContext, page);
                    }
                }, progressIgnoreIds);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        editMode = false;
        page = 0;
        plates.clear();
        if (NetworkUtil.isNetworkConnected(mContext)) {
            mProgressLayout.showLoading(progressIgnoreIds);
            presenter.loadPlates(mContext, page);
        } else {
            mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载",
                    view -> {
                        mProgressLayout.showLoading(progressIgnoreIds);
                        presenter.loadPlates(mContext, page);
                    }, progressIgnoreIds);
        }
    }

    @OnClick({R.id.btn_add_cars, R.id.btn_add_cars_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_cars:
                //编辑or新增车辆
                if (editMode) {
                    collectSelected();
                    if (selectedPlates.size() == 0) {
                        ToastUtil.showToastWithAppContext(getString(R.string.please_select_plate_num));
                        return;
                    }
                    deleteSelected();
                } else {
                    AddCarsActivity.start(mContext);
                }
                break;
            case R.id.btn_add_cars_empty:
                //新增第一辆车
                AddCarsActivity.start(mContext);
                break;
            default:
                break;
        }
    }
}
