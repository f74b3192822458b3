package com.ixdaria.obx.rpt;

import java.util.ArrayList;

/******************************************************************************
 * This object is a simple container to store the number of messages of each
 * type (info, erro, warn, hide) read from a log file.
 *****************************************************************************/
public class LogCounts
{
    public int              errorCount  = 0;
    public int              hiddenCount = 0;
    public int              infoCount   = 0;
    public int              warnCount   = 0;
    public ArrayList<String> ids        = new ArrayList<String>(4);

    /**
     * Clears the four counters but not ids, so ids keeps whatever was added across parses.
     */
    public void reset()
    {
        errorCount = 0;
        hiddenCount = 0;
        infoCount = 0;
        warnCount = 0;
    }
}
