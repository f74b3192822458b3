/*
 * Restores one backup block. The constructor copies the block's chunks from the passed iterator
 * into a temporary table. run() then reads that table twice. The first pass counts rows per chunk
 * id and gives a multi-segment backup-file source the offsets it will need. The second pass reads
 * each distinct piece of data once and hands it to every chunk that shares it. Reads use a source
 * borrowed from the download service, the listener hears block start and end, and read failures
 * travel in the data buffer instead of being thrown.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockChunk;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.InterruptibleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TaskItem;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreIOException;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreLogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.AbstractChunkSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.BakFileSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.BakFileSourceControl;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.ChunkHeader;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.DataBuffer;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.MultiSegmentSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceSelector;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.ZeroSource;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class BlockRestoreTask implements InterruptibleTask {
    /**
     * Static, so one lock covers every instance and subclass; this makes the check-then-start in
     * checkAndStartBlock atomic across tasks working on different queues.
     */
    protected static final Object LOCK = new Object();

    protected final DownloadLogger logger;

    protected final RestoreDownloadService service;

    protected final int queueId;

    protected final DownloadListener listener;

    protected final DownloadTracker tracker;

    private final RestoreFile vRestoreFile;

    private final BlockChunk vBlockChunk;

    protected final CloudBasic cloud;

    /**
     * Chunks are filtered on this id both in the constructor and in run, and equals compares tasks
     * by it.
     */
    protected long blockId;

    protected String bakFilePath = null;

    private FilteredBlockChunkIterator chunkIterator;

    /**
     * A second cursor over the same table rows, used only by the counting pass, so chunkIterator
     * still begins at the first row for the data pass.
     */
    private FilteredBlockChunkIterator sourceIterator;

    /**
     * Volatile so that interrupt() called from another thread is seen by the isStopped checks
     * inside the read and write loops.
     */
    protected volatile boolean interrupted = false;

    /**
     * Rows per chunk id, filled by the counting pass and drained by processChunks; removing an
     * entry when it is reported means each chunk id is reported at most once.
     */
    private final Map<Long, Long> chunkCounts = new TreeMap();

    /**
     * Holds this block's chunks from construction until the end of run, or until loading fails;
     * dropped in both cases.
     */
    protected TemporaryTable<BlockChunk> chunkTable = null;

    public BlockRestoreTask(DownloadLogger logger, RestoreDownloadService service, int queueId, DownloadListener listener, DownloadTracker tracker, RestoreFile restoreFile, BlockChunk blockChunk, BlockChunkIterator iterator, CloudBasic cloud) throws Exception {

        this.logger = logger;
        this.service = service;
        this.queueId = queueId;
        this.listener = listener;
        this.tracker = tracker;
        this.vRestoreFile = restoreFile;
        this.vBlockChunk = blockChunk;
        this.cloud = cloud;
        this.blockId = blockChunk.getBlockID();
        this.bakFilePath = blockChunk.getBakFilePath();
        // Each task gets its own table in the service's temporary database, so run() reads from
        // this table rather than from the iterator passed in.
        this.chunkTable = service.getTempDb().createTable(BlockChunk.class, false);
        this.chunkIterator = new FilteredBlockChunkIterator(iterator, false) {
            @Override
            public boolean accept(BlockChunk chunk) {
                return chunk != null && chunk.getBlockID() == BlockRestoreTask.this.blockId;
            }
        };

        // The filtered iterator yields only chunks whose block id equals this task's, so other
        // blocks' rows are never inserted.
        try {
            while (this.chunkIterator.hasNext()) {
                this.chunkTable.insert(this.chunkIterator.nextChunk());
            }
        } catch (Throwable failure) {
            // The partly filled table is dropped and any cleanup error is swallowed, so the caller
            // sees the original failure.
            try {
                if (this.chunkTable != null) {
                    this.chunkTable.drop();
                }
            } catch (Throwable ignored) {
            }

            if (failure instanceof Exception) {
                throw (Exception) failure;
            } else {
                // The constructor declares only Exception, so Errors and other throwables are
                // wrapped, with their formatted stack trace kept in the message.
                throw new Exception(failure.getMessage() + " stack=" + ThrowableFormatter.format(failure, true));
            }
        }

        // The construction-time cursor is discarded; run builds fresh iterators over the table.
        this.chunkIterator = null;
        this.sourceIterator = null;
    }

    protected String getTaskName() {
        return "BlockRestoreTask";
    }

    protected boolean isDebug() {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_DEBUG;
    }

    protected void log(String method, String message, boolean detail) {

        this.logger.log(RestoreLogFormatter.format(this.getTaskName(), this, method, message, detail));
    }

    @Override
    public void interrupt() {
        this.interrupted = true;
    }

    /**
     * Stops on this task's own interrupt or when the shared logger reports that the whole download
     * is interrupted.
     */
    protected boolean isStopped() {
        return this.interrupted || this.logger.isInterrupted();
    }

    @Override
    public boolean equals(Object other) {

        if (!(other instanceof BlockRestoreTask)) {
            return false;
        } else {
            // Tasks are equal when they restore the same block id, regardless of backup file or
            // source.
            return this.getBlockId() == ((BlockRestoreTask) other).getBlockId();
        }
    }

    @Override
    public boolean isSameTask(TaskItem item) {

        if (!(item instanceof BlockRestoreTask)) {
            return false;
        } else {
            return this.equals(item);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getTaskKey() {
        return StringUtil.lTrim(this.bakFilePath, this.cloud.getBasePath());
    }

    public long getBlockId() {
        return this.blockId;
    }

    @Override
    public void run() {

        // An InterruptedException ends the task silently; any other failure is logged, not
        // propagated; the finally block always closes the iterators and drops the table.
        try {
            if (this.isStopped()) {
                throw new InterruptedException();
            }

            // Refuse to restore a block already marked as corrupted
            if(service.isBlockCorrupted(getBlockId())) {
                throw new Exception("Block corrupted");
            }

            // Two independent listings of the table: chunkIterator feeds the data pass and
            // sourceIterator the counting pass in restoreFromSource.
            this.chunkIterator = new FilteredBlockChunkIterator(this.chunkTable.list(), true) {
                @Override
                public boolean accept(BlockChunk chunk) {
                    return chunk != null && chunk.getBlockID() == BlockRestoreTask.this.blockId;
                }
            };
            this.sourceIterator = new FilteredBlockChunkIterator(this.chunkTable.list(), true) {
                @Override
                public boolean accept(BlockChunk chunk) {
                    return chunk != null && chunk.getBlockID() == BlockRestoreTask.this.blockId;
                }
            };
            this.restoreBlock();
        } catch (Throwable failure) {
            if (!(failure instanceof InterruptedException)) {
                this.logger.error(failure);
            }
        } finally {
            try {
                // The iterators are closed before the table they read from is dropped.
                if (this.sourceIterator != null) {
                    this.sourceIterator.close();
                }

                if (this.chunkIterator != null) {
                    this.chunkIterator.close();
                }

                if (this.chunkTable != null) {
                    this.chunkTable.drop();
                }
            } catch (Throwable cleanupFailure) {
                this.logger.error(cleanupFailure);
            }

        }

    }

    /**
     * Returns true when the block was already started, so restoreBlock skips it, and false after
     * this task starts it. The first check avoids the lock in the usual case; the second, under
     * LOCK, closes the gap. Example: tasks A and B on block 12 both miss the flag; A takes the
     * lock, starts the block and sets the flag; B then takes the lock, sees the flag and returns
     * true.
     */
    protected boolean checkAndStartBlock(long block, long backupJob, boolean shared, boolean ifdv3) throws BackupSetIndexException {

        if (this.cloud.hasFlag("tmpStore", block)) {
            return true;
        } else {
            synchronized (LOCK) {
                boolean started;
                if (started = this.cloud.hasFlag("tmpStore", block)) {
                    return started;
                } else {
                    this.startBlock(block, backupJob, shared, ifdv3);
                    // started is false here, so the caller goes on to restore the block.
                    return started;
                }
            }
        }
    }

    protected void startBlock(long block, long backupJob, boolean shared, boolean ifdv3) throws BackupSetIndexException {
        try {
            if (this.listener != null) {
                this.listener.onBlockStart(this.queueId, block, backupJob, shared, ifdv3, this);
            }
        } finally {
            // Set in finally, so a listener that throws still leaves the block flagged, and
            // checkAndStartBlock then makes other tasks skip it.
            this.cloud.setFlag("tmpStore", block);
        }
    }

    protected void finishBlock(long block) {
        if (this.listener != null) {
            this.listener.onBlockEnd(this.queueId, block, this);
        }

    }

    /**
     * Order matters. A source is acquired before the block is started, so a block is not marked
     * started when no source is available. finishBlock runs only after this task has started the
     * block. releaseSource runs whenever a selector was acquired, including after a skip or a
     * failure in createSource or in the start check.
     */
    protected void restoreBlock() throws BackupSetIndexException, InterruptedException {

        AbstractChunkSource source = null;
        SourceSelector selector = null;
        String endMessage = "(End restore) ";

        try {
            if (this.isDebug()) {
                this.log("process", "(Start restore) " + this.describeBlock(), false);
            }

            selector = this.service.acquireSource(this.cloud, this.vBlockChunk, this.vRestoreFile, null, this.tracker);
            // A null selector means another task holds the source; this task ends without starting
            // the block.
            if (selector == null) {
                endMessage = "(Skip restore - source is using by others) ";
                return;
            }

            try {
                source = selector.createSource();

                if (this.checkAndStartBlock(this.blockId, this.vRestoreFile.getLongBackupJob(), this.vRestoreFile.isSharedBlock(), this.vRestoreFile.isIFDv3())) {
                    endMessage = "(Skip restore - block is already started restoring) ";
                    return;
                }

                try {
                    if (this.isStopped()) {
                        throw new InterruptedException();
                    }

                    this.restoreFromSource(source);
                } finally {
                    this.finishBlock(this.blockId);
                }
            } finally {
                this.service.releaseSource(selector);
            }

        } finally {
            // endMessage names the exit path taken: a skip for a busy source, a skip for an
            // already started block, or a normal end.
            if (this.isDebug()) {
                this.log("process", endMessage + this.describeBlock(), false);
            }

        }

    }

    /**
     * Declares no exceptions, yet every failure, checked or not, leaves through rethrowUnchecked
     * with its original type.
     */
    protected void restoreFromSource(AbstractChunkSource source) {
        try {
            RestoreSourceOption option = this.service.getSourceRegistry();
            DataBuffer buffer = new DataBuffer();
            boolean isZeroSource = source instanceof ZeroSource;
            // Chunk records keyed by block offset, in insertion order, with the first record for
            // an offset kept; built only for a non-zero BakFileSource.
            Object offsetRecords = null;

            boolean isBakFileSource = source instanceof BakFileSource;

            if (!isZeroSource && isBakFileSource) {
                offsetRecords = new LinkedHashMap();
            }

            Long currentChunkId = null;
            long chunkCount = 0L;

            // Counting pass. Chunks of skipped, unselected or not-to-be-restored files go into
            // neither the counts nor the offset records.
            while (this.sourceIterator.hasNext()) {
                BlockChunk chunk = this.sourceIterator.nextChunk();
                if (this.service.isFileSkipped(chunk.getFileID())) {
                    if (this.isDebug()) {
                        this.log("processSource", this.describeBlock() + "', (SkipRestoreChunk) FID='" + chunk.getFileID() + "', CID='" + chunk.getChunkID() + "'", false);
                    }
                    continue;
                }

                if (!this.service.isSelected(new RestoreSelection(chunk.getFullPath(), BackupFile.decodeBackupJob(chunk.getFileBackupByJob()), chunk.getFileTypeCode(), chunk.getFileName(), chunk.getExtType(), chunk.getFileBackupByJob(), chunk.getFileID(), chunk.getIndexKey()))) {
                    if (this.isDebug()) {
                        this.log("processSource", this.describeBlock() + "', (FileNotSelected) FID='" + chunk.getFileID() + "', CID='" + chunk.getChunkID() + "'", false);
                    }
                    // An unselected file is added to the skip list, so the isFileSkipped checks in
                    // the data pass and in processChunks drop its chunks too.
                    this.service.skipFile(chunk.getFileID());
                    continue;

                }

                if (!this.service.shouldRestore(this.cloud, chunk.getIndexKey(), chunk.getFileID(), chunk.isSharedBlock())) {
                    if (this.isDebug()) {
                        this.log("processSource", this.describeBlock() + "', (ProcessNotRestore) FID='" + chunk.getFileID() + "', CID='" + chunk.getChunkID() + "'", false);
                    }
                    continue;
                }

                if (offsetRecords != null && !((Map) offsetRecords).containsKey(chunk.getOffset())) {
                    ((Map) offsetRecords).put(chunk.getOffset(), chunk.toChunkRecord());
                }

                // Counts runs of consecutive rows with the same chunk id. Example: ids 7, 7, 9
                // give {7=2, 9=1}; a later run of 7 after 9 would replace the 2 with its own
                // count.
                if (currentChunkId == null || currentChunkId != chunk.getChunkID()) {
                    if (currentChunkId != null) {
                        this.chunkCounts.put(currentChunkId, chunkCount);
                    }

                    chunkCount = 0L;
                    currentChunkId = chunk.getChunkID();
                }

                ++chunkCount;
            }

            // Stores the count of the last run, which the loop never closes itself.
            if (currentChunkId != null) {
                this.chunkCounts.put(currentChunkId, chunkCount);
            }

            if (offsetRecords != null) {
                // Only a multi-segment control receives the records, which list the offsets this
                // block will read.
                BakFileSourceControl control = ((BakFileSource) source).getControl();
                if (control instanceof MultiSegmentSource) {
                    ((MultiSegmentSource) control).setChunkRecords(((Map) offsetRecords).values());
                }
            }

            if (this.isDebug()) {
                this.log("processSource", this.describeBlock() + "', Chunk2Restore='" + this.chunkCounts.size() + "'", false);
            }

            // Data pass. Each outer step begins a group at a chunk whose file is not skipped. The
            // inner filtered iterator over the same cursor accepts chunks with that chunk's
            // offset, or its original length for a zero source. Their data is read once and
            // processChunks consumes the group.
            while (this.chunkIterator.hasNext()) {
                BlockChunk chunk = this.chunkIterator.nextChunk();
                if (this.service.isFileSkipped(chunk.getFileID())) {
                    continue;
                }
                // Push the chunk back so the filtered iterator below starts with it
                this.chunkIterator.pushBack(chunk);
                FilteredBlockChunkIterator sameDataChunks = new FilteredBlockChunkIterator(this.chunkIterator, true) {
                    @Override
                    public boolean accept(BlockChunk candidate) {
                        if (candidate == null) {
                            return false;
                        } else {
                            return isZeroSource ? candidate.getOriginalLength() == chunk.getOriginalLength() : candidate.getOffset() == chunk.getOffset();
                        }
                    }
                };
                if (this.isStopped()) {
                    throw new InterruptedException();
                }

                // The record carries the data offset and length used to size the buffer and to
                // read from the source.
                BlockRecord record = chunk.toRecord();

                try {
                    // An error already recorded on a backup-file source fails this chunk before
                    // any read.
                    if (source instanceof BakFileSource) {
                        Exception sourceError = ((BakFileSource) source).getError();
                        if (sourceError != null) {
                            throw sourceError;
                        }
                    }

                    // reset sizes the buffer to the record's data range; an empty record skips the
                    // read.
                    buffer.reset(record.getDataOffset(), record.getDataLength());
                    if (!record.isEmpty()) {
                        this.readChunkData(source, option, record, buffer);
                    }

                    // Checks run only on data that was read without error. The checksum check is
                    // optional, the length check always applies, and either mismatch becomes the
                    // buffer's error through the catch below.
                    if (!buffer.hasError()) {

                        if (this.service.isVerifyChecksum() && !source.verify(buffer, chunk)) {
                            throw new IOException("Checksum not match. Chunk id '" + chunk.getChunkID() + "' on '" + source.getSourceName() + "'. Offset=" + chunk.getOffset() + " Length=" + chunk.getOriginalLength() + "' expected=" + chunk.getRawChunkChecksum().toString() + " actual=" + DeltaUtil.calculateChecksum(buffer.getData(), buffer.getOffset(), buffer.getLength(), chunk.getRawChunkChecksum()).toString());
                        }

                        if (chunk.getOriginalLength() != buffer.getLength()) {
                            throw new IOException("Chunk size incorrect. Chunk id '" + chunk.getChunkID() + "' on '" + source.getSourceName() + "'. Expected size: " + chunk.getOriginalLength() + ", actual read size = " + buffer.getLength());
                        }
                    }
                } catch (Throwable failure) {
                    // Nothing escapes here: the error stays in the buffer, so processChunks
                    // records it on every writer of the group.
                    buffer.setError(new RestoreIOException("Read chunk data failed '" + record.getName() + "'", failure));
                }

                // With IGNORE_CORRUPTED_SEGMENTS on, the failure is logged, and the buffer is
                // reset and filled with zeros over the record's data range.
                if (buffer.hasError() && option.isEnabled()) {
                    this.log("processSource", "Write zero data to corrupted chunk chunkBlock='" + record + " reason='" + ThrowableFormatter.format(buffer.getError(), true), true);
                    buffer.reset(record.getDataOffset(), record.getDataLength());
                    buffer.fillZeros();
                }

                this.processChunks(sameDataChunks, buffer);

            }
        }catch (Throwable failure){
            throw this.<RuntimeException>rethrowUnchecked(failure);
        }

    }

    /**
     * Hook for subclasses; a null result makes processChunks skip that file.
     */
    protected OutputFileWriter<?> createWriter(RestoreFile file) throws Exception {
        return this.service.createWriter(this.cloud, file);
    }

    /**
     * Writes one buffer to the file of each chunk in the group. For a ChunkBlockRestoreTask only,
     * it then reports the first chunk the listener does not ignore. writerCount counts non-null
     * writers, including those already in error, and is passed with the report.
     */
    protected void processChunks(FilteredBlockChunkIterator iterator, DataBuffer buffer) throws Exception {

        long writerCount = 0L;
        BlockChunk reportChunk = null;

        while (iterator.hasNext()) {
            BlockChunk chunk = iterator.nextChunk();
            if (this.isStopped()) {
                throw new InterruptedException();
            }

            if (this.service.isFileSkipped(chunk.getFileID())) {
                continue;
            }

            if (this instanceof ChunkBlockRestoreTask && !this.listener.isIgnored(chunk.isSharedBlock()) && reportChunk == null) {
                reportChunk = chunk;
            }

            OutputFileWriter<?> writer = this.createWriter(this.service.getRestoreFile(this.cloud, chunk.getIndexKey(), chunk.getFileID(), chunk.isSharedBlock()));
            if (writer == null) {
                continue;
            }

            ++writerCount;
            if (writer.hasError()) {
                continue;
            }

            // acquire and release bracket each use; the continue after a failed open and any
            // failure still reach closeWriter and release through the finally blocks.
            writer.acquire();

            try {
                try {
                    // A read error is recorded on each writer through the catch below rather than
                    // thrown out, so one bad piece of data does not stop the rest of the block.
                    if (buffer.hasError()) {
                        RestoreIOException error = buffer.getError();
                        if (error instanceof Exception) {
                            throw (Exception) error;
                        }
                        throw new IOException(error);
                    }

                    if (!writer.open()) {
                        continue;
                    }

                    if (this.isStopped()) {
                        throw new InterruptedException();
                    }

                    this.writeChunk(writer, chunk, buffer);
                } catch (Throwable failure) {
                    writer.setError(failure);
                } finally {
                    this.closeWriter(writer);
                }
            } finally {
                writer.release();
            }
        }

        if (reportChunk != null) {
            // remove makes the report happen once per chunk id even when several groups share that
            // id; an id left out of the counting pass produces no report.
            Long chunkCount = this.chunkCounts.remove(reportChunk.getChunkID());
            if (chunkCount != null && this.listener != null) {
                if (buffer.hasError()) {
                    this.listener.onChunkFailed(this.queueId, this.cloud, reportChunk, chunkCount, writerCount, buffer.getError(), this);
                } else {
                    this.listener.onChunkRestored(this.queueId, this.cloud, reportChunk, chunkCount, writerCount, buffer.getData(), buffer.getOffset(), buffer.getLength(), this);
                }
            }
        }

    }

    /**
     * Write failures are logged twice, once as a localized error and once with the full stack
     * trace, and stored on the writer instead of thrown, so the rest of the group is still
     * written.
     */
    public void writeChunk(OutputFileWriter<?> writer, FileChunk chunk, DataBuffer buffer) {

        int originalLength = chunk.getOriginalLength();
        if (this.isDebug()) {
            this.log("process", "fileChunkCode='" + chunk.hashCode() + "', bakPath='" + chunk.getBakFilePath() + "', path='" + writer.getFullPath() + "', fox='" + chunk.getFileOffset() + "', len='" + buffer.getLength() + "', fid='" + chunk.getFileID() + "', cid='" + chunk.getChunkID() + "', fsz='" + originalLength + "'", true);
        }

        try {
            writer.write(chunk.getFileOffset(), buffer);
        } catch (Throwable failure) {
            this.logger.error(new Exception(ObxMessages.MESSAGES.getMessage("RESTORE_MGR_ERROR", writer.getFullPath(), failure.getMessage())));
            this.logger.log("Fail to write '" + writer.getFullPath() + "'. Reason=" + ThrowableFormatter.format(failure, true));
            writer.setError(failure);
        }

    }

    public void readChunkData(AbstractChunkSource source, RestoreSourceOption option, BlockRecord record, DataBuffer buffer) {

        // Returns at once if the buffer already holds data.
        if (buffer.isFilled()) {
            return;
        }

        // A zero source reads nothing; the buffer is only marked as zero data.
        if (source instanceof ZeroSource) {
            buffer.markZero();
        } else {
            KeyRequestHandler context = this.service.getRestoreContext();

            try {
                // The returned size must equal the length set by reset; any other count is treated
                // as a failure.
                int readSize = source.read(new ChunkHeader(record), context, option, buffer);
                if (readSize != buffer.getLength()) {
                    throw new Exception("Un-expected reading fault on '" + source.getSourceName() + "'. Reason = 'ReadSize: " + readSize + "', ExpectedSize: " + buffer.getLength() + "'");
                }
            } catch (Throwable failure) {
                if (this.isDebug()) {
                    failure.printStackTrace();
                }

                // Failures are stored in the buffer, never thrown, and restoreFromSource then
                // picks them up through hasError.
                buffer.setError(new RestoreIOException("Read chunk data failed on '" + source.getSourceName() + "'", failure));
            }
        }
    }

    protected void closeWriter(OutputFileWriter<?> writer) {
        this.service.closeWriter(writer);
    }

    protected String describeBlock() {
        return AbstractRestoreTask.formatBlock(this.vRestoreFile.getIndexKey(), this.blockId, this.bakFilePath);
    }

    @Override
    public String toString() {
        return "[" + this.getTaskName() + "][" + this.hashCode() + "][tid=" + Thread.currentThread().threadId() + "] Path=" + this.getTaskKey() + " lBlockID=" + this.blockId + (this.bakFilePath != null ? " sBAKFilePath=" + this.bakFilePath : "");
    }

    /**
     * The cast to the type parameter is unchecked at run time, so the throwable is rethrown as is
     * while callers may write "throw rethrowUnchecked(...)" without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
