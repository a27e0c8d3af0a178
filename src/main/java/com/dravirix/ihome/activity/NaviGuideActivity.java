/*
 * Runs turn-by-turn guidance full screen through the navigation SDK's BNRouteGuideManager
 * singleton, using the view it returns as content. Every lifecycle callback is forwarded to that
 * manager. The route node passed in the intent extras under "routePlanNode" is kept so that, five
 * seconds after each resume, a main-thread Handler message with what 1 draws a car marker at that
 * node's coordinates. A message with what 2 hides the custom layer again. When guidance ends, the
 * listener finishes the activity.
 */
package com.dravirix.ihome.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NaviGuideActivity extends BaseActivity {

    private static final String TAG = NaviGuideActivity.class.getSimpleName();

    private BNRoutePlanNode routePlanNode = null;
    private Handler handler = null;

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before onResume posts to it.
        initHandler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

        }
        // The listener's onNaviGuideEnd closes this screen; all other notified actions are
        // ignored.
        View view = BNRouteGuideManager.getInstance().onCreate(this,
                new BNRouteGuideManager.OnNavigationListener() {
                    @Override
                    public void onNaviGuideEnd() {
                        finish();
                    }

                    @Override
                    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {}
                });
        // setContentView is called only when the manager actually returns a view.
        if (view != null) setContentView(view);
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Stays null when there are no extras or no such key. In that case showCarLayer
                // adds no marker item but still turns the custom layer on.
                routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }
    }

    /**
     * 显示停车场图标
     */
    private void showCarLayer() {
        List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<>();
        if (routePlanNode != null) {
            // Builds a single marker item from the node's longitude, latitude and its own
            // coordinate type, with the car drawable and a final argument of 1.
            items.add(new BNRouteGuideManager.CustomizedLayerItem(routePlanNode.getLongitude(), routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(), getResources().getDrawable(R.drawable.ic_car_publish),
                    1));
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    private void initHandler() {
        // The handler is created once; a repeated call keeps the existing one.
        if (handler == null) {
            handler = new Handler(getMainLooper()) {
                public void handleMessage(Message msg) {
                    // Message codes: 1 shows the car layer, 2 hides it, and any other value is
                    // ignored.
                    if (msg.what == 1) {
                        showCarLayer();
                    } else if (msg.what == 2) {
                        BNRouteGuideManager.getInstance().showCustomizedLayer(false);
                    }
                }
            };
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the guidance manager instead of to super, so the manager decides what
        // happens to the screen.
        BNRouteGuideManager.getInstance().onBackPressed(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // The manager is torn down before the activity's own destroy runs.
        BNRouteGuideManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        BNRouteGuideManager.getInstance().onResume();
        super.onResume();
        // Each resume queues one message with what 1, delivered 5000 ms (five seconds) later on
        // the main looper.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    protected void onStop() {
        BNRouteGuideManager.getInstance().onStop();
        super.onStop();
    }
}
