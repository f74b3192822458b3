// Written for this build from the callers in BackupCmd (no file of this package has it); the body follows
// the same class in its other forms (com.ixdaria.sharepoint.RunCounter, com.ixdaria.cbs.RunTracker).
package com.ixdaria.backup.cmd;

import java.util.ArrayList;

/**
 * Gates one phase of a backup across destinations: the first destination to check the flag runs
 * the start step, and the stop step runs once every tracked destination has reported.
 */
class RunStateFlags
{
	private ArrayList<String> ids = new ArrayList<>();
	protected int runCount = 0;
	private ArrayList<String> doneIds = new ArrayList<>();
	private Object[] args = null;

	/** Copies the list, so later changes by the caller are not seen; null means empty. */
	RunStateFlags(ArrayList<String> ids)
	{
		if (ids != null)
		{
			this.ids.addAll(ids);
		}
	}

	private static void addIfAbsent(ArrayList<String> list, String id, String caller)
	{
		if (!list.contains(id))
		{
			list.add(id);
		}
	}

	static void terminateIds(ArrayList<String> list, String id, String caller)
	{
		if (list.contains(id))
		{
			list.remove(id);
		}
	}

	/** True only for the first call while the count is zero; later calls just count. */
	protected synchronized boolean checkFlag(String id, String caller)
	{
		boolean first = this.runCount++ == 0;
		if (first && DebugLog.debugEnabled)
		{
			System.out.println(getClass().getName() + " [" + caller + "] RunStart : " + id);
		}
		return first;
	}

	/** True once the distinct reported ids number as many as the tracked ids. */
	final synchronized boolean testAndClear(String id, String caller)
	{
		addIfAbsent(this.doneIds, id, caller);
		boolean allDone = this.doneIds.size() == this.ids.size();
		if (allDone && DebugLog.debugEnabled)
		{
			System.out.println(getClass().getName() + " [" + caller + "] RunStop : " + id);
		}
		return allDone;
	}

	/** Drops the id from both lists, so the stop step no longer waits for it. */
	protected synchronized void clearFlag(String id, String caller)
	{
		terminateIds(this.doneIds, id, caller);
		terminateIds(this.ids, id, caller);
	}

	/** Takes back one start, so another round can start. */
	protected synchronized void reset()
	{
		--this.runCount;
	}

	final synchronized Object[] getArgs()
	{
		return this.args;
	}

	final synchronized void addArgs(Object[] args)
	{
		this.args = args;
	}
}
