package com.ixdaria.ars.log;

import com.ixdaria.afc.net.rps.RedoEventAdapter;
import com.ixdaria.afc.net.rps.RedoEventListener;
import com.ixdaria.afc.net.rps.RedoEventSource;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.HashMap;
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
}
