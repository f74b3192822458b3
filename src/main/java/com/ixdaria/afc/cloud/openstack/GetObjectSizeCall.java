package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred object size lookup for the result cache; execute hands back the size as a Long.
 */
class GetObjectSizeCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String containerName;
	final String objectName;

	GetObjectSizeCall(CachingOpenStackService owner, String containerName, String objectName)
	{
		this.owner = owner;
		this.containerName = containerName;
		this.objectName = objectName;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return owner.service.getObjectSize(containerName, objectName);
	}
}
