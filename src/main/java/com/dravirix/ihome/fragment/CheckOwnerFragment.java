/*
 * Shows the current user's parking-publish application statuses in a list and reloads them when a
 * broadcast arrives. initFragment registers a receiver for the action equal to TAG, sets up the
 * RecyclerView and adapter over the shared ownerList, and queries the statuses with the encrypted
 * user ID. A response with HTTP 200 and errcode 1 replaces the whole list and notifies the
 * adapter. Other responses and network failures leave the list as it was, with no message.
 */
package com.dravirix.ihome.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.OwnerAdapter;
import com.dravirix.ihome.network.api.park.OwnerApi;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.publish.ApplyStatusReq;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主认证状态Fragment
 */

public class CheckOwnerFragment extends BaseFragment {

    /**
     * Serves both as the fragment tag and as the broadcast action the receiver listens for.
     */
    public static final String TAG = CheckOwnerFragment.class.getSimpleName();

    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvPublishOwner;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place.
     */
    private List<ApplyStatusReq.DataBean.ApplyParkingStatusListBean> ownerList = new ArrayList<>();
    private OwnerAdapter ownerAdapter;

    private OwnerStatusReceiver ownerStatusReceiver;

    public static CheckOwnerFragment newInstance() {
        return new CheckOwnerFragment();
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        // A new receiver is created and registered on each call, with no check for an existing
        // one.
        ownerStatusReceiver = new OwnerStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TAG);
        context.registerReceiver(ownerStatusReceiver, intentFilter);
    }

    /**
     * 加载车主发布认证状态
     */
    private void loadOwnerStatus() {
        // 获取认证状态的网络请求
        RetrofitClient.create(OwnerApi.class)
                .queryApplyStatus(new BaseRequest(CryptoUtil.encrypt(UserPrefs.getInstance(context)
                        .getUserId())))
                .enqueue(new Callback<ApplyStatusReq>() {
                    @Override
                    public void onResponse(Call<ApplyStatusReq> call, Response<ApplyStatusReq> response) {
                        // 请求成功
                        if (response.code() == 200) {
                            // Only errcode 1 is treated as success; the list is replaced wholesale
                            // rather than appended, so repeated broadcasts do not duplicate rows.
                            if (response.body().getErrcode() == 1) {
                                ownerList.clear();
                                ownerList.addAll(response.body().getData().getApplyParkingStatusList());
                                ownerAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Left empty: a failed request keeps showing whatever list was loaded before.
                    @Override
                    public void onFailure(Call<ApplyStatusReq> call, Throwable t) {

                    }
                });
    }

    /**
     * 初始化recyclerView
     */
    private void initView() {
        mRvPublishOwner.setLayoutManager(new LinearLayoutManager(context));
        ownerAdapter = new OwnerAdapter(context, ownerList);
        // The orientation argument 1 matches DividerItemDecoration.VERTICAL, drawing dividers
        // between rows of the vertical list.
        mRvPublishOwner.addItemDecoration(new DividerItemDecoration(context, 1));
        mRvPublishOwner.setAdapter(ownerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_owner;
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initFragment() {
        // initView must run before loadOwnerStatus, because the response callback notifies
        // ownerAdapter.
        registerReceiver();
        initView();
        loadOwnerStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initFragment.
        context.unregisterReceiver(ownerStatusReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any broadcast with the TAG action triggers a fresh status query.
     */
    private class OwnerStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadOwnerStatus();
        }
    }
}
