/*
 * Shows the parking spaces of one estate as a list and returns the user's chosen time share to an
 * earlier screen. The estate arrives as a serializable intent extra, from a search result or from
 * the empty-parking lookup. onCreate reads that extra before building the toolbar and the list.
 * ParkingAllAdapter is given whichever source is present and calls back into this activity. A
 * selection is posted on the event bus as a ParkingTimeEvent, and the screen then closes.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.ParkingAllAdapter;
import com.dravirix.ihome.adapter.TimePeriodListAdapter;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.bean.TimePeriod;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyResponse;
import com.dravirix.ihome.network.model.park.detail.EstateRes;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessage;

import java.util.List;

public class ParkingAllActivity extends BaseActivity implements ParkingAllAdapter.OnParkingSelectListener {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.rv_parking_all)
    RecyclerView mRvParkingAll;

    private static final String TAG = ParkingAllActivity.class.getSimpleName();

    private ParkingEmptyResponse.DataBean.EstateBean estateBean;
    private EstateRes.DataBean searchEstate;

    /**
     * Puts the estate only under estate_key. A search-result estate can reach this screen only
     * through an intent built elsewhere with estate_key_search.
     */
    public static void start(Context context, ParkingEmptyResponse.DataBean.EstateBean estateBean) {
        Intent intent = new Intent(context, ParkingAllActivity.class);
        intent.putExtra("estate_key", estateBean);
        context.startActivity(intent);
    }

    private void loadIntentData() {
        // Either extra may be absent and then reads as null. Both casts throw if a different
        // serializable type was stored under the key.
        estateBean = (ParkingEmptyResponse.DataBean.EstateBean) getIntent().getSerializableExtra("estate_key");
        searchEstate = (EstateRes.DataBean)
                getIntent().getSerializableExtra("estate_key_search");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initScreenViews, because setupRecyclerView chooses its adapter from the
        // fields set here.
        loadIntentData();
        initScreenViews();
    }

    @Override
    protected String getActivityTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_all;
    }

    private void initScreenViews() {
        setupToolbar();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRvParkingAll.setLayoutManager(new LinearLayoutManager(this));
        mRvParkingAll.setHasFixedSize(true);
        mRvParkingAll.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        ParkingAllAdapter adapter;
        // The estate from estate_key takes priority, and searchEstate is used only when it is
        // absent. If neither extra was supplied, the adapter receives two nulls.
        if (estateBean != null) {
            adapter = new ParkingAllAdapter(this, estateBean.getParkingList(), null);
        } else {
            adapter = new ParkingAllAdapter(this, null, searchEstate);
        }
        mRvParkingAll.setAdapter(adapter);
        // The listener is attached after the adapter is created, so the two callbacks below arrive
        // from the adapter's rows.
        adapter.setOnParkingSelectListener(this);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden, and the centred TextView carries the title instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText("车位列表");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow simply closes this screen without posting any event.
                finish();
            }
        });
    }

    @Override
    public void onMoreClick(TimePeriodListAdapter timePeriodListAdapter, List<TimePeriod> timePeriodList) {
        // The adapter's rows are replaced by the full period list passed in, then redrawn in full
        // with notifyDataSetChanged.
        timePeriodListAdapter.setData(timePeriodList);
        timePeriodListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShareSelected(TimePeriod timePeriod, ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean sharesBean) {
        // The event carries four times: the start and end of the chosen period, then the start and
        // end of the share it belongs to. The screen closes right after posting, so a subscriber
        // on an earlier screen receives the choice.
        BusManager.getInstance().post(new EventMessage.ParkingTimeEvent(timePeriod.getStart(),
                timePeriod.getEnd(), sharesBean.getStartTime(), sharesBean.getEndTime()));
        finish();
    }
}
