/*
 * Receives payment results from the WeChat SDK and reports them to the rest of the app. onCreate
 * builds the API with the configured app id and hands it the launching intent, which leads to
 * onResp with the result, and onNewIntent does the same for later intents. A success sends a local
 * broadcast, and a failure shows a retry toast and logs an analytics event. The activity closes in
 * either case, and it stays in ActivityRegistry only while it exists.
 */
package com.dravirix.ihome.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dravirix.ihome.util.ActivityRegistry;
import com.dravirix.ihome.util.AppConfig;
import com.dravirix.ihome.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);

        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActivityRegistry.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.removeActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one that launched the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // errCode 0 is the SDK's success code, and every other value, including a user cancel,
        // takes the failure path.
        if (baseResp.errCode == 0) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_refresh_tiao_zhuan"));
        } else {
            ToastUtil.showToast(this, "支付失败，请重试");
            Map<String, String> map = new HashMap<>();
            map.put("state", "支付失败");
            MobclickAgent.onEvent(this, "count_pay_fee", map);
        }
        finish();
    }
}
