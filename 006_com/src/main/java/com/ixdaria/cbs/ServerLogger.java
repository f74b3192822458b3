package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.ServletContext;

import com.ixdaria.obs.core.dbs.SystemLogWriter;
import com.ixdaria.obs.core.dbs.UserLogWriter;

/**
 * Utility for logging messages. The logging mechanism is linked to the servlet engine.
 * <p>
 * There are two types of messages, system and user. User messages are written to the backup logger
 * whilst the system messages are written the application server log.
 */
public class ServerLogger
{
	/**
	 * All servlet-log output depends on this context being non-null; the constructor stores it
	 * without a check.
	 */
	private ServletContext servletContext;

	// -1 disables logging, 0 suppresses stack traces
	private byte logLevel;

	private SystemLogWriter systemLog = new SystemLogWriter();

	private UserLogWriter userLog = new UserLogWriter();

	public ServerLogger(ServletContext servletContext)
	{
		this.servletContext = servletContext;
		// Starts at 1, so stack traces are passed to the servlet log and cause chains are written
		// to the system log until the level is lowered.
		logLevel = 1;
	}

	public ServletContext getServletContext()
	{
		return servletContext;
	}

	/**
	 * Log a system error with time-stamped message written to user log, so that user can know what
	 * happens.
	 * 
	 * @param t the throwable object of the error.
	 * @param loginName login name of the user.
	 * @param owner the owner of the user.
	 * @param sysInfoType the default sub tag of the user log.
	 */
	public void logThrowable(Throwable t, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		boolean bSkipAll = DebugFlags2.skipReportError;
		if (!bSkipAll)
		{
			// The message is read before any null check, so a null throwable raises
			// NullPointerException here rather than being logged.
			String msg = t.getMessage();
			writeSystemLogWithCauses(msg, t, loginName, owner, 2, sysInfoType);
			logInfoException(msg, t);
			// Write to the user log
			try
			{
				// The user log is written only when both loginName and owner are non-null and
				// loginName is non-empty. Any failure there is swallowed, so a logging error never
				// reaches the caller.
				if (loginName != null && owner != null)
				{
					if (loginName.length() > 0)
					{
						userLog.write(loginName, msg, owner, sysInfoType, "");
					}
				}
			}
			catch (Throwable t2)
			{
			}
		}
	}

	/**
	 * Log a system error with time-stamped message written to user log, so that user can know what
	 * happens.
	 * 
	 * @param extraMsg the extra message.
	 * @param t the throwable object of the system error.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param sysInfoType the subtag of the user log.
	 */
	public void logMessageThrowable(String extraMsg, Throwable t, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		boolean bSkipAll = DebugFlags2.skipReportError;
		if (!bSkipAll)
		{
			String msg = extraMsg;
			writeSystemLogWithCauses(msg, t, loginName, owner, 2, sysInfoType);
			logInfoException(msg, t);
			// Write to the user log
			try
			{
				if (loginName != null && owner != null)
				{
					if (loginName.length() > 0)
					{
						userLog.write(loginName, msg, owner, sysInfoType, "");
					}
				}
			}
			catch (Throwable t2)
			{
			}
		}
	}

	/**
	 * Log a normal message to the system log. Write message to user log file.
	 * 
	 * @param message the message to log.
	 * @param loginName user id of the user.
	 * @param owner of the user.
	 * @param sysInfoType the sub tag of the user log.
	 */
	public void logMessage(String message, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		// This is supposed to log normal system messages
		boolean bSkipAll = DebugFlags2.skipReportError;
		if (!bSkipAll)
		{
			String msg = message;
			writeSystemLog(msg, loginName, owner, 0, sysInfoType);

			logInfo(msg);

			try
			{
				if (loginName != null && owner != null)
				{
					if (loginName.length() > 0)
					{
						userLog.write(loginName, msg, owner, sysInfoType, "");
					}
				}
			}
			catch (Throwable t)
			{
			}
		}
	}

