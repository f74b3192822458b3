/*
 * Base for the controls that tell BakFileSource how to open a bak file; it carries the tracker for
 * cache paths and files and the file store for local streams.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadTracker;

public abstract class BakFileSourceControl
{
    protected final DownloadTracker tracker;
    protected final SourceFileStore fileStore;

    protected BakFileSourceControl( DownloadTracker tracker, SourceFileStore fileStore )
    {
        this.tracker = tracker;
        this.fileStore = fileStore;
    }

    protected abstract String getName();
}
