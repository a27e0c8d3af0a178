/*
 * Shows a confirmation screen whose toolbar title and two lines of text come from intent extras,
 * and whose one button sends the user on to a screen picked by an integer source code. Callers
 * launch it through start(), which packs the title, the two texts and the source. onCreate reads
 * the extras into fields through loadExtras before setupViews uses them, so that order must hold.
 * The button handler chooses the next screen from source and then finishes this one whatever the
 * code was.
 */
package com.dravirix.ihome.account.success;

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
import com.dravirix.ihome.account.myaccount.ui.PersonalCenterActivity;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.statusbar.StatusBarHelper;

/**
 * 显示成功操作的界面
 *
 */

public class SuccessOperationActivity extends BaseActivity {
    /**
     * Serves both as the debug log tag in onCreate and as the page name returned by getPageName.
     */
    private static final String TAG = SuccessOperationActivity.class.getSimpleName();

    private String toolbarTitle;
    private String majorText;
    private String minorText;
    private int source;
    private int orderId;

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.tv_success_major)
    TextView mTvSuccessMajor;

    @BindView(R.id.tv_success_minor)
    TextView mTvSuccessMinor;

    /**
     * The keys written here must match those read in loadExtras; no order_id extra is written, so
     * a screen opened through this method reads orderId as -1.
     */
    public static void start(Context context, String toolbarTitle, String majorText, String
            minorText, int source) {
        Intent starter = new Intent(context, SuccessOperationActivity.class);
        starter.putExtra("toolbar_title", toolbarTitle);
        starter.putExtra("success_major_text", majorText);
        starter.putExtra("success_minor_text", minorText);
        starter.putExtra("success_source", source);
        context.startActivity(starter);
    }

    /**
     * 加载传过来的数据
     */
    private void loadExtras() {
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        majorText = getIntent().getStringExtra("success_major_text");
        minorText = getIntent().getStringExtra("success_minor_text");
        // -1 is used when the extra is absent; it matches no case in onKnowClick, so the button
        // then only closes the screen.
        source = getIntent().getIntExtra("success_source", -1);
        // Read only so that source 2 can forward it to ReservingInfoActivity under the same key.
        orderId = getIntent().getIntExtra("order_id", -1);
    }

    /**
     * 加载View
     */
    protected void setupViews() {
        setupToolbar();
        showTexts();
    }

    /**
     * 显示信息
     */
    private void showTexts() {
        mTvSuccessMajor.setText(majorText);
        mTvSuccessMinor.setText(minorText);
    }

    /**
     * 设置Toolbar
     */
    private void setupToolbar() {
        // The toolbar has to be installed as the support action bar before getSupportActionBar can
        // return it; the built-in title is turned off because the centred TextView shows
        // toolbarTitle instead.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(toolbarTitle);
        // The up arrow only finishes, skipping the routing done in onKnowClick.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_operation;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void setupStatusBar() {
        StatusBarHelper.setStatusBarMode(activity, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG, TAG);
        // The fields stay null until loadExtras runs, and setupToolbar and showTexts read them, so
        // these two calls cannot be swapped.
        loadExtras();
        setupViews();
    }

    /**
     * 点击知道啦
     */
    @OnClick(R.id.btn_have_know)
    public void onKnowClick() {
        // Codes 1 to 5 each open one screen; for example source 2 opens ReservingInfoActivity
        // carrying orderId, while an unmatched value such as -1 opens nothing.
        switch (source) {
            case 1:
                PersonalCenterActivity.start(context);
                break;
            case 2:
                Intent intent = new Intent(context, ReservingInfoActivity.class);
                intent.putExtra("order_id", orderId);
                context.startActivity(intent);
                break;
            case 3:
                MainActivity.start(context);
                break;
            case 4:
                startActivity(new Intent(context, WalletActivity.class));
                break;
            case 5:
                ReserveListActivity.start(context);
                break;
            default:
                break;
        }
        // Runs after every branch, default included, so this screen leaves the back stack once the
        // next one has been started.
        finish();
    }
}
