/*
 * Logs four JVM heap figures read from Runtime, each as a raw byte count followed by its formatted
 * size. Output goes to the backup setting's log, or to standard output when no setting is given.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.SizeFormatter;

public class MemoryUsageLogger
{
    public static void logMemoryUsage(BackupTimestamp backupSet, String sPrefix)
    {
       long totalMem = Runtime.getRuntime().totalMemory();
       long freeMem = Runtime.getRuntime().freeMemory();

       logLine(backupSet, sPrefix, "Total = " + formatBytes(totalMem));
       logLine(backupSet, sPrefix, "Free  = " + formatBytes(freeMem));
       // Used is derived as total minus free, so 512 MB total with 200 MB free logs 312 MB used.
       logLine(backupSet, sPrefix, "Used  = " + formatBytes(totalMem - freeMem));
       logLine(backupSet, sPrefix, "Max   = " + formatBytes(Runtime.getRuntime().maxMemory()));
    }
    
    private static void logLine(BackupTimestamp backupSet, String sPrefix, String sContent)
    {
    	if(backupSet != null)
    	{
    		backupSet.log(sPrefix + "Memory Usage - " + sContent, true);
    	}
    	else
    	{
    		System.out.println(sPrefix + "Memory Usage - " + sContent);
    	}
    	
    }
    
    private static String formatBytes(long lBytes)
    {
    	return Long.toString(lBytes) + " (" + SizeFormatter.format(lBytes) + ")";
    }
}
