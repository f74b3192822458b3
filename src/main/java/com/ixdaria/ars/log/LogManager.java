package com.ixdaria.ars.log;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLogRow;

import jakarta.servlet.ServletContext;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The replication server's logs (ReplicationManager.getSystemLog()): one system log, the server's
 * (&lt;OBS home&gt;/SystemLog, where SystemLog writes whatever folder it is given), with the replication types
 * (the v7 redirector and replication server logs now write to that log), the replication event
 * log that follows each receiver's RedoEventSource, and the per-receiver log.
 * The receiver id is the first tag of every row.
 */
public class LogManager
{
	private final ServletContext servletContext;

	private final ReplicationManager manager;

	private final SystemLog systemLog;

	private final ReplicationLog replicationLog;

	private final ReceiverLog receiverLog;

	/**
	 * Built by ReplicationManager.start() after it opened its key manager (file storage), which
	 * the log files are written through.
	 */
	public LogManager(ServletContext servletContext, ReplicationManager manager)
	{
		this.servletContext = servletContext;
		this.manager = manager;
		this.systemLog = new SystemLog(new File(ServerConfig.getObsHomeDir(), "SystemLog"), manager.getKeyManager());
		this.replicationLog = new ReplicationLog(this);
		this.receiverLog = new ReceiverLog(this);
	}

	/**
	 * Registers the system log with the job logger, as cbs.LogManager does for the backup server's
	 * logs, so its rows are flushed by the job queue.
	 */
	public void registerLogs()
	{
		CbsConfig.getJobLogger().addTask(systemLog);
	}

	public SystemLog getSystemLog()
	{
		return systemLog;
	}

	/** The log that records the events of the receivers' replication event sources. */
	public ReplicationLog getReplicationLog()
	{
		return replicationLog;
	}

	/** The per-receiver log (replication start/end/mode, replicated files, file errors). */
	public ReceiverLog getReceiverLog()
	{
		return receiverLog;
	}

	/**
	 * The receiver state kept by the receiver log; a receiver whose replication is switched off is
	 * removed from it.
	 */
	public ReceiverLog getReceiverTracker()
	{
		return receiverLog;
	}

	public ServletContext getServletContext()
	{
		return servletContext;
	}

	public ReplicationManager getReplicationManager()
	{
		return manager;
	}

	/**
	 * Writes one row: the message, the receiver id (-1 for none) as first tag.
	 */
	public long log(String msg, SystemLog.Type type, long receiverId)
	{
		return systemLog.writeLog(msg, receiverId < 0 ? "" : Long.toString(receiverId), "", type);
	}

	/** log under the name the restore point and API callers use. */
	public long logMessage(String msg, SystemLog.Type type, long receiverId)
	{
		return log(msg, type, receiverId);
	}

	public long logError(String msg, SystemLog.Type type, long receiverId)
	{
		return log(msg, type, receiverId);
	}

	/** The message followed by the exception's text. */
	public long logError(String msg, Throwable t, SystemLog.Type type, long receiverId)
	{
		return log(msg + ": " + t, type, receiverId);
	}

	/** An exception of an action: the action name and the exception's text. */
	public long logException(String actionName, Throwable t, SystemLog.Type type, long receiverId)
	{
		return log("[" + actionName + "] " + t, type, receiverId);
	}

	/** An exception without an action name (ReplicationManager's save and stop paths). */
	public long logException(Throwable t, SystemLog.Type type, long receiverId)
	{
		return logThrowable(t, type, receiverId);
	}

	/** Stops the system log's flush loop; what is still queued is written once more. */
	public void shutdown()
	{
		systemLog.stop();
		systemLog.flushLogs();
	}

	/** An unexpected exception, with its stack trace. */
	public long logThrowable(Throwable t, SystemLog.Type type, long receiverId)
	{
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return log(sw.toString(), type, receiverId);
	}

	/** log under the name the console's sign-in (ars.www.system.Logon) uses. */
	public long logEvent(String msg, SystemLog.Type type, long receiverId)
	{
		return log(msg, type, receiverId);
	}

	/** An exception of a console action, with its stack trace (logThrowable). */
	public long log(Throwable t, SystemLog.Type type, long receiverId)
	{
		return logThrowable(t, type, receiverId);
	}

	/** logError for an exception alone, with its stack trace (logThrowable). */
	public long logError(Throwable t, SystemLog.Type type, long receiverId)
	{
		return logThrowable(t, type, receiverId);
	}

	/** The days (yyyy-MM-dd) that have a system log file. */
	public String[] list()
	{
		return systemLog.list();
	}

	/**
	 * One page of the system log of a day: page.getSize() rows after the first page.getStart() of
	 * them (start -1: the last page), with the number of rows of that day as total. A day without
	 * a log file gives an empty page.
	 */
	public SystemLogPage query(Date date, SystemLogPage page)
	{
		List<SystemLogRow> rows = new ArrayList<SystemLogRow>();
		int total = systemLog.read(getLogFile(date), rows, (int) page.getStart(), (int) page.getSize());
		List<SystemLogEntry> entries = new ArrayList<SystemLogEntry>(rows.size());
		for (SystemLogRow row : rows)
		{
			entries.add(new SystemLogEntry(row.getTimestamp(), row.getMessage()));
		}
		return new SystemLogPage(page.getStart(), page.getSize(), total, entries);
	}

	/** The system log file of a day: &lt;OBS home&gt;/SystemLog/yyyy-MM-dd.log, where SystemLog.writeLog writes it. */
	File getLogFile(Date date)
	{
		return new File(new File(ServerConfig.getObsHomeDir(), "SystemLog"), DateUtil.format(date, "yyyy-MM-dd") + ".log");
	}
}
