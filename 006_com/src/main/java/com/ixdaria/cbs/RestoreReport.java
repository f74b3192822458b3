/*
 * Renders restore job records supplied by the caller as an HTML email table for one user. No
 * lookup is done: the constructor receives the user and a ready map of records. Each record must
 * be a RestoreJobRow, or the cast throws ClassCastException. buildReport writes each record's
 * fields as two-column rows into an in-memory stream using ENCODING, with labels from
 * MessageBundle in the user's language. It removes every record from the map as it goes.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.SinglePurposeReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.obs.core.cxp.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object extending AbstractEmailReport implements ConsolidatedReport to support restore reports
 */
public class RestoreReport extends AbstractEmailReport implements ConsolidatedReport {
    /**
     * The constructor replaces this initial map with the caller's map. Because that map is not
     * copied, the removals in buildReport empty the caller's map.
     */
    Map<String, ReportRecord> entries = new LinkedHashMap<String, ReportRecord>();
    private User user;

    public RestoreReport(User user, Map<String, ReportRecord> entries) {
       super(SinglePurposeReportType.RESTORE_REPORT.getName(), "");
       this.user = user;
       this.entries = entries;
    }

    @Override
    public OutputStream buildReport() throws IOException {
        final OutputStream os = new ByteArrayOutputStream();
        final Writer writer = new OutputStreamWriter(os, ENCODING);
        try {
            //Construct the HTML table with the data from the entries
            String htmlBody = tableStart();
            Iterator<Map.Entry<String, ReportRecord>> iter = entries.entrySet().iterator();
            int count = -1;

            writer.write(htmlBody);

            //Add the restore report entries to the HTML table
            while (iter.hasNext()) {
                // Each value is cast to RestoreJobRow, so every value in the map must be of that
                // type.
                RestoreJobRow restoreJobRow = (RestoreJobRow) iter.next().getValue();

                //Add user row
                String entryBodyText = formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.User"), escapeHtml(user.getName()),"");
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.BackupSet"), escapeHtml(restoreJobRow.getBackupSetName()), "");
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.RestoreJob"), escapeHtml(restoreJobRow.getRestoreJobName()), "");

                // The job status row is added only when the status is non-empty, and it is drawn
                // in the row's status colour. The status text itself is not escaped.
                if (restoreJobRow.getJobStatus().length() > 0) {
                    entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.JobStatus"), restoreJobRow.getJobStatus(), restoreJobRow.getJobStatusColor());
                }

                // The restore time is inserted as given, without escaping.
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.RestoreTime"), restoreJobRow.getRestoreTime(), "");
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.IpAddress"), escapeHtml(restoreJobRow.getIpAddress()), "");
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.DestinationName"), escapeHtml(restoreJobRow.getDestinationName()), "");

                // The restored files row uses the same non-empty status check. A record with an
                // empty status therefore shows neither the status nor the restored files.
                if (restoreJobRow.getJobStatus().length() > 0) {
                    entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.restoreReport.RestoredFiles"), escapeHtml(restoreJobRow.getRestoredFiles()), "");
                }

                // Removes the record through the iterator, which avoids a
                // ConcurrentModificationException and drains the shared map.
                iter.remove();

                writer.write(entryBodyText);
            }

            writer.write(tableEnd());
        } catch (IOException e) {

        } finally {
            // Closing the writer flushes its buffered characters into os before os is returned.
            writer.close();
            os.close();
        }
        return os;
    }

    private String tableStart(){
        return "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
    }

    private String tableEnd(){
        return "</table><br />";
    }

    /**
     * Replaces &, <, >, double quote and single quote with entities. For example, "a<b" becomes
     * "a&lt;b". A null input returns null.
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
     * Styling of the HTML format
     *
     * @param heading the row heading
     * @param content the row content
     * @param htmlColor font color of the content, none if null or empty
     * @return the HTML table row
     */
    private String formatRow(String heading, String content, String htmlColor) {
        //Style the first column - the headings
        String htmlBody = "<tr>"
                + "<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse'>"
                + "<strong>" + heading + "</strong>";

        //Style the second column - the content
        htmlBody += "</td>"
                + "<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>";

        // A colour wraps the content in font and strong tags. For example, "red" yields <font
        // color='red'><strong>content</strong></font>. A null or empty colour leaves the content
        // plain.
        if (htmlColor != null && !"".equals(htmlColor)) {
            htmlBody += "<font color='" + htmlColor + "'><strong>";
        }

        htmlBody += content;

        // This uses the same test as the opening tags, so closing tags are added only when opening
        // tags were.
        if (htmlColor != null && !"".equals(htmlColor)) {
            htmlBody += "</strong></font>";
        }

        htmlBody += "</td>"
                + "</tr>";
        return  htmlBody;
    }
}
