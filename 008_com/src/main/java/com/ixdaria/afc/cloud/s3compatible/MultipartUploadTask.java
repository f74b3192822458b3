/*
 * Uploads one object's bytes, read from an UploadPipe's source, to an S3-compatible bucket, either
 * as a single PUT or as a multipart upload. run picks the path: a known size up to partSize, or a
 * first chunk shorter than partSize, goes through uploadWhole and uploadFile; otherwise it
 * initiates an upload, sends each partSize chunk through uploadPartBytes and uploadPart, collects
 * their ETags, and then completes or aborts. Chunks come from readChunk, which also refreshes the
 * shared digest field that later requests send as a content hash header. Errors are kept in the
 * failure field across retries and handed to the pipe's error sink when run ends, and the read
 * buffer is released on every path.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.ChunkUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudResponse;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.StorageClassAccessInfo;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.ManagedInputStream;
import com.ixdaria.afc.cloud.restclient.PipeBufferInputStream;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.cloud.s3compatible.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.s3compatible.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.s3compatible.entity.InitiateMultipartUploadResult;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.codec.Utf8Codec;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.io.UploadPipe;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task;
import com.ixdaria.backup.cmd.ByteArraySegment;
import com.ixdaria.backup.cmd.SigningUtil;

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

public class MultipartUploadTask<I extends IAccessInfo.S3CompatibleCloud, C extends S3CompatibleManager<I>> implements S3Constant, Task
{
    /**
     * Optional override for the part size, read once when the class loads.
     */
    public static final String uploadSizeProperty = System.getProperty("com.ixdaria.afc.cloud.s3compatible.MultipartUpload.UploadSize");
    /**
     * Only an all-digit property counts; anything else, or no property, gives -1, which leaves the
     * constructor's partSize in force. For example, a value of 16777216 makes every task use 16
     * MiB parts.
     */
    public static final int uploadSize = uploadSizeProperty == null || !uploadSizeProperty.matches("\\d+") ? -1 : Integer.parseInt(uploadSizeProperty);

    /**
     * Bytes per chunk: both the limit for the single-request path and the size of each multipart
     * part.
     */
    private final int partSize;
    protected I accessInfo;

    /**
     * Reads the pipe's source; every chunk and the direct single-PUT stream come from here, and
     * run releases it at the end.
     */
    private PipeBufferInputStream buffer;
    /**
     * Last error seen; the retry loops overwrite it on each failed attempt and clear it on
     * success, and run passes whatever is left to errorSink.
     */
    private IOException failure = null;
    private String bucket;
    private String fileName;
    private ObjectKey objectKey;
    private UploadPipe errorSink;
    /**
     * Expected byte count; values from 1 to partSize select the single-request path, and any other
     * value, including 0, starts the chunked path.
     */
    private long fileSize;
    private boolean storeAttribute;
    /**
     * Content hash for the next request: given by the caller, then replaced by readChunk for each
     * chunk read.
     */
    private String digest;
    private C context;
    private S3CompatibleService httpClient;
    private CloudOptions eventListener;

    public MultipartUploadTask(C context, S3CompatibleService httpClient, String bucket, ObjectKey objectKey, String fileName, UploadPipe errorSink, long fileSize, boolean storeAttribute, String digest)
    {
    	// Delegates with a default part size of 8388608 bytes (8 MiB).
    	this(context, httpClient, bucket, objectKey, fileName, errorSink, fileSize, storeAttribute, digest, 8388608);
    }

    public MultipartUploadTask(C context, S3CompatibleService httpClient, String bucket, ObjectKey objectKey, String fileName, UploadPipe errorSink, long fileSize, boolean storeAttribute, String digest, int partSize)
    {
        this.context = context;
        this.accessInfo = context.getAccessInfo();
        this.httpClient = httpClient;
        this.eventListener = context.getCloudOptions();
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.fileName = fileName;
        this.errorSink = errorSink;
        buffer = new PipeBufferInputStream(errorSink.getSource());
        this.fileSize = fileSize;
        this.storeAttribute = storeAttribute;
        this.digest = digest;
        // A positive system-property size wins over the partSize argument.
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
    public void wakeUp()
    {
        // Notifies on this task's monitor, the same object the retry loops pass to
        // RetryPolicy.waitForRetry.
        synchronized (this)
        {
            notify();
        }
    }

    /**
     * Reads at most partSize bytes from buffer and stores their hash in digest: Base64 of the MD5
     * for signature V2, the SHA-256 content hash otherwise. The caller owns the returned segment
     * and must recycle it.
     */
    private ByteArraySegment readChunk() throws IOException
    {
        // RangeInputStream caps the read at partSize, so the next call continues with the
        // following bytes of buffer.
        ByteArraySegment bas = ChunkUtil.readChunk(new RangeInputStream(buffer, 0, partSize), partSize);
        byte[] data = bas.getBytes();
        int dataLength = bas.getLength();
        if (accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
        {
            this.digest = Base64Codec.encode(StringUtil.digest(data, 0, dataLength, StringUtil.Digest.MD5));
        }
        else
        {
            this.digest = SigningUtil.computeContentSha256(data, 0, dataLength);
        }
        return bas;
    }

    @Override
    public void run()
    {
        // Bytes confirmed uploaded; used for progress notices and as the size in the cached file
        // attribute.
        long iTransferred = 0;

        try
        {
            // Known, non-zero size that fits one part: one PUT, no multipart upload. The casts of
            // fileSize to int below stay in range because it is at most partSize.
            if (0 != fileSize && fileSize <= partSize)
            {
                // Without a caller digest, the chunk is read into memory first so its hash can be
                // computed before sending; with one, the stream is sent straight from buffer.
                if (digest == null)
                {
                    ByteArraySegment bas = readChunk();
                    try
                    {
                        byte[] data = bas.getBytes();
                        int dataLength = bas.getLength();
                        uploadWhole(new ByteArrayInputStream(data, 0, dataLength), (int) fileSize, digest);
                    }
                    finally
                    {
                        bas.recycle();
                    }
                }
                else
                {
                    uploadWhole(buffer, (int) fileSize, digest);
                }

                iTransferred = fileSize;
                // Reported as part 1 carrying the whole size.
                context.notifyPartUploaded(objectKey.getName(), 1, digest, iTransferred);
            }
            else
            {
                // Unknown or large size. Example: 20 MiB with 8 MiB parts reads 8, 8 and 4 MiB as
                // parts 1 to 3, then the END segment ends the loop, the upload is completed with
                // three parts, and iTransferred ends at 20 MiB.
                boolean bSucceeded = false;
                CompleteMultipartUpload cmu = new CompleteMultipartUpload();
                int partNumber = 1;
                // Non-null only once the server has started an upload; the finally block uses it
                // to decide whether there is anything to complete or abort.
                InitiateMultipartUploadResult imur = null;
                String sUploadID = null;
                try
                {
                    for (int loop = 0; true; loop++)
                    {
                        // Checked before each chunk, so an interrupted job stops between parts and
                        // the finally block aborts the upload.
                        if (context.getJobControl().isInterrupted())
                        {
                            throw new JobInterruptedException();
                        }

                        ByteArraySegment bas = readChunk();

                        try
                        {
                            byte[] data = bas.getBytes();
                            int dataLength = bas.getLength();

                            // The multipart upload is started only after the first chunk shows the
                            // data needs more than one request.
                            if (loop == 0)
                            {
                                // A short first chunk means the whole stream held fewer than
                                // partSize bytes, so it goes as a single PUT and no upload ID is
                                // ever created.
                                if (dataLength < partSize)
                                {
                                    uploadWhole(new ByteArrayInputStream(data, 0, dataLength), dataLength, digest);
                                    iTransferred = dataLength;
                                    context.notifyPartUploaded(objectKey.getName(), 1, digest, iTransferred);
                                    break;
                                }
                                imur = initiateMultipartUpload(bucket, objectKey);
                                sUploadID = imur.getUploadId();
                            }
                            else if (bas == ByteArraySegment.END) // no more data
                            {
                                break;
                            }

                            // The digest passed here is the one readChunk just computed for this
                            // chunk.
                            String sEtag = uploadPartBytes(partNumber, sUploadID, data, dataLength, digest);
                            // Parts are recorded in send order, numbered from 1, each with its
                            // ETag for the completion request.
                            cmu.addPart(sEtag, String.valueOf(partNumber), null);
                            context.notifyPartUploaded(objectKey.getName(), partNumber, digest, dataLength);
                            partNumber++;
                            iTransferred += dataLength;
                        }
                        finally
                        {
                            // Recycled after every iteration, including those that break, since
                            // each readChunk result is owned here.
                            bas.recycle();
                        }
                    }
                    // Reached only when the loop ended by break without an exception.
                    bSucceeded = true;
                }
                finally
                {
                    // There is nothing to clean up on the server unless initiateMultipartUpload
                    // returned.
                    if (imur != null)
                    {
                        if (bSucceeded)
                        {
                            try
                            {
                                completeMultipartUpload(bucket, objectKey, sUploadID, cmu);
                            }
                            catch (Throwable row)
                            {
                                // If completion fails, the upload is aborted as a best effort; an
                                // abort error is dropped so the completion error is the one
                                // rethrown.
                                try
                                {
                                    abortMultipartUpload(bucket, objectKey, sUploadID);
                                }
                                catch (Throwable instead)
                                {
                                }
                                throw row;
                            }
                        }
                        else
                        {
                            // Any exception in the loop, including interruption, abandons the
                            // parts already stored on the server.
                            abortMultipartUpload(bucket, objectKey, sUploadID);
                        }
                    }
                }
            }
        }
        catch (Throwable row)
        {
            // An error already stored by a retry loop is kept; other errors are recorded here,
            // wrapped in IOException when needed.
            if (failure == null)
            {
                if (row instanceof IOException)
                {
                    failure = (IOException) row;
                }
                else
                {
                    failure = new IOException(row);
                }
            }
        }
        finally
        {
            try
            {
                // Either the error goes to the sink or, on success with storeAttribute set, the
                // cache learns about the new object.
                if (failure != null)
                {
                    errorSink.setError(failure);
                }
                else if (storeAttribute)
                {
                    try
                    {
                        // Size is iTransferred, the bytes actually sent, and the time is the
                        // current clock.
                        FileAttribute fa = new FileAttribute(fileName, FileSystemObjectType.FILE, System.currentTimeMillis(), iTransferred, 0);
                        S3CompatibleFileAttribute fileAttribute = new S3CompatibleFileAttribute(objectKey.getName(), fileName, fa);
                        String path = CloudCache.getParentPath(objectKey.getName());
                        // Cached under the key's parent path; cache failures are ignored so they
                        // never turn a finished upload into an error.
                        context.getFileCache().putFileAttribute(path, fileAttribute);
                    }
                    catch (Exception e)
                    {
                        // do nothing
                    }
                }
            }
            finally
            {
                try
                {
                    // Release runs whatever happened above; a failure here is also reported to the
                    // sink.
                    buffer.release();
                }
                catch (IOException row)
                {
                    errorSink.setError(row);
                }
                catch (Throwable row)
                {
                    errorSink.setError(new IOException(row));
                }
            }
        }
    }

    /**
     * Sends the whole stream in one request, retrying per RetryPolicy. Retries must replay the
     * data, so they happen only when the stream supports mark; the mark is set at the start with
     * len as the read limit.
     */
    private void uploadWhole(InputStream iStream, int len, String digest) throws IOException
    {
        boolean iStreamMarkSupported = iStream.markSupported();
        if (iStreamMarkSupported)
        {
            iStream.mark(len);
        }
        RetryPolicy retryPolicy = new RetryPolicy();

        while (true)
        {
            if (context.getJobControl().isInterrupted())
            {
                throw new JobInterruptedException();
            }

            try
            {
                InputStream is;

                // Managed streams are wrapped so the stream manager, then the throttle, then a 256
                // KiB buffer see the data; otherwise only throttling applies. The wrappers are
                // rebuilt on each attempt around the same underlying stream.
                if (context.isStreamManaged())
                {
                    is = new ManagedInputStream(iStream, context.getStreamManager());
                    is = new ThrottledInputStream(is, eventListener, len);
                    is = new BufferedInput(is, 256 * 1024);
                }
                else
                {
                    is = new ThrottledInputStream(iStream, eventListener, len);
                }

                uploadFile(bucket, objectKey, is, 0, len, false, digest);
                failure = null;  // We don't want the exception of the previous attempts to be thrown if later attempts succeed

                return;
            }
            catch (Throwable t)
            {
                if (t instanceof IOException)
                {
                    failure = (IOException) t;
                }
                else
                {
                    failure = new IOException(t);
                }

                // A stream that cannot be rewound cannot be resent, so the first failure is final.
                if (!iStreamMarkSupported)
                {
                    throw failure;
                }

                // Rewinds to the mark before the exhaustion check, so the stream is back at its
                // start even when the error is then thrown.
                iStream.reset();

                if (retryPolicy.isExhausted())
                {
                    throw failure;
                }
                retryPolicy.waitForRetry(this);
            }
        }
    }

    /**
     * Sends one part, retrying per RetryPolicy, and returns its ETag. Each attempt builds a fresh
     * ByteArrayInputStream over the same array, so every retry resends the part from its first
     * byte without needing mark support.
     */
    private String uploadPartBytes(int partNumber, String uploadID, byte[] data, int dataLength, String digest) throws IOException
    {
        RetryPolicy retryPolicy = new RetryPolicy();

        while (true)
        {
            if (context.getJobControl().isInterrupted())
            {
                throw new JobInterruptedException();
            }

            try
            {
                InputStream is;

                is = new ByteArrayInputStream(data, 0, dataLength);
                if (context.isStreamManaged())
                {
                    is = new ManagedInputStream(is, context.getStreamManager());
                    is = new ThrottledInputStream(is, eventListener, dataLength);
                    is = new BufferedInput(is, 256 * 1024);
                }
                else
                {
                    is = new ThrottledInputStream(is, eventListener, dataLength);
                }

                String sEtag = uploadPart(bucket, objectKey, partNumber, uploadID, is, digest);
                // Clears errors from earlier attempts once this part succeeds.
                failure = null;

                return sEtag;
            }
            catch (Throwable t)
            {
                if (t instanceof IOException)
                {
                    failure = (IOException) t;
                }
                else
                {
                    failure = new IOException(t);
                }

                if (retryPolicy.isExhausted())
                {
                    throw failure;
                }
                retryPolicy.waitForRetry(this);
            }
        }
    }

    /**
     * Starts a multipart upload with a POST carrying the bare uploads query parameter and returns
     * the parsed result holding the upload ID. Only status 200 is accepted.
     */
    private InitiateMultipartUploadResult initiateMultipartUpload(String sBucketName, ObjectKey objectKey) throws CloudException, RestClientException
    {
        String sPath = objectKey.getKeyPath();
        String sEncodedPath = context.encodeKey(sPath);
        String sURI = "/" + sBucketName + "/" + sEncodedPath;
        HashMap<String, Object> upes = new HashMap<String, Object>(4);
        // A null value gives a parameter with no value, as in ?uploads.
        upes.put("uploads", null);

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        // The storage class header goes on the initiating request; uploadPart adds none.
        addStorageClassHeader(headers);

        Entity entity = null;
        MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
        Constant$RestRequest method = Constant$RestRequest.POST;

        try
        {
            CloudResponse response = httpClient.executeAndRead(method, sBucketName, sEncodedPath, sURI, headers, upes, entity, mediaType, String.class);

            int iStatus = response.getStatus();
            if (iStatus != Response.Status.OK.getStatusCode())
            {
                String sMsg = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
                String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();
                throw new RestClientException(sMsg, iStatus, sErrorCode);
            }

            try
            {
                Unmarshaller unmarshaller = JAXBContext.newInstance(InitiateMultipartUploadResult.class).createUnmarshaller();

                String sXML = (String) response.getEntity();
                StringReader stringReader;
                // For services flagged as not producing standard XML, the body passes through
                // normalizeXml before JAXB parses it.
                if (!accessInfo.isStandardXml())
                {
                    try
                    {
                        String sNormalizedXML = S3CompatibleManager.normalizeXml(sXML);
                        stringReader = new StringReader(sNormalizedXML);
                    }
                    catch (Exception e)
                    {
                        if (e instanceof org.xml.sax.SAXException)
                        {
                            // Parser errors log the raw body and stack trace as a hidden info
                            // event before failing.
                            eventListener.fireHideInfoEvent("[S3CompatibleManager.initiateMultipartUpload] Failed to parse xml: " + sXML + " Error stacktrace: " + ExceptionFormatter.format(e, true));
                        }

                        String sMsg = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
                        sMsg += ", (" + e.getClass().getSimpleName() + ") Error = " + e.getMessage();
                        // This CloudException leaves the inner try and is caught by the outer
                        // Throwable handler, which wraps it once more with the generic message.
                        throw new CloudException(sMsg, e);
                    }
                }
                else
                {
                    stringReader = new StringReader(sXML);
                }

                try
                {
                    return (InitiateMultipartUploadResult) unmarshaller.unmarshal(stringReader);
                }
                finally
                {
                    stringReader.close();
                }
            }
            catch (JAXBException e)
            {
                // Unparseable XML on a 200 response is reported with the HTTP reason phrase as
                // message and the status family name as error code.
                Response.StatusType statusInfo = response.getStatusInfo();
                String sMsg = statusInfo.getReasonPhrase();
                String sErrorCode = statusInfo.getFamily().name();
                throw new RestClientException(sMsg, iStatus, sErrorCode);
            }
        }
        catch (RestClientException e)
        {
            // RestClientException passes through unchanged so callers keep the HTTP status;
            // anything else becomes a CloudException.
            throw e;
        }
        catch (Throwable t)
        {
            String sMsg = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
            throw new CloudException(sMsg, t);
        }
    }

    /**
     * Discards the upload's stored parts via DELETE with the uploadId query parameter and no
     * headers or body; only 204 counts as success.
     */
    private void abortMultipartUpload(String sBucketName, ObjectKey objectKey, String sUploadID) throws CloudException, RestClientException
    {
        String sPath = objectKey.getKeyPath();
        String sEncodedPath = context.encodeKey(sPath);
        String sURI = "/" + sBucketName + "/" + sEncodedPath;
        HashMap<String, Object> upes = new HashMap<String, Object>(4);
        // The upload ID is encoded with Utf8Codec before going into the query, as in the complete
        // and part requests.
        upes.put("uploadId", Utf8Codec.encode(sUploadID));

        Entity entity = null;
        MediaType mediaType = null;
        Constant$RestRequest method = Constant$RestRequest.DELETE;

        try
        {
            Response response = httpClient.execute(method, sBucketName, sEncodedPath, sURI, (HashMap<String, Object>) null, upes, entity, mediaType, (CloudCacheRetryController) null);
            try
            {
                // the upload counts as aborted only on 204 - NoContent
                int iStatus = response.getStatus();
                if (iStatus != Response.Status.NO_CONTENT.getStatusCode())
                {
                    String sMsg = "[S3CompatibleManager.abortMultipartUpload] Failed to abort multipart upload for file '" + sPath + "', uploadID=" + sUploadID + ", in bucket=" + sBucketName;
                    String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();
                    throw new RestClientException(sMsg, iStatus, sErrorCode);
                }
            }
            finally
            {
                // Closed whether or not the status check throws.
                response.close();
            }
        }
        catch (RestClientException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            String sMsg = "[S3CompatibleManager.abortMultipartUpload] Failed to abort multipart upload for file '" + sPath + "', uploadID=" + sUploadID + ", in bucket=" + sBucketName;
            throw new CloudException(sMsg, t);
        }
    }

    /**
     * Sends the recorded part list as XML in a POST with the uploadId parameter and parses the
     * result. Checked exceptions leave through sneakyThrow, so the method declares none, though it
     * can throw CloudException or RestClientException.
     */
    private CompleteMultipartUploadResult completeMultipartUpload(String sBucketName, ObjectKey objectKey, String sUploadID, CompleteMultipartUpload completeMultipartUpload)
    {
        try
        {
            String sPath = objectKey.getKeyPath();
            String sEncodedPath = context.encodeKey(sPath);
            HashMap<String, Object> upes = new HashMap<String, Object>(4);
            upes.put("uploadId", Utf8Codec.encode(sUploadID));

            Entity entity;
            try
            {
                JAXBContext jc = JAXBContext.newInstance(CompleteMultipartUpload.class);
                Marshaller marshaller = jc.createMarshaller();
                StringWriter sw = new StringWriter();
                // The body is the JAXB serialization of the CompleteMultipartUpload that run
                // filled with part numbers and ETags.
                marshaller.marshal(completeMultipartUpload, sw);

                entity = Entity.xml(sw.getBuffer().toString());
            }
            catch (JAXBException e)
            {
                throw new CloudException("[S3AWS4Service._completeMultipartUpload] ", e);
            }

            MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
            Constant$RestRequest method = Constant$RestRequest.POST;
            String sURI = "/" + sBucketName + "/" + sEncodedPath;

            try
            {
                CloudResponse response = httpClient.executeAndRead(method, sBucketName, sEncodedPath, sURI, null, upes, entity, mediaType, String.class);

                int iStatus = response.getStatus();
                // Only 200 counts as completed; parsing of the returned XML follows the same
                // normalization rule as initiateMultipartUpload.
                if (iStatus != Response.Status.OK.getStatusCode())
                {
                    String sMsg = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
                    String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();
                    throw new RestClientException(sMsg, iStatus, sErrorCode);
                }

                try
                {
                    Unmarshaller unmarshaller = JAXBContext.newInstance(CompleteMultipartUploadResult.class).createUnmarshaller();

                    String sXML = (String) response.getEntity();
                    StringReader stringReader;
                    if (!accessInfo.isStandardXml())
                    {
                        try
                        {
                            String sNormalizedXML = S3CompatibleManager.normalizeXml(sXML);
                            stringReader = new StringReader(sNormalizedXML);
                        }
                        catch (Exception e)
                        {
                            if (e instanceof org.xml.sax.SAXException)
                            {
                                eventListener.fireHideInfoEvent("[S3CompatibleManager.completeMultipartUpload] Failed to parse xml: " + sXML + " Error stacktrace: " + ExceptionFormatter.format(e, true));
                            }

                            String sMsg = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
                            sMsg += ", (" + e.getClass().getSimpleName() + ") Error = " + e.getMessage();
                            throw new CloudException(sMsg, e);
                        }
                    }
                    else
                    {
                        stringReader = new StringReader(sXML);
                    }

                    try
                    {
                        return (CompleteMultipartUploadResult) unmarshaller.unmarshal(stringReader);
                    }
                    finally
                    {
                        stringReader.close();
                    }
                }
                catch (JAXBException e)
                {
                    Response.StatusType statusInfo = response.getStatusInfo();
                    String sMsg = statusInfo.getReasonPhrase();
                    String sErrorCode = statusInfo.getFamily().name();
                    throw new RestClientException(sMsg, iStatus, sErrorCode);
                }
            }
            catch (RestClientException e)
            {
                throw e;
            }
            catch (Throwable t)
            {
                String sMsg = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + sPath + "', in bucket=" + sBucketName;
                throw new CloudException(sMsg, t);
            }
        }
        catch (Throwable row)
        {
            // Rethrows the throwable unchanged, checked or not.
            throw sneakyThrow(row);
        }
    }

    /**
     * Sends the stream as one object with PUT, or with POST plus append and position parameters
     * when bAppendUpload is set. A non-200 status raises RestClientException, and every throwable
     * leaves through sneakyThrow.
     */
    public void uploadFile(String sBucketName, ObjectKey objectKey, InputStream iStream, long lOffset, int iLength, boolean bAppendUpload, String sDigest)
    {
        try
        {
            String sPath = objectKey.getKeyPath();
            String sEncodedPath = context.encodeKey(sPath);
            String sURI = "/" + sBucketName + "/" + sEncodedPath;
            Entity entity = null;
            HashMap<String, Object> headers = new HashMap<String, Object>(4);
            addStorageClassHeader(headers);

            HashMap<String, Object> upes = new HashMap<String, Object>(4);
            Constant$RestRequest method = Constant$RestRequest.PUT;
            if (bAppendUpload)
            {
                method = Constant$RestRequest.POST;
                upes.put("append", null);
                // lOffset becomes the append position; uploadWhole passes 0 with append off.
                upes.put("position", lOffset);
            }

            MediaType mediaType = null;

            // The digest header depends on the signature version: the SHA-256 in
            // x-amz-content-sha256 for V4, the Base64 MD5 in Content-MD5 for V2; a null digest
            // adds neither.
            if (sDigest != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V4)
                headers.put("x-amz-content-sha256", sDigest);
            else if (sDigest != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
                headers.put("Content-MD5", sDigest);

            // The stream itself is the request body, sent as application/octet-stream.
            entity = Entity.entity(iStream, MediaType.APPLICATION_OCTET_STREAM_TYPE);
            Response response = httpClient.execute(method, sBucketName, sEncodedPath, sURI, headers, upes, entity, mediaType, (CloudCacheRetryController) null);

            try
            {
                int iStatus = response.getStatus();
                if (iStatus != Response.Status.OK.getStatusCode())
                {
                    String sMsg = "[S3CompatibleManager.uploadFile] Failed to upload file named '" + sPath + "' to bucket '" + sBucketName + "' lOffset=" + lOffset + " iLength=" + iLength;
                    String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();
                    throw new RestClientException(sMsg, iStatus, sErrorCode);
                }

                Object eTag = response.getHeaders().getFirst("ETag");
                String sEtag = eTag == null ? null : eTag.toString();
            }
            finally
            {
                // The response is closed even when the status check throws.
                response.close();
            }
        }
        catch (Throwable row)
        {
            throw sneakyThrow(row);
        }
    }

    /**
     * Adds x-amz-storage-class only for access info that carries a storage class, and only when
     * that class differs from STANDARD, so default uploads send no such header.
     */
    private void addStorageClassHeader(HashMap<String, Object> headers)
    {
        if (!(accessInfo instanceof StorageClassAccessInfo))
        {
            return;
        }
        S3StorageClass ssc = ((StorageClassAccessInfo) accessInfo).getStorageClass();
        if (ssc != S3StorageClass.STANDARD)
            headers.put("x-amz-storage-class", ssc.name());
    }

    /**
     * Uploads one part with PUT plus partNumber and uploadId parameters and returns the ETag
     * header text, or null when it is absent; run stores the value for completion. It sends the
     * same digest header as uploadFile but no storage class.
     */
    public String uploadPart(String sBucketName, ObjectKey objectKey, int partNumber, String sUploadID, InputStream iStream, String sDigest)
    {
        try
        {
            String sPath = objectKey.getKeyPath();
            String sEncodedPath = context.encodeKey(sPath);
            String sURI = "/" + sBucketName + "/" + sEncodedPath;
            Entity entity = null;
            HashMap<String, Object> headers = new HashMap<String, Object>(4);

            if (sDigest != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V4)
                headers.put("x-amz-content-sha256", sDigest);
            else if (sDigest != null && accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
                headers.put("Content-MD5", sDigest);

            HashMap<String, Object> upes = new HashMap<String, Object>(4);
            upes.put("partNumber", partNumber);
            upes.put("uploadId", Utf8Codec.encode(sUploadID));

            MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
            Constant$RestRequest method = Constant$RestRequest.PUT;

            entity = Entity.entity(iStream, MediaType.APPLICATION_OCTET_STREAM_TYPE);
            Response response = httpClient.execute(method, sBucketName, sEncodedPath, sURI, headers, upes, entity, mediaType, (CloudCacheRetryController) null);

            try
            {
                int iStatus = response.getStatus();
                if (iStatus != Response.Status.OK.getStatusCode())
                {
                    String sMsg = MessageFormat.format("[S3CompatibleManager.uploadPart] Failed to upload part, sBucketName={0} sPath={1} iPartNumber={2} sUploadID={3}", sBucketName, sPath,
                            partNumber, sUploadID);
                    String sErrorCode = IConstant.AmazonS3Errors.Undefined.name();
                    throw new RestClientException(sMsg, iStatus, sErrorCode);
                }

                Object eTag = response.getHeaders().getFirst("ETag");
                return eTag == null ? null : eTag.toString();
            }
            finally
            {
                response.close();
            }
        }
        catch (Throwable row)
        {
            throw sneakyThrow(row);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end a
        // code path.
        throw (T) thrown;
    }
}
