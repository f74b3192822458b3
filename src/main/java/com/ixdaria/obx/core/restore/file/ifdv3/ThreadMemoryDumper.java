/*
 * Writes diagnostic snapshots of every live thread and of heap usage through the abstract log
 * method, which a subclass supplies. dumpAll writes the thread dump first and then the memory
 * figures. Each thread entry follows the JDK ThreadInfo text layout: a header with name, ID, state
 * and lock, stack frames up to a caller-chosen depth with notes on waits and held monitors, then
 * any held synchronizers.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.util.ByteUtil;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public abstract class ThreadMemoryDumper
{
	protected abstract void log(String s);
	
	public void dumpThreads(int nMaxStackDepth)
	{
		// Get current thread dump
		ThreadMXBean threadMxBean = ManagementFactory.getThreadMXBean();
		// Passing true for both flags makes the JVM report locked monitors and synchronizers for
		// formatThreadInfo to print; ThreadMXBean throws UnsupportedOperationException when the
		// JVM cannot report them.
		ThreadInfo[] threads = threadMxBean.dumpAllThreads(true, true);
		
		// Dump thread information
		int nCount = 1;
		for (ThreadInfo info : threads)
		{
			// Numbering starts at 1, and each thread goes out in a single log call with its stack
			// lines joined by newlines.
			log("<Thread Dump> " + Integer.toString(nCount++) + ". " + formatThreadInfo(info, nMaxStackDepth));
		}
	}
	
	public void dumpMemory()
	{
		// Get memory dump
		long lTotal = Runtime.getRuntime().totalMemory();
		long lFree = Runtime.getRuntime().freeMemory();
		
		// Dump memory information
		log("<Memory Dump> Total = " + formatBytes(lTotal));
		log("<Memory Dump> Free  = " + formatBytes(lFree));
		// Used counts only the heap allocated now, while Max is the ceiling the heap may grow to.
		log("<Memory Dump> Used  = " + formatBytes(lTotal - lFree));
		log("<Memory Dump> Max   = " + formatBytes(Runtime.getRuntime().maxMemory()));
	}
	
	public void dumpAll(int nMaxStackDepth)
	{
		dumpThreads(nMaxStackDepth);
		dumpMemory();
	}
	
	private String formatBytes(long lBytes)
	{
		return Long.toString(lBytes) + " (" + ByteUtil.toReadableSize(lBytes) + ")"; 
	}
	
	private String formatThreadInfo(ThreadInfo info, int nMaxStackDepth)
	{
		StringBuilder sb = new StringBuilder("\"" + info.getThreadName() + "\" Id=" + info.getThreadId() + " " + info.getThreadState());
		if (info.getLockName() != null)
		{
			sb.append(" on " + info.getLockName());
		}
		if (info.getLockOwnerName() != null)
		{
			sb.append(" owned by \"" + info.getLockOwnerName() + "\" Id=" + info.getLockOwnerId());
		}
		if (info.isSuspended())
		{
			sb.append(" (suspended)");
		}
		if (info.isInNative())
		{
			sb.append(" (in native)");
		}
		sb.append('\n');
		StackTraceElement[] stackTrace = info.getStackTrace();
		// Kept outside the loop so the check after it can see how many frames were printed.
		int i = 0;
		for (i = 0; i < stackTrace.length && i < nMaxStackDepth; i++)
		{
			StackTraceElement ste = stackTrace[i];
			sb.append("\tat " + ste.toString());
			sb.append('\n');
			// The lock being waited on is noted only under the top frame, and only in the blocked
			// and waiting states.
			if (i == 0 && info.getLockInfo() != null)
			{
				Thread.State ts = info.getThreadState();
				switch (ts)
				{
					case BLOCKED:
						sb.append("\t-  blocked on " + info.getLockInfo());
						sb.append('\n');
						break;
					case WAITING:
						sb.append("\t-  waiting on " + info.getLockInfo());
						sb.append('\n');
						break;
					case TIMED_WAITING:
						sb.append("\t-  waiting on " + info.getLockInfo());
						sb.append('\n');
						break;
					default:
				}
			}
			
			for (MonitorInfo mi : info.getLockedMonitors())
			{
				// Each monitor is printed under the frame at the depth where it was taken.
				if (mi.getLockedStackDepth() == i)
				{
					sb.append("\t-  locked " + mi);
					sb.append('\n');
				}
			}
		}
		// An ellipsis marks frames cut off by the depth limit; a limit of 0 or less prints no
		// frames, only the ellipsis when the stack has any frames.
		if (i < stackTrace.length)
		{
			sb.append("\t...");
			sb.append('\n');
		}
		
		LockInfo[] locks = info.getLockedSynchronizers();
		if (locks.length > 0)
		{
			sb.append("\n\tNumber of locked synchronizers = " + locks.length);
			sb.append('\n');
			for (LockInfo li : locks)
			{
				sb.append("\t- " + li);
				sb.append('\n');
			}
		}
		
		sb.append('\n');
		return sb.toString();
	}
}
