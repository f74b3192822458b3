/*
 * Logs the JVM's total, free, used and maximum memory, four lines each, to a BackupTimestamp, or
 * to standard output when none is given.
 */
package com.ixdaria.sharepoint;

/**
 * This class is used to generate the memory usage of the current java process
 */
public class MemoryUsageLogger
{
	public static void logMemoryUsage(BackupTimestamp manager, String entry)
	{
		//log memory state
		long totalMem = Runtime.getRuntime().totalMemory();
		long freeMem = Runtime.getRuntime().freeMemory();	    
		logLine(manager, entry, "Total = " + formatBytes(totalMem));
		logLine(manager, entry, "Free  = " + formatBytes(freeMem));
		// Used is total minus free, e.g. 512 MB total and 200 MB free give 312 MB.
		logLine(manager, entry, "Used  = " + formatBytes((totalMem - freeMem)));
		logLine(manager, entry, "Max   = " + formatBytes(Runtime.getRuntime().maxMemory()));
	}
	
	private static void logLine(BackupTimestamp manager, String entry, String line)
	{
		// Without a timestamp the same text goes to standard output.
		if (manager != null)
		{
			manager.log((entry + "Memory Usage - " + line), true);
		}
		else
			System.out.println(entry + "Memory Usage - " + line);
	}
	private static String formatBytes(long bytes) 
	{
		// Prints the raw byte count followed by a formatted size in parentheses.
		return Long.toString(bytes) + " ("+ com.ixdaria.afc.util.LongByteConverter.format(bytes) + ")";
	}
}
