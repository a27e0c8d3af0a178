// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while it is pulled: with the content, stretched, or fixed behind it. */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
