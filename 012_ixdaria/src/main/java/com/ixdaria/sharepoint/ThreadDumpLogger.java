/*
 * Logs one line for every live thread, numbered from 1, with locked monitors and synchronizers
 * included. Lines go to the backup setting's log, or to standard output when no setting is given.
 */
package com.ixdaria.sharepoint;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public class ThreadDumpLogger
{
    public static void logThreadDump(BackupTimestamp backupSet, String sPrefix)
    {
	     ThreadMXBean tmxb = ManagementFactory.getThreadMXBean();
	     ThreadInfo[] tiArray = tmxb.dumpAllThreads(true, true);
	
	     int iCount = 1;
	     for (ThreadInfo ti: tiArray)
	     {
	    	 logLine(backupSet, sPrefix, Integer.toString(iCount++) + ". " + ti.toString());
	     }
    }
    
    private static void logLine(BackupTimestamp backupSet, String sPrefix, String sContent)
    {
    	if(backupSet != null)
    	{
    		backupSet.log(sPrefix + "Thread Dump - " + sContent, true);
    	}
    	else
    	{
    		System.out.println(sPrefix + "Thread Dump - " + sContent);
    	}
    }
}
