package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.ParseException2;
import com.ixdaria.cbs.ReportException;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.TreeMap;

/**
 * Total and used capacity per destination per day, in the "DestinationStorage" statistics folder.
 * The v10 form (on {@link AbstractReport} and {@link StorageRecord}) of the 003 StorageReport.
 */
public class StorageReport extends AbstractReport
{
	public StorageReport(File dir, LogEventBroadcaster rs)
	{
		super(dir, "DestinationStorage", rs);
	}

	protected StorageRecord loadRecord(File file, String[] columns) throws ReportException
	{
		StorageRecord record = new StorageRecord(file, columns);
		record.setSettings(settings);
		return record;
	}

	@Override
	public String getReportName()
	{
		return "StorageReport";
	}

	/**
	 * For example, ("D", "X") gives "D+X", the key StorageRecord.getKey builds.
	 */
	public static String buildKey(String date, String destinationId)
	{
		return date + "+" + destinationId;
	}

	/**
	 * Adds a storage record for the given day and destination, or updates the capacities of the
	 * existing one.
	 */
	public void recordSize(String date, String destinationId, long totalSpace, long usedSpace) throws IOException
	{
		// Lookup and insert run under one lock on the pending records, so two calls cannot both
		// create a record for one key.
		synchronized (getPendingRecords())
		{
			String key = buildKey(date, destinationId);
			StorageRecord record = (StorageRecord) getOrLoadRecord(getPendingRecords(), key, CalendarUtil.parseDate(date));

			if (record == null)
			{
				record = new StorageRecord(getStatisticsDir(), date, destinationId, totalSpace, usedSpace, settings);
				getPendingRecords().put(key, record);
			}
			else
			{
				// The setters touch the record; the key's day stays, only the timestamp moves to now.
				record.setTotalCapacity(totalSpace);
				record.setUsedCapacity(usedSpace);
				record.setTimestamp(new Date());
			}
		}
	}

	/**
	 * The storage records of one destination from fromDay to toDay (yyyy-MM-dd, both included),
	 * keyed by day; days with no record are left out. Each day is read from the pending records or
	 * its daily log, as recordSize finds them.
	 */
	public TreeMap<String, StorageRecord> collectSizes(String fromDay, String toDay, String destinationId) throws IOException
	{
		TreeMap<String, StorageRecord> records = new TreeMap<String, StorageRecord>();
		String toDayEx = CalendarUtil.addDays(toDay, 1);

		synchronized (getPendingRecords())
		{
			for (String day = fromDay; !day.equals(toDayEx); day = CalendarUtil.addDays(day, 1))
			{
				StorageRecord record = (StorageRecord) getOrLoadRecord(getPendingRecords(), buildKey(day, destinationId), CalendarUtil.parseDate(day));

				if (record != null)
				{
					records.put(day, record);
				}
			}
		}

		return records;
	}

	@Override
	protected LogEntry createEntry(File file, String[] columns) throws ReportException, ParseException2
	{
		return loadRecord(file, columns);
	}
}
