/*
 * Tests the message centre against the server from StandIn.server(). message() adds a message for
 * a phone number with its own page URL to the Store, laidOut gives the RecyclerView an exact size
 * so rows exist, and click runs queued main-thread work after a tap. The tests cover paging and a
 * reload on a push event, the screen each message title opens for two user types, and a tapped
 * push notification that opens the wallet.
 */
package com.dravirix.ihome.account.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.message.ui.MessageCenterActivity;
import com.dravirix.ihome.account.message.ui.MsgDetailActivity;
import com.dravirix.ihome.account.order.ordermanager.ui.OrderManageActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.receiver.JPushCustomReceiver;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.event.EventMessages;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.server.StandInServer;
import standin.server.Store;

/** The messages against the stand-in server, and the screen each title opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {


    private StandInServer server;
    private Store store;
    private Context context;

    @Before
    public void startServer() {
        server = StandIn.server();
        store = server.store;
        context = RuntimeEnvironment.getApplication();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, such as starting the next activity,
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Store.Message message(String phone, String title, long time) {
        Store.Message message = new Store.Message();
        message.id = store.nextId();
        message.phone = phone;
        message.title = title;
        message.content = title + "内容";
        // The tests expect newest first, so a larger createTime appears higher in the list.
        message.createTime = time;
        message.href = server.url() + "apph5/message.html?id=" + message.id;
        store.messages.add(message);
        return message;
    }

    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The user's messages 20 a page, more on load-more, and a push message reloads the first page. */
    @Test
    public void messagesPageAndReloadOnPush() {
        Store.User user = StandIn.logIn(context, 0);
        for (int i = 0; i < 21; i++) {
            // Times 1000 to 1020 give 21 messages, so page one holds 20 with 通知20 on top.
            message(user.phone, "通知" + i, 1000 + i);
        }
        // A message for another phone must not be listed, or the counts would be off by one.
        message("13900000000", "别人的消息", 5000);
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandIn.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("通知20", ((TextView) laidOut(activity).getChildAt(0).findViewById(R.id.item_tv_msg_title)).getText().toString());
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoLoadmore();
        StandIn.await(() -> list.getAdapter().getItemCount() == 21);

        message(user.phone, "新通知", 9000);
        // The sticky push event must make the screen reload page one, so the count falls from 21
        // back to 20 with the new message first; the sticky event is removed afterwards so it
        // cannot reach later tests.
        EventBus.getDefault().postSticky(new EventMessages.PushMessageEvent("推送消息事件"));
        StandIn.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("新通知", ((TextView) laidOut(activity).getChildAt(0).findViewById(R.id.item_tv_msg_title)).getText().toString());
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A message opens the screen of its title (reservations not for a lot manager), else its page. */
    @Test
    public void messageTitleChoosesScreen() {
        String[] titles = {"其他消息", "订单消息", "预约消息", "钱包消息"};
        Class<?>[] screens = {MsgDetailActivity.class, OrderManageActivity.class, ReserveListActivity.class, WalletActivity.class};
        // User types 0 and 2 log in in turn, and the store is cleared each time so only the four
        // new messages are listed.
        for (int type : new int[]{0, 2}) {
            store.messages.clear();
            Store.User user = StandIn.logIn(context, type);
            for (int i = 0; i < titles.length; i++) {
                message(user.phone, titles[i], 1000 + i);
            }
            MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
            StandIn.await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);
            RecyclerView list = laidOut(activity);
            // Rows are newest first, so row r holds titles[3 - r] and should open screens[3 - r];
            // for type 2, row 1 is the reservation message and opens nothing.
            for (int row = 0; row < 4; row++) {
                click(list.getChildAt(row));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (type == 2 && row == 1) {
                    assertEquals(null, next);
                } else {
                    assertEquals(screens[3 - row].getName(), next.getComponent().getClassName());
                }
            }
        }
    }

    /** A tapped push marked as a wallet message opens the wallet. */
    @Test
    public void walletPushOpensTheWallet() {
        // The receiver is called directly with a notification-opened intent whose extra marks a
        // wallet message, and it must start WalletActivity.
        new JPushCustomReceiver().onReceive(context, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "钱包消息"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
    }
}
