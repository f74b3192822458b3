/*
 * Applies a restore-drill report to the backup index. removeCorruptedFiles finds the newest
 * completed drill job, either in the local drill folder or through obsManager, and copies its CSV
 * next to the backup. File records are handled as they are read, while chunk records are buffered
 * in a temporary table and then processed in two passes: the first gives unverifiable chunks to
 * the validateUnverifiableChunk hook, and the second marks each chunk and every file that
 * references it. Marking a retained file retains its versions, can reset change tokens and can
 * force a full database backup. The size changes are gathered in statisticsDelta and applied once
 * at the end.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean$DedupeSaving;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;

/**
 * Handles the detection result of restore drill: marks the corrupted files and chunks
 * reported by restore drill and updates the statistics of the destination.
 */
public class CorruptedFilesRemover
    implements SchemaColumns
{
    protected final RemoteBDB$Cloud backupFile;
    protected final AbstractCommandInfo profile;
    protected final BackupSet backupSet;
    protected final AbstractDestination destination;
    protected final CloudBfs database;
    protected final BackupTimestamp logger;
    protected final BackupObsManager obsManager;

    /**
     * Set after the first forced full database backup, so that later retained files do not reset
     * the sequence again.
     */
    protected boolean fullDatabaseBackupForced;

    protected final String jobId;

    /**
     * Parsed from the drill job name; stamped on every file and chunk this run marks.
     */
    protected long sessionTime;
    /**
     * Either obsManager's database or a temporary SQLite file; only the latter is committed in the
     * cleanup.
     */
    protected DatabaseAccess connection;

    /**
     * resetChangeToken returns early for any drill key found here; the table is dropped when the
     * run ends.
     */
    protected TemporaryTable pathTable;
    /**
     * Filled by database.retain and applied by updateStatistics after all records are processed.
     */
    protected final StatisticsDelta statisticsDelta = new StatisticsDelta();

    /**
     * obsManager stays null when the storage handle cannot be cast, and that is allowed only when
     * isSupportedSet is false.
     */
    public CorruptedFilesRemover(RemoteBDB$Cloud backupFile, String jobId)
    {
        if(backupFile == null)
        {
            throw new IllegalArgumentException("[CorruptedFileRemover.<init>] rmtcld is null");
        }
        this.backupFile = backupFile;
        this.profile = backupFile.getCommandInfo();
        this.backupSet = backupFile.getBackupSet();
        this.destination = backupFile.getDestination();
        this.database = backupFile.getCloudBfs();
        this.logger = backupFile.getTimestamp();

        BackupObsManager manager;
        try
        {
            manager = (BackupObsManager)this.profile.getStorageHandle();
        }
        catch(Throwable ex)
        {
            manager = null;
        }
        if(this.profile.isSupportedSet() && manager == null)
        {
            throw new IllegalArgumentException("[CorruptedFileRemover.<init>] Cannot get expected ObsManager");
        }
        this.obsManager = manager;

        this.jobId = jobId;
    }

    /**
     * Applies the newest drill report found for this session and returns at once if there is none.
     * File records are marked as they are read, and chunk records are buffered and marked
     * afterwards. The drill is then recorded as completed, statistics are updated and a drill
     * record is saved. Cancellation ends the reading loops and skips the steps after them.
     */
    public void removeCorruptedFiles() throws IOException, SQLException
    {
        // The same safe folder name selects the drill CSV and names the local copy.
        String folderName = RestoreDrillManager.toSafeFolderName(backupFile.getSessionName());
        RestoreDrillJob job = findCsvFile(folderName);
        if(job == null)
        {
            return;
        }
        this.sessionTime = BackupFile2.parseJobValue(job.getName());

        logger.info(ObxResources.resources.getMessage("RESTORE_DRILL_REMOVE_CORRUPTED_DATA_START", profile.getLocale(), new Object[]{job.getName()}) + " (" + backupFile.getSessionName() + ")");
        try
        {
            // The local CSV copy lives in the backup directory and is deleted in the finally
            // block.
            File csvFile = new File(backupFile.getBackupDir(), folderName + ".csv");
            copySourceToFile(job, csvFile);

            if(profile.isSupportedSet() && this.obsManager != null)
            {
                this.connection = this.obsManager.getDatabase();
            }
            else
            {
                this.connection = SQLiteStore.open(new File(profile.getTempDir(), backupSet.getID() + "-CorruptedFilesRemover-sqlite.tmp"));
            }

            TemporaryTable chunkTable = null;
            ReportRecordReader reader = null;
            this.pathTable = connection.getTable(StringKey.class);
            try
            {
                chunkTable = connection.getTable(ChunkIdentifier.class);
                reader = new ReportRecordReader(csvFile);
                FileIdentifier fid;
                // Cancellation is checked after each record is read, ending the loop without
                // handling that record.
                while((fid = reader.readRecord()) != null &&
                      !logger.isCancelled())
                {
                    BlockType detectionStatus = fid.getStatus();
                    // A record whose status fails isKnownStatus and is not VALID is only logged.
                    if(!BlockType.isKnownStatus(detectionStatus) &&
                       BlockType.VALID != detectionStatus)
                    {
                        logger.debug("fid with unexpected status. fid=" + fid);
                    }
                    else if(fid instanceof BackupFileIdentifier)
                    {
                        BackupFileIdentifier rfm = (BackupFileIdentifier)fid;
                        processFileId(rfm);
                    }
                    else if(fid instanceof ChunkIdentifier)
                    {
                        ChunkIdentifier chunk = ((ChunkIdentifier)fid);
                        // Chunk records are buffered rather than handled at once, because segment
                        // validation looks up other pending rows in this table.
                        chunkTable.insert(chunk);
                    }
                    else
                    {
                        logger.debug("Invalid FileIdentifier: " + fid);
                    }
                }
                // Runs even after cancellation, since its own loops check for it.
                processChunks(chunkTable);
                // A cancelled run leaves the drill unmarked, with no statistics update and no
                // drill record saved.
                if(logger.isCancelled())
                {
                    return;
                }

                database.markDrillCompleted(job.getName());
                updateStatistics(statisticsDelta);
                profile.saveRestoreDrillRecord(backupSet.getID(), destination.getID(), RestoreDrillRecord.forJob(job.getName()), jobId);
            }
            finally
            {
                pathTable.drop();
                if(chunkTable != null)
                {
                    chunkTable.drop();
                }
                if(reader != null)
                {
                    reader.close();
                }
                // A connection from obsManager is left to its owner; only the temporary SQLite
                // store is committed here.
                if(connection != null &&
                   (obsManager == null || obsManager.getDatabase() != connection))
                {
                    connection.commitAll();
                }
                FileUtil.deleteFile(csvFile);
            }
        }
        finally
        {
            logger.info(ObxResources.resources.getMessage("RESTORE_DRILL_REMOVE_CORRUPTED_DATA_FINISHED", profile.getLocale(), new Object[]{job.getName()}) + " (" + backupFile.getSessionName() + ")");
        }
    }

    /**
     * Handles one file record: unverifiable files first go through the validation hook, VALID
     * results are saved directly, and every other status goes through markFile.
     */
    private void processFileId(final BackupFileIdentifier fid) throws BackupFileException, SQLException
    {
        // Get file from the index table
        BackupFile2 rm = database.getBackupFile(backupFile.getJobId(), fid.getPath(), false);
        // Only a file not marked yet and unchanged since detection is handled
        if(rm != null && !BlockType.isKnownStatus(rm.getFileType()) && rm.getJobValue() == fid.getJobId())
        {
            if(fid.getStatus() == BlockType.UNVERIFIABLE)
            {
                logger.info(ObxResources.resources.getMessage("RESTORE_DRILL_PROCESS_UNVERIFIABLE_FILE", profile.getLocale(), new Object[]{rm.getClientPath(), rm.getTypeName(), rm.getJob(), describeReason(fid.getReason())}));
            }
            else if(fid.getStatus() == BlockType.INVALID)
            {
                logger.info(ObxResources.resources.getMessage("RESTORE_DRILL_PROCESS_INVALID_FILE", profile.getLocale(), new Object[]{rm.getClientPath(), rm.getTypeName(), rm.getJob(), describeReason(fid.getReason())}));
            }

            // The hook may move fid to VALID or INVALID, which changes the branch taken just
            // below.
            if(fid.getStatus() == BlockType.UNVERIFIABLE)
            {
                validateUnverifiableFile(fid, rm);
            }
            // A VALID record gets the reason and session time, and its checksum field is set from
            // the size bytes as a long, or 2147483647 when they are absent.
            if(fid.getStatus() == BlockType.VALID)
            {
                rm.setFileType(BlockType.VALID);
                rm.setFileCategory(fid.getReason());
                rm.setSizeHint(sessionTime);
                byte[] size = fid.getSizeBytes();
                rm.setChecksum(size != null ? LongByteConverter.toLong(size) : 2147483647L);
                database.saveFile(rm);
            }
            else
            {
                // markFile ignores statuses that are unknown or incompatible with the file's
                // current type.
                markFile(rm, fid.getStatus(), fid.getReason());
            }
        }
    }

    /**
     * Empty by default, so an unverifiable file keeps that status and is marked as such.
     */
    protected void validateUnverifiableFile(final BackupFileIdentifier fid,
                                            final BackupFile2 file) throws IndexClosedException
    {
    }

    /**
     * The first pass lists only UNVERIFIABLE rows: its bounds span both indexed values and every
     * id and offset from 0 to Long.MAX_VALUE. The second pass lists all rows, including those the
     * first pass changed.
     */
    private void processChunks(final TemporaryTable chunkTable) throws BackupFileException, CacheException, SQLException
    {
        RowCursor c = chunkTable.listRange(new ChunkIdentifier(BlockType.UNVERIFIABLE,
                                                                      null,
                                                                      false,
                                                                      0,
                                                                      0,
                                                                      null,
                                                                      null),
                                                           new ChunkIdentifier(BlockType.UNVERIFIABLE,
                                                                      null,
                                                                      true,
                                                                      Long.MAX_VALUE,
                                                                      Long.MAX_VALUE,
                                                                      null,
                                                                      null));

        try
        {
            while(c.hasNext() && !logger.isCancelled())
            {
                processChunk(chunkTable, (ChunkIdentifier)c.next(), true);
            }
        }
        finally
        {
            c.close();
        }

        c = chunkTable.list();
        try
        {
            while(c.hasNext() && !logger.isCancelled())
            {
                processChunk(chunkTable, (ChunkIdentifier)c.next(), false);
            }
        }
        finally
        {
            c.close();
        }
    }

    /**
     * VALID rows reach this method only in the second pass, because the first pass lists
     * unverifiable rows alone.
     */
    private void processChunk(final TemporaryTable chunkTable,
                              final ChunkIdentifier chunk,
                              final boolean firstPass) throws BackupFileException, CacheException, SQLException
    {
        final BlockType status = chunk.getStatus();
        CipherMode reason = chunk.getReason();
        if(status == BlockType.VALID)
        {
            database.updateChunkStatus(chunk.getPath(),
                                                   chunk.isIndexed(),
                                                   BlockType.VALID,
                                                   reason,
                                                   sessionTime,
                                                   chunk.getOffset(),
                                                   chunk.getLength(),
                                                   null,
                                                   null);
        }
        else
        {
            // A missing block, an incompatible block status or a different seq means the record no
            // longer matches the index, so it is dropped.
            ChunkBlock block = database.findChunk(chunk.getPath(), chunk.isIndexed());
            if(block == null ||
               !BlockType.isCompatibleStatus(block.getStatus(), status) ||
               block.getSeq() != chunk.getSeq())
            {
                return;
            }

            // The first pass only tries to resolve unverifiable chunks; marking waits for the
            // second pass, which then sees the updated status.
            if(firstPass) // defer to 2nd pass
            {
                if(status == BlockType.UNVERIFIABLE)
                {
                    logger.info(ObxResources.resources.getMessage("RESTORE_DRILL_VALIDATE_UNVERIFIABLE_CHUNK", profile.getLocale(), new Object[]{block.describe(), describeReason(reason)}));
                    validateUnverifiableChunk(chunkTable, chunk, block);
                }
            }
            else
            {
                // Every file that references the block is marked first, and then the block itself
                // is stamped with status, reason and session time.
                logger.info(ObxResources.resources.getMessage(chunk.getStatus() == BlockType.INVALID ? "RESTORE_DRILL_PROCESS_INVALID_CHUNK" : "RESTORE_DRILL_PROCESS_UNVERIFIABLE_CHUNK", profile.getLocale(), new Object[]{block.describe(), describeReason(reason)}));
                long blockPos = block.getBlockPos();
                BackupFileIterator iterator = database.listChunkFiles(blockPos, chunk.isIndexed(), true, true);
                BackupFile2 file;
                try
                {
                    while(iterator.hasNext())
                    {
                        file = iterator.nextBackupFile();
                        markFile(file, status, reason);
                    }
                }
                finally
                {
                    iterator.close();
                }

                block.setStatus(status);
                block.setReason(reason);
                block.setSessionTime(sessionTime);
                database.updateChunk(block);
                logger.debug("Marked chunk \"block=" + block.getBlock() + ", offset=" + block.getOffset() + ", length=" + block.getLength() + "\" as " + status);
            }
        }
    }

    protected void validateUnverifiableChunk(final TemporaryTable chunkTable,
                                             final ChunkIdentifier chunk,
                                             final ChunkBlock block) throws BackupException4, IndexClosedException, CacheException
    {
    }

    /**
     * Marks a file together with its other revisions, or its retained versions. Unknown or
     * incompatible statuses and null files are ignored.
     */
    private void markFile(BackupFile2 file, BlockType status, CipherMode reason) throws BackupFileException, SQLException
    {
        if(file == null ||
           !BlockType.isKnownStatus(status) ||
           !BlockType.isCompatibleStatus(file.getFileType(), status))
        {
            return;
        }

        if(!file.isIfdV3())
        {
            // Mark the other revisions of this file as well
            ResultSetIterator resultSet = database.getRevision(file, file.getChunkSize(), false);
            try
            {
                while(resultSet.hasNext())
                {
                    // A revision id of -1 has no stored revision to mark, so it is skipped.
                    long revisionId = resultSet.nextRow().getLong(1);
                    if(revisionId == -1)
                    {
                        continue;
                    }

                    BackupFile2 revision = database.getFileAt(file.getHashValue(), revisionId, false, false);
                    markFile(revision, status, reason);
                }
            }
            finally
            {
                resultSet.close();
            }
        }

        // Check if file was not included in the current Backup Job
        List<BackupFile2> fileList;
        // A file outside the current job is retained, which updates statisticsDelta and returns
        // the versions to mark. Those versions can reset change tokens and force a full database
        // backup.
        final boolean retainedFile = (file.getInBackupJobValue() == 0);
        if(retainedFile)
        {// Retained file -> retain and mark its versions
            fileList = database.retain(file, statisticsDelta, backupFile.getFilterSettings(), "", false);
            for(BackupFile2 versionToRetain : fileList)
            {
                resetChangeToken(versionToRetain);
            }
            forceFullDatabaseBackup();
        }
        else
        {//  Corrupted file included in current Backup Job
            fileList = Collections.singletonList(file);
        }

        // Each marked entry gets the status, the reason and the session time before it is saved.
        for(BackupFile2 each : fileList)
        {
            each.setFileType(status);
            each.setFileCategory(reason);
            each.setSizeHint(sessionTime);
            database.saveFile(each);
            String msg = "Marked " + each.getClientPath() + "[" + each.getTypeName() + "] (InJob:" + each.getInBackupJob() + ") as " + status;
            if(retainedFile)
            {
                msg = "Retained and " + msg;
            }
            logger.debug(msg);
        }
    }

    /**
     * Cloud drills are looked up through obsManager. Client drills are scanned from the highest
     * folder name down, stopping once a name is no greater than latestName. For example, with
     * latestName "B" and folders "C", "B" and "A", only "C" is examined. The first folder with a
     * completed mark of INVALID_DETECTED, UNVERIFIABLE_DETECTED or SUCCESS that also holds the CSV
     * wins.
     */
    private RestoreDrillJob findCsvFile(String fileName) throws BackupException4, CacheException
    {
        String latestName = database.getLatestName();
        if(!RestoreDrillManager.isRunOnClientForDestination(backupSet, destination))// Cloud drill
        {
            return obsManager.findDrillJob(fileName, latestName, backupSet.getID(), destination.getID());
        }
        else
        {
            File dataDir = profile.getDataDir();// Client drill
            File[] drillJobDirList = new File(dataDir, RestoreDrillManager.getRestoreDrillDir(backupSet.getID(), destination.getID())).listFiles();
            // listFiles returns null when the drill directory is missing or cannot be read.
            if(drillJobDirList == null)
            {
                return null;
            }
            Arrays.sort(drillJobDirList, new ReverseFileNameComparator(this));

            for(File drillJobDir : drillJobDirList)
            {
                if(drillJobDir.isFile())
                {
                    continue;
                }
                String drillJobName = drillJobDir.getName();
                if(StringUtil.compare(latestName, drillJobName) >= 0)
                {
                    break;
                }

                if(RestoreDrillManager.isCompletedMarked(dataDir, backupSet.getID(), destination.getID(), drillJobName, DetectionStatus.INVALID_DETECTED)
                        || RestoreDrillManager.isCompletedMarked(dataDir, backupSet.getID(), destination.getID(), drillJobName, DetectionStatus.UNVERIFIABLE_DETECTED)
                        || RestoreDrillManager.isCompletedMarked(dataDir, backupSet.getID(), destination.getID(), drillJobName, DetectionStatus.SUCCESS))
                {
                    File csvFile = new File(drillJobDir, fileName + ".csv");
                    if(FileUtil.exists2(csvFile))
                    {
                        return new RestoreDrillJob(drillJobName, csvFile.getAbsolutePath());
                    }
                }
            }
            return null;
        }
    }

    /**
     * SneakyThrows lets checked I/O exceptions from opening or copying propagate undeclared, while
     * failures on close are ignored.
     */
    @SneakyThrows
    private void copySourceToFile(RestoreDrillJob job, File csvFile)
    {
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = RestoreDrillManager.isRunOnClientForDestination(backupSet, destination) ? new FileInputStream(job.getFilePath()) : obsManager.openSource(job.getFilePath());
            out = new FileOutputStream(csvFile);
            IOUtils.copy(in, out);
        }
        finally
        {
            if(in != null)
            {
                try
                {
                    in.close();
                }
                catch(IOException ignored)
                {
                }
            }
            if(out != null)
            {
                try
                {
                    out.close();
                }
                catch(IOException ignored)
                {
                }
            }
        }
    }

    /**
     * Adds the deltas to the data and retention areas and subtracts the dedupe sizes; for example,
     * a dedupe data size of 500 is accumulated as -500. The same values are then pushed through
     * obsManager for supported sets, or the destination settings are saved locally. A missing
     * Statistics object or a failed save becomes an IOException.
     */
    private void updateStatistics(StatisticsDelta statistics) throws IOException
    {
        String action = "[CorruptedFilesRemover.updateStatistics] ";

        Statistics statisticsObj = null;
        try
        {
            statisticsObj = profile.getUser().getBackupSet(backupSet.getID()).getDestination(destination.getID()).getStatistics();
        }
        catch(Throwable ignored)
        {
        }

        if(statisticsObj == null)
        {
            throw new IOException(action + "Unable to get Statistics from profile");
        }

        StatisticsBean dataArea = statisticsObj.getDataArea();
        dataArea.accumulateFileCount(statistics.dataFileCount);
        dataArea.accumulateCompressedSize(statistics.dataCompressedSize);
        dataArea.accumulateUncompressedSize(statistics.dataUncompressedSize);

        StatisticsBean retentionArea = statisticsObj.getRetentionArea();
        retentionArea.accumulateFileCount(statistics.retentionFileCount);
        retentionArea.accumulateCompressedSize(statistics.retentionCompressedSize);
        retentionArea.accumulateUncompressedSize(statistics.retentionUncompressedSize);

        StatisticsBean$DedupeSaving dedupeSaving = statisticsObj.getDedupeSaving();
        dedupeSaving.accumulateDataSize(-statistics.getDedupeDataSize());
        dedupeSaving.accumulateOriginalSize(-statistics.getDedupeOriginalSize());

        if(profile.isSupportedSet() && obsManager != null)
        {
            obsManager.updateRemoteStatistics(backupSet.getID(), destination.getID(), backupFile.getRunningJobId(),
                                             statistics.dataFileCount,
                                             statistics.dataCompressedSize,
                                             statistics.dataUncompressedSize,
                                             statistics.retentionFileCount,
                                             statistics.retentionCompressedSize,
                                             statistics.retentionUncompressedSize,
                                             -statistics.getDedupeDataSize(),
                                             -statistics.getDedupeOriginalSize(),
                                             0, 0);
        }
        else
        {
            try
            {
                profile.saveDestinationSettings(backupSet.getID(), destination.getID(), false, false, false, true, true, false ,false, false);
            }
            catch(Throwable t)
            {
                throw new IOException(action + "Unable to update statistics to profile");
            }
        }
    }

    /**
     * Maps a file to the path of the unit whose change token may need resetting, and returns null
     * for set types and paths without one. Channel and chat keys come from the path split on "/",
     * with joinFirst given 6 or 4.
     */
    private String toDrillKey(BackupFile2 file)
    {
        String type = backupSet.getType();
        String path = file.getClientPath();
        if("Office 365 Exchange Online".equals(type))
        {
            if(Office365BackupMgr.isSharePointPath(path))
            {
                ApplicationType listInfo = SharePointManager.getListInfo(path);

                if(listInfo == null)
                {
                    listInfo = SharePointManager.getSitePart(path);
                }
                if(listInfo == null)
                {
                    listInfo = SharePointManager.getSiteCollectionPart(path);
                }
                return listInfo != null ? listInfo.getName() : null;
            }
            else if(Office365BackupMgr.isUserOutlookPath(path) || Office365BackupMgr.isUserArchivePath(path))
            {
                return file.isDir() ? path : FileUtil.getParentPath(path);
            }
            else if(Office365BackupMgr.isGroupChannelMessagePath(path))
            {
                return StringUtil.joinFirst(StringUtil.split(path, "/"), "/", 6);
            }
            else if(Office365BackupMgr.isChatMessagesPath(path))
            {
                return StringUtil.joinFirst(StringUtil.split(path, "/"), "/", 4);
            }
        }
        else if("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(backupSet.getExchangeServerMailMode()))
        {
            return file.isDir() ? path : FileUtil.getParentPath(path);
        }
        else if("Google Workspace".equals(type))
        {
            return GwsBackupMgr.getFileRootPath(file);
        }
        return null;
    }

    /**
     * A key found in pathTable, a key with no root entry, or nothing to clear ends the call.
     * Otherwise a non-empty attributeFour is cleared, or, for Google Workspace, clearEmptyPath
     * must report a change; the root is then persisted and the reset logged.
     */
    private void resetChangeToken(BackupFile2 inBackupJobFile)
    {
        String drillKey = toDrillKey(inBackupJobFile);
        if(drillKey == null)
        {// Not impacted by items leveled restore drill
            return;
        }
        StringKey toFind = new StringKey(drillKey);
        if(pathTable.findRow(toFind) != null) // Changed state has been reset
        {
            return;
        }

        BackupFile2 rootFile = database.findBackupFile("Current", drillKey, EntryType.DIR);
        if(rootFile == null)
        {
            return;
        }
        if(rootFile.getAttributeFour() != null && !rootFile.getAttributeFour().isEmpty())
        {// Reset change token to empty
            rootFile.setAttributeFour("");
        }
        else if(!"Google Workspace".equals(backupSet.getType()) || !GwsBackupMgr.clearEmptyPath(rootFile))
        {
            return; // nothing to reset
        }
        database.persistFile(rootFile);
        logger.info(ObxResources.resources.getMessage("RESTORE_DRILL_RESET_CHANGE_TOKEN", profile.getLocale(), new Object[]{drillKey}));
    }

    /**
     * Resets the sequence to -1 at most once per instance, and only when the set supports multiple
     * database backup types.
     */
    private void forceFullDatabaseBackup() throws BackupException4
    {
        if(fullDatabaseBackupForced)
        {
            return;
        }
        if(!backupSet.isSupportMultipleDatabaseBackupTypes()) // Not supports multiple database backup types
        {
            return;
        }

        database.resetSequence(-1L);
        logger.warn(ObxResources.resources.getMessage("DELETED_BACKUP_FILE_FORCE_FULL_DATABASE_BACKUP", profile.getLocale()));
        fullDatabaseBackupForced = true;
    }

    /**
     * Turns cancellation into IndexClosedException, which the validation code rethrows so the
     * whole run stops.
     */
    protected void checkInterrupted() throws IndexClosedException
    {
        if(logger.isCancelled())
        {
            throw new IndexClosedException("");
        }
    }

    /**
     * Null or UNKNOWN gives "-"; any other reason is looked up under "RESTORE_DRILL_REASON_" plus
     * the enum name.
     */
    private String describeReason(CipherMode reason)
    {
        if(reason == null || reason == CipherMode.UNKNOWN)
        {
            return "-";
        }
        return ObxResources.resources.getMessage("RESTORE_DRILL_REASON_" + reason.name(), profile.getLocale());
    }
}
