/*
 * Builds a read-only cell list. Passing selectable false and a null row listener makes every tap
 * fall through both click branches, and the periods are set before the adapter is attached.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;

import com.dravirix.ihome.bean.TimePeriod;

import java.util.ArrayList;

/**
 * The shared time periods of an estate as cells to read (a parking lot's details); a tap on a
 * cell does nothing.
 */
public class TimePeriodAdapter extends TimePeriodListAdapter {

    public TimePeriodAdapter(Context context, ArrayList<TimePeriod> timePeriods) {
        super(context, false, null, 0);
        setData(timePeriods);
    }
}
