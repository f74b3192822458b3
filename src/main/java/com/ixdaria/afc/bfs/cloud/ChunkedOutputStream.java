/*
 * Splits a byte stream into chunks of at most chunkSize bytes and stores each chunk through the
 * destination's cloud storage manager. In buffered mode bytes collect in a byte array; a full or
 * flushed array is handed to a FlushDataTask run on the stream's own RuntimeContext pool, and the
 * next write loads a fresh array. In direct mode, used when the default destination is a
 * LocalDiskManager and no array is supplied, each chunk is written straight to its file through a
 * CRC32-checked stream and completed in the calling thread. Failures from pool tasks are kept in
 * asyncException and rethrown by write, flushBuffer and close. close flushes what remains, waits
 * for the pool to go idle, returns the array, runs onFinish and wakes threads waiting on the
 * stream.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.CloudException;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import com.ixdaria.afc.cloud.JobInterruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public class ChunkedOutputStream extends OutputStream implements IConstant
{
    /**
     * These raw property strings are read once, at class load; the static block below parses them
     * into the int settings.
     */
    public final static String IFRetry = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.retry");
    public final static String IFUpperSleepLimit = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.upperSleepLimit");
    public final static String IFMaxConcurrentThreads = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.maxConcurrentThread");
    private final static String SRetry = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.resume.retry");
    private final static String SUpperSleepLimit = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.resume.upperSleepLimit");
    
    /**
     * True only when the property equals "true" in any letter case; a missing or different value
     * gives false.
     */
    public static final boolean uploadDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.upload.debug"));
    private static final String uploadTimeLimitProperty = System.getProperty("com.ixdaria.afc.bfs.cloud.ChunkedOutputStream.uploadTimeLimit");
    
    /**
     * Each default below stays in force when its property is missing, not a number, or not greater
     * than zero.
     */
    public static int retryCount = 10;
    public static int upperSleepLimit = 16;
    public static int maxConcurrentThreads = Integer.MAX_VALUE;
    private static int resumeRetry = 10;
    private static int resumeUpperSleepLimit = 10;
    /**
     * Stays -1 unless the property holds a positive number; package-private, so classes in this
     * package can read it.
     */
    static int uploadTimeLimit = -1;

    /**
     * Sentinel compared by identity: after a buffered chunk is handed off, buffer is set to this
     * array, so null (direct mode), EMPTY_BYTES (needs reload) and a loaded array stay
     * distinguishable.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];    
    
    // Overrides the defaults above with positive values from the system properties
    static
    {
        if (IFRetry != null)
        {
            try
            {
                // For example "5" sets retryCount to 5; "0" or "-3" parse but are ignored; "abc"
                // throws NumberFormatException, which is caught and the default kept.
                int value = Integer.parseInt(IFRetry);
                if (value > 0) retryCount = value;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[ChunkedOutputStream] iRetry: " + retryCount);
        
        if (IFUpperSleepLimit != null)
        {
            try
            {
                int value = Integer.parseInt(IFUpperSleepLimit);
                if (value > 0) upperSleepLimit = value;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[ChunkedOutputStream] iUpperSleepLimit: " + upperSleepLimit);
        
        if (IFMaxConcurrentThreads != null)
        {
            try
            {
                int value = Integer.parseInt(IFMaxConcurrentThreads);
                if (value > 0) maxConcurrentThreads = value;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[ChunkedOutputStream] iMaxConcurrentThreads: " + maxConcurrentThreads);
        
        if (SRetry != null)
        {
            try
            {
                int value = Integer.parseInt(SRetry);
                if (value > 0) resumeRetry = value;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[ChunkedOutputStream] iResumeRetry: " + resumeRetry);
        
        if (SUpperSleepLimit != null)
        {
            try
            {
                int value = Integer.parseInt(SUpperSleepLimit);
                if (value > 0) resumeUpperSleepLimit = value;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[ChunkedOutputStream] iResumeUpperSleepLimit: " + resumeUpperSleepLimit);
        
        if (uploadTimeLimitProperty != null)
        {
            try
            {
                int value = Integer.parseInt(uploadTimeLimitProperty);
                if (value > 0) uploadTimeLimit = value;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[ChunkedOutputStream] iUploadTimeLimit: " + uploadTimeLimit);
    }
    
    /**
     * Sized from maxConcurrentThreads when the instance is built, so later changes to that static
     * field do not affect an existing stream; close also uses this object as its wait monitor.
     */
    final com.ixdaria.afc.util.RuntimeContext threadPool = new com.ixdaria.afc.util.RuntimeContext(maxConcurrentThreads);
    
    /**
     * Bytes per chunk, from the maxByteSize argument; write starts a new chunk once bufferedLength
     * reaches it.
     */
    protected final int chunkSize;
    private volatile byte[] buffer;
    /**
     * The direct-mode stream for the chunk being written; null between chunks, which makes write
     * open the next file.
     */
    protected volatile OutputStream currentStream = null;
    /**
     * Set by openChunkStream for local disks only, holding the innermost RestoreOutputStream when
     * one can be unwrapped.
     */
    protected volatile RestoreOutputStream currentChunkFile = null;

    protected volatile String chunkPath = null;

    /**
     * Holds the first failure seen; write, flushBuffer and close each check it before doing work,
     * so one failed chunk stops the whole stream.
     */
    volatile java.io.IOException asyncException = null;
    volatile boolean closed = false;
    /**
     * When true, close skips its final flush of buffered bytes.
     */
    volatile boolean finalized = false;
    volatile int chunkIndex;
    /**
     * Taken from cloudStore.getState() at construction; it is reported in pool thread names and by
     * getDestIndex.
     */
    volatile int destIndex;

    protected final ArrayList<ChunkInfo> chunks = new ArrayList<ChunkInfo>(8); // ArrayList: the list is handed to BackupFile.setChunks (built ArrayList slot); FlushDataTask adds to it in its constructor, on the writing thread

    protected volatile BackupFile backupFile;
    protected final CloudDestinations storage;
    protected final AbstractCloudFileSystem cloudStore;
    /**
     * Copied once from the backup file; flushBuffer uses this copy, while the direct-mode path in
     * write reads backupFile.getBlockSeq() each time.
     */
    protected final int blockSeq;
    
    /**
     * Bytes in the current chunk, from 0 up to chunkSize; it counts bytes copied to the array or
     * written to currentStream alike.
     */
    protected volatile int bufferedLength = 0;
    protected volatile long totalWritten = 0;
    /**
     * totalWritten minus this value is passed to each FlushDataTask; after every flush this is set
     * to totalWritten, so the next difference starts at zero.
     */
    protected volatile long flushedPosition = 0;
    
    /**
     * Only stored and returned by the accessors here.
     */
    private volatile boolean inPlaceMode = false;
    
    /**
     * Non-null only when the constructor's Runnable is a SharedBlockChannel; it then takes over
     * loading and saving chunk arrays.
     */
    private final SharedBlockChannel callback;
    
    protected boolean finished = false;
    
    /**
     * Passes a null chunkOut, so the buffer is chosen by the three-way rule in the main
     * constructor.
     */
    public ChunkedOutputStream(AbstractCloudFileSystem store, CloudDestinations storage, BackupFile backupFile,
                               int maxByteSize, Runnable cb) throws ChunkedStreamException
    {
        this(store, storage, backupFile, maxByteSize, null, cb);
    } 
    
    public ChunkedOutputStream(AbstractCloudFileSystem store, CloudDestinations storage, BackupFile backupFile, int maxByteSize, byte[] chunkOut, Runnable cb) throws ChunkedStreamException
    {
        // cloudStore and callback are set first because loadChunk, called a few lines below, reads
        // both.
        cloudStore = store;
        callback = cb instanceof SharedBlockChannel ? (SharedBlockChannel)cb : null;

        // A supplied array is used as is; a local default destination gives null, meaning direct
        // mode; otherwise an array is loaded for chunk index 0. The storage parameter is used here
        // because the field is not assigned yet.
        if (chunkOut != null)
            buffer = chunkOut;
        else if (storage.isDefaultDest() && storage.findCloudManager(0L) instanceof com.ixdaria.afc.cloud.local.LocalDiskManager)
            buffer = null;
        else
        {
            String filePath = cloudStore.buildPhysicalPath(
                    cloudStore.getLogDir(),
                    backupFile.getBackupJob(),
                    backupFile.getBlockSeq(),
                    0,
                    false,
                    true,
                    (byte)0);
            buffer = loadChunk(isResumable(), filePath);
        }

        this.storage = storage;
        this.backupFile = backupFile;

        chunkIndex = 0;
        destIndex = cloudStore.getState();
        bufferedLength = 0;
        chunkSize = maxByteSize;

        // The backup file gets the live list, so chunks recorded later are visible through
        // backupFile.getChunks(), which close reads.
        this.backupFile.setChunks(chunks);
        this.blockSeq = backupFile.getBlockSeq();
    }

    /** The block sequence this stream writes (a shared block's sequence, taken by each file appended to it). */
    public int getBlockSeq()
    {
        return blockSeq;
    }

    public int getDestIndex()
    {
        return destIndex;
    }

    /**
     * The cast keeps only the low 8 bits, so 0x1FF writes 0xFF; the byte goes through the array
     * path so all checks apply.
     */
    public void write(int b) throws IOException
    {
        byte[] buf = new byte[1];
        buf[0] = (byte)b;
        write(buf, 0, buf.length);
    }

    /**
     * Copies as much as fits, flushing when the chunk is full. Example with chunkSize 100,
     * bufferedLength 90, len 25: 10 bytes fill the chunk; the next pass sees available 0, flushes,
     * reloads the array and writes the last 15. A full chunk is flushed only on the next write,
     * not when it is filled.
     */
    public void write(byte[] buf, int offset, int len) throws IOException
    {
        final String logPrefix = "[ChunkedOutputStream.write] ";
        
        while(true)
        {
            // The checks run on every pass, so a background failure or a closed store also stops a
            // write midway through a large array.
            if(closed)
            {
                String log = " OutputStream for backup file, {0}, has been closed already";
                String msg = MessageFormat.format(logPrefix + log, new Object[]
                {
                    backupFile.getFullPath()
                });
                throw new ChunkedStreamException(msg);
            }
            if (cloudStore.isClosed())
            {
                throw new ChunkedStreamException(logPrefix + "Path='" + backupFile.getFullPath() + "' interrupted");
            }
            if (asyncException != null) throw asyncException;

            int available = chunkSize - bufferedLength;

            // chunk size reached 
            if (available == 0)
            {
                flushBuffer();
                available = chunkSize;
            }
            // Direct mode: chunks.size() is the next chunk's index, and the file opened here stays
            // current until flushBuffer closes it and clears currentStream.
            if (buffer == null && currentStream == null)
            {
                // No buffer: write the chunk directly to its file
                String inBackupJob = backupFile.getInBackupJob();
                String actualBackupFilePath = backupFile.getFullPath();
                String backupFileType = backupFile.getType();
                String backupJob = backupFile.getBackupJob();
                int chunkIndex = chunks.size();
                boolean uploadComplete = false;
                int blockSeq = backupFile.getBlockSeq();
                boolean isResumable = false;
                boolean newBlockGroup = backupFile.isNewBlockGroup();
                byte dedupFlag = 0;
                CloudStorage manager = storage.findCloudManager(0L);
                chunkPath = cloudStore.buildPhysicalFilePath(
                        inBackupJob,
                        actualBackupFilePath,
                        backupFileType,
                        backupJob,
                        chunkIndex,
                        blockSeq,
                        uploadComplete,
                        isResumable,
                        newBlockGroup,
                        dedupFlag);
                try
                {
                    String parentPath = FileUtil.getParent(chunkPath);
                    // A local disk manager creates the directories itself unless on Windows.
                    // Every other case goes through createFolder.
                    if (manager instanceof LocalDiskManager && !SystemInfo.IS_WINDOWS)
                        ((LocalDiskManager)manager).mkdirs(parentPath, true, true);
                    else
                        manager.mkdirs(parentPath);
                    
                    // This CRC covers what the caller writes; for local disks openChunkStream
                    // gives the inner stream a CRC32 of its own as well.
                    CRC32 crc32 = new CRC32();
                    OutputStream output = openChunkStream(manager, chunkPath, chunkSize, 0);
                    
                    currentStream = new CheckedOutputStream(output, crc32);
                }
                catch (com.ixdaria.afc.cloud.CloudException e)
                {
                    String log = "Failed to open stream for " + chunkPath;
                    throw new ChunkedStreamException("[ChunkedOutputStream.init] " + log, e);
                }
            }
            else if (buffer == EMPTY_BYTES)
            {
                String filePath = cloudStore.buildPhysicalPath(
                        cloudStore.getLogDir(),
                        backupFile.getBackupJob(),
                        backupFile.getBlockSeq(),
                        chunks.size(),
                        false,
                        true,
                        (byte)0);
                buffer = loadChunk(isResumable(), filePath);
            }
            
            // available is at least 1 here, since a full chunk was flushed above, so each pass
            // makes progress.
            if (available >= len)
            {
                bufferWrite(buf, offset, len);
                break;
            }
            else
            {
                bufferWrite(buf, offset, available);
                offset += available;
                len -= available;
            }
        }
    }
    
    /**
     * If len does not fit in the current chunk it is flushed first, so data that fits in one chunk
     * starts a new chunk instead of spanning two. Example: chunkSize 100, bufferedLength 80, len
     * 30 flushes the 80 bytes and writes the 30 into a fresh chunk. pos is added to totalWritten
     * before writing.
     */
    public void writeAt(byte[] buf, int offset, int len, int pos) throws IOException
    {
        int available = chunkSize - bufferedLength;

        // chunk size reached 
        if (available < len)
            flushBuffer();

        totalWritten += pos;
        
        write(buf, offset, len);
    }

    /**
     * For local disks the inner RestoreOutputStream is remembered, unwrapped from a
     * LoggedOutputStream if needed, so currentChunkFile can be used to verify the written size and
     * CRC.
     */
    protected OutputStream openChunkStream(CloudStorage cs, String path, long size, long overheadedSize) throws com.ixdaria.afc.cloud.CloudException
    {
        if (cs instanceof LocalDiskManager)
        {
            OutputStream os = ((LocalDiskManager)cs).openOutputStreamWithChecksum(
                    FileUtil.getParent(path),
                    FileUtil.getName(path),
                    size,
                    true,
                    true,
                    true,
                    true,
                    RestoreOutputStream.DEFAULT_BUFFER_SIZE,
                    !isResumable(),
                    new CRC32());
            // A LoggedOutputStream is unwrapped one level; any other type leaves currentChunkFile
            // unchanged.
            if (os instanceof RestoreOutputStream)
                currentChunkFile = (RestoreOutputStream)os;
            else if (os instanceof com.ixdaria.afc.cloud.local.LoggedOutputStream)
            {
                OutputStream dos = ((com.ixdaria.afc.cloud.local.LoggedOutputStream)os).getInnerStream();
                if (dos instanceof RestoreOutputStream)
                    currentChunkFile = (RestoreOutputStream)dos;
            }
                
            return new CloudOutputStream<OutputStream>(os, cs.getOptions());
        }
        else
            return cs.openOutputStream(path, size, overheadedSize);
    }

    /**
     * Callers pass at most chunkSize - bufferedLength bytes, which keeps arraycopy inside the
     * array; in direct mode the bytes go to currentStream instead.
     */
    private void bufferWrite(byte[] b, int offset, int len) throws IOException
    {
        if (buffer != null)
            System.arraycopy(b, offset, buffer, bufferedLength, len);
        else
            currentStream.write(b, offset, len);
        bufferedLength += len;
    }

    /**
     * Flushes the current chunk.
     */
    public void flush() throws IOException
    {
        flushBuffer();
    }
    
    /**
     * close the output stream with flushing all the content of buffer to the file,
     * the close action is only performed after all the flush tasks are finished.
     */
    public void close() throws IOException
    {
        final String logPrefix = "[ChunkedOutputStream.close] ";

        // A second close returns at once without rethrowing earlier failures.
        if (closed) return;

        try
        {
            if (asyncException != null) throw asyncException;
            if (!finalized && bufferedLength > 0) flushBuffer();
            
            synchronized (threadPool)
            {
                // wait releases the monitor and wakes on a notify or after one second, so the
                // active count is checked at least once a second.
                while(threadPool.getActiveCount() != 0)
                {
                    threadPool.wait(1000L);
                }
            }
            
            if (asyncException != null) throw asyncException;
        }
        catch (InterruptedException e)
        {
            threadPool.stop(true);

            String log = " Unexpected InterruptedException";
            String msg = MessageFormat.format(logPrefix + log, new Object[]
            {
                backupFile.getFullPath()
            });
            
            throw new IOException(msg, e);
        }
        catch (com.ixdaria.afc.cloud.CloudException e)
        {
            threadPool.stop(true);

            throw e;
        }
        finally
        {
            try
            {
                // A loaded array that was never handed to a task is returned through saveChunk
                // under the path for the next chunk index; in direct mode an open chunk stream is
                // closed instead.
                if (buffer != null && buffer != EMPTY_BYTES)
                {
                    String filePath = CloudFileSystem.buildPhysicalPath(
                            cloudStore.getLogDir(),
                            backupFile.getBackupJob(),
                            backupFile.getBlockSeq(), 
                            backupFile.getChunks().size(), 
                            false,
                            backupFile.isNewBlockGroup(),
                            (byte)0);
                    saveChunk(buffer, isResumable(), filePath);
                }
                else
                {
                    if (currentStream != null)
                    {
                        currentStream.close();
                        currentStream = null;
                    }
                }
                
                // Runs after the target is released, even when close is failing, and before closed
                // is set.
                onFinish();
            }
            finally
            {
                // closed is set in the innermost finally so it holds even if saveChunk, the stream
                // close or onFinish throws.
                closed = true;
                synchronized(this)
                {
                    notifyAll();
                }
            }
        }
    }

    /**
     * Ends the current chunk: builds its path for index chunks.size(), then either hands the array
     * to a pool task or closes the direct stream and completes the chunk in this thread; both end
     * by resetting the counters.
     */
    private void flushBuffer() throws IOException
    {
        final String logPrefix = "[ChunkedOutputStream.flushBuffer] ";
        
        if(closed)
        {
            String log = " OutputStream for backup file, {0}, has been closed already";
            String msg = MessageFormat.format(logPrefix + log, new Object[]
            {
               backupFile.getFullPath()
            });
            throw new ChunkedStreamException(msg);
        }
        
        // An empty chunk returns before asyncException is checked, so flushing with nothing
        // buffered does not surface a stored failure.
        if (bufferedLength == 0) return;
            
        if (asyncException != null) throw asyncException;

        int chunkTotal = chunks.size();
        
        String inBackupJob = backupFile.getInBackupJob();
        String actualBackupFilePath = backupFile.getFullPath();
        String backupFileType = backupFile.getType();
        String backupJob = backupFile.getBackupJob();
        boolean uploadCompleted = false;
        boolean isResumable = false;
        boolean isNewBlockGroup = backupFile.isNewBlockGroup();
        byte dedupFlag = 0;
        String chunkPath = cloudStore.buildPhysicalFilePath(
                inBackupJob,
                actualBackupFilePath,
                backupFileType,
                backupJob,
                chunkTotal,
                blockSeq,
                uploadCompleted,
                isResumable, 
                isNewBlockGroup,
                dedupFlag);

        // The completion names this stream, the encoded backup job, the block sequence and this
        // chunk's index.
        ChunkCompletion onCompletion = new ChunkCompletion(this, BackupFile.encodeBackupJob(backupJob), blockSeq, chunkTotal, true);
        
        if (buffer != null && buffer != EMPTY_BYTES)
        {
            FlushDataTask flushDataTask = new FlushDataTask(this, chunkPath, buffer, bufferedLength, totalWritten - flushedPosition, onCompletion);
            // The task now owns the array; replacing it with the sentinel keeps later writes off
            // it and makes write load a new one.
            buffer = EMPTY_BYTES;

            String threadName = "[ChunkedOutputStream.FlushDataTask] "
                + chunkPath
                + ", iChunkTotal=" + chunkTotal
                + ", iCurrentChunkSize=" + bufferedLength
                + ", iCurrentDestIdx=" + destIndex;
            try
            {
                threadPool.runTask(flushDataTask, threadName, false);
            }
            catch(InterruptedException e)
            {
                String log = " FlushData task for backup file, {0}, has been interrupted";
                String msg = MessageFormat.format(logPrefix + log, new Object[]
                {
                    backupFile.getFullPath()
                });

                // An earlier failure is kept; otherwise the interrupt becomes the stored failure,
                // so close and later writes rethrow it too.
                if (asyncException == null)
                    asyncException = new JobInterruptedException(msg); // ChunkedStreamException is the built unchecked index error: the IOException of an interrupted flush is JobInterruptedException, as FlushDataTask sets it

                throw asyncException;
            }
        }
        else
        {
            try
            {
                if (currentStream != null)
                {
                    // The stream is closed before the task runs, so the chunk file is complete
                    // when the task records it; the task gets null data because the bytes are
                    // already in the file.
                    currentStream.close();
                    
                    // A directly written chunk is completed in the calling thread
                    FlushDataTask task = new FlushDataTask(this, chunkPath, null, bufferedLength, totalWritten - flushedPosition, onCompletion);
                    task.execute();
                }
            }
            catch (JobInterruptedException e) // the interrupt a cloud chunk stream's close raises (afc.cloud.JobInterruptedException; the close/execute pair throws no InterruptedException)
            {
                String log = " OutputStream for backup file, {0}, writing to {1}, has been interrupted";
                String msg = MessageFormat.format(logPrefix + log, new Object[] 
                {
                   backupFile.getFullPath(),
                   chunkPath
                });
                throw new ChunkedStreamException(msg);
            }
             finally
            {
                // Cleared even on failure, so the next write opens a new chunk file rather than
                // reusing a closed stream.
                currentStream = null;
            }
        }

        // Reached only on success; the counters reset for the next chunk.
        bufferedLength = 0;
        flushedPosition = totalWritten;
    }
    
    /**
     * Delegates through removeFile to removePermanently, each of which a subclass may override.
     */
    public void remove(FileStatistics rec)
    {
        removeFile(rec);
    }
    
    public void removeFile(FileStatistics rec)
    {
        removePermanently(rec);
    }

    // Returns 1 if no chunk has been recorded yet, else 0
    protected int chunkEmptyFlag()
    {
        return chunks.isEmpty() ? 1 : 0;
    }
    
    protected void removePermanently(FileStatistics rec)
    {
        cloudStore.deleteFile(backupFile, rec, false, true, new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, cloudStore.getDbFileName())); // delete3 -> AbstractCloudFileSystem.deleteFile (same bf, statistics, tolerant flag, lock, recycle option; 007 twin; statistics retyped BackupItem -> FileStatistics, the type its deletion fills)
    }
    
    /**
     * Sets the position used with flushedPosition to compute what the next flush passes to its
     * task.
     */
    public void setTotalWritten(long fp)
    {
        totalWritten = fp;
    }
    
    public boolean isInPlaceMode()
    {
        return inPlaceMode;
    }
    
    public void setInPlaceMode(boolean flag)
    {
        inPlaceMode = flag;
    }
    
    /**
     * Shrinks the count without touching data; for example bufferedLength 10 and amount 15 give 0.
     * In direct mode the bytes already written to the stream remain there.
     */
    protected void discardBuffered(int amount) throws IOException
    {
        bufferedLength -= amount;
        
        if (bufferedLength < 0) bufferedLength = 0;
    }
    
    /**
     * Hook called from close after the chunk target is released; empty here.
     */
    protected void onFinish() {}
    
    /**
     * False here; the value reaches loadChunk and saveChunk as inSession and the local-disk stream
     * as a flag.
     */
    protected boolean isResumable()
    {
        return false;
    }
    
    /**
     * The shared-block callback, when present, supplies the array; otherwise the cloud store does.
     * saveChunk below mirrors this choice.
     */
    protected byte[] loadChunk(boolean inSession, String chunkPath) throws ChunkedStreamException
    {
        if (callback != null)
            return callback.readBlock(inSession, chunkPath, true);
        else
            return cloudStore.getChunkBuffer(inSession, chunkPath);
    }
    
    protected void saveChunk(byte[] chunk, boolean inSession, String chunkPath) throws ChunkedStreamException
    {
        if (callback != null)
            callback.writeBlock(chunk, inSession, chunkPath);
        else
            cloudStore.freeChunkBuffer(chunk, inSession, chunkPath);
    }
    
    /**
     * Checks a finished chunk file against the expected size and CRC; a null stream skips all
     * checks. The size check passes when nothing was counted, and the CRC check passes when the
     * stream has no checksum or its value is 0. Example: expected 100 bytes, 90 written gives
     * InvalidFileSizeException before any CRC is compared.
     */
    public static void verifyWrittenFile(RestoreOutputStream outputFile, String filePath, int i32ChunkSize, long ui64CRC32Value)
    throws com.ixdaria.afc.cloud.InvalidChecksumException, com.ixdaria.afc.cloud.InvalidFileSizeException
    {
        if (outputFile == null)
            return;
        
        long fileSize = outputFile.getBytesWritten();
        if (fileSize > 0 && fileSize != i32ChunkSize)
        {
            StringBuffer errMsg = new StringBuffer()
                .append("File size not matched with pointer calculated when written to disk (")
                .append(filePath)
                .append(")")
                .append(" expected=")
                .append(i32ChunkSize)
                .append(" actual=")
                .append(fileSize);
            throw new com.ixdaria.afc.cloud.InvalidFileSizeException(errMsg.toString(), i32ChunkSize, fileSize);
        }
        
        CRC32 crc32Checksum = outputFile.getChecksum();
        if (crc32Checksum == null)
            return;
        
        long ui64OutputCRC32Value = crc32Checksum.getValue();
        if (ui64OutputCRC32Value != 0 && ui64CRC32Value != ui64OutputCRC32Value)
        {
            StringBuffer errMsg = new StringBuffer()
                .append("CRC32 not matched with CRC generated when written to disk (")
                .append(filePath)
                .append(")")
                .append(" filesize=")
                .append(i32ChunkSize)
                .append(" expected=")
                .append(ui64CRC32Value)
                .append(" actual=")
                .append(ui64OutputCRC32Value);
            throw new com.ixdaria.afc.cloud.InvalidChecksumException(errMsg.toString(), ui64CRC32Value, ui64OutputCRC32Value);
        }
    }
}
