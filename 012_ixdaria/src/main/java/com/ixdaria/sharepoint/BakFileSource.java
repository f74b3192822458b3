/*
 * Reads the chunks of one BAK file strictly in the order of a queue of SegmentInfo records, taking
 * each chunk's bytes straight from the stream rather than through the base class's shared chunk
 * buffer. Each extractChunkData call must ask for the offset at the head of the queue. It reads
 * exactly the query length and decodes those bytes with the keys the extractor supplies. The head
 * is popped only after a full decode. The stream is opened lazily by openStream, which picks a
 * local file, one cloud stream built over the remaining segments, or a plain storage file. Failed
 * attempts drain and drop the stream, wait on a retry timer and read again; a final failure is
 * stored in lastError, so every later call fails at once.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.StreamUtil;
import com.ixdaria.afc.util.RetryTimer;
import com.ixdaria.afc.util.ThrowableUtil;
import com.ixdaria.ani.util.NonRetryableException;

import lombok.SneakyThrows;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * {@link DataSource} backed by a BAK file.
 * <p>
 * Chunks are read in the order of the {@link SegmentInfo} list; a failed read closes the current
 * stream and is retried a limited number of times.
 */
public class BakFileSource extends DataSource
{
    /**
     * Storage routed from the file's storage id in the constructor; its concrete type decides
     * which branch of openStream is used.
     */
    protected CloudManager storage;

    protected BlockKey fileInfo;

    /**
     * Exception types that, when found anywhere in a failure's cause chain, make isFatalError
     * return true and so end retrying.
     */
    protected static final Class noRetryExceptions[] = new Class[] {FileNotFoundException.class, NonFatalCauseException.class, CancelException.class};

    /**
     * HTTP status codes that isFatalError also treats as not worth retrying.
     */
    protected static final Integer httpNoRetryCodes[] = new Integer[] {
            401,
            403,
            409
        };

    /**
     * Chunk size chosen by the file's half-chunk flag; it is passed as the cipher mode argument
     * when the segment stream is requested.
     */
    private int cipherMode;

    /**
     * Queue of segment records still to be read, head first. It is null when no list was given,
     * until setSegments supplies one.
     */
    private LinkedList segments = null;

    /**
     * First failure that could not be retried; once it is set, extractChunkData rethrows it before
     * doing any reading.
     */
    private Exception lastError = null;

    /**
     * BakFileSource constructor
     * 
     * @param context logger of the restore
     * @param session reader providing the storage of the BAK file
     * @param fileInfo block info of the BAK file
     * @param segments SegmentInfo list of the BAK file
     */
    public BakFileSource(RestoreLogger context, CloudBasic session, BlockKey fileInfo, List segments)
    {
        super(context, session);
        // Routing is done once here, so every later reopen of the stream goes to the same storage.
        this.storage = session.getStorageRouter().route(fileInfo.getStorageId());
        this.fileInfo = fileInfo;
        this.cipherMode = fileInfo.isHalfChunk() ? BfsConstants.halfChunkSize : ChunkPathBuilder.fullChunkSize;
        // The list is copied into a LinkedList so that peek and poll work as a queue and
        // removeSegment never changes the caller's list.
        this.segments = (segments != null ? new LinkedList(segments) : null);
    }

    @Override
    protected String getTypeName()
    {
        return "BakFileSource";
    }

    /**
     * returns BAK file path
     * 
     * @return String - BAK file path
     */
    @Override
    public String getPath()
    {
        return this.fileInfo.getName();
    }

    /**
     * Close this source
     */
    @Override
    public void close()
    {
        // The open stream is read to its end before the base close closes it; errors while
        // draining are only logged, in verbose mode.
        drainStream(this.stream);

        try
        {
            super.close();
        }
        catch (Exception e)
        {
            // Only an IOException from the base close is swallowed (and logged when verbose); any
            // other exception propagates. The base close still returns its buffers in its finally
            // block.
            if (!(e instanceof IOException))
            {
                throw e;
            }

            if (isVerbose())
            {
                this.context.logError(e);
            }
        }
    }

    /**
     * Reads and discards what is left in the stream using a buffer from the shared pool. Any
     * Throwable is caught, so draining never throws, and the buffer always goes back to the pool.
     */
    private void drainStream(PositionalStream in)
    {
        if (in == null)
        {
            return;
        }

        byte[] buffer = BufferPool.shared.acquire(StreamUtil.BUFFER_SIZE);
        try
        {
            while (in.read(buffer, 0, StreamUtil.BUFFER_SIZE) >= 0)
                ;
        }
        catch (Throwable t)
        {
            if (isVerbose())
            {
                this.context.logError(t);
            }
        }
        finally
        {
            BufferPool.shared.release(buffer);
            buffer = null;
        }
    }

