/*
 * Exception type for SQL Server errors that carry only a message text.
 */
package com.ixdaria.afc.microsoft;

public class SqlMessageException extends SqlServerException
{
    public SqlMessageException(String message)
    {
        super(message);
    }
}
