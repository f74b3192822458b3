/*
 * Is the visitor behind ChangeTokenUtil.remove, where a result of 2 makes remove return true. The
 * check methods answer 2 only when the path parses to an item whose id is in the owner's skipIds,
 * and 0 otherwise. skipFolder answers 2 every time. deleteFolder answers 2 every time but queues a
 * recursive delete only for entries marked changed. deleteFolderIfExists answers 2 after deleting
 * an indexed entry and 1 when the path is not indexed.
 */
package com.ixdaria.cloud;

class SkipDeleteVisitor extends PathVisitor {
	final String path;
	final ChangeTokenUtil owner;

	SkipDeleteVisitor(ChangeTokenUtil owner, String path) {
		super();
		this.owner = owner;
		this.path = path;
	}

	@Override
	protected int checkFolder(SharePointFolderType folder) {
		ItemPath backupPath = SharePointItem.parseItemPath(path);
		if ((backupPath != null) && (owner.skipIds.contains(backupPath.getId()))) {
			if (ChangeTokenUtil.debug) {
				owner.logger.log("skipDelete folder (" + folder.name() + ") : " + path);
			}
			return 2;
		}
		return 0;
	}

	@Override
	protected int skipFolder(SharePointFolderType folder) {
		if (ChangeTokenUtil.debug) {
			owner.logger.log("skipDelete folder (" + folder.name() + ") : " + path);
		}
		return 2;
	}

	@Override
	protected int deleteFolder(SharePointFolderType folder) {
		BaseBackupFile entry = owner.getBackupFile(path);
		// Requires both an index entry and a changed mark for its root and item keys; otherwise
		// the folder is left in place but still reported as handled.
		if ((entry != null) && (owner.isMarkedChanged(entry.getRootKey(), entry.getItemKey()))) {
			if (ChangeTokenUtil.debug) {
				owner.logger.log("delete folder (" + folder.name() + ") : " + path);
			}
			owner.deleteRecursive(entry, null, null);
		} else if (ChangeTokenUtil.debug) {
			owner.logger.log("skipDelete folder (" + folder.name() + ") : " + path);
		}
		return 2;
	}

	@Override
	protected int deleteFolderIfExists(SharePointFolderType folder) {
		BaseBackupFile entry = owner.getBackupFile(path);
		if (entry != null) {
			if (ChangeTokenUtil.debug) {
				owner.logger.log("delete folder (" + folder.name() + ") : " + path);
			}
			owner.deleteRecursive(entry, null, null);
			return 2;
		}
		return 1;
	}

	@Override
	protected int checkFile(SharePointFileType file) {
		ItemPath backupPath = SharePointItem.parseItemPath(path);
		if ((backupPath != null) && (owner.skipIds.contains(backupPath.getId()))) {
			if (ChangeTokenUtil.debug) {
				owner.logger.log("skipDelete file (" + file.name() + ") : " + path);
			}
			return 2;
		}
		return 0;
	}

	@Override
	protected int checkMetadata(SharePointMetadataType metadata) {
		ItemPath backupPath = SharePointItem.parseItemPath(path);
		if ((backupPath != null) && (owner.skipIds.contains(backupPath.getId()))) {
			if (ChangeTokenUtil.debug) {
				owner.logger.log("skipDelete metadata (" + metadata.name() + ") : " + path);
			}
			return 2;
		}
		return 0;
	}
}
