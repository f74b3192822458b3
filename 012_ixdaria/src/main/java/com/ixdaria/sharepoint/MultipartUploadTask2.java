package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.util.RetryBackoff;

/**
 * Uploads a file, in parts when it is large enough or when multi-part upload is enforced.
 */
public class MultipartUploadTask2 extends ResumableUploadTask
{
    /**
     * Any value other than "true", in any letter case, leaves forced multi-part upload off, and so
     * does an unset property.
     */
    public static final String forceMultipartProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.ForceMultipart");
    public static final boolean forceMultipart = "true".equalsIgnoreCase(forceMultipartProperty);

    public static final String uploadSizeProperty = System.getProperty("com.ixdaria.afc.cloud.obs.MultipartUploadTask.UploadSize");
    /**
     * Only an all-digit value overrides the part size; a negative or malformed value, or an unset
     * property, gives -1, which the constructor ignores. A digit string too large for an int makes
     * Integer.parseInt throw while the class initialises.
     */
    public static final int uploadSize =
        uploadSizeProperty != null && uploadSizeProperty.matches("\\d+") ?
        Integer.parseInt(uploadSizeProperty) :
        -1;

    /**
     * Constructor for MultipartUploadTask2 with the default part size of 8MB.
     *
     * @param source           Source from which the file content to be uploaded can be read
     * @param filePath         relative path of the file to be uploaded
     * @param checksumHint     checksum information passed to ResumableUploadTask
     * @param expectedChecksum CRC32 checksum of the file to be uploaded
     * @param fileSize         size of the file to be uploaded
     * @param calculateChecksum true to calculate CRC32 checksum while reading
     * @param storage          reference to the ObsManager
     */
    public MultipartUploadTask2(PipeBuffer source,
                                String filePath,
                                String checksumHint,
                                String expectedChecksum,
                                long fileSize,
                                boolean calculateChecksum,
                                ObsManager storage)    {
        this(source, filePath, checksumHint, expectedChecksum, fileSize,
             calculateChecksum, false, storage);
    }

    /**
     * Constructor for MultipartUploadTask2 with the default part size of 8MB.
     *
     * @param source           Source from which the file content to be uploaded can be read
     * @param filePath         relative path of the file to be uploaded
     * @param checksumHint     checksum information passed to ResumableUploadTask
     * @param expectedChecksum expected CRC32 checksum of the file to be uploaded
     * @param fileSize         size of the file to be uploaded
     * @param calculateChecksum true to calculate CRC32 checksum while reading
     * @param recordOnSuccess  true to record the uploaded file on success
     * @param storage          reference to the ObsManager
     */
    public MultipartUploadTask2(PipeBuffer source,
            String filePath,
            String checksumHint,
            String expectedChecksum,
            long fileSize,
            boolean calculateChecksum,
            boolean recordOnSuccess,
            ObsManager storage)
    {
        // The default part size is 8*1024*1024 = 8388608 bytes, and multi-part upload is not
        // forced.
        this (source, filePath, checksumHint, expectedChecksum, fileSize, calculateChecksum,
           storage, 8*1024*1024, recordOnSuccess, false);
    }

    /**
     * Constructor for MultipartUploadTask2.
     *
     * @param source           Source from which the file content to be uploaded can be read
     * @param filePath         relative path of the file to be uploaded
     * @param checksumHint     checksum information passed to ResumableUploadTask
     * @param expectedChecksum CRC32 checksum of the file to be uploaded
     * @param fileSize         size of the file to be uploaded
     * @param calculateChecksum true to calculate CRC32 checksum while reading
     * @param storage          reference to the ObsManager
     * @param partSize         the size of a part
     * @param recordOnSuccess  true to record the uploaded file on success
     * @param multipart        true: multi-part upload required
     */
    public MultipartUploadTask2(PipeBuffer source,
            String filePath,
            String checksumHint,
            String expectedChecksum,
            long fileSize,
            boolean calculateChecksum,
            ObsManager storage,
            int partSize,
            boolean recordOnSuccess,
            boolean multipart) {
        super(source, filePath, checksumHint, expectedChecksum, fileSize, false, calculateChecksum,
                recordOnSuccess, storage);
        // A positive system-wide upload size always wins over the partSize argument.
        this.partSize = uploadSize > 0 ? uploadSize : partSize;
        // Either the system property or the constructor flag can turn multi-part upload on;
        // neither can turn off the other.
        this.useMultipart = forceMultipart || multipart;
    }

