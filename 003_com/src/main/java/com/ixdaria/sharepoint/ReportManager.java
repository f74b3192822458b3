package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Owns the report stores and statistics caches of one profile under the monitor's root directory,
 * and registers itself as one of the monitor's tasks.
 */
public class ReportManager extends ReportNames
{
	protected LogEventFirer statsCollector;
	private LogEventWriter reportWriter;

	// the profile the reports belong to
	protected AbstractCommandInfo profile;

	private File baseDir;

	private File pendingEmailFile;

	protected AlertMonitor context;

	// holds the summary object to access the backup summary log
	private BackupReport backupSummary;
	private RestoreReport diskUsageReport;
	private UsageReport storageCounters;
	private StorageReport storageSize;
	private BackupStatisticsCache backupStatistics;
	private RestoreStatistics3 restoreStatistics;
	private OpenDirectReport maintenanceStats;
	private OpenDirectStatistics openDirectStatistics;

	/**
	 * Constructs an instance of <code>ReportManager</code> with the specified profile and
	 * monitor objects.
	 * 
	 * @param info AbstractCommandInfo; the profile which the ReportManager object belongs to
	 * @param context AlertMonitor; provides the root directory and logs the report activity
	 */
	public ReportManager(AbstractCommandInfo info, AlertMonitor context)
	{
		profile = info;
		baseDir = context.getFile();
		this.context = context;

		// The pending email file is "PendingEmail" in the "system" directory under the monitor's
		// root.
		pendingEmailFile = new File(PathUtil.resolveFile(this.context.getFile(), "system"), "PendingEmail");

		// Every store shares this one collector, whose writer logs under "Report".
		statsCollector = new LogEventFirer();
		reportWriter = new LogEventWriter(this.context, "Report");
		statsCollector.addWriter(reportWriter);

		backupSummary = new BackupReport(this.context.getFile(), statsCollector);
		diskUsageReport = new RestoreReport(this.context.getFile(), statsCollector);
		storageCounters = new UsageReport(this.context.getFile(), statsCollector);
		storageSize = new StorageReport(this.context.getFile(), statsCollector);

		backupStatistics = new BackupStatisticsCache(this.context.getFile(), statsCollector, profile.getLocale());
		restoreStatistics = new RestoreStatistics3(this.context.getFile(), statsCollector, profile.getLocale());
		maintenanceStats = new OpenDirectReport(this.context.getFile(), statsCollector);
		openDirectStatistics = new OpenDirectStatistics(this.context.getFile(), statsCollector, profile.getLocale());

		// Registered last, after every store it uses has been created.
		this.context.addTask(this);
	}

	@Override
	protected void reset()
	{
		// Runs the monitor's "Report" tasks. Methods that change records call this in a finally
		// block, so it runs even when the write throws.
		context.runTasks("Report");
	}

	@Override
	public void dispose()
	{
		// Report stores are flushed; statistics caches are maintained.
		backupSummary.flush();
		diskUsageReport.flush();
		storageSize.flush();
		storageCounters.flush();
		backupStatistics.maintain();
		restoreStatistics.maintain();
		maintenanceStats.flush();

		openDirectStatistics.maintain();
	}

	/**
	 * Retrieves the backup record of the specified backup set, date and job.
	 * 
	 * @param bsetId the backup set ID the report is for
	 * @param date the date of the record
	 * @param jobId the job ID the report is for
	 * 
	 * @return BackupRecord; the backup report record, or <code>null</code> if there is none
	 */
	public BackupRecord findBackupRecord(String bsetId, String date, String jobId) throws IOException
	{
		// The date is passed both truncated to its day and as given. Null is returned when no
		// record matches or the match is not a BackupRecord.
		ReportRecord record = backupSummary.getRecord(backupSummary.getRecords(), BackupDateUtil.truncateToDate(date), bsetId, date, jobId);
		if (!(record instanceof BackupRecord))
		{
			return null;
		}
		return (BackupRecord) record;
	}

