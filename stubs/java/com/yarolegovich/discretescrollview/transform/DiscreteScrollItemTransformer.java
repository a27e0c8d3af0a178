// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry serves.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Changes an item by how far it is from the centre: 0 centred, -1 or 1 one item away. */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
