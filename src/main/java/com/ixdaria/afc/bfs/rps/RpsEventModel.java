/*
 * Fans events out to the listeners held in the inherited llListeners collection. Each fire method
 * wraps its source in one ModelObject owned by this model and hands that object to each listener
 * in turn on the caller's thread. No listener exception is caught, so one that throws stops
 * delivery to the rest and reaches the caller. The named helpers further down translate logging
 * and replication-phase calls into these fire methods, and debug output is filtered inside
 * fireDebugEvent by the debug flag from DebugConfig.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

/**
 * Dispatches RPS events to the registered listeners.
 */
public class RpsEventModel extends AbstractEvent<RpsEventListener> implements DebugConfig
{
	private static final RpsMessages messages = new RpsMessages();
	
	public RpsEventModel()
	{
	}

    public final void addRpsListener(RpsEventListener listener)
    {
    	llListeners.add(listener);
    }

    public final void removeRpsListener(RpsEventListener listener)
    {
    	llListeners.remove(listener);
    }

    /**
     * Empties the collection that addRpsListener and removeRpsListener edit, so later fire calls
     * reach no listener.
     */
    @Override
    public final void removeAllListeners()
    {
    	llListeners.clear();
    }

	public void fireEventA(Object oSrc)
	{
		// Built once per call, and the same instance goes to every listener.
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventA(event);
		}
	}

	public void fireEventB(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventB(event);
		}
	}

	public void fireEventC(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventC(event);
		}
	}

	public void fireDebugEvent(Object oSrc)
	{
		// Returns at once when debug is off, so neither the thread name nor oSrc is read; with
		// debug on, a null oSrc throws NullPointerException.
		if (!debug)
		{
			return;
		}

		// No separator is added: thread "worker-1" and message "done" give "worker-1done".
		String s = Thread.currentThread().getName() + oSrc.toString();

		EventModel.ModelObject event = new EventModel.ModelObject(this, s);

		for (RpsEventListener listener : llListeners)
		{
			listener.onDebugEvent(event);
		}
	}

	public void fireEventE(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventE(event);
		}
	}

	public void fireEventF(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventF(event);
		}
	}

	public void fireEventG(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventG(event);
		}
	}

	public void fireEventH(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventH(event);
		}
	}

	public void fireEventI(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventI(event);
		}
	}

	public void fireEventJ(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventJ(event);
		}
	}

	public void fireEventK(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventK(event);
		}
	}

	public void fireEventL(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventL(event);
		}
	}

	public void fireEventM(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventM(event);
		}
	}

	public void fireEventN(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventN(event);
		}
	}

	public void fireEventO(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventO(event);
		}
	}

	public void fireEventP(Object oSrc)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, oSrc);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventP(event);
		}
	}

	public void fireEventAWithText(Object o, String sText)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, o);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventAWithText(event, sText);
		}
	}

	public void fireEventBWithText(Object o, String sText)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, o);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventBWithText(event, sText);
		}
	}

	public void fireEventNoArgs()
	{
		// Passes no ModelObject, so nothing is allocated for this event.
		for (RpsEventListener listener : llListeners)
		{
			listener.onEventNoArgs();
		}
	}

	public void fireEventCWithText(Object o, String sText)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, o);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventCWithText(event, sText);
		}
	}

	public void fireEventQ(Object o)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, o);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventQ(event);
		}
	}

	public void fireEventR(Object o)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, o);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventR(event);
		}
	}

	public void fireEventS(Object o)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, o);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventS(event);
		}
	}

	public void fireEventAWithTimes(Object o, long start, long end, String sID)
	{
		EventModel.ModelObject event = new EventModel.ModelObject(this, o);

		for (RpsEventListener listener : llListeners)
		{
			listener.onEventAWithTimes(event, start, end, sID);
		}
	}

	public void logThrowable(Throwable t)
	{
		// report the message and stack trace of each cause in the chain
		Throwable cause = t;

		// Walks from t through getCause until null. With debug on, each cause is announced by
		// toString (class name and message) as a debug event; with debug off, only getMessage goes
		// out as event C, and that may be null. Stack frames are always handed to fireDebugEvent
		// but are dropped there when debug is off. Example: an IOException caused by an
		// EOFException yields two headline events, each followed by its frames.
		while (cause != null)
		{
			if (debug)
			{
				fireDebugEvent(cause.toString());
			}
			else
			{
				fireEventC(cause.getMessage());
			}

			StackTraceElement[] staceTrace = cause.getStackTrace();

			for (int i = 0; i < staceTrace.length; i++)
			{
				fireDebugEvent(staceTrace[i].toString());
			}

			cause = cause.getCause();
		}
	}

	/**
	 * info/error under the names the 007 replication tasks (ReplicationSender, LogReplicationTask,
	 * SyncModeTask, UnsyncModeTask) call: info is the event fireEventA sends (the built
	 * afc.net.rps.RpsHandler twin sends its "Reconnecting" lines through fireInfo where the 007
	 * bfs.rps.RpsHandler uses fireEventA); error(message) is the event logThrowable reports a
	 * cause's message through; error(throwable) reports the whole cause chain as logThrowable does.
	 */
	public void info(Object oSrc)
	{
		fireEventA(oSrc);
	}

	/**
	 * Chosen at compile time by static type: a Throwable held in an Object-typed variable lands
	 * here and goes out as a single event C instead of being expanded through logThrowable.
	 */
	public void error(Object oSrc)
	{
		fireEventC(oSrc);
	}

	public void error(Throwable t)
	{
		logThrowable(t);
	}

	/**
	 * warning is the event between info (A) and error (C) (the 010 SendHandler's logWarning).
	 * The log* members below are the per-file lines the 010 SendHandler reports (its
	 * DebugLogger names), sent as debug lines (per file) or info lines (waits, daily totals).
	 * Written for this build, in no file.
	 */
	public void warning(Object oSrc)
	{
		fireEventB(oSrc);
	}

	/**
	 * A null prefix becomes empty through prefix(), and it is joined with no space, so prefix "[L]
	 * " and file "a/b" give "[L] Replicating 'a/b'". Like the other per-file log methods this is a
	 * debug event, dropped when debug is off.
	 */
	public void logFileStart(java.io.File file, String prefix)
	{
		fireDebugEvent(prefix(prefix) + "Replicating '" + file.getPath() + "'");
	}

	public void logFileDone(java.io.File file)
	{
		fireDebugEvent("Finished replicating '" + file.getPath() + "'");
	}

	/**
	 * Example: prefix null, file "x.log", 512 of 2048 bytes gives "Replicating 'x.log' 512/2048
	 * bytes".
	 */
	public void logProgress(java.io.File file, long bytesRead, long fileSize, String prefix)
	{
		fireDebugEvent(prefix(prefix) + "Replicating '" + file.getPath() + "' " + bytesRead + "/" + fileSize + " bytes");
	}

	public void logFileMoved(java.io.File file, String prefix)
	{
		fireDebugEvent(prefix(prefix) + "Moved remote file '" + file.getPath() + "'");
	}

	public void logHeaderUpdate(java.io.File file, String prefix)
	{
		fireDebugEvent(prefix(prefix) + "Updating header of remote file '" + file.getPath() + "'");
	}

	public void logListing(String path)
	{
		fireDebugEvent("Listing remote files of '" + path + "'");
	}

	public void logRemoteDelete(String path)
	{
		fireDebugEvent("Deleting remote file '" + path + "'");
	}

	/**
	 * Only reports; no waiting or retrying happens here, and being sent as info it is not subject
	 * to the debug check.
	 */
	public void logWaitingForLock()
	{
		info("Remote file is locked, retrying in 60 seconds");
	}

	/**
	 * Label "A", 3 files and 100 bytes give "[A] Replicated 3 files, 100 bytes"; a null label
	 * drops the bracketed tag.
	 */
	public void logTransferStats(long bytes, long files, String label)
	{
		info((label == null ? "" : "[" + label + "] ") + "Replicated " + files + " files, " + bytes + " bytes");
	}

	/**
	 * The replication phase events the 007 ReplicationSender fires (12 names, in the order it fires
	 * them) onto the 12 lettered events E..P in declaration order (LEAD CHECK: the order is the
	 * only evidence). Written for this build, in no file.
	 */
	public void refreshStarted(String id)
	{
		fireEventE(id);
	}

	public void refreshFinished(String id)
	{
		fireEventF(id);
	}

	public void unsyncStarted(String id)
	{
		fireEventG(id);
	}

	public void unsyncFinished(String id)
	{
		fireEventH(id);
	}

	public void syncStarted(String id)
	{
		fireEventI(id);
	}

	public void syncFinished(String id)
	{
		fireEventJ(id);
	}

	public void loggingStarted(String id)
	{
		fireEventK(id);
	}

	public void loggingFinished(String id)
	{
		fireEventL(id);
	}

	public void journalStarted(String id)
	{
		fireEventM(id);
	}

	public void journalFinished(String id)
	{
		fireEventN(id);
	}

	/**
	 * Passes the Thread object itself as the event source, not its name.
	 */
	public void threadStarted(Thread thread)
	{
		fireEventO(thread);
	}

	public void threadStopped(Thread thread)
	{
		fireEventP(thread);
	}

	/**
	 * Lets callers pass null for the optional prefix without the text "null" appearing in the
	 * message.
	 */
	private static String prefix(String prefix)
	{
		return prefix == null ? "" : prefix;
	}

	/**
	 * Like fireEventNoArgs it builds no ModelObject; the three values reach each listener
	 * unchanged.
	 */
	public void fireEventWithLongs(long l1, long l2, long l3)
	{
		for (RpsEventListener listener : llListeners)
		{
			listener.onEventWithLongs(l1, l2, l3);
		}
	}

	/**
	 * Overrides the EventListener-typed method; an argument that is not an RpsEventListener fails
	 * with ClassCastException before the collection is touched.
	 */
	@Override
	public void removeListener(EventListener listener)
	{
		removeRpsListener((RpsEventListener) listener);
	}

	@Override
	public void addListener(EventListener listener)
	{
		addRpsListener((RpsEventListener) listener);
	}
}
