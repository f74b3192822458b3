/*
 * Handles a backup client's request to update file and folder permissions. doPost reads a
 * throttled request block, resolves the account owner, checks the request sequence number, calls
 * doUpdatePermission and turns each outcome into a client reply. For each FileHeader in the block,
 * doUpdatePermission has the BFS manager collect the resulting files, adds their sizes to a
 * running usage figure, and checks personal and shared quota and user status. It then confirms the
 * collector and commits the permissions and transfer statistics. The class is abstract, and
 * deduplication and shutdown interruption come from overridable hooks.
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
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Statistics;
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

/*
This class is used to process update permission request of file/folder.
*/
public abstract class UpdatePermissionRqt extends ObcRequest
{
	// Flag to determine if deduplication is used when processing the file headers
	protected boolean isDedup()
	{
		// Deduplication defaults to on; the value is passed to processPermission for every header
		// in a request.
		return true;
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		// Accumulates messages for headers that failed individually; replyResult returns them with
		// an otherwise successful reply.
		ObcRequest.Result result = new ObcRequest.Result();
		ObcRequest.Param param = null;
		// Empty, not null, so the handlers below can build a long user name even if the failure
		// precedes the owner lookup.
		String ownerOfUser = "";

		try
		{
			response.setContentType("text/html");

			// With the default canInterruptBackup returning false this is skipped; a subclass
			// returning true gets a server-stopped reply while the server is shutting down.
			if(canInterruptBackup())
			{
				if(ServerContext.getServerMonitor().isStopping())
				{
					throw new ServerStoppedExpt();
				}
			}

			Thread currentThread = Thread.currentThread();
			if (DebugFlags2.coreLbDebug)
				ServerContext.getSystemLog().log("[Debug:UserLock] UpdatePermissionRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);

			try
			{
				InputStream in = null;

				// Registration covers only the reading of the block; the matching unregisterThread
				// sits in the finally below, so doUpdatePermission runs after the thread has been
				// unregistered.
				ServerContext.registerThread(currentThread);

				try
				{
					in = new BufferedInputStream(request.getInputStream());

					// Get the maximum throttle for this user
					Throttle userThrottle = getThrottledBandwidth(request);
					in = new ThrottledInputStream(in, userThrottle);

					// Parses the entire block, with all its headers, from the throttled stream; a
					// corrupt block raises HeaderParseException.
					param = new RequestBlock().get(in);
				} catch (IOException e)
				{
					// Recast so read errors share the retry path of the SocketException handler.
					throw new SocketException(e.getMessage());
				} finally
				{
					if (in != null)
					{
						in.close();
					}
				} // end of try/catch/finally

				// If shutdown interrupted the thread during the read, the parsed block is dropped
				// and a retry is sent.
				if (currentThread.isInterrupted())
				{
					throw new InterruptedException();
				}
			}
			catch(SocketException e)
			{
				// Socket exception during receiving the request block from OBM.
				String msg = "[UpdateFilePermission] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerContext.getSystemLog().log(msg, "", "", Type.V6ServiceInfo);
				// No header has been applied at this point, so a retry reply is enough.
				writeRetry(response);
				return;
			}
			catch(InterruptedException e)
			{
				// The current thread is interrupted as a result of OBS being shutdown,
				// so the block is discarded.

				String msg = "[UpdateFilePermission] Block discarded because OBS is being shutdown";
				ServerContext.getSystemLog().log(msg, "", "", Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch(HeaderParseException e)
			{
				ServerContext.getSystemLog().logError("[UpdateFilePermission] File block corrupted. Backup client will retry shortly.", e, "", "", Type.V6ServiceError);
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

			// Verified before any work and advanced only after replyResult, so a thrown exception
			// skips the increment.
			checkSeq(param); // verify the request sequence number

			doUpdatePermission(param, result, request);

			if (DebugFlags2.slowResponseDebug)
				Thread.sleep(30000L);

			replyResult(response, result);
			incrementSeq(param); // increment user's request sequence number
		}
		catch (BlockBeingProcessed e)
		{
			// Client should retry uploading immediately
			writeRetry(response);
		}
		catch (ObcRequest.BlockProcessed e)
		{
			// File block is previously processed.
			replyOK(response);
		}
		catch (OutOfQuota e)
		{
			// The quota, locked and suspended exceptions come from doUpdatePermission, which has
			// already written a backup error entry; here only the reply type is chosen.
			writeQuotaExceeded(response);
		}
		catch (OutOfGroupQuota e)
		{
			writeGroupQuotaExceeded(response);
		}
		catch (OutOfGroupTotalQuota e)
		{
			writeGroupTotalQuotaExceeded(response);
		}
		catch (ServerStoppedExpt e)
		{
			writeServerStopped(response);
		}
		catch(UserLockedException e)
		{
			ServerContext.getUserAccessManager();

			String longUserName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), ownerOfUser);
			String errorMsg = "[UpdateFilePermissionRqt]" + e.getMessage();
			ServerContext.getSystemLog().log(errorMsg, longUserName, "", Type.V6ServiceInfo);

			writeUserLocked(response);
		}
		catch(SuspendedUserException e)
		{
			ServerContext.getUserAccessManager();
			String longUserName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), ownerOfUser);

			String errorMsg = "[UpdateFilePermissionRqt]" + e.getMessage();
			ServerContext.getSystemLog().log(errorMsg, longUserName, "", Type.V6ServiceInfo);

			writeUserSuspended(response);
		}
		catch(Exception e)
		{
			ServerContext.getUserAccessManager();
			// param is still null if the failure came before the block was parsed, so an empty
			// login name is used.
			String longUserName = UserAccessManager.appendOwnerSuffix(param != null ? param.getLoginName() : "", ownerOfUser);

			ServerContext.getSystemLog().logError("[UpdateFilePermissionRqt]", e, longUserName, "", Type.V6ServiceError);
			// Failures not matched above become an error reply, not a retry.
			replyError(response, e);
		}
	}

