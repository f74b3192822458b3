/*
 * Uploads one file to a B2 bucket from data that arrives through a pipe, and reports any failure
 * back to that pipe. When the size is zero, the stream is first written to a spool file so that
 * its real length is known. Data that fits in one part goes up as a single small file. Larger data
 * goes up as a large file, whose parts are read into pooled buffers and uploaded in parallel by a
 * scheduler. Worker threads and the reading thread share readException and partSha1s. The large
 * file is finished or cancelled once all parts have completed, then the file cache is updated and
 * the pipe reader is finished.
 */
package com.ixdaria.afc.cloud.backblaze;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.restclient.PipeReader;
import com.ixdaria.afc.cloud.restclient.TypedInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.sharepoint.UploadPart;
import com.backblaze.b2.client.contentSources.B2ContentSource;
import com.backblaze.b2.client.exceptions.B2Exception;
import com.backblaze.b2.client.structures.B2FileVersion;
import com.backblaze.b2.client.structures.B2FinishLargeFileRequest;
import com.backblaze.b2.client.structures.B2GetUploadPartUrlRequest;
import com.backblaze.b2.client.structures.B2Part;
import com.backblaze.b2.client.structures.B2StartLargeFileRequest;
import com.backblaze.b2.client.structures.B2UploadFileRequest;
import com.backblaze.b2.client.structures.B2UploadPartRequest;
import com.backblaze.b2.client.structures.B2UploadPartUrlResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;

class BackblazeUploadTask implements Interruptible
{
	/**
	 * Supplies the B2 client, part size, spool directory, task pool, cache and throttling settings
	 * used by every step.
	 */
	final BackblazeManager cloudManager;
	private PipeFactory pipe;
	private PipeReader pipeReader;
	/**
	 * Holds the first error from the reading thread or any part worker. Each loop step checks it,
	 * and at the end it is handed to the pipe so the writing side sees the failure.
	 */
	IOException readException;
	private String fileName;
	private String subDir;
	private String bucketId;
	private String localFileName;
	/**
	 * Zero means the length is not known in advance, so run spools the data and replaces this with
	 * the spooled file's length.
	 */
	private long size;
	/**
	 * The TreeMap keeps part numbers in ascending order, so values() gives the hashes in part
	 * order for finishLargeFile. It is synchronized because scheduler threads write to it
	 * concurrently.
	 */
	private Map<Integer, String> partSha1s;
	private B2FileVersion fileVersion;

	BackblazeUploadTask(BackblazeManager cloudManager, String bucketId, String fileName,
						String subDir, String localFileName,
	                    PipeFactory pipe, long size)
	{
		this.cloudManager = cloudManager;
		this.readException = null;
		this.bucketId = bucketId;
		this.fileName = fileName;
		this.subDir = subDir;
		this.localFileName = localFileName;
		this.pipe = pipe;
		this.pipeReader = new PipeReader(pipe.getPipedInputStream());
		this.size = size;
		this.partSha1s = Collections.synchronizedMap(new TreeMap<Integer, String>());
	}

	@Override
	public void interrupt()
	{
		// Wakes any thread waiting on this object's monitor, such as a retry sleep that was given
		// this task.
		synchronized (this)
		{
			this.notify();
		}
	}

