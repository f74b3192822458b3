/*
 * Dispatches VSS database backup, restore, snapshot, log truncation and mount events to listeners
 * of type VSSDatabaseEvent$Listener. Each fire method wraps the given source in one new LogEvent
 * whose origin is this dispatcher. It then calls one listener method on every element of the
 * inherited listeners collection, in iteration order. addListener rejects other listener types,
 * which lets the fire methods cast each element. No fire method catches exceptions, so a listener
 * that throws stops delivery to the listeners after it.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.obcs.EventBase;
import com.ixdaria.obcs.LogEvent;

import java.util.EventListener;
import java.util.Iterator;

/**
 * Extension of class EventBase.
 * Fire VSS Database related events
 */
public class VSSDatabaseEvent extends EventBase {

	/**
	 * Holds no state of its own; the listener storage comes from EventBase.
	 */
	public VSSDatabaseEvent() {
		super();
	}


	/**
	 * Fire hide info event.
	 */
	public final void fireHideInfoEvent(Object source) {
		// Built even when no listener is registered; the same instance goes to every listener.
		LogEvent event = new LogEvent(this, source);
		// The cast below succeeds for each listener added through addListener, which checks the
		// type.
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onHideInfo(event);
		}
	}

	/**
	 * Fire info event.
	 */
	public void fireInfoEvent(Object source) {
		// Unlike most fire methods this one is not final, so a subclass can change how info events
		// are dispatched.
		LogEvent event = new LogEvent(this, source);
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onInfo(event);
		}
	}

	/**
	 * Fire warn event.
	 */
	public void fireWarnEvent(Object source) {
		// Also overridable; warnings follow the same delivery order as info events.
		LogEvent event = new LogEvent(this, source);
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onWarn(event);
		}
	}

	/**
	 * Fire error event.
	 */
	public void fireErrorEvent(Object source) {
		// Also overridable; there is no severity filtering, so every listener receives errors.
		LogEvent event = new LogEvent(this, source);
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onError(event);
		}
	}

	/**
	 * Fire start backup event.
	 */
	public final void fireStartBackupEvent(Object source) {
		// The dispatcher does not pair start and end events; it keeps no record that a backup
		// started.
		LogEvent event = new LogEvent(this, source);
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onStartBackup(event);
		}
	}
	
	/**
	 * Fire end backup event.
	 */
	public final void fireEndBackupEvent(Object source) {
		// Fires even if no matching start event was sent.
		LogEvent event = new LogEvent(this, source);
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onEndBackup(event);
		}
	}
	
	/**
	 * Fire Start backup server event.
	 */
	public final void fireStartBackupServerEvent(Object source) {
	    // Server-level start, delivered like the other backup stages.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartBackupServer(event);
	    }
	}

	/**
	 * Fire end backup server event.
	 */
	public final void fireEndBackupServerEvent(Object source) {
	    // Closes the server stage; ordering against the other stages is left to the caller.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onEndBackupServer(event);
	    }
	}
	
	/**
	 * Fire Start backup Service event.
	 */
	public final void fireStartBackupServiceEvent(Object source) {
	    // Service-level start; the source object is passed through untouched inside the event.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartBackupService(event);
	    }
	}

	/**
	 * Fire end backup service event.
	 */
	public final void fireEndBackupServiceEvent(Object source) {
	    // Service-level end; listeners see a new LogEvent, not the one from the start call.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onEndBackupService(event);
	    }
	}
	
	
	/**
	 * Fire start backup storage group event.
	 *
	 * @param source source of the event.
	 */
	public final void fireStartBackupStorageGroupEvent(Object source) {
	    // Storage group start; each call builds its own event.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartBackupStorageGroup(event);
	    }
	}
	
	
	/**
	 * Fire end backup storage group event.
	 *
	 * @param source source of the event.
	 */
	public final void fireEndBackupStorageGroupEvent(Object source) {
	    // Storage group end; nothing here checks that a start was fired.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onEndBackupStorageGroup(event);
	    }
	}
	
	/**
	 * Fire Start backup database event.
	 */
	public final void fireStartBackupDatabaseEvent(Object source) {
	    // Database start; the source can be any object, including null.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartBackupDatabase(event);
	    }
	}

	/**
	 * Fire end backup database event.
	 */
	public final void fireEndBackupDatabaseEvent(Object source) {
	    // Database end, dispatched synchronously on the caller's thread.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onEndBackupDatabase(event);
	    }
	}
	
	 /**
     * Fire Start backup file event.
     */
    public final void fireStartBackupFileEvent(Object source) {
        // File-level start; delivery returns only after every listener has run.
        LogEvent event = new LogEvent(this, source);
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((VSSDatabaseEvent$Listener)i.next()).onStartBackupFile(event);
        }
    }

    /**
     * Fire end backup file event.
     */
    public final void fireEndBackupFileEvent(Object source) {
        // File-level end, sharing the same loop shape as the other stages.
        LogEvent event = new LogEvent(this, source);
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((VSSDatabaseEvent$Listener)i.next()).onEndBackupFile(event);
        }
    }
    
    /**
     * Fire Start backup log event.
     */
    public final void fireStartBackupLogEvent(Object source) {
        // Log backup start; distinct from the truncate-log events below.
        LogEvent event = new LogEvent(this, source);
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((VSSDatabaseEvent$Listener)i.next()).onStartBackupLog(event);
        }
    }

    /**
     * Fire end backup log event.
     */
    public final void fireEndBackupLogEvent(Object source) {
        // Log backup end; listeners run in collection order.
        LogEvent event = new LogEvent(this, source);
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((VSSDatabaseEvent$Listener)i.next()).onEndBackupLog(event);
        }
    }
	
	/**
	 * Fire start truncate log event.
	 * <p>
	 *
	 * @param source source of the event.
	 */
	public final void fireStartTruncateLogEvent(Object source) {
		// Starts log truncation; removal of single files is reported separately.
		LogEvent event = new LogEvent(this, source);
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onStartTruncateLog(event);
		}
	}
	
	/**
	 * Reported for each log file removal the caller signals; no count is kept here.
	 */
	public final void fireRemoveLogFileEvent(Object source) {
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onRemoveLogFile(event);
	    }
	}

	/**
	 * Fire end truncate event.
	 * <p>
	 *
	 * @param source source of the event.
	 */
	public final void fireEndTruncateLogEvent(Object source) {
		// Ends log truncation with a fresh event object.
		LogEvent event = new LogEvent(this, source);
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((VSSDatabaseEvent$Listener)i.next()).onEndTruncateLog(event);
		}
	}
	
	
	/**
	 * Fire start snap shot event.
	 * <p>
	 *
	 * @param source source of the event.
	 */
	public final void fireStartSnapShotEvent(Object source) {
	    // Snapshot start; retries are reported through their own event.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartSnapShot(event);
	    }
	}
	
	/**
	 * Fire finish snap shot event.
	 * <p>
	 *
	 * @param source source of the event.
	 */
	public final void fireFinishSnapShotEvent(Object source) {
	    // Snapshot finish, delivered whether or not a retry occurred.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onFinishSnapShot(event);
	    }
	}
	
	/**
	 * Signals a snapshot retry; the dispatcher keeps no retry count.
	 */
	public final void fireRetrySnapShotEvent(Object source) {
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onRetrySnapShot(event);
	    }
	}
	
	/**
	 * Fire start restore database event.
	 */
	public final void fireStartRestoreDatabaseEvent(Object source) {
	    // Database restore start, independent of the backup events.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartRestoreDatabase(event);
	    }
	}

	/**
	 * Fire end restore database event.
	 */
	public final void fireEndRestoreDatabaseEvent(Object source) {
	    // Database restore end; no pairing check with the start.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onEndRestoreDatabase(event);
	    }
	}
	
	/**
	 * Fire dismount Database event.
	 *
	 * @param source source of the event.
	 */
	public final void fireDismountDatabaseEvent(Object source) {
	    // Dismount notice; the dispatcher does not track mount state.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onDismountDatabase(event);
	    }
	}

	/**
	 * Fire mount Database event.
	 *
	 * @param source source of the event.
	 */
	public final void fireMountDatabaseEvent(Object source) {
	    // Mount notice, with no check against an earlier dismount.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onMountDatabase(event);
	    }
	}

	/**
	 * Fire restore file to database event.
	 *
	 * @param source source of the event.
	 */
	public final void fireRestoreFileToDatabaseEvent(Object source) {
	    // One event per restored file that the caller reports.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onRestoreFileToDatabase(event);
	    }
	}

	/**
	 * Database update notice, delivered like the other restore steps.
	 */
	public final void fireUpdateDatabaseEvent(Object source) {
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onUpdateDatabase(event);
	    }
	}
	
	/**
	 * Suspend notice; a matching resume is not enforced.
	 */
	public final void fireSuspendDatabaseEvent(Object source) {
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onSuspendDatabase(event);
	    }
	}

	/**
	 * Resume notice, independent of any earlier suspend.
	 */
	public final void fireResumeDatabaseEvent(Object source) {
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onResumeDatabase(event);
	    }
	}
	
	/**
	 * Kept separate from the full-file restore event so listeners can tell differential restores
	 * apart.
	 */
	public final void fireRestoreDifferentialFileToDatabaseEvent(Object source) {
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onRestoreDifferentialFileToDatabase(event);
	    }
	}
	
	/**
	 * Fire start restore storage group event.
	 */
	public void fireStartRestoreStorageGroupEvent(Object source) {
	    // Not final, so subclasses may override storage group restore dispatch.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartRestoreStorageGroup(event);
	    }
	}

	/**
	 * Fire end restore storage group event.
	 */
	public void fireEndRestoreStorageGroupEvent(Object source) {
	    // Also overridable, like its start counterpart.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onEndRestoreStorageGroup(event);
	    }
	}
	
	/**
	 * Fire restore file to storage group event.
	 */
	public void fireRestoreFileToStorageGroupEvent(Object source) {
	    
	    // Also overridable; one event per file the caller reports.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onRestoreFileToStorageGroup(event);
	    }
	}
	
	
	/**
	 * Fire start restore event.
	 */
	public final void fireStartRestoreEvent(Object source) {
	    // Overall restore start, separate from the per-database and per-storage-group events.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onStartRestore(event);
	    }
	}

	/**
	 * Fire end restore event.
	 */
	public final void fireEndRestoreEvent(Object source) {
	    // Overall restore end; it runs only when the caller invokes it.
	    LogEvent event = new LogEvent(this, source);
	    Iterator i = listeners.iterator();
	    while (i.hasNext()) {
	        ((VSSDatabaseEvent$Listener)i.next()).onEndRestore(event);
	    }
	}
	

	public final void addListener(EventListener listener) {
		// A null listener is ignored silently instead of raising an error.
		if (listener == null) return ;
		// Enforces the type the fire methods cast to, so a wrong listener fails here and not
		// during dispatch.
		if (!(listener instanceof VSSDatabaseEvent$Listener)) {
			throw new IllegalArgumentException(
					"[VSSDatabaseEvent.addListener]" +
					" Instance of VSSDatabaseEvent.Listener is expected. " +
					listener.getClass());
		}
		super.addListener(listener);
	}
}
