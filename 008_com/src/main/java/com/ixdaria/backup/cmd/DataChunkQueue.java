package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.DataQueueTimeoutException;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogMessage;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.BakStatusChecker;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DataChunk;

import lombok.SneakyThrows;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Single-capacity blocking queue for data chunks with timeout handling.
 * <p>
 * <h2>Timeout Strategy</h2>
 * <ul>
 * <li>Offer timeout: 60s by default</li>
 * <li>Poll interval: 10s by default</li>
 * <li>Max wait: 360 poll intervals by default</li>
 * <li>On timeout: logs the BakStatus of the chunk and fails</li>
 * </ul>
 * <h2>Queue Protocol</h2>
 * Items are either a ChunkBuffer carrying data or a QueueSignal.
 * @see QueueItem
 * @see ChunkBuffer
 */
public class DataChunkQueue
{
    private static int defaultOfferTimeout = 60_000;

    private static int defaultPollInterval = 10_000;

    private static int defaultMaxPolls = 360;

    public static final long offerTimeout = ByteUtil.getLongProperty(IRestoreManagerConstants.DATA_QUEUE_OFFER_TIMEOUT, DataChunkQueue.defaultOfferTimeout);

    public static final long pollInterval = ByteUtil.getLongProperty(IRestoreManagerConstants.DATA_QUEUE_POLL_INTERVAL, DataChunkQueue.defaultPollInterval);

    /**
     * The total wait is the poll count multiplied by the interval. With the defaults this is 360 ×
     * 10000 ms = 3600000 ms, or one hour.
     */
    public static final long maxWait = ByteUtil.getLongProperty(IRestoreManagerConstants.DATA_QUEUE_MAX_POLLS, DataChunkQueue.defaultMaxPolls) * DataChunkQueue.pollInterval;

    private final RestoreListener listener;

    /**
     * Capacity is 1 and access is fair, so the producer can be at most one item ahead of the
     * consumer.
     */
    private ArrayBlockingQueue<QueueItem> queue = new ArrayBlockingQueue<QueueItem>(1, true);

    /**
     * A single buffer is reused for every chunk. It must not be refilled until the consumer has
     * taken it.
     */
    private ChunkBuffer buffer = new ChunkBuffer();

    private Throwable error = null;

    /**
     * -1 until beginChunk is called.
     */
    private long lastActivity = -1L;

    private DataChunk currentChunk = null;

    private boolean noAccelerate = true;

    private BakStatusChecker bakStatusChecker = null;

    /**
     * Constructs a data chunk queue with the given restore listener.
     *
     * @param listener        listener for restore events
     * @param bakStatusChecker checker for backup job status
     */
    public DataChunkQueue(RestoreListener listener, BakStatusChecker bakStatusChecker) {
        this.listener = listener;
        this.bakStatusChecker = bakStatusChecker;
    }

    protected boolean isDebugEnabled() {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.TRACE;
    }

    /**
     * Returns buffer to pool for reuse.
     */
    public void releaseBuffer()
    {
        this.buffer.release();
    }

    /**
     * Gets the currently tracked chunk.
     *
     * @return current chunk, or null if none
     */
    public DataChunk getCurrentChunk() {
        return this.currentChunk;
    }

    public boolean isNoAccelerate() {
        return this.noAccelerate;
    }

    public ChunkBuffer getBuffer() {
        return buffer;
    }

    /**
     * Signals beginning of a new chunk.
     * <p>
     * Records start time and tracks current chunk. Logs debug information if enabled.
     * @param chunk chunk being processed
     */
    public void beginChunk(DataChunk chunk, boolean noAccelerate, String cid, Object status, String fid) {
        if(this.isDebugEnabled()) {
            String detail = "cid='" + chunk.getChunkId() + "', fid='" + chunk.getFileId() + "', fox='" + chunk.getFileOffset() + "', len='" + chunk.getLength() + "', nextfox='" + (chunk.getFileOffset() + chunk.getLength()) + "', v3='" + chunk.getV3() + "'";
            listener.logInfo(LogMessage.format(cid, status, fid, detail, true));
        }
        // The start time is passed to the timing logs and to onPolled.
        this.lastActivity = System.currentTimeMillis();
        this.listener.onChunkBegin();
        this.currentChunk = chunk;
        this.noAccelerate = noAccelerate;
    }

    /**
     * Enqueues chunk buffer to consumer.
     *
     * @param cid    identifier for logging
     * @param status status object for logging
     * @param fid    file identifier for logging
     * @return false if queue full even after @offerTimeout, true if enqueued
     */
    public boolean offerBuffer(String cid, Object status, String fid)
    {
        return this.offerItem(this.buffer, cid, status, fid);
    }

    /**
     * Enqueues signal to consumer.
     *
     * @param signal signal to enqueue (@QueueError, @QueueEnd)
     * @param cid    identifier for logging
     * @param status status object for logging
     * @param fid    file identifier for logging
     * @return false if queue full even after @offerTimeout, true if enqueued
     */
    public boolean offerSignal(QueueSignal signal, String cid, Object status, String fid)
    {
        return this.offerItem(signal, cid, status, fid);
    }

