/*
 * Shows a paged list of action center entries with pull-to-refresh and load-more. onViewReady
 * shows the loading state, sets up the list and asks the presenter for page 0. The presenter
 * answers through showActionCenter or showNetworkError. The refresh, load-more and retry handlers
 * all send a request with the shared pageNum, which only showActionCenter advances, and only after
 * a full page. Tapping an entry with a non-empty href opens ActionCenterInfoActivityH5 with that
 * link as "action_url".
 */
package com.dravirix.ihome.account.actioncenter.ui;

import retrofit2.Response;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.actioncenter.contract.ActionCenterContract;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterReq;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterRes;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActionCenterActivity extends MvpActivity<ActionCenterContract.ActionCenterPresenter> implements ActionCenterContract.ActionCenterView {

    @BindView(R.id.frame_root)
    FrameLayout frameLayout;

    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvActionCenter;

    @BindView(R.id.img_carport_empty)
    ImageView mEmptyView;
    /**
     * Next page to request, starting at 0. Refresh and retry reset it to 0, and showActionCenter
     * adds one after each full page.
     */
    private int pageNum;

    private ActionCenterAdapter adapter;
    private List<Integer> hiddenViewIds = new ArrayList<>();
    /**
     * Holds the entries of all loaded pages. The same list instance is handed to the adapter, so a
     * clicked adapter position indexes this list directly.
     */
    private List<ActionCenterRes.DataBean> dataList = new ArrayList<>();

    @Override
    protected ActionCenterContract.ActionCenterPresenter newPresenter() {
        return new ActionCenterContract.ActionCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_center;
    }

    @Override
    protected void onViewReady() {
        hiddenViewIds.add(R.id.toolbar);
        // hiddenViewIds holds only the toolbar id here, and the same list is passed again to
        // showError.
        mProgressLayout.showLoading(hiddenViewIds);
        mTvTitleToolbar.setText("活动中心");
        mImgBackToolbar.setOnClickListener(view -> finish());

        mRvActionCenter.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActionCenterAdapter(context);
        mRvActionCenter.setEmptyView(mEmptyView);
        mRvActionCenter.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // TextUtils.isEmpty is true for null or "", so entries without a link ignore taps.
            if (!TextUtils.isEmpty(dataList.get(position).getHref())) {
                Intent intent = new Intent(context, ActionCenterInfoActivityH5.class);
                intent.putExtra("action_url", dataList.get(position).getHref());
                startActivity(intent);
            }
        });
        // The timestamp is the current epoch milliseconds written as a decimal string.
        presenter.loadActionCenter(new ActionCenterReq(2, pageNum, System.currentTimeMillis() + ""));

        // pull to refresh restarts from the first page
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 0;
            presenter.loadActionCenter(new ActionCenterReq(2, pageNum, System.currentTimeMillis() + ""));
        });
        // load more requests the current page
        refreshLayout.setOnLoadmoreListener(refreshlayout -> presenter.loadActionCenter(new ActionCenterReq(2, pageNum, System.currentTimeMillis() + "")));

    }

    @Override
    public void showNetworkError() {

        // Ends whichever indicator is running, so a failed refresh or load-more does not leave its
        // spinner spinning.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }

        mProgressLayout.showError(R.drawable.img_network_empty,
                "", "",
                getResources().getString(R.string.retry_without_net),
                view -> {
                    pageNum = 0;
                    // Retry starts again from the first page.
                    presenter.loadActionCenter(new ActionCenterReq(2, pageNum, System.currentTimeMillis() + ""));
                }, hiddenViewIds);

    }

    @Override
    public void showActionCenter(Response<ActionCenterRes> response) {

        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        mProgressLayout.showContent();

        // Only HTTP 200 with error code 2000 changes the list. Any other reply still shows the
        // content view with the earlier entries left as they were.
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            // Page 0 replaces the list, so a refresh discards old entries. Later pages append.
            if (pageNum == 0) {
                dataList.clear();
            }
            dataList.addAll(response.body().getData());
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();

            if (dataList != null && dataList.size() > 0) {
                // The background depends on whether any entries are loaded.
                frameLayout.setBackgroundColor(getResources().getColor(R.color.bg_activity));
            } else {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }

            // a full page of 20 means more pages may follow
            if (response.body().getData().size() == 20) {
                refreshLayout.setEnableLoadmore(true);
                pageNum++;
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

}
