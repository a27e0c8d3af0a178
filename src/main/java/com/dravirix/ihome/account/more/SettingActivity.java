/*
 * A settings screen: a RecyclerView lists the strings of the setting_menu array through
 * SettingMenuAdapter, and each tap is routed by row index to the agreement and website screens.
 * The switch-account button wipes the local sign-in state in several steps and then closes the
 * screen. start launches the screen from any Context.
 */
package com.dravirix.ihome.account.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.login.helper.LoginCleaner;
import com.dravirix.ihome.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置: the rows of R.array.setting_menu (version, service and payment agreements, official site)
 * and switching account, which signs the user out.
 */
public class SettingActivity extends BaseActivity {

    private static final String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;
    @BindView(R.id.rv_setting)
    RecyclerView mRvSetting;
    @BindView(R.id.btn_switch_account)
    Button mBtnSwitchAccount;
    @BindArray(R.array.setting_menu)
    String[] mSettingMenu;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void initViews() {
        mTvTitleToolbar.setText("设置");
        mImgBackToolbar.setOnClickListener(view -> finish());
        mRvSetting.setLayoutManager(new LinearLayoutManager(context));
        SettingMenuAdapter adapter = new SettingMenuAdapter(context, mSettingMenu);
        // Positions are zero-based, so row 0 does nothing when tapped. Rows 1 and 2 open
        // ServiceContractActivity with 0 and 1, and row 3 opens OfficialWebActivity. Any further
        // row also falls through to the default.
        adapter.setOnItemClickListener(position -> {
            switch (position) {
                case 1:
                    ServiceContractActivity.start(context, 0);
                    break;
                case 2:
                    ServiceContractActivity.start(context, 1);
                    break;
                case 3:
                    startActivity(new Intent(context, OfficialWebActivity.class));
                    break;
                default:
                    break;
            }
        });
        mRvSetting.setAdapter(adapter);
    }

    /**
     * Signs out as the remote sign-out does: the stored user, the remembered plate and the lock
     * data go; the personal centre then shows "登录注册".
     */
    @OnClick(R.id.btn_switch_account)
    public void onSwitchAccount() {
        UserUtil.clearUser(context);
        // MobclickAgent.onProfileSignOff ends the Umeng analytics account session, so later events
        // are no longer attributed to this user.
        MobclickAgent.onProfileSignOff();
        UserUtil.clearPlateNum(context);
        new LoginCleaner().clearDatabase();
        // Only this screen closes; nothing here navigates anywhere after signing out.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
