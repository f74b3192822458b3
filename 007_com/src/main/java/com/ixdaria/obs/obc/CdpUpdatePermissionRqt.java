/*
 * Stores continuous data protection file permissions sent by a client. doPost reads a throttled
 * request body into a Param, checks the sequence, runs doCdpUpdatePermission, replies with the
 * collected result and then advances the sequence. For each file block, doCdpUpdatePermission
 * first rejects a missing backup set, then appends the block's data with the dedup flag from
 * isDedup. It then totals the sizes of the new files, checks quota and user status, computes stats
 * and writes the permissions to the database. Quota, lock, suspension and concurrent-access
 * failures abort the request; other per-block failures are logged and added to the result.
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
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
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
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * SYNOPSIS:
 *   Update CDP file permission requests
 *
 * DESCRIPTION:
 *   Add the file blocks of the request to the backup data
 *   Check quota and user status for each file block
 *   Update the file permissions in database
 *
 * </pre>
 */
public abstract class CdpUpdatePermissionRqt extends ObcRequest
{
	/**
	 * Returns false, so appendBackupData is called without dedup unless a subclass overrides this.
	 */
	protected boolean isDedup()
	{
		return false;
	}

	/**
	 * Read failures get a retry reply. Later failures are mapped by exception type, including a
	 * no-such-user reply that the header handler lacks. Unlike the header handler, there is no
	 * server-stopping check.
	 */
	public void doPost(final HttpServletRequest request, final HttpServletResponse response)
	{
		// Stays null if parsing fails, which is why the logging below guards it where it can.
		Param param = null;
		ObcRequest.Result result = new ObcRequest.Result();

		try
		{
			response.setContentType("text/html");

			String msg;
			final Thread thread = Thread.currentThread();
			try
			{
				InputStream bis = null;
				// Registration covers only the body read; the finally block of this try always
				// passes the thread to hasManagedThread.
				ServerConfig.addManagedThread(thread);
				try
				{
					bis = new BufferedInputStream(request.getInputStream());

                                        ThrottleSetting fc = getThrottledBandwidth(request);
                                        bis = new ProgressInputStream(bis, fc);

					RequestBlock rb = new RequestBlock();
					param = rb.get(bis);

				}
				catch (IOException e)
				{
					// Wrapping read errors as SocketException sends them to the retry handler
					// rather than the generic error reply.
					throw new SocketException(e.getMessage());
				}
				finally
				{
					if (bis != null)
					{
						bis.close();
					}
				}
				// An interrupt during the read discards the block with a retry reply.
				if (thread.isInterrupted())
				{
					throw new InterruptedException();
				}

			}
			catch (SocketException e)
			{
				msg = "[CdpUpdateFilePermission] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerConfig.getSystemLogger().logInfo(msg, param != null ? param.getLoginName() : "", "", Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (InterruptedException e)
			{
				msg = "[CdpUpdateFilePermission] Block discarded because OBS is being shutdown";
				ServerConfig.getSystemLogger().logInfo(msg, param.getLoginName(), "", Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (BlockCorruptedException e2)
			{
				msg = "[CdpUpdateFilePermission] File block corrupted. Backup client will retry shortly.";
				ServerConfig.getSystemLogger().logError(msg, e2, param != null ? param.getLoginName() : "", "", Type.V6ServiceError);
				writeRetry(response);
				return;
			}
			finally
			{
				ServerConfig.hasManagedThread(thread);
			}

			// checkSeq runs before processing, and incrementSeq runs only after replyResult
			// succeeds, so a failed request never advances the sequence.
			checkSeq(param);

			doCdpUpdatePermission(param, result, request);
			replyResult(response, result);
			incrementSeq(param);
		}
		catch (BlockBeingProcessed e)
		{
			writeRetry(response);
			return;
		}
		catch (ObcRequest.BlockProcessed e)
		{
			replyOK(response);
			return;
		}
		catch (ObcRequest.OutOfQuota e)
		{
			writeQuotaExceeded(response);
			return;
		}
		catch (ObcRequest.OutOfGroupQuota e)
		{
			writeGroupQuotaExceeded(response);
			return;
		}
		catch (ObcRequest.OutOfGroupTotalQuota e)
		{
			writeGroupTotalQuotaExceeded(response);
			return;
		}
		catch (UserNotFoundException e)
		{
			// Answered with a no-such-user reply, logged under the login name from the request.
			ServerConfig.getSystemLogger().logInfo("[CdpUpdatePermissionRqt] No such user, " + param.getLoginName(), param.getLoginName(), "",
				Type.V6ServiceInfo);
			writeNoSuchUser(response);
			return;
		}
		catch (UserLockedException e)
		{
			ServerConfig.getSystemLogger().logInfo("[CdpUpdateFilePermission]" + e.getMessage(), param.getLoginName(), "", Type.V6ServiceInfo);
			writeUserLocked(response);
			return;
		}
		catch (UserSuspendedException eUS)
		{
			ServerConfig.getSystemLogger().logInfo("[CdpUpdateFilePermission]" + eUS.getMessage(), param.getLoginName(), "", Type.V6ServiceInfo);
			writeUserSuspended(response);
			return;
		}
		catch (Exception e)
		{
			// param is null if parsing failed, so an empty login name is logged.
			ServerConfig.getSystemLogger().logError("[CdpUpdateFilePermission]", e, param != null ? param.getLoginName() : "", "", Type.V6ServiceError);
			replyError(response, e);
			return;
		}
	}

	/**
	 * The user, login and resource checks run once before the loop and throw straight to doPost.
	 * Unlike the header handler, no job is registered and no MAPI name is built.
	 */
	private void doCdpUpdatePermission(Param param, ObcRequest.Result result, HttpServletRequest request) throws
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
		// The overwrite flag is passed to appendBackupData as its permission argument.
		boolean isPermission = param.isOverwrite();

		String sBackupSet = param.getBackupSet();
		String dtsJobLog = param.getJobName();

		// Check resource
		dbs.checkResource(user, sBackupSet, dtsJobLog, true, true);

		Enumeration fileBlocks = param.getFileBlocks();
		BackupFileManager bfs = ServerConfig.getBfsManager();

		// Verify client version before updating header
		MigrationUtil.updateVerifiedClientVersion(user, sBackupSet, clientVersion, "CDP Backup", Type.V6ServiceError);

		BackupSet backupSet = user.getBackupSet(sBackupSet);
		// An empty destination id is used when the backup set is missing; each block then fails
		// the null check inside the loop.
		String destinationId = backupSet != null ? getDestinationID(backupSet) : "";

		while (fileBlocks.hasMoreElements())
		{
			try
			{
				// Taking the element inside the try means a bad element is logged and recorded for
				// that block only, and the loop continues.
				fblk = (keyTextTagPool) fileBlocks.nextElement();

				// This check runs before appendBackupData, so no data is stored for a missing
				// backup set; it is still detected for each block separately.
				if (backupSet == null)
				{
					throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
				}

				BackupFileSet bfsFileAdded = new BackupFileSet();

				// appendBackupData is given the user name and the dedup flag from isDedup.
				bfs.appendBackupData(user.getName(), user.getHomeDir(), sBackupSet, dtsJobLog, fblk, bfsFileAdded,
						isPermission, isDedup());
				List list = bfsFileAdded.getOtherNewFiles();

				// get all file size from the bfsFileAdded list
				long fileSize = 0l;
				// Only getOtherNewFiles entries are summed. For example, new files of 40 and 60
				// bytes give a fileSize of 100.
				BackupFile bfsEntry;
				Iterator bfsIterator = list.iterator();
				while (bfsIterator.hasNext())
				{
					bfsEntry = (BackupFile) bfsIterator.next();
					fileSize += bfsEntry.getFileSize();
				}

				// Quota and status are checked after the data was appended, so a failing block has
				// already gone through appendBackupData.
				checkQuota(user, sBackupSet, destinationId, clientVersion, fileSize, fblk, new BackupFileSet(),
					fblk.getFileName(),
					fblk.getFileInfo(), dtsJobLog, false, true);

				checkStatus(user, fblk.getFileName(), fblk.getFileInfo(), sBackupSet, dtsJobLog, new BackupFileSet(),
					false, true, fblk);

				// Stats are computed only after quota and status pass, just before the set is
				// handed to updatePermissions.
				bfsFileAdded.computeStats();

				user.updateBackupSet(backupSet);

				// Update permission
				{
					// The date passed on is the first 11 characters of dtsJobLog followed by
					// "00-00-00". A shorter job name throws, and the generic handler records it
					// for that block.
					dbs.updatePermissions(user, sBackupSet, dtsJobLog.substring(0, 11) + "00-00-00", bfsFileAdded, true,
							clientVersion, uAddr, destinationId);
				}
			}
			catch (ConcurrentAccessException e)
			{
				// Stepping the sequence back lets the client's resend pass checkSeq;
				// BlockBeingProcessed becomes a retry reply in doPost.
				decrementSeq(param);
				throw new BlockBeingProcessed();
			}
			catch (OutOfQuota e1)
			{
				// Quota failures are logged by date with the flag set to true, then rethrown with
				// a fixed message, which ends the loop.
				String date = dtsJobLog.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLogger().logBackupFailureByDate(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, date,
					"Quota Exceeded", true, clientVersion, uAddr, destinationId);
				throw new OutOfQuota("Quota Exceeded");
			}
			catch (OutOfGroupQuota e1)
			{
				String date = dtsJobLog.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLogger().logBackupFailureByDate(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, date,
					"Individual Group Quota Exceeded", true, clientVersion, uAddr, destinationId);
				throw new OutOfGroupQuota("Individual Group Quota Exceeded");
			}
			catch (OutOfGroupTotalQuota e1)
			{
				String date = dtsJobLog.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLogger().logBackupFailureByDate(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, date,
					"Group Quota Exceeded", true, clientVersion, uAddr, destinationId);
				throw new OutOfGroupTotalQuota("Group Quota Exceeded");
			}
			catch (UserSuspendedException e2)
			{
				// The suspension and lock handlers pass the derived date string to
				// logBackupFailure, then rethrow with only the user name.
				String date = dtsJobLog.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, date,
					e2.getMessage(), clientVersion, uAddr, destinationId);
				throw new UserSuspendedException(user.getName());
			}
			catch (UserLockedException e3)
			{
				String date = dtsJobLog.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLogger().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, date,
					e3.getMessage(), clientVersion, uAddr, destinationId);
				throw new UserLockedException(user.getName());
			}
			catch (Exception e)
			{
				// Any other failure is logged as a block error and as a dated backup failure. Its
				// message goes into the result, and the loop goes on to the next block.
				ServerConfig.getSystemLogger().logBlockError("[UpdatePermission.doCdpUpdatePermission] ", e,
					sNumberLoginName, "", Type.V6ServiceError);
				String date = dtsJobLog.substring(0, 11) + "00-00-00";
				ServerConfig.getSystemLogger().logBackupFailureByDate(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, date,
					e.getMessage(), true, clientVersion, uAddr, destinationId);
				// The message added here is what replyResult later sends back to the client for
				// this block.
				result.addMsg(e.getMessage());
			}
		}
	}
}
