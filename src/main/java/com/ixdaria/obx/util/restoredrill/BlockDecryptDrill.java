/*
 * Verifies that backed-up data in cloud storage can still be read, decrypted and checksum-matched.
 * It works in two phases: backup files (stand-alone or packed in shared blocks) first, then chunk
 * records. runDrill picks the starting phase from the resume identifier held in DrillProgress.
 * Each phase walks an index iterator, reads each physical block once into one of two pooled 64MB
 * buffers, and hands per-file or per-chunk checks to a shared worker pool. Files outside shared
 * blocks are decrypted inline, trying several keys in parallel when more than one is loaded.
 * Findings go to the tracker and to the index records, and processed blocks become the resume
 * point.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkRecord;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock;
import com.ixdaria.afc.cloud.CloudCorruptionException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaChecksumStream;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.CorruptedStreamException;
import com.ixdaria.afc.io.NonClosingInputStream;
import org.apache.commons.io.output.NullOutputStream;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.StreamReader;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.cbs.ChecksumInputStream;
import com.ixdaria.cbs.ChecksumException;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.EncryptionKeyLoader;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.xerial.snappy.SnappyIOException;

public class BlockDecryptDrill implements IRestoreDrillConstants
{
	/**
	 * Read only test mode: chunk drill findings are not written back.
	 */
	public final static boolean readOnlyTestMode =
			"true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.restoredrill.BlockDecryptDrill.readOnlyTestModeEnabled"));

	
	/**
	 * Failures of these types are recorded as corruption of the item being checked rather than
	 * aborting it; isIgnorableError tests against this list before falling back to message
	 * matching.
	 */
	private final static Class<?>[] ignorableExceptionTypes = new Class[]{
			UtilException.NotInGZIPFormatException.class,
			SnappyIOException.class,
			CorruptedStreamException.class,
			IllegalBlockSizeException.class,
			BadPaddingException.class,
			ZipException.class,
			CloudCorruptionException.class,
			ChecksumException.class,
			ByteCountMismatchException.class,
			DeltaException.class,
			EOFException.class
	};
	

	// Executes the block and chunk verification tasks
	private final ReplicateScheduler workerPool;

	/**
	 * Backup set access; the backup set supplies the plain-text key, and the index, block paths
	 * and cloud managers come through cloudBasic.
	 */
	final RemoteBDB$Cloud cloud;
	final CloudBackupFileSystem cloudBasic;
	final AbstractCommandInfo session;
	final BackupSetEventDispatcher logger;
	final DrillProgress restoreDrillTracker;
	private final long jobId;
	/**
	 * The drill id encoded by BackupFile.encodeBackupJob; it is stamped as the restore drill job
	 * on every file or chunk record this class updates.
	 */
	final long encodedBackupJob;

	/**
	 * Plain-text key of the backup set, required by the constructor; EncryptionKeyLoader expands
	 * it into the list of keys tried per file.
	 */
	final String encryptionKey;

	/**
	 * Key under which every tracker call stores progress and resume data, and the name shown in
	 * start and finish messages.
	 */
	final String displayIndexKey;

	
	/**
	 * Fails with a RuntimeException when the backup set has no plain-text key, so a constructed
	 * drill always has a key to decrypt with.
	 */
	public BlockDecryptDrill(RemoteBDB$Cloud cloud,
			AbstractCommandInfo session,
			BackupSetEventDispatcher logger,
			DrillProgress restoreDrillTracker,
			long jobId)
	{
		// One worker per four processors, rounded down, with at least one: 6 processors give 1
		// thread, 16 give 4.
		int numThreads = Math.max(1, SystemInfo.getNumberOfProcessors() / 4);
		this.workerPool = new ReplicateScheduler(numThreads, 8192, 50L, 50L);
		this.cloud = cloud;
		this.cloudBasic = cloud.getCloudBasic();
		this.session = session;
		this.logger = logger;
		this.restoreDrillTracker = restoreDrillTracker;
		this.jobId = jobId;
		this.encodedBackupJob = BackupFile.encodeBackupJob(restoreDrillTracker.getDrillId());
		
		String key = cloud.getBackupSet().getPlainTextEncryptionKey();
		if (key == null)
		{
			throw new RuntimeException("[BlockDecryptDrill] Plain text encryption key is unavailable");
		}
		this.encryptionKey = key;
		this.displayIndexKey = cloud.getDisplayIndexKey();
	}

	
	/**
	 * The finally block emits the finished message even when a stop request ends the drill with
	 * BackupSetIndexClosedException.
	 */
	public void runDrill()
			throws BackupSetIndexException
	{
        logger.fireLogInfoIfChanged(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_BLOCK_DECRYPT_DRILL_START", session.getLocale(), new Object[]{displayIndexKey}));
		
        try
        {
            // Calculate the totals only when they are not known yet
            if (!restoreDrillTracker.hasData(displayIndexKey))
            {
                // Totals are computed only on the first run for this key; a resumed drill keeps
                // the counts already stored in the tracker.
                String step = CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_BLOCK_DECRYPT_DRILL_CALCULATE_TOTAL", session.getLocale());
                String msg = CoreMessages.BUNDLE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", session.getLocale(), new Object[]{step});
                logger.fireLogInfoIfChanged(msg);
                // Both calls return {count, size} pairs, summed element-wise: ds = {10, 1000} and
                // chunks = {5, 500} add 15 blocks and 1500 bytes of progress.
                Long[] ds = cloudBasic.getIfdv2DataTotal(jobId);
                Long[] chunks = cloudBasic.getIfdv3DataTotal(jobId);

                // Total number of blocks = blocks referenced by BackupFile + blocks referenced by ChunkBlock
                // Total block size = blocks size referenced by BackupFile + blocks size referenced by ChunkBlock
                restoreDrillTracker.addProgress(displayIndexKey, ds[0] + chunks[0], ds[1] + chunks[1]);
                
                msg = CoreMessages.BUNDLE.getMessage("BS_GENERAL_MSG", session.getLocale(), new Object[]{msg, CoreMessages.BUNDLE.getMessage("BS_COMPLETE", session.getLocale())});
                logger.fireLogInfoIfChanged(msg);
                msg = "IFDv3 data: total number of chunks = " + chunks[0] + ", size = " + ByteSizeFormat.format(chunks[1]) + " (" + chunks[1] + ")" +
                        " and IFDv2 data: total number of chunks = " + ds[0] + ", size = " + ByteSizeFormat.format(ds[1]) + " (" + ds[1] + ")"; 
                logger.fireLogInfoIfChanged(msg);
                
                if (readOnlyTestMode)
            		logger.fireLogInfoIfChanged("Read only test mode enabled");                
            }
            
            // Resume from the last unfinished work
            FileIdentifier fif = restoreDrillTracker.getIdentifier(displayIndexKey);
            // A null identifier starts the file phase from the beginning, and a block identifier
            // resumes it; both then run the chunk phase from its start. A chunk identifier means
            // the file phase already finished, so only the chunk phase resumes.
            if ((fif == null) || (fif instanceof BlockIdentifier))
            {
                // The cast is valid for null as well, which getAllIFDv2FileAfterBlock receives as
                // "no resume point".
                drillSharedBlocks((BlockIdentifier)fif);
                if (!Thread.currentThread().isInterrupted())
                    drillChunks((ChunkIdentifier)null);
            }
            else if (fif instanceof ChunkIdentifier)
            {
                drillChunks((ChunkIdentifier)fif);
            }
        }
		finally
		{
		    logger.fireLogInfoIfChanged(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_BLOCK_DECRYPT_DRILL_FINISHED", session.getLocale(), new Object[]{displayIndexKey}));
		}
	}


	/**
	 * Files are grouped by physical block path: consecutive files in the same block share one
	 * BlockStatus and one buffer read. Files outside shared blocks are drilled synchronously after
	 * the pool drains.
	 */
	@SneakyThrows
	private void drillSharedBlocks(BlockIdentifier fibi)
	{
        DatabaseBackupFileIterator dbi = null;
        // Two buffers alternate, so the next block can be read into one while queued tasks of the
        // previous block still read from the other.
        byte[][] buffers = new byte[2][];
        BlockStatus previousBlock = null;
        try
        {
        	for (int i = 0; i < buffers.length; i++)
        		buffers[i] = BufferPool.SINGLETON.allocByteArray(64 * 1024 * 1024); // 64MB buffer

            // -1 for job and sequence means no resume point, so iteration starts at the first
            // backup file of the job.
            dbi = cloudBasic.getAllIFDv2FileAfterBlock(null, ((fibi != null) ? fibi.getBackupJob() : -1L), ((fibi != null) ? fibi.getBlockSeq() : -1), jobId, false);
            
            BlockStatus currentBlock = null;
            int bufferIndex = 0;
            while (dbi.hasNext())
            {
                // A stop request throws BackupSetIndexClosedException, which the catch below
                // rethrows past the general error handler.
                checkCancelled();

                BackupFile bf = null;
                try
                {
                    bf = dbi.nextFile();
                    
                    // Skip record, checksum and x64 link checksum files
                    if (bf.isRecord() || bf.isChecksumPairFile() || bf.isLinkChecksumFile())
                    	continue;
                    
                    // Starts optimistic; the status is overwritten when the file turns out
                    // incomplete, its block fails, or its own check fails.
                    FileIdentifierFile fi = new FileIdentifierFile(Status.VALID, StatusReason.VALIDATED_BY_CHECKSUM, bf.getFileID(), bf.getLongBackupJob(), null, null);
                    
                    BackupSet bs = cloud.getBackupSet();
                    String bt = bs.getType();
                    // The mail mode is only meaningful for one backup set type; every other type
                    // passes an empty string.
                    String em = "Microsoft Exchange Mail (MAPI)".equals(bt) ? bs.getExchangeServerMailMode() : "";
                    // Check if this file can have incomplete version
                    if (BackupFile.isCheckIncompleteFile(bf, bt, em, bs.getCloudFileSourceType(), null, true))
                    {
                        // Incomplete files are marked invalid without reading any data, counted
                        // with zero chunks, and written back to the index as drill findings.
                        if (BackupFile.isIncompleteFile(bf))
                        {
                            fi.setStatus(Status.INVALID, StatusReason.INCOMPLETE_BACKUP_FILE);
                            logInvalidFile(bf, AbstractCommandInfo.getIncompleteFileMessage(bf));
                            
                            // Update restoreDrillTracker in memory filesizes
                            restoreDrillTracker.addFile(displayIndexKey, fi, 0, bf.getFileSize(), false);

                            // Log our findings
                            RestoreDrillBlock rdd = RestoreDrillBlock.createDefault(bf, null, null);
                            cloudBasic.addRestoreDrillBlock(rdd, null);
                            bf.setRestoreDrillStatus(fi.getStatus());
                            bf.setRestoreDrillStatusReason(fi.getStatusReason());
                            bf.setRestoreDrillJob(encodedBackupJob);
                            cloudBasic.updateFileInfo(bf);
                            continue;
                        }
                    }

                    // Before an inline drill, all pending block tasks are finished and the open
                    // block is reported and closed. Buffer 0 is then reused for the copy since no
                    // queued task still holds it.
                    if (!bf.isSharedBlock())
                    {
                        workerPool.awaitCompletion();
                        reportBlockStatus(currentBlock);
                        currentBlock = null;
                        drillFile(fi, bf, buffers[0]);
                        continue;
                    }

                    // Provider 0 is used for shared-block paths; the same path identifies the
                    // block in readBlock and in the grouping check below.
                    String path = cloudBasic.getPhysicalFilePath(bf, 0);
                    
                    // Consecutive files stored in the same block share one block worker
                    boolean startNewWorker =
                            (currentBlock == null) ||
                            !(StringUtil.isEqual(currentBlock.fileIdentifier.getName(), path));

                    // Otherwise, the work cannot be merged into current block worker. So we wait
                    // for the current executing block worker to finish with current task, and
                    // replace it with a new worker to work with this task.
                    if (startNewWorker || !currentBlock.hasSize())
                    {
                        // The buffer index flips before the read: starting from 0, the first block
                        // reads into buffer 1, the next into 0, then 1 again.
                        if (startNewWorker)
                        {
                            previousBlock = currentBlock;
                            bufferIndex = (bufferIndex + 1) % buffers.length;
                            // Carries the job and block sequence of the first file in the block,
                            // so reportBlockStatus can later store it as the resume point.
                            currentBlock = new BlockStatus(this, new BlockIdentifier(Status.VALID, null, path, bf.getLongBackupJob(), bf.getBlockSeq()));
                        }

                        try
                        {
                            // When the path is unchanged but the block has no size yet, the same
                            // block is read again into the same buffer before more files use it.
                            readBlock(currentBlock, buffers[bufferIndex], 0L);
                        }
                        finally
                        {
                            // Waiting happens after the new read, so reading overlaps with the
                            // previous block's tasks; previousBlock is reported only once they
                            // have all finished.
                            if (startNewWorker || currentBlock.hasSize())
                            {
                                // Execute previous read task, before preparing for new task.
                                workerPool.awaitCompletion();
                                reportBlockStatus(previousBlock);
                            }
                        }
                    }

                    // Update block file status
                    if (currentBlock.isCancelled)
                        continue;

                    // readBlock can mark the whole block invalid, for example when it is missing.
                    // Every file in it then takes the block's status and reason without being
                    // read, counted as one chunk.
                    Status status = currentBlock.fileIdentifier.getStatus();
                    if (Status.isActionRequired(status))
                    {
                        StatusReason reason = currentBlock.fileIdentifier.getStatusReason();
                        fi.setStatus(status, reason);
                        // Update restoreDrillTracker in memory filesizes
                        restoreDrillTracker.addFile(displayIndexKey, fi, 1, bf.getFileSize(), false);

                        // Log our findings
                        RestoreDrillBlock rdd = RestoreDrillBlock.createDefault(bf, null, null);
                        cloudBasic.addRestoreDrillBlock(rdd, null);
                        bf.setRestoreDrillStatus(status);
                        bf.setRestoreDrillStatusReason(reason);
                        bf.setRestoreDrillJob(encodedBackupJob);
                        cloudBasic.updateFileInfo(bf);
                        continue; //continue to the next bf, we are done with this file
                    }

                    // The task shall be enqueued after readBlock completed, because the block file
                    // status is not yet decided before readBlock completed.
                    workerPool.submit(new BlockReadTask(this, fi, bf, currentBlock, buffers[bufferIndex]),
                    			 path + " - " + bf.getBlockStart(), false);
                }
                catch (BackupSetIndexClosedException e)
                {
                    // Do not print this error message on the screen
                    throw e;
                }
                catch (Throwable t)
                {
                    // Cancelling the block makes the following files of the same block skip their
                    // checks. It also keeps reportBlockStatus from printing a status for it.
                    if (currentBlock != null)
                        currentBlock.isCancelled = true;
                    
                    // The error is logged with the file and block path, and the loop continues
                    // with the next file instead of ending the phase.
                    String msg = ThrowableFormatter.describeThrowable(t, isVerboseLogging());
                    if (bf != null)
                        msg = "IFDv2 " + (bf.isSharedBlock() ? "shared block" : "chunked") + " BackupFile path=" + bf.getFullPath() + 
                                ", type=" + bf.getType() + ", job=" + bf.getBackupJob() + ". " + msg;
                    if (currentBlock != null)
                        msg = "BAK path=" + currentBlock.fileIdentifier.getName() + ", " + msg;
                    logger.fireLogError(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_BLOCK_DECRYPT_ERROR", session.getLocale(), new Object[]{msg}));
                }
            }
            
            // Complete remaining worker task
            workerPool.awaitCompletion();
            // The scheduler returns early from an interrupted wait, keeping the interrupt on the thread
            if (Thread.currentThread().isInterrupted())
                throw new InterruptedException();
            // Reported only after the final wait, so the last block is stored as the resume point
            // once all its tasks are done.
            reportBlockStatus(currentBlock);
        }
        catch (InterruptedException e)
        {
            // Worker thread stopped
        }
        finally
        {
            // Runs on every exit, including stop requests, to return both 64MB buffers to the pool
            // and close the index iterator.
            for (byte[] buffer : buffers)
                if (null != buffer)
                    BufferPool.SINGLETON.recycle(buffer);
            
            if (null != dbi)
                dbi.close();
        }
	}

	
	/**
	 * Decrypts the file represented by the bf parameter.
	 */
	@SneakyThrows
	private void drillFile(FileIdentifierFile fis, BackupFile bf, byte[] buffer)
	{
		// Compression and encryption flags come from the crypto value stored with the file, not
		// from backup set settings.
		CryptoSettings crypto = new CryptoSettings();
		crypto.setCryptoString(Long.toString(bf.getCryptoLong()));

		String path = cloudBasic.getPhysicalFilePath(bf, 0);
		boolean errorFound = false;
		try
		{
			long checksum = bf.getChecksum();
			// Integer.MAX_VALUE is the stored value meaning the file has no checksum of its own.
			boolean checksumExist = checksum != 2147483647;
			boolean isCompressionEnabled = !crypto.isNoCompression();
			boolean isKeyCheckEnabled = crypto.isEncrypted();
			// An in-backup-job value of 0 marks the old format; only such files get a recorded
			// integrity checksum when nothing else can verify them.
			boolean isOldFormatBackup = (bf.getLongInBackupJob() == 0);

			// A separate checksum list also counts as a checksum source, so a compressed file with
			// only a list is not limited to the decompression test.
			ChecksumList chksumL = loadChecksumFile(bf);
			boolean anyChecksumExist = (checksumExist || (chksumL != null));

			// Files with no checksum and without compression cannot be verified at all
			boolean unverifiable = (!isCompressionEnabled && !anyChecksumExist);

			// Files with no checksum, but with compression can only be verified by gzip decompression test
			boolean gzipVerifiable = (isCompressionEnabled && !anyChecksumExist);

			// Neither branch runs when a checksum exists, so the status stays VALID by checksum
			// until the comparison below decides.
			if (unverifiable)
			{
				fis.setStatus(Status.UNVERIFIABLE, StatusReason.NO_CHECKSUM_AND_NO_COMPRESSION);
			}
			else if (gzipVerifiable)
			{
				fis.setStatus(Status.VALID, StatusReason.VALIDATED_BY_DECOMPRESSION);
			}

			byte[] buf = null;
			InputStream in = null;
			Thread decryptThread = null;
			try
			{
				// 1MB read buffer for the main thread, recycled in the inner finally on every
				// path.
				buf = BufferPool.SINGLETON.allocByteArray(1024 * 1024);

				// Shared by the feeder thread and every decrypting task; the first failure
				// reported through setResult decides the file's result.
				VerifyResult decryptResult = new VerifyResult(fis);

				// The stored bytes are produced on one thread and consumed on this one through the
				// pipe, so download and decryption run concurrently.
				PipeFactory bbf = new PipeFactory();
				in = bbf.getPipedInputStream();

				// The feeder marks a copy and reports it through the result object rather than
				// changing fis from another thread.
				final FileIdentifierFile localFis = fis.copy();
				decryptThread = new Thread(new Runnable()
				{
					public void run()
					{
						// Feed the stored file data into the pipe
						OutputStream out = bbf.getPipedOutputStream();
						try
						{
							// The caller's 64MB block buffer serves only as the copy buffer here.
							try (InputStream src = cloudBasic.getInputStream(bf)) { IOUtils.copyLarge(src, out, buffer); }
						}
						catch (Throwable t)
						{
							// Corruption while downloading becomes an INVALID result; any other
							// failure is kept and rethrown by the main thread after the pipe
							// drains.
							if (isIgnorableError(t))
							{
								localFis.setStatus(Status.INVALID, StatusReason.CORRUPTED);
								decryptResult.setResult(localFis, "Corrupted, reason=" + t);
							}
							else
								decryptResult.error = t;
						}
						finally
						{
							// Closing the output in all cases ends the stream for the reader, so
							// the main thread's reads return -1 and do not wait forever.
							IOUtils.closeQuietly(out, null);
						}
					}
				});
				decryptThread.start();

				ChecksumInputStream cin = null;
				// A CRC32 of the stored bytes is still computed for unverifiable old-format,
				// non-delta files so it can be recorded as the file's checksum.
				boolean verifyIntegrity = ((unverifiable) && (isOldFormatBackup) && (!bf.isDeltaFile()));
				// The checksum stream wraps the raw stored bytes, before decryption, so it matches
				// the checksum recorded for the stored file.
				if ((checksumExist) || (verifyIntegrity) || (gzipVerifiable))
				{
					cin = DeltaUtil.getChecksumInputStream(in, DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32);
					in = cin;
				}

				// With zero keys crypto stays without a key; with exactly one it is set, and the
				// stream is decrypted on this thread with buf.
				List<CryptoInfo> keys = new EncryptionKeyLoader().loadKeys(encryptionKey, cloud);
				if (keys.size() <= 1)
				{
					if (!keys.isEmpty())
						crypto.setKey(keys.get(0).getKey());
					drillFileStream(fis, decryptResult, bf, crypto, chksumL, verifyIntegrity, !isKeyCheckEnabled, in, buf);
				}
				else
				{
    				// With several keys, each read is copied into one pipe per key. Every key
    				// decrypts its own copy on a separate task, and the shared result takes the
    				// outcome.
    				List<PipedOutputStream> outputs = new ArrayList(keys.size());
    				List<PipedInputStream> inputs = new ArrayList(keys.size());
    				ReplicateScheduler replicateTask = new ReplicateScheduler(keys.size());
    				try
    				{
        				for (int i = 0; i < keys.size(); i++)
        				{
        					PipedOutputStream pos = new PipedOutputStream();
        					// Each pipe has its own 1MB buffer; a slow task blocks the writer loop
        					// until it has drained some data.
        					PipedInputStream pis = new PipedInputStream(pos, 1024 * 1024);
        					outputs.add(pos);
        					inputs.add(pis);
        					// Each task gets its own identifier and crypto copies, so keys do not
        					// overwrite each other's status or key.
        					final FileIdentifierFile localFis2 = fis.copy();
        					
        					String ek = keys.get(i).getKey();
        					final CryptoSettings localCrypto = crypto.copy();
        					localCrypto.setKey(ek);
        					    					
        					replicateTask.submit(new Runnable()
        					{
        						public void run()
        						{
        							try
        							{
        								// A null buffer makes drillFileStream allocate and recycle
        								// its own, since buf is in use by the writer loop.
        								drillFileStream(localFis2, decryptResult, bf, localCrypto, chksumL, verifyIntegrity, !isKeyCheckEnabled, pis, null);
        							}
        							finally
        							{
        								// Closing the input ends the pipe for this key, so writes
        								// for it fail with "Pipe closed" and the writer drops it.
        								IOUtils.closeQuietly(pis, null);
        							}
        						}
        					}, "drillIFDv2Chunk-key[" + i + "]", true);
        				}
        				int read = -1;
    					// Reads stop early on a stop request; otherwise every chunk of stored data
    					// is copied to each remaining pipe.
    					while ((!logger.isStopRequested()) && (read = in.read(buf)) != -1)
    					{
    						Iterator<PipedOutputStream> iterator = outputs.iterator();
    						while (iterator.hasNext())
    						{
    							PipedOutputStream pos = iterator.next();
    							try
    							{
    								pos.write(buf, 0, read);
    							}
    							catch (IOException ioe)
    							{
    								// Only a closed pipe is tolerated, since its task already
    								// finished; that output is removed and later chunks skip it.
    								if (!"Pipe closed".equals(ioe.getMessage()))
    									throw ioe;
    								iterator.remove();
    								IOUtils.closeQuietly(pos, null);
    							}
    						}
    					}
    				}
    				finally
    				{
    					// Outputs are closed first so the tasks see end of stream, then awaited,
    					// and only then are their inputs closed.
    					for (PipedOutputStream pos : outputs)
    						IOUtils.closeQuietly(pos, null);
    					replicateTask.awaitCompletion();
        				for (PipedInputStream pis : inputs)
        					IOUtils.closeQuietly(pis, null);
    				}
				}
				// Checked before results are read, so a stop request during decryption ends the
				// file with an exception and not a status.
				checkCancelled();

				// A non-corruption failure from the feeder thread fails the whole file here, and
				// it propagates after the finally blocks.
				if (decryptResult.error != null)
				{
					throw decryptResult.error;
				}
				// The result's identifier replaces fis, as it may be a copy marked by the feeder
				// or by a key task.
				fis = decryptResult.identifier;

				Status status = fis.getStatus();
				// Returning early still runs the outer finally, which records the invalid status
				// and the resume point.
				if (status == Status.INVALID)
				{
					logInvalidFile(bf, decryptResult.detail);
					return;
				}
				if (status == Status.UNVERIFIABLE)
				{
					logUnverifiableFile(bf, "No checksum and no compression");
				}

				if (checksumExist)
				{
					// The stored value is an int kept in a long; its low 32 bits become the 4-byte
					// CRC32 compared with the stream's checksum.
					DeltaConstants.ChunkChecksum bkchecksum = DeltaConstants.ChunkChecksum.fromBytes(ByteUtil.intToBytes((int)checksum));
					if (!DeltaUtil.isChecksumMatch(cin.getChecksum(), bkchecksum))
					{
						fis.setStatus(Status.INVALID, StatusReason.CHECKSUM_MISMATCH);
						logInvalidFile(bf, "Checksum mismatch");
						return;
					}
				}

				if (verifyIntegrity)
				{
					// For unencrypted files the stored-byte checksum also serves as the source
					// checksum.
					byte[] chksum = cin.getChecksum().getValue();
					fis.setChecksum(chksum);
					if (!isKeyCheckEnabled)
						fis.setSourceChecksum(chksum);
				}
				else if (gzipVerifiable)
				{
					// A file verified only by decompression still gets the checksum of its stored
					// bytes recorded.
					fis.setChecksum(cin.getChecksum().getValue());
				}
			}
			finally
			{
				// The buffer is recycled, then the reader is closed, then the feeder thread is
				// joined, so no thread is left running after the method ends.
				if (buf != null)
					BufferPool.SINGLETON.recycle(buf);

				if (in != null)
					in.close();

				if (decryptThread != null)
					decryptThread.join();
			}
		}
		catch (Throwable t)
		{
			// The flag keeps the finally block from writing a result for a file whose drill
			// failed; the resume point is still updated.
			errorFound = true;
			throw t;
		}
		finally
		{
			// Update restoreDrillTracker in memory filesizes
			if (!errorFound)
			{
				// The file counts as many chunks as its chunk list holds, for progress.
				int numOfChunks = bf.getChunks().size();
				restoreDrillTracker.addFile(displayIndexKey, fis, numOfChunks, bf.getFileSize(), false);

				// Log all drill findings
				bf.setRestoreDrillStatus(fis.getStatus());
				bf.setRestoreDrillStatusReason(fis.getStatusReason());
				bf.setRestoreDrillJob(encodedBackupJob);
				cloudBasic.updateFileInfo(bf);
			}

			// Record the last processed block
			BlockIdentifier checksumIdentifier = new BlockIdentifier(Status.VALID, null, path, bf.getLongBackupJob(), bf.getBlockSeq());
			// Records this file's block, under its physical path, as the point a later run resumes
			// after.
			restoreDrillTracker.setFileIdentifier(displayIndexKey, checksumIdentifier, path);

			if (isVerboseLogging())
				logger.fireLogInfoIfChanged("Processed IFDv2 chunked BackupFile. path=" + bf.getFullPath() + ", type=" + bf.getType() + ", job=" + bf.getBackupJob());
		}
	}

	
	/**
	 * Decrypts one stream and discards the output. The byte count, checksum list and optional
	 * CRC32 decide the result, which is always passed to drillResult.setResult in the finally.
	 */
	@SneakyThrows
	final void drillFileStream(FileIdentifierFile fis, final VerifyResult drillResult, BackupFile bf, CryptoSettings crypto,
			ChecksumList chksumL, boolean generateChecksum, boolean generateChksumOnly, InputStream in, byte[] buf)
	{
		String kname = null;
		// All stream layers below are built on in2, and only in2 is closed at the end.
		InputStream in2 = new NonClosingInputStream(in);
		try
		{
			// Decryption layer
			in2 = crypto.decrypt(in2);

			// Checksum of the decrypted data
			ChecksumInputStream vin = null;
			// Both flags are true only for unencrypted unverifiable old-format files. The CRC32 of
			// the decrypted bytes is then stored as the source checksum.
			if ((generateChecksum) && (generateChksumOnly))
			{
				vin = DeltaUtil.getChecksumInputStream(in2, DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32);
				in2 = vin;
			}

			boolean loopDone = false;
			byte[] buf2 = null;
			DeltaChecksumStream deltaOut = null;
			// Setup the decryption output stream
			OutputStream out = new ByteCountCheckingOutputStream(new NullOutputStream(), bf.getOriginalFileSize());
			try
			{
				// Uses the caller's buffer when given, otherwise a pooled 1MB buffer that the
				// finally recycles.
				buf2 = (buf != null) ? buf : BufferPool.SINGLETON.allocByteArray(1024 * 1024);

				// With a checksum list, writes also pass through a block checksum stream that
				// compares the decrypted data against the list.
				if (chksumL != null)
				{
					deltaOut = createChecksumStream(bf, chksumL);
					out = deltaOut.wrap(out);
				}

				int read = -1;
				// loopDone ends up true only when reading stopped for a stop request or a
				// completed result, not at end of stream.
				while ((!(loopDone = (logger.isStopRequested() || drillResult.isComplete()))) && ((read = in2.read(buf2)) != -1))
				{
					out.write(buf2, 0, read);
				}

				// The source checksum covers only a stream read to its end, so it is skipped when
				// the loop stopped early.
				if (!loopDone)
				{
					if ((generateChecksum) && (generateChksumOnly))
					{
						byte[] chksum = vin.getChecksum().getValue();
						fis.setSourceChecksum(chksum);
					}
				}
			}
			catch (Throwable t)
			{
				// Corruption sets INVALID and a detail string; any other failure propagates after
				// the finally reports the current status.
				if (isIgnorableError(t))
				{
					fis.setStatus(Status.INVALID, StatusReason.CORRUPTED);
					kname = "Corrupted, reason=" + t;
				}
				else
					throw t;
			}
			finally
			{
				try
				{
					// Close errors count as corruption only if the whole stream was read. After an
					// early stop, a byte-count shortfall is expected.
					out.close();
				}
				catch (Throwable t)
				{
					if ((isIgnorableError(t)) && (!loopDone))
					{
						fis.setStatus(Status.INVALID, StatusReason.CORRUPTED);
						kname = "Corrupted, reason=" + t;
					}
				}
				// Failures from the checksum stream's close are reported as a checksum mismatch
				// rather than generic corruption.
				if (deltaOut != null)
				{
					try
					{
						deltaOut.close();
					}
					catch (Throwable t)
					{
						if ((isIgnorableError(t)) && (!loopDone))
						{
							fis.setStatus(Status.INVALID, StatusReason.CHECKSUM_MISMATCH);
							kname = "Corrupted, reason=" + t;
						}
					}
				}
				// Recycles only a buffer allocated here; the caller's buffer stays with the
				// caller.
				if (buf2 != buf)
					BufferPool.SINGLETON.recycle(buf2);
				// kname stays null unless corruption was found, so a clean run reports no detail.
				drillResult.setResult(fis, kname);
			}
		}
		finally
		{
			in2.close();
		}
	}


	/**
	 * Creates a block checksum stream.
	 *
	 * @param bf The backup file containing the chunks
	 * @param checksum The checksum list, if available
	 * @return A checksum stream to be fed with chunk block data in uncompressed decrypted form, or null
	 */
	private DeltaChecksumStream createChecksumStream(BackupFile bf, ChecksumList checksum)
	{
		// Returns null when either argument is null; drillFileStream calls it only with a non-null
		// list.
		if (bf != null && checksum != null)
		{
			return new DeltaChecksumStream(cloudBasic.getPhysicalFilePath(bf, 0),
											bf.getOriginalFileSize(),
											checksum.getFirstKey(),
											checksum,
											bf.isIFDv3())
			{
			};
		}
		return null;
	}


	/**
	 * Returns the parsed checksum list for the file, or null when there is none, it is corrupt, or
	 * retries run out. Null leaves the file with only its own checksum or compression to verify
	 * it.
	 */
	@SneakyThrows
	ChecksumList loadChecksumFile(BackupFile bf)
	{
		// Delta files are drilled without a checksum list.
		if (bf.isDeltaFile())
			return null;

		IConstant.ChecksumSearchType csearchType = IConstant.ChecksumSearchType.FIRST;
		if ("I".equals(bf.getType()))
			csearchType = IConstant.ChecksumSearchType.LAST;
		// findChecksumFile(bf) takes the checksum type that pairs with bf's type; the search order
		// above is not passed, as type "I" (an incremental delta) has returned null already.
		BackupFile chksumFile = cloudBasic.findChecksumFile(bf);
		// A link checksum file holds no data itself, so the link target is resolved and read
		// instead.
		if ((chksumFile != null) && (chksumFile.isLinkChecksumFile()))
			chksumFile = cloudBasic.getTargetBackupFile(com.ixdaria.afc.bfs.openbfs.BackupLink.parseLink(chksumFile.getTarget()));
		
		if (chksumFile == null)
			return null;

		RestoreDrillRetryHandler retryHandler = new RestoreDrillRetryHandler(session, logger);
		while (true)
		{
			// A fresh list each attempt, so a retried read does not add to checksums parsed by a
			// failed one.
			ChecksumList chksumL = new ChecksumList();
			InputStream in = cloudBasic.getInputStream(chksumFile);
			FilterInputStream cin = new StreamReader(in);
			try
			{
				cin = new CountingInputStream(cin);
				chksumL.readChecksums((CountingInputStream)cin);
				// The byte count must equal the stored original size; a short or long read throws
				// ByteCountMismatchException, which is then treated as corruption and returns
				// null.
				if (((CountingInputStream)cin).getCount() != chksumFile.getOriginalFileSize())
					throw new ByteCountMismatchException(((CountingInputStream)cin).getCount(), chksumFile.getOriginalFileSize());
				return chksumL;
			}
			catch (IOException ioe)
			{
				// Corruption is not retried: the list is dropped and the file is verified without
				// it.
				if (isIgnorableError(ioe))
				{
					if (isVerboseLogging())
						logger.fireLogInfoIfChanged("Checksum file is corrupted. Reason=" + ioe + ". BF=" + bf);
					return null;
				}
				try
				{
					// The handler either returns to allow another attempt or throws when retries
					// are exhausted or not allowed, which returns null here.
					retryHandler.retryOnFailure(ioe);
				}
				catch (Throwable t)
				{
					if (isVerboseLogging())
						logger.fireLogInfoIfChanged("Failed to read checksum file fully. Reason=" + ioe + ". BF=" + bf);
					return null;
				}
			}
			finally
			{
				IOUtils.closeQuietly(cin, null);
			}
		}
	}


	/**
	 * Report the block status to restoreDrillTracker and also log it if needed
	 *
	 * @param blockWorker State information of the block file on block basis
	 */
	private void reportBlockStatus(BlockStatus blockWorker)
	{
		// A null worker comes from the first block of a phase, or from a reset after an inline
		// file drill.
		if (null == blockWorker)
			return;
		
	    // The resume point is stored before the cancelled check, so a failed block is still passed
	    // over on the next run.
	    restoreDrillTracker.setFileIdentifier(displayIndexKey, blockWorker.fileIdentifier, blockWorker.fileIdentifier.getName());

	    if (blockWorker.isCancelled)
	        return; //do not report the block status if processing failed
	    
		Status status = blockWorker.fileIdentifier.getStatus();
		
		String msg = null;
		// Only INVALID and UNVERIFIABLE produce a message; other non-VALID statuses produce none,
		// and messages print only with verbose logging.
		if (status != Status.VALID)
		{
		    String cause = blockWorker.detail;
		    if ((null == cause) || cause.isEmpty())
		        cause = "Unknown cause";
		        
            String key = null;
		    if (status == Status.INVALID)
		        key = "RESTORE_DRILL_JOB_INVALID_BLOCK_FOUND";
		    else if (status == Status.UNVERIFIABLE)
		        key = "RESTORE_DRILL_JOB_UNVERIFIABLE_BLOCK_FOUND";
		    
		    if (null != key)
		        msg = CoreMessages.BUNDLE.getMessage(key, session.getLocale(), new Object[] { blockWorker.fileIdentifier.getName(), cause });
		}

		if ((null != msg) && isVerboseLogging())
            logger.fireLogInfoIfChanged(msg);
	}

	
	/**
	 * Same block grouping and double buffering as the file phase, applied to chunk records. Zero
	 * chunks are never read, and findings are written back unless read-only test mode is on.
	 */
	@SneakyThrows
    private void drillChunks(ChunkIdentifier chunkId)
    {
        CloudBackupFileSystem drillData = cloud.getCloudBasic();
        ChunkBlockIterator cbi = null;
        byte[][] buffers = new byte[2][];
        try
        {
        	for (int i = 0; i < buffers.length; i++)
        		buffers[i] = BufferPool.SINGLETON.allocByteArray(64 * 1024 * 1024); // 64MB buffer
        	
            // Start from the beginning when there is no chunkId
        	cbi = drillData.getAllChunksAfterBlock(null, (chunkId != null) ? chunkId.getBackupJob() : -1L, ((chunkId != null) ? chunkId.getBlockSeq() : -1), ((chunkId != null) ? chunkId.getChunkSeq() : -1), jobId, false);

            BlockStatus previousBlock = null;
            BlockStatus currentBlock = null;
            int bufferIndex = 0;
            while (cbi.hasNext())
            {
                checkCancelled();

                try
                {
                    // Anything other than a ChunkRecord is logged by the catch below and marks
                    // the current block failed.
                    if (!(cbi.nextRecord() instanceof ChunkRecord chunkBlock))
                        throw new Exception("!(chunkBlock instanceof ChunkBlock.RestoreDrill)");
                        
                    FileIdentifier$IFDv3Chunk restoreDrillData = new FileIdentifier$IFDv3Chunk(Status.VALID, StatusReason.VALIDATED_BY_CHECKSUM, false, chunkBlock.getChunkId(), 0, null, null);

                    // Zero chunks are grouped under one shared path, so consecutive zero chunks
                    // reuse one BlockStatus.
                    boolean isZeroChunk = ChunkReadTask.isZeroChunk(chunkBlock);
                    String path = !isZeroChunk ? chunkBlock.getBlockPath() : "Zero Chunk";
                    
                    // Consecutive chunks stored in the same block share one block worker
                    boolean startNewWorker =
                            (currentBlock == null) ||
                            !(StringUtil.isEqual(currentBlock.fileIdentifier.getName(), path));

                    // Otherwise, the work cannot be merged into current block worker. So we wait
                    // for the current executing block worker to finish with current task, and
                    // replace it with a new worker to work with this task.
                    if (startNewWorker || !currentBlock.hasSize())
                    {
                        if (startNewWorker)
                        {
                            previousBlock = currentBlock;
                            bufferIndex = (bufferIndex + 1) % buffers.length;
                            // The chunk number is kept with the block position, so the resume
                            // point can fall inside a block.
                            currentBlock = new BlockStatus(this, new ChunkIdentifier(Status.VALID, null, path, chunkBlock.getBackupByJob(), chunkBlock.getBlockSeq(), chunkBlock.getChunkNo()));
                        }

                        try
                        {
                        	// Chunks are read from their own destination, while shared blocks use
                        	// provider 0. Zero chunks have no stored block, so nothing is read.
                        	if (!isZeroChunk)
                        		readBlock(currentBlock, buffers[bufferIndex], chunkBlock.getDestinationId());
                        }
                        finally
                        {
                            if (startNewWorker || currentBlock.hasSize())
                            {
                                // Execute previous read task, before preparing for new task.
                                workerPool.awaitCompletion();
                                reportBlockStatus(previousBlock);
                            }
                        }
                    }

                    // Update block file status
                    if (currentBlock.isCancelled)
                        continue;

                    Status status = currentBlock.fileIdentifier.getStatus();
                    // A block-level failure marks every chunk of that block without reading it,
                    // each counted as one chunk of its own length.
                    if (Status.isActionRequired(status))
                    {
                        StatusReason reason = currentBlock.fileIdentifier.getStatusReason();
                        restoreDrillData.setStatus(status, reason);
                        // Update restoreDrillTracker in memory filesizes
                        assert(null != restoreDrillTracker);
                        // Progress is counted even in read-only test mode; the flag is passed on
                        // to the tracker.
                        restoreDrillTracker.addFile(displayIndexKey, restoreDrillData, 1, chunkBlock.getLength(), readOnlyTestMode);

                        // Log our findings
                        if (!readOnlyTestMode)
                        {
                            chunkBlock.setRestoreDrillStatus(status);
                            chunkBlock.setRestoreDrillStatusReason(reason);
                            chunkBlock.setRestoreDrillJob(encodedBackupJob);
                            drillData.updateChunkBlock(chunkBlock);
                        }
                        continue; //continue to the next chunkBlock, we are done with this chunkBlock
                    }

                    // the task shall be enqueued after readBlock completed, because the block file
                    // status is not yet decided before readBlock completed.
                    if (!isZeroChunk && (chunkBlock.getLength() != 0))
                    	workerPool.submit(new ChunkReadTask(this, restoreDrillData, currentBlock, chunkBlock, buffers[bufferIndex]),
                    			chunkBlock.getBlockPath() + " - " + chunkBlock.getOffset(), false);
                     
                }
                catch (BackupSetIndexClosedException e)
                {
                    // Do not print this error message on the screen
                    throw e;
                }
                catch (Throwable t)
                {
                    // Later chunks of the same block are skipped, and the error is logged before
                    // moving to the next record.
                    if (currentBlock != null)
                        currentBlock.isCancelled = true;
                    
                    String msg = ThrowableFormatter.describeThrowable(t, isVerboseLogging());                    
                    if (currentBlock != null)
                        msg = "BAK path=" + currentBlock.fileIdentifier.getName() + ", " + msg;
                    logger.fireLogError(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_BLOCK_DECRYPT_ERROR", session.getLocale(), new Object[]{msg}));
                }
            }
            
            // The last block's tasks are finished before it is reported, so it is stored as the
            // resume point only after its checks end.
            workerPool.awaitCompletion();
            if (Thread.currentThread().isInterrupted())
                throw new InterruptedException();
            reportBlockStatus(currentBlock);

        }
        catch (InterruptedException e)
        {
            // Worker thread stopped
        }
        finally
        {
            // Buffers and the iterator are released on every exit, including stop requests and
            // interrupts.
            for (byte[] buffer : buffers)
                if (null != buffer)
                    BufferPool.SINGLETON.recycle(buffer);
            
            if (cbi != null)
                cbi.close();
        }
    }


	/**
	 * Reads a whole block into buffer (at most buffer.length bytes) and stores the byte count in
	 * the worker's size. A missing cloud manager or block marks the worker invalid instead of
	 * throwing.
	 */
	private void readBlock(BlockStatus worker, byte[] buffer, long providerId)
			throws IOException
	{
		CloudStorage cloudManager = cloudBasic.getCloudManager(providerId);
		if (cloudManager == null)
		{
			worker.markInvalid(StatusReason.CANNOT_FIND_CLOUD_MANAGER_FOR_DEST, "Cannot find CloudManager with destID=" + providerId);
			return;
		}
		String blockId = worker.fileIdentifier.getName();
		if (!cloudManager.exists(blockId))
		{
			worker.markInvalid(StatusReason.BLOCK_DOES_NOT_EXIST, "Block '" + blockId + "' does not exist");
			return;
		}

		// Read the block from cloud and store
		// its content into memory
		RestoreDrillRetryHandler retryHandler = new RestoreDrillRetryHandler(session, logger);
		// Only failures while reading are retried: each attempt opens a new stream and closes it
		// in the finally. When the handler gives up it throws, and that reaches the caller.
		while (true)
		{
			InputStream in = cloudManager.getInputStream(blockId);
			try
			{
				// IOUtils.read reads until end of stream or until the buffer is full, returning
				// the count read.
				worker.setSize(IOUtils.read(in, buffer));
			}
			catch (Throwable t)
			{
				retryHandler.retryOnFailure(t);
				continue;
			}
			finally
			{
				in.close();
			}
			return;
		}
	}


	/**
	 * Checks whether the error represents a condition
	 * that is safe to ignore while processing the BackupFile. This kind of error
	 * is typically caused by corruption, and is safe to ignore to allow
	 * processing of other files to continue.
	 *
	 * @param t The throwable to check
	 *
	 * @return TRUE if error is ignorable
	 */
	boolean isIgnorableError(Throwable t)
	{
		// The listed types are matched through CloudStorage.hasCause. Failing that, the message of
		// an IOException found by findCause is checked for gzip-format or incorrect-key text.
		if (CloudStorage.hasCause(t, ignorableExceptionTypes))
			return true;

		Throwable cause = CloudStorage.findCause(t, IOException.class);
		if (cause != null)
		{
			String msg = cause.getMessage();
			// The "Not in GZIP format" test ignores case; the other two texts must match exactly.
			if ((msg != null) &&
				((msg.contains("NotInGZipFormat")) ||
				 (msg.toLowerCase().contains("Not in GZIP format".toLowerCase()) ||
				  msg.contains("IncorrectKey"))))
			{
				return true;
			}
		}
		return false;
	}

	@SneakyThrows
	final void checkCancelled()
	{
		// Cancels queued and running pool work, then throws the index-closed exception that the
		// phase loops rethrow instead of logging.
		if (logger.isStopRequested())
		{
			workerPool.cancel(true);
			throw new BackupSetIndexClosedException("");
		}
	}


	/**
	 * Writes only with verbose logging; the file's invalid status is recorded by the callers, not
	 * here.
	 */
	void logInvalidFile(BackupFile bf, String reason)
	{
		if (isVerboseLogging())
			logger.fireLogInfoIfChanged(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_INVALID_FILE_FOUND", session.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob(), reason }));
	}

	
	final void logUnverifiableFile(BackupFile bf, String reason)
	{
		if (isVerboseLogging())
			logger.fireLogInfoIfChanged(CoreMessages.BUNDLE.getMessage("RESTORE_DRILL_JOB_UNVERIFIABLE_FILE_FOUND", session.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob(), reason }));
	}

	
	final boolean isVerboseLogging()
	{
	    // Verbose output follows the RestoreDrillManager debug flag, for every message gated by
	    // this check.
	    return RestoreDrillManager.DEBUG;
	}
}
