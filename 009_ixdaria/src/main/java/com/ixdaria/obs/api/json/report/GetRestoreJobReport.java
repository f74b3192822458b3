/*
 * Builds the JSON report for one restore job. doUserAction checks that BackupSetID and JobID are
 * present, asks for a full report and wraps it under "Data". readRestoreJobReport fills one shared
 * JSONObject in stages. It first loads the v6 restore log for the source IP and the times. When
 * the user has computer-name directories, it then reads the matching report record and the status
 * log files for the file rows, counts, times, destination and status. When no status log file is
 * found, setV6RestoreLog fills the times, totals and rows from the v6 log instead, replacing keys
 * already set.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ReportConfig;
import com.ixdaria.cbs.ReportLogEntry;
import com.ixdaria.cbs.RestoreLog;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreLogProvider;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.LogIterator;
import com.ixdaria.obx.rpt.LogReader;
import com.ixdaria.obx.rpt.LogRecord;
import com.ixdaria.obx.rpt.MultiLogIterator;
import com.ixdaria.obx.rpt.ReportFilter;
import com.ixdaria.obx.rpt.ReportManager;
import com.ixdaria.obx.rpt.ReportRecord;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get restore report in JSON format
 */
public class GetRestoreJobReport extends JSONUserApi
{
	/**
	 * Type value that marks a per-file log entry; setV6RestoreLog also writes it as the Type of
	 * its file rows.
	 */
	public final static String FILE_TYPE = "file";
	public final static long LOG_UPDATE_INTERVAL = 10L * 1000L; // 10 seconds

