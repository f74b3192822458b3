package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.cbs.NamedValue2;

import java.util.Iterator;

/**
 * The log of one restore run: hands each message to the registered ReportListeners by level
 * (hidden info, info, warning, error) and tells them when the run stops. A message that is not
 * already a LogMessage2 is wrapped in one with this logger as its source. Listeners of other
 * kinds may be registered; they are passed over here.
 */
public class ReportLogger extends GeneralEvent
{
	public ReportLogger()
	{
	}

	private static LogMessage2 toMessage(Object source, Object obj)
	{
		return (obj instanceof LogMessage2) ? (LogMessage2) obj : new LogMessage2(source, obj);
	}

	public void fireHide(LogMessage2 message)
	{
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onHideInfo(message);
		}
	}

	public void fireInfo(LogMessage2 message)
	{
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onInfo(message);
		}
	}

	public void fireWarn(LogMessage2 message)
	{
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onWarn(message);
		}
	}

	public void fireError(LogMessage2 message)
	{
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onError(message);
		}
	}

	/** The run has started (the listeners' onStart, as fireStop gives onEnd). */
	public void fireStart(LogMessage2 message)
	{
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onStart(message);
		}
	}

	public void fireStart(String message)
	{
		fireStart(toMessage(this, message));
	}

	/** The run has stopped; the message says why (empty or null for a normal end). */
	public void fireStop(LogMessage2 message)
	{
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onEnd(message);
		}
	}

	public void fireStop(String message)
	{
		fireStop(toMessage(this, message));
	}

	public void fireHideInfoEvent(Object obj)
	{
		fireHide(toMessage(this, obj));
	}

	public void fireInfoEvent(Object obj)
	{
		fireInfo(toMessage(this, obj));
	}

	public void fireWarnEvent(Object obj)
	{
		fireWarn(toMessage(this, obj));
	}

	public void fireErrorEvent(Object obj)
	{
		fireError(toMessage(this, obj));
	}

	public void logHideInfo(String message)
	{
		fireHideInfoEvent(message);
	}

	public void logInfo(String message)
	{
		fireInfoEvent(message);
	}

	public void logWarning(String message)
	{
		fireWarnEvent(message);
	}

	public void logError(String message)
	{
		fireErrorEvent(message);
	}

	/** A notice is shown to the user as an info line. */
	public void logNotice(String message)
	{
		fireInfoEvent(message);
	}

	public void info(Object message)
	{
		fireInfoEvent(message);
	}

	public void error(Object message)
	{
		fireErrorEvent(message);
	}

	public void warn(Object message)
	{
		fireWarnEvent(message);
	}

	/** A detail line of the run (e.g. the system information at its start). */
	public void detail(Object message)
	{
		LogMessage2 m = toMessage(this, message);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onDetail(m);
		}
	}

	public void addInfo(String message)
	{
		logInfo(message);
	}

	public void addWarning(String message)
	{
		logWarning(message);
	}

	public void addError(String message)
	{
		logError(message);
	}

	public void addHidden(String message)
	{
		logHideInfo(message);
	}

	/**
	 * A status line of the run: the message, the path it concerns (or "") and a percentage (-1
	 * for none). The three travel to the listeners' onStatus as one NamedValue2 payload (key,
	 * value, count), as the 007 restore log's ModelEventDispatcher.fireMessage sends them.
	 */
	public void updateStatus(String message, String path, int percent)
	{
		NamedValue2 nv = new NamedValue2();
		nv.key = message;
		nv.value = path;
		nv.count = percent;
		LogMessage2 m = new LogMessage2(this, nv);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onStatus(m);
		}
	}

	/** The names the 008 restore and database commands use for updateStatus. */
	public void addReportEntry(String message, String path, int percent) { updateStatus(message, path, percent); }

	public void updateProgress(String message, String path, int percent) { updateStatus(message, path, percent); }

	/** The names the 008 permission restorers use for updateStatus (MacFileRestorer notifyProgress, NixPermissionRestorer addEntry). */
	public void notifyProgress(String message, String path, int percent) { updateStatus(message, path, percent); }

	public void addEntry(String message, String path, int percent) { updateStatus(message, path, percent); }

	public void setProgress(String message, String path, int percent) { updateStatus(message, path, percent); }

	public void fireLogProgress(String message, String path, int percent) { updateStatus(message, path, percent); }

	public void logMessage(String message, String path, int percent) { updateStatus(message, path, percent); }

	/**
	 * The run's three counters after a file (the restore commands pass -1 for each when a link is
	 * skipped): the three values travel together to the listeners' onSummary, one LogMessage2
	 * each, as the flattened 003 EventBroadcaster.fireBatch hands its three payloads to one
	 * onItemStatus call.
	 */
	public void updateCounters(Long count1, Long count2, Long count3)
	{
		LogMessage2 m1 = new LogMessage2(this, count1);
		LogMessage2 m2 = new LogMessage2(this, count2);
		LogMessage2 m3 = new LogMessage2(this, count3);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onSummary(m1, m2, m3);
		}
	}

	/** The names the 003/008/010 restore file sets use for updateCounters. */
	public void updateCounts(Long count1, Long count2, Long count3) { updateCounters(count1, count2, count3); }

	public void updateProgress(Long count1, Long count2, Long count3) { updateCounters(count1, count2, count3); }

	public void setProgress(Long count1, Long count2, Long count3) { updateCounters(count1, count2, count3); }

	/**
	 * The item (path) the run is working on, for the status of the run; null when none, as
	 * FileRestorer2 leaves it when a retry wait is cut short.
	 */
	private volatile String currentItem;

	public void setCurrentItem(String item)
	{
		currentItem = item;
	}

	public String getCurrentItem()
	{
		return currentItem;
	}

	/** A file is restored at path: the listeners' onFileEnd gets the path. */
	public void fileRestored(String path)
	{
		LogMessage2 m = new LogMessage2(this, path);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onFileEnd(m);
		}
	}

	/**
	 * The user cancels the run: the run is marked interrupted (the restore polls isInterrupted)
	 * and the listeners' onCancel gets the reason. Callers: the GUI restore task (RestoreTaskPanel,
	 * the job's cancel as JBackupProcessListItem.cancel fires its user interruption).
	 */
	public void cancel(String reason)
	{
		setInterrupted();
		LogMessage2 m = toMessage(this, reason);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onCancel(m);
		}
	}

	// The size and count figures of a run for the GUI restore views: handed to the listeners that
	// are RestoreEventAdapters (their progress hooks), as the other events go to ReportListeners.

	private void fireToAdapters(int hook, Object data)
	{
		LogMessage2 m = toMessage(this, data);
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (!(l instanceof RestoreEventAdapter))
				continue;
			RestoreEventAdapter a = (RestoreEventAdapter) l;
			switch (hook)
			{
			case 0: a.onSummary(m); break;
			case 1: a.onTotalSize(m); break;
			case 2: a.onProcessedSize(m); break;
			case 3: a.onCount(m); break;
			default: a.onFileProgress(m); break;
			}
		}
	}

	/** The run restored fileCount files, totalSize bytes in all (onSummary with a ProgressSummary). */
	public void fireSummary(long fileCount, long totalSize)
	{
		fireToAdapters(0, new ProgressSummary(fileCount, totalSize));
	}

	/** The run will restore size bytes in all (onTotalSize). */
	public void fireTotalSize(long size)
	{
		fireToAdapters(1, Long.valueOf(size));
	}

	/** The run has restored size bytes so far (onProcessedSize). */
	public void fireProcessedSize(long size)
	{
		fireToAdapters(2, Long.valueOf(size));
	}

	/** The run has restored count files so far (onCount). */
	public void fireCount(int count)
	{
		fireToAdapters(3, Integer.valueOf(count));
	}

	/** The run works on the file at path, size bytes (onFileProgress). */
	public void fireFileProgress(String path, long size)
	{
		fireToAdapters(4, new FileProgress(path, size));
	}

	/** The transfer of the named item has reached current of total bytes (the listeners' onProgress). */
	public void fireTransferProgress(String name, long current, long total)
	{
		LogMessage2 m = new LogMessage2(this, new TransferProgress(name, current, total));
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			Object l = i.next();
			if (l instanceof ReportListener)
				((ReportListener) l).onProgress(m);
		}
	}
}
