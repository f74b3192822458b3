package com.ixdaria.cbs;

/**
 * Thrown when a report or log record cannot be read or parsed. The message names the parser and
 * the file, for example "[RestoreRecord.parse]Parse error, file = '...'".
 */
public class ReportException extends Exception
{
    public ReportException(String message)
    {
        super(message);
    }
}
