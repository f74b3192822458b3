package com.ixdaria.backup.cmd;

import com.ixdaria.afc.adt.RecordArray;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.DeltaBlockSorter;
import com.ixdaria.afc.delta.DeltaBlock;
import com.ixdaria.afc.io.Seekable;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.BakStatusChecker;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.CacheException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DownloadChunk;

import java.util.Iterator;

/**
 * Random-access restore stream.
 * <p>
 * Extends {@link RestoreStreamBase} and implements {@link Seekable} so that the
 * position within the file content can be set with {@link #seek(long)}.
 * </p>
 * <p>
 * On construction:
 * <ol>
 * <li>Retrieves chunk information from cloud backup file index</li>
 * <li>Builds delta blocks using {@link DeltaBlockSorter}</li>
 * <li>Creates {@link ChunkMeta} for each block to track download state</li>
 * </ol>
 * </p>
 * <p>
 * Each call to {@link #createChunk(long)} marks the corresponding
 * chunk metadata as "done".
 * </p>
 * @see RestoreStreamBase
 * @see ChunkMeta
 */
public class RandomAccessRestoreStream extends RestoreStreamBase implements Seekable
{
    private RecordArray<DeltaBlock> deltas;

    private RecordArray<ChunkMeta> chunkInfos;

    private String storageId;

    public RandomAccessRestoreStream(RestoreListener listener, BakStatusChecker bakStatusChecker, int threadCount, RestoreContext context, RestoreFile restoreFile, DownloadFileSet fileSet, long filePointer) throws CloudException, CacheException {
        super(listener, bakStatusChecker, threadCount, context, restoreFile, fileSet, false, true, filePointer);
        CloudBackupFileIndex index = this.backend.getIndex();

        // The index is walked once to build two parallel arrays, where the same index k refers to
        // the same block in both.
        Iterator chunks = this.getChunkIterator();
        try
        {
            this.deltas = new DeltaBlockSorter();
            this.chunkInfos = new RecordArray<ChunkMeta>(new ChunkMeta());

            while(chunks.hasNext())
            {
                BlockKeys key = (BlockKeys) chunks.next();
                long hashValue = key.getHashValue();
                short sizeLevel = index.getSizeTable().getSizeLevel(hashValue);

                DeltaBlock delta = new DeltaBlock(
                    BackupFile.decodeBackupJob(key.getBackupJob()),
                    key.getBlockId(),
                    key.getBlockIndex(),
                    key.getStartOffset(),
                    key.getEndOffset(),
                    key.getChecksum(),
                    key.getFileIndex(),
                    key.getCompressedSize(),
                    key.getOriginalSize(),
                    sizeLevel,
                    key.getFileVersion()
                );
                deltas.add(delta);

                ChunkMeta chunkInfo = new ChunkMeta(
                    key.getOffset(),
                    key.getLength(),
                    key.getSequence()
                );
                this.chunkInfos.add(chunkInfo);
            }
        }
        finally
        {
            // The iterator may hold resources, so it is closed even if building the arrays fails.
            if(chunks instanceof AutoCloseableResource)
                ((AutoCloseableResource)chunks).close();
        }

        this.storageId = index.getStorageId();
    }

    /**
     * Closes this stream and releases all associated resources.
     * <p>
     * Delegates to the parent class's close method, then cleans up
     * delta blocks and chunk metadata arrays.
     * </p>
     * <p>
     * Calling this method multiple times has no additional effect after the
     * first call.
     * </p>
     */
    @Override
    public void close()
    {
        // After the first call the arrays are null, and createChunk returns null from then on.
        if(this.closed)
            return;

        try
        {
            super.close();
        }
        finally
        {
            if(this.deltas != null)
            {
                this.deltas.clear();
                this.deltas = null;
            }

            if(this.chunkInfos != null)
            {
                this.chunkInfos.clear();
                this.chunkInfos = null;
            }
        }
    }

    /**
     * Returns the log tag for random-access restore stream.
     *
     * @return "RandomAccessRestoreStream"
     */
    @Override
    protected String getLogTag()
    {
        return "RandomAccessRestoreStream";
    }

    /**
     * Creates download chunk for the given file offset.
     *
     * @param offset Current file position for which to create a chunk
     * @return New chunk, or null if no block covers the offset or the stream is closed
     */
    @Override
    protected DownloadChunk createChunk(long offset)
    {
        if(this.deltas == null || this.chunkInfos == null)
            return null;

        // A negative index means no block covers the offset.
        int k = DeltaBlock.findIndex(this.deltas, offset);
        if(k < 0)
            return null;

        CloudBackupFileIndex index = this.backend.getIndex();
        String blockOwner = this.backend.getBlockOwner();

        DeltaBlock delta = this.deltas.get(k);

        ChunkMeta chunk = this.chunkInfos.get(k);
        long chunkSize;
        int sizeKey = delta.getSizeLevel();

        chunkSize = index.getSizeTable().getChunkSize(sizeKey);

        boolean done = chunk.isDone();
        if(!done)
        {
            // The updated record is written back because RecordArray stores serialized copies.
            // Without set the flag would be lost.
            chunk.setDone(true);
            this.chunkInfos.set(k, chunk);
        }

        return new DownloadChunk(
            blockOwner,
            this.restoreFile.getFileID(),
            chunk.getLength(),
            chunk.getSequence(),
            BackupFile.encodeBackupJob(delta.getBackupJob()),
            delta.getBlockId(),
            delta.getBlockIndex(),
            delta.getStartOffset(),
            delta.getEndOffset(),
            delta.getChecksum(),
            delta.getFileIndex(),
            delta.getCompressedSize(),
            delta.getOriginalSize(),
            chunk.getOffset(),
            chunkSize,
            this.restoreFile.isSharedBlock(),
            CloudFileSystem.getChunkPath(this.storageId, delta.getBackupJob(), delta.getBlockId(), delta.getBlockIndex(), false, delta.getFileIndex(), delta.getFileVersion()),
            this.restoreFile.isIFDv3(),
            null,
            !done,
            this.verifyChecksum
        );
    }

    /**
     * Returns the total file size.
     *
     * @return The original file size in bytes
     */
    @Override
    public long getFileSize()
    {
        return this.restoreFile.getOriginalFileSize();
    }

    /**
     * Seeks to the specified file position.
     * <p>
     * This updates the current file pointer to the specified position.
     * </p>
     * <p>
     * This is a simple, non-blocking, non-IO operation.
     * </p>
     * @param pos    The required file pointer position in bytes
     */
    @Override
    public void seek(long pos)
    {
        // Nothing is validated here; a position past the end is only detected by later reads.
        this.filePointer = pos;
    }

    /**
     * Returns the current file position.
     *
     * @return The current file pointer position in bytes
     */
    @Override
    public long getFilePointer()
    {
        return this.filePointer;
    }
}
