/*
 * Pairs an open cloud storage with the destination key it was built for, so a session reuses it
 * only while the keys match.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudStorage;

class CloudManagerAttribute extends NamedItem
{
	CloudStorage<? extends FileAttribute, ?> cloudStorage;
	
	CloudManagerAttribute(String key, CloudStorage<? extends FileAttribute, ?> cloudStorage)
	{
		super(key);
		this.cloudStorage = cloudStorage;
	}
	
	public CloudStorage<? extends FileAttribute, ?> getCloudStorage()
	{
		return cloudStorage;
	}
}
