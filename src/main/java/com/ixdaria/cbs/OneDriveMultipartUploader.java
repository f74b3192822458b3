/*
 * Uploads a stream to a OneDrive parent folder, choosing between one plain upload and an upload
 * session sent in 5 MB fragments with Content-Range headers. uploadInputStream is the entry point:
 * when a dump directory is configured it first saves the whole stream to a file there, uploads
 * from that copy and keeps the file only if the upload fails. uploadInputStreamMultipart picks the
 * path from the caller's size, or, when that size is not positive, reads ahead up to 4 MB and
 * spools larger streams to a temporary file to learn their length. Errors leave as
 * RestClientException or CloudException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.onedrive.CachedOneDriveService;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

/**
 * <p>Content-Range is structured as follows:</p>
 * <pre><code>Content-Range: bytes 0-5242879/7182096</code></pre>
 */
public class OneDriveMultipartUploader implements IConstant
{
    /**
     * Read once at class load. Debug output is on when the cloud debug switch (debug) is set or when the system property
     * equals "true" in any letter case.
     */
    private final static boolean debugEnabled = debug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.onedrive.multipart.MultipartUtil.debug"));

    /**
     * Fixed at class load; null, which turns dumping off, when the system property is unset or the
     * directory cannot be created or written.
     */
    private final static File uploadFailDumpDir = calcUploadFailDumpDir();;

    private final OneDriveManager client;
    /**
     * The client's event dispatcher, taken once in the constructor; log sends debug messages to it
     * when it is not null.
     */
    private final CloudOptions listener;
    private final CachedOneDriveService api;
    /**
     * When true, every upload stream is passed through a ThrottledInputStream built from the
     * client's storage options and buffered in 256 KB blocks.
     */
    private final boolean encrypted;

    /**
     * Any Throwable from creating or checking the directory is swallowed and gives null, so a bad
     * setting falls back to direct uploads instead of failing class loading.
     */
    private static File calcUploadFailDumpDir()
    {
        File dir = null;
        String path = System.getProperty("com.ixdaria.afc.cloud.onedrive.multipart.MultipartUtil.uploadFailDumpDir");
        if (path != null)
        {
            try
            {
                dir = new File(path);
                FileUtil.ensureDirExistence(dir);
                FileUtil.checkDirectoryWritable(dir);
            }
            catch (Throwable e)
            {
                dir = null;
            }
        }
        return dir;
    }

    public OneDriveMultipartUploader(final OneDriveManager client, final CachedOneDriveService api, final boolean encrypted)
    {
        super();
        this.client = client;
        this.listener = client.getEventDispatcher();
        this.api = api;
        this.encrypted = encrypted;
    }

    /**
     * With a dump directory the input is read to its end before any network call, and the caller's
     * size hint is still passed on for the copy. Example: sName report.pdf gives a dump file named
     * report.pdf followed by a dot and the current milliseconds; after a failure that name is
     * logged when debug output is on.
     */
    public StorageObject uploadInputStream(final String sParentId, final String sName, final InputStream in, final long lPreExtendFileSize) throws CloudException, RestClientException
    {
        if (uploadFailDumpDir == null)
        {
            return this.uploadInputStreamMultipart(sParentId, sName, in, lPreExtendFileSize);
        }
        else
        {
            // keep a copy of the data in the dump directory; it is deleted only after a successful upload
            File outFile = null;
            InputStream reIn = null;
            String targetName = sName + "." + System.currentTimeMillis();

            byte[] buf = null;

            try
            {
                outFile = new File(uploadFailDumpDir, targetName);
                buf = BufferPool.SINGLETON.allocByteArray(8192);

                FileOutputStream out = new FileOutputStream(outFile);

                try
                {
                    IOUtils.copyLarge(in, out, buf);
                }
                finally
                {
                    // The copy is closed before it is reopened for reading, so all bytes are
                    // flushed to the file first.
                    out.close();
                    out = null;
                }

                reIn = new FileInputStream(outFile);

                StorageObject so = uploadInputStreamMultipart(sParentId, sName, reIn, lPreExtendFileSize);

                FileUtil.delete(outFile);
                outFile = null;

                return so;
            }
            catch (Throwable e)
            {
                if (debugEnabled) log("[MultipartUtil.uploadInputStreamMaybeAsMultipart] sParentId=" + sParentId + ", sName=" + sName + ". Dumped as " + targetName + ". Reason=" + e);

                // RestClientException and CloudException keep their type for the caller; any other
                // Throwable, I/O errors on the dump file included, is wrapped in a CloudException.
                if (e instanceof RestClientException) throw (RestClientException) e;
                else if (e instanceof CloudException) throw (CloudException) e;
                else throw new CloudException(e.getMessage(), e);
            }
            finally
            {
                // The pooled buffer goes back to the pool and the reopened copy is closed on every
                // path; a failing close is ignored so it cannot hide the upload result.
                if (buf != null)
                {
                    BufferPool.SINGLETON.recycle(buf);
                    buf = null;
                }

                if (reIn != null)
                {
                    try
                    {
                        reIn.close();
                    }
                    catch (IOException e)
                    {
                        ;
                    }

                    reIn = null;
                }
            }
        }
    }

