/*
 * Logs a numbered dump of every live JVM thread through the backup set dispatcher, or to standard
 * output when none is given.
 */
package com.ixdaria.cbs;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public class ThreadDumper {
    public static void logThreadDump(BackupSetEventDispatcher dispatcher, String prefix) {
        ThreadMXBean threadMxBean = ManagementFactory.getThreadMXBean();
        // Both flags request locked monitors and synchronizers; lines are numbered from 1 in the
        // order the JVM returns them.
        ThreadInfo[] threadArray = threadMxBean.dumpAllThreads(true, true);
        int count = 1;
        for (ThreadInfo threadInfo : threadArray) {
            logLine(dispatcher, prefix, Integer.toString(count++) + ". " + threadInfo.toString());
        }
    }

    private static void logLine(BackupSetEventDispatcher dispatcher, String prefix, String message) {
        if (dispatcher != null) {
            dispatcher.fireLogInfo(prefix + "Thread Dump - " + message, true);
        } else {
            System.out.println(prefix + "Thread Dump - " + message);
        }
    }

}
