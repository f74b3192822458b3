package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudSession;

/**
 * Pairs a cached cloud session with the key it was built for. getOrCreateCloudStorage compares
 * that key to decide on reuse.
 */
class CloudManagerAttribute extends CloudNamedItem
{
	CloudSession<? extends FileAttribute, ?> cloudStorage;
	
	CloudManagerAttribute(String key, CloudSession<? extends FileAttribute, ?> cloudStorage)
	{
		super(key);
		this.cloudStorage = cloudStorage;
	}
	
	public CloudSession<? extends FileAttribute, ?> getCloudStorage()
	{
		return cloudStorage;
	}
}
