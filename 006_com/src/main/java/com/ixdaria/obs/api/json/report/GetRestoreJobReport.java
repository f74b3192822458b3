/*
 * Builds the JSON report of one restore job of a backup set for the logged-in user. doUserAction
 * reads the set and job IDs and calls getRestoreReport, which fills one object through
 * readRestoreJobReport. That method first loads the restore report through RestoreLogManager to
 * take the source IP, then looks under each computer directory for log/<set>/Restore/<job> and
 * parses its summary and log lines into times, counts, destination and status. If no directory
 * yields a finished log, setV6RestoreLog fills the same keys from the entries of a freshly loaded
 * report instead.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.TimedRecord;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreLogManager;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.LogEventSource;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.LogEntry;
import com.ixdaria.obx.rpt.LogLineIterator;
import com.ixdaria.obx.rpt.LogParser;
import com.ixdaria.obx.rpt.ReportResult;
import com.ixdaria.obx.rpt.RestoreReport;
import com.ixdaria.obx.rpt.RestoreSummary;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRestoreJobReport	// NOSONAR
extends JSONUserApi
{
	/**
	 * Record type of per-file log lines; also written as the Type of every file object built by
	 * setV6RestoreLog.
	 */
	public static final String FILE_TYPE = "file";

	/**
	 * 10,000 ms; a restore log modified more recently than this is treated as still being written
	 * and is not reported.
	 */
	public static final long LOG_UPDATE_INTERVAL = 10* 1000L;

	/**
	 * The implementation of API command "GetRestoreJobReport"
	 * 
	 * @param in
	 *            the JSON object, as the request information
	 * @param cmd
	 *            the command being executed
	 * @param req
	 *            the request of this API hit
	 * @throws JSONException 
	 * @throws BackupSetException 
	 */
	@Override
	protected JSONObject doUserAction(JSONObject in, String cmd, HttpServletRequest req)
	{
		String strBsetID = getReqStr(in, "BackupSetID");
		validateMandatoryParameter("BackupSetID", strBsetID);
		
		String strJobID = getReqStr(in, "JobID");
		validateMandatoryParameter("JobID", strJobID);

		User user = getUser();
		// Logs are always included for this API command; the report object is returned under the
		// key "Data".
		JSONObject out = getRestoreReport(user, strBsetID, strJobID, true);
		JSONObject jObjData = new JSONObject();
		jObjData.put("Data", out);
		
		return jObjData;
	}
	
	/**
	 * Public entry point that other callers can use with bIncludeLogs false, in which case "Logs"
	 * is still written but stays an empty array.
	 */
	public static JSONObject getRestoreReport(User login, String strBsetID, String strReportID, boolean bIncludeLogs)	// NOSONAR
	{
		JSONObject jObj = new JSONObject();
		// add restore report
		readRestoreJobReport(jObj, strBsetID, strReportID, login, bIncludeLogs);
		return jObj;
	}

	/**
	 * Read Restore job report from the restore log files, falling back to the V6 restore log.
	 *
	 * @param jObj
	 *            - the JSON object instance
	 * @param sBsetID
	 *            - the String object for Backup set id
	 * @param sJobID
	 *            - the String object for job id
	 * @param login
	 *            - the User object of the current login user
	 * @throws JSONException 
	 * @throws BackupSetException 
	 */
    @SneakyThrows
    private static void readRestoreJobReport(JSONObject jObj, String sBsetID,
		String sJobID, User login, boolean bIncludeLogs)
	{
        RestoreReport2 restoreReportV7 =	new RestoreReport2();
        // A failed load is only logged, leaving the entries empty, so FromIp becomes "" and the
        // directory scan still runs.
        try {
	        ServerContext.getServer().getRestoreLogManager().loadReport(login, sJobID, restoreReportV7, bIncludeLogs);
		}
        catch(Exception e){
		    ServerContext.getSystemLog().logError("GetRestoreJobReport", e, "", "", SystemLog.Type.APIServiceError);
        }

        String fromIP = "";
        boolean hasSetV6Comp = false;
        File[] dirList = login.getComputerNameDirList();
        if (dirList == null)
        {
        	hasSetV6Comp = true;
        }
        
        String sStart = "", sEnd = "";
        // The IP comes from the first "start" entry; when computer directories exist the loop
        // stops there, leaving start and end times to the per-directory summary.
        for(RestoreLogEntry e: (Vector<RestoreLogEntry>) restoreReportV7.entries){
        	if("start".equals(e.getType())){
        		fromIP = e.getIpAddress();
        		if(!hasSetV6Comp)
        		{	// the start time is taken from the restore log files below
        			break;
        		}
        		sStart = DateUtil.formatDate(e.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
        	}else if("end".equals(e.getType())){
        		sEnd = DateUtil.formatDate(e.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
        	}
        }

        jObj.put("FromIp", fromIP);

        boolean hasResult = false;

   	    // Passed to the log reader while still empty; it is then set from the owner of each file
   	    // or info record, so the reported value is the last one seen, carried across directories.
   	    String sDestID = "";
   	    if(dirList != null)
   	    {
			for (File dir : dirList)
			{
				File file = new File(dir, "log");
				File bsetDir = new File(file, sBsetID);
				File resDir = new File(bsetDir, "Restore");
				// Canonical paths must keep the Restore folder inside this computer's log folder,
				// so a set ID containing path segments cannot resolve elsewhere.
				if (!isWithinDir(file, resDir))
				{	// backup set folder is not under the log folder of this computer
					continue;
				}
				// The job's log file must exist and also resolve inside the Restore folder.
				File logFile = EditLog.getLogFile(resDir, sJobID);
				if (logFile == null || !isWithinDir(resDir, logFile))
				{	// log file not exist
					continue;
				}
				
				// check if log has been updated (10-sec) for checking if restore has been finished.
				long lastModified = System.currentTimeMillis() - logFile.lastModified();
				// Example: last modified 4,000 ms ago gives 4000 < 10000 and the directory is
				// skipped; 15,000 ms ago is processed. A skipped directory does not set hasResult.
				if(lastModified < LOG_UPDATE_INTERVAL)
				{
					if (DebugFlags2.restoreJobReportDebug)
					{
						ServerContext.getSystemLog().logMessage("[RestoreReport] Report is skipped because it is updated in last "
							+LOG_UPDATE_INTERVAL/1000+" seconds", "", "", SystemLog.Type.EmailReportInfo);
					}
					continue;
				}
				// Set before parsing, so a directory whose parsing later throws still prevents the
				// V6 fallback.
				hasResult = true;
				try
				{
					RestoreReport report = new RestoreReport(dir, new LogEventSource());
					// The job ID is parsed as the job's start and used as both bounds of the
					// search; the first summary matching both set and job ID supplies times in the
					// user's time zone and the download size.
					Date startDate = DateUtil.parseDate(sJobID, "yyyy-MM-dd-HH-mm-ss");
					ReportResult rs = new ReportResult();
					ArrayList<RestoreSummary> list = report.selectRecords(startDate, startDate, null,
																		  sBsetID, "ALL", AbstractReport.Status.ALL, rs);
					long iSize = 0L;
					for (RestoreSummary s : list) {
						if (s.getBsetId().equals(sBsetID) && s.getJobId().equals(sJobID)) {
							sStart = DateUtil.formatDateInZone(new Date(s.getStartTime()), "yyyy-MM-dd HH:mm:ss",
													 Locale.getDefault(), DateUtil.getTimeZone(login.getTimezone()));
							sEnd = DateUtil.formatDateInZone(new Date(s.getEndTime()), "yyyy-MM-dd HH:mm:ss",
													 Locale.getDefault(), DateUtil.getTimeZone(login.getTimezone()));
							iSize = s.getDownloadSize();
							break;
						}
					}

					LogLineIterator reader = LogParser.createReader(logFile, sDestID, "cbs", "",
																	new ArrayList<String>());
					JSONArray logs = new JSONArray();
					int iEntryCount = 0;
			   		String sStatus = "";
			   		ArrayList<String> filelist = new ArrayList<>();
					while(reader.hasNext()) {
						try {
							JSONObject obj = new JSONObject();

							LogEntry entry = reader.getCurrent();
							// Only lines of level "cbs" become log objects.
							if (!"cbs".equals(entry.level)) {
								continue;
							}

							TimedRecord r = TimedRecord.parseRecord(entry.message);
							String sType = r.getName();
							obj.put("Type", sType);
							String sMessage = r.getTitle();
							if (FILE_TYPE.equals(sType)) {
								sDestID = r.getOwner();
								obj.put("StartTime", r.getStartTime());
								obj.put("EndTime", r.getEndTime());
								obj.put("Name", r.getTitle());
								obj.put("FileSize", r.getFirstNumber());
								obj.put("UncompressedSize", r.getSecondNumber());
								obj.put("LastModified", r.getThirdNumber());
								
								// Files are counted by distinct path after removing the bracketed
								// prefix, so repeated lines for one file count once.
								String filename = getFilePath(r.getTitle());
								if(filelist.indexOf(filename) == -1)
								{
									filelist.add(filename);
								}
							} 
							else if("start" .equals(sType)) {
								// Line timestamps fill the start or end time only when the summary
								// did not supply it.
								if(sStart.length() == 0)
								{
									sStart = DateUtil.formatDate(DateUtil.parseDateInZone(entry.time, "yyyy/MM/dd HH:mm:ss",
																   Locale.getDefault(), DateUtil.getTimeZone(login.getTimezone())),
														"yyyy-MM-dd HH:mm:ss");
								}
							}
							else if("end".equals(sType))
							{
								if(sEnd.length() == 0)
								{
									sEnd = DateUtil.formatDate(DateUtil.parseDateInZone(entry.time, "yyyy/MM/dd HH:mm:ss",
																 Locale.getDefault(), DateUtil.getTimeZone(login.getTimezone())),
														"yyyy-MM-dd HH:mm:ss");
								}
								// The status is the title of the last "end" record read.
								sStatus = r.getTitle();
							}
							else if("info".equals(sType))
							{
								sDestID = r.getOwner();
								obj.put("LogType", sType);
								obj.put("Timestamp", entry.time);
								obj.put("Message", ReportGenerator.truncate(sMessage));
							}
							// Objects are built even when logs are excluded, so destination, file
							// list and times are still gathered.
							if(bIncludeLogs){
								logs.put(obj);
							}
						} catch (JSONException ex) {
							// skip the log line that cannot be converted
						}
					}
			   		// Written per matching directory, so a later directory overwrites the values
			   		// put by an earlier one.
			   		int iFileCount = filelist.size();
					jObj.put("Logs", logs);
					jObj.put("TotalFileCount", iFileCount);
					jObj.put("TotalFileSize", iSize);
					jObj.put("StartTime", sStart);
					jObj.put("EndTime", sEnd);
					jObj.put("DestinationID", sDestID);
					jObj.put("Status", sStatus);
				} catch (JSONException ex) {
					ServerContext.getSystemLog().logException(ex, "", "", SystemLog.Type.APIServiceError);
				} catch (IOException ex) {
		   			ServerContext.getSystemLog().logException(ex, "", "", SystemLog.Type.APIServiceError);
				}
			}
   	    }

		if (!hasResult)
		{	// no finished restore log found in any computer directory, so use the V6 restore log
			try
			{
				setV6RestoreLog(login, sJobID, jObj, bIncludeLogs);
			}
			catch (IOException ex)
			{
				throw new BackupSetException("Cannot find restore log of user "+login.getLongLoginName());
			}
		}
    }

    /**
     * Prefix check on canonical paths with a trailing separator, so a base of /a/log matches
     * /a/log/x but not /a/logX.
     */
    private static boolean isWithinDir(File baseDir, File target)
    throws IOException
    {
        String sBase = baseDir.getCanonicalPath();
        String sTarget = target.getCanonicalPath();
        return sTarget.startsWith(sBase.endsWith(File.separator) ? sBase : sBase + File.separator);
    }

    /**
     * Returns the text after the first "]" plus one more character; for "[x] /d/f.txt" the index
     * is 2 and the result is "/d/f.txt". A bracket at position 0 returns the input unchanged.
     */
    private static String getFilePath(String file)
    {
        int idx = file.indexOf("]");
        if(file != null && idx > 0){
            return file.substring(idx+2);
        }else{
            return file;
        }
    }
    
    @SneakyThrows
    private static void setV6RestoreLog(User user, String jobID, JSONObject jObj, boolean bIncludeLogs)
    throws IOException
    {
    	// The user's time zone is used only to parse formatted last-modified values.
    	String timezone = user.getTimezone();
		RestoreLogManager mgr = ServerContext.getServer().getRestoreLogManager();
		RestoreReport2 report = new RestoreReport2();
		mgr.loadReport(user, jobID, report, bIncludeLogs);

		// Start and end times come from the "start" and "end" entries; every other entry becomes a
		// file object only when logs are requested.
		Iterator iterator = report.entries.iterator();
		long startTime = 0L;
		long endTime = 0L;
		JSONArray logs = new JSONArray();
		while (iterator.hasNext()) {
			RestoreLogEntry entry = (RestoreLogEntry) iterator.next();
			if("start".equals(entry.getType())){
				startTime = entry.getStartTime();
			}else if("end".equals(entry.getType())){
				endTime = entry.getEndTime();
			}
			else
			{
				if (bIncludeLogs)
				{
					long uncompressedSize = entry.getUncompressedSize();
					long start = entry.getStartTime();
					long end = entry.getEndTime();
					String stime = entry.getLastModified();
					long ltime = Long.parseLong(stime);
					Date dtime = null;
					// values this large are formatted timestamps, not epoch milliseconds
					if(ltime > 19700000000000000L){
						TimeZone zone = DateUtil.parseTimeZone(timezone);
						dtime = DateUtil.parseDateInZone(stime, "yyyyMMddHHmmssSSS", Locale.US, zone);

						// An unparseable formatted value aborts the report with an IOException.
						if (dtime == null)
						{
							throw new IOException(
									"[core.dbs.report.RestoreFullReport.setRestoreData] "+DebugFlags2.blankCopy);
						}
					}
					else{
						dtime = new Date(ltime);
					}

					long fileSize = entry.getFileSize();
					String name = entry.getName();

					JSONObject obj = new JSONObject();
					obj.put("Type", FILE_TYPE);
					obj.put("StartTime", start);
					obj.put("EndTime", end);
					obj.put("Name", name);
					obj.put("FileSize", fileSize);
					obj.put("UncompressedSize", uncompressedSize);
					obj.put("LastModified", dtime.getTime());

					logs.put(obj);
				}
			}
		}
		
		// A missing start or end entry leaves 0, which formats as the epoch rather than an empty
		// string.
		jObj.put("StartTime", DateUtil.formatDate(new Date(startTime), "yyyy-MM-dd HH:mm:ss"));
		jObj.put("EndTime", DateUtil.formatDate(new Date(endTime), "yyyy-MM-dd HH:mm:ss"));
		// Totals come from the report's own count and size fields, not from the entries listed.
		jObj.put("TotalFileCount", report.count);
		jObj.put("TotalFileSize", report.totalSize);
		jObj.put("Logs", logs);
    }

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected String getActionName()
	{
		return "GetRestoreJobReport";
	}
}
