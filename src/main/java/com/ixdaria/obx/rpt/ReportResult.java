/*
 * Carries the records collected by a report read, together with a count kept apart from the
 * vector's size. AbstractReport.readLogFiles sets that count, and removeDuplicates lowers it by
 * one for each duplicate it drops.
 */
package com.ixdaria.obx.rpt;

import java.util.Date;
import java.util.Vector;

public class ReportResult
{
    private long total;

    private long limit;

    private Vector<ReportRecord> records;

    private Date start;

    private Date end;

    private long recordCount;

    public ReportResult()
    {
        // Default result: total 0, limit 100, a vector with capacity 1, start and end at epoch,
        // and a count of 0.
        this(0, 100, new Vector<ReportRecord>(1), new Date(0), new Date(0), 0);
    }


    public ReportResult(int total, int limit, Vector<ReportRecord> records, Date start, Date end, long recordCount)
    {
        this.total = total;
        this.limit = limit;
        this.records = records;
        this.start = start;
        this.end = end;
        this.recordCount = recordCount;
    }

    public long getRecordCount()
    {
        return recordCount;
    }

    public void setRecordCount(long recordCount)
    {
        this.recordCount = recordCount;
    }

    public long getTotal()
    {
        return total;
    }


    public long getLimit()
    {
        return limit;
    }


    /**
     * Appends to the held vector itself, so a vector given to the constructor or to setRecords is
     * changed in place.
     */
    public void addRecords(Vector<ReportRecord> reports)
    {
        records.addAll(reports);
    }

    public Vector<ReportRecord> getRecords()
    {
        return records;
    }

    public void setRecords(Vector<ReportRecord> records)
    {
        this.records = records;
    }


}