    @Override
    @SneakyThrows
    protected PositionalStream openStream(BackupFileQuery query, String key)
    {
        // In test mode a stream of zeros the size of the file is returned and storage is not
        // touched.
        if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
        {
            return new ZeroInputStream(this.fileInfo.getSize());
        }

        // A local file system is read directly from the resolved path of the file name.
        if (this.storage instanceof LocalFileSystem)
        {
            String oxpath = this.storage.resolvePath("", this.fileInfo.getName());
            return new FileInputSource(oxpath, this.storage.getListener());
        }

        // Open one stream over the remaining segments of a segmented BAK file
        if (this.storage instanceof SyncCloudManager && query.isSegmented())
        {
            try
            {
                // The remaining queue is checked against the query offset by getSegmentInfo,
                // serialized to JSON and handed to the storage, which builds one stream over those
                // segments.
                ByteArrayInputStream segmentInfoInputStream = new ByteArrayInputStream(SegmentInfo.toJsonBytes(getSegmentInfo(query.getOffset())));
                InputStream bakStream = ((SyncCloudManager) this.storage).getBakSegmentsStream(segmentInfoInputStream, this.fileInfo.getName(), this.cipherMode, false, false, new TreeMap());
                // Verbose mode or the segment-download flag adds a logging wrapper that compares
                // bytes consumed with the summed length of the queued segments.
                if (isVerbose() || IRestoreManagerConstants.DOWNLOAD_SOURCE_BAK_SEGMENTS)
                {
                    bakStream = new LoggingInputStream(bakStream, this.fileInfo.getName(), getTotalSegmentSize(), this.storage.getListener());
                }

                // MeteredInputStream adds buffering and position counting. Its skip only moves the
                // counter, so readChunkInto's seek on this stream does not consume any data.
                return new MeteredInputStream(bakStream, null);
            }
            catch (Exception e)
            {
                throw e;
            }
            catch (Throwable t)
            {
                throw new Exception(t);
            }
        }

        // Any other storage opens the whole file by name, and readChunkInto skips through it to
        // each chunk offset.
        return new CountingInputStream(this.storage.openFile(this.fileInfo.getName()));
    }

