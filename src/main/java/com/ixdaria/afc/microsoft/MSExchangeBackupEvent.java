/*
 * Broadcasts progress notifications to registered observers: backup, restore, snapshot,
 * log-truncation and database steps, plus info, warning and error messages. Code that drives the
 * work calls a fire method with any payload object. That method wraps the payload in a ParamEvent
 * whose source is this object and passes it to the matching do callback of each registered
 * listener, in the order the listeners were added. Observers either implement Listener directly or
 * extend Adapter and override only the callbacks they need. The listener list is the only state;
 * every fire method reads it, and addListener, removeListener and removeAllListeners change it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.EventSource;
import com.ixdaria.afc.event.ParamEvent;

import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Dispatch is synchronous on the calling thread, so a fire call returns only after every
 * listener's callback has returned.
 */
public class MSExchangeBackupEvent implements EventSource
{
	/**
	 * Every callback has an empty body, so a subclass overrides only the notifications it handles
	 * and silently ignores the rest. The class is declared abstract although it has no abstract
	 * methods, so it can only be used through a subclass, often an anonymous one.
	 */
	public static abstract class Adapter implements Listener
	{
		public Adapter()
		{
		}

		public void doInfo(ParamEvent event)
		{
		}

		public void doWarn(ParamEvent event)
		{
		}

		public void doError(ParamEvent event)
		{
		}

		public void doStartBackup(ParamEvent event)
		{
		}

		public void doEndBackup(ParamEvent event)
		{
		}

		public void doStartBackupServer(ParamEvent event)
		{
		}

		public void doEndBackupServer(ParamEvent event)
		{
		}

		public void doStartBackupService(ParamEvent event)
		{
		}

		public void doEndBackupService(ParamEvent event)
		{
		}
		
		public void doStartBackupStorageGroup(ParamEvent event)
		{
		}
		
		public void doEndBackupStorageGroup(ParamEvent event)
		{
		}

		public void doStartBackupDatabase(ParamEvent event)
		{
		}

		public void doEndBackupDatabase(ParamEvent event)
		{
		}

		public void doStartBackupFile(ParamEvent event)
		{
		}

		public void doEndBackupFile(ParamEvent event)
		{
		}

		public void doStartBackupLog(ParamEvent event)
		{
		}

		public void doEndBackupLog(ParamEvent event)
		{
		}

		public void doStartTruncateLog(ParamEvent event)
		{
		}

		public void doRemoveLogFile(ParamEvent event)
		{
		}

		public void doEndTruncateLog(ParamEvent event)
		{
		}

		public void doStartSnapShot(ParamEvent event)
		{
		}

		public void doFinishSnapShot(ParamEvent event)
		{
		}

		public void doRetrySnapShot(ParamEvent event)
		{
		}

		public void doStartRestoreDatabase(ParamEvent event)
		{
		}

		public void doEndRestoreDatabase(ParamEvent event)
		{
		}

		public void doDismountDatabase(ParamEvent event)
		{
		}

		public void doMountDatabase(ParamEvent event)
		{
		}

		public void doRestoreFileToDatabase(ParamEvent event)
		{
		}

		public void doUpdateDatabase(ParamEvent event)
		{
		}

		public void doSuspendDatabase(ParamEvent event)
		{
		}

		public void doResumeDatabase(ParamEvent event)
		{
		}
		
		
	}

    /**
     * Each callback receives the ParamEvent built by the fire method of the same name. The payload
     * is whatever object the caller passed, so a listener must know which type to expect for each
     * notification. Implementing this interface directly means writing every callback, which
     * extending Adapter avoids.
     */
    public interface Listener extends EventListener
    {
        public void doInfo(ParamEvent event);

        public void doWarn(ParamEvent event);

        public void doError(ParamEvent event);

        public void doStartBackup(ParamEvent event);

        public void doEndBackup(ParamEvent event);

        public void doStartBackupServer(ParamEvent event);

        public void doEndBackupServer(ParamEvent event);

        public void doStartBackupService(ParamEvent event);

        public void doEndBackupService(ParamEvent event);
        
        public void doStartBackupStorageGroup(ParamEvent event);
        
        public void doEndBackupStorageGroup(ParamEvent event);

        public void doStartBackupDatabase(ParamEvent event);

        public void doEndBackupDatabase(ParamEvent event);

        public void doStartBackupFile(ParamEvent event);

        public void doEndBackupFile(ParamEvent event);

        public void doStartBackupLog(ParamEvent event);

        public void doEndBackupLog(ParamEvent event);

        public void doStartTruncateLog(ParamEvent event);

        public void doRemoveLogFile(ParamEvent event);

        public void doEndTruncateLog(ParamEvent event);

        public void doStartSnapShot(ParamEvent event);

        public void doFinishSnapShot(ParamEvent event);

        public void doRetrySnapShot(ParamEvent event);

        public void doStartRestoreDatabase(ParamEvent event);

        public void doEndRestoreDatabase(ParamEvent event);

        public void doDismountDatabase(ParamEvent event);

