package com.ixdaria.cbs;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.delta.CdcChunkStrategy;
import com.ixdaria.afc.delta.Checksum2;
import com.ixdaria.afc.delta.Checksum32;
import com.ixdaria.afc.delta.Checksum64;
import com.ixdaria.afc.delta.ChecksumDataOutputStream;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.ExtendedDeltaSettings;
import com.ixdaria.afc.delta.OpenUnit;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;
import com.ixdaria.afc.delta.DeltaEnd;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaInterruptedException;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.delta.DigestChecksum;
import com.ixdaria.afc.delta.FixedSizeChunkStrategy;
import com.ixdaria.afc.delta.QuickChecksumList;
import com.ixdaria.afc.delta.cdc.CdcChunker;
import com.ixdaria.sharepoint.FixedSizeChunkingInputStream;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.afc.io.IOConfig;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.IdleTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

/**
 * Single file delta generator.
 */
public class DeltaFileGenerator extends DeltaBuilder
{
    /**
     * Single zero byte; its use lies outside this class.
     */
    public final static WritableByteArray emptyChunk = new WritableByteArray(new byte[1]);

    /**
     * Property string to determine which chunk checksum digest to use. Integer value of {@link ChecksumTypes}
     */
    public final static String chunkChecksumTypeSetting = System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.chunkChecksumType");
    /**
     * Property string to determine how many chunks may be cached.
     */
    public final static String maxCachedChunkSetting = System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.maxCachedChunk");