	public GetRestoreJobReport() { }

	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams cxpParams, JSONApiCommon.UserParams userParams)
	{
		JSONObject paramJsonObj = cxpParams.getParamJSONObject();

		User user = userParams.getUser();

		String backupSetID = paramJsonObj.optString("BackupSetID", null);

		validateMandatoryParameter("BackupSetID", backupSetID);

		String jobID = paramJsonObj.optString("JobID", null);

		validateMandatoryParameter("JobID", jobID);

		JSONObject jsonData = getRestoreReport(user, backupSetID, jobID, true);

		JSONObject jsonResult = new JSONObject();

		jsonResult.put("Data", jsonData);

		return jsonResult;
	} // end of doUserAction

	/**
	 * Creates a new JSONObject and fills it; when bFull is false, "Logs" carries no per-entry rows
	 * but the totals and times are still set.
	 */
	public static JSONObject getRestoreReport(User user, String backupSetID, String jobID, boolean bFull)
	{
		JSONObject json = new JSONObject();

		readRestoreJobReport(json, backupSetID, jobID, user, bFull);

		return json;
	}

	/**
	 * Opens one file directly as a "cbs" source, and merges several files through MultiLogIterator
	 * only for a cluster backup set. With several files on a non-cluster set it returns null,
	 * which the reading loop treats as no records.
	 */
	public static LogIterator getLogIterator(ArrayList<File> logFiles, BackupSet backupSet)
	{
		LogIterator logIterator = null;

		if (logFiles.size() == 1)
		{
			logIterator = LogReader.open(logFiles.get(0), "", "cbs", "", new ArrayList<String>());
		}
		else
		{
			if (backupSet.isCluster())
			{
				ArrayList<LogIterator> list = new ArrayList<LogIterator>();

				for (File logFile : logFiles)
				{
					LogIterator log = LogReader.open(logFile, "", "cbs", "", new ArrayList<String>());

					list.add(log);
				}

				logIterator = new MultiLogIterator(list);
			}
		}

		return logIterator;
	}

	private static void readRestoreJobReport(JSONObject json, String backupSetID, String jobID, User user, boolean bFull)
	{
		RestoreLogProvider rlp = null;
		RestoreLog rl = null;

		rl = new RestoreLog();

		// Stays empty when the v6 log has no start entry or failed to load.
		String fromIP = "";

		/**
		 * Get Restore logs from v6 restore log
		 */
		try
		{
			rlp = ServerContext.getInstance().getRestoreLogProvider();

			// A load failure is only logged, so rl keeps no entries and the loop below does
			// nothing.
			rlp.loadRestoreLog(user, jobID, rl, bFull);
		}
		catch (Exception e)
		{
			ServerContext.getLogger().logError("GetRestoreJobReport", e, "", "", SystemLog.Type.APIServiceError);
		}

		File[] computerNames = user.getComputerNameDirList();
		boolean hasComputerNameDir = (computerNames != null);

		String beginTime = "";
		String endTime = "";

		// When computer-name directories exist, the first start entry sets fromIP and ends the
		// loop, so beginTime is left to the status report and only end entries met before that
		// start set endTime. Otherwise each start or end entry overwrites the value, and the last
		// one wins.
		for (RestoreLogEntry rle : rl.entries)
		{
			if (!"start".equals(rle.getType()))
			{
				if ("end".equals(rle.getType()))
				{
					endTime = DateUtil.formatDate(rle.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
				}
			}
			else
			{
				fromIP = rle.getFromIp();

				if (hasComputerNameDir)
					break;

				beginTime = DateUtil.formatDate(rle.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
			}
		}

		json.put("FromIp", fromIP);

		TimeZone tz = null;

		int totalFileCount = 0;
		long totalFileSize = 0;
		String destinationID = "";
		String logStatus = "";

		/**
		 * Get restore report from the status report log files
		 */
		boolean statusReportExist = false;

		// The status-report path runs only when computer-name directories exist; otherwise only
		// FromIp is set before the v6 fallback.
		if (computerNames != null)
		{
			BackupSet bs =  user.getBackupSet(backupSetID);

			ArrayList<File> logFiles = ReportGenerator.findStatusLogFiles(computerNames, backupSetID, jobID, bs);
			// This flag alone decides whether the v6 fallback after this block runs.
			statusReportExist = (logFiles != null && !logFiles.isEmpty());

			try
			{
				File userHome = user.getUserHome();

				ReportManager reportManager = new ReportManager(userHome, new ReportConfig());

				// JobID is read as a yyyy-MM-dd-HH-mm-ss timestamp and used as both ends of the
				// search range.
				Date fromDate = DateUtil.parseDate(jobID, "yyyy-MM-dd-HH-mm-ss");
				Date endDate = fromDate;

				ReportFilter filter = new ReportFilter();
				ArrayList results = reportManager.findReports(fromDate, endDate, null,
							 						backupSetID, "ALL", AbstractReport.Status.ALL,
							 						filter);

				Iterator itr = results.iterator();
				while (itr.hasNext())
				{
					ReportRecord reportRecord = (ReportRecord) itr.next();

					// Only a record whose backup set and job ID both match exactly is used, and
					// the first one ends the loop.
					if (!reportRecord.getBackupSetId().equals(backupSetID) ||
						!reportRecord.getJobId().equals(jobID))
					{
						continue;
					}

					// Times from the report record, formatted in the user's timezone, replace any
					// taken from the v6 log.
					tz = DateUtil.getTimeZone(user.getTimezone());

					beginTime = DateUtil.formatDateInZone(new Date(reportRecord.getStartTime()), "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), tz);
					endTime = DateUtil.formatDateInZone(new Date(reportRecord.getEndTime()), "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), tz);

					totalFileSize = reportRecord.getTotalFileSize();

					break;
				}

				// no log iterator when there are no status report log files
				LogIterator readerSegment = statusReportExist ? getLogIterator(logFiles, bs) : null;

				JSONArray array = new JSONArray();

				// tz is set again to the zone resolved for the backup set's destination; it is
				// used below to parse log timestamps.
				tz = DestinationUtil.resolveTimeZone(user, bs);

				// Holds distinct file paths with the marker prefix removed; the indexOf check
				// costs a linear scan per entry.
				ArrayList<String> fileList = new ArrayList<String>();

				while (readerSegment != null && readerSegment.hasNext())
				{
					try
					{
						JSONObject obj = new JSONObject();

						LogRecord logRecord = readerSegment.next();

						// Records from any other source are skipped and add no row.
						if ("cbs".equals(logRecord.source))
						{
							ReportLogEntry logEntry = ReportLogEntry.parse(logRecord.content);

							String logType = logEntry.getType();

							obj.put("Type", logType);

							String name = logEntry.getName();

							if (FILE_TYPE.equals(logType))
							{
								// The last file or info entry read decides DestinationID.
								destinationID = logEntry.getDestinationId();

								obj.put("StartTime", logEntry.getStartTime());
								obj.put("EndTime", logEntry.getEndTime());
								obj.put("Name", logEntry.getName());
								obj.put("FileSize", logEntry.getFileSize());
								obj.put("UncompressedSize", logEntry.getUncompressedSize());
								obj.put("LastModified", logEntry.getLastModified());

								// count files
								String filePath = getFilePath(logEntry.getName());

								if (fileList.indexOf(filePath) == -1)
									fileList.add(filePath);
							}
							else if ("start".equals(logType))
							{
								// The log timestamp, in yyyy/MM/dd HH:mm:ss form, is used only if
								// no earlier step set a start time.
								if (beginTime.length() == 0)
								{
									Date date = DateUtil.parseDateInZone(logRecord.timestamp, "yyyy/MM/dd HH:mm:ss", Locale.getDefault(), tz);
									beginTime = DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
								}
							}
							else if ("end".equals(logType))
							{
								if (endTime.length() == 0)
								{
									Date date = DateUtil.parseDateInZone(logRecord.timestamp, "yyyy/MM/dd HH:mm:ss", Locale.getDefault(), tz);
									endTime = DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
								}

								// The end entry's name becomes the reported Status.
								logStatus = logEntry.getName();
							}
							else if ("info".equals(logType))
							{
								destinationID = logEntry.getDestinationId();

								obj.put("LogType", logType);
								obj.put("Timestamp", logRecord.timestamp);

								name = ReportGenerator.formatMessage(name);
								obj.put("Message", name);
							}

							// Start and end entries also add a row that holds only "Type".
							if (bFull)
								array.put(obj);
						}
					}
					catch (JSONException e)
					{
						// A record that fails JSON handling is dropped, and reading goes on.
						continue;
					}
				}

				// The file count comes from distinct log paths, but the size comes only from the
				// report record, so it stays 0 when no record matched.
				totalFileCount = fileList.size();

				json.put("Logs", array);

				json.put("TotalFileCount", totalFileCount);
				json.put("TotalFileSize", totalFileSize);
				json.put("StartTime", beginTime);
				json.put("EndTime", endTime);
				json.put("DestinationID", destinationID);
				json.put("Status", logStatus);
			}
			catch (JSONException e)
			{
				ServerContext.getLogger().logException(e, "", "", SystemLog.Type.APIServiceError);
			}
			catch (IOException e)
			{
				ServerContext.getLogger().logException(e, "", "", SystemLog.Type.APIServiceError);
			}
		}

		// This also runs when there are no computer-name directories, and it overwrites StartTime,
		// EndTime, TotalFileCount, TotalFileSize and Logs.
		if (!statusReportExist)
		{
			// set restore data from v6 restore report if there is no status report
			try
			{
				setV6RestoreLog(user, jobID, json, bFull);
			}
			catch (IOException ioe)
			{
				// The IOException is passed on unchecked as a DbsException through sneakyThrow.
				throw sneakyThrow(new DbsException("Cannot find restore log of user " + user.getLongLoginName()));
			}
		}
	}

	/**
	 * Removes a "[D] ", "[I] ", "[C] " or "[CD] " prefix: for "[CD] /x/a.txt", indexOf("]") is 3,
	 * so index is 5 and the result is "/x/a.txt". A name with nothing after the prefix, or a null
	 * name, comes back unchanged.
	 */
	private static String getFilePath(String fileName)
	{
		int index = -1;
		if (fileName != null)
		{
			if (fileName.startsWith("[D] ") || fileName.startsWith("[I] ") || fileName.startsWith("[C] ") || fileName.startsWith("[CD] "))
			{
				index = fileName.indexOf("]") + 2;
			}
		}

		if (index > 0 && fileName.length() > index)
		{
			fileName = fileName.substring(index);
		}

		return fileName;
	}

	private static void setV6RestoreLog(User user, String jobID, JSONObject json, boolean bFull) throws IOException
	{
		String timezone = "";
		timezone = user.getTimezone();

		RestoreLogProvider rlp = ServerContext.getInstance().getRestoreLogProvider();

		RestoreLog rl = new RestoreLog();

		// get restore log of a restore job
		rlp.loadRestoreLog(user, jobID, rl, bFull);

		// These stay 0 if the log has no start or end entry, so the epoch instant is formatted.
		long beginTs = 0L;
		long endTs = 0L;

		JSONArray logs = new JSONArray();

		for (RestoreLogEntry rle : rl.entries)
		{
			if ("start".equals(rle.getType()))
			{
				beginTs = rle.getStartTime();
			}
			else if ("end".equals(rle.getType()))
			{
				endTs = rle.getEndTime();
			}
			else
			{
				// Every entry that is neither start nor end becomes a file row.
				if (bFull)
				{
					long csize = rle.getUncompressedSize();
					long ssize = rle.getStartTime();
					long esize = rle.getEndTime();

					String tsStr = rle.getLastModified();
					// A non-numeric value throws NumberFormatException, which is not caught here.
					long ts = Long.parseLong(tsStr);

					Date date = null;
					// A 17-digit yyyyMMddHHmmssSSS stamp from 1970 on is larger than this bound,
					// so it is parsed in the user's timezone; smaller values are taken as epoch
					// milliseconds.
					if (ts > 19700000000000000L)
					{
						// yyyyMMddHHmmssSSS - 17 digit
						TimeZone tz = DateUtil.parseTimeZone(timezone);
						date = DateUtil.parseDateInZone(tsStr, "yyyyMMddHHmmssSSS", Locale.US, tz);

						if (date == null)
						{
							throw new IOException("[core.dbs.report.RestoreFullReport.setRestoreData] " + DebugFlags.PARSE_ERROR_MESSAGE);
						}
					}
					else
					{
						date = new Date(ts);
					}

					long usize = rle.getFileSize();

					String name = rle.getName();

					JSONObject json2 = new JSONObject();

					json2.put("Type", FILE_TYPE);
					json2.put("StartTime", ssize);
					json2.put("EndTime", esize);
					json2.put("Name", name);
					json2.put("FileSize", usize);
					json2.put("UncompressedSize", csize);
					json2.put("LastModified", date.getTime());

					logs.put(json2);
				}
			}
		} // end of for (RestoreLogEntry rle : rl.entries)

		json.put("StartTime", DateUtil.formatDate(new Date(beginTs), "yyyy-MM-dd HH:mm:ss"));
		json.put("EndTime", DateUtil.formatDate(new Date(endTs), "yyyy-MM-dd HH:mm:ss"));
		// Totals come from the loaded RestoreLog, not from the rows built above.
		json.put("TotalFileCount", rl.totalFileCount);
		json.put("TotalFileSize", rl.totalFileSize);
		json.put("Logs", logs);
	} // end of setV6RestoreLog

	@Override
	protected String getActionName()
	{
		return "GetRestoreJobReport";
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
} // end of class GetRestoreJobReport
