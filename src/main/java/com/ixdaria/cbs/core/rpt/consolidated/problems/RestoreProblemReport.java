/*
 * Builds the consolidated restore-problem report as an HTML table. buildReport pairs every user
 * with every restore job summary record. It skips records that stopped successfully or have no
 * status. Records that share login, backup set, job, destination and status merge into one
 * RestoreProblem in problemsByKey, which counts the repeats. The merged problems are then sorted
 * with PROBLEM_COMPARATOR and written one row each through buildTableHeader and buildRow into an
 * in-memory stream. Each row's error count is fed to the progress listener, and the stream holding
 * the encoded HTML is returned.
 */
package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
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

public class RestoreProblemReport extends AbstractEmailReport implements ConsolidatedReport {

    /**
     * Merged problems, keyed by the '+'-joined job key built in buildReport. The HashMap's own
     * order does not matter because the problems are sorted before any row is written.
     */
    private Map<String, RestoreProblem> problemsByKey = new HashMap<String, RestoreProblem>();
    private ArrayList<User> users;
    private Date startDate;
    private Date endDate;
    private ReportProgressListener progressListener;
    private List<RestoreJobSummaryRecord> restoreJobs;
    private String language;

    /**
     * Orders problems case-insensitively by login name, backup set name, status and key joined
     * with '#'. For example 'alice#Set1#Failed#k' sorts before 'Bob#Set1#Failed#k', since 'a' and
     * 'B' are compared ignoring case. Both arguments go through ComparatorUtil.checkNotNull before
     * the comparison.
     */
    public static final Comparator<RestoreProblem> PROBLEM_COMPARATOR = (a, b) -> {
        ComparatorUtil.checkNotNull(a, b, "[cmpRestoreProblem]");

        return (a.getLoginName() + "#" + a.getBackupSetName() + "#" + a.getStatus() + "#" + a.getKey()).compareToIgnoreCase(b.getLoginName() + "#" + b.getBackupSetName() + "#" + b.getStatus() + "#" + b.getKey());
    };

    /**
     * The lists and the listener are kept as given. language selects the header labels, the
     * date-time pattern and the locale used for start and end times.
     */
    public RestoreProblemReport(ArrayList<User> users, List<RestoreJobSummaryRecord> restoreJobs, Date startDate, Date endDate, ReportProgressListener progressListener, String language) {
        super(AbstractEmailReport.ConsolidatedReportType.RESTORE_PROBLEM.getName(), "");
        this.users = users;
        this.restoreJobs = restoreJobs;
        this.startDate = startDate;
        this.endDate = endDate;
        this.progressListener = progressListener;
        this.language = language;
    }

