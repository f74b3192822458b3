package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.event.EventSource;
import com.ixdaria.afc.event.LogEvent;

import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class enables other classes that are using VSS APIs to send
 * message to any potential listeners at different stage e.g. backup
 * beings, backup ends etc...
 *
 * <p>
 * Usage:
 * <li>create an instance of this class
 * <li>register custom listener to be notified of the events
 * <li>pass the instance to other classes that are using VSS APIs so
 *  they can send info to the listeners
 */

public class VSSDatabaseEvent implements EventSource {
    /**
     * Holds the registered listeners in the order they were added, and every fire method walks it
     * front to back. The list accepts any EventListener, duplicates and null. Every fire method
     * casts each entry to Listener, so an entry of another type throws ClassCastException and a
     * null entry throws NullPointerException. This happens the first time any event is fired while
     * that entry is registered.
     */
    private LinkedList listeners = new LinkedList();

    /**
     * Constructor
     */
    public VSSDatabaseEvent() {
    }

    /**
     *  Generate an info event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public void fireInfoEvent(Object data) {
        // One LogEvent, with this object as its source, is built per call and the same instance
        // goes to every listener. If a listener changes it, the listeners after it see the change.
        // With no listeners registered, the event is built and then dropped.
        LogEvent logEvent = new LogEvent(this, data);
        // Listeners are called one after another on the calling thread, in the order they were
        // added. If a callback throws, the exception leaves this method and the listeners after it
        // do not get the event. A callback that adds or removes a listener on this object changes
        // the list during iteration, and the LinkedList iterator then throws
        // ConcurrentModificationException on its next step.
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            // This cast, not addListener, is where an entry that is not a Listener fails.
            Listener listener = (Listener)iter.next();
            // Listeners get the data argument only through the LogEvent built above, never
            // directly.
            listener.doInfo(logEvent);
        }
    }

    /**
     *  Generate an warning event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public void fireWarnEvent(Object data) {
        // Like fireInfoEvent and fireErrorEvent, this method is not final, so a subclass may
        // override it to change how warnings are delivered. Most backup and restore fire methods
        // below are final and cannot be overridden.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doWarn(logEvent);
        }
    }

    /**
     *  Generate an error event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public void fireErrorEvent(Object data) {
        // Same delivery rules as fireInfoEvent: one shared event, registration order, and the
        // first exception stops delivery to the remaining listeners.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doError(logEvent);
        }
    }

    /**
     *  Generate a Backup start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartBackupEvent(Object data) {
        // From here on the fire methods are final and use the same pattern as fireInfoEvent. Each
        // one differs only in which Listener callback it calls.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartBackup(logEvent);
        }
    }

    /**
     *  Generate a Backup end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndBackupEvent(Object data) {
        // Nothing here checks that a matching start event was fired first or that end is fired
        // only once. Pairing start and end calls is left to the caller, and listeners must cope
        // with a missing or repeated half.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndBackup(logEvent);
        }
    }

    /**
     *  Generate a Backup server  start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartBackupServerEvent(Object data) {
        // The server, service, storage group, database, file and log levels below are separate
        // callbacks. Nothing here nests them or checks their order, so the order listeners see is
        // the order the caller fires them.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartBackupServer(logEvent);
        }
    }

    /**
     *  Generate a Backup server end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndBackupServerEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndBackupServer(logEvent);
        }
    }

    /**
     *  Generate a Backup service start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartBackupServiceEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartBackupService(logEvent);
        }
    }

    /**
     *  Generate a Backup service end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndBackupServiceEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndBackupService(logEvent);
        }
    }

    /**
     *  Generate a Backup storage group start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartBackupStorageGroupEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartBackupStorageGroup(logEvent);
        }
    }

    /**
     *  Generate a Backup storage group end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndBackupStorageGroupEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndBackupStorageGroup(logEvent);
        }
    }

    /**
     *  Generate a Backup database start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartBackupDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartBackupDatabase(logEvent);
        }
    }

    /**
     *  Generate a Backup database end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndBackupDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndBackupDatabase(logEvent);
        }
    }

    /**
     *  Generate a Backup file start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartBackupFileEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartBackupFile(logEvent);
        }
    }

    /**
     *  Generate a Backup file end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndBackupFileEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndBackupFile(logEvent);
        }
    }

    /**
     *  Generate a Backup log start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartBackupLogEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartBackupLog(logEvent);
        }
    }

    /**
     *  Generate a Backup log end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndBackupLogEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndBackupLog(logEvent);
        }
    }

    /**
     *  Generate an Truncate log start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartTruncateLogEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartTruncateLog(logEvent);
        }
    }

    /**
     *  Generate an Truncate Remove log file start event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireRemoveLogFileEvent(Object data) {
        // May be fired any number of times, including zero, between the start and end truncate
        // events. Nothing here counts the calls or ties them to either event.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doRemoveLogFile(logEvent);
        }
    }

    /**
     *  Generate an Truncate log end event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndTruncateLogEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndTruncateLog(logEvent);
        }
    }

    /**
     *  Generate an Start SnapShot (shadow copy) event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartSnapShotEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartSnapShot(logEvent);
        }
    }

    /**
     *  Generate an Finish SnapShot (shadow copy) event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireFinishSnapShotEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doFinishSnapShot(logEvent);
        }
    }

    /**
     *  Generate an retry SnapShot (shadow copy) event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireRetrySnapShotEvent(Object data) {
        // Retry is its own callback. Nothing here counts or limits retries, or requires a start
        // snapshot event before it.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doRetrySnapShot(logEvent);
        }
    }

    /**
     *  Generate an Start Restore Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartRestoreDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartRestoreDatabase(logEvent);
        }
    }

    /**
     *  Generate an Finish Restore Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndRestoreDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndRestoreDatabase(logEvent);
        }
    }

    /**
     *  Generate an Dismount Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireDismountDatabaseEvent(Object data) {
        // Dismount and mount are fired independently. Nothing here checks that they alternate or
        // that a restore is in progress.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doDismountDatabase(logEvent);
        }
    }

    /**
     *  Generate an Mount Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireMountDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doMountDatabase(logEvent);
        }
    }

    /**
     *  Generate an Restore File To Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireRestoreFileToDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doRestoreFileToDatabase(logEvent);
        }
    }

    /**
     *  Generate an Update Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireUpdateDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doUpdateDatabase(logEvent);
        }
    }

    /**
     *  Generate an Suspend Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireSuspendDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doSuspendDatabase(logEvent);
        }
    }

    /**
     *  Generate an Resume Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireResumeDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doResumeDatabase(logEvent);
        }
    }

    /**
     *  Generate an Restore Differential File To Database event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireRestoreDifferentialFileToDatabaseEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doRestoreDifferentialFileToDatabase(logEvent);
        }
    }


    /**
     *  Generate an Start Restore Storage Group event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public void fireStartRestoreStorageGroupEvent(Object data) {
        // Unlike the other backup and restore fire methods, this one and the two storage group
        // restore methods below are not final, so subclasses can override them.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartRestoreStorageGroup(logEvent);
        }
    }

    /**
     *  Generate an Finish Restore Storage Group event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public void fireEndRestoreStorageGroupEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndRestoreStorageGroup(logEvent);
        }
    }

    /**
     *  Generate an Restore File To Storage Group event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public void fireRestoreFileToStorageGroupEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doRestoreFileToStorageGroup(logEvent);
        }
    }


    /**
     *  Generate an Start Restore event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireStartRestoreEvent(Object data) {
        // The overall restore start and end events are separate from the database and storage
        // group restore events. Nothing here requires them to surround those events.
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doStartRestore(logEvent);
        }
    }

    /**
     *  Generate an Finish Restore event and send it to all registered listeners
     *
     * @para data   Any information to be passed to the listeners
     */
    public final void fireEndRestoreEvent(Object data) {
        LogEvent logEvent = new LogEvent(this, data);
        for (Iterator iter=this.listeners.iterator(); iter.hasNext();) {
            Listener listener = (Listener)iter.next();
            listener.doEndRestore(logEvent);
        }
    }

