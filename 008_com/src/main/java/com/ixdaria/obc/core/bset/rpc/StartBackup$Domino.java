/*
 * Gives the backup-start RPC call its own stub URI; the constructor passes every argument through
 * unchanged to StartBackup.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.b;
import com.ixdaria.obc.core.h;

public class StartBackup$Domino extends StartBackup
{
    public String getStubURI()
    {
        // Unlike the base class, the URI begins with h.q().o() instead of h.q().j(); the rest of
        // the URI is built the same way.
        String prefix = (new StringBuffer()).append(h.q().o()).append("StartBackup.").append(b.a).toString();
        return (new StringBuffer(prefix)).append(e()).toString();
    }

    public StartBackup$Domino(String text1, String text2, String text3, String text4, int number, h context)
    {
        super(text1, text2, text3, text4, number, context);
    }
}
