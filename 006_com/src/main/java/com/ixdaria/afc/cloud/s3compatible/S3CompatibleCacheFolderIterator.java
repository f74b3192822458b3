/*
 * Iterates cached folder entries and, during recursive listings, runs each file name through the
 * cloud's zip-name parser. Each parsed entry is rebuilt as an S3CompatibleFileAttribute whose full
 * path joins the iterator's path with the parsed name. When parsing fails, the attribute from the
 * base iterator is returned unchanged.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class S3CompatibleCacheFolderIterator extends CacheFolderIterator
{
	public S3CompatibleCacheFolderIterator(CloudOperations cloudManager, String sPath, boolean recursive, boolean lstSymlinks)
	{
		super(cloudManager, sPath, recursive, lstSymlinks);
	}

	@Override
	public FileAttribute nextAttribute()
	{
		// The cast assumes the base iterator yields S3CompatibleFileAttribute values; any other
		// type fails with ClassCastException.
		S3CompatibleFileAttribute oFileAttribute = (S3CompatibleFileAttribute) super.nextAttribute();
		
		// Directories and non-recursive listings skip the rename and are returned as read.
		if(isRecursive() && (oFileAttribute.getFileSystemObjectType() == FileSystemObjectType.FILE))
		{
			String sName = oFileAttribute.getName();
			
			try
			{
				FileAttribute oFileAttribute2 = getCloudManager().parseZipName(sName);
				String sName2 = oFileAttribute2.getName();
				
				String sFullPath = joinPath(getPath(), sName2);
				oFileAttribute = new S3CompatibleFileAttribute(sFullPath, sName2, oFileAttribute2);
			}
			catch (CloudException ex)
			{
				// Parse failures are only printed when DEBUG is set; otherwise they pass silently.
				if(DEBUG)
				{
					System.out.println("[S3CompatibleCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + sName);
					ex.printStackTrace();
				}
			}
		}
		
		return oFileAttribute;
	}

	@Override
	public Object next()
	{
		// Delegates so both entry points return the same rewritten attribute.
		return nextAttribute();
	}
}
