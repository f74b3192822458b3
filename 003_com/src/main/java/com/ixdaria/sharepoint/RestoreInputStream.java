/*
 * Provides a sequential InputStream over a backed-up file whose plan has at least one v3 part,
 * assembling the bytes chunk by chunk. For each position, read asks the subclass for the covering
 * chunk, has requestData produce it (directly from local unencrypted storage or through
 * settings.requestChunk), and waits for the result in the ChunkRequester. The result becomes a
 * RangePatch: an in-memory array, or zero-filled bytes for missing or accepted-corrupt data. Later
 * reads copy from that patch until position leaves its range. Events go to optional listeners, and
 * the byte count received is exposed as the event count.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public abstract class RestoreInputStream extends InputStream implements ListenableSource, CloudConfig2
{
    private final RestoreCallback callback;
    private final RestoreListener settings;
    private final RestoreTask context;

    protected final ParticipantNode entry;
    protected final RemoteBDB$Cloud backupDb;
    protected final int bufferSize3;

    private final boolean checksum;
    private final boolean skipMissing;
    private final long timeout;
    private EventDispatcher2 listeners = null;
    /**
     * Holds the single non-v3 plan entry marked full or full-version; the constructor rejects a
     * second one, and getLogTag reports the stream as MixV2 when it is set.
     */
    private ParticipantNode fullV2File = null; //Set if found full version backup the same name

    protected long position = 0;
    protected volatile boolean closed = false;

    private ChunkRequester chunkRequester;

    /**
     * The byte range last fetched; read serves from it until position moves past its end, then
     * drops it and fetches the next chunk.
     */
    private RangePatch pendingPatch = null;
    /**
     * Once the user has confirmed ignoring corruption, later corrupt chunks are zero-filled
     * without asking again.
     */
    private boolean corruptionIgnored = false;

    private byte[] scratch = null;
    private com.ixdaria.afc.io.ChunkEncoding verifier = null;

    /**
     * Sum of DataChunk counts, which getEventCount returns; bytesRequested sums chunk lengths
     * asked for.
     */
    private long bytesReceived = 0;
    private long bytesRequested = 0;

    protected RestoreInputStream(RestoreCallback callback, RestoreListener settings, int bufferSize3, RestoreTask context, ParticipantNode entry, RestoreFile chunkPlan, boolean checksum, boolean skipMissing, long timeout) throws RestoreAbortException, IOException
    {
        this.callback = callback;
        this.settings = settings;
        this.bufferSize3 = bufferSize3;
        this.context = context;
        this.entry = entry;

        RemoteBDB$Cloud backupDb = context.session.getRemoteBdbManager().getRemoteBdb(entry.getBackupSetId());
        if (backupDb == null)
        {
            throw new RestoreRuntimeException("[RestoreStream] RemoteBDB is NULL");
        }

        this.backupDb = backupDb;

        boolean hasV3File = false;

        // With no plan given, one is built from the entry, so the v3 scan below always has items
        // to check.
        if (chunkPlan == null)
            chunkPlan = RestoreFile.fromItem(backupDb.getCloud(), entry);

        for (ParticipantNode file : (ArrayList<ParticipantNode>) chunkPlan.getItems())
        {
            if (file.isV3())
            {
                hasV3File = true;
            }
            else if (file.isFull() || file.isFullVersion()) //make sure it is the full version backup of the file and not others
            {
                if (this.fullV2File != null)
                    throw new RestoreRuntimeException("[RestoreStream] More than 1 v2 full file is found");
                this.fullV2File = file;
            }
        }


        // A plan without any v3 entry is refused with RestoreAbortException.
        if (!hasV3File)
        {
            throw new RestoreAbortException("This is a pure v2 file");
        }


        if (isTraceEnabled())
        {
            log("open", "path='" + entry.getPath() + "', fid='" + entry.getFileId() + "', Size='" + entry.getSize() + "'", true);
        }
        else
        {
            log(null, "Path='" + entry.getPath() + "', Size='" + entry.getSize() + "'", false);
        }

        this.chunkRequester = new ChunkRequester(callback, this.settings);
        // Checksum verification is forced off when TEST_MODE_SKIP_READ is set.
        this.checksum = checksum && !RestoreManagerConstants.TEST_MODE_SKIP_READ;
        this.skipMissing = skipMissing;
        this.timeout = timeout;
    }

    protected abstract String getStreamType();

    protected String getLogTag()
    {
        if (this.fullV2File != null)
            return getStreamType() + "-" + "MixV2";
        return getStreamType() + "-" + "V3";
    }

    protected boolean isTraceEnabled()
    {
        return RestoreManagerConstants.DEBUG || RestoreManagerConstants.OUTPUT_DEBUG;
    }

    protected void log(String method, String info, boolean logStack)
    {
        String msg = LogFormatter.formatLogMessage(getLogTag(), this, method, info, logStack);
        callback.logDebug(msg);
    }

    /**
     * Repeated calls do nothing; the first call returns the shared chunk buffer to the pool and
     * disposes of the listeners.
     */
    @Override
    public void close()
    {
        if (closed)
            return;
        closed = true;

        if (isTraceEnabled())
        {
            log("close", "path='" + entry.getPath() + "', fid='" + entry.getFileId() + "'", true);
        }

        if (chunkRequester != null)
        {
            chunkRequester.clearBuffer();
            chunkRequester = null;
        }

        scratch = null;

        if (listeners != null)
        {
            listeners.dispose();
            listeners = null;
        }
    }

    @Override
    public int read()
    {
        if (closed)
            return -1;

        // One scratch byte array is reused for single-byte reads, and the result is masked to
        // 0–255 so a 0xFF byte is not confused with -1.
        if (scratch == null)
        {
            scratch = new byte[1];
        }

        if (read(scratch, 0, 1) == -1)
            return -1;
        return scratch[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
    {
        // End of stream is judged against entry.getLength(), not against the chunks returned.
        if (closed || position >= entry.getLength())
            return -1;
        if (length == 0)
            return 0;

        try
        {
            while (true)
            {
                // Example: a patch starting at 1000 with length 4096, position 1500 and length
                // 8192 copies 3596 bytes and moves position to 5096; the next call gets 0 from the
                // patch, drops it and fetches the chunk at 5096.
                if (pendingPatch != null)
                {
                    int bytesFound = pendingPatch.copyIfInRange(position, buffer, offset, length);
                    if (bytesFound > 0)
                    {
                        position += bytesFound;
                        return bytesFound;
                    }
                }

                pendingPatch = null;

                // The subclass returning null for a position ends the stream early with -1.
                RestoreFileChunkInfo chunk = getChunkAt(position);
                if (chunk == null)
                    return -1;

                try
                {
                    // The chunk found must cover position; otherwise patches and offsets would go
                    // out of step, so the read aborts.
                    if (position < chunk.getFileOffset() || position >= (chunk.getFileOffset() + chunk.getOriginalLength()))
                    {
                        throw new RestoreAbortException("Un-expected chunk, position = '" + chunk.getFileOffset() + "', size = '" + chunk.getOriginalLength() + "' (" + position + ")");
                    }

                    ChunkBlockRow chunkRow = chunk.toChunkRecord();
                    String id = chunkRow.getCacheId();

                    // The request and the poll run in that order on the same requester, whose
                    // one-slot queue carries the single answer for this chunk.
                    requestData(chunkRow, chunk.isDone(), canReadDirect(chunk.getCrypto(), chunk.getDestId()), chunkRequester);
                    AbstractRestoreHandler item = chunkRequester.pollChunk(timeout);
                    if (item == null)
                    {
                        callback.onTimeout();
                        throw new RestoreAbortException("Fail to poll data chunk '" + id + "' from data queue");
                    }

                    bytesRequested += chunkRow.getLength();

                    if (item instanceof DataChunk)
                    {
                        DataChunk dataChunk = (DataChunk) item;
                        // A buffer whose length differs from the planned chunk length is rejected
                        // before any bytes are exposed.
                        if (dataChunk.getLength() != chunkRow.getLength())
                        {
                            throw new RestoreAbortException("Un-expected chunk size, size = '" + dataChunk.getLength() + "' (" + chunkRow.getLength() + ")");
                        }

                        ChunkChecksum checksum = this.checksum ? chunk.getRawChecksum() : null;

                        if (checksum != null)
                        {
                            try
                            {
                                // If verification fails, the chunk goes to recoverCorruptChunk,
                                // which either returns zero-filled bytes after confirmation or
                                // rethrows.
                                DeltaUtil.verifyChecksum(dataChunk.getData(), 0, chunkRow.getLength(), checksum);
                                //Load into memory
                                pendingPatch = new ArrayChunk(dataChunk.getData(), chunkRow.getFileOffset(), chunkRow.getLength());
                            }
                            catch (Throwable t)
                            {
                                pendingPatch = recoverCorruptChunk(chunkRow, t);
                            }
                        }
                        else //Load into memory
                        {
                            pendingPatch = new ArrayChunk(dataChunk.getData(), chunkRow.getFileOffset(), chunkRow.getLength());
                        }

                        bytesReceived += dataChunk.getCount();
                    }
                    else if (item instanceof ZeroChunk2)
                    {
                        // A zero-data chunk is either served as zero bytes when skipMissing is
                        // set, or skipped: listeners get a success event, and position jumps past
                        // the chunk so its bytes never appear in the output.
                        if (skipMissing)
                        {
                            pendingPatch = new ZeroChunk(chunkRow.getFileOffset(), chunkRow.getLength());
                        }
                        else
                        {
                            if (listeners != null)
                            {
                                listeners.dispatchEvent(new SuccessResultEvent(chunk.getBlockSeq(), chunk.getFileOffset(), chunkRow.getLength()));
                            }

                            position = chunk.getFileOffset() + chunkRow.getLength();
                        }
                    }
                    else if (item instanceof ErrorChunk)
                    {
                        Throwable error = ((ErrorChunk) item).getError();

                        // Only RestoreIOException is treated as recoverable corruption; any other
                        // carried error is rethrown.
                        if (error instanceof RestoreIOException)
                        {
                            pendingPatch = recoverCorruptChunk(chunkRow, error);
                        }
                        else
                        {
                            throw error;
                        }
                    }
                    else
                    {
                        throw new RestoreAbortException("Unknown data chunk '" + item.getClass().getSimpleName() + "' poll from data queue");
                    }
                }
                catch (Throwable t)
                {
                    // A poll timeout is also logged as a RestoreFailure for the entry path before
                    // every failure is wrapped with its chunk.
                    if (t instanceof FileOffsetException)
                    {
                        callback.logObject(new RestoreFailure(entry.getPath(), t));
                    }

                    throw new RestoreStreamException(chunk, t);
                }
            }
        }
        catch (Throwable t)
        {
            // Runtime exceptions pass through unchanged; checked ones are wrapped so read can keep
            // the InputStream signature without throws clauses.
            if (t instanceof RuntimeException)
                throw (RuntimeException)t;
            throw new RestoreRuntimeException("Fail to read chunk data", t);
        }
    }

    protected Iterator openBackupIterator() throws BackupException4
    {
        CloudBasic cloud = backupDb.getCloud();

        // A single-version entry yields a one-element iterator over its own chunk; other entries
        // list chunks by backup set, path and job.
        if (entry.isSingleVersion())
        {
            FileChunk chunk = cloud.getFileChunk(null, null, entry, false);

            List list = new LinkedList<>();
            list.add(chunk);

            return list.iterator();
        }
        else
        {
            return cloud.listFileChunks(entry.getBackupSetId(), entry.getPath(), entry.getBackupJob(), false, null, -1, -1, false);
        }
    }

    /**
     * If the CACHE_TIMEOUT_MAKER path is configured and exists, a timeout is simulated. Zero
     * chunks are answered at once with ZeroChunk2, a v3 chunk is read directly when
     * requestDirectData succeeds, and in every other case the requester is handed to
     * settings.requestChunk, whose answer pollChunk then waits for.
     */
    protected void requestData(ChunkBlockRow chunk, boolean fullChunk, boolean canDirect, ChunkRequester requester)
    {
        try
        {
            if (RestoreManagerConstants.CACHE_TIMEOUT_MAKER != null && FileUtil.exists2(new File(RestoreManagerConstants.CACHE_TIMEOUT_MAKER)))
            {
                throw new FileOffsetException("Debug-Timeout-Generated", 9999999L);
            }

            requester.startRequest(chunk, fullChunk, getLogTag(), this, "requestData");

            if (chunk.isZero())
            {
                requester.sendItem(new ZeroChunk2(), getLogTag(), this, "requestData (zero)");
            }
            else if (chunk.isV3() && requestDirectData(chunk, canDirect, requester))
            {
                return;
            }
            else
            {
                this.settings.requestChunk(this.backupDb, requester);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Direct reading is allowed only for data that is both uncompressed and unencrypted and stored
     * on a LocalDiskManager; the ChunkEncoding object is created once and reset with each call.
     */
    protected boolean canReadDirect(long crypto, long backupId)
    {
        if (verifier == null)
        {
            verifier = new com.ixdaria.afc.io.ChunkEncoding();
        }

        verifier.setType(crypto);
        if (verifier.isUncompressed() && verifier.isUnencrypted())
        {
            CloudBasic cloud = this.backupDb.getCloud();

            StorageTransaction trans = cloud.getStorageManager().getStorage(backupId);
            return (trans instanceof LocalDiskManager);
        }
        else
        {
            return false;
        }
    }

    /**
     * The second parameter receives the canReadDirect result from requestData. Returning false
     * sends the request down the settings.requestChunk path instead. On success, the shared buffer
     * is filled and offered through sendRequest, and a short read aborts.
     */
    private boolean requestDirectData(ChunkBlockRow chunk, boolean fullChunk, ChunkRequester requester) throws RestoreAbortException, RestoreStateException, IOException, InterruptedException
    {
        if (!fullChunk || RestoreManagerConstants.DISABLE_DIRECT_READ)
            return false;

        RestoreSourceManager remoteStatus = settings.getStatus();
        if (remoteStatus == null)
            return false;

        RestoreSource source = remoteStatus.getSource(backupDb.getCloud(), chunk);

        DataChunk buffer = requester.getBuffer();
        int length = chunk.getLength();
        buffer.allocate(length, chunk.getCount());

        int bytesRead = source.readWithTimeout(chunk.toChunkBlockInfo(), buffer.getData(), 0, timeout);
        if (bytesRead != length)
        {
            throw new RestoreAbortException("Un-expected v3 chunk plain data, position = '" + chunk.getFileOffset() + "', size = '" + length + "' (" + bytesRead + ")");
        }

        requester.sendRequest(getLogTag(), this, "requestDirectData (valid)");
        return true;
    }

    /**
     * The first corruption asks the user through callback.confirm; declining rethrows the cause,
     * or a generic error when the cause is null. Confirmed or later cases emit a failure event and
     * return zeros covering the chunk.
     */
    private ZeroChunk recoverCorruptChunk(ChunkBlockRow chunk, Throwable cError)
    {
        if (!corruptionIgnored)
        {
            String msg;

            msg = ObxResources.resources.getMessage("RESTORE_IGNORE_CORRUPTED_DATA_CONFIRM", context.getTaskInfo().getLocale(), new Object[]{entry.getPath()});

            if (cError != null)
                msg = msg + " (" + StackTraces.getStackTraceText(cError) + ")";

            if (!callback.confirm("ignoreFileDataCorruption", msg))
            {
                if (cError != null)
                    throw sneakyThrow(cError);
                throw new RestoreRuntimeException("Undefined corrupt fault");
            }
        }

        corruptionIgnored = true;

        if (listeners != null)
        {
            listeners.dispatchEvent(new FailedResultEvent(chunk.getBlockSeq(), chunk.getFileOffset(), chunk.getLength(), cError));
        }

        return new ZeroChunk(chunk.getFileOffset(), chunk.getLength());
    }

    protected abstract RestoreFileChunkInfo getChunkAt(long offset);

    /**
     * The dispatcher is created on the first listener, so streams with no listeners skip event
     * creation.
     */
    @Override
    public void addListener(EventListener listener)
    {
        if (listeners == null)
        {
            listeners = new EventDispatcher2();
        }

        listeners.addListener(listener);
    }

    @Override
    public long getEventCount()
    {
        return bytesReceived;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
