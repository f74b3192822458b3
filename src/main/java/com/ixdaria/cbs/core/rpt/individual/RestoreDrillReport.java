/*
 * Turns a caller-supplied map of restore drill entries into an HTML email table for one user.
 * buildReport walks the map in its iteration order and builds ten label-value rows per
 * RestoreDrillEntry through formatRow, plus an eleventh when a download link is present. It writes
 * them between tableStart and tableEnd into an in-memory byte stream using the inherited encoding
 * and removes each entry after use. Labels come from WebResources in the user's language, and only
 * the user name, backup set name and destination pass through escapeHtml.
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

public class RestoreDrillReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * The constructor stores the caller's map object itself, so the removals in buildReport empty
	 * the caller's map as well.
	 */
	private Map<String, ReportItem> entries = null;
	private User user = null;
	
	public RestoreDrillReport(User user, Map<String, ReportItem> entries)
	{
		super(SinglePurposeReportType.RESTORE_DRILL_REPORT.getName(), "");
		this.user = user;
		this.entries = entries;
	}
	
	@Override
	public OutputStream buildReport() throws IOException
    {
        OutputStream bout = new ByteArrayOutputStream();
        Writer bw     = new OutputStreamWriter(bout, encoding);
        String language = user.getLanguage();
        try
        {
            String tableStart  = this.tableStart();
            // Every value must be a RestoreDrillEntry, or the cast below throws
            // ClassCastException.
            Iterator<ReportItem> it  = this.entries.values().iterator();
            bw.write(tableStart);
            while (it.hasNext())
            {
            	RestoreDrillEntry entry = (RestoreDrillEntry)it.next();
                
				// The user row comes from the report's user, not from the entry, so it repeats
				// unchanged for every entry.
				String userName = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.User"), escapeHtml(user.getName()), "");
				String backupSet = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.BackupSet"), escapeHtml(entry.getBackupSetName()), "");
				String destination = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.Destination"), escapeHtml(entry.getDestination()), "");
				// Verified-until, duration, the sizes and the invalid and unverifiable counts go
				// in as given, with an empty colour.
				String verifiedUntil = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.VerifiedUntil"), entry.getVerifiedUntil(), "");
				// The status row is the only one with a colour, taken from the entry's status
				// colour.
				String status = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.JobStatus"), entry.getJobStatus(), entry.getJobStatusColor());
				String duration = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.RestoreDrillDuration"), entry.getDuration(), "");
				String total = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.TotalDataSize"), entry.getTotalDataSize(), "");
				String restored = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.RestoredDataSize"), entry.getRestoredDataSize(), "");
				String invalid = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.InvalidData"), entry.getInvalidData(), "");
				String unverifiable = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreDrillJobReport.UnverifiableData"), entry.getUnverifiableData(), "");
				String download = entry.getDownloadReport();
				String downloadRow = "";
				// The download row is left out when the entry's link text is null or empty.
				if (download != null && !"".equals(download))
				{
					downloadRow = formatRow(WebResources.getLanguageMessage(language, "jsp.obs.access.user.report.DownloadReport"), entry.getDownloadReport(), "");
				}
                		
				// each entry is written once and then dropped from the map
				it.remove();
				
                // Entries follow one another in the same table with no separator row between them.
                String row = userName + backupSet + destination + verifiedUntil + status + duration + total + restored + invalid + unverifiable + downloadRow;
                bw.write(row);
            }
            bw.write(this.tableEnd());
        }
        catch (IOException e)
        {
        	// On a write failure the partly written stream is returned, and the finally block
        	// still closes both streams before that return completes.
        	return bout;
        }
        finally
        {
            // Closing the writer first flushes its encoded bytes into bout; closing the
            // ByteArrayOutputStream leaves its contents readable.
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
     * Escapes & < > " and '. For example, "a<b" becomes "a&lt;b". null is returned unchanged.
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
     * The value is wrapped in a bold font tag only when color is non-null and non-empty, for
     * example color "red" gives <font color='red'><strong>value</strong></font>.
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
