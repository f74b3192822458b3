/*
 * Runs an upload on its own thread, reading data from a pipe and sending it to the cloud either as
 * one file or in parts of blockSize bytes. run picks the path. uploadMultipart reads blocks,
 * starts the multipart upload once the first block is full, sends each block through
 * uploadPartWithRetry, and then completes the upload or aborts it on failure. The fields size,
 * crc32 and readException are shared across these steps: size is the offset of the next part,
 * crc32 is the checksum of the last block read, and readException is the last error, which run
 * hands to the pipe.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudChainedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.JerseyUtil;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.RetryableCallable;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.TypedInputStream;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.ani.io.BlockData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

/**
 * Uploads a file to the cloud, splitting it into parts when it is at least one block in size.
 */
public class MultipartUploadTask extends ResumableUploadTask
{

	/**
	 * Read once when the class loads, so changing the system property later has no effect.
	 */
	public static final String forceMultipartProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.ForceMultipart"); // when "true", multipart is used for any upload

	/**
	 * Only the text "true", in any letter case, turns this on; an unset property gives false.
	 */
	public static final boolean forceMultipart = "true".equalsIgnoreCase(com.ixdaria.afc.cloud.obs.MultipartUploadTask.forceMultipartProperty);

	public static final String uploadSizeProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.UploadSize"); // when set to a number, overrides the block size of each part

	/**
	 * -1 means no override; a value containing anything but digits, such as "8M", is ignored.
	 */
	public static final int uploadSize = com.ixdaria.afc.cloud.obs.MultipartUploadTask.uploadSizeProperty != null && com.ixdaria.afc.cloud.obs.MultipartUploadTask.uploadSizeProperty.matches("\\d+") ? Integer.parseInt(com.ixdaria.afc.cloud.obs.MultipartUploadTask.uploadSizeProperty) : -1;

	/**
	 * The file chunk size reading from the input stream each time
	 */
	private final int	blockSize;

	/**
	 * Indicate if multipart is used in the upload
	 */
	private final boolean useMultipart;

	public MultipartUploadTask(PipeFactory pipeFactory, String sPath, String sName, String sTempExt, long lLength, boolean cacheOnSuccess, CloudErrorChecker errorChecker)
	{
		this(pipeFactory, sPath, sName, sTempExt, lLength, cacheOnSuccess, false, errorChecker);
	}

	public MultipartUploadTask(PipeFactory pipeFactory, String sPath, String sName, String sTempExt, long lLength, boolean cacheOnSuccess, boolean disableCache, CloudErrorChecker errorChecker)
	{
		// Defaults to blocks of 8 * 1024 * 1024 = 8388608 bytes and leaves multipart off unless
		// the system property forces it.
		this(pipeFactory, sPath, sName, sTempExt, lLength, cacheOnSuccess, errorChecker, 8 * 1024 * 1024, disableCache, false);
	}

	public MultipartUploadTask(PipeFactory pipeFactory, String sPath, String sName, String sTempExt, long lLength, boolean cacheOnSuccess, CloudErrorChecker errorChecker, int blockSize, boolean disableCache, boolean useMultipart)
	{
		super(pipeFactory, sPath, sName, sTempExt, lLength, false, cacheOnSuccess, disableCache, errorChecker);
		// A positive UploadSize property beats the argument, so UploadSize=1048576 makes every
		// part 1 MiB. "0" passes the digit check but not this test, so the argument is kept.
		if (com.ixdaria.afc.cloud.obs.MultipartUploadTask.uploadSize > 0)
			this.blockSize = com.ixdaria.afc.cloud.obs.MultipartUploadTask.uploadSize;
		else
			this.blockSize = blockSize;
		// Either the property or the argument can enable multipart, and neither can turn it off
		// when the other is set.
		this.useMultipart = com.ixdaria.afc.cloud.obs.MultipartUploadTask.forceMultipart || useMultipart;
	}

