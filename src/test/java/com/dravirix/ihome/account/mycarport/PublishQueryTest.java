/*
 * Covers the two search screens for published windows. Searching by space number groups the
 * results per space, with each window's repeat label. Searching by time range lists each matching
 * window as its own row. Both tests seed the store through OwnerData.publish, drive the search,
 * and wait for the adapter to reach the expected count. They then enter edit mode through the
 * toolbar's right icon and act on the checked entries, cancelling them in the store or passing
 * their ids to the change screen.
 */
package com.dravirix.ihome.account.mycarport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.QueryByLocActivity;
import com.dravirix.ihome.account.mycarport.publishcarport.ui.QueryByTimeActivity;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/** A manager finds windows by space number or by time, and cancels or changes them from the results. */
@RunWith(RobolectricTestRunner.class)
public class PublishQueryTest {

    @Test
    public void findsWindowsBySpaceNumberAndCancelsAGroup() {
        OwnerData data = new OwnerData(2, "M1", "M2");
        long today = TimeUtil.getInstance().getDayStartMillis();
        // The fourth and fifth arguments set the repeat: a 0 with no days reads back as 一次, and a
        // 1 with "2,4" reads back as 每周: 二四, in seeding order.
        data.publish(data.space(0), today + OwnerData.HOUR, today + 2 * OwnerData.HOUR, 0, "");
        data.publish(data.space(0), today + 3 * OwnerData.HOUR, today + 4 * OwnerData.HOUR, 1, "2,4");
        // This window on the second space must not match the M1 search, and it is the one that
        // must survive the cancel.
        data.publish(data.space(1), today + OwnerData.HOUR, today + 2 * OwnerData.HOUR, 0, "");

        QueryByLocActivity activity = Robolectric.buildActivity(QueryByLocActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("M1");
        // The search runs on the enter key, not on each typed character.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView groups = activity.findViewById(R.id.rv_publish_owner);
        // Both windows of M1 fold into one group, so the count is 1 and not 2.
        StandIn.await(() -> groups.getAdapter().getItemCount() == 1);
        // Each group row holds its own nested list of windows, read after the outer list has laid
        // out its first child.
        RecyclerView slots = OwnerData.layout(groups).getChildAt(0).findViewById(R.id.rv_member_list);
        assertEquals("[一次, 每周: 二四]", OwnerData.rowTexts(slots, R.id.tv_time_sort).toString());

        // The toolbar's right icon switches the list into edit mode, and only then can a group be
        // checked and deleted.
        OwnerData.click(activity.findViewById(R.id.img_right_toolbar));
        OwnerData.click(OwnerData.layout(groups).getChildAt(0).findViewById(R.id.ll_publish_group));
        OwnerData.click(activity.findViewById(R.id.tv_delete));
        OwnerData.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        StandIn.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling the group removes both of M1's windows, leaving only the second space's
        // window.
        assertEquals(1, data.store.publishes.size());
        assertTrue(data.store.publishes.get(0).spaceId == data.space(1).id);
    }

    @Test
    public void findsWindowsInATimeRangeAndOpensTheCheckedOnesForChange() {
        OwnerData data = new OwnerData(2, "M1", "M2");
        long today = TimeUtil.getInstance().getDayStartMillis();
        Store.Publish once = data.publish(data.space(0), today, today + OwnerData.HOUR, 0, "");
        // The daily window lists every day, so it matches today's range just as the one-off window
        // does.
        Store.Publish daily = data.publish(data.space(1), today, today + OwnerData.HOUR, 1, "0,1,2,3,4,5,6");
        // This window starts three hours into the day, outside the 00:00 to 00:15 range, which is
        // why only two rows are expected.
        data.publish(data.space(1), today + 3 * OwnerData.HOUR, today + 4 * OwnerData.HOUR, 0, "");

        QueryByTimeActivity activity = Robolectric.buildActivity(QueryByTimeActivity.class).setup().get();
        OwnerData.click(activity.findViewById(R.id.ll_query_layout));
        // Confirming the picker without scrolling it keeps its first values, which the label shows
        // as the day's first quarter hour.
        OwnerData.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertEquals("当日00:00 - 00:15", ((TextView) activity.findViewById(R.id.tv_query_time)).getText().toString());
        RecyclerView found = activity.findViewById(R.id.rv_publish_owner);
        StandIn.await(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("[M1 00:00 — 01:00, M2 00:00 — 01:00]", OwnerData.rowTexts(found, R.id.tv_parking_time).toString());

        OwnerData.click(activity.findViewById(R.id.img_right_toolbar));
        // Select-all checks both rows, and the change screen gets their ids joined by a comma in
        // row order.
        OwnerData.click(activity.findViewById(R.id.cb_select_all));
        OwnerData.click(activity.findViewById(R.id.tv_modify));
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(once.id + "," + daily.id, change.getStringExtra("publish_id"));
    }
}
