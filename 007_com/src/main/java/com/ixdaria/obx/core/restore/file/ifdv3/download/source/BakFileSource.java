/*
 * Reads encrypted chunks out of one bak file on a backup destination during restore. openSource
 * chooses the stream. Local-disk storage gets a local file. Otherwise a locally cached copy is
 * used when the control's tracker has one, then a segment stream, a whole-file stream or a
 * byte-range stream, depending on whether the chunk is segmented and which BakFileSourceControl
 * subclass is supplied. extractChunkData replaces the parent's buffered path: fetchChunk reads the
 * chunk's stored bytes into a pooled array, and wrapStream decrypts them into the caller's buffer.
 * Key errors lead to another key; other failures close and reopen the stream under a
 * ProgressiveSleep retry schedule. The first final failure is kept in lastError and rethrown by
 * every later call.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudRetryException;
import com.ixdaria.afc.cloud.CloudTimeoutException;
import com.ixdaria.afc.cloud.RangeReadable;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.ani.util.UtilException.NotInGZIPFormatException;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreSourceOption;
import com.ixdaria.obx.core.restore.file.ifdv3.io.BoundedInputStream;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * Read data from bak file
 * <ul>
 * <li>request the data stream for a specific bak file</li>
 * <li>read the data content based on the parameter of data position and length</li>
 * </ul>
 */
public class BakFileSource extends AbstractChunkSource
{
    protected final CloudStorage storage;
    protected final long blockId;
    protected final String bakFilePath;
    protected final BakFileSourceControl control;
    /**
     * Exception types that isRetryable searches for along the cause chain; a match makes
     * extractChunkData give up at once instead of sleeping and retrying.
     */
    protected static final Class[] RETRYABLE_EXCEPTIONS = {FileNotFoundException.class, CloudRetryException.class, CloudTimeoutException.class,};
    /**
     * HTTP status codes 401, 403 and 409, which isRetryable looks for through
     * CloudStorage.findCause, with the same fast-fail effect.
     */
    protected static final Integer[] RETRYABLE_HTTP_CODES = {HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_CONFLICT,};
    /**
     * Largest chunk length this source accepts and the size of the pooled array each
     * extractChunkData call borrows; it is also passed to the segment stream as its buffer size.
     */
    private int bufferSize;
    /**
     * Once set, every later extractChunkData call throws this error without touching the stream.
     */
    private Exception lastError = null;

    public BakFileSource( DownloadLogger logger, CloudBasic cc, FileChunk chunk, BakFileSourceControl control )
    {
        this( logger, cc, chunk.getDestID(), chunk.getBlockID(), chunk.isSharedBlock(), chunk.getBakFilePath(), control );
    }

    public BakFileSource( DownloadLogger logger, CloudBasic cc, long destID, long blockID, boolean isShared, String bakFilePath, BakFileSourceControl control )
    {
        super( logger, cc );
        storage = cc.getConfig().getStorage( destID );
        blockId = blockID;
        this.bakFilePath = bakFilePath;
        // Shared blocks use IConstant.halfChunkSize; all others use
        // AbstractCloudFileSystem.maxCdcRangeSize.
        bufferSize = isShared ? IConstant.halfChunkSize : AbstractCloudFileSystem.maxCdcRangeSize;
        this.control = control;
    }

    @Override
    protected String getName()
    {
        return "BakFileSource";
    }

    @Override
    public String getPath()
    {
        return bakFilePath;
    }

    @Override
    public void close()
    {
        // The stream is drained before the parent closes it and returns the pooled buffers.
        drainStream( stream );

        try
        {
            super.close();
        }
        catch( Exception e )
        {
            // Only an IOException is swallowed, and it is logged only in debug mode; anything else
            // is rethrown.
            if( !(e instanceof IOException) )
            {
                throw e;
            }

            if( isDebugEnabled() )
            {
                logger.logThrowable( e );
            }
        }
    }

