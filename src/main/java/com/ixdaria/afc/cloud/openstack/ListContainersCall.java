/*
 * Deferred listContainers call that CachingOpenStackService hands to cache.run. The untyped
 * execute entry point returns the typed result of invoke, read through the owner's service field
 * at execution time.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;

import java.util.List;

class ListContainersCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	ListContainersCall(CachingOpenStackService owner)
	{
		this.owner = owner;
	}

	public List<ContainerEntity> invoke() throws RestClientException
	{
		List<ContainerEntity> result = owner.service.listContainers();
		return result;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return invoke();
	}
}
