/*
 * Process entry for a process whose main class is exactly cbs; parse returns null for every other
 * entry.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public class PveSchedulerProcessInfo extends PveProcessInfo
{
	public PveSchedulerProcessInfo(PveProcessInfo entry)
	{
		super(entry.pid, entry.mainClass, entry.argu);
	}

	@Override
	protected String getTypeName()
	{
		return "PveSchedulerProcessInfo";
	}

	static PveSchedulerProcessInfo parse(PveProcessInfo entry)
	{
		return "cbs".equals(entry.mainClass) ? new PveSchedulerProcessInfo(entry) : null;
	}
}
