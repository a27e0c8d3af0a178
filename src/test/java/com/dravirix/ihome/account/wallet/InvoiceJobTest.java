/*
 * Robolectric tests of the invoice flow: totalling a user's finished orders, picking them, filling
 * the form and following the new invoice to its record, detail and picture. setUp signs in as user
 * 0 and adds one lot, and paidOrder adds finished, paid orders on that lot; selectAll and form
 * open the order pick and the invoice form the way the tests need them. Limits, a lost connection
 * and the company taxpayer check each get their own test.
 */
package com.dravirix.ihome.account.wallet;

import static com.dravirix.ihome.account.wallet.Screens.click;
import static com.dravirix.ihome.account.wallet.Screens.logIn;
import static com.dravirix.ihome.account.wallet.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.invoice.ui.InvoiceActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.ui.InvoiceDetailActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.ui.InvoicePicActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.ui.InvoiceRecordActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui.SelectTicketOrderActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.ui.MakeInvoiceActivity;
import com.dravirix.ihome.testing.StandIn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    private Store store;
    private Store.User user;

    @Before
    public void setUp() {
        store = StandIn.server().store;
        user = logIn(0);
        Store.Lot lot = new Store.Lot();
        lot.id = store.nextId();
        lot.name = "阳光花园停车场";
        store.lots.add(lot);
    }

    /**
     * Each order is DONE and paid now, on the lot from setUp; a caller may change the returned
     * order's state to keep it out of the invoiceable total.
     */
    private Store.Order paidOrder(double fee) {
        Store.Order order = new Store.Order();
        order.id = store.nextId();
        order.userId = user.id;
        order.lotId = store.lots.get(0).id;
        order.state = Store.Order.DONE;
        order.paidTime = System.currentTimeMillis();
        order.fee = fee;
        store.orders.add(order);
        return order;
    }



    /** The order pick screen with every loaded order selected. */
    private SelectTicketOrderActivity selectAll(int orders) {
        // Waits until the list holds exactly the expected number of orders before checking
        // select-all, so the check covers every order.
        SelectTicketOrderActivity select = Robolectric.buildActivity(SelectTicketOrderActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rv_ticket_list);
        StandIn.await(() -> list.getAdapter().getItemCount() == orders);
        ((CheckBox) select.findViewById(R.id.cb_select_all)).setChecked(true);
        return select;
    }

    /**
     * Opens the form directly with the fee and ids extras the pick screen would pass, then waits
     * until the email field is found.
     */
    private MakeInvoiceActivity form(double fee, String ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeInvoiceActivity.class)
                .putExtra("invoiceFee", fee).putExtra("ids", ids);
        MakeInvoiceActivity make = Robolectric.buildActivity(MakeInvoiceActivity.class, intent).setup().get();
        StandIn.await(() -> make.findViewById(R.id.et_electronic_email) != null);
        return make;
    }

    @Test
    public void paidOrdersBecomeAnInvoiceWithItsRecordDetailAndPicture() {
        // Only the two DONE orders count: 30 + 20.5 = 50.5, shown as 50.50, while the order of 10
        // left RESERVED is left out and the pick lists two orders.
        paidOrder(30);
        paidOrder(20.5);
        paidOrder(10).state = Store.Order.RESERVED;

        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        TextView amount = invoice.findViewById(R.id.tv_invoice_amount);
        StandIn.await(() -> "50.50".equals(amount.getText().toString()));
        click(invoice.findViewById(R.id.btn_make_invoice));
        assertEquals(SelectTicketOrderActivity.class.getName(),
                shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());

        SelectTicketOrderActivity select = selectAll(2);
        // The pick screen prints the total without a trailing zero, 50.5, unlike the invoice
        // screen's 50.50.
        assertEquals("合计：¥50.5", ((TextView) select.findViewById(R.id.tv_total_money)).getText().toString());
        click(select.findViewById(R.id.tv_next));
        MakeInvoiceActivity make = next(select, MakeInvoiceActivity.class);
        ((EditText) make.findViewById(R.id.et_electronic_invoice_title)).setText("张三");
        ((EditText) make.findViewById(R.id.et_electronic_email)).setText("zhang@example.com");
        // A successful apply finishes the form and the pick screen, toasts success and writes one
        // log entry with the amount and the title.
        click(make.findViewById(R.id.btn_electronic_commit));
        StandIn.await(make::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isFinishing());
        StandIn.await(() -> store.logs.size() == 1);
        assertEquals("开票[50.50][张三]", store.logs.get(0).get("content"));

        // next follows the activity the form started, here the record list with the new invoice as
        // its only row.
        InvoiceRecordActivity records = next(make, InvoiceRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_invoice_record);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 1);
        // Measure and layout are run by hand so the row view exists to be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        InvoiceDetailActivity detail = next(records, InvoiceDetailActivity.class);
        TextView fee = detail.findViewById(R.id.tv_invoice_detail_amount_content);
        StandIn.await(() -> fee.getText().length() > 0);
        assertEquals("50.50元", fee.getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_invoice_detail_title_content)).getText().toString());
        click(detail.findViewById(R.id.rl_watch_invoice_pdf));
        // The picture screen is handed the stored invoice's filePath as its url extra.
        assertEquals(store.invoices.get(0).filePath, next(detail, InvoicePicActivity.class).getIntent().getStringExtra("url"));

        // A new form fills its title from the last invoice, so it must read the title just used.
        MakeInvoiceActivity again = form(1, "1");
        EditText title = again.findViewById(R.id.et_electronic_invoice_title);
        StandIn.await(() -> "张三".equals(title.getText().toString()));
    }

    @Test
    public void anOrderPickMustTotalMoreThanNothingAndLessThanTenThousand() {
        // An order of exactly 10000 is refused, so the limit lies below 10000; unchecking leaves a
        // zero total, which is refused too, and no screen is started in either case.
        paidOrder(10000);
        SelectTicketOrderActivity select = selectAll(1);
        click(select.findViewById(R.id.tv_next));
        assertEquals("单次开票金额不可大于10000，如有需要请分多次开票", ShadowToast.getTextOfLatestToast());
        ((CheckBox) select.findViewById(R.id.cb_select_all)).setChecked(false);
        click(select.findViewById(R.id.tv_next));
        assertEquals("请选择开票订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void aLostConnectionEndsTheRefreshOfTheOrderPick() throws Exception {
        paidOrder(30);
        SelectTicketOrderActivity select = selectAll(1);
        SmartRefreshLayout refresh = select.findViewById(R.id.refreshLayout);
        // With invoice/order/list cut off, the pull to refresh must end in the network toast and
        // stop refreshing.
        try (AutoCloseable cut = StandIn.cutOff("invoice/order/list")) {
            refresh.autoRefresh();
            StandIn.await(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(refresh.isRefreshing());
        }
    }

    @Test
    public void aCompanyInvoiceNeedsAValidTaxpayerId() {
        Store.Order order = paidOrder(12);
        MakeInvoiceActivity make = form(12, String.valueOf(order.id));
        ((EditText) make.findViewById(R.id.et_electronic_invoice_title)).setText("某某科技有限公司");
        ((EditText) make.findViewById(R.id.et_electronic_email)).setText("tax@example.com");
        // Choosing the company title brings in the taxpayer id; 12345 is rejected with a toast,
        // while an 18-character id is accepted and stored with type 1.
        click(make.findViewById(R.id.rb_electronic_business_title));
        EditText taxpayerId = make.findViewById(R.id.et_electronic_taxpayer_id);
        taxpayerId.setText("12345");
        click(make.findViewById(R.id.btn_electronic_commit));
        assertEquals("请填入正确的纳税人识别号", ShadowToast.getTextOfLatestToast());

        taxpayerId.setText("91110000123456789X");
        click(make.findViewById(R.id.btn_electronic_commit));
        StandIn.await(make::isFinishing);
        assertEquals(1, store.invoices.get(0).type);
        assertEquals("91110000123456789X", store.invoices.get(0).taxpayerId);
    }
}
