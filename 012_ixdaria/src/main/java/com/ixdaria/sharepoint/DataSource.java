/*
 * Base for sources that serve the chunks of a backup file by offset. The default extractChunkData
 * calls seekChunk to bring the requested range into a pooled 64 MB chunk buffer, reading forward
 * from a lazily opened stream. It then decodes the bytes through wrapStream, trying the
 * extractor's keys one after another. Requests must not move back before the buffered offset,
 * because the stream is never rewound. close closes the stream once and always returns both pooled
 * buffers.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.KeyProvider;

import lombok.SneakyThrows;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Base class for sources that read the chunk data of a backup file into a {@link DataBuffer}.
 * <p>
 * Data is read from the backing {@link PositionalStream} into a cached chunk buffer, so that a
 * chunk lying within the range already buffered does not need another read.
 */
public abstract class DataSource
{
    protected final RestoreLogger context;
    protected final CloudBasic session;

    /**
     * Opened lazily by openStream; subclasses set it to null to force a reopen on the next seek.
     */
    protected PositionalStream stream = null;

    /**
     * Holds the file bytes starting at bufferOffset, of which bufferLength are valid.
     */
    private byte[] chunkBuffer = null;

    /**
     * Staging area used by seekChunk to move a chunk's already-buffered tail to the front of the
     * chunk buffer.
     */
    private byte[] spareBuffer = null;
    /**
     * bufferOffset is the file offset of chunkBuffer[0]; bufferLength is the count of valid bytes
     * from there.
     */
    protected long bufferOffset = 0;
    protected int bufferLength = 0;
    protected boolean closed = false;

    public DataSource(RestoreLogger context, CloudBasic session)
    {
        this.context = context;
        this.session = session;
    }

    protected abstract String getTypeName();

