/*
 * Uploads data read from the task's pipe to object storage, either in one request or as a
 * multipart upload. run chooses by size and the force flag. uploadParts reads fixed-size parts one
 * after another, initiates the upload once a full first part is read, sends each part with
 * retries, and completes or aborts in its finally block. Errors go into the inherited exception
 * field, which the retry loops clear on success and run hands to the pipe before finishing the
 * request stream. Each loop checks the job's interrupt flag before doing work.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.CloudWrappedException;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.SegmentReader;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.restclient.ClientRequestStream;
import com.ixdaria.afc.cloud.restclient.MonitoredInputStream;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.FileAccess;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.backup.cmd.ByteArraySegment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Uploads a file in parts; a file of known, small size is uploaded in a single request.
 */
public class MultipartUploadTask extends UploadTask
{

	public static final String forceMultipartProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.ForceMultipart");
	
	/**
	 * Only the text true, in any letter case, turns this on; a missing property leaves it off.
	 */
	public static final boolean forceMultipart = "true".equalsIgnoreCase(forceMultipartProperty);

	public static final String uploadSizeProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.UploadSize");

	/**
	 * Accepts only a plain digit string, so 1048576 gives 1 MiB parts; anything else, including a
	 * sign, yields -1, which the constructor ignores.
	 */
	public static final int uploadSize = (uploadSizeProperty != null && uploadSizeProperty.matches("\\d+"))
			? Integer.parseInt(uploadSizeProperty)
			: -1;
	
	/**
	 * Maximum bytes per part, and the length the first read is compared against when choosing
	 * between single and multipart upload.
	 */
	private final int partSize;
	
	private final boolean alwaysMultipart;
	
	
	public MultipartUploadTask(FileAccess oAccess, String sBucketName, String sDirName, String sFilename,
			long lFileSize, boolean bEncrypt, ObsService oCallback)
	{
		this(oAccess, sBucketName, sDirName, sFilename, lFileSize, bEncrypt, false, oCallback);
	}

	public MultipartUploadTask(FileAccess oAccess, String sBucketName, String sDirName, String sFilename,
			long lFileSize, boolean bEncrypt, boolean bVerify, ObsService oCallback)
	{
		// Defaults to 8 MiB parts (8*1024*1024 = 8388608 bytes) and leaves the choice to the size
		// threshold.
		this(oAccess, sBucketName, sDirName, sFilename, lFileSize, bEncrypt, oCallback, 8*1024*1024, bVerify, false);
	}

	public MultipartUploadTask(FileAccess oAccess, String sBucketName, String sDirName, String sFilename,
		long lFileSize, boolean bEncrypt, ObsService oCallback, int partSize, boolean bVerify, boolean alwaysMultipart)
	{
		super(oAccess, sBucketName, sDirName, sFilename, lFileSize, false, bEncrypt, bVerify, oCallback);
		// A positive UploadSize property overrides the partSize argument for every task; 0 or -1
		// keeps the argument.
		int overriddenPartSize = uploadSize;
		if (overriddenPartSize > 0)
		{
			this.partSize = overriddenPartSize;
		}
		else
		{
			this.partSize = partSize;
		}
		
		this.alwaysMultipart = MultipartUploadTask.forceMultipart || alwaysMultipart;
	}

