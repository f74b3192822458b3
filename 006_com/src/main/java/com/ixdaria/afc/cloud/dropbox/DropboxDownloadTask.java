/*
 * Runs one Dropbox file download on a worker thread and writes the file's bytes into a pipe for a
 * reader on the other end. The task is registered with the manager while it runs. It retries
 * short-lived server failures for up to ten attempts and reports any other failure through the
 * manager's log. On every exit the finally block tries to close the stream and unregisters the
 * task.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.dropbox.core.DbxException;

import java.io.IOException;
import java.io.OutputStream;

class DropboxDownloadTask implements Runnable
{
    final DropboxManager owner;
    final FastPipeOutputStream pipe;
    final String remotePath;

    private OutputStream outputStream;
    private String path;
    private DropboxManager manager;

    DropboxDownloadTask(DropboxManager owner, FastPipeOutputStream pipe, String remotePath)
    {
        this.owner = owner;
        this.pipe = pipe;
        this.remotePath = remotePath;

        // Bytes reach the pipe through a CloudOutputStream, which is also given the manager's log.
        this.outputStream = new CloudOutputStream(pipe, owner.log);

        this.path = remotePath;
        this.manager = owner;
    }


    public void run()
    {
        try
        {
            manager.addDownloadTask(this);

            // Each attempt either returns on success or tries again after a RetryLater error (100
            // ms pause) or a 502 response (1 s pause). Ten 502s in a row therefore spend about ten
            // seconds asleep before the give-up report.
            for (int i = 0; i < 10; i++) {
                try {
                    if (i > 0) {
                        owner.logInfo("DropboxManager.getInputStream", "Retry again: " + path);
                    }

                    manager.client2.getFile(path, null, outputStream);

                    return;

                } catch (DbxException.RetryLater e2) {
                    owner.logError("DropboxManager.getInputStream", "getFile:", e2, "\"" + path + "\"");
                    owner.logInfo("DropboxManager.getInputStream", "To be retry shortly: " + path);

                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e3)
                    {

                    }

                } catch (DbxException.BadResponseCode e2) {

                    if (e2.statusCode == 502) {
                        owner.logError("DropboxManager.getInputStream", "getFile:", e2, "\"" + path + "\"");
                        owner.logInfo("DropboxManager.getInputStream", "To be retry shortly: " + path);

                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException e3)
                        {

                        }

                    } else {
                        // Any other status code leaves the loop and is reported by the outer
                        // DbxException handler.
                        throw e2;
                    }
                }
            }

            owner.logInfo("DropboxManager.getInputStream", "Giving up after 10 attempts: " + path);
            owner.log.reportError("getFile failed after 10 attempts: \"" + path + "\"");

        } catch (DbxException e) {
            final String methodName = "DropboxManager.getInputStream";
            owner.logError(methodName, "getFile:", e, "\"" + path + "\"");
            owner.log.reportError(e.getMessage());
            owner.log.reportException(e);

        } catch (IOException e) {
            final String methodName = "DropboxManager.getInputStream";
            owner.logInfo(methodName, "IOException: getFile() " + e.getMessage() + " \"" + path + "\"");
            owner.log.reportError(e.getMessage());
            owner.log.reportException(e);

        } finally {
            // This also runs after the successful return, so a finished download closes its stream
            // and leaves the manager's task list too.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }

            manager.removeDownloadTask(this);
        }
    }


}
