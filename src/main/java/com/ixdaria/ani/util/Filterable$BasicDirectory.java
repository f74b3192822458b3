package com.ixdaria.ani.util;

/**
 * Description:
 * <p>
 * A {@link Filterable$Basic} that is always a directory.
 */
public class Filterable$BasicDirectory
        extends Filterable$Basic
{
    /**
     * Uses an empty extension type.
     */
    public Filterable$BasicDirectory(String sPath)
    {
        this(sPath, "");
    }

    public Filterable$BasicDirectory(String sPath, String sExtType)
    {
        super(sPath, true, sExtType);
    }
}
