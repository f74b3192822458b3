package com.ixdaria.sharepoint;

/**
 * MessageLogger
 * 
 */
public interface MessageLogger
{

    /**
     * Log an info message.
     * 
     * @param msg information message
     */
    public void logInfo(String msg);

    /**
     * Log an error message.
     * 
     * @param msg error message
     * @param th error
     */
    public void logError(String msg, Throwable th);
}
