/*
 * SQL exception carrying the fixed ORA_NOT_ARCHIVED_LOG_MODE message from Messages.
 */
package com.ixdaria.sharepoint;

public class TiberoNotArchiveLogModeException extends TiberoSqlException
{
    public TiberoNotArchiveLogModeException()
    {
        super(Messages.messages.getMessage("ORA_NOT_ARCHIVED_LOG_MODE"));
    }
}
