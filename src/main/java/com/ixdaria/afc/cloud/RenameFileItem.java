/*
 * Pending rename that moves an entry from its old attribute's name to the new attribute's name in
 * one directory, returning 1 on success and 0 otherwise.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;

public class RenameFileItem extends TransferItem
{
	/**
	 * The old attribute, whose name is the rename source.
	 */
	protected FileAttribute target;
	
	RenameFileItem(CloudStorage fileSystem, String path, FileAttribute attribute, FileAttribute oldAttribute) {
		super(fileSystem, path, attribute);
		this.target = oldAttribute;
	}
	
	protected long rename() throws CloudException {
		// When the new name already exists, the old entry is permanently deleted instead of
		// renamed, and the result comes from that delete.
		if(fileSystem.buildPathExists(path, attribute)) {
			if(TransferFileController.DEBUG) {
				System.out.println("[CloudManager.TransferItem.RenameFile.rename] path='" + path + "', name='" + describe(target) + "'");
			}
			return fileSystem.deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), path, target) ? 1 : 0;
		}
		
		if(TransferFileController.DEBUG) {
			System.out.println("[CloudManager.TransferItem.RenameFile.rename] path='" + path + "', from '" + describe(target) + "' to '" + describe(attribute) + "'");
		}
		return fileSystem.renameTo(path, target.getName(), path, attribute.getName()) ? 1 : 0;
	}
}
