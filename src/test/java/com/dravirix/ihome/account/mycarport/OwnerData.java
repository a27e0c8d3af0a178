/*
 * Sets up owner-area test data on the StandIn server: it logs a user of the given type in, adds
 * one lot with the given space numbers to the store, and lets tests add publishes on a space.
 * userType 1 makes the user owner of every space and userType 2 makes them manager of the lot;
 * other types own and manage nothing. The static helpers are shared by the carport tests: click
 * runs the main looper after a tap, layout forces a RecyclerView to lay out its rows, rowTexts
 * reads one text per laid-out row, and text searches a view tree for a shown text.
 */
package com.dravirix.ihome.account.mycarport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.testing.StandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * Test data of the owner area on the stand-in server: a signed-in user of a type, a lot with spaces
 * (owned by the user when an owner, managed by them when a manager), and publishes of a space.
 */
public final class OwnerData {

    /**
     * One hour in milliseconds, for building times from the start of a day.
     */
    public static final long HOUR = 60 * 60 * 1000L;

    public final Store store;
    public final Store.User user;
    public final Store.Lot lot = new Store.Lot();

    /**
     * Each OwnerData takes a fresh server and logs in again, so one instance per test is enough
     * and earlier stores do not carry over.
     */
    public OwnerData(int userType, String... spaceNumbers) {
        StandInServer server = StandIn.server();
        store = server.store;
        user = StandIn.logIn(RuntimeEnvironment.getApplication(), userType);
        lot.id = store.nextId();
        lot.name = "东门停车场";
        lot.address = "东门路1号";
        // Only type 2 becomes the lot's manager; 0 leaves the lot without one.
        lot.managerId = userType == 2 ? user.id : 0;
        store.lots.add(lot);
        for (String number : spaceNumbers) {
            Store.Space space = new Store.Space();
            space.id = store.nextId();
            space.lotId = lot.id;
            space.number = number;
            space.ownerId = userType == 1 ? user.id : 0;
            // Spaces are kept in the lot's list, not in a top-level store list, and reach the
            // server through the lot.
            lot.spaces.add(space);
        }
    }

    public Store.Space space(int index) {
        return lot.spaces.get(index);
    }

    /**
     * Mode 0 shows as a one-off window; with mode 1, days is a comma list of weekday numbers from
     * 0 to 6, and all seven show as daily.
     */
    public Store.Publish publish(Store.Space space, long start, long end, int mode, String days) {
        Store.Publish publish = new Store.Publish();
        publish.id = store.nextId();
        publish.spaceId = space.id;
        publish.startTime = start;
        publish.endTime = end;
        publish.mode = mode;
        publish.dayOfWeek = days;
        store.publishes.add(publish);
        return publish;
    }

    /** A tap; the bindings ignore a second one until the main looper has run. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The height is AT_MOST 1920, so the list takes the height of its rows up to one screen, and
     * rows past that are not created.
     */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The list is laid out again on every call, so rows from data that arrived since the last
     * layout are included.
     */
    public static List<String> rowTexts(RecyclerView list, int id) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The shown text view with this text under view, or null. */
    public static View text(View view, String text) {
        // The search goes depth first in child order and returns the first match; hidden views
        // with the same text are skipped because of isShown.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
