/*
 * Keeps nodes in a map keyed by name, together with a context object fixed at construction.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class NodeRegistry<N extends FileEntry, G>
{
	protected final G context;
	protected final Map<String, N> nodesByName = new HashMap();

	public NodeRegistry( G context )
	{
		this.context = context;
	}

	public void register( N node )
	{
		// A node whose name is already present replaces the earlier one.
		this.nodesByName.put( node.getName(), node );
	}

	public Collection<N> getNodes()
	{
		// This is a live view of the map in hash order, not a copy.
		return this.nodesByName.values();
	}
}
