/*
 * Hands tasks to one shared pool of three threads created when the class loads; when all three are
 * busy, further tasks wait in its queue.
 */
package com.dravirix.ihome.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, such as downloading the next splash ad.
 */
public class ThreadPoolUtil {

    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
