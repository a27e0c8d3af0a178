/*
 * Lets the user pick a time window in a wheel popup, query the server page by page for their
 * published parking spots in that window, and cancel or edit the selected entries. showTimePicker
 * fills the wheels through populateStartTimes and populateEndTimes. Its confirm button stores the
 * chosen bounds in queryStartTime and queryEndTime, which every later refresh, load-more and
 * event-driven query reuses. Results arrive in onQueryTimeLoaded, which keeps the raw rows in
 * parkingList and a converted, index-aligned copy in publishList that backs the adapter.
 * Cancelling goes through the separate delete presenter, whose success posts RefreshParkingEvent,
 * which editCarPot answers by querying page 0 again.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.contract.DeletePublishContract;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.DeletePublishRes;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.carportlist.ui.PublishOwnerMemberAdapter;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishTimeBean;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryTimeReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryTimeRes;
import com.dravirix.ihome.account.mycarport.publishcarport.presenter.PublishQueryContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages.RefreshParkingEvent;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.loadingview.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按时段查询发布的车位
 */

public class QueryByTimeActivity extends MvpActivity implements DeletePublishContract.DeletePublishView, PublishQueryContract.PublishQueryView {
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitle;
    @BindView(R.id.tv_right_toolbar)
    TextView mTvRightToolbar;
    @BindView(R.id.img_right_toolbar)
    ImageView mImgRightToolbar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvTimeList;
    @BindView(R.id.img_carport_empty)
    ImageView mImageView;
    @BindView(R.id.ll_edit_layout)
    LinearLayout mLlEdit;
    @BindView(R.id.cb_select_all)
    CheckBox mCbAllSelect;
    @BindView(R.id.tv_query_time)
    TextView mTvQuery;
    @BindView(R.id.ll_query_main)
    LinearLayout mLlQueryMain;

    /**
     * Shared by both wheels and the query label, so every time shows as 24-hour HH:mm in the
     * device's default time zone.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private PublishOwnerMemberAdapter ownerAdapter;
    /**
     * True while rows show check boxes; row taps then toggle selection instead of opening a spot.
     */
    private boolean editMode;

    private DeletePublishContract.DeletePublishPresenter presenter;
    /**
     * Page number the next query sends: reset to 0 for a new query, and advanced by one after each
     * full page of 20 rows, so load-more asks for the following page.
     */
    private int pageIndex;
    private LoadingDialog loadingDialog;
    // 车位时间段：默认15分钟
    private int durationMinutes = 15;

    // 滚轮选中开始时间
    private long startTime;
    // 滚轮选中结束时间
    private long endTime;
    // 查询所有车位的开始时间
    private long queryStartTime = -1;
    // 查询所有车位的结束时间
    private long queryEndTime = -1;
    // 开始时间选择适配器
    private ArrayWheelAdapter<PublishTimeBean> startTimeAdapter;
    // 结束时间选择适配器
    private ArrayWheelAdapter<PublishTimeBean> endTimeAdapter;

