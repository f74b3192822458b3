/*
 * Builds an HTML table of restore jobs run by the given users between startDate and endDate.
 * buildReport walks the range one day at a time. For each day and each user it queries that day's
 * job records, keeps the restore summaries that belong to the user and fall in the range, and
 * stores one RestoreJobRecord per job in entries under a running counter. The entries are then
 * sorted with SORT_ORDER and rendered through buildHeader and buildRow into an in-memory stream.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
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

public class RestoreJobReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keys are counter strings, so each matching job gets its own row even when its fields repeat
	 * another job's.
	 */
	Map<String, RestoreJobRecord> entries = new HashMap<String, RestoreJobRecord>();

    private ArrayList<User> users;
    private Date startDate;
    private Date endDate;
	private String locale;	
	
	public final static Comparator SORT_ORDER = new RestoreJobComparator();

    public RestoreJobReport(ArrayList<User> users, Date startDate, Date endDate, String locale)
    {
        super(ConsolidatedReportType.RESTORE_JOB_DATA_TRANSFER_STATISTICS.getName(), "");
        this.users = users;
        this.startDate = startDate;
        this.endDate = endDate;
        this.locale = locale;
    }
	
	@Override
	public OutputStream buildReport() throws IOException
	{
		int count = 0;
		Date currentDate = startDate;
		// Advances with ReportUtil.nextDay while ReportUtil.isNotAfterDay(currentDate, endDate)
		// holds. count carries across all days and users, so keys stay distinct.
		while(ReportUtil.isNotAfterDay(currentDate, endDate))
		{
			Date day = ReportUtil.startOfDay(currentDate);
			for (User user : users)
			{
				try
				{
					// The query takes the start of the day as both bounds and has no user filter.
					// The same day's records are therefore fetched once per user and narrowed by
					// name below.
					Collection col = ServerContext.getInstance().queryJobRecords(new Date(day.getTime()), new Date(day.getTime()), "", "");
					RepBSetList backupJobRecords = new RepBSetList(Comparators.restoreReportComparator);
					
					if (col != null)
					{
						Collections.addAll(backupJobRecords, col.toArray());
					}
					for (Object o : backupJobRecords)
					{
						if (o instanceof RestoreJobSummaryRecord)
						{	
							RestoreJobSummaryRecord r = (RestoreJobSummaryRecord)o;
							// Both date checks are inclusive, so a log date equal to startDate or
							// endDate is kept.
							if (user.getName().equals(r.getUserName()) 
									&& (!(r.getLogDate().before(startDate) || r.getLogDate().after(endDate))))
							{		
								String backupSetName = r.getBackupSetName();
								String destinationName = r.getDestinationName();
								BackupSet backupSet = user.getBackupSet(r.getBackupSetId());
								
								// When deleteRecordFile returns true, the destination shows the
								// localized PreV7 message and the names from the job record stay.
								// The mobile flag passed in is false when the backup set no longer
								// exists.
								if (r.deleteRecordFile(backupSet == null ? false : backupSet.isMobileType()))
								{
									destinationName = MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
								}
								else if (backupSet != null)
								{
									// Otherwise the set's current name replaces the recorded one.
									// The destination name is refreshed only when the set still
									// has that destination.
									backupSetName = backupSet.getName();
									
									AbstractDestination dest = backupSet.getDestinationSettings().getDestination(r.getDestinationId());				
						            if (dest != null)
								    {	
									    destinationName = ReportUtil.getDestinationName(dest);      
								    }
								}
								
								// get total restore duration
								int duration = (int)(r.getEndTime() - r.getStartTime()) / 1000;									
								
								// The duration cell reads 'start / end(duration)', with duration
								// computed above as milliseconds divided by 1000, so 90,500 ms
								// gives 90 seconds. Status is '--' when Util.getRestoreStatusKey
								// gives null or empty, and its localized message otherwise. Size
								// reads 'fileCount (formatted size) '.
								entries.put(Integer.toString(count), 
										    new RestoreJobRecord(Integer.toString(count), 
													             user.getName(), 
													             backupSetName, 
													             destinationName,
													             r.getClientName(), 
													             DateUtil.formatDate(new Date(r.getStartTime()), "yyyy-MM-dd HH:mm:ss") + " / " + DateUtil.formatDate(new Date(r.getEndTime()), "yyyy-MM-dd HH:mm:ss") + "(" + ReportUtil.formatDuration(duration) +")", 
													             ((Util.getRestoreStatusKey(r.getStatus())) == null || "".equals(Util.getRestoreStatusKey(r.getStatus())) ? "--" : MessageBundle.getMessage(user.getLanguage(), Util.getRestoreStatusKey(r.getStatus()))), 
													             r.getFileCount() + " (" + NumberUtil.formatSize(r.getRestoreSize(), 2) + ") ",
													             ""));
									
								
								// Only kept jobs advance the counter.
								count++;
							}
						}
					}
				}
				catch (Exception e)
				{
					// A failure for one user on one day is printed, that user's jobs for the day
					// are skipped, and the loop goes on.
					e.printStackTrace();
				}

			}     
			currentDate = ReportUtil.nextDay(currentDate);
		}
		
		OutputStream os = new ByteArrayOutputStream();
		// Written in CHARSET to an in-memory buffer. Closing the writer in finally flushes it, and
		// the closed ByteArrayOutputStream still leaves its bytes readable.
		Writer writer = new OutputStreamWriter(os, CHARSET);
		try
		{
			String title = "<table>" + buildHeader() + "<tbody>";
			
			RepBSetList recordSet = sortRecords(entries, SORT_ORDER);

			writer.write(title);
			if (recordSet.size() == 0) 
			{
				// Placeholder width matches the seven header columns built below.
				writer.write(ReportUtil.noRecordsRow(7));
			} 
			else 
		    {
				Iterator it = recordSet.iterator();
			    while (it.hasNext()) 
			    {
				    RestoreJobRecord rec = (RestoreJobRecord)it.next();
				    writer.write(buildRow(
				    rec.getUserName(),
				    rec.backupSetName, rec.getDestinationName(), rec.getIpAddress(), rec.getDuration(),
				    rec.getStatus(), rec.getSize(), rec.getRemark()));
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
			writer.close();
			os.close();
		}
		return os;
	}

	
	/**
	 * Seven localized headings. The restore size heading carries a red '**' marker, matching the
	 * 'Restore Size **' cell label.
	 */
	private String buildHeader()
	{
		StringBuilder sb = new StringBuilder();

		sb.append(" <thead><tr><th>")
		  .append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.User")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.BackupSet")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.Destinations")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.IpAddress")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreDuration")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreStatus")).append("</th>")
		  .append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreSize")).append("<font color='#ff0000'>**</font></th>")
		  .append("</tr>").append("</thead>");
		return sb.toString();
	}
	
	/**
	 * Emits seven cells in header order, each HTML-escaped.
	 */
	private String buildRow(String username, String backupSet, String destinations, String ipAddress, String duration, String status, String restoreSize, String remarks)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("<tr>")
		  .append("  <td data-label='User'>").append(StringUtil.escapeHtml(username))
		  .append("</td>")
		  .append("  <td data-label='Backup Set'>").append(StringUtil.escapeHtml(backupSet))
		  .append("</td>")
		  .append("  <td data-label='Destination'>").append(StringUtil.escapeHtml(destinations))
		  .append("</td>")
		  .append("  <td data-label='IP Address'>").append(StringUtil.escapeHtml(ipAddress))
		  .append("</td>")
		  .append("  <td data-label='Restore Duration'>").append(StringUtil.escapeHtml(duration))
		  .append("</td>")
		  .append("  <td data-label='Restore Status'>").append(StringUtil.escapeHtml(status))
		  .append("</td>")
		  .append("  <td data-label='Restore Size **'>").append(StringUtil.escapeHtml(restoreSize))
		  .append("</td>")		  
		  .append("</tr>");

		return sb.toString();
	}

	
}
