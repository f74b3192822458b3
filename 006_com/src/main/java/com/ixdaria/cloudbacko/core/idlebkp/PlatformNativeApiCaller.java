/*
 * Runs as an endless background task that polls native code for activity figures. run hands the
 * native initSensors a fresh ten-slot array and a fixed list of process names once. Each pass
 * after that lets fillActivityFigure fill that local array, copies its first five slots into the
 * instance array under the class-wide lock, and then pauses through the shared Sleeper with an
 * argument of 1000.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.afc.util.Sleeper;

public class PlatformNativeApiCaller implements Runnable {
    // activity detection thread
    private static final Object lock = new Object();
    private long[] sensorValues = new long[10];
    private static boolean initialized = false;
    
    private static Sleeper sleeper = new Sleeper();
    
    // JNI
    public static native int loadFuncPointers();
    public native int initSensors(long[] sensorValues, String[] procNames);
    public native void fillActivityFigure(long[] sensorValues);
    
    /**
     * Private, so only code inside this class can create an instance.
     */
    private PlatformNativeApiCaller() {
    }
    
    public void run() {
        long[] sensorValues = new long[10];
        String[] procNames = {
                "bJW", 
                "ObmJW",
                "CDPService", 
                "CDPService64",
                "SchedulerOBM",
                "AuaObmJW",
                "bshJW",
                "AuaJW"
        };
        initSensors(sensorValues, procNames);       
        
        while (true) {
            fillActivityFigure(sensorValues);
            synchronized(lock) { // copy the first five figures while holding the lock
                for (int i = 0; i < 5; i++)
                    this.sensorValues[i] = sensorValues[i];
            }
            try {
                sleeper.sleep(1000L);
            }
            catch (Exception e) {
                // ignored
            }
        }
    }
}
