/*
 * Walks cached folder entries for the Azure storage, and when listing recursively it rewrites each
 * file entry with parseZipName, placing the parsed name under the current folder path. next
 * returns the same value as nextAttribute.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class AzureFolderIterator2 extends CacheFolderIterator
{
	// Data member
	final AzureCloudStorage storage;

	// Constructor
	public AzureFolderIterator2(AzureCloudStorage aStorage, CloudOperations aManager, String aFolderId, boolean aRecursive, boolean aFoldersOnly)
	{
		super(aManager, aFolderId, aRecursive, aFoldersOnly);
		storage = aStorage;
	}

	public FileAttribute nextAttribute()
	{
		// The cast relies on the cache holding AzureFileAttribute entries. Folders, and every
		// entry in a non-recursive listing, are returned unchanged.
		AzureFileAttribute lFileAttribute = (AzureFileAttribute)super.nextAttribute();

		if (isRecursive() && lFileAttribute.getFileSystemObjectType() == FileSystemObjectType.FILE)
		{
			String lZipFileName = lFileAttribute.getName();
			
			try
			{
				FileAttribute lParsedAttribute = getCloudManager().parseZipName(lZipFileName);

				String sPath = joinPath(getPath(), lParsedAttribute.getName());

				lFileAttribute = new AzureFileAttribute(sPath, lParsedAttribute);
			}
			catch (CloudException e)
			{
				if (verbose)
				{
					System.out.println("[AzureCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + lZipFileName);
					e.printStackTrace();
				}
			}

		}

		return lFileAttribute;
	}

	/**
	 * @return com.ixdaria.afc.cloud.azure.AzureFileAttribute
	 * @see com.ixdaria.cbs.CacheFolderIterator#next()
	 */
	public Object next()
	{
		return nextAttribute();
	}
}