	@Override
	public void run()
	{
		runThread = Thread.currentThread();
		// Reads the data written into the pipe; the outer finally calls finish on it in every
		// case.
		ClientRequestStream clientRequest = new ClientRequestStream(pipe.getSource());

		try
		{
			try
			{
				manager.addTask(this);

				try
				{
					// A file of known size at or under MULTIPART_THRESHOLD goes out in one
					// request; size 0 or a larger size goes to uploadParts, which still sends one
					// request when the data fits in a single part.
					if ((alwaysMultipart || (0 == size || size > com.ixdaria.afc.bfs.cloud.IConstant.MULTIPART_THRESHOLD)))
					{
						uploadParts(clientRequest); // use multipart upload when size is 0 or above the threshold
					}
					else
					{ // size known and within the threshold
						super.upload(clientRequest); // single upload
						// Reports the whole file as part 1, so the manager gets the same callback
						// as for a multipart upload.
						manager.onPartUploaded(filePath, 1, checksum, size);
					}
				}
				catch (IOException e)
				{
					// Unwraps a quota failure so the pipe receives the QuotaExceededException
					// itself rather than its wrapper.
					if (e.getCause() instanceof QuotaExceededException)
					{
						exception = (QuotaExceededException) e.getCause();
					}
					else
					{
						exception = e;
					}
				}
				catch (RestClientException e)
				{
					RestClientException rcException = e;
					// Mapped errors that are IOExceptions pass through unchanged; others are
					// wrapped with the file path and the client's message.
					Exception translatedException = new UploadErrorMapper(this, manager.getLogin().getUserName())
							.mapException(rcException);
					if (translatedException instanceof IOException)
					{
						exception = (IOException) translatedException;
					}
					else
					{
						String sMessage = rcException.getMessage();

						exception = new CloudWrappedException(
								"Failed to get OutputStream of file: " + filePath + ", Error=" + sMessage, rcException);
					}
				}
				finally
				{
					// Runs on both success and failure, so the manager does not keep a finished
					// task.
					manager.removeTask(this);
				}
			}
			catch (InterruptedException e)
			{
				exception = new IOException("[MultipartUploadTask.run] Unexpected InterruptedException. Error=" + e.getMessage(), e);
			}
			catch (Throwable e)
			{
				exception = new IOException("[MultipartUploadTask.run] Unexpected Throwable. Error=" + e.getMessage(), e);
			}
		}
		finally
		{
			try
			{
				// Errors reach the reading side through the pipe rather than being thrown from
				// run.
				if (exception != null) pipe.setException(exception);
			}
			finally
			{
				try
				{
					// The request stream is finished even after an error; a failure here is also
					// reported through the pipe.
					clientRequest.finish();
				}
				catch (IOException e)
				{
					pipe.setException(e);
				}
				catch (Throwable t)
				{
					pipe.setException(new IOException(t));
				}
			}
		}
	} // run

	private void uploadParts(ClientRequestStream clientRequest) throws RestClientException, IOException
	{
		String sUploadID = null;
		// size is reset, then grows by each part sent, so it is the offset of the next part and
		// finally the total passed to completion.
		size = 0L;
		boolean bComplete = false;
		Throwable throwable = null;

		int seqNo = 1;
		try // make sure to abort in exception case
		{
			CRC32 crc32 = new CRC32();

			byte[] abData = null;
			for (int i = 0; ; i++)
			{
				// check execution
				if (manager.getJobControl()
						.isInterrupted())
				{
					throw new JobInterruptedException();
				}
				// readPart resets the CRC, so the checksum computed below covers only this part.
				ByteArraySegment segment = readPart(crc32, clientRequest);
				try
				{
					abData = segment.getBytes();
					int iLength = segment.getLength();
					checksum = Long.toString(crc32.getValue());
					if (0 == i)
					{
						// A first part shorter than partSize means the whole stream fit in one
						// read, such as 3 MB with 8 MiB parts, so it is sent in one request and no
						// upload ID is created.
						if (iLength < partSize)
						{ // only one part
							ByteArrayInputStream bais = new ByteArrayInputStream(abData, 0, iLength);
							size = iLength;
							super.upload(bais);
							manager.onPartUploaded(filePath, 1, checksum, size);
							bComplete = true;
							break; // exit upload
						}
						// initiate multi-part upload
						sUploadID = initiateMultipartUpload();
					}
					else if (segment == ByteArraySegment.EOF)
					{ // eof
						// EOF is only tested after the first part. A first part of exactly
						// partSize bytes goes multipart, and if the stream ends there the next
						// read is EOF and the upload completes with one part.
						bComplete = true;
						break;
					}

					// upload this part
					uploadPartWithRetry(seqNo++, sUploadID, abData, iLength, size, checksum);
					// Example: with 8 MiB parts the second part is sent at offset 8388608, after
					// which size becomes 16777216.
					size += iLength;
				}
				finally
				{
					// Releases every segment, including on the break paths, after its bytes have
					// been used.
					segment.release();
				}
			}
		}
		catch (Throwable t)
		{
			throwable = t;
			// Java's precise rethrow lets this Throwable be rethrown under the method's throws
			// clause, because the try body throws only RestClientException, IOException or
			// unchecked types.
			throw t;
		}
		finally
		{ // make sure to abort in exception case
			// There is nothing to finish when no upload was initiated, as on the single-request
			// path or when initiation failed.
			if (null != sUploadID)
			{
				if (bComplete)
				{
					try
					{
						// A completion failure, such as a size mismatch, aborts the upload and
						// then rethrows the completion error.
						completeMultipartUpload(sUploadID, size);
					}
					catch (Throwable t)
					{
						// completion failed, abort
						try
						{
							abortMultipartUpload(sUploadID, size, ExceptionFormatter.getStackTraceString(t, true));
						}
						catch (Throwable t1)
						{
							// ignore error when aborting incomplete multi-part object
						}
						throw t;
					}
				}
				else
				{
					String sAbortReason = "Failed to upload all parts";
					if (null != throwable)
					{ // exception occurred
						sAbortReason += " stack: " + ExceptionFormatter.getStackTraceString(throwable, true);
					}

					try
					{
						// A failure to abort becomes the thrown error only when no upload error
						// occurred.
						abortMultipartUpload(sUploadID, size, sAbortReason);
					}
					catch (Throwable t1)
					{
						// keep the upload error as the one thrown
						if (null == throwable) throw t1;
					}
				}
			}
		}

		// Reached only when the loop and its finally end without throwing.
		if (verifyUpload)
		{ // verify uploaded files
			verifyUploadedFile();
		}

	} // uploadParts

