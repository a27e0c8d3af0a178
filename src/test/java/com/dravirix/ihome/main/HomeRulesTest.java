/*
 * Checks with Robolectric how the home screen and the map search show parking lots and orders put
 * into the server Store. Each test first seeds lots, orders or history rows, then opens the
 * screen, then waits with await for the replies that arrive asynchronously before it asserts.
 * Markers are compared by the drawable name Robolectric records on each icon bitmap. Search
 * screens are reached through a blank caller whose started intent is replayed, so they get the
 * same extras the app would send.
 */
package com.dravirix.ihome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.dravirix.ihome.R;
import com.dravirix.ihome.main.seacher.db.MapSearchHelper;
import com.dravirix.ihome.main.seacher.parkingseacher.ui.MapSearchActivity;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.testing.StandIn;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.Store;

/** The rules the home jobs rest on: marker labels, tabs, cards, the order banner, the history. */
public class HomeRulesTest extends HomeTesting {

    /** The marker backgrounds, in the order of the lots (nearest first). */
    private static List<String> markers(MainActivity home) {
        List<String> backgrounds = new ArrayList<>();
        for (Marker marker : home.aMap.getMapScreenMarkers()) {
            // The shadow bitmap's description ends with the resource path, so the text after the
            // last slash, trimmed, is the drawable name, such as map_check.
            String description = shadowOf(marker.getIcon().getBitmap()).getDescription();
            backgrounds.add(description.substring(description.lastIndexOf('/') + 1).trim());
        }
        return backgrounds;
    }

    /** Type 0 lots are grey; the others show their reservable count or, switched, their fee; the focused one is marked. */
    @Test
    public void markerLabelsByTypeAndSwitch() {
        lot("近处停车场", 2, 31.2301, 121.4701);
        lot("公共停车场", 0, 31.2310, 121.4710);
        lot("约车位停车场", 2, 31.2320, 121.4720);
        MainActivity home = home();
        // Lots load asynchronously, so the markers are counted only once all three exist.
        await(() -> home.aMap.getMapScreenMarkers().size() == 3);
        // The nearest lot shows map_check even though its type is 2, the type 0 lot is grey, and
        // the third type 2 lot shows map_car.
        assertEquals(Arrays.asList("map_check", "map_gray", "map_car"), markers(home));
        ImageView showType = home.findViewById(R.id.img_show_type);
        // The switch changes only the unfocused, non-grey marker, as the next assertion shows, and
        // swaps its own icon to home_money.
        showType.performClick();
        assertEquals(Arrays.asList("map_check", "map_gray", "map_money"), markers(home));
        assertEquals(R.drawable.home_money, shadowOf(showType.getDrawable()).getCreatedFromResId());
    }

