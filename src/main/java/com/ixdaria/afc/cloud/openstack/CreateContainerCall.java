package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred container creation for the result cache; execute hands back the Boolean result.
 */
class CreateContainerCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String containerName;

	CreateContainerCall(CachingOpenStackService owner, String containerName)
	{
		this.owner = owner;
		this.containerName = containerName;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return owner.service.createContainer(containerName);
	}
}
