/*
 * Runs one Dropbox upload on a worker thread. It streams whatever a writer puts into the pipe up
 * to Dropbox and records the resulting file in the manager's cache. Quota failures go back to the
 * writer through the pipe as a QuotaExceededExpt. Any other failure is logged, removes the cache
 * entry for the path and goes back through the pipe as a FatalExpt. The task is registered with
 * the manager while it runs and unregistered when it ends.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.dropbox.core.DbxEntry;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxWriteMode;

import java.io.InputStream;

class DropboxUploadTask implements Runnable
{
    final DropboxManager owner;
    final FastPipeOutputStream pipe;
    final String remotePath;

    private String path;
    private DropboxManager manager;

    private InputStream inputStream;

    DropboxUploadTask(DropboxManager owner, FastPipeOutputStream pipe, String remotePath)
    {
        this.owner = owner;
        this.pipe = pipe;
        this.remotePath = remotePath;

        // The upload reads from the pipe's input end, through a ProgressInputStream that is given
        // the manager's log.
        this.inputStream = new ProgressInputStream(pipe.getPipedInputStream(), owner.log);

        this.path = remotePath;
        this.manager = owner;
    }

    public void run()
    {
        try
        {
            manager.addUploadTask(this);

            for (int i = 0; true; i++)
            {
                if (i >= 10)
                {
                    String remarks = "[DropboxManager.getOutputStream] Failed to obtain OutputStream from Dropbox after 10 retries";
                    throw new CloudException(remarks);
                }

                try
                {
                    if (i > 0)
                    {
                        owner.logInfo("DropboxManager.getOutputStream", "Retry again: " + path);
                    }

                    // Force mode overwrites any file already at the path.
                    DbxEntry.File uploadedFile = manager.client2.uploadFile(path, DbxWriteMode.force(), -1L, inputStream);

                    // The cache entry is built from the metadata Dropbox returns, so it matches
                    // the stored file.
                    owner.cache.save(path, new DropboxFileAttribute(uploadedFile));

                    break;
                }
                catch (DbxException.ServerError e)
                {
                    // A server error counts as a quota failure only when the manager reports its
                    // quota as exceeded. Otherwise it is rethrown to the general handler below.
                    if (owner.isQuotaExceeded())
                    {
                        QuotaExceededExpt quotaEx = new QuotaExceededExpt(IConstant$Cloud.Dropbox.name(), "Dropbox quota exceeded", e);

                        pipe.setIOException(quotaEx);
                        break;
                    }

                    throw e;
                }
                catch (DbxException.BadResponseCode e)
                {
                    // 507 is the HTTP Insufficient Storage status, so it is treated the same as a
                    // quota failure.
                    if (e.statusCode == 507)
                    {
                        QuotaExceededExpt quotaEx = new QuotaExceededExpt(IConstant$Cloud.Dropbox.name(), "Dropbox quota exceeded", e);

                        pipe.setIOException(quotaEx);
                        break;
                    }

                    throw e;
                }
            }

        }
        catch (Throwable t)
        {
            // Catching Throwable means even runtime errors reach the writer through the pipe
            // instead of ending the thread with nothing reported.
            owner.logInfo("DropboxManager.getOutputStream", "IOException: uploadFile() " + t.getMessage() + " \"" + path + "\"");
            owner.log.reportError(t.getMessage());
            owner.log.reportException(t);

            try
            {
                // Drop any cache entry left for the failed upload
                owner.cache.invalidate(path);
            }
            catch (CloudException e1)
            {
                // Do nothing
            }

            FatalExpt fatalException = new FatalExpt("Unknown exception: " + t.getMessage(), t);
            pipe.setIOException(fatalException);
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (Exception e)
            {
                // Do nothing
            }
            finally
            {
                manager.removeUploadTask(this);
            }
        }
    }
}
