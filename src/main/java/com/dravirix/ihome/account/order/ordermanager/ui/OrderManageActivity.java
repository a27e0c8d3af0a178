/*
 * Shows the signed-in user's orders as a pull-to-refresh, paged list and opens an order's details
 * when a row is tapped. Pull-to-refresh and load more both call the presenter with a shared page
 * counter. The reply comes back through onOrderListLoaded, which adds that page to the list the
 * adapter holds. A progress layout covers the content with a loading or retry screen, while
 * keeping the toolbar visible.
 */
package com.dravirix.ihome.account.order.ordermanager.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.order.orderinfo.ui.OrderInfoActivity;
import com.dravirix.ihome.account.order.ordermanager.presenter.OrderManageContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.order.OrderManagerListResponse;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 订单管理
 */
public class OrderManageActivity extends MvpActivity implements OrderManageContract.OrderManageView {

    private static final String TAG = OrderManageActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    CustomToolBar mToolbar;
    @BindView(R.id.rv_order_owner)
    RecyclerViewEmptySupport mRvOrderOwner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    @BindView(R.id.img_empty_view)
    ImageView mIvEmpty;

    private OrderHistoryAdapter adapter;
    /**
     * Ids of the views the progress layout leaves visible while it shows the loading or error
     * state; here only the toolbar.
     */
    private ArrayList<Integer> toolbarIds;

    /**
     * This same list instance is handed to the adapter, so the click handler's position indexes
     * the rows the adapter shows.
     */
    private List<OrderManagerListResponse.DataBean> orderList = new  ArrayList<>();

    /**
     * Zero-based page to request. It starts at 0, is reset to 0 on refresh and goes up by one on
     * load more; onOrderListLoaded reads it to decide whether to clear the list.
     */
    private int pageIndex;

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderManageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class keeps this as a BasePresenter, which is why each load call below casts it
        // back to OrderManagePresenter.
        return newPresenter();
    }

    protected OrderManageContract.OrderManagePresenter newPresenter() {
        return new OrderManageContract.OrderManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected void initView() {
        // Refresh goes back to the first page, and the reply to page 0 then drops the old rows
        // before adding the new ones.
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 0;
            ((OrderManageContract.OrderManagePresenter) presenter).loadOrders(context, pageIndex);
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            // The counter is advanced before the request, so if the request fails, the retry in
            // onNetworkError asks for this same page again.
            pageIndex ++;
            ((OrderManageContract.OrderManagePresenter) presenter).loadOrders(context, pageIndex);
        });

        mRvOrderOwner.setLayoutManager(new LinearLayoutManager(context));
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dp2px(context, 10.0F));
        mRvOrderOwner.addItemDecoration(decoration);
        mRvOrderOwner.setEmptyView(mIvEmpty);
        adapter = new OrderHistoryAdapter(context, R.layout.item_order_manager_list);
        adapter.setData(orderList);
        mRvOrderOwner.setAdapter(adapter);
        adapter.setOnItemClickListener((view, holder, position) ->
                OrderInfoActivity.start(context,
                        orderList.get(position).getOrderId(),
                        orderList.get(position).getParklocNumber()));

        toolbarIds = new ArrayList<>();
        toolbarIds.add(R.id.toolbar);

        // With no connection no request is sent. The retry button shows loading and then requests
        // the current page, which is still 0 here.
        if (NetworkUtil.isNetworkConnected(context)) {
            mProgressLayout.showLoading(toolbarIds);
            ((OrderManageContract.OrderManagePresenter) presenter).loadOrders(context, pageIndex);
        } else {
            mProgressLayout.showError(R.drawable.img_network_empty,
                    null, null, "重新加载", v -> {
                        mProgressLayout.showLoading(toolbarIds);
                        ((OrderManageContract.OrderManagePresenter) presenter).loadOrders(context, pageIndex);
                    }, toolbarIds);
        }
    }

    @Override
    public void onNetworkError() {
        // Any failed request, whether the first load or a later page, replaces the content with
        // the retry screen, and retry resends the current pageIndex.
        mProgressLayout.showError(R.drawable.img_network_empty,
                null, null, "重新加载", v -> {
                    mProgressLayout.showLoading(toolbarIds);
                    ((OrderManageContract.OrderManagePresenter) presenter).loadOrders(context, pageIndex);
                }, toolbarIds);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onOrderListLoaded(Response<OrderManagerListResponse> res) {
        // Both indicators are stopped before the code check, so they also end when the server
        // reports an error.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (res.body().getError_code() == 2000) {
            // Page 0 means a first load or a refresh, so earlier rows are dropped; later pages are
            // appended.
            if (pageIndex == 0) {
                orderList.clear();
                adapter.notifyDataSetChanged();
            }
            List<OrderManagerListResponse.DataBean> data = res.body().getData();
            mProgressLayout.showContent();
            if (data != null && data.size() > 0) {
                orderList.addAll(data);
                adapter.setData(orderList);
                // A batch of exactly 10 rows turns load more on, and a smaller batch turns it off.
                // An empty or null batch leaves the setting as it was.
                if (data.size() == 10) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
            }
            // The background is white when the list holds no rows and light grey otherwise.
            mProgressLayout.setBackgroundColor(orderList.size() == 0 ? Color.WHITE :
                    Color.parseColor("#f5f5f5"));
        } else{
            // Any code other than 2000 only shows the server's message, and the list and progress
            // layout stay unchanged.
            ToastUtil.showToastWithAppContext(res.body().getError_message());
        }
    }
}
