/*
 * Shows the user's parking spaces in a three-tab pager, and picks between a list view and an empty
 * view from the owner status stored in UserPrefs. onCreate sets up the toolbar and then the pager,
 * and registers a receiver for the CheckOwnerFragment.TAG action; each such broadcast moves the
 * pager to index 2, and onDestroy unregisters the receiver. A stored status of 1 shows the list
 * and the add icon at once. A status of 0 calls loadApplyStatus, which sets the visibility of the
 * list, the empty view and the add icon from the server reply, and onResume repeats that query.
 * Both the add icon and the empty view's button open AddNewParkingSpaceActivity.
 */
package com.dravirix.ihome.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.fragment.BaseFragment;
import com.dravirix.ihome.fragment.CheckOwnerFragment;
import com.dravirix.ihome.fragment.PublishOwnerFragment;
import com.dravirix.ihome.fragment.UnPublishOwnerFragment;
import com.dravirix.ihome.network.api.park.OwnerApi;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.publish.ApplyStatusReq;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.UserPrefs;

/**
 * The activity registers itself as the pager's page-change listener in initViewPager, but the
 * three callbacks below are empty, so page changes have no effect here.
 */
public class MyCarportActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.img_add)
    ImageView mTvEdit;
    @BindView(R.id.tabs_my_carports)
    TabLayout mTabCarport;
    @BindView(R.id.viewpager_my_carports)
    ViewPager mViewPager;
    @BindView(R.id.ll_main)
    LinearLayout mRealView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mEmptyView;

    /**
     * Created in initViewPager and kept so the pager and the tabs share one adapter instance.
     */
    private CarportPagerAdapter carportAdapter;
    /**
     * Null until onCreate registers it; onDestroy unregisters it only when it is non-null.
     */
    private CheckOwnerReceiver checkOwnerReceiver;

    /**
     * Pager over three fixed tabs. The page count comes from titles, and getItem(position) builds a
     * fragment for indexes 0 to 2 only, so a new title needs a matching branch there or its page
     * gets null.
     */
    class CarportPagerAdapter extends FragmentPagerAdapter {
        /**
         * The index in this array is the tab position, and getPageTitle reads it with no bounds
         * check.
         */
        private final String[] titles = {"已发布", "待发布", "审核中"};

        public CarportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // fragment starts null, so the null check below always passes and each call builds a
            // new fragment; FragmentPagerAdapter calls getItem only when it has no fragment stored
            // for that position.
            BaseFragment fragment = null;
            if (null == fragment) {
                if (position == 0) {
                    fragment = PublishOwnerFragment.newInstance();
                } else if (position == 1) {
                    fragment = UnPublishOwnerFragment.newInstance();
                } else if (position == 2) {
                    fragment = CheckOwnerFragment.newInstance();
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return this.titles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_carport;
    }

    @Override
    protected String getPageName() {
        return MyCarportActivity.class.getName();
    }

    /**
     * Launches the activity with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyCarportActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        initViewPager();
        // The null check keeps this instance from registering twice. The receiver is registered on
        // mContext, so onDestroy unregisters it on that same context.
        if (checkOwnerReceiver == null) {
            checkOwnerReceiver = new CheckOwnerReceiver();
            IntentFilter filter = new IntentFilter();
            // Any broadcast with this action reaches CheckOwnerReceiver, which selects index 2,
            // the page built by CheckOwnerFragment.
            filter.addAction(CheckOwnerFragment.TAG);
            mContext.registerReceiver(checkOwnerReceiver, filter);
        }
    }

    private void initViewPager() {
        carportAdapter = new CarportPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(carportAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever tab is showing, so
        // switching tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(2);
        // The tabs are built from the adapter's getCount and getPageTitle, so they follow the
        // titles array.
        mTabCarport.setupWithViewPager(mViewPager);
        mTabCarport.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.addOnPageChangeListener(this);
        // A status of 1 shows the list and the add icon without a request, and a status of 0 asks
        // the server. Any other value leaves the three views as the layout inflates them. On a
        // fresh start with status 0, the query is sent from here and again from onResume.
        if (UserPrefs.getInstance(mContext).getOwnerStatus() == 1) {
            mRealView.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else if (UserPrefs.getInstance(mContext).getOwnerStatus() == 0) {
            loadApplyStatus();
        }
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText("我的车位");
        // The navigation arrow finishes the activity directly; there is no edit mode here to leave
        // first.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard pairs with the registration in onCreate, so the receiver is unregistered only
        // if it was created.
        if (checkOwnerReceiver != null) {
            mContext.unregisterReceiver(checkOwnerReceiver);
        }
    }

    @OnClick({R.id.img_add, R.id.btn_add_carports_empty})
    public void onClick(View v) {
        // Both ids lead to the same screen: the toolbar add icon when the list is shown, and the
        // empty view's button otherwise.
        switch (v.getId()) {
            case R.id.img_add:
                AddNewParkingSpaceActivity.start(mContext);
                break;
            case R.id.btn_add_carports_empty:
                AddNewParkingSpaceActivity.start(mContext);
                break;
        }
    }

    /**
     * An inner class, so it can reach mViewPager. It ignores the intent's contents and only
     * changes the selected page.
     */
    private class CheckOwnerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Wraps the user token, encrypted by CryptoUtil, in a BaseRequest and queues the call. The
     * callbacks run later on Retrofit's callback thread, which is the main thread on Android, and
     * each one sets all three views so none is left in a stale state.
     */
    private void loadApplyStatus() {
        RetrofitClient.create(OwnerApi.class).queryApplyStatus(new BaseRequest(CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getUserToken())))
                .enqueue(new Callback<ApplyStatusReq>() {
                    @Override
                    public void onResponse(Call<ApplyStatusReq> call, Response<ApplyStatusReq> apiResponse) {
                        // The list and the add icon show only when code() is 200, errcode is 1 and
                        // the status list has at least one entry. Every other response, a null or
                        // empty list, or a failed call shows the empty view and hides the add
                        // icon.
                        if (apiResponse.code() == 200 && apiResponse.body().getErrcode() == 1) {
                            if (apiResponse.body().getData() != null && apiResponse.body().getData().getApplyParkingStatusList() != null && apiResponse.body().getData().getApplyParkingStatusList().size() > 0) {
                                mRealView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mTvEdit.setVisibility(View.VISIBLE);
                            } else {
                                mRealView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                                mTvEdit.setVisibility(View.GONE);
                            }
                        } else {
                            mRealView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                            mTvEdit.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplyStatusReq> call, Throwable t) {
                        mRealView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mTvEdit.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs after every return to the foreground. It re-queries only while the stored status is
        // still 0, and a status of 1 is not checked again here.
        super.onResume();
        if (UserPrefs.getInstance(mContext).getOwnerStatus() == 0) {
            loadApplyStatus();
        }
    }
}
