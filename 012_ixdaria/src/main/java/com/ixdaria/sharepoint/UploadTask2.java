package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.ServerException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadError;
import com.dropbox.core.v2.files.UploadErrorException;
import com.dropbox.core.v2.files.UploadSessionCursor;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Task to upload data read from a pipe to Dropbox, either as a whole file or as an upload session chunk.
 *
 *
 */
class UploadTask2 implements Runnable
{
	/**
	 * Constructor
	 *
	 * @param dropboxManager the dropbox manager
	 * @param callback pipe providing the backup data and receiving errors
	 * @param anExpectedSize expected data size, 0 if unknown
	 * @param path path to be uploaded in Dropbox
	 * @param updateCache true to upload through an upload session
	 */
	UploadTask2(DropboxManager dropboxManager, com.ixdaria.afc.io.PipeBuffer callback, long anExpectedSize, String path, boolean updateCache)
	{
		owner = dropboxManager;
		expectedSize = anExpectedSize;
		remotePath = path;
		useSession = updateCache;
		this.callback = callback;
		reader = new NonClosingInputStream(new ChunkedOutputStream2(callback.getInputStream(), dropboxManager.logger));
		manager = dropboxManager;
	}

	/**
	 * Upload task procedure.
	 */
	@Override
	public void run()
	{
		ByteArrayInputStream in = null;
		// Takes a 64 MB buffer from the pool. It must be returned in the finally block on every
		// path.
		byte bData[] = com.ixdaria.afc.io.BufferPool.DEFAULT.acquire(67108864);

		try
		{
			// Registers before doing any work. The nested finally makes sure unregistering happens
			// even when closing the reader fails.
			manager.registerUploadTask(this);

			// Reads at most 64 MB. Data beyond the buffer is not read here.
			int iLen = IOUtils.read(reader, bData);
			
			// A size of 0 means unknown and skips the check. Otherwise a short or long read fails
			// before anything is uploaded.
			if(expectedSize != 0 && iLen != expectedSize)
			{
				throw new DropboxException("Read Size of \"" + remotePath + "\" data is incorrect, read size: "
					+ iLen + ", expected data size: " + expectedSize);
			}
			
			in = new ByteArrayInputStream(bData, 0, iLen);
				
			// In session mode the chunk is appended and its cursor recorded for a later batch
			// commit. No metadata or size check happens here.
			if(useSession)
			{
				UploadSessionCursor info = manager.getApiClient().uploadSessionChunk(in);

				// Record the session cursor for the remote path
				owner.addUploadSessionEntry(info, remotePath);
			}
			else
			{
				FileMetadata metadata = manager.getApiClient().uploadFile(remotePath, in, true);

				// The uploaded size is compared only when the expected size is known. A mismatch
				// raises DropboxMessageException, which is reported below as non-fatal.
				if(expectedSize != 0)
				{
					long remoteFileSize = metadata.getSize();
					if (remoteFileSize != expectedSize)
					{
						throw new DropboxMessageException("Uploaded Size of \"" + remotePath + "\" is incorrect, uploaded size: "
								 + remoteFileSize + ", expected file size: " + expectedSize);
					}
				}

				owner.updateFileAttributes(remotePath, metadata);
			}
		}
		catch (Throwable e)
		{
			if(e instanceof UploadErrorException)
			{
				UploadErrorException uee = (UploadErrorException)e;
				UploadError error = uee.errorValue;
				// A full quota is reported as a failed upload and returns before the cache entry
				// is removed.
				if(error.isPath() && error.getPathValue().getReason().isInsufficientSpace())
				{
					FailedUploadException fue = new FailedUploadException(IConstant$Cloud.Dropbox.name(), "Dropbox quota exceeded", e);
					callback.setException(fue);
					return;
				}
			}
			
			// Clear the cache entry if upload failed
			try
			{
				// Drops the cached entry so the failed path does not show stale attributes.
				// Failures during removal are ignored so the original error is still reported.
				owner.cache.remove(remotePath);
			}
			catch(Throwable ee) { }
			
			// These errors are reported as non-fatal
			if(e instanceof RetryException ||
					e instanceof NetworkIOException ||
					e instanceof ServerException ||
					e instanceof DropboxMessageException)
			{
				// Returning here skips the error log. Only unexpected exceptions are logged below.
				callback.setException(new NonFatalException(e.getClass().getName() + ": " + e.getMessage()));
				return;
			}

			IOException ioe;
			owner.logError("DropboxManager.getUploadOutputStream", e.getClass().getSimpleName() + ": uploadFile() " + e.getMessage() + " \"" + remotePath + "\"");
			ioe = new FtpAccessException("Unknown exception: " + e.getMessage(), e);
			callback.setException(ioe);
		}
		finally
		{
			try
			{
				// Closing the underlying stream ends the pipe for the writer side. Close errors
				// are passed to the callback.
				reader.closeUnderlying();
			}
			catch (IOException ioe)
			{
				callback.setException(ioe);
			}
			catch (Throwable ignore)
			{
				callback.setException(new IOException(ignore));
			}
			finally
			{
				manager.unregisterUploadTask(this);
			}

			if (in != null)
			{
				IOUtils.closeQuietly(in, null);
			}

			com.ixdaria.afc.io.BufferPool.DEFAULT.release(bData);
		}
	}

	/**
	 * The dropbox manager.
	 */
	final DropboxManager owner;

	/**
	 * Expected data size for the uploading
	 */
	final long expectedSize;
	
	/**
	 * The remote path to be created
	 */
	final String remotePath;

	/** Whether the data is uploaded through an upload session */
	final boolean useSession;
	
	/**
	 * Data source reader.
	 */
	private NonClosingInputStream reader;

	private DropboxManager manager;
	
	final com.ixdaria.afc.io.PipeBuffer callback;
}