    /**
     * Uploads the specified file in parts.
     */
    @Override
    public void run() {
        worker = Thread.currentThread();
        // The wrapper keeps the stream open while the upload code closes what it reads from; the
        // finally block below closes the underlying stream exactly once.
        NonClosingInputStream is = new NonClosingInputStream(outputFile.getInputStream());
        try {
            try {
                session.addTask(this);
                try {
                    // A zero size or a size above the chunk limit goes through uploadParts, which
                    // measures the real length from the stream, so the declared size is not
                    // trusted in those cases.
                    if (useMultipart || fileSize == 0 || fileSize > CloudSettings.maxChunkSize)
                        uploadParts(is);
                    else {
                        super.uploadFile(is);

                        // Record uploaded file if successful
                        session.recordPart(filePath, 1, expectedChecksum, fileSize);
                    }
                }
                catch (IOException e) {
                	// A FailedUploadException wrapped in an IOException is unwrapped, so callers
                	// see the quota failure itself and not the wrapper.
                	if (e.getCause() instanceof FailedUploadException) {
                		uploadError = (FailedUploadException) e.getCause();
                	}
                	else {
                		uploadError = e;
                	}
                }
                catch (ServiceException e) {
                    String sError = e.getMessage();
                    if (ObsManager.isQuotaError(e)) {
                        String sAvailable = session.getQuotaInfo().getAvailable();
                        uploadError = new FailedUploadException(sAvailable, filePath, e);
                    }
                    else if (ObsManager.isHttp515(e))
                        uploadError = new ObsRequestException(sError);
                    else if (ObsManager.isHttp530(e))
                        uploadError = new ObsOffsetException("ObsManager: Server fails to offset output file. Error=" + sError, e);
                    else if (ObsManager.isHttp409(e))
                        uploadError = new NonFatalDetailException("ObsManager: Server fails with conflict. Error=" + sError, e);
                    else
                        uploadError = new OutputStreamException("Failed to get OutputStream of file: " + filePath +
                                                    ", Error=" + sError, e);
                }
                finally {
                    // The task is removed from the session whether the upload succeeded or failed.
                    session.removeTask(this);
                }
            }
            catch (InterruptedException e) {
                uploadError = new IOException("[MultipartUploadTask.run]" +
                    " Unexpected InterruptedException." +
                    " Error=" + e.getMessage(), e);
            }
            catch (Throwable e) {
                uploadError = new IOException("[MultipartUploadTask.run]" +
                    " Unexpected Throwable." +
                    " Error=" + e.getMessage(), e);
            }
        }
        finally {
            try {
                // The error is passed on before the stream is closed, so a reader on the other
                // side sees the failure and not a plain end of data.
                if (uploadError != null)
                    outputFile.setError(uploadError);
            }
            finally {
                try {
                    is.closeUnderlying();
                }
                catch (IOException e) {
                    // A failure to close is reported even after a successful upload.
                    outputFile.setError(e);
                }
                catch (Throwable t) {
                    outputFile.setError(new IOException(t));
                }
            }
        }
    }

