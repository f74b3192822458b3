/*
 * A Runnable that drains the read end of a PipeBuffer into the owner's cache as the content of one
 * file, then stores the resulting attributes in the owner's attributeMap under itemId. run()
 * throws nothing: failures are logged and stored on the pipe buffer as IOExceptions. The
 * underlying input is closed in every outcome.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import com.ixdaria.afc.io.PipeBuffer;

class OutputStreamTask
implements Runnable
{
    final ContactManager owner;
    final PipeBuffer callback;

    final String fileId;
    final String itemId;
    final String fileName;

    OutputStreamTask(ContactManager owner, PipeBuffer callback, String fileId, String itemId, String fileName)
    {
        this.owner = owner;
        this.callback = callback;
        this.fileId = fileId;
        this.itemId = itemId;
        this.fileName = fileName;
    }

    public void run()
    {
        String methodName = "ContactManager.getOutputStream$Runnable.run()";

        BufferedStreamSource inputStream = new BufferedStreamSource(callback.getInputStream());
        try
        {
            ObsObjectInfo information = owner.cache.openOutputStream(fileId, inputStream);
            CloudEntryAttributes fileInfo = new CloudEntryAttributes(information);

            owner.attributeMap.put(itemId, fileInfo);
        }
        catch(Throwable e)
        {
            String errMsg = "Failed to get OutputStream of file: " + fileName;
            owner.logError(methodName, errMsg, e);

            // The stored IOException names the file, adds the cause's message and keeps the
            // original throwable as its cause.
            callback.setException(new IOException(errMsg + ". Reason=" + e.getMessage(), e));
        }
        finally
        {
            try
            {
                // A failure while closing is also stored on the pipe buffer, as an IOException.
                inputStream.closeUnderlying();
            }
            catch(IOException ioEx)
            {
                callback.setException(ioEx);
            }
            catch(Throwable thr)
            {
                callback.setException(new IOException(thr.getMessage(), thr));
            }
        }
    }
}
