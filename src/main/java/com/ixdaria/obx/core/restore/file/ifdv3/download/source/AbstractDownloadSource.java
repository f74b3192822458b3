/*
 * Reads chunks of a stored file in ascending offset order through a 64 MiB read-ahead buffer that
 * consecutive chunks share, then decodes each chunk into a caller's DataBuffer. extractChunkData
 * calls prepareBuffer, which either keeps the bytes already buffered, moves an unread tail to the
 * front and reads on, or seeks the stream that the subclass's openStream opens lazily; fillBuffer
 * does the reading. The chunk slice is then passed through the subclass's wrapStream. dataStart
 * and bufferedLength describe the buffered window and are shared by these steps; close ends the
 * stream and returns both pooled buffers.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.backup.cmd.DeltaUtil;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.ZeroFillPolicy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The superclass of the different types of data source
 */
public abstract class AbstractDownloadSource
{
    protected final DownloadLogger   context;

    protected final CloudBackupFileIndex   storage;

    /**
     * Opened on first use and only read forward; set to null after closing, so the next read
     * reopens it.
     */
    protected PositionalStream                stream      = null;

    private byte[]                            chunkBuffer = null;

    private byte[]                            checksumBuffer = null;

    /**
     * File offset of chunkBuffer[0]; together with bufferedLength it bounds the buffered window
     * [dataStart, dataStart + bufferedLength).
     */
    protected long                            dataStart   = 0;

    protected int                             bufferedLength = 0;

    protected boolean                         closed      = false;

    public AbstractDownloadSource(DownloadLogger context, CloudBackupFileIndex storage)
    {
        this.context = context;
        this.storage = storage;
    }

    protected abstract String getSourceName();

