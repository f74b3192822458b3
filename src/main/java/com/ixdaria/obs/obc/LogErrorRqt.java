/*
 * Accepts a backup error reported by a client and records it. doPost parses the request block and
 * replies OK once doLogError returns, or an error reply if it throws. doLogError authenticates and
 * updates the last job. It logs the error with client version, host and destination ID to the
 * backup error log and as a BackupError system event. It stamps the destination's last backup
 * start time when no backup-job email is pending, and finally ends the backup operation.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.PendingEmail$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

public class LogErrorRqt extends ObcRequest
{
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		ObcRequest.Result rslt = new ObcRequest.Result();
		Writer outputToClient = null;
		InputStream inputFromClient = null;
		response.setContentType("text/html");
		if (DebugFlags.lbDebug)
		{
			ServerConfig.getLogger().log("[Debug:UserLock] LogErrorRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		}
		// Read request from client.
		ObcRequest.Param requestBlock = null;
		try
		{
			inputFromClient = new BufferedInputStream(request.getInputStream());
			requestBlock = new RequestBlock().get(inputFromClient);
		}
		catch (Exception badRequest)
		{
			// Cannot obtain request header.
			replyError(response, badRequest);
			return;
		}
		finally
		{
			if (inputFromClient != null)
				inputFromClient.close();
		}
		try
		{
			// Process request and send reply back to client.
			outputToClient = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			doLogError(requestBlock, request);
			// OK is written only after doLogError returns, so a failure in any step, including
			// endOperation, yields an error reply instead.
			writeOK(outputToClient);
		}
		catch (Exception unableToLogError)
		{
			unableToLogError.printStackTrace();
			// The log line uses the login name from the request block, since authentication may
			// not have succeeded.
			ServerConfig.getLogger().log("[LogErrorRqt] user = " + requestBlock.getLoginName() + ", error = " + unableToLogError.getMessage(), requestBlock.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
			writeError(outputToClient, unableToLogError);
			return;
		}
		finally
		{
			if (outputToClient != null)
				outputToClient.close();
		}
	}

	public void doLogError(ObcRequest.Param requestBlock, HttpServletRequest request) throws com.ixdaria.obs.core.dbs.DbsException
	{
		DbsManager dbsManager = ServerConfig.getDbsManager();
		String remoteUser = requestBlock.getLoginName();
		String remotePassword = requestBlock.getPassword();
		String subAdminHostname = getSubAdminHostname(request, requestBlock);
		String remoteOwner = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(subAdminHostname, remoteUser);
		User userObject = dbsManager.authenticate(remoteUser, remotePassword, remoteOwner);
		String backupSetID = requestBlock.getBackupSet();
		String jobName = requestBlock.getJobName();
		dbsManager.updateLastJob(userObject, backupSetID, jobName, false, false); // checkBackupJob: the Cdp requests' updateLastJob (same arguments)
		String error = requestBlock.getOthers();
		// The client version is the servlet path's major version joined to the ver parameter, e.g.
		// 6 and 0.0.0 give 6.0.0.0.
		String clientVersion = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		String clientHost = Util.getHost(request);
		BackupSet backupSet = userObject.getBackupSet(backupSetID);
		AbstractDestination cd = getDestination(backupSet);
		// With no destination the ID passed to logBackupError is empty.
		String destinationID = (cd != null ? cd.getID() : "");
		String username = userObject.getName();
		String additionalInfo = userObject.getLongLoginName();
		ServerConfig.getLogger().logBackupError(userObject.getHomeDir(), username, userObject.getOwner(), additionalInfo, backupSetID, jobName, error, clientVersion, clientHost, destinationID);
		String sourcePath = backupSet.getName();
		String eventMessage = MessageFormat.format("{0} -> {1}: {2}", sourcePath, jobName, error);
		ServerConfig.getLogger().log(eventMessage, additionalInfo, "", SystemLog.Type.BackupError);
		// The start time is stamped only when no BACKUP_JOB email is pending for this user, set
		// and job, and the set has a destination.
		if (!dbsManager.hasPendingEmail(username, backupSetID, jobName, PendingEmail$Type.BACKUP_JOB))
		{
			if (cd != null)
			{
				cd.getStatistics().setLastBackupStartTime(System.currentTimeMillis());
				// Marks the user object as changed; this method does not write it itself.
				userObject.setUpdated(true);
			}
		}
		// Reached only if every earlier step succeeded; an exception above leaves the operation
		// unended as far as this code is concerned.
		ServerConfig.getOperationTxnManager().endOperation(userObject.getLongLoginName(), backupSetID, "Backup Operation");
	}
}
