/*
 * Keeps backup job summary records as log files under the server's virtual directory, in a
 * "BackupJob" tree of date folders whose file names hold '+'-separated fields, and caches up to
 * 200 of them in memory. Each write method builds a cache key, takes the record from the cache or
 * loads it from disk through findOrLoadSummary, creates a new record when neither has it, and
 * applies one update while holding the summaryCache monitor. preFlush writes modified cached
 * records and then evicts entries whose user or backup set cannot be found, or which have been
 * idle too long. Read methods list or parse the date folders through the shared file cache, and
 * checkAccess decides per record whether a login user may see it.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.SystemLog;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlRecordFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.DefaultSizedBuffer;
import com.ixdaria.cbs.LogRecord;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.monitor.obs.ShowBackupJobView;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.ShowBackupReportFull;
import com.ixdaria.obs.www.user.bean.ShowBackupReportFullForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.LogEntry;
import com.ixdaria.obx.rpt.LogLineIterator;
import com.ixdaria.obx.rpt.LogParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

/**
 * Record file whose records are created by newRecord as BackupJobRecord instances, the type every
 * other method casts to; the superclass gets the file, the shared file cache and the record class.
 */
public class BackupJobSummaryLog extends AtlRecordFile<BackupJobSummaryRecord>
{
	/**
	 * In-memory job records keyed by buildKey, with room for 200 entries; the write methods,
	 * preFlush and getDestsForJob read or change it while synchronized on this object.
	 */
	private AbstractLruCache summaryCache = new DefaultSizedBuffer(200);
	/**
	 * Only setEndStatus takes this monitor, and it does so while already holding summaryCache, so
	 * any new user must take summaryCache first to keep the same order.
	 */
	private Object lock = new Object(); // guards end status updates of a record
	/**
	 * The same FileCache handed to the superclass; its listFiles2 supplies the directory listings
	 * for the instance read methods, while the static findBackupJobDests asks ServerContext for
	 * the file cache instead.
	 */
	private FileCache logStore = null;
	
	public BackupJobSummaryLog(File file, FileCache fc) {
		super(file, fc, BackupJobSummaryRecord.class);
		this.logStore = fc;
	}

	@Override
	public String getTableName() {
		return "BackupJobSummaryLogs";
	}
	
	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs() {
		return ShowBackupJobView.ALL_COLUMN_SPECS;
	}

	/**
	 * Superclass callback that turns one parsed line of fields into a record; returning
	 * BackupJobRecord is what lets the casts elsewhere in this class succeed.
	 */
	@Override
        protected LogRecord newRecord(File file, String buffer[])
        {
                return(new BackupJobRecord(file, buffer));
        }

	/**
	 * Returns every file inside the per-user folders accepted by LClosure for the day range,
	 * sorted by JobFileComparator; an empty array comes back when the folder cannot be listed.
	 */
	@Override
        protected File[] listFilesByDate(long start, long end) 
        {
		ArrayList afterStartDateFile = new ArrayList(256);
		
                // Only the day part of each bound reaches the filter, so a start late in a day
                // still admits that whole day.
                String sSinceDate = DateUtil.format(new Date(start), "yyyy-MM-dd");
                String sUntilDate = DateUtil.format(new Date(end), "yyyy-MM-dd");

                File file = new File(ServerContext.getVirtualDir(), recordDir.getName());
                // File.listFiles gives null for a missing or unreadable folder, which the null
                // check below turns into an empty result.
                File[] userLoginNames = file.listFiles(new LClosure(this, sSinceDate, sUntilDate));
		Date logDate = new Date(end);

		if (userLoginNames != null)
		{
		    for (File userLoginName : userLoginNames)
		    {
		        for (File jobDate : userLoginName.listFiles())
			{	
			    String sLogDate = jobDate.getName();

                            // load the whole file list of the accepted folders without checking the time range
                            afterStartDateFile.add(jobDate);
			}
		    }
		    File[] result = new File[afterStartDateFile.size()];
		    // Sorting happens before toArray so the returned array follows the comparator's order
		    // rather than listing order.
		    Collections.sort(afterStartDateFile, new JobFileComparator(this));
		    return (File[])afterStartDateFile.toArray(result);
		}
                return new File[0];
        }

	/**
	 * Lists the entry names the file cache reports for the BackupJob root, not a direct file
	 * system listing.
	 */
	public String[] listJobNames()
	{
		File jobDir = this.getJobDir();
		return this.listFileNames(jobDir);
	}

	/**
	 * Each NamedRange from the file cache adds its name, in the collection's iteration order; an
	 * empty listing yields a zero-length array.
	 */
	public String[] listFileNames(File jobDir)
	{
		String sJobDir = jobDir.getAbsolutePath();
		Collection files = this.logStore.listFiles2(sJobDir);
		if (files.isEmpty())
            		return new String[0];

		String names [] = new String [files.size()];
		int i = 0;
		for (Iterator iter = files.iterator(); iter.hasNext(); i++)
		{
			NamedRange range = (NamedRange) iter.next();
			String sName = range.getName();
			names[i] = sName;
		}
		return names;
	}

	/**
	 * Counts the job files under BackupJob/<login> that are not missed backups, deleting
	 * zero-length files as a side effect. For example, one empty file, one file whose end status
	 * is STOP_MISSED_BACKUP and one finished file give a count of 1, and the empty file is removed
	 * from disk.
	 */
	public int countJobs(String sLoginName)
	{
		// Builds the path by hand from the virtual directory, so it must match the layout
		// getJobDir uses.
		String sJobDir = ServerContext.getVirtualDir().getAbsolutePath() + File.separator + "BackupJob" + File.separator + sLoginName;
		Collection files = this.logStore.listFiles2(sJobDir);
		if (files.isEmpty())
            		return 0;
		
		ArrayList list = new ArrayList(files.size());
		for (Iterator iter = files.iterator(); iter.hasNext();)
		{
			NamedRange range = (NamedRange) iter.next();
			String sName = range.getName();
			File file = new File(sJobDir + File.separator + sName);		
			// A range ending at 0 holds no data; the file is deleted and never read, and the
			// result of delete is not checked.
			if (range.getEnd() == 0)
			{
				// Remove empty log file
				file.delete();
				continue;
			}
			// Records are read only to inspect their end status; the list is used just for its
			// size.
			BackupJobRecord record = (BackupJobRecord) this.readRecord(file);
			if (!BackupLogManager.STOP_MISSED_BACKUP.equals(record.getEndStatus()))
				list.add(record);
		}
		return list.size();
	}

