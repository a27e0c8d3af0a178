/*
 * Offers two search choices and opens the matching query screen. A tap on tv_search_by_p starts
 * QueryByLocActivity and a tap on tv_search_by_t starts QueryByTimeActivity, neither with extras.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;

public class PublishQueryActivity extends BaseActivity{
    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @Override
    protected void onViewReady() {
        mTvTitleToolbar.setText("查询发布");
        // The back arrow's listener is set here directly rather than through @OnClick, so the view
        // binding attaches none to it.
        mImgBackToolbar.setOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_publish;
    }

    @OnClick({R.id.tv_search_by_p, R.id.tv_search_by_t})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_by_p:
                Intent intent = new Intent(context, QueryByLocActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_search_by_t:
                Intent intent1 = new Intent(context, QueryByTimeActivity.class);
                startActivity(intent1);
                break;

            default:
                break;
        }
    }
}
