// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header when its layout takes it up. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
