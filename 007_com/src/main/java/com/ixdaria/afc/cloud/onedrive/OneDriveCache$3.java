/*
 * Uploads a file to OneDrive on a worker thread by reading the input end of a pipe, then records
 * the new item's attribute in the owner's attributeCache. Failures are not thrown from run(); they
 * are handed to the pipe with setReadException, so the pipe's other side receives the error. The
 * finally block always closes the piped content, and a failure there is reported the same way.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.restclient.PipedContent;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.cbs.OneDriveMultipartUploader;

import java.io.IOException;

class OneDriveCache$3
    implements Runnable
{
    final String logName;
    final PipeFactory pipe;
    final String parentId;
    final String fileName;
    final long size;
    final String fullPath;
    final String cacheKey;
    final OneDriveCache owner__this$0;

    OneDriveCache$3( OneDriveCache owner, String logName, PipeFactory pipe, String parentId, String fileName, long size, String fullPath, String cacheKey)
    {
        owner__this$0 = owner;
        this.logName = logName;
        this.pipe = pipe;
        this.parentId = parentId;
        this.fileName = fileName;
        this.size = size;
        this.fullPath = fullPath;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run()
    {
        String CACHE_PUT_LOG_NAME = this.logName + "$Runnable.run()";

        StorageObject result = null;
        CloudException ce = null;

        // The upload reads from the pipe's input end, so it consumes only what the other side
        // writes into the pipe.
        PipedContent uriIS = new PipedContent( pipe.getPipedInputStream());
        try
        {
            OneDriveMultipartUploader uploader = new OneDriveMultipartUploader( owner__this$0, owner__this$0.sharedClients, owner__this$0.getAccessInfo());
            result = uploader.uploadInputStream( parentId, fileName, uriIS, size);

            // build the cache put
            OneDriveFileAttribute newAttr = new OneDriveFileAttribute( parentId, result, fullPath, fileName);
            // The cache entry is written only after the upload returns a result, so a failed
            // upload leaves the cache unchanged under cacheKey.
            owner__this$0.attributeCache.put( cacheKey, newAttr);
        }
        catch (Throwable tr)
        {
            String msgCloudException = "Failed to get OutputStream of file: " + fullPath;
            owner__this$0.logError( CACHE_PUT_LOG_NAME, msgCloudException, tr);
            if (tr instanceof RestClientException)
            {
                RestClientException rce = (RestClientException)tr;
                String code = rce.getErrorCode();
                int status = rce.getStatusCode();
                // Either of these two service error codes counts as a full quota.
                boolean isInsufficientStorage = "resource_quota_exceeded".equals( code)
                                       || "quotaLimitReached".equals( code);
                // 507 Insufficient Storage
                if (status == 507 && isInsufficientStorage)
                {
                    ce = new CodedCloudException( owner__this$0.getCloudType().name(), "OneDrive quota exceeded", tr);
                }
                else
                {
                    ce = new CloudException( MessageUtil.formatWithSource( CACHE_PUT_LOG_NAME, OneDriveCache.buildMessage( msgCloudException, tr)), tr);
                }
            }
            else
            {
                ce = new CloudException( MessageUtil.formatWithSource( CACHE_PUT_LOG_NAME, OneDriveCache.buildMessage( msgCloudException, tr)), tr);
            }
            // run() cannot throw a checked exception, so the error is stored on the pipe for the
            // side that uses it.
            pipe.setReadException(ce);
        }
        finally
        {
            try
            {
                // Runs on success and on failure, so the piped content is finished even after an
                // upload error.
                uriIS.finish();
            }
            catch (IOException ioe)
            {
                pipe.setReadException( ioe);
            }
            catch (Throwable tx)
            {
                // A non-IOException failure is wrapped in an IOException before it reaches the
                // pipe.
                pipe.setReadException( new IOException( tx));
            }
        }
    }

}
