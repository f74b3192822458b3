/*
 * Gives the backup-start call its own stub URI; the constructor passes every argument through
 * unchanged to StartBackup.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.b;
import com.ixdaria.obc.core.h;

public class StartBackup$MySQL extends StartBackup
{
    public String getStubURI()
    {
        // The first segment comes from h.q().p(); "StartBackup.", b.a and e() follow exactly as in
        // the base class.
        String prefix = (new StringBuffer()).append(h.q().p()).append("StartBackup.").append(b.a).toString();
        return (new StringBuffer(prefix)).append(e()).toString();
    }

    public StartBackup$MySQL(String text1, String text2, String text3, String text4, int number, h context)
    {
        super(text1, text2, text3, text4, number, context);
    }
}
