/*
 * Shows the signed-in user's order history in a pull-to-refresh list. When the view is created,
 * the fragment fetches the user's owned parking spaces. It joins their ids into one
 * comma-separated string and pages orders for those ids into orderList, ten at a time. orderList
 * is shared with the adapter, and an empty-state image replaces the list when it holds nothing.
 * Pull-to-refresh sets pageIndex back to 0 and repeats the whole two-request chain. Load-more
 * skips the parking request and asks for the next page using the cached parkingIds. Each network
 * callback first checks refreshLayout for null, because unbinding in onDestroyView nulls the view
 * fields before a pending response may arrive.
 */
package com.dravirix.ihome.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.order.orderinfo.ui.OrderInfoActivity;
import com.dravirix.ihome.adapter.OrderListAdapter;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.inquiry.orderowner.OrderOwnerRes;
import com.dravirix.ihome.network.model.inquiry.orderowner.OrderOwnerStrRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.network.service.inquiry.OrderOwnerApi;
import com.dravirix.ihome.network.service.inquiry.ParkingOwnedApi;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryFragment extends Fragment {

    /**
     * Set in onCreateView and used in onDestroyView. Unbinding nulls the view fields that the
     * network callbacks test before touching the UI.
     */
    Unbinder unbinder;

    @BindView(R.id.rv_order_owner)
    RecyclerView mRvOrderOwner;
    @BindView(R.id.img_empty_view)
    ImageView mImgEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Captured in onAttach. It is used for the adapter, the layout manager, toasts, user lookup
     * and starting OrderInfoActivity.
     */
    private Context context;
    private OrderListAdapter orderOwnerAdapter;

    /**
     * Rebuilt from scratch on each successful parking response, as the flat list of spaces across
     * all estates.
     */
    private List<ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean> parkingList = new ArrayList<>();
    /**
     * Stays null until the first parking response with estate data. Load-more sends nothing while
     * it is null or empty.
     */
    private StringBuilder parkingIds;
    /**
     * The same list object is handed to the adapter, both in its constructor and through setData.
     * Clearing or appending here changes what the adapter renders.
     */
    private List<OrderOwnerRes.DataBean.OrderDetailListBean> orderList = new ArrayList<>();

    /**
     * Page number sent with the next order request. When it is 0, the response replaces the list
     * instead of appending to it.
     */
    private int pageIndex;

    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }

    /**
     * Requests one page for the given ids at the current pageIndex, with a page size of 10. It
     * then merges the result into orderList and decides whether load-more stays enabled.
     */
    private void loadOrders(String parkingIds) {
        // pages of 10 orders each
        ApiConfig.createService(OrderOwnerApi.class)
                .queryOrders(new OrderOwnerStrRequest(parkingIds, pageIndex, 10)).enqueue(new Callback<OrderOwnerRes>() {
                    @Override
                    public void onResponse(Call<OrderOwnerRes> call, Response<OrderOwnerRes> response) {
                        // A null refreshLayout means the view was destroyed while the request was
                        // in flight. Every later line touches views, so it returns here.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Both indicators are stopped before the result is checked, so the spinner
                        // ends even when the server reports an error.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore();
                        }
                        // Only HTTP 200 with errcode 1 changes the list. Any other response leaves
                        // the list and pageIndex untouched, and shows no message.
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            // The first page clears the old list and shows the empty state up
                            // front. If the body then has no order list, the empty image stays
                            // visible.
                            if (pageIndex == 0) {
                                orderList.clear();
                                orderOwnerAdapter.notifyDataSetChanged();
                                mImgEmpty.setVisibility(View.VISIBLE);
                                mRvOrderOwner.setVisibility(View.GONE);
                            }
                            if (response.body().getData() != null && response.body().getData().getOrderDetailList() != null) {
                                orderList.addAll(response.body().getData().getOrderDetailList());
                                // Visibility is based on the accumulated list, not on this page
                                // alone. A short later page therefore keeps the list visible.
                                if (orderList.size() > 0) {
                                    mImgEmpty.setVisibility(View.GONE);
                                    mRvOrderOwner.setVisibility(View.VISIBLE);
                                } else {
                                    mImgEmpty.setVisibility(View.VISIBLE);
                                    mRvOrderOwner.setVisibility(View.GONE);
                                }
                                orderOwnerAdapter.setData(orderList);
                                orderOwnerAdapter.notifyDataSetChanged();

                                // a full page means more orders may follow
                                if (response.body().getData().getOrderDetailList().size() == 10) {
                                    // pageIndex only advances here. Example: page 0 returns 10
                                    // orders, so pageIndex becomes 1 and load-more is on. Page 1
                                    // returns 4 orders, so pageIndex stays 1 and load-more turns
                                    // off.
                                    pageIndex++;
                                    refreshLayout.setEnableLoadmore(true);
                                } else {
                                    // Any page with fewer than 10 orders, zero included, is
                                    // treated as the last one.
                                    refreshLayout.setEnableLoadmore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderOwnerRes> call, Throwable throwable) {
                        // Same destroyed-view guard as in onResponse.
                        if (refreshLayout == null) {
                            return;
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore();
                        }
                        ToastUtil.showToast(context, "网络连接异常");
                    }
                });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the parking list is refetched, so the orders response that follows
                // replaces orderList instead of appending duplicates.
                pageIndex = 0;
                loadParkingList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Reuses the ids from the last parking response and the pageIndex left by the
                // previous full page.
                if (parkingIds != null && !TextUtils.isEmpty(parkingIds.toString())) {
                    loadOrders(parkingIds.toString());
                }
            }
        });
    }

    private void initRecyclerView() {
        mRvOrderOwner.setLayoutManager(new LinearLayoutManager(context));
        orderOwnerAdapter = new OrderListAdapter(context, orderList);
        // Adds a 10dp gap between items, converted to pixels for the current screen density.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 10));
        mRvOrderOwner.addItemDecoration(spaceItemDecoration);
        mRvOrderOwner.setAdapter(orderOwnerAdapter);
        orderOwnerAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes orderList directly. This holds because the adapter renders
                // that same list object.
                OrderInfoActivity.start(context, orderList.get(position).getId(), orderList.get(position).getPlateNo());
            }
        });
    }

    private void loadParkingList() {
        // Starts the chain: the response supplies the parking ids that loadOrders needs. The phone
        // number of the stored user is encrypted before it is sent.
        ApiConfig.createService(ParkingOwnedApi.class).getParkingOwned(new ParkingOwnedRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone()), 2))
                .enqueue(new Callback<ParkingOwnedResponse>() {
                    @Override
                    public void onResponse(Call<ParkingOwnedResponse> call, Response<ParkingOwnedResponse> response) {
                        if (refreshLayout == null) {
                            return;
                        }
                        // Exceptions thrown while reading the response land in the catch, which
                        // still stops the indicators. One example is a null body, which fails at
                        // getErrcode. Another is an estate whose parking list is null, which
                        // ArrayList.addAll rejects.
                        try {
                            if (response.code() == 200 && response.body().getErrcode() == 1) {
                                // Without estate data no orders are requested, so orderList keeps
                                // whatever it held before.
                                if (response.body().getData() == null || response.body().getData().getEstate() == null) {
                                    if (refreshLayout.isRefreshing()) {
                                        refreshLayout.finishRefresh();
                                    }
                                    if (refreshLayout.isLoading()) {
                                        refreshLayout.finishLoadmore();
                                    }
                                    return;
                                }
                                // Cleared first so that repeated refreshes do not pile up spaces
                                // from earlier responses.
                                parkingList.clear();
                                for (ParkingOwnedResponse.DataBean.EstateBean estateBean : response.body().getData().getEstate()) {
                                    parkingList.addAll(estateBean.getParkingList());
                                }
                                // comma-separated ids of all owned parking spaces
                                parkingIds = new StringBuilder();
                                // A separator is appended after every id except the last. Example:
                                // ids 5, 8 and 13 give "5,8,13". An empty parking list gives "",
                                // which is still passed to loadOrders.
                                for (int i = 0; i < parkingList.size(); i++) {
                                    parkingIds.append(parkingList.get(i).getId() + "");
                                    if (i != parkingList.size() - 1) {
                                        parkingIds.append(",");
                                    }
                                }
                                // On the first load and after a refresh, pageIndex is 0 here, so
                                // the order response replaces the list.
                                loadOrders(parkingIds.toString());
                            } else {
                                // A non-success parking response only stops the indicators. No
                                // toast is shown and the list is unchanged.
                                if (refreshLayout.isRefreshing()) {
                                    refreshLayout.finishRefresh();
                                }
                                if (refreshLayout.isLoading()) {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        } catch (Exception e) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                            if (refreshLayout.isLoading()) {
                                refreshLayout.finishLoadmore();
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ParkingOwnedResponse> call, Throwable throwable) {
                        if (refreshLayout == null) {
                            return;
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore();
                        }
                        // Only a transport failure shows a message. Server-side error codes pass
                        // silently.
                        ToastUtil.showToast(context, getString(R.string.network_connect_error));
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView, which runs after onAttach, already needs it for the
        // adapter and the user lookup.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_owner2, container, false);
        // Binding must come before the init calls, because they dereference the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();
        // The first load does not go through the refresh listener. No refresh spinner is shown,
        // and pageIndex is still its default 0.
        loadParkingList();
        initRefreshLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls refreshLayout. Callbacks still pending rely on that to skip their UI
        // work.
        unbinder.unbind();
    }
}