	/**
	 * Log an error with its stack trace. Without an OBC logger the stack trace is only printed.
	 * 
	 * @param s the error message.
	 * @param t the throwable object of the error.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param sysInfoType the sub tag of the user log.
	 */
	public void logErrorWithStack(String s, Throwable t, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		// Without an OBC logger, nothing reaches the system or user log; only the stack trace is
		// printed to standard error. A null throwable fails here.
		if (ServerContext.getObcLogger() == null)
		{
			// Display stack trace from where the error occurs. Use with care as stack trace
			// output may be too big!!

			t.printStackTrace();
		}
		else
		{
			String msg = s;
			// This makes loginName non-null, but the length check below still skips the user log
			// for the empty string.
			if (loginName == null)
				loginName = "";
			// Write to the system log
			writeSystemLogWithCauses(msg, t, loginName, owner, 2, sysInfoType);
			logInfoException(msg, t);
			// Write to user log
			try
			{
				if (loginName != null && owner != null)
				{
					if (loginName.length() > 0)
					{
						userLog.write(loginName, msg, owner, sysInfoType, "");
					}
				}
			}
			catch (Throwable t1)
			{
			}
		}
	}

	/**
	 * Logs a user activity to the system log and the user log.
	 * 
	 * @param message the message to log.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param sysInfoType the system information type of the log.
	 */
	public void logUserMessage(String message, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		logUserMessageWithTag(message, loginName, owner, sysInfoType, "");
	}

	public void logUserMessageWithTag(String message, String loginName, String owner, SystemLog.Type sysInfoType, String tag)
	{
		// Unlike the other entry points, this path ignores the skipReportError debug flag and
		// never writes to the servlet log.
		writeSystemLog(message, loginName, owner, 0, sysInfoType);
		try
		{
			if (loginName != null && owner != null)
			{
				if (loginName.length() > 0)
				{
					userLog.write(loginName, message, owner, sysInfoType, tag);
				}
			}
		}
		catch (Throwable t)
		{

		}
	}

	/**
	 * Log an exception to the APS log. If a user name or owner is specified then it will be written
	 * to the backup user log.
	 * 
	 * @param t the throwable object of the system error.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param sysInfoType the sub tag of the user log.
	 */
	public void logException(Throwable t, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		// Passes an empty prefix. The user log then receives t.getMessage() once, and a null
		// message becomes the text "null".
		logExceptionWithMessage("", t, loginName, owner, sysInfoType);
	}

	/**
	 * Log an exception to the APS log. If a user name or owner is specified then it will be written
	 * to the backup user log.
	 * 
	 * @param extraMsg extra message such as the operation name.
	 * @param t the throwable object of the system error.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param sysInfoType the sub tag of the user log.
	 */
	public void logExceptionWithMessage(String extraMsg, Throwable t, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		String msg = extraMsg;
		writeSystemLogWithCauses(msg, t, loginName, owner, 2, sysInfoType);
		logInfoException(msg, t);
		try
		{
			if (loginName != null && owner != null)
			{
				if (loginName.length() > 0)
				{
					// A null throwable is tolerated on this path. The message is used as is, with
					// nothing appended.
					if (t == null)
						userLog.write(loginName, msg, owner, sysInfoType, "");
					else
						userLog.write(loginName, msg + t.getMessage(), owner, sysInfoType, "");
				}
			}
		}
		catch (Throwable t1)
		{
		}
	}

	/**
	 * Log a normal message to the system log. If a user name or owner is specified then it will be
	 * written to the backup user log as well.
	 * 
	 * @param message the message to log.
	 * @param loginName user id of the user.
	 * @param owner of the user.
	 * @param sysInfoType the sub tag of the user log.
	 */
	public void logSystemMessage(String message, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		String msg = message;
		// Calling SystemLogWriter() class write() method to write SystemLog
		writeSystemLog(msg, loginName, owner, 0, sysInfoType);
		logInfo(msg);
		try
		{
			if (loginName != null && owner != null)
			{
				if (loginName.length() > 0)
					userLog.write(loginName, message, owner, sysInfoType, "");
			}
		}
		catch (Throwable t)
		{ // record the user log failure in the system log
			// A user-log failure is recorded in the system log with the failure's own stack trace
			// appended to the original message.
			writeSystemLogWithCauses(msg, t, loginName, owner, 2, sysInfoType);
		}
	}

