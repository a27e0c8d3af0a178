/*
 * Robolectric tests of the two publish-space screens: PublishParkingActivity publishing a typed
 * number of a lot's free spaces, and PublishParkingAddActivity still offering start hours when the
 * city config call is cut off. start() opens the newer screen and returns only after its
 * start-time wheel has loaded.
 */
package com.dravirix.ihome.account.mycarport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.PublishParkingActivity;
import com.dravirix.ihome.activity.PublishParkingAddActivity;
import com.dravirix.ihome.bean.ParkingSpaceBean;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/** A lot manager publishes as many of the lot's spaces as the window allows. */
@RunWith(RobolectricTestRunner.class)
public class PublishParkingTest {

    @Test
    public void managerPublishesTheTypedNumberOfFreeSpaces() {
        // Three spaces are set up, so the hint must say three can be published now; a
        // minSharePeriod of 60 makes the first end choice 01:00.
        OwnerData data = new OwnerData(2, "M1", "M2", "M3");
        data.lot.minSharePeriod = 60;
        PublishParkingActivity activity = start(new Intent());
        OwnerData.click(activity.findViewById(R.id.rl_repeat_bar));
        EditText number = activity.findViewById(R.id.et_search_publish_num);
        StandIn.await(() -> "当前时段可发布3个车位".equals(String.valueOf(number.getHint())));
        assertEquals("01:00", ((WheelView) activity.findViewById(R.id.wheel_end)).getAdapter().getItem(0).toString());

        // Two of the three are asked for, so exactly two publishes are stored; the first takes
        // space 0, starts at the start of today and carries dayOfWeek 0.
        number.setText("2");
        OwnerData.click(activity.findViewById(R.id.btn_publish_parking));
        StandIn.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(2, data.store.publishes.size());
        Store.Publish first = data.store.publishes.get(0);
        assertEquals(data.space(0).id, first.spaceId);
        assertEquals(TimeUtil.getInstance().getDayStartMillis(), first.startTime);
        assertEquals("0", first.dayOfWeek);
    }

    @Test
    public void theOlderOwnerScreenOffersTodaysHoursAfterTheCityConfigFails() throws Exception {
        OwnerData data = new OwnerData(1, "A1");
        PublishParkingAddActivity activity;
        // cutOff blocks estate/config only while the try block is open; the failure must show the
        // network toast, and the wheel is checked after the block closes.
        try (AutoCloseable cut = StandIn.cutOff("estate/config")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishParkingAddActivity.class)
                    .putExtra("parking_bean_list", new ArrayList<>(Collections.singletonList(new ParkingSpaceBean(data.space(0).id, "A1"))))
                    .putExtra("estate_id_list", new ArrayList<>(Collections.singletonList(data.lot.id)));
            activity = Robolectric.buildActivity(PublishParkingAddActivity.class, intent).setup().get();
            StandIn.await(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(((com.dravirix.ihome.view.WheelView) activity.findViewById(R.id.wv_publish_parking_start_time)).getItemCount(true) > 0);
    }

    /**
     * The intent is pointed at PublishParkingActivity here so callers may pass a bare Intent with
     * only extras; the wait ends once the first start item has text.
     */
    static PublishParkingActivity start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PublishParkingActivity.class);
        PublishParkingActivity activity = Robolectric.buildActivity(PublishParkingActivity.class, intent).setup().get();
        WheelView starts = activity.findViewById(R.id.wheel_start);
        StandIn.await(() -> !starts.getAdapter().getItem(0).toString().isEmpty());
        return activity;
    }
}
