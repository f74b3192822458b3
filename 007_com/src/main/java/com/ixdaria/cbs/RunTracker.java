/*
 * Counts run starts and records which named sources have finished, so callers learn when the first
 * run begins and when all sources given at construction have stopped. The sources list is a copy
 * of the constructor's list, so later changes to the caller's list do not affect it. stopRun adds
 * a name to completed and reports true once completed matches sources in size, and release removes
 * a name from both lists. The state-changing methods synchronize on the tracker, and values is an
 * array held for callers.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

class RunTracker
{
	private ArrayList<String> sources;
	protected int runCount;
	private ArrayList<String> completed;
	private Object[] values;
	
	RunTracker(ArrayList<String> list)
	{
		this.sources = new ArrayList();
		this.runCount = 0;
		this.completed = new ArrayList();
		this.values = null;
		if (list != null)
		{
			this.sources.addAll(list);
		}
	}
	
	private static void addIfAbsent(ArrayList<String> list, String value, String tag)
	{
		// Keeps the list free of duplicates, so repeated stops for one name count once.
		if (!list.contains(value))
		{
			list.add(value);
		}
	}
	
	static void removeIfPresent(ArrayList<String> list, String value, String tag)
	{
		if (list.contains(value))
		{
			list.remove(value);
		}
	}
	
	protected synchronized boolean startRun(String name, String tag)
	{
		// Post-increment: only the call that finds runCount at 0 returns true, so three calls
		// return true, false, false. Nothing in this class decrements runCount.
		boolean first = this.runCount++ == 0;
		if ((first) && (ThrowableFormatter.debugEnabled))
		{
			System.out.println(this.getClass().getName() + " [" + tag + "] RunStart : " + name);
		}
		return first;
	}
	
	final synchronized boolean stopRun(String name, String tag)
	{
		addIfAbsent(this.completed, name, tag);
		// Only sizes are compared. With sources [a, b], stops for a and then x also report all
		// stopped, because x is added to completed like any other name.
		boolean allStopped = this.completed.size() == this.sources.size();
		if ((allStopped) && (ThrowableFormatter.debugEnabled))
		{
			System.out.println(this.getClass().getName() + " [" + tag + "] RunStop : " + name);
		}
		return allStopped;
	}
	
	protected synchronized void release(String name, String tag)
	{
		removeIfPresent(this.completed, name, tag);
		// Removing the name from both lists keeps the size comparison in stopRun matched for the
		// sources that remain.
		removeIfPresent(this.sources, name, tag);
	}
	
	final synchronized Object[] getValues()
	{
		return this.values;
	}
	
	final synchronized void setValues(Object[] values)
	{
		this.values = values;
	}
}
