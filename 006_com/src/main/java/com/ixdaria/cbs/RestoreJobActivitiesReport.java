/*
 * Builds an HTML table of restore jobs for a set of users over a date range, one row per job with
 * backup set, destination, client IP, start and end times, status and restored files and size.
 * buildReport does both steps itself. For each day and each user it loads that day's restore
 * summaries, keeps those in range that belong to the user, and stores them in the restoreRecords
 * map. It then sorts the map with the class comparator and writes rows through buildHeader and
 * buildRow.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportRecord;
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
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RestoreJobActivitiesReport extends AbstractEmailReport implements ConsolidatedReport {

    /*------------------------------------------
	 **
	 **               Attributes
	 **
	 ------------------------------------------*/
    Map<String, RestoreJobActivityRecord> restoreRecords = new HashMap();

    /**
     * Each user in turn filters the same day's summaries down to its own jobs.
     */
    private ArrayList<User> users;
    /**
     * Days are walked inclusively from startDate to endDate, and each summary's date must also lie
     * within these exact instants.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Language for the column headings; status and pre-V7 labels use each user's own language.
     */
    private String language;

    /*------------------------------------------
	 **
	 **              Constructor
	 **
	 ------------------------------------------*/
    public RestoreJobActivitiesReport(ArrayList<User> _users, Date _startDate, Date _endDate, String _language) {
        // Registers the report under the restore-activities type name with an empty second
        // argument.
        super(ConsolidatedReportType.RESTORE_JOBS_ACTIVITIES.getName(), "");
        this.users     = _users;
        this.startDate = _startDate;
        this.endDate   = _endDate;
        this.language  = _language;
    }

    /*------------------------------------------
	 **
	 **              Public Methods
	 **
	 ------------------------------------------*/
    @Override
    public OutputStream buildReport() throws IOException {

        // Init
        RestoreJobSummaryRecord record;
        // i is both the map key and the record id, counted across all days and users so keys never
        // collide.
        int i = 0;

        for (Date day=startDate; ReportUtil.isNotAfterDay(day, endDate); day = ReportUtil.nextDay(day)) {
            for (User user:users) {
                // The day is truncated to its start before querying.
                Date fromDate = ReportUtil.startOfDay(day);

                try {
                    // The query gets the start of the day twice and empty strings for the other
                    // two arguments. It is repeated for every user, and the login name check below
                    // picks out this user's jobs. Fresh Date copies are passed so the callee never
                    // holds fromDate itself.
                    Collection recs = ServerContext.getDbsManager().getRestoreJobSummaryRecords(
                            new Date(fromDate.getTime()), new Date(fromDate.getTime()), "", "");
                    // Sorting with the restore comparator here fixes the order in which ids are
                    // assigned, and the ids later break ties in the report order.
                    RepBSetList sortedRecords = new RepBSetList(Comparators.restoreReportComparator);

                    // A null collection leaves the list empty.
                    if (recs != null) {
                        Collections.addAll(sortedRecords, recs.toArray());
                    }

                    // Retrieve the record one by one
                    Iterator it = sortedRecords.iterator();
                    while (it.hasNext()) {
                        Object o = it.next();

                        // Entries that are not restore summaries are skipped.
                        if (!(o instanceof RestoreJobSummaryRecord)) continue;
                        record = (RestoreJobSummaryRecord) o;

                        // Only record within the report range will be retrieved
                        if ( record.getDate().after(endDate)    ||
                                record.getDate().before(startDate) ||
                                !user.getLongLoginName().equals(ServerContext.getLoginNameParser().toLongLoginName(record.getLoginName())))
                            continue;

                        // Init the interested fields
                        String backupSetName = record.getBackupSetName();
                        String destName      = record.getDestinationName();

                        // Backup set name
                        BackupSet bset = user.getBackupSet(record.getBackupSetId());
                        // Without a matching set, the set and destination names stored in the
                        // summary are kept and no pre-V7 check is made.
                        if (bset!=null) {
                            backupSetName = bset.getName();
                            AbstractDestination dest = bset.getDestinationSettings().getDestination(record.getDestinationId());
                            // When deleteRecordFile returns true for this set type, the
                            // destination shows the localized pre-V7 label instead.
                            if (record.deleteRecordFile(bset.isMobileType())) {
                                destName = MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
                            } else if (dest != null) {
                                String tmpName = ReportUtil.getDestinationName(dest);
                                // An empty name from ReportUtil does not replace the stored
                                // destination name.
                                if(!"".equals(tmpName)) {
                                    destName = tmpName;
                                }
                            }
                        }

                        // The cast applies after the millisecond difference is divided, so the
                        // duration is in whole seconds. Example: 90,000 ms gives 90 s.
                        int duration = (int) ((record.getEndTime() - record.getStartTime()) / 1000);

                        // Arguments are evaluated left to right, so the key and the id get the
                        // same value of i before it is incremented. The User column holds the
                        // summary's login name as stored. A status key that is null or empty shows
                        // as "--"; otherwise it is localized in the user's language.
                        restoreRecords.put(Integer.toString(i), new RestoreJobActivityRecord(Integer.toString(i++),
                                record.getLoginName(),
                                backupSetName,
                                destName,
                                record.getIpAddress(),
                                DateUtil.format(new Date(record.getStartTime()), "yyyy-MM-dd HH:mm:ss")
                                        + " / "
                                        + DateUtil.format(new Date(record.getEndTime()), "yyyy-MM-dd HH:mm:ss")
                                        + "(" + ReportUtil.formatDuration(duration) + ")",
                                (Util.getRestoreStatusKey(record.getStatus()) == null) || "".equals(Util.getRestoreStatusKey(record.getStatus())) ? "--"
                                        : MessageBundle.getMessage(user.getLanguage(), Util.getRestoreStatusKey(record.getStatus())),
                                record.getRestoreSize(),
                                record.getRestoredFiles(),
                                ""));
                    }
                } catch (Exception e) {
                    // A failure drops the rest of that user's day; jobs already stored stay in the
                    // map.
                    e.printStackTrace();
                }
            }
        }

        // Output is built in memory; closing a ByteArrayOutputStream leaves its bytes readable.
        OutputStream report = new ByteArrayOutputStream();
        Writer output = new OutputStreamWriter(report, ENCODING);
        try {
            String table = "<table>"+buildHeader()+"<tbody>";
            // The final order is by user, backup set, destination and id.
            RepBSetList sortedRecords = sortRecords(restoreRecords, comparator);

            output.write(table);

            if(sortedRecords.size() == 0) {
                output.write(ReportUtil.noRecordsRow(8));
            } else {
                // The size cell joins the restored file count with the size, formatted to two
                // decimals, in brackets.
                for (RestoreJobActivityRecord rec: (Iterable<RestoreJobActivityRecord>) sortedRecords) {
                    output.write(buildRow(rec.getUser(),
                            rec.getBackupSet(),
                            rec.getDestination(),
                            rec.getIpAddress(),
                            rec.getDuration(),
                            rec.getStatus(),
                            (rec.getRestoredFiles() + "(" + NumberUtil.formatSize(rec.getRestoreSize(), 2) + ")"),
                            rec.getRemarks()));
                }
            }
            output.write("</tbody></table>");
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            // Closing the writer flushes its encoded output into report before it is returned.
            output.close();
            report.close();
        }
        return report;
    }



    /*------------------------------------------
	 **
	 **              Private Methods
	 **
	 ------------------------------------------*/
    private String buildHeader() {
        // Seven columns; the size heading carries a red asterisk.
        return " <thead>"
                + "<tr>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.Users")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.BackupSet")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.Destinations")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.IpAddress")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreDuration")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreStatus")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreSize")+"<font color='#ff0000'>*</font></th>"
                + "</tr>"
                + "</thead>";
    }

    private String buildRow(String user, String set, String dest, String IP, String duration, String status, String size, String remarks) {
        // Values are HTML-escaped; the data-label attributes are fixed English text.
        return "<tr>"
                + "  <td data-label='User'>"+StringUtil.escapeHtml(user)+"</td>"
                + "  <td data-label='Backup Set'>"+StringUtil.escapeHtml(set)+"</td>"
                + "  <td data-label='Destination'>"+StringUtil.escapeHtml(dest)+"</td>"
                + "  <td data-label='IP Address'>"+StringUtil.escapeHtml(IP)+"</td>"
                + "  <td data-label='Restore Duration'>"+StringUtil.escapeHtml(duration)+"</td>"
                + "  <td data-label='Restore Status'>"+StringUtil.escapeHtml(status)+"</td>"
                + "  <td data-label='Restore Size *'>"+StringUtil.escapeHtml(size)+"</td>"
                + "</tr>";
    }

    /*------------------------------------------
	 **
	 **               Comparator
	 **
	 ------------------------------------------*/
    public static final Comparator comparator = new Comparator() {
        // Orders by user, backup set, destination and id joined with "#", ignoring case.
        @Override
        public int compare(Object o1, Object o2) {

            // Both arguments must be non-null before the type check.
            CbsComparators.checkBothNotNull(o1, o2, "[cmpRestoreJobActivities]");

            if (o1 instanceof ReportRecord && o2 instanceof ReportRecord) {

                RestoreJobActivityRecord record1 = (RestoreJobActivityRecord)o1;
                RestoreJobActivityRecord record2 = (RestoreJobActivityRecord)o2;

                String order1 = record1.getUser() + "#" + record1.getBackupSet() + "#" + record1.getDestination() + "#" + record1.getId();
                String order2 = record2.getUser() + "#" + record2.getBackupSet() + "#" + record2.getDestination() + "#" + record2.getId();

                return order1.compareToIgnoreCase(order2);
            }
            else {
                // Anything other than two report records is rejected with an unchecked exception.
                throw new RuntimeException("[cmpRestoreJobActivities] o1 and o2 are notR Record");
            }
        }
    };
}
