/*
 * Holds four separate outcome flags and a map of faults keyed by path. The flags don't depend on
 * each other, so any mix of them can be true at once.
 */
package com.ixdaria.cbs;

import java.util.HashMap;
import java.util.Map;

public class TaskStatus2 {
	boolean skipped;
	boolean cancelled;
	boolean completed;
	boolean failed;
	private final HashMap<String, Throwable> faults = new HashMap();

	public boolean isSkipped() {
		return this.skipped;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isCompleted() {
		return this.completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isFailed() {
		return this.failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public void addFault(String path, Throwable throwable)
	{
		// A second fault for the same path replaces the first, so at most one throwable is kept
		// per path.
		this.faults.put(path, throwable);
	}
	
	public String getFaultSummary()
	{
		String summary = "";
		for (Map.Entry e: this.faults.entrySet())
		{
			// Entries come in HashMap order, not the order they were added; a null message prints
			// as "null", and with no faults the summary is an empty string.
			summary += "[Path: "+e.getKey()+", Fault: "+((Throwable)e.getValue()).getMessage()+"]";
		}
		return summary;
	}
	
	public HashMap<String, Throwable> getFaults()
	{
		// Returns the live map, so a change made through it also changes this status.
		return this.faults;
	}
}
