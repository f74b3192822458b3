/*
 * Keeps restore job summary records in a cache of up to 200 entries. Each key joins a login, a
 * backup set id, a destination id and a job id with '+'. The record files sit under the system
 * directory's RestoreLog folder, in one yyyy-MM-dd subfolder per day. Each of the add, set and
 * update methods locks on cache, looks the record up by key, falls back to loadRecordFromDisk, and
 * otherwise creates the record and caches it. preFlush writes each record whose dirty flag it
 * consumes, then evicts records that have ended or gone stale. loadRecords, listLogFilesBetween
 * and getLogFiles read the day folders for queries, and checkAccess decides which records a caller
 * may see.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.atl.jsp.AtlRecordFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.DefaultSizedBuffer;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.LogRecord;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.monitor.obs.RestoredFileView;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

/**
 * Records built by newRecord are RestoreJobSummaryRecord, and the columns reported for the table
 * are RestoredFileView.COLUMN_SPECS.
 */
public class RestoreJobSummaryLogFile extends AtlRecordFile<BackupReportTransformer>
{	
	/**
	 * Holds the live records keyed by buildKey strings. It is also the lock that every
	 * read-modify-write of a record in this class holds, including preFlush.
	 */
	private AbstractLruCache cache = new DefaultSizedBuffer(200);
	private FileCache fileManager = null;
	/**
	 * Holds the policy of the loginName passed to the latest loadRecords call; each call replaces
	 * it.
	 */
	private SharedBackupUserPolicy userPolicy;
		
	public RestoreJobSummaryLogFile(File baseDir, FileCache fileManager)
	{
		super(baseDir, fileManager, BackupReportTransformer.class);		
		this.fileManager = fileManager;
	}

	@Override
	public String getTableName()
	{
		return "RestoreJobSummaryLog";
	}

	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs()
	{
		return RestoredFileView.COLUMN_SPECS;
	}

	@Override
	protected LogRecord newRecord(File file, String[] lines) {
		return new RestoreJobSummaryRecord(file, lines);
	}

