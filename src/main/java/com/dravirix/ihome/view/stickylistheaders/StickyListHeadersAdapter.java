package com.dravirix.ihome.view.stickylistheaders;

/**
 * A list adapter whose rows fall under headers: rows with the same header id share one header.
 */
public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
