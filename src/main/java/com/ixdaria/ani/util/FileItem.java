// Written for this build: a filterable entry made from a path alone (callers: 012 ExchangeMailBackupAction, 003 HyperVFileFilter, the BackupSet filters); behaviour follows Filterable$Basic/BasicFile.
package com.ixdaria.ani.util;

/**
 * <b>Description:</b>
 * <p>
 * A {@link Filterable} with an empty extension type that also answers the
 * {@link IBackupFilterable} size and last-modified questions. Only the path and
 * directory flag are known, so size and last-modified read 0L, as
 * {@link java.io.File#length()} and {@link java.io.File#lastModified()} do for an
 * unknown file.
 */
public class FileItem
        extends Filterable
        implements IBackupFilterable
{
    /**
     * A file (never a directory), as {@link Filterable$BasicFile}.
     */
    public FileItem(String sPath)
    {
        this(sPath, false);
    }

    /**
     * Uses an empty extension type, as {@link Filterable$Basic}.
     */
    public FileItem(String sPath, boolean bIsDir)
    {
        super(sPath, bIsDir, "");
    }

    /**
     * Keeps the given extension type (used to filter any {@link IFilterable} as a FileItem).
     */
    public FileItem(String sPath, boolean bIsDir, String sExtType)
    {
        super(sPath, bIsDir, sExtType);
    }

    public long size()
    {
        return 0L;
    }

    public long lastModified()
    {
        return 0L;
    }
}
