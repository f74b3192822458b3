package com.ixdaria.backup.cmd;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public abstract class ScopeController implements Describable
{
	public final ControlManagerBase monitor;
	protected final int maxPerKey;
	protected final int maxTotal;

	// first failure of setBegin; rethrown by later calls
	private volatile Exception failure = null;
	// whether onBegin has been called without a matching onEnd
	private volatile boolean hasBegun = false;
	// whether onGlobalBegin has been called without a matching onGlobalEnd
	private volatile boolean globalBegun = false;
	// set once global end happened; later setBegin calls fail
	private volatile Throwable globalEnd = null;
	// started entries per key
	private final Map<String, LinkedList<String>> activeStarts = new HashMap<String, LinkedList<String>>();
	// ended entries per key
	private final Map<String, LinkedList<String>> endedItems = new HashMap<String, LinkedList<String>>();
	private final ScopeHandle tracker;
	private final long debugThreshold;
	private final long traceThreshold;

	// lock used by runLocked
	private final Object lock = new Object();

	protected ScopeController(ControlManagerBase monitor, int maxKeys, int maxPerKey, ScopeHandle tracker, long debugThreshold, long traceThreshold)
	{
		this.monitor = monitor;
		this.maxPerKey = maxPerKey;
		// Global end fires once this many end entries have been recorded, e.g. 2 keys times 3 per
		// key gives 6.
		this.maxTotal = maxKeys * maxPerKey;
		this.tracker = tracker;
		this.debugThreshold = debugThreshold;
		this.traceThreshold = traceThreshold;
	}

	protected abstract String getName();

	/**
	 * This method is used to provide substitute describing the key.
	 *
	 * @return A textual description of the key.
	 */
	@Override
	public abstract String getText();

	protected abstract void onBegin(String key) throws Throwable;

	protected abstract void onEnd(String key) throws Throwable;

	protected abstract void onGlobalBegin(String key) throws Throwable;

	protected abstract void onGlobalEnd(String key) throws Throwable;

	protected boolean isTraceEnabled()
	{
		return monitor != null && monitor.isTimedOut(traceThreshold);
	}

	protected boolean isDebugEnabled()
	{
		return monitor != null && monitor.isTimedOut(debugThreshold);
	}

	protected String formatLabel(String key)
	{
		return getName() + " @" + getText() + "-" + key + "@";
	}

	public void log(String key, int kind, Object detail)
	{
		if(monitor != null && detail != null)
		{
			monitor.onEvent(this, this.formatLabel(key), kind, detail);
		}
	}

	/** Logs an error of this scope: the monitor formats a Throwable detail with its stack (as log does). */
	public void logError(String key, int kind, Throwable error)
	{
		log(key, kind, error);
	}

	private boolean isIdle()
	{
		// This test is the same as hasNoPending; both count only keys with active starts.
		return this.activeStarts.size() == 0;
	}

	private boolean hasNoPending()
	{
		return this.activeStarts.size() == 0;
	}

	private boolean isFullyIdle()
	{
		return this.activeStarts.size() == 0 && this.endedItems.size() == 0;
	}

	private boolean reachedMaxTotal()
	{
		int n = 0;
		for(LinkedList<String> l : this.endedItems.values())
		{
			if(l != null)
			{
				n += l.size();
			}
		}
		return n >= this.maxTotal;
	}

	private boolean hasEntry(String key, Describable o, Map<String, LinkedList<String>> all)
	{
		LinkedList<String> l = all.get(key);
		// Objects are matched by getText, so two objects with equal text count as one.
		return l != null && l.contains(o.getText());
	}

	private boolean isAtCapacity(String key, Map<String, LinkedList<String>> all)
	{
		LinkedList<String> l = all.get(key);
		return l != null && l.size() >= this.maxPerKey;
	}

	private void addEntry(String key, Describable o, Map<String, LinkedList<String>> all)
	{
		LinkedList<String> l = all.get(key);
		if(l == null)
		{
			l = new LinkedList<String>();
			all.put(key, l);
		}
		l.add(o.getText());
	}

	private void removeEntry(String key, Describable o, Map<String, LinkedList<String>> all)
	{
		LinkedList<String> l = all.get(key);
		if(l != null)
		{
			l.remove(o.getText());
			if(l.size() == 0)
			{
				// Empty lists are removed so that an empty map means no entries, which the idle
				// checks rely on.
				all.remove(key);
			}
		}
	}

	public synchronized void setBegin(String key, Describable o) throws Exception
	{
		if(isTraceEnabled())
		{
			log(key, 0, "setBegin");
		}

		if(o == null) // object parameter required
		{
			log(key, 0, new Exception("Object is not defined"));
			throw new Exception("Object is not defined");
		}
		// Once global end has occurred, no new begin is accepted for the rest of this controller's
		// life.
		if(this.globalEnd != null) // global has already ended, so not support start functionalities anymore
		{
			log(key, 0, new Exception("Already mark global end", this.globalEnd));
			throw new Exception("Already mark global end");
		}
		if(hasEntry(key, o, this.endedItems)) // one object can only start once
		{
			log(key, 0, new Exception("Object already mark end"));
			throw new Exception("Object already mark end");
		}
		// After any failure, every later begin fails with the same exception.
		if(this.failure != null) // an earlier failure is rethrown
		{
			throw this.failure;
		}
		// A repeated begin for an already active object returns without calling any hook.
		if(hasEntry(key, o, this.activeStarts))
		{
			// already started for this object
			return;
		}

		try
		{
			if(this.tracker != null)
			{
				// The tracker calls back into setBegin with itself as the object; both methods are
				// synchronized, so this runs on the same thread.
				this.tracker.start(key);
			}

			// Global begin runs only while nothing is active and nothing has ended, so only at the
			// very first begin.
			if(isFullyIdle()) // is the first one
			{
				try
				{
					onGlobalBegin(key);
					this.globalBegun = true;
				}
				catch(Throwable t)
				{
					try
					{
						// Global end runs on failure to undo any partial begin; its own errors are
						// dropped so the first failure is the one kept.
						onGlobalEnd(key);
					}
					catch(Throwable u)
					{
					}
					throw t;
				}
			}

			if(isIdle())
			{
				try
				{
					onBegin(key);
					this.hasBegun = true;
				}
				catch(Throwable e)
				{
					try
					{
						onEnd(key);
					}
					catch(Throwable f)
					{
					}
					throw e;
				}
			}

			// The entry is added only after the hooks succeed, so a failed begin leaves the object
			// inactive.
			addEntry(key, o, this.activeStarts);
		}
		catch(Throwable t)
		{
			// Errors are wrapped so the stored failure can be rethrown as an Exception.
			if(t instanceof Exception)
			{
				this.failure = (Exception) t;
			}
			else
			{
				this.failure = new Exception(t);
			}
			log(key, 0, new Exception("Fail to setBegin", this.failure));
			throw this.failure;
		}
	}

	public synchronized void setEnd(String key, Describable o)
	{
		if(isTraceEnabled())
		{
			log(key, 0, "setEnd");
		}

		if(o == null)
		{
			throw new RuntimeException("Object is not defined");
		}

		if(hasEntry(key, o, this.endedItems)) // already end, do nothing
		{
			return;
		}

		try
		{
			removeEntry(key, o, this.activeStarts);
			addEntry(key, o, this.endedItems);

			// Per-phase end runs when the last active object ends, and onBegin runs again for the
			// next begin.
			if(hasNoPending()) // is the last one to finish
			{
				if(this.hasBegun)
				{
					onEnd(key);
					this.hasBegun = false;
				}
			}

			if(reachedMaxTotal()) // reached max of all components completed
			{
				if(this.globalBegun)
				{
					onGlobalEnd(key);
					this.globalBegun = false;
					// remember the key at which global end happened
					if(this.globalEnd == null)
					{
						this.globalEnd = new Exception(key);
					}
				}
			}

			// Tracker end runs only after this key has maxPerKey ended entries.
			if(this.tracker != null && isAtCapacity(key, this.endedItems))
			{
				this.tracker.end(key);
			}
		}
		catch(Throwable t)
		{
			// End failures are only logged, so setEnd never throws except for a null object.
			log(key, 2, new Exception("Fail to set controller '" + formatLabel(key) + "' end", t));
		}
	}

	public synchronized void endGlobal()
	{
		// A fixed placeholder key is used because this end does not belong to any key.
		String key = "-";
		if(isTraceEnabled())
		{
			log(key, 0, "setEnd");
		}
		try
		{
			if(this.hasBegun)
			{
				onEnd(key);
				this.hasBegun = false;
			}
			if(this.globalBegun)
			{
				onGlobalEnd(key);
				this.globalBegun = false;
				// remember the key at which global end happened
				if(this.globalEnd == null)
				{
					this.globalEnd = new Exception(key);
				}
			}
		}
		catch(Throwable t)
		{
			log(key, 2, new Exception("Fail to set controller '" + formatLabel(key) + "' end", t));
		}
	}

	/**
	 * This lock differs from the monitor of the synchronized methods, so it does not exclude
	 * setBegin or setEnd.
	 */
	public void runLocked(Action action) throws Exception
	{
		synchronized(lock)
		{
			action.run();
		}
	}
}
