/*
 * Pairs a log record with the index of the source it came from, so a merge can refill the right
 * source after taking its record.
 */
package com.ixdaria.obx.rpt;

import java.text.ParseException;

class MergeCursor
{
    LogEntry2 record;
    int       index;

    MergeCursor(LogEntry2 record, int index)
    {
        this.record = record;
        this.index = index;
    }

    static MergeCursor earlier(MergeCursor c1, MergeCursor c2)
    {
        if(c1 == null)
        {
            return c2;
        }
        if(c2 == null)
        {
            return c1;
        }
        // Equal times return c1, and if either time fails to parse c1 is also returned.
        try
        {
            return MergedRecordIterator.DATE_FORMAT.parse(c1.record.time)
                                                   .compareTo(MergedRecordIterator.DATE_FORMAT.parse(c2.record.time)) <= 0 ? c1: c2;
        }
        catch(ParseException ignore)
        {
        }
        return c1;
    }
}
