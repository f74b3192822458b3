package com.ixdaria.obx.core.restore.office365.sharepoint.remote.log;

/**
 * Helpers for the SharePoint restore log lines.
 */
public class LogUtils
{
    private LogUtils()
    {
    }

    /**
     * The text to log as the reason of a failure: the throwable's own message, or its class name
     * when it carries none. A null throwable gives an empty string.
     */
    public static String getMessage(Throwable t)
    {
        if (t == null)
            return "";
        String message = t.getMessage();
        return (message == null || message.isEmpty()) ? t.getClass().getName() : message;
    }
}
