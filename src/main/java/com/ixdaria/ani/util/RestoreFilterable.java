/*
 * Restore-side filterable that passes the path, directory flag, and extension type straight to
 * Filterable and adds nothing else.
 */
package com.ixdaria.ani.util;

/**
 * This file based filter class
 */
public class RestoreFilterable extends Filterable implements IRestoreFilterable
{
    protected RestoreFilterable()
    {
    }

    public RestoreFilterable(final String sPath, final boolean isDir, final String sExtType)
    {
        super(sPath, isDir, sExtType);
    }
}
