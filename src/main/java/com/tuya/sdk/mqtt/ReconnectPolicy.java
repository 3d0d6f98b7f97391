/*
 * One shared back-off counter for the app: getDelay() hands out the next wait and advances it, and
 * reset() goes back to the start.
 */
package com.tuya.sdk.mqtt;

/**
 * Back-off for reconnecting: each call to getDelay doubles the delay, from 1 s up to 64 s; reset starts over.
 */
public class ReconnectPolicy {
    private static final long INITIAL_DELAY = 1000L;
    private static final long MAX_DELAY = 64000L;

    private static final ReconnectPolicy INSTANCE = new ReconnectPolicy();

    private long delay = INITIAL_DELAY;

    public static ReconnectPolicy getInstance() {
        return INSTANCE;
    }

    /**
     * Successive calls return 1000, 2000, 4000, 8000, 16000, 32000 and 64000 ms, then 64000 ms on
     * every later call.
     */
    public synchronized long getDelay() {
        long current = delay;
        delay = Math.min(delay * 2, MAX_DELAY);
        return current;
    }

    public synchronized void reset() {
        delay = INITIAL_DELAY;
    }
}
