/*
 * Restore report built on AbstractReport's log reading. parseEntry turns each log line into a
 * RestoreRecord carrying the report settings. selectRecords reads the logs for the given sets,
 * sorts and filters them, and returns one page of RestoreSummary copies. isDuplicate treats the
 * pair of backup set id and job id as a restore's identity.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AbstractCloudSetting;
import com.ixdaria.cbs.LogRecord;
import com.ixdaria.cbs.ParseException2;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class RestoreReport extends AbstractReport
{
	public RestoreReport(File logsDir, AbstractCloudSetting settings) {
		super(logsDir, "Restore", settings);
		// Assigned after super returns, replacing any value the superclass constructor gave
		// subFolder.
		subFolder = "Restore"; 
	}

	@Override
	protected ReportRecord createRecord(String bsetId, String bsetName, String jobType, String jobId, long startTime, long endTime) {
		return new PlaceholderRestoreRecord(bsetId, bsetName, jobType, jobId, startTime, endTime);
	}

	@Override
	protected boolean isDuplicate(Vector<ReportRecord> records, ReportRecord r) {
		// A candidate that is not a RestoreRecord is never reported as a duplicate.
		if(records == null || records.isEmpty() || !(r instanceof RestoreRecord))
			return false;

		for(ReportRecord tmp : records)
		{
			if(tmp instanceof RestoreRecord && StringUtil.isEqual(((RestoreRecord)tmp).getBsetId(), ((RestoreRecord)r).getBsetId())
					                        && StringUtil.isEqual(((RestoreRecord)tmp).getJobId(), ((RestoreRecord)r).getJobId()))
				return true;
		}

		return false;
	}

	@Override
	protected LogRecord parseEntry(File logFile, String[] line) throws ParseException2
	{
		RestoreRecord entry = new RestoreRecord(logFile, line);
		entry.setSettings(settings);
		return entry;
	}

	public static String joinKey(String jobStartTime, String bsetId, String jobId)
	{
		return jobStartTime + "+" + bsetId + "+" + jobId;
	}

	@Override
	public String getReportName()
	{
		return "RestoreReport";
	}

	public synchronized ArrayList<RestoreSummary> selectRecords(Date startTime, Date endTime, ArrayList<? extends BackupSet> bsetList, String bsetId, String sourceId, AbstractReport.Status status, ReportResult result) throws IOException 
	{
		// Fills result with every record for the sets and time range; the loop below trims that
		// same list in place.
		readLogsForSets(startTime, endTime, result, bsetList);

		long cnt = 0L;
		ArrayList<RestoreSummary> records = new ArrayList<RestoreSummary>();
		// Determine offset

		long offset = (result.getTotal() - 1) <= 0 ? 0 : (result.getTotal() - 1) * result.getLimit();
		long counter = 0L;
		long total = result.getRecordCount();
		// Sorts the shared result list in place, so later readers of result see this order.
		Collections.sort(result.getRecords(), RecordComparators.startTimeDesc);

		ArrayList<String> setIds = getSetIds(bsetList);
		for(Iterator<ReportRecord> it = result.getRecords().iterator(); it.hasNext();)
		{
			ReportRecord r = (ReportRecord)it.next();

			// First check filter bsetId, sourceId and status
			if(isFiltered(r, setIds, bsetId, sourceId, status))
			{
				// Removes the filtered record from result itself, not just from this page, and
				// lowers the count reported back.
				it.remove();
				total--;
			}
			else if(counter >= offset && cnt < result.getLimit())
			{
				// counter is the position among unfiltered records: with offset 40 and limit 20,
				// the 41st to 60th survivors are copied and the rest are only counted.
				counter++;
				RestoreRecord record = (RestoreRecord)r;
				records.add(new RestoreSummary(record.getTimestamp(), record.getBsetId(), record.getBsetName(), record.getJobType(),
						                       record.getJobId(), record.getStartTime(), record.getEndTime(), record.getSourceId(),
						                       record.getSourceName(), record.getSourceType(), record.getDownloadSize(),
						                       record.getDownloadFiles(), record.getStatus()));
				cnt++;
			}
			else counter++;
		}

		// The record count becomes the number of records left after filtering, across all pages.
		result.setRecordCount(total);
		return records;
	}

	public boolean isFiltered(ReportRecord r, ArrayList<String> setIds, String bsetId, String destId, Status status)
	{
		if(!(r instanceof RestoreRecord))
			return true;

		RestoreRecord record = (RestoreRecord)r;

		if(setIds != null && !setIds.contains(record.getBsetId()))
			return true;

		// "ALL" turns off the set or source filter; any other value must match exactly, and
		// neither argument may be null.
		if(!"ALL".equals(bsetId) && !bsetId.equals(record.getBsetId()))
			return true;

		if(!"ALL".equals(destId) && !destId.equals(record.getSourceId()))
			return true;

		// Status.ALL accepts every status; otherwise the record's enum value must be identical.
		if(Status.ALL != status && status !=record.getStatus())
			return true;

		return false;
	}
}
