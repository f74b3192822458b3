/*
 * Builds the HTML email body for one inactive backup set. buildReport looks up the user and backup
 * set named at construction and stores at most one InactiveBackupSetEntry in the entries map. It
 * then writes a bordered two-column table, one row per field, into an in-memory stream using the
 * superclass's ENCODING. Field labels come from MessageBundle in the user's language. User and
 * backup set names pass through escapeHtml. Each entry is removed from the map once it has been
 * written.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.SinglePurposeReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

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

public class InactiveBackupSetReport extends AbstractEmailReport implements ConsolidatedReport {
    /**
     * A LinkedHashMap keeps insertion order, so rows are written in the order the entries were
     * put.
     */
    Map<String, ReportRecord> entries = new LinkedHashMap<String, ReportRecord>();

    private String userName;
    private String backupSetName;
    private int notificationDays;

    public InactiveBackupSetReport(String userName, String backupSetName, int notificationDays) {
        super(SinglePurposeReportType.INACTIVE_BACKUP_SET_REPORT.getName(), "");
        this.userName = userName;
        this.backupSetName = backupSetName;
        this.notificationDays = notificationDays;
    }

    @Override
    public OutputStream buildReport() throws IOException {
        User user = null;
        // Any exception in this block, including one from the user lookup, is printed and adds no
        // entry. In that case the table is written with no rows.
        try {
            user = ServerContext.getUserManager().getUser(userName, "");
            BackupSet bs = null;

            // A missing backup set raises ElementNotFoundExpt. It is ignored, so bs stays null and
            // no entry is created.
            try {
                bs = user.getBackupSet(backupSetName);
            } catch (ElementNotFoundExpt e) {
                // Do nothing
            }

            //Construct the InactiveBackupSetEntry
            if (bs != null) {
                // The key is always "0", so a second put in this map replaces the first. The map
                // therefore holds at most one entry.
                InactiveBackupSetEntry entry = new InactiveBackupSetEntry(this, Integer.toString(0), userName, bs.getName(), bs.getLastBackupStartTime(), notificationDays);
                entries.put(Integer.toString(0), entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The report goes to memory, and the returned stream holds the encoded bytes.
        final OutputStream os = new ByteArrayOutputStream();
        final Writer writer = new OutputStreamWriter(os, ENCODING);

        try {
            //Construct the HTML table with the data from the entries
            String htmlBody = tableStart();
            Iterator<Map.Entry<String, ReportRecord>> iter = entries.entrySet().iterator();
            int count = -1;

            writer.write(htmlBody);

            //Add the inactive backup set entries to the HTML table
            while (iter.hasNext()) {
                //Retrieve the InactiveBackupSetEntry from the entries list
                InactiveBackupSetEntry entry = (InactiveBackupSetEntry) iter.next().getValue();

                //Add user row
                String entryBodyText = formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.inactiveBackupSet.User"), escapeHtml(ServerContext.getUserHelper().getDisplayName(entry.getUserName())));
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.inactiveBackupSet.BackupSet"), escapeHtml(entry.getBackupSetName()));

                //Converting the last backup time to date format
                String backupTime = "--";
                Date date = null;
                // A last backup time of 0 is treated as no recorded backup. Both the time and the
                // day count then stay "--".
                if (entry.getLastBackupTime() != 0) {
                    date = new Date(entry.getLastBackupTime());
                    backupTime = DateUtil.format(date, "yyyy-MM-dd HH:mm:ss");
                }

                //Calculate the number of days without backup
                String daysWithoutBackup = "--";
                // ReportUtil.daysBetween counts the days from the last backup to the current time.
                // That count is inserted as the argument of the localized message.
                if (entry.getLastBackupTime() != 0)
                    daysWithoutBackup = MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.inactiveBackupSet.DaysWithoutBackupValue", Integer.toString(ReportUtil.daysBetween (new Date(entry.getLastBackupTime()), Calendar.getInstance().getTime())));

                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.inactiveBackupSet.DaysWithoutBackupLabel"), daysWithoutBackup);
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.inactiveBackupSet.LastBackupTime"), backupTime);
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.inactiveBackupSet.NotificationDays"), Integer.toString(entry.getNotificationDays()));

                //Remove the processed entry
                 iter.remove();

                //Append the entry into the HTML table
                writer.write(entryBodyText);
            }

            // The closing tag is written even when there are no entries, which yields an empty
            // table.
            writer.write(tableEnd());
        } catch (IOException e) {
        } finally {
            // Closing the writer flushes its buffered encoded characters into os. Without this, os
            // could be missing bytes when it is returned.
            writer.close();
            os.close();
        }
        return os;
    }

    private String tableStart(){
        return " <table width='100%' cellpadding='4' cellspacing='4' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
    }

    private String tableEnd(){
        return "</table><br />";
    }

    /**
     * Replaces the five HTML-special characters with entities. For example, "A&B<1>" becomes
     * "A&amp;B&lt;1&gt;". A null input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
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
     * Puts the heading in bold in a 40% left cell and the content as given in the right cell.
     * Callers must escape the content before passing it in.
     */
    private String formatRow(String heading, String content) {
        //Style the first column - the headings
        String htmlBody = "<tr>"
            + "<td width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse'>"
                + "<strong>" + heading + "</strong>";

        //Style the second column - the content
        htmlBody += "</td>"
                    + "<td style=\"border: 1px solid #d6d6d6;border-collapse: collapse\">";

        htmlBody += content;
        htmlBody += "</td>"
            + "</tr>";
        return  htmlBody;
    }
}
