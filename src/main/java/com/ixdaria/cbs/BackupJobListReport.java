package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.Util$StatusBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Email report listing the backup jobs of the given users within a date range as an HTML table.
 */
public class BackupJobListReport extends AbstractEmailReport implements com.ixdaria.cbs.core.rpt.ConsolidatedReport {
    protected final static Color redColor = new Color(255, 0, 0);

    protected final static Color orangeColor = new Color(176, 104, 0);

    protected String locale = "";

    /**
     * Rows are only ever appended here, never cleared, so each call to generate loads and adds the
     * jobs again on top of earlier rows.
     */
    protected List<ReportRow> jobRows = new LinkedList<ReportRow>();

    protected List<User> users;

    protected boolean showSizeRatio, showEmail;

    protected Date startDate, endDate;

    /**
     * When true, generate also adds scheduled jobs and the extra per-user lookup;
     * RestoreJobListReport sets it to false.
     */
    protected boolean includeScheduled = true;

    /**
     * Handed unchanged to every getBackupJobRecords call; it can be null, as RestoreJobListReport
     * passes.
     */
    protected ConcurrentHashMap<String, BackupJobLogRecord[]> jobMap;

    /**
     * Create an instance of {@link BackupJobListReport}.
     *
     * @param userList List containing {@link User} objects which should be included in the report
     * @param start Start date and time of which backup jobs should be included in the report
     * @param end End date and time of which backup jobs should be included in the report
     * @param locale String indicating the locale to be used by this class
     * @param showSizeRatio Boolean indicating if the job size should be shown as two sizes separated by '/'
     * @param showEmail Boolean indicating if the email address of the individual users should be shown in the generated report
     * @param jobLogMap Map of {@link BackupJobLogRecord} arrays passed on to the backup job lookup
     */
    public BackupJobListReport(List<User> userList, Date start, Date end, String locale, boolean showSizeRatio, boolean showEmail, ConcurrentHashMap<String, com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord[]> jobLogMap) {
        super(ConsolidatedReportType.BACKUP_JOB_LIST.getName(), "");
        users = userList;
        startDate = start;
        endDate = end;
        this.locale = locale;
        this.showSizeRatio = showSizeRatio;
        this.showEmail = showEmail;
        jobMap = jobLogMap;
    }

