/*
 * Shows an ad page inside a ProgressWebView and returns the user to MainActivity when they leave.
 * start() puts the URL into the Intent under "adUrl", and onViewReady reads it back from the same
 * key, so the two must stay identical. Both the toolbar's left button and the back key launch
 * MainActivity.
 */
package com.dravirix.ihome.welcome.ad;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.view.ProgressWebView;
import com.dravirix.ihome.view.customview.CustomToolBar;

/**
 * Function：首页广告内容activity
 */

public class AdWebActivity extends BaseActivity {

    private static final String TAG = AdWebActivity.class.getSimpleName();

    private String adUrl;

    @BindView(R.id.pwv_web_contract)
    ProgressWebView mProgressWebView;
    @BindView(R.id.toolbar)
    CustomToolBar mToolBar;

    public static void start(Context context, String adUrl) {
        Intent intent = new Intent(context, AdWebActivity.class);
        intent.putExtra("adUrl", adUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onViewReady() {
        adUrl = getIntent().getStringExtra("adUrl");
        // If the activity was opened without the extra, nothing is loaded and the web view stays
        // blank.
        if (adUrl != null) {
            mProgressWebView.loadPage(adUrl);
        }
        mToolBar.setLefeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(context);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_contract;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started first, and then the default back handling finishes this screen.
        MainActivity.start(context);
        super.onBackPressed();
    }
}
