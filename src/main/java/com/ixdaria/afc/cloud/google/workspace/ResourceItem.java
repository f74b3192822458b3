// Written for this build: one member of a group ResourceEntry (primary email, full name, id), as GoogleWorkspaceBackupMgr.buildGroupTree builds it; the same item as the built com.ixdaria.cloud.ChildNode (its 005 twin's group member), so it extends that.
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.cloud.ChildNode;

public class ResourceItem extends ChildNode {

	/** For JSON reading (ResourceRegistry.fromJson). */
	private ResourceItem() { }

	public ResourceItem(String email, String name, String id) {
		super(email, name, id);
	}
}
