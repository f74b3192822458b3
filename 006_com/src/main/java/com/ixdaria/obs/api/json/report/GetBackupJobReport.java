/*
 * Serves the GetBackupJobReport API call by building a JSON summary of one backup job: file
 * counts, sizes, compression ratios, times, status and an optional list of log entries.
 * doUserAction reads the request fields and calls getBackupReport. getBackupReport reads the
 * stored report into a BackupReport2, lets DbsManager load into it, and hands it to
 * readBackupJobReport to turn into JSON. A job counts as v7 or later when a log file for it exists
 * under a computer name directory. In that case setInfo parses the log line by line through write
 * and getFileRecord, and these may change counts, times, status and warning totals on the same
 * BackupReport2 before they are written out. Otherwise setV6Info copies the entry lists of the
 * older report format.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.cbs.CategorizedRecord;
import com.ixdaria.cbs.LogEntryIterator;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ReportEntry2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupReportReader;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obx.rpt.LogEntry;
import com.ixdaria.obx.rpt.LogLineIterator;
import com.ixdaria.obx.rpt.LogParser;
import com.ixdaria.obx.rpt.ReportCounters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the user API action named by getActionName for OBM clients. The report building lives in
 * the public static getBackupReport, which needs no request object.
 */
public class GetBackupJobReport extends JSONUserApi
{

    /**
     * Joins source and target paths in pre-v7 move entries; getBkpLogJSONObject splits on it.
     */
    private static String arrowSeparator = " -> ";
    
    @Override
    protected JSONObject doUserAction(JSONObject obj, String clientType, HttpServletRequest request)
    {
        // parse for BackupSetID
        String backupSetId = getReqStr(obj, "BackupSetID");
        // BackupSetID is checked as mandatory here. DestinationID is only checked later, in
        // getBackupReport, once it is known whether the job is pre-v7.
        validateMandatoryParameter("BackupSetID", backupSetId);
        
        // parse for DestinationID
        String destinationId = getReqStr(obj, "DestinationID");
        
        // parse for BackupJobID
        String backupJobId = getReqStr(obj, "BackupJobID");
        validateMandatoryParameter("BackupJobID", backupJobId);
        
        // parse for CDP flag
        boolean isCdp = false;
        try
        {
            // getBoolean throws JSONException when the key is absent or not a boolean, which
            // leaves isCdp false.
            isCdp = obj.getBoolean("Cdp");
        }
        catch(JSONException e)
        {
            // Cdp is optional
        }
        
        // pass to the processing function
        JSONObject objBkpReport = getBackupReport(getSysUser(), getUser(), backupSetId, backupJobId, destinationId, isCdp, null, true);      
        
        JSONObject json = new JSONObject();            
        // The whole report sits under the Data key of the response.
        json.put("Data", objBkpReport);
        
        return json; 
    }

