// Written for this build (in no file): the upload thread of the engine OpenStackManager.getOutputStream (the 006 OpenStack manager's UploadTask on the engine's names): it sends what the caller writes into the pipe as one object.
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

/**
 * Reads the pipe until the writer closes it and uploads the bytes to the object path in the
 * manager's container; on success the file is put in the manager's attribute cache, on failure the
 * error is handed back to the writer through the pipe (a quota refusal as the coded quota error
 * mkdirs also gives). The task holds one of the manager's upload slots while it runs.
 */
class OpenStackUploadTask implements Runnable
{
	final OpenStackManager manager;
	final String path;
	final String parent;
	final String name;
	final PipeFactory pipe;
	final long lastModified;

	OpenStackUploadTask(OpenStackManager manager, String path, String parent, String name, PipeFactory pipe, long lastModified)
	{
		this.manager = manager;
		this.path = path;
		this.parent = parent;
		this.name = name;
		this.pipe = pipe;
		this.lastModified = lastModified;
	}

	@Override
	public void run()
	{
		Throwable error = null;
		manager.addUploadTask(this);
		try
		{
			StorageObject so = manager.getApiClient().uploadFile(manager.getTopDir2(), path, pipe.getPipedInputStream());

			FileAttribute attr = new FileAttribute(name, FileSystemObjectType.FILE, lastModified, so == null ? 0 : so.getSize(), 0);
			manager.getFileCache().put(parent, new OpenStackFileAttribute(path, name, attr));
		}
		catch (Throwable t)
		{
			if (t instanceof RestClientException && manager.isQuotaExceeded((RestClientException) t))
			{
				error = new CodedCloudException(manager.getAccessInfo().getCloudName(), path, t);
			}
			else
			{
				error = new CloudException("[OpenStackManager.getOutputStream] Failed to upload file: " + path + ", " + t.getMessage(), t);
			}
		}
		finally
		{
			// The error reaches the pipe before its reader side is closed, so the writer sees the
			// cause and not just a closed pipe.
			if (error != null)
			{
				pipe.setReadException(error);
			}
			pipe.closeReader();
			manager.removeUploadTask(this);
		}
	}
}
