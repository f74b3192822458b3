/*
 * Handles a client request that writes updated file blocks into a user's backup storage. doPost
 * parses the body into a Param through a throttled stream and answers read failures, thread
 * interrupts and corrupted blocks with a retry. It then runs checkSeq, doUpdatedFiles, replyResult
 * and incrementSeq, in that order. doUpdatedFiles authenticates the user, locks the backup set and
 * registers a job, then for each block writes the data, checks quota and status, records the block
 * and logs the update, collecting non-fatal messages in a Result. The client's major version
 * decides whether checksum and file-access failures end the request or are reported for that block
 * alone.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.BlockCorruptedException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.FileBlockException;
import com.ixdaria.afc.bfs.FileAccessException;
import com.ixdaria.afc.bfs.ChecksumException;
import com.ixdaria.afc.bfs.openbfs.FileBlock;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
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
import java.util.ArrayList;
import java.util.Enumeration;

import lombok.SneakyThrows;

/**
 * Abstract class to process the Updated File Request.
 */
public abstract class UpdatedFileRqt extends ObcRequest 
{       
    /**
     * Handles the Request Method from the web server
     *
     * @param req the web request from the client
     * @param res the web reply to the client
     */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		// With the default of false, the stopped-server check is skipped and the request is
		// processed even while the server is stopped.
		boolean interruptible = canInterruptBackup();

		Result rst = new Result();
		Param p = null;
		// Starts empty so the log keys built in the catch blocks have an admin part even when
		// failure precedes the sub-admin lookup.
		String lu = "";
		
		try 
		{
			res.setContentType("text/html");

            if (interruptible && ServerConfig.getServerState().isStopped())
            {
                throw new ServerStoppedExpt();
            }

			Thread t = Thread.currentThread();
			
			if (DebugFlags.lbDebug)
				ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] UpdateFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
			
			try
			{
				InputStream in = null;
				// The thread is registered only while the body is read; the finally below calls
				// hasManagedThread on every exit, including the early returns.
				ServerConfig.addManagedThread(t);

				try
				{
					in = new BufferedInputStream(req.getInputStream());

					// The per-request throttle setting is applied to every read that RequestBlock
					// makes through the wrapped stream.
					ThrottleSetting context = getThrottledBandwidth(req);
					in = new ProgressInputStream(in, context);

					RequestBlock requestBlock = new RequestBlock();
					// p stays null if parsing throws; every handler in this block returns before p
					// is used.
					p = requestBlock.get(in);
				}
				catch (IOException e)
				{
					// wrap it as a SocketException
					throw new SocketException(e.getMessage());
				}
				finally
				{
					// The body stream is closed before processing, so all later work uses only the
					// parsed Param.
					if (in != null)
						in.close();
				}

				// if the current thread is interrupted
				if (t.isInterrupted()) 
					throw new InterruptedException(); 

			}
			catch (SocketException e)
			{
				String msg = "[UpdatedFileRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.V6ServiceInfo);

				// The message is copied to the debug log only when both the debug-filename flag
				// and server debug logging are on.
				if (DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()) 
				{
					ServerConfig.logDebug(msg);
				}

				// A read or socket failure gets a retry reply rather than an error, so the client
				// sends the same block again.
				writeRetry(res);
				return;
			}
			catch (InterruptedException e)
			{
				String msg = "[UpdatedFileRqt] Block discarded because OBS is being shutdown";
				ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.V6ServiceInfo);

				if (DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()) 
				{
					ServerConfig.logDebug(msg);
				}

