package com.ixdaria.sharepoint;

/**
 * utility for getting stacktrace text
 */
public class ExceptionText
{

    /**
     * Passes the throwable straight through to ErrorFormatter for its stack trace text.
     */
    public static String stackTraceOf( Throwable throwable )
    {
        return ErrorFormatter.getStackTrace( throwable );
    }

}
