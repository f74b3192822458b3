/*
 * Lists files through the superclass and, when gzip mode is on, turns each file's stored name back
 * into its original name with the cloud manager's parseZipName. The rebuilt attribute keeps the
 * listed item's parent ID, file ID and count, but takes its name, path and other values from the
 * decoded name. If decoding fails, the attribute is returned as listed; folders are never decoded.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ICloudFileSystem;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.FileListIterator;
import com.ixdaria.cbs.LogUtil;

public class OneDriveGzipFileIterator extends FileListIterator
{
	public OneDriveGzipFileIterator(ICloudFileSystem iterator, String userhome,
	                                 boolean mapperForCBCToECB, boolean force)
	{
		super(iterator, userhome, mapperForCBCToECB, force);
	}

	@Override
	public FileAttribute getNextAttribute()
	{
		// Assumes the superclass only returns OneDriveFileAttribute entries; any other type fails
		// this cast.
		OneDriveFileAttribute attribute = (OneDriveFileAttribute)super.getNextAttribute();

		if (isGzip() && attribute.getFileSystemObjectType() == FileSystemObjectType.FILE)
		{
			String zipName = attribute.getName();
			try
			{
				FileAttribute unzipAttribute = getCloudManager().parseZipName(zipName);
				String unzipFullPath = buildPath(
					getFolderPath(), unzipAttribute.getName());
				OneDriveFileAttribute gzipAttribute = new OneDriveFileAttribute(attribute.getParentFileId(), attribute.getFileId(),
				                                                                     attribute.getCount(),
																					 unzipFullPath, unzipAttribute);
				return gzipAttribute;
			}
			catch (CloudException ex)
			{
				// The failure is printed only in debug mode; otherwise the stored name is used
				// without notice.
				if (DEBUG)
				{
					System.out.println(LogUtil.debugMessage("Fail to run CloudManager.parseZipName() to file name: " + zipName));
					ex.printStackTrace();
				}
			}
		}

		return attribute;
	}

	public Object next()
	{
		return getNextAttribute();
	}
}
