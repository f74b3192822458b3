/*
 * Buffers and decodes chunks read from one source stream for a restore. extractChunkData calls
 * prepareBuffer to bring the chunk's byte range into a pooled large buffer, opening the stream
 * through the subclass's openSource when first needed and skipping forward to the chunk offset. It
 * then runs those bytes through the subclass's wrapStream into the caller's ChunkBuffer. The
 * fields bufferStart and bufferLength record which stream bytes the large buffer holds, so chunks
 * must be requested in non-decreasing offset order. A failed decode can be retried with another
 * key from the KeyRequestHandler, and close returns both pooled arrays.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreSourceOption;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Download chunks from a source
 * <ul>
 * <li>retrieve the data stream for a specific source</li>
 * <li>keep the requested data in buffer</li>
 * <li>seek to target position to download</li>
 * <li>decrypt if source is encrypted</li>
 * </ul>
 */
public abstract class AbstractChunkSource
{
    protected final DownloadLogger logger;
    protected final CloudBasic cloud;
    /**
     * Opened lazily by prepareBuffer and shared with subclasses; it is null until the first chunk
     * needs it and again after close.
     */
    protected SourceStream stream = null;
    private byte[] largeBuffer = null;
    private byte[] smallBuffer = null;
    /**
     * Stream offset of largeBuffer[0] and the number of valid bytes from there; a bufferLength of
     * 0 means nothing is buffered, which forces the next prepareBuffer to seek and refill.
     */
    protected long bufferStart = 0L;
    protected int bufferLength = 0;
    /**
     * Set only after close has closed the stream; extractChunkData refuses to run once it is true.
     */
    protected boolean closed = false;

    public AbstractChunkSource( DownloadLogger logger, CloudBasic cloud )
    {
        this.logger = logger;
        this.cloud = cloud;
    }

    protected abstract String getName();

