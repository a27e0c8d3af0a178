/*
 * Hosts the user's lock list. After super.onCreate, initView sets up the toolbar and places a
 * UserLockFragment in fl_container. On a fresh launch the fragment is added under the tag
 * "UserLockFragment". After recreation, the fragment the FragmentManager already restored is
 * looked up by that same tag and shown, so the tag string must be identical in both branches. The
 * toolbar's navigation arrow just finishes the activity.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.fragment.UserLockFragment;

public class MyLocksActivity extends BaseActivity {

    private static final String TAG = MyLocksActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    /**
     * Starts the screen with a plain intent; this activity reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyLocksActivity.class));
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_locks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);

    }

    private void initView(Bundle savedInstanceState) {
        setupToolbar();
        showFragment(savedInstanceState);
    }

    private void showFragment(Bundle savedInstanceState) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        UserLockFragment userLockFragment = UserLockFragment.newInstance();
        // A null bundle means a first launch with an empty container. On recreation the
        // FragmentManager has already re-added the old fragment, so adding again would stack a
        // second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, userLockFragment, "UserLockFragment").commit();
        } else {
            // The fresh instance from newInstance is replaced here by the restored one found by
            // tag.
            userLockFragment = (UserLockFragment) supportFragmentManager.findFragmentByTag("UserLockFragment");
            supportFragmentManager.beginTransaction().show(userLockFragment).commit();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the centered tv_title_toolbar text view shows
            // the title instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(R.string.my_locks));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