    /** The second tab holds the lots reserved as a whole (type 1), the third the spaces (type 2); the list and markers follow. */
    @Test
    public void tabsSplitLotsByType() {
        lot("约车场停车场", 1, 31.2301, 121.4701);
        lot("约车位停车场", 2, 31.2310, 121.4710);
        lot("公共停车场", 0, 31.2320, 121.4720);
        MainActivity home = home();
        await(() -> home.aMap.getMapScreenMarkers().size() == 3);
        TabLayout tabs = home.findViewById(R.id.tab_type_parking);
        // Index 2 is the third tab, and only the one type 2 lot keeps its marker.
        tabs.getTabAt(2).select();
        await(() -> home.aMap.getMapScreenMarkers().size() == 1);
        // The list is read from the fragment at index 2, which assumes the fragments are held in
        // tab order.
        RecyclerView list = home.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.rv_index_parking_all);
        await(() -> texts(list, R.id.tv_index_parking_name).equals(Collections.singletonList("约车位停车场")));
        assertEquals(Collections.singletonList("约车位"), texts(list, R.id.tv_index_parking_state));
        tabs.getTabAt(1).select();
        // For the type 1 tab the lot is looked for in the picker cards, not in a tab list.
        await(() -> texts(home.findViewById(R.id.item_picker), R.id.tv_recommend_parking_name).contains("约车场停车场"));
        assertEquals(1, home.aMap.getMapScreenMarkers().size());
    }

    /** A type 0 card counts all spaces (show 0) or the free ones (show 1); refresh brings lots added since. */
    @Test
    public void cardCountsAndRefresh() {
        Store.Lot lot = lot("公共停车场", 0, 31.2301, 121.4701);
        // With show set to 1 and two spaces added, the card is expected to read 空泊位 with a count
        // of 2.
        lot.show = 1;
        lot.spaces.add(new Store.Space());
        lot.spaces.add(new Store.Space());
        MainActivity home = home();
        RecyclerView picker = home.findViewById(R.id.item_picker);
        await(() -> texts(picker, R.id.tv_fee_type).contains("空泊位"));
        assertTrue(texts(picker, R.id.tv_recommend_parking_fee).contains("2"));
        // These changes are made after the screen has loaded, so they show only once refresh
        // reloads the lots.
        lot.show = 0;
        lot("新开停车场", 0, 31.2310, 121.4710);
        home.findViewById(R.id.img_refresh).performClick();
        // The second marker proves the reload has arrived before the label, now 总车位, is checked.
        await(() -> home.aMap.getMapScreenMarkers().size() == 2);
        assertTrue(texts(picker, R.id.tv_fee_type).contains("总车位"));
    }

    /** The banner by the order's state: to pay, reserved with its entry time, left unpaid; none without an order. */
    @Test
    public void bannerByOrderState() {
        // A logged-in user is needed for the screen to look up an order; with none the banner
        // stays GONE.
        Store.User user = StandIn.logIn(app, 0);
        ActivityController<MainActivity> controller = homeScreen();
        TextView banner = controller.get().findViewById(R.id.tv_index_message);
        await(() -> banner.getVisibility() == View.GONE);
        Store.Order order = new Store.Order();
        order.id = store.nextId();
        order.userId = user.id;
        order.lotId = lot("人民广场停车场", 1, 31.2310, 121.4710).id;
        // The entry is one hour ahead (3600000 ms), and the banner text formats it as HH点mm分, so
        // 14:05 becomes 14点05分.
        order.startTime = System.currentTimeMillis() + 3600000;
        store.orders.add(order);
        String[] texts = {"已为您保留车位，请在5分钟内完成支付。",
                "车位预约成功，入场时间" + new SimpleDateFormat("HH点mm分", Locale.CHINA).format(new Date(order.startTime)) + "。",
                "您有待支付订单，记得支付哦！"};
        int[] states = {Store.Order.UNPAID, Store.Order.RESERVED, Store.Order.LEFT_UNPAID};
        for (int i = 0; i < states.length; i++) {
            order.state = states[i];
            // Pausing and resuming makes the screen ask for the order again; a changed state is
            // only seen after that.
            controller.pause().resume();
            String text = texts[i];
            await(() -> text.equals(banner.getText().toString()));
        }
        // The door key icon stays hidden after all three states.
        assertEquals(View.GONE, controller.get().findViewById(R.id.iv_door_key).getVisibility());
    }

    /** The history shows the first 10 lots picked. */
    @Test
    public void historyShowsTenRows() {
        // The history is emptied first so that rows left by earlier tests don't count.
        MapSearchHelper.getInstance().clearAll();
        // Twelve rows are inserted, 10 are expected, and row 0 must be 停车场1, the first one
        // inserted.
        for (int i = 1; i <= 12; i++) {
            MapSearchHelper.getInstance().insert(new ParkSeacherResponse.DataBean.ParklotsBean("停车场" + i, i, "地址" + i, 1));
        }
        // A blank activity only captures the intent that MapSearchActivity.start builds.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MapSearchActivity.start(home, 31.23, 121.47);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = search.findViewById(R.id.rv_search);
        await(() -> rows.getChildCount() > 0);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("停车场1", texts(rows, R.id.tv_city).get(0));
    }

    /** A search reply that comes after the field was cleared leaves the history shown. */
    @Test
    public void aReplyAfterTheFieldIsClearedKeepsTheHistory() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MapSearchActivity.start(home, 31.23, 121.47);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("广场");
        // Typing and then clearing the field leaves it empty before the reply comes in.
        box.setText("");
        // The reply is passed straight to onSearchResult with error_code 2000 and one lot, as if
        // the request had finished late.
        search.onSearchResult(retrofit2.Response.success(new Gson().fromJson(
                "{\"error_code\":2000,\"data\":{\"parklots\":[{\"name\":\"人民广场停车场\",\"id\":1}]}}",
                ParkSeacherResponse.class)));
        assertEquals("搜索历史", ((TextView) search.findViewById(R.id.tv_search_tip)).getText().toString());
    }
}
