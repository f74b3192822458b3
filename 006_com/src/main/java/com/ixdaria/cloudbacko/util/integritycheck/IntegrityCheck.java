package com.ixdaria.cloudbacko.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupPathPatterns;
import com.ixdaria.afc.bfs.Chunk;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.CloudPool;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.IndexException;
import com.ixdaria.afc.bfs.cloud.OperationContext;
import com.ixdaria.afc.bfs.cloud.StorageException;
import com.ixdaria.afc.bfs.v6.V6Hash;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.local.LocalCloud;
import com.ixdaria.afc.cloud.obs.ObsCloud;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cloudbacko.BackupStore;
import com.ixdaria.cloudbacko.EventLogger;
import com.ixdaria.cloudbacko.SearchableList;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import com.ixdaria.obx.util.integritycheck.BlockSeqFileInfo;

/**
 * This class is used to do the integrity check.
 */
public final class IntegrityCheck
{

    /** Pattern to identify a data block file with a 6-digit hex name */
    private static final Pattern shortNamePattern = Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.bak");

    /** Pattern to identify a data block file with an 8-digit hex name */
    private static final Pattern longNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.bak");

    /** Comparator used to sort and search the data blocks */
    private static final Comparator<BlockSeqFileInfo> blockComparator = new IntegrityCheckClosure();

    /** Comparator used to compare two <code>V6Entry</code> objects */
    private static final Comparator<V6Entry> fileComparator = new IntegrityCheckClosure2();

    /** A collection of data blocks found in the destination */
    private SearchableList<BlockSeqFileInfo> blocks = new SearchableList<BlockSeqFileInfo>(new BlockSeqFileInfo());

    /** A collection of V6 entries found in the destination */
    private SearchableList<V6Entry> files = new SearchableList<V6Entry>(new V6Entry());

    /** The backup store to be checked */
    private BackupStore backupStore;

    /** A temp dir location for BerkeleyDB and other temp storage */
    private File tmpDir;

    /** <code>true</code> to perform a full integrity check including CRC check */
    private boolean fullCheck;

    /** The logger to log the messages */
    private EventLogger logger;

    /** The backup set which the source backup store belongs to */
    private FileBackupSet backupSetInfo;

    /** System clock to be marked as the current time of integrity checking */
    private long checkTime = System.currentTimeMillis();

    /** The statistics to collect the integrity check results */
    private IntegrityStats stats;

    /** Reference to class FileKey. It is used as a key for file record in BDB. */
    private static Class fileKeyClass;

    /** Reference to class FileBean. It is used as the stored unit in BDB. */
    private static Class fileBeanClass;

    /** <code>true</code> to stop the integrity check */
    private boolean cancelled = false;

    /** The integrity check processed file count */
    private int processedCount = 0;

    /**
     * Create an <code>IntegrityCheck</code> instance for the specified backup
     * store.
     *
     * @param 
     *         hDest The backup store to be checked.
     * @param 
     *         dirTemp A temp dir location for BerkeleyDB and other temp storage
     * @param 
     *         bFullCheck <code>true</code> to perform a full integrity check
     *         including CRC check (This will download and verify checksum for all
     *         backup files, use with caution)
     * @param 
     *         bset The backup set which the source backup store belongs to
     * @param 
     *         logger The logger to log the messages
     */
    public IntegrityCheck(BackupStore hDest, File dirTemp, boolean bFullCheck, FileBackupSet bset, EventLogger logger)
    {
        backupStore = hDest;
        tmpDir = new File(dirTemp, "tmp");
        fullCheck = bFullCheck;
        backupSetInfo = bset;
        this.logger = logger;
        this.stats = new IntegrityStats();
    }

