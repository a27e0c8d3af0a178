/*
 * Base class for the home-screen tests, run under Robolectric with CityGeocoder installed as the
 * Geocoder shadow. Before each test it takes the emptied store from StandIn.server(), grants both
 * location permissions, enables GPS and pushes one location near central Shanghai. Subclasses add
 * lots to that store with lot(), open MainActivity with the intent MainActivity.start builds, and
 * poll with await(). That await() also advances the main looper's clock, so postDelayed steps run.
 * texts() and card() then read what the screen shows.
 */
package com.dravirix.ihome.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.testing.StandIn;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.server.Store;

/** The home area's tests: the device located in Shanghai, the stand-in server, lots, the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTesting.CityGeocoder.class)
public abstract class HomeTesting {

    /** The device's geocoder: every point is in Shanghai. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Always reports a geocoder as present, so the app's geocoding path is always taken rather
         * than skipped.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    Store store;

    /**
     * StandIn.server() is called first because it empties the store and resets the time zone and
     * click guard. Anything a previous test left in the store is therefore gone before this test
     * adds lots.
     */
    @Before
    public void locate() {
        store = StandIn.server().store;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2300);
        fix.setLongitude(121.4700);
        fix.setTime(System.currentTimeMillis());
        // The location carries the current time and the coordinates 31.23, 121.47, which lie in
        // Shanghai. This agrees with what CityGeocoder answers for any point.
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * The returned object is the one held in store.lots, so later changes to it reach the server's
     * data. For example, name "A" gives address "A路1号"; the id comes from store.nextId() and the
     * first-hour fee is always 8.
     */
    Store.Lot lot(String name, int type, double lat, double lng) {
        Store.Lot lot = new Store.Lot();
        lot.id = store.nextId();
        lot.name = name;
        lot.address = name + "路1号";
        lot.type = type;
        lot.lat = lat;
        lot.lng = lng;
        lot.firstHourFee = 8;
        store.lots.add(lot);
        return lot;
    }

    /** The home screen as the splash starts it. */
    ActivityController<MainActivity> homeScreen() {
        // A bare Activity plays the splash. Under Robolectric, MainActivity.start only records the
        // intent. getNextStartedActivity takes that intent, so MainActivity is built with exactly
        // the extras start() puts in.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(splash);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    MainActivity home() {
        // The controller is dropped here. A test that needs further lifecycle steps must use
        // homeScreen() instead.
        return homeScreen().get();
    }

    /** Waits as StandIn.await does, with the main looper's clock running, for the screen's delayed steps. */
    static void await(BooleanSupplier done) {
        // Each poll first moves the main looper's clock 100 ms ahead, running messages that fall
        // due, then checks done. StandIn.await's 10 s limit is wall-clock time, not this looper
        // time.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The texts of this view in each row of the list. */
    static List<String> texts(RecyclerView list, int id) {
        // Only attached children are read, so rows scrolled away or not yet laid out are missing.
        // A row without a view of this id gives null and throws here.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The card now in the middle of the picker. */
    static View card(MainActivity home) {
        // findViewHolderForAdapterPosition returns null when the current item has no bound holder,
        // and then .itemView throws. Call this only after the picker has laid out.
        DiscreteScrollView picker = home.findViewById(R.id.item_picker);
        return picker.findViewHolderForAdapterPosition(picker.getCurrentItem()).itemView;
    }
}
