/*
 * Builds the HTML table of backup jobs for the consolidated report, with one row per job log
 * record found for the given users between startDate and endDate. buildReport first calls
 * collectJobRecords, which fetches each user's records through DbsManager, resolves backup set and
 * destination names, and formats times, duration, status and sizes. It stores one
 * BackupJobStatistics per record in jobStatistics. The entries are then sorted with statsOrder and
 * written as escaped table rows into an in-memory stream that is returned to the caller.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.text.StringEscapeUtils;

/**
 * This class generates the content of the Backup Job Data Transfer Statistics section for Consolidated Report It contains:
 * <ul>
 * <li>(1) What user, which backup set has run on what day</li>
 * <li>(2) How much data transfer was for each of the job has been run.</li>
 * </ul>
 */
public class BackupJobDataTransferReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keyed by a running index over all users' non-null records, so within one pass no entry
	 * replaces another. Map order does not matter because rows are sorted before output.
	 */
	private Map<String, BackupJobStatistics> jobStatistics = new HashMap<String, BackupJobStatistics>();
	
	private ArrayList<User> users;
	private Date startDate;
	private Date endDate;
	private String language;
	private boolean showDetail;
	
	/**
	 * Passed unchanged to DbsManager.getBackupJobRecords on every per-user lookup.
	 */
	private ConcurrentHashMap<String, BackupJobLogRecord[]> recordsByUser;
	
	/**
	 * Sorts by user, then backup set, then destinations, then key, all joined with '#' and
	 * compared ignoring case. The key is the record's position within its user's array as a
	 * string, so ties order as text: key "10" sorts before "2".
	 */
	public static final Comparator<BackupJobStatistics> statsOrder = (final BackupJobStatistics stat1, final BackupJobStatistics stat2) -> {
		ComparatorUtil.checkNotNull(stat1, stat2, "[cmpBackupJobStatistics]");		
		String s1 = stat1.getUserName() + '#' + stat1.getBackupSetName() + '#' + stat1.getDestinations() + '#' + stat1.getKey();
		String s2 = stat2.getUserName() + '#' + stat2.getBackupSetName() + '#' + stat2.getDestinations() + '#' + stat2.getKey();
		
		return s1.compareToIgnoreCase(s2);
	};

	public BackupJobDataTransferReport(ArrayList<User> users, Date startDate, Date endDate, String language, boolean showDetail, ConcurrentHashMap<String, BackupJobLogRecord[]> recordsByUser)
	{
		super(ConsolidatedReportType.BACKUP_JOB_DATA_TRANSFER_STATISTICS.getName(), "");
		this.users = users;
		this.startDate = startDate;
		this.endDate = endDate;
		this.language = language;
		this.showDetail = showDetail;
		this.recordsByUser = recordsByUser;
	}
	
	@Override
	public OutputStream buildReport() throws IOException
	{			
		// Collect statistics
		try
		{
			// Any failure during collection is printed and swallowed, and the table is still
			// written from whatever rows were collected before it.
			collectJobRecords();
		} catch (Exception e) {
			e.printStackTrace();
		}
								
		// Write out table
		OutputStream os = new ByteArrayOutputStream();
		// Closing this writer in finally flushes its buffered text into os. Because os is a
		// ByteArrayOutputStream, its bytes stay readable after close and the caller gets the full
		// table.
		Writer writer = new OutputStreamWriter(os, charset);
		
		try 
        {
        	// Build Header
        	final String tableHeader = "<table>" + buildTableHeader() + "<tbody>";

        	// Build Rows
        	List stats = getSortedList(jobStatistics, statsOrder);
        	
        	writer.write(tableHeader);
	        
			if (stats.size() == 0) {
				// Nine matches the nine header columns.
				writer.write(ReportUtil.noRecordsRow(9));
	        }
			else {
				for (Iterator iter = stats.iterator(); iter.hasNext();) {
					final BackupJobStatistics stat = (BackupJobStatistics) iter.next();
					
					final String row = buildTableRow(stat.getUserName(), stat.backupSetName, stat.getDestinations(), stat.getIpAddress(), stat.getStartTime(), stat.getEndTime(), stat.getDuration(), stat.getStatus(), stat.getBackupSize(), stat.getRemarks());
			        
			        writer.write(row);
				}
	        }
			
			// End building table
			final String tableFooter = "</tbody></table>";
			writer.write(tableFooter);
        }
        catch (IOException e) {
        	e.printStackTrace();
        }
        finally {
            writer.close();
            os.close();
        }
		
		return os;
	}	

	
	private void collectJobRecords()
	{
		DbsManager dbsManager = ServerConfig.getDbsManager();

		// Shared across all users, unlike i, so every collected record gets its own map key.
		int index = 0;
		for (Iterator<User> itUser = users.iterator(); itUser.hasNext();)
		{
			User user = itUser.next();
			// A null result counts as no records through the loop condition below.
			BackupJobLogRecord[] records = dbsManager.getBackupJobRecords(startDate, endDate, user.getName(), new LoginUser(), recordsByUser);
			
			for (int i = 0; records != null && i < records.length; i++)
			{
				BackupJobLogRecord record = records[i];
				
				if (record != null)
				{
					// Formatted from the job id in the report language, and used in place of the
					// record's start date only when the status is BS_STOP_MISSED_BACKUP.
					String jobTime = ReportUtil.formatTimestamp(record.getBackupJobId(), language);
					
					String backupUserLang = user.getLanguage();
				
					String backupSetId = record.getBackupSet();
					String backupsetName = record.getBackupSetName();
					String destList = record.getDestinationNames();
					BackupSet backupSet = user.getBackupSet(backupSetId);
					
					// Destination text is chosen in order. A missed backup shows none, which is
					// rendered as "--". A pre-V7 record shows a localized marker. Otherwise the
					// backup set's current name, and the destination looked up by id, override the
					// names stored in the record when they can be resolved.
					if ("BS_STOP_MISSED_BACKUP".equals(record.getStatus()))
					{
						destList = "";
					}
					else if (record.isPreV7(backupSet != null && backupSet.isMobileType()))
					{
						destList = WebResources.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
					}
					else
					{
						if (backupSet != null)
						{
							backupsetName = backupSet.getName();
							AbstractDestination destinationStorage = backupSet.getDestinationSettings().getDestination(record.getDestinationId());
							if (destinationStorage != null)
							{
								destList = ReportUtil.getDestinationName(destinationStorage);
							}
						}
					}
					
					// Both stay "--" for a job with no positive end time, an unfinished progress
					// status or a missed status. Those cases only log the record, and only when
					// the debug flag is on.
					String duration = "--";
					String start = "--";
					String ip = record.getIpAddress();
					
					if (ip == null || "".equals(ip)) ip = "--";
					
					if (record.getEndTime() <= 0 || "BS_BACKUP_NOT_FINISHED".equals(record.getProgressStatus()) || "BS_STOP_MISSED_BACKUP".equals(record.getStatus()))
					{
						if (DebugFlags.consolidatedReportDebug)
						{
							ServerConfig.getSystemLogger().log(DebugFlags.consolidatedReportLogTag + "[BackupJobDataTransferReport.getBackupJobSummaryRecords] Record: " + record.toString(), "", "", Type.EmailReportInfo);
						}
					}
					else
					{
						// The cast applies to the millisecond difference before the integer
						// division, which truncates: 90500 ms gives 90 seconds.
						int seconds = (int)(record.getEndTime() - record.getStartTime()) / 1000;
						duration = ReportUtil.formatDuration(seconds);			
						// Despite its name, start holds the formatted end time, using the backup
						// user's language and locale rather than the report language.
						start = DateUtil.formatDate(new Date(record.getEndTime()), DateUtil.getDateTimeFormat(backupUserLang, true, true), WebResources.getLocale(backupUserLang));
					}
					
					// The map key is the global index, while the BackupJobStatistics key is the
					// per-user position i. Empty destination text becomes "--". The size cell is
					// the backup size followed by " [" plus the formatTransferSizes text plus "
					// ]".
					jobStatistics.put(Integer.toString(index), new BackupJobStatistics(Integer.toString(i), user.getName(), backupsetName, "".equals(destList) ? "--" : destList, ip, 
											start, "BS_STOP_MISSED_BACKUP".equals(record.getStatus()) ? jobTime : DateUtil.formatDate(record.getStartDate(), DateUtil.getDateTimeFormat(backupUserLang, true, true), WebResources.getLocale(backupUserLang)), duration, 
											Util.getStatusBean(false, false, record.getEndTime(), record.getStatus(), record.getBackupSize(), "backup_job", record.getProgressStatus(), backupUserLang).getStatus(), record.getBackupSize() + " [" + formatTransferSizes(record) + " ]", ""));
					
					index++;
				}
			}
		}
	}
	
	/**
	 * With showDetail set, returns the original and transferred sizes as "original / transferred",
	 * each to two decimals; otherwise returns only the transferred size. A null record gives an
	 * empty string.
	 */
	private String formatTransferSizes(BackupJobLogRecord record)
	{
		if (record == null)
		{
			return "";	
		}
		
		return this.showDetail?
				SizeUtil.formatSize(record.getOriginalSize(), 2) + " / " + SizeUtil.formatSize(record.getTransferSize(), 2):
				SizeUtil.formatSize(record.getTransferSize(), 2);
	}

	/**
	 * Labels are looked up in the report language and inserted without escaping. The ninth header
	 * carries a red asterisk, matching the 'Backup Size *' data-label on the row cells.
	 */
	private String buildTableHeader()
	{
		final String user_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.User");
		final String backupSet_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupSet");
		final String destinations_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.Destinations");
		final String ip_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.IpAddress");
		final String start_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.StartTime");
		final String end_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.EndTime");
		final String duration_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupDuration");
		final String status_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupStatus");		
		final String backupsize_string = WebResources.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupSize");
		
		final String row = "<thead><tr>" +
			"<th>" + user_string + "</th>" +
			"<th>" + backupSet_string + "</th>" +
			"<th>" + destinations_string + "</th>" +
			"<th>" + ip_string + "</th>" +
			"<th>" + start_string + "</th>" +
			"<th>" + end_string + "</th>" +
			"<th>" + duration_string + "</th>" +
			"<th>" + status_string + "</th>" +
			"<th>" + backupsize_string + "<font color='#ff0000'>*</font></th>" +
			"</tr></thead>";
		
		return row;
	}
	
	/**
	 * Every cell is HTML-escaped with escapeHtml4, and the data-label attributes are fixed English
	 * text whatever the report language. The hidden argument is accepted but not written into any
	 * cell.
	 */
	private String buildTableRow(String user, String backupset, String destinations, String ip, String start, String end, String duration, String status, String size, String hidden)
	{  
		final String row =
			"<tr>" +
			"  <td data-label='User'>" + StringEscapeUtils.escapeHtml4(user) + "</td>" +
			"  <td data-label='Backup Set'>" + StringEscapeUtils.escapeHtml4(backupset) + "</td>" +
			"  <td data-label='Destinations'>" + StringEscapeUtils.escapeHtml4(destinations) + "</td>" +
			"  <td data-label='IP Address'>" + StringEscapeUtils.escapeHtml4(ip) + "</td>" +
			"  <td data-label='Start Time'>" + StringEscapeUtils.escapeHtml4(start) + "</td>" +
			"  <td data-label='End Time'>" + StringEscapeUtils.escapeHtml4(end) + "</td>" +
			"  <td data-label='Backup Duration'>" + StringEscapeUtils.escapeHtml4(duration) + "</td>" +
			"  <td data-label='Backup Status'>" + StringEscapeUtils.escapeHtml4(status) + "</td>" +
			"  <td data-label='Backup Size *'>" + StringEscapeUtils.escapeHtml4(size) + "</td>" +
			"</tr>";
		
		return row;
	}
}
