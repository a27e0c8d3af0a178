/*
 * Shows one of two agreement pages in a progress web view, chosen by an int passed through the
 * launching intent. start() stores the type under "contract_type". onViewReady reads it back, sets
 * the toolbar title to match, and loads the matching URL from AppConfig. Type 0 is the service
 * agreement and type 1 is the payment agreement.
 */
package com.dravirix.ihome.account.more;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.util.AppConfig;
import com.dravirix.ihome.view.ProgressWebView;
import com.dravirix.ihome.view.customview.CustomToolBar;

public class ServiceContractActivity extends BaseActivity {

  private static final String TAG = ServiceContractActivity.class.getSimpleName();

  @BindView(R.id.pwv_web_contract) ProgressWebView mProgressWebView;
  @BindView(R.id.toolbar) CustomToolBar mToolBar;

  private int contractType;

  public static void start(Context context, int type) {
    Intent starter = new Intent(context, ServiceContractActivity.class);
    starter.putExtra("contract_type", type);
    context.startActivity(starter);
  }

  @Override
  protected void onViewReady() {
    // A missing extra reads as -1. Any value other than 0 or 1 leaves the toolbar title unset and
    // loads no page.
    contractType = getIntent().getIntExtra("contract_type", -1);
    if (contractType == 0) {
      mToolBar.setMiddleText("服务协议");
    } else if (contractType == 1) {
      mToolBar.setMiddleText("支付协议");
    }

    if (contractType == 0) {
      mProgressWebView.loadPage(AppConfig.SERVICE_CONTRACT_URL);
    } else if (contractType == 1) {
      mProgressWebView.loadPage(AppConfig.PAY_CONTRACT_URL);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_service_contract;
  }

  @Override
  protected String getPageName() {
    // The page name is the simple class name, "ServiceContractActivity".
    return TAG;
  }
}
