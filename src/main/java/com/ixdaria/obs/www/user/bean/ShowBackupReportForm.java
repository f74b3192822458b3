/*
 * Backs a Struts backup report page. It carries the selected backup set and job, the lists offered
 * for choosing them, file counts and sizes per change type, quota figures and log entries, and
 * from these it derives the status text, colour and code. getStatus and getStatusColor both sum
 * the new, update, updatePmt, move and delete counts and pass that total, the CDP flags, the end
 * time, the raw status and the final status to Util.getStatusKey, so those fields must be filled
 * before either is read. getStatus also needs both job lists non-empty and localeName set. The
 * size getters turn null into "0".
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.cbs.BackupLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

public class ShowBackupReportForm extends ActionForm
{
	/**
	 * These codes reuse BackupLog's stop values, so a status set from a backup log can be compared
	 * against them; the three after them are literals defined here.
	 */
	public static final String BS_STOP_SUCCESS = BackupLog.STOP_SUCCESS;
	public static final String BS_STOP_BY_SYSTEM_ERROR = BackupLog.STOP_BY_SYSTEM_ERROR;
	public static final String BS_STOP_BY_SCHEDULER = BackupLog.STOP_BY_SCHEDULER;
	public static final String BS_STOP_BY_USER = BackupLog.STOP_BY_USER;
	public static final String BS_STOP_BY_QUOTA_EXCEEDED = BackupLog.STOP_BY_QUOTA_EXCEEDED;
	public static final String BS_STOP_SUCCESS_WITH_ERROR = BackupLog.STOP_SUCCESS_WITH_ERROR;
	public static final String BS_STOP_SUCCESS_WITH_WARNING = BackupLog.STOP_SUCCESS_WITH_WARNING;
	public static final String BS_BACKUP_NOT_FINISHED = "BS_BACKUP_NOT_FINISHED";
	public static final String BS_STILL_RUNNING = "BS_STILL_RUNNING";
	public static final String BS_NO_FILES_BACKUPED_UP = "BS_NO_FILES_BACKUPED_UP";
	/**
	 * Resource bundle keys for status messages; getStatusColor compares the key chosen by
	 * Util.getStatusKey against the success and no-files keys.
	 */
	public static final String RES_JOB_SUCCESS_STATUS_KEY = "GLOBAL.BackupJob.Status.EndSuccess";
	public static final String RES_JOB_NOT_FINISHED_STATUS_KEY = "GLOBAL.BackupJob.Status.NotFinished";
	public static final String RES_JOB_USER_INTERRUPTED_STATUS_KEY = "GLOBAL.BackupJob.Status.UserInterrupted";
	public static final String RES_JOB_SCHEDULER_INTERRUPTED_STATUS_KEY = "GLOBAL.BackupJob.Status.SchedulerInterrupted";
	public static final String RES_JOB_SYSTEM_INTERRUPTED_STATUS_KEY = "GLOBAL.BackupJob.Status.SystemInterrupted";
	public static final String RES_JOB_QUOTA_EXCEEDED_STATUS_KEY = "GLOBAL.BackupJob.Status.QuotaExceeded";
	public static final String RES_JOB_COMPLETED_WITH_ERROR_SUMMARY_STATUS_KEY = "GLOBAL.BackupJob.Status.CompletedWithError.Summary";
	public static final String RES_JOB_COMPLETED_WITH_WARN_SUMMARY_STATUS_KEY = "GLOBAL.BackupJob.Status.CompletedWithWarn.Summary";
	public static final String RES_JOB_BACKUP_STILL_RUNNING_STATUS_KEY = "jsp.system.log.backupJob.jsp.Status.BackupStillRunning";
	public static final String RES_JOB_NO_FILES_BACKUPED_UP_STATUS_KEY = "GLOBAL.BackupJob.Status.NoFilesBackedUp";
	public static final String RES_JOB_MISSED_DATABASE_STATUS_KEY = "GLOBAL.BackupJob.Status.MissedDatabase";
	public static final String RES_JOB_MISSED_VIRTUAL_MACHINE_STATUS_KEY = "GLOBAL.BackupJob.Status.MissedVirtualMachine";
	public static final String RES_JOB_MISSED_PUBLIC_FOLDER_STATUS_KEY = "GLOBAL.BackupJob.Status.MissedPublicFolder";
	/**
	 * Passed to Util.getStatusKey as a fixed argument on every status lookup this form makes.
	 */
	public static final String BACKUP_REPORT = "backup_report";
	public static final String RES_JOB_ERROR_INTERRUPTED_STATUS_KEY = "GLOBAL.BackupJob.Status.ErrorInterrupted";
	public static final String RES_JOB_ERROR_INCOMPLETE_STATUS_KEY = "GLOBAL.BackupJob.Status.ErrorIncomplete";

	private String jobNo;
	/**
	 * Starts as an empty string rather than null, and getStatusCode treats an empty status the
	 * same as an unfinished job.
	 */
	private String status = "";
	private String startTime;
	private String endTime;
	private String backupSetID;
	private String backupJob;
	/**
	 * The list fields start as empty lists, so their getters give an empty array or collection
	 * until a setter replaces them.
	 */
	private ArrayList backupSetList = new ArrayList();
	private ArrayList backupJobList = new ArrayList();
	private String newFileSize;
	/**
	 * newFileCount, updateFileCount, updatePmtFileCount, moveFileCount and deleteFileCount are
	 * summed into the files-backed-up total for the status key; copyFileCount is stored and
	 * returned but takes no part in that total.
	 */
	private long newFileCount = 0;
	private String updateFileSize;
	private long updateFileCount;
	private String updatePmtFileSize;
	private long updatePmtFileCount;
	private String moveFileSize;
	private long moveFileCount;
	private String deleteFileSize;
	private long deleteFileCount;
	private String copyFileSize;
	private long copyFileCount;
	private int logKeepingDays = 0;
	/**
	 * Has no initial value, so getLogList returns null until setLogList is called.
	 */
	private Vector logList;
	private String backupDataSize;
	private String retainDataSize;
	private String backupDataUncompressed;
	private String retainDataUncompressed;
	private String totalUploadSize;
	private String backupQuota;
	private String remainQuota;
	/**
	 * Only stored and returned; the status key reads the separate cdp field instead.
	 */
	private boolean backupJobCdp;
	/**
	 * Used by getStatus to look up the localized message for a status key.
	 */
	private String localeName;
	private ArrayList backupJobListYearMonthDay = new ArrayList();
	private ArrayList backupJobListHourMinuteSecond = new ArrayList();
	private String backupJobYearMonthDay;
	private String backupJobHourMinuteSecond;
	private boolean updateBackupSet = false;
	private boolean updateYearMonthDay = false;
	/**
	 * cdp, cdpRunning, endTimeInMillSecond and finalStatus are read only by getStatusKey, which
	 * passes them to Util.getStatusKey.
	 */
	private boolean cdpRunning = false;
	private boolean cdp = false;
	private long endTimeInMillSecond = 0;
	private String finalStatus = "";
	private String loginName = "";
	private String owner = "";
	private boolean hideCompressedSize = false;
	
	public String getJobNo()
	{
		return this.jobNo;
	}
	
	public void setJobNo(String jobNo)
	{
		this.jobNo = jobNo;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	
	public String getStartTime()
	{
		return this.startTime;
	}
	
	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}
	
	public String getEndTime()
	{
		return this.endTime;
	}
	
	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}
	
	public String getBackupSetID()
	{
		return this.backupSetID;
	}
	
	public void setBackupSetID(String backupSetID)
	{
		this.backupSetID = backupSetID;
	}
	
	public String getBackupJob()
	{
		return backupJob;
	}
	
	public void setBackupJob(String backupJob)
	{
		this.backupJob = backupJob;
	}
	
	/**
	 * toArray returns a new array on each call, so a caller changing the array does not change the
	 * list held here.
	 */
	public Object[] getBackupSetList()
	{
		return backupSetList.toArray();
	}
	
	public void setBackupSetList(ArrayList backupSetList)
	{
		this.backupSetList = backupSetList;
	}
	
	public Object[] getBackupJobList()
	{
		return backupJobList.toArray();
	}
	
	public void setBackupJobList(ArrayList backupJobList)
	{
		this.backupJobList = backupJobList;
	}
	
	public void setBackupJobCdp(boolean backupJobCdp)
	{
		this.backupJobCdp = backupJobCdp;
	}
	
	public boolean getBackupJobCdp()
	{
		return backupJobCdp;
	}
	
	/**
	 * As with the other size getters here, a size that was never set comes back as "0" rather than
	 * null; the counts are primitives and already default to 0.
	 */
	public String getNewFileSize()
	{
		if (newFileSize == null)
		{
			return "0";
		}
		return newFileSize;
	}
	
	public void setNewFileSize(String newFileSize)
	{
		this.newFileSize = newFileSize;
	}
	
	public long getNewFileCount()
	{
		return newFileCount;
	}
	
	public void setNewFileCount(long newFileCount)
	{
		this.newFileCount = newFileCount;
	}
	
	public String getUpdateFileSize()
	{
		if (updateFileSize == null)
		{
			return "0";
		}
		return updateFileSize;
	}
	
	public String getUpdatePmtFileSize()
	{
		if (updatePmtFileSize == null)
		{
			return "0";
		}
		return updatePmtFileSize;
	}
	
	public void setUpdateFileSize(String updateFileSize)
	{
		this.updateFileSize = updateFileSize;
	}
	
	public void setUpdatePmtFileSize(String updatePmtFileSize)
	{
		this.updatePmtFileSize = updatePmtFileSize;
	}
	
	public long getUpdateFileCount()
	{
		return updateFileCount;
	}
	
	public long getUpdatePmtFileCount()
	{
		return updatePmtFileCount;
	}
	
	public void setUpdateFileCount(long updateFileCount)
	{
		this.updateFileCount = updateFileCount;
	}
	
	public void setUpdatePmtFileCount(long updatePmtFileCount)
	{
		this.updatePmtFileCount = updatePmtFileCount;
	}
	
	public String getMoveFileSize()
	{
		if (moveFileSize == null)
		{
			return "0";
		}
		return moveFileSize;
	}
	
	public void setMoveFileSize(String moveFileSize)
	{
		this.moveFileSize = moveFileSize;
	}
	
	public long getMoveFileCount()
	{
		return moveFileCount;
	}
	
	public void setMoveFileCount(long moveFileCount)
	{
		this.moveFileCount = moveFileCount;
	}
	
	public String getDeleteFileSize()
	{
		if (deleteFileSize == null)
		{
			return "0";
		}
		return deleteFileSize;
	}
	
	public void setDeleteFileSize(String deleteFileSize)
	{
		this.deleteFileSize = deleteFileSize;
	}
	
	public long getDeleteFileCount()
	{
		return deleteFileCount;
	}
	
	public void setDeleteFileCount(long deleteFileCount)
	{
		this.deleteFileCount = deleteFileCount;
	}
	
	public String getCopyFileSize()
	{
		if (copyFileSize == null)
		{
			return "0";
		}
		return copyFileSize;
	}
	
	public void setCopyFileSize(String copyFileSize)
	{
		this.copyFileSize = copyFileSize;
	}
	
	public long getCopyFileCount()
	{
		return copyFileCount;
	}
	
	public void setCopyFileCount(long copyFileCount)
	{
		this.copyFileCount = copyFileCount;
	}
	
	public Vector getLogList()
	{
		return logList;
	}
	
	public void setLogList(Vector logList)
	{
		this.logList = logList;
	}
	
	public String getBackupDataSize()
	{
		if (backupDataSize == null)
		{
			return "0";
		}
		return backupDataSize;
	}
	
	public void setBackupDataSize(String backupDataSize)
	{
		this.backupDataSize = backupDataSize;
	}
	
	public String getRetainDataSize()
	{
		if (retainDataSize == null)
		{
			return "0";
		}
		return retainDataSize;
	}
	
	public void setRetainDataSize(String retainDataSize)
	{
		this.retainDataSize = retainDataSize;
	}
	
	public String getTotalUploadSize()
	{
		if (this.totalUploadSize == null)
		{
			return "0";
		}
		return totalUploadSize;
	}
	
	public void setTotalUploadSize(String totalUploadSize)
	{
		this.totalUploadSize = totalUploadSize;
	}
	
	public String getBackupQuota()
	{
		if (backupQuota == null)
		{
			return "0";
		}
		return backupQuota;
	}
	
	public void setBackupQuota(String backupQuota)
	{
		this.backupQuota = backupQuota;
	}
	
	public String getRemainQuota()
	{
		if (remainQuota == null)
		{
			return "0";
		}
		return remainQuota;
	}
	
	public void setRemainQuota(String remainQuota)
	{
		this.remainQuota = remainQuota;
	}
	
	public int getLogKeepingDays()
	{
		return logKeepingDays;
	}
	
	public void setLogKeepingDays(int logKeepingDays)
	{
		this.logKeepingDays = logKeepingDays;
	}
	
	// Turns a raw job name into "<date> (HH:MM)", with " (CDP)" appended for CDP jobs
	static String getJobAlias(String name, boolean cdp)
	{
		// name must not be null. A name shorter than 18 characters is returned unchanged, for CDP
		// jobs too.
		StringBuffer readable = new StringBuffer(name);
		
		if (name.length() < 18)
			return name;
		// Inserting the space shifts every later character one place right, so setCharAt at 11, 14
		// and 17 overwrites the original characters 10, 13 and 16. For example,
		// "AAAAAAAAAAxhhxmmxss" becomes "AAAAAAAAAA (hh:mm)" after the cut at 18 characters.
		readable.insert(10, ' ');
		readable.setCharAt(11, '(');
		readable.setCharAt(14, ':');
		readable.setCharAt(17, ')');
		if (cdp)
		{
			return readable.substring(0, 18) + " (CDP)";
		}
		else
			return readable.substring(0, 18);
	}
	
	/**
	 * Returns "" whenever either job selection list is empty, without consulting the status key.
	 * Otherwise it sums the five counts, for example 3 new + 0 + 0 + 1 moved + 0 = 4, and asks
	 * getStatusKey for a key.
	 */
	public String getStatus()
	{
		if (backupJobListYearMonthDay.isEmpty() || backupJobListHourMinuteSecond.isEmpty())
		{
			return "";
		}
		else
		{
			String backupStatusKey = getStatusKey(newFileCount + updateFileCount + updatePmtFileCount + moveFileCount
					+ deleteFileCount);
			
			// When the key is null or already equals status, status is returned as setStatus left
			// it, with no resource lookup; any other key is localized through localeName.
			if (backupStatusKey == null || backupStatusKey.equals(status))
			{
				return status;
			}
			else
			{
				return Resource.getMessage(localeName, backupStatusKey);
			}
		}
	}
	
	/**
	 * Gives getStatus and getStatusColor the same field values for Util.getStatusKey; the returned
	 * key may be null, which both callers handle.
	 */
	private String getStatusKey(long filesBackupedUp)
	{
		String backupStausKey = Util.getStatusKey(cdp, cdpRunning, endTimeInMillSecond, status, filesBackupedUp,
				BACKUP_REPORT, finalStatus);
		
		return backupStausKey;
	}
	
	/**
	 * Unlike getStatus, this does not check the job lists. It returns green "#009900" only for the
	 * success and no-files keys, and red "#FF0000" for every other key, including null.
	 */
	public String getStatusColor()
	{
		String backupStatusKey = getStatusKey(newFileCount + updateFileCount + updatePmtFileCount + moveFileCount
				+ deleteFileCount);
		
		if (RES_JOB_NO_FILES_BACKUPED_UP_STATUS_KEY.equals(backupStatusKey)
				|| RES_JOB_SUCCESS_STATUS_KEY.equals(backupStatusKey))
		{
			return "#009900";
		}
		else
		{
			return "#FF0000";
		}
	}
	
	/**
	 * Does not call Util.getStatusKey. A null or empty endTime, or a null or empty status, gives
	 * BS_BACKUP_NOT_FINISHED; otherwise status is returned unchanged. For example, endTime "" with
	 * any status still gives not finished.
	 */
	public String getStatusCode()
	{
		if ((endTime == null || "".equals(endTime)) || (status == null || "".equals(status)))
		{
			return BS_BACKUP_NOT_FINISHED;
		}
		else
		{
			return status;
		}
	}
	
	public void setLocaleName(String localeName)
	{
		this.localeName = localeName;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so a caller that adds to it changes what
	 * getStatus sees.
	 */
	public Collection getBackupJobListYearMonthDay()
	{
		return backupJobListYearMonthDay;
	}
	
	public void setBackupJobListYearMonthDay(ArrayList backupJobListYearMonthDay)
	{
		this.backupJobListYearMonthDay = backupJobListYearMonthDay;
	}
	
	public Collection getBackupJobListHourMinuteSecond()
	{
		return backupJobListHourMinuteSecond;
	}
	
	public void setBackupJobListHourMinuteSecond(ArrayList backupJobListHourMinuteSecond)
	{
		this.backupJobListHourMinuteSecond = backupJobListHourMinuteSecond;
	}
	
	public String getBackupJobYearMonthDay()
	{
		return backupJobYearMonthDay;
	}
	
	public void setBackupJobYearMonthDay(String backupJobYearMonthDay)
	{
		this.backupJobYearMonthDay = backupJobYearMonthDay;
	}
	
	public String getBackupJobHourMinuteSecond()
	{
		return backupJobHourMinuteSecond;
	}
	
	public void setBackupJobHourMinuteSecond(String backupJobHourMinuteSecond)
	{
		this.backupJobHourMinuteSecond = backupJobHourMinuteSecond;
	}
	
	/**
	 * updateBackupSet and updateYearMonthDay are plain flags; no code in this class acts on them.
	 */
	public boolean getUpdateBackupSet()
	{
		return updateBackupSet;
	}
	
	public void setUpdateBackupSet(boolean updateBackupSet)
	{
		this.updateBackupSet = updateBackupSet;
	}
	
	public boolean getUpdateYearMonthDay()
	{
		return updateYearMonthDay;
	}
	
	public void setUpdateYearMonthDay(boolean updateYearMonthDay)
	{
		this.updateYearMonthDay = updateYearMonthDay;
	}
	
	/**
	 * Unlike the other sizes, the uncompressed sizes are returned as stored, so an unset value
	 * comes back as null.
	 */
	public void setBackupDataUncompressed(String backupDataUncompressed)
	{
		this.backupDataUncompressed = backupDataUncompressed;
	}
	
	public String getBackupDataUncompressed()
	{
		return backupDataUncompressed;
	}
	
	public void setRetainDataUncompressed(String retainDataUncompressed)
	{
		this.retainDataUncompressed = retainDataUncompressed;
	}
	
	public String getRetainDataUncompressed()
	{
		return retainDataUncompressed;
	}
	
	public void setCdpRunning(boolean cdpRunning)
	{
		this.cdpRunning = cdpRunning;
	}
	
	public boolean getCdpRunning()
	{
		return cdpRunning;
	}
	
	/**
	 * Sets the flag the status key uses; backupJobCdp is a separate field and is not read by it.
	 */
	public void setCdp(boolean cdp)
	{
		this.cdp = cdp;
	}
	
	public boolean getCdp()
	{
		return cdp;
	}
	
	public void setEndTimeInMillSecond(long endTimeInMillSecond)
	{
		this.endTimeInMillSecond = endTimeInMillSecond;
	}
	
	public long getEndTimeInMillSecond()
	{
		return endTimeInMillSecond;
	}
	
	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}
	
	public String getLoginName()
	{
		return this.loginName;
	}
	
	public void setOwner(String owner)
	{
		this.owner = owner;
	}
	
	public String getOwner()
	{
		return this.owner;
	}
	
	/**
	 * There is no getter; finalStatus only reaches Util.getStatusKey.
	 */
	public void setFinalStatus(String finalStatus)
	{
		this.finalStatus = finalStatus;
	}
	
	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	public boolean isHideCompressedSize()
	{
		return hideCompressedSize;
	}
	
	public void setHideCompressedSize(boolean hideCompressedSize)
	{
		this.hideCompressedSize = hideCompressedSize;
	}
}
