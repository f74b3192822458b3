/*
 * Merges several log readers into one stream ordered by record time. Each source keeps at most one
 * buffered head cursor, filled lazily on the first hasNext. nextRecord returns the earliest head
 * and then refills that slot from the same source, or clears it once the source is exhausted. Each
 * record handed out carries its source's target.
 */
package com.ixdaria.obx.rpt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MergedRecordIterator implements RecordIterator
{
    private ArrayList<LogFileReader> sources;
    private MergeCursor[]            heads;
    static SimpleDateFormat          DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public MergedRecordIterator(ArrayList<LogFileReader> sources)
    {
        // A null list becomes empty, so hasNext is simply false.
        this.sources = sources != null ? sources : new ArrayList<LogFileReader>();
    }

    private void prepareHeads()
    {
        // Heads are read once; later calls keep the buffered records.
        if(heads != null)
        {
            return;
        }
        heads = new MergeCursor[sources.size()];
        for(int ii = 0; ii < sources.size(); ++ii)
        {
            if(sources.get(ii) != null && sources.get(ii).hasNext())
            {
                heads[ii] = new MergeCursor(sources.get(ii).nextRecord(), ii);
                heads[ii].record.target = sources.get(ii).getTarget();
            }
            else
            {
                heads[ii] = null;
            }
        }
    }

    @Override
    public void remove()
    {
    }

    @Override
    public boolean hasNext()
    {
        prepareHeads();
        if(heads == null)
        {
            return false;
        }
        for(MergeCursor head: heads)
        {
            if(head != null && head.record != null)
            {
                return true;
            }
        }
        // Clearing the array when every head is empty lets the next call rebuild it from the
        // sources.
        heads = null;
        return false;
    }

    public LogEntry2 nextRecord()
    {
        if(!hasNext())
        {
            return null;
        }

        MergeCursor cursor = null;
        for(int ii = 0; ii < sources.size(); ++ii)
        {
            if(heads[ii] != null && heads[ii].record != null)
            {
                // The current head is passed first, and earlier() keeps its first argument on ties
                // or parse failure, so equal times go to the higher source index.
                cursor = MergeCursor.earlier(heads[ii], cursor);
            }
        }
        if(cursor == null)
        {
            return null;
        }
        // The record is taken before refilling, because refilling overwrites the cursor's record
        // field in place.
        LogEntry2 retval = heads[cursor.index].record;
        if(sources.get(cursor.index).hasNext())
        {
            heads[cursor.index].record = sources.get(cursor.index).nextRecord();
            heads[cursor.index].record.target = sources.get(cursor.index).getTarget();
        }
        else
        {
            heads[cursor.index] = null;
        }
        return retval;
    }

    @Override
    public void close()
    {
        if(sources == null)
        {
            return;
        }
        for(LogFileReader reader: sources)
        {
            if(reader != null)
            {
                reader.close();
            }
        }
    }

    @Override
    public LogEntry2 next()
    {
        return nextRecord();
    }
}
