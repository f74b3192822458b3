/*
 * Tracks and reports the restore of one file. addBytes updates the RestoreStatistic counters and
 * the restore-wide progress manager, while addStagedBytes updates only the staging counter.
 * updateProgress turns the counters into a percent for the event listener. logProgressAt writes
 * progress lines with speed; it is called from updates and from a daemon timer thread that runs
 * between startTracking and reportFinal. complete ends tracking: on success without an error it
 * counts the file, and on success with an error it withdraws the file's sizes and count. In every
 * case complete stops the timer and sends a summary record.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.ifdv3.io.CompressedInputStream;

import java.io.InputStream;

public class FileRestoreProgress
{
	/**
	 * Read once when the class loads; only the text "true", in any letter case, turns it on.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.Restorer.ProgressUtil.debug"));
	/**
	 * Period handed to the timer that logs progress in the background.
	 */
	private static final int	logInterval	= CloudStorage.transferProgressInterval;

	private RestoreContext context;
	private String type;
	private String fname;
	private long lastModified;
	private String jobId;
	/**
	 * Counters for this file; the last constructor accepts an existing instance, so counters can
	 * be carried in from elsewhere.
	 */
	public final RestoreStatistic stats;
	private long startTime;

	/**
	 * Non-null only while the background logger exists; startLogger and stopLogger check it under
	 * the object's lock, so at most one timer is created per instance.
	 */
	private ActionTimer loggerThread = null;

	// track differences between reports
	private long lastBytes = 0;
	/**
	 * Stays at -1 until the first log, so the first speed figure is measured over the whole time
	 * since startTime.
	 */
	private long lastLogTime = -1;
	private long lastPercent = 0;

	private RestoreResultQueue listener;

	/**
	 * Throttle state for intermediate log lines written from updateProgress.
	 */
	private long lastReportedPercent = 0;
	private long lastReportedBytes = 0;
	private long lastReportTime = 0;

	/**
	 * Type and last-modified time come from the backup file, and the snapshot string is used as
	 * the reported file name.
	 */
	public FileRestoreProgress(RestoreContext context, BackupFile fv, String snapshot, long totalSize, String jobId, RestoreResultQueue listener)
	{
		this(context, fv.getType(), snapshot, totalSize, fv.getLongLastModified(), jobId, listener);
	}

	public FileRestoreProgress(RestoreContext context, String type, String file, long totalSize, long lastModified, String jobId, RestoreResultQueue listener)
	{
		// Fresh counters: start time now, the given total size, and every byte count at zero.
		this(context, type, file, lastModified, jobId, new RestoreStatistic(System.currentTimeMillis(), totalSize, 0L, 0L, 0L, 0L), listener);
	}

	public FileRestoreProgress(RestoreContext context, String type, String file, long lastModified, String jobId, RestoreStatistic stats, RestoreResultQueue listener)
	{
		this.context = context;
		this.type = type;
		this.fname = file;
		this.lastModified = lastModified;
		this.jobId = jobId;
		this.stats = stats;
		this.listener = listener;
	}

	public void start()
	{
		startTracking(true);
	}

	/**
	 * startTime must be set before the first log and before the timer starts, because the speed
	 * calculation measures from it.
	 */
	public void startTracking(boolean log)
	{
		context.eventListener.setProgress(jobId, fname, -1);
		startTime = System.currentTimeMillis();

		if (log)
		{
			logProgressAt(startTime);
		}

		startLogger();
	}

	private void reportFinal()
	{
		stopLogger();

		if (stats.totalSize == 0 || stats.totalRawRestored.get() < stats.totalSize) // Report 100% if file number of bytes is unknown or if it did not report 100% by itself
		{
			// report 100%
			context.eventListener.setProgress(jobId, fname, 100);
		}

		// Type falls back to "file" and a zero last-modified time falls back to the current time.
		RestoreLogMessage e = new RestoreLogMessage(type != null ? type : "file", fname, stats.totalCompressRestored.get(), stats.totalRawRestored.get(), lastModified != 0 ? lastModified : System.currentTimeMillis(), stats.startTime, System.currentTimeMillis());
		context.eventListener.info(new InfoMessage(e, false, true));
	}

	/**
	 * Sets, rather than adds, the compressed total from the stream's own count, looking one level
	 * inside a BufferedRestoreStream; other stream types leave the counter untouched.
	 */
	public void trackStream(InputStream in)
	{
		if (in instanceof CompressedInputStream)
		{
			stats.totalCompressRestored.set(((CompressedInputStream) in).getCompressedSize());
		}
		else if (in instanceof BufferedRestoreStream)
		{
			InputStream coreStream = ((BufferedRestoreStream) in).getSourceStream();

			if (coreStream instanceof CompressedInputStream)
			{
				stats.totalCompressRestored.set(((CompressedInputStream) coreStream).getCompressedSize());
			}
			else
			{
				stats.totalCompressRestored.set(((BufferedRestoreStream) in).getCompressedSize());
			}
		}
	}

	protected void updateProgress()
	{
		long totalSize = stats.totalStaging.get() + stats.totalSize;
		long totalRestored = stats.totalRawStaging.get() + stats.totalRawRestored.get();
		// Staged bytes are added to both sides, e.g. size 200 with 50 restored and nothing staged
		// gives 25; an unknown size of 0 reports 100.
		long percent = totalSize != 0 ? (100 * totalRestored) / totalSize : 100;

		context.eventListener.setProgress(jobId, fname, (int) percent);

		// log intermediate progress while restoring
		if (percent > 0 && percent < 100)
		{
			// do not spam the event log
			if ((percent > lastReportedPercent) && (totalRestored - lastReportedBytes) >= 67108864 // at least 64mb in byte terms
			)
			{
				// throttle more - minimum 5 seconds
				long now = System.currentTimeMillis();
				// An intermediate line needs a higher percent, 64 MiB more restored than at the
				// last line, and 5 seconds elapsed; for a 1 GiB file this allows at most 15 such
				// lines.
				if (now - lastReportTime >= 5000)
				{
					lastReportedPercent = percent;
					lastReportedBytes = totalRestored;
					lastReportTime = now;
					logProgressAt(now);
				}
			}
		}
	}

	/**
	 * Grows only the staging size, which enlarges the percent denominator; the restored-staging
	 * count is not changed here.
	 */
	public void addStagedBytes(long stagedBytes)
	{
		stats.totalStaging.addAndGet(stagedBytes);
	}

	protected void logProgress()
	{
		logProgressAt(System.currentTimeMillis());
	}

	protected void logProgressAt(long now)
	{
		AbstractCommandInfo info = this.context.getCommandInfo();
		long totalSize = stats.totalStaging.get() + stats.totalSize;
		long read = stats.totalRawStaging.get() + stats.totalRawRestored.get();

		long percent = totalSize != 0 ? (100 * read) / totalSize : 100;
		String slowSmsg, speed;
		try
		{
			slowSmsg = ObxResources.resources.getMessage("DOWNLOADING", info.getLocale());

			// Speed is shown only when the size is known and something was read; otherwise only
			// the total size is reported.
			if (totalSize != 0 && (percent != 0 || read != 0))
			{
				long elapsed = now - startTime;
				// Example: 30 MB read, 10 MB at the last log, 4 s since then, gives 5 MB/s; the
				// floor of 1 s avoids dividing by a near-zero interval, and max(0, …) keeps the
				// speed non-negative.
				double since = startTime >= lastLogTime ? (elapsed / 1000.0) : ((now - lastLogTime) / 1000.0);
				since = Math.max(1.0d, since); // Check that elapsedSeconds is not below one second.
				long speedInLong_bs = (long) (Math.max(0, read - lastBytes) / since);
				// Staged and restored totals can push the ratio past 100, so it is capped for
				// display.
				percent = percent > 100 ? 100 : percent;
				speed = ObxResources.resources.getMessage("DOWNLOADING_PROGRESS_INFO", info.getLocale(), new Object[] { ByteUtil.formatSize(totalSize), ByteUtil.formatSize(read), elapsed, ByteUtil.formatSize(speedInLong_bs) });
			}
			else
			{
				speed = ObxResources.resources.getMessage("DOWNLOADING_START_INFO", info.getLocale(), new Object[] { ByteUtil.formatSize(totalSize) });
			}
			slowSmsg = ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", info.getLocale(), new Object[] { slowSmsg, (int) percent, fname }) + " (" + speed + ")";

			context.eventListener.info(new InfoMessage(slowSmsg, true, false));
		}
		finally
		{
			// The baseline moves even if building the message throws, so the next speed figure is
			// measured from this point.
			lastLogTime = now;
			lastBytes = read;
			lastPercent = percent;
		}
	}

	/**
	 * The first argument grows totalRawRestored and the progress manager and refreshes the
	 * percent; the second only grows totalCompressRestored. Values of zero or below are ignored.
	 */
	public void addBytes(long bytes, long rawBytes)
	{
		if (bytes > 0)
		{
			stats.totalRawRestored.addAndGet(bytes);
			context.progressManager.updateRestoredSize(RestoreProgressManager$CTRL.ADD, bytes);
			updateProgress();
		}

		if (rawBytes > 0)
		{
			stats.totalCompressRestored.addAndGet(rawBytes);
		}
	}

	public void complete(boolean success, Throwable t)
	{
		if (success)
		{
			if (t == null)
			{
				this.context.progressManager.updateRestoredFileCount(RestoreProgressManager$CTRL.ADD, 1L);

				// Writes a closing line only if the last logged percent was below 100.
				if (lastPercent < 100)
				{
					logProgress();
				}

				if (listener != null)
				{
					listener.offerCurrentResult();
				}
			}
			else
			{
				// Takes this file's restored bytes, size and count back out of the restore-wide
				// totals.
				this.context.progressManager.updateRestoredSize(RestoreProgressManager$CTRL.REMOVE, stats.totalRawRestored.get());
				this.context.progressManager.updateTotalSize(RestoreProgressManager$CTRL.REMOVE, stats.totalSize);
				this.context.progressManager.updateTotalFileCount(RestoreProgressManager$CTRL.REMOVE, 1L);

				if (listener != null)
				{
					listener.offerError(t);
				}
			}
		}

		reportFinal();
	}

	protected synchronized void startLogger()
	{
		if (loggerThread != null)
		{
			return;
		}
		// Resets the speed baseline so the first timer entry measures from zero bytes.
		lastBytes = 0;
		loggerThread = new ActionTimer(logInterval)
		{
			@Override
			protected void doAction()
			{
				logProgress();
			}
		};

		Thread t = new Thread(loggerThread, "ProgressLogger-" + fname);
		// As a daemon, the logger thread does not keep the JVM running if stopLogger is never
		// reached.
		t.setDaemon(true);
		t.start();
	}

	protected synchronized void stopLogger()
	{
		if (loggerThread == null)
		{
			return;
		}

		// A failure while stopping is only logged; loggerThread then stays set, so a later call
		// tries again.
		try
		{
			loggerThread.stop();

			loggerThread = null;
		}
		catch (Throwable t)
		{
			context.eventListener.logError(t.getMessage());
		}
	}
}
