/*
 * Handles a client request to update the permissions of backed-up files in a continuous backup
 * job. doPost reads the body through a bandwidth throttle while the thread is registered with
 * ServerContext, then checks the block sequence, runs doCdpUpdatePermission, replies, and
 * increments the sequence only after the reply. doCdpUpdatePermission handles the file headers one
 * at a time: BfsManager checks each one against stored data, the affected file sizes are added to
 * a running usage total, quota and account checks follow, and then the backup set and job record
 * are updated. Quota, account and storage-state errors end the whole request with a dedicated
 * reply, while any other error for a block is added to the result and the loop goes on.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles CDP update permission requests from the backup client.
 */
public abstract class CdpUpdatePermissionRqt extends ObcRequest
{
	/**
	 * @param request The HTTP Servlet Request
	 * @param response The HTTP Servlet Response
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		// Collects the per-block error messages that replyResult sends back.
		Result result = new Result();
		Param param = null;

		try
		{
			response.setContentType("text/html");

			// Read request
			Thread thread = Thread.currentThread();
			try
			{
				InputStream in = null;
				// The thread is registered only while the body is read, and it is unregistered in
				// the finally block even on an early return.
				ServerContext.registerThread(thread);
				try
				{
					in = new BufferedInputStream(request.getInputStream());
					// The Throttle taken from the request limits how fast the body is read.
					Throttle t = getThrottledBandwidth(request);
					in = new ThrottledInputStream(in, t);
					param = new RequestBlock().get(in);
				}
				catch (IOException e)
				{
					// Any read failure is turned into a SocketException so that the client
					// receives a retry reply rather than an error.
					throw new SocketException(e.getMessage());
				}
				finally
				{
					if (in != null)
						in.close();
				}

				// An interrupt that arrives during reading is detected only here, after parsing
				// has finished; isInterrupted does not clear the flag.
				if (thread.isInterrupted())
					throw new InterruptedException();
			}
			catch (SocketException se)
			{
				String logMsg = "[CdpUpdateFilePermission] SocketException. Message='" + se.getMessage()
						+ "'. Sending retry reply to OBM.";
				// param may still be null because the failure can happen while parsing.
				ServerContext.getSystemLog().logMessage(logMsg, param == null ? "" : param.getLoginName(), "",
						SystemLog.Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (InterruptedException e)
			{
				String logMsg = "[CdpUpdateFilePermission] Block discarded because OBS is being shutdown";
				// param is set at this point because the interrupt check comes after a successful
				// parse.
				ServerContext.getSystemLog().logMessage(logMsg, param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (HeaderParseException e)
			{
				String logMsg = "[CdpUpdateFilePermission] File block corrupted. Backup client will retry shortly.";
				ServerContext.getSystemLog().logError(logMsg, e, param == null ? "" : param.getLoginName(), "",
						SystemLog.Type.V6ServiceError);
				writeRetry(response); // Client will retry
				return;
			}
			finally
			{
				ServerContext.unregisterThread(thread);
			}
			// The sequence check comes before any user lookup or update.
			checkSeq(param);

			doCdpUpdatePermission(param, result, request);

			replyResult(response, result);

			// Only increment the sequence if the update succeeded
			incrementSeq(param);
		}
		catch (BlockBeingProcessed e)
		{
			// A block that is still in progress gets a retry reply, not an error.
			writeRetry(response);
		}
		catch (BlockProcessed e)
		{
			// A block that has already been processed is answered with OK, so the same work is not
			// repeated.
			replyOK(response);
		}
		catch (OutOfQuota e)
		{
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
		catch (AccessDeniedException e)
		{
			// Comes from checkLogin or loadUser in doCdpUpdatePermission.
			String logMsg = "[CdpUpdatePermissionRqt] No such user, " + param.getLoginName();
			ServerContext.getSystemLog().logMessage(logMsg, param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
			writeNoSuchUser(response);
		}
		catch (UserLockedException e)
		{
			String logMsg = "[CdpUpdateFilePermission]" + e.getMessage();
			ServerContext.getSystemLog().logMessage(logMsg, param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
			writeUserLocked(response);
		}
		catch (SuspendedUserException e)
		{
			String logMsg = "[CdpUpdateFilePermission]" + e.getMessage();
			ServerContext.getSystemLog().logMessage(logMsg, param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
			writeUserSuspended(response);
		}
		catch (Exception e)
		{
			String logMsg = "[CdpUpdateFilePermission]";
			ServerContext.getSystemLog().logError(logMsg, e, param == null ? "" : param.getLoginName(), "",
					SystemLog.Type.V6ServiceError);
			// Other errors are both logged and returned to the client through replyError.
			replyError(response, e);
		}
	}

	/**
	 * Passed to checkBackupData for every block; subclasses may override it.
	 */
	protected boolean isDedup()
	{
		return false;
	}

