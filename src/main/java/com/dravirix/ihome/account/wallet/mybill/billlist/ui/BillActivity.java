/*
 * Shows a paged bill list grouped by month, filtered by category from a toolbar popup and by month
 * from a picker opened on a list header. Every load goes through mPresenter.loadBillList with the
 * shared pageIndex, sortType and queryMonth fields, and onBillListLoaded, the view callback,
 * passes a successful reply to handleBills. handleBills edits the bills list in place, and that
 * same list object was given to BillListAdapter, so notifyDataSetChanged is enough to redraw. A
 * filter change or pull-to-refresh resets pageIndex to 0 so the reply replaces the list, while
 * load-more raises it so the reply is appended.
 */
package com.dravirix.ihome.account.wallet.mybill.billlist.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.mybill.billdetail.ui.BillDetailActivity;
import com.dravirix.ihome.account.wallet.mybill.billlist.presenter.BillListContract;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.bill.BillResponse;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.dravirix.ihome.view.popupwindow.FadePopupWindow;
import com.dravirix.ihome.view.stickylistheaders.StickyListHeadersListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Desc  账单列表界面
 */
public class BillActivity extends MvpActivity<BillListContract.BillListPresenter>
        implements BillListContract.BillListView {

    private static final String TAG = BillActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    CustomToolBar mToolBar;
    @BindView(R.id.lv_stciky_header)
    StickyListHeadersListView mLvSticky;
    @BindView(R.id.iv_empty_bill)
    ImageView mIvEmptyBill;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progressLayout)
    ProgressLinearLayout mProgressLayout;
    @BindView(R.id.relative_content)
    RelativeLayout mRelativeContent;

    private BillListAdapter billAdapter;
    /**
     * Backing list shared with billAdapter: cleared on a page-0 reply, appended to on later pages,
     * and reduced to a single placeholder row when a reply leaves it empty.
     */
    private List<BillResponse.DataBean.BillsBean> bills = new ArrayList<>();
    /**
     * Zero-based page sent with the next request; 0 makes handleBills replace bills instead of
     * appending.
     */
    private int pageIndex = 0;
    /**
     * Category code sent to loadBillList; -1 is the start value and what the 全部分类 entry sets, and
     * initSortFilter maps the other entries to their codes.
     */
    private int sortType = -1;
    private FadePopupWindow sortPopWindow;
    private BillSortAdapter sortAdapter;
    private OptionsPickerView<String> datePicker;
    private List<String> monthNames;
    /**
     * Month filter as yyyyMM, or empty for all months; reused by refresh, load-more and category
     * changes.
     */
    private String queryMonth = "";
    /**
     * Index-aligned with monthNames: entry 0 is 0 for 全部, entry 1 the current time, the rest come
     * from getMonthStartMillis.
     */
    private ArrayList<Long> monthTimes;
    /**
     * Time given to the empty-list placeholder so its header shows the month being viewed: the
     * current time, or the picked month's millis.
     */
    private long updateTime;
    /**
     * Filled in initView with the toolbar id only and passed to every showLoading and showError
     * call as the views to leave out.
     */
    List<Integer> excludedViewIds;
    /**
     * Opens this screen with no extras, so its first load covers all categories and months.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected BillListContract.BillListPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply another presenter.
     */
    protected BillListContract.BillListPresenter newPresenter() {
        return new BillListContract.BillListPresenter();
    }


    @Override
    protected void initView() {
        setStatusBarShadow(false);
        // The adapter, refresh listeners and month lists must exist before the first request
        // below, because the reply callbacks use billAdapter, mRefreshLayout and monthNames.
        initSortFilter();
        initList();
        initRefresh();
        initDateFilter();
        updateTime = System.currentTimeMillis();
        excludedViewIds = new ArrayList<>();
        excludedViewIds.add(R.id.toolbar);
        // With a connection the first page loads behind a loading state; without one, an error
        // state offers a 重新加载 button that sends the same page-0, all-months request when tapped.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            mProgressLayout.showLoading(excludedViewIds);
            mPresenter.loadBillList(mContext, pageIndex, sortType, "");
        } else {
            mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", view -> {
                mProgressLayout.showLoading(excludedViewIds);
                mPresenter.loadBillList(mContext, pageIndex, sortType, "");
            }, excludedViewIds);
        }
    }

    /**
     * 初始化日期筛选
     */
    private void initDateFilter() {
        monthTimes = new ArrayList<>();
        monthNames = new ArrayList<>();
        // Builds 13 entries newest first: 全部, then each month of this year back to January, then
        // last year's months from December down to the month after the current one. With
        // currentMonth 3 that is 全部, 本月, 2月, 1月, then last year's 12月 to 4月, so 1 + 3 + 9 = 13.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        monthNames.add("全部");
        monthTimes.add(0l);
        for (int i = currentMonth; i > 0; i--) {
            if (i == currentMonth) {
                monthNames.add("本月");
                // The current month stores now instead of a month boundary; formatting it as
                // yyyyMM still yields this month.
                monthTimes.add(System.currentTimeMillis());
            } else {
                monthNames.add(currentYear + "年" + i + "月");
                monthTimes.add(getMonthStartMillis(currentYear, i));
            }
        }
        if (currentMonth < 12) {
            for (int i = 12; i > currentMonth; i--) {
                monthNames.add((currentYear - 1) + "年" + i + "月");
                monthTimes.add(getMonthStartMillis(currentYear - 1, i));
            }
        }
    }

    @Override
    public void showNetworkError() {
        // Retries with the current pageIndex and sortType but an empty month, which the date
        // picker treats as all months.
        mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", view -> {
            mProgressLayout.showLoading(excludedViewIds);
            mPresenter.loadBillList(mContext, pageIndex, sortType, "");
        }, excludedViewIds);
    }

    /**
     * 刷新和加载更多
     */
    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 0;
            mPresenter.loadBillList(mContext, pageIndex, sortType, queryMonth);
        });
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // pageIndex is raised before the request so handleBills sees a non-zero page and
            // appends.
            pageIndex++;
            mPresenter.loadBillList(mContext, pageIndex, sortType, queryMonth);
        });
    }

    /**
     * 初始化布局
     */
    private void initList() {
        billAdapter = new BillListAdapter(mContext, bills);
        mLvSticky.setAdapter(billAdapter);
        // Whichever header is stuck at the top always shows the filter icon, regardless of its
        // row's rightVisiable flag.
        mLvSticky.setOnStickyHeaderChangedListener((l, header, i, l1) ->
                header.findViewById(R.id.iv_time_filter).setVisibility(View.VISIBLE));
        billAdapter.setOnHeaderClickListener(() -> {
            showDatePicker();
        });
        mLvSticky.setOnItemClickListener((parent, view, position, id) -> {
            BillDetailActivity.start(mContext, bills.get(position).getSerialNumber(),
                    bills.get(position).getType());
        });
    }

    /**
     * 显示日期选择
     */
    private void showDatePicker() {
        // A new picker is built on every header tap and starts at entry 0; options1 indexes both
        // monthNames and monthTimes, which is why initDateFilter keeps them aligned.
        datePicker = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> {
                    String selectMonth = monthNames.get(options1);
                    mLvSticky.reset();
                    if ("全部".equals(selectMonth)) {
                        updateTime = System.currentTimeMillis();
                        //不带时间参数，则查询所有
                        queryMonth = "";
                        pageIndex = 0;
                        mPresenter.loadBillList(mContext, pageIndex, sortType, queryMonth);
                    } else {
                        // With currentMonth 3, options1 2 is 2月: monthTimes holds the last day of
                        // February at midnight, so queryMonth becomes the year followed by 02 and
                        // an empty reply's placeholder header shows February.
                        updateTime = monthTimes.get(options1);
                        //带时间参数，根据所选月份查询该月账单
                        queryMonth = DateUtil.
                                formatTime(monthTimes.get(options1), "yyyyMM");
                        pageIndex = 0;
                        mPresenter.loadBillList(mContext, pageIndex, sortType, queryMonth);
                    }
                })
                .setBgColor(-1)
                .setTitleBgColor(-1)
                .setTitleColor(ContextCompat.getColor(mContext, R.color.major_text))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.major_text))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.theme_start_color))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.theme_start_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.button_bord))
                .setContentTextSize(20)
                .setSelectOptions(0, 0)
                .setOutSideCancelable(false)
                .setBackgroundId(0x66000000)
                .build();
        datePicker.setPicker(monthNames);
        datePicker.show();
    }

    /**
     * 初始化筛选弹窗
     */
    private void initSortFilter() {
        // The popup and its adapter are built on the first tap only and then reused, so the marked
        // category persists between openings.
        mToolBar.setRightOnClickListener(view -> {
            if (sortPopWindow == null) {
                View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_sort, null);
                sortPopWindow = new FadePopupWindow.Builder(this, popView)
                        .setFocusable(true)
                        .setDuration(500)
                        .setOutsideTouchable(true)
                        .setAnimationStyle(R.style.PopWindowAnim)
                        .setAnimate(true)
                        .build(mContext);
                RecyclerView rvSort = popView.findViewById(R.id.rv_bill_sort);
                rvSort.setLayoutManager(new LinearLayoutManager(mContext));
                String[] items = new String[]{"全部分类", "预约消费", "停车消费", "预约收费",
                        "停车收费", "退款", "提现"};
                sortAdapter = new BillSortAdapter(mContext, items, 0);
                rvSort.setAdapter(sortAdapter);
                sortAdapter.setOnSortSelectedListener(pos -> {
                    sortAdapter.setSelectedIndex(pos);
                    sortAdapter.notifyDataSetChanged();
                    sortPopWindow.dismiss();
                    if (pos == 0) {
                        mToolBar.setRightText("全部");
                    } else {
                        mToolBar.setRightText(items[pos]);
                    }
                    // Codes are not in row order: row 3 预约收费 sends 6 and row 5 退款 sends 2, so a
                    // new category needs both a slot in items and a case here.
                    switch (pos) {
                        case 0:
                            sortType = -1;
                            break;
                        case 1:
                            sortType = 0;
                            break;
                        case 2:
                            sortType = 1;
                            break;
                        case 3:
                            sortType = 6;
                            break;
                        case 4:
                            sortType = 7;
                            break;
                        case 5:
                            sortType = 2;
                            break;
                        case 6:
                            sortType = 4;
                            break;
                        default:
                            break;
                    }
                    mLvSticky.reset();
                    // Page 0 makes handleBills replace the list with the filtered reply instead of
                    // appending to it.
                    pageIndex = 0;
                    mPresenter.loadBillList(mContext, pageIndex, sortType, queryMonth);
                });
            }
            sortPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        });
    }

    /**
     * 获取指定月份最后一天零点的毫秒数
     *
     * @param year  年
     * @param month 月（1-12）
     * @return 毫秒数
     */
    public long getMonthStartMillis(int year, int month) {
        // Calendar.MONTH is zero-based, so setting it to the 1-based month selects the following
        // month, and day 0 rolls back to the last day of the requested month under the default
        // lenient Calendar. For month 2 that is MONTH 2 (March) with day 0, giving the last day of
        // February at 00:00:00.000; month 12 rolls into January of the next year and back to 31
        // December.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onBillListLoaded(Response<BillResponse> responseApiResponse) {
        // Both animations are stopped before the result is checked, so the spinner ends on failure
        // too.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        // Only error_code 2000 reaches handleBills; any other code shows the server's
        // error_message as a toast and leaves the list unchanged.
        if (responseApiResponse.body().getError_code() == 2000) {
            handleBills(responseApiResponse);
        } else {
            ToastUtil.showToastWithAppContext(responseApiResponse.body().getError_message());
        }
    }

    /**
     * 处理账单数据
     *
     * @param responseApiResponse 响应
     */
    private void handleBills(Response<BillResponse> responseApiResponse) {
        BillResponse.DataBean data = responseApiResponse.body().getData();
        mProgressLayout.showContent();
        // A null data block changes nothing beyond showing the content state.
        if (data != null) {
            if (pageIndex == 0) {
                bills.clear();
            }
            List<BillResponse.DataBean.BillsBean> tmp = data.getBills();
            if (tmp != null) {
                bills.addAll(tmp);
            }
            // Load-more stays on only when the reply held exactly 20 bills; a shorter or null page
            // turns it off until a later reply holds 20 again.
            if (tmp != null && tmp.size() == 20) {
                mRefreshLayout.setEnableLoadmore(true);
            } else {
                mRefreshLayout.setEnableLoadmore(false);
            }
            // An empty list becomes one placeholder: childViewVisiable false hides the rows, while
            // its header shows updateTime's month with the filter icon.
            if (bills.isEmpty()) {
                bills.clear();
                BillResponse.DataBean.BillsBean tmpData =
                        new BillResponse.DataBean.BillsBean();
                tmpData.setRightVisiable(true);
                tmpData.setChildViewVisiable(false);
                tmpData.setUpdateTime(updateTime);
                bills.add(tmpData);
                mIvEmptyBill.setVisibility(View.VISIBLE);
            } else {
                mIvEmptyBill.setVisibility(View.GONE);
                // Only the first row is flagged, so only its header shows the filter icon when not
                // stuck at the top.
                bills.get(0).setRightVisiable(true);
            }
            // White behind the empty image, #f5f5f5 behind real rows.
            mRelativeContent.setBackgroundColor(mIvEmptyBill.getVisibility() == View.VISIBLE
                    ? Color.WHITE : Color.parseColor("#f5f5f5"));
            billAdapter.notifyDataSetChanged();
        }
    }

}