    /**
     * Builds the report for one job. record is handed unchanged to DbsManager.loadBackupReport and
     * may be null, as doUserAction passes it. includeLogs decides whether per-file and info
     * entries go into the Logs array.
     */
    public static JSONObject getBackupReport(LoginContext client, User user, String backupSetId, String jobId, String storageId, boolean isCdp,
        BackupJobRecord record, boolean includeLogs)
    {
        // Get data set report and return back
        BackupReportReader reader = new BackupReportReader();
        BackupReport2 h = null;
        
        try
        {
            h = reader.readReport(user, backupSetId, jobId, isCdp);                   
        }
        catch(Exception e)
        {
            // A failed read still yields a report: an empty BackupReport2 is then filled only by
            // DbsManager and the log file, so missing report data does not stop the call.
            h = new BackupReport2();
        }
        
        // check V6/V7
        boolean isPreV7Backup = isPreV7Backup(user, backupSetId, jobId);
        
        // A destination is only required for v7 and later jobs; for a pre-v7 job an empty or null
        // storageId passes through.
        if((storageId == null || storageId.length() == 0) && !isPreV7Backup)
        {
            validateMandatoryParameter("DestinationID", storageId);           
        }

        // Must run before readBackupJobReport so the JSON is built from h after DbsManager has
        // loaded into it.
        DbsManager.loadBackupReport(client, user, backupSetId, storageId, jobId, h, record, isPreV7Backup);
        
        JSONObject obj = new JSONObject();       
        
        readBackupJobReport(obj, h, backupSetId, storageId, jobId, isCdp, user, includeLogs);
        
        return obj;
        
    }

    
    /**
     * Fills json from h, then from the job's log file or pre-v7 entries. The order matters:
     * setInfo can overwrite counts and sets start time, end time, status and warning and error
     * totals on h, and those are only written after it returns.
     */
    private static void readBackupJobReport(JSONObject json, BackupReport2 h, String backupSetId, String storageId, String jobId, boolean isCdp, User user, boolean includeLogs)
    {
        // get DB PF record count
        ArrayList<Object> recordCountList = new ArrayList<Object>(5);
        
        // recordCountList is passed empty and read below at indexes 0 to 4, so getDBPFInfo has to
        // leave at least five entries in it. h2 is used only for the final status.
        BackupReport2 h2 = getDBPFInfo(user.getLongLoginName(), backupSetId, storageId, jobId, isCdp, recordCountList);
        
            
        json.put("ID", jobId);
        
        json.put("NumOfNewFiles", h.newFiles);
                
        json.put("NumOfNewDirCount", h.newDirCount);
        
        json.put("NumOfNewLinkDirCount", h.newLinkDirCount);

        json.put("NumOfNewLinkFileCount", h.newLinkFileCount);
        
        json.put("NumOfDeletedDirCount", h.deletedDirCount);
        
        json.put("NumOfDeletedLinkDirCount", h.deletedLinkDirCount);
        
        json.put("NumOfDeletedLinkFileCount", h.deletedLinkFileCount);

        json.put("TotalNewFilesSize", h.newFilesSize);
        
        json.put("TotalUnzipNewFilesSize", h.unzipNewFilesSize);
        
        // Each stored and unzipped size pair gets its own ratio key; see writeRatio.
        writeRatio(h.newFilesSize, h.unzipNewFilesSize, json, "NewFilesZipRatio");        

        json.put("NumOfUpdatedFiles", h.updatedFiles);

        json.put("TotalUpdatedFilesSize", h.updatedFilesSize);
        
        json.put("TotalUnzipUpdatedFilesSize", h.unzipUpdatedFilesSize);
        
        writeRatio(h.updatedFilesSize, h.unzipUpdatedFilesSize, json, "UpdatedFilesZipRatio");

        json.put("NumOfUpdatedPermissionFiles", h.updatedPermissionFiles);
        
        json.put("TotalUpdatedPermissionFileSize", h.updatedPermissionFilesSize);
        
        json.put("TotalUnzipUpdatedPermissionFilesSize", h.unzipUpdatedPermissionFilesSize);
        
        writeRatio(h.updatedPermissionFilesSize, h.unzipUpdatedPermissionFilesSize, json, "UpdatedPermissionFilesZipRatio");
        
        json.put("NumOfDeletedFiles", h.deletedFiles);

        json.put("TotalDeletedFilesSize", h.deletedFilesSize);
        
        json.put("TotalUnzipDeletedFilesSize", h.unzipDeletedFilesSize);
        
        writeRatio(h.deletedFilesSize, h.unzipDeletedFilesSize, json, "DeletedFilesZipRatio");
        
        json.put("NumOfMovedFiles", h.movedFiles);

        json.put("TotalMovedFilesSize", h.movedFilesSize);
        
        json.put("TotalUnzipMovedFilesSize", h.unzipMovedFilesSize);
        
        writeRatio(h.movedFilesSize, h.unzipMovedFilesSize, json, "MovedFilesZipRatio");
        
        json.put("NumOfCopiedFiles", h.copiedFiles);

        json.put("TotalCopiedSize", h.copiedSize);
        
        json.put("TotalUnzipCopiedFilesSize", h.unzipCopiedFilesSize);
        
        writeRatio(h.copiedSize, h.unzipCopiedFilesSize, json, "CopiedFilesZipRatio");
        
        json.put("FromIp", h.fromIp); 
        
        String keySuccessDb = "SuccessDatabase";
        String keyMissedDb = "MissedDatabase";
        
        // The value at index 4 switches the key names of the first two counts, so the same values
        // are reported as virtual machine counts instead of database counts.
        if("MISSED_VM".equals(recordCountList.get(4)))
        {
            keySuccessDb = "SuccessVirtualMachine";
            keyMissedDb =   "MissedVirtualMachine";
        }
        
        json.put(keySuccessDb, recordCountList.get(0));        
        json.put(keyMissedDb, recordCountList.get(1));
                
        json.put("SuccessPublicFolder", recordCountList.get(2));
        json.put("MissedPublicFolder", recordCountList.get(3));

        JSONArray jaLogsList = new JSONArray();
        
        // check backup type
        if(storageId != null && !isPreV7Backup(user, backupSetId, jobId))
        {
            // On this branch setInfo runs even without includeLogs, because it also recounts files
            // and updates times, status and warning totals.
            setInfo(jaLogsList, user, backupSetId, storageId, jobId, h, includeLogs, json);               
        }
        else
        {
            // Pre-v7 entries are only read when logs are wanted, since they feed nothing but the
            // Logs array.
            if(includeLogs)
            {
                setV6Info(user, backupSetId, jobId, isCdp, jaLogsList);
            }
        }

        // Times are formatted in the user's time zone; h.startTime may already have been replaced
        // by a start entry from the log.
        json.put("StartTime", DateUtil.formatInTimeZone(h.startTime, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), DateUtil.getTimeZone(user.getTimezone())));
        
