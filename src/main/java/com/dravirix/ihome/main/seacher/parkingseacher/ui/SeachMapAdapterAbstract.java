/*
 * Shows each parking lot in the search screen's list as one row of the given layout. The lot's
 * name goes into tv_city and its address into tv_address.
 */
package com.dravirix.ihome.main.seacher.parkingseacher.ui;

import android.content.Context;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.AbstractSingleItemTypeAdapter;
import com.dravirix.ihome.base.baseadapter.ViewHolder;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;

public class SeachMapAdapterAbstract extends AbstractSingleItemTypeAdapter<ParkSeacherResponse.DataBean.ParklotsBean>{
    public SeachMapAdapterAbstract(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ParkSeacherResponse.DataBean.ParklotsBean parklot, int i) {
        viewHolder.setText(R.id.tv_city, parklot.getName());
        viewHolder.setText(R.id.tv_address, parklot.getAddress());
    }
}
