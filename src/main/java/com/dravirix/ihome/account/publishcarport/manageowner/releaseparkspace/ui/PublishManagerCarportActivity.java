/*
 * Shows the activity_publish_add_manager_carport layout and sets it up in initViews. It puts a
 * fixed title into a TextView, makes the toolbar the action bar with an up arrow that closes the
 * activity, and places a PublishAddManagerFragment in the container. The fragment is added only
 * when none is already registered under its tag, so the screen holds a single instance.
 */
package com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.fragment.PublishAddManagerFragment;

public class PublishManagerCarportActivity extends BaseActivity {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitile;

    private FragmentManager fragmentManager;
    private Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_add_manager_carport;
    }

    @Override
    protected String getPageName() {
        return PublishManagerCarportActivity.class.getName();
    }

    @Override
    protected void initViews() {
        // The title is shown by a TextView inside the toolbar, which is why the action bar's own
        // title is hidden below.
        mTvTitile.setText("发布车位");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up-arrow and title flags are set only when
        // an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The navigation icon simply finishes this activity; it does not use parent-activity
        // navigation.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentByTag(PublishAddManagerFragment.TAG);
        // The fragment is added under its TAG so it can be found by tag later. A restored instance
        // is reused rather than adding another to the container.
        if (fragment == null) {
            fragment = PublishAddManagerFragment.newInstance();
            // commit is asynchronous, so the fragment is attached after initViews returns, not
            // during it.
            fragmentManager.beginTransaction().add(R.id.fl_container_publish_add, fragment, PublishAddManagerFragment.TAG).commit();
        }

    }
}
