/*
 * Shows the signed-in user's coupons in a pull-to-refresh list. When launched with a non-zero
 * "select coupon" extra, it lets the user pick one and returns its amount and id to the caller.
 * onCreate reads the access token, fires the first page request, then wires the views; refresh
 * resets mPage to 0 and load-more reuses mPage, and both go through queryCoupons. Its callback
 * merges each page into mCoupons, the same list instance the adapter was built on, so
 * notifyDataSetChanged is enough to redraw. mPage only advances when a page comes back full, and
 * that also decides whether load-more stays enabled.
 */
package com.dravirix.ihome.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.CouponAdapter;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.coupon.QueryCouponRequest;
import com.dravirix.ihome.network.model.coupon.QueryCouponResponse;
import com.dravirix.ihome.network.service.coupon.CouponService;
import com.dravirix.ihome.util.CollectionUtil;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    private static final String TAG = CouponActivity.class.getSimpleName();

    /**
     * Filled by CouponActivity_ViewBinding from the layout, and set back to null by its unbind.
     */
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.rv_coupon)
    RecyclerViewEmptySupport mRvCoupon;

    @BindView(R.id.iv_coupon_empty)
    ImageView mIvCouponEmpty;

    @BindView(R.id.tv_edit)
    TextView mTvCancel;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private CouponAdapter mAdapter;

    private boolean mHasToken;

    /**
     * Plain token read from UserPrefs; queryCoupons encrypts it with CryptoUtil before each
     * request.
     */
    private String mAccessToken;

    /**
     * Next page to request on load-more; reset to 0 by refresh and advanced only after a full page
     * of 10 arrives.
     */
    private int mPage;

    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same instance.
     */
    List<QueryCouponResponse.DataBean.MUserCouponListBean> mCoupons = new ArrayList<>();

    /**
     * Value of the "select coupon" extra. 0 means browse mode; non-zero shows the cancel text and
     * keeps out-of-date or non-zero-state coupons out of the list, and 101 also makes rows
     * clickable.
     */
    private int mSelectType;

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG, TAG);
        initUser();
        // The first request is sent before initViews, but enqueue returns at once and the list and
        // adapter are only touched later in the callback.
        queryCoupons(0);
        initViews();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 0 so the response handler clears mCoupons
                // before adding.
                mPage = 0;
                queryCoupons(mPage);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more requests mPage, which already points one past the last full page
                // received.
                queryCoupons(mPage);
            }
        });
    }

    private void initViews() {
        initToolbar();
        initListeners();
    }

    private void initListeners() {
        initRecyclerView();
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text returns RESULT_OK with an empty Intent, without coupons_amount
                // or coupons_id extras, so the caller can tell "no coupon" from a pick.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mRvCoupon.setEmptyView(mIvCouponEmpty);
        mAdapter = new CouponAdapter(mContext, mCoupons);
        mRvCoupon.setAdapter(mAdapter);
        // A missing extra defaults to 0, browse mode; the same field also drives filtering in
        // queryCoupons.
        mSelectType = getIntent().getIntExtra("select coupon", 0);
        if (mSelectType != 0) {
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCancel.setText("不使用");
            switch (mSelectType) {
                // Only 101 installs a click handler; any other non-zero value still filters and
                // shows the cancel text, but rows do nothing when tapped.
                case 101:
                    mAdapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            QueryCouponResponse.DataBean.MUserCouponListBean bean = mAdapter.getData().get(position);
                            // A tapped coupon that is out of date only shows a toast and keeps the
                            // activity open; a valid one finishes with its amount and id.
                            if (bean.isOutOfDate()) {
                                ToastUtil.show(mContext, getString(R.string.coupon_invalid));
                            } else {
                                intent.putExtra("coupons_amount", bean.getAmount());
                                intent.putExtra("coupons_id", bean.getCouponId());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                    break;
            }
        }
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mTvTitleToolbar.setText(getString(R.string.coupon_text));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initUser() {
        mAccessToken = UserPrefs.getInstance(mContext).getAccessToken();
        if (!mAccessToken.equals("")) {
            mHasToken = true;
        }
    }

    /**
     * Sends one request for a page of size 10 with the encrypted token. The page argument only
     * picks what is requested; the response handling reads mPage, so callers keep the two equal
     * (onCreate passes 0 while mPage is still 0).
     */
    public void queryCoupons(int page) {
        CouponService service = RetrofitClient.create(CouponService.class);
        service.queryCoupon(new QueryCouponRequest(CryptoUtil.encrypt(mAccessToken), page, 10)).enqueue(new Callback<QueryCouponResponse>() {
            @Override
            public void onResponse(Call<QueryCouponResponse> call, Response<QueryCouponResponse> response) {
                // Both indicators are closed before any branching, and onFailure does the same, so
                // neither the refresh header nor the load-more footer is left running.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                if (response.isSuccessful()) {
                    QueryCouponResponse body = response.body();
                    // A 2xx response with no body skips every branch and leaves the list
                    // unchanged.
                    if (body != null) {
                        // errcode 0 is treated as a failed query and leaves the list as it is.
                        if (body.getErrcode() == 0) {
                            ToastUtil.show(mContext, getString(R.string.coupon_query_failure));
                        } else if (mPage == 0 && body.getData() != null && CollectionUtil.isEmpty(body.getData().getMUserCouponList())) {
                            mCoupons.clear();
                            mAdapter.notifyDataSetChanged();
                        } else if (body.getData() != null && !CollectionUtil.isEmpty(body.getData().getMUserCouponList())){
                            // Page 0 replaces the list and later pages append to it. An empty or
                            // missing list on a later page leaves mCoupons untouched.
                            if (mPage == 0) {
                                mCoupons.clear();
                            }
                            if (mSelectType != 0) {
                                // When selecting, only offer valid coupons in state 0
                                for (QueryCouponResponse.DataBean.MUserCouponListBean bean : body.getData().getMUserCouponList()) {
                                    if (!bean.isOutOfDate() && bean.getState() == 0) {
                                        mCoupons.add(bean);
                                    }
                                }
                            } else {
                                mCoupons.addAll(body.getData().getMUserCouponList());
                            }
                            // A full page means more coupons may follow
                            if (body.getData().getMUserCouponList().size() == 10) {
                                refreshLayout.setEnableLoadmore(true);
                                // Example: 10 items on page 0 moves mPage to 1 for the next
                                // load-more; 7 items disables load-more and leaves mPage alone.
                                // The check counts the server's items, not how many passed the
                                // select-mode filter.
                                mPage ++;
                            } else {
                                refreshLayout.setEnableLoadmore(false);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-2xx HTTP status shows the same failure text as errcode 0.
                    ToastUtil.show(mContext, getString(R.string.coupon_query_failure));
                }
            }

            @Override
            public void onFailure(Call<QueryCouponResponse> call, Throwable t) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                // Network or conversion errors only toast; mPage and mCoupons keep their values,
                // so a retry asks for the same page.
                ToastUtil.show(mContext, getString(R.string.network_connect_error));
            }
        });

    }

}
