package com.dravirix.ihome.base.mvp;

/**
 * Marker for the views of the MVP contracts.
 */
public interface BaseView {
}
