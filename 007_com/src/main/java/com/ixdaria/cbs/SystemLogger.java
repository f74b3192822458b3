package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog;

public class SystemLogger
{
    public void logSystemMessage(String message, SystemLog.Type type)
    {
        CbsConfig.loadUtilityConfig().getSystemLog().addEntry(message, "", "", type);
    }
    
    public void logSystemError(String message, Throwable t, SystemLog.Type type)
    {
        // t must not be null. Its message follows message directly, with no separator.
        logSystemMessage(message + "Throwable='" + t.getMessage() + "'", type);
    }
}
