package com.ixdaria.ars.log;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The per-receiver log of the replication server's file service: each row carries the receiver id
 * as first tag. It also tracks the replication run of each receiver (start time, mode, files
 * replicated) so the end row can report it; UpdateReceivers removes a receiver whose replication
 * was switched off (getReceiverTracker().removeReceiver).
 */
public class ReceiverLog
{
	private final LogManager logManager;

	/** Receiver id -> the run in progress. */
	private final Map<String, Run> runs = new HashMap<String, Run>();

	private static class Run
	{
		long startTime = System.currentTimeMillis();
		String mode = "";
		long fileCount;
		long errorCount;
	}

	ReceiverLog(LogManager logManager)
	{
		this.logManager = logManager;
	}

	public void logMessage(String receiverId, String msg)
	{
		write(receiverId, msg, SystemLog.Type.SystemStatusInfo);
	}

	public synchronized void logStart(String receiverId)
	{
		runs.put(receiverId, new Run());
		write(receiverId, "Replication started", SystemLog.Type.ReplicationStart);
	}

	public synchronized void logEnd(String receiverId)
	{
		Run run = runs.remove(receiverId);
		String msg = "Replication ended";
		if (run != null)
		{
			msg += " (" + run.fileCount + " file(s) replicated, " + run.errorCount + " error(s), "
				+ ((System.currentTimeMillis() - run.startTime) / 1000) + "s)";
		}
		write(receiverId, msg, SystemLog.Type.ReplicationEnd);
	}

	public synchronized void logMode(String receiverId, String mode)
	{
		Run run = runs.get(receiverId);
		if (run != null)
		{
			run.mode = mode;
		}
		write(receiverId, "Replication mode: " + mode, SystemLog.Type.ReplicationModeChanged);
	}

	public synchronized void logFileReplicated(String receiverId, File file)
	{
		Run run = runs.get(receiverId);
		if (run != null)
		{
			run.fileCount++;
		}
		write(receiverId, file.getPath(), SystemLog.Type.ReplicateFile);
	}

	public synchronized void logFileError(String receiverId, String path, String error)
	{
		Run run = runs.get(receiverId);
		if (run != null)
		{
			run.errorCount++;
		}
		write(receiverId, path + ": " + error, SystemLog.Type.ReplicateError);
	}

	/** Forgets the receiver's run in progress (its replication was switched off). */
	public synchronized void removeReceiver(String receiverId)
	{
		runs.remove(receiverId);
	}

	private void write(String receiverId, String msg, SystemLog.Type type)
	{
		long id;
		try
		{
			id = Long.parseLong(receiverId);
		}
		catch (NumberFormatException e)
		{
			id = -1L;
		}
		logManager.log(msg, type, id);
	}
}
