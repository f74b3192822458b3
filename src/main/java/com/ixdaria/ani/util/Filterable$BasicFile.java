package com.ixdaria.ani.util;

/**
 * <b>Description:</b>
 * <p>
 * A {@link Filterable$Basic} that is never a directory.
 */
public class Filterable$BasicFile
    extends Filterable$Basic
{
    /**
     * Uses an empty extension type.
     */
    public Filterable$BasicFile(String sPath)
    {
        this(sPath, "");
    }

    public Filterable$BasicFile(String sPath, String sExtType)
    {
        super(sPath, false, sExtType);
    }
}
