/*
 * Draws each PlateNumBean into the item layout given to the constructor. It shows the number with
 * a space after its first two characters and a select icon driven by the bean's flags.
 */
package com.dravirix.ihome.account.mycar.carlist.ui;

import android.content.Context;
import android.view.View;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.carlist.model.PlateNumBean;
import com.dravirix.ihome.base.baseadapter.AbstractSingleItemTypeAdapter;
import com.dravirix.ihome.base.baseadapter.ViewHolder;

public class PlateNumAdapter extends AbstractSingleItemTypeAdapter<PlateNumBean> {

    public PlateNumAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, PlateNumBean bean, int position) {
        // Requires a number of at least two characters. For example, "AB1234" is shown as "AB
        // 1234".
        holder.setText(R.id.tv_plate_num,
                bean.getNumber().substring(0, 2) + " "
                        + bean.getNumber().substring(2, bean.getNumber().length()));
        // INVISIBLE rather than GONE keeps the icon's space, so the row text does not shift when
        // edit mode toggles.
        holder.getView(R.id.iv_delete_my_car).setVisibility(bean.isEditable() ? View.VISIBLE : View.INVISIBLE);
        holder.setImageResource(R.id.iv_delete_my_car, bean.isSelected() 
                ? R.drawable.ic_my_car_selected : R.drawable.ic_my_car_select);
    }
}
