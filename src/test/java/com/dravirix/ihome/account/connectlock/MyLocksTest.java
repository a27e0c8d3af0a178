/*
 * Tests the owner's lock list built from OwnerData. locks() fills in the lock ids, Bluetooth names
 * and passwords of two spaces, registers gate GATE-E for the lot and publishes space 1 for the
 * hour on each side of now. Online, the connect panel raises and lowers a lock through the server,
 * and a published space is refused with a dialog. Offline, the cached lock data is used and a
 * Bluetooth connect service is started.
 */
package com.dravirix.ihome.account.connectlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.ui.MyLocksActivity;
import com.dravirix.ihome.account.mycarport.OwnerData;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.server.Store;

/** The owner's locks, raised and lowered through the server, or looked for over Bluetooth offline. */
@RunWith(RobolectricTestRunner.class)
public class MyLocksTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    private OwnerData locks() {
        OwnerData data = new OwnerData(1, "A01", "B02");
        for (int i = 0; i < 2; i++) {
            Store.Space space = data.space(i);
            space.lockId = 100 + i;
            // Names follow the space number, and the offline test expects LOCK-A01 for the first
            // row.
            space.btName = "LOCK-" + space.number;
            space.btPwd = "123456";
        }
        StandIn.gate(data.lot, "GATE-E");
        long now = System.currentTimeMillis();
        // The window runs from an hour before now to an hour after, so space 1 stays inside it
        // while the tests run.
        data.publish(data.space(1), now - OwnerData.HOUR, now + OwnerData.HOUR, 0, "");
        return data;
    }

    private RecyclerView list(MyLocksActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until both spaces are listed before any row is used.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        return OwnerData.layout(list);
    }

    @Test
    public void raisesAndLowersMyLockThroughTheServer() {
        Store.Space space = locks().space(0);
        MyLocksActivity activity = Robolectric.buildActivity(MyLocksActivity.class).setup().get();
        OwnerData.click(list(activity).getChildAt(0).findViewById(R.id.bt_connect));
        Dialog panel = ShadowDialog.getLatestDialog();

        // Each press counts as done when its toast appears, and the store's lockUp flag then shows
        // what the server recorded; resetting toasts keeps the second wait from passing on the
        // first toast.
        OwnerData.click(panel.findViewById(R.id.tv_lock_down));
        StandIn.await(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(space.lockUp);
        ShadowToast.reset();
        OwnerData.click(panel.findViewById(R.id.tv_lock_up));
        StandIn.await(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(space.lockUp);
    }

    @Test
    public void lockOfASpaceInsideItsPublishedWindowIsRefused() {
        locks();
        MyLocksActivity activity = Robolectric.buildActivity(MyLocksActivity.class).setup().get();
        OwnerData.click(list(activity).getChildAt(1).findViewById(R.id.bt_connect));
        // Space 1 is inside its published window, so its connect button shows a refusal dialog
        // instead of the panel.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("车位已被发布。如需使用车锁，请先取消发布", message.getText().toString());
    }

    @Test
    public void offlineTheCachedLocksAreShownAndTheLockIsLookedForOverBluetooth() {
        locks();
        Robolectric.buildActivity(MyLocksActivity.class).setup();
        // The first, online run must cache the lock list, gate GATE-E included, before the network
        // is taken away.
        StandIn.await(() -> new com.dravirix.ihome.login.helper.LoginCleaner().getLock() != null);
        assertTrue(new com.dravirix.ihome.login.helper.LoginCleaner().getLock().getLockString().contains("GATE-E"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Bluetooth LE reported and the adapter enabled, the second
        // activity takes the Bluetooth path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        MyLocksActivity activity = Robolectric.buildActivity(MyLocksActivity.class).setup().get();
        OwnerData.click(list(activity).getChildAt(0).findViewById(R.id.bt_connect));
        Intent connect = shadowOf(app).getNextStartedService();
        assertEquals("com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT", connect.getAction());
        assertEquals("LOCK-A01", connect.getStringExtra("com.dravirix.ihome.lock.extra.LOCK_NAME"));

        // The service runs by hand with the captured intent; no lock answers, so after ten seconds
        // of main-looper time its not-found toast is expected.
        Robolectric.buildService(BluetoothManagerService.class, connect).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("未找到车锁", ShadowToast.getTextOfLatestToast());
    }
}
