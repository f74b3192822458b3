package com.ixdaria.afc.cloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What a cloud operation is told and tells: the interrupt flag of the job that runs it, and the
 * events it reports (debug, hidden info, info, errors, transfer progress, the path being listed
 * or transferred). Each event is passed on to the listeners, which are CloudOptions themselves; a
 * subclass overrides the events it handles (e.g. uploadBegin to follow the current file).
 */
public class CloudOptions
{
	private final CopyOnWriteArrayList<CloudOptions> listeners = new CopyOnWriteArrayList<CloudOptions>();

	private volatile boolean interrupted = false;

	/** Where setInterrupted was called, for the log of a job that stops. */
	private volatile Throwable interruptTrace = null;

	private final AtomicLong readBytes = new AtomicLong();

	private final AtomicLong writtenBytes = new AtomicLong();

	private volatile String listingPath = null;

	private volatile String currentPath = null;

	private final List<Throwable> listErrors = new CopyOnWriteArrayList<Throwable>();

	private final List<Throwable> deleteErrors = new CopyOnWriteArrayList<Throwable>();

	/** Paths a storage has started to delete and not yet given up on (see markDeleting). */
	private final Set<String> deletingPaths = ConcurrentHashMap.newKeySet();

	public CloudOptions()
	{
	}

	// ------------------------------------------------------------------ listeners

	/**
	 * Adds a listener unless it is this object or added already.
	 */
	public void addListener(CloudOptions listener)
	{
		if (listener == null || listener == this) return;
		listeners.addIfAbsent(listener);
	}

	public void removeListener(CloudOptions listener)
	{
		listeners.remove(listener);
	}

	public void removeAllListeners()
	{
		listeners.clear();
	}

	// ------------------------------------------------------------------ interrupt

	/**
	 * @return true once the operation has been asked to stop
	 */
	public boolean isInterrupted()
	{
		return interrupted;
	}

	/**
	 * Asks the operation to stop; the caller's stack is kept (getInterruptTrace).
	 */
	public void setInterrupted()
	{
		if (!interrupted)
		{
			interruptTrace = new Throwable("[CloudOptions.setInterrupted] Interrupted by thread '" + Thread.currentThread().getName() + "'");
		}
		interrupted = true;
	}

	/**
	 * @return where setInterrupted was first called, or null if it was not
	 */
	public Throwable getInterruptTrace()
	{
		return interruptTrace;
	}

	// ------------------------------------------------------------------ messages

	public void fireDebugEvent(String msg)
	{
		for (CloudOptions l : listeners) l.fireDebugEvent(msg);
	}

	/**
	 * Information for the log only, not shown to the user.
	 */
	public void fireHideInfoEvent(String msg)
	{
		for (CloudOptions l : listeners) l.fireHideInfoEvent(msg);
	}

	public void fireHideInfoEvent(CharSequence msg)
	{
		fireHideInfoEvent(msg == null ? null : msg.toString());
	}

	public void fireInfoEvent(String msg)
	{
		for (CloudOptions l : listeners) l.fireInfoEvent(msg);
	}

	public void fireErrorEvent(String msg)
	{
		for (CloudOptions l : listeners) l.fireErrorEvent(msg);
	}

	public void fireWarnEvent(String msg)
	{
		for (CloudOptions l : listeners) l.fireWarnEvent(msg);
	}

	/**
	 * Phase events of a replication run (the 007 Replicator: start when a run begins, changeMode with
	 * the ReplicateConfig$Mode name it enters, finish when the run ends; the flattened 003/012 twin
	 * names them onStart/onPhase/onFinish). Passed on to the listeners like the messages above.
	 */
	public void start(String source)
	{
		for (CloudOptions l : listeners) l.start(source);
	}

	public void changeMode(String mode)
	{
		for (CloudOptions l : listeners) l.changeMode(mode);
	}

	public void finish(String source)
	{
		for (CloudOptions l : listeners) l.finish(source);
	}

