package com.ixdaria.cbs;

import java.util.Vector;

/**
 * <b>RestoreReport</b> holds the figures read from a Restore Log.
 */
public class RestoreReport 
{
    /**
     * Sum of entry sizes over every parsed row, including rows not kept in entries.
     */
    public long bytes = 0;
    /** The number of logged restore entries, start and end markers excluded */
    public long count = 0;
    public Vector<RestoreLogEntry> entries = new Vector<RestoreLogEntry>(100, 200);
    /**
     * Set once a row was left out of entries by the line limit.
     */
    public boolean truncated = false;
    public long startTime = 0;
    public long endTime = 0;

    public RestoreReport()
    {
    }
}
