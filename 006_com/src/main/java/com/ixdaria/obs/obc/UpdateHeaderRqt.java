/*
 * Handles a backup client's upload of file headers. doPost reads a throttled request block from
 * the HTTP body, resolves the account owner, checks the request sequence number and calls
 * doUpdateHeader, then turns each outcome into a reply such as retry, OK, quota exceeded, locked
 * or suspended. doUpdateHeader authenticates the user and walks every reported FileHeader in
 * order. For each one it lets the BFS manager collect the resulting files, adds their sizes to a
 * running usage total, checks personal and shared quota and user status, and only then confirms
 * the collector and commits statistics and headers. Checked exceptions raised inside reach
 * doPost's catch blocks through sneakyThrow.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateHeaderRqt extends ObcRequest
{
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		// Collects per-header error messages from doUpdateHeader; replyResult sends them back, so
		// a request can succeed overall while some headers failed.
		ObcRequest.Result result = new ObcRequest.Result();
		ObcRequest.Param param = null;
		// Starts empty rather than null so the error handlers below can still build a long user
		// name when the failure happens before the owner lookup.
		String ownerOfUser = "";

		try
		{
			response.setContentType("text/html");

			// Only a subclass that overrides canInterruptBackup to return true rejects requests
			// during shutdown; here it returns false, so this check is skipped.
			if(canInterruptBackup())
			{
				if(ServerContext.getServerMonitor().isStopping())
				{
					throw new ServerStoppedExpt();
				}
			}

			Thread currentThread = Thread.currentThread();
			if (DebugFlags2.coreLbDebug)
				ServerContext.getSystemLog().log("[Debug:UserLock] UpdateHeaderRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);

			try
			{
				InputStream in = null;

				// Paired with unregisterThread in the outer finally, which runs on every path,
				// including the early retry returns.
				ServerContext.registerThread(currentThread);

				try
				{
					in = new BufferedInputStream(request.getInputStream());

					// Get the maximum throttle for this user
					Throttle userThrottle = getThrottledBandwidth(request);
					in = new ThrottledInputStream(in, userThrottle);

					// The whole request block, with every FileHeader, is parsed here before any
					// processing starts; a malformed block surfaces as HeaderParseException.
					param = new RequestBlock().get(in);
				}
				catch(IOException e)
				{
					// Any read failure is recast as SocketException so that it lands in the single
					// handler below that answers with a retry.
					throw new SocketException(e.getMessage());
				}
				finally
				{
					if(in != null)
					{
						in.close();
					}
				} // end of try/catch/finally

				// An interrupt that arrived while reading becomes InterruptedException, so a block
				// received during shutdown is dropped with a retry reply instead of being
				// processed.
				if(currentThread.isInterrupted())
				{
					throw new InterruptedException();
				}
			}
			catch(SocketException e)
			{
				// Socket exception during receiving the request block from OBM.
				String msg = "[UpdateHeader] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerContext.getSystemLog().log(msg, "", "", Type.V6ServiceInfo);
				// Nothing has been processed yet, so the client can send the block again.
				writeRetry(response);
				return;
			}
			catch(InterruptedException e)
			{
				// The current thread is interrupted as a result of OBS being shutdown,
				// so the block is discarded.

				String msg = "[UpdateHeader] Block discarded because OBS is being shutdown";
				ServerContext.getSystemLog().log(msg, "", "", Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch(HeaderParseException e)
			{
				ServerContext.getSystemLog().logError("[UpdateHeader] File block corrupted. Backup client will retry shortly.", e, "", "", Type.V6ServiceError);
				writeRetry(response);
				return;
			}
			finally
			{
				ServerContext.unregisterThread(currentThread);
			} // End of try/catch/finally

			String subAdminHostname = getSubAdminHostname(request, param);
			String loginName = param.getLoginName();

			ownerOfUser = ServerContext.getUserAccessManager().getOwner(subAdminHostname, loginName);

			// The sequence number is only verified here and is advanced after the reply is
			// written, so any exception thrown before incrementSeq leaves it unadvanced.
			checkSeq(param); // verify the request sequence number

			doUpdateHeader(param, result, request);

			if(DebugFlags2.slowResponseDebug)
			{
				// Holds the reply back for 30000 ms, only while the debug flag is set.
				Thread.sleep(30000L);
			}
			replyResult(response, result);
			incrementSeq(param); // increment user's request sequence number
		}
		catch(BlockBeingProcessed e)
		{
			// Client should retry uploading immediately
			writeRetry(response);
		}
		catch(BlockProcessed e)
		{
			// File block is previously processed.
			replyOK(response);
		}
		catch(OutOfQuota e)
		{
			// The quota, locked and suspended exceptions from doUpdateHeader have already been
			// written to the backup error log there; these handlers only choose the matching
			// reply.
			writeQuotaExceeded(response);
		}
		catch(OutOfGroupQuota e)
		{
			writeGroupQuotaExceeded(response);
		}
		catch(OutOfGroupTotalQuota e)
		{
			writeGroupTotalQuotaExceeded(response);
		}
		catch(ServerStoppedExpt e)
		{
			writeServerStopped(response);
		}
		catch(UserLockedException e)
		{
			ServerContext.getUserAccessManager();

			String longUserName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), ownerOfUser);

			String errorMsg = "[UpdateHeaderRqt]" + e.getMessage();
			ServerContext.getSystemLog().log(errorMsg, longUserName, "", Type.V6ServiceInfo);
			writeUserLocked(response);
		}
		catch(SuspendedUserException e)
		{
			ServerContext.getUserAccessManager();
			String longUserName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), ownerOfUser);

			String errorMsg = "[UpdateHeaderRqt]" + e.getMessage();
			ServerContext.getSystemLog().log(errorMsg, longUserName, "", Type.V6ServiceInfo);
			writeUserSuspended(response);
		}
		catch(Exception e)
		{
			ServerContext.getUserAccessManager();
			// param is still null if the failure came before the block was parsed, hence the empty
			// login name fallback.
			String longUserName = UserAccessManager.appendOwnerSuffix(param != null ? param.getLoginName() : "", ownerOfUser);

			ServerContext.getSystemLog().logError("[UpdateHeaderRqt]", e, longUserName, "", Type.V6ServiceError);
			// Failures outside the per-header handling get an error reply rather than a retry.
			replyError(response, e);
		}
	}

	/**
	 * Returning false disables the server-stopping check at the start of doPost; subclasses can
	 * override it.
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}

	/**
	 * Per-header failures of unlisted types are logged, added to result and skipped.
	 * BdbStateException, the quota exceptions and the suspended or locked exceptions stop the loop
	 * and propagate to doPost.
	 */
	public void doUpdateHeader(ObcRequest.Param param, ObcRequest.Result result, HttpServletRequest request)
	{
		try
		{
			DbsManager dbsMgr = ServerContext.getDbsManager();

			// Find the user
			String userName = param.getLoginName();
			String pswd = param.getPassword();
			String subAdminHostname = getSubAdminHostname(request, param);
			String ownerOfUser = ServerContext.getUserAccessManager().getOwner(subAdminHostname, userName);

			// The account is checked and then authenticated with the password from the block; the
			// returned User supplies quota, statistics and backup sets for the rest of the method.
			dbsMgr.checkUser(userName, ownerOfUser);
			ServerContext.getUserAccessManager();
			String longUserName = UserAccessManager.appendOwnerSuffix(userName, ownerOfUser);

			// Get user from DB
			User user = dbsMgr.authenticate(userName, pswd, ownerOfUser);
			long quota = user.getQuota(GroupPolicyManager.emptyCollection);
			TotalStatisticsBean statistics = user.getTotalStatistics();
			// Usage grows below by each header's collected file sizes, so later headers are
			// checked against a total that includes earlier ones; e.g. 10 GB stored, then headers
			// adding 1 MB and 2 MB are checked at 10 GB + 1 MB and 10 GB + 3 MB.
			long userCurUsage = statistics.dataSize + statistics.retentionSize; // Get current user data usage

			// Backup client major version
			String version = getMajorVersion(request.getServletPath());

			// Check backup client release version
			String clientVer = request.getParameter("ver"); // client build version
			// The major version from the servlet path is joined to the ver parameter with a dot;
			// the result selects deduplication and is passed to commitHeaders and the error log.
			version = version + "." + clientVer;

			// The client hostname
			String bkHost = Util.getHost(request);

			// Check if overwrite is requested
			boolean overwrite = param.isOverwrite();

			// Prepare to walk each reported file block
			String bs = param.getBackupSet();
			String jobName = param.getJobName();
			dbsMgr.initJobStatistics(user.getName(), bs, jobName, user.getOwner());

			Enumeration fileList = param.getFileBlocks();
			BfsManager bfsMgr = ServerContext.getBfsManager();

			// One run ID per request, not per header, taken from the current time in milliseconds.
			String runID = Long.toString(System.currentTimeMillis());
			ServerContext.getJobRunManager().registerRun(user, bs, runID, jobName);

			BackupSet backupSet = user.getBackupSet(bs);
			// Stays empty when the backup set is not found; each header is still processed but
			// then fails with an IOException before anything is confirmed.
			String destinationID = "";
			if(backupSet != null)
			{
				destinationID = getDestinationID(backupSet);
			}
			while(fileList.hasMoreElements())
			{
				FileHeader fileHeader = (FileHeader) fileList.nextElement();

				long curCount = fileHeader.getCurrentFileCount();
				long totalCount = fileHeader.getTotalFileCount();
				long uploadedSize = fileHeader.getUploadedFileSize();
				long totalSize = fileHeader.getTotalFileSize();
				String mirrorName = fileHeader.getFileName();

				String mapiFilename = getMAPIFilename(user.getBackupSet(bs), mirrorName, fileHeader.getMsub());

				boolean isDedup = false;

				// Enabled only for clients later than 6.23.2.0
				if(isRunVersionLater(version, "6.23.2.0"))
				{
					isDedup = true;
				}

				try
				{
					BackupFileCollector bfc = new BackupFileCollector();

					// processHeader fills bfc with the files derived from this header; nothing is
					// confirmed yet, so a later quota or status failure leaves bfc unconfirmed.
					bfsMgr.processHeader(user.getHomeDir(), bs, jobName, fileHeader, bfc, overwrite, isDedup);
					List<BackupFile> bfs = bfc.getFiles();
					long totalUploadedSize = 0;
					for(Iterator<BackupFile> it = bfs.iterator(); it.hasNext(); )
					{
						BackupFile bf = it.next();
						totalUploadedSize += bf.getFileSize();
					}
					userCurUsage += totalUploadedSize; // Incremental quota

					// Get the CPF user
					boolean isUserOverShareQuota = false;
					boolean isSharePolicyEnabled = false;
					com.ixdaria.afc.cpf.User cpfUser = ServerContext.getCpfManager().findUser(user.getName());

					if (cpfUser != null)
					{
						// Check if the user has the shared quota policy enabled
						SharedQuotaPolicy cpfSharedQuotaPolicy = cpfUser.getSharedQuotaPolicy();
						if (cpfSharedQuotaPolicy != null && cpfSharedQuotaPolicy.isEnable())
						{
							isSharePolicyEnabled = true;

							// Get share quota usage
							long shareQuotaUsage = ServerContext.getSharedQuotaManager().getUsage(cpfUser, cpfSharedQuotaPolicy);
							// The shared quota is scaled by 1024 three times into bytes, e.g. 5
							// gives 5368709120; pool usage 5000000000 plus user usage 400000000
							// exceeds that, so the user is flagged over the shared quota.
							if(cpfSharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L < (shareQuotaUsage + userCurUsage)) // Check if shared quota exceeded?
							{
								isUserOverShareQuota = true;
							}
						}
					}

					// Both checks run after processing but before confirm, and each receives a
					// fresh empty collector rather than bfc.
					checkQuota(quota, userCurUsage, isUserOverShareQuota, isSharePolicyEnabled, user, fileHeader.getFileName(), fileHeader.getType(), bs, jobName, version, new BackupFileCollector(), false, true, fileHeader);
					checkStatus(user, fileHeader.getFileName(), fileHeader.getType(), bs, jobName, new BackupFileCollector(), false, true, fileHeader);

					if(backupSet == null)
					{
						throw new IOException("Backup Set [" + bs + "] not found for user '" + user.getName() + "'");
					}

					// Confirm, backup set update, transfer statistics, header commit and usage
					// cache refresh run in this order, only for headers that passed the checks.
					bfc.confirm();

					user.updateBackupSet(backupSet);

					// Update transfer file statistics for the backup set
					dbsMgr.updateTransferStatistics(user.getName(), bs, destinationID, jobName, user.getOwner(), mapiFilename, curCount, totalCount, uploadedSize, totalSize);

					dbsMgr.commitHeaders(user, bs, jobName, bfc, version, bkHost, isDedup, destinationID);
					ServerContext.getUsageCache().update(user.getLongLoginName(), bs, "Backup Operation");
				}
				catch(BdbStateException e)
				{
					// A BdbStateException aborts the whole request: the sequence number is rolled
					// back with decrementSeq and doPost answers with a retry.
					decrementSeq(param);
					throw new ObcRequest.BlockBeingProcessed();
				}
				catch(OutOfQuota e)
				{
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, "Quota Exceeded", version, bkHost, destinationID);
					// Logged against the backup job, then rethrown as a new instance with a fixed
					// message, which ends the loop.
					throw new OutOfQuota("Quota Exceeded");
				}
				catch(OutOfGroupQuota e)
				{
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, "Individual Group Quota Exceeded", version, bkHost, destinationID);
					throw new OutOfGroupQuota("Individual Group Quota Exceeded");
				}
				catch(OutOfGroupTotalQuota e)
				{
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, "Group Quota Exceeded", version, bkHost, destinationID);
					throw new OutOfGroupTotalQuota("Group Quota Exceeded");
				}
				catch(SuspendedUserException e)
				{
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, e.getMessage(), version, bkHost, destinationID);
					throw new SuspendedUserException(user.getName());
				}
				catch(UserLockedException e)
				{
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, e.getMessage(), version, bkHost, destinationID);
					throw new UserLockedException(user.getName());
				}
				catch(Exception e)
				{
					// Any other failure, including the missing backup set IOException, is logged
					// and added to result, and the loop moves on to the next header.
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, e.getMessage(), version, bkHost, destinationID);

					String errorMsg = "[UpdateHeader.doUpdateHeader] Failed to process update header requests for user=" + user.getName() + " sBackupSet=" + bs + " File=" + fileHeader.getFileName();
					// The permission value appears in the log only when deduplication is on.
					if (isDedup)
						errorMsg += " Permission=" + fileHeader.getFpmit();

					ServerContext.getSystemLog().logException(errorMsg, e, longUserName, "", Type.V6ServiceError);
					result.addMsg(e.getMessage());
				}} // end of while
		}
		catch (Throwable throwable)
		{
			// Rethrows the original throwable unchanged, so checked exceptions such as OutOfQuota,
			// which this method does not declare, still reach doPost's typed handlers.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as an unchecked type at the call site, so the compiler accepts the throw;
		// the method never returns normally, and its return type only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
