/*
 * Yields the entries of a cached CloudDrive folder and, during recursive iteration, replaces file
 * names with the result of the cloud manager's zip-name parsing. Each file's parsed name is joined
 * onto the iterator's path and rewrapped with the entry's original parent and file IDs. When
 * parsing throws, the entry is returned exactly as the base iterator gave it.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class CloudDriveCacheFolderIterator extends CacheFolderIterator {

	public CloudDriveCacheFolderIterator(CloudOperations cloudMgr, String path, boolean isRecursive, boolean readZipName) {
		super(cloudMgr, path, isRecursive, readZipName);
	}

	@Override
	public FileAttribute nextAttribute() {
		CloudDriveFileAttribute cloudFileAttribute = (CloudDriveFileAttribute) super.nextAttribute();
		
		if (isRecursive() && cloudFileAttribute.getFileSystemObjectType() == FileSystemObjectType.FILE) {
			String fileName = cloudFileAttribute.getName();
			
			try {
				FileAttribute newFileAttribute = getCloudManager().parseZipName(fileName);
				String fullPath = joinPath(getPath(), newFileAttribute.getName());
				
				return new CloudDriveFileAttribute(cloudFileAttribute.getParentFileId(),
						cloudFileAttribute.getFileId(), fullPath, newFileAttribute);
			} catch (CloudException e) {
				// A name that cannot be parsed is not fatal: the debug output is its only trace,
				// and control falls through to return the unparsed attribute.
				if (DEBUG) {
		            System.out.println("[CloudDriveCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + fileName);
		            e.printStackTrace();
		        }
			}
		}
		
		return cloudFileAttribute;
	}
}
