package com.ixdaria.cbs;

import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Variant of {@link BackupJobListReport} listing the restore jobs of the given users as an HTML table.
 */
public class RestoreJobListReport extends BackupJobListReport {
    /**
     * Scanned in full for every user, so the work is users times entries.
     */
    private List<RestoreJobSummaryRecord> historyEntries;

    /**
     * Create an instance of {@link RestoreJobListReport}.
     *
     * @param userList List containing {@link User} objects which should be included in the report
     * @param historyEntries List of {@link RestoreJobSummaryRecord}
     * @param start Start date and time of which recovery jobs should be included in the report
     * @param end End date and time of which recovery jobs should be included in the report
     * @param locale String indicating the language to be used by this class
     * @param showSizeRatio Boolean indicating if the job size should be shown as two sizes separated by '/'
     * @param showEmail Boolean indicating if the email address of the individual users should be shown in the generated report
     */
    public RestoreJobListReport(ArrayList<User> userList, List<RestoreJobSummaryRecord> historyEntries, Date start, Date end, String locale, boolean showSizeRatio, boolean showEmail) {
        // A null job map is enough here, because includeScheduled is cleared right after and
        // generate then calls only the overridden loadBackupSets.
        super(userList, start, end, locale, showSizeRatio, showEmail, null);
        this.includeScheduled = false;
        this.historyEntries = historyEntries;
    }

