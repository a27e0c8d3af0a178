/*
 * Screen listing a user's past withdrawals page by page. initData asks the presenter for the first
 * page. Pull-to-refresh resets the page index to zero and reloads, while load-more asks for the
 * page held in pageIndex. onWithdrawRecordResult ends whichever gesture is running, then replaces
 * the list on page zero or appends to it otherwise. It advances pageIndex only after a full page.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.ui;

import retrofit2.Response;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.withdrawcash.contract.WithdrawContract;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.CancelBankCardRes;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.WithdrawRecordRes;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawResponse;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录Activity, 显示过往提现信息
 */

public class WithdrawRecordActivity extends MvpActivity<WithdrawContract.WithdrawPresenter>
        implements WithdrawContract.WithdrawView {

    /**
     * Index of the next page to request, starting at 0. Only a successful full page increments it,
     * so a failed or short load-more asks for the same page again.
     */
    private int pageIndex;

    /**
     * This same list object is handed to the adapter. Clearing or appending here therefore changes
     * what the adapter shows once it is notified.
     */
    private List<WithdrawRecordRes.DataBean> records = new ArrayList<>();

    private WithdrawRecordAdapter adapter;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvWithdrawRecord;

    @BindView(R.id.img_carport_empty)
    ImageView mImageView;

    @Override
    protected WithdrawContract.WithdrawPresenter createPresenter() {
        return new WithdrawContract.WithdrawPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initData() {
        mTvTitleToolbar.setText("提现记录");
        mRvWithdrawRecord.setLayoutManager(new LinearLayoutManager(context));
        // The empty-state image is registered as the list's empty view.
        mRvWithdrawRecord.setEmptyView(mImageView);
        adapter = new WithdrawRecordAdapter(context);
        mRvWithdrawRecord.addItemDecoration(new RecycleViewDivider(context, 0));
        mRvWithdrawRecord.setAdapter(adapter);
        // The first request uses pageIndex, which is still 0 at this point.
        presenter.loadWithdrawRecords(context, pageIndex);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 0 also makes the next successful result clear the old records
                // instead of appending.
                pageIndex = 0;
                presenter.loadWithdrawRecords(context, pageIndex);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.loadWithdrawRecords(context, pageIndex);
            }
        });
    }

    @Override
    public void onWithdrawResult(Response<WithdrawResponse> response) {
    }

    // 加载提现记录
    @Override
    public void onWithdrawRecordResult(Response<WithdrawRecordRes> response) {
        // Both checks run because a response can follow either gesture, or neither on the first
        // load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // Any other status or error code leaves the list, pageIndex and the load-more state
        // unchanged.
        if (response.code() == 200
                && response.body().getErrorCode() == 2000) {
            // After a refresh, pageIndex is 0, so the old rows are cleared and the new page
            // replaces them. After a load-more with pageIndex 2, the new rows are appended to the
            // 40 already shown.
            if (pageIndex == 0) {
                records.clear();
            }
            records.addAll(response.body().getData());
            adapter.setData(records);
            adapter.notifyDataSetChanged();
            // a full page of 20 means more records may follow
            if (response.body().getData().size() == 20) {
                refreshLayout.setEnableLoadmore(true);
                // For example, 20 rows on page 0 move pageIndex to 1 and keep load-more on. A page
                // of 7 rows, or an empty page, disables load-more and leaves the index as it was.
                pageIndex++;
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onCancelBankCardResult(Response<CancelBankCardRes> response) {

    }

    @Override
    public void onNetworkError() {
        // Only ends the running gesture; the list and pageIndex stay, so the next attempt asks for
        // the same page.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    @OnClick({R.id.tv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
            default:
                break;
        }
    }
}
