/*
 * Holds one restore job summary and converts it to and from a row of string columns. getLines
 * always emits 16 columns in a fixed order, which parseLine reads back by the same indexes. A row
 * with fewer than 9 columns is rejected with a logged error. Rows of 9, 11 or at least 14 columns
 * parse fully; any other length stops part way, keeping the fields read so far. buildLogFile
 * derives the record's file path from a day, a login and a job id, and display names for the
 * backup set and destination are looked up from user settings when first asked for.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.LogRecord;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * RestoreJobSummaryLogFile changes these objects under its cache lock. Only consumeDirty and
 * markDirty synchronize on the record itself.
 */
public class RestoreJobSummaryRecord implements LogRecord
{	
	private File logFile;
	/**
	 * Starts true, so a newly created record is written at the next flush even if nothing else
	 * changes.
	 */
	private boolean dirty = true;	
	private String userName = "", jobName;
	private String clientName;
	private long startTime = 0L, endTime = 0L;
	private long lastUpdateTime = 0L;
	private long restoreSize = 0L;	
	private long fileCount = 0L;
	private long reservedValue = 0L;
	private String backupSetId = "", backupSetName = "";
	private boolean backupSetMissing = false;
	private String destinationId = "", destinationName = "";
	private boolean destinationMissing = false;
	private String status = "";
	private long restoreBytes = 0L;
	private String remark = "";
	/**
	 * Stays true until resolveNames has attempted a lookup.
	 */
	private boolean needsResolve = true;
	
	public RestoreJobSummaryRecord(File logFile, String[] entry)
	{
		this.logFile = logFile;
		parseLine(entry);
	}
	
	/**
	 * Several parameters fill fields with other names. The lastUpdateTime argument becomes
	 * startTime, while lastUpdateTime itself is set to now; startTime becomes backupSetId,
	 * clientType becomes backupSetName, backupMode becomes destinationId, failReason becomes
	 * destinationName and commandType becomes status. The file goes in the day folder of the
	 * lastUpdateTime argument.
	 */
	public RestoreJobSummaryRecord(String userName, String jobId, long lastUpdateTime, String clientName, String startTime, String clientType, String backupMode, String failReason, String commandType, String remark)
	{
		this.userName = userName;
		jobName = jobId;
		this.lastUpdateTime = System.currentTimeMillis();
		this.startTime = lastUpdateTime;
		this.clientName = clientName;
		logFile = buildLogFile(new Date(lastUpdateTime), userName, jobId);
		backupSetId = startTime;
		backupSetName = clientType;
		destinationId = backupMode;		
		destinationName = failReason;
		status = commandType;
		this.remark = remark;
	}
	
