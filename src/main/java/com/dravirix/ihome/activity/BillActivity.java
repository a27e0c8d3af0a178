/*
 * Shows the bill list fetched with the stored user token and lets the user narrow it by category
 * and by time. onCreate sets up the toolbar and list, then requestBills loads the bills
 * asynchronously into billList. Picking a category in the bottom popup, or coming back from
 * BillFilterActivity with request code 110, updates sortType or the time window (filterType,
 * startTime, endTime). Either change then calls filterBills, which rebuilds filteredBillList from
 * billList and points the adapter at it. The adapter only ever holds billList or filteredBillList,
 * and item clicks read from whichever one it holds.
 */
package com.dravirix.ihome.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.BillAdapter;
import com.dravirix.ihome.adapter.SortAdapter;
import com.dravirix.ihome.network.api.bill.BillApi;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.bill.BillRequest;
import com.dravirix.ihome.network.model.bill.BillResponse;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.popupwindow.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示用户账单的Activity
 */

public class BillActivity extends BaseActivity {
    private static final String TAG = BillActivity.class.getSimpleName();

    @BindView(R.id.tv_edit)
    TextView mTvSort;
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.rv_bill)
    RecyclerViewEmptySupport mRvBill;
    @BindView(R.id.rl_bill_time_filter)
    RelativeLayout mRlTimeFilter;
    @BindView(R.id.tv_time_filter)
    TextView mTvFilter;
    @BindView(R.id.iv_empty_bill)
    ImageView mIvEmptyBill;
    /**
     * Category labels for the sort popup. A label's index serves both as sortType and as the bill
     * type it keeps, so index 0 means all categories and the other indexes must match
     * BillListBean.getType() codes.
     */
    @BindArray(R.array.bill_sort_list)
    String[] mSortList;

    /**
     * Full list from the last successful response. Each load replaces the list object rather than
     * refilling it, and while no filter is active the adapter holds this same instance.
     */
    private List<BillResponse.DataBean.BillListBean> billList = new ArrayList<>();
    /**
     * Reused buffer that filterBills clears and refills from billList on every filter change.
     */
    private List<BillResponse.DataBean.BillListBean> filteredBillList = new ArrayList<>();
    private BillAdapter billAdapter;

    private CommonPopupWindow popupWindow;
    private SortAdapter sortAdapter;

    /**
     * Index into mSortList of the selected category; 0 keeps every type.
     */
    private int sortType;
    private int filterType = 0;

    private int filterYear;
    private int filterMonth;

    private int startYear;
    private int startMonth;
    private int startDay;

    private int endYear;
    private int endMonth;
    private int endDay;

    /**
     * Inclusive bounds used by filterByTime. startTime 0 together with the endTime that
     * requestBills sets to the current time means no time restriction.
     */
    private long startTime = 0;
    private long endTime;

    public static void start(Context context) {
        Intent starter = new Intent(context, BillActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG);
        initView();
        initBillList();
        requestBills();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code onFilterClicked uses to start BillFilterActivity. A cancelled
        // filter screen leaves the current filter as it was.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            handleFilterResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, WalletActivity is started so that back leads to the
        // wallet screen, as the toolbar's navigation button does.
        super.onBackPressed();
        WalletActivity.start(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs once, when the popup is first built. The adapter starts with position 0 selected.
     */
    private void setupSortList(RecyclerView rvBillList) {
        rvBillList.setLayoutManager(new LinearLayoutManager(this));
        sortAdapter = new SortAdapter(mContext, mSortList, 0);
        sortAdapter.setOnSortSelectedListener(new SortAdapter.OnSortSelectedListener() {
            @Override
            public void onSortSelected(int position) {
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                mTvSort.setText(mSortList[position]);
                sortType = position;
                // Position 0 shows the whole billList and resets the time label and the time
                // filter state.
                if (sortType == 0) {
                    filterType = 0;
                    startTime = 0;
                    endTime = System.currentTimeMillis();
                    billAdapter.setData(billList);
                    mTvFilter.setText("全部时间");
                } else {
                    // Other positions reapply both the category and the current time window, so a
                    // month or range filter stays in force when the category changes.
                    filterBills();
                }
                billAdapter.notifyDataSetChanged();
            }
        });
        rvBillList.setAdapter(sortAdapter);
    }

    /**
     * Reads the filter chosen in BillFilterActivity, turns it into startTime/endTime and
     * refilters. A filter_type of 0 only stores the type and leaves both the list and the label
     * unchanged.
     */
    private void handleFilterResult(Intent data) {
        filterType = data.getIntExtra("filter_type", 0);
        if (filterType == 1) {
            // 月份筛选
            filterYear = data.getIntExtra("year", 1970);
            filterMonth = data.getIntExtra("month", 1);
            if (filterType == 1) {
                String month = filterYear + "-" + filterMonth;
                mTvFilter.setText(month);
                // The window runs from hour 0 of day 1 to hour 24 of the month's last day, as
                // listed in BillFilterActivity.DAYS_OF_MONTH. For example, month 4 reads
                // DAYS_OF_MONTH[3].
                startTime = DateUtil.getInstance().getTimeMillis(filterYear, filterMonth, 1, 0);
                endTime = DateUtil.getInstance().getTimeMillis(filterYear, filterMonth, BillFilterActivity.DAYS_OF_MONTH[filterMonth-1], 24);
                filterBills();
                billAdapter.notifyDataSetChanged();
            }
        } else if (filterType == 2) {
            // 时间区间筛选
            startYear = data.getIntExtra("start_year", 1970);
            startMonth = data.getIntExtra("start_month", 1);
            startDay = data.getIntExtra("start_day", 1);

            endYear = data.getIntExtra("end_year", 1970);
            endMonth = data.getIntExtra("end_month", 1);
            endDay = data.getIntExtra("end_day", 1);

            // When isValidRange returns false, the start and end dates are swapped field by field.
            // For example, start 2020-5-10 with end 2020-5-1 becomes start 2020-5-1 with end
            // 2020-5-10.
            boolean validRange = DateUtil.getInstance().isValidRange(startYear, startMonth, startDay, endYear, endMonth, endDay);

            if (!validRange) {
                int temp = startYear;
                startYear = endYear;
                endYear = temp;

                temp = startMonth;
                startMonth = endMonth;
                endMonth = temp;

                temp = startDay;
                startDay = endDay;
                endDay = temp;
            }

            // The label uses unpadded numbers around 至, for example 2020-5-1至2020-5-10.
            String month = startYear + "-" + startMonth +"-"+startDay+"至"+endYear + "-" + endMonth+"-"+endDay;
            mTvFilter.setText(month);

            // Start uses hour 0 of the start day and end uses hour 24 of the end day, the same
            // hours the month case uses.
            startTime = DateUtil.getInstance().getTimeMillis(startYear, startMonth, startDay, 0);
            endTime = DateUtil.getInstance().getTimeMillis(endYear, endMonth, endDay, 24);

            filterBills();
            billAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        initToolbar();

        setToolbarTitle(getString(R.string.qh_loading_text));
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The navigation button starts WalletActivity without finishing this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletActivity.start(mContext);
            }
        });

        mTvTitleToolbar.setText(getString(R.string.bill_text));
        mTvSort.setText("全部分类");
    }

    private void initBillList() {
        mRvBill.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on billList, which stays empty until requestBills succeeds.
        billAdapter = new BillAdapter(mContext, billList);
        mRvBill.setAdapter(billAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRvBill.addItemDecoration(dividerItemDecoration);

        billAdapter.setOnBillClickListener(new BillAdapter.OnBillClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the adapter's current list, not billList, so the position matches the
                // filtered rows on screen.
                BillDetailActivity.start(mContext, billAdapter.getData().get(position));
            }
        });
        // The empty-bill image stands in for the list whenever the adapter has no rows.
        mRvBill.setEmptyView(mIvEmptyBill);
    }

    /**
     * Resets endTime to now so the default window covers every bill up to this request, then posts
     * the encrypted stored token. Retrofit delivers these callbacks on Android's main thread,
     * where the views are updated.
     */
    private void requestBills() {
        endTime = System.currentTimeMillis();

        BillApi api = RetrofitClient.create(BillApi.class);
        String token = CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getToken());
        Call<BillResponse> call = api.getBills(new BillRequest(token));
        call.enqueue(new Callback<BillResponse>() {
            @Override
            public void onResponse(Call<BillResponse> ajaxCall, Response<BillResponse> ajaxResponse) {
                // Loading is hidden first, whatever the outcome of the response.
                hideLoading();

                try {
                    // Only HTTP 200 with errcode 1 and non-null data and list replaces the bills;
                    // any other response keeps the old list without a message. An exception raised
                    // while reading the body, such as a null body, shows the response-error toast.
                    if (ajaxResponse.code() == 200 && ajaxResponse.body().getErrcode() == 1 && ajaxResponse.body().getData() != null && ajaxResponse.body().getData().getBillList() != null) {
                        billList.clear();
                        billList = ajaxResponse.body().getData().getBillList();
                        // The adapter must be given the new list object, because billList now
                        // refers to the response's list and no longer to the one passed in before.
                        billAdapter.setData(billList);
                        billAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, getString(R.string.response_error));
                }
            }

            @Override
            public void onFailure(Call<BillResponse> ajaxCall, Throwable t) {
                ToastUtil.show(mContext, getString(R.string.network_connect_error));
                hideLoading();
            }
        });
    }

    /**
     * Rebuilds from the full billList every time, so filters never compound. The category filter
     * runs first, then the time filter.
     */
    private void filterBills() {
        filteredBillList.clear();
        filteredBillList.addAll(billList);
        filterByType();
        filterByTime();
        billAdapter.setData(filteredBillList);
    }

    private void filterByType() {
        if (sortType == 0) {
            return;
        }

        // Walking backwards means remove(i) only shifts entries that have already been checked.
        for (int i = filteredBillList.size() - 1; i >= 0; i--) {
            if (filteredBillList.get(i).getType() != sortType) {
                filteredBillList.remove(i);
            }
        }
    }

    private void filterByTime() {
        for (int i = filteredBillList.size() - 1; i >= 0; i--) {
            // Keeps bills where startTime <= time <= endTime, so both bounds are inclusive.
            if (filteredBillList.get(i).getTime() > endTime || filteredBillList.get(i).getTime() < startTime) {
                filteredBillList.remove(i);
            }
        }
    }

    @OnClick(R.id.tv_edit)
    public void onSortClicked() {
        // The popup and its list are built only on the first click and reused afterwards, so
        // setupSortList runs once per activity instance.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_sort, null);
            popupWindow = new CommonPopupWindow.PopupWindowBuilder(this, popupView)
                    .setFocusable(true)
                    .setAnimDuration(500L)
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.PopWindowAnim)
                    .setTouchable(true)
                    .build(mContext);

            RecyclerView rvBillList = (RecyclerView) popupView.findViewById(R.id.rv_bill_sort);
            setupSortList(rvBillList);
        }
        popupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Passes the current filter so BillFilterActivity can start from it. Only the fields of the
     * active filterType are sent.
     */
    @OnClick(R.id.rl_bill_time_filter)
    public void onFilterClicked() {
        Intent intent = new Intent(mContext, BillFilterActivity.class);
        intent.putExtra("filter_type", filterType);
        switch (filterType) {
            case 1:
                intent.putExtra("year", filterYear);
                intent.putExtra("month", filterMonth);
                break;
            case 2:
                intent.putExtra("start_year", startYear);
                intent.putExtra("start_month", startMonth);
                intent.putExtra("start_day",startDay);
                intent.putExtra("end_year", endYear);
                intent.putExtra("end_month", endMonth);
                intent.putExtra("end_day",endDay);
            default:
                break;
        }
        startActivityForResult(intent, 110);
    }
}
