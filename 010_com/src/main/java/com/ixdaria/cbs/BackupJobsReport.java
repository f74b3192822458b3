/*
 * Builds an HTML table of backup jobs for a set of users over a date range, for a consolidated
 * email report. buildReport first calls collectBackupJobs. That method walks the range one day at
 * a time and queries each user's backup job summary logs for that day. It turns each in-range log
 * whose backup set can be found into a BackupJobRecord held in the rows map. The rows are then
 * sorted with rowComparator, rendered under a localized nine-column header, and written into an
 * in-memory byte stream that is returned.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportRow;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SummaryLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BackupJobsReport extends AbstractEmailReport implements ReportGenerator
{
	/**
	 * Holds the collected rows keyed by the decimal text of their row id. A HashMap keeps no
	 * order, so the output order comes only from sortRows with rowComparator.
	 */
	Map<String,ReportRow> rows = new HashMap<String, ReportRow>();
	private ArrayList<User> users;
	private Date startTime;
	private Date endTime;
	private String language;
	/**
	 * When true, the size cell shows the recorded and the uploaded size; when false, it shows only
	 * the uploaded size.
	 */
	private boolean detailed;
	
	/**
	 * Orders rows by a case-insensitive comparison of keys built from their fields joined with
	 * '#'. Both arguments must be the same record kind, or a RuntimeException is thrown. The id
	 * comes last, so it only breaks ties, and it is compared as text: with all else equal, ids 10
	 * and 9 give keys ending in #10 and #9, and 10 sorts first.
	 */
	public static final Comparator rowComparator = new Comparator() 
	{
		public int compare(Object o1, Object o2) 
		{
			ComparatorGuard.checkArguments(o1, o2, "[cmpBackupJobActivities]");
			String s1 = "", s2 = "";

			// key: userName#backupSet#destination#duration#rowId
			if (o1 instanceof BackupJobRecord && o2 instanceof BackupJobRecord) 
			{
				BackupJobRecord r1 = (BackupJobRecord) o1;
				BackupJobRecord r2 = (BackupJobRecord) o2;
				// For backup jobs the duration string sits before the id. A user's jobs on the
				// same set and destination are therefore ordered by the text of their duration,
				// not by start time.
				s1 = r1.getUserName() + "#" + r1.getBackupSetName() + "#" + r1.getDestination() + "#" + r1.getDuration() + "#" + r1.getId();
				s2 = r2.getUserName() + "#" + r2.getBackupSetName() + "#" + r2.getDestination() + "#" + r2.getDuration() + "#" + r2.getId();	
			}
			else if (o1 instanceof ActivityRecord && o2 instanceof ActivityRecord) 
			{
				ActivityRecord r1 = (ActivityRecord)o1;
				ActivityRecord r2 = (ActivityRecord)o2;
				s1 = r1.getUserName() + "#" + r1.getBackupSetName() + "#" + r1.getBackupSetId() + "#" + r1.getStartTime() + "#" + r1.getId();
				s2 = r2.getUserName() + "#" + r2.getBackupSetName() + "#" + r2.getBackupSetId() + "#" + r2.getStartTime() + "#" + r2.getId();
			}
			else
			{
				throw new RuntimeException("[cmpBackupJobActivities] o1 and o2 are notR Record");
			}			
			return s1.compareToIgnoreCase(s2);
		}
	};
	
	/**
	 * Constructor<br>
	 * 
	 * @param users, a list of backup users.
	 * @param startTime, the start time of report generation.
	 * @param endTime, the end time of report generation.
	 * @param language, a language name.
	 * @param detailed, a boolean flag to show recorded size of data.
	 */
	public BackupJobsReport(ArrayList<User> users, Date startTime, Date endTime, String language, boolean detailed) 
	{
		super(ConsolidatedReportType.BACKUP_JOBS_ACTIVITIES.getName(), "");
		this.users = users;
		this.startTime = startTime;
		this.endTime = endTime;
		this.language = language;
		this.detailed = detailed;
	}
	
	@Override
	public OutputStream buildReport() throws IOException 
	{
		try
		{
			// A failure while collecting is only printed. The table is still built from whatever
			// rows were added before the failure, which may be none.
			collectBackupJobs();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// ByteArrayOutputStream ignores close, so the returned stream still holds the written
		// bytes after the finally block closes it.
		OutputStream outputStream = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(outputStream, ENCODING);
		
		try
		{
			String tableHeader = "<table>" + buildTableHeader() + "<tbody>";
			
			// records sorted by rowComparator
			Collection col = sortRows(rows, rowComparator);
			BackupJobRecord rec = null;
			
			writer.write(tableHeader);
			
			// With no rows, one placeholder row is written; the 9 matches the nine header columns.
			if (col.size() == 0)
			{
				writer.write(ReportUtil.noRecordsRow(9));
			}
			else
			{
				for (Iterator it = col.iterator(); it.hasNext(); ) 
				{
					rec = (BackupJobRecord) it.next();
					
					// The size cell is the record's sizeLabel followed by formatSizes, for example
					// the label then " [ uploaded ] " when detailed is false.
					String tableRow = buildTableRow(rec.getUserName(), rec.getBackupSetName(), rec.getDestination(), rec.getIpAddress(),
													rec.getStartTime(), rec.getEndTime(), rec.getDuration(),
													rec.getStatus(), rec.sizeLabel + formatSizes(rec), rec.getNote());
					
					writer.write(tableRow);
				}
			}
			
			writer.write("</tbody></table>");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// closing the writer flushes its buffer
			writer.close();
			outputStream.close();
		}
		
		return outputStream;
	}
	
	/**
	 * Returns " [ recorded / uploaded ] " when detailed, otherwise " [ uploaded ] ". Each value is
	 * formatted by ByteUtil.formatSize with 2 as its second argument, and a null record gives an
	 * empty string.
	 */
	private String formatSizes(BackupJobRecord rec)
	{
		String s = "";
		
		if (rec == null)
		{
			return s;
		}		
		else if (detailed)
		{
			s = " [ " + ByteUtil.formatSize(rec.getRecordedSize(), 2) + " / " + ByteUtil.formatSize(rec.getUploadedSize(), 2) + " ] ";
		}
		else
		{
			s = " [ " + ByteUtil.formatSize(rec.getUploadedSize(), 2) + " ] ";
		}
		return s;
	}
	
	// collects one row per backup job summary log within the report period
	private void collectBackupJobs()
	{
		DbsManager dbsMgr = ServerContext.getDbsManager();
		Date date = this.startTime;
		// rowId is never reset between days or users, so every row gets its own key in rows and no
		// later row overwrites an earlier one.
		int rowId = 0; // used to sort logs
		
		// Moves forward one day per pass through ReportUtil.getNextDay and stops once
		// ReportUtil.isSameDay(date, endTime) returns false.
		while (ReportUtil.isSameDay(date, this.endTime)) 
		{
			for (User user : this.users) 
			{
				// The query uses only the day part, so the records returned are checked again
				// below against the full startTime and endTime.
				String dateStr = DateParser.format(date, "yyyy-MM-dd");
				BackupJobQuery backupJobQuery = new BackupJobQuery();

				SummaryLogRecord[] obsRecords = dbsMgr.getBackupJobSummaryLogs(dateStr, user.getLongLoginName(), backupJobQuery, false);
				
				// get all records for designated user
				for (int i = 0; obsRecords != null && i < obsRecords.length; i++) 
				{
					SummaryLogRecord record = obsRecords[i];
					// after and before are strict, so logs dated exactly at startTime or endTime
					// are kept.
					if (record == null || record.getLogDate().after(this.endTime) || record.getLogDate().before(this.startTime))
					{
						// the summary log record does not fall in the designated date scope
						continue;
					}
					
					// job ID
					String jobID = record.getJobId();
					
					ServerContext.getJobRegistry().getBackupSetId(jobID);
					ServerContext.getJobRegistry().getBackupSetName(jobID);
					
					record.getJobSequence();
					
					String backupSetName_ = record.getBackupSetName();
					record.getBackupSetType();
					
					String backupSetType = "";
					int numFiles = 0;
					Object contactRecord = null;
					
					BackupSet backupSet_;
										
					try
					{
						// A lookup that throws, or one that returns null below, drops the record,
						// so no row appears for it.
						backupSet_ = user.getBackupSet(backupSetName_);
					}
					catch (Exception e)
					{
						continue;
					}
					   
					if (backupSet_ == null)
					{
						// no row for records whose backup set cannot be found
						continue;
					}
					
					// destination
					String destination = record.getDestinationName();
					AbstractDestination abstractDest = backupSet_.getDestinationSettings().getDestination(record.getDestinationId());
					
					// The destination text is chosen in this order. CDP backup sets get an empty
					// name, later shown as --. Pre-V7 records get a localized label. Otherwise the
					// configured destination's name replaces the log's name, but only when it is
					// non-empty.
					if (BackupStatus.CDP_TYPE.equals(record.getBackupSetType())) 
					{
						destination = "";
					} 
					else if (record.isPreV7(backupSet_.isMobileType())) 
					{	
						destination = Localizer.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
					} 
					else if (abstractDest != null) 
					{
						String destName = ReportUtil.getDestinationName(abstractDest);
						if (!"".equals(destName)) 
						{
							destination = destName;
						}
					}
					
					String approxSize = "--";
					
					// end time and duration
					String endTimeStr;
					String duration;
					
					// End time and duration are shown only when the end time is positive and the
					// status is not BS_BACKUP_NOT_FINISHED. Otherwise both cells show --, and the
					// record is written to the system log when the email report debug flag is set.
					if (record.getEndTime() > 0L && !"BS_BACKUP_NOT_FINISHED".equals(record.getStatus())) 
					{
						// The duration is in whole seconds: a job started at 1,000 ms and ended at
						// 61,000 ms gives 60.
						int backupDuration = (int) (record.getEndTime() - record.getStartTime()) / 1000;
						endTimeStr = DateParser.format(new Date(record.getEndTime()), DateParser.getDateTimePattern(this.language, true, true), Localizer.getLocale(this.language));
						duration = ReportUtil.formatDuration(backupDuration);
					} 
					else 
					{
						if (DebugFlags.EMAIL_REPORT)
						{
							ServerContext.getSystemLog().log(DebugFlags.LOG_PREFIX + "[BackupJobsReport.getBackupJobSummaryLogRecord] Record: "
									+ record.toString(), "", "", SystemLog.Type.EmailReportInfo);
						}
						endTimeStr = "--";
						duration = "--";
					}

					// An empty destination or IP address becomes --. The status is the localized
					// message for the key Util.getStatusKey derives from end time, set type, file
					// count and status.
					ReportRow row = new BackupJobRecord(Integer.toString(rowId), user.getName(),
														record.getBackupSetDisplayName(),
														("".equals(destination))? "--" : destination,
														("".equals(record.getIpAddress()))? "--" : record.getIpAddress(),
														DateParser.format(new Date(record.getStartTime()), DateParser.getDateTimePattern(this.language, true, true), Localizer.getLocale(this.language)),
														endTimeStr, 
														duration,
														Localizer.getMessage(user.getLanguage(), Util.getStatusKey(false, false, record.getEndTime(), record.getBackupSetType(), record.getFileCount(), "backup_job", record.getStatus())),
														record.getRecordedSize(),
														record.getUploadedSize(),
														(int) record.getFileCount(),
														""
														);
					rows.put(Integer.toString(rowId), row);
					rowId++;
				}
			}
			date = ReportUtil.getNextDay(date);
		}		
	}
	
	/**
	 * Writes nine localized header cells in the same order buildTableRow writes its cells; the
	 * size header carries a red asterisk.
	 */
	private String buildTableHeader()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(" <thead>")
		  .append("<tr>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Users"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupSet"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Destinations"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.IpAddress"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.StartTime"))
		  .append("</th>")
		  .append("<th>")
          .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.EndTime"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupDuration"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupStatus"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupSize"))
		  .append(" <font color='#ff0000'>*</font></th>")
		  .append("</tr>")
		  .append("</thead>");
		return sb.toString();
	}
	
	// builds one table row; every cell is HTML-escaped, the last argument is not shown
	private String buildTableRow(String userName, String backupSet, String destination, String ipAddress, String startTime,
			String endTime, String duration, String status,
			String backupSize, String note)
	{
		StringBuilder sb = new StringBuilder();
		
		// Columns are matched to the header only by position, so this order must stay in step with
		// buildTableHeader.
		sb.append("<tr>")
		  .append("  <td data-label='User'>").append(StringUtil.escapeHtml(userName)).append("</td>")
		  .append("  <td data-label='Backup Set'>").append(StringUtil.escapeHtml(backupSet)).append("</td>")
		  .append("  <td data-label='Destinations'>").append(StringUtil.escapeHtml(destination)).append("</td>")
		  .append("  <td data-label='IP Address'>").append(StringUtil.escapeHtml(ipAddress)).append("</td>")
		  .append("  <td data-label='Star Time'>").append(StringUtil.escapeHtml(startTime)).append("</td>")
		  .append("  <td data-label='End Time'>").append(StringUtil.escapeHtml(endTime)).append("</td>")
		  .append("  <td data-label='Backup Duration'>").append(StringUtil.escapeHtml(duration)).append("</td>")
		  .append("  <td data-label='Backup Status'>").append(StringUtil.escapeHtml(status)).append("</td>")
		  .append("  <td data-label='Backup Size *'>").append(StringUtil.escapeHtml(backupSize)).append("</td>")
		  .append("</tr>");
		return sb.toString();
	}
}