    protected boolean isDebugEnabled()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_SOURCE_DEBUG;
    }

    protected void logDebug( String method, String msg, boolean error )
    {
        logger.logMessage( LogFormatter.format( getName(), this, method, msg, error ) );
    }

    /**
     * Takes a pooled array of 67108864 bytes on first use and keeps it until close; every chunk
     * range read through prepareBuffer must fit in it.
     */
    protected byte[] largeBuffer()
    {
        if( largeBuffer == null )
        {
            largeBuffer = BufferPool.SINGLETON.allocByteArray( 67108864 );
        }
        return largeBuffer;
    }

    /**
     * Takes a pooled array of 4194304 bytes on first use; it serves only as scratch space when
     * prepareBuffer moves the unread tail of the large buffer to its front.
     */
    private byte[] smallBuffer()
    {
        if( smallBuffer == null )
        {
            smallBuffer = BufferPool.SINGLETON.allocByteArray( 4194304 );
        }
        return smallBuffer;
    }

    public abstract String getPath();

    /**
     * The stream is closed and closed is set only on the first call, but the finally block returns
     * both pooled arrays even if stream.close throws. Nulling the arrays keeps a second call from
     * recycling the same array twice.
     */
    public void close()
    {
        try
        {
            if( !closed )
            {
                if( stream != null )
                {
                    stream.close();
                    stream = null;
                }
                closed = true;
            }
        }
        finally
        {
            if( largeBuffer != null )
            {
                BufferPool.SINGLETON.recycle( largeBuffer );
                largeBuffer = null;
            }

            if( smallBuffer != null )
            {
                BufferPool.SINGLETON.recycle( smallBuffer );
                smallBuffer = null;
            }
        }
    }

    protected abstract SourceStream openSource( ChunkHeader header, String salt ) throws Exception;

    /**
     * Turns the stored bytes of one chunk into its decoded bytes; extractChunkData passes the
     * current key string as salt.
     */
    protected abstract InputStream wrapStream( InputStream in, ChunkHeader header, String salt ) throws IOException;

    /**
     * Returns the index just past the last decoded byte written into dataBuffer.getData(). Writing
     * starts at getCapacity and stops at getCount or at the end of the decoded stream, whichever
     * comes first, so an early end returns the shorter count without an error.
     */
    public int extractChunkData( ChunkHeader header, KeyRequestHandler keyHandler, RestoreSourceOption sourceOption, ChunkBuffer dataBuffer ) throws Exception
    {
        if( closed )
        {
            throw new RuntimeException( "[" + getName() + ".extractChunkData] Source is closed already" );
        }

        long offset = header.getOffset();
        int len = header.getLength();

        // A chunk that starts before the buffered window cannot be served, because the stream only
        // moves forward.
        if( offset < bufferStart )
        {
            throw new Exception( "Un-expected data block start. Expected=" + offset + " (" + len + "), Current=" + bufferStart + " (" + bufferLength + "), " + getPath() );
        }

        CryptoInfo encKey = keyHandler.getCachedKey();

        // Each pass rebuffers and decodes with the current key. Once the chunk is fully buffered,
        // rebuffering does nothing, so a key change from the catch block decodes the same bytes
        // again without rereading.
        for( ; ; )
        {
            prepareBuffer( header, encKey.getKeyString() );

            // Debug-only check of the stored bytes in the window; it is skipped when the
            // destination expects zero bytes.
            if( isDebugEnabled() && dataBuffer.getCount() > 0 )
            {
                ChunkChecksum checksum = header.getChecksum();
                if( checksum != null )
                {
                    byte[] data = largeBuffer();
                    int start = (int) (offset - bufferStart);
                    int length = len;
                    ChunkChecksum expChecksum = checksum;
                    ChunkChecksum actChecksum = ChunkChecksum.compute( data, start, length, expChecksum.getChecksumType() );

                    if( !expChecksum.equals( actChecksum ) )
                    {
                        throw new Exception( "Checksum incorrect for chunk id = " + header.getChunkId() );
                    }
                }
            }

            if( offset > bufferStart + bufferLength || offset + len > bufferStart + bufferLength )
            {
                throw new Exception( "Un-expected data block range. Expected=" + offset + " (" + len + "), Current=" + bufferStart + " (" + bufferLength + "), " + getPath() );
            }

            try
            {
                InputStream in = wrapStream( new ByteArrayInputStream( largeBuffer(), (int) (offset - bufferStart), len ), header, encKey.getKeyString() );
                try
                {
                    // With DataBuffer, getCapacity is 0, so a chunk whose getCount is 4096 is
                    // decoded into indices 0 to 4095 and 4096 is returned.
                    int destStart = dataBuffer.getCapacity();
                    int count = dataBuffer.getCount();
                    int remaining = count - destStart;

                    while( remaining > 0 )
                    {
                        int readLen = in.read( dataBuffer.getData(), destStart, remaining );
                        if( readLen == -1 )
                        {
                            break;
                        }
                        destStart += readLen;
                        remaining -= readLen;
                    }

                    // For DataBuffer this sets the status to DIRTY, which marks the buffer as
                    // used.
                    dataBuffer.clear();
                    return destStart;
                }
                finally
                {
                    if( in != null )
                    {
                        in.close();
                    }
                }
            }
            catch( Throwable e )
            {
                // When the source option is enabled, errors propagate instead of prompting for
                // another key.
                if( sourceOption.isEnabled() )
                {
                    throw e;
                }

                // A null or empty description means the failure is not treated as a key problem,
                // so it is rethrown; otherwise requestKey supplies the next key to try.
                String description = keyHandler.describeKeyError( e, null );
                if( description == null || "".equals( description ) )
                {
                    throw e;
                }
                encKey = keyHandler.requestKey( description, encKey );
            }
        }
    }

    /**
     * Compares the bytes from getCapacity up to getCount against the chunk's raw checksum.
     */
    public boolean matchesChecksum( DataBuffer dataBuffer, FileChunk chunk )
    {
        return DeltaUtil.isDataMatch( dataBuffer.getData(), dataBuffer.getCapacity(), dataBuffer.getCount(), chunk.getRawChunkChecksum() );
    }

    /**
     * There are three cases for the chunk range [offset, offset+len) relative to the window. If
     * nothing is buffered or the range lies beyond the window, the code seeks and fills from index
     * 0. If the range starts inside the window but ends past it, the overlapping tail is kept and
     * the rest is read. If the range lies wholly inside, nothing is done.
     */
    protected void prepareBuffer( ChunkHeader header, String salt ) throws Exception
    {
        byte[] buf = largeBuffer();
        long offset = header.getOffset();
        int len = header.getLength();

        if( bufferLength == 0 || offset > bufferStart + bufferLength )
        {
            if( stream == null )
            {
                stream = openSource( header, salt );
            }

            // Only a forward distance is skipped, and a skip that reports fewer bytes than
            // requested means the target cannot be reached.
            long skipAmt = offset - stream.getPosition();
            if( skipAmt > 0 )
            {
                if( stream.skip( skipAmt ) != skipAmt )
                {
                    throw new Exception( "Fail to seek target position. Expected=" + offset + ", Current=" + stream.getPosition() + ", " + getPath() );
                }
            }

            fillBuffer( offset, 0, len );
        }
        else if( (offset + len) > (bufferStart + bufferLength) )
        {
            // Example: with bufferStart 1000, bufferLength 500, and a chunk at offset 1400 of
            // length 300, start is 400 and count is 100. Bytes 400 to 499 move through the small
            // array to indices 0 to 99, and fillBuffer reads the remaining 200.
            byte[] buf2 = smallBuffer();
            int start = (int) (offset - bufferStart);
            int count = bufferLength - start;
            System.arraycopy( buf, start, buf2, 0, count );
            System.arraycopy( buf2, 0, buf, 0, count );

            fillBuffer( offset, count, len );
        }
    }

    /**
     * Resets the window to begin at offset with count bytes already in place, then reads until len
     * bytes are buffered or the stream ends, so the window holds at most the current chunk. A
     * pause request aborts with InterruptedException between reads.
     */
    private void fillBuffer( long offset, int count, int len ) throws IOException, InterruptedException
    {
        byte[] buf = largeBuffer();
        bufferStart = offset;
        bufferLength = count;

        while( bufferLength < len )
        {
            if( logger.isPaused() )
            {
                throw new InterruptedException();
            }

            int amt = stream.read( buf, bufferLength, len - bufferLength );
            if( amt == -1 )
            {
                break;
            }
            bufferLength += amt;
        }

        if( isDebugEnabled() )
        {
            logDebug( "fillBuffer", "Path='" + getPath() + "', ox='" + bufferStart + "', len='" + bufferLength + "'", false );
        }
    }

    /**
     * Returns in unchanged when password is empty. Otherwise it builds CryptoSettings with the
     * password and, if given, the salt, and passes 65536 to its wrap.
     */
    protected static InputStream decryptStream( InputStream in, String password, String salt ) throws IOException
    {
        if( "".equalsIgnoreCase( password ) )
        {
            return in;
        }

        CryptoSettings c = new CryptoSettings();
        c.setPassword( password );
        if( salt != null )
        {
            c.setSalt( salt );
        }
        return c.wrap( in, 65536 );
    }
}