	@Override
	protected File[] listLogFilesBetween(long d0, long d1)
	{		
		List l = new ArrayList(256);			
		// Day folders are named yyyy-MM-dd, so plain string comparison of a folder name against
		// the two formatted bounds keeps exactly the folders whose day lies between d0's day and
		// d1's day, both included.
		final String specFirst = DateUtil.format(new Date(d0), "yyyy-MM-dd");
		final String specLast = DateUtil.format(new Date(d1), "yyyy-MM-dd");
		// The base directory is built from the system directory and the name of recordDir, not
		// from getRestoreLogDir.
		File base = new File(ServerContext.getSystemDir(), recordDir.getName());
		File files[] = base.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return specFirst.compareTo(name) <= 0
							  && name.compareTo(specLast) <= 0;
			}
		});
		// Within a day folder, a file is kept only if the start of its name, up to the length of
		// d1 formatted to the second, sorts at or before that value. Anything later than the end
		// instant is dropped.
		String lastFileName = DateUtil.format(new Date(d1), "yyyy-MM-dd-HH-mm-ss");
		// listFiles returns null when the base directory is missing or can't be read, and that
		// case gives an empty array.
		if(files != null)
		{
			for(File f : files)
			{
				File files2[] = f.listFiles();
				for (File file : files2) {
					String name = file.getName();
					// A name shorter than lastFileName is compared in full; a longer name is cut
					// to lastFileName's length, so any suffix after the seconds field doesn't
					// affect the test.
					if ( name.substring(0, Math.min(name.length(), lastFileName.length())).compareTo(lastFileName) <= 0 ) {
						l.add(file);
					}
				}
			}			
			return (File[]) l.toArray( new File[l.size()] );
		}
		else
		{
			return new File[0];
		}
	}

	public File getFolderForDate(Date date)
	{	
		// Resolves the day folder under the default RestoreLog directory of the system directory.
		return getFolderForDate(getRestoreLogDir().getAbsolutePath(), date);
	}
	
	/**
	 * baseDate is used as a parent directory path. The child name is year-MM-dd, with month and
	 * day zero-padded and taken from a default-zone Calendar; for example, month 3 and day 7 end
	 * in "-03-07". This matches the folder part of RestoreJobSummaryRecord.buildLogFile.
	 */
	public File getFolderForDate(String baseDate, Date date)
	{	
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH) + 1;
		int Day = c.get(Calendar.DAY_OF_MONTH);
		StringBuffer sb = new StringBuffer();
		sb.append(Integer.toString(Year)).append("-").append((Month < 10 ? "0" : "")).append(Integer.toString(Month)).append("-").append((Day < 10 ? "0" : "")).append(Integer.toString(Day));
		return new File(baseDate, sb.toString());
	}

	public String[] getRestoreLogNames()
	{		
		return listFileNames(getRestoreLogDir());
	}

	/**
	 * Names come from the fileManager listing rather than from the file system directly, in that
	 * collection's iteration order. An empty listing gives an empty array.
	 */
	public String[] listFileNames( File baseDir )
	{			
		String basePath = baseDir.getAbsolutePath();
		Collection paths = fileManager.listFiles2(basePath);
		if(paths.isEmpty()) return new String[]{};
		String[] filenames = new String[paths.size()];
		int i = 0;
		for(Iterator it=paths.iterator(); it.hasNext(); )
		{			
			filenames[i] = ((NamedRange)it.next()).getName();
			i++;
		}
		return filenames;
	}

	/**
	 * Walks one calendar day at a time, starting from dateFrom, through the day that contains
	 * dateTo. Each day's folder is read and each of its files is passed to readMatchingRecord.
	 * Synchronized because it also replaces userPolicy; checkAccess looks up the caller's own policy.
	 */
	public synchronized Collection loadRecords(Date dateFrom, Date dateTo, String loginName, String isAdmin)
	{			
		long endDate;
		Calendar gc;
		userPolicy = ServerContext.getSharedPolicyManager().getPolicy(loginName);		
		List l = new Vector(35, 35);			
		gc = Calendar.getInstance();
		gc.setTime(dateTo);
		// Encodes the end day as a yyyymmdd integer, so later comparisons go by calendar day and
		// ignore the time of day; for example, year Y, month 3, day 7 gives Y*10000 + 307. If
		// dateFrom falls on a later day than dateTo, the first pass returns an empty list.
		endDate = 10000 * gc.get(Calendar.YEAR) + 100 * (gc.get(Calendar.MONTH) + 1) + gc.get(Calendar.DAY_OF_MONTH);
		// The loop has no condition of its own. It ends only through the return below, once the
		// current day passes endDate. Stepping by one calendar day means no day is skipped or
		// repeated across a DST change.
		for( long i = dateFrom.getTime(); ; i = nextDay(i))
		{
			gc.setTime(new Date(i));
			if (10000 * gc.get(Calendar.YEAR) + 100 * (gc.get(Calendar.MONTH) + 1) + gc.get(Calendar.DAY_OF_MONTH) > endDate)
				return l;
			// A day with no folder makes listFiles return null, and the while loop then skips that
			// day.
			File dateFolder = getFolderForDate(new Date(i));
			File files[] = dateFolder.listFiles();
			int j = 0;
			while (files != null && j < files.length)
			{
				LogRecord rec = readMatchingRecord(files[j], dateFrom, dateTo, loginName, isAdmin);
				if (rec != null)
					l.add(rec);
				j++;
			}
		}
	}
	
	/**
	 * Adds one calendar day in the default zone while keeping the local time of day.
	 */
	private static long nextDay(long time)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis();
	}
	
	/**
	 * Returns the files in bufferedTime's day folder under the default RestoreLog, filtered to usr
	 * when usr is not null.
	 */
	public File[] getLogFiles(Date bufferedTime, String usr)
	{			
		final File dateFolder = getFolderForDate(bufferedTime);
		return filterLogFiles(dateFolder, usr);
	}
	
	/**
	 * Like the other overload, but RestoreLog is taken under the directory path baseDate.
	 */
	public File[] getLogFiles(String baseDate, Date bufferedTime, String usr)
	{			
		final File baseDir = getRestoreLogDir(baseDate);
		final File dateFolder = getFolderForDate(baseDir.getAbsolutePath(), bufferedTime);
		return filterLogFiles(dateFolder, usr);
	}
	
	/**
	 * Keeps each file whose name has text between the last '+' and the last '.' equal to usr; for
	 * example, "job+alice.log" yields "alice". A name with no '.' fails the substring and is
	 * skipped. A name with no '+' or with '+' first is kept whatever usr is, and a null usr keeps
	 * every name that survives the substring. An empty listing returns null rather than an empty
	 * array.
	 */
	public File[] filterLogFiles(final File dateFolder, final String usr)
	{
		try{
			final List filteredList = new ArrayList();
			final Collection paths = fileManager.listFiles2(dateFolder.getCanonicalPath());			
			if(paths.isEmpty()) return null;
			for (Iterator it = paths.iterator(); it.hasNext();)
			{
				NamedRange fp = (NamedRange)it.next();				
				String fileName = fp.getName();
				File targetFile = new File(dateFolder.getCanonicalPath() + File.separator + fileName);
				int start = fileName.lastIndexOf('+');
				int end = fileName.lastIndexOf('.');
				String usrName = "";
				try
				{
					usrName = fileName.substring(start + 1, end);
				}
				catch (Exception e) {continue;}
				if (usr != null && start > 0 && end > 0 && !usrName.equals(usr))
					continue;
				filteredList.add(targetFile);
			}
			File logFiles[] = new File[0];
			return (File[]) filteredList.toArray(logFiles);
		}catch(Throwable t)
		{throw sneakyThrow(t);}
	}

	/**
	 * Because the write comes before the removal, a dirty record is always written before it can
	 * be evicted. A nonzero end time evicts the record at once, and so does a lastUpdateTime older
	 * than the limit. markDirty refreshes that time, so a record keeps being updated only while it
	 * is active.
	 */
	@Override
	public void preFlush() {
		Comparable key;
		RestoreJobSummaryRecord value;
		synchronized (cache) {
			for (Iterator iterator = cache.entrySet().iterator(); iterator.hasNext();) 
			{
				Map.Entry entry = (Map.Entry) iterator.next();
				key = (String)entry.getKey();
				value = (RestoreJobSummaryRecord)entry.getValue();
				if (value.consumeDirty())
				{
					write(value);
				}
				if(DebugFlags2.restoreJobReportDebug && value.getEndTime()!=0L)
					ServerContext.getSystemLog().logMessage("Removing key " + key + " from restore cache, end time = " + value.getEndTime(), "", "", SystemLog.Type.EmailReportInfo);
				if(value.getEndTime()!=0L)
					cache.remove((Comparable)key);
				if(System.currentTimeMillis() - value.getLastUpdateTime()> 259200000L)//72 hours
					cache.remove((Comparable)key);
			}
		}
	}

	/**
	 * findRecord depends on this layout: it reads the login before the first '+' and the job id
	 * after the last '+'. For example, ("u", "s", "d", "j") gives "u+s+d+j".
	 */
	private String buildKey(String userLoginName, String backupSetId, String destinationId, String jobName)
	{
		return userLoginName + "+" + backupSetId + "+" + destinationId + "+" + jobName;
	}
	
	/**
	 * Is called once per restored file. It adds size to restoreSize, replaces restoreBytes with
	 * the given total, and adds one to fileCount, all of which marks the record dirty. startTime
	 * and backupMode fill the second and third key fields, and a new record stores them as its
	 * backupSetId and destinationId, so the record's own ids match its key.
	 */
	public void addRestoreSize(String userName, String jobId, long size, long restoreBytes, String clientName, String startTime, String clientType, String backupMode, String failReason, String commandType)
	{				
		synchronized(cache)
		{
			String key = buildKey(userName,startTime,backupMode,jobId);
			Object val = cache.get(key);
			if(val == null)
				val = loadRecordFromDisk(userName,startTime,backupMode,jobId);
			RestoreJobSummaryRecord rec = null;
			if(val == null)
			{
				String shortName = Util.getBackupUserLoginNameField(userName);
				rec = new RestoreJobSummaryRecord(shortName, jobId, System.currentTimeMillis(), clientName, startTime, clientType, backupMode, failReason, commandType, "");
				if(com.ixdaria.cbs.DebugFlags2.restoreJobReportDebug)
					ServerContext.getSystemLog().logMessage("[addRestoreSize] Adding key " + key  + " to restore cache", "", "", SystemLog.Type.EmailReportInfo);
				cache.put(key, rec);
			}
			else
				rec = (RestoreJobSummaryRecord)val;
			rec.addRestoreStatistics(size, restoreBytes);
		}
	}
	
	/**
	 * Creates or loads the record keyed by (plan, backupSetId, destinationId, jobId). It then
	 * stores restoredSize, fileCount and restoredBytes. These setters do not mark the record
	 * dirty, so these values are written only with some later dirtying change.
	 */
	public void setRestoreStatistics(String plan, String jobId, long fileCount, long restoredSize, long restoredBytes, String backupSetId, String destinationId)
	{
		synchronized(cache)
		{
			String key = buildKey(plan,backupSetId,destinationId,jobId);
			Object val = cache.get(key);
			if(val == null)
				val = loadRecordFromDisk(plan,backupSetId,destinationId,jobId);
			RestoreJobSummaryRecord rec = null;
			if(val == null)
			{
				String shortName = Util.getBackupUserLoginNameField(plan);
				// A record created here has an empty client name, backup set name, destination
				// name and status.
				rec = new RestoreJobSummaryRecord(shortName, jobId, System.currentTimeMillis(), "", backupSetId, "", destinationId, "", "", "");
				if(com.ixdaria.cbs.DebugFlags2.restoreJobReportDebug)
					ServerContext.getSystemLog().logMessage("[setRestoreStatistics] Adding key " + key  + " to restore cache", "", "", SystemLog.Type.EmailReportInfo);
				cache.put(key, rec);
			}
			else
				rec = (RestoreJobSummaryRecord)val;
			rec.setRestoreSize(restoredSize);
			rec.setFileCount(fileCount);
			rec.setRestoreBytes(restoredBytes);
		}
	}
	
	/**
	 * Overwrites the totals instead of accumulating them as addRestoreSize does. These setters
	 * don't mark the record dirty.
	 */
	public void updateRestoreSize(String userName, String jobId, long size, long fileCount, String clientName, String startTime, String clientType, String backupMode, String failReason, String commandType, long restoredBytes)
	{				
		synchronized(cache)
		{
			final String key = buildKey(userName,startTime,backupMode,jobId);
			Object val = cache.get(key);
			if(val == null)
				val = loadRecordFromDisk(userName,startTime,backupMode,jobId);
			RestoreJobSummaryRecord rec = null;
			if(val == null)
			{
				String shortName = Util.getBackupUserLoginNameField(userName);
				rec = new RestoreJobSummaryRecord(shortName, jobId, System.currentTimeMillis(), clientName, startTime, clientType, backupMode, failReason, commandType, "");
				if(com.ixdaria.cbs.DebugFlags2.restoreJobReportDebug)
					ServerContext.getSystemLog().logMessage("[updateRestoresize] Adding key " + key  + " to restore cache", "", "", SystemLog.Type.EmailReportInfo);	
				cache.put(key, rec);
			}
			else
				rec = (RestoreJobSummaryRecord)val;
			rec.setRestoreSize(size);
			rec.setFileCount(fileCount);
			rec.setRestoreBytes(restoredBytes);
		}
	}
	
	/**
	 * The third key field here is clientType, which a new record also stores as its destinationId.
	 * The two long arguments become the record's start and end times, and both setters mark it
	 * dirty. flushLog then runs while the cache lock is still held. Because the end time is now
	 * nonzero, the next preFlush evicts the record.
	 */
	public void setInfo(String userName, String jobId, String clientName, String startTime, String status, String clientType, String backupMode, long size, long backedUpSize, String commandType)
	{				
		synchronized(cache)
		{
			String key = buildKey(userName,startTime,clientType,jobId);
			Object val = cache.get(key);
			if(val == null)
				val = loadRecordFromDisk(userName,startTime,clientType,jobId);
			RestoreJobSummaryRecord rec = null;
			if(val == null)
			{
				String shortName = Util.getBackupUserLoginNameField(userName);
				rec = new RestoreJobSummaryRecord(shortName, jobId, System.currentTimeMillis(), clientName, startTime, status, clientType, backupMode, commandType, "");
				if(com.ixdaria.cbs.DebugFlags2.restoreJobReportDebug)
					ServerContext.getSystemLog().logMessage("[setInfo] Adding key " + key  + " to restore cache", "", "", SystemLog.Type.EmailReportInfo);	
				cache.put(key, rec);
			}
			else
				rec = (RestoreJobSummaryRecord)val;			
			rec.setStartTime(size);
			rec.setEndTime(backedUpSize);
			flushLog();
		}
	}

	public void setEndTime(String userName, String jobId, String clientName, String startTime, String status, String clientType, String backupMode, String failReason, String remark)
	{				
		synchronized(cache)
		{
			String key = buildKey(userName,startTime,clientType,jobId);
			Object val = cache.get(key);
			// With empty startTime and clientType, the built key has empty middle fields.
			// findRecord therefore matches any cached record by login and job id alone, before
			// disk is tried.
			if(val == null && "".equals(startTime) && "".equals(clientType))
			{
				val = findRecord(userName,jobId);
			}
			if(val == null)
				val = loadRecordFromDisk(userName,startTime,clientType,jobId);
			RestoreJobSummaryRecord rec = null;
			if(val == null)
			{
				String shortName = Util.getBackupUserLoginNameField(userName);
				rec = new RestoreJobSummaryRecord(shortName, jobId, System.currentTimeMillis(), clientName, startTime, status, clientType, backupMode, failReason, remark);
				if(com.ixdaria.cbs.DebugFlags2.restoreJobReportDebug)
					ServerContext.getSystemLog().logMessage("[setEndTime] Adding key " + key  + " to restore cache", "", "", SystemLog.Type.EmailReportInfo);	
				cache.put(key, rec);
			}
			else
				rec = (RestoreJobSummaryRecord)val;
			// Setting the end time marks the record dirty and later makes preFlush evict it.
			// setStatus doesn't dirty the record, but the whole update happens under the cache
			// lock, so preFlush writes both values together.
			rec.setEndTime(System.currentTimeMillis());
			if(com.ixdaria.cbs.DebugFlags2.restoreJobReportDebug)
				ServerContext.getSystemLog().logMessage("setEndTime, user = " + rec.getUserName() + ", job = " + rec.getJobName() + ", key = " + key + ", end time is set to " + rec.getEndTime(), "", "", SystemLog.Type.EmailReportInfo);
			rec.setStatus(failReason);
		}
	}
	
	public void setStartTime(String userName, String jobId, String clientName, String startTime, String status, String clientType, String backupMode, String failReason, String remark)
	{				
		synchronized(cache)
		{
			String key = buildKey(userName,startTime,clientType,jobId);
			Object val = cache.get(key);
			if(val == null)
				val = loadRecordFromDisk(userName,startTime,clientType,jobId);
			RestoreJobSummaryRecord rec = null;
			if(val == null)
			{
				String shortName = Util.getBackupUserLoginNameField(userName);
				rec = new RestoreJobSummaryRecord(shortName, jobId, System.currentTimeMillis(), clientName, startTime, status, clientType, backupMode, failReason, remark);
				if(com.ixdaria.cbs.DebugFlags2.restoreJobReportDebug)
					ServerContext.getSystemLog().logMessage("[setStartTime] Adding key " + key  + " to restore cache", "", "", SystemLog.Type.EmailReportInfo);	
				cache.put(key, rec);
			}
			else
				rec = (RestoreJobSummaryRecord)val;
			// Only a record that still has a zero start time, such as one read from disk with 0,
			// gets the current time. A newly created record already has its start set to now by
			// the constructor.
			if(rec.getStartTime() == 0L)
				rec.setStartTime(System.currentTimeMillis());
		}	
	}
	
	public static File getRestoreLogDir()
	{
		return getRestoreLogDir(ServerContext.getSystemDir().getAbsolutePath());
	}
	
	/**
	 * The log directory is the RestoreLog child of the given base path.
	 */
	public static File getRestoreLogDir(String baseDir)
	{	
		String str = baseDir + File.separator + "RestoreLog";
		return new File(str);
	}
	
	@Override
	public void onLogFileOpened(File file)
	{
		// Seeds the size tracker only when it reports no size yet (a negative value). It uses the
		// file's current length, or 0 if the file doesn't exist yet, and any error is logged and
		// swallowed.
		if (ServerContext.getLogFileSizeTracker().isEnabled())
		{
			String uuid = ServerContext.getLogFileKey(file);
			long size = ServerContext.getLogFileSizeTracker().getSize(uuid);
			if (size < 0L)
			{
				try
				{
					if (file.exists())
						ServerContext.getLogFileSizeTracker().setSize(uuid, file.length());
					else
						ServerContext.getLogFileSizeTracker().setSize(uuid, 0L);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logMessage("Exception in fireOpenLogFileEvent: " + e.getMessage(), "", "", SystemLog.Type.SystemInfo);
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Access rules, in order: no client or an admin caller is allowed; a privileged user is
	 * allowed; an unknown backup user is allowed; non-restore records and records with no owner
	 * are allowed. Any remaining case is decided by Util.checkBackupUserLogField using the policy
	 * of sourceClient, looked up on each call. A lookup error denies access.
	 */
	@Override
	public boolean checkAccess(String sourceClient, String sourceCaller, LogRecord rec)
	{
		if (sourceClient == null || "".equals(sourceClient))
			return true;
		if ("admin".equals(sourceCaller))
			return true;
		UserAccessManager auth = ServerContext.getUserAccessManager();
		try
		{
			if (auth.isPrivilegedUser(sourceClient))
				return true;
		}catch (Exception e)
		{
			return false;
		}
		BackupUser u = null;
		try
		{
			u = auth.getBackupUser(sourceClient, false);
			if (u == null)
				return true;
		}catch (Exception e)
		{
			return false;
		}
		if (!(rec instanceof RestoreJobSummaryRecord))
			return true;
		String targetClient = ((RestoreJobSummaryRecord)rec).getUserName();
		if (targetClient == null || "".equals(targetClient))
			return true;
		// The comparison is between the caller and the record owner's backup login name, not the
		// stored user name.
		String backupLogin = auth.getBackupLoginName(targetClient);
		return Util.checkBackupUserLogField(sourceClient, backupLogin, u, auth, ServerContext.getSharedPolicyManager().getPolicy(sourceClient));
	}
	
	/**
	 * Returns cache.entrySet(), so callers get entries rather than bare keys.
	 */
	public Set getKeys()
	{		
		return cache.entrySet();
	}
	
	/**
	 * Parses jobId as yyyy-MM-dd to find the day folder, then tries that day's file and, failing
	 * that, the next day's. A new record's file is placed by its creation time, which can fall
	 * after the job's day. When startTime and status are both empty, the cache key is rebuilt from
	 * the stored backupSetId and destinationId, so later full-key lookups find the record. Returns
	 * null when neither file yields a record.
	 */
	private Object loadRecordFromDisk(String userName, String startTime, String status, String jobId) {
		Object record = null;
		synchronized (cache) {
			String key = buildKey(userName, startTime, status, jobId);
			Date date = DateUtil.parse(jobId, "yyyy-MM-dd" );
			File file = RestoreJobSummaryRecord.buildLogFile(date, userName, jobId);
			record = readRecord(file);
			if (record == null) {
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				c.add(Calendar.DAY_OF_MONTH, 1);
				file = RestoreJobSummaryRecord.buildLogFile(c.getTime(), userName, jobId);
				record = readRecord(file);
			}
			if (record != null) {
				if ("".equals(startTime) && "".equals(status)) {
					key = buildKey(userName, ((RestoreJobSummaryRecord) record).getBackupSetId(), ((RestoreJobSummaryRecord) record).getDestinationId(), jobId);
				}
				if (DebugFlags2.restoreJobReportDebug)
					ServerContext.getSystemLog().logMessage("[readRestoreRecordFromDisk] Adding key " + key + " to restore cache", "", "", SystemLog.Type.EmailReportInfo);
				cache.put(key, (RestoreJobSummaryRecord) record);
			}
		}
		return record;
	}
	
	/**
	 * Scans every entry and returns the first whose key has userName before its first '+' and
	 * jobId after its last '+'. Returns null when nothing matches, and which match comes first
	 * depends on the cache's iteration order.
	 */
	public Object findRecord(String userName, String jobId)
	{
		synchronized (cache)
		{
			Object val = null;
			for(Iterator it = cache.iterator(); it.hasNext(); )
			{
				Map.Entry en = (Map.Entry) it.next();
				Comparable key = (Comparable) en.getKey();
				String keyStr = (String)key;
				if(userName.equals(keyStr.substring(0, keyStr.indexOf("+"))) && jobId.equals(keyStr.substring(keyStr.lastIndexOf("+") + 1)))
				{
					val = en.getValue();
					break;
				}
			}
			return val;
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
