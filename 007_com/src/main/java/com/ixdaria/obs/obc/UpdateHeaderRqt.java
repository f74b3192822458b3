/*
 * Receives a client request that carries file block headers, records them for one of the user's
 * backup sets, and replies with OK, retry, quota, lock, suspension, server-stopped or error codes.
 * doPost registers the current thread, reads the body through a throttled progress stream, and
 * turns socket errors, interruption and corrupted blocks into retry replies. It then checks the
 * sequence number, runs doUpdateHeader, replies, and only then increments the sequence.
 * doUpdateHeader authenticates and opens the backup set, then for each block appends it, checks
 * quota and status, and records the block and its files. Quota, lock, suspension and
 * concurrent-access failures end the loop, while other per-block failures are only added to the
 * Result.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.CorruptedBlockException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.openbfs.FileBlock;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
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

import lombok.SneakyThrows;

/**
 * Upon receipt of a HTTP request, it processes the update header request. 
 *
 */
public class UpdateHeaderRqt extends ObcRequest
{
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Result result = new Result();
		// Stays null until the body has been parsed; the generic catch tests it before building a
		// login name.
		Param param = null;
		// Starts empty so that the catch blocks can still build a login name when a failure
		// happens before the admin key is looked up.
		String admKey = "";

		try
		{
			response.setContentType("text/html");

			if (canInterruptBackup() && ServerConfig.getStopController().isStopRequested())
			{
				throw new ServerStoppedExpt();
			}			
			
			// get a hold of the current thread so we can
			// manage it when stopping
			Thread thread = Thread.currentThread();
			if (DebugFlags.lbDebug) 
				ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] UpdateHeaderRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);

			try
			{
				// register the current thread as managed
				InputStream rawIn = null;
				// The thread is registered only while the body is read; the isInterrupted check
				// after the read turns an interrupt set during that time into a retry reply.
				ServerConfig.addManagedThread(thread);
				
				try
				{
					// Initialize a buffer input stream to get the body of this HTTP request
					rawIn = new BufferedInputStream(request.getInputStream());
	
					// wrap the stream with the throttled bandwidth context
					ThrottleSetting ioContext = getThrottledBandwidth(request);
					rawIn = new ProgressInputStream(rawIn, ioContext);
	
					// Get the entire request body. The body contains update header file request
					RequestBlock requestBlock = new RequestBlock();
					param = requestBlock.get(rawIn);
				}
				catch (IOException e)
				{
					// Every read failure is rethrown as a SocketException, so it reaches the retry
					// branch below rather than the generic error reply.
					throw new SocketException(e.getMessage());
				}
				finally
				{
					if (rawIn != null)
					{
						// Closing in finally releases the stream whether parsing succeeded or
						// threw.
						rawIn.close();
					}
				}

				// Checked after the whole body has been read and the stream closed, so an
				// interrupt during the read discards the block and the client is told to retry.
				if (thread.isInterrupted())
				{
					throw new InterruptedException();
				}
				
			}
			catch (SocketException e)
			{
				/* OBM may drop the connection, or network connection communication problem. */
				String sMsg = 
					"[UpdateHeader] SocketException. Message='" + e.getMessage() + "'. " +
					"Sending retry reply to OBM.";
				ServerConfig.getSystemLogger().logInfo(sMsg, "", "", SystemLog.Type.V6ServiceInfo);
				writeRetry(response);
				return;			
			}
			catch (InterruptedException e)
			{
				String sMsg = 
					"[UpdateHeader] Block discarded because OBS is being shutdown";
				ServerConfig.getSystemLogger().logInfo(sMsg, "", "", SystemLog.Type.V6ServiceInfo);

				/* Send a response to inform OBM to retry */
				writeRetry(response);
				return;
			}
			catch (CorruptedBlockException e)
			{
				String sMsg = 
					"[UpdateHeader] File block corrupted. Backup client will retry shortly.";
				// A corrupted block is logged as a failure but still answered with retry, so the
				// client sends it again.
				ServerConfig.getSystemLogger().logFailure(sMsg, e, "", "", SystemLog.Type.V6ServiceError);

				/* Send a response to inform OBM to retry */
				writeRetry(response);
				return;
			}
			finally
			{
				// stop managing current thread
				ServerConfig.hasManagedThread(thread);
			}

			// Reached only after the read has succeeded, so param has been set by
			// requestBlock.get.
			String sAdminHostname = getSubAdminHostname(request, param);
			
			// Get IxdariaOBS admin key
			admKey = ServerConfig.loadUsersXml().getUserKey(sAdminHostname, param.getLoginName());

			// Check the request sequence number
			checkSeq(param);

			// checkSeq runs before processing and incrementSeq runs only after the reply is
			// written, so an exception anywhere in between leaves the sequence where it was.
			doUpdateHeader(param, result, request);

			// For testing OBM time out retry. Sleep for 30 seconds per request header processed
			if (DebugFlags.slowResponseDebug)
				Thread.sleep(30000);

			replyResult(response, result);

			incrementSeq(param);

		} // End of try clause
		catch (BlockBeingProcessed e)
		{
			// doUpdateHeader raises BlockBeingProcessed after a ConcurrentAccessException, once it
			// has already decremented the sequence; the client is told to retry.
			writeRetry(response);
		}
		catch (BlockProcessed e)
		{
			// BlockProcessed is answered with OK rather than an error, so the client carries on as
			// if the block had been accepted.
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
		catch (ServerStoppedExpt e)
		{
			writeServerStopped(response);
		}
		catch (UserLockedException e)
		{
			// Logged under the login name with the admin key suffix, the same form doUpdateHeader
			// uses for its error log.
			String sLoginName = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), admKey);
			String strMessage = "[UpdateHeaderRqt]" + e.getMessage();
			ServerConfig.getSystemLogger().logInfo(strMessage, sLoginName, "", SystemLog.Type.V6ServiceInfo);
			
			writeUserLocked(response);
		}
		catch (UserSuspendedException e)
		{
			String sLoginName = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), admKey);
			String strMessage = "[UpdateHeaderRqt]" + e.getMessage();
			ServerConfig.getSystemLogger().logInfo(strMessage, sLoginName, "", SystemLog.Type.V6ServiceInfo);
			
			writeUserSuspended(response);
		}
		catch (Exception e)
		{
			// param is still null if the failure happened while parsing the body, and the log
			// entry then carries an empty login name.
			String sLoginName = (param != null) ? UserKeyBuilder.appendAdminSuffix(param.getLoginName(), admKey) : "";
			ServerConfig.getSystemLogger().logFailure("[UpdateHeaderRqt]", e, sLoginName, "", SystemLog.Type.V6ServiceError);
			
			replyError(response, e);			
		}

	} // End of doPost

	@SneakyThrows
	private void doUpdateHeader(Param param, Result result, HttpServletRequest request)
	{
		DbsManager dbs = ServerConfig.removeUnsafeUserXmlValues();
		String sLoginName = param.getLoginName();
		String sPassword = param.getPassword();
		String sAdminHostname = getSubAdminHostname(request, param);
		
		// Get IxdariaOBS admin key
		String sAdminKey = ServerConfig.loadUsersXml().getUserKey(sAdminHostname, sLoginName);
		
		dbs.prepareUser(sLoginName, sAdminKey);
		String sDbsLoginName = UserKeyBuilder.appendAdminSuffix(sLoginName, sAdminKey);				
		
		User user = dbs.authenticate(sLoginName, sPassword, sAdminKey);
		String version = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		String clientHost = Util.getHost(request);
		boolean lbIsOverwrite	= param.isOverwrite();
		
		String sBackupSet	= param.getBackupSet();
		String sJobName		= param.getJobName();
		
		dbs.openBackupSet(user, sBackupSet, sJobName, false, true);

		
		Enumeration fileBlocks = param.getFileBlocks();
		BackupFileManager bfsMgr = ServerConfig.getBfsManager();
		// The job id is the current time in milliseconds written as a decimal string.
		String sJobId = Long.toString(System.currentTimeMillis());
		ServerConfig.getJobScheduler().addJobSummary(user, sBackupSet, sJobId, sJobName);
				
		// The set is looked up once, before the loop. A null set leaves the destination id empty,
		// and each block that passes the quota and status checks then fails with the IOException
		// below, which is logged and added to the result.
		BackupSet bkset = user.getBackupSet(sBackupSet);
		String sDesID = "";
		if (bkset != null)
		{
			sDesID = getDestinationID(bkset);
		}
		
		// process each header
		while (fileBlocks.hasMoreElements())
		{
			FileBlock fileBlock = (FileBlock) fileBlocks.nextElement();
			long lOffset = fileBlock.getOffset();
			long lLength = fileBlock.getLength();
			long lPosition = fileBlock.getPosition();
			long lSize = fileBlock.getSize();
			String sFile = fileBlock.getFileName();
			String sMAPIFile = getMAPIFilename(user.getBackupSet(sBackupSet), sFile, fileBlock.getAttributes());
			
			// check if permission shall be included
			boolean lbHasPermission = false;
			if (isRunVersionLater(version, "6.23.2.0"))
			{
				lbHasPermission = true;
			}
			
			try
			{
				BackupFileSet backup = new BackupFileSet();
				bfsMgr.appendBackupDataToSet(user.getHomeDir(), 
											 sBackupSet,
											 sJobName, 
											 fileBlock, 
											 backup,
											 lbIsOverwrite,
											 lbHasPermission
											 );
				// Sums the sizes of the other new files that appending produced and passes the
				// total to checkQuota; for example, files of 100 and 250 bytes give 350.
				List otherNewFiles = backup.getOtherNewFiles();
				Iterator otherFiles = otherNewFiles.iterator();
				long lFileSize = 0;
				BackupFile otherFile;
				while (otherFiles.hasNext())
				{
					otherFile = (BackupFile)otherFiles.next();
					lFileSize  += otherFile.getFileSize();
				}
				
				// Both checks run before recordFileBlock and recordFiles, so a failed check leaves
				// this block unrecorded in the database.
				checkQuota(user, sBackupSet, sDesID, version, lFileSize, fileBlock, new BackupFileSet(), fileBlock.getFileName(), fileBlock.getFileKey(), sJobName, false, true);
				checkStatus(user, fileBlock.getFileName(), fileBlock.getFileKey(), sBackupSet, sJobName, new BackupFileSet(), false, true, fileBlock);
				
				BackupSet backupSet = bkset;
				
				if (backupSet == null)
				{
					throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
				}
				else
				{
					user.updateBackupSet(backupSet);
				}			
				
				dbs.recordFileBlock(user.getLongLoginName(), sBackupSet, sDesID, sJobName, false, sMAPIFile, lOffset, lLength, lPosition, lSize);
				dbs.recordFiles(user, sBackupSet, sJobName, backup, version, clientHost, lbHasPermission, sDesID, false);
				ServerConfig.getOperationTxnManager().logOperation(user.getLongLoginName(), sBackupSet, "Backup Operation");
			}
			catch (ConcurrentAccessException e)
			{
				// reduce the seq by 1
				decrementSeq(param);
				// The sequence is lowered by one before the loop is left; doPost then answers with
				// retry and skips incrementSeq.
				throw new BlockBeingProcessed();
			}
			catch (OutOfQuota e)
			{
				ServerConfig.getSystemLogger().logJobEvent(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Quota Exceeded", version, clientHost, sDesID);
				// Each quota failure is written as a job event and rethrown with a fixed message.
				// This ends the loop, so later blocks in the request are not processed, and doPost
				// sends the matching quota reply.
				throw new OutOfQuota ("Quota Exceeded");
			}
			catch (OutOfGroupQuota e)
			{
				ServerConfig.getSystemLogger().logJobEvent(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Individual Group Quota Exceeded", version, clientHost, sDesID);
				throw new OutOfGroupQuota ("Individual Group Quota Exceeded");				
			}
			catch (OutOfGroupTotalQuota e)
			{
				ServerConfig.getSystemLogger().logJobEvent(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Group Quota Exceeded", version, clientHost, sDesID);
				throw new OutOfGroupTotalQuota ("Group Quota Exceeded");								
			}
			catch (UserSuspendedException e)
			{
				ServerConfig.getSystemLogger().logJobEvent(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), version, clientHost, sDesID);
				// Lock and suspension end the loop too; doPost logs them under the suffixed login
				// name and answers user suspended or user locked.
				throw new UserSuspendedException(user.getName());
			}
			catch (UserLockedException e)
			{
				ServerConfig.getSystemLogger().logJobEvent(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), version, clientHost, sDesID);
				throw new UserLockedException(user.getName());
			}			
			catch (Exception e)
			{
				// Any other failure affects only this block: it is logged as a job event and as an
				// error, its message is added to result, and the loop goes on with the next
				// header, so doPost still replies through replyResult.
				ServerConfig.getSystemLogger().logJobEvent(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), version, clientHost, sDesID);
				String sMsg = "[UpdateHeader.doUpdateHeader] Failed to process update header requests for user=" + user.getName() + " sBackupSet=" + sBackupSet + " File=" + fileBlock.getFileName();
				if (lbHasPermission == true)
				{
					sMsg += " Permission=" + fileBlock.getPermission();
				}
				ServerConfig.getSystemLogger().logError(sMsg, e, sDbsLoginName, "", SystemLog.Type.V6ServiceError);
				result.addMsg(e.getMessage());
			}
		} // ENd of while hasMoreElements HEADER objects
	}	 

	/**
	 * Returns false, so doPost does not reject a request just because a server stop is pending;
	 * overriding this decides whether a stop request cuts header updates short.
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}
}
