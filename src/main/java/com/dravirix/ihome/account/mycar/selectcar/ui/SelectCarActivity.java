/*
 * Lists the stored user's car plates in a paged pull-to-refresh list and returns the tapped plate
 * to the caller as an activity result. onResume resets to page 0 and asks the presenter to load,
 * and the presenter answers through showPlates or showError. showPlates stops the spinners,
 * replaces or extends the shared plates list and marks any plate equal to the one passed in at
 * start. The adapter holds that same list instance. The page field is shared by refresh,
 * load-more, retry and onResume.
 */
package com.dravirix.ihome.account.mycar.selectcar.ui;

import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.addcar.ui.AddCarsActivity;
import com.dravirix.ihome.account.mycar.selectcar.presenter.SelectCarContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.carplate.querycar.QueryCarPlateResponse;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends MvpActivity implements SelectCarContract.SelectCarView {

    public static final String TAG = SelectCarActivity.class.getSimpleName();
    @BindView(R.id.tv_cars_empty)
    ImageView mIvCarsEmpty;
    @BindView(R.id.rv_select_car)
    RecyclerViewEmptySupport mRvSelectCar;
    @BindView(R.id.toolbar)
    CustomToolBar mToolBar;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progressLayout)
    ProgressLayout mProgressLayout;

    private QueryCarPlateAdapter adapter;

    /**
     * The list instance shared with the adapter. Page 0 results replace its contents, and later
     * pages are appended to it.
     */
    private List<QueryCarPlateResponse.DataBean.PlatesBean> plates = new ArrayList<>();
    /**
     * Zero-based page of the latest request. showPlates reads it to choose between clearing and
     * appending.
     */
    private int page = 0;
    /**
     * A page returning exactly this many plates keeps load-more enabled; a shorter page disables
     * it.
     */
    private int pageSize = 20;
    List<Integer> toolbarIds;
    /**
     * Plate number supplied by the caller. Loaded rows whose number equals it are marked selected.
     */
    private String defaultPlate;

    /**
     * The context is cast to Activity, so it must be one. The caller receives request code 1000
     * and, after a tap, RESULT_OK with plate_num and plate_id extras.
     */
    public static void start(Context context,String defaultPlate){
        Intent intent = new Intent(context,SelectCarActivity.class);
        intent.putExtra("default_car",defaultPlate);
        ((Activity) context).startActivityForResult(intent,1000);
    }

    @Override
    protected void initData() {
        defaultPlate = getIntent().getStringExtra("default_car");

        initRefresh();
        initRecycler();

        toolbarIds = new ArrayList<>();
        toolbarIds.add(R.id.toolbar);

    }

    private void initRefresh() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting to 0 makes showPlates clear the old rows before adding the fresh first
            // page.
            page = 0;
            ((SelectCarContract.SelectCarPresenter) mPresenter).loadPlates(mContext, page);
        });
        //加载
        mRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // The page is advanced before the request, so the reply is appended after the existing
            // rows.
            page++;
            ((SelectCarContract.SelectCarPresenter) mPresenter).loadPlates(mContext, page);
        });
    }

    private void initRecycler() {
        mRvSelectCar.setHasFixedSize(true);
        mRvSelectCar.setEmptyView(mIvCarsEmpty);
        mRvSelectCar.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSelectCar.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
        adapter = new QueryCarPlateAdapter(mContext, R.layout.item_plate_num_select);
        adapter.setData(plates);
        mRvSelectCar.setAdapter(adapter);
        // A single pass over the list sets the flag only on the tapped row and clears it on every
        // other row. The tapped row's number is saved through UserUtil, and its number and id are
        // set as the result before finish is called.
        adapter.setOnItemClickListener((itemView, viewHolder, position) -> {
            for (int i = 0;i<plates.size();i++){
                if (i==position){
                    plates.get(i).setSelecct(true);
                    UserUtil.savePlateNum(mContext,plates.get(i).getNumber());
                    Intent intent = new Intent();
                    intent.putExtra("plate_num",plates.get(i).getNumber());
                    intent.putExtra("plate_id",plates.get(i).getPlateId());
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    plates.get(i).setSelecct(false);
                }
            }
                adapter.notifyDataSetChanged();
                // Records an analytics event through MobclickAgent on each tap.
                MobclickAgent.onEvent(mContext, "count_reserve_add_plate", "添加车牌");
        });
    }

    /**
     * Opens the add-car screen. On return, onResume reloads page 0, so a newly added plate
     * appears.
     */
    @OnClick(R.id.btn_add_car)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_car:
                AddCarsActivity.start(mContext);
                break;
        }

    }

    @Override
    public void showPlates(Response<QueryCarPlateResponse> apiResponse) {
        // Both spinners are stopped before any other check, so a failed or empty reply does not
        // leave them running.
        if (mRefreshLayout.isRefreshing()) {
            //刷新完成
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        mProgressLayout.showContent();
        // Any error_code other than 2000 shows the server message and leaves the current list
        // untouched.
        if (apiResponse.body().getError_code() != 2000) {
            //请求失败
            ToastUtil.showToastWithAppContext(apiResponse.body().getError_message());
            return;
        }
        QueryCarPlateResponse.DataBean result = apiResponse.body().getData();
        if (result != null) {
            // Page 0 means a first load or refresh, so earlier rows are dropped.
            if (page == 0) {
                plates.clear();
            }
            List<QueryCarPlateResponse.DataBean.PlatesBean> list = result.getPlates();
            if (list != null && list.size() > 0) {
                for (int i=0;i<list.size();i++) {
                    // Matching uses equals on the row's number, so a null defaultPlate marks
                    // nothing.
                    if (list.get(i).getNumber().equals(defaultPlate)){
                        list.get(i).setSelecct(true);
                    }
                }
                plates.addAll(list);
            }
            // For example, with pageSize 20, a page of 20 plates keeps load-more on, while a page
            // of 7 or a missing list turns it off.
            if (list != null && list.size() == pageSize) {
                mRefreshLayout.setEnableLoadmore(true);
            } else {
                mRefreshLayout.setEnableLoadmore(false);
            }

            adapter.setData(plates);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this method to supply another
     * presenter.
     */
    protected SelectCarContract.SelectCarPresenter newPresenter() {
        return new SelectCarContract.SelectCarPresenter();
    }

    /**
     * Retry requests the current page rather than page 0, so a failed load-more retries that same
     * page.
     */
    @Override
    public void showError() {
        mProgressLayout.showError(R.drawable.img_network_empty, null,
                null, "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProgressLayout.showLoading(toolbarIds);
                        ((SelectCarContract.SelectCarPresenter) mPresenter).loadPlates(mContext, page);
                    }
                }, toolbarIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen starts over from page 0, so the next reply replaces the list.
        page = 0;

        // Without a connection, no request is sent; the error state offers a retry that loads the
        // current page.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            mProgressLayout.showError(R.drawable.img_network_empty, null, null,
                    "重新加载", view -> {
                        mProgressLayout.showLoading(toolbarIds);
                        ((SelectCarContract.SelectCarPresenter) mPresenter).loadPlates(mContext, page);
                    }, toolbarIds);
        } else {
            //网络已连接
            mProgressLayout.showLoading(toolbarIds);
            ((SelectCarContract.SelectCarPresenter) mPresenter).loadPlates(mContext, page);
        }
    }
}
