// Shared-block writer of the cbs OutputFileWriter family: written for this build, in no file (body of its 008 twin backup.cmd.SharedBlockRandomAccessOutputFileWriter on the cbs names of RandomAccessOutputFileWriter).
package com.ixdaria.cbs;

import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.IOException;

/**
 * Uses a random-access raw writer but keeps the base open, close, seek and write. So it does not
 * reopen after close and does not seek before a write.
 */
public class SharedBlockRandomAccessOutputFileWriter extends OutputFileWriter
{
    private final DownloadTaskFactory writerFactory;

    public SharedBlockRandomAccessOutputFileWriter(DownloadLogger downloadContext, ChunkConsumer writerCallback, OutputFileNameCache fileNameResolver, int slot, AccessControl limiter,
            DownloadTaskFactory writerFactory, RestoreFileInfo fileInfo)
    {
        super(downloadContext, writerCallback, fileNameResolver, slot, fileInfo);
        this.writerFactory = writerFactory;
    }

    @Override
    protected String getWriterName()
    {
        return "SharedBlockRandomAccessOutputFileWriter";
    }

    @Override
    protected RestoreWriter createWriter() throws IOException
    {
        DownloadTask fileWriter = null;

        if (writerFactory != null)
        {
            fileWriter = writerFactory.create(downloadManager, fileInfo);
        }

        // Falls back to RawRandomAccessWriter when there is no factory or the factory returns null.
        return fileWriter != null ? fileWriter : new RawRandomAccessWriter(downloadManager, fileInfo);
    }
}
