// Written for this build (in no file): what the engine OpenStackManager resolves a path's attribute through (getFileAttributeById); built at login from the storage service, the manager and the container.
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

/**
 * Looks a path up in the container with the service's single-entry listing (getObject) and gives
 * its attribute: a file, or a folder when the name is a virtual sub-directory. The listing matches
 * by prefix, so only an entry whose name is the path's own name counts; null when there is none.
 */
class OpenStackFileAttributeService
{
	final OpenStackStorageService storage;
	final OpenStackManager manager;
	final String container;

	OpenStackFileAttributeService(OpenStackStorageService storage, OpenStackManager manager, String container)
	{
		this.storage = storage;
		this.manager = manager;
		this.container = container;
	}

	public OpenStackFileAttribute getFileAttribute(String path) throws CloudException
	{
		String name = FileUtil.getName(path);
		StorageObject so;
		try
		{
			so = storage.getObject(container, path);
		}
		catch (RestClientException e)
		{
			throw new CloudException("[OpenStackFileAttributeService.getFileAttribute] Failed to get attribute of path: " + path + ", container \"" + container + "\". Reason: " + e.getMessage(), e);
		}
		if (so == null || !name.equals(so.getName()))
		{
			return null;
		}
		FileAttribute attr = new FileAttribute(name, so.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
				so.getModifiedDate() == null ? 0 : so.getModifiedDate().getTime(), so.getSize(), 0);
		return new OpenStackFileAttribute(path, name, attr);
	}
}