    /**
     * Reads a stream to its end with a pooled block. Local file streams are left as they are, and
     * so is a ChunkedInputStream whose awaitCache returns true. A read error ends the drain
     * quietly and is logged only in debug mode, and the block is recycled in every case.
     */
    private void drainStream( SourceStream stream )
    {
        if( stream == null )
        {
            return;
        }

        if( stream instanceof LocalFileSource )
        {
            return;
        }

        if( stream instanceof ChunkedInputStream )
        {
            if( ((ChunkedInputStream) stream).awaitCache() )
            {
                return;
            }
        }

        byte[] buffer = BufferPool.SINGLETON.allocByteArray( ReadAheadInputStream.DEFAULT_BLOCK_SIZE );
        try
        {
            while( stream.read( buffer, 0, ReadAheadInputStream.DEFAULT_BLOCK_SIZE ) >= 0 )
            {
                // Continue until whole stream is drained
            }
        }
        catch( Throwable t )
        {
            if( isDebugEnabled() )
            {
                logger.logThrowable( t );
            }
        }
        finally
        {
            BufferPool.SINGLETON.recycle( buffer );
            buffer = null;
        }
    }

    @Override
    protected SourceStream openSource( ChunkHeader header, String salt ) throws Exception
    {
        // In test mode no storage is touched, and a BoundedInputStream of BLOCK_SIZE_UNIT bytes is
        // returned instead.
        if( IRestoreManagerConstants.TEST_MODE_SKIP_READ )
        {
            return new BoundedInputStream( IRestoreManagerConstants.BLOCK_SIZE_UNIT );
        }

        if( control == null )
        {
            throw new Exception( "BakFileSourceControl is NULL" );
        }

        // Local-disk storage reads the bak file directly from its resolved local path, before any
        // cache or segment handling.
        if( storage instanceof LocalDiskManager )
        {
            String filePath = storage.getLocalPath( "", bakFilePath );
            return new LocalFileSource( filePath, storage.getCloudEvent(), control.fileStore );
        }

        CloudEvent cloudEvent = storage.getCloudEvent();
        String cloudName = storage.getCloudConfig().getCloudName();

        String cachePath = bakFilePath;
        long meteredBlockId = blockId;
        File meteredCacheFile = null;
        // With a tracker, the cache path becomes the tracker's relative path and getBakFile may
        // return a local cache file; without one, meteredCacheFile stays null and nothing is
        // cached.
        if( control.tracker != null )
        {
            cachePath = control.tracker.relativePath( cachePath );
            meteredCacheFile = control.tracker.getBakFile( cachePath );
        }

        // Segmented chunks on storage that implements CloudErrorChecker go through a segment
        // stream; every other case falls through to the cache and control-type handling below.
        if( storage instanceof CloudErrorChecker && header.isSegmented() )
        {
            SourceStream result = null;
            // A cache file that already holds the data is opened first; a null result means the
            // segments must be fetched.
            if( meteredCacheFile != null )
            {
                result = MeteredInputStream.openLocalFile( cachePath, meteredCacheFile, control.tracker, control.fileStore );
            }

            if( result != null )
            {
                return result;
            }

            try
            {
                ByteArrayInputStream inSegInfo;
                long totalLen;
                // The segment list is serialized to JSON for checker.openStream.
                // MultiSegmentSource supplies the segments for this chunk's offset.
                // SingleSegmentSource gets one segment spanning its offset and length, and that
                // length also becomes totalLen.
                if( control instanceof MultiSegmentSource )
                {
                    inSegInfo = new ByteArrayInputStream( SegmentInfo.toJsonBytes( ((MultiSegmentSource) control).getSegmentInfo( header.getOffset(), bakFilePath ) ) );
                    totalLen = ((MultiSegmentSource) control).getTotalLength();
                }
                else if( control instanceof SingleSegmentSource )
                {
                    LinkedList<SegmentInfo> segments = new LinkedList<SegmentInfo>();
                    segments.add( new SegmentInfo( 0, 0, true, ((SingleSegmentSource) control).offset, ((SingleSegmentSource) control).length, 0, "", 0, 0, 0L, (byte) 0, -1L, new byte[0], (byte) 0, new byte[0], (byte) 0, 0, 0L, 0L, 0L, 0L, true, (byte) 0 ) );
                    inSegInfo = new ByteArrayInputStream( SegmentInfo.toJsonBytes( segments ) );
                    totalLen = ((SingleSegmentSource) control).length;
                }
                else
                {
                    throw new Exception( "Segment info is not defined" );
                }

                CloudErrorChecker checker = (CloudErrorChecker) storage;
                InputStream inSegment = checker.openStream( inSegInfo, bakFilePath, bufferSize, false, false, new TreeMap() );
                logger.logSourceOpen( cloudEvent, cloudName, bakFilePath, control );

                // In debug mode, or when DOWNLOAD_SOURCE_BAK_SEGMENTS is on, the segment stream is
                // wrapped in a TimedInputStream with totalLen as its expected size.
                if( isDebugEnabled() || IRestoreManagerConstants.DOWNLOAD_SOURCE_BAK_SEGMENTS )
                {
                    inSegment = new TimedInputStream( inSegment, bakFilePath, totalLen, storage.getCloudEvent() );
                }

                // The MeteredInputStream gets the cache path, block id, cache file and tracker
                // when caching applies, and the bare form otherwise.
                if( meteredCacheFile == null )
                {
                    return new MeteredInputStream( inSegment, null );
                }
                else
                {
                    return new MeteredInputStream( inSegment, cachePath, meteredBlockId, meteredCacheFile, control.tracker, null );
                }
            }
            catch( Exception e )
            {
                throw e;
            }
            catch( Throwable t )
            {
                // A Throwable that is not an Exception is wrapped so that it fits the method's
                // throws clause.
                throw new Exception( t );
            }
        }

        // cache handling
        ChunkedInputStream cacheFile = null;
        // For non-segmented reads, a cached ChunkedInputStream is tried first.
        if( meteredCacheFile != null )
        {
            cacheFile = ChunkedInputStream.openCachedFile( cachePath, meteredCacheFile, control.tracker, control.fileStore );
        }

        if( cacheFile != null )
        {
            return cacheFile;
        }

        InputStream inFile = null;
        // EntireFileSourceControl streams the whole bak file, and passes the cache parameters when
        // a cache file is available.
        if( control instanceof EntireFileSourceControl )
        {
            inFile = storage.getInputStream( bakFilePath );

            if( meteredCacheFile == null )
            {
                return new ChunkedInputStream( inFile );
            }
            else
            {
                logger.logSourceOpen( cloudEvent, cloudName, bakFilePath, control );
                return new ChunkedInputStream( inFile, cachePath, meteredBlockId, meteredCacheFile, control.tracker );
            }
        }
        else if( control instanceof SingleSegmentSource )
        {
            // SingleSegmentSource needs storage that can read a byte range; openRange opens only
            // the length bytes of the bak file that start at offset.
            if( storage instanceof RangeReadable )
            {
                inFile = ((RangeReadable) storage).openRange( bakFilePath, ((SingleSegmentSource) control).offset, ((SingleSegmentSource) control).length );
                logger.logSourceOpen( cloudEvent, cloudName, bakFilePath, control );

                if( meteredCacheFile == null )
                {
                    return new MeteredInputStream( inFile, null );
                }
                else
                {
                    return new MeteredInputStream( inFile, cachePath, meteredBlockId, meteredCacheFile, control.tracker, null );
                }
            }
            else
            {
                throw new Exception( "[BakFileSource.openSource] BakFileSourceControl \"" + control.getName() + "\" is not supported for Cloud destination \"" + cloudName + "\"" );
            }
        }
        else
        {
            // Any other kind of control is rejected with an error naming the control and the
            // cloud.
            throw new Exception( "[BakFileSource.openSource] BakFileSourceControl \"" + control.getName() + "\" is not supported for Cloud destination \"" + storage.getCloudConfig().getCloudName() + "\"" );
        }
    }