	@Override
	@SuppressWarnings("squid:S3776")
	public void run()
	{
		this.thread = Thread.currentThread();
		// The pipe's input is closed only through closeUnderlying in the last finally. That runs
		// after any error has been given to the pipe, so both happen even when the upload throws.
		NonClosingInputStream outputStream = new NonClosingInputStream(this.pipe.getPipedInputStream());
		try
		{
			try
			{
				// The task stays registered with the context for the length of the upload, and the
				// inner finally removes it whatever the outcome.
				this.context.addTask(this);
				try
				{
					// Multipart is taken when forced, when the expected size is 0, or when the
					// size exceeds the chunk size. uploadMultipart still falls back to a single
					// upload if the first block is short, so a size of 0 with 100 bytes written
					// ends as one file.
					if (this.useMultipart || 0 == this.size || this.size > com.ixdaria.afc.bfs.cloud.IConstant.chunkSize)
						this.uploadMultipart(outputStream);
					else
					{
						super.uploadFile(outputStream);
						// The single-file path records one part in the cache entry, with the whole
						// file's CRC and size.
						this.context.updateCacheEntry(this.fullPath, 1, this.crc32, this.size);
					}
				}
				catch (IOException e)
				{
					// A coded cloud error wrapped in an IOException is stored itself, not its
					// wrapper.
					if (e.getCause() instanceof CodedCloudException)
						this.readException = (CodedCloudException) e.getCause();
					else
						this.readException = e;
				}
				catch (RestClientException e)
				{
					// The REST error is classified by the OBS mapper. A mapped IOException is kept
					// as it is, and anything else is wrapped with the file path and the original
					// message.
					RetryableCallable cloudExceptionMapper = new OutputStreamErrorHandler(this, this.context.getConfig().getCloudName());
					Exception retryException = cloudExceptionMapper.wrapRetry(e);
					if (retryException instanceof IOException)
					{
						this.readException = (IOException) retryException;
					}
					else
					{
						String sErrorMessage = e.getMessage();
						String sMessage = "Failed to get OutputStream of file: " + this.fullPath;
						this.readException = new CloudChainedException(sMessage + ", Error=" + sErrorMessage, e);
					}
				}
				finally
				{
					this.context.removeTask(this);
				}
			}
			catch (InterruptedException ex)
			{
				// Interruptions and any other throwable are turned into IOExceptions, the only
				// type readException is given.
				this.readException = new IOException("[MultipartUploadTask.run] Unexpected InterruptedException. Error=" + ex.getMessage(), ex);
			}
			catch (Throwable ex)
			{
				this.readException = new IOException("[MultipartUploadTask.run] Unexpected Throwable. Error=" + ex.getMessage(), ex);
			}
		}
		finally
		{
			try
			{
				if (this.readException != null)
				{
					this.pipe.setReadException(this.readException);
				}
			}
			finally
			{
				try
				{
					outputStream.closeUnderlying();
				}
				catch (IOException e)
				{
					// A failure while closing the pipe input is also reported to the pipe, wrapped
					// in an IOException when it is not one.
					this.pipe.setReadException(e);
				}
				catch (Throwable e)
				{
					this.pipe.setReadException(new IOException(e));
				}
			}
		}
	}

