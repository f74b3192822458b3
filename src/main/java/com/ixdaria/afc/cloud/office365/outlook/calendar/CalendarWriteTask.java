/*
 * Runs on its own thread to turn bytes written to a PipeOutputStream into a new calendar event. It
 * reads the pipe's input side, creates the event under the parent calendar id, and adds the
 * resulting attribute to the manager's file cache under the target path. Errors are logged and
 * recorded on the pipe with setReadException.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.restclient.PipeReader;
import com.ixdaria.afc.io.PipeOutputStream;

import java.io.IOException;

class CalendarWriteTask implements Runnable
{
    final PipeOutputStream pipe;
    final String parentFileId, path, fileName;
    final CalendarManager manager;

    CalendarWriteTask(CalendarManager pManager, PipeOutputStream pPipe, String pParentFileId, String pTargetPath, String pTargetName)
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
        String method = "CalendarManager.getOutputStream$Runnable.run()";

        // The reader is finished in the finally block below whether or not creation succeeds, and
        // any error from finish is also recorded on the pipe.
        PipeReader outStream = new PipeReader(pipe.getPipedInputStream());
        try
        {
            try
            {
                Event event = manager.calendarClient.createEvent(parentFileId, outStream);
                CalendarAttribute newAttr = new CalendarAttribute(parentFileId, event);
                // The cache entry is added only after createEvent returns, so an event is cached
                // only when its creation succeeded.
                manager.fileCache.putChild(path, newAttr);
            }
            catch(Throwable t)
            {
                String msg = "Failed to get OutputStream of file: " + fileName;
                manager.logError(method, msg, t);
                pipe.setReadException(new IOException(msg + ". Reason=" + t.getMessage(), t));
            }
        }
        finally
        {
            try
            {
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
