/*
 * Drives PaymentActivity with orders from ReserveFixture and the server's payment routes. open()
 * starts the screen with the order id, pay type and fee as extras, and waits until the coupon line
 * is filled. pay() clicks pay and waits for a new trade or any toast. When the answer is paid, it
 * settles the trade through ReserveRoutes. It then waits for the next screen or a toast. Tests
 * check the stored trade amount and channel, the order's state, coupon use, and whether the screen
 * finishes.
 */
package com.dravirix.ihome.pay.ui;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.coupon.ui.CouponActivityH5;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.account.success.SuccessOperationActivity;
import com.dravirix.ihome.main.reserve.ReserveFixture;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.ResponseBody;
import retrofit2.Response;
import standin.server.ReserveRoutes;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay a reservation fee or a parking fee, as the reserve and detail screens open it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private ReserveFixture f;

    @Before
    public void setUp() {
        f = new ReserveFixture();
    }

    private PaymentActivity open(Store.Order order, int payType, double fee) {
        // In these tests pay_type 1 is a reservation fee and 2 a parking fee. pay_fee is the
        // amount shown before any coupon.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("order_id", order.id).putExtra("pay_type", payType).putExtra("pay_fee", fee);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        StandIn.await(() -> activity.mTvCouponInfo.length() > 0);
        return activity;
    }

    /** Pays with Alipay; paid says whether the billing stand-in answers paid this time. */
    private Intent pay(PaymentActivity activity, boolean paid) {
        // Set before the click so the paid answer is already in place when the pay call runs.
        if (paid) PayTask.setNextAnswerPaid();
        // Trades are counted before the click so only one made by this payment ends the wait. That
        // new trade then sits at index trades.
        int trades = f.store.trades.size();
        ReserveFixture.click(activity.findViewById(R.id.btn_pay));
        // This counts any toast since the test began, not only new ones. A refusal such as an
        // unknown coupon ends the wait with a toast and no trade.
        StandIn.await(() -> f.store.trades.size() > trades || ShadowToast.shownToastCount() > 0);
        // Settling does what the provider's notice would. It must come after the trade exists, and
        // it happens only when paid, so an unpaid payment leaves the order unchanged.
        if (paid) ReserveRoutes.settle(f.server, f.store.trades.get(trades).tradeNo);
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPaidAlipayReservationOpensTheReservation() {
        Store.Order order = f.order(1300);
        PaymentActivity activity = open(order, 1, 8);
        // The pay_fee extra 8 is shown with two decimals.
        assertEquals("确认支付：8.00元", activity.mBtnPay.getText().toString());

        Intent next = pay(activity, true);
        assertEquals(ReservingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.id, next.getIntExtra("order_id", 0));
        assertEquals(1301, order.state);
        assertEquals(8.0, f.store.trades.get(0).amount, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenCouponComesOffAndAnUnpaidAlipayShowsTheFailure() {
        Store.Coupon coupon = new Store.Coupon();
        coupon.id = f.store.nextId();
        coupon.userId = f.user.id;
        coupon.amount = 3;
        f.store.coupons.add(coupon);
        Store.Order order = f.order(1300);
        PaymentActivity activity = open(order, 1, 8);
        assertEquals("有可用优惠券", activity.mTvCouponInfo.getText().toString());

        ReserveFixture.click(activity.findViewById(R.id.layout_detail_coupons));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponActivityH5.class.getName(), chooser.getComponent().getClassName());
        // The result names the coupon as "id,amount". Taking 3.00 off 8.00 leaves the 5.00 the
        // button then shows and the trade later records.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("couponInfo", coupon.id + ",3.00"));
        assertEquals("确认支付：5.00元", activity.mBtnPay.getText().toString());

        assertEquals(null, pay(activity, false));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(5.0, f.store.trades.get(0).amount, 0);
        assertEquals(1300, order.state);
        // Without a paid answer the coupon stays unused and the order stays at 1300. The screen
        // also stays open for another attempt.
        assertFalse(coupon.used);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWeChatPaymentIsAskedForAndStaysPending() {
        Store.Order order = f.order(1300);
        PaymentActivity activity = open(order, 1, 8);
        // Choosing WeChat sets the trade's channel to 2. The wait ends once the button is enabled
        // again. No settle follows, so no screen opens and the order keeps 1300.
        ReserveFixture.click(activity.findViewById(R.id.rl_wei_xin_pay));
        ReserveFixture.click(activity.findViewById(R.id.btn_pay));
        StandIn.await(() -> !f.store.trades.isEmpty() && activity.mBtnPay.isEnabled());

        assertEquals(2, f.store.trades.get(0).channel);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(1300, order.state);
    }

    @Test
    public void anUnknownCouponIsRefused() {
        PaymentActivity activity = open(f.order(1300), 1, 8);
        ReserveFixture.click(activity.findViewById(R.id.layout_detail_coupons));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Coupon id 999 is not in the store, so the payment is refused without any trade.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("couponInfo", "999,3.00"));

        pay(activity, false);
        assertEquals("优惠券不存在，请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(f.store.trades.isEmpty());
    }

    /** A payment request the server fails (HTTP 500, no body) reads "支付失败" and closes the screen. */
    @Test
    public void aFailedPaymentRequestShowsTheFailure() {
        PaymentActivity activity = open(f.order(1300), 1, 8);
        // Calls the response handler directly with a 500 answer, skipping the network.
        activity.onReserveSuccess(Response.error(500, ResponseBody.create(null, "")));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPaidParkingFeeOpensTheSuccessScreen() {
        // The screen is opened with 17, but the trade records 9, the order's parkingFee. Once
        // paid, the order moves from 1303 to 1304.
        Store.Order order = f.order(1303);
        order.parkingFee = 9;
        PaymentActivity activity = open(order, 2, 17);

        Intent next = pay(activity, true);
        assertEquals(SuccessOperationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1304, order.state);
        assertEquals(9.0, f.store.trades.get(0).amount, 0);
    }
}
