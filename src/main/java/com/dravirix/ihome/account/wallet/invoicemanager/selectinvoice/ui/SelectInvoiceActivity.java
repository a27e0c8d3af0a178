/*
 * Lists the user's orders page by page, lets the user tick orders, sums their fees and passes the
 * ticked ids and the total to MakeInvoiceActivity. The presenter loads each page and calls
 * showOrders back. pageIndex, orders, totalMoney and allSelected are shared by the refresh,
 * load-more, item-click and button handlers, and each handler recomputes totalMoney and
 * allSelected itself. The adapter holds this same orders list, so each change is shown by calling
 * notifyDataSetChanged. An EventBus message closes the screen once an invoice application
 * succeeds.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.contract.SelectTicketOrderContract;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.ui.MakeInvoiceActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderResponse;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderResponse.DataBean.OrdersBean;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.MoneyUtil;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectInvoiceActivity extends MvpActivity
        implements SelectTicketOrderContract.SelectOrderView {
    private SelectInvoiceAdapter adapter;

    @BindView(R.id.tv_back_toolbar)
    ImageView mTvBackToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.rv_ticket_list)
    RecyclerViewEmptySupport mRvTicketList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.img_select_all)
    ImageView mImgTag;

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;

    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Zero-based page that the next load-more requests; showOrders advances it only after a full
     * page.
     */
    private int pageIndex;
    private double totalMoney;
    private boolean allSelected;
    /**
     * Handed to the adapter by reference through setOrders, so the activity and the adapter work
     * on one list.
     */
    private List<OrdersBean> orders = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectInvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showOrders(Response<SelectOrderResponse> response) {
        // The indicators stop before the response is checked, so a failed load still ends the
        // spinner.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        // Only a response with code() of 200, error code 2000 and a non-null order list changes
        // anything. Any other response leaves the list, the selection and the total as they were.
        if (response.code() == 200
                && response.body().getError_code() == 2000
                && response.body().getData() != null
                && response.body().getData().getOrders() != null) {
            // Page 0 means a first load or a pull-to-refresh, so the old orders, ticks and total
            // are dropped instead of being appended to.
            if (pageIndex == 0) {
                totalMoney = 0;
                allSelected = false;
                mImgTag.setImageResource(R.drawable.btn_select_in);
                mTvTotalMoney.setText(String.valueOf("合计：¥0.00"));
                orders.clear();
            }
            orders.addAll(response.body().getData().getOrders());
            adapter.setOrders(orders);
            adapter.notifyDataSetChanged();
            // A page of exactly 20 is taken to mean more may follow, so pageIndex moves from 0 to
            // 1 and load-more stays on. A page of 7 turns load-more off and leaves pageIndex where
            // it was.
            if (response.body().getData().getOrders().size() == 20) {
                mRefreshLayout.setLoadmoreFinished(false);
                pageIndex++;
            } else {
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    protected void initView() {
        mTvTitleToolbar.setText("选择订单");
        mTvBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new SelectInvoiceAdapter(context);
        adapter.setOrders(orders);
        mRvTicketList.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(this, 10));
        mRvTicketList.addItemDecoration(itemDecoration);
        mRvTicketList.setEmptyView(mTvEmpty);
        mRvTicketList.setAdapter(adapter);
        ((SelectTicketOrderContract.SelectOrderPresenter) presenter).loadOrders(context, 0);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes showOrders replace the list instead of appending to it.
                pageIndex = 0;
                ((SelectTicketOrderContract.SelectOrderPresenter) presenter).loadOrders(context, pageIndex);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Newly appended orders arrive unticked, so the select-all state is cleared before
                // loading.
                mImgTag.setImageResource(R.drawable.btn_select_in);
                allSelected = false;
                ((SelectTicketOrderContract.SelectOrderPresenter) presenter).loadOrders(context, pageIndex);
            }
        });
        adapter.setOnItemClickListener(new SelectInvoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The total is rebuilt over every ticked order rather than adjusted by the clicked
                // fee; with ticked fees 3.5 and 2 it becomes MoneyUtil.add(MoneyUtil.add(0, 3.5),
                // 2).
                totalMoney = 0.00;
                orders.get(position).setChecked(!orders.get(position).isChecked());
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).isChecked()) {
                        totalMoney = MoneyUtil.add(totalMoney, orders.get(i).getFee());
                    }
                }
                mTvTotalMoney.setText(String.valueOf("合计：¥" + totalMoney));

                adapter.setOrders(orders);
                adapter.notifyDataSetChanged();
                // allSelected ends false at the first unticked order and true only if every order
                // is ticked.
                for (int i = 0; i < orders.size(); i++) {
                    if (!orders.get(i).isChecked()) {
                        allSelected = false;
                        break;
                    } else {
                        allSelected = true;
                    }
                }
                mImgTag.setImageResource(allSelected ? R.drawable.btn_select_on : R.drawable.btn_select_in);
            }
        });
    }

    /**
     * Stops the same indicators as the start of showOrders, without needing a response.
     */
    public void finishRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(EventMessages.MessageEvent messageEvent) {
        // Only the exact message "申请开票成功" closes the screen; a null event or any other message is
        // ignored.
        if (messageEvent != null) {
            if ("申请开票成功".equals(messageEvent.message)) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_invoice;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass that overrides newPresenter changes the
        // presenter in use; initView casts it to SelectOrderPresenter.
        return newPresenter();
    }

    @Override
    protected boolean needsEventBus() {
        // Returns true to mark this screen as needing the EventBus, which closeActivity relies on
        // to receive its events.
        return true;
    }

    protected SelectTicketOrderContract.SelectOrderPresenter newPresenter() {
        return new SelectTicketOrderContract.SelectOrderPresenter();
    }

    @OnClick({R.id.ll_select_all, R.id.tv_next})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ll_select_all:
                // The tap toggles. When everything is ticked it unticks all orders and leaves the
                // total at 0; otherwise it ticks all orders and sums every fee. The flag is
                // flipped afterwards to match.
                totalMoney = 0;
                if (allSelected) {
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).setChecked(false);
                    }
                } else {
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).setChecked(true);
                        totalMoney = MoneyUtil.add(totalMoney, orders.get(i).getFee());
                    }
                }

                adapter.setOrders(orders);
                adapter.notifyDataSetChanged();
                mTvTotalMoney.setText(String.valueOf("合计：¥" + totalMoney));
                allSelected = !allSelected;
                mImgTag.setImageResource(allSelected ? R.drawable.btn_select_on : R.drawable.btn_select_in);
                break;

            case R.id.tv_next:
                // A total of 0, or of 10000 and above, stops here with a toast; only totals above
                // 0 and below 10000 go on to MakeInvoiceActivity.
                if (totalMoney == 0) {
                    ToastUtil.showToast(context, "请选择开票订单");
                } else if (totalMoney >= 10000) {
                    ToastUtil.showToast(context, "单次开票金额不可大于10000，如有需要请分多次开票");
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Ids are joined with a trailing comma that the substring below removes;
                    // ticked orders 12 and 15 give "12,15," and then "12,15".
                    for (int i = 0; i < orders.size(); i++) {
                        if (orders.get(i).isChecked()) {
                            builder.append(orders.get(i).getOrderId() + ",");
                        }
                    }
                    if (builder.toString().length() > 0) {
                        //大于0
                        String ids = builder.toString().substring(0, builder.toString().length() - 1);
                        MakeInvoiceActivity.start(context, totalMoney, ids);
                        LogUtil.verbose("asd", "ids=" + ids);
                    } else {
                        //等于0
                        ToastUtil.showToast(context, "请选择开票订单");
                    }
                }
                break;

            default:
                break;
        }
    }
}