	public void logObcInfo(String ip, String owner, String usr, String pwd, String message, String lang)
	{
		logObcInfoDetailed(ip, owner, usr, pwd, message, false, lang);
	}

	public void logObcInfoDetailed(String ip, String owner, String usr, String pwd, String message, boolean isDebugMode, String lang)
	{
		try
		{
			// Blank or whitespace-only messages are dropped silently. A missing OBC logger throws
			// inside the try and ends up in the servlet log.
			if (message == null || message.trim().equals(""))
				return;
			ServerContext.getObcLogger().info(ip, usr, pwd, message, isDebugMode, lang);
		}
		catch (Throwable t)
		{
			// This fallback writes the pwd argument into the log text as "BackupJob".
			logInfoException("[error][Logger.logObcInfo] Backup error log failed: User='" + owner + "'" + " BackupSet='" + usr + "'" + " BackupJob='" + pwd + "'" + " Msg='" + message + "'", t);
		}
	}

	public void logObcWarn(String backup_agent, String owner, String ip, String hostname, String usr, String pwd, String filename, String errcode, String errMsg, String lang)
	{
		logObcWarnDetailed(backup_agent, owner, ip, hostname, usr, pwd, filename, false, errcode, errMsg, lang);

	}

	public void logObcWarnDetailed(String backup_agent, String owner, String ip, String hostname, String usr, String pwd, String filename, boolean isDebugMode, String errcode, String errMsg, String lang)
	{
		try
		{
			// Entries are keyed on filename. A blank filename drops the warning, even when errMsg
			// is set.
			if (filename == null || filename.trim().equals(""))
				return;
			ServerContext.getObcLogger().warn(backup_agent, owner, ip, hostname, usr, pwd, filename, isDebugMode, errcode, errMsg, lang);
		}
		catch (Throwable t)
		{
			logInfoException("[error][Logger.logObcWarn] Backup error log failed: User='" + owner + "'" + " BackupSet='" + usr + "'" + " BackupJob='" + pwd + "'" + " Msg='" + filename + "'", t);
		}
	}

	public void logObcError(String backup_agent, String owner, String ip, String hostname, String usr, String pwd, String filename, String errcode, String errMsg, String lang)
	{
		logObcErrorDetailed(backup_agent, owner, ip, hostname, usr, pwd, filename, false, errcode, errMsg, lang);

	}

	public void logObcErrorDetailed(String backup_agent, String owner, String ip, String hostname, String usr, String pwd, String filename, boolean isDebugMode, String errcode, String errMsg, String lang)
	{
		try
		{
			if (filename == null || filename.trim().equals(""))
				return;
			ServerContext.getObcLogger().error(backup_agent, owner, ip, hostname, usr, pwd, filename, isDebugMode, errcode, errMsg, lang);
		}
		catch (Throwable t)
		{
			logInfoException("[error][Logger.LogObcError] Backup error log failed: User='" + owner + "'" + " BackupSet='" + usr + "'" + " BackupJob='" + pwd + "'" + " ErrMsg='" + filename + "'", t);
		}
	}

	/**
	 * Logs an error with its causes to the system log and the message to the user log.
	 * 
	 * @param msg the message to log.
	 * @param t the throwable object of the error.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param sysInfoType the system information type of the log.
	 */
	public void logUserException(String msg, Throwable t, String loginName, String owner, SystemLog.Type sysInfoType)
	{
		writeSystemLogWithCauses(msg, t, loginName, owner, 2, sysInfoType);
		logInfoException(msg, t);
		try
		{
			if (loginName != null && owner != null)
			{
				if (loginName.length() > 0)
				{
					if (t == null)
						userLog.write(loginName, msg, owner, sysInfoType, "");
					else
						userLog.write(loginName, msg + t.getMessage(), owner, sysInfoType, "");
				}
			}
		}
		catch (Throwable t1)
		{
		}
	}

