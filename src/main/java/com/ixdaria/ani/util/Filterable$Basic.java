package com.ixdaria.ani.util;

/**
 * <b>Description:</b>
 * <p>
 * This is an implementation class of {@link Filterable}. <br>
 * This class just provides the same implementation, only for
 * pruposes of differentiation.
 */
public class Filterable$Basic
        extends Filterable
{
    /**
     * Uses an empty extension type.
     */
    public Filterable$Basic(String sPath, boolean bIsDir)
    {
        this(sPath, bIsDir, "");
    }

    public Filterable$Basic(String sPath, boolean bIsDir, String sExtType)
    {
        super(sPath, bIsDir, sExtType);
    }
}
