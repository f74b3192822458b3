/*
 * Runs one slice of a backup for a main command that can break work down. It reuses that command's
 * stats, job logger, destination settings and remote database, and registers with its memory
 * manager. execute wraps runJob, which syncs the remote list, preloads chunk buffers, uploads,
 * frees the buffers, releases resources and tells the main command's file handler it has finished.
 * Buffers come from a small local pool or from cloudBasic, and each handed-out buffer is recorded
 * in chunkBufferPool. It also counts open shared blocks and queues cloud tasks for
 * flushPendingTasks.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.BufferPoolImpl;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.CloudTask;
import com.ixdaria.afc.bfs.cloud.ICmdUseSharedBlockPool;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CmdException;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.core.backup.file.CachedBackupStats;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.InterruptedIOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SharedBlockPoolSubCmd<C extends AbstractCommandInfo, AM extends AbstractCloudBackupMgr<?, ?>>
    extends AbstractBackupFileCmd<C, AM>
    implements ICmdUseSharedBlockPool
{
	/**
	 * Owning main command; supplies remoteBdb, fileHandler and the break-down support answer.
	 */
	protected final AbstractBreakDownableMainCmd<?, ?>	mainCmd;
	protected final String  											subCmdName;
	/**
	 * When true, getSourceList yields no sources and sets skipUpload.
	 */
	protected final boolean 											skipSourceListing;
	/**
	 * Read from the static flag when the object is built; gates the buffer and shared-block
	 * traces.
	 */
	protected final boolean             					debugEnabled = AbstractCloudFileSystem.chunkBufferDebug;
	/**
	 * Null means buffers were never set up or were already freed; initChunkBuffers and
	 * freeChunkBuffers switch it, and its monitor guards polling, waiting and returning buffers.
	 */
	protected       BufferPool          					chunkPool = null;
	private final   int                 					defaultPoolSize = 1;

	protected final ConcurrentLinkedQueue<CloudTask> pendingTasks = new ConcurrentLinkedQueue<CloudTask>();;

	/**
	 * At most this many idle buffers stay in chunkPool on free; extras go back to cloudBasic.
	 */
	private final int	defaultBufferCount = 1;
	/**
	 * Open shared blocks: raised on create and lowered on close; areSharedBlocksClosed reads it.
	 */
	private volatile AtomicInteger 			sharedBlockCount = new AtomicInteger(0);

	/**
	 * Records buffers handed out so freeChunkBuffer can reject one it never gave.
	 */
	private final ChunkBufferPool chunkBufferPool;
	
	protected SharedBlockPoolSubCmd(
		C 													pCommandInfo,
		BackupSet                   pBackupSet,
		String                      pCmdName,
		String                      pLabel,
		BackupSetEventDispatcher    pEventDispatcher,
		String                      pTempPath,
		BackupOptions<?>            pBackupOptions,
		AbstractDestination         pDestination,
		String                      pSubCmdName,
		boolean                     pSkipSourceListing,
		AbstractBreakDownableMainCmd<?,?> pMainCmd
	)
	{
		super(pCommandInfo, pBackupSet, pCmdName, pLabel, pEventDispatcher, pTempPath, pBackupOptions, pDestination);
		// Runs before the fields below are assigned, so subCmdName, mainCmd and chunkBufferPool
		// are still null during it, while memoryManager already receives this command.
		copyReportFrom(pMainCmd);
		subCmdName = pSubCmdName;
		skipSourceListing = pSkipSourceListing;
		mainCmd      = pMainCmd;
		this.chunkBufferPool = new ChunkBufferPool(this);
	}
	
	/**
	 * When the source is the main command, this takes its backupStats, jobLogger and
	 * destinationSettings objects and registers with its memoryManager. The returned value goes
	 * into requestCount for getTaskIndex. Any other source leaves requestCount unchanged.
	 */
	@Override
	public void copyReportFrom(CommandBase<?> pOriginal){
		super.copyReportFrom(pOriginal);
		
		if(pOriginal instanceof AbstractBreakDownableMainCmd) {
			AbstractBreakDownableMainCmd<?, ?> main = (AbstractBreakDownableMainCmd)pOriginal;
			backupStats      = main.backupStats;
			jobLogger        = main.jobLogger;
			destinationSettings = main.destinationSettings;
			requestCount = main.memoryManager.addCommand(this);
		}
	}

	protected abstract String getCommandName();

	public int getTaskIndex(){
		return requestCount;
	}

	@Override
	protected void onPrepare()
	{
		// do nothing
	}

	@Override
	public String getSourcePath()
	{
		return subCmdName;
	}

	/**
	 * Appends the name in parentheses only when it is non-null and non-empty, so a name of docs
	 * adds " (docs)" to the start-download text.
	 */
	@Override
	protected String getDownloadStartMessage()
	{
		String subCmdName = this.getSourcePath();
		return ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", appContext.getLocale(), new Object[] { ObxMessages.MessageBundle.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", appContext.getLocale()) + (subCmdName != null && !"".equals(subCmdName) ? " (" + subCmdName + ")" : "") });
	}

	@Override
	protected String getExtraTag()
	{
		return DEBUG ? "[" + getSourcePath() + "] " : super.getExtraTag();
	}
	
	/**
	 * The listener is unregistered in the outer finally whatever happens. Any Throwable from
	 * runJob is reported as an error instead of propagating, and the job logger is closed even
	 * when the job was cancelled.
	 */
	@Override
	public void execute()
	{
		this.registerListener();
		try
		{
			if (DEBUG) System.out.println(DateUtil.getLogTime() + DebugLog2.currentThreadLabel() + "[" + getCommandName() + ".execute] Start");
			try
			{
				DebugLog2.debug(getCommandName(), "Execute...");
				
				runJob();
				
				if(isCancelled()){
					return;
				}
				if (DEBUG) System.out.println(DateUtil.getLogTime() + DebugLog2.currentThreadLabel() + "[" + getCommandName() + ".execute] End");
			}
			
			catch (Throwable t)
			{
				backupReporter.reportError(DebugLog2.describeThrowable(t));
			}
			
			finally {
				if (jobLogger != null){
					jobLogger.close();
				}
			}
		}
		finally
		{
			this.unregisterListener();
		}
	}

	/**
	 * Order matters: the remote file list is synced before buffers exist. Buffers are freed in a
	 * finally right after doUpload, so they go back to cloudBasic even when the upload throws.
	 */
	private void runJob(){
		if (DEBUG) System.out.println(DateUtil.getLogTime() + DebugLog2.currentThreadLabel() + "[" + getCommandName() + ".executeJob] Start");
		
		BackupRequestTask.setup(backupSet, backupReporter);
		
		if(restorePrivilegeHelper != null){
			restorePrivilegeHelper.setPriority(16384);
		}

		if (SystemInfo.isRunByLocalSystem() && backupSet.isRunOnClient())
		{
			applyNetShares();
		}

		try
		{
			syncRemoteFileList();

			// A cancel here skips buffers and upload, but the outer finally still releases
			// resources and cleans the temp folder.
			if(isCancelled()) {
				return;
			}

			// create buffer
			initChunkBuffers();
			try
			{
				doUpload();
			}
			finally
			{
				freeChunkBuffers();
			}
		}
		catch (BackupException e)
		{
			backupReporter.reportError(e.getMessage());
		}
		catch (InterruptedIOException e)
		{
			backupReporter.reportError(e.getMessage());
		}
		finally
		{
			// Resources are released first; the permission change and temp cleanup sit in an inner
			// finally so they run even if releasing throws.
			try
			{
				releaseResources();
			}
			finally
			{
				File tmpDestFile = appContext.getTempDestFile(backupSet.getID());
				FileUtil.changeFileModes(tmpDestFile.getParentFile(), "755");
				cleanupTempFolder();
			}
		}
	}

	@Override
	protected abstract HotUploadScanner createHotUploadScanner(HotUploadContext pContext);

	@Override
	protected abstract void runHotUploadScanner(HotUploadScanner pScanner, List<String> pQueue) throws BptreeException, CmdException, SQLException;

	@Override
	protected abstract HotUploadContext createHotUploadContext();

	@Override
	protected abstract void processSources();

	@Override
	public void onStart() {}

	@Override
	public void onFinish() {}

	@Override
	protected void beforeBackup() {}

	/**
	 * Writes settings back only when a remote database exists, a user is present and
	 * updateDestinationSettings returns true; a null destinationSettings passes null settings.
	 */
	@Override
	protected void saveDestinationSettings()
	{
		User user = appContext.getUser();
		if(remoteBdb != null)
		{
			if (user != null && user.updateDestinationSettings(appContext, remoteBdb, (destinationSettings != null ? destinationSettings.getSettings() : null), destinationSettings)){
				user.writeDestinationSettings(appContext, backupSet.getID(), destination.getID(), true, true, false, false, false, false, false, false);
			}
		}
	}

	protected boolean isBreakDownSupported()
	{
		return mainCmd.isBreakDownSupported();
	}
	
	@Override
	protected List<String> getSourceList(BackupSet pBackupSet)
	{
		if(skipSourceListing){
			skipUpload = true; // nothing to be done for this cmd
			return Collections.emptyList();
		}
		else{
			return super.getSourceList(pBackupSet);
		}
	}

	@Override
	protected void setupBlockCount()
	{
		// do nothing
	}

	@Override
	public String toString()
	{
		return getCommandName() + " (" + getSourcePath() + ")";
	}

    /**
     * Flushes cached stats before the parent release. The main command's file handler is notified
     * in a finally, so it learns this sub-command ended even if release throws.
     */
    @Override
    protected void releaseResources()
    {
    	if(backupStats instanceof CachedBackupStats){
			((CachedBackupStats)backupStats).flushCache();
		}
    	try{
    		super.releaseResources();
    	}
    	finally{
			mainCmd.fileHandler.onSubCmdFinished(mainCmd, this);
		}
    }
    
    protected RemoteBDB$Cloud getRemoteCloud()
	{
		return mainCmd.remoteBdb;
	}
    
    /**
     * Ignores localFilePath and loads the remote list from the main command's remoteBdb via
     * getRemoteCloud.
     */
    @Override
	protected void fetchRemoteFiles(String localFilePath)
	{
		loadRemoteFileList(getRemoteCloud());
	}
    
    @Override
    protected void destroyRemoteCloud(){
    	// do nothing
    }
    
	@Override
	protected void onAfterUpload()
	{
		// do nothing
	}

    @Override
    protected void cleanStaleFolders()
    {
    	// do nothing
    }
    
    @Override
	protected void saveServerInfo(){
		// do nothing
	}

    @Override
	protected void accumulateDedupStats() {
		// do nothing
	}

	/**
	 * Always returns true; a set with no selected source only produces a warning naming this path.
	 */
	@Override
	protected boolean hasBackupSource()
	{
		if(backupSet.isNoBackupSourceSelected())
		{
			backupReporter.reportWarning("The path " + getSourcePath() + " has been deselected from the backup set. No selected source for this backup sub-command");
		}
		return true;
	}

	@Override
	protected void finalizeBackup()
	{
		// do Nothing
	}

	@Override
	protected void runRestoreDrills() {
		// do nothing
	}

	/**
	 * Label such as SubCmd "docs", used in buffer requests and traces.
	 */
	public String getSubCmdLabel(){
		return "SubCmd \"" + getSubCmdName() + "\"";
	}

	@Override
	public boolean isChunkBufferInitialized(){
		return chunkPool != null;
	}

	/**
	 * With a local pool, this loops under its monitor: it checks for cancellation, polls an idle
	 * pooled buffer, then asks cloudBasic without waiting. If nothing is found it returns null
	 * when pWait is false, otherwise waits and tries again. Each buffer handed out is recorded as
	 * in use under the caller's isShared flag, and cancellation leaves as a BackupSetIndexError.
	 */
	@Override
	public byte[] getChunkBuffer(boolean isShared, String pLabel, boolean pWait)
	{
		if(isChunkBufferInitialized()){
			synchronized(chunkPool){
				try
				{
					Object obj;
					while (true)
					{
						if(isCancelled()) throw new InterruptedException();

						if((obj = chunkPool.poll()) != null)
						{
							ChunkBuffer chunkBuffer = (ChunkBuffer) obj;
							chunkBufferPool.addInUse(chunkBuffer, isShared);
							if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " getChunkBuffer INIT SCPOOL SB=" + isShared + " bWait=" + pWait + ": " + pLabel + " (" + getPoolStatus() + ")" + cloudBasic.describeBuffers());
							return chunkBuffer.getData();
						}

						if((obj = cloudBasic.getChunkBuffer(isShared,getSubCmdLabel() + " : " + pLabel, false, false)) != null)
						{
							ChunkBuffer chunkBuffer = new ChunkBuffer((byte[]) obj, isShared);
							chunkBufferPool.addInUse(chunkBuffer, isShared);
							if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " getChunkBuffer INIT CFSPOOL SB=" + isShared + " bWait=" + pWait + ": " + pLabel + " (" + getPoolStatus() + ")" + cloudBasic.describeBuffers());
							return (byte[]) obj;
						}

						if(!pWait)
						{
							return null;
						}
						// wait releases the monitor so freeChunkBuffer can return a buffer and
						// notify; the 5000 ms limit also rechecks cancellation and cloudBasic.
						chunkPool.wait(5000);
					}
				}
				catch (InterruptedException e)
				{
					throw new BackupSetIndexError("[ICmdUseSharedBlockPool.getChunkBuffer] InterruptedException", e);
				}
			}
		}
		else{
			// Without a local pool the caller's pWait goes straight to cloudBasic; a null result
			// is returned unrecorded.
			try{
				byte[] buff = cloudBasic.getChunkBuffer(isShared,getSubCmdLabel() + " : " + pLabel, pWait, false);
				if (buff != null)
				{
					ChunkBuffer chunkBuffer = new ChunkBuffer(buff, isShared);
					chunkBufferPool.addInUse(chunkBuffer, isShared);
				}
				return buff;
			}
			finally{
				if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " getChunkBuffer NoInit SB=" + isShared + " bWait=" + pWait + ": " + pLabel);
			}
		}
	}

	/**
	 * The buffer must be recorded as in use, otherwise this throws with the pool status. With a
	 * local pool it is kept idle while fewer than defaultBufferCount (1) are held. Otherwise it
	 * returns to cloudBasic under the flag stored in the recorded ChunkBuffer, then waiters are
	 * woken.
	 */
	@Override
	public void freeChunkBuffer(byte[] buff, boolean isShared, String pLabel)
	{

		ChunkBuffer chunkBuffer = chunkBufferPool.removeInUse(buff, isShared);
		if(chunkBuffer == null){
			throw new BackupSetIndexError(getSubCmdLabel() +
				" freeChunkBuffer is called while not in InUse list SB=" + isShared +": " + pLabel +	" (" + getPoolStatus() + ")" + cloudBasic.describeBuffers()
			);
		}
		if(isChunkBufferInitialized()){
			synchronized(chunkPool){
				try
				{
					if(chunkPool.size() < defaultBufferCount)
					{
						chunkPool.put(chunkBuffer);
						if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " freeChunkBuffer INIT SCPOOL SB=" + isShared + ": " + pLabel + " (" + getPoolStatus() + ")" + cloudBasic.describeBuffers());
					}
					else
					{
						cloudBasic.freeChunkBuffer(chunkBuffer.getData(), chunkBuffer.isShared(), getSubCmdLabel() + " : " + pLabel);
						if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " freeChunkBuffer INIT CFSPOOL SB=" + isShared + ": " + pLabel + " (" + getPoolStatus() + ")" + cloudBasic.describeBuffers());
					}

					chunkPool.notifyAll();
				}
				catch (InterruptedException e)
				{
					throw new BackupSetIndexError("[ICmdUseSharedBlockPool.freeChunkBuffer] InterruptedException", e);
				}
			}
		}
		else{
			// Once freeChunkBuffers has nulled the pool, buffers still handed out come back
			// through this branch.
			cloudBasic.freeChunkBuffer(chunkBuffer.getData(), chunkBuffer.isShared(), getSubCmdLabel() + " : " + pLabel);
			if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " getChunkBuffer NOINIT SB=" + isShared + ": " + pLabel);
		}
	}

	public String getSubCmdName()
	{
		return subCmdName;
	}

	@Override
	public void addPendingTask(CloudTask pTask)
	{
		pendingTasks.add(pTask);
	}

	@Override
	public CloudTask removePendingTask()
	{
		// Queue.remove throws NoSuchElementException when the queue is empty.
		return pendingTasks.remove();
	}

	/**
	 * Runs queued tasks through cloudBasic and completes a task only when it has no failed items.
	 * Other errors are reported as info and the loop continues. A CodedCloudException completes
	 * its task and is rethrown before removeAll, so every task stays queued, including ones
	 * already run.
	 */
	public synchronized void flushPendingTasks(CloudContext pContext) throws CodedCloudException
	{
		if (pendingTasks.size() <= 0)
		{
			return;
		}

		List<CloudTask> flushed = new ArrayList<CloudTask>();
		// The concurrent queue's iterator may or may not see tasks added during the flush; only
		// visited tasks are removed afterwards.
		for (CloudTask task : pendingTasks)
		{
			flushed.add(task);
			try
			{
				cloudBasic.execute(task, this);
				if(task.getFailedItems().isEmpty()){
					task.complete(pContext);
				}
			}
			catch (CodedCloudException e)
			{
				task.complete(pContext);
				throw e;
			}
			catch (Throwable t){
				backupReporter.reportInfo(t.getMessage());
			}
		}
		pendingTasks.removeAll(flushed);
	}

	/**
	 * Returns early for a local destination, leaving chunkPool null so get and free go straight to
	 * cloudBasic, and also when already set up. Otherwise it preloads defaultPoolSize shared
	 * buffers, waiting for each; on BackupSetIndexError it frees what was loaded and rethrows.
	 */
	public synchronized void initChunkBuffers()
	{
		if(destination instanceof LocalDestination) return;
		if(isChunkBufferInitialized())
		{
			return;
		}

		chunkPool = new BufferPoolImpl(defaultPoolSize);
		synchronized(chunkPool){
			int i = 0;
			try{
				for (; i < defaultPoolSize; i++)
				{
					byte[] chunkBuffer = cloudBasic.getChunkBuffer(true,getSubCmdLabel(), true, true);
					if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " init getChunkBuffer INIT CFSPOOL SB=true: " + getSubCmdLabel() + " (" + getPoolStatus() + ")" + cloudBasic.describeBuffers());
					try
					{
						chunkPool.put(new ChunkBuffer(chunkBuffer, true));
					}
					catch (InterruptedException e)
					{
						throw new BackupSetIndexError("[ICmdUseSharedBlockPool.initChunkBuffers] InterruptedException", e);
					}
				}
			}
			catch (BackupSetIndexError e)
			{
				freeChunkBuffers();
				throw e;
			}
			if (debugEnabled)System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " initialize chunk buffer of size " + chunkPool.size());
		}
	}

	/**
	 * Hands idle pooled buffers back to cloudBasic and keeps only the first BackupSetIndexError.
	 * That error is thrown after chunkPool is set to null, so a later call returns at once.
	 */
	public synchronized void freeChunkBuffers()
	{
		if(!isChunkBufferInitialized()){
			return;
		}

		if (debugEnabled)System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " free chunk buffer of size " + chunkPool.size());
		BackupSetIndexError ex = null;
		synchronized(chunkPool){
			for (int i = 0; i < chunkPool.size(); i++)
			{
				try
				{
					ChunkBuffer buff = (ChunkBuffer) chunkPool.poll();
					cloudBasic.freeChunkBuffer(buff.getData(), buff.isShared(), getSubCmdLabel());
					if(debugEnabled) System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " final freeChunkBuffer INIT CFSPOOL SB=" + buff.isShared() + ": " + getSubCmdLabel() + " (" + getPoolStatus() + ")" + cloudBasic.describeBuffers());
				}
				catch (BackupSetIndexError e)
				{
					if (ex == null)
					{
						ex = e;
					}
				}
			}
			chunkPool = null;
		}
		if (ex != null)
		{
			throw ex;
		}
	}

	@Override
	public void onSharedBlockCreated(int fileIndex)
	{
		sharedBlockCount.incrementAndGet();

		if (debugEnabled)
		{
			System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " Create SharedBlock "+fileIndex);
		}
	}

	@Override
	public void onSharedBlockClosed(int fileIndex)
	{
		sharedBlockCount.decrementAndGet();

		if (debugEnabled)
		{
			System.out.println(DateUtil.getLogTime() + getSubCmdLabel() + " Close and upload SharedBlock "+fileIndex);
		}
	}

	/**
	 * True while the count is below 1, so zero open blocks, and also a negative count, read as
	 * closed.
	 */
	@Override
	public boolean areSharedBlocksClosed()
	{
		return sharedBlockCount.get() < 1;
	}

	/**
	 * Reads chunkPool once so a concurrent free cannot null it between check and size(). Gives the
	 * in-use description plus "/F:" and the idle count, for example "/F:0" with no pool.
	 */
	public String getPoolStatus(){
		BufferPool pool = chunkPool;
		return chunkBufferPool.describeInUse() + "/F:" + (pool != null ? pool.size() : 0);
	}
}
