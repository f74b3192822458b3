package com.ixdaria.ani.util;

/**
 * <b>Description:</b>
 * <p>
 * Implementation of {@link IFilterable}.
 */
public abstract class Filterable
        implements IFilterable
{
    /* Internal variables, for internal use only. */
    protected String sPath;
    /**
     * Boxed, so isDir throws NullPointerException if a subclass created through the protected
     * constructor leaves it unset.
     */
    protected Boolean bIsDir;
    protected String sExtType;

    /**
     * Protected constructor, for sub-class use only.
     */
    protected Filterable()
    {
    }

    /**
     * Public constructor.
     *
     * @param sPath - file path
     * @param bIsDir - true if this file is a directory
     * @param sExtType - extention type, ie. the Filter type
     */
    public Filterable(String sPath, boolean bIsDir, String sExtType)
    {
        this.sPath = sPath;
        this.bIsDir = bIsDir;
        this.sExtType = sExtType;
    }

    /**
     * Get the file's file path.
     */
    public String getPath()
    {
        return sPath;
    }

    /**
     * Tests whether the file is a directory.
     */
    public boolean isDir()
    {
        return bIsDir;
    }

    /**
     * This is to mark the type of extension, i.e. type of filter.
     */
    public String getExtType()
    {
        return sExtType;
    }
}
