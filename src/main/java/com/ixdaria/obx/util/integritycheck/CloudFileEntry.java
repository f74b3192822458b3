/*
 * Pairs a cloud manager with the attribute of one file it holds. The handlers read both fields
 * directly to delete the file and count its size.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;

class CloudFileEntry
{
	protected CloudStorage<? extends FileAttribute, ?> cloudManager;
	protected FileAttribute attribute;


	CloudFileEntry(CloudStorage<? extends FileAttribute, ?> cloudManager, FileAttribute attribute)
	{
		this.cloudManager = cloudManager;
		this.attribute = attribute;

	}

}
