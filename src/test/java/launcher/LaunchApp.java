/*
 * Runs LaunchScreen's one test through JUnitCore from main, prints each failure's trace to stderr
 * and exits with 0 on success, 1 otherwise.
 */
package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (mvn -q test-compile exec:java): starts the app on Robolectric, its host here,
 * by running LaunchScreen through JUnitCore.
 */
public final class LaunchApp {
    private LaunchApp() {
    }

    public static void main(String[] args) {
        // Only set when unset, so a -D given on the command line still wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(LaunchScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running: exit, or exec:java waits for it
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