    @Override
    public OutputStream buildReport() throws IOException {
        // Any exception while loading is printed and ends loading, but the rows added before it
        // stay and the table is still written.
        try {
            loadBackupSets();
            if (includeScheduled) {
                loadScheduledBackups();
                loadActiveBackupSets();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting must come before the loop below so that row numbers follow the sorted order,
        // starting at 1.
        Collections.sort(jobRows, rowComparator);
        OutputStream bos = new ByteArrayOutputStream();
        // The character encoding comes from the superclass field.
        Writer writer = new OutputStreamWriter(bos, encoding);
        int rowNumber = 1;
        try {
            String tableStartTag = tableStart();
            writer.write(tableStartTag);
            StringBuilder builder = new StringBuilder();
            builder.append(headerRow());
            for (ReportRow row : jobRows) {
                builder.append(rowHtml(row, rowNumber++));
            }
            writer.write(builder.toString());
            String tableEndTag = tableEnd();
            writer.write(tableEndTag);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer flushes its buffered text into bos. Closing a
            // ByteArrayOutputStream has no effect, so the bytes can still be read from the
            // returned stream.
            writer.close();
            bos.close();
        }
        return bos;
    }

    /**
     * Locate all the backup jobs of each user which fall in between the given dates and add their details to {@link #jobRows}.
     */
    protected void loadBackupSets() {
        DbsManager dbsMgr = ServerConfig.getDbsManager();
        for (User user : users) {
            // One lookup per user. A null array is skipped by the loop condition and null entries
            // by the check below.
            BackupJobLogRecord[] records = dbsMgr.getBackupJobRecords(startDate, endDate, user.getName(), new LoginUser(), jobMap);
            for (int j = 0; records != null && j < records.length; j++) {
                BackupJobLogRecord jobLogRec = records[j];
                if (jobLogRec != null) {
                    addRow(jobLogRec, user);
                }
            }
        }
    }

    /**
     * Add the details of the scheduled backup jobs of the users, as returned by the schedule manager, to {@link #jobRows}.
     */
    protected void loadScheduledBackups() {
        // The map holds each scheduled record as the key and its owning user as the value, hence
        // the two casts.
        for (Map.Entry entry : ServerConfig.getDbsManager().getScheduleManager().getScheduledJobs(users, startDate).entrySet()) {
            addRow((BackupJobLogRecord) entry.getKey(), (User) entry.getValue());
        }
    }

    /**
     * Called only from generate when includeScheduled is set. It makes the same per-user lookup as
     * loadBackupSets, with an extra true argument.
     */
    private void loadActiveBackupSets() {
        DbsManager dbsMgr = ServerConfig.getDbsManager();
        for (User user : users) {
            BackupJobLogRecord[] records = dbsMgr.getBackupJobRecords(startDate, endDate, user.getName(), new LoginUser(), jobMap, true);
            for (int j = 0; records != null && j < records.length; j++) {
                addRow(records[j], user);
            }
        }
    }

    /**
     * Adds one row for the record, or nothing when the user's backup set cannot be loaded or is
     * null.
     */
    protected void addRow(BackupJobLogRecord jobLogRec, User user) {
        String backupJobID = jobLogRec.getJobID();
        String backupSetID = jobLogRec.getBackupSet();
        // The original status wins whenever it is not the empty string; the plain status is the
        // fallback. This key drives sorting, colouring and the missed-backup checks in rowHtml.
        String statusKey = !"".equals(jobLogRec.getOriginalStatus()) ? jobLogRec.getOriginalStatus() : jobLogRec.getStatus();
        Util$StatusBean status = Util.getStatusBean(false, false, jobLogRec.getEndTime(), jobLogRec.getStatus(),
                                               jobLogRec.getStopReason(), "backup_job", jobLogRec.getOriginalStatus(),
                                               locale);
        BackupSet set = null;
        try {
            // A throwing lookup ends the method without a row, and a null set is skipped at the
            // check below.
            set = user.getBackupSet(backupSetID);
        } catch (Exception e) {
            // the backup set could not be loaded, so no row is added
            return;
        }
        if (set != null) {
            String dstID = jobLogRec.getDestinationID();
            String dstName = "--";
            AbstractDestination dst = set.getDestinationSettings().getDestination(dstID);
            // Precedence: a missed backup gets no destination, then pre-V7 jobs get the PreV7
            // message, then a non-empty name of the live destination, otherwise "--".
            if ("BS_STOP_MISSED_BACKUP".equals(jobLogRec.getStatus())) {
                dstName = "";
            } else if (jobLogRec.isPreV7(set.isMobileType())) {
                dstName = WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.backupReport.PreV7");
            } else if (dst != null) {
                String dstName0 = ReportUtil.getDestinationName(dst);
                dstName = !"".equals(dstName0) ? dstName0 : dstName;
            }
            // This turns the empty name of a missed backup, or an empty message, into "--".
            dstName = "".equals(dstName) ? "--" : dstName;

            String duration = "--";
            // No duration when there is no end time, the original status says not finished, or the
            // bean reports a missed backup.
            if (jobLogRec.getEndTime() <= 0 || "BS_BACKUP_NOT_FINISHED".equals(jobLogRec.getOriginalStatus()) || "BS_STOP_MISSED_BACKUP".equals(status.getStatusKey())) {
                duration = "--";
            } else {
                // The cast applies to the millisecond difference before dividing, so the span must
                // stay under 2^31 ms, about 24.8 days. Example: 3,723,000 ms gives 3723 seconds.
                duration = ReportUtil.formatTimeOfDay((int) (jobLogRec.getEndTime() - jobLogRec.getStartTime()) / 1000);
            }

            String lastSuccessfulBackup = "--";
            // The last successful job ID is parsed with the pattern yyyy-MM-dd-HH-mm-ss and
            // counted in whole days up to now. An empty ID leaves "--".
            if (!"".equals(set.getLastSuccessBackupJobID())) {
                int days = ReportUtil.daysBetween(DateUtil.parse(set.getLastSuccessBackupJobID(), "yyyy-MM-dd-HH-mm-ss"), Calendar.getInstance().getTime());
                lastSuccessfulBackup = ReportUtil.formatTimestamp(set.getLastSuccessBackupJobID(), locale) + " (" + days + " " + WebResources.getLanguageMessage(locale, "GLOBAL.DateTime.Days") + ")";
            }
            String sizeString = "";
            if (showSizeRatio) {
                // Two decimals per size; with the ratio on, the job size comes first, then the
                // original size after '/'.
                sizeString = SizeFormatter.formatSize(jobLogRec.getBackupSize(), 2) + "/" + SizeFormatter.formatSize(jobLogRec.getOriginalSize(), 2);
            } else {
                sizeString = SizeFormatter.formatSize(jobLogRec.getBackupSize(), 2);
            }
            // one row per backup job
            jobRows.add(new ReportRow("",
                                      user.getName(), // user name
                                      user.getAlias(), // alias
                                      contactEmails(user), // email
                                      cityOf(user), // city
                                      user.getOwner(), // owner
                                      set.getID(), // backup set ID
                                      set.getName(), // backup set name
                                      backupJobID, // backup job ID
                                      duration, // jobDuration
                                      status.getStatus(), // jobStatus
                                      sizeString, // jobSize
                                      dstID, // jobDestinationID
                                      showEmail, // isShowEmail
                                      dstName, // jobDestinationName
                                      lastSuccessfulBackup, // lastSuccessfulBackup
                                      statusKey)); // status key
        }
    }

    /*
     * Returns the part of the user's city after the last '/'.
     */
    protected String cityOf(User user) {
        if (user == null) {
            return "";
        }

        String uc = user.getCity();
        if (uc == null || "".equals(uc)) {
            return "";
        }

        // Only a '/' past the first character cuts the value. "Region/Town" becomes "Town", but
        // "/Town" is kept whole.
        int i = uc.lastIndexOf('/');
        if (i > 0) {
            uc = uc.substring(i + 1, uc.length());
        }
        return uc;
    }

    protected String contactEmails(User user) {
        if (user == null) {
            return "";
        }
        String email = "";
        // Addresses are joined with ", ", and an empty list gives "". The separator is added only
        // once the text is non-empty, so a contact with an empty address adds nothing at the
        // start.
        for (Contact contact : user.getContactList()) {
            email += !"".equals(email) ? ", " : "";
            email += contact.getEmail();
        }
        return email;
    }

    /**
     * Returns the color to be used for the Status column.
     *
     * @param status String indicating the status of the backup job
     * @return String hex color code for the color to be used
     */
    protected String statusColor(String status) {
        // Categories 1 and 2 are red and 3 is orange. Null means rowHtml writes a plain <tr> with
        // no style.
        if (statusCategory(status) == 1 || statusCategory(status) == 2) {
            return ReportUtil.toHexColor(redColor);
        } else if (statusCategory(status) == 3) {
            return ReportUtil.toHexColor(orangeColor);
        } else {
            return null;
        }
    }

    /**
     * Returns the status of the backup job as a an integer category.
     *
     * @param status String indicating the status of the backup job
     * @return Integer category ranging from 1 to 5 indicating the backup job status
     */
    protected int statusCategory(String status) {
        // 1 means stopped with errors, 2 a missed backup, 3 success with warnings, 5 success or no
        // files, and 4 anything else, including null. Lower numbers sort first.
        if (BackupLog.STOP_SUCCESS_WITH_ERROR.equals(status) || BackupLog.STOP_BY_SYSTEM_ERROR.equals(status) || BackupLog.STOP_BY_SCHEDULER.equals(status) || BackupLog.STOP_BY_QUOTA_EXCEEDED.equals(status) || "BS_STOP_BY_MODULE_QUOTA_EXCEEDED".equals(status) || BackupLog.STOP_BY_GROUP_QUOTA_EXCEEDED.equals(status) || "BS_MISSED_DATABASE".equals(status) || "BS_VIRTUAL_MACHINE".equals(status) || "BS_PUBLIC_FOLDER".equals(status) || "BS_MISSED_SCHEDULE_HOST".equals(status) || "BS_STOP_BY_ERROR".equals(status) || "BS_STOP_INCOMPLETE".equals(status)) {
            return 1;
        }
        if ("BS_STOP_MISSED_BACKUP".equals(status)) {
            return 2;
        }
        if (BackupLog.STOP_SUCCESS_WITH_WARNING.equals(status)) {
            return 3;
        }
        if (BackupLog.STOP_SUCCESS.equals(status) || "BS_NO_FILES_BACKUPED_UP".equals(status)) {
            return 5;
        }
        return 4;
    }

    /**
     * Orders the rows by status category, user name, backup set name and job ID.
     */
    protected final Comparator<ReportRow> rowComparator = (r1, r2) -> {
        // The key is "category#user#set#jobID", compared ignoring case. The category is a single
        // digit, so text order matches numeric order: "1#u1#Docs#..." comes before "5#u0#...".
        // RestoreJobListReport's statusCategory is used here too, through dynamic dispatch.
        ComparatorUtil.checkNotNull(r1, r2, "[cmpBackupRestoreJobs]");
        return (statusCategory(r1.getStatusKey()) + "#" + r1.getUserName() + "#" + r1.getBackupSetName() + "#" + r1.getJobID()).compareToIgnoreCase((statusCategory(r2.getStatusKey()) + "#" + r2.getUserName() + "#" + r2.getBackupSetName() + "#" + r2.getJobID()));
    };

    /**
     * Returns a String indicating the start of the table used to display the backup job records.
     *
     * @return HTML String indicating the start of the table to be displayed as part of the generated HTML report
     */
    protected String tableStart() {
        // Must pair with tableEnd; generate writes the header and rows between the two.
        return "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
    }

    /**
     * Returns a String indicating the end of the table used to display the backup job records.
     *
     * @return HTML String indicating the end of the table to be displayed as part of the generated HTML report
     */
    protected String tableEnd() {
        return "</table><br />";
    }

    /**
     * Return a String containing the header row of the table used to display the backup job records.
     *
     * @return HTML String indicating the table row to be used as the header of the table to be displayed as part of the generated HTML report
     */
    protected String headerRow() {
        // Five columns at 2, 18, 50, 20 and 10 percent, adding to 100. rowHtml must emit its cells
        // in the same order and widths.
        return "<tr>" + "<th width='2%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + WebResources.getLanguageMessage(locale, "GLOBAL.General.Number") + "</th>" + "<th width='18%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.User") + "</th>" + "<th width='50%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + WebResources.getLanguageMessage(locale, "jsp.obs.access.user.backupSets.backupSchedule.Details") + "</th>" + "<th width='20%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + WebResources.getLanguageMessage(locale, "GLOBAL.UserProfile.Status") + "</th>" + "<th width='10%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.Report") + "</th> </tr>";
    }

    /**
     * Return a String containing a table row which represents a row of the table used to display the backup job records.
     *
     * @param row {@link ReportRow} containing the details of an individual backup job
     * @param rowNumber Integer indicating which table row it is
     *
     * @return HTML String indicating the table row to be added to the table to be displayed as part of the generated HTML report
     */
    protected String rowHtml(ReportRow row, int rowNumber) {
        // The row is coloured only when statusColor gives a value. Set name, set ID and
        // destination are escaped. A missed backup shows "--" in place of the download link.
        return (statusColor(row.getStatusKey()) != null ? "<tr style=\"color:" + statusColor(row.getStatusKey()) + "\">" : "<tr>") + "<td width='2%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + rowNumber + "</td><td width='18%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + userDetails(row, locale) + "</td>" + "<td width='50%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.BackupSet") + ": " + escapeHtml(row.getBackupSetName()) + " (" + escapeHtml(row.getBackupSetID()) + ")</br>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.BackupJob") + ": " + ReportUtil.formatTimestamp(row.getJobID(), locale) + "</br>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.backupReport.Destination") + ": " + escapeHtml(row.getDestinationName()) + "</br>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.DurationSize") + ": " + row.getDuration() + " (" + row.getSize() + ")</br>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.backupProblems.LastSuccessfulBackup") + ": " + row.getLastSuccessfulBackup() + "</td>" + "<td width='20%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + row.getStatus() + "</td>" + "<td width='10%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + ("BS_STOP_MISSED_BACKUP".equals(row.getStatusKey()) ? "--" : "<a href=\"" + row.getBackupReportUrl() + "\">" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.Download") + "</a>") + "</td>" + "</tr>";
    }

    /**
     * Replaces the five characters that matter in text and in quoted attributes. Null comes back
     * as null, which string concatenation renders as "null".
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Display the user name, alias and email according to what is set in showEmail.
     *
     * @param row {@link ReportRow} containing the details of the user and backup job
     * @param locale Locale used for the labels
     *
     * @return HTML String containing a description of the user based on the details contained in a given {@link ReportRow}
     */
    protected String userDetails(ReportRow row, String locale) {
        // ReportManager.getDisplayName(name, alias) -> formatUsername(alias, name): the name-with-alias form getDisplayName(User) answers
        // The Email label is always written, but the address follows only when showEmail is set.
        // The location line needs both showEmail and location support in the server config.
        return WebResources.getLanguageMessage(locale, "GLOBAL.UserProfile.Name") + ": " + escapeHtml(ReportManager.formatUsername(row.getAlias(), row.getUserName())) + "</br>" + WebResources.getLanguageMessage(locale, "GLOBAL.UserProfile.Email") + ": " + (showEmail ? escapeHtml(row.getEmail()) + "</br>" + (com.ixdaria.obs.core.ServerConfig.isLocationEnabled() ? WebResources.getLanguageMessage(locale, "jsp.obs.access.user.backupSets.destination.Location") + ": " + escapeHtml(row.getCity()) + "</br>" : "") : "");
    }
}
