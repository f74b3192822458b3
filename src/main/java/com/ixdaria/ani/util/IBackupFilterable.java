package com.ixdaria.ani.util;

/**
 * <b>Description:</b>
 * <p>
 * A filterable file with its file size and last-modified time.
 */
public interface IBackupFilterable
        extends IFilterable
{
    /**
     * Returns the length of the file.
     *
     * @return The length, in bytes, of the file
     */
    public long size();

    /**
     * Returns the time that the file was last modified.
     *
     * @return A <code>long</code> value representing the time the file was last modified
     */
    public long lastModified();
}
