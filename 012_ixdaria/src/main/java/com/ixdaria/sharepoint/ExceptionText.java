package com.ixdaria.sharepoint;

/**
 * utility for getting stacktrace text
 */
public class ExceptionText
{

    /**
     * Passes the throwable straight through to MetaFolderFactory for its stack trace text.
     */
    public static String stackTraceOf( Throwable throwable )
    {
        return MetaFolderFactory.getStackTraceText( throwable );
    }

}