    /**
     * Uploads the specified file in parts on success.
     *
     * @param is Input stream to read the content of the file to be uploaded
     */
    private void uploadParts(NonClosingInputStream is)
        throws ServiceException, IOException {
        String sUploadID = null;
        // The size is counted again from the bytes actually read, and the declared size is thrown
        // away.
        fileSize = 0L;
        boolean uploadComplete = false;
        Throwable processError = null;
        try {
            //Read data from stream then upload it part by part until all data is processed or exception is thrown
            int iPartNum = 1;
            // One CRC32 object is reused, and readPart resets it for every part, so
            // expectedChecksum always holds the checksum of the current part only.
            CRC32 crc32 = new CRC32();
            for (int i = 0; ; i ++) {
                if (session.getController().isCancelled())
                    throw new CloudInterruptedException();

                //Read one part of the file
                PartBuffer part = readPart(crc32, is);
                try {
                    int iLength = part.getLength();
                    byte[] partData = part.getBytes();

                    // The checksum is formatted as an unsigned decimal number, because
                    // CRC32.getValue returns a long between 0 and 2^32-1.
                    expectedChecksum = Long.toString(crc32.getValue());
                    // 1. If the whole file size is smaller than a part size, upload the file in one time.
                    // 2. If the whole file size is larger than a part size, read each part for upload.
                    if (i == 0) {
                        // A first part shorter than partSize means the whole stream fitted in one
                        // part, and that includes an empty stream with a length of 0. For example,
                        // with partSize 8388608 and a 3 MB file, one regular upload is made and no
                        // upload ID is ever created.
                        if (iLength < partSize) {
                            // Upload the file in one time using regular upload (ResumableUploadTask)
                            ByteArrayInputStream bais = new ByteArrayInputStream(partData, 0, iLength);
                            fileSize = iLength;
                            super.uploadFile(bais);

                            // Record uploaded file if successful
                            session.recordPart(filePath, 1, expectedChecksum, fileSize);
                            break;
                        }
                        // The upload ID is created only after a full first part has been read, so
                        // small files never open a multi-part session.
                        sUploadID = initiateMultipartUpload();
                    }
                    else if (part == PartBuffer.END)
                        break;

                    // The running fileSize is passed as the part offset. For example, with 8 MB
                    // parts, part 2 starts at 8388608.
                    uploadPartWithRetry(iPartNum, sUploadID, partData, iLength, fileSize,
                                     expectedChecksum);
                    fileSize += iLength;
                    iPartNum++;
                }
                finally {
                    // The buffer is released on every path, including a break or an exception.
                    part.release();
                }
            }
            uploadComplete = true;
        }
        catch (Throwable t) {
            processError = t;
            // The exception is rethrown after it is kept, so that the abort reason can include its
            // stack trace.
            throw t;
        }
        finally {
            // A null upload ID means the single-request path was taken, so there is nothing to
            // complete or abort.
            if (sUploadID != null) {
                //Complete/Abort upload if there is any error.
                if (uploadComplete) {
                    try {
                        completeMultipartUpload(sUploadID, fileSize);
                    }
                    catch (Throwable e) {
                        try {
                            // An error from the abort is swallowed, so the caller sees the
                            // completion error and not the abort error.
                            abortMultipartUpload(sUploadID, fileSize, DebugMessages.getStackMessages(e, true));
                        }
                        catch (Throwable e2) {
                        }
                        // The completion error is rethrown once the abort has been attempted.
                        throw e;
                    }
                }
                else {
                    String sAbortReason = "Failed to upload all parts";
                    if (processError != null)
                        sAbortReason += " stack: " + DebugMessages.getStackMessages(processError, true);
                    // When the abort fails here, its exception replaces processError on the way
                    // out.
                    abortMultipartUpload(sUploadID, fileSize, sAbortReason);
                }
            }
        }

        // Record uploaded file if successful
        if (recordOnSuccess) {
            recordUploadedFile();
        }
    }

    /**
     * Reads the next part from the input stream and computes the CRC32 value of its content.
     *
     * @param crc32 class to calculate the CRC32 value of the part
     * @param is Input stream to read the content of the file to be uploaded
     *
     * @return part of the file being read
     * @throws IOException
     */
    private PartBuffer readPart(CRC32 crc32, InputStream is) throws IOException {
        // The bounded stream limits one read to at most partSize bytes from the shared stream.
        com.ixdaria.afc.io.BoundedInputStream part = new com.ixdaria.afc.io.BoundedInputStream(is, 0L, partSize);
        PartBuffer ba = JerseyUtil.readFully(part, partSize);
        byte[] data = ba.getBytes();
        int length = ba.getLength();
        crc32.reset();
        crc32.update(data, 0, length);
        return ba;
    }

