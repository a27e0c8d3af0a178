/*
 * Shows the order history under a toolbar titled with the order_manage string. On a first launch
 * onCreate adds a new OrderHistoryFragment to rl_container. After recreation it adds nothing,
 * because the FragmentManager restores the earlier fragment itself, and the fragment field stays
 * null in that case. The toolbar's back arrow finishes the activity.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.fragment.OrderHistoryFragment;

public class OrderManageActivity extends BaseActivity {

    private static final String TAG = OrderManageActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    private FragmentManager fragmentManager;
    private Fragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // Without this check, a second history fragment would be added on top of the restored one
        // after a rotation.
        if (savedInstanceState == null) {
            fragment = OrderHistoryFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.rl_container, fragment).commit();
        }
        initView();
    }

    private void initView() {
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden; tv_title_toolbar carries the text instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(R.string.order_manage));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