	public void logInfo(String message)
	{
		// -1 disables all output from this logger, including the system and user log paths guarded
		// by the same check.
		if (logLevel == -1)
			return;
		servletContext.log(message);
	}

	public void logInfoException(String message, Throwable t)
	{
		if (logLevel == -1)
			return;
		// Level 0 keeps the message but drops the throwable, so no stack trace reaches the servlet
		// log.
		if (logLevel == 0)
			servletContext.log(message);
		else
			servletContext.log(message, t);
	}

	/**
	 * Returns the stack trace for the given exception.
	 * 
	 * @param t the throwable object of the system error.
	 * @return the stack trace text.
	 */
	public static String formatStackTrace(Throwable t)
	{
		// Starts with a 4096-byte buffer that grows as needed. Closing the writer flushes it
		// before the buffer is read.
		ByteArrayOutputStream ostream = new ByteArrayOutputStream(4096);
		PrintWriter writer = new PrintWriter(ostream, true);
		try
		{
			t.printStackTrace(writer);
		}
		finally
		{
			writer.close();
		}
		// Uses the platform default charset to turn the bytes back into text.
		return ostream.toString();
	}

	/**
	 * Writes the message to the system log.
	 * 
	 * @param message the message string.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param severity the severity of the log.
	 * @param sysInfoType the sub tag of the user log.
	 */
	private void writeSystemLog(String message, String loginName, String owner, int severity, SystemLog.Type sysInfoType)
	{
		if (logLevel == -1)
			return;
		try
		{
			// Pass severity to SystemLogWriter.write to indicate the type of log
			systemLog.write(message, loginName, owner, severity, sysInfoType);
		}
		catch (Throwable t)
		{
			logInfoException("[error] System log failed:" + message, t);
		}
	}

	/**
	 * Writes the message to the system log. This function expands the cause stack trace in the
	 * message (unlike the former which does not).
	 * 
	 * @param message the message string.
	 * @param t the throwable object of the system error.
	 * @param loginName the login name of the user.
	 * @param owner the owner of the user.
	 * @param severity the severity of the log.
	 * @param sysInfoType the sub tag of the user log.
	 */
	private void writeSystemLogWithCauses(String message, Throwable t, String loginName, String owner, int severity, SystemLog.Type sysInfoType)
	{
		if (logLevel == -1)
			return;
		try
		{
			// At level 0, error entries are skipped entirely, not just shortened; plain
			// writeSystemLog entries still go through.
			if (logLevel == 0)
				return;
			String newMessage = message;
			Throwable cause = t;
			// Appends one full trace for each link in the cause chain. Each printed trace already
			// lists its causes, so the output grows roughly quadratically with the chain depth.
			while (cause != null)
			{
				newMessage += formatStackTrace(cause);
				cause = cause.getCause();
			}
			// Pass severity to SystemLogWriter.write to indicate the type of log
			systemLog.write(newMessage, loginName, owner, severity, sysInfoType);
		}
		catch (Throwable t1)
		{
			// The system-log failure is routed to the servlet log. With logLevel 0 that route
			// keeps only the message.
			logInfoException("[error] System log failed:" + message, t1);
		}
	}

	/**
	 * Logs an user event. The event is recorded in the backup user log and if something goes wrong,
	 * an error message is elevated to the system log.
	 * 
	 * @param loginName the login name of the user.
	 * @param message the message to log.
	 * @param owner the owner of the user.
	 * @param sysInfoType the system information type of the log.
	 */
	public void logUserEvent(String loginName, String message, String owner, SystemLog.Type sysInfoType, String tag)
	{
		try
		{
			// The tag argument is passed through as writeUserLog's lang parameter.
			writeUserLog(loginName, message, owner, sysInfoType, tag);
		}
		catch (Throwable t)
		{
			logInfoException("[error] User log failed:" + message, t);
		}
	}

