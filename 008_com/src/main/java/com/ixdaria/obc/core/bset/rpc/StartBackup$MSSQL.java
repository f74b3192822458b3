/*
 * Overrides only the stub URI of the backup-start call; all six constructor arguments go straight
 * to StartBackup.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.b;
import com.ixdaria.obc.core.h;

public class StartBackup$MSSQL extends StartBackup
{
    public String getStubURI()
    {
        // The URI begins with h.q().k() where the base class uses h.q().j(); everything after it
        // is built the same way.
        String prefix = (new StringBuffer()).append(h.q().k()).append("StartBackup.").append(b.a).toString();
        return (new StringBuffer(prefix)).append(e()).toString();
    }

    public StartBackup$MSSQL(String text1, String text2, String text3, String text4, int number, h context)
    {
        super(text1, text2, text3, text4, number, context);
    }
}
