/*
 * Scrolls a DiscreteScrollView smoothly to a list position; under an InfiniteScrollAdapter it
 * first maps that position to an adapter position.
 */
package com.dravirix.ihome.main.map.util;

import android.support.v7.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

/**
 * Moves the home screen's card picker.
 */
public class CameraUtil {

  /**
   * Scrolls to the card of the given item of the picker's list. Under an InfiniteScrollAdapter
   * that is the nearest copy of the item from the card now shown.
   */
  public static void scrollToPosition(DiscreteScrollView picker, int position) {
    RecyclerView.Adapter adapter = picker.getAdapter();
    if (adapter instanceof InfiniteScrollAdapter) {
      InfiniteScrollAdapter infiniteAdapter = (InfiniteScrollAdapter) adapter;
      int current = picker.getCurrentItem();
      // Example: the picker is at adapter position 1002, which shows real item 2. Item 5 then maps
      // to 1002 - 2 + 5 = 1005. With no current item, the adapter's closest position is used.
      position = current == RecyclerView.NO_POSITION ? infiniteAdapter.getClosestPosition(position)
          : current - infiniteAdapter.getRealPosition(current) + position;
    }
    picker.smoothScrollToPosition(position);
  }
}
