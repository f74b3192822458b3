package com.ixdaria.obx.rpt;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.BaseUtil;
import com.ixdaria.cbs.BufferedLogWriter;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Buffers report records and writes them to daily logs under statistics/<reportName>. recordCache
 * holds records read so far, and pendingRecords holds records that may still need writing.
 */
public abstract class AbstractReport<R extends ReportRecord> extends BufferedLogWriter<R>
{
	private File statisticsDir;

	private File logDir;

	protected String logSubDir;

	protected LogEventBroadcaster settings;

	/**
	 * Cache to store all processed records so far.
	 */
	protected Cache2<String, R> recordCache = new UnboundedCacheMap<>(200);
	
	/**
	 * A <ins>not yet written</ins> records cache.
	 */
	protected Cache2<String, R> pendingRecords = new UnboundedCacheMap<>(200);
	
	/**
	 * Constructs a new instance.
	 * @param rootDir root directory containing the statistics and log directories.
	 * @param reportName name of the statistics sub directory.
	 * @param rs report settings.
	 */
	public AbstractReport(File rootDir, String reportName, LogEventBroadcaster rs)
	{
		super(60000L, 1024, "UTF-8", null);
		this.statisticsDir = new File(new File(rootDir, "statistics"), reportName);
		this.logDir = new File(rootDir, "log");
		settings = rs;
	}

	/**
	 * Gets the statistics directory.
	 * @return the statistics directory.
	 */
	public File getStatisticsDir()
	{
		return statisticsDir;
	}

	/**
	 * Gets the pending Records.
	 * @return a set of {@link ReportRecord} instances.
	 */
	public Cache2<String, R> getPendingRecords()
	{
		return pendingRecords;
	}
	
	@Override
	protected boolean isBuffered()
	{
		return true;
	}	
	
	public abstract String getReportName();
	
	@Override
	public void stop()
	{
		// Pending records are flushed first, while the writer is still running.
		flushLogs();
		super.stop();
	}

	/**
	 * List all log files in given log directory. 
	 * @param fLogDir log directory to list file of.
	 * @return list of log file paths.
	 */
	public ArrayList<File> listLogs(File fLogDir)
	{
		if (fLogDir == null)
			throw new IllegalArgumentException("[" + AbstractReport.class.getSimpleName() + ".listLogs] " +
					"fLogDir cannot be NULL.");

		ArrayList<File> logList = new ArrayList<File>();
		File[] files = fLogDir.listFiles();
		
		// listFiles returns null when the directory is missing or cannot be read; that case gives
		// an empty list.
		if (files == null)
			return logList;

		for (int i = 0, size = files.length; i < size; i++)
		{
			String file = files[i].getAbsolutePath();
			int logIndx = file.indexOf(".log");

			// Accepts paths ending in ".log", or containing ".log" and ending in ".gz". For
			// example "a.log" and "a.log.gz" pass, but "a.log.bak" does not.
			if (logIndx > 0 && (logIndx == file.length() - ".log".length() || file.endsWith(".gz")))
				logList.add(files[i]);
		}
		
		Collections.sort(logList, BaseUtil.FILE_COMPARATOR);
		
		return logList;
	}
	
	/**
	 * Gets daily log file path for given date.
	 * @param date a date to get daily log file path.
	 * @return path of daily log file.
	 */
	private String getDailyLogPath(Date date)
	{
		Calendar gcal = DateUtil.getCalendar();
		gcal.setTime(date);
		
		int year  = gcal.get(Calendar.YEAR);
		// Calendar months are zero-based. Month 3 and day 5 become "-03-05.log" after zero
		// padding.
		int month = gcal.get(Calendar.MONTH) + 1;
		int day   = gcal.get(Calendar.DAY_OF_MONTH);
		
		return getStatisticsDir().getAbsolutePath() + File.separator +
			   Integer.toString(year) + "-" + (month < 10 ? "0" : "") + Integer.toString(month) +
			   "-" + (day < 10 ? "0" : "") + Integer.toString(day) + ".log";
	}
	
	/**
	 * Sets the time to midnight 00:00:00.000 in 24 hrs format ("hh:mm:ss.mmm")
	 * for given date.
	 * @param date a date to set time to 00:00:00.000.
	 * @return start of given date date instance.
	 */
	protected Date getDayStart(Date date)
	{
		Calendar gcal = DateUtil.getCalendar();
		gcal.setTime(date);
		
		CalendarUtil.setTime(gcal, 0, 0, 0, 0);
		return gcal.getTime();
	}
	
