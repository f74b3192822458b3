/*
 * Streams data from a pipe into an S3-compatible bucket. It sends the data as a single PUT when it
 * fits in one part, and otherwise as a multipart upload. run drives the whole transfer: readBlock
 * pulls up to partSize bytes at a time and stores that block's digest in the shared contentDigest
 * field, which the upload calls then send as a header. Each part's ETag is collected, and the
 * upload is then either completed or aborted. The retry wrappers re-send failed requests with
 * progressive sleeps, and interrupt can wake those waits. However run ends, it finishes the pipe
 * reader and hands any error to the pipe factory.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudResponse;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.JerseyUtil;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.TypedInputStream;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.PipeBlockReader;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.cloud.s3compatible.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.s3compatible.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.s3compatible.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.ani.io.BlockData;
import com.ixdaria.cbs.Sha256Codec;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.PathEncoder;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.HashMap;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;

/**
 * Uploads the data read from a pipe to an S3 compatible bucket, either in a single request or as a multipart upload.
 */
public class S3CompatibleMultipartUploader<I extends IAccessInfo.S3CompatibleCloud, C extends S3CompatibleManager<I>> implements S3Constant, Interruptible
{
	/**
	 * System property overriding the size of 1 part.
	 */
	public final static String uploadSizeProperty = System.getProperty("com.ixdaria.afc.cloud.s3compatible.MultipartUpload.UploadSize");
	/**
	 * Parsed only when the property is all digits, otherwise -1; for example "5242880" gives
	 * 5242880-byte parts, while -1 or "0" leave the constructor's partSize in force.
	 */
	public final static int uploadSize = uploadSizeProperty != null && uploadSizeProperty.matches("\\d+") ? Integer.parseInt(uploadSizeProperty) : -1;

	private final int partSize;  // Size of each part, replaced by uploadSize when that is set

	protected I accessInfo;
	/**
	 * Shared by readBlock and by the single-request path that streams straight from the pipe; run
	 * always calls finish on it at the end.
	 */
	private PipeBlockReader pipedReader;
	/**
	 * Set by the retry wrappers on each failed attempt and cleared on success; run keeps a value
	 * already set here rather than replacing it with the exception it catches.
	 */
	private IOException uploadError = null;
	private String bucket;
	private String filePath;
	private BackupFileCursor fileEntry;
	private PipeFactory pipe;
	private long fileSize;
	private boolean writeAttribute;
	/**
	 * Starts as the caller's digest of the whole content; each readBlock call overwrites it with
	 * the digest of the block just read, which is then sent with that block and passed to
	 * recordProgress.
	 */
	private String contentDigest;
	private C cloudContext;
	private S3CompatibleService restClient;
	/**
	 * The context's event dispatcher; it is used for error logging and handed to every
	 * CloudInputStream wrapper.
	 */
	private CloudOptions cacheTool;

	public S3CompatibleMultipartUploader(C cloudContext, S3CompatibleService restClient, String bucket, BackupFileCursor fileEntry, String filePath,
	  PipeFactory pipe, long fileSize, boolean writeAttribute, String contentDigest)
	{
		// Default part size of 8388608 bytes (8 MiB).
		this(cloudContext, restClient, bucket, fileEntry, filePath, pipe, fileSize, writeAttribute, contentDigest, 8388608);
	}

	public S3CompatibleMultipartUploader(C cloudContext, S3CompatibleService restClient, String bucket, BackupFileCursor fileEntry, String filePath,
	  PipeFactory pipe, long fileSize, boolean writeAttribute, String contentDigest, int partSize)
	{
		this.cloudContext = cloudContext;
		this.accessInfo = cloudContext.getAccessInfo();
		this.restClient = restClient;
		this.cacheTool = cloudContext.getEventDispatcher();

		this.bucket = bucket;
		this.fileEntry = fileEntry;
		this.filePath = filePath;
		this.pipe = pipe;
		this.pipedReader = new PipeBlockReader(pipe.getPipedInputStream()); // Block reader over the pipe's input stream
		this.fileSize = fileSize;
		this.writeAttribute = writeAttribute;
		this.contentDigest = contentDigest;

		// A positive system-property size overrides the argument, so every instance in the process
		// then uses the same part size.
		if (uploadSize > 0)
		{
			this.partSize = uploadSize;
		}
		else
		{
			this.partSize = partSize;
		}
	}

