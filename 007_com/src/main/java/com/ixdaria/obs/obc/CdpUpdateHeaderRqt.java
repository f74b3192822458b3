/*
 * Handles a continuous data protection header upload. doPost reads the request body through a
 * buffered, bandwidth-throttled stream into a Param, checks the request sequence, runs
 * doCdpUpdateHeader, sends the collected result and only then advances the sequence.
 * doCdpUpdateHeader resolves the user, checks resources, registers a job, and for each file block
 * appends backup data, totals the new files' sizes, checks quota and user status, then updates the
 * CDP file list and backup-file tables. Quota, lock, suspension and concurrent-access failures
 * abort the whole request and become specific replies in doPost. Other per-block failures are
 * logged and added to the result, so later blocks still run.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.BlockCorruptedException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.openbfs.keyTextTagPool;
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
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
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
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * SYNOPSIS:
 *   Update CDP block header requests
 *
 * DESCRIPTION:
 *   Add the file blocks of the request to the backup data
 *   Check quota and user status for each file block
 *   Update the continuous data protection (CDP) file list and backup files in database
 *
 * </pre>
 */
public class CdpUpdateHeaderRqt extends ObcRequest
{
	/**
	 * Returns false, so doPost skips its server-stopping check and accepts a header update even
	 * while the server is stopping; a subclass can override this to turn the check on.
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}

	/**
	 * Failures while reading the body (socket errors, interrupts, corrupt blocks) are answered
	 * with a retry reply so the client resends. Failures after that are mapped by exception type
	 * to quota, lock, suspension, server-stopped or generic error replies.
	 */
	public void doPost(final HttpServletRequest request, final HttpServletResponse response)
	{
		Param param = null;
		// Collects the messages of blocks that failed without aborting the request; replyResult
		// sends them back.
		ObcRequest.Result result = new ObcRequest.Result();
		// Starts empty so the lock and suspension handlers can still build a name if the failure
		// comes before the users list is consulted.
		String adminLoginName = "";
		try
		{
			response.setContentType("text/html");

			if (canInterruptBackup() && ServerConfig.getServerState().isStopping())
			{
				throw new ObcRequest.ServerStoppedExpt();
			}

			String msg;
			final Thread thread = Thread.currentThread();
			if (DebugFlags.lbDebug)
			{
				// the request has not been read yet, so no login name is known here
				ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] CdpUpdateHeaderRqt. Thread=" + Thread.currentThread().getName(),
					"", "", Type.V6ServiceInfo);
			}
			try
			{
				InputStream bis = null;
				// The thread is registered only around the body read; the finally block of this
				// try passes it to hasManagedThread whatever the outcome.
				ServerConfig.addManagedThread(thread);
				try
				{
					bis = new BufferedInputStream(request.getInputStream());

					ThrottleSetting fc = getThrottledBandwidth(request);
					// The throttle setting comes from the request, so the body is read at the
					// bandwidth the client was granted.
					bis = new ProgressInputStream(bis, fc);

					RequestBlock rb = new RequestBlock();
					param = rb.get(bis);

				}
				catch (IOException e)
				{
					// Turning every read IOException into a SocketException routes it to the retry
					// handler below instead of the generic error reply.
					throw new SocketException(e.getMessage());
				}
				finally
				{
					if (bis != null)
					{
						// An IOException thrown by close itself is not a SocketException, so it
						// reaches the outer generic handler and produces an error reply.
						bis.close();
					}
				}
				// An interrupt that arrived while the body was being read makes the block be
				// discarded with a retry reply rather than processed.
				if (thread.isInterrupted())
				{
					throw new InterruptedException();
				}

			}
			catch (SocketException e)
			{
				msg = "[CdpUpdateHeader] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerConfig.getSystemLogger().logInfo(msg, param != null ? param.getLoginName() : "", "", Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (InterruptedException e)
			{
				msg = "[CdpUpdateHeader] Block discarded because OBS is being shutdown";
				ServerConfig.getSystemLogger().logInfo(msg, param.getLoginName(), "", Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (BlockCorruptedException e2)
			{
				msg = "[CdpUpdateHeader] File block corrupted. Backup client will retry shortly.";
				ServerConfig.getSystemLogger().logError(msg, e2, param != null ? param.getLoginName() : "", "", Type.V6ServiceError);
				writeRetry(response);
				return;
			}
			finally
			{
				ServerConfig.hasManagedThread(thread);

			}

			// The admin login name is resolved before processing so the lock and suspension
			// handlers can log under the admin-qualified name.
			String sAdminHostName = getSubAdminHostname(request, param);
		    adminLoginName = ServerConfig.loadUsersXml().getAdminLoginName(sAdminHostName, param.getLoginName());
		    // checkSeq runs before any work, and incrementSeq runs only after a successful reply;
		    // none of the catch handlers below advances the sequence.
		    checkSeq(param);
			doCdpUpdateHeader(param, result, request);

			//add delay if testing OBM time out handling
			if (DebugFlags.slowResponseDebug)
			{
				// Runs only under the debug flag and holds the reply for 30000 ms.
				Thread.sleep(30000); // sleep 30s to cause timeout
			}

	        replyResult(response, result);
			incrementSeq(param);
		}
		catch (BlockBeingProcessed e)
		{
			// Raised after doCdpUpdateHeader hit a concurrent-access conflict and stepped the
			// sequence back, so the client's resend passes checkSeq.
			writeRetry(response);
		}
		catch (ObcRequest.BlockProcessed e)
		{
			replyOK(response);
		}
		catch (ObcRequest.OutOfQuota e)
		{
			writeQuotaExceeded(response);
		}
		catch (ObcRequest.OutOfGroupQuota e)
		{
			writeGroupQuotaExceeded(response);
		}
		catch (ObcRequest.OutOfGroupTotalQuota e)
		{
			writeGroupTotalQuotaExceeded(response);
		}
		catch (ObcRequest.ServerStoppedExpt e)
		{
			writeServerStopped(response);
		}
		catch (UserLockedException e)
		{
		    // adminLoginName is still empty here if the failure happened before it was resolved.
		    String adminName = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), adminLoginName);
			ServerConfig.getSystemLogger().logInfo("[CdpUpdateHeaderRqt]" + e.getMessage(), adminName, "", Type.V6ServiceInfo);
			writeUserLocked(response);
		}
		catch (UserSuspendedException eUS)
		{
		    String adminName = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), adminLoginName);
			ServerConfig.getSystemLogger().logInfo("[CdpUpdateHeaderRqt]" + eUS.getMessage(), adminName, "", Type.V6ServiceInfo);
			writeUserSuspended(response);
		}
		catch (Exception e)
		{
		    // param is null if parsing failed, so an empty login name is used for the log entry.
		    String adminName = UserKeyBuilder.appendAdminSuffix(param != null ? param.getLoginName() : "", adminLoginName);
			ServerConfig.getSystemLogger().logError("[CdpUpdateHeaderRqt]", e, adminName, "", Type.V6ServiceError);
			replyError(response, e);
		}
	}

	/**
	 * The login, resource and version checks run once before the loop and throw straight to
	 * doPost. After that, each block is handled inside its own try.
	 */
	private void doCdpUpdateHeader(Param param, ObcRequest.Result result, HttpServletRequest request) throws
		Exception
	{
		keyTextTagPool fblk = null;

		// Connect to the database
		DbsManager dbs = ServerConfig.removeUnsafeUserXmlValues();

		// Interpret input parameters
		String loginName = param.getLoginName();
		String password = param.getPassword();
		String sAdminHostName = getSubAdminHostname(request, param);
		String sAdminLoginName = ServerConfig.loadUsersXml().getAdminLoginName(sAdminHostName, loginName);
		dbs.checkLoginStatus(loginName, sAdminLoginName);
		String sNumberLoginName = UserKeyBuilder.appendAdminSuffix(loginName, sAdminLoginName);
		User user = dbs.getUser(loginName, password, sAdminLoginName);
		String clientVersion = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		String uAddr = Util.getHost(request);
		// The overwrite flag is passed on as the permission argument of appendBackupDataToSet.
		boolean isPermission = param.isOverwrite();

		String sBackupSet = param.getBackupSet();
		String dtsJobLog = param.getJobName();

		// Check resource
		dbs.checkResource(user, sBackupSet, dtsJobLog, true, true);

		Enumeration fileBlocks = param.getFileBlocks();
		BackupFileManager bfs = ServerConfig.getBfsManager();

		// The current time in milliseconds serves as the device key, so each request registers its
		// job under a fresh key.
		String sDeviceKey = Long.toString(System.currentTimeMillis());
		ServerConfig.getJobScheduler().addJob(user, sBackupSet, sDeviceKey, dtsJobLog);

		// Verify client version before updating header
		MigrationUtil.updateVerifiedClientVersion(user, sBackupSet, clientVersion, "CDP Backup", Type.V6ServiceError);

		BackupSet backupSet = user.getBackupSet(sBackupSet);
		// A missing backup set gives an empty destination id here. The missing set is only
		// reported inside the loop, after that block's data has been appended.
		String destinationId = backupSet != null ? getDestinationID(backupSet) : "";

		while (fileBlocks.hasMoreElements())
		{
			// fblk is declared outside the loop so the generic handler can name the file of the
			// block that failed.
			fblk = (keyTextTagPool) fileBlocks.nextElement();

			long startTime = fblk.getStartTime();
			long endTime = fblk.getEndTime();
			long sessionStartTime = fblk.getSessionStartTime();
			long sessionEndTime = fblk.getSessionEndTime();

			// This runs outside the per-block try, so an exception here aborts the whole request
			// instead of being recorded for one block.
			String sMapiFilename = getMAPIFilename(user.getBackupSet(sBackupSet), fblk.getFileName(), fblk.getParentPath());

			boolean isGreatorAndEqualTo6232 = false;
			if (isRunVersionLater(clientVersion, "6.23.2.0"))
			{
				isGreatorAndEqualTo6232 = true;
			}

			try
			{
				// A fresh set for each block holds only the files this block adds.
				BackupFileSet bfsFileAdded = new BackupFileSet();

				bfs.appendBackupDataToSet(user.getHomeDir(), sBackupSet, dtsJobLog, fblk, bfsFileAdded,
					isPermission, isGreatorAndEqualTo6232);

				// Only getOtherNewFiles entries count toward quota. For example, new files of 100
				// and 250 bytes give a fileSize of 350.
				List list = bfsFileAdded.getOtherNewFiles();

				// get all file size from the bfsFileAdded list
				long fileSize = 0l;
				BackupFile bfsEntry;
				Iterator bfsIterator = list.iterator();
				while (bfsIterator.hasNext())
				{
					bfsEntry = (BackupFile) bfsIterator.next();
					fileSize += bfsEntry.getFileSize();
				}

				// Quota is checked after appendBackupDataToSet has already taken the block, so an
				// over-quota block reaches that call before OutOfQuota ends the request.
				checkQuota(user, sBackupSet, destinationId, clientVersion, fileSize, fblk, new BackupFileSet(),
					fblk.getFileName(),
					fblk.getFileInfo(), dtsJobLog, false, true);

				checkStatus(user, fblk.getFileName(), fblk.getFileInfo(), sBackupSet, dtsJobLog, new BackupFileSet(), false, true, fblk);

				if (backupSet == null)
				{
					throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
				}
				// The backup-file update below uses the first 11 characters of dtsJobLog plus
				// "00-00-00" as its date. A job name shorter than 11 characters throws there, and
				// the generic handler records the error for that block.
				user.updateBackupSet(backupSet);

				// update the realtime file list table
				dbs.updateCdpFileList(user.getLongLoginName(), sBackupSet, destinationId, dtsJobLog, true, sMapiFilename,
					startTime, endTime, sessionStartTime, sessionEndTime);

				// Update new backup files
				dbs.updateBackupFiles(user, sBackupSet, dtsJobLog.substring(0, 11) + "00-00-00", bfsFileAdded, clientVersion, uAddr,
					isGreatorAndEqualTo6232, destinationId, true);

				// Update already modified user data
				ServerConfig.getOperationTxnManager().updateOperation(user.getLongLoginName(), sBackupSet, "Backup Operation");

			}
			catch (ConcurrentAccessException e)
			{
				// Stepping the sequence back lets the client's retry of this request pass
				// checkSeq. BlockBeingProcessed then makes doPost send a retry reply.
				decrementSeq(param);
				throw new BlockBeingProcessed();
			}
			catch (OutOfQuota e1)
			{
				// Each abort handler logs a backup failure and rethrows, which ends the loop, so
				// blocks after this one are not processed.
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet,
					dtsJobLog, "Quota Exceeded", clientVersion, uAddr, destinationId);
				throw new OutOfQuota("Quota Exceeded");
			}
			catch (OutOfGroupQuota e1)
			{
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet,
					dtsJobLog, "Individual Group Quota Exceeded", clientVersion, uAddr, destinationId);
				throw new OutOfGroupQuota("Individual Group Quota Exceeded");
			}
			catch (OutOfGroupTotalQuota e1)
			{
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet,
					dtsJobLog, "Group Quota Exceeded", clientVersion, uAddr, destinationId);
				throw new OutOfGroupTotalQuota("Group Quota Exceeded");
			}
			catch (UserSuspendedException e2)
			{
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet,
					dtsJobLog, e2.getMessage(), clientVersion, uAddr, destinationId);
				// The new exception carries only the user name; the original message is kept only
				// in the log entry above.
				throw new UserSuspendedException(user.getName());
			}
			catch (UserLockedException e3)
			{
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet,
					dtsJobLog, e3.getMessage(), clientVersion, uAddr, destinationId);
				throw new UserLockedException(user.getName());
			}
			catch (Exception e)
			{
				// Any other failure is logged both as a backup failure and as a block error, and
				// its message goes into the result while the loop moves on to the next block.
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet,
					dtsJobLog, e.getMessage(), clientVersion, uAddr, destinationId);
				String msg = "[UpdateHeader.doCdpUpdateHeader] Failed to process update header requests for user="
					+ user.getName() + " sBackupSet=" + sBackupSet + " File=" + fblk.getFileName();
				// Only newer clients, as decided by the version flag, get the block's permission
				// added to the log message.
				if (isGreatorAndEqualTo6232)
				{
					msg += " Permission=" + fblk.getPermission();
				}
				ServerConfig.getSystemLogger().logBlockError(msg, e,
					sNumberLoginName, "", Type.V6ServiceError);
				result.addMsg(e.getMessage());
			}
		}
	}
}