    /**
     * Register with this object a listener who will be interested in
     * the status update on it
     */
    public final void addListener(EventListener listener) {
        // Duplicates are not rejected, so a listener added twice is called twice for every event.
        // The parameter type is EventListener, but only a Listener can receive events, because of
        // the cast in every fire method.
        this.listeners.add(listener);
    }

    /**
     * Unregister a particular listener
     */
    public final void removeListener(EventListener listener) {
        // Removes only the first entry equal to the argument, compared with equals. A listener
        // added twice stays registered once after one call. Removing a listener that is not
        // registered does nothing.
        this.listeners.remove(listener);
    }

    /**
     * Remove all listeners
     */
    public final void removeAllListeners() {
        // After this call the fire methods still build their event but deliver it to no one, until
        // a listener is added again.
        this.listeners.clear();
    }

    //--------------------------------------------------------
    // Inner Class
    //--------------------------------------------------------

    /** Event Listener Interface */
    public static interface Listener extends EventListener {
        /**
         *  Callback when an info event occurs
         * @param    e    the received info event
         */
        public void doInfo(LogEvent e);

        /**
         *  Callback when an warning event occurs
         * @param    e    the received warning event
         */
        public void doWarn(LogEvent e);

        /**
         *  Callback when an error event occurs
         * @param    e    the received error event
         */
        public void doError(LogEvent e);

