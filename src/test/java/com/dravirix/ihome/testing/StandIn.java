package com.dravirix.ihome.testing;

import android.content.Context;
import android.os.Looper;

import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

import java.io.IOException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import standin.server.StandInServer;
import standin.server.Store;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stand-in server (started, emptied), its users, and waiting for the app's
 * Retrofit callbacks, which arrive on the main looper.
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * The stand-in server, started (ihome.server set) and emptied. Call before the app's first request.
     * Also switches ButterKnife's click guard back on: a test that ended right after a click leaves it
     * off, since the re-enable was posted to that test's main looper. And it sets the local time to
     * about noon (a time zone of whole hours), so that no test depends on the hour it runs at: late in
     * the evening the publish screen has no quarter of today left to offer.
     */
    public static StandInServer server() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        long hour = 3600000L, day = 24 * hour;
        long offset = Math.floorMod(day / 2 - System.currentTimeMillis(), day) / hour * hour;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "noon"));
        StandInServer server = StandInServer.get();
        server.reset();
        return server;
    }

    /** A new user of this type (0 driver, 1 space owner, 2 lot manager) on the server, with a fresh phone. */
    public static Store.User user(int type) {
        Store store = StandInServer.get().store;
        return store.addUser(String.format("138%08d", store.nextId()), type);
    }

    /** A new user of this type on the server, stored on the device as the logged-in user. */
    public static Store.User logIn(Context context, int type) {
        Store.User user = user(type);
        UserUtil.saveUser(context, new UserBean(user.phone, user.type, user.id, user.token));
        return user;
    }

    /** A gate of the lot, opened with the door key over Bluetooth. */
    public static Store.Gate gate(Store.Lot lot, String btName) {
        Store.Gate gate = new Store.Gate();
        gate.name = "东门";
        gate.btName = btName;
        gate.btPwd = "123456";
        lot.gates.add(gate);
        return gate;
    }

    /**
     * Fails the app's requests to this path as a lost connection does (an IOException in OkHttp),
     * in the services created until the returned handle is closed.
     */
    public static AutoCloseable cutOff(String path) {
        OkHttpClient.Builder client = ReflectionHelpers.getStaticField(ApiConfig.class, "clientBuilder");
        Interceptor cut = chain -> {
            if (chain.request().url().encodedPath().endsWith(path)) throw new IOException("connection lost");
            return chain.proceed(chain.request());
        };
        client.interceptors().add(cut);
        return () -> client.interceptors().remove(cut);
    }

    /** Idles the main looper until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
