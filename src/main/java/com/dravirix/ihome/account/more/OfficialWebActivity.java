/*
 * A single-page web screen: initViews fills in the toolbar and starts loading the page into the
 * ProgressWebView, whose layout comes from getLayoutId.
 */
package com.dravirix.ihome.account.more;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.view.ProgressWebView;

/**
 * 官方网站: the company's web pages (ApiConfig.h5BaseUrl), opened from the settings.
 */
public class OfficialWebActivity extends BaseActivity {

    private static final String TAG = OfficialWebActivity.class.getSimpleName();

    @BindView(R.id.pwv_web_official)
    ProgressWebView mProgressWebView;
    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @Override
    protected void initViews() {
        mTvTitleToolbar.setText("官方网站");
        // The back arrow only finishes this activity; it does not step back through the web view's
        // history.
        mImgBackToolbar.setOnClickListener(view -> finish());
        mProgressWebView.loadPage(ApiConfig.h5BaseUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_web;
    }

    @Override
    protected String getPageName() {
        // The simple class name serves as the page name returned by getPageName.
        return TAG;
    }
}
