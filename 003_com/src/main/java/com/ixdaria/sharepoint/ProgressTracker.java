package com.ixdaria.sharepoint;

/**
 * The update methods lock this instance. The getters and the rate and estimate methods read the
 * counters without locking.
 */
public class ProgressTracker implements ProgressSource
{
	/*
	 * Recorded byte count per elapsed period. A negative value marks a sample
	 * slot that has not been used yet.
	 */
	protected int[] samples = new int[8];

	/* Current sample index. Resets to zero when it reaches samples.length */
	protected int sampleIndex = 0;

	/* Number of pending bytes remaining to be downloaded but not started. */
	protected long pendingBytes = 0;

	/* Total number of completed bytes. Used to monitor total progress. */
	protected long completedBytes = 0;

	/* Total number of bytes to process */
	protected long totalBytes = 0;

	/* Total number of transferred bytes. (Used to determine current rates.) */
	protected long transferredBytes = 0;

	/* Total number of bytes processed (excluding failure). */
	protected long processedBytes = 0;

	/* Total number of failed bytes. */
	protected long failedBytes = 0;

	/*
	 * The following counters record the rate samples so that the behaviour of
	 * the transfer rate over the duration of the operation can be inspected.
	 */
	public final NamedCounter runtimeStats = new NamedCounter("Runtime");

	public final NamedCounter overallStats = new NamedCounter("Overall");
	
	public ProgressTracker()
	{
		for (int i = 0; i < samples.length; i++)
		{
			// -1 marks a slot as unused, so sampleAverage leaves it out of both the sum and the
			// count.
			samples[i] = -1;
		}
	}

	/* Debug: Retrieve the total number of bytes succesfully processed. */
	public long getCompletedBytes()
	{
		return completedBytes;
	}

	/* Debug: Retrieve the total number of bytes transferred. */
	public long getTransferredBytes()
	{
		return transferredBytes;
	}

	/* Debug: Retrieve the total number of bytes processed (excluding failure) */
	public long getProcessedBytes()
	{
		return processedBytes;
	}

	/*
	 * Indicates the number of physical bytes whose content retrieval is about
	 * to commence.
	 */
	public synchronized void updatePendingBytes(ChangeKind kind, long bytes)
	{
		// Any kind other than ADD, including null, subtracts. No counter is clamped, so any of
		// them can go negative.
		if (ChangeKind.ADD == kind)
		{
			pendingBytes += bytes;
		}
		else
		{
			pendingBytes -= bytes;
		}
	}

	/*
	 * Indicates the number of physical bytes whose content was successfully
	 * processed.
	 */
	public synchronized void updateCompletedBytes(ChangeKind kind, long bytes)
	{
		if (ChangeKind.ADD == kind)
		{
			completedBytes += bytes;
		}
		else
		{
			completedBytes -= bytes;
		}
	}

	/*
	 * Indicates the total number of physical bytes to be processed.
	 */
	public synchronized void updateTotalBytes(ChangeKind kind, long bytes)
	{
		if (ChangeKind.ADD == kind)
		{
			totalBytes += bytes;
		}
		else
		{
			totalBytes -= bytes;
		}
	}

	/*
	 * Indicates the number of physical bytes successfully transferred. A
	 * REMOVE change decrements the byte transfer meter.
	 */
	public synchronized void updateTransferredBytes(ChangeKind kind, long bytes)
	{
		if (ChangeKind.ADD == kind)
		{
			transferredBytes += bytes;
		}
		else
		{
			transferredBytes -= bytes;
		}
	}

	/*
	 * Records the number of individual bytes successfully processed and adds
	 * them to the sample of the current window.
	 */
	public synchronized void recordSample(long bytes)
	{
		processedBytes += bytes;

		synchronized (this) {
			// The long is cast to int before it is added, so values beyond the int range wrap.
			samples[sampleIndex] += (int) bytes;
		}
	}
	
	/*
	 * Indicates the number of physical bytes unsuccessfully transferred.
	 */
	public synchronized void updateFailedBytes(ChangeKind kind, long bytes)
	{
		if (ChangeKind.ADD == kind)
		{
			failedBytes += bytes;
		}
		else
		{
			failedBytes -= bytes;
		}
	}
	
	/*
	 * Advances the sample window. The oldest used sample is cleared and future
	 * samples are stored in its place. An average of the used samples then
	 * computes an estimated transfer rate.
	 */
	protected void advanceSampleWindow()
	{
		synchronized (this)
		{
			if (++sampleIndex == samples.length) sampleIndex = 0;
			
			// Only a slot holding bytes is reset to 0. A slot still at -1 stays out of the average
			// until something is recorded into it.
			if (samples[sampleIndex] > 0) samples[sampleIndex] = 0;
		}
	}
	
	/*
	 * A simple way to disable byte samplings per time period. May be overriden in
	 * subclasses.
	 */
	protected boolean isSamplingEnabled() { return true; }

	/*
	 * The average is derived from the sum of all non-negative samples divided
	 * by the number of those samples, then scaled into a rate.
	 */
	protected long sampleAverage()
	{
		long rate;

		int count = 0, total = 0;

		/* Sum all available samples. */
		for (int i = 0; i < samples.length; i++)
		{
			if (samples[i] >= 0)
			{
				count++;
				total += samples[i];
			}
		}
		// The mean of the used slots is doubled, then shifted by 3 (times 8). Example: slots 100
		// and 300, rest -1, give count 2, mean 200, doubled 400, rate 3200.
		rate = (count == 0 ? 0L : (total / count) << 1) << 3;

		/* Keep track of transfer rate behaviour. */
		runtimeStats.record(rate, 0);

		return rate;
	}
	
	/*
	 * Transfer rate computed from the elapsed clock-time when the operation
	 * was started. This figure represents the download rate for the entire
	 * duration of the operation.
	 */
	protected long currentRate(long startTime)
	{
		long currentTime = (System.currentTimeMillis() );
		long currentRate;
		
		// Elapsed milliseconds are scaled by 1000 to bytes per second, then shifted by 3. Example:
		// 5000 bytes in 2000 ms gives 2500, rate 20000. Zero elapsed time yields 0.
		currentRate = ((currentTime - startTime) == 0 ? 0 :
			(1000 * transferredBytes) / (currentTime - startTime)) << 3;
		
		/* Augment the metering element with this sample. */
		overallStats.record(currentRate, currentTime);
		
		return currentRate;
	}

	/*
	 * Computes the completion percentage of transferred bytes relative to the
	 * total number of bytes.
	 */
	protected int getPercentComplete()
	{
		// Integer division truncates: 150 of 400 bytes gives 37.
		return totalBytes==0? 0 : (int)((transferredBytes * 100) / totalBytes);
	}
	
	/* Total number of bytes not yet transferred. */
	protected long getRemainingBytes()
	{
		// Not clamped: this is negative once transferredBytes exceeds totalBytes.
		return totalBytes - transferredBytes;
	}

	/*
	 * Estimates the remaining time based on the current bit rate and the
	 * remaining number of bytes.
	 */
	protected long estimateTimeRemaining(long startTime)
	{
		long t, b, rate;

		if (totalBytes == 0) return -1;

		rate = currentRate(startTime);
		b = getRemainingBytes();
		// rate >> 3 undoes the shift in currentRate, giving bytes per second, so t is in seconds.
		// Example: rate 20000 with 10000 bytes left gives 4.
		t = (rate == 0 ? 0 : b / (rate >> 3));

		// -1 means no estimate: zero rate with bytes left, or fewer bytes left than one second's
		// transfer.
		return (t == 0 && b > 0) ? -1 : t;
	}
}
