/*
 * Reuses the restore record report unchanged, only reading files under the OpenDirect subdirectory
 * and reporting under its own name.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.LogEventBroadcaster;

import java.io.File;

public class OpenDirectReport extends RecordReport
{
    public OpenDirectReport(File baseDir, LogEventBroadcaster settings)
    {
        super(baseDir, "OpenDirect", settings);
    }

    @Override
    public String getReportName()
    {
        return "OpenDirectReport";
    }
}