	/**
	 * Writes to the user log.
	 * 
	 * @param loginName the login name of the user.
	 * @param message the message of the log.
	 * @param owner the owner of the user.
	 * @param sysInfoType the system information type of the log.
	 */
	private void writeUserLog(String loginName, String message, String owner, SystemLog.Type sysInfoType, String lang)
	{
		if (logLevel == -1)
			return;
		// write the message to the user log, then to the servlet log
		try
		{
			userLog.write(loginName, message, owner, sysInfoType, lang);
			// The servlet-log copy is written only after the user-log write succeeds.
			logInfo(message);
		}
		catch (Throwable t)
		{
			logInfoException("[error] User log failed, login name = " + loginName + ", message = " + message, t);
		}
	}

	/**
	 * Logs an administrator event to the system log.
	 * 
	 * @param adminName the login name of the administrator.
	 * @param message the message of the reconfigure operation
	 */
	public void logAdminEvent(String adminName, String message)
	{
		if (logLevel == -1)
			return;
		// write the message to the system log as a change log entry
		try
		{
			// Change-log entries carry adminName as the login, an empty owner and severity 0.
			systemLog.write(message, adminName, "", 0, SystemLog.Type.SystemChangeLog);
			logInfo(message);
		}
		catch (Throwable t)
		{
			logInfoException("[error] Admin log failed, message = " + message, t);
		}
	}

	public void logUserListEvent(String eName, String user, String clientIP, ArrayList list, String owner, SystemLog.Type logType)
	{
		String tmp = "";
		// Items are joined with ", " and the result ends in a period, e.g. [a, b] gives "a, b.".
		for (int i = 0; i < list.size(); i++)
		{
			tmp += list.get(i);

			if (i != list.size() - 1)
				tmp += ", ";
		}
		// An empty list logs nothing, and the owner lookup is not called either.
		if (list.size() > 0)
		{
			tmp += ".";
			String newOwner = ServerContext.getUserAccessManager().appendOwnerSuffix(user, owner);
			// The suffixed owner goes in the loginName slot with an empty owner. The user-log
			// write inside logUserMessage is therefore skipped, and only the system log receives
			// this line.
			ServerContext.getServerLogger().logUserMessage( "[" + eName + "] User=\"" + user + "\", IP=\"" + clientIP + "\", "+ tmp, newOwner, "", logType);
			// The same event also goes to the user's own log, without the User= field and with the
			// unsuffixed owner.
			ServerContext.getServerLogger().logUserEvent(   user, "[" + eName + "] IP=\"" + clientIP + "\", "+ tmp, owner, logType, "");
		}
	}

	public void logUserBackupSetListEvent(String opname, String loginname, String ip, String backupSetName, ArrayList list, String owner, SystemLog.Type sysInfoType)
	{
		String tmp = "";
		for (int i = 0; i < list.size(); i++)
		{
			tmp += list.get(i);
			if (i != list.size() - 1)
				tmp += ", ";
		}
		if (list.size() > 0)
		{
			tmp += ".";
			String newOwner = ServerContext.getUserAccessManager().appendOwnerSuffix(loginname, owner);
			ServerContext.getServerLogger().logUserMessage("[" + opname + "] User=\"" + loginname + "\", IP=\"" + ip + "\", Backup Set=\"" + backupSetName + "\", " + tmp, newOwner, "",
					sysInfoType);
			ServerContext.getServerLogger().logUserEvent(loginname, "[" + opname + "] IP=\"" + ip + "\", Backup Set=\"" + backupSetName + "\", " + tmp, owner, sysInfoType, "");
		}
	}