    /**
     * Check integrity of the given backup store. This goes through each backup
     * set index to remove missing (file does not exist in the destination)
     * entries in the indexes and removes files from the destination which are not
     * indexed.
     *
     * @return Returns a {@link IntegrityStats} object containing the integrity
     *         check statistics.
     *
     * @throws Throwable
     *         Thrown if an error occurred when removing backup files or when
     *         accessing the data in the remote storage.
     */
    public final IntegrityStats checkIntegrity() throws Throwable
    {
        try
        {
            OperationContext context = new OperationContext();

            // Collect the V6 backup files stored in each cloud
            String sBackupJobPath = backupStore.getV6DataPath();
            CloudPool cloudPool = backupSetInfo.getCloudPool();
            // The loop has no upper bound. getCloud throwing IndexOutOfBoundsException is the only
            // way out, after the last cloud in the pool.
            for (short i = 0;; i++)
            {
                checkCancelled();

                CloudStorage cloud = null;
                try
                {
                    cloud = cloudPool.getCloud(i);
                }
                catch (IndexOutOfBoundsException ex)
                {
                    // All clouds in the pool have been processed
                    break;
                }

                // Object storage is browsed through a callback that adds V6 entries. Cloud types
                // other than OBS and local contribute no V6 entries.
                if (cloud instanceof ObsCloud)
                {
                    ((ObsCloud)cloud).browse(sBackupJobPath, true, new IntegrityCheckClosure3(this, i));
                }
                else if (cloud instanceof LocalCloud)
                {
                    addBackupFiles(sBackupJobPath, cloud, i);
                }
            }

            // Sort the V6 entries, as they are not sorted when added to the files collection
            files.sortBy(fileComparator);

            sBackupJobPath = backupStore.getBlockDataPath();
            cloudPool = backupSetInfo.getCloudPool();
            for (short i = 0;; i++)
            {
                checkCancelled();

                CloudStorage cloud = null;
                try
                {
                    cloud = cloudPool.getCloud(i);
                }
                catch (IndexOutOfBoundsException ex)
                {
                    // All clouds in the pool have been processed
                    break;
                }
                addLocalBackupFiles(sBackupJobPath, cloud, i);
            }

            // Sort the blocks, as they are not sorted when added to the blocks collection
            blocks.sortBy(blockComparator);

            Collection backupJobs = backupStore.getBackupJobs();
            // The cast assumes getBackupJobs returns a mutable List; sorting fixes the order in
            // which jobs are checked.
            Collections.sort((List)backupJobs, IConstant.BACKUP_JOB_COMPARATOR);
            for (String sBackupJob : (Collection<String>)backupJobs)
            {
                // bLazy is false at top level, so no remote file table is built; hTmp stays null
                // and only chunk/V6 lookups run.
                checkBackupJob(sBackupJob, "", tmpDir, fullCheck, context, false);
            }

            logger.log(ObcRes.MESSAGES.getMessage("INT_CHECK_DANGLING_FILE_INDEX"));

            // next remove files that are not touched in this check
            BackupFileIterator allFiles = backupStore.listAllFiles();
            BackupFile def;
            while (allFiles.hasNext())
            {
                def = allFiles.nextFile();
                // Every file visited by checkBackupJob is stamped with checkTime. Any index entry
                // not reached, including ones under removed folders, is treated as dangling and
                // removed.
                if (def.getLastIntegrityCheck() != checkTime)
                {
                    removeBackupFile(def, context);
                }
            }

            String sLine;
            String sFile;
            CloudStorage cloud = null;
            cloudPool = backupSetInfo.getCloudPool();
            // Remove the leftover blocks
            for (Iterator<BlockSeqFileInfo> iter = blocks.iterator(); iter.hasNext(); )
            {
                BlockSeqFileInfo block = iter.next();
                // Only blocks never matched by an indexed chunk reach here. Block cleanup must
                // therefore follow all job checks, or live data would be deleted.
                if (!BlockSeqFileInfo.isChecked(block)) // if this block has not been checked
                {
                    String sBlockPath = backupStore.getJobPath(BlockSeqFileInfo.getBackupJob(block), "", "F",
                            BlockSeqFileInfo.getBackupJob(block), BlockSeqFileInfo.getChunkIdx(block),
                            BlockSeqFileInfo.getBlockSeq(block));

                    sLine = ObcRes.MESSAGES.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", sBlockPath);

                    cloud = cloudPool.getCloud(BlockSeqFileInfo.getDestIdx(block));
                    logger.fireInfoEvent(sLine);
                    logger.log(sLine);

                    if (cloud.deleteFile(sBlockPath))
                    {
                        recordRemovedSize(BlockSeqFileInfo.getSize(block));
                    }
                }
            }

            // Remove the leftover files, skipping entries of exactly 1536 bytes
            for (Iterator<V6Entry> iter = files.iterator(); iter.hasNext(); )
            {
                V6Entry entry = iter.next();
                // Unmatched entries of exactly 1536 bytes are left in place instead of being
                // deleted.
                if (!V6Entry.isChecked(entry) && V6Entry.getSize(entry) != 1536L)
                {
                    sFile = BackupFile.getType(V6Entry.getTypeCode(entry));
                    String sEntryPath1 = BackupFile.decodeBackupJob(V6Entry.getBackupJob(entry));
                    String sEntryPath2 = BackupFile.decodeBackupJob(V6Entry.getDynJob(entry));

                    String sFolderPath = backupStore.getV6FilePath(sEntryPath1, V6Entry.getFamilyHash(entry),
                            V6Entry.getFileHash(entry), sFile, sEntryPath2);

                    sLine = ObcRes.MESSAGES.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", sFolderPath);

                    cloud = cloudPool.getCloud(V6Entry.getDestIdx(entry));
                    logger.fireInfoEvent(sLine);
                    logger.log(sLine);

                    if (cloud.deleteFile(sFolderPath))
                    {
                        recordRemovedSize(V6Entry.getSize(entry));
                    }
                }
            }
        }
        finally
        {
            // Committing in finally keeps the batched index updates even when the check is
            // cancelled or fails partway.
            backupStore.commit();
        }

        return stats;
    }

