/*
 * Binds one plate row in the picker list. It shows the plate number with a space after its first
 * two characters, and shows the check image only when the item's select flag is set.
 */
package com.dravirix.ihome.account.mycar.selectcar.ui;

import android.content.Context;
import android.view.View;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.AbstractSingleItemTypeAdapter;
import com.dravirix.ihome.base.baseadapter.ViewHolder;
import com.dravirix.ihome.network.model.carplate.querycar.QueryCarPlateResponse;

public class QueryCarPlateAdapter extends AbstractSingleItemTypeAdapter<QueryCarPlateResponse.DataBean.PlatesBean> {

    public QueryCarPlateAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(ViewHolder viewHolder, QueryCarPlateResponse.DataBean.PlatesBean item, int position) {
        // Splits the number after its second character, so AB12345 displays as "AB 12345". This
        // assumes every number has at least two characters.
        viewHolder.setText(R.id.tv_plate_num_select, item.getNumber().substring(0, 2) + " " + item.getNumber()
                .substring(2, item.getNumber().length()));
        if (item.isSelecct()) {
            viewHolder.getView(R.id.img_plate_num_select).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.img_plate_num_select).setVisibility(View.GONE);
        }
    }
}
