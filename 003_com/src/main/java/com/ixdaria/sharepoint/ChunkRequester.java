/*
 * Hands one restore data item at a time from a producer to the reading thread through a one-slot
 * blocking queue. A caller first calls startRequest to record the chunk and the start time, then
 * delivers either the shared DataChunk buffer through sendRequest or another item through
 * sendItem. The reader then calls pollChunk, which waits in POLL_STEP slices until an item
 * arrives, an offer error is recorded, the callback reports cancellation or the wait limit runs
 * out. The timing constants are built from RestoreManagerConstants values, with the DEFAULT_*
 * numbers passed as the second argument of each conversion.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.ixdaria.afc.util.LongByteConverter;

public class ChunkRequester
{
    private static int DEFAULT_OFFER_TIMEOUT = 60000; //60s
    private static int DEFAULT_POLL_WAIT = 10000; //10s
    /**
     * DEFAULT_WAIT_LIMIT is a count of poll steps rather than milliseconds, so WAIT_LIMIT
     * multiplies it by POLL_STEP: with the default values, 360 × 10000 ms = 3,600,000 ms, which is
     * the 60 minutes noted.
     */
    private static int DEFAULT_WAIT_LIMIT = 360; //60m

    public static final long OFFER_TIMEOUT = LongByteConverter.toLong(RestoreManagerConstants.BLOCKING_QUEUE_OFFER_WAIT_TIME, DEFAULT_OFFER_TIMEOUT);
    public static final long POLL_STEP = LongByteConverter.toLong(RestoreManagerConstants.BLOCKING_QUEUE_POLL_WAIT_TIME, DEFAULT_POLL_WAIT);
    public static final long WAIT_LIMIT = LongByteConverter.toLong(RestoreManagerConstants.BLOCKING_QUEUE_POLL_MAX_WAIT_TIME, DEFAULT_WAIT_LIMIT) * POLL_STEP;

    private final RestoreCallback callback;
    /**
     * A capacity of one makes each offer block for up to OFFER_TIMEOUT until the previous item has
     * been polled, so producer and reader move in lockstep; true asks for fair ordering of the
     * blocked threads.
     */
    private ArrayBlockingQueue queue = new ArrayBlockingQueue<>(1, true);
    /**
     * A single DataChunk is reused for every request; sendRequest offers this same object, and
     * clearBuffer returns its array to the pool.
     */
    private DataChunk buffer = new DataChunk();
    /**
     * Set when an offer throws, for example when it is interrupted, and rethrown by the next
     * pollChunk loop before any item is returned.
     */
    private Throwable error = null;
    private long startTime = -1;
    private ChunkBlockRow chunk = null;
    private boolean fullChunk = true;
    private RestoreListener statusChecker = null;

    public ChunkRequester(RestoreCallback callback, RestoreListener statusChecker)
    {
        this.callback = callback;
        this.statusChecker = statusChecker;
    }

    protected boolean isDebugEnabled()
    {
        return RestoreManagerConstants.DEBUG || RestoreManagerConstants.CACHE_DEBUG;
    }

    public void clearBuffer()
    {
        buffer.clear();
    }

    public ChunkBlockRow getChunk() { return chunk; }

    public boolean isFullChunk() { return fullChunk; }
    public DataChunk getBuffer() { return buffer; }

    /**
     * Must run before offerItem and pollChunk, because both dereference chunk; it also stamps
     * startTime, which logEvent and recordChunk measure against.
     */
    public void startRequest(ChunkBlockRow chunk, boolean fullChunk, String tag, Object obj, String method)
    {
        if (isDebugEnabled())
        {
            String chunkInfo = "cid='" + chunk.getCacheId() + "', fid='" + chunk.getFileId() + "', fox='" + chunk.getFileOffset() + "', len='" + chunk.getLength() + "', nextfox='" + (chunk.getFileOffset() + chunk.getLength()) + "', v3='" + chunk.isV3() + "'";
            callback.logDebug(LogFormatter.formatLogMessage(tag, obj, method, chunkInfo, true));
        }

        startTime = System.currentTimeMillis();
        callback.onChunkBegin();

        this.chunk = chunk;
        this.fullChunk = fullChunk;
    }

    public boolean sendRequest(String tag, Object obj, String method) { return offerItem(buffer, tag, obj, method); }

    public boolean sendItem(ChunkItem item, String tag, Object obj, String method) { return offerItem(item, tag, obj, method); }

    private boolean offerItem(AbstractRestoreHandler item, String tag, Object obj, String method)
    {
        try
        {
            if (isDebugEnabled())
            {
                String msg = "cid='" + chunk.getCacheId() + "', fid='" + chunk.getFileId() + "' (" + "nacc='" + fullChunk + "')";
                callback.logEvent(LogFormatter.formatLogMessage(tag, obj, method, msg, true), startTime);
            }
            // Returns false if the single slot is still occupied after OFFER_TIMEOUT milliseconds.
            return queue.offer(item, OFFER_TIMEOUT, TimeUnit.MILLISECONDS);
        }
        catch (Throwable e)
        {
            error = e;
            return false;
        }
    }

    /**
     * A positive timeout replaces WAIT_LIMIT and also caps the step. Example: timeout 3000 with a
     * 10000 POLL_STEP gives a step of 3000; the first pass polls for 3000 ms, and if nothing
     * arrived, waitedTime 3000 >= 3000 fails the next pass. An item is returned only on the pass
     * after it is polled, once the error check has run, so the method never returns null;
     * cancellation ends in an InterruptedException.
     */
    public AbstractRestoreHandler pollChunk(long timeout)
    {
        try
        {
            long timeLimit = ChunkRequester.WAIT_LIMIT;

            if (timeout > 0) timeLimit = timeout;

            long waitedTime = 0;
            long logTime = 0;
            long step = POLL_STEP;

            if (timeout > 0 && timeout < step) step = timeout;

            // Every 300000 ms of waiting, a progress line is logged and onTimeout is called,
            // without ending the wait.
            long timeLog = 300000; // log the waiting state every 5 minutes
            AbstractRestoreHandler chunkItem = null;

            while (!callback.isCancelled())
            {
                if (error != null)
                {
                    callback.recordChunk(startTime, timeLimit, false);
                    throw error;
                }
                else if (chunkItem != null)
                {
                    callback.recordChunk(startTime, timeLimit, true);
                    return chunkItem;
                }

                boolean isTimeout = waitedTime >= timeLimit;

                if (!isTimeout && logTime >= timeLog)
                {
                    String msg = "Waiting to poll data chunk '" + this.chunk.getCacheId() + "' from data queue for ";

                    if (waitedTime > 1000)
                        msg = msg + (waitedTime / 1000) + "s";
                    else
                        msg = msg + waitedTime + "ms";

                    callback.logDebug(msg);
                    callback.onTimeout();

                    logTime = 0;
                }

                if (isTimeout)
                {
                    callback.recordChunk(startTime, timeLimit, false);
                    String msg = "Fail to poll data chunk '" + this.chunk.getCacheId() + "' from data queue after ";
                    if (waitedTime > 1000)
                        msg = msg + (waitedTime / 1000) + "s";
                    else
                        msg = msg + waitedTime + "ms";

                    // A null status from the listener is reported as NotStarted; otherwise true
                    // maps to Completed and false to InProgress.
                    Boolean isBakCompleted = statusChecker.getBackupStatus(this.chunk.getBackupSetId(), this.chunk.getBackupJobId());
                    msg = msg + " BakStatus=";

                    if (isBakCompleted != null)
                        msg = msg + (isBakCompleted ? "Completed" : "InProgress");
                    else
                        msg = msg + "NotStarted";

                    callback.logDebug(msg);
                    callback.onTimeout();

                    // The exception carries the milliseconds actually waited, so callers can tell
                    // the poll timed out.
                    throw new FileOffsetException(msg, waitedTime);
                }

                chunkItem = (AbstractRestoreHandler) queue.poll(step, TimeUnit.MILLISECONDS);

                // The full step is counted even when poll returned early with an item, because
                // that pass then leaves the loop on the next check.
                waitedTime += step;
                logTime += step;
            }

            callback.recordChunk(startTime, timeLimit, false);
            throw new InterruptedException("Interrupted");
        }
        catch (Throwable t)
        {
            // Rethrows checked exceptions unchanged, including the stored offer error and
            // InterruptedException, even though the method declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
