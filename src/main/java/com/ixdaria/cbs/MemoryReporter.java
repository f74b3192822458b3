/*
 * Logs the JVM's total, free, used and maximum heap through the backup set dispatcher, or to
 * standard output when there is none.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.SizeFormatter;

public class MemoryReporter {
    public static void logMemoryUsage(BackupSetEventDispatcher dispatcher, String prefix) {
        long mem1 = Runtime.getRuntime().totalMemory ();
        // Total and free are each read once, so Used is their difference at that moment; for
        // example, 256 MiB total and 100 MiB free gives 156 MiB used.
        long mem2 = Runtime.getRuntime().freeMemory ();

        logLine(dispatcher, prefix,"Total = " + formatBytes(mem1));
        logLine(dispatcher, prefix,"Free  = " + formatBytes(mem2));
        logLine(dispatcher, prefix,"Used  = " + formatBytes(mem1 - mem2));
        logLine(dispatcher, prefix,"Max   = " + formatBytes(Runtime.getRuntime().maxMemory ()));
    }

    private static void logLine(BackupSetEventDispatcher dispatcher, String prefix, String message) {
        if (dispatcher != null) {
            dispatcher.fireLogInfo(prefix + "Memory Usage - " + message, true);
        } else {
            System.out.println(prefix + "Memory Usage - " + message);
        }
    }

    private static String formatBytes(long bytes) {
        return Long.toString(bytes) + " (" + SizeFormatter.formatSize(bytes) + ")";
    }
}
