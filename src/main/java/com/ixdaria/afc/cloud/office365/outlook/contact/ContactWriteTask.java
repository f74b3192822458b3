package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.Contact;
import com.ixdaria.afc.cloud.restclient.PipeReader;
import com.ixdaria.afc.io.PipeOutputStream;

import java.io.IOException;

/**
 * Runs on its own thread. Reads the bytes written into the pipe and uploads them as a new contact
 * under parentFileId (null: the user's contacts).
 */
class ContactWriteTask implements Runnable
{
    final PipeOutputStream pipe;
    final String parentFileId, path, fileName;
    final ContactManager manager;

    ContactWriteTask(ContactManager pManager, PipeOutputStream pPipe, String pParentFileId, String pTargetPath, String pTargetName)
    {
        manager = pManager;
        pipe = pPipe;
        parentFileId = pParentFileId;
        path = pTargetPath;
        fileName = pTargetName;
    }

    @Override
    public void run()
    {
        String method = "ContactManager.getOutputStream$Runnable.run()";

        PipeReader outStream = new PipeReader(pipe.getPipedInputStream());
        try
        {
            try
            {
                Contact contact = manager.contactClient.createContact(parentFileId, outStream);
                ContactAttribute newAttr = new ContactAttribute(parentFileId == null ? "" : parentFileId, contact);
                // The cache is updated only after the contact has been created, keyed by the target
                // path.
                manager.fileCache.putChild(path, newAttr);
            }
            catch(Throwable t)
            {
                String msg = "Failed to get OutputStream of file: " + fileName;
                manager.logError(method, msg, t);
                // The thread has no caller to throw to, so the failure is stored on the pipe as an
                // IOException.
                pipe.setReadException(new IOException(msg + ". Reason=" + t.getMessage(), t));
            }
        }
        finally
        {
            try
            {
                // Runs even after a failure. Errors from finish are also stored on the pipe.
                outStream.finish();
            }
            catch(IOException e)
            {
                pipe.setReadException(e);
            }
            catch(Throwable t)
            {
                pipe.setReadException(new IOException(t.getMessage(), t));
            }
        }
    }
}
