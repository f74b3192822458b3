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

    /**
     * The callers' names (the logger DestinationManager.getLogger() gives): a message goes in as
     * logSystemMessage, a message with a throwable as logSystemError.
     */
    public void log(String message, SystemLog.Type type) { logSystemMessage(message, type); }
    public void logInfo(String message, SystemLog.Type type) { logSystemMessage(message, type); }
    public void logStatus(String message, SystemLog.Type type) { logSystemMessage(message, type); }
    public void log(String message, Throwable t, SystemLog.Type type) { logSystemError(message, t, type); }
    public void logError(String message, Throwable t, SystemLog.Type type) { logSystemError(message, t, type); }
    public void logException(String message, Throwable t, SystemLog.Type type) { logSystemError(message, t, type); }
    public void logConfigError(String message, Throwable t, SystemLog.Type type) { logSystemError(message, t, type); }
    /** A system logger under the name the status API calls it by (GetUserStatus); CbsConfig.migrateS3Locations gives the same system log. */
    public static SystemLogger migrateS3Locations() { return new SystemLogger(); }
}