    /**
     * Upload a part of the file with automatic retries
     *
     * @param partNum part number (starting from 1)
     * @param uploadID upload ID returned by the initiateMultipartUpload method
     * @param partData byte array containing the part to be uploaded
     * @param length length of the part being uploaded
     * @param partOffset starting offset of the part within the source file
     * @param expectedChecksum expected checksum of the part
     * @throws IOException
     */
    private void uploadPartWithRetry(int partNum,
                                     String uploadID,
                                     byte[] partData,
                                     int length,
                                     long partOffset,
                                     String expectedChecksum)
        throws IOException {
        RetryBackoff retry = new RetryBackoff();
        for (;;) {
            if (session.getController().isCancelled())
                throw new CloudInterruptedException();

            try {
                // A new stream is built on every attempt, because a failed try may have used up
                // the previous one.
                FaultInjectingStream faultyStream = new FaultInjectingStream(this, partData, 0, length);

                // Add chunking and encryption
                FilterInputStream partStream;
                if (session.isEncryptionEnabled()) {
                    TypedInputStream tis = new TypedInputStream(faultyStream, session.getEncryptionType());
                    ChunkedOutputStream2 oos = new ChunkedOutputStream2(tis, uploadContext, length);
                    // When encryption is on, the encrypting stream is read ahead in 256 * 1024 =
                    // 262144 byte steps.
                    partStream = new ReadAheadInputStream(oos, 256 * 1024);
                } else
                    partStream = new ChunkedOutputStream2(faultyStream, uploadContext, length);

                // Upload the part
                uploadPart(uploadID, partStream, expectedChecksum, partOffset, length, retry.getRetryCount());

                // Record the uploaded part
                session.recordPart(filePath, partNum, expectedChecksum, length);
                // A success clears any error left over from an earlier failed attempt.
                uploadError = null;
                break;
            } catch (Throwable e) {
                // Decide how to handle the exception
                uploadError = e instanceof IOException ? (IOException)e : new IOException(e);
                // Only errors that the policy maps to OpenStackServerException are retried. A
                // non-Exception Throwable is also retried until retries run out or the session
                // stops.
                if (e instanceof Exception &&
                    !(new PartUploadErrorPolicy(this, session.getQuotaInfo().getAvailable()).handleException((Exception)e) instanceof OpenStackServerException) ||
                     retry.isExhausted() ||
                     session.isStopping())
                    throw uploadError;

                // Wait before the next attempt
                retry.waitForRetry(this);
            }
        }
    }

    /**
     * The maximum part size.
     */
    private final int partSize;

    /**
     * Whether to enforce multi-part upload
     */
    private final boolean useMultipart;

    /**
     * Initiates the multi-part upload of the specified file. This method may be retried if the
     * error is transient.
     *
     * @return Upload ID
     * @throws IOException
     **/
    private String initiateMultipartUpload()
        throws IOException {
        RetryBackoff retry = new RetryBackoff();
        for (;;) {
            if (session.getController().isCancelled())
                throw new CloudInterruptedException();

            if (debugInfo) {
                System.out.println("[MultipartUploadTask.initiateMultipartUpload]" +
                                       " \"" + filePath + "\"" +
                                       " expectedSize=" + fileSize +
                                       " # of retry=" + retry.getRetryCount());
            }

            try {
                String sUploadID = uploadClient.initiateUpload(filePath);
                uploadError = null;
                return sUploadID;
            } catch (Throwable e) {
                uploadError = e instanceof IOException ? (IOException)e : new IOException(e);

                // Decide how to handle the exception
                if (!(e instanceof Exception) ||
                    new InitiateErrorPolicy(this, session.getQuotaInfo().getAvailable()).handleException((Exception)e) instanceof OpenStackServerException) {
                    uploadError = new BackupException2("[MultipartUploadTask.initiateMultipartUpload]" +
                                                               " Failed to initiate multipart upload for file '" + filePath + "'", e);
                    // Once retries run out, the error thrown is the wrapping BackupException2 and
                    // not the raw error.
                    if (!retry.isExhausted() && !session.isStopping()) {
                        // Wait before the next attempt
                        retry.waitForRetry(this);
                        continue;
                    }
                }
                throw uploadError;
            }
        }
    }