	/**
	 * Sets the time 23:59:59.999 in 24 hrs format ("hh:mm:ss.mmm")
	 * for given date.
	 * @param date a date to set time to 23:59:59.999
	 * @return end of the given date date instance. 
	 */
	protected Date getDayEnd(Date date)
	{
		Calendar gcal = DateUtil.getCalendar();
		gcal.setTime(date);
		
		CalendarUtil.setTime(gcal, 23, 59, 59, 999);
		return gcal.getTime();
	}
	
	/**
	 * Collects records from log between the given days.
	 * @param from starting from date
	 * @param to end date. 
	 * @param records list of {@link ReportRecord} records.
	 * @param backupsets a list of backup sets to get usage data of.
 	 * @throws IOException when error occurs during reading report records.
	 */
	protected synchronized void collectRecords(Date from, Date to, PagedList<R> records, List<? extends BackupSet> backupsets) throws IOException
	{
		// Widens the range to whole days, so records from the first and last day are included in
		// full.
		from = getDayStart(from);
		to   = getDayEnd  (to);

		readRange(from, to, records, false);
		scanBackupSets(from, to, records, backupsets);
	}

	/**
	 * Reads records from the daily logs between the given dates.
	 * @param from starting from date
	 * @param to end date. 
	 * @param records list of {@link ReportRecord} records.
	 * @param isWholeDay whether to extend the range to whole days.
	 * @throws IOException when error occurs during reading report records. 
	 */
	protected synchronized void readRange(Date from, Date to, PagedList<R> records, boolean isWholeDay) throws IOException
	{
		readRangeFrom(from, to, records, isWholeDay, null);
	}
	
	/**
	 * Reads records from the daily logs, or from the given log file, between the given dates.
	 * @param from starting from date
	 * @param to end date. 
	 * @param records list of {@link ReportRecord} records.
	 * @param isWholeDay whether to extend the range to whole days.
	 * @param logFile log file to read instead of the daily logs, may be null.
	 * @throws IOException when error occurs during reading report records. 
	 */
	public synchronized void readRangeFrom(Date from, Date to, PagedList<R> records, boolean isWholeDay, File logFile) throws IOException
	{
		// Equal dates are allowed.
		if (from.after(to))
			throw new IOException("[" + getReportName() + ".read]" +
					"Start date must be before end date.");
		
		if (isWholeDay)
		{
			from = getDayStart(from);
			to   = getDayEnd  (to);
		}
		
		// Starts from the list's existing count, so repeated calls accumulate.
		long count = records.getCount();

		// Steps one day at a time while the date is before `to`. From 00:00 on one day to
		// 23:59:59.999 two days later, three days are read. Without isWholeDay, equal dates read
		// nothing.
		for (Date date = from; date.getTime() < to.getTime(); date = CalendarUtil.addDays(date, 1))
		{
			// With an explicit logFile, the same file is read once per day in the range.
			// removeDuplicates collapses the repeated records.
			File fLog = (logFile == null)?getLogFile(date):logFile;

			Vector<R> buffer = new Vector<R>(256, 256);
			// Only the lower bound `from` is passed to read; the upper bound is Long.MAX_VALUE.
			count += read(fLog, buffer, -1, Integer.MAX_VALUE, from.getTime(), Long.MAX_VALUE);
			records.addRecords(buffer);
		}

		records.setCount(count);
		removeDuplicates(records);
	}

	/**
	 * Gets list of backup set ids.
	 * @param backupsets a list of BackupSet instances.
	 * @return list of backup set ids.
	 */
	protected ArrayList<String> getBackupSetIds(List<? extends BackupSet> backupsets)
	{
		// Returns null rather than an empty list for null or empty input.
		if (backupsets == null || backupsets.isEmpty()) return null;

		ArrayList<String> ids = new ArrayList<String>();

		for (BackupSet bg : backupsets)
			ids.add(bg.getID());

		return ids;
	}

	/**
	 * Default hook that creates no record. Subclasses that scan backup sets override it.
	 */
	protected R createRecord(String backupsetId, String backupsetName, String backupsetType, String timestamp, long oldTimestamp, long newTimestamp)
	{
		return null;
	}

