/*
 * Turns the entries of a FileSystemConfig into CloudFile values whose paths are built from the
 * parent path and each entry's id.
 */
package com.ixdaria.cloud;

class GwsPathIterator
		extends com.ixdaria.obx.core.backup.file.PathIterator {
	final boolean recursive;
	final GwsBackupMgr owner;

	GwsPathIterator (GwsBackupMgr owner, String folder, FileSystemConfig delegate, boolean recursive) {
		super (folder, delegate);
		this.owner = owner;
		this.recursive = recursive;
	}

	/**
	 * Returns null when there are no entries or when a node is not a ResourceItem. For example,
	 * parent "a" with id "x" gives "a/x", and in recursive mode "/a/x". The method is synchronized
	 * so that concurrent calls cannot interleave.
	 */
	public synchronized CloudFile nextFile () {
		if (entries == null) {
			return null;
		}

		CloudEntryCopy node = (CloudEntryCopy) entries.next ();
		if (!(node instanceof ResourceItem)) {
			return null;
		}

		ResourceItem entry = (ResourceItem) node;
		String name = entry.getId ();
		if (parentPath != null && !parentPath.isEmpty ()) {
			name = parentPath + "/" + name;
		}
		if (recursive && !name.startsWith ("/")) {
			name = "/" + name;
		}
		return CloudFile.create (name, entry);
	}

	@Override
	public Object next () {
		return nextFile ();
	}
}
