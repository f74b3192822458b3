/*
 * Builds the HTML table for the consolidated restore drill report. buildReport walks each user's
 * completed restore drill jobs between startDate and endDate, resolves each job's backup set and
 * destination name, and stores one formatted row per job in restoreDrillJobs under a running
 * counter key. It then sorts the rows with restoreOrder and writes a seven-column table into an
 * in-memory stream that it returns.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;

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
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimeZone;

import org.apache.commons.text.StringEscapeUtils;

public class RestoreDrillReport extends AbstractEmailReport implements ConsolidatedReport
{
  /**
   * Rows keyed by the decimal string of a counter that runs across all users, so every job stored
   * gets a distinct key.
   */
  private final Map<String, RestoreDrillRow> restoreDrillJobs = new HashMap<>();
  private final ReportProgressListener reportSink;

  private final ArrayList<User> users;
  private final Date startDate;
  private final Date endDate;
  private final String language;

  public RestoreDrillReport(ReportProgressListener reportSink, ArrayList<User> users, Date startDate, Date endDate, String language)
  {
    super(ConsolidatedReportType.BACKUP_JOBS_ACTIVITIES.getName(), "");
    this.reportSink = reportSink;
    this.users = users;
    this.startDate = startDate;
    this.endDate = endDate;
    this.language = language;
  }

  @Override
  public OutputStream buildReport() throws IOException
  {
    // Shared by all users, so keys stay distinct, e.g. a first user with three jobs uses 0 to 2
    // and the second user starts at 3.
    int cnt = 0;

    for (User user : users)
    {
      // Any exception, including the NoSuchElementException thrown below for a missing backup set
      // or destination, ends only the current user's remaining jobs; rows already stored are kept
      // and the next user is processed.
      try
      {
        RestoreDrillRowIterator it = CbsConfig.getCbsDb().listUserCompletedJobs(user.getID(), startDate.getTime(), endDate.getTime()); // getRestoreDrillRows -> built RestoreDrillManagementDb.listUserCompletedJobs (same user id + range: the completed drills a report lists; 009 RestoreDrillDb twin)

        while(it.hasNext())
        {
          RestoreDrillJob$Row row = it.nextRow();

          // Jobs with an empty destination ID are skipped without a row.
          if("".equals(row.getDestID()))
            continue;

          BackupSet backupSet = user.getBackupSet(row.getBSetID());

          if(backupSet == null)
            throw new NoSuchElementException();

          AbstractDestination destination = backupSet.getDestinationSettings().getDestination(row.getDestID());
          String destinationName;

          if(destination == null)
            throw new NoSuchElementException();

          // A system destination takes its name from the destination manager's entry for its ID;
          // any other destination uses its own name.
          if (!(destination instanceof SystemDestination))
            destinationName = destination.getName();
          else
          {
            EditDestinationBean systemDest = CbsConfig.getDestinationManager().getDestinationById(destination.getID());

            if(systemDest == null)
              throw new NoSuchElementException();

            destinationName = systemDest.getName();
          }

          // Start and end times are shown in the user's time zone with the language's detailed
          // date-time pattern, joined as "start - end".
          TimeZone tz = DateUtil.getTimeZone(user.getTimezone());
          String dateFormat = DateUtil.getDetailedDateTimePattern(language, true, true, true);
          Locale locale = WebResources.getLocale(language);

          // Duration
          String duration = DateUtil.formatDateInZone(new Date(row.getStartTime()), dateFormat, locale, tz) + " - " + DateUtil.formatDateInZone(new Date(row.getEndTime()), dateFormat, locale, tz);

          // Size
          String size = SizeFormatter.formatBytes(row.getTotalChunkSize()) + " (" + row.getTotalChunkCount() + ")";

          // Status
          String status = ObxMessages.MessageBundle.getMessage(EndStatusKeys.toStatusKey(row.getEndStatus()), locale);

          // The size cell holds the formatted total chunk bytes followed by the chunk count in
          // parentheses; the status is the localized message for the job's end status.
          restoreDrillJobs.put(Integer.toString(cnt), new RestoreDrillRow(
              // counter
              Integer.toString(cnt),

              // User
              user.getName(),

              // Backup Set
              backupSet.getName(),

              // Destination
              destinationName,

              // Duration
              duration,

              // Job Verified Till
              row.getLastBackupJob(),

              // Size
              size,

              // Status
              status
          ));

          // Incremented only after a row has been stored.
          cnt++;
        }


      }
      catch (Exception e)
      {
        e.printStackTrace();
      }


    }

    // Rendering runs after all users are processed, whether or not any of them failed.
    OutputStream os = new ByteArrayOutputStream();
    Writer w = new OutputStreamWriter(os, charset);

    try
    {
      String header = "<table>" + headerRow() + "<tbody>";
      List<RestoreDrillRow> rows = sortRows(restoreDrillJobs, restoreOrder);

      w.write(header);

      // Seven matches the number of header cells, so the placeholder row spans the whole table.
      if (rows.size() == 0)
        w.write(ReportUtil.noRecordsRow(7));
      else
      {
        for (RestoreDrillRow r : rows)
        {
          w.write(formatRow(r));
        }

        // The listener is marked only when at least one row was written.
        reportSink.setHasRecords(true);
      }

      w.write("</tbody></table>");
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return os;
    }
    finally
    {
      // Closing the writer flushes the encoded text into the byte stream; closing a
      // ByteArrayOutputStream keeps its contents readable, and on an IOException the partly
      // written stream is returned.
      w.close();
      os.close();
    }

    return os;
  }

  private String headerRow()
  {
    // Seven header cells in the same order as the cells formatRow writes.
    return " <thead><tr><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.restoreReport.User") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.obs.access.user.report.BackupSet") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.obs.access.user.report.Destination") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.Duration") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.JobVerifiedTill") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.Size") + "</th><th>" +
        WebResources.getLanguageMessage(language, "jsp.obs.access.user.report.Status") + "</th></tr></thead>";
  }

  private String formatRow(RestoreDrillRow r)
  {
    // Every value is HTML-escaped with escapeHtml4 before being placed in its cell.
    return "<tr>" +
        "  <td data-label='User'>" + StringEscapeUtils.escapeHtml4(r.getUserName()) + "</td>" +
        "  <td data-label='Backup Set'>" + StringEscapeUtils.escapeHtml4(r.getBackupSetName()) + "</td>" +
        "  <td data-label='Destination'>" + StringEscapeUtils.escapeHtml4(r.getDestinationName()) + "</td>" +
        "  <td data-label='Duration'>" + StringEscapeUtils.escapeHtml4(r.getDuration()) + "</td>" +
        "  <td data-label='Job Verified Till'>" + StringEscapeUtils.escapeHtml4(r.getVerifiedTill()) + "</td>" +
        "  <td data-label='Size'>" + StringEscapeUtils.escapeHtml4(r.getSize()) + "</td>" +
        "  <td data-label='Status'>" + StringEscapeUtils.escapeHtml4(r.getStatus()) + "</td>" +
        "</tr>";
  }

  /**
   * Orders rows by user, backup set, destination name and ID joined with "#", compared ignoring
   * case. IDs compare as text, so ID "10" sorts before ID "2".
   */
  public static final Comparator<RestoreDrillRow> restoreOrder = (o1, o2) -> {
    ComparatorUtil.checkNotNull(o1, o2, "[cmpRestoreDrillActivities]");

    String aKey = o1.getUserName() + "#" + o1.getBackupSetName() + "#" + o1.getDestinationName() + "#" + o1.getId();
    String bKey = o2.getUserName() + "#" + o2.getBackupSetName() + "#" + o2.getDestinationName() + "#" + o2.getId();

    return aKey.compareToIgnoreCase(bKey);
  };
}
