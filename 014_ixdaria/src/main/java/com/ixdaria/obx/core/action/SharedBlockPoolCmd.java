/*
 * Base for backup sub-commands that run under a main command, reuse its database manager and
 * handles, and borrow chunk buffers from the cloud block manager through a small private pool.
 * execute wraps executeJob, which prepares, fills the pool with initChunkBuffers, runs the job,
 * then frees the pool and releases resources in nested finally blocks, so each exit undoes its
 * setup. getChunkBuffer and freeChunkBuffer pass buffers out and back under the chunkPool monitor,
 * recording each outstanding array in bufferTracker; while chunkPool is null they go straight to
 * the block manager. Uploads that cannot finish at once wait in pendingChunks for
 * flushQueuedChunks.
 */
package com.ixdaria.obx.core.action;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.BoundedObjectPool;
import com.ixdaria.afc.adt.ObjectPool;
import com.ixdaria.afc.bfs.cloud.ChunkBufferException;
import com.ixdaria.afc.bfs.cloud.CloudBlockManager;
import com.ixdaria.afc.bfs.cloud.CloudFileException;
import com.ixdaria.afc.bfs.cloud.ICmdUseSharedBlockPool;
import com.ixdaria.afc.bfs.cloud.PendingChunk;
import com.ixdaria.afc.bfs.cloud.UploadContext;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.vmware.VmwareException;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.vmwarerestore.StackTraces;
import com.ixdaria.obx.core.AppContext;
import com.ixdaria.obx.core.backup.file.BackupDbException;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.core.backup.file.BufferedDatabaseManager;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.ShadowExpt;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.resource.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b>All Sub-Command that is using the shared block pool functionality should extend this class</b>
 */
public abstract class SharedBlockPoolCmd extends AbstractBackupCmd implements ICmdUseSharedBlockPool
{
    /**
     * Copied once from CloudBlockManager.debug when the command is built; it turns on the console
     * tracing of every buffer get, free and pool change below.
     */
    protected final boolean debug = CloudBlockManager.debug;

    /**
     * Capacity of chunkPool and also the cap on open shared blocks in canCreateSharedBlock; with
     * 1, at most one spare buffer is held and one shared block may be open at a time.
     */
    private final int poolSize = 1;
    /**
     * Upload requests parked by addPendingChunk; the concurrent queue lets other threads add while
     * flushQueuedChunks, which is synchronized on this, walks it.
     */
    protected final ConcurrentLinkedQueue<PendingChunk> pendingChunks = new ConcurrentLinkedQueue<>();
    protected final boolean skipListing;
    protected final AbstractBreakDownableMainCmd mainCmd;
    /**
     * Null until initChunkBuffers runs for a non-local destination, and null again after
     * freeChunkBuffers; isChunkPoolInitialized tests exactly this, and the result picks the branch
     * in getChunkBuffer and freeChunkBuffer.
     */
    protected ObjectPool<ChunkBuffer> chunkPool = null;
    protected final String subCmdName;
    private final int initialBufferCount = 1;
    /**
     * Number of shared blocks open right now, raised by onSharedBlockCreated and lowered by
     * onSharedBlockClosed.
     */
    private volatile AtomicInteger sharedBlockCount = new AtomicInteger(0);

    /**
     * Holds each buffer currently handed out by getChunkBuffer, so freeChunkBuffer can find its
     * ChunkBuffer and reject arrays it never gave out.
     */
    private final ChunkBufferTracker bufferTracker = new ChunkBufferTracker(this);

    protected abstract String getCmdName();

