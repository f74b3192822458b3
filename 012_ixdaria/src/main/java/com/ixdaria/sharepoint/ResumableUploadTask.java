package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedChunkInputStream;
import com.ixdaria.afc.io.ConcatInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.UploadInputStream;
import com.ixdaria.afc.util.ManagedTask;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.CRC32;

/**
 * Streams one file from a PipeBuffer to the storage service on the current thread. Any failure is
 * recorded on the pipe through setError instead of being thrown to the caller.
 */
public class ResumableUploadTask
    implements ManagedTask, ObsTaskListener
{
    // -Dcom.ixdaria.afc.cloud.obs.ResumableUploadTask.RandomErrorDebug=true to turn on random error debug
    public static final String randomErrorDebugProperty = System.getProperty("com.ixdaria.afc.cloud.obs.ResumableUploadTask.RandomErrorDebug");

    /**
     * Read once when the class loads, so changing the system property later has no effect.
     */
    protected static final boolean randomErrorDebugEnabled = "true".equalsIgnoreCase(randomErrorDebugProperty);

    /**
     * Eight-byte trailer that ChecksumInputStream fills with the CRC when it reaches end of input.
     * The upload stream appends it after the data, so it must be written before the concat stream
     * reaches it.
     */
    protected byte[] checksumBuffer = new byte[8];

    protected IOException uploadError = null;

    protected PipeBuffer outputFile;

    protected String filePath;

    protected String fileName;

    protected String expectedChecksum;

    protected long fileSize;

    protected boolean checksumEnabled;

    protected boolean recordOnSuccess;

    protected SyncCloudManager session;

    protected ProgressListener2 uploadContext;

    protected ObsConfig remoteStore;

    protected ObsStorageService uploadClient;

    protected CloudCache fileCatalog;

    protected Thread worker;

    protected UploadInputStream uploadStream;

    boolean alternateUpload;

    public ResumableUploadTask(PipeBuffer outputFile, String filePath, String fileName, String checksum, long fileSize, boolean checksumEnabled,
                               boolean recordOnSuccess, boolean alternateUpload, SyncCloudManager session)
    {
        this.outputFile = outputFile;
        this.filePath = filePath;
        this.fileName = fileName;
        this.expectedChecksum = checksum;
        this.fileSize = fileSize;
        this.checksumEnabled = checksumEnabled;
        this.recordOnSuccess = recordOnSuccess;
        this.session = session;
        this.uploadContext = session.getUploadContext();
        this.uploadClient = session.getApiClient();
        this.remoteStore = session.getConfig();
        this.fileCatalog = session.getLocalCache();
        this.alternateUpload = alternateUpload;
    }

    @Override
    public void cancel()
    {
        if (worker != null)
            worker.interrupt();
    }

    @Override
    public void run()
    {
        // Records the running thread so that cancel() can interrupt it. A cancel that arrives
        // before this line runs does nothing.
        worker = Thread.currentThread();

        CRC32 crc = new CRC32();

        // The CRC is computed over the raw pipe data, before any encryption or chunking applied in
        // uploadFile.
        NonClosingInputStream input = new ChecksumInputStream(this, outputFile.getInputStream(), crc);

        String errorMsg = null;

        try
        {
            session.submitTask(this);

            try
            {
                uploadFile(input);
            }
            catch (IOException ie)
            {
                // A FailedUploadException wrapped inside an IOException is unwrapped, so the pipe
                // reports the specific failure instead of the generic wrapper.
                if (ie.getCause() instanceof FailedUploadException)
                {
                    uploadError = (FailedUploadException)ie.getCause();
                }
                else
                {
                    uploadError = ie;
                }
            }
            catch (ServiceException se)
            {
                if (SyncCloudManager.isQuotaError(se))
                {
                    String destName = session.getConfig().getEndpoint3();
                    uploadError = new FailedUploadException(destName, filePath, se);
                }
                else if (SyncCloudManager.isHttp515(se))
                {
                    uploadError = new ObsRequestException(se.getMessage());
                }
                else if (SyncCloudManager.isHttp530(se))
                {
                    uploadError = new OffsetFailedException("ObsManager: Server fails to offset output file.", se);
                }
                else if (SyncCloudManager.isHttp409(se))
                {
                    uploadError = new NonFatalDetailException("ObsManager: Server fails with conflict.", se);
                }
                else
                {
                    errorMsg = "Failed to get OutputStream of file: " + filePath;

                    uploadError = new OutputStreamException(errorMsg + ", ObsManager: " + se.getMessage(), se);
                }
            }
            finally
            {
                // Deregistration happens whether or not the upload succeeded. It runs only if
                // submitTask returned normally.
                session.removeTask(this);
            }
        }
        catch (InterruptedException ie)
        {
            // InterruptedException can only come from submitTask here, since the inner block does
            // not catch it.
            uploadError = new IOException("[ResumableUploadTask.run] Unexpected InterruptedException", ie);
        }
        catch (Throwable t)
        {
            errorMsg = "Failed to get OutputStream of file: " + filePath;

            session.logError("ResumableUploadTask.run()", errorMsg + ", " + t.getMessage(), t);

            uploadError = new OutputStreamException("[ResumableUploadTask.run] Unexpected Throwable, " + errorMsg, t);
        }
        finally
        {
            // The error has to reach the pipe before the input is closed, so that the pipe's other
            // side does not see a normal end of data. The nested finally still closes the input if
            // setError itself throws.
            try
            {
                // Pass any failure on to the pipe before closing the input
                if (uploadError != null)
                    outputFile.setError(uploadError);
            }
            finally
            {
                try
                {
                    input.closeUnderlying();
                }
                catch (IOException ie)
                {
                    outputFile.setError(ie);
                }
                catch (Throwable t)
                {
                    outputFile.setError(new IOException(t));
                }
            }
        }
    }

    protected void uploadFile(InputStream input)
        throws IOException, ServiceException
    {
        // 256 KiB = 262144 bytes, used only for buffering the encrypted stream.
        int chunkSize = 1024 * 256; // 256k

        FilterInputStream finput = null;

        // Wrap the input in a TypedInputStream if encryption is enabled.
        if (session.isEncryptionEnabled())
        {
            TypedInputStream tinput = new TypedInputStream(input, session.getEncryptionKey());

            ChunkedOutputStream2 gcFos = new ChunkedOutputStream2(tinput, uploadContext, fileSize);

            finput = new BufferedChunkInputStream(gcFos, chunkSize);
        }
        else
        {
            finput = new ChunkedOutputStream2(input, uploadContext, fileSize);
        }

        // The 8-byte CRC trailer is appended only when checksums are on. The stream ends with the
        // data, so the trailer bytes are read after ChecksumInputStream has seen end-of-input and
        // filled the buffer.
        if (checksumEnabled)
        {
            ConcatInputStream cInput = new ConcatInputStream(finput, new ByteArrayInputStream(checksumBuffer));

            uploadStream = new UploadInputStream(cInput);
        }
        else
        {
            uploadStream = new UploadInputStream(finput);
        }

        HashMap userMetaData = new HashMap();

        String sCrc32Returned;

        if (alternateUpload)
            sCrc32Returned = session.getApiClient().uploadAlternate(filePath, uploadStream, fileSize, expectedChecksum, 0, userMetaData, checksumEnabled);
        else
            sCrc32Returned = session.getApiClient().upload(filePath, uploadStream, fileSize, expectedChecksum, 0, userMetaData, checksumEnabled);

        // A null expectedChecksum always fails. With checksums enabled it is set from the CRC at
        // end of input, so a stream that never reaches end of input leaves whatever value the
        // constructor received.
        if (expectedChecksum == null || !expectedChecksum.equals(sCrc32Returned))
        {
            throw new IOException("[ResumableUploadTask.uploadFile] Unexpected checksum incorrect.  sCrc32=" + expectedChecksum + " sCrc32Returned="
                                  + sCrc32Returned);
        }

        // The local cache is updated only after the checksum check passes.
        if (recordOnSuccess)
        {
            recordUploadedFile();
        }
    }

    protected void recordUploadedFile()
    {
        session.getLocalCache();

        String destParentPath = CloudCache.parentPath(filePath);

        // A non-empty file is recorded with the current time. A zero-length file is recorded with
        // time 0 and two extra false flags.
        if (fileSize != 0)
        {
            FileAttribute attr = new FileAttribute(fileName, FileType2.FILE, (new Date()).getTime(), fileSize, -1);

            ObsFileAttribute obsEntry = new ObsFileAttribute(filePath, fileName, attr);

            fileCatalog.save(destParentPath, obsEntry);
        }
        else
        {
            FileAttribute attr = new FileAttribute(fileName, FileType2.FILE, 0, fileSize, -1, false, false);

            ObsFileAttribute obsEntry = new ObsFileAttribute(filePath, fileName, attr);

            fileCatalog.save(destParentPath, obsEntry);
        }
    }

    public String getFilePath()
    {
        return filePath;
    }
}
