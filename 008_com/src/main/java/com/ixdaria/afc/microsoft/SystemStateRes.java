/*
 * Resource bundle holding one localized message under a key taken once from the inherited nextSeq
 * when the class initializes; the two constructors defer to the base class, one of them with a
 * locale.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.obc.LocalizedResources;

import java.util.Locale;

public class SystemStateRes extends LocalizedResources
{

    public final static String resourceKey = nextSeq();

    final static Object[][] contents =
    {
    { resourceKey, "System State Backup is only supported on Windows XP/2000/2003" }, };

    @Override
    public Object[][] getContents()
    {
        return contents;
    }

    public SystemStateRes()
    {
        super();

    }

    public SystemStateRes(Locale loc)
    {
        super(loc);

    }
}
