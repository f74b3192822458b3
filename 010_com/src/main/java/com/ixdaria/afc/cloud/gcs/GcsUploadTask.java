/*
 * Drains a PipeBuffer into a GCS object from a worker thread, with all work done in run. When the
 * expected size is known and fits in one chunk, or the first chunk already reaches end of stream,
 * the data goes up in a single request. Otherwise run opens a resumable session and sends
 * fixed-size chunks, each tagged with a content range. Every request retries with a Backoff, and
 * wakeUp notifies the monitor that Backoff waits on. The last failure is kept in error and handed
 * back to the pipe; on success the object's metadata goes into the owner's file cache.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.restclient.RestInputStream;
import com.ixdaria.afc.cloud.UserCancelledException;
import com.ixdaria.afc.io.CipherInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.Backoff;
import com.ixdaria.afc.util.WakeableTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class GcsUploadTask implements WakeableTask
{
	final GCSManager owner;
	private RestInputStream pipedReader;
	private PipeBuffer pipe;

	private IOException error;

	private String folderPath;
	private String objectName;
	private String fileName;
	private long expectedSize;

	/**
	 * The pipe's input side is wrapped once here, so run reads the data that the writer side of
	 * buf produces.
	 */
	GcsUploadTask(GCSManager owner, String folderPath, String objectName, String fileName, PipeBuffer buf, long expectedSize)
	{
		this.owner = owner;
		this.error = null;

		this.folderPath = folderPath;
		this.objectName = objectName;
		this.fileName = fileName;

		this.pipe = buf;
		this.pipedReader = new RestInputStream(buf.getPipedInputStream());

		this.expectedSize = expectedSize;
	}

	/**
	 * Notifies this object's monitor, which is the object handed to Backoff.waitOn during retries,
	 * so a waiting retry can be cut short.
	 */
	@Override
	public void wakeUp()
	{
		synchronized (this)
		{
			this.notify();
		}
	}

	/**
	 * Fills chunk until it is full or the stream ends. A full chunk can still be the last one, so
	 * up to 1024 bytes are peeked with mark/reset to find that out. Example: an 8-byte chunk on an
	 * 8-byte stream reads 8, the peek returns -1, and eof is true, so the chunk is sent as final
	 * with its total size. The caller must pass a stream that supports mark, as run does with
	 * BufferedInputStream.
	 */
	private ChunkReadResult readChunk(InputStream in, byte[] chunk) throws IOException
	{
		// read a chunk of bytes
		int bytesRead = 0;
		boolean peekMore = false;
		boolean eof = false;
		
		while (true)
		{
			int len = in.read(chunk, bytesRead, chunk.length - bytesRead);
	
			if (len == -1)
			{
				eof = true;
				break;
			}

			bytesRead += len;

			if (bytesRead < chunk.length)
			{
				continue;
			}
			else if (bytesRead == chunk.length)
			{
				peekMore = true;
				break;
			}
		}

		// look ahead a little to see if EOF is encountered
		int lookaheadSize = 1024;
		byte[] lookahead = new byte[lookaheadSize];
		if (!eof && peekMore)
		{
			in.mark(lookaheadSize);
			int len = in.read(lookahead, 0, lookaheadSize);
			if (len == -1)
				eof = true;
			else
				in.reset();
		}
		
		return new ChunkReadResult(this, bytesRead, eof);
	}

	@Override
	public void run()
	{
		// totalBytes counts bytes handed to uploads and is what the cache entry records as the
		// file size.
		long totalBytes = 0;
		InputStream in = pipedReader;

		try
		{
			// we only need to use the Resumable API if the file size is unknown or we have uploaded more than the chunk size
			if (0 != expectedSize && expectedSize <= owner.chunkSize)
			{
				uploadStream(in, (int) expectedSize);
				totalBytes = expectedSize;
				// Returning from inside try still runs the finally block, so the cache entry is
				// written on this path too.
				return;
			}
			
			// else we will split into chunks
			in = new BufferedInputStream(in);

			byte[] chunk = new byte[owner.chunkSize];

			// for the first chunk, if EOF is encountered then use regular upload
			ChunkReadResult result = readChunk(in, chunk);
			int bytesRead = result.bytesRead;
			boolean eof = result.endOfStream;
			if (eof)
			{
				// An empty stream also takes this path: the first read gives -1, so a zero-byte
				// object is uploaded in one request.
				uploadStream(new ByteArrayInputStream(chunk, 0, bytesRead), bytesRead);
				totalBytes = bytesRead;
				return;
			}

			// using Resumable API
			int testingChunkCnt = 1;
			String resumableUri = owner.createResumableUpload(folderPath, objectName);
			// Each pass sends the chunk already read and only then reads the next, so the last
			// chunk is always sent with eof set and the total size in its range.
			while (bytesRead != 0)
			{
				if (owner.cancelMonitor.isCancelled())
				{
					throw new UserCancelledException();
				}
				uploadChunk(testingChunkCnt++, resumableUri, chunk, bytesRead, totalBytes, eof);
				totalBytes += bytesRead;

				if (eof)
				{
					break;
				}
				
				result = readChunk(in, chunk);
				bytesRead = result.bytesRead;
				eof = result.endOfStream;
			}
			
		}
		catch (Throwable t)
		{
			// An error already stored by a retry loop is kept, so a cancellation during a retry
			// still reports the last upload failure.
			if (null == this.error)
			{
				if (t instanceof IOException)
					this.error = (IOException) t;
				else
					this.error = new IOException(t);
			}
		}
		finally
		{
			try
			{
				// if we have error, set it back to PipeBuffer
				// otherwise write file meta data to Cache
				if (null != this.error)
					pipe.setIOException(this.error);
				else
				{
					try
					{
						// record data in cache
						FileAttribute child = new FileAttribute(fileName, FileSystemObjectType.FILE, System.currentTimeMillis(), totalBytes, 0);
						GCSFileAttribute attr =	new GCSFileAttribute(objectName, fileName, child);
						// Cache failures are swallowed so that a finished upload is not reported
						// as failed.
						owner.fileCache.addFile(objectName, attr);
					}
					catch (Exception e)
					{
					} // cache errors are ignored
				}
			}
			finally
			{
				try
				{
					// Closes the buffered wrapper when there is one, otherwise the pipe reader
					// itself.
					in.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	private void uploadStream(InputStream in, int length) throws IOException
	{
		// mark(length) lets a failed attempt rewind to the start. Without mark support, the first
		// failure is thrown and never retried.
		boolean mark = in.markSupported();
		if (mark)
			in.mark(length);

		Backoff exponentialBackoff = new Backoff();

		while (true)
		{
			if (owner.cancelMonitor.isCancelled())
			{
				throw new UserCancelledException();
			}

			try
			{
				// The cipher and progress wrappers are rebuilt on each attempt because the
				// previous attempt used up their state.
				InputStream xin = owner.isEncrypted() ? (InputStream) new CipherInputStream(in, owner.encryptionKey) : in;
				CloudInputStream tin = new CloudInputStream(xin, owner.transferListener, length);

				owner.uploadObject(folderPath, objectName, tin, 0L, length, false);

				// if there's no error then reset the error state to null
				this.error = null;
				return;
			}
			catch (Throwable t)
			{
				if (null != t && t instanceof IOException)
					this.error = (IOException) t;
				else
					this.error = new IOException(t);

				if (!mark)
					throw this.error;
				else
				{
					in.reset();

					if (exponentialBackoff.isExhausted())
						throw this.error;
					else
						exponentialBackoff.waitOn(this);
				}
			}
		}
	}

	/**
	 * Each attempt builds a fresh stream over the same chunk bytes, so a retry resends identical
	 * data without needing mark.
	 */
	private String uploadChunk(int chunkIndex, String resumableUri, byte[] chunk, int bytesRead, long totalBytes, boolean eof) throws IOException
	{
		Backoff exponentialBackoff = new Backoff();
		String contentRange;

		while (true)
		{
			if (owner.cancelMonitor.isCancelled())
			{
				throw new UserCancelledException();
			}

			try
			{
				InputStream in = new ByteArrayInputStream(chunk, 0, bytesRead);

				in = owner.isEncrypted() ? (InputStream) new CipherInputStream(in, owner.encryptionKey) : in;
				CloudInputStream tin = new CloudInputStream(in, owner.transferListener, bytesRead);

				if (eof)
					contentRange = totalBytes + "-" + (totalBytes + bytesRead - 1) + "/" + (totalBytes + bytesRead);
				else
					contentRange = totalBytes + "-" + (totalBytes + bytesRead - 1) + "/*";
				String objectUri = owner.uploadResumableChunk(folderPath, objectName, chunkIndex, resumableUri, tin, contentRange, eof);

				// if there's no error then reset the error state to null
				this.error = null;

				return objectUri;
			}
			catch (Throwable t)
			{
				if (null != t && t instanceof IOException)
					this.error = (IOException) t;
				else
					this.error = new IOException(t);

				if (exponentialBackoff.isExhausted())
					throw this.error;
				else
					exponentialBackoff.waitOn(this);
			}
		}
	}
}