    // 默认查询车位集合内容
    private List<PublishQueryTimeRes.DataBean> parkingList = new ArrayList<>();
    /**
     * Adapter data holding one PublishListBean per parkingList entry at the same index, rebuilt
     * from the whole parkingList after each successful query; click handlers read both lists with
     * one position.
     */
    private List<PublishListRes.DataBean.PublishListBean> publishList = new ArrayList<>();
    // 开始时间选择滚轮
    private List<PublishTimeBean> startTimes = new ArrayList<>();
    // 结束时间选择滚轮
    private List<PublishTimeBean> endTimes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_by_time;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The returned object becomes mvpPresenter, which every query call casts to
        // PublishQueryPresenter, so createQueryPresenter decides both.
        return createQueryPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        //初始化presenter
        presenter = new DeletePublishContract.DeletePublishPresenter();
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    protected void initViews() {
        setToolbarVisible(false);
        mTvTitle.setText("按时段查询");
        mTvRightToolbar.setText("完成");
        mImgRightToolbar.setImageResource(R.drawable.mine_parking_edit);
        // 初始化列表adapter
        ownerAdapter = new PublishOwnerMemberAdapter(context, publishList);
        ownerAdapter.setShowParkingName(true);
        mRvTimeList.setLayoutManager(new LinearLayoutManager(context));
        mRvTimeList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, context.getResources().getColor(R.color.divider_color)));
        mRvTimeList.setEmptyView(mImageView);
        mRvTimeList.setAdapter(ownerAdapter);
        ownerAdapter.setListener((v1, position) -> {
            if (editMode) {
                if (publishList.get(position).isCheck()) {
                    publishList.get(position).setCheck(false);
                } else {
                    publishList.get(position).setCheck(true);
                }
                ownerAdapter.notifyDataSetChanged();
                // Ends true only if every row is checked: the loop stops at the first unchecked
                // row, and an empty list leaves it false, so select-all mirrors the rows.
                boolean isAll = false;
                for (int i = 0; i < publishList.size(); i++) {
                    isAll = publishList.get(i).isCheck();
                    if (!isAll) {
                        break;
                    }
                }
                mCbAllSelect.setChecked(isAll);
            } else {
                // 点击车位进入发布车位界面
                Intent intent = new Intent(context, PublishParkingActivity.class);
                // Both lists are read at the same position, which lines up because publishList is
                // rebuilt from parkingList in order.
                intent.putExtra("parking_loc_id", parkingList.get(position).getParklocId());
                intent.putExtra("parking_lot_id", parkingList.get(position).getParklotId());
                intent.putExtra("parking_name", parkingList.get(position).getParklocNumber());
                // Here publish_id carries a single id, while handleModifyItem sends a comma-joined
                // list under the same key.
                intent.putExtra("publish_id", publishList.get(position).getPublishId() + "");
                intent.putExtra("parking_item_info", publishList.get(position));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh restarts at page 0 with the last confirmed bounds; until a range is
            // confirmed, both bounds are still -1.
            pageIndex = 0;
            PublishQueryTimeReq publishQueryTimeReq = new PublishQueryTimeReq(UserUtil.getUser(context).getUserId(), queryStartTime, queryEndTime, pageIndex, System.currentTimeMillis() + "");
            ((PublishQueryContract.PublishQueryPresenter) mvpPresenter).queryTime(publishQueryTimeReq);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Load-more sends the current pageIndex, which onQueryTimeLoaded has already advanced
            // after a full page.
            PublishQueryTimeReq publishQueryTimeReq = new PublishQueryTimeReq(UserUtil.getUser(context).getUserId(), queryStartTime, queryEndTime, pageIndex, System.currentTimeMillis() + "");
            ((PublishQueryContract.PublishQueryPresenter) mvpPresenter).queryTime(publishQueryTimeReq);
        });
    }

    /**
     * 设置结束时间选择滚轮
     *
     * @param wvEndTime 结束时间滚轮
     * @param startMils 开始时间毫秒数
     */
    private void populateEndTimes(WheelView wvEndTime, long startMils) {
        // Builds 96 choices at 15-minute steps from startMils, spanning 23 h 45 min; for example,
        // a start of 22:00 gives 22:00, 22:15 and so on up to 21:45 the next day.
        endTimes.clear();
        long tempMils = startMils;
        // 因为要包括第二天的时间，所以范围从0-95
        for (int step = 0; step <= 95; step++) {
            String timeStr = timeFormat.format(new Date(tempMils));
            // Values at or past TimeUtil's day end get a next-day prefix, so the user can tell
            // them from same-day times.
            if (tempMils >= TimeUtil.getInstance().getDayEndMillis()) {
                timeStr = "次日 " + timeStr;
            }
            endTimes.add(new PublishTimeBean(timeStr, tempMils));
            // The step is fixed at 15 minutes whatever durationMinutes is; only the first entry
            // depends on the duration.
            tempMils += 15 * 60 * 1000;
        }


        endTimeAdapter = new ArrayWheelAdapter<>(endTimes);
        wvEndTime.setAdapter(endTimeAdapter);

        // Index 0 is the earliest allowed end, and callers read endTimes.get(0) to stay in step
        // with this selection.
        wvEndTime.setCurrentItem(0);
    }

    /**
     * 设置开始时间选择滚轮adapter和结束时间选择滚轮adapter
     *
     * @param wvStartTime     开始时间滚轮
     * @param wvEndTime       结束时间滚轮
     * @param durationMinutes 连续选择的分钟数
     * @param curTimeInMils   当前毫秒数
     * @param startWithCurHour 是否从当日0点开始
     */
    private void populateStartTimes(WheelView wvStartTime, WheelView wvEndTime, int durationMinutes, long curTimeInMils, boolean startWithCurHour) {
        startTimes.clear();
        // With the default 15 minutes this is 900,000 ms.
        long durationMils = durationMinutes * 60 * 1000;
        long todayEndMils = TimeUtil.getInstance().getDayEndMillis();
        long startTimeMils = todayEndMils;
        //经过计算，当日允许选择的时间长度
        //如果从00:00开始 则为一天的长度
        //从当前时间开始 则为当前时间到当日结束的长度
        long todayAllowCalMils = startWithCurHour ? todayEndMils - TimeUtil.getInstance().getDayStartMillis() : todayEndMils - curTimeInMils;
        //可允许计算的项目数
        int todayAllowItemCount = (int) (todayAllowCalMils / (15 * 60 * 1000));
        // With no whole slot left, neither wheel gets an adapter, and startTime and endTime keep
        // their previous values.
        if (todayAllowItemCount > 0) {
            List<Long> todayTimes = new ArrayList<>();
            //生成所有可以作为开始时间的毫秒数集合
            for (int i = 0; i < todayAllowItemCount; i++) {
                // Walks backward from the day end, so todayTimes is descending (day end minus 15
                // min, minus 30 min, and so on) down to the earliest slot.
                startTimeMils -= 15 * 60 * 1000;
                todayTimes.add(startTimeMils);
            }

            // Reversed so the wheel lists times in ascending order and index 0 is the earliest
            // start.
            for (int i = todayTimes.size() - 1; i >= 0; i--) {
                long everyTime = todayTimes.get(i);
                PublishTimeBean startBean = new PublishTimeBean(timeFormat.format(new Date(everyTime)), everyTime);
                startTimes.add(startBean);
            }
            startTimeAdapter = new ArrayWheelAdapter<>(startTimes);
            wvStartTime.setAdapter(startTimeAdapter);
            wvStartTime.setCurrentItem(0);

            //生成最早开始时间之后的结束时间集合
            long defaultLatestEndMils = todayTimes.get(todayAllowItemCount - 1) + durationMils;
            // The last element of todayTimes is the earliest start, so the end wheel begins
            // exactly one duration after the start shown at index 0.
            populateEndTimes(wvEndTime, defaultLatestEndMils);

            // Seeds the selection from both wheels' index 0, so confirming without scrolling uses
            // the defaults on screen.
            if (startTimes.size() > 0 && endTimes.size() > 0) {
                startTime = startTimes.get(0).getBackTime();
                endTime = endTimes.get(0).getBackTime();
            }
        }


    }

    /**
     * 按时段查询
     */
    private void showTimePicker() {
        final View layout = LayoutInflater.from(context).inflate(R.layout.popup_time_select, null);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(R.style.animTranslate);
        // Dims the activity behind the popup; the dismiss listener restores full opacity, so both
        // cancel and confirm undo it.
        setWindowAlpha(0.7f);
        popupWindow.showAtLocation(mLlQueryMain, Gravity.BOTTOM, 0, 0);
        final WheelView wvStartTime = (WheelView) layout.findViewById(R.id.wv_publish_parking_start_time);
        final WheelView wvEndTime = (WheelView) layout.findViewById(R.id.wv_publish_parking_end_time);
        wvStartTime.setCyclic(false);
        wvEndTime.setCyclic(false);
        wvStartTime.setDividerColor(getResources().getColor(R.color.theme_start_color));
        wvStartTime.setTextColorCenter(getResources().getColor(R.color.theme_start_color));
        wvEndTime.setDividerColor(getResources().getColor(R.color.theme_start_color));
        wvEndTime.setTextColorCenter(getResources().getColor(R.color.theme_start_color));

        // 初始化滚轮数据
        // 开始时间以0开始
        populateStartTimes(wvStartTime, wvEndTime, durationMinutes, System.currentTimeMillis(), true);
        // 设置选中监听
        wvStartTime.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (startTimes.size() > index) {
                    startTime = startTimes.get(index).getBackTime();
                    // Rebuilding the end wheel keeps the end at least durationMinutes after the
                    // start; for example, a start of 09:30 gives ends from 09:45, and endTime
                    // falls back to that first entry.
                    populateEndTimes(wvEndTime, startTime + durationMinutes * 60 * 1000);

                    endTime = endTimes.get(0).getBackTime();
                }
            }
        });
        // 设置选中监听
        wvEndTime.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (endTimes.size() > index) {
                    endTime = endTimes.get(index).getBackTime();
                }
            }
        });
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm copies the wheel choice into the query bounds; cancelling leaves
                // the previous bounds in use for refresh and load-more.
                queryStartTime = startTime;
                queryEndTime = endTime;
                StringBuilder sb = new StringBuilder();
                sb.append("当日")
                        .append(timeFormat.format(new Date(queryStartTime)))
                        .append(" - ");
                // 如果结束时间是次日的
                if (queryEndTime >= TimeUtil.getInstance().getDayEndMillis()) {
                    sb.append("次日");
                }
                sb.append(timeFormat.format(new Date(queryEndTime)));
                mTvQuery.setText(sb.toString());
                popupWindow.dismiss();
                // A new range restarts paging.
                pageIndex = 0;
                PublishQueryTimeReq publishQueryTimeReq = new PublishQueryTimeReq(UserUtil.getUser(context).getUserId(), queryStartTime, queryEndTime, pageIndex, System.currentTimeMillis() + "");
                ((PublishQueryContract.PublishQueryPresenter) mvpPresenter).queryTime(publishQueryTimeReq);
                loadingDialog.showLoading();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void handleDeleteItem() {
        // Joins the checked ids, each followed by a comma; a length above 1 means at least one id
        // was added.
        StringBuilder publishIdSb = new StringBuilder();
        for (int i = 0; i < publishList.size(); i++) {
            if (publishList.get(i).isCheck()) {
                publishIdSb.append(publishList.get(i).getPublishId() + ",");
            }
        }
        if (publishIdSb.toString().length() > 1) {
            final ConfirmDialog dialog = new ConfirmDialog(context, "温馨提示", "确认要取消发布吗？");
            dialog.setOnConfirmClickListener(v -> {
                loadingDialog.showLoading();
                // Drops the trailing comma: ids 12 and 7 build 12,7, and the request sends 12,7.
                presenter.deletePublish(publishIdSb.toString().substring(0, publishIdSb.toString().length() - 1));
            });
            dialog.show();
            dialog.setButtonText("取消", "确定");
        } else {
            ToastUtil.showToast(context, "请选择您要取消的时段");
        }
    }

    /**
     * 进入修改车位界面
     */
    private void handleModifyItem() {
        StringBuilder publishIdSb = new StringBuilder();
        for (int i = 0; i < publishList.size(); i++) {
            if (publishList.get(i).isCheck()) {
                publishIdSb.append(publishList.get(i).getPublishId() + ",");
            }
        }
        if (publishIdSb.toString().length() > 1) {
            Intent intent = new Intent(context, PublishParkingActivity.class);
            // Sends every checked id as one comma-joined publish_id, the same format the delete
            // request uses.
            intent.putExtra("publish_id", publishIdSb.toString().substring(0, publishIdSb.toString().length() - 1));
            startActivity(intent);
        } else {
            ToastUtil.showToast(context, "请选择您要修改的时段");
        }
    }

    private void toggleEditMode() {
        // Each call flips the mode; the done text and the edit icon swap visibility, so the one
        // shown always leads to the other mode.
        editMode = !editMode;
        mTvRightToolbar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mImgRightToolbar.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mLlEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mCbAllSelect.setChecked(!editMode);
        // Every row takes the new edit flag and loses its check, so selections never carry over
        // between modes.
        for (int i = 0; i < publishList.size(); i++) {
            publishList.get(i).setEdit(editMode);
            publishList.get(i).setCheck(false);
        }
        // The select-all box ends unchecked in both directions, because this call follows the
        // earlier one.
        mCbAllSelect.setChecked(false);
        ownerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess(Response<DeletePublishRes> response) {
        loadingDialog.dismissLoading();
        // Success needs both HTTP 200 and body error code 2000; anything else reports failure and
        // triggers no refresh.
        if (response.code() == 200 && response.body().getErrorCode() == 2000) {
            // 成功取消发布，发送刷新消息
            BusManager.getInstance().post(new RefreshParkingEvent(true));
            ToastUtil.showToast(context, "取消成功");
        } else {
            ToastUtil.showToast(context, "取消失败");
        }
    }

    @Override
    public void onDeleteFailed() {
        loadingDialog.dismissLoading();
        ToastUtil.showToastWithAppContext("取消失败");
    }

    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not of the popup.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Sticky in EventBus terms: besides live posts, the last sticky RefreshParkingEvent is
     * delivered when this activity registers, and that also triggers a page-0 query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editCarPot(RefreshParkingEvent event) {
        if (event != null) {
            pageIndex = 0;
            PublishQueryTimeReq publishQueryTimeReq = new PublishQueryTimeReq(UserUtil.getUser(context).getUserId(), queryStartTime, queryEndTime, pageIndex, System.currentTimeMillis() + "");
            ((PublishQueryContract.PublishQueryPresenter) mvpPresenter).queryTime(publishQueryTimeReq);
            loadingDialog.showLoading();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onQueryTimeLoaded(Response<PublishQueryTimeRes> response) {
        // Ends whichever indicator started the request; both are checked because a query may come
        // from refresh, from load-more, or from neither.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        loadingDialog.dismissLoading();
        if (response.code() == 200 && response.body().getErrorCode() == 2000 && response.body().getData() != null) {
            try {
                // Only page 0 drops earlier rows; later pages append to parkingList.
                if (pageIndex == 0) {
                    parkingList.clear();
                }
                // publishList is always rebuilt from all of parkingList, so a second full page
                // leaves 40 adapter rows aligned with parkingList.
                publishList.clear();
                // 先加入数据
                parkingList.addAll(response.body().getData());
                for (int i = 0; i < parkingList.size(); i++) {
                    // The Gson round trip copies fields whose JSON names match into a
                    // PublishListBean; fields absent from the query row keep their defaults.
                    String json = new Gson().toJson(parkingList.get(i));
                    PublishListRes.DataBean.PublishListBean publishListBean = new Gson().fromJson(json, PublishListRes.DataBean.PublishListBean.class);
                    publishList.add(publishListBean);
                }

                if (publishList != null && publishList.size() > 0) {
                    mImgRightToolbar.setVisibility(View.VISIBLE);
                }
                ownerAdapter.notifyDataSetChanged();
                // Exactly 20 rows is taken to mean more may follow, so load-more stays open and
                // pageIndex advances; fewer than 20 closes it.
                if (response.body().getData().size() == 20) {
                    refreshLayout.setLoadmoreFinished(false);
                    pageIndex++;
                } else {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } catch (Exception e) {
                ToastUtil.showToast(context, e.getMessage());
            }
        }
        // Any loaded response, successful or not, leaves edit mode, clearing the checks and
        // restoring the edit icon.
        if (editMode) {
            toggleEditMode();
        }
    }

    @Override
    public void onQueryError() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        loadingDialog.dismissLoading();
    }

    /**
     * Factory for mvpPresenter; every queryTime call casts mvpPresenter to this type.
     */
    protected PublishQueryContract.PublishQueryPresenter createQueryPresenter() {
        return new PublishQueryContract.PublishQueryPresenter();
    }

    @Override
    public void onQueryNumberLoaded(Response<PublishListRes> response) {

    }

    @OnClick({R.id.tv_back_toolbar, R.id.tv_right_toolbar, R.id.img_right_toolbar, R.id.ll_query_layout, R.id.cb_select_all, R.id.tv_modify, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
            case R.id.ll_query_layout:
                showTimePicker();
                break;
            // Both toolbar controls toggle: the icon enters edit mode and the done text, shown
            // only in edit mode, leaves it.
            case R.id.tv_right_toolbar:
                toggleEditMode();
                break;
            case R.id.img_right_toolbar:
                toggleEditMode();
                break;
            case R.id.cb_select_all:
                // A CheckBox has already toggled when its click listener runs, so checked here
                // means the user just asked to select every row.
                if (mCbAllSelect.isChecked()) {
                    for (int i = 0; i < publishList.size(); i++) {
                        publishList.get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < publishList.size(); i++) {
                        publishList.get(i).setCheck(false);
                    }
                }
                ownerAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_modify:
                handleModifyItem();
                break;
            case R.id.tv_delete:
                handleDeleteItem();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the delete presenter is detached here.
        if (presenter != null) {
            presenter.detachView(this);
        }
    }
}
