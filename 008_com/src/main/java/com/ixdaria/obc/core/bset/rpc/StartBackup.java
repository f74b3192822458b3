/*
 * Builds the stub URI for the backup-start RPC call. The subclasses reuse this constructor and
 * replace only the first segment of the URI.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.b;
import com.ixdaria.obc.core.h;

public class StartBackup extends a
{
    public StartBackup(String text1, String text2, String text3, String text4, int number, h context)
    {
        super(text1, text2, text3, text4, number, context);
    }

    public String getStubURI()
    {
        // The segments are joined in a fixed order: h.q().j(), the literal "StartBackup.", b.a,
        // and then e(), which is appended on the next line.
        String prefix = (new StringBuffer()).append(h.q().j()).append("StartBackup.").append(b.a).toString();
        return (new StringBuffer(prefix)).append(e()).toString();
    }
}
