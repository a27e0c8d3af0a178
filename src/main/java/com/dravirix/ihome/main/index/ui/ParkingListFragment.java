/*
 * Shows parking lots in a list with an empty-state image, and turns taps into navigation,
 * reservation or lot-detail screens. onViewsCreated calls setupRecyclerView, which creates the
 * fragment's own list, the adapter and its listeners. updateParkingList must run after that,
 * because it copies incoming lots into that list and refreshes the adapter. Navigation and reserve
 * taps also record an analytics event tagged with the list as source.
 */
package com.dravirix.ihome.main.index.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.navi.model.NaviLatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseFragment;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingRes;
import com.dravirix.ihome.main.map.navi.GpsNavigateActivity;
import com.dravirix.ihome.main.reserve.ui.ImmediateReserveActivity;
import com.dravirix.ihome.main.reserve.ui.ParkingInfoActivityH5;
import com.dravirix.ihome.util.RecycleViewDivider;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkingListFragment extends BaseFragment {

    @BindView(R.id.rv_index_parking_all)
    RecyclerViewEmptySupport mRvIndexParkingList;

    @BindView(R.id.iv_park_no_parkings)
    ImageView mIvParkingEmpty;

    private IndexParkingListAdapter parkingAdapter;
    /**
     * Owned by this fragment and shared with the adapter via setData. Positions from adapter
     * callbacks index into it.
     */
    private List<IndexEmptyParkingRes.DataBean.ParklotsBean> parkingList;

    private void setupRecyclerView() {
        // Created before any update so updateParkingList always has a list to clear.
        parkingList = new ArrayList<>();
        // 设置固定大小
        mRvIndexParkingList.setHasFixedSize(true);
        // 设置空View
        mRvIndexParkingList.setEmptyView(mIvParkingEmpty);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // 设置布局管理器
        mRvIndexParkingList.setLayoutManager(layoutManager);
        // 设置分割线
        mRvIndexParkingList.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL));
        // 创建Adapter
        parkingAdapter = new IndexParkingListAdapter(activity);
        // 设置Adapter
        mRvIndexParkingList.setAdapter(parkingAdapter);
        // Receives the lot itself, so it does not depend on positions.
        parkingAdapter.setNaviClickListener(bean -> {
            double latitude;
            double longitude;
            // Navigation coordinates are used only when both are non-zero. For example, naviLat
            // 30.5 with naviLng 0 falls back to the lot's lat and lng.
            if (bean.getNaviLat() != 0 && bean.getNaviLng() != 0) {
                latitude = bean.getNaviLat();
                longitude = bean.getNaviLng();
            } else {
                latitude = bean.getLat();
                longitude = bean.getLng();
            }
            NaviLatLng targetNaviLatLng = new NaviLatLng(latitude, longitude);
            Intent intent = new Intent(activity, GpsNavigateActivity.class);
            intent.putExtra("target", targetNaviLatLng);
            startActivity(intent);
            HashMap<String, String> map = new HashMap<>();
            map.put("source", "列表");
            // Event id plus a one-entry attribute map marking the tap's origin.
            MobclickAgent.onEvent(activity, "count_navi_click", map);
        });

        parkingAdapter.setReserveClickListener(position -> {
            // A non-empty token counts as signed in; otherwise the login screen opens. The event
            // is recorded in both cases.
            if (!TextUtils.isEmpty(UserUtil.getUser(activity).getToken())) {
                int lotId = parkingList.get(position).getId();
                int lotType = parkingList.get(position).getType();
                ImmediateReserveActivity.launch(activity, lotId, lotType);
            } else {
                LoginActivity.start(activity);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("source", "列表");
            MobclickAgent.onEvent(activity, "count_reserve_click", map);
        });
        // Opens the detail page keyed by the lot's id.
        parkingAdapter.setItemClickListener(postion -> {
            Intent intent = new Intent(activity, ParkingInfoActivityH5.class);
            intent.putExtra("park_id", parkingList.get(postion).getId());
            startActivity(intent);
        });
    }

    /**
     * Copies entries instead of keeping the caller's list. The argument must be a separate list
     * object, because clearing first would empty it if it were parkingList itself.
     */
    public void updateParkingList(List<IndexEmptyParkingRes.DataBean.ParklotsBean> newParkingList) {
        parkingList.clear();
        parkingList.addAll(newParkingList);
        // Passes the same reference each time, then a full refresh redraws every row.
        parkingAdapter.setData(parkingList);
        parkingAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parking_all;
    }

    /**
     * Runs the list setup once the fragment's views exist.
     */
    @Override
    protected void onViewsCreated() {
        setupRecyclerView();
    }
}
