/*
 * Turns one file's content stream into a sequence of delta units: an open unit, one unit per chunk
 * and a close unit. generate reads the stream, which attach wraps with a consume check and an
 * optional CRC and which generate itself may wrap in a migration stream and a fixed-size or
 * content-defined chunker, and passes each chunk to processChunk. processChunk chooses a zero
 * reference unit, a use unit pointing at a found chunk or IFDv2 data, or an append unit carrying
 * the bytes. emitUnit applies each unit through DeltaUtil and either writes it to a delta file or,
 * in production mode, queues it in a DeltaUnitQueue and hands a marker index over a
 * SynchronousQueue to whoever calls pollChunkSize. Counters updated by recordUnit feed the dedup
 * ratio reported in finish2.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferPools;
import com.ixdaria.afc.io.BufferedFileOutput;
import com.ixdaria.afc.io.ChecksumInputStream;
import com.ixdaria.afc.io.InputStreamFactory;
import com.ixdaria.afc.io.IoSettings;
import com.ixdaria.ani.util.Idle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

public class DeltaFileGenerator extends DeltaBuilder2
{
    /**
     * Wraps a caller-supplied one-byte array, so closing it never returns anything to a buffer
     * pool.
     */
    public static final WritableByteArray DUMMY_OUTPUT = new WritableByteArray(new byte[1]);

    /**
     * Read once at class load; the static block parses it as a checksum type code.
     */
    public static final String CHUNK_CHECKSUM_TYPE = System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.chunkChecksumType");

    /**
     * Checksum algorithm for every chunk unless DeltaUtil.skipChecksum is set, in which case
     * processChunk uses ChecksumType.DUMMY.
     */
    public static ChecksumType checksumType = ChecksumType.XXH3_128;

    public static final String MAX_CACHED_CHUNK_PROPERTY = System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.maxCachedChunk");

    /**
     * Passed as the first argument of the DeltaUnitQueue built in production mode; the property
     * above overrides it when it parses to a non-negative integer.
     */
    public static int maxCachedChunk = 1;

    public static byte[] zeroBuffer = null; // 8 MB of zeros, allocated only when enabled in the IO settings

    /**
     * True only when the property equals "true" ignoring case; a missing property gives false.
     */
    protected static final boolean ALLOW_INCOMPLETE_CONSUME = "true"
        .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaFileGenerator.allowIncompleteConsumeContentStream"));

    static
    {
        // A missing, non-numeric or negative value leaves the XXH3_128 default; Throwable is
        // caught, so a code that fromCode rejects also keeps the default.
        if (CHUNK_CHECKSUM_TYPE != null)
        {
            try
            {
                int type = Integer.parseInt(CHUNK_CHECKSUM_TYPE);
                if (type >= 0)
                    checksumType = ChecksumType.fromCode(type);
            }
            catch (Throwable t)
            {
                // ignore
            }
        }

        // Same rules as the checksum property: 0 is accepted, while negative or unparseable values
        // keep the default of 1.
        if (MAX_CACHED_CHUNK_PROPERTY != null)
        {
            try
            {
                int cached = Integer.parseInt(MAX_CACHED_CHUNK_PROPERTY);
                if (cached >= 0)
                    maxCachedChunk = cached;
            }
            catch (Throwable t)
            {
                // ignore
            }
        }

        // Without this setting zeroBuffer stays null.
        if (IoSettings.zeroBufferEnabled)
        {
            zeroBuffer = new byte[8388608];
            Arrays.fill(zeroBuffer, (byte) 0);
        }
    }

    /**
     * User provided delta output file, null if none.
     */
    protected File deltaFile;

    /**
     * The display file path.
     */
    protected String displayFilePath;

    /**
     * The updated stream
     */
    protected InputStream updatedStream;

    /**
     * The delta output
     */
    protected DeltaOutputStream deltaOutput;

    /**
     * true if back up fully, false otherwise.
     */
    private boolean backupFull = false;

    /**
     * The delta listener list
     */
    protected DeltaListenerList listeners = new DeltaListenerList();

    /**
     * The utility for delta operation
     */
    protected DeltaUtil deltaUtil;

    /**
     * The size of each read of the updated file.
     */
    protected int readSize;

    protected int subChunkSize; // Sub chunk size, -1 if the read buffer is not split into sub chunks

    /**
     * True is checksum is enabled for delta generation
     */
    protected boolean useChecksum;

    /**
     * True if chunk recovery is enabled.
     */
    protected boolean useChunkRecovery;

    /**
     * True if reuse IFDv2 data
     */
    private boolean reuseIfdv2;

    /**
     * Set by emitFileUnits from DeltaUtil.initReuse, and forced to false when IFDv2 migration data
     * is used instead.
     */
    private boolean canReuseChecksum = false;

    /**
     * These counters are written under statsLock in recordUnit and read without the lock by the
     * getters; generate resets the first four at the start of each pass.
     */
    private volatile int matchedCount = 0;

    private volatile long matchedBytes = 0;

    private volatile int unitCount = 0;

    private volatile long totalBytes = 0;

    private volatile long consumedBytes = 0;

    private volatile long referencedBytes = 0;

    /**
     * Created only in production mode; while it is null, getDeltaSize returns 0 and initQuickTest
     * throws.
     */
    protected DeltaUnitQueue deltaChecksumGen = null; // Use to compute the checksum of delta file.

    /**
     * The size of the buffer used when writing a delta unit.
     */
    protected int chunkSize;

    /**
     * A SynchronousQueue holds nothing, so each marker offered by emitUnit passes only when
     * pollChunkSize is waiting for it, keeping producer and consumer in step at one marker per
     * unit emitted in production mode.
     */
    protected final BlockingQueue chunkSizeQueue = new SynchronousQueue();

    /**
     * When set, emitUnit stops retrying and fails with an IOException after its next 5 second
     * offer times out.
     */
    volatile boolean consumerStopped = false;

    /**
     * The associated migration data in the IFDv2
     */
    protected MigrationChecksum migrationChecksum = null;

    /**
     * Whether raw units are still allowed.
     */
    public volatile boolean allowRawUnit = true;

    /**
     * Whether reference units are still allowed.
     */
    public volatile boolean allowRefUnit = true;

    /**
     * Used by generate to pause with sleep(1000) whenever a sub-chunked read returns zero bytes.
     */
    protected Idle idle = new Idle();

    private final Object statsLock = new Object(); // lock for recordUnit()

    /**
     * Set through setSourceEnded, which DeltaThread calls once generation stops; until then
     * pollChunkSize keeps waiting through timeouts.
     */
    private volatile boolean sourceEnded = false;

    public DeltaFileGenerator(DeltaConfig config, DeltaOptions options, String updatedPath, long updatedSize, String displayFilePath,
        File deltaFile, InputStream update, InputStream sourceStream, int bufferSize, long expectedSize,
        boolean resume, boolean backupFull, boolean ordered, boolean productionMode, DeltaUtil deltaUtil) throws IOException
    {
        // The null checks below run only after the superclass constructor has already received
        // these values.
        super(config, updatedPath, updatedSize, options, sourceStream, bufferSize, expectedSize, resume, ordered, productionMode);

        if (updatedPath == null)
            throw new IOException("[DeltaFileGenerator.Constructor] sUpdatedFilePath is null");

        if (displayFilePath == null)
            throw new IOException("[DeltaFileGenerator.Constructor] sDisplayFilePath is null");

        if (deltaUtil == null)
            throw new IOException("[DeltaFileGenerator.Constructor] deltaUtil is null");

        this.displayFilePath = displayFilePath;
        this.deltaFile = deltaFile;
        this.updatedStream = update;
        this.backupFull = backupFull;
        this.deltaUtil = deltaUtil;

        // Default read size; generate replaces it with the chunker size when sub-chunking is off.
        this.readSize = config.getChunkSize();

        this.sizeSelector = DiskDeltaConfig.createChunking(config.isCdcAllowed(), config.getWindowSize());

        // Buffer size for emitUnit, the DeltaUnitQueue and ChunkHeader: a fixed 1280 plus the
        // chunker size plus DeltaUtil.chunkSize.
        this.chunkSize = 1280 + sizeSelector.getSize() + DeltaUtil.chunkSize;

        // Production mode sends units to this queue instead of to a delta file.
        if (productionMode)
            deltaChecksumGen = new DeltaUnitQueue(maxCachedChunk, chunkSize);

        useChecksum = config.isCdcAllowed();

        // Chunk recovery needs both content-defined chunking and comparison enabled.
        useChunkRecovery = useChecksum && config.isCompareEnabled();

        reuseIfdv2 = config.isVerifyEnabled();

        // In-file delta splits each read buffer into sub-chunks of the chunker size; -1 selects
        // one chunk per read instead.
        subChunkSize = config.isInFileDelta() ? sizeSelector.getSize() : -1;
    }

    @Override
    public String getName()
    {
        return this.displayFilePath;
    }

    @Override
    public FullPairs loadChecksums(DeltaConfig config) throws DeltaException
    {
        // A skipped file has no checksum list to load.
        if (skipped)
        {
            throw new DeltaException("No checksum list when backup full file");
        }

        // enter and exit bracket the read through finally, so the event source stays balanced even
        // when readChecksums throws.
        eventSource.enter(displayFilePath);

        try
        {
            return deltaUtil.readChecksums(config, updatedStream);
        }
        finally
        {
            eventSource.exit(displayFilePath);
        }
    }

    @Override
    protected void buildDelta() throws DeltaException, IOException
    {
        // All units, open and close included, are emitted before listeners receive the final delta
        // size.
        emitFileUnits();

        listeners.fireFinish(getDeltaSize());
    }

    @Override
    protected void finish2()
    {
        // Only content-defined chunking tracks matches; the rate reports changed units and bytes
        // next to the totals, so 10 units with 4 matched report 6 of 10.
        if (useChecksum)
            eventSource.reportRate(new RatedItem(displayFilePath, getDedupRatio(), unitCount - matchedCount, unitCount, totalBytes - matchedBytes, totalBytes));
    }

    /**
     * Emits a {@link ZeroDeltaUnit} for the given chunk.
     */
    public void emitReference(DeltaConfig config, int level, int chunkSequence, long offset, int length) throws DeltaException
    {
        emitUnit(config, new ZeroDeltaUnit(offset, length, level, chunkSequence));
    }

    /**
     * Applies a delta unit and writes it out.
     */
    public DeltaUnit emitUnit(DeltaConfig config, DeltaUnit unit) throws DeltaException
    {
        // Borrowed from the shared pool and returned in finally, whatever the outcome.
        byte[] writeBuffer = BufferPools.DEFAULT.acquire(chunkSize); // for writing
        try
        {
            DeltaUnit deltaUnit = unit;
            int markerIndex = 0;
            // An append unit clears allowRawUnit and supplies the marker handed to the consumer; a
            // use unit clears allowRefUnit; every other unit sends marker 0.
            if (deltaUnit instanceof AppendDeltaUnit)
            {
                allowRawUnit = false;
                markerIndex = ((AppendDeltaUnit) deltaUnit).getMarkerIndex();
            }
            else if (deltaUnit instanceof UseDeltaUnit)
            {
                allowRefUnit = false;
            }

            // applyUnit receives the current queued delta length (0 outside production mode); the
            // unit it returns, not the argument, is what gets written and returned.
            deltaUnit = deltaUtil.applyUnit(config, deltaUnit, getDeltaSize(), writeBuffer, listeners);

            if (productionMode)
            {
                deltaChecksumGen.write(deltaUnit);
                // Retries the hand-off every 5 seconds until a consumer takes it, the generator is
                // interrupted, or a timed-out offer finds consumerStopped set; thread interruption
                // ends the wait without delivering the marker.
                while (!this.interrupted)
                {
                    try
                    {
                        // Notify the chunk size generator
                        // Wait for at most 5 secs for the consumer to wake up.
                        if (chunkSizeQueue.offer(markerIndex, 5000L, TimeUnit.MILLISECONDS))
                            break;

                        if (consumerStopped)
                            throw new IOException("[DeltaFileGenerator.emitUnit] Cannot emit delta unit since chunk original size consumer is stopped.");
                    }
                    catch (InterruptedException e)
                    {
                        break;
                    }
                }

                // The close unit finishes the queue only after its own marker has been handed
                // over.
                if (deltaUnit instanceof DeltaClose)
                {
                    deltaChecksumGen.finish();
                }
            }
            else
            {
                // Outside production mode the open unit must come first: it creates missing parent
                // folders, opens the file and creates deltaOutput, which every later unit writes
                // to.
                if (deltaUnit instanceof DeltaOpen)
                {
                    // Initialize the delta output stream

                    if (deltaFile == null)
                        throw new IOException("[DeltaFileGenerator.emitUnit] fDeltaFile cannot be null.");

                    // Make sure the folder exists
                    File parent = deltaFile.getParentFile();
                    if (parent != null && !parent.exists())
                    {
                        parent.mkdirs();
                    }

                    BufferedFileOutput dos = BufferedFileOutput.open(deltaFile.getPath(), 167772160, true);
                    deltaOutput = new DeltaOutputStream(dos);

                    deltaUnit.writeTo(deltaOutput);
                }
                else if (deltaUnit instanceof DeltaClose)
                {
                    // The close unit is written before the stream is closed, so it is the last
                    // record in the file.
                    deltaUnit.writeTo(deltaOutput);
                    deltaOutput.close();
                }
                else
                {
                    deltaUnit.writeTo(deltaOutput);
                }
            }

            return deltaUnit;
        }
        catch (Throwable e)
        {
            // Wrap everything with DeltaException
            throw new DeltaException("[DeltaFileGenerator.emitUnit] " + ErrorFormatter.format(e, true), e);
        }
        finally
        {
            // The buffer goes back to the pool on success and on failure alike.
            BufferPools.DEFAULT.release(writeBuffer);
            writeBuffer = null;
        }
    }

    /**
     * Returns the checksum of the delta file.
     * @throws DeltaException if no delta checksum generator exists
     */
    public long initQuickTest() throws DeltaException
    {
        // deltaChecksumGen exists only in production mode, so this throws in any other mode.
        if (deltaChecksumGen == null)
        {
            throw new DeltaException("[DeltaFileGenerator.getDeltaFileChecksum] Cannot generate checksum since delta file is not output yet.");
        }

        return deltaChecksumGen.getChecksum();
    }

    public long getDeltaSize()
    {
        // Length of the units queued so far, or 0 outside production mode.
        return deltaChecksumGen == null ? 0 : deltaChecksumGen.getLength();
    }

    @Override
    public ChunkHeader getHeader()
    {
        // Outside production mode there is no queue to expose, so there is no header.
        if (!productionMode)
            return null;

        return new ChunkHeader(this, null, deltaChecksumGen, chunkSize);
    }

    public void addListener(DeltaListener2 listener)
    {
        listeners.addListener(listener);
    }

    public void removeListener(DeltaListener2 listener)
    {
        listeners.removeListener(listener);
    }

    public void fireEvent(Object source)
    {
        listeners.dispatch(source);
    }

    public void emitFileUnits() throws DeltaException, IOException
    {
        // IFDv2 migration needs content-defined chunking, verification enabled and a loaded pair
        // list that is not precomputed; in every other case DeltaUtil decides whether old
        // checksums can be reused.
        boolean generateUnit = useChecksum ? (reuseIfdv2 && fullPairs != null && !(fullPairs instanceof PrecomputedPairs)) : false;
        if (generateUnit) // Try to use migration
        {
            migrationChecksum = new MigrationChecksum(fullPairs);
            eventSource.logInfo("IFDv2 checksum file found. Reuse IFDv2 backup data for file \"" + getName() + "\"");
            canReuseChecksum = false;
        }
        else
        {
            // Initialize if we can reuse from old checksum
            canReuseChecksum = deltaUtil.initReuse(listeners);
        }

        // Open unit
        DeltaUnit unit = new OpenDeltaUnit();
        // bytesWritten counts the encoded size of the open unit here, of each append or use unit
        // in processChunk, and of the close unit at the end.
        emitUnit(reader, unit);
        bytesWritten += unit.getEncodedSize();

        try
        {
            // Content unit
            generate(migrationChecksum);

            // Close unit
            unit = new CloseDeltaUnit(getDeltaSize(), initQuickTest());
            // The close unit carries the delta length and checksum taken after all content units
            // have been queued.
            emitUnit(reader, unit);
        }
        catch (Throwable e)
        {
            // Outside production mode a failure closes the partly written delta file; a failure to
            // close is attached as suppressed, so the original error is the one rethrown.
            if (!productionMode && deltaOutput != null)
            {
                try
                {
                    deltaOutput.close();
                }
                catch (Throwable ce)
                {
                    e.addSuppressed(ce);
                }
            }
            throw e;
        }
        bytesWritten += unit.getEncodedSize();
    }

    /**
     * Generates delta for the current file.
     * @param migration This is the checksum list generated by IFDv2, for migrating existing backup to IFDv3
     */
    public void generate(MigrationChecksum migration) throws DeltaException, IOException
    {
        // Only these four counters restart on each call; consumedBytes and referencedBytes keep
        // accumulating.
        matchedCount = 0;
        matchedBytes = 0;
        unitCount = 0;
        totalBytes = 0;

        // A stream opened here goes through attach, so it also gets the consume check and any CRC
        // wrapping.
        if (inputStream == null)
            attach(InputStreamFactory.open(name, true, totalSize, true, false, deltaUtil.getBufferSize(), 65536));

        if (!useChecksum)
        {
            // Without sub-chunking the stream is wrapped in the chunker and read in buffers of the
            // chunker size, and each read is then handled as a single chunk.
            if (subChunkSize < 0)
            {
                readSize = sizeSelector.getSize();

                inputStream = wrapStream(inputStream, totalSize);
            }
        }
        else
        {
            // Migration wraps the stream before chunking, so the chunker reads what
            // MigrationInputStream returns.
            if (migration != null) // Migrating.
            {
                inputStream = new MigrationInputStream(inputStream, migration);
            }

            if (subChunkSize < 0)
            {
                readSize = sizeSelector.getSize();

                inputStream = wrapStream(inputStream, totalSize);
            }
        }

        int bufIndex = 0;
        // Allocated once and refilled on every read.
        byte[] readBuffer = new byte[readSize];

        int iReadSize = 0;
        while ((iReadSize = inputStream.read(readBuffer, 0, readSize)) != -1)
        {
            // Checked after each read, so a cancellation discards the buffer just read.
            if (this.interrupted)
            {
                throw new CancelledException("[DeltaFileGenerator._generate] has been interrupted");
            }

            // Without sub-chunking the whole read is one chunk; in sub-chunk mode a zero-byte read
            // pauses and retries without moving processedBytes, and any other read is split.
            // bufIndex advances in every case, empty reads included.
            if (subChunkSize < 0)
            {
                processChunk(readBuffer, 0, iReadSize, processedBytes, bufIndex, 0, migration);
                // processedBytes is the file offset of the next buffer, so after reads of 4096 and
                // 1000 bytes the next chunk starts at 5096.
                processedBytes += iReadSize;
            }
            else if (iReadSize == 0)
            {
                idle.sleep(1000);
            }
            else
            {
                processSubChunks(readBuffer, iReadSize, processedBytes, bufIndex, migration);
                processedBytes += iReadSize;
            }

            bufIndex++;
        }
    }

    protected void processBuffer(byte[] readBuffer, int iReadSize, long offset, int bufIndex) throws DeltaException, IOException
    {
        // Same as processSubChunks, with no migration data.
        processSubChunks(readBuffer, iReadSize, offset, bufIndex, null);
    }

    protected void processSubChunks(byte[] readBuffer, int iReadSize, long offset, int bufIndex, MigrationChecksum migration)
        throws DeltaException, IOException
    {
        // Rejects an empty buffer and a generator set for one chunk per read, neither of which can
        // be split.
        if (iReadSize == 0)
            throw new IOException("[DeltaFileGenerator.processSubChunk] iReadSize cannot be 0");

        if (subChunkSize < 0)
            throw new IOException("[DeltaFileGenerator.processSubChunk] Invalid sub chunk size");

        // use byte array input stream to do partitioning
        InputStream bais = new ByteArrayInputStream(readBuffer, 0, iReadSize);
        // The chunker runs over only the filled part of readBuffer, iReadSize bytes, so it decides
        // the sub-chunk boundaries within that region.
        bais = wrapStream(bais, iReadSize);
        int subChunkIndex = 0;
        byte[] subBuffer = new byte[subChunkSize];
        try
        {
            // Offsets advance by each sub-chunk length: a buffer at offset 1000000 cut into 4096,
            // 4096 and 1000 bytes gives offsets 1000000, 1004096 and 1008192 with subChunkIndex 0,
            // 1 and 2, and subBuffer is refilled for each.
            while ((iReadSize = bais.read(subBuffer, 0, subChunkSize)) != -1)
            {
                processChunk(subBuffer, 0, iReadSize, offset, bufIndex, subChunkIndex, migration);
                offset += iReadSize;
                subChunkIndex++;
            }
        }
        finally
        {
            bais.close();
        }
    }

    protected void processChunk(byte[] readBuffer, int readPos, int iReadSize, long offset, int bufIndex, int subChunkIndex,
        MigrationChecksum migration) throws DeltaException, IOException
    {
        if (iReadSize == 0)
            throw new IOException("[DeltaFileGenerator.processChunk] iReadSize cannot be 0");

        // DeltaUtil.skipChecksum switches to the DUMMY checksum type in place of checksumType.
        ChunkChecksum rl = ChunkChecksum.compute(readBuffer, readPos, iReadSize, !DeltaUtil.skipChecksum ? checksumType : ChecksumType.DUMMY);

        boolean referenced = false;

        // Holds the chunk's checksum, offset and length for the unit built in finally.
        ChunkRecord record = new ChunkRecord(rl, offset, iReadSize);

        Chunk chunk = null;

        boolean useIFDv2 = false; // True, if use IFDv2 migration data for reference

        try
        {
            // A verified chunk becomes a zero reference unit and skips every lookup below.
            referenced = DeltaUtil.verifyChunk(rl, iReadSize);

            if (referenced)
            {
                if (migration != null) // Try to drop the pairs read during the verification process
                {
                    long startOff = offset;
                    long nextOff = offset + iReadSize;
                    long endOff = nextOff - 1;
                    // getBlockSize acts as a shift count: with 12, offset 8192 and length 6000
                    // give nextOff 14192 and blocks 2 to 3, so two pairs are polled.
                    int startBlockIndex = (int) (startOff >> migration.getBlockSize());
                    int endBlock = (int) (endOff >> migration.getBlockSize());

                    ChecksumPair currentPair = null;

                    // Drop all the pairs.
                    for (int i = startBlockIndex; i <= endBlock; i++)
                    {
                        currentPair = migration.pollPair();
                    }

                    // When nextOff has bits under the block mask, the next chunk starts inside the
                    // last block, so that block's pair is pushed back to be polled again.
                    if ((nextOff & migration.getBlockMask()) != 0)
                    {
                        migration.pushPair(currentPair);
                    }
                }

                return;
            }

            if (migration != null) // Check against migration data
            {
                // Each polled pair is compared with the pair at the same index in fullPairs, whose
                // tag is set to -1 first; after the first mismatch, or once the index passes
                // fullPairs.size(), comparing stops but polling continues, so the pair queue keeps
                // pace with the offset.
                boolean isSame = true;
                long startOff = offset;
                long nextOff = offset + iReadSize;
                long endOff = nextOff - 1;
                int startBlockIndex = (int) (startOff >> migration.getBlockSize());
                int endBlock = (int) (endOff >> migration.getBlockSize());

                ChecksumPair pair = migration.isLongChecksum() ? new LongChecksumPair() : new IntChecksumPair();
                ChecksumPair currentPair = null;

                for (int i = startBlockIndex; i <= endBlock; i++)
                {
                    currentPair = migration.pollPair();
                    // Running out of pairs means the migration data does not cover this offset.
                    if (currentPair == null)
                        throw new DeltaException("[DeltaFileGenerator.processChunk] Not enough ChecksumPair is generated for migration");

                    if (isSame)
                    {
                        if (fullPairs != null && i < fullPairs.size())
                        {
                            fullPairs.getPair(i, pair);

                            pair.setTag(-1);
                        }
                        else
                            pair = null;

                        if (pair == null || !pair.equals(currentPair))
                        {
                            isSame = false;
                        }
                    }
                }

                // Same push-back rule as in the referenced case.
                if ((nextOff & migration.getBlockMask()) != 0)
                {
                    migration.pushPair(currentPair);
                }

                // A full match reuses IFDv2 data: finally emits a use unit with no chunk and the
                // IFDv2 flag set.
                if (isSame) // All blocks match the IFDv2 data
                {
                    useIFDv2 = true; // Set useIFDv2 to avoid returning null chunk in finally block
                    return;
                }

            }

            // Without content-defined chunking no lookup is done, so the chunk is appended.
            if (!useChecksum)
            {
                return;
            }

            // Recovery first searches with comparison enabled, and a hit ends the search.
            if (useChunkRecovery)
            {
                if ((chunk = findReference(rl.getBytes(), rl.getType().getCode(), iReadSize, offset, true, isReusingIfdv2())) != null)
                {
                    return;
                }
            }

            // When migration data is present but does not match, the chunk is appended without a
            // normal lookup.
            if (migration == null) // only look up a reference chunk if there is no migration data
            {
                chunk = findReference(rl.getBytes(), rl.getType().getCode(), iReadSize, offset, false, isReusingIfdv2());
            }
        }
        finally
        {
            // Every normal return above ends here, so each chunk yields one unit: a zero
            // reference, an append carrying the bytes from readBuffer at readPos, or a use unit
            // pointing at the found chunk or IFDv2 data.
            if (referenced)
            {
                emitReference(reader, bufIndex, subChunkIndex, record.getOffset(), record.getLength());
                return;
            }
            else
            {
                DeltaUnit unit;
                if (chunk == null && !useIFDv2)
                {
                    unit = new AppendDeltaUnit(record.getOffset(), record.getLength(), readBuffer, readPos, record.getLength(), record.getSize(),
                        record.getChecksum().getCode(), bufIndex, subChunkIndex);

                    emitUnit(reader, unit);
                }
                else
                {
                    unit = new UseDeltaUnit(record.getOffset(), record.getOffset(), record.getLength(), record.getSize(), record.getChecksum().getCode(), bufIndex,
                        subChunkIndex, chunk, record.getLength(), useIFDv2);
                    emitUnit(reader, unit);
                }

                // Only append and use units add to bytesWritten; a reference unit emitted above
                // does not.
                bytesWritten += unit.getEncodedSize();
            }
        }
    }

    /**
     * Record a chunk with a boolean <code>referenced</code> flag.
     * @param referenced set to true to record a referenced chunk
     * @param consumed the consumed size
     * @param chunkSize the chunk size
     */
    public void recordUnit(boolean referenced, long consumed, long chunkSize)
    {
        // Every call adds to unitCount, totalBytes and consumedBytes; a referenced unit adds to
        // referencedBytes and clears allowRawUnit, and any other unit adds to the matched totals
        // used by getDedupRatio and clears allowRefUnit.
        synchronized (statsLock)
        {
            unitCount++;
            totalBytes += chunkSize;
            if (referenced)
            {
                referencedBytes += chunkSize;
                consumedBytes += consumed;
                allowRawUnit = false;
            }
            else
            {
                matchedCount++;
                matchedBytes += chunkSize;
                consumedBytes += consumed;
                allowRefUnit = false;
            }
        }
    }

    protected Chunk findReference(byte[] checksum, int type, int length, long offset, boolean isCompare, boolean fromIFDv2)
    {
        // Without DeltaUtil there is nothing to search.
        if (deltaUtil == null)
            return null;

        Chunk chunk = deltaUtil.findChunkRef(checksum, type, length, offset, isCompare, fromIFDv2, listeners);
        if (chunk != null && chunk.getChunkId() < 0) // a negative chunk id is treated as no reference
        {
            return null;
        }

        return chunk;
    }

    /**
     * Neither size is tracked by this class, so both getters return -1.
     */
    public long getProcessedSourceSize()
    {
        return -1;
    }

    public long getExpectedSize()
    {
        return -1;
    }

    public boolean canUseMigration(boolean useRepair)
    {
        // Migration data is usable only outside repair.
        return this.migrationChecksum != null && !useRepair;
    }

    public boolean isChunkRecoveryEnabled()
    {
        return this.useChunkRecovery;
    }

    public boolean isChecksumEnabled()
    {
        return this.useChecksum;
    }

    public boolean isReusingIfdv2()
    {
        // False until emitFileUnits has set migrationChecksum or canReuseChecksum, and false in
        // every case unless verification is enabled.
        return reuseIfdv2 && (migrationChecksum != null || canReuseChecksum);
    }

    public long getTotalBytes()
    {
        return totalBytes;
    }

    public long getChangedBytes()
    {
        // Bytes not matched: 3000 total with 1000 matched gives 2000.
        return totalBytes - matchedBytes;
    }

    public long getConsumedBytes()
    {
        return consumedBytes;
    }

    public int pollChunkSize()
    {
        // Consumer side of chunkSizeQueue: polls in 5 second steps and returns the first marker
        // received; after setSourceEnded(true) a timeout returns 0, as do interruption and the
        // interrupted flag. 0 is also the marker for non-append units, so a 0 alone does not mean
        // the end.
        while (!this.interrupted)
        {
            try
            {
                Integer markerIndex = (Integer) chunkSizeQueue.poll(5000L, TimeUnit.MILLISECONDS);
                if (markerIndex != null)
                    return markerIndex;

                if (!sourceEnded) // keep waiting until the source has ended
                    continue;

                return 0;
            }
            catch (InterruptedException e)
            {
                return 0;
            }
        }

        return 0;
    }

    public void setSourceEnded(boolean sourceEnded)
    {
        this.sourceEnded = sourceEnded;
    }

    public double getDedupRatio()
    {
        // With totalBytes 3000 and matchedBytes 1000 the ratio is 1 - 2000/3000 = 0.3333,
        // truncated to 0.333; no bytes gives 1.0, and exactly 0 or 1 is returned as is.
        double ratio = 1.0d;
        if (totalBytes != 0)
            ratio = (double) 1 - (double) (totalBytes - matchedBytes) / (double) totalBytes;

        if (ratio > 0D && ratio < 1D)
        {
            ratio = Math.floor(ratio * 1000D) / 1000D; // truncate to 3 decimal places
        }
        return ratio;
    }

    /**
     * Null until initChecksum; once set, attach wraps each attached stream so reads update it.
     */
    protected CRC32 checksumCrc = null;

    /**
     * Null until a stream is attached, false while it is read, and true once ConsumeCheckStream
     * sees end of stream; ConsumeCheckStream.close throws only when it is false.
     */
    protected volatile Boolean fullyConsumed = null;

    protected void initChecksum()
    {
        // If no stream is attached yet, wrapChecksum does nothing and the next attach applies the
        // wrapper instead.
        this.checksumCrc = new CRC32();

        wrapChecksum();
    }

    @Override
    public void attach(InputStream is)
    {
        super.attach(is);

        // The consume check wraps the raw stream first and the CRC wrapper goes around it;
        // generate later adds the migration and chunking layers outside both.
        wrapConsumeCheck();

        wrapChecksum();
    }

    protected void wrapChecksum()
    {
        if (checksumCrc != null && this.inputStream != null)
        {
            inputStream = new ChecksumInputStream(inputStream, checksumCrc);
        }
    }

    protected InputStream wrapStream(InputStream is, long size)
    {
        // Fixed-size chunking gets a fixed-size splitter; any other selector must be a
        // CdcChunking, whose chunker drives a content-defined split over size bytes.
        return sizeSelector instanceof FixedSizeChunking ? new FixedSizeChunkingInputStream(is, sizeSelector.getSize())
            : new FastCdcInputStream(is, size, ((CdcChunking) sizeSelector).getChunker());
    }

    // implement consume check

    protected void wrapConsumeCheck()
    {
        if (this.inputStream != null)
        {
            // Resets the flag for the new stream, so close fails until this stream reaches its
            // end.
            fullyConsumed = false;
            inputStream = new ConsumeCheckStream(this, this.inputStream);
        }
    }
}
