/*
 * Changes how the backup-start call's stub URI is built and nothing else; construction is passed
 * straight to StartBackup.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.b;
import com.ixdaria.obc.core.h;

public class StartBackup$MSExchange extends StartBackup
{
    public String getStubURI()
    {
        // The first segment comes from h.q().l(); "StartBackup.", b.a and e() then follow in the
        // same order as the base class.
        String prefix = (new StringBuffer()).append(h.q().l()).append("StartBackup.").append(b.a).toString();
        return (new StringBuffer(prefix)).append(e()).toString();
    }

    public StartBackup$MSExchange(String text1, String text2, String text3, String text4, int number, h context)
    {
        super(text1, text2, text3, text4, number, context);
    }
}
