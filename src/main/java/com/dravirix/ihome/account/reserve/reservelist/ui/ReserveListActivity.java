/*
 * Shows the user's reservations as a paged, pull-to-refresh list and opens a detail screen when a
 * row is tapped. onResume, pull-to-refresh and retry reset pageNum to 0 and request that page;
 * load-more requests the current pageNum. The presenter answers through showReserveList or
 * showNetworkError. Both first end any running refresh or load-more, then either merge the page
 * into reserves or show a retry screen. The adapter holds the same reserves object, so changing it
 * and calling notifyDataSetChanged updates the rows.
 */
package com.dravirix.ihome.account.reserve.reservelist.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.account.reserve.reservelist.model.entity.ReserveListRes;
import com.dravirix.ihome.account.reserve.reservelist.presenter.ReserveListContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.SpaceItemDecoration;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReserveListActivity extends MvpActivity implements ReserveListContract.ReserveListView {

    public static void start(Context context) {
        Intent starter = new Intent(context, ReserveListActivity.class);
        context.startActivity(starter);
    }

    private static final String TAG = ReserveListActivity.class.getSimpleName();

    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBack;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv_reserve_list)
    RecyclerViewEmptySupport mRvReserve;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    @BindView(R.id.frame_root)
    FrameLayout frameLayout;

    private ReserveListAdapter reserveAdapter;
    /**
     * Index of the next page to request. It is reset to 0 on resume, refresh and retry, and
     * advanced only after a full page arrives.
     */
    private int pageNum;

    private List<Integer> toolbarIds = new ArrayList<>();
    /**
     * Entries gathered across pages. The adapter shares this list by reference, and the click
     * listener indexes it to find the order id.
     */
    private List<ReserveListRes.DataBean> reserves = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ReserveListContract.ReserveListPresenter newPresenter() {
        return new ReserveListContract.ReserveListPresenter();
    }

    @Override
    protected void initViews() {
        toolbarIds.add(R.id.toolbar);
        // The loading state stays until the first response or failure replaces it; only the
        // toolbar stays visible.
        mProgressLayout.showLoading(toolbarIds);
        mTvTitleToolbar.setText(getString(R.string.my_reservation));

        mImgBack.setOnClickListener(view -> finish());

        // A refresh restarts at page 0; the old entries are cleared only when that page arrives
        // successfully.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 0;
            ((ReserveListContract.ReserveListPresenter) mPresenter).loadReserveList(mContext, pageNum);
        });

        // Load-more reuses pageNum, which showReserveList has already moved past the last full
        // page.
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) refreshLayout ->
                ((ReserveListContract.ReserveListPresenter) mPresenter).loadReserveList
                (mContext, pageNum));

        mRvReserve.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                DensityUtils.dp2px(this, 10.0F));
        reserveAdapter = new ReserveListAdapter(mContext);
        mRvReserve.addItemDecoration(spaceItemDecoration);
        mRvReserve.setEmptyView(mIvEmpty);
        mRvReserve.setAdapter(reserveAdapter);
        // position is the holder's layout position, which indexes reserves because the adapter
        // shows that same list.
        reserveAdapter.setListener((view, position) -> {
            Intent intent = new Intent(mContext, ReservingInfoActivity.class);
            intent.putExtra("order_id", reserves.get(position).getOrderId());
            startActivity(intent);
        });
    }

    @Override
    public void showReserveList(Response<ReserveListRes> reserveListRes) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        mProgressLayout.showContent();
        // Only HTTP 200 with body error code 2000 changes the list; any other response hides the
        // spinner and keeps the old entries.
        if (reserveListRes.code() == 200 && reserveListRes.body()
                .getErrorCode() == 2000) {
            // Page 0 replaces the list; later pages append to it.
            if (pageNum == 0) {
                reserves.clear();
            }
            reserves.addAll(reserveListRes.body().getData());
            reserveAdapter.setDataList(reserves);
            reserveAdapter.notifyDataSetChanged();

            if (reserves == null || reserves.size() <= 0) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.bg_activity));
            }

            // a full page of 20 means more may follow
            if (reserveListRes.body().getData().size() == 20) {
                // Example: 20 entries keep load-more open and move pageNum from 0 to 1. With 7
                // entries, load-more is marked finished and pageNum stays as it was.
                refreshLayout.setLoadmoreFinished(false);
                pageNum++;
            } else {
                refreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void showNetworkError() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // The retry action shows loading again and, after 500 ms on a new Handler, restarts at
        // page 0.
        mProgressLayout.showError(R.drawable.img_network_empty, "", "", getResources()
                .getString(R.string.retry_without_net), view -> {
            mProgressLayout.showLoading(toolbarIds);
            new Handler().postDelayed(() -> {
                pageNum = 0;
                ((ReserveListContract.ReserveListPresenter) mPresenter).loadReserveList(mContext,
                        pageNum);
            }, 500);
        }, toolbarIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads the first page, including coming back from the
        // detail screen.
        pageNum = 0;
        ((ReserveListContract.ReserveListPresenter) mPresenter).loadReserveList(mContext, pageNum);
    }
}
