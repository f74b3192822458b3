/*
 * SQL exception with the TIBERO_DB_NO_DBA_PRIV message, formatted with the given user.
 */
package com.ixdaria.sharepoint;

public class TiberoNoDbaPrivException extends TiberoSqlException
{
    public TiberoNoDbaPrivException(String user)
    {
        super(Messages.messages.getMessage("TIBERO_DB_NO_DBA_PRIV", user));
    }
}
