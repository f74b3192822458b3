/*
 * Uploads one stream to an S3-compatible bucket, using a single PUT when the data fits in one part
 * and a multipart upload otherwise. run reads the listener's stream part by part through
 * readChunkDigest, which also overwrites contentMd5 with the digest the signature version needs.
 * It sends each part through uploadChunk and uploadPart, collects their ETags in a NameEntryList,
 * and then completes or aborts the upload. Errors go into the shared failure field, which run
 * reports to the listener before it always releases the source.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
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
import com.ixdaria.backup.cmd.CloudException2;

public class S3FileUploader implements com.ixdaria.afc.util.Wakeable, CloudProvider
{
	public static final String configuredUploadSize = System.getProperty("com.ixdaria.afc.cloud.s3compatible.MultipartUpload.UploadSize");
    /**
     * Only an all-digit property value is parsed; an absent or non-numeric value gives -1, and
     * both -1 and "0" leave the constructor's part size in force.
     */
    public static final int maxPartSize = (configuredUploadSize != null && configuredUploadSize.matches("\\d+") ? Integer.parseInt(configuredUploadSize) : -1);
	
	// default upload part size is 8MB
	private static final int PART_SIZE = 8388608;// 8MB

	private S3CompatibleManager cloudService;
	private S3CompatibleService requestClient;
	
	/**
	 * Bytes per part, and also the size that decides between a single PUT and a multipart upload
	 * in run.
	 */
	private final int partSize;
	
	private ProgressListener2 logger;
	
	private String bucketName;
	private ObjectKey path;
	private String fileName;
	private com.ixdaria.afc.io.StreamListener listener;
	private long totalLength;
	private boolean recordMetadata;
	
	/**
	 * Starts as the caller's digest, which may be null. readChunkDigest replaces it for every part
	 * it reads, so after a read it holds that part's digest and is what the next request sends.
	 */
	private String contentMd5;
	
	private UploadSourceStream source;
	/**
	 * Holds the latest upload error. Each retry loop sets it when an attempt fails and clears it
	 * when one succeeds, and run reports a non-null value to the listener.
	 */
	private IOException failure = null;
	
	protected CloudConfig3 serviceConfig;

	/**
	 * constructor
	 */
	public S3FileUploader(S3CompatibleManager cloudService, S3CompatibleService requestClient,
	    String bucketName, ObjectKey path, String fileName, com.ixdaria.afc.io.StreamListener listener,
	    long totalLength, boolean recordMetadata, String contentMd5)
	{
	  this(cloudService, requestClient, bucketName, path, fileName, listener, totalLength, recordMetadata, contentMd5, PART_SIZE);
	}
	
	/**
	 * constructor
	 */
	public S3FileUploader(S3CompatibleManager cloudService, S3CompatibleService requestClient,
	    String bucketName, ObjectKey path, String fileName, com.ixdaria.afc.io.StreamListener listener,
	    long totalLength, boolean recordMetadata, String contentMd5, int partSize)
	{
	  this.cloudService = cloudService;
	  // The returned config sets the digest kind, the digest header, whether XML namespaces are
	  // checked and whether a storage-class header is sent.
	  this.serviceConfig = cloudService.isImmutableEnabled();
	  this.requestClient = requestClient;
	  this.logger = cloudService.getLogger();
	  this.bucketName = bucketName;
	  this.path = path;
	  this.fileName = fileName;
	  this.listener = listener;
	  // One wrapper around the listener's stream is shared by all reads, so successive
	  // readChunkDigest calls return successive parts.
	  this.source = new UploadSourceStream(listener.getInputStream());
	  this.totalLength = totalLength;
	  this.recordMetadata = recordMetadata;
	  this.contentMd5 = contentMd5;
	  
	  // the configured upload size overrides the given part size
	  if (maxPartSize > 0)
	      this.partSize = maxPartSize;
	  else
          this.partSize = partSize;
	}
	
	/**
	 * wake up the threads waiting on this uploader
	 */
	@Override
	public void wake()
	{
		// notify wakes a single thread waiting on this object's monitor; this uploader is the
		// object passed to RetryController.waitBeforeRetry.
		synchronized (this)
		{
			notify();
		}
	}
	
	/**
	 * Returns a buffer of at most partSize bytes from the shared source and, as a side effect,
	 * stores its digest in contentMd5. The caller must recycle the returned BlockData.
	 */
	private BlockData readChunkDigest() throws IOException
	{
		// read up to one part from the source and compute its digest
		com.ixdaria.afc.io.RangeInputStream in = new com.ixdaria.afc.io.RangeInputStream(source, 0L, partSize);
		
		BlockData chunkData = JerseyUtil.readFully(in, partSize);
		byte[] data = chunkData.getArrayBuffer();
		int iLength = chunkData.getLength();
		
		// V2 signing gets an encoded MD5 of the bytes, for the Content-MD5 header. Any other
		// version gets AwsSignatureUtil.hexHash of the bytes, which putObject and uploadPart send
		// as x-amz-content-sha256 only under V4.
		if (serviceConfig.getSignatureVersion() == ProtocolVersion.V2)			
			contentMd5 = SftpUtil.encode(StringUtil.digest(data, 0, iLength, com.ixdaria.afc.util.HashAlgorithm.MD5));
		else
		    contentMd5 = AwsSignatureUtil.hexHash(data, 0, iLength);
			
		return chunkData;
	}
	
	@Override
	public void run()
	{
		// The bytes counted as uploaded. On success it becomes the size stored in the cached file
		// attribute.
		long lLengthUploaded = 0;
		
		try
		{
			// empty or larger than one part: read part by part, use multipart upload once a full part is read
			if (0 == totalLength || totalLength > partSize)
			{
				// These four values outlive the loop because the finally block below uses them to
				// complete or abort the multipart upload.
				boolean completed = false;
				int iPartNumber = 1;
				LabelHolder res = null;
				String sUploadID = null;
				NameEntryList lParts = new NameEntryList();
				try
				{
					int iCount = 0;
					while (true)
					{
						// The stop monitor is checked before every part, so a stop ends the loop
						// with completed still false, and the finally block then aborts any
						// started upload.
						if (cloudService.getStopMonitor().isStopped()) throw new CloudInterruptedException();
						
						BlockData chunkData = readChunkDigest();
						try
						{
							byte[] data = chunkData.getArrayBuffer();
							int iLength = chunkData.getLength();
							
							if (iCount == 0)
							{
								// A first read shorter than partSize means all the data fits in
								// one object. It is then sent with one PUT and no multipart upload
								// is started. For example, totalLength 0 with 3145728 bytes of
								// data takes this path. A first read of exactly partSize bytes
								// starts a multipart upload.
								if (iLength < partSize)
								{
									ByteArrayInputStream bbftis = new ByteArrayInputStream(data, 0, iLength);
									
									// need to reset in uploadFile method
									uploadWholeFile(bbftis, iLength, contentMd5);
									
									// record the upload progress
									lLengthUploaded = iLength;
									// Whole-file progress is recorded as part 1 with the full
									// length.
									cloudService.updateUploadProgress(path.getPath(), 1, contentMd5, lLengthUploaded);
									
									completed = true;
									break;
								}
								
								// Start a multipart upload and keep the UploadId for the current file.
								res = initiateMultipartUpload(bucketName, path);
								sUploadID = res.getLabel();
							}
							else if (chunkData == BlockData.EMPTY)
							{
								completed = true;
								break;
							}
							
							// Part numbers start at 1 and rise by one. The ETag and number are
							// stored in order for the completion request.
							String eTag = uploadChunk(iPartNumber, sUploadID, data, iLength, contentMd5);
							lParts.addEntry(eTag, String.valueOf(iPartNumber), null);
							
							// record the current upload progress
							cloudService.updateUploadProgress(path.getPath(), iPartNumber, contentMd5, iLength);
							
							iPartNumber++;
							lLengthUploaded += iLength;
						}
						finally
						{
							// The buffer is recycled whether the part succeeded or threw.
							chunkData.recycle();
						}
						
						iCount++;
					}
				}
				finally
				{
					// Cleanup only runs when a multipart upload was started. If completion fails,
					// an abort is tried, its own error is ignored, and the completion error is
					// rethrown. If the loop did not finish, the upload is aborted, and an abort
					// error here leaves the finally block in place of the exception already in
					// flight.
					if (null != res)
					{
						if (completed)
						{
							try
							{
								completeMultipartUpload(bucketName, path, sUploadID, lParts);
							}
							catch (Throwable t)
							{
								try
								{
									abortMultipartUpload(bucketName, path, sUploadID);
								}
								catch (Throwable _t)
								{
								}
								
								throw t;
							}
						}
						else
							abortMultipartUpload(bucketName, path, sUploadID);
					}
				}
			}
			else
			{
                // Here totalLength is known and at most partSize. Without a caller digest, the
                // data is read into memory first so that readChunkDigest can compute one. With a
                // digest, the source is streamed directly.
                if (contentMd5 == null)
                {
                    BlockData chunkData = readChunkDigest();
                    try
                    {
                        byte[] data = chunkData.getArrayBuffer();
                        int iLength = chunkData.getLength();
                        ByteArrayInputStream bbftis = new ByteArrayInputStream(data, 0, iLength);
                        
                        // need to reset in uploadFile method
                        uploadWholeFile(bbftis, (int)totalLength, contentMd5);
                    }
                    finally
                    {
                        chunkData.recycle();
                    }
                }
                else
                {
                    // If the source stream does not support mark, uploadWholeFile makes a single
                    // attempt with no retry.
                    uploadWholeFile(this.source, (int)totalLength, contentMd5);
                }
                
                lLengthUploaded = totalLength;
                
                // record the upload progress
                cloudService.updateUploadProgress(path.getPath(), 1, contentMd5, lLengthUploaded);
			}
		}
		catch (Throwable t)
		{
			// Only the first error is kept. Retry loops may already have stored the error they
			// threw, and anything that is not an IOException is wrapped in one.
			if (null == failure)
			{
				// record the current exception for later rethrow
				if (t instanceof IOException)
					failure = (IOException)t;
				else
					failure = new IOException(t);
			}
		}
		finally
		{
			try
			{
				// The listener hears of a failure. On success with recordMetadata set, the file
				// attribute cache gets an entry for this path. It holds the name, FILE type,
				// current time and lLengthUploaded as the size.
				if (null != failure)
					listener.onError(failure);
				else if (recordMetadata)
				{
					// record the uploaded file attributes
					try
					{
						FileAttribute attr = new FileAttribute(fileName, FileType2.FILE, System.currentTimeMillis(), lLengthUploaded, 0);
						S3CompatibleFileAttribute cattr = new S3CompatibleFileAttribute(path.getPath(), fileName, attr);
						
						String key = BaseMapper.toKey(path.getPath());
						cloudService.getFileAttributeCache().put(key, cattr);
					}
					catch (Exception e)
					{
						// ignore any exception at this stage
					}
				}
			}
			finally
			{
				try
				{
					// The source is released after both outcomes. A release error is also sent to
					// onError, so the listener can get two error calls for one run.
					source.release();
				}
				catch (IOException e)
				{
					listener.onError(e);
				}
				catch (Throwable t)
				{
					listener.onError(new IOException(t));
				}
			}
		}
	}
	
	/**
	 * Sends the whole stream in one PUT and retries under a RetryController. Before the first
	 * attempt the stream is marked with a read limit of iLength, so reset rewinds it to the start
	 * for each retry. A stream without mark support gets one attempt only. On exit the last error
	 * is rethrown, and that error stays in the shared failure field.
	 */
	private void uploadWholeFile(InputStream bbftis, int iLength, String sDigest) throws IOException
	{
		// mark the stream so that it can be reset for a retry
		boolean markedStream = bbftis.markSupported();
		if (markedStream)
		    bbftis.mark(iLength);
		
		com.ixdaria.afc.util.RetryController retryController = new com.ixdaria.afc.util.RetryController();
		while (true)
		{
			// This stop check sits outside the try, so CloudInterruptedException propagates
			// without being stored in failure or retried.
			if (cloudService.getStopMonitor().isStopped()) throw new CloudInterruptedException();
			
			try
			{
				InputStream bis;
				if (cloudService.isThrottleEnabled())
				{
					// When throttling is on, the throttled stream is wrapped in progress reporting
					// and then in a 262144-byte read buffer. Otherwise only the progress wrapper
					// is used.
					InputStream throttled = new ThrottledInputStream(bbftis, cloudService.getThrottle());
					bis = new com.ixdaria.afc.io.BufferedReadStream(new ProgressInputStream(throttled, logger, iLength), 262144);
				}
				else
					bis = new ProgressInputStream(bbftis, logger, iLength);
				
				// An offset of 0 with bAppend false makes putObject send a plain PUT of the whole
				// object.
				putObject(bucketName, path, bis, 0, iLength, false, sDigest);
				
				failure = null;
				break;
			}
			catch (Throwable t)
			{
				if (t instanceof IOException)
					failure = (IOException)t;
				else
					failure = new IOException(t);
				
				if (!markedStream)
				    break;
				
				// The stream is rewound before the exhaustion check, so it is back at its start
				// even when no retry follows.
				bbftis.reset();// reset the bytes buffer to the beginning
				
				if (retryController.isRetryExhausted())
					break;
				
				retryController.waitBeforeRetry(this);
			}
		}
		
		if (null != failure) throw failure;
	}
	
	/**
	 * Uploads one part and returns its ETag, retrying under its own RetryController. Each attempt
	 * builds a fresh ByteArrayInputStream over the same buffer, so no mark or reset is needed. The
	 * stop check sits outside the try, so a stop is thrown at once. Once retries are used up, the
	 * last error is thrown.
	 */
	private String uploadChunk(int partNumber, String sUploadID, byte[] data, int iLength, String sDigest) throws IOException
	{
		com.ixdaria.afc.util.RetryController retryController = new com.ixdaria.afc.util.RetryController();
		while (true)
		{
			if (cloudService.getStopMonitor().isStopped()) throw new CloudInterruptedException();
			
			try
			{
				ByteArrayInputStream bbftis = new ByteArrayInputStream(data, 0, iLength);
				
				InputStream bis;
				if (cloudService.isThrottleEnabled())
				{
					InputStream throttled = new ThrottledInputStream(bbftis, cloudService.getThrottle());
					bis = new com.ixdaria.afc.io.BufferedReadStream(new ProgressInputStream(throttled, logger, iLength), 262144);
				}
				else
					bis = new ProgressInputStream(bbftis, logger, iLength);
				
				String eTag = uploadPart(bucketName, path, partNumber, sUploadID, bis, sDigest);
				
				failure = null;
				return eTag;
			}
			catch (Throwable t)
			{
				if (t instanceof IOException)
					failure = (IOException)t;
				else
					failure = new IOException(t);
				
				if (retryController.isRetryExhausted())
					break;
				
				retryController.waitBeforeRetry(this);
			}
		}
		
		if (null != failure)
			throw failure;

		return null;
	}
	
	/**
	 * Sends a POST to /bucket/path with the uploads parameter and expects 200. It parses the XML
	 * reply into a LabelHolder, whose label run uses as the upload ID. Unless the config skips it,
	 * the body first goes through verifyXmlNamespace, and SAX errors are logged together with the
	 * body. A CloudException is rethrown unchanged, and any other Throwable is wrapped in
	 * CloudException2.
	 */
	private LabelHolder initiateMultipartUpload(String sBucketName, ObjectKey objPath) throws CloudException, CloudException2
	{
		String sPathOrg = objPath.getCloudPath();
		String sPath = cloudService.normalizePath(sPathOrg);
		// The request path is the normalized one, while error messages keep the original cloud
		// path.
		String sResourceURL = "/" + sBucketName + "/" + sPath;// use normalized path here
				
		int iInitialCapacity = 4;
		HashMap<String, Object> headers = new HashMap<String, Object>(iInitialCapacity);
		addStorageClassHeader(headers);
		
		// Mapping of HTTP query parameters.
		HashMap<String, Object> params = new HashMap<String, Object>(iInitialCapacity);
		// The uploads parameter is given no value.
		params.put("uploads", null);
		
		Entity<?> body = null;
		ResponseData response = null;
		MediaType contentType = MediaType.APPLICATION_XML_TYPE;
		try
		{
			HttpMethod method = HttpMethod.POST;
			
			response = requestClient.processRequestEntity(method, sBucketName, sPath, sResourceURL, headers, params, body, contentType, String.class);
			
			int iResponseStatus = response.getStatus();
			if (iResponseStatus != Response.Status.OK.getStatusCode())// 200 OK
			{
				String sMsg = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPathOrg + "', in bucket=" + sBucketName;
				throw new CloudException(sMsg, iResponseStatus, ErrorCode.Undefined.name());				
			}
			
			try
      {
          Unmarshaller unmarshaller = JAXBContext.newInstance(LabelHolder.class).createUnmarshaller();
          
          String xmlResponseBody = (String) response.getEntity();
          // verify body contain namespace
          StringReader reader;
          if (!serviceConfig.isSkipNamespaceCheck())
          {
              try
              {
                  String fixedBody = S3CompatibleManager.verifyXmlNamespace(xmlResponseBody);
                  reader = new StringReader(fixedBody);
              }
              catch (Exception se)
              {
                  if (se instanceof SAXException)
                      logger.logError("[S3CompatibleManager.initiateMultipartUpload] Failed to parse xml: " + xmlResponseBody + " Error stacktrace: " + ErrorFormatter.getStackTrace(se, true));
                  String sMsg = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPathOrg + "', in bucket=" + sBucketName;
                  
                  sMsg += ", (" +  se.getClass().getSimpleName() + ") Error = " + se.getMessage();
                  throw new CloudException2(sMsg, se);
              }
          }
          else
              reader = new StringReader(xmlResponseBody);
          try
          {
              LabelHolder objPart = (LabelHolder)unmarshaller.unmarshal(reader);
              
              return(objPart);
          }
          finally
          {
              reader.close();
          }
      }
  		catch (JAXBException e)
  		{
  			// An unmarshalling failure is reported with the HTTP reason phrase, and the status
  			// family name stands in as the error code.
  			Response.StatusType status = response.getStatusInfo();
        throw new CloudException(status.getReasonPhrase(), iResponseStatus, status.getFamily().name());
  		}
		}
		catch (CloudException kext)
		{
			throw kext;
		}
		catch (Throwable t)
		{
			String sMsg = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPathOrg + "', in bucket=" + sBucketName;
			throw new CloudException2(sMsg, t);
		}
	}
	
	/**
	 * Sends a DELETE for the upload ID, with the ID encoded per RFC 3986, and treats anything but
	 * 204 No Content as a CloudException. The response is closed on every path.
	 */
	private void abortMultipartUpload(String sBucketName, ObjectKey objPath, String uploadID) throws CloudException, CloudException2
	{
		String sPathOrg = objPath.getCloudPath();
		String sPath = cloudService.normalizePath(sPathOrg);
		String sResourceURL = "/" + sBucketName + "/" + sPath;
		
		// Mapping HTTP query parameters.
		int iInitialCapacity = 4;
		HashMap<String, Object> params = new HashMap<String, Object>(iInitialCapacity);
		params.put("uploadId", Rfc3986Encoder.encode(uploadID));
		
		HashMap headers = null;
		Entity<?> body = null;

		MediaType contentType = null;

		try
		{
			HttpMethod method = HttpMethod.DELETE;
			Response response = requestClient.processRequest(method, sBucketName, sPath, sResourceURL,
			    headers, params, body, contentType, (CachedCloudRetryController)null);
			try
			{
				int statusCode = response.getStatus();
				if (statusCode != Response.Status.NO_CONTENT.getStatusCode())// 204 No Content
				{
					String sMsg = "[S3CompatibleManager.abortMultipartUpload] Failed to abort multipart upload for file '" + sPathOrg + "', uploadID=" + uploadID + ", in bucket=" + sBucketName;
					throw new CloudException(sMsg, statusCode, ErrorCode.Undefined.name());
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (CloudException kext)
		{
			throw kext;
		}
		catch (Throwable t)
		{
			String sMsg = "[S3CompatibleManager.abortMultipartUpload] Failed to abort multipart upload for file '" + sPathOrg + "', uploadID=" + uploadID + ", in bucket=" + sBucketName;
			throw new CloudException2(sMsg, t);
		}
	}
	
	/**
	 * Marshals the collected part list to XML and POSTs it with the upload ID, expecting 200 and
	 * an XML body parsed as EmptyRecord. A marshalling error throws CloudException2 before any
	 * request is sent. Reply handling and exception wrapping follow the same pattern as
	 * initiateMultipartUpload.
	 */
	private EmptyRecord completeMultipartUpload(String sBucketName, ObjectKey objPath, String uploadID, NameEntryList lParts) throws CloudException, CloudException2
	{
		String sPathOrg = objPath.getCloudPath();
		String sPath = cloudService.normalizePath(sPathOrg);
	
		// Mapping HTTP query parameters.
		int iInitialCapacity = 4;
		HashMap<String, Object> params = new HashMap<String, Object>(iInitialCapacity);
		params.put("uploadId", Rfc3986Encoder.encode(uploadID));
		
		HashMap headers = null;
		
		Entity<?> body = null;
		try
		{
			Marshaller m = JAXBContext.newInstance(NameEntryList.class).createMarshaller();
			StringWriter sw = new StringWriter();
			m.marshal(lParts, sw);
            // The part list is sent as an XML string entity built from the marshalled text.
            body = Entity.xml(sw.getBuffer().toString());
		}
		catch (JAXBException e)
		{
			throw new CloudException2("[S3AWS4Service._completeMultipartUpload] ", e);
		}
		
		MediaType contentType = MediaType.APPLICATION_XML_TYPE;

		try
		{
			HttpMethod method = HttpMethod.POST;
			String sResourceURL = "/" + sBucketName + "/" + sPath;
			
			ResponseData response = null;
			
			response = requestClient.processRequestEntity(method, sBucketName, sPath, sResourceURL, headers, params, body, contentType, String.class);
			int iResponseStatus = response.getStatus();
			if (iResponseStatus != Response.Status.OK.getStatusCode())// 200 OK
			{
				String sMsg = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPathOrg + "', in bucket=" + sBucketName;
				throw new CloudException(sMsg, iResponseStatus, ErrorCode.Undefined.name());
			}
			
			try
			{
				Unmarshaller unmarshaller = JAXBContext.newInstance(EmptyRecord.class).createUnmarshaller();
				String xmlResponseBody = (String) response.getEntity();
				
				// verify body contain namespace
	      StringReader reader;
	      if (!serviceConfig.isSkipNamespaceCheck())
	      {
	          try
	          {
	              String fixedBody = S3CompatibleManager.verifyXmlNamespace(xmlResponseBody);
	              reader = new StringReader(fixedBody);
	          }
	          catch (Exception se)
	          {
	              if (se instanceof SAXException)
	                  logger.logError("[S3CompatibleManager.completeMultipartUpload] Failed to parse xml: " + xmlResponseBody + " Error stacktrace: " + ErrorFormatter.getStackTrace(se, true));
	              String sMsg = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPathOrg + "', in bucket=" + sBucketName;
	              
	              sMsg += ", (" +  se.getClass().getSimpleName() + ") Error = " + se.getMessage();
	              throw new CloudException2(sMsg, se);
	          }
	      }
	      else
	          reader = new StringReader(xmlResponseBody);
	      try
	      {
	          EmptyRecord objPart = (EmptyRecord)unmarshaller.unmarshal(reader);
                              
	          return (objPart);
	      }
	      finally
	      {
	          reader.close();
	      }
			}
			catch (JAXBException e) {
				Response.StatusType status = response.getStatusInfo();
        throw new CloudException(status.getReasonPhrase(), iResponseStatus, status.getFamily().name());
			}
		}
		catch (CloudException kext)
		{
			throw kext;
		}
		catch (Throwable t)
		{
			String sMsg = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPathOrg + "', in bucket=" + sBucketName;
			throw new CloudException2(sMsg, t);
		}
	}
	
	@SneakyThrows
	public void putObject(String sBucketName, ObjectKey objPath, InputStream bis, long lOffset, int iLength, boolean bAppend, String sDigest)// implementation to put file in application/octet-stream(byte array)
	{
		String sPathOrg = objPath.getCloudPath();
		String sPath = cloudService.normalizePath(sPathOrg);
		
		String sResourceURL = "/" + sBucketName + "/" + sPath;
		
		int iInitialCapacity = 4;
		HashMap<String, Object> headers = new HashMap<String, Object>(iInitialCapacity);
		addStorageClassHeader(headers);
		
		HashMap params = new HashMap(iInitialCapacity);
		
		HttpMethod method = HttpMethod.PUT;
		
		Entity<?> body = null;
		MediaType contentType = null;

		if (bAppend)
		{
			method = HttpMethod.POST;
			params.put("append", null);
			params.put("position", lOffset);
		}
		
		// A non-null digest goes in x-amz-content-sha256 under V4 or Content-MD5 under V2. A null
		// digest, or any other version, sends neither header.
		if (null != sDigest && serviceConfig.getSignatureVersion() == ProtocolVersion.V4)
			headers.put("x-amz-content-sha256", sDigest);
		else if (null != sDigest && serviceConfig.getSignatureVersion() == ProtocolVersion.V2)
			headers.put("Content-MD5", sDigest);
		
		body = Entity.entity(bis, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		
		String sETag = null;
		Response response = null;
		try
		{
			response = requestClient.processRequest(method, sBucketName, sPath, sResourceURL, headers, params, body, contentType, (CachedCloudRetryController)null);
			
			try
			{
				int iResponseStatus = response.getStatus();
				if (iResponseStatus != Response.Status.OK.getStatusCode())// 200 OK
				{
					String sMsg = "[S3CompatibleManager.uploadFile] Failed to upload file named '" + sPathOrg + "' to bucket '" + sBucketName + "' lOffset=" + lOffset + " iLength=" + iLength;
					throw new CloudException(sMsg, iResponseStatus, ErrorCode.Undefined.name());
				}
				
				MultivaluedMap<String, Object> responseHeaders = response.getHeaders();
				Object oETag = responseHeaders.getFirst("ETag");
				if (null != oETag)
				sETag = oETag.toString();
			}
			finally
			{
				// The response is closed whether or not the status check throws.
				response.close();
			}
		}
		catch (Throwable t)
		{
			throw t;
		}
	}

	/**
	 * Only an S3Location config can add a storage class, and the STANDARD class is left out. Any
	 * other class is sent by its enum name in x-amz-storage-class.
	 */
	private void addStorageClassHeader(HashMap<String, Object> headers)
	{
	    if (!(serviceConfig instanceof S3Location))
	        return;

	    Callback location = ((S3Location)serviceConfig).getStorageClass();
        if (location != Callback.STANDARD)
            headers.put("x-amz-storage-class", location.name());
	}

	/**
	 * PUTs one part with partNumber and the encoded upload ID as query parameters, and throws a
	 * CloudException on any status other than 200. Returns the text of the first ETag response
	 * header, or null if there is none. The response is closed in every case.
	 */
	@SneakyThrows
	public String uploadPart(String sBucketName, ObjectKey objPath, int iPartNumber, String sUploadID, InputStream bis, String sDigest)// implementation to put file in application/octet-stream(byte array)
	{
		String sPathOrg = objPath.getCloudPath();
		String sPath = cloudService.normalizePath(sPathOrg);
		
		String sResourceURL = "/" + sBucketName + "/" + sPath;
		
		int iInitialCapacity = 4;
		HashMap<String, Object> headers = new HashMap<String, Object>(iInitialCapacity);
		if (null != sDigest && serviceConfig.getSignatureVersion() == ProtocolVersion.V4)
			headers.put("x-amz-content-sha256", sDigest);
		else if (null != sDigest && serviceConfig.getSignatureVersion() == ProtocolVersion.V2)
			headers.put("Content-MD5", sDigest);
		
		HashMap params = new HashMap(iInitialCapacity);
		params.put("partNumber", iPartNumber);
		params.put("uploadId", Rfc3986Encoder.encode(sUploadID));
		
		MediaType contentType = MediaType.APPLICATION_XML_TYPE;
		HttpMethod method = HttpMethod.PUT;
		
		Entity<?> body = Entity.entity(bis, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		
		String sETag = null;
		Response response = null;
		try
		{
			response = requestClient.processRequest(method, sBucketName, sPath, sResourceURL, headers, params, body, contentType, (CachedCloudRetryController)null);
			
			try
			{
				int iStatusCode = response.getStatus();
				if (iStatusCode != Response.Status.OK.getStatusCode())// 200 OK
				{
					String sMsg = MessageFormat.format("[S3CompatibleManager.uploadPart] Failed to upload part, sBucketName={0} sPath={1} iPartNumber={2} sUploadID={3}", sBucketName, sPathOrg, iPartNumber, sUploadID);
					throw new CloudException(sMsg, iStatusCode, ErrorCode.Undefined.name());
				}
				
				MultivaluedMap<String, Object> headers1 = response.getHeaders();
				Object oETag = headers1.getFirst("ETag");
				if (null != oETag)
					sETag = oETag.toString();
			}
			finally
			{
				response.close();
			}
		}
		catch (Throwable t)
		{
			throw t;
		}
		
		return sETag;
	}
}
