/*
 * Builds a one-user HTML email table listing a backup set's missed scheduled jobs. buildReport
 * first looks up the named backup set on the user and, if it is found, stores a single entry under
 * key "0". It then writes the table opening, four label-value rows per entry and the closing tags
 * into an in-memory byte stream using the inherited encoding. formatRow, formatJobList and
 * formatTime turn values into rows or display times, and escapeHtml is applied to the user and
 * backup set names.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportItem;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MissedScheduleReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Insertion-ordered map from entry ID to entry; buildReport puts at most one entry in it and
	 * removes each entry as it is written, so it is empty after a build.
	 */
	private Map<String, ReportItem> entries = new LinkedHashMap<String, ReportItem>();
	private User user;
	private String backupSetName;
	
	/**
	 * formatTime reads each ID as a yyyy-MM-dd-HH-mm-ss timestamp and shows the raw ID if that
	 * fails.
	 */
	private ArrayList<String> missedJobs;
	
	public MissedScheduleReport(User user, String backupSetName, ArrayList<String> missedJobs)
	{
		super(SinglePurposeReportType.MISSED_SCHEDULE_REPORT.getName(), "");
		this.user = user;
		this.backupSetName = backupSetName;
		this.missedJobs = missedJobs;
	}
	
	@Override
	public OutputStream buildReport() throws IOException
    {
    	String userName = user.getLongLoginName();
    	String language = user.getLanguage();
    	
    	try
		{
    		// If the set is missing, or the lookup throws (the trace is printed below), no entry
    		// is added and the report is an empty table.
    		BackupSet bs = user.getBackupSet(backupSetName);
    		if (bs != null)
    		{
    			// The last backup job ID serves as the last backup time, because the code below
    			// parses it with the yyyy-MM-dd-HH-mm-ss pattern.
    			MissedScheduleEntry entry = new MissedScheduleEntry(this, Integer.toString(0), userName, bs.getName(), bs.getLastBackupJobID(), missedJobs);
    			entries.put(Integer.toString(0), entry);
    		}
		}
    	catch(Exception e) 
    	{
			e.printStackTrace();
		}

        OutputStream bout = null;
        Writer bw     = null;
        try
        {
        	bout       = new ByteArrayOutputStream();
            bw      = new OutputStreamWriter(bout, encoding);

            String tableStart  = this.tableStart();
            Iterator<ReportItem> it  = this.entries.values().iterator();
            bw.write(tableStart);
            while (it.hasNext())
            {
                MissedScheduleEntry entry = (MissedScheduleEntry)it.next();
                
                // The stored long login name is mapped to its display form through the loaded
                // users file before it is escaped.
                String userRow = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.missedScheduleReport.User"), escapeHtml(ServerConfig.loadUsersXml().getDisplayLoginName(entry.getUserName())), false);
				String backupSetRow = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.missedScheduleReport.BackupSet"), escapeHtml(entry.getBackupSetName()), false);
				
				String lastBackupTime = "";
				// When a time is present, the row shows it as yyyy-MM-dd HH:mm, followed in
				// parentheses by ReportUtil.daysBetween(last backup, now) and the localised word
				// for days.
				if (entry.getLastBackupTime() != null && !"".equals(entry.getLastBackupTime()))
				{
					long lastBackup = DateUtil.parse(entry.getLastBackupTime(), "yyyy-MM-dd-HH-mm-ss").getTime();
					lastBackupTime = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.missedScheduleReport.LastBackupTime"), 
												formatTime(entry.getLastBackupTime()) + " (" + ReportUtil.daysBetween(new Date(lastBackup), Calendar.getInstance().getTime()) + " " + WebResources.getLanguageMessage(language, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.daily.Days") + ")", false);
				}
				else
				{
					lastBackupTime = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.missedScheduleReport.LastBackupTime"), "--", false);
				}
				
				String missedBackupJob = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.missedScheduleReport.MissedBackupJob"), formatJobList(entry.getMissedJobs()), false);
                		
				// each entry is written once and then dropped from the map
				it.remove();
				
                String row = userRow + backupSetRow + lastBackupTime + missedBackupJob;
                bw.write(row);
            }
            bw.write(this.tableEnd());
        }
        catch (IOException e)
        {
        	e.printStackTrace();
        }
        finally
        {
            // The writer is closed first so its buffered, encoded characters reach bout. Closing a
            // ByteArrayOutputStream has no effect, so the returned stream still holds the bytes.
            if (bw != null)
            {
            	bw.close();
            }
            if (bout != null)
            {
            	bout.close();
            }
        }
        return bout;
    }
	
	/**
	 * Joins formatted IDs with ", ", adding the separator only once the text built so far is
	 * non-empty, so three IDs give two separators and an empty list gives "".
	 */
	private static String formatJobList(ArrayList<String> jobIDList) 
	{
		String jobs = "";
		for (String jobID : jobIDList) {
			if (!"".equals(jobs))
		    {
		    	jobs += ", ";
		    }
			jobs += formatTime(jobID);
		}
		return jobs;
	}
	
	private String tableStart()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>");
        return sb.toString();
    }
    
    private String tableEnd()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("</table><br />");
        return sb.toString();
    }
    
    /**
     * Title and value are inserted as given; highlight only adds class='table_inside' to the value
     * cell.
     */
    private String formatRow(String title, String value, boolean highlight)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<tr>");
        sb.append("<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>").append(title).append("</strong>");
        sb.append("</td>");
        sb.append("<td ");
        if (highlight) {
        	sb.append(" class='table_inside' ");
        }
        sb.append(" style = 'border: 1px solid #d6d6d6;border-collapse: collapse' > ");
        sb.append(value);
        sb.append("</td>");
        sb.append("</tr>");
        return sb.toString();
    }
    
	/**
	 * Escapes & < > " and '. For example, "A&B" becomes "A&amp;B". null is returned as null.
	 */
	private static String escapeHtml(String s)
	{
		if (s == null)
		{
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Turns yyyy-MM-dd-HH-mm-ss (parsed with Locale.US) into yyyy-MM-dd HH:mm, dropping the
	 * seconds. On any exception it prints the trace and returns the input unchanged.
	 */
	private static String formatTime(String time)
	{
		try {
			return DateUtil.format(DateUtil.parse(time, "yyyy-MM-dd-HH-mm-ss", Locale.US), "yyyy-MM-dd HH:mm");
		} catch (Exception e) {
			e.printStackTrace();
			return time;
		}
	}
}