	/**
	 * Reads the next part of at most partSize bytes and computes its CRC32 into crc32.
	 */
	private ByteArraySegment readPart(CRC32 crc32, InputStream i) throws IOException
	{
		// RangeInputStream caps the read at partSize bytes of the shared stream, so successive
		// calls return successive parts.
		ByteArraySegment segment = SegmentReader.read(new RangeInputStream(i, 0L, partSize), partSize);
		byte[] buffer = segment.getBytes();
		int length = segment.getLength();

		// Reset per part so each checksum covers only this segment.
		crc32.reset();
		crc32.update(buffer, 0, length);

		return segment;
	}

	private void uploadPartWithRetry(int seqNo, String sUploadID, byte[] buffer, int length, long offset, String crc32)
			throws IOException
	{
		// A new policy for each part, so retries spent on earlier parts do not count against this
		// one.
		RetryPolicy retryPolicy = new RetryPolicy();
		InputStream i = null;
		for (;;)
		{
			if (manager.getJobControl()
					.isInterrupted())
			{
				throw new JobInterruptedException();
			}

			try
			{
				// Rebuilt on every attempt from the same buffer, because the previous attempt
				// consumed its stream; this also restarts the debug fault counter.
				FaultInjectingStream fiis = new FaultInjectingStream(this, buffer, 0, length);
				if (manager.isMonitoringEnabled())
				{
					MonitoredInputStream localFileInputStream = new MonitoredInputStream(fiis, manager.getMonitor());
					i = new ThrottledInputStream(localFileInputStream, bandwidthLimiter, length);
					// 262144 bytes is a 256 KiB buffer, added only on the monitored path.
					i = new BufferedInput(i, 262144); // with buffer
				}
				else
				{
					i = new ThrottledInputStream(fiis, bandwidthLimiter, length);
				}
				// offset is the part's byte position in the file; the retry count is passed for
				// the debug output.
				uploadPart(sUploadID, i, crc32, offset, length, retryPolicy.getRetryCount());

				manager.onPartUploaded(filePath, seqNo, crc32, length);

				// Clears the error left by a failed attempt, so run does not report it after a
				// successful retry.
				exception = null;
				break; // exit the loop
			}
			catch (Throwable t)
			{
				// Non-IO throwables are wrapped so the method can throw them as IOException.
				exception = (t instanceof IOException) ? (IOException) t : new IOException(t);

				if (t instanceof Exception)
				{
					Exception translatedException = new PartErrorMapper(this, manager.getLogin().getUserName())
							.mapException((Exception) t);
					// Exceptions the mapper does not turn into a CloudRuntimeException fail at
					// once; only those that map to one, and throwables that are not Exceptions,
					// reach the retry check.
					if (!(translatedException instanceof CloudRuntimeException))
					{
						throw exception;
					}
				}

				// Stops once retries are used up or the manager is aborting, and throws the last
				// error.
				if (retryPolicy.isExhausted() || manager.isAborted())
				{
					throw exception;
				}

				// retry after a while
				retryPolicy.waitBeforeRetry(this);
			}
		}
	}

