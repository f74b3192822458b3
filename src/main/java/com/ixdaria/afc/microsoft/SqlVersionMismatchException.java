/*
 * Signals that the SQL Server version does not match the backup set, with a default or custom
 * message.
 */
package com.ixdaria.afc.microsoft;

public class SqlVersionMismatchException extends SqlServerException
{
    public SqlVersionMismatchException()
    {
        this("The SQL Server version and the version of Backupset doesn't match");
    }
    public SqlVersionMismatchException(String message)
    {
        super(message);
    }
}