    /**
     * Each call first checks the closed flag, the stored error and the queue head. It then loops
     * over attempts: read the chunk bytes, optionally compare the checksum, and decode them,
     * trying further keys in an inner loop. A failure that is not settled by another key goes to
     * the outer handler, which drops the stream, waits and reads again, or stores the error and
     * throws.
     */
    @Override
    @SneakyThrows
    public int extractChunkData(BackupFileQuery query, ChunkExtractor extractor, RestoreSettings settings, DataBuffer data)
    {
        if (this.closed)
        {
            throw new RuntimeException("[" + getTypeName() + ".extractChunkData] Source is closed already");
        }

        // A stored error blocks every later call, so after one chunk fails for good the rest of
        // the file is not attempted.
        if (this.lastError != null)
        {
            throw this.lastError;
        }

        SegmentInfo headSegment = (SegmentInfo) this.segments.peek();
        // Chunks must come in queue order. For example, with heads at offsets 0 and 4096, a query
        // for 4096 before 0 fails here, and the mismatch becomes lastError.
        if (headSegment == null || query.getOffset() != headSegment.getOffset())
        {
            this.lastError = new Exception("[" + getTypeName() + ".extractChunkData] chunk mismatch. expected=" + query + " actual=" + this.segments.peek());
            throw this.lastError;
        }

        int maxRetries = CloudManager.maxRetries;
        // Timer that spaces out and counts whole read attempts, capped by the storage manager's
        // retry count.
        RetryTimer ti = new RetryTimer(RetryTimer.DEFAULT_MODE, 1, maxRetries);

        int chunkLength = query.getLength();
        // A fresh array of the query length holds the raw chunk, independent of the base class's
        // chunk buffer.
        byte[] chunkData = new byte[chunkLength];

        // Cleared by fatal failures or by checksum-verify mode; it is declared outside the loop,
        // so once false it stays false and the next failure ends the call.
        boolean doRetry = true;
        KeyCursor keyCursor = null;
        while (true)
        {
            // A stop request is checked before each attempt; the resulting InterruptedException is
            // rethrown by the outer handler without a retry.
            if (this.context.isStopping())
            {
                throw new InterruptedException();
            }

            try
            {
                // Every attempt reads the chunk again at the query offset, reopening the stream if
                // a previous failure dropped it.
                readChunkInto(query, chunkData, null);

                if (isVerbose())
                {
                    // A checksum mismatch in verbose mode is thrown as a plain Exception, so it
                    // goes to the outer handler and is retried like a read failure.
                    if (!IRestoreManagerConstants.TEST_MODE_SKIP_READ && data.getLength() > 0)
                    {
                        if (!query.getChecksum().equals(Checksum2.compute(chunkData, 0, chunkLength, ChecksumAlgorithms.forType(query.getChecksumType()))))
                        {
                            throw new Exception("Checksum incorrect for chunk id = " + query.getChunkId());
                        }
                    }
                }

                // Starts from the extractor's first key; the inner loop tries other keys on the
                // same bytes without reading them again.
                keyCursor = extractor.newKeyCursor();
                while (true)
                {
                    if (this.context.isStopping())
                    {
                        throw new InterruptedException();
                    }

                    try
                    {
                        // Decoding reads from the in-memory copy, so a retry with another key sees
                        // exactly the same input.
                        ByteArrayInputStream in = new ByteArrayInputStream(chunkData, 0, chunkLength);
                        InputStream wrappedIn = wrapStream(in, query, keyCursor.getKey());
                        try
                        {
                            int startOffset = data.getStartOffset();
                            int readSize = startOffset;
                            int len;
                            // Fills data from its start offset up to its length; if the decoded
                            // stream ends early, len stays positive.
                            for (len = data.getLength() - startOffset; len > 0;)
                            {
                                int n = wrappedIn.read(data.getBuffer(), readSize, len);
                                if (n == -1)
                                {
                                    break;
                                }

                                readSize += n;
                                len -= n;
                            }

                            // For example, a buffer length of 8192 with only 6000 decoded bytes
                            // leaves len at 2192. This is not an IOException, so the key loop
                            // skips it and the outer handler retries the whole read.
                            if (len > 0)
                            {
                                throw new Exception("Chunk (id = " + query.getChunkId() + ") cannot be fully extracted from " + this.fileInfo.getName() + " (offset=" + query.getOffset() + ", length=" + query.getLength() + "). ExpectedLen=" + data.getLength()
                                        + ", ActualLen=" + readSize);
                            }

                            data.markDirty();

                            // The head segment is popped only after a full decode, so a chunk that
                            // failed stays at the head for its retry.
                            removeSegment(query.getOffset());

                            if (ti.getRetryCount() > 0)
                            {
                                String msg = "Successfully extract chunk data from " + this.fileInfo.getName() + " (offset=" + query.getOffset() + ", length=" + query.getLength() + ")" + ti.getRetryCount() + ".";
                                this.context.logMessage(msg);
                            }
                            // The returned size counts from the buffer's start offset.
                            return readSize;
                        }
                        finally
                        {
                            if (wrappedIn != null)
                            {
                                wrappedIn.close();
                            }
                        }
                    }
                    catch (IOException ex)
                    {
                        // IOException while decoding: fatal causes and checksum-verify mode turn
                        // off retrying and pass the error on.
                        if (isFatalError(ex))
                        {
                            doRetry = false;
                            throw ex;
                        }

                        if (settings.isVerifyChecksum())
                        {
                            doRetry = false;
                            throw ex;
                        }

                        // The extractor names the next key to try. A null or empty answer means no
                        // key is left, and the error goes to the outer handler.
                        String newKey = extractor.describeFailure(ex, null);
                        if (newKey == null || "".equals(newKey))
                        {
                            throw ex;
                        }
                        // One byte is read from the source stream; if that stream is at its end,
                        // the error is rethrown instead of trying another key.
                        int b = this.stream.read(new byte[1], 0, 1);
                        if (b < 0)
                        {
                            throw ex;
                        }

                        try
                        {
                            // Moves to the next key and loops to decode the same bytes again. If
                            // no cursor can be obtained, retrying is turned off.
                            keyCursor = extractor.nextKeyCursor(newKey, keyCursor);
                            String msg = "Failed to extract chunk data from " + this.fileInfo.getName() + " (offset=" + query.getOffset() + ", length=" + query.getLength() + "). Error=" + newKey + ". Testing with another encrypt key of length " + keyCursor.getKey().length();
                            this.context.logMessage(msg);
                            continue;
                        }
                        catch (Exception ex2)
                        {
                            doRetry = false;
                            throw ex2;
                        }
                    }
                }
            }
            catch (InterruptedException ex)
            {
                throw ex;
            }
            catch (Throwable t)
            {
                String msg = "Failed to extract chunk data from " + this.fileInfo.getName() + " (offset=" + query.getOffset() + ", length=" + query.getLength() + ").";

                if (isFatalError(t))
                {
                    doRetry = false;
                }

                if (settings.isVerifyChecksum())
                {
                    doRetry = false;
                }

                // Before a retry the stream is drained, closed and set to null, so the next
                // readChunkInto opens it again and seeks to the query offset.
                if (doRetry && !ti.isExhausted())
                {
                    if (this.stream != null)
                    {
                        drainStream(this.stream);
                        try
                        {
                            this.stream.close();
                        }
                        catch (Throwable th)
                        {}
                        this.stream = null;
                    }

                    long delay = ti.getDelay();
                    // The retry number shown is one more than the count so far, out of the
                    // maximum.
                    String delayMsg = "Will retry after " + delay / 1000L + " seconds (# of retry: " + (ti.getRetryCount() + 1) + "/" + maxRetries + ")";
                    String retryMsg = msg + " " + delayMsg + " Error=" + ExceptionUtil.describe(t, true);
                    this.context.logMessage(retryMsg);
                    this.context.logDetail(retryMsg);
                    try
                    {
                        // Interruption during the wait is ignored here; the stop check at the top
                        // of the loop ends the call instead.
                        ti.waitForRetry(this);
                    }
                    catch (InterruptedException ex)
                    {}
                }
                else
                {
                    if (doRetry)
                    {
                        msg = msg + " TotalRetry = " + ti.getRetryCount() + ".";
                    }
                    else
                    {
                        msg = msg + " TotalRetry = disabled.";
                    }

                    String message = msg + " Error=" + ExceptionUtil.describe(t, true);
                    // The final error wraps the cause and is stored so that later calls fail
                    // immediately.
                    this.lastError = new Exception(message, t);
                    throw this.lastError;
                }
            }
        }
    }

