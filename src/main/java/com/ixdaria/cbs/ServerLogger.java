/*
 * Routes log messages to a system log writer, a per-user log writer, the servlet container's log
 * and, for backup jobs, a BackupLog. Each core method chooses a severity number (0 for info and
 * events, 1 for warnings, 2 for errors) and writes the system entry. Most also echo the message to
 * the servlet log, and they add a user entry when given a non-empty user name and a non-null ip.
 * The private logLevel field steers the shared helpers: at -1 they return without writing, and at
 * 0 throwables are left out of the system and servlet logs. Failures of the three writers are
 * caught inside these paths and are either dropped or reported to the servlet log. The list-action
 * methods instead format joined lists and hand them to the logger that
 * ServerConfig.getSystemLogger() returns, and the long run of one-line methods near the end
 * forwards to the core paths under other names.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile2;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.SystemLogWriter;
import com.ixdaria.obs.core.dbs.UserLogWriter;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.ServletContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ServerLogger
{
	private ServletContext servletContext = null;
	/**
	 * The constructor sets this to 1. At -1 the system, servlet, user-action and admin-change
	 * helpers return at once; at 0 messages are kept but throwables are dropped from the system
	 * and servlet logs.
	 */
	private byte logLevel;

	/**
	 * System entries are written here as message, user, ip, severity number and type; every call
	 * on this logger shares this one writer.
	 */
	private SystemLogWriter systemLog = new SystemLogWriter();
	/**
	 * User entries also take a comment and a success flag; almost every call here passes an empty
	 * comment and true.
	 */
	private UserLogWriter userLog = new UserLogWriter();

	public ServerLogger(ServletContext servletContext)
	{
		this.servletContext = servletContext;
		logLevel = 1;
	}// constructor()

	public ServletContext getServletContext()
	{
		return servletContext;
	}

	/**
	 * Writes a severity-2 system entry with ThrowableFormatter's non-deep description of t, and
	 * sends the message with the full trace to the servlet log. It also writes a user entry when
	 * userName is non-empty and ip is non-null. DebugFlags.skipReportError suppresses all three
	 * writes. userName is not defaulted here, so a null name reaches the system log as null.
	 */
	public void logError(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type)
	{
		if (!DebugFlags.skipReportError)
		{
			final String detailMsg = errorMsg;
			writeSystemLogTrace(detailMsg, t, userName, ip, 2, type);
			logToServletWithTrace(detailMsg, t);

			try
			{
				// A failure of the user log is swallowed, after the system and servlet writes have
				// already happened.
				if (userName != null && ip != null && userName.length() > 0)
					userLog.addUserEntry(userName, detailMsg, ip, type, "", true);
			}
			catch (Throwable tt)
			{
			}
		}
	}

	/**
	 * Info at severity 0 to the system log and the servlet log, plus the user entry. Like
	 * logError, and unlike logWarning, it is skipped entirely under DebugFlags.skipReportError.
	 */
	public void logInfo(final String detailMsg, String userName, final String ip, final SystemLog.Type type)
	{
		if (DebugFlags.skipReportError)
			return;

		// Defaulting null to empty lets the user-entry check test only the length; the system
		// entry then carries an empty user.
		if (userName == null)
			userName = "";

		writeSystemLog(detailMsg, userName, ip, 0, type);
		logToServlet(detailMsg);

		try
		{
			if(ip != null && userName.length() > 0)
				userLog.addUserEntry(userName, detailMsg, ip, type, "", true);
		}
		catch (Throwable tt)
		{
		}
	}

	/**
	 * Same path as logInfo but at severity 1, and not gated by DebugFlags.skipReportError.
	 */
	public void logWarning(final String detailMsg, String userName, final String ip, final SystemLog.Type type)
	{
		if (userName == null)
			userName = "";

		writeSystemLog(detailMsg, userName, ip, 1, type);
		logToServlet(detailMsg);

		try
		{
			if(ip != null && userName.length() > 0)
				userLog.addUserEntry(userName, detailMsg, ip, type, "", true);
		}
		catch (Throwable tt)
		{
		}
	}

	/**
	 * A warning (severity 1) with the throwable's trace, as logWarning; the user entry as logWarning's.
	 * (Callers: cbs.obs.config Index / EditUserHome.)
	 */
	public void logWarning(final String detailMsg, final Throwable t, String userName, final String ip, final SystemLog.Type type)
	{
		if (userName == null)
			userName = "";

		writeSystemLogTrace(detailMsg, t, userName, ip, 1, type);
		logToServletWithTrace(detailMsg, t);

		try
		{
			// The user entry holds only the message; the throwable reaches only the system and
			// servlet logs.
			if(ip != null && userName.length() > 0)
				userLog.addUserEntry(userName, detailMsg, ip, type, "", true);
		}
		catch (Throwable tt)
		{
		}
	}

	/**
	 * Forwards with deep set to true, whereas logError's path passes false to
	 * ThrowableFormatter.describeThrowable.
	 */
	public void logException(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type)
	{
		logErrorTraced(errorMsg, t, userName, ip, type, true);
	}

	public void logErrorTraced(final String errorMsg, final Throwable t, String userName, final String ip, final SystemLog.Type type, final boolean deep)
	{
		// When ServerConfig.removeUnsafeUserXmlValues() returns null, nothing is logged and only
		// the stack trace is printed to standard error, so t must not be null on that branch.
		if (ServerConfig.removeUnsafeUserXmlValues() == null)
		{
			t.printStackTrace();
		}
		else
		{
			if (userName == null)
				userName = "";
			writeSystemLogTraceFlag(errorMsg, t, userName, ip, 2, type, deep);
			logToServletWithTrace(errorMsg, t);

			try
			{
				if(ip != null && userName.length() > 0)
					userLog.addUserEntry(userName, errorMsg, ip, type, "", true);
			}
			catch (Throwable tt)
			{
			}
		}
	}

	/**
	 * An event: a severity-0 system entry and a successful user entry with an empty comment, with
	 * no servlet log line.
	 */
	public void logEvent(final String detailMsg, final String userName, final String ip, final SystemLog.Type type)
	{
		logEventDetail(detailMsg, userName, ip, type, "", true);
	}

	/** A system event with no user or ip (the v6 data migration job's progress lines). */
	public void logEvent(final String detailMsg, final SystemLog.Type type)
	{
		logEvent(detailMsg, "", "", type);
	}

	/** A system event with the throwable's trace and no user or ip (v6 data migration failures). */
	public void logEvent(final String detailMsg, final Throwable t, final SystemLog.Type type)
	{
		logEvent(detailMsg, t, "", "", type);
	}

	/** An event (severity 0, as logEventDetail) with the throwable's trace in the system log (ServerInitializer's xml readers/writers). */
	public void logEvent(final String detailMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type)
	{
		// Unlike the other event forms, this one records a description of t, still at severity 0
		// and still without a servlet log line.
		writeSystemLogTrace(detailMsg, t, userName, ip, 0, type);

		try
		{
			if(userName != null && ip != null && userName.length() > 0)
				userLog.addUserEntry(userName, detailMsg, ip, type, "", true);
		}
		catch (final Throwable tt)
		{
		}
	}

	/**
	 * The error path whose user entry holds the raw throwable message. detailMsg is followed
	 * directly by t.getMessage() with no separator, so "Failed: " with the message disk full gives
	 * "Failed: disk full", and a null message appears as the text null.
	 */
	public void logExceptionMessage(final String detailMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type)
	{
		final String errMsg = detailMsg;

		writeSystemLogTrace(errMsg, t, userName, ip, 2, type);
		logToServletWithTrace(errMsg, t);

		try
		{
			// Besides choosing whether a user entry is written, this check keeps userName.length()
			// from being called on null.
			if(userName != null && ip != null && userName.length() > 0)
			{
				if (t == null)
					userLog.addUserEntry(userName, errMsg, ip, type, "", true);
				else
					userLog.addUserEntry(userName, errMsg + t.getMessage(), ip, type, "", true);
			}
		}
		catch (Throwable tt)
		{
		}
	}

	/**
	 * Info like logInfo, but not gated by skipReportError and without defaulting a null user name.
	 */
	public void logSafeInfo(final String msg, final String username, final String ip, final SystemLog.Type type)
	{
		final String errMsg = msg;

		writeSystemLog(errMsg, username, ip, 0, type);
		logToServlet(errMsg);

		try
		{
			if (username != null && ip != null && username.length() > 0)
				userLog.addUserEntry(username, msg, ip, type, "", true);
		}
		catch (Throwable th)
		{
			// Here a failing user log is not swallowed: it becomes a severity-2 system entry under
			// the original message, carrying the description of that failure.
			writeSystemLogTrace(errMsg, th, username, ip, 2, type);
		}
	}

	/**
	 * The error path at severity 2 whose user entry appends a description of t to msg.
	 */
	public void logExceptionSafe(final String msg, final Throwable t, final String username, final String ip, final SystemLog.Type logType)
	{
		writeSystemLogTrace(msg, t, username, ip, 2, logType);
		logToServletWithTrace(msg, t);

		try
		{
			if (username != null && ip != null && username.length() > 0)
			{
				if (t == null)
				{
					userLog.addUserEntry(username, msg, ip, logType, "", true);
				}
				else
				{
					String errMsg = t.getMessage();
					// A throwable without a message is described by ThrowableFormatter instead, so
					// the user entry does not end in the text null.
					if (errMsg == null)
						errMsg = ThrowableFormatter.describeThrowable(t);
					userLog.addUserEntry(username, msg + errMsg, ip, logType, "", true);
				}
			}
		}
		catch (Throwable th)
		{
		}
	}

	public void logObcInfo(final String serviceId, final String userName, final String backupSetId, final String targetFolder, final String detailMsg, final String ip)
	{
		logObcInfoDetail(serviceId, userName, backupSetId, targetFolder, detailMsg, false, ip);
	}

	/**
	 * Writes an info line to the job's backup log, always passing false for isCDP and an empty
	 * remark to writeBackupLog.
	 */
	public void logObcInfoDetail(final String serviceId, final String userName, final String backupSetId, final String targetFolder, final String detailMsg, final boolean force, final String ip)
	{
		try
		{
			// A null or whitespace-only message writes nothing.
			if (detailMsg == null || detailMsg.trim().equals("")) return;
			// serviceId is the user's home (callers pass getHomeDir()); the line goes to the job's backup log.
			writeBackupLog("info", serviceId, userName, backupSetId, targetFolder, detailMsg, false, "");
		}
		catch (Throwable t)
		{
			final String detailMsg1 = "[error][Logger.logObcInfo] Backup error log failed:";

			logToServletWithTrace(detailMsg1 + " User='" + userName + "' BackupSet='" + backupSetId + "' BackupJob='" + targetFolder + "' Msg='" + detailMsg + "'", t);
		}
	}

	public void logObcWarning(final String serviceId, final String userName, final String loginName, final String taskName, final String backupSetId, final String targetFolder, final String detailMsg, final String ipAddr, final String clientPlatform, final String clientPlatformVersion)
	{
		logObcWarningDetail(serviceId, userName, loginName, taskName, backupSetId, targetFolder, detailMsg, false, ipAddr, clientPlatform, clientPlatformVersion);
	}

	/**
	 * Of these arguments, writeBackupLog receives taskName as its user, isPrimary as its CDP flag
	 * and clientPlatformVersion as its remark.
	 */
	public void logObcWarningDetail(final String serviceId, final String userName, final String loginName, final String taskName, final String backupSetId, final String targetFolder, final String detailMsg, final boolean isPrimary, final String ipAddr, final String clientPlatform, final String clientPlatformVersion)
	{
		try
		{
			// Blank messages are dropped before any backup log call.
			if (detailMsg == null || detailMsg.trim().equals("")) return;
			// Callers pass (home, name, owner, login, set, job, msg, isCDP, version, host, destination).
			writeBackupLog("warn", serviceId, taskName, backupSetId, targetFolder, detailMsg, isPrimary, clientPlatformVersion);
		}
		catch (Throwable t)
		{
			final String detailMsg1 = "[error][Logger.logObcWarn] Backup error log failed:";

			logToServletWithTrace(detailMsg1 + " User='" + userName + "' BackupSet='" + backupSetId + "' BackupJob='" + targetFolder + "' Msg='" + detailMsg + "'", t);
		}
	}

	public void logObcError(final String serviceId, final String userName, final String loginName, final String taskName, final String backupSetId, final String targetFolder, final String detailMsg, final String ipAddr, final String clientPlatform, final String clientPlatformVersion)
	{
		logObcErrorDetail(serviceId, userName, loginName, taskName, backupSetId, targetFolder, detailMsg, false, ipAddr, clientPlatform, clientPlatformVersion);
	}

	/**
	 * Same argument mapping as logObcWarningDetail, written at level err.
	 */
	public void logObcErrorDetail(final String serviceId, final String userName, final String loginName, final String taskName, final String backupSetId, final String targetFolder, final String detailMsg, final boolean isPrimary, final String ipAddr, final String clientPlatform, final String clientPlatformVersion)
	{
		try
		{
			if (detailMsg == null || detailMsg.trim().equals("")) return;
			// Callers pass (home, name, owner, login, set, job, msg, isCDP, version, host, destination).
			writeBackupLog("err", serviceId, taskName, backupSetId, targetFolder, detailMsg, isPrimary, clientPlatformVersion);
		}
		catch (Throwable t)
		{
			final String errMsg = "[error][Logger.LogObcError] Backup error log failed:";

			logToServletWithTrace(errMsg + " User='" + userName + "' BackupSet='" + backupSetId + "' BackupJob='" + targetFolder + "' ErrMsg='" + detailMsg + "'", t);
		}
	}

	/**
	 * Logs t at severity 2 with an empty message. taskId fills the ip position of
	 * logExceptionMessage, so a user entry is written only when it is non-null and userName is
	 * non-empty.
	 */
	public void logThrowable(final Throwable t, final String userName, final String taskId, final SystemLog.Type type)
	{
		// The user entry appends t.getMessage() itself, so the message is not passed again here.
		logExceptionMessage("", t, userName, taskId, type);
	}

	/**
	 * A plain servlet log line with no trace, skipped at logLevel -1.
	 */
	public void logToServlet(final String msg)
	{
		if (logLevel == -1)
			return;

		servletContext.log(msg);
	}

	public void logToServletWithTrace(final String msg, final Throwable t)
	{
		if (logLevel == -1)
			return;

		// At level 0 the throwable is dropped and only the message is logged.
		if (logLevel == 0)
			servletContext.log(msg);
		else
			servletContext.log(msg, t);
	}

	public static String getStackTrace(final Throwable t)
	{
		// 4096 is only the starting size of the buffer; it grows for longer traces.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
		final PrintWriter pw = new PrintWriter(baos, true);
		try
		{
			t.printStackTrace(pw);
		}
		finally
		{
			// Closing the PrintWriter in finally pushes any buffered text into baos before
			// toString reads it, and toString decodes with the platform default charset.
			pw.close();
		}
		return baos.toString();
	}

	/**
	 * Appends t's trace, then the trace of each cause in turn. For a t with one cause the result
	 * is errMsg + trace(t) + trace(cause); a null t returns errMsg unchanged.
	 */
	public static String appendStackTrace(final String errMsg, final Throwable t)
	{
		Throwable t1 = t;
		String detailMsg = errMsg;

		while (t1 != null)
		{
			detailMsg += getStackTrace(t1);
			t1 = t1.getCause();
		}

		return detailMsg;
	}

	/**
	 * Writes a system log entry.
	 */
	private void writeSystemLog(final String detailMsg, final String userName, final String ip, final int logType, final SystemLog.Type type)
	{
		// Writes a system entry at the caller's severity number; if the system log fails, the
		// failure goes to the servlet log with its trace instead of reaching the caller.
		if (logLevel == -1)
			return;

		try
		{
			systemLog.addEntry(detailMsg, userName, ip, logType, type);
		}
		catch (Throwable t)
		{
			// The message is still recorded in the servlet log, together with the system log's
			// failure trace.
			logToServletWithTrace("[error] System log failed:" + detailMsg, t);
		}
	}

	private void writeSystemLogTrace(final String detailMsg, final Throwable t, final String userName, final String ip, final int logType, final SystemLog.Type type)
	{
		writeSystemLogTraceFlag(detailMsg, t, userName, ip, logType, type, false);
	}

	private void writeSystemLogTraceFlag(final String detailMsg, final Throwable t, final String userName, final String ip, final int logType, final SystemLog.Type type, final boolean deep)
	{
		if (logLevel == -1)
			return;

		try
		{
			// At level 0 nothing at all reaches the system log, not even the message without its
			// trace.
			if (logLevel == 0)
			{
				return;
			}
			else
			{
				// The entry is the message, a space, then ThrowableFormatter's description of t
				// built with the deep flag.
				final String errMsg = detailMsg + " " + ThrowableFormatter.describeThrowable(t, deep);
				systemLog.addEntry(errMsg, userName, ip, logType, type);
			}
		}
		catch (final Throwable tt)
		{
			logToServletWithTrace("[error] System log failed:" + detailMsg, tt);
		}
	}

	/**
	 * Joins the list items with ", " and adds a final period, so [a, b] gives "a, b.". An empty
	 * list logs nothing, and a null list throws.
	 */
	public void logUserListAction(final String action, final String apiUser, final String ip, final List<?> list, final String login, final SystemLog.Type type)
	{
		String errMsg = "";

		for (int i = 0; i < list.size(); i++)
		{
			errMsg += list.get(i);
			if (i != list.size() - 1)
				errMsg += ", ";
		}

		if (list.size() > 0)
		{
			errMsg += ".";
			// The system entry's user field is UserKeyBuilder.appendAdminSuffix(apiUser, login)
			// with an empty ip. The user entry goes to apiUser with login in its ip position and
			// an empty comment.
			String lgn = UserKeyBuilder.appendAdminSuffix(apiUser, login);

			// Both entries go through the logger that ServerConfig.getSystemLogger() returns, not
			// through this instance's writers.
			ServerConfig.getSystemLogger().addEntry("[" + action + "] User=\"" + apiUser + "\", IP=\"" + ip + "\", " + errMsg, lgn, "",  type);
			ServerConfig.getSystemLogger().addEntryForUser(apiUser, "[" + action + "] IP=\"" + ip + "\", " + errMsg, login, type, "");
		}
	}

	/**
	 * Like logUserListAction, with a Backup Set="name" part before the joined change records, each
	 * turned into text by String.valueOf.
	 */
	public void logBackupSetListAction(final String action, final String apiUser, final String ip, final String backupSet, final List<ChangeRecord> list, final String loginName, final SystemLog.Type type)
	{
		String errMsg = "";

		for (int i = 0; i < list.size(); i++)
		{
			errMsg += String.valueOf(list.get(i));
			if (i != list.size() - 1)
				errMsg += ", ";
		}

		if (list.size() > 0)
		{
			errMsg += ".";
			String lgn = UserKeyBuilder.appendAdminSuffix(apiUser, loginName);

			ServerConfig.getSystemLogger().addEntry("[" + action + "] User=\"" + apiUser + "\", IP=\"" + ip + "\", Backup Set=\"" + backupSet + "\", " + errMsg, lgn, "", type);
			ServerConfig.getSystemLogger().addEntryForUser(apiUser, "[" + action + "] IP=\"" + ip + "\", Backup Set=\"" + backupSet + "\", " + errMsg, loginName, type, "");
		}
	}

	/**
	 * Like logUserListAction, but tagged [API:table] instead of [action].
	 */
	public void logApiListAction(final String table, final String apiUser, final String ip, final List<?> list, final String loginName, final SystemLog.Type type)
	{
		String errMsg = "";
		for (int i = 0; i < list.size(); i++)
		{
			errMsg += list.get(i);
			if (i != list.size() - 1)
				errMsg += ", ";
		}

		if (list.size() > 0)
		{
			errMsg += ".";
			ServerConfig.getSystemLogger().addEntry("[API:" + table + "] User=\"" + apiUser + "\", IP=\"" + ip + "\", " + errMsg, UserKeyBuilder.appendAdminSuffix(apiUser, loginName), "", type);
			ServerConfig.getSystemLogger().addEntryForUser(apiUser, "[API:" + table + "] IP=\"" + ip + "\", " + errMsg, loginName, type, "");
		}
	}

	/**
	 * As logApiListAction, with the backup set named in both entries.
	 */
	public void logApiBackupSetListAction(final String table, final String apiUser, final String ip, final String backupSet, final ArrayList<String> list, final String loginName, final SystemLog.Type type)
	{
		String errMsg = "";
		for (int i = 0; i < list.size(); i++)
		{
			errMsg += list.get(i);
			if (i != list.size() - 1)
				errMsg += ", ";
		}

		if (list.size() > 0)
		{
			errMsg += ".";
			String lgn = UserKeyBuilder.appendAdminSuffix(apiUser, loginName);

			ServerConfig.getSystemLogger().addEntry("[API:" + table + "] User=\"" + apiUser + "\", IP=\"" + ip + "\", Backup Set=\"" + backupSet + "\", " + errMsg, lgn, "", type);
			ServerConfig.getSystemLogger().addEntryForUser(apiUser, "[API:" + table + "] IP=\"" + ip + "\", Backup Set=\"" + backupSet + "\", " + errMsg, loginName, type, "");
		}
	}

	/**
	 * As logUserListAction, with an extra [Obc] tag ahead of the action.
	 */
	public void logObcListAction(final String action, final String apiUser, final String ip, final ArrayList<String> list, final String login, final SystemLog.Type type)
	{
		String errMsg = "";
		for (int i = 0; i < list.size(); i++)
		{
			errMsg += list.get(i);
			if (i != list.size() - 1)
				errMsg += ", ";
		}

		if (list.size() > 0)
		{
			errMsg += ".";
			String lgn = UserKeyBuilder.appendAdminSuffix(apiUser, login);

			ServerConfig.getSystemLogger().addEntry("[Obc][" + action + "] User=\"" + apiUser + "\", IP=\"" + ip + "\", " + errMsg, lgn, "", type);
			ServerConfig.getSystemLogger().addEntryForUser(apiUser, "[Obc][" + action + "] IP=\"" + ip + "\", " + errMsg, login, type, "");
		}
	}

	/**
	 * Like the other list actions, but the entries carry no ip. The system entry's user comes from
	 * appendAdminSuffix(loginName, agent), and the user entry goes to loginName with agent in its
	 * ip position.
	 */
	public void logJobListAction(String string, String loginName,
			ArrayList<String> list, String agent,
			com.ixdaria.obs.core.dbs.admin.SystemLog.Type obcDeleteLog) {
		String errMsg = "";
		for (int i = 0; i < list.size() ; i++)
		{
			errMsg += list.get(i);
			if (i != list.size() - 1)
				errMsg += ", ";
		}
		if (list.size() > 0)
		{
			errMsg += ".";
			String lgn = UserKeyBuilder.appendAdminSuffix(loginName, agent);

			ServerConfig.getSystemLogger().addEntry("[JOB][" + string + "] User=\"" + loginName + "\", " + errMsg, lgn, "", obcDeleteLog);
			ServerConfig.getSystemLogger().addEntryForUser(loginName, "[JOB][" + string + "] " + errMsg, agent, obcDeleteLog, "");
		}
	}


	public void logBackupSetFiles(final String sessionName, final String apiUser, final String ip, final ArrayList<BackupFile2> list, final String login)
	{
		String errMsg = "";
		errMsg += "Backup Set=\"";
		for (int i = 0; i < list.size(); i++)
		{
			errMsg += list.get(i).toString();
			// The quote is closed after the last name, so [f1, f2] gives Backup Set="f1, f2". An
			// empty list leaves only the opening part, which is never logged.
			if (i != list.size() - 1)
				errMsg += ", ";
			else
				errMsg += "\"";
		}

		if (list.size() > 0)
		{
			errMsg += ".";
			// Only a user entry, always typed SystemInfo; no system entry is written for this
			// list.
			ServerConfig.getSystemLogger().addEntryForUser(apiUser, "[" + sessionName + "] IP=\"" + ip + "\", " + errMsg, login, SystemLog.Type.SystemInfo, "");
		}
	}

	/**
	 * Builds the header for logFileBatch; the quoted file list is opened here and closed by
	 * logFileBatch.
	 */
	public void logBackupFiles(final String sessionName, final String apiUser, final String ip, final String backupSetName, final String backupJobName, final ArrayList<?> list, final String login)
	{
		String errMsg = "";
		errMsg += "Backup Set= \"" + backupSetName + "\", Backup Job=\"" + backupJobName + "\", Backup Files=\"";
		logFileBatch(list, "[" + sessionName + "] IP=\"" + ip + "\", " + errMsg, apiUser, login);
	}

	public void logDeleteFailedFiles(final String sessionName, final String apiUser, final String ip, final String backupSetName, final String backupJobName, final ArrayList<?> list, final String bfsRoot, final String login)
	{
		String errMsg = "";
		errMsg += "Backup Set= \"" + backupSetName + "\", Backup Job=\"" + backupJobName + "\", Fail to Delete Backup Files=\"";
		logFileBatch(list, "[" + sessionName + "] IP=\"" + ip + "\", " + errMsg, apiUser, login);
	}

	/**
	 * Logs the files in batches of up to 1024, each entry starting with the given header.
	 */
	private void logFileBatch(final ArrayList<?> list, final String header, final String apiUser, final String login)
	{
		String errMsg = header;
		for (int i = 0; i < list.size() ; i++)
		{
			errMsg += list.get(i).toString();
			// An entry is sent when the index is a non-zero multiple of 1024 and at the last
			// index, and "Total Files" shows the count so far. For 3000 files, entries go out at
			// 1024, 2048 and 2999.
			if (i == list.size() - 1 || (i != 0 && i % 1024 == 0))
			{
				// The first entry holds indices 0 to 1024, which is 1025 names; each later entry
				// holds at most 1024. Total Files counts from the start of the list, not from the
				// start of the batch.
				errMsg += "\". Total Files = \"" + (i + 1) + "\".";
				ServerConfig.getSystemLogger().addEntryForUser(apiUser, errMsg, login, SystemLog.Type.SystemInfo, "");

				errMsg = header;
			}
			else
			{
				// Names within a batch are separated by commas; the closing quote is added only
				// when the batch is sent.
				errMsg += ", ";
			}
		}
	}
	
	/**
	 * Writes a user entry plus a servlet line and bypasses the system log; the outer catch is a
	 * second guard around logUserActionSafe.
	 */
	public void logUserAction(final String loginName, final String errMsg, final String ip, final SystemLog.Type type, final String cmt)
	{
		try
		{
			logUserActionSafe(loginName, errMsg, ip, type, cmt);
		}
		catch (Throwable t)
		{
			logToServletWithTrace("[error] User log failed:" + errMsg, t);
		}
	}
	
	/**
	 * Unlike the other user-entry paths, this one neither checks nor defaults the name and ip. It
	 * skips everything at logLevel -1, and echoes to the servlet log only after the user entry
	 * succeeds.
	 */
	private void logUserActionSafe(final String loginName, final String errMsg, final String ip, final SystemLog.Type type, final String cmt)
	{
		if (logLevel == -1)
			return;

		try
		{
			userLog.addUserEntry(loginName, errMsg, ip, type, cmt, true);
			logToServlet(errMsg);
		}
		catch (Throwable t)
		{
			// The servlet line names both the login and the message of the user entry that failed.
			logToServletWithTrace("[error] User log failed, login name = " + loginName + ", message = " + errMsg, t);
		}
	}

	/**
	 * Writes a severity-0 system entry and a user entry with the caller's comment and success
	 * flag. There is no servlet log line and no skipReportError check.
	 */
	public void logEventDetail(final String detailMsg, final String userName, final String ip, final SystemLog.Type type, final String cmt, final boolean isSuccess)
	{
		writeSystemLog(detailMsg, userName, ip, 0, type);

		try
		{
			if(userName != null && ip != null && userName.length() > 0)
				userLog.addUserEntry(userName, detailMsg, ip, type, cmt, isSuccess);
		}
		catch (final Throwable tt)
		{
		}
	}
	
	public void logAdminChange(final String loginName, final String msg)
	{
		// Skipped at logLevel -1; the servlet line follows only a successful system entry.
		if (logLevel == -1)
			return;

		try
		{
			// Change entries carry the administrator as user, no ip, and always use the type SystemChangeLog.
			systemLog.addEntry(msg, loginName, "", 0, SystemLog.Type.SystemChangeLog);
			logToServlet(msg);
		}
		catch (Throwable t)
		{
			logToServletWithTrace("[error] Admin log failed, message = " + msg, t);
		}
	}

	/*
	 * The callers' other names (ServerConfig.getSystemLogger() and ServerContext.getSystemLogger()
	 * hand out this logger): a message for a user and ip goes to logInfo, a warning to logWarning,
	 * a message with a throwable to logError, a bare throwable to logThrowable. addEntry writes only
	 * the system entry, addEntryForUser only the user entry (logUserAction).
	 */
	public void log(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	/** The v7 server context's forms (006 cbs.ServerContext): a system message with no user, and one with the exception that went with it. */
	public void logInfo(final String detailMsg) { logInfo(detailMsg, "", "", SystemLog.Type.SystemInfo); }
	/**
	 * The empty user and ip leave out the user entry; only the system and servlet logs get the
	 * message and t.
	 */
	public void logInfoException(final String detailMsg, final Throwable t) { logExceptionMessage(detailMsg, t, "", "", SystemLog.Type.SystemInfo); }
	public void logMessage(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logNotice(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void info(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logDebug(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void warn(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logWarning(detailMsg, userName, ip, type); }
	public void error(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logDebug(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	/**
	 * Routes to logThrowable, so the stored message is empty and the user entry holds only t's
	 * message.
	 */
	public void logError(final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logThrowable(t, userName, ip, type); }
	/** More callers' names: info lines (addLog/logDetail/logRoutine/logGroupPolicyInfo: RestoreLogManager, ShowAccess, the report tasks, QuotaUtil), events (writeEvent, addUserSystemLog, logPolicyEvent: PolicyHelper, EditBackupSet), errors with their throwable (logFailure/logJobError/logServiceError: ProfileService, RunDirectRestoreServerRunJob, UpdateLicense), a change made by an admin (logAudit: DbsFunction). */
	public void addLog(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logDetail(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logRoutine(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logGroupPolicyInfo(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void writeEvent(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logEvent(detailMsg, userName, ip, type); }
	public void addUserSystemLog(final String detailMsg, final String userName, final String ip, final SystemLog.Type type, final String cmt, final boolean isSuccess) { logEventDetail(detailMsg, userName, ip, type, cmt, isSuccess); }
	public void logPolicyEvent(final String detailMsg, final String userName, final String ip, final SystemLog.Type type, final String cmt) { logEventDetail(detailMsg, userName, ip, type, cmt, true); }
	public void logFailure(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logJobError(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logServiceError(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logAudit(final String loginName, final String msg) { logAdminChange(loginName, msg); }
	public void log(final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logThrowable(t, userName, ip, type); }
	public void logException(final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logThrowable(t, userName, ip, type); }

	public void logUserMessage(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logEntry(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logWebEvent(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logSystemMessage(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void logObcEvent(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	public void writeLog(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { logInfo(detailMsg, userName, ip, type); }
	/**
	 * Unlike the neighbouring error aliases, this goes through logErrorTraced with deep set.
	 */
	public void logErrorWithStack(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logErrorTraced(errorMsg, t, userName, ip, type, true); }
	public void logUserError(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logUserException(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logTaggedError(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logTaggedException(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logErrorWithPrefix(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logErrorMessage(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logWithMessage(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logSystemError(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void writeLog(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }
	public void logEntry(final String detailMsg, final String userName, final String ip, final SystemLog.Type type, final String cmt, final boolean isSuccess) { logEventDetail(detailMsg, userName, ip, type, cmt, isSuccess); }
	public void logEvent(final String detailMsg, final String userName, final String ip, final SystemLog.Type type, final String cmt, final boolean isSuccess) { logEventDetail(detailMsg, userName, ip, type, cmt, isSuccess); }
	public void log(final String detailMsg, final String userName, final String ip, final SystemLog.Type type, final String cmt, final boolean isSuccess) { logEventDetail(detailMsg, userName, ip, type, cmt, isSuccess); }
	public void logUserChange(final String detailMsg, final String userName, final String ip, final SystemLog.Type type, final String cmt, final boolean isSuccess) { logEventDetail(detailMsg, userName, ip, type, cmt, isSuccess); }
	/**
	 * A system entry only, at severity 0: no servlet line and no user entry.
	 */
	public void addSystemLog(final String detailMsg, final String userName, final String ip, final SystemLog.Type type) { addEntry(detailMsg, userName, ip, type); }
	public void logAdminAction(final String loginName, final String msg) { logAdminChange(loginName, msg); }
	public void logChange(final String loginName, final String msg) { logAdminChange(loginName, msg); }
	public void logSystemEvent(final String loginName, final String msg) { logAdminChange(loginName, msg); }
	public void logSystemAction(final String loginName, final String msg) { logAdminChange(loginName, msg); }
	/**
	 * The two-argument form is an admin change entry, unlike the four-argument addSystemLog above.
	 */
	public void addSystemLog(final String loginName, final String msg) { logAdminChange(loginName, msg); }
	public void logUserChange(final String action, final String apiUser, final String ip, final List<?> list, final String login, final SystemLog.Type type) { logUserListAction(action, apiUser, ip, list, login, type); }
	/** A message or error that names no user: a system entry of type SystemInfo or SystemError. */
	public void logMessage(final String detailMsg) { logInfo(detailMsg, "", "", SystemLog.Type.SystemInfo); }
	/**
	 * The type is fixed to SystemError, and the empty user leaves out the user entry.
	 */
	public void logError(final String errorMsg, final Throwable t) { logError(errorMsg, t, "", "", SystemLog.Type.SystemError); }
	/** An error of the given type that names no user (the live backup status pages). */
	public void logError(final Throwable t, final SystemLog.Type type) { logThrowable(t, "", "", type); }
	/**
	 * Same as the two-argument form, but with the caller's type.
	 */
	public void logError(final String errorMsg, final Throwable t, final SystemLog.Type type) { logError(errorMsg, t, "", "", type); }
	/** A message of the given type that names no user (CbssvcIniEditor). */
	public void log(final String detailMsg, final SystemLog.Type type) { logInfo(detailMsg, "", "", type); }

	/**
	 * Goes through writeSystemLog, so it honours logLevel -1 and reaches neither the servlet log
	 * nor the user log.
	 */
	public void addEntry(final String detailMsg, final String userName, final String ip, final SystemLog.Type type)
	{
		writeSystemLog(detailMsg, userName, ip, 0, type);
	}

	/**
	 * Writes a user entry and a servlet line with no system entry, by way of logUserAction.
	 */
	public void addEntryForUser(final String loginName, final String msg, final String ip, final SystemLog.Type type, final String cmt)
	{
		logUserAction(loginName, msg, ip, type, cmt);
	}

	/** An error with no throwable (EditUser's failed deletions): an error entry of the system log, the servlet log and the user's log, as logWarning writes a warning. */
	public void logError(final String errorMsg, final String userName, final String ip, final SystemLog.Type type)
	{
		// Severity 2 without a trace; unlike the throwable form of logError, it is not gated by
		// skipReportError.
		writeSystemLog(errorMsg, userName, ip, 2, type);
		logToServlet(errorMsg);

		try
		{
			if (userName != null && ip != null && userName.length() > 0)
				userLog.addUserEntry(userName, errorMsg, ip, type, "", true);
		}
		catch (Throwable tt)
		{
		}
	}

	/** logError under the name EditUser calls it by (a message with the exception that went with it). */
	public void log(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type) { logError(errorMsg, t, userName, ip, type); }

	/**
	 * Backup set log lines (the backup log of the set's job under the user's home, written by the
	 * BackupLog writer): the set is named by its id, the job by its name. A failure to write goes
	 * to the servlet log with the user, set and job attached.
	 */
	private final BackupLog backupLog = new BackupLog();

	/**
	 * userName is used only in the failure line; level decides which BackupLog method is called.
	 */
	private void writeBackupLog(final String level, final String homeDir, final String userName, final String backupSetId, final String backupJob, final String msg, final boolean isCDP, final String remark)
	{
		try
		{
			if (msg == null || msg.trim().equals("")) return;
			// Any level other than err or warn, including info, writes an info line, and a null
			// remark becomes empty.
			if ("err".equals(level))
				backupLog.writeError(homeDir, backupSetId, backupJob, msg, isCDP, remark == null ? "" : remark);
			else if ("warn".equals(level))
				backupLog.writeWarn(homeDir, backupSetId, backupJob, msg, isCDP, remark == null ? "" : remark);
			else
				backupLog.writeInfo(homeDir, backupSetId, backupJob, msg, isCDP, remark == null ? "" : remark);
		}
		catch (Throwable t)
		{
			// The failure line names the user, set, job and message, so the backup log line that
			// was not written can still be found in the servlet log.
			logToServletWithTrace("[error][Logger.logBackupSet] Backup log failed: User='" + userName + "' BackupSet='" + backupSetId + "' BackupJob='" + backupJob + "' Msg='" + msg + "'", t);
		}
	}

	/** An event of a backup job (BackupSetBfs: the file's job is the remark). */
	public void logBackupEvent(final String homeDir, final String userName, final String backupSetId, final String backupJob, final String msg, final String targetBackupJob)
	{
		// targetBackupJob travels as the remark of an info line that is never flagged CDP.
		writeBackupLog("info", homeDir, userName, backupSetId, backupJob, msg, false, targetBackupJob);
	}

	/** An error line of a backup job (BackupFileXmlWriter: the server tag is the remark). */
	public void logBackupSet(final String homeDir, final String userName, final String backupSetId, final String backupJob, final String errorMessage, final String serverTag)
	{
		// serverTag becomes the remark of a non-CDP error line.
		writeBackupLog("err", homeDir, userName, backupSetId, backupJob, errorMessage, false, serverTag);
	}

	/** An info line of a backup set validator; suppressLog leaves it out. */
	public void logBackupSetInfo(final String homeDir, final String userName, final String backupSetId, final String backupJob, final String msg, final boolean suppressLog, final String extra)
	{
		if (suppressLog) return;
		writeBackupLog("info", homeDir, userName, backupSetId, backupJob, msg, false, extra);
	}

	/** An error line of a backup set validator; suppressLog leaves it out. The extra info goes after the message. */
	public void logBackupSetError(final String homeDir, final String userName, final String owner, final String loginName, final String backupSetId, final String backupJob, final String msg, final boolean suppressLog, final String ip, final String extra, final String extraInfo)
	{
		if (suppressLog) return;
		String line = msg;
		// extraInfo is added in parentheses only when it is non-empty and msg is non-null, so Disk
		// full with E1 becomes Disk full (E1). loginName is the user passed on, and extra becomes
		// the remark.
		if (line != null && extraInfo != null && extraInfo.length() > 0)
			line = line + " (" + extraInfo + ")";
		writeBackupLog("err", homeDir, loginName, backupSetId, backupJob, line, false, extra);
	}

	/** An error a backup client request met (DeletedFileRqt): a non-CDP job's error line. */
	public void logBackupError(final String homeDir, final String userName, final String owner, final String loginName, final String backupSetId, final String backupJob, final String errorMsg, final String clientVersion, final String host, final String destinationId)
	{
		// Forwards to the eleven-argument form with isCDP false.
		logBackupError(homeDir, userName, owner, loginName, backupSetId, backupJob, errorMsg, false, clientVersion, host, destinationId);
	}

	/** logObcErrorDetail under the name the obc requests call it by (the same arguments; the Cdp* requests pass isCDP). */
	public void logBackupError(final String homeDir, final String userName, final String owner, final String loginName, final String backupSetId, final String backupJob, final String errorMsg, final boolean isCDP, final String clientVersion, final String host, final String destinationId)
	{
		// Through logObcErrorDetail, loginName becomes the backup log's user and destinationId
		// becomes its remark, while owner fills that method's loginName slot.
		logObcErrorDetail(homeDir, userName, owner, loginName, backupSetId, backupJob, errorMsg, isCDP, clientVersion, host, destinationId);
	}

	/** Files removed from a backup set (the rebuild of user storage), batched as logBackupFiles writes them. */
	public void logRemovedFiles(final String sessionName, final String loginName, final String host, final String backupSetName, final String backupJobName, final ArrayList<String> list, final String login)
	{
		// Same batching as logBackupFiles under a Removed Backup Files header. loginName receives
		// the user entries, and host fills the IP part of the header.
		String header = "Backup Set= \"" + backupSetName + "\", Backup Job=\"" + backupJobName + "\", Removed Backup Files=\"";
		logFileBatch(list, "[" + sessionName + "] IP=\"" + host + "\", " + header, loginName, login);
	}

	/** A failed user authentication (MFA device verification) with the exception that failed it: an error entry of the given type. */
	public void logUserAuthFailure(final String errorMsg, final Throwable t, final String userName, final String ip, final SystemLog.Type type)
	{
		logError(errorMsg, t, userName, ip, type);
	}

	/** error(msg, t) as cbs.ServerConfig calls it (no user, ip or log type): the servlet log with the stack trace. */
	public void error(final String errorMsg, final Throwable t) { logToServletWithTrace(errorMsg, t); }

	/** logMessage(loginName, msg) as the group policy APIs call it: the admin's change entry (logAdminChange). */
	public void logMessage(final String loginName, final String msg) { logAdminChange(loginName, msg); }

	/** An info line a backup client request reports (CdpLogInfoRqt): the job's backup log, no owner, version or destination. */
	public void logBackupInfo(final String homeDir, final String userName, final String backupSetId, final String backupJob, final String msg, final boolean isCDP, final String host)
	{
		// An info line with the caller's isCDP and an empty remark.
		writeBackupLog("info", homeDir, userName, backupSetId, backupJob, msg, isCDP, "");
	}

	/** logObcWarningDetail under the name the obc requests call it by (as logBackupError; the Cdp* requests pass isCDP). */
	public void logBackupWarning(final String homeDir, final String userName, final String owner, final String loginName, final String backupSetId, final String backupJob, final String msg, final boolean isCDP, final String clientVersion, final String host, final String destinationId)
	{
		// Same argument mapping as logBackupError, written at level warn.
		logObcWarningDetail(homeDir, userName, owner, loginName, backupSetId, backupJob, msg, isCDP, clientVersion, host, destinationId);
	}
}
