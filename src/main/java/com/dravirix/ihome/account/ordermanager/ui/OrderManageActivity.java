/*
 * Shows the current user's order history for their parking spaces in a pull-to-refresh list.
 * Loading goes through the presenter in two steps: initView asks for the owned parking spaces,
 * then onParkingOwnedLoaded joins their ids into the comma-separated estateIds and requests the
 * first page of orders, and onOrderOwnerLoaded fills orderList. orderList is the same list object
 * the adapter holds, so clearing or appending here changes what the adapter shows once it is
 * notified. The refresh, load-more and response paths all share the page counter, and it advances
 * only when a full page arrives.
 */
package com.dravirix.ihome.account.ordermanager.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.ordermanager.contract.OrderContract;
import com.dravirix.ihome.activity.OrderInfoActivity;
import com.dravirix.ihome.adapter.ReserveListAdapter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.inquiry.orderowner.OrderOwnerRes;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单activity
 */

public class OrderManageActivity extends MvpActivity<OrderContract.Presenter> implements OrderContract.View2 {

    private static final String TAG = OrderManageActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.img_empty_view)
    ImageView mImgEmpty;

    @BindView(R.id.rv_order_owner)
    RecyclerView mRvOrderOwner;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private OrderHistoryAdapter adapter;

    private List<ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean> parkingList= new ArrayList<>();

    private List<OrderOwnerRes.DataBean.OrderDetailListBean> orderList = new ArrayList<>();

    /**
     * Comma-separated parking ids built in onParkingOwnedLoaded. It stays null until that response
     * succeeds, which is what the refresh and load-more guards check for.
     */
    private StringBuilder estateIds;

    /**
     * Zero-based page index sent with each order request; it starts at 0, is reset to 0 on refresh
     * and is incremented after each full page.
     */
    private int page;


    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, OrderManageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected void initView() {

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        mTvTitleToolbar.setText(getString(R.string.order_manage));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                 // Resetting to page 0 makes onOrderOwnerLoaded clear the list before adding the
                 // fresh results. When there are no ids yet, the indicator is stopped straight
                 // away, because no response will arrive to stop it.
                 page = 0;
                if (estateIds != null  && !TextUtils.isEmpty(estateIds.toString())) presenter.loadOwnerOrders(estateIds.toString(),page);
                else OrderManageActivity.this.refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the current page, which onOrderOwnerLoaded has already moved past the
                // last full page it received.
                if (estateIds != null  && !TextUtils.isEmpty(estateIds.toString())) presenter.loadOwnerOrders(estateIds.toString(),page);
            }
        });
        mRvOrderOwner.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderHistoryAdapter(context,orderList);
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                DensityUtils.dp2px(context, 10.0F));
        mRvOrderOwner.addItemDecoration(decoration);
        mRvOrderOwner.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReserveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context,OrderInfoActivity.class);
                // The position comes from the adapter's click callback and indexes orderList
                // directly, which works because the adapter displays that same list. The cast
                // throws ClassCastException unless the bean implements Serializable.
                intent.putExtra("order_info", (Serializable) orderList.get(position) );
                startActivity(intent);
            }
        });


        presenter.loadParkingOwned(context);

    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected OrderContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected hook behind createPresenter, so a subclass can supply a different presenter.
     */
    protected OrderContract.Presenter newPresenter() {
        return new OrderContract.Presenter();
    }

    @Override
    public void onParkingOwnedLoaded(Response<ParkingOwnedResponse> response) {
        // Both the HTTP status and the body's error code must match before the data is used; any
        // other response leaves the previous ids and list unchanged.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            if (response.body().getData() != null && response.body().getData().getEstate() != null) {
                parkingList.clear();
                for (ParkingOwnedResponse.DataBean.EstateBean bean : response.body().getData().getEstate()) {
                    parkingList.addAll(bean.getParkingList());
                }
                //拼接当前用户的车位id
                StringBuilder ids = new StringBuilder();
                // Joins the ids with a comma between each pair and none at the end, so ids 5, 7
                // and 9 give 5,7,9.
                for(int i=0;i < parkingList.size();i++){
                    ids.append(""+parkingList.get(i).getId());
                    if(i!=parkingList.size()-1)
                        ids.append(",");
                }
                estateIds = ids;
                presenter.loadOwnerOrders(estateIds.toString(),page);
            }
        }

    }

    @Override
    public void onOrderOwnerLoaded(Response<OrderOwnerRes> response) {
        // The indicators are stopped before the success check, so a failed response still ends the
        // refresh or load-more animation.
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }

        if (response.code() == 200 && response.body().getErrcode() == 1) {
            // Page 0 means a first load or a refresh, so the old rows are dropped before the new
            // ones are appended.
            if (page == 0) { orderList.clear(); adapter.notifyDataSetChanged(); }
            if (response.body().getData() != null && response.body().getData().getOrderDetailList() != null) {

                orderList.addAll(response.body().getData().getOrderDetailList());
                if(orderList.size() > 0) {
                    mImgEmpty.setVisibility(View.GONE);
                    mRvOrderOwner.setVisibility(View.VISIBLE);
                }else {
                    mImgEmpty.setVisibility(View.VISIBLE);
                    mRvOrderOwner.setVisibility(View.GONE);
                }
                adapter.setOrders(orderList);
                adapter.notifyDataSetChanged();

                // Ten is treated as the page size. A full page of 10 moves page from 0 to 1 and
                // keeps load-more on, while a shorter page such as 4 turns load-more off and
                // leaves page unchanged.
                if(response.body().getData().getOrderDetailList().size() == 10 ) {
                    page++;
                    refreshLayout.setEnableLoadmore(true);
                }else{
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        }
    }
}
