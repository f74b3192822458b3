/*
 * Collects the result of reading a restore log: count, total size, entry list, truncation flag,
 * and start and end times. Every field is public and filled in by RestoreLogManager.
 */
package com.ixdaria.cbs;

import java.util.Vector;

public class RestoreReport2
{
    public long totalSize = 0;

    public long count = 0;

    /**
     * The Vector starts with a capacity of 100 and grows by 200 each time it fills.
     */
    public Vector entries = new Vector(100, 200);

    public boolean truncated = false;

    /**
     * Restore start time
     */
    public long startTime = 0;

    /**
     * Restore end time
     */
    public long endTime = 0;

    public RestoreReport2()
    {
    }
}