    protected final static boolean allowIncompleteConsume =
        "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.allowIncompleteConsumeContentStream"));

    public static ChecksumTypes chunkChecksumType;
    public static int maxCachedChunk = 1;

    public static byte[] cacheBuffer = null;

    /**
     * Properties are read once at class load. A value that fails to parse, or is negative, leaves
     * the default in place, and parse errors are swallowed. A cache size of 0 is accepted.
     */
    static
    {
        chunkChecksumType = ChecksumTypes.XXH3_128;
        if (chunkChecksumTypeSetting != null)
        {
            try
            {
                int setting = Integer.parseInt(chunkChecksumTypeSetting);
                if (setting >= 0)
                    chunkChecksumType = ChunkChecksum.ChecksumTypes.getInstance(setting);
            }
            catch (Throwable t) {}
        }

        if (maxCachedChunkSetting != null)
        {
            try
            {
                int setting = Integer.parseInt(maxCachedChunkSetting);
                if (setting >= 0)
                    maxCachedChunk = setting;
            }
            catch (Throwable t) {}
        }

        // When IOConfig.useZeroBuffer is set, one all-zero buffer of 8 * 1024 * 1024 = 8,388,608
        // bytes is shared through cacheBuffer.
        if (IOConfig.useZeroBuffer)
        {
            cacheBuffer = new byte[8 * 1024 * 1024];
            Arrays.fill(cacheBuffer, (byte) 0);
        }
    }

    private boolean fullBackup = false;

    /** File path used for display */
    protected String displayFilePath;
    /**
     * File to write the delta units to when they are not queued for a {@link ChunkIterator}.
     */
    protected File deltaFile;

    protected InputStream sourceStream;

    /** Writer of the delta file */
    protected ChecksumDataOutputStream deltaWriter;

    protected ListenerDispatcher listeners = new ListenerDispatcher();

    /**
     * Delta util used for reading checksums, filtering units and looking up chunks.
     */
    protected DeltaUtil deltaUtil;

    protected int bufferSize;
    /**
     * The subchunk size
     * <p>
     * If negative, we disable subchunk
     */
    protected int subChunkSize;

    protected boolean checksumEnabled;
    /**
     * Allow lookup of duplicated data within the file.
     */
    protected boolean checksumReuse;

    /**
     * Allow checksum matching with v2 data.
     */
    private boolean reuseV2Data;

    private boolean v2Migrated = false;

    private volatile int newChunkCount = 0;
    private volatile long newChunkBytes = 0L;
    private volatile int totalChunkCount = 0;
    private volatile long totalBytes = 0;
    private volatile long originalBytes = 0L;
    private volatile long matchedBytes = 0;

    protected DeltaUnitQueue checksumOutput = null;

    protected int bufferLength;

    /** Queue to pass over the unit index to the consumer, see {@link #nextUnitIndex()} */
    protected final BlockingQueue<Integer> unitIndexQueue = new SynchronousQueue<>();

    /**
     * Checked by emitUnit after each 5 s handoff timeout, so the producer fails instead of waiting
     * forever on a consumer that has gone.
     */
    volatile boolean consumerStopped = false;
    
    protected ChecksumMigrator v2Migration = null;

    /**
     * This class only ever clears these flags, in emitUnit and recordUnit.
     */
    public volatile boolean epAllowed = true;
    public volatile boolean etAllowed = true;

    /** Used for sleeping */
    protected IdleTask sleeper = new IdleTask();

    /** Guards the chunk statistics */
    private final Object lock = new Object();

    /** true if no more unit index will be offered to the consumer. */
    private volatile boolean endOfStream = false;

    /**
     * Null until initCrc. While null, wrapChecksum adds no CRC layer.
     */
    protected CRC32 crc = null;

    /**
     * true if no data is left after read. Refer to {@link #wrapConsumeCheck}.
     */
    protected volatile Boolean fullyConsumed = null;

    /**
     * Constructor.
     *
     * @param params the object defining configuration parameters
     * @param eventSource the event source
     * @param updatedFilePath the path of the file to read
     * @param totalSize total size to read from the input stream
     * @param displayFilePath the path shown in UI
     * @param deltaFile the delta file to write file chunk information
     * @param sourceStream the stream to read the checksum list from
     * @param stream the data stream
     * @param bufSize the buffer size for output
     * @param startPos the start position when indexing offset
     * @param checksumEnabled
     * @param fullBackup true if it is full backup
     * @param v2DataReuse
     * @param generateChecksums
     * @param deltaUtil the delta util as part of this class
     */
    @SneakyThrows
    public DeltaFileGenerator(DeltaSettings params, DeltaEventSource eventSource, String updatedFilePath, long totalSize, String displayFilePath, File deltaFile,
                              InputStream sourceStream, InputStream stream, int bufSize, long startPos, boolean checksumEnabled, boolean fullBackup,
                              boolean v2DataReuse, boolean generateChecksums, DeltaUtil deltaUtil)
    {
        super(params, updatedFilePath, totalSize, eventSource, stream, bufSize, startPos, checksumEnabled, v2DataReuse, generateChecksums);

        // These checks throw IOException through @SneakyThrows, although the constructor declares
        // no checked exception.
        if (updatedFilePath == null)
            throw new IOException("[DeltaFileGenerator.Constructor] sUpdatedFilePath is null");
        if (displayFilePath == null)
            throw new IOException("[DeltaFileGenerator.Constructor] sDisplayFilePath is null");
        if (deltaUtil == null)
            throw new IOException("[DeltaFileGenerator.Constructor] deltaUtil is null");

        this.displayFilePath = displayFilePath;

        this.deltaFile = deltaFile;
        this.sourceStream = sourceStream;
        this.fullBackup = fullBackup;

        this.deltaUtil = deltaUtil;
        this.bufferSize = params.getChunkSize();

        // rangeConfig must exist before bufferLength, which adds its maximum chunk size to a fixed
        // overhead and DeltaUtil.defaultChunkSize.
        this.rangeConfig = ExtendedDeltaSettings.createChunkStrategy(params.isCdcDisabled(), params.getMaxSizeOverride());
        this.bufferLength = 1280 + rangeConfig.getMaxChunkSize() + DeltaUtil.defaultChunkSize;
        // Without generateChecksums there is no unit queue. getDataLength then returns 0 and
        // getDeltaFileChecksum throws, so prepareChecksums fails when it builds the close unit.
        if (generateChecksums)
            this.checksumOutput = new DeltaUnitQueue(maxCachedChunk, bufferLength);

        // The field takes its value from params.isCdcDisabled(). The checksumEnabled argument only
        // reaches the superclass.
        this.checksumEnabled = params.isCdcDisabled();
        this.checksumReuse = this.checksumEnabled && params.isBackupUnallocated();

        this.reuseV2Data = params.supportsResume();

        // Fixed chunking splits each read buffer into sub chunks of the maximum chunk size. -1
        // makes generate wrap the whole stream in a chunker instead.
        this.subChunkSize = params.isFixedChunking() ? rangeConfig.getMaxChunkSize() : -1;
    }

    @Override
    public String getName()
    {
        return displayFilePath;
    }

    @Override
    public ChecksumList buildPairs(DeltaSettings settings) throws DeltaException
    {
        // Refuses once finished is set. fireEndGettingChksum runs even when creating the reader fails.
        if (finished)
            throw new DeltaException("No checksum list when backup full file");

        eventSource.fireStartGettingChksum(displayFilePath);
        try
        {
            return deltaUtil.createReader(settings, sourceStream);
        }
        finally
        {
            eventSource.fireEndGettingChksum(displayFilePath);
        }
    }

    @Override
    protected void matchBlocks() throws DeltaException, IOException
    {
        prepareChecksums();
        // Listeners get the final data length through onCancelled, after every unit has been
        // emitted.
        listeners.fireCancelled(getDataLength());
    }

    @Override
    protected void finishBuild()
    {
        // Stats are reported only when checksumEnabled. Reused counts are totals minus new chunk
        // counts and bytes.
        if (checksumEnabled)
            eventSource.fireDeduplicationStatus(new FileStats(displayFilePath, getReuseRatio(), (totalChunkCount - newChunkCount), totalChunkCount, (totalBytes - newChunkBytes), totalBytes));
    }

    /**
     * Emit a {@link DeltaUnitZero} for a zero-filled chunk.
     *
     * @param params
     * @param repeatIndex
     * @param subRepeatIndex
     * @param startOffset
     * @param sizeLeached
     */
    public void emitChunkRef(DeltaSettings params, int repeatIndex, int subRepeatIndex, long startOffset, int sizeLeached)
    {
        // A zero chunk carries no data, only its offset, length and indexes.
        emitUnit(params, new DeltaUnitZero(startOffset, sizeLeached, repeatIndex, subRepeatIndex));
    }

    /**
     * Filter the unit by the delta util and forward it, and also update {@link #epAllowed} and {@link #etAllowed}.
     *
     * @param params
     * @param unit
     * @return the filtered unit
     * @throws DeltaException thrown when the unit cannot be emitted
     */
    @SneakyThrows
    public DeltaUnit emitUnit(DeltaSettings params, DeltaUnit unit)
    {
        // Scratch space for filterDeltaUnit, sized to bufferLength so the largest chunk plus
        // overhead fits. It is always returned to the pool in the finally.
        byte[] deltaUnitBuffer = BufferPool.SINGLETON.allocByteArray(bufferLength);
        try
        {
            /*
             * Filter first, then forward
             */
            int matchIndex = 0;
            try
            {
                // matchIndex stays 0 for every unit except DeltaUnitAppend, so the consumer
                // receives 0 for open, close, zero and use units.
                if (unit instanceof DeltaUnitAppend)
                {
                    epAllowed = false;
                    matchIndex = ((DeltaUnitAppend) unit).getSeqNo();
                }
                else if (unit instanceof DeltaUnitUse)
                {
                    etAllowed = false;
                }

                DeltaUnit filtered = deltaUtil.filterDeltaUnit(params, unit, getDataLength(), deltaUnitBuffer, listeners);

                // Once done is set, units go to the in-memory queue read by ChunkIterator instead
                // of the delta file.
                if (done)
                {
                    checksumOutput.offer(filtered);

                    /* Release the consumer */
                    while (!interrupted)
                    {
                        try
                        {
                            // A SynchronousQueue hands over only while the consumer is polling.
                            // Waiting in 5 s slices lets the loop notice interrupted and
                            // consumerStopped. An interrupt ends the wait without handing the
                            // index over.
                            if (unitIndexQueue.offer(matchIndex, 5000, TimeUnit.MILLISECONDS))
                                break;

                            if (consumerStopped)
                                throw new IOException("[DeltaFileGenerator.emitUnit] Cannot emit delta unit since chunk original size consumer is stopped.");
                        }
                        catch (InterruptedException ex)
                        {
                            /* Stop waiting */
                            break;
                        }
                    }

                    // DeltaEnd finishes the queue so the iterator sees the end of data.
                    if (filtered instanceof DeltaEnd)
                    {
                        checksumOutput.finish();
                    }

                    return filtered;
                }
                else
                {
                    /* Write to the delta file */
                    if (filtered instanceof OpenUnit)
                    {
                        // The delta file is opened only on DeltaBegin, so it must come before any
                        // other unit; otherwise deltaWriter is still null.
                        if (deltaFile == null)
                            throw new IOException("[DeltaFileGenerator.emitUnit] fDeltaFile cannot be null.");

                        File folder = deltaFile.getParentFile();
                        if (folder != null && !folder.exists())
                            folder.mkdirs();

                        RestoreOutputStream output = RestoreOutputStream.open(deltaFile.getPath(), 160 * 1024 * 1024, true);

                        deltaWriter = new ChecksumDataOutputStream(output);
                        filtered.write(deltaWriter);
                    }
                    else
                    {
                        // DeltaEnd is written, then the writer is closed, so nothing may follow
                        // it.
                        if (filtered instanceof DeltaEnd)
                        {
                            filtered.write(deltaWriter);
                            deltaWriter.close();
                        }
                        else
                        {
                            filtered.write(deltaWriter);
                        }
                    }

                    return filtered;
                }
            }
            catch (Throwable t)
            {
                // Every failure, including the IOException for a stopped consumer, reaches callers
                // as DeltaException.
                throw new DeltaException("[DeltaFileGenerator.emitUnit] " + ExceptionUtil.toMessage(t, true), t);
            }
        }
        finally
        {
            BufferPool.SINGLETON.recycle(deltaUnitBuffer);
            deltaUnitBuffer = null;
        }
    }

    public long getDeltaFileChecksum() throws DeltaException
    {
        if (checksumOutput == null)
            throw new DeltaException("[DeltaFileGenerator.getDeltaFileChecksum] Cannot generate checksum since delta file is not output yet.");

        return checksumOutput.getChecksumValue();
    }

    /**
     * Get the data length of the checksum output.
     *
     * @return the data length, or 0 if there is no checksum output
     */
    public long getDataLength()
    {
        if (checksumOutput == null)
            return 0L;

        return checksumOutput.getDataLength();
    }

    @Override
    public ChunkIterator getResult()
    {
        // Null until done is set. The iterator then reads units from checksumOutput.
        if (!done)
            return null;

        return new ChunkIterator(this, null, checksumOutput, bufferLength);
    }

    /**
     * Add a DeltaListener into the listener set.
     *
     * @param listener the newly added listener
     */
    public void addListener(DeltaListener listener)
    {
        listeners.addListener(listener);
    }

    /**
     * Remove a DeltaListener from the listener set.
     *
     * @param listener the removed listener
     */
    public void removeListener(DeltaListener listener)
    {
        listeners.removeListener(listener);
    }

    /**
     * This function is called to post an error event to the listeners.
     *
     * @param o the object indicating the error occurred
     */
    public void postEvent(Object o)
    {
        listeners.fireErrorEvent(o);
    }

    /**
     * Emit the open unit, generate the chunk units and emit the close unit.
     *
     * @throws DeltaException
     */
    public void prepareChecksums() throws DeltaException
    {
        // IFDv2 reuse needs checksums enabled, reuseV2Data, a v2 list, and a list that is not a
        // QuickChecksumList. Otherwise canSkip sets v2Migrated, which isReuseV2Data also accepts.
        boolean allowV2Reuse = checksumEnabled && reuseV2Data && pairs != null && !(pairs instanceof QuickChecksumList);
        if (allowV2Reuse)
        {
            v2Migration = new ChecksumMigrator(pairs);
            eventSource.fireInfoEvent("IFDv2 checksum file found. Reuse IFDv2 backup data for file \"" + getName() + "\"");
            v2Migrated = false;
        }
        else
        {
            v2Migrated = deltaUtil.canSkip(listeners);
        }

        /* Open the file */
        DeltaUnit openUnit = new DeltaUnitOpen();
        // The order is open, chunks, close. The close unit is built after generate so its data
        // length and checksum cover every chunk unit.
        emitUnit(params, openUnit);
        bytesWritten += openUnit.getSerializedSize();

        DeltaUnit closeUnit;
        try
        {
            generate(v2Migration);

            /* Close the file */
            closeUnit = new DeltaUnitClose(getDataLength(), getDeltaFileChecksum());
            emitUnit(params, closeUnit);
        }
        catch (Throwable t)
        {
            if (!done && deltaWriter != null)
            {
                try
                {
                    deltaWriter.close();
                }
                catch (Throwable ct)
                {
                    t.addSuppressed(ct);
                }
            }
            throw t;
        }
        bytesWritten += closeUnit.getSerializedSize();
    }

    /**
     * Read the input stream chunk by chunk and process each chunk.
     */
    @SneakyThrows
    public void generate(ChecksumMigrator migrator)
    {
        int readSize = 0;
        int fragIdx;

        // Resets the counters finishBuild reports. originalBytes and matchedBytes are not reset
        // here.
        newChunkCount = 0;
        newChunkBytes = 0;
        totalChunkCount = 0;
        totalBytes = 0;

        // Opens the file by name only when no stream was supplied. setOutput then adds the
        // consume-check and CRC wrappers.
        if (input == null)
            setOutput(BackupInputStream.open(name, true, totalSize, true, false, deltaUtil.isChecksumEnabled(), 65536));

        // With sub chunks off, a chunker wraps the stream and the buffer holds one maximum-size
        // chunk, so each read yields one chunk. ChunkedInputStream sits beneath the chunker, so
        // the migrator sees the bytes before chunking.
        if (!checksumEnabled)
        {
            if (subChunkSize < 0)
            {
                bufferSize = rangeConfig.getMaxChunkSize();
                input = createChunker(input, totalSize);
            }
        }
        else
        {
            if (migrator != null)
                input = new ChunkedInputStream(input, migrator);

            if (subChunkSize < 0)
            {
                bufferSize = rangeConfig.getMaxChunkSize();
                input = createChunker(input, totalSize);
            }
        }

        byte[] buffer = new byte[bufferSize];

        fragIdx = 0;

        // fragIdx advances on every pass, including zero-length reads, which wait 1 s and retry.
        while ((readSize = input.read(buffer, 0, bufferSize)) != -1)
        {
            // Interruption is checked only between reads.
            if (interrupted)
                throw new DeltaInterruptedException("[DeltaFileGenerator._generate] has been interrupted");

            if (subChunkSize < 0)
            {
                processChunk(buffer, 0, readSize, position, fragIdx, 0, migrator);
                position += readSize;
            }
            else
            {
                if (readSize == 0)
                {
                    sleeper.sleep(1000);
                }
                else
                {
                    processSubChunk(buffer, readSize, position, fragIdx, migrator);
                    position += readSize;
                }
            }

            ++fragIdx;
        }
    }

    /**
     * Process one buffer as sub chunks
     *
     * @param buffer
     * @param readSize
     * @param startPos
     * @param repeatIndex
     * @throws DeltaException
     * @throws IOException
     */
    protected void processBuffer(byte[] buffer, int readSize, long startPos, int repeatIndex) throws DeltaException, IOException
    {
        // No migrator is passed, so no v2 pairs are consumed.
        processSubChunk(buffer, readSize, startPos, repeatIndex, null);
    }

    /**
     * Process one subchunk
     *
     * @param buffer
     * @param readSize
     * @param startPos
     * @param repeatIndex
     * @param migrator
     * @throws DeltaException
     * @throws IOException
     */
    protected void processSubChunk(byte[] buffer, int readSize, long startPos, int repeatIndex, ChecksumMigrator migrator) throws DeltaException, IOException
    {
        // Offsets stay absolute while fragIdx restarts at 0 for each buffer. Example: a buffer at
        // 1,048,576 split into 300,000 and 200,000 bytes gives offsets 1,048,576 and 1,348,576.
        long fragOffset = startPos;
        int fragIdx = 0;
        int fragSize = 0;

        // Both a zero-length buffer and disabled sub chunks are rejected.
        if (readSize == 0)
            throw new IOException("[DeltaFileGenerator.processSubChunk] iReadSize cannot be 0");
        if (subChunkSize < 0)
            throw new IOException("[DeltaFileGenerator.processSubChunk] Invalid sub chunk size");

        // The chunker sees only the readSize bytes actually read. It is closed in the finally.
        InputStream chunker = createChunker(new ByteArrayInputStream(buffer, 0, readSize), readSize);
        byte[] buf = new byte[subChunkSize];
        try
        {
            while ((fragSize = chunker.read(buf, 0, subChunkSize)) != -1)
            {
                processChunk(buf, 0, fragSize, fragOffset, repeatIndex, fragIdx, migrator);
                fragOffset += fragSize;
                ++fragIdx;
            }
        }
        finally
        {
            chunker.close();
        }
    }

    /**
     * Process one chunk. This function include generating checksum pair, check if chunk exists and unifying it.
     *
     * @param buffer data buffer
     * @param readOffset start of the chunk in the buffer
     * @param readSize size of the chunk
     * @param startPos start offset for current chunk in the original file
     * @param repeatIndex repeat version of current chunk
     * @param subRepeatIndex index of the sub chunk
     * @param migrator the v2 migrator, or null
     */
    protected void processChunk(byte[] buffer, int readOffset, int readSize, long startPos, int repeatIndex, int subRepeatIndex, ChecksumMigrator migrator)
        throws DeltaException, IOException
    {
        if (readSize == 0)
            throw new IOException("[DeltaFileGenerator.processChunk] iReadSize cannot be 0");

        /* Create a chunk info list item */
        final ChecksumTypes effectiveChunkChecksumType =
            DeltaUtil.checksumDisabled ? ChunkChecksum.ChecksumTypes.DUMMY : chunkChecksumType;
        // DeltaUtil.checksumDisabled forces the DUMMY digest whatever chunkChecksumType says.
        ChunkChecksum cksum = ChunkChecksum.compute(buffer, readOffset, readSize, effectiveChunkChecksumType);

        boolean zeroChunk = false;
        boolean v2ChunkMatched = false;
        DeltaBase unifyResult = null;
        DigestChecksum chunkInfo = new DigestChecksum(cksum, startPos, readSize);
        // Every return from this try still reaches the finally, which emits exactly one unit for
        // the chunk: zero, use or append.
        try
        {
            /* Quick test for zero bytes */
            zeroChunk = DeltaUtil.matchesZeroChecksum(cksum, readSize);
            if (zeroChunk)
            {
                // Zero chunks still consume the v2 pairs of the blocks they span, keeping the
                // queue aligned with file offsets.
                if (migrator != null)
                {
                    // Example with 4096-byte blocks (mask 4095, shift 12): startPos 6000 and
                    // readSize 3000 give endPos 9000, lastPos 8999 and blocks 1..2. Since 9000 &
                    // 4095 = 808, not 0, block 2's pair is pushed back for the next chunk.
                    long endPos = startPos + readSize;
                    long lastPos = endPos - 1;
                    int startBlock = (int) (startPos >> migrator.getChunkSize());
                    int endBlock = (int) (lastPos >> migrator.getChunkSize());

                    Checksum2 pair = null;
                    for (int i = startBlock; i <= endBlock; i++)
                        pair = migrator.pollPair();

                    /*
                     * If the chunk ends inside a block, return the last pair for the next chunk
                     */
                    if ((endPos & migrator.getBlockMask()) != 0)
                        migrator.returnPair(pair);
                }
                return;
            }

            if (migrator != null)
            {
                // A chunk matches v2 only if every block it spans has an equal stored pair. After
                // the first miss the loop keeps polling to stay aligned but stops comparing.
                boolean v2Matched = true;
                long endPos = startPos + readSize;
                long lastPos = endPos - 1;
                int startBlock = (int) (startPos >> migrator.getChunkSize());
                int endBlock = (int) (lastPos >> migrator.getChunkSize());

                /*
                 * Create new IFDv2 pair
                 */
                Checksum2 newPair = migrator.isFixedChunks() ? new Checksum64() : new Checksum32();
                Checksum2 lastChecksumPair = null;
                for (int i = startBlock; i <= endBlock; i++)
                {
                    lastChecksumPair = migrator.pollPair();
                    if (lastChecksumPair == null)
                        throw new DeltaException("[DeltaFileGenerator.processChunk] Not enough ChecksumPair is generated for migration");

                    if (v2Matched)
                    {
                        if (pairs != null && i < pairs.size())
                        {
                            // The same newPair object is overwritten for each block. Its key is
                            // set to -1, the key addChunk gives generated pairs, before equals is
                            // used.
                            pairs.load(i, newPair);
                            newPair.setKey(-1L);
                        }
                        else
                        {
                            /*
                             * No v2 pair at this index
                             */
                            newPair = null;
                        }

                        v2Matched = newPair != null && newPair.equals(lastChecksumPair);
                    }
                }

                /*
                 * If the chunk ends inside a block, return the last pair for the next chunk
                 */
                if ((endPos & migrator.getBlockMask()) != 0)
                    migrator.returnPair(lastChecksumPair);

                if (v2Matched)
                {
                    /*
                     * We get migrated chunk
                     */
                    v2ChunkMatched = true;
                    return;
                }
            }

            // With checksums disabled the chunk reaches the finally as an append.
            if (!checksumEnabled)
                return;

            // The within-file lookup (leach true) runs first. The general lookup runs only when
            // there is no migrator.
            if (checksumReuse)
            {
                unifyResult = lookupChunk(cksum.getValue(), cksum.getType().getTypeCode(), readSize, startPos, true, isReuseV2Data());
                if (unifyResult != null)
                {
                    return;
                }
            }

            if (migrator == null)
            {
                unifyResult = lookupChunk(cksum.getValue(), cksum.getType().getTypeCode(), readSize, startPos, false, isReuseV2Data());
            }
        }
        finally
        {
            // The return here means bytesWritten is not increased for zero units.
            if (zeroChunk)
            {
                emitChunkRef(params, repeatIndex, subRepeatIndex, chunkInfo.getOffset(), chunkInfo.getLength());
                return;
            }

            DeltaUnit unit = null;
            // On a v2 match unifyResult is null and the v2 flag marks the unit instead.
            if (unifyResult != null || v2ChunkMatched)
            {
                /*
                 * Add IFD command to use the data present in previous version
                 */
                unit = new DeltaUnitUse(chunkInfo.getOffset(), chunkInfo.getOffset(), chunkInfo.getLength(), chunkInfo.getDigest(), chunkInfo.getType().getTypeCode(), repeatIndex,
                                        subRepeatIndex, unifyResult, chunkInfo.getLength(), v2ChunkMatched);
                emitUnit(params, unit);
            }
            else
            {
                /* No existence previously, so add IFD command "append new data" */
                unit = new DeltaUnitAppend(chunkInfo.getOffset(), chunkInfo.getLength(), buffer, readOffset, chunkInfo.getLength(), chunkInfo.getDigest(), chunkInfo.getType().getTypeCode(), repeatIndex,
                                           subRepeatIndex);
                emitUnit(params, unit);
            }

            bytesWritten += unit.getSerializedSize();
        }
    }

    public void recordUnit(boolean matched, long originalSizeDelta, long sizeDelta)
    {
        // All counters change under one lock so each unit is counted as a whole. sizeDelta always
        // adds to totalBytes. Matched units clear epAllowed; new ones add to the new-chunk
        // counters and clear etAllowed.
        synchronized (lock)
        {
            totalChunkCount++;
            totalBytes += sizeDelta;

            if (matched)
            {
                matchedBytes += sizeDelta;
                originalBytes += originalSizeDelta;
                epAllowed = false;
            }
            else
            {
                newChunkCount++;
                newChunkBytes += sizeDelta;
                originalBytes += originalSizeDelta;
                etAllowed = false;
            }
        }
    }

    /**
     * Look up a chunk by its checksum.
     *
     * @param data
     * @param checksumTypeCode
     * @param size
     * @param startPos
     * @param leach
     * @param allowV2Reuse
     * @return the lookup result, or null if not found
     */
    protected DeltaBase lookupChunk(byte[] data, int checksumTypeCode, int size, long startPos, boolean leach, boolean allowV2Reuse)
    {
        // No delta util means no match.
        if (deltaUtil == null)
            return null;

        DeltaBase unifyResult =
            deltaUtil.buildDeltaUnit(data, checksumTypeCode, size, startPos, leach, allowV2Reuse, listeners);

        if (unifyResult != null)
        {
            // A negative offset is treated as not found.
            if (unifyResult.getOffset() < 0)
                unifyResult = null;
        }
        return unifyResult;
    }

    public long getStartOffset()
    {
        return -1;
    }

    public long getEndOffset()
    {
        return -1;
    }

    public boolean canReuse(boolean v2MatchAllowed)
    {
        // True only while a v2 migration is active and the caller disallows v2 matching.
        return (v2Migration != null && !v2MatchAllowed);
    }

    public boolean isChecksumReuse()
    {
        return checksumReuse;
    }

    public boolean isChecksumEnabled()
    {
        return checksumEnabled;
    }

    public boolean isReuseV2Data()
    {
        return (reuseV2Data && (v2Migration != null || v2Migrated));
    }

    public long getTotalBytes()
    {
        return totalBytes;
    }

    public long getMatchedBytes()
    {
        // Derived from totalBytes minus newChunkBytes, not from matchedBytes.
        return totalBytes - newChunkBytes;
    }

    public long getOriginalBytes()
    {
        return originalBytes;
    }

    public void setEndOfStream(boolean endOfStream)
    {
        this.endOfStream = endOfStream;
    }

    public int nextUnitIndex()
    {
        // Returns 0 when interrupted, or when end of stream is set and nothing was offered.
        // Callers cannot tell this from a real index 0. Polling in 5 s slices lets both flags be
        // rechecked.
        int unitIndex = 0;
        for (;;)
        {
            if (interrupted)
                break;

            try
            {
                Integer i = unitIndexQueue.poll(5000, TimeUnit.MILLISECONDS);
                if (i != null)
                {
                    unitIndex = i;
                    break;
                }

                if (endOfStream)
                    break;
            }
            catch (InterruptedException ex)
            {
                break;
            }
        }

        return unitIndex;
    }

    public double getReuseRatio()
    {
        // The result equals newChunkBytes / totalBytes, or 1.0 when totalBytes is 0. Values
        // strictly between 0 and 1 are cut to three decimals: 250 new of 1000 gives 0.25, and 1 of
        // 3 gives 0.333.
        double reuseRatio = 1.0;

        if (totalBytes != 0)
            reuseRatio = 1.0 - (double) (totalBytes - newChunkBytes) / totalBytes;

        if (reuseRatio > 0 && reuseRatio < 1)
        {
            /* Truncate */
            reuseRatio = Math.floor(reuseRatio * 1000) / 1000;
        }

        return reuseRatio;
    }

    protected void initCrc()
    {
        // Wraps the current input if one is set. Otherwise setOutput adds the wrapper later.
        crc = new CRC32();
        wrapChecksum();
    }

    @Override
    public void setOutput(InputStream in)
    {
        // The consume counter sits inside and the CRC wrapper outside, so both see every byte read
        // through the outer stream.
        super.setOutput(in);
        wrapConsumeCheck();
        wrapChecksum();
    }

    protected void wrapChecksum()
    {
        if (crc != null && input != null)
            input = new CountingInputStream(input, crc);
    }

    protected InputStream createChunker(InputStream input, long filesize)
    {
        // Any other strategy is cast to CdcChunkStrategy and fails with ClassCastException if it
        // is neither type.
        return rangeConfig instanceof FixedSizeChunkStrategy ?
                            new FixedSizeChunkingInputStream(input, rangeConfig.getMaxChunkSize()) :
                            new CdcChunker(input, filesize, ((CdcChunkStrategy) rangeConfig).getTargetSize());
    }

    protected void wrapConsumeCheck()
    {
        if (input != null)
        {
            // false arms the close check. It stays null when no stream was wrapped, and close then
            // never throws.
            fullyConsumed = false;
            input = new CountingInputStream(input)
            {
                @Override
                public int read() throws IOException
                {
                    // Only a -1 from a read marks full consumption. Reading exactly totalSize
                    // bytes with no further read still counts as incomplete.
                    int b = super.read();
                    if (b == -1)
                        fullyConsumed = true;

                    return b;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException
                {
                    int size = super.read(b, off, len);
                    if (size == -1)
                        fullyConsumed = true;

                    return size;
                }

                @Override
                public void close() throws IOException
                {
                    // The underlying stream is closed before the check, so it is closed even when
                    // the check throws.
                    super.close();

                    /* The stream must have been read to the end before closing */
                    if (fullyConsumed != null && !fullyConsumed)
                        throw new ConsumptionException(DeltaFileGenerator.this, "File \"" + DeltaFileGenerator.this.getName() + "\" is not completely consumed. Expected=" + totalSize + " Actual=" + getCount());
                }
            };
        }
    }
}
