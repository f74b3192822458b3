/*
 * Reads and maintains the granular restore job summary log, a tree of per-day folders named
 * yyyy-MM-dd whose files each hold one summary row. Day folders are chosen by comparing their
 * names as strings. Each file is read through the inherited record machinery into
 * GranularRestoreJobSummaryRecord objects via createRecord. loadRecords stores the user's policy
 * in a field, and isShowLog later reads that field when it decides whether a record is visible to
 * a user. preFlush writes records in the in-memory cache whose update flag is set, then drops
 * finished or idle entries.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlRecordFile;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.monitor.obs.GranularRestoreView;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentSkipListMap;

public class GranularRestoreJobSummaryLog extends AtlRecordFile<GranularRestoreRowTransformer>
{
	/**
	 * Cache of records awaiting write-back, sorted by key; preFlush is its only reader in this
	 * class and removes entries once they finish or go idle.
	 */
	private final ConcurrentSkipListMap<String, GranularRestoreJobSummaryRecord> recordCache = new ConcurrentSkipListMap<String, GranularRestoreJobSummaryRecord>();
	
	public GranularRestoreJobSummaryLog(File logFile, FileStorage fileManager)
	{
		super(logFile, fileManager, GranularRestoreRowTransformer.class);
		
		this.fileManager = fileManager;
	}
	
	/**
	 * Set on each loadRecords call and read by isShowLog, so visibility checks use the policy of
	 * the last loaded user name.
	 */
	private SharedBackupUserPolicy userPolicy;
	
	private FileStorage fileManager = null;
	
	@Override
	protected File[] listFilesBetween(long startTime, long endTime)
	{
		// Day folders are kept by whole day, so files from earlier in the start day are not
		// excluded here; only the end time filters individual files.
		List<File> matchedFiles = new ArrayList(256);

		// startDay and endDay are inclusive.
		final String startDay = DateUtil.format(new Date(startTime), "yyyy-MM-dd");
		final String endDay = DateUtil.format(new Date(endTime), "yyyy-MM-dd");
		File[] daily = new File(ServerConfig.getObsHomeDir(), logFile.getName()).listFiles(new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				// Plain string order works because yyyy-MM-dd is zero-padded, so text order
				// matches date order and both ends are inclusive.
				return startDay.compareTo(name) <= 0 && name.compareTo(endDay) <= 0;
			}
		});
		final String stopTime = DateUtil.format(new Date(endTime), "yyyy-MM-dd-HH-mm-ss");

		if (daily != null)
		{
			for (File dayDir : daily)
			{
				File[] files = dayDir.listFiles();
				if (files == null)
				{
					continue;
				}

				for (File f : files)
				{
					// File names are compared as text against the end time formatted to the
					// second, which holds as long as file names begin with the same zero-padded
					// timestamp layout.
					if (f.getName().compareTo(stopTime) <= 0)
					{
						matchedFiles.add(f);
					}
				}
			}
			return matchedFiles.toArray(new File[matchedFiles.size()]);
		}
		else
		{
			// A missing or unreadable log folder yields an empty array rather than null.
			return new File[0];
		}
	}

	@Override
	public String getTableName()
	{
		return "GranularRestoreJobSummaryLog";
	}

	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs()
	{
		return com.ixdaria.cbs.monitor.obs.GranularRestoreView.columnSpecs;
	}

	
	@Override
	protected RecordEntry createRecord(File f, String[] cols)
	{
		RecordEntry rec = new GranularRestoreJobSummaryRecord(f, cols);
		return rec;
	}
	
	public File joinPath(String basePath, String subPath)
	{
		return new File(basePath, subPath);
	}
	
	/**
	 * Get the daily log folder for the given date under the default log folder.
	 * @param logDate
	 * @return
	 */
	public File getLogFileForDate(Date logDate)
	{
		return getDailyLogFile(getDefaultLogDir().getAbsolutePath(),logDate);
	}
	
	/**
	 * Get the daily log folder, named yyyy-MM-dd, under the given parent.
	 */
	public File getDailyLogFile(String parent, Date d)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		int year = cal.get(Calendar.YEAR);
		int month = 1 + cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		// Month and day are zero-padded by hand: month 3 and day 5 give "03" and "05", so the
		// folder name sorts correctly against the names used in listFilesBetween.
		String dayName = Integer.toString(year) + "-" + ((month < 10) ? "0": "") + Integer.toString(month) + "-" + ((day < 10) ? "0": "") + Integer.toString(day);

		return new File(parent, dayName);
	}

	public String[] listLogFileNames()
	{
		return listFileNames(getDefaultLogDir());
	}
	
	public String[] listFileNames(File folder)
	{

		final String logDir = folder.getAbsolutePath();
		// Listing goes through the storage layer with the report file filter, and only the bare
		// names are returned, not full paths.
		List<FileInfo2> fileInfos = fileManager.listFilesWithFilter(logDir, ConsolidatedReport.reportFileFilter);
		if(fileInfos.isEmpty())
		{
			return new String[0];
		}
		String[] logList = new String[fileInfos.size()];    	
		int i = 0;
		for(FileInfo2 fi : fileInfos)
		{
			logList[i++] = fi.getName();
		}
		
		return logList;
	}
	
	
	public synchronized List<GranularRestoreJobSummaryRecord> loadRecords(Date fromDate, Date toDate, String spName,String cpf)
	{
		userPolicy = ServerConfig.getPolicyHomeStore().getPolicy(spName);
		// Initial capacity 35 with growth step 35.
		List<GranularRestoreJobSummaryRecord> records = new Vector<GranularRestoreJobSummaryRecord>(35,35);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(toDate);
		// Day key as year*10000 + month*100 + day, so month 12 day 31 of one year gives a smaller
		// key than month 1 day 1 of the next and plain numeric comparison orders days.
		long last = cal.get(Calendar.YEAR) * 10000 + (1+ cal.get(Calendar.MONTH)) * 100 + cal.get(Calendar.DAY_OF_MONTH);
		long oneday = 1000 * 3600 * 24;
		// The loop steps 24 hours from fromDate's exact time and stops by calendar-day key rather
		// than by timestamp, so the day of toDate is still visited even when its time of day is
		// earlier than fromDate's.
		for (long t=fromDate.getTime(); ; t+=oneday)
		{
			cal.setTime(new Date(t));
			long now = cal.get(Calendar.YEAR) * 10000 + (1+ cal.get(Calendar.MONTH)) * 100 + cal.get(Calendar.DAY_OF_MONTH);
			if (now > last) break;
			
			File dir = getLogFileForDate(new Date(t));
			File[] fs = dir.listFiles();
			for (int i=0; fs != null && i<fs.length; ++i)
			{
				RecordEntry r = null;
				// Anything readRecord returns that is not a granular restore record, null
				// included, is skipped.
				r = readRecord(fs[i], fromDate, toDate, spName, cpf);
				if (r instanceof GranularRestoreJobSummaryRecord)
				{
					records.add((GranularRestoreJobSummaryRecord) r);
				}
			}
		}
		return records;
	}
	
	public File[] findLogFilesForDate(String logHome, String logDate, String ip) throws IOException
	{
		// Resolves the OpenDirectLog folder under the given home, then the named date folder
		// inside it.
		return findLogFilesByName(joinPath(getOpenDirectLogDir(logHome).getAbsolutePath(), logDate), ip);
	}
	
	public File[] findLogFilesByName(File dir, String ip) throws IOException
	{
		List<File> matchedFiles = new ArrayList<File>(); 

		List<FileInfo2> files = fileManager.listFiles(dir.getCanonicalPath());    		
		if (files.isEmpty())
		{
			// An empty folder returns null here, while a folder with no matching files returns an
			// empty array; callers must handle both.
			return null;
		}

		for (FileInfo2 fi : files)
		{
			
			String f = fi.getName();
			
			File file = new File(dir.getCanonicalPath() + File.separator + f);

			String sJobId = "", logIP = "";
			int idx = -1, idx2 = -1;

			idx = f.lastIndexOf('+');
			idx2 = f.lastIndexOf('.');
			try
			{
				// The IP part is the text between the last '+' and the last '.': for "a+b.log" it
				// is "b". A name with no '.' makes substring throw, and that file is skipped.
				logIP = f.substring(idx+1, idx2);
			}
			catch (Exception ex)
			{
				continue;
			}

			// The IP filter is applied only when both separators were found; a name without '+' is
			// kept whatever ip was asked for.
			if ((ip != null) && (idx > 0) && (idx2 > 0) && (!logIP.equals(ip)))
			{
				continue;
			}

			matchedFiles.add(file);

		}

		return (File[]) matchedFiles.toArray(new File[0]);
	}
	
	@Override
	public void preFlush()
	{
		for (Iterator<Map.Entry<String, GranularRestoreJobSummaryRecord>> it=recordCache.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry<String, GranularRestoreJobSummaryRecord> entry = it.next();
			String key = (String)entry.getKey();
			GranularRestoreJobSummaryRecord rec = (GranularRestoreJobSummaryRecord)entry.getValue();
			// consumeUpdatedFlag clears the flag as it reports it, so each change is written once
			// per flush.
			if (rec.consumeUpdatedFlag())
			{
				write(rec);
			}
			
			//log removal of finished record
			if (com.ixdaria.obs.core.DebugFlags.granularRestoreReportDebug && rec.getEndTime() != 0)
			{
				ServerConfig.getSystemLogger().logMessage("Removing key " + key + " from restore cache, end time = " + rec.getEndTime(), "", "", SystemLog.Type.EmailReportInfo);
			}
			
			//don't cache finished job
			if (rec.getEndTime() != 0)
			{
				it.remove();
			}
			
			//don't cache too long
			else if (System.currentTimeMillis() - rec.getLastAccessTime() > (3*24*3600000L))
			{
				it.remove();
			}
		}
	}
	
	public static File getDefaultLogDir()
	{
		return getOpenDirectLogDir(ServerConfig.getObsHomeDir().getAbsolutePath());
	}
	
	public static File getOpenDirectLogDir(String obsHomeDir)
	{
		String name = obsHomeDir + File.separator + "OpenDirectLog";
		return new File(name);
	}
	
	@Override
	public void onOpenLogFile(File openingLog)
	{
		if (ServerConfig.getRpsSender().isEnabled())
		{
			String f = ServerConfig.getCanonicalPathSafe(openingLog);

			// A negative tracked length means this path is not tracked yet; tracking starts at the
			// file's current length, or 0 if it does not exist yet.
			if (ServerConfig.getRpsSender().getTrackedLength(f) < 0)
			{
				try
				{
					if (openingLog.exists())
					{
						ServerConfig.getRpsSender().track(f, openingLog.length());
					}
					else
					{
						ServerConfig.getRpsSender().track(f, 0);
					}
				}
				catch (Exception e)
				{
					ServerConfig.getSystemLogger().logMessage("Exception in fireOpenLogFileEvent: " + e.getMessage(), "", "", SystemLog.Type.SystemInfo);
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public boolean isShowLog(String spName, String cpf, RecordEntry entry)
	{
		if (DebugFlags.showUserReportListDebug)
		{
			String debugMessage = "[Debug:ShowUserReportList] [GranularRestoreJobSummaryLog.isShowLog] Name = " + (spName == null ? "null" : spName) + ", Role = " + (cpf == null ? "null" : cpf) + ", Entry = " + (entry == null ? "null" : entry.getFile().getAbsolutePath());
			ServerConfig.getSystemLogger().logDebug(debugMessage, "", "", SystemLog.Type.GUIConfigError);
		}

		// An empty or null user name means no per-user restriction, so every record is shown.
		if ((spName == null) || (spName.equals("")))
		{
			return true;
		}
		else
		{
			if ("admin".equalsIgnoreCase(cpf))
			{
				return true;
			}
			else
			{
				UserKeyBuilder uam = ServerConfig.loadUsersXml();
				try
				{
					// Standalone non-admin users see all records; a failure while checking this
					// hides the record.
					if (uam.isStandaloneNonAdminByName(spName))
					{
						return true;
					}
				}
				catch (Exception ex)
				{
					return false;
				}

				UserAccount ua = null;
				try
				{
					ua = uam.getUser(spName, false);
					if (ua == null)
					{
						// A user name that cannot be resolved hides the record.
						return false;
					}
				}
				catch (Exception ex)
				{
					return false;
				}

				if (entry instanceof GranularRestoreJobSummaryRecord)
				{
					GranularRestoreJobSummaryRecord r = (GranularRestoreJobSummaryRecord) entry;
					String userName = r.getLoginName();
					// Records with no login name are shown to everyone.
					if ((userName == null) || ("".equals(userName)))
					{
						return true;
					}
					final String[] originCpf = uam.getAncestorNames(userName);
					
					// Otherwise visibility depends on the record owner's ancestor names, the
					// viewing user and the policy stored by the last loadRecords call.
					return Util.checkBackupUserLogField(spName, originCpf, ua, uam, userPolicy);
				}
				else
				{
					return true;
				}
			}
		}
	}
			
}
