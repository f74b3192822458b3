/*
 * Coordinates the report and statistics writers that share one log directory: summary, detail,
 * usage, storage and open-direct reports, plus backup, restore and open-direct statistics stores.
 * All of them fire events through one broadcaster whose listener writes to the host's "Report"
 * log. Job calls start a report record together with a matching statistics record, later close it
 * with a status, and mark stale pending records INCOMPLETE. Most mutating calls end with
 * flushLogs, which asks the host to flush the "Report" log, while writeLogs flushes every report
 * and store in turn. Query methods route a type name such as "BACKUP_STATISTICS" to the matching
 * store.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.BackupRecord;
import com.ixdaria.obx.rpt.BackupReport;
import com.ixdaria.obx.rpt.BackupSummary;
import com.ixdaria.obx.rpt.OpenDirectReport;
import com.ixdaria.obx.rpt.PagedList;
import com.ixdaria.obx.rpt.RecordReport;
import com.ixdaria.obx.rpt.RestoreRecord;
import com.ixdaria.obx.rpt.StorageReport;
import com.ixdaria.obx.rpt.UsageReport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class ReportManager2 extends AbstractBackupLogs {
    /**
     * Listener attached to logger that writes its events to the host's "Report" log.
     */
    private LogWriterListener reportStore;
    protected AbstractCommandInfo context;
    private File baseDir;
    protected LogEventBroadcaster logger;
    /**
     * Folder <logDir>/system/PendingEmail, passed to ReminderLogFacade.touchLogFile when a backup
     * report starts.
     */
    private File pendingEmailDir;
    protected LogManager2 host;
    private BackupReport summaryReport;
    private RecordReport detailReport;
    private UsageReport itemReport;
    private StorageReport storageReport;
    private BackupStatisticsStore backupStatistics;
    private RestoreStatisticsStore restoreStatistics;
    private OpenDirectReport openDirectReport;
    private OpenDirectStatisticsStore openDirectStatistics;

    /**
     * Every report and store is rooted at the host's log directory and shares one broadcaster. The
     * listener is attached before any of them is built, and the manager registers itself with the
     * host as a writer only at the end, once every field is set.
     */
    public ReportManager2(AbstractCommandInfo context, LogManager2 host) {
        this.context = context;
        this.baseDir = host.getLogDir();
        this.host = host;
        this.pendingEmailDir = new File(SecurityUtil.newFile(this.host.getLogDir(), "system"),
                "PendingEmail");
        this.logger = new LogEventBroadcaster();
        this.reportStore = new LogWriterListener(this.host, "Report");
        this.logger.addCloudListener(this.reportStore);
        this.summaryReport = new BackupReport(this.host.getLogDir(),
                this.logger);
        this.detailReport = new RecordReport(this.host.getLogDir(), this.logger);
        this.itemReport = new UsageReport(this.host.getLogDir(), this.logger);
        this.storageReport = new StorageReport(this.host.getLogDir(),
                this.logger);
        this.backupStatistics = new BackupStatisticsStore(this.host.getLogDir(), this.logger,
                context.getLocale());
        this.restoreStatistics = new RestoreStatisticsStore(this.host.getLogDir(), this.logger,
                context.getLocale());
        this.openDirectReport = new OpenDirectReport(this.host.getLogDir(),
                this.logger);
        this.openDirectStatistics = new OpenDirectStatisticsStore(this.host.getLogDir(),
                this.logger, context.getLocale());
        this.host.addWriter(this);
    }

    public RecordReport getDetailReport() {
        return this.detailReport;
    }

    /** The backup job summary report (the Backup report panel's rows). */
    public BackupReport getSummaryReport() {
        return this.summaryReport;
    }

    /** The daily per backup set usage report (the Usage report panel's set lines). */
    public UsageReport getUsageReport() {
        return this.itemReport;
    }

    /** The daily destination capacity report (the Usage report panel's total lines). */
    public StorageReport getStorageReport() {
        return this.storageReport;
    }

    public RestoreStatisticsStore getRestoreStatistics() {
        return this.restoreStatistics;
    }

    @Override
    protected void flushLogs() {
        this.host.flush("Report");
    }

    /**
     * Flushes the five reports and three stores one after another; nothing guards the calls, so an
     * exception from one skips all later ones.
     */
    @Override
    public void writeLogs() {
        this.summaryReport.flushLogs();
        this.detailReport.flushLogs();
        this.storageReport.flushLogs();
        this.itemReport.flushLogs();
        this.backupStatistics.flushRecords();
        this.restoreStatistics.flushRecords();
        this.openDirectReport.flushLogs();
        this.openDirectStatistics.flushRecords();
    }

    /**
     * Looks up the pending summary record by the job date derived from srcID, the set, srcID and
     * the third argument; markIncomplete passes a destination ID as that argument.
     */
    public BackupRecord createDetailEntry(String bakSetID, String srcID, String jobName)
            throws IOException {
        return this.summaryReport.getRecord(this.summaryReport.getPendingRecords(),
                CalendarUtil.getJobDate(srcID), bakSetID, srcID, jobName);
    }

    /**
     * Runs the static version with this manager's host and its single summary report.
     */
    public ArrayList<BackupSummary> getBackupSummary(Date start, Date end,
                                                     List<? extends BackupSet> sets, String setID, String srcID,
                                                     AbstractReport.Status status, PagedList<BackupRecord> entrys, Locale locale)
            throws IOException {
        return getBackupSummary(start, end, sets, setID, srcID, status, entrys, locale, this.host,
                new BackupReport[]{this.summaryReport});
    }

    /**
     * Logs the requested range, then asks each report for its summary. Each call replaces the
     * previous result, so the list from the last report in the array is returned, and an empty
     * array yields null. An IOException is logged as a failure and rethrown.
     */
    public static ArrayList<BackupSummary> getBackupSummary(Date start, Date end,
                                                            List<? extends BackupSet> sets, String setID, String srcID,
                                                            AbstractReport.Status status, PagedList<BackupRecord> entrys, Locale locale,
                                                            LogManager2 host, BackupReport[] summaryRepoarray) throws IOException {
        try {
            host.logInfo("ReportManager.getBackupSummary", "Report",
                    ObxMessages.MessageBundle.getMessage("GENERATE_BACKUP_REPORT", locale,
                            new Object[]{formatDate(start), formatDate(end)}));

            ArrayList summaryList = null;
            for (BackupReport rpt : summaryRepoarray) {
                summaryList = rpt.getSummary(start, end, sets, setID, srcID, status, entrys);
            }

            return summaryList;
        } catch (IOException e) {
            host.logError("ReportManager.getBackupSummary", "Report",
                    ObxMessages.MessageBundle.getMessage("GENERATE_BACKUP_REPORT_FAILED", locale,
                            new Object[]{e.getMessage()}));
            throw e;
        }
    }

    /**
     * Starts a summary record, adds a statistics entry keyed by the destination name with end time
     * -1, and touches the pending email file for the job. flushLogs runs in the finally block, so
     * the Report log is flushed even when one of these steps throws.
     */
    public BackupRecord addBackupReport(String bakSetID, String bakSetName, String bakSetType,
                                        String jobName, String destName, String destType, String replaceType) {
        try {
            BackupRecord logEntry = this.summaryReport.beginRecord(bakSetID, bakSetName, bakSetType,
                    jobName, destName, destType, replaceType);

            this.backupStatistics.addRecord(bakSetID, destName, jobName);
            ReminderLogFacade.touchLogFile(this.pendingEmailDir, bakSetID, jobName, destName);
            return logEntry;
        } finally {
            flushLogs();
        }
    }

    /**
     * Writes the final summary record and also stores the size argument as the statistics end
     * time; markIncomplete passes the current time in milliseconds there.
     */
    public void addBackupReportWithSize(String bakSetID, String bakSetName, String bakSetType, String jobName, long size,
                                        AbstractReport.Status status, String destName, String destType, String replaceType) throws IOException {
        try {
            this.summaryReport.putRecord(bakSetID, bakSetName, bakSetType, jobName, size, status, destName, destType, replaceType);
            this.backupStatistics.addRecordWithEndTime(bakSetID, destName, jobName, size);
        } finally {
            flushLogs();
        }
    }

    /**
     * Passes the running totals to the summary record's update without flushing the Report log.
     */
    public void addBackupReportWithSizes(String bakSetID, String bakSetName, String bakSetType, String jobName, String destName, long totalSize,
                                         long totalFileCount, long start, String destType, String replaceType, String sDate) throws IOException {

        this.summaryReport.updateRecord(bakSetID, bakSetName, bakSetType, jobName, destName, totalSize, totalFileCount, start,
                destType, replaceType, sDate);
    }

    private RestoreRecord getDetailRecord(String bakSetID, String srcID, RecordReport detailReport) throws IOException {
        return detailReport.getRecord(detailReport.getPendingRecords(), CalendarUtil.getJobDate(srcID), bakSetID, srcID);
    }

    /**
     * Uses the detail report and statistics store supplied by the caller rather than this
     * manager's fields, so the caller chooses where the records go; the statistics entry gets end
     * time -1 through addRecord.
     */
    public void addDetailReport(String bakSetID, String bakSetName, String bakSetType, String jobName, String destID,
                                String destName, String destType, RecordReport detailReport,
                                RestoreStatisticsStore restoreStatistics) {
        try {
            detailReport.beginRecord(bakSetID, bakSetName, bakSetType, jobName, destID, destName, destType);
            restoreStatistics.addRecord(bakSetID, destID, jobName);
        } finally {
            flushLogs();
        }
    }

    /**
     * Passes the added file count and size to the open detail record's update; like
     * addBackupReportWithSizes, it does not flush.
     */
    public void addDetailReportEntry(String bakSetID, String bakSetName, String bakSetType, String jobName, long totalFileCountAdded, long totalSizeAdded,
                                     String destID, String destName, String destType,
                                     RecordReport detailReport) throws IOException {
        detailReport.updateRecord(bakSetID, bakSetName, bakSetType, jobName, totalFileCountAdded, totalSizeAdded, destID, destName, destType);
    }

    /**
     * Closes a detail record with its status and stores start as the statistics end time, so
     * getLatestEndTime can find this job; the Report log is flushed even on failure.
     */
    public void addDetailReportWithSize(String bakSetID, String bakSetName, String bakSetType, String jobName, long start, AbstractReport.Status status,
                                        String destID, String destName, String destType,
                                        RecordReport detailReport, RestoreStatisticsStore restoreStatistics) throws IOException {
        try {
            detailReport.putRecord(bakSetID, bakSetName, bakSetType, jobName, start, status, destID, destName, destType);
            restoreStatistics.addRecordWithEndTime(bakSetID, destID, jobName, start);
        } finally {
            flushLogs();
        }

    }

    /**
     * Maps a statistics type to usage entries. Backup records bytesAdded as a TOTAL ADD plus start
     * under Backup. Restore and OpenDirect record only start under their own name. CRC,
     * RETENTION_POLICY and DELTA_MERGE record the byte change by its sign plus start under
     * Utilities. REBUILD reduces TOTAL by bytesAdded as given, and delete records only the byte
     * change. Any other type records nothing.
     */
    public void addStatisticsByType(String bakSetID, String srcID, String srcName, String alterName, String bakSetType, String destName,
                                    String destType, long bytesAdded, long start, String sType) throws IOException {
        try {
            if ("Backup".equals(sType)) {
                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName,
                        destType, bytesAdded, "TOTAL", "ADD", sType);

                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, start, "Backup", "ADD", sType);
            } else if ("Restore".equals(sType)) {
                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, start, "Restore", "ADD", sType);
            } else if ("OpenDirect".equals(sType)) {
                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, start, "OpenDirect", "ADD", sType);
            } else if ("CRC".equals(sType)) {
                // A negative change becomes a REDUCE of its absolute value, so bytesAdded -4096
                // reduces TOTAL by 4096; zero or more is recorded as an ADD.
                if (bytesAdded < 0L) {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded * -1L, "TOTAL", "REDUCE", sType);
                } else {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded, "TOTAL", "ADD", sType);
                }

                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, start, "Utilities", "ADD", sType);
            } else if ("REBUILD".equals(sType)) {
                // REBUILD does not check the sign: it passes bytesAdded unchanged with REDUCE.
                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded, "TOTAL", "REDUCE", sType);
                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, start, "Utilities", "ADD", sType);
            } else if ("RETENTION_POLICY".equals(sType)) {
                if (bytesAdded < 0L) {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded * -1L, "TOTAL", "REDUCE", sType);
                } else {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded, "TOTAL", "ADD", sType);
                }

                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, start, "Utilities", "ADD", sType);
            } else if ("DELTA_MERGE".equals(sType)) {
                if (bytesAdded < 0L) {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded * -1L, "TOTAL", "REDUCE", sType);
                } else {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded, "TOTAL", "ADD", sType);
                }

                this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, start, "Utilities", "ADD", sType);
            } else if ("delete".equals(sType)) {
                if (bytesAdded < 0L) {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded * -1L, "TOTAL", "REDUCE", sType);
                } else {
                    this.itemReport.recordUsage(bakSetID, srcID, srcName, alterName, bakSetType, destName, destType, bytesAdded, "TOTAL", "ADD", sType);
                }
            }
        } finally {
            // Backup, Restore and OpenDirect usage is not flushed here
            if (!"Backup".equals(sType) && !"Restore".equals(sType) && !"OpenDirect".equals(sType)) {
                // All other types, including unknown ones that recorded nothing, flush the Report
                // log here.
                flushLogs();
            }
        }
    }

    /**
     * Records srcSize under RecycleBin in SET mode rather than ADD, and flushes the Report log
     * even on failure.
     */
    public void setRecycleBinSize(String bakSetID, String backupSetName, String backupSetType, String jobName, String repoID, String repoName,
                                  String repoType, long srcSize, String sType) throws IOException {
        try {
            this.itemReport.recordUsage(bakSetID, backupSetName, backupSetType, jobName, repoID, repoName, repoType, srcSize, "RecycleBin", "SET", sType);
        } finally {
            flushLogs();
        }
    }

    /**
     * Same as setRecycleBinSize, but for the TOTAL entry.
     */
    public void setTotalSize(String backupSetID, String backupSetName, String backupSetType, String jobName, String destinationID, String destinationName,
                             String destinationType, long srcSize, String statType) throws IOException {
        try {
            this.itemReport.recordUsage(backupSetID, backupSetName, backupSetType, jobName, destinationID, destinationName, destinationType, srcSize, "TOTAL", "SET", statType);
        } finally {
            flushLogs();
        }
    }

    /**
     * Rejects null arguments and returns without recording when the destination has no size info.
     * Otherwise it records total capacity and used space computed as total minus free, so total
     * 1000 and free 250 record 750 used.
     */
    public void addStorageSize(String sDate, AbstractDestination dest) throws IOException {
        if (sDate == null) {
            throw new IllegalArgumentException("[ReportManager.addStorageSize] sDate cannot be null.");
        }

        if (dest == null) {
            throw new IllegalArgumentException("[ReportManager.addStorageSize] dest cannot be null.");
        }

        if (!dest.isSizeInfoAvailable()) {
            return;
        }

        long srcSize = dest.getFreeSize();
        long totalSize = dest.getTotalSize();
        try {
            this.storageReport.recordSize(sDate, dest.getID(), totalSize, totalSize - srcSize);
        } finally {
            flushLogs();
        }
    }

    /**
     * Records under the date returned by CalendarUtil.getCurrentDate.
     */
    public void addStorageSize(AbstractDestination dest) throws IOException {
        addStorageSize(CalendarUtil.getCurrentDate(), dest);
    }

    /**
     * Returns the greatest job name found in the chosen store's sArgs folder; an unknown type
     * gives "".
     */
    public String getStatistics(String type, String sArgs) throws IOException {
        if ("BACKUP_STATISTICS".equals(type)) {
            return this.backupStatistics.getLatestJobID(sArgs);
        }
        if ("RESTORE_STATISTICS".equals(type)) {
            return this.restoreStatistics.getLatestJobID(sArgs);
        }
        if ("OPENDIRECT_STATISTICS".equals(type)) {
            return this.openDirectStatistics.getLatestJobID(sArgs);
        }
        return "";
    }

    /**
     * Reads the job name stored in <bakSetID>/<repoID>.log of the chosen store, or returns "" for
     * an unknown type or a missing file.
     */
    public String getStatistics(String type, String bakSetID, String repoID) throws IOException {
        if ("BACKUP_STATISTICS".equals(type)) {
            return this.backupStatistics.getJobID(bakSetID, repoID);
        }
        if ("RESTORE_STATISTICS".equals(type)) {
            return this.restoreStatistics.getJobID(bakSetID, repoID);
        }
        if ("OPENDIRECT_STATISTICS".equals(type)) {
            return this.openDirectStatistics.getJobID(bakSetID, repoID);
        }
        return "";
    }

    /**
     * Collects the backup IDs of the in-progress summaries in the range for source "ALL", skipping
     * the one equal to currID.
     */
    public ArrayList<String> listBackupIDsExcluding(Date start, Date end,
                                                    List<? extends BackupSet> sets, String setID, Locale locale,
                                                    String currID)
            throws IOException {

        ArrayList list = new ArrayList();
        PagedList entries = new PagedList(0, 2147483647, new Vector(1), start, end, 0L);

        for (Object entry : getBackupSummary(start, end, sets, setID, "ALL",
                AbstractReport.Status.IN_PROGRESS, entries, locale)) {
            BackupSummary summary = (BackupSummary) entry;
            String backupID = summary.getBackupID();
            if (backupID.equals(currID)) {
                continue;
            }
            list.add(backupID);
        }

        return list;
    }

    /**
     * For each destination, a stale pending summary record is closed as INCOMPLETE, with the
     * current time in the size slot; an empty srcID returns at once.
     */
    public void markIncomplete(String bakSetID, String srcID, ArrayList<String> destArray) throws IOException {
        if ("".equals(srcID)) {
            return;
        }
        for (String destID : destArray) {
            BackupRecord record = createDetailEntry(bakSetID, srcID, destID);

            if ((record != null) && (record.isStale())) {
                addBackupReportWithSize(bakSetID, record.getBsetName(), record.getBackupSetType(), srcID,
                        System.currentTimeMillis(), AbstractReport.Status.INCOMPLETE, destID,
                        record.getDestinationType(), record.getReplaceType());
            }
        }
    }

    public ArrayList<String> listJobIDs(String bakSetID, String repoID) throws IOException {
        return this.backupStatistics.listJobIDs(bakSetID, repoID);
    }

    public ArrayList<String> listJobIDs(String bakSetID, String repoID, RestoreStatisticsStore rs) throws IOException {
        return rs.listJobIDs(bakSetID, repoID);
    }

    /**
     * Same steps as markIncomplete, but for detail reports, using the supplied report and store.
     */
    public void markIncompleteDetailReports(String bakSetID, String srcID, ArrayList<String> destArray, RecordReport detailReport, RestoreStatisticsStore rs) throws IOException {
        if ("".equals(srcID)) {
            return;
        }

        for (String destID : destArray) {
            // The lookup does not use destID, so each pass fetches the same pending record. While
            // it stays stale, one INCOMPLETE entry is written per destination, with the record's
            // source name and type passed as the destination name and type.
            RestoreRecord record = getDetailRecord(bakSetID, srcID, detailReport);

            if ((record != null) && (record.isStale())) {
                addDetailReportWithSize(bakSetID, record.getBsetName(), record.getType(), srcID, System.currentTimeMillis(), AbstractReport.Status.INCOMPLETE, destID, record.getSourceName(), record.getSourceType(), detailReport, rs);
            }
        }
    }

    /**
     * Day-month-year format, used only in getBackupSummary's log message.
     */
    private static String formatDate(Date date) {
        return CalendarUtil.format(date, "dd-MM-yyyy");
    }

    /**
     * Routes to the chosen store's getLatestEndTime; -1 means an unknown type or no record with an
     * end time.
     */
    public long getLatestEndTime(String type, String sArgs) throws IOException {
        if ("BACKUP_STATISTICS".equals(type)) {
            return this.backupStatistics.getLatestEndTime(sArgs);
        }
        if ("RESTORE_STATISTICS".equals(type)) {
            return this.restoreStatistics.getLatestEndTime(sArgs);
        }
        if ("OPENDIRECT_STATISTICS".equals(type)) {
            return this.openDirectStatistics.getLatestEndTime(sArgs);
        }
        return -1;
    }
}