	public void fireError(String msg) { fireErrorEvent(msg); }

	public void log(String msg) { fireInfoEvent(msg); }

	public void logInfo(String msg) { fireInfoEvent(msg); }

	public void logError(String msg) { fireErrorEvent(msg); }

	/** An exception to the error log: its message and stack trace (with causes), as one error event. */
	public void logError(Throwable t) { fireErrorEvent(t == null ? null : com.ixdaria.afc.ExceptionFormatter.getStackTraceString(t, true)); }

	/**
	 * How far a listing has got (a FileAttributeIterator.ListProgress, as the Exchange folder
	 * listing sends it); passed on to the listeners like the messages above.
	 */
	public void fireProgressEvent(Object progress)
	{
		for (CloudOptions l : listeners) l.fireProgressEvent(progress);
	}

	// ------------------------------------------------------------------ progress

	/**
	 * Counts bytes read from the cloud.
	 */
	public void addReadBytes(int n)
	{
		readBytes.addAndGet(n);
		for (CloudOptions l : listeners) l.addReadBytes(n);
	}

	/**
	 * @return the bytes counted by addReadBytes
	 */
	public long getReadBytes()
	{
		return readBytes.get();
	}

	/**
	 * Counts bytes written to the cloud (CloudOutputStream), as addReadBytes counts those read.
	 */
	public void addWrittenBytes(int n)
	{
		writtenBytes.addAndGet(n);
		for (CloudOptions l : listeners) l.addWrittenBytes(n);
	}

	public long getWrittenBytes()
	{
		return writtenBytes.get();
	}

	/**
	 * The folder being listed.
	 */
	public void setListingPath(String path)
	{
		listingPath = path;
		for (CloudOptions l : listeners) l.setListingPath(path);
	}

	public String getListingPath()
	{
		return listingPath;
	}

	/**
	 * The file or folder being worked on.
	 */
	public void setCurrentPath(String path)
	{
		currentPath = path;
		for (CloudOptions l : listeners) l.setCurrentPath(path);
	}

	public String getCurrentPath()
	{
		return currentPath;
	}

	/**
	 * A file starts to be uploaded from this local path.
	 */
	public void uploadBegin(String localPath)
	{
		for (CloudOptions l : listeners) l.uploadBegin(localPath);
	}

	/**
	 * A file starts to be downloaded to this local (temporary) path.
	 */
	public void downloadBegin(String localPath)
	{
		for (CloudOptions l : listeners) l.downloadBegin(localPath);
	}

	/**
	 * A command run under these options has finished.
	 */
	public void fireFinished(Object command)
	{
		for (CloudOptions l : listeners) l.fireFinished(command);
	}

	// ------------------------------------------------------------------ errors kept

	/**
	 * An error while listing that did not stop the listing.
	 */
	public void addListError(Throwable t)
	{
		if (t == null) return;
		listErrors.add(t);
		for (CloudOptions l : listeners) l.addListError(t);
	}

	public List<Throwable> getListErrors()
	{
		return new ArrayList<Throwable>(listErrors);
	}

	/**
	 * An error while deleting that did not stop the deletion.
	 */
	public void addDeleteError(Throwable t)
	{
		if (t == null) return;
		deleteErrors.add(t);
		for (CloudOptions l : listeners) l.addDeleteError(t);
	}

	public List<Throwable> getDeleteErrors()
	{
		return new ArrayList<Throwable>(deleteErrors);
	}

	// ------------------------------------------------------------------ storage changes

	/**
	 * A storage is about to create this folder. The 008 managers record it before the remote call,
	 * so it is recorded even when the creation then fails.
	 */
	public void markCreating(String path)
	{
		for (CloudOptions l : listeners) l.markCreating(path);
	}

	/**
	 * A storage is about to delete this path; the managers mark it before the remote call and
	 * call unmarkDeleting on every path that keeps the object.
	 */
	public void markDeleting(String path)
	{
		if (path == null) return;
		deletingPaths.add(path);
		for (CloudOptions l : listeners) l.markDeleting(path);
	}