    /**
     * Aborts the specified multipart upload.
     *
     * @param sUploadID upload ID returned by the initiateMultipartUpload method
     * @param lSentSize number of bytes sent so far
     * @param sAbortReason reason for the abort
     * @throws ServiceException
     */
    private void abortMultipartUpload(String sUploadID, long lSentSize, String sAbortReason)
      throws ServiceException
    {
        if (debugInfo)
            System.out.println("[MultipartUploadTask.abortMultipartUpload]" +
                " \"" + filePath + "\"" +
                " sUploadID=" + sUploadID +
                " lSentSize=" + lSentSize +
                " sAbortReason=" + sAbortReason);

        // A true flag asks the server to throw away the parts that have been uploaded, and -1
        // passes no size.
        boolean bDelete = true;
        uploadClient.endUpload(filePath, sUploadID, bDelete, -1L);
    }

    /**
     * Complete specified multipart upload task.
     *
     * @param sUploadID upload ID returned by the initiateMultipartUpload method
     * @param lFullSize full size of the file uploaded in all the parts
     *
     * @throws ServiceException
     */
    private void completeMultipartUpload(String sUploadID, long lFullSize)
            throws ServiceException, BackupException2
    {
        if (debugInfo)
        {
            System.out.println("[MultipartUploadTask.completeMultipartUpload]" +
                " \"" + filePath + "\"" +
                " sUploadID=" + sUploadID +
                " lFullSize=" + lFullSize);
        }

        boolean bDelete = false;
        long lFullSizeReturned = uploadClient.endUpload(filePath, sUploadID, bDelete, lFullSize);

        // The server must report exactly the number of bytes that were sent; any difference fails
        // the upload even though the server accepted the completion.
        if(lFullSizeReturned != lFullSize) {
        	String sMessage = "[MultipartUploadTask.uploadPart]" +
                " Upload file size incorrect for file '" + filePath + "'" +
                " sUploadID=" + sUploadID +
                " lFullSize=" + lFullSize +
                " lFullSizeReturned=" + lFullSizeReturned;
        	throw new BackupException2(sMessage);
        }
    }

    /**
     * Uploads a single part of the file specified by the upload ID. Any error is thrown as
     * BackupException2.
     *
     * @param sUploadID upload ID returned by the initiateMultipartUpload method
     * @param partInputStream InputStream containing the part to be uploaded
     * @param sCRC32 CRC32 checksum of the part
     * @param lOffset offset of part within the source file
     * @param iLength length of the part to be uploaded
     * @param iRetry number of retries so far
     * @throws BackupException2
     */
    public void uploadPart(String sUploadID,
                           InputStream partInputStream,
                           String sCRC32,
                           long lOffset,
                           int iLength,
                           int iRetry)
        throws BackupException2
    {
        if (debugInfo) {
            System.out.println("[MultipartUploadTask.uploadPart]" +
                               " \"" + filePath + "\"" +
                               " sUploadID=" + sUploadID +
                               " lOffset=" + lOffset +
                               " iLength=" + iLength +
                               " sCRC32=" + sCRC32 +
                               " # of retry=" + iRetry);
        }

        try {
            // The length and checksum sent to the server are those of the plain part data, even
            // when the stream carries the chunked or encrypted form.
            uploadClient.putPart(filePath, sUploadID, partInputStream, sCRC32, lOffset, iLength);
        }
        catch (Throwable t) {
            String sMessage = "[MultipartUploadTask.uploadPart]" +
                " Failed to upload multipart for file '" + filePath + "'" +
                " sUploadID=" + sUploadID +
                " lOffset=" + lOffset +
                " iLength=" + iLength +
                " sCRC32=" + sCRC32;
            throw new BackupException2(sMessage, t);
        }
    }
}
