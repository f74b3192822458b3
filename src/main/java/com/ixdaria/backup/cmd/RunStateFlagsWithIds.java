// Written for this build from its caller in BackupCmd (the IPC flags); the body follows the same class in
// its other form (com.ixdaria.sharepoint.RoundRobinRunCounter).
package com.ixdaria.backup.cmd;

import java.util.ArrayList;

/**
 * Run state flags that also see the ended ids: the start count wraps to zero once it reaches their
 * number, so each round starts again.
 */
class RunStateFlagsWithIds extends RunStateFlags
{
	private ArrayList<String> endedIds = new ArrayList<>();

	RunStateFlagsWithIds(ArrayList<String> ids, ArrayList<String> endedIds)
	{
		super(ids);
		if (endedIds != null)
		{
			this.endedIds.addAll(endedIds);
		}
	}

	@Override
	protected synchronized boolean checkFlag(String id, String caller)
	{
		if (this.runCount >= this.endedIds.size())
		{
			this.runCount = 0;
		}
		return super.checkFlag(id, caller);
	}

	@Override
	protected synchronized void clearFlag(String id, String caller)
	{
		super.clearFlag(id, caller);
		terminateIds(this.endedIds, id, caller);
	}
}
