/*
 * Builds an HTML table of per-user statistics, with one row per user. buildReport turns each user
 * into a UserStatisticsRecord keyed by a running counter, formatting dates, sizes and counts as
 * text up front. It then sorts the entries with SORT_ORDER and renders them through buildHeader
 * and buildRow. The upload column comes from getUploadBytes, which steps back one day from the
 * current date and has queryUploadBytes sum the uploaded bytes of that day's backup jobs for the
 * user's long login name. formatDaysSince supplies the age of the last backup.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserStatisticsReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keyed by counter strings assigned in user order. The comparator, not the insertion order,
	 * decides the output order.
	 */
	Map<String, UserStatisticsRecord> entries = new HashMap<String, UserStatisticsRecord>();

    private ArrayList<User> users;
    
	private String locale;
	
	public final static Comparator SORT_ORDER = new UserStatisticsComparator();

    public UserStatisticsReport(ArrayList<User> users, String locale)
    {
        super(ConsolidatedReportType.USER_STATISTICS.getName(), "");
        this.users = users;
        this.locale = locale;
    }
	

	@Override
	public OutputStream buildReport() throws IOException
	{
		
		// One try covers all users, so an exception for one user stops the loop and the remaining
		// users get no row.
		try
		{
			int count = 0;
			// Captured once, so every user's upload figure refers to the same previous day.
			Date currDate = Calendar.getInstance().getTime();
			for (User u : users)
			{
				// Supplies the compressed and uncompressed sizes of the data and retention areas
				// used below.
				TotalStatisticsBean us = u.getTotalStatistics();
				
				// An empty alias shows '--', and a last backup or last login at or below 0 shows
				// '--'. The last backup column is an age in days, not a date.
				entries.put(Integer.toString(count), new UserStatisticsRecord(Integer.toString(count), 
						 u.getName(), 
						 "".equals(u.getAlias()) ? "--" : u.getAlias(), 
						 DateUtil.formatDate(new Date(u.getRegistrationDate()), "yyyy-MM-dd HH:mm:ss"),
						 (u.getLastBackupStartTime() <= 0L ? "--" : formatDaysSince(u.getLastBackupStartTime())), 
					     (u.getLastLoginTime() <= 0L ? "--" : DateUtil.formatDate(new Date(u.getLastLoginTime()), "yyyy-MM-dd HH:mm:ss")),
						 NumberUtil.formatSize(us.dataCompressedSize),
						 NumberUtil.formatSize(us.dataUncompressedSize),
						 NumberUtil.formatSize(us.retentionCompressedSize),
						 NumberUtil.formatSize(us.retentionUncompressedSize),
						 NumberUtil.formatSize(getUploadBytes(u.getLongLoginName(), DateUtil.formatDate(currDate, "yyyy-MM-dd"))),
						 NumberUtil.formatSize(u.getQuota()),
						 (int)u.getTotalBackupStatistic().getFileCount(),
						 NumberUtil.formatSize(u.getTotalBackupStatistic().getCompressedSize()),
						 NumberUtil.formatSize(u.getTotalBackupStatistic().getUncompressedSize()),
						 (int)u.getTotalRestoreStatistic().getFileCount(),
						 NumberUtil.formatSize(u.getTotalRestoreStatistic().getCompressedSize()),
						 NumberUtil.formatSize(u.getTotalRestoreStatistic().getUncompressedSize())));
				
			    // Rises once per user, so keys stay unique.
			    count++;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Written in CHARSET to an in-memory buffer. The finally block flushes it by closing the
		// writer, and the closed ByteArrayOutputStream still holds the bytes.
		OutputStream os = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(os, CHARSET);
		try
		{
			String title = "<table>" + buildHeader() + "<tbody>";
			
			// Rows are emitted in SORT_ORDER order, and an empty map yields only the placeholder
			// row.
			RepBSetList recordSet = sortRecords(entries, SORT_ORDER);

			writer.write(title);
			if (recordSet.size() == 0) 
			{
				// Eleven here, matching the eleven header columns.
				writer.write(ReportUtil.noRecordsRow(11));
			} 
			else 
		    {
				Iterator it = recordSet.iterator();
			    while (it.hasNext()) 
			    {
				    UserStatisticsRecord rec = (UserStatisticsRecord)it.next();
				    // Pairs are joined here: sizes as 'compressed / uncompressed', and totals as
				    // 'count [compressed / uncompressed] ' with a trailing space.
				    writer.write(buildRow(
				    rec.getUsername(), rec.getAlias(), rec.getRegistrationDate(), rec.getLastBackup(),
				    rec.getLastLogin(), rec.getDataSizeCompressed() + " / " + rec.getDataSizeUncompressed(),
				    rec.getRetentionCompressed() + " / " + rec.getRetentionUncompressed(), 
				    rec.getYesterdayUpload(), rec.getStandardQuota(), 
				    rec.getBackupFileCount() + " [" +  rec.getBackupCompressedSize() + " / " +  rec.getBackupUncompressedSize() + "] ",
				    rec.getRestoreFileCount() + " [" +  rec.getRestoreCompressedSize() + " / " +  rec.getRestoreUncompressedSize() + "] "));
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
	 * Formatting the date and parsing it back with 'yyyy-MM-dd' drops the time of day. One day is
	 * then subtracted from midnight of the given date before the query.
	 */
	private long getUploadBytes(String login, String date)
	{	
		long total = 0L;		
		Date tempDate = DateUtil.parseDate(date, "yyyy-MM-dd");
		Date yesterday = ReportUtil.addDays(tempDate, -1);
		total += queryUploadBytes(login, yesterday);		
		return total;
	}
	
	/**
	 * A null result array counts as 0, and null entries in it are skipped.
	 */
	private long queryUploadBytes(String login, Date date)
	{
		long totalUploadBytes = 0;
		
		BackupJobRecord records[] = ServerContext.getInstance().queryBackupJobRecords(DateUtil.formatDate(date, "yyyy-MM-dd"), login, new LoginContext());
		for (int i = 0; records != null && i < records.length; i++){
			BackupJobRecord rec = records[i];	
			if (rec != null){
				// Adds up the uploaded bytes of every non-null record.
				totalUploadBytes += rec.getUploadedBytes();
			}
		}
		return totalUploadBytes;
	}
	
	/**
	 * Counts whole days elapsed by integer division by 86,400,000 ms. A timestamp 36 hours ago
	 * gives '1 Day(s) ', while one 20 hours ago gives 0 and so '--', as does a future timestamp.
	 */
	private String formatDaysSince(long timestamp)
	{
	    if (timestamp == 0) return "--";
		Calendar current = null;
		Date lastDate = null;
		try
		{	        
			lastDate = new Date(timestamp);
			long daysBehind = (Calendar.getInstance().getTime().getTime() - lastDate.getTime()) / (1000 * 60 * 60 * 24);
			if (daysBehind <= 0) return "--";
				else return daysBehind + " Day(s) ";
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return "--";
		}
	}
	
	/**
	 * Eleven localized headings. Data and retention size carry a red '*' marker and the two totals
	 * carry '**', matching the cell labels in buildRow.
	 */
	private String buildHeader()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("  <thead><tr><th>")
		.append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.Username")).append("</th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.Alias")).append("</th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.RegistrationDate")).append("</th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.LastBackup")).append("</th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.LastLogin")).append("</th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.DataSize")).append("<font color='#ff0000'>*</font></th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.RetentionSize")).append("<font color='#ff0000'>*</font></th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.YesterdayUpload")).append("</th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.StandardQuota")).append("</th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.TotalBackup")).append("<font color='#ff0000'>**</font></th>")
		.append("<th>").append(MessageBundle.getMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.TotalRestore")).append("<font color='#ff0000'>**</font></th>")
		.append("</tr>")
		.append(" </thead>");
		
		return sb.toString();
	}

	/**
	 * Writes the eleven cells in header order, each HTML-escaped. '&#39;' puts an apostrophe
	 * inside the single-quoted data-label attribute.
	 */
	private String buildRow(String username, String alias, String registrationDate, String lastBackup, String lastLogin, 
			                   String dataSize, String retentionSize, String yesterdayUpload, String quota, 
			                   String totalBackup, String totalRestore)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("<tr>")
		.append("  <td data-label='Username'>").append(StringUtil.escapeHtml(username))
		.append("</td>")
		.append("  <td data-label='Alias'>").append(StringUtil.escapeHtml(alias))
		.append("</td>")
		.append("  <td data-label='Registration Date'>").append(StringUtil.escapeHtml(registrationDate))
		.append("</td>")
		.append("  <td data-label='Last Backup'>").append(StringUtil.escapeHtml(lastBackup))
		.append("</td>")
		.append("  <td data-label='Last Login'>").append(StringUtil.escapeHtml(lastLogin))
		.append("</td>")
		.append("  <td data-label='Data Size *'>").append(StringUtil.escapeHtml(dataSize))
		.append("</td>")
		.append("  <td data-label='Retention Size *'>").append(StringUtil.escapeHtml(retentionSize))
		.append("</td>")		
		.append("  <td data-label='Yesterday&#39;s Upload'>").append(StringUtil.escapeHtml(yesterdayUpload))
		.append("</td>")
		.append("  <td data-label='Standard Quota'>").append(StringUtil.escapeHtml(quota))
		.append("</td>")
		.append("  <td data-label='Total Backup **'>").append(StringUtil.escapeHtml(totalBackup))
		.append("</td>")
		.append("  <td data-label='Total Restore **'>").append(StringUtil.escapeHtml(totalRestore))
		.append("</td>")
		
		.append("</tr>");

		return sb.toString();
	}
}
