/*
 * Writes messages to the admin logs' system log, with empty strings for the two extra fields.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

public class SystemLogWriter
{
    public SystemLogWriter()
    {
    }

    public void logSystem( String msg, SystemLog.Type type )
    {        
        CbsConfig.getAdminLogs().getSystemLog().log( msg, "", "", type );
    }    
    
    public void logSystemError( String errorMsg, Throwable t, SystemLog.Type type )
    {
        // Appended without a separator: Save failed with message disk full gives Save
        // failedThrowable='disk full'.
        logSystem( errorMsg + "Throwable='" + t.getMessage() + "'", type );
    }
}
