/*
 * Shows two parking counts for the signed-in user: a total and the number reserved.
 * loadPublishData builds a request from the stored user's encrypted phone, sends it asynchronously
 * through the parking-detail service, and its callback writes the results into the two TextViews
 * that PublishManagerFragment_ViewBinding fills in. Only a successful response changes the text,
 * and a transport failure shows a toast.
 */
package com.dravirix.ihome.fragment;

import android.widget.TextView;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.network.service.park.ParkingDetailApi;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.detail.ParkingDetailResponse;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

public class PublishManagerFragment extends BaseFragment {

    /**
     * Returned by getFragmentTag as this fragment's tag.
     */
    public static final String TAG = PublishManagerFragment.class.getSimpleName();
    @BindView(R.id.tv_publish_number)
    TextView mTvPublishNum;
    @BindView(R.id.tv_reserved_number)
    TextView mTvReservedNum;

    public static PublishManagerFragment newInstance() {
        return new PublishManagerFragment();
    }

    /**
     * Fetches the counts with the user's phone, encrypted before sending. This runs from both
     * initViews and onResume, so the numbers refresh whenever the fragment returns.
     */
    private void loadPublishData() {
        ParkingDetailApi parkingDetailApi = ApiConfig.createService(ParkingDetailApi.class);
        String auth = UserUtil.getUser(context).getPhone();
        BaseRequest parkingDetailRequest = new BaseRequest(EncryptUtil.encrypt(auth));
        parkingDetailApi.parkingDetail(parkingDetailRequest).enqueue(new Callback<ParkingDetailResponse>() {
            @Override
            public void onResponse(Call<ParkingDetailResponse> apiCall, Response<ParkingDetailResponse>
                    response) {
                // The null check covers a response that arrives after unbind has cleared the
                // views. Success requires HTTP 200 and errcode 1; any other response leaves the
                // previous text. For example, reservation 2, used 1 and rest 3 show a total of 6
                // and a reserved count of 2.
                if (mTvPublishNum != null && response.code() == 200 && response.body().getErrcode() == 1) {
                    int reservation = response.body().getData().getReservation();
                    int used = response.body().getData().getUsed();
                    int rest = response.body().getData().getRest();
                    mTvPublishNum.setText(String.valueOf(reservation + used + rest));
                    mTvReservedNum.setText(String.valueOf(reservation));
                }
            }

            @Override
            public void onFailure(Call<ParkingDetailResponse> apiCall, Throwable t) {
                // getString needs the fragment to be attached to its activity, so a failure that
                // arrives after detach shows nothing.
                if (isAdded()) {
                    ToastUtil.showToast(context,getString(R.string.network_connect_error));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_manager;
    }

    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initViews() {
        loadPublishData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPublishData();
    }
}