    /**
     * Add the details of the restore jobs of each user to <code>jobRows</code>.
     * <p>
     * Details added include: backup set ID, name, restore job ID, destination, status, duration, size.
     */
    @Override
    protected void loadBackupSets() {
        for (User user : users) {
            // The try wraps one user: an exception drops that user's remaining entries, prints the
            // trace, and moves on to the next user.
            try {
                for (com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord theEntry : historyEntries) {
                    // Entries are matched by resolving their login name to a user name through the
                    // user manager. Entries that match no user are never shown.
                    if (!user.getName().equals(ServerConfig.getUserManager().getUserName(theEntry.getLoginName()))) {
                        continue;
                    }
                    String status = theEntry.getStatus();
                    String statusKey = theEntry.getStatusKey();
                    String jobDestinationID = theEntry.getDestination();
                    String jobDestinationName = theEntry.getDestinationName();
                    String jobId = theEntry.getJobID();
                    BackupSet set = user.getBackupSet(theEntry.getBackupSet());
                    if (set == null) {
                        // the backup set no longer exists, skip this job
                        continue;
                    }
                    AbstractDestination dest = set.getDestinationSettings().getDestination(jobDestinationID);
                    // Starts from the name stored in the entry. Pre-V7 jobs get the PreV7 message,
                    // and a non-empty live destination name replaces the stored one. Unlike
                    // backups, there is no "--" fallback.
                    if (theEntry.isPreV7(set.isMobileType())) {
                        jobDestinationName = WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.backupReport.PreV7");
                    } else if (dest != null) {
                        String dstName0 = ReportUtil.getDestinationName(dest);
                        jobDestinationName = !"".equals(dstName0) ? dstName0 : jobDestinationName;
                    }
                    String duration = "--";
                    // Only a missing end time gives "--".
                    if (theEntry.getEndTime() <= 0) {
                        duration = "--";
                    } else {
                        duration = ReportUtil.formatTimeOfDay((int) ((theEntry.getEndTime() - theEntry.getStartTime()) / 1000));
                    }
                    String sizeString = "";
                    if (showSizeRatio) {
                        sizeString = SizeFormatter.formatSize(theEntry.getSize(), 2) + "/" + SizeFormatter.formatSize(theEntry.getOriginalSize(), 2);
                    } else {
                        sizeString = SizeFormatter.formatSize(theEntry.getSize(), 2);
                    }
                    // last successful backup
                    String lastSuccessfulBackup = "";
                    // one row per restore job
                    jobRows.add(new ReportRow("",
                                              user.getName(), // user name
                                              user.getAlias(), // alias name
                                              contactEmails(user), // email
                                              cityOf(user), // city
                                              user.getOwner(), // owner
                                              set.getID(), // backup set ID
                                              set.getName(), // backup set name
                                              jobId, // restore job ID
                                              duration, // jobDuration
                                              status, // jobStatus
                                              sizeString, // jobSize
                                              jobDestinationID, // jobDestinationID
                                              showEmail, // isShowEmail
                                              jobDestinationName, // jobDestinationName
                                              lastSuccessfulBackup, // last successful backup
                                              statusKey)); // status key
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the color to be used for the Status column.
     *
     * @param status String indicating the status of the recovery job
     * @return String hex color code for the color to be used
     */
    @Override
    protected String statusColor(String status) {
        // Category 1 is red and 2 is orange. This override is needed because the category numbers
        // differ from the backup ones.
        if (statusCategory(status) == 1) {
            return ReportUtil.toHexColor(redColor);
        } else if (statusCategory(status) == 2) {
            return ReportUtil.toHexColor(orangeColor);
        } else {
            return null;
        }
    }

    /**
     * Returns a String indicating the start of the table used to display the details of each row.
     *
     * @return HTML String indicating the start of the table to be displayed as part of the generated HTML report
     */
    @Override
    protected String tableStart() {
        return "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
    }

    /**
     * Returns a String indicating the end of the table used to display the details of each row.
     *
     * @return HTML String indicating the end of the table to be displayed as part of the generated HTML report
     */
    @Override
    protected String tableEnd() {
        return "</table><br />";
    }

    /**
     * Returns the status of the recovery job as a an integer category.
     *
     * @param status String indicating the status of the recovery job
     * @return Integer category ranging from 1 to 4 indicating the recovery job status
     */
    @Override
    public int statusCategory(String status) {
        // 1 means stopped with errors, 2 success with warnings, 4 success or an empty status, and
        // 3 anything else, including null. The inherited comparator uses these numbers, so errors
        // sort first and successes last.
        if ("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(status) || "RESTORE_STOP_INCOMPLETE".equals(status) || "RESTORE_STOP_BY_ERROR".equals(status)) {
            return 1;
        } else if ("RESTORE_STOP_SUCCESS_WITH_WARNING".equals(status)) {
            return 2;
        } else if ("RESTORE_STOP_SUCCESS".equals(status) || "".equals(status)) {
            return 4;
        } else {
            return 3;
        }
    }

    /**
     * Return a String containing a table row which represents a row of the table used to display the recovery job details.
     *
     * @param row {@link ReportRow} containing the details of an individual recovery job
     * @param rowNumber Integer indicating which table row it is
     *
     * @return HTML String indicating the table row to be added to the table to be displayed as part of the generated HTML report
     */
    @Override
    protected String rowHtml(ReportRow row, int rowNumber) {
        // The status column shows "--" for an empty status; otherwise the status itself is used as
        // the message key. Every row links to its restore report.
        return (statusColor(row.getStatusKey()) != null ? "<tr style=\"color:" + statusColor(row.getStatusKey()) + "\">" : "<tr>") + "<td width='2%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + rowNumber + "</td>" + "<td width='18%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + userDetails(row, locale) + "</td>" + "<td width='50%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.BackupSet") + ": " + escapeHtml(row.getBackupSetName()) + " (" + escapeHtml(row.getBackupSetID()) + ")</br>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.RestoreJobTitle") + ": " + ReportUtil.formatTimestamp(row.getJobID(), locale) + "</br>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.backupReport.Destination") + ": " + escapeHtml(row.getDestinationName()) + "</br>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.DurationSize") + ": " + row.getDuration() + " (" + row.getSize() + ")" + "</td>" + "<td width='20%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + ("".equals(row.getStatus()) ? "--" : WebResources.getLanguageMessage(locale, row.getStatus())) + "</td>" + "<td width='10%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left'>" + "<a href=\"" + row.getBackupReportUrl() + "\">" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedEmailContent.Download") + "</a></td>" + "</tr>";
    }

    /**
     * A separate copy is needed because the parent's escapeHtml is private and not visible here.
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
}