	/**
	 * Upload the data read from the input stream, as a single file when it is smaller than one block,
	 * otherwise as a multipart upload
	 * 
	 * @param outputStream
	 */
	@SneakyThrows
	private void uploadMultipart(NonClosingInputStream outputStream) throws InterruptedException
	{
		String sUploadID = null;
		// size restarts at 0 and grows by each part sent. It is therefore the offset of the next
		// part and, at the end, the total the server must confirm.
		this.size = 0;
		boolean completed = false;
		Throwable e = null;
		int partNumber = 1;
		try
		{
			CRC32 crc = new CRC32();

			int blockCount = 0;

			// Each pass reads one block. The loop ends only through break outer, either after a
			// single-file upload or when NO_MORE_DATA arrives.
			outer: while (true)
			{
				BlockData fileBlockData;

				// Interruption is checked before every block read; once the multipart upload has
				// started, it leads to an abort.
				if (this.context.getInterruptible().isInterrupted())
					throw new ListingInterruptedException();

				fileBlockData = readBlock(crc, outputStream);

				try
				{
					byte arrBlk[] = fileBlockData.getArrayBuffer();
					int iRead = fileBlockData.getLength();
					// readBlock resets crc for each block, so crc32 holds the checksum of this
					// block only, and that value is sent with the part.
					this.crc32 = Long.toString(crc.getValue());

					if (blockCount == 0) // first iteration
					{

						// A first block shorter than blockSize means the data fit in it, so it is
						// sent as one file: with blockSize 8 MiB and 3 MiB of data, size becomes 3
						// MiB and no upload ID is created.
						if (iRead < this.blockSize)
						{
							final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(arrBlk, 0, iRead);
							this.size = iRead;
							super.uploadFile(byteArrayInputStream);
							this.context.updateCacheEntry(this.fullPath, 1, this.crc32, this.size);
							break outer;
						}

						// The multipart upload starts only after the first block proved full, and
						// only once, since later passes skip this branch.
						sUploadID = this.initiateMultipartUpload();
					}
					else if (fileBlockData == BlockData.NO_MORE_DATA)
					{
						break outer;
					}

					// The offset is the size before this part is added, so the third 8 MiB part
					// goes out at offset 16777216.
					this.uploadPartWithRetry(partNumber, sUploadID, arrBlk, iRead, this.size, this.crc32);
					partNumber++;
					this.size += iRead;
				}
				finally
				{
					// The buffer is recycled and the count advanced even when sending this block
					// throws.
					fileBlockData.recycleBuffer();
					blockCount++;
				}
			}
			// Reached only when the loop left through break outer, never when it threw.
			completed = true;
		}
		catch (Throwable ex)
		{
			// The failure is kept for the abort reason and rethrown; SneakyThrows lets a checked
			// throwable pass without a throws clause.
			e = ex;
			throw ex;
		}
		finally
		{
			// Without an upload ID nothing was started on the server, as on the single-file path,
			// so there is nothing to complete or abort.
			if (sUploadID != null)
			{
				if (completed)
				{
					try
					{
						// If completing fails, for example because the server confirms a different
						// size, the upload is aborted and the completion error is rethrown.
						this.completeMultipartUpload(sUploadID, this.size);
					}
					catch (Throwable ex)
					{
						try
						{
							this.abortMultipartUpload(sUploadID, this.size, MessageUtil.getStackTraceText(ex, true));
						}
						catch (Throwable e2)
						{
							// ignored, the completion failure is rethrown below
						}
						throw ex;
					}
				}
				else
				{
					// The abort reason carries the stack trace of the failure that ended the loop.
					String sAbortReason = "Failed to upload all parts";
					if (e != null)
					{
						sAbortReason = sAbortReason + " stack: " + MessageUtil.getStackTraceText(e, true);
					}
					try
					{
						this.abortMultipartUpload(sUploadID, this.size, sAbortReason);
					}
					catch (Throwable e2)
					{
						// the upload error, if any, stays the one thrown
						if (e == null) throw e2;
					}
				}
			}
		}
		// Runs only when no exception left the finally block.
		if (this.cacheOnSuccess)
		{
			this.cacheFileAttribute();
		}
	}

	/**
	 * Read the next block of data from the input stream
	 * 
	 * @param crc
	 */
	@SuppressWarnings("squid:S2093")
	private BlockData readBlock(CRC32 crc, InputStream inputStream)
	{
		// RangeInputStream caps the read at blockSize bytes from the current position, and
		// readFully fills the block up to that cap, so uploadMultipart treats a short block as the
		// end of the data.
		BlockData fileBlockData = JerseyUtil.readFully(new RangeInputStream(inputStream, 0L, this.blockSize), this.blockSize);

		byte arrBlk[] = fileBlockData.getArrayBuffer();
		int iRead = fileBlockData.getLength();
		// Resetting first makes each block's checksum independent of earlier blocks.
		crc.reset();
		crc.update(arrBlk, 0, iRead);

		return fileBlockData;
	}

