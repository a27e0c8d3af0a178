/*
 * Binds each parking-lot search result into a single-row-type list: convert writes the lot's name
 * into the tv_city view and its address into tv_address, while the base adapter supplies the
 * layout given to the constructor.
 */
package com.dravirix.ihome.main.seacher.parkingseacher.ui;

import android.content.Context;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.AbstractSingleItemTypeAdapter;
import com.dravirix.ihome.base.baseadapter.ViewHolder;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;

public class SeachMapAdapter extends AbstractSingleItemTypeAdapter<ParkSeacherResponse.DataBean.ParklotsBean> {

    public SeachMapAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected void convert(ViewHolder holder, ParkSeacherResponse.DataBean.ParklotsBean parklotsBean, int position) {
        holder.setText(R.id.tv_city, parklotsBean.getName());
        holder.setText(R.id.tv_address, parklotsBean.getAddress());
    }
}
