/*
 * Loads the native activity library once per process and shuts down all activity sampling. loadDLL
 * rejects non-Windows and legacy Windows systems, picks the 32- or 64-bit library, and turns load
 * failures into ActivityLoadException. It counts as loaded only if the native function pointers
 * also load. shutdownAll stops each registered console's filler, empties the registry, and then
 * stops TrafficMonitor and the shared native poller.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.TrafficMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ActivityConsole {
    String name;
    int interval;
    ActivityFigureFiller figureFiller;
    /**
     * Debug output is on only when this system property equals "true", ignoring case;
     * ActivityFigureFiller reads the same flag.
     */
    static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.idlebkp.ActivityConsole.debug"));
    private static boolean loaded = false;
    private static final Object loadLock = new Object();
    /**
     * LinkedHashMap keeps insertion order, so shutdownAll stops consoles in the order they were
     * added.
     */
    private static HashMap consoles = new LinkedHashMap();

    public static void loadDLL() throws ActivityLoadException {
        if (loaded) {
            return;
        }
        loaded = false;
        if (!SystemInfo.isWindows || SystemInfo.isLegacyWindows) {
            throw new ActivityLoadException("[ActivityConsole.loadDLL] Unsupported operating system");
        }
        String dllName = SystemInfo.is64Bit ? "ComputerActivityObserver64" : "ComputerActivityObserver32";
        try {
            if (debug) {
                System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL] Loading [" + dllName + ".dll]");
            }
            System.loadLibrary(dllName);
        } catch (SecurityException e) {
            String exceptionMessage = e.getMessage();
            if (debug) {
                System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL][SecurityException] " + exceptionMessage);
                e.printStackTrace();
            }
            // Both kinds of load failure are reported with the library name only; the cause's
            // message goes to standard output in debug mode.
            throw new ActivityLoadException(dllName);
        } catch (UnsatisfiedLinkError e2) {
            String exceptionMessage2 = e2.getMessage();
            if (debug) {
                System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL][UnsatisfiedLinkError] " + exceptionMessage2);
                e2.printStackTrace();
            }
            throw new ActivityLoadException(dllName);
        }
        loaded = true;
        // loaded stays true only if loadFuncPointers returns 0; otherwise it ends false, and a
        // later call tries the whole load again.
        boolean loadPointerSuccess = PlatformNativeApiCaller.loadFuncPointers() == 0;
        boolean wasLoaded = loaded;
        loaded = wasLoaded & loadPointerSuccess;
        if (debug) {
            System.out.println(DateUtil.getTimestamp() + " [ActivityConsole.loadDLL] Loaded " + dllName + ".dll successfully");
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void shutdownAll() {
        Iterator iterator = consoles.values().iterator();
        while (iterator.hasNext()) {
            ActivityConsole console = (ActivityConsole) iterator.next();
            if (console != null) {
                console.stop();
            }
        }
        consoles.clear();
        TrafficMonitor.shutdown();
        PlatformNativeApiCaller.stop();
    }

    public void stop() {
        this.figureFiller.stop();
    }
}
