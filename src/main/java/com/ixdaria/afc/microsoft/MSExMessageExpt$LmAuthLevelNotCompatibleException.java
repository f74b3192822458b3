/*
 * Signals an incompatible LAN Manager authentication level, with a fixed message when none is
 * given.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$LmAuthLevelNotCompatibleException extends MSExMessageExpt
{
    public MSExMessageExpt$LmAuthLevelNotCompatibleException()
    {
        this("LAN Manager authentication level is not compatible.");
    }

    public MSExMessageExpt$LmAuthLevelNotCompatibleException(String msg)
    {
        super(msg);
    }
}
