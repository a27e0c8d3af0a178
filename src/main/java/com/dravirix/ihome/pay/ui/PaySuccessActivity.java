/*
 * Screen shown after a payment, with a toolbar title and three buttons. ButterKnife binds the
 * title field and sends each of the three clicks to onClicks, which either just closes the screen
 * or opens the home or reservation list screen and then closes.
 */
package com.dravirix.ihome.pay.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.main.MainActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitle;

    @Override
    protected void initViews() {
        super.initViews();

        mTvTitle.setText("支付状态");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }


    @OnClick({R.id.tv_back_toolbar, R.id.btn_back_index, R.id.btn_check_order})
    public void onClicks(View view) {
        // Every branch calls finish, so this screen is removed from the back stack; the two
        // navigation branches start the next screen first, using mContext.
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
            case R.id.btn_back_index:
                MainActivity.start(mContext);
                finish();
                break;
            case R.id.btn_check_order:
                ReserveListActivity.start(mContext);
                finish();
                break;
        }
    }
}
