/*
 * Accumulates restore counters for download tasks, download utils and swap caches and renders them
 * as summary lines. Task and util counters share taskLock, swap counters share swapLock, and
 * per-location trace records sit in traceLog, which exists only when one of two debug flags is
 * set. Fields are volatile so getSummary reads them without locking, so its lines are not one
 * consistent snapshot.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;

public class RestoreStatistics2
{
	private final Object taskLock = new Object();

	private volatile long downloadTasks = 0;

	private volatile long v2Tasks = 0;

	private volatile long maxConcurrent = 0;

	private final Object swapLock = new Object();

	private volatile long swapCaches = 0;

	private volatile long memorySwaps = 0;

	private volatile long fileSwaps = 0;

	private volatile long memSwapStores = 0;

	private volatile long fileSwapStores = 0;

	private volatile long downloadUtils = 0;

	private volatile long currentUtils = 0;

	private volatile long maxUtils = 0;

	private volatile long backupSwaps = 0;

	/**
	 * When null, recordTrace returns at once, so the trace step of recordBakSwap records nothing.
	 */
	final LinkedHashMap traceLog = (RestoreDebugOptions.DEBUG || RestoreDebugOptions.CACHE_TBL_CALC_USAGE_DEBUG) ? new LinkedHashMap() : null;

	RestoreStatistics2()
	{
	}

	/**
	 * maxConcurrent keeps the highest value passed in; calls with 3 then 2 leave it at 3 and
	 * downloadTasks at 2.
	 */
	private void recordTask(int concurrent)
	{
		synchronized (taskLock)
		{
			downloadTasks++;
			if (concurrent > maxConcurrent)
			{
				maxConcurrent = concurrent;
			}
		}
	}

	final void recordV2Task()
	{
		synchronized (taskLock)
		{
			v2Tasks++;
		}
	}

	/**
	 * Each call counts one swap; the flags may add to the memory count, the file count, both or
	 * neither.
	 */
	final void recordSwap(boolean swapToMem, boolean swapToFile)
	{
		synchronized (swapLock)
		{
			swapCaches++;
			if (swapToMem)
			{
				memorySwaps++;
			}
			if (swapToFile)
			{
				fileSwaps++;
			}
		}
	}

	final void recordSwapStore(boolean swapToMem, boolean swapToFile)
	{
		synchronized (swapLock)
		{
			if (swapToMem)
			{
				memSwapStores++;
			}
			if (swapToFile)
			{
				fileSwapStores++;
			}
		}
	}

	/**
	 * currentUtils rises here and falls only in recordUtilEnd, so each start needs a matching end;
	 * maxUtils is its high-water mark, e.g. start, start, end, start leaves current 2 and max 2.
	 */
	final void recordUtilStart()
	{
		synchronized (taskLock)
		{
			downloadUtils++;
			currentUtils++;
			if (currentUtils > maxUtils)
			{
				maxUtils = currentUtils;
			}
		}
	}

	final void recordUtilEnd()
	{
		synchronized (taskLock)
		{
			currentUtils--;
		}
	}

	private void recordBakSwap(String location)
	{
		synchronized (swapLock)
		{
			backupSwaps++;
		}
		recordTrace(location, false, false, false, true);
	}

	final void recordTrace(String location, boolean isAccessed, boolean isDownloaded, boolean isLocked, boolean isSwapped)
	{
		if (traceLog == null)
		{
			return;
		}
		// Locking the map guards the check-then-insert of a new BakFileInfoRow and the
		// read-modify-write of its counters.
		synchronized (traceLog)
		{
			BakFileInfoRow record = (BakFileInfoRow) traceLog.get(location);
			if (record == null)
			{
				record = new BakFileInfoRow(location);
				traceLog.put(location, record);
			}
			if (isAccessed)
			{
				record.setRequest(record.getRequest() + 1);
			}
			if (isDownloaded)
			{
				record.setDownload(record.getDownload() + 1);
			}
			if (isLocked)
			{
				record.setLock(record.getLock() + 1);
			}
			if (isSwapped)
			{
				record.setSwap(record.getSwap() + 1);
			}
		}
	}

	/**
	 * With showUtils the array has three slots and the util line comes first, otherwise two; idx
	 * places the task and swap lines after the optional util line.
	 */
	public String[] getSummary(boolean showUtils)
	{
		String[] metrics;
		int idx = 0;
		if (showUtils)
		{
			metrics = new String[3];
			metrics[idx++] = "Num of download util(s): " + downloadUtils + " (mc = " + maxUtils + ", cc = " + currentUtils + ")";
		}
		else
		{
			metrics = new String[2];
		}
		metrics[idx++] = "Num of download task(s): " + downloadTasks + " (mc = " + maxConcurrent + ", v2 = " + v2Tasks + ")";
		metrics[idx++] = "Num of swap cache(s): " + swapCaches + " (m = " + memorySwaps + ", f = " + fileSwaps + ", ms = " + memSwapStores + ", fs = " + fileSwapStores + ", bak = " + backupSwaps + ")";
		return metrics;
	}

}
