/*
 * Builds the JSON report for one backup job of a user: counts, sizes, compression ratios, database
 * and public-folder tallies, start and end times, status, and an optional list of log entries.
 * doUserAction checks the request IDs against the user's backup sets. getBackupReport then reads
 * the stored job info, lets DbsManager fill it, and hands it to readBackupJobReport to turn into
 * JSON. When the job has an edit log under a computer directory, setInfo streams that log through
 * write and getFileRecord, which fill the entry lists and update the shared BackupJobInfo,
 * FileTypeCount and FileStat; otherwise setV6Info converts the job log entries through
 * getBkpLogJSONObject. Because the log pass can change the start time, end time, status and
 * warning counts, those fields are written only after it ends.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.BackupJobInfo;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.BackupLogIterator;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.JobLogEntry;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.StatusEntry;
import com.ixdaria.cbs.core.rpt.ReportGenerator2;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobInfoReader;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.JobSummaryLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.LogIterator;
import com.ixdaria.obx.rpt.LogReader;
import com.ixdaria.obx.rpt.MultiLogIterator;
import com.ixdaria.obx.rpt.ReportLogRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.ixdaria.obs.api.json.report.GetBackupJobReport.FileType;

public class GetBackupJobReport extends JSONUserApi {
    /**
     * Separates the source and target paths inside the message of a moved-file entry;
     * getBkpLogJSONObject splits on its first occurrence after position 0.
     */
    private static String arrowSeparator = " -> ";
    /**
     * Read once when the class loads and caps how many detailed entries write collects per report.
     * Any negative value turns the cap off because write checks recordLimit > -1, while zero stops
     * detailed entries from the first record.
     */
    private static int recordLimit = DebugConfig.recordLimit;

    /**
     * Categories of file records collected from the log.
     */
    enum FileType {
        /**
         * Each constant's ordinal indexes one array in setInfo's jsonArrays, so this order is also
         * the order in which grouped file records are appended to Logs: new, updated, permission
         * (which also holds copied), deleted, moved.
         */
        NEW, UPDATE, PERM, DEL, MOVE
    }

    /**
     * BackupSetID and BackupJobID are always mandatory, and DestinationID is mandatory only when
     * isPreV7Backup returns false; all IDs must belong to the calling user. The report is always
     * built detailed and is returned under the "Data" key.
     */
    @Override
    protected JSONObject doUserAction(JSONObject parameters, String remoteHost,
            HttpServletRequest jakartart_request) {
        // Memory figures are printed before and after building the report only when
        // DebugConfig.memoryDebug is on, so the two lines can be compared for one request.
        if (DebugConfig.memoryDebug) {
            Runtime runTime = Runtime.getRuntime();
            System.out.println("[Debug:MemoryUsage] " + String.format(
                    "[Api][json][GetBackupJobReport](before) %s:, Total: %s, Free: %s ",
                            System.currentTimeMillis(), runTime.totalMemory(),
                            runTime.freeMemory()) + parameters.toString());
        }
        String backupSetId = parameters.optString("BackupSetID", null);
        validateMandatoryParameter("BackupSetID", backupSetId);
        String destinationId = parameters.optString("DestinationID", null);
        String backupJobId = parameters.optString("BackupJobID", null);
        validateMandatoryParameter("BackupJobID", backupJobId);
        // Computed before validation because it decides whether DestinationID is required and
        // whether it must match one of the set's destinations.
        boolean isPreV7Backup = isPreV7Backup(getUser(), backupSetId, backupJobId);

        validateMandatoryParameters(backupSetId, destinationId, isPreV7Backup);

        boolean isCdp = false;
        // Cdp is optional; a missing or unreadable value throws JSONException, which is swallowed
        // so the flag stays false.
        try {
            isCdp = parameters.getBoolean("Cdp");
        } catch (JSONException e) {
        }

        // True only when the key is present and reads as true. A present value that is neither a
        // boolean nor the text true or false makes getBoolean throw.
        boolean replaceUnsafeXmlChar = parameters.has("ReplaceUnsafeXmlChar") && parameters.getBoolean("ReplaceUnsafeXmlChar") ? true: false;
        // Passes no JobSummaryLog, isDetailed true and isSysUser false, so the isPreV7Backup
        // result computed above is reused rather than worked out again.
        JSONObject results = getBackupReport(getSysUser(), getUser(), backupSetId, backupJobId, destinationId, isCdp, null, true, false, isPreV7Backup, replaceUnsafeXmlChar);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Data", results);

        if (DebugConfig.memoryDebug) {
            Runtime runTime = Runtime.getRuntime();
            System.out
                    .println("[Debug:MemoryUsage] "
                            + String.format(
                                    "[Api][json][GetBackupJobReport](after) %s:, Total: %s, Free: %s ",
                                            System.currentTimeMillis(),
                                            runTime.totalMemory(),
                                            runTime.freeMemory())
                            + parameters.toString());
        }
        return jsonObject;
    }

    /**
     * @param backupSetId
     * @param destinationId
     * @param isPreV7Backup
     */
    @SneakyThrows
    private void validateMandatoryParameters(final String backupSetId, final String destinationId, final boolean isPreV7Backup) {
        // Throws BackupSetException when backupSetId matches none of the user's sets, or, when
        // isPreV7Backup is false, when destinationId matches none of that set's destinations.
        // @SneakyThrows lets the exception escape even if it is checked. Sets with a null or empty
        // ID are skipped. For example, with isPreV7Backup false, BackupSetID "A" and DestinationID
        // "D2" pass only if set "A" lists a destination whose ID is "D2".
        if (!isPreV7Backup) {
            validateMandatoryParameter("DestinationID", destinationId);
        }
        
        // validate backup set id exist in user's backupset
        boolean validBksId = false;
        boolean validDstId = false;
        for (BackupSet set : getUser().getBackupSetList()) {
            String bksId = set.getID();
            if (bksId == null || "".equals(bksId)) {
                continue;
            }
            if (backupSetId.equals(bksId)) {
                validBksId = true;
                
                // For such jobs no destination check is made, so the loop stops as soon as the set
                // is found.
                if (isPreV7Backup)
                    break;
                
                // validate destination id exist in user's backupset
                for (AbstractDestination dest : set.getDestinationSettings().getDestinationList()) {
                    // A destination without an ID is compared as an empty string rather than null.
                    String destId = dest.getID() == null ? "" : dest.getID();
                    if (destinationId.equals(destId)) {
                        validDstId = true;
                        break;
                    }
                }
                // Only the first set with the requested ID is checked; a later set with the same
                // ID is never examined.
                break;
            }
        }
        
        if (!validBksId)
            throw new BackupSetException("[Error] Invalid BackupSet ID " + backupSetId);
        
        if (!isPreV7Backup) {
            if (!validDstId)
                throw new BackupSetException("[Error] Invalid Destination ID " + destinationId);
        }
    }
    
    /**
     * Public so other callers can build the same report. When isSysUser is set, the isPreV7
     * argument is ignored and the classification is worked out from the user's log directories
     * instead.
     */
    public static JSONObject getBackupReport(BackupJobQuery backupJobQuery, User user, String backupSetId, String backupJobId, String destinationId, boolean isCdp, JobSummaryLog log, boolean isDetailed, boolean isSysUser, boolean isPreV7, boolean replaceUnsafeXmlChar) {
    	BackupJobInfoReader reader = new BackupJobInfoReader();
		BackupJobInfo backupJobInfo = null;
		try {
			backupJobInfo = reader.read(user, backupSetId, backupJobId, isCdp);
		} catch (Exception e) {
			// Any failure to read the stored info leaves an empty BackupJobInfo, and
			// populateJobInfo below still runs on it, so a missing stored record does not stop the
			// report.
			backupJobInfo = new BackupJobInfo();
		}
        
        boolean is_pre_v7_backup = isSysUser ? isPreV7Backup(user, backupSetId, backupJobId) : isPreV7;
        
		// DestinationID is required only when the job is not classified as pre-V7; for pre-V7 jobs
		// a null or empty ID goes through.
		if ((destinationId == null || destinationId.length() == 0) && !is_pre_v7_backup) // post v7 backup, destinationId cannot be empty
			validateMandatoryParameter("DestinationID", destinationId);
	        
		// populate job info from V 7 or V 6 properties
		DbsManager.populateJobInfo(backupJobQuery, user, backupSetId, destinationId, backupJobId, backupJobInfo, log, is_pre_v7_backup);
		
		JSONObject jsonObject = new JSONObject();
        readBackupJobReport(jsonObject, backupJobInfo, backupSetId, destinationId, backupJobId, isCdp, user, isDetailed, replaceUnsafeXmlChar);

        return jsonObject;   	
    }

        
        /**
         * Counts and sizes are written first from backupJobInfo, and setInfo may later overwrite
         * them with values tallied from the edit log. Times, status and warning and error counts
         * are written after the log pass because write can update them on backupJobInfo.
         */
        private static void readBackupJobReport(JSONObject jsonObject,
                BackupJobInfo backupJobInfo, String backupSetId, String destinationId, String backupJobId,
                boolean isCdp, User user, boolean isDetailed, boolean replaceUnsafeXmlChar) {

        	// getDBPFInfo fills this list. Entries 0 to 3 are written under the success and missed
        	// database (or virtual machine) and public-folder keys, and entry 4 is compared
        	// against a marker, so the list must end up with at least five entries or get(4)
        	// throws IndexOutOfBoundsException.
        	ArrayList dbpfCountList = new ArrayList(5);
        	BackupJobInfo dbpfInfo = getDBPFInfo(user.getLongLoginName(), backupSetId, destinationId, backupJobId, isCdp, dbpfCountList);
        	
        	jsonObject.put("ID", backupJobId);
            jsonObject.put("NumOfNewFiles", backupJobInfo.newFileCount);
            jsonObject.put("NumOfNewDirCount", backupJobInfo.newDirCount);
            jsonObject.put("NumOfNewLinkDirCount", backupJobInfo.newLinkDirCount);
            jsonObject.put("NumOfNewLinkFileCount", backupJobInfo.newLinkFileCount);
            jsonObject.put("NumOfDeletedDirCount", backupJobInfo.deletedDirCount);
            jsonObject.put("NumOfDeletedLinkDirCount", backupJobInfo.deletedLinkDirCount);
            jsonObject.put("NumOfDeletedLinkFileCount", backupJobInfo.deletedLinkFileCount);
            jsonObject.put("TotalNewFilesSize", backupJobInfo.newFileSize);
            jsonObject.put("TotalUnzipNewFilesSize", backupJobInfo.newFileUnzipSize);
            // Space saved as a percentage, see writeRatio; for example 300 bytes stored for 1000
            // unzipped gives "70%".
            writeRatio(backupJobInfo.newFileSize, backupJobInfo.newFileUnzipSize, jsonObject, "NewFilesZipRatio");
            jsonObject.put("NumOfUpdatedFiles", backupJobInfo.updatedFileCount);
            jsonObject.put("TotalUpdatedFilesSize", backupJobInfo.updatedFileSize);
            jsonObject.put("TotalUnzipUpdatedFilesSize", backupJobInfo.updatedFileUnzipSize);
            writeRatio(backupJobInfo.updatedFileSize, backupJobInfo.updatedFileUnzipSize, jsonObject, "UpdatedFilesZipRatio");
            jsonObject.put("NumOfUpdatedPermissionFiles", backupJobInfo.updatedPermissionFileCount);
            jsonObject.put("TotalUpdatedPermissionFileSize", backupJobInfo.updatedPermissionFileSize);
            jsonObject.put("TotalUnzipUpdatedPermissionFilesSize", backupJobInfo.updatedPermissionFileUnzipSize);
            writeRatio(backupJobInfo.updatedPermissionFileSize, backupJobInfo.updatedPermissionFileUnzipSize, jsonObject, "UpdatedPermissionFilesZipRatio");
            jsonObject.put("NumOfDeletedFiles", backupJobInfo.deletedFileCount);
            jsonObject.put("TotalDeletedFilesSize", backupJobInfo.deletedFileSize);
            jsonObject.put("TotalUnzipDeletedFilesSize", backupJobInfo.deletedFileUnzipSize);
            writeRatio(backupJobInfo.deletedFileSize, backupJobInfo.deletedFileUnzipSize, jsonObject, "DeletedFilesZipRatio");
            jsonObject.put("NumOfMovedFiles", backupJobInfo.movedFileCount);
            jsonObject.put("TotalMovedFilesSize", backupJobInfo.movedFileSize);
            jsonObject.put("TotalUnzipMovedFilesSize", backupJobInfo.movedFileUnzipSize);
            writeRatio(backupJobInfo.movedFileSize, backupJobInfo.movedFileUnzipSize, jsonObject, "MovedFilesZipRatio");
            jsonObject.put("NumOfCopiedFiles", backupJobInfo.copiedFileCount);
            jsonObject.put("TotalCopiedSize", backupJobInfo.copiedFileSize);
            jsonObject.put("TotalUnzipCopiedFilesSize", backupJobInfo.copiedFileUnzipSize);
            writeRatio(backupJobInfo.copiedFileSize, backupJobInfo.copiedFileUnzipSize, jsonObject, "CopiedFilesZipRatio");
            jsonObject.put("FromIp", backupJobInfo.fromIp);
            
            String msDb = "SuccessDatabase";
            String md_db = "MissedDatabase";
            // When entry 4 is "MISSED_VM", the first two values are reported under virtual machine
            // keys instead of database keys; the values themselves are unchanged.
            if ("MISSED_VM".equals(dbpfCountList.get(4))) {
            	msDb = "SuccessVirtualMachine";
            	md_db = "MissedVirtualMachine";
            }
            
            jsonObject.put(msDb, dbpfCountList.get(0));
            jsonObject.put(md_db, dbpfCountList.get(1));
            jsonObject.put("SuccessPublicFolder", dbpfCountList.get(2));
            jsonObject.put("MissedPublicFolder", dbpfCountList.get(3));

            JSONArray logs = new JSONArray();
            // isPreV7Backup is checked again here from the log directories, so a job that has an
            // edit log uses setInfo whenever a destination ID is given, whatever the caller passed
            // as isPreV7. A job without an edit log, or a call without a destination ID, takes the
            // job-log path, which is skipped entirely when isDetailed is false.
            if (destinationId != null && !isPreV7Backup(user, backupSetId, backupJobId)) {
                setInfo(logs, user, backupSetId, backupJobId, destinationId,
                        backupJobInfo, isDetailed, jsonObject);
            } else {
                // no destination id in older backup job
                if (isDetailed)
                    setV6Info(user, backupSetId, backupJobId, isCdp, logs, replaceUnsafeXmlChar);
            }

            // Formatted in the user's time zone. backupJobInfo.startTime may have been lowered by
            // a "start" record during setInfo.
            jsonObject.put("StartTime",
                    DateParser.format(backupJobInfo.startTime, "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault(),
                            DateParser.toTimeZone(user.getTimezone())));
            jsonObject.put("EndTime",
                    DateParser.format(backupJobInfo.endTime, "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault(),
                            DateParser.toTimeZone(user.getTimezone())));

            // A failure to load the summary log is logged and tolerated, and the status then falls
            // back to backupJobInfo.status.
            JobSummaryLog jobSummaryLog = null;
            try {
                jobSummaryLog = ServerContext.getInstance()
                        .getJobSummaryLog(backupSetId, destinationId, backupJobId,
                                user.getLongLoginName());
            } catch (Exception innerEx) {
                ServerContext.getSystemLog()
                        .logError("Unable to get backup job summary log. User = "
                                + user.getLongLoginName() + "', Backup Set = "
                                + backupSetId + ", Destination = "
                                + destinationId + ", Backup Job = " + backupJobId,
                                        innerEx, user.getName(), user.getOwner(),
                                        Type.APIServiceError);
            }

            // getStatus receives 0 for a missing end or last-update time. It gets the status text
            // from the summary log when one was found, otherwise from backupJobInfo, which an
            // "end" record may have set during setInfo. getDagFinalStatus receives an empty string
            // in place of a null destination ID.
            jsonObject.put("BackupJobStatus", 
                    getStatus(backupJobInfo.endTime == null ? 0 : backupJobInfo.endTime.getTime(), 
                    		jobSummaryLog == null ? backupJobInfo.status : jobSummaryLog.getStatus(isCdp), 
                    		isCdp, 
                    		backupJobId, 
                    		backupJobInfo.lastUpdateTime == null ? 0 : backupJobInfo.lastUpdateTime.getTime(),
                    		getDagFinalStatus(user, backupSetId, destinationId == null ? "" : destinationId, backupJobId, isCdp, dbpfInfo, dbpfCountList, jobSummaryLog)));

            jsonObject.put("Logs", logs);
            // Read only now because write increments these counts while reading "warn" and "erro"
            // records.
            jsonObject.put("NumOfWarnEntries", backupJobInfo.warnCount);
            jsonObject.put("NumOfErrorEntries", backupJobInfo.errorCount);
        }

    /**
     * Each BackupJobInfo the iterator yields contributes its entry lists in the fixed order info,
     * new, upd, pmt, del, mov, cpy. The type string passed to write selects the JSON layout in
     * getBkpLogJSONObject. The iterator is closed in finally, even when building an entry throws.
     */
    private static void setV6Info(User user, String backupSetId, String backupJobId,
            boolean isCdp, JSONArray logs, boolean replaceUnsafeXmlChar) {
        BackupLogIterator iterator = ServerContext.getInstance()
                .getBackupJobLogs(user, backupSetId, backupJobId, isCdp);
        try {
            while (iterator.hasNext()) {
                BackupJobInfo jobInfo = iterator.nextJobInfo();
                write(jobInfo.infoEntries, logs, "info", replaceUnsafeXmlChar);
                write(jobInfo.newEntries, logs, "new", replaceUnsafeXmlChar);
                write(jobInfo.updatedEntries, logs, "upd", replaceUnsafeXmlChar);
                write(jobInfo.permissionEntries, logs, "pmt", replaceUnsafeXmlChar);
                write(jobInfo.deletedEntries, logs, "del", replaceUnsafeXmlChar);
                write(jobInfo.movedEntries, logs, "mov", replaceUnsafeXmlChar);
                write(jobInfo.copiedEntries, logs, "cpy", replaceUnsafeXmlChar);
            }
        } finally {
            iterator.close();
        }
    }

    /**
     * Reads the job's edit log or logs and fills logs with entries. It returns without adding
     * anything when the user has no computer directory list. JSON and I/O errors are written to
     * the system log rather than thrown, so the report is still returned with whatever was
     * gathered before the error.
     */
    private static void setInfo(JSONArray logs, User loginUser, String backupSetId,
            String backupJobId, String destinationId, BackupJobInfo backupJobInfo,
            boolean isDetailed, JSONObject jsonObject) {
        File[] compList = loginUser.getComputerNameDirList();
        if (compList == null) {
            return;
        }

        // One array per FileType, indexed by ordinal, so file records stay grouped by kind while
        // info, start and other entries go straight into logs in log order.
        JSONArray[] jsonArrays = new JSONArray[FileType.values().length];
        BackupSet backupSet = loginUser.getBackupSet(backupSetId);
        ArrayList<File> logFileList = getLogFileList(compList, backupSetId,
                backupJobId, backupSet);

        try {
            // An IOException from opening or reading the log ends this method through the catch
            // below, which logs it.
            LogIterator iterator = getLogIterator(logFileList, destinationId,
                    backupSet);
            for (int i = 0; i < jsonArrays.length; i++) {
                jsonArrays[i] = new JSONArray();
            }
            FileTypeCount fileTypeCount = new FileTypeCount();
            FileStat fileStat = new FileStat();
            try {
                while (iterator.hasNext()) {
                    ReportLogRecord logsRecord = iterator.next();
                    try {
                        // Only records of type "cbs" become report entries. A JSONException while
                        // handling one record skips that record alone.
                        if ("cbs".equals(logsRecord.type)) {
                            write(jsonArrays, logsRecord, logs, backupJobInfo,
                                    isDetailed, fileTypeCount, fileStat, loginUser);
                        }
                    } catch (JSONException e) {
                        // skip this entry
                    }
                }
            } finally {
                // Closed in finally so the log file is released even when reading stops with an
                // exception.
                iterator.close();
            }
            // When fileTypeCount reports isAfterV77OBC, the counts and sizes tallied from the log
            // replace those written earlier from backupJobInfo; copied-file totals are left as
            // they were. getFileRecord calls setAfterV77OBM(true) for every recognized kind D, F,
            // LD, LF or C.
            if (fileTypeCount.isAfterV77OBC()) {
                jsonObject.put("NumOfNewFiles", fileTypeCount.getNewFileCount());
                jsonObject.put("NumOfNewDirCount", fileTypeCount.getNewDirCount());
                jsonObject.put("NumOfNewLinkDirCount", fileTypeCount.getNewLinkDirCount());
                jsonObject.put("NumOfNewLinkFileCount", fileTypeCount.getNewLinkFileCount());
                jsonObject.put("NumOfUpdatedFiles", fileTypeCount.getUpdateFileCount());
                jsonObject.put("NumOfMovedFiles", fileTypeCount.getMovedFileCount());
                jsonObject.put("NumOfDeletedFiles", fileTypeCount.getDeletedFileCount());
                jsonObject.put("NumOfDeletedDirCount", fileTypeCount.getDeletedDirCount());
                jsonObject.put("NumOfDeletedLinkDirCount", fileTypeCount.getDeletedLinkDirCount());
                jsonObject.put("NumOfDeletedLinkFileCount", fileTypeCount.getDeletedLinkFileCount());
                jsonObject.put("NumOfUpdatedPermissionFiles", fileTypeCount.getUpdatePermissionCount());
                
                jsonObject.put("TotalNewFilesSize", fileStat.newSize);
                jsonObject.put("TotalUnzipNewFilesSize", fileStat.newUnzipSize);
                writeRatio(fileStat.newSize, fileStat.newUnzipSize, jsonObject, "NewFilesZipRatio");
                jsonObject.put("TotalUpdatedFilesSize", fileStat.updSize);
                jsonObject.put("TotalUnzipUpdatedFilesSize", fileStat.updUnzipSize);
                writeRatio(fileStat.updSize, fileStat.updUnzipSize, jsonObject, "UpdatedFilesZipRatio");
                jsonObject.put("TotalUpdatedPermissionFileSize", fileStat.permSize);
                jsonObject.put("TotalUnzipUpdatedPermissionFilesSize", fileStat.permUnzipSize);
                writeRatio(fileStat.permSize, fileStat.permUnzipSize, jsonObject, "UpdatedPermissionFilesZipRatio");
                jsonObject.put("TotalDeletedFilesSize", fileStat.delSize);
                jsonObject.put("TotalUnzipDeletedFilesSize", fileStat.delUnzipSize);
                writeRatio(fileStat.delSize, fileStat.delUnzipSize, jsonObject, "DeletedFilesZipRatio");
                jsonObject.put("TotalMovedFilesSize", fileStat.movSize);
                jsonObject.put("TotalUnzipMovedFilesSize", fileStat.movUnzipSize);
                writeRatio(fileStat.movSize, fileStat.movUnzipSize, jsonObject, "MovedFilesZipRatio");
            }
            
            // Grouped records are appended after every entry already in logs, in FileType order:
            // all new records, then updated, then permission and copied, then deleted, then moved.
            for (int i = 0; i < jsonArrays.length; i++) {
                for (int j = 0; j < jsonArrays[i].length(); j++) {
                    logs.put(jsonArrays[i].get(j));
                }
            }
        } catch (JSONException e) {
            ServerContext.getSystemLog().logError(e, "", "", Type.APIServiceError);
        } catch (IOException e) {
            ServerContext.getSystemLog().logError(e, "", "", Type.APIServiceError);
        }
    }

    /**
     * Returns the largest length among the files, or -1 for a null or empty list. getLogFileList
     * uses it to keep only the biggest edit log for a non-cluster set.
     */
    private static long getLogLargestSize(ArrayList<File> logFileList) {
        long largestSize = -1;
        if (logFileList == null)
            return largestSize;
        for (File file : logFileList) {
            if (largestSize < file.length()) {
                largestSize = file.length();
            }
        }
        return largestSize;
    }

    /**
     * Collects the edit log for backupJobId from each computer directory's
     * log/<backupSetId>/Backup folder, skipping directories that have no such log or whose paths
     * escape their parent folders. For a cluster set, a log is dropped if its file name was
     * already seen, or if its computer directory's base name, trimmed to a MAC-style prefix, was
     * already recorded. For any other set only the largest log survives, and ties go to the first
     * one seen. With a null backupSet every found log is kept. An empty list is returned when
     * compList, backupSetId or backupJobId is null.
     */
    private static ArrayList<File> getLogFileList(File[] compList,
            String backupSetId, String backupJobId,
            BackupSet backupSet) {
        ArrayList<File> logFileList = new ArrayList<File>();
        if (compList == null || backupSetId == null || backupJobId == null) {
            return logFileList;
        }

        HashSet<String> oStirngHashSet = new HashSet<String>();
        HashSet<String> fileNameHashSet = new HashSet<String>();
        
        for (File computerNamePath : compList) {
            File logDir = new File(computerNamePath, "log");
            File backupSetLogPath = new File(logDir, backupSetId);
            File logPath = new File(backupSetLogPath, "Backup");

            File editLog = EditLog.getLogFile(logPath, backupJobId);

            // The backup-set folder and the edit log must each lie strictly inside their parent
            // folders, so a backupSetId that climbs out with ".." is rejected.
            if (editLog == null || !isLogFileWithin(logDir, backupSetLogPath, logPath, editLog)) {
                continue;// this patch ain't here
            }

            if (backupSet != null) {
                if (backupSet.isCluster()) {
                    if (!fileNameHashSet.add(editLog.getName())) {
                        continue;
                    }
                    // Example: a base name "0A-1B-2C-3D-4E-5F-host" is cut to "0A-1B-2C-3D-4E-5F",
                    // so directories sharing that prefix count as one computer. Names without an
                    // upper-case prefix of that shape at the start are used whole.
                    String baseName = LocalFileUtil.getBaseName(computerNamePath.getAbsolutePath());
                    // a log dir may be labelled with a MAC address prefix
                    Pattern p = Pattern.compile("^(([0-9A-F]{2}-){5}([0-9A-F]{2}))");
                    Matcher m = p.matcher(baseName);
                    if (m.find()) {
                        baseName = m.group(1);
                    }
                    if (!oStirngHashSet.add(baseName)) {
                        continue;
                    }
                } else {
                    // Example: with a kept log of 5000 bytes, a 4000 or 5000 byte log is skipped
                    // and a 6000 byte log replaces it. For the first log the size is -1, so it is
                    // added.
                    long currentLargestSize = getLogLargestSize(logFileList);
                    // new one is less than current largest size, skip checking this patch
                    if (currentLargestSize > 0 &&
                            currentLargestSize >= editLog.length())
                        continue;
                    // new one is larger than current largest size, renew this
                    // logFileList to only maintain the new one
                    logFileList.clear();
                }
            }

            logFileList.add(editLog);
        }
        return logFileList;
    }

    /**
     * A single file is read directly, and several files of a cluster set have their readers merged
     * into one MultiLogIterator. Otherwise, when the set is not a cluster, null is returned.
     */
    private static LogIterator getLogIterator(ArrayList<File> logFileList,
            String destinationId, BackupSet backupSet) {
        if (logFileList.size() == 1) {
            // non-cluster, return only 1 log file since that means we already
            // choose the max size log
            return getLogIterator(logFileList.get(0), destinationId);
        }
        LogIterator logIterator = null;
        if (backupSet.isCluster()) {
            ArrayList<LogIterator> iter = new ArrayList<LogIterator>();
            for (File patch : logFileList) {
                // Each reader is opened with the same arguments as the single-file case below.
                iter.add(LogReader.open(patch, destinationId, "cbs", "",
                        new ArrayList<String>()));
            }
            logIterator = new MultiLogIterator(iter);
        }

        return logIterator;
    }

    /**
     * <p>
     * Convenience method used to generate the iterator.
     * </p>
     */
    private static LogIterator getLogIterator(File logFile,
            String destinationId) {
        return LogReader.open(logFile, destinationId, "cbs", "",
                new ArrayList<String>());
    }

    /**
     * Writes to the system log as info only when DebugConfig.debugMessages is set; otherwise the
     * message is dropped.
     */
    private static void printDebugMessage(String message) {
        if (!DebugConfig.debugMessages)
            return;
        ServerContext.getSystemLog()
                .logInfo("[Debug:GetBackupJobReport.debug] " + message, "",
                        "", Type.APIServiceInfo);
    }

    /**
     * Handles one "cbs" record from the edit log. File-change types go through getFileRecord and,
     * when detailed, into the matching FileType array. "start" and "end" update backupJobInfo's
     * times and status, and any other type becomes an info entry and bumps the warning or error
     * count. Counts and sizes keep being updated after detailed output stops, so the totals cover
     * the whole log.
     */
    @SneakyThrows
    private static void write(JSONArray[] jsonArrays, ReportLogRecord logEntry,
            JSONArray logs, BackupJobInfo backupJobInfo, boolean isDetailed,
            FileTypeCount fileTypeCount, FileStat fileStat, User loginUser) {
        ByteArrayInputStream bais = null;
        // stop collecting detailed records once the record limit is reached
        if (isDetailed && recordLimit > -1 && logs.length()+jsonArrays[FileType.NEW.ordinal()].length()+jsonArrays[FileType.UPDATE.ordinal()].length()+jsonArrays[FileType.MOVE.ordinal()].length()+jsonArrays[FileType.DEL.ordinal()].length()+jsonArrays[FileType.PERM.ordinal()].length() >= recordLimit) {
        		isDetailed = false;
        }

        try {
            StatusEntry statusEntry = StatusEntry.parse(logEntry.content);
            String type = statusEntry.getType();
            String message = statusEntry.getMessage();
            if ("new".equals(type)) {
                JSONObject newRecord = getFileRecord(logEntry, fileTypeCount, fileStat, isDetailed);
                if (isDetailed) 
                    jsonArrays[FileType.NEW.ordinal()].put(newRecord);
            } else if ("upd".equals(type)) {
                JSONObject updateRecord = getFileRecord(logEntry, fileTypeCount, fileStat, isDetailed);
                if (isDetailed) 
                    jsonArrays[FileType.UPDATE.ordinal()].put(updateRecord);
            } else if ("pmt".equals(type) || "cpy".equals(type)) {
                JSONObject updPermRecord = getFileRecord(logEntry, fileTypeCount, fileStat, isDetailed);
                if (isDetailed) 
                    jsonArrays[FileType.PERM.ordinal()].put(updPermRecord);
            } else if ("del".equals(type)) {
                JSONObject delRecord = getFileRecord(logEntry, fileTypeCount, fileStat, isDetailed);
                if (isDetailed) 
                    jsonArrays[FileType.DEL.ordinal()].put(delRecord);
            } else if ("mov".equals(type)) {
                JSONObject movRecord = getFileRecord(logEntry, fileTypeCount, fileStat, isDetailed);
                if (isDetailed) 
                    jsonArrays[FileType.MOVE.ordinal()].put(movRecord);
            } else if ("start".equals(type)) {
            	if (isDetailed) {
                    JSONObject bkplog = new JSONObject();
                    bkplog.put("Type", type);
                    bkplog.put("LogType", type);
                    bkplog.put("Timestamp", logEntry.timestamp);
                    bkplog.put("Message", ReportGenerator2.truncateText(message));
                    logs.put(bkplog);
            	}
                try {
                    Date d = DateParser.parse(logEntry.timestamp,
                                    "yyyy/MM/dd HH:mm:ss",
                                    Localizer.getLocale(loginUser.getLanguage()),
                                    DateParser.toTimeZone(loginUser.getTimezone()));
                    // A start time is replaced only by an earlier one, so across several logs or
                    // start records the earliest is kept. The timestamp is parsed as yyyy/MM/dd
                    // HH:mm:ss in the user's language and time zone; one that cannot be parsed is
                    // logged and ignored.
                    if (backupJobInfo.startTime == null || backupJobInfo.startTime.compareTo(d) > 0) {
                        backupJobInfo.startTime = d;
                    }
                } catch (Exception e) {
                    ServerContext.getSystemLog()
                            .logError("Failed to parse date "
                                    + logEntry.timestamp, e, "", "",
                                    Type.APIServiceError);
                }
            } else if ("end".equals(type)) {
                JSONObject endRecord = new JSONObject();
                endRecord.put("Type", type);
                try {
                    Date d = DateParser.parse(logEntry.timestamp,
                                    "yyyy/MM/dd HH:mm:ss",
                                    Localizer.getLocale(loginUser.getLanguage()),
                                    DateParser.toTimeZone(loginUser.getTimezone()));
                    // Each "end" record overwrites the end time, and the status below, so the last
                    // one read wins. No entry is added to logs for it.
                    backupJobInfo.endTime = d;
                } catch (Exception e) {
                    ServerContext.getSystemLog()
                            .logError("Failed to parse date "
                                    + logEntry.timestamp, e, "", "",
                                    Type.APIServiceError);
                }

                // The message text of the end record becomes the status that readBackupJobReport
                // falls back to when no summary log is found.
                backupJobInfo.status = message;
            } else {
                // Other types, such as "warn" and "erro", are reported with Type "info" and their
                // own type as LogType.
                if (isDetailed) {
                    JSONObject bkplog = new JSONObject();
                    bkplog.put("Type", "info");
                    bkplog.put("LogType", type);
                    bkplog.put("Timestamp", logEntry.timestamp);
                    bkplog.put("Message", ReportGenerator2.truncateText(message));
                    logs.put(bkplog);
            	}

                // Only "warn" and "erro" are counted; any other type only adds an entry.
                if (type.equals("warn"))
                    backupJobInfo.warnCount++;
                else if (type.equals("erro"))
                    backupJobInfo.errorCount++;
            }
        } finally {
            if (bais != null) {
                bais.close();
            }
        }
    }
    
    /**
     * <p>Return a JSON object for the supplied log record.</p>
     * @param logRecord The log record.
     * @return The object.
     */
	public static JSONObject getFileRecord(ReportLogRecord logRecord,
			FileTypeCount fileTypeCount,
			FileStat fileStat, boolean isDetailed) {
		// Parses the record again to get its kind, sizes and paths. The JSON is built only when
		// isDetailed, so null is returned both when not detailed and for an unrecognized type. For
		// "new" and "del", kind F adds to the file count and sizes, while D, LD and LF only bump
		// their own counters. For "upd", "pmt"/"cpy" and "mov", all four kinds share one counter
		// and add sizes. Kind C only sets the flag.
		StatusEntry statusEntry = StatusEntry.parse(logRecord.content);
		String type = statusEntry.getType();
		String message = statusEntry.getMessage();
		long fileSize = statusEntry.getFileSize();
		long unzipSize = statusEntry.getUnzipFileSize();
		String fromFileName = statusEntry.getFromFile();
		String toFileName = statusEntry.getToFile();
		JSONObject record = null;
		
		if (isDetailed) {
			record = new JSONObject();
			record.put("Type", type);
		}
		
		if ("new".equals(type)) {
			if (isDetailed) {
				Date d = new Date(statusEntry.getLastModified());
				// A last-modified value of 0 yields an empty string instead of the epoch date.
				if (d.getTime() != 0)
					record.put("LastModified", DateParser.format(d, "yyyy-MM-dd HH:mm:ss"));
				else
					record.put("LastModified", "");
				record.put("Name", message);
				record.put("FileSize", fileSize);
				record.put("UnzipFilesSize", unzipSize);
				writeRatio(fileSize, unzipSize, record, "");
			}
			if ("D".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incNewDirCount();
			}
			else if ("F".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incNewFileCount();
				fileStat.addNewSize(fileSize);
				fileStat.addNewUnzipSize(unzipSize);
			}
			else if ("LD".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incNewLinkDirCount();
			}
			else if ("LF".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incNewLinkFileCount();
			}
			else if ("C".equals(statusEntry.getKind()))
				fileTypeCount.setAfterV77OBM(true);
		}
		else if ("upd".equals(type)) {
			if (isDetailed) {
				Date d = new Date(statusEntry.getLastModified());
				if (d.getTime() != 0)
					record.put("LastModified", DateParser.format(d, "yyyy-MM-dd HH:mm:ss"));
				else
					record.put("LastModified", "");
				record.put("Name", message);
				record.put("FileSize", fileSize);
				record.put("UnzipFilesSize", unzipSize);
				writeRatio(fileSize, unzipSize, record, "");
			}
			if ("D".equals(statusEntry.getKind()) ||
					"F".equals(statusEntry.getKind()) ||
					"LD".equals(statusEntry.getKind()) ||
					"LF".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incUpdateFileCount();
				fileStat.addUpdSize(fileSize);
				fileStat.addUpdUnzipSize(unzipSize);
			}
			else if ("C".equals(statusEntry.getKind()))
				fileTypeCount.setAfterV77OBM(true);
		}
		else if ("pmt".equals(type) || "cpy".equals(type)){
			if (isDetailed) {
				Date d = new Date(statusEntry.getLastModified());
				if (d.getTime() != 0)
					record.put("LastModified", DateParser.format(d, "yyyy-MM-dd HH:mm:ss"));
				else
					record.put("LastModified", "");
				record.put("Name", message);
				record.put("FileSize", fileSize);
				record.put("UnzipFilesSize", unzipSize);
				writeRatio(fileSize, unzipSize, record, "");
			}
			if ("D".equals(statusEntry.getKind()) ||
					"F".equals(statusEntry.getKind()) ||
					"LD".equals(statusEntry.getKind()) ||
					"LF".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incUpdatePermissionCount();
				fileStat.addPermSize(fileSize);
				fileStat.addPermUnzipSize(unzipSize);
			}
			else if ("C".equals(statusEntry.getKind()))
				fileTypeCount.setAfterV77OBM(true);
		}
		else if ("del".equals(type)) {
			if (isDetailed) {
				Date d = new Date(statusEntry.getLastModified());
				if (d.getTime() != 0)
					record.put("LastModified", DateParser.format(d, "yyyy-MM-dd HH:mm:ss"));
				else
					record.put("LastModified", "");
				record.put("Name", message);
				record.put("FileSize", fileSize);
				record.put("UnzipFilesSize", unzipSize);
				writeRatio(fileSize, unzipSize, record, "");
			}
			if ("D".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incDeletedDirCount();
			}
			else if ("F".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incDeletedFileCount();
				fileStat.addDelSize(fileSize);
				fileStat.addDelUnzipSize(unzipSize);
			}
			else if ("LD".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incDeletedLinkDirCount();
			}
			else if ("LF".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incDeletedLinkFileCount();
			}
			else if ("C".equals(statusEntry.getKind()))
				fileTypeCount.setAfterV77OBM(true);
		}
		else if ("mov".equals(type)) {
			if (isDetailed) {
				Date d = new Date(statusEntry.getLastModified());
				if (d.getTime() != 0)
					record.put("LastModified", DateParser.format(d, "yyyy-MM-dd HH:mm:ss"));
				else
					record.put("LastModified", "");
				// Moves carry FromFile and ToFile from the parsed entry in place of Name.
				record.put("FromFile", fromFileName);
				record.put("ToFile", toFileName);
				record.put("FileSize", fileSize);
				record.put("UnzipFilesSize", unzipSize);
				writeRatio(fileSize, unzipSize, record, "");
			}
			if ("D".equals(statusEntry.getKind()) ||
					"F".equals(statusEntry.getKind()) ||
					"LD".equals(statusEntry.getKind()) ||
					"LF".equals(statusEntry.getKind())) {
				fileTypeCount.setAfterV77OBM(true);
				fileTypeCount.incMovedFileCount();
				fileStat.addMovSize(fileSize);
				fileStat.addMovUnzipSize(unzipSize);
			}
			else if ("C".equals(statusEntry.getKind()))
				fileTypeCount.setAfterV77OBM(true);
		}
		else
			return null;
		
		return record;
	}

    /**
     * Entries for which getBkpLogJSONObject returns null are skipped. Every element must be a
     * JobLogEntry, or the cast throws ClassCastException.
     */
    private static void write(List entries, JSONArray logs, String type, boolean replaceUnsafeXmlChar) {
        for (Iterator iterator = entries.iterator(); iterator
                .hasNext();) {
            JobLogEntry entry = (JobLogEntry) iterator.next();
            JSONObject bkplog = getBkpLogJSONObject(entry, type, replaceUnsafeXmlChar);
            if (bkplog == null) {
                continue;
            }
            logs.put(bkplog);
        }
    }

    /**
     * Builds one entry from a job log line, and the type string picks the fields. Any type other
     * than new, upd, pmt, cpy, del, mov or info gives null. Dates at or before 0 show as "-".
     */
    public static JSONObject getBkpLogJSONObject(JobLogEntry logEntry, String type, boolean replaceUnsafeXmlChar) {
    	JSONObject bkplog = new JSONObject();
    	bkplog.put("Type", type);
    	bkplog.put("ScheduleHost", logEntry.scheduleHost);

        if ("new".equals(type)) {
            bkplog.put("LastModified", logEntry.date.getTime() <= 0 ? "-" : DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
            bkplog.put("Name", logEntry.name);
            bkplog.put("FileSize", logEntry.fileSize);
            bkplog.put("UnzipFilesSize", logEntry.unzipSize);
            writeRatio(logEntry.fileSize, logEntry.unzipSize, bkplog, "");
        } else if ("upd".equals(type)) {
            bkplog.put("LastModified", logEntry.date.getTime() <= 0 ? "-" : DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
            bkplog.put("Name", logEntry.name);
            bkplog.put("FileSize", logEntry.fileSize);
            bkplog.put("UnzipFilesSize", logEntry.unzipSize);
            writeRatio(logEntry.fileSize, logEntry.unzipSize, bkplog, "");
        } else if ("pmt".equals(type) || "cpy".equals(type)) {
        	// Here a date of exactly 0 gives an empty string and a negative one gives "-", whereas
        	// the other types show "-" for both.
        	if (logEntry.date.getTime() != 0)
        		bkplog.put("LastModified", logEntry.date.getTime() <= 0 ? "-" : DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
        	else
        		bkplog.put("LastModified", "");
            bkplog.put("Name", logEntry.name);
            bkplog.put("FileSize", logEntry.fileSize);
            bkplog.put("UnzipFilesSize", logEntry.unzipSize);
            writeRatio(logEntry.fileSize, logEntry.unzipSize, bkplog, "");
        } else if ("del".equals(type)) {
            bkplog.put("LastModified", logEntry.date.getTime() <= 0 ? "-" : DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
            bkplog.put("Name", logEntry.name);
            bkplog.put("FileSize", logEntry.fileSize);
            bkplog.put("UnzipFilesSize", logEntry.unzipSize);
            writeRatio(logEntry.fileSize, logEntry.unzipSize, bkplog, "");
        } else if ("mov".equals(type)) {
            bkplog.put("LastModified", logEntry.date.getTime() <= 0 ? "-" : DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
            String from = logEntry.name, to = logEntry.message;
            // When the message ends with the entry's name, it is treated as "source -> target" and
            // split at the first arrow. For example, name "b.txt" and message "a.txt -> b.txt"
            // give FromFile "a.txt" and ToFile "b.txt". Otherwise FromFile is the name and ToFile
            // is the whole message.
            if (to.endsWith(from)) {
                // splitting case
                int index = logEntry.message.indexOf(arrowSeparator);
                if (index > 0) {
                    from = logEntry.message.substring(0, index);
                    to = logEntry.message.substring(index + arrowSeparator.length(), logEntry.message.length());
                }
            }
            bkplog.put("FromFile", from);
            bkplog.put("ToFile", to);
            bkplog.put("FileSize", logEntry.fileSize);
            bkplog.put("UnzipFilesSize", logEntry.unzipSize);
            writeRatio(logEntry.fileSize, logEntry.unzipSize, bkplog, "");
        } else if ("info".equals(type)) {
            String logType = logEntry.logType;
            bkplog.put("LogType", logType);
            // All three log types produce the same Timestamp and truncated Message fields; only
            // LogType tells them apart.
            if ("info".equals(logType)) {
                bkplog.put("Timestamp", DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
                bkplog.put("Message", ReportGenerator2.truncateText(logEntry.message));

            } else if ("warn".equals(logType)) {
                bkplog.put("Timestamp", DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
                bkplog.put("Message", ReportGenerator2.truncateText(logEntry.message));

            } else {
                bkplog.put("Timestamp", DateParser.format(logEntry.date, "yyyy-MM-dd HH:mm:ss"));
                bkplog.put("Message", ReportGenerator2.truncateText(logEntry.message));
            }
        } else {
        	return null;
        }
        
        return bkplog;
    }

    /**
     * Puts the space saved, (unzipped - stored) * 100 / unzipped with integer division, as a
     * percentage under key, or under "Ratio" when key is empty. Example: stored 667 and unzipped
     * 1000 give 333 * 100 / 1000 = 33, so "33%". A zero or negative unzipped size, or a stored
     * size at least as large as the unzipped size, gives "0%".
     */
    private static void writeRatio(long backupJobInfo, long backupJobInfo2, JSONObject jsonObject, String key) {
        if ("".equals(key))
            key = "Ratio";
        if (backupJobInfo2 > 0) {
            long latio = ((backupJobInfo2 - backupJobInfo) * 100) / backupJobInfo2;
            jsonObject.put(key, (latio > 0 ? Long.toString(latio) : "0") + "%");
        } else {
            jsonObject.put(key, "0%");
        }
    }
    
    /**
     * Returns false as soon as one computer directory holds an edit log for the job inside
     * log/<backupSetId>/Backup. It returns true when the user has no computer directory list or
     * none of the directories holds such a log. The result steers readBackupJobReport between
     * setInfo and setV6Info.
     */
    public static boolean isPreV7Backup(User user, String backupSetId, String backupJobId) {
    	File[] compList = user.getComputerNameDirList();
    	if (compList == null) {
    		// V6 Backup
        	return true;
    	}
    	boolean isPreV7 = true;
    	for (File computerNamePath : compList) {
            File logDir = new File(computerNamePath, "log");
            File backupSetLogPath = new File(logDir, backupSetId);
            File logPath = new File(backupSetLogPath, "Backup");

            File editLog = EditLog.getLogFile(logPath, backupJobId);

            if (editLog != null && isLogFileWithin(logDir, backupSetLogPath, logPath, editLog)) {
            	isPreV7 = false;
            	break;
            }
    	}
		return isPreV7;
    }

    private static boolean isLogFileWithin(File logDir, File backupSetLogPath, File logPath, File editLog) {
        // Both checks must pass: the backup-set folder must lie strictly inside log, and the edit
        // log strictly inside Backup.
        return isWithin(logDir, backupSetLogPath) && isWithin(logPath, editLog);
    }

    /**
     * Compares absolute, normalized paths, so ".." segments are resolved before the prefix test,
     * and a path equal to base does not count as within it. Example: base /d/log and file
     * /d/log/../x normalize to /d/log and /d/x, giving false. Path.startsWith compares whole name
     * elements, so /d/logs is not within /d/log. A path that cannot be converted gives false.
     */
    private static boolean isWithin(File base, File file) {
        try {
            Path basePath = base.toPath().toAbsolutePath().normalize();
            Path path = file.toPath().toAbsolutePath().normalize();
            return !path.equals(basePath) && path.startsWith(basePath);
        } catch (InvalidPathException e) {
            return false;
        }
    }
    
    @Override
    protected String getClientType() {
        return "OBM";
    }

    @Override
    protected String getActionName() {
        return "GetBackupJobReport";
    }
}
