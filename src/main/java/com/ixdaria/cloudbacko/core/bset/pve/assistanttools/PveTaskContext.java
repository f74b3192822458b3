/*
 * Pairs a PVE API client with a mutable list of pending assistant VM nodes for one task; the list
 * has no locking, so callers must keep access to one thread or synchronise it themselves.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.backup.cmd.AssistantVmNode;

import java.util.LinkedList;
import java.util.List;

class PveTaskContext
{
	final PveApiNode apiClient;

	final List<AssistantVmNode> pendingEntries = new LinkedList<AssistantVmNode>();

	PveTaskContext(PveApiNode apiClient)
	{
		this.apiClient = apiClient;
	}
}
