/*
 * Checks the bill list screen. Its bills come from two places: bills written straight into the
 * store for the fixture's user, and the payment of a reservation. The list shows newest first with
 * signed amounts, and it is filtered by month with a wheel picker and by type with a popup. A
 * filtered bill's detail shows its bank account. A second test checks that when loading more
 * returns nothing after a full page of twenty, the listed bills stay. Rows are read by building
 * fresh views from the list's adapter.
 */
package com.dravirix.ihome.account.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.mybill.billdetail.ui.BillDetailActivity;
import com.dravirix.ihome.account.wallet.mybill.billlist.ui.BillActivity;
import com.dravirix.ihome.main.reserve.ReserveFixture;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.view.stickylistheaders.StickyListHeadersListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;
import standin.server.WalletRoutes;

@RunWith(RobolectricTestRunner.class)
public class BillJobTest {

    private ReserveFixture f;

    @Before
    public void setUp() {
        f = new ReserveFixture();
    }

    /**
     * Every bill goes to the fixture's user and carries the same bank name and number, whatever
     * its type.
     */
    private void bill(String serialNumber, int type, long time, double fee) {
        WalletRoutes.Bill bill = new WalletRoutes.Bill();
        bill.serialNumber = serialNumber;
        bill.userId = f.user.id;
        bill.type = type;
        bill.time = time;
        bill.fee = fee;
        bill.bankName = "中国工商银行";
        bill.bankNumber = "6222021234567890128";
        f.store.bills.add(bill);
    }

    @Test
    public void billsListByMonthAndTypeAndOpenTheirDetail() {
        long now = System.currentTimeMillis();
        // A second user is made owner of the space, so the payment below also moves money to that
        // user.
        Store.User owner = StandIn.user(1);
        f.space.ownerId = owner.id;
        f.pay(f.order(1300));
        // This bill is a second old, so it sorts after the payment made just now.
        bill("W2", 4, now - 1000, 100);
        // This bill lies forty days back, which keeps it last.
        bill("P3", 7, now - 40L * 24 * 3600 * 1000, 8);

        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        StickyListHeadersListView list = bills.findViewById(R.id.lv_stciky_header);
        // The adapter is set only after the first load, so it is checked for null before its
        // count.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list.getWrappedList());
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("-8.00", money(list, 0));
        assertEquals("-100.00", money(list, 1));
        assertEquals("+8.00", money(list, 2));
        // The owner's balance equals the 8 paid for the reservation.
        assertEquals(8, owner.balance, 0);

        // The time filter lives in the header view, and its picker is added as the last child of
        // the content view.
        list.getAdapter().getHeaderView(0, null, list.getWrappedList()).findViewById(R.id.iv_time_filter).performClick();
        ViewGroup content = bills.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        ((WheelView) find(picker, WheelView.class, null)).setCurrentItem(1);
        find(picker, TextView.class, "确定").performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 2);

        bills.findViewById(R.id.tv_right).performClick();
        RecyclerView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_bill_sort);
        sorts.measure(0, 0);
        sorts.layout(0, 0, 480, 800);
        // The seventh type entry leaves one bill, the one seeded as W2, which the detail then
        // shows.
        sorts.getChildAt(6).performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 1);

        // Clicking position 0 on the wrapped list starts the detail screen for the one remaining
        // bill.
        list.getWrappedList().performItemClick(null, 0, 0);
        Intent detail = shadowOf(bills).getNextStartedActivity();
        BillDetailActivity shown = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        TextView amount = shown.findViewById(R.id.tv_bill_detail_title_amount);
        StandIn.await(() -> amount.getText().length() > 0);
        assertEquals("-100.00", amount.getText().toString());
        TextView account = shown.findViewById(R.id.item_bill_pay_type).findViewById(R.id.tv_right_value);
        // The account shows the bank name and the last four digits of 6222021234567890128, which
        // are 0128.
        assertEquals("中国工商银行0128", account.getText().toString());
    }

    @Test
    public void anEmptyNextPageKeepsTheBillsListed() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) {
            // Each bill is one millisecond older than the last, so the twenty have distinct times
            // and a fixed order, W0 first.
            bill("W" + i, 4, now - i, 1);
        }
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        StickyListHeadersListView list = bills.findViewById(R.id.lv_stciky_header);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        SmartRefreshLayout refresh = bills.findViewById(R.id.refresh);
        assertTrue(refresh.autoLoadmore());
        // Loading more finds no bills past the first twenty, and once loading ends the count must
        // still be 20.
        StandIn.await(() -> !refresh.isLoading());
        assertEquals(20, list.getAdapter().getCount());
    }

    /** The first view of this class (and text) in the tree. */
    private static View find(View view, Class<?> type, String text) {
        // The search is depth-first and checks a view before its children. A null text matches any
        // view of the type. A non-null text needs the type to be a TextView or one of its
        // subclasses, because of the cast.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static String money(StickyListHeadersListView list, int position) {
        // A fresh row is built from the adapter for the given position, so the value does not
        // depend on which rows are on screen.
        View row = list.getAdapter().getView(position, null, list.getWrappedList());
        return ((TextView) row.findViewById(R.id.tv_bill_money)).getText().toString();
    }
}
