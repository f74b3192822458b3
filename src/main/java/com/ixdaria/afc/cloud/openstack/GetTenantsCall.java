/*
 * Wraps getTenants3 as an operation for cache.run; execute returns the owner's service tenant
 * name-to-id map through the typed invoke.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class GetTenantsCall extends RetryableOpenStackOperation{

	final CachingOpenStackService owner;

	GetTenantsCall(CachingOpenStackService owner){
		this.owner = owner;
	}

	public Map<String,String> invoke()throws RestClientException{
		return owner.service.getTenants3();
	}

	@Override
	public Object execute()throws RestClientException{
		return invoke();
	}

}
