/*
 * Struts form bean that carries the data for a backup job summary report: one user's account
 * figures, one job's status and statistics, the selected and deselected source lists, and the logo
 * link, backup set name and homepage strings. The nested BackupJobStatusBean turns raw dates, byte
 * counts and a status code into display strings. Its status text and colour both come from the
 * same key, computed by Util.getStatusKey for the full report format. UserInfoBean does the same
 * conversion for quota and storage sizes. The form's isStop helpers let a view test a status code
 * against the BackupLogManager stop codes.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

public class GetBackupJobSummaryReportForm extends ActionForm
{
	/**
	 * These mirror the BackupLogManager stop codes so views can refer to them through this form;
	 * they are not final, so assigning one changes it for every user of the class.
	 */
	public static String BS_STOP_SUCCESS                 = BackupLogManager.STOP_SUCCESS;
	public static String BS_STOP_BY_SYSTEM_ERROR         = BackupLogManager.STOP_BY_SYSTEM_ERROR;
	public static String BS_STOP_BY_SCHEDULER            = BackupLogManager.STOP_BY_SCHEDULER;
	public static String BS_STOP_BY_USER                 = BackupLogManager.STOP_BY_USER;
	public static String BS_STOP_BY_QUOTA_EXCEEDED       = BackupLogManager.STOP_BY_QUOTA_EXCEEDED;
	public static String BS_STOP_SUCCESS_WITH_ERROR      = BackupLogManager.STOP_SUCCESS_WITH_ERROR;
	public static String BS_STOP_SUCCESS_WITH_WARNING    = BackupLogManager.STOP_SUCCESS_WITH_WARNING;
	/**
	 * getStatusCode returns this code whenever a job has no end time or no recorded status code.
	 */
	public static final String BS_BACKUP_NOT_FINISHED    = "BS_BACKUP_NOT_FINISHED";
	public static final String BS_STILL_RUNNING          = "BS_STILL_RUNNING";
	public static final String BS_NO_FILES_BACKUPED_UP   = "BS_NO_FILES_BACKUPED_UP";
	public static final String RES_JOB_COMPLETED_WITH_ERROR_FULL_STATUS_KEY = "GLOBAL.BackupJob.Status.CompletedWithError.Full";
	public static final String RES_JOB_COMPLETED_WITH_WARN_FULL_STATUS_KEY = "GLOBAL.BackupJob.Status.CompletedWithWarn.Full";
	/**
	 * Passed as the report type to Util.getStatusKey, so status keys are computed for the full
	 * report.
	 */
	public static final String BACKUP_FULL_REPORT = "backup_full_report";

	private UserInfoBean userInfo = new UserInfoBean();
	private BackupJobStatusBean backupJobStatus = new BackupJobStatusBean();
	/**
	 * Both lists start as empty vectors, so the array getters work before any setter runs; passing
	 * null to a setter makes the matching getter throw NullPointerException.
	 */
	private Collection selectedSrcs = new Vector(10);
	private Collection deselectedSrcs = new Vector(10);
	private String embedLogoLink;
	private String backupSetName;
	private String homepage;

	/**
	 * toArray gives a new array on each call, so changes a caller makes to it do not reach the
	 * collection.
	 */
	public Object[] getSelectedSrcs()
	{
		return selectedSrcs.toArray();
	}

	public void setSelectedSrcs(Collection selectedSrcs)
	{
		this.selectedSrcs = selectedSrcs;
	}

	public Object[] getDeselectedSrcs()
	{
		return deselectedSrcs.toArray();
	}

	public void setDeselectedSrcs(Collection deselectedSrcs)
	{
		this.deselectedSrcs = deselectedSrcs;
	}

	public UserInfoBean getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(UserInfoBean userInfo)
	{
		this.userInfo = userInfo;
	}

	public BackupJobStatusBean getBackupJobStatus()
	{
		return backupJobStatus;
	}

	public void setBackupJobStatus(BackupJobStatusBean backupJobStatus)
	{
		this.backupJobStatus = backupJobStatus;
	}

	public void setBackupSetName(String backupSetName)
	{
		this.backupSetName = backupSetName;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	public void setEmbedLogoLink(String embedLogoLink)
	{
		this.embedLogoLink = embedLogoLink;
	}

	public String getEmbedLogoLink()
	{
		return embedLogoLink;
	}

	public void setHomepage(String homepage)
	{
		this.homepage = homepage;
	}

	public String getHomepage()
	{
		return homepage;
	}

	/**
	 * Each isStop helper calls equals on its argument, so a null status throws
	 * NullPointerException instead of returning false.
	 */
	public boolean isStopSuccess(String status)
	{
		return status.equals(BackupLogManager.STOP_SUCCESS);
	}

	public boolean isStopBySystemError(String status)
	{
		return status.equals(BackupLogManager.STOP_BY_SYSTEM_ERROR);
	}

	public boolean isStopByScheduler(String status)
	{
		return status.equals(BackupLogManager.STOP_BY_SCHEDULER);
	}

	public boolean isStopByUser(String status)
	{
		return status.equals(BackupLogManager.STOP_BY_USER);
	}

	public boolean isStopByQuotaExceeded(String status)
	{
		return status.equals(BackupLogManager.STOP_BY_QUOTA_EXCEEDED);
	}

	public boolean isStopSuccessWithError(String status)
	{
		return status.equals(BackupLogManager.STOP_SUCCESS_WITH_ERROR);
	}

	public boolean isStopSuccessWithWarning(String status)
	{
		return status.equals(BackupLogManager.STOP_SUCCESS_WITH_WARNING);
	}

	/**
	 * Compares against the same literal as BS_BACKUP_NOT_FINISHED, so it is true for what
	 * getStatusCode returns on an unfinished job.
	 */
	public boolean isStopBackupNotFinished(String status)
	{
		return status.equals("BS_BACKUP_NOT_FINISHED");
	}

	/**
	 * Holds one backup job's raw results and exposes them as display values: localized status
	 * text, a colour, formatted times and sizes, and raw file counts.
	 */
	public static class BackupJobStatusBean
	{
		private String setName;

		private String jobName;

		private String timezone;

		private Date startTime;

		private Date endTime;

		/**
		 * An empty status code counts as unfinished in getStatusCode, as does a null one.
		 */
		private String statusCode              = "";

		private long newFileSize               = 0;

		private long newFileNo                 = 0;

		private long updatedFileSize           = 0;

		private long updatedFileNo             = 0;

		private long updatedPmtFileSize        = 0;

		private long updatedPmtFileNo          = 0;

		private long movedFileSize             = 0;

		private long movedFileNo               = 0;

		private long deletedFileSize           = 0;

		private long deletedFileNo             = 0;

		private long copiedFileSize           = 0;

		private long copiedFileNo             = 0;

		private String localeName;

		/**
		 * Forwarded unchanged to Util.getStatusKey as its last argument.
		 */
		private String statusFormat            = "";

		/**
		 * Leaves both dates null, so getStatusCode reports BS_BACKUP_NOT_FINISHED and getEndTime
		 * returns the placeholder.
		 */
		public BackupJobStatusBean()
		{
		}

		public BackupJobStatusBean(String setName, String jobName, Date startTime, Date endTime, String statusCode, long newFileSize, long newFileNo, long updatedFileSize, long updatedFileNo, long updatedPmtFileSize, long updatedPmtFileNo, long movedFileSize, long movedFileNo, long deletedFileSize, long deletedFileNo, long copiedFileSize, long copiedFileNo, String timezone, String localeName, String statusFormat)
		{
			this.setName = setName;
			this.jobName = jobName;
			this.startTime = startTime;
			this.endTime = endTime;
			this.statusCode = statusCode;
			this.newFileSize = newFileSize;
			this.newFileNo = newFileNo;
			this.updatedFileSize = updatedFileSize;
			this.updatedFileNo = updatedFileNo;
			this.updatedPmtFileSize = updatedPmtFileSize;
			this.updatedPmtFileNo = updatedPmtFileNo;
			this.movedFileSize = movedFileSize;
			this.movedFileNo = movedFileNo;
			this.deletedFileSize = deletedFileSize;
			this.deletedFileNo = deletedFileNo;
			this.copiedFileSize = copiedFileSize;
			this.copiedFileNo = copiedFileNo;
			this.timezone = timezone;
			this.localeName = localeName;
			this.statusFormat = statusFormat;
		}

		public String getSetName()
		{
			return setName;
		}

		public String getJobName()
		{
			return jobName;
		}

		/**
		 * Builds the key from the end time, or 0 when there is none, and from the sum of new,
		 * updated, updatedPmt, moved and deleted file counts; copied files are left out. For
		 * example, 3 new and 2 updated files with all other counts 0 give a total of 5. A key that
		 * is non-null and differs from the raw code is looked up as a message for localeName;
		 * otherwise the raw code itself is returned.
		 */
		public String getStatus()
		{
			String statusKey = computeStatusKey(endTime == null ? 0 : endTime.getTime(), newFileNo + updatedFileNo + updatedPmtFileNo + movedFileNo + deletedFileNo);

			if (statusKey != null && !statusKey.equals(statusCode))
			{
				return Resource.getMessage(localeName, statusKey);
			}
			else
			{
				return statusCode;
			}
		}

		/**
		 * Both getStatus and getStatusColor call this with the same arguments, which keeps the
		 * shown text and its colour in agreement.
		 */
		private String computeStatusKey(long endTime, long totalBackupFileNo)
		{
			return Util.getStatusKey(false, false, endTime, statusCode, totalBackupFileNo, BACKUP_FULL_REPORT, statusFormat);
		}

		/**
		 * Only the "no files backed up" and "end success" keys are shown in black; a null key
		 * falls through to red.
		 */
		public String getStatusColor()
		{
			String statusKey = computeStatusKey(endTime == null ? 0 : endTime.getTime(), newFileNo + updatedFileNo + updatedPmtFileNo + movedFileNo + deletedFileNo);
			if ("GLOBAL.BackupJob.Status.NoFilesBackedUp".equals(statusKey) || "GLOBAL.BackupJob.Status.EndSuccess".equals(statusKey))
			{
				// No files backed up and completed successfully are shown in black
				return "#000000";
			}
			else
			{
				// Any other status is shown in red
				return "#FF0000";
			}
		}

		/**
		 * For example, a job with an end time but status code "" reports BS_BACKUP_NOT_FINISHED,
		 * and so does a job with a code but no end time.
		 */
		public String getStatusCode()
		{
			if (endTime == null || statusCode == null || "".equals(statusCode))
			{
				return BS_BACKUP_NOT_FINISHED;
			}
			else
			{
				return statusCode;
			}
		}

		public void setLocaleName(String localeName)
		{
			this.localeName = localeName;
		}

		public String getTimezone()
		{
			return timezone;
		}

		/**
		 * The pattern is the server date format, or "yyyy/MM/dd" if it is unset or empty, followed
		 * by the server time format, or "HH:mm". For example, an empty date format and a time
		 * format of "HH:mm:ss" give "yyyy/MM/dd HH:mm:ss". Formatting uses Locale.US and the job's
		 * own time zone.
		 */
		public String getStartTime()
		{
			try
			{
				// Any exception from resolving the zone or formatting sends control to the catch
				// branch below.
				TimeZone timeZone = DateUtil.getTimeZone(timezone);

				if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(startTime, ServerContext.dateFormat + " " + ServerContext.timeFormat, Locale.US, timeZone);
					}
					else
					{
						return DateUtil.formatDate(startTime, ServerContext.dateFormat + " HH:mm", Locale.US, timeZone);
					}
				}
				else
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerContext.timeFormat, Locale.US, timeZone);
					}
					else
					{
						return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm", Locale.US, timeZone);
					}
				}

			}
			catch (Exception e)
			{
				// The fallback builds the same pattern but adds a "(z)" zone field and does not
				// pass the job's zone, so the output shows which zone the time was rendered in.
				if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(startTime, ServerContext.dateFormat + " " + ServerContext.timeFormat + " (z)", Locale.US);
					}
					else
					{
						return DateUtil.formatDate(startTime, ServerContext.dateFormat + " HH:mm (z)", Locale.US);
					}
				}
				else
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerContext.timeFormat + " (z)", Locale.US);
					}
					else
					{
						return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm (z)", Locale.US);
					}
				}

			}
		}

		public String getEndTime()
		{
			// A job without an end time gets this placeholder, and no date formatting is
			// attempted.
			if (this.endTime == null)
			{
				return "????";
			}

			// Chooses its pattern and fallback the same way as getStartTime, but applied to the
			// end time.
			try
			{
				TimeZone timeZone = DateUtil.getTimeZone(timezone);

				if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(endTime, ServerContext.dateFormat + " " + ServerContext.timeFormat, Locale.US, timeZone);
					}
					else
					{
						return DateUtil.formatDate(endTime, ServerContext.dateFormat + " HH:mm", Locale.US, timeZone);
					}
				}
				else
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerContext.timeFormat, Locale.US, timeZone);
					}
					else
					{
						return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm", Locale.US, timeZone);
					}
				}
			}
			catch (Exception e)
			{
				if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(endTime, ServerContext.dateFormat + " " + ServerContext.timeFormat + " (z)", Locale.US);
					}
					else
					{
						return DateUtil.formatDate(endTime, ServerContext.dateFormat + " HH:mm (z)", Locale.US);
					}
				}
				else
				{
					if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
					{
						return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerContext.timeFormat + " (z)", Locale.US);
					}
					else
					{
						return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm (z)", Locale.US);
					}
				}

			}
		}

		/**
		 * The byte counts for this job use the two-argument formatSize with 2, while
		 * UserInfoBean's sizes use the one-argument form.
		 */
		public String getNewFileSize()
		{
			return NumberUtil.formatSize(newFileSize, 2);
		}

		public String getUpdatedFileSize()
		{
			return NumberUtil.formatSize(updatedFileSize, 2);
		}

		public String getUpdatedPmtFileSize()
		{
			return NumberUtil.formatSize(updatedPmtFileSize, 2);
		}

		public String getMovedFileSize()
		{
			return NumberUtil.formatSize(movedFileSize, 2);
		}

		public String getDeletedFileSize()
		{
			return NumberUtil.formatSize(deletedFileSize, 2);
		}

		public String getCopiedFileSize()
		{
			return NumberUtil.formatSize(copiedFileSize, 2);
		}

		/**
		 * File counts are returned as raw longs; only the sizes are turned into strings.
		 */
		public long getNewFileNo()
		{
			return newFileNo;
		}

		public long getUpdatedFileNo()
		{
			return updatedFileNo;
		}

		public long getUpdatedPmtFileNo()
		{
			return updatedPmtFileNo;
		}

		public long getMovedFileNo()
		{
			return movedFileNo;
		}

		public long getDeletedFileNo()
		{
			return deletedFileNo;
		}

		public long getCopiedFileNo()
		{
			return copiedFileNo;
		}
	}

	/**
	 * Holds one user's account details and storage figures for the report header, and returns each
	 * size as a formatted string.
	 */
	public static class UserInfoBean
	{
		private String loginName;

		private String password;

		private String alias;

		private String language;

		private String hostname;

		private long quota;

		private long dataSize = 0;

		private long dataFileNo = 0;

		private long retainSize = 0;

		private long retainFileNo = 0;

		private long totalUploadSize = 0;

		private long remainQuota = 0;

		private ArrayList contacts;

		private boolean isOBM;

		private boolean isACB;

		private long dataUncompressed = 0;

		private long retainUncompressed = 0;

		/**
		 * The defaults are empty strings, zero for every number, an empty contact list, isOBM true
		 * and isACB false.
		 */
		public UserInfoBean()
		{
			this("", "", "", "", "", 0, new ArrayList(), 0, 0, 0, 0, 0, 0, 0, 0, true, false);
		}

		/**
		 * The parameter order differs from the field order: uncompressed data size comes between
		 * data size and data file count, and the same holds for retained data, so callers must
		 * match this signature exactly.
		 */
		public UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota, ArrayList contacts, long latestDataSize, long latestDataUncompressed, long latestDataFileNo, long latestRetainSize, long latestRetainUncompressed, long latestRetainFileNo, long totalUploadSize, long remainQuota, boolean isOBM, boolean isACB)
		{
			this.loginName = loginName;
			this.password = password;
			this.alias = alias;
			this.language = language;
			this.hostname = hostname;
			this.quota = quota;
			this.contacts = contacts;
			this.dataSize = latestDataSize;
			this.dataFileNo = latestDataFileNo;
			this.retainSize = latestRetainSize;
			this.retainFileNo = latestRetainFileNo;
			this.dataUncompressed = latestDataUncompressed;
			this.retainUncompressed = latestRetainUncompressed;
			this.totalUploadSize = totalUploadSize;
			this.remainQuota = remainQuota;
			this.isOBM = isOBM;
			this.isACB = isACB;
		}

		public String getLoginName()
		{
			return loginName;
		}

		public String getPassword()
		{
			return password;
		}

		public String getAlias()
		{
			return alias;
		}

		public String getLanguage()
		{
			return language;
		}

		public String getHostname()
		{
			return hostname;
		}

		/**
		 * Quota, data, retained, upload, remaining and uncompressed sizes all go through the
		 * one-argument NumberUtil.formatSize.
		 */
		public String getQuota()
		{
			
			return NumberUtil.formatSize(quota);
		}

		public String getDataSize()
		{
			return NumberUtil.formatSize(dataSize);
		}

		public long getDataFileNo()
		{
			return dataFileNo;
		}

		public String getRetainSize()
		{
			return NumberUtil.formatSize(retainSize);
		}

		public long getRetainFileNo()
		{
			return retainFileNo;
		}

		public String getTotalUploadSize()
		{
			return NumberUtil.formatSize(totalUploadSize);
		}

		public String getRemainQuota()
		{
			return NumberUtil.formatSize(remainQuota);
		}

		/**
		 * Throws NullPointerException if the constructor was given a null contact list; the no-arg
		 * constructor supplies an empty one.
		 */
		public Object[] getContacts()
		{
			return contacts.toArray();
		}

		public boolean getIsOBM()
		{
			return isOBM;
		}

		public boolean getIsACB()
		{
			return isACB;
		}

		/**
		 * Formats the uncompressed data size taken from the constructor's latestDataUncompressed
		 * argument.
		 */
		public String getDataUncompressed(){			
			return NumberUtil.formatSize(dataUncompressed);
		}
		
		public String getRetainUncompressed(){
			return NumberUtil.formatSize(retainUncompressed);
		}
	}
}
