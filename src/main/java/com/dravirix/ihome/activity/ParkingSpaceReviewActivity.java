/*
 * Shows a parking-space review screen that only sets up its toolbar. The toolbar has no default
 * title, the centered text view shows a string resource, and the navigation icon closes the
 * activity.
 */
package com.dravirix.ihome.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;

public class ParkingSpaceReviewActivity extends BaseActivity {

    private static final String TAG = ParkingSpaceReviewActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_space_review;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the display options are set only when it exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(R.string.parking_space_review);
        // Tapping the navigation icon finishes the activity, which is the screen's only action.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
