/*
 * Uploads one buffered chunk to the current destination of the owning stream's pool. When no
 * buffer is held, it instead computes the CRC of a file already written there. Transient failures
 * are retried; if a destination keeps failing, the partial file is deleted and the task moves to
 * the next destination in round-robin order until it wraps back to owner.startDest. All results
 * and failures are reported by mutating shared fields of the owner: error, stopped, currentDest
 * and the checksum table. runPostTask then returns the buffer and wakes threads waiting on
 * owner.lock.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.IOConstants;
import com.ixdaria.afc.util.CancellableTask;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.RetryHelper;
import com.ixdaria.afc.util.StringUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

class FlushTask implements CancellableTask
{
	final ChunkedOutputStream owner;
	private volatile Thread worker;
	private String fileName;
	private byte[] data;
	private ChecksumChunk chunk;
	private FlushMeta meta;

	/**
	 * The chunk record starts with destination offset 0 and is added to owner.chunks here, before
	 * the task runs.
	 */
	FlushTask(ChunkedOutputStream out_, String fileName, byte[] data, int seq, long destId, FlushMeta meta_)
	{
		owner = out_;
		worker = null;
		this.fileName = fileName;
		this.data = data;
		chunk = new ChecksumChunk(0L, seq, fileName, destId, out_.getTempId());
		out_.chunks.add(chunk);
		meta = meta_;
	}

	@Override
	public void cancel()
	{
		// Has no effect until execute has stored the worker thread.
		if (worker != null)
		{
			worker.interrupt();
		}
	}

	@Override
	public void run()
	{
		String methodSig = "[ChunkedOutputStream.FlushData.run] ";
		try
		{
			execute();
		}
		catch (Throwable e)
		{
			// The first recorded error wins; a later failure never overwrites it.
			if (owner.error != null)
			{
				return;
			}
			String errTemplate = methodSig + " Failed to flush buffer ({0}) to this destination. Error=''{1}''";
			String errMsg = java.text.MessageFormat.format(errTemplate, owner.backupFile.getFileName(), e.toString());
			owner.error = new CacheException(errMsg, e);
		}
	}

	final void execute()
	{
		String methodSig = "[ChunkedOutputStream.FlushData.execute] ";
		// Stored so that cancel can interrupt this thread.
		worker = Thread.currentThread();
		int write_cnt = 0;
		boolean errorRecord = false;
		String temp = FileUtil.getParent(fileName);
		int destIndex = owner.currentDest;
		// The offset for this destination, or 0 when the pool is empty; it is stored on the chunk
		// and reported with progress.
		long offset = owner.pool.isEmpty() ? 0L : owner.pool.getOffset(destIndex);
		chunk.setDestOffset(offset);
		Throwable lastErr = null;
		CloudManager w = owner.pool.getManager(destIndex);

		ProgressListener q = new ProgressListener();
		// The last argument converts minutes to milliseconds; for example, 5 minutes becomes
		// 300,000.
		RetryHelper retry = new RetryHelper(RetryHelper.DEFAULT, 2, ChunkedOutputStream.retryCount, ChunkedOutputStream.retryMinutes * 60 * 1000);
		ProgressListener2 t = w.getListener();
		byte[] buffer = null;
		int num;
		int len;
		// Passed to each upload open call and reset to 0 before every retry.
		long checker = 0L;
		while (true)
		{
			try
			{
				if (owner.taskTracker.isInterrupted())
				{
					throw new CloudInterruptedException();
				}
				num = chunk.getSize();
				if (ChunkedOutputStream.debugEnabled && t != null)
				{
					t.debug("Upload " + fileName + " to " + w.getConfig().getName() + "  size=" + num);
				}
				if (data != null)
				{
					w.mkdirs(temp);

					q.reset();
					w.attachProgress(fileName, q);

					OutputStream stream;
					long iLen;
					// This CRC over the first num bytes becomes the chunk's recorded checksum once
					// the upload succeeds.
					iLen = w.computeCrc(data, 0, num);
					// The checksum form depends on the manager type. OBS gets the CRC as a decimal
					// string. ObjectNames, and S3-compatible V2, get an encoded digest. S3Manager,
					// and other S3-compatible versions, get a hex digest. Any other manager opens
					// through owner.openStream without a checksum.
					if (w instanceof ObsManagerImpl)
					{
						String tag = Long.toString(iLen);
						stream = w.openOutputStream(fileName, (long) num, tag, checker);
					}
					else if (w instanceof ObjectNames)
					{
						String checksum = ChecksumEncoder.encode(StringUtil.digest(data, 0, num));
						stream = w.openOutputStream(fileName, (long) num, checksum, checker);
					}
					else if (w instanceof S3Manager)
					{
						String checksum = LongByteConverter.toHexString(w.digest(data, 0, num));
						stream = w.openOutputStream(fileName, (long) num, checksum, checker);
					}
					else if (w instanceof S3CompatibleManager)
					{
						if (((CloudConfig3)w.getConfig()).getProtocolVersion() == ProtocolVersion.V2)
						{
							String checksum = ChecksumEncoder.encode(StringUtil.digest(data, 0, num));
							stream = w.openOutputStream(fileName, (long) num, checksum, checker);
						}
						else
						{
							String checksum = LongByteConverter.toHexString(w.digest(data, 0, num));
							stream = w.openOutputStream(fileName, (long) num, checksum, checker);
						}
					}
					else
					{
						stream = owner.openStream(w, fileName, num, checker);
					}

					ChunkWriter iStream = new ChunkWriter(owner, stream, fileName, num, w.getConfig().getName(), t);

					OutputStream oStream = iStream;
					try
					{
						int i = 0;
						// Writes in 64 KiB slices and checks for interruption between them. For
						// example, 150,000 bytes go out as 65,536, 65,536 and 18,928.
						while (i < num)
						{
							if (owner.taskTracker.isInterrupted())
							{
								throw new CloudInterruptedException();
							}
							len = Math.min(65536, num - i);
							oStream.write(data, i, len);
							i += len;
						}
					}
					finally
					{
						// abort the upload if the writer recorded an error
						if (iStream.tag != null && w instanceof ObsManagerImpl)
						{
							((ObsManagerImpl)w).abortUpload(fileName);
						}
						// Close and afterUpload run even when a write fails, so the upload is
						// always finished or released.
						oStream.close();
						w.afterUpload(fileName);
					}
					// Reached only when every write and the close succeeded.
					chunk.setCompleted(true, iLen);
				}
				else
				{
					long checksum;
					// Without a usable running checksum, the file is read back from the
					// destination to the end through a CRC32; otherwise the owner's
					// CheckedOutputStream value is reused.
					if ((owner.skipStreamChecksum) || (!(owner.out instanceof CheckedOutputStream)))
					{
						buffer = new byte[IOConstants.BUFFER_SIZE];
						CRC32 c = new CRC32();
						w.prepareRead("", fileName);
						InputStream inp = w.openInputStream(fileName);
						CheckedInputStream cis = new CheckedInputStream(inp, c);
						try
						{
							while (cis.read(buffer) >= 0);
							checksum = c.getValue();
						}
						finally
						{
							cis.close();
						}
					}
					else
					{
						checksum = ((CheckedOutputStream)owner.out).getChecksum().getValue();
					}
					ChunkedOutputStream.recordChecksum(owner.checksumTable, fileName, num, checksum);

					chunk.setCompleted(true, checksum);
				}

				if (ChunkedOutputStream.debugEnabled && t != null)
				{
					t.debug("Completed Upload " + fileName + " to " + w.getConfig().getName() + "  size=" + num);
				}

				// Recorded only on success. q is never null here, so its result is always passed.
				owner.taskTracker.recordChunk(meta.getBackupSetId(), meta.getBackupJob(), meta.getPath(), meta.getFileId(), offset, num, chunk.getSequence(), owner.getStreamId(), chunk.getTempId(), Long.valueOf(chunk.getChecksum()), q != null ? q.getResult() : null,
											  Boolean.valueOf(true));


				owner.taskTracker.addProgress((long) num, chunk.getSequence(), (long) chunk.getStoredSize(), (long) num);
				// Success returns before the cleanup and failover steps below.
				return;
			}
			catch (DiskFullException e)
			{
				if (ChunkedOutputStream.debugEnabled && t != null)
				{
					t.debug("Failed to upload " + fileName + " to " + w.getConfig().getName() + " since disk is full");
				}
				errorRecord = true;
				lastErr = e;
				// A full disk is not retried; it goes straight to failover and counts as a storage
				// error.
				break;
			}
			catch (StorageFullException e)
			{
				if (ChunkedOutputStream.debugEnabled && t != null)
				{
					t.debug("Failed to upload " + fileName + " to " + w.getConfig().getName() + " since quota exceeeded");
				}
				// A full OBS store ends the task at once, with no delete and no failover.
				if (IncompleteTargetException.OBS.name().equals(e.getStorageType()))
				{
					owner.error = e;
					return;
				}
				errorRecord = true;
				lastErr = e;
				break;
			}
			catch (CloudInterruptedException e)
			{
				if (ChunkedOutputStream.debugEnabled && t != null)
				{
					t.debug("Failed to upload " + fileName + " to " + w.getConfig().getName() + " since backup job is interrupted");
				}
				// An aborted stream exits silently. Otherwise the stream is stopped and the error
				// recorded, and the final break leads to deletion followed by return.
				if (owner.isAborted)
				{
					return;
				}
				owner.stopped = true;
				String errTemplate = methodSig + "OutputStream for backup file, {0}, has been interrupted";
				String errMsg = java.text.MessageFormat.format(errTemplate, owner.backupFile.getFileName());
				owner.error = new CloudInterruptedException(errMsg);
			}
			catch (Throwable e)
			{
				Throwable t_ = e.getCause();
				// With no buffer to resend, any other failure ends the loop without retrying.
				if (data == null)
				{
					lastErr = e;
				}
				else
				{
					// A quota error anywhere in the cause chain is treated like a full store and
					// is not retried.
					t_ = CloudManager.findQuotaError(e);
					if (t_ != null)
					{
						if (ChunkedOutputStream.debugEnabled && t != null)
						{
							t.debug("Failed to upload " + fileName + " to " + w.getConfig().getName() + " since Quota exceeeded");
						}
						lastErr = t_;
						errorRecord = true;
					}
					else
					{
						RetryHelper retry_condition = null;
						String retryLog = null;
						String detailLog = null;
						if (retry_condition == null)
						{
							// write_cnt counts retries. With retryCount 3, failures one to three
							// retry and raise it to 3, and the fourth failure breaks to failover,
							// unless the retry helper runs out earlier.
							if (write_cnt >= ChunkedOutputStream.retryCount)
							{
								break;
							}
							else
							{
								if (BfsConfig.debug8)
								{
									System.out.println("[ChunkedOutputStream.execute] Number of retry backup iteration: " + write_cnt + " (" + fileName + ")");
								}
								checker = 0L;
								retry_condition = retry;
								write_cnt++;
								retryLog = "Failed to upload file \"{0}\", will retry after {1} seconds (# of retry: {2}/{3})";
								detailLog = methodSig + "Will retry upload \"{0}\", reason = {1}: {2}, lDestID = {3}";
								retryLog = MessageFormat.format(retryLog, fileName, Long.valueOf(retry_condition.getDelay() / 1000L), Integer.valueOf(retry_condition.getRetryCount() + 1), Integer.valueOf(ChunkedOutputStream.retryCount));
								detailLog = MessageFormat.format(detailLog, fileName, e.getClass().getName(), e.getMessage(), Long.valueOf(offset));
							}
						}

						lastErr = e;
						// Stops retrying once the job is interrupted or the retry helper reports
						// it is exhausted.
						if ((owner.taskTracker.isInterrupted()) || (retry_condition.isExhausted()))
						{
							break;
						}
						if (retryLog != null && t != null)
						{
							t.warn(retryLog);
						}
						if (detailLog != null && t != null)
						{
							t.debug(detailLog);
						}
						try
						{
							// An interrupted wait is ignored; the interruption check at the top of
							// the loop ends the job if the tracker was interrupted.
							retry_condition.await(owner);
						}
						catch (InterruptedException ignore)
						{
						}
						continue;
					}
				}
			}
			break;
		}
		try
		{
			// Removes whatever was written at this destination. Only CacheException is ignored;
			// any other exception propagates to run.
			w.delete(new DeleteOptions(DeleteMode.PERMANENT, owner.taskTracker.getOwner()), fileName);
		}
		catch (CacheException ignore)
		{
		}
		if (owner.stopped)
		{
			return;
		}
		// try the next destination in the pool
		int nextDest = (destIndex + 1) % owner.pool.size();
		if (nextDest == owner.startDest)
		{
			owner.stopped = true;
			String sError = null;
			if (owner.pool.size() > 1)
			{
				sError = " Failed to flush buffer ({0}) to all destination(s) in this pool. Error=''{1}''";
			}
			else
			{
				sError = " Failed to flush buffer ({0}) to this destination. Error=''{1}''";
			}
			sError = MessageFormat.format(methodSig + sError, owner.backupFile.getFileName(), lastErr.toString());
			// Disk-full and storage-full errors are kept as they are; other quota errors are
			// wrapped as a pooled StorageFullException. Non-storage failures become a
			// CacheException only if no error was recorded earlier.
			if (errorRecord)
			{
				if (lastErr instanceof DiskFullException)
				{
					owner.error = (DiskFullException)lastErr;
				}
				else if (lastErr instanceof StorageFullException)
				{
					owner.error = (StorageFullException)lastErr;
				}
				else
				{
					String code = IncompleteTargetException.Pooled.name();
					owner.error = new StorageFullException(code, sError, lastErr);
				}
			}
			else if (owner.error == null)
			{
				owner.error = new CacheException(sError, lastErr);
			}
		}
		else
		{
			// Fails over on the same thread by calling run again, which re-enters execute with the
			// new destination; the recursion depth is bounded by the pool size.
			owner.currentDest = nextDest;
			owner.taskTracker.setCurrentDest(owner.currentDest);
			run();
		}
	}

	@Override
	public void runPostTask()
	{
		String methodSig = "[ChunkedOutputStream.FlushData.runPostTask] ";
		// Only an uploaded buffer has anything to release.
		if (data == null)
		{
			return;
		}
		try
		{
			owner.releaseBuffer(data, owner.getStreamId(), fileName);
		}
		catch (BackupFileException e)
		{
			if (owner.error == null)
			{
				String errTemplate = methodSig + " Failed to release chunk buffer";
				String errMsg = MessageFormat.format(errTemplate, owner.backupFile.getFileName());
				owner.error = new CacheException(errMsg, e);
			}
		}
		finally
		{
			// Runs even when the release fails, so threads waiting on the owner's lock always
			// wake.
			synchronized (owner.lock)
			{
				owner.lock.notifyAll();
			}
		}
	}
}
