/*
 * Pairs a cloud file with its full path and a modification time read fresh from the folder where
 * possible.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;

class CloudFileEntry extends CloudFileRef
{
	String path;
	long lastModified;

	CloudFileEntry(CloudStorage<? extends FileAttribute, ?> folder, FileAttribute attribute, String path)
	{
		super(folder, attribute);
		this.path = path;

		try
		{
			// Re-reads the attribute by name so lastModified reflects the folder's current view;
			// on CloudException the passed-in attribute's time is used instead.
			FileAttribute cloudAttr = folder.getFileAttribute(attribute.getName());
			lastModified = cloudAttr.getLastModified();
		}
		catch (CloudException e)
		{
			lastModified = attribute.getLastModified();
		}
	}
}
