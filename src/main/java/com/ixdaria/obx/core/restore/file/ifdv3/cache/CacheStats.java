/*
 * Collects restore-cache counters from download, swap and utility events and turns them into
 * printable summary lines. Download counters are updated under downloadLock, and swap counters
 * plus bakFileCount under swapLock, so each group changes together. Per-file access rows go into a
 * map that exists only when a debug flag is set; otherwise recording into it does nothing.
 * Registered UsageMonitor objects supply their toString text as the last summary line. getSummary
 * reads the volatile fields without taking either lock.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.UsageMonitor;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class CacheStats
{
	private final Object downloadLock;
	private volatile long downloadTaskCount;
	private volatile long v2DownloadCount;
	/**
	 * Highest iCurrentTasks value passed to recordDownloadTask so far.
	 */
	private volatile long maxConcurrentTasks;

	private final Object swapLock;
	private volatile long swapCount;
	private volatile long swapMatchedCount;
	private volatile long swapFailedCount;
	private volatile long mappedSwapCount;
	private volatile long fileSwapCount;
	
	private volatile long utilCount;
	private volatile long currentUtilCount;
	/**
	 * Peak of currentUtilCount, the number of utility runs started but not yet ended.
	 */
	private volatile long maxUtilCount;

	private volatile long bakFileCount;
	/**
	 * Insertion-ordered per-path access rows; null unless DEBUG or CACHE_TBL_CALC_USAGE_DEBUG is
	 * set.
	 */
	private final LinkedHashMap<String, BakFileInfoRow> bakFileInfoMap;
	
	private volatile long directLv1Count;
	private volatile long directLv2Count;
	private volatile long ecLv1Count;
	private volatile long ecLv2Count;
	/**
	 * Zero means no direct download has been recorded yet, and recordDirectDownload treats it as
	 * unset.
	 */
	private volatile long minDirectSize;
	private volatile long maxDirectSize;

	private final List<UsageMonitor> statsItems;

	public CacheStats()
	{
		downloadLock = new Object();
		downloadTaskCount = 0;
		v2DownloadCount = 0;
		maxConcurrentTasks = 0;

		swapLock = new Object();
		swapCount = 0;
		swapMatchedCount = 0;
		swapFailedCount = 0;
		mappedSwapCount = 0;
		fileSwapCount = 0;

		utilCount = 0;
		currentUtilCount = 0;
		maxUtilCount = 0;

		bakFileCount = 0;
		bakFileInfoMap = (IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.CACHE_TBL_CALC_USAGE_DEBUG ? new LinkedHashMap<String, BakFileInfoRow>() : null);
		
		directLv1Count = 0;
		directLv2Count = 0;
		ecLv1Count = 0;
		ecLv2Count = 0;
		minDirectSize = 0;
		maxDirectSize = 0;
		
		statsItems = new LinkedList<UsageMonitor>();
	}
	
	protected void recordDownloadTask(int iCurrentTasks)
	{
		synchronized (downloadLock)
		{
			downloadTaskCount++;
			// The count and the maximum change under the same lock, so concurrent calls cannot
			// lose an increment or replace a larger maximum with a smaller one.
			if (iCurrentTasks > maxConcurrentTasks) maxConcurrentTasks = iCurrentTasks;
		}
	}
	
	protected void recordV2Download()
	{
		synchronized (downloadLock)
		{
			v2DownloadCount++;
		}
	}
	
	protected void recordSwap(boolean bSwapped, boolean bSwapFailed)
	{
		synchronized (swapLock)
		{
			this.swapCount++;
			if (bSwapped)
				this.swapMatchedCount++;
			if (bSwapFailed)
				this.swapFailedCount++;
		}
	}
	
	protected void recordMappedSwap(boolean mappedSwapped, boolean fileSwapped)
	{
		synchronized (swapLock)
		{
			if (mappedSwapped)
				this.mappedSwapCount++;
			if (fileSwapped)
				this.fileSwapCount++;
		}
	}
	
	protected void recordUtilStart()
	{
		utilCount++;
		currentUtilCount++;
		// Each start raises both the running count and the peak; recordUtilEnd lowers only the
		// running count, so starts and ends must pair up for cc to return to zero.
		if (currentUtilCount > maxUtilCount) maxUtilCount = currentUtilCount;
	}
	
	protected void recordUtilEnd()
	{
		currentUtilCount--;
	}
	
	protected void recordBakFile(String sFilePath)
	{
		synchronized (swapLock)
		{
			bakFileCount++;
		}

		// Also counts as a swap access for this path in the debug map, creating the path's row if
		// it is absent.
		recordBakFileAccess(sFilePath, false, false, false, true);
	}

	protected void recordBakFileAccess(String sFilePath, boolean bRequest, boolean bDownload, boolean bLock, boolean bSwap)
	{
		// Without a debug flag the map is null, so per-file tracking is skipped.
		if (bakFileInfoMap == null) return;

		synchronized (bakFileInfoMap)
		{
			// The first access for a path creates a row with every count at zero, then the flagged
			// counts are raised; a call with bRequest and bLock true on a new path yields request
			// 1 and lock 1.
			BakFileInfoRow row = bakFileInfoMap.get(sFilePath);
			if (row == null)
			{
				row = new BakFileInfoRow(sFilePath);
				bakFileInfoMap.put(sFilePath, row);
			}

			if (bRequest)
				row.setRequestCount(row.getRequestCount() + 1);
			if (bDownload)
				row.setDownloadCount(row.getDownloadCount() + 1);
			if (bLock)
				row.setLockCount(row.getLockCount() + 1);
			if (bSwap)
				row.setSwapCount(row.getSwapCount() + 1);
		}
	}
	
	protected void recordDirectDownload(boolean lv2, int size)
	{
		if (lv2)
			directLv2Count++;
		else
			directLv1Count++;
		
		// Example: sizes 500 then 200 give a minimum of 200 and a maximum of 500; the zero check
		// lets the first size set the minimum.
		if (minDirectSize == 0 || minDirectSize > size)
			minDirectSize = size;
		if (maxDirectSize < size)
			maxDirectSize = size;
	}
	
	protected void recordEcDownload(boolean lv2)
	{
		if (lv2)
			ecLv2Count++;
		else
			ecLv1Count++;
	}
	
	protected void addStats(UsageMonitor stats)
	{
		statsItems.add(stats);
	}

	protected LinkedHashMap<String, BakFileInfoRow> getBakFileInfoMap()
	{
		return bakFileInfoMap;
	}
	
	public String[] getSummary(boolean detailed)
	{
		ArrayList<String> statsMsg = new ArrayList<String>();
		
		boolean directDownload = (directLv1Count + directLv2Count > 0);

		// size of statsMsg:
		int size = 3;	// download task + swap task + stats items .toString()
		if (directDownload)
			size++;		// direct download
		if (detailed)
			size++;		// download util info
			
		// Three fixed lines, plus one for direct downloads and one for detailed mode, so with both
		// the summary has five lines.
		statsMsg.ensureCapacity(size);
		
		// In detailed mode the utility line comes first, ahead of the download task line.
		if (detailed)
			statsMsg.add("Num of download util(s): " + utilCount + " (mc = " + maxUtilCount + ", cc = " + currentUtilCount + ")");
		
		statsMsg.add("Num of download task(s): " + downloadTaskCount + " (mc = " + maxConcurrentTasks + ", v2 = " + v2DownloadCount + ")");
		
		statsMsg.add("Num of swap cache(s): " + swapCount + " (m = " + swapMatchedCount + ", f = " + swapFailedCount + ", ms = " + mappedSwapCount + ", fs = " + fileSwapCount + ", bak = " + bakFileCount + ")");

		if (directDownload)
		{
			statsMsg.add("Num of direct download(s): lv1 = " + directLv1Count + ", lv2 = " + directLv2Count + " (EcLv1 = " + ecLv1Count + ", EcLv2 = " + ecLv2Count + ", minSz = " + minDirectSize + ", maxSz = " + maxDirectSize + ")");
		}

		String statsList = null;
		// Monitor texts are joined with ", " into one line, in the order they were added.
		for (UsageMonitor stats : statsItems)
		{
			if (statsList == null)
			{
				statsList = stats.toString();
			}
			else
			{
				statsList += ", " + stats.toString();
			}
		}
		statsMsg.add(statsList);
				
		String[] summary = new String[statsMsg.size()];
		return statsMsg.toArray(summary);
	}
}
