/*
 * Runs a single background daemon thread that polls native activity sensors every second and
 * publishes the first five figures for readers. getInstance creates the one instance and starts
 * its thread on first use. copyActivityFigures hands out a snapshot under the same lock the poller
 * writes under.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.ani.util.Idle;

public class PlatformNativeApiCaller implements Runnable {
    private static final Object instanceLock = new Object();
    private static final Object sensorLock = new Object();
    private static PlatformNativeApiCaller instance = null;
    private long[] activityFigures = new long[10];
    public static volatile boolean stopped = false;
    private static Idle idle = new Idle();

    public static native int loadFuncPointers();

    public native int initSensors(long[] figures, String[] processNames);

    public native void fillActivityFigure(long[] figures);

    public static PlatformNativeApiCaller getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new PlatformNativeApiCaller();
                Thread t = new Thread(instance, "Idlebkp-PlatformNativeApiCaller");
                t.setDaemon(true);
                t.start();
            }
        }
        return instance;
    }

    private PlatformNativeApiCaller() {
    }

    @Override
    public void run() {
        long[] activityFigures = new long[10];
        // The native calls fill a thread-local array, so sensorLock is held only for the
        // five-element copy and not during the native call.
        initSensors(activityFigures, new String[]{"bJW", "ObmJW", "CDPService", "CDPService64", "SchedulerOBM", "AuaObmJW", "bshJW", "AuaJW"});
        while (!stopped) {
            fillActivityFigure(activityFigures);
            synchronized (sensorLock) {
                for (int i = 0; i < 5; i++) {
                    this.activityFigures[i] = activityFigures[i];
                }
            }
            try {
                idle.sleep(1000L);
            } catch (Exception e) {
            }
        }
    }

    /**
     * copy must have at least five elements; only indexes 0 to 4 are written.
     */
    public void copyActivityFigures(long[] copy) {
        synchronized (sensorLock) {
            for (int i = 0; i < 5; i++) {
                copy[i] = this.activityFigures[i];
            }
        }
    }

    /**
     * stopped is a volatile static field and is not reset, so after stop the polling cannot be
     * restarted in this process.
     */
    public static void stop() {
        // Waking the shared Idle cuts the current one-second sleep short, so the poller sees
        // stopped promptly.
        stopped = true;
        idle.wake();
    }
}