    /**
     * Enqueues item to consumer with timeout and logging.
     *
     * @param item   item to enqueue (ChunkBuffer or QueueSignal)
     * @param cid    identifier for logging
     * @param status status object for logging
     * @param fid    file identifier for logging
     * @return false if queue full even after @offerTimeout or on error, true if enqueued
     */
    private boolean offerItem(QueueItem item, String cid, Object status, String fid)
    {
        try
        {
            if (this.isDebugEnabled())
            {
                // Assumes beginChunk has already run, because currentChunk is dereferenced here.
                String detail = "cid='" + this.currentChunk.getChunkId() + "', fid='" + this.currentChunk.getFileId() + "' (nacc='" + this.noAccelerate + "')";
                listener.logTiming(LogMessage.format(cid, status, fid, detail, true), this.lastActivity);
            }
            // Returns false if the consumer has not taken the previous item within offerTimeout.
            return this.queue.offer(item, offerTimeout, TimeUnit.MILLISECONDS);
        }
        catch (Throwable e)
        {
            // The failure is stored so that the next pollChunk rethrows it to the consumer.
            this.error = e;
            return false;
        }
    }

    /**
     * Polls queue with timeout and BakStatus reporting.
     * <p>
     * Polls in increments of poll interval, total wait maximum configured timeout.
     * If the timeout is exceeded, logs the BakStatus of the current chunk and fails.
     * @param polledMaxWait max time in ms to wait for data, the configured maximum if not positive
     * @return @ChunkBuffer data or @QueueSignal
     * @throws DataQueueTimeoutException if no data arrived within the maximum wait
     * @throws InterruptedException if cancelled while polling
     */
    @SneakyThrows
    public QueueItem pollChunk(long polledMaxWait) {
        // Both this limit and waitCount are measured in milliseconds, even though the names say
        // "count".
        long maxWaitCount = DataChunkQueue.maxWait;
        if (polledMaxWait > 0) {
            maxWaitCount = polledMaxWait;
        }
        long pollWaitTime = DataChunkQueue.pollInterval;
        // A short caller limit also shortens each poll, so the wait never overshoots it by a whole
        // interval.
        if (polledMaxWait > 0 && polledMaxWait < pollWaitTime) {
            pollWaitTime = polledMaxWait;
        }
        // A progress message is logged every 5 minutes (300000 ms) while waiting.
        long logInterval = 60_000 * 5;
        long waitCount = 0L;
        long waitTime = 0L;

        QueueItem item = null;
        while(!listener.isCancelled2())
        {
            // A producer-side error takes priority over any item already received.
            if (this.error != null)
            {
                boolean timedOut = false;
                listener.onPolled(this.lastActivity, maxWaitCount, timedOut);
                throw this.error;
            }
            else if(item != null)
            {
                boolean timedOut = true;
                listener.onPolled(this.lastActivity, maxWaitCount, timedOut);
                return item;
            }
            else
            {
                boolean timedOut = false;
                // waitCount grows by the poll time after each empty poll, so the timeout is
                // tripped at the first check at or past the limit.
                if (waitCount >= maxWaitCount) {
                    timedOut = true;
                }
                if(!timedOut && waitTime >= logInterval)
                {
                    String msg = "Waiting to poll data chunk '" + this.currentChunk.getChunkId() + "' from data queue for ";
                    if (waitCount > 1_000) {
                        msg += (waitCount / 1_000) + "s";
                    }
                    else {
                        msg += waitCount + "ms";
                    }
                    listener.logInfo(msg);
                    listener.onStall();
                    waitTime = 0;
                }
                if (timedOut) {
                    boolean timedOut2 = false;
                    listener.onPolled(this.lastActivity, maxWaitCount, timedOut2);
                    String msg = "Fail to poll data chunk '" + this.currentChunk.getChunkId() + "' from data queue after ";
                    if(waitCount > 1000L) {
                        msg += (waitCount / 1000L) + "s";
                    }
                    else {
                        msg += waitCount + "ms";
                    }
                    // A null status means the backup job has not started; otherwise true means
                    // completed and false means in progress.
                    Boolean completed = this.bakStatusChecker.getBakStatus(this.currentChunk.getBackupSetId(), this.currentChunk.getBackupJobId());
                    msg = msg + " BakStatus=" + (completed != null ? (completed ? "Completed" : "InProgress") : "NotStarted");
                    listener.logInfo(msg);
                    listener.onStall();
                    throw new DataQueueTimeoutException(msg, waitCount);
                }
                else {
                    // The poll returns null if the wait expires, and the loop then checks again
                    // for cancellation, errors and timeout.
                    item = this.queue.poll(pollWaitTime, TimeUnit.MILLISECONDS);
                    waitCount += pollWaitTime;
                    waitTime += pollWaitTime;
                }
            }
        }

        boolean timedOut = false;
        listener.onPolled(this.lastActivity, maxWaitCount, timedOut);
        // Reached only when the listener reports cancellation.
        throw new InterruptedException("Interrupted");
    }
}
