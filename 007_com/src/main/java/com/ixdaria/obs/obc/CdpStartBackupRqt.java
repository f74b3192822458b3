/*
 * Answers an OBC request to start a CDP backup job by streaming the backup file list back as a
 * gzip-compressed UTF-8 body. doPost parses the request and admits it only while fewer than
 * maxSessions requests are active. It then calls doCdpStartBackup, which checks the user, starts
 * the backup job and has BackupFileManager write the list to the response writer. maxSessions
 * adapts to outcomes: it grows by 2, up to 500, after a request completes without exception, and
 * shrinks to 95 percent, at least 50, after most failures. Both counters are instance fields
 * guarded by synchronized(this), so every request handled by the same instance shares them.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.RetryableBfsException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

/**
 * Process generation of backup file list request from OBC.
 */
public class CdpStartBackupRqt extends ObcRequest
{
	/** Maximum number of concurrent CdpStartBackupRqt sessions allowed */
	private int maxSessions = 250;
	
	/** Number of active CdpStartBackupRqt sessions */
	private int activeSessions = 0;
	
	// Local
	class LocalExpt extends Exception
	{		
		/**
		 * Thrown by doCdpStartBackup after an error message has already been written to the reply
		 * body. doPost catches it only to shrink maxSessions.
		 */
		LocalExpt() { super(); }
	} //class LocalExpt
	
	/**
	 * Each of the four encryption flags returns true here and is read once per request in
	 * doCdpStartBackup, then passed to writeBackupFileList. Being public and non-final, they can
	 * be overridden per request by a subclass.
	 */
	public boolean isEncryptFileName(HttpServletRequest request)
	{
		return true;
	}

	public boolean isEncryptEmailSubject(HttpServletRequest request)
	{
		return true;
	}

	public boolean isEncryptExMailFrom(HttpServletRequest request)
	{
		return true;
	}

	public boolean isEncryptExMailTo(HttpServletRequest request)
	{
		return true;
	}

