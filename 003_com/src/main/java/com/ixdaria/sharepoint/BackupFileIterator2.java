/*
 * Walks a cloud listing node and turns each entry into a CloudFileObject with both a full path and
 * a display path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.NodeIterator;

class BackupFileIterator2 extends NodeIterator {
	final SingleInstanceBackupMgr instance;
	final boolean leadingSlash;
	
	BackupFileIterator2(final AbstractGwsAppBackupMgr b,
						final String path,
						final CloudEntryNode node,
						final SingleInstanceBackupMgr instance,
						final boolean leadingSlash) {
		super(path, node);
		this.instance = instance;
		this.leadingSlash = leadingSlash;
	}
	
	/**
	 * Returns null once the node is missing or exhausted. Entry paths get the inherited name as a
	 * prefix and the display path is computed from that; with leadingSlash, both also gain a
	 * leading '/'. Synchronized so concurrent callers advance the node one at a time.
	 */
	public synchronized CloudFileObject nextNode() {
		if (node == null) {
			return null;
		}
		final CloudEntry entry = (CloudEntry) node.next();
		if (entry == null) {
			return null;
		}
		String cfn = entry.getPath();
		if (name != null && !name.isEmpty()) {
			cfn = name + "/" + cfn;
		}
		String display = instance.getDisplayPath(cfn, entry.getDisplayName2());
		if (leadingSlash && !cfn.startsWith("/")) {
			cfn = "/" + cfn;
			display = "/" + display;
		}
		return CloudFileObject.create(cfn, display, entry);
	}
	
	@Override
	public Object next() {
		return nextNode();
	}
}