	protected boolean isDuplicate(Vector<R> records, R record)
	{
		return false;
	}

	/**
	 * Gets all data directories and generate new ReportRecord objects for them.
	 * @param from beginning date to search for records.
	 * @param to max date to search for records.
	 * @param records list of existing records already loaded.
	 * @param backupsets a list of backup sets to get usage data of.
	 */
	protected void scanBackupSets(Date from, Date to, PagedList<R> records, List<? extends BackupSet> backupsets)
	{
		// A null logSubDir turns scanning off.
		if (records == null || backupsets == null || backupsets.isEmpty() || logSubDir == null) return;

		Vector<R> existingRcds = records.getRecords();
		long noRcds = records.getCount();

		Vector<R> storageList = new Vector<R>();

		for (BackupSet bset : backupsets)
		{
			try
			{
				File logDir = new File(new File(this.logDir, bset.getID()), logSubDir);

				if (!FileUtil.exists(logDir)) continue;

				File[] files = logDir.listFiles();
				if (files == null || files.length == 0) continue;

				String id   = bset.getID();
				String name = bset.getName();
				String type = bset.getType();

				for (File file : files)
				{
					String filePath = file.getName();

					if (filePath == null)
						continue;
					Date datetime;
					String timestamp;
					// A "yyyy-MM-dd-HH-mm-ss.log" name gives a 19-character timestamp, and a
					// "yyyy-MM-dd.log" name gives a 10-character date. Any other name is skipped.
					if (filePath.matches("\\d{4}(-\\d{2}){5}\\.log"))
					{
						timestamp = filePath.substring(0, 19);
						datetime  = CalendarUtil.parseTimestamp(timestamp);
					}						
					else if (filePath.matches("\\d{4}(-\\d{2}){2}\\.log"))
					{
						timestamp = filePath.substring(0, 10);
						datetime  = CalendarUtil.parseDate(timestamp);
					}						
					else
						continue;

					// Files dated outside [from, to] are skipped. Both ends are inclusive.
					if (datetime == null || datetime.compareTo(from) == -1 || datetime.compareTo(to) == 1)
						continue;
					
					long oldTimeStamp = datetime.getTime();
					long newTimeStamp;
					
					try
					{
						// File.lastModified returns 0 on an I/O error. The catch only covers
						// thrown errors, such as a security check.
						newTimeStamp = file.lastModified();
					}
					catch (Throwable t)
					{
						newTimeStamp = oldTimeStamp;
					}
					
					R r = createRecord(id, name, type, timestamp, oldTimeStamp, newTimeStamp);
					if (r != null && !isDuplicate(existingRcds, r))
						storageList.add(r);
				}
			}
			catch (Throwable t)
			{
				// continue with next directory
			}
		}

		if (!storageList.isEmpty())
		{
			if (existingRcds != null)
				records.addRecords(storageList);
			else
				records.setRecords(storageList);

			// The count only grows by the records that are added.
			records.setCount(noRcds + storageList.size());
		}
	}

	/**
	 * Gets log file for the given date. If the daily log file does not exist,
	 * a log file in the statistics directory whose name starts with the date is chosen.
	 * @param date a date to get the log file of.
	 * @return {@link File} object instance of the log.
	 */
	private File getLogFile(Date date)
	{
		File fLog = new File(getDailyLogPath(date));

		// If the exact daily file is missing, the first listed file whose name starts with the
		// date is used, such as a compressed log. Otherwise the path that does not exist is
		// returned.
		if (FileUtil.exists(fLog)) return fLog;
		if (statisticsDir == null) return fLog;

		ArrayList<File> logList = listLogs(this.statisticsDir);

		String dateStr = DateUtil.format(date, "yyyy-MM-dd");

		for (File f : logList)
		{
			String fname = FileUtil.getName(f.getAbsolutePath());

			if (fname.startsWith(dateStr)) return f;
		}

		return fLog;
	}
	
