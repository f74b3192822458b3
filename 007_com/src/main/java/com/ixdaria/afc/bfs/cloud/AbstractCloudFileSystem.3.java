package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.Stack;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.openbfs.V6BackupSet1Basic;
import com.ixdaria.afc.cloud.CloudManager;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.net.ms.ConnectionException;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GeneralEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.SneakyThrows;

import org.bouncycastle.crypto.digests.SHA256Digest;

public abstract class AbstractCloudFileSystem implements BackupFileSystem, BackupFileSystemListener,
    CloudStorage, com.ixdaria.afc.cloud.IConstant, DeltaConstants
{
    // Debug flag for chunk buffer handling
    public static final boolean chunkBufferDebug = "true"
        .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));

    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    protected static final boolean allowBackupFileSizeReduced = "true"
        .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

    private Cache2<String, Long> fileHashCache = new BoundedCache<String, Long>(16);
    private Cache2<String, Long> dirHashCache = new BoundedCache<String, Long>(1024);
    private Cache2<String, String> parentPathCache = new BoundedCache<String, String>(32);

    protected CloudManagerRegistry accessList;
    protected GeneralEvent context;

    private final byte[] encryptKeyBytes;
    private final int hashRounds;

    protected volatile boolean closed = false;

    protected volatile int blockSeqCounter =
        0;
    protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque<>();
    protected volatile int activeCount = 0; // number of shared block streams currently opened

    /**
     * At most 128 download entries are kept. getInputStream deletes the cache file of an evicted
     * entry.
     */
    private Cache2<TempFileEntry, TempFileEntry> downloadEntries = new BoundedCache<TempFileEntry, TempFileEntry>(128);

    public static final int blockSize;

    /**
     * With maxBuffers 3 this gives 2, and with 8 it gives 6. openOutputStream uses it as the limit
     * on shared block streams open at once.
     */
    protected int initialDirDepth = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

    public static final int bufferSize;

    private final Queue<Long> freeBlockSeqs = new ConcurrentLinkedQueue<>();

    private String backupDir;

    /**
     * Returns the file's content, by one of four routes. Links are followed. Migrated V6 data is
     * read from manager 0. Whole-block files stream directly. Shared-block files are read as a
     * range, either straight from local disk or from a downloaded cache file.
     */
    @SneakyThrows
    public InputStream getInputStream(BackupFile file)
    {
        String sTag = "[CloudFileSystem.getInputStream] ";

        if (file.isLink())
        {
            String sTarget = file.getTarget();

            BackupFile parent;
            try
            {
                parent = parseTargetBackupFile(sTarget);
            }
            catch (InvalidTargetException e)
            {
                String sErr = sTag + "Failed to parse link target ''" + sTarget + "'' from ''" + file.toString(this) + "''. Error="
                            + MessageUtil.getErrorMessage(e, true);
                throw new LinkException(sErr, e);
            }
            // Each target is resolved again, so a chain of links is followed until a non-link
            // file.
            return getInputStream(parent);
        }

        // With V6 migration, need to support converted V6 backup file in V7 too
        if (file.isV6Migrated() && !file.isV6DataInV7Format())
        {
            CloudManager manager = accessList.getManager(0L);
            String path = getPhysicalFilePath(file, 0);

            try
            {
                InputStream isPart = manager.getInputStream(path);

                // Counting InputStream for local disk
                if (manager instanceof LocalDiskManager)
                    isPart = new CountingInputStream(isPart, manager.getTransferCounter());
                    
                 // Skips the first 1536 bytes of the stored V6 file and reads to the end.
                 return new RangeInputStream(isPart, 1536L, Long.MAX_VALUE);
            }
            catch (IOException e)
            {
                String sErr = sTag + "Failed to obtain InputStream for path ''" + path + "''. Error=" + MessageUtil.getErrorMessage(e, true);
                throw new BackupSetIndexError(sErr, e);
            }
        }

        if (file.isIFDv3())
        {
            String sErr = sTag + "Failed to obtain InputStream for path ''" + file.getFullPath() + "''. Error=It is IFDv3";
            throw new BackupSetIndexError(sErr);
        }

        if (!file.isSharedBlock())
        {
            return new BlockInputStream(this, accessList, file);
        }

        try
        {
            int iOffset = file.getBlockStart();
            int iSize = file.getBlockLength();
            // For 0 byte small file
            if (file.getOriginalFileSize() == 0 && file.isSharedBlock() && iSize == 1)
            {
                iSize = 0;
            }

            CloudManager manager;
            List<?> vList = file.getChunks();
            // The first chunk decides which manager holds the block. Files without chunks use
            // manager 0.
            if (vList != null && !vList.isEmpty())
            {
                ChunkInfo chunk = (ChunkInfo) file.getChunks().get(0);
                manager = accessList.getManager(chunk.getManagerId());
            }
            else
            {
                manager = accessList.getManager(0L);
            }

            // For local disk, open input stream with offset and size directly
            if (manager instanceof LocalDiskManager)
            {
                String path;
                // Files with a data ID take the block location (job, sequence, shrink count) from
                // their first chunk's data instead of their own fields.
                if (file.getDataID() != null)
                {
                    FileChunk firstChunk = getFileData(file.getInBackupJob(), file.getFullPath(), file, true);
                    path = getPhysicalFilePath(file.getInBackupJob(), file.getFullPath(), file.getType(),
                                               BackupFile.decodeBackupJob(firstChunk.getBackupByJob()), 0, firstChunk.getBlockSeq(), false, false,
                                               file.isNewBlockGroup(), firstChunk.getShrinkCount());
                }
                else
                {
                    path = getPhysicalFilePath(file, 0);
                }
                // Local disk reads the range in place, with no cache file.
                InputStream in = ((LocalDiskManager) manager).openRangeInputStream(FileUtil.getParent(path), FileUtil.getName(path), iOffset, iSize, true);
                return new CountingInputStream(in, manager.getTransferCounter());
            }

            // Non local disk volumes will be downloaded to temp cache folder
            File cacheFile = getCacheFile(file);
            TempFileEntry entry = new TempFileEntry(cacheFile);

            // We will insert a "preview" entry with file to be accessed later
            // If there was an existing one, we will check if cached file still exists or not. If missing, re-use existing entry
            TempFileEntry previous;
            synchronized (downloadEntries)                
            {
                previous = downloadEntries.get(entry);

                if (previous == null)  // Need to add new entry for file later 
                {
                    CacheEntry2<TempFileEntry, TempFileEntry> old = downloadEntries.put(entry, entry);
                    // BoundedCache.put hands back the entry it evicted, if any. That entry's cache
                    // file is deleted. If the delete fails, the entry is put back, which may evict
                    // another entry, and the loop repeats. It stops once an evicted file is
                    // deleted or is already gone.
                    while (old != null)  // An entry was evicted from the cache
                    {
                        TempFileEntry evicted = old.getValue();
                        if (FileUtil.exists(evicted.file))
                        {
                            // Stop once the evicted entry's file has been removed
                            if (FileUtil.delete(evicted.file))  
                                break;
                        }
                        else
                        {
                            break;
                        }
                        old = downloadEntries.put(evicted, evicted);  // re-add the entry whose file could not be removed
                    }
                }
                else if (previous.completed)  // Existing entry is completed, check if file exists or not
                {
                    if (!FileUtil.exists(previous.file))
                    {
                        previous.completed = false;  // reset flag since file is now missing
                        // Clearing previous makes this thread download the block again into the
                        // same cache file below.
                        previous = null;
                    }
                }
                else  // Existing entry is not completed, wait for completion (either success or failure)
                {
                    while (!previous.completed) 
                    {
                        if (previous.error != null) 
                        {
                            String sErr = "[CloudFileSystem.getInputStream] Failed to download ''{0}'' to ''{1}''. Reason = ''{2}''";
                            sErr = MessageFormat.format(sErr, file.toString(this), previous.file, previous.error.getMessage());
                                                     
                            throw new BackupSetIndexError(sErr, previous.error);
                        }

                        // wait() releases the downloadEntries lock while another thread downloads.
                        // The downloading thread calls notifyAll from a finally block, so waiters
                        // wake on success and on failure. The error is checked before every wait,
                        // so a failed download ends the wait with an exception.
                        downloadEntries.wait();
                    }
                }
            }
            
            if (previous == null)
            {
                try
                {
                    // Write file to temp path as cache
                    File cacheFileParent = cacheFile.getParentFile();
                    if (!FileUtil.exists(cacheFileParent))
                        FileUtil.mkdirs(cacheFileParent);

                    int bufferSize = 1024 * 64;
                    InputStream in = new BlockInputStream(this, accessList, file);
                    try
                    {
                        OutputStream output = new BufferedOutputStream(new FileOutputStream(cacheFile), bufferSize);
                        try
                        {
                            byte[] buffer = new byte[bufferSize];
                            int count;
                            while ((count = in.read(buffer)) != -1)
                            {
                                output.write(buffer, 0, count);
                            }
                        }
                        finally
                        {
                            output.close();
                        }
                    }
                    finally
                    {
                        in.close();
                    }
                    
                    // Set only after both streams closed without error, so a partly written cache
                    // file is never marked complete.
                    entry.completed = true;  // File downloaded successfully to cache folder
                }
                catch (Throwable t) // catch both unchecked error and exception
                {
                    // The error is stored on the entry before notifyAll, so waiting threads can
                    // see it. The BackupSetIndexError thrown here is caught by the outer Throwable
                    // handler and wrapped once more.
                    entry.error = t;
                    
                    String sErr = "[CloudFileSystem.getInputStream] Failed to download ''{0}'' to ''{1}''. Reason = ''{2}''";
                    sErr = MessageFormat.format(sErr, file.toString(this), cacheFile, t.getMessage());
                    
                    throw new BackupSetIndexError(sErr, t);
                }
                finally
                {
                    synchronized (downloadEntries)
                    {
                        downloadEntries.notifyAll();
                    }
                }
            }

            return new RangeInputStream(cacheFile, iOffset, iSize);
        }
        catch (InterruptedException e)
        {
            String sErr = sTag + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + MessageUtil.getErrorMessage(e, true);
            throw new LinkException(sErr, e);
        }
        catch (IOException e)
        {
            String sErr = sTag + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + MessageUtil.getErrorMessage(e, true);
            throw new LinkException(sErr, e);
        }
        catch (Throwable t) 
        {
            String sErr = sTag + "Failed to obtain inputstream for ''" + file.toString(this) + "''. Error=" + MessageUtil.getErrorMessage(t, true);
            throw new BackupSetIndexError(sErr, t);
        }
    }

    private File getCacheFile(BackupFile file) 
    {
        File cachePath = new File(backupDir, "cache");
        String jobName;
        if (file.isInMigrateDummyJob())
        {
            // The same fixed job name that buildPhysicalPath uses for the migrate dummy job.
            jobName = "1970-01-02-00-00-00";
        }
        else
        {
            jobName = file.getBackupJob();
        }
        
        // The name depends only on the job and the block sequence. All files packed in the same
        // shared block therefore share one cache file, and each reads back through its own offset
        // and length in the final RangeInputStream.
        return new File(cachePath, jobName + "_" + file.getBlockSeq() + ".bin");
    }

    /**
     * Returns the first file at sPath in sInJob with the given type and byJob. If none matches, it
     * throws. The iterator is closed even when a match returns early.
     */
    public InputStream getInputStreamInJob(String sInJob, String sPath, String sType, String sByJob)
        throws BackupSetIndexError
    {
        String sTag = "[CloudFileSystem.getInputStream] ";

        BackupFileIterator it2 = findFiles2(sInJob, sPath);
        try
        {
            while (it2.hasNext())
            {
                BackupFile file2 = it2.nextFile();

                String sType2 = file2.getType();
                String sByJob2 = file2.getBackupJob();
                if (sType2.equals(sType) && sByJob2.equals(sByJob))
                {
                    return getInputStream(file2);
                }
            }
        }
        finally
        {
            it2.close();
        }

        String sErr = sTag + "Failed to find backup file: InJob=''{0}'' Path=''{1}'' Type=''{2}'' ByJob=''{3}''";
        sErr = MessageFormat.format(sErr, sInJob, sPath, sType, sByJob);
        throw new BackupSetIndexError(sErr);
    }

    public OutputStream openOutputStream(BackupFile file, long offset, boolean bResetBirthDate, Runnable subCmd) 
        throws BackupSetIndexError
    {
        String sTag = "[CloudFileSystem.getOutputStream] ";

        SubCommand subCmdV2 = null;
        if (subCmd instanceof SubCommand)
        {
            subCmdV2 = (SubCommand)subCmd;
        }

        String sType = file.getType();
        BackupFileType type = BackupFileType.getInstance(sType);
        // Only file, delta, checksum and delta config types may be written. Any other type throws.
        if (type == BackupFileType.FILE || type == BackupFileType.DELTA_DIFF
            || type == BackupFileType.DELTA_DIFF_TMP || type == BackupFileType.DELTA_INC
            || type == BackupFileType.DELTA_INC_TMP || type == BackupFileType.CHECKSUM
            || type == BackupFileType.CHECKSUM_DELTA || type == BackupFileType.CHECKSUM_DELTA_TMP
            || type == BackupFileType.CHECKSUM_TMP || type == BackupFileType.DELTA_CONFIG_FILE)
        {
            // Case 1: Not in bfblock path
            if (!file.isBlockData())
            {
                return new BlockOutputStream(this, accessList, file, bufferSize, subCmd);
            }
            // Case 2: Shared block data
            else if (bResetBirthDate)
            {
                // The whole selection runs under this object's monitor. Reusing a pending block,
                // checking activeCount and assigning a new sequence therefore never interleave
                // between writers.
                synchronized (this)
                {
                    while (true)
                    {
                        try
                        {
                            // Checked on every pass, including after each wait, so a closed file
                            // system ends the loop. The InterruptedException becomes a
                            // BackupSetIndexError in the handler below.
                            if (closed)
                                throw new InterruptedException();

                            CloudTask sb;
                            try
                            {
                                if (subCmdV2 != null && subCmdV2.isSharedBlockMode())
                                {
                                    sb = subCmdV2.takeSharedBlock();
                                }
                                else
                                {
                                    // remove() throws NoSuchElementException when the deque is
                                    // empty, which leads to opening a new block below.
                                    sb = pendingTasks.remove();
                                }

                                // Append the file to the end of the reused shared block
                                file.setBlockSeq(sb.getBlockSeq());
                                // The file is appended at the block's current length, so
                                // blockStart is its byte offset inside the reused block. A block
                                // already holding 4096 bytes gives blockStart 4096.
                                int start = sb.getLength();
                                file.setBlockStart(start);
                                sb.addFile(file);
                                sb.setFileStart(start);
                                return sb;
                            }
                            catch (NoSuchElementException e) // ConcurrentLinkedDeque.remove() throws when empty
                            {
                                if (com.ixdaria.afc.cloud.IConstant.DEBUG)
                                    context.logDebug(sTag + ConnectionException.format(e));                                
                                
                                // Throttle the number of open shared block streams
                                if (activeCount >= initialDirDepth)
                                {
                                    if (com.ixdaria.afc.cloud.IConstant.DEBUG)
                                        context.logDebug(sTag + "iThisOpenSharedBlockStream >= " + initialDirDepth + "; wait(5000)");

                                    // wait(5000) releases the monitor so other threads can return
                                    // blocks. The timeout makes the loop recheck closed and the
                                    // limits at least every five seconds.
                                    wait(5000); // Wait for returning shared block
                                    continue;
                                }

                                if (subCmdV2 != null && subCmdV2.isSharedBlockMode())
                                {
                                    if (!subCmdV2.canOpenSharedBlock())
                                    {
                                        if (com.ixdaria.afc.cloud.IConstant.DEBUG)
                                            context.logDebug(sTag + "SubCmd cannot opened more shared block; wait(5000)");

                                        wait(5000);
                                        continue;
                                    }
                                }

                                byte[] chunkBuffer = null;
                                if (!accessList.hasSingleManager() || !(accessList.getManager(0L) instanceof LocalDiskManager))
                                {
                                    // This path uses the current blockSeqCounter only to request
                                    // the chunk buffer. The file's own sequence comes from
                                    // nextCounter() further down.
                                    String path = buildPhysicalPath(getRemotePath(), file.getBackupJob(), blockSeqCounter, 0, false, true, (byte)0);

                                    boolean exactSize = false;

                                    // Get cloud chunk buffer
                                    if (subCmdV2 != null)
                                    {
                                        chunkBuffer = subCmdV2
                                            .getChunkBuffer(true, path, exactSize);
                                    }
                                    else
                                    {
                                        chunkBuffer = getChunkBuffer(true, path, exactSize, false);
                                    }

                                    // No buffer yet, so wait and retry instead of opening a stream
                                    // without one.
                                    if (chunkBuffer == null)
                                    {
                                        wait(5000);
                                        continue;
                                    }
                                }

                                // Incremented only after every wait and check has passed, right
                                // before the stream is returned.
                                activeCount++;

                                file.setBlockSeq(nextCounter());
                                file.setBlockStart(0);

                                if (subCmdV2 != null && subCmdV2.isSharedBlockMode())
                                {
                                    subCmdV2.setBlockSeq(file.getBlockSeq());
                                }
                                
                                return new CloudTask(this, accessList, file, bufferSize, chunkBuffer, subCmd);
                            }
                        }
                        catch (InterruptedException e)
                        {
                            String sErr = sTag + "Failed to obtain OutputStream for path=''{0}''";
                            sErr = MessageFormat.format(sErr, file.getFullPath());
                            throw new BackupSetIndexError(sErr, e);
                        }
                    }
                }
            }
            // Case 3: Block data in its own block
            else
            {
                synchronized (this)
                {
                    // Taken under the same monitor as shared-block sequences, so both cases draw
                    // from one counter without overlap.
                    file.setBlockSeq(nextCounter());
                }
                // A start and length of -1 mark a file stored in its own block.
                file.setBlockStart(-1);
                file.setBlockLength(-1);
                return new BlockOutputStream(this, accessList, file, bufferSize, subCmd);
            }
        }
        else
        // Only file, delta and checksum types can be written
        {
            String sInJob = file.getInBackupJob();
            String sPath = file.getFullPath();
            String sByJob = file.getBackupJob();
            String sErr = sTag + "Invalid backup file type InJob=''{0}'' Path=''{1}'' Type=''{2}'' ByJob=''{3}''";
            sErr = MessageFormat.format(sErr, sInJob, sPath, sType, sByJob);

            throw new BackupSetIndexError(sErr);
        }
    }

    public String getPhysicalFilePath(BackupFile file, int iChunkNo) 
    {
        String sInJob = file.getInBackupJob();
        String sPath = file.getFullPath();
        String sType = file.getType();
        String sByJob = file.getBackupJob();
        int iBlockSeq = file.getBlockSeq();

        // For V6 convert file
        boolean v6Migrated = file.isV6Migrated();
        HashedDirPath realSource= file.getV6DataNotInHashedDir(); // For parent dir not recorded with new structure
        if (realSource != null)
        {
            sPath = realSource.getFullPath();
            sInJob = realSource.getInBackupJob();
        }
        return getPhysicalFilePath(sInJob, sPath, sType, sByJob, iChunkNo, iBlockSeq, v6Migrated, file.isInMigrateDummyJob(), file.isNewBlockGroup(), file.getShrinkCount(iChunkNo));
    }

    public String getPhysicalFilePath(String sInJob, String sPath, String sType, String sByJob, int iChunkNo, int iBlockSeq,
        boolean newBlockGroup, byte shrinkCount) 
    {
        return getPhysicalFilePath(sInJob, sPath, sType, sByJob, iChunkNo, iBlockSeq, false, false, newBlockGroup, shrinkCount);
    }

    @SneakyThrows
    public String getPhysicalFilePath(String sInJob, String sPath, String sType, String sByJob, int iChunkNo, int iBlockSeq,
        boolean isV6, boolean inMigrateDummyJob, boolean newBlockGroup, byte shrinkCount)
    {
        // Any valid block sequence selects the blocks layout. The code below builds the hashed
        // index path for entries without a block.
        if (iBlockSeq > -1)
        {
        	return buildPhysicalPath(getRemotePath(), sByJob, iBlockSeq, iChunkNo, inMigrateDummyJob, newBlockGroup, shrinkCount);
        }

        StringBuffer s = new StringBuffer(256);

        if (isV6)
        {
            String sFile = getV6FilePath(getIndexDirectory(), sInJob, sPath, sType, sByJob);
            return sFile;
        }
        else
        {
            s.append(resolvePath(sInJob));
        }

        // A null or empty path resolves to the job directory alone.
        if (sPath == null || "".equals(sPath))
            return s.toString();

        try
        {
            String sParent;
            String sTempPath;
            String sByJob2;
            int iChunk2;
            String sType2;
            Stack<String> vHashName = new ArrayStack<String>();
            // Walk up the parents until a cached directory is found
            // Cache is only for directory entry
            for (sTempPath = sPath, sByJob2 = sByJob, iChunk2 = iChunkNo, sType2 = sType; ;)
            {
                if (sTempPath == null)
                    break;

                if (BackupFileType.getInstance(sType2) == BackupFileType.DIR)
                {
                    // A cached value is the hashed relative path of this whole directory, so
                    // nothing above it needs hashing and the walk stops.
                    String cached = parentPathCache.get(sTempPath);
                    if (cached != null)
                    {
                        vHashName.push(cached);
                        break;
                    }
                }

                String sDirName = this.getHashedName(sTempPath, sType2, sByJob2, iChunk2);
                vHashName.push(sDirName);

                sByJob2 = sByJob;
                iChunk2 = iChunkNo;
                sType2 = "T";
                sTempPath = FileUtil.getParent(sTempPath);
            }

            // Gather directory and append it to the contained parent
            StringBuffer sbFinalName = new StringBuffer(256);
            while (true)
            {
                // The loop relies on pop() returning null once the stack is empty.
                String sVal = vHashName.pop();
                if (sVal == null)
                    break;

                if (sbFinalName.length() != 0)
                    sbFinalName.append("/");

                sbFinalName.append(sVal);
            }

            String sFinalName = sbFinalName.toString();
            sParent = FileUtil.getParent(sPath);
            if (sParent != null)
            {
                // The key is the logical parent path and the value is the hashed path minus its
                // last segment. A later lookup whose type maps to DIR can then resolve that
                // directory from one cache hit.
                String sRelative = FileUtil.getParent(sFinalName);
                parentPathCache.put(sParent, sRelative);
            }

            s.append("/").append(sFinalName);
            
            return s.toString();
        }
        catch (UnsupportedEncodingException e)
        {
            throw new BackupSetIndexError("[CloudFileSystem.getPhysicalFilePath] Unexpected exception", e); 
        }
    }

    public static String buildPhysicalPath(String sBlocksHome, String sByJob, int iBlockSeq, int iChunkNo,
        boolean bInMigrateDummyJob, boolean newBlockGroup, byte shrinkCount)
    {
        if (iBlockSeq <= -1)
        {
            String sErr = "Not support to construct physical path without valid block seq. sBlocksHome=" + sBlocksHome
                          + " sByJob=" + sByJob + " iBlockSeq=" + iBlockSeq + " iChunkNo=" + iChunkNo
                          + " bInMigrateDummyJob=" + bInMigrateDummyJob;
            throw new IllegalArgumentException(sErr);
        }

        StringBuffer sb = new StringBuffer(256);

        if (bInMigrateDummyJob)
        {
            appendPath(sb, sBlocksHome, "1970-01-02-00-00-00");
        }
        else
        {
            appendPath(sb, sBlocksHome, sByJob);
        }

        // With job J, block seq 0x12345 (74565), chunk 3, newBlockGroup false and shrink 0, the
        // path is <J dir>/9/012345_000003.bak, since 74565 >> 13 = 9.
        sb.append("/").append(getHashDirIndex(iBlockSeq, iChunkNo, newBlockGroup));
        sb.append("/").append(getPaddedBlockSeq(iBlockSeq));
        
        // Chunk 0 gets no chunk suffix. Chunks above 0 get a six-digit hex one.
        if (iChunkNo > 0) // if iChunkNo=0, it is a small file
        {
            String sChunkNo = getPaddedChunkNo(iChunkNo);
            sb.append("_").append(sChunkNo);
        }

        sb.append(getShrinkSuffix(shrinkCount));
        
        return sb.toString();
    }

    public static String getShrinkSuffix(byte shrinkCount)
    {
        // 0 maps to ".bak". Counts 1 to 99 map to two digits, so 7 gives ".b07". Counts above 99
        // throw.
        if (shrinkCount == 0)
        {
            return ".bak";
        }
        else if (shrinkCount <= 99)
        {
            return ".b" + String.format("%02d", shrinkCount);
        }
        else
        {
            throw new RuntimeException("Unsupported shrink count " + shrinkCount);
        }
    }

    public static String getV6FilePath(String sIndexDir, String sInJob, String sPath, String sType, String sByJob) 
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append("files");
        sb.append("/").append(sIndexDir);
        sb.append("/").append(sInJob);

        String sParentName = FileUtil.getParent(sPath);
        if (sParentName == null || "".equals(sParentName))
            sParentName = "root";
        else
            sParentName = V6BackupSet1Basic.getHashedParentName(sParentName);
        sb.append("/").append(sParentName);

        String sName = V6BackupSet1Basic.getHashedFileName(sPath, sType, sByJob);
        sb.append("/").append(sName);

        return sb.toString();
    }

    /**
     * Hashes the base name only. The digest is SHA-256 over the name's UTF-16 bytes, with
     * encryptKeyBytes fed after each copy, repeated hashRounds times. The first eight bytes of the
     * digest are then read as a long. Type, byJob and chunk number are applied only afterwards,
     * which is why the caches can be keyed by base name alone.
     */
    private String getHashedName(String pathname, String type, String byJob, int chunkNo) throws UnsupportedEncodingException
    {
        String base = FileUtil.getName(pathname);
        // Handle the case where path = '/'
        if ("".equals(base) || base == null)
            base = pathname;

        boolean isDir = BackupFileType.getInstance(type) == BackupFileType.DIR;

        Long lHash;
        if (isDir)
        {
            lHash = dirHashCache.get(base);
        }
        else
        {
            lHash = fileHashCache.get(base);
        }
        long result;

        if (lHash != null)
        {
            result = lHash;
        }
        else
        {
            // Java's "UTF-16" encoder writes a byte-order mark first. Changing the charset would
            // change every hashed name.
            byte bytes[] = base.getBytes("UTF-16");

            SHA256Digest digest = new SHA256Digest();

            for (int i = 0; i < hashRounds; i++)
            {
                digest.update(bytes, 0, bytes.length);

                if (encryptKeyBytes != null)
                    digest.update(encryptKeyBytes, 0, encryptKeyBytes.length);
            }

            byte[] digestBytes = new byte[digest.getDigestSize()];
            digest.doFinal(digestBytes, 0);

            result = ByteUtil.getLong(digestBytes, 0);

            if (BackupFileType.getInstance(type) == BackupFileType.DIR)
            {
                // Directory hashes keep only the low 32 bits, which is why they live in a separate
                // cache from file hashes.
                result = (result & 0xFFFFFFFFL);
                dirHashCache.put(base, result);
            }
            else
            {
                fileHashCache.put(base, result);
            }
        }

        String sName = V6BackupSet1Basic.getHashedName(result, type, byJob, true);

        // Only file entries with a chunk number above 0 get the chunk suffix.
        if (!isDir && chunkNo > 0)
        {
            sName += "_";
            sName += getPaddedChunkNo(chunkNo);
        }

        return sName;
    }

    /**
     * Groups 8192 (2^13) block sequences per directory. Sequences above 24 bits are masked first,
     * so 0x1002000 becomes 0x2000 and lands in directory 1. With newBlockGroup the chunk number
     * adds its own group offset, so chunk 20000 adds 2.
     */
    public static int getHashDirIndex(int iBlockSeq, int iChunkNo, boolean newBlockGroup) 
    {
        // Every 8192 block sequences share one hash directory
        int iChunkSeq = iBlockSeq;

        // Mask the block sequence to 24 bits
        if (iBlockSeq > 0xFFFFFF)
        {
            iChunkSeq = 0xFFFFFF & iBlockSeq;
        }

        int index = (iChunkSeq >> 13);

        if (newBlockGroup)
        {
            index += (iChunkNo >> 13);
        }
        return index;
    }

    /**
     * Left-pads to six lowercase hex digits, so 0x1a gives "00001a". Values above 24 bits are
     * rejected.
     */
    private static String padHexNumber(int iNumber)
    {
        if (iNumber > 0xFFFFFF)
        {
            throw new IllegalArgumentException("[CloudFileSystem.getPaddedNumber] iChunkNo (" + iNumber + ") too large");
        }

        String number;
        if (iNumber > 0xFFFFF)
        {
            number = Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFF)
        {
            number = "0" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFF)
        {
            number = "00" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFF)
        {
            number = "000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xF)
        {
            number = "0000" + Integer.toHexString(iNumber);
        }
        else
        {
            number = "00000" + Integer.toHexString(iNumber);
        }
        return number;
    }

    /**
     * Left-pads to eight lowercase hex digits. getPaddedBlockSeq calls it only above 0xFFFFFF,
     * where 0x1000000 gives "01000000".
     */
    private static String padHexNumberLong(int iNumber)
    {
        String number;
        if (iNumber > 0xFFFFFFF)
        {
            number = Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFFFF)
        {
            number = "0" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFFF)
        {
            number = "00" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFFF)
        {
            number = "000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFFF)
        {
            number = "0000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xFF)
        {
            number = "00000" + Integer.toHexString(iNumber);
        }
        else if (iNumber > 0xF)
        {
            number = "000000" + Integer.toHexString(iNumber);
        }
        else
        {
            number = "0000000" + Integer.toHexString(iNumber);
        }
        return number;
    }

    /**
     * Pad chunk No to six hex digits
     */
    public static String getPaddedChunkNo(int iChunkNo)
    {
        return padHexNumber(iChunkNo);
    }

    /**
     * Pad Block Sequence to six hex digits, or eight when it exceeds 24 bits
     */
    public static String getPaddedBlockSeq(int iBlockSeq)
    {
        // Sequences up to 0xFFFFFF keep six digits. Larger ones widen to eight.
        return iBlockSeq > 0xFFFFFF ? padHexNumberLong(iBlockSeq) : padHexNumber(iBlockSeq);
    }
}
