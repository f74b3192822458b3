/*
 * Records the start of a client's backup job and replies to the client. doPost parses the request
 * body into a Param, hands it to logStartBackup, and answers with an OK, user-locked or error
 * reply as UTF-8 text/html. logStartBackup logs the user in and records client computer info.
 * Unless the skip flag is "y", it then registers the session, starts the operation, logs the
 * start, updates the user and the job monitor, and prepares the file system for the job.
 * resetRunBackup, with hasRunRemoteBackup and updateStartHosts, decides whether a shared (cluster)
 * backup set's run-backup setting is switched off, by tracking which scheduled hosts have started.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cop.opn.OpnBackup;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.util.survey.CompInfo;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogStartBackupRqt extends ObcRequest
{

	/**
	 * The outer catch only logs, so a failure that escapes the inner blocks sends the client no
	 * further reply.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		Result r = new Result();

		try
		{
			InputStream rawIn = null;
			
			if (DebugFlags2.coreLbDebug)
			{
				ServerContext.getSystemLog().log("[Debug:UserLock] LogStartBackupRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}
			
			Param _p = null ;
			try
			{
				// The whole body is parsed before the response is opened; if parsing fails, an
				// error reply is written and the method returns, and the finally still closes the
				// input stream.
				rawIn = new BufferedInputStream(req.getInputStream());
				_p = new RequestBlock().get(rawIn);

			}
			catch(Exception ex)
			{
				ServerContext.getSystemLog().logError("[LogStartBackupRqt]", ex, "", "", Type.V6ServiceError);
				res.setContentType("text/html");
				Writer ew = new OutputStreamWriter(res.getOutputStream(), "UTF8");
				writeError(ew, ex);
				ew.close();
				return;
			}
			finally
			{
				if (rawIn != null)
				{
					rawIn.close();
				}
			}
			res.setContentType("text/html");

			OutputStream rawOut = null ;
			Writer w = null ;
			try
			{
				rawOut = res.getOutputStream();
				w = new OutputStreamWriter(rawOut, "UTF8");

				// logStartBackup returns normally on a skipped backup, so a skip request is also
				// answered with OK.
				logStartBackup(_p, w, req);
				writeOK(w);
			}
			catch(UserLockedException ulex)
			{
				// A locked account gets the dedicated user-locked reply instead of the generic
				// error reply below.
				ServerContext.getSystemLog().log("[LogStartBackupRqt]" + ulex.getMessage(), "", "", Type.V6ServiceInfo);
				
				writeUserLocked(w);
			}
			catch(Exception ex)
			{
				ServerContext.getSystemLog().logError("[LogStartBackupRqt]", ex, _p.getLoginName(), "", Type.V6ServiceError);

				writeError(w, ex);
			}
			finally
			{
				// The writer is closed before the raw stream it wraps.
				if (w != null)
				{
					w.close();
				}
				if (rawOut != null)
				{
					rawOut.close();
				}
			}
		}
		catch(Exception ex)
		{
			ServerContext.getSystemLog().logError("[LogStartBackupRqt]", ex, "", "", Type.V6ServiceError);
		}
	}

	/**
	 * Reads the request fields, maps the login name to its prefixed form for the sub-admin host,
	 * and logs the user in before any backup bookkeeping; any exception after login is written to
	 * the backup error log and rethrown to doPost.
	 */
	public void logStartBackup(Param _p, Writer w, HttpServletRequest req)
	throws Exception
	{
		DbsManager dm = ServerContext.getDbsManager() ;
		String loginName = _p.getLoginName();
		String password = _p.getPassword();
		
		String backupSet = _p.getBackupSet();
		String jobName = _p.getJobName();
		String skipBackup = _p.getSkipBackup();
      String backupJobMode = _p.getBackupJobMode();
      
      // Get subadmin hostname
		String subAdminHostName = getSubAdminHostname(req, _p);
		
		// Get prefixed login name
		String plgn = ServerContext.getUserAccessManager().getPrefixedLoginName(subAdminHostName, loginName);

		// Update prefixed login name vs login name in the database
		dm.updatePrefixedLoginName(loginName, plgn);
		
		// Register the client computer info
		String infoID = _p.getInfoID();
		// Client computer info is registered only when an info ID was sent, and a failure there is
		// ignored so it cannot stop the backup from starting.
		if(null != infoID && infoID.length() > 0)
		{
			try
			{
				ServerContext.registerCompInfo(infoID, new CompInfo(_p.getOS(), 
												 _p.getCpu(), 
												 _p.getRam(), 
												 _p.getVendor(), 
												 _p.getTimezone()));
			}
			catch(Exception e)
			{
				// do nothing
			}
		}
		
		// get include database names
		String dbs = _p.getDatabaseNames() ;
		
		// get include public folder names
		String pfs = _p.getPublicFolderNames() ;

		User user = null ;
		// The user must be loaded before the remote address can be checked against them.
		user = dm.loginUser(loginName, password, true, plgn);
		checkRequestIP(user, Util.getRemoteAddr(req));

		String servletPath = req.getServletPath() ;
		String major = getMajorVersion(servletPath) ;
		String verParam = req.getParameter("ver") ;
		// For example, if getMajorVersion returns "6" and the ver parameter is "12", ver becomes
		// "6.12".
		String ver = major + "." + verParam;
		String host = Util.getHost(req);
		BackupSet _bs = user.getBackupSet(backupSet);
		// The destination ID stays empty when the backup set is not found, so the skip path below
		// still works for an unknown set.
		String _did = "" ;
		if (null != _bs)
		{
			_did = getDestinationID(_bs) ;
		}
		
		try
		{
			// The skip check comes before the not-found check, so a skip request for a missing set
			// returns without error.
			if ("y".equalsIgnoreCase(skipBackup))
			{
				String msg = MessageFormat.format("[LogStartBackupRqt] Skip Backup for User=''{0}'' Owner=''{1}'' BackupSet=''{2}''.", loginName, user.getOwner(), user.getBackupSet(backupSet));
				ServerContext.getSystemLog().log(msg, loginName, "" , Type.V6ServiceInfo);
				return;
			}

			if (_bs == null)
			{
				throw new com.ixdaria.obs.core.dbs.BackupSetException("Backup set not found. User=" + loginName + " BackupSet=" + backupSet + ".");
			}

			// Client address in "address:port" form, used only for the session registration below.
			String localAddress = Util.getRemoteAddr(req) + ":" + Integer.toString(req.getRemotePort());
			long startTime = System.currentTimeMillis();
			
			// Record the backup session on the free backup service
			if (ServerContext.getServerInfo().getHostName().startsWith("trial.backup.example") && ServerContext.getServerSettings().isUseFbs() )
			{
				dm.registerBackupSession(loginName, startTime, backupSet, jobName, localAddress, ver, false, user, host, _did);
			}
			
			ServerContext.getSessionManager().startOperation(user.getLongLoginName(), backupSet, OpnBackup.class.getName(), "Backup Operation");
			
			dm.logBackupStart(user, backupSet, jobName, ver, backupJobMode, dbs, pfs, host, _did, req.getRemoteAddr());

			dm.setBackupMode(user, backupSet, jobName, false);
			
			BackupJobRecord job = null;
			// The job record is fetched only for cluster sets; a fetch failure is logged and
			// leaves job null, which resetRunBackup treats as no record.
			if(_bs.isCluster())
			{
				try
				{
					job = ServerContext.getDbsManager().getBackupJobRecord(backupSet, _did, jobName, loginName);
				} 
				catch(Exception e)
				{
					ServerContext.getSystemLog().logError("[LogStartBackupRqt]", e, loginName, "", Type.V6ServiceError);
				}
			}
			
			resetRunBackup(_bs, host, job);

			// Runs after resetRunBackup, which changes the set taken from this user.
			user.write();
			
			// The start time in milliseconds, as a string, is passed to the job monitor along with
			// the user, set and job name.
			ServerContext.getBackupJobMonitor().addBackupJob(user, backupSet, Long.toString(startTime), jobName);
			
			ServerContext.getFileSystemManager().prepareBackupJob(user.getHomeDir(), backupSet, jobName);
		}
		catch(Exception ex)
		{
			ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, ex.getMessage(), ver, host, _did);
			
			throw ex;
		}
	}
	
	/**
	 * Example: scheduled hosts "A,B", start hosts "A", client "B": B is appended giving "A,B",
	 * both lists have 2 entries, so run-backup is disabled. If client "A" arrived first with empty
	 * start hosts, the list becomes "A" (1 of 2) and the setting stays on. A set with one
	 * scheduled host is disabled at once.
	 */
	private void resetRunBackup(BackupSet bs, String host, BackupJobRecord job)
	{
		// Backup set is not shared or the client host is unknown
		if(!bs.isCluster() || host == null || "".equals(host))
		{
			bs.getRunBackupSettings().setEnabled(false);
			return;
		}

		// No job record found
		if(job == null)
		{
			return;	
		}

		String[] jobHosts = BackupSet.parseScheduleHost(job.getScheduleHosts());
		if(jobHosts.length == 1)
		{
			bs.getRunBackupSettings().setEnabled(false);
			return;
		}

		String startHosts = job.getStartHosts();
		if(!hasRunRemoteBackup(BackupSet.parseScheduleHost(startHosts), host))
		{
			updateStartHosts(startHosts, host, job);
		}

		// Disable once every scheduled host has started the backup
		String[] startHostArray = BackupSet.parseScheduleHost(job.getStartHosts());
		// Parsed again because updateStartHosts may have just added this host.
		if(jobHosts.length == startHostArray.length)
		{
			bs.getRunBackupSettings().setEnabled(false);
		}
	}
	
	/**
	 * Compares host names case-insensitively; an empty array gives false.
	 */
	private boolean hasRunRemoteBackup(String[] startHostArray, String host)
	{
		boolean hasRun = false;
		for(int i = 0; i < startHostArray.length; i++)
		{
			if(startHostArray[i].equalsIgnoreCase(host))
			{
				hasRun = true;
				break;
			}
		}
		return hasRun;
	}

	/**
	 * Appends the host to the comma-separated list, with no leading comma when the list is empty.
	 */
	private void updateStartHosts(String startHosts, String host, BackupJobRecord job)
	{
		if(!"".equals(startHosts))	
		{
			startHosts += ",";
		}
		job.setStartHosts(startHosts + host);
	}
}
