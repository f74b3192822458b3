/*
 * IOException for unparseable log input; both constructors put the same fixed tag before the
 * message.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class ParseException2 extends IOException
{
    public ParseException2(String msg)
    {
        super("[AbstractLogFile.ParseExpt] " + msg);
    }

    public ParseException2(String msg, Throwable e)
    {
        super("[AbstractLogFile.ParseExpt] " + msg, e);
    }
}
