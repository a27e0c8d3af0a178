// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A header view that SmartRefreshLayout shows above its content and drives through a refresh. */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** While the finger pulls down: percent is offset / height. */
    void onPulling(float percent, int offset, int headerHeight, int extendHeight);

    /** While the header springs back after the finger lets go. */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /** The refresh started. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh finished; returns how long (ms) the header wants to stay before it closes. */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
