/*
 * Builds an HTML email table reminding one user how long their trial has left. buildReport first
 * derives a single TrialUserReminderEntry from the User and stores it under key "0". The entry
 * holds the registration day, the days until expiry and the total trial days. It then writes that
 * entry as four label-value rows between tableStart and tableEnd into an in-memory byte stream
 * using the inherited encoding. The expiry date and the trial length both switch source on
 * ServerConfig.updateInvalidUserIds().
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportItem;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TrialUserReminderReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Insertion-ordered map holding at most one entry per build; the entry is removed as its rows
	 * are written.
	 */
	private Map<String, ReportItem> entries = new LinkedHashMap<String, ReportItem>();
	private User user;
	
	public TrialUserReminderReport(User user)
	{
		super(SinglePurposeReportType.TRIAL_USER_REMINDER_REPORT.getName(), "");
		this.user = user;
	}
	
	@Override
	public OutputStream buildReport() throws IOException
    {
    	String language = user.getLanguage();
    	try
		{
			// The date arguments are passed in the reverse order of TrialUserAlertReport: now
			// first, expiry second. When ServerConfig.updateInvalidUserIds() is true, expiry is
			// the trial expiry date and total days is parsed from
			// DebugFlags.cbkGoExpiryDateGracePeriodMinutes. Otherwise expiry is
			// getExpiryDate(registration date) and total days is getTrialDays() milliseconds
			// truncated to whole days, for example 1,296,000,000 ms gives 15.
			TrialUserReminderEntry entry = new TrialUserReminderEntry(this, 
					Integer.toString(0), 
					user.getName(), 
					DateUtil.format(new Date(user.getRegistrationDate()), DateUtil.getDateFormat(language), WebResources.getLocale(language)),
					ReportUtil.daysBetween(Calendar.getInstance().getTime(), ServerConfig.updateInvalidUserIds() ? new Date(user.getTrialExpiryDate()) : user.getExpiryDate(user.getRegistrationDate())),
					ServerConfig.updateInvalidUserIds() ? Integer.parseInt(DebugFlags.cbkGoExpiryDateGracePeriodMinutes) : (int)TimeUnit.MILLISECONDS.toDays(user.getTrialDays()));
			entries.put(Integer.toString(0), entry);
		}
    	catch(Exception e) 
    	{
			// Any failure, such as a NumberFormatException from parseInt, is printed and leaves
			// the map empty, so the report is an empty table.
			e.printStackTrace();
		}
    	
        OutputStream bout = new ByteArrayOutputStream();
        Writer bw  = new OutputStreamWriter(bout, encoding);
        try
        {
            String tableStart  = this.tableStart();
            Iterator<ReportItem> it  = this.entries.values().iterator();
            bw.write(tableStart);
            while (it.hasNext())
            {
            	TrialUserReminderEntry entry = (TrialUserReminderEntry)it.next();
                		
				// The stored name is mapped to its display login name through the loaded users
				// file, then escaped.
				String userName = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.trialUserReminder.User"), escapeHtml(ServerConfig.loadUsersXml().getDisplayLoginName(entry.getUserName())));
				String registrationDay = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.trialUserReminder.RegistrationDay"), entry.getRegistrationDay());
				
				String daysToTrialEnd = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.trialUserReminder.DaysToTrialEnd"), Integer.toString(entry.getDaysToTrialEnd()));
				String totalTrialDays = formatRow(WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.trialUserReminder.TotalTrialDays"), Integer.toString(entry.getTotalTrialDays()));
				
				// each entry is written once and then dropped from the map
                it.remove();
				
                String row = userName + registrationDay + daysToTrialEnd + totalTrialDays;
                bw.write(row);
            }
            bw.write(this.tableEnd());
        }
        catch (IOException e)
        {
        	// The partly written stream is returned, and finally closes both streams before the
        	// return completes.
        	return bout;
        }
        finally
        {
            // The writer is closed first so its encoded bytes reach bout, which stays readable
            // after close.
            bw.close();
            bout.close();
        }
        return bout;
    }
	
	private String tableStart()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<table width='100%' cellpadding='4' cellspacing='4' style='border: 1px solid #d6d6d6;border-collapse: collapse'>");
        return sb.toString();
    }
    
    private String tableEnd()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("</table><br />");
        return sb.toString();
    }
    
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
     * Builds a two-cell row with a 50%-wide bold title cell. Nothing is escaped here, so the
     * caller escapes the user name first.
     */
    private String formatRow(String title, String value)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<tr>");
        sb.append("<td width='50%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>").append(title).append("</strong>");
        sb.append("</td>");
        sb.append("<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>");
        sb.append(value);
        sb.append("</td>");
        sb.append("</tr>");
        return sb.toString();
    }
}