	public void logApiListEvent(String eName, String user, String clientIP, ArrayList list, String owner, SystemLog.Type logType)
	{
		String tmp = "";
		for (int i = 0; i < list.size(); i++)
		{
			tmp += list.get(i);

			if (i != list.size() - 1)
				tmp += ", ";
		}
		if (list.size() > 0)
		{
			tmp += ".";
			String newOwner = ServerContext.getUserAccessManager().appendOwnerSuffix(user, owner);
			ServerContext.getServerLogger().logUserMessage( "[API][" + eName + "] User=\"" + user + "\", IP=\"" + clientIP + "\", "+ tmp, newOwner, "", logType);
			ServerContext.getServerLogger().logUserEvent(   user, "[API][" + eName + "] IP=\"" + clientIP + "\", "+ tmp, owner, logType, "");
		}
	}

	public void logApiBackupSetListEvent(String opname, String loginname, String ip, String backupSetName, ArrayList list, String owner, SystemLog.Type sysInfoType)
	{
		String tmp = "";
		for (int i = 0; i < list.size(); i++)
		{
			tmp += list.get(i);
			if (i != list.size() - 1)
				tmp += ", ";
		}
		if (list.size() > 0)
		{
			tmp += ".";
			String newOwner = ServerContext.getUserAccessManager().appendOwnerSuffix(loginname, owner);
			ServerContext.getServerLogger().logUserMessage("[API][" + opname + "] User=\"" + loginname + "\", IP=\"" + ip + "\", Backup Set=\"" + backupSetName + "\", " + tmp, newOwner, "",
					sysInfoType);
			ServerContext.getServerLogger().logUserEvent(loginname, "[API][" + opname + "] IP=\"" + ip + "\", Backup Set=\"" + backupSetName + "\", " + tmp, owner, sysInfoType, "");
		}
	}

	public void logObcListEvent(String eName, String user, String clientIP, ArrayList list, String owner, SystemLog.Type logType)
	{
		String tmp = "";
		for (int i = 0; i < list.size(); i++)
		{
			tmp += list.get(i);

			if (i != list.size() - 1)
				tmp += ", ";
		}
		if (list.size() > 0)
		{
			tmp += ".";
			String newOwner = ServerContext.getUserAccessManager().appendOwnerSuffix(user, owner);
			ServerContext.getServerLogger().logUserMessage( "[Obc][" + eName + "] User=\"" + user + "\", IP=\"" + clientIP + "\", "+ tmp, newOwner, "", logType);
			ServerContext.getServerLogger().logUserEvent(   user, "[Obc][" + eName + "] IP=\"" + clientIP + "\", "+ tmp, owner, logType, "");
		}
	}

	public void logJobListEvent(String eName, String user, ArrayList list, String owner, SystemLog.Type logType)
	{
		String tmp = "";
		for (int i = 0; i < list.size(); i++)
		{
			tmp += list.get(i);
			if (i != list.size() - 1)
				tmp += ", ";
		}
		if (list.size() > 0)
		{
			tmp += ".";
			String newOwner = ServerContext.getUserAccessManager().appendOwnerSuffix(user, owner);
			// Job events carry no client IP.
			ServerContext.getServerLogger().logUserMessage("[JOB][" + eName + "] User=\"" + user + "\", " + tmp, newOwner, "", logType);
			ServerContext.getServerLogger().logUserEvent(user, "[JOB][" + eName + "] "+ tmp, owner, logType, "");
		}
	}

	/**
	 * Logs the deleted backup set list.
	 * 
	 * @param eName the name of the event.
	 * @param user the login name of the user.
	 * @param clientIP the IP address of the client.
	 * @param list the list of the deleted backup set.
	 * @param owner the owner of the user.
	 */
	public void logBackupSetList(String eName, String user, String clientIP, ArrayList list, String owner)
	{
		String backupSets = "";
		backupSets += "Backup Set=\"";
		// The closing quote is added only after the last item. For an empty list the open "Backup
		// Set=\"" prefix is built but never logged.
		for (int i = 0; i < list.size(); i++)
		{
			backupSets += list.get(i).toString();

			if (i != list.size() - 1)
				backupSets += ", ";
			else
				backupSets += "\"";
		}
		if (list.size() > 0)
		{
			backupSets += ".";
			ServerContext.getServerLogger().logUserEvent(user, "[" + eName + "] IP=\"" + clientIP + "\", " + backupSets, owner, SystemLog.Type.SystemInfo, "");
		}
	}

