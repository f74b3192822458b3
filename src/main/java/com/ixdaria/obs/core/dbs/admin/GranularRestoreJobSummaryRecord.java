/*
 * Holds one granular restore job summary row, parsed from and written back as 13 string columns in
 * a fixed order that parse and getFields share. The log reads and writes rows through getFields
 * and consumeUpdatedFlag. Backup set and destination names are resolved from the user's current
 * settings the first time a name or removed flag is asked for. Every instance method is
 * synchronized, so concurrent readers and the flush see consistent fields. Static helpers map
 * stored status codes to message keys and localized text.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.Date;

public class GranularRestoreJobSummaryRecord implements RecordEntry
{
	private File file;
	/**
	 * Starts true, so a newly created record counts as changed and is written on the first flush.
	 */
	private boolean updated = true;
	
	private String loginName = "";
	private String jobId;
	private String ip;
	private long startTime = 0;
	private long endTime = 0;
	private long lastAccessTime = 0;
	private long errorCount = 0;
	
	private String backupSetId = "";
	private String backupSetName = "";
	private boolean backupSetRemoved = false;

	private String destinationId = "";
	private String destinationName = "";
	private boolean destinationRemoved = false;

	private String status = "";
	private String runVersion = "";
	
	/**
	 * Cleared after the first lookup attempt, whether it succeeded or failed, so the user is
	 * loaded at most once per record.
	 */
	private boolean lookupNeeded = true;

	public synchronized boolean isRunVersionMatch(boolean asPrev7)
	{
		return CbsWebUtil.isLegacyVersion(getRunVersion(), asPrev7);
	}

	public synchronized boolean isRunVersionValid()
	{
		return CbsWebUtil.isVersionBetween5And7(getRunVersion());
	}

	public GranularRestoreJobSummaryRecord(File f, String[] cols)
	{
		file = f;
		parse(cols);
	}


	/**
	 * Get the last access time of this record.
	 * 
	 * @return Date
	 */
	@Override
	public synchronized Date getDate()
	{
		return new Date(lastAccessTime);
	}
	
	/**
	 * Get the session log file that this record belongs to.
	 * 
	 * @return File
	 */
	@Override
	public synchronized File getFile()
	{
		return file;
	}
	
	public synchronized void parse(String[] cols)
	{
		if (cols == null)
		{
			ServerConfig.getSystemLogger().logMessage("[DBS][GranularRestoreJobSumLog.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line is null'", "", "", SystemLog.Type.SystemInfo);
			return;
		}
		
		// Only 9 columns are required here, but 13 are read below; a shorter row keeps the values
		// already assigned, and the index error is caught and logged.
		if (cols.length < 9) {
			ServerConfig.getSystemLogger().logMessage("[DBS][GranularRestoreJobSumLog.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'", "", "", SystemLog.Type.SystemInfo);
			return;
		}
		
		try
		{
			loginName = cols[0];
			jobId = cols[1];
			ip = cols[2];
			// Columns 3 to 6 must be decimal longs; a bad number stops parsing at that column, and
			// later fields keep their defaults.
			startTime = Long.parseLong(cols[3]);
			endTime = Long.parseLong(cols[4]);
			lastAccessTime = Long.parseLong(cols[5]);
			errorCount = Long.parseLong(cols[6]);
			backupSetId = cols[7];
			backupSetName = cols[8];
			destinationId = cols[9];
			destinationName = cols[10];
			status = cols[11];
			runVersion = cols[12];
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logMessage("[DBS][GranularRestoreJobSumLog.parse] Parse error, file = '" + file.getAbsolutePath() + "' and error = '" + e.getMessage() + "'", loginName, "", SystemLog.Type.SystemInfo);
		}
	}

	@Override
	public synchronized String[] getFields()
	{
		// The order here must match the indexes in parse, so a row written and read back gives the
		// same fields.
		return new String[]
		{
			loginName,
			jobId,
			ip,
			Long.toString(startTime),
			Long.toString(endTime),
			Long.toString(lastAccessTime),
			Long.toString(errorCount),
			backupSetId,
			backupSetName,
			destinationId,
			destinationName,
			status,
			runVersion
		};
	}
	
	/**
	 * Reads and clears the flag in one synchronized step, so two flushes cannot both see the same
	 * change.
	 */
	public synchronized boolean consumeUpdatedFlag()
	{
		if (updated)
		{
			updated = false;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public synchronized String getLoginName()
	{
		return loginName;
	}
	
	public synchronized String getJobId()
	{
		return jobId;
	}
	
	public synchronized long getStartTime() {
		return startTime;
	}
	
	public synchronized long getEndTime() {
		return endTime;
	}
	
	public synchronized long getLastAccessTime() {
		return lastAccessTime;
	}
	
	public synchronized String getBackupSetId() {
		return backupSetId;
	}
	
	public synchronized String getDestinationId() {
		return destinationId;
	}
	
	public synchronized String getStatus() {
		return status;
	}

	public synchronized String getBackupSetName()
	{
		// Each name and removed-flag getter triggers the one-time lookup, which may replace the
		// parsed names with current ones.
		if (lookupNeeded)
			loadBackupSetDetails();
		return backupSetName;
	}

	public synchronized boolean isDestinationRemoved()
	{
		if (lookupNeeded)
			loadBackupSetDetails();
		return destinationRemoved;
	}

	public synchronized boolean isBackupSetRemoved()
	{
		if (lookupNeeded)
			loadBackupSetDetails();
		return backupSetRemoved;
	}

	public synchronized String getDestinationName()
	{
		if (lookupNeeded)
			loadBackupSetDetails();
		return destinationName;
	}

	/** SortComparators' names: the job id and the removed flags. */
	public synchronized String getJobID() { return getJobId(); }
	public synchronized boolean isBackupSetMissing() { return isBackupSetRemoved(); }
	public synchronized boolean isDestinationMissing() { return isDestinationRemoved(); }

	public synchronized String getRunVersion()
	{
		return runVersion;
	}

	private synchronized void loadBackupSetDetails()
	{
		// With no backup set or destination ID there is nothing to look up; lookupNeeded stays
		// true, so this check repeats on later calls.
		if("".equals(backupSetId) && "".equals(destinationId))
		{
			return;
		}
		try
		{
			User u = null;
			try
			{
				u = ServerConfig.removeUnsafeUserXmlValues().loadUser(ServerConfig.loadUsersXml().getLastSegment(loginName), "");
			}
			catch (UserNotFoundException ex)
			{
				// A user that no longer exists marks both the backup set and the destination as
				// removed.
				backupSetRemoved = true;
				destinationRemoved = true;
				return;
			}
			
			BackupSet bs = u.getBackupSet(backupSetId);
			if (bs == null)
			{
				// A missing backup set also marks the destination removed, since the destination
				// is only found through its set.
				this.backupSetRemoved = true;
				this.destinationRemoved = true;
			}
			else
			{
				this.backupSetName = bs.getName();
				AbstractDestination ds = bs.getDestinationSettings().getDestination(destinationId);
				if (ds == null)
				{
					this.destinationRemoved = true;
				}
				else
				{
					// The destination name comes from current settings, overriding the name stored
					// in the row.
					this.destinationName = ServerConfig.removeUnsafeUserXmlValues().getDestinationName(ds);
				}
			}
		}
		catch (Exception ex)
		{
			
		}
		finally
		{
			// Runs even when the lookup throws, so a failed lookup is not retried and the parsed
			// values remain.
			this.lookupNeeded = false;
		}				
	}
	
	public static String getStatusMessageKey(String status)
	{
		// Six known restore status codes map to message keys; any other value, null included, is
		// returned unchanged.
		if ("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(status))
		{
			return "jsp.system.log.backupJob.jsp.Status.CompletedWithError";
		}
		else if ("RESTORE_STOP_SUCCESS_WITH_WARNING".equals(status))
		{
			return "jsp.system.log.backupJob.jsp.Status.CompletedWithWarn";
		}
		else if ("RESTORE_STOP_SUCCESS".equals(status))
		{
			return "jsp.system.log.backupJob.jsp.Status.OK";
		}
		else if ("RESTORE_STOP_BY_USER".equals(status))
		{
			return "jsp.system.log.backupJob.jsp.Status.UserInterrupted";
		}
		else if ("RESTORE_STOP_BY_ERROR".equals(status))
		{
			return "jsp.system.log.backupJob.jsp.Status.ErrorInterrupted";
		}
		else if ("STOP_RESTORE".equals(status))
		{
			return "jsp.system.log.backupJob.jsp.Status.RestoreStillRunning";
		}
		return status;
	}
	
	public static String getStatusText(String status, HttpServletRequest request)
	{
		if (status == null || "".equals(status))
		{
			return "--";
		}
		else if ("OPENDIRECT_STOP_SUCCESS_WITH_ERROR".equals(status) || "OPENDIRECT_STOP_SUCCESS_WITH_WARNING".equals(status) || "OPENDIRECT_STOP_SUCCESS".equals(status))
		{
			// The three OpenDirect statuses are formatted with the localized product label as
			// their argument.
			return ObxMessages.messageBundle.getMessage(status, WebResources.getRequestLocale(request), new Object[] { WebResources.getRequestMessage(request, "GLOBAL.Software.OpenDirectGranularRestore")});
		}
		else if(status.equals(getStatusMessageKey(status)))
		{
			return status;
		}
		else
		{
			// For the six known codes, the request message is looked up using the status string
			// itself as the key.
			return WebResources.getRequestMessage(request, status);
		}
	}
	
	@Override
	public synchronized String toString()
	{
		return "Record: {fLogFile=" + file
				+ ", bUpdated=" + updated
				+ ", sLoginName='" + loginName
				+ "', sJobID='" + jobId
				+ "', sIP='" + ip
				+ "', lStartTime=" + startTime
				+ ", lEndTime=" + endTime
				+ ", lLastAccessTime=" + lastAccessTime
				+ ", lErrorCount=" + errorCount
				+ ", sBackupSet='" + backupSetId 
				+ "', sBackupSetName='" + backupSetName
				+ "', bBSetRemoved=" + backupSetRemoved
				+ ", sDestination='" + destinationId
				+ "', sDestinationName='" + destinationName
				+ "', bDestinationRemoved=" + destinationRemoved
				+ ", sStatus='" + status
				+ "', sRunVersion='" + runVersion
				+ "', bLookupNeeded=" + lookupNeeded + "}";
	}
}