	@Override
	public void interrupt()
	{
		// notify wakes one thread waiting on this object's monitor; the retry loops pass this
		// object to ProgressiveSleep.sleep between attempts.
		synchronized (this)
		{
			notify();
		}
	}

	private BlockData readBlock()
	{
		// Reads the next block of at most partSize bytes from the pipe; the caller owns the
		// returned buffer and must call recycleBuffer on it, and run tells the end of data apart
		// by comparing the result with BlockData.NO_MORE_DATA.
		BlockData blockData = JerseyUtil.readFully(new RangeInputStream(pipedReader, 0L, this.partSize), this.partSize);
		byte[] mBuffer = blockData.getArrayBuffer();
		int offset = 0, length = blockData.getLength();

		// Calculate the content digest MD5 when it is S3 compatible V2, otherwise SHA256
		if (accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
		{
			// The digest kind must match the signature version, because uploadFile and uploadPart
			// send it as Content-MD5 under V2 and as x-amz-content-sha256 under V4.
			contentDigest = Base64Codec.encode(StringUtil.digest(mBuffer, offset, length, StringUtil.Digest.MD5));
		}
		else
		{
			contentDigest = Sha256Codec.digest(mBuffer, offset, length);
		}

		return blockData;
	}

	@Override
	public void run()
	{
		InitiateMultipartUploadResult imr = null;
		String uploadID = null;
		long totalUploadSize = 0L;

		try
		{
			// A known, nonzero size that fits in one part uses a single request; for example
			// fileSize 1000 with partSize 8388608 does. A fileSize of 9000000 goes to the
			// multipart branch, and so does 0, in which case the first block decides. The (int)
			// casts fit because fileSize is at most partSize here.
			if (0L != fileSize && fileSize <= this.partSize)
			{
				// Use the part's digest when uploading 1 part
				if (contentDigest == null)
				{
					// Read 1 part and calculate its digest if the content digest is not yet set
					BlockData blockData = readBlock();

					try
					{
						byte[] mBuffer = blockData.getArrayBuffer();
						int offset = 0, length = blockData.getLength();

						// Sending complete file over single REST call
						uploadFileWithRetry(new ByteArrayInputStream(mBuffer, offset, length), (int) fileSize, contentDigest);
					}
					finally
					{
						blockData.recycleBuffer();
					}
				}
				else
				{
					// Sending complete file over single REST call
					uploadFileWithRetry(pipedReader, (int) fileSize, contentDigest);
				}

				// This total becomes the size stored in the cached file attribute after a
				// successful upload.
				totalUploadSize = fileSize;

				// Record upload progress
				cloudContext.recordProgress(fileEntry.getProfile(), 1, contentDigest, totalUploadSize);
			}
			else // Multipart upload
			{
				// Becomes true only when the end of data is reached after the first block; the
				// finally block uses it to choose between completing and aborting.
				boolean completeMPU = false;

				CompleteMultipartUpload cmu = new CompleteMultipartUpload();

				// iPartNumber counts parts sent, starting at 1; iBlockNo counts blocks read,
				// starting at 0, and is used only to recognise the first block.
				int iPartNumber = 1;

				try
				{

					int iBlockNo = 0;

					for (;;)
					{
						// Checked before every block read; the exception leaves the loop, and the
						// finally block then aborts any upload that was already initiated.
						if (cloudContext.getEventDispatcher().isInterrupted())
						{
							throw new ListingInterruptedException();
						}

						BlockData blockData = readBlock();

						try
						{
							byte[] mBuffer = blockData.getArrayBuffer();

							int offset = 0, length = blockData.getLength();

							// The first block decides the mode. If it is shorter than a part, the
							// whole stream was smaller than one part, so it is sent as one PUT,
							// and imr stays null so nothing is completed or aborted. For example,
							// an unknown size with 3000 bytes in the pipe and partSize 8388608
							// gives one PUT of 3000 bytes.
							if (iBlockNo == 0)
							{
								if (length < this.partSize)
								{
									// Sending complete file over single REST call
									uploadFileWithRetry(new ByteArrayInputStream(mBuffer, offset, length), length, contentDigest);

									totalUploadSize = length;

									break;
								}
								else
								{
									// The multipart upload is initiated only once a full first
									// block is in hand; execution then falls through and uploads
									// that block as part 1.
									imr = initiateMultipartUpload(bucket, fileEntry);

									uploadID = imr.getUploadId();
								}
							}
							// Multipart upload loop ends with BlockData.NO_MORE_DATA
							else if (blockData == BlockData.NO_MORE_DATA)
							{
								completeMPU = true;  // Set this flag so that finally calls completeMultipartUpload after the last part

								break;
							}

							// The digest sent is the one readBlock computed for this block; the
							// returned ETag is paired with the part number in the completion
							// request body.
							String eTagValue = uploadPartWithRetry(iPartNumber, uploadID, mBuffer, length, contentDigest);

							cmu.addPart(eTagValue, String.valueOf(iPartNumber), null);

							// Record upload progress
							cloudContext.recordProgress(fileEntry.getProfile(), iPartNumber, contentDigest, length);

							iPartNumber++;
							totalUploadSize += length;
						}
						finally
						{
							// The buffer is recycled on every path, including a failed part upload
							// and the end-marker break.
							blockData.recycleBuffer();
						}

						iBlockNo++;
					}
				}
				finally
				{
					// A non-null imr means the server holds an open multipart upload, so it has to
					// be either completed or aborted here.
					if (imr != null)
					{
						if (completeMPU)
						{
							// completeMPU will be set to true only after successfully uploaded all parts and reaching BlockData.NO_MORE_DATA
							try
							{
								completeMultipartUpload(bucket, fileEntry, uploadID, cmu);
							}
							catch (Throwable t)
							{
								// Abort the upload when it cannot be completed, then report the original error
								try
								{
									// An abort failure is ignored so that the completion error is
									// the one rethrown.
									abortMultipartUpload(bucket, fileEntry, uploadID);
								}
								catch (Throwable t1)
								{
								}

								throw t;
							}
						}
						else // Upload did not finish, abort it
						{
							// Reached when the loop exits by an exception, such as an interrupt, a
							// read failure or exhausted part retries.
							abortMultipartUpload(bucket, fileEntry, uploadID);
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			// Non-IO throwables are wrapped in an IOException so that the pipe factory always
			// receives an IOException.
			if (uploadError == null) uploadError = (t instanceof IOException) ? (IOException) t : new IOException(t);
		}
		finally
		{
			try
			{
				// Set upload error to pipefactory
				if (uploadError != null)
				{
					// Passing the error to the pipe factory lets the side reading through the pipe
					// see that the upload failed.
					pipe.setReadException(uploadError);
				}
				else
				{
					// Save attribute if required
					if (writeAttribute)
					{
						try
						{
							// Cache the attribute of the uploaded object
							FileAttribute<String> ret = new FileAttribute<String>(filePath,
							  FileSystemObjectType.FILE,
							  System.currentTimeMillis(), totalUploadSize, 0);

							S3CompatibleFileAttribute fa = new S3CompatibleFileAttribute(fileEntry.getProfile(), filePath, ret);
							// Entries are grouped under the parent path of the file's profile.
							cloudContext.getFileCache().put(com.ixdaria.afc.cloud.cache.CloudCache.getParentPath(fileEntry.getProfile()), fa);
						}
						catch (Exception e)
						{
							// Failure to cache the attribute is ignored
						}
					}
				}
			}
			finally
			{
				// Always notify end of stream to reader
				try
				{
					// This runs after both success and failure, so the reader always sees the end
					// of the stream; if finish itself fails, that error is also passed to the pipe
					// factory.
					pipedReader.finish();
				}
				catch (IOException e)
				{
					pipe.setReadException(e);
				}
				catch (Throwable t)
				{
					pipe.setReadException(new IOException(t));
				}
			}
		}
	}

	/**
	 * Sends one whole object, retrying only when the stream supports mark. The mark, set with a
	 * read limit of iLength, lets each retry rewind to the first byte. A stream without mark
	 * support fails on its first error.
	 */
	private void uploadFileWithRetry(InputStream in, int iLength, String sRequestBodyHash) throws IOException, InterruptedException
	{
		boolean isMarked = in.markSupported();

		if (isMarked) in.mark(iLength);

		// ProgressiveSleep decides how many retries are allowed and how long to wait between them.
		ProgressiveSleep ps = new ProgressiveSleep();

		while (true)
		{
			// The interrupt flag is checked before every attempt, so an interrupted job stops
			// retrying.
			if (cloudContext.getEventDispatcher().isInterrupted())
			{
				throw new ListingInterruptedException();
			}

			try
			{
				InputStream pipedIn;

				// When throttled, the data is paced as an upload first, then counted, then wrapped in a
				// 256 KiB (262144 byte) read buffer. Otherwise it is only counted.
				if (cloudContext.isThrottled())
				{
					pipedIn = new TypedInputStream(in, cloudContext.getStorageOptions());
					pipedIn = new CloudInputStream(pipedIn, cacheTool, iLength);
					pipedIn = new BufferedInput(pipedIn, 262144);
				}
				else
				{
					pipedIn = new CloudInputStream(in, cacheTool, iLength);
				}

				uploadFile(bucket, fileEntry, pipedIn, 0L, iLength, false, sRequestBodyHash);

				// Success clears the error left by earlier failed attempts, so run does not report
				// a failure that was recovered.
				uploadError = null;

				break;
			}
			catch (Throwable t)
			{
				uploadError = (t instanceof IOException) ? (IOException) t : new IOException(t);

				if (!isMarked) throw uploadError;

				// Reset upload input stream for retry
				in.reset();

				if (ps.isRetryExhausted())
				{
					// Reach max retry, stop retry
					throw uploadError;
				}
				else
				{
					// Wait before retry
					ps.sleep(this);

					continue;
				}
			}
		}
	}

	/**
	 * Sends one part with retries and returns its ETag. A fresh ByteArrayInputStream over the same
	 * buffer is built on each attempt, so every retry resends the full part without needing mark
	 * support.
	 */
	private String uploadPartWithRetry(int iPartNumber, String sUploadID, byte[] mBuffer, int iLength, String contentDigest) throws IOException, InterruptedException
	{
		ProgressiveSleep ps = new ProgressiveSleep();

		while (true)
		{
			if (cloudContext.getEventDispatcher().isInterrupted())
			{
				throw new ListingInterruptedException();
			}

			try
			{
				// Only the first iLength bytes of the buffer belong to this part.
				InputStream in = new ByteArrayInputStream(mBuffer, 0, iLength);

				InputStream pipedIn;

				if (cloudContext.isThrottled())
				{
					pipedIn = new TypedInputStream(in, cloudContext.getStorageOptions());
					pipedIn = new CloudInputStream(pipedIn, cacheTool, iLength);
					pipedIn = new BufferedInput(pipedIn, 262144);
				}
				else
				{
					pipedIn = new CloudInputStream(in, cacheTool, iLength);
				}

				String eTag = uploadPart(bucket, fileEntry, iPartNumber, sUploadID, pipedIn, contentDigest);

				uploadError = null;

				return eTag;
			}
			catch (Throwable t)
			{
				uploadError = (t instanceof IOException) ? (IOException) t : new IOException(t);

				if (ps.isRetryExhausted())
				{
					// Reach max retry, stop retry
					throw uploadError;
				}
				else
				{
					// Wait before retry
					ps.sleep(this);

					continue;
				}
			}
		}
	}

	/**
	 * Issues a POST on /bucket/encodedPath with the uploads parameter and any storage-class
	 * header, then unmarshals the 200 XML reply, from which run takes the upload ID. Any status
	 * other than 200 raises a RestClientException. Other failures, including namespace errors, are
	 * rewrapped as a CloudException that names the path and the bucket.
	 */
	private InitiateMultipartUploadResult initiateMultipartUpload(String sBucketName, BackupFileCursor fileEntry) throws CloudException, RestClientException
	{
		String sPath = fileEntry.getPath();
		String sEncodedPath = cloudContext.encodePath(sPath);
		String sUri = "/" + sBucketName + "/" + sEncodedPath;

		HashMap<String, Object> mParams = new HashMap<String, Object>(4);
		// The uploads parameter carries no value; its presence alone marks the request.
		mParams.put("uploads", null);

		HashMap<String, Object> mRequestHeaders = new HashMap<String, Object>(4);

		setStorageClassHeader(mRequestHeaders);

		Entity requestBody = null;
		MediaType returnType = MediaType.APPLICATION_XML_TYPE;
		Constant$RestRequest op = Constant$RestRequest.POST;

		try
		{
			CloudResponse responseResult = restClient.executeAndRead(op, sBucketName, sEncodedPath, sUri, mRequestHeaders, mParams, requestBody, returnType, String.class);

			int iStatus = responseResult.getStatus();

			if (iStatus == Response.Status.OK.getStatusCode())
			{
				try
				{
					Unmarshaller um = JAXBContext.newInstance(InitiateMultipartUploadResult.class).createUnmarshaller();

					String entity = (String) responseResult.getEntity();

					StringReader sr = null;

					// Unless the access info skips it, the reply's XML namespace is verified
					// before parsing. A SAX failure also logs the raw reply and its stack trace.
					if (!accessInfo.isSkipNamespaceCheck())
					{
						try
						{
							String responseXML = S3CompatibleManager.verifyXMLNamespace(entity);
							// Use StringReader to create SAX Source
							sr = new StringReader(responseXML);
						}
						catch (Exception e)
						{
							if (e instanceof SAXException)
							{
								// Print the xml response for analyze
								cacheTool.logError("[S3CompatibleManager.initiateMultipartUpload] Failed to parse xml: " + entity + " Error stacktrace: " + ExceptionUtil.getStackTrace(e, true));
							}

							StringBuilder sb = new StringBuilder();
							sb.append("[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '");
							sb.append(sPath);
							sb.append("', in bucket=");
							sb.append(sBucketName);
							sb.append(", ");
							sb.append("(").append(e.getClass().getSimpleName()).append(") ");
							sb.append("Error = ").append(e.getMessage());

							throw new CloudException(sb.toString(), e);
						}
					}
					else
					{
						sr = new StringReader(entity);
					}

					try
					{
						Object obj = um.unmarshal(sr);

						return (InitiateMultipartUploadResult) obj;
					}
					finally
					{
						if (sr != null) sr.close();
					}

				}
				catch (JAXBException e)
				{
					// A reply that cannot be unmarshalled becomes a RestClientException carrying
					// the HTTP reason phrase and the status family name.
					jakarta.ws.rs.core.Response.StatusType rs = responseResult.getStatusInfo();
					String sReasonPhrase = rs.getReasonPhrase();
					String sFamily = rs.getFamily().name();

					throw new RestClientException(sReasonPhrase, iStatus, sFamily);
				}
			}
			else
			{
				StringBuilder errSummary = new StringBuilder();
				errSummary.append("[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '");
				errSummary.append(sPath);
				errSummary.append("', in bucket=");
				errSummary.append(sBucketName);

				String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();

				throw new RestClientException(errSummary.toString(), iStatus, sErrorCode);
			}
		}
		catch (RestClientException e)
		{
			// RestClientExceptions pass through unchanged, while any other throwable is wrapped,
			// so a CloudException from the namespace check ends up wrapped a second time.
			throw e;
		}
		catch (Throwable t)
		{
			StringBuilder errSummary = new StringBuilder();
			errSummary.append("[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '");
			errSummary.append(sPath);
			errSummary.append("', in bucket=");
			errSummary.append(sBucketName);

			throw new CloudException(errSummary.toString(), t);
		}
	}

	/**
	 * Sends DELETE /bucket/encodedPath with the path-encoded uploadId to discard the parts stored
	 * so far; only a 204 reply counts as success.
	 */
	private void abortMultipartUpload(String sBucketName, BackupFileCursor fileEntry, String sUploadID) throws CloudException, RestClientException
	{
		String sPath = fileEntry.getPath();
		String sEncodedPath = cloudContext.encodePath(sPath);
		String sUri = "/" + sBucketName + "/" + sEncodedPath;

		HashMap<String, Object> mParams = new HashMap(4);
		mParams.put("uploadId", PathEncoder.encode(sUploadID));

		Entity requestBody = null;
		MediaType headers = null;

		Constant$RestRequest op = Constant$RestRequest.DELETE;

		try
		{
			Response response = restClient.execute(op, sBucketName, sEncodedPath, sUri, (HashMap<String, Object>) null, mParams, requestBody, headers, (CloudCacheRetryController) null);

			try
			{
				int iStatus = response.getStatus();

				if (iStatus == Response.Status.NO_CONTENT.getStatusCode())
				{
					// Expected result is 204 No Content
				}
				else
				{
					StringBuilder errSummary = new StringBuilder();
					errSummary.append("[S3CompatibleManager.abortMultipartUpload] Failed to abort multipart upload for file '");
					errSummary.append(sPath);
					errSummary.append("', uploadID=");
					errSummary.append(sUploadID);
					errSummary.append(", in bucket=");
					errSummary.append(sBucketName);

					String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();

					throw new RestClientException(errSummary.toString(), iStatus, sErrorCode);
				}
			}
			finally
			{
				// The response is closed whether or not the status was accepted.
				response.close();
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			StringBuilder errSummary = new StringBuilder();
			errSummary.append("[S3CompatibleManager.abortMultipartUpload] Failed to abort multipart upload for file '");
			errSummary.append(sPath);
			errSummary.append("', uploadID=");
			errSummary.append(sUploadID);
			errSummary.append(", in bucket=");
			errSummary.append(sBucketName);

			throw new CloudException(errSummary.toString(), t);
		}
	}

	/**
	 * Marshals the collected part numbers and ETags to XML and POSTs them with the uploadId, then
	 * parses the 200 reply. SneakyThrows lets the checked exceptions propagate without being
	 * declared.
	 */
	@SneakyThrows
	private CompleteMultipartUploadResult completeMultipartUpload(String sBucketName, BackupFileCursor fileEntry, String sUploadID, CompleteMultipartUpload cmur)
	{
		String sPath = fileEntry.getPath();
		String sEncodedPath = cloudContext.encodePath(sPath);

		HashMap<String, Object> mParams = new HashMap<String, Object>(4);
		mParams.put("uploadId", PathEncoder.encode(sUploadID));

		Entity requestBody;

		try
		{
			Marshaller marshaller = JAXBContext.newInstance(CompleteMultipartUpload.class).createMarshaller();
			StringWriter sw = new StringWriter();
			marshaller.marshal(cmur, sw);

			String entityString = sw.getBuffer().toString();
			requestBody = Entity.xml(entityString);
		}
		catch (JAXBException je)
		{
			// A marshalling failure is raised before any request is sent.
			throw new CloudException("[S3AWS4Service._completeMultipartUpload] ", je);
		}

		MediaType returnType = MediaType.APPLICATION_XML_TYPE;
		Constant$RestRequest op = Constant$RestRequest.POST;

		String sUri = "/" + sBucketName + "/" + sEncodedPath;

		try
		{
			CloudResponse responseResult = restClient.executeAndRead(op, sBucketName, sEncodedPath, sUri, null, mParams, requestBody, returnType, String.class);

			int iStatus = responseResult.getStatus();

			if (iStatus == Response.Status.OK.getStatusCode())
			{
				try
				{
					Unmarshaller um = JAXBContext.newInstance(CompleteMultipartUploadResult.class).createUnmarshaller();

					String entity = (String) responseResult.getEntity();

					StringReader sr = null;

					// This uses the same namespace check and error handling as
					// initiateMultipartUpload.
					if (!accessInfo.isSkipNamespaceCheck())
					{
						try
						{
							String responseXML = S3CompatibleManager.verifyXMLNamespace(entity);
							// Use StringReader to create SAX Source
							sr = new StringReader(responseXML);
						}
						catch (Exception e)
						{
							if (e instanceof SAXException)
							{
								// Print the xml response for analyze
								cacheTool.logError("[S3CompatibleManager.completeMultipartUpload] Failed to parse xml: " + entity + " Error stacktrace: " + ExceptionUtil.getStackTrace(e, true));
							}

							StringBuilder sb = new StringBuilder();
							sb.append("[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '");
							sb.append(sPath);
							sb.append("', in bucket=");
							sb.append(sBucketName);
							sb.append(", ");
							sb.append("(").append(e.getClass().getSimpleName()).append(") ");
							sb.append("Error = ").append(e.getMessage());

							throw new CloudException(sb.toString(), e);
						}
					}
					else
					{
						sr = new StringReader(entity);
					}

					try
					{
						Object obj = um.unmarshal(sr);

						return (CompleteMultipartUploadResult) obj;
					}
					finally
					{
						if (sr != null) sr.close();
					}

				}
				catch (JAXBException e)
				{
					jakarta.ws.rs.core.Response.StatusType rs = responseResult.getStatusInfo();
					String sReasonPhrase = rs.getReasonPhrase();
					String sFamily = rs.getFamily().name();

					throw new RestClientException(sReasonPhrase, iStatus, sFamily);
				}
			}
			else
			{
				StringBuilder errSummary = new StringBuilder();
				errSummary.append("[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '");
				errSummary.append(sPath);
				errSummary.append("', in bucket=");
				errSummary.append(sBucketName);

				String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();

				throw new RestClientException(errSummary.toString(), iStatus, sErrorCode);
			}
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			StringBuilder errSummary = new StringBuilder();
			errSummary.append("[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '");
			errSummary.append(sPath);
			errSummary.append("', in bucket=");
			errSummary.append(sBucketName);

			throw new CloudException(errSummary.toString(), t);
		}
	}

	/**
	 * Upload an object or append a chunk data to existing object. Objects are
	 * stored in an Amazon <code>Bucket</code>.
	 *
	 * @param iLength The number of bytes of file object to be uploaded.
	 */
	@SneakyThrows
	public void uploadFile(String sBucketName, BackupFileCursor fileEntry, InputStream in, long lOffset, int iLength, boolean isAppend, String sRequestBodyHash)
	{
		// PUTs the whole stream as the object; with isAppend set, the request becomes a POST with
		// the append flag and position=lOffset. run always calls it with isAppend false and
		// lOffset 0.
		String sPath = fileEntry.getPath();
		String sEncodedPath = cloudContext.encodePath(sPath);

		String sUri = "/" + sBucketName + "/" + sEncodedPath;

		HashMap<String, Object> mRequestHeaders = new HashMap<String, Object>(4);

		setStorageClassHeader(mRequestHeaders);

		HashMap<String, Object> mParams = new HashMap<String, Object>(4);

		Constant$RestRequest op = Constant$RestRequest.PUT;

		if (isAppend)
		{
			op = Constant$RestRequest.POST;

			mParams.put("append", null);
			mParams.put("position", lOffset);
		}

		MediaType returnType = null;

		// Set hash to request header
		if (sRequestBodyHash != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V4)
		{
			mRequestHeaders.put("x-amz-content-sha256", sRequestBodyHash);
		}
		else if (sRequestBodyHash != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
		{
			mRequestHeaders.put("Content-MD5", sRequestBodyHash);
		}

		Entity requestBody = Entity.entity(in, MediaType.APPLICATION_OCTET_STREAM_TYPE);

		Response response = restClient.execute(op, sBucketName, sEncodedPath, sUri, mRequestHeaders, mParams, requestBody, returnType, (CloudCacheRetryController) null);

		try
		{
			int iStatus = response.getStatus();

			// Only status 200 counts as success; any other status raises a RestClientException
			// naming the path, bucket, offset and length.
			if (iStatus == Response.Status.OK.getStatusCode())
			{
				Object objECTag = response.getHeaders().getFirst("ETag");

				String ETag = (objECTag != null) ? objECTag.toString() : null;
			}
			else
			{
				StringBuilder errSummary = new StringBuilder();
				errSummary.append("[S3CompatibleManager.uploadFile] Failed to upload file named '");
				errSummary.append(sPath);
				errSummary.append("' to bucket '");
				errSummary.append(sBucketName);
				errSummary.append("' lOffset=");
				errSummary.append(lOffset);
				errSummary.append(" iLength=");
				errSummary.append(iLength);

				String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();

				throw new RestClientException(errSummary.toString(), iStatus, sErrorCode);
			}
		}
		finally
		{
			response.close();
		}
	}

	/**
	 * Adds the storage class header when the access info is an S3 one whose storage class is not STANDARD.
	 *
	 * @param mRequestHeaders HashMap of headers.
	 */
	private void setStorageClassHeader(HashMap<String, Object> mRequestHeaders)
	{
		// If accessInfo is not instanceOf S3AccessInfo, return immediately.
		if (!(accessInfo instanceof S3AccessInfo)) return;

		S3StorageClass s3StorageClass = ((S3AccessInfo) accessInfo).getStorageClass();

		// The header is omitted for STANDARD, so only non-default classes are sent.
		if (s3StorageClass != S3StorageClass.STANDARD)
		{
			mRequestHeaders.put("x-amz-storage-class", s3StorageClass.name());
		}
	}

	/**
	 * Uploads one part of a multipart upload.
	 *
	 * @param sBucketName The Bucket name.
	 * @param fileEntry   The entry of the file to be added.
	 * @param iPartNumber The number of the part.
	 * @param sUploadID   The ID of the multipart upload.
	 * @param in          The input stream of the part.
	 * @return The ETag.
	 */
	@SneakyThrows
	public String uploadPart(String sBucketName, BackupFileCursor fileEntry, int iPartNumber, String sUploadID, InputStream in, String sRequestBodyHash)
	{
		// Issues a PUT on /bucket/encodedPath with partNumber and the path-encoded uploadId as
		// query parameters, using the same hash-header rule as uploadFile. Returns the ETag header
		// from a 200 reply, or null when the header is absent.
		String sPath = fileEntry.getPath();

		String sEncodedPath = cloudContext.encodePath(sPath);

		String sUri = "/" + sBucketName + "/" + sEncodedPath;

		HashMap<String, Object> mRequestHeaders = new HashMap<String, Object>(4);

		// Set hash to request header
		if (sRequestBodyHash != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V4)
		{
			mRequestHeaders.put("x-amz-content-sha256", sRequestBodyHash);
		}
		else if (sRequestBodyHash != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
		{
			mRequestHeaders.put("Content-MD5", sRequestBodyHash);
		}

		HashMap<String, Object> mParams = new HashMap<String, Object>(4);

		mParams.put("partNumber", iPartNumber);
		mParams.put("uploadId", PathEncoder.encode(sUploadID));

		MediaType returnType = MediaType.APPLICATION_XML_TYPE;

		Constant$RestRequest op = Constant$RestRequest.PUT;

		Entity requestBody = Entity.entity(in, MediaType.APPLICATION_OCTET_STREAM_TYPE);

		Response response = restClient.execute(op, sBucketName, sEncodedPath, sUri, mRequestHeaders, mParams, requestBody, returnType, (CloudCacheRetryController) null);

		try
		{
			int iStatus = response.getStatus();

			if (iStatus == Response.Status.OK.getStatusCode())
			{
				Object objECTag = response.getHeaders().getFirst("ETag");

				String ETag = (objECTag != null) ? objECTag.toString() : null;

				return ETag;
			}
			else
			{
				// MessageFormat formats the part number with locale grouping, so part 1234 may
				// appear as "1,234" in the message.
				String sFormattedErr = MessageFormat.format("[S3CompatibleManager.uploadPart] Failed to upload part, sBucketName={0} sPath={1} iPartNumber={2} sUploadID={3}", sBucketName, sPath, iPartNumber, sUploadID);

				String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();

				throw new RestClientException(sFormattedErr, iStatus, sErrorCode);
			}
		}
		finally
		{
			response.close();
		}
	}
}