	/**
	 * Logs the deleted backup job list.
	 * 
	 * @param eName the name of the event.
	 * @param user the login name of the user.
	 * @param clientIP the IP address of the client.
	 * @param backupSet the backup set of the deleted job list.
	 * @param list the list of the deleted backup job.
	 * @param owner the owner of the user.
	 */
	public void logBackupJobList(String eName, String user, String clientIP, String backupSet, ArrayList list, String owner)
	{
		String backupSets = "";
		backupSets += "Backup Job=\"";
		for (int i = 0; i < list.size(); i++)
		{
			backupSets += list.get(i).toString();

			if (i != list.size() - 1)
				backupSets += ", ";
			else
				backupSets += "\"";
		}
		if (list.size() > 0)
		{
			backupSets += ".";
			ServerContext.getServerLogger().logUserEvent(user, "[" + eName + "] IP=\"" + clientIP + "\", Backup Set=\"" + backupSet + "\", " + backupSets, owner, SystemLog.Type.SystemInfo, "");
		}
	}

	/**
	 * Logs the deleted backup file list.
	 * 
	 * @param eName the name of the event.
	 * @param user the login name of the user.
	 * @param ip the IP address of the client.
	 * @param backupSet the backup set of the backup file.
	 * @param backupJob the backup job of the backup file.
	 * @param list the list of the deleted backup file with the path.
	 * @param owner the owner of the user.
	 */
	public void logBackupFilesList(String eName, String user, String ip, String backupSet, String backupJob, ArrayList list, String owner)
	{

		// The opening quote here is closed by appendFileList when it flushes each chunk.
		String backupSets = "[" + eName + "] IP=\"" + ip + "\", Backup Set= \"" + backupSet + "\", Backup Job=\"" + backupJob + "\", Backup Files=\"";

		appendFileList(list, backupSets, user, owner);
	}

	/**
	 * Logs the failed deleted backup file list.
	 * 
	 * @param eName the name of the event.
	 * @param user the login name of the user.
	 * @param ip the IP address of the client.
	 * @param backupSet the backup set of the backup file.
	 * @param backupJob the backup job of the backup file.
	 * @param failedToDeleteFileList the list of the failed deleted backup file with the path.
	 * @param errMsg the error message of the exception.
	 * @param owner the owner of the user.
	 */
	public void logFailedDeleteFiles(String eName, String user, String ip, String backupSet, String backupJob, ArrayList failedToDeleteFileList, String errMsg, String owner)
	{
		String backupSets = "[" + eName + "] IP=\"" + ip + "\", Backup Set= \"" + backupSet + "\", Backup Job=\"" + backupJob + "\", Fail to Delete Backup Files=\"";

		appendFileList(failedToDeleteFileList, backupSets, user, owner);
	}

	/**
	 * Appends the file list for the user log. The size of the file list in the same exception may
	 * be too big. This function will split the file list into a lot of group.
	 * 
	 * @param list the list of the backup file.
	 * @param prefix the prefix of the backup file.
	 * @param user the login name of the user.
	 * @param owner the owner of the user.
	 */
	private void appendFileList(ArrayList list, String prefix, String user, String owner)
	{
		String prefix2 = prefix;

		for (int i = 0; i < list.size(); i++)
		{
			prefix2 += list.get(i).toString();

			// A chunk is flushed at index 1024, 2048 and so on, and at the last item. Index 0 is
			// excluded only from the periodic flush, and the first chunk holds 1025 names.
			if (i == list.size() - 1 || (i != 0 && 0 == (i % 1024)))
			{
				// "Total Files" is the running count of files logged so far.
				prefix2 += "\". Total Files = \"" + (i + 1) + "\".";
				ServerContext.getServerLogger().logUserEvent(user, prefix2, owner, SystemLog.Type.SystemInfo, "");
				// Renew the prefix
				prefix2 = prefix;
			}
			else
			{
				prefix2 += ", ";
			}
		}
	}

}
