/*
 * Builds an HTML table of restore jobs for a given set of users from a list of restore job
 * summaries. Each history entry whose login name matches a user becomes a RestoreJobRecord.
 * Destination, backup set name, times, duration, localized status and file count with size are
 * resolved first, and the record is stored under a running counter. Records are then sorted by
 * user, backup set, destination and counter, and written as escaped table rows to an in-memory
 * stream that is returned.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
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

import org.apache.commons.text.StringEscapeUtils;

public class RestoreJobTransferReport extends com.ixdaria.cbs.core.rpt.AbstractEmailReport implements
    com.ixdaria.cbs.core.rpt.ConsolidatedReport {

  /**
   * Keys are the running counter as text, so every matched job gets its own entry even when all
   * other fields repeat.
   */
  private Map<String, RestoreJobRecord> restoreEntries = new HashMap();
  private ArrayList<User> users;
  private List<RestoreJobSummaryRecord> histories;
  private String locale;
  private boolean useTransferredSize;
  /**
   * The counter is the last part of the sort key and is compared as text. When user, backup set
   * and destination tie, "10" therefore sorts before "2".
   */
  public static final Comparator<RestoreJobRecord> restoreComparator =
      (RestoreJobRecord aRestoreRecord, RestoreJobRecord bRestoreRecord) -> {
        ComparatorUtil.checkNotNull(aRestoreRecord, bRestoreRecord,
            "[cmpRestoreJobStatistics]");
        String ma = aRestoreRecord.getUserName() + "#" + aRestoreRecord.getBackupSetName() + "#"
            + aRestoreRecord.getDestinationName() + "#" + aRestoreRecord.getId();
        String mb = bRestoreRecord.getUserName() + "#" + bRestoreRecord.getBackupSetName() + "#"
            + bRestoreRecord.getDestinationName() + "#" + bRestoreRecord.getId();
        return ma.compareToIgnoreCase(mb);
      };

  public RestoreJobTransferReport(ArrayList<User> aUsers, List<RestoreJobSummaryRecord> aHistories,
      String aLocale, boolean aUseTransferredSize) {
    super(AbstractEmailReport.ConsolidatedReportType.RESTORE_JOB_DATA_TRANSFER_STATISTICS.getName(),
        "");
    this.users = aUsers;
    this.histories = aHistories;
    this.locale = aLocale;
    this.useTransferredSize = aUseTransferredSize;
  }

  @Override
  public OutputStream buildReport() throws IOException {
    int cnt = 0;
    String endTime;
    String duration;
    // The try sits inside the user loop, so an exception skips only the remaining jobs of that
    // user. Records already added stay, and later users are still processed.
    for (User user : users) {
      try {
        for (RestoreJobSummaryRecord jobItem : histories) {
          // Every history entry is checked against every user, so each job is matched by exact
          // login name.
          if (user.getName().equals(jobItem.getLoginName())) {
            String backupSetName = jobItem.getBackupSetName();
            String detinationName = jobItem.getDestinationName();
            String usrName = "";
            BackupSet backupSetProfile = user.getBackupSet(jobItem.getBackupSet());
            // Jobs from older client versions keep the backup set name from the history, and their
            // destination is replaced by a localized pre-version-7 label.
            if (jobItem.checkRunVersion(backupSetProfile != null && backupSetProfile.isMobileType())) {
              detinationName =
                  WebResources.getLanguageMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
            } else {
              // Otherwise the current backup set profile, when it still exists, supplies the
              // backup set name and the destination name in place of the values stored with the
              // job.
              if (backupSetProfile != null) {
                backupSetName = backupSetProfile.getName();
                AbstractDestination dest = backupSetProfile.getDestinationSettings().getDestination(
                    jobItem.getDestination());
                if (dest != null) {
                  detinationName = com.ixdaria.cbs.core.rpt.ReportUtil.getDestinationName(dest);
                }
              }
            }
            endTime = "--";
            duration = "--";
            // An end time of zero or less leaves end time and duration as "--", and the record is
            // logged only when consolidated-report debugging is on.
            if (jobItem.getEndTime() <= 0L) {
              if (DebugFlags.consolidatedReportDebug) {
                ServerConfig.getSystemLogger().log(
                    DebugFlags.consolidatedReportLogTag
                        + "[RestoreJobDataTransferReport.getReportInHtmlFormat] Record: "
                        + jobItem.toString(), "", "", SystemLog.Type.EmailReportInfo);
              }
            } else {
              // Milliseconds are divided before the cast to int. For example, 90000 ms gives 90 s.
              int durationSeconds = (int) ((jobItem.getEndTime() - jobItem.getStartTime()) / 1000);
              endTime = DateUtil.formatDate(new Date(jobItem.getEndTime()),
                  DateUtil.getDateFormat(this.locale, true, true), WebResources.getLocale(this.locale));
              duration = com.ixdaria.cbs.core.rpt.ReportUtil.formatDuration(durationSeconds);
            }

            this.restoreEntries.put(Integer.toString(cnt),
                new RestoreJobRecord(
                    Integer.toString(cnt),
                    user.getName(),
                    backupSetName,
                    detinationName,
                    jobItem.getIp(),
                    DateUtil.formatDate(
                        new Date(jobItem.getStartTime()),
                        DateUtil.getDateFormat(this.locale, true, true),
                        WebResources.getLocale(this.locale)),
                    endTime,
                    duration,
                    Util.getRestoreStatusKey(jobItem.getStatus()) != null
                    && !"".equals(Util.getRestoreStatusKey(jobItem.getStatus()))
                                            ? WebResources.getLanguageMessage(user.getLanguage(),
                                                Util
                                                    .getRestoreStatusKey(jobItem.getStatus()))
                                            : "--",
                    jobItem.getRestoreFileCount()
                        + " (" + formatTransferSize(jobItem) + ") ",
                    usrName));
            // Incremented only for matched jobs, so keys run from "0" without gaps.
            ++cnt;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    OutputStream outputStream = new ByteArrayOutputStream();
    Writer writer = new OutputStreamWriter(outputStream, encoding);
    try {
      String tableHeader = "<table>" + buildHeader() + "<tbody>";
      // Sorting uses the inherited sortEntries with restoreComparator, so row order does not
      // depend on map order.
      List<RestoreJobRecord> sortedList = sortEntries(this.restoreEntries, restoreComparator);
      writer.write(tableHeader);
      if (sortedList.size() == 0) {
        // With no matching jobs, a single placeholder row is written in place of data rows.
        writer.write(com.ixdaria.cbs.core.rpt.ReportUtil.noRecordsRow(9));
      } else {
        for (RestoreJobRecord loserRecord : sortedList) {
          String tableRow = buildRow(loserRecord.getUserName(),
              loserRecord.backupSetName,
              loserRecord.getDestinationName(),
              loserRecord.getIp(),
              loserRecord.getStartTime(),
              loserRecord.getEndTime(),
              loserRecord.getDuration(),
              loserRecord.getStatus(),
              loserRecord.getRestoreSize(),
              loserRecord.getRemarks());
          writer.write(tableRow);
        }
      }
      writer.write("</tbody></table>");
    } catch (IOException exception) {
      exception.printStackTrace();
    } finally {
      // Closing the writer flushes its encoded output into the byte stream, which still holds the
      // bytes for the caller to read.
      writer.close();
      outputStream.close();
    }
    return outputStream;
  }

  /**
   * The flag chooses between the transferred restore size and the uncompressed size.
   */
  private String formatTransferSize(RestoreJobSummaryRecord aJobItem) {
    if (aJobItem == null) {
      return "";
    }

    return useTransferredSize
        ? SizeFormatter.formatSize(aJobItem.getRestoreSize(), 2)
        : SizeFormatter.formatSize(aJobItem.getRestoreUncompressSize(), 2);
  }

  private String buildHeader() {
    String userHeader =
        WebResources.getLanguageMessage(
            this.locale,
            "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.User");
    String backupSetHeader =
        WebResources.getLanguageMessage(
            this.locale,
            "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.BackupSet");
    String destinationsHeader =
        WebResources.getLanguageMessage(
            this.locale,
            "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.Destinations");
    String ipAddressHeader =
        WebResources.getLanguageMessage(
            this.locale,
            "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.IpAddress");
    String startTimeHeader =
        WebResources.getLanguageMessage(this.locale, "jsp.cbs.obs.report.consolidatedReport.StartTime");
    String endTimeHeader =
        WebResources.getLanguageMessage(this.locale, "jsp.cbs.obs.report.consolidatedReport.EndTime");
    String restoreDurationHeader =
        WebResources.getLanguageMessage(
            this.locale,
            "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreDuration");
    String statusHeader =
        WebResources.getLanguageMessage(
            this.locale,
            "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreStatus");
    // The restore size header carries a red "**" marker. The matching data-label in buildRow
    // carries it as well.
    String restoreSizeHeader =
        WebResources.getLanguageMessage(
            this.locale,
            "jsp.cbs.obs.report.consolidatedReport.restoreJobsDataTransferStatistics.RestoreSize")
        + "<font color='#ff0000'>**</font>";
    return " <thead>"
        + "<tr>"
        + "<th>"
        + userHeader
        + "</th>"
        + "<th>"
        + backupSetHeader
        + "</th>"
        + "<th>"
        + destinationsHeader
        + "</th>"
        + "<th>"
        + ipAddressHeader
        + "</th>"
        + "<th>"
        + startTimeHeader
        + "</th>"
        + "<th>"
        + endTimeHeader
        + "</th>"
        + "<th>"
        + restoreDurationHeader
        + "</th>"
        + "<th>"
        + statusHeader
        + "</th>"
        + "<th>"
        + restoreSizeHeader
        + "</th>"
        + "</tr></thead>";
  }

  private String buildRow(
      String user,
      String backupSetName,
      String destination,
      String ipAddress,
      String startTime,
      String endTime,
      String duration,
      String status,
      String size,
      String remarks) {

    // Each displayed value is HTML-escaped before it is placed into its cell.
    String userCol = StringEscapeUtils.escapeHtml4(user);
    String backupSetCol = StringEscapeUtils.escapeHtml4(backupSetName);
    String destinationCol = StringEscapeUtils.escapeHtml4(destination);
    String ipAddressCol = StringEscapeUtils.escapeHtml4(ipAddress);
    String startTimeCol = StringEscapeUtils.escapeHtml4(startTime);
    String endTimeCol = StringEscapeUtils.escapeHtml4(endTime);
    String restoreDurationCol = StringEscapeUtils.escapeHtml4(duration);
    String statusCol = StringEscapeUtils.escapeHtml4(status);
    String sizeCol = StringEscapeUtils.escapeHtml4(size);
    return "<tr>"
        + "  <td data-label='User'>"
        + userCol
        + "</td>"
        + "  <td data-label='Backup Set'>"
        + backupSetCol
        + "</td>"
        + "  <td data-label='Destination'>"
        + destinationCol
        + "</td>"
        + "  <td data-label='IP Address'>"
        + ipAddressCol
        + "</td>"
        + "  <td data-label='Start Time'>"
        + startTimeCol
        + "</td>"
        + "  <td data-label='End Time'>"
        + endTimeCol
        + "</td>"
        + "  <td data-label='Restore Duration'>"
        + restoreDurationCol
        + "</td>"
        + "  <td data-label='Restore Status'>"
        + statusCol
        + "</td>"
        + "  <td data-label='Restore Size **'>"
        + sizeCol
        + "</td>"
        + "</tr>";
  }
}
