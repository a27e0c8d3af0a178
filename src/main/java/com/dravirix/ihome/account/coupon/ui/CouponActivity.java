/*
 * Shows the user's coupons in a paged, pull-to-refresh list and, when started with the "select
 * coupon" extra set to 101, lets the caller pick one. init sets up the toolbar and calls
 * setupScreenViews to wire the refresh listeners and the adapter. It then asks the presenter for
 * page 0, and the presenter answers through onCouponsLoaded, which fills the coupons list and
 * advances pageIndex. That list is shared by reference with CouponAdapter, so each change to it
 * needs a notifyDataSetChanged before the screen shows it. In select mode the chosen coupon's
 * amount and id go back to the caller as the activity result.
 */
package com.dravirix.ihome.account.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.coupon.contract.CouponContract;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.coupon.QueryCouponResponse;
import com.dravirix.ihome.util.CollectionUtils;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 代金券
 */

public class CouponActivity extends MvpActivity<CouponContract.Presenter> implements CouponContract.View {

    private static final String TAG = CouponActivity.class.getSimpleName();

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
    @BindView(R.id.et_coupon_num)
    EditText mEtCouponNum;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private CouponAdapter adapter;
    /**
     * Read from the "select coupon" extra: 101 turns on picking, and any nonzero value also
     * filters out unusable coupons in onCouponsLoaded.
     */
    private int selectType;
    /**
     * Next page to request: it is reset to 0 on refresh and advanced only after a full page, so
     * load-more asks for this index.
     */
    private int pageIndex;

    /**
     * The same list object the adapter displays and that the item-click handler indexes;
     * onCouponsLoaded fills it.
     */
    List<QueryCouponResponse.DataBean.MUserCouponListBean> coupons;

    /**
     * The list is created in the constructor so it exists before setupScreenViews passes it to
     * the adapter.
     */
    public CouponActivity() {
        coupons = new ArrayList<>();
    }

    /**
     * Starts the screen without the select extra, so every coupon is listed and item clicks do
     * nothing.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CouponActivity.class);

        context.startActivity(starter);
    }

    private void setupScreenViews() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //将页码重置为0，刷新时默认请求第零页数据
                pageIndex = 0;
                presenter.loadCoupons(context, pageIndex);
            }
        });
        // By the time load-more fires, pageIndex already points past the last full page that was
        // received.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //加载时从当前页面上进行请求刷新
                presenter.loadCoupons(context, pageIndex);
            }
        });

        mRvCoupon.setLayoutManager(new LinearLayoutManager(context));
        mRvCoupon.setEmptyView(mIvCouponEmpty);
        // The adapter keeps this list itself rather than a copy, so later clear and add calls
        // change what it shows.
        adapter = new CouponAdapter(context, coupons);
        mRvCoupon.setAdapter(adapter);

        // 选择优惠券模式：可不使用优惠券，点击条目返回所选优惠券
        selectType = getIntent().getIntExtra("select coupon", 0);
        if (selectType == 101) {
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCancel.setText("不使用");
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns RESULT_OK with an intent that carries neither coupons_amount nor
                    // coupons_id.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            });
            adapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    // adapter.getCoupons() is this activity's coupons list, so the clicked
                    // position indexes the data on screen.
                    QueryCouponResponse.DataBean.MUserCouponListBean coupon = adapter.getCoupons().get(position);
                    if (coupon.isOutOfDate()) {
                        ToastUtil.showToast(getString(R.string.coupon_invalid));
                    } else {
                        intent.putExtra("coupons_amount", coupon.getAmount());
                        intent.putExtra("coupons_id", coupon.getCouponId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void onCouponsLoaded(Response<QueryCouponResponse> response) {
        // Both indicators are stopped before any other check, so a failed or empty response still
        // ends the refresh or load-more animation.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }

        if (!response.isSuccessful()) {
            ToastUtil.showToast(context, getString(R.string.coupon_query_failure));
            return;
        }

        QueryCouponResponse body = response.body();
        if (body == null) {
            // 返回消息为空
        } else if (body.getErrcode() == 0) {
            ToastUtil.showToast(context, getString(R.string.coupon_query_failure));
        } else if (body.getData() != null && !CollectionUtils.isEmpty(body.getData().getMUserCouponList())) {

            // Only the first page replaces the list; later pages append. An empty or missing list
            // skips this whole branch; an empty first page is handled by the branch below.
            if (pageIndex == 0) {

                coupons.clear();
            }

            //判断是否是选择优惠券，如果是，对有效的优惠券进行筛选
            if (selectType != 0) {
                for (QueryCouponResponse.DataBean.MUserCouponListBean coupon : body.getData().getMUserCouponList()) {
                    // Keeps only coupons that are not out of date and have state 0, which is the
                    // same test CouponAdapter uses to draw a coupon as usable.
                    if (coupon.isOutOfDate() || coupon.getState() != 0) {
                        // 已经无效
                    } else {
                        // 未失效用户可用账户
                        coupons.add(coupon);
                    }
                }
            } else {
                coupons.addAll(body.getData().getMUserCouponList());
            }

            //当请求下来的优惠券刚好凑整页（10条）时，允许继续加载，否则关闭加载
            if (body.getData().getMUserCouponList().size() == 10) {

                // Paging follows the server list size, not the filtered count. Page 0 with 10
                // coupons moves pageIndex to 1 and keeps load-more on, and page 1 with 4 coupons
                // turns it off and leaves pageIndex at 1 until a refresh resets it.
                refreshLayout.setEnableLoadmore(true);
                //每次请求下来的凑整页的数据，就给修改当前页的下标
                pageIndex++;
            } else {
                refreshLayout.setEnableLoadmore(false);
            }

            // Reached only when the server list was non-empty; every other path except an empty
            // first page leaves the adapter unnotified.
            adapter.notifyDataSetChanged();
        } else if (pageIndex == 0) {
            // An empty or missing first page clears earlier results so the empty view set in
            // setupScreenViews appears; an empty later page leaves the list, pageIndex and
            // load-more as they were.
            coupons.clear();
            refreshLayout.setEnableLoadmore(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mTvTitleToolbar.setText(getString(R.string.coupon_text));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setupScreenViews must run first so the listeners and adapter exist before the first
        // response arrives.
        setupScreenViews();

        //初始化时，网络请求
        presenter.loadCoupons(context, 0);
    }

    @Override
    protected CouponContract.Presenter newPresenter() {
        return new CouponContract.Presenter();
    }

    @OnClick(R.id.tv_exchange)
    public void onViewClicked() {
        String invitationCode = mEtCouponNum.getText().toString();

        if (TextUtils.isEmpty(invitationCode)) {
            // 邀请码为空
        }
    }
}
