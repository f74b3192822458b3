/*
 * Answers a read-only user API request with the full report of one restore job, always including
 * its log entries. readRestoreJobReport first loads the restore log through RestoreLogManager to
 * find the client computer. When the user has computer name directories and restore log files
 * exist for the job, it takes times and sizes from the job summaries and walks the log files for
 * per-file entries, status and destination. When no such files are found it falls back to
 * setV6RestoreLog, which builds times, totals and file entries from the loaded restore report.
 * Errors are rethrown unchanged through sneakyThrow.
 */
package com.ixdaria.obs.api.json.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.LotusFolderInfo;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.RestoreLogManager;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.MergedRecordIterator;
import com.ixdaria.obx.rpt.LogParser;
import com.ixdaria.obx.rpt.LogEntry2;
import com.ixdaria.obx.rpt.RecordIterator;
import com.ixdaria.obx.rpt.RecordReport;
import com.ixdaria.obx.rpt.ReportRecord2;
import com.ixdaria.obx.rpt.PagedList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRestoreJobReport extends JSONUserApi
{
	/**
	 * Marks file entries both when parsing the log files and when tagging file objects built from
	 * a v6 restore report.
	 */
	public static final String FILE_TYPE = "file";
	public static final long LOG_UPDATE_INTERVAL = 10000;

	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams api, JSONApiCommon.UserParams user)
	{
		JSONObject json = api.getParamJSONObject();

		User u = user.getUser();

		String sBackupSetID = json.optString("BackupSetID", null);
		validateMandatoryParameter("BackupSetID", sBackupSetID);

		String sJobID = json.optString("JobID", null);
		validateMandatoryParameter("JobID", sJobID);

		final boolean includeLogs = true;

		JSONObject report = getRestoreReport(u, sBackupSetID, sJobID, includeLogs);

		JSONObject result = new JSONObject();

		result.put("Data", report);

		return result;
	}

	public static JSONObject getRestoreReport(User u, String sBackupSetID, String sJobID, boolean bIncludeLog)
	{
		JSONObject result = new JSONObject();
		readRestoreJobReport(result, sBackupSetID, sJobID, u, bIncludeLog);

		return result;
	}

	/**
	 * One log file gets a single reader, and several files are merged only for a cluster backup
	 * set. For a non-cluster set with zero or several files the result is null.
	 */
	public static RecordIterator getLogIterator(ArrayList<File> logFiles, BackupSet backupSet)
	{
		RecordIterator iter = null;

		if (logFiles.size() == 1)
		{
			iter = LogParser.openReader(logFiles.get(0), "", "cbs", "", new ArrayList());
		}
		else
		{
			if (backupSet.isCluster())
			{
				ArrayList readers = new ArrayList();

				for (File logFile : logFiles)
				{
					RecordIterator r = LogParser.openReader(logFile, "", "cbs", "", new ArrayList());
					readers.add(r);
				}

				iter = new MergedRecordIterator(readers);
			}
		}

		return iter;
	}

	private static void readRestoreJobReport(JSONObject report, String sBackupSetID, String sJobID, User u, boolean bIncludeLog)
	{
		try
		{
			RestoreReport r = new RestoreReport();
			// A failure to load the restore report is only logged, so the report carries on with
			// whatever entries r holds.
			try
			{
				ServerConfig.getInstance().getRestoreLogManager().loadRestoreReport(u, sJobID, r, bIncludeLog);
			}
			catch (Exception e)
			{
				// log the error
				ServerConfig.getSystemLogger().logError("GetRestoreJobReport", e, "", "", SystemLog.Type.APIServiceError);
			}

			String computer = "";
			boolean includePath = false;
			// With no computer name directory list, the loop below reads start and end times from
			// the loaded entries. Otherwise it stops at the first start entry after taking its
			// computer, and the times come from the summaries instead.
			List computerNameDirList = u.getComputerNameDirList();
			if (computerNameDirList == null)
			{
				includePath = true;
			}

			Date startTime = null;
			Date endTime   = null;
			for (RestoreLogEntry entry : r.entries)
			{
				if ("start".equals(entry.getType()))
				{
					computer  = entry.getComputer();
					if (!includePath)
					{
						break;
					}

					startTime = entry.getTimestamp();
				}
				else if ("end".equals(entry.getType()))
				{
					endTime = entry.getTimestamp();
				}
			}

			report.put("FromIp", computer);

			String lastStatus = "";
			String path = "";
			JSONArray array = null;

			// Assumed true until restore log files are found; with no directory list it stays true
			// and the v6 path below runs.
			boolean isV6Restore = true;

			if (computerNameDirList != null)
			{
				BackupSet backupSet = u.getBackupSet(sBackupSetID);
				ArrayList<File> logFiles = PdfReportGenerator.findRestoreLogFiles(computerNameDirList, sBackupSetID, sJobID, backupSet);
				isV6Restore = logFiles == null || logFiles.isEmpty();

				// Any failure from here on, including from the log iterator, is logged by the
				// catch below, leaving the remaining fields unset instead of failing the request.
				try
				{
					// read info from summary
					RecordReport report2 = new RecordReport(u.getUserHome(), new LogEventBroadcaster());
					// The job ID is parsed as a time and used as both ends of the summary range,
					// and only summaries whose set and job IDs both match are counted.
					Date date = DateUtil.parse(sJobID, "yyyy-MM-dd-HH-mm-ss");
					PagedList paged = new PagedList();
					ArrayList<ReportRecord2> list = report2.loadSummaries(date, date, null, sBackupSetID, "ALL", AbstractReport.Status.ALL, paged);

					long bytes = 0L;

					for (ReportRecord2 r2 : list)
					{
						if (r2.getBackupSetID().equals(sBackupSetID) && r2.getJobID().equals(sJobID))
						{
							startTime = new Date(r2.getStartTime());
							endTime = new Date(r2.getEndTime());
							bytes += r2.getSize();

							// A single node stops at its first matching summary, while a cluster
							// adds the size of every matching node, so nodes of 300 and 500 bytes
							// give 800.
							if (!backupSet.isCluster()) // single node
							{
								break;
							}
						}
					}

					// get file info				
					RecordIterator iter = getLogIterator(logFiles, backupSet);

					array = new JSONArray();
					Set<String> fileSet = new HashSet();
					int count = 0;
					long totalRestoreSize = 0;
					long totalUncompressedSize = 0;

					TimeZone tz = DestinationUtil.getTimeZone(u, backupSet);
					
					while (iter.hasNext())
					{
						try
						{
							JSONObject file = new JSONObject();

							LogEntry2 entry  = iter.next();
							// Only entries at the cbs level are handled; each is parsed into a
							// LotusFolderInfo whose name gives the entry type.
							if ("cbs".equals(entry.level))
							{
								LotusFolderInfo info = LotusFolderInfo.parse(entry.message);
								String type = info.getName();
								file.put("Type", type);
		
								String text = info.getPath();

								if (FILE_TYPE.equals(type))
								{
									// The parsed fields map as follows: min size to StartTime, max
									// size to EndTime, start time to FileSize and end time to
									// UncompressedSize. The two totals add the same fields.
									path = info.getFolder();
									file.put("StartTime", info.getMinSize());
									file.put("EndTime", info.getMaxSize());
									file.put("Name", info.getPath());
									file.put("FileSize", info.getStartTime());
									totalRestoreSize += info.getStartTime();
									file.put("UncompressedSize", info.getEndTime());
									totalUncompressedSize += info.getEndTime();
									file.put("LastModified", info.getTimeStamp());
									
									// Paths are stored without their bracketed prefix, so the same
									// file seen more than once counts only once in TotalFileCount.
									fileSet.add(getFilePath(info.getPath()));
								}
								else if ("start".equals(type))
								{
									Date date2 = DateUtil.parse(entry.time, "yyyy/MM/dd HH:mm:ss", Locale.getDefault(), tz);
									// Across start entries, and across cluster nodes, the earliest
									// start is kept, even over the summary's start.
									if (startTime == null || date2 != null && date2.before(startTime))
									{
										startTime = date2;
									}
								}
								else if ("end".equals(type))
								{
									Date date2 = DateUtil.parse(entry.time, "yyyy/MM/dd HH:mm:ss", Locale.getDefault(), tz);
									// The latest end time is kept, and the status becomes the text
									// of the last end entry read.
									if (endTime == null || date2 != null && date2.after(endTime))
									{
										endTime = date2;
									}
			
									lastStatus = text;
								}
								else if ("info".equals(type))
								{
									path = info.getFolder();
									file.put("LogType", type);
									file.put("Timestamp", entry.time);
									file.put("Message", PdfReportGenerator.truncate(text));
								}

								// Start and end entries yield an object holding only Type, and
								// objects are appended only when logs are requested.
								if (bIncludeLog)
								{
									array.put(file);
								}
							}
						}
						catch (JSONException ignore)
						{
							// skip entries that cannot be written to JSON
						}
					} // end loop

					// When no end entry gave a status, it is taken from the job's summary record,
					// or left empty if none exists.
					if (!(lastStatus != null && !lastStatus.isEmpty())) // blank or null
					{
						RestoreJobSummaryRecord record = ServerConfig.findJobEntry(u.getName(), sJobID, sBackupSetID);
						lastStatus = record != null ? record.getStatus() : "";
					}

					count = fileSet.size();
					report.put("Logs", array);
					report.put("TotalFileCount", count);
					report.put("TotalFileSize", bytes);
					report.put("TotalRestoreSize", totalRestoreSize);
					report.put("TotalUncompressedDataSize", totalUncompressedSize);

					// localized
					TimeZone userTz = DateUtil.getTimeZone(u.getTimezone());
					report.put("StartTime", DateUtil.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), userTz));
					report.put("EndTime", DateUtil.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.getDefault(), userTz));

					// DestinationID holds the folder of the last file or info entry read, or stays
					// empty if there was none.
					report.put("DestinationID", path);
					report.put("Status", lastStatus);
				}
				catch (Throwable e)
				{
					// not able to get log
					ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.APIServiceError);
				}
			}

			// When v7 log files were found the report is complete, and only otherwise is the v6
			// restore report consulted.
			if (!isV6Restore)
			{
				return;
			}

			// try to see whether restore log of v6 exists
			try
			{
				setV6RestoreLog(u, sJobID, report, bIncludeLog);
			}
			catch (IOException e)
			{
				// An IOException from the v6 path is reported as a DbsException naming the user's
				// login.
				throw new DbsException("Cannot find restore log of user " + u.getLongLoginName());
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Strips a [D], [I], [C] or [CD] prefix and the space after it: for "[CD] a/b" the bracket is
	 * at index 3, i is 5, and a/b is returned. A string with nothing after the prefix, or without
	 * such a prefix, comes back unchanged.
	 */
	private static String getFilePath(String s)
	{
		int i = -1;
		if (s != null && (s.startsWith("[D] ") || s.startsWith("[I] ") || s.startsWith("[C] ") || s.startsWith("[CD] ")))
		{
			i = s.indexOf("]") + 2;
		}

		return i > 0 && s.length() > i ? s.substring(i) : s;
	}
	
	/**
	 * Fills report from the restore report alone. Start and end entries set the job times, which
	 * stay at epoch 0 if absent, and every other entry becomes a file object when logs are
	 * requested. Totals come from the report's own count and bytes, not from the entries.
	 */
	private static void setV6RestoreLog(User u, String restoreLogID, JSONObject report, boolean bIncludeLog) throws IOException
	{
		try
		{
			String tz = u.getTimezone();
			RestoreLogManager mgr = ServerConfig.getInstance().getRestoreLogManager();
			RestoreReport rpt = new RestoreReport();
			mgr.loadRestoreReport(u, restoreLogID, rpt, bIncludeLog);

			Date startDate = new Date(0L);
			Date endDate = new Date(0L);
			long startTime=0, endTime=0, uncompressedSize=0;

			JSONArray array = new JSONArray();
			for (RestoreLogEntry e : rpt.entries)
			{
				if ("start".equals(e.getType()))
				{
					startDate = new Date(e.getStartTime());
				}
				else if ("end".equals(e.getType()))
				{
					endDate = new Date(e.getEndTime());
				}
				else
				{
					if (bIncludeLog)
					{
                        uncompressedSize = e.getUncompressedSize();
                        startTime = e.getStartTime();
                        endTime = e.getEndTime();
                        String ts = e.getLastModified();

                        // The last-modified text must be numeric; Long.parseLong throws on
                        // anything else, and the exception leaves through sneakyThrow.
                        long lastModTime = Long.parseLong(ts);
                        Date lastModify;

                        // a value this large is a yyyyMMddHHmmssSSS timestamp, not milliseconds
                        if (lastModTime > 19700000000000000L)
                        {
                            TimeZone zone = DateUtil.parseTimeZone(tz);
                            lastModify = DateUtil.parse(ts, "yyyyMMddHHmmssSSS", Locale.US, zone);

                            // A timestamp-form value that fails to parse ends the method with an
                            // IOException, which readRestoreJobReport turns into a DbsException.
                            if (lastModify == null)
                            {
                                throw new IOException("[core.dbs.report.RestoreFullReport.setRestoreData] " + DebugFlags.nullString);
                            }
                        }
                        else
                        {
                            lastModify = new Date(lastModTime);
                        }

                        long time = e.getFileSize();
						String file = e.getFileName();

						JSONObject file2 = new JSONObject();
						file2.put("Type", FILE_TYPE);
						file2.put("StartTime", startTime);
						file2.put("EndTime", endTime);
						file2.put("Name", file);
						file2.put("FileSize", time);
						file2.put("UncompressedSize", uncompressedSize);
						file2.put("LastModified", lastModify.getTime());

						array.put(file2);
					}
				}
			}

			report.put("StartTime", DateUtil.format(new Date(startDate.getTime()), "yyyy-MM-dd HH:mm:ss"));
			report.put("EndTime",   DateUtil.format(new Date(endDate.getTime()),   "yyyy-MM-dd HH:mm:ss"));

			report.put("TotalFileCount", rpt.count);
			report.put("TotalFileSize", rpt.bytes);

			report.put("Logs", array);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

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

	/**
	 * T is inferred as RuntimeException, letting checked exceptions leave the static methods with
	 * no throws clause.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