	/**
	 * Reads one job record with the login context's credentials, first from the folder for the
	 * prefix's day and then from the next day's folder, so a job stored under the following day is
	 * still found; null comes back when both reads return null.
	 */
	public BackupJobRecord findSummary(String sLoginName, String sPrefix, String sBackupSetID, String sJobName, boolean bJobReport, LoginContext logCtx)
	{
		// sPrefix must hold at least the ten characters of a yyyy-MM-dd day, otherwise substring
		// throws StringIndexOutOfBoundsException.
		Date today = DateUtil.parse(sPrefix.substring(0, "yyyy-MM-dd".length()), "yyyy-MM-dd");
		BackupJobRecord record = (BackupJobRecord) this.readRecordForUser(BackupJobRecord.buildLogFile(today, sJobName, sLoginName, sBackupSetID, sPrefix, bJobReport), logCtx.getUserName(), logCtx.getPassword());
		if (record != null)
			return record;

		// try the next day's folder
		Calendar cal = Calendar.getInstance();
		cal.setTime(today);
		cal.add(Calendar.DAY_OF_MONTH, 1);		
		record = (BackupJobRecord) this.readRecordForUser(BackupJobRecord.buildLogFile(cal.getTime(), sJobName, sLoginName, sBackupSetID, sPrefix, bJobReport), logCtx.getUserName(), logCtx.getPassword());
		if (record != null)
			return record;

		return record;
	}

	/**
	 * Reads every job record in one date folder, optionally keeping only files whose last field
	 * matches sJobName. It returns null for an empty folder and an array, possibly empty,
	 * otherwise; the method locks this object, not summaryCache.
	 */
	public synchronized BackupJobRecord[] loadSummaries(String sPrefix, String sJobName, LoginContext loginUser)
	{
		String sVirtualDirPath = ServerContext.getVirtualDir().getAbsolutePath();
		String sDate = sPrefix;
		// A longer prefix is cut to its leading yyyy-MM-dd day, which names the date folder.
		if (sDate.length() > "yyyy-MM-dd".length())
		{
			sDate = sPrefix.substring(0, "yyyy-MM-dd".length());
		}
		String sJobDir = sVirtualDirPath + File.separator + "BackupJob" + File.separator + sDate;
		Collection files = this.logStore.listFiles2(sJobDir);
		if (files.isEmpty())
			return null;

		ArrayList list = new ArrayList(files.size());
		for (Iterator iter = files.iterator(); iter.hasNext();)
		{
			NamedRange range = (NamedRange) iter.next();

			String sName = range.getName();
			File file = new File(sJobDir + File.separator + sName);

			// For a name like "P+S+J+L.log", iStart is the last '+' and iEnd the '.', so the
			// substring is "L". With no '.', iEnd is -1 and substring throws, which skips the
			// file; with no '+', iStart is -1 and the substring starts at 0.
			int iStart = sName.lastIndexOf('+');
			int iEnd = sName.lastIndexOf('.');
			String sLoginName = "";
			try
			{
				sLoginName = sName.substring(iStart + 1, iEnd);
			}
			catch (Exception e)
			{
				continue;
			}	

			// The filter applies only when sJobName is given and both separators were found past
			// position 0; with a null sJobName every file is kept.
			if (sJobName != null && iStart > 0 && iEnd > 0)
			{
				if (!sLoginName.equals(sJobName))
					continue;
			}
			
			// Empty-file deletion comes after the name filter, so only matching files are deleted.
			if (range.getEnd() == 0)
			{
				// Remove empty log file
				file.delete();
				continue;
			}
			// Reads with the login user's name and resolved login name, so the superclass can
			// apply access checks to the read.
			list.add((BackupJobRecord) this.readRecordForUser(file, loginUser.getUserName(), loginUser.resolveLoginName()));
		}
		return (BackupJobRecord[])list.toArray((new BackupJobRecord[0]));
	}

	/**
	 * Uses the running server's virtual directory as the base and passes sPostfix as the
	 * last-field filter.
	 */
	public File[] listLogFiles(String sPrefix, String sPostfix)
	{
		return listLogFilesForJob(ServerContext.getVirtualDir().getAbsolutePath(), sPrefix, sPostfix);
	}

	/**
	 * Same folder and name filtering as loadSummaries, but it returns the File objects without
	 * reading or deleting anything; null comes back for an empty folder.
	 */
	public File[] listLogFilesForJob(String sBaseVirtualDir, String sPrefix, String sJobName)
	{
		String sVirtualDirPath = sBaseVirtualDir;
		String sDate = sPrefix;
		if (sDate.length() > "yyyy-MM-dd".length())
		{
			sDate = sPrefix.substring(0, "yyyy-MM-dd".length());
		}
		
		String sJobDir = sVirtualDirPath + File.separator + "BackupJob" + File.separator + sDate;
		Collection files = this.logStore.listFiles2(sJobDir);
		if (files.isEmpty())
			return null;

		ArrayList list = new ArrayList(files.size());
		for (Iterator iter = files.iterator(); iter.hasNext();)
		{
			NamedRange range = (NamedRange) iter.next();

			String sName = range.getName();
			File file = new File(sJobDir + File.separator + sName);

			int iStart = sName.lastIndexOf('+');
			int iEnd = sName.lastIndexOf('.');
			String sBackupJobName = "";
			try
			{
				sBackupJobName = sName.substring(iStart + 1, iEnd);
			}
			catch (Exception e)
			{
				continue;
			}	

			if (sJobName != null && iStart > 0 && iEnd > 0)
			{
				if (!sBackupJobName.equals(sJobName))
					continue;
			}
			
			list.add(file);
		}
		return (File[])list.toArray(new File[0]);
	}   
	
