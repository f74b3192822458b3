/*
 * Holds one backup job's results for the backup summary report and turns them into display
 * strings. Status text is localized through Resource in the stored language, times use the
 * server-wide masks in ServerContext converted to the job's time zone, sizes go through
 * NumberUtil, and compression ratios are rounded to whole numbers. All values are fixed at
 * construction, with one exception: getStatus rewrites the stored status code when a successful
 * job touched no files. Because of that, what getStatusCode returns depends on whether getStatus
 * ran first.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.Resource;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public
class GetBackupSummaryForm$BackupActivityBean
{
	private
	String	setID,
			setName,
			jobName,
			timezone;
	private
	Date	startTime,
			endTime;
	/**
	 * Holds a raw status code that is compared against the GetBackupSummaryForm constants;
	 * getStatus may overwrite it.
	 */
	private
	String	status						= "";
	/**
	 * Each file category (new, updated, updatedPmt, moved, deleted, copied) keeps a count, a
	 * stored size, an uncompressed size and a precomputed compression ratio.
	 */
	private
	long	newFileNo					= 0,
			newFileSize					= 0,
			newFileUncompressedSize		= 0;
	private
	double	newFileZipRatio				= 0.0;
	private
	long	updatedFileNo				= 0,
			updatedFileSize				= 0,
			updatedFileUncompressedSize	= 0;
	private
	double	updatedFileZipRatio			= 0.0;
	private
	long	updatedPmtFileNo			= 0,
			updatedPmtFileSize			= 0,
			updatedPmtFileUncompressedSize
										= 0;
	private
	double	updatedPmtFileZipRatio		= 0.0;
	private
	long	movedFileNo					= 0,
			movedFileSize				= 0,
			movedFileUncompressedSize	= 0;
	private
	double	movedFileZipRatio			= 0.0;
	private
	long	deletedFileNo				= 0,
			deletedFileSize				= 0,
			deletedFileUncompressedSize	= 0;
	private
	double	deletedFileZipRatio			= 0.0;
	private
	long	copiedFileNo				= 0,
			copiedFileSize				= 0,
			copiedFileUncompressedSize	= 0;
	private
	double	copiedFileZipRatio			= 0.0;
	private
	String	language;
	
	
	public GetBackupSummaryForm$BackupActivityBean()
	{
		// The defaults are empty strings, the current time for both start and end, and zero for
		// every count, size and ratio. Because endTime is not null here, a default bean with an
		// empty status still reports as not finished only through the status check.
		this(
			"",
			"",
			"",
			new Date(),
			new Date(),
			"",
			"",
			0,
			0,
			0,
			0.0,
			0,
			0,
			0,
			0.0,
			0,
			0,
			0,
			0.0,
			0,
			0,
			0,
			0.0,
			0,
			0,
			0,
			0.0,
			0,
			0,
			0,
			0.0,
			""
		);
	}
	
	
	public GetBackupSummaryForm$BackupActivityBean(
		String	setID,
		String	setName,
		String	jobName,
		Date	startTime,
		Date	endTime,
		String	timezone,
		String	status,
		long	newFileNo,
		long	newFileSize,
		long	newFileUncompressedSize,
		double	newFileZipRatio,
		long	updatedFileNo,
		long	updatedFileSize,
		long	updatedFileUncompressedSize,
		double	updatedFileZipRatio,
		long	updatedPmtFileNo,
		long	updatedPmtFileSize,
		long	updatedPmtFileUncompressedSize,
		double	updatedPmtFileZipRatio,
		long	movedFileNo,
		long	movedFileSize,
		long	movedFileUncompressedSize,
		double	movedFileZipRatio,
		long	deletedFileNo,
		long	deletedFileSize,
		long	deletedFileUncompressedSize,
		double	deletedFileZipRatio,
		long	copiedFileNo,
		long	copiedFileSize,
		long	copiedFileUncompressedSize,
		double	copiedFileZipRatio,
		String	language
	)
	{
		this.setID						= setID;
		this.setName					= setName;
		this.jobName					= jobName;
		this.startTime					= startTime;
		this.endTime					= endTime;
		this.timezone					= timezone;
		this.status						= status;
		this.newFileNo					= newFileNo;
		this.newFileSize				= newFileSize;
		this.newFileUncompressedSize	= newFileUncompressedSize;
		this.newFileZipRatio			= newFileZipRatio;
		this.updatedFileNo				= updatedFileNo;
		this.updatedFileSize			= updatedFileSize;
		this.updatedFileUncompressedSize
										= updatedFileUncompressedSize;
		this.updatedFileZipRatio		= updatedFileZipRatio;
		this.updatedPmtFileNo			= updatedPmtFileNo;
		this.updatedPmtFileSize			= updatedPmtFileSize;
		this.updatedPmtFileUncompressedSize
										= updatedPmtFileUncompressedSize;
		this.updatedPmtFileZipRatio		= updatedPmtFileZipRatio;
		this.movedFileNo				= movedFileNo;
		this.movedFileSize				= movedFileSize;
		this.movedFileUncompressedSize	= movedFileUncompressedSize;
		this.movedFileZipRatio			= movedFileZipRatio;
		this.deletedFileNo				= deletedFileNo;
		this.deletedFileSize			= deletedFileSize;
		this.deletedFileUncompressedSize
										= deletedFileUncompressedSize;
		this.deletedFileZipRatio		= deletedFileZipRatio;
		this.copiedFileNo				= copiedFileNo;
		this.copiedFileSize				= copiedFileSize;
		this.copiedFileUncompressedSize	= copiedFileUncompressedSize;
		this.copiedFileZipRatio			= copiedFileZipRatio;
		this.language					= language;
	}
	
	
	public
	String	getSetID()
	{
		return setID;
	}
	
	
	public
	String	getSetName()
	{
		return setName;
	}
	
	
	public
	String	getJobName()
	{
		// Callers get the display form, never the raw stored job name.
		return formatJobName(jobName);
	}
	
	
	// Turns the 18+ character job name into "<first 10 chars> (HH:mm)" form
	private static
	String	formatJobName(String jobName)
	{
		// Example: "0123456789-12-34-56" becomes "0123456789 (12:34)". A space is inserted at
		// index 10, which shifts the old characters 10, 13 and 16 to indexes 11, 14 and 17, where
		// they are overwritten by '(' , ':' and ')'. The result is then cut to 18 characters. A
		// null name throws here, before the length check runs.
		StringBuffer buffer = new StringBuffer(jobName);

		// Names shorter than 18 characters are returned unchanged, so the fixed indexes below
		// never go past the end of the buffer.
		if (jobName.length() < 18) return jobName;

		buffer.insert(10, ' ');
		buffer.setCharAt(11, '(');
		buffer.setCharAt(14, ':');
		buffer.setCharAt(17, ')');

		return buffer.substring(0, 18);
	}

	
	public
	String	getStatus()
	{
		// A missing end time, or a null or empty status, counts as not finished, whatever the file
		// counts are.
		if ((endTime == null) || (status == null) || "".equals(status))
		{
			return Resource.getMessage(language, "GLOBAL.BackupJob.Status.NotFinished");
		}
		
		if (GetBackupSummaryForm.BS_STOP_SUCCESS.equals(status))
		{
			// copiedFileNo is left out of this sum, so a job that only copied files still takes
			// this branch.
			if (newFileNo + updatedFileNo + updatedPmtFileNo + movedFileNo + deletedFileNo == 0)
			{
				// This changes the object's state. After it runs, getStatusCode returns
				// BS_NO_FILES_BACKUPED_UP instead of the success code, and later getStatus calls
				// compare the rewritten value.
				status = GetBackupSummaryForm.BS_NO_FILES_BACKUPED_UP;
				return Resource.getMessage(language, "GLOBAL.BackupJob.Status.NoFilesBackedUp");
			}
			else
			{
				return Resource.getMessage(language, "GLOBAL.BackupJob.Status.EndSuccess");
			}
		}
		else if (GetBackupSummaryForm.BS_STOP_BY_SYSTEM_ERROR.equals(status))
		{
			return Resource.getMessage(language, "GLOBAL.BackupJob.Status.SystemInterrupted");
		}
		else if (GetBackupSummaryForm.BS_STOP_BY_SCHEDULER.equals(status))
		{
			return Resource.getMessage(language, "GLOBAL.BackupJob.Status.SchedulerInterrupted");
		}
		else if (GetBackupSummaryForm.BS_STOP_BY_USER.equals(status))
		{
			return Resource.getMessage(language, "GLOBAL.BackupJob.Status.UserInterrupted");
		}
		else if (GetBackupSummaryForm.BS_STOP_BY_QUOTA_EXCEEDED.equals(status))
		{
			return Resource.getMessage(language, "GLOBAL.BackupJob.Status.QuotaExceeded");
		}
		else if (GetBackupSummaryForm.BS_STOP_SUCCESS_WITH_ERROR.equals(status))
		{
			return Resource.getMessage(language, "GLOBAL.BackupJob.Status.CompletedWithError.Full");
		}
		else if (GetBackupSummaryForm.BS_STOP_SUCCESS_WITH_WARNING.equals(status))
		{
			return Resource.getMessage(language, "GLOBAL.BackupJob.Status.CompletedWithWarn.Full");
		}
		else if (GetBackupSummaryForm.BS_STILL_RUNNING.equals(status))
		{
			return Resource.getMessage(language, "jsp.system.log.backupJob.jsp.Status.BackupStillRunning");
		}
		else
		{
			// An unrecognised code is shown as the raw code, without localization.
			return status;
		}
	}

	
	public
	String	getStatusCode()
	{
		// This uses the same not-finished test as getStatus, so the two methods agree on which
		// rows are unfinished.
		if ((endTime == null) || (status == null) || "".equals(status))
		{
			return GetBackupSummaryForm.BS_BACKUP_NOT_FINISHED;
		}
		
		return status;
	}

	
	public
	String	getTimezone()
	{
		return timezone;
	}

	
	public
	String	getStartTime()
	{
		try
		{
			// The time zone is looked up from the stored zone string. If the lookup or the
			// formatting throws, the catch block formats again without a zone.
			TimeZone	timeZone	= DateUtil.getTimeZone(timezone);
			
			// The pattern is dateMask, or "yyyy/MM/dd" when it is null or empty, followed by
			// timeMaskWithoutSecond, or "HH:mm" in the same case. Example: dateMask "dd.MM.yyyy"
			// with an empty time mask gives the pattern "dd.MM.yyyy HH:mm".
			if ((ServerContext.dateMask != null) && !"".equals(ServerContext.dateMask))
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(startTime, ServerContext.dateMask + " " + ServerContext.timeMaskWithoutSecond, Locale.US, timeZone);
				}
				else
				{
					return DateUtil.formatDate(startTime, ServerContext.dateMask + " HH:mm", Locale.US, timeZone);
				}
			}
			else
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerContext.timeMaskWithoutSecond, Locale.US, timeZone);
				}
				else
				{
					return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm", Locale.US, timeZone);
				}
			}
		}
		catch(Exception e)
		{
			// The fallback builds the same four patterns but appends " (z)", so the zone name
			// appears next to a time that was not converted to the job's zone.
			if ((ServerContext.dateMask != null) && !"".equals(ServerContext.dateMask))
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(startTime, ServerContext.dateMask + " " + ServerContext.timeMaskWithoutSecond + " (z)", Locale.US);
				}
				else
				{
					return DateUtil.formatDate(startTime, ServerContext.dateMask + " HH:mm (z)", Locale.US);
				}
			}
			else
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(startTime, "yyyy/MM/dd " + ServerContext.timeMaskWithoutSecond + " (z)", Locale.US);
				}
				else
				{
					return DateUtil.formatDate(startTime, "yyyy/MM/dd HH:mm (z)", Locale.US);
				}
			}
		}
	}

	
	public
	String	getEndTime()
	{
		// A missing end time is shown as "????" before any formatting is tried.
		if (endTime == null)
		{
			return "????";
		}
		
		try
		{
			// From here on this mirrors getStartTime, including the " (z)" fallback, applied to
			// endTime.
			TimeZone	timeZone	= DateUtil.getTimeZone(timezone);
			
			if ((ServerContext.dateMask != null) && !"".equals(ServerContext.dateMask))
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(endTime, ServerContext.dateMask + " " + ServerContext.timeMaskWithoutSecond, Locale.US, timeZone);
				}
				else
				{
					return DateUtil.formatDate(endTime, ServerContext.dateMask + " HH:mm", Locale.US, timeZone);
				}
			}
			else
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerContext.timeMaskWithoutSecond, Locale.US, timeZone);
				}
				else
				{
					return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm", Locale.US, timeZone);
				}
			}
		}
		catch(Exception e)
		{
			if ((ServerContext.dateMask != null) && !"".equals(ServerContext.dateMask))
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(endTime, ServerContext.dateMask + " " + ServerContext.timeMaskWithoutSecond + " (z)", Locale.US);
				}
				else
				{
					return DateUtil.formatDate(endTime, ServerContext.dateMask + " HH:mm (z)", Locale.US);
				}
			}
			else
			{
				if ((ServerContext.timeMaskWithoutSecond != null) && !"".equals(ServerContext.timeMaskWithoutSecond))
				{
					return DateUtil.formatDate(endTime, "yyyy/MM/dd " + ServerContext.timeMaskWithoutSecond + " (z)", Locale.US);
				}
				else
				{
					return DateUtil.formatDate(endTime, "yyyy/MM/dd HH:mm (z)", Locale.US);
				}
			}
		}
	}

	
	public
	long	getNewFileNo()
	{
		// Counts are returned as plain numbers, unlike sizes, which are returned as formatted
		// strings.
		return newFileNo;
	}
	
	
	public
	long	getUpdatedFileNo()
	{
		return updatedFileNo;
	}
	
	
	public
	long	getUpdatedPmtFileNo()
	{
		return updatedPmtFileNo;
	}
	
	
	public
	long	getMovedFileNo()
	{
		return movedFileNo;
	}
	
	
	public
	long	getDeletedFileNo()
	{
		return deletedFileNo;
	}
	
	
	public
	long	getCopiedFileNo()
	{
		return copiedFileNo;
	}
	
	
	public
	String	getNewFileSize()
	{
		// Every size getter passes 2 as the second argument to NumberUtil.formatSize, and each one
		// returns a string rather than the stored long.
		return NumberUtil.formatSize(newFileSize, 2);
	}
	
	
	public
	String	getUpdatedFileSize()
	{
		return NumberUtil.formatSize(updatedFileSize, 2);
	}
	
	
	public
	String	getUpdatedPmtFileSize()
	{
		return NumberUtil.formatSize(updatedPmtFileSize, 2);
	}
	
	
	public
	String	getMovedFileSize()
	{
		return NumberUtil.formatSize(movedFileSize, 2);
	}
	
	
	public
	String	getDeletedFileSize()
	{
		return NumberUtil.formatSize(deletedFileSize, 2);
	}
	
	
	public
	String	getCopiedFileSize()
	{
		return NumberUtil.formatSize(copiedFileSize, 2);
	}
	
	
	public
	String	getNewFileUncompressedSize()
	{
		return NumberUtil.formatSize(newFileUncompressedSize, 2);
	}
	
	
	public
	String	getUpdatedFileUncompressedSize()
	{
		return NumberUtil.formatSize(updatedFileUncompressedSize, 2);
	}
	
	
	public
	String	getUpdatedPmtFileUncompressedSize()
	{
		return NumberUtil.formatSize(updatedPmtFileUncompressedSize, 2);
	}
	
	
	public
	String	getMovedFileUncompressedSize()
	{
		return NumberUtil.formatSize(movedFileUncompressedSize, 2);
	}
	
	
	public
	String	getDeletedFileUncompressedSize()
	{
		return NumberUtil.formatSize(deletedFileUncompressedSize, 2);
	}
	
	
	public
	String	getCopiedFileUncompressedSize()
	{
		return NumberUtil.formatSize(copiedFileUncompressedSize, 2);
	}
	
	
	public
	String	getNewFileZipRatio()
	{
		String	ratio	= null;
		
		try
		{
			// Math.round on a double returns a long and rounds halves upward, so 37.5 becomes "38"
			// and 37.4 becomes "37". A NaN ratio comes out as "0".
			ratio = Long.toString(Math.round(newFileZipRatio));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			ratio = new String("0");
		}
		
		return ratio;
	}
	
	
	public
	String	getUpdatedFileZipRatio()
	{
		String	ratio	= null;
		
		try
		{
			ratio = Long.toString(Math.round(updatedFileZipRatio));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			ratio = new String("0");
		}
		
		return ratio;
	}
	
	
	public
	String	getUpdatedPmtFileZipRatio()
	{
		String	ratio	= null;
		
		try
		{
			ratio = Long.toString(Math.round(updatedPmtFileZipRatio));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			ratio = new String("0");
		}
		
		return ratio;
	}
	
	
	public
	String	getMovedFileZipRatio()
	{
		String	ratio	= null;
		
		try
		{
			ratio = Long.toString(Math.round(movedFileZipRatio));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			ratio = new String("0");
		}
		
		return ratio;
	}
	
	
	public
	String	getDeletedFileZipRatio()
	{
		String	ratio	= null;
		
		try
		{
			ratio = Long.toString(Math.round(deletedFileZipRatio));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			ratio = new String("0");
		}
		
		return ratio;
	}
	
	
	public
	String	getCopiedFileZipRatio()
	{
		String	ratio	= null;
		
		try
		{
			ratio = Long.toString(Math.round(copiedFileZipRatio));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			ratio = new String("0");
		}
		
		return ratio;
	}
	
	
}