	@Override
	public void run()
	{
        InputStream inps;
        File inputFile = null;
        InputStream spoolIn = null;

		try
		{
			// An unknown length is handled by writing the whole pipe to a file under the spool
			// directory, optionally in subDir. The upload then reads from that file.
			if (size == 0)
            {
				File tempDir = cloudManager.getSpoolDir();
				File tempSubDir = (subDir != null ? new File(tempDir, subDir) : tempDir);

				FileUtil.mkdirs(tempSubDir);

				inputFile = new File(tempSubDir, localFileName);
				FileOutputStream out = new FileOutputStream(inputFile);
				try
                {
                    int r;
                    int bufLen;

                    byte b[] = BufferPool.SINGLETON.allocByteArray( bufLen = 64 * 1024 );
                    try
                    {
                        while ((r = pipeReader.read(b)) >= 0)
                        {
                            out.write(b, 0, r);
                        }
                        out.flush();
                    }
                    finally
                    {
                        BufferPool.SINGLETON.recycle(b);
                    }
                }
                finally
                {
					out.close();
				}
				inps = spoolIn = new FileInputStream(inputFile);
				size = inputFile.length();
			}
            else
            {
                inps = pipeReader;
            }

			// The int cast is bounded here because size is at most partSize.
			if (size <= cloudManager.partSize)
			{
				fileVersion = uploadSmallFile(inps, (int)size);
				return;
			}

            final ArrayBlockingQueue<UploadPart> partUrls =
                new ArrayBlockingQueue<UploadPart>(4);
            try
            {
                // read the first part to decide whether a large file upload is needed
                byte b[] = BufferPool.SINGLETON.allocByteArray(cloudManager.partSize);
                // The first buffer goes into the queue with no upload URL. The first loop pass
                // takes it back and fetches a URL only once a large file has actually been
                // started.
                partUrls.offer(new UploadPart(this, null, b));

                int n = IOUtils.read(inps, b);
				// IOUtils.read fills the buffer unless the stream ends first, so a short read
				// means all the data fit in one part despite the declared size.
				if (n < cloudManager.partSize)
				{
					fileVersion = uploadSmallFile(new ByteArrayInputStream(b, 0, n), n);
					return;
				}

                final ReplicateScheduler scheduler =
                    new ReplicateScheduler(4, 1);
                int partNumber = 1;
                boolean alldone = false;
                B2StartLargeFileRequest startLargeFileRequest =
                        B2StartLargeFileRequest.builder(bucketId, fileName, "b2/x-auto").build();
                String fileId = cloudManager.client.startLargeFile(startLargeFileRequest).getFileId();
                int partCreated = 0;
                try
                {
                    for (;;)
                    {
                        final int part = partNumber;

						checkAborted();

						throwReadException();

                        // Buffers come back into this queue from workers after their part uploads,
                        // keeping their URL so it can be reused.
                        UploadPart uploadPart = partUrls.poll();

						if (uploadPart == null)
						{
							// Until the limit is reached, a missing buffer is answered with a new
							// buffer and a new part URL. After that the loop waits in 500 ms
							// polls, still checking for aborts and worker errors.
							if (partCreated < 4)
							{
                                // allocate a new part buffer with its own upload url
                                uploadPart =
                                    new UploadPart(this,
                                                   getPartUploadUrl(fileId),
                                                   BufferPool.SINGLETON.allocByteArray(cloudManager.partSize));
								partCreated++;
							}
							else
							{
								while (uploadPart == null)
								{
									checkAborted();

									throwReadException();

									uploadPart = partUrls.poll(500, TimeUnit.MILLISECONDS);
								}
							}
						}
                        else if (uploadPart.uploadUrl == null)
                        {
							uploadPart.uploadUrl = getPartUploadUrl(fileId);
                        }

                        // On the first pass n still holds the length of the first read, so that
                        // data is uploaded without reading again. After each full part n is reset
                        // to 0, so later passes read fresh data into the polled buffer.
                        if ( (n != 0) || ( (n = IOUtils.read( inps, uploadPart.buffer)) != 0 ) )
                        {
                            final UploadPart u = uploadPart;
                            final int len = n;
                            scheduler.submit(
                                new Interruptible(){

            								@Override
            								public void	run()
            								{
            									try
            									{
                                                    // upload file part
                								    uploadPart(part, u.buffer, len, u.uploadUrl);
                                                    // the part upload url can be reused
                                                    partUrls.offer( u);
            									}
            									catch ( Throwable t)
            									{
                                                    // Only the first failure is kept. The reading loop
                                                    // sees it on its next throwReadException and stops.
                                                    if (readException == null)
                                                    {
                                                        readException = (t instanceof IOException ?
                                                            (IOException)t : new CloudException(
                                                                "Unknown exception: " + (t instanceof B2Exception ? t.toString() : t.getMessage()), t));
                                                    }
            									}
                                            }

            								@Override
            								public void	interrupt() {}

                                },
                                "BackBlazeManager.UploadTask-"
                                + fileId + "-" + part);

                            // a full part was read, so more data may follow
                            if (n >= cloudManager.partSize)
                            {
                                // start uploading new part
                                partNumber++;
                                // A read shorter than partSize reaches the code below. It is the
                                // last part, so the loop waits for all workers and then finishes.
                                n = 0;
                                continue;
                            }
                        }
                        else
                        {
                            // nothing was read into this buffer, so it goes back to the pool here
                            BufferPool.SINGLETON.recycle(uploadPart.buffer);
                        }

						// All parts must be uploaded and their hashes stored before
						// finishLargeFile reads partSha1s.
						scheduler.waitForCompletion();

						throwReadException();

                        alldone = true;
						break;
                    }
                }
                finally
                {
                    // If finishing fails, the started large file is cancelled before the error
                    // goes on. On abort or error, the workers are drained and then the file is
                    // cancelled either way.
                    if ( alldone)
                    {
                        try
                        {
                            B2FinishLargeFileRequest finishLargeFileRequest =
                                    B2FinishLargeFileRequest.builder(fileId, new ArrayList<String>(partSha1s.values())).build();
                            fileVersion =
                                    cloudManager.client.finishLargeFile(finishLargeFileRequest);
                        }
                        catch ( Throwable t)
                        {
                            cloudManager.client.cancelLargeFile(fileId);
                            throw t;
                        }
                    }
                    else
                    {
                        // in-flight parts finish first, so their buffers are back in the queue
                        // before it is recycled below
                        try
                        {
                            scheduler.waitForCompletion();
                        }
                        finally
                        {
                            cloudManager.client.cancelLargeFile(fileId);
                        }
                    }
                }
            }
            finally
            {
                // Buffers still in the queue are returned to the pool here. The buffer recycled in
                // the empty-read branch was never re-queued, so it is not freed twice.
                for ( UploadPart part : partUrls)
                {
                    BufferPool.SINGLETON.recycle(part.buffer);
                }
            }
		}
		catch (Throwable t)
		{
			// An error already stored by a worker takes priority over the exception it caused in
			// this thread.
			if (readException == null)
			{
				readException = (t instanceof IOException ? (IOException)t :
					new CloudException("Unknown exception: " + (t instanceof B2Exception ? t.toString() : t.getMessage()), t));
			}
		}
		finally
		{
			try
			{
				// On failure, the cache entry for the parent path is dropped and the error is
				// passed to the pipe. On success, that entry is set from the uploaded file
				// version. Cache errors are ignored in both cases.
				if (readException != null)
				{
					try { cloudManager.fileCache.remove(CloudCache.getParentPath(fileName)); } catch (Throwable t2) {}
					pipe.setReadException(readException);
				}
				else
				{
					try
					{
						cloudManager.fileCache.put(CloudCache.getParentPath(fileName),
							new BackblazeFileAttribute(fileVersion));
					}
					catch (Exception ex) {}
				}

				if (inputFile != null)
				{
					IOUtils.closeQuietly(spoolIn);
					FileUtil.delete(inputFile);
				}
			}
			finally
			{
				// Runs last, after the error or success has been recorded. A failure to finish is
				// itself reported to the pipe.
				try { pipeReader.finish();}
				catch (IOException e) { pipe.setReadException(e); }
				catch (Throwable t1) { pipe.setReadException(new IOException(t1)); }
			}
		}
	}

