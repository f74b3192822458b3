/*
 * Pairs a cloud file with its path and a modification time. The time is looked up again from the
 * manager by the attribute's name, falling back to the attribute's own time when the lookup throws
 * a CloudException.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;

class TimedCloudFileEntry extends CloudFileEntry
{
	String path;
	long lastModified;

	TimedCloudFileEntry(CloudStorage<? extends FileAttribute, ?> cloudManager, FileAttribute attribute, String path)
	{
		super(cloudManager, attribute);

		this.path = path;
		try
		{
			FileAttribute lastModifiedAttr = cloudManager.getFileAttribute(attribute.getName());
			this.lastModified = lastModifiedAttr.getLastModified();
		}
		catch (CloudException ce)
		{
			this.lastModified = attribute.getLastModified();
		}
	}
}
