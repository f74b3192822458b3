package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.BufferPoolImpl;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.ChunkRef;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudManager;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GeneralEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import lombok.SneakyThrows;

/**
 * Base class to perform file operations on cloud storages.
 */
public abstract class AbstractCloudFileSystem implements BackupFileSystem, BackupFileSystemListener, CloudStorage, IConstant, DeltaConstants
{
    /**
     * Debug logging of buffer hand-out and release is on only when this system property equals
     * "true", ignoring case; any other value or an absent property leaves it off.
     */
    public static final boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

    /**
     * Indicates whether to allow backup files that have been reduced in file size
     */
    protected static final boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));;

    private Cache2<String, Long> fileHashCache = new BoundedCache<String, Long>(16);

    private Cache2<String, Long> dirHashCache = new BoundedCache<String, Long>(1024);

    private Cache2<String, String> parentPathCache = new BoundedCache<String, String>(32);

    private Cache2<String, BackupFile> backupFileCache = new BoundedCache<String, BackupFile>(128);

    private Cache2<String, BackupFile> dirCache = new BoundedCache<String, BackupFile>(128);

    // the backup set index instance
    protected BackupSetIndex backend = null;

    protected CloudManagerRegistry accessList;

    protected GeneralEvent context;

    protected CacheEventDispatcher chunkReferences = new CacheEventDispatcher();

    // ticket counter that orders chunk buffer requests
    private volatile long lastAccessTime = 0;

    private String indexRoot;

    protected volatile boolean closed = false;

    protected volatile int blockSeqCounter = 0;

    protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque<CloudTask>();

    protected volatile int activeCount = 0;

    // download entries whose temp files are deleted when the index is cleared
    private Cache2<DownloadEntry, DownloadEntry> downloadEntries = new BoundedCache<DownloadEntry, DownloadEntry>(128);

    // the max number of chunk buffers that can be allocated
    private int maxBuffers = blockSize;

    private BufferPool bufferPool = new BufferPoolImpl(maxBuffers);

    // the number of buffers that super block (meta) requests may hold at once
    protected int initialDirDepth = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

    // the number of buffers that chunk requests may hold at once
    protected int limit = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

    private volatile int allocatedBuffers = 0;

    // counters to cap the number of superblock and chunk buffers
    private volatile AtomicInteger assignedSbBuffers = new AtomicInteger(0);

    private volatile AtomicInteger assignedChunkBuffers = new AtomicInteger(0);

    /**
     * The size of each chunk buffer.
     */
    public static final int bufferSize;

    private final Queue<Long> pendingDeleteIds = new ConcurrentLinkedQueue<Long>();

    private final Queue<Long> freeBlockSeqs = new ConcurrentLinkedQueue<Long>();

    private final Queue<Long> pendingSyncIds = new ConcurrentLinkedDeque<Long>();

    protected DatabaseConfig database;

    protected ShareBlockMonitor chunkIndex = null;

    public boolean isFolderEmpty(String job, String path)
    {
        // Incomplete files count as children, so a folder holding only incomplete files is not
        // empty.
        return hasNoChildren(job, path, true);
    }

    /**
     * Children are entries in the index whose parent path equals path. For the root path "" an
     * entry counts when it has no parent. Entries not in the index are skipped, and incomplete
     * ones count only if includeIncomplete is set.
     */
    public boolean hasNoChildren(String job, String path, boolean includeIncomplete)
    {        
        BackupFileIterator i = findFiles(job, path, null);
        
        try
        {
	        while (i.hasNext())
	        {
	            BackupFile bf = i.next();
	            
	            if (!bf.isInIndex())
	            {
	                continue;
	            }
	            
	            if (includeIncomplete || bf.isCompleted())
	            {
		            String bfParent = BackupFile.getParent(bf.getFullPath());
		            
		            if ("".equals(path) && bfParent == null)
		            {
		                return false;
		            }
		            
		            if (bfParent != null && bfParent.equals(path))
		            {
		                return false;
		            }
	            }
	        }
	        return true;
        }
        finally
        {
        	// The iterator is closed on every exit, including the early false returns.
        	i.close();
        }
    }

    public BackupFile getTargetBackupFile(BackupLink link)
    {
        return getTargetBackupFile(link, true);
    }

    @SneakyThrows
    public BackupFile getTargetBackupFile(BackupLink link, boolean includeSharedFiles)
    {
        String job = link.getDataHome();
        String currentJob = link.getBackupSetId();
        String encodedPath = link.getEncodedPath();
        String checksum = link.getChecksum();

        BackupFile bf = findBackupFile(job, encodedPath, BackupFileType.getInstance(checksum), currentJob, false, false, includeSharedFiles);
        // A missing file and an incomplete file raise different exceptions. Through @SneakyThrows
        // both leave undeclared.
        if (bf == null)
        {
            throw new BackupFileNotFoundException("[CloudFileSystem.getTargetBackupFile] File '" + encodedPath + "' in Job ='" + job + "' FullBackupJob='" + currentJob + "' Type='" + checksum + "' does not exists!");
        }

        if (!bf.isCompleted())
        {
            throw new BackupFileIncompleteException("[CloudFileSystem.getTargetBackupFile] File '" + encodedPath + "' in Job ='" + job + "' FullBackupJob='" + currentJob + "' Type='" + checksum + "' is not complete!");
        }

        return bf;
    }

    public BackupFile parseTargetBackupFile(String jobTarget)
    {
        return getTargetBackupFileByPath(jobTarget, true);
    }

    @SneakyThrows
    public BackupFile getTargetBackupFileByPath(String jobTarget, boolean includeSharedFiles)
    {
        BackupLink link = null;

        try
        {
            link = BackupLink.parseLink(jobTarget);
        }
        catch (InvalidTargetException e)
        {
            throw new LinkException("[CloudFileSystem.getTargetBackupFile] Failed to parse target '" + jobTarget + "'", e);
        }

        return getTargetBackupFile(link, includeSharedFiles);
    }

    public String getPathPrefix()
    {
        return "";
    }

    public String getIndexPath()
    {
        return backend.getBackupSetName();
    }

    public String getIndexDirectory()
    {
        return backend.getBackupSetId();
    }

    // Check if both DB-style and B2b-style index exist, if so, throw exception.
    // Also throw if the existing index is not of the expected type.
    private void validateIndexType(File indexDir, boolean useDatabase)
    {
        boolean dbIndexExists = FileUtil.exists(new File(indexDir, getIndexFileName()));
        boolean jsonIndexExists = FileUtil.exists(new File(indexDir, getB2bIndexFileName()));

        // Having both index kinds present is rejected whatever type is expected.
        if (dbIndexExists && jsonIndexExists)
        {
            throw new RuntimeException("[CloudFileSystem.validateIndexType] Both 'Database' and 'B2b' index exist under '" + indexDir.getPath() + "'");
        }

        if (useDatabase)
        {
            if (jsonIndexExists)
            {
                throw new RuntimeException("[CloudFileSystem.validateIndexType] 'B2b' index exists under '" + indexDir.getPath() + "'");
            }
        }
        else
        {
            if (dbIndexExists)
            {
                throw new RuntimeException("[CloudFileSystem.validateIndexType] 'Database' index exists under '" + indexDir.getPath() + "'");
            }
        }
    }

    /**
     * Checks whether the specified index directory contains database extension files or not,
     * it returns the specified def value if it is empty or does not exist.
     * @param indexDir the directory to check
     * @param def the default return value if nothing found
     * @return true if it contains database extension files, false if contains b2b extension files, otherwise the specified def value is returned
     */
    public static boolean isDatabaseIndexDir(File indexDir, boolean def)
    {
        String[] files = indexDir.list();
        // The .db suffix is checked across all names first, so a directory holding both kinds
        // reports a database index. An empty, unlisted or absent directory yields def.
        if (files != null && files.length > 0)
        {
            for (String file : files)
            {
                if (file.endsWith(getDatabaseExtension()))
                {
                    return true;
                }
            }

            for (String file : files)
            {
                if (file.endsWith(getB2bExtension()))
                {
                    return false;
                }
            }
        }

        return def;
    }

    public static String getIndexFileName()
    {
        return "index" + getDatabaseExtension();
    }

    public static String getDatabaseExtension()
    {
        return ".db";
    }

    public static List<String> getDbFileExtensions()
    {
        // A new list is built on every call, so callers may change it.
        List<String> dbExtensions = new ArrayList<String>();
        dbExtensions.add(getDatabaseExtension());
        return dbExtensions;
    }

    public static String getIndexFileNamePattern()
    {
        // Matches any name containing "index" or a hex string shaped 8-4-4-4-12, case-insensitive
        // for the hex digits.
        return ".*(index|[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}).*";
    }

    public static String getB2bIndexFileName()
    {
        return "index" + getB2bExtension();
    }

    public static String getB2bExtension()
    {
        return ".b2b";
    }

    public void reloadIndex(boolean noTempIndex)
    {
        // The old backend's fields are read for the new one, so they must remain readable after it
        // is closed. An empty or unrecognised directory gets a BackupSetIndex because def is
        // false.
        if (!backend.isClosed())
        {
            resetIndex();
        }

        if (isDatabaseIndexDir(backend.indexDir, false))
        {
            backend = new BackupSetIndexDB(backend.backupSetId, backend.backupSetName, backend.backupSetHome, backend.indexDir, backend.accessMode, backend.logger, backend.context, false, database);
        }
        else
        {
            backend = new BackupSetIndex(backend.backupSetId, backend.backupSetName, backend.backupSetHome, backend.indexDir, backend.accessMode, backend.logger, backend.context);
        }
    }

    public File getIndexFile()
    {
        return backend.indexDir;
    }

    public void resetIndex()
    {
        clearIndex(true);
    }

    public void clearIndex(boolean flush)
    {
        // skip if index is disposed
        if (backend.isClosed())
        {
            return;
        }

        // The chunk pool is cleared before the index is closed.
        clearChunkPool();

        disposeIndex(flush);

        fileHashCache.clear();

        dirHashCache.clear();

        parentPathCache.clear();

        backupFileCache.clear();

        dirCache.clear();

        // remove temp files generated by download if any
        synchronized (downloadEntries)
        {
            Iterator<CacheEntry2<DownloadEntry, DownloadEntry>> i = downloadEntries.entries();

            while (i.hasNext())
            {
                DownloadEntry de = i.next().getValue();

                FileUtil.delete(de.tempFile);
            }

            downloadEntries.clear();
        }
    }

    protected void disposeIndex(boolean flush)
    {
        backend.closeIndex(flush);
    }

    public void syncIndex() throws BackupSetIndexClosedException
    {
        // Only a database index has a block file to write. The other index kind does nothing.
        if (backend instanceof BackupSetIndexDB)
        {
            ((BackupSetIndexDB) backend).createBlockFile();
        }
    }

    /**
     * Resolves source relative path to the cloud destination to an absolute path.
     * @param src path relative to the storage path
     */
    public String resolvePath(String src)
    {
        String srcPath = getStoragePath();

        char separator = FileUtil.getFileSeparator(srcPath);

        StringBuffer buf = new StringBuffer(srcPath.length() + 32);

        buf.append(srcPath);

        // srcPath must be non-empty, because its last character is read. A separator is added only
        // when srcPath does not already end with one, e.g. "/a" or "/a/" with "b" both give
        // "/a/b".
        if (srcPath.charAt(srcPath.length() - 1) != separator)
        {
            buf.append(separator);
        }

        buf.append(src);

        return buf.toString();
    }

    public static void appendPath(StringBuffer path, String base, String src)
    {
        char separator = FileUtil.getFileSeparator(base);

        path.append(base);

        // An empty base is appended as is with no separator, so the result is just src.
        if ((base.length() - 1 >= 0) && (base.charAt(base.length() - 1) != separator))
        {
            path.append(separator);
        }

        path.append(src);
    }

    // add an index file, throw exception if failed
    public void addIndexFile(String jobname, BackupFile bf) throws BackupSetIndexException
    {
        backend.insertBackupFile(jobname, bf);
    }

    public void updateIndexFile(String jobname, BackupFile bf)
    {
        String indexLink = bf.getIndexLink();
        // The flag is true for files, and for directories without an index link.
        addIndexEntry(jobname, bf, !bf.isDir() || indexLink == null || "".equals(indexLink));
    }

    public boolean addIndexEntry(String jobname, BackupFile bf, boolean isFileOrDbItem)
    {
        return backend.deleteBackupFile(jobname, bf);
    }

    public void removeIndexFile(BackupFile bf)
    {
        removeIndexEntry(bf.getInBackupJob(), bf);
    }

    public void removeIndexEntry(String jobname, BackupFile bf)
    {
        String indexLink = bf.getIndexLink();
        removeIndexEntry(jobname, bf, !bf.isDir() || indexLink == null || "".equals(indexLink));
    }

    public void removeIndexEntry(String jobname, BackupFile bf, boolean isFileOrDbItem)
    {
        backend.updateBackupFile(bf);
    }

    public void deleteIndexFile(BackupFile bf) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        backend.removeBackupFile(bf);
    }

    public void updateFileRestoreDrillStatus(BackupFile bf)
    {
        // Only the SQLite index records restore drill status.
        if (!isSqlite())
        {
            throw new RuntimeException("[CloudFileSystem.updateFileRestoreDrillStatus] unsupported method");
        }

        ((BackupSetIndexDB) backend).updateFileRestoreDrillStatus(bf);
    }

    public void markIndexFile(BackupFile bf, boolean dlread) throws BackupSetIndexException
    {
        backend.updateBlockInfo(bf);
    }

    /**
     * Moves the index entry of oldBf to bf.
     */
    public void moveIndexFile(BackupFile oldBf, BackupFile bf)
    {
        backend.moveBackupFile(oldBf, bf);
    }

    /**
     * Reserved; does nothing here.
     */
    protected void reserved(long c1, long c2, long c3, long c4, long c5, long c6, long c7)
    {

    }

    @Override
    public String toString()
    {
        // accessList must be set before this is called.
        return "CloudFileSystem{" + "bsidx=" + backend + ", dest2cld=" + accessList.toString() + ", genevt=" + context + "}";
    }

    protected String getIndexRoot()
    {
        return this.indexRoot;
    }

    public BackupFileIterator listBackupFiles(String dName, boolean sortByPath)
    {
        return findFiles(dName, null, null, true, true, true, sortByPath, false);
    }

    public void flushIndex(final boolean useSafeDisk)
    {
        backend.deleteIndex();
    }

    /**
     * Delete inputted file in backup index & destination, given it's part/versions info
     * 
     * @param bf, BackupFile, deleted file and it's info
     * @param afs, FileStatistics, file delete result statistics
     * @param ignoreError, boolean, ignore delete error
     * @param inRecycleBin, boolean, to indicate if the file version to be deleted is in recycle bin or not
     * @param option, RecycleBin.Option, the RecycleBin.Option object to indicate how the deletion is to be performed
     */
    @SneakyThrows
    protected void deleteBackupFiles(BackupFile bf, FileStatistics afs, final boolean ignoreError, final boolean inRecycleBin, final RecycleBin$Option option)
    {
        String methodName = "[CloudFileSystem.deleteBackupFiles] ";
        String err = null;

        // IFDv3 files are left untouched, with nothing deleted from the index or the destination.
        if (bf.isIFDv3())
        {
            return;
        }

        List<ChunkRef> parts = bf.getChunks();
        int count = parts.size();

        if (bf.isSharedBlock())
        {
            // A shared block file must carry at least one chunk. The first chunk's id selects the
            // destination.
            long keyid = parts.get(0).getChunkId();

            if (isSqlite())
            {
                // the shared block is deleted only when no file refers to it any more
                if (hasChildren(bf, inRecycleBin))
                {
                    return;
                }

                deleteChunk(bf, afs, keyid, 0, ignoreError, option);
                return;
            }

            // In the non-SQLite index the shared block is tracked in a composite file. The block
            // is marked deleted there, and the physical chunk is removed only once the composite
            // file has no shared blocks left.
            BackupFile compositeFile = findCurrentFile(bf, inRecycleBin);

            if (compositeFile == null)
            {
                return;
            }

            // mark the block deleted in the composite file and update its index entry
            compositeFile.setBackupBlockDelete(bf.getBlockStart(), true);
            removeIndexFile(compositeFile);

            if (!compositeFile.isSharedBlocksEmpty())
            {
                return;
            }

            deleteChunk(bf, afs, keyid, 0, ignoreError, option);

            // all shared blocks of the composite file are gone
            try
            {
                updateIndexFile(compositeFile.getInBackupJob(), compositeFile);
            }
            catch (BackupFileException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                err = "[CloudFileSystem.deleteBackupFiles] Failed to delete path ''{0}''. Reason = ''{1}''";
                throw new BackupSetIndexError(MessageFormat.format(err, new Object[] { getPhysicalFilePath(bf, 0), e.getMessage() }), e);
            }
        }
        else
        {
            // no chunks: delete with chunk id 0
            if (count == 0)
            {
                // A block data file with no chunks has no physical file of its own, so nothing is
                // deleted.
                if (bf.isBlockData())
                {
                    return;
                }

                // A file without chunks is stored as a single physical file at chunk 0 on
                // destination id 0.
                deleteChunk(bf, afs, 0, 0, ignoreError, option);
            }
            else
            {
                ChunkRef ref;
                Throwable failure = null;
                for (int i = 0; i < count; ++i)
                {
                    ref = parts.get(i);
                    // Each chunk is deleted from the destination given by its own chunk id, at its
                    // index in the chunk list.
                    deleteChunk(bf, afs, ref.getChunkId(), i, ignoreError, option);
                }

                if (failure != null)
                {
                    throw failure;
                }
            }
        }
    }

    protected void deleteChunk(BackupFile bf, FileStatistics afs, long keyid, int chunkNo, boolean ignoreError, RecycleBin$Option option) throws BackupSetIndexError
    {
        deletePhysicalFiles(getPhysicalFilePath(bf, chunkNo), afs, keyid, ignoreError, option, new ChunkPosition(bf, null, keyid, chunkNo));
    }

    protected void deleteChunkBlock(BackupFile compositeFile, FileChunk fc, FileStatistics afs, long keyid, int chunkNo, boolean ignoreError, RecycleBin$Option option) throws BackupSetIndexError
    {
        String path = getPhysicalFilePath(compositeFile.getInBackupJob(), compositeFile.getFullPath(), compositeFile.getType(), BackupFile.decodeBackupJob(fc.getBackupByJob()), fc.getChunkNo(), fc.getBlockSeq(), compositeFile.isV6Migrated(), compositeFile.isInMigrateDummyJob(), compositeFile.isNewBlockGroup(), fc.getShrinkCount());

        deletePhysicalFiles(path, afs, keyid, ignoreError, option, new ChunkPosition(compositeFile, fc, keyid, chunkNo));
    }

    private void deletePhysicalFiles(String path, FileStatistics afs, long chunkEntityId, boolean ignoreError, RecycleBin$Option option, ChunkPosition cp) throws BackupSetIndexError
    {
        String methodName = "[CloudFileSystem.deletePhysicalFiles] ";
        CloudManager cm;
        String err;

        try
        {
            // Resolves destination id into cloud manager
            cm = accessList.getCloudManager(chunkEntityId);
            // The missing-manager check applies only to nonzero ids. With ignoreError a missing
            // manager skips the deletion silently; otherwise the NullPointerException is not a
            // CloudException and passes through unwrapped.
            if (0L != chunkEntityId)
            {
                if (cm == null)
                {
                    if (ignoreError)
                    {
                        return;
                    }
                    else
                    {
                        throw new NullPointerException("Cannot find cloud manager by destination ID = '" + chunkEntityId + "'.");
                    }
                }
            }

            deleteFromCloud(cm, path, option);

            // Listeners are told about the chunk position only after the cloud delete returned
            // without a CloudException.
            chunkReferences.fireAdded(cp);
        }
        catch (CloudException e)
        {
            if (ignoreError)
            {
                return;
            }

            err = "[CloudFileSystem.deletePhysicalFiles] Failed to delete path ''{0}''. Reason = ''{1}''";
            throw new BackupSetIndexError(MessageFormat.format(err, new Object[] { path, e.getMessage() }), e);
        }
    }

    /**
     * Delete the backup file with the option specified
     * @param cloudManager, CloudManager, the CloudManager object on which the deletion is performed
     * @param path, String, absolute path to the backup file on the remote destination
     * @param option, RecycleBin.Option, the RecycleBin.Option object to indicate how the deletion is to be performed
     */
    protected void deleteFromCloud(CloudManager cloudManager, String path, RecycleBin$Option option)
    {
        cloudManager.delete(option, path);
    }

    /**
     * Move the backup file described by bfFrom to bfTo.
     * @param bfFrom BackupFile to be moved from
     * @param bfTo target BackupFile
     * @return boolean to mark if the move operation is done successfully
     */
    @SneakyThrows
    protected boolean movePhysicalFiles(BackupFile bfFrom, BackupFile bfTo)
    {
        String methodName = "[CloudFileSystem.movePhysicalFiles] ";
        String err;

        List<ChunkRef> parts = bfFrom.getChunks();
        int count = parts.size();
        long keyid;

        CloudManager cm;
        String from = null;
        String to = null;

        boolean result = false;

        ArrayList<MovePair> processedTermPairFile = new ArrayList<MovePair>(8);
        CloudException cauze = null;

        // Block data lives inside another file's block, so only the block coordinates and chunk
        // list are copied to bfTo and nothing is moved on the destination.
        if (bfFrom.isBlockData())
        {
            bfTo.setBlockSeq(bfFrom.getBlockSeq());
            bfTo.setBlockStart(bfFrom.getBlockStart());
            bfTo.setBlockLength(bfFrom.getBlockLength());
            bfTo.setChunks(bfFrom.getChunks());

            result = true;
        }
        else
        {
            // If the backup file has no part, move the from to the to directly
            if (count == 0)
            {
                long destId = 0;

                cm = accessList.getCloudManager(destId);

                from = getPhysicalFilePath(bfFrom, 0);
                to = getPhysicalFilePath(bfTo, 0);

                // Check to see if we need to create the parent folders in the target destination.
                String toParentPath = FileUtil.getParent(to);
                try
                {
                    // Any existing object at the target is deleted permanently, bypassing the
                    // recycle bin, before the move. Otherwise the target's parent folder is
                    // created first.
                    if (cm.exists(to))
                    {
                        cm.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, getDatabaseName()), to);
                    }
                    else if (toParentPath != null)
                    {
                        cm.createDirectory(toParentPath);
                    }
                }
                catch (CloudException e)
                {
                    err = "[CloudFileSystem.movePhysicalFiles] Failed to prepare parent folders for ''{0}''";
                    throw new BackupSetIndexError(MessageFormat.format(err, to), e);
                }

                try
                {
                    result = cm.move(from, to);
                }
                catch (CloudException e)
                {
                    result = false;
                    cauze = e;
                }
            }
            else
            {

                for (int i = 0; i < count; ++i)
                {
                    keyid = parts.get(i).getChunkId();
                    cm = accessList.getCloudManager(keyid);

                    from = getPhysicalFilePath(bfFrom, i);
                    to = getPhysicalFilePath(bfTo, i);
                    // Check to see if we need to create the parent folders in the target destination.
                    String toParentPath = FileUtil.getParent(to);
                    try
                    {
                        if (cm.exists(to))
                        {
                            // To delete any left over chunk file from bfTo.
                            // Have to do that before we can move a chunk over.
                            cm.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, getDatabaseName()), to);
                        }
                        else if (toParentPath != null)
                        {
                            cm.createDirectory(toParentPath);
                        }
                    }
                    catch (CloudException e)
                    {
                        err = "[CloudFileSystem.movePhysicalFiles] Failed to prepare parent folders for ''{0}''";
                        throw new BackupSetIndexError(MessageFormat.format(err, to), e);
                    }

                    try
                    {
                        // Only chunks whose move returned true are recorded, so only those are
                        // moved back if a later chunk fails.
                        result = cm.move(from, to);
                        if (result)
                        {
                            processedTermPairFile.add(new MovePair(cm, from, to));
                        }
                    }
                    catch (CloudException e)
                    {
                        result = false;
                        cauze = e;
                        // The first CloudException stops the loop. Chunks after it are never
                        // tried.
                        break;
                    }
                }
            }
        }

        // If move is successful, we just return
        if (result)
        {
            return result;
        }

        // Otherwise, move back all term moved files
        for (MovePair mp : processedTermPairFile)
        {
            cm = mp.getManager();
            from = mp.getFrom();
            to = mp.getTo();

            try
            {
                // A failed move-back is ignored so the remaining chunks are still restored and the
                // original failure is still reported.
                cm.move(to, from);
            }
            catch (CloudException e)
            {
            }
        }

        err = "[CloudFileSystem.movePhysicalFiles] Failed to move physical backup file, bfFrom=''{0}'' and bfTo=''{1}''";
        // The CloudException is attached as the cause only when one occurred. A move that returned
        // false has no cause.
        if (cauze == null)
        {
            throw new BackupSetIndexError(MessageFormat.format(err, bfFrom, bfTo));
        }
        else
        {
            throw new BackupSetIndexError(MessageFormat.format(err, bfFrom, bfTo), cauze);
        }
    }

    /**
     * This waits for a buffer and is not a removeKey request, so it can return null only through
     * an exception.
     */
    public byte[] getChunkBuffer(boolean meta, String info) throws BackupSetIndexError
    {
        return getChunkBuffer(meta, info, true, false);
    }

    public synchronized String describeBuffers()
    {
        return " total=" + allocatedBuffers + " SB:" + assignedSbBuffers.get() + "/" + initialDirDepth + " C:" + assignedChunkBuffers.get() + "/" + limit;
    }

    /**
     * Hands out a chunk buffer to requests in the order they were queued. Meta requests draw on the
     * super block quota, others on the chunk quota. Returns null if wait is false and no buffer can
     * be handed out at once.
     */
    public byte[] getChunkBuffer(boolean meta, String info, boolean wait, boolean removeKey) throws BackupSetIndexError
    {
        final long TIMEOUT_MILLI = 5000L; // 5s

        synchronized (bufferPool)
        {
            byte[] buf = null;

            long id = lastAccessTime++;

            Queue<Long> queue;

            AtomicInteger assigned;

            int maxBlocks;

            if (meta)
            {
                // removeKey requests of both kinds share pendingSyncIds. Other meta requests queue
                // in freeBlockSeqs and other chunk requests in pendingDeleteIds. Each queue serves
                // only to order and count waiters.
                queue = removeKey ? pendingSyncIds : freeBlockSeqs;
                assigned = assignedSbBuffers;
                maxBlocks = initialDirDepth;
            }
            else
            {
                queue = removeKey ? pendingSyncIds : pendingDeleteIds;
                assigned = assignedChunkBuffers;
                maxBlocks = limit;
            }

            String add = "";

            if (chunkBufferDebug)
            {
                add += " info=" + info; // if not empty string, prepend space e.g. " info=xyz"
            }

            // other requests are already queued and the caller does not wait
            if (queue.size() > 0 && !wait)
            {
                return null;
            }

            // The ticket joins the queue here. The finally block removes it on every exit,
            // including null returns and exceptions, so an abandoned ticket never stays at the
            // head and blocks later requests.
            queue.add(id);

            try
            {
                while (true)
                {
                    // Every wait times out after 5 s, so a close is noticed within that time even
                    // without a notify. The InterruptedException becomes a BackupSetIndexError
                    // below.
                    if (this.closed)
                    {
                        throw new InterruptedException();
                    }

                    // While removeKey requests are pending, buffers are not issued to other requests
                    if (!removeKey && pendingSyncIds.size() > 0)
                    {
                        if (!wait)
                        {
                            return null;
                        }

                        bufferPool.wait(TIMEOUT_MILLI);
                    }
                    else
                    {
                        // check the queue order and if there are free buffers
                        if (queue.peek() == id)
                        {
                            // The quotas are maxBuffers - 2, or maxBuffers - 1 when maxBuffers is
                            // below 4. With maxBuffers = 8, super block and chunk requests may
                            // each hold 6 buffers, but together they never exceed the 8 that can
                            // be allocated. With maxBuffers = 3 each quota is 2.
                            if (assigned.get() < maxBlocks)
                            {
                                // meta requests wait while chunk requests are queued
                                if (!removeKey && meta && pendingDeleteIds.size() > 0)
                                {
                                    if (!wait)
                                    {
                                        return null;
                                    }

                                    bufferPool.wait(TIMEOUT_MILLI);
                                    continue;
                                }
                                else
                                {
                                    // A released buffer is reused before a new one is allocated.
                                    // allocatedBuffers counts every buffer created and never goes
                                    // above maxBuffers.
                                    if ((buf = (byte[]) bufferPool.take()) != null)
                                    {
                                        if (chunkBufferDebug)
                                        {
                                            logBlockState("get existing buffer.", meta, assigned.get() + 1, maxBlocks, allocatedBuffers, add);
                                        }

                                        assigned.incrementAndGet();
                                        break; // break loop with buffer from free list
                                    }
                                    else
                                    {
                                        // allocate a new buffer if there is capacity
                                        if (allocatedBuffers < maxBuffers)
                                        {
                                            buf = new byte[bufferSize];
                                            allocatedBuffers++;

                                            if (chunkBufferDebug)
                                            {
                                                logBlockState("create new buffer.", meta, assigned.get() + 1, maxBlocks, allocatedBuffers, add);
                                            }

                                            assigned.incrementAndGet();
                                            break; // break loop with newly allocated buffer
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (chunkBufferDebug)
                                {
                                    logBlockState("#assigned > maxAssigned, wait until buffer is available.", meta, assigned.get(), maxBlocks, allocatedBuffers, add);
                                }
                            }
                        }

                        // Reached when this request is not at the head of its queue, its quota is
                        // full, or the pool is empty and maxBuffers buffers already exist.
                        if (!wait)
                        {
                            return null;
                        }

                        // reaching here => failed to get buffer request
                        // wait for client to release chunk buffer so we can allocate a new one
                        bufferPool.wait(TIMEOUT_MILLI);
                    }
                }
            }
            catch (InterruptedException e)
            {
                throw new BackupSetIndexError("[CloudFileSystem.getChunkBuffer] InterruptedException", e);
            }
            finally
            {
                queue.remove(id);
            }

            // buf is non-null here because the loop ends only by breaking with a buffer, returning
            // or throwing. A pooled buffer shorter than bufferSize is replaced with a fresh
            // full-size array, and allocatedBuffers is not changed.
            if (buf.length < bufferSize)
            {
                // new buffer
                buf = new byte[bufferSize];
            }

            return buf;
        }
    }

    /**
     * Returns a chunk buffer to the pool unless it is already there, and wakes waiting requests.
     */
    public void freeChunkBuffer(byte[] buffer, boolean meta, String info)
    {
        synchronized (bufferPool)
        {
            AtomicInteger assigned;

            int maxBlocks;

            if (meta)
            {
                assigned = assignedSbBuffers;

                maxBlocks = initialDirDepth;
            }
            else
            {
                assigned = assignedChunkBuffers;

                // maxBlocks is used here only in the debug log.
                maxBlocks = maxBuffers - initialDirDepth;
            }

            String add = "";

            if (chunkBufferDebug)
            {
                add += " info=" + info; // if not empty string, prepend space e.g. " info=xyz"
            }

            // visited stays true only when this exact array, compared by identity, is not already
            // in the pool.
            boolean visited = true;

            // checking if the buffer is still there before adding it back to the queue
            for (Iterator it = bufferPool.buffers(); it.hasNext();)
            {
                Object o = (Object) it.next();

                if (o == buffer)
                {
                    visited = false;

                    break;
                }
            }

            // This guard means a buffer freed twice is returned to the pool once and its quota
            // counter is decremented once.
            if (visited)
            {
                bufferPool.release(buffer); // added back to the queue

                assigned.decrementAndGet();

                if (chunkBufferDebug)
                {
                    logBlockState("free buffer.", meta, assigned.get(), maxBlocks, allocatedBuffers, add);
                }

                // All waiters are woken because each one must recheck its own queue head and
                // quota.
                bufferPool.notifyAll(); // notify any thread that may be waiting for buffer
            }
            else
            {
                if (chunkBufferDebug)
                {
                    logBlockState("no need to free buffer.", meta, assigned.get(), maxBlocks, allocatedBuffers, add);
                }
            }
        }
    }
}
