/*
 * Uploads one file read from a pipe to object storage, as a single upload or as a multipart upload
 * in parts of partSize bytes. run decides between the two from the multipart flag and the known
 * size, records any failure in the inherited error field and passes it to the pipe, then finishes
 * the pipe's reading side. uploadParts reads one part at a time with a CRC32 per part; if the
 * first part is shorter than partSize it falls back to a single upload, otherwise it initiates the
 * upload, sends each part with retries and then completes it, or aborts it on failure. Initiating
 * and sending parts retry only on connection-type errors and stop when the job is cancelled.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.FastBufferedInputStream;
import com.ixdaria.afc.io.LimitedInputStream;
import com.ixdaria.afc.io.FastPipedOutputStream;
import com.ixdaria.afc.util.Retry;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import com.ixdaria.backup.cmd.CloudException2;

public class MultipartUploadTask extends UploadTask
{
	public static final String forceMultipartProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.ForceMultipart");
	/**
	 * Only the value "true", in any case, forces multipart.
	 */
	public static final boolean forceMultipart = "true".equalsIgnoreCase(forceMultipartProperty);

	public final static String uploadSizeProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.UploadSize"); // Note: size in bytes
	/**
	 * Only an all-digit value is parsed; a missing or non-numeric property gives -1, meaning no
	 * override.
	 */
	public static final int uploadSize = uploadSizeProperty != null && uploadSizeProperty.matches("\\d+") ? Integer.parseInt(uploadSizeProperty) : -1;

	private final int partSize;
	private final boolean multipart;

	public MultipartUploadTask(FastPipedOutputStream lcoPipe, String sPath, String sPrefix, String sRelativePath, long lModifiedTime, boolean bFolder, BackupObsManager obsCloudManager)
	{
		this(lcoPipe, sPath, sPrefix, sRelativePath, lModifiedTime, bFolder, false, obsCloudManager);
	}

	public MultipartUploadTask(FastPipedOutputStream lcoPipe, String sPath, String sPrefix, String sRelativePath, long lModifiedTime, boolean bFolder, boolean bEncrypt, BackupObsManager obsCloudManager)
	{
		// Uses 8388608-byte (8 MiB) parts and does not force multipart.
		this(lcoPipe, sPath, sPrefix, sRelativePath, lModifiedTime, bFolder, obsCloudManager, 8388608, bEncrypt, false);
	}

	public MultipartUploadTask(FastPipedOutputStream lcoPipe, String sPath, String sPrefix, String sRelativePath, long lModifiedTime, boolean bGzip, BackupObsManager obsCloudManager, int iSize, boolean bEncrypt, boolean bForceMultipart)
	{
		super(lcoPipe, sPath, sPrefix, sRelativePath, lModifiedTime, false, bGzip, bEncrypt, obsCloudManager);

		// A positive system property replaces the caller's part size; for example
		// UploadSize=5242880 gives 5 MiB parts whatever iSize was.
		if (uploadSize > 0)
		{
			partSize = uploadSize;
		}
		else
		{
			partSize = iSize;
		}

		multipart = forceMultipart || bForceMultipart;
	}

	@Override
	public void run()
	{
		thread = Thread.currentThread();

		// The pipe's reading end is finished in the outer finally whichever path is taken.
		PipeInputStream lcoOutput = new PipeInputStream(pipe.getInputStream());
		try
		{
			try
			{
				manager.startTask(this);

				try
				{
					// Multipart is tried when forced, when the size is 0 or when it exceeds
					// maxChunkSize; uploadParts still falls back to a single upload if the first
					// part comes out shorter than partSize, e.g. 3 MiB of data with 8 MiB parts.
					if (multipart || 0 == size || size > BfsConfig.maxChunkSize)
					{
						uploadParts(lcoOutput);
					}
					else
					{
						super.upload(lcoOutput);

						// The single upload is reported as one part carrying the whole size.
						manager.updateProgress(this.path, 1, this.checksum, this.size);
					}
				}
				catch (IOException e)
				{
					// Stores the storage-full cause itself rather than the IOException wrapping
					// it.
					if (e.getCause() instanceof StorageFullException)
					{
						error = (StorageFullException) e.getCause();
					}
					else
					{
						error = e;
					}
				}
				catch (CloudException e)
				{
					// The cloud-specific converter decides the error; a result that is not an
					// IOException is wrapped with the file path and the original message.
					Exception converted = new RunExceptionConverter(this, manager.getContext().getCloudType()).convert(e);
					if (converted instanceof IOException)
					{
						error = (IOException) converted;
					}
					else
					{
						String sMessage = e.getMessage();
						String sException = "Failed to get OutputStream of file: " + path;
						error = new UploadIOException(sException + ", Error=" + sMessage, e);
					}
				}
				finally
				{
					// endTask runs even when the upload fails, pairing every startTask.
					manager.endTask(this);
				}
			}
			catch (InterruptedException e)
			{
				error = new IOException("[MultipartUploadTask.run] Unexpected InterruptedException. Error=" + e.getMessage(), e);
			}
			catch (Throwable t)
			{
				error = new IOException("[MultipartUploadTask.run] Unexpected Throwable. Error=" + t.getMessage(), t);
			}
		}
		finally
		{
			try
			{
				// Handing the error to the pipe lets the writing side see the failure.
				if (error != null)
				{
					pipe.setError(error);
				}
			}
			finally
			{
				try
				{
					// Sits in an inner finally so the input is finished even if setError throws; a
					// failure to finish is also passed to the pipe.
					lcoOutput.finish();
				}
				catch (IOException e)
				{
					pipe.setError(e);
				}
				catch (Throwable t)
				{
					pipe.setError(new IOException(t));
				}
			}
		}
	}

	private void uploadParts(PipeInputStream lcoBufferOutput) throws CloudException, IOException
	{
		// Start multipart upload
		String sUploadID = null;
		// Size is recounted from the bytes actually read.
		size = 0;
		boolean bUpload = false;
		Throwable th = null;

		try
		{
			int iCount = 1; // Upload part number
			CRC32 lcoCRC = new CRC32();

			byte[] dataBuffer;
			int iLength;

			// Ends only by break: after a short first part, or when a later read yields
			// BlockData.EMPTY.
			for (int i = 0; true; i++)
			{
				// Check if job has been cancelled
				if (manager.getJob().isCancelled())
				{
					throw new CloudInterruptedException();
				}

				BlockData blockData = readPart(lcoCRC, lcoBufferOutput);
				try
				{
					dataBuffer = blockData.getArrayBuffer();
					iLength = blockData.getLength();
					// readPart resets the CRC, so this checksum covers only the current part.
					checksum = Long.toString(lcoCRC.getValue());

					// Example with 8 MiB parts: 3 MiB of data gives a short first part and a
					// single upload; 20 MiB gives parts of 8, 8 and 4 MiB, and the next read ends
					// the loop.
					if (i == 0)
					{
						if (iLength < partSize)
						{
							// File size is lesser than the part size
							final ByteArrayInputStream lcoBAInput = new ByteArrayInputStream(dataBuffer, 0, iLength);
							size = iLength;
							super.upload(lcoBAInput);
							break;
						}

						// Start a multipart upload
						sUploadID = initiateUpload();
					}
					else if (blockData == BlockData.EMPTY)
					{
						// The current upload was empty, just break out
						break;
					}

					// The offset is the bytes sent before this part, e.g. 16 MiB for the third 8
					// MiB part.
					uploadPartWithRetry(iCount, sUploadID, dataBuffer, iLength, size, checksum);

					size += iLength;
					iCount++;
				}
				finally
				{
					// Each block is recycled after use, whether or not its part was sent.
					blockData.recycle();
				}
			}

			// Set only when the loop finished without throwing.
			bUpload = true;
		}
		catch (Throwable t)
		{
			// Kept so an abort can record the stack trace.
			th = t;
			throw t;
		}
		finally
		{
			// No upload ID means a single upload was used or initiation failed, so there is
			// nothing to complete or abort.
			if (sUploadID != null)
			{
				if (bUpload)
				{
					try
					{
						// If completion fails an abort is attempted, its own failure is ignored,
						// and the completion error is rethrown.
						completeUpload(sUploadID, size);
					}
					catch (Throwable t)
					{
						// If fail to complete upload, try to abort instead
						try
						{
							abortUpload(sUploadID, size, ErrorFormatter.getStackTrace(t, true));
						}
						catch (Throwable t2)
						{
						}

						throw t;
					}
				}
				else
				{
					String sError = "Failed to upload all parts";
					if (th != null)
					{
						sError += " stack: " + ErrorFormatter.getStackTrace(th, true);
					}

					abortUpload(sUploadID, size, sError);
				}
			}
		}

		if (this.finishRequired)
		{
			this.finish();
		}
	}

	private BlockData readPart(CRC32 lcoCRC, InputStream lcoInput) throws IOException
	{
		// Limits the read to partSize bytes so each block holds at most one part.
		LimitedInputStream lcoLimitInput = new LimitedInputStream(lcoInput, 0, partSize);
		BlockData blockData = JerseyUtil.readFully(lcoLimitInput, partSize);
		byte[] dataBuffer = blockData.getArrayBuffer();
		int iLength = blockData.getLength();
		lcoCRC.reset();
		lcoCRC.update(dataBuffer, 0, iLength);
		return blockData;
	}

	private void uploadPartWithRetry(int iCount, String sUploadID, byte[] dataBuffer, int iLength, long lSentSize, String sCRC32) throws IOException
	{
		// A new Retry per part, so retry counts do not carry over between parts.
		Retry lcoRetry = new Retry();
		while (true)
		{
			// Check if job has been cancelled
			if (manager.getJob().isCancelled())
			{
				throw new CloudInterruptedException();
			}

			try
			{
				// A fresh stream over the same in-memory bytes each attempt, so a retry resends
				// the whole part.
				PartInputStream lcoInput = new PartInputStream(this, dataBuffer, 0, iLength);

				FilterInputStream lcoStream;
				// With throttling on, the progress stream is also buffered in 256 KiB.
				if (manager.isThrottlingEnabled())
				{
					ThrottledInputStream lcoThrottledInput = new ThrottledInputStream(lcoInput, manager.getThrottle());
					ProgressInputStream lcoProgressInput = new ProgressInputStream(lcoThrottledInput, listener, iLength);
					lcoStream = new FastBufferedInputStream(lcoProgressInput, 256 * 1024);
				}
				else
				{
					lcoStream = new ProgressInputStream(lcoInput, listener, iLength);
				}

				uploadPart(sUploadID, lcoStream, sCRC32, lSentSize, iLength, lcoRetry.getRetryCount());

				manager.updateProgress(this.path, iCount, sCRC32, iLength);

				// Clears an error left by an earlier failed attempt.
				error = null;
				break;
			}
			catch (Throwable t)
			{
				error = t instanceof IOException ? (IOException) t : new IOException(t);

				// Retry only on connection errors or non-Exception throwables
				if (!(t instanceof Exception) || new UploadPartExceptionConverter(this, manager.getContext().getCloudType()).convert((Exception) t) instanceof ConnectionException2)
				{
					if (!lcoRetry.isMaxRetryReached() && !manager.isStopRequested())
					{
						lcoRetry.waitForRetry(this);
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
		}

		// Thrown after the loop so only the last attempt's error surfaces.
		if (error != null)
		{
			throw error;
		}
	}

	private String initiateUpload() throws IOException
	{
		Retry lcoRetry = new Retry();
		while (true)
		{
			// Check if job has been cancelled
			if (manager.getJob().isCancelled())
			{
				throw new CloudInterruptedException();
			}

			if (cloudInfo)
			{
				System.out.println("[MultipartUploadTask.initiateMultipartUpload] \"" + path + "\" expectedSize=" + size + " # of retry=" + lcoRetry.getRetryCount());
			}

			try
			{
				String sUploadID = this.storage.initiateMultipartUpload(path);

				error = null;
				return sUploadID;
			}
			catch (Throwable t)
			{
				error = t instanceof IOException ? (IOException) t : new IOException(t);

				// Retry only on connection errors or non-Exception throwables
				if (!(t instanceof Exception) || new InitiateUploadExceptionConverter(this, manager.getContext().getCloudType()).convert((Exception) t) instanceof ConnectionException2)
				{
					// Retryable failures are wrapped with the file path; non-retryable ones are
					// thrown as the original IOException or one wrapping it.
					String sMessage = "[MultipartUploadTask.initiateMultipartUpload] Failed to initiate multipart upload for file '" + path + "'";
					error = new CloudException2(sMessage, t);

					if (!lcoRetry.isMaxRetryReached() && !manager.isStopRequested())
					{
						lcoRetry.waitForRetry(this);
					}
					else
					{
						throw error;
					}
				}
				else
				{
					throw error;
				}
			}
		}
	}

	private void abortUpload(String sUploadID, long lSentSize, String sAbortReason) throws CloudException
	{
		if (cloudInfo)
		{
			System.out.println("[MultipartUploadTask.abortMultipartUpload] \"" + path + "\" sUploadID=" + sUploadID + " lSentSize=" + lSentSize + " sAbortReason=" + sAbortReason);
		}

		final boolean bAbort = true;
		// Passes -1 for the size on abort.
		this.storage.endMultipartUpload(path, sUploadID, bAbort, -1);
	}

	private void completeUpload(String sUploadID, long lFullSize) throws CloudException, CloudException2
	{
		if (cloudInfo)
		{
			System.out.println("[MultipartUploadTask.completeMultipartUpload] \"" + path + "\" sUploadID=" + sUploadID + " lFullSize=" + lFullSize);
		}

		final boolean bAbort = false;
		long lFullSizeReturned = this.storage.endMultipartUpload(path, sUploadID, bAbort, lFullSize);
		// The size reported back by storage must equal the bytes counted while sending parts.
		if (lFullSizeReturned != lFullSize)
		{
			String sMessage = "[MultipartUploadTask.uploadPart] Upload file size incorrect for file '" + path + "' sUploadID=" + sUploadID + " lFullSize=" + lFullSize + " lFullSizeReturned=" + lFullSizeReturned;
			throw new CloudException2(sMessage);
		}
	}

	public void uploadPart(String uploadID, InputStream dataStream, String sCRC32, long lOffset, int iLength, int iRetry) throws CloudException2
	{
		if (cloudInfo)
		{
			System.out.println("[MultipartUploadTask.uploadPart] \"" + path + "\" sUploadID=" + uploadID + " lOffset=" + lOffset + " iLength=" + iLength + " sCRC32=" + sCRC32 + " # of retry=" + iRetry);
		}

		try
		{
			// Any failure is rethrown with the upload ID, offset, length and CRC for logging.
			this.storage.putPart(path, uploadID, dataStream, sCRC32, lOffset, iLength);
		}
		catch (Throwable t)
		{
			String sMessage = "[MultipartUploadTask.uploadPart] Failed to upload multipart for file '" + path + "'" + " sUploadID=" + uploadID + " lOffset=" + lOffset + " iLength=" + iLength + " sCRC32=" + sCRC32;
			throw new CloudException2(sMessage, t);
		}
	}
}
