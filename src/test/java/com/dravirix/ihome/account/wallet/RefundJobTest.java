/*
 * Checks the older refund screen against the StandIn server's store: each test logs in a type-0
 * user, opens RefundActivity, taps confirm and then inspects the started screen, the user's
 * balance and the store's bills.
 */
package com.dravirix.ihome.account.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.success.SuccessOperationActivity;
import com.dravirix.ihome.account.wallet.refund.ui.RefundActivity;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/**
 * The older refund screen: the refundable balance is shown and refunded whole, as a refund bill;
 * with nothing to refund no request is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    @Test
    public void balanceIsRefundedWholeAsARefundBill() {
        Store store = StandIn.server().store;
        // The balance is set after login but before the activity is built, so the screen's load
        // reads 12.5 and formats it as ¥12.50.
        Store.User user = StandIn.logIn(RuntimeEnvironment.getApplication(), 0);
        user.balance = 12.5;
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TextView amount = activity.findViewById(R.id.tv_refund_amount);
        // The amount comes from an asynchronous load; confirming before it arrives would refund
        // whatever the screen held then.
        StandIn.await(() -> amount.getText().toString().equals("¥12.50"));

        activity.findViewById(R.id.btn_refund_confirm).performClick();
        // The refund request is asynchronous, so the started screen is awaited with peek, which
        // leaves the intent for the assertion below to consume.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SuccessOperationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, user.balance, 0);
        // The newest bill is the refund: type 2, with the whole former balance as its fee.
        assertEquals(2, store.bills.get(store.bills.size() - 1).type);
        assertEquals(12.5, store.bills.get(store.bills.size() - 1).fee, 0);
    }

    @Test
    public void nothingToRefundSendsNoRequest() {
        Store store = StandIn.server().store;
        // The balance is left as the store creates it; the toast below shows the screen treats it
        // as nothing to refund.
        StandIn.logIn(RuntimeEnvironment.getApplication(), 0);
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        activity.findViewById(R.id.btn_refund_confirm).performClick();
        assertEquals("当前没有可退款的金额", ShadowToast.getTextOfLatestToast());
        // No bill was written, so no refund request reached the server.
        assertEquals(0, store.bills.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
