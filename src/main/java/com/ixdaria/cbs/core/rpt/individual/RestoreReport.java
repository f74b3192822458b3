/*
 * Turns a caller-supplied map of restore entries into an HTML email table for one user.
 * buildReport walks the map in its iteration order, builds up to eight label-value rows per
 * RestoreEntry through formatRow and writes them between tableStart and tableEnd into an in-memory
 * byte stream using the inherited encoding. It removes each entry after use. Labels come from
 * WebResources in the user's language.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportItem;
import com.ixdaria.obs.core.cxp.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

public class RestoreReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * The constructor stores the caller's map object itself, so buildReport's removals empty the
	 * caller's map too.
	 */
	private Map<String, ReportItem> entries = null;
	private User user = null;
	
	public RestoreReport(User user, Map<String, ReportItem> entries)
	{
		super(SinglePurposeReportType.RESTORE_REPORT.getName(), "");
		this.user = user;
		this.entries = entries;
	}
	
	@Override
	public OutputStream buildReport() throws IOException
    {
        OutputStream bout = new ByteArrayOutputStream();
        Writer bw = new OutputStreamWriter(bout, encoding);
        String language = user.getLanguage();
        try
        {
            String tableStart  = this.tableStart();
            Iterator<ReportItem> it  = this.entries.values().iterator();
            bw.write(tableStart);
            while (it.hasNext())
            {
            	// Every value must be a RestoreEntry, or the cast throws ClassCastException.
            	RestoreEntry entry = (RestoreEntry)it.next();
                
				// The user row uses the report's user, so it is the same for every entry.
				String userName = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.User"), escapeHtml(user.getName()), "");
				String backupSet = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.BackupSet"), escapeHtml(entry.getBackupSetName()), "");
				// Restore job, restore time and restored files go in as given, while IP address
				// and destination name are escaped.
				String restoreJob = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.RestoreJob"), entry.getRestoreJob(), "");
				String status = "";
				// An empty status string leaves the status row out; otherwise the row is coloured
				// with the entry's status colour.
				if (entry.getJobStatus().length() > 0)
				{
					status = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.JobStatus"), entry.getJobStatus(), entry.getJobStatusColor());
				}
				String restoreTime = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.RestoreTime"), entry.getRestoreTime(), "");
				String ipAddress = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.IpAddress"), escapeHtml(entry.getIpAddress()), "");
				String destinationName = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.DestinationName"), escapeHtml(entry.getDestinationName()), "");
				String restoredFiles = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.RestoredFiles"), entry.getRestoredFiles(), "");
                		
				// each entry is written once and then dropped from the map
				it.remove();
				
                String row = userName + backupSet + restoreJob + status + restoreTime + ipAddress + destinationName + restoredFiles;
                bw.write(row);
            }
            bw.write(this.tableEnd());
        }
        catch (IOException e)
        {
        	// The partly written stream is returned, and finally still closes both streams before
        	// the return completes.
        	return bout;
        }
        finally
        {
            // The writer is closed before bout so its pending encoded bytes are flushed into it;
            // bout stays readable after close.
            bw.close();
            bout.close();
        }
        return bout;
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
     * Replaces & < > " and ' with entities, for example "x>y" becomes "x&gt;y"; null comes back as
     * null.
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
     * The value is wrapped in a bold font tag of the given colour only when color is non-null and
     * non-empty.
     */
    private String formatRow(String title, String value, String color)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<tr>");
        sb.append("<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>").append(title).append("</strong>");
        sb.append("</td>");
        sb.append("<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>");
        if (color != null && !"".equals(color)) {
        	sb.append("<font color='").append(color).append("'><strong>");
        }
        sb.append(value);
        if (color != null && !"".equals(color)) {
        	sb.append("</strong></font>");
        }
        sb.append("</td>");
        sb.append("</tr>");
        return sb.toString();
    }
}
