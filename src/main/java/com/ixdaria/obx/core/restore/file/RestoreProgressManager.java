package com.ixdaria.obx.core.restore.file;

public class RestoreProgressManager implements RestoreFileConstants
{
	/**
	 * Ring of 8 per-interval write counters. -1 marks an unused slot, which getRecentRate skips.
	 */
	protected int [] slotBytes = new int[8];
	protected int slotIndex = 0;

	protected long bytesQueued = 0L;
	protected long bytesScanned = 0L;
	protected long bytesTotal = 0L;
	
	protected long bytesRestored = 0L;
	
	protected long bytesWritten = 0L;
	
	protected long bytesSkipped = 0L;
	
	public final ValueStatistics runtimeStats = new ValueStatistics("Runtime");
	public final ValueStatistics overallStats  = new ValueStatistics("Overall");
	
	public RestoreProgressManager()
	{
		for (int idx = 0; idx < slotBytes.length; idx++)
		{
			slotBytes[idx] = -1;
		}
	}
	
	public long getBytesScanned()
	{
		return bytesScanned;
	}

	public long getBytesRestored()
	{
		return bytesRestored;
	}

	public long getBytesWritten()
	{
		return bytesWritten;
	}
	

	/**
	 * ADD adds amt; any other CTRL value subtracts it. The other update methods follow the same
	 * rule.
	 */
	public synchronized void updateQueued(RestoreProgressManager$CTRL ctrl, long amt)
	{
		if (RestoreProgressManager$CTRL.ADD == ctrl)
			bytesQueued += amt;
		else
			bytesQueued -= amt;
	}	

	public synchronized void updateScanned(RestoreProgressManager$CTRL ctrl, long amt)
	{
		if (RestoreProgressManager$CTRL.ADD == ctrl)
			bytesScanned += amt;
		else
			bytesScanned -= amt;
	}

	public synchronized void updateTotal(RestoreProgressManager$CTRL ctrl, long amt)
	{
		if (RestoreProgressManager$CTRL.ADD == ctrl)
			bytesTotal += amt;
		else
			bytesTotal -= amt;
	}

	public synchronized void updateRestored(RestoreProgressManager$CTRL ctrl, long amt)
	{
		if (RestoreProgressManager$CTRL.ADD == ctrl)
			bytesRestored += amt;
		else
			bytesRestored -= amt;
	}

	/**
	 * Adds to both the running total and the current slot that getRecentRate averages.
	 */
	public synchronized void addWritten(long amt)
	{
		bytesWritten += amt; 
		
		synchronized (this)
		{
		     slotBytes[slotIndex] += amt;
		}
	}
	
	public synchronized void updateSkipped(RestoreProgressManager$CTRL ctrl, long amt)
	{
		if (RestoreProgressManager$CTRL.ADD == ctrl)
			bytesSkipped += amt;
		else
			bytesSkipped -= amt;
	}	
	
	/**
	 * Moves to the next slot, wrapping from 7 back to 0, and clears it for the coming interval. A
	 * slot still at -1 stays -1 and remains excluded from the average.
	 */
	protected void advanceSlot()
	{
		synchronized (this)
		{
	     slotIndex++;
		if (slotIndex == slotBytes.length)
			slotIndex = 0;
		if (slotBytes[slotIndex] > 0)
			slotBytes[slotIndex] = 0;
		}
	}
	
	protected boolean isReady()
	{
		return true;
	}
	
	/**
	 * Averages only non-negative slots and turns the result into bits per second, recording it in
	 * runtimeStats. Example: slots 1000 and 3000, the other six at -1: hits 2, average (4000/2)*2
	 * = 4000, rate 32000.
	 */
	protected long getRecentRate()
	{
		int  hits = 0;
		int bytes = 0;
		
		for (int idx = 0; idx < slotBytes.length; idx++)
		{
			if (slotBytes[idx] >= 0) 
			{
				hits += 1;
				bytes += slotBytes[idx];
			}
		}
		long average = (0 == hits) ? 0 : ((bytes / hits) * 2);
		long   rate  = average*8;    // convert bytes as rate to bits/sec
		
		runtimeStats.addSample(rate,  0L);
		return rate;
	}
	
	/**
	 * Bits per second since started, in epoch milliseconds. Example: 5,000,000 bytes over 10,000
	 * ms is 500,000 bytes/s, 4,000,000 bits/s. Returns 0 when no time has elapsed, and records
	 * each result in overallStats.
	 */
	protected long computeOverallRate(long started)
	{
		long now     = System.currentTimeMillis();
		long elapsed = now - started;
		long rate    = (0 == elapsed) ? 0L : ((1000L * bytesRestored) / elapsed);
		       rate  = rate*8;          // Convert bytes/sec to bits/sec
		overallStats.addSample(rate,  now);
		return rate;
	}
	
	/**
	 * 0 while the total is 0. Example: 250 of 1000 bytes gives 25; integer division truncates.
	 */
	protected int getPercentComplete()
	{
		return  (0 == bytesTotal) ? 0 : (int) ((bytesRestored * 100L) / bytesTotal);
	}
	
	protected long getBytesRemaining()
	{
		return bytesTotal - bytesRestored;
	}
	
