// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap), which no registry serves; no navigation engine is rebuilt.
package com.amap.api.navi;

/** What the navigation view tells the code: it is ready, or the user left the navigation. */
public interface AMapNaviViewListener {
    /**
     * The SDK's view listener declares more callbacks than these two.
     */
    void onNaviViewLoaded();

    void onNaviCancel();
}
