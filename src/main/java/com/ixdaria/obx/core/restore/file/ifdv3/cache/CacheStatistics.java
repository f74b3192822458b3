/*
 * Collects counters for a restore cache: download tasks, swaps and download utilities in use. When
 * IRestoreManagerConstants.DEBUG or TRACE is set, it also keeps per-backup-file counts in
 * BakFileInfoRow objects. Task and swap counters change under their own lock objects, and
 * getSummary turns the counters into two or three display lines.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.util.LinkedHashMap;

public class CacheStatistics
{
	private final Object taskLock = new Object();
	private volatile long taskCount = 0;
	private volatile long v2TaskCount = 0;
	private volatile long maxTaskCount = 0;

	private final Object swapLock = new Object();
	private volatile long swapCount = 0;
	private volatile long memorySwapCount = 0;
	private volatile long fileSwapCount = 0;
	private volatile long memorySwapped = 0;
	private volatile long fileSwapped = 0;

	private volatile long utilCount = 0;
	private volatile long currentUtilCount = 0;
	private volatile long maxUtilCount = 0;

	private volatile long bakCount = 0;

	/**
	 * Null when neither debug nor trace is on, which makes recordFile do nothing. The
	 * LinkedHashMap keeps paths in the order they were first recorded.
	 */
	final LinkedHashMap<String, BakFileInfoRow> bakFileInfos = (IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.TRACE) ? new LinkedHashMap<String, BakFileInfoRow>() : null;

	CacheStatistics()
	{
		// nothing to do
		;
	}

	private void recordTask(int iNumWorkingThread)
	{
		synchronized (taskLock)
		{
			taskCount ++;
			if (iNumWorkingThread > maxTaskCount)
				maxTaskCount = iNumWorkingThread;
		}
	}

	final void recordV2Task()
	{
		synchronized (taskLock)
		{
			v2TaskCount ++;
		}
	}

	/**
	 * The memory and file flags are counted independently, so one call can raise both of them
	 * while swapCount rises by one.
	 */
	final void recordSwap(boolean memory, boolean file)
	{
		synchronized (swapLock)
		{
			swapCount ++;
			if (memory)
				memorySwapCount ++;

			if (file)
				fileSwapCount ++;
		}
	}

	final void recordSwapped(boolean memory, boolean file)
	{
		if (memory)
			memorySwapped ++;

		if (file)
			fileSwapped ++;
	}

	final void startUtil()
	{
		utilCount ++;
		currentUtilCount ++;
		// maxUtilCount keeps the high-water mark. For example, start, start, end, start leaves
		// current at 2, max at 2 and total at 3.
		if (currentUtilCount > maxUtilCount)
			maxUtilCount = currentUtilCount;
	}

	final void endUtil()
	{
		currentUtilCount --;
	}

	private void recordBak(String sBakName)
	{
		synchronized (swapLock)
		{
			bakCount ++;
		}
		recordFile(sBakName, false, false, false, true);
	}

	final void recordFile(String sBakFilePath, boolean reqeust, boolean download, boolean lock, boolean swap)
	{
		if (bakFileInfos == null)
			return;

		synchronized (bakFileInfos)
		{
			BakFileInfoRow row = bakFileInfos.get(sBakFilePath);
			// The first time a path is seen, a zero-count row is created so the increments below
			// start from 1.
			if (row == null)
			{
				row = new BakFileInfoRow(sBakFilePath);
				bakFileInfos.put(sBakFilePath, row);
			}

			// Each true flag adds one to its own counter, and several flags can be set in one
			// call.
			if (reqeust)
				row.setRequestCount(row.getRequestCount() + 1);
			if (download)
				row.setDownloadCount(row.getDownloadCount() + 1);
			if (lock)
				row.setLockCount(row.getLockCount() + 1);
			if (swap)
				row.setSwapCount(row.getSwapCount() + 1);
		}
	}

	public String[] getSummary(boolean bUtil)
	{
		int iCount = 0;
		// The utility line appears only when bUtil is true. It takes index 0, and the task and
		// swap lines follow it.
		String[] sStats = bUtil ? new String[3] : new String[2];
		if (bUtil)
			sStats[iCount ++] = "Num of download util(s): " + utilCount + " (mc = " + maxUtilCount + ", cc = " + currentUtilCount + ")";
		sStats[iCount ++] = "Num of download task(s): " + taskCount + " (mc = " + maxTaskCount + ", v2 = " + v2TaskCount + ")";
		sStats[iCount ++] = "Num of swap cache(s): " + swapCount + " (m = " + memorySwapCount + ", f = " + fileSwapCount + ", ms = " + memorySwapped + ", fs = " + fileSwapped + ", bak = " + bakCount + ")";

		return sStats;
	}
}
