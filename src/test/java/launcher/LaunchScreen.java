/*
 * Plays launcher and user for one run. The app gets every permission and a current GPS location,
 * and its launcher activity is built. After that, whatever activity the current one starts is
 * built too, until none starts within launch.seconds. The last activity's decor view is then
 * walked by collect into indented text lines and, if asked, drawn into a PNG.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Seed;
import standin.server.StandInServer;

/**
 * What LaunchApp runs (not part of the test suite: its name doesn't end in Test). Does the host's
 * part: starts the stand-in server (which points the app's setting at it), places the device at the
 * point its seeded lots stand around, starts the manifest's
 * MAIN/LAUNCHER activity as a phone's launcher does, grants the permissions the app asks for,
 * starts each activity the app starts, and prints what the screen shows once it settles
 * (-Dlaunch.seconds, default 3). -Dlaunch.png=FILE also saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        // Fetched before any activity is built, so the app's requests reach the server from the
        // first screen.
        StandInServer server = StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Every permission the manifest requests is granted up front, so no screen stops at a
        // permission request.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Seed.LAT);
        fix.setLongitude(Seed.LNG);
        // Stamped with the current time so a client that takes only recent last-known locations,
        // such as AMapLocationClient with its 60-second limit, uses it at once.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest of " + app.getPackageName());
        }
        // With several launcher activities, the first match is used.
        ResolveInfo launcher = found.get(0);
        Intent intent = new Intent(main).setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        System.out.println("Application: " + app.getClass().getName()
                + "  label: " + pm.getApplicationLabel(app.getApplicationInfo()));
        System.out.println("Server:      " + server.url());

        Activity activity = null;
        long seconds = Long.getLong("launch.seconds", 3);
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Started:     " + intent.getComponent().getClassName());
            // The condition pops the next started intent before each step. When the current
            // activity starts another, the outer loop builds it at once. After seconds steps with
            // none, intent is null and the loop ends, so with the default 3 the last screen gets
            // three seconds of looper time.
            for (long s = 0; s < seconds && (intent = shadowOf(app).getNextStartedActivity()) == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // idleFor only moves the looper's clock; the real sleep gives work on other
                // threads time to finish and post back.
                Thread.sleep(200);
            }
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen shows (" + root.getWidth() + "x" + root.getHeight() + " px):");
        List<String> lines = new ArrayList<>();
        collect(root, 0, lines);
        int indent = Integer.MAX_VALUE;
        // indexOf(trim()) is each line's count of leading spaces, and the smallest count is cut
        // from all lines. Lines at depths 4 and 5 (8 and 10 spaces) therefore print at 0 and 2.
        // With no lines the print loop does nothing.
        for (String line : lines) indent = Math.min(indent, line.indexOf(line.trim()));
        for (String line : lines) System.out.println("  " + line.substring(indent));

        String png = System.getProperty("launch.png");
        if (png != null && !png.isEmpty()) {
            // The pixels are real because the class runs in NATIVE graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Made absolute so that a bare file name still has a parent directory for mkdirs.
            File out = new File(png).getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Saved " + out);
        }
    }

    /** The visible texts (and descriptions), indented by depth in the view tree. */
    private static void collect(View v, int depth, List<String> lines) {
        // isShown is false when the view or any ancestor is not visible, so a hidden group drops
        // its whole subtree.
        if (!v.isShown()) {
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // Empty or non-text views fall back to their content description in brackets, e.g.
        // "ImageView: [back]". Groups never print a line of their own, only their children do.
        if (text == null || text.length() == 0) {
            text = v instanceof ViewGroup || v.getContentDescription() == null ? null : "[" + v.getContentDescription() + "]";
        }
        if (text != null) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) line.append("  ");
            lines.add(line.append(v.getClass().getSimpleName()).append(": ").append(text).toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), depth + 1, lines);
            }
        }
    }
}
