/*
 * Holds one page request and its results: the records loaded for a report, a total count kept
 * apart from the vector's size, and the paging values that queries read.
 */
package com.ixdaria.sharepoint;

import java.util.Date;
import java.util.Vector;

public class ReportBatch
{
    private long startIndex, pageSize;
    private Vector records;
    @SuppressWarnings("unused")
    private Date startDate, endDate;
    /**
     * Callers adjust this as they add, deduplicate or filter records, so it need not equal
     * records.size().
     */
    private long totalCount;

    public ReportBatch()
    {
        // Defaults are page index 0, page size 100, an empty vector, epoch dates and a zero count.
        // In BackupReport's paging, an index of 0 or 1 both give offset 0.
        this(0, 100, new Vector(1), new Date(0L), new Date(0L), 0);
    }

    public ReportBatch(int startIndex, int pageSize, Vector records, Date startDate, Date endDate, long totalCount)
    {
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.records = records;
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalCount = totalCount;
    }

    public long getTotalCount()
    {
        return totalCount;
    }
    
    public void setTotalCount(long t)
    {
        totalCount = t;
    }

    public long getStartIndex()
    {
        return startIndex;
    }

    public long getPageSize()
    {
        return pageSize;
    }

    /**
     * Appends into the current vector, unlike setRecords, which replaces it.
     */
    public void addRecords(Vector records)
    {
        this.records.addAll(records);
    }

    public Vector getRecords()
    {
        return records;
    }
    
    public void setRecords(Vector records)
    {
        this.records = records;
    }
}
