/*
 * Shows the user's apply statuses in a list and reloads them when an add-carport event addressed
 * to this fragment arrives. initViews wires a vertical list with dividers to an ApplyOwnerAdapter
 * backed by applyList, then asks the presenter to load. onApplyStatusLoaded replaces applyList's
 * contents in place and notifies the adapter. The adapter must exist before a response arrives,
 * which holds for the first load because initViews starts it only after the adapter is set.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.contract.ApplyStatusContract;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.network.model.park.publish.ApplyStatusReq;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class CheckOwnerFragment extends MvpFragment<ApplyStatusContract.ApplyStatusPresenter>
        implements ApplyStatusContract.ApplyStatusView {
    public static final String TAG = CheckOwnerFragment.class.getSimpleName();

    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvPublishOwner;
    private ApplyOwnerAdapter adapter;
    /**
     * Shared with the adapter by reference; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current data.
     */
    private List<ApplyStatusReq.DataBean.ApplyParkingStatusListBean> applyList = new ArrayList<>();

    @Override
    public void onApplyStatusLoaded(Response<ApplyStatusReq> response) {
        // Only an HTTP 200 reply whose errcode is 1 updates the list; any other reply keeps the
        // rows already shown.
        if (response.code() == 200) {
            if (response.body().getErrcode() == 1) {
                applyList.clear();
                applyList.addAll(response.body().getData().getApplyParkingStatusList());
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * As a sticky main-thread subscriber, this also receives the last posted AddCarportEvent when
     * it registers, not only events posted afterwards; the tag check ignores events meant for
     * other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void addCarPortSuccess(EventMessages.AddCarportEvent event) {
        if (event != null && event.tag.equals(TAG)) {
            presenter.loadApplyStatus(context);
        }
    }

    @Override
    protected ApplyStatusContract.ApplyStatusPresenter newPresenter() {
        return new ApplyStatusContract.ApplyStatusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_un_publish_owner;
    }

    @Override
    protected void initViews() {
        mRvPublishOwner.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ApplyOwnerAdapter(context, applyList);
        mRvPublishOwner.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvPublishOwner.setAdapter(adapter);
        presenter.loadApplyStatus(context);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
