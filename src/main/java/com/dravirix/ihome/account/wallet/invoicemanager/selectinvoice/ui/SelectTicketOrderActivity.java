/*
 * Shows the user's orders as a paged, checkable list, keeps a running total of the selected fees
 * and passes the chosen order ids on to invoice creation. Pages come from the presenter into
 * showOrders, which appends them to a list shared with the adapter. Row checkbox changes arrive
 * from the adapter as Handler messages 100, 200 and 300, each carrying the adapter's total. The
 * select-all box and the refresh and load-more listeners rewrite the same state, so totalMoney,
 * selectAllOverride, the orders' checked flags and the adapter's total must change together. The
 * next button checks the total before starting the invoice screen.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui;

import retrofit2.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.contract.SelectTicketOrderContract;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.ui.MakeInvoiceActivity;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderResponse;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTicketOrderActivity extends MvpActivity<SelectTicketOrderContract.SelectOrderPresenter> implements SelectTicketOrderContract.SelectOrderView {
    private static final String TAG = SelectTicketOrderActivity.class.getSimpleName();
    /**
     * Page to request next; it starts at 0, goes back to 0 on refresh and advances only after a
     * full page of 20 orders arrives.
     */
    private int pageNumber;
    private SelectTicketOrderAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so this field and the adapter's getOrders()
     * work on one list.
     */
    private List<SelectOrderResponse.DataBean.OrdersBean> orders = new ArrayList<>();
    /**
     * Sum of the selected fees, boxed; written by the Handler messages and the select-all listener
     * and read by the next button.
     */
    private Double totalMoney = 0D;
    /**
     * When true, unchecking the select-all box keeps each row's check and recomputes the total
     * from the checked rows instead of clearing every check.
     */
    private boolean selectAllOverride = false;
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
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A row was checked outside select-all mode, and the total comes from the adapter.
                // The set of checked flags is exactly {true} only when every order is checked,
                // e.g. three orders with the last one just ticked. Then the select-all box is
                // checked, which runs its listener and recomputes the total from all fees. An
                // empty list gives an empty set and changes nothing.
                case 100:
                    //第一条消息，点击复选框/点击item的时候
                    totalMoney = (Double) msg.obj;
                    mTvTotalMoney.setText("合计：¥" + String.valueOf(totalMoney));
                    LogUtil.verbose("asd", "100-----" + String.valueOf(totalMoney));
                    List<SelectOrderResponse.DataBean.OrdersBean> orders = adapter.getOrders();
                    Set<Boolean> booleanSet = new HashSet<>();
                    for (int i = 0; i < orders.size(); i++) {
                        booleanSet.add(orders.get(i).isChecked());
                    }
                    if (booleanSet.size() == 1 && booleanSet.contains(true)) {
                        mCbSelectAll.setChecked(true);
                    }
                    break;
                // A row was unchecked while select-all was on. Setting the override first makes
                // the select-all listener, fired by the uncheck below, keep the other rows checked
                // and write the label itself, which is why this case does not set it.
                case 200:
                    //第二条消息，在全选模式下取消勾选时
                    selectAllOverride = true;
                    totalMoney = (Double) msg.obj;
                    LogUtil.verbose("asd", "200-----" + String.valueOf(totalMoney));
                    mCbSelectAll.setChecked(false);
                    break;
                // A row was unchecked outside select-all mode; only the stored total and the label
                // change.
                case 300:
                    //第三条消息，在非全选模式下取消勾选时
                    totalMoney = (Double) msg.obj;
                    mTvTotalMoney.setText("合计：¥" + String.valueOf(totalMoney));
                    LogUtil.verbose("asd", "300-----" + String.valueOf(totalMoney));
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_ticket_order;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    // 关闭当前Activity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(EventMessages.Event event) {
        // Runs on the main thread; the activity finishes only when an event carries exactly this
        // message text, and other events are ignored.
        if (event != null) {
            if ("申请开票成功".equals(event.message)) {
                finish();
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectTicketOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        mTvTitleToolbar.setText("选择订单");
        mTvBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter receives the shared orders list, this Handler for total updates and the list
        // view, whose scroll state it reads.
        adapter = new SelectTicketOrderAdapter(orders, context, handler, mRvTicketList);
        mRvTicketList.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dp2px(this, 10F));
        mRvTicketList.addItemDecoration(decoration);
        mRvTicketList.setEmptyView(mTvEmpty);
        mRvTicketList.setAdapter(adapter);
        setListeners();
        // The first page is requested only after the views and listeners exist, because its reply
        // updates them.
        presenter.loadOrders(context, 0);
    }

    private void setListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Unchecking select-all first lets its listener deal with the old selection. The
                // label and the adapter total are then forced to zero before page 0 replaces the
                // list.
                mCbSelectAll.setChecked(false);
                mTvTotalMoney.setText("合计：¥0.0");
                adapter.setTotalFee(0D);
                pageNumber = 0;
                presenter.loadOrders(context, pageNumber);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Select-all is turned off before more rows arrive. The override makes the uncheck
                // keep the existing checks and rebuild the total from them. keepTotal tells the
                // adapter to skip the fee subtraction on its next uncheck on API 24 and later. New
                // rows arrive unchecked.
                adapter.setSelectAllMode(false);
                adapter.setKeepTotal(true);
                selectAllOverride = true;
                mCbSelectAll.setChecked(false);
                presenter.loadOrders(context, pageNumber);
            }
        });
        mCbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //选中时为全选模式
                    adapter.setSelectAllMode(true);
                    // Every order is marked checked and its fee summed, e.g. fees 12.5 and 7.5
                    // give 20.0. The override is reset only when at least one order exists.
                    totalMoney = 0D;
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).setChecked(true);
                        if (selectAllOverride) {
                            selectAllOverride = false;
                        }
                        totalMoney += orders.get(i).getFee();
                    }
                } else {
                    //未选中时为非全选模式且全部选择框为未选中
                    adapter.setSelectAllMode(false);
                    // Keeps the current checks and rebuilds the total from the checked rows, shown
                    // with two decimals. Returning here skips the shared tail below, including
                    // replaceOrders.
                    if (selectAllOverride) {
                        List<SelectOrderResponse.DataBean.OrdersBean> orders = adapter.getOrders();
                        totalMoney = 0D;
                        for (int i = 0; i < orders.size(); i++) {
                            if (orders.get(i).isChecked()) {
                                totalMoney += orders.get(i).getFee();
                            }
                        }
                        mTvTotalMoney.setText("合计：¥" + NumberFormatUtil.formatTwoDecimals(totalMoney));
                        adapter.setTotalFee(totalMoney);
                        return;
                    } else {
                        //全部取消勾选并清零合计，这里不会产生消息，所以在这里进行处理
                        for (int i = 0; i < orders.size(); i++) {
                            orders.get(i).setChecked(false);
                            totalMoney = 0D;
                        }
                        // With an empty list the loop body never runs, so totalMoney keeps its
                        // previous value.
                        LogUtil.verbose("asd", "sumPrice=" + String.valueOf(totalMoney));
                    }
                }
                // Shared tail: the label and the adapter's running total are set from totalMoney,
                // and replaceOrders rebinds every row so the boxes show the new checked flags
                // without sending Handler messages.
                mTvTotalMoney.setText("合计：¥" + String.valueOf(totalMoney));
                adapter.setTotalFee(totalMoney);
                adapter.replaceOrders(orders);
            }
        });
    }

    @Override
    protected SelectTicketOrderContract.SelectOrderPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Protected so a subclass can supply a different presenter; providePresenter only delegates
     * here.
     */
    protected SelectTicketOrderContract.SelectOrderPresenter createPresenter() {
        return new SelectTicketOrderContract.SelectOrderPresenter();
    }

    @Override
    public void showOrders(Response<SelectOrderResponse> response) {
        // Both indicators are stopped before the result is judged, so a rejected response still
        // ends the spinner.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }

        // Orders are taken only when code() returns 200 and the error code is 2000. Otherwise neither
        // the list nor pageNumber changes.
        if (response.code() == 200 && response.body().getError_code() == 2000) {
            try {
                // Page 0 replaces the list; later pages append to it.
                if (pageNumber == 0) {
                    orders.clear();
                }
                orders.addAll(response.body().getData().getOrders());
                adapter.setOrders(orders);
                adapter.notifyDataSetChanged();

                // A page of exactly 20 orders is taken to mean more may exist. E.g. pages of 20
                // then 7 orders leave 27 rows, pageNumber at 1 and load-more disabled.
                if (response.body().getData().getOrders().size() == 20) {
                    mRefreshLayout.setEnableLoadmore(true);
                    pageNumber++;
                } else {
                    mRefreshLayout.setEnableLoadmore(false);
                }
            } catch (Exception e) {
                // A missing data block or order list ends up here as an exception: a server-error
                // toast is shown and pageNumber is not advanced.
                ToastUtil.showToast(context, "服务器错误");
            }
        }
    }

    @Override
    public void finishRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // totalMoney is unboxed for both checks. A total of exactly 0 prompts for a selection, and
        // a total of 10000 or more is refused.
        if (totalMoney == 0) {
            ToastUtil.showToast(context, "请选择开票订单");
        } else if (totalMoney >= 10000) {
            ToastUtil.showToast(context, "单次开票金额不可大于10000，如有需要请分多次开票");

        } else {
            List<SelectOrderResponse.DataBean.OrdersBean> orders = adapter.getOrders();
            // Ids of checked orders are joined with commas and the trailing comma is dropped, e.g.
            // 11 and 42 give "11,42". If no row is checked, nothing starts.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).isChecked()) {
                    builder.append(orders.get(i).getOrderId() + ",");
                }
            }
            if (builder.toString().length() > 0) {
                String ids = builder.toString().substring(0, builder.toString().length() - 1);
                MakeInvoiceActivity.start(context, totalMoney, ids);
                LogUtil.verbose("asd", "ids=" + ids);
            }
        }
    }
}
