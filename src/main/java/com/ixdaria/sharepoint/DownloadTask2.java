/*
 * Downloads one object of the manager's bucket by name and streams its bytes into a PipeBuffer,
 * whose input side the reader holds. The task registers with the manager while it runs. On failure
 * it logs the error and stores an IOException in the pipe, wrapping other throwables in a
 * BackupException. Whatever the outcome, it unregisters and then closes the pipe through
 * closeUnderlying.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.backblaze.BackblazeManager;
import com.ixdaria.afc.io.PipeBuffer;
import com.backblaze.b2.client.contentHandlers.B2ContentOutputStreamWriter;
import com.backblaze.b2.client.exceptions.B2Exception;
import com.backblaze.b2.client.structures.B2DownloadByNameRequest;

import java.io.IOException;
import com.ixdaria.obx.core.backup.file.BackupException;

public class DownloadTask2 implements Runnable
{
    /**
     * The stream handed to the B2 writer. The pipe itself is closed only through closeUnderlying,
     * in run's finally block.
     */
    private NonClosingOutputStream out;
    private BackblazeManager owner;
    final PipeBuffer pipe;
    final String fileName;
    final BackblazeManager manager;

    public DownloadTask2(BackblazeManager manager, PipeBuffer pipe, String fileName)
    {
        this.manager = manager;
        this.pipe = pipe;
        this.fileName = fileName;
        this.out = new NonClosingOutputStream(this.pipe);
        this.owner = this.manager;
    }

    @Override
    public void run()
    {
        try
        {
            owner.registerTask(this);
            final B2DownloadByNameRequest request = B2DownloadByNameRequest.builder(manager.getBucket().getBucketName(), this.fileName).build();
            // The lambda returns the field, not this local writer, which shadows its name.
            B2ContentOutputStreamWriter out = B2ContentOutputStreamWriter.builder(() -> this.out).build();
            manager.client.downloadByName(request, out);
        }
        catch(Throwable t)
        {
            String errMsg = t instanceof B2Exception ? ((B2Exception)t).toString() : t.getMessage();
            manager.logWarning("BackblazeManager.getInputStream", "IOException: getFile() " + errMsg
                                                                               + " \""
                                                                               + this.fileName
                                                                               + "\"");

            final IOException ex;
            if(t instanceof IOException)
            {
                ex = (IOException)t;
            }
            else
            {
                ex = new BackupException("Unknown exception: " + t.getMessage(), t);
            }
            // The failure is stored before the pipe is closed in the finally block.
            pipe.setException(ex);
        }
        finally
        {
            owner.unregisterTask(this);
            try
            {
                // Errors from closing are swallowed so the finally block ends quietly after any
                // failure already stored in the pipe.
                out.closeUnderlying();
            }
            catch(Throwable t)
            {
                // ignored
            }
        }
    }
}
