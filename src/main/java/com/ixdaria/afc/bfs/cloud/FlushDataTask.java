/*
 * Uploads one chunk of a chunked backup stream to the owner's current storage destination,
 * retrying on failure and then moving on to the next destination in the pool. The constructor
 * registers the chunk's state with the owner; run calls execute and turns any escaping error into
 * the owner's async exception, which is how every failure here is reported. execute either uploads
 * the in-memory buffer or, when no buffer is held, checks the chunk already written to the
 * destination, then records the chunk in the cloud store. Several fields of the owner are shared
 * with other tasks: the destination index, the finished and closed flags and the async exception.
 * runPostTask hands the buffer back through the owner and wakes threads waiting on the owner's
 * thread pool.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudRequestContext;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud;
import com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud.SignatureVersion;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.gcs.GCSManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.InterruptibleTask;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.S3Storage;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;

class FlushDataTask implements InterruptibleTask
{
    /**
     * Set by execute on the thread doing the upload and read by interrupt from another thread,
     * hence volatile.
     */
    private volatile Thread worker;
	private String filePath;
	private byte[] data;
	private ChunkState chunkState;
	private ChunkCompletion listener;

	final ChunkedOutputStream owner;

    /**
     * The chunk state is added to the owner's list at construction, before the task is run.
     */
    FlushDataTask(ChunkedOutputStream owner, String filePath, byte[] data, int chunkIndex, long fileOffset, ChunkCompletion listener)
	{
	    this.owner = owner;

       	this.worker = null;
		this.filePath = filePath;
		this.data = data;

		this.chunkState = new ChunkState(0L, chunkIndex, filePath, fileOffset, owner.chunkEmptyFlag());

		owner.chunks.add(chunkState);

		this.listener = listener;
	}

	@Override
	public void interrupt()
	{
        // Before execute has started there is no worker yet, so an interrupt then does nothing.
        if (this.worker != null) {
			this.worker.interrupt();
		}
	}

    @Override
    public void run ()
    {
        final String logPrefix = "[ChunkedOutputStream.FlushData.run] ";

        try
        {
            execute ();
        }
        catch(Throwable t)
        {
            // The first async error wins; a later failure does not overwrite it.
            if (owner.asyncException != null) return;  // async error has already been set

            final String pattern = logPrefix + " Failed to flush buffer ({0}) to this destination. Error=''{1}''";
            final String msg = MessageFormat.format(pattern, new Object[] { owner.backupFile.getFullPath(), t.toString() });

            owner.asyncException = new CloudException(msg, t);
        }
    }

    final void execute()
    {
        final String logPrefix = "[ChunkedOutputStream.FlushData.execute] ";

        worker = Thread.currentThread();

        boolean isOutOfSpace = false;
        Throwable lastErrorCause = null;

        String parentPath = FileUtil.getParent(filePath);

        int index = owner.destIndex;
        // Destination ID 0 stands for the default destination; it is stored on the chunk state and
        // later in the chunk record.
        long lDestID = owner.storage.isDefaultDest()? 0L : owner.storage.getDestId(index);
        chunkState.setDestID(lDestID);

        CloudStorage cloudClient = owner.storage.getCloudManager(index);

        final CloudRequestContext context = new CloudRequestContext();

        // define retry policy based on conditions
        int maxRetryCount = ChunkedOutputStream.retryCount;

        int minRetryCount = 2;
        int retryCount = 0;
        long incrementCount = RetryPolicy.DEFAULT_INTERVAL;
        // The upper sleep limit is in minutes and is turned into milliseconds; for example 5
        // becomes 300000 ms.
        RetryPolicy retryPolicy = new RetryPolicy(incrementCount, minRetryCount, maxRetryCount, ChunkedOutputStream.upperSleepLimit * 60 * 1000);

        CloudOptions event = cloudClient.getOptions() ;

        // Every attempt starts writing at offset 0; the retry path resets it before the next
        // attempt.
        long fileOffset = 0;

        // Each pass is one upload attempt: success returns, a retry continues, and every other
        // outcome reaches the break at the end and falls to cleanup and destination rotation.
        while(true)
        {
            try
            {
            	// quit retrying when we know the job is interrupted!
	            if (owner.cloudStore.isClosed())
	            {
	            	throw new JobInterruptedException();
	            }

				// The number of bytes to send comes from the chunk state, not from the buffer
				// length.
				int fileSize = chunkState.getSize();

				if (ChunkedOutputStream.uploadDebug && event != null)
				{
					event.fireHideInfoEvent("Upload " + filePath + " to " + cloudClient.getAccessInfo().getCloudName() + "  size=" + fileSize);
			    }

				// With a buffer the bytes are uploaded from memory; without one the chunk was
				// written straight to the destination and is only checked here.
				if (data != null)
		        {
	    	        cloudClient.createDirectory(parentPath);

	    	        // The context is emptied before it is attached to the path, so only this
	    	        // attempt's parts are saved with the chunk record once the upload finishes.
	    	        context.clear();

	    	        cloudClient.putCacheEntry(filePath, context);

	    	        // The CRC32 of the bytes is what gets stored with the chunk, whatever checksum
	    	        // form the client is given below.
	    	        long chk = cloudClient.crc32(data, 0, fileSize);

					OutputStream out;
			        // Each client type is given the checksum form passed here: OBS the CRC as a
			        // decimal string, GCS a Base64 MD5, S3 a hex SHA-256, other S3-compatible
			        // stores either one by signature version, and any other client none.
			        if (cloudClient instanceof ObsManagerImpl) {
						String strChk = Long.toString(chk);
			            out = cloudClient.getOutputStream(filePath, fileSize, strChk, fileOffset);
			        } else if(cloudClient instanceof GCSManager) {
					    String strChk = com.ixdaria.cbs.Base64Codec.encode(StringUtil.md5(data, 0, fileSize));
			            out = cloudClient.getOutputStream(filePath, fileSize, strChk, fileOffset);
			        } else if (cloudClient instanceof S3Storage) {
					    String strChk = ByteUtil.toHex(cloudClient.digestSha256(data, 0, fileSize));
			            out = cloudClient.getOutputStream(filePath, fileSize, strChk, fileOffset);
			        } else if (cloudClient instanceof S3CompatibleManager) {
					    S3CompatibleCloud cloudConfig = (S3CompatibleCloud) cloudClient.getAccessInfo();

    				    // V2 signature takes an MD5 checksum, otherwise the digest is sent
    				    if (cloudConfig.getSignatureVersion() == SignatureVersion.V2) {
	    				    String strChk = com.ixdaria.cbs.Base64Codec.encode(StringUtil.md5(data, 0, fileSize));
    				        out = cloudClient.getOutputStream(filePath, fileSize, strChk, fileOffset);
    				    } else {
						    String strChk = ByteUtil.toHex(cloudClient.digestSha256(data, 0, fileSize));
	    				    out = cloudClient.getOutputStream(filePath, fileSize, strChk, fileOffset);
	    				}
			        } else {
			        	out = owner.openChunkStream(cloudClient, filePath, fileSize, fileOffset);
			        }

		            // copy to remote
		            final var progressStream = new UploadProgressStream(owner, out, filePath, fileSize, cloudClient.getAccessInfo().getCloudName(), event);
                    OutputStream o = progressStream;
                    try
                    {
                        int byteRead, offset = 0;
                        // Bytes go out in 64 KiB slices so a closed store is noticed between
                        // slices; for example 150000 bytes are written as 65536, 65536 and 18928.
                        while (offset < fileSize)
	        	        {
        		            // throw exception if job has been interrupted during upload!
        		            if (owner.cloudStore.isClosed())
        		            {
        		            	throw new JobInterruptedException();
        		            }

        		            byteRead = (((fileSize - offset) > 0x10000) ? 0x10000 : (fileSize - offset));

    	   	        		o.write(data, offset, byteRead);
    	   	        		offset += byteRead;
	        	        }
                    } finally {
                        if (progressStream.error != null && cloudClient instanceof ObsManagerImpl)
                        {
                        	// abortUpload is built ObsManager's (CloudErrorChecker) discardUploads: the path's pending upload tasks are interrupted and dropped (007 twin: abortUpload on the same class)
                        	((ObsManagerImpl)cloudClient).discardUploads(filePath) ;
                        }
                        // Closing and removing the cache entry run whether the copy succeeded or
                        // threw.
                        o.close();
                        cloudClient.removeCacheEntry(filePath);
                    }

                    chunkState.setCompleted(true, chk);
		        }
		        else
		        {
		        	// the data is already stored, so take its checksum from the stream or read it back
			        long chk = 0;
	                // While the owner is open and its current stream keeps a running checksum,
	                // that value is used; otherwise the file is read back from the destination and
	                // its CRC32 computed.
	                if (!owner.closed && (owner.currentStream instanceof CheckedOutputStream))
                    {
	                    chk = ((CheckedOutputStream) owner.currentStream).getChecksum().getValue();
                    }
	                else
	                {
	                    final byte[] buffer = new byte[BackupInputStream.pageSize];
	                    final CRC32 crc32 = new CRC32();

	                    cloudClient.prepareDownload("", filePath);
	                    final InputStream is = cloudClient.getInputStream(filePath);
	                    final InputStream cis = new CheckedInputStream(is, crc32);
	                    try {
		                    while (cis.read(buffer) >= 0);

		                    chk = crc32.getValue();
	                    } finally {
		                    cis.close();
	                    }
	                }

	                ChunkedOutputStream.verifyWrittenFile(owner.currentChunkFile, filePath, fileSize, chk); // writeChecksum -> verifyWrittenFile: the directly written chunk (local disk, the only direct-write case) checked against the size and CRC its RestoreOutputStream recorded while writing (openChunkStream keeps currentChunkFile for that check; same four arguments)
	                chunkState.setCompleted(true, chk);
		        }

				if (ChunkedOutputStream.uploadDebug && event != null)
				{
					event.fireHideInfoEvent("Completed Upload " + filePath + " to " + cloudClient.getAccessInfo().getCloudName() + "  size=" + fileSize);
				}

    	        // Only reached after a successful transfer: the chunk is recorded with its IDs,
    	        // destination, size, index, resumable flag, path, CRC and the upload context as
    	        // JSON.
    	        owner.cloudStore.insertChunkRecord(listener.getSetID(), listener.getJobID(), listener.getFileID(),
    	            listener.getFileName(), lDestID, fileSize, chunkState.getChunkIndex(), owner.isResumable(), chunkState.getPath(), chunkState.getChecksum(),
    	            context != null ? context.toJson() : null, true);

    	        owner.cloudStore.insertRecycledFileSimple(fileSize, chunkState.getChunkIndex(), chunkState.getSequence(), fileSize);

    	        return; //quit since successful
        	}
            catch (DiskFullException ex)
            {
                if (ChunkedOutputStream.uploadDebug && event != null)
		        {
					event.fireHideInfoEvent("Failed to upload " + filePath + " to " + cloudClient.getAccessInfo().getCloudName() + " since disk is full");
		        }

            	lastErrorCause = ex;
            	isOutOfSpace = true;
            }
            catch (QuotaExceededException ex)
            {
                if (ChunkedOutputStream.uploadDebug && event != null)
		        {
		        	event.fireHideInfoEvent("Failed to upload " + filePath + " to " + cloudClient.getAccessInfo().getCloudName() + " since quota exceeeded");
		        }

            	// An OBS quota error is reported at once and returns, skipping the cleanup delete
            	// and any other destination.
            	if (IConstant$Cloud.OBS.name().equals(ex.getQuotaName()))
            	{
            		owner.asyncException = ex;
                    return;
            	}
            	else
            	{
            		lastErrorCause = ex;
            		isOutOfSpace = true;
            	}
            }
            catch (JobInterruptedException ex)
            {
                if (ChunkedOutputStream.uploadDebug && event != null)
		        {
		        	event.fireHideInfoEvent("Failed to upload " + filePath + " to " + cloudClient.getAccessInfo().getCloudName() + " since backup job is interrupted");
		        }

            	// If the owner is already closed the interruption ends silently; otherwise the
            	// stream is marked finished so no other destination is tried after cleanup.
            	if (owner.closed)
            	{
            		return;
            	}

            	owner.finished = true;
            	final var pattern = logPrefix + "OutputStream for backup file, {0}, has been interrupted";
                final var msg = MessageFormat.format(pattern, new Object[] { owner.backupFile.getFullPath() });

                owner.asyncException = new JobInterruptedException(msg);
            }
            catch(Throwable t)
            {
                Throwable t2 = t.getCause();

                // Without a buffer there is nothing to resend, so the failure is not retried.
                if (data == null)
                {
                    lastErrorCause = t;
                }
                else
                {
                    // A quota error found anywhere in the cause chain is treated as out of space
                    // rather than retried.
                    final Throwable quotaCause = CloudStorage.findQuotaCause(t);

                    if (quotaCause != null)
                    {
                        if (ChunkedOutputStream.uploadDebug && event != null)
                        {
                            event.fireHideInfoEvent("Failed to upload " + filePath + " to " + cloudClient.getAccessInfo().getCloudName() + " since Quota exceeeded");
                        }

                        lastErrorCause = quotaCause;
                        isOutOfSpace = true;
                    }
                    else
                    {
                        // give up on this destination once all retries are used
                        if (retryCount >= maxRetryCount)
                        {
                            lastErrorCause = t;
                            break;
                        }

                        if (IConstant.DEBUG)
                        {
                            System.out.println("[ChunkedOutputStream.execute] Number of retry backup iteration: " + retryCount + " (" + filePath + ")");
                        }

                        fileOffset = 0;
                        retryCount++;

                        final String infoPattern = "Failed to upload file \"{0}\", will retry after {1} seconds (# of retry: {2}/{3})";
                        final String hidePattern = logPrefix + "Will retry upload \"{0}\", reason = {1}: {2}, lDestID = {3}";
                        // The message shows the policy's delay in seconds and its next attempt
                        // number out of the maximum, for example "will retry after 30 seconds (#
                        // of retry: 2/5)".
                        String infoLogMsg = MessageFormat.format(infoPattern, new Object[] { filePath, retryPolicy.getRetryDelay() / 1000L,
                            retryPolicy.getRetryCount() + 1, maxRetryCount });
                        String hideLogMsg = MessageFormat.format(hidePattern, new Object[] { filePath, t.getClass().getName(), t.getMessage(), lDestID });

                        lastErrorCause = t;

                        // A retry happens only while the store is open and the policy has attempts
                        // left; otherwise control falls to the break below.
                        if (!owner.cloudStore.isClosed() && !retryPolicy.isExhausted())
                        {
                            if (infoLogMsg != null && event != null) event.fireInfoEvent(infoLogMsg);
                            if (hideLogMsg != null && event != null) event.fireHideInfoEvent(hideLogMsg);

                            try
                            {
                                retryPolicy.waitBeforeRetry(owner);
                                continue;
                            }
                            catch (InterruptedException e)
                            {
                                // An interrupted wait retries at once; the closed check at the top
                                // of the loop then ends the attempts if the store was closed.
                                continue;
                            }
                        }
                    }
                }
            }

            break;
        }

        // remove the file left by the failed upload
        try
        {
            // Whatever the failed attempts left at the path is deleted permanently; any failure of
            // the delete is ignored.
            cloudClient.delete(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, owner.cloudStore.getDbFileName()), filePath);
        }
        catch (Exception e) // built CloudStorage.delete declares no CloudException
        {
        	// ignored
        }

        // Once the stream is finished, by an interruption here or elsewhere, no other destination
        // is tried.
        if (owner.finished) return;

        int mod = owner.storage.getDestCount();
        // Destinations are tried in a ring; with 3 destinations, index 2 moves to 0.
        int nextIndex = (index + 1) % mod;

        // every destination has been tried
        if (nextIndex == owner.chunkIndex)
        {
        	owner.finished = true;
        	String pattern = logPrefix +
        	    ((owner.storage.getDestCount() > 1) ?
        		     " Failed to flush buffer ({0}) to all destination(s) in this pool. Error=''{1}''" :
        		     " Failed to flush buffer ({0}) to this destination. Error=''{1}''");
            final String msg = MessageFormat.format(pattern, new Object[] { owner.backupFile.getFullPath(), lastErrorCause.toString() });

            // Out-of-space failures keep a disk-full or quota exception as it is; any other quota
            // cause is wrapped in a pooled quota exception.
            if (isOutOfSpace)
            {
		    	if (lastErrorCause instanceof DiskFullException)
		    	{
		    		owner.asyncException = (DiskFullException) lastErrorCause;
		    	}
		    	else if(lastErrorCause instanceof QuotaExceededException)
		    	{
		    		owner.asyncException = (QuotaExceededException) lastErrorCause;
		    	}
		    	else
		    	{
		            final String name = IConstant$Cloud.Pooled.name();
		    		owner.asyncException = new QuotaExceededException(name, msg, lastErrorCause);
		    	}
            }
            else
            {
                // Any other failure is wrapped in a cloud exception only when no async error is
                // set yet.
                if (owner.asyncException == null) owner.asyncException = new CloudException(msg, lastErrorCause);
            }
            return;
        }

    	// The new index is stored on the owner and persisted in the cloud store, then the whole
    	// task runs again against that destination with a fresh retry policy.
    	owner.destIndex = nextIndex;
    	owner.cloudStore.setState(owner.destIndex);
        //after updating the next destination, continue trying next destination
	    run();
    }

    @Override
    public void runPostTask()
    {
        final String logPrefix = "[ChunkedOutputStream.FlushData.runPostTask] ";

        // Without a buffer there is nothing to save or release.
        if (data == null) return;

        try
        {
            owner.saveChunk(data, owner.isResumable(), filePath);
        }
        catch (ChunkedStreamException e)
        {
            if (owner.asyncException == null)
            {
                String pattern = logPrefix + " Failed to release chunk buffer";
                String msg = MessageFormat.format(pattern, new Object[] { owner.backupFile.getFullPath() });

                owner.asyncException = new CloudException(msg, e);
            }
        }
        finally
        {
        	// Threads waiting on the pool's monitor are woken even when saving failed.
        	synchronized(owner.threadPool)
        	{
                owner.threadPool.notifyAll();
        	}
        }
    }

}
