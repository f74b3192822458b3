/*
 * Callbacks installDrivers uses to log driver failures and request confirmation.
 */
package com.ixdaria.backup.cmd;

public interface DriverPromptHandler
{
    void logError(String msg, Throwable error);
    
    boolean confirm(String title, String... message);
        
}
