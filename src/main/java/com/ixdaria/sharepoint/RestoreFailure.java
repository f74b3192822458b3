/*
 * Pairs a file name with the error that made its restore fail, for passing to callback.logObject.
 */
package com.ixdaria.sharepoint;

/** Restore failure record */
public class RestoreFailure
{
    protected final String name;
    protected final Throwable cause;

    protected RestoreFailure(String name, Throwable cause)
    {
        this.name = name;
        this.cause = cause;
    }
}
