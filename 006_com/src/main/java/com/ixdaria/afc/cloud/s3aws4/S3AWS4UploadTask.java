/*
 * Runnable that reads an object's bytes from a Pipe, uploads them to S3 through the manager, then
 * records the outcome. Streams of unknown size (size 0) or larger than the manager's chunk size
 * are read in chunk-size buffers: if the data ends within the first buffer it goes up as one
 * upload, otherwise as a multipart upload that is completed on success and aborted on failure.
 * Known sizes up to the chunk size go up in one upload. Afterwards an error is handed to the pipe,
 * otherwise an attribute for the object is saved in the manager's cache, and the pipe reader is
 * always released.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InterruptedExpt;
import com.ixdaria.afc.cloud.StreamConsumer;
import com.ixdaria.afc.cloud.restclient.PipeInputStream;
import com.ixdaria.afc.cloud.s3aws4.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.s3aws4.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.io.LimitedInputStream;
import com.ixdaria.afc.io.Pipe;
import com.ixdaria.afc.util.CancellableRunnable;
import com.ixdaria.afc.util.RetryBackoff;
import com.ixdaria.cbs.ChecksumUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class S3AWS4UploadTask implements CancellableRunnable
{
	final S3AWS4Manager service;

	private PipeInputStream pipeReader;

	/**
	 * Latest failure recorded by run, uploadStream or uploadPart; the helpers clear it after a
	 * successful attempt, and run's finally reports it to the pipe instead of caching when it is
	 * non-null.
	 */
	private IOException ioException;

	private String bucketName; //Name of the bucket.
	private String objectKey; //Key of the object.
	private String fullPath;
	private Pipe pipe;
	/**
	 * 0 means the length is unknown and selects the chunked path.
	 */
	private long size; //Size of the object to upload.
	/**
	 * When run buffers data it replaces this with a checksum of the buffered bytes; a supplied
	 * value is used only when a known size is streamed directly.
	 */
	private String checksum;

	S3AWS4UploadTask(S3AWS4Manager service, String bucketName, String objectKey, String fullPath, Pipe pipe, long size, String checksum)
	{
		this.service = service;
		this.ioException = null;
		this.bucketName = bucketName;
		this.objectKey = objectKey;
		this.fullPath = fullPath;
		this.pipe = pipe;
		this.pipeReader = new PipeInputStream(pipe.getPipedInputStream());
		this.size = size;
		this.checksum = checksum;
	}

	@Override
	public void cancel()
	{
		// Wakes threads waiting on this task's monitor, the same object the helpers pass to
		// RetryBackoff.waitBackoff; cancellation itself is detected through the manager's
		// concurrencyManager.
		synchronized (this)
		{
			this.notify();
		}
	}

	@Override
	public void run()
	{
		long streamSize = 0;

		try
		{
			int bufferSize, readCount;
			byte[] buffer;
			// Example with a chunk size of 5 units: a 3-unit stream ends inside the first buffer
			// and is sent whole, while a 12-unit stream goes multipart as parts of 5, 5 and 2.
			if (size == 0 || size > this.service.chunkSize)
			{
				buffer = new byte[this.service.chunkSize];
				bufferSize = 0;
				boolean last = false;

				do
				{
					// The fill loop stops at a full buffer without probing for end of stream, so
					// last stays false whenever exactly chunkSize bytes were read.
					readCount = pipeReader.read(buffer, bufferSize, buffer.length - bufferSize);
					if (readCount == -1)
					{
						last = true;
					}
					else
					{
						bufferSize += readCount;

						if (bufferSize >= buffer.length)
						{
							break;
						}
					}
				}
				while (!last);

				if (last)
				{
					// Copies only the bytes read, so the checksum and upload cover real data; a
					// ByteArrayInputStream supports mark, which lets uploadStream retry it.
					byte[] lastPart = new byte[bufferSize];
					System.arraycopy(buffer, 0, lastPart, 0, lastPart.length);
					buffer = null;

					checksum = ChecksumUtil.getChecksum(lastPart);
					uploadStream(new ByteArrayInputStream(lastPart, 0, lastPart.length), bufferSize, checksum);
					streamSize += bufferSize;
				}
				else
				{
					boolean first = true;
					boolean completed = false;
					CompleteMultipartUpload req = new CompleteMultipartUpload();
					int partNumber = 1; //The part number to upload, starting from 1

					long listSeqNo = 0; //List sequence number of the part to read

					// Initiated before the try, so a failure here leaves no upload to abort.
					InitiateMultipartUploadResult imuResult = this.service.initiateMultipartUpload(bucketName, objectKey);
					try
					{
						do
						{
							// Nothing left to upload
							if (bufferSize == 0)
							{
								// Reached when a refill found end of stream with no bytes, e.g. a
								// 10-unit stream with chunk size 5: two parts of 5 are sent, the
								// third read returns -1 at once, and the loop ends.
								break;
							}
							if (first)
							{
								first = false;
							}
							else
							{
								listSeqNo++;
							}
							// Checked before every part; cancelling leaves completed false, so the
							// finally aborts the upload.
							if (this.service.concurrencyManager.isCancelled())
							{
								throw new InterruptedExpt();
							}

							String etag;
							// A full buffer is sent as it is; otherwise only its filled prefix is
							// copied out as the final part.
							if (bufferSize == buffer.length)
							{
								checksum = ChecksumUtil.getChecksum(buffer);

								// Get the etag from upload part
								etag = uploadPart(partNumber, imuResult.getUploadId(), buffer, bufferSize, checksum);
							}
							else
							{
								// Must be the last part
								byte[] lastPart = new byte[bufferSize];
								System.arraycopy(buffer, 0, lastPart, 0, lastPart.length);
								if (last) buffer = null;

								checksum = ChecksumUtil.getChecksum(lastPart);

								// Get the etag from upload part
								etag = uploadPart(partNumber, imuResult.getUploadId(), lastPart, lastPart.length, checksum);
							}

							//Add the part and its etag to array list to be upload complete request
							req.addPart(etag, String.valueOf(partNumber));
							// Part numbers start at 1 and rise by one per part, matching the etag
							// recorded with each.
							partNumber++;
							streamSize += bufferSize;

							// After a short final part there is nothing left to read.
							if (last)
							{
								break;
							}

							// Refills the same buffer for the next part, with the same stop rules
							// as the first fill.
							bufferSize = 0;
							last = false;
							do
							{
								readCount = pipeReader.read(buffer, bufferSize, buffer.length - bufferSize);
								if (readCount == -1)
								{
									last = true;
								}
								else
								{
									bufferSize += readCount;

									if (bufferSize >= buffer.length)
									{
										break;
									}
								}
							}
							while (!last);
						}
						while (true);

						// Reached only when the loop exits normally, which tells the finally to
						// complete rather than abort.
						completed = true;
					}
					finally
					{
						String uploadId = imuResult.getUploadId();
						if (completed)
						{
							try
							{
								// If completion fails, the upload is aborted on a best-effort
								// basis and the completion error is rethrown.
								this.service.completeMultipartUpload(bucketName, objectKey, uploadId, req);
							}
							catch (Throwable t)
							{
								try
								{
									this.service.abortMultipartUpload(bucketName, objectKey, uploadId);
								}
								catch (Throwable ignore)
								{
								}
								throw t;
							}
						}
						else
						{
							// Any exception or cancellation inside the loop lands here and aborts
							// the multipart upload before the exception propagates.
							this.service.abortMultipartUpload(bucketName, objectKey, uploadId);
						}
					}
				}
			}
			else
			{
				// With no checksum supplied, the whole object is buffered so its checksum can be
				// computed and the upload retried from memory.
				if (checksum == null)
				{
					bufferSize = 0;
					buffer = new byte[(int) size];

					do
					{
						readCount = pipeReader.read(buffer, bufferSize, buffer.length - bufferSize);
						if (readCount > 0) bufferSize += readCount;
						// A stream shorter than size fails instead of uploading a truncated
						// object.
						if (readCount < 0) throw new IOException("Stream ended after " + bufferSize + " of " + size + " bytes");
					}
					while (bufferSize < buffer.length);

					checksum = ChecksumUtil.getChecksum(buffer);
					uploadStream(new ByteArrayInputStream(buffer, 0, buffer.length), (int) size, checksum);
				}
				else
				{
					// With a checksum supplied the pipe is streamed directly; uploadStream can
					// retry only if pipeReader supports mark.
					uploadStream(pipeReader, (int) size, checksum);
				}
				streamSize = size;
			}
		}
		catch (Throwable t)
		{
			// Keeps a failure a helper already recorded; any other throwable is wrapped in an
			// IOException.
			if (this.ioException == null)
			{
				if (t instanceof IOException)
				{
					this.ioException = (IOException) t;
				}
				else
				{
					this.ioException = new IOException(t);
				}
			}
		}
		finally
		{
			try
			{
				if (this.ioException != null)
				{
					// Reports the failure through the pipe instead of caching an attribute.
					pipe.setIOException(this.ioException);
				}
				else
				{
					try
					{
						// The cached entry uses objectKey as full path, fullPath as name, the
						// current time as modification time and the byte count actually sent;
						// errors while caching are ignored.
						FileAttribute fileAttribute = new FileAttribute(fullPath, FileSystemObjectType.FILE, System.currentTimeMillis(), streamSize, 0);
						S3AWS4FileAttribute s3FileAttribute = new S3AWS4FileAttribute(objectKey, fullPath, fileAttribute);
						this.service.cache.save(objectKey, s3FileAttribute);
					}
					catch (Exception ex)
					{

					}
				}
			}
			finally
			{
				try
				{
					// Released on every outcome; release errors are ignored.
					pipeReader.release();
				}
				catch (Exception ex)
				{
				}
			}
		}
	}

	/**
	 * Sends one whole object with retries: the stream is marked at its start, and after a failure
	 * it is reset and retried after a backoff until RetryBackoff's limit is reached. A stream
	 * without mark support fails on its first error.
	 */
	private void uploadStream(InputStream is, int size, String checksum) throws IOException, InterruptedException
	{
		boolean isMarkSupported = is.markSupported();
		if (isMarkSupported)
		{
			is.mark(size);
		}

		RetryBackoff ae = new RetryBackoff();
		do
		{
			if (this.service.concurrencyManager.isCancelled())
			{
				throw new InterruptedExpt();
			}

			try
			{
				InputStream messageBody;
				LimitedInputStream limitedStream;
				// When the manager reports isAvailable, the body is wrapped in a
				// LimitedInputStream bound to its ioManager.
				if (this.service.isAvailable())
				{
					messageBody = limitedStream = new LimitedInputStream(is, this.service.ioManager);
				}
				else
				{
					messageBody = is;
				}

				StreamConsumer consumer = new StreamConsumer(messageBody, this.service.log, size);
				this.service.uploadFile(bucketName, objectKey, consumer, 0, size, false, checksum);
				// Clearing the recorded error marks this attempt as the successful one for run's
				// finally.
				this.ioException = null;

				break;
			}
			catch (Throwable t)
			{
				if (t instanceof IOException)
				{
					this.ioException = (IOException) t;
				}
				else
				{
					this.ioException = new IOException(t);
				}

				if (!isMarkSupported)
				{
					throw this.ioException;
				}

				// Rewinds to the mark so the next attempt resends from the first byte.
				is.reset();

				if (ae.isLimitReached())
				{
					throw this.ioException;
				}

				try
				{
					ae.waitBackoff(this);
				}
				catch (InterruptedException ie)
				{
					throw ie;
				}
			}
		}
		while (true);
	}

	/**
	 * Upload the part, reset to known good state if necessary until either success or exceed certain maximum attempt
	 * limit.
	 * 
	 * @param partNumber the part number to upload or re-upload
	 * @param buffer the read buffer
	 * @param currentPartSize the size of the part to load in the read buffer
	 */
	private String uploadPart(int partNumber, String uploadId, byte[] buffer, int currentPartSize, String checksum) throws IOException, InterruptedException
	{
		// Each attempt builds a fresh ByteArrayInputStream over the same bytes, so no mark or
		// reset is needed; the returned etag is what run records for this part number.
		RetryBackoff ae = new RetryBackoff();
		String etag;
		do
		{
			if (this.service.concurrencyManager.isCancelled())
			{
				throw new InterruptedExpt();
			}

			try
			{
				ByteArrayInputStream part = new ByteArrayInputStream(buffer, 0, currentPartSize);
				LimitedInputStream limitedStream;
				StreamConsumer consumer;
				if (this.service.isAvailable())
				{
					limitedStream = new LimitedInputStream(part, this.service.ioManager);
					consumer = new StreamConsumer(limitedStream, this.service.log, currentPartSize);
				}
				else
				{
					consumer = new StreamConsumer(part, this.service.log, currentPartSize);
				}

				etag = this.service.uploadPart(bucketName, objectKey, partNumber, uploadId, consumer, checksum);
				this.ioException = null;

				break;
			}
			catch (Throwable t)
			{
				if (t instanceof IOException)
				{
					this.ioException = (IOException) t;
				}
				else
				{
					this.ioException = new IOException(t);
				}
				if (ae.isLimitReached())
				{
					throw this.ioException;
				}
				else
				{
					try
					{
						ae.waitBackoff(this);
					}
					catch (InterruptedException ie)
					{
						throw ie;
					}
				}
			}
		}
		while (true);

		return etag;
	}
}
