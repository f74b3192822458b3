/*
 * Builds an HTML table of restore jobs for a set of users over a date range, for a consolidated
 * email report. buildReport does all the work. For each day and each user it fetches that day's
 * restore logs and keeps the records that fall in the period and whose job belongs to the user. It
 * stores one RestoreJobRecord per kept record in the rows map. It then sorts the rows with
 * rowComparator, renders them under a localized nine-column header and returns the in-memory byte
 * stream holding the table.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.SortedList;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreLogRecord;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RestoreJobsReport extends AbstractEmailReport implements ReportGenerator
{
	/**
	 * Rows keyed by the decimal text of their row id. The HashMap keeps no order; the output order
	 * comes from sortRows.
	 */
	Map<String,RestoreJobRecord> rows = new HashMap<String,RestoreJobRecord>();
	private ArrayList<User> users;
	private Date startTime;
	private Date endTime;
	private String language;
	/**
	 * When true the size column reports each record's total size; when false, its restored size.
	 */
	private boolean detailed;
	
	/**
	 * Compares keys of the form userName#backupSetName#destination#id, ignoring case; a mixed pair
	 * of record kinds throws. The key has no time field, so a user's restores on one set and
	 * destination are ordered by the id text, for example 10 before 9.
	 */
	public static final Comparator rowComparator = new Comparator() 
	{
		public int compare(Object o1, Object o2) 
		{
			ComparatorGuard.checkArguments(o1, o2, "[cmpRestoreJobActivities]");
			String s1 = "", s2 = "";

			// key: userName#backupSetName#destination#rowId
			if (o1 instanceof RestoreJobRecord && o2 instanceof RestoreJobRecord) 
			{
				RestoreJobRecord r1 = (RestoreJobRecord) o1;
				RestoreJobRecord r2 = (RestoreJobRecord) o2;
				s1 = r1.getUserName() + "#" + r1.getBackupSetName() + "#" + r1.getDestination() + "#" + r1.getId();
				s2 = r2.getUserName() + "#" + r2.getBackupSetName() + "#" + r2.getDestination() + "#" + r2.getId();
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
				throw new RuntimeException("[cmpRestoreJobActivities] o1 and o2 are notR Record");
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
	 * @param detailed, a boolean flag to choose which restore size is shown.
	 */
	public RestoreJobsReport(ArrayList<User> users, Date startTime, Date endTime, String language, boolean detailed) 
	{
		super(ConsolidatedReportType.RESTORE_JOBS_ACTIVITIES.getName(), "");
		this.users = users;
		this.startTime = startTime;
		this.endTime = endTime;
		this.language = language;
		this.detailed = detailed;
	}

	@Override
	public OutputStream buildReport() throws IOException 
	{
		Date date = this.startTime;
		// rowId keeps counting across days and users, giving each row its own key in rows.
		int rowId = 0;
		
		// Advances one day per pass through ReportUtil.getNextDay while ReportUtil.isSameDay(date,
		// endTime) returns true.
		while (ReportUtil.isSameDay(date, this.endTime)) 
		{
			for (User user : this.users)
			{
				Date dayStart = ReportUtil.truncateToDay(date);
				
				try
				{
					Date fromDate = new Date(dayStart.getTime());
					Date toDate = new Date(dayStart.getTime());
					// Both bounds are built from the day start given by ReportUtil.truncateToDay.
					// The query runs again for every user on the same day, and the ownership check
					// below keeps only that user's records.
					Collection logRtnObj = ServerContext.getDbsManager().getRestoreLogs(fromDate, toDate, "", "");
					
					// Records are visited, and row ids handed out, in the order of
					// ListDefaults.LOG_COMPARATOR. A null result leaves the list empty.
					Collection col = new SortedList(ListDefaults.LOG_COMPARATOR);
					if(logRtnObj != null)
						Collections.addAll(col, logRtnObj.toArray()); // copy the fetched records into the sorted list
					
					for(Iterator it = col.iterator(); it.hasNext();)
					{
						Object o = it.next();

						if(!(o instanceof RestoreLogRecord))
						{	
							continue;
						}
						
						RestoreLogRecord record = (RestoreLogRecord) o;
						
						// The comparisons are strict, so records dated exactly at startTime or
						// endTime are kept.
						if ( record.getLogDate().after(this.endTime) || 
							(record.getLogDate().before(this.startTime))) 
						{
							// the restore log record does not fall in the designated date scope
							continue;
						}
							
						// Keeps only records whose job the job registry maps to this user's long
						// login name.
						if (!(user.getLongLoginName().equals(ServerContext.getJobRegistry().getLongLoginName(record.getJobId()))))
						{
							continue;
						}
						
						// backup set name
						String backupSetName = record.getBackupSetName();
						
						// destination
						String destName = record.getDestinationName();
						
						// The backup set is looked up by id. If found, its current name replaces
						// the log's, and the destination follows the pre-V7 label or the non-empty
						// configured name. A missing set still gives a row that uses the names
						// stored in the log.
						BackupSet backupSet = user.getBackupSet(record.getBackupSetId());
						if (backupSet != null) 
						{
							backupSetName = backupSet.getName();
							AbstractDestination abstractDest = backupSet.getDestinationSettings().getDestination(record.getDestinationId());
							
							if (record.isPreV7(backupSet.isMobileType())) 
							{
								destName = Localizer.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
							} 
							else if (abstractDest != null) 
							{
								String name = ReportUtil.getDestinationName(abstractDest);
								if (!"".equals(name)) 
								{
									destName = name;
								}
							}
						}
						
						// end time and restore duration
						String restoreSize = "--";
						String restoreEndTime;
						String duration;
						
						// A non-positive end time shows -- for both end time and duration.
						if (record.getEndTime() <= 0L)
						{
							restoreEndTime = "--";
							duration = "--";
						}
						else
						{
							// restore duration measured in seconds
							int restoreDuration = (int) ((record.getEndTime() - record.getStartTime()) / 1000);
							restoreEndTime = DateParser.format(new Date(record.getEndTime()), DateParser.getDateTimePattern(language, true, true), Localizer.getLocale(this.language));
							// formatDuration receives whole seconds: a start of 0 ms and an end of
							// 90,500 ms give 90.
							duration = ReportUtil.formatDuration(restoreDuration);
						}
						
						long totalSize = detailed ? record.getTotalSize() : record.getRestoredSize();
						
						// An empty destination name is kept as it is. The status is the localized
						// message for the restore status key, or -- when Util.getRestoreStatusKey
						// gives null or an empty string.
						RestoreJobRecord row = new RestoreJobRecord(Integer.toString(rowId), user.getName(), backupSetName, destName,
								("".equals(record.getIpAddress()))? "--" : record.getIpAddress(),
								DateParser.format(new Date(record.getStartTime()), DateParser.getDateTimePattern(language, true, true), Localizer.getLocale(this.language)),
								restoreEndTime,	
								duration,
								(Util.getRestoreStatusKey(record.getStatus()) != null && !"".equals(Util.getRestoreStatusKey(record.getStatus()))) ? 
										Localizer.getMessage(user.getLanguage(), Util.getRestoreStatusKey(record.getStatus())) : "--",
								totalSize,
								record.getFileCount(),
								""
								);
						
						rows.put(Integer.toString(rowId), row);
						rowId++;
					}
				}
				catch (Exception e)
				{
					// A failure for one user and day is only printed and ends that pass. Rows
					// added before it stay, and the loop continues with the next user.
					e.printStackTrace();
				}
			}
			date = ReportUtil.getNextDay(date);
		}
		
		// ByteArrayOutputStream ignores close, so the stream returned after the finally block
		// still holds the table.
		OutputStream outputStream = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(outputStream, ENCODING);
		try
		{
			String tableHeader = "<table>" + buildTableHeader() + "<tbody>";
			Collection col = sortRows(rows, rowComparator);
			RestoreJobRecord rec = null;
			
			writer.write(tableHeader);
			
			if (col.size() == 0)
			{
				// 9 matches the nine header columns.
				writer.write(ReportUtil.noRecordsRow(9));
			}
			else
			{
				for (Iterator it = col.iterator(); it.hasNext(); ) 
				{
					rec = (RestoreJobRecord) it.next();
					
					// The size cell is the file count followed by the formatted restore size in
					// parentheses, so a record with 12 files gives 12 then the size in brackets.
					String tableRow = buildTableRow(rec.getUserName(), rec.getBackupSetName(), rec.getDestination(), rec.getIpAddress(),
													rec.getStartTime(), rec.getEndTime(), rec.getDuration(),
													rec.getStatus(), rec.getFileCount() + "(" + ByteUtil.formatSize(rec.getRestoreSize(), 2) + ")", rec.getNote());
					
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
	
	private String buildTableHeader()
	{
		StringBuilder sb = new StringBuilder();
		
		// Writes nine localized header cells; the size header ends with a red asterisk.
		sb.append(" <thead>")
		  .append("<tr>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.Users"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.BackupSet"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.Destinations"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.IpAddress"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.StartTime"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.EndTime"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreDuration"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreStatus"))
		  .append("</th>")
		  .append("<th>")
		  .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreSize"))
		  .append("<font color='#ff0000'>*</font></th>")
		  .append("</tr>")
		  .append("</thead>");
		return sb.toString();
	}
	
	// builds one table row; every cell is HTML-escaped, the last argument is not shown
	private String buildTableRow(String userName, String backupSetName, String destination, String ipAddress,
			String startTime, String endTime, String duration,
			String restoreStatus, String restoreSize, String uselessStuff)
	{
		StringBuilder sb = new StringBuilder();
		
		// Cells are matched to the header only by position, so this order must stay in step with
		// buildTableHeader.
		sb.append("<tr>")
		  .append("  <td data-label='User'>").append(StringUtil.escapeHtml(userName)).append("</td>")
		  .append("  <td data-label='Backup Set'>").append(StringUtil.escapeHtml(backupSetName)).append("</td>")
		  .append("  <td data-label='Destination'>").append(StringUtil.escapeHtml(destination)).append("</td>")
		  .append("  <td data-label='IP Address'>").append(StringUtil.escapeHtml(ipAddress)).append("</td>")
		  .append("  <td data-label='Restore Duration'>").append(StringUtil.escapeHtml(startTime)).append("</td>")
		  .append("  <td data-label='Restore Duration'>").append(StringUtil.escapeHtml(endTime)).append("</td>")
		  .append("  <td data-label='Restore Duration'>").append(StringUtil.escapeHtml(duration)).append("</td>")
		  .append("  <td data-label='Restore Status'>").append(StringUtil.escapeHtml(restoreStatus)).append("</td>")
		  .append("  <td data-label='Restore Size *'>").append(StringUtil.escapeHtml(restoreSize)).append("</td>")
		  .append("</tr>");
		return sb.toString();
	}
}
