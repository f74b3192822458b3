package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InterruptedExpt;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.cloud.s3compatible.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.s3compatible.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.util.RetryBackoff;
import com.ixdaria.afc.util.ManagedTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Handles uploading of file data stream through pipe into cloud
 *
 */
class StreamUploadTask implements ManagedTask
{
	private IOException         ioError;
	private String              bucket;
	private String              key;
	private String              fileName;
	private FastPipeOutputStream pipe;
	private NonClosingInputStream  pipeInput;
	private long                length;
	final S3CompatibleManager service;

	StreamUploadTask(S3CompatibleManager service, String bucket, String key, String fileName, FastPipeOutputStream pipe, long length)
	{
		this.service = service;
		this.ioError = null;
		this.bucket = bucket;
		this.key = key;
		this.fileName = fileName;
		this.pipe = pipe;
		this.pipeInput = new NonClosingInputStream(pipe.getPipedInputStream());
		this.length = length;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void cancel()
	{
		synchronized(this)
		{
			this.notify();
		}
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		long currentLength = 0;
		try
		{
			if ((0 != length) && (length <= service.bufferSize))
			{
				// there is a predefined file length, so we can do a simple put without chunks
				uploadStream(pipeInput, (int) length);
				currentLength = length;
			}
			else
			{
				byte[] buffer = new byte[service.bufferSize];
				int bufferOffset = 0;
				boolean reachEOF = false;
				for(;;)
				{
					int iReadSize = pipeInput.read(buffer, bufferOffset, buffer.length - bufferOffset);
					if( -1 == iReadSize )
					{
						reachEOF = true;
					}
					else
					{
						bufferOffset += iReadSize;
						if( bufferOffset < buffer.length )
						{
							continue;
						}
					}
					if( reachEOF )
					{
						// buffer will hold the whole file in memory
						// we can do a simple put without chunked multipart upload
						uploadStream(new ByteArrayInputStream(buffer, 0, bufferOffset), bufferOffset);
						currentLength = bufferOffset;
					}
					else
					{
						// file is too large, we have to send it in chunks
						boolean completed = false;
						CompleteMultipartUpload completeMultipartUpload = new CompleteMultipartUpload();
						int partNumber = 1;
						InitiateMultipartUploadResult result = service.initiateMultipartUpload(bucket, key);
						try
						{
							int readRound = 0;
							String uploadId = result.getUploadId();
							while (bufferOffset != 0)
							{
								if (service.cancelToken.isCancelled())
									throw new InterruptedExpt();
								String eTag = uploadPart(partNumber, uploadId, buffer, bufferOffset);
								completeMultipartUpload.addPart(eTag, String.valueOf(partNumber));
								partNumber++;
								currentLength += bufferOffset;
								if (reachEOF)
								{
									break;
								}
								bufferOffset = 0;
								for (;;)
								{
									iReadSize = pipeInput.read(buffer, bufferOffset, buffer.length - bufferOffset);
									if (-1 == iReadSize)
									{
										reachEOF = true;
									}
									else
									{
										bufferOffset += iReadSize;
										if (bufferOffset < buffer.length)
											continue;
									}
									readRound++;
									break;
								}
							}
							completed = true;
						}
						finally
						{
							String uploadId = result.getUploadId();
							if (completed)
							{
								try
								{
									service.completeMultipartUpload(bucket, key, uploadId, completeMultipartUpload);
								}
								catch (Throwable ex)
								{
									// revert partial upload if fails to complete the multipart upload
									try
									{
										service.abortMultipartUpload(bucket, key, uploadId);
									}
									catch (Throwable t)
									{

									}
									// re-throw exception
									throw ex;
								}
							}
							else
							{
								// abort partial upload
								service.abortMultipartUpload(bucket, key, uploadId);
							}
						}
					}
					break;
				}
			}
		}
		catch (Throwable ex)
		{
			if (ioError == null)
			{
				if (ex instanceof IOException)
				{
					ioError = (IOException)ex;
				}
				else
				{
					ioError = new IOException(ex);
				}
			}
		}
		finally
		{
			try
			{
				if (ioError != null)
				{
					pipe.setIOException(ioError);
				}
				else
				{
					// update file attribute position cache with it's latest file length
					try
					{
						FileAttribute attribute = new FileAttribute(fileName, FileSystemObjectType.FILE,
																	System.currentTimeMillis(), currentLength, 0);
						S3CompatibleFileAttribute s3Attribute = new S3CompatibleFileAttribute(key, fileName, attribute);
						service.attributeCache.addAttribute(key, s3Attribute);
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
					// close blocked read stream upon return
					pipeInput.closeUnderlying();
				}
				catch (Exception ex)
				{
				}
			}
		}
	}

	/**
	 * Upload stream data
	 * @param stream that represents the stream data
	 * @param streamLength of that data stream
	 * @throws IOException handling io exception
	 * @throws InterruptedException handling interruption
	 */
	private void uploadStream(InputStream stream, int streamLength) throws IOException, InterruptedException
	{
		boolean markSupported = stream.markSupported();
		if (markSupported)
			stream.mark(streamLength);
		RetryBackoff backoff = new RetryBackoff();
		for(;;)
		{
			if (service.cancelToken.isCancelled())
				throw new InterruptedExpt();
			try
			{
				InputStream throttled = null;
				if (service.isThrottled())
				{
					throttled = new ThrottledInputStream(stream, service.throttle);
				}
				else
				{
					throttled = stream;
				}
				InputStream progressStream = new ProgressInputStream(throttled, service.progressListener, streamLength);
				service.uploadFile(bucket, key, progressStream, 0L, streamLength, false);
				ioError = null;
				break;
			}
			catch (Throwable ex)
			{
				if (ex instanceof IOException)
				{
					ioError = (IOException)ex;
				}
				else
				{
					ioError = new IOException(ex);
				}
				if (markSupported)
				{
					stream.reset();
				}
				else
				{
					// if not capable of retry, no sense to proceed further, re-throw the exception
					throw ioError;
				}
			}
			if (backoff.isLimitReached())
				throw ioError;
			backoff.waitBackoff(this);
		}
	}

	/**
	 * Upload part block data
	 * @param partNumber of the part block to be uploaded
	 * @param uploadId of the multipart upload
	 * @param buffer that contains the data block
	 * @param bufferOffset to the data block
	 * @return ETag that contains the ETag value for the part block
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private String uploadPart(int partNumber, String uploadId, byte[] buffer, int bufferOffset) throws IOException, InterruptedException
	{
		RetryBackoff backoff = new RetryBackoff();
		for(;;)
		{
			if (service.cancelToken.isCancelled())
				throw new InterruptedExpt();
			try
			{
				InputStream bufferInput = new ByteArrayInputStream(buffer, 0, bufferOffset);
				InputStream progressStream;
				if (service.isThrottled())
				{
					ThrottledInputStream throttledInput = new ThrottledInputStream(bufferInput, service.throttle);
					progressStream = new ProgressInputStream(throttledInput, service.progressListener, bufferOffset);
				}
				else
				{
					progressStream = new ProgressInputStream(bufferInput, service.progressListener, bufferOffset);
				}
				String eTag = service.uploadPart(bucket, key, partNumber, uploadId, progressStream);
				ioError = null;
				return eTag;
			}
			catch (Throwable ex)
			{
				if (ex instanceof IOException)
				{
					ioError = (IOException)ex;
				}
				else
				{
					ioError = new IOException(ex);
				}
			}
			if (backoff.isLimitReached())
				throw ioError;
			backoff.waitBackoff(this);
		}
	}
}
