/*
 * A tree node whose children come from a shared map that is consumed as it is read. The manager
 * root reads the empty-string key and a volume group reads its own name. Each key is removed on
 * first use, so a second request for the same node's children yields a new empty list.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListCacheNode extends LvmTreeView {
	protected ListCacheNode(Object obj, Map aMap) { super(obj); cache = aMap; }
	protected ListCacheNode(String basePath, Object obj, Map aMap) { super(basePath, obj); cache = aMap; }
	@Override
	protected LvmTreeView createChild(Object source) { return new ListCacheNode(getPath(),source,cache); }
	protected List getChildren() {
		List children = null;
		// The manager root is keyed by the empty string. A source that is neither a manager nor a
		// volume group never touches the map.
		if (source instanceof NixBareMetalManager) children = (List)cache.remove(""); else
		if (source instanceof VolumeGroup) children = (List)cache.remove(((VolumeGroup)source).getName());
		return children == null ? new LinkedList() : children;
	}
	private Map cache;
}
