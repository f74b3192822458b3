/*
 * Tracks restore jobs as records keyed by report date, backup set id and job id, and serves paged,
 * filtered summaries of them. beginRecord, updateRecord and putRecord create or update the record
 * for a job, with putRecord setting its end and status. Running records sit in recordCache, and
 * records are queued in pendingRecords. The inherited abstract hooks are routed to
 * restore-specific record creation and duplicate checks, and subclasses can change the
 * subdirectory and report name.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.ReportException;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.StatisticsRecord;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Report of restore jobs, kept as records in per-day statistics files.
 */
public class RecordReport extends AbstractReport
{
    /**
     * Plain restore reports read and write under the Restore subdirectory.
     */
    public RecordReport(File reportBaseDir, LogEventBroadcaster settings)
    {
        this(reportBaseDir, "Restore", settings);
    }

    protected RecordReport(File reportBaseDir, String logSubDir, LogEventBroadcaster settings)
    {
        super(reportBaseDir, logSubDir, settings);
        this.logSubDir = logSubDir;
    }

    protected RestoreRecord newRecord(String bsetId, String bsetName, String type, String jobId, long start, long end)
    {
        return new RestoreRecordImpl(bsetId, bsetName, type, jobId, start, end);
    }

    /**
     * Duplicates are judged by backup set id and job id only, matching RestoreRecord.equals; an
     * empty or null list, or a null record, never matches.
     */
    protected boolean containsRecord(Vector<RestoreRecord> list, RestoreRecord rec)
    {
        if(list == null || list.isEmpty() || rec == null)
        {
            return false;
        }
        for(RestoreRecord t : list)
        {
            if(t != null && ( StringUtil.isEqual(t.getBsetId(), rec.getBsetId()) && StringUtil.isEqual(t.getJobId(), rec.getJobId()) ))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Each record loaded from file columns gets this report's settings attached.
     */
    protected RestoreRecord createRecord(File file, String[] strs) throws ReportException
    {
        RestoreRecord rec = new RestoreRecord(file, strs);
        rec.setSettings(settings);
        return rec;
    }

    @Override
    public String getReportName()
    {
        return "RestoreReport";
    }

    /**
     * For example time T, backup set 7 and job J give the key T+7+J; beginRecord, updateRecord,
     * putRecord and RestoreRecord.getKey all build keys this way.
     */
    public static String buildKey(String time, String bsetId, String jobId)
    {
        return time + "+" + bsetId + "+" + jobId;
    }

    /*
     * Returns statistics within the given period (run at time within this period)
     */
    public synchronized ArrayList<ReportRecord2> loadSummaries(Date startTime, Date endTime, List<? extends BackupSet> accessibleBSets, String bsetFilter, String customerFilter, Status statusFilter, PagedList<RestoreRecord> completeList) throws IOException
    {
        // collectRecords fills completeList for the period before it is sorted, filtered and paged
        // here.
        collectRecords(startTime, endTime, completeList, accessibleBSets);

        ArrayList<ReportRecord2> list = new ArrayList<ReportRecord2>();
        long ctr = 0;
        long written = 0;
        // Page numbers are 1-based, so page 3 with size 20 gives offset 40, and the records
        // counted 41 to 60 after filtering are returned; page 1 or lower starts at 0.
        long page = completeList.getPage() - 1;  // 1 based
        long offset;
        if(page <= 0)
        {
            offset = 0;
        }
        else
        {
            offset = page <= 0 ? 0 : page * completeList.getPageSize();
        }
        long total = completeList.getTotal();
        // Sorting by START_TIME_DESC before paging gives every page the same order.
        Collections.sort(completeList.getList(), ReportComparators.START_TIME_DESC);

        ArrayList<String> validBSets = getBackupSetIds(accessibleBSets);

        for(Iterator<RestoreRecord> i = completeList.getList().iterator(); i.hasNext(); )
        {
            RestoreRecord rec = i.next();

            //3 filters
            if(isExcluded(rec, validBSets, bsetFilter, customerFilter, statusFilter))
            {
                // Excluded records are removed from the caller's list itself and taken off the
                // total, so the total set back counts only what passed the filters.
                i.remove();
                --total;
                continue;
            }
            // ctr counts only records that passed the filters, so the offset skips filtered
            // records. The loop keeps running after the page is full so every excluded record is
            // still removed.
            if(ctr < offset || written >= completeList.getPageSize())
            {
                ++ctr;
                continue;
            }
            ++ctr;
            list.add(new ReportRecord2(rec.getTimestamp(), rec.getBsetId(), rec.getBsetName(), rec.getType(), rec.getJobId(),
                    rec.getStart(), rec.getEnd(), rec.getSourceId(), rec.getSourceName(), rec.getSourceType(), rec.getDownloadSize(), rec.getDownloadFiles(), rec.getStatus()));
            ++written;
        }

        completeList.setTotal(total);
        return list;
    }

    /****************************************************************************
     * Return true if the given record does NOT meet all of the criteria
     * specified. Used to filter results from loadSummaries().
     *
     *        RestoreRecord rec
     *             A record from the statistics file.
     *        java.util.ArrayList bsets
     *             Record must have one of the given bset ids (if not null).
     *        String bsetFilter
     *             Matches the backup set id (ALL = any/all)
     *        String customerFilter
     *             Matches the source id (ALL = any/all)
     *        Status statusFilter
     *             Matches the status (ALL = any/all)
     *****************************************************************************/
    public boolean isExcluded(RestoreRecord rec, ArrayList<String> bsets, String bsetFilter, String customerFilter, Status statusFilter)
    {
        if(rec == null)
        {
            return true;
        }
        // A null bsets list means no backup set restriction; the literal ALL turns off each of the
        // other three filters.
        if(bsets != null && !bsets.contains(rec.getBsetId()))
        {
            return true;
        }
        if(!"ALL".equals(bsetFilter) && !bsetFilter.equals(rec.getBsetId()))
        {
            return true;
        }
        if(!"ALL".equals(customerFilter) && !customerFilter.equals(rec.getSourceId()))
        {
            return true;
        }
        // Status is compared by identity, so only the ALL constant disables this filter.
        if(Status.ALL != statusFilter && statusFilter != rec.getStatus())
        {
            return true;
        }
        return false;
    }

    public synchronized RestoreRecord getRecord(Cache2<String, RestoreRecord> adapterFileCache, String date, String bsetId, String startTime) throws IOException
    {
        // The start time argument fills the job id slot of the key.
        return getRecordByKey(adapterFileCache, date, buildKey(date, bsetId, startTime));
    }

    public synchronized RestoreRecord getRecordByKey(Cache2<String, RestoreRecord> adapterFileCache, String date, String logKey) throws IOException
    {
        // The date string is parsed into the report date, and the lookup goes through the given
        // cache.
        return (RestoreRecord)getOrLoadRecord(adapterFileCache, logKey, CalendarUtil.parseReportDate(date));
    }

    public void beginRecord(String bsetId, String bsetName, String type, String jobId, String srcId, String srcName, String srcType)
    {
        // The report date and start time both come from the job id, so every call for the same job
        // lands on the same key.
        String date = CalendarUtil.getReportDate(jobId);
        String logKey = buildKey(date, bsetId, jobId);

        java.util.Date jobStartTime = CalendarUtil.getJobStartTime(jobId);
        long start = jobStartTime.getTime();
        // Locks nest pendingRecords then recordCache here; no other method in this class nests
        // them the other way round.
        synchronized(pendingRecords)
        {
            // A new job starts IN_PROGRESS with no end time and zero downloads, and the same
            // object is both queued and cached.
            RestoreRecord rec = new RestoreRecord(getStatisticsDir(), bsetId, bsetName, type, jobId, start, 0, srcId, srcName, srcType, 0, 0, Status.IN_PROGRESS, settings);
            pendingRecords.put(logKey, rec);
            synchronized(recordCache)
            {
                recordCache.put(logKey, rec);
            }
        }
    }

    public void updateRecord(String bsetId, String bsetName, String type, String jobId, long downFiles, long downSize, String srcId, String srcName, String srcType) throws IOException
    {
        String reportDate = CalendarUtil.getReportDate(jobId);
        String logKey = buildKey(reportDate, bsetId, jobId);

        synchronized(recordCache)
        {
            // When no record exists yet, one is created already holding this call's counts;
            // otherwise the counts are added and the timestamp refreshed.
            RestoreRecord rec = getRecordByKey(recordCache, reportDate, logKey);
            if(rec == null)
            {
                java.util.Date jobStartTime = CalendarUtil.getJobStartTime(jobId);
                long start = jobStartTime.getTime();
                rec = new RestoreRecord(getStatisticsDir(), bsetId, bsetName, type, jobId, start, 0, srcId, srcName, srcType, downSize, downFiles, Status.IN_PROGRESS, settings);
                recordCache.put(buildKey(reportDate, bsetId, jobId), rec);
            }
            else
            {
                rec.addDownload(downFiles, downSize);
                rec.setTimestamp(new java.util.Date());
            }
        }
    }

    public void putRecord(String bsetId, String bsetName, String type, String jobId, long end, Status status, String srcId, String srcName, String srcType) throws IOException
    {
        String reportDate = CalendarUtil.getReportDate(jobId);

        RestoreRecord rec;
        String key;
        synchronized(recordCache)
        {
            key = buildKey(reportDate, bsetId, jobId);

            // A finished job that was found is updated and dropped from the cache; one not found
            // is built fresh with zero downloads and is never cached.
            rec = getRecordByKey(recordCache, reportDate, key);
            if(rec == null)
            {
                java.util.Date jobStartTime = CalendarUtil.getJobStartTime(jobId);
                long start = jobStartTime.getTime();
                rec = new RestoreRecord(getStatisticsDir(), bsetId, bsetName, type, jobId, start, end, srcId, srcName, srcType, 0, 0, status, settings);
            }
            else
            {
                rec.setEnd(end);
                rec.setStatus(status);
                rec.setTimestamp(new java.util.Date());
                recordCache.remove(key);
            }
        }

        synchronized(pendingRecords)
        {
            // The record is queued under the job's report-date key even when it was just built
            // here.
            pendingRecords.put(key, rec);
            // If the formatted start and end dates differ, a copy pointing at the end date's daily
            // file is also queued under that date's key; otherwise this returns.
            String oldTime = CalendarUtil.formatDate(new java.util.Date(rec.start)), endTime = CalendarUtil.formatDate(new java.util.Date(end)); 
            if(StringUtil.isEqual(oldTime, endTime))
            {
                return;
            }
            
            // Store a copy in the record file for the end-time date
            rec = rec.copy();
            rec.file = rec.getDailyLogFile(rec.dir, endTime);
            pendingRecords.put(buildKey(endTime, rec.bsetId, rec.jobId), rec);
        }
    }

    @Override
    protected boolean isDuplicate(Vector list, ReportRecord rec)
    {
        // These overrides route the inherited hooks to the restore-specific duplicate check and
        // record builders.
        return containsRecord(list, (RestoreRecord)rec);
    }

    @Override
    protected ReportRecord createRecord(String bsetId, String bsetName, String type, String jobId, long start, long end)
    {
        return newRecord(bsetId, bsetName, type, jobId, start, end);
    }

    @Override
    protected RestoreRecord createLogRecord(File file, String[] strs) throws ReportException
    {
        return createRecord(file, strs);
    }
}
