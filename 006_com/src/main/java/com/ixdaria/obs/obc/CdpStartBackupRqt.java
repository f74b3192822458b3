/*
 * Handles a client request to start a continuous backup job and streams the reply as
 * gzip-compressed UTF-8 text. doPost parses the body into a Param, admits the request only while
 * activeSessions is below maxSessions, and then calls doCdpStartBackup with the open writer.
 * doCdpStartBackup checks the login, reloads the user, records and starts the job, and hands the
 * writer to BfsManager.startCdpBackup. Errors after the user is loaded are logged, written to the
 * client and turned into LocalExpt. maxSessions grows by 2 after each completed request and
 * shrinks by 5% after most failures, always staying between 50 and 500.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CdpStartBackupRqt extends ObcRequest
{
	// maximum number of concurrent CdpStartBackup requests, adjusted between 50 and 500
	private int maxSessions = 250;
	/**
	 * Counts requests that have been admitted and whose reply is not finished; it is changed only
	 * inside synchronized(this) in doPost, and every increment is paired with a decrement in a
	 * finally block.
	 */
	private int activeSessions = 0;

	/**
	 * Override to return true if backup file name should be encrypted
	 * Default return true
	 */
	public boolean isEncryptFileName(HttpServletRequest rqt)
	{
		// Each of these four flags is read once per request in doCdpStartBackup and passed
		// unchanged to BfsManager.startCdpBackup.
		return true;
	}

	/**
	 * Override to return true if email subject should be encrypted
	 * Default return true
	 */
	public boolean isEncryptEmailSubject(HttpServletRequest rqt)
	{
		return true;
	}

	/**
	 * Override to return true if exchange from should be encrypted
	 * Default return true
	 */
	public boolean isEncryptExMailFrom(HttpServletRequest rqt)
	{
		return true;
	}

	/**
	 * Override to return true if exchange to should be encrypted
	 * Default return true
	 */
	public boolean isEncryptExMailTo(HttpServletRequest rqt)
	{
		return true;
	}

	/**
	 * @param request The HTTP Servlet Request
	 * @param response The HTTP Servlet Response
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		Param param = null;
		Result result = new Result();

		Writer writer = null;
		OutputStream out = null;
		long startTime = 0;
		String ip = null;
		startTime = System.currentTimeMillis();
		// Client address and port joined by a colon; it is used only in log messages.
		ip = Util.getRemoteAddr(request) + ":" + Integer.toString(request.getRemotePort());

		try
		{
			// Read request
			InputStream in = null;
			try
			{
				in = new BufferedInputStream(request.getInputStream());

				// The body is parsed before any session accounting, so a parse failure uses no
				// slot; it is only logged, and nothing is written to the response.
				param = new RequestBlock().get(in);
			}
			catch (Exception e)
			{
				String logMsg = "[CdpStartBackupRqt]";
				ServerContext.getSystemLog().logError(logMsg, e, "", "", SystemLog.Type.V6ServiceError);
				return;
			}
			finally
			{
				if (in != null)
					in.close();
			}

			// Host name from the request; it is passed on as the client sub-admin hostname used in
			// job logs.
			String mySubAdminHostname = Util.getHost(request);

			// The limit check and the increment share one lock so that two requests cannot both
			// take the last free slot.
			synchronized (this)
			{
				String logMsg = "[CdpStartBackupRqt] Active Sessions = " + Integer.toString(activeSessions)
						+ " Max Allowed = " + Integer.toString(maxSessions);
				ServerContext.getSystemLog().logMessage(logMsg, "", "", SystemLog.Type.V6ServiceInfo);

				// A rejected request gets an empty response body because no writer has been opened
				// yet; its details go to the system log and the job log.
				if (activeSessions >= maxSessions)
				{
					// This can itself throw (empty login name, login or user loading failure). The outer
					// catches then handle it and also shrink maxSessions.
					logExceedMaxSession(param, ip, request.getServerName(), mySubAdminHostname);
					return;
				}
				activeSessions++;
			}

			try
			{
				// We reply in binary compressed Blocks
				response.setContentType("application/octet-stream");

				try
				{
					out = response.getOutputStream();
					// The 8192-byte buffer and syncFlush set to true mean that a flush of the
					// writer pushes compressed data to the client as soon as it is produced.
					writer = new OutputStreamWriter(new GZIPOutputStream(out, 8192, true), "UTF8");

					doCdpStartBackup(param, writer, request, startTime, ip, mySubAdminHostname);
					// removeSeq runs only when doCdpStartBackup returns normally; a LocalExpt
					// skips it.
					removeSeq(param);
				}
				finally
				{
					if (writer != null)
						writer.close();
					if (out != null)
						out.close();
				}
			}
			finally
			{
				// The slot is released even when the reply or the job start fails.
				synchronized (this)
				{
					activeSessions--;
				}
			}
			// adjust
			int adjustMS = 2;
			// Reached only after a normal return, for example 250 becomes 252, with a cap of 500.
			maxSessions = Math.min(maxSessions + adjustMS, 500);
		}
		catch (LocalExpt ignored)
		{
			// LocalExpt means the client has already received the error, so only the limit
			// shrinks; with integer division, 250 becomes 23750/100 = 237, and it never drops
			// below 50.
			maxSessions = Math.max((maxSessions * 95) / 100, 50);
		}
		catch (AccessDeniedException ignored)
		{
			// An unknown user or a locked account comes from the login and user-loading steps;
			// unlike the other failure branches, it leaves maxSessions unchanged.
			String logMsg = "[CdpStartBackupRqt] No such user, " + param.getLoginName();
			ServerContext.getSystemLog().logMessage(logMsg, "", "", SystemLog.Type.V6ServiceInfo);
			writeNoSuchUser(writer);
		}
		catch (UserLockedException ignored)
		{
			String logMsg = "[CdpStartBackupRqt]" + ignored.getMessage();
			ServerContext.getSystemLog().logMessage(logMsg, param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
			writeUserLocked(writer);
		}
		catch (Exception e)
		{
			// Reached for errors that have not been reported to the client, such as an empty login
			// name or a failure before the job's try block; they are only logged, with the start
			// time and the current time.
			maxSessions = Math.max((maxSessions * 95) / 100, 50);
			long curTime = System.currentTimeMillis();
			String logFormat = "yyyy-MM-dd HH:mm:ss";
			String logMsg = MessageFormat.format(
					"[CdpStartBackupRqt] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''",
					DateUtil.format(new Date(startTime), logFormat), DateUtil.format(new Date(curTime), logFormat),
					e.getMessage(), ip);
			ServerContext.getSystemLog().logException(logMsg, e, "", "", SystemLog.Type.V6ServiceError);
		}
		catch (Throwable t)
		{
			maxSessions = Math.max((maxSessions * 95) / 100, 50);
			long curTime = System.currentTimeMillis();
			String logFormat = "yyyy-MM-dd HH:mm:ss";
			String logMsg = MessageFormat.format(
					"[CdpStartBackupRqt] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''",
					DateUtil.format(new Date(startTime), logFormat), DateUtil.format(new Date(curTime), logFormat),
					t.getMessage(), ip);
			ServerContext.getSystemLog().logException(logMsg, t, "", "", SystemLog.Type.V6ServiceError);
		}
		finally
		{
			// For a Writer, closing an already closed stream has no effect, so this is harmless
			// after the inner finally.
			if (writer != null)
				writer.close();
		}
	}

	/**
	 * Starts a CDP backup job and writes the reply to the client.
	 * 
	 * @param param Input parameter from client, see RequestBlock for details
	 * @param writer Stream to output result to
	 * @param request The HTTP Servlet Request
	 * @param startTime Time the request was received
	 * @param ip Remote address and port of the client
	 * @param clientSubAdminHostname Host name the client connected to
	 * @throws Exception If there is anything wrong with the update
	 */
	public void doCdpStartBackup(Param param, Writer writer, HttpServletRequest request, long startTime, String ip,
			String clientSubAdminHostname) throws Exception
	{
		String user = null;
		String serverName = request.getServerName();

		// These overridable flags are taken per request, so a subclass can decide them from the
		// HttpServletRequest.
		boolean isEncryptName = isEncryptFileName(request);
		boolean isEncryptEmailSubject = isEncryptEmailSubject(request);
		boolean isEncryptExMailFrom = isEncryptExMailFrom(request);
		boolean isEncryptExMailTo = isEncryptExMailTo(request);

		DbsManager manager = ServerContext.getDbsManager();

		user = param.getLoginName();

		// This exception is thrown outside the local try, so it reaches doPost's generic handler,
		// which logs it and writes nothing to the client.
		if (user == null || "".equals(user))
		{
			throw new BackupSetException("[CdpStartBackupRqt.doCdpStartBackup] Login name can't be '" + user + "'");
		}

		// The hostname is resolved from the server name and the user; ownerName is the user with
		// the owner suffix and is used as the owner in log entries.
		String mySubAdminHostname = ServerContext.getUserAccessManager().resolveSubAdminHostname(serverName, user);

		ServerContext.getUserAccessManager();
		String ownerName = UserAccessManager.appendOwnerSuffix(user, mySubAdminHostname);

		// checkLogin and the first loadUser are also outside the local try, so
		// AccessDeniedException and UserLockedException reach doPost's dedicated handlers.
		manager.checkLogin(user, mySubAdminHostname);

		String encryptedPasswd = param.getPassword();

		// Read in the user object.
		User usr = manager.loadUser(user, encryptedPasswd, mySubAdminHostname);

		String setName = param.getBackupSet();
		String jobName = param.getJobName();
		String logJobName = jobName.substring(0, 11) + "00-00-00";

		String majorVer = getMajorVersion(request.getServletPath());
		String minorVer = request.getParameter("ver");
		String clientVer = majorVer + "." + minorVer;
		boolean isVersionLaterOrEquals = isRunVersionLaterOrEqual(clientVer, "6.0.0.0");

		// The set may be missing; destID then stays "", and the error handlers show only the
		// requested set name.
		BackupSet bs = usr.getBackupSet(setName);
		String destID = "";
		if (bs != null)
			destID = getDestinationID(bs);

		try
		{
			// The user is loaded again and its status checked just before the job starts.
			usr.getQuota(GroupPolicyManager.emptyCollection);
			// reload the user and check the account status
			usr = manager.loadUser(user, encryptedPasswd, mySubAdminHostname);
			manager.checkUserStatus(usr, user);
			long curTime = System.currentTimeMillis();
			// The backup start is recorded only when the server host name has this prefix and FBS
			// is enabled; startBackupJob runs in every case.
			if (ServerContext.getServerInfo().getHostName().startsWith("hosted.example")
					&& ServerContext.getSystemSettings().isUseFbs())
			{
				manager.recordBackupStart(user, curTime, setName, jobName, ip, clientVer, true, usr,
						clientSubAdminHostname, destID);
			}
			manager.startBackupJob(usr, setName, jobName, true);

			String homeDir = usr.getHomeDir();

			BfsManager bm = ServerContext.getBfsManager();
			Long.toString(curTime);

			// Start the CDP backup and write the reply to the client
			bm.startCdpBackup(usr, homeDir, setName, jobName,
					writer, isEncryptName, isEncryptEmailSubject, isEncryptExMailFrom,
					isEncryptExMailTo, true, false, clientSubAdminHostname,
					!isVersionLaterOrEquals);
		}
		catch (SuspendedUserException e)
		{
			// The suspended-user reply is written and the method returns normally, so doPost still
			// calls removeSeq and raises maxSessions.
			String logMsg = "[CdpStartBackupRqt]";
			ServerContext.getSystemLog().logError(logMsg, e, ownerName, "", SystemLog.Type.V6ServiceError);
			writeSuspendedUser(writer);
		}
		catch (BackupException e)
		{
			String message = e.getMessage();
			// These catch blocks use the backup set looked up earlier. If it does not exist, only
			// the requested set name is shown.
			String setStr = (bs != null) ? bs.getName() + " (" + setName + ")" : setName;
			long curTime = System.currentTimeMillis();
			String logFormat = "yyyy-MM-dd HH:mm:ss";
			// In MessageFormat, doubled single quotes print as one quote; {6} is the IP, which is
			// the last argument.
			String logMsg = MessageFormat.format(
					"[CdpStartBackupRqt] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''. Client agent will retry shortly.",
					user, setStr, jobName, DateUtil.format(new Date(startTime), logFormat),
					DateUtil.format(new Date(curTime), logFormat), message, ip);
			ServerContext.getSystemLog().logException(logMsg, e, ownerName, "", SystemLog.Type.V6ServiceError);
			// A BackupException is recorded as a job retry, not as a job error, which matches the
			// retry wording of the message.
			ServerContext.getSystemLog().logJobRetry(usr.getHomeDir(), usr.getName(), setName, jobName, logMsg, true,
					clientSubAdminHostname);
			writeError(writer, logMsg);
			// The error text is already in the reply; LocalExpt tells doPost to shrink the limit
			// without writing anything more.
			throw new LocalExpt();
		}
		catch (Exception e)
		{
			String message = e.getMessage();
			String setStr = (bs != null) ? bs.getName() + " (" + setName + ")" : setName;
			long curTime = System.currentTimeMillis();
			String logFormat = "yyyy-MM-dd HH:mm:ss";
			String logMsg = MessageFormat.format(
					"[CdpStartBackupRqt] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.",
					user, setStr, jobName, DateUtil.format(new Date(startTime), logFormat),
					DateUtil.format(new Date(curTime), logFormat), message, ip);
			ServerContext.getSystemLog().logException(logMsg, e, ownerName, "", SystemLog.Type.V6ServiceError);
			// Other failures are recorded as job errors together with the client version and the
			// destination ID.
			ServerContext.getSystemLog().logJobError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
					usr.getLongLoginName(), setName, jobName, logMsg, true, clientVer,
					clientSubAdminHostname, destID);
			writeError(writer, logMsg);
			throw new LocalExpt();
		}
		catch (Throwable e)
		{
			String message = e.getMessage();
			String setStr = (bs != null) ? bs.getName() + " (" + setName + ")" : setName;
			long curTime = System.currentTimeMillis();
			String logFormat = "yyyy-MM-dd HH:mm:ss";
			String logMsg = MessageFormat.format(
					"[CdpStartBackupRqt] Throwable Error. IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.",
					user, setStr, jobName, DateUtil.format(new Date(startTime), logFormat),
					DateUtil.format(new Date(curTime), logFormat), message, ip);
			ServerContext.getSystemLog().logException(logMsg, e, ownerName, "", SystemLog.Type.V6ServiceError);
			ServerContext.getSystemLog().logJobError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
					usr.getLongLoginName(), setName, jobName, logMsg, true, clientVer,
					clientSubAdminHostname, destID);
			writeError(writer, logMsg);
			throw new LocalExpt();
		}
	}

	/**
	 * Loads the user only to write the over-limit notice to the system log and the job log; an
	 * empty login name or a failed lookup escapes to doPost's handlers.
	 */
	private void logExceedMaxSession(Param param, String ip, String serverName, String subAdminHostname)
			throws BackupSetException
	{
		String user = param.getLoginName();

		if (user == null || "".equals(user))
		{
			throw new BackupSetException("[CdpStartBackupRqt.doCdpStartBackup] Login name can't be '" + user + "'");
		}

		String mySubAdminHostname = ServerContext.getUserAccessManager().resolveSubAdminHostname(serverName, user);

		ServerContext.getUserAccessManager();
		String ownerName = UserAccessManager.appendOwnerSuffix(user, mySubAdminHostname);

		String encryptedPasswd = param.getPassword();
		String setName = param.getBackupSet();
		String jobName = param.getJobName();

		// Read in the user object.
		User usr = ServerContext.getDbsManager().loadUser(user, encryptedPasswd, mySubAdminHostname);

		BackupSet bs = usr.getBackupSet(setName);
		String setStr = (bs != null) ? bs.getName() + " (" + setName + ")" : setName;
		long curTime = System.currentTimeMillis();
		String logFormat = "yyyy-MM-dd HH:mm:ss";
		// {0} is formatted as a number, and because maxSessions never exceeds 500 it prints
		// without a grouping separator.
		String msg = MessageFormat.format(
				"[CdpStartBackupRqt] Exceeded maximum concurrent CdpStartBackupRqt of {0}. Client agent will retry shortly. IP=''{1}'' User=''{2}'' BackupSet=''{3}'' BackupJob=''{4}'' CurrentTime=''{5}''",
				new Integer(maxSessions), ip, user, setStr, jobName,
				DateUtil.format(new Date(curTime), logFormat));
		ServerContext.getSystemLog().logMessage(msg, ownerName, "", SystemLog.Type.V6ServiceInfo);
		// The job log receives the hostname taken from the request, while the owner name uses the
		// resolved hostname.
		ServerContext.getSystemLog().logJobMessage(usr.getHomeDir(), usr.getName(), setName, jobName, msg,
				subAdminHostname);
	}

	/**
	 * Thrown by doCdpStartBackup after the error has been written to the client.
	 */
	static class LocalExpt extends Exception
	{
		/**
		 * Carries no message or cause, because the details have already been logged and sent.
		 */
		public LocalExpt()
		{
			super();
		}
	}

}