	/**
	 * Disables the server-stopping check in doPost unless a subclass overrides it.
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}

	/**
	 * Failures of unlisted types affect only their own header, which is logged, noted in result
	 * and skipped. BdbStateException, the quota exceptions and the locked or suspended exceptions
	 * end the whole request.
	 */
	public void doUpdatePermission(ObcRequest.Param param, ObcRequest.Result result, HttpServletRequest request)
	{
		try
		{
			DbsManager dbsMgr = ServerContext.getDbsManager();

			// Find the user
			String userName = param.getLoginName();
			String pswd = param.getPassword();
			String subAdminHostname = getSubAdminHostname(request, param);
			String ownerOfUser = ServerContext.getUserAccessManager().getOwner(subAdminHostname, userName);

			// The account is checked and then authenticated with login name, password and owner
			// before any header is touched.
			dbsMgr.checkUser(userName, ownerOfUser);
			ServerContext.getUserAccessManager();
			String longUserName = UserAccessManager.appendOwnerSuffix(userName, ownerOfUser);

			// Get user from DB
			User user = dbsMgr.authenticate(userName, pswd, ownerOfUser);
			long quota = user.getQuota(GroupPolicyManager.emptyCollection);

			// Backup client major version
			String version = getMajorVersion(request.getServletPath());

			// Check backup client release version
			String clientVer = request.getParameter("ver"); // client build version
			// Joins the major version from the servlet path to the ver parameter with a dot; the
			// result goes into commitPermissions and every backup error entry.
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

			String runID = Long.toString(System.currentTimeMillis());
			// One run ID per request, built from the current time in milliseconds.
			ServerContext.getJobRunManager().registerRun(user, bs, runID, jobName);

			BackupSet backupSet = user.getBackupSet(bs);
			// Remains empty when the backup set is missing; each header is then failed with an
			// IOException before confirm.
			String destinationID = "";
			Statistics stats = new Statistics();
			if(backupSet != null)
			{
				destinationID = getDestinationID(backupSet);
			}
			// The running usage is seeded from the Statistics object created just above, summing
			// its data and retention compressed sizes; each header then adds its collected file
			// sizes.
			long userCurUsage = stats.getDataArea().getCompressedSize() + stats.getRetentionArea().getCompressedSize();	// data area + retention area compressed size

			while (fileList.hasMoreElements())
			{
				FileHeader fileHeader = (FileHeader) fileList.nextElement();

				long curCount = fileHeader.getCurrentFileCount();
				long totalCount = fileHeader.getTotalFileCount();
				long uploadedSize = fileHeader.getUploadedFileSize();
				long totalSize = fileHeader.getTotalFileSize();

				String mirrorName = fileHeader.getFileName();

				String mapiFilename = getMAPIFilename(user.getBackupSet(bs), mirrorName, fileHeader.getMsub());

				try
				{
					BackupFileCollector bfc = new BackupFileCollector();

					// Passes the user name as well as the home directory, and takes deduplication
					// from isDedup() rather than from the client version; bfc receives the files
					// this permission change produces.
					bfsMgr.processPermission(user.getName(), user.getHomeDir(), bs, jobName, fileHeader, bfc, overwrite, isDedup());
					List<BackupFile> bfs = bfc.getFiles();
					long totalUploadedSize = 0;
					// Sums the sizes of all collected files; with an empty collector the total
					// stays 0 and usage is unchanged.
					for (Iterator<BackupFile> it = bfs.iterator(); it.hasNext();)
					{
						BackupFile bf = (BackupFile) it.next();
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
							// Example: a shared quota of 2 gives 2147483648 bytes; pool usage
							// 2000000000 plus user usage 200000000 is 2200000000, which exceeds
							// it, so isUserOverShareQuota becomes true.
							if (cpfSharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L < (shareQuotaUsage + userCurUsage)) // Check if shared quota exceeded?
							{
								isUserOverShareQuota = true;
							}
						}
					}

					// Both checks use the usage accumulated so far and take fresh empty collectors
					// of their own; bfc is confirmed only after both pass and the backup set
					// exists.
					checkQuota(quota, userCurUsage, isUserOverShareQuota, isSharePolicyEnabled, user, fileHeader.getFileName(), fileHeader.getType(), bs, jobName, version, new BackupFileCollector(), false, true, fileHeader);
					checkStatus(user, fileHeader.getFileName(), fileHeader.getType(), bs, jobName, new BackupFileCollector(), false, true, fileHeader);

					if (backupSet == null)
					{
						throw new IOException("Backup Set [" + bs + "] not found for user '" + user.getName() + "'");
					}

					bfc.confirm();

					// The backup set is updated before transfer statistics and the permission
					// commit, and the usage cache is refreshed last, once per header that passed
					// the checks.
					user.updateBackupSet(backupSet);

					// Update transfer file statistics for the backup set
					dbsMgr.updateTransferStatistics(user.getName(), bs, destinationID, jobName, user.getOwner(), mapiFilename, curCount, totalCount, uploadedSize, totalSize);

					dbsMgr.commitPermissions(user, bs, jobName, bfc, version, bkHost, destinationID);
					ServerContext.getUsageCache().update(user.getLongLoginName(), bs, "Backup Operation");
				}
				catch(BdbStateException e)
				{
					// Rolls the sequence number back with decrementSeq and ends the request so
					// doPost replies with a retry.
					decrementSeq(param);
					throw new ObcRequest.BlockBeingProcessed();
				}
				catch(OutOfQuota e)
				{
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, "Quota Exceeded", version, bkHost, destinationID);
					// Logged as a backup error for this job, then rethrown as a fresh exception
					// that stops the remaining headers.
					throw new OutOfQuota("Quota Exceeded");
				}
				catch (OutOfGroupQuota e)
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
					// Everything else, including the IOException for a missing backup set, is
					// logged here, and the loop continues with the next header.
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), bs, jobName, e.getMessage(), version, bkHost, destinationID);

					// The permission value is always part of this message.
					String errorMsg = "[UpdatePermission.doUpdatePermission] Failed to process update permission file requests for user=" + user.getName() + " sBackupSet=" + bs + " File=" + fileHeader.getFileName() + " Permission=" + fileHeader.getFpmit();

					ServerContext.getSystemLog().logException(errorMsg, e, longUserName, "", Type.V6ServiceError);
					// The message reaches the client through result.
					result.addMsg(e.getMessage());
				} // end of try/catch
			} // end of while
		}
		catch (Throwable throwable)
		{
			// Rethrows the original throwable unchanged, so undeclared checked exceptions reach
			// doPost's typed handlers.
			throw sneakyThrow(throwable);
		}
	} // end of doUpdatePermission

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as an unchecked type at the call site; the method never returns normally,
		// and its return type only allows the throw sneakyThrow(...) form.
		throw (T) thrown;
	}
} // end of UpdatePermissionRqt
