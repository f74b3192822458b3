/*
 * Resolves unverifiable restore-drill findings by reading the matching source data again and
 * comparing checksums. It overrides the two empty hooks of CorruptedFilesRemover. For a file
 * record it checks the whole file. For a chunk it checks either the whole file, when the chunk is
 * indexed, or each listed segment, when it is not; segment results are written back into the
 * shared chunk table. Subclasses decide how a backup record maps to a source entry and how that
 * entry is opened, and a source is read only when matchesSource accepts it. Each read runs inside
 * a RetryHandler loop that reopens the source after a failure. Cancellation surfaces as
 * IndexClosedException, which is rethrown; any other failure is logged and leaves the reported
 * status as it was.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.UncloseableInputStream;
import com.ixdaria.ani.util.FileEntry2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public abstract class AbstractSourceValidator extends CorruptedFilesRemover
{
    public AbstractSourceValidator(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud backupParam, String jobId)
    {
        super(backupParam, jobId);
    }

    @Override
    protected void validateUnverifiableFile(BackupFileIdentifier fid, BackupFile2 rm) throws IndexClosedException
    {
        // Only retained records (in-backup-job value 0) that carry both size and checksum bytes
        // are checked; anything else keeps its reported status, and processFileId marks it
        // afterwards.
        if(fid == null || rm == null || rm.getInBackupJobValue() != 0 || fid.getSizeBytes() == null || fid.getChecksumBytes() == null)
        {
            return;
        }
        try
        {
            FileEntry2 sourceFile = getSourceFile(rm);
            if(sourceFile == null)
            {
                return;
            }
            if(!matchesSource(rm, sourceFile))
            {
                return;
            }
            // The stored checksum bytes are read as CRC32. The boolean result is ignored: a size
            // mismatch just leaves fid unverifiable, while a match forces fid to VALID or INVALID,
            // which processFileId then acts on.
            validateFullFile(fid, sourceFile, ChunkChecksum.fromCrc32(fid.getChecksumBytes()), rm.getOriginalSize());
        }
        catch(IndexClosedException e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            logger.debug("Unable to validate unverifiable file: " + rm + ". Reason=" + t);
        }
    }

    @Override
    protected void validateUnverifiableChunk(final TemporaryTable chunkTable, final ChunkIdentifier chunk, final ChunkBlock block)
            throws BackupException4, IndexClosedException, CacheException
    {
        // An indexed chunk is compared against the whole source file, and a non-indexed one
        // segment by segment.
        final boolean incremental = chunk.isIndexed();
        // The loop tries each backup file that references the block until one of them yields a
        // decision.
        final BackupFileIterator it = database.listChunkFiles(block.getBlockPos(), incremental, true, false);
        try
        {
            while(it.hasNext())
            {
                final BackupFile2 rm = it.nextBackupFile();
                FileEntry2 source = getSourceFile(rm);
                if(source == null)
                {//  no Source File
                    continue;
                }
                if(!matchesSource(rm, source))
                {
                    continue;
                }
                try
                {
                    if(incremental)
                    {
                        logger.info(ObxResources.resources.getMessage("RESTORE_DRILL_PROCESS_UNVERIFIABLE_CHUNK", profile.getLocale(), new Object[]{block.describe(), chunk.getReason()}));
                        // The copy keeps the old status, so the row stored under it can still be
                        // deleted after validateFullFile has changed the chunk.
                        ChunkIdentifier chunkCopy = chunk.copy();
                        // A false result means the source length differs from this file's original
                        // size, so the next referencing file is tried instead.
                        if(!validateFullFile(chunk, source, new ChunkChecksum(chunk.getChecksum(), ChecksumType.XXH3_64), rm.getOriginalSize()))
                        {
                            continue;
                        }
                        // The row is replaced only when the status actually moved, so that later
                        // lookups by status find it under the new key.
                        if(chunk.getStatus() != BlockType.UNVERIFIABLE)
                        {
                            chunkTable.deleteRow(chunkCopy);
                            chunkTable.insert(chunk);
                        }
                    }
                    else if(!validateSegments(chunkTable, rm, source))
                    {
                        continue;
                    }
                    // The first file that produced a decision ends the search for this chunk.
                    break;
                }
                catch(IndexClosedException e)
                {
                    throw e;
                }
                catch(Throwable t)
                {
                    logger.debug("Unable to validate unverifiable chunk: " + chunk + ". Reason=" + t);
                    // Any other failure also stops the search, and the chunk keeps its reported
                    // status.
                    break;
                }
            }
        }
        finally
        {
            it.close();
        }
    }

    /**
     * Streams the whole source through a checksum stream, with the retry loop reopening it after a
     * failure unless handleRetry throws. It returns false when the byte count differs from
     * expectedOriginalSize; otherwise it forces fid to VALID or INVALID and returns true. For
     * example, with an expected size of 3,000,000 and a 3,000,001-byte source, the last read
     * pushes the total past 3,000,000 and false is returned before any checksum is compared.
     */
    private boolean validateFullFile(FileIdentifier fid, FileEntry2 source, final ChunkChecksum checksum, final long expectedOriginalSize) throws IOException
    {
        RetryHandler retryHandler = new RetryHandler(profile, logger);
        while(true)
        {
            InputStream in = openSourceStream(source);
            try
            {
                ChecksumInputStream chksumIn = DeltaUtil.getChecksumInputStream(in, checksum.getType());
                in = chksumIn;
                long totalReadSize = 0;
                int readSize;

                while((readSize = in.read(buffer)) != -1)
                {
                    totalReadSize += readSize;
                    if(totalReadSize > expectedOriginalSize) // greater than expected unverifiable data's original size
                    {
                        return false;
                    }
                    checkInterrupted();
                }
                if(totalReadSize < expectedOriginalSize) // less than expected unverifiable data's original size
                {
                    return false;
                }
                if(DeltaUtil.isChecksumMatch(chksumIn.getChecksum(), checksum))
                {
                    logger.debug("Validated with full source file '" + source.getPath() + "'  checksum");
                    // The force flag lets the status change regardless of the ordinal ordering
                    // that updateStatus enforces.
                    fid.setStatusUnchecked(BlockType.VALID, CipherMode.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE, true);
                }
                else
                {
                    logger.debug("Invalidated with full source file '" + source.getPath() + "'  checksum");
                    fid.setStatusUnchecked(BlockType.INVALID, CipherMode.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
                }
                return true;
            }
            catch(Throwable t)
            {
                retryHandler.handleRetry(t);
            }
            finally
            {
                in.close();
            }
        }
    }

    /**
     * Collects the file's chunks that still have an UNVERIFIABLE row in chunkTable, then reads the
     * source once, checksumming each segment with XXH3-128. The skip distance is the file offset
     * minus the bytes consumed so far, so the chunks must be listed in ascending file offset.
     * Returns false when nothing applies or the source runs short.
     */
    private boolean validateSegments(final TemporaryTable chunkTable, BackupFile2 rm, FileEntry2 sourceFile) throws IOException
    {
        List<FileChunk> chunks = new ArrayList<>();
        List<ChunkIdentifier> unverifiableChunks = new ArrayList<>();

        final FileChunkIterator it = database.listFileChunks(rm.getHashValue(), rm.getClientPath(), rm.getJobValue(), false, null, false);
        try
        {
            while(it.hasNext())
            {
                final FileChunk fileChunk = it.nextChunk();
                // The lookup key carries only the UNVERIFIABLE status and the chunk id, which
                // selects the drill's row for this chunk.
                final ChunkIdentifier key = new ChunkIdentifier(BlockType.UNVERIFIABLE, null, false, fileChunk.getChunkID(), 0, null, null);

                final ChunkIdentifier unverifiableChunk = (ChunkIdentifier)chunkTable.findRow(key);
                if(unverifiableChunk == null)
                {
                    continue;
                }
                chunks.add(fileChunk);
                unverifiableChunks.add(unverifiableChunk);
            }
        }
        finally
        {
            it.close();
        }

        // With no pending chunks, the caller moves on to the next referencing file.
        if(chunks.isEmpty())
        {
            return false;
        }

        RetryHandler retryHandler = new RetryHandler(profile, logger);
        while(true)
        {
            InputStream in = openSourceStream(sourceFile);
            try
            {
                // Counts the bytes consumed from the stream. For example, with chunks at offsets 0
                // (length 4096) and 8192, the first skip is 0, offset then becomes 4096, and the
                // second skip is 8192 - 4096 = 4096.
                long offset = 0;
                for(int i = 0; i < unverifiableChunks.size(); i++)
                {
                    checkInterrupted();

                    ChunkIdentifier chunk = unverifiableChunks.get(i);
                    // A decided chunk is skipped without reading; the next skip still lands on the
                    // right spot because it is measured from offset.
                    if(chunk.getStatus() != BlockType.UNVERIFIABLE)
                    {
                        continue;
                    }
                    FileChunk fileChunk = chunks.get(i);

                    // Skip until start of segment from source file input stream
                    IOUtils.skip(in, fileChunk.getFileOffset() - offset);

                    ChunkChecksum chunkChecksum = new ChunkChecksum(chunk.getChecksum(), ChecksumType.XXH3_128);
                    // The source stream stays open across segments
                    ChecksumInputStream chunkChksumIn = DeltaUtil.getChecksumInputStream(new UncloseableInputStream(in), chunkChecksum.getType());
                    try(InputStream chunkIn = chunkChksumIn)
                    {
                        long segmentSize = fileChunk.getOriginalLength();
                        // The segment must fit in the 1 MiB buffer. A short read means the source
                        // ended early, so the whole attempt is reported as not applicable.
                        if(IOUtils.read(chunkIn, buffer, 0, (int)segmentSize) < segmentSize)
                        {
                            return false;
                        }
                        offset += segmentSize;

                        if(DeltaUtil.isChecksumMatch(chunkChksumIn.getChecksum(), chunkChecksum))
                        {
                            logger.debug("Validated with source file '" + sourceFile.getPath() + "' segment checksum");
                            // The row is deleted while the chunk still has its old status, then
                            // reinserted under the new one.
                            chunkTable.deleteRow(chunk);
                            chunk.setStatusUnchecked(BlockType.VALID, CipherMode.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE, true);
                            chunkTable.insert(chunk);
                        }
                        else
                        {
                            logger.debug("Invalidated with source file '" + sourceFile.getPath() + "' segment checksum");
                            chunkTable.deleteRow(chunk);
                            chunk.setStatusUnchecked(BlockType.INVALID, CipherMode.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
                            chunkTable.insert(chunk);
                        }
                    }
                }
                // Every collected chunk now has a decision.
                return true;
            }
            catch(Throwable t)
            {
                retryHandler.handleRetry(t);
            }
            finally
            {
                in.close();
            }
        }
    }

    /**
     * The source counts as the same data only when object type, last-modified time and size all
     * equal the backup record; null on either side fails.
     */
    protected boolean matchesSource(BackupFile2 rm, FileEntry2 sourceFile)
    {
        return rm != null && sourceFile != null &&
               rm.getFileSystemObjectType() == sourceFile.bType &&
               rm.getLastTime() == sourceFile.getLastModified() &&
               rm.getOriginalSize() == sourceFile.getSize();
    }

    /**
     * A null result means there is no source, and both callers skip the record.
     */
    protected abstract FileEntry2 getSourceFile(final BackupFile2 rm) throws CacheException;

    /**
     * Called again on every retry attempt; callers close each stream they receive.
     */
    protected abstract InputStream openSourceStream(final FileEntry2 sourceFile) throws CacheException;

    /**
     * A per-instance read buffer that serves both the whole-file reads and the segment reads.
     */
    private final byte buffer[] = new byte[1048576];
}