	public ArrayList getBackupSummary(Date sDate, Date eDate, List bsetIds, String sourceId, String storageId, BackupStatus status, ReportBatch batch, Locale locale) throws IOException
	{
		return generateBackupSummary(sDate, eDate, bsetIds, sourceId, storageId, status, batch, locale, this.context, new BackupReport[] { this.backupSummary });
	}

	/**
	 * Retrieves the log records for the specified date range.
	 * 
	 * @param sDate, Date Object; the start of the date for which the backup summaries are
	 *        retrieved
	 * @param eDate, Date Object; the end of the date range for which the backup summaries are
	 *        retrieved
	 * @param bsetIds List; the list of backup set IDs the report is for
	 * @param sourceId, String Object; the ID of the source from which the backup took place
	 * @param storageId, String Object; the ID of the storage on which the backup took place
	 * @param status, BackupStatus; the filter of the status of the backup jobs
	 * @param batch, ReportBatch batch the records within the date range are to be returned
	 * @param locale, Locale Object; the locale of the current user
	 * @param context, AlertMonitor; logs the report activity
	 * @param backupSummaryList, BackupReport[]; the reports to be queried
	 * 
	 * @throws IOException if the records cannot be read from file
	 * 
	 * @return ArrayList; with the log records for the specified date range
	 */
	public static ArrayList generateBackupSummary(Date sDate, Date eDate, List bsetIds, String sourceId, String storageId, BackupStatus status, ReportBatch batch, Locale locale, AlertMonitor context, BackupReport[] backupSummaryList) throws IOException
	{
		try
		{
			context.logInfo("ReportManager.getBackupSummary", "Report", ObxResources.resources.getMessage("GENERATE_BACKUP_REPORT", locale, formatDate(sDate), formatDate(eDate)));
			ArrayList list = null;
			// Each query replaces the list, so the result is that of the last report in the array;
			// an empty array gives null.
			for (BackupReport backupSummary : backupSummaryList)
			{
				list = backupSummary.queryRecords(sDate, eDate, bsetIds, sourceId, storageId, status, batch);
			}
			return list;
		}
		catch (IOException e)
		{
			// The failure is logged, then rethrown to the caller.
			context.logError("ReportManager.getBackupSummary", "Report", ObxResources.resources.getMessage("GENERATE_BACKUP_REPORT_FAILED", locale, e.getMessage()));
			throw e;
		}
	}

	/**
	 * Begins the backup record of a backup job and records it in the statistics and the pending
	 * email file.
	 */
	public BackupRecord addBackupRecord(String bsetId, String date, String jobId, String destId, String destName, String destType, String bsetName) throws IOException
	{
		try
		{
			// The order is: begin the summary record, add the statistics entry, then append to the
			// pending email file. A failure stops the later steps, but reset still runs.
			BackupRecord record = backupSummary.beginBackupRecord(bsetId, date, jobId, destId, destName, destType, bsetName);
			backupStatistics.put(bsetId, destName, destId);
			AlertLogWriter.writeLog(pendingEmailFile, bsetId, destId, destName);
			return record;
		}
		finally
		{
			reset();
		}
	}

	public void recordBackupJob(String backupSetId, String bsetName, String type, String backupDate, long endTime, BackupStatus status, String jobId, String destId, String destType) throws IOException
	{
		try
		{
			backupSummary.updateRecordStatus(backupSetId, bsetName, type, backupDate, endTime, status, jobId, destId, destType);
			backupStatistics.putWithLength(backupSetId, jobId, backupDate, endTime);
		}
		finally
		{
			reset();
		}
	}

	public void addBackupSummary(String backupSetId, String date, String jobId, String bsetName, String type, long memoryUsage, long start, long end, long fileCount, String destName, String destId, String destType) throws IOException
	{
		backupSummary.updateRecord(backupSetId, date, jobId, bsetName, type, memoryUsage, start, end, fileCount, destName, destId, destType);
	}

