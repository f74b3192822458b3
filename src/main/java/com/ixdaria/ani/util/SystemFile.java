/*
 * Restore filterable backed by a java.io.File; the path and directory flag are read from the File
 * on first request and cached in inherited fields.
 */
package com.ixdaria.ani.util;

import java.io.File;

public class SystemFile extends RestoreFilterable
{
    private final File file;

    public SystemFile(final String sPath)
    {
        this(new File(sPath));
        // Keeps the string exactly as the caller gave it, not File's normalized form.
        this.sPath = sPath;
    }

    public SystemFile(final File f)
    {
        if (f == null)
            throw new IllegalArgumentException("[RestoreFilterable.SystemFile] f is null");
        file = f;
    }

    @Override
    public String getPath()
    {
        return (sPath != null) ? sPath : (sPath = file.getPath());
    }

    @Override
    public boolean isDir()
    {
        // The disk is checked once; later changes to the file on disk are not seen.
        return (bIsDir != null) ? bIsDir : (bIsDir = file.isDirectory());
    }

    @Override
    public String getExtType()
    {
        return "";
    }
}
