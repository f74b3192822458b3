package com.ixdaria.obs.obc;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <b>How this works:</b><br>
 * <ol>
 * <li>Backup client sends the end of backup request to backup server
 * <li>Backup server replies at the end of the backup. The reply could also be error
 * </ol>
 */

public class EndBackupRqt extends ObcRequest
{
	/**
	 * Reads the request, ends the backup job and replies OK or the error.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		// Any Throwable escaping this method, including a checked IOException from closing the
		// stream or writing the reply, is rethrown unchanged through sneakyThrow, because doPost
		// declares no checked exceptions.
		try
		{
			ObcRequest.Result rqtRet = new ObcRequest.Result();
			res.setContentType("text/html");
			
			InputStream in = null;
			ObcRequest.Param param;
			
			if (DebugFlags2.debugUserLock) 
			{
				ServerContext.getSystemLog().logInfo("[Debug:UserLock] EndBackupRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}
			
			try
			{
				in = new BufferedInputStream(req.getInputStream());
				param = new RequestBlock().get(in);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError("[EndBackupRqt]", e, "", "", Type.V6ServiceError);
				// The stream is closed here before replying and then again in the finally block,
				// so a second close on the same stream must be harmless.
				if (in != null) 
				{
					in.close();
				}
				replyError(res, e);
				// Nothing is ended when the request cannot be parsed; the client only gets the
				// error reply.
				return;
			}
			finally 
			{
				if (in != null) {
					in.close();
				}
			}

			try
			{
				// removeSeq runs before the backup is ended, so a failure in doEndBackup still
				// happens after the sequence has been removed.
				removeSeq(param);
				doEndBackup(param, req);
				replyOK(res);
			}
			catch (Exception e)
			{
				// From here on param is non-null, since a parse failure has already returned, so
				// the login name can go into the log.
				ServerContext.getSystemLog().logError("[EndBackupRqt]", e, param.getLoginName(), "", Type.V6ServiceError);
				replyError(res, e);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	
	public void doEndBackup(ObcRequest.Param param, HttpServletRequest req)
	{
		DbsManager dbsmgr = ServerContext.getDbsManager();
		String loginname = param.getLoginName();
		
		if (DebugFlags2.debugPerformance)
		{
			ServerContext.getSystemLog().logInfo("[Performance Debug] EndBackupRqt begin. LoginName=" + loginname + " "+ DateUtil.format(new java.util.Date(System.currentTimeMillis()) , "yyyy-MM-dd HH:mm:ss"), "", "", Type.V6ServiceInfo);
		}
		
		String password = param.getPassword();
		String subAdminName = this.getSubAdminHostname(req, param); 
		String backupSet = param.getBackupSet();
		String backupJob = param.getJobName();
		String others = param.getOthers();
		// This stays empty when the backup set is not found, and the empty value is then passed to
		// endBackup and to the error log.
		String destinationID = "";; // DestinationID of backup backupset, if found.
		
		// Set once the user is authenticated.
		User user = null;
		
		// The client version is built from the major version in the servlet path plus the "ver"
		// request parameter, so a missing parameter gives a value ending in ".null".
		String obmVersion = this.getMajorVersion(req.getServletPath()) + "." + req.getParameter("ver");
		String clientIP = Util.getHost(req);
		
		try
		{
			String adminLoginName = ServerContext.getUserAccessManager().getAdminLoginUrl(subAdminName, loginname);
			// If authentication throws, user stays null and the catch block below skips the backup
			// error log entry.
			user = dbsmgr.authenticateUser(loginname,
					                       password,
					                       adminLoginName);
						
			// Find out the destination ID of the backup set, if found.
			BackupSet bs = user.getBackupSet(backupSet);			
			
			if( bs != null )
			{
				destinationID = this.getDestinationID(bs);
			}
			
			// endBackup is called with false for its flag; the database record is closed before
			// the job file is ended and before the index is checked.
			dbsmgr.endBackup(user,
							 backupSet,
							 backupJob,
							 others,
							 obmVersion,
							 clientIP,
							 false,
							 destinationID);
						
			String userDir = user.getHomeDir();
			
			ServerContext.getBackupFileService().endBackupFile(userDir, backupSet, backupJob);
			
			if (DebugFlags2.debugPerformance)
			{
				ServerContext.getSystemLog().logInfo("[Performance Debug] EndBackupRqt search start. LoginName=" + loginname + " "+ DateUtil.format(new java.util.Date(System.currentTimeMillis()) , "yyyy-MM-dd HH:mm:ss"), "", "", Type.V6ServiceInfo);
			}
						
			// Check whether the backup job has an index, if not, create index for it. 
			if(!ServerContext.getIndexManager().hasIndex(loginname, backupSet, backupJob)) 
			{
				if (DebugFlags2.debugPerformance)
				{
					ServerContext.getSystemLog().logInfo("[Performance Debug] EndBackupRqt search end. LoginName=" + loginname + " "+ DateUtil.format(new java.util.Date(System.currentTimeMillis()) , "yyyy-MM-dd HH:mm:ss"), "", "", Type.V6ServiceInfo);
				}			
				
				ServerContext.getIndexManager().addIndex(user, backupSet, backupJob);
				
				// Record the backup operation on the BackupSet for the user.
				ServerContext.getAccessLog().recordOperation(user.getLongLoginName(), backupSet, "Backup Operation");
			}
			
			if (DebugFlags2.debugPerformance)
			{
				ServerContext.getSystemLog().logInfo("[Performance Debug] EndBackupRqt end. LoginName=" + loginname + " "+ DateUtil.format(new java.util.Date(System.currentTimeMillis()) , "yyyy-MM-dd HH:mm:ss"), "", "", Type.V6ServiceInfo);
			}

		}
		catch( Exception e )
		{
			// Log the failed backup with the user's details, then pass the error on
			if (user != null)
			{
				ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(),  backupSet, backupJob, e.getMessage(), obmVersion, clientIP, destinationID );
			}
			
			// Rethrown so that doPost logs the error again and sends the error reply.
			throw e;
		}			
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