    protected boolean isVerbose()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_SOURCE_DEBUG;
    }

    protected void log(String action, String remark, boolean error)
    {
        context.logMessage(LogMessages.format(getTypeName(), this, action, remark, error));
    }

    /**
     * Taken from the shared pool on first use and held until close.
     */
    protected byte[] getChunkBuffer()
    {
        if (this.chunkBuffer == null)
        {
            this.chunkBuffer = BufferPool.shared.acquire(64 * 1024 * 1024);
        }
        return this.chunkBuffer;
    }

    private byte[] getSpareBuffer()
    {
        if (this.spareBuffer == null)
        {
            this.spareBuffer = BufferPool.shared.acquire(4 * 1024 * 1024);
        }
        return this.spareBuffer;
    }

    public abstract String getPath();

    /**
     * The stream is closed only on the first call; both buffers go back to the pool even if
     * closing the stream throws.
     */
    public void close()
    {
        try
        {
            if (!this.closed)
            {
                if (this.stream != null)
                {
                    this.stream.close();
                    this.stream = null;
                }

                this.closed = true;
            }

        }
        finally
        {
            if (this.chunkBuffer != null)
            {
                BufferPool.shared.release(this.chunkBuffer);
                this.chunkBuffer = null;
            }

            if (this.spareBuffer != null)
            {
                BufferPool.shared.release(this.spareBuffer);
                this.spareBuffer = null;
            }
        }
    }

    protected abstract PositionalStream openStream(BackupFileQuery query, String key);

    protected abstract InputStream wrapStream(InputStream stream, BackupFileQuery query, String key) throws IOException, InterruptedException;

    /**
     * Extract a single chunk's data into the supplied buffer.
     *
     * @param query describes the chunk to extract.
     * @param extractor supplies the keys to try and describes failures.
     * @param settings restore settings; when checksum verification is on, no other key is tried.
     * @param data destination buffer receiving the extracted chunk data.
     * @return the byte count written into {@code data}.
     */
    @SneakyThrows
    public int extractChunkData(BackupFileQuery query, ChunkExtractor extractor, RestoreSettings settings, DataBuffer data)
    {
        if (this.closed)
        {
            throw new RuntimeException("[" + getTypeName() + ".extractChunkData] Source is closed already");
        }

        long offset = query.getOffset();
        int chunkLength = query.getLength();

        // The start of the buffer is a lower bound: a chunk before it cannot be served.
        if (offset < this.bufferOffset)
        {
            throw new Exception("Un-expected data block start. Expected=" + offset + " (" + chunkLength + "), Current=" + this.bufferOffset + " (" + this.bufferLength + ")" + ", " + getPath());
        }

        KeyCursor keyCursor = extractor.newKeyCursor();
        while (true)
        {
            // Each key attempt calls seekChunk again, which reads nothing if the range is already
            // buffered.
            seekChunk(query, keyCursor.getKey());

            if (isVerbose())
            {
                if (data.getLength() > 0)
                {
                    if (!query.getChecksum().equals(Checksum2.compute(getChunkBuffer(), (int) (offset - this.bufferOffset), chunkLength, ChecksumAlgorithms.forType(query.getChecksumType()))))
                    {
                        throw new Exception("Checksum incorrect for chunk id = " + query.getChunkId());
                    }
                }
            }

            // The chunk must lie fully inside the buffer after seeking. For example, with the
            // buffer at 1000 and 500 valid bytes, a chunk at 1200 of length 400 ends at 1600, past
            // 1500, and fails.
            if (offset > this.bufferOffset + this.bufferLength || offset + chunkLength > this.bufferOffset + this.bufferLength)
            {
                throw new Exception("Un-expected data block range. Expected=" + offset + " (" + chunkLength + "), Current=" + this.bufferOffset + " (" + this.bufferLength + ")" + ", " + getPath());
            }

            try
            {
                ByteArrayInputStream in = new ByteArrayInputStream(getChunkBuffer(), (int) (offset - this.bufferOffset), chunkLength);
                InputStream wrappedIn = wrapStream(in, query, keyCursor.getKey());
                try
                {
                    int startOffset = data.getStartOffset();
                    int readSize = startOffset;

                    // Unlike BakFileSource, a short decoded stream is not an error here; the
                    // returned size shows how much was written.
                    for (int len = data.getLength() - startOffset; len > 0;)
                    {
                        int n = wrappedIn.read(data.getBuffer(), readSize, len);
                        if (n == -1) break;

                        readSize += n;
                        len -= n;
                    }

                    data.markDirty();

                    return readSize;
                }
                finally
                {
                    if (wrappedIn != null) wrappedIn.close();
                }
            }
            catch (Throwable ex)
            {
                // On any decode failure, checksum-verify mode rethrows. Otherwise the extractor's
                // next key is tried, and a null or empty key ends the attempts.
                if (settings.isVerifyChecksum())
                {
                    throw ex;
                }

                String newKey = extractor.describeFailure(ex, null);
                if (newKey == null || "".equals(newKey))
                {
                    throw ex;
                }

                keyCursor = extractor.nextKeyCursor(newKey, keyCursor);
            }
        }
    }

    /**
     * Verify the data range of a buffer against the checksum held by a block key.
     *
     * @param data buffer whose range will be examined.
     * @param blockKey key whose value provides the expected checksum.
     * @return {@code true} when the buffer range matches the expected value.
     */
    public boolean checkBuffer(DataBuffer data, BlockKey blockKey)
    {
        return Checksums.verify(data.getBuffer(), data.getStartOffset(), data.getLength(), blockKey.getValue());
    }

    /**
     * Makes the chunk range present in the buffer. There are three cases: nothing useful is
     * buffered, the chunk overlaps the buffered end, or it is already inside, in which case
     * nothing is read.
     */
    @SneakyThrows
    protected void seekChunk(BackupFileQuery query, String key)
    {
        byte[] buffer = getChunkBuffer();

        long offset = query.getOffset();
        int chunkLength = query.getLength();

        // Case one: nothing is buffered, or the chunk starts past the buffered end. The stream
        // skips forward to the offset and the buffer refills from there. For example, with 4096
        // bytes buffered at 0, a chunk at 10000 skips 10000 minus the stream position.
        if (this.bufferLength == 0 || offset > this.bufferOffset + this.bufferLength)
        {
            if (this.stream == null)
            {
                this.stream = openStream(query, key);
            }

            long skipLength = offset - this.stream.getPosition();
            if (skipLength > 0)
            {
                long totalSkip = 0;
                // skip may return 0 before the end of the stream; reading one byte then forces
                // progress. At the end of the stream the loop stops and the check below reports a
                // failed seek.
                while (totalSkip != skipLength)
                {
                    long skipResult = this.stream.skip(skipLength - totalSkip);
                    if (skipResult == 0)
                    {
                        int b = this.stream.read(new byte[1], 0, 1);
                        if (b == -1)
                        {
                            break;
                        }

                        skipResult = 1;
                    }

                    totalSkip += skipResult;
                }

                if (totalSkip != skipLength)
                {
                    throw new Exception("Fail to seek target position. Expected=" + offset + ", Current=" + this.stream.getPosition() + ", " + getPath());
                }
            }

            fillBuffer(offset, 0, chunkLength);
        }
        else if (offset + chunkLength > this.bufferOffset + this.bufferLength)
        {
            byte[] tmpBuffer = getSpareBuffer();

            int startOffset = (int) (offset - this.bufferOffset);
            int skipLength = this.bufferLength - startOffset;

            System.arraycopy(buffer, startOffset, tmpBuffer, 0, skipLength);

            System.arraycopy(tmpBuffer, 0, buffer, 0, skipLength);

            fillBuffer(offset, skipLength, chunkLength);
        }
    }

    /**
     * Rebases the buffer at offset, keeping startPos bytes, then reads until length bytes are
     * buffered or the stream ends. A short fill is left for the caller's range check to catch, and
     * a stop request interrupts the loop.
     */
    private void fillBuffer(long offset, int startPos, int length) throws IOException, InterruptedException
    {
        byte[] buffer = getChunkBuffer();

        this.bufferOffset = offset;
        this.bufferLength = startPos;
        while (this.bufferLength < length)
        {
            if (this.context.isStopping())
            {
                throw new InterruptedException();
            }

            int l = this.stream.read(buffer, this.bufferLength, length - this.bufferLength);

            if (l == -1)
            {
                break;
            }

            this.bufferLength += l;
        }

        if (isVerbose())
        {
            log("fillBuffer", "Path='" + getPath() + "', ox='" + this.bufferOffset + "', len='" + this.bufferLength + "'", false);
        }
    }

    protected static InputStream wrapCipher(InputStream in, String cipherName, String encryptionKey) throws IOException, InterruptedException
    {
        // An empty cipher name returns the stream unchanged; otherwise a KeyProvider set to that
        // cipher, and to the key when one is given, wraps it.
        if ("".equalsIgnoreCase(cipherName)) return in;

        KeyProvider ks = new KeyProvider();
        ks.setCipher(cipherName);
        if (encryptionKey != null) ks.setKey(encryptionKey);

        return ks.wrap(in, 65536);
    }
}