	/**
	 * SneakyThrows lets ListingInterruptedException be thrown from a method that declares nothing.
	 * This is how an interrupted task pool stops both the reading loop and the part workers.
	 */
	@SneakyThrows
	private void checkAborted()
	{
		if (cloudManager.taskPool.isInterrupted())
		{
			throw new ListingInterruptedException();
		}
	}

	private void throwReadException() throws IOException
	{
        if (readException != null)
        {
            throw readException;
        }
	}

	@SneakyThrows
	private B2UploadPartUrlResponse getPartUploadUrl(String fileId)
	{
        B2GetUploadPartUrlRequest uploadPartUrlRequest = B2GetUploadPartUrlRequest.builder(fileId).build();
        return cloudManager.client.getUploadPartUrl(uploadPartUrlRequest);
	}

    @SneakyThrows
    private B2FileVersion uploadSmallFile(InputStream inps, int dataLen)
        throws IOException
	{
		InputStream in = null;
		// Only a stream with mark support can be rewound and sent again. Otherwise the first
		// failure is thrown at once. The mark limit is the full data length, so reset returns to
		// the start.
		boolean verify = inps.markSupported();
		if ( verify)
		{
			inps.mark( dataLen);
		}

		ProgressiveSleep sleep = new ProgressiveSleep();
		for (;;)
		{
			// check if operation aborted
			checkAborted();

			try
			{
				// When throttled, the stream is wrapped for typing and progress events, then read
				// ahead in 256 KB chunks. Otherwise it is wrapped only for progress events.
				if (cloudManager.isThrottled())
				{
					in = new TypedInputStream(inps, cloudManager.storageOptions);
					in = new CloudInputStream(in, cloudManager.eventDispatcher, dataLen);
					in = new ReadAheadInputStream(in, 256 * 1024);
				}
				else
				{
					in = new CloudInputStream(inps, cloudManager.eventDispatcher, dataLen);
				}
				B2ContentSource contentSource = ContentSourceFactory.create(in, dataLen);

		        B2UploadFileRequest uploadFileRequest =
						B2UploadFileRequest.builder(bucketId, fileName, "b2/x-auto", contentSource).build();

				B2FileVersion b2FileVersion = cloudManager.client.uploadSmallFile(uploadFileRequest);
			    // The shared error field is set on each failed attempt, so a later success must
			    // clear it or run would report a stale failure.
			    readException = null;
	            return b2FileVersion;
			}
			catch (Throwable t)
			{
				readException = (t instanceof IOException ? (IOException)t :
						new CloudException("Unknown exception: " + (t instanceof B2Exception ? t.toString() : t.getMessage()), t));
			}

			if (!verify)
            {
                throw readException;
            }

			inps.reset();
			// Retries stop once the progressive sleep says it is exhausted, and the last error is
			// thrown.
			if (sleep.isExhausted())
			{
				throw readException;
			}

			sleep.sleep(this);
		}
	}

