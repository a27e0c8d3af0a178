/*
 * Hosts two fragments in one container, and the two toolbar tabs switch between them by hiding and
 * showing, so each fragment keeps its state while hidden. start packs a parking list, an id list
 * and a switch flag into the intent. onCreate then builds or restores the fragments, hands both
 * lists to the owner fragment and sets up the toolbar. fragmentCurrent and hiddenFragment record
 * which fragment is showing, and switchFragment reads them before changing anything. The left tab
 * switches only when the owner fragment already holds parking entries; otherwise it opens the
 * screen for adding a parking space.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.addcarport.ui.AddNewParkingSpaceActivity;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.bean.ParkingSpaceBean;
import com.dravirix.ihome.fragment.PublishAddManagerFragment;
import com.dravirix.ihome.fragment.PublishAddOwnerFragment;

import java.io.Serializable;
import java.util.List;

public class PublishParkingAddActivity extends BaseActivity {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_left_text)
    TextView mTitleLeft;
    @BindView(R.id.tv_right_text)
    TextView mTitleRight;
    @BindView(R.id.fl_container_publish_add)
    FrameLayout mFlContainer;
    @BindView(R.id.iv_edit_toolbar_switch)
    ImageView mIvAadd;
    private boolean switchOn;

    private static final String TAG = PublishParkingAddActivity.class.getSimpleName();

    /**
     * 启动当前activity
     *
     * @param context
     */
    public static void start(Context context, List<ParkingSpaceBean> parkingList, List<Integer> idList, boolean switchOn) {
        Intent intent = new Intent(context, PublishParkingAddActivity.class);
        intent.putExtra("parking_bean_list", (Serializable) parkingList);
        intent.putExtra("estate_id_list", (Serializable) idList);
        intent.putExtra("switch_state", switchOn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_parking_add;
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            loadingDialog.showLoading();
        } else {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    // 切换Fragment
    android.support.v4.app.Fragment fragmentCurrent, hiddenFragment;
    android.support.v4.app.Fragment managerFragment, ownerFragment;
    android.support.v4.app.FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. handleIntent casts ownerFragment, so the fragments must exist first.
        // initScreenViews reads switchOn, which handleIntent sets.
        initFragments(savedInstanceState);
        handleIntent();
        initScreenViews();
    }

    /**
     * 初始化各个Fragment
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        ownerFragment = PublishAddOwnerFragment.newInstance();
        managerFragment = PublishAddManagerFragment.newInstance();

        // On a fresh start the owner fragment is added. After recreation the manager has
        // reattached them by tag, so the instances created above are swapped for the restored ones.
        if (savedInstanceState == null) {

            fragmentManager.beginTransaction()
                    .add(R.id.fl_container_publish_add, ownerFragment, PublishAddOwnerFragment.TAG)
                    .commit();
        } else {
            ownerFragment = fragmentManager.findFragmentByTag(PublishAddOwnerFragment.TAG);
            Fragment restoredManager = fragmentManager.findFragmentByTag(PublishAddManagerFragment.TAG);
            // If the manager fragment was never added before recreation, the fresh unattached
            // instance is kept, and switchFragment adds it on first use.
            if (restoredManager != null) {
                managerFragment = restoredManager;
                // The restored manager may have been visible before recreation. Hiding it and
                // showing the owner puts the screen back on the owner tab, which matches
                // fragmentCurrent as set below.
                fragmentManager.beginTransaction().hide(managerFragment).commit();
            }
            fragmentManager.beginTransaction().show(ownerFragment).commit();
        }

        fragmentCurrent = ownerFragment;
        hiddenFragment = managerFragment;
    }

    @OnClick({R.id.tv_left_text, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_text:

                // An owner fragment with no parking entries sends the user to add a parking space
                // instead of switching, so the owner tab is shown by a tap only once there is
                // something in its list.
                if (((PublishAddOwnerFragment) ownerFragment).getParkingList().size() == 0) {
                    {
                        AddNewParkingSpaceActivity.start(context);
                    }
                } else {
                    mTitleLeft.setTextColor(ContextCompat.getColor(context, R.color.theme_start_color));
                    mTitleRight.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mTitleLeft.setBackgroundResource(R.drawable.bg_round_switch_left_toolbar);
                    mTitleRight.setBackground(null);
                    // Marks the left tab as selected and moves from the manager fragment to the
                    // owner fragment. If the owner is already current, switchFragment returns
                    // without a transaction.
                    switchFragment(managerFragment, ownerFragment);
                }

                break;
            case R.id.tv_right_text:
                // The styling runs on every tap, even when the manager is already showing, because
                // only switchFragment checks for that.
                mTitleLeft.setTextColor(ContextCompat.getColor(context, R.color.white));
                mTitleRight.setTextColor(ContextCompat.getColor(context, R.color.theme_start_color));
                mTitleLeft.setBackground(null);
                mTitleRight.setBackgroundResource(R.drawable.bg_round_switch_right_toolbar);
                switchFragment(ownerFragment, managerFragment);

                break;
            default:
                break;
        }
    }

    /**
     * 切换Fragment
     *
     * @param from
     * @param to
     */
    private void switchFragment(android.support.v4.app.Fragment from, android.support.v4.app.Fragment to) {
        if (fragmentCurrent == to) {
            return;
        }
        // The fields are updated before the commit, and commit only schedules the transaction, so
        // the fields describe the target state at once.
        fragmentCurrent = to;
        hiddenFragment = from;

        String tag;
        // A fragment not yet in the manager is added under its own tag so findFragmentByTag can
        // find it after recreation. For example, the first tap on the right tab runs
        // hide(owner).add(manager, manager tag), and a later tap on the left runs
        // hide(manager).show(owner), since the owner was added in initFragments.
        if (!to.isAdded()) {
            if (to instanceof PublishAddOwnerFragment) {
                tag = PublishAddOwnerFragment.TAG;
            } else {
                tag = PublishAddManagerFragment.TAG;
            }
            fragmentManager.beginTransaction()
                    .hide(from)
                    .add(R.id.fl_container_publish_add, to, tag)
                    .commit();
        } else {
            fragmentManager.beginTransaction().hide(from).show(to).commit();
        }
    }

    private void initScreenViews() {
        setupToolbar();
        setupTitles();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Both extras are read with unchecked casts and are null when the extra is absent; the
        // owner fragment receives them as they are.
        List<ParkingSpaceBean> list = (List<ParkingSpaceBean>) intent.getSerializableExtra("parking_bean_list");
        List<Integer> idList = (List<Integer>) intent.getSerializableExtra("estate_id_list");
        ((PublishAddOwnerFragment) ownerFragment).setParkingList(list);
        ((PublishAddOwnerFragment) ownerFragment).setCityIds(idList);
        // Without the extra, switchOn defaults to true, which leaves the owner tab selected.
        switchOn = intent.getBooleanExtra("switch_state", true);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupTitles() {
        mTitleLeft.setText("我是业主");
        mTitleRight.setText("车场管理");
        mIvAadd.setVisibility(View.GONE);

        // 如果传递的switch_state为false，默认选中车场管理
        if (!switchOn) {
            // performClick runs the bound click listener, so the right tab is styled and the
            // manager fragment added just as if it were tapped. The views must already be bound by
            // the time onCreate reaches here.
            mTitleRight.performClick();
        }
    }
}
