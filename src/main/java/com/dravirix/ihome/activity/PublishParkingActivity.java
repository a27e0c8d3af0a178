/*
 * Hosts the parking-publish screen: a toolbar with two titles and a container that holds the owner
 * list fragment. On first creation the fragment is added with a tag, and on recreation the
 * restored one is found by that tag, so ownerFragment always points at the attached instance. The
 * edit button reads the owner fragment's lists and either opens the add-space screen, opens the
 * publish screen, or shows a toast when the latest time is too close.
 */
package com.dravirix.ihome.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.addcarport.ui.AddNewParkingSpaceActivity;
import com.dravirix.ihome.account.mycarport.carportlist.ui.PublishOwnerFragment;
import com.dravirix.ihome.account.publishcarport.manageowner.yardmanage.ui.PublishManagerFragment;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.bean.ParkingSpaceBean;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;

import java.util.List;

public class PublishParkingActivity extends BaseActivity {

    private static final String TAG = PublishParkingActivity.class.getSimpleName();
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_left_text)
    TextView mTitleLeft;

    @BindView(R.id.tv_right_text)
    TextView mTitleRight;

    @BindView(R.id.fl_container_publish_parking)
    FrameLayout mFlContainer;

    FragmentManager fragmentManager;
    Fragment ownerFragment;
    Fragment managerFragment;
    Fragment selectedFragment;
    Fragment unselectedFragment;

    /**
     * Set to true and passed on to PublishParkingAddActivity; it also enables the empty-list check
     * in onAddPublishClicked.
     */
    boolean isOwnerMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_parking;
    }

    /**
     * Turns a flag into the base class's loading dialog with the standard loading text or hides
     * it.
     */
    public void showLoading(boolean show) {
        if (show) {
            showLoadingDialog(getString(R.string.qh_loading_text));
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments(savedInstanceState);
        initViews();
    }

    /**
     * When savedInstanceState is not null the fragment manager has already restored the owner
     * fragment, so the new instance is thrown away for the one found by tag; adding another would
     * put two owner fragments in the container.
     */
    private void initFragments(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        ownerFragment = PublishOwnerFragment.newInstance();
        managerFragment = PublishManagerFragment.newInstance();
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(
                    R.id.fl_container_publish_parking,
                    ownerFragment,
                    PublishOwnerFragment.TAG).commit();
        } else {
            ownerFragment = fragmentManager.findFragmentByTag(PublishOwnerFragment.TAG);
            fragmentManager.beginTransaction().show(ownerFragment).commit();
        }
        // The owner fragment is the starting selection and the manager fragment the other choice;
        // nothing in this class changes the two fields later.
        selectedFragment = ownerFragment;
        unselectedFragment = managerFragment;
    }

    private void initViews() {
        initToolbar();
        initTitles();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initTitles() {
        mTitleLeft.setText("我是业主");
        mTitleRight.setText("车场管理");
    }

    @OnClick(R.id.iv_edit_toolbar_switch)
    public void onAddPublishClicked() {
        // The cast relies on ownerFragment always being a PublishOwnerFragment, which
        // initFragments ensures on both the first and the restored path.
        List<ParkingSpaceBean> myPlaceList = ((PublishOwnerFragment) ownerFragment).getParkingSpaceList();
        // if the list is empty, add parking spaces
        if (isOwnerMode && myPlaceList.size() == 0) {
            AddNewParkingSpaceActivity.start(mContext);
        } else if (TimeUtil.getInstance().getLatestTime() - System.currentTimeMillis() > 30 * 60 * 1000) {
            List<Integer> hiddenParkingSpaceIdList = ((PublishOwnerFragment) ownerFragment).getHiddenParkingSpaceIdList();
            PublishParkingAddActivity.start(mContext, myPlaceList, hiddenParkingSpaceIdList, isOwnerMode);
        } else {
            ToastUtil.showToast(PublishParkingActivity.this, "已超过今日最晚发车时间！");
        }
    }

}
