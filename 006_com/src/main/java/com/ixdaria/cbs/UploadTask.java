/*
 * Uploads, on its own thread, the bytes written into a FastPipeOutputStream. run() reads the
 * pipe's input end and PUTs it under path in the manager's top directory, then records a
 * FileAttribute for path in the manager's cache. Any failure is turned into an IOException and
 * handed to the pipe through setIOException, and the pipe's input end is closed in every case. The
 * manager's access$6300 is called with this task before the upload and access$6500 in the finally
 * block, after which the size of manager.tasks is logged.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.io.FastPipeOutputStream;

import java.io.IOException;

class UploadTask implements Runnable
{
    final OpenStackManager manager;

    final FastPipeOutputStream pipe;
    final String path;
    final String fileName;

    private NonClosingInputStream restWriter;

    UploadTask (OpenStackManager oManager, final FastPipeOutputStream oPipe, final String sPath, final String sFileName)
    {
        manager = oManager;
        pipe = oPipe;
        path = sPath;
        fileName = sFileName;

        // The pipe's input is wrapped for progress logging to manager.log and then in a
        // NonClosingInputStream; run() closes the underlying pipe input through closeUnderlying
        // when the upload ends.
        restWriter = new NonClosingInputStream(new ProgressInputStream(pipe.getPipedInputStream(), manager.log));
    }

    @Override
    public void run ()
    {
        boolean isUploadSuccess = false;
        boolean isUploadError = false;
        int iRetryNum = 0;
        IOException io = null;

        try
        {
            OpenStackManager.access$6300(manager, this);

            // Every failure sets iRetryNum to 4, so the loop ends after the first attempt.
            do
            {
                try
                {
                    String prefixTopDir = manager.getTopDir();
                    manager.getRestClient().uploadFile(prefixTopDir, path, restWriter);
                    isUploadSuccess = true;

                    // Update cache
                    FileAttribute fileAttr = new FileAttribute(fileName, FileSystemObjectType.FILE, 0L, 0L, 0, false, false);
                    manager.cache.put(path, fileAttr);

                    io = null;
                }
                catch(final RestServiceException rse)
                {
                    isUploadError = true;
                    iRetryNum = 4;
                    // A too-large upload becomes QuotaExceededExpt naming the cloud and path;
                    // other REST failures become CloudException carrying the REST message.
                    if (manager.isUploadTooLarge(rse))
                    {
                        String cloudName = manager.accessInfo.getCloudName();
                        io = new QuotaExceededExpt(cloudName, path, rse);
                        break;
                    }
                    String msg = "Failed to get OutputStream of file: " + path;
                    io = new CloudException(msg + ", " + rse.getMessage(), rse);
                }
                catch(Exception e)
                {
                    isUploadError = true;
                    iRetryNum = 4;
                    String msg = "Failed to get OutputStream of file: " + path;
                    manager.logInfo("OpenStackManager.getOutputStream$Runnable.run()", msg + ", " + e.getMessage());
                    
                    if (IConstant.DEBUG)
                        e.printStackTrace();

                    io = new CloudException(msg + ", " + e.getClass().getCanonicalName() + ": " + e.getMessage(), e);
                }
                finally
                {
                    if (!isUploadSuccess && iRetryNum != 0 && !isUploadError && iRetryNum < 4)
                        manager.logInfo("OpenStackManager.getOutputStream$Runnable.run()", "This request will be retry soon, sPath: " + path);
                }
            } while (!isUploadSuccess && iRetryNum < 4);
        }
        catch (Throwable t)
        {
            // Errors escaping the loop, including any from access$6300, fill io only if no upload
            // error was recorded, and a non-IOException is wrapped.
            if (io == null)
            {
                if (t instanceof IOException)
                    io = (IOException) t;
                else
                    io = new IOException(t);
            }
        }
        finally
        {
            if (io != null)
            {
                // Set only when io is non-null, so a successful upload leaves the pipe without an
                // exception.
                pipe.setIOException(io);
            }
            
            try
            {
                // Failures while closing are swallowed so the call to access$6500 and the log
                // below still run.
                restWriter.closeUnderlying();
            }
            catch (Exception e)
            {
            }
            
            OpenStackManager.access$6500(manager, this);
            
            manager.logInfo("OpenStackManager.getOutputStream$Runnable.run()", "Upload path: " + path + (isUploadSuccess ? " successfully," : " with error!") + " still " + manager.tasks.size() + " upload tasks are running.");
        }
    }
} // end class UploadTask
