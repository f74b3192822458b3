/*
 * Builds the HTML table for the consolidated backup-set issues report. collectBackupSetIssues
 * walks every user's backup sets. It flags a set as inactive when its last backup job, or its
 * creation time if no job is recorded, falls more than 14 days before startDate. It then adds each
 * missed backup job dated within [startDate, endDate]. Both kinds share the key "userID+setID", so
 * a missed-job entry replaces an inactive entry for the same set. buildReport sorts the collected
 * issues, writes one escaped row per issue, advances the progress listener per row and returns the
 * filled in-memory stream.
 */
package com.ixdaria.cbs.core.rpt.consolidated.issues;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obx.cxp.obs.BackupSet;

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
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class BackupSetIssueReport extends AbstractEmailReport implements ConsolidatedReport
{
    private ArrayList<User> users;
    private Date startDate;
    private Date endDate;
    private ReportProgressListener progress;
    private String language;

    /**
     * Orders issues by the text "days#key" ignoring case, so day counts compare digit by digit,
     * not numerically. An issue with 15 days sorts before one with 7, because '1' precedes '7'.
     * The key breaks ties between equal day counts.
     */
    private static final Comparator<BackupSetIssue> BACKUP_SET_ORDER = (BackupSetIssue o1, BackupSetIssue o2) -> {
        ComparatorUtil.checkNotNull(o1, o2, "[cmpBackupSetIssue]");
        String obj1 = o1.getDays() + "#" + o1.getKey();
        String obj2 = o2.getDays() + "#" + o2.getKey();
        return obj1.compareToIgnoreCase(obj2);
    };

    public BackupSetIssueReport(ArrayList<User> users, Date startDate, Date endDate, ReportProgressListener progress, String language)
    {
        super(AbstractEmailReport.ConsolidatedReportType.BACKUP_SET_ISSUE.getName(), "");
        this.users = users;
        this.startDate = startDate;
        this.endDate = endDate;
        this.progress = progress;
        this.language = language;
    }

    /**
     * Returns a fresh map on each call, keyed "userID+setID". Because of the shared key, each set
     * appears at most once per user, and the later put wins. Failures are caught per user, so one
     * user's error skips only that user's remaining sets.
     */
    private Map<String, BackupSetIssue> collectBackupSetIssues()
    {
        Map<String, BackupSetIssue> issues = new HashMap<>();
        for (User u : users)
        {
            try
            {
                for (BackupSet bs : u.getBackupSetList())
                {
                    // Inactivity is measured against the report start date, not the end date or
                    // the current time.
                    if (!isInactive(bs, startDate))
                        continue;

                    String key = u.getID() + "+" + bs.getID();
                    // The creation date comes from parsing the set ID as epoch milliseconds. A
                    // non-numeric ID makes parseLong throw here, and the outer catch then abandons
                    // the rest of this user.
                    issues.put(key, new BackupSetIssue(key,
                                                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupSetIssues.Inactive"),
                                                        u.getName(),
                                                        bs.getName(),
                                                        DateUtil.formatDate(new Date(Long.parseLong(bs.getID())), DateUtil.getDateTimePattern(language, true, true), WebResources.getLocale(language)),
                                                        getDaysSinceLastBackup(bs)));
                }

                // The job dates are filtered again below, so only jobs inside the range,
                // boundaries included, become issues, whatever getMissedBackups returns.
                for (BackupJobLogRecord jr : ReportUtil.getMissedBackups(u, startDate.getTime(), endDate.getTime()))
                {
                    if (jr.getJobDate().before(startDate) || jr.getJobDate().after(endDate))
                        continue;
                    
                    // The set may no longer exist. The job record's own set name and set ID then
                    // stand in, the creation date shows "--" and the day count is 0.
                    BackupSet bs = u.getBackupSet(jr.getBackupSet());
                    String backupSetName = bs != null ? bs.getName() : jr.getBackupSetName();
                    String key = u.getID() + "+" + (bs != null ? bs.getID() : jr.getBackupSet());
                    // Replaces any inactive entry already stored for the same set, so a set that
                    // is both inactive and missed is reported once, as Missed.
                    issues.put(key, new BackupSetIssue(key,
                                                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupSetIssues.Missed"),
                                                        u.getName(),
                                                        backupSetName,
                                                        bs != null ? DateUtil.formatDate(new Date(Long.parseLong(bs.getID())), DateUtil.getDateTimePattern(language, true, true), WebResources.getLocale(language)) : "--",
                                                        getDaysSinceLastBackup(bs)));
                }
            }
            catch (Exception e)
            {
                // Entries added for this user before the failure stay in the map.
                e.printStackTrace();
            }
        }
        return issues;
    }

    @Override
    public OutputStream buildReport() throws IOException
    {
        // Closing a ByteArrayOutputStream has no effect, so the returned stream still holds the
        // written bytes after the finally block.
        OutputStream os = new ByteArrayOutputStream();
        // The writer buffers encoded text; the pw.close() in finally flushes it into os before os
        // is returned.
        Writer pw = new OutputStreamWriter(os, CHARSET);

        try
        {
            String header = "<table>" + buildTableHeader() + "<tbody>";
            // Collection and sorting happen before anything is written, so an empty result can
            // still produce a complete table.
            List<BackupSetIssue> sortedList = sortValues(collectBackupSetIssues(), BACKUP_SET_ORDER);
            pw.write(header);

            if (sortedList.size() == 0)
            {
                // The placeholder row spans the five columns built by buildTableHeader.
                pw.write(ReportUtil.noRecordsRow(5));
            }
            else
            {
                for (BackupSetIssue issue : sortedList)
                {
                    int days = issue.getDays();
                    // A day count of 0 renders as "--". This covers a missing set, a set with no
                    // last job ID and a last job less than a day old.
                    String row = buildRow(issue.getEvent(),
                                          issue.getUser(),
                                          issue.getBackupSetName(),
                                          issue.getCreationDate(),
                                          days > 0 ? days + " Days" : "--");
                    // Progress advances once per written row, so the empty-table case reports no
                    // progress.
                    progress.addProgress(1);
                    pw.write(row);
                }
            }
            pw.write("</tbody></table>");
        }
        catch (IOException ioe)
        {
            // A write failure is only printed; the finally block still closes both streams, and
            // whatever was written so far is returned.
            ioe.printStackTrace();
        }
        finally
        {
            pw.close();
            os.close();
        }

        return os;
    }

    /**
     * Returns true only when the set's last activity is strictly earlier than date minus 14
     * calendar days. For a start date D, a last job at any moment before D−14 counts as inactive.
     * Any exception yields false, so unreadable sets are never reported as inactive.
     */
    private boolean isInactive(BackupSet bs, Date date)
    {
        try
        {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, -14);
            Date inactiveSince = cal.getTime();

            String simpleDate;
            // With no last job ID, the creation time from the numeric set ID is formatted into the
            // same pattern, so a single parse path below serves both sources.
            if (null != bs.getLastBackupJobID() && !"".equals(bs.getLastBackupJobID()))
            {
                // LastBackupJobID === yyyy-MM-dd-HH-mm-ss
                simpleDate = bs.getLastBackupJobID();
            }
            else
            {
                try
                {
                    Date creationDate = new Date(Long.parseLong(bs.getID()));
                    simpleDate = DateUtil.formatDate(creationDate, "yyyy-MM-dd-HH-mm-ss");
                }
                catch (NumberFormatException e)
                {
                    // A set ID that is not a number gives no creation time, so the set is treated
                    // as active.
                    return false;
                }
            }

            // A parse failure here ends in the outer catch, which returns false.
            Date d = DateUtil.parseDate(simpleDate, "yyyy-MM-dd-HH-mm-ss");
            return d.before(inactiveSince);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Counts days from the last backup job to now, not to the report range. Unlike isInactive, it
     * has no creation-time fallback, so an inactive set without a job ID gets 0.
     */
    private static int getDaysSinceLastBackup(BackupSet bs)
    {
        int days = 0;
        if (bs == null || bs.getLastBackupJobID() == null || "".equals(bs.getLastBackupJobID()))
            return days;

        // LastBackupJobID === yyyy-MM-dd-HH-mm-ss
        Date lastBackupDate = DateUtil.parseDate(bs.getLastBackupJobID(),"yyyy-MM-dd-HH-mm-ss");
        days = ReportUtil.daysBetween(lastBackupDate, Calendar.getInstance().getTime());
        return days;
    }

    /**
     * Five localized column titles, in the same order as the cells written by buildRow.
     */
    private String buildTableHeader()
    {
        return "<thead>" + "<tr>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupSetIssues.Events") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupSetIssues.Users") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupSetIssues.BackupSet") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupSetIssues.CreationDate") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupSetIssues.LastBackupJob") + "</th>" +
                "</tr> </thead>";
    }

    /**
     * Every value is HTML-escaped. The data-label texts are fixed English strings, not localized
     * like the header.
     */
    private String buildRow(String events, String user, String backupSetName, String creationDate, String lastBackupJob)
    {
        return "<tr>" +
                "  <td data-label='Events'>" + StringEscapeUtils.escapeHtml4(events) + "</td>" +
                "  <td data-label='User'>" + StringEscapeUtils.escapeHtml4(user) + "</td>" +
                "  <td data-label='Backup Set'>" + StringEscapeUtils.escapeHtml4(backupSetName) + "</td>" +
                "  <td data-label='Creation Date'>" + StringEscapeUtils.escapeHtml4(creationDate) + "</td>" +
                "  <td data-label='Last Backup Job'>"+ StringEscapeUtils.escapeHtml4(lastBackupJob) +"</td>" +
                "</tr>" ;
    }
}