				writeRetry(res);
				return;
			}
			catch (BlockCorruptedException e)
			{
				String msg = "[UpdatedFileRqt] File block corrupted. Backup client will retry shortly.";
				ServerConfig.getSystemLogger().logError(msg, e, "", "", SystemLog.Type.V6ServiceError);

				if (DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()) 
				{
					ServerConfig.logDebug(msg);
				}

				// A corrupted block is logged as an error but is still answered with a retry.
				writeRetry(res);
				return;
			}
			finally
			{
				ServerConfig.hasManagedThread(t);
			}

			if (DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging())
			{
				// Debug trace of the user, backup set, file path and sequence before any database
				// work.
				ServerConfig.logDebug("[UpdateFileRqt] Processing user = '" + p.getLoginName() + "', backup set ='" + p.getBackupSet() + "', file path ='" + p.getFullPath() + "', Seq ='" + p.getSEQ() + "'");
			}

			String sub_admin = getSubAdminHostname(req, p);
			lu = ServerConfig.loadUsersXml().getSubAdminName(sub_admin, p.getLoginName());
			// checkSeq runs before any data is written, and incrementSeq runs only after
			// replyResult, so a request that throws while processing leaves the sequence
			// unadvanced.
			checkSeq(p);
			doUpdatedFiles(p, rst, req);

			replyResult(res, rst);
			incrementSeq(p);
		}
		catch (BlockBeingProcessed e)
		{
			// The message is logged only when lbAppend is set: to the debug log if debug logging
			// is active, otherwise to the system log. The retry reply below is written in either
			// case.
			if (DebugFlags.lbAppend)
			{
				String msg = "[UpdatedFileRqt] The backup set block is being processed"; 

				if (DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()) 
				{
					ServerConfig.logDebug(msg);
				}
				else 
				{
					ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.V6ServiceInfo);
				}
			}
			writeRetry(res);
		}
		catch (BlockProcessed e)
		{
			replyOK(res);
		}
		catch (OutOfQuota e)
	    {
	      	writeQuotaExceeded(res);
	    }
		catch (OutOfGroupQuota e)
	    {
	      	writeGroupQuotaExceeded(res);
	    }
		catch (OutOfGroupTotalQuota e)
	    {
	      	writeGroupTotalQuotaExceeded(res);
	    }
        catch (ServerStoppedExpt e)
        {
            writeServerStopped(res);   
        }
		catch (ChecksumException e)
		{
			// Reached only when doUpdatedFiles rethrows a ChecksumException, which it does for a
			// major version of "6" or above.
			replyCheckusmIncorrect(res);
		}
	    catch (UserLockedException ule)
	    {
			String logKey = UserKeyBuilder.appendAdminSuffix(p.getLoginName(), lu);
	    	ServerConfig.getSystemLogger().logInfo("[UpdatedFileRqt]" + ule.getMessage(), logKey, "", SystemLog.Type.V6ServiceInfo);
	    	writeUserLocked(res);
	    	// Only the locked and suspended replies call removeSeq, dropping the sequence entry
	    	// for p rather than leaving it to be advanced.
	    	removeSeq(p);
	    }
	    catch (UserSuspendedException use)
	    {
			String logKey = UserKeyBuilder.appendAdminSuffix(p.getLoginName(), lu);
	    	ServerConfig.getSystemLogger().logInfo("[UpdatedFileRqt]" + use.getMessage(), logKey, "", SystemLog.Type.V6ServiceInfo);
	    	writeUserSuspended(res);
	    	removeSeq(p);
	    }
		catch (Exception e)
		{
			// p may still be null here if the failure came before the body was parsed, so the log
			// key falls back to empty.
			String logKey = (p == null) ? "" : UserKeyBuilder.appendAdminSuffix(p.getLoginName(), lu);
			ServerConfig.getSystemLogger().logError("[UpdatedFileRqt]", e, logKey, "", SystemLog.Type.V6ServiceError);
			replyError(res, e);
		}
    }
    
    /**
     * Process Updated File Request.
     * 
     * @param p Parameter received after parsing the request from client
     * @param rst Result of the request
     * @param req the web request from the client
     */
	@SneakyThrows
	private void doUpdatedFiles(Param p, Result rst, HttpServletRequest req)
	{
		DbsManager dbs = ServerConfig.getDbsManager();
		String loginName = p.getLoginName();
		String pwd = p.getPassword();
		String sub_admin = getSubAdminHostname(req, p);
		String lu = ServerConfig.loadUsersXml().getSubAdminName(sub_admin, loginName);
		// The login is registered before authenticate runs; authentication failures fall outside
		// the per-block handlers and end the request.
		dbs.registerLogin(loginName, lu);
		String logKey = UserKeyBuilder.appendAdminSuffix(loginName, lu);

		// authenticate by Username and Password
		User usr = dbs.authenticate(loginName, pwd, lu);

		String servletPath = req.getServletPath();
		String majorVersion = getMajorVersion(servletPath);
		// majorVersion is kept on its own for the version checks below; for example, "6" with
		// ver=3 gives a ver of "6.3".
		String ver = majorVersion + "." + req.getParameter("ver");
		String clientHost = Util.getHost(req);
		// dataEnc is taken from p.isOverwrite() and is passed to writeBackupData as its last
		// argument.
		boolean dataEnc = p.isOverwrite();
		String sBackupSet = p.getBackupSet();
		String job_name = p.getJobName();
		BackupSet backupset = null;
		// The backup set is locked before the job is registered and before any block is written.
		dbs.lockBackupSet(usr, sBackupSet, job_name, false, true);
		Enumeration en = p.getFileBlocks();
		BackupFileManager bfs_mgr = ServerConfig.getBfsManager();

		String job_id;

		// The job id is the current time in milliseconds, written as a decimal string.
		job_id = Long.toString(System.currentTimeMillis());
		ServerConfig.getJobScheduler().addUserBackupJob(usr, sBackupSet, job_id, job_name);

		// get the backupset
		backupset = usr.getBackupSet(sBackupSet);

		// destinationID stays empty when the user has no backup set of this name.
		String destinationID = "";
		if (backupset != null)
		{
			destinationID = getDestinationID(backupset);
		}

		while (en.hasMoreElements())
		{

			FileBlock fileBlock = (FileBlock) en.nextElement();

			long nSEQ = fileBlock.getSeq();
			long nBlockNum = fileBlock.getBlockNum();
			long nBlockLen = fileBlock.getBlockLen();

			long nTS = fileBlock.getTimestamp();
			String sName = fileBlock.getName();
			// Computed outside the per-block try, so an exception here ends the whole request
			// instead of becoming a result message.
			String filename = getMAPIFilename(usr.getBackupSet(sBackupSet), sName, fileBlock.getFileType());

			try
			{

				BackupFileSet bfs = new BackupFileSet();
				String permission = fileBlock.getPermission();

				// bfs collects the files written for this block. A negative return skips quota,
				// status, recording and logging, and only recordOperation runs for that block.
				long lDataLength = bfs_mgr.writeBackupData(usr.getName(), usr.getHomeDir(), sBackupSet, job_name, fileBlock, bfs, false, usr.getOwner(), dataEnc);

				if (lDataLength >= 0L)
				{
					// bLastBlock comes from isCompleted(bfs) and is passed to both checks, so
					// quota and status know whether this block completes its file.
					boolean bLastBlock = isCompleted(bfs);

					// The quota is charged with the returned length; for example, a write of 4096
					// bytes is checked as 4096.
					checkQuota(usr, sBackupSet, destinationID, ver, lDataLength, fileBlock, new BackupFileSet(), fileBlock.getName(), permission, job_name, false, bLastBlock);

					checkStatus(usr, fileBlock.getName(), permission, sBackupSet, job_name, new BackupFileSet(), false, bLastBlock, fileBlock);

					// The block is recorded before the update is logged and before the backup-set
					// check below.
					dbs.recordFileBlock(usr.getLongLoginName(), sBackupSet, destinationID, job_name, false, filename, nSEQ, nBlockNum, nBlockLen, nTS);

					// The file update is logged only when the block carries data or its permission
					// is exactly "T"; an empty block with any other permission is recorded but not
					// logged.
					if (fileBlock.getDataSize() > 0 || fileBlock.getPermission().equals("T"))
					{
						dbs.logFileUpdate(usr, sBackupSet, job_name, bfs, ver, clientHost, destinationID);
					}

					if (backupset == null)
					{
						// This is thrown after the block is already recorded, and the generic
						// handler below catches it, so it becomes a result message and the loop
						// continues.
						throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + usr.getName() + "'");
					}

					usr.updateBackupSet(backupset);

					// Exceptions gathered by the write do not fail the block; each one is logged
					// as a backup event and added to rst.
					ArrayList sysExceptions = bfs.getExceptions();

					int nCount = sysExceptions.size();

					for (int i = 0; i < nCount; i++)
					{
						Exception exception = (Exception) sysExceptions.get(i);
						ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
																	  exception.getMessage(), ver, clientHost, destinationID);
						rst.addMsg(exception.getMessage());
					}
				}
				
				// Runs for every block that reaches this point, including blocks whose write
				// returned a negative length.
				ServerConfig.getOperationTxnManager().recordOperation(usr.getLongLoginName(), sBackupSet, "Backup Operation");

			}

			catch (ConcurrentAccessException e)
			{
				// Rolls the sequence back so that doPost's retry reply makes the client resend the
				// block; the remaining blocks are not processed.
				decrementSeq(p);
				throw new BlockBeingProcessed();
			}
			catch (OutOfQuota e)
			{
				ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
															  "Quota Exceeded", ver, clientHost, destinationID);
				// After the event is logged, a new exception with a fixed message replaces the
				// caught one; doPost turns it into the quota-exceeded reply.
				throw new OutOfQuota("Quota Exceeded");
			}
			catch (OutOfGroupQuota e)
			{
				ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
															  "Individual Group Quota Exceeded", ver, clientHost, destinationID);
				throw new OutOfGroupQuota("Individual Group Quota Exceeded");
			}
			catch (OutOfGroupTotalQuota e)
			{
				ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
															  "Group Quota Exceeded", ver, clientHost, destinationID);
				throw new OutOfGroupTotalQuota("Group Quota Exceeded");
			}
			catch (UserSuspendedException use)
			{
				ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
															  use.getMessage(), ver, clientHost, destinationID);
				throw new UserSuspendedException(usr.getName());
			}
			catch (UserLockedException ule)
			{
				ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
															  ule.getMessage(), ver, clientHost, destinationID);
				throw new UserLockedException(usr.getName());
			}
			catch (ChecksumException e)
			{
				// Versions are compared as strings: "6" and "7" rethrow, so doPost sends the
				// checksum reply for the whole request, while "5" logs the failure, adds it to rst
				// and moves on to the next block.
				if (majorVersion.compareTo("6") >= 0)
				{
					throw e;
				}
				else
				{
					ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
																  e.getMessage(), ver, clientHost, destinationID);

					String msg = "[UpdatedFileRqt.doUpdatedFiles] Failed to process update file requests for user=" + usr.getName() + " sBackupSet=" + sBackupSet +
								 " File=" + fileBlock.getName();

					ServerConfig.getSystemLogger().logBackupError(msg, e, logKey, "", SystemLog.Type.V6ServiceError);

					rst.addMsg(e.getMessage());
				}
			}
			catch (Exception e)
			{
				// For a major version of "6" or above, FileAccessException and FileBlockException
				// are logged as backup warnings instead of backup events. Every case is then
				// logged as an error and added to rst, and the loop continues.
				if ((e instanceof FileAccessException || e instanceof FileBlockException) && majorVersion.compareTo("6") >= 0)
				{
					ServerConfig.getSystemLogger().logBackupWarning(usr.getHomeDir(), usr.getName(), sBackupSet, job_name, e.getMessage(), clientHost);
				}
				else
				{
					ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
																  e.getMessage(), ver, clientHost, destinationID);
				}

				String msg = "[UpdatedFileRqt.doUpdatedFiles] Failed to process update file requests for user=" + usr.getName() + " sBackupSet=" + sBackupSet +
							 " File=" + fileBlock.getName();

				ServerConfig.getSystemLogger().logBackupError(msg, e, logKey, "", SystemLog.Type.V6ServiceError);

				rst.addMsg(e.getMessage());
			}
		}
	}

	/**
	 * Overridable; returning true makes doPost answer with a server-stopped reply whenever the
	 * server state is stopped.
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}
}
