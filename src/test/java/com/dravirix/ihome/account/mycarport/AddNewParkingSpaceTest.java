/*
 * Tests the new-space application screen against the StandIn server, using OwnerData for a type-1
 * user and its helpers for layout, taps and text lookup. areaTree builds a three-level area tree
 * in the store, and the first row of the form opens a wheel picker over it. The shown picker is
 * found through its "确定" button, its third wheel is read, and the chosen names are checked in the
 * first row. submit fills the space number and phone rows and taps submit; the server's
 * application record is then compared field by field. A short phone is refused on the device, so
 * nothing reaches the store.
 */
package com.dravirix.ihome.account.mycarport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.addcarport.ui.AddNewParkingSpaceActivity;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/** Applying for a new space under a leaf of the area tree, with a contact phone. */
@RunWith(RobolectricTestRunner.class)
public class AddNewParkingSpaceTest {

    @Test
    public void appliesForASpaceInThePickedArea() {
        // An owner with no spaces; only the area tree and the submitted application matter here.
        OwnerData data = new OwnerData(1);
        Store.Area leaf = areaTree(data.store);
        AddNewParkingSpaceActivity activity = Robolectric.buildActivity(AddNewParkingSpaceActivity.class).setup().get();
        RecyclerView rows = OwnerData.layout(activity.findViewById(R.id.rv_add_parking));

        // The first row is tapped again on each poll until the picker appears, because the areas
        // may still be loading when the screen opens.
        StandIn.await(() -> {
            OwnerData.click(rows.getChildAt(0));
            return OwnerData.text(activity.getWindow().getDecorView(), "确定") != null;
        });
        View confirm = OwnerData.text(activity.getWindow().getDecorView(), "确定");
        // The wheels sit in the second child of the confirm button's grandparent, and the third
        // wheel there holds the leaf areas.
        WheelView leaves = (WheelView) ((ViewGroup) ((ViewGroup) confirm.getParent().getParent()).getChildAt(1)).getChildAt(2);
        // The leaf wheel starts on the first leaf, which is the one areaTree returns.
        assertEquals("南山", String.valueOf(leaves.getAdapter().getItem(leaves.getCurrentItem())));
        OwnerData.click(confirm);
        // Confirming writes the three picked names joined by single spaces into the first row.
        assertEquals("广东 深圳 南山", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_add_parking_hint)).getText().toString());

        submit(activity, "A-108", "13800000000");
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // Only one application is expected, so the first entry is the one just submitted.
        Store.Application application = data.store.applications.get(0);
        assertEquals(leaf.id, application.areaId);
        assertEquals("A-108", application.number);
        assertEquals("13800000000", application.phone);
    }

    @Test
    public void contactThatIsNoPhoneNumberIsRefused() {
        OwnerData data = new OwnerData(1);
        areaTree(data.store);
        AddNewParkingSpaceActivity activity = Robolectric.buildActivity(AddNewParkingSpaceActivity.class).setup().get();
        // The phone has only seven digits, so the screen refuses it before calling the server and
        // the toast can be asserted at once.
        submit(activity, "A-108", "1380000");
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(data.store.applications.isEmpty());
    }

    /** 广东 > 深圳 > 南山 | 福田; answers the first leaf. */
    static Store.Area areaTree(Store store) {
        Store.Area province = area(store, store.areas, "广东");
        Store.Area city = area(store, province.inferior, "深圳");
        Store.Area leaf = area(store, city.inferior, "南山");
        area(store, city.inferior, "福田");
        return leaf;
    }

    /**
     * The new area is appended to the given children list, which is how areaTree nests the levels.
     */
    private static Store.Area area(Store store, java.util.List<Store.Area> parent, String name) {
        Store.Area area = new Store.Area();
        area.id = store.nextId();
        area.name = name;
        parent.add(area);
        return area;
    }

    /**
     * Row 1 takes the space number and row 2 the phone; row 0, the area, is left as it is.
     */
    static void submit(Activity activity, String space, String phone) {
        RecyclerView rows = OwnerData.layout(activity.findViewById(R.id.rv_add_parking));
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_add_parking_content)).setText(space);
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_add_parking_content)).setText(phone);
        OwnerData.click(activity.findViewById(R.id.btn_add_parking_submit));
    }
}