    protected SharedBlockPoolCmd(AppContext context, 
                                 BackupSet set, 
                                 String name, 
                                 String description, 
                                 BackupSetEvent backupSetEvent, 
                                 String destinationNameId,
                                 BackupStartTime backupStartTime, 
                                 AbstractDestination destination,
                                 String subCmdName, 
                                 boolean skipListing,
                                 AbstractBreakDownableMainCmd mainCmd)
        throws VmwareException
    {
        super(context, set, name, description, backupSetEvent, destinationNameId, backupStartTime, destination);
        // The database manager, resource handle, destination config and source node are taken from
        // the main command, so this sub-command works on the same objects rather than its own;
        // registration then gives the handle kept in subCmdHandle.
        dbManager = mainCmd.dbManager;
        resourceHandle = mainCmd.resourceHandle;
        destinationConfig = mainCmd.destinationConfig;
        sourceNode = mainCmd.sourceNode;
        subCmdHandle = mainCmd.subCmdRegistry.register(this);

        this.subCmdName = subCmdName;
        this.skipListing = skipListing;
        this.mainCmd = mainCmd;
    }

    @Override
    protected void onPrepare()
    {

    }

    @Override
    protected String getSubCmdName()
    {
        return subCmdName;
    }

    @Override
    protected String getStartMessage()
    {
        String subMsg = getSubCmdName();
        // Example: a sub-command name of "X" appends " (X)" to the start-download text; a null or
        // empty name appends nothing.
        return Messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", appContext.getLocale(), new Object[] {Messages.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", appContext.getLocale()) + (subMsg == null || "".equals(subMsg) ? "" : " (" + subMsg + ")")});
    }

    @Override
    protected String getLogPrefix()
    {
        // In verbose mode the prefix is the sub-command name in brackets, so each log line shows
        // which sub-command wrote it.
        return verbose ? "[" + (getSubCmdName()) + "] " : super.getLogPrefix();
    }

    @Override
    public void execute()
    {
        // Pairs with resetDynamicFields in the outer finally, which runs even when the job aborts
        // or throws.
        setDynamicFields();
        
        try
        {
            if (verbose)
            {
                System.out.println(LogUtil.getTimestamp() + StackTraces.getCallerInfo() + "[" + getCmdName() + ".execute] Start");
            }

            try
            {
                StackTraces.trace(getCmdName(), "Execute...");

                executeJob();

                if (isAborted())
                {
                    return;
                }

                if (verbose)
                {
                    System.out.println(LogUtil.getTimestamp() + StackTraces.getCallerInfo() + "[" + getCmdName() + ".execute] End");
                }
            }
            catch(Throwable e)
            {
                // Any Throwable from executeJob is logged through the listener and not rethrown,
                // so execute returns normally on failure.
                listener.fireLogErrorEvent(StackTraces.getStackTrace(e));
            }
            finally
            {
                // The shared resource handle is released on every path, including the early return
                // on abort.
                if (resourceHandle != null)
                {
                    resourceHandle.release();
                }
            }
        }
        finally
        {
            resetDynamicFields();
        }
        
    }

    private void executeJob()
        throws Throwable
    {
        if (verbose)
        {
            System.out.println(LogUtil.getTimestamp() + StackTraces.getCallerInfo() + "[" + getCmdName() + ".executeJob] Start");
        }

        BackupRequestTask.prepare(backupSet, listener);

        if (backupProcess != null)
        {
            backupProcess.setPriority(16384);
        }

        if (SystemInfo.isRunByLocalSystem())
        {
            if (backupSet.isRunOnClient())
            {
                runLocalSystemSetup();
            }
        }

        try
        {
            try
            {
                // prepareJob runs before any buffer is allocated, so an abort detected here
                // returns without touching the block manager, while the finally blocks below still
                // release resources and finish the job.
                prepareJob();

                if (isAborted())
                {
                    return;
                }

                // The pool is filled only after preparation; the inner finally frees it whether
                // runJob returns or throws.
                initChunkBuffers();
                try
                {
                    runJob();
                }
                finally
                {
                    freeChunkBuffers();
                }

            }
            catch(ShadowExpt sExp)
            {
                // Shadow and interrupted-I/O failures are reported as log errors and end the job
                // here; other throwables pass up to execute.
                listener.fireLogErrorEvent(sExp.getMessage());
            }
            catch(InterruptedIOException e)
            {
                listener.fireLogErrorEvent(e.getMessage());
            }
            finally
            {
                // Runs after the buffers are freed and before finishJob, whatever happened above.
                releaseResources();
            }
        }
        finally
        {
            // The permissions of the backup set file's folder are reset before finishJob, even
            // when an earlier step threw.
            FileUtil.changeFileModes(appContext.getBackupSetFile(backupSet.getID()).getParentFile(), "755");
            finishJob();
        }

    }

    @Override
    protected abstract HotUploader createHotUploader(HotUploadContext ctx)
        throws CloudFileException;

    @Override
    protected abstract void processFiles(HotUploader uploader, List<String> selectedSource)
        throws Exception;

    @Override
    protected abstract HotUploadContext createUploadContext();

    @Override
    protected abstract void runSubCmd();

    @Override
    public void onBeforeRun()
    {

    }

    @Override
    public void onAfterRun()
    {

    }

    @Override
    protected void onSetup()
    {

    }

    @Override
    protected void saveDestinationSettings()
        throws LicenseException, IOException
    {
        User obUser = appContext.getUser();
        // Nothing is saved unless both a remote database and a user are available.
        if (cloudBdb == null || obUser == null)
        {
            return;
        }

        // The settings file is written only when updateDestinationSettings reports a change by
        // returning true.
        if (obUser.updateDestinationSettings(appContext, cloudBdb, destinationConfig != null ? destinationConfig.getKey() : null, destinationConfig))
        {
            obUser.writeDestinationSettings(appContext, backupSet.getID(), destination.getID(), true, true, false, false, false, false, false, false);
        }
    }

    protected boolean isCmdEnabled()
    {
        return mainCmd.isEnabled();
    }

    @Override
    protected List<String> listSourceFiles(BackupSet bs)
        throws Exception
    {
        // When listing is skipped the listing-done flag is still set, so code reading that flag
        // sees listing as finished, and the job gets an empty source list.
        if (skipListing)
        {
            // if file listing is not needed then just set the flag to true instead
            fileListingDone = true;
            return Collections.emptyList();
        }
        return super.listSourceFiles(bs);
    }

    @Override
    protected void onCleanup()
    {

    }

    @Override
    public String toString()
    {
        return getCmdName() + " (" + getSubCmdName() + ")";
    }

    @Override
    protected void releaseResources()
        throws LicenseException, BackupFileException, BackupDbException, IOException, InterruptedException
    {
        try
        {
            // Buffered writes are flushed before the base class releases resources.
            if (dbManager instanceof BufferedDatabaseManager)
            {
                ( (BufferedDatabaseManager)dbManager ).flush();
            }

            super.releaseResources();
        }
        finally
        {
            // The main command's monitor is told this sub-command finished even if flushing or
            // release throws.
            this.mainCmd.subCmdMonitor.onSubCmdFinished(this.mainCmd, this);
        }
    }

    protected String getBackupDir()
    {
        return mainCmd.backupDir;
    }

    protected RemoteBDB$Cloud getCloudDestination()
    {
        // Returns the main command's remote database, not this command's own cloudBdb field;
        // prepareDownload loads from it.
        return mainCmd.cloudBdb;
    }

    @Override
    protected void prepareDownload(String tag) throws IOException, SQLException
    {
        loadRemoteDatabase(getCloudDestination());
    }

    @Override
    protected void onRunStart()
    {

    }

    @Override
    protected void onStop()
    {

    }

    @Override
    protected void onPause()
    {

    }

    @Override
    protected void onResume()
    {

    }

    @Override
    protected void onSuspend()
    {

    }

    @Override
    protected boolean checkSourceSelected()
    {
        // The result is true in every case; a deselected source only produces a hidden info event.
        boolean isSourceSelected = true;
        if (backupSet.isNoBackupSourceSelected())
        {
            listener.fireHideInfoEvent("The path " + getSubCmdName() + " has been deselected from the backup set."
                + " No selected source for this backup sub-command");
        }
        return isSourceSelected;
    }

    @Override
    protected void onCommit()
    {

    }   

    @Override
    protected void onRollback()
    {

    }

    public String getSubCmdLabel()
    {
        // Example: a sub-command named "X" gives the label SubCmd "X", which prefixes block
        // manager reasons and debug lines.
        return "SubCmd \"" + getPlainName() + "\"";
    }

    @Override
    public boolean isChunkPoolInitialized()
    {
        return chunkPool != null;
    }
    
    @Override
    public byte[] getChunkBuffer(boolean bSharedBlockSize, String reason, boolean bWait) throws ChunkBufferException
    {
        // Without a pool, requests go straight to the block manager with the caller's wait flag,
        // and each array received is still recorded in bufferTracker.
        if (!isChunkPoolInitialized())
        {
            try
            {
                byte[] buf = blockManager.allocateChunkBuffer(bSharedBlockSize, getSubCmdLabel() + " : " + reason, bWait, false);
                // A null from the block manager is passed on to the caller and nothing is tracked.
                if (buf == null)
                {
                    return null;
                }

                ChunkBuffer chunkBuffer = new ChunkBuffer(this, buf, bSharedBlockSize);

                bufferTracker.add(chunkBuffer, bSharedBlockSize);
                
                return buf;
            }
            finally
            {
                // The debug line is printed in finally, so it appears even when allocation throws.
                if (debug)
                {
                    System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer NoInit SB=" + bSharedBlockSize + " bWait=" + bWait + ": " + reason);
                }
            }
        }
        else
        {
            // All pool access holds the chunkPool monitor, which is also the object that wait and
            // notifyAll below use.
            synchronized(chunkPool)
            {
                try
                {
                    while(true)
                    {
                        // The abort check runs at the start of every pass, so a waiting caller
                        // notices an abort within one 5 second wait; it surfaces as a
                        // ChunkBufferException.
                        if (isAborted())
                        {
                            throw new InterruptedException();
                        }
    
                        // A pooled buffer is used first; pooled buffers were allocated at shared
                        // block size in initChunkBuffers but are tracked under the caller's flag.
                        Object result = chunkPool.poll();
                        if (result != null)
                        {
                            ChunkBuffer ck = (ChunkBuffer)result;
                            
                            bufferTracker.add(ck, bSharedBlockSize);
                            
                            if (debug)
                            {
                                System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer INIT SCPOOL SB=" + bSharedBlockSize + " bWait=" + bWait + ": "
                                    + reason + " (" + getPoolStatus() + ")" + blockManager.getPoolInfo());
                            }
                            return ck.getBuffer();
                        }
    
                        // If the pool is empty the block manager is asked with its wait flag
                        // false, so no waiting allocation is made while this thread holds the
                        // chunkPool monitor.
                        byte[] buf = blockManager.allocateChunkBuffer(bSharedBlockSize, getSubCmdLabel() + " : " + reason, false, false);
                        if (buf != null)
                        {
                            ChunkBuffer ck = new ChunkBuffer(this, buf, bSharedBlockSize);
                            
                            bufferTracker.add(ck, bSharedBlockSize);
                            
                            if (debug)
                            {
                                System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer INIT CFSPOOL SB=" + bSharedBlockSize + " bWait=" + bWait + ": "
                                    + reason + " (" + getPoolStatus() + ")" + blockManager.getPoolInfo());
                            }
                            return buf;
                        }
    
                        // When nothing is available and the caller will wait, wait releases the
                        // monitor for up to 5000 ms; a notifyAll from freeChunkBuffer can wake it
                        // sooner, and the loop then retries from the abort check. Without waiting
                        // the caller gets null.
                        if (bWait)
                        {
                            // Will be notified on a buffer being returned to the pool
                            chunkPool.wait(5 * 1000);
                        }
                        else
                        {
                            return null;
                        }
                    }
                }
                catch(InterruptedException e)
                {
                    throw new ChunkBufferException("[ICmdUseSharedBlockPool.getChunkBuffer] InterruptedException", e);
                }
            }
        }
    }

    @Override
    public void freeChunkBuffer(byte[] buffer, boolean bSharedBlockSize, String reason) throws ChunkBufferException
    {
        // The tracker is keyed by array identity, so only the exact array returned by
        // getChunkBuffer is found; the counter that moves is chosen by the caller's flag.
        ChunkBuffer chunkBuf = bufferTracker.remove(buffer, bSharedBlockSize);

        if (chunkBuf == null)
        {
            throw new ChunkBufferException(getSubCmdLabel() + " freeChunkBuffer is called while not in InUse list SB=" + bSharedBlockSize + ": " + reason + " (" + getPoolStatus() + ")" + blockManager.getPoolInfo());
        }

        if (!isChunkPoolInitialized())
        {
            // Without a pool the buffer goes back to the block manager with the size flag recorded
            // in its ChunkBuffer.
            blockManager.releaseChunkBuffer(chunkBuf.getBuffer(), chunkBuf.isShared(), getSubCmdLabel() + " : " + reason);
            if (debug)
            {
                System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer NOINIT SB=" + bSharedBlockSize + ": " + reason);
            }
        }
        else
        {
            synchronized(chunkPool)
            {
                try
                {
                    // Return to pool if capacity is not full
                    if (chunkPool.size() < this.poolSize)
                    {
                        // With poolSize 1 the buffer is kept only when the pool is empty; a second
                        // buffer freed while one is pooled goes back to the block manager.
                        chunkPool.put(chunkBuf);
                        if (debug)
                        {
                            System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " freeChunkBuffer INIT SCPOOL SB=" + bSharedBlockSize + ": " + reason + " (" + getPoolStatus() + ")" + blockManager.getPoolInfo());
                        }
                    }
                    else
                    {
                        blockManager.releaseChunkBuffer(chunkBuf.getBuffer(), chunkBuf.isShared(), getSubCmdLabel() + " : " + reason);
                        if (debug)
                        {
                            System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " freeChunkBuffer INIT CFSPOOL SB=" + bSharedBlockSize + ": " + reason + " (" + getPoolStatus() + ")" + blockManager.getPoolInfo());
                        }
                    }
                    // notify other threads who are waiting to get a buffer
                    chunkPool.notifyAll();
                }
                catch(InterruptedException e)
                {
                    throw new ChunkBufferException("[ICmdUseSharedBlockPool.freeChunkBuffer] InterruptedException", e);
                }
            }
        }
    }

    public String getPlainName()
    {
        return subCmdName;
    }

    @Override
    public void addPendingChunk(PendingChunk request)
    {
        this.pendingChunks.add(request);
    }

    @Override
    public PendingChunk removePendingChunk()
    {
        // Queue.remove throws NoSuchElementException when the queue is empty rather than returning
        // null.
        return this.pendingChunks.remove();
    }

    public synchronized void flushQueuedChunks(UploadContext uploadContext)
        throws CloudStorageException
    {
        if (this.pendingChunks.size() <= 0)
        {
            return;
        }

        for(PendingChunk request: this.pendingChunks)
        {
            try
            {
                // Each request is handed to the block manager, and it is closed once none of its
                // chunks remain.
                blockManager.uploadPendingChunk(request, this);
                if (request.getChunks().isEmpty())
                {
                    request.close(uploadContext);
                }
            } catch (CloudStorageException s) {
                // A storage failure closes that request and ends the flush, leaving this and later
                // requests queued because clear is not reached.
                request.close(uploadContext);
                throw s;
            } catch(Throwable e) {
                // Any other failure is reported as an error event and the loop moves on to the
                // next request.
                listener.fireErrorEvent(e.getMessage());
            }
        }
        // Reached only when no storage exception escaped; the queue is then emptied, including
        // requests that still hold chunks.
        this.pendingChunks.clear();
    }

    public synchronized void initChunkBuffers()
        throws ChunkBufferException
    {
        // Local destinations never get a pool, so buffer requests for them always take the direct
        // block manager path.
        if (destination instanceof LocalDestination)
        {
            return;
        }

        // Repeated calls after a successful init do nothing.
        if (isChunkPoolInitialized())
        {
            return;
        }

        // The pool is filled with poolSize buffers at shared block size, asking the block manager
        // to wait; these sit in the pool and are not counted by bufferTracker until handed out.
        chunkPool = new BoundedObjectPool<ChunkBuffer>(this.poolSize);
        synchronized(chunkPool)
        {
            // add initial chunk buffers
            int i = 0;
            try
            {
                for(; i < this.poolSize; i++)
                {
                    byte[] buf = blockManager.allocateChunkBuffer(true, getSubCmdLabel(), true, true);
                    if (debug)
                    {
                        System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " init getChunkBuffer INIT CFSPOOL SB=" + true + ": " + getSubCmdLabel()
                            + " (" + getPoolStatus() + ")" + blockManager.getPoolInfo());
                    }
    
                    try
                    {
                        chunkPool.put(new ChunkBuffer(this, buf, true));
                    }
                    catch(InterruptedException e)
                    {
                        throw new ChunkBufferException("[ICmdUseSharedBlockPool.initChunkBuffers] InterruptedException", e);
                    }
                }
            }
            catch(ChunkBufferException e)
            {
                // Call free chunk buffer method to free all resources, and re-throw the exception
                freeChunkBuffers();
                // The partly filled pool has already been released and set to null, so a later
                // call can retry init from scratch.
                throw e;
            }
            
            if (debug)
            {
                System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " initialize chunk buffer of size " + chunkPool.size());
            }
        }
    }

    public synchronized void freeChunkBuffers()
    {
        // A second call, or a call when no pool was created, returns at once.
        if (!isChunkPoolInitialized())
        {
            return;
        }

        if (debug)
        {
            System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " free chunk buffer of size " + chunkPool.size());
        }

        // Release errors are collected rather than thrown at once, so the remaining pooled buffers
        // are still attempted and the pool is dropped; only the first error is rethrown.
        ChunkBufferException firstError = null;
        synchronized(chunkPool)
        {
            for(int i = 0; i < chunkPool.size(); i++)
            {
                try
                {
                    // Only buffers sitting in the pool are released here; buffers still handed out
                    // stay in bufferTracker, and once chunkPool is null freeChunkBuffer returns
                    // them straight to the block manager.
                    ChunkBuffer buf = chunkPool.poll();
                    blockManager.releaseChunkBuffer(buf.getBuffer(), buf.isShared(), getSubCmdLabel());
                    if (debug)
                    {
                        System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " final freeChunkBuffer INIT CFSPOOL SB=" + buf.isShared() + ": " + getSubCmdLabel() + " ("
                            + getPoolStatus() + ")" + blockManager.getPoolInfo());
                    }
                }
                catch(ChunkBufferException e)
                {
                    if (firstError == null)
                    {
                        firstError = e;
                    }
                }
            }
            
            // Nulling the pool switches both getChunkBuffer and freeChunkBuffer to the direct
            // block manager path.
            chunkPool = null;
        }

        if (firstError != null)
        {
            // the checked exception is passed on without being declared
            throw sneakyThrow(firstError);
        }
    }

    @Override
    public void onSharedBlockCreated(int blockIndex)
    {
        // Pairs with onSharedBlockClosed; canCreateSharedBlock compares this running count with
        // poolSize.
        sharedBlockCount.incrementAndGet();

        if (debug)
        {
            System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " Create SharedBlock " + blockIndex);
        }
    }

    @Override
    public void onSharedBlockClosed(int blockIndex)
    {
        sharedBlockCount.decrementAndGet();

        if (debug)
        {
            System.out.println(LogUtil.getTimestamp() + getSubCmdLabel() + " Close and upload SharedBlock " + blockIndex);
        }
    }

    @Override
    public boolean canCreateSharedBlock()
    {
        // Example with poolSize 1: after one onSharedBlockCreated the count is 1, and this returns
        // false until onSharedBlockClosed brings it back to 0.
        if (sharedBlockCount.get() >= this.poolSize)
        {
            return false;
        }
        return true;
    }

    public String getPoolStatus()
    {
        // Example: two shared buffers out, none other, and an empty pool give
        // "[OccupiedChunkBuffer] SB:2/C:0/F:0"; F is also 0 when no pool exists.
        return bufferTracker.describe() + "/F:" + (chunkPool != null ? chunkPool.size() : 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged
        // while callers, which infer T as an unchecked type, need no throws clause; the
        // RuntimeException return type only lets a caller write throw before the call.
        throw (T)thrown;
    }

}
