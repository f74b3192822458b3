/*
 * A path-tree node whose children come from a map of raw entries grouped by key. Each child it
 * creates gets this node's name and the same map. removeChildren takes a node's list out of that
 * map: the root uses the key "" and a keyed entry uses its own key.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.KeyedEntry;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.PathNode;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.RawEntry;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.RootEntry;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NixBareMetalNode extends PathNode
{
	private Map<String, List<RawEntry>> nodesByKey;
	
	protected NixBareMetalNode(Object obj, Map<String, List<RawEntry>> nodesByKey)
	{
		super(obj);
		this.nodesByKey = nodesByKey;
	}
	
	protected NixBareMetalNode(String path, Object obj, Map<String, List<RawEntry>> nodesByKey)
	{
		super(path, obj);
		this.nodesByKey = nodesByKey;
	}
	
	@Override
	protected PathNode createChild(Object obj)
	{
		return new NixBareMetalNode(getName(), obj, nodesByKey);
	}
	
	protected List<RawEntry> removeChildren()
	{
	    List<RawEntry> raws = null;
	    
		// Any other value type, or a key with no list, gives a new empty list. A second call for
		// the same key also gets an empty list, since the first call removed it.
		if(value instanceof RootEntry)
		{
			raws = nodesByKey.remove("");
		}
		else if(value instanceof KeyedEntry)
		{
			raws = nodesByKey.remove(((KeyedEntry) value).getKey());
		}
		
		return raws != null ? raws : new LinkedList<RawEntry>();
	}
}
