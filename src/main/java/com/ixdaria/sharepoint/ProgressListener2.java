package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Log and progress sink of a cloud storage, a transfer or a listing. It takes log lines (log,
 * info, warn, error, debug), progress calls (current file, bytes read, listing progress) and the
 * bookkeeping calls of pending, created and deleted paths, and passes them on to the listeners
 * added to it that are ProgressListener2 themselves; subclasses (LogListener, LogEventFirer)
 * override the fire methods to deliver events to their own listener types. Without listeners,
 * lines are written to the console when debug output is enabled.
 * <p>
 * It also carries the interrupt flag of the work it observes: interrupt() sets it, and the
 * workers poll isInterrupted().
 */
public class ProgressListener2 implements EventListener, EventSource
{
	private static final boolean debugEnabled = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.sharepoint.ProgressListener2.debug"));

	/** The listeners events are passed to; guarded by {@link #lock}. */
	protected final List listeners = new ArrayList();
	protected final Lock lock = new ReentrantLock();

	private volatile Exception interruptCause;
	private volatile String currentPath;

	public ProgressListener2()
	{
	}

	// ------------------------------------------------------------------ listeners

	public void addListener(EventListener l)
	{
		if (l == null || l == this)
		{
			return;
		}
		lock.lock();
		try
		{
			if (!listeners.contains(l))
			{
				listeners.add(l);
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	public void removeListener(EventListener l)
	{
		lock.lock();
		try
		{
			listeners.remove(l);
		}
		finally
		{
			lock.unlock();
		}
	}

	/** Removes every listener added. */
	public void clearListeners()
	{
		lock.lock();
		try
		{
			listeners.clear();
		}
		finally
		{
			lock.unlock();
		}
	}

	/** The chained ProgressListener2 listeners, copied under the lock. */
	private List<ProgressListener2> chained()
	{
		List<ProgressListener2> result = new ArrayList<ProgressListener2>();
		lock.lock();
		try
		{
			for (Object o : listeners)
			{
				if (o instanceof ProgressListener2)
				{
					result.add((ProgressListener2) o);
				}
			}
		}
		finally
		{
			lock.unlock();
		}
		return result;
	}

	private boolean hasListeners()
	{
		lock.lock();
		try
		{
			return !listeners.isEmpty();
		}
		finally
		{
			lock.unlock();
		}
	}

	private void console(String level, Object o)
	{
		if (debugEnabled && !hasListeners())
		{
			System.out.println("[" + level + "] " + o);
		}
	}

	// ------------------------------------------------------------------ fire (overridden by event firers)

	public void fireInfo(Object l)
	{
		console("INFO", l);
		for (ProgressListener2 p : chained())
		{
			p.fireInfo(l);
		}
	}

	public void fireWarn(Object l)
	{
		console("WARN", l);
		for (ProgressListener2 p : chained())
		{
			p.fireWarn(l);
		}
	}

	public void fireError(Object l)
	{
		console("ERROR", l);
		for (ProgressListener2 p : chained())
		{
			p.fireError(l);
		}
	}

	public void fireEvent(Object e)
	{
		console("EVENT", e);
		for (ProgressListener2 p : chained())
		{
			p.fireEvent(e);
		}
	}

	// ------------------------------------------------------------------ log lines

	public void log(String message)
	{
		fireInfo(message);
	}

	/** The v9 name of {@link #log(String)}. */
	public void logLine(String message)
	{
		log(message);
	}

	public void info(String message)
	{
		fireInfo(message);
	}

	public void logInfo(String message)
	{
		fireInfo(message);
	}

	/** "[tag] message", tag being the calling class and method. */
	public void log(String tag, String message)
	{
		fireInfo(ErrorFormatter.format(tag, message));
	}

	public void logInfo(String tag, String message)
	{
		fireInfo(ErrorFormatter.format(tag, message));
	}

	public void logWarning(String tag, String message)
	{
		fireWarn(ErrorFormatter.format(tag, message));
	}

	public void logError(String tag, String message)
	{
		fireError(ErrorFormatter.format(tag, message));
	}

	public void logMessage(String message)
	{
		fireInfo(message);
	}

	public void notice(String message)
	{
		fireInfo(message);
	}

	public void progress(String message)
	{
		fireInfo(message);
	}

	public void warn(String message)
	{
		fireWarn(message);
	}

	public void logWarning(String message)
	{
		fireWarn(message);
	}

	public void error(String message)
	{
		fireError(message);
	}

	public void logError(String message)
	{
		fireError(message);
	}

	public void logError(Throwable t)
	{
		fireError(ErrorFormatter.format(t, isEnabled()));
	}

	public void reportError(Throwable t)
	{
		logError(t);
	}

	public void logException(Exception e)
	{
		logError(e);
	}

	public void logFailedPath(String path)
	{
		fireError("Failed: " + path);
	}

	/** Debug lines are passed on only when debug output is enabled. */
	public void debug(String message)
	{
		if (isEnabled())
		{
			fireInfo(message);
		}
	}

	public void logDebug(String message)
	{
		debug(message);
	}

	/** Whether debug output is enabled (system property com.ixdaria.sharepoint.ProgressListener2.debug). */
	public boolean isEnabled()
	{
		return debugEnabled;
	}

	// ------------------------------------------------------------------ progress

	public void setCurrentFile(String path)
	{
		setCurrentPath(path);
	}

	public void setCurrentPath(String path)
	{
		this.currentPath = path;
		for (ProgressListener2 p : chained())
		{
			p.setCurrentPath(path);
		}
	}

	public void startFile(String path)
	{
		setCurrentPath(path);
		debug("Start " + path);
	}

	public void onStart(String source)
	{
		for (ProgressListener2 p : chained())
		{
			p.onStart(source);
		}
	}

	public void onEnd(String source)
	{
		for (ProgressListener2 p : chained())
		{
			p.onEnd(source);
		}
	}

	public void onBytesRead(int count)
	{
		for (ProgressListener2 p : chained())
		{
			p.onBytesRead(count);
		}
	}

	public void updateProgress(int count)
	{
		for (ProgressListener2 p : chained())
		{
			p.updateProgress(count);
		}
	}

	public void reportProgress(Object progress)
	{
		fireEvent(progress);
	}

	public void addRecord(CategorizedRecord record)
	{
		fireEvent(record);
	}

	// ------------------------------------------------------------------ path bookkeeping

	public void markPending(String path)
	{
		debug("Pending " + path);
		for (ProgressListener2 p : chained())
		{
			p.markPending(path);
		}
	}

	public void clearPending(String path)
	{
		debug("Done " + path);
		for (ProgressListener2 p : chained())
		{
			p.clearPending(path);
		}
	}

	public void markCreating(String path)
	{
		debug("Create " + path);
		for (ProgressListener2 p : chained())
		{
			p.markCreating(path);
		}
	}

	public void notifyMkdir(String path)
	{
		debug("Mkdir " + path);
		for (ProgressListener2 p : chained())
		{
			p.notifyMkdir(path);
		}
	}

	public void beginDelete(String path)
	{
		debug("Delete " + path);
		for (ProgressListener2 p : chained())
		{
			p.beginDelete(path);
		}
	}

	public void endDelete(String path)
	{
		debug("Deleted " + path);
		for (ProgressListener2 p : chained())
		{
			p.endDelete(path);
		}
	}

	// ------------------------------------------------------------------ interrupt

	public void interrupt()
	{
		interrupt(new InterruptedException("Interrupted" + (currentPath != null ? " at " + currentPath : "")));
	}

	public void interrupt(Exception cause)
	{
		this.interruptCause = cause != null ? cause : new InterruptedException("Interrupted");
	}

	public boolean isInterrupted()
	{
		return interruptCause != null;
	}

	/** The v9 names of {@link #isInterrupted()} and {@link #interrupt()}. */
	public boolean isCancelled()
	{
		return isInterrupted();
	}

	public void cancel()
	{
		interrupt();
	}

	public Exception getInterruptCause()
	{
		return interruptCause;
	}
}
