/*
 * Accepts an informational message for a backup job from a client and records it. doPost parses
 * the request block, then doLogInfo authenticates, checks the job, writes the message to the
 * user's backup log and as a BackupInfo system event, records the file name following a [FIN]
 * marker, and releases the backup-operation lock. doPost sends OK only after doLogInfo returns;
 * any exception becomes a logged error reply, and the lock release is then skipped.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

public class LogInfoRqt extends ObcRequest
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
			ServerConfig.getLogger().log("[Debug:UserLock] LogInfoRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		}
		// Read request from client.
		ObcRequest.Param requestBlock = null;
		try
		{
			// Parse failures are answered through replyError on the response itself, since no
			// writer exists yet.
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
			// Logging runs before writeOK, so the client gets OK only when every step, including
			// the lock release, has finished.
			doLogInfo(requestBlock, request);
			writeOK(outputToClient);
		}
		catch (Exception unableToLogError)
		{
			unableToLogError.printStackTrace();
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

	public void doLogInfo(ObcRequest.Param requestBlock, HttpServletRequest request)
	{
		DbsManager dbsManager = ServerConfig.getDbsManager();
		String remoteUser = requestBlock.getLoginName();
		String remotePassword = requestBlock.getPassword();
		String subAdminHostname = getSubAdminHostname(request, requestBlock);
		String remoteOwner = ServerConfig.getSubAdminManager().resolveOwner(subAdminHostname, remoteUser);
		User userObject = dbsManager.authenticate(remoteUser, remotePassword, remoteOwner);
		String backupSetID = requestBlock.getBackupSet();
		String jobName = requestBlock.getJobName();
		// If this check throws, nothing is logged for the message and the lock release below is
		// skipped.
		dbsManager.checkBackupJob(userObject, backupSetID, jobName, false, false);
		String info = requestBlock.getOthers();
		String clientHost = Util.getHost(request);
		String username = userObject.getName();
		ServerConfig.getLogger().writeBackupLog(userObject.getHomeDir(), username, backupSetID, jobName, info, clientHost);
		BackupSet backupSet = userObject.getBackupSet(backupSetID);
		// An unknown backup set gives an empty source; for example set Docs and job Daily give
		// Docs -> Daily: followed by the message.
		String sourcePath = backupSet == null ? "" : backupSet.getName();
		String eventMessage = MessageFormat.format("{0} -> {1}: {2}", sourcePath, jobName, info);
		ServerConfig.getLogger().log(eventMessage, userObject.getLongLoginName(), "", SystemLog.Type.BackupInfo);
		if (backupSet != null && null != info)
		{
			// record the file name that follows the [FIN] marker
			int idx = info.indexOf("[FIN]");
			if (idx >= 0)
			{
				String fin = info.substring(idx + "[FIN]".length()).trim();
				fin = StringUtil.StringReplace(fin, "\"", "");
				idx = fin.lastIndexOf("\\");
				String deletedFin = idx > 0 ? fin.substring(idx + 1) : fin;
				// The single extracted name is added to the file list for this user, set,
				// destination and job.
				dbsManager.getFileListManager().addFiles(remoteUser, backupSetID, getDestinationID(backupSet), jobName, new String[]{deletedFin});
			}
		}
		ServerConfig.getUserLockManager().releaseLock(userObject.getLongLoginName(), backupSetID, "Backup Operation");
	}

}
