/*
 * Runs one upload. run wraps the pipe's input in a ChecksumInputStream, registers the task with
 * its CloudErrorChecker and calls uploadFile. uploadFile layers rate limiting and optional
 * read-ahead, appends the 8-byte CRC trailer when checksums are on, sends the stream through the
 * storage proxy and compares the CRC string it returns with crc32. Failures end up in
 * readException, which is handed to the pipe before the underlying input is closed.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudChainedException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.TypedInputStream;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.io.UploadInputStream;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.CRC32;

/**
 * Streams one file from a PipeFactory to the storage service on the current thread. Any failure is
 * recorded on the pipe through setReadException instead of being thrown to the caller.
 */
public class ResumableUploadTask
    implements ManagedTask, com.ixdaria.afc.cloud.IConstant
{
    // -Dcom.ixdaria.afc.cloud.obs.ResumableUploadTask.RandomErrorDebug=true to turn on random error debug
    public static final String randomErrorDebugProperty = System.getProperty("com.ixdaria.afc.cloud.obs.ResumableUploadTask.RandomErrorDebug");

    /**
     * Read once when the class loads; only the text "true", in any letter case, turns on the
     * SocketException injection in ChecksumInputStream.
     */
    protected static final boolean randomErrorDebug = "true".equalsIgnoreCase(randomErrorDebugProperty);

    /**
     * Filled at end of input by ChecksumInputStream and wrapped in a ByteArrayInputStream in
     * uploadFile. That stream reads this array itself, not a copy, and SequenceInputStream only
     * moves on to it after the data reports its end, so the trailer carries the finished CRC.
     */
    protected byte[] checksumBuffer = new byte[8];

    /**
     * Still null after run when no failure was recorded.
     */
    protected IOException readException = null;

    protected PipeFactory pipe;

    protected String fullPath;

    protected String fileName;

    /**
     * Starts as the checksum passed to the constructor. It is replaced by the decimal CRC string
     * when checksums are enabled and the input reaches its end.
     */
    protected String crc32;

    protected long size;

    protected boolean checksumEnabled;

    protected boolean cacheOnSuccess;

    protected CloudErrorChecker context;

    protected CloudOptions rateLimiter;

    protected com.ixdaria.afc.cloud.ObsConfig remoteStore;

    protected ObsStorageServiceProxy uploader;

    protected CloudCache<ObsFileAttribute, FileAttributeIterator> fileCatalog;

    protected Thread thread;

    protected UploadInputStream uploadStream;

    boolean alternateUpload;

    /**
     * The rate limiter, storage proxy, config and file cache are all fetched from context here, so
     * context must not be null.
     */
    public ResumableUploadTask(PipeFactory pipe, String fullPath, String fileName, String checksum, long size, boolean checksumEnabled,
                               boolean cacheOnSuccess, boolean alternateUpload, CloudErrorChecker context)
    {
        this.pipe = pipe;
        this.fullPath = fullPath;
        this.fileName = fileName;
        this.crc32 = checksum;
        this.size = size;
        this.checksumEnabled = checksumEnabled;
        this.cacheOnSuccess = cacheOnSuccess;
        this.context = context;
        this.rateLimiter = context.getEventDispatcher();
        this.uploader = context.getStorageProxy();
        this.remoteStore = context.getConfig();
        this.fileCatalog = context.getFileCache();
        this.alternateUpload = alternateUpload;
    }

    /**
     * Has no effect before run has started, because thread is still null until then.
     */
    @Override
    public void cancel()
    {
        if (thread != null)
            thread.interrupt();
    }

    // CloudErrorChecker.discardUploads' name for cancel()
    public void interrupt()
    {
        cancel();
    }

    @Override
    public void run()
    {
        thread = Thread.currentThread();

        // A fresh CRC for each run, so each upload's checksum starts from zero.
        CRC32 crc = new CRC32();

        // The CRC is computed over the raw pipe data, before any throttling or buffering applied in
        // uploadFile.
        NonClosingInputStream input = new ChecksumInputStream(this, pipe.getPipedInputStream(), crc);

        String errorMsg = null;

        try
        {
            // Paired with removeTask in the inner finally, so the task is deregistered whether
            // uploadFile returns or throws.
            context.addTask(this);

            try
            {
                uploadFile(input);
            }
            catch (IOException ie)
            {
                // A coded cloud error wrapped inside an IOException is unwrapped, so the pipe
                // reports the specific failure instead of the generic wrapper.
                if (ie.getCause() instanceof CodedCloudException)
                {
                    readException = (CodedCloudException)ie.getCause();
                }
                else
                {
                    readException = ie;
                }
            }
            catch (RestClientException se)
            {
                // the server's error codes (quota, offset, conflict, ...) are mapped as for every OBS request
                Exception mapped = new OutputStreamErrorHandler(this, context.getConfig().getCloudName()).wrapRetry(se);
                // When the mapping yields something other than an IOException, the original
                // RestClientException is kept as the cause of a chained exception.
                if (mapped instanceof IOException)
                {
                    readException = (IOException) mapped;
                }
                else
                {
                    errorMsg = "Failed to get OutputStream of file: " + fullPath;

                    readException = new CloudChainedException(errorMsg + ", ObsManager: " + se.getMessage(), se);
                }
            }
            finally
            {
                context.removeTask(this);
            }
        }
        catch (Throwable t)
        {
            // Reached for anything the inner catches do not handle, including failures in addTask
            // or removeTask; it replaces any readException set earlier.
            errorMsg = "Failed to get OutputStream of file: " + fullPath;

            context.logException("ResumableUploadTask.run()", errorMsg + ", " + t.getMessage(), t);

            readException = new CloudChainedException("[ResumableUploadTask.run] Unexpected Throwable, " + errorMsg, t);
        }
        finally
        {
            try
            {
                // Pass any failure on to the pipe before closing the input
                if (readException != null)
                    pipe.setReadException(readException);
            }
            finally
            {
                try
                {
                    // Runs even if setReadException throws, because it sits in the inner finally.
                    // A failure to close is passed to the pipe as a further read exception.
                    input.closeUnderlying();
                }
                catch (IOException ie)
                {
                    pipe.setReadException(ie);
                }
                catch (Throwable t)
                {
                    pipe.setReadException(new IOException(t));
                }
            }
        }
    }

    /**
     * Builds the stream chain from the bottom up. The checksummed input is first typed and
     * read-ahead buffered if throttled. It is then wrapped in CloudInputStream with the rate
     * limiter and expected size in either case, and optionally followed by the checksum trailer. A
     * mismatch between crc32 and the returned CRC is thrown as an IOException, which run records.
     */
    protected void uploadFile(InputStream input)
        throws IOException, RestClientException
    {
        // 256 KiB = 262144 bytes, used only for buffering the throttled stream.
        int chunkSize = 1024 * 256; // 256k

        FilterInputStream finput = null;

        // Wrap the input in a TypedInputStream if throttling is enabled.
        if (context.isThrottled())
        {
            TypedInputStream tinput = new TypedInputStream(input, context.getStorageOptions());

            CloudInputStream gcFos = new CloudInputStream(tinput, rateLimiter, size);

            finput = new ReadAheadInputStream(gcFos, chunkSize);
        }
        else
        {
            finput = new CloudInputStream(input, rateLimiter, size);
        }

        if (checksumEnabled)
        {
            SequenceInputStream cInput = new SequenceInputStream(finput, new ByteArrayInputStream(checksumBuffer));

            uploadStream = new UploadInputStream(cInput);
        }
        else
        {
            uploadStream = new UploadInputStream(finput);
        }

        HashMap<String, Object> userMetaData = new HashMap<>();

        String sCrc32Returned;

        // alternateUpload only picks uploadIndexFile over uploadFile. Both receive the same path,
        // stream, size, expected CRC, zero, empty metadata map and checksum flag.
        if (alternateUpload)
            sCrc32Returned = uploader.uploadIndexFile(fullPath, uploadStream, size, crc32, 0, userMetaData, checksumEnabled);
        else
            sCrc32Returned = uploader.uploadFile(fullPath, uploadStream, size, crc32, 0, userMetaData, checksumEnabled);

        // A null crc32 always fails. With checksums enabled it is set from the CRC at
        // end of input, so a stream that never reaches end of input leaves whatever value the
        // constructor received.
        if (crc32 == null || !crc32.equals(sCrc32Returned))
        {
            throw new IOException("[ResumableUploadTask.uploadFile] Unexpected checksum incorrect.  sCrc32=" + crc32 + " sCrc32Returned="
                                  + sCrc32Returned);
        }

        // Reached only after the CRC check passes, so a failed upload never enters the file cache.
        if (cacheOnSuccess)
        {
            cacheFileAttribute();
        }
    }

    /**
     * Saves an entry under the parent of fullPath. A non-empty file takes the current time as its
     * timestamp. A zero-length file gets 0 there, built with the longer FileAttribute constructor
     * and its two false flags.
     */
    protected void cacheFileAttribute()
    {
        context.getFileCache();

        String destParentPath = CloudCache.getParentPath(fullPath);

        if (size != 0)
        {
            FileAttribute attr = new FileAttribute(fileName, FileSystemObjectType.FILE, (new Date()).getTime(), size, -1);

            ObsFileAttribute obsEntry = new ObsFileAttribute(fullPath, fileName, attr);

            fileCatalog.saveFile(destParentPath, obsEntry);
        }
        else
        {
            FileAttribute attr = new FileAttribute(fileName, FileSystemObjectType.FILE, 0, size, -1, false, false);

            ObsFileAttribute obsEntry = new ObsFileAttribute(fullPath, fileName, attr);

            fileCatalog.saveFile(destParentPath, obsEntry);
        }
    }

    public String getFullPath()
    {
        return fullPath;
    }
}
