/*
 * Control that makes BakFileSource read the whole bak file through storage.getInputStream; getName
 * returns EntireFile and toString wraps that name in brackets.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadTracker;

public class EntireFileSourceControl extends BakFileSourceControl
{
    public EntireFileSourceControl( DownloadTracker tracker, SourceFileStore fileStore )
    {
        super( tracker, fileStore );
    }

    @Override
    protected String getName()
    {
        return "EntireFile";
    }

    @Override
    public String toString()
    {
        return "[" + getName() + "]";
    }
}