    /**
     * Check integrity of the specified backup job. This goes through each of the
     * index entries under the given path of the backup job and removes an entry
     * if the file does not exist in the destination.
     *
     * @param 
     *         sPreviousPath The backup job to be checked
     * @param 
     *         sBackupJob The folder path within the backup job to be checked
     * @param 
     *         dirTemp A temp dir location for the BlockDB of remote files
     * @param 
     *         bFull <code>true</code> to perform an intensive check, thus the
     *         CRC32 checksum of each file will be computed. This will take much
     *         processing time.
     * @param context The context used when removing backup files
     * @param bLazy <code>true</code> to match the index entries against the
     *         remote file list and remove unreferenced remote files
     */
    private void checkBackupJob(String sPreviousPath, String sBackupJob, File dirTemp, boolean bFull,
            OperationContext context, boolean bLazy) throws Throwable
    {
        BlockDB hTmp = null;
        String sTreeTableName = null;
        int count = 0;
        if (bLazy)
        {
            // The job path built with type "T" is also the remote folder whose listing is loaded
            // and later used as the delete prefix.
            sTreeTableName = backupSetInfo.getBackupStore().getJobPath(sPreviousPath, sBackupJob, "T", "-1", 0, -1);
            hTmp = loadRemoteFiles(sTreeTableName, dirTemp);
        }

        try
        {
            BackupFileIterator files = backupStore.listFiles(sPreviousPath, sBackupJob, new BackupFileFilter());

            String sBackupJobName = StringUtil.abbreviate(sBackupJob, 3, 2);

            logger.log(ObcRes.MESSAGES.getMessage("INT_CHECK_PROCESSING_JOB", sPreviousPath, sBackupJobName));

            BackupFile current;
            boolean bLink;

            while (true)
            {
                boolean bHasNext;
                try
                {
                    // A failure while advancing the index iterator is reported as a corrupted
                    // index, not as a storage error.
                    bHasNext = !cancelled && files.hasNext();
                }
                catch (Exception ex)
                {
                    String sMsg = new StringBuffer("[IntegrityCheck.checkIntegrity]")
                            .append(ObcRes.MESSAGES.getMessage("INT_CHECK_IDX_CORRUPTED")).toString();
                    throw new IndexException(sMsg, ex);
                }

                if (!bHasNext)
                {
                    break;
                }

                checkCancelled();

                current = files.nextFile();
                // The stamp must be written before any removal or recursion, or the dangling-entry
                // sweep in checkIntegrity would delete this entry.
                current.setLastIntegrityCheck(checkTime);
                backupStore.updateFile(current);
                ++this.processedCount;

                // 0x03FF masks the low ten bits, so a commit happens on every 1024th processed
                // file, e.g. counts 1024, 2048. The counter is shared with removeBackupFile.
                if ((this.processedCount & 0x03FF) == 0) // issue a DB commit every 1024 file updates
                {
                    backupStore.commit();
                }

                ArrayList files_ = new ArrayList(128);
                // Matching runs before the type dispatch so that matched blocks and V6 entries get
                // marked checked even for entries removed below.
                boolean bInIdx = matchIndexedFile(current, hTmp, files_);
                if (current.isDir())
                {
                    // If it is a folder, recursively check the files in this folder
                    checkBackupJob(sPreviousPath, current.getFullPath(), dirTemp, bFull, context, bLazy);
                }
                else if (current.isLink())
                {
                    bLink = false;

                    try
                    {
                        // Verify that a link is valid if its physical file exists
                        bLink = backupStore.isLinkValid(current, true);
                    }
                    catch (BackupFileException err)
                    {
                        // Do nothing
                    }

                    if (!bLink)
                    {
                        // If it is not valid anymore, remove the link from the index file
                        removeBackupFile(current, context);
                    }
                }
                else if (current.isTmpFile())
                {
                    removeBackupFile(current, context);
                }
                else
                {
                    if (current.hasPhysicalFileCfs())
                    {
                        if (!bInIdx)
                        {
                            // Remove the backup file if it is not found in the destination
                            removeBackupFile(current, context);
                        }
                        else
                        {
                            if (current.isLinkTarget())
                            {
                                bLink = false;

                                try
                                {
                                    // Verify that a link target is valid if its physical file exists
                                    bLink = backupStore.isLinkTargetValid(current, true);
                                }
                                catch (BackupFileException err)
                                {
                                    // Do nothing
                                }

                                if (!bLink)
                                {
                                    // If it is not valid anymore, remove the link target file
                                    // from the index file
                                    removeBackupFile(current, context);
                                    // The removed link target must not fall through to size or CRC
                                    // checks and stats on a deleted entry.
                                    continue;
                                }
                            }

                            long lSizeInIdx = 0;
                            for (int i = 0; i < files_.size(); i++)
                            {
                                FileBean fb = (FileBean)files_.get(i);
                                lSizeInIdx += fb.getSize();
                            }

                            // Sizes are summed over every matched chunk; a shared block
                            // contributes only its slice length.
                            boolean bCheckValidSize = current.getFileSize() == lSizeInIdx;
                            if (!bFull)
                            {
                                if (!bCheckValidSize)
                                {
                                    // The indexed file size does not match the size found in the destination
                                    this.backupStore.removeInvalidFile(current, 0, true, current.getInBackupJob(), context,
                                            System.currentTimeMillis(), backupStore.getSettings(), logger, true, bCheckValidSize, true);
                                }
                                else
                                {
                                    addStats(current);

                                    // Remove it from the remote file list as it is checked
                                    // and available in the destination
                                    if (bLazy)
                                    {
                                        for (int i = 0; i < files_.size(); i++)
                                        {
                                            FileBean fb = (FileBean)files_.get(i);

                                            if (fb.getKey() != null)
                                            {
                                                // Deleting matched keys leaves only unreferenced
                                                // remote files in hTmp for the removal pass after
                                                // the loop.
                                                hTmp.delete(fb.getKey());

                                                // Perform a commit every 1024 deletions
                                                if (((++count) & 0x03FF) == 0)
                                                {
                                                    hTmp.commit();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                boolean bCheckCrc = verifyCrc(current);
                                // Check if the cloud we are using is a local file system
                                if (!backupSetInfo.getCloudType().equals(IConstant$Cloud.Local.name()))
                                {
                                    stats.addDownloadedSize(lSizeInIdx);
                                }

                                if (bCheckCrc)
                                {
                                    addStats(current);

                                    // Remove it from the remote file list as it is checked
                                    // and available in the destination
                                    if (bLazy)
                                    {
                                        for (int i = 0; i < files_.size(); i++)
                                        {
                                            FileBean fb = (FileBean)files_.get(i);

                                            if (fb.getKey() != null)
                                            {
                                                hTmp.delete(fb.getKey());

                                                // Perform a commit every 1024 deletions
                                                if (((++count) & 0x03FF) == 0)
                                                {
                                                    hTmp.commit();
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    this.backupStore.removeInvalidFile(current, 0, true, current.getInBackupJob(), context,
                                            System.currentTimeMillis(), backupStore.getSettings(), logger, true, bCheckValidSize,
                                            bCheckCrc);
                                }
                            }
                        }
                    }
                }
            }

            checkCancelled();

            // Remove the remote files remaining in the list directly,
            // as they are not present in the index file
            if (bLazy)
            {
                CloudPool cloudPool = backupSetInfo.getCloudPool();

                for (Iterator iter = hTmp.iterator(); iter.hasNext(); )
                {
                    checkCancelled();

                    FileBean bean = (FileBean)iter.next();
                    CloudStorage c = cloudPool.getCloud(bean.getDest2CloudIdx());
                    String sPath = new StringBuffer().append(sTreeTableName).append("/").append(bean.getName()).toString();
                    String sLine;

                    if (bean.isDir())
                    {
                        sLine = ObcRes.MESSAGES.getMessage("INT_CHECK_REMOVE_DIR_NOT_IN_INDEX", sPath);
                        logger.fireInfoEvent(sLine);
                        logger.log(sLine);

                        recordRemovedSize(c.deleteTree(sPath));
                    }
                    else if (!IConstant.PROTECTED_FILE_PATTERN.matcher(sPath).matches())
                    {
                        sLine = ObcRes.MESSAGES.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", sPath);

                        logger.fireInfoEvent(sLine);
                        logger.log(sLine);

                        if (c.deleteFile(sPath))
                        {
                            recordRemovedSize(bean.getSize());
                        }
                    }
                }
            }
        }
        finally
        {
            if (bLazy)
            {
                // The temp table is always dropped, also on cancel or error. With bLazy false,
                // hTmp is null and this branch is skipped.
                hTmp.deleteTable();
            }
        }
    }

    /**
     * Check if the specfied backup file exists in destination. Note that not
     * the index files but the physical files in the destination corresponding
     * to the index files are examined.
     *
     * @param 
     *         current The <code>BackupFile</code> object to be examined
     * @param 
     *         hTmp A <code>BlockDB</code> for fast toggling of the remote
     *         files
     * @param 
     *         files_ The list saving all the matched remote
     *         <code>FileBean</code> objects
     * @return Returns <code>true</code> if the specified backup file can be
     *         physically found in the destination; returns <code>false</code>
     *         otherwise.
     * @throws 
     *         BackupFileException
     *         Thrown if a file without chunks is checked without a remote file list
     */
    private boolean matchIndexedFile(BackupFile current, BlockDB hTmp, ArrayList files_) throws BackupFileException
    {
        BackupStore backupStore = backupSetInfo.getBackupStore();
        CloudPool cloudPool = backupSetInfo.getCloudPool();

        String sFullPath;
        long lBackupJob, lDynJob;
        int iFamilyH, iFileH;
        byte type;
        V6Entry entry;
        int iIdx;
        short destCloudIdx;

        // Note that v6 migrated files do not have the "destCloudIdx" attribute
        if (current.isV6Migrated() && !current.isV6DataInV7Format())
        {
            lBackupJob = current.getLongInBackupJob();
            sFullPath = current.getFullPath();

            V6DataLocation v6DataNotInHashedDir = current.getV6DataNotInHashedDir();
            if (v6DataNotInHashedDir != null)
            {
                sFullPath = v6DataNotInHashedDir.getPath();
                lBackupJob = BackupFile.encodeBackupJob(v6DataNotInHashedDir.getBackupJob());
            }

            lDynJob = current.getLongBackupJob();
            type = current.getTypeCode();

            // The family hash comes from the parent path and the file hash from the full path.
            // Both are truncated to int to match the folder and file IDs parsed in addBackupFile.
            iFamilyH = (int)V6Hash.hash(PathUtil.getParent(sFullPath));
            iFileH = (int)V6Hash.hash(sFullPath);
            entry = new V6Entry(lBackupJob, lDynJob, iFamilyH, iFileH, type, -1, (short)0);

            // Check if the file exists in the v6 sorted file collection
            iIdx = files.search(entry, fileComparator);
            if (iIdx < 0)
            {
                return false;
            }

            entry = files.getAt(iIdx);
            V6Entry.setChecked(entry, true);
            files.setAt(iIdx, entry);

            files_.add(new FileBean("", V6Entry.getSize(entry), false, 0));

            return true;
        }
        else if (current.isDir())
        {
            // Without a remote file table a folder can never be confirmed present.
            if (hTmp == null)
            {
                return false;
            }

            sFullPath = backupStore.getFilePath(current, 0);
            sFullPath = PathUtil.getName(sFullPath);

            // The range from Long.MIN_VALUE to Long.MAX_VALUE covers this name in every cloud,
            // since keys are ordered by cloud index first.
            FileKey lookup = new FileKey(Long.MIN_VALUE, sFullPath);
            FileKey max = new FileKey(Long.MAX_VALUE, sFullPath);

            boolean bFound = false;

            Iterator iter = hTmp.list(lookup, max, true);

            while (iter.hasNext())
            {
                FileBean found = (FileBean)iter.next();
                if (FileBean.isDirBean(found))
                {
                    bFound = true;

                    if (files_ != null)
                    {
                        files_.add(found);
                    }
                }
            }

            return bFound;
        }
        else if (!current.hasPhysicalFileCfs())
        {
            return false;
        }
        else
        {
            ArrayList chunks = current.getChunks();
            if (current.isBlockData())
            {

                if (chunks.isEmpty())
                {
                    return false;
                }

                String sBackupJob;
                if (current.isInMigrateDummyJob())
                {
                    // Chunks of files in the migration dummy job are stored under this fixed job
                    // folder name.
                    sBackupJob = "1970-01-02-00-00-00";
                }
                else
                {
                    sBackupJob = current.getBackupJob();
                }

                BlockSeqFileInfo bSearch = null;

                int iSegIdx;
                BlockSeqFileInfo matched;
                int originalSize;

                int blockSeq = current.getBlockSeq();

                for (int i = 0; i < chunks.size(); i++)
                {
                    Chunk chunk = (Chunk)chunks.get(i);
                    long cloudBlockIdx = chunk.getCloudBlockIdx();
                    originalSize = chunk.getOriginalSize();
                    destCloudIdx = 0;

                    if (!cloudPool.isSingleCloud())
                    {
                        // An index of 0 means the chunk is on the pool's default cloud.
                        if (cloudBlockIdx == 0)
                        {
                            cloudBlockIdx = cloudPool.getDefaultExternalIdx();
                        }

                        try
                        {
                            // getExternalIdx throwing IndexOutOfBoundsException ends the search.
                            // An unknown cloud makes the file count as missing.
                            for (int j = 0;; j++)
                            {
                                if (cloudPool.getExternalIdx(j) == cloudBlockIdx)
                                {
                                    destCloudIdx = (short)j;
                                    break;
                                }
                            }
                        }
                        catch (IndexOutOfBoundsException ex)
                        {
                            return false;
                        }
                    }

                    bSearch = new BlockSeqFileInfo(sBackupJob, blockSeq, originalSize, destCloudIdx, i);
                    iSegIdx = blocks.search(bSearch, blockComparator);

                    if (iSegIdx < 0)
                    {
                        return false;
                    }
                    else
                    {
                        matched = blocks.getAt(iSegIdx);

                        // A shared block holds several files, so the block must be at least start
                        // plus length. The method returns on the first chunk without checking the
                        // rest.
                        if (current.isSharedBlock())
                        {
                            int iPos = current.getBlockStart();
                            int iSize = current.getBlockLength();

                            if (!(BlockSeqFileInfo.getSize(matched) >= (iPos + iSize)))
                            {
                                return false;
                            }

                            BlockSeqFileInfo.setChecked(matched, true);
                            blocks.setAt(iSegIdx, matched);
                            files_.add(new FileBean("", iSize, false, destCloudIdx));

                            return true;
                        }
                        else
                        {
                            // A non-shared block must match the chunk's original size exactly; any
                            // mismatch makes the whole file count as missing.
                            if (!(BlockSeqFileInfo.getSize(matched) == originalSize))
                            {
                                return false;
                            }

                            BlockSeqFileInfo.setChecked(matched, true);
                            blocks.setAt(iSegIdx, matched);

                            files_.add(new FileBean("", originalSize, false, destCloudIdx));
                        }
                    }
                }

                return true;
            }
            else
            {
                boolean bRtn = true;

                // Files without chunks are looked up in the remote file list
                if (chunks == null || chunks.size() == 0)
                {
                    if (hTmp == null)
                    {
                        // Reaching here at top level throws, because top-level calls pass a null
                        // hTmp.
                        throw new BackupFileException("[IntegrityCheck.exists] Pre-1.4.0.0 migrated files not supported");
                    }

                    sFullPath = backupStore.getFilePath(current, 0);
                    sFullPath = PathUtil.getName(sFullPath);

                    long lCloudExternalIdx;
                    if (cloudPool.isSingleCloud())
                    {
                        lCloudExternalIdx = cloudPool.getExternalIdx(0);
                    }
                    else
                    {
                        lCloudExternalIdx = cloudPool.getDefaultExternalIdx();
                    }
                    FileKey key = new FileKey(lCloudExternalIdx, sFullPath);
                    FileBean found = (FileBean)hTmp.getFirst(key);

                    bRtn = (found != null); // If the file exists in remote storage

                    if (!bRtn)
                    {
                        return false;
                    }
                    files_.add(found);
                }

                return bRtn;
            }
        }
    }

    /**
     * Remove the specified backup file (and also its child nodes for
     * folders) from the index.
     *
     * @param 
     *         current The <code>BackupFile</code> object to be removed
     * @param context The context used when removing backup files
     * @throws 
     *         BackupFileException Thrown if an error occurred when
     *         removing backup files.
     */
    private void removeBackupFile(BackupFile current, OperationContext context) throws BackupFileException
    {
        String sLine;
        String sType = current.getType();
        String sPrevPath = current.getInBackupJob();
        String sFullPath = current.getFullPath();

        if ("T".equals(sType))
        {
            // If it is a folder, recursively remove the files in this folder
            BackupFileIterator files = backupStore.listFiles(sPrevPath, sFullPath, new BackupFileFilter());

            BackupFile current2;
            while (files.hasNext())
            {
                current2 = files.nextFile();
                removeBackupFile(current2, context);
            }
        }

        sLine = ObcRes.MESSAGES.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", sFullPath);
        logger.fireInfoEvent(sLine);
        logger.log(sLine);
        backupStore.removeFile(current, context, true);

        // Commit every 1024 deletion
        ++this.processedCount;
        // Removal shares processedCount with the main loop, so commits stay one per 1024 combined
        // updates and removals.
        if ((this.processedCount & 0x03FF) == 0)
        {
            backupStore.commit();
        }
    }

    /**
     * Cancel this integrity check
     */
    public final void cancel()
    {
        this.cancelled = true;
    }

    /**
     * Verify the CRC32 checksum of the specified backup file. The CRC32
     * checksum of the file in the destination is computed and compare with the
     * checksum in the file index.
     *
     * @param originalFile The file to be checked
     * @return Returns <code>true</code> if the CRC32 checksum of the given file
     *         matches the index entry; returns <code>false</code> otherwise.
     * @throws IOException
     *         Thrown if I/O error occurred when accessing data in the destination
     */
    private boolean verifyCrc(BackupFile originalFile) throws IOException
    {
        String sLine;

        String sPath = originalFile.getFullPath();

        sLine = ObcRes.MESSAGES.getMessage("INT_CHECK_CRC", sPath);
        logger.log(sLine);

        CRC32 checksum = new CRC32();
        InputStream in = backupSetInfo.getBackupStore().getInputStream(originalFile);

        int read;
        byte[] bytes;
        try
        {
            bytes = new byte[64 * 1024];

            // The file is streamed in 64 KiB reads; a cancel check on each read lets a large
            // download stop early.
            while ((read = in.read(bytes)) != -1)
            {
                checkCancelled();

                checksum.update(bytes, 0, read);
            }
        }
        finally
        {
            in.close();
        }

        // CRC32.getValue is unsigned 32-bit in a long, so the stored checksum must be kept the
        // same way to compare equal.
        if (originalFile.getChecksum() == checksum.getValue())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Add the data blocks found under the specified directory of a cloud
     */
    private void addLocalBackupFiles(String sBackupPath, CloudStorage cloud, short shDestIdx)
            throws StorageException
    {
        checkCancelled();

        boolean bIsDir;
        FileAttribute fa;
        String sLine = null;
        String sName;
        long lSize;
        int iParentFolder, iSelfFolder;
        short shDestCloudIdx;
        String sParentFolder;

        sParentFolder = PathUtil.getParent(sBackupPath);
        sParentFolder = PathUtil.getName(sParentFolder);

        shDestCloudIdx = shDestIdx;

        FolderIterator iter = cloud.listFolder(sBackupPath);

        for (Iterator i = iter; i.hasNext(); )
        {
            checkCancelled();

            fa = (FileAttribute)i.next();
            bIsDir = (fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
            if (bIsDir)
            {
                StringBuffer sbNextPath = new StringBuffer(sBackupPath);
                sbNextPath.append("/");
                sbNextPath.append(fa.getName());
                String sNextPath = sbNextPath.toString();

                sLine = ObcRes.MESSAGES.getMessage("BS_LOCAL_BROWSING_DIR", sNextPath);
                logger.log(sLine);

                addLocalBackupFiles(sNextPath, cloud, shDestIdx);
            }
            else
            {
                sName = fa.getName();
                lSize = fa.getSize();

                if (shortNamePattern.matcher(sName).matches())
                {
                    // A six-hex-digit name "a1b2c3_0000ff.bak" yields parent 0xa1b2c3 and self
                    // 0xff. The substring offsets depend on the exact pattern lengths, so keep
                    // them in sync with the patterns.
                    iParentFolder = Integer.parseInt(sName.substring(0, 6), 16);

                    if (sName.indexOf('_') != -1)
                    {
                        iSelfFolder = Integer.parseInt(sName.substring(7, 13), 16);
                    }
                    else
                    {
                        iSelfFolder = 0;
                    }
                }
                else if (longNamePattern.matcher(sName).matches())
                {
                    // An eight-digit name shifts the optional suffix to offsets 9..15. Eight hex
                    // digits above 7fffffff overflow Integer.parseInt and throw
                    // NumberFormatException.
                    iParentFolder = Integer.parseInt(sName.substring(0, 8), 16);

                    if (sName.indexOf('_') != -1)
                    {
                        iSelfFolder = Integer.parseInt(sName.substring(9, 15), 16);
                    }
                    else
                    {
                        iSelfFolder = 0;
                    }
                }
                else
                {
                    // Files matching neither block-name pattern are ignored, so they are never
                    // deleted as leftover blocks.
                    continue;
                }

                // Block size is narrowed to int. Blocks of 2 GiB or more would wrap and fail the
                // size comparison in matchIndexedFile.
                BlockSeqFileInfo block = new BlockSeqFileInfo(sParentFolder, iParentFolder, (int)lSize, shDestCloudIdx,
                        iSelfFolder);
                blocks.add(block);
            }
        }
    }

    /**
     * Load the file and directory list stored in the remote storage for a
     * specified backup job or sub-folder under a backup job.
     *
     * @param 
     *         sFilePath The path of the backup job or sub-folder in the
     *         destination to be examined
     * @param 
     *         dirTemp The dir location of the temp BlockDB
     * @return Return a <code>BlockDB</code> object for fast queries of the
     *         backup files
     * @throws Throwable
     *         Thrown if an error occurred when accessing the data in the
     *         remote storage or in the BDB
     */
    private BlockDB loadRemoteFiles(String sFilePath, File dirTemp) throws Throwable
    {
        final String TABLE_PREFIX = "tmpRemoteFiles";

        String sName;
        // Time plus path hash makes table names distinct across calls. Two calls in the same
        // millisecond on equal-hash paths would clash.
        String sTreeTableName = new StringBuffer(TABLE_PREFIX).append(System.currentTimeMillis()).append(
                sFilePath.hashCode()).toString();
        FileKey key;

        int count = 0;

        // The classes are loaded once into static fields, without synchronization.
        if (fileKeyClass == null)
        {
            fileKeyClass = loadClass("com.ixdaria.cloudbacko.util.integritycheck.IntegrityCheck$FileKey");
        }

        if (fileBeanClass == null)
        {
            fileBeanClass = loadClass("com.ixdaria.cloudbacko.util.integritycheck.IntegrityCheck$FileBean");
        }

        boolean bIsDir;
        String sCurrFile;
        FileBean bean;
        FileAttribute fa;
        BlockDB hTmp = new BlockDB(null, dirTemp, sTreeTableName, fileKeyClass, fileBeanClass, false, true, "rw", 128, 16, (short)256,
                12, (byte)7, 32, 1, 5000, 500);

        try
        {
            // Iterate through all clouds to be integrity checked
            CloudPool cloudPool = backupSetInfo.getCloudPool();

            long lCloudExternalIdx;
            for (short i = 0;; i++)
            {
                CloudStorage cloud_ = null;
                try
                {
                    cloud_ = cloudPool.getCloud(i);
                }
                catch (IndexOutOfBoundsException ex)
                {
                    // All clouds in the pool have been processed
                    break;
                }

                // Keys use the cloud's external index while beans keep the pool position. Lookups
                // in matchIndexedFile must therefore build keys with the external index.
                lCloudExternalIdx = cloudPool.getExternalIdx(i);
                FolderIterator fi = cloud_.listFolder(sFilePath);

                for (Iterator iter = fi; iter.hasNext(); )
                {
                    checkCancelled();

                    fa = (FileAttribute)iter.next();

                    sCurrFile = fa.getName();
                    sName = sCurrFile;

                    bIsDir = (fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
                    bean = new FileBean(sName, fa.getSize(), bIsDir, i);
                    key = new FileKey(lCloudExternalIdx, sName);

                    hTmp.insert(key, bean);

                    // Perform a commit every 1024 insertions
                    if (((++count) & 0x03FF) == 0)
                    {
                        hTmp.commit();
                    }
                }
            }

            // A final commit flushes the last partial batch of fewer than 1024 inserts.
            hTmp.commit();
            return hTmp;
        }
        catch (CloudException err)
        {
            hTmp.deleteTable();
            throw err;
        }
        catch (StorageException err)
        {
            hTmp.deleteTable();
            throw err;
        }
        catch (BlockDBException err)
        {
            hTmp.deleteTable();
            throw err;
        }
        catch (Throwable t)
        {
            // Any other failure drops the table too and is wrapped, so no temp table is left
            // behind.
            hTmp.deleteTable();
            RuntimeException err = new RuntimeException(t);
            throw err;
        }
    }

    /**
     * Update the file statistics of the given file. Files in the "Current"
     * backup job are counted as "Current" files. Other files are counted as
     * "Previous" files.
     *
     * @param 
     *         file The <code>BackupFile</code> object to be examined
     */
    private void addStats(BackupFile file)
    {
        if ("Current".equals(file.getInBackupJob()))
        {
            stats.addCurrentFiles(1);
            stats.addCurrentSize(file.getFileSize());
            stats.addCurrentOriginalSize(file.getOriginalFileSize());
        }
        else
        {
            stats.addPreviousFiles(1);
            stats.addPreviousSize(file.getFileSize());
            stats.addPreviousOriginalSize(file.getOriginalFileSize());
        }
    }

    /**
     * Add the specified file size to the total size of removed files discovered
     * during integrity check.
     *
     * @param 
     *         size The size of the removed file
     */
    private void recordRemovedSize(long size)
    {
        // The removed size goes to a static IntegrityStats total, not to this instance's stats, so
        // it is shared across checks in the JVM.
        IntegrityStats.addRemovedSize(size);
    }

    /**
     * Throw an exception if the integrity check has been cancelled
     * 
     * @throws StorageException
     * Thrown if the integrity check has been cancelled
     */
    public final void checkCancelled() throws StorageException
    {
        if (this.cancelled)
        {
            // Cancellation surfaces as a StorageException with an empty message; callers unwind
            // through their finally blocks.
            throw new StorageException("");
        }
    }

    /**
     * Add the V6 backup files found under the specified directory of a
     * local cloud.
     *
     * @param sBackupPath The path of the target backup job / folder
     * @param cloud The cloud to be examined
     * @param shDestIdx The index of the cloud in the cloud pool
     * @throws StorageException
     *         Thrown if an error occurred when examining the backup files
     */
    private void addBackupFiles(String sBackupPath, CloudStorage cloud, short shDestIdx)
            throws StorageException
    {
        checkCancelled();

        boolean bIsDir;
        FileAttribute fa;
        String sLine = null;
        String sNextPath;

        FolderIterator fi = cloud.listFolder(sBackupPath);

        for (Iterator iter = fi; iter.hasNext(); )
        {
            checkCancelled();

            fa = (FileAttribute)iter.next();
            bIsDir = (fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
            if (bIsDir)
            {
                StringBuffer sbNextPath = new StringBuffer(sBackupPath);
                sbNextPath.append("/");
                sbNextPath.append(fa.getName());

                sNextPath = sbNextPath.toString();

                sLine = ObcRes.MESSAGES.getMessage("BS_LOCAL_BROWSING_DIR", sNextPath);
                logger.log(sLine);

                addBackupFiles(sNextPath, cloud, shDestIdx);
            }
            else
            {
                addBackupFile(sBackupPath, fa.getName(), fa.getSize(), shDestIdx);
            }
        }
    }

    /**
     * Add the specified file information of a certain file to the
     * collection of V6 entries.
     *
     * @param 
     *         sParent The parent path of the file
     * @param 
     *         sName The file name of the file
     * @param 
     *         lFileSize The file size of the file
     * @param 
     *         shDestIdx The destination cloud index in which the file is
     *         stored
     */
    private void addBackupFile(String sParent, String sName, long lFileSize, short shDestIdx)
    {

        // Attribute files are never recorded as V6 entries, so the cleanup loop never deletes them
        // as unreferenced.
        if (sName.endsWith(".att"))
        {
            return;
        }

        if (!BackupPathPatterns.V6_FILE_PARENT.matcher(sParent).matches())
        {
            return;
        }

        int iParentFolder = -1;
        int iFile;
        int iSelfFolder;

        String[] sArrary = StringUtil.split(sParent, "/");
        // The V6_FILE_PARENT check above guarantees enough segments to index [3] through [7] here.
        String sBackupJobName = sArrary[3];
        String sParentFolder = "";

        try
        {
            // A parent segment of "root" keeps iParentFolder at -1. A malformed hex segment makes
            // parseHexByte throw IllegalArgumentException, which the NumberFormatException handler
            // below does not catch.
            if (!"root".equals(sArrary[4]))
            {
                // Four path segments such as 0x12/0x34/0x56/0x78 combine big-endian into
                // 0x12345678; the first segment shifted left by 24 can make the result negative
                // when it is 0x80 or above.
                iParentFolder = (parseHexByte(sArrary[4]) << 24) | (parseHexByte(sArrary[5]) << 16) |
                        (parseHexByte(sArrary[6]) << 8) | (parseHexByte(sArrary[7]));
            }
        }
        catch (NumberFormatException ex)
        {
            String sMsg = MessageFormat.format(
                    "[IntegrityCheck.addV6BackupFiles] Failed to add backup file, sParent={0}, sName={1}, lFileSize={2}, shDestIdx={3}, error={4}",
                    new Object[]{sParent, sName, new Long(lFileSize), new Short(shDestIdx), ex.getMessage()});
            logger.fireErrorEvent(sMsg);
            logger.log(sMsg);
            return;
        }

        // Extract the file ID and the optional part between the first two dots from the file name
        int iFirstDot = sName.indexOf(".");
        if (iFirstDot != -1)
        {
            // The text before the first dot is parsed as a long and narrowed to int, so values
            // above Integer.MAX_VALUE wrap. A non-numeric prefix throws NumberFormatException,
            // which escapes this method.
            iFile = (int)Long.parseLong(sName.substring(0, iFirstDot));
            int iSecondDot = sName.indexOf(".", iFirstDot + 1);
            if (iSecondDot != -1)
            {
                // For a name like "123.abc.chk", sParentFolder becomes "abc". With a single dot it
                // stays "".
                sParentFolder = sName.substring(iFirstDot + 1, iSecondDot);
            }
        }
        else
        {
            iFile = (int)Long.parseLong(sName);
        }

        int iFileType;

        // The extension sets the type code stored in the entry. Any extension not listed here, or
        // no extension at all, falls back to 2.
        if (sName.endsWith(".del"))
        {
            iFileType = 4;
        }
        else if (sName.endsWith(".chk"))
        {
            iFileType = 1;
        }
        else if (sName.endsWith(".lch"))
        {
            iFileType = 6;
        }
        else if (sName.endsWith(".lda"))
        {
            iFileType = 7;
        }
        else if (sName.endsWith(".tmp"))
        {
            iFileType = 8;
        }
        else
        {
            iFileType = 2;
        }

        V6Entry v6Entry = new V6Entry(sBackupJobName, sParentFolder, 
                iParentFolder, iFile, (byte)iFileType, lFileSize, shDestIdx);
        
        files.add(v6Entry);
    }

    /**
     * Parse a hexadecimal byte string in the form <code>0xNN</code>.
     *
     * @param 
     *         s The string to be converted
     * @return Returns the equivalent binary value of the given string
     */
    private static int parseHexByte(final String s)
    {
        // Anything other than exactly "0x" followed by two characters is rejected, e.g. "0x1" or
        // "12".
        if (!s.startsWith("0x") || s.length() != 4)
        {
            throw new IllegalArgumentException();
        }
        // Only two hex digits remain after the "0x" prefix check, so the result is always in
        // 0..255 and fits one byte of the folder hash.
        return Integer.parseInt(s.substring(2), 16);
    }

    /**
     * Load a class with the specified class name.
     *
     * @param 
     *         className Name of the class to be loaded
     * @return Return an <code>Class</code> object of the loaded class
     * @throws java.lang.Throwable
     *         Thrown if an error occurred in locating the class
     */
    private static Class loadClass(String className) throws Throwable
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException err)
        {
            // ClassNotFoundException is checked; rethrowing it as NoClassDefFoundError keeps the
            // original as the cause so the failing class name stays visible.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(err);
        }
    }

    // Accessors used by IntegrityCheckClosure3
    static EventLogger access$000(IntegrityCheck check)
    {
        return check.logger;
    }

    static void access$100(IntegrityCheck check, String sParent, String sName, long lFileSize, short shDestIdx)
    {
        check.addBackupFile(sParent, sName, lFileSize, shDestIdx);
    }

}
