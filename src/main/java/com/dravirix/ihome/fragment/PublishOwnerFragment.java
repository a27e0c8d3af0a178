/*
 * Lists the owner's published parking offers and lets each one be cancelled after a confirm
 * dialog. loadParkingOwned fetches the owner's estates, flattens estate, parking and publish
 * records into parallel lists, and refreshes the adapter, which reads three of those lists
 * directly. A confirmed cancel calls cancelPublish, which reloads the list on success. The other
 * two lists, parking items and estate ids, are exposed through getters. The load runs from
 * initData and again on every onResume.
 */
package com.dravirix.ihome.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.PublishOwnerAdapter;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.activity.PublishParkingActivity;
import com.dravirix.ihome.bean.ParkingItem;
import com.dravirix.ihome.network.service.inquiry.ParkingOwnedApi;
import com.dravirix.ihome.network.service.park.PublishCancelApi;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.network.model.park.publishcancel.PublishCancelRequest;
import com.dravirix.ihome.network.model.park.publishcancel.PublishCancelResponse;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class PublishOwnerFragment extends BaseFragment {

    public static final String TAG = PublishOwnerFragment.class.getSimpleName();

    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvPublishOwner;

    private PublishOwnerAdapter publishAdapter;
    /**
     * When non-null, this activity shows the loading indicator during a load and hides it after a
     * successful one.
     */
    PublishParkingActivity parkingActivity;
    private ConfirmDialog2 confirmDialog;
    /**
     * The lists are parallel. parkingItems and estateIds hold one entry per parking space, and
     * publishes, publishIds and estateNames hold one entry per publish record, all at matching
     * indexes. They are cleared and refilled in place because the adapter and the getters hold
     * these same references.
     */
    private List<ParkingItem> parkingItems = new ArrayList<>();
    private List<ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean.PublishListBean>
            publishes = new ArrayList<>();
    private List<String> publishIds = new ArrayList<>();
    private List<String> estateNames = new ArrayList<>();
    private List<Integer> estateIds = new ArrayList<>();

    public static PublishOwnerFragment newInstance() {

        return new PublishOwnerFragment();
    }

    /**
     * position indexes publishes, so it must match the adapter row that was tapped. On success the
     * whole list reloads. Every other response shows the in-use message, whatever the cause.
     */
    private void cancelPublish(final int position) {
        PublishCancelApi publishCancelApi = RetrofitClient.create(PublishCancelApi.class);
        int id = publishes.get(position).getId();
        PublishCancelRequest publishCancelRequest = new PublishCancelRequest(id);
        publishCancelApi.publishCancel(publishCancelRequest).enqueue(new Callback<PublishCancelResponse>() {
            @Override
            public void onResponse(Call<PublishCancelResponse> apiCall, Response<PublishCancelResponse>
                    response) {
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    loadParkingOwned();
                } else {
                    ToastUtil.show(getActivity(), "车主正在使用无法取消!");
                }
            }

            @Override
            public void onFailure(Call<PublishCancelResponse> apiCall, Throwable t) {
                ToastUtil.show(context, "网络连接异常");
            }
        });
    }

    /**
     * This must run before loadParkingOwned, because the load callback calls notifyDataSetChanged
     * on publishAdapter. initData keeps that order.
     */
    private void setupRecyclerView() {
        mRvPublishOwner.setLayoutManager(new LinearLayoutManager(context));
        publishAdapter = new PublishOwnerAdapter(context, publishes, publishIds, estateNames);
        mRvPublishOwner.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        publishAdapter.setOnPublishCancelListener(new PublishOwnerAdapter.OnPublishCancelListener() {
            @Override
            public void onPublishCancel(final int position) {
                // A new dialog is built on each tap, and it captures the tapped position for
                // cancelPublish.
                confirmDialog = new ConfirmDialog2(context, getString(R.string.publish_cancel),
                        "确定取消发布？");
                confirmDialog.setConfirmDialogListener(new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View v) {
                        cancelPublish(position);
                    }
                });
                confirmDialog.show();
            }
        });
        mRvPublishOwner.setAdapter(publishAdapter);
    }

    /**
     * Sends the encrypted stored auth together with 1, and on success rebuilds every list. For
     * example, an estate A whose space P1 has publishes x and y and whose space P2 has none gives
     * parkingItems [P1, P2], estateIds [A, A], publishes [x, y] and estateNames [A, A].
     */
    private void loadParkingOwned() {
        if (parkingActivity != null) {
            parkingActivity.showLoading(true);
        }
        ParkingOwnedApi parkingOwnedApi = RetrofitClient.create(ParkingOwnedApi.class);
        UserPrefs userPrefs = UserPrefs.getInstance(context);
        String auth = userPrefs.getAuth();
        parkingOwnedApi.parkingOwned(new ParkingOwnedRequest(CryptoUtil.encrypt(auth), 1)).enqueue(new
                Callback<ParkingOwnedResponse>() {
            @Override
            public void onResponse(Call<ParkingOwnedResponse> apiCall, Response<ParkingOwnedResponse>
                    response) {
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    // Clearing first keeps the lists from doubling, since initData and onResume
                    // can both trigger a load.
                    publishIds.clear();
                    estateNames.clear();
                    publishes.clear();
                    parkingItems.clear();
                    estateIds.clear();
                    for (ParkingOwnedResponse.DataBean.EstateBean estate : response.body().getData()
                            .getEstate()) {
                        for (ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean parking :
                                estate.getParkingList()) {
                            parkingItems.add(new ParkingItem(parking.getId(), parking.getName()));
                            estateIds.add(estate.getId());
                            for (ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean
                                    .PublishListBean publish : parking.getPublishList()) {
                                publishes.add(publish);
                                publishIds.add(String.valueOf(publish.getId()));
                                estateNames.add(estate.getName());
                            }
                        }
                    }
                    // Only a successful response refreshes the list and hides the loader. A
                    // non-success response changes nothing.
                    publishAdapter.notifyDataSetChanged();
                    if (parkingActivity != null) {
                        parkingActivity.showLoading(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ParkingOwnedResponse> apiCall, Throwable t) {
                ToastUtil.show(context, "请求失败!");
            }
        });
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
    protected void initData() {
        setupRecyclerView();
        loadParkingOwned();
    }

    /**
     * Returns the live list, not a copy, so its contents change after each successful load.
     */
    public List<ParkingItem> getParkingItems() {
        return parkingItems;
    }

    public List<Integer> getEstateIds() {
        return estateIds;
    }

    /**
     * Reloading here picks up cancellations and new publishes when the user returns to this
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadParkingOwned();
    }
}
