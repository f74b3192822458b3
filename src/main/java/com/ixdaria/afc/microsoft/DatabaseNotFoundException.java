/*
 * Signals a missing database; the no-argument form supplies a default message.
 */
package com.ixdaria.afc.microsoft;

public class DatabaseNotFoundException extends SqlServerException
{
    public DatabaseNotFoundException()
    {
        this("Database not found!");
    }
    public DatabaseNotFoundException(String message)
    {
        super(message);
    }
}
