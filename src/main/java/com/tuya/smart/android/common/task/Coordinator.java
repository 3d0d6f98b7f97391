/*
 * Runs posted tasks on one shared background thread, one at a time in posting order. The tag
 * travels with the TaggedRunnable and does not affect execution.
 */
package com.tuya.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executor for named tasks.
 */
public class Coordinator {
    /**
     * A task that blocks delays every task posted after it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void postTask(TaggedRunnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static abstract class TaggedRunnable implements Runnable {
        private final String tag;

        public TaggedRunnable(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