    /**
     * Reads exactly the query length, starting at the query offset, into chunkData. The key is
     * used only if the stream has to be opened.
     */
    @SneakyThrows
    protected void readChunkInto(BackupFileQuery query, byte[] chunkData, String key)
    {
        long offset = query.getOffset();
        int chunkLength = query.getLength();

        if (this.stream == null)
        {
            this.stream = openStream(query, key);
        }

        // Unlike the base seekChunk, a single skip call must cover the whole gap. For example, at
        // position 1000 with offset 5096, skip(4096) must return 4096 or the read fails.
        long skipLength = offset - this.stream.getPosition();
        if (this.stream.skip(skipLength) != skipLength)
        {
            throw new Exception("Fail to seek target position. Expected=" + offset + ", Current=" + this.stream.getPosition() + ", " + getPath());
        }

        // An early end of stream is an error, so a partial chunk is never decoded.
        int readSize = 0;
        int len;
        for (len = chunkLength; len > 0;)
        {
            int n = this.stream.read(chunkData, readSize, len);
            if (n == -1)
            {
                break;
            }

            readSize += n;
            len -= n;
        }

        if (len > 0)
        {
            throw new Exception("Chunk (id = " + query.getChunkId() + ") cannot be fully read from " + getPath() + " (offset=" + offset + ", length=" + chunkLength + "). ActualLen=" + readSize);
        }
    }

    /**
     * Checks that the queue exists, is not empty and begins at the given offset, then returns the
     * queue itself rather than a copy; openStream serializes it at once.
     */
    private synchronized List getSegmentInfo(long offset)
    {
        if (this.segments == null)
        {
            throw new RuntimeException("[" + getTypeName() + ".getSegmentInfo] Segments list is not initialized for BAK file " + this.fileInfo.getName());
        }

        if (this.segments.isEmpty())
        {
            throw new RuntimeException("[" + getTypeName() + ".getSegmentInfo] No segments to get from BAK file " + this.fileInfo.getName());
        }

        SegmentInfo ff = (SegmentInfo) this.segments.peek();
        if (ff.getOffset() != offset)
        {
            throw new RuntimeException("[" + getTypeName() + ".getSegmentInfo] Invalid chunk offset " + offset + " to open BAK stream of " + this.fileInfo.getName());
        }
        return this.segments;
    }