    /**
     * Use to retrieve from the source file
     */
    @Override
    @SneakyThrows
    public int extractChunkData( ChunkHeader header, KeyRequestHandler keyHandler, RestoreSourceOption sourceOption, ChunkBuffer dataBuffer )
    {
        // SneakyThrows lets the checked exceptions below escape even though the signature declares
        // none; a closed source fails with a RuntimeException.
        if( closed )
        {
            throw new RuntimeException( "[" + getName() + ".extractChunkData] Source is closed already" );
        }
        // One earlier final failure, including a chunk mismatch, blocks every later extraction.
        if( lastError != null )
        {
            throw lastError;
        }

        // MultiSegmentSource chunks must be requested in segment queue order. If the head segment
        // starts at 4096 but the header offset is 8192, the mismatch becomes lastError. After a
        // successful extraction, removeSegment drops the head segment.
        if( control instanceof MultiSegmentSource )
        {
            SegmentInfo segment = ((MultiSegmentSource) control).segments.peek();
            if( segment == null || header.getOffset() != segment.getOffset() )
            {
                lastError = new Exception( "[" + getName() + ".extractChunkData] chunk mismatch. expected=" + header + " actual=" + segment );
                throw lastError;
            }
        }

        // A ProgressiveSleep built from DEFAULT_INTERVAL, 1 and CloudStorage.retryCount paces the
        // retries and reports when they are exhausted.
        int maxTries = CloudStorage.retryCount;
        ProgressiveSleep sleep = new ProgressiveSleep( ProgressiveSleep.DEFAULT_INTERVAL, 1, maxTries );
        int length = header.getLength();

        // An oversized chunk is thrown before the pooled array is taken and outside the retry
        // loop, so it does not set lastError.
        if( length > bufferSize )
        {
            throw new Exception( "BufferSize cannot be larger than " + bufferSize );
        }

        // The pooled array holds the stored bytes of one chunk from index 0, and the finally block
        // recycles it on every exit.
        byte[] data = BufferPool.SINGLETON.allocByteArray( bufferSize );
        try
        {
            // Once set, the failure is final: the outer catch throws lastError instead of
            // retrying.
            boolean isFastFail = false;
            for( ; ; )
            {
                // A pause request ends the method with an InterruptedException, which the outer
                // catch passes straight through.
                if( logger.isPaused() )
                {
                    throw new InterruptedException();
                }

                try
                {
                    fetchChunk( header, data, null ); // get the data of this chunk

                    // Debug check of the stored bytes before decryption; it is skipped in test
                    // mode and when the destination expects zero bytes.
                    if( isDebugEnabled() && !IRestoreManagerConstants.TEST_MODE_SKIP_READ )
                    {
                        if( dataBuffer.getCount() > 0 )
                        {
                            ChunkChecksum checksum = header.getChecksum();
                            if( checksum != null )
                            {
                                ChunkChecksum expChecksum = checksum;
                                ChunkChecksum actChecksum = ChunkChecksum.compute( data, 0, length, expChecksum.getChecksumType() );

                                if( !expChecksum.equals( actChecksum ) )
                                {
                                    throw new Exception( "Checksum incorrect for chunk id = " + header.getChunkId() );
                                }
                            }
                        }
                    }

                    // Each key attempt decrypts the same fetched bytes without reading the stream
                    // again.
                    CryptoInfo encKey = keyHandler.getCachedKey();

                    for( ; ; )
                    {
                        if( logger.isPaused() )
                        {
                            throw new InterruptedException();
                        }

                        try
                        {
                            ByteArrayInputStream in = new ByteArrayInputStream( data, 0, length );
                            InputStream dataIn = wrapStream( in, header, encKey.getKeyString() ); // create the decryption stream

                            try
                            {
                                // As in the parent, the zero capacity of DataBuffer makes
                                // decryption write from index 0 up to getCount bytes.
                                int destStart = dataBuffer.getCapacity();
                                int count = dataBuffer.getCount();
                                int remain = count - destStart;

                                // extract the data from the data stream to the result buffer
                                while( remain > 0 )
                                {
                                    int amt = dataIn.read( dataBuffer.getData(), destStart, remain );

                                    if( amt == -1 )
                                    {
                                        break;
                                    }

                                    destStart += amt;
                                    remain -= amt;
                                }

                                // Unlike the parent, short output is an error here. Because it is
                                // a plain Exception, it skips the key-retry catch and reaches the
                                // outer retry logic.
                                if( remain > 0 )
                                {
                                    throw new Exception( "Chunk (id = " + header.getChunkId() + ") cannot be fully extracted from " + bakFilePath + " (offset=" + header.getOffset() + ", length=" + header.getLength() + "). ExpectedLen=" + dataBuffer.getCount() + ", ActualLen=" + destStart );
                                }

                                dataBuffer.clear();

                                if( control instanceof MultiSegmentSource )
                                {
                                    ((MultiSegmentSource) control).removeSegment( header.getOffset(), bakFilePath );
                                }

                                // The attempt count is logged only when this success follows at
                                // least one retry.
                                if( sleep.getAttempts() > 0 )
                                {
                                    String msg = "Successfully extract chunk data from " + bakFilePath + " (offset=" + header.getOffset() + ", length=" + header.getLength() + ")" + sleep.getAttempts() + ".";
                                    logger.logMessage( msg );
                                }

                                return destStart;
                            }
                            finally
                            {
                                if( dataIn != null )
                                {
                                    dataIn.close();
                                }
                            }
                        }
                        catch( IOException e1 )
                        {
                            // Errors matched by isRetryable are not treated as key problems and
                            // fail fast, as do all errors when the source option is enabled.
                            if( isRetryable( e1 ) )
                            {
                                isFastFail = true;
                                throw e1;
                            }

                            if( sourceOption.isEnabled() )
                            {
                                isFastFail = true;
                                throw e1;
                            }

                            String description = keyHandler.describeKeyError( e1, null );

                            // Another key is only tried while the source stream can still be read
                            if( description == null || "".equals( description ) || stream.read( new byte[1], 0, 1 ) < 0 )
                            {
                                // The error is rethrown without fast fail, so the outer catch may
                                // reopen the stream and retry.
                                throw e1;
                            }

                            try
                            {
                                // If no further key can be obtained, the failure is final.
                                encKey = keyHandler.requestKey( description, encKey );

                                String msg = "Failed to extract chunk data from " + bakFilePath + " (offset=" + header.getOffset() + ", length=" + header.getLength() + "). Error=" + description + ". Testing with another encrypt key of length " + encKey.getKeyString().length();
                                logger.logMessage( msg );
                            }
                            catch( Exception e2 )
                            {
                                isFastFail = true;
                                throw e2;
                            }
                        }
                    }
                }
                catch( InterruptedException e )
                {
                    throw e; // quit immediately
                }
                catch( Throwable t )
                {
                    String msg = "Failed to extract chunk data from " + bakFilePath + " (offset=" + header.getOffset() + ", length=" + header.getLength() + ").";

                    // Fast fail ends the loop at once; otherwise retries continue until the
                    // ProgressiveSleep is exhausted.
                    if( isRetryable( t ) )
                    {
                        isFastFail = true;
                    }

                    if( sourceOption.isEnabled() )
                    {
                        isFastFail = true;
                    }

                    if( !isFastFail && !sleep.isExhausted() )
                    {
                        // The broken stream is drained, closed and dropped, so the next fetchChunk
                        // opens a fresh one through openSource and seeks to the chunk again.
                        if( stream != null )
                        {
                            drainStream( stream );

                            try
                            {
                                stream.close();
                            }
                            catch( Throwable ignored )
                            {
                                // ignore errors on closing the broken stream
                            }
                            stream = null;
                        }

                        // Example: with a current delay of 5000 ms, two attempts so far and a
                        // retryCount of 5, the log reads "Will retry after 5 seconds (# of retry:
                        // 3/5)".
                        String retryMsg = "Will retry after " + (sleep.getCurrentDelay() / 1000L) + " seconds (# of retry: " + (sleep.getAttempts() + 1) + "/" + maxTries + ")";
                        msg += " " + retryMsg + " Error=" + ThrowableFormatter.formatThrowable( t, true );
                        logger.logMessage( msg );
                        logger.logObject( msg );

                        try
                        {
                            sleep.sleep( this );
                        }
                        catch( InterruptedException e )
                        {
                            // Continue since it is for retry
                        }
                    }
                    else
                    {
                        if( isFastFail )
                        {
                            msg += " TotalRetry = disabled.";
                        }
                        else
                        {
                            msg += " TotalRetry = " + sleep.getAttempts() + ".";
                        }
                        msg += " Error=" + ThrowableFormatter.formatThrowable( t, true );

                        // The final error keeps the retry summary and the original cause, and is
                        // remembered for later calls.
                        lastError = new Exception( msg, t );
                        throw lastError;
                    }
                }
            }
        }
        finally
        {
            BufferPool.SINGLETON.recycle( data );
            data = null;
        }
    }