	/**
	 * Builds <system dir>/RestoreLog/<yyyy-MM-dd>/<jobId>+<shortName>.log, where shortName is the
	 * text after the last '>' in userName, or all of userName if there is none. For example, "a>b"
	 * with job "j" gives j+b.log. filterLogFiles relies on this '+' and '.' layout.
	 */
	public static File buildLogFile(Date logDate, String userName, String jobId)
	{	
		Calendar c = Calendar.getInstance();
		c.setTime(logDate);
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH) + 1;
		int Day = c.get(Calendar.DAY_OF_MONTH);
		StringBuffer sb = new StringBuffer();
		String shortName = new String(userName);
		ServerContext.getUserAccessManager();
		int idx = userName.lastIndexOf(">");
		if(idx != -1)
			shortName = userName.substring(idx + 1);
		sb.append(ServerContext.getSystemDir().getAbsolutePath()).append(File.separator).append("RestoreLog").append(File.separator).append(Integer.toString(Year)).append("-").append((Month < 10 ? "0" : "")).append(Integer.toString(Month)).append("-").append((Day < 10 ? "0" : "")).append(Integer.toString(Day)).append(File.separator).append(jobId).append("+").append(shortName).append(".log");
		return new File(sb.toString());
	}
	
	public boolean deleteRecordFile(boolean keepLegacyBackup)
	{
		return CbsFileUtil.isLegacyVersion(getRemark(), keepLegacyBackup);
	}
	
	public boolean isRecordFileRemovable()
	{
		return CbsFileUtil.isVersion5x(getRemark());
	}	
	
	/**
	 * Reports the last update time, not the start time.
	 */
	@Override
	public Date getDate()
	{
		return new Date(lastUpdateTime);
	}
	
	@Override
	public File getFile()
	{
		return logFile;
	}	
	
	public void parseLine(String[] res) {
		if (res == null)
		{
			ServerContext.getSystemLog().logMessage("[DBS][RestoreJobSumLog.parse] Parse error, file = '" + logFile.getAbsolutePath() + "' and error = 'Parse line is null'", "", "", SystemLog.Type.SystemInfo);
			return;
		}
		if (res.length < 9)
		{
			ServerContext.getSystemLog().logMessage("[DBS][RestoreJobSumLog.parse] Parse error, file = '" + logFile.getAbsolutePath() + "' and error = 'Parse line has less columns than expected.'", "", "", SystemLog.Type.SystemInfo);
			return;
		}
		try
		{
			userName = res[0];
			jobName = res[1];
			clientName = res[2];
			// A non-numeric value throws NumberFormatException, which the outer catch logs,
			// leaving the later fields at their previous values.
			startTime = (long)Long.parseLong(res[3]);
			endTime = (long)Long.parseLong(res[4]);
			lastUpdateTime = (long)Long.parseLong(res[5]);
			restoreSize = (long)Long.parseLong(res[6]);
			fileCount = (long)Long.parseLong(res[7]);
			reservedValue = (long)Long.parseLong(res[8]);			
			if(res.length > 9)
			{
				backupSetId = res[9];
				backupSetName = res[10];
				if(res.length > 11)
				{
					destinationId = res[11];
					destinationName = res[12];
					status = res[13];
					if(res.length > 14)
					{
						restoreBytes = (long)Long.parseLong(res[14]);
					}
				}
			}
			try
			{
				// Column 15 is optional, and a row without it leaves the remark empty.
				remark = res[15];
			}catch (ArrayIndexOutOfBoundsException e){remark="";}
		} catch (Exception e)
		{
			ServerContext.getSystemLog().logMessage("[DBS][RestoreJobSumLog.parse] Parse error, file = '" + logFile.getAbsolutePath() + "' and error = '" + e.getMessage() + "'", userName, "", SystemLog.Type.SystemInfo);
		}
	}

	@Override
	public String[] getLines()
	{
		return new String[] {
			userName, jobName, clientName, Long.toString(startTime), Long.toString(endTime), Long.toString(lastUpdateTime), Long.toString(restoreSize), Long.toString(fileCount), Long.toString(reservedValue),		
			backupSetId, backupSetName, destinationId, destinationName, status, Long.toString(restoreBytes), remark
		};
	}

	/**
	 * Each call counts one file. Size accumulates while bytes replaces; for example, sizes 10 and
	 * 20 with bytes 5 and then 9 add 30 to restoreSize, leave restoreBytes at 9 and add 2 to
	 * fileCount.
	 */
	public void addRestoreStatistics(long size, long bytes)
	{
		this.markDirty();
		restoreSize += size;
		restoreBytes = bytes;
		fileCount++;
	}
	
	/**
	 * Doesn't mark the record dirty, so the value reaches disk only with a later dirtying change.
	 */
	public void setRestoreSize(long size)
	{
		this.restoreSize = size;
	}

	public void setRestoreBytes(long bytes)
	{
		restoreBytes = bytes;
	}
	
	public void setFileCount(long fileCount)
	{
		this.fileCount = fileCount;
	}
	
	/**
	 * Tests and clears the flag under the record's lock, so each markDirty leads to at most one
	 * true result.
	 */
	public synchronized boolean consumeDirty()
	{
		if(dirty)
		{
			dirty = false;
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Also refreshes lastUpdateTime, which getDate returns and which the owning log's staleness
	 * eviction uses.
	 */
	public synchronized void markDirty()
	{
		dirty = true;
		lastUpdateTime = System.currentTimeMillis();
	}
	
	public String getUserName()
	{
		return userName;
	}

	public String getJobName()
	{
		return jobName;
	}

	public String getClientName()
	{
		return clientName;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public long getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	public void setEndTime(long endTime)
	{
		this.markDirty();
		this.endTime = endTime;
	}

	public long getRestoreSize()
	{
		return restoreSize;
	}

	public long getFileCount()
	{
		return fileCount;
	}

	public void setStartTime(long startTime)
	{
		this.markDirty();
		this.startTime = startTime;
	}

	public String getBackupSetId()
	{
		return backupSetId;
	}

	public String getDestinationId()
	{
		return destinationId;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Doesn't mark the record dirty.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}
	
	public String getBackupSetName()
	{
		if(needsResolve)
		resolveNames();
		return backupSetName;
	}
	
	public boolean isDestinationMissing()
	{
		if(needsResolve)
		resolveNames();
		return destinationMissing;
	}
	
	public boolean isBackupSetMissing()
	{
		if(needsResolve)
		resolveNames();
		return backupSetMissing;
	}
	
	public String getDestinationName()
	{
		if(needsResolve)
		resolveNames();
		return destinationName;
	}
	
	/**
	 * When both ids are empty, it returns before the try, so needsResolve stays set and the check
	 * repeats on each getter call. A missing backup set, an access denial or a missing element
	 * marks both as missing. A missing destination marks only the destination. Any other exception
	 * keeps the stored names. The finally block clears needsResolve, so lookups that reach the try
	 * run only once.
	 */
	private void resolveNames()
	{
		if("".equals(backupSetId) && "".equals(destinationId))
			return;
		try
		{
			BackupSet backupSet;
			String loginName = ServerContext.getUserAccessManager().getLastSegment(userName);
			backupSet = ServerContext.getSettingsManager().getUserSettings(loginName, "").getBackupSet(backupSetId);
			if(backupSet == null)
			{
				backupSetMissing = true;
				destinationMissing = true;
				return;				
			}
			backupSetName = (backupSet.getName());
			AbstractDestination dest;
			try
			{
			dest = backupSet.getDestinationSettings().getDestination(destinationId);
			}catch(SettingRuntimeException.ElementNotFoundExpt e)
			{
				destinationMissing = true;
				return;
			}
			if(dest == null)
			{
				destinationMissing = true;
				return;
			}
			destinationName = (ServerContext.getSettingsManager().getDestinationDisplayName(dest));
		} catch(AccessDeniedException e)
		{
			backupSetMissing = true;
			destinationMissing = true;
			return;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			backupSetMissing = true;
			destinationMissing = true;
			return;
		} catch(Exception e)
		{
			
		}
		finally
		{
			needsResolve = false;
		}
	}
	
	public String getRemark() {
		return remark;
	}
	
	/**
	 * Maps the five RESTORE_STOP_* status codes to message keys; any other status, including an
	 * empty one, is returned unchanged.
	 */
	public String getStatusMessageKey() {
		String res = "";
		if("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(status))
			res = "jsp.system.log.backupJob.jsp.Status.CompletedWithError";
		else if ("RESTORE_STOP_SUCCESS_WITH_WARNING".equals(status))
			res = "jsp.system.log.backupJob.jsp.Status.CompletedWithWarn";
		else if ("RESTORE_STOP_SUCCESS".equals(status))
			res = "jsp.system.log.backupJob.jsp.Status.OK";
		else if ("RESTORE_STOP_BY_USER".equals(status))
			res = "jsp.system.log.backupJob.jsp.Status.UserInterrupted";
		else if ("RESTORE_STOP_BY_ERROR".equals(status))
			res = "jsp.system.log.backupJob.jsp.Status.ErrorInterrupted";
		else
			res = status;
		return res;
	}
}
