package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Progress tracker of one backup job: collects the progress the job's threads, the cloud layer
 * and the file reader report, and passes it to the backup set event on every interval.
 * <p>
 * 008 form of the 10.1.2 BackupStatistics (003 obx/core/backup/file) role: a PeriodicAction of
 * 500 ms made from the command info, the event, the backup set and the job tag, run and shut down
 * by the job's request generator, and ended by a forced 100 percent. The percent comes from
 * hasEnoughMemory(total, done) (003 computePercent), which MonitoredSubCmdController /
 * CountingSubCmdController override to count finished sources instead. Here the total is 100 for
 * every thread whose progress is known and the done part the sum of their percentages, so the
 * percent is the mean of the threads' percentages.
 * <p>
 * It is the concrete DeltaTracker of the job: the request generator (007 RequestGenerator's
 * statistics slot) counts the files and sizes in the DeltaTracker part, and the uploaded size is
 * the compressed size of the new and updated files counted there.
 */
public class StatsTracker extends DeltaTracker
{
	protected final AbstractCommandInfo cmdInfo;

	protected final BackupSetEvent event;

	protected final BackupSet backupSet;

	protected final String tag;

	/**
	 * Last state of each reporting thread, in order of first report.
	 */
	private final LinkedHashMap<String, ThreadState> threadStates = new LinkedHashMap<String, ThreadState>();

	// sum of the file sizes reported by update(long)
	private long totalSize = 0;

	// sum of the node counts reported by addActiveCount
	private long activeCount = 0;

	// what the last report sent, so unchanged figures are not sent again (-1: nothing sent yet)
	private int lastPercent = -1;
	private long lastTotalSize = -1;
	private long lastActiveCount = -1;

	// false once the job's statistics are closed (007 backupStats.setActive(false) at the CBK job's end): no more reports
	private volatile boolean running = true;

	public StatsTracker(AbstractCommandInfo cmdInfo, BackupSetEvent event, BackupSet backupSet, String tag)
	{
		super(cmdInfo, backupSet, tag);
		if (event == null)
			throw new RuntimeException("[StatsTracker.<init>] Backup Set Event cannot be null.");
		if (backupSet == null)
			throw new RuntimeException("[StatsTracker.<init>] Backup Set cannot be null.");

		this.cmdInfo = cmdInfo;
		this.event = event;
		this.backupSet = backupSet;
		this.tag = tag;
	}

	/**
	 * A thread's progress: its process label, percentage (-1 when unknown) and details.
	 */
	public synchronized void update(String processLabel, int percentage, String threadName, Object details)
	{
		ThreadState state = getThreadState(threadName);
		state.label = processLabel;
		state.percentage = percentage;
		state.details = details;
		state.changed = true;
	}

	/**
	 * A thread's statistics: its state and details; the percentage is kept.
	 */
	public synchronized void update(String threadName, Object threadState, Object details)
	{
		ThreadState state = getThreadState(threadName);
		state.state = threadState;
		state.details = details;
		state.changed = true;
	}

	/**
	 * Adds the size of a file the job reads.
	 */
	public synchronized void update(long fileSize)
	{
		totalSize += fileSize;
	}

	/**
	 * Adds the nodes the cloud layer reports as processed.
	 */
	public synchronized void addActiveCount(int count)
	{
		activeCount += count;
	}

	/**
	 * Compressed (uploaded) size of the new and updated files counted so far.
	 */
	@Override
	public long getUploadedSize()
	{
		return getNewFileSize(true) + getUpdatedFileSize(true);
	}

	public synchronized long getTotalSize()
	{
		return totalSize;
	}

	public synchronized long getActiveCount()
	{
		return activeCount;
	}

	public void setRunning(boolean running)
	{
		this.running = running;
	}

	private ThreadState getThreadState(String threadName)
	{
		ThreadState state = threadStates.get(threadName);
		if (state == null)
		{
			state = new ThreadState();
			threadStates.put(threadName, state);
		}
		return state;
	}

	/**
	 * Percent done of total: 0 when total is 0, not capped (250 of 1000 gives 25).
	 */
	protected int hasEnoughMemory(long total, long done)
	{
		return total == 0 ? 0 : (int) ((done * 100) / total);
	}

	/**
	 * Called on every interval to report the progress.
	 */
	@Override
	protected synchronized void doAction2()
	{
		if (!running)
			return;
		long total = 0;
		long done = 0;
		for (Iterator<Map.Entry<String, ThreadState>> it = threadStates.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<String, ThreadState> entry = it.next();
			ThreadState state = entry.getValue();
			if (state.percentage >= 0)
			{
				total += 100;
				done += Math.min(state.percentage, 100);
			}
			// Each changed thread state goes to the hidden log once.
			if (state.changed)
			{
				state.changed = false;
				event.fireLogHideInfoEvent("[" + entry.getKey() + "] " + state);
			}
		}

		int percent = Math.min(hasEnoughMemory(total, done), 100);
		if (percent != lastPercent)
		{
			lastPercent = percent;
			event.fireSetTotalPercentEvent(Integer.valueOf(percent));
		}
		if (totalSize != lastTotalSize)
		{
			lastTotalSize = totalSize;
			event.fireSetTotalSizeEvent(Long.valueOf(totalSize));
		}
		if (activeCount != lastActiveCount)
		{
			lastActiveCount = activeCount;
			event.fireSetCurrentFileNoEvent(Long.valueOf(activeCount));
		}
	}

	/**
	 * Called when the tracker stops: the job is done, so 100 percent is reported whatever the
	 * tallies say (as 10.1.2 BackupStatistics.postStop2).
	 */
	@Override
	protected synchronized void postStop2()
	{
		lastPercent = 100;
		event.fireSetTotalPercentEvent(Integer.valueOf(100));
	}

	private static class ThreadState
	{
		String label = "";
		int percentage = -1;
		Object state = null;
		Object details = null;
		boolean changed = false;

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append(label == null ? "" : label);
			if (percentage >= 0) sb.append(' ').append(percentage).append('%');
			if (state != null) sb.append(" state=").append(state);
			if (details != null) sb.append(" details=").append(details);
			return sb.toString();
		}
	}
}
