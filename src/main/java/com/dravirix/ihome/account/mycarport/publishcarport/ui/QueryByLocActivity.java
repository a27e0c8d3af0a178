/*
 * Searches published parking slots by a slot number, shows the results grouped by parking spot,
 * and in edit mode lets the user tick slots or whole groups and cancel them. mvpPresenter, made by
 * createPresenter, runs the query and answers through onQueryNumberLoaded or onQueryError. The
 * separately attached DeletePublishPresenter answers through onDeleteSuccess or onDeleteFailed.
 * Results land in parkingList, which the click handlers, the delete collector and toggleEditMode
 * read and mutate before pushing it back into the adapter. A successful delete posts a
 * RefreshParkingEvent that editCarPot answers by querying again.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.DeletePublishRes;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.carportlist.contract.DeletePublishContract;
import com.dravirix.ihome.account.mycarport.carportlist.ui.PublishOwnerAdapter;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryTimeRes;
import com.dravirix.ihome.account.mycarport.publishcarport.presenter.PublishQueryContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.loadingview.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryByLocActivity extends MvpActivity implements DeletePublishContract.DeletePublishView, PublishQueryContract.PublishQueryView {
    @BindView(R.id.tv_right_toolbar)
    TextView mTvRightToolbar;

    @BindView(R.id.img_right_toolbar)
    ImageView mImgRightToolbar;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvQueryLoc;

    @BindView(R.id.img_carport_empty)
    ImageView mImageView;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.ll_edit_layout)
    LinearLayout mLlEdit;

    /**
     * parkingList is the one model for the screen. Handlers flip check and edit flags on its
     * groups and members in place, then hand the same list to the adapter.
     */
    private PublishOwnerAdapter adapter;
    private List<PublishListRes.DataBean> parkingList = new ArrayList<>();
    /**
     * While true, row taps toggle selections; while false, a member tap opens the detail screen
     * and a group tap does nothing.
     */
    private boolean editMode;

    /**
     * Attached in initialize and detached in onDestroy; it is separate from mvpPresenter, which
     * only runs queries.
     */
    private DeletePublishContract.DeletePublishPresenter presenter;
    private LoadingDialog loadingView;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        presenter = new DeletePublishContract.DeletePublishPresenter();
        presenter.attachView(this);
        loadingView = new LoadingDialog(context);
    }

    @Override
    protected void initViews() {
        mTvRightToolbar.setText("完成");

        mImgRightToolbar.setImageResource(R.drawable.mine_parking_edit);
        mRvQueryLoc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PublishOwnerAdapter(context);
        mRvQueryLoc.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 30,
                context.getResources().getColor(R.color.divider_color)));
        mRvQueryLoc.setEmptyView(mImageView);
        mRvQueryLoc.setAdapter(adapter);

        // A group tap flips the group's flag and copies the new value to every member, so the
        // group ends fully selected or fully cleared.
        adapter.setOnGroupClickListener(groupPosition -> {
            if (editMode) {
                if (parkingList.get(groupPosition).isCheck()) {
                    parkingList.get(groupPosition).setCheck(false);
                    for (int i = 0; i < parkingList.get(groupPosition).getPublishList().size(); i++) {
                        parkingList.get(groupPosition).getPublishList().get(i).setCheck(false);
                    }
                } else {
                    parkingList.get(groupPosition).setCheck(true);
                    for (int i = 0; i < parkingList.get(groupPosition).getPublishList().size(); i++) {
                        parkingList.get(groupPosition).getPublishList().get(i).setCheck(true);
                    }
                }
                adapter.setItems(parkingList);
                adapter.notifyDataSetChanged();
            }
        });
        // A member tap in edit mode flips that member's flag, then recomputes its group's flag
        // below.
        adapter.setOnMemberClickListener((groupPosition, memberPosition) -> {
            if (editMode) {
                if (parkingList.get(groupPosition).getPublishList().get(memberPosition).isCheck()) {
                    parkingList.get(groupPosition).getPublishList().get(memberPosition).setCheck(false);
                } else {
                    parkingList.get(groupPosition).getPublishList().get(memberPosition).setCheck(true);
                }

                // The group flag becomes "every member checked", and the loop stops at the first
                // unchecked member. Members [true, false, true] give false; [true, true] give
                // true; an empty member list leaves it false.
                boolean allChecked = false;
                for (int i = 0; i < parkingList.get(groupPosition).getPublishList().size(); i++) {
                    allChecked = parkingList.get(groupPosition).getPublishList().get(i).isCheck();
                    if (!allChecked) {
                        break;
                    }
                }

                parkingList.get(groupPosition).setCheck(allChecked);
                adapter.setItems(parkingList);
                adapter.notifyDataSetChanged();
            } else {
                // Opens PublishParkingActivity for the tapped slot. publish_id is sent as a String
                // built by concatenation, and the member is cast to Serializable, so its class
                // must implement Serializable or the cast throws.
                Intent intent = new Intent(context, PublishParkingActivity.class);
                intent.putExtra("parking_loc_id", parkingList.get(groupPosition).getParklocId());
                intent.putExtra("parking_lot_id", parkingList.get(groupPosition).getParklotId());
                intent.putExtra("parking_name", parkingList.get(groupPosition).getParklocNumber());
                intent.putExtra("publish_id", "" + parkingList.get(groupPosition).getPublishList().get(memberPosition).getPublishId());
                intent.putExtra("parking_item_info", (Serializable) parkingList.get(groupPosition).getPublishList().get(memberPosition));
                startActivity(intent);
            }
        });

        mEtSearch.setOnKeyListener((view, keyCode, event) -> {
            // Returning false leaves the key unconsumed, so the EditText still handles it.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // An empty field only shows a toast. The loading dialog appears only when a query
                // is sent, and either query callback dismisses it.
                if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
                    ((PublishQueryContract.PublishQueryPresenter) mvpPresenter).queryNumber(context, mEtSearch.getText().toString());
                    loadingView.showLoading();
                } else {
                    ToastUtil.showToast(context, "请输入您要查询的车位编号");
                }
            }
            return false;
        });

        // Pull-to-refresh repeats the query with whatever is in the search field, without the
        // empty check used for the Enter key; load-more is turned off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refresh ->
                ((PublishQueryContract.PublishQueryPresenter) mvpPresenter).queryNumber(context, mEtSearch.getText().toString()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_by_loc;
    }

    /**
     * Every use casts mvpPresenter to PublishQueryPresenter, which relies on newPresenter
     * returning that type; a subclass may override newPresenter to supply another instance of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Only resets the refresh state and the loading dialog; the list and edit mode are left
     * unchanged.
     */
    @Override
    public void onQueryError() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        loadingView.dismissLoading();
    }

    @Override
    public void onQueryNumberLoaded(Response<PublishListRes> listResApiResponse) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        loadingView.dismissLoading();
        // The list is replaced only when code() is 200, the error code is 2000 and data is non-null.
        // Otherwise the previous rows stay on screen.
        if (listResApiResponse.code() == 200 &&
                listResApiResponse.body().getErrorCode() == 2000) {
            if (listResApiResponse.body().getData() != null) {
                try {
                    parkingList.clear();
                    parkingList.addAll(listResApiResponse.body().getData());

                    adapter.setItems(parkingList);
                    adapter.notifyDataSetChanged();

                    // The edit icon is shown only when results exist; an empty result does not
                    // hide it here.
                    if (parkingList != null && parkingList.size() > 0) {
                        mImgRightToolbar.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {
                    // Any exception while filling the adapter is shown as a toast with its message
                    // instead of propagating.
                    ToastUtil.showToast(context, ex.getMessage());
                }
            }
        }

        // Every loaded response, including a reload after a delete, ends edit mode through
        // toggleEditMode, which clears the edit flag on every row.
        if (editMode) {
            toggleEditMode();
        }
    }

    @Override
    public void onQueryTimeLoaded(Response<PublishQueryTimeRes> listResApiResponse) {

    }

    /**
     * A delete counts as successful only with HTTP 200 and error code 2000, and the posted event
     * reloads the list through editCarPot. Any other response shows the failure toast without
     * reloading.
     */
    @Override
    public void onDeleteSuccess(Response<DeletePublishRes> response) {
        loadingView.dismissLoading();

        if (response.code() == 200 &&
                response.body().getErrorCode() == 2000) {
            BusManager.getInstance().post(new EventMessages.RefreshParkingEvent(true));
            ToastUtil.showToast(context, "取消成功");
        } else {
            ToastUtil.showToast(context, "取消失败");
        }
    }

    @Override
    public void onDeleteFailed() {
        loadingView.dismissLoading();
        ToastUtil.showToastWithAppContext("取消失败");
    }

    @OnClick({R.id.tv_back_toolbar, R.id.tv_right_toolbar, R.id.img_right_toolbar, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;

            // Both the done text and the edit icon toggle the mode, and toggleEditMode shows
            // exactly one of them at a time.
            case R.id.tv_right_toolbar:
            case R.id.img_right_toolbar:
                toggleEditMode();
                break;

            case R.id.tv_delete:
                // Collects the publish ids of every checked member across all groups as a
                // comma-terminated string. Group flags are not read, because a checked group
                // already has every member checked.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < parkingList.size(); i++) {
                    for (int j = 0; j < parkingList.get(i).getPublishList().size(); j++) {
                        if (parkingList.get(i).getPublishList().get(j).isCheck()) {
                            ids.append(parkingList.get(i).getPublishList().get(j).getPublishId() + ",");
                        }
                    }
                }

                // A selected id plus its comma is at least two characters, so length > 1 means
                // something was picked. Ids 12 and 15 give "12,15,", and the confirm handler sends
                // "12,15".
                if (ids.toString().length() > 1) {
                    ConfirmDialog dialog = new ConfirmDialog(context, "温馨提示", "确认要取消发布吗？");
                    dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(View v) {
                            loadingView.showLoading();
                            // drop the trailing comma
                            presenter.deletePublish(ids.toString().substring(0, ids.toString().length() - 1));
                        }
                    });
                    dialog.show();
                    dialog.setButtonText("取消", "确定");
                } else {
                    ToastUtil.showToast(context, "请选择您要取消的时段");
                }
                break;

            default:
                break;
        }
    }

    /**
     * As a sticky subscriber it runs on the main thread and also receives the latest sticky
     * RefreshParkingEvent on registration. Any non-null event re-runs the query with the current
     * search text and shows the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editCarPot(EventMessages.RefreshParkingEvent e) {
        if (e != null) {
            ((PublishQueryContract.PublishQueryPresenter) mvpPresenter).queryNumber(context, mEtSearch.getText().toString());
            loadingView.showLoading();
        }
    }

    protected PublishQueryContract.PublishQueryPresenter newPresenter() {
        return new PublishQueryContract.PublishQueryPresenter();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Only the delete presenter is detached here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    /**
     * Flips editMode, shows the done text instead of the edit icon (or the reverse) and shows the
     * delete bar only in edit mode. It then copies the mode onto every group and member so each
     * row the adapter receives carries it.
     */
    private void toggleEditMode() {
        editMode = !editMode;

        mImgRightToolbar.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mTvRightToolbar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mLlEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);

        for (int i = 0; i < parkingList.size(); i++) {
            parkingList.get(i).setEdit(editMode);
            for (int j = 0; j < parkingList.get(i).getPublishList().size(); j++) {
                parkingList.get(i).getPublishList().get(j).setEdit(editMode);
            }
        }

        adapter.setItems(parkingList);
        adapter.notifyDataSetChanged();
    }
}
