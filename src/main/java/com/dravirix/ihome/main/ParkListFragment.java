/*
 * Shows a list of estates in a RecyclerView, with an image for the empty case, and opens a details
 * screen for a tapped estate. The estate list and location are pushed in from outside through
 * updateData. Taps are filtered by the current user's type and login token before anything opens.
 */
package com.dravirix.ihome.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.activity.ParkingInfoActivity;
import com.dravirix.ihome.adapter.ParkListAdapter;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyResponse;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

public class ParkListFragment extends BaseFragment {

    public static final String TAG = ParkListFragment.class.getSimpleName();
    @BindView(R.id.rv_park_list)
    RecyclerViewEmptySupport mRvParking;
    @BindView(R.id.iv_park_no_parkings)
    ImageView mIvParkingEmpty;
    /**
     * This one list instance is handed to the adapter and is never reassigned; updateData clears
     * and refills it in place.
     */
    private List<ParkingEmptyResponse.DataBean.EstateBean> mEstates = new ArrayList<>();
    private ParkListAdapter mAdapter;
    private ParkingEmptyResponse.DataBean.EstateBean mSelectedEstate;
    private LatLng mLatLng;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_park_list;
    }

    @Override
    protected void initView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRvParking.setHasFixedSize(true);
        mRvParking.setEmptyView(mIvParkingEmpty);
        mRvParking.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter takes whatever mLatLng holds now. If updateData ran before the view was set
        // up, that is its location; otherwise it is null until a later updateData passes one
        // through setLocation.
        mAdapter = new ParkListAdapter(mContext, mEstates, mLatLng);
        bindItemClick(mAdapter);
        mRvParking.setAdapter(mAdapter);
    }

    private void bindItemClick(ParkListAdapter adapter) {
        adapter.setOnItemClickListener(new ParkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Users whose type is 2 get no response to a tap. Users without a token are sent
                // to log in instead of to the details screen.
                if (UserUtil.getInstance(mContext).getUserType() == 2) {
                    return;
                }
                if (TextUtils.isEmpty(UserUtil.getInstance(mContext).getToken())) {
                    LoginActivity.start(mContext);
                } else {
                    // The size check ignores a position left over from before the list shrank. For
                    // example, a tap at position 3 after updateData set 2 estates opens nothing.
                    if (mEstates.size() > position) {
                        mSelectedEstate = mEstates.get(position);
                        Intent intent = new Intent(mContext, ParkingInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("estate", mSelectedEstate);
                        bundle.putInt("parking_info", mSelectedEstate.getId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    public void updateData(List<ParkingEmptyResponse.DataBean.EstateBean> estateBeanList, LatLng latLng) {
        mLatLng = latLng;
        mEstates.clear();
        mEstates.addAll(estateBeanList);

        // If this runs before initView, only the stored list and location change, and
        // setupRecyclerView later builds the adapter from them. A null estateBeanList throws from
        // addAll after the list has already been cleared.
        if (mAdapter != null) {
            mAdapter.setLocation(mLatLng);
            mAdapter.notifyDataSetChanged();
        }
    }

}
