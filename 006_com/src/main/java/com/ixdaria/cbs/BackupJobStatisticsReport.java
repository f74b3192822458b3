/*
 * Builds an HTML table of backup jobs for a set of users over a date range, one row per job with
 * its set, destination, client IP, start and end times, status and transferred size. buildReport
 * first calls collectRecords, which fills the backupRecords map. It then sorts that map with the
 * class comparator and writes the rows through buildHeader and buildRow into an in-memory stream.
 * The map is the state the two steps share, so collection must finish before rendering. Column
 * headings use the report language, while status text uses the job owner's language.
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
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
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
import java.util.Map;

public class BackupJobStatisticsReport extends AbstractEmailReport implements ConsolidatedReport {

    /*------------------------------------------
	 **
	 **               Attributes
	 **
	 ------------------------------------------*/
    Map<String, BackupJobStatisticsRecord> backupRecords = new HashMap();

    /**
     * Users whose job records are queried; each row's User column takes the name of the list entry
     * whose query returned the job.
     */
    private ArrayList<User> users;
    /**
     * The day loop walks from the day of startDate through the day of endDate, and each job's own
     * date must also fall within these exact instants.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Language for the column headings only; status and pre-V7 labels use per-user languages.
     */
    private String language;

    /*------------------------------------------
	 **
	 **              Constructor
	 **
	 ------------------------------------------*/
    public BackupJobStatisticsReport(ArrayList<User> _users, Date _startDate, Date _endDate, String _language) {
        // Registers the report under the data-transfer statistics type name, with an empty second
        // argument for the base report.
        super(ConsolidatedReportType.BACKUP_JOB_DATA_TRANSFER_STATISTICS.getName(), "");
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
        // A failure while collecting is printed and swallowed, so whatever rows were gathered
        // before it, or none, are still rendered.
        try {
            collectRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The table is built in memory; a ByteArrayOutputStream keeps its bytes readable after
        // close, so the caller can still read the returned stream.
        OutputStream report = new ByteArrayOutputStream();
        Writer output = new OutputStreamWriter(report, ENCODING);
        try {
            String table = "<table>"+buildHeader()+"<tbody>";
            // Rows come out ordered by user, backup set, destination and per-day index, compared
            // without regard to case.
            RepBSetList sortedRecords = sortRecords(backupRecords, comparator);

            output.write(table);

            if(sortedRecords.size() == 0) {
                // The count passed matches the seven header columns.
                output.write(ReportUtil.noRecordsRow(7));
            } else {
                // The cast is needed because RepBSetList is used as a raw collection.
                for (BackupJobStatisticsRecord rec: (Iterable<BackupJobStatisticsRecord>) sortedRecords) {
                    output.write(buildRow(
                            rec.getUser(),
                            rec.backupSet,
                            rec.getDestination(),
                            rec.getIpAddress(),
                            rec.getDuration(),
                            rec.getStatus(),
                            rec.getSize(),
                            rec.getRemarks()));
                }
            }
            output.write("</tbody></table>");
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            // Closing the writer flushes its encoder buffer into report; returning before this
            // could lose the tail of the table.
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
    private void collectRecords() {
        // j keys the map and keeps counting across every day and user, so no put overwrites an
        // earlier job; i, the index within one day's array, restarts for each query.
        int j=0;
        DbsManager dbs = ServerContext.getDbsManager();

        // Days are inclusive at both ends: a range from the 1st to the 3rd queries three days.
        for (Date day=startDate; ReportUtil.isNotAfterDay(day, endDate); day = ReportUtil.nextDay(day)) {
            for (User user: users) {
                // One database query per day per user, keyed by the day as yyyy-MM-dd and the
                // user's long login name.
                BackupJobRecord[] records = dbs.getBackupJobRecords(
                        DateUtil.format(day, "yyyy-MM-dd"),
                        user.getLongLoginName(),
                        new LoginContext());
                // A null array is treated as no jobs for that day.
                for (int i = 0; records != null && i < records.length; i++) {
                    BackupJobRecord record = records[i];

                    if (record == null)
                        continue;

                    // Only record within the report range will be retrieved
                    if ( record.getDate().before(startDate) || record.getDate().after(endDate) )
                        continue;

                    // Init the interested fields
                    String owner     = ServerContext.getLoginNameParser().getOwner(record.getLoginName());
                    // The owner and login name parsed from the job's login name are used to reload
                    // the job's user, whose backup sets and language describe the row.
                    String userLoginName = ServerContext.getLoginNameParser().getLoginName(record.getLoginName());
                    String backupSetID   = record.getBackupSetId();
                    String backupSetName = record.getBackupSetName();
                    String destName      = record.getDestinationName();

                    User tmpUser = null;
                    // A lookup that throws skips this job; a null result also skips it, by the
                    // check below.
                    try {
                        tmpUser = dbs.getUser(userLoginName, owner);
                    } catch (Exception e) {
                        // skip if user not found
                        continue;
                    }

                    if (tmpUser != null) {
                        // Backup set name
                        BackupSet bset = null;
                        // If the set cannot be loaded, bset stays null: the pre-V7 check then
                        // treats the set as non-mobile, and the names stored in the job record are
                        // kept.
                        try {
                            bset = tmpUser.getBackupSet(backupSetID);
                        } catch (Exception e) {}

                        // A pre-V7 job shows a localized pre-V7 label, in the listed user's
                        // language, in place of its destination, and keeps the set name from the
                        // job record.
                        if (record.isPreV7(bset==null ? false : bset.isMobileType())) {
                            destName = MessageBundle.getMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
                        } else if (bset!=null) {
                            backupSetName = bset.getName();
                            // The destination is looked up by the job's destination id; if the set
                            // no longer has it, the stored name stays.
                            AbstractDestination dest = bset.getDestinationSettings().getDestination(record.getDestinationId());
                            if (dest != null) {
                                destName = ReportUtil.getDestinationName(dest);
                            }
                        }

                        // IP
                        String IpAddress = record.getIpAddress();
                        if (IpAddress == null || "".equals(IpAddress))
                            IpAddress = "--";

                        // Duration
                        int duration = (int) (record.getEndTime() - record.getStartTime()) / 1000;

                        // The id is the index within the day, stored as text, so it breaks ties as
                        // a string: among jobs with equal user, set and destination, id "12" sorts
                        // before "3".
                        backupRecords.put(Integer.toString(j++), new BackupJobStatisticsRecord(
                                Integer.toString(i),
                                user.getName(),
                                backupSetName,
                                destName,
                                IpAddress,
                                DateUtil.format(new Date(record.getStartTime()), "yyyy-MM-dd HH:mm:ss")
                                        + " / "
                                        + DateUtil.format(new Date(record.getEndTime()), "yyyy-MM-dd HH:mm:ss")
                                        + "(" + ReportUtil.formatDuration(duration) + ")",
                                MessageBundle.getMessage(tmpUser.getLanguage(),
                                        Util.getStatusKey(false, false, record.getEndTime(), record.getErrorCount(), record.getFileCount(), "backup_job", record.getStatus())),
                                record.getFileCount()+" ["+NumberUtil.formatSize(record.getTransferredSize(), 2)+" / "+NumberUtil.formatSize(record.getTotalSize(), 2)+"] ",
                                ""));
                    }
                }
            }
        }
    }


    /**
     * Seven columns, matching the cells buildRow writes; the size heading carries a red asterisk.
     */
    private String buildHeader() {
        return "<thead>"
                + "<tr>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.User")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupSet")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.Destinations")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.IpAddress")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupDuration")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupStatus")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupSize")+"<font color='#ff0000'>*</font></th>"
                + "</tr>"
                + "</thead>";
    }

    /**
     * Every value is HTML-escaped; the data-label attributes are fixed English text, not
     * localized.
     */
    private String buildRow(String user, String set, String dest, String IP, String duration, String status, String size, String remarks) {
        return "<tr>"
                + "  <td data-label='User'>"+StringUtil.escapeHtml(user)+"</td>"
                + "  <td data-label='Backup Set'>"+StringUtil.escapeHtml(set)+"</td>"
                + "  <td data-label='Destinations'>"+StringUtil.escapeHtml(dest)+"</td>"
                + "  <td data-label='IP Address'>"+StringUtil.escapeHtml(IP)+"</td>"
                + "  <td data-label='Backup Duration'>"+StringUtil.escapeHtml(duration)+"</td>"
                + "  <td data-label='Backup Status'>"+StringUtil.escapeHtml(status)+"</td>"
                + "  <td data-label='Backup Size *'>"+StringUtil.escapeHtml(size)+"</td>"
                + "</tr>";
    }

    /*------------------------------------------
	 **
	 **               Comparator
	 **
	 ------------------------------------------*/
    public static final Comparator comparator = new Comparator() {
        // Orders records by user, backup set, destination and id joined with "#", ignoring case.
        @Override
        public int compare(Object o1, Object o2) {

            // Both arguments must be non-null before the type check.
            CbsComparators.checkBothNotNull(o1, o2, "[cmpBackupJobStatistics]");

            if (o1 instanceof ReportRecord && o2 instanceof ReportRecord) {

                BackupJobStatisticsRecord record1 = (BackupJobStatisticsRecord)o1;
                BackupJobStatisticsRecord record2 = (BackupJobStatisticsRecord)o2;

                // Example: "alice#Daily#Cloud#3" and "Alice#daily#cloud#3" compare equal, since
                // case is ignored.
                String order1 = record1.getUser() + "#" + record1.getBackupSet() + "#" + record1.getDestination() + "#" + record1.getId();
                String order2 = record2.getUser() + "#" + record2.getBackupSet() + "#" + record2.getDestination() + "#" + record2.getId();

                return order1.compareToIgnoreCase(order2);
            }
            else {
                // Anything other than two report records is rejected with an unchecked exception.
                throw new RuntimeException("[cmpBackupJobStatistics] o1 and o2 are not"+" Record");
            }
        }
    };
}
