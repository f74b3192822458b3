package com.ixdaria.ani.util;

/**
 * This file base filter interface
 */
public interface IFilterable
{
    /**
     * Path of the entry that filters are matched against.
     */
    public String getPath();

    public boolean isDir();

    /**
     * Extra type tag for filtering; the implementations shown return an empty string.
     */
    public String getExtType();
}
