/*
 * Robolectric tests of the older bank-card screens, with the user's card written straight into the
 * Store before a screen opens. One follows a bound card from the list to UnbindBankCardActivity
 * and checks the card is gone from the store; the other checks that the card picker's loading
 * dialog closes both when the server refuses the call and when bankcard/list is cut off.
 */
package com.dravirix.ihome.account.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.ui.BankCardActivity;
import com.dravirix.ihome.account.wallet.bankcard.selectbankcard.WithdrawSelectCardActivity;
import com.dravirix.ihome.account.wallet.bankcard.unbindbankcard.ui.UnbindBankCardActivity;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;
import standin.server.WalletRoutes;

/**
 * The older bank-card screens: the bound card is listed with its middle digits hidden, and a tap
 * on it leads to unbinding it.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobTest {

    @Test
    public void boundCardIsListedAndUnbound() {
        StandIn.server();
        Store.User user = StandIn.logIn(RuntimeEnvironment.getApplication(), 0);
        // A 19-digit number lets the masking be checked: the list keeps the first four and last
        // four digits, hides the rest and groups in fours from the left, giving 6222 **** ****
        // ***3 445.
        user.card = new WalletRoutes.BankCard();
        user.card.id = 7;
        user.card.bankName = "中国工商银行";
        user.card.bankNumber = "6222020200112233445";
        BankCardActivity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.rv_bank_card);
        StandIn.await(() -> cards.getChildCount() == 1);
        assertEquals("6222 **** **** ***3 445",
                ((TextView) cards.getChildAt(0).findViewById(R.id.tv_item_bank_card_num)).getText().toString().trim());

        cards.getChildAt(0).performClick();
        Intent unbind = shadowOf(list).getNextStartedActivity();
        assertEquals(UnbindBankCardActivity.class.getName(), unbind.getComponent().getClassName());
        UnbindBankCardActivity screen = Robolectric.buildActivity(UnbindBankCardActivity.class, unbind).setup().get();
        screen.findViewById(R.id.btn_unbind_card).performClick();
        // The unbind must be confirmed in the dialog; only tv_confirm sends it, and the stored
        // card is then null.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandIn.await(screen::isFinishing);
        assertNull(user.card);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCardPickClosesItsLoadingDialogOnARefusalAndOnALostConnection() throws Exception {
        StandIn.server();
        // Replacing the token with another value makes the server refuse the user's calls, so the
        // first load ends in a refusal that must still close the dialog.
        StandIn.logIn(RuntimeEnvironment.getApplication(), 1).token = "signed-in-elsewhere";
        ActivityController<WithdrawSelectCardActivity> pick = Robolectric.buildActivity(WithdrawSelectCardActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !loading.isShowing());

        try (AutoCloseable cut = StandIn.cutOff("bankcard/list")) {
            // Pausing and resuming makes the picker load the list again, this time with the call
            // cut off.
            pick.pause().resume();
            StandIn.await(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(loading.isShowing());
        }
    }
}
