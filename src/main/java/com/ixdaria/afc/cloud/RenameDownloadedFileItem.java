/*
 * Renames a file from its old name to its new one in the same directory, permanently deleting any
 * entry already under the new name before renaming.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;

public class RenameDownloadedFileItem extends RenameFileItem
{	
	RenameDownloadedFileItem(CloudStorage fileSystem, String path, FileAttribute attribute, FileAttribute oldAttribute) {
		super(fileSystem, path, attribute, oldAttribute);
	}
	
	@Override
	protected long rename() throws CloudException {		
		// Returns 0 with no deletion when buildPathExists reports the old-named entry absent;
		// otherwise the result is 1 only if renameTo reports success, even when a delete happened
		// first.
		if(!fileSystem.buildPathExists(path, target)) {
			return 0;
		}
		else if(fileSystem.buildPathExists(path, attribute)) {
			if(TransferFileController.DEBUG) {
				System.out.println("[CloudManager.TransferItem.RenameDownloadedFile.rename] Delete path='" + path + "', name='" + describe(target) + "'");
			}
			fileSystem.deleteAny(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), path, attribute);
		}
		
		if(TransferFileController.DEBUG) {
			System.out.println("[CloudManager.TransferItem.RenameDownloadedFile.rename] Rename path='" + path + "', from '" + describe(target) + "' to '" + describe(attribute) + "'");
		}
		
		return fileSystem.renameTo(path, target.getName(), path, attribute.getName()) ? 1 : 0;
	}
}
