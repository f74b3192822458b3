/*
 * Signals that no SQL Server installation was found, with a default or custom message.
 */
package com.ixdaria.afc.microsoft;

public class SqlServerNotFoundException extends SqlServerException
{
    public SqlServerNotFoundException()
    {
        this("Microsoft SQL Server cannot be found on this computer!");
    }
    public SqlServerNotFoundException(String message)
    {
        super(message);
    }
}
