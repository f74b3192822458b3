/*
 * Writes restored bytes at random offsets into the file set's temporary restore file through a
 * BufferedRandomAccessFileV2. openFile starts fresh by deleting any existing temp file and opening
 * from offset 0. process reopens the same file from a given offset without deleting it. Both
 * preallocate the original file size unless skip-write test mode is on, and seek, write and size
 * calls do nothing or return 0 while no file is open.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFileV2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import java.io.File;
import java.io.IOException;

public class RawRandomAccessWriter extends DownloadTask
{

    protected File outputFile;

    protected BufferedRandomAccessFileV2 randomAccessFile = null;

    public RawRandomAccessWriter(DownloadLogger downloadContext, RestoreFileInfo fileInfo) throws IOException
    {
        super(downloadContext, fileInfo);
        // Data goes to the temp file, not the final target; a null temp file makes construction
        // fail.
        outputFile = fileInfo.getRestoreFileSet().getTempRestoreFile();

        if (outputFile == null)
        {
            throw new IOException("Output file is null");
        }
    }

    @Override
    protected String getWriterTag()
    {
        return "RawRandomAccessWriter";
    }

    @Override
    protected void openFile() throws IOException
    {
        // Opening twice without closeFile is an error, so the file must be closed before another
        // openFile or process call.
        if (randomAccessFile != null)
        {
            throw new IOException("Output file '" + outputFile.getAbsolutePath() + "' already opened");
        }

        long fileSize = fileInfo.getOriginalFileSize();

        // Any leftover temp file is deleted so the restore starts from an empty file.
        if (outputFile.exists())
        {
            com.ixdaria.afc.util.FileUtil.delete(outputFile);
        }
        long preAllocateSize = fileSize;

        if (IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
        {
            // Preallocation drops to 0 in skip-write test mode, since no data is written then.
            preAllocateSize = 0;
        }

        if (isDebugEnabled())
        {
            logEvent(downloadContext, "open_begin", "path='" + fileInfo.getRestoreFileSet().getPath() + "', fid='" + fileInfo.getFileID() + "'",
                                    true);
        }
        randomAccessFile = new BufferedRandomAccessFileV2(outputFile, "s", 14, 2, 1024 * 1024 * 256,
                                                          19, preAllocateSize, true, true, false, false, 0);
        if (isDebugEnabled())
        {
            logEvent(downloadContext, "open_end", "path='" + fileInfo.getRestoreFileSet().getPath() + "', fid='" + fileInfo.getFileID() + "'",
                                    true);
        }

    }

    @Override
    protected void process(long offset) throws IOException
    {
        if (randomAccessFile != null)
        {
            throw new IOException("Output file '" + outputFile.getAbsolutePath() + "' already opened");
        }
        long fileSize = fileInfo.getOriginalFileSize();
        long preAllocateSize = fileSize;
        if (IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
        {
            preAllocateSize = 0;
        }

        if (isDebugEnabled())
        {
            logEvent(downloadContext, "reopen_begin", "path='" + fileInfo.getRestoreFileSet().getPath() + "', fid='" + fileInfo.getFileID() + "'",
                                    true);
        }
        // Uses the same arguments as openFile except the fourth value and the final starting
        // offset, which here is the caller's offset instead of 0.
        randomAccessFile = new BufferedRandomAccessFileV2(outputFile, "s", 14, 3, 1024 * 1024 * 256,
                                                          19, preAllocateSize, true, true, false, false, offset);
        if (isDebugEnabled())
        {
            logEvent(downloadContext, "reopen_end", "path='" + fileInfo.getRestoreFileSet().getPath() + "', fid='" + fileInfo.getFileID() + "'",
                                    true);
        }
    }

    @Override
    protected void closeFile() throws IOException
    {
        if (randomAccessFile == null)
        {
            return;
        }
        if (isDebugEnabled())
        {
            logEvent(downloadContext, "close", "path='" + fileInfo.getRestoreFileSet().getPath() + "', fid='" + fileInfo.getFileID() + "'", true);

        }
        randomAccessFile.close();
        // Clearing the reference makes closeFile repeatable and lets openFile or process open the
        // file again.
        randomAccessFile = null;
    }

    @Override
    protected void reportProgress(long offset) throws IOException
    {
        if (randomAccessFile == null)
        {
            return;
        }
        // Only moves the file pointer, so the next writeBytes lands at this offset.
        randomAccessFile.seek(offset);
    }

    @Override
    protected void writeBytes(byte[] data, int offset, int length, boolean keepDeleteMark) throws IOException
    {
        if (randomAccessFile == null)
        {
            return;
        }

        // keepDeleteMark is ignored here; bytes go at the pointer last set by reportProgress.
        randomAccessFile.write(data, offset, length);
    }

    @Override
    protected long getWrittenSize()
    {
        if (randomAccessFile == null)
        {
            // Returns 0 once closed, since the size comes from the open file object.
            return 0;
        }

        return randomAccessFile.getWrittenSize();
    }

    @Override
    protected void deleteFile()
    {
        // Removes the temp file written here, not the restore target.
        FileUtil.delete(outputFile);
    }

    @Override
    protected String getName()
    {
        return outputFile.getAbsolutePath();
    }
}