	// Do minimum processing of job file
	public static synchronized ArrayList<String> findBackupJobDests(String loginName, String backupSetId, String sPrefix)
	{
		ArrayList<String> destList = new ArrayList();
		String destID = "";

		// check previous, current and next date of job file
		ArrayList<String> dateList = new ArrayList();
		String date = sPrefix;
		if (date.length() > "yyyy-MM-dd".length())
			date = sPrefix.substring(0, "yyyy-MM-dd".length());		
		dateList.add(date);

		try {
			Date dd = DateUtil.parse(date, "yyyy-MM-dd");
			// 86400000 ms is one day; subtracting and adding it gives the neighbouring day
			// strings.
			long preDateMs = dd.getTime()-86400000;
			String preDateStr = DateUtil.format(new Date(preDateMs), "yyyy-MM-dd");
			dateList.add(preDateStr);
			
			long nextDateMs = dd.getTime()+86400000;
			String nextDateStr = DateUtil.format(new Date(nextDateMs), "yyyy-MM-dd");
			dateList.add(nextDateStr);
		} catch (Exception e)
		{
	                ServerContext.getSystemLog().logError("Failed to get date from job " + date, e, "", "", SystemLog.Type.SystemError);
		}
		
		// found is set by any match and never cleared, so later folders are skipped once one
		// folder matched.
		boolean found = false;
		for(String filejob : dateList)
		{
			String sVirtualDir = ServerContext.getVirtualDir().getAbsolutePath() + File.separator + "BackupJob";
			String sJobDir = sVirtualDir + File.separator + filejob;

			Collection files2 = ServerContext.getFileCache().listFiles2(sJobDir);
			if (files2.isEmpty())
	            		continue;

			int i = 0;
			for (Iterator iter = files2.iterator(); iter.hasNext(); i++)
			{
				NamedRange range = (NamedRange) iter.next();
				String sName = range.getName();
				// Drops the four-character extension before splitting on '+'.
				sName = sName.substring(0, sName.length() - ".log".length());
				String[] sLogNameFields = sName.split("\\+");	
				
				// Job name including special code
				if (sLogNameFields.length == 4)
				{
					// Four fields read as prefix, backup set, destination and login; for
					// "P+S+D1+L.log" with matching P, S and L, D1 is added. The full sPrefix is
					// compared here, not its truncated day.
					if (sLogNameFields[0].equals(sPrefix) && sLogNameFields[1].equals(backupSetId)&& sLogNameFields[3].equals(loginName))
					{
						destList.add(sLogNameFields[2]);
						found = true;
					}
				}
				// Job name without special code
				else
				{
					// Without a destination field the file names prefix, set and login; every
					// destination configured on the current backup set is added instead.
					if (sLogNameFields[0].equals(sPrefix) && sLogNameFields[1].equals(backupSetId) && sLogNameFields[2].equals(loginName))
					{
						found = true;

						try {
							// The user is found with an empty second argument; any failure is
							// logged as an email report error and the search goes on.
							BackupSet bset = ServerContext.getUserStore().findUser(loginName, "").getBackupSet(backupSetId);
							if (bset != null)
							{
								// use all destinations of the current backup set
								for (AbstractDestination dest : bset.getDestinationSettings().getDestinationList())
								{
									destList.add(dest.getID());
								}	
							}
						}
						catch (Exception e) 
						{
						      ServerContext.getSystemLog().log("[ReportGenerator.getBackupJobDest] Invalid v6 backup user name='" + loginName + "'", loginName, "", SystemLog.Type.EmailReportError);
						}
					}
				}
			}
			if (found)
				break;
		}
	
		return destList;
	}
	
	/**
	 * Looks for one exact job file in the prefix's day folder, then the day before and the day
	 * after, and reads the first one that exists with the login user's credentials; null comes
	 * back when none exists. This method locks this object.
	 */
	public synchronized BackupJobRecord findLogSummary(String sLoginName, String sBackupSetID, String sPrefix, String sJobName, LoginContext loginUser)
	{
		// check previous, current and next date of job file
		ArrayList<String> dateList = new ArrayList();
		String date = sPrefix;
		if (date.length() > "yyyy-MM-dd".length())
			date = sPrefix.substring(0, "yyyy-MM-dd".length());		
		dateList.add(date);
		
		try {
			Date dd = DateUtil.parse(date, "yyyy-MM-dd");
			long preDateMs = dd.getTime()-86400000;
			String preDateStr = DateUtil.format(new Date(preDateMs), "yyyy-MM-dd");
			dateList.add(preDateStr);
			
			long nextDateMs = dd.getTime()+86400000;
			String nextDateStr = DateUtil.format(new Date(nextDateMs), "yyyy-MM-dd");
			dateList.add(nextDateStr);
		} catch (Exception e)
		{
	                ServerContext.getSystemLog().logError("Failed to get date from job " + date, e, "", "", SystemLog.Type.SystemError);
		}
		
		for(String filejob : dateList)
		{
			String sVirtualDir = ServerContext.getVirtualDir().getAbsolutePath() + File.separator + "BackupJob";
			String sJobFile = "";

			// file name without the job name for special codes
			sJobFile = sPrefix + "+" + sBackupSetID + "+" + (this.isSpecialCode(sJobName) ? "" : (sJobName + "+")) + sLoginName + ".log";
			File file = new File(sVirtualDir + File.separator + filejob + File.separator + sJobFile);
			if (PlatformFileUtil.exists3(file))
			{
				return (BackupJobRecord) this.readRecordForUser(file, loginUser.getUserName(), loginUser.resolveLoginName());
			}

			// special codes may also appear with the job name in the file name
			if (this.isSpecialCode(sJobName))
			{
				// Second try for a special code, with the job name placed between set and login,
				// e.g. "P+S+-105+L.log".
				sJobFile = sPrefix + "+" + sBackupSetID + "+" + sJobName + "+" + sLoginName + ".log";
				file = new File(sVirtualDir + File.separator + filejob + File.separator + sJobFile);
				if (PlatformFileUtil.exists3(file))
				{
					return (BackupJobRecord) this.readRecordForUser(file, loginUser.getUserName(), loginUser.resolveLoginName());
				}
			}
		}
		return null;
	}
	
	public boolean isSpecialCode(String sJobName)
	{
		// True for "100", "101" and any value made of '-' followed by exactly three characters.
		// For example, "-205" gives substring(1) = "205" of length 3, so it is true, while "-1234"
		// and "102" are false. A null argument throws NullPointerException.
		return sJobName.equals("100") || sJobName.equals("101") || sJobName.equals("-102") || (sJobName.startsWith("-") && sJobName.substring(sJobName.indexOf("-") + 1).length() == 3);
	}

