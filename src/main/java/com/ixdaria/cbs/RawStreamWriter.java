// Sequential RestoreWriter over the restorer's output stream: written for this build, in no file (body of its 008 twin backup.cmd.RawStreamWriter on the cbs.RestoreWriter names; used by SharedBlockOutputFileWriter).
package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Bytes are appended in the order writeBytes is called.
 */
public class RawStreamWriter extends RestoreWriter
{
    private final DownloadLogger downloadContext;
    private final RestoreFileInfo fileInfo;
    /**
     * Counts bytes accepted by the stream; never reset.
     */
    private final AtomicLong writtenSize = new AtomicLong(0);
    private OutputStream outputStream = null;

    protected RawStreamWriter(DownloadLogger downloadContext, RestoreFileInfo fileInfo)
    {
        this.downloadContext = downloadContext;
        this.fileInfo = fileInfo;
    }

    @Override
    protected String getWriterTag()
    {
        return "RawStreamWriter";
    }

    @Override
    protected void openFile() throws IOException
    {
        FileRestorer fileRestorer = fileInfo.getRestoreFileSet();

        // A second open while a stream is held fails.
        if (outputStream != null)
        {
            throw new IOException("Output stream '" + fileRestorer.getAbsolutePath2() + "' already opened");
        }

        if (isDebugEnabled())
        {
            logEvent(downloadContext, "open", "path='" + fileRestorer.getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
        }

        outputStream = fileRestorer.openOutputStream();
    }

    @Override
    protected void closeFile() throws IOException
    {
        if (outputStream == null)
        {
            return;
        }

        if (isDebugEnabled())
        {
            logEvent(downloadContext, "close", "path='" + fileInfo.getRestoreFileSet().getAbsolutePath2() + "', fid='" + fileInfo.getFileID() + "'", true);
        }

        outputStream.close();
    }

    @Override
    protected void writeBytes(byte[] data, int offset, int length, boolean keepDeleteMark) throws IOException
    {
        // Writes before open are dropped without error and are not counted.
        if (outputStream == null)
        {
            return;
        }

        outputStream.write(data, offset, length);
        writtenSize.addAndGet(length);
    }

    @Override
    protected long getWrittenSize()
    {
        return writtenSize.get();
    }

    @Override
    protected void deleteFile()
    {
        // for stream type, do nothing
    }
}
