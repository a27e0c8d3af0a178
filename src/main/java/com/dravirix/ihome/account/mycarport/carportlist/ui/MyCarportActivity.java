/*
 * Hosts two tabs of the user's parking spaces, a segment tab bar and a ViewPager kept in step in
 * both directions. The first page comes from UnPublishOwnerFragment and the second from
 * PublishOwnerFragment. Tab taps move the pager and page changes move the tab bar, and both record
 * the index in the static currentTab. The right toolbar text and icon both post a ListUpdateEvent
 * on the bus, and every onResume asks the presenter to reload the apply status.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.contract.ApplyStatusContract;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.base.mvp.MvpFragment;
import com.dravirix.ihome.network.model.park.publish.ApplyStatusReq;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;

import retrofit2.Response;

public class MyCarportActivity extends MvpActivity<ApplyStatusContract.ApplyStatusPresenter>
        implements ViewPager.OnPageChangeListener, ApplyStatusContract.ApplyStatusView {

    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;
    @BindView(R.id.tv_right_toolbar)
    TextView mTvRightToolbar;
    @BindView(R.id.img_right_toolbar)
    ImageView mImgRightToolbar;
    @BindView(R.id.tabs_my_carports)
    SegmentTabLayout mTabCarport;
    @BindView(R.id.viewpager_my_carports)
    ViewPager mViewPager;

    //Tab标题
    private static final String[] TAB_TITLES = {"我的车位", "已发布"};

    private CarportPagerAdapter pagerAdapter;

    /**
     * Static, so it is shared by every instance and outlives the activity; it starts at 0 and is
     * updated by both tab selection and page selection.
     */
    public static int currentTab = 0;


    public static void start(Context context){
        context.startActivity(new Intent(context, MyCarportActivity.class));
    }

    @Override
    public void onApplyStatusLoaded(Response<ApplyStatusReq> response) {
        if (response.code() == 200) {
            if (response.body().getErrcode() == 1) {

            }
        }
    }

    @OnClick({R.id.img_right_toolbar, R.id.tv_right_toolbar})
    public void onToolClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_toolbar:
            case R.id.tv_right_toolbar:
                // Both toolbar controls share one action: they broadcast a ListUpdateEvent and
                // leave it to subscribers to react.
                BusManager.getInstance().post(new EventMessages.ListUpdateEvent());
                break;
        }
    }

    @Override
    protected void initViews() {
        // The label is set once here, but onPageSelected hides this view on either page, so it
        // shows only if the layout makes it visible before the first page change.
        mTvRightToolbar.setText("完成");
        mImgBackToolbar.setOnClickListener(view -> finish());
        pagerAdapter = new CarportPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabCarport.setTabData(TAB_TITLES);
        mTabCarport.setCurrentTab(0);
        mTabCarport.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                // Moving the pager to a different page also triggers onPageSelected, which syncs
                // the tab bar back to the same index.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(this);

    }

    @Override
    protected ApplyStatusContract.ApplyStatusPresenter newPresenter() {
        return new ApplyStatusContract.ApplyStatusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_carport;
    }

    @Override
    protected String getActivityTag() {
        return MyCarportActivity.class.getName();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes rather than taps.
        mTabCarport.setCurrentTab(position);
        currentTab = position;
        switch (position) {
            case 0:
                // Page 0 hides both right-side controls and enables swipe-back; page 1 shows only
                // the icon and disables swipe-back.
                mTvRightToolbar.setVisibility(View.GONE);
                mImgRightToolbar.setVisibility(View.GONE);
                setSwipeBackEnable(true);
                break;
            case 1:
                mTvRightToolbar.setVisibility(View.GONE);
                mImgRightToolbar.setVisibility(View.VISIBLE);
                setSwipeBackEnable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class CarportPagerAdapter extends FragmentPagerAdapter {

        public CarportPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            // The page count follows the title array, so adding a title requires a matching branch
            // in getItem.
            return TAB_TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // so each call creates a new instance; any position other than 0 or 1 yields null.
            MvpFragment fragment = null;
            if (fragment == null) {
                if (position == 0) {
                    fragment = UnPublishOwnerFragment.newInstance();
                } else if (position == 1) {
                    fragment = PublishOwnerFragment.newInstance();
                }
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the apply status is requested each time
        // the screen returns to the front.
        presenter.loadApplyStatus(context);
    }
}
