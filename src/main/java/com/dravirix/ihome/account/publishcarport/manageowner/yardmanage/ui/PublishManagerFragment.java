/*
 * Shows two counts for a parking spot. The fragment creates a ManageContract.Presenter, asks it
 * for the parking detail every time it resumes, and receives the answer through showParkingDetail,
 * which fills the total and reserved TextViews. Because the request is made in onResume, the
 * counts are reloaded whenever the screen comes back to the foreground.
 */
package com.dravirix.ihome.account.publishcarport.manageowner.yardmanage.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.manageowner.yardmanage.contract.ManageContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.network.model.park.detail.ParkingDetailResponse;

import retrofit2.Response;

public class PublishManagerFragment extends MvpFragment implements
        ManageContract.View {

    public static final String TAG = PublishManagerFragment.class.getSimpleName();

    @BindView(R.id.tv_publish_number)
    TextView mTvPublishNum;
    @BindView(R.id.tv_reserved_number)
    TextView mTvReservedNum;

    public static PublishManagerFragment newInstance() {
        return new PublishManagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_manager;
    }

    /**
     * Kept separate from createPresenter, and protected, so that a subclass can override it and
     * supply a different ManageContract.Presenter.
     */
    protected ManageContract.Presenter newPresenter() {
        return new ManageContract.Presenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ManageContract.Presenter) presenter).getParkingDetail(parkingId);
    }

    @Override
    public void showParkingDetail(Response<ParkingDetailResponse> response) {
        // The counts are updated only when the HTTP code is 200 and errcode is 1. Any other
        // response leaves the previous text in place.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            int reservation = response.body().getData().getReservation();
            int used = response.body().getData().getUsed();
            int rest = response.body().getData().getRest();
            // The published total is the sum of the three states. For example, reservation 2, used
            // 3 and rest 5 shows 10 here, while the reserved field shows 2.
            mTvPublishNum.setText(String.valueOf(reservation + used + rest));
            mTvReservedNum.setText(String.valueOf(reservation));
        }
    }
}
