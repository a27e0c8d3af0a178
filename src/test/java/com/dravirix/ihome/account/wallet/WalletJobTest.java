/*
 * Robolectric tests of the wallet: binding a card, withdrawing, the withdraw records, unbinding,
 * and which rows each kind of user sees. The server's Store is set before each test, and logIn(0),
 * logIn(1) and logIn(2) sign in the users the tests call driver, owner and manager. Several tests
 * cut a route off with StandIn.cutOff to check that a lost connection closes loading dialogs and
 * ends refreshes. withdrawScreen sets up an owner with a balance and a bound card and walks from
 * the wallet to the withdraw screen.
 */
package com.dravirix.ihome.account.wallet;

import static com.dravirix.ihome.account.wallet.Screens.click;
import static com.dravirix.ihome.account.wallet.Screens.logIn;
import static com.dravirix.ihome.account.wallet.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.success.SuccessOperationActivity;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.account.wallet.withdrawcash.ui.WithdrawActivity;
import com.dravirix.ihome.account.wallet.withdrawcash.ui.WithdrawRecordActivity;
import com.dravirix.ihome.testing.StandIn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;
import standin.server.WalletRoutes;

@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    private Store store;

    @Before
    public void startServer() {
        store = StandIn.server().store;
    }




    /**
     * Reads a TextView's text by id; a missing view or one that is not a TextView throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOwnerBindsACardWithdrawsTheWholeBalanceAndUnbindsTheCard() {
        Store.User owner = logIn(1);
        // A balance of 12.5 is shown as 12.50, and with no card the withdraw row asks the user to
        // bind one first.
        owner.balance = 12.5;
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        StandIn.await(() -> "绑定银行卡后可进行提现".equals(text(wallet, R.id.tv_with_draw_remind)));
        assertEquals("12.50", text(wallet, R.id.tv_banlance_value));

        // With no card bound, the withdraw row opens AddBankCardActivity rather than the withdraw
        // screen.
        click(wallet.findViewById(R.id.relative_with_draw));
        AddBankCardActivity add = next(wallet, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.et_add_card_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_add_card_num)).setText("6225751234567893");
        ((EditText) add.findViewById(R.id.et_add_card_phone)).setText("13800000000");
        // The bank name appears only after the typed number is looked up, so the test waits for it
        // before going on; this number binds as a credit card.
        StandIn.await(() -> "招商银行".equals(text(add, R.id.tv_card_type)));
        click(add.findViewById(R.id.btn_add_card_next));
        StandIn.await(add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("信用卡", owner.card.type);

        // Pausing and resuming reloads the wallet, which now shows the last four digits of the
        // bound card.
        controller.pause().resume();
        StandIn.await(() -> "尾号：7893 招商银行".equals(text(wallet, R.id.tv_with_draw_remind)));
        click(wallet.findViewById(R.id.relative_with_draw));
        // The intent is only peeked so next can still take it below; it is reused later to open a
        // fresh withdraw screen for the unbind.
        Intent withdrawIntent = shadowOf(wallet).peekNextStartedActivity();
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // The amount field starts at the whole balance, so confirming withdraws 12.50 and leaves
        // the balance at 0.
        assertEquals("12.50", text(withdraw, R.id.et_withdraw_input));
        click(withdraw.findViewById(R.id.btn_withdraw_confirm));
        StandIn.await(withdraw::isFinishing);
        Intent success = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(SuccessOperationActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("提现金额：12.50元", success.getStringExtra("success_major_text"));
        // The success screen is given source 4 and the amount with two decimals.
        assertEquals(4, success.getIntExtra("success_source", 0));
        assertEquals(0, owner.balance, 0);
        StandIn.await(() -> store.logs.size() == 1);
        assertEquals("提现[12.50][6225751234567893]", store.logs.get(0).get("content"));

        WalletRoutes.Withdraw failed = new WalletRoutes.Withdraw();
        failed.userId = owner.id;
        // A withdrawal in state 1602 is listed as failed, and its row shows the bank's message.
        failed.state = 1602;
        failed.amount = 3;
        failed.bankName = "中国工商银行";
        failed.bankNumber = "6222021234567890128";
        failed.message = "银行退回";
        store.withdraws.add(failed);
        wallet.findViewById(R.id.tv_right).performClick();
        WithdrawRecordActivity records = next(wallet, WithdrawRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_publish_owner);
        // Two rows are expected: the new withdrawal, shown in progress as - ¥12.5, then the failed
        // one.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("提现中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_withdraw_state)).getText().toString());
        assertEquals("- ¥12.5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_withdraw_money)).getText().toString());
        assertEquals("提现失败", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_withdraw_state)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_fail_message).getVisibility());

        // The first withdraw screen has finished, so a new one is built from the peeked intent to
        // reach the unbind button.
        WithdrawActivity unbind = Robolectric.buildActivity(WithdrawActivity.class, withdrawIntent).setup().get();
        click(unbind.findViewById(R.id.tv_cancel_card));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        StandIn.await(unbind::isFinishing);
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
        assertNull(owner.card);
    }

    @Test
    public void aLostConnectionWhileBindingClosesTheLoadingDialog() throws Exception {
        logIn(1);
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_add_card_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_add_card_num)).setText("6225751234567893");
        ((EditText) add.findViewById(R.id.et_add_card_phone)).setText("13800000000");
        StandIn.await(() -> "招商银行".equals(text(add, R.id.tv_card_type)));
        // Binding with bankcard/bind cut off must close the loading dialog; this screen's toast
        // text differs from the shared network toast.
        try (AutoCloseable cut = StandIn.cutOff("bankcard/bind")) {
            click(add.findViewById(R.id.btn_add_card_next));
            Dialog loading = ShadowDialog.getLatestDialog();
            StandIn.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(loading.isShowing());
        }
    }

    /** The withdraw screen of a space owner with this balance and a bound card, opened from the wallet. */
    private WithdrawActivity withdrawScreen(double balance) {
        Store.User owner = logIn(1);
        owner.balance = balance;
        owner.card = new WalletRoutes.BankCard();
        // The card number ends in 0000, which the wallet must show before the withdraw row is
        // tapped.
        owner.card.id = store.nextId();
        owner.card.bankName = "招商银行";
        owner.card.bankNumber = "6225880000000000";
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        StandIn.await(() -> "尾号：0000 招商银行".equals(text(wallet, R.id.tv_with_draw_remind)));
        click(wallet.findViewById(R.id.relative_with_draw));
        return next(wallet, WithdrawActivity.class);
    }

    @Test
    public void aLostConnectionEndsTheLoadingOfWithdrawUnbindAndRecords() throws Exception {
        WithdrawActivity withdraw = withdrawScreen(5);
        // All three routes stay cut off for the whole block; each failed call adds one toast, so
        // the count reaching 1 and then 2 marks the withdraw and the unbind failing.
        try (AutoCloseable cut = StandIn.cutOff("wallet/withdraw");
             AutoCloseable unbind = StandIn.cutOff("bankcard/unbind");
             AutoCloseable list = StandIn.cutOff("withdraw/list")) {
            click(withdraw.findViewById(R.id.btn_withdraw_confirm));
            Dialog loading = ShadowDialog.getLatestDialog();
            StandIn.await(() -> ShadowToast.shownToastCount() == 1);
            assertFalse(loading.isShowing());
            click(withdraw.findViewById(R.id.tv_cancel_card));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
            StandIn.await(() -> ShadowToast.shownToastCount() == 2);
            assertFalse(loading.isShowing());

            SmartRefreshLayout refresh = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get().findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            // The records screen's failed refresh must raise the count from 2 to 4, so it shows
            // two toasts, and the refresh must then stop.
            StandIn.await(() -> ShadowToast.shownToastCount() == 4);
            assertFalse(refresh.isRefreshing());
        }
    }

    @Test
    public void nothingIsWithdrawnFromAnEmptyBalance() {
        WithdrawActivity withdraw = withdrawScreen(0);
        // A zero balance is refused with a toast; no screen starts and no withdrawal reaches the
        // store.
        click(withdraw.findViewById(R.id.btn_withdraw_confirm));
        assertEquals("无可提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertEquals(0, store.withdraws.size());
    }

    @Test
    public void theWalletShowsItsRowsByUserType() {
        // The driver sees the invoice section but no withdraw row or records link; the owner sees
        // both; the manager sees the withdraw row without tv_with_draw_remind and tv_withDraw, and
        // neither invoices nor records.
        logIn(0);
        WalletActivity driver = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(View.GONE, driver.findViewById(R.id.relative_with_draw).getVisibility());
        assertEquals(View.GONE, driver.findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.VISIBLE, driver.findViewById(R.id.ll_invoice).getVisibility());

        logIn(1);
        WalletActivity owner = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(View.VISIBLE, owner.findViewById(R.id.relative_with_draw).getVisibility());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.tv_right).getVisibility());

        logIn(2);
        WalletActivity manager = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.relative_with_draw).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.tv_with_draw_remind).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.tv_withDraw).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.ll_invoice).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.tv_right).getVisibility());
    }
}
