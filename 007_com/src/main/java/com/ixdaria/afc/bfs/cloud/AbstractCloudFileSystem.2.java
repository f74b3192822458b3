package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.db.bdb.KeyNotFoundException;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GeneralEvent;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.concurrent.ConcurrentLinkedDeque;

public abstract class AbstractCloudFileSystem implements BackupFileSystem, BackupFileSystemListener, CloudStorage, com.ixdaria.afc.cloud.IConstant, DeltaConstants {
    /**
     * Each flag is read once when the class loads and is on only when its system property is
     * "true", in any letter case. Later changes to the property have no effect.
     */
    private static final boolean logDuplicatedEntries = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.log.duplicatedEntries"));
    public static final boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));
    protected static final boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

    /**
     * Parent lookups for the "Current" job go through this cache, keyed by full path. It holds at
     * most 128 entries.
     */
    private Cache2<String, BackupFile> backupFileCache = new BoundedCache<String, BackupFile>(128);
    /**
     * Parent lookups for every job other than "Current" go through this cache. It is keyed by full
     * path only, without the job, and holds at most 128 entries.
     */
    private Cache2<String, BackupFile> dirCache = new BoundedCache<String, BackupFile>(128);
    protected BackupSetIndex backend = null;
    protected volatile int mode = 0;
    protected GeneralEvent context;
    protected volatile boolean closed = false;

    protected volatile int blockSeqCounter = 0;
    protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque<CloudTask>();
    protected volatile int activeCount = 0;
    /**
     * Below a setting of 4 the depth is one less than dirDepthSetting, otherwise two less. For
     * example, 3 gives 2 and 5 gives 3.
     */
    protected int initialDirDepth = dirDepthSetting < 4 ? dirDepthSetting - 1 : dirDepthSetting - 2;
    public static int CONFIG_VALUE;

    /**
     * Delete a record in V2 V3 migrate table.
     *
     * @param iBFID backup file id
     * @throws BackupSetIndexException Thrown when fail to remove the entry
     */
    public void deleteFromV2V3MigrateTable(long iBFID) throws BackupSetIndexException {
        // Every index method below works only on the SQLite backend. The casts of backend to
        // BackupSetIndexDB depend on this guard having passed.
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.deleteFromV2V3MigrateTable] unsupported method");
        }
        ((BackupSetIndexDB) backend).deleteFromV2V3MigrateTable(iBFID);
    }

    /**
     * Retrieve the IFDv3 reference of the V2 Chunk.<br>
     *
     * @param bf The IFDv2 backup file.
     * @return Return the IFDv3 <tt>FID</tt>.
     */
    public long getIFDv2Reference(BackupFile bf, boolean showTombstoneAndDeleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getIFDv2Reference] unsupported method");
        }
        return ((BackupSetIndexDB) backend).getIFDv2Reference(bf.getFileID());
    }

    /**
     * Retrieve the IFDv2 backup file stored in the first sub-chunk of the given file.<br>
     * V6 migrated entries (unless in V7 format) and entries in the migration dummy job are skipped.
     *
     * @param f The IFDv3 backup file.
     * @return Return the matching <code>BackupFile</code>, or null if none is found.
     */
    public BackupFile getIFDv2BackupFileFromV2Chunk(BackupFile f, boolean bExcludeMigrateJob) {
        // Returns null when f is null or a directory, or when no eligible entry is found.
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getIFDv2BackupFileFromV2Chunk] unsupported method");
        }

        BackupFile bf = null;
        if (f != null && !f.isDir()) {
            // Chunks are not sorted by block sequence, so "first" means the first row the result
            // set yields.
            Boolean sortByBlkSeq = false;
            SubchunkResultSet rsSubchunk = getFileChunks(f.getIndexKey(), f.getFullPath(), f.getLongBackupJob(), true, sortByBlkSeq, false);
            try {
                // Retrieve the matching subchunk of the original file to be deleted
                if (rsSubchunk.hasNext()) {
                    FileChunk fc = rsSubchunk.nextChunk();

                    // Retrieve the backup file in the matching subchunk of the original file to be deleted
                    BackupFileIterator iter = getBackupFilesDB(BackupFile.decodeBackupJob(fc.getEncodedBackupJob()), fc.getBlockSeq());
                    try {
                        while (iter.hasNext()) {
                            BackupFile f1 = iter.nextFile();
                            // V6-migrated entries not stored in V7 format, and entries of the
                            // migration dummy job, are never returned. The first other entry wins.
                            if ((f1.isV6Migrated() && !f1.isV6DataInV7Format()) || f1.isInMigrateDummyJob()) {
                                continue;
                            }
                            bf = f1;
                            break;
                        }
                    } finally {
                        iter.close();
                    }
                }
            } finally {
                rsSubchunk.close();
            }
        }
        return bf;
    }

    public DirIdResultSet getReferencingIFDv3(BackupFile bf, long lLinkTo, boolean sortByFileID) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getReferencingIFDv3] unsupported method");
        }
        // Only lLinkTo decides the result.
        return ((BackupSetIndexDB) backend).getReferencingIFDv3(lLinkTo);
    }

    /**
     * Only checks whether at least one row exists. The result set is always closed before
     * returning.
     */
    public boolean hasReferencingIFDv3(BackupFile bf, long lLinkTo, boolean sortByFileID) throws BackupSetIndexException {
        DirIdResultSet rs = getReferencingIFDv3(bf, lLinkTo, sortByFileID);
        try {
            return rs.hasNext();
        } finally {
            rs.close();
        }
    }

    public BackupFileIterator getBackupFilesDB(String sBackupJob, int iBlockSeq) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesDB] unsupported method");
        }
        // -1L is passed where getBackupFilesByBlockSeqDB passes the file's own ID.
        return this.backend.getBackupFiles(sBackupJob, iBlockSeq, -1L);
    }

    public BackupFileIterator getBackupFilesByBlockSeqDB(BackupFile bf, boolean bIgnoreNotCompleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByBlockSeqDB] unsupported method");
        }
        return this.backend.getBackupFiles(bf.getBackupJob(), bf.getBlockSeq(), bf.getFileID());
    }

    public BackupFileIterator getBackupFilesByJobDB(String sBackupJob) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByByJobDB] unsupported method");
        }
        return this.backend.getBackupFilesByJob(sBackupJob);
    }

    public BackupFileIterator getBackupFilesByBackupJob(String sInBackupJob, String sBackupByJob, boolean sortByBlkSeq, boolean showTombstoneAndDeleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByBackupJob] unsupported method");
        }
        return ((BackupSetIndexDB) backend).getBackupFilesByBackupJob(sInBackupJob, BackupFile.encodeBackupJob(sBackupByJob), sortByBlkSeq, showTombstoneAndDeleted);
    }

    public BackupFileIterator getBackupFilesByJobAndPath(String sJob, String sHashPath) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.getBackupFilesByBackupJob] unsupported method");
        }
        return ((BackupSetIndexDB) backend).getBackupFilesByJobAndPath(BackupFile.encodeBackupJob(sJob), sHashPath);
    }

    public BackupFileIterator listBackupFilesByBackupJob(String sInBackupJob, String sBackupByJob, boolean sortByBlkSeq, boolean showTombstoneAndDeleted) {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.listBackupFilesByBackupJob] unsupported method");
        }
        return ((BackupSetIndexDB) backend).listBackupFilesByBackupJob(sInBackupJob, BackupFile.encodeBackupJob(sBackupByJob), sortByBlkSeq, showTombstoneAndDeleted);
    }

    /**
     * Migrates the sub-chunks from one backup file to another<br>
     *
     * @param iChunkSeq Chunk sequence
     * @param fromID    File ID of the backup file whose sub-chunks to be migrated.
     * @param toID      File ID of the backup file to which the sub-chunks migrated to.
     * @param iDataSize Expected total size of the sub-chunks.
     * @throws BackupSetIndexException Thrown when error occurred during the migrating sub-chunks process.
     */
    public void migrateSubchunks(int iChunkSeq, long fromID, long toID, int iDataSize) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.migrateSubchunks] unsupported method");
        }
        // The sub-chunks are first counted and summed without changing anything. A size mismatch
        // therefore aborts before any row is migrated.
        long lTotalSubChunkSize = 0;
        int iSubchunkCount = 0;
        SubchunkResultSet rsSrcBackupFileSubchunks = null;

        try {
            rsSrcBackupFileSubchunks = ((BackupSetIndexDB) backend).getSubchunks(iChunkSeq, fromID);
            while (rsSrcBackupFileSubchunks.hasNext()) {
                FileChunk fc = rsSrcBackupFileSubchunks.nextChunk();
                iSubchunkCount++;
                lTotalSubChunkSize += fc.getSize();
            }
        } finally {
            if (rsSrcBackupFileSubchunks != null) {
                rsSrcBackupFileSubchunks.close();
            }
        }
        // The long total is compared with the widened int size. For example, three sub-chunks of
        // 4096 bytes pass only when iDataSize is 12288.
        if (lTotalSubChunkSize != iDataSize) {
            String sErrMsg = "[CloudFileSystem.migrateSubchunks] " +
                    "Size mismatch between the data size and the total sub-chunk size. " +
                    "TotalSubChunkSize=" + lTotalSubChunkSize + ", " +
                    "DataSize=" + iDataSize;
            throw new SubchunkSizeException(sErrMsg);
        }
        // Migrates the subchunks from one backup file to another
        int iInsertCounter = ((BackupSetIndexDB) backend).migrateSubchunks(iChunkSeq, fromID, toID);
        // A source with no sub-chunks and iDataSize 0 passes the size check but fails here. The
        // migration must insert exactly as many rows as were counted.
        if (iInsertCounter <= 0 || iSubchunkCount != iInsertCounter) {
            String sErrMsg = "[CloudFileSystem.migrateSubchunks] " +
                    "No corresponding chunk sequence is found from previous backup file. " +
                    "FromFileID=" + fromID + ", " +
                    "ToFileID=" + toID + ", " +
                    "ChunkSeq=" + iChunkSeq + ", " +
                    "FromSubChunkCount=" + iSubchunkCount + ", " +
                    "ToRowCount=" + iInsertCounter;
            throw new SubchunkSizeException(sErrMsg);
        }
    }

    /**
     * Copies the chunks of one file to another file.
     *
     * @param lFormID Origin File ID.
     * @param lToID   Destination File ID.
     * @throws BackupSetIndexException Thrown when error occurs during copying the chunks.
     */
    public void copyChunksToFile(long lFormID, long lToID) throws BackupSetIndexException {
        if (!isSqlite()) {
            throw new RuntimeException("[CloudFileSystem.copyChunksToFile] unsupported method");
        }
        ((BackupSetIndexDB) backend).copyChunksToFile(lFormID, lToID);
    }

    /**
     * Creates a directory with automatic hashing enabled.
     */
    public BackupFile createDirectory(String sInBackupJob, String sPath, String sBackupByJob, BackupFile bfOrig) {
        // Defaults to automatic hashing enabled.
        return this.createDirectory(sInBackupJob, sPath, sBackupByJob, bfOrig, true);
    }

    /**
     * Creates a directory.
     * <p>
     * If a parent directory does not exist, it will not be created.
     * A <code>ParentNotFoundException</code> will be thrown instead.
     * </p>
     *
     * @return The created directory <code>BackupFile</code>, or null if <code>sPath</code> is null.
     * @throws BackupFileExistsException if the entry already exists.
     * @throws ParentNotFoundException if the parent directory does not exist.
     */
    public BackupFile createDirectory(String sInBackupJob, String sPath, String sBackupByJob, BackupFile bfOrig, boolean enableAutoHash) {
        if (sPath == null) {
            return null;
        }
        // With bfOrig given, the new directory keeps bfOrig's backup job. Otherwise it takes
        // sBackupByJob.
        String sBackupJob;
        if (bfOrig != null) {
            sBackupJob = bfOrig.getBackupJob();
        } else {
            sBackupJob = sBackupByJob;
        }
        return createFile(sInBackupJob, sPath, IConstant.BackupFileType.DIR, sBackupJob, sBackupByJob, bfOrig, enableAutoHash);
    }

    /**
     * Tries to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * Missing parent directories are created as well.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public synchronized boolean tryCreateDirectory(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob, BackupFile bfOrig) {
        return this.tryCreateDirectory(sInBackupJob, sPath, sBackupByJob, sCreatedByJob, bfOrig, true);
    }

    /**
     * Tries to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * Missing parent directories are created as well.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public synchronized boolean tryCreateDirectory(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob, BackupFile bfOrig,
                                                   boolean enableAutoHash) {
        try {
            this.createDirectory(sInBackupJob, sPath, sBackupByJob, bfOrig, enableAutoHash);
        } catch (BackupFileExistsException ex) {
            // ignore, return false
            return false;
        } catch (ParentNotFoundException pex) {
            // Recursively create the dir tree down to the point where the directory exists
            tryCreateDirectoryQuick(sInBackupJob, BackupFile.getParent(sPath), sBackupByJob, sCreatedByJob, enableAutoHash);
            // Retry to create the directory.
            try {
                // A second ParentNotFoundException is not caught here and propagates to the
                // caller.
                this.createDirectory(sInBackupJob, sPath, sBackupByJob, bfOrig, enableAutoHash);
            } catch (BackupFileExistsException ex) {
                // ignore, return false
                return false;
            }
        }
        return true;
    }

    /**
     * Tries quickly to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * If a parent directory does not exist, it will be created.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public boolean tryCreateDirectoryQuick(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob) {
        return this.tryCreateDirectoryQuick(sInBackupJob, sPath, sBackupByJob, sCreatedByJob, true);
    }

    /**
     * Tries quickly to create a directory.
     * <p>
     * If the directory exists already, no error is thrown.
     * If a parent directory does not exist, it will be created.
     * </p>
     *
     * @return Return false if the entry already exists. True on success.
     */
    public boolean tryCreateDirectoryQuick(String sInBackupJob, String sPath, String sBackupByJob, String sCreatedByJob, boolean enableAutoHash) {
        BackupFile bfOrig = null;
        // When sCreatedByJob is given, an existing directory at the same path in that job supplies
        // the attributes of the new one. If none exists, the directory is created with default
        // attributes.
        if (sCreatedByJob != null) {
            bfOrig = findBackupFile(sCreatedByJob, sPath, IConstant.BackupFileType.DIR, "", false, false, enableAutoHash);
        }
        return tryCreateDirectory(sInBackupJob, sPath, sBackupByJob, sCreatedByJob, bfOrig, enableAutoHash);
    }

    public BackupFile createFileOfSameType(BackupFile bfOrig, String sBackupByJob, BackupFile bfParent) {
        return createFile(bfOrig.getInBackupJob(), bfOrig.getFullPath(), IConstant.BackupFileType.getInstance(bfOrig.getType()), bfOrig.getBackupJob(), sBackupByJob, bfParent);
    }

    /**
     * Creates a file system entry with automatic hashing enabled.<br>
     *
     * @return the created entry
     */
    public BackupFile createFile(String sInBackupJob, String sPath, IConstant.BackupFileType bftype, String sBackupJob, String sBackupByJob, BackupFile bfOrig) {
        return this.createFile(sInBackupJob, sPath, bftype, sBackupJob, sBackupByJob, bfOrig, true);
    }

    /**
     * Creates a file system entry.<br>
     *
     * @return the created entry, the existing entry if it may be reused, or null if the same entry exists already
     * @throws BackupFileExistsException If the entry already exists.
     * @throws ParentNotFoundException If the parent directory does not exist.
     */
    public BackupFile createFile(String sInBackupJob, String sPath, IConstant.BackupFileType bftype, String sBackupJob, String sBackupByJob, BackupFile bfOrig,
                                 boolean enableAutoHash) {
        // The checks run in this order, so the first null argument decides the message.
        if (sInBackupJob == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] sInJob is null");
        } else if (sPath == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] sPath is null");
        } else if (bftype == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] bftype is null");
        } else if (sBackupJob == null) {
            throw new InvalidArgumentException("[CloudFileSystem.createFile] sBackupByJob is null");
        }

        String sParent = BackupFile.getParent(sPath);
        if (sParent != null) {
            BackupFile bfParent = null;
            // NOTE: a quick function to check the existence of a backup file
            if ("Current".equals(sInBackupJob)) {
                bfParent = backupFileCache.get(sParent);
            } else {
                bfParent = dirCache.get(sParent);
            }
            if (bfParent == null) {
                bfParent = findBackupFile(sInBackupJob, sParent, IConstant.BackupFileType.DIR, "", false, false, enableAutoHash);
                if (bfParent == null) {
                    String sMsg = "[CloudFileSystem.createFile] Parent directory '" + sParent + "' does not exist";
                    throw new ParentNotFoundException(sMsg);
                } else {
                    // Only a parent found in the index is cached, under its own full path. A
                    // lookup that fails is not cached.
                    if ("Current".equals(sInBackupJob)) {
                        backupFileCache.put(bfParent.getFullPath(), bfParent);
                    } else {
                        dirCache.put(bfParent.getFullPath(), bfParent);
                    }
                }
            }
        }

        BackupFile bfExist = null;
        // The scan of existing entries runs while holding backend's monitor. The insert further
        // down happens after the monitor is released.
        synchronized (backend) {
            boolean bFound = false;
            BackupFileIterator iter = findFiles(sInBackupJob, sPath, null, false, true, true, enableAutoHash);
            try {
                while (iter.hasNext()) {
                    BackupFile bfTmp = iter.nextFile();
                    // An entry with the same backup job and type already exists, so nothing is
                    // created and null is returned.
                    if (bfTmp.getBackupJob().equals(sBackupJob) && bftype.equals(bfTmp.getType())) {
                        return null;
                    }

                    // Incomplete or temporary entries at this path are recycled as they are met,
                    // so they never count as duplicates.
                    if (!bfTmp.isCompleted() || bfTmp.isTmpFile()) {
                        // Incomplete or temporary file - remove from index.
                        recycleFile(bfTmp, new FileStatistics(), true, enableAutoHash);
                        continue;
                    }

                    // Only DIR and FILE requests can match an existing entry. Once bFound is set
                    // it stays true for the rest of the loop.
                    if (IConstant.BackupFileType.DIR == bftype || IConstant.BackupFileType.FILE == bftype) {
                        if (bftype.equals(bfTmp.getType())) {
                            bFound = true;
                        }
                    }

                    if (bFound) {
                        try {
                            if (isBackground()) {
                                // The backup jobs are compared as strings, oldest first. In
                                // background mode an entry of a different type whose job is not
                                // later than sBackupJob is updated in the index and skipped
                                // instead of being reported.
                                if (!bftype.equals(bfTmp.getType()) && 0 >= bfTmp.getBackupJob().compareTo(sBackupJob)) {
                                    String sMsg = "[CloudFileSystem.createFile] Found existing v6 migrated file '" + bfTmp.toString(this) + "'.";
                                    context.fireInfoEvent(sMsg);
                                    updateIndexFile(bfTmp.getInBackupJob(), bfTmp);
                                    continue;
                                }

                                String mMsg = "[CloudFileSystem.createFile] File '" + sPath + "' exists already as (" + bfTmp.toString(this) + ")";
                                // This exception is not caught by the KeyNotFoundException handler
                                // below. It leaves the loop and reaches the outer catch.
                                throw new BackupFileExistsException(mMsg, bfTmp);
                            } else {
                                String sMsg = "";
                                if (IConstant.BackupFileType.DIR.equals(bfTmp.getType())) {
                                    sMsg = "[CloudFileSystem.createFile] Directory '" + sPath + "' exists already.";
                                } else {
                                    sMsg = "[CloudFileSystem.createFile] File '" + sPath + "' exists already as (" + bfTmp.toString(this) + ")";
                                }
                                throw new BackupFileExistsException(sMsg + " " + "Backup file or folder with duplicated name is not supported.", bfTmp);
                            }
                        } catch (KeyNotFoundException ex) {
                            String sMsg = "[CloudFileSystem.createFile] Failed to delete existing v6 migrated file '" + bfTmp.getFullPath() + "'.";
                            throw new BackupSetIndexError(sMsg);
                        }
                    }
                }
            } catch (BackupFileExistsException ex) {
                bfExist = ex.getExistingFile();
                // A duplicate is fatal unless a directory was requested or the existing entry has
                // the same backup job. In those cases the existing entry is kept and returned
                // later.
                if (IConstant.BackupFileType.DIR != bftype && !sBackupJob.equals(bfExist.getBackupJob())) {
                    throw ex;
                }

                // Logged only when the duplicatedEntries system property is set.
                if (logDuplicatedEntries) {
                    context.fireHideInfoEvent("[CloudFileSystem.createFile] " + ex.getMessage() + " existing='" + bfExist.toString() + "' stack=" +
                            MessageUtil.getStackTrace(ex, true));
                }
            } finally {
                iter.close();
            }
        }

        BackupFile bf = null;
        // A copy of bfOrig keeps its attributes but takes the requested job, path, type and backup
        // job.
        if (bfOrig != null) {
            bf = new BackupFile(bfOrig);
            bf.setInBackupJob(sInBackupJob);
            bf.setFullPath(sPath);
            bf.setCanonicalPath(sPath);
            bf.setType(bftype.getType());
            bf.setBackupJob(sBackupJob);
        } else {
            // create an empty file entry
            bf = new BackupFile(null, (short)10150, bftype.getType(), sBackupJob, sPath, "0", 0L, "",
                    true, 0L, 0L, sInBackupJob, -1, -1, "", "", "", "", "", "", "", "", "", "", "",
                    "", "0", "", System.currentTimeMillis(), 0L, -1L, false, -1L, "");
            // The canonical path is set here because the constructor call above only takes the
            // full path.
            bf.setCanonicalPath(sPath);
        }
        // an existing entry that may be reused is returned without inserting a new one
        if (bfExist != null) {
            return bfExist;
        }
        try {
            addIndexFile(sInBackupJob, bf);

            // update cache.
            if (bf.isDir()) {
                if ("Current".equals(sInBackupJob)) {
                    backupFileCache.put(bf.getFullPath(), bf);
                } else {
                    dirCache.put(bf.getFullPath(), bf);
                }
            }
            return bf;
        } catch (BackupFileException ex) {
            // A BackupFileException is passed on unchanged, while other IOExceptions are wrapped
            // in BackupSetIndexException.
            throw ex;
        } catch (IOException ex) {
            String sMsg = "[CloudFileSystem.createFile] Failed to insert file '" + bf.toString(this) + "' into index file.";
            throw new BackupSetIndexException(sMsg, ex);
        }
    }

    /**
     * Create a new relative link to an existing file, and the new relative link entry will be written out to the resulting directory index file
     *
     * @param sInBackupJob  In backup job whose the relative link to be created to
     * @param sPath         The path of the relative link to be created
     * @param bfLinkTo      The backup file the relative link is pointing to
     * @param sBackupByJob  The backup job creating the link
     * @param jobCounter    The file statistics of the current backup job
     * @param bfOrig        The backup file used to hold the basic file information.
     */
    public BackupFile createLink(String sInBackupJob, String sPath, BackupFile bfLinkTo, String sBackupByJob, FileStatistics jobCounter, BackupFile bfOrig) {
        final String logPrefix = "[CloudFileSystem.createLink] ";

        // If bfLinkTo is a link itself, link to its target instead.
        if (bfLinkTo.isLink()) {
            return createLink(sInBackupJob, sPath, parseTargetBackupFile(bfLinkTo.getTarget()), sBackupByJob, jobCounter, bfOrig);
        }

        // Create the link entry
        BackupFile bfLink = new BackupFile(bfOrig);
        String sBackupJob = bfLinkTo.getBackupJob();
        bfLink.setInBackupJob(sInBackupJob);
        bfLink.setFullPath(sPath);
        bfLink.setCanonicalPath(sPath);
        IConstant.BackupFileType bftype = null;
        // The link type follows the target's kind: checksum pair, delta config file, or plain
        // link.
        if (bfLinkTo.isChecksumPairFile()) {
            bftype = IConstant.BackupFileType.LINK_CHECKSUM;
        } else if (bfLinkTo.isDeltaConfigFile()) {
            bftype = IConstant.BackupFileType.LINK_DELTA_CONFIG_FILE;
        } else {
            bftype = IConstant.BackupFileType.LINK;
        }
        bfLink.setType(bftype.getType());

        BackupLink bl = new BackupLink(bfLinkTo.getInBackupJob(), sBackupJob, bfLinkTo.getFullPath(), bfLinkTo.getType(), false);
        String sTarget = bl.toLinkString();
        try {
            bfLink.setTarget(sTarget);
        } catch (InvalidTargetException ex) {
            String sMsg = logPrefix + "Failed to set link target to '" + sTarget + "'";
            throw new LinkException(sMsg, ex);
        }

        try {
            // The copy of bfOrig could carry reverse links, so they are reset to empty before the
            // entry is stored.
            bfLink.setReverseLink("");
        } catch (InvalidTargetException ex) {
            String sMsg = logPrefix + "Failed to set reset reverse link target to empty space";
            throw new LinkException(sMsg, ex);
        }

        // The hashed path is the in-job name, a slash, and the hashed full path.
        bfLink.setHashedPath(sInBackupJob + "/" + BackupSetBasic.hashPath(sPath));

        // ensure the parent folder exists
        tryCreateDirectoryQuick(sInBackupJob, FileUtil.getParent(sPath), sBackupByJob, bfLinkTo.getInBackupJob());

        // create the new link
        BackupFile bfNew = createFile(sInBackupJob, sPath, bftype, sBackupJob, sBackupByJob, bfLink);
        jobCounter.addFile(bfNew); // update statistics

        // update the target
        if (!"9999-01-01-00-00-00".equals(bfOrig.getExistAfter())) {
            bfLinkTo.setExistAfter(sBackupByJob);
        }
        try {
            // Add the reverse link
            bfLinkTo.addReverseLink(new BackupLink(sInBackupJob, sBackupJob, sPath, bfNew.getType(), false));

            // Make changes persistent
            removeIndexEntry(bfLinkTo.getInBackupJob(), bfLinkTo);
        } catch (BackupFileException ex) {
            throw ex;
        } catch (IOException ex) {
            String sMsg = logPrefix + "Failed to update link target backup file '" + bfLinkTo.toString(this) + "' to index";
            throw new BackupSetIndexException(sMsg, ex);
        }

        return bfNew;
    }

    /**
     * Looks up a backup file and moves it to another path.
     *
     * @param sInBackupJob  In backup job of the source backup file
     * @param sPath         The path of the source backup file
     * @param bftype        The type of the source backup file
     * @param sBackupJob    The backup job of the source backup file
     * @param sInJob        The in backup job of the destination
     * @param sTargetPath   The path of the destination
     * @param sLinkExpire   Expiry timestamp of the destination
     * @param jobCounter    The file statistics of the current backup job
     * @throws BackupSetIndexError If the source backup file or the destination parent does not exist
     */
    public BackupFile createLinkFromPath(String sInBackupJob, String sPath, IConstant.BackupFileType bftype, String sBackupJob, String sInJob, String sTargetPath,
                                         String sLinkExpire, FileStatistics jobCounter) throws BackupSetIndexError {
        return renameTo(findBackupFile(sInBackupJob, sPath, bftype, sBackupJob), sInJob, sTargetPath, sLinkExpire, jobCounter);
    }

    /**
     * Moves a backup file to another path.
     *
     * @param bfSrc       The source backup file
     * @param sInJob      The in backup job of the destination
     * @param sTargetPath The path of the destination
     * @param sLinkExpire Expiry timestamp
     * @param jobCounter  The file statistics of the current backup job
     * @return Return the destination backup file.
     * @throws BackupSetIndexError If the source backup file or the destination parent does not exist
     */
    public BackupFile renameTo(BackupFile bfSrc, String sInJob, String sTargetPath, String sLinkExpire, FileStatistics jobCounter) throws BackupSetIndexError {
        final String logPrefix = "[CloudFileSystem.renameTo] ";

        String sOriginInJob = bfSrc.getInBackupJob();
        String sOriginPath = bfSrc.getFullPath();
        IConstant.BackupFileType originType = IConstant.BackupFileType.getInstance(bfSrc.getType());
        String sOriginBackupByJob = bfSrc.getBackupJob();
        BackupFile bfOrigin = bfSrc;
        // The source fields above are read before this check.
        if (bfOrigin == null) {
            String sMsg = MessageFormat.format(logPrefix + "Source file Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' does not exist.", sOriginInJob,
                    sOriginPath, originType.getType(), sOriginBackupByJob);
            throw new BackupSetIndexError(sMsg);
        } else if (bfOrigin.isDir()) {
            // Only empty directories may be moved.
            if (!hasNoChildren(sOriginInJob, sOriginPath, false)) {
                String sMsg = MessageFormat.format(logPrefix + "Moving non-empty directory Job=''{0}'' Path=''{1}'' not allowed.", sOriginInJob, sOriginPath);
                throw new NonEmptyDirectoryException(sMsg);
            }
        }

        BackupFile bfDest = findBackupFile(sInJob, sTargetPath, originType, sOriginBackupByJob);

        // An existing destination is rejected only when the source is a file. For other types the
        // destination is rebuilt from the source.
        if (bfDest != null && bfSrc.isFile()) {
            String sMsg = MessageFormat.format(logPrefix + "File Job=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}'' exists already.", sInJob, sTargetPath, bfDest.getType(), bfDest.getBackupJob());
            throw new BackupFileExistsException(sMsg);
        }

        String sParent = BackupFile.getParent(sTargetPath);
        BackupFile bfParent = findBackupFile(sInJob, sParent, IConstant.BackupFileType.DIR, "");
        // A target at a path with no parent skips the parent check.
        if (sParent != null && bfParent == null) {
            String sMsg = MessageFormat.format(logPrefix + "Parent in destination Job=''{0}'' Path=''{1}'' does not exist", sInJob, sParent);
            throw new BackupSetIndexError(sMsg);
        }

        bfDest = new BackupFile(bfOrigin); // Create new target backup file from original backup file
        bfDest.setFullPath(sTargetPath);
        bfDest.setCanonicalPath(sTargetPath);
        bfDest.setInBackupJob(sInJob);
        bfDest.setExistAfter(sLinkExpire);
        // The key and row ID are cleared so that the copy is stored as a new index row and not as
        // the source's row.
        bfDest.setKey(null);
        bfDest.setRowID(null);

        // Link or target file
        if (bfOrigin.isLink()) {
            bfOrigin = moveLink(bfOrigin, bfDest.getInBackupJob(), bfDest.getFullPath(), bfSrc.getBackupJob(), jobCounter);
        } else if (bfOrigin.isLinkTarget()) {
            bfOrigin = moveLinkTarget(bfOrigin, bfDest.getInBackupJob(), bfDest.getFullPath(), bfSrc.getBackupJob(), sLinkExpire, jobCounter);
        } else {
            bfOrigin = moveNonLinkFile(bfOrigin, bfDest, jobCounter);
        }

        // The hashed-directory location of V6 data is taken from the moved entry, not from the
        // source.
        HashedDirPath hdp = bfOrigin.getV6DataNotInHashedDir();
        if (hdp != null) {
            bfDest.setPathOfV6DataNotInHashedDir(hdp.getPath(), hdp.getHashedPath());
        }
        return bfDest;
    }

    /**
     * Recycles a backup file without recursion.
     * @param bfSrc                 The source backup file to be deleted
     * @param jobCounter            Backup job statistics
     * @return                      Return true if the file has been deleted successfully
     */
    public boolean recycleFile(BackupFile bfSrc, FileStatistics jobCounter) {
        // Defaults to non-recursive, with directory-level hashing.
        return this.recycleFile(bfSrc, jobCounter, false);
    }

    /**
     * Recycles a backup file with directory level hashing enabled.
     * @param bfSrc                 The source backup file to be deleted
     * @param jobCounter            Backup job statistics
     * @param isRecursive           Set to true if all the files have to be recycled including sub-directories
     * @return                      Return true if the file has been deleted successfully
     */
    public boolean recycleFile(BackupFile bfSrc, FileStatistics jobCounter, boolean isRecursive) {
        return this.recycleFile(bfSrc, jobCounter, isRecursive, true);
    }

    /**
     * Deletes a backup file, moving it to the recycle bin.
     * @param bfSrc                 The source backup file to be deleted
     * @param jobCounter            Backup job statistics
     * @param isRecursive           Set to true if all the files have to be recycled including sub-directories
     * @return                      Return true if the file has been deleted successfully
     */
    public boolean recycleFile(BackupFile bfSrc, FileStatistics jobCounter, boolean isRecursive, boolean bDirLevelHashing) {
        // The entry is moved to the recycle bin of this index database instead of being deleted
        // outright.
        RecycleBin$Option opt = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, getDatabaseName());
        return deleteFile(bfSrc, jobCounter, isRecursive, bDirLevelHashing, opt);
    }
}