	/**
	 * Upload the part of data with retry
	 * 
	 * @param partNumber
	 * @param uploadId
	 * @param buffer
	 * @param uploadSize
	 * @param offset
	 * @param crc
	 * 
	 * @throws IOException
	 */
	@SuppressWarnings({ "squid:S1643", "squid:S1188" })
	private void uploadPartWithRetry(int partNumber, String uploadId, byte[] buffer, int uploadSize, long offset, String crc) throws IOException, InterruptedException
	{
		// Each part gets its own ProgressiveSleep, so every part has a fresh set of attempts and
		// delays.
		ProgressiveSleep retryCounter = new ProgressiveSleep();
		while (true)
		{
			if (this.context.getInterruptible().isInterrupted())
				throw new ListingInterruptedException();

			try
			{
				// A fresh stream over the same buffer is built for each attempt, so a retry
				// resends the part from its first byte.
				InputStream inputStream = new FaultInjectingInputStream(this, buffer, 0, uploadSize);
				// When throttled, the part is typed with the storage options, rate-limited and
				// read ahead in 262144-byte steps; otherwise only the rate limiter applies.
				if (this.context.isThrottled())
				{
					inputStream = new TypedInputStream(inputStream, this.context.getStorageOptions());
					inputStream = new CloudInputStream(inputStream, this.rateLimiter, uploadSize);
					inputStream = new ReadAheadInputStream(inputStream, 262144);
				}
				else
				{
					inputStream = new CloudInputStream(inputStream, this.rateLimiter, uploadSize);
				}
				this.uploadPart(uploadId, inputStream, crc, offset, uploadSize, retryCounter.getAttempts());

				// The cache entry records the part number, CRC and length only after the part is
				// accepted.
				this.context.updateCacheEntry(this.fullPath, partNumber, crc, uploadSize);

				// A success clears the error left by failed attempts, so run does not hand a stale
				// error to the pipe.
				this.readException = null;
				return;
			}
			catch (Throwable e)
			{
				this.readException = e instanceof IOException ? (IOException) e : new IOException(e);

				// stop on a non-retryable error, when the retries are used up or when the output is disabled
				boolean shouldNotRetry = (e instanceof Exception && !(new PartErrorHandler(this, this.context.getConfig().getCloudName()).wrapRetry((Exception) e) instanceof CloudSimpleException)) || retryCounter.isExhausted() || this.context.isCacheDisabled();
				if (shouldNotRetry)
				{
					break;
				}
				retryCounter.sleep(this);
			}
		}

		// Reached only through break, so the error thrown is the one from the last attempt.
		throw this.readException;
	}

	/**
	 * Initiate multipart upload to cloud
	 * 
	 * @return The unique identifier for an uploaded part
	 * 
	 * @throws IOException
	 */
	@SuppressWarnings("squid:S1643")
	private String initiateMultipartUpload() throws IOException, InterruptedException
	{
		ProgressiveSleep retryCounter = new ProgressiveSleep();
		while (true)
		{
			if (this.context.getInterruptible().isInterrupted())
				throw new ListingInterruptedException();

			if (debug)
				System.out.println("[MultipartUploadTask.initiateMultipartUpload] \"" + this.fullPath + "\" expectedSize=" + this.size + " # of retry=" + retryCounter.getAttempts());

			try
			{
				String sUploadID = this.uploader.initiateMultipartUpload(this.fullPath);
				this.readException = null;
				// The ID returned here is later passed to every part upload and to the complete or
				// abort call.
				return sUploadID;
			}
			catch (Throwable e)
			{
				this.readException = e instanceof IOException ? (IOException) e : new IOException(e);
				// only errors that are not exceptions or that map to a retryable error are retried
				if (!(e instanceof Exception) || new InitiateErrorHandler(this, this.context.getConfig().getCloudName()).wrapRetry((Exception) e) instanceof CloudSimpleException)
				{
					// Retryable failures are rethrown as a CloudException naming the file once
					// attempts run out or the cache is disabled. Non-retryable ones skip this and
					// are thrown as the stored IOException.
					String sMessage = "[MultipartUploadTask.initiateMultipartUpload] Failed to initiate multipart upload for file '" + this.fullPath + "'";
					this.readException = new CloudException(sMessage, e);
					if (!retryCounter.isExhausted() && !this.context.isCacheDisabled())
					{
						retryCounter.sleep(this);
						continue;
					}
				}
				throw this.readException;
			}
		}
	}

