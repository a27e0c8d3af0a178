/*
 * Lists the owner's parking spaces that have no publish records. It uses the same owned-parking
 * request and the same layout as PublishOwnerFragment. initData first resolves the host activity,
 * then sets up the RecyclerView, then loads, and onResume loads again. A successful load keeps
 * each space whose publish list is empty, then refreshes the adapter. A failed request leaves the
 * current list as it is and shows no message.
 */
package com.dravirix.ihome.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.UnPublishOwnerAdapter;
import com.dravirix.ihome.activity.PublishParkingActivity;
import com.dravirix.ihome.network.service.inquiry.ParkingOwnedApi;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

public class UnPublishOwnerFragment extends BaseFragment {

    public static final String TAG = UnPublishOwnerFragment.class.getSimpleName();

    @BindView(R.id.rv_publish_owner)
    RecyclerViewEmptySupport mRvPublishOwner;

    private UnPublishOwnerAdapter adapter;
    /**
     * Set only when the host activity is a PublishParkingActivity, and null otherwise.
     */
    PublishParkingActivity parkingActivity;
    /**
     * The adapter reads this same list, so each load clears it and refills it in place rather than
     * replacing it.
     */
    private List<ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean> unpublishedParkings
            = new ArrayList<>();

    public static UnPublishOwnerFragment newInstance() {

        return new UnPublishOwnerFragment();
    }

    private void setupRecyclerView() {
        mRvPublishOwner.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UnPublishOwnerAdapter(context, unpublishedParkings);
        adapter.setType(1);
        mRvPublishOwner.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvPublishOwner.setAdapter(adapter);
    }

    private void initActivity() {
        if (getActivity() instanceof PublishParkingActivity) {
            parkingActivity = (PublishParkingActivity) getActivity();
        }
    }

    private void loadUnpublished() {
        ParkingOwnedApi parkingOwnedApi = RetrofitClient.create(ParkingOwnedApi.class);
        UserPrefs userPrefs = UserPrefs.getInstance(context);
        String auth = userPrefs.getAuth();
        parkingOwnedApi.parkingOwned(new ParkingOwnedRequest(CryptoUtil.encrypt(auth), 1)).enqueue(new
                Callback<ParkingOwnedResponse>() {
            @Override
            public void onResponse(Call<ParkingOwnedResponse> apiCall, Response<ParkingOwnedResponse>
                    response) {
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    // Clearing first stops the initial load and the onResume reload from
                    // duplicating rows.
                    unpublishedParkings.clear();
                    for (ParkingOwnedResponse.DataBean.EstateBean estate : response.body().getData
                            ().getEstate()) {
                        for (ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean parking :
                                estate.getParkingList()) {
                            // keep only parking spaces without any publish record
                            if (parking.getPublishList().size() == 0) {
                                // For example, an estate whose space P1 has one publish and whose
                                // space P2 has none leaves only P2 in the list.
                                unpublishedParkings.add(parking);
                            }
                        }
                    }
                    // Runs only after HTTP 200 with errcode 1. Any other response keeps the
                    // previous rows.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ParkingOwnedResponse> apiCall, Throwable t) {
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
        initActivity();
        // The RecyclerView and adapter must exist before loadUnpublished, because its callback
        // calls adapter.notifyDataSetChanged.
        setupRecyclerView();
        loadUnpublished();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnpublished();
    }
}