	public void addStatistics(String backupSetId, String date, String jobId, String bsetName, String type, String destName, String destId, long totalStorage, long addedStorage, String originator) throws IOException
	{
		try
		{
			// Backup adds to both the TOTAL and the Backup counters. Restore and OpenDirect add
			// only addedStorage to their own counter, and ignore totalStorage.
			if ("Backup".equals(originator))
			{
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage, "TOTAL", "ADD", originator);
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, addedStorage, "Backup", "ADD", originator);
			}
			else if ("Restore".equals(originator))
			{
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, addedStorage, "Restore", "ADD", originator);
			}
			else if ("OpenDirect".equals(originator))
			{
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, addedStorage, "OpenDirect", "ADD", originator);
			}
			else if ("CRC".equals(originator))
			{
				// a negative total is subtracted from the total counter
				if (totalStorage < 0)
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage * -1, "TOTAL", "REDUCE", originator);
				}
				else
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage, "TOTAL", "ADD", originator);
				}
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, addedStorage, "Utilities", "ADD", originator);
			}
			else if ("REBUILD".equals(originator))
			{
				// REBUILD always reduces TOTAL by totalStorage as given, with no sign check.
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage, "TOTAL", "REDUCE", originator);

				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, addedStorage, "Utilities", "ADD", originator);
			}
			else if ("RETENTION_POLICY".equals(originator))
			{
				// The sign selects the operation. For example, -500 reduces TOTAL by 500, while
				// 500 adds 500.
				if (totalStorage < 0)
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage * -1, "TOTAL", "REDUCE", originator);
				}
				else
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage, "TOTAL", "ADD", originator);
				}
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, addedStorage, "Utilities", "ADD", originator);
			}
			else if ("DELTA_MERGE".equals(originator))
			{
				if (totalStorage < 0)
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage * -1, "TOTAL", "REDUCE", originator);
				}
				else
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage, "TOTAL", "ADD", originator);
				}
				storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, addedStorage, "Utilities", "ADD", originator);
			}
			else if ("delete".equals(originator))
			{
				// Delete touches only the TOTAL counter; addedStorage is ignored. An unknown
				// originator records nothing.
				if (totalStorage < 0)
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage * -1, "TOTAL", "REDUCE", originator);
				}
				else
				{
					storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage, "TOTAL", "ADD", originator);
				}
			}
		}
		finally
		{
			// Reset is skipped for Backup, Restore and OpenDirect. It runs for every other
			// originator, unknown ones included.
			if (!"Backup".equals(originator) && !"Restore".equals(originator) && !"OpenDirect".equals(originator))
			{
				reset();
			}
		}
	}

	public void addRecycleBinSize(String backupSetId, String date, String jobId, String bsetName, String type, String destName, String destId, long totalStorage, String originator) throws IOException
	{
		try
		{
			// SET replaces the RecycleBin counter instead of adding to it.
			storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalStorage, "RecycleBin", "SET", originator);
		}
		finally
		{
			reset();
		}
	}

	public void setTotalSize(String backupSetId, String date, String jobId, String bsetName, String type, String destName, String destId, long totalSize, String originator) throws IOException
	{
		try
		{
			// SET replaces the TOTAL counter with totalSize.
			storageCounters.addUsage(backupSetId, date, jobId, bsetName, type, destName, destId, totalSize, "TOTAL", "SET", originator);
		}
		finally
		{
			reset();
		}
	}

	public void addStorageSize(String date, AbstractDestination dest) throws IOException
	{
		if (date == null)
		{
			throw new IllegalArgumentException("[ReportManager.addStorageSize] sDate cannot be null.");
		}

		if (dest == null)
		{
			throw new IllegalArgumentException("[ReportManager.addStorageSize] dest cannot be null.");
		}

		// A destination without size information is skipped silently, and reset does not run.
		if (!dest.isSizeInfoAvailable())
		{
			return;
		}

		long available = dest.getFreeSize();
		long total = dest.getTotalSize();

		try
		{
			// Used space is the total minus the free space. For example, total 1000 with 250 free
			// records 750 used.
			storageSize.addOrUpdate(date, dest.getID(), total, total - available);
		}
		finally
		{
			reset();
		}
	}

	public void recordStorageSize(AbstractDestination dest) throws IOException
	{
		// Records the sizes under today's date string.
		String date = BackupDateUtil.todayDateString();
		this.addStorageSize(date, dest);
	}

	public String getStatisticsText(String type, String bsetId) throws IOException
	{
		if ("BACKUP_STATISTICS".equals(type))
		{
			return backupStatistics.getText(bsetId);
		}
		else if ("RESTORE_STATISTICS".equals(type))
		{
			return restoreStatistics.getText(bsetId);
		}
		else if ("OPENDIRECT_STATISTICS".equals(type))
		{
			return openDirectStatistics.getText(bsetId);
		}
		// An unknown type gives an empty string.
		return "";
	}

	/**
	 * Retrieves the statistics text for the specified backup set.
	 * 
	 * @param type the type of statistics data file
	 * @param bsetId the backup set ID the statistics data file is for
	 * 
	 * @return the statistics text for the specified backup set.
	 */
	public String getStatisticsTextRange(String type, String bsetId, String date) throws IOException
	{
		if ("BACKUP_STATISTICS".equals(type))
		{
			return backupStatistics.getTextRange(bsetId, date);
		}
		else if ("RESTORE_STATISTICS".equals(type))
		{
			return restoreStatistics.getTextRange(bsetId, date);
		}
		else if ("OPENDIRECT_STATISTICS".equals(type))
		{
			return openDirectStatistics.getTextRange(bsetId, date);
		}
		// An unknown type gives an empty string.
		return "";
	}

	public ArrayList getDestinationIdsExcept(Date sDate, Date eDate, List bsetIds, String sourceId, Locale locale, String destId) throws IOException
	{
		ArrayList ids = new ArrayList();
		// The batch spans 0 to Integer.MAX_VALUE and the storage filter is "ALL". The status
		// filter is IN_PROGRESS.
		ReportBatch batch = new ReportBatch(0, Integer.MAX_VALUE, new Vector(1), sDate, eDate,
				0);
		ArrayList backupReports = getBackupSummary(sDate, eDate, bsetIds, sourceId, "ALL", BackupStatus.IN_PROGRESS, batch, locale);
		Iterator i = backupReports.iterator();

		while (i.hasNext())
		{
			BackupSummary next = (BackupSummary) i.next();
			String id = next.getDestinationId();
			// Every summary whose destination is not destId adds its ID, so duplicates are kept.
			if (id.equals(destId))
			{
				continue;
			}
			else
			{
				ids.add(id);
			}
		}

		return ids;
	}

	public void resumeIncompleteJobs(String bsetId, String backupDate, ArrayList jobIds) throws IOException
	{
		// An empty date means there is nothing to resume. A null date passes this check.
		if ("".equals(backupDate))
		{
			return;
		}
		// marks stale jobs as incomplete
		for (Iterator i = jobIds.iterator(); i.hasNext();)
		{
			String id = (String) i.next();
			BackupRecord record = this.findBackupRecord(bsetId, backupDate, id);

			// Stale jobs are closed as INCOMPLETE, with the current time as their end time. Each
			// call also runs reset.
			if ((record != null) && (record.isStale()))
			{
				this.recordBackupJob(bsetId, record.getBsetName(), record.getType(), backupDate, System.currentTimeMillis(), BackupStatus.INCOMPLETE, id, record.getDestinationName(), record.getDestinationType());
			}
		}
	}

	public ArrayList getStatisticsRecords(String bsetId, String backupDate) throws IOException
	{
		ArrayList ids = backupStatistics.listJobIds(bsetId, backupDate);

		return ids;
	}

	private static String formatDate(Date date)
	{
		return BackupDateUtil.formatDateWith(date, "dd-MM-yyyy");
	}

	public long getStatisticsSize(String type, String bsetId) throws IOException
	{
		if ("BACKUP_STATISTICS".equals(type))
		{
			return backupStatistics.getLatestValue(bsetId);
		}
		else if ("RESTORE_STATISTICS".equals(type))
		{
			return restoreStatistics.getLatestValue(bsetId);
		}
		else if ("OPENDIRECT_STATISTICS".equals(type))
		{
			return openDirectStatistics.getLatestValue(bsetId);
		}
		// An unknown type gives -1.
		return -1;
	}
}