    protected boolean isDebugEnabled()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_SOURCE_DEBUG;
    }

    protected void reportEvent(String method, String message, boolean err)
    {
        context.logInfo(LogFormatter.format(getSourceName(), this, method, message, err));
    }

    /**
     * Allocated from the pool on the first call and kept until close, so every chunk read by this
     * source shares one buffer.
     */
    protected byte[] getChunkBuffer()
    {
        if (chunkBuffer == null)
        {
            chunkBuffer = BufferPool.INSTANCE.allocate(64 * 1024 * 1024);
        }
        return chunkBuffer;
    }

    private byte[] getChecksumBuffer()
    {
        if (checksumBuffer == null)
        {
            checksumBuffer = BufferPool.INSTANCE.allocate(4 * 1024 * 1024);
        }
        return checksumBuffer;
    }

    public abstract String getPath();

    /**
     * The stream is closed only once, but the pooled buffers are released in the finally block
     * even when stream.close throws.
     */
    public void close() throws IOException
    {
        try
        {
            if (!closed)
            {
                if (stream != null)
                {
                    stream.close();
                    stream = null;
                }
                closed = true;
            }
        }
        finally
        {
            if (chunkBuffer != null)
            {
                BufferPool.INSTANCE.release(chunkBuffer);
                chunkBuffer = null;
            }
            if (checksumBuffer != null)
            {
                BufferPool.INSTANCE.release(checksumBuffer);
                checksumBuffer = null;
            }
        }
    }

    protected abstract PositionalStream openStream(DeltaBase chunk, String cryptoKey) throws Exception;

    protected abstract InputStream wrapStream(InputStream in, DeltaBase chunk, String cryptoKey) throws IOException, InterruptedException;

    /**
     * Chunks must arrive in non-decreasing offset order, because the window never moves back: a
     * chunk at offset 500 after dataStart has reached 800 is rejected. Each pass fills the window,
     * checks the range and decodes the slice. A decoding failure with zero fill off and a
     * non-empty incorrect-key message asks keyPrompt for another key and repeats the pass, which
     * finds the bytes already buffered.
     */
    public int extractChunkData(DeltaBase chunk, EncryptionKeyPrompt keyPrompt, ZeroFillPolicy zeroFill, DataBuffer buff) throws Exception
    {
        if (closed)
        {
            throw new RuntimeException("[" + getSourceName() + ".extractChunkData] Source is closed already");
        }
        long offset = chunk.getOffset();
        int length = chunk.getLength();
        if (offset < dataStart)
        {
            throw new Exception("Un-expected data block start. Expected=" + offset + " (" + length + "), Current=" + dataStart + " (" + bufferedLength + "), " + getPath());
        }

        CryptoInfo key = keyPrompt.getKey();
        while (true)
        {
            prepareBuffer(chunk, key.getEncryptKey());
            // The raw buffered slice is checked against the chunk checksum only in debug mode.
            if (isDebugEnabled() && buff.getCount() > 0 && !chunk.getChecksum()
                    .equals(DeltaConstants.ChunkChecksum.compute(getChunkBuffer(), (int) (offset - dataStart), length, DeltaConstants.ChunkChecksum.ChecksumTypes.getInstance(chunk.getChecksumType()))))
            {
                throw new Exception("Checksum incorrect for chunk id = " + chunk.getId());
            }

            // Check underlying buffer has enough data to cover the requested offset and length
            if (offset > dataStart + bufferedLength || offset + length > dataStart + bufferedLength)
            {
                // A stream that ended early leaves bufferedLength short of the chunk end, and that
                // is reported here rather than in fillBuffer.
                throw new Exception("Un-expected data block range. Expected=" + offset + " (" + length + "), Current=" + dataStart + " (" + bufferedLength + "), " + getPath());
            }

            // Extract data from the chunk buffer into the data buffer
            try
            {
                InputStream in = wrapStream(new ByteArrayInputStream(getChunkBuffer(), (int) (offset - dataStart), length), chunk, key.getEncryptKey());
                // Decoded bytes go into the DataBuffer from getCapacity up to getCount. The return
                // value is the end position reached, which stays below getCount if the decoded
                // stream ends early.
                int buffPos = buff.getCapacity();
                try
                {
                    int spaceLeft = buff.getCount() - buffPos;
                    while (spaceLeft > 0)
                    {
                        int read = in.read(buff.getData(), buffPos, spaceLeft);
                        if (read == -1)
                        {
                            break;  // EOF
                        }
                        buffPos += read;
                        spaceLeft -= read;
                    }
                    buff.clear();
                    return buffPos;
                }
                finally
                {
                    if (in != null)
                    {
                        in.close();
                    }
                }
            }
            catch (Throwable e)
            {
                // With zero fill on, the failure goes to the caller instead of prompting for
                // another key.
                if (zeroFill.isZeroFill())
                {
                    throw e;
                }

                String message = keyPrompt.buildIncorrectKeyMessage(e, null);
                if (message == null || "".equals(message))
                {
                    throw e;
                }
                key = keyPrompt.resolveKey(message, key);
            }
        }
    }

    public boolean verifyChecksum(DataBuffer buf, FileChunk restoreFile)
    {
        return DeltaUtil.isChecksumMatch(buf.getData(), buf.getCapacity(), buf.getCount(), restoreFile.getRawChunkChecksum());
    }

    /**
     * There are three cases. If the chunk lies inside the window, nothing is read. If it starts
     * inside but ends past the window, the tail is kept and the rest is read. If it starts past
     * the window or nothing is buffered, the stream is seeked and the buffer refilled from
     * scratch. For example, dataStart 1000, bufferedLength 500 and a chunk at 1300 of length 400
     * give copyStart 300 and copyLength 200, so bytes 1300..1499 move to the front and 200 more
     * are read.
     */
    protected void prepareBuffer(DeltaBase chunk, String oldSecurePwd) throws Exception
    {
        byte[] buffer = getChunkBuffer();
        long offset = chunk.getOffset();
        int length = chunk.getLength();
        if (bufferedLength != 0 && offset <= dataStart + bufferedLength)
        {
            if (offset + length > dataStart + bufferedLength)
            {
                byte[] checksumBuffer = getChecksumBuffer();

                int copyStart = (int) (offset - dataStart);
                int copyLength = bufferedLength - copyStart;
                // The tail goes out to checksumBuffer and back to index 0, so copyLength has to
                // fit in checksumBuffer's pooled size.
                System.arraycopy(buffer, copyStart, checksumBuffer, 0, copyLength);

                System.arraycopy(checksumBuffer, 0, buffer, 0, copyLength);
                fillBuffer(offset, copyLength, length);
            }
        }
        else
        {
            if (stream == null)
            {
                stream = openStream(chunk, oldSecurePwd);
            }

            // Make sure source stream is at the right position
            long skip = offset - stream.getPosition();
            if (skip > 0 && stream.skip(skip) != skip)
            {
                throw new Exception("Fail to seek target position. Expected=" + offset + ", Current=" + stream.getPosition() + ", " + getPath());
            }

            fillBuffer(offset, 0, length);
        }
    }

    /**
     * Reads until length bytes are buffered or the stream ends, checking for cancellation before
     * each read. An early end is left for the caller's range check.
     */
    private void fillBuffer(long dataStart, int bufferedLength, int length) throws IOException, InterruptedException
    {
        byte[] buffer = getChunkBuffer();
        this.dataStart = dataStart;
        this.bufferedLength = bufferedLength;
        while (this.bufferedLength < length)
        {
            if (context.isCancelled())
            {
                throw new InterruptedException();
            }
            int read = stream.read(buffer, this.bufferedLength, length - this.bufferedLength);
            if (read == -1)
            {
                break; // End of stream
            }
            this.bufferedLength += read;
        }

        if (isDebugEnabled())
        {
            reportEvent("fillBuffer", "Path='" + getPath() + "', ox='" + this.dataStart + "', len='" + this.bufferedLength + "'", false);
        }
    }

    /**
     * keyPrompt carries flags for CryptoSettings.applyFlags. When it equals "" the input is
     * returned unwrapped; a null key leaves the password unset.
     */
    protected static InputStream wrapEncryption(InputStream in, String keyPrompt, String key) throws IOException, InterruptedException
    {
        if ("".equalsIgnoreCase(keyPrompt))
        {
            return in;
        }
        CryptoSettings crypto = new CryptoSettings();
        crypto.applyFlags(keyPrompt);
        if (key != null)
        {
            crypto.setPassword(key);
        }
        return crypto.wrapInputStream(in, 64 * 1024);
    }
}
