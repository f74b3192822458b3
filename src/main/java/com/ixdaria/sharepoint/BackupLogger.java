package com.ixdaria.sharepoint;

/**
 * Base Class for Logging
 * 
 */
public abstract class BackupLogger
{
    /**
     * Get log level. Must be override by extending class.
     * 
     * @return the log level of the logger
     */
    public abstract int getLevel();
    
    /**
     * Log an info message.
     * 
     * @param message message to be logged
     */
    public abstract void logInfo(String message);

    /**
     * Log a warning message.
     * 
     * @param message message to be logged
     */
    public abstract void logWarning(String message);

    /**
     * Check if current log level is enable
     * 
     * @param logLevel the log level
     * @return true if current log level is at least as great as the specified level
     */
    public abstract boolean isEnabled(LogLevel2 logLevel);

    /**
     * Check if current log level is at least as great as the specified level.
     * 
     * @param level specified log level
     * @param currentLogLevel current log level
     * @return true if current log level is at least as great as the specified level.
     */
    protected boolean isAtLeast(LogLevel2 level, LogLevel2 currentLogLevel)
    {
        // Missing levels are treated as disabled
        if (level == null || currentLogLevel == null)
        {
            // Either level missing always means not enabled.
            return false;
        }
        // Check if current log level is disable
        if (LogLevel2.OFF.ordinal() == level.ordinal())
        {
            // Asking for OFF is never enabled, even when current is ALL.
            return false;
        }
        // Check if current log level is at least as great as the specified level
        return currentLogLevel.ordinal() >= level.ordinal();
    }
}
