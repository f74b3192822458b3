package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.bfs.SkipOverwriteException;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstract subclass of ObcRequest. The sequence, reply, throttle and quota helpers it calls are
 * not declared here, so they come from ObcRequest or its ancestors.
 */
public abstract class CdpAddFileRqt extends ObcRequest
{

	/**
	 * Splits the work into a read phase that answers with retry on transport, shutdown or parse
	 * problems, and a processing phase whose exceptions are turned into client replies by the
	 * catch blocks below.
	 */
	public void doPost(HttpServletRequest  request, HttpServletResponse  response)
	{
		// Starts empty so the catch blocks can still build an owner-suffixed login name when
		// failure happens before the owner is resolved.
		String ownerOfUser = "";
		// Stays null until the request block is parsed, which is why most catch blocks test it
		// before reading the login name.
		Param  param     = null;
		Result result = new Result();
		try
		{
			response.setContentType("text/html");
			Thread ct = Thread.currentThread();
			try
			{
				// beginRequest and the endRequest in the finally clause bracket only the body
				// read, not the later processing.
				ServerContext.beginRequest(ct);
				InputStream  in    = null;
				try
				{
					in = new BufferedInputStream(request.getInputStream());
					// The bandwidth limit for this request is applied by wrapping the buffered
					// stream, so parsing in rb.get reads at the throttled rate.
					Throttle throttle = this.getThrottledBandwidth(request);
					in = new ThrottledInputStream(in, throttle);
					RequestBlock rb = new RequestBlock();
					param = rb.get(in);
				}
				catch (IOException e)
				{
					// Rewrapping the IOException as a SocketException sends any read failure into
					// the retry branch below rather than the generic error reply.
					throw new SocketException(e.getMessage());
				}
				finally
				{
					// The stream is closed on every path, including when parsing throws.
					if (in != null)
						in.close();
				}
				// An interrupt flagged during the read makes the block be discarded with a retry
				// reply instead of being processed.
				if (ct.isInterrupted())
					throw new InterruptedException();
			}
			catch (SocketException se)
			{
				String msg = "[CdpAddFileRqt] SocketException. Message='" + se.getMessage() + "'." +
											" Sending retry reply to OBM.";
				ServerContext.getSystemLog().log(msg, param == null ? "" : param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
				// A retry reply lets the client resend the same block after a transport failure.
				this.writeRetry(response);
				return;
			}
			catch (InterruptedException ie)
			{

				ServerContext.getSystemLog().log("[CdpAddFileRqt] Block discarded because OBS " +
									"is being shutdown", param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
				this.writeRetry(response);
				return;
			}
			catch (HeaderParseException hpe)
			{
				// A block that fails header parsing is logged as an error but answered with retry,
				// not error, so the client resends it.
				ServerContext.getSystemLog().logError("[CdpAddFileRqt] File block corrupted. " +
									"Backup client will retry shortly.", hpe, param == null ? "" : param.getLoginName(), "", SystemLog.Type.V6ServiceError);
				this.writeRetry(response);
				return;
			}
			finally
			{
				// Runs on every path out of the read phase, including the early returns above.
				ServerContext.endRequest(ct);
			}
			String subAdminHostname = getSubAdminHostname(request, param);
			UserAccessManager ownerResolver = ServerContext.getOwnerResolver();
			// The owner is resolved here and copied to ownerOfUser so the catch blocks can append
			// the owner suffix to logged login names.
			String owner = ownerResolver.resolveOwner(subAdminHostname, param.getLoginName());
			ownerOfUser = owner;

			// With this debug flag set, the user is authenticated separately just to log each
			// header's file name and seq. The message goes to the debug log when that is enabled,
			// otherwise to the system log.
			if (DebugFlags2.lbAppend)
			{
				String loginName = param.getLoginName();
				String password  = param.getPassword();
				User user = ServerContext.getDbsManager().authenticateUser(loginName, password, owner);
				Enumeration enum2 = param.getFileBlocks();
				while (enum2.hasMoreElements())
				{
					FileHeader fb = (FileHeader) enum2.nextElement();
					String msg =
						"Received " + param.getSEQ() +
						" block of user " + user.getName() +
						", file = " + fb.getFileName() +
						", seq = " + fb.getSeq();
					if (DebugFlags2.hasDebugLogFilename &&
						ServerContext.isDebugLogEnabled())
					{
						ServerContext.debugLog(msg);
					}
					else
					{
						ServerContext.getSystemLog().log(msg, param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
					}
				}
			}
			// Runs before anything is stored. BlockBeingProcessed and BlockProcessed are caught
			// below and answered with retry and OK.
			this.checkSeq(param);

			this.doCdpNewFiles(param, result, request);
			// The reply is written before incrementSeq, so the sequence advances only when both
			// processing and the reply finished without an exception.
			this.replyResult(response, result);

			this.incrementSeq(param);
		}
		catch (BlockBeingProcessed bbpe)
		{
			// Thrown by doCdpNewFiles after it has already decremented the sequence, so the
			// retried block passes the sequence check again.
			this.writeRetry(response);
		}
		catch (BlockProcessed bpe)
		{
			this.replyOK(response);
		}
		catch (OutOfQuota ooq)
		{
			// The quota catches turn the exceptions rethrown by doCdpNewFiles into dedicated
			// replies.
			this.writeQuotaExceeded(response);
		}
		catch (OutOfGroupQuota oog)
		{
			this.writeGroupQuotaExceeded(response);
		}
		catch (OutOfGroupTotalQuota oogt)
		{
			this.writeGroupTotalQuotaExceeded(response);
		}
		catch (SkipOverwriteException sox)
		{
			this.writeSkipOverwrite(response);
		}
		catch (AccessDeniedException ade)
		{
			UserAccessManager uam = ServerContext.getOwnerResolver();
			// Logs under the owner-suffixed name so entries for users with the same login under
			// different owners stay distinct.
			String loginName = uam.appendOwnerSuffix(param.getLoginName(), ownerOfUser);

			ServerContext.getSystemLog().log("[CdpAddFileRqt] No such user, " + param.getLoginName(), loginName, "", SystemLog.Type.V6ServiceInfo);
			this.writeNoSuchUser(response);
		}
		catch (UserLockedException ue)
		{
			UserAccessManager uam = ServerContext.getOwnerResolver();
			String loginName = uam.appendOwnerSuffix(param.getLoginName(), ownerOfUser);

			ServerContext.getSystemLog().log("[CdpAddFileRqt]" + ue.getMessage(), loginName, "", SystemLog.Type.V6ServiceInfo);
			this.writeUserLocked(response);
		}
		catch (SuspendedUserException se)
		{
			UserAccessManager uam = ServerContext.getOwnerResolver();
			String loginName = uam.appendOwnerSuffix(param.getLoginName(), ownerOfUser);

			ServerContext.getSystemLog().log("[CdpAddFileRqt]" + se.getMessage(), loginName, "", SystemLog.Type.V6ServiceInfo);
			this.writeUserSuspended(response);
		}
		catch (Exception e)
		{
			UserAccessManager uam = ServerContext.getOwnerResolver();
			// Generic fallback: param may still be null here, so an empty login name is used, and
			// the exception is logged and passed to replyError.
			String loginName = uam.appendOwnerSuffix(param == null ? "" : param.getLoginName(), ownerOfUser);

			ServerContext.getSystemLog().logError("[CdpAddFileRqt]", e, loginName, "", SystemLog.Type.V6ServiceError);
			this.replyError(response, e);
		}
	}

	/**
	 * Authenticates the user once per block and reads quota and usage once. It then handles each
	 * file header on its own, so a failure in one header is logged and recorded in result while
	 * the next header is still tried.
	 */
	public void doCdpNewFiles(Param param, Result result, final HttpServletRequest request)
		throws Exception
	{
		DbsManager dbs = ServerContext.getDbsManager();

		String loginName = param.getLoginName();
		String password  = param.getPassword();

		String subAdminHostname = getSubAdminHostname(request, param);

		// error check.
		if (loginName == null || "".equals(loginName))
			throw new BackupSetException("[CdpAddFileRqt.doCdpNewFiles] " +
				"Login name can't be '" +loginName + "'");

		// Retrieve the owner whom the user is owned by before authentication
		UserAccessManager ownerResolver = ServerContext.getOwnerResolver();
		String owner = ownerResolver.resolveOwner(subAdminHostname, loginName);

		UserAccessManager uam = ServerContext.getOwnerResolver();
		// Owner-suffixed login name, used only for the service-log entries written from the catch
		// blocks.
		String retainedLoginName = uam.appendOwnerSuffix(loginName, owner);

		// The session is prepared with the resolved owner before authentication, in the same order
		// doPost uses.
		dbs.prepareUserSession(loginName, owner);

		User user = dbs.authenticateUser(loginName, password, owner);
		final long quota = user.getQuota(GroupPolicyManager.emptyCollection);

		final TotalStatisticsBean stats = user.getTotalStatistics();
		// Usage is stored plus pending size, fixed for the whole loop. Each header's quota check
		// adds only that header's own growth to this figure.
		final long totalUsed = stats.storedSize + stats.pendingSize;

		String majorVersion = getMajorVersion(request.getServletPath());
		String ver = request.getParameter("ver");

		// Client version string, for example majorVersion "6" and ver "3" give "6.3". It is passed
		// to every log and record call below.
		String obcVer = majorVersion + "." + ver;
		final String clientHost = Util.getHost(request);
		final boolean overwrite = param.isOverwrite();
		final String backupsetName = param.getBackupSet();
		final String currentBackupTime = param.getJobName();

		// The backup set is marked active under this job before any header is written.
		dbs.markBackupSetActive(
			user.getName(),
			backupsetName,
			currentBackupTime,
			user.getOwner()
		);

		Enumeration enu = param.getFileBlocks();
		BfsManager bfs = ServerContext.getBfsManager();
		String jobID = Long.toString(System.currentTimeMillis());

		// Looked up once from the backup set and reused for new-file records and per-backup log
		// entries.
		String destinationID = getDestinationID(user.getBackupSet(backupsetName));
		while(enu.hasMoreElements())
		{
			FileHeader fh = (FileHeader) enu.nextElement();
			// A fresh collector per header keeps one header's collected entries out of the next
			// header's record and flush.
			BackupFileCollector col = new BackupFileCollector();
			try
			{
				String backupFileName = fh.getFileName();
				// All existing-entry lookups use the "Current" job with an empty date. Headers of
				// type C or CD skip the lookup and always take the new-file path.
				String offsetBJobName = "Current";
				String offsetBJobDate = "";
				BackupFile existingFile = null;

				// Find the latest existing entry of the file among the "F", "D" and "I" types
				if (!"C".equals(fh.getType())
						&& !"CD".equals(fh.getType()))
				{
					try
					{
						existingFile = bfs.getBackupFileForJob(user.getHomeDir(), backupsetName,
																offsetBJobName, backupFileName, "F", offsetBJobDate);
					}
					catch (BfsException bfsX)
					{
						//Ignore when file not found.
					}

					BackupFile existingFile2 = null;

					try
					{
						existingFile2 = bfs.getBackupFileForJob(user.getHomeDir(), backupsetName,
																offsetBJobName, backupFileName, "D", offsetBJobDate);
					}
					catch (BfsException bfsX)
					{
						//Ignore when file not found.
					}
					// The D entry replaces the current pick only when its backup job compares
					// strictly later. On a tie, F wins over D, and later D or F wins over I.
					if (existingFile2 != null
							&& (existingFile == null || existingFile.getBackupJob().compareTo(existingFile2.getBackupJob()) < 0))
					{
						existingFile = existingFile2;
					}
					try
					{
						existingFile2 = bfs.getBackupFileForJob(user.getHomeDir(), backupsetName,
																offsetBJobName, backupFileName, "I", offsetBJobDate);
					}
					catch (BfsException bfsX)
					{
						//Ignore when file not found.
					}
					if (existingFile2 != null
							&& (existingFile == null || existingFile.getBackupJob().compareTo(existingFile2.getBackupJob()) < 0))
					{
						existingFile= existingFile2;
					}
				}
				// With no earlier entry, the header is stored as a new file instead of going
				// through the update path.
				if (existingFile == null)
				{
					this.doCdpNewFiles(fh, user, bfs, dbs, backupsetName, currentBackupTime, col,
							totalUsed, quota, obcVer, clientHost, overwrite, destinationID);
				}
				else
				{
					try
					{
						// SkipOverwriteException is rethrown as is, so it never triggers the
						// new-file fallback used for other BfsExceptions.
						this.doCdpUpdatedFiles(fh, user, bfs, dbs, backupsetName, currentBackupTime,
								col, totalUsed, quota, obcVer, existingFile, clientHost, overwrite);
					}
					catch (SkipOverwriteException sox)
					{
						throw sox;
					}
					catch (BfsException bfsX)
					{
						// Any other BfsException from the update path retries the same header as a
						// new file, reusing the same collector.
						this.doCdpNewFiles(fh, user, bfs, dbs, backupsetName, currentBackupTime, col,
								totalUsed, quota, obcVer, clientHost, overwrite, destinationID);
					}
				}
			}
			catch (BdbStateException bdbX)
			{
				// The sequence is stepped back before answering retry, so the client's resend of
				// this block is not seen as already handled.
				this.decrementSeq(param);
				throw new BlockBeingProcessed();
			}
			catch (OutOfQuota ooq)
			{
				// The log date keeps the first 11 characters of the job name and fixes the rest to
				// "00-00-00". The same derivation is used in every catch below.
				String backupDate = currentBackupTime.substring(0,11) + "00-00-00";
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(),
						user.getOwner(), user.getLongLoginName(), backupsetName, backupDate,
						"Quota Exceeded",
						true, obcVer, clientHost, destinationID);
				// A new OutOfQuota leaves the loop, so the remaining headers are not stored, and
				// doPost replies quota exceeded.
				throw new OutOfQuota("Quota Exceeded");
			}
			catch (OutOfGroupQuota oog)
			{
				String backupDate = currentBackupTime.substring(0,11) + "00-00-00";
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(),
						user.getOwner(), user.getLongLoginName(), backupsetName, backupDate,
						"Individual Group Quota Exceeded", true, obcVer, clientHost,
						destinationID);
				throw new OutOfGroupQuota("Individual Group Quota Exceeded");
			}
			catch (OutOfGroupTotalQuota oogt)
			{
				String backupDate = currentBackupTime.substring(0,11) + "00-00-00";
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(),
						user.getOwner(), user.getLongLoginName(), backupsetName, backupDate,
						"Group Quota Exceeded", true, obcVer, clientHost, destinationID);
				// The same group-total exception is rethrown after logging, unlike the two
				// branches above, which throw new instances.
				throw oogt;
			}
			catch (SuspendedUserException se)
			{
				String backupDate = currentBackupTime.substring(0,11) + "00-00-00";
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(),
						user.getOwner(), user.getLongLoginName(), backupsetName, backupDate,
						se.getMessage(), obcVer, clientHost, destinationID);
				// A fresh exception carrying the user name replaces the caught one and stops the
				// block.
				throw new SuspendedUserException(user.getName());
			}
			catch (UserLockedException ue)
			{
				String backupDate = currentBackupTime.substring(0,11) + "00-00-00";
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(),
						user.getOwner(), user.getLongLoginName(), backupsetName, backupDate,
						ue.getMessage(), obcVer, clientHost, destinationID);
				throw new UserLockedException(user.getName());
			}
			catch (SkipOverwriteException sox)
			{
				// majorVersion is a String, so the length test catches two-digit versions. For
				// example, "10".compareTo("6") is negative, but its length is 2, so it rethrows;
				// "5" is logged instead. For older clients the message goes into result and the
				// loop continues.
				if (majorVersion.length() > 1 || majorVersion.compareTo("6") >= 0)
				{
					throw sox;
				}
				else
				{
					ServerContext.getSystemLog().log("[CdpAddFileRqt.doCdpAddFiles] ", sox,
													retainedLoginName, "", SystemLog.Type.V6ServiceError);
					String backupDate = currentBackupTime.substring(0, 11) + "00-00-00";

					ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupsetName, backupDate, sox.getMessage(), true, obcVer, clientHost, destinationID);
					result.addMsg(sox.getMessage());
				}
			}
			catch (Exception x)
			{
				// Any other failure is written to both the service log and the per-backup log. Its
				// message is added to result, and processing moves on to the next header.
				ServerContext.getSystemLog().log("[CdpAddFileRqt.doCdpAddFiles] ", x, retainedLoginName, "",
						SystemLog.Type.V6ServiceError);
				String backupDate = currentBackupTime.substring(0,11) + "00-00-00";
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(),
						user.getOwner(), user.getLongLoginName(), backupsetName, backupDate,
						x.getMessage(), true, obcVer, clientHost, destinationID);
				result.addMsg(x.getMessage());
			}
		}

		// Reached only when no exception escaped the loop.
		user.setUpdated(true);
	}

	/**
	 * Writes the header's data first and checks quota and status afterwards, so checkQuota sees
	 * usage that includes this write.
	 */
	public void doCdpNewFiles(FileHeader fh, User user, BfsManager bfs,
			DbsManager dbs, String backupsetName, String currentBackupTime,
			BackupFileCollector col, long totalUsed, long quota, String obcVer, String clientHost,
			boolean overwrite, String destinationID)
		throws Exception
	{
		long usedDiff = 0;
		usedDiff += bfs.writeBackupData(user.getName(), user.getHomeDir(), backupsetName,
							currentBackupTime, fh, col, true, user.getOwner(), clientHost, overwrite);

		// For example, totalUsed 900 and usedDiff 200 give 1100, the figure checked against both
		// the user quota and the shared quota.
		long totalWithQS = totalUsed + usedDiff;

		boolean sharedQuotaExceeded = false;
		boolean sharedQuotaEnabled = false;
		com.ixdaria.afc.cpf.User cpfUser = ServerContext.getCpfUserManager().getCpfUser(user.getName());
		if (cpfUser != null)
		{
			com.ixdaria.afc.cpf.SharedQuotaPolicy policy = cpfUser.getSharedQuotaPolicy();
			if (policy != null && policy.isEnable())
			{
				sharedQuotaEnabled = true;
				long sharedUsage = ServerContext.getSharedQuotaManager().computeSharedUsage(cpfUser, policy);
				// The policy value is in gigabytes. A value of 5 gives 5 * 1024^3 = 5368709120
				// bytes, computed in long arithmetic.
				long sharedQuota = policy.getSharedQuota() * 1024L * 1024L * 1024L;
				// Only strictly exceeding the shared quota counts; usage exactly equal to it
				// passes.
				if (totalWithQS + sharedUsage > sharedQuota)
				{
					sharedQuotaExceeded = true;
				}
			}
		}

		// checkQuota and checkStatus receive a fresh empty collector, not col, and a finish flag
		// of true.
		this.checkQuota(quota, totalWithQS, sharedQuotaExceeded, sharedQuotaEnabled, user,
						fh.getFileName(), fh.getType(), backupsetName, currentBackupTime,
						obcVer, new BackupFileCollector(), false, true, fh);

		this.checkStatus(user, fh.getFileName(), fh.getType(), backupsetName, currentBackupTime,
							new BackupFileCollector(), false, true, fh);
		// If the profile changed, the user is reloaded. On failure the error is logged and the old
		// User object is kept.
		if (user.profileModified())
		{
			try
			{
				user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
			}
			catch (Exception e)
			{
				e.printStackTrace();
                                ServerContext.getSystemLog().log("[login]", e, user.getLongLoginName(), "", SystemLog.Type.V6ServiceError);
			}
		}

		// Only headers with a positive checksum, or of type T, are recorded. Other headers are
		// written to storage but neither recorded nor flushed.
		if (fh.getChecksum() > 0L || fh.getType().equals("T"))
		{
			dbs.recordNewFiles(user, backupsetName,
				currentBackupTime.substring(0, 11) + "00-00-00", col, true, obcVer, clientHost, destinationID);
		}

        if (fh.getChecksum()>0L || fh.getType().equals("T"))
        {
			// Checked again after recordNewFiles, so updateBackupSet works on the latest loaded
			// user.
			if (user.profileModified())
			{
				try
				{
					user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					ServerContext.getSystemLog().log("[login]", e, user.getLongLoginName(), "", SystemLog.Type.V6ServiceError);
				}
			}

            BackupSet backupSet = user.getBackupSet(backupsetName);
            if (backupSet == null)
                throw new IOException("Backup Set [" + backupsetName + "] not found for user '" + user.getName() + "'");
            // The collector is flushed before the backup set is saved back to the user.
            col.flush();
            user.updateBackupSet(backupSet);
        }
	}


	/**
	 * Stores a block of a file that already exists in the backup set and records the update.
	 *
	 */
	public void doCdpUpdatedFiles
	(
		FileHeader       fh,
		User             user,
		BfsManager       bfs,
		DbsManager       dbs,
		String           backupsetName,
		String           currentBackupTime,
		BackupFileCollector col,
		long             totalUsed,
		long             quota,
		String           obcVer,
		BackupFile       physicalFile,
		String           clientHost,
		boolean          overwrite
	)
		throws Exception
	{
		// Same sequence as the new-file path, but writes against the existing physical file and
		// reloads the user before the quota check.
		String fType = fh.getType();

		long usedDiff = 0;
		usedDiff += bfs.writeBackupDataForFile(user.getName(), user.getHomeDir(), backupsetName,
											   currentBackupTime, fh, col, true, user.getOwner(),
											   physicalFile, overwrite);

		if (user.profileModified())
		{
				try
				{
					user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					ServerContext.getSystemLog().log("[login]", e, user.getLongLoginName(), "", SystemLog.Type.V6ServiceError);
				}
		}

		long totalWithQS = totalUsed + usedDiff;

		boolean sharedQuotaExceeded = false;
		boolean sharedQuotaEnabled = false;
		com.ixdaria.afc.cpf.User cpfUser = ServerContext.getCpfUserManager().getCpfUser(user.getName());
		if (cpfUser != null)
		{
			com.ixdaria.afc.cpf.SharedQuotaPolicy policy = cpfUser.getSharedQuotaPolicy();
			if (policy != null && policy.isEnable())
			{
				sharedQuotaEnabled = true;
				long sharedUsage = ServerContext.getSharedQuotaManager().computeSharedUsage(cpfUser, policy);
				long sharedQuota = policy.getSharedQuota() * 1024L * 1024L * 1024L;
				if (totalWithQS + sharedUsage > sharedQuota)
				{
					sharedQuotaExceeded = true;
				}
			}
		}

		// The finish flag comes from the collector's completion state instead of being fixed to
		// true as in the new-file path.
		boolean finish = isCompleted(col);
		this.checkQuota(quota, totalWithQS, sharedQuotaExceeded, sharedQuotaEnabled, user,
						fh.getFileName(), fType, backupsetName, currentBackupTime, obcVer,
						new BackupFileCollector(), false, finish, fh);

		this.checkStatus(user, fh.getFileName(), fType, backupsetName, currentBackupTime,
							new BackupFileCollector(), false, finish, fh);

		// Unlike the new-file path, type T alone does not trigger a record here; only a positive
		// checksum does.
		if (fh.getChecksum() > 0L)
		{
			String backupDate = currentBackupTime.substring(0, 11) + "00-00-00";
			String destination = "";

			// The destination ID is recomputed from the possibly reloaded user's backup set, not
			// passed in.
			dbs.recordUpdatedFiles(user, backupsetName, backupDate, col, true, obcVer, clientHost, getDestinationID(user.getBackupSet(backupsetName)));
		}

		BackupSet backupSet = user.getBackupSet(backupsetName);
		if (backupSet == null)
		{
			throw new IOException("Backup Set [" + backupsetName + "] not found for user '" + user.getName() + "'");
		}
		// Flush and backup-set update run for every header on this path, whatever its checksum.
		col.flush();
		user.updateBackupSet(backupSet);
	}

}
