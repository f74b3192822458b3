/*
 * Builds a per-day usage series for one backup set and destination. buildSummaryMap walks from
 * fromDate through endDate and asks loadRecord for each day's keyed record. When a day has none,
 * findPreviousRecord searches earlier daily files so the stored total carries forward with zero
 * transfers.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.AbstractCloudSetting;
import com.ixdaria.cbs.DateUtil;
import com.ixdaria.cbs.LogRecord;
import com.ixdaria.cbs.ParseException2;
import com.ixdaria.cbs.RecordComparator;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.TreeMap;

public class UsageReport extends AbstractReport
{
	public UsageReport(File logsDir, AbstractCloudSetting settings)
	{
		super(logsDir, "Usage", settings);
	}

	@Override
	protected LogRecord parseEntry(File logFile, String[] line) throws ParseException2
	{
		UsageRecord record = new UsageRecord(logFile, line);
		record.setSettings(settings);
		return record;
	}

	@Override
	public String getReportName()
	{
		return "UsageReport";
	}

	public static String joinKey(String fromDate, String bsetId, String destId)
	{
		return fromDate + "+" + bsetId + "+" + destId;
	}

	private ReportRecord loadRecord(String fromDate, String bsetId, String destId) throws IOException
	{
		String key = joinKey(fromDate, bsetId, destId);
		return getRecord(resetState(), key, DateUtil.parseDate(fromDate));
	}

	private ReportRecord findPreviousRecord(String fromDate, String bsetId, String destId) throws IOException
	{
		File logsDir = flushQueues();
		// listFiles returns null when the directory cannot be listed, and that is treated as
		// having no earlier record.
		File[] files = logsDir.listFiles();

		if (files == null)
			return null;

		// Sort latest first
		Arrays.sort(files, RecordComparator.fileNameDescComparator);
		for (File logFile : files)
		{
			String logFileBase = DateUtil.getLogFileBase(logFile);

			// fileDate is less than fromDate i.e. latest first
			if (logFileBase.compareTo(fromDate) < 0)
			{
				// Only files whose base name sorts strictly before fromDate are tried; because
				// names are sorted newest first, the first hit is the nearest earlier day.
				ReportRecord record = getRecord(resetState(), joinKey(logFileBase, bsetId, destId), DateUtil.parseDate(logFileBase));

				if (record != null)
					return record;
			}
		}

		return null;
	}

	public TreeMap<String, UsageSummary> buildSummaryMap(String fromDate, String endDate, String bsetId, String destId) throws IOException
	{
		clearCache();
		TreeMap<String, UsageSummary> list = new TreeMap<String, UsageSummary>();
		// Moves endDate on by one day so the loop still processes the original endDate. fromDate
		// reaches it in single-day steps, so it must not be later than endDate and both need the
		// same format.
		endDate = DateUtil.addDaysToDateString(endDate, 1);
		while (!fromDate.equals(endDate))
		{
			ReportRecord r = loadRecord(fromDate, bsetId, destId);

			UsageRecord record = null;
			if (r == null)
			{
				// No record for this day, carry over the last known storage data
				r = findPreviousRecord(fromDate, bsetId, destId);
				// Day-start string used as the file name of the synthetic record.
				String timestamp = fromDate + "-00-00-00";
				if (r == null)
				{
					record = new UsageRecord(flushQueues(), bsetId, "", "", timestamp, destId, "",
							                 "", 0L, 0L, 0L, 0L, settings);
				}
				else
				{
					record = (UsageRecord)r;
					// Carries over only TOTAL from the earlier day and starts the transfers at 0:
					// a previous total of 500 with backup 100 gives total 500 and backup 0.
					record = new UsageRecord(flushQueues(), bsetId, record.getBsetName(), record.getBsetType(), timestamp,
							                 destId, record.getDestinationName(), record.getDestinationType(),
							                 record.getUsage("TOTAL"), 0L, 0L, 0L, settings);
				}
			}
			else if (r instanceof UsageRecord)
			{
				record = (UsageRecord)r;
			}
			else continue ;

			// The summary takes bsetId and destId from the arguments, not from the record.
			UsageSummary summary = new UsageSummary(
					bsetId, record.getBsetName(), record.getBsetType(),
					destId, record.getDestinationName(), record.getDestinationType(),
					record.getUsage("TOTAL"), record.getUsage("Backup"), record.getUsage("Restore"), record.getUsage("Utilities"));

			// TreeMap keyed by the date string, so iteration follows the string order of the days.
			list.put(fromDate, summary);
			fromDate = DateUtil.addDaysToDateString(fromDate, 1);
		}

		return list;
	}
}
