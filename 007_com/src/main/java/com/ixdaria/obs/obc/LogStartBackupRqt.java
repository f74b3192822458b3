/*
 * Handles a client's POST announcing the start of a backup job and answers with an OK, user-locked
 * or error reply. doPost parses the request block and passes it to logStartBackup. logStartBackup
 * signs the user in, checks the job ID and looks for a concurrent run, and then either skips the
 * job or starts, logs and schedules it. For cluster backup sets, resetRunBackup (helped by
 * hasRunRemoteBackup and updateStartHosts) records which hosts have started the job and turns off
 * the run backup setting before the user is written back.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cop.opn.OpnBackup;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.obc7.FileService;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

public class LogStartBackupRqt extends ObcRequest
{
  
	/**
	 * Implements the OBS webpage POST HTML call for reading the <code>RequestBlock</code> and writing the
	 * OBS Writer to the associated OBS webpage.
	 */
    public void doPost(HttpServletRequest request, HttpServletResponse response )
    {
		// This outer catch only logs, so an exception raised while closing streams or writing a
		// reply never reaches the container.
		try
		{

			RequestBlock reqBlk;
			Param rs ;
			InputStream in=null;
			Writer ww=null;
			OutputStream out = null;
			

			if (DebugFlags.lbDebug)
			{
			    ServerConfig.getSystemLogger().logMessage("[Debug:UserLock] LogStartBackupRqt. Thread=" + Thread.currentThread().getName(),
			                                                         "",
			                                                         "",
			                                                         SystemLog.Type.V6ServiceInfo);
			}

			// If parsing fails, the error is logged and an error reply is written. The stream
			// is closed in both the catch and the finally.
			try
			{
				in = new BufferedInputStream(request.getInputStream());
				reqBlk = new RequestBlock();
				// Parsing must succeed before anything else runs; later steps and the logging in
				// the second catch rely on rs being non-null.
				rs = reqBlk.get(in);
				
		    }
		    catch (Exception e)
		    {
		        ServerConfig.getSystemLogger().logException("[LogStartBackupRqt]",e,"","",SystemLog.Type.V6ServiceError);
		        if(in!=null)
		        {
		            in.close();
		        }
		        response.setContentType("text/html");
		        ww = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		        writeError(ww, e);
		        ww.close();
		        return;
		    }
		    finally{
		        if(in!=null)
		        {
		            in.close();
		        }
		    }

		    
            response.setContentType("text/html");
              
			try
			{
 
				out = response.getOutputStream();
				ww = new OutputStreamWriter(out, "UTF8");
				// writeOK is reached only when logStartBackup returns normally. This includes the
				// skip-backup path, so a skipped job still gets an OK reply.
				logStartBackup(rs, ww, request);

				writeOK(ww);
				
				return;
			}
			catch (UserLockedException auex)
			{
            	ServerConfig.getSystemLogger().logMessage("[LogStartBackupRqt]"+ auex.getMessage(),
            	                                  "",
            	                                  "",
            	                                  SystemLog.Type.V6ServiceInfo);
			    
			    writeUserLocked(ww);
			    return;
			}
			catch (Exception e)
			{
			    ServerConfig.getSystemLogger().logException("[LogStartBackupRqt]",e,rs.getLoginName(),"",SystemLog.Type.V6ServiceError);
				writeError(ww, e);
				return;
			}
			finally
			{
			    // The writer is closed first so that buffered text is flushed before the
			    // underlying output stream is closed.
			    if(ww!=null)
			    {
			        ww.close();
			    }
			    if(out!=null)
			    {
			        out.close();
			    }
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[LogStartBackupRqt]", e, "", "", SystemLog.Type.V6ServiceError);
		}
    }
	
    /**
     * Get the version of the request as the major version followed by the minor version,
     * which defaults to 0.0.0 when it is not given.
     */
    public static String getRunVersion(HttpServletRequest req)
    {
    	String majorVer = getMajorVersion(req.getServletPath());
    	String minorVer = req.getParameter("ver");
    	if (minorVer == null || "".equals(minorVer))
    	{
    		minorVer = "0.0.0";
    	}
    	
    	return majorVer + "." + minorVer;
    }
    
	public void logStartBackup(Param rs, Writer out, HttpServletRequest req)
	{
		DbsManager sys = ServerConfig.removeUnsafeUserXmlValues();

		String loginName = rs.getLoginName();
		String pwd = rs.getPassword();
		String bk = rs.getBackupSet();
		String jn = rs.getJobName();
		String skipBackup = rs.getSkipBackup();
		String jobMode = rs.getBackupJobMode();

		String homeDomain = getSubAdminHostname(req, rs);
        // The short login name is mapped to a long login name through the sub-admin host. Both
        // names are passed to prepareLogin and to the user lookup.
        String longLoginName = ServerConfig.loadUsersXml().lookupSubAdmin(homeDomain, loginName);

        sys.prepareLogin(loginName, longLoginName);
		
		String dbNames = rs.getDatabaseNames();
		String publicFolderNames = rs.getPublicFolderNames();
		
		// The user is looked up with the supplied password. The request's remote address is then
		// checked against this user before any backup-set work.
		User usr = sys.getUserNotAllowNullPassword(loginName, pwd, true, longLoginName);
		
		checkRequestIP(usr, Util.getRemoteAddr(req));
		
		// As in getRunVersion, a missing ver parameter defaults to 0.0.0.
		String obcVer = getRunVersion(req);
		
		String key = Util.getHost(req);
		// bs is null for an unknown backup set. checkBackupJobID then does nothing, and destID
		// stays empty.
		BackupSet bs = usr.getBackupSet(bk);
		checkBackupJobID(usr, loginName, bs, jn);
		String destID = "";
		if(bs!=null)
		{
			destID = getDestinationID(bs);
		}
		// Failures here and in checkBackupJobID happen outside the try below, so they reach doPost
		// without a logBackupError entry.
		checkConcurrentJob(usr, bs, destID, jn, key);
		
		try
		{
			// The verified client version is updated before the skip check, so it is recorded even
			// when no backup starts.
			MigrationUtil.updateVerifiedClientVersion(usr, bk, obcVer, "Backup", SystemLog.Type.V6ServiceError);
			
			// Skip backup if requested by the client
			if ("y".equalsIgnoreCase(skipBackup))
			{
				// The comparison with "y" ignores case. Because this check runs before the null
				// check on bs, a skip request for an unknown backup set still succeeds.
				String msg = MessageFormat.format("[LogStartBackupRqt] Skip Backup for User=''{0}'' Owner=''{1}'' BackupSet=''{2}''.", loginName, usr.getOwner(), usr.getBackupSet(bk));
				ServerConfig.getSystemLogger().logMessage(msg, loginName, "", SystemLog.Type.V6ServiceInfo);
				return;
			}
			
			if (bs == null)
			{
				throw new DbsException("Backup set not found. User=" + loginName + " BackupSet=" + bk + ".");
			}
			
			// The start time in milliseconds is later passed to scheduleJob as a decimal string.
			long iTotal = System.currentTimeMillis();
			
			// This opens a "Backup Operation" transaction under the long login name. LogWarnRqt
			// ends an operation with the same name.
			ServerConfig.getOperationTxnManager().beginOperation(usr.getLongLoginName(), bk, OpnBackup.class.getName(), "Backup Operation");
			
			String overwriteBandwidth = Util.getRequestHost(req);
			String scheduleHost = req.getParameter("host");
	    	
			sys.startBackupJob(usr, bk, jn, false, obcVer, jobMode, dbNames, publicFolderNames, key, destID, Util.getRemoteAddr(req, true), false, false, overwriteBandwidth, scheduleHost, "", req);
		    
			sys.updateJobControl(usr, bk, jn, false);
			
			BackupJobLogRecord job = null;
			// Only cluster sets fetch the job log record. If the lookup fails, job stays null, and
			// resetRunBackup then leaves the setting unchanged.
			if (bs.isCluster())
			{
				try
				{
					job = ServerConfig.removeUnsafeUserXmlValues().getBackupJobLogRecord(bk, destID, jn, loginName);
				}
				catch (Exception e)
				{
					// the job record is optional; without it the run backup setting is left as it is
				}
			}
			// Decide whether the run backup setting should be disabled, also for cluster backup
			resetRunBackup(bs, key, job);
			
			// The user is written after resetRunBackup, so the run backup setting changed on bs is
			// saved with it.
			usr.write();
			
			ServerConfig.getJobScheduler().scheduleJob(usr, bk, Long.toString(iTotal), jn);
			
			ServerConfig.getBfsManager().setLastBackupJobID(usr.getHomeDir(), bk, jn);
		}
		catch (Exception e)
		{
			// The failure is recorded in the backup error log with the version, host and
			// destination, then rethrown so doPost can send an error reply.
			ServerConfig.getSystemLogger().logBackupError(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), bk, jn, e.getMessage(), obcVer, key, destID);
			throw e;
		}
		
	}
	
	/**
	 * Example: if the target hosts parse to [a, b] and the start hosts to [a], a start from host b
	 * appends b. The start hosts then count 2, matching the targets, so the setting is disabled. A
	 * start from a leaves the counts at 2 and 1, so the setting stays on.
	 */
	private void resetRunBackup(BackupSet bs, String host, BackupJobLogRecord job)
	{
		// A non-cluster set, or a request with no host, disables the setting at once.
		if (!bs.isCluster() || host == null || "".equals(host))
		{
			bs.getRunBackupSettings().setEnabled(false);
			return;
		}
		
		if (job == null)
		{
			return;
		}
		
		String allTargetHosts = job.getTargetHosts();
		String[] allHosts = BackupSet.parseScheduleHost(allTargetHosts);
		// With a single target host, the first start already covers every host.
		if (allHosts.length == 1)
		{
			bs.getRunBackupSettings().setEnabled(false);
			return;
		}
		
		String startHostsStr = job.getStartHosts();
		String[] startHosts = BackupSet.parseScheduleHost(startHostsStr);
		if (!hasRunRemoteBackup(startHosts, host))
		{
			updateStartHosts(startHostsStr, host, job);
		}
		
		// The start hosts are parsed again because updateStartHosts may have changed them on the
		// job record.
		startHosts = BackupSet.parseScheduleHost(job.getStartHosts());
		if (allHosts.length == startHosts.length)
		{
			bs.getRunBackupSettings().setEnabled(false);
		}
	}
	
	private boolean hasRunRemoteBackup(String[] startHosts, String host)
	{
		// Host names are compared ignoring case.
		for (String startHost : startHosts)
		{
			if (startHost.equalsIgnoreCase(host))
			{
				return true;
			}
		}
		return false;
	}
	
	private void updateStartHosts(String startHostsStr, String host, BackupJobLogRecord job)
	{
		// This avoids a leading comma: "" with host b becomes "b", and "a" with host b becomes
		// "a,b".
		if (!"".equals(startHostsStr))
		{
			startHostsStr += ",";
		}
		
		job.setStartHosts(startHostsStr + host);
	}
	
	@SneakyThrows
	private void checkBackupJobID(User user, String loginName, BackupSet bs, String jobId)
	{
		// No check is made when the user or the backup set is missing.
		if (null == user || null == bs) return;
		
		String cleanupJobId = bs.getLastBackupJobID();
		
		// FileService decides whether the requested job ID is acceptable compared with the set's
		// last backup job ID. A rejected ID raises a DbsException naming both IDs.
		if (FileService.isValidBackupJobID(cleanupJobId, jobId))
		{
			return;
		}
		else
		{
			String err = "Invalid backup job ID '" + jobId + "' which is before the previous backup job ID '" + cleanupJobId + "' for user '" + loginName + "' and backup set '" + bs.getName() + " (" + bs.getID() + ")'.";
			throw new DbsException(err);
		}
	}
	
	@SneakyThrows
	private void checkConcurrentJob(User u, BackupSet bs, String dest, String bjid, String host)
	{
		// The start is refused when FileService reports that this job ID has already started for
		// the same user, set, destination and host.
		if (!FileService.isBackupJobNotStarted(u, bs, dest, bjid, host))
		{
			String err = "[LogStartBackupRqt.checkConcurrentJob] Backup job ID '" + bjid + " is running ' for user '" + u.getName() + "', backup set '" + bs.getName() + " from " + host + " to destination " + dest;
			throw new DbsException(err);
		}
		return;
	}
	
}
