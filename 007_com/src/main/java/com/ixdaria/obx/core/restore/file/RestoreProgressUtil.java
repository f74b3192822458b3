/*
 * Tracks the restore of one file. It adds raw and compressed byte counts to a RestoreStatistic,
 * fires percentage events, and writes throttled progress log lines. startLogging fires a first
 * message and starts a daemon thread that calls reportProgress every interval. addProgress is
 * called for each chunk restored, and finish updates the shared progress manager, notifies the
 * listener, stops the thread and fires a final status message. The speed baselines are shared by
 * the restore thread and the logger thread and are guarded by logLock.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.ifdv3.io.CompressedInputStream;

import java.io.InputStream;

public class RestoreProgressUtil
{
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.Restorer.ProgressUtil.debug"));

	/**
	 * Period of the background logger, taken from the cloud storage transfer progress interval.
	 */
	private static final int interval = CloudStorage.transferProgressInterval;

	private FileRestoreOption context;

	private String fileType;

	private String displayName;

	private long lastModified;

	private String fileName;

	public final RestoreStatistic stats;

	private long lastUpdateTime;

	private PeriodicAction logger = null;

	/**
	 * Raw byte count at the last log line; the speed in the next line is measured from it.
	 */
	private long lastBytes = 0L;

	private long lastLogTime = -1L;

	/**
	 * Percent at the last log line, clamped to 100; finish reads it to decide whether a closing
	 * progress line is still needed.
	 */
	private volatile long lastPercent = 0L;

	// Guards the log baselines shared by the restore thread and the periodic logger thread.
	private final Object logLock = new Object();

	private ResultWaiter listener = null;

	// The minimum size change between last and current report to status logger message.
	static private final long REPROT_CHANGE_MIN = 64L * 1024 * 1024;

	// The minimum time (in millis) to wait between two progress logs.
	private static final long REPORT_TIMEOUT = 5000;

	// The progress percentage when the last progress was logged.
	private long lastReportedPercent = 0;

	// The progress size when the last progress was logged.
	private long lastReportedSize = 0;

	// The time in millis when the last progress was logged.
	private long lastReportedTime = 0;

	public RestoreProgressUtil(FileRestoreOption context, BackupFile bf, String displayName, long totalSize, String fileName, ResultWaiter listener)
	{
		this(context, bf.getType(), displayName, totalSize, bf.getLongLastModified(), fileName, listener);
	}

	public RestoreProgressUtil(FileRestoreOption context, String type, String displayName, long totalSize, long lastModified, String fileName, ResultWaiter listener)
	{
		// A fresh statistic: start time now, the given total, and all counters at zero.
		this(context, type, displayName, lastModified, fileName, new RestoreStatistic(System.currentTimeMillis(), totalSize, 0, 0, 0, 0), listener);
	}

	public RestoreProgressUtil(FileRestoreOption context, String type, String displayName, long lastModified, String fileName, RestoreStatistic stats, ResultWaiter listener)
	{
		this.context = context;
		this.fileType = type;
		this.displayName = displayName;
		this.lastModified = lastModified;
		this.fileName = fileName;
		this.stats = stats;
		this.listener = listener;
	}

	public void start()
	{
		startLogging(true);
	}

	public void startLogging(boolean log)
	{
		context.restoreEvent.fireMessage(fileName, displayName, -1);
		// Baseline for the elapsed time shown in progress lines, and for the speed when nothing
		// has been logged since.
		lastUpdateTime = System.currentTimeMillis();
		if (log)
		{
			logProgress(lastUpdateTime);
		}
		startLogger();
	}

	private void reportFinish()
	{
		stopLogger();

		// Fires 100 only when the file is empty or the raw count stayed below the total.
		if (stats.totalSize == 0 || stats.totalRawRestored.get() < stats.totalSize)
		{
			context.restoreEvent.fireMessage(fileName, displayName, 100);
		}

		// A null type is reported as "file", and a last-modified of 0 is replaced by the current
		// time.
		RestoreStatusMessage msg = new RestoreStatusMessage(fileType != null ? fileType : "file",
															 displayName,
															 stats.totalCompressRestored.get(),
															 stats.totalRawRestored.get(),
															 lastModified != 0 ? lastModified : System.currentTimeMillis(),
															 stats.startTime,
															 System.currentTimeMillis());
		context.restoreEvent.fireInfoEvent(new LogMessage(msg, false, true));
	}

	public void trackStream(InputStream in)
	{
		// Overwrites the compressed count with the stream's own compressed size. A
		// BufferedRestoreStream is unwrapped one level, and any other stream leaves the count
		// unchanged.
		if (in instanceof CompressedInputStream)
		{
			stats.totalCompressRestored.set(((CompressedInputStream) in).getCompressedSize());
		}
		else if (in instanceof BufferedRestoreStream)
		{
			InputStream base = ((BufferedRestoreStream) in).getSourceStream();
			if (base instanceof CompressedInputStream)
			{
				stats.totalCompressRestored.set(((CompressedInputStream) base).getCompressedSize());
			}
			else
			{
				stats.totalCompressRestored.set(((BufferedRestoreStream) in).getCompressedSize());
			}
		}
	}

	protected void updateProgress()
	{
		// Staging bytes count toward both sides. For example, no staging, a 200 MB total and 50 MB
		// restored give 25; a zero total gives 100.
		long totalSize = stats.totalStaging.get() + stats.totalSize;
		long current = stats.totalRawStaging.get() + stats.totalRawRestored.get();
		long percent = totalSize != 0 ? 100 * current / totalSize : 100;

		context.restoreEvent.fireMessage(fileName, displayName, (int) percent);

		// Logs only when the percent is strictly between 0 and 100 and above the last logged
		// value, at least 64 MB have passed since the last log, and 5 seconds have gone by. The
		// baselines are updated before the line is written.
		if (percent > 0 && percent < 100 && percent > lastReportedPercent)
		{
			if (current - lastReportedSize >= REPROT_CHANGE_MIN)
			{
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastReportedTime >= REPORT_TIMEOUT)
				{
					lastReportedPercent = percent;
					lastReportedSize = current;
					lastReportedTime = currentTime;
					logProgress(currentTime);
				}
			}
		}
	}

	protected void reportProgress()
	{
		logProgress(System.currentTimeMillis());
	}

	protected void logProgress(long currentTime)
	{
		synchronized (logLock)
		{
			logProgressLocked(currentTime);
		}
	}

	private void logProgressLocked(long currentTime)
	{
		AbstractCommandInfo owner = context.getOwner();

		long totalSize = stats.totalStaging.get() + stats.totalSize;
		long current = stats.totalRawStaging.get() + stats.totalRawRestored.get();
		long percent = totalSize != 0 ? 100 * current / totalSize : 100;

		try
		{
			String label = ObxMessages.MessageBundle.getMessage("DOWNLOADING", owner.getLocale());
			String msgFormatted = null;

			if (totalSize == 0 || (percent == 0 && current == 0))
			{
				msgFormatted = ObxMessages.MessageBundle.getMessage("DOWNLOADING_START_INFO", owner.getLocale(), new Object[] { SizeFormatter.formatSize((long) (totalSize)) });
			}
			else
			{
				// Speed is measured over the time since the last log line, or over the time since
				// startLogging if no line has been logged after it.
				long timeUsed = currentTime - lastUpdateTime;
				double timeInsec;
				if (lastUpdateTime >= lastLogTime)
				{
					timeInsec = timeUsed / 1000.0;
				}
				else
				{
					timeInsec = (currentTime - lastLogTime) / 1000.0;
				}
				// For example, 30 MB over 3 seconds gives 10 MB/s. The divisor is at least one
				// second, and a byte count below the baseline counts as 0.
				long v = (long) (Math.max(0, current - lastBytes) / Math.max(1.0, timeInsec));

				if (percent > 100)
				{
					percent = 100;
				}

				msgFormatted = ObxMessages.MessageBundle.getMessage("DOWNLOADING_PROGRESS_INFO",
																	owner.getLocale(),
																	new Object[] {
																		SizeFormatter.formatSize((long) totalSize),
																		SizeFormatter.formatSize((long) (current)),
																		timeUsed,
																		SizeFormatter.formatSize((long) (v)) });
			}

			String msg = ObxMessages.MessageBundle.getMessage("BS_GENERAL_PROCESS_SMSG", owner.getLocale(), new Object[] { label, (int) percent, displayName });

			msg += " (" + msgFormatted + ")";
			context.restoreEvent.fireInfoEvent(new LogMessage(msg, true, false));
		}
		finally
		{
			// The baselines move even if building the message throws, so the next speed is
			// measured from this call.
			lastLogTime = currentTime;
			lastBytes = current;
			lastPercent = percent;
		}
	}

	public void addProgress(long all, long compressed)
	{
		// Raw bytes also go to the shared progress manager before the percent is recomputed;
		// compressed bytes go only to this file's statistic.
		if (all > 0)
		{
			stats.totalRawRestored.addAndGet(all);
			context.progressManager.updateRestoredSize(RestoreProgressManager$CTRL.ADD, all);
			updateProgress();
		}
		if (compressed > 0)
		{
			stats.totalCompressRestored.addAndGet(compressed);
		}
	}

	public void finish(boolean finished, Throwable e)
	{
		if (finished)
		{
			if (e == null)
			{
				// On success one restored file is counted, and a closing progress line is logged
				// unless 100 was already logged.
				context.progressManager.updateRestoredCount(RestoreProgressManager$CTRL.ADD, 1);
				if (lastPercent < 100)
				{
					reportProgress();
				}

				if (listener != null)
				{
					listener.offerResult();
				}
			}
			else
			{
				// remove the failed job from the progress manager
				context.progressManager.updateRestoredSize(RestoreProgressManager$CTRL.REMOVE, stats.totalRawRestored.get());
				// The file's expected size and its count are taken back out along with its raw
				// bytes, so the manager's totals leave out the failed file.
				context.progressManager.updateTotalSize(RestoreProgressManager$CTRL.REMOVE, stats.totalSize);
				context.progressManager.updateFileCount(RestoreProgressManager$CTRL.REMOVE, 1);

				if (listener != null)
				{
					listener.offerError(e);
				}
			}
		}

		// The logger is stopped and the status message fired in every case, including when
		// finished is false.
		reportFinish();
	}

	/**
	 * Synchronized with stopLogger, so at most one logger thread runs per instance; a second start
	 * returns early.
	 */
	protected synchronized void startLogger()
	{
		if (logger != null)
		{
			return;
		}

		synchronized (logLock)
		{
			lastBytes = 0;
		}

		logger = new PeriodicAction(interval)
		{
			@Override
			protected void doAction2()
			{
				reportProgress();
			}
		};

		// A daemon thread does not keep the JVM alive after the restore ends.
		Thread thread = new Thread(logger, "ProgressLogger-" + displayName);
		thread.setDaemon(true);
		thread.start();
	}

	protected synchronized void stopLogger()
	{
		if (logger == null)
		{
			return;
		}

		try
		{
			logger.stop();
			logger = null;
		}
		catch (Throwable t)
		{
			// If stopping fails, a cancel event carries the error message and the logger field
			// keeps its value.
			context.restoreEvent.fireCancel(t.getMessage());
		}
	}
}