	/**
	 * Abort multipart upload to cloud
	 * 
	 * @param uploadId
	 * @param expectedSize The size sent so far
	 * @param abortReason
	 * 
	 * @throws RestClientException
	 */
	private void abortMultipartUpload(String uploadId, long expectedSize, String abortReason) throws RestClientException
	{
		if (debug)
			System.out.println("[MultipartUploadTask.abortMultipartUpload] \"" + this.fullPath + "\" sUploadID=" + uploadId + " lSentSize=" + expectedSize + " sAbortReason=" + abortReason);

		// The abort sends -1 as the size; expectedSize appears only in the debug log.
		int abortFlag = 1;
		this.uploader.endMultipartUpload(this.fullPath, uploadId, abortFlag == 1, -1);
	}

	/**
	 * Complete multipart upload to cloud
	 * 
	 * @param uploadId
	 * @param expectedSize The expected file size of the file to be uploaded
	 * 
	 * @throws CloudException
	 * @throws RestClientException
	 */
	private void completeMultipartUpload(String uploadId, long expectedSize) throws CloudException, RestClientException
	{
		if (debug)
			System.out.println("[MultipartUploadTask.completeMultipartUpload] \"" + this.fullPath + "\" sUploadID=" + uploadId + " lFullSize=" + expectedSize);

		int abortFlag = 0;
		// Completing sends the expected size, and the server returns the size it holds. A
		// mismatch, say 20971520 sent and 16777216 returned, raises CloudException, which makes
		// uploadMultipart abort the upload.
		long fullSize = this.uploader.endMultipartUpload(this.fullPath, uploadId, abortFlag == 1, expectedSize);
		if (fullSize != expectedSize)
		{
			String sMessage = "[MultipartUploadTask.uploadPart] Upload file size incorrect for file '" + this.fullPath + "' sUploadID=" + uploadId + " lFullSize=" + expectedSize + " lFullSizeReturned=" + fullSize;
			throw new CloudException(sMessage);
		}
	}

	/**
	 * Upload a file block (up to the block size) to the remote cloud storage
	 * 
	 * @param uploadId
	 * @param inputStream
	 * @param crc
	 * @param offset
	 * @param length
	 * @param retryCount
	 * 
	 * @throws CloudException
	 */
	public void uploadPart(String uploadId, InputStream inputStream, String crc, long offset, int length, int retryCount) throws CloudException
	{
		if (debug)
			System.out.println("[MultipartUploadTask.uploadPart] \"" + this.fullPath + "\" sUploadID=" + uploadId + " lOffset=" + offset + " iLength=" + length + " sCRC32=" + crc + " # of retry=" + retryCount);
		try
		{
			// Any failure, checked or not, is rethrown as CloudException carrying the upload ID,
			// offset, length and CRC; retryCount appears only in the debug log.
			this.uploader.multipartUpload(this.fullPath, uploadId, inputStream, crc, offset, length);
		}
		catch (Throwable e)
		{
			String sMessage = "[MultipartUploadTask.uploadPart] Failed to upload multipart for file '" + this.fullPath + "' sUploadID=" + uploadId + " lOffset=" + offset + " iLength=" + length + " sCRC32=" + crc;
			throw new CloudException(sMessage, e);
		}
	}
}
