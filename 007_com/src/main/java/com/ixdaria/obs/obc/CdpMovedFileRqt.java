/*
 * Handles an OBC request that carries moved-file blocks for a CDP backup. doPost reads and parses
 * the throttled request body into an ObcRequest.Param, resolves the user's owner, checks the
 * request sequence, hands the blocks to doCdpMovedFiles and writes the collected Result.
 * doCdpMovedFiles opens the backup job, then for each FileBlock processes it, checks quota and
 * status and records the move. Per-block failures become result messages, while quota, lock,
 * suspension and concurrent-access failures abort the whole request. Each failure type maps to its
 * own reply in doPost's catch chain, and the sequence is advanced only after a result reply has
 * been written.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.CorruptedBlockException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.openbfs.FileBlock;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class CdpMovedFileRqt extends ObcRequest
{
	/**
	 * Process a backup request from the OBC.
	 *
	 * @param request the HTTP request from the OBC
	 * @param response the HTTP response to the OBC
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		// Filled by doCdpMovedFiles with per-block error messages and sent back by replyResult.
		ObcRequest.Result result = new ObcRequest.Result();
		ObcRequest.Param obcParam = null;
		// Holds the value returned by resolveUserOwner once it is known. If a failure happens
		// before the owner is resolved, it stays empty and the catch blocks pass an empty string
		// to appendAdminSuffix.
		String sHashedPassword = "";

		try
		{
			response.setContentType("text/html");

			// canInterruptBackup returns false in this class, so the stopping check runs only in
			// subclasses that override it. A stopping server is answered through
			// writeServerStopped.
			if (canInterruptBackup())
			{
				if (ServerConfig.getServerMonitor().isStopping()) throw new ServerStoppedExpt();
			}

			Thread thread = Thread.currentThread();

			if (DebugFlags.lbDebug)
			{
				ServerConfig.getSystemLog().logInfo("[Debug:UserLock] CdpMovedFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
			}

			try
			{
				InputStream in = null;

				// The thread is registered with ServerConfig only while the body is read and is
				// unregistered in the finally below whatever the outcome. An interrupt that
				// arrives in that window is detected right after the read.
				ServerConfig.registerThread(thread);

				try
				{
					in = new BufferedInputStream(request.getInputStream());

					// The buffered request stream is wrapped in a ProgressInputStream with this
					// request's bandwidth setting, so RequestBlock.get reads through it.
					ThrottleSetting progress = getThrottledBandwidth(request);

					in = new ProgressInputStream(in, progress);

					obcParam = new RequestBlock().get(in);
				}
				catch (IOException ioe)
				{
					// Any read or parse IOException is rethrown as SocketException, so it takes
					// the same log-and-retry path as a dropped connection.
					throw new SocketException(ioe.getMessage());
				}
				finally
				{
					if (in != null)
					{
						in.close();
					}
				}

				// An interrupt set on this thread during the read turns into InterruptedException.
				// The parsed block is then discarded and the client gets a retry reply.
				if (thread.isInterrupted()) throw new InterruptedException();
			}
			catch (SocketException se)
			{
				String sMsg = "[CdpMovedFileRqt] " +
					"SocketException. Message='" + se.getMessage() + "'. Sending retry reply to OBM.";

				ServerConfig.getSystemLog().logInfo(sMsg, obcParam != null ? obcParam.getLoginName() : "", "", SystemLog.Type.V6ServiceInfo);

				// The request ends here with a retry reply, so no sequence check or block
				// processing happens.
				writeRetry(response);

				return;
			}
			catch (InterruptedException ie)
			{
				String sMsg = "[CdpMovedFileRqt] Block discarded because OBS is being shutdown";

				ServerConfig.getSystemLog().logInfo(sMsg, obcParam.getLoginName(), "", SystemLog.Type.V6ServiceInfo);

				writeRetry(response);

				return;
			}
			catch (CorruptedBlockException adfe)
			{
				String sMsg = "[CdpMovedFileRqt] Block Corruption";

				// A corrupted block is logged as an error, with the login name only if parsing
				// produced obcParam, and is answered with a retry.
				ServerConfig.getSystemLog().logError(sMsg, adfe, obcParam != null ? obcParam.getLoginName() : "", "", SystemLog.Type.V6ServiceError);

				writeRetry(response);

				return;
			}
			finally
			{
				ServerConfig.unregisterThread(thread);
			}

			// The owner is resolved again inside doCdpMovedFiles; this copy serves only the user
			// keys built in the catch blocks below.
			sHashedPassword = ServerConfig.getAdminManager().resolveUserOwner(getSubAdminHostname(request, obcParam), obcParam.getLoginName());

			// The sequence check runs before any block is processed. BlockBeingProcessed and
			// BlockProcessed thrown on this path lead to a retry or a plain OK reply below.
			checkSeq(obcParam);

			doCdpMovedFiles(obcParam, result, request);

			// DEBUG ONLY
			if (DebugFlags.slowResponseDebug) Thread.sleep(30 * 1000);

			replyResult(response, result);

			// The sequence is advanced only after the result reply is written, so every exception
			// path skips it.
			incrementSeq(obcParam);
		}
		catch (ObcRequest.BlockBeingProcessed bbp)
		{
			// Also raised by doCdpMovedFiles on ConcurrentAccessException, after it has already
			// called decrementSeq; the client gets a retry reply.
			writeRetry(response);
		}
		catch (ObcRequest.BlockProcessed bp)
		{
			// Answered with OK, without processing the block again.
			replyOK(response);
		}
		catch (ObcRequest.OutOfQuota oq)
		{
			// Each quota exception maps to its own reply. The matching backup error entry was
			// already written inside doCdpMovedFiles before the exception was rethrown.
			writeQuotaExceeded(response);
		}
		catch (ObcRequest.OutOfGroupQuota OutOfGroupquota)
		{
			writeGroupQuotaExceeded(response);
		}
		catch (ObcRequest.OutOfGroupTotalQuota OutOfGroupTotalQuota)
		{
			writeGroupTotalQuotaExceeded(response);
		}
		catch (ObcRequest.ServerStoppedExpt sse)
		{
			writeServerStopped(response);
		}
		catch (UserNotFoundException oue)
		{
			// Log entries identify the user by the login name combined with the resolved owner
			// value, the same key form doCdpMovedFiles builds.
			String sUser = UserKeyBuilder.appendAdminSuffix(obcParam.getLoginName(), sHashedPassword);
			String sMsg = "[CdpMovedFileRqt] No such user, " + obcParam.getLoginName();

			ServerConfig.getSystemLog().logInfo(sMsg, sUser, "", SystemLog.Type.V6ServiceInfo);

			writeNoSuchUser(response);
		}
		catch (UserLockedException ule)
		{
			String sUser = UserKeyBuilder.appendAdminSuffix(obcParam.getLoginName(), sHashedPassword);
			String sMsg = "[CdpMovedFileRqt]" + ule.getMessage();

			ServerConfig.getSystemLog().logInfo(sMsg, sUser, "", SystemLog.Type.V6ServiceInfo);

			writeUserLocked(response);
		}
		catch (UserSuspendedException use)
		{
			String sUser = UserKeyBuilder.appendAdminSuffix(obcParam.getLoginName(), sHashedPassword);
			String sMsg = "[CdpMovedFileRqt]" + use.getMessage();

			ServerConfig.getSystemLog().logInfo(sMsg, sUser, "", SystemLog.Type.V6ServiceInfo);

			writeUserSuspended(response);
		}
		catch (Exception e)
		{
			// obcParam is null when the failure happened before parsing finished, so the user key
			// is left empty.
			String sUser = obcParam != null ? UserKeyBuilder.appendAdminSuffix(obcParam.getLoginName(), sHashedPassword) : "";

			ServerConfig.getSystemLog().logError("[CdpMovedFileRqt]", e, sUser, "", SystemLog.Type.V6ServiceError);

			replyError(response, e);
		}
	}

	/**
	 * Process the moved file blocks sent by the OBC.
	 *
	 * @param obcParam the request parameters from the OBC
	 * @param obcResult the response to the OBC
	 */
	private void doCdpMovedFiles(ObcRequest.Param obcParam, ObcRequest.Result obcResult, HttpServletRequest request) throws Exception
	{
		DbsManager dbsManager = ServerConfig.getDbsManager();

		String sLoginName = obcParam.getLoginName();
		String sPassword = obcParam.getPassword();
		String iser_id = ServerConfig.getAdminManager().resolveUserOwner(getSubAdminHostname(request, obcParam), sLoginName);
		// The status check runs before getUser and before the backup job is opened, so a failing
		// status stops the request before any block is touched.
		dbsManager.checkUserStatus(sLoginName, iser_id);
		String sUser = UserKeyBuilder.appendAdminSuffix(obcParam.getLoginName(), iser_id);

		// Check if user exist in DB
		User user = dbsManager.getUser(sLoginName, sPassword, iser_id);


		// The major version taken from the servlet path is joined with the ver query parameter.
		// This string goes to every log and record call below.
		String sVersion = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		String sPhysicalLocation = Util.getHost(request);
		boolean overwriteFlag = obcParam.isOverwrite();
		String sBackupSetId = obcParam.getBackupSet();
		String sJobName = obcParam.getJobName();
		// The backup job is opened once per request, before the loop over blocks.
		dbsManager.openBackupJob(user, sBackupSetId, sJobName, true, true);

		Enumeration blocks = obcParam.getFileBlocks();
		BackupFileManager bfsMgr = ServerConfig.getBackupFileManager();

		String sOBMVer = Long.toString(System.currentTimeMillis());

		MigrationUtil.updateVerifiedClientVersion(user, sBackupSetId, sVersion, "CDP Backup", SystemLog.Type.V6ServiceError);

		BackupSet backupSet = user.getBackupSet(sBackupSetId);
		// Stays empty when the backup set is unknown. A missing set is reported only per block,
		// inside the loop.
		String destinationID = "";
		if (backupSet != null)
		{
			destinationID = getDestinationID(backupSet);
		}
		BackupFileSet bfs;
		while (blocks.hasMoreElements())
		{
			try
			{
				FileBlock fbw = (FileBlock) blocks.nextElement();

				// Each block gets a fresh BackupFileSet. processFileBlock fills it, and
				// checkQuota, checkStatus, recordMovedFiles and getExceptions then read it.
				bfs = new BackupFileSet();

				// processFileBlock runs first and its return value is what checkQuota receives, so
				// the block is already processed when the quota decision is made.
				checkQuota(user, sBackupSetId, destinationID, sVersion,
						bfsMgr.processFileBlock(user.getName(), user.getHomeDir(), sBackupSetId, sJobName, fbw, bfs, user.getOwner(), overwriteFlag, isDedup()),
						fbw, bfs, fbw.getFileType(), fbw.getBackupFile(), sJobName, true, true);

				checkStatus(user, fbw.getFileType(), fbw.getBackupFile(), sBackupSetId, sJobName, bfs, true, true, fbw);

				// This check comes after the block has been processed. The IOException is caught
				// by the last catch below, which logs it, adds it to the result and moves on to
				// the next block.
				if (backupSet == null)
				{
					throw new IOException("Backup Set [" + sBackupSetId + "] not found for user '" + user.getName() + "'");
				}

				// Record the moved files in the backup file database
				dbsManager.recordMovedFiles(user, sBackupSetId, sJobName.substring(0, 11) + "00-00-00", bfs, true, sVersion, sPhysicalLocation, destinationID);

				// Errors gathered in the BackupFileSet do not stop the loop. Each one is written
				// to the backup error log and returned to the client as a result message.
				ArrayList excep = bfs.getExceptions();

				for (int y = 0; y < excep.size(); y++)
				{
					Exception exp = (Exception) excep.get(y);
					ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sJobName, exp.getMessage(), true, sVersion, sPhysicalLocation,
							destinationID);
					obcResult.addMsg(exp.getMessage());
				}
			}
			catch (ConcurrentAccessException e)
			{
				// decrementSeq runs before BlockBeingProcessed propagates to doPost, which answers
				// with a retry and skips incrementSeq.
				decrementSeq(obcParam);
				throw new ObcRequest.BlockBeingProcessed();
			}
			catch (ObcRequest.OutOfQuota oq)
			{
				// The log time key keeps the first 11 characters of the job name and replaces the
				// remainder with 00-00-00. For example, a 19-character job name keeps 11
				// characters and adds 8, giving 19 again. A job name shorter than 11 characters
				// makes substring throw.
				String sQstartLocalTime = sJobName.substring(0, 11) + "00-00-00";

				ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sQstartLocalTime, "Quota Exceeded", true, sVersion, sPhysicalLocation,
						destinationID);
				// Quota failures log a backup error and rethrow a fresh exception of the same
				// kind, which leaves the loop, so the remaining blocks are not processed.
				throw new ObcRequest.OutOfQuota("Quota Exceeded");
			}
			catch (ObcRequest.OutOfGroupQuota oq)
			{
				String sQstartLocalTime = sJobName.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sQstartLocalTime, "Quota Exceeded", true, sVersion, sPhysicalLocation,
						destinationID);
				throw new ObcRequest.OutOfGroupQuota("Individual Group Quota Exceeded");
			}
			catch (ObcRequest.OutOfGroupTotalQuota oq)
			{
				String sQstartLocalTime = sJobName.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sQstartLocalTime, "Quota Exceeded", true, sVersion, sPhysicalLocation,
						destinationID);
				throw new ObcRequest.OutOfGroupTotalQuota("Group Quota Exceeded");
			}
			catch (UserSuspendedException use)
			{
				String sQstartLocalTime = sJobName.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sQstartLocalTime, use.getMessage(), true, sVersion, sPhysicalLocation,
						destinationID);
				// Suspension and lock also end the loop; a new exception carrying the user name
				// goes up to doPost for its reply.
				throw new UserSuspendedException(user.getName());
			}
			catch (UserLockedException ule)
			{
				String sQstartLocalTime = sJobName.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sQstartLocalTime, ule.getMessage(), true, sVersion, sPhysicalLocation,
						destinationID);
				throw new UserLockedException(user.getName());
			}
			catch (Exception e)
			{
				// Any other failure is logged both as a system exception and as a backup error.
				// Its message is added to the result and the loop continues with the next block.
				ServerConfig.getSystemLog().logException("[CdpMovedFileRqt.doCdpMovedFiles] ", e, sUser, "", SystemLog.Type.V6ServiceError);
				String sQstartLocalTime = sJobName.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSetId, sQstartLocalTime, e.getMessage(), true, sVersion, sPhysicalLocation,
						destinationID);
				obcResult.addMsg(e.getMessage());
			}
		}
	}

	/**
	 * Passed to processFileBlock for every block. It is false in this class, and subclasses can
	 * override it.
	 */
	protected boolean isDedup()
	{
		return false;
	}

	/**
	 * Read by doPost before the body is read. Returning true makes a stopping server reject the
	 * request before any parsing.
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}
}