    /**
     * Reads header.getLength() bytes from header.getOffset() into data starting at index 0, and
     * opens the source on first use. A stream that ends early is an error.
     */
    protected void fetchChunk( ChunkHeader header, byte[] data, String salt ) throws Exception
    {
        long offset = header.getOffset();
        int length = header.getLength();

        if( stream == null )
        {
            stream = openSource( header, salt );
        }

        // Unlike the parent's prepareBuffer, this calls skip for any distance and requires it to
        // report exactly that distance: a stream at position 1000 and a chunk at 4096 need a skip
        // of 3096.
        long skipAmt = offset - stream.getPosition();

        if( stream.skip( skipAmt ) != skipAmt )
        {
            throw new Exception( "Fail to seek target position. Expected=" + offset + ", Current=" + stream.getPosition() + ", " + getPath() );
        }

        int destStart = 0;
        int remain = length;
        int amt;

        while( remain > 0 )
        {
            amt = stream.read( data, destStart, remain );

            if( amt == -1 )
            {
                break;
            }

            destStart += amt;
            remain -= amt;
        }

        if( remain > 0 )
        {
            throw new Exception( "Chunk (id = " + header.getChunkId() + ") cannot be fully read from " + getPath() + " (offset=" + offset + ", length=" + length + "). ActualLen=" + destStart );
        }
    }

