package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.InterruptibleTask;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;

/**
 * An abstract base class for restore tasks
 *
 */
public abstract class AbstractRestoreTask implements InterruptibleTask
{
    protected final DownloadLogger manager;
    protected final DownloadManager restoreFilter;
    protected final int sequence;
    protected final DownloadCallback group;
    protected final CloudBackupFileIndex cloudAccess;
    protected final long encodedBackupJobId;
    protected final boolean fullRestore;
    protected volatile boolean cancelled = false;
    protected volatile BlockRestoreTask currentChunkTask = null;

    protected AbstractRestoreTask(DownloadLogger manager, DownloadManager restoreFilter, 
                                int sequence, DownloadCallback group, 
                                CloudBackupFileIndex cloudAccess, String backupJobId, boolean fullRestore)
    {
        this.manager = manager;
        this.restoreFilter = restoreFilter;
        this.sequence = sequence;
        this.group = group;
        this.cloudAccess = cloudAccess;
        // Encoded once here so that every chunk iterator the task builds uses the same job value.
        this.encodedBackupJobId = BackupFile.encodeBackupJob(backupJobId);
        this.fullRestore = fullRestore;
    }

    /**
     * Get the specific name of this restore task type (e.g. "BlockFileRestoreTask")
     * @return the task name for logging purposes
     */
    protected abstract String getTaskName();

    /**
     * Check if trace logging is enabled for this restore task
     * @return true if trace logging is enabled, false otherwise
     */
    protected boolean isTraceEnabled()
    {
        return IRestoreManagerConstants.DEBUG_MODE || IRestoreManagerConstants.TRACE_MODE;
    }

    /**
     * Log restore status using LogFormatter.format
     * @param method the method name being logged
     * @param message the log message
     * @param isTrace whether this is a trace log message
     */
    protected void logRestoreEvent(String method, String message, boolean isTrace)
    {
        manager.logInfo(LogFormatter.format(getTaskName(), this, method, message, isTrace));
    }

    /**
     * Marks this task as cancelled and propagates the cancellation to any current chunk task.
     */
    @Override
    public void interrupt()
    {
        // The flag is checked between chunks. The running block task is cancelled directly so it
        // can stop in the middle of its work.
        this.cancelled = true;
        if (currentChunkTask != null)
        {
            currentChunkTask.interrupt();
        }
    }

    /**
     * Checks if this task has been cancelled either directly or through the manager.
     * @return true if this task should stop execution, false otherwise
     */
    protected boolean isCancelled()
    {
        // Also true when the whole manager is cancelled, so one manager-wide cancel stops every
        // task.
        return cancelled || manager.isCancelled();
    }

    public boolean matches(Task2 aTask) { return false; }

    public boolean isCancellable() { return true; }

    /**
     * Executes this restore task. Catches and handles any exceptions that may occur,
     * except for InterruptedException which indicates normal cancellation.
     */
    @Override
    public void run() 
    {
        try
        {
            if (isCancelled())
                throw new InterruptedException();
            
            execute();
        }
        catch(Throwable e)
        {
            // InterruptedException is how cancellation ends a task, so it is dropped without
            // logging. Any other Throwable is logged and not rethrown.
            if (!(e instanceof InterruptedException))
                manager.logError(e);
        }
    }

    /**
     * Template method that defines the execution flow for restore tasks.
     * Can be overridden by subclasses to customize execution behavior.
     * @throws Exception if an error occurs during restoration
     */
    protected void execute() throws Exception
    {
        restoreChunks();
    }

    /**
     * Gets a description of this task's work details for logging and debugging purposes
     * @return A string describing the task's specific restoration work
     */
    protected abstract String getDescription();

    /**
     * Creates and returns an iterator for processing data blocks to be restored
     * @return A BlockChunkIterator for the blocks to be restored
     * @throws Exception if iterator creation fails
     */
    protected abstract BlockChunkIterator createChunkIterator() throws Exception;

    /**
     * Restores all chunks managed by this task by:
     * 1. Creating an iterator for the chunks
     * 2. Processing each chunk:
     *    - Checking for cancellation
     *    - Filtering ignored chunks
     *    - Creating/managing block restore tasks
     *    - Executing restore operations
     * 3. Cleaning up resources
     * 
     * @throws Exception if restoration fails
     */
    protected void restoreChunks() throws Exception
    {
        // A skipped file builds no iterator, so no close call is needed on this path.
        if( shouldSkipRestore() ) {
            return;
        } else {
            BlockChunkIterator itor = createChunkIterator();

            try
            {
                while (itor.hasNext())
                {
                    // Stop as soon as cancellation is requested.
                    if (isCancelled())
                        throw new InterruptedException();

                    // Chunks whose file is ignored are used up and dropped here.
                    BlockRecord e = itor.nextRecord();
                    if (restoreFilter.isIgnored(e.getFileID()))
                    {
                        if (isTraceEnabled())
                            logRestoreEvent("restore", BlockFileRestoreTask.formatLogContext(e.getIndexKey(), e.getBlockID(), e.getBakFilePath()) + "', (SkipRestoreChunk) FID='" + e.getFileID() + "', CID='" + e.getChunkID() + "'", false);
                        continue;
                    }

                    long lBlockId = e.getBlockID();

                    // A new block task starts whenever the block ID changes. Chunks of one block
                    // are expected to come together from the iterator.
                    if (currentChunkTask == null || currentChunkTask.getBlockId() != lBlockId)
                    {
                        RestoreFile file = restoreFilter.openRestoreFile(cloudAccess, e.getIndexKey(), e.getFileID(), e.isSharedBlock());
                        // The chunk is put back so that the new block task reads it from the
                        // iterator as its first record.
                        itor.pushBack(e);

                        currentChunkTask = createRestoreTask(file, e, itor);
                        if (isTraceEnabled())
                            logRestoreEvent("restore", "BlockRestoreTaskCode='" + currentChunkTask.hashCode() + "'", false);

                        // The block task reads on from the shared iterator. This loop then sees
                        // only the chunks that task leaves behind.
                        currentChunkTask.run();
                    }
                }
            }
            finally
            {
                // The iterator is closed even when cancelled or on error.
                if (itor != null)
                {
                    itor.close();
                }
            }

            // The last block task is cleared, so a rerun of this task starts fresh.
            if (currentChunkTask != null)
            {
                currentChunkTask = null;
            }
        }
    }

    protected abstract BlockRestoreTask createRestoreTask(RestoreFile file, BlockRecord rsc, BlockChunkIterator itor);

    /**
     * Check if current Restore File or its chunks should be skipped
     * 
     * @return true if current Restore File or its chunks should be skipped, false otherwise
     */
    protected abstract boolean shouldSkipRestore() throws CloudException;

    /**
     * Format the log content parts (with key and value)
     * 
     * @param indexKey the encoded index key of chunk
     * @param lBlockID the long block id of the chunk
     * @param bakPath the backup file path
     * @return formatted string for log content
     */    
    public static String formatLogContext(String indexKey, long lBlockID, String bakPath)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("indexKey='"); if (indexKey != null) { buffer.append(indexKey); }
        buffer.append("', lBlockID='"); buffer.append(lBlockID);
        buffer.append("', BakPath='"); buffer.append(bakPath);
        buffer.append("'");
        return buffer.toString();
    }
    
    @Override
    public String toString()
    {
        // threadId() is the id of the thread calling toString, not necessarily the thread running
        // the task.
        return "[" + getTaskName() + "][" + hashCode() + "][tid=" + Thread.currentThread().threadId() + "] " + getDescription();
    }
}
