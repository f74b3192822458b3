/*
 * Builds an HTML table of restore jobs run by the given users between startDate and endDate.
 * buildReport steps through the days from startDate. For each day and user it loads that day's
 * restore job logs from the admin database and keeps the logs that belong to the user and fall
 * within the range. Each kept log becomes a RestoreJobRecord2 with resolved backup set and
 * destination names, localized times and status, and a file count with transfer size. The records
 * are keyed by a running counter, sorted with comparator and written as rows into an in-memory
 * ByteArrayOutputStream, which is returned.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportRow;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RestoreJobDataTransferReport extends AbstractEmailReport implements ReportGenerator
{
    /**
     * Keyed by the decimal text of a counter that restarts at 0 on each buildReport call; the key
     * also breaks ties in comparator.
     */
    Map<String, RestoreJobRecord2> records = new HashMap<String, RestoreJobRecord2>();
    private ArrayList<User> users;
    /**
     * startDate and endDate bound both the day loop and the date check on each log.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Report language for the headers, time formats and locale; the status text and the pre-V7
     * label use each user's own language instead.
     */
    private String language;

    /**
     * Chooses between compressed and uncompressed job size in formatTransferSize.
     */
    private boolean useCompressedSize;

    /**
     * Constructor
     * 
     * @param users
     * @param startDate
     * @param endDate
     * @param fLang
     * @param useCompressedSize
     */
    public RestoreJobDataTransferReport(ArrayList<User> users, Date startDate, Date endDate, String fLang, boolean useCompressedSize)
    {
        super(ConsolidatedReportType.RESTORE_JOB_DATA_TRANSFER_STATISTICS.getName(), "");
        this.users = users;
        this.startDate = startDate;
        this.endDate = endDate;
        this.language = fLang;
        this.useCompressedSize = useCompressedSize;
    }

    @Override
    public OutputStream buildReport() throws IOException
    {
        // Gives each kept job a distinct key across all days and users.
        int recordNo = 0;
        // Runs while ReportUtil.isSameDay(stDt, endDate) is true and moves stDt forward with
        // ReportUtil.getNextDay; each pass queries the day produced by ReportUtil.truncateToDay.
        for(Date stDt = startDate; ReportUtil.isSameDay(stDt, endDate); stDt = ReportUtil.getNextDay(stDt))
        {
            Date fromDate = ReportUtil.truncateToDay(stDt);

            for(User user: users)
            {
                Collection machines = null;
                try
                {
                    // Both query bounds are the same truncated day, passed as new Date objects.
                    // The same day's logs are loaded again for every user and narrowed by user
                    // name below.
                    machines = ServerContext.getAdminDatabase().getRestoreJobLogs(new Date(fromDate.getTime()),
                                                                                 new Date(fromDate.getTime()), "", "");
                    BackupFileList fileList = new BackupFileList(ListDefaults.defaultComparator);
                    // A null result leaves the list empty, so the user gets no rows for that day.
                    if(machines != null)
                    {
                        Collections.addAll(fileList, machines.toArray());
                    }
                    
                    for(Object o: fileList)
                    {
                        // Entries that are not RestoreJobLog are skipped.
                        if(o instanceof RestoreJobLog)
                        {
                            RestoreJobLog job = (RestoreJobLog) o;

                            // Keeps only this user's jobs whose log date lies between startDate
                            // and endDate, with both ends included.
                            if((!user.getName().equals(job.getUserName())) || (job.getLogDate().before(startDate)) || (job.getLogDate().after(endDate)))
                            {
                                continue;
                            }

                            // These names come from the log itself and are used unless replaced
                            // below.
                            String backupSetName = job.getBackupSetName();
                            String destinationName = job.getDestinationName();

                            BackupSet thisBackupSet = user.getBackupSet(job.getBackupSetId());
                            // When no backup set is found for the job's ID, the job counts as
                            // non-mobile.
                            boolean isMobileBackupSet = thisBackupSet == null ? false : thisBackupSet.isMobileType();

                            // Pre-V7 jobs show a localized label in the destination column and
                            // keep the log's backup set name. Otherwise, when the backup set
                            // exists, its current name is used and the destination name is
                            // resolved from its settings. If no destination matches the ID, the
                            // name stored in the log is kept.
                            if(job.isPreV7(isMobileBackupSet))
                            {
                                destinationName = Localizer.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
                            }
                            else if(thisBackupSet != null)
                            {
                                backupSetName = thisBackupSet.getName();
                                AbstractDestination destination = thisBackupSet.getDestinationSettings().getDestination(job.getDestinationId());

                                if(destination != null)
                                {
                                    destinationName = ReportUtil.getDestinationName(destination);
                                }
                            }

                            String endTime = "--";
                            String duration = "--";

                            // A non-positive end time leaves end time and duration as "--", and
                            // the record is logged only when consolidated report debugging is on.
                            if(job.getEndTime() <= 0)
                            {
                                if(DebugFlags.consolidatedReportDebug)
                                {
                                    ServerContext.getSystemLogManager().log(DebugFlags.consolidatedReportTag
                                                                         + "[RestoreJobDataTransferReport.getReportInHtmlFormat] Record: "
                                                                         + job.toString(), "",
                                                                    "", SystemLog.Type.EmailReportInfo);
                                }
                            }
                            else
                            {
                                // Milliseconds are divided by 1000 and truncated: a start of 1000
                                // and an end of 61500 give 60 seconds.
                                int durationInSec = (int) ((job.getEndTime() - job.getStartTime()) / 1000);
                                // End time uses the report language's date-time pattern and
                                // locale, as does start time below.
                                endTime = DateParser.format(new Date(job.getEndTime()), DateParser.getDateTimePattern(language, true, true), Localizer.getLocale(language));
                                duration = ReportUtil.formatDuration(durationInSec);
                            }

                            // Status comes from Util.getRestoreStatusKey: a null or empty key
                            // prints "--", and any other key is localized in the user's language.
                            // For 12 files the combined value is 12, a space, the formatted size
                            // in parentheses and a trailing space.
                            records.put(Integer.toString(recordNo),
                                        new RestoreJobRecord2(Integer.toString(recordNo),
                                                              user.getName(),
                                                              backupSetName,
                                                              destinationName,
                                                              job.getIpAddress(),
                                                              DateParser.format(new Date(job.getStartTime()), DateParser.getDateTimePattern(language, true, true), Localizer.getLocale(language)),
                                                              endTime,
                                                              duration,
                                                              (Util.getRestoreStatusKey(job.getStatus()) == null) || ("".equals(Util.getRestoreStatusKey(job.getStatus())))
                                                                                                                                                             ? "--"
                                                                                                                                                             : Localizer.getMessage(user.getLanguage(),
                                                                                                                                                                           Util.getRestoreStatusKey(job.getStatus())),
                                                              job.getFileCount() + " (" + formatTransferSize(job) +  ") ",
                                                              ""));
                            recordNo++;

                        }
                    }
                }
                catch(Exception e)
                {
                    // A failure skips the rest of this user's logs for this day; records already
                    // stored stay and the loops carry on.
                    e.printStackTrace();
                }
            }
        }

        String tableRow = "";
        OutputStream report = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(report, ReportGenerator.ENCODING);
        try
        {
            String tableHeader = "<table>" + getTableHeader()
                                 + "<tbody>";

            // Rows follow comparator order: user, backup set, destination, then key.
            BackupFileList lst = sortRecords(records, comparator);
            writer.write(tableHeader);
            if(lst.size() == 0)
            {
                tableRow = ReportUtil.noRecordsRow(8);
                writer.write(tableRow);
            }
            else
            {

                for(Iterator oi = lst.iterator(); oi.hasNext();)
                {
                    RestoreJobRecord2 rd = (RestoreJobRecord2) oi.next();

                    tableRow = getTableRow(rd.getUserName(),
                                           rd.backupSetName,
                                           rd.getDestinationName(),
                                           rd.getIpAddress(),
                                           rd.getStartTime(),
                                           rd.getEndTime(),
                                           rd.getDuration(),
                                           rd.getStatus(),
                                           rd.getDataTransferSize(),
                                           rd.getFileAndSize());

                    writer.write(tableRow);
                }
            }
            writer.write("</tbody></table>");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the writer flushes its buffer into report; a ByteArrayOutputStream keeps its
            // bytes after close, so the returned stream still holds the table.
            writer.close();
            report.close();
        }

        return report;
    }

    /**
     * Formats the compressed or uncompressed size, chosen by useCompressedSize, with precision 2;
     * a null job gives an empty string.
     */
    private String formatTransferSize(RestoreJobLog job)
    {
        if (job == null)
            return "";
        
        return useCompressedSize ?
            ByteUtil.formatSizeWithPrecision(job.getCompressedSize(), 2) :
            ByteUtil.formatSizeWithPrecision(job.getUncompressedSize(), 2);
    }

    /**
     * Nine localized headers. The size header carries a red "**" marker, which the matching cell's
     * data-label repeats.
     */
    private String getTableHeader()
    {
        StringBuilder sbHeader = new StringBuilder();
        sbHeader.append(" <thead><tr><th>")
                .append(Localizer.getMessage(this.language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.User")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.BackupSet")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.Destinations")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.IpAddress")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.StartTime")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.EndTime")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreDuration")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreStatus")).append("</th>")
                .append("<th>")
                .append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreSize"))
                .append("<font color='#ff0000'>**</font></th>")
                .append("</tr>")
                .append("</thead>");

        return sbHeader.toString();
    }

    /**
     * Writes nine cells in header order, each HTML-escaped.
     */
    private String getTableRow(String fUser, String fBackupSet, String fDestination, String fIpAddress, String fStartTime, String fEndTime, String fDuration, String fBackupStatus, String fDataTransferSize, String fFileAndSize)
    {
        StringBuilder sbRow = new StringBuilder();
        sbRow.append("<tr>  <td data-label='User'>").append(StringUtil.escapeHtml(fUser)).append("</td>")
             .append("  <td data-label='Backup Set'>").append(StringUtil.escapeHtml(fBackupSet)).append("</td>")
             .append("  <td data-label='Destination'>").append(StringUtil.escapeHtml(fDestination)).append("</td>")
             .append("  <td data-label='IP Address'>").append(StringUtil.escapeHtml(fIpAddress)).append("</td>")
             .append("  <td data-label='Start Time'>").append(StringUtil.escapeHtml(fStartTime)).append("</td>")
             .append("  <td data-label='End Time'>").append(StringUtil.escapeHtml(fEndTime)).append("</td>")
             .append("  <td data-label='Restore Duration'>").append(StringUtil.escapeHtml(fDuration)).append("</td>")
             .append("  <td data-label='Restore Status'>").append(StringUtil.escapeHtml(fBackupStatus)).append("</td>")
             .append("  <td data-label='Restore Size **'>").append(StringUtil.escapeHtml(fDataTransferSize)).append("</td>")
             .append("</tr>");

        return sbRow.toString();
    }

    /**
     * Comparator to sort the records for report
     */
    public static final Comparator comparator = new Comparator()
    {

        @Override
        public int compare(Object o1, Object o2)
        {
            ComparatorGuard.checkArguments(o1, o2, "[cmpRestoreSJobtatistics]");

            if((o1 instanceof ReportRow) && (o2 instanceof ReportRow))
            {
                String users1 = null;
                String users2 = null;
                RestoreJobRecord2 record1 = (RestoreJobRecord2) o1;
                RestoreJobRecord2 record2 = (RestoreJobRecord2) o2;

                // Keys are compared as text, so when user, backup set and destination are equal,
                // record "10" sorts before "2". Case is ignored throughout. A ReportRow that is
                // not a RestoreJobRecord2 fails the cast.
                users1 = record1.getUserName() + "#" + record1.getBackupSetName() + "#" + record1.getDestinationName() + "#" + record1.getKey();
                users2 = record2.getUserName() + "#" + record2.getBackupSetName() + "#" + record2.getDestinationName() + "#" + record2.getKey();

                return users1.compareToIgnoreCase(users2);
            }
            else
            {
                throw new RuntimeException("[cmpRestoreSJobtatistics] o1 and o2 are not Record");
            }
        }

    };
}
