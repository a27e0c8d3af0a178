/*
 * One test per home-area job, each seeding the StandIn store through HomeTesting's helpers (lot,
 * home, card, texts, await, app, store). Each test then opens the screens as the app does and
 * follows the intents they start. Lots, gates, orders and actions are added before the home is
 * built, because it loads them asynchronously; await holds each assertion until that load lands.
 * Private state such as naviRoute and bluetooth is read with ReflectionHelpers where no view shows
 * it.
 */
package com.dravirix.ihome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.main.index.ui.IndexActionActivity;
import com.dravirix.ihome.main.map.navi.GpsNavigateActivity;
import com.dravirix.ihome.main.map.navi.NaviRoute;
import com.dravirix.ihome.main.reserve.ui.ImmediateReserveActivity;
import com.dravirix.ihome.main.reserve.ui.ParkingInfoActivityH5;
import com.dravirix.ihome.main.seacher.address.ui.SelectCommonUseAddressActivity;
import com.dravirix.ihome.main.seacher.db.MapSearchHelper;
import com.dravirix.ihome.main.seacher.parkingseacher.ui.MapSearchActivity;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import standin.server.Store;

/** One test a job of the home area, each through the screens as the app opens them. */
public class HomeJobsTest extends HomeTesting {

    /** Located, the nearby lots come as markers and cards; the first open shows the guide; a route leads to the card shown. */
    @Test
    public void nearbyLotsAsMarkersAndCards() {
        // The third lot lies about 0.07 degrees north and 0.13 east of the other two, so only two
        // markers appear and it is left out of the nearby lots.
        lot("人民广场停车场", 1, 31.2310, 121.4710);
        lot("南京路停车场", 0, 31.2320, 121.4720);
        lot("远处停车场", 1, 31.3000, 121.6000);
        MainActivity home = home();
        await(() -> home.aMap.getMapScreenMarkers().size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("人民广场停车场", "南京路停车场")),
                new HashSet<>(texts(home.findViewById(R.id.item_picker), R.id.tv_recommend_parking_name)));
        // guideView is static on MainActivity, so it reflects the guide shown by this home.
        await(() -> MainActivity.guideView != null);
        // After the guide is shown, the first-open preference is stored as false, so the guide
        // does not show again.
        assertFalse(SpUtil.getBoolean(app, "first open", true));
        // naviRoute is private and set only once a route to the shown card is drawn, so it is
        // awaited before being read.
        await(() -> ReflectionHelpers.getField(home, "naviRoute") != null);
        NaviRoute route = ReflectionHelpers.getField(home, "naviRoute");
        // The route's first point must equal this fixed coordinate, which none of the seeded lots
        // has.
        assertEquals(new LatLng(31.2300, 121.4700), route.getPolylines().get(0).getPoints().get(0));
    }

    /** The banner tells the current order's state, the door key shows for its gates, a tap opens the order. */
    @Test
    public void currentOrderBannerAndDoorKey() {
        Store.User user = StandIn.logIn(app, 0);
        Store.Lot lot = lot("人民广场停车场", 1, 31.2310, 121.4710);
        // The gate's Bluetooth name and password are what the door key later uses for the lock.
        Store.Gate gate = new Store.Gate();
        gate.name = "东门";
        gate.btName = "GATE01";
        gate.btPwd = "123456";
        lot.gates.add(gate);
        Store.Order order = new Store.Order();
        order.id = store.nextId();
        order.userId = user.id;
        order.lotId = lot.id;
        order.state = Store.Order.PARKED;
        // The order is PARKED and entered 90 seconds ago, which gives the parked banner.
        order.enterTime = System.currentTimeMillis() - 90000;
        store.orders.add(order);
        MainActivity home = home();
        TextView banner = home.findViewById(R.id.tv_index_message);
        await(() -> banner.getText().toString().startsWith("您已停车"));
        // The key shows because the current order's lot has a gate.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_door_key).getVisibility());
        banner.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReservingInfoActivity.class.getName(), next.getComponent().getClassName());
        // The banner tap opens the order screen with the order's id as the order_id extra.
        assertEquals(order.id, next.getIntExtra("order_id", 0));
        // The looper is idled so the banner tap's work is done before the key is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_door_key).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // With Bluetooth off, the door key first asks for Bluetooth to be enabled.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivity().getAction());
        // The bluetooth helper is given the gate's btName as its lockName.
        assertEquals("GATE01", ReflectionHelpers.getField(ReflectionHelpers.getField(home, "bluetooth"), "lockName"));
    }

    /** A running action pops up over the home after the lots come. */
    @Test
    public void runningActionPopsUp() {
        Store.Action action = new Store.Action();
        action.id = store.nextId();
        action.name = "新用户首单立减";
        // The action's window runs from a minute ago to a minute ahead, so it counts as running.
        action.beginTime = System.currentTimeMillis() - 60000;
        action.endTime = System.currentTimeMillis() + 60000;
        // The href points at the test server's own URL with the action's id.
        action.href = StandIn.server().url() + "apph5/action.html?id=" + action.id;
        store.actions.add(action);
        MainActivity home = home();
        // The popup is started asynchronously once the home's loads are in, so it is awaited with
        // peek.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent popup = shadowOf(home).getNextStartedActivity();
        assertEquals(IndexActionActivity.class.getName(), popup.getComponent().getClassName());
        IndexActionActivity actions = Robolectric.buildActivity(IndexActionActivity.class, popup).setup().get();
        RecyclerView picker = actions.findViewById(R.id.item_action_picker);
        await(() -> picker.getChildCount() > 0);
        // Tapping the action's picture opens a page with the action's href as the action_url
        // extra.
        picker.getChildAt(0).findViewById(R.id.img_action_pic).performClick();
        assertEquals(action.href, shadowOf(actions).getNextStartedActivity().getStringExtra("action_url"));
    }

    /** The card's go button navigates to the lot's entrance. */
    @Test
    public void navigateToLot() {
        Store.Lot lot = lot("人民广场停车场", 1, 31.2310, 121.4710);
        // The navigation point differs from the lot's position; the route must end at this point,
        // not at the lot.
        lot.naviLat = 31.2312;
        lot.naviLng = 121.4712;
        MainActivity home = home();
        await(() -> ReflectionHelpers.getField(home, "naviRoute") != null);
        card(home).findViewById(R.id.ll_recommend_parking_go).performClick();
        Intent navigate = shadowOf(home).getNextStartedActivity();
        assertEquals(GpsNavigateActivity.class.getName(), navigate.getComponent().getClassName());
        // The navigation screen is built from the intent the go button started.
        ViewGroup naviView = Robolectric.buildActivity(GpsNavigateActivity.class, navigate).setup().get().findViewById(R.id.navi_view);
        // The guidance text is found by position: the first child of the navi view's second child.
        TextView guidance = (TextView) ((ViewGroup) naviView.getChildAt(1)).getChildAt(0);
        await(() -> guidance.getText().toString().startsWith("导航中"));
        // AMapNavi is a singleton, so the path started by the screen is read from the application
        // instance.
        NaviLatLng end = AMapNavi.getInstance(app).getNaviPath().getEndPoint();
        assertEquals(31.2312, end.getLatitude(), 1e-9);
        assertEquals(121.4712, end.getLongitude(), 1e-9);
    }

    /** The card's info area opens the lot's detail page. */
    @Test
    public void lotDetails() {
        Store.Lot lot = lot("人民广场停车场", 1, 31.2310, 121.4710);
        MainActivity home = home();
        // The card is usable only after the route to it exists, so naviRoute is awaited first.
        await(() -> ReflectionHelpers.getField(home, "naviRoute") != null);
        card(home).findViewById(R.id.ll_recommend_info).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ParkingInfoActivityH5.class.getName(), details.getComponent().getClassName());
        // The detail page gets the lot's id as the park_id extra.
        assertEquals(lot.id, details.getIntExtra("park_id", 0));
    }

    /** The home's search finds lots by keyword; a picked one goes into the history, which can be cleared. */
    @Test
    public void searchWithHistory() {
        Store.Lot square = lot("人民广场停车场", 0, 31.2310, 121.4710);
        lot("南京路停车场", 0, 31.2320, 121.4720);
        // The search history lives in a database shared across tests, so it is cleared first.
        MapSearchHelper.getInstance().clearAll();
        MainActivity home = home();
        // Search is opened only after the home has a location, since the search screen is started
        // from the home.
        await(() -> MainActivity.lastLocation != null);
        home.findViewById(R.id.img_home_search).performClick();
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("广场");
        RecyclerView rows = search.findViewById(R.id.rv_search);
        // Only one of the two lots matches the keyword, and the tip switches to the results label.
        await(() -> "搜索结果".equals(((TextView) search.findViewById(R.id.tv_search_tip)).getText().toString())
                && texts(rows, R.id.tv_city).equals(Collections.singletonList("人民广场停车场")));
        rows.getChildAt(0).performClick();
        // Picking a result opens the lot with its id as park_id.
        assertEquals(square.id, shadowOf(search).getNextStartedActivity().getIntExtra("park_id", 0));
        // After the pick, the list shows the history, which now holds the picked lot.
        await(() -> "搜索历史".equals(((TextView) search.findViewById(R.id.tv_search_tip)).getText().toString())
                && texts(rows, R.id.tv_city).equals(Collections.singletonList("人民广场停车场")));
        search.findViewById(R.id.tv_search_clear).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.linear_seacher).getVisibility());
        // Clearing hides the history block and empties the database.
        assertTrue(MapSearchHelper.getInstance().queryAll().list().isEmpty());
    }

    /** The usual address is picked by search, then opens its lot, then is deleted. */
    @Test
    public void usualAddressSetUseDelete() {
        Store.User user = StandIn.logIn(app, 0);
        Store.Lot lot = lot("人民广场停车场", 1, 31.2310, 121.4710);
        // A plain Activity stands as the launcher, so MapSearchActivity.start can be called
        // without the home.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MapSearchActivity.start(home, 31.2300, 121.4700);
        ActivityController<MapSearchActivity> controller = Robolectric.buildActivity(MapSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MapSearchActivity search = controller.get();
        // The set label is visible while the user has no usual address.
        await(() -> search.findViewById(R.id.tv_set).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.relative_address).performClick();
        SelectCommonUseAddressActivity select = Robolectric.buildActivity(SelectCommonUseAddressActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ((EditText) select.findViewById(R.id.et_search)).setText("人民");
        RecyclerView rows = select.findViewById(R.id.rv_search);
        // One row matches the keyword; tapping it saves the lot as the usual address and closes
        // the screen.
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        await(select::isFinishing);
        // The choice is stored on the server-side user as usualLotId.
        assertEquals(lot.id, user.usualLotId);

        // Resuming the search screen reloads the usual address, which now shows the lot's name.
        controller.pause().resume();
        TextView address = search.findViewById(R.id.tv_address_value);
        await(() -> "人民广场停车场".equals(address.getText().toString()));
        search.findViewById(R.id.relative_address).performClick();
        // With a usual address set, tapping it opens reservation for that lot.
        Intent reserve = shadowOf(search).getNextStartedActivity();
        assertEquals(ImmediateReserveActivity.class.getName(), reserve.getComponent().getClassName());

        // The looper is idled so the previous tap's work is done before the edit tap.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.frame_edit).performClick();
        // The edit button opens a popup window, whose delete item is tapped.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        await(() -> search.findViewById(R.id.tv_set).getVisibility() == View.VISIBLE);
        // Deleting resets usualLotId to 0, and the set label shows again.
        assertEquals(0, user.usualLotId);
    }

}
