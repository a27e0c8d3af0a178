/*
 * Checks two personal-centre rules under Robolectric after user 0 is logged in on the server from
 * StandIn.server(). The feedback commit button follows whether any problem is checked. The coupon
 * page shows its decline button only when opened for paying, with couponId 3 and an order, and
 * hides it for couponId -1.
 */
package com.dravirix.ihome.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.coupon.ui.CouponActivityH5;
import com.dravirix.ihome.account.feedback.ui.FeedbackActivity;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The rules the personal centre's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRulesTest {

    private Context context;

    @Before
    public void logIn() {
        StandIn.server();
        context = RuntimeEnvironment.getApplication();
        StandIn.logIn(context, 0);
    }

    /** Feedback can be sent only while at least one problem is checked. */
    @Test
    public void feedbackNeedsACheckedProblem() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_feed_back);
        // More than two problems must be loaded so that cells 0 and 2 exist.
        StandIn.await(() -> grid.getAdapter().getCount() > 2);
        View commit = activity.findViewById(R.id.btn_cs_commit);
        // Clicks toggle: 0 on, 2 on, 0 off leaves one checked and the button enabled, and 2 off
        // then leaves none and disables it.
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(2, null, grid).performClick();
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(commit.isEnabled());
        grid.getAdapter().getView(2, null, grid).performClick();
        assertFalse(commit.isEnabled());
    }

    /** A payer may decline a coupon ("0,0"); from the personal centre (couponId -1) there is nothing to decline. */
    @Test
    public void couponDeclineOnlyWhenPaying() {
        Intent paying = new Intent(context, CouponActivityH5.class).putExtra("couponId", 3).putExtra("orderId", 9);
        CouponActivityH5 activity = Robolectric.buildActivity(CouponActivityH5.class, paying).setup().get();
        View decline = activity.findViewById(R.id.tv_right_toolbar);
        assertEquals(View.VISIBLE, decline.getVisibility());
        // Declining must close with couponInfo "0,0"; idling the main looper lets the queued work
        // finish before the result is read.
        decline.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0,0", shadowOf(activity).getResultIntent().getStringExtra("couponInfo"));

        // couponId -1 with no orderId is the personal-centre case, where the decline button must
        // be gone.
        Intent browsing = new Intent(context, CouponActivityH5.class).putExtra("couponId", -1);
        activity = Robolectric.buildActivity(CouponActivityH5.class, browsing).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right_toolbar).getVisibility());
    }
}
