/*
 * Static steps shared by the wallet tests through static imports: logIn makes and logs in a user,
 * click taps and lets the main looper run, and next follows the intent an activity started last.
 */
package com.dravirix.ihome.account.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dravirix.ihome.testing.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The wallet tests' steps: a logged-in user, a tap, the screen a tap opened. */
final class Screens {

    private Screens() {
    }

    /** A new user of this type on the stand-in server, logged in as the login screen leaves it. */
    static Store.User logIn(int type) {
        // The Robolectric application is used as the context for the login.
        return StandIn.logIn(RuntimeEnvironment.getApplication(), type);
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    static void click(View view) {
        view.performClick();
        // Idling also runs any main-thread work the tap posted, such as toasts or started screens,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started last, started and shown. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The intent is consumed, so a second call on the same activity sees the next started
        // intent or none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started; if none was started, the null intent
        // throws instead.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent itself, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
