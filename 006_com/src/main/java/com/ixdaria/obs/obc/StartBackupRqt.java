package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.Platform;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cop.opn.OpnBackup;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Starts the backup session and associates the backup set with the login session.
 */
public abstract class StartBackupRqt
	extends ObcRequest
{
	/** get whether filenames should be encrypted */
	public abstract boolean isEncryptFileName(HttpServletRequest req);

	/** get whether email subject should be encrypted */
	public abstract boolean isEncryptEmailSubject(HttpServletRequest req);
	
	/** get whether exchange mail sender should be encrypted */
	public abstract boolean isEncryptExMailFrom(HttpServletRequest req);
	
	/** get whether exchange mail recipient should be encrypted */
	public abstract boolean isEncryptExMailTo(HttpServletRequest req);

	/** minimum number of allowed concurrent sessions */
	private static final int baseMaxSessions = Platform.IS_AWT_HEADLESS ? 50 : 400;
	/** maximum number of allowed concurrent sessions */
	private static final int maxSessions = baseMaxSessions * 10;

	/**
	 * With 400 base sessions this gives +40 after each success and -20 after each fault. With 50
	 * base sessions it gives +5 and -2.
	 */
	private static final int sessionIncrement = baseMaxSessions / 10;
	private static final int sessionDecrement = baseMaxSessions / 20;

	/** allowed # of sessions  - an adaptive limit on the # of concurrent sessions
	 *  that can occur at any one time.  This # is adjusted upwards after successful
	 *  requests & downwards after faults encountered in the backup procedure
	 */
	private int allowedSessions = maxSessions / 2;

	/** current # of active sessions */
	private int activeSessions = 0;

	/**
	 * Parses the request, admits it under the adaptive session limit, and streams the gzipped
	 * reply. A body that cannot be parsed is logged and gets no reply at all.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{			
		long startBackupTime = System.currentTimeMillis();
		String ip = Util.getRemoteAddr(req) + ":" + Integer.toString(req.getRemotePort());
		Result rt = new Result();

		try
		{
			// get params
			Param p;
			InputStream in = null;

			if( DebugFlags2.coreLbDebug )
			{
				ServerContext.getSystemLog().logMessage("[Debug:UserLock] StartBackupRqt. Thread=" + Thread.currentThread().getName(), "", "",
					SystemLog.Type.V6ServiceInfo);
			}

			try
			{
				in = new BufferedInputStream(req.getInputStream());
				p = new RequestBlock().get(in);
			}
			catch( Exception e )
			{
				ServerContext.getSystemLog().logExceptionDetail("[StartBackupRqt]", e, "", "", SystemLog.Type.V6ServiceError);

				if( in != null )
				{
					in.close();
				}

				// Nothing is written, so the client sees an empty response.
				return; // don't reply
			}
			finally
			{
				if( in != null )
				{
					in.close();
				}
			}

			String agent = Util.getHost(req);

			// see comments at start of allowedSessions declaration
			synchronized(this)
			{
				// Checking and incrementing under the same lock keeps two threads from both
				// passing the limit check when only one slot is left.
				String requestedScheduleHost = getSubAdminHostname(req, p);
				String owner = ServerContext.getUserManager().resolveOwner(requestedScheduleHost, p.getLoginName());
				ServerContext.getUserManager();
				String logon = UserAccessManager.getLogonName(p.getLoginName(), owner);
				ServerContext.getSystemLog().logMessage("[StartBackupRqt] Active Sessions = " + Integer.toString(this.activeSessions) + 
													" Max Allowed = " + Integer.toString(this.allowedSessions), logon, "", SystemLog.Type.V6ServiceInfo);

				// When full, the client is told to retry and the request does not count as active.
				// The limit is not lowered here.
				if( this.activeSessions >= this.allowedSessions )
				{				
					// if active sessions exceeded, log it & return retry
					logExceedMaxSession(p, ip, req, agent);
					writeRetry(res, false);
					return;
				}
				activeSessions++;
			}

			OutputStream out = null;
			Writer wt = null;
			try
			{
				res.setContentType("application/octet-stream");

				try
				{
					out = res.getOutputStream();
					// Flush-on-sync GZIP output with an 8192-byte buffer. Closing the writer
					// finishes the gzip trailer, so it must close before the raw stream does.
					wt = new OutputStreamWriter(new GZIPOutputStream(out, 8192, true), "UTF8");

					doStartBackup(p, wt, req, startBackupTime, ip, agent);

					removeSeq(p);
				}
				finally
				{
					if( wt != null )
					{
						wt.close();
					}
					if( out != null )
					{
						out.close();
					}
				}
			}
			finally
			{
				// Decremented in a finally block so a failed backup start still frees its slot.
				// The decrement runs under the same lock that guarded the increment.
				synchronized(this)
				{
					activeSessions--;
				}
			}

			// increment the active sessions allowed (maximum is maxSessions)
			synchronized(this)
			{
				allowedSessions = Math.min(allowedSessions+sessionIncrement, maxSessions);
			}
		}
		catch( LocalExpt le )
		{
			// decrement the active sessions allowed (minimum is baseMaxSessions)
			synchronized(this)
			{
				allowedSessions = Math.max(allowedSessions-sessionDecrement, baseMaxSessions);
			}
		}
		catch( Exception e )
		{
			// Any failure after admission shrinks the limit, but never below baseMaxSessions.
			// Example with base 400: 2000 drops to 1980, and 410 drops to 400.
			synchronized(this)
			{
				allowedSessions = Math.max(allowedSessions-sessionDecrement, baseMaxSessions);
			}
			long curTime = System.currentTimeMillis();
			String pattern = "yyyy-MM-dd HH:mm:ss";
			String msg = MessageFormat.format("[StartBackupRqt] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''",
				DateUtil.format(new Date(startBackupTime), pattern), DateUtil.format(new Date(curTime), pattern), e.getMessage(), ip);
			ServerContext.getSystemLog().logException(msg, e, "", "", SystemLog.Type.V6ServiceError);
		}
		catch( Throwable th )
		{
			synchronized(this)
			{
				allowedSessions = Math.max(allowedSessions-sessionDecrement, baseMaxSessions);
			}
			long curTime = System.currentTimeMillis();
			String pattern = "yyyy-MM-dd HH:mm:ss";
			String msg = MessageFormat.format("[StartBackupRqt] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''",
				DateUtil.format(new Date(startBackupTime), pattern), DateUtil.format(new Date(curTime), pattern), th.getMessage(), ip);
			ServerContext.getSystemLog().logException(msg, th, "", "", SystemLog.Type.V6ServiceError);
		}
	}

	/** check if the backup can start and associate the backup set with the session */
	public void doStartBackup(Param p, Writer wt, HttpServletRequest req, long startBackupTime,
							  String ip, String agent)
	throws Exception
	{
		// Encryption
		boolean isEncryptFileName = isEncryptFileName(req);
		// The encryption flags are read up front, but only the pre-6.0 path below passes them on.
		boolean isEncryptEmailSubject = isEncryptEmailSubject(req);
		boolean isEncryptExMailFrom = isEncryptExMailFrom(req);
		boolean isEncryptExMailTo = isEncryptExMailTo(req);

		DbsManager dbs = ServerContext.getDbsManager();
		
		String idx = p.getLoginName();
		String pwd = p.getPassword();

		String requestedScheduleHost = getSubAdminHostname(req, p);
		String owner = ServerContext.getUserManager().resolveOwner(requestedScheduleHost, p.getLoginName());
		// The user is checked before authentication. The user is authenticated again after the
		// quota check so later steps see refreshed state.
		User u;
		try
		{
			dbs.checkUser(idx, owner);

			u = dbs.authenticate(idx, pwd, owner);
		}
		catch (SuspendedUserException sue)
		{
			ServerContext.getSystemLog().logExceptionDetail("[StartBackupRqt]", sue, idx, "", SystemLog.Type.V6ServiceError);
			writeSuspendedUser(wt);
			return;
		}
		catch (UserLockedException ule)
		{
			ServerContext.getSystemLog().logMessage("[StartBackupRqt]" + ule.getMessage(), "", "", SystemLog.Type.V6ServiceInfo);
			writeUserLocked(wt);
			return;
		}
		catch (Exception e)
		{
			String msg = MessageFormat.format("[StartBackupRqt] IP=''{1}'' User=''{0}'' Error=''{2}''.",
				idx, ip, e.getMessage());
			ServerContext.getSystemLog().logException(msg, e, idx, "", SystemLog.Type.V6ServiceError);
			writeError(wt, msg);

			// tell caller to reduce open sessions allowed
			throw new LocalExpt();
		}
		String backupSetIdx = p.getBackupSet();
		String jobName = p.getJobName();
		String skipBackup = p.getSkipBackup();
		String backupJobMode = p.getBackupJobMode();
		String version = getMajorVersion(req.getServletPath());
		String buildNum = req.getParameter("ver"); 
		version = version + "." + buildNum;

		String databaseNames = p.getDatabaseNames();
		String publicFolderNames = p.getPublicFolderNames();
		// May be null for an unknown index. In that case the destination ID stays empty.
		BackupSet backupSet = u.getBackupSet(backupSetIdx);

		String destinationId = "";
		if(backupSet != null)
		{
			destinationId = getDestinationID(backupSet);
		}
			
		try
		{
			// if server stopped, write server stopped message
			if (ServerContext.getServerState().isStopped())
			{
				// The stop check comes before quota, limit and association, so a stopped server
				// changes no state.
				writeServerStopped(wt);
				return;
			}
			
			// check quota on OBS
			u.getQuota(GroupPolicyManager.emptyCollection);

			// refresh user
			u = dbs.authenticate(idx, pwd, owner);

			// check user startup
			dbs.checkUserStartup(u, idx);

			// check backup limit for free version only
			long loginTime = System.currentTimeMillis();
			// The backup limit applies only when the host name has this prefix and the free backup
			// setting is on.
			if (ServerContext.getServerInfo().getHostName().startsWith("free.vendor.example") && ServerContext.getServerSettings().isUseFbs())
			{
				dbs.checkBackupLimit(idx, loginTime, backupSetIdx, jobName, ip, version, false, u, agent, destinationId);
			}

			// if specified, skip backup
			if ("y".equalsIgnoreCase(skipBackup))
			{
				String msg = MessageFormat.format("[StartBackupRqt] Skip Backup for User=''{0}'' Owner=''{1}'' BackupSet=''{2}''.", idx, u.getOwner(),
					u.getBackupSet(backupSetIdx));
				ServerContext.getSystemLog().logMessage(msg, idx, "", SystemLog.Type.V6ServiceInfo);
				writeOK(wt);
				return;
			}
						
			// authenticate login to backup set
			dbs.authenticateBackupSet(u, backupSetIdx, jobName, version, backupJobMode, databaseNames, publicFolderNames, agent, destinationId, req.getRemoteAddr());
			
			// associate backupSet with session
			dbs.associateBackupSet(u, backupSetIdx, jobName, false);
			
			// disable run backup
			backupSet.getRunBackupSettings().setEnabled(false);

			String homeDir = u.getHomeDir();
			BfsManager bfsMgr = ServerContext.getBfsManager();

			String time = Long.toString(loginTime);
			
			ServerContext.getBackupJobManager().addJob(u, backupSetIdx, time, jobName);

			ServerContext.getOperationManager().addOperation(u.getLongLoginName(), backupSetIdx,
				OpnBackup.class.getName(), "Backup Operation");

			if( isRunVersionLaterOrEqual(version, "6.0.0.0") )
			{
				writeOK(wt);
			}
			else
			{
				bfsMgr.startBackup(u, homeDir, backupSetIdx, jobName, wt, isEncryptFileName, 
					     isEncryptEmailSubject, isEncryptExMailFrom, isEncryptExMailTo, false, false, agent, true);
			}
		}
		catch (SuspendedUserException sue)
		{
			// Suspended, locked-user and server-stopped outcomes return normally. The caller
			// counts them as successes and raises the limit.
			ServerContext.getSystemLog().logExceptionDetail("[StartBackupRqt]", sue, u.getLongLoginName(), "", SystemLog.Type.V6ServiceError);
			writeSuspendedUser(wt);
		}

		catch (BackupException e0)
		{
			// send message to client to use for logging, etc
		    String msg = e0.getMessage();
			// The backup set name comes from the set read earlier. An unknown index leaves the
			// name empty.
			String backupSetName = (backupSet == null ? "" : backupSet.getName()) +
				" (" + backupSetIdx + ")";
			long curTime = System.currentTimeMillis();
			String pattern = "yyyy-MM-dd HH:mm:ss";

			msg = MessageFormat.format("[StartBackupRqt] IP=''{6}'' User=''{0}'' " +
				"BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' " +
				"Error=''{5}''. Client agent will retry shortly.",
				idx, backupSetName, jobName, DateUtil.format(new Date(startBackupTime), pattern),
				DateUtil.format(new Date(curTime), pattern), msg, ip);

			ServerContext.getSystemLog().logException(msg, e0, u.getLongLoginName(), "", SystemLog.Type.V6ServiceError);

			// write it to backup set's log
			ServerContext.getSystemLog().logToBackupSet(u.getHomeDir(), u.getName(), backupSetIdx, jobName,
				msg, agent);

			// The error goes to the client before LocalExpt is thrown, so the caller only has to
			// adjust the limit.
			writeError(wt, msg);

			// tell caller to reduce open sessions allowed
			throw new LocalExpt();
		}
		catch (UserLockedException ule)
		{
		    ServerContext.getSystemLog().logMessage("[StartBackupRqt]" + ule.getMessage(), "", "", SystemLog.Type.V6ServiceInfo);
		    writeUserLocked(wt);
		}
		
		catch( Exception e )
		{
			// send message to client to use for logging, etc
		    String msg = e.getMessage();
		    String backupSetName = (backupSet == null ? "" : backupSet.getName()) +
		    	" (" + backupSetIdx + ")";
		    long curTime = System.currentTimeMillis();
		    String pattern = "yyyy-MM-dd HH:mm:ss";

		    msg = MessageFormat.format("[StartBackupRqt] IP=''{6}'' User=''{0}'' " +
		            "BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' " +
		            "Error=''{5}''.",
		            idx, backupSetName, jobName, DateUtil.format(new Date(startBackupTime), pattern),
		            DateUtil.format(new Date(curTime), pattern), msg, ip);

		    ServerContext.getSystemLog().logException(msg, e, u.getLongLoginName(), "", SystemLog.Type.V6ServiceError);

		    // write it to backup set's log
		    ServerContext.getSystemLog().logToBackupSet(u.getHomeDir(), u.getName(), backupSetIdx, jobName,
		    	msg, agent);

		    writeError(wt, msg);

		    // tell caller to reduce open sessions allowed
		    throw new LocalExpt();
		}
		catch( Throwable th )
		{
			// send message to client to use for logging, etc
		    String msg = th.getMessage();
		    String backupSetName = (backupSet == null ? "" : backupSet.getName()) +
		    	" (" + backupSetIdx + ")";
		    long curTime = System.currentTimeMillis();
		    String pattern = "yyyy-MM-dd HH:mm:ss";

		    msg = MessageFormat.format("[StartBackupRqt] Throwable Error. IP=''{6}'' User=''{0}'' " +
		            "BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' " +
		            "Error=''{5}''.",
		            idx, backupSetName, jobName, DateUtil.format(new Date(startBackupTime), pattern),
		            DateUtil.format(new Date(curTime), pattern), msg, ip);

		    ServerContext.getSystemLog().logException(msg, th, u.getLongLoginName(), "", SystemLog.Type.V6ServiceError);

		    // write it to backup set's log
		    ServerContext.getSystemLog().logToBackupSet(u.getHomeDir(), u.getName(), backupSetIdx, jobName,
		    	msg, agent);

		    writeError(wt, msg);

		    // tell caller to reduce open sessions allowed
		    throw new LocalExpt();
		}
	}

	/** log a message to backupset & sysmgr when max sessions exceeded */
	private void logExceedMaxSession(Param p, String ip, HttpServletRequest req, String agent)
	throws Exception
	{
		// Re-authenticates only to find the home directory and backup set name for the log
		// entries. It does not change the session count.
		String idx = p.getLoginName();
		String pwd = p.getPassword();
		String backupSetIdx = p.getBackupSet();
		String jobName = p.getJobName();

		String requestedScheduleHost = getSubAdminHostname(req, p);
		String owner = ServerContext.getUserManager().resolveOwner(requestedScheduleHost, p.getLoginName());
		ServerContext.getUserManager();
		String logon = UserAccessManager.getLogonName(idx,  owner);

		User u = ServerContext.getDbsManager().authenticate(idx, pwd, owner);
		BackupSet backupSet = u.getBackupSet(backupSetIdx);
		String backupSetName = (backupSet == null ? "" : backupSet.getName()) +
			" (" + backupSetIdx + ")";
		long curTime = System.currentTimeMillis();
		String pattern = "yyyy-MM-dd HH:mm:ss";

		// send message to client to use for logging, etc
		String msg = MessageFormat.format("[StartBackupRqt] Exceeded maximum" +
			" concurrent StartBackupRqt of {0}. Client agent will retry shortly." +
			" IP=''{1}'' User=''{2}'' " + "BackupSet=''{3}'' BackupJob=''{4}'' CurrentTime=''{5}''",
			new Integer(allowedSessions),
			ip, idx, backupSetName, jobName, DateUtil.format(new Date(curTime), pattern));

		// The message reports the current allowed limit, which is the count the client exceeded.
		ServerContext.getSystemLog().logMessage(msg, logon, "", SystemLog.Type.V6ServiceInfo);

		// write it to backup set's log
		ServerContext.getSystemLog().logToBackupSet(u.getHomeDir(), u.getName(), backupSetIdx, jobName,
			msg, agent);
	}
}
