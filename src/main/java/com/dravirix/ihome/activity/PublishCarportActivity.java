/*
 * Screen for publishing parking spaces, with two modes chosen by the int extra "into_tag". The
 * value 1, which is also the default when the extra is absent, adds the owner fragment and shows
 * the left title "发布车位". Any other value adds the manager fragment and shows the right title
 * "车场管理" plus an add icon that opens PublishManagerCarportActivity. The restored flag keeps
 * fragments from being added again after recreation, while title and icon visibility are still set
 * every time.
 */
package com.dravirix.ihome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.fragment.PublishAddOwnerFragment;
import com.dravirix.ihome.fragment.PublishCarportOwnerFragment;
import com.dravirix.ihome.fragment.PublishManagerFragment;

/**
 * PublishCarportActivity
 * <p>
 * 发布车位 Activity
 *
 */

public class PublishCarportActivity extends BaseActivity {


    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_left_text)
    TextView mTitleLeft;
    @BindView(R.id.tv_right_text)
    TextView mTitleRight;
    @BindView(R.id.img_add)
    ImageView mIvAdd;

    private FragmentManager fragmentManager;
    private Fragment ownerFragment;
    private Fragment managerFragment;
    /**
     * True when the activity is recreated from saved state; only showPage reads it.
     */
    private boolean restored;

    @Override
    protected String getTag() {
        return PublishCarportActivity.class.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_carport;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  获取页面类型，1是业主，其他是管理员
        int tag = getIntent().getIntExtra("into_tag", 1);
        // Must be set before showPage, which checks it.
        restored = savedInstanceState != null;
        setupViews();
        showPage(tag);
    }

    private void showPage(int tag) {
        fragmentManager = getSupportFragmentManager();
        // Both fragment instances are created on every call, but only the one for the chosen mode
        // is committed.
        ownerFragment = PublishCarportOwnerFragment.newInstance();
        managerFragment = new PublishManagerFragment();
        // For example, into_tag 2 or 0 both take the else branch, so only exactly 1 selects owner
        // mode.
        if (tag == 1) {
            if (!restored) {
                fragmentManager.beginTransaction().add(R.id.fl_container_publish_add, ownerFragment, PublishAddOwnerFragment.TAG).commit();
            }
            mTitleLeft.setVisibility(View.VISIBLE);
            mTitleRight.setVisibility(View.GONE);
            mIvAdd.setVisibility(View.GONE);
        } else {
            if (!restored) {
                fragmentManager.beginTransaction().add(R.id.fl_container_publish_add, managerFragment, PublishManagerFragment.TAG).commit();
            }
            mTitleLeft.setVisibility(View.GONE);
            mTitleRight.setVisibility(View.VISIBLE);
            mIvAdd.setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        // Both title texts are set in every mode; showPage decides which one is visible.
        mTitleLeft.setText("发布车位");
        mTitleRight.setText("车场管理");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This icon is visible only in manager mode, so only managers reach the add screen
                // from here.
                startActivity(new Intent(mContext, PublishManagerCarportActivity.class));
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
