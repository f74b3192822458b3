package com.ixdaria.sharepoint;

/**
 * Log Level Type
 * 
 */
public enum LogLevel2
{
    /** Off */
    OFF,
    /** Normal, log as least any important event, not every existing detail */
    NORMAL,
    /** Everythings */
    ALL;
}
