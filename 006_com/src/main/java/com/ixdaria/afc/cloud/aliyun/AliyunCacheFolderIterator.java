/*
 * In recursive listings, each file entry whose name parses through the cloud manager's
 * parseZipName is replaced by a new attribute. That attribute takes the parsed name, and its path
 * joins the iterator's path with that name. Directories, non-recursive listings and names that
 * fail to parse come back as the base iterator gave them.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class AliyunCacheFolderIterator extends CacheFolderIterator
{
	public AliyunCacheFolderIterator(CloudOperations cloudManager, String path, boolean isRecursive, boolean includeDirectory)
	{
		super(cloudManager, path, isRecursive, includeDirectory);
	}

	@Override
	public FileAttribute nextAttribute()
	{
		AliyunFileAttribute attr = (AliyunFileAttribute) super.nextAttribute();

		if (isRecursive() && attr.getFileSystemObjectType() == FileSystemObjectType.FILE)
		{
			AliyunFileAttribute aattr;
			String name = attr.getName();

			try
			{
				FileAttribute zipAttr = getCloudManager().parseZipName(name);
				String zipName = zipAttr.getName();
				String zipPath = joinPath(getPath(), zipName);
				aattr = new AliyunFileAttribute(zipPath, zipName, zipAttr);
			}
			catch (CloudException e)
			{
				if (debug)
				{
					System.out.println("[AliyunCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + name);
					e.printStackTrace();
				}
				// A name that cannot be parsed is not treated as an error; the unparsed attribute
				// is returned instead.
				return attr;
			}

			return aattr;
		}

		return attr;
	}

}
