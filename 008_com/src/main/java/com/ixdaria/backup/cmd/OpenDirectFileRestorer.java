/*
 * Callback hub for an OpenDirect restore. OpenDirectRestoreCmd builds one instance and passes it
 * as the handler arguments of its restore manager and mount helper. Log calls are routed to the
 * inherited write methods. Progress and stop events become progress updates and a stop of the
 * owner's manager. Record writes and virtual-file copies are serialized on the owner's nodeLock
 * and diskLock. The owner's mounted session enters those same locks to wait for running work
 * before it closes the virtual disks.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.RestoreManagerCallback;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VirtualDiskCallback;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNodeCallback;
import com.ixdaria.obx.core.action.restore.file.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.io.StatusMessage;

import java.io.File;
import java.io.IOException;

class OpenDirectFileRestorer
        extends RestoreFileHandler
        implements RestoreManagerCallback, VirtualDiskCallback, VirtualNodeCallback, ActionLogger, DriverPromptHandler
{

    /**
     * Set once in the constructor; it gives access to the owner's manager, locks, restore event
     * and target resolution.
     */
    final OpenDirectRestoreCmd owner;

    private volatile boolean finished = false;

    OpenDirectFileRestorer( OpenDirectRestoreCmd cmd, RestoreContext context )
    {
        super(cmd, context);
        owner = cmd;
    }

    @Override
    public ReportLogger getEvent()
    {
        return owner.getRestoreEvent();
    }

    /**
     * The verbose, aborted, cancelled and completed checks all return the same job-stopped state,
     * so they change together when the job stops.
     */
    @Override
    public boolean isVerbose()
    {
        return isJobStopped();
    }

    @Override
    public boolean isAborted()
    {
        return isJobStopped();
    }

    @Override
    public void logDetail( String msg )
    {
        logMessage(msg);
    }

    @Override
    public void logMessage( String msg )
    {
        // After logging, the message goes straight to the inherited handleEvent, so it skips the
        // event dispatch in this class.
        super.logMessage(msg);
        super.handleEvent((Object) msg);
    }

    @Override
    public String getName()
    {
        return this.jobContext.jobName;
    }

    @Override
    public void handleEvent( Object event )
    {
        // Dispatches by event type: progress becomes a progress update, a stop ends the restore,
        // status messages go to the plain log, and anything else falls through to the inherited
        // handler.
        if (event instanceof ProgressEvent)
        {
            updateProgress(((ProgressEvent) event).getName(), ((ProgressEvent) event).getCurrent(), ((ProgressEvent) event).getTotal());
        }
        else if (event instanceof RestoreStopEvent)
        {
            // Marks the restorer finished, stops the owner's manager if there is one, and then
            // notifies the restore event. A failure while notifying is only printed, so it does
            // not leave handleEvent.
            finished = true;
            if (owner.manager != null)
            {
                owner.manager.stop();
            }
            try
            {
                owner.getRestoreEvent().notifyStopped(((RestoreStopEvent) event).getStatus());
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        else if (event instanceof StatusMessage)
        {
            writeLog(event.toString());
        }
        else
            super.handleEvent(event);
    }

    @Override
    public boolean isDebugEnabled()
    {
        return OpenDirectRestoreCmd.debugEnabled;
    }

    @Override
    public void execute( RecordHandler rec, Object res, String prefix )
            throws Exception
    {
        writeSynchronized(rec, res, prefix);
    }

    private void writeSynchronized( RecordHandler rec, Object obs, String prefix )
            throws Exception
    {
        // Records are handled while holding the owner's nodeLock. runMountedSession briefly enters
        // the same lock during teardown, which makes it wait for a record that is still being
        // handled.
        synchronized ( owner.nodeLock )
        {
            rec.handle(obs);
        }
    }

    @Override
    public void writeRecord( RecordHandler rec, Object res, String prefix )
            throws Exception
    {
        writeSynchronized(rec, res, prefix);
    }

    @Override
    public void logWarn( String msg )
    {
        writeLog(msg);
    }

    @Override
    public void logDebug( String msg )
    {
        writeLog(msg);
    }

    @Override
    public void logInfo( String msg )
    {
        logMessage(msg);
    }

    @Override
    public void logError( String msg, Throwable t )
    {
        writeError(msg, t);
    }

    @Override
    public void logWarning( String msg )
    {
        writeWarning(msg);
    }

    @Override
    public void logDebug2( String msg )
    {
        writeLog(msg);
    }

    @Override
    public void logInfo2( String msg )
    {
        logMessage(msg);
    }

    @Override
    public void logError2( String msg, Throwable t )
    {
        writeError(msg, t);
    }

    @Override
    public void logError3( String msg, Throwable t )
    {
        // Formats the message together with the throwable in the job's language and writes the
        // result as a warning, not as an error.
        writeWarning(formatErrorMessage(msg, t, jobContext.getCommandInfo().getLanguage()));
    }

    @Override
    public void logWarning( String msg, Throwable t )
    {
        // Uses the same formatting as logError3 but writes to the plain log.
        writeLog(formatErrorMessage(msg, t, jobContext.getCommandInfo().getLanguage()));
    }

    @Override
    public boolean confirm( String question, String... options )
    {
        return askConfirm(question, options);
    }

    @Override
    public void logFailure( String msg )
    {
        writeError(msg, null);
    }

    @Override
    public boolean isCancelled()
    {
        return isJobStopped();
    }

    @Override
    public boolean isCompleted()
    {
        return isJobStopped();
    }

    @Override
    public boolean shouldRestore( RestoreFile rf )
    {
        // Refuses a null file and any file that is not in IFDv3 format. For the latter, a skip
        // warning with a data-migration hint is written through owner.fileHandler.
        if (rf == null)
            return false;
        else if (!rf.isIFDv3())
        {
            owner.fileHandler.writeWarning(ObcRes.resources.getMessage("VMWARE_RESTORE_SKIP", rf.getFullPath())
                    + " " + com.ixdaria.obx.core.ObxResources.resources.getMessage("REQUEST_DATA_MIGRATE"));
            return false;
        }
        return true;
    }

    @Override
    public FileRestorer openRedirectFile( BackupFile bf, boolean allowLocalRedirection )
            throws IOException
    {
        // Resolves the target through the owner's resolveFileTarget, then delegates to the owner's
        // createFileRestorer via the three-argument form.
        return openRedirectFile(bf, owner.resolveFileTarget(bf), allowLocalRedirection);
    }

    @Override
    public FileRestorer openRedirectFile( BackupFile bf, String path, boolean allowLocalRedirection )
    {
        return owner.createFileRestorer(bf, path, allowLocalRedirection);
    }

    @Override
    public void logProgress( String msg )
    {
        logMessage(msg);
    }

    @Override
    public void copyVirtualFile( VirtualFileCopyTask file )
    {
        // Copies run one at a time under the owner's diskLock. A failed copy is logged as a
        // warning and not rethrown, so the caller continues.
        synchronized ( owner.diskLock )
        {
            try
            {
                file.copy();
            }
            catch (Throwable t)
            {
                logError3(ObcRes.resources.getMessage("FAIL_TO_COPY_FILE_FROM_VIRTUAL_DISK"), t);
            }
        }
    }

    @Override
    public void removeVirtualDiskFile( String path )
    {
        // The relative path is resolved against the manager's VFS root before the stream is
        // flushed.
        owner.manager.flushStream(new File(owner.manager.getVfsPath(), path));
    }
}