        /**
         *  Callback when a Backup start event
         * @param    e    the received  event
         */
        public void doStartBackup(LogEvent e);

        /**
         *  Callback when a Backup end event
         * @param    e    the received  event
         */
        public void doEndBackup(LogEvent e);

        /**
         *  Callback when a Backup server start event
         * @param    e    the received  event
         */
        public void doStartBackupServer(LogEvent e);

        /**
         *  Callback when a Backup server end event
         * @param    e    the received  event
         */
        public void doEndBackupServer(LogEvent e);

        /**
         *  Callback when a Backup service start event
         * @param    e    the received  event
         */
        public void doStartBackupService(LogEvent e);

        /**
         *  Callback when a Backup service end event
         * @param    e    the received  event
         */
        public void doEndBackupService(LogEvent e);

        /**
         *  Callback when a Backup Storage group start event
         * @param    e    the received  event
         */
        public void doStartBackupStorageGroup(LogEvent e);

        /**
         *  Callback when a Backup storage group end event
         * @param    e    the received  event
         */
        public void doEndBackupStorageGroup(LogEvent e);

        /**
         *  Callback when a Backup database start event
         * @param    e    the received  event
         */
        public void doStartBackupDatabase(LogEvent e);

        /**
         *  Callback when a Backup database end event
         * @param    e    the received  event
         */
        public void doEndBackupDatabase(LogEvent e);

        /**
         *  Callback when a Backup file start event
         * @param    e    the received  event
         */
        public void doStartBackupFile(LogEvent e);

        /**
         *  Callback when a Backup file end event
         * @param    e    the received  event
         */
        public void doEndBackupFile(LogEvent e);

        /**
         *  Callback when a Backup log start event
         * @param    e    the received  event
         */
        public void doStartBackupLog(LogEvent e);

        /**
         *  Callback when a Backup log end event
         * @param    e    the received  event
         */
        public void doEndBackupLog(LogEvent e);

        /**
         *  Callback when an Truncate log start event
         * @param    e    the received msg event
         */
        public void doStartTruncateLog(LogEvent e);

        /**
         *  Callback when an Truncate log Remove log file start event
         * @param    e    the received msg event
         */
        public void doRemoveLogFile(LogEvent e);

        /**
         *  Callback when an Truncate log end event
         * @param    e    the received msg event
         */
        public void doEndTruncateLog(LogEvent e);

        /**
         *  Callback when an Start SnapShot (shadow copy) event
         * @param    e    the received msg event
         */
        public void doStartSnapShot(LogEvent e);

        /**
         *  Callback when an Finish SnapShot (shadow copy) event
         * @param    e    the received msg event
         */
        public void doFinishSnapShot(LogEvent e);

        /**
         *  Callback when an retry SnapShot (shadow copy) event
         * @param    e    the received msg event
         */

        public void doRetrySnapShot(LogEvent e);

        /**
         *  Callback when an Start Restore Database event
         * @param    e    the received restore database event
         */
        public void doStartRestoreDatabase(LogEvent e);

        /**
         *  Callback when an Finish Restore Database event
         * @param    e    the received restore database event
         */
        public void doEndRestoreDatabase(LogEvent e);

        /**
         *  Callback when an Dismount Database event
         * @param    e    the received restore database event
         */
        public void doDismountDatabase(LogEvent e);

        /**
         *  Callback when an Mount database event
         * @param    e    the received restore database event
         */
        public void doMountDatabase(LogEvent e);

        /**
         *  Callback when an Restore File To Database event
         * @param    e    the received restore database event
         */
        public void doRestoreFileToDatabase(LogEvent e);

