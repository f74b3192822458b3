/*
 * Logs a thread dump of the current JVM, one numbered line per thread, to a BackupTimestamp or,
 * when none is given, to standard output.
 */
package com.ixdaria.sharepoint;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

/**
 * This class is used to generate the Thread Dump of the current java process
 */
public class ThreadDumpLogger
{
	public static void logThreadDump(BackupTimestamp manager, String entry)
	{
		// log threads
		ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
		// The two true arguments ask for locked monitors and ownable synchronizers; a JVM that
		// cannot report them throws UnsupportedOperationException.
		ThreadInfo[] threadInfos = threadMXBean.dumpAllThreads(true, true);
		int idx = 1;
		for (ThreadInfo threadInfo : threadInfos)
		{
			// Numbering starts at 1 and follows the order of the returned array.
			logLine(manager, entry, Integer.toString(idx++) + ". " + threadInfo.toString());
		}
	}
	
	
	private static void logLine(BackupTimestamp manager, String entry, String line)
	{
		if (manager != null)
		{
			manager.log((entry + "Thread Dump - " + line), true);
		}
		else
			System.out.println(entry + "Thread Dump - " + line);
	}
	
}
