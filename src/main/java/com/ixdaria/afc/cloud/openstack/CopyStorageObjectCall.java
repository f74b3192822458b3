package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred object copy within a container for the result cache; execute hands back the Boolean result.
 */
class CopyStorageObjectCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String containerName;
	final String objectName;
	final String newName;

	CopyStorageObjectCall(CachingOpenStackService owner, String containerName, String objectName, String newName)
	{
		this.owner = owner;
		this.containerName = containerName;
		this.objectName = objectName;
		this.newName = newName;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return owner.service.copyStorageObject(containerName, objectName, newName);
	}
}
