package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.IntervalTask;
import com.ixdaria.afc.util.LongByteConverter;
import java.io.InputStream;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.afc.cloud.CloudStorage;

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
		// A byte-count tracker has no restore statistic (the final field must still be set).
		statistic = null;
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
	public final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.Restorer.ProgressUtil.debug"));

	/**
	 * This is the logger thread's interval, not a buffer length.
	 */
	private final static int BUFFER_SIZE = CloudStorage.transferProgressInterval;

	private RestoreTask restoreManager;

	private String logType;
	private String fileName;
	private long startTime;
	private String sessionId;
	public final RestoreStatistic statistic;

	private long progressStartTime;
	private IntervalTask progressLogger = null;
	private long lastTransferred = 0;
	/**
	 * Starts at -1 so the first rate estimate measures from progressStartTime.
	 */
	private long lastLogTime = -1;
	private long lastPercent = 0;
	private ResultWaiter listener = null;

	// Throttle emitted progress log lines.
	private long lastLoggedPercent = 0;
	private long lastLoggedBytes = 0;
	private long lastLogTimeMs = 0;
	private static final long LOG_BYTE_STEP = 64L * 1024 * 1024; // 64 MiB of restored data between emits
	private static final long LOG_MIN_INTERVAL_MS = 5000L;      // and at least 5 seconds of wall time

	public ProgressTracker(RestoreTask restoreManager, BackupFile2 bFile, String fileName, long totalSize, String sessionID, ResultWaiter listener)
	{
		this(restoreManager, bFile.getTypeName(), fileName, totalSize, bFile.getLastTime(), sessionID, listener);
	}

	public ProgressTracker(RestoreTask restoreManager, String logType, String fileName, long totalSize, long startTime, String sessionID, ResultWaiter listener)
	{
		// The statistic's start time is the construction time, and all restored and staging
		// counters begin at 0.
		this(restoreManager, logType, fileName, startTime, sessionID, new RestoreStatistic(System.currentTimeMillis(), totalSize, 0, 0, 0, 0), listener);
	}

	public ProgressTracker(RestoreTask restoreManager, String logType, String fileName, long startTime, String sessionID, RestoreStatistic statistic, ResultWaiter listener)
	{
		this.restoreManager = restoreManager;
		this.logType = logType;
		this.fileName = fileName;
		this.startTime = startTime;
		this.sessionId = sessionID;
		this.statistic = statistic;
		this.listener = listener;
	}

	public void start()
	{
		startTracking(true);
	}

	public void startTracking(boolean postLog)
	{
		restoreManager.reporter.setProgress(sessionId, fileName, -1);
		progressStartTime = System.currentTimeMillis();

		if (postLog)
		{
			// When postLog is set, the start line is logged before the logger thread runs, so it
			// always comes first.
			logProgress(progressStartTime);
		}
		startLogger();
	}

	// Finish progress tracker
	private void complete()
	{
		stopLogger();

		if (statistic.totalSize == 0 || statistic.totalRawRestoredSize.get() < statistic.totalSize)
		{
			restoreManager.reporter.setProgress(sessionId, fileName, 100);
		}

		LogMessage logMsg;
		// A null logType is reported as "file", and a startTime of 0 is replaced by the current
		// time.
		ProgressEvent event = new ProgressEvent(logType != null ? logType : "file", fileName, statistic.totalCompressRestoredSize.get(), statistic.totalRawRestoredSize.get(), startTime != 0 ? startTime : System.currentTimeMillis(), statistic.startTime, System.currentTimeMillis());
		logMsg = new LogMessage(event, false, true);

		restoreManager.reporter.report(logMsg);
	}

	// Start measure source compress Stream
	public void trackSourceStream(InputStream source)
	{
		// This sets the compressed count to what the stream has seen so far; it does not add to
		// it. The wrapped stream's count is preferred when it is listenable.
		if (source instanceof ListenableSource)
		{
			statistic.totalCompressRestoredSize.set(((ListenableSource) source).getEventCount());
		}
		else if (source instanceof ByteCountingInputStream)
		{
			InputStream inner = ((ByteCountingInputStream) source).getWrappedStream();
			if (inner instanceof ListenableSource)
			{
				statistic.totalCompressRestoredSize.set(((ListenableSource) inner).getEventCount());
			}
			else
			{
				statistic.totalCompressRestoredSize.set(((ByteCountingInputStream) source).getBytesRead());
			}
		}
	}

	protected void updateProgress()
	{
		long lTotalSize = statistic.totalStagingSize.get() + statistic.totalSize;
		long lTotalRestoredSize = statistic.totalRawStagingSize.get() + statistic.totalRawRestoredSize.get();
		// Staging sizes count toward both totals. Example: a 200 MiB total with 50 MiB restored
		// gives 25. A zero total reports 100. The value is not capped here, so it can pass 100.
		long lPercent = (lTotalSize != 0) ? (100 * lTotalRestoredSize / lTotalSize) : 100;

		restoreManager.reporter.setProgress(sessionId, fileName, (int) lPercent);

		// Emit a progress log line only when the percentage has advanced, at least
		// LOG_BYTE_STEP bytes were restored since the last emit and at least
		// LOG_MIN_INTERVAL_MS has passed. logProgressNow() ignores this throttle.
		if (lPercent > 0 && lPercent < 100 && lPercent > lastLoggedPercent && (lTotalRestoredSize - lastLoggedBytes) >= LOG_BYTE_STEP)
		{
			long now = System.currentTimeMillis();
			if (now - lastLogTimeMs >= LOG_MIN_INTERVAL_MS)
			{
				lastLoggedPercent = lPercent;
				lastLoggedBytes = lTotalRestoredSize;
				lastLogTimeMs = now;

				logProgress(now);
			}
		}
	}

	protected void logProgressNow()
	{
		logProgress(System.currentTimeMillis());
	}

	protected void logProgress(long currentTime)
	{
		AbstractCommandInfo taskInfo = restoreManager.getTaskInfo();

		String statusMessage = null;
		long lTotalSize = statistic.totalStagingSize.get() + statistic.totalSize;
		long lTotalRestoredSize = statistic.totalRawStagingSize.get() + statistic.totalRawRestoredSize.get();
		long lPercent = (lTotalSize != 0) ? (100 * lTotalRestoredSize / lTotalSize) : 100;

		try
		{
			String restoring = ObxResources.resources.getMessage("DOWNLOADING", taskInfo.getLocale());
			// Restored bytes may exceed the total, so the logged percentage is capped at 100.
			lPercent = (lPercent <= 100) ? lPercent : 100;
			String restoreMsg = getProgressMessage(taskInfo, lTotalSize, lTotalRestoredSize, currentTime, lPercent);
			statusMessage = ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", taskInfo.getLocale(), new Object[] {
			                restoring,
			                (int) lPercent,
			                fileName
			}) + " (" + restoreMsg + ")";

			restoreManager.reporter.report(new LogMessage(statusMessage, true, false));
		}
		finally
		{
			// These are updated in finally, so the next rate estimate starts from here even if the
			// message lookup throws.
			this.lastLogTime = currentTime;
			this.lastTransferred = lTotalRestoredSize;
			this.lastPercent = lPercent;
		}
	}

	public void addProgress(long lSize, long lCompressSize)
	{
		// Non-positive sizes are ignored, and only raw bytes drive the percentage and the change
		// counter.
		if (lSize > 0)
		{
			statistic.totalRawRestoredSize.addAndGet(lSize);
			restoreManager.changeCounter.add(ChangeKind.ADD, lSize);
			updateProgress();
		}
		if (lCompressSize > 0)
		{
			statistic.totalCompressRestoredSize.addAndGet(lCompressSize);
		}
	}

	/**
	 * Success with no error counts one added file and logs a last line if needed. Success with an
	 * error adjusts the REMOVE counters and hands the error to the listener. complete() runs in
	 * every case, also when success is false.
	 */
	public void finish(boolean success, Throwable lastError)
	{
		if (success)
		{
			if (lastError == null)
			{
				restoreManager.changeCounter.increment(ChangeKind.ADD, 1);

				// Log the final progress if the last logged percentage is below 100.
				if (this.lastPercent < 100)
				{
					logProgressNow();
				}

				// Notify listener the last result before completing.
				if (listener != null)
				{
					listener.offerResult();
				}
			}
			else
			{
				restoreManager.changeCounter.add(ChangeKind.REMOVE, statistic.totalRawRestoredSize.get());
				restoreManager.changeCounter.subtract(ChangeKind.REMOVE, statistic.totalSize);
				restoreManager.changeCounter.count(ChangeKind.REMOVE, 1);

				if (listener != null)
				{
					listener.offerError(lastError);
				}
			}
		}
		complete();
	}

	protected String getProgressMessage(AbstractCommandInfo taskInfo, long lTotalSize, long lTotalRestoredSize, long currentTime, long lPercent)
	{
		// When the total is 0, or before any bytes are counted, only the total size is shown.
		if (lTotalSize != 0 && (lPercent != 0 || lTotalRestoredSize != 0))
		{
			long progressDuration = currentTime - progressStartTime;

			// Estimate transfer rate of last interval, and bytes transferred since last log.
			// The initial Rate, determine by progress start time.
			double rateDuration = (progressStartTime >= lastLogTime) ? ((double) progressDuration) / 1000 : ((double) (currentTime - lastLogTime)) / 1000;
			// The duration is at least one second, so a log right after the previous one does not
			// inflate the rate. Example: 30 MiB in 0.4 s reports 30 MiB/s, not 75.
			rateDuration = Math.max(1, rateDuration);
			long transferRate = (long) (Math.max(0, (lTotalRestoredSize - lastTransferred)) / rateDuration);

			return ObxResources.resources.getMessage("DOWNLOADING_PROGRESS_INFO", taskInfo.getLocale(), new Object[] {
			                LongByteConverter.format(lTotalSize),
			                LongByteConverter.format(lTotalRestoredSize), progressDuration,
			                LongByteConverter.format(transferRate)
			});
		}

		return ObxResources.resources.getMessage("DOWNLOADING_START_INFO", taskInfo.getLocale(), new Object[] { LongByteConverter.format(lTotalSize) });
	}

	protected synchronized void startLogger()
	{
		// Only one logger thread runs per tracker, so repeated calls do nothing.
		if (progressLogger != null) { return; }

		// The rate on the first periodic line counts from zero bytes.
		lastTransferred = 0;

		progressLogger = new ProgressLogger(this, BUFFER_SIZE);
		Thread loggerThread = new Thread(progressLogger, "ProgressLogger-" + fileName);
		// It is a daemon thread, so a leftover logger never keeps the JVM alive.
		loggerThread.setDaemon(true);
		loggerThread.start();
	}

	protected synchronized void stopLogger()
	{
		// Nothing to stop when the logger was never started or is already stopped.
		if (progressLogger == null) { return; }

		try
		{
			progressLogger.stop();
			progressLogger = null;
		}
		catch (Throwable t)
		{
			restoreManager.reporter.reportError(t.getMessage());
		}
	}
}
