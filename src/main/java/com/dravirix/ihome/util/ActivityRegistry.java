/*
 * Keeps a static list of live activities, each added only once, so finishAll can close them all in
 * one call. register and unregister are other names for add and remove.
 */
package com.dravirix.ihome.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens that finishAll closes, such as on a remote sign-out.
 */
public class ActivityRegistry {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void register(Activity activity) {
        addActivity(activity);
    }

    public static void unregister(Activity activity) {
        removeActivity(activity);
    }

    public static void finishAll() {
        // Loops over a copy so the list can change during the loop without breaking it, then
        // empties the list, including activities that were already finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
