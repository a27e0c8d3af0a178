// Stand-in for the Baidu navigation SDK (com.baidu.navisdk), which no registry serves; no navigation engine is rebuilt.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guidance screen of a route: a plain view that tells the points the app marks on it (the
 * target) and has a button that leaves the guidance, as going back does.
 */
public class BNRouteGuideManager {
    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private final List<CustomizedLayerItem> layerItems = new ArrayList<>();
    private OnNavigationListener listener;
    private TextView info;

    /** What the guidance tells the screen: the user left it, or another event happened. */
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    /** A point the app marks on the guidance, with its icon. */
    public static class CustomizedLayerItem {
        private final double longitude;
        private final double latitude;
        private final Drawable icon;

        /**
         * The coordinate type and the align type are dropped. The point is only listed as text on
         * the view, not placed on a map.
         */
        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                                   Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.icon = icon;
        }
    }

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        layerItems.clear();
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFFFFF);
        info = new TextView(activity);
        info.setTextColor(0xFF212121);
        info.setGravity(Gravity.CENTER);
        info.setCompoundDrawablePadding(16);
        info.setText("导航中");
        view.addView(info);
        Button exit = new Button(activity);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> onBackPressed(false));
        view.addView(exit);
        return view;
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        layerItems.clear();
        layerItems.addAll(items);
    }

    /** Shows the marked points (their icon and place) on the view, or hides them. */
    public void showCustomizedLayer(boolean show) {
        if (info == null) {
            return;
        }
        StringBuilder text = new StringBuilder("导航中");
        Drawable icon = null;
        if (show) {
            for (CustomizedLayerItem item : layerItems) {
                text.append("\n目的地 ").append(item.latitude).append(", ").append(item.longitude);
                icon = item.icon;
            }
        }
        info.setText(text);
        info.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    /** Leaves the guidance: the screen is told that it ended. */
    public void onBackPressed(boolean flag) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    /**
     * This call and the lifecycle calls below do nothing, apart from the clearing in onDestroy.
     * There is no guidance engine here to pause, resume or stop, unlike in the SDK.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
        info = null;
        layerItems.clear();
    }
}
