/*
 * Shows one of two publishing screens in a single fragment container. The integer extra "into_tag"
 * picks which one, and 1 is also the default. For 1 it shows the owner fragment with the add icon
 * hidden. For any other value it shows the manager fragment, and the add icon opens
 * PublishManagerCarportActivity. The toolbar's navigation icon only finishes this activity, and
 * views must be bound before initViews runs.
 */
package com.dravirix.ihome.account.publishcarport;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.ui.PublishManagerCarportActivity;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.fragment.PublishCarportOwnerFragment;
import com.dravirix.ihome.fragment.PublishManagerFragment;

public class PublishCarportActivity extends BaseActivity {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.img_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_title)
    TextView mTvTitile;


    private Fragment ownerFragment;
    private Fragment managerFragment;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_carport;
    }

    @Override
    protected void initViews() {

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

        // A missing extra reads as 1, so a plain launch opens the owner page.
        int intoTag = getIntent().getIntExtra("into_tag", 1);

        setupFragments(intoTag);
    }

    /**
     * Both fragment instances are built on every call, but only the one matching intoTag is ever
     * added.
     */
    private void setupFragments(int intoTag) {
        fragmentManager = getSupportFragmentManager();

        ownerFragment = PublishCarportOwnerFragment.newInstance();
        managerFragment = new PublishManagerFragment();

        // tag 1 opens the owner's publish page, any other value the parking lot management page
        if (intoTag == 1) {
            mTvTitile.setText("发布车位");
            mIvAdd.setVisibility(View.GONE);
            // After recreation the FragmentManager restores the fragment already in the container,
            // so adding again only when it is empty keeps two from stacking.
            if (fragmentManager.findFragmentById(R.id.fl_container_publish_add) == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.fl_container_publish_add, ownerFragment, PublishCarportOwnerFragment.TAG)
                        .commit();
            }
        } else {
            mTvTitile.setText("车场管理");
            mIvAdd.setVisibility(View.VISIBLE);
            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add icon gets a click listener only in manager mode; in owner mode it
                    // stays hidden and has none.
                    startActivity(new Intent(context, PublishManagerCarportActivity.class));
                }
            });
            if (fragmentManager.findFragmentById(R.id.fl_container_publish_add) == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.fl_container_publish_add, managerFragment, PublishManagerFragment.TAG)
                        .commit();
            }
        }
    }

    @Override
    protected String getPageName() {
        // Names the page by its fully qualified class name.
        return PublishCarportActivity.class.getName();
    }
}