	/**
	 * Removes duplicates for same timestamp and item in given list.
	 * @param records list of records to remove duplicates from.
	 */
	private void removeDuplicates(PagedList<R> records)
	{
		Vector<R> records2 = new Vector<R>(256, 256);
		long noRecords = records.getCount();
		
		for (R rec : records.getRecords())
		{
			// Matching uses R.equals. Of equal records, the one with the latest timestamp is kept
			// in the first one's position. On a tie, the later one in the list wins.
			int recIndx = records2.indexOf(rec);
			
			if (recIndx < 0)
				records2.add(rec);
			else
			{
				// Each dropped duplicate lowers the stored count.
				noRecords--;
				R rec1 = records2.get(recIndx);
				
				if (rec1.getTimestamp().before(rec.getTimestamp()) ||
					rec1.getTimestamp().equals(rec.getTimestamp()))
				{
					records2.remove(recIndx);
					records2.add(recIndx, rec);
				}
			}
		}
		
		records.setCount(noRecords);
		records.setRecords(records2);
	}
	
	/**
	 * Gets a specific {@link ReportRecord} from given map.
	 * First tries to locate from cached records before trying to load it from file
	 * and then added to cache.
	 * @param c cache to get record from.
	 * @param key key of the {@link ReportRecord} to get.
	 * @param day day to retrieve {@link ReportRecord}.
	 * @return {@link ReportRecord} instance if available, null otherwise.
	 */
	protected R getOrLoadRecord(Cache2<String, R> c, String key, Date day) throws IOException
	{
		return getOrLoadRecord(c, key, day, null);
	}
	
	/**
	 * Gets a specific {@link ReportRecord} from given map.
	 * First tries to locate from cached records before trying to load it from file
	 * and then added to cache.
	 * @param c cache to get record from.
	 * @param key key of the {@link ReportRecord} to get.
	 * @param date day to retrieve {@link ReportRecord}.
	 * @param logFile log file to get records from.
	 * @return {@link ReportRecord} instance if available, null otherwise.
	 */
	protected R getOrLoadRecord(Cache2<String, R> c, String key, Date date, File logFile) throws IOException
	{
		if (c == null || date == null)
			return null;
		
		// Holding the cache lock keeps two threads from loading the same key at once.
		synchronized(c)
		{
			R rcd = c.get(key);
			
			if (rcd != null)
				return rcd;

			PagedList<R> records = new PagedList<>();
			// The whole day's log is read, but only the record with the matching key is cached.
			// Other records are discarded.
			readRangeFrom(date, date, records, true, logFile);

			for (R r : records.getRecords())
			{
				if (r.getKey().equals(key))
				{
					c.put(key, r);
					rcd = r;
					break;
				}
			}
			
			return rcd;
		}
	}

	
	@Override
	public void preFlush()
	{
		synchronized(pendingRecords)
		{
			for (CacheEntry2<String, R> entry : pendingRecords.entries())
			{
				String key = entry.getKey();
				R record = entry.getValue();

				// Completed (changed) records are written and marked not completed, but stay cached for later updates.
				if (record.isCompleted())
				{
					if (DebugFlags.enabled)
						settings.fireDebugEvent(getReportName() + ".preFlush",
									  "Remove record '" + key + "' after end " + getReportName() + ".");
					
					write(record);
					
					record.setCompleted(false);
					continue;
				}

				// Other records not updated for 3 days are removed from the cache.
				// They will be re-loaded from the log file the next time they are accessed.
				if (CalendarUtil.isExpired(record.getLastModified(), 3600000*24*3))
				{
					if (DebugFlags.enabled)
						settings.fireDebugEvent(getReportName() + ".preFlush",
								  "Remove record " + key + " after timeout.");
						
					pendingRecords.remove(key);
				}
			}
		}
	}
	
	/**
	 * Removes all pending usage record from memory. Releases it for GC.
	 */
	public void clearPendingRecords()
	{
		synchronized(pendingRecords)
		{
			pendingRecords.clear();	
		}
	}

	/** The job status of a report record (the same enum as the 006 copy of this class). */
	public enum Status
	{
		ALL, IN_PROGRESS, COMPLETED, COMPLETED_WITH_WARNING, COMPLETED_WITH_ERROR, INTERRUPTED, INCOMPLETE, MISSED,
		UNKNOWN, INTERRUPTED_WITH_WARNING, INTERRUPTED_WITH_ERROR;

		/**
		 * Matching is exact and case-sensitive after trimming; null, blank or unknown text gives
		 * UNKNOWN.
		 */
		public static Status getStatus(String s)
		{
			if (s == null || "".equals(s.trim())) {
				return UNKNOWN;
			}

			String curStatus = s.trim();

			for (Status st : Status.values()) {
				if (st.name().equals(curStatus)) {
					return st;
				}
			}
			return UNKNOWN;
		}
	}
}
