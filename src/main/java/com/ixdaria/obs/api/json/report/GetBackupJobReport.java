/*
 * Serves a read-only JSON API action that streams the report of one backup job: its log entries,
 * per-kind file counts, sizes and compression ratios, start and end times, status, and dedupe
 * figures. doUserAction validates the request, finds the job's log record and decides whether the
 * job is reported the pre-v7 or the v7 way. It then opens a Data object and hands off to
 * getBackupReport, which loads the job statistics and calls readBackupJobReport to write the
 * fields. The Logs array comes from one of two places. setV6Info replays grouped v6 entries.
 * setInfo reads the job's v7 log files entry by entry through write and getFileRecord, collecting
 * FileTypeCount and FileStat totals that may replace the loaded statistics before the totals are
 * written. The getJSONObject-based static overloads run the same writers into an in-memory
 * generator and parse the result, for callers that need a JSONObject rather than a stream.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.BackupLogIterator;
import com.ixdaria.cbs.LogEntry4;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.LotusDatabaseInfo;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONStreamUserApi;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobStatsReader;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.rpt.LogEntry2;
import com.ixdaria.obx.rpt.LogFileReader;
import com.ixdaria.obx.rpt.LogParser;
import com.ixdaria.obx.rpt.MergedRecordIterator;
import com.ixdaria.obx.rpt.RecordIterator;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupJobReport extends JSONStreamUserApi implements IConstant {
    /**
     * Separator between the source and target paths inside a v6 move entry's target text;
     * getBkpLogJSONObject splits on it.
     */
    private static String arrowSeparator = " -> ";
    /**
     * Read once when the class is initialised, so later changes to the DebugFlags value are not
     * seen here. setInfo stops writing entries at this count but keeps reading and counting them.
     */
    private static int maxLogEntries = DebugFlags.memoryLogLimit; // maximum number of log entries written to the report, negative for no limit

    /**
     * Decides whether a job is reported the pre-v7 way. A missed-backup record always gives false.
     * With checkLogFiles the answer starts from the log-file search in isPreV7Backup; otherwise it
     * starts from the negated isV7 passed in.
     */
    private static boolean isPreV7(boolean checkLogFiles, boolean isV7, User usr, String backupSetId, String backupJobId, BackupJobLogRecord logRecord) {
        if (isMissedBackup(logRecord))
            return false;

        boolean isPreV7Backup = checkLogFiles ? isPreV7Backup(usr, backupSetId, backupJobId) : (!isV7);

        if (isPreV7Backup && logRecord != null && logRecord.getRunVersion() != null && !"".equals(logRecord.getRunVersion())) {
            isPreV7Backup = SystemInfo.compareVersionNumber(logRecord.getRunVersion(), "7.0.0.0") < 0;
        }

        return isPreV7Backup;
    }

    /**
     * True only for a non-null record whose end status is the missed-backup status; a null record
     * gives false.
     */
    private static boolean isMissedBackup(BackupJobLogRecord logRecord) {
        return (logRecord != null) ? "BS_STOP_MISSED_BACKUP".equals(logRecord.getEndStatus()) : false;
    }

    /**
     * Rejects requests that cannot be reported, but returns at once for a missed backup, so such a
     * job passes without a destination or further checks. The destination check runs before the
     * record check, so a v7 request without DestinationID fails on that first.
     */
    private void performValidation(String backupJobId, String destinationId, boolean isPreV7, boolean isV7, BackupJobLogRecord logRecord) throws Exception {
        if (isMissedBackup(logRecord))
            return;

        if (!isPreV7)
            validateMandatoryParameter("DestinationID", destinationId);

        if (logRecord == null)
            throw new Exception("[Error] Invalid Backup Job '" + backupJobId + "'");

        if (!isPreV7 && !isV7) {
            if (logRecord.isRunning()) {
                throw new Exception("[Error] Backup not yet finished");
            } else {
                throw new Exception("[Error] The client log cannot be found");
            }
        }
    }

    /**
     * Writes the Data object into the response generator. Parameter checks and the record lookup
     * all run before Data is opened, so a failing check throws (through SneakyThrows) before any
     * Data field is written.
     */
    @Override
    @SneakyThrows
    protected void doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams, JsonGenerator jsonGenerator) {
        JSONObject jsonParam = commonParams.getParamJSONObject();
        User usr = userParams.getUser();

        // Memory figures and the request parameters are printed before and after the report, and
        // only when the debug flag is set.
        if (DebugFlags.memoryDebug) {
            Runtime runtime = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetBackupJobReport](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), runtime.totalMemory(), runtime.freeMemory()) + jsonParam.toString());
        }

        String backupSetId = jsonParam.optString("BackupSetID", null);
        // optString with a null default yields null when the key is absent, so
        // validateMandatoryParameter sees null rather than an empty string.
        validateMandatoryParameter("BackupSetID", backupSetId);

        // BackupSetID must resolve to a backup set of this user; otherwise the request fails
        // before any output.
        BackupSet backupSet = usr.getBackupSet(backupSetId);
        if (backupSet == null) { // confirm invalid backup set
            throw new DbsException("[Error] Invalid BackupSet ID " + backupSetId);
        }

        String destinationId = jsonParam.optString("DestinationID", null);
        // Only v6 callers may omit DestinationID. For them the settings' default destination is
        // used, or else the first one in the list: a null default and a list [A, B] give A's ID.
        // Other callers keep a null or empty ID, which is checked later.
        if ((destinationId == null || "".equals(destinationId)) && "v6".equals(jsonParam.optString("APIVersion"))) {
            DestinationSettings destinationSettings = backupSet.getDestinationSettings();
            List<AbstractDestination> destinationList = destinationSettings.getDestinationList();
            if (destinationList != null && !destinationList.isEmpty()) { // no DestinationID given: use the default destination of the settings,
                // if not found use the first destination.
                AbstractDestination destination = DestinationUtil.getDefaultDestination(destinationSettings);
                destinationId = (destination != null) ? destination.getID() : destinationList.get(0).getID();
            } else {
                throw new DbsException("[Error] No destination defined for backup set '" + backupSet.getName() + "'.");
            }
        }

        String backupJobId = jsonParam.optString("BackupJobID", null);
        validateMandatoryParameter("BackupJobID", backupJobId);
        // The job ID must have exactly the 19 characters of the pattern yyyy-MM-dd-hh-mm-ss; only
        // the length is checked, not the digits or separators.
        if (backupJobId.length() != "yyyy-MM-dd-hh-mm-ss".length()) {
            throw new Exception("[Error] Parameter BackupJobID is invalid!");
        }

        TimeZone timeZone = this.getTimeZoneFromRequest(jsonParam);

        // Looks up the job's log record for this destination. If none is found and the destination
        // ID has five characters or fewer, the lookup is repeated with an empty destination ID.
        BackupJobLogRecord logRecord = ServerConfig.removeUnsafeUserXmlValues().getBackupJobLog(usr.getLongLoginName(), backupSetId, backupJobId, destinationId, commonParams.getSysUser());
        if (logRecord == null && destinationId != null && destinationId.length() <= 5) {
            logRecord = ServerConfig.removeUnsafeUserXmlValues().getBackupJobLog(usr.getLongLoginName(), backupSetId, backupJobId, "", commonParams.getSysUser());
        }

        // isV7 means a job log file exists under one of the user's computer-name directories.
        // isPreV7 starts as its negation and may be lowered by the record's run version (see
        // isPreV7).
        final boolean isV7 = !isPreV7Backup(usr, backupSetId, backupJobId);
        final boolean isPreV7 = this.isPreV7(false, isV7, usr, backupSetId, backupJobId, logRecord);
        // for pre-v7 backups the destination is not validated
        this.performValidation(backupJobId, destinationId, isPreV7, isV7, logRecord);

        // Both flags default to false when absent. getBoolean throws a JSONException if
        // ReplaceUnsafeXmlChar is present but not a boolean.
        boolean isCdp = jsonParam.optBoolean("Cdp");
        boolean isReplaceUnsafeXmlChar = jsonParam.has("ReplaceUnsafeXmlChar") ? jsonParam.getBoolean("ReplaceUnsafeXmlChar") : false;

        // Data is closed in the finally, so the generator's nesting stays balanced even when
        // getBackupReport throws.
        jsonGenerator.writeFieldName("Data");
        jsonGenerator.writeStartObject(); // start of Data
        try {
            // The zone used for every formatted time in the report: the request's zone if given,
            // else the JVM default.
            TimeZone useTimeZone = (timeZone != null) ? timeZone : TimeZone.getDefault();
            if (useTimeZone != null) {
                jsonGenerator.writeFieldName("Timezone");
                jsonGenerator.writeString(useTimeZone.getID());
                jsonGenerator.writeFieldName("TimezoneOffset");
                // Offset in hours at the current instant, so daylight saving is included: +08:00
                // gives 8.0 and +05:30 gives 5.5.
                jsonGenerator.writeNumber((useTimeZone.getOffset(System.currentTimeMillis())) / 3600000.0);

                jsonGenerator.writeFieldName("ServerTimeZone");
                // Both branches name the JVM default zone. With a request zone the default is
                // asked for directly; without one, useTimeZone already is the default.
                jsonGenerator.writeString(DateUtil.getTimeZoneName((timeZone != null) ? TimeZone.getDefault() : useTimeZone));
            }

            // includeV6Logs is true and needToCheckIfPreV7 false, so the pre-v7 decision made
            // above is passed through unchanged.
            getBackupReport(commonParams.getSysUser(), usr, backupSetId, backupJobId, destinationId, isCdp, logRecord, true, false, isPreV7, isReplaceUnsafeXmlChar, jsonGenerator, useTimeZone);

        } finally {
            jsonGenerator.writeEndObject(); // end of Data
        }

        if (DebugFlags.memoryDebug) {
            Runtime runtime = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetBackupJobReport](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), runtime.totalMemory(), runtime.freeMemory()) + jsonParam.toString());
        }

        return;
    }

    /**
     * Object-returning form of the streaming getBackupReport below. It runs that method inside
     * getJSONObject on a fresh instance and returns the parsed fields. Any failure, or empty
     * output, gives null, and exceptions are swallowed here.
     */
    public static JSONObject getBackupReport(final LoginUser loginUser, final User usr, final String backupSetId, final String backupJobId, final String destinationId, final boolean isCdp, final BackupJobLogRecord logRecord, final boolean includeV6Logs, final boolean needToCheckIfPreV7, final boolean isPreV7, final boolean replaceUnsafeXmlChar, final TimeZone timeZone) {
        JSONObject result = null;

        try {
            // The parameters are final so the anonymous callable can capture them.
            result = new GetBackupJobReport().getJSONObject(new GetJSONObjectCallable() {
                @Override
                public void call(JsonGenerator jsonGenerator) {
                    getBackupReport(loginUser, usr, backupSetId, backupJobId, destinationId, isCdp, logRecord, includeV6Logs, needToCheckIfPreV7, isPreV7, replaceUnsafeXmlChar, jsonGenerator, timeZone);
                }
            });
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Loads the job statistics and writes the report fields into an object the caller has already
     * opened. If the statistics cannot be read, an empty BackupJobStats is used, so the report is
     * still written with zero or null figures. The log record is looked up again only when the
     * caller passed none.
     */
    @SneakyThrows
    public static void getBackupReport(final LoginUser loginUser, final User usr, final String backupSetId, final String backupJobId, final String destinationId, final boolean isCdp, final BackupJobLogRecord logRecord, final boolean includeV6Logs, boolean needToCheckIfPreV7, boolean isPreV7, final boolean replaceUnsafeXmlChar, final JsonGenerator jsonGenerator, final TimeZone timeZone) {
        BackupJobStats backupJobStats;
        BackupJobStatsReader statsReader = new BackupJobStatsReader();
        try {
            backupJobStats = statsReader.read(usr, backupSetId, backupJobId, isCdp);
        } catch (Exception e) {
            backupJobStats = new BackupJobStats();
        }
        BackupJobLogRecord log = (logRecord != null) ? logRecord : ServerConfig.removeUnsafeUserXmlValues().getBackupJobLog(usr.getLongLoginName(), backupSetId, backupJobId, destinationId, loginUser);
        // Set by callers that cannot decide in advance. The decision then searches the log files
        // and ignores the isPreV7 argument.
        if (needToCheckIfPreV7) {
            isPreV7 = isPreV7(true, false, usr, backupSetId, backupJobId, log);
        }
        // Same rule as performValidation: a v7 job that is not a missed backup needs a
        // destination, so a null or empty ID goes to validateMandatoryParameter.
        if ((destinationId == null || destinationId.length() == 0) && !isPreV7 && !isMissedBackup(log)) {
            validateMandatoryParameter("DestinationID", destinationId);
        }
        // Must run before readBackupJobReport, which writes the figures this fills in.
        DbsManager.loadBackupJobStats(loginUser, usr, backupSetId, destinationId, backupJobId, backupJobStats, log, isPreV7);
        readBackupJobReport(jsonGenerator, backupJobStats, backupSetId, destinationId, backupJobId, isCdp, usr, includeV6Logs, replaceUnsafeXmlChar, timeZone);
    }

    /**
     * Writes the fields in this order: ID, FromIp, the optional DAG figures, the Logs array,
     * per-kind totals and ratios, times, status, warning and error counts, then dedupe figures.
     * Returns without writing anything when no generator is given.
     */
    @SneakyThrows
    private static void readBackupJobReport(JsonGenerator jsonGenerator, BackupJobStats backupJobStats, String backupSetId, String destinationId, String backupJobId, boolean isCdp, User usr, boolean includeV6Logs, boolean replaceUnsafeXmlChar, TimeZone timeZone) {
        if (jsonGenerator == null)
            return;

        ArrayList<String> dagStatsList = new ArrayList<String>(5); // success database, missed database, success public folder, missed public folder, stats type
        BackupJobStats dbCdpInfo = getDBPFInfo(usr, backupSetId, destinationId, backupJobId, isCdp, dagStatsList);

        jsonGenerator.writeFieldName("ID");
        jsonGenerator.writeString(backupJobId);
        jsonGenerator.writeFieldName("FromIp");
        jsonGenerator.writeString(backupJobStats.fromIp);
        String successDatabaseFieldName = "SuccessDatabase";
        String missedDatabaseFieldName = "MissedDatabase";
        // The four DAG fields are written only when getDBPFInfo left a non-null first slot. Slot 4
        // equal to MISSED_VM renames the first two fields, for example SuccessVirtualMachine
        // instead of SuccessDatabase.
        if (dagStatsList.get(0) != null) {
            if ("MISSED_VM".equals(dagStatsList.get(4))) {
                successDatabaseFieldName = "SuccessVirtualMachine";
                missedDatabaseFieldName = "MissedVirtualMachine";
            }
            jsonGenerator.writeFieldName(successDatabaseFieldName);
            jsonGenerator.writeString(dagStatsList.get(0));
            jsonGenerator.writeFieldName(missedDatabaseFieldName);
            jsonGenerator.writeString(dagStatsList.get(1));
            jsonGenerator.writeFieldName("SuccessPublicFolder");
            jsonGenerator.writeString(dagStatsList.get(2));
            jsonGenerator.writeFieldName("MissedPublicFolder");
            jsonGenerator.writeString(dagStatsList.get(3));
        }

        // Logs is written before the totals below on purpose. setInfo recounts entries while
        // streaming them and may replace the counts and sizes in backupJobStats. write() also sets
        // startDate, endDate, stopStatus, warningCount and errorCount. All of these are written after
        // this array, so moving the array later would report the loaded figures instead.
        jsonGenerator.writeFieldName("Logs");
        jsonGenerator.writeStartArray();
        try {
            // Pre-v7 jobs, and calls without a destination, take the v6 path, which writes nothing
            // unless includeV6Logs is set; Logs is then an empty array. v7 jobs go through
            // setInfo, which receives includeV6Logs as its showLog flag, so false counts entries
            // without writing them.
            if (destinationId == null || isPreV7Backup(usr, backupSetId, backupJobId)) {
                if (includeV6Logs)
                {
                    setV6Info(usr, backupSetId, backupJobId, isCdp, replaceUnsafeXmlChar, jsonGenerator);
                }
            } else {
                setInfo(usr, backupSetId, backupJobId, destinationId, backupJobStats, includeV6Logs, jsonGenerator, timeZone);
            }
        } finally {
            // Closed in finally so the nesting stays balanced if an entry write throws.
            jsonGenerator.writeEndArray();
        }

        jsonGenerator.writeFieldName("NumOfNewFiles");
        jsonGenerator.writeNumber(backupJobStats.newFileCount);
        jsonGenerator.writeFieldName("NumOfNewDirCount");
        jsonGenerator.writeNumber(backupJobStats.newDirCount);
        jsonGenerator.writeFieldName("NumOfNewLinkDirCount");
        jsonGenerator.writeNumber(backupJobStats.newLinkDirCount);
        jsonGenerator.writeFieldName("NumOfNewLinkFileCount");
        jsonGenerator.writeNumber(backupJobStats.newLinkFileCount);
        jsonGenerator.writeFieldName("NumOfDeletedDirCount");
        jsonGenerator.writeNumber(backupJobStats.deletedDirCount);
        jsonGenerator.writeFieldName("NumOfDeletedLinkDirCount");
        jsonGenerator.writeNumber(backupJobStats.deletedLinkDirCount);
        jsonGenerator.writeFieldName("NumOfDeletedLinkFileCount");
        jsonGenerator.writeNumber(backupJobStats.deletedLinkFileCount);
        jsonGenerator.writeFieldName("TotalNewFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalNewFilesSize);
        jsonGenerator.writeFieldName("TotalUnzipNewFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalUnzipNewFilesSize);
        // zip ratio = (current size - new file size) / current size.
        writeRatio(backupJobStats.totalNewFilesSize, backupJobStats.totalUnzipNewFilesSize, jsonGenerator, "NewFilesZipRatio");

        jsonGenerator.writeFieldName("NumOfUpdatedFiles");
        jsonGenerator.writeNumber(backupJobStats.updatedFileCount);
        jsonGenerator.writeFieldName("TotalUpdatedFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalUpdatedFilesSize);
        jsonGenerator.writeFieldName("TotalUnzipUpdatedFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalUnzipUpdatedFilesSize);
        // zip ratio = (current size - new file size) / current size.
        writeRatio(backupJobStats.totalUpdatedFilesSize, backupJobStats.totalUnzipUpdatedFilesSize, jsonGenerator, "UpdatedFilesZipRatio");

        // add "NumOfUpdatedPermissionFiles", "TotalUpdatedPermissionFileSize" and "TotalUnzipUpdatedPermissionFilesSize" after ZipRatio of updated files
        jsonGenerator.writeFieldName("NumOfUpdatedPermissionFiles");
        jsonGenerator.writeNumber(backupJobStats.updatedPermissionFileCount);
        jsonGenerator.writeFieldName("TotalUpdatedPermissionFileSize");
        jsonGenerator.writeNumber(backupJobStats.totalUpdatedPermissionFilesSize);
        jsonGenerator.writeFieldName("TotalUnzipUpdatedPermissionFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalUnzipUpdatedPermissionFilesSize);
        // zip ratio = (current size - new file size) / current size.
        writeRatio(backupJobStats.totalUpdatedPermissionFilesSize, backupJobStats.totalUnzipUpdatedPermissionFilesSize, jsonGenerator, "UpdatedPermissionFilesZipRatio");

        jsonGenerator.writeFieldName("NumOfDeletedFiles");
        jsonGenerator.writeNumber(backupJobStats.deletedFileCount);
        jsonGenerator.writeFieldName("TotalDeletedFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalDeletedFilesSize);
        jsonGenerator.writeFieldName("TotalUnzipDeletedFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalUnzipDeletedFilesSize);
        // zip ratio = (current size - new file size) / current size.
        writeRatio(backupJobStats.totalDeletedFilesSize, backupJobStats.totalUnzipDeletedFilesSize, jsonGenerator, "DeletedFilesZipRatio");

        jsonGenerator.writeFieldName("NumOfMovedFiles");
        jsonGenerator.writeNumber(backupJobStats.movedFileCount);
        jsonGenerator.writeFieldName("TotalMovedFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalMovedFilesSize);
        jsonGenerator.writeFieldName("TotalUnzipMovedFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalUnzipMovedFilesSize);
        // zip ratio = (current size - new file size) / current size.
        writeRatio(backupJobStats.totalMovedFilesSize, backupJobStats.totalUnzipMovedFilesSize, jsonGenerator, "MovedFilesZipRatio");

        jsonGenerator.writeFieldName("NumOfCopiedFiles");
        jsonGenerator.writeNumber(backupJobStats.copiedFileCount);
        jsonGenerator.writeFieldName("TotalCopiedSize");
        jsonGenerator.writeNumber(backupJobStats.totalCopiedSize);
        jsonGenerator.writeFieldName("TotalUnzipCopiedFilesSize");
        jsonGenerator.writeNumber(backupJobStats.totalUnzipCopiedFilesSize);
        // zip ratio = (current size - new file size) / current size.
        writeRatio(backupJobStats.totalCopiedSize, backupJobStats.totalUnzipCopiedFilesSize, jsonGenerator, "CopiedFilesZipRatio");

        // After setInfo has replaced the figures, this is the sum of the non-negative upload sizes
        // the file entries carried; it has no ratio.
        jsonGenerator.writeFieldName("TotalUploadSize");
        jsonGenerator.writeNumber(backupJobStats.totalUploadSize);

        jsonGenerator.writeFieldName("StartTime");
        // startDate may already have been moved earlier by a "start" entry read in setInfo.
        jsonGenerator.writeString(DateUtil.formatDateInZone(backupJobStats.startDate, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), timeZone));

        jsonGenerator.writeFieldName("EndTime");
        // Each end entry read by setInfo overwrites endDate, so the last one read sets EndTime.
        jsonGenerator.writeString(DateUtil.formatDateInZone(backupJobStats.endDate, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), timeZone));

        BackupJobLogRecord logRecord;
        try {
            // A separate lookup from the job log record used earlier. On failure it is logged to
            // standard output and the system log, and logRecord stays null. That drops the dedupe
            // fields and makes the status fall back to stopStatus.
            logRecord = ServerConfig.removeUnsafeUserXmlValues().getBackupJobSummaryLog(backupSetId, destinationId, backupJobId, usr.getLongLoginName());
        } catch (Exception e) {
            logRecord = null;
            System.out.println("Unable to get backup job summary log. User = " + usr.getLongLoginName() + ", Backup Set = " + backupSetId + ", Destination = " + destinationId + ", Backup Job = " + backupJobId);
            ServerConfig.getSystemLogger().logError("Unable to get backup job summary log. User = " + usr.getLongLoginName() + "', Backup Set = " + backupSetId + ", Destination = " + destinationId + ", Backup Job = " + backupJobId, e, usr.getName(), usr.getOwner(), SystemLog.Type.APIServiceError);
        }

        jsonGenerator.writeFieldName("BackupJobStatus");
        // Status inputs are the end time in milliseconds (0 without an end date), and the summary
        // record's job status or else stopStatus (which an end entry may have set). It also takes
        // the status time (or 0) and the DAG final status, for which a null destination is passed
        // as an empty string.
        jsonGenerator.writeString(getStatus((backupJobStats.endDate == null) ? 0 : backupJobStats.endDate.getTime(), (logRecord == null) ? backupJobStats.stopStatus : logRecord.getJobStatus(), isCdp, backupJobId, (backupJobStats.statusTime == null) ? 0 : backupJobStats.statusTime.getTime(), getDagFinalStatus(usr, backupSetId, (destinationId == null) ? "" : destinationId, backupJobId, isCdp, dbCdpInfo, dagStatsList)));

        jsonGenerator.writeFieldName("NumOfWarnEntries");
        // These include warn and erro entries counted while streaming, also those past the log
        // limit.
        jsonGenerator.writeNumber(backupJobStats.warningCount);
        jsonGenerator.writeFieldName("NumOfErrorEntries");
        jsonGenerator.writeNumber(backupJobStats.errorCount);

        if (logRecord != null) {
            // Saving is the original size minus the stored data size: 1000 original and 400 stored
            // give 600.
            long dedupeOriginalSize = logRecord.getDedupeOriginalSize();
            long dedupeSaving = dedupeOriginalSize - logRecord.getDedupeDataSize();
            jsonGenerator.writeFieldName("DedupeEnabled");
            jsonGenerator.writeBoolean(logRecord.isDedupeEnabled());
            jsonGenerator.writeFieldName("DedupeOriginalSize");
            jsonGenerator.writeNumber(dedupeOriginalSize);
            jsonGenerator.writeFieldName("DedupeSaving");
            jsonGenerator.writeNumber(dedupeSaving);
        }
    }

    /**
     * Replays pre-v7 logs. The iterator yields BackupJobStats chunks, and each chunk's lists are
     * written as groups in a fixed order: info, new, upd, pmt, del, mov, cpy. Entries are
     * therefore grouped by kind within a chunk, not ordered by time. The streams are closed in
     * finally even if writing fails.
     */
    @SneakyThrows
    private static void setV6Info(User usr, String backupSetId, String backupJobId, boolean isCdp, boolean replaceUnsafeXmlChar, JsonGenerator jsonGenerator) {
        BackupLogIterator iter = ServerConfig.removeUnsafeUserXmlValues().getBackupLogIterator(usr, backupSetId, backupJobId, isCdp);
        try {
            while (iter.hasNext()) {
                BackupJobStats tmp = iter.getCurrent();

                write(tmp.messages, jsonGenerator, "info", replaceUnsafeXmlChar);
                write(tmp.newFiles, jsonGenerator, "new", replaceUnsafeXmlChar);
                write(tmp.updatedFiles, jsonGenerator, "upd", replaceUnsafeXmlChar);
                write(tmp.pmtFiles, jsonGenerator, "pmt", replaceUnsafeXmlChar);
                write(tmp.deletedFiles, jsonGenerator, "del", replaceUnsafeXmlChar);
                write(tmp.movedFiles, jsonGenerator, "mov", replaceUnsafeXmlChar);
                write(tmp.copiedFiles, jsonGenerator, "cpy", replaceUnsafeXmlChar);
            }
        } finally {
            iter.closeStreams();
        }
    }

    /**
     * Streams the v7 log entries of one destination into the open Logs array and recounts files as
     * it goes. Without computer-name directories it returns at once, leaving Logs empty and the
     * statistics as loaded.
     */
    private static void setInfo(User usr, String backupSetId, String backupJobId, String destinationId, BackupJobStats backupJobStats, boolean showLog, JsonGenerator jsonGenerator, TimeZone timeZone) {

        List<File> homeDirs = usr.getComputerNameDirList();
        if (homeDirs == null) {
            return;
        }

        BackupSet bs = usr.getBackupSet(backupSetId);
        // Finds this job's log files across all of the user's computer-name directories; several
        // files are merged only for a cluster set (see getLogIterator).
        ArrayList<File> cbsLogFileList = PdfReportGenerator.findBackupLogFiles(homeDirs, backupSetId, backupJobId, bs);

        try {
            int logCount = 0;

            // get only the log entries of the given destination
            RecordIterator iter = getLogIterator(cbsLogFileList, destinationId, bs);
            // The zone the log times were written in; write parses times in it and converts them
            // to timeZone for output.
            TimeZone logTimeZone = DestinationUtil.getTimeZone(usr, bs);
            // Fresh accumulators for this pass. They replace the statistics only if at least one
            // entry sets the flag in FileTypeCount.
            FileTypeCount fileCount = new FileTypeCount();
            FileStat fileStat = new FileStat();
            try {
                while (iter.hasNext()) {

                    LogEntry2 log = iter.next();
                    // A JSONException from one entry drops that entry, and the loop goes on with
                    // the next.
                    try {
                        // Only cbs-level entries are counted or written. The reader was already
                        // opened for that level, so this is a second filter.
                        if ("cbs".equals(log.level)) {
                            // Example with a limit of 1000: entries 0 to 999 are written, and from
                            // the 1001st on showLog stays false. Later entries still update dates,
                            // counters and totals but add nothing to Logs. A negative limit never
                            // truncates.
                            if (showLog && maxLogEntries > -1 && logCount >= maxLogEntries) {
                                // truncate logs from the backup job report, don't stop at the max count
                                showLog = false;
                            }
                            write(log, jsonGenerator, backupJobStats, showLog, fileCount, fileStat, usr, logTimeZone, timeZone);
                            logCount++;
                        }
                    } catch (JSONException ignored) {
                    }
                }
            } finally {
                // Closed in finally so the log readers are released even when an entry throws.
                iter.close();
            }

            // When copied, every count and size below is replaced, and one that no entry touched
            // becomes 0. Without the flag, the loaded statistics are kept as they are.
            if (fileCount.isAfterV77OBC()) {
                backupJobStats.newFileCount = fileCount.getNewFileCount();
                backupJobStats.newDirCount = fileCount.getNewDirCount();
                backupJobStats.newLinkDirCount = fileCount.getNewLinkDirCount();
                backupJobStats.newLinkFileCount = fileCount.getNewLinkFileCount();

                backupJobStats.updatedFileCount = fileCount.getUpdateFileCount();
                backupJobStats.movedFileCount = fileCount.getMovedFileCount();
                backupJobStats.deletedFileCount = fileCount.getDeletedFileCount();

                backupJobStats.deletedDirCount = fileCount.getDeletedDirCount();
                backupJobStats.deletedLinkDirCount = fileCount.getDeletedLinkDirCount();
                backupJobStats.deletedLinkFileCount = fileCount.getDeletedLinkFileCount();
                backupJobStats.updatedPermissionFileCount = fileCount.getUpdatePermissionCount();

                // Sizes come straight from the public FileStat totals filled by getFileRecord.
                backupJobStats.totalNewFilesSize = fileStat.newFilesSize;
                backupJobStats.totalUnzipNewFilesSize = fileStat.unzipNewFilesSize;

                backupJobStats.totalUpdatedFilesSize = fileStat.updatedFilesSize;
                backupJobStats.totalUnzipUpdatedFilesSize = fileStat.unzipUpdatedFilesSize;

                backupJobStats.totalUpdatedPermissionFilesSize = fileStat.permissionFilesSize;
                backupJobStats.totalUnzipUpdatedPermissionFilesSize = fileStat.unzipPermissionFilesSize;

                backupJobStats.totalDeletedFilesSize = fileStat.deletedFilesSize;
                backupJobStats.totalUnzipDeletedFilesSize = fileStat.unzipDeletedFilesSize;

                backupJobStats.totalMovedFilesSize = fileStat.movedFilesSize;
                backupJobStats.totalUnzipMovedFilesSize = fileStat.unzipMovedFilesSize;

                backupJobStats.totalUploadSize = fileStat.uploadSize;
            }
        } catch (JSONException e) {
            // Either catch ends the pass. Entries already written stay in Logs, the copy step
            // above is skipped, and the loaded statistics remain.
            ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.APIServiceError);
        } catch (Exception ex) {
            ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.APIServiceError);
            ex.printStackTrace();
        }
    }

    /**
     * Returns the length of the largest file in the list, or -1 for a null or empty list. Example:
     * lengths 10, 50 and 20 give 50.
     */
    @SuppressWarnings("unused")
    private static long getLogLargestSize(ArrayList<File> cbsLogFileList) {
        long logSize = -1;
        if (cbsLogFileList == null) {
            return logSize;
        }

        Iterator<File> iterator = cbsLogFileList.iterator();
        while (iterator.hasNext()) {
            File cbsLogFile = iterator.next();
            if (logSize >= cbsLogFile.length()) {
                continue;
            }
            logSize = cbsLogFile.length();
        }
        return logSize;
    }

    /**
     * With exactly one file, a plain reader is returned. With any other count, a cluster set gets
     * one reader per file merged into a MergedRecordIterator, and a non-cluster set gets null.
     */
    private static RecordIterator getLogIterator(ArrayList<File> cbsLogFileList, String destinationID, BackupSet bs) {
        if (cbsLogFileList.size() == 1) {
            return getLogIterator(cbsLogFileList.get(0), destinationID);
        } else {
            MergedRecordIterator iterator = null;
            if (bs.isCluster()) {
                ArrayList<LogFileReader> iterators = new ArrayList<LogFileReader>();
                LogFileReader recordIterator;
                Iterator<File> itr = cbsLogFileList.iterator();
                while (itr.hasNext()) {
                    File cbsLogFile = itr.next();

                    recordIterator = getLogIterator(cbsLogFile, destinationID);
                    iterators.add(recordIterator);
                }

                iterator = new MergedRecordIterator(iterators);
            }

            return iterator;
        }
    }

    /**
     * Opens a reader over one log file that keeps only entries of the given destination at cbs
     * level.
     */
    private static LogFileReader getLogIterator(File cbsLogFile, String destinationID) {
        return LogParser.openReader(cbsLogFile, destinationID, "cbs", "", new ArrayList<String>());
    }

    /**
     * Logs the message only when the getBackupJobReportDebug flag is set.
     */
    private static void printDebugMessage(String message) {
        if (DebugFlags.getBackupJobReportDebug)
            ServerConfig.getSystemLogger().logMessage("[Debug:GetBackupJobReport.debug] " + message, "", "", SystemLog.Type.APIServiceInfo);
    }

    /**
     * Handles one v7 log entry. It parses the message into a LotusDatabaseInfo, whose name is the
     * entry type, and writes one Logs object when showLog is set. It also updates backupJobStats,
     * fileCount and fileAFStat. End entries never produce an object.
     */
    @SneakyThrows
    private static void write(LogEntry2 log, JsonGenerator jsonGenerator, BackupJobStats backupJobStats, boolean showLog, FileTypeCount fileCount, FileStat fileAFStat, User usr, TimeZone logTimeZone, TimeZone timeZone) {
        LotusDatabaseInfo ldi = LotusDatabaseInfo.parse(log.message);
        String type = ldi.getName();

        // The open here and the close in the finally use the same condition, so each opened object
        // is closed exactly once, even if a branch throws.
        if (!"end".equals(type) && showLog) {
            jsonGenerator.writeStartObject();
            String target = log.target;
            if (target != null && !target.isEmpty()) {
                // ScheduleHost appears only when the entry has a non-empty target.
                jsonGenerator.writeFieldName("ScheduleHost");
                jsonGenerator.writeString(target);
            }
        }

        try {
            // All six file types take the same path; getFileRecord does the per-type work.
            if ("new".equals(type)) {
                getFileRecord(ldi, log, fileCount, fileAFStat, showLog, jsonGenerator, timeZone);
            } else if ("upd".equals(type)) {
                getFileRecord(ldi, log, fileCount, fileAFStat, showLog, jsonGenerator, timeZone);
            } else if ("pmt".equals(type)) {
                getFileRecord(ldi, log, fileCount, fileAFStat, showLog, jsonGenerator, timeZone);
            } else if ("del".equals(type)) {
                getFileRecord(ldi, log, fileCount, fileAFStat, showLog, jsonGenerator, timeZone);
            } else if ("mov".equals(type)) {
                getFileRecord(ldi, log, fileCount, fileAFStat, showLog, jsonGenerator, timeZone);
            } else if ("cpy".equals(type)) {
                getFileRecord(ldi, log, fileCount, fileAFStat, showLog, jsonGenerator, timeZone);
            } else if ("start".equals(type)) {
                Exception ee;
                String timeString = log.time;
                try {
                    Date date = DateUtil.parseDate(timeString, "yyyy/MM/dd HH:mm:ss", WebResources.getLocale(usr.getLanguage()), logTimeZone);
                    // Keeps the earliest start. A loaded start of 10:05 and an entry at 10:00 give
                    // 10:00; an entry at 10:10 leaves 10:05.
                    if (backupJobStats.startDate == null || backupJobStats.startDate.compareTo(date) > 0) {
                        backupJobStats.startDate = date;
                    }

                    if (showLog) {
                        jsonGenerator.writeFieldName("Type");
                        jsonGenerator.writeString(type);

                        jsonGenerator.writeFieldName("LogType");
                        jsonGenerator.writeString(type);

                        // format date/time output
                        boolean isDiffTimeZone = logTimeZone != null && timeZone != null && logTimeZone.getRawOffset() != timeZone.getRawOffset();
                        // Zones are compared by raw offset, so two zones that differ only in
                        // daylight saving count as equal and the log time is written unconverted.
                        if (isDiffTimeZone) { // convert to new time zone
                            timeString = DateUtil.formatDateInZone(date, "yyyy/MM/dd HH:mm:ss", Locale.getDefault(), timeZone);
                        }

                        jsonGenerator.writeFieldName("Timestamp");
                        jsonGenerator.writeString(timeString);

                        jsonGenerator.writeFieldName("Message");
                        jsonGenerator.writeString(PdfReportGenerator.truncate(ldi.getPath()));
                    }
                } catch (Exception e) {
                    ee = e;
                    ServerConfig.getSystemLogger().logError("Failed to parse date " + log.time, ee, "", "", SystemLog.Type.APIServiceError);
                }
            } else if ("end".equals(type)) {
                Exception ee;
                try {
                    // stopStatus is set even when the date fails to parse; like endDate, the last
                    // end entry read wins.
                    backupJobStats.endDate = DateUtil.parseDate(log.time, "yyyy/MM/dd HH:mm:ss", WebResources.getLocale(usr.getLanguage()), logTimeZone);
                } catch (Exception e) {
                    ee = e;
                    ServerConfig.getSystemLogger().logError("Failed to parse date " + log.time, ee, "", "", SystemLog.Type.APIServiceError);
                }
                backupJobStats.stopStatus = ldi.getPath();
            } else {
                // format date/time output
                boolean isDiffTimeZone = logTimeZone != null && timeZone != null && logTimeZone.getRawOffset() != timeZone.getRawOffset();
                // Any other type is written with Type info and its own type in LogType.
                if (showLog) {
                    jsonGenerator.writeFieldName("Type");
                    jsonGenerator.writeString("info");

                    jsonGenerator.writeFieldName("LogType");
                    jsonGenerator.writeString(type);

                    jsonGenerator.writeFieldName("Timestamp");
                    String timestamp = log.time;
                    // If conversion fails, the original log time is written.
                    if (isDiffTimeZone) {
                        try {
                            Date date = DateUtil.parseDate(timestamp, "yyyy/MM/dd HH:mm:ss", WebResources.getLocale(usr.getLanguage()), logTimeZone);
                            timestamp = DateUtil.formatDateInZone(date, "yyyy/MM/dd HH:mm:ss", Locale.getDefault(), timeZone);
                        } catch (Exception e) {
                            ServerConfig.getSystemLogger().logError("Failed to parse date " + timestamp, e, "", "", SystemLog.Type.APIServiceError);
                        }
                    }
                    jsonGenerator.writeString(timestamp);

                    jsonGenerator.writeFieldName("Message");
                    jsonGenerator.writeString(PdfReportGenerator.truncate(ldi.getPath()));
                }

                // Warnings and errors are counted whether or not the entry was written, on top of
                // the counts already in backupJobStats.
                if (type.equals("warn")) {
                    backupJobStats.warningCount += 1;
                } else if (type.equals("erro")) {
                    backupJobStats.errorCount += 1;
                }
            }
        } finally {
            if (!"end".equals(type) && showLog) {
                jsonGenerator.writeEndObject();
            }
        }
    }

    /**
     * Object-returning wrapper around the streaming getFileRecord, run through getJSONObject on a
     * fresh instance. It returns null on any failure or on empty output.
     */
    public static JSONObject getFileRecord(final LotusDatabaseInfo ldi, final LogEntry2 log, final FileTypeCount fileCount, final FileStat fileAFStat, final boolean showLog, final TimeZone timeZone) {
        JSONObject result = null;

        try {
            result = new GetBackupJobReport().getJSONObject(new GetJSONObjectCallable() {
                @Override
                public void call(JsonGenerator jsonGenerator) {
                    getFileRecord(ldi, log, fileCount, fileAFStat, showLog, jsonGenerator, timeZone);
                }
            });
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Writes the fields of one file entry and adds it to the counters and size totals. Given info
     * is reused; otherwise it is parsed from the log message. Getter mapping: path is the name,
     * start time the stored size, end time the unzipped size, access level the upload size
     * (negative when absent), timestamp the last-modified time, owner the kind code.
     */
    @SneakyThrows
    public static void getFileRecord(final LotusDatabaseInfo ldi, final LogEntry2 log, final FileTypeCount fileCount, final FileStat fileAFStat, final boolean showLog, final JsonGenerator jsonGenerator, final TimeZone timeZone) {
        // A null zone falls back to the JVM default for LastModified.
        TimeZone useTimeZone = (timeZone != null) ? timeZone : TimeZone.getDefault();
        LotusDatabaseInfo info = (ldi != null) ? ldi : LotusDatabaseInfo.parse(log.message);
        String type = info.getName();
        String fileName = info.getPath();
        long fileSize = info.getStartTime();
        long unzipSize = info.getEndTime();

        if ("new".equals(type)) {
            // For new, upd and del entries the upload size is added whenever it is not negative,
            // even past the log limit.
            long uploadSize = info.getAccessLevel();
            if (uploadSize >= 0) {
                fileAFStat.addUploadSize(uploadSize);
            }
            if (showLog) {
                jsonGenerator.writeFieldName("Type");
                jsonGenerator.writeString(type);
                Date date = new Date(info.getTimeStamp());
                // A timestamp of 0 writes an empty LastModified instead of the epoch time.
                if (date.getTime() != 0) {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString(DateUtil.formatDateInZone(date, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), useTimeZone));
                } else {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString("");
                }
                jsonGenerator.writeFieldName("Name");
                jsonGenerator.writeString(fileName);
                jsonGenerator.writeFieldName("FileSize");
                jsonGenerator.writeNumber(fileSize);
                jsonGenerator.writeFieldName("UnzipFilesSize");
                jsonGenerator.writeNumber(unzipSize);
                if (uploadSize >= 0) {
                    jsonGenerator.writeFieldName("UploadSize");
                    jsonGenerator.writeNumber(uploadSize);
                }
                // zip ratio = (current size - new file size) / current size.
                writeRatio(fileSize, unzipSize, jsonGenerator, "");
            }

            // Each code has its own counter: D for directories, F for files, LD and LF for the two
            // link counters. Only F adds to the size totals. C sets the flag without counting, and
            // any other code does neither.
            if ("D".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incNewDirCount();
            } else if ("F".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incNewFileCount();

                fileAFStat.addNewFilesSize(fileSize);
                fileAFStat.addUnzipNewFilesSize(unzipSize);
            } else if ("LD".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incNewLinkDirCount();
            } else if ("LF".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incNewLinkFileCount();
            } else if ("C".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
            }
        } else if ("upd".equals(type)) {
            long uploadSize = info.getAccessLevel();
            if (uploadSize >= 0) {
                fileAFStat.addUploadSize(uploadSize);
            }
            if (showLog) {
                jsonGenerator.writeFieldName("Type");
                jsonGenerator.writeString(type);
                Date date = new Date(info.getTimeStamp());
                if (date.getTime() != 0) {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString(DateUtil.formatDateInZone(date, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), useTimeZone));
                } else {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString("");
                }
                jsonGenerator.writeFieldName("Name");
                jsonGenerator.writeString(fileName);
                jsonGenerator.writeFieldName("FileSize");
                jsonGenerator.writeNumber(fileSize);
                jsonGenerator.writeFieldName("UnzipFilesSize");
                jsonGenerator.writeNumber(unzipSize);
                if (uploadSize >= 0) {
                    jsonGenerator.writeFieldName("UploadSize");
                    jsonGenerator.writeNumber(uploadSize);
                }
                // zip ratio = (current size - new file size) / current size.
                writeRatio(fileSize, unzipSize, jsonGenerator, "");
            }

            // Updates with any of the four codes share one counter and all add their sizes; C only
            // sets the flag.
            if ("D".equals(info.getOwner()) || "F".equals(info.getOwner()) || "LD".equals(info.getOwner()) || "LF".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdateFileCount();

                fileAFStat.addUpdatedFilesSize(fileSize);
                fileAFStat.addUnzipUpdatedFilesSize(unzipSize);
            } else if ("C".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
            }
        } else if ("pmt".equals(type)) {
            if (showLog) {
                jsonGenerator.writeFieldName("Type");
                jsonGenerator.writeString(type);
                Date date = new Date(info.getTimeStamp());
                if (date.getTime() != 0) {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString(DateUtil.formatDateInZone(date, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), useTimeZone));
                } else {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString("");
                }
                jsonGenerator.writeFieldName("Name");
                jsonGenerator.writeString(fileName);
                jsonGenerator.writeFieldName("FileSize");
                jsonGenerator.writeNumber(fileSize);
                jsonGenerator.writeFieldName("UnzipFilesSize");
                jsonGenerator.writeNumber(unzipSize);

                // Here the upload size is added only while showLog is set, so pmt entries past the
                // log limit add nothing to the upload total.
                long uploadSize = info.getAccessLevel();
                if (uploadSize >= 0) {
                    jsonGenerator.writeFieldName("UploadSize");
                    jsonGenerator.writeNumber(uploadSize);
                    fileAFStat.addUploadSize(uploadSize);
                }

                // zip ratio = (current size - new file size) / current size.
                writeRatio(fileSize, unzipSize, jsonGenerator, "");
            }

            if ("D".equals(info.getOwner()) || "F".equals(info.getOwner()) || "LD".equals(info.getOwner()) || "LF".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdatePermissionCount();

                fileAFStat.addPermissionFilesSize(fileSize);
                fileAFStat.addUnzipPermissionFilesSize(unzipSize);
            } else if ("C".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
            }
        } else if ("cpy".equals(type)) {
            if (showLog) {
                jsonGenerator.writeFieldName("Type");
                jsonGenerator.writeString(type);

                Date date = new Date(info.getTimeStamp());
                if (date.getTime() != 0) {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString(DateUtil.formatDateInZone(date, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), useTimeZone));
                } else {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString("");
                }

                jsonGenerator.writeFieldName("Name");
                jsonGenerator.writeString(fileName);

                jsonGenerator.writeFieldName("FileSize");
                jsonGenerator.writeNumber(fileSize);
                jsonGenerator.writeFieldName("UnzipFilesSize");
                jsonGenerator.writeNumber(unzipSize);

                // As for pmt, the upload size is added only when the entry is written.
                long uploadSize = info.getAccessLevel();
                if (uploadSize >= 0) {
                    jsonGenerator.writeFieldName("UploadSize");
                    jsonGenerator.writeNumber(uploadSize);
                    fileAFStat.addUploadSize(uploadSize);
                }

                // zip ratio = (current size - new file size) / current size.
                writeRatio(fileSize, unzipSize, jsonGenerator, "");
            }

            // copied entries are counted together with the permission entries
            if ("D".equals(info.getOwner()) || "F".equals(info.getOwner()) || "LD".equals(info.getOwner()) || "LF".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdatePermissionCount();

                fileAFStat.addPermissionFilesSize(fileSize);
                fileAFStat.addUnzipPermissionFilesSize(unzipSize);
            } else if ("C".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
            }
        } else if ("del".equals(type)) {
            long uploadSize = info.getAccessLevel();
            if (uploadSize >= 0) {
                fileAFStat.addUploadSize(uploadSize);
            }
            if (showLog) {
                jsonGenerator.writeFieldName("Type");
                jsonGenerator.writeString(type);
                Date date = new Date(info.getTimeStamp());
                if (date.getTime() != 0) {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString(DateUtil.formatDateInZone(date, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), useTimeZone));
                } else {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString("");
                }
                jsonGenerator.writeFieldName("Name");
                jsonGenerator.writeString(fileName);
                jsonGenerator.writeFieldName("FileSize");
                jsonGenerator.writeNumber(fileSize);
                jsonGenerator.writeFieldName("UnzipFilesSize");
                jsonGenerator.writeNumber(unzipSize);
                if (uploadSize >= 0) {
                    jsonGenerator.writeFieldName("UploadSize");
                    jsonGenerator.writeNumber(uploadSize);
                }
                // zip ratio = (current size - new file size) / current size.
                writeRatio(fileSize, unzipSize, jsonGenerator, "");
            }

            // As for new entries: a separate counter per code, and sizes only for F.
            if ("D".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedDirCount();
            } else if ("F".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedFileCount();

                fileAFStat.addDeletedFilesSize(fileSize);
                fileAFStat.addUnzipDeletedFilesSize(unzipSize);
            } else if ("LD".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedLinkDirCount();
            } else if ("LF".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedLinkFileCount();
            } else if ("C".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
            }
        } else if ("mov".equals(type)) {

            if (showLog) {
                jsonGenerator.writeFieldName("Type");
                jsonGenerator.writeString(type);
                Date date = new Date(info.getTimeStamp());
                if (date.getTime() != 0) {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString(DateUtil.formatDateInZone(date, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), useTimeZone));
                } else {
                    jsonGenerator.writeFieldName("LastModified");
                    jsonGenerator.writeString("");
                }

                // FromFile and ToFile come from the info's title and category, so a move entry has
                // no Name field.
                String fromName = info.getTitle();
                String toName = info.getCategory();

                jsonGenerator.writeFieldName("FromFile");
                jsonGenerator.writeString(fromName);
                jsonGenerator.writeFieldName("ToFile");
                jsonGenerator.writeString(toName);
                jsonGenerator.writeFieldName("FileSize");
                jsonGenerator.writeNumber(fileSize);
                jsonGenerator.writeFieldName("UnzipFilesSize");
                jsonGenerator.writeNumber(unzipSize);

                // Move upload sizes are written to the entry but never added to the upload total.
                long uploadSize = info.getAccessLevel();
                if (uploadSize >= 0) {
                    jsonGenerator.writeFieldName("UploadSize");
                    jsonGenerator.writeNumber(uploadSize);
                }

                // zip ratio = (current size - new file size) / current size.
                writeRatio(fileSize, unzipSize, jsonGenerator, "");
            }

            // All four codes count as moved and add their sizes.
            if ("D".equals(info.getOwner()) || "F".equals(info.getOwner()) || "LD".equals(info.getOwner()) || "LF".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
                fileCount.incMovedFileCount();

                fileAFStat.addMovedFilesSize(fileSize);
                fileAFStat.addUnzipMovedFilesSize(unzipSize);
            } else if ("C".equals(info.getOwner())) {
                fileCount.setAfterV77OBM(true);
            }
        }
    }

    /**
     * Writes each v6 entry of one group as its own object, closed in finally so a failing entry
     * still leaves the nesting balanced.
     */
    @SneakyThrows
    private static void write(List<LogEntry4> logList, JsonGenerator jsonGenerator, String type, boolean replaceUnsafeXmlChar) {
        Iterator<LogEntry4> it = logList.iterator();
        while (it.hasNext()) {
            jsonGenerator.writeStartObject();
            try {
                getBkpLogJSONObject(it.next(), type, replaceUnsafeXmlChar, jsonGenerator);
            } finally {
                jsonGenerator.writeEndObject();
            }
        }
    }

    /**
     * Runs the callable inside a top-level object on an in-memory UTF-8 generator, then parses the
     * bytes back into a JSONObject. An exception from the callable is printed, and whatever was
     * written is still parsed. A null or empty result becomes null, as does a failure while
     * parsing.
     */
    public JSONObject getJSONObject(GetJSONObjectCallable callable) {
        JSONObject result = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                JsonGenerator jsonGenerator = jsonFactory.createJsonGenerator(baos, JsonEncoding.UTF8);

                try {
                    jsonGenerator.writeStartObject();

                    try {
                        callable.call(jsonGenerator);
                    } finally {
                        jsonGenerator.writeEndObject();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing flushes the generator into baos, so the bytes are read only after
                    // this point.
                    jsonGenerator.close();
                }

                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                try {
                    result = Util.parseJSON(bais);
                    if (result == null || result.length() <= 0) {
                        result = null;
                    }
                } finally {
                    bais.close();
                }
            } finally {
                baos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Object-returning wrapper around the streaming getBkpLogJSONObject; it returns null when
     * writing or parsing fails.
     */
    public static JSONObject getBkpLogJSONObject(final LogEntry4 log, final String type, final boolean replaceUnsafeXmlChar) {
        JSONObject result = null;

        try {
            result = new GetBackupJobReport().getJSONObject(new GetJSONObjectCallable() {
                @Override
                public void call(JsonGenerator jsonGenerator) {
                    getBkpLogJSONObject(log, type, replaceUnsafeXmlChar, jsonGenerator);
                }
            });
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Writes one v6 entry. The LogEntry4 fields map as follows: remark to ScheduleHost,
     * description to the name, count to the stored size, size to the unzipped size. A type outside
     * the handled ones gets only Type and ScheduleHost.
     */
    @SneakyThrows
    public static void getBkpLogJSONObject(LogEntry4 log, String type, boolean replaceUnsafeXmlChar, JsonGenerator jsonGenerator) {
        jsonGenerator.writeFieldName("Type");
        jsonGenerator.writeString(type);
        jsonGenerator.writeFieldName("ScheduleHost");
        jsonGenerator.writeString(log.remark);

        if ("new".equals(type)) {
            jsonGenerator.writeFieldName("LastModified");
            // A timestamp at or before the epoch writes "-".
            jsonGenerator.writeString(((log.timestamp.getTime() <= 0) ? "-" : DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss")));
            jsonGenerator.writeFieldName("Name");
            jsonGenerator.writeString(log.description);
            jsonGenerator.writeFieldName("FileSize");
            jsonGenerator.writeNumber(log.count);
            jsonGenerator.writeFieldName("UnzipFilesSize");
            jsonGenerator.writeNumber(log.size);
            // zip ratio = (current size - new file size) / current size.
            writeRatio(log.count, log.size, jsonGenerator, "");
        } else if ("upd".equals(type)) {
            jsonGenerator.writeFieldName("LastModified");
            jsonGenerator.writeString(((log.timestamp.getTime() <= 0) ? "-" : DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss")));
            jsonGenerator.writeFieldName("Name");
            jsonGenerator.writeString(log.description);
            jsonGenerator.writeFieldName("FileSize");
            jsonGenerator.writeNumber(log.count);
            jsonGenerator.writeFieldName("UnzipFilesSize");
            jsonGenerator.writeNumber(log.size);
            // zip ratio = (current size - file size) / current size.
            writeRatio(log.count, log.size, jsonGenerator, "");
        } else if ("pmt".equals(type) || "cpy".equals(type)) {
            // For pmt and cpy, a zero timestamp writes an empty string and a negative one writes
            // "-"; the other types write "-" for both.
            if (log.timestamp.getTime() != 0) {
                jsonGenerator.writeFieldName("LastModified");
                jsonGenerator.writeString(((log.timestamp.getTime() <= 0) ? "-" : DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss")));
            } else {
                jsonGenerator.writeFieldName("LastModified");
                jsonGenerator.writeString("");
            }
            jsonGenerator.writeFieldName("Name");
            jsonGenerator.writeString(log.description);
            jsonGenerator.writeFieldName("FileSize");
            jsonGenerator.writeNumber(log.count);
            jsonGenerator.writeFieldName("UnzipFilesSize");
            jsonGenerator.writeNumber(log.size);
            // zip ratio = (current size - file size) / current size.
            writeRatio(log.count, log.size, jsonGenerator, "");
        } else if ("del".equals(type)) {
            jsonGenerator.writeFieldName("LastModified");
            jsonGenerator.writeString(((log.timestamp.getTime() <= 0) ? "-" : DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss")));
            jsonGenerator.writeFieldName("Name");
            jsonGenerator.writeString(log.description);
            jsonGenerator.writeFieldName("FileSize");
            jsonGenerator.writeNumber(log.count);
            jsonGenerator.writeFieldName("UnzipFilesSize");
            jsonGenerator.writeNumber(log.size);
            // zip ratio = (current size - file size) / current size.
            writeRatio(log.count, log.size, jsonGenerator, "");
        } else if ("mov".equals(type)) {
            jsonGenerator.writeFieldName("LastModified");
            jsonGenerator.writeString(((log.timestamp.getTime() <= 0) ? "-" : DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss")));
            String fromName = log.description;
            String toName = log.stopCode;
            // The target text may hold both paths joined by the arrow separator. Description
            // "b.txt" with stopCode "a.txt -> b.txt" gives FromFile "a.txt" and ToFile "b.txt".
            // Without the separator, or with it at position 0, both texts are written as read.
            if (toName.endsWith(fromName)) {
                int pos = toName.indexOf(arrowSeparator);
                if (pos > 0) {
                    fromName = toName.substring(0, pos);
                    toName = toName.substring(pos + arrowSeparator.length(), toName.length());
                }
            }

            jsonGenerator.writeFieldName("FromFile");
            jsonGenerator.writeString(fromName);
            jsonGenerator.writeFieldName("ToFile");
            jsonGenerator.writeString(toName);
            jsonGenerator.writeFieldName("FileSize");
            jsonGenerator.writeNumber(log.count);
            jsonGenerator.writeFieldName("UnzipFilesSize");
            jsonGenerator.writeNumber(log.size);
            // zip ratio = (current size - file size) / current size.
            writeRatio(log.count, log.size, jsonGenerator, "");
        } else if ("info".equals(type)) {
            // An info entry carries its level in action. All three branches write the same
            // timestamp and truncated message, formatted without a zone argument.
            String logType = log.action;
            jsonGenerator.writeFieldName("LogType");
            jsonGenerator.writeString(logType);

            if ("info".equals(logType)) {
                jsonGenerator.writeFieldName("Timestamp");
                jsonGenerator.writeString(DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss"));
                jsonGenerator.writeFieldName("Message");
                jsonGenerator.writeString(PdfReportGenerator.truncate(log.stopCode));

            } else if ("warn".equals(logType)) {
                jsonGenerator.writeFieldName("Timestamp");
                jsonGenerator.writeString(DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss"));
                jsonGenerator.writeFieldName("Message");
                jsonGenerator.writeString(PdfReportGenerator.truncate(log.stopCode));
            } else {
                jsonGenerator.writeFieldName("Timestamp");
                jsonGenerator.writeString(DateUtil.formatDate(log.timestamp, "yyyy-MM-dd HH:mm:ss"));
                jsonGenerator.writeFieldName("Message");
                jsonGenerator.writeString(PdfReportGenerator.truncate(log.stopCode));
            }
        }
    }

    /**
     * Writes a compression ratio as a whole-percent string under the given name, or under "Ratio"
     * for an empty name. Stored 30 of unzipped 100 gives (100 - 30) * 100 / 100 = 70, written
     * "70%". Division truncates, so 1 of 3 gives 200 / 3 = "66%". A stored size above the unzipped
     * one gives "0%", as does an unzipped size of 0 or less.
     */
    @SneakyThrows
    private static void writeRatio(long fileSize, long unzipFileSize, JsonGenerator jsonGenerator, String ratio) {
        if ("".equals(ratio))
            ratio = "Ratio";
        if (unzipFileSize > 0) {
            // zip ratio = (current size - new file size) / current size.
            long tmp = (unzipFileSize - fileSize) * 100 / unzipFileSize;
            jsonGenerator.writeFieldName(ratio);
            jsonGenerator.writeString((tmp > 0 ? Long.toString(tmp) : "0") + "%");
        } else {
            jsonGenerator.writeFieldName(ratio);
            jsonGenerator.writeString("0%");
        }
    }

    /**
     * Treats a job as pre-v7 unless its log file is found in some computer-name directory under
     * log/<backupSetId>/Backup. EditLog.getLogFile locates the file from the job ID. A null
     * directory list counts as pre-v7, and the search stops at the first hit.
     */
    public static boolean isPreV7Backup(User usr, String backupSetId, String backupJobId) {
        final List<File> dirList = usr.getComputerNameDirList();
        if (dirList == null)
            return true;

        boolean isFound = false;
        Iterator<File> i = dirList.iterator();
        while (i.hasNext()) {
            File dir = i.next();
            File homeDir = new File(dir, "log");
            File logDir = new File(homeDir, backupSetId);
            File backupLogDir = new File(logDir, "Backup");
            File log = EditLog.getLogFile(backupLogDir, backupJobId);

            if (log != null) {
                isFound = true;
                break;
            }
        }

        return (!isFound);
    }

    @Override
    protected String getClientType() {
        return "OBM";
    }

    @Override
    protected String getActionName() {
        return "GetBackupJobReport";
    }

    @Override
    protected boolean isReadOnly() {
        return true;
    }

    // Written for this build (in no file): the callback getJSONObject runs, and the per-type
    // counters and size totals getFileRecord adds each "cbs" file entry of a v7 log to (setInfo
    // copies them into the job statistics; ReportRowIterator passes fresh ones per row).

    /** Writes fields into the object getJSONObject has opened on its in-memory generator. */
    public interface GetJSONObjectCallable {
        void call(JsonGenerator jsonGenerator) throws Exception;
    }

    /**
     * Counts of the file entries by kind: new/deleted files, directories, links to directories and
     * links to files, updated files, permission updates and moves. An entry carrying the owner code
     * of a v7.7 or later client marks the counts as covering the job (setAfterV77OBM); only then
     * does setInfo take them (isAfterV77OBC) instead of the loaded figures.
     */
    public static class FileTypeCount {
        /**
         * Set only by getFileRecord and always to true, so once one entry carries an owner code
         * the flag stays set for the rest of the pass.
         */
        private boolean afterV77 = false;
        private long newFileCount = 0;
        private long newDirCount = 0;
        private long newLinkDirCount = 0;
        private long newLinkFileCount = 0;
        private long updateFileCount = 0;
        private long updatePermissionCount = 0;
        private long movedFileCount = 0;
        private long deletedFileCount = 0;
        private long deletedDirCount = 0;
        private long deletedLinkDirCount = 0;
        private long deletedLinkFileCount = 0;

        public void setAfterV77OBM(boolean afterV77) { this.afterV77 = afterV77; }
        public boolean isAfterV77OBC() { return afterV77; }

        public void incNewFileCount() { newFileCount++; }
        public void incNewDirCount() { newDirCount++; }
        public void incNewLinkDirCount() { newLinkDirCount++; }
        public void incNewLinkFileCount() { newLinkFileCount++; }
        public void incUpdateFileCount() { updateFileCount++; }
        public void incUpdatePermissionCount() { updatePermissionCount++; }
        public void incMovedFileCount() { movedFileCount++; }
        public void incDeletedFileCount() { deletedFileCount++; }
        public void incDeletedDirCount() { deletedDirCount++; }
        public void incDeletedLinkDirCount() { deletedLinkDirCount++; }
        public void incDeletedLinkFileCount() { deletedLinkFileCount++; }

        public long getNewFileCount() { return newFileCount; }
        public long getNewDirCount() { return newDirCount; }
        public long getNewLinkDirCount() { return newLinkDirCount; }
        public long getNewLinkFileCount() { return newLinkFileCount; }
        public long getUpdateFileCount() { return updateFileCount; }
        public long getUpdatePermissionCount() { return updatePermissionCount; }
        public long getMovedFileCount() { return movedFileCount; }
        public long getDeletedFileCount() { return deletedFileCount; }
        public long getDeletedDirCount() { return deletedDirCount; }
        public long getDeletedLinkDirCount() { return deletedLinkDirCount; }
        public long getDeletedLinkFileCount() { return deletedLinkFileCount; }
    }

    /**
     * Size totals of the file entries by kind: the stored size, the unzipped size, and the
     * uploaded size of every entry that reports one. setInfo reads the fields directly.
     */
    public static class FileStat {
        public long newFilesSize = 0;
        public long unzipNewFilesSize = 0;
        public long updatedFilesSize = 0;
        public long unzipUpdatedFilesSize = 0;
        public long permissionFilesSize = 0;
        public long unzipPermissionFilesSize = 0;
        public long deletedFilesSize = 0;
        public long unzipDeletedFilesSize = 0;
        public long movedFilesSize = 0;
        public long unzipMovedFilesSize = 0;
        public long uploadSize = 0;

        public void addNewFilesSize(long size) { newFilesSize += size; }
        public void addUnzipNewFilesSize(long size) { unzipNewFilesSize += size; }
        public void addUpdatedFilesSize(long size) { updatedFilesSize += size; }
        public void addUnzipUpdatedFilesSize(long size) { unzipUpdatedFilesSize += size; }
        public void addPermissionFilesSize(long size) { permissionFilesSize += size; }
        public void addUnzipPermissionFilesSize(long size) { unzipPermissionFilesSize += size; }
        public void addDeletedFilesSize(long size) { deletedFilesSize += size; }
        public void addUnzipDeletedFilesSize(long size) { unzipDeletedFilesSize += size; }
        public void addMovedFilesSize(long size) { movedFilesSize += size; }
        public void addUnzipMovedFilesSize(long size) { unzipMovedFilesSize += size; }
        public void addUploadSize(long size) { uploadSize += size; }
    }

    /**
     * The kinds of file entries a detailed report groups, in the order the groups are written
     * (the v6 order of setV6Info: new, upd, pmt, del, mov); one output array per kind, by ordinal.
     * Written for this build from the 006 and 010 copies of this class, which index their group
     * arrays with it (in no file).
     */
    public enum FileType {
        NEW, UPDATE, PERM, DEL, MOVE
    }
}
