/*
 * Overrides only the stub URI of the backup-start call; all six constructor arguments are passed
 * unchanged to StartBackup.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.b;
import com.ixdaria.obc.core.h;

public class StartBackup$SystemState extends StartBackup
{
    public String getStubURI()
    {
        // This subclass takes its first segment from h.q().q() instead of h.q().j(); the remaining
        // segments are built as in the base class.
        String prefix = (new StringBuffer()).append(h.q().q()).append("StartBackup.").append(b.a).toString();
        return (new StringBuffer(prefix)).append(e()).toString();
    }

    public StartBackup$SystemState(String text1, String text2, String text3, String text4, int number, h context)
    {
        super(text1, text2, text3, text4, number, context);
    }
}
