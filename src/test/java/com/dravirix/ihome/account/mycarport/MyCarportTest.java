/*
 * Checks MyCarportActivity for an owner with two spaces in one lot, where four published windows
 * exist on the first space. The first pager page lists the spaces; the second groups the windows
 * by space, with an inner list per group showing each window's times, repeat kind and state. Times
 * are built from the start of today so the expected labels do not depend on the clock. The test
 * then enters selection from the toolbar, selects all and deletes, and waits until the server's
 * publishes are gone. fragment finds a page's fragment by class among those the activity's manager
 * holds.
 */
package com.dravirix.ihome.account.mycarport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.ui.MyCarportActivity;
import com.dravirix.ihome.account.mycarport.carportlist.ui.PublishOwnerFragment;
import com.dravirix.ihome.account.mycarport.carportlist.ui.UnPublishOwnerFragment;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.server.Store;

/** An owner's spaces, their published windows grouped by space, and cancelling windows. */
@RunWith(RobolectricTestRunner.class)
public class MyCarportTest {

    @Test
    public void listsSpacesAndGroupedWindowsAndCancelsTheSelectedOnes() {
        OwnerData data = new OwnerData(1, "A01", "B02");
        long today = TimeUtil.getInstance().getDayStartMillis();
        Store.Space a = data.space(0);
        // 22:00 today to 02:00 tomorrow, shown with "次日" before the end because it ends on the
        // next day.
        data.publish(a, today + 22 * OwnerData.HOUR, today + 26 * OwnerData.HOUR, 0, "");
        // A weekly window on days 1, 3 and 5, shown as "每周: 一三五".
        data.publish(a, today + 23 * OwnerData.HOUR, today + 25 * OwnerData.HOUR, 1, "1,3,5");
        // Starts at 22:00 yesterday, so its label gets yesterday's day-of-month before the start
        // time.
        data.publish(a, today - 2 * OwnerData.HOUR, today + 2 * OwnerData.HOUR, 0, "");
        // All seven days make it "每天", and state 1800 is expected to show "待取消".
        data.publish(a, today + 8 * OwnerData.HOUR, today + 9 * OwnerData.HOUR, 1, "0,1,2,3,4,5,6").state = 1800;

        MyCarportActivity activity = Robolectric.buildActivity(MyCarportActivity.class).setup().get();
        RecyclerView spaces = fragment(activity, UnPublishOwnerFragment.class).getView().findViewById(R.id.rv_publish_owner);
        // The unpublished page lists both spaces, each named by lot name and space number.
        StandIn.await(() -> spaces.getAdapter().getItemCount() == 2);
        assertEquals("东门停车场 A01", OwnerData.rowTexts(spaces, R.id.tv_parking_name).get(0));

        ((ViewPager) activity.findViewById(R.id.viewpager_my_carports)).setCurrentItem(1);
        // The main looper is run 200 ms on so the page switch and the second fragment's setup
        // finish.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        PublishOwnerFragment published = fragment(activity, PublishOwnerFragment.class);
        RecyclerView groups = published.getView().findViewById(R.id.rv_publish_owner);
        // All four windows are on space A01, so they form one group.
        StandIn.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        RecyclerView slots = OwnerData.layout(groups).getChildAt(0).findViewById(R.id.rv_member_list);
        OwnerData.layout(slots);
        // One millisecond before the start of today falls on yesterday, giving its day of month.
        String yesterday = new SimpleDateFormat("dd日", Locale.CHINA).format(new Date(today - 1));
        assertEquals("[22:00 — 次日02:00, 23:00 — 次日01:00, " + yesterday + "22:00 — 02:00, 08:00 — 09:00]",
                OwnerData.rowTexts(slots, R.id.tv_parking_time).toString());
        assertEquals("[一次, 每周: 一三五, 一次, 每天]", OwnerData.rowTexts(slots, R.id.tv_time_sort).toString());
        assertEquals("待取消", ((TextView) slots.getChildAt(3).findViewById(R.id.tv_state)).getText().toString());

        // The toolbar image switches to selection; select-all and delete then cancel every window,
        // including the one already marked for cancelling.
        OwnerData.click(activity.findViewById(R.id.img_right_toolbar));
        OwnerData.click(published.getView().findViewById(R.id.cb_select_all));
        OwnerData.click(published.getView().findViewById(R.id.tv_delete));
        StandIn.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(data.store.publishes.isEmpty());
    }

    /**
     * The first fragment of the requested class is returned, and a missing one fails the test with
     * that class's name.
     */
    static <F extends Fragment> F fragment(MyCarportActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }
}
