/*
 * Handles a client request that updates file permissions in a backup set. doPost reads the posted
 * body into a Param through a throttled stream and passes it, with a fresh Result, to
 * doUpdatePermission. That method authenticates the user, locks the backup set, registers a backup
 * job and processes each file block in turn. The sequence calls bracket the work: checkSeq runs
 * first and incrementSeq runs only after the result is written, while a concurrent-access conflict
 * calls decrementSeq and asks the client to retry. Every failure is mapped in doPost to a specific
 * reply, and subclasses may override isDedup and canInterruptBackup.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.BlockCorruptedException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileSet;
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
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import lombok.SneakyThrows;

public abstract class UpdatePermissionRqt extends ObcRequest
{
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		// Read once, up front; with the default of false the stopped-server check below is skipped
		// and the request is processed even while the server is stopped.
		boolean interruptible = canInterruptBackup();

		Result rst = new Result();
		Param p = null;
		// Starts empty so the log keys built in the catch blocks still have an admin part if
		// failure comes before the sub-admin lookup.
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
				ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] UpdatePermissionRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
			
			try
			{
				InputStream in = null;
				// The thread is registered only while the body is read; the finally below calls
				// hasManagedThread on every exit from this block, including the early returns.
				ServerConfig.addManagedThread(t);

				try
				{
					in = new BufferedInputStream(req.getInputStream());

					// The per-request throttle setting is applied to every read that RequestBlock
					// makes through the wrapped stream.
					ThrottleSetting context = getThrottledBandwidth(req);
					in = new ProgressInputStream(in, context);

					RequestBlock requestBlock = new RequestBlock();
					// p stays null if parsing throws, which is why each failure handler in this
					// block returns before p is used.
					p = requestBlock.get(in);
				}
				catch (IOException e)
				{
					// wrap it as a SocketException
					throw new SocketException(e.getMessage());
				}
				finally
				{
					// The stream is closed before any processing, so all later work uses only the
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
				String msg = "[UpdateFilePermission] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.V6ServiceInfo);
				// A read or socket failure gets a retry reply rather than an error, so the client
				// sends the same block again.
				writeRetry(res);
				return;
			}
			catch (InterruptedException e)
			{
				String msg = "[UpdateFilePermission] Block discarded because OBS is being shutdown";
				ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.V6ServiceInfo);
				writeRetry(res);
				return;
			}
			catch (BlockCorruptedException e)
			{
				String msg = "[UpdateFilePermission] File block corrupted. Backup client will retry shortly.";
				ServerConfig.getSystemLogger().logError(msg, e, "", "", SystemLog.Type.V6ServiceError);
				// A corrupted block is also answered with a retry, but it is logged as an error
				// rather than as information.
				writeRetry(res);
				return;
			}
			finally
			{
				ServerConfig.hasManagedThread(t);
			}

			// lu is resolved here, as well as inside doUpdatePermission, so that the catch blocks
			// below can build the user's log key.
			String sub_admin = getSubAdminHostname(req, p);
			lu = ServerConfig.loadUsersXml().getSubAdminName(sub_admin, p.getLoginName());
			// checkSeq runs before any data is touched, and incrementSeq runs only after
			// replyResult, so a request that throws during processing leaves the sequence
			// unadvanced.
			checkSeq(p);
			doUpdatePermission(p, rst, req);

			if (DebugFlags.slowResponseDebug)
			{
				// When this debug flag is set, the reply is held back by 30 seconds.
				Thread.sleep(30000);
			}

			replyResult(res, rst);
			incrementSeq(p);
		}
		catch (BlockBeingProcessed e)
		{
			// Thrown after decrementSeq when a block hits a ConcurrentAccessException, so the
			// client retries with the same sequence.
			writeRetry(res);
		}
		catch (BlockProcessed e)
		{
			// BlockProcessed gets a plain OK reply instead of the Result.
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
    catch (UserLockedException ule)
    {
			// The log key joins the login name with the sub-admin name held in lu.
			String logKey = UserKeyBuilder.appendAdminSuffix(p.getLoginName(), lu);
    	ServerConfig.getSystemLogger().logInfo("[UpdateFilePermissionRqt]" + ule.getMessage(), logKey, "", SystemLog.Type.V6ServiceInfo);
    	writeUserLocked(res);
    }
    catch (UserSuspendedException use)
    {
			String logKey = UserKeyBuilder.appendAdminSuffix(p.getLoginName(), lu);
    	ServerConfig.getSystemLogger().logInfo("[UpdateFilePermissionRqt]" + use.getMessage(), logKey, "", SystemLog.Type.V6ServiceInfo);
    	writeUserSuspended(res);
    }
		catch (Exception e)
		{
			String logKey = UserKeyBuilder.appendAdminSuffix(p.getLoginName(), lu);
			ServerConfig.getSystemLogger().logError("[UpdateFilePermissionRqt]", e, logKey, "", SystemLog.Type.V6ServiceError);
			replyError(res, e);
		}
	}

	@SneakyThrows
	public void doUpdatePermission(Param p, Result rst, HttpServletRequest req)
	{
		DbsManager dbs = ServerConfig.getDbsManager();
		String loginName = p.getLoginName();
		String pwd = p.getPassword();
		String sub_admin = getSubAdminHostname(req, p);
		String lu = ServerConfig.loadUsersXml().getSubAdminName(sub_admin, loginName);
		// The login is registered under the same sub-admin name before authenticate runs;
		// authentication failures escape the per-block handlers and end the request.
		dbs.registerLogin(loginName, lu);
		String logKey = UserKeyBuilder.appendAdminSuffix(loginName, lu);

		// authenticate by Username and Password
		User usr = dbs.authenticate(loginName, pwd, lu);

		String servletPath = req.getServletPath();
		String ver = getMajorVersion(servletPath);
		// Example: a major version of "6" with ver=2 gives "6.2"; a missing ver parameter gives
		// "6.null".
		ver += "." + req.getParameter("ver");
		String clientHost = Util.getHost(req);
		// dataEnc is taken from p.isOverwrite() and is passed to appendBackupData unchanged.
		boolean dataEnc = p.isOverwrite();
		String sBackupSet = p.getBackupSet();
		BackupSet backupset = null;
		String job_name = p.getJobName();
		// The backup set is locked before the job is registered and before any block is processed.
		dbs.lockBackupSet(usr, sBackupSet, job_name, false, true);
		Enumeration en = p.getFileBlocks();
		BackupFileManager bfs_mgr = ServerConfig.getBfsManager();

		String job_id;
		// The job id is the current time in milliseconds, written as a decimal string.
		job_id = Long.toString(System.currentTimeMillis());
		ServerConfig.getJobScheduler().addUserBackupJob(usr, sBackupSet, job_id, job_name);

		// get the backupset
		backupset = usr.getBackupSet(sBackupSet);

		// destinationID stays empty when the user has no such backup set.
		String destinationID = "";
		if (backupset != null)
		{
			destinationID = getDestinationID(backupset);
		}

		while (en.hasMoreElements())
		{

			FileBlock fileBlock = (FileBlock)en.nextElement();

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
				BackupFile backupfile;
				BackupFileSet bfs = new BackupFileSet();

				// bfs collects the backup files produced for this block, and isDedup() supplies
				// the dedup flag.
				bfs_mgr.appendBackupData(usr.getName(), usr.getHomeDir(), sBackupSet, job_name, fileBlock, bfs, dataEnc, isDedup());

				// get a list of the backup file set
				List newBfs = bfs.getBackupFiles();
				ListIterator nbfs = newBfs.listIterator();

				// initialise the size
				long size = 0;

				// calculate the total size of the chunk file that will be written
				while (nbfs.hasNext())
				{
					backupfile = (BackupFile)nbfs.next();
					// Example: files of 100 and 250 bytes give a size of 350, which is the amount
					// checkQuota is asked to allow.
					size += backupfile.getFileSize();
				}

				// Quota and status are checked after the data has been appended, and both get an
				// empty BackupFileSet rather than bfs.
				checkQuota(usr, sBackupSet, destinationID, ver, size, fileBlock, new BackupFileSet(), fileBlock.getName(), fileBlock.getPermission(), job_name, false, true);

				checkStatus(usr, fileBlock.getName(), fileBlock.getPermission(), sBackupSet, job_name, new BackupFileSet(), false, true, fileBlock);

				if (backupset == null)
				{
					// This is raised only after the append and the checks, and the generic handler
					// below catches it, so a missing backup set becomes a result message and the
					// loop continues.
					throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + usr.getName() + "'");
				}

				usr.updateBackupSet(backupset);

				dbs.recordFileBlock(usr.getLongLoginName(), sBackupSet, destinationID, job_name, false, filename, nSEQ, nBlockNum, nBlockLen, nTS);

				dbs.logPermissionUpdate(usr, sBackupSet, job_name, bfs, ver, clientHost, destinationID);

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
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().logBackupEvent(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), sBackupSet, job_name,
															  e.getMessage(), ver, clientHost, destinationID);

				String msg = "[UpdatePermission.doUpdatePermission] Failed to process update permission file requests for user=" + usr.getName() + " sBackupSet=" +
							 sBackupSet + " File=" + fileBlock.getName() + " Permission=" + fileBlock.getPermissionInfo();

				ServerConfig.getSystemLogger().logBackupError(msg, e, logKey, "", SystemLog.Type.V6ServiceError);

				// The message goes into rst and reaches the client through replyResult.
				rst.addMsg(e.getMessage());
			}
		}
    }

	/**
	 * Overridable; the value is passed to appendBackupData as its dedup flag.
	 */
	protected boolean isDedup()
	{
		return true;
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
