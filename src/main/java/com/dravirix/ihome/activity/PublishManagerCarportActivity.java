/*
 * Manager screen for adding a parking space, reusing the activity_publish_carport layout. onCreate
 * sets the toolbar texts and back arrow. Then showAddFragment reuses a PublishAddManagerFragment
 * already found under its TAG, or adds a new one to fl_container_publish_add. Only the right title
 * "发布车位" ends up visible.
 */
package com.dravirix.ihome.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.fragment.PublishAddManagerFragment;

public class PublishManagerCarportActivity extends BaseActivity {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_left_text)
    TextView mTitleLeft;
    @BindView(R.id.tv_right_text)
    TextView mTitleRight;
    private FragmentManager fragmentManager;
    private Fragment addManagerFragment;

    @Override
    protected String getTag() {
        return PublishManagerCarportActivity.class.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_carport;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        showAddFragment();
    }

    private void setupToolbar() {
        // The left text is set here but hidden again in showAddFragment.
        mTitleLeft.setText("我是业主");
        mTitleRight.setText("发布车位");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showAddFragment() {
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragment. Looking it up by
        // tag avoids adding a duplicate, which only works because the same TAG is used when adding
        // it.
        addManagerFragment = fragmentManager.findFragmentByTag(PublishAddManagerFragment.TAG);
        if (addManagerFragment == null) {
            addManagerFragment = PublishAddManagerFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.fl_container_publish_add, addManagerFragment, PublishAddManagerFragment.TAG).commit();
        }
        // Visibility is set on every call, because the views are rebuilt on recreation.
        mTitleLeft.setVisibility(View.GONE);
        mTitleRight.setVisibility(View.VISIBLE);
    }
}
