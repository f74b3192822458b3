package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Integrity check of backup files against the block data on the backup destinations.
 */
public class IntegrityChecker
{
    public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));
    public static final boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
    public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));
    public static final String daysToKeepIndex = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");
    public static final boolean skipVacuum = "true".equalsIgnoreCase(System.getProperty( "com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));

    /**
     * Accepts eight hex digits, an optional underscore plus six hex digits, then ".bak" or ".b"
     * with two digits. For example "0a1b2c3d_00ff10.b01" and "0a1b2c3d.bak" both match.
     */
    private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

    private static double defaultThreshold;

    private BlockIndex bytesBlockList = null;

    static final Comparator blockComparator;
    BlockIndex blockIndex = new BlockIndex(new BlockFile2());

    private int entryCount = 0;
    com.ixdaria.obx.core.backup.file.BackupIndex backupFile;

    /**
     * Volatile so that abort() from another thread is seen by the running check.
     */
    volatile boolean aborted = false;
    JobLog logger;

    public BlockIndex duplicateBlocks = new BlockIndex(new MigratedBlock());

    public static long processedCount;

    static boolean skipIndexRemoval;

    private static boolean skipPhysicalCheck;

    private TemporaryTable deletedFileLog = null;
    private ArrayList blockKeys = new ArrayList<>();

    private long lastProgressLogTime = 0L;

    private CheckResult checkFileExists(BackupFolder folder,
                                   BackupFile backupFile,
                                   ArchiveWriter tempFiles,
                                   ArrayList<FileEntry> deleteEntries,
                                   com.ixdaria.obx.core.backup.file.CloudBackupIndex cloudBackupIndex,
                                   FileLookup fileLookup,
                                   DestCloudMap destCloudMap)
      throws BackupFileException
    {
        List alChunks = backupFile.getChunks();

        if (backupFile.isChunked())
        {
            if (alChunks.isEmpty())
            {
                return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file is having empty alChunks. bf=" + backupFile.toString());
            }

            String timestamp;
            if (backupFile.isEpochTimestamp())
            {
                // Files with an epoch timestamp use a fixed timestamp for block lookup instead of
                // asking for the backup job timestamp.
                timestamp = "1970-01-02-00-00-00";
            }
            else
            {
                try
                {
                    // If reading the job timestamp fails, with any Throwable, the file is reported
                    // as missing rather than aborting the check.
                    timestamp = backupFile.getBackupJobTimestamp();
                }
                catch (Throwable ex)
                {
                    return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file is with invalid backup job. bf=" + backupFile.toString());
                }
            }
            int type = backupFile.getDestinationId();

            int[] arFoundBlocks = new int[ alChunks.size()];

            for (int i = 0; i < alChunks.size(); i++)
            {
                checkAborted();

                ChunkInfo chunkInfo = (ChunkInfo) alChunks.get(i);
                long destId=chunkInfo.getDestId();
                int chunk = chunkInfo.getLength();
                byte flags = chunkInfo.getFlags();

                short folderIndex = 0;
                if (!destCloudMap.isEmpty()){
                    // A chunk with destination id 0 is treated as belonging to the default
                    // destination of the map.
                    if (destId == 0){
                        destId = destCloudMap.getDefaultDestId();
                    }
                    // This loop has no bound of its own. It ends either when a destination id
                    // matches, or when getDestIdAt throws IndexOutOfBoundsException after the last
                    // destination.
                    for (int j=0;; j++){
                        try{
                            long id = destCloudMap.getDestIdAt(j);
                            if (id == destId){
                                // The position of the matching destination in destCloudMap becomes
                                // the folder index stored with the block and the file entry.
                                folderIndex = (short)j;
                                break;
                            }

                        }catch(IndexOutOfBoundsException e){
                            // No destination in the map carries this chunk's id, so the chunk
                            // cannot be located and the whole file counts as missing.
                            return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, Messages2.messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") + " destID=" + destId + ", chunk=" + i + ", bf = " + backupFile.toString());
                        }
                    }
                }

                // With the physical check skipped, one entry sized by the whole backup file is
                // recorded. The method then returns as existing at the first chunk, without
                // looking up any block.
                if (skipPhysicalCheck){
                    deleteEntries.add(new FileEntry("",backupFile.getSize(), false, folderIndex));
                    return  new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
                }

                // The lookup key is built from the job timestamp, destination type, chunk length,
                // folder index, chunk number and chunk key. A block only matches when all of these
                // agree under blockComparator.
                BlockFile2 bf = new BlockFile2(timestamp, type, chunk, folderIndex, i, (short)ChunkPathBuilder.buildChunkKey(type, i, backupFile.getChunkOffset()), flags);

                int blockIndex = this.blockIndex.indexOf(bf, blockComparator);
                if (blockIndex < 0)
                {
                    String errorString = Messages2.messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") + " " + bf.toString() + ", " + backupFile.toString();
                    logger.logWarning(errorString);
                    return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString);
                }
                else
                {
                    BlockFile2 localBlock = (BlockFile2) this.blockIndex.get(blockIndex);
                    // A migrated shared block with an invalid size whose local block is exactly 32
                    // MiB (32 * 1024 * 1024 = 33554432 bytes) is marked and reported separately.
                    // It is not treated as found or missing.
                    if (backupFile.isMigrated() && backupFile.isSizeInvalid() && backupFile.isSharedBlock() && localBlock.size == 32 * 1024 * 1024)
                    {
                        localBlock.setMarked(true);
                        this.blockIndex.set(blockIndex, localBlock);
                        return new CheckResult(this, CheckStatus.IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK, "");
                    }
                    else 
                    {
                        // A block that is present but already flagged deleted counts as missing
                        // data for this file.
                        if (localBlock.isDeleted()){
                            String errorString = Messages2.messages.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED") + " " + bf.toString() + ", " + backupFile.toString();
                            logger.logWarning(errorString);
                            return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString);
                        }

                        if (backupFile.isMigrated()){
                            return checkChunkExists(backupFile.getMigratedOffset(), backupFile.getSize(), localBlock, blockIndex, folder, backupFile, deleteEntries, chunk, folderIndex, cloudBackupIndex, null);
                        }else{
                            // For files that are not migrated, the chunk length in the index must
                            // equal the block size on the destination exactly.
                            if (localBlock.size != chunk){
                                String errorString = Messages2.messages.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", chunk, localBlock.size) + " " + backupFile.toString();
                                logger.logWarning(errorString);
                                return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString);
                            }

                            addMigratedBlock(blockIndex, localBlock, 0, localBlock.size, folder.getLocale(), cloudBackupIndex);

                            deleteEntries.add(new FileEntry("", chunk, false, folderIndex));
                        }

                        // Indexes of found blocks are collected first. Block usage is only updated
                        // in the second loop, so a file with any missing chunk never touches the
                        // index counters.
                        arFoundBlocks[i] = blockIndex;
                    }
                }
            }

            // Second pass, reached only when every chunk was found. Each block's usage is updated
            // by its full size.
            for (int i : arFoundBlocks)
            {
                checkAborted();
                
                BlockFile2 bf2 = (BlockFile2) this.blockIndex.get(i);
                if (bf2 != null)
                {
                    updateBlockIndex(bf2, bf2.size, false, backupFile.getBlockFolder());

                    this.blockIndex.set(i, bf2);
                }
            }

            return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
        }
        else  // Not chunked.
        {
            // Unchunked files can only be verified against the listing of remote files, which
            // needs both a cloud index and the temporary file store.
            boolean hasCloudIndex = cloudBackupIndex != null;
            boolean notExist = false;

            if (alChunks == null || alChunks.size() == 0)
            {
                if (hasCloudIndex && tempFiles != null)
                {
                    String fileName = FileUtil.normalizePath(fileLookup.resolveName(backupFile, 0));
                    long dest = destCloudMap.isEmpty() ? destCloudMap.getDestIdAt(0) : destCloudMap.getDefaultDestId();

                    FileEntry entry = (FileEntry) tempFiles.get(new FileKey(dest, fileName));

                    // A file is present only when the remote listing holds an entry under the same
                    // destination id and normalized name.
                    notExist = entry == null;
                    if (!notExist)
                    {
                        deleteEntries.add(entry);
                    }
                }
                else
                {
                    String warning = "[IntegrityCheck.exists] Pre-1.4.0.0 migrated files are not supported. " + backupFile.toString();
                    logger.logWarning(warning);
                    return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, warning);
                }
            }

            // This is also reached when chunks exist on an unchunked file; in that case notExist
            // stays false and the file counts as present.
            if (!notExist)
            {
                return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
            }
        }

        return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Not all chunk exist. bf=" + backupFile.toString());
    }

    private CheckResult checkChunkExists(int migratedOffset, int chunk, BlockFile2 bf2, int blindex, BackupFolder folder,
                    BackupFile backupFile, ArrayList tempFiles, int chunkSize, short folderIndex,
                    com.ixdaria.obx.core.backup.file.CloudBackupIndex cloudBackupIndex, BlockKey key)
    {   CheckResult result = null;
        // The block must be large enough to hold the whole slice. For example, offset 1000 with
        // length 500 needs a block of at least 1500 bytes.
        if (bf2.size >= migratedOffset + chunk)
        {   if (backupFile.isMigrated())
            {   addMigratedBlock(blindex, bf2, migratedOffset, chunk, folder.getLocale(), cloudBackupIndex);
            }

            updateBlockIndex(bf2, chunk, backupFile.isMigrated(), backupFile.getBlockFolder());
            this.blockIndex.set(blindex, bf2);

            tempFiles.add(new FileEntry("", chunk, false, folderIndex));
            // The slice fits, but a block size that differs from the size recorded in the index
            // marks the file as corrupted. Usage has already been recorded above even in that
            // case.
            if (bf2.size != chunkSize){
                String error = "The backup file is created incorrectly by shrink block. The data is corrupted when shrink block is generated from v8 shared block. bak size on dest = " + bf2.size +
                              " bak size marked in index = " + chunkSize + " bf=" + backupFile.toString();
                logger.logWarning(error);
                return new CheckResult(this, CheckStatus.CORRUPTED, error);
            }
            result = new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
        }
        else{
            // The key path is used for the message when a key is given; otherwise the block
            // resolves its own file name.
            String path = key != null ? key.getPath() : bf2.resolveFileName("");
            String errorString = Messages2.messages.getMessage("INT_CHECK_CHUNK_NOT_FOUND", migratedOffset, chunk, path);
            errorString += Messages2.messages.getMessage("MS365_SIZE_HEADER") + "=" + bf2.size;
            if (key != null){
                errorString += " " + key.toString();
            }
            logger.logWarning(errorString);
            result = (new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString));
        }
        return result;
    }

    private void removeFileWithReason(BackupFolder aFolder, BackupFile aOffender, BackupChangeSet aChanges,
                                      boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex, boolean deleteFromIndex, String aReason)
      throws BackupFileException
    {
        // With a non-empty reason the standard message is wrapped in MSG_WITH_REASON; a null or
        // empty reason gives the bare message.
        removeFile(aFolder, aOffender, aChanges,
                   (aReason != null && !"".equals(aReason)
                    ? Messages2.messages.getMessage("MSG_WITH_REASON",
                                                    aFolder.getLocale(),
                                                    new Object[]{Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED",
                                                                                               aFolder.getLocale(),
                                                                                               new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()}),
                                                                 aReason})
                    : Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()})),
                   aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    private void removeDecryptFailedFile(BackupFolder aFolder, BackupFile aOffender, BackupChangeSet aCh,
                            boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex fileReader, boolean deleteFromIndex, String aReason) throws BackupFileException{
        removeFile(aFolder, aOffender, aCh,
                (aReason != null && !"".equals(aReason)
                        ? Messages2.messages.getMessage("MSG_WITH_REASON",
                        aFolder.getLocale(),
                        new Object[]{Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED",
                                aFolder.getLocale(),
                                new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()}),
                                aReason})
                        : Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()})),
                aLogOnly, fileReader, deleteFromIndex);
    }

    private void removeNotInDestFile(BackupFolder aFolder, BackupFile aOffender, BackupChangeSet aChanges,
                                     boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex, boolean deleteFromIndex, String aReason)
      throws BackupFileException
    {
        removeFile(aFolder, aOffender, aChanges,
                   (aReason != null && !"".equals(aReason)
                    ? Messages2.messages.getMessage("MSG_WITH_REASON",
                                                    aFolder.getLocale(),
                                                    new Object[]{Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST",
                                                                                               aFolder.getLocale(),
                                                                                               new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()}),
                                                                 aReason})
                    : Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE",
                                                    aFolder.getLocale(),
                                                    new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()})),
                   aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    private void removeMultiReferencedFile(BackupFolder folder, BackupFile aOffender, BackupChangeSet changes,
                                           boolean logOnly, com.ixdaria.obx.core.backup.file.BackupIndex fileReader,
                                           boolean deleteFromIndex) throws BackupFileException {
        removeFile(folder, aOffender, changes,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_MULTI_REFERENCED_FILE",
                                                    folder.getLocale(),
                                                    new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()}),
                logOnly, fileReader, deleteFromIndex);
    }

    private void removeCorruptedFile(BackupFolder aFolder, BackupFile aOffender, BackupChangeSet aChanges,
                                     boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                                     boolean deleteFromIndex, String aReason) throws BackupFileException
    {
        String context = Messages2.messages.getMessage("INT_CHECK_REMOVE_CORRUPTED_FILE", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()});
        if ((aReason != null) && (!"".equals(aReason)))
        {
            context = Messages2.messages.getMessage("MSG_WITH_REASON", aFolder.getLocale(), new Object[]{context, aReason});
        }
        removeFile(aFolder, aOffender, aChanges, context, aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    private void removeDanglingFile(BackupFolder aFolder, BackupFile aOffender, BackupChangeSet aChanges, boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex, boolean deleteFromIndex) throws BackupFileException
    {
        removeFile(aFolder, aOffender, aChanges, Messages2.messages.getMessage("INT_CHECK_REMOVE_DANGLING_FILE", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()}), aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    private void removeInvalidSizeFile(BackupFolder aFolder,
                                       BackupFile aOffender,
                                       BackupChangeSet aChanges,
                                       boolean aLogOnly,
                                       com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                                       boolean deleteFromIndex)
      throws BackupFileException
    {
        // 33554432 bytes is the 32 MiB shared block size tested in checkFileExists.
        String blockSize = SizeFormatter.format(33554432L, 0);
        removeFile(aFolder,
                   aOffender,
                   aChanges,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK",
                                                 aFolder.getLocale(),
                                                 new Object[]{aOffender.getPath(),
                                                              aOffender.getFileName(),
                                                              aOffender.getBackupType(),
                                                              aOffender.getJobId(),
                                                              blockSize}),
                   aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    private void removeInitFailedFile(BackupFolder aFolder,
                                      BackupFile aOffender,
                                      BackupChangeSet aChanges,
                                      boolean aLogOnly,
                                      com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                                      boolean deleteFromIndex,
                                      Exception e)
      throws BackupFileException
    {
        removeFile(aFolder,
                   aOffender,
                   aChanges,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_BACKUP_FILE_WITH_INIT_EXCEPTION",
                                                 aFolder.getLocale(),
                                                 new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId(), e.getMessage()}),
                   aLogOnly,
                   cloudBackupIndex,
                   deleteFromIndex);
    }

    private void removeIncompleteFile(BackupFolder aFolder,
                                      BackupFile offender,
                                      BackupChangeSet aChanges,
                                      boolean logOnly,
                                      com.ixdaria.obx.core.backup.file.BackupIndex fileReader,
                                      boolean deleteFromIndex)
      throws BackupFileException
    {
        removeFile(aFolder,
                   offender,
                   aChanges,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_INCOMPLETE_BACKUP_FILE",
                                                 aFolder.getLocale(),
                                                 new Object[]{offender.getPath(), offender.getFileName(), offender.getBackupType(), offender.getJobId()}),
                   logOnly,
                   fileReader,
                   deleteFromIndex);
    }

    private void removeFile(BackupFolder aFolder,
                            BackupFile aOffender,
                            BackupChangeSet aChanges,
                            String msg,
                            boolean logOnly,
                            com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                            boolean deleteFromIndex)
      throws BackupFileException
    {
        checkAborted();

        BackupFileReader fileIndexReader = cloudBackupIndex.getFileReader();
        String fileName = aOffender.getFileName();
        String backupType = aOffender.getBackupType();
        String path = aOffender.getPath();

        logger.logError(msg);
        logger.logDetail(msg);
        logger.logWarning(aOffender.toString());

        // In log-only mode the reason and the offending file are logged, but nothing is recorded
        // or removed.
        if (logOnly)
        {
            return;
        }

        // With a deleted-file log, removals of non-directory files are only recorded there, by
        // file id and path index, and the index is not changed. Otherwise they go straight to the
        // index reader.
        if (!deleteFromIndex && this.deletedFileLog != null && !aOffender.isDir())
        {
            String subIndexName = cloudBackupIndex.getSubIndexName();
            // A null sub-index name is stored as the empty path, so the main index and sub-indexes
            // each get their own path index.
            if (subIndexName == null)
                subIndexName = "";
            int pathIndex = indexOfPath(subIndexName);

            try
            {
                this.deletedFileLog.insert(new DeletedFileEntry(aOffender.getBackupFileId(), pathIndex));
            }catch(SQLException e){
                throw new BackupFileException("Failed to insert deleted backup file. Reason=" + ExceptionUtil.describe(e, true));
            }
        }
        else
        {
            // When index removal is skipped, the removal is only logged.
            if (!skipIndexRemoval)
            {
                fileIndexReader.recordRemoval(aOffender, aChanges, true, deleteFromIndex);
                entryCount++;
                // The index reader is flushed once every 1024 removals, when the low ten bits of
                // the counter are zero.
                if ((entryCount & 0x3ff) == 0)
                {
                    fileIndexReader.flush();
                }
            }
        }
    }

    public void abort()
    {
        this.aborted = true;
    }

    private ArchiveWriter newTempStore(String prefix, File tempDir, Class entryClass, Class elementClass)
    {
        // The store is opened with mode "rw", so it can be written to and read back during the
        // check.
        return new ArchiveWriter(null,
                           tempDir,
                           prefix,
                           entryClass,
                           elementClass,
                           false,
                           true,
                           "rw",
                           128,
                           16,
                           (short) 256,
                           12,
                           (byte) 7,
                           32,
                           1,
                           5000,
                           500);
    }

    private void appendFileEntry(BackupFolder folder, String path, IntegrityStats stats)
      throws BackupException, IntegrityCheckException, BackupException2
    {
        computeSizes(folder, path, false, stats);
    }

    private ArchiveWriter buildRemoteFileIndex(String remoteSessionBase, File tempDir)
      throws BlockDbException, IntegrityCheckException, BackupException2
    {

        // The time and a hash of the session base make the store prefix distinct for each call.
        ArchiveWriter remoteFileIndex = newTempStore("tmpRemoteFiles" + System.currentTimeMillis() + remoteSessionBase.hashCode(),
                                               tempDir, FileKey.class, FileEntry.class);

        try
        {	
        	int remoteFileCount = 0;
            DestCloudMap destCloudMap = backupFile.getDestCloudMap();

            // Destinations are walked by index until getCloudManager throws
            // IndexOutOfBoundsException. That exception is the normal end, and the store is
            // flushed and returned there.
            for (short i=0; ; i++){
                checkAborted();

                final CloudManager manager;
                try{
                    manager = destCloudMap.getCloudManager(i);
                }catch(IndexOutOfBoundsException ie){
                    remoteFileIndex.flush();

                    return remoteFileIndex;
                }
                long destId = destCloudMap.getDestIdAt(i);

                CacheIterator fileList = manager.listChildren(remoteSessionBase);

                if (fileList != null)
                {
                    try
                    {
                        while (fileList.hasNext())
                        {
                            checkAborted();

                            FileAttribute2 fa = (FileAttribute2) fileList.next();

                            String fileName = fa.getComment();
                            boolean isDir = fa.getType() == FileType.DIRECTORY;

                            FileEntry fe = new FileEntry(fileName, fa.getSize(), isDir, i);
                            // Entries are keyed by destination id plus name, so the same name on
                            // two destinations is kept twice.
                            remoteFileIndex.put(new FileKey(destId, fileName), fe);

                            remoteFileCount++;

                            // The temporary store is flushed every 1024 listed files to bound
                            // memory.
                            if ((remoteFileCount & 0x3ff) == 0)
                            {
                                remoteFileIndex.flush();
                            }
                        }
                    }
                    finally
                    {
                        // The listing is released even when an abort or an error stops iteration.
                        fileList.release();
                    }
                }
            }
        }
        catch (BackupException2 fe)
        {
            remoteFileIndex.close();
            throw fe;
        }
        catch (IntegrityCheckException ie)
        {
            remoteFileIndex.close();
            throw ie;
        }
        catch (BlockDbException e)
        {
            remoteFileIndex.close();
            throw e;
        }
        catch (Throwable e)
        {
            remoteFileIndex.close();

            throw new RuntimeException(e);
        }
    }

    public void accumulateStats(IntegrityStats stats, BackupFileReader backupFileReader, BackupFile bf)
      throws BackupException
    {
        long size = bf.getOriginalSize();

        // Only files typed "Current" count as current. A shared current file counts once, and then
        // each related file moves its size, dedupe size and count from the other totals to the
        // current ones.
        if ("Current".equals(bf.getBackupType()))
        {
            stats.addCurrentCount(1);
            if (!bf.isShared())
            {
                stats.addCurrentSize(size);
                stats.addCurrentDedupeSize(bf.getDedupeSize());
            }
            else
            {
                Collection relatedFiles = backupFileReader.getRelatedFiles(bf);
                if (relatedFiles != null)
                {
                    Iterator it = relatedFiles.iterator();
                    while (it.hasNext())
                    {
                        BackupFile realBf = (BackupFile) it.next();
                        size = realBf.getOriginalSize();
                        stats.addCurrentSize(size);
                        stats.addCurrentDedupeSize(realBf.getDedupeSize());
                        stats.addCurrentCount(1);

                        stats.addOtherSize(-size);
                        stats.addOtherDedupeSize(-realBf.getDedupeSize());
                        stats.addOtherCount(-1);
                    }
                }
            }
        }
        else
        {
            stats.addOtherCount(1);
            // A shared file that is not current adds to the count only. Its sizes are expected to
            // come from its related files.
            if (!bf.isShared())
            {
                stats.addOtherSize(size);
                stats.addOtherDedupeSize(bf.getDedupeSize());
            }
        }
    }

    public void setCount(IntegrityStats stats, long currentCount)
    {
        stats.setCount(currentCount);
    }

    public void checkAborted() throws IntegrityCheckException
    {
        if (aborted)
        {
            // Any check loop that calls this method stops with an exception once abort() has been
            // called from another thread.
            throw new IntegrityCheckException("");
        }
    }

    private void updateBlockIndex(BlockFile2 bl, int realCount, boolean migrated, String folder){
        if (bl == null){
            return;
        }
        // A block without a path index, shown by a negative value, is given the index of the
        // backup file's block folder.
        int index = bl.getPathIndex();
        if (index < 0){
            index = indexOfPath(folder);
        }
        bl.update(realCount, migrated, index);
    }

    /**
     * @param aPath - file path component of a backup file
     *
     * @return the index of the given path, added to the known paths if not yet there
     */
    private int indexOfPath(String aPath)
    {
        // A null path has no index and gives -1. Other paths get a stable index in the order they
        // were first seen.
        if (aPath == null)
            return -1;

        int key = blockKeys.indexOf(aPath);

        if (key >= 0)
            return key;

        blockKeys.add(aPath);

        return blockKeys.size() - 1;
    }

    private void logIterating(long count, long currentCount, JobLog logger)
    {
        logProgress(Messages2.messages.getMessage("INT_CHECK_ITERATING"), count, currentCount, logger);
    }

    private void logProgress(String msg, long value, long last, JobLog log)
    {
        // The first item and the last item are always logged. Other progress lines are throttled.
        boolean forceLog = value <= 1 || value == last;
        logProgressThrottled(msg, value, last, log, forceLog);
    }

    private void logProgressThrottled(String msg, long value, long last, JobLog log, boolean forceLog)
    {
        // A total of zero or less means there is nothing to report, and this also avoids dividing
        // by zero below.
        if (last <= 0)
            return;

        long curr = System.currentTimeMillis();
        // Between forced lines, at most one progress line is written every 60 seconds.
        if (!forceLog && (curr - lastProgressLogTime) < 60000)
            return;
        // The percentage is whole-number division. For example 250 of 1000 gives "250 / 1000
        // (25%)".
        msg = msg + " " + value + " / " + last + " (" + (value * 100 / last) + "%)";
        log.logError(msg);
        log.logDetail(msg);
        lastProgressLogTime = curr;
    }

    public void fixMissingBackupJobs(com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex)
      throws BackupException
    {
        // When missing jobs are already fixed while the index is opened, this separate pass is
        // skipped.
        if(BlockDB.fixMissingJobsWhenOpenIndex){
            return;
        }
        BackupSession session = new BackupSession();
        session.setHandler(new MissingJobFixer(this));

        String sub = backupFile.hasSubIndex()? " (subindex: " + backupFile.getSubIndexName() + ")" : "";
        logger.logWarning("Start fixing missing backup jobs" + sub);
        BackupFileReader fileIndexReader = cloudBackupIndex.getFileReader();
        fileIndexReader.runSession(session);
        logger.logWarning("End fixing missing backup jobs" + sub);
    }

    private void addMigratedBlock(int index, BlockFile2 bf2, int position, int realCount, Locale locale, com.ixdaria.obx.core.backup.file.CloudBackupIndex cloudBackupIndex)
    {
        // Migrated slices are only tracked when there is a cloud index.
        if (cloudBackupIndex == null){
            return;
        }
        // Each migrated slice is stored as its block index with a start and end byte. For example
        // position 1000 and length 500 give the range 1000 to 1500.
        duplicateBlocks.add(new MigratedBlock(index, position, position + realCount));
    }
}
