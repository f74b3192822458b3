/*
 * Runs one download sub-command of a backup job, taking the index, job monitor, destination
 * settings and upload context from a SharedPoolCoordinator that its sibling commands also use.
 * execute wraps runJob, which prepares, fills a one-slot buffer pool, processes, then frees the
 * buffers, cleans up and finishes; each of the last steps sits in a finally block, so it runs even
 * when an earlier step throws. The BlockStore3 methods readBlock and writeBlock hand out and take
 * back chunk buffers, tracking each one in a ChunkBufferTracker and waking waiters through the
 * pool's monitor. Finished output streams are queued in lpZip and uploaded by flushResults.
 * Subclasses supply the command name and the hot-upload hooks.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.obx.core.backup.file.BackupAbortedException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileIndexExpt;
import com.ixdaria.obx.core.backup.file.BackupSetLogUtil;
import com.ixdaria.obx.core.backup.file.HotUploadException;
import com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6DataExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt;
import com.ixdaria.obx.core.backup.file.SharedFileIndex;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileInfo;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Sub-command using shared pool to download file from destination 
 * 
 *
 */
public abstract class AbstractSharedPoolCommand extends AbstractBackupCommand implements BlockStore3 {

	/**
	 * Gates the buffer trace lines printed to standard output, separately from the inherited debug
	 * flag.
	 */
	protected final boolean debug4 = ProductProperties.debug;

	protected final SharedPoolCoordinator poolCoordinator;
	protected final String label;
	protected final boolean stopForEmptySrc;
	/**
	 * Null means the pool is closed; isOpen, readBlock and writeBlock all branch on this, and
	 * initChunkBuffers and freeChunkBuffers open and close it.
	 */
	protected ObjectPool bufferPool = null;
	/**
	 * Capacity of the local buffer pool; initChunkBuffers fills exactly this many buffers.
	 */
	private final int size = 1;
	/**
	 * Output streams waiting for upload; removeEntry appends and nextEntry and flushResults drain.
	 */
	protected final ConcurrentLinkedQueue<Object> lpZip = new ConcurrentLinkedQueue<Object>();
	private final int mode = 1;
	/**
	 * Count of open shared blocks: setLimit adds one, setMode takes one away, and isReadOnly is
	 * true while the count is below 1.
	 */
	private volatile AtomicInteger lockMode = new AtomicInteger(0);
	/**
	 * Records every buffer handed out, so writeBlock can reject an array this command never
	 * issued.
	 */
	private final ChunkBufferTracker inUse = new ChunkBufferTracker(this);
	
	protected AbstractSharedPoolCommand(AbstractCommandInfo backupFolder, BackupSet backupSet, String version, String dataPath, 
			BackupTimestamp backupSetting, String backupFile, BackupSetCmd setCMD, AbstractDestination destination, 
			String label, boolean stopForEmptySrc, SharedPoolCoordinator poolCoordinator)
	{	
		super(backupFolder, backupSet, version, dataPath, backupSetting, backupFile, setCMD, destination);
		
		// These four come from the coordinator instead of being built per command, so every
		// sub-command writes to the same index and reports to the same monitor.
		this.backupIndex = poolCoordinator.backupIndex;
		this.jobMonitor = poolCoordinator.jobMonitor;
		this.destinationSetting = poolCoordinator.destinationSetting;
		this.uploadContext = poolCoordinator.uploadContext;
		// set skip method
		this.skipHandler = poolCoordinator.skipHandlerFactory.create(this);

		this.label = label;
		this.stopForEmptySrc = stopForEmptySrc;
		this.poolCoordinator = poolCoordinator;
	}
	
	protected abstract String getCommandName();

	@Override
	protected void onPrepare() {
	}

	@Override
	protected String getLabel()
	{
		return label;
	}
	