        /**
         *  Callback when an Update Database event
         * @param    e    the received restore database event
         */
        public void doUpdateDatabase(LogEvent e);

        /**
         *  Callback when an Suspend Database event
         * @param    e    the received restore database event
         */
        public void doSuspendDatabase(LogEvent e);

        /**
         *  Callback when an Resume Database event
         * @param    e    the received restore database event
         */
        public void doResumeDatabase(LogEvent e);

        /**
         *  Callback when an Restore Differential File To Database event
         * @param    e    the received restore database event
         */
        public void doRestoreDifferentialFileToDatabase(LogEvent e);


        /**
         *  Callback when an Start Restore Storage Group event
         * @param    e    the received restore storage group event
         */
        public void doStartRestoreStorageGroup(LogEvent e);

        /**
         *  Callback when an Finish Restore Storage Group event
         * @param    e    the received restore storage group event
         */
        public void doEndRestoreStorageGroup(LogEvent e);

        /**
         *  Callback when an Restore File To Databases In Storage Group event
         * @param    e    the received restore storage group event
         */
        public void doRestoreFileToStorageGroup(LogEvent e);


        /**
         *  Callback when an Start Restore event
         * @param    e    the received restore  event
         */
        public void doStartRestore(LogEvent e);

        /**
         *  Callback when an Finish Restore event
         * @param    e    the received restore  event
         */
        public void doEndRestore(LogEvent e);

    }

    /**
     * Abstract base with an empty body for every Listener callback, so a listener subclass
     * overrides only the events it needs and ignores the rest. When a callback is added to
     * Listener, add an empty body here too. Otherwise every concrete subclass of Adapter fails to
     * compile until it implements the new method itself.
     */
    public static abstract class Adapter implements Listener {
        /**
         * The info, warn and error callbacks also default to doing nothing. An Adapter subclass
         * that does not override them drops those messages without any sign.
         */
        public void doInfo(LogEvent e)       {}
        public void doWarn(LogEvent e)       {}
        public void doError(LogEvent e)      {}
        public void doStartBackup(LogEvent e) {}
        public void doEndBackup(LogEvent e)   {}
        public void doStartBackupServer(LogEvent e) {}
        public void doEndBackupServer(LogEvent e)   {}
        public void doStartBackupService(LogEvent e) {}
        public void doEndBackupService(LogEvent e)   {}
        public void doStartBackupStorageGroup(LogEvent e) {}
        public void doEndBackupStorageGroup(LogEvent e)   {}
        public void doStartBackupDatabase(LogEvent e) {}
        public void doEndBackupDatabase(LogEvent e)   {}
        public void doStartBackupFile(LogEvent e) {}
        public void doEndBackupFile(LogEvent e)   {}
        public void doStartBackupLog(LogEvent e) {}
        public void doEndBackupLog(LogEvent e)   {}
        public void doStartTruncateLog(LogEvent e) {}
        public void doRemoveLogFile(LogEvent e) {}
        public void doEndTruncateLog(LogEvent e)   {}
        public void doStartSnapShot(LogEvent e) {}
        public void doFinishSnapShot(LogEvent e) {}
        public void doRetrySnapShot(LogEvent e) {}
        public void doStartRestoreDatabase(LogEvent e) {}
        public void doEndRestoreDatabase(LogEvent e)   {}
        public void doDismountDatabase(LogEvent e) {}
        public void doMountDatabase(LogEvent e) {}
        public void doRestoreFileToDatabase(LogEvent e) {}
        public void doUpdateDatabase(LogEvent e) {}
        public void doSuspendDatabase(LogEvent e) {}
        public void doResumeDatabase(LogEvent e) {}
        public void doRestoreDifferentialFileToDatabase(LogEvent e) {}

        /**
         * Storage group restore callbacks. These are the ones fired by the non-final fire methods
         * above, so a subclass of this class may change when, or whether, they are called.
         */
        public void doStartRestoreStorageGroup(LogEvent e) {}
        public void doEndRestoreStorageGroup(LogEvent e)   {}
        public void doRestoreFileToStorageGroup(LogEvent e) {}

        /**
         * Overall restore start and end callbacks, empty by default like the rest.
         */
        public void doStartRestore(LogEvent e) {}
        public void doEndRestore(LogEvent e)   {}
    }
}