	@Override
	public void preFlush()
	{
		// Entries are copied out under the lock and processed without it, so writes and user
		// lookups do not hold up writers; the evictions are collected here and applied under the
		// lock at the end.
		ArrayList removeCacheKeyList = new ArrayList();
		LinkedHashSet cacheEntries;
		synchronized (summaryCache)
		{
			// The LinkedHashSet copy keeps the cache's iteration order and lets the loop run while
			// other threads change the cache.
			cacheEntries = new LinkedHashSet(summaryCache.entrySet());	
		}

		for (Iterator iter = cacheEntries.iterator(); iter.hasNext();)
		{
			Map.Entry cJobSumStat = (Map.Entry) iter.next();
			String sKey = (String) cJobSumStat.getKey();
			BackupJobRecord record = (BackupJobRecord) cJobSumStat.getValue();

			// Modified records are written before any eviction test, so an entry dropped below
			// still has its changes saved.
			if (record.isModified())
				this.write(record);

			// Find corresponding user
			User user = null;
			BackupSet set;
			try {
				UserAccessManager manager = ServerContext.getAccessManager();
				String sUserUuid = manager.getUserUuid(record.getLoginName());
				user = ServerContext.getUserStore().getUser(sUserUuid);
				set = null;
			}
			catch (Exception e) {
	 			ServerContext.getSystemLog().log("[DBS][BackupJobSummaryLog.preFlush] User '" + record.getLoginName() + "' not found.", record.getLoginName(), "", SystemLog.Type.SystemInfo);
				// If the user cannot be resolved from the record's login name, the entry is
				// evicted and the remaining checks are skipped.
				removeCacheKeyList.add(sKey);
				continue;
			}
			
			// Find corresponding backup set
			try {
				// ElementNotFoundExpt is swallowed, leaving set null so the check below evicts the
				// entry.
				set = user.getBackupSet(record.getBackupSetId());
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e) {
				// do nothing;
			}
			if (set == null)
			{
	 			ServerContext.getSystemLog().log("[DBS][BackupJobSummaryLog.preFlush] Invalid backup set, Backup Set ID=" + record.getBackupSetId(), record.getLoginName(), "", SystemLog.Type.SystemInfo);
				removeCacheKeyList.add(sKey);
				continue;
			}					
			// Only records with a non-zero end time get the shorter idle limits; unfinished ones
			// fall through to the three-day rule.
			if (record.getEndTime() != 0)
			{
				// finished jobs stay cached for one hour, or five minutes if the backup set is not a cluster
				if ((System.currentTimeMillis() - record.getLastUpdated()) > 3600000L)
				{
					if (DebugFlags.backupJobSummaryLogDebug)
						dumpCacheState(sKey);
					removeCacheKeyList.add(sKey);
				}			
				else if (!set.isCluster() && (System.currentTimeMillis() - record.getLastUpdated()) > 300000L)
				{
					if (DebugFlags.backupJobSummaryLogDebug)
						dumpCacheState(sKey);
					removeCacheKeyList.add(sKey);					
				}
			}

			// any entry is dropped after three days
			if ((System.currentTimeMillis() - record.getLastUpdated()) > 259200000L)
			{
			    if (DebugFlags.backupJobSummaryLogDebug)
			        dumpCacheState(sKey);
			    removeCacheKeyList.add(sKey);
			}
		}

		synchronized (summaryCache)
		{	
			Iterator iter = removeCacheKeyList.iterator();
			Object key = null;
			while (iter.hasNext()) 
			{
				key = iter.next();
				summaryCache.remove(key);
			}
		}
	}

