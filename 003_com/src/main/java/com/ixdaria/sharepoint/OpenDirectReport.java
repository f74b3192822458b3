/*
 * A restore report that passes OpenDirect as the restore type, which RestoreReport also uses as
 * its log folder name.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class OpenDirectReport extends RestoreReport {

    public OpenDirectReport(File logsDir, LogListener logger)
    {
    	super(logsDir, "OpenDirect", logger);
    }

    @Override
    public String getReportName() {
        return "OpenDirectReport";
    }
    
}
