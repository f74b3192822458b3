/*
 * Provides the base SQL Server exception built on VSSDatabaseException.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;

public class SqlServerException extends VSSDatabaseException
{
    public SqlServerException()
    {
        this("Unspecified SQL exception");
    }

    public SqlServerException(String message)
    {
        super(message);
    }

    public SqlServerException(String message, Throwable e)
    {
        // The cause is not attached; only its message is appended, so "failed" with cause message
        // "x" gives "failed x".
        super(message + " " + e.getMessage());
    }
}