	/** The delete of this path failed or was given up: the object stays. */
	public void unmarkDeleting(String path)
	{
		if (path == null) return;
		deletingPaths.remove(path);
		for (CloudOptions l : listeners) l.unmarkDeleting(path);
	}

	/** Whether this path is marked as being deleted. */
	public boolean isDeleting(String path)
	{
		return path != null && deletingPaths.contains(path);
	}

	// The managers' own names for the same three events.
	public void onCreateDirectory(String path) { markCreating(path); }
	public void recordMkdir(String path) { markCreating(path); }
	public void fireMkdirEvent(String path) { markCreating(path); }
	public void beginDelete(String path) { markDeleting(path); }
	public void markDeleted(String path) { markDeleting(path); }
	public void fireDeleteEvent(String path) { markDeleting(path); }
	public void cancelDelete(String path) { unmarkDeleting(path); }
	public void unmarkDeleted(String path) { unmarkDeleting(path); }
	public void fireDeleteFailedEvent(String path) { unmarkDeleting(path); }
	public void beforeMkdir(String path) { markCreating(path); }
	public void beforeDelete(String path) { markDeleting(path); }
	public void deleteFailed(String path) { unmarkDeleting(path); }
	public void onFolderCreate(String path) { markCreating(path); }
	public void onDeleteStart(String path) { markDeleting(path); }
	public void onDeleteFailed(String path) { unmarkDeleting(path); }
	public void markDeleteFailed(String path) { unmarkDeleting(path); }
	// 006 RpsManager / 008 ReplayTask: markFailed where a delete or a replayed row failed and the object stays
	public void markFailed(String path) { unmarkDeleting(path); }
	// 008 ReplayTask: the replay-log row it handles now is the current path
	public void markProcessing(String path) { setCurrentPath(path); }
	public void onCreateFolder(String path) { markCreating(path); }
	public void onCreate(String path) { markCreating(path); }
	public void onDelete(String path) { markDeleting(path); }
	// ExchangeOnlineManager's delete flow: onStart before the delete, onFailed where the item stays
	public void onStart(String path) { markDeleting(path); }
	public void onFailed(String path) { unmarkDeleting(path); }
	// GCSManager: addFolder after the folder marker is written, endDelete where the object stays
	public void addFolder(String path) { markCreating(path); }
	public void endDelete(String path) { unmarkDeleting(path); }
	// ContactsManager/TasksManager (GWS): where a delete fails and the item stays
	public void firePathErrorEvent(String path) { unmarkDeleting(path); }
	public void reportFailedFile(String path) { unmarkDeleting(path); }
	// CalendarManager and GmailManager (GWS): the same, in their delete's catch
	public void invalidate(String path) { unmarkDeleting(path); }
	public void reportFailure(String path) { unmarkDeleting(path); }
	public void debug(String msg) { fireDebugEvent(msg); }
	public void logDebug(String msg) { fireDebugEvent(msg); }
	public void error(String msg) { fireErrorEvent(msg); }
	public void severe(String msg) { fireErrorEvent(msg); }
	// and the names Ews (logCreate/logDelete/logDeleteFailed), CloudErrorChecker (trackCreate/trackDelete/untrack) and
	// Ftp (onMakeDirectory/onDeleteCancel/onLog) use at the same places
	public void logCreate(String path) { markCreating(path); }
	public void trackCreate(String path) { markCreating(path); }
	public void onMakeDirectory(String path) { markCreating(path); }
	public void logDelete(String path) { markDeleting(path); }
	public void trackDelete(String path) { markDeleting(path); }
	public void logDeleteFailed(String path) { unmarkDeleting(path); }
	public void untrack(String path) { unmarkDeleting(path); }
	public void onDeleteCancel(String path) { unmarkDeleting(path); }
	public void onLog(String msg) { fireInfoEvent(msg); }
}
