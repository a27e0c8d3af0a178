/*
 * Shows the owner's published parking time slots as groups of member rows in a paged,
 * pull-to-refresh list, and lets the user select slots and cancel them. List loads go through the
 * list presenter with a page counter. Results arrive in onListLoaded and are merged into
 * mPublishList, the one list every handler mutates and hands back to the adapter. Edit mode is
 * driven by ListUpdateEvent through editCarPot, which flips it and shows or hides the host's
 * toolbar views and the select-all/delete bar. Deletion goes through a second presenter, and its
 * success posts a CarportRefreshEvent that reloads from page 0.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.contract.DeletePublishContract;
import com.dravirix.ihome.account.mycarport.carportlist.contract.PublishListContract;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.DeletePublishRes;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.PublishParkingActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.dravirix.ihome.view.loadingview.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishOwnerFragment extends MvpFragment implements PublishListContract.PublishListView, DeletePublishContract.DeletePublishView {

    public static final String TAG = PublishOwnerFragment.class.getSimpleName();
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvPublishOwner;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_edit_layout)
    LinearLayout mLlEditLayout;
    @BindView(R.id.cb_select_all)
    CheckBox mCbAllSelect;
    /**
     * Receives mPublishList through setItems after every change. It is attached to the
     * RecyclerView only inside onNetworkRetry's delayed task.
     */
    private PublishOwnerAdapter mAdapter;
    /**
     * Zero-based page for the next list request. Refresh resets it to 0, and onListLoaded advances
     * it only after a full page of 20.
     */
    private int mPage;
    /**
     * True while rows show selection icons. onVisible and onListLoaded set it true just before
     * posting ListUpdateEvent, so that editCarPot on tab 1 ends with edit mode off.
     */
    private boolean mEditMode;
    /**
     * Recomputed after each group or member tap: it ends true only if the scan over the groups
     * finds no unchecked one.
     */
    private boolean mAllSelected;
    /**
     * Both toolbar views are looked up in the host activity, not in this fragment's layout, so the
     * activity must hold these ids before initViews runs.
     */
    private TextView mTvRightToolbar;
    private ImageView mImgRightToolbar;
    /**
     * Single backing list for the adapter. It is cleared only when page 0 loads and is appended to
     * for later pages.
     */
    private List<PublishListRes.DataBean> mPublishList = new ArrayList<>();
    /**
     * Kept apart from the base presenter, so this class attaches it in onInit and detaches it in
     * onDetach itself.
     */
    private DeletePublishContract.DeletePublishPresenter mDeletePresenter;
    /**
     * Shown right after a delete request is sent and dismissed by either delete callback.
     */
    private LoadingDialog mLoadingDialog;

    public static PublishOwnerFragment newInstance() {
        return new PublishOwnerFragment();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        mDeletePresenter = new DeletePublishContract.DeletePublishPresenter();
        mDeletePresenter.attachView(this);
    }

    @Override
    public void onDeleteFailed() {
        mLoadingDialog.dismiss();
        ToastUtil.showToastWithAppContext("取消失败");
    }

    /**
     * Success needs both code() == 200 and body error code 2000; anything else reports failure. On
     * success a CarportRefreshEvent reaches refresh(), which reloads from page 0.
     */
    @Override
    public void onDeleteSuccess(Response<DeletePublishRes> response) {
        mLoadingDialog.dismiss();
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            BusManager.getInstance().post(new EventMessages.CarportRefreshEvent(true));
            ToastUtil.showToastWithAppContext("取消成功");
        } else {
            ToastUtil.showToastWithAppContext("取消失败");
        }
    }

    /**
     * The base presenter is the list presenter. Every cast of presenter to PublishListPresenter in
     * this class depends on createListPresenter returning that type, including in subclasses that
     * override it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_owner;
    }

    protected PublishListContract.PublishListPresenter createListPresenter() {
        return new PublishListContract.PublishListPresenter();
    }

    @Override
    protected void initViews() {
        mLoadingDialog = new LoadingDialog(context);
        mTvRightToolbar = (TextView) getActivity().findViewById(R.id.tv_right_toolbar);
        mImgRightToolbar = (ImageView) getActivity().findViewById(R.id.img_right_toolbar);
        mRvPublishOwner.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PublishOwnerAdapter(context);
        mRvPublishOwner.setEmptyView(mIvEmpty);
        RecycleViewDivider decoration = new RecycleViewDivider(context, 0, 30, context.getResources().getColor(R.color.divider_color));
        mRvPublishOwner.addItemDecoration(decoration);
        // In edit mode a group tap flips the group's check and copies that value onto all of its
        // members, then rescans the groups for the select-all box. Outside edit mode, or for a
        // negative position, the tap does nothing.
        mAdapter.setOnGroupClickListener(new PublishOwnerAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(int groupPosition) {
                if (mEditMode && groupPosition >= 0) {
                    if (mPublishList.get(groupPosition).isCheck()) {
                        mPublishList.get(groupPosition).setCheck(false);
                        for (int i = 0; i < mPublishList.get(groupPosition).getPublishList().size(); i++) {
                            mPublishList.get(groupPosition).getPublishList().get(i).setCheck(false);
                        }
                    } else {
                        mPublishList.get(groupPosition).setCheck(true);
                        for (int i = 0; i < mPublishList.get(groupPosition).getPublishList().size(); i++) {
                            mPublishList.get(groupPosition).getPublishList().get(i).setCheck(true);
                        }
                    }
                    mAdapter.setItems(mPublishList);
                    mAdapter.notifyDataSetChanged();
                    // Stops at the first unchecked group, so mAllSelected ends true only if all
                    // groups are checked. For example, checks [true, false, true] stop at index 1
                    // with false. With no groups the loop leaves the previous value.
                    for (int i = 0; i < mPublishList.size(); i++) {
                        mAllSelected = mPublishList.get(i).isCheck();
                        if (mAllSelected) {
                            continue;
                        } else {
                            break;
                        }
                    }
                    mCbAllSelect.setChecked(mAllSelected);
                }
            }
        });
        // In edit mode a member tap flips that member, then derives the group's check from its
        // members and the select-all box from the groups.
        mAdapter.setOnMemberClickListener(new PublishOwnerAdapter.OnMemberClickListener() {
            @Override
            public void onMemberClick(int groupPosition, int memberPosition) {
                if (mEditMode && groupPosition >= 0 && memberPosition >= 0) {
                    if (mPublishList.get(groupPosition).getPublishList().get(memberPosition).isCheck()) {
                        mPublishList.get(groupPosition).getPublishList().get(memberPosition).setCheck(false);
                    } else {
                        mPublishList.get(groupPosition).getPublishList().get(memberPosition).setCheck(true);
                    }
                    // The group becomes checked only when every member is. The scan breaks at the
                    // first unchecked member, so [true, true, false] gives false, and an empty
                    // member list leaves flag false.
                    boolean flag = false;
                    for (int i = 0; i < mPublishList.get(groupPosition).getPublishList().size(); i++) {
                        flag = mPublishList.get(groupPosition).getPublishList().get(i).isCheck();
                        if (flag) {
                            continue;
                        } else {
                            break;
                        }
                    }
                    mPublishList.get(groupPosition).setCheck(flag);
                    mAdapter.setItems(mPublishList);
                    mAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mPublishList.size(); i++) {
                        mAllSelected = mPublishList.get(i).isCheck();
                        if (mAllSelected) {
                            continue;
                        } else {
                            break;
                        }
                    }
                    mCbAllSelect.setChecked(mAllSelected);
                } else {
                    // When the edit branch is not taken, the tap opens the publish screen with the
                    // group's location id, lot id and number, plus the member itself. The member
                    // must be Serializable for the cast to succeed, and the publish id is sent as
                    // a String.
                    Intent intent = new Intent(context, PublishParkingActivity.class);
                    intent.putExtra("parking_loc_id", mPublishList.get(groupPosition).getParklocId());
                    intent.putExtra("parking_lot_id", mPublishList.get(groupPosition).getParklotId());
                    intent.putExtra("parking_name", mPublishList.get(groupPosition).getParklocNumber());
                    intent.putExtra("publish_id", mPublishList.get(groupPosition).getPublishList().get(memberPosition).getPublishId() + "");
                    intent.putExtra("parking_item_info", (Serializable) mPublishList.get(groupPosition).getPublishList().get(memberPosition));
                    startActivity(intent);
                }
            }
        });
        // Pull-to-refresh restarts at page 0, so onListLoaded clears the list. Load-more requests
        // the current mPage, which onListLoaded has already advanced after the last full page.
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 0;
            ((PublishListContract.PublishListPresenter) presenter).loadPublishList(context, 1101, mPage);
        });
        refreshLayout.setOnLoadmoreListener(layout -> ((PublishListContract.PublishListPresenter) presenter).loadPublishList(context, 1101, mPage));
        // The first load and the list's adapter come from the retry hook, which the base fragment
        // does not call.
        onNetworkRetry();
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Set true first so that editCarPot, run through the posted event, takes its leave-edit
        // path on tab 1. A tab shown again therefore starts out of edit mode.
        mEditMode = true;
        BusManager.getInstance().post(new EventMessages.ListUpdateEvent());
    }

    /**
     * Reloads from page 0 on a CarportRefreshEvent whose refresh flag is true, as posted after a
     * successful delete. A false flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refresh(EventMessages.CarportRefreshEvent event) {
        if (event.refresh) {
            mPage = 0;
            ((PublishListContract.PublishListPresenter) presenter).loadPublishList(context, 1101, mPage);
        }
    }

    // Toggles edit mode on the publish list when this tab is shown
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editCarPot(EventMessages.ListUpdateEvent event) {
        if (event != null) {
            // There are three cases. A non-empty list on tab 1 flips edit mode. An empty list on
            // tab 1 forces edit mode off and shows the toolbar image. Any other tab hides both
            // toolbar views and the edit bar and leaves mEditMode as it is.
            if (mPublishList != null && mPublishList.size() > 0 && MyCarportActivity.currentTab == 1) {
                // Entering edit mode marks every group and member editable so rows show their
                // selection icons. Existing checks are left as they were.
                if (!mEditMode) {
                    mEditMode = true;
                    mTvRightToolbar.setVisibility(View.VISIBLE);
                    mImgRightToolbar.setVisibility(View.GONE);
                    mLlEditLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mPublishList.size(); i++) {
                        mPublishList.get(i).setEdit(true);
                        for (int j = 0; j < mPublishList.get(i).getPublishList().size(); j++) {
                            mPublishList.get(i).getPublishList().get(j).setEdit(true);
                        }
                    }
                } else {
                    // Leaving edit mode clears both the edit and check flags on every group and
                    // member and unticks select-all, so no selection carries into the next edit
                    // session.
                    mEditMode = false;
                    mCbAllSelect.setChecked(false);
                    mTvRightToolbar.setVisibility(View.GONE);
                    mImgRightToolbar.setVisibility(View.VISIBLE);
                    mLlEditLayout.setVisibility(View.GONE);
                    for (int i = 0; i < mPublishList.size(); i++) {
                        mPublishList.get(i).setEdit(false);
                        mPublishList.get(i).setCheck(false);
                        for (int j = 0; j < mPublishList.get(i).getPublishList().size(); j++) {
                            mPublishList.get(i).getPublishList().get(j).setEdit(false);
                            mPublishList.get(i).getPublishList().get(j).setCheck(false);
                        }
                    }
                }
            } else if (MyCarportActivity.currentTab == 1) {
                mTvRightToolbar.setVisibility(View.GONE);
                mImgRightToolbar.setVisibility(View.VISIBLE);
                mLlEditLayout.setVisibility(View.GONE);
                mEditMode = false;
            } else {
                mTvRightToolbar.setVisibility(View.GONE);
                mImgRightToolbar.setVisibility(View.GONE);
                mLlEditLayout.setVisibility(View.GONE);
            }
            // Runs in all three cases, so any flag change above is redrawn.
            mAdapter.setItems(mPublishList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The CheckBox has already toggled itself when this runs, so its new state is copied onto
     * every group and member.
     */
    @OnClick({R.id.cb_select_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                if (mCbAllSelect.isChecked()) {
                    for (int i = 0; i < mPublishList.size(); i++) {
                        mPublishList.get(i).setCheck(true);
                        for (int j = 0; j < mPublishList.get(i).getPublishList().size(); j++) {
                            mPublishList.get(i).getPublishList().get(j).setCheck(true);
                        }
                    }
                } else {
                    for (int i = 0; i < mPublishList.size(); i++) {
                        mPublishList.get(i).setCheck(false);
                        for (int j = 0; j < mPublishList.get(i).getPublishList().size(); j++) {
                            mPublishList.get(i).getPublishList().get(j).setCheck(false);
                        }
                    }
                }
                mAdapter.setItems(mPublishList);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Collects the ids of checked members into a comma list and drops the trailing
                // comma. For example, ids 12 and 15 build "12,15," and send "12,15". One id plus
                // its comma is at least two characters, so a length above 1 means something was
                // selected.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mPublishList.size(); i++) {
                    for (int j = 0; j < mPublishList.get(i).getPublishList().size(); j++) {
                        if (mPublishList.get(i).getPublishList().get(j).isCheck()) {
                            builder.append(mPublishList.get(i).getPublishList().get(j).getPublishId() + ",");
                        }
                    }
                }
                if (builder.toString().length() > 1) {
                    mDeletePresenter.deletePublish(builder.toString().substring(0, builder.toString().length() - 1));
                    mLoadingDialog.show();
                } else {
                    ToastUtil.showToastWithAppContext("请选择您要取消的时段");
                }
                break;
        }
    }

    @Override
    public void onListLoaded(Response<PublishListRes> response) {
        // Both the refresh and load-more indicators are stopped whether or not the response
        // succeeded.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        mProgressLayout.showContent();
        // Only HTTP 200 with a body error code of 2000 updates the list. Any other response just
        // shows the content view with the list unchanged.
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            mEditMode = true;
            BusManager.getInstance().post(new EventMessages.ListUpdateEvent());
            // mPage still holds the page just requested, so page 0 replaces the list and any later
            // page appends to it.
            if (mPage == 0) {
                mPublishList.clear();
            }
            mPublishList.addAll(response.body().getData());
            mAdapter.setItems(mPublishList);
            mAdapter.notifyDataSetChanged();
            //判断mRecylcerView是否已经加载完毕
            if (response.body().getData().size() == 20) {
                refreshLayout.setLoadmoreFinished(false);
                mPage++;
            } else {
                refreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDeletePresenter != null) {
            mDeletePresenter.detachView(this);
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
        // The error view's retry button shows loading and, after 500 ms, reloads the same mPage. A
        // failure never advances mPage.
        mProgressLayout.showError(R.drawable.img_network_empty, "", "", getResources().getString(R.string.retry_without_net), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressLayout.showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((PublishListContract.PublishListPresenter) presenter).loadPublishList(context, 1101, mPage);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows loading, then after 200 ms requests mPage and attaches the adapter. No other place in
     * this class sets the adapter on the RecyclerView.
     */
    public void onNetworkRetry() {
        mProgressLayout.showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((PublishListContract.PublishListPresenter) presenter).loadPublishList(context, 1101, mPage);
                mRvPublishOwner.setAdapter(mAdapter);
            }
        }, 200);
    }
}
