package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred v3 projects listing of a user, name to id, for the result cache.
 */
class GetV3TenantsCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String userId;

	GetV3TenantsCall(CachingOpenStackService owner, String userId)
	{
		this.owner = owner;
		this.userId = userId;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return owner.service.getProjects2(userId);
	}
}
