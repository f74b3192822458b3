/*
 * Wraps the cache-backed folder listing so that, during recursive walks, each file entry whose
 * stored name encodes ZIP details is replaced by an Office365FileAttribute with the decoded
 * attributes and a path joined onto the folder path. next() and nextAttribute() return the same
 * objects.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class Office365CacheFolderIterator extends CacheFolderIterator
{
	public Office365CacheFolderIterator(CloudOperations cacheManager, String path, boolean shouldGetFile, boolean featureFileChunk)
	{
		super(cacheManager, path, shouldGetFile, featureFileChunk);
	}
	
	@Override
	public FileAttribute nextAttribute()
	{
		Office365FileAttribute fileAttrib = (Office365FileAttribute)super.nextAttribute();
		
		// Check if this is inside ZIP file
		if (isRecursive() && fileAttrib.getFileSystemObjectType() == FileSystemObjectType.FILE)
		{
			String name = fileAttrib.getName();
			
			// If parseZipName throws CloudException, the entry is returned unchanged, so names
			// that do not decode still appear as plain files.
			try
			{				
				FileAttribute zipFileAttrib = this.getCloudManager().parseZipName(name);
				String filePath = joinPath(this.getPath(), zipFileAttrib.getName());
				
				return new Office365FileAttribute(filePath, zipFileAttrib.getName(), zipFileAttrib);
			}
			catch (CloudException e)
			{
				if (IConstant.DEBUG)
				{
					System.out.println("[Office365CacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + name);
					e.printStackTrace();
				}
			}
		}
		
		return fileAttrib;
	}
	
	@Override
	public Object next()
	{
		return nextAttribute();
	}
}