	/**
	 * Prints the removed key and then every cached entry with its file name, update flag, end
	 * status, last update and end time to standard output; preFlush calls it only while the debug
	 * flag is set.
	 */
	private void dumpCacheState(String sKey) 
	{
		Iterator iter = summaryCache.entrySet().iterator();
		System.out.println(DateUtil.getTimestamp() + DebugFlags.backupJobSummaryLogDebugPrefix
				+ "[BackupJobSummaryLog.printDebugMsg4RemoveBJobSumLog] " + "sKey: " + sKey + ", cJobSumStat:{");
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			System.out.print(entry.getKey());
			System.out.print(":");
			System.out.print("{");
			BackupJobRecord record = (BackupJobRecord) entry.getValue();
			System.out.print("FileName:" + record.getFile().getName()
					+ ", bUpdated:" + record.isUpdated()
					+ ", EndStatus:" + record.getEndStatus()
					+ ", LastUpdated:[" + DateUtil.formatTime(record.getLastUpdated()) + "]"
					+ ", EndTime:[" + DateUtil.formatTime(record.getEndTime()) + "]");
			System.out.print("}");
			if (iter.hasNext())
				System.out.println(", ");
		}
		System.out.println("}");
	}

	///
	// BEGIN Write methods
	///

	public void markStartedWithTags(String sLoginName, String sBackupSetID, String sJobName, boolean bJobReport, String sSelectionTypeForExchange, String sSelectionListForExchange,
	                                String sTotalHostList, String sSelectedMailboxList, String sSelectedDatabaseList, String strModeType,
	                                String sRemovedMailboxList, String sSelectionTypeForE2K10, String sHomeLoginName, String sSelectionListForE2K10, String sRemovedDatabaseList)
	{
		// Gets, loads or creates the record the same way as the other writers, but a new record
		// also carries all the Exchange selection fields. An existing record is marked updated,
		// its total hosts are replaced, and its mailbox, database and mode lists are merged
		// through appendUnique.
		synchronized (this.summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				// The record stores the normalized backup user login name while the cache key
				// keeps the raw sLoginName, so later lookups must pass the raw name.
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sSelectionTypeForExchange, sSelectionListForExchange, sTotalHostList,
	                                sSelectedMailboxList, sSelectedDatabaseList, strModeType, sRemovedMailboxList, sHomeLoginName, sSelectionTypeForE2K10, sSelectionListForE2K10, sRemovedDatabaseList);
				this.summaryCache.put(key, record);
			}
			else if (bJobReport || obj != null)
			{
				// This branch runs for every record that was found, whatever bJobReport is.
				record = (BackupJobRecord) obj;
				record.markUpdated();
				record.setTotalHosts(sTotalHostList);
				
				// Merging keeps each list free of repeats, e.g. the list "mb1" with selection
				// "mb1" stays "mb1", while "mb2" makes it "mb1,mb2".
				record.setMailboxList(this.appendUnique(record.getMailboxList(), sSelectedMailboxList));
				record.setDatabaseList(this.appendUnique(record.getDatabaseList(), sSelectedDatabaseList));				
				
				record.setModeTypes(this.appendUnique(record.getModeTypes(), strModeType));
			}
		}
	}

	// Appends dst to the comma separated list src unless it is already contained
	public String appendUnique(String src, String dst)
	{
		String par = "";
		
		// A null or empty src returns dst exactly as given, null included.
		if (src == null || src.length() == 0)
			return dst;
		else
		{
			// Wrapping both sides in commas matches whole items only: src "a,b" with dst "b" finds
			// ",b," and returns "a,b", dst "c" returns "a,b,c", and dst "a" is not mistaken for
			// part of an item such as "ab".
			if (("," + src + ",").contains("," + dst + ","))
				return src;
			
			par = src + "," + dst;
			return par;
		}
	}	

	/**
	 * Gets the record from the cache, loads it through findOrLoadSummary or creates and caches a
	 * new one, then passes the record total and server time offset to it, all under the
	 * summaryCache monitor.
	 */
	public void setRecordTimes(String sLoginName, String sBackupSetID, String sJobName, long totalRecord, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long lServerTimeOffset)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.setRecordTimes(totalRecord, lServerTimeOffset);
		}
	}

        /**
         * Updates the version and the four log timestamps of an existing record and marks it
         * updated; unlike the other writers it creates nothing when no record is found.
         */
        public void updateTimestamps(String sLoginName, String sBackupSetID, String sJobName, String sJobDate, String sVersion,
                        long lLogTimeStamp, long lErrLogTimeStamp, long lExcLogTimeStamp, long lJLogTimeStamp)
        {
		synchronized (this.summaryCache)
                {
                        // The key is built from login, set, job name and job date in buildKey's
                        // home-login and job positions, and findOrLoadSummary receives sJobDate as
                        // the value it parses as a day.
                        String key = this.buildKey(sLoginName, sBackupSetID, sJobName, sJobDate);
                        Object obj = this.summaryCache.get(key);
                        if (obj == null)
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sJobName, sJobDate);

			if (obj != null)
			{
				BackupJobRecord record = (BackupJobRecord) obj;

				// A null or empty version leaves the stored version alone; the version timestamp
				// moves only when the version actually changes.
				if (sVersion != null && !"".equals(sVersion))
                        	{
                                	if (!sVersion.equals(record.getVersion()))
                                        	record.setVersionUpdatedTime(System.currentTimeMillis());
                                	record.setVersion(sVersion);
                        	}

                        	record.setLogTimeStamp(lLogTimeStamp);
                        	record.setErrLogTimeStamp(lErrLogTimeStamp);
                        	record.setExcLogTimeStamp(lExcLogTimeStamp);
                        	record.setJLogTimeStamp(lJLogTimeStamp);

				record.markUpdated();
			}
		}
	}	
	
	/**
	 * Same get, load or create step as setRecordTimes, then hands the duration and total to
	 * record.setRecordCountsWithTime.
	 */
	public void setRecordCountsWithTime(String sLoginName, String sBackupSetID, String sJobName, long procDur, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long totalRecord)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.setRecordCountsWithTime(procDur, totalRecord);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then hands the duration and total to
	 * record.addRecordCounts.
	 */
	public void addRecordCounts(String sLoginName, String sBackupSetID, String sJobName, long procDur, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long totalRecord)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.addRecordCounts(procDur, totalRecord);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then hands both values to
	 * record.addRecordSizes.
	 */
	public void addRecordSizes(String sLoginName, String sBackupSetID, String sJobName, long procDur, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long totalRecord)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.addRecordSizes(procDur, totalRecord);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then passes procDur to record.setStartTime.
	 */
	public void setStartTime(String sLoginName, String sBackupSetID, String sJobName, long procDur, boolean bJobReport, String sTotalHostList, String sHomeLoginName)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.setStartTime(procDur);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then calls record.markStarted; a newly
	 * created record is already cached before that call.
	 */
	public void markStarted(String sLoginName, String sBackupSetID, String sJobName, boolean bJobReport, String sTotalHostList, String sHomeLoginName)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName); 
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.markStarted();
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then stores lEndTime; a non-zero end time
	 * is what lets preFlush apply the one-hour and five-minute idle limits.
	 */
	public void setEndTime(String sLoginName, String sBackupSetID, String sJobName, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long lEndTime)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.setEndTime(lEndTime);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then calls record.markFinished, which lets
	 * updateFinalStatus proceed even before all hosts have ended, as its isFinished check shows.
	 */
	public void markFinished(String sLoginName, String sBackupSetID, String sJobName, boolean bJobReport, String sTotalHostList, String sHomeLoginName)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.markFinished();
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then passes the value to
	 * record.setEndTimeValue.
	 */
	public void setEndTimeValue(String sLoginName, String sBackupSetID, String sJobName, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long totalRecord)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.setEndTimeValue(totalRecord);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then passes the byte, file, directory,
	 * temp-byte and missed counts to record.updateTotals.
	 */
	public void updateTotals(String sLoginName, String sBackupSetID, String sJobName, long finalByteSize, long finalFileCount, long finalDirectoryCount, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long ttlTempFileByte, long ttlMissedFileCount, long ttlMissedDirCount)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.updateTotals(finalByteSize, finalFileCount, finalDirectoryCount, ttlTempFileByte, ttlMissedFileCount, ttlMissedDirCount);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then passes the total, file and directory
	 * counts to record.updateCounts.
	 */
	public void updateCounts(String sLoginName, String sBackupSetID, String sJobName, long totalRecord, long fileCount, long dirCount, boolean bJobReport, String sTotalHostList, String sHomeLoginName)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.updateCounts(totalRecord, fileCount, dirCount);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then passes the transferred byte, file and
	 * directory counts with the temp and missed values to record.updateTransferTotals.
	 */
	public void updateTransferTotals(String sLoginName, String sBackupSetID, String sJobName, long byteSize, long fileCount, long directoryCount, boolean bJobReport, String sTotalHostList, String sHomeLoginName, long tempFileByte, long missedFileCount, long missedDirCount)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.updateTransferTotals(byteSize, fileCount, directoryCount, tempFileByte, missedFileCount, missedDirCount);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then passes the success, failure and amount
	 * values to record.addFileCounts.
	 */
	public void addFileCounts(String sLoginName, String sBackupSetID, String sJobName, long successCount, long failCount, long amount, boolean bJobReport, String sTotalHostList, String sHomeLoginName)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.addFileCounts(successCount, failCount, amount);
		}
	}

	/**
	 * Same get, load or create step as setRecordTimes, then passes the success, failure and amount
	 * values to record.setFileCounts.
	 */
	public void setFileCounts(String sLoginName, String sBackupSetID, String sJobName, long successCount, long failCount, long amount, boolean bJobReport, String sTotalHostList, String sHomeLoginName)
	{
		synchronized (summaryCache)
		{
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}
			BackupJobRecord record;
			if (obj == null)
			{
				String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
				record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
				this.summaryCache.put(key, record);
			}
			else
			{
				record = (BackupJobRecord) obj;
			}
			record.setFileCounts(successCount, failCount, amount);
		}
	}

	public void setEndStatus(String sLoginName, String sBackupSetID, String sJobName, String status, boolean bJobReport, String sTotalHostList, String sEndHostName, String sCommandJobId, String sHomeLoginName)
	{
		// The key is built before locking; the rest of the method runs inside the summaryCache
		// monitor, and a new record enters the cache only at the final put.
		String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
		Object obj;
		synchronized (summaryCache)
		{
			obj = summaryCache.get(key);
		if (obj == null)
			obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);

		BackupJobRecord record;
		if (obj == null)
		{
			String newLoginName = Util.getBackupUserLoginNameField(sLoginName);
			record = new BackupJobRecord(newLoginName, sBackupSetID, sJobName, System.currentTimeMillis(), bJobReport, sTotalHostList, sHomeLoginName);
		}
		else
		{
			record = (BackupJobRecord) obj;
		}

		// Order matters here: the end host is appended before updateFinalStatus compares end hosts
		// with total hosts, and fillFormattedNames sets the missed database and public folder
		// names that updateFinalStatus reads.
		synchronized (lock)
		{
			record.setCommandJobId(sCommandJobId);
			record.setEndStatus(status);
			appendEndHost(sEndHostName, record);
			fillFormattedNames(sLoginName, sBackupSetID, sJobName, record, sHomeLoginName);
			updateFinalStatus(record);
		}

		if (DebugFlags.backupJobSummaryLogDebug)
        {
			System.out.println(DateUtil.getTimestamp() + DebugFlags.backupJobSummaryLogDebugPrefix + "[BackupJobSummaryLog.setEndStatus]"
					                + " sKey: " + key + ", "
					                + "FileName:" + record.getFile().getName() + ", "
					                + "bUpdated:" + record.isUpdated() + ", "
					                + "EndStatus:" + record.getEndStatus() + ", "
					                + "LastUpdated:" + "[" + DateUtil.formatTime(record.getLastUpdated()) + "]" + ", "
					                + "EndTime:" + "[" + DateUtil.formatTime(record.getEndTime()) + "]");
        }

			// Puts the record back even when it was already cached; for a record created above
			// this is its first entry in the cache.
			summaryCache.put(key, record);
		}

	}

	// Marks a cached summary as updated
	public void finishSummary(String sLoginName, String sBackupSetID, String sJobName, String sHomeLoginName)
	{
		synchronized (summaryCache)
		{
			// Loads the record from disk if it is not cached; when nothing is found it returns
			// without creating a record.
			String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			Object obj = this.summaryCache.get(key);
			if (obj == null)
			{
				obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
			}

			if (obj == null)
				return;

			BackupJobRecord record = (BackupJobRecord) obj;
			record.markUpdated();
		}
	}

	// Updates the final values of an existing summary and flushes the log
	public void updateFinalRecord(String sLoginName, String sBackupSetID, String sJobName, long procDuration, long emailDuration, String sSchedule,
					long totalDirCount, long totalByteSize, long totalFileCount,
			                long recordDirCount, long recordTotal, long recordFileCount,
			                long transferDirCount, long transferByteSize, long transferFileCount,
			                long addAmount, long addSuccessCount, long addFailCount,
			                long setAmount, long setSuccessCount, long setFailCount,
			        		String sExtra, String sCommandJobId, String sHomeLoginName,
			                long ttlTempFileByte, long ttlMissedFileCount, long ttlMissedDirCount,
			                long transferTempFileByte, long transferMissedFileCount, long transferMissedDirCount)
	{
		// The cache is read under its monitor, but a miss is loaded outside it, since
		// findOrLoadSummary takes the monitor itself; with no record the method returns and
		// nothing is written.
		String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
		Object msg = null;
		synchronized (summaryCache) {
			msg = summaryCache.get(key);
		}
		if (msg == null)
			msg = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);

		if (msg == null)
			return;

		BackupJobRecord record = (BackupJobRecord) msg;
		synchronized (summaryCache) {
		// Duration, email duration and schedule are assigned straight to record fields, and the
		// total, count, transfer and file-count updates follow in the same order as the
		// single-value writers.
		record.procDuration = procDuration;
		record.emailDuration = emailDuration;
		record.schedule = sSchedule;
		record.updateTotals(totalByteSize, totalFileCount, totalDirCount, ttlTempFileByte, ttlMissedFileCount, ttlMissedDirCount);
		record.updateCounts(recordTotal, recordFileCount, recordDirCount);
		record.updateTransferTotals(transferByteSize, transferFileCount, transferDirCount, transferTempFileByte, transferMissedFileCount, transferMissedDirCount);
	    record.addFileCounts(addSuccessCount, addFailCount, addAmount);
		record.setFileCounts(setSuccessCount, setFailCount, setAmount);
		record.setCommandJobId(sCommandJobId);

		// Runs before updateFinalStatus because the final status depends on the missed database
		// and public folder names set here.
		fillFormattedNames(sLoginName, sBackupSetID, sJobName, record, sHomeLoginName);

		// set BS_MISSED_DATABASE or BS_PUBLIC_FOLDER or BS_VIRTUAL_MACHINE
		updateFinalStatus(record);
		}

		// flushLog is called after the monitor is released and before the record is put back into
		// the cache.
		flushLog();
		synchronized (summaryCache) {
			summaryCache.put(key, record);
		}
	}

	// Append end hosts to session record
	private void appendEndHost(String sEndHostName, BackupJobRecord record) 
	{
		// A null or empty host name leaves the end host list unchanged.
		if (sEndHostName == null || "".equals(sEndHostName))
			return;
		
		String oldEndHosts = record.getEndHosts();
		if (!"".equals(oldEndHosts))
			oldEndHosts += ","; 	
		// "" plus "h1" gives "h1", and a later "h2" gives "h1,h2"; unlike appendUnique, nothing
		// checks whether the host is already listed.
		String newEndHosts = oldEndHosts + sEndHostName;
		
		record.setEndHosts(newEndHosts);
		if (DebugFlags2.backupJobReportDebug)
		{
			ServerContext.getSystemLog().log("End hosts is set to " + newEndHosts, "", "", SystemLog.Type.EmailReportInfo);
		}	
	}
	
	private void fillFormattedNames(String sLoginName, String sBackupSetID, String sJobName, BackupJobRecord record, String sHomeLoginName)
	{
		// The user is looked up by login name here, whereas preFlush and updateFinalStatus resolve
		// a UUID first; a missing backup set or a non-cluster set returns with the record
		// unchanged.
		User user = ServerContext.getUserStore().getUser(sLoginName);
		BackupSet backupSet = user.getBackupSet(sBackupSetID);
			
		if (backupSet == null)
			return;

		// Only cluster backup sets have formatted names
		if (!backupSet.isCluster())
			return;

		Object[] db = null;
		BackupReport2 report;
		try {
			// Any exception while building the report ends the method and leaves the missed names
			// as they were.
			report = ServerContext.getUserStore().getBackupReport(user, sBackupSetID, sJobName, false);
		} catch (Exception e) {
			return;
		}
		
		if (report.records != null)
		{
			// Report rows are turned into display rows in the user's timezone for the backup set.
			db = ShowBackupReportFull.transformData(report.records, user.getTimezone(), backupSet).toArray();
			// release memory
			report.records.clear();
		}
		
		// fall back to reading the job's log files
		if (db == null || db.length == 0)
		{
			// When the report gave no rows, "[FIN]" lines from the job's log files on each
			// computer are used instead.
			db = readLogRecords(user, sBackupSetID, sJobName, sHomeLoginName);
		}
		ArrayList pfNameList = new ArrayList(2);
        ArrayList dbNameList = new ArrayList(2);

        // get(0) below relies on getFormattedDBPFNames adding at least one entry to each list; on
        // an empty list it throws IndexOutOfBoundsException.
        Util.getFormattedDBPFNames(report.dbNames, report.pfNames, db, pfNameList, dbNameList);
        
        record.setMissedPublicFolders((String) pfNameList.get(0));
        record.setMissedDatabases((String) dbNameList.get(0));
	}

	/**
	 * Builds report rows from the job's log under <computer dir>/log/<set id>/Backup for each
	 * computer folder of the user, keeping only entries whose message contains "[FIN]"; with no
	 * folder list it returns an empty array.
	 */
	private Object[] readLogRecords(User user, String sBackupSetID, String sJobName, String sHomeLoginName) 
	{
		File computerNameDirList[] = user.getComputerNameDirList();
		if (computerNameDirList == null)
			return new Object[0];
		
		// excludeCodes is passed to the parser empty; errrows collects the rows returned.
		ArrayList excludeCodes = new ArrayList();
		ArrayList errrows = new ArrayList();
		for (int i = 0; i < computerNameDirList.length; i++) 
		{
			File computerNameDir = computerNameDirList[i];
			File logFolder = new File(computerNameDir, "log");
			File backupFolder = new File(logFolder, sBackupSetID);
			backupFolder = new File(backupFolder, "Backup");
			
			File thisLogFile = EditLog.getLogFile(backupFolder, sJobName);
			if (thisLogFile != null)
			{
				if (DebugFlags2.backupJobReportDebug)
				{
					ServerContext.getSystemLog().log("Reading log  " + thisLogFile.getPath(), "", "", SystemLog.Type.EmailReportInfo);
				}
				
				// The home login name and "hide" go straight to the parser; the iterator is closed
				// in the finally block even if reading throws.
				LogLineIterator logIterator = LogParser.parse(thisLogFile, sHomeLoginName, "hide", "", excludeCodes);
				try
				{
					while (logIterator.hasNext())
					{
						LogEntry entry = (LogEntry) logIterator.nextEntry();
						if (!entry.message.contains("[FIN]"))
							continue;
						
						if (DebugFlags2.backupJobReportDebug)
						{
							ServerContext.getSystemLog().log("Adding row " + entry.message, "", "", SystemLog.Type.EmailReportInfo);
						}
						// Only the message is filled in; the other bean fields get empty strings
						// or 0.
						ShowBackupReportFullForm.RecordBean record = new ShowBackupReportFullForm.RecordBean("", 0L, "", entry.message, 0L, "");
						errrows.add(record);
					}
				}
				finally
				{
					logIterator.close();
				}
			}
		}
		return errrows.toArray();
	}	
	
	// Look up missed db, missed pf and compare host list to determine final status 
	private void updateFinalStatus(BackupJobRecord record) 
	{
		String[] totalHost = BackupSet.parseScheduleHost(record.getTotalHosts());
		String[] finalHost = BackupSet.parseScheduleHost(record.getEndHosts());
		// Don't set final status while not all hosts have ended yet
		if (!record.isFinished() && (totalHost.length > finalHost.length))
		{
			if (DebugFlags2.backupJobReportDebug)
			{
				String expHost = "";
				// The debug text joins host names with no separator.
				for (int i = 0; i < totalHost.length; i++)
				{
					expHost += totalHost[i];
				}	
				
				String endHost = "";
				for (int i = 0; i < finalHost.length; i++)
				{	
					endHost += finalHost[i];
				}	
				ServerContext.getSystemLog().log("skip update final status, total host = " + expHost + ", end host = " + endHost, "", "", SystemLog.Type.EmailReportInfo);
			}
			return;
		}	

		User user = null;
		try {
			String sUserUuid = ServerContext.getAccessManager().getUserUuid(record.getLoginName());
			user = ServerContext.getUserStore().getUser(sUserUuid);
		}
		catch (Exception e) {
			// If the user cannot be resolved, the final status is left unchanged.
			return;
		}

		BackupSet backupSet = user.getBackupSet(record.getBackupSetId());
	
		if (backupSet == null)
			return;
		
		if (DebugFlags2.backupJobReportDebug)
		{
			ServerContext.getSystemLog().log("set final status, end status = " + record.getEndStatus() + ", missed db = " + record.getMissedDatabases() + ", messed pf = " + record.getMissedPublicFolders(), "", "", SystemLog.Type.EmailReportInfo);
		}	
		// Only a successful job can get a special final status; any other end status clears it to
		// "".
		if (BackupLogManager.STOP_SUCCESS.equals(record.getEndStatus()))
		{
			if (!"".equals(record.getMissedDatabases()))
			{
				// Missed databases map to BS_MISSED_DATABASE on a DAG set and BS_VIRTUAL_MACHINE
				// on a Hyper-V cluster; for any other set type the final status is left as it was.
				if (backupSet.isDAG())
					record.setFinalStatus("BS_MISSED_DATABASE");
				else if (backupSet.isHyperVCluster())
					record.setFinalStatus("BS_VIRTUAL_MACHINE");
			}
			else if (!"".equals(record.getMissedPublicFolders()))
			{
				record.setFinalStatus("BS_PUBLIC_FOLDER");
			}
			else
			{
				record.setFinalStatus("");
			}
		}
		else
		{
			record.setFinalStatus("");
		}		
	}	
	
	///
	// END Write methods
	///

	///
	// BEGIN Help methods
	///

	private String buildKey(String sLoginName, String sBackupSetID, String sHomeLoginName, String sJobName)
	{
		// Joins login, set, home login and job with '+', e.g. "L+S+H+J"; StringBuffer appends a
		// null argument as the text "null".
		char D = '+';
		StringBuffer buffer = new StringBuffer(sLoginName);
		buffer.append(D);
		buffer.append(sBackupSetID);
		buffer.append(D);
		buffer.append(sHomeLoginName);
		buffer.append(D);
		buffer.append(sJobName);
		return buffer.toString();
	}

	/**
	 * Returns the BackupJob folder under the current virtual directory; it is rebuilt on each
	 * call, so it follows any change to the virtual directory.
	 */
	public static File getJobDir()
	{
		String sDate = "";
		String sVirtualDirPath = ServerContext.getVirtualDir().getAbsolutePath();
		String sJobDir = sVirtualDirPath + File.separator + "BackupJob";
		return new File(sJobDir);
	}

	// Registers the size of the opened log file with the monitor if not known yet
	@Override
	public void onLogFileOpened(File f)
	{
		// Nothing happens while the monitor is disabled; a negative stored size means the file is
		// not yet known to it.
		if (ServerContext.getMonitor().isEnabled())
		{
			String logRelPath = ServerContext.getRelativePath(f);
			if (ServerContext.getMonitor().getFileSize(logRelPath) < 0L)
			{
				try
				{
					// A missing file is registered with size 0, so later size tracking has a
					// starting value; any error is logged and printed but not thrown.
					if (f.exists())
						ServerContext.getMonitor().setFileSize(logRelPath, f.length());
					else
						ServerContext.getMonitor().setFileSize(logRelPath, 0L);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().log("Exception in fireOpenLogFileEvent: " + e.getMessage(), "", "", SystemLog.Type.SystemInfo);
					e.printStackTrace();
				}
			}
		}
	}

	/**
         * Check user group of login user.
         * @param logUserGUID Login user's GUID
         * @param logUserType Login user's type
         * @param record BackupJobRecord instance of log record.
         * @return boolean False only if the login user may not access the record's backup user.
         */
        @Override
        public boolean checkAccess(String logUserGUID, String logUserType, LogRecord record)
    	{
    		// Access is denied only by Util.checkBackupUserLogField at the end; every earlier
    		// exit, including a missing GUID, an admin type, an orphan user and any lookup
    		// failure, grants access.
    		if (logUserGUID == null || "".equals(logUserGUID))
    			return true;
    		
    		// Admin can access every record
    		if ("admin".equals(logUserType))
    			return true;
    		
    		UserAccessManager manager = ServerContext.getAccessManager();
    		try {
				// An orphan login user, or an error while checking for one, also grants access.
				if (manager.isOrphan(logUserGUID))
					return true;			
    		}
    		catch (Exception e) {
				return true;
    		}
    			
    		// If user not found, then still continue the result 
    		BackupUser logonUser = null;
    		try {
				logonUser = manager.getUser(logUserGUID, false);
				if (logonUser == null)
					return true;
			}
    		catch (Exception e) {
				return true;			
			}
    			
    		// Records of other types are not filtered here.
    		if (!(record instanceof BackupJobRecord))
    			return true;
    			
    		BackupJobRecord rec = (BackupJobRecord) record;
    		String sBackupUserGUID = null;
    		sBackupUserGUID = rec.getLoginName();

            if (sBackupUserGUID != null && !"".equals(sBackupUserGUID))
            {
				// Checks the login user against the parent hierarchy of the record's backup user.
				return Util.checkBackupUserLogField(logUserGUID, manager.getParentHierarchy(sBackupUserGUID), logonUser, manager, null);
    		}
    		// records without a backup user field are accessible
    		return true;
    	}	

	/**
	 * Returns the cached or disk-loaded record for the key, or null; unlike the writers it never
	 * creates a record.
	 */
	public BackupJobRecord getSummary(String sLoginName, String sBackupSetID, String sHomeLoginName, String sJobName)
    {
        synchronized (summaryCache)
	    {
            String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
	        Object obj = this.summaryCache.get(key);
	        if (obj == null)
	        {
	            obj = this.findOrLoadSummary(sLoginName, sBackupSetID, sHomeLoginName, sJobName);
	        }
	        if (obj != null && obj instanceof BackupJobRecord)
	        {
	            return (BackupJobRecord)obj;
	        }
	        return null;
	    }
    }
	
	// Loads the summary from the log of the given day or the next day and caches it
	private Object findOrLoadSummary(String sLoginName, String sBackupSetID, String sHomeLoginName, String sPrefix)
    {
        Object obj = null;
        synchronized (summaryCache)
	    {
            // The monitor is re-entrant, so callers that already hold summaryCache can call this
            // method.
            String key = this.buildKey(sLoginName, sBackupSetID, sHomeLoginName, sPrefix);
            
	        // The fourth key part, the job name in most callers, is parsed as a yyyy-MM-dd day to
	        // find the date folder, so it must begin with such a day.
	        Date today = DateUtil.parse(sPrefix, "yyyy-MM-dd");
			// Reads without user credentials and with the job-report flag false, first for that
			// day and then for the next day.
			obj = this.readRecord(BackupJobRecord.buildLogFile(today, sLoginName, sBackupSetID, sHomeLoginName, sPrefix, false));
			if (obj == null)
			{
			    Calendar cal = Calendar.getInstance();
			    cal.setTime(today);
			    cal.add(Calendar.DAY_OF_MONTH, 1);
			    obj = this.readRecord(BackupJobRecord.buildLogFile(cal.getTime(), sLoginName, sBackupSetID, sHomeLoginName, sPrefix, false));
			}
			if (obj != null)
			{
                // Only a found record is cached, so a miss is retried from disk on every later
                // call.
                summaryCache.put(key, (BackupJobRecord)obj);
            }
        }
        	        
        return obj;
    }
	
	public Set getCacheEntries()
	{
		// Returns the cache's entry set without locking; getDestsForJob calls it inside the
		// summaryCache monitor and preFlush copies it while holding the monitor.
		return this.summaryCache.entrySet();
	}
	
	// returns the parent user name if the record is older than the user's registration, else the owner
	public static String getOwnerOrDefault(User logonUser, String loginUserName, String recordTime)
	{
		boolean isParent = false;
		
		if (logonUser != null)
		{
			// recordTime must be a decimal count of milliseconds, otherwise Long.parseLong throws
			// NumberFormatException.
			Date recordDate = new Date(Long.parseLong(recordTime));
		
			Date registerDate =  new Date(logonUser.getRegistrationDate());
			// log record before user registration
			if (registerDate.after(recordDate))
			{
				isParent = true;
			}
		}
		else
		{
			// With no user at all the parent name of loginUserName is returned.
			isParent = true;
		}
		
		if (isParent)
			return ServerContext.getAccessManager().getParentUserName(loginUserName);
		return logonUser.getOwner();
	}

	/**
	 * Retrieves all the destination IDs used by a backup job 
	 *
	 * @param loginName current login user   
	 * @param backupSetId Backup Set Id  
	 * @param jobName Job timestamp
	 * @return ArrayList<String> list of destinations
	 */
	public ArrayList<String> getDestsForJob(String loginName, String backupSetId, String jobName)
	{
		ArrayList<String> destList = new ArrayList();
		
		// Any null argument returns the empty list without touching the cache.
		if (loginName == null || backupSetId == null || jobName == null)
			return destList;
		
		synchronized (summaryCache) 
		{
			// get all entries in the backup job summary log
			Set logSet = getCacheEntries();
			
			for (Iterator it = logSet.iterator(); it.hasNext(); )
			{				
				Map.Entry e = (Map.Entry) it.next();
				
				String fileName = (String)e.getKey();
				
			
				// Only cached keys are searched, not the files on disk as in findBackupJobDests;
				// each key is split on '+'.
				String[] parts = StringUtil.split(fileName, "+");					
															
				if (parts != null && parts.length >= 4)
				{
					// For the key "L+S+X+J", with login L, set S and job J, the third part X is
					// added; keys with fewer than four parts are ignored.
					if (loginName.equals(parts[0]) && backupSetId.equals(parts[1]) && jobName.equals(parts[3]))
					{
						destList.add(parts[2]);
					}
				}
			}			
		}
		
		return destList;
	}


}
