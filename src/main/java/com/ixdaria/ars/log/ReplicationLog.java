package com.ixdaria.ars.log;

import com.ixdaria.afc.net.rps.RedoEventAdapter;
import com.ixdaria.afc.net.rps.RedoEventListener;
import com.ixdaria.afc.net.rps.RedoEventSource;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLogRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the replication event source of each receiver (ReplicationManager.runReplication
 * registers it before the worker is added, removeReplication unregisters it after the worker is
 * removed) and writes its start, finish, error and warning events to the replication server's
 * system log with the replication types.
 */
public class ReplicationLog
{
	private final LogManager logManager;

	/** One listener per registered source, so it can be removed again. */
	private final Map<RedoEventSource, RedoEventListener> listeners = new HashMap<RedoEventSource, RedoEventListener>();

	ReplicationLog(LogManager logManager)
	{
		this.logManager = logManager;
	}

	public synchronized void registerListener(final RedoEventSource source)
	{
		if (source == null || listeners.containsKey(source))
		{
			return;
		}
		RedoEventListener l = new RedoEventAdapter()
		{
			@Override
			public void onStart(EventModel.ModelObject<?> e)
			{
				write(source, e, SystemLog.Type.ReplicationStart);
			}

			@Override
			public void onFinish(EventModel.ModelObject<?> e)
			{
				write(source, e, SystemLog.Type.ReplicationEnd);
			}

			@Override
			public void onError(EventModel.ModelObject<?> e)
			{
				write(source, e, SystemLog.Type.ReplicateError);
			}

			@Override
			public void onWarning(EventModel.ModelObject<?> e)
			{
				write(source, e, SystemLog.Type.ReplicationReceiverStatusError);
			}
		};
		listeners.put(source, l);
		source.registerListener(l);
	}

	public synchronized void unregisterListener(RedoEventSource source)
	{
		RedoEventListener l = listeners.remove(source);
		if (l != null)
		{
			source.removeRedoListener(l);
		}
	}

	/**
	 * A file the receiver's restoration thread copies out of its retention area (logged before the
	 * copy): the target name, its size and modified time, under the receiver's id.
	 */
	public void logRestoreFile(String receiverId, String fileName, long size, long lastModified)
	{
		logManager.log("Restore file " + fileName + " (size " + size + " bytes, last modified "
				+ new java.util.Date(lastModified) + ")", SystemLog.Type.RestorePointInfo, toReceiverId(receiverId));
	}

	/** A file the restoration thread failed to copy, with the failure's message. */
	public void logRestoreFileError(String receiverId, String fileName, String message)
	{
		logManager.log("Failed to restore file " + fileName + ": " + message, SystemLog.Type.RestorePointError,
				toReceiverId(receiverId));
	}

	/** The receiver id the callers pass as text; -1 (no receiver tag) when it is not a number. */
	private static long toReceiverId(String receiverId)
	{
		try
		{
			return Long.parseLong(receiverId.trim());
		}
		catch (RuntimeException e)
		{
			return -1L;
		}
	}

	private void write(RedoEventSource source, EventModel.ModelObject<?> e, SystemLog.Type type)
	{
		ReplicationSettings rs = source.getState();
		String prefix = rs != null ? "[" + rs.getName() + "] " : "";
		logManager.log(prefix + e, type, -1L);
	}

	/** The days (yyyy-MM-dd) that have a log file; a receiver's rows are in the system log's files. */
	public String[] getLogDates(ReplicationSettings receiver)
	{
		return logManager.list();
	}

	/**
	 * One page of the receiver's rows of a day of the system log: those tagged with the receiver's
	 * id (ReceiverLog) and the replication events this log wrote with its name as prefix;
	 * page.getShowSize() of them after the first page.getStartIndex() (-1: the last page), with
	 * the number of the receiver's rows of that day as total count.
	 */
	public LogBean getLogs(ReplicationSettings receiver, Date date, LogBean page)
	{
		String id = "";
		for (EditReceiverBean bean : ReplicationManager.getReceiverList().getReceivers())
		{
			if (bean.getLoginName() != null && bean.getLoginName().equals(receiver.getLoginName()))
			{
				id = Long.toString(bean.getId());
			}
		}
		String prefix = "[" + receiver.getName() + "] ";
		List<SystemLogRow> rows = new ArrayList<SystemLogRow>();
		logManager.getSystemLog().read(logManager.getLogFile(date), rows, 0, Integer.MAX_VALUE);
		List<LogRecord> mine = new ArrayList<LogRecord>();
		for (SystemLogRow row : rows)
		{
			if ((id.length() > 0 && id.equals(row.getUser())) || (row.getMessage() != null && row.getMessage().startsWith(prefix)))
			{
				mine.add(new LogRecord(row.getTimestamp(), row.getMessage()));
			}
		}
		int size = (int) Math.max(1, page.getShowSize());
		int from = page.getStartIndex() < 0 ? (mine.isEmpty() ? 0 : ((mine.size() - 1) / size) * size) : (int) Math.min(page.getStartIndex(), mine.size());
		List<LogRecord> records = new ArrayList<LogRecord>(mine.subList(from, Math.min(mine.size(), from + size)));
		return new LogBean(page.getStartIndex(), page.getShowSize(), mine.size(), records);
	}
}
