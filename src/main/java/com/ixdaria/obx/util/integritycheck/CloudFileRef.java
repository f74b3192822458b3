/*
 * Holds a cloud folder together with the attribute of one file in it; the protected fields are
 * read directly by subclasses such as CloudFileEntry.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;

class CloudFileRef
{
	protected CloudStorage<? extends FileAttribute, ?> folder;
	protected FileAttribute attribute;

	CloudFileRef(CloudStorage<? extends FileAttribute, ?> folder, FileAttribute attribute)
	{
		this.folder = folder;
		this.attribute = attribute;
	}
}
