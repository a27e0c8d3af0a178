/*
 * Drives PersonalCenterActivity under Robolectric against the StandIn server, with users and
 * coupons placed straight into its store. Each test saves a user through UserUtil, builds the
 * activity and waits with StandIn.await until server answers show on screen. The first test
 * follows one user through the profile, an avatar upload from a file, the service-phone dialog and
 * the online-service page. The second checks which menu groups are visible when logged out and for
 * user types 0, 1 and 2. The click helper runs the main looper after every tap, so posted work has
 * finished before the next assertion.
 */
package com.dravirix.ihome.account.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.myaccount.ui.PersonalCenterActivity;
import com.dravirix.ihome.account.onlineservice.OnlineServiceActivity;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.StandInServer;
import standin.server.Store;

/** The personal centre against the stand-in server, and its menus by user type. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {


    private StandInServer server;
    private Store store;
    private Context context;

    /**
     * A fresh server is taken before every test, and its store is kept so tests can seed coupons
     * directly.
     */
    @Before
    public void startServer() {
        server = StandIn.server();
        store = server.store;
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The type saved on the device may differ from the server's type, which lets a test see
     * whether the screen replaces the local type with the server's.
     */
    private Store.User logIn(int serverType, int storedType) {
        Store.User user = StandIn.user(serverType);
        UserUtil.saveUser(context, new UserBean(user.phone, storedType, user.id, user.token));
        return user;
    }

    /**
     * Idling the main looper after the tap runs whatever the click posted before the caller goes
     * on.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone, the menus and bubble from the server, a new avatar uploaded, the service phone, online service. */
    @Test
    public void personalCentreShowsProfileAndUploadsAvatar() throws IOException {
        // The server says type 1 but the device holds 0, so the assertion on getUserType further
        // down shows the screen overwrote the stored type.
        Store.User user = logIn(1, 0);
        // Three coupons of amount 5 go to this user, so the coupon count must read "3", not a sum
        // such as 15.
        for (int i = 0; i < 3; i++) {
            Store.Coupon coupon = new Store.Coupon();
            coupon.id = store.nextId();
            coupon.userId = user.id;
            coupon.amount = 5;
            store.coupons.add(coupon);
        }
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Only the first three characters are compared, so the rest of the shown phone may be
        // formatted differently.
        assertEquals(user.phone.substring(0, 3), ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString().substring(0, 3));
        // The connect-lock item is visible only for type 1, so waiting for it also waits for the
        // server's profile answer.
        StandIn.await(() -> activity.findViewById(R.id.item_mine_connect_lock).getVisibility() == View.VISIBLE);
        assertEquals(1, UserUtil.getUser(context).getUserType());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_mine_coupon_num)).getText().toString());

        // A real 8x8 PNG is written to the cache, so the gallery result points at a readable
        // image.
        File picture = new File(context.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera permission is granted before the avatar tap opens the dialog with the gallery
        // choice.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.cir_header_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_avatar_gallery));
        // The activity started by the gallery choice is answered with RESULT_OK and the file's
        // URI, as a picker would answer.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        StandIn.await(() -> "头像更换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success toast alone does not prove the upload, so the server-side user must now hold
        // an avatar.
        assertNotNull(user.avatar);

        click(activity.findViewById(R.id.tv_call_service));
        // The service phone is read from the title of the latest alert dialog.
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("400-000-0000", title.getText().toString());

        click(activity.findViewById(R.id.tv_online_service));
        Intent online = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineServiceActivity.class.getName(), online.getComponent().getClassName());
        OnlineServiceActivity page = Robolectric.buildActivity(OnlineServiceActivity.class, online).setup().get();
        // The online-service page must load a URL that ends with this user's id as customerId.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_online_service)).getLastLoadedUrl().endsWith("&customerId=" + user.id));
    }

    /** Logged out, "登录注册" leads to login and the driver's menus show; logged in, the menus follow the type. */
    @Test
    public void menusFollowUserType() {
        // No user has been saved yet, so the screen starts logged out.
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("登录注册", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertMenus(activity, View.VISIBLE, View.GONE, View.GONE);
        click(activity.findViewById(R.id.tv_phone));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each row is for user type 0, 1 and 2, giving the business group, the manager group and
        // the owner-only items in that order.
        int[][] expected = {{View.VISIBLE, View.GONE, View.GONE}, {View.VISIBLE, View.GONE, View.VISIBLE}, {View.GONE, View.VISIBLE, View.GONE}};
        for (int type = 0; type < 3; type++) {
            // Each pass saves a new user over the last one, so every freshly built activity sees
            // only the current type.
            logIn(type, type);
            PersonalCenterActivity typed = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertMenus(typed, expected[type][0], expected[type][1], expected[type][2]);
        }
    }

    /**
     * Owner items sit inside the business group, so they are checked only when that group is
     * visible.
     */
    private static void assertMenus(Activity activity, int business, int manager, int ownerItems) {
        assertEquals(business, activity.findViewById(R.id.linear_business).getVisibility());
        assertEquals(manager, activity.findViewById(R.id.linear_manager).getVisibility());
        if (business == View.VISIBLE) {
            assertEquals(ownerItems, activity.findViewById(R.id.item_mine_order_manager).getVisibility());
            assertEquals(ownerItems, activity.findViewById(R.id.item_mine_connect_lock).getVisibility());
        }
    }
}