	/**
	 * @return sUploadID upload id for multi-part upload
	 * @throws IOException
	 */
	private String initiateMultipartUpload() throws IOException
	{
		RetryPolicy retryPolicy = new RetryPolicy();

		for (;;)
		{
			if (manager.getJobControl()
					.isInterrupted())
			{
				throw new JobInterruptedException();
			}

			if (DEBUG)
			{
				System.out.println("[MultipartUploadTask.initiateMultipartUpload] \"" + filePath + "\" expectedSize=" + size
						+ " # of retry=" + retryPolicy.getRetryCount());
			}

			try
			{
				// The returned ID identifies this upload for every later part, the completion and
				// the abort.
				String sUploadID = client.initiateMultipartUpload(filePath);

				exception = null;

				return sUploadID;
			}
			catch (Throwable t)
			{
				exception = (t instanceof IOException) ? (IOException) t : new IOException(t);
				// Retries when the failure is not an Exception or maps to a CloudRuntimeException,
				// wrapping it with the file path; any other failure is thrown at once as the
				// IOException built from it.
				if (!(t instanceof Exception)
						|| new InitiateErrorMapper(this, manager.getLogin().getUserName())
								.mapException((Exception) t) instanceof CloudRuntimeException)
				{
					String sMessage = "[MultipartUploadTask.initiateMultipartUpload] Failed to initiate multipart upload for file '"
							+ filePath + "'";

					exception = new CloudException(sMessage, t);

					// check execution as 'retry' may take long
					if (!retryPolicy.isExhausted() && !manager.isAborted())
					{
						// retry after a while
						retryPolicy.waitBeforeRetry(this);
						continue;
					}
				}
				throw exception;
			}
		}
	}

	private void abortMultipartUpload(String sUploadID, long lSentSize, String sAbortReason) throws RestClientException
	{
		if (DEBUG)
		{
			System.out.println("[MultipartUploadTask.abortMultipartUpload] \"" + filePath + "\" sUploadID=" + sUploadID
					+ " lSentSize=" + lSentSize + " sAbortReason=" + sAbortReason);
		}

		int nRetry = 1;
		// Passes true and -1, where completion passes false and the expected size; the reason and
		// sent size appear only in the debug output.
		client.finishMultipartUpload(filePath, sUploadID, true, -1L);
	}

	private void completeMultipartUpload(String sUploadID, long lFullSize) throws CloudException, RestClientException
	{
		if (DEBUG)
		{
			System.out.println("[MultipartUploadTask.completeMultipartUpload] \"" + filePath + "\" sUploadID=" + sUploadID
					+ " lFullSize=" + lFullSize);
		}

		int nRetry = 0;
		// The service returns the stored size. A mismatch with the bytes sent throws, and
		// uploadParts then aborts the upload.
		long lFullSizeReturned = client.finishMultipartUpload(filePath, sUploadID, false, lFullSize);
		if (lFullSizeReturned != lFullSize)
		{ // file size incorrect
			String sMessage = "[MultipartUploadTask.uploadPart] Upload file size incorrect for file '" + filePath
					+ "' sUploadID=" + sUploadID + " lFullSize=" + lFullSize + " lFullSizeReturned="
					+ lFullSizeReturned;
			throw new CloudException(sMessage);
		}
	}
	
	public void uploadPart(String sUploadID, InputStream i, String sCRC32, long lOffset, int iLength, int nRetry)
			throws CloudException
	{
		if (DEBUG)
		{
			System.out.println("[MultipartUploadTask.uploadPart] \"" + filePath + "\" sUploadID=" + sUploadID
					+ " lOffset=" + lOffset + " iLength=" + iLength + " sCRC32=" + sCRC32 + " # of retry=" + nRetry);
		}

		try
		{
			// Any failure, checked or not, is wrapped in a CloudException that records the part's
			// offset, length and checksum.
			client.uploadPart(filePath, sUploadID, i, sCRC32, lOffset, iLength);
		}
		catch (Throwable t)
		{
			String sMessage = "[MultipartUploadTask.uploadPart] Failed to upload multipart for file '" + filePath + "' sUploadID="
					+ sUploadID + " lOffset=" + lOffset + " iLength=" + iLength + " sCRC32=" + sCRC32;
			throw new CloudException(sMessage, t);
		}
	}	
}
