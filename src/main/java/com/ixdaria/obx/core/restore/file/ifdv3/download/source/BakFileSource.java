/*
 * Reads chunks straight from a BAK file on local disk or cloud storage, one chunk per call,
 * without using the superclass's shared read-ahead window. segments is a queue of the chunk ranges
 * still to read: its head must match each requested chunk, and a successful extraction removes it.
 * openStream chooses between a local file, a cached temp file, a segment stream from object
 * storage and a plain cloud stream, optionally saving data through the TempFileStore.
 * extractChunkData retries failed reads by closing and reopening the stream. Once it gives up, it
 * stores the failure in pendingError, which every later call rethrows.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudFileNotFoundException;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CachedStreamFactory;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.TempFileStore;
import com.ixdaria.obx.core.restore.file.ifdv3.download.ZeroFillPolicy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class BakFileSource extends AbstractDownloadSource
{
    protected CloudStorage cloudStorage;

    protected FileChunk restoreFile;

    /** The BAK file read: the chunk's BAK file path, or the path a direct download names. */
    protected final String bakFilePath;

    private final TempFileStore retryPolicy;

    /**
     * Failure types that isNonRetryable treats as final, used together with HTTP statuses 401, 403
     * and 409, the codes findHttpStatusCause is asked to look for.
     */
    protected static final Class[] nonRetryableExceptions = { FileNotFoundException.class, CloudFileNotFoundException.class, AuthFailedException.class };

    protected static final Integer[] nonRetryableCodes = { 401, 403, 409 };

    /**
     * Passed to getBakSegmentsStream; both constructors choose it from the shared-block flag.
     */
    private int retryMode;

    /**
     * Remaining chunk ranges in read order, held in a new LinkedList so that polling the head
     * leaves the caller's list alone. When it is null, openStream skips the segment-stream path.
     */
    private LinkedList<SegmentInfo> segments = null;

    /**
     * Sticky failure: once set, it is thrown by every later extractChunkData call, so one failed
     * range stops the rest of this source.
     */
    private Exception pendingError = null;

    /**
     * Looks up the storage for the chunk's destination and takes the BAK file path and the
     * shared-block flag from the FileChunk.
     */
    public BakFileSource(DownloadLogger context, CloudBackupFileIndex storage, FileChunk restoreFile, List<SegmentInfo> segments, TempFileStore retryPolicy)
    {
        super(context, storage);
        this.cloudStorage = storage.getStorageManager().getStorage(restoreFile.getDestID());
        this.restoreFile = restoreFile;
        this.bakFilePath = restoreFile.getBakFilePath();
        this.retryMode = restoreFile.isSharedBlock() ? IConstant.halfChunkSize : CloudFileSystem.maxCdcSize;
        this.segments = segments != null ? new LinkedList<SegmentInfo>(segments) : null;
        this.retryPolicy = retryPolicy;
    }

    /**
     * A direct download of one chunk range of a BAK file (DirectDownloadCache.loadChunk; the 007
     * copy's 7-argument form): the BAK file is named by its destination, shared-block flag and
     * path, the range by the single segment; there is no FileChunk row and no temp file store.
     * blockId names the block in the 007 form; the path names it here.
     */
    public BakFileSource(DownloadLogger context, CloudBasic cloud, long destId, long blockId, boolean sharedBlock, String bakFilePath, SingleSegmentSource segment)
    {
        // The cloud is reached through its storage manager only; no index access is needed.
        super(context, null);
        this.cloudStorage = cloud.getConfig().getStorage(destId);
        this.restoreFile = null;
        this.bakFilePath = bakFilePath;
        this.retryMode = sharedBlock ? IConstant.halfChunkSize : CloudFileSystem.maxCdcSize;
        // One segment covering the range (as the 007 copy describes a single segment)
        this.segments = new LinkedList<SegmentInfo>();
        // Only the range's offset and length come from the caller; every other field is a fixed
        // value.
        this.segments.add(new SegmentInfo(0, 0, true, segment.offset, segment.length, 0, "", 0, 0, 0L, (byte) 0, -1L, new byte[0], (byte) 0, new byte[0], (byte) 0, 0, 0L, 0L, 0L, 0L, true, (byte) 0));
        this.retryPolicy = null;
    }

    @Override
    protected String getSourceName()
    {
        return "BakFileSource";
    }

    /**
     * The failure an earlier extraction left (null if none); BlockRestoreTask reads it before each
     * chunk so the chunk is marked corrupted instead of read again.
     */
    public Exception getError()
    {
        return pendingError;
    }

    @Override
    public String getPath()
    {
        return bakFilePath;
    }

    /**
     * Drains an open network stream before closing it. An IOException from the superclass close is
     * only logged in debug mode and never thrown.
     */
    @Override
    public void close()
    {
        drainStream(stream);
        try
        {
            super.close();
        }
        catch (IOException e)
        {
            if (isDebugEnabled())
            {
                context.logError(e);
            }
        }
    }

    /**
     * Local file streams, and SourceInputStreams whose awaitCache returns true, are left as they
     * are. Any other stream is read to its end in pooled blocks of
     * CachedStreamFactory.BUFFER_SIZE, and errors while reading are only logged in debug mode.
     */
    private void drainStream(PositionalStream stream)
    {
        if (stream == null)
        {
            return;
        }

        if (stream instanceof LocalFileStream)
        {
            return;
        }

        if (stream instanceof SourceInputStream && ((SourceInputStream) stream).awaitCache())
        {
            return;
        }

        byte[] buffer = BufferPool.INSTANCE.allocate(CachedStreamFactory.BUFFER_SIZE);
        try
        {
            while (stream.read(buffer, 0, CachedStreamFactory.BUFFER_SIZE) >= 0)
            {
                // consume remaining stream data
            }
        }
        catch (Throwable e)
        {
            if (isDebugEnabled())
            {
                context.logError(e);
            }
        }
        finally
        {
            BufferPool.INSTANCE.release(buffer);
        }
    }

    /**
     * Choices are tried in order: a bounded test stream in skip-read test mode; a LocalFileStream
     * for local disk; for object storage with a segment list, a cached temp file if the store
     * accepts it, else a segment stream; otherwise the file's own cloud stream, read back from the
     * temp file when openLocal allows.
     */
    @Override
    protected PositionalStream openStream(DeltaBase chunk, String oldSecurePwd) throws Exception
    {
        if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
        {
            return new com.ixdaria.obx.core.restore.file.ifdv3.io.BoundedInputStream(restoreFile != null ? restoreFile.getLength() : totalSegmentLength());
        }

        // For local storage, just open and return file input stream
        if (cloudStorage instanceof LocalDiskManager)
        {
            String path = cloudStorage.getFullPath("", bakFilePath);
            return new LocalFileStream(path, cloudStorage.getOptions());
        }

        // For cloud storage
        String pathToken = bakFilePath;
        // Read only with a temp file store, which a direct download (no FileChunk) does not have
        long tempFileCheckSum = restoreFile != null ? restoreFile.getBAKFileSize() : 0L;
        File tempFile = null;
        // The TempFileStore maps the path to a token and a temp file. Without a store, tempFile
        // stays null and nothing is kept on disk.
        if (retryPolicy != null)
        {
            pathToken = retryPolicy.resolvePath(pathToken);
            tempFile = retryPolicy.getFile(pathToken);
        }

        // For segmented chunks, try serving the read from cache (DeltaBase has no segment flag:
        // the chunk is segmented when this source reads the BAK file by its segment list)
        if (cloudStorage instanceof ObsManagerImpl && (segments != null))
        {
            // openCachedFile returns null unless the store accepts the temp file; on null the data
            // is requested from storage.
            PositionalStream in = tempFile != null ? CachedFileSource.openCachedFile(pathToken, tempFile, retryPolicy) : null;
            if (in != null)
            {
                return in;
            }

            try
            {
                // The request is the JSON of every remaining segment from the current chunk on,
                // not just the head, so one stream serves the following chunks too. getSegmentInfo
                // throws if the head does not start at this chunk's offset.
                ByteArrayInputStream segmentStream = new ByteArrayInputStream(SegmentInfo.toJsonBytes(getSegmentInfo(chunk.getOffset())));
                InputStream dataStream = ((ObsManagerImpl) cloudStorage).getBakSegmentsStream(segmentStream, bakFilePath, retryMode, false, false, new TreeMap());
                // The monitoring wrapper is added in debug mode or when
                // DOWNLOAD_SOURCE_BAK_SEGMENTS is set, sized by the total remaining segment
                // length.
                if (isDebugEnabled() || IRestoreManagerConstants.DOWNLOAD_SOURCE_BAK_SEGMENTS)
                {
                    dataStream = new MonitoredInputStream(dataStream, bakFilePath, totalSegmentLength(), cloudStorage.getOptions());
                }
                if (tempFile == null)
                {
                    return new CachedFileSource(dataStream, null);
                }
                else
                {
                    return new CachedFileSource(dataStream, pathToken, tempFileCheckSum, tempFile, retryPolicy, null);
                }
            }
            catch (Exception e)
            {
                throw e;
            }
            catch (Throwable e)
            {
                // Errors and other non-Exception throwables are wrapped, so callers only see
                // Exception.
                throw new Exception(e);
            }
        }

        // Otherwise open input stream from cloud storage as usual
        if (tempFile == null)
        {
            return new SourceInputStream(cloudStorage.getInputStream(bakFilePath));
        }

        // The BAK file size from the FileChunk, or 0 without one, is passed as the checkSum
        // argument here and below. When openLocal returns null, the cloud stream is opened with
        // the same token and temp file.
        PositionalStream in = SourceInputStream.openLocal(pathToken, tempFile, retryPolicy);
        if (in != null)
        {
            return in;
        }

        return new SourceInputStream(cloudStorage.getInputStream(bakFilePath), pathToken, tempFileCheckSum, tempFile, retryPolicy);
    }

    /**
     * Reads the chunk's raw bytes into a new array of chunk length, so a key retry decodes the
     * same bytes without reading again. Failures land in the outer catch. An interruption is
     * rethrown as it is. A non-retryable error, zero fill, a failed key resolution or an exhausted
     * RetryPolicy sets pendingError. Any other failure closes the stream and waits, so the next
     * pass reopens the stream and seeks to the chunk again.
     */
    @Override
    public int extractChunkData(DeltaBase chunk, EncryptionKeyPrompt keyPrompt, ZeroFillPolicy zeroFill, DataBuffer buff) throws Exception
    {
        if (closed)
        {
            throw new RuntimeException("[" + getSourceName() + ".extractChunkData] Source is closed already");
        }

        if (pendingError != null)
        {
            throw pendingError;
        }

        // A head that does not start at this chunk's offset is also stored as pendingError, so it
        // stops all later calls.
        SegmentInfo segment = segments.peek();
        if (segment == null || chunk.getOffset() != segment.getOffset())
        {
            pendingError = new Exception("[" + getSourceName() + ".extractChunkData] chunk mismatch. expected=" + chunk + " actual=" + segments.peek());
            throw pendingError;
        }

        // This local is the count from CloudStorage.retryCount: it is both the RetryPolicy limit
        // and the total shown in the retry message.
        int retryPolicy = CloudStorage.retryCount;
        RetryPolicy retry = new RetryPolicy(RetryPolicy.DEFAULT_INTERVAL, 1, retryPolicy);
        // Cleared when a failure must not be retried; the outer catch then records pendingError at
        // once.
        boolean retryEnabled = true;
        int length = chunk.getLength();
        byte[] data = new byte[length];
        while (true)
        {
            if (context.isCancelled())
            {
                throw new InterruptedException();
            }

            try
            {
                // Reads exactly length bytes at the chunk offset, opening and seeking the stream
                // when needed. A short read throws and takes the retry path.
                readChunk(chunk, data, null);

                // Verify checksum of the raw chunk data
                if (isDebugEnabled() && !IRestoreManagerConstants.TEST_MODE_SKIP_READ && buff.getCount() > 0 && !chunk.getChecksum()
                        .equals(DeltaConstants.ChunkChecksum.compute(data, 0, length, DeltaConstants.ChunkChecksum.ChecksumTypes.getInstance(chunk.getChecksumType()))))
                {
                    throw new Exception("Checksum incorrect for chunk id = " + chunk.getId());
                }

                // The inner loop restarts here with each key that resolveKey returns, reusing the
                // bytes already in data.
                CryptoInfo key = keyPrompt.getKey();
                while (true)
                {
                    if (context.isCancelled())
                    {
                        throw new InterruptedException();
                    }
                    try
                    {
                        InputStream in = wrapStream(new ByteArrayInputStream(data, 0, length), chunk, key.getEncryptKey());
                        try
                        {
                            int buffPos = buff.getCapacity();
                            int len = buff.getCount() - buffPos;
                            int read;
                            while (len > 0 && (read = in.read(buff.getData(), buffPos, len)) != -1)
                            {
                                len -= read;
                                buffPos += read;
                            }
                            // Fewer decoded bytes than the DataBuffer range throws a plain
                            // Exception, which the outer catch treats as retryable, so the chunk
                            // is read from the stream again.
                            if (len > 0)
                            {
                                throw new Exception("Chunk (id = " + chunk.getId() + ") cannot be fully extracted from " + bakFilePath + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + "). ExpectedLen=" + buff.getCount() + ", ActualLen=" + buffPos);
                            }
                            buff.clear();
                            // Only a fully decoded chunk removes its segment, which keeps the
                            // queue head in step with the next chunk offset.
                            removeSegment(chunk.getOffset());
                            if (retry.getRetryCount() > 0)
                            {
                                String msg = "Successfully extract chunk data from " + bakFilePath + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + ")" + retry.getRetryCount() + ".";
                                context.logInfo(msg);
                            }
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
                    catch (IOException e)
                    {
                        // Non-retryable and zero-fill failures reach the outer catch with retry
                        // disabled, which turns them into pendingError.
                        if (isNonRetryable(e))
                        {
                            retryEnabled = false;
                            throw e;
                        }

                        if (zeroFill.isZeroFill())
                        {
                            retryEnabled = false;
                            throw e;
                        }

                        // Another key is tried only when keyPrompt gives a non-empty message and
                        // the chunk has a non-zero length.
                        String message = keyPrompt.buildIncorrectKeyMessage(e, null);

                        // Try another key only while the chunk holds data
                        if (message != null && !"".equals(message) && length > 0)
                        {
                            try
                            {
                                key = keyPrompt.resolveKey(message, key);
                                String msg = "Failed to extract chunk data from " + bakFilePath + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + "). Error=" + message +
                                        ". Testing with another encrypt key of length " + key.getEncryptKey().length();
                                context.logInfo(msg);
                                continue;
                            }
                            catch (Exception ee)
                            {
                                // A failing resolveKey disables retry, so its exception becomes
                                // pendingError.
                                retryEnabled = false;
                                throw ee;
                            }
                        }
                        throw e;
                    }
                }
            }
            catch (InterruptedException e)
            {
                // Cancellation is rethrown without setting pendingError.
                throw e;
            }
            catch (Throwable e)
            {
                String message = "Failed to extract chunk data from " + bakFilePath + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + ").";

                if (isNonRetryable(e))
                {
                    retryEnabled = false;
                }

                if (zeroFill.isZeroFill())
                {
                    retryEnabled = false;
                }

                // The final message reports how many retries were made, or "disabled" when retry
                // was turned off.
                if (!retryEnabled || retry.isExhausted())
                {
                    if (retryEnabled)
                    {
                        message = message + " TotalRetry = " + retry.getRetryCount() + ".";
                    }
                    else
                    {
                        message = message + " TotalRetry = disabled.";
                    }

                    message = message + " Error=" + DebugLog.getExceptionDetail(e, true);
                    pendingError = new Exception(message, e);
                    throw pendingError;
                }

                // Drains, closes and drops the stream, so the next readChunk opens a fresh one
                // through openStream and seeks to the chunk offset again.
                if (stream != null)
                {
                    drainStream(stream);
                    try
                    {
                        stream.close();
                    }
                    catch (Throwable ex)
                    {
                        ;
                    }
                    stream = null;
                }

                // The count is shown plus one, so the first retry is reported as 1 of the limit.
                String nextRetryTime = "Will retry after " + retry.getRetryDelay() / 1000L + " seconds (# of retry: " + (retry.getRetryCount() + 1) + "/" + retryPolicy + ")";
                message += " " + nextRetryTime + " Error=" + DebugLog.getExceptionDetail(e, true);

                context.logInfo(message);
                context.logDetail(message);
                try
                {
                    // An interruption during the wait is swallowed; the cancellation check at the
                    // top of the loop decides whether to stop.
                    retry.waitBeforeRetry(this);
                }
                catch (InterruptedException ee)
                {
                    ;
                }
            }
        }
    }

    /**
     * Seeks by skipping the difference between offset and the current position; the skip must be
     * exact, or the read fails.
     */
    protected void readChunk(DeltaBase chunk, byte[] data, String oldSecurePwd) throws Exception
    {
        long offset = chunk.getOffset();
        int length = chunk.getLength();
        if (stream == null)
        {
            stream = openStream(chunk, oldSecurePwd);
        }

        long skip = offset - stream.getPosition();
        if (stream.skip(skip) != skip)
        {
            throw new Exception("Fail to seek target position. Expected=" + offset + ", Current=" + stream.getPosition() + ", " + getPath());
        }
        int readPos = 0;
        int read;
        int remainingLength = length;
        // An early end of stream is an error, so a partial chunk is never decoded.
        while (remainingLength > 0)
        {
            read = stream.read(data, readPos, remainingLength);
            if (read == -1)
            {
                break; // End of stream
            }
            readPos += read;
            remainingLength -= read;
        }
        if (remainingLength > 0)
        {
            throw new Exception("Chunk (id = " + chunk.getId() + ") cannot be fully read from " + getPath() + " (offset=" + offset + ", length=" + length + "). ActualLen=" + readPos);
        }
    }

    /**
     * Returns the whole remaining queue itself after checking that it exists, is not empty and
     * starts at chunkOffset. It is synchronized together with removeSegment.
     */
    private synchronized List<SegmentInfo> getSegmentInfo(long chunkOffset)
    {
        if (segments == null)
        {
            throw new RuntimeException("[" + getSourceName() + ".getSegmentInfo] Segments list is not initialized for BAK file " + bakFilePath);
        }
        if (segments.isEmpty())
        {
            throw new RuntimeException("[" + getSourceName() + ".getSegmentInfo] No segments to get from BAK file " + bakFilePath);
        }
        if (segments.peek().getOffset() != chunkOffset)
        {
            throw new RuntimeException("[" + getSourceName() + ".getSegmentInfo] Invalid chunk offset " + chunkOffset + " to open BAK stream of " + bakFilePath);
        }
        return segments;
    }

    /**
     * Polls the head only after checking that it starts at offset, so segments are removed
     * strictly in order.
     */
    private synchronized SegmentInfo removeSegment(long offset)
    {
        if (segments == null)
        {
            throw new RuntimeException("[" + getSourceName() + ".removeSegment] Segments list is not initialied for BAK file " + bakFilePath);
        }
        if (segments.isEmpty())
        {
            throw new RuntimeException("[" + getSourceName() + ".removeSegment] No segments to be removed from  segment list of BAK file " + bakFilePath);
        }
        if (segments.peek().getOffset() != offset)
        {
            throw new RuntimeException("[" + getSourceName() + ".removeSegment] Invalid chunk offset " + offset + " to be removed from segment list of BAK file " + bakFilePath);
        }
        return segments.poll();
    }

    /**
     * Sums the remaining segments, so the value shrinks as chunks are extracted.
     */
    private long totalSegmentLength()
    {
        long result = 0;
        for (SegmentInfo segment : segments)
        {
            result += segment.getLength();
        }
        return result;
    }

    public Exception getPendingError()
    {
        return pendingError;
    }

    /**
     * Replaces the queue with a new LinkedList of the given segments; pendingError is not cleared.
     */
    public void setSegments(Collection<SegmentInfo> segments)
    {
        this.segments = new LinkedList<SegmentInfo>(segments);
    }

    /**
     * True when ExceptionUtil.isInstanceOf matches one of nonRetryableExceptions, or when
     * findHttpStatusCause finds one of nonRetryableCodes.
     */
    protected boolean isNonRetryable(Throwable e)
    {
        return ExceptionUtil.isInstanceOf(e, nonRetryableExceptions) || CloudStorage.findHttpStatusCause(e, nonRetryableCodes) != null;
    }

    @Override
    protected InputStream wrapStream(InputStream in, DeltaBase chunk, String key) throws IOException, InterruptedException
    {
        // In skip-read test mode the data is replaced by a bounded stream of the chunk's original
        // length.
        if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
        {
            return new com.ixdaria.obx.core.restore.file.ifdv3.io.BoundedInputStream(chunk.getOriginalLength());
        }
        // The chunk's encryption id, written in decimal, is the flag string given to
        // wrapEncryption.
        return wrapEncryption(in, Long.toString(chunk.getEncryptionId()), key);
    }

    /**
     * Retries the superclass's buffer preparation on IOException. Missing files and data not in
     * GZIP format fail at once. For other failures it resets the window, closes the stream and
     * waits under a RetryPolicy made at the first failure. Once that policy is exhausted or the
     * task is cancelled, it throws the failure wrapped.
     */
    @Override
    protected void prepareBuffer(DeltaBase chunk, String oldSecurePwd) throws Exception
    {
        RetryPolicy policy = null;
        while (true)
        {
            try
            {
                super.prepareBuffer(chunk, oldSecurePwd);
                break;
            }
            catch (IOException e)
            {
                if (e instanceof FileNotFoundException || e instanceof CloudFileNotFoundException || CloudStorage.hasCause(e, UtilException.NotInGZIPFormatException.class))
                {
                    throw e;
                }

                if (policy == null)
                {
                    policy = new RetryPolicy(RetryPolicy.DEFAULT_INTERVAL, 2, 10, 960000L);
                }

                if (context.isCancelled() || policy.isExhausted())
                {
                    throw new Exception(e);
                }

                // Clearing the window sends the next attempt down the reopen-and-seek path.
                dataStart = 0;
                bufferedLength = 0;
                if (stream != null)
                {
                    stream.close();
                    stream = null;
                }
                String message = ObxResources.INSTANCE.getMessage("BS_RETRY_BLOCK", Long.valueOf(policy.getRetryDelay() / 1000L)) + " '" + getPath() + "'";
                context.logDetail(message);
                message += " (" + e.getMessage() + ")";
                context.logInfo(message);
                policy.waitBeforeRetry(this);
            }
        }
    }
}
