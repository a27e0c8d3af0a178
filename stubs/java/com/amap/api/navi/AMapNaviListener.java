// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap), which no registry serves; no navigation engine is rebuilt.
package com.amap.api.navi;

/** What the navigation tells the code: ready, route found or not, guidance started. */
public interface AMapNaviListener {
    /**
     * Only four callbacks are declared here. The SDK's navigation listener declares many more,
     * such as arrival and location updates, which code built against this stub never has to
     * implement.
     */
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int naviType);
}
