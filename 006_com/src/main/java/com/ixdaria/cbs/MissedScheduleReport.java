package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.SinglePurposeReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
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
import java.util.Map;

/**
 * An object extending AbstractEmailReport implements ConsolidatedReport to support missed schedule reports
 */
public class MissedScheduleReport extends AbstractEmailReport implements ConsolidatedReport {
    /**
     * Holds at most one entry, under key "0". Entries are removed once written, so createContent
     * fills the table only once.
     */
    Map<String, ReportRecord> entries = new LinkedHashMap<String, ReportRecord>();

    private String userName;
    private String backupSetName;
    private ArrayList<String> missedJobs;

    public MissedScheduleReport(String userName, String backupSetName, ArrayList<String> missedJobs) {
       super(SinglePurposeReportType.MISSED_SCHEDULE_REPORT.getName(), "");
       this.userName = userName;
       this.backupSetName = backupSetName;
       this.missedJobs = missedJobs;
    }

    /**
     * Lookup failures are only printed, and the report then contains just the empty table.
     */
    @Override
    public OutputStream buildReport() throws IOException {
        User user = null;
        try {
            user = ServerContext.getUserManager().getUser(userName, "");
            BackupSet bs = null;

            try {
                bs = user.getBackupSet(backupSetName);
            } catch (ElementNotFoundExpt e) {
                // Do nothing
            }

            //Construct the missedScheduleReport entry
            if (bs != null) {
                // The statistics come from the user's totals, not from this backup set, so the
                // figures cover all of the user's sets.
                TotalStatisticsBean usageStatistics = user.getTotalStatistics();
                MissedScheduleEntry data = new MissedScheduleEntry(this, Integer.toString(0), userName, bs.getName(), usageStatistics.dataAreaSize, usageStatistics.dataAreaCount, usageStatistics.retentionAreaSize, usageStatistics.retentionAreaCount, user.getQuota(),  bs.getLastBackupJobID(), missedJobs);
                entries.put(Integer.toString(0), data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final OutputStream os = new ByteArrayOutputStream();
        final Writer writer = new OutputStreamWriter(os, ENCODING);
        try {
            //Construct the HTML table with the data from the entries
            String htmlBody = tableStart();
            Iterator<Map.Entry<String, ReportRecord>> iter = entries.entrySet().iterator();
            int count = -1;

            writer.write(htmlBody);

            //Add the missed schedule report entries to the HTML table
            while (iter.hasNext()) {
                //Retrieve the missedScheduleReport entry from the entries list
                MissedScheduleEntry entry = (MissedScheduleEntry) iter.next().getValue();

                //Add user row
                String entryBodyText = formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.User"), escapeHtml(ServerContext.getUserHelper().getDisplayName(entry.getUserName())), false);
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.BackupSet"), escapeHtml(entry.getBackupSetName()), false);

                //Transform the size values from bytes to human readable size

                //Prepare the data area statistics
                String dataAreaSize = NumberUtil.formatSize(entry.getDataAreaSize());

                //Prepare the retention area statistics
                String retentionAreaSize = NumberUtil.formatSize(entry.getRetentionAreaSize());

                //Prepare the backup quota data
                String backupQuota = NumberUtil.formatSize(entry.getQuota());

                //Calculate the quota left by subtracting the data area size and retention area size from the total quota
                String quotaLeft = NumberUtil.formatSize(entry.getQuota() - (entry.getDataAreaSize() + entry.getRetentionAreaSize()));

                //Appending statistics table
                String backupStatistics = formatStatistics(user, entry.getDataAreaCount(), dataAreaSize, entry.getRetentionAreaCount(), retentionAreaSize, backupQuota, quotaLeft);
                // The display-format message is appended after the nested table, to explain the
                // "*" markers on the area labels.
                backupStatistics += MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.DisplayFormat");
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.BackupStatistics"), backupStatistics, true);

                //Add last backup time
                if (entry.getLastBackupJobId() != null && !"".equals(entry.getLastBackupJobId())) {
                    Date date = DateUtil.parse(entry.getLastBackupJobId(), "yyyy-MM-dd-HH-mm-ss");
                    long timeStamp = date.getTime();
                    entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.LastBackupTime"),
                    entry.getLastBackupJobId() + "(" + ReportUtil.daysBetween (new Date(timeStamp), Calendar.getInstance().getTime()) + ")", false);
                } else {
                    entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.LastBackupTime"),  "--", false);
                }

                //Append all the missed jobs with commas into a string
                entryBodyText += formatRow(MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.MissedBackupJob"), escapeHtml(joinJobs(entry.getMissedJobs())), false);

                //Remove the entry
                iter.remove();

                //Append the entry into the HTML table
                writer.write(entryBodyText);
            }

            //Complete the HTML table
            writer.write(tableEnd());
        } catch (IOException e) {

        } finally {
            writer.close();
            os.close();
        }
        return os;
    }

    /**
     *
     * @param missedBackupJobs the ArrayList containing missed backup jobs
     * @return the String value containing all the missed backup jobs with a comma, to be appended next to the Missed Backup Job label
     */
    public static String joinJobs (ArrayList<String> missedBackupJobs) {
        String stringOfJobs = "";

        for (String path : missedBackupJobs) {
            // An empty first element leaves the result empty, so the next element gets no
            // separator before it.
            if (!"".equals(stringOfJobs))
                stringOfJobs += ", ";
            stringOfJobs += path;
        }
        return stringOfJobs;
    }

    /**
     * @return String containing the HTML tags to start the report table
     */
    private String tableStart(){
        return "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
    }

    /**
     * @return String containing the HTML tags to end the report table
     */
    private String tableEnd(){
        return "</table><br />";
    }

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
     * Styling of a table row to include bolding and formatting the headings
     */
    private String formatRow(String heading, String content, boolean nested) {
        //Style the first column - the headings
		String htmlBody = "";
        htmlBody = "<tr>"
            + "<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse'>"
                + "<strong>" + heading + "</strong>";

        //Style the second column - the content
        htmlBody += "</td>"
                    + "<td ";
        if (nested)
            htmlBody += " class='table_inside' ";

        htmlBody += " style = 'border: 1px solid #d6d6d6;border-collapse: collapse' > ";

        htmlBody += content;
        htmlBody += "</td>"
            + "</tr>";
        return  htmlBody;
    }

    /**
     * Specific styling for the statistic section of the HTML file to include an inside nested table
     */
    private String formatStatistics(User user, long dataAreaCount, String dataAreaSize, long retentionAreaCount, String retentionAreaSize, String backupQuota, String quotaLeft){
        String statisticsTable = "<table class='zebra' width='100%' cellpadding='4' cellspacing='4' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";

        //Data Area Statistics Row
        statisticsTable += "<tr style='background-color: #f6f6f6'>" +
                "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>" +
                MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.DataArea") + "*" +
                "</th>" +
                "<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>" + dataAreaCount + "["+ dataAreaSize +"]" +
                "</td>" +
                "</tr>";

        //Retention Area Row
        statisticsTable += "<tr style='background-color: #f6f6f6'>" +
                "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>" +
                MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.RetentionArea") +"*"+
                "</th>" +
                "<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>" + retentionAreaCount +"["+ retentionAreaSize+"]" +
                "</td>" +
                "</tr>";

        //Backup Quota Row
        statisticsTable += "<tr style='background-color: #f6f6f6'>" +
                "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>"
                + MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.BackupQuota") +
                "</th>" +
                "<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>"+ backupQuota +
                "</td>" +
                "</tr>";


        //Remaining Quota Row
        statisticsTable += "<tr style='background-color: #f6f6f6'>" +
                "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>"
                + MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.missedScheduleReport.RemainingQuota") +
                "</th>" +
                "<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>"+ quotaLeft +
                "</td>" +
                "</tr>";
        statisticsTable += "</table>" ;
        return statisticsTable;
    }
}
