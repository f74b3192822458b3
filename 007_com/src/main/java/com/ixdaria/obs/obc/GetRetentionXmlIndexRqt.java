/*
 * Serves a client's request for a backup set's retention index as XML: doGet delegates to doPost,
 * which reads the request block from the body, opens a GZIP-compressed UTF-8 writer on the
 * response and hands it to doGetRetentionXmlIndex. That method authenticates the user and has the
 * BFS manager write the index straight into the writer. After a successful write it marks the
 * set's index settings complete and releases the backup-operation lock. Each failure case it
 * catches writes a status or error reply to the same writer and throws LocalExpt, which doPost's
 * outer catch logs with the request's start and finish times.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

public class GetRetentionXmlIndexRqt extends ObcRequest
{
	public static final boolean IS_ENCRYPTED_FILE_NAME = true;
	public static final boolean IS_ENCRYPTED_EMAIL_SUBJECT = true;
	public static final boolean IS_ENCRYPTED_EX_MAIL_FROM = true;
	public static final boolean IS_ENCRYPTED_EX_MAIL_TO = true;

	public void doGet(HttpServletRequest req, HttpServletResponse res)
	{
		doPost(req, res);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		// Captured before the body is read, so the StartTime in the outer error log covers the
		// whole request, including parsing.
		long currentTime = System.currentTimeMillis();
		// Client address joined to its port with a colon; it appears as IP in every error message
		// of this request.
		String remoteAddress = Util.getRemoteAddr(request) + ":" + Integer.toString(request.getRemotePort());
		ObcRequest.Result rslt = new ObcRequest.Result();
		try
		{
			InputStream inputFromClient = null;
			Writer outputToClient = null;
			OutputStream outputStreamToClient = null;
			if (DebugFlags.lbDebug)
			{
				ServerConfig.getLogger().log("[Debug:UserLock] GetRetentionXmlIndex. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
			}
			// Read request from client.
			ObcRequest.Param requestParam = null;
			// If the request block cannot be parsed, the failure is logged only at debug level and
			// the method returns before any content type or reply body is set.
			try
			{
				inputFromClient = new BufferedInputStream(request.getInputStream());
				requestParam = new RequestBlock().get(inputFromClient);
			}
			catch (Exception e)
			{
				ServerConfig.getLogger().logDebug("[GetRetentionXmlIndex]", e, "", "", SystemLog.Type.V6ServiceError);
				// Cannot obtain request header.
				return;
			}
			finally
			{
				// The input is closed whether or not parsing succeeded, before the reply stream is
				// opened.
				if (inputFromClient != null)
					inputFromClient.close();
			}
			response.setContentType("application/octet-stream");
			try
			{
				// With the third GZIPOutputStream argument true, each flush of the writer
				// compresses and pushes pending data with a sync flush, so the client can decode
				// what has arrived so far; the buffer is 8 KiB.
				int bufSize = 8 * 1024;
				boolean autoFlush = true;
				outputStreamToClient = response.getOutputStream();
				outputToClient = new OutputStreamWriter(new GZIPOutputStream(outputStreamToClient, bufSize, autoFlush), "UTF8");
				// Process request and send reply back to client.
				doGetRetentionXmlIndex(requestParam, outputToClient, request, currentTime, remoteAddress);
			}
			finally
			{
				// The writer is closed before the raw stream so the GZIP stream writes its trailer
				// first; closing the raw stream first would cut off the compressed reply.
				if (outputToClient != null)
					outputToClient.close();
				if (outputStreamToClient != null)
					outputStreamToClient.close();
			}
		}
		catch (Exception e)
		{
			String errmsg = null;
			long finishedTime = System.currentTimeMillis();
			String logdf = "yyyy-MM-dd HH:mm:ss";
			String strStartTime = DateUtil.formatDate(new Date(currentTime), logdf);
			String strCurrentTime = DateUtil.formatDate(new Date(finishedTime), logdf);
			// In MessageFormat a doubled quote prints one literal quote; IP uses index 3 although
			// remoteAddress is the last argument.
			errmsg = MessageFormat.format("[GetRetentionXmlIndex] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''", strStartTime, strCurrentTime, e.getMessage(), remoteAddress);
			ServerConfig.getLogger().logError(errmsg, e, "", "", SystemLog.Type.V6ServiceError);
		}
	}

	@SneakyThrows
	private void doGetRetentionXmlIndex(ObcRequest.Param requestBlock, Writer outputToClient, HttpServletRequest request, long initialTime, String remoteAddress)
	{
		String remoteUser = requestBlock.getLoginName();
		String remotePassword = requestBlock.getPassword();
		String subAdminHostname = getSubAdminHostname(request, requestBlock);
		String remoteOwner = ServerConfig.getSubAdminManager().resolveOwner(subAdminHostname, remoteUser);
		User userObject = null;
		try
		{
			userObject = ServerConfig.getDbsManager().authenticate(remoteUser, remotePassword, remoteOwner);
		}
		catch (SuspendedUserException susUE)
		{
			ServerConfig.getLogger().logDebug("[GetRetentionXmlIndex]", susUE, "", "", SystemLog.Type.V6ServiceError);
			writeSuspendedUser(outputToClient);
			throw new GetRetentionXmlIndexRqt$LocalExpt();
		}
		catch (UserLockedException ule)
		{
			ServerConfig.getLogger().log("[GetRetentionXmlIndex]" + ule.getMessage(), "", "", SystemLog.Type.V6ServiceInfo);
			writeUserLocked(outputToClient);
			throw new GetRetentionXmlIndexRqt$LocalExpt();
		}
		String sBackupSetID = requestBlock.getBackupSet();
		String sJob = requestBlock.getJobName();
		String sSkipBackup = requestBlock.getSkipBackup();
		String sBackupJobMode = requestBlock.getBackupJobMode();
		String sPath = request.getServletPath();
		String sRunVersion = getMajorVersion(sPath) + "." + request.getParameter("ver");
		if (DebugFlags.lbDebug)
		{
			ServerConfig.getLogger().log("[Debug:UserLock] GetRetentionXmlIndex.doGetRetentionXmlIndex" + " Thread=" + Thread.currentThread().getName() + " sBackupSetID = " + sBackupSetID + " sJob = " + sJob + " sSkipBackup = " + sSkipBackup + " sBackupJobMode = " + sBackupJobMode + " sPath " + sPath + " sRunVersion = " + sRunVersion, "", "", SystemLog.Type.V6ServiceInfo);
		}
		String clientHost = Util.getHost(request);
		boolean isSkipLogFile = !isRunVersionLaterOrEqual(sRunVersion, "6.0.0.0");
		try
		{
			ServerConfig.getBfsManager().writeRetentionXmlIndex(userObject, userObject.getHomeDir(), sBackupSetID, sJob, outputToClient, true, true, true, true, false, false, clientHost, isSkipLogFile, false, true);
			// These two steps run only after the index was written without an exception; on any
			// failure the index settings stay unchanged and this method does not release the lock.
			resetCompleteBfsIndex(sBackupSetID, userObject);
			ServerConfig.getUserLockManager().releaseLock(userObject.getLongLoginName(), sBackupSetID, "Backup Operation");
		}
		catch (BfsException e)
		{
			String sErrorMsg = e.getMessage();
			// An unknown backup set gives an empty name, so ID abc yields a space followed by
			// (abc).
			String sBackupSetName = (userObject.getBackupSet(sBackupSetID) != null ? userObject.getBackupSet(sBackupSetID).getName() : "") + " (" + sBackupSetID + ")";
			long finishedTime = System.currentTimeMillis();
			String logdf = "yyyy-MM-dd HH:mm:ss";
			String strStartTime = DateUtil.formatDate(new Date(initialTime), logdf);
			String strCurrentTime = DateUtil.formatDate(new Date(finishedTime), logdf);
			// Only this branch tells the client it will retry; the message goes to the server log,
			// the user's backup log and the client.
			String errmsg = MessageFormat.format("[GetRetentionXmlIndex] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''. Client agent will retry shortly.", remoteUser, sBackupSetName, sJob, strStartTime, strCurrentTime, sErrorMsg, remoteAddress);
			ServerConfig.getLogger().logError(errmsg, e, userObject.getLongLoginName(), "", SystemLog.Type.V6ServiceError);
			ServerConfig.getLogger().writeBackupLog(userObject.getHomeDir(), userObject.getName(), sBackupSetID, sJob, errmsg, clientHost);
			writeError(outputToClient, errmsg);
			throw new GetRetentionXmlIndexRqt$LocalExpt();
		}
		catch (Exception e)
		{
			String sErrorMsg = e.getMessage();
			String sBackupSetName = (userObject.getBackupSet(sBackupSetID) != null ? userObject.getBackupSet(sBackupSetID).getName() : "") + " (" + sBackupSetID + ")";
			long finishedTime = System.currentTimeMillis();
			String logdf = "yyyy-MM-dd HH:mm:ss";
			String strStartTime = DateUtil.formatDate(new Date(initialTime), logdf);
			String strCurrentTime = DateUtil.formatDate(new Date(finishedTime), logdf);
			String errmsg = MessageFormat.format("[GetRetentionXmlIndex] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.", remoteUser, sBackupSetName, sJob, strStartTime, strCurrentTime, sErrorMsg, remoteAddress);
			ServerConfig.getLogger().logError(errmsg, e, userObject.getLongLoginName(), "", SystemLog.Type.V6ServiceError);
			ServerConfig.getLogger().writeBackupLog(userObject.getHomeDir(), userObject.getName(), sBackupSetID, sJob, errmsg, clientHost);
			writeError(outputToClient, errmsg);
			throw new GetRetentionXmlIndexRqt$LocalExpt();
		}
		catch (Throwable t)
		{
			String sErrorMsg = t.getMessage();
			String sBackupSetName = userObject.getBackupSet(sBackupSetID).getName() + " (" + sBackupSetID + ")";
			long finishedTime = System.currentTimeMillis();
			String logdf = "yyyy-MM-dd HH:mm:ss";
			String strStartTime = DateUtil.formatDate(new Date(initialTime), logdf);
			String strCurrentTime = DateUtil.formatDate(new Date(finishedTime), logdf);
			String errmsg = MessageFormat.format("[GetRetentionXmlIndex] Throwable Error. IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.", remoteUser, sBackupSetName, sJob, strStartTime, strCurrentTime, sErrorMsg, remoteAddress);
			ServerConfig.getLogger().logError(errmsg, t, userObject.getLongLoginName(), "", SystemLog.Type.V6ServiceError);
			ServerConfig.getLogger().writeBackupLog(userObject.getHomeDir(), userObject.getName(), sBackupSetID, sJob, errmsg, clientHost);
			writeError(outputToClient, errmsg);
			throw new GetRetentionXmlIndexRqt$LocalExpt();
		}
	}

	/**
	 * This method resets the BFS index info to complete.
	 */
	private void resetCompleteBfsIndex(String backupSetID, User user)
	{
		// A backup set ID with no matching set leaves the user untouched and skips the write.
		BackupSet backupSet = user.getBackupSet(backupSetID);

		if (backupSet == null)
			return;

		IndexSettings bfsIndexSettings = backupSet.getIndexSettings();
		bfsIndexSettings.setComplete(true);
		bfsIndexSettings.setContainAll(true);

		// Persists the changed index settings with the user record.
		user.write();
	}
}