    @Override
    public OutputStream buildReport() throws IOException {
        // Any exception thrown while grouping is printed and swallowed, so the table below is
        // still written from the problems merged before the failure.
        try {
            for (User owner : users) {

                // Each record is checked against each user, and only records whose login name
                // equals that user's name are processed. A record whose login matches no listed
                // user never appears.
                for (RestoreJobSummaryRecord job : restoreJobs) {
                    if (!owner.getName().equals(job.getLoginName())) {
                        continue;
                    }

                    // Jobs that stopped successfully, or that carry an empty status, are left out
                    // of the report.
                    if ("RESTORE_STOP_SUCCESS".equals(job.getStatus()) || "".equals(job.getStatus())) {
                        continue;
                    }

                    // Records that match on all five parts collapse into one problem. The same job
                    // and destination with a different status forms a separate problem.
                    String jobKey = job.getLoginName() + "+" + job.getBackupSet() + "+" + job.getRestoreJob() + "+" + job.getDestination() + "+" + job.getStatus();
                    RestoreProblem problem = problemsByKey.get(jobKey);

                    // The names default to the values stored in the record. They are replaced by
                    // live values when the owner still has the backup set.
                    String backupSetName = job.getBackupSetName();
                    String targetName = job.getDestinationName();
                    BackupSet bs = owner.getBackupSet(job.getBackupSet());
                    if (bs != null) {
                        backupSetName = bs.getName();
                        AbstractDestination destination = bs.getDestinationSettings().getDestination(job.getDestination());
                        // When checkRunVersion returns true for the set's mobile flag, the
                        // destination cell uses the localized 'PreV7' label in the owner's
                        // language. Otherwise a destination found in the set's settings supplies
                        // the name, falling back to the record's name if that resolves to an empty
                        // string.
                        if (job.checkRunVersion(bs.isMobileType())) {
                            targetName = WebResources.getLanguageMessage(owner.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
                        } else if (destination != null) {
                            targetName = ReportUtil.getDestinationName(destination);
                            if ("".equals(targetName)) {
                                targetName = job.getDestinationName();
                            }
                        }
                    }

                    // A repeat of an existing key adds one to its error count and appends
                    // ',job@name' using the record's stored destination name. For example 'J1@T'
                    // becomes 'J1@T,J1@D' with count 2, where D is the stored name.
                    if (problem != null) {
                        problem.incrementErrorCount();
                        problem.setDestination(problem.getDestination() + "," + job.getRestoreJob() + "@" + job.getDestinationName());
                    } else {
                        // The first occurrence formats the start and end millisecond timestamps
                        // with the report language's pattern and locale. Its status shows '--'
                        // when the status has no resource key (null or empty), and otherwise the
                        // localized status in the owner's language. The error count starts at 1.
                        problem = new RestoreProblem(jobKey, job.getLoginName(), backupSetName,
                                DateUtil.format(new Date(job.getStartTime()), DateUtil.getDateTimePattern(language, true, true), WebResources.getLocale(language)),
                                DateUtil.format(new Date(job.getEndTime()), DateUtil.getDateTimePattern(language, true, true), WebResources.getLocale(language)),
                                ((Util.getRestoreStatusKey(job.getStatus()) == null) || "".equals(Util.getRestoreStatusKey(job.getStatus()))) ? "--" : WebResources.getLanguageMessage(owner.getLanguage(), Util.getRestoreStatusKey(job.getStatus())),
                                job.getRestoreJob() + "@" + targetName, 1, "", "");
                        problemsByKey.put(jobKey, problem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The HTML is encoded with the inherited encoding into an in-memory buffer. Closing the
        // writer in finally flushes it, and closing a ByteArrayOutputStream has no effect, so the
        // returned stream still holds the bytes.
        OutputStream os = new ByteArrayOutputStream();
        Writer out = new OutputStreamWriter(os, encoding);

        try {
            String table = "<table>";
            table += buildTableHeader() + "<tbody>";

            List<RestoreProblem> problems = sortItems(problemsByKey, PROBLEM_COMPARATOR);
            out.write(table);

            // With no problems, a single no-records row stands in for the body rows.
            if (problems.size() == 0) {
                out.write(ReportUtil.noRecordsRow(8));
            } else {
                for (RestoreProblem problem : problems) {
                    String row = buildRow(problem.getLoginName(), problem.getBackupSetName(), problem.getStartTime(), problem.getEndTime(), problem.getStatus(), problem.getDestination(), problem.getErrorCount(), problem.getCpuUsage(), problem.getMemoryUsage());

                    // Progress advances by each problem's error count, that is, by the number of
                    // records merged into it, not by one per row.
                    progressListener.addProgress(problem.getErrorCount());

                    out.write(row);
                }

                progressListener.setFinished(true);
            }

            table = "</tbody></table>";
            out.write(table);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            out.close();
            os.close();
        }

        return os;
    }

    /**
     * Header cells are localized with the report language, in the same seven-column order that
     * buildRow writes its cells.
     */
    private String buildTableHeader() {
        return
                " <thead><tr><th>" +
                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreProblems.User") +
                        "</th><th>" +
                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreProblems.BackupSets") +
                        "</th><th>" +
                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.StartTime") +
                        "</th><th>" +
                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.EndTime") +
                        "</th><th>" +
                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreProblems.JobStatus") +
                        "</th><th>" +
                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreProblems.JobsDestination") +
                        "</th><th>" +
                        WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreProblems.TotalNoOfErrors") +
                        "</th></tr></thead>";
    }

    /**
     * Each text value is HTML-escaped with escapeHtml4 before it is inserted, and the error count
     * is written as a plain number. The data-label attributes hold fixed English labels whatever
     * the report language.
     */
    private String buildRow(String loginName, String backupSetName, String startTime, String endTime, String status, String destination, int noOfErrors, String cpuUsage, String memoryUsage) {
        return
                "<tr>" +
                        "  <td data-label='User'>" + StringEscapeUtils.escapeHtml4(loginName) + "</td>" +
                        "  <td data-label='Backup Sets'>" + StringEscapeUtils.escapeHtml4(backupSetName) + "</td>" +
                        "  <td data-label='Start Time'>" + StringEscapeUtils.escapeHtml4(startTime) + "</td>" +
                        "  <td data-label='End Time'>" + StringEscapeUtils.escapeHtml4(endTime) + "</td>" +
                        "  <td data-label='Job Status'>" + StringEscapeUtils.escapeHtml4(status) + "</td>" +
                        "  <td data-label='Jobs@Destinations'>" + StringEscapeUtils.escapeHtml4(destination) + "</td>" +
                        "  <td data-label='Total No. of Errors'>" + noOfErrors + "</td>" +
                        "</tr>";
    }
}
