/*
 * Shows the current user's carport list in pages, with pull-to-refresh, load-more, an empty image
 * and a retry screen on failure. It asks PublishListPresenter for a page and gets the result back
 * through onListLoaded or onListFailed. The page field is the shared paging state: initView, the
 * refresh listener and the sticky CarportRefreshEvent reset it to 0, and onListLoaded advances it
 * after each full page of 20. carportList collects every loaded page and is what the adapter
 * shows, so row clicks read their ids from it. Tapping a row opens PublishParkingActivity, and the
 * empty-state button opens AddNewParkingSpaceActivity.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import retrofit2.Response;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.addcarport.ui.AddNewParkingSpaceActivity;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.carportlist.contract.PublishListContract;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.PublishParkingActivity;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnPublishOwnerFragment extends MvpFragment<PublishListContract.PublishListPresenter> implements
        PublishListContract.PublishListView {

    public static final String TAG = UnPublishOwnerFragment.class.getSimpleName();

    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvPublishOwner;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.btn_add_carports_empty)
    Button mBtnAddCarport;

    /**
     * Holds all pages loaded so far and is handed to the adapter, so a click position must index
     * into this list.
     */
    private List<PublishListRes.DataBean> carportList = new ArrayList<>();
    private UnPublishOwnerAdapter adapter;

    /**
     * Index of the next page to request. A successful load while it is 0 replaces the list instead
     * of appending to it.
     */
    private int page = 0;

    public static UnPublishOwnerFragment newInstance() {
        return new UnPublishOwnerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_un_publish_owner;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected PublishListContract.PublishListPresenter createPresenter() {
        return newPresenter();
    }

    protected PublishListContract.PublishListPresenter newPresenter() {
        return new PublishListContract.PublishListPresenter();
    }

    @Override
    protected void initView() {
        // The loading view stays up until the first answer switches it to the content view or the
        // error view.
        mProgressLayout.showLoading();
        mBtnAddCarport.setVisibility(View.VISIBLE);

        mRvPublishOwner.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UnPublishOwnerAdapter(context);
        mRvPublishOwner.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL));
        mRvPublishOwner.setEmptyView(mIvEmpty);
        mRvPublishOwner.setAdapter(adapter);
        // Negative positions are ignored. The extras come from the same position in carportList,
        // so it has to stay in step with the adapter's data.
        adapter.setListener(position -> {
            if (position < 0) {
                return;
            }
            Intent intent = new Intent(context, PublishParkingActivity.class);
            intent.putExtra("parking_loc_id", carportList.get(position).getParklocId());
            intent.putExtra("parking_lot_id", carportList.get(position).getParklotId());
            intent.putExtra("parking_name", carportList.get(position).getParklocNumber());
            startActivity(intent);
        });

        // First request, for page 0, made once the adapter and listeners exist.
        presenter.loadPublishList(context, -1, page);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 0 makes the next onListLoaded clear the old rows rather than append
            // duplicates.
            page = 0;
            presenter.loadPublishList(context, -1, page);
        });
        // No increment here, because onListLoaded already moved page forward after the last full
        // page.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> presenter.loadPublishList(context, -1, page));
    }

    @OnClick(R.id.btn_add_carports_empty)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_carports_empty:
                AddNewParkingSpaceActivity.start(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onListLoaded(Response<PublishListRes> response) {
        // Both indicators are stopped first, so the spinner ends even when the body below is
        // rejected.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        mProgressLayout.showContent();
        // Only HTTP 200 with errorCode 2000 changes the list. Any other response still shows the
        // content view with the old rows.
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            if (page == 0) {
                carportList.clear();
            }
            carportList.addAll(response.body().getData());
            adapter.setData(carportList);
            adapter.notifyDataSetChanged();
            // A page of exactly 20 means more may exist. For example, 20 rows on page 0 enable
            // load-more and set page to 1, while 7 rows disable it and leave page unchanged. A
            // total of exactly 40 rows needs an empty page 2 before load-more turns off.
            if (response.body().getData().size() == 20) {
                refreshLayout.setEnableLoadmore(true);
                page++;
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onListFailed() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // Retry shows loading again and asks for the same page after 500 ms, passing 1100 where
        // the other calls pass -1.
        mProgressLayout.showError(R.drawable.img_network_empty, "", "", getResources().getString(R.string.retry_without_net),
                v -> {
                    mProgressLayout.showLoading();
                    new Handler().postDelayed(() -> {
                        presenter.loadPublishList(context, 1100, page);
                    }, 500);
                });
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registers is still
     * delivered on the main thread once it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refresh(EventMessages.CarportRefreshEvent event) {
        if (event.needRefresh) {
            // Starts over from the first page so the reloaded list replaces the current one.
            page = 0;
            presenter.loadPublishList(context, -1, page);
        }
    }
}
