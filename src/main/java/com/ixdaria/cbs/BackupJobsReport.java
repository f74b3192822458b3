/*
 * Builds the HTML table for the consolidated backup jobs activity report. buildReport first fills
 * the shared backupJobs map through three collection passes (collectBackupSets, then
 * appendBackupSets, then appendBackupSetsByDate), which query DbsManager for each user's job log
 * records and turn each record into a row via addJobRecord. The integer returned by each pass is
 * passed into the next, so every stored row gets a distinct key. It then sorts the rows with
 * jobOrder and writes header, body and footer into an in-memory stream that it returns.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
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
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.text.StringEscapeUtils;

public class BackupJobsReport extends AbstractEmailReport implements ConsolidatedReport
{
  /**
   * Rows keyed by the decimal string of a running counter, so two records with identical content
   * are both kept here; repeats are only dropped while rendering.
   */
  private Map<String, BackupJobRow2> backupJobs = new HashMap<String, BackupJobRow2>();

  private ReportProgressListener reportSink;

  private ArrayList<User> users;
  private Date startDate, endDate;
  private String language;
  private boolean includeRawSizes; // If set to true, the raw size is shown beside the size.
  /**
   * Per-user record arrays passed through to DbsManager by collectBackupSets and
   * appendBackupSetsByDate; appendBackupSets passes null instead.
   */
  private ConcurrentHashMap<String, BackupJobLogRecord[]> recordsByUser;

  public BackupJobsReport(ReportProgressListener reportSink, ArrayList<User> users, Date startDate, Date endDate, String language, boolean includeRawSizes, ConcurrentHashMap<String, BackupJobLogRecord[]> recordsByUser)
  {
    super(ConsolidatedReportType.BACKUP_JOBS_ACTIVITIES.getName(), "");

    this.reportSink = reportSink;

    this.users = users;
    this.startDate = startDate;
    this.endDate = endDate;
    this.language = language;
    this.includeRawSizes = includeRawSizes;

    this.recordsByUser = recordsByUser;
  }

  @Override
  public OutputStream buildReport() throws IOException
  {
    // Column count of the table, matching the nine header cells, used to span the placeholder row
    // when nothing was collected.
    final int size = 9;
    String data;
    Writer writer;
    OutputStream outputstream;
    try
    {
      // Any exception from a pass is only printed, and rendering goes on with whatever rows were
      // already added. Example: if collectBackupSets stores keys 0 to 4 and returns 5,
      // appendBackupSets starts at key 5.
      appendBackupSetsByDate(appendBackupSets(collectBackupSets()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    outputstream = new ByteArrayOutputStream();
    writer = new OutputStreamWriter(outputstream, charset);

    // Render html header
    try
    {
      // write header to a string
      data = "<table>" + headerRow() + "<tbody>";

      // Sort the collected rows
      List<BackupJobRow2> rows = sortRows(backupJobs, jobOrder);

      // Write header to writer
      writer.write(data);

      // setHasRecords(true) is reached only in the else branch, so an empty report leaves the
      // listener's flag untouched.
      if (rows.size() == 0)
        writer.write(ReportUtil.noRecordsRow(size));
      else
      {
        String lastRowKey = null;
        for (BackupJobRow2 r : rows)
        {
          // A row is skipped when user, backup set, destination and start time all equal those of
          // the row just before it in sorted order; equal rows that are not adjacent are both
          // written.
          String rowKey = r.getUserName() + "+" + r.getBackupSetName() + "+" + r.getDestination() + "+" + r.getStartTime();
          if (rowKey.equals(lastRowKey))
            continue;
          else
            lastRowKey = rowKey;

          // The size cell is the row's sizeText followed by the bracketed sizes from
          // formatSizeSuffix.
          writer.write(formatRow(
              r.getUserName(), r.getBackupSetName(), r.getDestination(), r.getIpAddress(), r.getStartTime(),
              r.getEndTime(), r.getDuration(), r.getStatus(),
              r.sizeText + formatSizeSuffix(r),
              r.getRemark()
          ));
        }

        // Marks the listener only after every row has been written without an IOException.
        reportSink.setHasRecords(true);
      }


      // The finally block closes the writer, which flushes the encoded text into the byte stream;
      // closing a ByteArrayOutputStream keeps its contents readable by the caller.
      writer.write("</tbody></table>");

    }
    catch (IOException e)
    {
      e.printStackTrace();
      // On a write failure the partly written stream is still returned, after the finally block
      // has run.
      return outputstream;
    }
    finally
    {
      writer.close();
      outputstream.close();
    }

    return outputstream;
  }

  /**
   * Builds the bracketed size text appended to the size column; with includeRawSizes set it holds
   * two formatted values, " [ raw / size ] ", otherwise just " [ size ] ", each with two decimal
   * places.
   */
  private String formatSizeSuffix(BackupJobRow2 r)
  {
    if (r == null)
      return "";

    return includeRawSizes ? " [ " + SizeFormatter.formatSize(r.getRawSize(), 2) + " / " + SizeFormatter.formatSize(r.getSize(), 2) + " ] "
        : " [ " + SizeFormatter.formatSize(r.getSize(), 2) + " ] ";
  }

  /**
   * Adds each user's records from the start day only, using the window startDate to
   * ReportUtil.nextDay(startDate), and returns the counter advanced by one per row stored.
   */
  private int appendBackupSets(int cnt)
  {
    DbsManager dbs = ServerConfig.getDbsManager();

    // getBackupJobLogs().mapRecordsToUsers(users, startDate) (in no file) -> each user's job records of the
    // start day, from the built job summary log (DbsManager.getBackupJobLogRecords), paired with the user
    for (User user : users)
    {
      BackupJobLogRecord[] records = dbs.getBackupJobLogRecords(startDate, ReportUtil.nextDay(startDate), user.getName(), new LoginUser(), null);
      // A null array from DbsManager is treated as no records for that user.
      for (int i = 0; records != null && i < records.length; i++)
      {
        cnt = addJobRecord(records[i], user, cnt);
      }
    }

    return cnt;
  }

  /**
   * Repeats the per-user daily-record query while thisDate is on the same day as endDate,
   * advancing thisDate by one day per pass; each query uses the whole startDate to endDate range.
   */
  private int appendBackupSetsByDate(int cnt)
  {
    DbsManager dbs = ServerConfig.getDbsManager();
    Date thisDate = startDate;

    while (ReportUtil.isSameDay(thisDate, endDate))
    {
      for (User user : users)
      {
        BackupJobLogRecord[] records =
            dbs.getDailyBackupJobLogRecords(startDate, endDate, user.getName(), new LoginUser(), recordsByUser, true);

        for (int i = 0; records != null && i < records.length; i++)
        {
          cnt = addJobRecord(records[i], user, cnt);
        }

      }

      thisDate = ReportUtil.nextDay(thisDate);
    }

    return cnt;
  }

  /**
   * First pass: starts the counter at 0 and adds every record DbsManager returns for each user
   * over startDate to endDate.
   */
  private int collectBackupSets()
  {
    DbsManager dbs = ServerConfig.getDbsManager();

    int cnt = 0;

    for (User user : users)
    {
      BackupJobLogRecord[] records =
          dbs.getBackupJobLogRecords(startDate, endDate, user.getName(), new LoginUser(), recordsByUser);

      for (int i = 0; records != null && i < records.length; i++)
      {
        cnt = addJobRecord(records[i], user, cnt);
      }
    }

    return cnt;
  }

  /**
   * Adds one BackupJobRow2 to {@link #backupJobs} with unique key = {@code counter}, and in turn returns
   * the updated value of {@code counter}. Note that if the parameter {@code record} is null, or its backup set
   * cannot be found, then this method returns the value of the parameter {@code counter} without any changes.
   * <p>
   *
   * @param record  the BackupJobLogRecord to get values from.
   * @param user    the associated user of {@code record}.
   * @param counter the unique key for {@link #backupJobs}. See method description for more detail.
   *
   * @return the updated value of {@code counter}.
   */
  private int addJobRecord(BackupJobLogRecord record, User user, int counter)
  {
    // A null record or a backup set that cannot be resolved returns counter unchanged, so no key
    // number is used up.
    if (record == null)
      return counter;

    String startTime = ReportUtil.formatTimestamp(record.getTimestamp(), language);
    String backupSetId = record.getBackupSet();
    String backupJobStatus = record.getJobStatus();

    BackupSet backupSet = null;

    try
    {
      // Any exception from the lookup leaves backupSet null and the record is dropped.
      backupSet = user.getBackupSet(backupSetId);
    }
    catch (Exception err)
    {
      // treated as a missing backup set below
    }

    if (backupSet == null) // Skip records whose backup set cannot be found
      return counter;
    else
    {
      String destination = record.getDestinationName();
      // May be null when the backup set has no destination with the record's ID; the record's
      // stored destination name is then kept.
      AbstractDestination dest = backupSet.getDestinationSettings().getDestination(record.getDestinationId());

      // Destination text priority: a missed-backup record gets none (shown as "--"), a pre-V7
      // record gets a localized label, otherwise a non-empty name from ReportUtil replaces the
      // record's own name.
      if ("BS_STOP_MISSED_BACKUP".equals(record.getJobStatus()))
      {
        destination = "";
      }
      else if (record.isPreV7(backupSet.isMobileType()))
        destination = WebResources.getLanguageMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
      else if (dest != null)
      {
        String name = ReportUtil.getDestinationName(dest);
        if (!"".equals(name))
          destination = name;
      }

      String endTime = "--";
      String duration = "--";

      // End time and duration are filled only for a job with a positive end time that is neither
      // unfinished nor a missed backup; otherwise both stay "--" and, with the debug flag on, the
      // record is written to the system log.
      if (record.getEndTime() > 0 && !"BS_BACKUP_NOT_FINISHED".equals(record.getFinishStatus()) && !"BS_STOP_MISSED_BACKUP".equals(backupJobStatus))
      {
        // Milliseconds to whole seconds by integer division, e.g. start 1000 and end 91500 give
        // 90500 / 1000 = 90 seconds.
        int durationInSecond = (int) (record.getEndTime() - record.getStartTime()) / 1000;
        endTime = DateUtil.formatDate(new Date(record.getEndTime()), DateUtil.getDateTimePattern(language, true, true), WebResources.getLocale(language));
        duration = ReportUtil.formatDuration(durationInSecond);
      } else
      {
        if (DebugFlags.consolidatedReportDebug)
        {
          ServerConfig.getSystemLogger().logEvent(DebugFlags.consolidatedReportLogTag + "[BackupJobsReport.getBackupJobSummaryLogRecord] Record: " + record.toString(), "", "",
              SystemLog.Type.EmailReportInfo);
        }
      }

      // The counter both keys the map and becomes the row ID, which jobOrder uses as the final
      // tie-breaker.
      backupJobs.put(Integer.toString(counter), new BackupJobRow2(
          Integer.toString(counter),

          // User
          user.getName(),

          // Backup Set
          record.getBackupSetName(),

          // Destinations
          "".equals(destination) ? "--" : destination,

          // IP Address
          "".equals(record.getIpAddress()) ? "--" : record.getIpAddress(),

          // Start Time
          "BS_STOP_MISSED_BACKUP".equals(backupJobStatus) ? startTime : DateUtil.formatDate(record.getStartDate(), DateUtil.getDateTimePattern(language, true, true), WebResources.getLocale(language)),

          // End Time
          endTime,

          // Backup Duration
          duration,

          // Backup Status
          Util.getStatusBean(false, false, record.getEndTime(), record.getJobStatus(), record.getErrorCount(), "backup_job", record.getFinishStatus(), language).getStatus(),

          // Backup Size
          record.getBackupSize(),

          // Physical size
          record.getPhysicalSize(),

          (int) record.getErrorCount(),

          ""
      ));

      // Incremented only after a row has been stored.
      counter++;
    }

    return counter;
  }

  private String headerRow()
  {
    // Nine header cells in the same order as the cells formatRow writes; the size header carries a
    // red asterisk.
    return " <thead><tr><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Users") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupSet") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Destinations") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.IpAddress") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.StartTime") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.EndTime") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupDuration") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupStatus") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupSize") + " <font color='#ff0000'>*</font></th></tr></thead>";
  }

  private String formatRow(String user, String set, String dest, String ip, String start, String end, String duration, String status, String size, String phySize)
  {
    // Every cell value is HTML-escaped with escapeHtml4 before being placed in the table.
    return "<tr>" +
        "  <td data-label='User'>" + StringEscapeUtils.escapeHtml4(user) + "</td>" +
        "  <td data-label='Backup Set'>" + StringEscapeUtils.escapeHtml4(set) + "</td>" +
        "  <td data-label='Destinations'>" + StringEscapeUtils.escapeHtml4(dest) + "</td>" +
        "  <td data-label='IP Address'>" + StringEscapeUtils.escapeHtml4(ip) + "</td>" +
        "  <td data-label='Star Time'>" + StringEscapeUtils.escapeHtml4(start) + "</td>" +
        "  <td data-label='End Time'>" + StringEscapeUtils.escapeHtml4(end) + "</td>" +
        "  <td data-label='Backup Duration'>" + StringEscapeUtils.escapeHtml4(duration) + "</td>" +
        "  <td data-label='Backup Status'>" + StringEscapeUtils.escapeHtml4(status) + "</td>" +
        "  <td data-label='Backup Size *'>" + StringEscapeUtils.escapeHtml4(size) + "</td>" +
        "</tr>";
  }

  /**
   * Orders rows by user, backup set, destination, duration text and ID joined with "#", compared
   * ignoring case. IDs compare as text, so ID "10" sorts before ID "2".
   */
  public static final Comparator<BackupJobRow2> jobOrder = (o1, o2) -> {
    ComparatorUtil.checkNotNull(o1, o2, "[cmpBackupJobActivities]");

    String aKey = o1.getUserName() + "#" + o1.getBackupSetName() + "#" + o1.getDestination() + "#" + o1.getDuration() + "#" + o1.getId();
    String bKey = o2.getUserName() + "#" + o2.getBackupSetName() + "#" + o2.getDestination() + "#" + o2.getDuration() + "#" + o2.getId();
    return aKey.compareToIgnoreCase(bKey);
  };
}
