package com.ixdaria.obx.rpt;

import java.util.Date;
import java.util.Vector;

/**
 * One page of a report query (the v10 generic form of the 006 obx.rpt.ReportResult): the 1-based
 * page and page size asked for, the records read and the record count, which is kept separately
 * from records.size() (the readers set it; RecordReport lowers it for records its filters drop).
 *
 * @param <R> type of the report records
 */
public class PagedList<R>
{
    private long page;

    private long pageSize;

    private Vector<R> records;

    private Date start;

    private Date end;

    private long total;

    public PagedList()
    {
        // Defaults: page 0, page size 100, an empty vector, both dates at the epoch.
        this(0, 100, new Vector<R>(1), new Date(0), new Date(0), 0);
    }

    public PagedList(int page, int pageSize, Vector<R> records, Date start, Date end, long total)
    {
        this.page = page;
        this.pageSize = pageSize;
        this.records = records;
        this.start = start;
        this.end = end;
        this.total = total;
    }

    /** The page asked for, 1-based; 0 or 1 both mean the first page. */
    public long getPage()
    {
        return page;
    }

    public long getPageSize()
    {
        return pageSize;
    }

    public long getTotal()
    {
        return total;
    }

    public void setTotal(long total)
    {
        this.total = total;
    }

    /** The record count under the name the report readers (AbstractReport) use. */
    public long getCount()
    {
        return total;
    }

    public void setCount(long count)
    {
        this.total = count;
    }

    public void addRecords(Vector<R> reports)
    {
        // Fails if records was set to null.
        records.addAll(reports);
    }

    public Vector<R> getRecords()
    {
        return records;
    }

    /** The records, under the name RecordReport sorts and walks them by. */
    public Vector<R> getList()
    {
        return records;
    }

    /** The records, under the name GenerateStatisticJob reads them by. */
    public Vector<R> getItems()
    {
        return records;
    }

    public void setRecords(Vector<R> records)
    {
        // Replaces the vector reference; nothing is copied.
        this.records = records;
    }
}
