/*
 * Turns each migration step into a MigrateEventObject, or a bare string for job-log text, and
 * hands it to every registered listener by calling the matching MigrateListener method in the
 * listeners' iteration order. Each fire method holds the monitor of the inherited listeners
 * collection while it optionally prints a debug trace and delivers the event, so deliveries from
 * different threads run one at a time. Fields that do not apply to an event are passed as -1 or
 * null. Listener callbacks run on the caller's thread, and an exception from one stops delivery to
 * the rest and propagates to the caller.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.db.bdb2.IBptreeConstants;
import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;

public class MigrateEventDispatcher extends EventDispatcher implements IBptreeConstants {
    /**
     * Read once when the class loads: only the value "true", in any letter case, turns tracing on,
     * and setting the property later has no effect.
     */
    private static final boolean debug2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.migrate.MigrateEvent.debug"));
        
    public void fireIterateDirEvent(String sBackupSetName, File fV6BackupFile) {
        // A directory event carries only the set name and the v6 file; the nine-argument
        // constructor also sets sErrMsg to an empty string rather than null.
        MigrateEventObject me = new MigrateEventObject(this, sBackupSetName, fV6BackupFile, null, -1, -1, -1, -1, -1);

        // The trace reads listeners.size() under the same lock as the loop, so the count printed
        // matches the listeners that receive this event.
        synchronized (super.listeners) {
            if (debug2) {
                String sMessagePattern = "{0} [MigrateEvent.fireIterateDirEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''"; 
                // In MessageFormat, doubled single quotes print as one quote, and {3} is the
                // listener count, e.g. "... TotalListeners='2' Thread='main'
                // obj='MigrateEventObject{...}'".
                String sMessage = MessageFormat.format(sMessagePattern, (Object[]) new String[] {DateUtil.getCurrentTime(), Thread.currentThread().getName(), me.toString(), Integer.toString(listeners.size()) });                
                System.out.println(sMessage);
            }
        
            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                // The cast assumes every registered listener is a MigrateListener; any other type
                // throws ClassCastException and the listeners after it are not called.
                MigrateListener listener = (MigrateListener) iterator.next();        
                listener.onIterateDir(me);
            }
        }
    }

    public void fireMigrateFileEvent(String sBackupSetName, File fV6BackupFile, long lV6FileSize) {
        // Only the v6 file size is known at this point, so the migrated size, block sequence,
        // shared start and chunk number are all -1.
        MigrateEventObject me = new MigrateEventObject(this, sBackupSetName, fV6BackupFile, null, lV6FileSize, -1, -1, -1, -1);

        synchronized (super.listeners) {            
            if (debug2) {
                String sMessagePattern = "{0} [MigrateEvent.fireMigrateFileEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''"; 
                String sMessage = MessageFormat.format(sMessagePattern, (Object[]) new String[] {DateUtil.getCurrentTime(), Thread.currentThread().getName(), me.toString(), Integer.toString(listeners.size()) });                
                System.out.println(sMessage);
            }
            
            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();        
                listener.onMigrateFile(me);
            }
        }
    }
    
    public void fireChunkStartEvent(String sBackupSetName, File fV6BackupFile, long lV6FileSize, File fV7BlockFile, long lMigratedSize, int iBlockSEQ, int iChunkNo) {
        // A chunk event fills lMigratedSize and iChunkNo and sets iSharedStart to -1, since the
        // target is a chunk rather than a shared block.
        MigrateEventObject me = new MigrateEventObject(this, sBackupSetName, fV6BackupFile, fV7BlockFile, lV6FileSize, lMigratedSize, iBlockSEQ, -1, iChunkNo);

        synchronized (super.listeners) {            
            if (debug2) {
                String sMessagePattern = "{0} [MigrateEvent.fireChunkStartEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''"; 
                String sMessage = MessageFormat.format(sMessagePattern, (Object[]) new String[] {DateUtil.getCurrentTime(), Thread.currentThread().getName(), me.toString(), Integer.toString(listeners.size()) });                
                System.out.println(sMessage);
            }

            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();        
                listener.onChunkStart(me);
            }            
        }
    }
    
    public void fireSharedBlockStartEvent(String sBackupSetName, File fV6BackupFile, long lV6FileSize, File fV7SharedBlockFile, int iBlockSEQ, int iSharedStart) {
        // The mirror of the chunk case: iSharedStart is set while lMigratedSize and iChunkNo are
        // -1.
        MigrateEventObject me = new MigrateEventObject(this, sBackupSetName, fV6BackupFile, fV7SharedBlockFile, lV6FileSize, -1, iBlockSEQ, iSharedStart, -1);

        synchronized (super.listeners) {            
            if (debug2) {
                String sMessagePattern = "{0} [MigrateEvent.fireSharedBlockStartEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''"; 
                String sMessage = MessageFormat.format(sMessagePattern, (Object[]) new String[] {DateUtil.getCurrentTime(), Thread.currentThread().getName(), me.toString(), Integer.toString(listeners.size()) });                
                System.out.println(sMessage);
            }

            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();        
                listener.onSharedBlockStart(me);
            }                        
        }
    }
    
    public void fireInvalidBackupFileEvent(String sBackupSetName, File fV6BackupFile, long lV6FileSize, String sErrMsg) {
        // The ten-argument constructor is used only here, so sErrMsg is the one field that carries
        // the reason the backup file was rejected.
        MigrateEventObject me = new MigrateEventObject(this, sBackupSetName, fV6BackupFile, null, lV6FileSize, -1, -1, -1, -1, sErrMsg);

        synchronized (super.listeners) {            
            if (debug2) {
                String sMessagePattern = "{0} [MigrateEvent.fireInvalidBackupFileEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''"; 
                String sMessage = MessageFormat.format(sMessagePattern, (Object[]) new String[] {DateUtil.getCurrentTime(), Thread.currentThread().getName(), me.toString(), Integer.toString(listeners.size()) });                
                System.out.println(sMessage);
            }

            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();        
                listener.onInvalidBackupFile(me);
            }                        
        }
    }

    /**
     * Fired when a chunk is complete: the same fields as fireChunkStartEvent, with the migrated
     * size after the chunk.
     */
    public void fireChunkEndEvent(String sBackupSetName, File fV6BackupFile, long lV6FileSize, File fV7BlockFile, long lMigratedSize, int iBlockSEQ, int iChunkNo) {
        // Uses the same argument layout as fireChunkStartEvent, so a listener can pair the start
        // and end of a chunk by iBlockSEQ and iChunkNo.
        MigrateEventObject me = new MigrateEventObject(this, sBackupSetName, fV6BackupFile, fV7BlockFile, lV6FileSize, lMigratedSize, iBlockSEQ, -1, iChunkNo);

        synchronized (super.listeners) {
            trace("fireChunkEndEvent", me.toString());
            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();
                listener.onChunkEnd(me);
            }
        }
    }

    /**
     * Fired for a folder that is skipped because it is not a backup job folder. Only the backup
     * set name and the folder are set, as in fireIterateDirEvent.
     */
    public void fireInvalidFolderEvent(String sBackupSetName, File fFolder) {
        // The skipped folder travels in the fV6BackupFile slot, because the event object has no
        // separate folder field.
        MigrateEventObject me = new MigrateEventObject(this, sBackupSetName, fFolder, null, -1, -1, -1, -1, -1);

        synchronized (super.listeners) {
            trace("fireInvalidFolderEvent", me.toString());
            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();
                listener.onInvalidFolder(me);
            }
        }
    }

    /** Sends a plain text line to every listener's job log. */
    public void firePrintByJobEvent(String sMessage) {
        // No event object is built; the message string goes to each listener unchanged, and the
        // trace prints it in place of an object.
        synchronized (super.listeners) {
            trace("firePrintByJobEvent", sMessage);
            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();
                listener.onMessage(sMessage);
            }
        }
    }

    /** Sends an error text to every listener's job log. */
    public void fireErrorEvent(String sErrMsg) {
        synchronized (super.listeners) {
            trace("fireErrorEvent", sErrMsg);
            for (Iterator iterator = super.listeners.iterator(); iterator.hasNext();) {
                MigrateListener listener = (MigrateListener) iterator.next();
                listener.onErrorMessage(sErrMsg);
            }
        }
    }

    /** The debug2 trace line the other fire methods print, for the events written here. */
    private void trace(String sMethod, String sObj) {
        if (debug2) {
            // The method name is placeholder {3} and the count {4}, so trace("fireChunkEndEvent",
            // ...) prints the same layout as the inline patterns, with
            // "[MigrateEvent.fireChunkEndEvent]".
            String sMessagePattern = "{0} [MigrateEvent.{3}] TotalListeners=''{4}'' Thread=''{1}'' obj=''{2}''";
            String sMessage = MessageFormat.format(sMessagePattern, (Object[]) new String[] {DateUtil.getCurrentTime(), Thread.currentThread().getName(), sObj, sMethod, Integer.toString(listeners.size()) });
            System.out.println(sMessage);
        }
    }
}
