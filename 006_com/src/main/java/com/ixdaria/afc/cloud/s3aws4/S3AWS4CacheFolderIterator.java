/*
 * Folder iterator used by the S3 cache that, during recursive listings, rewrites file entries
 * whose names parseZipName can decode into attributes carrying the decoded name and a path joined
 * onto the current folder. Entries it cannot decode, directories, and every entry of a
 * non-recursive listing are returned as the base iterator produced them.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class S3AWS4CacheFolderIterator extends CacheFolderIterator
{
	public S3AWS4CacheFolderIterator(CloudOperations co, String folder, boolean recursive, boolean listFile)
	{
		super(co, folder, recursive, listFile);
	}

	@Override
	public FileAttribute nextAttribute()
	{
		// The cast requires the base iterator to yield S3AWS4FileAttribute objects.
		S3AWS4FileAttribute fileAttribute = (S3AWS4FileAttribute) super.nextAttribute();
		if (isRecursive() && fileAttribute.getFileSystemObjectType() == FileSystemObjectType.FILE)
		{
			String fileName = fileAttribute.getName();
			try
			{
				FileAttribute fileAttribute2 = this.getCloudManager().parseZipName(fileName);
				String name = fileAttribute2.getName();
				String path = joinPath(getPath(), name);
				return new S3AWS4FileAttribute(path, name, fileAttribute2);
			}
			catch (CloudException ex)
			{
				if (debugEnabled)
				{
					System.out.println("[S3AWS4CacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + fileName);
					ex.printStackTrace();
				}
			}
		}
		return fileAttribute;
	}

	@Override
	public Object next()
	{
		return nextAttribute();
	}
}
