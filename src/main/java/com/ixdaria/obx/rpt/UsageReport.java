/*
 * Keeps per-day usage figures for each destination and backup set, keyed by day, destination and
 * backup set, and reads them back for reporting. recordUsage finds or creates the record for a day
 * under the pending-records lock and applies an ADD, REDUCE or SET change. A new day's record
 * starts from the TOTAL of an earlier record, found through the cache or by scanning older
 * statistics logs. collectUsage walks a day range and fills gaps with records carried over from
 * earlier days or with zeros. fillUsageMap builds the same kind of day map from a map the caller
 * filled earlier.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.ReportException;
import com.ixdaria.cbs.ParseException2;
import com.ixdaria.cbs.LogEventBroadcaster;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public class UsageReport extends AbstractReport
{
	public UsageReport(File dir, LogEventBroadcaster rs)
	{
		super(dir, "Usage", rs);
	}

	protected UsageRecord loadRecord(File file, String[] columns) throws ReportException, ParseException2
	{
		// Builds a record from one parsed log line and attaches the report settings; createEntry
		// routes every line read from a log through here.
		UsageRecord usageUtxt = new UsageRecord(file, columns);
		usageUtxt.setSettings(settings);

		return usageUtxt;
	}

	@Override
	public String getReportName()
	{
		return "UsageReport";
	}

	public static String buildKey(String date, String destinationId, String backupSetId)
	{
		// For example, destination d1 and backup set b1 give the day followed by "+d1+b1"; these
		// keys index the pending-records cache.
		return date + "+" + destinationId + "+" + backupSetId;
	}

	private UsageRecord loadDailyRecord(String day, String destinationId, String backupSetId) throws IOException
	{
		String key = buildKey(day, destinationId, backupSetId);

		// Looks in the pending-records cache first; on a miss it reads that whole day's log and
		// caches the record whose key matches.
		return (UsageRecord) getOrLoadRecord(getPendingRecords(), key, CalendarUtil.parseDate(day));
	}

	private UsageRecord findPreviousRecord(String fromDay, String destinationId, String backupSetId) throws IOException
	{
		ArrayList<File> logFiles = listLogs(getStatisticsDir());

		for (File logFile : logFiles)
		{
			String day = CalendarUtil.getDay(logFile);

			// Only logs from days strictly before fromDay count, and an empty day string marks a
			// file whose day could not be read.
			if (!"".equals(day) && day.compareTo(fromDay) < 0)
			{
				UsageRecord record = (UsageRecord) getOrLoadRecord(getPendingRecords(), buildKey(day, destinationId, backupSetId),
						CalendarUtil.parseDate(day), logFile);

				// Returns the first match in the order listLogs sorts the files, not necessarily
				// the latest day.
				if (record != null)
					return record;
			}
		}

		return null;
	}
	
	private UsageRecord findRecordBackwards(String minDay, String maxDay, String destinationId, String backupSetId) throws IOException
	{
		UsageRecord lastEntry = null;
		
		Date currentDay = CalendarUtil.parseDate(maxDay);
		Date minDate = CalendarUtil.parseDate(minDay);
		
		// maxDay is always tried once, then earlier days down to minDay inclusive; with maxDay
		// three days after minDay, up to four days are looked up.
		do
		{
			lastEntry = loadDailyRecord(CalendarUtil.formatDate(currentDay), destinationId, backupSetId);
			currentDay = CalendarUtil.addDays(currentDay, -1);
		}
		while(lastEntry == null && currentDay.compareTo(minDate) >= 0);
		
		return lastEntry;
	}

	public TreeMap<String, UsageEntry> collectUsage(String fromDay, String toDay, String destinationId, String backupSetId,
		HashMap<String, UsageRecord> usage) throws IOException
	{
		// Clearing the cache makes the lookups below reread the logs.
		clearPendingRecords();

		// uses TreeMap in order to sort by Date key
		TreeMap<String, UsageEntry> entries = new TreeMap<>();

		// The loop stops at the day after toDay, so both fromDay and toDay are included.
		String toDayEx = CalendarUtil.addDays(toDay, 1);
		for (String key = fromDay; !key.equals(toDayEx) ; key = CalendarUtil.addDays(key, 1))
		{
			UsageRecord record = loadDailyRecord(key, destinationId, backupSetId);
			boolean firstDayFound = true;

			if (record == null)
			{
				// first load the previous data for this destination
				UsageRecord lastEntry = findPreviousRecord(key, destinationId, backupSetId);

				// Uses midnight of the day in the same dash-separated timestamp form the records
				// use.
				String timestamp = key + "-00-00-00";
				if (lastEntry == null)
				{
					// With no earlier record, a zeroed record stands in for the day, and
					// firstDayFound keeps it out of the caller's usage map.
					record = new UsageRecord(getStatisticsDir(), backupSetId, "", "", timestamp, destinationId, "", "", 0, 0, 0, 0, 0, 0, settings);
					
					// first entry, ignore timestamp for total usage
					firstDayFound = false; 
				}
				else
				{
					// Only TOTAL carries over from the earlier record; the per-action figures
					// start at zero for the gap day.
					record = new UsageRecord(getStatisticsDir(), backupSetId, lastEntry.getBsetName(), lastEntry.getBsetType(), timestamp, destinationId, lastEntry.getDestinationName(), lastEntry.getDestinationType(),
													 lastEntry.getUsage("TOTAL"), 0, 0, 0, 0, 0, settings);
					
					// Keeps the earlier record's time so putLatest compares it by when the data
					// was really written.
					record.setTimestamp(lastEntry.getTimestamp());
				}
			}
							
			if (usage != null)
			{
				if (firstDayFound)
					putLatest(usage, record, key);
				
				// When a usage map is given, results go only into that map and the returned
				// TreeMap stays empty.
				continue;
			}
			
			entries.put(key, new UsageEntry(destinationId, record.getDestinationName(), record.getDestinationType(), backupSetId, record.getBsetName(), record.getBsetType(),
												  record.getUsage("TOTAL"), record.getUsage("Backup"), record.getUsage("Restore"), record.getUsage("Utilities"), record.getUsage("OpenDirect"), record.getUsage("RecycleBin")));
		}
		
		return entries;
	}
	
	public TreeMap<String, UsageEntry> fillUsageMap(String fromDay, String toDay, String destinationId, String backupSetId,
														   HashMap<String, UsageRecord> usage)
	{
		TreeMap<String, UsageEntry> entries = new TreeMap<>();
		
		String toDayEx = CalendarUtil.addDays(toDay, 1);
		for (String key = fromDay; !key.equals(toDayEx) ; key = CalendarUtil.addDays(key, 1))
		{
			// Days missing from the map get a zeroed record, so every day in the range has an
			// entry.
			UsageRecord record = usage.get(key);

			String timestamp = key + "-00-00-00";
			if (record == null)
			{
				// generate empty record
				record = new UsageRecord(getStatisticsDir(), backupSetId, "", "", timestamp, destinationId, "", "", 0, 0, 0, 0, 0, 0, settings);
			}

			entries.put(key, new UsageEntry(destinationId, record.getDestinationName(), record.getDestinationType(), backupSetId, record.getBsetName(), record.getBsetType(),
						 						   record.getUsage("TOTAL"), record.getUsage("Backup"), record.getUsage("Restore"), record.getUsage("Utilities"), record.getUsage("OpenDirect"), record.getUsage("RecycleBin")));						
		}
		
		return entries;
	}

	protected boolean isValid(long itemUtil, long tReserved, long deviceUtil)
	{
		return true;
	}
	
	private void putLatest(HashMap<String, UsageRecord> usageMap, UsageRecord record, String key)
	{
		UsageRecord rcd = usageMap.get(key);
		
		// A replacement happens only when the new timestamp is strictly later; on a tie the record
		// already in the map stays.
		if (rcd == null)
			usageMap.put(key, record);
		else if (rcd.getTimestamp().getTime() < record.getTimestamp().getTime())
		{
			usageMap.remove(key);
			usageMap.put(key, record);
		}
	}
	
	public void recordUsage(String destinationId, String destinationName, String destinationType, String timestamp,
			String backupSetId, String backupSetName, String backupSetType,
			long itemUtil, String item, String action, String reason) throws IOException
	{
		synchronized(getPendingRecords())
		{
			// The day is the first ten characters of the timestamp.
			String day = timestamp.substring(0, "yyyy-MM-dd".length());
			String currentTimestamp = CalendarUtil.getCurrentTimestamp();
			String today = currentTimestamp.substring(0, "yyyy-MM-dd".length());

			// A retention-policy change for an earlier day is booked on today's record with the
			// current time, not on the past day.
			boolean refreshData = "RETENTION_POLICY".equals(reason) && !day.equals(today);
			String recordTimestamp = refreshData ? currentTimestamp : timestamp;
			String recordDay = refreshData ? today : day;

			// get usage record
			UsageRecord record = loadDailyRecord(recordDay, destinationId, backupSetId);
			if (record == null)
			{
				// create new entry (based on last entry)
				UsageRecord lastEntry;
				
				// For such a refresh the search goes back from today to the event day, so a record
				// already written in between is picked up.
				if (refreshData)
					lastEntry = findRecordBackwards(day, today, destinationId, backupSetId);
				else
					lastEntry = findPreviousRecord(day, destinationId, backupSetId);
				
				if (lastEntry == null)
				{
					// generate empty record
					long totalUtil = 0;
					long backupUtil = 0;
					long restoreUtil = 0;
					long utilutiesUtil = 0;
					long odUtil = 0;
					long binUtil = 0;

					// With no history, the item's value is stored directly whatever the action, so
					// a REDUCE on a new record still records a positive amount.
					if ("TOTAL".equals(item))
						totalUtil = itemUtil;
					else if ("Backup".equals(item))
						backupUtil = itemUtil;
					else if ("Restore".equals(item))
						restoreUtil = itemUtil;
					else if ("Utilities".equals(item))
						utilutiesUtil = itemUtil;
					else if ("OpenDirect".equals(item))
						odUtil = itemUtil;
					else if ("RecycleBin".equals(item))
						binUtil = itemUtil;

					record = new UsageRecord(getStatisticsDir(), backupSetId, backupSetName, backupSetType,
							recordTimestamp, destinationId, destinationName, destinationType, totalUtil, backupUtil, restoreUtil, utilutiesUtil, odUtil, binUtil, settings);
				}
				else
				{
					// Starts from the last known TOTAL, then applies the change on top of it.
					record = new UsageRecord(getStatisticsDir(), backupSetId, backupSetName, backupSetType,
					recordTimestamp, destinationId, destinationName, destinationType, lastEntry.getUsage("TOTAL"), 0, 0, 0, 0, 0, settings);
					
					if ("ADD".equals(action))
						record.addUsage(item, itemUtil);
					else if ("REDUCE".equals(action))
						record.reduceUsage(item, itemUtil);
					else if ("SET".equals(action))
						record.setUsage(item, itemUtil);
				}
				
				String key = buildKey(recordDay, destinationId, backupSetId);
				// The new record stays in the pending cache; preFlush writes it because the record
				// starts out marked as changed.
				getPendingRecords().put(key, record);
			}
			else
			{
				// update old entry
				if ("ADD".equals(action))
					record.addUsage(item, itemUtil);
				else if ("REDUCE".equals(action))
					record.reduceUsage(item, itemUtil);
				else if ("SET".equals(action))
					record.setUsage(item, itemUtil);
				
				// Marks the record as updated now, which putLatest relies on when it picks the
				// latest record for a day.
				record.setTimestamp(new Date());
			}
		}
	}

	@Override
	protected LogEntry createEntry(File file, String[] columns) throws ReportException, ParseException2
	{
		return loadRecord(file, columns);
	}
}