	/**
	 * Process a backup request from the OBC.
	 *
	 * @param request the HTTP request from the OBC
	 * @param response the HTTP response to the OBC
	 */
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{ 
		// The start time is used only in error messages, which report it next to the time of
		// failure.
		long lStartTime = System.currentTimeMillis();
		// The client address is formatted as host:port and used in log messages.
		String clientAddress = Util.getRemoteAddr(request) + ":" + Integer.toString(request.getRemotePort());
		
		Param obcParam = null;
		Writer out = null;
		OutputStream ros = null;

		try
		{
			Result result = new Result();
			
			{
				// Read and parse the stream from the request 
				
				InputStream in = null;

				try
				{
					in = new BufferedInputStream(request.getInputStream());
					// A parse failure is logged and the method returns without writing a reply
					// body and before the session counters are touched.
					obcParam = new RequestBlock().get(in);
				}
				catch (Exception e)
				{
					ServerConfig.getSystemLog().logError("[CdpStartBackupRqt]", e, "", "", SystemLog.Type.V6ServiceError);
					return;
				}
				finally
				{
					if (in != null)
					{
						in.close();
					}
				}
			}

			String physicalLocation = Util.getHost(request); 
				
			// Check number of active CdpStartBackupRqt sessions added 
			// into backup storage.
			
			synchronized(this)
			{				
				ServerConfig.getSystemLog().logInfo("[CdpStartBackupRqt] Active Sessions = " + Integer.toString(this.activeSessions) + 
										 " Max Allowed = " +  Integer.toString(this.maxSessions), "", "", SystemLog.Type.V6ServiceInfo); 
				
				// The admission check and the increment happen under the same lock. With the
				// initial limit of 250, a request arriving while 250 are active is refused.
				if (this.activeSessions < this.maxSessions)
				{
					this.activeSessions++;
				}
				else
				{
					// A refused request is only logged: no reply body is written and
					// activeSessions is not incremented. If the logging itself throws, the
					// catch-all below shrinks maxSessions.
					logExceedMaxSession(obcParam, clientAddress, request.getServerName(), physicalLocation);
					return;
				}
			}

			try
			{
				response.setContentType("application/octet-stream");
				
				try
				{
					ros = response.getOutputStream();
					// The response is compressed with an 8192-byte buffer and sync flush enabled,
					// so flushing the writer pushes compressed data out without finishing the gzip
					// stream.
					out = new OutputStreamWriter(new GZIPOutputStream(ros, 8192, true), "UTF8");
					// removeSeq runs only if doCdpStartBackup returns normally. That includes the
					// suspended-user replies, which return without throwing.
					doCdpStartBackup(obcParam, out, request, lStartTime, clientAddress, physicalLocation);	
	 					
					// Successfully processed job, 
					// OK to remove job from unprocessed job registry table.
					removeSeq(obcParam);
				}
				catch (UserNotFoundException oue)
				{
					// The missing user is reported in the reply body, then the exception is
					// rethrown so the outer handler logs it. This path leaves maxSessions
					// unchanged.
					writeNoSuchUser(out);
					throw oue;
				}
				catch (UserLockedException ule)
				{
					writeUserLocked(out);
					throw ule;
				}
				finally
				{
					if (out != null)
					{
						// Closing the writer finishes the gzip stream; the underlying response
						// stream is closed after it.
						out.close();
					}

					if (ros != null)
					{
						ros.close();
					}
				}
			}
			finally
			{
				synchronized(this)
				{
					// The decrement runs in finally, so each admitted request gives back its slot
					// whatever happens.
					this.activeSessions--;
				}
			}
			
			synchronized(this)
			{
				// Reached only when the request finished without exception. For example, 250
				// becomes 252, and 499 or 500 becomes 500.
				this.maxSessions = Math.min((this.maxSessions + 2), 500);
			}
		}
		catch (LocalExpt le)
		{
			// CdpStartBackupRqt embeds the error message in HTTP reply body.
			synchronized(this)
			{
				// LocalExpt means the error text was already sent to the client. The limit shrinks
				// with integer arithmetic: 250 * 95 / 100 = 237, while 52 gives 49, which is
				// raised to the floor of 50.
				this.maxSessions = Math.max(((this.maxSessions * 95) / 100), 50);
			}
		}
		catch (UserNotFoundException oue)
		{
			String sMsg = "[CdpStartBackupRqt] No such user, " + obcParam.getLoginName();

			ServerConfig.getSystemLog().logInfo(sMsg, "", "", SystemLog.Type.V6ServiceInfo);
		}
		catch (UserLockedException ule)
		{
			String sMsg = "[CdpStartBackupRqt]" + ule.getMessage();

			ServerConfig.getSystemLog().logInfo(sMsg, obcParam.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
		}
		catch (Throwable e)
		{
			synchronized(this)
			{
				// Any other failure, including an exception from logExceedMaxSession, also shrinks
				// the limit. The failure is logged with the start and failure times, and this
				// handler writes nothing to the reply.
				this.maxSessions = Math.max(((this.maxSessions * 95) / 100), 50);
			}
			
			long lErrorTime = System.currentTimeMillis();
			String dateFormat = "yyyy-MM-dd HH:mm:ss";
			
			String sMsg = MessageFormat.format("[CdpStartBackupRqt] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''", 
					DateUtil.formatDate(new Date(lStartTime), dateFormat),  
					DateUtil.formatDate(new Date(lErrorTime), dateFormat), 
					e.getMessage(),
					clientAddress);

			ServerConfig.getSystemLog().logException(sMsg, e, "", "", SystemLog.Type.V6ServiceError);
		}
		finally
		{
			if (out != null)
			{
				out.close();
			}
		}
	}

	/**
	 * Generate backup file list.
	 *
	 * @param obcParam the request parameters from the OBC
	 * @param out the response writer to the OBC
	 * @param request the HTTP request from the OBC
	 * @param lStartTime the starting time of this backup job.  
	 * @throws LocalExpt 
	 */
	private void doCdpStartBackup(Param obcParam, Writer out, HttpServletRequest request, long lStartTime, String clientAddress, String physicalLocation) throws Exception 
	{
		User user;
		String sUser;
		boolean encryptFileName = isEncryptFileName(request);
		boolean encryptEmailSubject = isEncryptEmailSubject(request);
		boolean encryptExMailFrom = isEncryptExMailFrom(request);
		boolean encryptExMailTo = isEncryptExMailTo(request);
		DbsManager dbsManager = ServerConfig.getDbsManager();
		String sUserName = obcParam.getLoginName();

		// A missing or empty login name is rejected before any lookup, and the DbsException
		// reaches doPost's catch-all.
		if (sUserName == null || "".equals(sUserName)) throw new DbsException("[CdpStartBackupRqt.doCdpStartBackup] Login name can't be '" + sUserName + "'");

		// The owner is resolved from the server name the request was addressed to.
		String iser_id = ServerConfig.getAdminManager().resolveUserOwner(request.getServerName(), sUserName);
		sUser = UserKeyBuilder.appendAdminSuffix(sUserName, iser_id);
		try
		{
			dbsManager.checkUserStatus(sUserName, iser_id);
		}
		catch (UserSuspendedException use)
		{
			ServerConfig.getSystemLog().logError("[CdpStartBackupRqt]", use, sUser, "", SystemLog.Type.V6ServiceError);
			// A suspended account gets a reply in the body and a normal return. doPost therefore
			// treats the request as a success: removeSeq runs and maxSessions grows.
			writeSuspendedUser(out);
			return;
		}
		String sPassword = obcParam.getPassword();
		user = dbsManager.getUser(sUserName, sPassword, iser_id);
		// Always true here and passed only to logTrialBackupStart.
		boolean isTrialUser = true;

		String sBackupSetId = obcParam.getBackupSet();
		String sLocalJobName = obcParam.getJobName();
		String sQstartLocalTime = sLocalJobName.substring(0, 11) + "00-00-00";
		String sVersion = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		boolean isFTPN = this.isRunVersionLaterOrEqual(sVersion, "6.0.0.0");

		MigrationUtil.updateVerifiedClientVersion(user, sBackupSetId, sVersion, "CDP Backup", SystemLog.Type.V6ServiceError);

		// backupSet may be null. destinationID then stays empty, and error messages show only the
		// id in parentheses.
		BackupSet backupSet = null;
		backupSet = user.getBackupSet(sBackupSetId);
		String destinationID = "";
		if (backupSet != null)
		{
			destinationID = getDestinationID(backupSet);
		}

		try
		{
			// getQuota is called before the user is read again from the database. The second User
			// instance is the one used from here on.
			user.getQuota(UserPolicyManager.userList);

			user = dbsManager.getUser(sUserName, sPassword, iser_id);

			String sJobName = sLocalJobName;

			dbsManager.registerActiveUser(user, sUserName);

			long lBackupStartTime = System.currentTimeMillis();

			// The trial start is logged only when the server host name matches a fixed prefix and
			// the isUseFbs server setting is on.
			if (ServerConfig.getServerInfo().getHostName().startsWith("free.vendor.example") && ServerConfig.getServerSettings().isUseFbs())
			{
				dbsManager.logTrialBackupStart(sUserName, lBackupStartTime, sBackupSetId, sLocalJobName, clientAddress, sVersion, isTrialUser, user, physicalLocation, destinationID);
			}

			// The job is started after the user is registered as active and before the file list
			// is written.
			dbsManager.startBackupJob(user, sBackupSetId, sJobName, true);

			String sUserDir = user.getHomeDir();

			BackupFileManager bfsManager = ServerConfig.getBackupFileManager();

			// The file list is written straight into the gzip response writer.
			bfsManager.writeBackupFileList(user, sUserDir, sBackupSetId, sJobName, out, encryptFileName, encryptEmailSubject, encryptExMailFrom, encryptExMailTo, true, false, physicalLocation,!isFTPN);
		}
		catch (UserSuspendedException use)
		{
			ServerConfig.getSystemLog().logError("[CdpStartBackupRqt]", use, sUser, "", SystemLog.Type.V6ServiceError);

			writeSuspendedUser(out);
		}
		catch (RetryableBfsException adfe)
		{
			// Retryable failures are logged as a backup warning rather than an error, and the
			// message says the client will retry shortly. As on the other failure paths below, the
			// text is written to the reply and LocalExpt is thrown.
			String sMsg = adfe.getMessage();
			String sDescBackupSet = (backupSet != null ? backupSet.getName() : "") + " (" + sBackupSetId + ")";
			long lErrorTime = System.currentTimeMillis();
			String dateFormat = "yyyy-MM-dd HH:mm:ss";
			
			sMsg = MessageFormat.format("[CdpStartBackupRqt] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''. Client agent will retry shortly.", 
					sUserName, sDescBackupSet, sLocalJobName, DateUtil.formatDate(new Date(lStartTime), dateFormat), DateUtil.formatDate(new Date(lErrorTime), dateFormat), sMsg, clientAddress);
			ServerConfig.getSystemLog().logException(sMsg, adfe, sUser, "", SystemLog.Type.V6ServiceError);
			ServerConfig.getSystemLog().logBackupWarning(user.getHomeDir(), user.getName(), sBackupSetId, sLocalJobName, sMsg, true, physicalLocation);

			writeError(out, sMsg);

			throw new LocalExpt();
		}
		catch (Exception e)
		{
			String sMsg = e.getMessage();
			String sDescBackupSet = (backupSet != null ? backupSet.getName() : "") + " (" + sBackupSetId + ")";
			long lErrorTime = System.currentTimeMillis();
			String dateFormat = "yyyy-MM-dd HH:mm:ss";

			sMsg = MessageFormat.format("[CdpStartBackupRqt] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.", 
					sUserName, sDescBackupSet, sLocalJobName, DateUtil.formatDate(new Date(lStartTime), dateFormat), DateUtil.formatDate(new Date(lErrorTime), dateFormat), sMsg, clientAddress);
			ServerConfig.getSystemLog().logException(sMsg, e, sUser, "", SystemLog.Type.V6ServiceError);

			// Other exceptions are recorded as backup errors, with version and destination, then
			// reported in the reply body.
			ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sLocalJobName, sMsg, true, sVersion, physicalLocation, destinationID);

			writeError(out, sMsg);

			throw new LocalExpt();
		}
		catch (Throwable tw)
		{
			// Throwables that are not Exceptions follow the same path with a distinct message
			// prefix.
			String sMsg = tw.getMessage();
			String sDescBackupSet = (backupSet != null ? backupSet.getName() : "") + " (" + sBackupSetId + ")";
			long lErrorTime = System.currentTimeMillis();
			String dateFormat = "yyyy-MM-dd HH:mm:ss";
			
			sMsg = MessageFormat.format("[CdpStartBackupRqt] Throwable Error. IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.", 
					sUserName, sDescBackupSet, sLocalJobName, DateUtil.formatDate(new Date(lStartTime), dateFormat), DateUtil.formatDate(new Date(lErrorTime), dateFormat), sMsg, clientAddress);
			ServerConfig.getSystemLog().logException(sMsg, tw, sUser, "", SystemLog.Type.V6ServiceError);

			ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sLocalJobName, sMsg, true, sVersion, physicalLocation, destinationID);

			writeError(out, sMsg);

			throw new LocalExpt();
		}
	}
	
	/**
	 * Called when the session limit is reached. It reads the user and backup set only to build a
	 * notice that includes the current maxSessions value, and writes it to the system log and the
	 * backup log.
	 */
	private void logExceedMaxSession(Param obcParam, String clientAddress, String serverName, String physicalLocation) throws DbsException
	{
		String sUserName = obcParam.getLoginName();

		if (sUserName == null || "".equals(sUserName))
		{
			throw new DbsException("[CdpStartBackupRqt.doCdpStartBackup] Login name can't be '" + sUserName + "'");
		}

		String iser_id = ServerConfig.getAdminManager().resolveUserOwner(serverName, sUserName);
		String sUser = UserKeyBuilder.appendAdminSuffix(sUserName, iser_id);
		String sPassword = obcParam.getPassword();
		
		String sBackupSetId = obcParam.getBackupSet();
		String sLocalJobName = obcParam.getJobName();
		User user = ServerConfig.getDbsManager().getUser(sUserName, sPassword, iser_id);
		String sDescBackupSet = user.getBackupSet(sBackupSetId).getName() + " (" + sBackupSetId + ")";

		long lCurrTime = System.currentTimeMillis();
		String dateFormat = "yyyy-MM-dd HH:mm:ss";

		String sMsg = MessageFormat.format("[CdpStartBackupRqt] Exceeded maximum concurrent CdpStartBackupRqt of {0}. Client agent will retry shortly. IP=''{1}'' User=''{2}'' BackupSet=''{3}'' BackupJob=''{4}'' CurrentTime=''{5}''", 
				this.maxSessions,
				clientAddress,
				sUserName, 
				sDescBackupSet, 
				sLocalJobName, 
				DateUtil.formatDate(new Date(lCurrTime), dateFormat));

		ServerConfig.getSystemLog().logInfo(sMsg, sUser, "", SystemLog.Type.V6ServiceInfo);
		ServerConfig.getSystemLog().logBackupNotice(user.getHomeDir(), user.getName(), sBackupSetId, sLocalJobName, sMsg, physicalLocation);
	}

}
