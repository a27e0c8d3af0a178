/*
 * Paged invoice list screen with pull-to-refresh, load-more, an empty image and an error screen
 * with retry. initView wires the listeners, shows a loading state that keeps the toolbar visible,
 * and requests page 0 through the presenter. Each reply comes back through onInvoiceListLoaded,
 * which stops any running refresh or load-more indicator, then replaces or extends the shared list
 * depending on pageNum. It enables load-more only after a full page of 20. A transport failure
 * swaps in an error view whose retry restarts from page 0.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.ui.InvoiceDetailActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.contract.InvoiceRecordContract;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.contract.InvoiceRecordContract.InvoiceRecordPresenter;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity.InvoiceListResponse;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvoiceRecordActivity extends MvpActivity implements InvoiceRecordContract.InvoiceRecordView {

    private static final String TAG = InvoiceRecordActivity.class.getSimpleName();

    @BindView(R.id.tv_back_toolbar)
    ImageView mImageBack;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.rv_invoice_record)
    RecyclerViewEmptySupport mRvInvoiceRecord;
    @BindView(R.id.iv_invoice_record_empty)
    ImageView mIvInvoiceRecordEmpty;
    InvoiceRecordAdapter invoiceAdapter;
    List<InvoiceListResponse.DataBean.InvoicesBean> invoices = new ArrayList<>();
    @BindView(R.id.refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    @BindView(R.id.frame_root)
    FrameLayout frameLayout;

    /**
     * Holds the next page to request. It starts at 0, is reset to 0 by refresh and retry, and
     * advances only after a full page arrives.
     */
    private int pageNum;
    /**
     * Lists the view ids that the progress layout leaves visible while it shows loading or error;
     * initView adds only the toolbar.
     */
    private List<Integer> progressIgnoreIds = new ArrayList<>();

    /**
     * 启动InvoiceRecordActivity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitleToolbar.setText(getString(R.string.invoice_record));
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting to 0 makes onInvoiceListLoaded clear the list before adding the new
                // first page, so refresh replaces the list instead of appending to it.
                pageNum = 0;
                ((InvoiceRecordPresenter) presenter).loadInvoices(context, pageNum);
            }
        });

        // Load-more requests pageNum as it stands; the increment happens in onInvoiceListLoaded
        // only after a full page arrives.
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                ((InvoiceRecordPresenter) presenter).loadInvoices(context, pageNum);
            }
        });

        mRvInvoiceRecord.setEmptyView(mIvInvoiceRecordEmpty);
        mRvInvoiceRecord.setLayoutManager(new LinearLayoutManager(context));
        invoiceAdapter = new InvoiceRecordAdapter(context);
        mRvInvoiceRecord.setAdapter(invoiceAdapter);

        invoiceAdapter.setOnItemClickListener(new InvoiceRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's list, which after the first successful load
                // is the same object as invoices.
                InvoiceDetailActivity.start(context, invoiceAdapter.getInvoices().get(position).getInvoiceId());
            }
        });

        progressIgnoreIds.add(R.id.toolbar);
        mProgressLayout.showLoading(progressIgnoreIds);

        ((InvoiceRecordPresenter) presenter).loadInvoices(context, pageNum);
    }

    @Override
    public void onInvoiceListLoaded(Response<InvoiceListResponse> response) {
        // Content is shown on every reply, including error codes and replies that throw below.
        mProgressLayout.showContent();

        // Each indicator is stopped only if it is active, so one handler serves the initial load,
        // refresh and load-more.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
        }

        try {
            // The list and pageNum change only when response.code() is 200 and the error code is
            // 2000. Any other response leaves both as they were.
            if (response.code() == 200) {
                if (response.body().getErrorCode() == 2000) {
                    List<InvoiceListResponse.DataBean.InvoicesBean> list =
                            response.body().getData().getInvoices();
                    // Page 0 means an initial load, a refresh or a retry, so old rows are dropped
                    // before the new ones are added.
                    if (pageNum == 0) {
                        invoices.clear();
                    }

                    invoices.addAll(list);
                    // The adapter receives the same list object, not a copy, so later changes to
                    // invoices show up once it is notified.
                    invoiceAdapter.setInvoices(invoices);
                    invoiceAdapter.notifyDataSetChanged();
                    if (invoices != null && invoices.size() > 0) {
                        frameLayout.setBackgroundColor(getResources().getColor(R.color.bg_activity));
                    } else {
                        frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    // a full page means more pages may follow
                    if (list.size() == 20) {
                        mSmartRefreshLayout.setEnableLoadmore(true);
                        // Example: the first load returns 20 items, so pageNum goes from 0 to 1
                        // and load-more asks for page 1. If that reply has 7 items, load-more is
                        // disabled and pageNum stays 1.
                        ++pageNum;
                    } else {
                        mSmartRefreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        } catch (Exception e) {
            // A null body, data or invoice list throws inside the try, so such a reply ends in a
            // toast and leaves the list unchanged.
            ToastUtil.showToastWithAppContext(getString(R.string.response_error));
        }
    }

    @Override
    public void onLoadFailed() {
        mProgressLayout.showError(R.drawable.img_network_empty, "", "",
                getResources().getString(R.string.retry_without_net), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loading is shown right away, and the request is posted 500 ms later on
                        // this thread's Handler.
                        mProgressLayout.showLoading(progressIgnoreIds);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry restarts from page 0, so its reply clears whatever
                                // rows were loaded before the failure.
                                pageNum = 0;
                                ((InvoiceRecordPresenter) presenter).loadInvoices(context, pageNum);
                            }
                        }, 500);
                    }
                }, progressIgnoreIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_record;
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    protected InvoiceRecordPresenter newPresenter() {
        return new InvoiceRecordPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


}