        json.put("EndTime", DateUtil.formatInTimeZone(h.endTime, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(),  DateUtil.getTimeZone(user.getTimezone())));

        // Both millisecond values fall back to 0 when the date is null before being passed to
        // getStatus.
        long lStartDate = (h.endTime == null) ? 0 : h.endTime.getTime();
        long lReportDate = (h.reportTime == null) ? 0 : h.reportTime.getTime();
      
        // A null storageId reaches getDagFinalStatus as an empty string.
        json.put("BackupJobStatus", getStatus(lStartDate, h.status, isCdp, jobId, lReportDate, getDagFinalStatus(user, backupSetId, storageId == null ? "": storageId, 
            jobId, isCdp, h2, recordCountList)));
        
        // For v7 jobs Logs holds, for each log file in turn, its info entries in the order met,
        // then its file entries grouped by type.
        json.put("Logs", jaLogsList);
        
        // log entries message
        json.put("NumOfWarnEntries", h.warnCount);
        // The warning and error totals include the increments write makes for warn and erro log
        // lines.
        json.put("NumOfErrorEntries", h.errorCount);
    }
    
    /**
     * Copies the seven entry lists of every report the backup log service yields into jaLogsList,
     * each tagged with its type label. Per report they come out in the order info, new, upd, pmt,
     * del, mov, cpy.
     */
    private static void setV6Info(User user, String backupSetId, String storageId, boolean isCdp, JSONArray jaLogsList)
    {
        LogEntryIterator it = ServerContext.getBackupLogService().openBackupReportIterator(user, backupSetId, storageId, isCdp);
        
        try
        {
            while(it.hasNext())
            {
                BackupReport2 h2 = it.getReport();
                
                write(h2.infoLogs, jaLogsList, "info");
                write(h2.newLogs, jaLogsList, "new");
                write(h2.updLogs, jaLogsList, "upd");
                write(h2.pmtLogs, jaLogsList, "pmt");
                write(h2.delLogs, jaLogsList, "del");
                write(h2.movLogs, jaLogsList, "mov");
                write(h2.cpyLogs, jaLogsList, "cpy");
            }
        }
        finally
        {
            // Closes the iterator's streams even when reading or converting an entry throws.
            it.closeStreams();
        }
    }
    
    // Reads the backup log file of every computer name directory and groups its entries by file type
    private static void setInfo(JSONArray jaLogsList, User user, String backupSetId, String storageId, String jobId, BackupReport2 h, boolean includeLogs, JSONObject json)
    {
        File[] computerNameDir = user.getComputerNameDirList();
        // A null directory list means no log can be read, so counts and Logs stay as built from h.
        if(computerNameDir == null)
        {
            return;
        }
        
        ReportCounters counters = new ReportCounters();
        
        List list = new ArrayList();

        // One array per FileType constant, indexed by ordinal. Each log file's file entries are
        // gathered here and then appended to jaLogsList.
        JSONArray gsLogs[] = new JSONArray[GetBackupJobReport.FileType.values().length];
 
        for(File comNameDir : computerNameDir)
        {
            File logsPath = new File(comNameDir, "log");
            File backupSetLogsPath = new File(logsPath, backupSetId);
            
            File datePath = new File(backupSetLogsPath, "Backup");
            
            // A backupSetId that resolves outside the log folder, for example through "..", yields
            // no log file. The path reaches EditLog only once it lies inside logsPath.
            File logFile = isWithin(logsPath, backupSetLogsPath) ? EditLog.getLogFile(datePath, jobId) : null;
            
            // The returned file must also lie under the Backup folder; otherwise it is treated as
            // absent.
            if(logFile != null && !isWithin(datePath, logFile))
            {
                logFile = null;
            }
            
            if(logFile != null)
            {
                try
                {    
                    // Opens the log for this storageId; of its entries only those with level cbs
                    // are handled below.
                    LogLineIterator it = LogParser.openLog(logFile, storageId, "cbs", "", list);              

                    // init file log array for each file type
                    for(int i = 0; i < gsLogs.length; i++)
                    {
                        // Reset for each log file, because the previous file's entries were
                        // already copied into jaLogsList.
                        gsLogs[i] = new JSONArray();
                    }                
                    
                    // Counts are kept per log file, each starting from zero.
                    GetBackupJobReport.FileTypeCount fileCount = new GetBackupJobReport.FileTypeCount();
                    
                    try
                    {
                        while(it.hasNext())
                        {
                            LogEntry t = it.getCurrent();                                             
                            
                            try
                            {
                                // Lines with any other level are skipped.
                                if("cbs".equals(t.level))
                                {
                                   write(gsLogs, t, jaLogsList, h, includeLogs, fileCount);                                   
                                }
                            }
                             catch(JSONException e)
                             {
                                 // A line that fails to become JSON is dropped, and reading goes
                                 // on with the next one.
                                 continue;
                             }
                        }
                    }
                    finally
                    {
                        // The reader is closed even if parsing throws.
                        it.closeReader();
                    }
                    
                    // Only when at least one file record carried a D, F, LD, LF or C code are the
                    // counts taken from h replaced by the log's counts. With several such log
                    // files, each one replaces what the one before wrote.
                    if(fileCount.isAfterV77OBC())
                    {
                        json.put("NumOfNewFiles", fileCount.getNewFileCount());
                        
                        json.put("NumOfNewDirCount", fileCount.getNewDirCount());
                        
                        json.put("NumOfNewLinkDirCount", fileCount.getNewLinkDirCount());
                        
                        json.put("NumOfNewLinkFileCount", fileCount.getNewLinkFileCount());
                        
                        json.put("NumOfUpdatedFiles", fileCount.getUpdateFileCount());
                        
                        json.put("NumOfMovedFiles", fileCount.getMovedFileCount());
                        
                        json.put("NumOfDeletedFiles", fileCount.getDeletedFileCount());
                        
                        json.put("NumOfDeletedDirCount", fileCount.getDeletedDirCount());
                        
                        json.put("NumOfDeletedLinkDirCount", fileCount.getDeletedLinkDirCount());
                        
                        json.put("NumOfDeletedLinkFileCount", fileCount.getDeletedLinkFileCount());
                        
                        json.put("NumOfUpdatedPermissionFiles", fileCount.getUpdatePermissionCount());
                    }
                    
                    // File entries are added after the info entries already put in while reading,
                    // in FileType ordinal order.
                    for(int i = 0; i < gsLogs.length; i++)
                    {
                      for(int j = 0; j < gsLogs[i].length(); j++)
                      {
                        jaLogsList.put(gsLogs[i].get(j));
                      }
                    }
                }
                catch (JSONException e)
                {
                    // A failure on one log file is logged, and the loop moves on to the next
                    // directory.
                    ServerContext.getSystemLogger().logError(e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
                }                
                catch (IOException e)
                {
                    ServerContext.getSystemLogger().logError(e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
                }
                
            }            
        }                      
    }
    
    // Sorts one log line into the file type arrays, the job times or the info log list
    private static void write(JSONArray gsLogs[], LogEntry entry, JSONArray jaLogsList, BackupReport2 h, boolean includeLogs, FileTypeCount fileCount) throws IOException
    {
        CategorizedRecord logEntry = null;
    
        ByteArrayInputStream bin = null;
        
        try
        {  
            // The message is parsed here for its type and parsed again inside getFileRecord.
            logEntry = CategorizedRecord.parse(entry.message);
            
            String type = logEntry.getType();
            String detail = logEntry.getDetail();
          
            JSONObject json = new JSONObject();
            
            if("new".equals(type))
            {
                // getFileRecord runs even when includeLogs is false, so fileCount still counts the
                // entry.
                JSONObject obj1 = getFileRecord(entry, fileCount);
                
                if(includeLogs)
                {
                    gsLogs[GetBackupJobReport.FileType.NEW.ordinal()].put(obj1);
                }
            }
            else if("upd".equals(type))
            {  
                JSONObject obj1 = getFileRecord(entry, fileCount);

                if(includeLogs)
                {
                  gsLogs[GetBackupJobReport.FileType.UPDATE.ordinal()].put(obj1);
                }
            }
            else if("pmt".equals(type) || "cpy".equals(type))
            {
                JSONObject obj1 = getFileRecord(entry, fileCount);
                
                if(includeLogs)
                {
                  // Permission and copy records share the PERM array.
                  gsLogs[GetBackupJobReport.FileType.PERM.ordinal()].put(obj1);
                }
            }
            else if("del".equals(type))
            {
                JSONObject obj1 = getFileRecord(entry, fileCount);

                if(includeLogs)
                {
                  gsLogs[GetBackupJobReport.FileType.DEL.ordinal()].put(obj1);
                }
            }
            else if("mov".equals(type))
            {               
                JSONObject obj1 = getFileRecord(entry, fileCount);

                if(includeLogs)
                {
                  gsLogs[GetBackupJobReport.FileType.MOVE.ordinal()].put(obj1);
                }
            }
            else if("start".equals(type))
            {
                json.put("Type", type);
                
                // set start time
                try
                {
                    // Log times use the pattern yyyy/MM/dd HH:mm:ss. On failure the previous start
                    // time stays and the error is logged.
                    h.startTime = DateUtil.parse(entry.time, "yyyy/MM/dd HH:mm:ss");
                }
                catch(Exception e)
                {
                    ServerContext.getSystemLogger().logErrorMessage("Failed to parse date " + entry.time, e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
                }
            }
            else if("end".equals(type))
            {
                json.put("Type", type);
                
                try
                {
                    h.endTime = DateUtil.parse(entry.time, "yyyy/MM/dd HH:mm:ss");
                }
                catch(Exception e)
                {
                    ServerContext.getSystemLogger().logErrorMessage("Failed to parse date " + entry.time, e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
                }
                // The end entry's detail becomes the job status, which readBackupJobReport passes
                // to getStatus.
                h.status = detail;
            }
            else
            {
                if(includeLogs)
                {
                    json.put("Type", "info");
                    json.put("LogType", type);
                    json.put("Timestamp", entry.time);
                    // The message text goes through ReportGenerator.truncate before it is stored.
                    json.put("Message", ReportGenerator.truncate(detail));
                    
                    jaLogsList.put(json);
                }
                
                // warn and erro are counted whether or not includeLogs is set, so the totals do
                // not depend on the Logs array being filled.
                if(type.equals("warn"))
                {
                    h.warnCount++;
                }
                else if(type.equals("erro"))
                {
                    h.errorCount++;
                }
            }
        }
        finally
        {
            if(bin != null)
            {
                bin.close();
            }
        }
    }
  
    /**
     * Turns a new, upd, pmt, cpy, del or mov record into JSON with stored size, unzipped size,
     * ratio and last modified time. It also counts the record in fileCount by its comment code,
     * and returns null for any other type.
     */
    public static JSONObject getFileRecord(LogEntry t, FileTypeCount fileCount)
    {
        CategorizedRecord logEntry = CategorizedRecord.parse(t.message);
        
        String type = logEntry.getType();
        String detail = logEntry.getDetail();     
        // The first and second numbers are the stored and unzipped sizes; the third is the last
        // modified time in milliseconds.
        long updFileSize = logEntry.getFirstNumber();
        long updUnzipFileSize = logEntry.getSecondNumber();
        Date lastModfiedDate = new Date(logEntry.getThirdNumber());
        String owner = logEntry.getOwner();
        String category = logEntry.getCategory();
        
        JSONObject json = new JSONObject();
        
        if("new".equals(type))
        {
            json.put("Type", type);
            // A zero modified time is written as an empty string rather than a formatted date.
            if(lastModfiedDate.getTime() != 0)
            {
                json.put("LastModified", DateUtil.format(lastModfiedDate, "yyyy-MM-dd HH:mm:ss"));
            }
            else
            {
                json.put("LastModified", "");
            }
            json.put("Name", detail);
            json.put("FileSize", updFileSize);            
            json.put("UnzipFilesSize", updUnzipFileSize);
            writeRatio(updFileSize, updUnzipFileSize, json, "");
            
            // Codes D, F, LD and LF raise the new directory, file, link directory or link file
            // counter; C only sets the flag. Any of these codes sets the flag that lets setInfo
            // use the counts.
            if("D".equals(logEntry.getComment()))
            {     
                fileCount.setAfterV77OBM(true);
                fileCount.incNewDirCount();
            }
            else if("F".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incNewFileCount();
            }
            else if("LD".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incNewLinkDirCount();
            }
            else if("LF".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incNewLinkFileCount();
            } 
            else if("C".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
            }
        }
        else if("upd".equals(type))
        {  
            json.put("Type", type);
            if(lastModfiedDate.getTime() != 0)
            {
                json.put("LastModified", DateUtil.format(lastModfiedDate, "yyyy-MM-dd HH:mm:ss"));
            }
            else
            {
                json.put("LastModified", "");
            }
            json.put("Name", detail);
            json.put("FileSize", updFileSize);            
            json.put("UnzipFilesSize", updUnzipFileSize);
            writeRatio(updFileSize, updUnzipFileSize, json, "");

            // For updates every code but C adds to the same counter, so directories and links are
            // counted as updated files.
            if("D".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdateFileCount();
            }
            else if("F".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdateFileCount();
            }
            else if("LD".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdateFileCount();
            }
            else if("LF".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdateFileCount();
            }
            else if("C".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
            }
        }
        else if("pmt".equals(type) || "cpy".equals(type))
        {
            json.put("Type", type);
            if(lastModfiedDate.getTime() != 0)
            {
                json.put("LastModified", DateUtil.format(lastModfiedDate, "yyyy-MM-dd HH:mm:ss"));
            }
            else
            {
                json.put("LastModified", "");
            }
            json.put("Name", detail);
            json.put("FileSize", updFileSize);            
            json.put("UnzipFilesSize", updUnzipFileSize);
            writeRatio(updFileSize, updUnzipFileSize, json, "");

            // Permission and copy records share the permission counter.
            if("D".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdatePermissionCount();
            }
            else if("F".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdatePermissionCount();
            }
            else if("LD".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdatePermissionCount();
            }
            else if("LF".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incUpdatePermissionCount();
            }
            else if("C".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);

            }
        }
        else if("del".equals(type))
        {
            json.put("Type", type);
            if(lastModfiedDate.getTime() != 0)
            {
                json.put("LastModified", DateUtil.format(lastModfiedDate, "yyyy-MM-dd HH:mm:ss"));
            }
            else
            {
                json.put("LastModified", "");
            }
            json.put("Name", detail);
            json.put("FileSize", updFileSize);            
            json.put("UnzipFilesSize", updUnzipFileSize);
            writeRatio(updFileSize, updUnzipFileSize, json, "");
            
            // Deletions are split by code into directory, file, link directory and link file
            // counters, like new records.
            if("D".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedDirCount();
            }
            else if("F".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedFileCount();
            }
            else if("LD".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedLinkDirCount();
            }
            else if("LF".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incDeletedLinkFileCount();
            }
            else if("C".equals(logEntry.getComment()))
            {    
                fileCount.setAfterV77OBM(true);
            }
        }
        else if("mov".equals(type))
        {               
            json.put("Type", type);
            if(lastModfiedDate.getTime() != 0)
            {
                json.put("LastModified", DateUtil.format(lastModfiedDate, "yyyy-MM-dd HH:mm:ss"));
            }
            else
            {
                json.put("LastModified", "");
            }
            // Move records carry the source path in the owner field and the target in the category
            // field, not in detail.
            json.put("FromFile", owner);
            json.put("ToFile", category);
            json.put("FileSize", updFileSize);            
            json.put("UnzipFilesSize", updUnzipFileSize);
            writeRatio(updFileSize, updUnzipFileSize, json, "");
            
            // All moved items go to one counter whatever their code.
            if("D".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incMovedFileCount();
            }
            else if("F".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incMovedFileCount();
            }
            else if("LD".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incMovedFileCount();
            }
            else if("LF".equals(logEntry.getComment()))
            {
                fileCount.setAfterV77OBM(true);
                fileCount.incMovedFileCount();
            }
            else if("C".equals(logEntry.getComment()))
            {    
                fileCount.setAfterV77OBM(true);
            }
        }
        else
        {
            // write calls this only for the types handled above, so a null result does not reach
            // gsLogs from there.
            return null;
        }
        
        return json;  
    }

    // Writes pre-v7 backup report entries
    private static void write(List list, JSONArray jaLogsList, String type)
    {
       Iterator iter = list.iterator();

       while(iter.hasNext())
       {
           JSONObject json = null;

           // Items must be ReportEntry2, or the cast throws ClassCastException.
           ReportEntry2 entry = (ReportEntry2) iter.next();
           
           // prepare the JSON object for each log
           json = getBkpLogJSONObject(entry, type);
           
           if(json != null)
           {
               // add the log to list
               jaLogsList.put(json);
           }
       }
    }

    // Builds the JSON object of one pre-v7 report entry
    public static JSONObject getBkpLogJSONObject(ReportEntry2 entry, String type)
    {
        JSONObject json = new JSONObject();

        json.put("Type", type);

        if("new".equals(type))
        {
            // Dates at or before the epoch are shown as "-".
            json.put("LastModified", (entry.date.getTime() <= 0) ? "-" : DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
            json.put("Name", entry.path);
            json.put("FileSize", entry.size);
            json.put("UnzipFilesSize", entry.count);
            writeRatio(entry.size, entry.count, json, "");
        }
        else if("upd".equals(type))
        {  
            json.put("LastModified", (entry.date.getTime() <= 0) ? "-" : DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
            json.put("Name", entry.path);
            json.put("FileSize", entry.size);
            json.put("UnzipFilesSize", entry.count);
            writeRatio(entry.size, entry.count, json, "");
        }
        else if("pmt".equals(type) || "cpy".equals(type))
        {
            // For permission and copy entries a date of exactly 0 gives an empty string, while a
            // negative date gives "-".
            if(entry.date.getTime() != 0)
            {
                json.put("LastModified", (entry.date.getTime() <= 0) ? "-" : DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
            }
            else
            {
                json.put("LastModified", "");
            }
            json.put("Name", entry.path);
            json.put("FileSize", entry.size);
            json.put("UnzipFilesSize", entry.count);
            writeRatio(entry.size, entry.count, json, "");
        }
        else if("del".equals(type))
        {
            json.put("LastModified", (entry.date.getTime() <= 0) ? "-" : DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
            json.put("Name", entry.path);
            json.put("FileSize", entry.size);
            json.put("UnzipFilesSize", entry.count);
            writeRatio(entry.size, entry.count, json, "");
        }
        else if("mov".equals(type))
        {          
            json.put("LastModified", (entry.date.getTime() <= 0) ? "-" : DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
            
            String fromFile = entry.path;
            // status holds the target path of a move.
            String toFile = entry.status;
            
            // Some entries store "source -> target" in status. For example, path b.txt with status
            // "a.txt -> b.txt" gives FromFile a.txt and ToFile b.txt. The split only happens when
            // status ends with path and the separator is found after index 0.
            if(toFile.endsWith(fromFile))
            {
                int que = toFile.indexOf(arrowSeparator);
                if(que > 0)
                {
                    fromFile = toFile.substring(0, que);
                    toFile = toFile.substring(que + arrowSeparator.length(), toFile.length());
                }
            }
            
            json.put("FromFile", fromFile);
            json.put("ToFile", toFile);
            json.put("FileSize", entry.size);
            json.put("UnzipFilesSize", entry.count);
            writeRatio(entry.size, entry.count, json, "");
        }
        else if("info".equals(type))
        {               
            // get different log level
            String flag = entry.timezone;
            // use entry.timezone to store log type
            json.put("LogType", entry.timezone);
            
            // Every level writes the same Timestamp and Message fields; only LogType differs.
            if("info".equals(flag))
            {
                json.put("Timestamp", DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
                json.put("Message", ReportGenerator.truncate(entry.status));
            }
            else  if("warn".equals(flag))
            {
                json.put("Timestamp", DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
                json.put("Message", ReportGenerator.truncate(entry.status));
            }
            else
            {
                json.put("Timestamp", DateUtil.format(entry.date, "yyyy-MM-dd HH:mm:ss"));
                json.put("Message", ReportGenerator.truncate(entry.status));               
            }
        }
        else
        {
            json = null;
        }

        return json;
    }
    
    /**
     * Writes the share saved by compression as a percent string; an empty itemName uses the key
     * Ratio. For unzipSize 1000 and backupSize 250, (750 * 100) / 1000 = 75, so "75%" is written.
     * Integer division truncates, so 1000 and 999 give "0%".
     */
    private static void writeRatio(long backupSize, long unzipSize, JSONObject json, String itemName)
    {
        if("".equals(itemName))
        {
            itemName = "Ratio";
        }
            
        // A zero or negative unzipped size gives "0%" instead of dividing by zero. A stored size
        // larger than the unzipped one makes the ratio negative, which is also written as "0%".
        if(unzipSize > 0)
        {
            long lRatio = (unzipSize - backupSize) * 100 / unzipSize;
            json.put(itemName, ((lRatio > 0) ? Long.toString(lRatio) : "0") + "%");
        }
        else
        {
            json.put(itemName, "0%");
        }
    }
    
    // For OBM backup report check V6/V7
    public static boolean isPreV7Backup(User user, String backupSetId, String jobId)
    {
        File[] computerNameDir = user.getComputerNameDirList();
        if(computerNameDir == null)
        {
            return true;
        }
        
        boolean isPreV7Backup = true;

        for(File comNameDir : computerNameDir)
        {
            File logsPath = new File(comNameDir, "log");
            File backupSetLogsPath = new File(logsPath, backupSetId);
            
            File datePath = new File(backupSetLogsPath, "Backup");
            
            File logFile = isWithin(logsPath, backupSetLogsPath) ? EditLog.getLogFile(datePath, jobId) : null;
            
            if(logFile != null && isWithin(datePath, logFile))
            {
                isPreV7Backup = false;
                
                break;
            }            
        }
        
        return isPreV7Backup;
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. A separator
     * is appended to the base so a sibling with a longer name does not match: base /data/log
     * rejects /data/logs/x because the required prefix is /data/log/. The base itself is not
     * within itself, and failing to resolve either path returns false.
     */
    private static boolean isWithin(File base, File file)
    {
        try
        {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        }
        catch(IOException e)
        {
            return false;
        }
    }

    /**
     * Limits this action to the OBM client type.
     */
    @Override
    protected String getClientType()
    {
        return "OBM";
    }

    @Override
    protected String getActionName()
    {
        return "GetBackupJobReport";
    }
}
