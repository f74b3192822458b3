/*
 * Builds the HTML body of a backup-job email for one user, backup set and job, and fills the
 * shared ReportMailJob with attachments and a subject along the way. buildReport first fetches a
 * BackupJobRecord for every owner and keeps those whose owner, set id and job name match. For each
 * kept record it adds a numbered group of label/value ReportEntry rows to the entries map. It then
 * writes the rows into an in-memory stream as HTML tables, one table per record group, with values
 * escaped through escapeHtml.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportMailJob;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportManager$Report;
import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BackupReport extends AbstractEmailReport implements ConsolidatedReport {
    /**
     * Rows are keyed by field name plus record index, for example "user0" or "jobStatus1".
     * Insertion order is kept, so each record's rows stay together and in the order they were
     * added.
     */
    Map<String, ReportRecord> entries = new LinkedHashMap<String, ReportRecord>();
    private String loginName;
    private String backupSetName;
    private String jobName;
    /**
     * Shared with the mail job: buildReport adds attachments to it and sets its title.
     */
    ReportMailJob reportContext;

    public BackupReport(String loginName, String backupSetName, String jobName, ReportMailJob reportContext) {
        super(SinglePurposeReportType.BACKUP_REPORT.getName(), "");
        this.loginName = loginName;
        this.backupSetName = backupSetName;
        this.jobName = jobName;
        this.reportContext = reportContext;
    }

    /**
     * Prepare email content
     */
    @Override
    public OutputStream buildReport()
            throws IOException {
        String line = null;
        OutputStream out = new ByteArrayOutputStream();

        try {
            User user = ServerContext.getAdminDatabase().getUser(loginName, "");

            // Each owner id returned here leads to one BackupJobRecord lookup. An empty array
            // leaves the report without rows.
            String owners[] = ServerContext.getAdminDatabase().getBackupJobOwners(user.getLongLoginName(), backupSetName, jobName);

            // Counts matching records only, so row keys are numbered 0, 1, 2 without gaps even
            // when some owners' records do not match.
            int summaryCount = 0;
            BackupJobRecord bjr = null;
            BackupSet bs = null;
            String destination = null;
            for (int i = 0; i < owners.length; i++) {
                bjr = ServerContext.getAdminDatabase().getBackupJobRecord(user.getLongLoginName(), backupSetName, jobName,
                        owners[i], new LoginContext());
                // A record counts only when its owner resolves to this user's long login name and
                // its set id and job name equal the requested ones. A non-matching record still
                // has its status key and subject computed, but it adds no rows or attachments and
                // does not set the title.
                boolean matches = user.getLongLoginName().equals(ServerContext.getUserRegistry().getLongLoginName(bjr.getOwnerId())) &&
                    backupSetName.equals(bjr.getBackupSetId()) &&
                    jobName.equals(bjr.getJobName());

                // Points to the directory of generated report files for this record's set, job and
                // destination. Its files are attached only when the record matches and the path
                // exists.
                File f = new File(ReportGenerator.backupReportPath(user, bjr.getBackupSetId(), bjr.getJobName(),
                        bjr.getDestinationId()));
                if (matches && f != null && f.exists()) {
                    // Reuses the job's existing attachment list or starts a new one, then stores
                    // it back, so several matching records add to the same list.
                    ArrayList attachments = reportContext.getAttachments();

                    if (attachments == null) {
                        attachments = new ArrayList();
                    }

                    File[] rpts = ReportGenerator.listReportFiles(f.getPath());
                    for (File rpt : rpts) {
                        attachments.add(rpt);
                    }

                    reportContext.setAttachments(attachments);
                }

                // Gives the localized message key for the job status, used in the subject and in
                // the Job Status row. An empty key leaves the subject's status argument empty.
                String statusKey = Util.getStatusKey(false, false, bjr.getEndTime(), bjr.getStatus(),
                        bjr.getStatusFlags(), "backup_job", bjr.getStatusDetail());

                String rptTitle = "";
                String title = bjr.getBackupSetName();
                // Only the first configured subject key is used, formatted with the status text,
                // user name, backup set name and job name. When no subject keys exist, the title
                // is an empty string. The subject uses the record's set name, because title is
                // replaced with the set's own name only later.
                if (ReportManager$Report.BACKUP_REPORT.getEmailSubjectList().size() > 0) {
                    rptTitle = MessageBundle.getMessage(user.getLanguage(),
                            (String) ReportManager$Report.BACKUP_REPORT.getEmailSubjectList().get(0),
                            statusKey.length() == 0 ? "" : MessageBundle.getMessage(user.getLanguage(), statusKey),
                            user.getName(), title, jobName);
                }
                // The title is set once per matching record, so the last matching record decides
                // the email subject.
                if (matches) {
                    reportContext.setTitle(rptTitle);
                }

                // Defaults to the destination name stored in the record. It is replaced below by a
                // localized pre-v7 label or by the name resolved from the set's destination
                // settings.
                String desName = bjr.getDestinationName();
                bs = null;
                if (matches) {

                    // When the user has no set with this id, the record's own set and destination
                    // names are kept in the rows.
                    bs = user.getBackupSet(bjr.getBackupSetId());
                    if (bs != null) {
                        if (bjr.isPreV7(bs.isMobileType())) {
                            desName = MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
                        } else {
                            title = bs.getName();

                            AbstractDestination des = bs.getDestinationSettings().getDestination(bjr.getDestinationId());
                            if (des != null) {
                                desName = ReportUtil.getDestinationName(des);
                            }
                        }
                    }

                    // Each matching record adds the same sequence of rows, with the user row
                    // first. The "user" key is what the writing loop uses to start a new table.
                    entries.put("user" + summaryCount, new ReportEntry("user" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.User"),
                            user.getName()));

                    entries.put("backupSet" + summaryCount, new ReportEntry("backupSet" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.BackupSet"),
                            title));

                    // Data and retention sizes come from the user's total statistics, so every
                    // record group for this user shows the same two values.
                    TotalStatisticsBean us = user.getTotalStatistics();
                    entries.put("dataSize" + summaryCount, new ReportEntry("dataSize" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.DataSize"),
                            NumberUtil.formatSize(us.dataSize)));

                    entries.put("retentionSize" + summaryCount, new ReportEntry("retentionSize" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.RetentionSize"),
                            NumberUtil.formatSize(us.retentionSize)));

                    entries.put("backupJob" + summaryCount, new ReportEntry("backupJob" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.BackupJob"), jobName));

                    entries.put("destination" + summaryCount, new ReportEntry("destination" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.Destination"), desName));

                    // This is the only row with a color: the status color as hex, which buildRow
                    // uses to highlight the value.
                    entries.put("jobStatus" + summaryCount, new ReportEntry("jobStatus" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.JobStatus"),
                            MessageBundle.getMessage(user.getLanguage(), statusKey),
                            ReportUtil.toHexColor(ReportUtil.getStatusColor(bjr.getStatus()))));

                    // Start and end are epoch milliseconds, shown as yyyy-MM-dd HH:mm:ss in the
                    // user's time zone and joined by " - ".
                    entries.put("backupTime" + summaryCount, new ReportEntry("backupTime" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.BackupTime"),
                            DateUtil.format(new Date(bjr.getStartTime()), "yyyy-MM-dd HH:mm:ss", Locale.getDefault(),
                                    DateUtil.getTimeZone(user.getTimezone())) +
                                    " - " +
                                    DateUtil.format(new Date(bjr.getEndTime()), "yyyy-MM-dd HH:mm:ss", Locale.getDefault(),
                                            DateUtil.getTimeZone(user.getTimezone()))));

                    entries.put("ipAddress" + summaryCount, new ReportEntry("ipAddress" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.IpAddress"),
                            bjr.getIpAddress()));

                    entries.put("newFiles" + summaryCount, new ReportEntry("newFiles" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.NewFiles"),
                            bjr.getNewFileCount() + "(" + NumberUtil.formatSize(bjr.getNewFileSize(), 1) + ")"));

                    entries.put("newDirs" + summaryCount, new ReportEntry("newDirs" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.NewDirectories"),
                            bjr.getNewDirCount() + ""));

                    // Symbolic and hard links are summed into one count. The same holds for the
                    // deleted-links row below.
                    entries.put("newLinks" + summaryCount, new ReportEntry("newLinks" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.NewLinks"),
                            (bjr.getNewSymbolicLinkCount() + bjr.getNewHardLinkCount()) + ""));

                    entries.put("updateFiles" + summaryCount, new ReportEntry("updateFiles" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.UpdatedFiles"),
                            bjr.getUpdatedFileCount() + "(" + NumberUtil.formatSize(bjr.getUpdatedFileSize(), 1) + ")"));

                    entries.put("attributesChangedFiles" + summaryCount,
                            new ReportEntry("attributesChangedFiles" + summaryCount,
                                    MessageBundle.getMessage(user.getLanguage(),
                                            "jsp.cbs.obs.report.backupReport.AttributesChangedFiles"),
                                    bjr.getAttributesChangedFileCount() + "("
                                            + NumberUtil.formatSize(bjr.getAttributesChangedFileSize()) + ")"));

                    entries.put("deletedFiles" + summaryCount, new ReportEntry("deletedFiles" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.DeletedFiles"),
                            bjr.getDeletedFileCount() + "(" + NumberUtil.formatSize(bjr.getDeletedFileSize(), 1) + ")"));

                    entries.put("deletedDirs" + summaryCount, new ReportEntry("deletedDirs" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.DeletedDirectories"),
                            bjr.getDeletedDirCount() + ""));

                    entries.put("deletedLinks" + summaryCount, new ReportEntry("deletedLinks" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.DeletedLinks"),
                            (bjr.getDeletedSymbolicLinkCount() + bjr.getDeletedHardLinkCount()) + ""));

                    entries.put("movedFiles" + summaryCount, new ReportEntry("movedFiles" + summaryCount,
                            MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.MovedFiles"),
                            bjr.getMovedFileCount() + "(" + NumberUtil.formatSize(bjr.getMovedFileSize(), 1) + ")"));

                    summaryCount++;
                }

            }
        } catch (Exception ex) {
            // Any exception while gathering is printed, not rethrown. The rows gathered so far are
            // still written below, so a failure before the first match produces only empty table
            // markup.
            ex.printStackTrace();
        }

        // Rows are encoded with the charset named by ConsolidatedReport.ENCODING.
        Writer writer = new OutputStreamWriter(out, ConsolidatedReport.ENCODING);
        try {
            String line2 = tableStart();
            Iterator iter = entries.entrySet().iterator();
            writer.write(line2);

            // Holds the index of the record group being written. Starting at -1 makes the first
            // "user0" row differ, so tableEnd plus tableStart is written and the opening table
            // stays empty. With two groups the output is an empty table, then group 0's table,
            // then group 1's table.
            int user = -1;
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                ReportEntry record = (ReportEntry) entry.getValue();
                String key = (String) entry.getKey();
                String prefix = "";
                // Only the "userN" keys contain "user", so only the first row of each group can
                // open a new table. The digits after "user" give its index.
                if (key.indexOf("user") >= 0) {
                    String userNameIndex = key.substring(key.indexOf("user") + "user".length());
                    if (Integer.parseInt(userNameIndex) != user) {
                        user = Integer.parseInt(userNameIndex);
                        line2 = tableEnd();
                        writer.write(line2 + tableStart());
                    }
                }
                line2 = buildRow(record.getLabel(), record.getValue(), record.getColor());
                // Removing each written entry leaves the map empty after a full pass, so a later
                // call on the same object does not repeat these rows.
                iter.remove();
                writer.write(line2);
            }
            line2 = tableEnd();
            writer.write(line2);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer flushes its buffered bytes into out. Closing a
            // ByteArrayOutputStream has no effect, so the returned stream still holds the HTML.
            writer.close();
            out.close();
        }

        return out;
    }

    private String tableStart() {
        return "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
    }

    private String tableEnd() {
        return "</table>" + "<br />";
    }

    /**
     * Builds one two-cell row: the label in bold and unescaped, and the value escaped. A non-empty
     * color wraps the value in a bold font tag.
     */
    private String buildRow(String key, String summary, String color) {
        StringBuffer sb = new StringBuffer();
        sb.append("<tr>").append("<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>").append(key).append("</strong>");
        sb.append("</td>");

        sb.append("<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>");
        if (color != null && !"".equals(color)) {
            sb.append("<font color='" + color + "'><strong>");
        }
        // A null summary comes back from escapeHtml as null, which StringBuffer appends as the
        // text "null".
        sb.append(escapeHtml(summary));
        if (color != null && !"".equals(color)) {
            sb.append("</strong></font>");
        }

        sb.append("</td>");
        sb.append("</tr>");

        return sb.toString();
    }

    /**
     * Escapes the five HTML-special characters, e.g. "a<b" becomes "a&lt;b"; null input returns
     * null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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
}
