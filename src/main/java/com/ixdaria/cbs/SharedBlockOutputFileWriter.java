// Sequential shared-block writer of the cbs OutputFileWriter family: written for this build, in no file (body of its 008 twin backup.cmd.StreamOutputFileWriter on the cbs names; 007/008 RestoreFileDownloader/RestoreDownloader build it when shared blocks are not restored random-access).
package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

/**
 * Output writer backed by a RawStreamWriter. seek is the base no-op, so data goes out in call
 * order.
 */
public class SharedBlockOutputFileWriter extends OutputFileWriter<RawStreamWriter>
{
    public SharedBlockOutputFileWriter(DownloadLogger downloadContext, ChunkConsumer writerCallback, OutputFileNameCache fileNameResolver, int slot, RestoreFileInfo fileInfo)
    {
        super(downloadContext, writerCallback, fileNameResolver, slot, fileInfo);
    }

    @Override
    protected String getWriterName()
    {
        return "SharedBlockOutputFileWriter";
    }

    @Override
    protected RawStreamWriter createWriter()
    {
        return new RawStreamWriter(downloadManager, fileInfo);
    }
}
