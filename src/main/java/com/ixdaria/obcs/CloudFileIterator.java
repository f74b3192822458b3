/*
 * Turns the rows of a storage listing into FileEntry objects one at a time, joining each
 * attribute's name to the listed directory path and adding a leading slash when the listing is
 * absolute.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;

import java.util.Date;

class CloudFileIterator extends NodeIterator<FileEntry, FileAttribute> {
	final boolean prependSlash;

	CloudFileIterator(CloudFileBackupMgr backupMgr, String path, RowIterator rows, boolean prependSlash) {
		super(path, rows);
		this.prependSlash = prependSlash;
	}

	/**
	 * Synchronized so that concurrent callers each take a distinct row; a null source or a null
	 * row ends the iteration with null.
	 */
	public synchronized FileEntry nextEntry() {
		if (this.source == null) {
			return null;
		} else {
			FileAttribute attribute = this.source.next();
			if (attribute == null) {
				return null;
			} else {
				if (AbstractCloudBackupMgr.debugEnabled) {
					System.out.println("File attribute: Name = " + attribute.getName() + ", FileSystemObjectType = "
							+ attribute.getFileSystemObjectType() + ", LastModified = "
							+ new Date(attribute.getLastModified()) + ", Size = " + attribute.getSize());
				}

				String name = attribute.getName();
				// An empty or null directory path leaves the bare name; path "docs" and name
				// "a.txt" give "docs/a.txt", or "/docs/a.txt" with prependSlash.
				String entryPath = this.path != null && !"".equals(this.path) ? this.path + "/" + name : name;
				if (this.prependSlash && !entryPath.startsWith("/")) {
					entryPath = "/" + entryPath;
				}

				return FileEntry.create(entryPath, attribute);
			}
		}
	}

	@Override
	public FileEntry next() {
		return this.nextEntry();
	}
}