    public Exception getLastError()
    {
        return lastError;
    }

    /**
     * Searches the cause chain of tw for the listed exception types and HTTP codes.
     */
    protected boolean isRetryable( Throwable tw )
    {
        return ErrorUtil.isCausedBy( tw, RETRYABLE_EXCEPTIONS ) || CloudStorage.findCause( tw, RETRYABLE_HTTP_CODES ) != null;
    }

    @Override
    protected InputStream wrapStream( InputStream in, ChunkHeader header, String salt ) throws IOException
    {
        // In test mode, decryption is replaced by a BoundedInputStream of the chunk's original
        // length. Otherwise the key seed is the password and the key string received as salt is
        // the salt. Long.toString always yields at least one digit, so the empty-password shortcut
        // in decryptStream never applies here.
        if( IRestoreManagerConstants.TEST_MODE_SKIP_READ )
        {
            return new BoundedInputStream( header.getOriginalLength() );
        }

        return decryptStream( in, Long.toString( header.getKeySeed() ), salt );
    }

    @Override
    protected void prepareBuffer( ChunkHeader header, String salt ) throws Exception
    {
        // Retries the parent's buffering after an IOException. FileNotFoundException,
        // CloudRetryException and any error caused by NotInGZIPFormatException are rethrown at
        // once, and exceptions that are not IOExceptions propagate unchanged.
        ProgressiveSleep p = null;

        while( true )
        {
            try
            {
                super.prepareBuffer( header, salt );
                break; // End the loop when OK
            }
            catch( IOException e )
            {
                if( e instanceof FileNotFoundException || e instanceof CloudRetryException || CloudStorage.hasCause( e, NotInGZIPFormatException.class ) )
                {
                    throw e;
                }

                // The schedule is created only on the first failure, so a call that succeeds at
                // once creates none.
                if( p == null )
                {
                    p = new ProgressiveSleep( ProgressiveSleep.DEFAULT_INTERVAL, 2, 10, 60 * 16000 );
                }

                // A pause request or an exhausted schedule ends the retries and wraps the last
                // IOException.
                if( logger.isPaused() || p.isExhausted() )
                {
                    throw new Exception( e );
                }

                // The window and the stream are reset, so the next attempt reopens the source and
                // seeks to the chunk offset from scratch.
                bufferStart = 0;
                bufferLength = 0;

                if( stream != null )
                {
                    stream.close();
                    stream = null;
                }

                String msg = ObxMessages.MessageBundle.getMessage( "BS_RETRY_BLOCK", Long.valueOf( p.getCurrentDelay() / 1000L ) ) + " '" + getPath() + "'";
                logger.logObject( msg );
                msg += " (" + e.getMessage() + ")";
                logger.logText( msg );

                p.sleep( this );
            }
        }
    }

    public BakFileSourceControl getControl()
    {
        return control;
    }
}