	@Override
	protected String buildStartMessage()
	{
		// The label is appended as " (label)" only when it is non-null and non-empty; with label
		// "C:" the start message ends in " (C:)".
		final String label = getLabel();

		return Messages2.resource.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", profile.getLanguage(), new Object[] { Messages2.resource.getMessage(
			"BS_START_DOWNLOAD_REMOTE_FILES", profile.getLanguage()) + (label == null || "".equals(label) ? "" : " (" + label + ")") });
	}
	
	@Override
	protected String getLogPrefix()
	{
		// In debug mode the prefix becomes "[label] ", so interleaved log lines from parallel
		// sub-commands can be told apart.
		return debug ? ("[" + getLabel() + "] ") : super.getLogPrefix();
	}
	
	@Override
	public void execute()
    {
        // beginExecute and endExecute bracket the run in an outer try, so endExecute runs even if
        // stopping the job monitor throws.
        beginExecute();

        try
        {
            if (debug)
            {
                System.out.println(LogUtil.getTimestamp() + ExceptionUtil.getThreadInfo() + "[" + getCommandName() + ".execute] Start");
            }

            try
            {
                ExceptionUtil.logDebug(getCommandName(), "Execute...");

                runJob();

                if (isStopped())
                {
                    return;
                }

                if (debug)
                {
                    System.out.println(LogUtil.getTimestamp() + ExceptionUtil.getThreadInfo() + "[" + getCommandName() + ".execute] End");
                }
            }
            catch (Throwable t)
            {
                // Any failure, checked or not, is logged and swallowed here, so execute never
                // throws to its caller.
                log.error(ExceptionUtil.getStackTrace(t));
            }
            finally
            {
                if (jobMonitor != null)
                {
                    // The monitor is stopped on every path, including an early return after a stop
                    // request.
                    jobMonitor.stop();
                }
            }
        }
        finally
        {
            endExecute();
        }
    }

	private void runJob()throws LotusException, SqlServerException, MapiException, DestinationException, BackupJobException, HostQuotaExceededError, BackupFileIndexExpt, MigrateOffice365ExchangeOnlineIndexExpt, MigrateV6DataExpt, MigrateV6IndexExpt, IOException, InterruptedException, InvalidAlgorithmParameterException, SQLException{
		
		 if (debug)
        {
                System.out.println(LogUtil.getTimestamp() + ExceptionUtil.getThreadInfo() + "[" + getCommandName() + ".executeJob] Start");
        }
        BackupSetLogUtil.logBackupSetInfo(backupSet, log);

        if (jobRunner != null)
        {
                // Sets the priority on the runner before any work starts.
                jobRunner.setPriority(16384);
        }

        if (SystemInfo.isSupportedPlatform() && backupSet.isRunOnClient())
        {
                adjustForClient();
        }

        try
        {
                try
                {
                		// prepare must run before initChunkBuffers; a stop request in between
                		// skips buffer allocation and processing but still reaches cleanup and
                		// finish.
                		prepare();
                        if (isStopped())
                        {
                                return;
                        }
                        initChunkBuffers();
                        
                        try
                        {
                                process();
                        }
                        finally
                        {
                                // Freeing here, before cleanup, returns pooled buffers to storage
                                // even when process throws.
                                freeChunkBuffers();
                        }
                }
                catch (BackupAbortedException e)
                {
                        // An abort or interrupted I/O only logs its message; cleanup still runs
                        // and the job is not reported as an error here.
                        log.error(e.getMessage());
                }
                catch (InterruptedIOException e)
                {
                        log.error(e.getMessage());
                }
                finally
                {
                        cleanup();
                }
        }
        finally
        {
			// Runs after cleanup on every path, making the directory holding the backup set file
			// mode 755 before finish.
			FileUtil.chmod(profile.getBackupSetFile(backupSet.getID()).getParentFile(), "755");
        
        	finish();
        }
		
	}

	@Override
	protected abstract HotUploadTask
					createHotUpload(HotUploadFileInfo hotUploadFileInfo)
									throws BackupException;

	@Override
	protected abstract void
					processHotUpload(HotUploadTask hotUpload, List hotUploadFileList)
									throws ServiceException2, AppException, CloudOperationException, HotUploadException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException;

	@Override
	protected abstract HotUploadFileInfo getHotUpload();

	@Override
	protected abstract void onPreRun();

	@Override
	public void onBackupStart()
	{
	}

	@Override
	public void onBackupEnd()
	{
	}

	@Override
	protected void onSetup()
	{
	}

	@Override
	protected void saveDestinationSettings()
			throws DestinationException, IOException, InvalidAlgorithmParameterException {
		User user = profile.getUser();

		if (setFile != null && user != null) {
			// The settings are written out only when updateDestinationSettings reports true, and
			// only if a set file and a user are present.
			if (user.updateDestinationSettings(profile, setFile, destinationSetting != null ? destinationSetting.getName() : null, destinationSetting)) {
				user.writeDestinationSettings(profile, backupSet.getID(), destination.getID(), true, true, false, false,
						false, false, false, false);
			}
		}
	}
	
	protected boolean usesSharedPool() {
		return poolCoordinator.isSharedPoolUsed();
	}

	@Override
	protected List listSources(BackupSet bsInfo)
	{
		if (stopForEmptySrc)
		{
			// With stopForEmptySrc set, no source is listed and emptySource is raised instead, so
			// the command goes on with nothing to back up.
			emptySource = true;

			return Collections.EMPTY_LIST;
		}
		else
		{
			return super.listSources(bsInfo);
		}
	}

	@Override
	protected void onCleanup()	{}

	@Override
	public String toString()
	{
		return getCommandName() + " (" + getLabel() + ")";
	}
	
	@Override
	protected void cleanup()
			throws DestinationException, MigrateV6DataExpt, MigrateV6IndexExpt, IOException, InterruptedException, InvalidAlgorithmParameterException {
		// A shared index is flushed before the inherited cleanup, so this command's entries are
		// written before it is reported finished.
		if (backupIndex instanceof SharedFileIndex) {
			((SharedFileIndex) backupIndex).flush();
		}
		try {
			super.cleanup();
		} finally {
			// The coordinator is told this command finished even when cleanup throws.
			poolCoordinator.completionListener.commandFinished(poolCoordinator, this);
		}
	}
	
	protected String getSourcePath()
	{
		return poolCoordinator.sourcePath;
	}
	
	protected BackupFile getSetInfo()
	{
		return poolCoordinator.setFile;
	}
	
	@Override
	protected void onSetReady(String fullLocalFilePath) throws SqlServerException, IOException, SQLException
	{
		openSetFile(getSetInfo());
	}
	
	@Override
	protected void onAfterRun() {
	}

	@Override
	protected void onRetry() {
	}

	@Override
	protected void onSkip() {
	}

	@Override
	protected void onError() {
	}

	@Override
	protected void onComplete() {
	}
	
	@Override
	protected boolean checkSourceSelected() {
        // Returns true either way; a deselected path only logs a warning.
        if (backupSet.isNoBackupSourceSelected()) {
        	log.warn("The path " + getLabel() + " has been deselected from the backup set. No selected source for this backup sub-command");
        	return true;
        }
        return true;
	}
	
	@Override
	protected void onPause() {
	}

	@Override
	protected void onResume() {
	}

	public String getCommandTitle()
    {
        return "SubCmd \"" + getName() + "\"";
    }
	
	
	@Override
	public boolean isOpen() {
		// The pool is open exactly while bufferPool is non-null.
		return (bufferPool != null);
	}
	
	@Override
	public byte[] readBlock(boolean useSharedBlockPool, String context, boolean blocking) throws BackupFileException {
		// With an open pool, calls are serialised on the pool's monitor, and the loop tries the
		// local pool first, then a non-blocking request to storage, then waits.
		if(isOpen()) {
			synchronized (bufferPool) {
				try {
					while (true) {
						// A stop request becomes an InterruptedException, which the catch below
						// wraps in a BackupFileException.
						if (isStopped()) {
							throw new InterruptedException();
						}
						Object ckBuff = bufferPool.poll();
						if (ckBuff!=null) {
							ChunkBuffer cb = (ChunkBuffer)ckBuff;
							// Buffers are tracked before being returned, so writeBlock can later
							// find them by array.
							inUse.track(cb, useSharedBlockPool);
							if(debug4) {
								System.out.println(LogUtil.getTimestamp() + this.getCommandTitle() + " getChunkBuffer INIT SCPOOL SB=" + useSharedBlockPool + " bWait=" + blocking + ": " + context +
										" (" + getPoolStatus() + ")" + storage.getStatus());
							}
							return cb.getData();
						}
						byte[] buff = storage.getChunkBuffer(useSharedBlockPool, getCommandTitle() + " : " + context, false, false);
						if (buff!=null) {
							ChunkBuffer cb = new ChunkBuffer(this, buff, useSharedBlockPool);
							inUse.track(cb, useSharedBlockPool);
							if(debug4) {
								System.out.println(LogUtil.getTimestamp() + this.getCommandTitle() + " getChunkBuffer INIT CFSPOOL SB=" + useSharedBlockPool + " bWait=" + blocking + ": " + context +
										" (" + getPoolStatus() + ")" + storage.getStatus());
							}
							return buff;
						}
						// A non-blocking caller gets null instead of waiting when neither source
						// has a buffer.
						if (!blocking) {
							return null;
						}
						// Waits at most 5 seconds, then retries; writeBlock's notifyAll can wake
						// it earlier, so the stop check runs at least every 5 seconds.
						bufferPool.wait(5000);
					}
				} catch(InterruptedException e) {
					throw new BackupFileException("[ICmdUseSharedBlockPool.getChunkBuffer] InterruptedException", e);
				}
			}
		} else {
			try {
				// pool is not set, get a buffer directly from the storage and track it
				byte[] byteData = storage.getChunkBuffer( useSharedBlockPool, getCommandTitle() + " : " + context, blocking , false );
				if (byteData == null) {
					return null;
				}
				ChunkBuffer cb = new ChunkBuffer(this, byteData, useSharedBlockPool);
				inUse.track(cb, useSharedBlockPool);
				return byteData;
			} finally {
				if(debug4) {
					System.out.println(LogUtil.getTimestamp() + this.getCommandTitle() + " getChunkBuffer NoInit SB=" + useSharedBlockPool + " bWait=" + blocking + ": " + context);
				}
			}
		}
	}
	
	@Override
	public void writeBlock(byte[] data, boolean isSharedMemory, String context) throws BackupFileException {
		// The array is looked up by identity in the tracker; one never handed out by readBlock
		// gives null and an exception.
		ChunkBuffer cb = inUse.release(data, isSharedMemory);
		if(cb==null) {
			throw new BackupFileException(this.getCommandTitle() + " freeChunkBuffer is called while not in InUse list SB=" + isSharedMemory + ": " + context + " (" + getPoolStatus() + ")" + storage.getStatus());
		}
		if (isOpen()) {
			synchronized (bufferPool) {
				try {
					// Check the size of the free buffers
					if(bufferPool.size()<1) {
						// Put the chunk into free pool
						bufferPool.put(cb);
						if(debug4) {
							System.out.println(LogUtil.getTimestamp() + this.getCommandTitle() + " freeChunkBuffer INIT SCPOOL SB=" + isSharedMemory + ": " + context +
									" (" + getPoolStatus() + ")" + storage.getStatus());
						}
					} else {
						// Return to cfs pool
						storage.freeChunkBuffer( cb.getData(), cb.isShared(), getCommandTitle() + " : " + context );
						if(debug4) {
							System.out.println(LogUtil.getTimestamp() + this.getCommandTitle() + " freeChunkBuffer INIT CFSPOOL SB=" + isSharedMemory + ": " + context +
									" (" + getPoolStatus() + ")" + storage.getStatus());
						}
					}
					// Wakes any readBlock caller waiting on the pool, whichever branch took the
					// buffer.
					bufferPool.notifyAll();
				} catch(InterruptedException e) {
					throw new BackupFileException("[ICmdUseSharedBlockPool.freeChunkBuffer] InterruptedException", e);
				}
			}
		} else {
			// pool is not set, return the buffer directly to the storage
			storage.freeChunkBuffer( cb.getData(), cb.isShared(), getCommandTitle() + " : " + context );
			if(debug4) {
				System.out.println(LogUtil.getTimestamp() + this.getCommandTitle() + " getChunkBuffer NOINIT SB=" + isSharedMemory + ": " + context);
			}
		}
	}
	
	public String getName() {
		return label;
	}

	@Override
	public void removeEntry(SharedBlockOutputStream entry) {
		lpZip.add(entry);
	}

	@Override
	public SharedBlockOutputStream nextEntry() {
		// Queue.remove throws NoSuchElementException when no stream is queued.
		return (SharedBlockOutputStream)lpZip.remove();
	}

	@SuppressWarnings("unchecked")
	public synchronized void flushResults(BackupChangeSet dataGroupEntry) throws FailedUploadException {
		
		// An empty queue returns at once without touching the change set.
		if (lpZip.size() <= 0) {
			return;
		}
		
		for (Iterator iter = lpZip.iterator() ; iter.hasNext() ; ) {
			SharedBlockOutputStream item = (SharedBlockOutputStream)iter.next();
			
			try {	
				storage.upload( item, this );
				
				// The change set is updated only once the stream has no pending chunks left.
				if (item.getPendingChunks().isEmpty()) { 
					item.updateChangeSet(dataGroupEntry);
				}
			}
			catch(FailedUploadException ft) {
				// On a failed upload, the change set is still updated and the exception rethrown
				// before iter.remove, so this stream and any after it stay queued.
				item.updateChangeSet(dataGroupEntry);  
				throw ft;
			}
			catch (Throwable t)	{
				// Any other failure is only logged at debug level, and the stream is still removed
				// from the queue.
				log.debug(t.getMessage());
			}
			iter.remove();
		}
	}
	
	public synchronized void initChunkBuffers() throws BackupFileException {
		// A local destination never gets a pool, so readBlock and writeBlock use storage directly.
		if (destination instanceof LocalDestination) {
			return;
		}
		if(!isOpen()) {
			bufferPool = new BoundedQueue(size);
			synchronized (bufferPool) {
				int initialized = 0;
				try {
					while(initialized < size) {
						// Asks storage for shared buffers, passing true for the blocking flag,
						// until the pool holds size of them.
						byte[] buff = storage.getChunkBuffer(
								true, getCommandTitle(), true, true);
						if(debug4) {
							System.out.println(LogUtil.getTimestamp() + getCommandTitle() + 
									" init getChunkBuffer INIT CFSPOOL SB=" + true + ": " + getCommandTitle() +
									" (" + getPoolStatus() + ")" + storage.getStatus());
						}
						try {
							bufferPool.put(new ChunkBuffer(this, buff, true));
							initialized++;
						} catch(InterruptedException e) {
							throw new BackupFileException("[ICmdUseSharedBlockPool.initChunkBuffers] InterruptedException", e);
						}
					}
				} catch(BackupFileException e) {
					// If allocation fails partway, buffers already pooled are returned before the
					// exception is rethrown.
					freeChunkBuffers();
					throw e;
				}
				if(debug4) {
					System.out.println(LogUtil.getTimestamp() + getCommandTitle() + " initialize chunk buffer of size " + bufferPool.size());
				}
			}
		}
	}
	
	/**
	 * SneakyThrows lets the checked BackupFileException escape a method that declares no
	 * exceptions.
	 */
	@SneakyThrows
	public synchronized void freeChunkBuffers() 
	{
		if (!isOpen()) {
			return;
		}
		if(debug4) {
			System.out.println(LogUtil.getTimestamp() + getCommandTitle() + " free chunk buffer of size " + bufferPool.size());
		}
		// Keeps only the first failure, so the loop carries on returning buffers and the error is
		// thrown after the pool is closed.
		BackupFileException ex = null;
		synchronized (bufferPool) {
			for(int i = 0 ; i < bufferPool.size() ; i++) {
				try {
					ChunkBuffer c = (ChunkBuffer)bufferPool.poll();
					storage.freeChunkBuffer(c.getData(), c.isShared(), getCommandTitle() );
					if(debug4) {
						System.out.println(LogUtil.getTimestamp() + getCommandTitle() + 
								" final freeChunkBuffer INIT CFSPOOL SB=" + c.isShared() + ": " + getCommandTitle() +
								" (" + getPoolStatus() + ")" + storage.getStatus());
					}
				} catch(BackupFileException e) {
					if(ex==null) {
						ex = e;
					}
				}
			}
			// The pool is closed inside its own monitor, so later readBlock and writeBlock calls
			// take the direct storage path.
			bufferPool = null;
		}
		if (ex != null) {
			throw ex;
		}
	}

	@Override
	public void setLimit(int limit) {
		lockMode.incrementAndGet();
		
		if (debug4)
		{
			System.out.println(LogUtil.getTimestamp() + this.getCommandTitle() + " Create SharedBlock " + limit);
		}
	}

	@Override
	public void setMode(int mode) {
		lockMode.decrementAndGet();
		
		if(debug4) {
			System.out.println(LogUtil.getTimestamp() + getCommandTitle() + " Close and upload SharedBlock " + mode);
		}
	}
	
	@Override
	public boolean isReadOnly() {
		// With no open shared block, for example one setLimit followed by one setMode, the count
		// is 0 and this returns true.
		return lockMode.get() < 1;
	}
	
	public String getPoolStatus() {
		// The free count is shown as 0 when the pool is not open.
		ObjectPool pool = bufferPool;
		return inUse.describe() + "/F:" + (pool == null ? 0 : pool.size());
	}
}
