/*
 * Writes thread and memory diagnostics as text lines through the abstract output method, which
 * subclasses route to their destination. dumpThreads takes a snapshot of all threads, including
 * locked monitors and synchronizers, and numbers them from 1. formatThreadInfo prints each
 * thread's name, id, state, lock details and stack with at most stackTraceDepth frames. dumpMemory
 * reports the runtime's total, free, used and maximum heap in bytes and in formatted size.
 */
package com.ixdaria.sharepoint;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;

public abstract class DiagnosticDump
{
	/**
	 * Output diagnostic information to the respective destination.
	 * 
	 * @param message The message to print.
	 */
	protected abstract void output(String message);

	/**
	 * Print all the thread with the specified stack trace depth to the output.
	 * 
	 * @param stackTraceDepth The stack trace depth.
	 */
	public void dumpThreads(int stackTraceDepth)
	{

		// Passing true twice asks the thread bean for locked monitors and locked synchronizers,
		// which formatThreadInfo lists later.
		ThreadInfo threads[] = ManagementFactory.getThreadMXBean().dumpAllThreads(true, true);

		int count = 1;

		for (ThreadInfo thread : threads)
		{
			output("<Thread Dump> " + Integer.toString(count++) + ". " + formatThreadInfo(thread, stackTraceDepth));
		}
	}

	/**
	 * Print the memory usage to the output.
	 */
	public void dumpMemory()
	{
		long total = Runtime.getRuntime().totalMemory();
		long free = Runtime.getRuntime().freeMemory();
		// Used memory is derived, not queried; for example, a total of 256 MB with 64 MB free
		// gives 192 MB used.
		long used = total - free;

		output("<Memory Dump> Total = " + formatBytes(total));
		output("<Memory Dump> Free  = " + formatBytes(free));
		output("<Memory Dump> Used  = " + formatBytes(used));
		output("<Memory Dump> Max   = " + formatBytes(Runtime.getRuntime().maxMemory()));
	}

	/**
	 * Print thread information with the specified stack trace depth and memory usage to the output.
	 * 
	 * @param stackTraceDepth The stack trace depth.
	 */
	public void dumpAll(int stackTraceDepth)
	{
		dumpThreads(stackTraceDepth);
		dumpMemory();
	}

	private String formatBytes(long bytes)
	{
		return Long.toString(bytes) + " (" + com.ixdaria.afc.util.SizeUtil.format(bytes) + ")";
	}

	private String formatThreadInfo(ThreadInfo info, int stackTraceDepth)
	{
		StringBuilder builder = new StringBuilder("\"" + info.getThreadName() + "\" Id=" + info.getThreadId() + " " + info.getThreadState());

		if (info.getLockName() != null)
		{
			builder.append(" on " + info.getLockName());
		}

		if (info.getLockOwnerName() != null)
		{
			builder.append(" owned by \"" + info.getLockOwnerName() + "\" Id=" + info.getLockOwnerId());
		}

		if (info.isSuspended())
		{
			builder.append(" (suspended)");
		}

		if (info.isInNative())
		{
			builder.append(" (in native)");
		}

		builder.append('\n');

		StackTraceElement[] stackTrace = info.getStackTrace();

		int frameCount = 0;

		// After the loop, frameCount equals the smaller of the stack length and stackTraceDepth.
		// With 10 frames and a depth of 3, frames 0 to 2 are printed and then "...". A depth of 0
		// or less prints no frames.
		for (frameCount = 0; frameCount < stackTrace.length && frameCount < stackTraceDepth; frameCount++)
		{
			builder.append("\tat " + stackTrace[frameCount].toString());
			builder.append('\n');

			// Lock details are attached only to the top frame, and only for BLOCKED, WAITING or
			// TIMED_WAITING threads; other states print nothing extra.
			if (frameCount == 0 && info.getLockInfo() != null)
			{
				Thread.State ts = info.getThreadState();

				switch (ts)
				{
					case BLOCKED:

						builder.append("\t-  blocked on " + info.getLockInfo());
						builder.append('\n');

						break;

					case WAITING:

						builder.append("\t-  waiting on " + info.getLockInfo());
						builder.append('\n');

						break;

					case TIMED_WAITING:

						builder.append("\t-  waiting on " + info.getLockInfo());
						builder.append('\n');

						break;

					default:

						break;
				}
			}

			for (MonitorInfo mi : info.getLockedMonitors())
			{
				// Each monitor is listed under the frame whose index equals the stack depth at
				// which it was locked.
				if (mi.getLockedStackDepth() == frameCount)
				{
					builder.append("\t-  locked " + mi);
					builder.append('\n');
				}
			}
		}

		if (frameCount < stackTrace.length)
		{
			builder.append("\t...");
			builder.append('\n');
		}

		LockInfo[] locks = info.getLockedSynchronizers();

		if (locks.length > 0)
		{
			builder.append("\n\tNumber of locked synchronizers = " + locks.length);

			builder.append('\n');

			for (LockInfo li : locks)
			{
				builder.append("\t- " + li);
				builder.append('\n');
			}
		}

		builder.append('\n');

		return builder.toString();
	}

}
