// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while it is pulled: Scale, stretched with the pull. */
public enum SpinnerStyle {
    /**
     * The library's enum also has Translate and other styles.
     */
    Scale
}