    /**
     * Three cases follow from lPreExtendFileSize: not positive means the length is unknown and is
     * found by reading ahead; 1 to 4,194,304 (4 MB) sends one plain upload straight from in;
     * anything larger goes to the multipart session reading in directly with the given size as
     * total. Example: a size of 0 and a 3,000,000 byte stream give one upload of 3,000,000 bytes,
     * while a size of 10,000,000 skips the read-ahead and sends two fragments.
     */
    private StorageObject uploadInputStreamMultipart(final String sParentId, final String sName, final InputStream in, final long lPreExtendFileSize) throws CloudException, RestClientException
    {
        String sListTag = "[MultipartUtil.uploadInputStreamMaybeAsMultipart] ";

        try
        {
            if (debugEnabled) log(sListTag + "file name: " + sName + ", sParentId: " + sParentId + ", lPreExtendFileSize: " + lPreExtendFileSize);

            ByteArrayInputStream bis = null;

            byte[] buf = null;
            byte[] bTmp = null;

            try
            {
                buf = BufferPool.SINGLETON.allocByteArray(8192);
                InputStream is = null;
                long lContentLength = -1;

                if (lPreExtendFileSize <= 0)
                {
                    // read one byte more than 4 MB to find out whether a single upload is enough
                    bTmp = BufferPool.SINGLETON.allocByteArray(4 * 1024 * 1024 + 1);
                    // IOUtils.read keeps reading until the buffer is full or the stream ends, so
                    // iRead is at most 4 MB only for a stream of at most 4 MB; an empty stream
                    // gives 0 and a zero-length single upload.
                    int iRead = IOUtils.read(in, bTmp);

                    if (iRead <= 4 * 1024 * 1024)
                    {
                        is = new ByteArrayInputStream(bTmp, 0, iRead);
                        lContentLength = iRead;
                    }
                    else
                    {
                        // The stream is larger than 4 MB: bis keeps the bytes already read so they
                        // are written to the temporary file ahead of the rest of in.
                        bis = new ByteArrayInputStream(bTmp);
                    }
                }
                else if (lPreExtendFileSize <= 4 * 1024 * 1024)
                {
                    is = in;
                    // The caller's size is taken as the content length and the stream is not read
                    // ahead.
                    lContentLength = lPreExtendFileSize;
                }

                if (is != null)
                {
                    FilterInputStream fis = null;

                    // The counting length is the plain byte count. When throttled, the stream passes the throttle and is
                    // also buffered in 256 KB blocks.
                    if (this.encrypted)
                    {
                        ThrottledInputStream typedIn = new ThrottledInputStream(is, this.client.getStorageOptions());
                        fis = new CloudInputStream(typedIn, this.client.getEventDispatcher(), lContentLength);
                        fis = new BufferedInput(fis, 256 * 1024);
                    }
                    else
                    {
                        fis = new CloudInputStream(is, this.client.getEventDispatcher(), lContentLength);
                    }

                    // The single upload returns here; the outer finally still returns buf and bTmp
                    // to the pool.
                    StorageObject so = this.api.uploadObject(sParentId, sName, fis);

                    fis = null;
                    is = null;

                    return so;
                }

                File tmpFile = null;
                // Starts as the caller's size and is replaced by the temporary file's length when
                // the size was unknown; it is the total in every Content-Range header.
                long ingTotalSize = lPreExtendFileSize;

                if (lPreExtendFileSize <= 0)
                {
                    if (debugEnabled) log(sListTag + "file name: " + sName + ", sParentId: " + sParentId + ", stream length need to be determined");

                    // The temp name is random, so concurrent uploads of the same target do not
                    // share a file and no name character can form a path.
                    String sTmpFileName = UUID.randomUUID().toString();

                    tmpFile = new File(this.client.getDirectory(), sTmpFileName);
                    // The file lives in the client's directory; the copy writes bTmp's bytes
                    // through bis and then the rest of in, using buf as copy buffer.
                    FileOutputStream out = new FileOutputStream(tmpFile);

                    try
                    {
                        IOUtils.copyLarge(bis, out, buf);
                        IOUtils.copyLarge(in, out, buf);

                        if (debugEnabled) log("[MultipartUtil.uploadInputStreamMaybeAsMultipart] File size: " + tmpFile.length());

                        sTmpFileName = null;
                    }
                    catch (IOException e)
                    {
                        if (debugEnabled)
                        {
                            log("[MultipartUtil.uploadInputStreamMaybeAsMultipart] Failed to write data to temporary file ");
                            e.printStackTrace();
                        }

                        // The partly written temp file is closed and removed before the error
                        // leaves, since the cleanup further down is not reached.
                        try
                        {
                            out.close();
                        }
                        catch (Exception e2)
                        {
                            ;
                        }
                        try
                        {
                            FileUtil.delete(tmpFile);
                        }
                        catch (Exception e2)
                        {
                            ;
                        }

                        throw e;
                    }
                    finally
                    {
                        try
                        {
                            out.close();
                        }
                        catch (Exception e2)
                        {
                            ;
                        }

                        out = null;
                    }

                    // A missing file after the copy ends the upload with a CloudException before
                    // any session is created.
                    if (!tmpFile.isFile())
                    {
                        String sMsg = " Failed to create tmp file from the inputstream, upload file name: " + sName + ", parent id: " + sParentId;

                        sListTag += sMsg;

                        if (debugEnabled) log(sListTag);

                        throw new CloudException(sListTag);
                    }

                    ingTotalSize = tmpFile.length();

                    if (debugEnabled) log(sListTag + "file name: " + sName + ", sParentId: " + sParentId + ", totoal stream length: " + ingTotalSize);
                }

                InputStream newIn = null;
                StorageObject so = null;
                MultipartSession ms = null;
                // Each fragment is at most 5,242,880 bytes (5 MB) and is read into this pooled
                // buffer, which is reused for every fragment.
                byte[] bSmallFragBuf = BufferPool.SINGLETON.allocByteArray(5 * 1024 * 1024);

                try
                {
                    // The session is created before the input is opened, so a failure here still
                    // runs the finally block that deletes the temporary file, while ms stays null
                    // and no session delete is tried.
                    ms = this.api.uploadMultipartCreateSession(sParentId, sName);

                    if (tmpFile != null)
                    {
                        newIn = new FileInputStream(tmpFile);
                    }
                    else
                    {
                        // With a known size the caller's stream is read directly, and the finally
                        // block below closes it too.
                        newIn = in;
                    }

                    MultipartFragmentResult mfr = null;
                    long ingReadLength = 0;
                    long ingNumOfRemainingRead = ingTotalSize;

                    // The do-while always sends at least one fragment and stops once the bytes
                    // read cover ingTotalSize; the last fragment's result supplies the object id.
                    do
                    {
                        int iRead = IOUtils.read(newIn, bSmallFragBuf);
                        ByteArrayInputStream bis2 = new ByteArrayInputStream(bSmallFragBuf, 0, iRead);

                        try
                        {

                            FilterInputStream fis = null;

                            if (this.encrypted)
                            {
                                // Each fragment gets the same wrapping as a single upload, with
                                // its own byte count as content length.
                                ThrottledInputStream typedIn = new ThrottledInputStream(bis2, this.client.getStorageOptions());
                                fis = new CloudInputStream(typedIn, this.client.getEventDispatcher(), iRead);
                                fis = new BufferedInput(fis, 256 * 1024);
                            }
                            else
                            {
                                fis = new CloudInputStream(bis2, this.client.getEventDispatcher(), iRead);
                            }

                            // The range is inclusive. Example from the class comment: total
                            // 7,182,096 gives 0-5242879/7182096 for the first fragment and
                            // 5242880-7182095/7182096 for the second.
                            long ingLength = ingReadLength + iRead - 1;
                            Map<String, Object> header = new HashMap<String, Object>();
                            String sRntre = ingReadLength + "-" + ingLength + "/" + ingTotalSize;

                            if (debugEnabled) log(sListTag + "Uploading file name: " + sName + " of parent ID: " + sParentId + ", byte range: " + sRntre);

                            header.put("Content-Range", "bytes " + sRntre);

                            mfr = this.api.uploadMultipartUploadFragments(ms, header, fis, bis2);

                            header = null;
                        }
                        finally
                        {
                            bis2.close();
                            bis2 = null;
                        }

                        ingReadLength += iRead;
                        ingNumOfRemainingRead -= iRead;
                    }
                    while (ingNumOfRemainingRead > 0);

                    // Cleared before the object lookup, so a failure in getObjectDetailsById no
                    // longer deletes the session in the finally block.
                    ms = null;

                    String sObjId = mfr.getObjectId();

                    so = this.api.getObjectDetailsById(sObjId);
                }
                catch (RestClientException e)
                {
                    if (debugEnabled)
                    {
                        String sMsg = "Failed in uploading file (multipart): " + sName + ", parent ID: " + sParentId + ", HTTP code: " + e.getHttpCode() + ", error code: " + e.getErrorCode() + ", error message: " + e.getMessage();
                        sListTag += sMsg;
                        log(sListTag);
                    }

                    // Both catch blocks only add debug logging and rethrow, so the outer handler
                    // decides how the error is wrapped.
                    throw e;
                }
                catch (Throwable e)
                {
                    if (debugEnabled)
                    {
                        String sMsg = "Failed in uploading file (multipart): " + sName + ", parent ID: " + sParentId + ", " + e.getMessage();
                        sListTag += sMsg;
                        log(sListTag);
                    }

                    throw e;
                }
                finally
                {
                    BufferPool.SINGLETON.recycle(bSmallFragBuf);
                    bSmallFragBuf = null;

                    if (newIn != null)
                    {
                        try
                        {
                            newIn.close();
                        }
                        catch (Exception ex)
                        {
                            ;
                        }

                        newIn = null;
                    }

                    // Only the unknown-size path creates a temporary file, so only that path
                    // deletes it; a failed delete is ignored.
                    if ((lPreExtendFileSize <= 0) && FileUtil.exists(tmpFile))
                    {
                        try
                        {
                            FileUtil.delete(tmpFile);
                            tmpFile = null;
                        }
                        catch (Exception ex)
                        {
                            ;
                        }
                    }

                    // the session is still set only when the upload did not complete
                    if (ms != null)
                    {
                        try
                        {
                            if (debugEnabled)
                            {
                                String sMsg = "Delete session for file: " + sName + ", parent ID: " + sParentId;
                                log(sListTag + sMsg);
                            }

                            // Cleanup failures are at most logged and are swallowed, so they never
                            // replace the original error.
                            this.api.uploadMultipartDeleteSession(ms);
                        }
                        catch (Throwable ex)
                        {
                            if (debugEnabled)
                            {
                                String sMsg = "Failed in deleting session for file: " + sName + ", parent ID: " + sParentId + ", " + ex;
                                log(sListTag + sMsg);
                            }
                        }
                    }
                }

                return so;
            }
            finally
            {
                // bis, buf and bTmp are released here on every path, including the early return of
                // the single upload.
                if (bis != null)
                {
                    bis.close();
                    bis = null;
                }

                if (buf != null)
                {
                    BufferPool.SINGLETON.recycle(buf);
                    buf = null;
                }

                if (bTmp != null)
                {
                    BufferPool.SINGLETON.recycle(bTmp);
                    bTmp = null;
                }
            }
        }
        catch (RestClientException e)
        {
            // RestClientException and CloudException pass through untouched; any other Throwable,
            // such as an IOException from the temporary file, becomes a CloudException carrying
            // the tag, names and cause.
            throw e;
        }
        catch (CloudException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            String sMsg = "Fail to upload file name: " + sName + ", parent id: " + sParentId + " (" + e.getMessage() + ")";
            throw new CloudException(sListTag + sMsg, e);
        }
    }

    /**
     * Writes to the dispatcher's debug log when a listener exists and always to standard output;
     * callers here check debugEnabled first.
     */
    private void log(final String sMsg)
    {
        if (this.listener != null) this.listener.logDebug(sMsg);

        System.out.println(sMsg);
    }
}
