/*
 * Uploads the bytes written into a pipe to one bucket key as a managed task. Data that fits in one
 * buffer of the manager's buffer size goes up as a single object. Larger data goes up as a
 * multipart upload of buffer-sized parts, and each part retries with its own backoff. Failures are
 * kept in ioException and handed to the pipe; on success the new file is saved in the manager's
 * file cache under its parent path. The pipe reader is closed at the end of run whether or not the
 * upload succeeded.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InterruptedExpt;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.aliyun.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.aliyun.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.RetryBackoff;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class UploadTask implements ManagedTask
{
	private NonClosingInputStream pipeReader;
	private IOException ioException;
	private String bucket, location, key;
	private String fileName;
	private FastPipeOutputStream pipe;
	private long length;
	final AliyunManager manager;

	UploadTask(AliyunManager manager, String bucket, String location, String key, String fileName, FastPipeOutputStream pipe, long length)
	{
		this.manager = manager;
		this.ioException = null;
		this.bucket = bucket;
		this.location = location;
		this.key = key;
		this.fileName = fileName;
		this.pipe = pipe;
		this.pipeReader = new NonClosingInputStream(pipe.getPipedInputStream());
		this.length = length;
	}

	@Override
	public void cancel()
	{
		synchronized (this)
		{
			notify();
		}
	}

	public void run()
	{
		long total = 0;

		try
		{
			// A known length of at most one buffer is uploaded straight from the pipe. A length of
			// 0 is treated as unknown and takes the buffered path.
			if (0 != length && length <= manager.bufferSize)
			{
				putSmallObject(pipeReader, (int)length);
				total = length;
			}
			else
			{
				byte[] buf = new byte[manager.bufferSize];
				boolean eof = false;
	
				// The buffer is filled completely before the code decides what to do. A -1 before
				// the buffer is full means everything fits in one object.
				for (int i = 0; ; )
				{
					int r = pipeReader.read(buf, i, buf.length - i);
	
					if (r == -1)
					{
						eof = true;
					}
					else
					{
						i += r;
	
						if (i < buf.length)
						{
							continue;
						}
					}
	
					if (eof)
					{
						putSmallObject(new ByteArrayInputStream(buf, 0, i), i);
						total = i;
						break;
					}
					else
					{
						boolean completed = false;
						CompleteMultipartUpload cmu = new CompleteMultipartUpload();
						int pn = 1;
						// A full buffer may mean more data follows, so a multipart upload is
						// opened and the bytes already read become part 1.
						InitiateMultipartUploadResult r1 = manager.initiateMultipartUpload(bucket, location, key);
		
						try
						{
							String sUploadId = r1.getUploadId();
							int num = 0;
		
							// Each round uploads the current buffer as the next numbered part and
							// then refills it. The loop ends after a final partial buffer, or when
							// a refill at end of stream returns no bytes. With an 8 MB buffer, 20
							// MB of input gives parts of 8, 8 and 4 MB.
							while (0 != i)
							{
								if (manager.taskPool.isInterrupted())
								{
									throw new InterruptedExpt();
								}
		
								String etag = uploadPart(pn, sUploadId, buf, i);
								cmu.addPart(etag, String.valueOf(pn));
								pn += 1;
								total += i;
		
								if (eof)
								{
									break;
								}
		
								for (i = 0; ; )
								{
									int r2 = pipeReader.read(buf, i, buf.length - i);
									if (r2 == -1)
									{
										eof = true;
									}
									else
									{
										i += r2;
	
										if (i < buf.length)
										{
											continue;
										}
									}
	
									num += 1;   // Increase number of calls to read the input.
									break;
								}
							}
							completed = true;
						}
						finally
						{
							String sUploadId = r1.getUploadId();
	
							// The upload is completed only when every part was sent. If completion
							// throws, or anything failed earlier, the upload is aborted with the
							// same upload ID.
							if (completed)
							{
								try
								{
									manager.completeMultipartUpload(bucket, location, key, sUploadId, cmu);
								}
								catch (Throwable t)
								{
									manager.abortMultipartUpload(bucket, location, key, sUploadId);
								}
							}
							else
							{
								manager.abortMultipartUpload(bucket, location, key, sUploadId);
							}
						}
		
						return;
					}
				}
			}
		}
		catch (Throwable t)
		{
			// An IOException that a retry helper already stored is kept; other throwables are
			// wrapped in an IOException.
			if (ioException == null)
			{
				if (t instanceof IOException)
				{
					ioException = (IOException)t;
				}
				else
				{
					ioException = new IOException(t);
				}
			}
		}
		finally
		{
			try
			{
				if (ioException != null)
				{
					pipe.setReadException(ioException);
				}
				else
				{
					try
					{
						// The cached entry uses the current time and the number of bytes uploaded
						// as its size.
						FileAttribute attr = new FileAttribute(fileName, FileSystemObjectType.FILE, System.currentTimeMillis(), total, 0);
						AliyunFileAttribute aattr = new AliyunFileAttribute(key, fileName, attr);
						manager.fileCache.save(com.ixdaria.afc.cloud.cache.CloudCache.getParentPath(key), aattr);
					}
					catch (Exception e)
					{
						// No need to fail due to cache update failure.
					}
				}
			}
			finally
			{
				try
				{
					pipeReader.closeUnderlying();
				}
				catch (Exception e)
				{
					// Ignore this.
				}
			}
		}
	}

	private void putSmallObject(InputStream input, int size) throws IOException, InterruptedException
	{
		// A stream that supports mark is marked at the start, so each retry can reset and resend
		// the same bytes. A stream without mark gets a single attempt, as in the direct-from-pipe
		// path.
		boolean markSupported = input.markSupported();

		if (markSupported)
		{
			input.mark(size);
		}

		for (RetryBackoff backoff = new RetryBackoff(); ; )
		{
			if (manager.taskPool.isInterrupted())
			{
				throw new InterruptedExpt();
			}

			try
			{
				InputStream in = manager.isAvailable() ? new ThrottledInputStream(input, manager.storageOptions) : input;
				CloudInputStream progress = new CloudInputStream(in, manager.eventDispatcher, size);
				manager.uploadFile(bucket, location, key, progress, 0, size, false);
				ioException = null;
				break;
			}
			catch (Throwable t)
			{
				if (t instanceof IOException)
				{
					ioException = (IOException)t;
				}
				else
				{
					ioException = new IOException(t);
				}
			}

			if (!markSupported)
			{
				throw ioException;
			}

			input.reset();

			if (backoff.isLimitReached())
			{
				throw ioException;
			}

			backoff.waitBackoff(this);
		}
	}

	private String uploadPart(int partNumber, String sUploadId, byte[] buf, int length) throws IOException, InterruptedException
	{
		for (RetryBackoff backoff = new RetryBackoff(); ; )
		{
			if (manager.taskPool.isInterrupted())
			{
				throw new InterruptedExpt();
			}

			try
			{
				// A fresh stream over the same buffer region is built on each attempt, so a retry
				// resends the part from its first byte.
				ByteArrayInputStream bais = new ByteArrayInputStream(buf, 0, length);
				InputStream in;
				CloudInputStream progress;

				if (manager.isAvailable())
				{
					in = new ThrottledInputStream(bais, manager.storageOptions);
					progress = new CloudInputStream(in, manager.eventDispatcher, length);
				}
				else
				{
					progress = new CloudInputStream(bais, manager.eventDispatcher, length);
				}

				String sEtag = manager.uploadPart(bucket, location, key, partNumber, sUploadId, progress);
				ioException = null;

				return sEtag;
			}
			catch (Throwable t)
			{
				if (t instanceof IOException)
				{
					ioException = (IOException)t;
				}
				else
				{
					ioException = new IOException(t);
				}
			}

			// Each failed attempt waits one backoff step until the limit is reached. The last
			// error is then thrown, which makes run abort the multipart upload.
			if (backoff.isLimitReached())
			{
				throw ioException;
			}

			backoff.waitBackoff(this);
		}
	}
}
