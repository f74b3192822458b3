/*
 * Marks a backed-up path as invalid and removes its files from the destination's data-area
 * statistics. The request block is read through a bandwidth-throttled stream while the thread is
 * registered with ServerContext. Socket errors, interruption and corrupt blocks all answer with a
 * retry reply so the client resends. After a successful read, the sequence number is checked, the
 * work is done, the result is replied, and only then is the sequence incremented.
 * BlockBeingProcessed yields a retry reply and BlockProcessed an OK reply.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.BlockCorruptException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BackupSummary;
import com.ixdaria.afc.bfs.MissingBackupFileException;
import com.ixdaria.afc.io.Throttle; // BandwidthThrottle: the built throttle ThrottledInputStream takes (006 twin ObcRequest)
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

public abstract class SetInvalidFileRqt extends ObcRequest
{
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Result res = new Result();

		try
		{
			// Response header
			response.setContentType("text/html");

			// canInterruptBackup returns false here, so the server-stopped check runs only in
			// subclasses that override it.
			if (canInterruptBackup())
			{
				if (ServerContext.getServerMonitor().isStopped())
				{
					throw new ServerStoppedExpt();
				}
			}

			Thread currentThread = Thread.currentThread();

			if (DebugFlags.enabled)
			{
				ServerContext.getSystemLog().logMessage("[Debug:UserLock] CopyFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
			}
			
			Param p;
			try
			{
				InputStream in = null;

				// Track this thread while the request block is being read.
				ServerContext.registerThread(currentThread);
				try
				{
					in = new BufferedInputStream(request.getInputStream());
					Throttle bwt = getThrottledBandwidth(request);
					in = new ThrottledInputStream(in, bwt);
					RequestBlock block = new RequestBlock();
					p = block.get(in);
				}
				catch (IOException e)
				{
					// Converting the read failure to SocketException routes it into the catch
					// below, which tells the client to retry instead of reporting an error.
					throw new SocketException(e.getMessage());
				}
				finally
				{
					if (in != null)
					{
						in.close();
					}
				}

				// An interrupt delivered to the registered thread during the read is detected here
				// and turned into a retry reply.
				if (currentThread.isInterrupted())
				{
					throw new InterruptedException();
				}
			}
			catch (SocketException e)
			{
				String m = "[SetInvalidFileRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerContext.getSystemLog().logMessage(m, "", "", SystemLog.Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (InterruptedException e)
			{
				String m = "[SetInvalidFileRqt] Block discarded because OBS is being shutdown";
				ServerContext.getSystemLog().logMessage(m, "", "", SystemLog.Type.V6ServiceInfo);
				writeRetry(response);
				return;
			}
			catch (BlockCorruptException e)
			{
				String m = "[SetInvalidFileRqt] File block corrupted. Backup client will retry shortly.";
				ServerContext.getSystemLog().logException(m, e, "", "", SystemLog.Type.V6ServiceError);
				writeRetry(response);
				return;
			}
			finally
			{
				// Runs on every exit from the read, including the retry returns, so the thread
				// never stays registered.
				ServerContext.unregisterThread(currentThread);
			}

			// Check sequence number.
			checkSeq(p);
			doSetInvalidFile(p, res, request);
			replyResult(response, res);

			// Increment sequence number.
			incrementSeq(p);
		}
		catch (BlockBeingProcessed e)
		{
			writeRetry(response);
		}
		catch (BlockProcessed e)
		{
			replyOK(response);
		}
		catch (ServerStoppedExpt e)
		{
			writeServerStopped(response);
		}
		catch (UserLockedException e)
		{
			ServerContext.getSystemLog().logMessage("[SetInvalidFileRqt]" + e.getMessage(), "", "", SystemLog.Type.V6ServiceInfo);
			writeUserLocked(response);
		}
		catch (UserSuspendedException e)
		{
			ServerContext.getSystemLog().logMessage("[SetInvalidFileRqt]" + e.getMessage(), "", "", SystemLog.Type.V6ServiceInfo);
			writeUserSuspended(response);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException("[SetInvalidFileRqt]", e, "", "", SystemLog.Type.V6ServiceError);
			replyError(response, e);
		}
	}

	/**
	 * Checks the user's status before loading the user with the supplied password. It then gathers
	 * the backup files for the path into one set and subtracts that set's totals from the backup
	 * set's destination statistics.
	 */
	public void doSetInvalidFile(Param p, Result res, HttpServletRequest request)
	{
		DbsManager dm = ServerContext.getDbsManager();

		String loginName = p.getLoginName();

		String pwdString = p.getPassword();

		String host = getSubAdminHostname(request, p);
		String mail = ServerContext.getOwnerResolver().getOwnerName(host, loginName);
		dm.checkUserStatus(loginName, mail);

		User u = dm.getUser(loginName, pwdString, mail);

		// User statistics.
		TotalStatisticsBean ts = u.getTotalStatistics();
		long dataSize = ts.dataAreaCompressedSize + ts.retentionAreaCompressedSize;

		String obstype = getMajorVersion(request.getServletPath());
		String client = obstype + "." + request.getParameter("ver");

		String bfsDir = p.getBackupSet();
		String accountID = p.getJobName();
		String rpath = p.getFullPath();
		String rtype = p.getFileType();
		String inJob = p.getInJob();

		BackupFileSet bfs = new BackupFileSet();
		// This first collection is not guarded, so a MissingBackupFileException here reaches the
		// generic handler in doPost and produces an error reply.
		ServerContext.getBackupFileManager().collectFiles(u.getHomeDir(), bfsDir, inJob, rpath, rtype, bfs, accountID);

		BackupSummary summary;

		if ("CD".equals(rtype))
		{
			// Also collect the "D" and "I" entries of the path
			try
			{
				ServerContext.getBackupFileManager().collectFiles(u.getHomeDir(), bfsDir, inJob, rpath, "D", bfs, accountID);
			}
			catch (MissingBackupFileException e0)
			{
			}
			try
			{
				ServerContext.getBackupFileManager().collectFiles(u.getHomeDir(), bfsDir, inJob, rpath, "I", bfs, accountID);
			}
			catch (MissingBackupFileException e0)
			{
			}
		}
		summary = bfs.getSummary();

		// Update statistics
		AbstractDestination fileDestination = getDestination(u.getBackupSet(bfsDir));
		// With no destination the statistics stay untouched, but the user is still flagged as
		// updated.
		if (fileDestination != null)
		{
			Statistics statistics = fileDestination.getStatistics();
			// Totals are subtracted as negative deltas. For example, a summary of 3 files, size
			// 1200 and stored size 800 becomes updateStatistics(DATA_AREA, -3, -1200, -800).
			statistics.updateStatistics(StatisticsBean.Type.DATA_AREA, -summary.fileCount, -summary.size, -summary.storedSize);
		}
		u.setUpdated(true);
	}

	/**
	 * Default that disables the server-stopped check in doPost; subclasses may return true to
	 * enable it.
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}

}