	/**
	 * Runs on scheduler threads, one call per part. Each attempt builds a new ByteArrayInputStream
	 * over the same buffer, so a retry sends the part from its first byte.
	 */
	@SneakyThrows
	final void uploadPart(int partNumber, byte[] b, int len, B2UploadPartUrlResponse p)
	{
		IOException ioe = null;
		ProgressiveSleep sleep = new ProgressiveSleep();
		for (;;)
		{
			// check if operation aborted
			checkAborted();

			try
			{
				InputStream in = new ByteArrayInputStream(b, 0, len);
				if (cloudManager.isThrottled())
				{
					in = new TypedInputStream(in, cloudManager.storageOptions);
					in = new CloudInputStream(in, cloudManager.eventDispatcher, len);
					in = new ReadAheadInputStream(in, 256 * 1024);
				}
				else
				{
					in = new CloudInputStream(in, cloudManager.eventDispatcher, len);
				}
				B2UploadPartRequest uploadPartRequest =
						B2UploadPartRequest.builder(partNumber,
								ContentSourceFactory.create(in, len)).build();
				B2Part part = cloudManager.client.getWebifier().uploadPart(p, uploadPartRequest);
                // The hash is stored under the part number so finishLargeFile gets the hashes in
                // part order however the parts complete.
                partSha1s.put(partNumber, part.getContentSha1());
				break;
			}
			catch (Throwable t)
			{
				ioe = (t instanceof IOException ? (IOException)t :
					new CloudException("Unknown exception: " + (t instanceof B2Exception ? t.toString() : t.getMessage()), t));
			}

			// The last failure is thrown once the sleep is exhausted, and the worker in run
			// records it as readException.
			if (sleep.isExhausted())
			{
				throw ioe;
			}

			sleep.sleep(this);
		}
	}


}