	/**
	 * Update the permissions of the file blocks sent by the client.
	 * 
	 * @param param Input parameters from the client, refer to the RequestBlock
	 *            for more information
	 * @param result Result to be returned to the client
	 * @throws Exception If the update failed in some way
	 */
	public void doCdpUpdatePermission(Param param, Result result, HttpServletRequest request) throws Exception
	{
		DbsManager manager = ServerContext.getDbsManager();

		String user = param.getLoginName();
		String encryptedPasswd = param.getPassword();
		// The hostname comes from the request and the params and is then resolved for this user
		// before the login check.
		String subAdminHostname = getSubAdminHostname(request, param);
		String mySubAdminHostname = ServerContext.getUserAccessManager().resolveSubAdminHostname(subAdminHostname,
				user);
		manager.checkLogin(user, mySubAdminHostname);
		ServerContext.getUserAccessManager();
		String ownerloginname = UserAccessManager.appendOwnerSuffix(user, mySubAdminHostname);

		// Read in the user object.
		User usr = manager.loadUser(user, encryptedPasswd, mySubAdminHostname);

		// Get old quota for comparison with used.
		long quota = usr.getQuota(GroupPolicyManager.emptyCollection);
		// totalUsed starts as deleted size plus data size, read once, and grows with every block
		// and never shrinks; for example 800 plus 100 gives 900, and two blocks of 50 make 950 and
		// then 1000.
		TotalStatisticsBean stats = usr.getTotalStatistics();
		long del = stats.deletedSize;
		long size = stats.dataSize;
		long totalUsed = del + size;

		String majorVer = getMajorVersion(request.getServletPath());
		String minorVer = request.getParameter("ver");
		String clientVer = majorVer + "." + minorVer;
		// The host from the request is used in job logs and in updateBackupJob, unlike the
		// resolved hostname used for login.
		String mySubAdminName = Util.getHost(request);

		// Extract the data from param.
		boolean overwrite = param.isOverwrite();
		String source = param.getBackupSet();
		String jobName = param.getJobName();
		// The job is prepared once, before any block is read.
		manager.prepareBackupJob(usr.getName(), source, jobName, usr.getOwner());

		Enumeration fileHeaders = param.getFileBlocks();

		BfsManager bm = ServerContext.getBfsManager();
		Long.toString(System.currentTimeMillis());

		BackupFileCollector updatedFiles;

		// If the set is missing, every block still runs the data and quota checks and then fails
		// with an IOException, which the generic handler adds to the result.
		BackupSet bs = usr.getBackupSet(source);
		String destID = "";
		if (bs != null)
			destID = getDestinationID(bs);

		// Read file blocks until there are none left.
		while (fileHeaders.hasMoreElements())
		{
			FileHeader fileHeader = null;

			try
			{
				// A failed cast here would also land in the generic handler and skip only this
				// block.
				fileHeader = (FileHeader) fileHeaders.nextElement();

				// a new BackupFileCollector is used for every file block
				updatedFiles = new BackupFileCollector();

				// Fills updatedFiles with the files affected by this block, and their sizes are
				// summed next.
				bm.checkBackupData(usr.getName(), usr.getHomeDir(), source, jobName, fileHeader, updatedFiles,
						overwrite, isDedup());

				// sum up all files size
				long totalFileSize = 0;
				Iterator it = updatedFiles.getFiles().iterator();
				while (it.hasNext())
				{
					BackupFile f = (BackupFile) it.next();
					totalFileSize += f.getFileSize();
				}
				totalUsed += totalFileSize;

				// check the shared quota policy of the user
				boolean isProRataQuotaExceeded = false;
				boolean isProRataQuotaOn = false;
				// The shared quota applies only when a configured user exists and its policy is
				// enabled.
				com.ixdaria.afc.cpf.User uo = ServerContext.getConfigManager().getUser(usr.getName());
				if (uo != null)
				{
					SharedQuotaPolicy 
					sqp = uo.getSharedQuotaPolicy();
					if (sqp != null && sqp.isEnable())
					{
						// find out the used quota of user
						isProRataQuotaOn = true;

						long proRataQuotaUsed = ServerContext.getQuotaManager().getSharedQuotaUsed(uo, sqp);
						// The policy value is multiplied by 1024^3, so 5 gives 5368709120; the
						// 1024L factors keep the product a long even if the getter returns an int.
						long proRataQuota = sqp.getSharedQuota() * 1024L * 1024L * 1024L;

						// The check is strictly greater, so usage exactly equal to the shared
						// quota does not exceed it.
						if ((proRataQuotaUsed + totalUsed) > proRataQuota)
							isProRataQuotaExceeded = true;
					}
				}
				// checkQuota and checkStatus each receive a new empty collector, not updatedFiles.
				checkQuota(quota, totalUsed, isProRataQuotaExceeded, isProRataQuotaOn, usr, fileHeader.getPath(),
						fileHeader.getName(), source, jobName, clientVer, new BackupFileCollector(), false, true,
						fileHeader);
				checkStatus(usr, fileHeader.getPath(), fileHeader.getName(), source, jobName, new BackupFileCollector(),
						false, true, fileHeader);

				// The missing-set check comes after the quota and status checks, so quota and
				// account errors take precedence.
				if (bs == null)
					throw new IOException("Backup Set [" + source + "] not found for user '" + usr.getName() + "'");

				updatedFiles.finish();
				usr.updateBackupSet(bs);
				// The job record uses the first 11 characters of the job name followed by
				// "00-00-00", the same key the error logs below use.
				manager.updateBackupJob(usr, source, jobName.substring(0, 11) + "00-00-00",
								updatedFiles, true, clientVer, mySubAdminName, destID);
			}
			catch (BdbStateException be)
			{
				// Reset sequence number and reply with BlockBeingProcessed
				decrementSeq(param);
				// The sequence is stepped back and the whole request ends with a retry reply;
				// blocks after this one are not processed.
				throw new BlockBeingProcessed();
			}
			catch (OutOfQuota e)
			{
				// Each quota exception is logged to the job log and then rethrown with a fixed
				// message, which doPost maps to its own quota reply.
				String logJob = jobName.substring(0, 11) + "00-00-00";
				ServerContext.getSystemLog().logJobError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
						usr.getLongLoginName(), source, logJob, "Quota Exceeded", true, clientVer, mySubAdminName,
						destID);
				throw new OutOfQuota("Quota Exceeded");
			}
			catch (OutOfGroupQuota e)
			{
				String logJob = jobName.substring(0, 11) + "00-00-00";
				ServerContext.getSystemLog().logJobError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
						usr.getLongLoginName(), source, logJob, "Individual Group Quota Exceeded", true, clientVer,
						mySubAdminName, destID);
				throw new OutOfGroupQuota("Individual Group Quota Exceeded");
			}
			catch (OutOfGroupTotalQuota e)
			{
				String logJob = jobName.substring(0, 11) + "00-00-00";
				ServerContext.getSystemLog().logJobError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
						usr.getLongLoginName(), source, logJob, "Group Quota Exceeded", true, clientVer,
						mySubAdminName, destID);
				throw new OutOfGroupTotalQuota("Group Quota Exceeded");
			}
			catch (SuspendedUserException e)
			{
				// Account exceptions are logged as access errors and rethrown with the user name,
				// which ends the loop.
				String logJob = jobName.substring(0, 11) + "00-00-00";
				ServerContext.getSystemLog().logJobAccessError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
						usr.getLongLoginName(), source, logJob, e.getMessage(), clientVer, mySubAdminName, destID);
				throw new SuspendedUserException(usr.getName());
			}
			catch (UserLockedException e)
			{
				String logJob = jobName.substring(0, 11) + "00-00-00";
				ServerContext.getSystemLog().logJobAccessError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
						usr.getLongLoginName(), source, logJob, e.getMessage(), clientVer, mySubAdminName, destID);
				throw new UserLockedException(usr.getName());
			}
			catch (Exception e)
			{
				// Any other failure is logged as an exception and as a job error, so the result
				// can carry one message for each failed block.
				String cause = "[UpdatePermission.doCdpUpdatePermission] ";
				ServerContext.getSystemLog().logException(cause, e, ownerloginname, "", SystemLog.Type.V6ServiceError);
				String logJob = jobName.substring(0, 11) + "00-00-00";
				ServerContext.getSystemLog().logJobError(usr.getHomeDir(), usr.getName(), usr.getOwner(),
						usr.getLongLoginName(), source, logJob, e.getMessage(), true, clientVer, mySubAdminName,
						destID);
				// notify the client about the error but continue with the next file block
				result.addMsg(e.getMessage());
			}
		}
	}
}
