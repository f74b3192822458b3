/*
 * SQLException built from a reason text only; no SQL state is set.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public class TiberoSqlException extends SQLException
{
    public TiberoSqlException(String reason)
    {
        super(reason);
    }
}
