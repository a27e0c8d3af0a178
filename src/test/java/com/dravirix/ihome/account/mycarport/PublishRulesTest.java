/*
 * Checks the rules behind the publish screen against seeded store data. The start and end wheels
 * are built from the current time in quarter-hour steps, and the server refuses a window that
 * overlaps an existing one. A manager's typed count is capped by the free count the server
 * reports, and editing a window that holds a parked order only takes effect later. Each test seeds
 * through OwnerData and opens the screen with PublishParkingTest.start. Tests about a single space
 * pass the extras built by owner.
 */
package com.dravirix.ihome.account.mycarport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishTimeBean;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.PublishParkingActivity;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.TimeUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/** The rules publishing rests on: the wheels' steps, overlaps, the manager's count, edits of booked windows. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {

    /**
     * One quarter hour in milliseconds, 900000, is the step between neighbouring wheel items.
     */
    private static final long QUARTER = 15 * 60 * 1000L;

    @Test
    public void startsStepInQuartersToMidnightAndEndsAfterMidnightReadNextDay() {
        new OwnerData(1, "A01");
        // The clock is read before and after opening the screen, so the first start can be bounded
        // without knowing the exact moment the screen read the time.
        long before = System.currentTimeMillis();
        PublishParkingActivity activity = PublishParkingTest.start(owner(0));
        long after = System.currentTimeMillis();
        WheelAdapter starts = ((WheelView) activity.findViewById(R.id.wheel_start)).getAdapter();
        WheelAdapter ends = ((WheelView) activity.findViewById(R.id.wheel_end)).getAdapter();
        long dayEnd = TimeUtil.getInstance().getDayEndMillis();
        long first = time(starts, 0);
        // the first start is the first quarter left of today when the screen opened
        assertTrue(first >= before && first < after + QUARTER);
        // There is one start per quarter left in the day: with a first start of 23:00, (24:00 −
        // 23:00) / 15 minutes gives 4 items, 23:00 to 23:45.
        assertEquals((dayEnd - first) / QUARTER, starts.getItemsCount());
        assertEquals(dayEnd - QUARTER, time(starts, starts.getItemsCount() - 1));
        assertEquals(QUARTER, time(starts, 1) - first);
        // The end wheel begins half an hour after the first start, not a quarter.
        assertEquals(first + 30 * 60 * 1000L, time(ends, 0));
        // This is the index of the end that falls on day end: a first end of 10:30 gives 13.5
        // hours / 15 minutes = 54. Items 0 to 53 run to 23:45, and item 54 carries the next-day
        // label.
        int midnight = (int) ((dayEnd - time(ends, 0)) / QUARTER);
        assertEquals("23:45", ends.getItem(midnight - 1).toString());
        assertEquals("次日 00:00", ends.getItem(midnight).toString());
    }

    @Test
    public void overlappingWindowIsRefusedWith2504() {
        OwnerData data = new OwnerData(1, "A01");
        long today = TimeUtil.getInstance().getDayStartMillis();
        // The existing repeating window runs from 00:15 to 02:00, so the repeating default that
        // starts at 00:00 overlaps it.
        data.publish(data.space(0), today + QUARTER, today + QUARTER * 8, 1, "0,6");
        PublishParkingActivity activity = PublishParkingTest.start(owner(data.space(0).id));
        OwnerData.click(activity.findViewById(R.id.rl_repeat_bar));
        OwnerData.click(activity.findViewById(R.id.btn_publish_parking));
        StandIn.await(() -> "发布时间重合，请重新选择。".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the store with only the seeded window.
        assertEquals(1, data.store.publishes.size());
    }

    @Test
    public void managerCannotPublishMoreSpacesThanTheWindowLeaves() {
        OwnerData data = new OwnerData(2, "M1", "M2");
        long today = TimeUtil.getInstance().getDayStartMillis();
        // The second space is already taken from 00:00 to 01:00 on a repeat, so only one of the
        // two spaces is free for the repeating default.
        data.publish(data.space(1), today, today + QUARTER * 4, 1, "0");
        PublishParkingActivity activity = PublishParkingTest.start(new Intent());
        // the count of the opening window first, so that its late answer can't overwrite the repeating one's
        StandIn.await(activity.findViewById(R.id.btn_publish_parking)::isEnabled);
        OwnerData.click(activity.findViewById(R.id.rl_repeat_bar));
        EditText number = activity.findViewById(R.id.et_search_publish_num);
        StandIn.await(() -> "当前时段可发布1个车位".equals(String.valueOf(number.getHint())));
        number.setText("2");
        OwnerData.click(activity.findViewById(R.id.btn_publish_parking));
        // The toast is read without waiting, so the refusal happens on the click itself, and the
        // store keeps its single window.
        assertEquals("您输入的发布数量大于最大可发布数量", ShadowToast.getTextOfLatestToast());
        assertEquals(1, data.store.publishes.size());
    }

    @Test
    public void editOfABookedWindowWaitsForTheBookingToEnd() {
        OwnerData data = new OwnerData(1, "A01");
        long now = System.currentTimeMillis();
        // The window began a quarter ago and runs two hours, so the parked order below falls
        // inside it.
        Store.Publish booked = data.publish(data.space(0), now - QUARTER, now + QUARTER * 8, 0, "");
        Store.Order order = new Store.Order();
        order.spaceId = data.space(0).id;
        order.state = Store.Order.PARKED;
        order.startTime = now;
        order.endTime = now + QUARTER;
        data.store.orders.add(order);
        // Gson builds the list item the screen expects as an extra, filled with only the publish
        // id and the mode.
        PublishListRes.DataBean.PublishListBean item = new Gson().fromJson(
                "{\"publishId\":" + booked.id + ",\"mode\":0}", PublishListRes.DataBean.PublishListBean.class);
        Intent edit = owner(data.space(0).id).putExtra("publish_id", booked.id + "").putExtra("parking_item_info", item);

        PublishParkingActivity activity = PublishParkingTest.start(edit);
        OwnerData.click(activity.findViewById(R.id.btn_publish_parking));
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1个车位已被预约，当用户离场后，将按新的时间发布车位。\n",
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Besides the dialog, the state of the booked window in the store is checked.
        assertEquals(1801, booked.state);
    }

    /**
     * Sets the space id and a name, which a single-space publish or edit needs.
     */
    private static Intent owner(int spaceId) {
        return new Intent().putExtra("parking_loc_id", spaceId).putExtra("parking_name", "A01");
    }

    /**
     * Wheel items are PublishTimeBean objects: getBackTime gives the milliseconds, and toString
     * gives the label.
     */
    private static long time(WheelAdapter adapter, int index) {
        return ((PublishTimeBean) adapter.getItem(index)).getBackTime();
    }
}