    /**
     * Pops the head only when its offset matches, so each chunk leaves the queue at most once,
     * after a successful extract.
     */
    private synchronized SegmentInfo removeSegment(long offset)
    {
        if (this.segments == null)
        {
            throw new RuntimeException("[" + getTypeName() + ".removeSegment] Segments list is not initialied for BAK file " + this.fileInfo.getName());
        }

        if (this.segments.isEmpty())
        {
            throw new RuntimeException("[" + getTypeName() + ".removeSegment] No segments to be removed from  segment list of BAK file " + this.fileInfo.getName());
        }

        SegmentInfo ff = (SegmentInfo) this.segments.peek();
        if (ff.getOffset() != offset)
        {
            throw new RuntimeException("[" + getTypeName() + ".removeSegment] Invalid chunk offset " + offset + " to be removed from segment list of BAK file " + this.fileInfo.getName());
        }
        return (SegmentInfo) this.segments.poll();
    }

    /**
     * Sums the lengths of the segments still queued; it supplies the total shown by the logging
     * wrapper.
     */
    private long getTotalSegmentSize()
    {
        long totalLen = 0;
        for (Iterator iter = this.segments.iterator(); iter.hasNext();)
        {
            SegmentInfo ff = (SegmentInfo) iter.next();
            totalLen += ff.getLength();
        }

        return totalLen;
    }

    public Exception getLastError()
    {
        return this.lastError;
    }

    /**
     * Replaces the queue with a copy of the given collection.
     */
    public void setSegments(Collection segments)
    {
        this.segments = new LinkedList(segments);
    }

    /**
     * True when a cause in the chain is one of the non-retry exception types, or when the storage
     * manager finds an HTTP error with one of the listed codes.
     */
    protected boolean isFatalError(Throwable ex)
    {
        if (ThrowableUtil.isCausedBy(ex, noRetryExceptions))
        {
            return true;
        }

        Throwable httpException = CloudManager.findHttpError(ex, httpNoRetryCodes);
        if (httpException != null)
        {
            return true;
        }

        return false;
    }

    /**
     * Decodes using the file id as the cipher name and the given key; in test mode zeros of the
     * query size are returned instead.
     */
    @Override
    protected InputStream wrapStream(InputStream stream, BackupFileQuery query, String key) throws IOException, InterruptedException
    {
        if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
        {
            return new ZeroInputStream(query.getSize());
        }

        return wrapCipher(stream, Long.toString(query.getFileId()), key);
    }

    /**
     * Adds a retry loop around the base seek. Non-IO exceptions, file-not-found, non-fatal-cause
     * and non-retryable causes are rethrown at once. Other IOExceptions clear the buffered range
     * and the stream, log, wait and try again until the timer runs out or a stop is requested.
     */
    @Override
    @SneakyThrows
    protected void seekChunk(BackupFileQuery query, String key)
    {
        RetryTimer ti = null;
        while (true)
        {
            try
            {
                super.seekChunk(query, key);
                break;
            }
            catch (Exception e)
            {
                if (!(e instanceof IOException))
                {
                    throw e;
                }

                IOException ex = (IOException) e;

                // These errors are rethrown without any retry
                if (ex instanceof FileNotFoundException || ex instanceof NonFatalCauseException || CloudManager.hasCause(ex, NonRetryableException.class))
                {
                    throw ex;
                }

                if (ti == null)
                {
                    // The timer is created only on the first retryable failure, so a seek that
                    // succeeds the first time needs none.
                    ti = new RetryTimer(RetryTimer.DEFAULT_MODE, 2, 10, 2 * 8 * 60 * 1000L);
                }
                if (this.context.isStopping() || ti.isExhausted())
                {
                    throw new Exception(ex);
                }

                // With the buffered length at zero and no stream, the base seek reopens the stream
                // and refills from the chunk offset.
                this.bufferOffset = 0;
                this.bufferLength = 0;
                if (this.stream != null)
                {
                    this.stream.close();
                    this.stream = null;
                }
                String retryMsg = Messages2.messages.getMessage("BS_RETRY_BLOCK", Long.valueOf(ti.getDelay() / 1000L)) + " '" + getPath() + "'";
                this.context.logDetail(retryMsg);
                retryMsg += " (" + ex.getMessage() + ")";
                this.context.logInfo(retryMsg);

                ti.waitForRetry(this);
            }
        }
    }
}