	/**
	 * Seconds left at the overall rate; rate >> 3 turns bits/s back into bytes/s. Example:
	 * 1,000,000 bytes left at 4,000,000 bits/s is 1,000,000 / 500,000 = 2. Returns -1 when the
	 * total is 0, or when bytes remain but the estimate rounds to 0; a rate of 0 gives 0.
	 */
	protected long estimateRemainingTime(long started)
	{
		       if (0 == bytesTotal)
			   return -1L;
		    long rate = computeOverallRate(started);
		    long remaining = getBytesRemaining();
		    long result = (0L == rate) ? 0L : (remaining / (rate >> 3));
		         if ((0 == result) && (remaining > 0))
			        result = -1L;
		    return result;
	}
	

	public long getBytesTotal()
	{
		return bytesTotal;
	}

	public long getBytesQueued()
	{
		return bytesQueued;
	}

	public long getBytesSkipped()
	{
		return bytesSkipped;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// The v10 callers' names for the counters above. The 008 copy of this class holds the same
	// six counters and rate methods under other names (runtimeProgress = bytesQueued, overallDone
	// = bytesScanned, overallTotal = bytesTotal, overallWritten = bytesRestored, bytesDone =
	// bytesWritten, skippedAmount = bytesSkipped); the restore classes call both sets of names.
	/////////////////////////////////////////////////////////////////////////////////////////////

	public void updateRuntimeProgress(RestoreProgressManager$CTRL ctrl, long amt) { updateQueued(ctrl, amt); }
	public long getRuntimeProgress() { return getBytesQueued(); }

	/** Bytes expected: the file list adds each file's size, a skipped or failed file is taken out. */
	public void updateTotalSize(RestoreProgressManager$CTRL ctrl, long amt) { updateTotal(ctrl, amt); }
	public void updateSize(RestoreProgressManager$CTRL ctrl, long amt) { updateTotal(ctrl, amt); }
	public void updateOverallTotal(RestoreProgressManager$CTRL ctrl, long amt) { updateTotal(ctrl, amt); }
	public long getExpectedSize() { return getBytesTotal(); }
	public long getTotal() { return getBytesTotal(); }

	/** Files restored. */
	public void updateRestoredCount(RestoreProgressManager$CTRL ctrl, long amt) { updateScanned(ctrl, amt); }
	public void updateRestoredFileCount(RestoreProgressManager$CTRL ctrl, long amt) { updateScanned(ctrl, amt); }
	public void updateFileCount(RestoreProgressManager$CTRL ctrl, long amt) { updateScanned(ctrl, amt); }
	public void updateOverallDone(RestoreProgressManager$CTRL ctrl, long amt) { updateScanned(ctrl, amt); }
	/** 007 DeltaMergeTask's name: one merge step done (the merge, then the rename of the full file). */
	public void updateCompleted(RestoreProgressManager$CTRL ctrl, long amt) { updateScanned(ctrl, amt); }
	public long getFileCount() { return getBytesScanned(); }
	public long getRestoredFileCount() { return getBytesScanned(); }
	public long getOverallDone() { return getBytesScanned(); }

	/** Bytes restored (written to the target). */
	public void updateRestoredSize(RestoreProgressManager$CTRL ctrl, long amt) { updateRestored(ctrl, amt); }
	public void updateOverallWritten(RestoreProgressManager$CTRL ctrl, long amt) { updateRestored(ctrl, amt); }
	public long getRestoredSize() { return getBytesRestored(); }
	public long getOverallWritten() { return getBytesRestored(); }

	/** Bytes read from the destination; they also feed the recent-rate slots. */
	public void addSlotBytes(long amt) { addWritten(amt); }
	public long getDownloadedSize() { return getBytesWritten(); }
	public long getBytesDone() { return getBytesWritten(); }

	public long getSkipped() { return getBytesSkipped(); }

	protected void rotateSlot() { advanceSlot(); }
	protected boolean canReport() { return isReady(); }
	protected long calcRuntimeRate() { return getRecentRate(); }
	protected long calcOverallRate(long started) { return computeOverallRate(started); }
	protected int getPercent() { return getPercentComplete(); }
	protected long getRemaining() { return getBytesRemaining(); }

	/**
	 * Files expected: the file list adds each file it lists, a skipped or failed file is taken out
	 * again; the restore summary reports it beside the files restored.
	 */
	protected long expectedFileCount = 0L;

	public synchronized void updateTotalCount(RestoreProgressManager$CTRL ctrl, long amt)
	{
		if (RestoreProgressManager$CTRL.ADD == ctrl)
			expectedFileCount += amt;
		else
			expectedFileCount -= amt;
	}

	public void updateTotalFileCount(RestoreProgressManager$CTRL ctrl, long amt) { updateTotalCount(ctrl, amt); }
	public void updateCount(RestoreProgressManager$CTRL ctrl, long amt) { updateTotalCount(ctrl, amt); }

	public long getExpectedFileCount()
	{
		return expectedFileCount;
	}

	/**
	 * Related files restored with the files (the delta and checksum files of their download sets,
	 * as DownloadFileSet.getRelatedFileCount counts them); the restore summary reports it.
	 */
	protected long relatedFileCount = 0L;

	public synchronized void updateRelatedCount(RestoreProgressManager$CTRL ctrl, long amt)
	{
		if (RestoreProgressManager$CTRL.ADD == ctrl)
			relatedFileCount += amt;
		else
			relatedFileCount -= amt;
	}

	public long getRelatedFileCount()
	{
		return relatedFileCount;
	}
}
