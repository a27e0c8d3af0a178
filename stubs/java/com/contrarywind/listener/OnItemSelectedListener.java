// Stand-in for the contrarywind WheelView (com.contrarywind:wheelview), which no registry serves.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
