/*
 * Overrides only the stub URI of the backup-start call; all six constructor arguments go straight
 * to StartBackup.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.b;
import com.ixdaria.obc.core.h;

public class StartBackup$MAPIMail extends StartBackup
{
    public String getStubURI()
    {
        // The only difference from the base class is the first segment, taken from h.q().t()
        // rather than h.q().j().
        String prefix = (new StringBuffer()).append(h.q().t()).append("StartBackup.").append(b.a).toString();
        return (new StringBuffer(prefix)).append(e()).toString();
    }

    public StartBackup$MAPIMail(String text1, String text2, String text3, String text4, int number, h context)
    {
        super(text1, text2, text3, text4, number, context);
    }
}
