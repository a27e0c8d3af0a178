/*
 * Shows a generic success screen whose toolbar title, two message lines and follow-up destination
 * all come from the launching Intent. Callers use start, which packs the four extras. onCreate
 * reads those extras back into fields before the views are filled, so loadIntentExtras has to run
 * before initViews. The confirm button maps the stored source code to the next screen and then
 * closes this one, while the toolbar's back arrow only closes it.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.myaccount.ui.AccountActivity;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ReserveInfoActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.account.wallet.recharge.ui.ReChargeActivity;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.util.LogUtil;

public class SuccessOperationActivity extends BaseActivity {

    private static final String TAG = SuccessOperationActivity.class.getSimpleName();

    private String toolbarTitle;
    private String majorText;
    private String minorText;
    /**
     * Destination selector read from the Intent, or -1 when the extra is absent, in which case
     * onKnowClick opens nothing and only finishes.
     */
    private int source;

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_success_major)
    TextView mTvSuccessMajor;
    @BindView(R.id.tv_success_minor)
    TextView mTvSuccessMinor;

    /**
     * The keys written here must match the ones read in loadIntentExtras; source values 0 through
     * 5 pick the page opened by onKnowClick, and any other value opens none.
     */
    public static void start(Context context, String toolbarTitle, String majorText, String minorText, int source) {
        Intent intent = new Intent(context, SuccessOperationActivity.class);
        intent.putExtra("toolbar_title", toolbarTitle);
        intent.putExtra("success_major_text", majorText);
        intent.putExtra("success_minor_text", minorText);
        intent.putExtra("success_source", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_operation;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG);
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras() {
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        majorText = getIntent().getStringExtra("success_major_text");
        minorText = getIntent().getStringExtra("success_minor_text");
        // A missing extra yields -1, which falls to the default branch of the switch in
        // onKnowClick.
        source = getIntent().getIntExtra("success_source", -1);
    }

    private void initViews() {
        setupToolbar();
        showMessages();
    }

    private void showMessages() {
        mTvSuccessMajor.setText(majorText);
        mTvSuccessMinor.setText(minorText);
    }

    private void setupToolbar() {
        // The toolbar has to be installed as the support action bar first, or getSupportActionBar
        // returns nothing to enable the up arrow on.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the title text is shown in the separate toolbar
            // TextView set just below.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(toolbarTitle);
        // The back arrow only closes this page and skips the source-based navigation that the
        // confirm button performs.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 知道了，根据不同的调用来源分别跳转到不同页面
     */
    @OnClick(R.id.btn_have_know)
    public void onKnowClick() {
        // Example: source 2 opens ReserveInfoActivity with current_order set to true, source 4
        // opens WalletActivity directly, and -1 or 6 match no case and navigate nowhere.
        switch (source) {
            case 0:
                ReChargeActivity.start(mContext);
                break;
            case 1:
                AccountActivity.start(mContext);
                break;
            case 2:
                Intent goToCurrentOrder = new Intent(mContext, ReserveInfoActivity.class);
                goToCurrentOrder.putExtra("current_order", true);
                mContext.startActivity(goToCurrentOrder);
                break;
            case 3:
                MainActivity.start(mContext);
                break;
            case 4:
                startActivity(new Intent(mContext, WalletActivity.class));
                break;
            case 5:
                ReserveListActivity.start(mContext);
                break;
            default:
                break;
        }
        // Runs for every source, matched or not, so pressing the button always removes this
        // success page.
        finish();
    }
}
