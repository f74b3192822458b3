/*
 * Takes one chunk of listed storage objects and turns each into an Office365FileAttribute. Its
 * full path joins the owning folder iterator's folder path with the object's name. It reads the
 * owner's gzipped flag, cloud manager and folder path on every step, so the owner must have its
 * cloud manager set before iteration starts.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.StorageObject;

import java.util.Iterator;
import java.util.List;

/**
 * Implements java.util.Iterator for a storage objects list.
 */
class Office365ObjectIterator implements Iterator
{
	
	private Iterator<StorageObject> objectIterator;
	final List chunkObjects;
	final Office365FolderIterator owner;
	
	Office365ObjectIterator(Office365FolderIterator owner, List chunkObjects)
	{
		this.owner = owner;
		this.chunkObjects = chunkObjects;
		this.objectIterator = this.chunkObjects.iterator();
	}
	
	@Override
	public boolean hasNext()
	{
		return objectIterator.hasNext();
	}
	
	public FileAttribute nextAttribute()
	{
		StorageObject object = objectIterator.next();
		String name = object.getName();
		
		FileAttribute attribute = null;
		// Only files of a gzipped folder go through parseZipName. Folders, and files whose name
		// fails to parse, fall through to the plain attribute below after a logged warning.
		if (owner.gzipped)
		{
			if (object.isFolder() == false)
			{
				try
				{
					attribute = owner.cloudManager.parseZipName(object.getName());
				}
				catch (CloudException e)
				{
					String message = "[Office365FolderIterator$Iterator.next] Failed to parseZipName, " + object.getName() + ", in " + owner.folderPath + ". Treating it file as not gzipped ...";
					owner.cloudManager.getLog().warn(message);
				}
			}
		}
		
		if (attribute == null)
		{
			// A missing modified date becomes 0 and the crc is always 0 here, since the listing
			// supplies neither.
			attribute = new FileAttribute(object.getName(),
					(object.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE),
					(object.getModifiedDate() == null) ? 0: object.getModifiedDate().getTime(),		// some objects have null modified date
					object.getSize(),
					0);						// set the crc as zero here
		}
		
		String path = owner.cloudManager.joinPath(owner.folderPath, name);
		// The result keeps the raw listed name and a count of 0. Only type, time, size, crc, key,
		// row id and flags are taken from the parsed or plain attribute.
		Office365FileAttribute googleAttribute = new Office365FileAttribute(path, name, attribute);
		return googleAttribute;
	}
	
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("Office365FolderIterator.remove");
	}
	
	// Iterator implementation
	@Override
	public Object next()
	{
		return nextAttribute();
	}
}