        public void doMountDatabase(ParamEvent event);

        public void doRestoreFileToDatabase(ParamEvent event);

        public void doUpdateDatabase(ParamEvent event);

        public void doSuspendDatabase(ParamEvent event);

        public void doResumeDatabase(ParamEvent event);
    }

	/**
	 * Raw list of registered listeners in insertion order; it accepts any EventListener,
	 * duplicates included. It is iterated directly rather than copied, so it must not be changed
	 * from inside a callback: the fail-fast LinkedList iterator may then throw
	 * ConcurrentModificationException on the next step of the loop.
	 */
	private LinkedList listeners = new LinkedList();

	/**
	 * This method and the warn and error ones are not final, unlike every other fire method, so a
	 * subclass can override these three.
	 */
	public void fireInfoEvent(Object param)
	{
		// One event object is created per call, and the same instance goes to every listener. If
		// the payload is mutable, a change made by one listener is visible to the listeners after
		// it.
		ParamEvent o = new ParamEvent(this, param);
		// With no listeners the loop does nothing and the event is dropped. Example: if listeners
		// A and B are added in that order, A.doInfo runs and then B.doInfo; if A throws a runtime
		// exception, B is skipped and the exception propagates to the caller of fireInfoEvent.
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			// This cast is the only place the type is checked. addListener accepts any
			// EventListener, so an entry that does not implement Listener throws
			// ClassCastException here, when an event fires rather than when it is registered.
			Listener listen = (Listener) iterator.next();
			listen.doInfo(o);
		}
	}

	public void fireWarnEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doWarn(o);
		}
	}

	public void fireErrorEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doError(o);
		}
	}

	/**
	 * Nothing in this class pairs start and end notifications or checks their order. Each fire
	 * method is independent, so listeners see exactly the sequence in which callers fire,
	 * including an end without a start.
	 */
	public final void fireStartBackupEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartBackup(o);
		}
	}

	public final void fireEndBackupEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndBackup(o);
		}
	}

	public final void fireStartBackupServerEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartBackupServer(o);
		}
	}

	public final void fireEndBackupServerEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndBackupServer(o);
		}
	}

	public final void fireStartBackupServiceEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartBackupService(o);
		}
	}

	public final void fireEndBackupServiceEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndBackupService(o);
		}
	}
	
	public final void fireStartBackupStorageGroupEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartBackupStorageGroup(o);
		}
	}

	public final void fireEndBackupStorageGroupEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndBackupStorageGroup(o);
		}
	}

	public final void fireStartBackupDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartBackupDatabase(o);
		}
	}

	public final void fireEndBackupDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndBackupDatabase(o);
		}
	}

	public final void fireStartBackupFileEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartBackupFile(o);
		}
	}

	public final void fireEndBackupFileEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndBackupFile(o);
		}
	}

	public final void fireStartBackupLogEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartBackupLog(o);
		}
	}

	public final void fireEndBackupLogEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndBackupLog(o);
		}
	}

	public final void fireStartTruncateLogEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartTruncateLog(o);
		}
	}

	public final void fireRemoveLogFileEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doRemoveLogFile(o);
		}
	}

	public final void fireEndTruncateLogEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndTruncateLog(o);
		}
	}

	public final void fireStartSnapShotEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartSnapShot(o);
		}
	}

	public final void fireFinishSnapShotEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doFinishSnapShot(o);
		}
	}

	public final void fireRetrySnapShotEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doRetrySnapShot(o);
		}
	}

	public final void fireStartRestoreDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doStartRestoreDatabase(o);
		}
	}

	public final void fireEndRestoreDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doEndRestoreDatabase(o);
		}
	}

	public final void fireDismountDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doDismountDatabase(o);
		}
	}

	public final void fireMountDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doMountDatabase(o);
		}
	}

	public final void fireRestoreFileToDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doRestoreFileToDatabase(o);
		}
	}

	public final void fireUpdateDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doUpdateDatabase(o);
		}
	}

	public final void fireSuspendDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doSuspendDatabase(o);
		}
	}

	public final void fireResumeDatabaseEvent(Object param)
	{
		ParamEvent o = new ParamEvent(this, param);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			Listener listen = (Listener) iterator.next();
			listen.doResumeDatabase(o);
		}
	}

	/**
	 * The parameter type is EventListener, so the compiler accepts any listener type, but only
	 * Listener instances can receive events. Adding the same object twice makes it receive every
	 * notification twice.
	 */
	public final void addListener(EventListener listen)
	{
		listeners.add(listen);
	}

	/**
	 * LinkedList.remove drops only the first entry equal to the argument, so a listener added
	 * twice still receives one copy of each notification. Removing a listener that is not in the
	 * list changes nothing.
	 */
	public final void removeListener(EventListener listen)
	{
		listeners.remove(listen);
	}

	/**
	 * After this call, fire methods still build their event but notify no one until a listener is
	 * added again.
	 */
	public final void removeAllListeners()
	{
		listeners.clear();
	}
}
